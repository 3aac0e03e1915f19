/*
 * Exercises the onboarding card dialog the SDK shows over a host activity. A helper opens the
 * cards with the arguments AddPlayer passes, and another finds the dialog fragment, returning null
 * once it is gone. The tests page through the cards with Next to "Got it", close them with Skip,
 * take the host through a stop and restart, and pass no titles. The "IS_GOT_IT_CLICKED" preference
 * decides whether cards show again.
 */
package com.bradenor.apertain;

import static com.bradenor.apertain.SdkScreens.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.pm.ActivityInfo;
import android.preference.PreferenceManager;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The onboarding cards AddPlayer shows: Next pages through, "Got it" closes them for good. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingCardsTest {

    /**
     * Kept as a field so tearDown can destroy the SDK object even after a failed assertion.
     */
    private Apertain apertain;

    @After
    public void tearDown() {
        if (apertain != null) {
            apertain.destroy();
        }
    }

    /**
     * The first DialogFragment in the host's fragment manager is the cards; null means they are
     * closed or were never shown.
     */
    private static DialogFragment cards(SdkScreens.Host host) {
        for (Fragment fragment : host.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment) {
                return (DialogFragment) fragment;
            }
        }
        return null;
    }

    /** What AddPlayer passes: landscape pictures, colours, titles and display modes. */
    private void showCards(SdkScreens.Host host) {
        // The 0 and null arguments are passed as AddPlayer passes them; idle lets the dialog
        // fragment be added before callers look for it.
        apertain.showUserOnboardingUI(host, R.array.onboard_ui_images_land, 0, R.array.onboard_ui_colors,
                host.getResources().getStringArray(R.array.onboarding_ui_titles), null,
                host.getResources().getIntArray(R.array.onboarding_ui_mode));
        idle();
    }

    @Test
    public void nextThroughTheCardsThenGotIt() throws Exception {
        SdkScreens.Host host = Robolectric.buildActivity(SdkScreens.Host.class).setup().get();
        apertain = SdkScreens.startSdk(host);
        String[] titles = host.getResources().getStringArray(R.array.onboarding_ui_titles);

        showCards(host);
        View cards = cards(host).getDialog().findViewById(R.id.apertain_new_card_ui_base);
        ViewPager pager = (ViewPager) cards.findViewById(R.id.apertain_new_card_ui_slider_pager);
        TextView next = (TextView) cards.findViewById(R.id.next_button);
        // One page per title.
        assertEquals(titles.length, pager.getAdapter().getCount());
        // Each Next moves one page, so titles.length - 1 clicks reach the last page, index
        // titles.length - 1.
        for (int page = 1; page < titles.length; page++) {
            cards.findViewById(R.id.next_button_relative).performClick();
            idle();
            assertEquals(page, pager.getCurrentItem());
        }
        // A Next on the last page turns the button into "Got it" and hides Skip.
        cards.findViewById(R.id.next_button_relative).performClick();
        idle();
        assertEquals(host.getString(R.string.onboarding_got_it), next.getText().toString());
        assertEquals(View.GONE, cards.findViewById(R.id.skip_button_relative).getVisibility());

        // "Got it" closes the cards, stores IS_GOT_IT_CLICKED as true and hands orientation back
        // to the system.
        cards.findViewById(R.id.next_button_relative).performClick();
        idle();
        assertEquals(null, cards(host));
        assertTrue(PreferenceManager.getDefaultSharedPreferences(host).getBoolean("IS_GOT_IT_CLICKED", false));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, host.getRequestedOrientation());

        // With the flag stored, asking for the cards again shows nothing.
        showCards(host);
        assertEquals(null, cards(host));
    }

    /**
     * Skip closes the dialog but leaves the flag false, so the cards can be shown on a later call.
     */
    @Test
    public void skipClosesTheCardsUntilNextTime() throws Exception {
        SdkScreens.Host host = Robolectric.buildActivity(SdkScreens.Host.class).setup().get();
        apertain = SdkScreens.startSdk(host);

        showCards(host);
        cards(host).getDialog().findViewById(R.id.skip_button_relative).performClick();
        idle();
        assertEquals(null, cards(host));
        assertFalse(PreferenceManager.getDefaultSharedPreferences(host).getBoolean("IS_GOT_IT_CLICKED", false));
    }

    /**
     * After pause, stop, restart and resume, the pager must still have its pages and respond to
     * Next, not come back empty.
     */
    @Test
    public void cardsLeftForAnotherAppAreWholeOnReturn() throws Exception {
        ActivityController<SdkScreens.Host> shown = Robolectric.buildActivity(SdkScreens.Host.class).setup();
        SdkScreens.Host host = shown.get();
        apertain = SdkScreens.startSdk(host);

        showCards(host);
        shown.pause().stop().restart().start().resume();
        idle();
        View cards = cards(host).getDialog().findViewById(R.id.apertain_new_card_ui_base);
        ViewPager pager = (ViewPager) cards.findViewById(R.id.apertain_new_card_ui_slider_pager);
        assertTrue(pager.getChildCount() > 0);
        cards.findViewById(R.id.next_button_relative).performClick();
        idle();
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void cardsGivenNoTitlesShowTheDefaultTitle() throws Exception {
        SdkScreens.Host host = Robolectric.buildActivity(SdkScreens.Host.class).setup().get();
        apertain = SdkScreens.startSdk(host);

        apertain.showUserOnboardingUI(host, R.array.onboard_ui_images_land, 0, R.array.onboard_ui_colors, null, null,
                host.getResources().getIntArray(R.array.onboarding_ui_mode));
        idle();
        View cards = cards(host).getDialog().findViewById(R.id.apertain_new_card_ui_base);
        TextView title = (TextView) cards.findViewById(R.id.apertain_user_onboarding_title_tv);
        if (title == null) {
            title = (TextView) cards.findViewById(R.id.apertain_user_onboading_bottom_title_tv);
        }
        assertEquals("Title", title.getText().toString());
    }
}
