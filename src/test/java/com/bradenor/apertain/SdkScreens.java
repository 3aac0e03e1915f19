package com.bradenor.apertain;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.widget.PopupWindow;

import com.bradenor.apertain.db.ApertainDB;
import com.bradenor.apertain.util.ApertainUtil;
import com.bradenor.standin.StandInServer;

import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

/**
 * Test host and helpers for the SDK's screens: a plain game-like activity, the SDK built past its
 * App-ID check the way ApertainFactory.init builds it, and its URLs pointed at the stand-in server.
 */
public class SdkScreens {

    /** The host screen the SDK's popups and dialogs open over. */
    public static class Host extends FragmentActivity {
    }

    /**
     * What init does once the App ID has matched: the ids stored and the SDK object built. The
     * game has a current player, as AddPlayer leaves it.
     */
    static Apertain startSdk(Activity host) throws Exception {
        PreferenceManager.getDefaultSharedPreferences(host).edit().putString("Name", "robin").commit();
        // The device's package manager gives the app's icon (Robolectric needs telling).
        shadowOf(host.getPackageManager()).setApplicationIcon(host.getPackageName(),
                host.getResources().getDrawable(R.drawable.ic_launcher));
        pointAtStandIn(host);
        ApertainFactory.userAppSignature = "test-app-signature";
        ApertainDB db = new ApertainDB(host);
        db.updateKeyValuePair("appUniqueID", "test-app-id");
        db.updateKeyValuePair("userAppSignature", "test-app-signature");
        db.close();
        return new Apertain(host);
    }

    /** The SDK's server settings pointed at the stand-in server. */
    static void pointAtStandIn(Context context) throws Exception {
        StandInServer server = StandInServer.start();
        ApertainUtil.ChangeIPAddress(context, "127.0.0.1");
        ApertainUtil.ChangeProtocolAndPort(context, "http", String.valueOf(server.port()));
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main looper and the background requests run until the condition holds (30 s at most). */
    static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1500; i++) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out waiting: " + what);
    }

    static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }
}
