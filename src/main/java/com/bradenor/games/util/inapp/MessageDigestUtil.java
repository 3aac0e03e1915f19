package com.bradenor.games.util.inapp;

import android.util.Log;

import com.bradenor.apertain.util.DigestUtil;

/**
 * Signs a developer payload with the billing key (HMAC-SHA256, lower-case hex), so the payload the
 * store hands back with a purchase can be checked against the one that was sent.
 */
public class MessageDigestUtil {

    private static final String TAG = "MessageDigestUtil";

    /** The signature of payload under publicKey, or null if it cannot be made (no key). */
    public static String calculateSignature(String payload, String publicKey) {
        try {
            return new DigestUtil().hmacSHA256Digest(payload, publicKey);
        } catch (Exception e) {
            Log.e(TAG, "Cannot sign the payload", e);
            return null;
        }
    }

    /** True if returned is the signature of expectedPlain under publicKey. */
    public static boolean verifySignature(String returned, String expectedPlain, String publicKey) {
        String expected = calculateSignature(expectedPlain, publicKey);
        return expected != null && expected.equals(returned);
    }
}
