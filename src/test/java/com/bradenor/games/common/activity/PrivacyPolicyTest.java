/*
 * Robolectric test that opens the PrivacyPolicy screen, checks its title text, and checks that the
 * bottom back button finishes it.
 */
package com.bradenor.games.common.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.bradenor.games.vocabul.jumble.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The policy screen shows its text; its back button closes it. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyPolicyTest {

    @Test
    public void showsThePolicyAndBackCloses() {
        PrivacyPolicy policy = Robolectric.setupActivity(PrivacyPolicy.class);
        // This is an exact match, so the title resource must keep this wording and upper case.
        assertEquals("PRIVACY POLICY", ((TextView) policy.findViewById(R.id.pp_title_tv)).getText().toString());
        policy.findViewById(R.id.privacyBottomBackButton).performClick();
        assertTrue(policy.isFinishing());
    }
}
