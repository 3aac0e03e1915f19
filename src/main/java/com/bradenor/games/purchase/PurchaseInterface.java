/*
 * Contract shared by the store purchase flows that PurchaseFactory creates. Callers initialize a
 * flow with an activity and store data and register a PurchaseCallback. Results and UI changes
 * then go back through that callback.
 */
package com.bradenor.games.purchase;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;

public interface PurchaseInterface {
	
	/**
	 * Coin count a flow uses when a product cannot be matched to an amount.
	 */
	public static final int DEFAULT_COIN_VALUE = 0;
	
	public void initialize(Activity activity,String base64Key, String sdcardDirectory, ArrayList<String> upgradeIDs,String deviceId);
	public void addPurchaseCallback(PurchaseCallback callback);
	public void purchaseCoins(String productID, Activity activity);
	public void purchaseProduct(Activity activity,String id, String orderID);
	public void onPurchaseComplete(int requestCode, int resultCode, Intent data);
	public String getUpgradePrice(String productID);
	public void destroy();
	public void upgradeCasualMode(int worldId,Activity activity);
}
