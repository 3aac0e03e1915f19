/*
 * Completes Amazon in-app purchases by sending a receipt to a verification server and acting on
 * its reply. verifyPurchase sends the receipt and user ids through a JSONAsyncFetcher, and its
 * VerifyReceiptHandler then calls verifyReceiptResponse. That method saves the reply in shared
 * preferences and, on error code 0, passes the product id to purchaseFinished. purchaseFinished
 * treats the product as either an unlock (casual mode or a theme) or a coin pack, and reports the
 * result through the registered PurchaseCallback. initialize and addPurchaseCallback must run
 * first, because the preferences, editor, context and callback they set are used without checks
 * along that path.
 */
package com.bradenor.games.purchase.amazon;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.bradenor.games.purchase.PurchaseCallback;
import com.bradenor.games.purchase.PurchaseInterface;
import com.bradenor.games.util.AndroidUtil;
import com.bradenor.games.util.json.JSONAsyncFetcher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class AmazonPurchaseFlow implements PurchaseInterface, VerifyReceiptCallback {
	
	private static final String TAG = "AmazonPurchaseFlow";
	private PurchaseCallback purchaseCallback = null;
	private Context context = null;
	/**
	 * Stored under the PRODUCT_ID preference by upgradeCasualMode.
	 */
	private String PRODUCT_ID = "android.test.purchased";
	boolean upgraded = false;
	/**
	 * Message for the finished-purchase UI, rebuilt by purchaseFinished for each product.
	 */
	private String purchaseInfo = "";
	/**
	 * Tells the UI whether the last finished purchase was a coin pack; purchaseFinished resets it
	 * to false on entry.
	 */
	boolean coinPurchase = false; 
	boolean consumePending = false;
	boolean validationDone = false;
	boolean purchaseInProgress = false;
	
	/**
	 * Both are set in initialize; the editor is shared by upgradeCasualMode and
	 * verifyReceiptResponse, and each commits its own writes.
	 */
	private SharedPreferences preferences = null;
	private SharedPreferences.Editor editor = null; 
	/**
	 * Saved under ORDER_ID by upgradeCasualMode and read back by purchaseFinished.
	 */
	private String orderId="";

	/**
	 * Unlock SKUs, each matched in purchaseFinished to its world id and message.
	 */
	private String christmasSku = AndroidUtil.SKU_CHRISTMAS_THEME;
	private String oceanSku = AndroidUtil.SKU_OCEAN_THEME;
	private String oscarSku = AndroidUtil.SKU_OSCAR_THEME;
	private String easterSku = AndroidUtil.SKU_EASTER_THEME;
	private String iplSku = AndroidUtil.SKU_IPL_THEME;
	private String footballSku = AndroidUtil.SKU_FOOTBALL_THEME;
	private String casualSku = AndroidUtil.SKU_UNLOCK_CASUAL_MODE_AND_AD_FREE;
	private String cricketSku = AndroidUtil.SKU_CRICKET_THEME;
	
	/**
	 * Coin pack SKUs, handled by the coin branch of purchaseFinished.
	 */
	private String shortChangeSku = AndroidUtil.SHORT_CHANGE;
	private String bigChangeSku = AndroidUtil.BIG_CHANGE;
	private String hugeChangeSku = AndroidUtil.HUGE_CHANGE;
	private String stackSku = AndroidUtil.STACK;
	private String bigStackSku = AndroidUtil.BIG_STACK;
	private String hugeStackSku = AndroidUtil.HUGE_STACK;
	private String treasureStackSku = AndroidUtil.TREASURE_STACK;
	
	/**
	 * Server endpoint passed to the fetcher as its requestURL parameter.
	 */
	private String verifyReceiptUrl = "http://192.168.1.111:8888/api/amzVerifyReceipt.jkl";

    private Activity activity = null;

	/**
	 * Created lazily in verifyPurchase and cleared after each reply in verifyReceiptResponse, so
	 * each completed verification gets a fresh fetcher.
	 */
	private JSONAsyncFetcher jsonFetcher = null;
	
	/**
	 * The first argument is sent as receiptId and the second as userId. A new handler is built on
	 * every call, but it is only attached when a new fetcher is created; an existing fetcher keeps
	 * its earlier handler.
	 */
	private void verifyPurchase(String productId,String amazonId)
	{
		Map<String,String> params = new HashMap<String,String>();
		params.put("requestURL", verifyReceiptUrl);
		params.put("userId", amazonId);
		params.put("receiptId", productId);
		VerifyReceiptHandler handler = new VerifyReceiptHandler(this);
		if(jsonFetcher == null)
		{
			jsonFetcher = new JSONAsyncFetcher(handler);
		}
		// The reply arrives later through the handler, which calls verifyReceiptResponse.
		jsonFetcher.execute(params);
	}

	@Override
	public void initialize(Activity activity, String base64Key,
			String sdcardDirectory, ArrayList<String> upgradeIDs,
			String deviceId) {
		// Only the activity is used; it supplies the default shared preferences, the context and
		// the activity field.
		preferences = PreferenceManager.getDefaultSharedPreferences(activity);
		editor = preferences.edit();
		context = activity;
        this.activity = activity;
        productList();
	}
	
	/**
	 * Gathers the fifteen coin and unlock SKU fields into a set and logs the step.
	 */
	public void productList() {
		Set<String> productIdsSet = new HashSet<String>();
		
		productIdsSet.add(shortChangeSku);
		productIdsSet.add(bigChangeSku);
		productIdsSet.add(hugeChangeSku);
		productIdsSet.add(stackSku);
		productIdsSet.add(bigStackSku);
		productIdsSet.add(hugeStackSku);
		productIdsSet.add(treasureStackSku);
		productIdsSet.add(christmasSku);
		productIdsSet.add(oceanSku);
		productIdsSet.add(oscarSku);
		productIdsSet.add(easterSku);
		productIdsSet.add(iplSku);
		productIdsSet.add(footballSku);
		productIdsSet.add(cricketSku);
		productIdsSet.add(casualSku);
		
		Log.v(TAG, "Validating SKUs with Amazon");
	}

	@Override
	public void addPurchaseCallback(PurchaseCallback callback) {
		purchaseCallback = callback;
	}

	@Override
	public void purchaseCoins(String product, Activity activity) {
		Log.d(TAG, "Inside purchaseCoins");
	}

	@Override
	public void purchaseProduct(Activity activity,String id, String orderID) {
	}
	
	/**
	 * Receives a verified product id and grants what it buys. Product ids that match neither the
	 * unlock SKUs nor the coin SKUs record the purchase detail and nothing more.
	 */
	public void purchaseFinished(String purchasedProduct){
		
		
		coinPurchase = false;
		// A null product returns before anything is recorded or shown.
		if(purchasedProduct != null) {
			Log.d(TAG, "PurchaseFinished - Purchased Product :: "+ " - PRODUCT_ID :: "+purchasedProduct);		
		}
		else {
			return;
		}
		String emailID = AndroidUtil.getPrimaryMailID(context);
		// Falls back to the text "orderId" when upgradeCasualMode has saved no order.
		String orderid = preferences.getString("ORDER_ID", "orderId");
		Log.v(TAG, "Order ID in purchase finished :: "+orderid);
		long millSec = System.currentTimeMillis();
		// The token slot gets the literal "developerPayLoad" and the time slot the current clock,
		// not values taken from the receipt.
		purchaseCallback.updatePurchaseDetail(orderid, "developerPayLoad",purchasedProduct,millSec,emailID);
					
		if (purchasedProduct.equals(AndroidUtil.SKU_UNLOCK_CASUAL_MODE_AND_AD_FREE) || purchasedProduct.equals(AndroidUtil.SKU_CHRISTMAS_THEME) ||
				purchasedProduct.equals(AndroidUtil.SKU_OCEAN_THEME) || purchasedProduct.equals(AndroidUtil.SKU_OSCAR_THEME) ||
				purchasedProduct.equals(AndroidUtil.SKU_EASTER_THEME) || purchasedProduct.equals(AndroidUtil.SKU_IPL_THEME) ||
				purchasedProduct.equals(AndroidUtil.SKU_CRICKET_THEME) || purchasedProduct.equals(AndroidUtil.SKU_FOOTBALL_THEME)) 	{
	
			coinPurchase = false;
			// World 1 stays for the casual-mode unlock; each theme branch below replaces it with
			// its own world id.
			int worldId = 1;
			if(purchasedProduct.equals(AndroidUtil.SKU_UNLOCK_CASUAL_MODE_AND_AD_FREE)) 	{
				// If casual mode was already bought with virtual coins, the buyer gets 500 coins
				// and the ad-free message instead of the full-version message.
				boolean isCasualModeAlreadyUnlocked = AndroidUtil.isCasualModeUnlockedUsingVirtualCoins(context);
				
				if(isCasualModeAlreadyUnlocked){
					purchaseInfo = "Play all levels Ad Free. You have received 500 Virtual Coins for Free";
					if(purchaseCallback != null)
					{
						purchaseCallback.addPurchasedCoins(500);
					}
				
				}else{
					purchaseInfo = "Upgraded to Full Version. Play all levels in Casual Mode and Ad Free";
				}	
			} 
			else if (purchasedProduct.equals(AndroidUtil.SKU_CHRISTMAS_THEME)) {
				purchaseInfo = "Purchased Christmas Theme Casual Mode. Play all levels Completely Free";
				worldId = AndroidUtil.CHRISTMAS_WORLD_ID;
		}
			else if (purchasedProduct.equals(AndroidUtil.SKU_OCEAN_THEME)) 		       {
				purchaseInfo = "Purchased Ocean Theme Casual Mode. Play all levels Completely Free";
				worldId = AndroidUtil.OCEAN_WORLD_ID;
			}
			else if (purchasedProduct.equals(AndroidUtil.SKU_OSCAR_THEME)) {
				purchaseInfo = "Purchased Oscar Theme Casual Mode. Play all levels Completely Free";
				worldId = AndroidUtil.OSCAR_WORLD_ID;
			}
			else if (purchasedProduct.equals(AndroidUtil.SKU_EASTER_THEME)) {
				purchaseInfo = "Purchased Easter Theme Casual Mode. Play all levels Completely Free";
				worldId = AndroidUtil.EASTER_WORLD_ID;
			}
			else if(purchasedProduct.equals(AndroidUtil.SKU_IPL_THEME)) {
				purchaseInfo = "Purchased IPL Theme Casual Mode. Play all levels Completely Free";
				worldId = AndroidUtil.T20_WORLD_ID;
			}
			else if(purchasedProduct.equals(AndroidUtil.SKU_FOOTBALL_THEME)) 		       {
				purchaseInfo = "Purchased FOOTBALL Theme Casual Mode. Play all levels Completely Free";
				worldId = AndroidUtil.FOOTBALL_WORLD_ID;
			}
			
			else if(purchasedProduct.equals(AndroidUtil.SKU_CRICKET_THEME)) 		       {
				purchaseInfo = "Purchased CRICKET Theme Casual Mode. Play all levels Completely Free";
				worldId = AndroidUtil.CRICKET_WORLD_ID;
			}
			
			// Every unlock shows the UI as a non-coin purchase and then reports the world id with
			// upgraded set to true.
			upgraded = true;
			purchaseCallback.showPurchaseFinishedUI(purchaseInfo,coinPurchase);
			purchaseCallback.setUpgradeInfo(upgraded,worldId);
			
		}
		else if (purchasedProduct.equals(shortChangeSku) || purchasedProduct.equals(bigChangeSku) || purchasedProduct.equals(hugeChangeSku)
				|| purchasedProduct.equals(stackSku) || purchasedProduct.equals(bigStackSku) || purchasedProduct.equals(hugeStackSku)
				|| purchasedProduct.equals(treasureStackSku)){
			
			
			coinPurchase = true;
			Log.v(TAG, "PRODUCT ID inside Purchase Finised :: "+purchasedProduct);
			// A product id sets coins only if its text equals one of these amounts; for example
			// "3000" gives 3000. Any other id leaves coins at DEFAULT_COIN_VALUE (0), so the
			// message reads "adding 0 coins".
			ArrayList<String> coinPrices = new ArrayList<String>();
			coinPrices.add("upgrade");
			coinPrices.add("1000");
			coinPrices.add("3000");
			coinPrices.add("8000");
			coinPrices.add("15000");
			coinPrices.add("25000");
			coinPrices.add("50000");
			coinPrices.add("100000");
			
			Log.v(TAG, "Inside Purchase Finished :: "+coinPrices);
			int coins = PurchaseInterface.DEFAULT_COIN_VALUE;
			for(int i = 0; i < coinPrices.size(); ++i)
			{
				if(purchasedProduct.equalsIgnoreCase(coinPrices.get(i)))
				{
					coins =  Integer.parseInt(coinPrices.get(i));
				}
			}
			
			// updateCoins takes the coin count from the product id text itself, separately from
			// the lookup above.
			updateCoins(purchasedProduct);
			AndroidUtil.trackEvent("Amazon In-App Purchase", "Coin Purchase", coins+" Coins");
			purchaseInfo = "Please wait while adding "+ coins +" coins to your account";
			purchaseCallback.showPurchaseFinishedUI(purchaseInfo,coinPurchase);
		}
	}

	/**
	 * Parses the product id as the coin count. A null id does nothing, and non-numeric text makes
	 * Integer.parseInt throw NumberFormatException to the caller. A count of zero or a missing
	 * callback skips granting; otherwise the coins are added, the buy popup is closed and
	 * consumption is marked complete.
	 */
	public void updateCoins(String productId){
		
		Log.v(TAG, "Product ID :: "+productId);
		if(productId != null)
		{
			int coins = Integer.parseInt(productId.toString());
			Log.d(TAG, "Coins ::"+coins);
			Log.e(TAG, "PurchaseCallback value :: "+purchaseCallback);
			if(coins != 0 && purchaseCallback != null)
			{
				purchaseCallback.addPurchasedCoins(coins);
				purchaseCallback.dismissBuyPopup();
				purchaseCallback.setConsumeCompleted(true);
			}
		}
	}

	@Override
	public String getUpgradePrice(String productID) {
		return null;
	}

	@Override
	public void upgradeCasualMode(int worldId, Activity activity) {
		purchaseCallback.dismissBuyPopup();
		try
		{
			editor.putString("ORDER_ID", orderId);
			editor.putString("PRODUCT_ID", PRODUCT_ID);
			editor.commit();

			Log.d(TAG, "you selected world Id " + PRODUCT_ID +" ORDER ID :: "+orderId);
			Log.d("AmazonPlayPurchaseFlow", "PurchaseFinished - Purchased Product :: " +" - WORLD_ID :: "+worldId);		
		}
		catch(Exception e)
		{
			Log.e("Amazon Play Purchase Flow", "EXCEPTION", e);
		}
	}

	@Override
	public void destroy() {
		if(purchaseCallback != null)
		{
			purchaseCallback.dismissPopup();
			purchaseCallback.dismissBuyPopup();
			purchaseCallback = null;
		}
		
		context = null;
	}

	@Override
	public void verifyReceiptResponse() {
		JSONObject response = jsonFetcher.getResponse();
		if(response == null)
		{
			return;
		}

		try
		{
			// getInt and getString throw JSONException when a key is missing, which skips the
			// saving and granting steps below. The opt calls default to 0 or false instead.
			int errorCode = response.getInt("errorCode");
			String errorMessage = response.getString("errorMessage");
			String receiptId = response.getString("receiptId");
			String productId = response.getString("responseProductId");
			String productType = response.getString("responseProductType");
			long purchaseDate = response.optLong("responsePurchaseDate");
			long cancelDate = response.optLong("responseCancelDate");
			boolean testTransaction = response.optBoolean("responseTestTransaction");
			String amazonId = response.getString("userId");
			
			Log.d(TAG, "Product Type :: "+productType+" :: Product ID :: "+productId+"Receipt ID :: "+receiptId);
			
			// The whole reply is saved before the error code is checked, so failed verifications
			// are recorded too.
			editor.putString("JSON_RECEIPT", receiptId);
			editor.putString("JSON_PRODUCT_ID", productId);
			editor.putString("JSON_PRODUCT_TYPE", productType);
			editor.putString("JSON_USER_ID", amazonId);
			editor.putLong("PURCHASE_DATE", purchaseDate);
			editor.putLong("CANCEL_DATE", cancelDate);
			editor.putBoolean("TEST_TRANSACTION", testTransaction);
			editor.commit();
			
			Log.d(TAG, "Error Code :: "+errorCode+" :: Error Message :: "+errorMessage);
		
			// Any non-zero code leaves the stored reply without granting anything.
			if(errorCode == 0) //0 means success
			{
				purchaseFinished(productId);
			}
		}
		catch (JSONException e) 
		{
			Log.e(TAG, "Exception while parsing JSON Object :: "+e.getMessage(), e);
		}

		try 
		{
			// Errors while destroying the fetcher are ignored so that the field is still cleared
			// below.
			jsonFetcher.destroy();
		} catch (Exception ex) {}
		
		jsonFetcher = null;		
	}

	@Override
	public void onPurchaseComplete(int requestCode, int resultCode, Intent data) {
	}
}
