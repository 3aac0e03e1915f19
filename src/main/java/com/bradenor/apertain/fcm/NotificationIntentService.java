/*
 * Decides which push notifications to schedule each time the service is started, and turns each
 * one into a wake-up alarm that starts SendNotificationService with the message in its extras.
 * onHandleIntent reads flags and message text from the default SharedPreferences and campaign rows
 * from ApertainDB. It sends a campaign message to the daily, weekly or listed-days helper by its
 * drip type, and a new push to newPushOnIntelligent when its schedule type is neither 0 nor 1. The
 * sharedPreferences and editor fields are assigned only at the start of onHandleIntent, so the
 * helpers rely on being called from it. Boolean preference flags record which pushes were
 * scheduled.
 */
package com.bradenor.apertain.fcm;

import android.app.AlarmManager;
import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v4.content.WakefulBroadcastReceiver;
import android.text.TextUtils;
import android.util.Log;

import com.bradenor.apertain.db.ApertainDB;
import com.bradenor.apertain.util.ApertainUtil;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

/**
 * An IntentService stops itself once its queue is empty, so each start command runs onHandleIntent
 * once, and the preference fields below are assigned again on every run.
 */
public class NotificationIntentService  extends IntentService {

    private NotificationManager mNotificationManager;
    public static final int NOTIFICATION_ID = 1;
    private static String TAG= "NotificationService";
    /**
     * Holds the service itself; it is read only inside onHandleIntent and its helpers, which run
     * after the service is attached as a Context.
     */
    private Context context = this;
    /**
     * Both alarm fields are overwritten by each setNotificationAlarm call, so after a run they
     * hold only the last alarm that was set.
     */
    private AlarmManager alarmManager;
    private PendingIntent alarmIntent;
    /**
     * Null until onHandleIntent assigns it, together with sharedPreferences. Every method here
     * that writes a flag uses it, so calling one of them before onHandleIntent throws a
     * NullPointerException.
     */
    private SharedPreferences.Editor editor = null;
    private SharedPreferences sharedPreferences = null;

    /**
     * The system creates the service through this public no-argument constructor; the string names
     * the worker thread.
     */
    public NotificationIntentService() {
        super("NotificationIntentService");
    }
    /**
     * Schedules a new push at intelligent time. count is the NEW_PUSH_MESSAGE_REPORT row count
     * passed by onHandleIntent. Above 0, the alarm is set one hour from now. At 0, it is set for
     * the current minute, and the campaign ids and order number go out as 0. In both branches the
     * onboardMessagePushedTime extra carries the current time.
     */
    public void newPushOnIntelligent(int count,String pushMessageTitle,String pushMessageDesc,int onboardTextId,int customerOnboardId,long downloadTime,String uniqueIDValue,int pushOrderNOVal)
    {
        if(count>0)
        {
            ApertainDB db=  new ApertainDB(this);
            CustomerOnboardReportInfo customerOnboardReportInfo= new CustomerOnboardReportInfo();
            customerOnboardReportInfo=   db.getNewPushReport();
            long lastpushreacted=   customerOnboardReportInfo.getPushReactedTime();
            Log.d(TAG," reacted Time in milli seconds"+lastpushreacted );

            Calendar calendar = Calendar.getInstance();
            long currentTimeInMilliSeconds= System.currentTimeMillis();
            calendar.setTimeInMillis(currentTimeInMilliSeconds);
            int newPushHourImmediate = 0;
            int newPushMinuteImmediate= 0;
            newPushHourImmediate =  calendar.get(Calendar.HOUR_OF_DAY);
            newPushMinuteImmediate  = calendar.get(Calendar.MINUTE);
            // One hour ahead. Calendar is lenient by default, so at 14:35 the alarm lands at 15:35
            // today, while at 23:10 the hour 24 set in setNotificationAlarm rolls over to 00:10
            // the next day.
            newPushHourImmediate = newPushHourImmediate+ 1;
            // This is the current time, not the trigger time; it only fills the pushed-time extra.
            long pushTimeInMilli = calendar.getTimeInMillis();
            boolean immediatePushEnabledv = false;
            // The flag is committed as false and then read back, so the value read is that false.
            // The check below passes on each call, and the alarm is set every time this branch
            // runs.
            editor.putBoolean("intelligentPushEnabled", false);
            editor.commit();
            immediatePushEnabledv = sharedPreferences.getBoolean("intelligentPushEnabled",false);
            Log.d(TAG," immediatePushEnabledv before in intelligent Else"+immediatePushEnabledv);


            if(!immediatePushEnabledv){
                setNotificationAlarm(NotificationIntentService.this,newPushHourImmediate,newPushMinuteImmediate,pushMessageTitle,pushMessageDesc,onboardTextId, customerOnboardId, pushTimeInMilli, uniqueIDValue, pushOrderNOVal);


                boolean immediatePushEnabled = true;
                editor.putBoolean("intelligentPushEnabled",immediatePushEnabled);
                editor.commit();
            }

            db.close();


        }
        else{
            Log.d(TAG,"control in  intelligent else ");
            // Current hour and minute. setNotificationAlarm keeps the seconds of its own call, so
            // the trigger is now or a moment earlier, and AlarmManager fires a trigger in the past
            // right away.
            Calendar calendar = Calendar.getInstance();
            int newPushHourImmediate = 0;
            int newPushMinuteImmediate= 0;
            newPushHourImmediate =  calendar.get(Calendar.HOUR_OF_DAY);
           newPushMinuteImmediate  = calendar.get(Calendar.MINUTE);
            Log.d(TAG, " newPushHourImmediate in intelligent else "+newPushHourImmediate);
            Log.d(TAG,"newPushMinuteImmediate in intelligent else"+newPushMinuteImmediate);
            long pushTimeInMilli = calendar.getTimeInMillis();

            boolean immediatePushEnabledv = false;
            // This branch uses its own key, reset and read the same way as in the branch above, so
            // it also sets its alarm on each call.
            editor.putBoolean("immediateIntelligentPushEnabled", false);
            editor.commit();
            immediatePushEnabledv = sharedPreferences.getBoolean("immediateIntelligentPushEnabled",false);
            Log.d(TAG," immediatePushEnabledv before in intelligent Else"+immediatePushEnabledv);


            if(!immediatePushEnabledv){
                setNotificationAlarm(NotificationIntentService.this,newPushHourImmediate,newPushMinuteImmediate,pushMessageTitle,pushMessageDesc,0, 0, pushTimeInMilli, uniqueIDValue, 0);


                boolean immediatePushEnabled = true;
                editor.putBoolean("immediateIntelligentPushEnabled",immediatePushEnabled);
                editor.commit();
            }

        }

    }
    /**
     * IntentService runs this on a worker thread, one intent at a time. Steps run in this order:
     * screen-on welcome report, pending new push, one-time welcome message, then the onboard drip
     * campaign. Each step ends in setNotificationAlarm, which keeps one alarm per push.
     */
    @Override
    protected void onHandleIntent(Intent intent) {

        boolean screenOnStatus=false;
        boolean newPushNotifiyEnabledValue=false;
        int newPushHour=0, newPushMinute=0;
        // These two fields must be assigned before any helper below runs, because the helpers
        // write their flags through editor.
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        editor = sharedPreferences.edit();
        String welcomePushmsgTitleVal="", welcomePushmsgDesc="";
        long welcomePushTimeInMilli=0;
        long onboardDownloadTime=0;
        String newPushMessageTitle="",newPushMessageDesc="";
        String newPushAptPushUniqueIDValue="";
        int welcomePushConfigIDValue=0;

        int pushOnBoradMsgDripValue=0;
        int pushOnboardMsgScheduleValue=0;
        int pushDayOrderValue=0;
        int onboardTextIdValue=0;
        int customerOnboardIDValue=0;
        String schedureTimeStringval="";
        long sessionTimeDiffrence=0;
        long deviceInstallTime=0;
        int daysFromDeviceOn=0;
        final TimeUnit timeUnit = TimeUnit.MILLISECONDS;
        int dormantStausValue=0;
        int dormantDaysFromDB=0;
        int totalSessionCount=0;
        ApertainDB db = null;

        try{


            // The database is opened inside the try so that the finally block closes it, even when
            // a later query or parse throws.
            db =   new ApertainDB(this);
            NotificationInfo notificationInfo = new NotificationInfo();
            CustomerOnboardInfo customerOnboardInfo  = new CustomerOnboardInfo();
            sessionTimeDiffrence=   db.getLastSessionTimeDifference();
            deviceInstallTime= db.getAppInstallTime();

            // Whole days since install, truncated. An install 3 days 20 hours ago gives 3. The
            // drip step compares this with the campaign's dormant days.
            long  mTimeDifferInDateMilliSeconds = Calendar.getInstance().getTimeInMillis() - deviceInstallTime;
            daysFromDeviceOn  = (int) timeUnit.toDays(mTimeDifferInDateMilliSeconds);

            int crashDaysFromDeviceOn = (int) timeUnit.toDays(sessionTimeDiffrence);

            // With zero sessions, the drip step runs as soon as the campaign has a schedule time.
            totalSessionCount = db.getTotalSessionCount();

            newPushNotifiyEnabledValue = sharedPreferences.getBoolean("newPushNotifiyEnabled",false);

            screenOnStatus = sharedPreferences.getBoolean("screenOnStatus",false);
            String applicationName = getApplicationContext().getPackageName();
            // This method does not clear screenOnStatus, so every run while it is true schedules
            // the welcome report push again. Because the unique id is the same, the new alarm
            // replaces the earlier one instead of adding another.
            if(screenOnStatus==true){

                WelcomeReportInfo welcomeReportInfo= new WelcomeReportInfo();
                welcomeReportInfo = db.getWelcomePushReport();
                String welcomePushTitle = welcomeReportInfo.getWelcomePushTitleValue();
                String welcomePushMessage = welcomeReportInfo.getWelcomePushMessage();
                int welcomePushConfig = welcomeReportInfo.getWelcomeConfigId();
                String pushUniqueID = welcomeReportInfo.getAptUniqueID();
                int newPushHourImmediate = 0;
                int newPushMinuteImmediate= 0;
                Calendar calendar = Calendar.getInstance();
                newPushHourImmediate =  calendar.get(Calendar.HOUR_OF_DAY);
                newPushMinuteImmediate  = calendar.get(Calendar.MINUTE);

                long pushTimeInMilliSecondsWelcome = calendar.getTimeInMillis();
                setNotificationAlarm(NotificationIntentService.this,newPushHourImmediate,newPushMinuteImmediate,welcomePushTitle,welcomePushMessage,welcomePushConfig,0, pushTimeInMilliSecondsWelcome,pushUniqueID,0);

            }


            // The flag is cleared once the push is scheduled, whatever the schedule type.
            if(newPushNotifiyEnabledValue)
            {

                String newPushTitleVal=sharedPreferences.getString("newPushMessageTitle","");
                String newPushDescVal = sharedPreferences.getString("newPushmessageDesc","");
                newPushHour = sharedPreferences.getInt("newPushMsgHourToPush",0);
                newPushMinute = sharedPreferences.getInt("newPushMsgMinuteToPush",0);
                String aptpushUniqueid = sharedPreferences.getString("newPushAptPushUniqueIDValue","");
                int newPushTimerscheduletype = sharedPreferences.getInt("newPushScheduleType",0);
                // Type 1 means today at the stored hour and minute. If that time has already
                // passed, AlarmManager fires at once rather than waiting for the next day; for
                // example, 08:00 read at 10:00 fires immediately.
                if( newPushTimerscheduletype ==1)
                {
                    Log.d(TAG,"device on Time called");
                    Calendar currentTime = Calendar.getInstance();
                    currentTime.set(Calendar.HOUR_OF_DAY,newPushHour);
                    currentTime.set(Calendar.MINUTE,newPushMinute);
                    long pushTimeInMilliSecondsNew = currentTime.getTimeInMillis();

                    setNotificationAlarm(NotificationIntentService.this,newPushHour,newPushMinute,newPushTitleVal,newPushDescVal,0, 0, pushTimeInMilliSecondsNew,aptpushUniqueid,0);

                    editor.putBoolean("newPushNotifiyEnabled", false);
                    editor.commit();
                }
                else if(newPushTimerscheduletype ==0)
                {
                    int newPushHourImmediate = 0;
                    int newPushMinuteImmediate= 0;
                    Calendar calendar = Calendar.getInstance();
                    newPushHourImmediate =  calendar.get(Calendar.HOUR_OF_DAY);
                    newPushMinuteImmediate  = calendar.get(Calendar.MINUTE);
                    newPushHour = newPushHourImmediate;
                    newPushMinute = newPushMinuteImmediate;
                    long pushTimeInMilli = calendar.getTimeInMillis();


                    boolean immediatePushEnabledv = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("immediatePushEnabled",false);

                    setNotificationAlarm(NotificationIntentService.this,newPushHour,newPushMinute,newPushTitleVal,newPushDescVal,0, 0, pushTimeInMilli,aptpushUniqueid,0);


                    editor.putBoolean("newPushNotifiyEnabled", false);
                    editor.commit();
                }
                else
                {
                    int IntelligentCount= db.getsCount("NEW_PUSH_MESSAGE_REPORT");
                    Log.d(TAG," intelligent New Push called");
                    if(newPushNotifiyEnabledValue)
                    {
                        newPushOnIntelligent(IntelligentCount,newPushTitleVal,newPushDescVal,0,0,0,aptpushUniqueid,0);
                        editor.putBoolean("newPushNotifiyEnabled", false);
                        editor.commit();

                    }
                }




            }


            Log.d(TAG, "customerOnboardID value "+customerOnboardIDValue);

            boolean apertainWelcomeMessagePushEnabled = sharedPreferences.getBoolean("apertainWelcomePushEnabled",false);

            // One-time welcome message, once WelcomeMessageAsyncTask has stored it: the flag is set
            // true right after scheduling, so later runs skip this block.
            if(!apertainWelcomeMessagePushEnabled && sharedPreferences.contains("welcomeMessageTitle"))
            {
                SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);

                welcomePushmsgTitleVal = defaultSharedPreferences.getString("welcomeMessageTitle","");
                welcomePushmsgDesc = defaultSharedPreferences.getString("welcomeMessageContent","");
                newPushHour = defaultSharedPreferences.getInt("hour",0);
                newPushMinute = defaultSharedPreferences.getInt("minute",0);
                String aptPushUniqueID = defaultSharedPreferences.getString("aptPushUniqueIDValue","");
                // The stored milliseconds only fill the pushed-time extra. The trigger is today at
                // the stored hour and minute.
                welcomePushTimeInMilli = defaultSharedPreferences.getLong("welcomeMessagePushTimeInMillis",0);
                welcomePushConfigIDValue = defaultSharedPreferences.getInt("welcomePushConfigIDValue",0);


                Log.d(TAG,"welcome Title "+welcomePushmsgTitleVal);
                Log.d(TAG," welcome Push Description "+welcomePushmsgDesc);
                setNotificationAlarm(this, newPushHour, newPushMinute,welcomePushmsgTitleVal,welcomePushmsgDesc, welcomePushConfigIDValue, 0,welcomePushTimeInMilli,aptPushUniqueID,0);
                editor.putBoolean("apertainWelcomePushEnabled", true);
                editor.commit();

            }

            /* get customer Onboard id to push*/
            customerOnboardIDValue=db.getCustomerOnboardIdTopush();
            // The database picks the campaign to push. Its schedule time, dormant fields and drip
            // settings decide everything that follows in this method.
            customerOnboardInfo = db.getDripCampainSchedulePushTime(customerOnboardIDValue);

             dormantStausValue = customerOnboardInfo.getDormantUserStatus();
            Log.d(TAG,"dormantStatusValue "+dormantStausValue);

            dormantDaysFromDB = customerOnboardInfo.getDormantDays();
            boolean dormnatDaysFromSharedValue = false;

            schedureTimeStringval= customerOnboardInfo.getScheduleTime();
            // This check guards the Integer.parseInt calls below, which would throw on a missing
            // time.
            boolean isScheduleTimeEmpty = TextUtils.isEmpty(schedureTimeStringval);
            // With a campaign's schedule time stored, the drip step runs when the user is dormant
            // and the days since install equal the stored dormant days, or when no session has
            // been recorded yet.
            if((!isScheduleTimeEmpty && dormantStausValue==ApertainUtil.DORMANT_STATUS && daysFromDeviceOn==dormantDaysFromDB))
            {
                dormnatDaysFromSharedValue= true;
            }
            if(!isScheduleTimeEmpty && totalSessionCount==0){
                dormnatDaysFromSharedValue= true;
            }


            if(dormnatDaysFromSharedValue){

                Log.d(TAG,"dormantDaysFromDB  "+dormantDaysFromDB);

                pushOnboardMsgScheduleValue= customerOnboardInfo.getScheduleType();
                pushOnBoradMsgDripValue=customerOnboardInfo.getDripType();
                pushDayOrderValue = 0;
                String pushDayOrderValue1="";
                // The campaign's push order type is the key for the message lookup below.
                int onboardDripPushSeriesOrder=customerOnboardInfo.getPushOrderType();
                // If the push message lookup throws, fields assigned before the failure keep their
                // new values and the rest keep their initial defaults; customerOnboardIDValue is
                // then set to 0, so nothing is scheduled.
                try{
                    NotificationInfo notificationInfo1=db.getPushMessageInfo(onboardDripPushSeriesOrder);
                    newPushMessageDesc=notificationInfo1.getPushMessageDesc();
                    newPushMessageTitle=  notificationInfo1.getPushMessageTitle();
                    onboardTextIdValue=notificationInfo1.getOnboardTextId();
                    customerOnboardIDValue=notificationInfo1.getCustomerOnboardId();
                    onboardDownloadTime=notificationInfo1.getDownLoadTime();
                    newPushAptPushUniqueIDValue=notificationInfo1.getApertainPushUniqueID();
                    pushDayOrderValue = notificationInfo1.getPushOrderNo();
                }
                catch (Exception onboardpusherror)
                {
                    Log.e(TAG," Exception in getting onboard Information"+onboardpusherror);
                    customerOnboardIDValue = 0;
                }

                // The report row count switches the helpers to intelligent timing. With rows,
                // daily and listed-day pushes go one hour from now, and weekly pushes wait until
                // exactly seven whole days after the last reacted push.
                int campaignDripReportCount = db.getsCount("CUSTOMER_ONBOARD_REPORT");
                int onboardTextCount = db.getsCount("CUSTOMER_ONBOARD_TEXT_INFO");
                final  String scheduleTime = schedureTimeStringval;
                // schedule time is stored as HHMM
                int pushOnBoardHour=   Integer.parseInt(scheduleTime)/100;
                int pushOnBoardMinute=Integer.parseInt(scheduleTime)%100;
                Calendar currentTime1 = Calendar.getInstance();
                currentTime1.set(Calendar.HOUR_OF_DAY,pushOnBoardHour);
                currentTime1.set(Calendar.MINUTE, pushOnBoardMinute);
                // Today's date at the campaign time. It travels only in the alarm's extras;
                // setNotificationAlarm recomputes the trigger from the hour and minute.
                long pushTimeOnboardMilli = currentTime1.getTimeInMillis();
                // The flag is committed as false and read back, so the condition below depends
                // only on customerOnboardIDValue. A value of 0, set when the message lookup
                // failed, skips scheduling.
                editor.putBoolean("intentEnable", false);
                editor.commit();
                boolean onboardIntentEnable = sharedPreferences.getBoolean("intentEnable",false);
                if(customerOnboardIDValue > 0 && !onboardIntentEnable)
                {

                    // For a given day order, pushDayOrder is a comma-separated list of day numbers
                    // such as "1,3,7". A blank list schedules nothing.
                    if(pushOnBoradMsgDripValue==ApertainUtil.ONBOARD_MESSAGE_DRIP_GIVEN_DAY_ORDER )
                    {
                        pushDayOrderValue1=customerOnboardInfo.getPushDayOrder();
                        if(!pushDayOrderValue1.equals(""))
                            pushOnboardMessageInCustomDays(pushOnboardMsgScheduleValue,pushDayOrderValue1,campaignDripReportCount,pushOnBoardHour,pushOnBoardMinute,newPushMessageTitle,newPushMessageDesc,onboardTextIdValue,customerOnboardIDValue, onboardDownloadTime,pushTimeOnboardMilli,newPushAptPushUniqueIDValue,pushDayOrderValue);

                    }
                    else if (pushOnBoradMsgDripValue==ApertainUtil.ONBOARD_MESSAGE_DRIP_WEEKLY)
                    {
                        pushOnboardMessageWeekly(pushOnboardMsgScheduleValue,campaignDripReportCount,pushOnBoardHour,pushOnBoardMinute, newPushMessageTitle,newPushMessageDesc,onboardTextIdValue,customerOnboardIDValue,pushTimeOnboardMilli,newPushAptPushUniqueIDValue,pushDayOrderValue);
                    }


                    else
                    {

                        pushOnboardMessageDaily(pushOnboardMsgScheduleValue,campaignDripReportCount,pushOnBoardHour,pushOnBoardMinute,newPushMessageTitle,newPushMessageDesc,onboardTextIdValue,customerOnboardIDValue,pushTimeOnboardMilli,newPushAptPushUniqueIDValue,pushDayOrderValue);
                    }
                    // The flag is set after any helper returns, even when that helper set no
                    // alarm, as with a weekly push on a day other than the seventh.
                    editor.putBoolean("intentEnable", true);
                    editor.commit();

                }

            }
        }
        catch (Exception e)
        {
            // Any exception from a query, a parse or a helper ends the run here, and every step
            // after the failing one is skipped.
            Log.e(TAG," Exception in getting onboard Information"+e);
        }
        finally
        {
            // db is still null if the ApertainDB constructor itself threw, hence the check.
            if(db != null)
                db.close();
        }
        // Releases the wake lock of the receiver or task that started this service.
        WakefulBroadcastReceiver.completeWakefulIntent(intent);

    }

    /**
     * Schedules the daily drip message. With the intelligent schedule type and report rows, the
     * alarm goes one hour from now, so a call at 09:20 gives 10:20. Otherwise it goes at the
     * campaign's hour and minute today and fires at once if that time has passed. The flag is
     * reset to false and read back first, so each call sets exactly one alarm.
     */
    public void pushOnboardMessageDaily(int onboardMessageScheduleType,int campaignDripReportCount, int pushOnboardesriesHour, int pushOnboardesriesMinute,String pushOnboardTitle,String pushOnboardMessagedesc,int onboardTextID,int onboardMessageID,long onboardMeesageDownloadTime,String aptPushUniqueID,int pushOrderNO)
    {
        boolean dailyPushEnabled = false;
        editor.putBoolean("dailyPushEnabled", false);
        editor.commit();
        dailyPushEnabled = sharedPreferences.getBoolean("dailyPushEnabled",false);
        Log.d(TAG,"dailyPushEnabledStatus in daily Push"+dailyPushEnabled);

        if(onboardMessageScheduleType== ApertainUtil.ONBOARD_MESSAGE_SCHEDULE_INTELLIGENT_TIME && campaignDripReportCount>0)
        {
            Log.d(TAG, " daily push on inteligenttime called");
            // The database is opened here only to read the last onboard report and is closed at
            // the end of this branch.
            ApertainDB db=  new ApertainDB(this);
            CustomerOnboardReportInfo customerOnboardReportInfo= new CustomerOnboardReportInfo();
            customerOnboardReportInfo=   db.getOnboardReport();
            long lastpushreacted=   customerOnboardReportInfo.getPushReactedTime();

            Calendar calendar = Calendar.getInstance();
            long currentTimeInMilliSeconds= System.currentTimeMillis();
            calendar.setTimeInMillis(currentTimeInMilliSeconds);


            int campaignDripPushHourImmediate = 0;
            int campaignDripMinuteImmediate= 0;
            campaignDripPushHourImmediate =  calendar.get(Calendar.HOUR_OF_DAY);
            campaignDripMinuteImmediate  = calendar.get(Calendar.MINUTE);
            campaignDripPushHourImmediate = campaignDripPushHourImmediate + 1;

            if(!dailyPushEnabled){
                setNotificationAlarm(this, campaignDripPushHourImmediate,campaignDripMinuteImmediate,pushOnboardTitle,pushOnboardMessagedesc,onboardTextID, onboardMessageID,onboardMeesageDownloadTime,aptPushUniqueID,pushOrderNO);
                editor.putBoolean("dailyPushEnabled", true);
                editor.commit();
            }

            db.close();
        }
        else
        {
            if(!dailyPushEnabled){
                setNotificationAlarm(this, pushOnboardesriesHour, pushOnboardesriesMinute,pushOnboardTitle, pushOnboardMessagedesc, onboardTextID,onboardMessageID,onboardMeesageDownloadTime,aptPushUniqueID,pushOrderNO);
                editor.putBoolean("dailyPushEnabled", true);
                editor.commit();
            }
        }
    }


    /**
     * Schedules the listed-days drip message when any listed day equals the whole days since the
     * message's download time. For example, the list "1,3,7" with a download 3 days 5 hours ago
     * matches 3. The first match sets isApertainPushEnableInCustomOnDevice to true, and this
     * method does not reset it. While it stays true the method schedules nothing, so a repeated
     * day such as "3,3" gives one alarm.
     */
    public void pushOnboardMessageInCustomDays(int onboardMessageScheduleType,String pushDayOrderValue,int campaignDripReportCount, int pushOnboardesriesHour, int pushOnboardesriesMinute,String pushOnboardTitle,String pushOnboardMessagedesc,int onboardTextID,int onboardMessageID,long onboardMeesageDownloadTime,long pushTimeMilliSeconds,String aptPushUniqueID,int pushOrderNO)
    {

        // Entries are trimmed before parsing, so "1, 3" works. An entry that is not an integer
        // throws a NumberFormatException out to onHandleIntent's catch.
        List<String> gpList = Arrays.asList(pushDayOrderValue.split(","));
        for(int i=0; i< gpList.size();i++) {

            int day = Integer.parseInt(gpList.get(i).trim());
            Calendar calendar = Calendar.getInstance();
            long now = calendar.getTimeInMillis();
            final TimeUnit timeUnit = TimeUnit.MILLISECONDS;
            long mTimeDifferInDateMilliSeconds = now - onboardMeesageDownloadTime;
            int daysFromDeviceOn  = (int) timeUnit.toDays(mTimeDifferInDateMilliSeconds);
            if(daysFromDeviceOn==day)
            {

                // Reassigns the shared field to the default preferences, the same store that
                // onHandleIntent opened.
                sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
                boolean isApertainPushEnableInCustomDays = sharedPreferences.getBoolean("isApertainPushEnableInCustomOnDevice",false);

                // With intelligent scheduling and report rows, the alarm goes one hour after the
                // current time; otherwise it goes at the campaign's hour and minute.
                if(onboardMessageScheduleType== ApertainUtil.ONBOARD_MESSAGE_SCHEDULE_INTELLIGENT_TIME && campaignDripReportCount>0)
                {
                    ApertainDB db=  new ApertainDB(this);
                    CustomerOnboardReportInfo customerOnboardReportInfo= new CustomerOnboardReportInfo();
                    customerOnboardReportInfo=   db.getOnboardReport();
                    long lastpushreacted=   customerOnboardReportInfo.getPushReactedTime();

                    Calendar calendar1 = Calendar.getInstance();
                    long currentTimeInMilliSeconds= System.currentTimeMillis();
                    calendar1.setTimeInMillis(currentTimeInMilliSeconds);


                    int campaignDripPushHourImmediate = 0;
                    int campaignDripMinuteImmediate= 0;
                    campaignDripPushHourImmediate =  calendar1.get(Calendar.HOUR_OF_DAY);
                    campaignDripMinuteImmediate  = calendar1.get(Calendar.MINUTE);
                    campaignDripPushHourImmediate = campaignDripPushHourImmediate + 1;

                    if(!isApertainPushEnableInCustomDays){
                        setNotificationAlarm(this, campaignDripPushHourImmediate,campaignDripMinuteImmediate,pushOnboardTitle,pushOnboardMessagedesc,onboardTextID, onboardMessageID,pushTimeMilliSeconds,aptPushUniqueID,pushOrderNO);
                        isApertainPushEnableInCustomDays= true;

                        editor.putBoolean("isApertainPushEnableInCustomOnDevice", isApertainPushEnableInCustomDays).commit();
                        editor.commit();
                    }
                    db.close();
                }
                else
                {
                    if(!isApertainPushEnableInCustomDays){
                        setNotificationAlarm(this, pushOnboardesriesHour, pushOnboardesriesMinute,pushOnboardTitle, pushOnboardMessagedesc, onboardTextID,onboardMessageID, pushTimeMilliSeconds,aptPushUniqueID,pushOrderNO);
                        editor.putBoolean("isApertainPushEnableInCustomOnDevice", true).commit();
                        editor.commit();
                    }
                }

            }
        }


    }



    /**
     * Schedules the weekly drip message. outboundnotificationscount is the CUSTOMER_ONBOARD_REPORT
     * row count from onHandleIntent. With no rows, the alarm goes at the campaign time today. With
     * rows, an alarm is set only when the whole days since the last reacted push equal 7: one hour
     * out for intelligent scheduling, or at campaign time otherwise. On any other day nothing is
     * set. The flag is reset to false and read back first.
     */
    public void pushOnboardMessageWeekly(int scheduletype, int outboundnotificationscount, int pushOnboardesriesHour, int pushOnboardesriesMinute, String pushOnboardTitle, String pushOnboardMessagedesc, int onboardTextID, int onboardMessageID, long pushTimeMilliSeconds, String aptPushUniqueID, int pushOrderNO)
    {
        boolean weeklyPushEnabledStatus = false;
        editor.putBoolean("weeklyPushEnabled", false);
        editor.commit();
        weeklyPushEnabledStatus = sharedPreferences.getBoolean("weeklyPushEnabled",false);
        Log.d(TAG,"weeklyPushEnabledStatus in daily Push"+weeklyPushEnabledStatus);


        if (outboundnotificationscount>0)
        {
            ApertainDB db=  new ApertainDB(this);
            CustomerOnboardReportInfo customerOnboardReportInfo= new CustomerOnboardReportInfo();
            customerOnboardReportInfo=   db.getOnboardReport();
            long lastpushreacted=   customerOnboardReportInfo.getPushReactedTime();

            Calendar calendar = Calendar.getInstance();
            long now = calendar.getTimeInMillis();
            // For example, a push reacted to 7 days 2 hours ago gives 7 and schedules. One reacted
            // to 6 days 23 hours ago gives 6, and nothing is set this run.
            long mTimeDifferInDateMilliSeconds = now - lastpushreacted;

            final TimeUnit timeUnit = TimeUnit.MILLISECONDS;

            int daysFromDeviceOn  = (int) timeUnit.toDays(mTimeDifferInDateMilliSeconds);

            if(daysFromDeviceOn==7)
            {
                if(scheduletype== ApertainUtil.ONBOARD_MESSAGE_SCHEDULE_INTELLIGENT_TIME && outboundnotificationscount>0){
                    Calendar calendar1 = Calendar.getInstance();
                    long currentTimeInMilliSeconds = System.currentTimeMillis();
                    calendar1.setTimeInMillis(currentTimeInMilliSeconds);


                    int campaignDripPushHourImmediate = 0;
                    int campaignDripMinuteImmediate = 0;
                    campaignDripPushHourImmediate = calendar1.get(Calendar.HOUR_OF_DAY);
                    campaignDripMinuteImmediate = calendar1.get(Calendar.MINUTE);
                    campaignDripPushHourImmediate = campaignDripPushHourImmediate + 1;

                    if (!weeklyPushEnabledStatus) {
                        setNotificationAlarm(this, campaignDripPushHourImmediate, campaignDripMinuteImmediate,pushOnboardTitle,pushOnboardMessagedesc,  onboardTextID,onboardMessageID,pushTimeMilliSeconds,aptPushUniqueID,pushOrderNO);
                        editor.putBoolean("weeklyPushEnabled", true);
                        editor.commit();
                    }



                }
                else {

                    if (!weeklyPushEnabledStatus) {
                        setNotificationAlarm(this, pushOnboardesriesHour, pushOnboardesriesMinute,pushOnboardTitle, pushOnboardMessagedesc, onboardTextID,onboardMessageID, pushTimeMilliSeconds,aptPushUniqueID,pushOrderNO);
                        editor.putBoolean("weeklyPushEnabled", true);
                        editor.commit();
                    }

                }
                if(!sharedPreferences.getBoolean("weeklyPushEnabled",false)){
                    setNotificationAlarm(this, pushOnboardesriesHour, pushOnboardesriesMinute,pushOnboardTitle, pushOnboardMessagedesc, onboardTextID,onboardMessageID, pushTimeMilliSeconds,aptPushUniqueID,pushOrderNO);
                    editor.putBoolean("weeklyPushEnabled", true);
                    editor.commit();
                }

            }
            // The database is closed whether or not the seven-day check matched.
            db.close();

        }
        else
        {
            if(!weeklyPushEnabledStatus){
                setNotificationAlarm(this, pushOnboardesriesHour, pushOnboardesriesMinute,pushOnboardTitle, pushOnboardMessagedesc, onboardTextID,onboardMessageID, pushTimeMilliSeconds,aptPushUniqueID,pushOrderNO);
                editor.putBoolean("weeklyPushEnabled", true);
                editor.commit();
            }
        }

    }
    /**
     * Builds the intent for SendNotificationService, with the message, campaign ids, pushed time
     * and order number as extras, and sets an RTC_WAKEUP alarm for it. The trigger is today's date
     * at the given hour and minute with the current seconds, so a time already past fires at once
     * and an hour of 24 rolls over to tomorrow. A null unique id hashes to 0, so pushes without an
     * id share one alarm, as do ids with equal hash codes.
     */
    public void setNotificationAlarm(Context context,int hour, int minute,String newPushMessageTitle,String newPushMessageDesc,int onboardTextIdValue, int customerOnboardIdToPush, long pushTimeValue, String aptPushUniqueID, int pushOrderNoval) {
        Log.d(TAG,"setAlarm Function called in Alarm Receiver : new Receiver class");
        // The AlarmManager comes from the context argument, not from the context field.
        alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent=new Intent(context,SendNotificationService.class);
        intent.putExtra("pushMessageTitle",newPushMessageTitle);
        intent.putExtra("pushMessageDesc",newPushMessageDesc);
        intent.putExtra("onboardTextIDinIntent",onboardTextIdValue);
        intent.putExtra("customerOnboardId", customerOnboardIdToPush);
        intent.putExtra("onboardMessagePushedTime", pushTimeValue);
        intent.putExtra("aptPushUniqueIDValueinIntent", aptPushUniqueID);
        intent.putExtra("pushOrderNumberInIntent",pushOrderNoval);
        // The Intents differ only in their extras, so the push's unique id as the request code
        // keeps one alarm per push: scheduling the same push again replaces its alarm and
        // FLAG_UPDATE_CURRENT swaps in the new extras.
        alarmIntent=PendingIntent.getService(context, Objects.hashCode(aptPushUniqueID), intent, PendingIntent.FLAG_UPDATE_CURRENT);

        Calendar currentTime = Calendar.getInstance();
        currentTime.set(Calendar.HOUR_OF_DAY,hour);
        currentTime.set(Calendar.MINUTE, minute);
        // On newer Android versions set() lets the system batch alarms, so delivery can come
        // somewhat later than the computed time.
        alarmManager.set(AlarmManager.RTC_WAKEUP, currentTime.getTimeInMillis() , alarmIntent);


    }

}
