/*
 * Binds to the Play Store billing service and wraps its calls, turning each response code into an
 * IabResult. startSetup must finish with mSetupDone set before any other operation.
 * launchPurchaseFlow, queryInventoryAsync and consumeAsync all claim the one async slot through
 * flagStartAsync under mAsyncInProgressLock, and flagEndAsync frees it again. The query and
 * consume work runs on a new thread, and its listener call is posted to the main-looper handler. A
 * purchase ends only when the activity hands its result to handleActivityResult, and flagEndAsync
 * also performs a dispose that disposeWhenFinished deferred.
 */
package com.bradenor.games.util.inapp;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.android.vending.billing.IInAppBillingService;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * Talks to the Play Store's in-app billing service (version 3, in-app products): binds to it,
 * queries what the user owns and the product listings, launches the buy screen, and consumes
 * purchases. Every answer is reported as an IabResult (0 is OK). One asynchronous operation runs
 * at a time; asynchronous results are delivered on the main thread.
 *
 * The key given is the app's billing key; purchases are checked against it by the purchase flow
 * (MessageDigestUtil on the developer payload), so the helper hands purchases on as the service
 * reports them.
 */
public class IabHelper {

    private static final String TAG = "IabHelper";

    // Billing service response codes
    public static final int BILLING_RESPONSE_RESULT_OK = 0;
    /**
     * Also used when binding fails, so that case reads like the service reporting billing as
     * unavailable.
     */
    public static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;

    // Codes of the helper's own errors
    public static final int IABHELPER_REMOTE_EXCEPTION = -1001;
    /**
     * Helper codes are negative, so they never clash with service codes, which start at 0.
     */
    public static final int IABHELPER_BAD_RESPONSE = -1002;
    public static final int IABHELPER_SEND_INTENT_FAILED = -1004;
    public static final int IABHELPER_USER_CANCELLED = -1005;
    public static final int IABHELPER_UNKNOWN_PURCHASE_RESPONSE = -1006;
    public static final int IABHELPER_MISSING_TOKEN = -1007;

    /**
     * Indexed by the service code itself, so the entry at index n must begin "n:"; getResponseDesc
     * relies on this order.
     */
    private static final String[] RESPONSE_DESCS = {"0:OK", "1:User Canceled", "2:Unknown",
            "3:Billing Unavailable", "4:Item unavailable", "5:Developer Error", "6:Error",
            "7:Item Already Owned", "8:Item not owned"};
    /**
     * Searched by the prefix "code:", so order here does not matter, but each entry must start
     * with its own code and a colon.
     */
    private static final String[] HELPER_DESCS = {"-1001:Remote exception during initialization",
            "-1002:Bad response received", "-1004:Send intent failed", "-1005:User cancelled",
            "-1006:Unknown purchase response", "-1007:Missing token"};

    // Keys of the service's bundles and intents
    static final String RESPONSE_CODE = "RESPONSE_CODE";
    static final String RESPONSE_GET_SKU_DETAILS_LIST = "DETAILS_LIST";
    static final String RESPONSE_BUY_INTENT = "BUY_INTENT";
    static final String RESPONSE_INAPP_PURCHASE_DATA = "INAPP_PURCHASE_DATA";
    static final String RESPONSE_INAPP_PURCHASE_DATA_LIST = "INAPP_PURCHASE_DATA_LIST";
    static final String INAPP_CONTINUATION_TOKEN = "INAPP_CONTINUATION_TOKEN";
    static final String GET_SKU_DETAILS_ITEM_LIST = "ITEM_ID_LIST";
    static final String ITEM_TYPE_INAPP = "inapp";
    /**
     * Passed as the API version on every service call.
     */
    static final int API_VERSION = 3;

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inv);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase info);
    }

    public interface OnConsumeFinishedListener {
        void onConsumeFinished(Purchase purchase, IabResult result);
    }

    /** Thrown when an asynchronous operation is asked for while another one is running. */
    public static class IabAsyncInProgressException extends Exception {
        public IabAsyncInProgressException(String message) {
            super(message);
        }
    }

    Context mContext;
    IInAppBillingService mService;
    ServiceConnection mServiceConn;
    /**
     * Set only by onServiceConnected after the support check passes, and cleared by dispose; every
     * public operation except setup checks it.
     */
    boolean mSetupDone = false;
    boolean mDisposed = false;
    /**
     * Set by disposeWhenFinished while an operation runs; flagEndAsync reads it and disposes then.
     */
    boolean mDisposeAfterAsync = false;
    /**
     * This flag and mAsyncOperation are read and written only while holding mAsyncInProgressLock.
     */
    boolean mAsyncInProgress = false;
    String mAsyncOperation = "";
    final Object mAsyncInProgressLock = new Object();
    /**
     * Remembered by launchPurchaseFlow so handleActivityResult can tell its own result from other
     * activity results.
     */
    int mRequestCode;
    OnIabPurchaseFinishedListener mPurchaseListener;
    /**
     * Background threads post listener calls through this handler, so query and consume listeners
     * run on the main thread.
     */
    final Handler mHandler = new Handler(Looper.getMainLooper());

    public IabHelper(Context ctx, String base64PublicKey) {
        mContext = ctx.getApplicationContext();
    }

    /** Binds to the billing service and checks that it supports in-app products. */
    public void startSetup(final OnIabSetupFinishedListener listener) {
        checkNotDisposed();
        // Setup runs once per helper; a second call throws instead of binding again.
        if (mSetupDone) throw new IllegalStateException("IAB helper is already set up.");

        mServiceConn = new ServiceConnection() {
            @Override
            public void onServiceDisconnected(ComponentName name) {
                // Only the binder is cleared; the field is set again if onServiceConnected runs
                // once more.
                mService = null;
            }

            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                // If the helper was disposed before the connection arrived, the listener is never
                // called.
                if (mDisposed) return;
                mService = IInAppBillingService.Stub.asInterface(service);
                try {
                    // A nonzero answer, for example 3, goes to the listener as it is, and setup
                    // stays not done.
                    int response = mService.isBillingSupported(API_VERSION, mContext.getPackageName(), ITEM_TYPE_INAPP);
                    if (response != BILLING_RESPONSE_RESULT_OK) {
                        listener.onIabSetupFinished(new IabResult(response, "Error checking for billing v3 support."));
                        return;
                    }
                } catch (RemoteException e) {
                    listener.onIabSetupFinished(new IabResult(IABHELPER_REMOTE_EXCEPTION, "RemoteException while setting up in-app billing."));
                    return;
                }
                // Set before the listener runs, so the listener may start a query straight away.
                mSetupDone = true;
                listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Setup successful."));
            }
        };

        Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        // Setting the package limits the bind action to the Play Store app's service.
        serviceIntent.setPackage("com.android.vending");
        boolean bound = false;
        try {
            bound = mContext.bindService(serviceIntent, mServiceConn, Context.BIND_AUTO_CREATE);
        } catch (SecurityException e) {
            Log.e(TAG, "Not allowed to bind to the billing service", e);
        }
        // When bindService returns false or throws, the connection is dropped so dispose won't
        // unbind it, and the listener hears code 3 at once on this thread.
        if (!bound) {
            mServiceConn = null;
            listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE, "Billing service unavailable on device."));
        }
    }

    /** Disposes now, or when the running asynchronous operation ends. */
    public void disposeWhenFinished() {
        // Checked under the lock, so a flagEndAsync on another thread either sees the deferred
        // flag or has already finished.
        synchronized (mAsyncInProgressLock) {
            if (mAsyncInProgress) {
                mDisposeAfterAsync = true;
                return;
            }
        }
        dispose();
    }

    private void dispose() {
        synchronized (mAsyncInProgressLock) {
            // Cleared so a later flagEndAsync does not dispose a second time.
            mDisposeAfterAsync = false;
        }
        mSetupDone = false;
        // Unbinds only when a bind succeeded, since a failed setup leaves mServiceConn null.
        if (mServiceConn != null && mContext != null) {
            mContext.unbindService(mServiceConn);
        }
        mDisposed = true;
        mServiceConn = null;
        mService = null;
        mPurchaseListener = null;
    }

    private void checkNotDisposed() {
        if (mDisposed) throw new IllegalStateException("IabHelper was disposed of, so it cannot be used.");
    }

    private void checkSetupDone(String operation) {
        if (!mSetupDone) throw new IllegalStateException("IAB helper is not set up. Can't perform operation: " + operation);
    }

    /**
     * Asks the service for the buy screen of sku and starts it for requestCode; the result comes
     * back through handleActivityResult. extraData goes to the store as the developer payload.
     */
    public void launchPurchaseFlow(Activity act, String sku, int requestCode,
            OnIabPurchaseFinishedListener listener, String extraData) throws IabAsyncInProgressException {
        checkNotDisposed();
        checkSetupDone("launchPurchaseFlow");
        // Throws IabAsyncInProgressException before any service call if another operation is
        // running; on success the slot stays held until handleActivityResult or an error path
        // below.
        flagStartAsync("launchPurchaseFlow");
        IabResult result;
        try {
            Bundle buyIntentBundle = mService.getBuyIntent(API_VERSION, mContext.getPackageName(), sku, ITEM_TYPE_INAPP, extraData);
            // A bundle without a response code counts as OK.
            int response = buyIntentBundle.getInt(RESPONSE_CODE, BILLING_RESPONSE_RESULT_OK);
            if (response != BILLING_RESPONSE_RESULT_OK) {
                // Each failure path frees the async slot before calling the listener, so the
                // listener may start another operation.
                flagEndAsync();
                result = new IabResult(response, "Unable to buy item");
                if (listener != null) listener.onIabPurchaseFinished(result, null);
                return;
            }
            PendingIntent pendingIntent = buyIntentBundle.getParcelable(RESPONSE_BUY_INTENT);
            mRequestCode = requestCode;
            mPurchaseListener = listener;
            // The buy screen's result comes to the activity's result callback, which must pass it
            // to handleActivityResult; until then the async slot stays taken.
            act.startIntentSenderForResult(pendingIntent.getIntentSender(), requestCode, new Intent(), 0, 0, 0);
        } catch (IntentSender.SendIntentException e) {
            flagEndAsync();
            result = new IabResult(IABHELPER_SEND_INTENT_FAILED, "Failed to send intent.");
            if (listener != null) listener.onIabPurchaseFinished(result, null);
        } catch (RemoteException e) {
            flagEndAsync();
            result = new IabResult(IABHELPER_REMOTE_EXCEPTION, "Remote exception while starting purchase flow");
            if (listener != null) listener.onIabPurchaseFinished(result, null);
        }
    }

    /**
     * Hands the buy screen's result to the purchase listener. Returns false if the result is not
     * for the request this helper launched.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Checked before the state checks, so unrelated activity results return false without
        // throwing.
        if (requestCode != mRequestCode) return false;
        checkNotDisposed();
        checkSetupDone("handleActivityResult");
        // The slot is freed for every outcome below, including cancels and bad data.
        flagEndAsync();

        IabResult result;
        Purchase purchase = null;
        if (data == null) {
            result = new IabResult(IABHELPER_BAD_RESPONSE, "Null data in IAB result");
        } else {
            // A missing response code counts as OK; for example RESULT_OK with code 7 gives
            // IabResult 7, described as "7:Item Already Owned".
            int responseCode = data.getIntExtra(RESPONSE_CODE, BILLING_RESPONSE_RESULT_OK);
            String purchaseData = data.getStringExtra(RESPONSE_INAPP_PURCHASE_DATA);
            if (resultCode == Activity.RESULT_OK && responseCode == BILLING_RESPONSE_RESULT_OK) {
                try {
                    // Any exception while parsing the purchase data becomes -1002 with no
                    // purchase.
                    purchase = new Purchase(purchaseData);
                    result = new IabResult(BILLING_RESPONSE_RESULT_OK, "Success");
                } catch (Exception e) {
                    result = new IabResult(IABHELPER_BAD_RESPONSE, "Failed to parse purchase data.");
                }
            } else if (resultCode == Activity.RESULT_OK) {
                result = new IabResult(responseCode, "Problem purchasing item.");
            } else if (resultCode == Activity.RESULT_CANCELED) {
                result = new IabResult(IABHELPER_USER_CANCELLED, "User canceled.");
            } else {
                result = new IabResult(IABHELPER_UNKNOWN_PURCHASE_RESPONSE, "Unknown purchase response.");
            }
        }
        // The purchase is non-null only on success; the listener stays stored after the call.
        if (mPurchaseListener != null) mPurchaseListener.onIabPurchaseFinished(result, purchase);
        return true;
    }

    public void queryInventoryAsync(QueryInventoryFinishedListener listener) throws IabAsyncInProgressException {
        // Asks only what the user owns; no listings are fetched.
        queryInventoryAsync(false, null, null, listener);
    }

    /**
     * Queries, on a background thread, what the user owns and, if querySkuDetails, the listings of
     * the owned products and of moreItemSkus. Only in-app products are sold, so moreSubsSkus is
     * not asked about.
     */
    public void queryInventoryAsync(final boolean querySkuDetails, final List<String> moreItemSkus,
            final List<String> moreSubsSkus, final QueryInventoryFinishedListener listener) throws IabAsyncInProgressException {
        checkNotDisposed();
        checkSetupDone("queryInventory");
        flagStartAsync("refresh inventory");
        new Thread(new Runnable() {
            public void run() {
                // Stays OK unless queryInventory throws, in which case the exception's result
                // replaces it.
                IabResult result = new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful.");
                Inventory inv = null;
                try {
                    inv = queryInventory(querySkuDetails, moreItemSkus);
                } catch (IabException ex) {
                    result = ex.getResult();
                }
                // Freed before posting, so the listener can start the next operation; if
                // disposeWhenFinished was waiting, disposal happens here and mDisposed then stops
                // the listener call.
                flagEndAsync();
                final IabResult resultF = result;
                final Inventory invF = inv;
                if (!mDisposed && listener != null) {
                    mHandler.post(new Runnable() {
                        public void run() {
                            listener.onQueryInventoryFinished(resultF, invF);
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Makes blocking service calls, so it belongs on a background thread; a failing code, a
     * RemoteException (-1001) or a JSON error (-1002) comes out as an IabException.
     */
    Inventory queryInventory(boolean querySkuDetails, List<String> moreItemSkus) throws IabException {
        try {
            Inventory inv = new Inventory();
            int r = queryPurchases(inv);
            if (r != BILLING_RESPONSE_RESULT_OK) {
                throw new IabException(r, "Error refreshing inventory (querying owned items).");
            }
            if (querySkuDetails) {
                r = querySkuDetails(inv, moreItemSkus);
                if (r != BILLING_RESPONSE_RESULT_OK) {
                    throw new IabException(r, "Error refreshing inventory (querying prices of items).");
                }
            }
            return inv;
        } catch (RemoteException e) {
            throw new IabException(IABHELPER_REMOTE_EXCEPTION, "Remote exception while refreshing inventory.", e);
        } catch (JSONException e) {
            throw new IabException(IABHELPER_BAD_RESPONSE, "Error parsing JSON response while refreshing inventory.", e);
        }
    }

    private int queryPurchases(Inventory inv) throws RemoteException, JSONException {
        String continueToken = null;
        // Owned items arrive in pages, and each page may carry a continuation token; for example,
        // a first page with a token and a second page without one adds both pages and then stops.
        do {
            Bundle ownedItems = mService.getPurchases(API_VERSION, mContext.getPackageName(), ITEM_TYPE_INAPP, continueToken);
            int response = ownedItems.getInt(RESPONSE_CODE, BILLING_RESPONSE_RESULT_OK);
            if (response != BILLING_RESPONSE_RESULT_OK) return response;
            ArrayList<String> purchaseDataList = ownedItems.getStringArrayList(RESPONSE_INAPP_PURCHASE_DATA_LIST);
            // A bundle that says OK but has no data list counts as a bad response.
            if (purchaseDataList == null) return IABHELPER_BAD_RESPONSE;
            for (String purchaseData : purchaseDataList) {
                inv.addPurchase(new Purchase(purchaseData));
            }
            continueToken = ownedItems.getString(INAPP_CONTINUATION_TOKEN);
        } while (!TextUtils.isEmpty(continueToken));
        return BILLING_RESPONSE_RESULT_OK;
    }

    private int querySkuDetails(Inventory inv, List<String> moreSkus) throws RemoteException, JSONException {
        // Listings are asked for the owned products plus the extra ones, without repeats; for
        // example, owned ["upgrade"] with extras ["upgrade","ocean_theme"] asks for
        // ["upgrade","ocean_theme"].
        ArrayList<String> skuList = new ArrayList<String>(inv.getAllOwnedSkus());
        if (moreSkus != null) {
            for (String sku : moreSkus) {
                if (!skuList.contains(sku)) skuList.add(sku);
            }
        }
        // With nothing to ask about, the service is not called, and the result is OK.
        if (skuList.isEmpty()) return BILLING_RESPONSE_RESULT_OK;

        Bundle querySkus = new Bundle();
        querySkus.putStringArrayList(GET_SKU_DETAILS_ITEM_LIST, skuList);
        Bundle skuDetails = mService.getSkuDetails(API_VERSION, mContext.getPackageName(), ITEM_TYPE_INAPP, querySkus);
        ArrayList<String> responseList = skuDetails.getStringArrayList(RESPONSE_GET_SKU_DETAILS_LIST);
        // With no list, the bundle's code is returned; if that code still claims OK, the answer
        // counts as -1002.
        if (responseList == null) {
            int response = skuDetails.getInt(RESPONSE_CODE, BILLING_RESPONSE_RESULT_OK);
            return response != BILLING_RESPONSE_RESULT_OK ? response : IABHELPER_BAD_RESPONSE;
        }
        for (String thisResponse : responseList) {
            inv.addSkuDetails(new SkuDetails(thisResponse));
        }
        return BILLING_RESPONSE_RESULT_OK;
    }

    /** Consumes the purchase on a background thread, so the product can be bought again. */
    public void consumeAsync(final Purchase purchase, final OnConsumeFinishedListener listener) throws IabAsyncInProgressException {
        checkNotDisposed();
        checkSetupDone("consume");
        flagStartAsync("consume");
        new Thread(new Runnable() {
            public void run() {
                IabResult result;
                try {
                    consume(purchase);
                    // The result is built only when consume returns without throwing.
                    result = new IabResult(BILLING_RESPONSE_RESULT_OK, "Successful consume of sku " + purchase.getSku());
                } catch (IabException ex) {
                    result = ex.getResult();
                }
                flagEndAsync();
                final IabResult resultF = result;
                if (!mDisposed && listener != null) {
                    mHandler.post(new Runnable() {
                        public void run() {
                            listener.onConsumeFinished(purchase, resultF);
                        }
                    });
                }
            }
        }).start();
    }

    void consume(Purchase itemInfo) throws IabException {
        String token = itemInfo.getToken();
        String sku = itemInfo.getSku();
        // A null or empty token fails with -1007 before the service is called.
        if (TextUtils.isEmpty(token)) {
            throw new IabException(IABHELPER_MISSING_TOKEN, "PurchaseInfo is missing token for sku: " + sku);
        }
        try {
            int response = mService.consumePurchase(API_VERSION, mContext.getPackageName(), token);
            if (response != BILLING_RESPONSE_RESULT_OK) {
                throw new IabException(response, "Error consuming sku " + sku);
            }
        } catch (RemoteException e) {
            throw new IabException(IABHELPER_REMOTE_EXCEPTION, "Remote exception while consuming. PurchaseInfo: " + sku, e);
        }
    }

    /** The description of a service or helper response code, e.g. "1:User Canceled". */
    public static String getResponseDesc(int code) {
        // For example, 1 gives "1:User Canceled", -1005 gives "-1005:User cancelled", and 9 or 42
        // match neither table and give "9:Unknown" or "42:Unknown".
        if (code >= 0 && code < RESPONSE_DESCS.length) return RESPONSE_DESCS[code];
        for (String desc : HELPER_DESCS) {
            if (desc.startsWith(code + ":")) return desc;
        }
        return code + ":Unknown";
    }

    void flagStartAsync(String operation) throws IabAsyncInProgressException {
        synchronized (mAsyncInProgressLock) {
            if (mAsyncInProgress) {
                // The error message names the running operation, recorded in mAsyncOperation by
                // the call that took the slot.
                throw new IabAsyncInProgressException("Can't start async operation (" + operation
                        + ") because another async operation (" + mAsyncOperation + ") is in progress.");
            }
            mAsyncOperation = operation;
            mAsyncInProgress = true;
        }
    }

    void flagEndAsync() {
        boolean disposeNow;
        synchronized (mAsyncInProgressLock) {
            mAsyncOperation = "";
            mAsyncInProgress = false;
            // The deferred-dispose flag is copied while the lock is held and acted on after it is
            // released, once the slot is already free.
            disposeNow = mDisposeAfterAsync;
        }
        if (disposeNow) dispose();
    }
}
