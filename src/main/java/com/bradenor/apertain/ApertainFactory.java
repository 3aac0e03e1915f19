/*
 * Checks the host app's ID, opens an SDK session and sets up background work, then hands out
 * Apertain instances per context. init compares the given ID with one derived from the app label
 * and package name. Only on a match does it start the session, store the ID and signature,
 * schedule the daily upload, and fetch config when online; one-time steps are guarded by flags in
 * the default SharedPreferences. initFromService runs the same check but does not cast the context
 * to an Activity and does not set appInitialized. getApertainInstance returns null until init has
 * succeeded, and after that caches instances by context hash code until destroyApertainInstance
 * removes them.
 */
package com.bradenor.apertain;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.util.Log;

import com.google.firebase.FirebaseApp;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;
import com.bradenor.apertain.db.ApertainDB;
import com.bradenor.apertain.fcm.NotificationEventReceiver;
import com.bradenor.apertain.fcm.WelcomeMessageAsyncTask;
import com.bradenor.apertain.service.LocationTrackerService;
import com.bradenor.apertain.service.UploadService;
import com.bradenor.apertain.ui.ShowApertainUI;
import com.bradenor.apertain.ui.conversation.ConversationDownloadAction;
import com.bradenor.apertain.util.ApertainUtil;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class ApertainFactory {
    private static final String TAG = "ApertainFactory";
    /**
     * Empty until init, initFromService or setAppSignature stores the caller's signature; each of
     * those calls overwrites it.
     */
    public static String userAppSignature = "";

    /**
     * Holds the instance built by the latest init or initFromService, used for config and device
     * registration. It is separate from the per-context map below.
     */
    private static Apertain apertain;
    /**
     * Created lazily by getApertainInstance and keyed by the string form of a context's hashCode;
     * it stays null until that method runs after a successful init.
     */
    private static Map<String, Apertain> apertainObjects;

    private static String userName = null;
    private static String userEmail = null;
    private static boolean appRegistered = false;
    /**
     * Only init sets this true, on an ID match, and a mismatch in either init method resets it to
     * false; getApertainInstance is gated on it.
     */
    private static boolean appInitialized = false;
    /**
     * Process-wide, so repeated init calls start the session only once.
     */
    private static boolean sessionStarted = false;
    private static Class classObject;
    private static int logoResourceId;
    /**
     * Assigned only by init; the other methods use their own local preferences and editor.
     */
    private static SharedPreferences preferences;
    private static SharedPreferences.Editor editor;

    // aPertain init API calls
    public static void init(Context applicationContext, String appUniqueID, String applicationSignature) throws ApertainException {

        if(ApertainUtil.isDebug()) {
            Log.d(TAG, "Initializing APertain");
        }

        // The label must be a string resource for getString to resolve it. The context must be an
        // Activity, because startNewSession and the conversation download cast it.
        String appName = applicationContext.getString(applicationContext.getApplicationInfo().labelRes);
        String packageName = applicationContext.getApplicationContext().getPackageName();
        String generatedID = ApertainUtil.generateAppUniqueID(appName, packageName);
        userAppSignature = applicationSignature;

        if(ApertainUtil.isDebug()) {
            Log.d(TAG, "App Name :: " + appName + " :: Package Name :: " + packageName + " :: User App Signature :: " + userAppSignature);
            Log.d(TAG, "App Unique ID given :: " + appUniqueID);
            Log.d(TAG, "App Unique ID Generated :: " + generatedID);
        }

        // The IDs are compared case-insensitively. On a mismatch, a checked Exception rather than
        // an ApertainException is thrown through sneakyThrow.
        if (appUniqueID.equalsIgnoreCase(generatedID)) {
            startNewSession(applicationContext);
            if(ApertainUtil.isDebug()) {
                Log.d(TAG, "In Apertan init start new session has been called !!!!");
            }
            appInitialized = true;
            apertain = new Apertain(applicationContext);
            // Rewrites the app ID and signature in ApertainDB's key-value store on every
            // successful init.
            updateValuesInDB(applicationContext, appUniqueID, applicationSignature);

            // Register the Alarm Manager
            startAlarmManager(applicationContext);

            // When offline, config fetch and device registration are skipped for this call;
            // nothing here retries them.
            if (ApertainUtil.isOnline(applicationContext)) {
                if(ApertainUtil.isDebug()) {
                    Log.d(TAG, "The ApertainUtil is Online");
                }
                apertain.getAppConfig();
                apertain.registerDeviceAppInformation();
            } else {
                Log.e(TAG, "Please Check your internet Connectivity");
            }

            preferences =  PreferenceManager.getDefaultSharedPreferences(applicationContext);
            editor = preferences.edit();

            // Only staged; it reaches storage with the commit inside the welcome block or the
            // final commit at the end.
            editor.putBoolean("IsResponseMessage", false);
            boolean isSDKEnabledAlreadyRun = preferences.getBoolean("isApertainSDKEnabled", false);

            boolean isApertainWelcomePushEnabledValue = preferences.getBoolean("welcomePushStatus", false);

            if(ApertainUtil.isDebug()) {
                Log.d(TAG, "isApertainWelcomePushEnabled " + isApertainWelcomePushEnabledValue);
                Log.d(TAG, "init called");
            }
            // The welcome push runs only while welcomePushStatus is false, which in practice means
            // the first init. The flag is committed right away, and that commit also writes any
            // staged IsResponseMessage value.
            if(!isApertainWelcomePushEnabledValue) {

                if(ApertainUtil.isDebug()) {
                    Log.d(TAG, "welcome push called");
                }
                WelcomeMessageAsyncTask messageAsyncTask = new WelcomeMessageAsyncTask(applicationContext);
                messageAsyncTask.execute();
                editor.putBoolean("welcomePushStatus", true);
                editor.commit();
            }
            // The notification alarm is set once (repeat 12, delay 1) and guarded by
            // isApertainSDKEnabled, which initFromService shares, so whichever runs first sets it.
            // The flag is committed by the final commit below.
            if (!isSDKEnabledAlreadyRun) {
                NotificationEventReceiver upgradeEventReceiver = new NotificationEventReceiver();
                final int defaultRepeatHours = 12;
                final int defaultDelayMS = 1;
                upgradeEventReceiver.setAlarm(applicationContext, defaultRepeatHours, defaultDelayMS);

                editor.putBoolean("isApertainSDKEnabled", true);
            }
            if(ApertainUtil.isDebug()) {
                Log.d(TAG, "isApertainSDKEnabled after run one time " + isSDKEnabledAlreadyRun);
            }

            // Any Firebase exception, including the one raised when persistence is enabled after
            // the database is already in use, is logged so init can continue. Persistence is set
            // only when a FirebaseApp exists.
            try{
                // Enable offline persistence for the realtime database
                if(!FirebaseApp.getApps(applicationContext).isEmpty()){
                    FirebaseDatabase.getInstance().setPersistenceEnabled(true);
                }
                FirebaseMessaging.getInstance().subscribeToTopic("upgrade_app_version");
                FirebaseMessaging.getInstance().subscribeToTopic("apt_updates");
            }catch(Exception e){
                Log.e(TAG, "Exception while topic subscribe :: " + e.getMessage(), e);
            }

            //Log for FCM ID
            if(ApertainUtil.isDebug()){
                String token = FirebaseInstanceId.getInstance().getToken();
                Log.d(TAG, "InstanceID token: " + token);
            }

            // Download unread conversations at most once an hour
            long currentTime =  System.currentTimeMillis();
            // Example: on first run the stored time is 0, so diffTime equals the current epoch
            // time, which is far above 3600000, and a download runs. If the last download was 30
            // minutes ago, diffTime is 1800000 and the download is skipped.
            long lastConversationDownloadedTime = preferences.getLong("lastConversationDownloadedTime" , 0) ;
            long diffTime = currentTime - lastConversationDownloadedTime;
            Log.d(TAG , "Time Difference : "+ diffTime +" Last conversation downloaded time : "+ lastConversationDownloadedTime);
            long timeDiffOneHr = 3600000;
            if(diffTime > timeDiffOneHr){
                Log.d(TAG , "Time difference is greater than one Hour");
                // The new timestamp is staged before the download starts, so the next attempt
                // waits an hour whether or not this download succeeds.
                editor.putLong("lastConversationDownloadedTime" , currentTime);
                // download unread messages from the server
                Activity currentActivity = (Activity)applicationContext;
                new ConversationDownloadAction().downloadUnavailableConversation(currentActivity , 0 , -1 , -1);
            }
            // Persists IsResponseMessage, isApertainSDKEnabled and lastConversationDownloadedTime
            // together.
            editor.commit();
        } else {
            appInitialized = false;
            Exception appInitError = new Exception("Given App ID doesn't match, please Initialize with correct App ID");
            // The "throw" keyword in front of sneakyThrow lets the compiler see that the branch
            // ends, even though sneakyThrow never returns.
            throw sneakyThrow(appInitError);
        }


    }
    /**
     * Unlike init, this path skips the session start, welcome push, upload alarm and conversation
     * download. It registers the device before fetching config and records aPertainInitFromService
     * only when online.
     */
    public static void initFromService(Context applicationContext, String appUniqueID, String applicationSignature) throws ApertainException {
        Log.d(TAG, "Initializing APertain from Service");

        String appName = applicationContext.getString(applicationContext.getApplicationInfo().labelRes);
        String packageName = applicationContext.getApplicationContext().getPackageName();
        String generatedID = ApertainUtil.generateAppUniqueID(appName, packageName);
        userAppSignature = applicationSignature;

        if (appUniqueID.equalsIgnoreCase(generatedID)) {
            Log.d(TAG, "App Unique ID Matched");
            // The single-argument constructor used by init is not used here; this call passes the
            // extra true flag.
            apertain = new Apertain(applicationContext,true);
            updateValuesInDB(applicationContext, appUniqueID, applicationSignature);

            if (ApertainUtil.isOnline(applicationContext)) {
                Log.d(TAG, "The ApertainUtil is Online");
                apertain.registerDeviceAppInformation();
                apertain.getAppConfig();
                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(applicationContext);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putBoolean("aPertainInitFromService",true);
                editor.commit();
            } else {
                Log.e(TAG, "Please Check your internet Connectivity");
            }
            try{
                // Enable offline persistence for the realtime database
                if(!FirebaseApp.getApps(applicationContext).isEmpty()){
                    FirebaseDatabase.getInstance().setPersistenceEnabled(true);
                }
                FirebaseMessaging.getInstance().subscribeToTopic("upgrade_app_version");
                FirebaseMessaging.getInstance().subscribeToTopic("apt_updates");
            }catch(Exception e){
                Log.e(TAG, "Exception while topic subscribe :: " + e.getMessage(), e);
            }

            SharedPreferences preferences =  PreferenceManager.getDefaultSharedPreferences(applicationContext);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("IsResponseMessage", false);
            boolean isSDKEnabledAlreadyRun = preferences.getBoolean("isApertainSDKEnabled", false);

            // Sets the same one-time alarm as init, guarded by the shared isApertainSDKEnabled
            // flag. Here the commit happens only inside this branch.
            if (!isSDKEnabledAlreadyRun) {
                NotificationEventReceiver upgradeEventReceiver = new NotificationEventReceiver();
                final int defaultRepeatHours = 12;
                final int defaultDelayMS = 1;
                upgradeEventReceiver.setAlarm(applicationContext, defaultRepeatHours , defaultDelayMS);
                editor.putBoolean("isApertainSDKEnabled", true);
                editor.commit();
            }
            Log.d(TAG, "isApertainSDKEnabled status " + isSDKEnabledAlreadyRun);

        } else {
            appInitialized = false;
            Exception appInitError = new Exception("Given App ID doesn't match, please Initialize with correct App ID");
            throw sneakyThrow(appInitError);
        }

    }

    /**
     * Casts the context to Activity. The static flag limits the session start to one per process,
     * however many times init is called.
     */
    private static void startNewSession(Context applicationContext) {

        if (!sessionStarted) {
            Apertain.startSession((Activity) applicationContext);
            sessionStarted = true;
        }
    }

    // Apertain Alarm Manger, Upload Service, Intent message
    private static void startAlarmManager(Context applicationContext) {
        if(ApertainUtil.isDebug()) {
            Log.d(TAG, "Inside Start Alarm Manager");
        }
        // Starts UploadService immediately on every call, whether or not the repeating alarm
        // already exists.
        Intent uploadServiceIntent = new Intent(applicationContext, UploadService.class);
        applicationContext.startService(uploadServiceIntent);

        // With FLAG_NO_CREATE, getService returns null when no matching PendingIntent exists.
        // Intents for the same service component match, so an existing schedule is detected and
        // not duplicated.
        boolean alarmRunningStatus = (PendingIntent.getService(applicationContext, 0, uploadServiceIntent, PendingIntent.FLAG_NO_CREATE) != null);
        if (!alarmRunningStatus) {
            // scheduling for the first time
            AlarmManager alarmManager = (AlarmManager) applicationContext.getSystemService(Context.ALARM_SERVICE);
            PendingIntent pendingIntent = PendingIntent.getService(applicationContext, 0, uploadServiceIntent, 0);
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(System.currentTimeMillis());
            // RTC without wakeup, inexact, starting now and repeating daily, so delivery can be
            // deferred while the device sleeps.
            alarmManager.setInexactRepeating(AlarmManager.RTC, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);
        }
    }

    // Location Tracker
    private static void startLocationTracker(Context applicationContext) {

        // Starts the service directly, then uses a broadcast PendingIntent lookup to decide
        // whether the repeating schedule exists.
        Log.d(TAG, "Inside Start Location Tracker");

        Intent locationTrackerIntent = new Intent(applicationContext, LocationTrackerService.class);
        applicationContext.startService(locationTrackerIntent);

        boolean alarmRunningStatus = (PendingIntent.getBroadcast(applicationContext, 0, locationTrackerIntent, PendingIntent.FLAG_NO_CREATE) != null);
        if (alarmRunningStatus) {
            if(ApertainUtil.isDebug()) {
                Log.d(TAG, "Location Tracker Service Scheduler is already Running");
            }
        } else {

            boolean locationTrackerFine = true;
            boolean locationTrackerCoarse = false;
            boolean coarseChecked = false;
            boolean isOkToProceed = false;

            // check for fine and coarse location permission
            locationTrackerFine = ApertainUtil.checkPermission(applicationContext, "android.permission.ACCESS_FINE_LOCATION");
            // Fine location is checked first and coarse only as a fallback. Example: fine denied
            // and coarse granted gives isOkToProceed true and coarseChecked true; both denied
            // means nothing is scheduled.
            isOkToProceed = locationTrackerFine;

            if(!locationTrackerFine) {
                locationTrackerCoarse = ApertainUtil.checkPermission(applicationContext, "android.permission.ACCESS_COARSE_LOCATION");
                isOkToProceed = locationTrackerCoarse;
                locationTrackerFine = false;
                coarseChecked = true;
            }
            else {
                locationTrackerCoarse = false;
            }

            if(ApertainUtil.isDebug()) {
                Log.d(TAG, "The fine location permission is available :: " + locationTrackerFine);
                Log.d(TAG, "The coarse location permission is available :: " + locationTrackerCoarse + " :: " + coarseChecked);
            }

            if(isOkToProceed) {
                // scheduling for the first time, every five minutes
                AlarmManager alarmManager = (AlarmManager) applicationContext.getSystemService(Context.ALARM_SERVICE);
                PendingIntent pendingIntent = PendingIntent.getBroadcast(applicationContext, 0, locationTrackerIntent, 0);
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(System.currentTimeMillis());
                alarmManager.setInexactRepeating(AlarmManager.ELAPSED_REALTIME, calendar.getTimeInMillis(), 300000L, pendingIntent);
                if(ApertainUtil.isDebug()) {
                    Log.d(TAG, "Location Tracker Service Scheduler is freshly Started");
                }
            }
        }
    }

    /**
     * Opens a database connection, writes both keys and closes it, so every call costs one open
     * and close.
     */
    private static void updateValuesInDB(Context applicationContext, String appUniqueID, String applicationSignature) {
        ApertainDB apertainDB = new ApertainDB(applicationContext);
        apertainDB.updateKeyValuePair("appUniqueID", appUniqueID);
        apertainDB.updateKeyValuePair("userAppSignature", applicationSignature);
        apertainDB.close();
    }

    /**
     * Needs apertainObjects to be non-null; getApertainInstance creates the map before calling
     * this.
     */
    private static Apertain findApertainObject(Context applicationContext) {
        String key = "" + applicationContext.hashCode();
        return apertainObjects.get(key);
    }

    /**
     * Does nothing when the map is null or holds no entry for this context. The entry is removed
     * before destroy() runs, and any exception is logged, not rethrown.
     */
    public static void destroyApertainInstance(Context applicationContext) {
        try {
            Apertain aptObject = null;
            String key = "" + applicationContext.hashCode();
            if (apertainObjects != null) {
                aptObject = apertainObjects.get(key);
                if (aptObject != null) {
                    apertainObjects.remove(key);
                    aptObject.destroy();
                }
            }

        } catch (Exception ex) {
            Log.e(TAG, "Exception while destroying Apertain instance :: " + ex.getMessage(), ex);
        }

    }


    /**
     * Returns null until init has set appInitialized. After that it returns the cached instance
     * for this context's hash code, or builds and caches a new one.
     */
    public static Apertain getApertainInstance(Context applicationContext) throws ApertainException {
        Apertain aptInstance = null;

        if (appInitialized) {
            if (apertainObjects == null) {
                apertainObjects = new HashMap<String, Apertain>();
            }

            aptInstance = findApertainObject(applicationContext);
            if (aptInstance == null) {
                aptInstance = new Apertain(applicationContext);
            }

            if (aptInstance != null) {
                // Put runs even when a cached instance was found; this just re-stores it under the
                // same key.
                String key = "" + applicationContext.hashCode();
                apertainObjects.put(key, aptInstance);
            }
        } else {
            aptInstance = null;
        }
        return aptInstance;
    }

    public static String GetAPertainVersionName() {
        return "2.4.4";
    }

    public static String GetAPertainVersionCode() {
        return "2017112101";
    }

    // Get & Set User Name method declarations
    public static String getUserName() {
        return userName;
    }

    /**
     * User name and email live only in static fields for the life of the process and are not
     * persisted here.
     */
    public static void setUserName(String userName) {
        ApertainFactory.userName = userName;
    }

    // Get & Set User Email method declarations

    public static String getUserEmail() {
        return userEmail;
    }

    public static void setUserEmail(String userEmail) {
        ApertainFactory.userEmail = userEmail;
    }


    // Application signature get and set method declarations
    public static String getAppSignature() {
        return userAppSignature;
    }

    public static void setAppSignature(String appSignature) {
        userAppSignature = appSignature;
    }

    public static boolean isAppRegistered() {
        return appRegistered;
    }

    public static void setAppRegistered(boolean state) {
        appRegistered = state;
    }

    /**
     * Casts the context to Activity and reads the launching intent's data URI. Nothing is written
     * when there is no URI.
     */
    public static void getReferrerValues(Context applicationContext) {
        String referrerParameter = "", utmSource = "";
        Activity activity = (Activity) applicationContext;
        Intent intent = activity.getIntent();
        Uri uri = intent.getData();
        if(uri != null) {
            // referrer takes precedence. Example: when both parameters are present, only referrer
            // is kept and utmSource is stored as an empty string.
            if(uri.getQueryParameter("referrer") != null) {
                referrerParameter = uri.getQueryParameter("referrer");
            }
            else if(uri.getQueryParameter("utm_source") != null) {
                utmSource = uri.getQueryParameter("utm_source");
            }

            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(applicationContext);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("referrer", referrerParameter);
            editor.putString("utmSource", utmSource);
            editor.commit();
        }
    }

    /**
     * Each call to setUserData or getUserData opens and closes its own ApertainDB connection.
     */
    public static void setUserData(Context applicationContext, String key, String value) {
        ApertainDB apertainDB = new ApertainDB(applicationContext);
        apertainDB.updateUserDataKeyValuePair(key, value);
        apertainDB.close();
    }

    public static String getUserData(Context applicationContext, String key) {
        String returnValue = "";
        ApertainDB apertainDB = new ApertainDB(applicationContext);
        returnValue = apertainDB.getValueUserDataKeyValue(key);
        apertainDB.close();
        return returnValue;
    }


    public static void setBackgroundColor(int whatType , String whatTypeValue, String backgroundColor){

        // Only type values 1, 2 and 3 are forwarded to ShowApertainUI; any other value is ignored.
        // The three setters that follow work the same way.
        if(whatType == 1)
            ShowApertainUI.setBackgroundColor(whatType , whatTypeValue, backgroundColor);
        else if(whatType == 2)
            ShowApertainUI.setBackgroundColor(whatType , whatTypeValue, backgroundColor);
        else if(whatType == 3)
            ShowApertainUI.setBackgroundColor(whatType , whatTypeValue, backgroundColor);
    }

    public static void setBackgroundResource(int whatType , String whatTypeValue, int resourceID){

        if(whatType == 1)
            ShowApertainUI.setBackgroundResource(whatType , whatTypeValue, resourceID);
        else if(whatType == 2)
            ShowApertainUI.setBackgroundResource(whatType , whatTypeValue, resourceID);
        else if(whatType == 3)
            ShowApertainUI.setBackgroundResource(whatType , whatTypeValue, resourceID);
    }

    public static void setTextResource(int whatType , String whatTypeValue, int resourceID){

        if(whatType == 1)
            ShowApertainUI.setTextResource(whatType , whatTypeValue, resourceID);
        else if(whatType == 2)
            ShowApertainUI.setTextResource(whatType , whatTypeValue, resourceID);
        else if(whatType == 3)
            ShowApertainUI.setTextResource(whatType , whatTypeValue, resourceID);
    }

    public static void setDialogWidth(int whatType, double displayWidth){
        if(whatType == 1)
            ShowApertainUI.setDisplayWidth(whatType, displayWidth);
        else if(whatType == 2)
            ShowApertainUI.setDisplayWidth(whatType, displayWidth);
        else if(whatType == 3)
            ShowApertainUI.setDisplayWidth(whatType, displayWidth);
    }

    /**
     * Keeps the class and icon resource ID in static fields; nothing in this class reads them.
     */
    public static void setFCMResources(Class className, int icon){
        classObject=className;
        logoResourceId=icon;
    }
    public static void setDebugStatus(boolean value){
        ApertainUtil.debugStatus(value);
    }

    /**
     * Writes the title and action bar color under the InappSupportTitle and
     * InappSupportActionBarColor keys and commits them immediately.
     */
    public static void setInAppSupportTitle(Context applicationContext, String title, int actionBarColor){
        SharedPreferences preferences = null;
        SharedPreferences.Editor editor = null;
        preferences = PreferenceManager.getDefaultSharedPreferences(applicationContext);
        editor = preferences.edit();
        editor.putString("InappSupportTitle",title);
        editor.putInt("InappSupportActionBarColor",actionBarColor);
        editor.commit();
    }

    // Throws a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, and the cast is erased, so a checked
        // exception escapes without a throws clause. The method always throws; its return type
        // exists only so callers can write "throw sneakyThrow(...)".
        throw (T) thrown;
    }
}
