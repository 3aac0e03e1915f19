package com.bradenor.apertain;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;

import com.bradenor.apertain.util.ApertainUtil;
import com.bradenor.standin.StandInServer;

import org.robolectric.shadows.ShadowAlarmManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.function.BooleanSupplier;

/**
 * What the SDK tests share: the SDK pointed at the stand-in server, the SDK's process-wide state
 * cleared between tests (Robolectric gives each test a new application, not a new process), and
 * the steps ApertainFactory.init takes once the App-ID matches (the gate stays: no ID is made).
 */
public final class SdkTestSupport {

    private SdkTestSupport() {
    }

    /** Starts the stand-in server and points the SDK's URLs at it, as the launcher does. */
    public static void pointAtStandIn(Context context) throws Exception {
        int port = StandInServer.start().port();
        ApertainUtil.ChangeProtocolAndPort(context, "http", "" + port);
        ApertainUtil.ChangeIPAddress(context, "127.0.0.1");
    }

    /** A new process: no session started, nothing initialised, no trackers or UI held. */
    public static void newProcess() throws Exception {
        for (String name : new String[]{"apertain", "apertainObjects"}) {
            set(ApertainFactory.class, name, null);
        }
        set(ApertainFactory.class, "appRegistered", false);
        set(ApertainFactory.class, "appInitialized", false);
        set(ApertainFactory.class, "sessionStarted", false);
        for (String name : new String[]{"sessionTracker", "screenTracker", "apertainUI"}) {
            set(Apertain.class, name, null);
        }
        set(Apertain.class, "ratingPromptAlreadyShownInSession", false);
    }

    /** What ApertainFactory.init does once the App-ID has matched, up to the instance it keeps. */
    public static Apertain initPastTheGate(Context activity, String appUniqueID, String signature) throws Exception {
        ApertainFactory.userAppSignature = signature;
        call("startNewSession", activity);
        set(ApertainFactory.class, "appInitialized", true);
        Apertain apertain = new Apertain(activity);
        set(ApertainFactory.class, "apertain", apertain);
        Method update = ApertainFactory.class.getDeclaredMethod("updateValuesInDB", Context.class, String.class, String.class);
        update.setAccessible(true);
        update.invoke(null, activity, appUniqueID, signature);
        call("startAlarmManager", activity);
        if (ApertainUtil.isOnline(activity)) {
            apertain.getAppConfig();
            apertain.registerDeviceAppInformation();
        }
        return apertain;
    }

    /** The alarm is first due within a day, on the clock its type counts in. */
    public static void assertDueWithinADay(ShadowAlarmManager.ScheduledAlarm alarm) {
        boolean wallClock = alarm.getType() == AlarmManager.RTC || alarm.getType() == AlarmManager.RTC_WAKEUP;
        long now = wallClock ? System.currentTimeMillis() : SystemClock.elapsedRealtime();
        assertTrue("first due " + (alarm.getTriggerAtMs() - now) + " ms from now",
                alarm.getTriggerAtMs() <= now + AlarmManager.INTERVAL_DAY);
    }

    /** Lets the main looper and the SDK's background tasks run until the condition holds (at most 30 s). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 600 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue("condition not met in time", condition.getAsBoolean());
    }

    private static void call(String name, Context context) throws Exception {
        Method method = ApertainFactory.class.getDeclaredMethod(name, Context.class);
        method.setAccessible(true);
        method.invoke(null, context);
    }

    private static void set(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
