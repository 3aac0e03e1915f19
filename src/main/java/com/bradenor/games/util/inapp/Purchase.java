/*
 * Wraps one purchase record parsed from its JSON text. The constructor reads the order id, product
 * id, purchase time, developer payload and purchase token once, and the getters return those
 * stored values. Keys absent from the JSON come back as an empty string, or 0 for the time, rather
 * than as an error.
 */
package com.bradenor.games.util.inapp;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One purchase as the billing service reports it: the JSON of INAPP_PURCHASE_DATA.
 */
public class Purchase {

    String mOrderId;
    String mSku;
    long mPurchaseTime;
    String mDeveloperPayload;
    String mToken;

    public Purchase(String jsonPurchaseInfo) throws JSONException {
        // Text that is not a JSON object makes this constructor throw JSONException, so no
        // Purchase is built from it.
        JSONObject o = new JSONObject(jsonPurchaseInfo);
        mOrderId = o.optString("orderId");
        // The "productId" key is read into the field the getter exposes as the SKU.
        mSku = o.optString("productId");
        mPurchaseTime = o.optLong("purchaseTime");
        mDeveloperPayload = o.optString("developerPayload");
        mToken = o.optString("purchaseToken");
    }

    public String getOrderId() { return mOrderId; }

    public String getSku() { return mSku; }

    public long getPurchaseTime() { return mPurchaseTime; }

    public String getDeveloperPayload() { return mDeveloperPayload; }

    public String getToken() { return mToken; }
}
