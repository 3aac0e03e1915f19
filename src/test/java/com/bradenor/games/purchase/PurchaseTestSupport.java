/*
 * Shared helpers for the purchase tests. They provide a polling wait on the main looper, reading
 * and writing a user's coin balance through EncryptDatabase, and depth-first searches of a view
 * tree by string tag. Each coin helper opens its own database and closes it before returning, so
 * no handle is held between calls.
 */
package com.bradenor.games.purchase;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.bradenor.games.vocabul.database.EncryptDatabase;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

final class PurchaseTestSupport {

    private PurchaseTestSupport() { }

    /** Runs the main looper until the condition holds (billing answers come from background threads). */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        // At most 250 rounds with 20 ms sleeps, about 5 s of real time, before the wait fails.
        for (int i = 0; i < 250; i++) {
            // Idling before each check runs the callbacks posted to the main thread, so the
            // condition sees their effects.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
            Thread.sleep(20);
        }
        throw new AssertionError("condition not reached");
    }

    static int coins(int userId) {
        EncryptDatabase db = new EncryptDatabase(RuntimeEnvironment.getApplication(), "test");
        int coins = db.getCoinEarned(userId);
        db.close();
        return coins;
    }

    static void setCoins(int userId, int coins) {
        EncryptDatabase db = new EncryptDatabase(RuntimeEnvironment.getApplication(), "test");
        db.setCoinEarned(userId, coins);
        db.close();
    }

    /** The string tags of the views under root, in order (the Store's rows carry their product). */
    static List<String> tags(View root) {
        List<String> tags = new ArrayList<String>();
        // Only String tags are collected; a view with another or no tag adds nothing, but its
        // children are still visited, giving a pre-order walk.
        if (root.getTag() instanceof String) tags.add((String) root.getTag());
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) tags.addAll(tags(group.getChildAt(i)));
        }
        return tags;
    }

    static View withTag(View root, String tag) {
        // tag.equals copes with a view whose tag is null; the first match in pre-order wins, and
        // null means none was found.
        if (tag.equals(root.getTag())) return root;
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = withTag(group.getChildAt(i), tag);
                if (found != null) return found;
            }
        }
        return null;
    }
}
