package com.bradenor.games.purchase;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;

import com.android.vending.billing.IInAppBillingService;
import com.android.vending.billing.PlayStoreBilling;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Test code only: a billing service that takes the payment, bound in place of the unpaid
 * stand-in. With paid false it hands every call to the stand-in and only records the buy
 * requests. A purchase it sells is owned until consumed.
 */
class PaidPlayStore extends IInAppBillingService.Stub {

    private final boolean paid;
    private final PlayStoreBilling unpaid = new PlayStoreBilling();
    final Map<String, String> owned = new LinkedHashMap<String, String>();
    final ArrayList<String> buyRequests = new ArrayList<String>();
    private String lastSku;
    private String lastPayload;
    private int orders = 0;

    private PaidPlayStore(boolean paid) {
        this.paid = paid;
    }

    /** Binds a service that sells (paid) or one that records and answers as the stand-in. */
    static PaidPlayStore bind(boolean paid) {
        PaidPlayStore store = new PaidPlayStore(paid);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName("com.android.vending", "InAppBillingService"), store);
        return store;
    }

    void own(String sku) throws Exception {
        owned.put(sku, purchaseJson(sku, ""));
    }

    private String purchaseJson(String sku, String payload) throws Exception {
        orders++;
        return new JSONObject().put("orderId", "GPA.TEST-" + orders).put("productId", sku)
                .put("purchaseTime", System.currentTimeMillis()).put("purchaseState", 0)
                .put("developerPayload", payload).put("purchaseToken", "token-" + sku + "-" + orders).toString();
    }

    /** The buy screen's answer to the last buy request: paid, and the product now owned. */
    Intent completeLastPurchase() throws Exception {
        String json = purchaseJson(lastSku, lastPayload);
        owned.put(lastSku, json);
        return new Intent().putExtra("RESPONSE_CODE", 0).putExtra("INAPP_PURCHASE_DATA", json)
                .putExtra("INAPP_DATA_SIGNATURE", "test-signature");
    }

    /** Hands the buy screen's result back to the activity, as Android does after the store's screen. */
    void deliver(Activity activity) throws Exception {
        shadowOf(activity).callOnActivityResult(10001, Activity.RESULT_OK, completeLastPurchase());
    }

    @Override
    public int isBillingSupported(int apiVersion, String packageName, String type) {
        return unpaid.isBillingSupported(apiVersion, packageName, type);
    }

    @Override
    public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skus) {
        return unpaid.getSkuDetails(apiVersion, packageName, type, skus);
    }

    @Override
    public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String payload) {
        buyRequests.add(sku);
        if (!paid) return unpaid.getBuyIntent(apiVersion, packageName, sku, type, payload);
        lastSku = sku;
        lastPayload = payload;
        Bundle answer = new Bundle();
        answer.putInt("RESPONSE_CODE", 0);
        answer.putParcelable("BUY_INTENT", PendingIntent.getActivity(RuntimeEnvironment.getApplication(), 0,
                new Intent("com.android.vending.billing.PURCHASE"), PendingIntent.FLAG_IMMUTABLE));
        return answer;
    }

    @Override
    public Bundle getPurchases(int apiVersion, String packageName, String type, String token) {
        if (!paid) return unpaid.getPurchases(apiVersion, packageName, type, token);
        Bundle answer = new Bundle();
        answer.putInt("RESPONSE_CODE", 0);
        answer.putStringArrayList("INAPP_PURCHASE_DATA_LIST", new ArrayList<String>(owned.values()));
        return answer;
    }

    @Override
    public int consumePurchase(int apiVersion, String packageName, String token) {
        if (!paid) return unpaid.consumePurchase(apiVersion, packageName, token);
        for (Map.Entry<String, String> e : owned.entrySet()) {
            if (e.getValue().contains("\"" + token + "\"")) {
                owned.remove(e.getKey());
                return 0;
            }
        }
        return 8;
    }
}
