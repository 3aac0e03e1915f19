/*
 * Receives the results of a store purchase flow: coins to add, popups to close, text to show, mode
 * and world unlocks, and order details to record.
 */
package com.bradenor.games.purchase;

public interface PurchaseCallback {
	public void addPurchasedCoins(int coins);
	public boolean dismissPopup();
	public boolean dismissBuyPopup();
	public void showPurchaseFinishedUI(String info,boolean isCoinPurchase);
	public void setCasualModeStatus(boolean isUnlockedAlready);
	public String price();
	public void setConsumeCompleted(boolean isComplete);
	public void setUpgradeInfo(boolean purchasedWithoutAds,int worldId);
	public void updatePurchaseDetail(String orderId, String purchaseToken,String productId, long purchaseTime,String emailId);
}
