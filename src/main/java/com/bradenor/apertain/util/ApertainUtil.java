/*
 * Static helpers shared across the SDK: server endpoint strings and status codes, package,
 * display, account and device lookups, date and text formatting, and the checks that decide when
 * feedback, rating or interstitial screens may appear. The endpoint fields start with fixed
 * values. refreshIpToConnect, ChangeIPAddress and ChangeProtocolAndPort load or store protocol,
 * host and port in the default SharedPreferences, then call buildServerURLs to rewrite every URL
 * field. Several getters cache their first result in static fields, and the two display getters
 * share the width and height fields. The show-decision methods each open an ApertainDB, read and
 * reset counters, and close it before returning.
 */
package com.bradenor.apertain.util;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import android.provider.Settings.Secure;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.format.DateUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.Display;

import com.bradenor.apertain.db.ApertainDB;
import com.bradenor.apertain.device.DeviceInfo;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Formatter;
import java.util.Locale;
import java.util.Random;
import java.util.TimeZone;
import java.util.UUID;
import java.util.regex.Pattern;

public class ApertainUtil {
    /**
     * Fixed SDK version strings. Unlike GetVersionName and GetAppVersionCode, they do not come
     * from the host app's package info.
     */
    public static final String apertainVersionCode = "2017112101";
    public static final String apertainVersionName = "2.4.4";
    /**
     * Set by getUserAppSignature from manifest meta-data. It stays empty until that runs and
     * becomes null if the meta-data key is absent.
     */
    public static String userAppSignature = "";
    /**
     * Set by getAppUniqueID from manifest meta-data. The empty-until-read and null-when-absent
     * behaviour matches userAppSignature.
     */
    public static String appUniqueID = "";
    /**
     * Dialog kind codes 1 to 4. They are final, unlike most of the int codes below.
     */
    public static final int LOVE_DIALOG = 1;
    public static final int THANK_YOU_DIALOG = 2;
    public static final int FEEDBACK_DIALOG = 3;
    public static final int SOCIAL_SHARE_DIALOG = 4;
    /**
     * Connectivity labels. getConnectivityStatusString returns its own literal strings and does
     * not read these fields.
     */
    public static String MOBILE_DATA_ENABLED = "Mobile Data Enabled";
    public static String WIFI_ENABLED = "Wifi Enabled";
    public static String NOT_CONNECTED = "Not Connected to Internet";
    /**
     * Scheduling, push, upload and onboarding codes. They are public and not final, so any class
     * can reassign them at runtime.
     */
    public static int ONBOARD_MESSAGE_SCHEDULE_DEVICE_TIME = 1;
    public static int ONBOARD_MESSAGE_SCHEDULE_INTELLIGENT_TIME = 2;
    public static int PUSH_ORDER_TYPE_RANDOM_ORDER = 0;
    public static int PUSH_ORDER_TYPE_GIVEN_ORDER = 1;
    public static int PUSH_MESSAGE_STATUS_BEFORE_SHOWN = 0;
    public static int PUSH_MESSAGE_STATUS_AFTER_SHOWN = 1;
    public static int PUSH_REACTED_STATUS_NOT_CLEARED = 0;
    public static int PUSH_REACTED_STATUS_CLEARED = 1;
    public static int PUSH_REACTED_STATUS_CLICKED = 0;
    public static int AFTER_UPLOAD_STATUS = 1;
    public static int BEFORE_UPLOAD_STATUS = 0;
    public static int APT_REQUEST_STATUS = 1;
    public static int ONBOARD_MESSAGE_DRIP_DAILY = 1;
    public static int CUSTOMER_ONBOARD_MESSAGETOPUSH_NOT_ACTIVE = 1;
    public static int CUSTOMER_ONBOARD_MESSAGETOPUSH_ACTIVE = 0;
    public static int ONBOARD_MESSAGE_DRIP_WEEKLY = 2;
    public static int ONBOARD_MESSAGE_DRIP_GIVEN_DAY_ORDER = 3;
    public static int CUSTOMER_ONBOARD_INFO = 0;
    public static int DORMANT_STATUS = 1;
    /**
     * Host that buildServerURLs places between protocol and port. refreshIpToConnect and
     * ChangeIPAddress overwrite it from, or store it in, preferences.
     */
    public static String IP_TO_CONNECT = "www.feedback-hub.example";
    public static final String LEVEL_COMPLETED_EVENT = "LevelCompleted";
    /**
     * SharedPreferences keys used by canShowInterstitial to count checks, count shows and keep the
     * last show time.
     */
    public static String INTERSTITIAL_SHOWN_COUNT = "InterstitialShownCount";
    public static String INTERSTITIAL_CHECKED_COUNT = "InterstitialCheckedCount";
    public static String LAST_INTERSTITIAL_SHOWN_TIME = "LastInterstitialShownTime";
    public static final String INAPP_SUPPORT_ACTION_BAR_COLOR = "InappSupportActionBarColor";
    public static final String INAPP_SUPPORT_TITLE = "InappSupportTitle";
    public static final String TAG = "ApertainUtil";
    /**
     * Key names for device and app facts. This class itself reads none of them.
     */
    public static final String DEVICE_ANDROID_VERSION = "deviceAndroidVersion";
    public static final String APP_UNIQUE_ID = "appUniqueID";
    public static final String DEVICE_UNIQUE_ID = "deviceUniqueID";
    public static final String DEVICE_TIME_ZONE = "deviceTimeZone";
    public static final String DEVICE_TIME_ZONE_ID = "deviceTimeZoneID\t";
    public static final String DEVICE_MANUFACTURER = "deviceManufacturer";
    public static final String DEVICE_BRAND = "deviceBrand";
    public static final String DEVICE_MODEL = "deviceModel";
    public static final String DEVICE_SERIAL = "deviceSerial";
    public static final String DEVICE_CPUABI = "deviceCPUABI";
    public static final String USER_APP_SIGNATURE = "userAppSignature";
    public static final int MEDIA_ENABLED_CONVERSATION = 1;
    public static final int MEDIA_DISABLE_CONVERSATION = 0;
    public static final int MEDIA_UPLOADED = 1;
    public static final int MEDIA_NOT_YET_UPLOAD_STATUS = 0;
    public static final int PUSH_SCHEDULE_TYPE_IMMEDIATE = 0;
    public static final int PUSH_SCHEDULE_TYPE_DEVICE_TIME = 1;
    public static final int PUSH_SCHEDULE_TYPE_INTELLIGENT_TIME = 2;
    public static final int APP_MEDIA_REQUEST_STATUS = 1;
    /**
     * Protocol and port that buildServerURLs joins with IP_TO_CONNECT. Stored values replace these
     * once refreshIpToConnect or ChangeProtocolAndPort runs.
     */
    public static String PROTOCOL_TO_CONNECT = "https";
    public static String PORT_TO_CONNECT = "8080";
    public static boolean isTestMode = false;
    public static boolean IS_FULL_SCREEN_MODE = true;
    public static boolean IS_POPUP_MODE = false;
    public static String APP_CONFIGURATION = "getAppConfig";
    public static String SEND_FEEDBACK = "Send Feedback";
    public static String RATE_APP = "Rate the App";
    public static String LOVE_APP = "Love the App";
    public static String ADD_FEEDBACK_URL = "https://www.feedback-hub.example/api/addFeedback.apt";
    public static String ADD_CONVERSION_URL = "https://www.feedback-hub.example/api/addAptConversation.apt";
    public static String LIST_ALL_FEEDBACK_URL = "https://www.feedback-hub.example/api/list-all-feedback.apt";
    public static String LIST_CONVERSATION_URL = "https://www.feedback-hub.example/api/listAptConversations.apt";
    public static String READ_RESPONSE_URL = "https://www.feedback-hub.example/api/readResponse.apt";
    public static String UPLOAD_MEDIA_CONVERSATION_URL = "https://www.feedback-hub.example/api/uploadConversationMedia.apt";
    public static String GET_APP_CONFIG_URL = "https://www.feedback-hub.example/api/getConfig.apt";
    public static String PUSH_DEV_REGISTRATION_URL = "https://www.feedback-hub.example/api/registerFCMPushDevice.apt";
    public static String SESSION_UPLOAD_URL = "https://www.feedback-hub.example/api/upload-session.apt";
    public static String REGISTER_DEVICE_URL = "https://www.feedback-hub.example/api/register-device.apt";
    public static String REGISTER_APP_URL = "https://www.feedback-hub.example/api/register-app.apt";
    public static String UPLOAD_LB_URL = "https://www.feedback-hub.example/api/upload-lboard.apt";
    public static String NEW_PUSH_REPORT_UPLOAD_URL = "https://www.feedback-hub.example/api/uploadPushNotificationReport.apt";
    public static String WELCOME_PUSH_REPORT_UPLOAD_URL = "https://www.feedback-hub.example/api/uploadWelcomePushMessageReport.apt";
    public static String WELCOME_PUSH_URL = "https://www.feedback-hub.example/api/downloadWelcomePushConfiguration.apt";
    public static String CUSTOMER_ONBOARD_REPORT_URL = "https://www.feedback-hub.example/api/uploadCustomerOnboardReport.apt";
    public static String DRIP_CAMPAIGN_PUSH = "https://www.feedback-hub.example/api/downloadCustomerOnboardPushCampaign.apt";
    /**
     * Starting media-view endpoint. buildServerURLs rebuilds it under /crm/ on the configured
     * server, not under /api/.
     */
    public static String VIEW_CONVERSATION_MEDIA_URL = "http://192.168.1.112:8082/crm/view-convo-media.apt";
    public static String LAST_APP_CONFIG_REQUESTED_TIME = "lastAppConfigRequestedTime";
    public static String LAST_FEEDBACK_POSTED_TIME = "lastFeedbckPostedTime";
    public static String NEGATIVE_EXPERIENCE = "NEGATIVE_EXPERIENCE";
    public static String POSITIVE_EXPERIENCE = "POSITIVE_EXPERIENCE";
    /**
     * Screen size cache. It holds 0 until GetDisplayWidth succeeds, and both width and height are
     * written together.
     */
    private static int SCREEN_DISPLAY_WIDTH = 0;
    private static int SCREEN_DISPLAY_HEIGHT = 0;
    /**
     * A value of 0 means "not loaded yet", so GetAppVersionCode queries the package manager again
     * while it is still 0.
     */
    private static int VERSION_CODE = 0;
    private static double SCREEN_INCHES = 0.0;
    /**
     * Process-wide caches. An empty or null value triggers a fresh lookup in getAllAccountNames,
     * GetPackageName, getDeviceUniqueID and GetVersionName.
     */
    private static String userEmail = "";
    private static String packageName = "";
    private static String deviceId = "";
    private static String GOOGLE_ACCOUNT_TYPE = "com.google";
    private static String versionName = "";
    private static String PACKAGE_NAME = "";
    private static boolean isDebugEnabled = false;
    /**
     * This class's own network codes, returned by getConnectivityStatus. They are not the
     * ConnectivityManager TYPE_ constants.
     */
    private static int TYPE_WIFI = 1;
    private static int TYPE_MOBILE = 2;
    private static int TYPE_NOT_CONNECTED = 0;

    /**
     * Sends a HEAD request and returns true only for status 200. Redirects, other status codes, a
     * malformed URL and any IOException all give false. The call blocks the current thread until
     * the server answers or fails.
     */
    public static boolean pingUrl(String url) {
        HttpURLConnection connection = null;
        boolean ping = false;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // HEAD returns only the status line and headers, so no response body is downloaded
            // just to learn reachability.
            connection.setRequestMethod("HEAD"); // Do not use the GET method.
            int response = connection.getResponseCode();
            System.out.println("" + response);
            if (response == HttpURLConnection.HTTP_OK) {
                ping = true;
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Disconnecting in finally releases the connection on success and on every caught
            // failure alike.
            if (connection != null) connection.disconnect();
        }
        return ping;
    }

    /**
     * Updates the host in memory and persists it under the key "IP_TO_CONNECT", where
     * refreshIpToConnect finds it on a later start, then rebuilds every URL.
     */
    public static void ChangeIPAddress(Context context, String ipaddress) {
        IP_TO_CONNECT = ipaddress;
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("IP_TO_CONNECT", ipaddress);
        // commit() writes synchronously, so the stored host is in place before the URLs are
        // rebuilt.
        editor.commit();
        buildServerURLs();
    }

    public static void ChangeProtocolAndPort(Context context, String protocol, String port) {
        PROTOCOL_TO_CONNECT = protocol;
        PORT_TO_CONNECT = port;
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("PROTOCOL_TO_CONNECT", protocol);
        editor.putString("PORT_TO_CONNECT", port);
        editor.commit();
        buildServerURLs();
    }

    /** Builds every server URL from PROTOCOL_TO_CONNECT, IP_TO_CONNECT and PORT_TO_CONNECT. */
    private static void buildServerURLs() {
        String server = PROTOCOL_TO_CONNECT + "://" + IP_TO_CONNECT + ":" + PORT_TO_CONNECT;
        String api = server + "/api/";
        ADD_FEEDBACK_URL = api + "addFeedback.apt";
        ADD_CONVERSION_URL = api + "addAptConversation.apt";
        LIST_ALL_FEEDBACK_URL = api + "list-all-feedback.apt";
        LIST_CONVERSATION_URL = api + "listAptConversations.apt";
        READ_RESPONSE_URL = api + "readResponse.apt";
        UPLOAD_MEDIA_CONVERSATION_URL = api + "uploadConversationMedia.apt";
        GET_APP_CONFIG_URL = api + "getConfig.apt";
        PUSH_DEV_REGISTRATION_URL = api + "registerFCMPushDevice.apt";
        SESSION_UPLOAD_URL = api + "upload-session.apt";
        REGISTER_DEVICE_URL = api + "register-device.apt";
        REGISTER_APP_URL = api + "register-app.apt";
        UPLOAD_LB_URL = api + "upload-lboard.apt";
        NEW_PUSH_REPORT_UPLOAD_URL = api + "uploadPushNotificationReport.apt";
        WELCOME_PUSH_REPORT_UPLOAD_URL = api + "uploadWelcomePushMessageReport.apt";
        WELCOME_PUSH_URL = api + "downloadWelcomePushConfiguration.apt";
        CUSTOMER_ONBOARD_REPORT_URL = api + "uploadCustomerOnboardReport.apt";
        DRIP_CAMPAIGN_PUSH = api + "downloadCustomerOnboardPushCampaign.apt";
        // The only endpoint built from the bare server prefix instead of the /api/ prefix.
        VIEW_CONVERSATION_MEDIA_URL = server + "/crm/view-convo-media.apt";
    }

    /**
     * Returns the app's display label, or "" on failure. A NameNotFoundException leaves
     * packageInfo null, the label lookup then throws, and the outer catch returns the initial
     * empty string.
     */
    public static String GetAppName(final Context context) {
        String appName = "";
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = null;
            try {
                packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            } catch (NameNotFoundException e) {
                Log.e(TAG, "Exception while fetching package information :: " + e.getMessage(), e);
            }
            appName = packageInfo.applicationInfo.loadLabel(packageManager).toString();
        } catch (final Exception exception) {
            Log.e(TAG, "Exception while getting App Name :: " + exception.getMessage(), exception);
        }
        return appName;
    }

    /**
     * Reads versionCode once and caches it in VERSION_CODE. On failure it returns 0 and tries
     * again on the next call.
     */
    public static int GetAppVersionCode(final Context context) {
        if (VERSION_CODE == 0) {
            try {
                final PackageInfo pktInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                VERSION_CODE = pktInfo.versionCode;
            } catch (final NameNotFoundException e) {
                Log.w(TAG, "Exception while getting Version Code :: " + e.getMessage(), e);
            }
        }

        return VERSION_CODE;
    }

    //get runtime display density to convert it into DP.

    public static int GetDensityDPIBasedValue(final Context context, int pixelValue) {

        // The density scale factor is 1.0 at mdpi, 2.0 at xhdpi, and so on.
        final float density = context.getResources().getDisplayMetrics().density;

        // The int cast truncates. For example, 300 px at density 2.0 gives 150, and 100 px at 1.5
        // gives 66.
        return (int) (pixelValue / density);

    }

    /**
     * Calls GetDisplayWidth only for its side effect of refreshing both cached sizes, then returns
     * the cached height.
     */
    public static int GetDisplayHeight(final Display display) {
        GetDisplayWidth(display);
        return SCREEN_DISPLAY_HEIGHT;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
    public static int GetDisplayWidth(final Display display) {
        try {
            // Newer releases fill a Point through getSize. Older ones use the separate getWidth
            // and getHeight calls.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
                final Point size = new Point();
                display.getSize(size);
                SCREEN_DISPLAY_WIDTH = size.x;
                SCREEN_DISPLAY_HEIGHT = size.y;
            } else {
                SCREEN_DISPLAY_WIDTH = display.getWidth();
                SCREEN_DISPLAY_HEIGHT = display.getHeight();
            }
        } catch (final Exception exception) {
            Log.e(TAG, "Exception while getting display size :: " + exception.getMessage(), exception);
        }

        return SCREEN_DISPLAY_WIDTH;
    }

    /**
     * Caches the package name on first success. If the lookup fails, it falls back to the private
     * packageName field.
     */
    public static String GetPackageName(final Context context) {
        if (PACKAGE_NAME == null || PACKAGE_NAME.length() <= 0) {
            try {
                PACKAGE_NAME = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).packageName;
            } catch (final NameNotFoundException e) {
                PACKAGE_NAME = packageName;
                Log.w(TAG, "Exception while getting Package Name :: " + e.getMessage(), e);
            }
        }

        return PACKAGE_NAME;
    }

    /**
     * Computes the physical diagonal as the hypotenuse of width and height in inches, each axis
     * being pixels divided by that axis's dpi.
     */
    public static double GetScreenInches(Display display) {
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        double x = 0, y = 0;
        int densityDPI = dm.densityDpi;
        // Dividing an int by the float dpi gives a fractional result. For example, 1080 px / 420
        // dpi is about 2.571 and 1920 / 420 is about 4.571, so the squares sum to about 27.51 and
        // the diagonal is about 5.245 inches.
        x = Math.pow(dm.widthPixels / dm.xdpi, 2);
        y = Math.pow(dm.heightPixels / dm.ydpi, 2);
        SCREEN_INCHES = Math.sqrt(x + y);
        return SCREEN_INCHES;
    }

    /**
     * Unlike GetAppVersionCode, this queries the package manager on every call and caches nothing.
     * It returns 0 when the package is not found.
     */
    public static int GetVersionCode(final Context context) {
        int versionCode = 0;

        try {
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (final NameNotFoundException e) {
            e.printStackTrace();
        }

        return versionCode;
    }

    /**
     * Caches the version name. On failure the field keeps its empty value, so the next call
     * retries.
     */
    public static String GetVersionName(final Context context) {
        if (versionName == null || versionName.length() <= 0) {
            try {
                versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            } catch (final NameNotFoundException e) {
                Log.wtf(TAG, "Exception while getting Version Name :: " + e.getMessage(), e);
            }
        }

        return versionName;
    }

    /**
     * Writes each byte as two lowercase hex digits, treating negative bytes as unsigned. For
     * example, bytes 0x0A and 0xFF become "0aff", and a 20-byte SHA-1 digest becomes 40
     * characters.
     */
    private static String byteToHex(final byte[] hash) {
        Formatter formatter = new Formatter();
        for (byte b : hash) {
            formatter.format("%02x", b);
        }
        String result = formatter.toString();
        formatter.close();
        return result;
    }

    /**
     * Returns true once the user's negative-experience count for appUniqueId reaches the
     * configured threshold. When it does, it resets that count, so the next true needs a fresh run
     * of negative experiences.
     */
    public static boolean canShowApertainFeedbackUi(Context context, String appUniqueId) {
        boolean conditionCompleted = false;
        ApertainDB apertainDB = new ApertainDB(context);
        int userNegativeExperienceCount = apertainDB.getNegativeExperienceCount(appUniqueId);
        int negativeExperienceCountFromAppConfig = apertainDB.getFeedbackConfigNegExpCount();
        if (isDebug()) {
            Log.d(TAG, "Negative Experience Count from App Config ::" + negativeExperienceCountFromAppConfig);
            Log.d(TAG, "User Negative Experience Count ::" + userNegativeExperienceCount);
        }
        // A configured threshold of 0 or 1 never passes. For example, with threshold 3 a user
        // count of 3 or more passes, while a count of 2 does not.
        if (negativeExperienceCountFromAppConfig > 1 && userNegativeExperienceCount >= negativeExperienceCountFromAppConfig) {
            conditionCompleted = true;
            // The false argument is passed through to ApertainDB unchanged.
            apertainDB.resetNegativeExpCount(appUniqueId, false);
        }
        apertainDB.close();
        return conditionCompleted;
    }

    /**
     * Returns 0 when nothing is met. Otherwise it returns the code of the last check that passed,
     * in this order: 2 for positive experiences, 3 for sessions, 4 for days, then 5 when the met
     * checks satisfy the configured relations. Callers must treat 2, 3 and 4 as distinct from 5.
     * All counts are read before any check resets them, so the checks can pass together.
     */
    public static int canShowApertainLoveUI(Context context, String appUniqueId) {

        // Result code. It is overwritten by each passing check in turn and possibly by 5 at the
        // end.
        int appResetTime = 0;
        ApertainDB apertainDB = new ApertainDB(context);
        int userPositiveExperienceCount = apertainDB.getPositiveExperienceCount(appUniqueId);
        int positiveExperienceCountFromAppConfig = apertainDB.getAppConfigSignificantEventCount();
        // The session count and reset time are captured here, so the session and days checks use
        // values from before any reset below.
        int noOfSessionsFromDB = apertainDB.getResetCounterSessionCount();
        long appInstallTime = apertainDB.getAppResetTime();
        boolean positiveExperienceCompleted = false;
        boolean sessionCompleted = false;


        if (isDebug()) {
            Log.d(TAG, "User Positive Experience Count :: " + userPositiveExperienceCount +
                    " :: Positive Experience Count from App-Config :: " + positiveExperienceCountFromAppConfig);
        }
        // As with the feedback check, a threshold of 0 or 1 disables this test. For example, with
        // a threshold of 5, five or more positive experiences set code 2.
        if (positiveExperienceCountFromAppConfig > 1 && userPositiveExperienceCount >= positiveExperienceCountFromAppConfig) {
            appResetTime = 2;
            positiveExperienceCompleted = true;
            // Each passed check resets the session and positive counters and the reset info for
            // the next call.
            apertainDB.resetSessionCounter();
            apertainDB.resetPositiveExpCount(appUniqueId, false);
            apertainDB.updateResetInfo();
        }

        if (isDebug()) {
            Log.d(TAG, "The Positive Experience Condition Met :: " + positiveExperienceCompleted);
        }

        // This is a configured threshold, not a user counter, so reading it after a reset does not
        // change its value.
        int sessionCountFromAppConfig = apertainDB.getAppConfigSessionCount();
        if (isDebug()) {
            Log.d(TAG, "Session Count from DB :: " + noOfSessionsFromDB + " :: Session Count from App-Config :: " + sessionCountFromAppConfig);
        }
        // For example, with a threshold of 4, the fourth counted session sets code 3.
        if (sessionCountFromAppConfig > 1 && noOfSessionsFromDB >= sessionCountFromAppConfig) {
            sessionCompleted = true;
            appResetTime = 3;
            apertainDB.resetSessionCounter();
            apertainDB.resetPositiveExpCount(appUniqueId, false);
            apertainDB.updateResetInfo();
        }
        if (isDebug()) {
            Log.d(TAG, "The No Of Sessions Condition Met :: " + sessionCompleted);
        }

        // The day span runs from the stored reset or install time to the start of the current
        // session.
        long currentSessionStartedTime = apertainDB.getCurrentSessionStartedTime();
        long timeDiffInMillis = currentSessionStartedTime - appInstallTime;
        // Integer division drops partial days. 86,400,000 ms is one day and fits in an int, so 3
        // days and 20 hours count as 3.
        long diffInDays = timeDiffInMillis / (1000 * 60 * 60 * 24);

        boolean daysConditionMet = false;
        int noOfDaysFromAppConfig = apertainDB.getAppConfigNoOfDays();
        if (isDebug()) {
            Log.d(TAG, "The app Install Time :: " + appInstallTime);
            Log.d(TAG, " The Time diff between app installtime and the current Session started time  ::" + timeDiffInMillis);
            Log.e(TAG, "Time DiffInMillis :: " + timeDiffInMillis + " :: DiffInDays :: " + diffInDays +
                    " :: Days Diff from App-Config :: " + noOfDaysFromAppConfig);
        }
        // The same "greater than 1" guard applies, so a configured value of 1 day is never enough.
        if (noOfDaysFromAppConfig > 1 && diffInDays >= noOfDaysFromAppConfig) {
            appResetTime = 4;
            daysConditionMet = true;
            apertainDB.resetSessionCounter();
            apertainDB.resetPositiveExpCount(appUniqueId, false);
            apertainDB.updateResetInfo();
        }
        if (isDebug()) {
            Log.d(TAG, "The No of Days Condition Met :: " + daysConditionMet);
        }
        // The relation settings are read before the database is closed, and the combining rules
        // below use them.
        int sessionRelation = apertainDB.getSessionRelation();
        int ratingRelation = apertainDB.getSignificantEventRelation();
        apertainDB.close();

        // 5 when the met conditions satisfy the configured session and significant-event relations
        if (sessionRelation == 0 && ratingRelation == 0) {
            // With both relations at 0, any single met condition is enough.
            if (daysConditionMet || sessionCompleted || positiveExperienceCompleted) {
                appResetTime = 5;
            }
        } else if (sessionRelation == 1 && ratingRelation == 0) {
            // A session relation of 1 requires days and sessions together, while positive
            // experiences alone still qualify.
            if ((daysConditionMet && sessionCompleted) || positiveExperienceCompleted) {
                appResetTime = 5;
            }
        } else if (sessionRelation == 0 && ratingRelation == 1) {
            // A significant-event relation of 1 requires sessions and positive experiences
            // together, while days alone still qualify.
            if (daysConditionMet || (sessionCompleted && positiveExperienceCompleted)) {
                appResetTime = 5;
            }
        } else if (sessionRelation == 1 && ratingRelation == 1) {
            // With both relations at 1, all three conditions must hold. For example, if only
            // sessions pass, the method returns 3, not 5.
            if (daysConditionMet && sessionCompleted && positiveExperienceCompleted) {
                appResetTime = 5;
            }
        }

        return appResetTime;
    }

    /**
     * Allows an interstitial at most once per cycle of five calls and only if two minutes have
     * passed since the last show. Every call, shown or not, advances the stored check count.
     */
    public static boolean canShowInterstitial(Context context) {
        boolean canShowInterstitial = false;
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        int interstitialCheckedCount = sharedPreferences.getInt(INTERSTITIAL_CHECKED_COUNT, 0);
        // A stored count of 5 starts a new cycle, and only this in-memory copy is reset. Stored
        // counts 1 to 4 always give false. For example, calls in one cycle see 0, 1, 2, 3, 4 and
        // then 5, which becomes 0 again.
        if (interstitialCheckedCount >= 5) {
            interstitialCheckedCount = 0;
        }
        int interstitialShownCount = sharedPreferences.getInt(INTERSTITIAL_SHOWN_COUNT, 0);
        long currentTimeInMillis = System.currentTimeMillis();
        // With no stored time the default equals now, so the equality test below treats a
        // first-ever call as eligible.
        long interstitialShownTime = sharedPreferences.getLong(LAST_INTERSTITIAL_SHOWN_TIME, currentTimeInMillis);

        // The interval is 2 minutes, or 120,000 ms. If the count is 0 but two minutes have not
        // passed, the else branch still stores 1, so that cycle yields no show.
        if ((interstitialShownTime == currentTimeInMillis || (interstitialShownTime + (1000 * 60 * 2) < currentTimeInMillis)) && interstitialCheckedCount == 0) {
            canShowInterstitial = true;
            interstitialShownTime = currentTimeInMillis;
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putLong(LAST_INTERSTITIAL_SHOWN_TIME, interstitialShownTime);
            interstitialShownCount++;
            editor.putInt(INTERSTITIAL_SHOWN_COUNT, interstitialShownCount);
            interstitialCheckedCount += 1;
            editor.putInt(INTERSTITIAL_CHECKED_COUNT, interstitialCheckedCount);
            editor.commit();
        } else {
            canShowInterstitial = false;
            interstitialCheckedCount += 1;
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt(INTERSTITIAL_CHECKED_COUNT, interstitialCheckedCount);
            editor.commit();
        }
        return canShowInterstitial;
    }

    /**
     * Asks PackageManager whether this package holds the permission. It returns true only on
     * PERMISSION_GRANTED.
     */
    public static boolean checkPermission(Context mContext, String permission) {
        PackageManager pm = mContext.getPackageManager();
        if (pm.checkPermission(permission, mContext.getPackageName()) == pm.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }

    public static String convertDateFromLongToCompleteString(Context context, long dateMilis, boolean withTime) {
        // Zero, negative and unset timestamps all render as an empty string.
        if (dateMilis < 1) {
            return "";
        }
        Date date = new Date(dateMilis);
        Locale locale = context.getResources().getConfiguration().locale;
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        DateFormat dateFormat;
        // Times that are today, or any time when withTime is set, show only the time of day with
        // AM/PM in the context's locale. Other values show only the date as day/month/two-digit
        // year.
        if (withTime || DateUtils.isToday(dateMilis)) {
            dateFormat = new SimpleDateFormat("hh:mm a", locale);
            return dateFormat.format(date);
        } else {
            dateFormat = new SimpleDateFormat("dd/MM/yy", locale);
        }
        return dateFormat.format(dateMilis);
    }

    /**
     * Controls whether the isDebug-gated log lines in this class are written.
     */
    public static void debugStatus(boolean status) {
        isDebugEnabled = status;
        if (isDebugEnabled) {
            Log.i(TAG, "APertain Log Enabled");
        }
    }

    /**
     * Returns the SHA-1 digest of the UTF-8 bytes as 40 lowercase hex characters, or "" if the
     * algorithm or encoding is unavailable. The caller must pass a non-null string.
     */
    public static String encryptString(String string) {
        try {
            MessageDigest crypt = MessageDigest.getInstance("SHA-1");
            crypt.reset();
            crypt.update(string.getBytes("UTF-8"));
            return byteToHex(crypt.digest());
        } catch (final NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (final UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * Joins email and package name with a colon, in that order, and returns DigestUtil's SHA-512
     * result. It returns "" if digesting throws.
     */
    public static String generateAppUniqueID(String packageName, String emailAddress) {
        String strAppUniqueID = "";
        String plainGUID = emailAddress + ":" + packageName;
        DigestUtil digestUtil = new DigestUtil();
        try {
            strAppUniqueID = digestUtil.sha512Digest(plainGUID);
        } catch (Exception e) {
            Log.e(TAG, "Exception while generating app unique id :: " + e.getMessage(), e);
        }
        return strAppUniqueID;
    }

    /**
     * The context must be an Activity with a framework action bar. A height of 0, for example
     * before layout, falls back to the theme's actionBarSize converted to pixels.
     */
    public static int getActionBarHeight(Context context) {
        int actionBarHeight = ((Activity) context).getActionBar().getHeight();
        if (actionBarHeight != 0) {
            return actionBarHeight;
        }
        final TypedValue value = new TypedValue();
        if (android.os.Build.VERSION.SDK_INT >= 11) {
            if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize, value, true)) {
                actionBarHeight = TypedValue.complexToDimensionPixelSize(
                        value.data, context.getResources().getDisplayMetrics());
            }
        } else {
            if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize, value, true)) {
                actionBarHeight = TypedValue.complexToDimensionPixelSize(
                        value.data, context.getResources().getDisplayMetrics());
            }
        }
        return actionBarHeight;
    }

    /**
     * Returns the first device account name that looks like an email address, otherwise a fixed
     * placeholder address. The result is cached, so a placeholder stays for the whole process.
     */
    public static String getAllAccountNames(Context context) {

        if (userEmail == null || userEmail.length() <= 0) {
            AccountManager accountManager = AccountManager.get(context);
            Activity mActivity = null;
            if (context instanceof Activity)
                mActivity = (Activity) context;
            Pattern emailPattern = Patterns.EMAIL_ADDRESS;
            // Only an Activity can show the permission prompt. The grant arrives later through the
            // Activity, so the second check in this same call normally still sees the earlier
            // state.
            if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.GET_ACCOUNTS) != PackageManager.PERMISSION_GRANTED) {
                if (mActivity != null) {
                    ActivityCompat.requestPermissions(mActivity, new String[]{android.Manifest.permission.GET_ACCOUNTS}, 0);
                }
            }
            Account[] accounts = null;
            if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.GET_ACCOUNTS) == PackageManager.PERMISSION_GRANTED) {
                accounts = accountManager.getAccounts();
            }
            String[] email_numbers = null;
            if (accounts != null) {
                email_numbers = new String[accounts.length];
                int emailCount = 0;
                // Matching names are packed from index 0 and unmatched slots stay null. Slot 0
                // therefore holds the first matching account whenever there is one.
                for (int i = 0; i < email_numbers.length; i++) {
                    if (accounts[i].name != null && emailPattern.matcher(accounts[i].name).matches())
                        email_numbers[emailCount++] = accounts[i].name;
                }
            }

            // A null first slot means no account matched, and so does a missing permission or a
            // device with no accounts.
            if (email_numbers == null || email_numbers.length <= 0 || email_numbers[0] == null) {
                email_numbers = new String[]{"user@anonymous.com"};
            }
            userEmail = email_numbers[0];
        }
        return userEmail;
    }

    /**
     * Returns null if the package is not installed or the lookup throws.
     */
    public static Drawable getAppIcon(Context context, String packageName) {
        Drawable appIcon = null;
        try {
            PackageManager pm = context.getPackageManager();
            appIcon = pm.getApplicationIcon(packageName);
        }catch (PackageManager.NameNotFoundException e){
            Log.e(TAG, "Name not found Exception while getting App Icon :: " + e.getMessage(),e);
        }catch (final Exception exception){
            Log.e(TAG, "Exception while getting App Icon :: " + exception.getMessage(),exception);
        }
        return appIcon;
    }

    /**
     * Reads the app id from manifest meta-data and stores it in the public field. The
     * NullPointerException catch covers an app with no meta-data bundle, in which case the
     * previous field value is returned.
     */
    public static String getAppUniqueID(Context context) {
        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            appUniqueID = ai.metaData.getString("com.bradenor.apertain.APP_UNIQUE_ID");
            if (isDebug()) {
                Log.d(TAG, "App Unique ID from Manifest :: " + appUniqueID);
            }

        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "Failed to load meta-data, NameNotFound: " + e.getMessage(), e);
        } catch (NullPointerException e) {
            Log.e(TAG, "Failed to load meta-data, NullPointer: " + e.getMessage(), e);
        }
        return appUniqueID;
    }

    /**
     * Maps the active network to this class's codes. No active network, or a type other than wifi
     * or mobile, gives TYPE_NOT_CONNECTED.
     */
    private static int getConnectivityStatus(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (activeNetwork != null) {
            if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
                return TYPE_WIFI;
            }

            if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
                return TYPE_MOBILE;
            }
        }
        return TYPE_NOT_CONNECTED;
    }

    /**
     * Turns the connectivity code into literal text built here. The public label fields are not
     * used.
     */
    public static String getConnectivityStatusString(Context context) {
        int conn = ApertainUtil.getConnectivityStatus(context);
        String status = null;
        if (conn == ApertainUtil.TYPE_WIFI) {
            status = "Wifi enabled";
        } else if (conn == ApertainUtil.TYPE_MOBILE) {
            status = "Mobile data enabled";
        } else if (conn == ApertainUtil.TYPE_NOT_CONNECTED) {
            status = "Not connected to Internet";
        }
        return status;
    }

    public static long getCurrentTimeMillis()
    {
        return Calendar.getInstance().getTimeInMillis();
    }

    /**
     * Reads the preference "Name" and title-cases it word by word.
     */
    public static String getCurrentUserNickName(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        String currentUserNickName = sharedPreferences.getString("Name", "");
        return toTitleCase(currentUserNickName);
    }

    /**
     * Returns "Today" when the year, month and day match the current date in the default zone.
     * Otherwise it formats the date as a short month name, day and four-digit year in cal's own
     * time zone.
     */
    public static String getDate(Calendar cal) {

        String dateString = "";

        Date date = cal.getTime();

        Calendar tempCal = Calendar.getInstance(TimeZone.getDefault());
        Date today = tempCal.getTime();

        if (today.getYear() == date.getYear() && today.getMonth() == date.getMonth()
                && today.getDate() == date.getDate()) {
            dateString = "Today";

        } else {
            SimpleDateFormat timeLayout = new SimpleDateFormat("MMM dd, yyyy");
            timeLayout.setTimeZone(cal.getTimeZone());
            dateString += timeLayout.format(date);
        }

        return dateString;
    }

    /**
     * Builds a sortable yyyyMMdd string with zero-padded month and day. Calendar.MONTH starts at
     * 0, hence the +1, so day 5 of month index 2 ends in "0305".
     */
    public static String getDateString(Calendar date) {
        int day = date.get(Calendar.DATE);
        int month = date.get(Calendar.MONTH) + 1;
        int year = date.get(Calendar.YEAR);

        String dayString = day < 10 ? "0" + day : "" + day;
        String monthString = month < 10 ? "0" + month : "" + month;
        String yearString = "" + year;

        String dateString = "" + date.get(Calendar.DATE) + (date.get(Calendar.MONTH) + 1) + date.get(Calendar.YEAR);

        return yearString + monthString + dayString;
    }

    /**
     * Uses ANDROID_ID when available, otherwise a random UUID. Either value is cached only in the
     * static field, so a random one lasts just for this process.
     */
    public static String getDeviceUniqueID(final Context context) {
        if (deviceId == null || deviceId.length() <= 0) {
            final String androidId = Secure.getString(context.getContentResolver(), Secure.ANDROID_ID);
            if (androidId == null || androidId.length() <= 0) {
                deviceId = UUID.randomUUID().toString();
            } else {
                deviceId = androidId;
            }
        }

        return deviceId;
    }

    public static String getDeviceUniqueIDFromDeviceInfo(final Context context) {
        DeviceInfo deviceInfo = new DeviceInfo(context);
        return deviceInfo.getDeviceUniqueID();
    }

    /**
     * SHA-1 hex of the cached package name, device id or account email, computed through
     * encryptString.
     */
    public static String getEncrypetedPackageName(final Context context) {
        return encryptString(GetPackageName(context));
    }

    public static String getEncryptedDeviceUniqueID(final Context context) {
        return encryptString(getDeviceUniqueID(context));
    }

    public static String getEncryptedUserEmail(final Context context) {
        return encryptString(getAllAccountNames(context));
    }

    /**
     * The array must have at least one element, because index 0 seeds the maximum before the loop
     * compares the rest.
     */
    public static int getMaxValue(int[] numbers) {
        int maxValue = numbers[0];
        for (int i = 1; i < numbers.length; i++) {

            if (numbers[i] > maxValue) {
                maxValue = numbers[i];
            }
        }
        return maxValue;
    }

    /**
     * Returns a value in the inclusive range aStart to aEnd. For example, 1 and 6 give range 6,
     * nextDouble in [0,1) scales to 0 to 5, and adding 1 gives 1 to 6. The long arithmetic keeps
     * the range from overflowing int at the extremes. If aStart is not below aEnd, it returns
     * aStart.
     */
    public static int getRandomInteger(int aStart, int aEnd) {
        Random aRandom = new Random();
        int rand = aStart;
        if (aStart < aEnd) {
            long range = (long) aEnd - (long) aStart + 1;
            long fraction = (long) (range * aRandom.nextDouble());
            rand = (int) (fraction + aStart);
        } else {
            rand = aStart;
        }

        return rand;
    }

    /**
     * Expects day digits, then month digits, then the year, at least 8 characters in all. For
     * example, "0503" followed by a year gives "05 MARCH" and that year. A non-numeric month
     * throws NumberFormatException, and a month outside 1 to 12 yields "Invalid month".
     */
    public static String getReadableDateFormatFromString(final String strLongDate) {
        int length = strLongDate.length();
        String strDateString = "";

        if (length < 8)
            return strDateString;

        String strDate = strLongDate.substring(0, 2);
        String strMonth = strLongDate.substring(2, 4);

        String strMonthText = getMonthString(Integer.parseInt(strMonth));

        String strYear = strLongDate.substring(4, length);

        strDateString = strDate + " " + strMonthText + " " + strYear;
        return strDateString;
    }

    /**
     * Returns a Configuration orientation constant, such as portrait or landscape.
     */
    public static int getScreenOrientation(Context context) {
        return context.getResources().getConfiguration().orientation;
    }

    /**
     * Looks up the platform's status bar dimension resource by name and returns 0 when it does not
     * exist.
     */
    public static int getStatusBarHeight(Context context) {
        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Returns only the first line of the kernel memory report, which is normally the total-memory
     * entry in kB, as raw text. It returns null if the file cannot be read.
     */
    public static String getTotalRAM() {
        RandomAccessFile reader = null;
        String load = null;
        try {
            reader = new RandomAccessFile("/proc/meminfo", "r");
            load = reader.readLine();
        } catch (final IOException ex) {
            Log.e(TAG, "IOException while reading memory info :: " + ex.getMessage(), ex);
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (final IOException e) {
                    Log.e(TAG, "IOException while reading memory info :: " + e.getMessage(), e);
                }
            }
        }
        return load;
    }

    /**
     * Reads the signature from manifest meta-data in the same way getAppUniqueID reads the app id,
     * including returning the previous value on failure.
     */
    public static String getUserAppSignature(Context context) {
        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            userAppSignature = ai.metaData.getString("com.bradenor.apertain.USER_APP_SIGNATURE");
            if (isDebug()) {
                Log.d(TAG, "User App Signature from Manifest :: " + userAppSignature);
            }

        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "Failed to load meta-data, NameNotFound: " + e.getMessage(), e);
        } catch (NullPointerException e) {
            Log.e(TAG, "Failed to load meta-data, NullPointer: " + e.getMessage(), e);
        }
        return userAppSignature;
    }

    /**
     * Opens the URL with ACTION_VIEW. No new-task flag is added, so the context should be an
     * Activity.
     */
    public static void goToUrl(String url, Context context) {
        Uri uriUrl = Uri.parse(url);
        Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uriUrl);
        context.startActivity(launchBrowser);
    }

    /**
     * Looks up whether a rating is recorded for the current version code, using the cached code
     * from GetAppVersionCode.
     */
    public static boolean isAppRatedForCurrentVersion(Context context) {
        int versionCode = ApertainUtil.GetAppVersionCode(context);
        ApertainDB apertainDB = new ApertainDB(context);
        boolean isAppRated = apertainDB.isAppRatingDone(versionCode);
        apertainDB.close();
        return isAppRated;
    }

    public static boolean isDebug() {
        return isDebugEnabled;
    }

    public static boolean isOnline(Context context) {
        // The application context is used for the system service lookup, whatever kind of context
        // the caller passed.
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return (networkInfo != null && networkInfo.isConnected() && networkInfo.isAvailable());
    }

    public static boolean isValidEmail(CharSequence target) {
        if (target == null) {
            return false;
        } else {
            return android.util.Patterns.EMAIL_ADDRESS.matcher(target).matches();
        }
    }

    /**
     * Flattens line breaks to spaces and shortens the text to 30 characters plus "...". For
     * example, a 40-character text becomes 33 characters. On any exception it logs and returns the
     * input as it was.
     */
    public static String multiLineToSingleLine(final String toModify) {
        String singleLine = toModify;
        try {
            // CRLF is replaced first so that each pair becomes one space. Replacing LF first would
            // leave a stray CR before the space.
            singleLine = toModify.replace("\r\n", " ");
            singleLine = singleLine.replace("\n", " ");
            if (singleLine.length() > 30)
                singleLine = singleLine.substring(0, 30) + "...";
        } catch (final Exception exception) {
            Log.e(TAG, "Exception while removing new Line :: " + exception.getMessage(), exception);
        }

        return singleLine;
    }

    /**
     * Restores stored protocol, host and port, keeping the current values when nothing is stored,
     * then rebuilds all URLs. Endpoints reflect saved settings only after this or a Change method
     * has run.
     */
    public static void refreshIpToConnect(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        IP_TO_CONNECT = sharedPreferences.getString("IP_TO_CONNECT", IP_TO_CONNECT);
        PROTOCOL_TO_CONNECT = sharedPreferences.getString("PROTOCOL_TO_CONNECT", PROTOCOL_TO_CONNECT);
        PORT_TO_CONNECT = sharedPreferences.getString("PORT_TO_CONNECT", PORT_TO_CONNECT);
        buildServerURLs();
    }

    /**
     * Builds a message timestamp pattern from the parts that differ from now. The pieces are
     * joined as "yyyy, MM, dd, E, " followed by the time, and it always ends with "hh:mm a".
     */
    public static String renderDateForMessage(Calendar cal) {

        Date date = cal.getTime();

        boolean renderYear = false, renderMonth = false, renderDay = false, renderDOW = false;

        Calendar tempCal = Calendar.getInstance(TimeZone.getDefault());
        Date today = tempCal.getTime();


        if (today.after(date)) {
            long diffTime = tempCal.getTimeInMillis() - cal.getTimeInMillis();

            // Messages older than one day show the day of the month. If they are also within 7
            // days (604,800,000 ms) and fall on an earlier weekday index, the weekday name
            // replaces the day number. Messages under a day old show only the time.
            if (diffTime > (1000 * 60 * 60 * 24)) {
                renderDay = true;
                if (diffTime <= (1000 * 60 * 60 * 24 * 7) && today.getDay() > date.getDay()) {
                    renderDOW = true;
                    renderDay = false;
                }
            }

            if (today.getMonth() != date.getMonth()) {
                renderMonth = true;
            }
            if (today.getYear() != date.getYear()) {
                renderYear = true;
            }

        } else {
            // Timestamps that are now or in the future show the weekday name and the time.
            renderDOW = true;

        }

        String dateFormat = "";

        if (renderYear) {
            dateFormat += "yyyy, ";
        }
        if (renderMonth) {
            dateFormat += "MM, ";
        }
        if (renderDay) {
            dateFormat += "dd, ";
        }
        if (renderDOW) {
            dateFormat += "E, ";
        }
        dateFormat += "hh:mm a";


        SimpleDateFormat timeLayout = new SimpleDateFormat(dateFormat);
        timeLayout.setTimeZone(cal.getTimeZone());
        String timeString = "";
        timeString += timeLayout.format(date);

        return timeString;

    }

    public static void setTestMode(boolean testMode) {
        isTestMode = testMode;
    }

    /**
     * Splits on single spaces, uppercases the first character of each piece, and rejoins the
     * pieces with single spaces, trimming the trailing one.
     */
    public static String toTitleCase(String strTitle) {
        String[] words = strTitle.split(" ");
        final StringBuffer sb = new StringBuffer();
        for (int i = 0; i < words.length; i++) {
            sb.append(Character.toUpperCase(words[i].charAt(0))).append(words[i].substring(1)).append(" ");
        }

        return sb.toString().trim();
    }

    /**
     * Keeps at most 30 characters, adding "..." only when it cuts the text.
     */
    public static String trimStringLength(final String toModify) {
        String stringToreturn = toModify;
        if (toModify.length() > 30)
            stringToreturn = toModify.substring(0, 30) + "...";

        return stringToreturn;
    }

    public static long getDayInMilliSeconds(int days) {
        // Casting to long before multiplying avoids int overflow. For example, 25 days is
        // 2,160,000,000 ms, which is above the int maximum.
        return (long) days*24*60*60*1000;
    }

    /**
     * Maps 1 to 12 onto uppercase English month names. Any other value gives "Invalid month".
     */
    private static String getMonthString(int month) {
        String strMonthTxt = "Invalid month";
        switch (month) {
            case 1:
                strMonthTxt = "JANUARY";
                break;
            case 2:
                strMonthTxt = "FEBRUARY";
                break;
            case 3:
                strMonthTxt = "MARCH";
                break;
            case 4:
                strMonthTxt = "APRIL";
                break;
            case 5:
                strMonthTxt = "MAY";
                break;
            case 6:
                strMonthTxt = "JUNE";
                break;
            case 7:
                strMonthTxt = "JULY";
                break;
            case 8:
                strMonthTxt = "AUGUST";
                break;
            case 9:
                strMonthTxt = "SEPTEMBER";
                break;
            case 10:
                strMonthTxt = "OCTOBER";
                break;
            case 11:
                strMonthTxt = "NOVEMBER";
                break;
            case 12:
                strMonthTxt = "DECEMBER";
                break;
            default:
                strMonthTxt = "Invalid month";
                break;
        }

        return strMonthTxt;
    }
}
