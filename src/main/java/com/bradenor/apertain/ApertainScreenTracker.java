/*
 * Records screen lifecycle events with timestamps into ApertainDB, either for one Activity or for
 * screens the caller names. Each method registers the screen name and then logs one or two events
 * stamped with the current time. The automatic methods use the name fixed at construction, while
 * the manual ones take a name on each call. One database connection opened in the constructor is
 * held until destroyScreenTracker closes it, so that call should come after the last tracking
 * call.
 */
package com.bradenor.apertain;

import android.app.Activity;
import android.content.Context;

import com.bradenor.apertain.db.ApertainDB;
import com.bradenor.apertain.util.ApertainUtil;

public class ApertainScreenTracker {

    private Context context = null;
    private String className = "";
    private ApertainDB apertainDB = null;

    public  ApertainScreenTracker(Activity applicationContext) {
        initialize(applicationContext);
        // The default screen name is the Activity's simple class name, for example MainActivity.
        className = applicationContext.getClass().getSimpleName();
    }

    public  ApertainScreenTracker(Activity applicationContext, String name) {
        initialize(applicationContext);
        // A caller-supplied name replaces the class name for every automatic event.
        className = name;
    }

    private void initialize(Activity applicationContext) {
        context = applicationContext;
        apertainDB = new ApertainDB(context);
    }

    public void destroyScreenTracker() {
        apertainDB.close();
    }

    // screen pause , screen, resume methods
    public void pauseScreenTrackingManually(String screenName) {
        // The screen name is registered on every call before the event is logged.
        long millis = ApertainUtil.getCurrentTimeMillis();
        apertainDB.registerScreenName(screenName);
        apertainDB.trackScreenActivities(screenName,"pause", millis);
    }

    public void resumeScreenTrackingManually(String screenName) {
        long millis = ApertainUtil.getCurrentTimeMillis();
        apertainDB.registerScreenName(screenName);
        apertainDB.trackScreenActivities(screenName, "resume", millis);
    }

    // screen pause , screen, resume methods
    public void screenPause() {
        long millis = ApertainUtil.getCurrentTimeMillis();
        apertainDB.registerScreenName(className);
        apertainDB.trackScreenActivities(className, "pause", millis);
    }

    public void screenResume() {
        long millis = ApertainUtil.getCurrentTimeMillis();
        apertainDB.registerScreenName(className);
        apertainDB.trackScreenActivities(className, "resume", millis);
    }

    public void screenStart() {
        long millis = ApertainUtil.getCurrentTimeMillis();
        apertainDB.registerScreenName(className);
        apertainDB.trackScreenActivities(className, "start", millis);
    }

    public void screenStop() {
        long millis = ApertainUtil.getCurrentTimeMillis();
        apertainDB.registerScreenName(className);
        apertainDB.trackScreenActivities(className, "stop", millis);
    }

    /**
     * Logs start and resume with the same timestamp, mirroring stopScreenTrackingManually, which
     * logs pause and stop together.
     */
    public void startScreenTrackingManually(String screenName) {
        long millis = ApertainUtil.getCurrentTimeMillis();
        apertainDB.registerScreenName(screenName);
        apertainDB.trackScreenActivities(screenName, "start", millis);
        apertainDB.trackScreenActivities(screenName, "resume", millis);
    }

    public void stopScreenTrackingManually(String screenName) {
        long millis = ApertainUtil.getCurrentTimeMillis();
        apertainDB.registerScreenName(screenName);
        apertainDB.trackScreenActivities(screenName, "pause", millis);
        apertainDB.trackScreenActivities(screenName, "stop", millis);
    }
}
