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
import android.os.AsyncTask;
import android.view.View;
import android.widget.EditText;

import com.bradenor.apertain.db.ApertainDB;
import com.bradenor.apertain.db.FeedbackInfo;
import com.bradenor.apertain.util.ApertainUtil;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;

import org.json.JSONObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The rating prompt: "do you love this app?", then the rating or the feedback popup. */
@RunWith(RobolectricTestRunner.class)
public class RatingPopupsTest {

    /**
     * Kept as a field so tearDown can destroy the SDK object after any outcome.
     */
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
        // No on the love question replaces it with the feedback popup.
        latestPopup().getContentView().findViewById(R.id.apertain_love_popup_no_button).performClick();
        idle();
        View feedbackPopup = latestPopup().getContentView();
        ((EditText) feedbackPopup.findViewById(R.id.apertain_feedback_content_et)).setText("The hints are too few");
        // Submitting stores the feedback as id 1 in this fresh database and sends it in the
        // background, hence the polling below.
        feedbackPopup.findViewById(R.id.apertain_feedback_popup_yes_button).performClick();

        ApertainDB db = new ApertainDB(host);
        waitFor("feedback delivered", () -> db.getUserFeedBackInfo(1).getFeedbackDeliveredStatus() == 1);
        FeedbackInfo feedback = db.getUserFeedBackInfo(1);
        assertEquals("The hints are too few", feedback.getFeedbackMessage());
        assertTrue(feedback.getFeedbackDeliveredTime() > 0);
        // Once delivered, the feedback has a delivered time, nothing is left undelivered and the
        // popup is closed.
        assertTrue(db.getUnDeliveredFeedbackIDs().isEmpty());
        assertFalse(latestPopup().isShowing());
        db.close();
    }

    /**
     * When the store page does not answer, the ping task opens the offline rating popup, whose
     * submit stores the rating for upload. The rate button goes to the store without that task, so
     * the test starts it on the SDK's UI, with a store URL that refuses connections.
     */
    @Test
    public void anUnreachableStoreOpensTheOfflineRatingPopupAndSubmitStoresTheRating() throws Exception {
        SdkScreens.Host host = Robolectric.buildActivity(SdkScreens.Host.class).setup().get();
        apertain = SdkScreens.startSdk(host);
        apertain.showRatingPrompt();
        idle();
        // The shared UI object is a static field of Apertain, reached by reflection since the test
        // needs its inner ping task.
        Field shared = Apertain.class.getDeclaredField("apertainUI");
        shared.setAccessible(true);
        Object ui = shared.get(null);
        // The task is a non-static inner class, so its constructor takes the enclosing UI object
        // first and then the URL.
        Constructor<?> ping = Class.forName(ui.getClass().getName() + "$PingURLAsyncTask")
                .getDeclaredConstructor(ui.getClass(), String.class);
        ping.setAccessible(true);
        @SuppressWarnings("unchecked")
        AsyncTask<Void, Void, Void> task = (AsyncTask<Void, Void, Void>) ping.newInstance(ui, "http://127.0.0.1:1/");
        task.execute();
        waitFor("offline rating popup", () -> latestPopup().isShowing()
                && latestPopup().getContentView().findViewById(R.id.apertain_offline_rating_popup_submit) != null);

        View offline = latestPopup().getContentView();
        ((EditText) offline.findViewById(R.id.apertain_offline_rating_popup_title_edittext)).setText("Fun");
        // Only a title is typed, and the stored rating has the value 5.
        offline.findViewById(R.id.apertain_offline_rating_popup_submit).performClick();
        ApertainDB db = new ApertainDB(host);
        JSONObject stored = db.getOfflineRatingDataToBeUploaded().getJSONArray("ratings").getJSONObject(0);
        assertEquals(5, stored.getInt("ratedValue"));
        assertEquals("Fun", stored.getString("ratingTitle"));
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
        // The store is opened on this app's own details page, keyed by its package name.
        assertEquals(Uri.parse("market://details?id=" + host.getPackageName()), opened.getData());
        ApertainDB db = new ApertainDB(host);
        // The rating is recorded against the app's current version code.
        assertTrue(db.isAppRatingDone(ApertainUtil.GetAppVersionCode(host)));
        db.close();
    }
}
