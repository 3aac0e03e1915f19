package com.bradenor.apertain;

import static com.bradenor.apertain.SdkScreens.idle;
import static com.bradenor.apertain.SdkScreens.latestPopup;
import static com.bradenor.apertain.SdkScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.IntentFilter;
import android.content.ComponentName;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import com.bradenor.apertain.db.ApertainDB;
import com.bradenor.apertain.db.FeedbackInfo;
import com.bradenor.apertain.util.ApertainUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The rating prompt: "do you love this app?", then the rating or the feedback popup. */
@RunWith(RobolectricTestRunner.class)
public class RatingPopupsTest {

    private Apertain apertain;

    @After
    public void tearDown() {
        if (apertain != null) {
            apertain.destroy();
        }
    }

    @Test
    public void noLoveThenFeedbackIsStoredAndDelivered() throws Exception {
        SdkScreens.Host host = Robolectric.buildActivity(SdkScreens.Host.class).setup().get();
        apertain = SdkScreens.startSdk(host);

        apertain.showRatingPrompt();
        idle();
        latestPopup().getContentView().findViewById(R.id.apertain_love_popup_no_button).performClick();
        idle();
        View feedbackPopup = latestPopup().getContentView();
        ((EditText) feedbackPopup.findViewById(R.id.apertain_feedback_content_et)).setText("The hints are too few");
        feedbackPopup.findViewById(R.id.apertain_feedback_popup_yes_button).performClick();

        ApertainDB db = new ApertainDB(host);
        waitFor("feedback delivered", () -> db.getUserFeedBackInfo(1).getFeedbackDeliveredStatus() == 1);
        FeedbackInfo feedback = db.getUserFeedBackInfo(1);
        assertEquals("The hints are too few", feedback.getFeedbackMessage());
        assertTrue(feedback.getFeedbackDeliveredTime() > 0);
        assertTrue(db.getUnDeliveredFeedbackIDs().isEmpty());
        assertFalse(latestPopup().isShowing());
        db.close();
    }

    @Test
    public void loveThenRateOpensThePlayStoreAndIsStored() throws Exception {
        SdkScreens.Host host = Robolectric.buildActivity(SdkScreens.Host.class).setup().get();
        // The Play Store app is on this device.
        ComponentName store = new ComponentName("com.android.vending", "com.android.vending.AssetBrowserActivity");
        shadowOf(host.getPackageManager()).addActivityIfNotPresent(store);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addDataScheme("market");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(host.getPackageManager()).addIntentFilterForActivity(store, filter);
        apertain = SdkScreens.startSdk(host);

        apertain.showRatingPrompt();
        idle();
        latestPopup().getContentView().findViewById(R.id.apertain_love_popup_yes_button).performClick();
        idle();
        latestPopup().getContentView().findViewById(R.id.apertain_rating_popup_rate_now_button).performClick();
        idle();

        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(Uri.parse("market://details?id=" + host.getPackageName()), opened.getData());
        ApertainDB db = new ApertainDB(host);
        assertTrue(db.isAppRatingDone(ApertainUtil.GetAppVersionCode(host)));
        db.close();
    }
}
