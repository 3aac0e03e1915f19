/*
 * Robolectric tests for the daily word alarm. Each test arms the alarm with ScheduleWjod, fires it
 * through the shadow alarm manager, and runs the NotifyWjod service that the alarm starts. The
 * first test points the app at a local StandInServer. It waits until the day's words are stored,
 * then sends the notification's content intent and checks the opened screen. The second test moves
 * local time to a fixed hour and dismisses the notification. It checks the alarm armed again, then
 * cancels that alarm and broadcasts a boot to check the alarm the boot receiver arms. setLocalTime
 * changes the default time zone for the whole process, so it is restored after each test.
 */
package com.bradenor.games.vocabul.jumble.wjod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.bradenor.games.util.AndroidUtil;
import com.bradenor.games.vocabul.database.WordsList;
import com.bradenor.games.vocabul.jumble.SelectWorld;
import com.bradenor.games.vocabul.jumble.database.DatabaseHandler;
import com.bradenor.standin.StandInServer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

/** The daily word's alarm: it posts the notification; dismissal and boot arm it again. */
@RunWith(RobolectricTestRunner.class)
public class WjodAlarmTest {

    /**
     * Captured when the test instance is built, before any test changes the zone, so restoreZone
     * can put back the original.
     */
    private final TimeZone zone = TimeZone.getDefault();
    private Application app;
    private ShadowAlarmManager alarms;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        alarms = shadowOf(app.getSystemService(AlarmManager.class));
        // commit writes synchronously, so the flag is stored before the test body runs.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("isWjodEnabled", true).commit();
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    /** Fires the armed alarm and runs the service it starts, as the system would. */
    private Notification fireAlarm() throws Exception {
        alarms.fireAlarm(wjodAlarm());
        // Running the main looper delivers the alarm's broadcast, which is what starts the service
        // checked next.
        shadowOf(Looper.getMainLooper()).idle();
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(NotifyWjod.class.getName(), service.getComponent().getClassName());
        // Robolectric only records started services, so the test builds and runs NotifyWjod itself
        // with the captured intent.
        Robolectric.buildIntentService(NotifyWjod.class, service).create().startCommand(0, 1);
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        // Polls up to 100 times at 50 ms (about 5 s), because the notification can be posted from
        // another thread; if it never is, the result is null.
        for (int i = 0; i < 100 && shadowOf(nm).getNotification(NotifyWjod.NOTIFICATION_ID) == null; i++) {
            Thread.sleep(50);
        }
        return shadowOf(nm).getNotification(NotifyWjod.NOTIFICATION_ID);
    }

    /** The one alarm that starts the daily word's receiver. */
    private ShadowAlarmManager.ScheduledAlarm wjodAlarm() {
        ShadowAlarmManager.ScheduledAlarm found = null;
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            // Matches on the component inside the alarm's PendingIntent, so other alarms are
            // skipped; a second match fails the test.
            if (ScheduleWjod.class.getName().equals(shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName())) {
                assertNull("a second daily word alarm", found);
                found = alarm;
            }
        }
        assertNotNull("daily word alarm", found);
        return found;
    }

    /** Makes the local time of day the given hour, minute and second from now on. */
    private static void setLocalTime(int hour, int minute, int second) {
        long now = System.currentTimeMillis();
        // Milliseconds since midnight of the wanted time, e.g. 10:29:10 gives
        // ((10*60+29)*60+10)*1000 = 37,750,000.
        long target = ((hour * 60L + minute) * 60 + second) * 1000;
        // floorMod keeps the offset in [0, 24h), so now plus the offset falls on the target time
        // of day.
        long offset = Math.floorMod(target - now, 24L * 3600 * 1000);
        // Offsets above 12 h are moved down by a day, e.g. 20 h becomes -4 h, which gives the same
        // time of day within a realistic zone range. A raw-offset SimpleTimeZone has no daylight
        // saving to shift it.
        TimeZone.setDefault(new SimpleTimeZone((int) (offset > 12L * 3600 * 1000 ? offset - 24L * 3600 * 1000 : offset), "WJOD"));
    }

    private static Calendar local(long millis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        return c;
    }

    @Test
    public void alarmPostsTheNotificationAndItsTapOpensTheDaysWord() throws Exception {
        System.setProperty("wjod.server", "http://127.0.0.1:" + StandInServer.start().port());
        new ScheduleWjod().setAlarm(app, 7, 30);

        Notification notification = fireAlarm();

        assertNotNull("word of the day notification", notification);
        // Online, the service has fetched and stored the day's words before the screen is opened.
        int today = AndroidUtil.getTodaysWjodId();
        List<WordsList> stored = new ArrayList<>();
        // Up to 100 rounds, each advancing the main looper 100 ms and sleeping 20 ms, with a fresh
        // DatabaseHandler that is closed after each read.
        for (int i = 0; i < 100 && stored.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
            DatabaseHandler db = new DatabaseHandler(app);
            stored = db.getWjodDetailsFromURL(today, 1);
            db.close();
        }
        assertEquals(1, stored.size());
        assertEquals(LoadWjodTest.serversWords()[0].toLowerCase(Locale.ENGLISH), stored.get(0).getWord());
        notification.contentIntent.send();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(LoadWjod.class.getName(), opened.getComponent().getClassName());
        assertEquals(SelectWorld.class.getName(), opened.getStringExtra("BackPressAction"));
        LoadWjod screen = LoadWjodTest.open(opened);
        // The board shows the letters jumbled, so both sides are sorted before comparing.
        assertEquals(LoadWjodTest.sorted(LoadWjodTest.serversWords()[0]),
                LoadWjodTest.sorted(LoadWjodTest.letters(LoadWjodTest.board(screen))));
    }

    @Test
    public void dismissalAndBootArmTheAlarmAgain() throws Exception {
        // The seconds value of 10 leaves about 50 s before 10:30, so the minutes asserted below
        // stay at 29 and 59 while the test runs.
        setLocalTime(10, 29, 10);
        new ScheduleWjod().setAlarm(app, 7, 30);
        Notification notification = fireAlarm();

        notification.deleteIntent.send();
        shadowOf(Looper.getMainLooper()).idle();

        // Dismissed at 10:29, the reminder comes 30 minutes later (on the next day, as daily alarms do).
        ShadowAlarmManager.ScheduledAlarm again = wjodAlarm();
        Calendar at = local(again.getTriggerAtMs());
        assertEquals(10, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(59, at.get(Calendar.MINUTE));
        assertEquals(local(System.currentTimeMillis() + 24 * 3600 * 1000L).get(Calendar.DAY_OF_YEAR),
                at.get(Calendar.DAY_OF_YEAR));
        assertEquals(AlarmManager.INTERVAL_DAY, again.getIntervalMs());

        // A boot clears the alarms; the boot receiver arms it at the time the word was last seen.
        app.getSystemService(AlarmManager.class).cancel(again.operation);
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();

        Calendar boot = local(wjodAlarm().getTriggerAtMs());
        assertEquals(10, boot.get(Calendar.HOUR_OF_DAY));
        assertEquals(29, boot.get(Calendar.MINUTE));
    }
}
