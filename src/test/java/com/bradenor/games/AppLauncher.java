/*
 * Runs the app under Robolectric as a device would. It starts a local StandInServer and points two
 * system properties and the SDK's protocol, port and IP address at it before the launcher activity
 * is built. A loop then builds each started activity and advances the main looper one second at a
 * time for up to ten seconds, watching for a next activity. It writes a PNG of each screen and
 * follows the next intent until none appears or MAX_SCREENS is reached. screenClass turns a
 * component name into an activity class, and save draws a view into a bitmap.
 */
package com.bradenor.games;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import com.bradenor.apertain.util.ApertainUtil;
import com.bradenor.standin.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start (README): Robolectric is the device. Launches the manifest's launcher activity,
 * lets time pass as a device would, follows each activity the app starts, saves a PNG of each
 * screen under target/screens/ and stops at the first screen that waits for the user.
 * Run by the README's start command only (its name is outside surefire's test patterns).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    /**
     * Caps the walk, so activities that keep starting one another end after 20 screens.
     */
    private static final int MAX_SCREENS = 20;

    @Test
    public void start() throws Exception {
        StandInServer server = StandInServer.start();
        System.out.println("stand-in server on 127.0.0.1:" + server.port());
        System.setProperty("wjod.server", "http://127.0.0.1:" + server.port());
        System.setProperty("config.server", "http://127.0.0.1:" + server.port());
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Set before the first activity is built, so the SDK talks to the local server from its
        // very first request.
        ApertainUtil.ChangeProtocolAndPort(RuntimeEnvironment.getApplication(), "http", "" + server.port());
        ApertainUtil.ChangeIPAddress(RuntimeEnvironment.getApplication(), "127.0.0.1");
        File screens = new File("target/screens");
        screens.mkdirs();
        // The walk also ends when the launch intent is null, which happens when the package has no
        // launcher activity.
        for (int n = 1; intent != null && n <= MAX_SCREENS; n++) {
            Class<? extends Activity> screen = screenClass(intent.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
            Intent next = null;
            // Up to ten one-second steps, stopping at the first started activity, so a screen that
            // moves on by itself within 10 s is followed.
            for (int second = 0; second < 10 && next == null; second++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                next = shadowOf(activity).getNextStartedActivity();
            }
            // For example, screen 3 of SplashActivity is saved as 03-SplashActivity.png.
            File png = new File(screens, String.format("%02d-%s.png", n, screen.getSimpleName()));
            save(activity.getWindow().getDecorView().getRootView(), png);
            System.out.println("screen " + n + ": " + screen.getName() + " -> " + png);
            // No activity started within the ten seconds means the screen waits for input, and the
            // loop ends because next is null.
            if (next == null) {
                System.out.println("waits for the user at " + screen.getSimpleName());
            }
            intent = next;
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> screenClass(String name) {
        try {
            // The cast is unchecked; a class that is not an Activity fails only later, when
            // Robolectric builds it.
            return (Class<? extends Activity>) Class.forName(name);
        } catch (ClassNotFoundException e) {
            // fail throws an AssertionError, so the return below never runs.
            fail(name + " is started by the app but is not on the class path");
            return null;
        }
    }

    private static void save(View view, File png) throws Exception {
        // Bitmap.createBitmap throws for a zero width or height, so an unmeasured view is drawn
        // into a 1×1 bitmap instead.
        int width = Math.max(view.getWidth(), 1), height = Math.max(view.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
