/*
 * Drives the update check end to end. A local HTTP server answers the config request with version
 * code 2 for this package, and the connectivity manager reports a connected Wi-Fi network. A
 * connectivity broadcast is then sent to NetworkChangeReceiver. The test waits for notification id
 * 2 and checks that tapping it opens the app's Play Store page.
 */
package com.bradenor.games.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.bradenor.standin.GameEndpoints;
import com.bradenor.standin.StandInServer;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The update check: a connectivity change, the config server's version, the notification. */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {

    @Test
    public void connectivityChangeWithANewerVersionOnTheServerPostsTheUpdateNotification() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The server's port is only known after it starts, so the config address is handed over as
        // a system property.
        System.setProperty("config.server", "http://127.0.0.1:" + StandInServer.start().port());
        GameEndpoints.serveVersionCode(app.getPackageName(), 2);
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        // Reports a connected Wi-Fi network as active, the state the connectivity broadcast below
        // announces.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));

        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION).setClass(app, NetworkChangeReceiver.class));

        // The check starts 10 s after the change and its task waits another 10 s before asking.
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        Notification update = null;
        // Up to 300 rounds, each advancing looper time by 100 ms. Only rounds from the hundredth
        // on also sleep 100 ms of real time. So 10 s of looper time pass before any real waiting,
        // and 30 s of looper time with 20 s of real sleep pass in all.
        for (int i = 0; i < 300 && update == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(i < 100 ? 0 : 100);
            update = shadowOf(nm).getNotification(2);
        }
        assertNotNull("update notification", update);
        // getSavedIntent returns the intent wrapped by the notification's PendingIntent, and its
        // data is the store URL.
        Intent store = shadowOf(update.contentIntent).getSavedIntent();
        assertEquals("http://play.google.com/store/apps/details?id=" + app.getPackageName(),
                store.getDataString());
    }
}
