/*
 * Checks when showRatingFlowIfConditionsAreMet opens the rating prompt after logged experiences.
 * Setup starts a fresh process and stores an app configuration that needs two significant events.
 * One test logs positive level completions until the prompt opens and then expects it not to open
 * again in the same process. The other marks the app rated first and expects no prompt.
 */
package com.bradenor.apertain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.PopupWindow;

import com.bradenor.apertain.db.ApertainDB;
import com.bradenor.apertain.util.ApertainUtil;

import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rating prompt after a level: showRatingFlowIfConditionsAreMet as LevelCompleted calls it. */
@RunWith(RobolectricTestRunner.class)
public class RatingFlowTest {

    private Activity activity;
    private Apertain apertain;

    @Before
    public void setUp() throws Exception {
        SdkTestSupport.newProcess();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        apertain = new Apertain(activity);
        ApertainDB db = new ApertainDB(activity);
        Map<String, String> config = new HashMap<String, String>();
        // Two significant events are needed; the value is stored as a string, the form this
        // configuration map takes.
        config.put("noOfSignificantEvents", "2");
        db.insertLatestAppConfiguration(config);
        db.close();
    }

    @Test
    public void enoughGoodLevelsShowTheLovePromptOncePerProcess() {
        Apertain.logUserXp(activity, "LevelCompleted", Apertain.POSITIVEXP);
        // One positive completion is below the threshold of two, so the result is 0 and nothing is
        // shown.
        assertEquals(0, apertain.showRatingFlowIfConditionsAreMet("LevelCompleted"));
        Apertain.logUserXp(activity, "LevelCompleted", Apertain.POSITIVEXP);

        // The second positive completion meets the threshold and opens the love popup, whose yes
        // button is present.
        assertEquals(Apertain.RELATION_BETWEEN_THE_CONDITIONS_MET, apertain.showRatingFlowIfConditionsAreMet("LevelCompleted"));
        PopupWindow prompt = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(prompt.isShowing());
        assertNotNull(prompt.getContentView().findViewById(R.id.apertain_love_popup_yes_button));

        // Two more positives would meet the threshold again, but the prompt was already shown in
        // this process.
        Apertain.logUserXp(activity, "LevelCompleted", Apertain.POSITIVEXP);
        Apertain.logUserXp(activity, "LevelCompleted", Apertain.POSITIVEXP);
        assertEquals(Apertain.RATING_PROMPT_ALREADY_SHOWN, apertain.showRatingFlowIfConditionsAreMet("LevelCompleted"));
    }

    /**
     * A rating stored for this version makes the check answer "already shown" even though two
     * positives meet the threshold.
     */
    @Test
    public void anAppRatedInThisVersionIsNotAskedAgain() {
        ApertainDB db = new ApertainDB(activity);
        db.updateRatingStatus(ApertainUtil.RATE_APP, true);
        db.close();
        Apertain.logUserXp(activity, "LevelCompleted", Apertain.POSITIVEXP);
        Apertain.logUserXp(activity, "LevelCompleted", Apertain.POSITIVEXP);

        assertEquals(Apertain.RATING_PROMPT_ALREADY_SHOWN, apertain.showRatingFlowIfConditionsAreMet("LevelCompleted"));
    }
}
