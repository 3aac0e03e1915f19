/*
 * Robolectric tests of the PrivacyConsent screen. The accept test first measures both buttons on a
 * fixed large landscape configuration, then checks the stored choice, the AddPlayer start and that
 * the screen finishes. Decline must finish without writing the preference or starting anything.
 * The policy link is taken as the first clickable span of the privacy text and invoked directly.
 */
package com.bradenor.games.common.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Rect;
import android.preference.PreferenceManager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.bradenor.games.vocabul.jumble.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The terms screen: accept stores the choice and goes on, decline leaves, the link shows the policy. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyConsentTest {

    /**
     * The same application context the activity writes its preferences to.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /** On the 1280x800 landscape screen too, both buttons show whole, at the size the screen gives them. */
    @Test
    @Config(qualifiers = "w1280dp-h800dp-land-mdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void acceptStoresTheTermsAndOpensAddPlayerWhenNoPlayerExists() {
        PrivacyConsent consent = Robolectric.setupActivity(PrivacyConsent.class);
        for (int button : new int[]{R.id.accept_button, R.id.decline_button}) {
            View view = consent.findViewById(button);
            Rect shown = new Rect();
            // getGlobalVisibleRect returns false when no part of the view is visible; otherwise
            // the rect it fills is compared in size to catch partial clipping.
            assertTrue(view.getGlobalVisibleRect(shown));
            // Comparing to layout params works only while both buttons have fixed sizes, because
            // MATCH_PARENT (-1) or WRAP_CONTENT (-2) would never equal a pixel size. Under mdpi, 1
            // dp equals 1 px.
            assertEquals(view.getLayoutParams().width + "x" + view.getLayoutParams().height,
                    shown.width() + "x" + shown.height());
        }
        consent.findViewById(R.id.accept_button).performClick();
        assertTrue(PreferenceManager.getDefaultSharedPreferences(context).getBoolean("isTermsAccepted", false));
        assertEquals(AddPlayer.class.getName(), shadowOf(consent).getNextStartedActivity().getComponent().getClassName());
        assertTrue(consent.isFinishing());
    }

    @Test
    public void declineClosesWithoutStoringAnything() {
        PrivacyConsent consent = Robolectric.setupActivity(PrivacyConsent.class);
        consent.findViewById(R.id.decline_button).performClick();
        assertTrue(consent.isFinishing());
        assertNull(shadowOf(consent).getNextStartedActivity());
        // contains() instead of getBoolean(): decline must not write the key at all, not even as
        // false.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(context).contains("isTermsAccepted"));
    }

    @Test
    public void policyLinkOpensThePrivacyPolicy() {
        PrivacyConsent consent = Robolectric.setupActivity(PrivacyConsent.class);
        TextView privacyText = consent.findViewById(R.id.privacy_text);
        Spanned text = (Spanned) privacyText.getText();
        // All clickable spans are collected, and the first one is expected to cover exactly the
        // word "here".
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals("here", text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString());
        // Calls the span's onClick with its own TextView, as a tap on the link would, without
        // going through touch handling.
        links[0].onClick(privacyText);
        assertEquals(PrivacyPolicy.class.getName(), shadowOf(consent).getNextStartedActivity().getComponent().getClassName());
    }
}
