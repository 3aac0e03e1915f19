/*
 * Robolectric test that opens the About activity, reads the text it renders in the version view,
 * and taps the top back button to check that the screen finishes.
 */
package com.bradenor.games.common.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.bradenor.games.vocabul.jumble.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** About shows the app's version code from the manifest; back closes it. */
@RunWith(RobolectricTestRunner.class)
public class AboutUsTest {

    @Test
    public void showsTheVersionCodeAndBackCloses() {
        AboutUs about = Robolectric.setupActivity(AboutUs.class);
        TextView version = about.findViewById(R.id.version_name_text);
        assertEquals(View.VISIBLE, version.getVisibility());
        // The exact string pins version code 1, so changing the build's version code means
        // changing this expected text too.
        assertEquals("Version Code: 1", version.getText().toString());
        about.findViewById(R.id.AboutUsTopBackButton).performClick();
        assertTrue(about.isFinishing());
    }
}
