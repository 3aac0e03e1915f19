/*
 * Runs Google Play in-app billing for the game's coin packs, casual-mode upgrade and theme packs.
 * initialize creates an IabHelper and starts its async setup. The setup listener then queries the
 * inventory in one of two modes: "CHECKPRODUCT" restores owned upgrades and consumes leftover coin
 * packs, and "PURCHASE" loads SKU details for prices. The purchase entry points launch the billing
 * flow only after setup has succeeded, signing a generated developer payload. The result comes
 * back through onPurchaseComplete into purchaseFinishedListener; coin packs are then consumed and
 * credited in consumeFinishedListener. productId, purchaseType and developerPayload are shared
 * between launch and result, so one purchase should be in flight at a time.
 */
package com.bradenor.games.purchase.google;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.bradenor.games.purchase.PurchaseCallback;
import com.bradenor.games.purchase.PurchaseInterface;
import com.bradenor.games.util.AndroidUtil;
import com.bradenor.games.util.inapp.DeveloperPayload;
import com.bradenor.games.util.inapp.IabBroadcastReceiver;
import com.bradenor.games.util.inapp.IabHelper;
import com.bradenor.games.util.inapp.IabResult;
import com.bradenor.games.util.inapp.Inventory;
import com.bradenor.games.util.inapp.MessageDigestUtil;
import com.bradenor.games.util.inapp.Purchase;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Implements the game's purchase interface on top of IabHelper and receives billing broadcasts,
 * though receivedBroadcast does nothing.
 */
public class GooglePlayPurchaseFlow implements PurchaseInterface,
		IabBroadcastReceiver.IabBroadcastListener {

	IabBroadcastReceiver broadcastReceiver;

	/**
	 * Null until initializeMHelper runs and again after close or destroy; a failed purchase
	 * disposes it and builds a new one.
	 */
	private IabHelper mHelper = null;

	/**
	 * True from startSetup until setupFinishedListener runs; every purchase method refuses to
	 * launch while it is set.
	 */
	private boolean isSetupInprogress = false;

	private PurchaseCallback purchaseCallback;

	/**
	 * Last message meant for the user, shown through showPurchaseFinishedUI or read by
	 * getPurchaseInfo.
	 */
	private String purchaseInfo = "";

	/**
	 * Set only by the setup listener: true on success and false on failure, so a failed setup
	 * blocks every launch.
	 */
	private boolean isPurchaseAvailable = false;

	private boolean isSetupFinished = false;

	/**
	 * "COIN" or "UPGRADE" once a purchase starts; the result and inventory listeners branch on it.
	 */
	String purchaseType = "";

	String publicKey = "";

	/**
	 * Kept between launch and result so verifyPurchase can compare it with the payload returned in
	 * the Purchase.
	 */
	String developerPayload = "";

	/**
	 * Chooses which inventory query runs after setup; only "CHECKPRODUCT" and "PURCHASE" (any
	 * case) start one.
	 */
	String flowMode = "";

	/**
	 * Each coin SKU id is the decimal string of its coin amount, which the coin branch of
	 * purchaseFinishedListener relies on when it parses the id.
	 */
	public static final String SKU_SHORT_CHANGE = "1000";
	public static final String SKU_BIG_CHANGE = "3000";
	public static final String SKU_HUGE_CHANGE = "8000";
	public static final String SKU_SHORT_STACK = "15000";
	public static final String SKU_BIG_STACK = "25000";
	public static final String SKU_HUGE_STACK = "50000";
	public static final String SKU_TREASURE_STACK = "100000";

	/**
	 * Static, so one map is shared by every instance; it is filled lazily in initialize and set
	 * back to null by destroy.
	 */
	public static HashMap<String, Integer> SKU_DETAILS;

	/**
	 * Holds the inventory from the first successful "PURCHASE"-mode query and is used only for
	 * price lookups.
	 */
	Inventory inventory = null;

	/**
	 * Latest inventory from the "CHECKPRODUCT" query, read for restoring ownership and for pending
	 * consumes.
	 */
	Inventory queriedInventory = null;

	/**
	 * SKUs passed to the "PURCHASE"-mode inventory query, also scanned to turn the bought SKU into
	 * a coin count.
	 */
	ArrayList<String> productCoinList = null;

	/**
	 * SKU of the current or last purchase, overwritten by purchaseCoins and upgradeCasualMode
	 * before each launch.
	 */
	String productId = "android.test.purchased";

	boolean inventoryLoaded = false;

	boolean isFullVersion = false;

	/**
	 * Forwarded to showPurchaseFinishedUI; it is true only after a coin purchase whose consume is
	 * still outstanding.
	 */
	boolean isPurchasePending = false;

	/**
	 * Set after a coin purchase so the next "CHECKPRODUCT" query consumes that SKU again if it is
	 * still owned.
	 */
	boolean isCoinConsumePending = false;

	ProgressDialog progressDialog = null;
	// Debug tag, for logging
	private String TAG = "GooglePlayPurchaseFlow";

	private Context context = null;

	private Activity activity = null;

	// request code for the purchase flow
	static final int PURCHASE_REQUEST_CODE = 10001;

	/**
	 * Stores the Activity as both context and activity, then starts billing setup; the mode
	 * decides what happens once setup ends.
	 */
	@Override
	public void initialize(Activity context, String publicKey, String mode,
			ArrayList<String> coinList, String language) {
		this.context = context;
		this.flowMode = mode;
		this.productCoinList = coinList;
		this.activity = context;
		this.publicKey = publicKey;
		// Filled only while the static map is null, so repeated initialize calls do not rebuild
		// it.
		if (SKU_DETAILS == null) {
			SKU_DETAILS = new HashMap<String, Integer>();
			SKU_DETAILS.put(SKU_SHORT_CHANGE, 1000);
			SKU_DETAILS.put(SKU_BIG_CHANGE, 3000);
			SKU_DETAILS.put(SKU_HUGE_CHANGE, 8000);
			SKU_DETAILS.put(SKU_SHORT_STACK, 15000);
			SKU_DETAILS.put(SKU_BIG_STACK, 25000);
			SKU_DETAILS.put(SKU_HUGE_STACK, 50000);
			SKU_DETAILS.put(SKU_TREASURE_STACK, 100000);
		}
		initializeMHelper();
		Log.i("inPurchase flow", "after" + mHelper);
		AndroidUtil.trackEvent("Google In-App Purchase", "Purchase Intialized",
				"");
	}

	/**
	 * Does nothing when a helper already exists, so a second initialize does not start a second
	 * setup.
	 */
	private void initializeMHelper() {
		if (mHelper == null) {
			mHelper = new IabHelper(context, publicKey);
			// Raised before startSetup so that a purchase call arriving during setup is refused.
			isSetupInprogress = true;
			mHelper.startSetup(setupFinishedListener);
		}
	}

	@Override
	public void addPurchaseCallback(PurchaseCallback call) {
		this.purchaseCallback = call;
	}

	/**
	 * Returns the store's formatted price for the SKU, or "" when no "PURCHASE"-mode inventory has
	 * loaded or the lookup throws (for example, when the SKU has no details).
	 */
	@Override
	public String getUpgradePrice(String sku) {
		if (inventory != null) {
			try {
				return inventory.getSkuDetails(sku).getPrice();
			} catch (Exception e) {
			}
		}
		return "";
	}

	/**
	 * The id and key arguments are not read; it launches the flow for the productId field, with
	 * whatever purchaseType is current.
	 */
	@Override
	public void purchaseProduct(Activity activity, String id, String key) {
		if (!isSetupInprogress && isSetupFinished) {

			developerPayload = DeveloperPayload.generateDevloperPayload(context,
					productId, purchaseType);
			String signature = MessageDigestUtil.calculateSignature(
					developerPayload, publicKey);
			// When setup failed, nothing is launched and nothing is reported to the caller.
			if (isPurchaseAvailable) {
				try {
					mHelper.launchPurchaseFlow(activity, productId,
							PURCHASE_REQUEST_CODE, purchaseFinishedListener,
							signature);
				} catch (IabHelper.IabAsyncInProgressException e) {
					reportError("Error launching purchase flow. Another async operation in progress.");
				}
			}
		}
	}

	/**
	 * Runs once the billing connection is set up or has failed; on success it starts the mode's
	 * inventory query.
	 */
	IabHelper.OnIabSetupFinishedListener setupFinishedListener = new IabHelper.OnIabSetupFinishedListener() {
		public void onIabSetupFinished(IabResult result) {

			isSetupInprogress = false;
			isPurchasePending = false;
			// On failure it calls purchaseCallback without a null check, so addPurchaseCallback is
			// expected to have run before setup reports back.
			if (!result.isSuccess()) {
				purchaseInfo = "Error in setting connection, try again";

				if (purchaseCallback.dismissPopup())
					purchaseCallback.showPurchaseFinishedUI(purchaseInfo,
							isPurchasePending);
				isPurchaseAvailable = false;
				return;
			}

			isSetupFinished = true;
			isPurchaseAvailable = true;
			try {

				// "CHECKPRODUCT" uses the plain query for restoring; "PURCHASE" asks for item
				// details of productCoinList so prices become available.
				if (flowMode != null && flowMode.length() > 0
						&& flowMode.equalsIgnoreCase("CHECKPRODUCT")) {
					mHelper.queryInventoryAsync(checkProductListener);
				} else if (flowMode != null && flowMode.length() > 0
						&& flowMode.equalsIgnoreCase("PURCHASE")) {
					mHelper.queryInventoryAsync(true, productCoinList, null,
							purchaseInventoryListener);
				}
			} catch (IabHelper.IabAsyncInProgressException e) {
				reportError("Error querying inventory. Another async operation in progress.");
			}
		}
	};

	/**
	 * Hands the Activity result to the helper so it can complete a flow launched with
	 * PURCHASE_REQUEST_CODE.
	 */
	@Override
	public void onPurchaseComplete(int requestCode, int resultCode, Intent data) {
		mHelper.handleActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Disposes the helper without clearing the setup flags, so later purchase calls would find
	 * mHelper null.
	 */
	public void close() {
		if (mHelper != null) {
			mHelper.disposeWhenFinished();
		}
		mHelper = null;
	}

	public String getPurchaseInfo() {
		return purchaseInfo;
	}

	public void purchaseCasualMode() {

	}

	@Override
	public void purchaseCoins(String productId, Activity activity) {
		try {
			if (!isSetupInprogress && isSetupFinished) {
				purchaseCallback.dismissBuyPopup();
				purchaseType = "COIN";
				this.productId = productId;
				developerPayload = DeveloperPayload.generateDevloperPayload(
						context, this.productId, purchaseType);
				String signature = MessageDigestUtil.calculateSignature(
						developerPayload, publicKey);
				if (isPurchaseAvailable) {
					mHelper.launchPurchaseFlow(activity, this.productId,
							PURCHASE_REQUEST_CODE, purchaseFinishedListener,
							signature);
				}
			}
		} catch (Exception e) {
			Log.e(TAG, "Exception while loading purchase Coins GUI ", e);
		}

	}

	@Override
	public void upgradeCasualMode(int themePackId, Activity activity) {

		// Maps a theme world id to its SKU; any id not listed, for example 0, buys the casual-mode
		// unlock.
		if (themePackId == AndroidUtil.CHRISTMAS_WORLD_ID) {
			productId = AndroidUtil.SKU_CHRISTMAS_THEME;
		} else if (themePackId == AndroidUtil.OCEAN_WORLD_ID) {
			productId = AndroidUtil.SKU_OCEAN_THEME;
		} else if (themePackId == AndroidUtil.OSCAR_WORLD_ID) {
			productId = AndroidUtil.SKU_OSCAR_THEME;
		} else if (themePackId == AndroidUtil.EASTER_WORLD_ID) {
			productId = AndroidUtil.SKU_EASTER_THEME;
		} else if (themePackId == AndroidUtil.T20_WORLD_ID) {
			productId = AndroidUtil.SKU_IPL_THEME;
		} else if (themePackId == AndroidUtil.FOOTBALL_WORLD_ID) {
			productId = AndroidUtil.SKU_FOOTBALL_THEME;
		} else if (themePackId == AndroidUtil.CRICKET_WORLD_ID) {
			productId = AndroidUtil.SKU_CRICKET_THEME;
		} else {
			productId = AndroidUtil.SKU_UNLOCK_CASUAL_MODE_AND_AD_FREE;
		}

		// productId is overwritten even when setup has not finished and nothing is launched.
		try {
			if (!isSetupInprogress && isSetupFinished) {
				purchaseCallback.dismissBuyPopup();
				purchaseType = "UPGRADE";
				developerPayload = DeveloperPayload.generateDevloperPayload(
						context, productId, purchaseType);
				String signature = MessageDigestUtil.calculateSignature(
						developerPayload, publicKey);
				if (isPurchaseAvailable) {
					mHelper.launchPurchaseFlow(activity, productId,
							PURCHASE_REQUEST_CODE, purchaseFinishedListener,
							signature);
				}
			}
		} catch (Exception e) {
			Log.e(TAG, "EXCEPTION", e);
		}

	}

	public void purchaseCoinPackage() {

	}

	@Override
	public void receivedBroadcast() {

	}

	/**
	 * Restores earlier non-consumable purchases, finishes a pending coin consume, and in
	 * "CHECKPRODUCT" mode consumes every coin pack still owned.
	 */
	IabHelper.QueryInventoryFinishedListener checkProductListener = new IabHelper.QueryInventoryFinishedListener() {
		@Override
		public void onQueryInventoryFinished(IabResult result,
				Inventory inventory) {

			if (result.isFailure()) {
				return;
			}
			queriedInventory = inventory;
			Log.d(TAG, "IsFullVersion :: " + isFullVersion);
			Log.d(TAG, "Purchased Product :: " + queriedInventory);
			// The upgrade and every theme are looked up, so a bought theme is restored too.
			for (String restoreSku : new String[] { AndroidUtil.SKU_UNLOCK_CASUAL_MODE_AND_AD_FREE,
					AndroidUtil.SKU_CHRISTMAS_THEME, AndroidUtil.SKU_OCEAN_THEME, AndroidUtil.SKU_OSCAR_THEME,
					AndroidUtil.SKU_EASTER_THEME, AndroidUtil.SKU_IPL_THEME, AndroidUtil.SKU_FOOTBALL_THEME,
					AndroidUtil.SKU_CRICKET_THEME }) {
			// Each owned upgrade or theme reports setUpgradeInfo with its world id, so several
			// calls can come from one query.
			if (queriedInventory != null) {
				Purchase purchasedItem = queriedInventory
						.getPurchase(restoreSku);
				Log.d(TAG, "Purchased Item :: " + purchasedItem);

				if (purchasedItem != null) {
					String prodId = purchasedItem.getSku();
					Log.d(TAG, "Purchased Product ID :: " + prodId);
					if (prodId
							.equalsIgnoreCase(AndroidUtil.SKU_UNLOCK_CASUAL_MODE_AND_AD_FREE)
							|| prodId
									.equalsIgnoreCase(AndroidUtil.SKU_CHRISTMAS_THEME)
							|| prodId
									.equalsIgnoreCase(AndroidUtil.SKU_OCEAN_THEME)
							|| prodId
									.equalsIgnoreCase(AndroidUtil.SKU_OSCAR_THEME)
							|| prodId
									.equalsIgnoreCase(AndroidUtil.SKU_EASTER_THEME)
							|| prodId
									.equalsIgnoreCase(AndroidUtil.SKU_IPL_THEME)
							|| prodId
									.equalsIgnoreCase(AndroidUtil.SKU_FOOTBALL_THEME)
							|| prodId
									.equalsIgnoreCase(AndroidUtil.SKU_CRICKET_THEME)) {

						// 1 is the world id reported for the casual-mode unlock SKU, which matches
						// none of the theme branches below.
						int worldId = 1;
						if (prodId
								.equalsIgnoreCase(AndroidUtil.SKU_CHRISTMAS_THEME)) {
							worldId = AndroidUtil.CHRISTMAS_WORLD_ID;
						} else if (prodId
								.equalsIgnoreCase(AndroidUtil.SKU_OCEAN_THEME)) {
							worldId = AndroidUtil.OCEAN_WORLD_ID;
						} else if (prodId
								.equalsIgnoreCase(AndroidUtil.SKU_OSCAR_THEME)) {
							worldId = AndroidUtil.OSCAR_WORLD_ID;
						} else if (prodId
								.equalsIgnoreCase(AndroidUtil.SKU_EASTER_THEME)) {
							worldId = AndroidUtil.EASTER_WORLD_ID;
						} else if (prodId
								.equalsIgnoreCase(AndroidUtil.SKU_IPL_THEME)) {
							worldId = AndroidUtil.T20_WORLD_ID;
						} else if (prodId
								.equalsIgnoreCase(AndroidUtil.SKU_FOOTBALL_THEME)) {
							worldId = AndroidUtil.FOOTBALL_WORLD_ID;
						} else if (prodId
								.equalsIgnoreCase(AndroidUtil.SKU_CRICKET_THEME)) {
							worldId = AndroidUtil.CRICKET_WORLD_ID;
						}

						isFullVersion = true;
						purchaseCallback.setUpgradeInfo(isFullVersion, worldId);

						Log.d(TAG, "IsFullVersion :: " + isFullVersion);
					}

				}
			}
			}

			// Finishes a coin purchase whose consume was started earlier; the flag is cleared
			// before consuming, so this is tried once per pending purchase.
			if (queriedInventory != null && isCoinConsumePending) {
				if (purchaseType.equalsIgnoreCase("COIN")) {
					isCoinConsumePending = false;
					Purchase gasPurchase = queriedInventory
							.getPurchase(productId);
					if (gasPurchase != null) {
						consumeProduct(gasPurchase);
					}
				}
			}

			// Owned coin packs are consumed here so they can be bought again, and
			// consumeFinishedListener credits their coins.
			if (flowMode != null && flowMode.length() > 0
					&& flowMode.equalsIgnoreCase("CHECKPRODUCT")) {

				// Consume any coin packs still owned
				String[] mSkus = { SKU_SHORT_CHANGE, SKU_BIG_CHANGE,
						SKU_HUGE_CHANGE, SKU_SHORT_STACK, SKU_BIG_STACK,
						SKU_HUGE_STACK, SKU_TREASURE_STACK };
				for (int i = 0; i < mSkus.length; i++) {
					Purchase gasPurchase = queriedInventory
							.getPurchase(mSkus[i]);
					if (gasPurchase != null) {
						consumeProduct(gasPurchase);
					}
				}
			}

		}
	};

	// Listener that's called when we finish querying the items and
	// subscriptions we own

	IabHelper.QueryInventoryFinishedListener purchaseInventoryListener = new IabHelper.QueryInventoryFinishedListener() {

		// Handles the "PURCHASE"-mode query: it stores the inventory for prices and closes any
		// progress dialog, on failure as well.
		@Override
		public void onQueryInventoryFinished(IabResult result,
				Inventory inventory) {

			if (result.isFailure()) {
				// nothing much to do
				if (progressDialog != null && progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
				return;
			}

			// Only the first successful result is kept; later queries do not replace it.
			if (GooglePlayPurchaseFlow.this.inventory == null) {
				GooglePlayPurchaseFlow.this.inventory = inventory;
			}
			inventoryLoaded = true;
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
		}
	};

	// Callback for when a purchase is finished

	IabHelper.OnIabPurchaseFinishedListener purchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {

		// Receives the outcome of launchPurchaseFlow: it checks SKU and payload, records the
		// order, then handles an upgrade or theme, or a coin pack.
		public void onIabPurchaseFinished(IabResult result, Purchase purchase) {

			isPurchasePending = false;
			if (result.isFailure()) {
				Log.d(TAG, "" + result.getMessage());
				AndroidUtil.trackEvent("Google In-App Purchase",
						"Purchase Abandoned " + result.getMessage(), "");
				purchaseInfo = result.getMessage();
				// After a failure the helper is disposed and setup restarts, and setup clears
				// isPurchasePending again.
				if (mHelper != null) {
					Log.d("Purchase Flow", "Inside mHelper");
					mHelper.disposeWhenFinished();
					mHelper = null;
					initializeMHelper();
				}
				return;
			}

			// Ignores results for a SKU other than the one this object launched.
			if (!purchase.getSku().equals(productId)) {
				return;
			}

			// A payload mismatch drops the purchase silently, with no callback and no consume.
			if (!verifyPurchase(purchase)) {
				return;
			}

			Log.d(TAG, "PurchaseFinished - Purchased Product :: "
					+ purchase.getSku() + " - PRODUCT_ID :: " + productId);
			// Order id, payload, product, purchase time and the primary account are sent to
			// updatePurchaseDetail before any unlock or credit.
			String id = AndroidUtil.getPrimaryMailID(context);
			String orderId = purchase.getOrderId();
			String subId = purchase.getDeveloperPayload();
			long purDate = purchase.getPurchaseTime();
			purchaseCallback.updatePurchaseDetail(orderId, subId, productId,
					purDate, id);

			// Upgrade and theme SKUs are non-consumable and unlock a world; any other purchase is
			// handled as coins only when purchaseType is "COIN".
			if (productId.equals(AndroidUtil.SKU_UNLOCK_CASUAL_MODE_AND_AD_FREE)
					|| productId.equals(AndroidUtil.SKU_CHRISTMAS_THEME)
					|| productId.equals(AndroidUtil.SKU_OCEAN_THEME)
					|| productId.equals(AndroidUtil.SKU_OSCAR_THEME)
					|| productId.equals(AndroidUtil.SKU_EASTER_THEME)
					|| productId.equals(AndroidUtil.SKU_IPL_THEME)
					|| productId.equals(AndroidUtil.SKU_FOOTBALL_THEME)
					|| productId.equals(AndroidUtil.SKU_CRICKET_THEME)) {
				AndroidUtil.trackEvent("Google In-App Purchase",
						"Upgrade Purchased", "");
				isPurchasePending = false;
				int world = 1;

				if (productId
						.equals(AndroidUtil.SKU_UNLOCK_CASUAL_MODE_AND_AD_FREE)) {
					world = 1;
					// If casual mode had already been unlocked with virtual coins, the buyer is
					// given 500 coins here instead.
					if (AndroidUtil.isCasualModeUnlockedUsingVirtualCoins(context)) {
						purchaseInfo = "Play all levels Ad Free. You have received 500 Virtual Coins for Free";
						// increase virtual coins - 500
						if (purchaseCallback != null) {
							purchaseCallback.addPurchasedCoins(500);
						}
					} else {
						purchaseInfo = "Upgraded to Full Version. Play all levels in Casual Mode and Ad Free";
					}

				} else if (productId
						.equals(AndroidUtil.SKU_CHRISTMAS_THEME)) {
					world = AndroidUtil.CHRISTMAS_WORLD_ID;
					purchaseInfo = "Purchased Christmas Theme Casual Mode. Play all levels Completely Free";
				} else if (productId.equals(AndroidUtil.SKU_OCEAN_THEME)) {
					world = AndroidUtil.OCEAN_WORLD_ID;
					purchaseInfo = "Purchased Ocean Theme Casual Mode. Play all levels Completely Free";
				} else if (productId.equals(AndroidUtil.SKU_OSCAR_THEME)) {
					world = AndroidUtil.OSCAR_WORLD_ID;
					purchaseInfo = "Purchased Oscar Theme Casual Mode. Play all levels Completely Free";
				} else if (productId.equals(AndroidUtil.SKU_EASTER_THEME)) {
					world = AndroidUtil.EASTER_WORLD_ID;
					purchaseInfo = "Purchased Easter Theme Casual Mode. Play all levels Completely Free";
				} else if (productId.equals(AndroidUtil.SKU_IPL_THEME)) {
					world = AndroidUtil.T20_WORLD_ID;
					purchaseInfo = "Purchased IPL Theme Casual Mode. Play all levels Completely Free";
				} else if (productId.equals(AndroidUtil.SKU_FOOTBALL_THEME)) {
					world = AndroidUtil.FOOTBALL_WORLD_ID;
					purchaseInfo = "Purchased FOOTBALL Theme Casual Mode. Play all levels Completely Free";
				} else if (productId.equals(AndroidUtil.SKU_CRICKET_THEME)) {
					world = AndroidUtil.CRICKET_WORLD_ID;
					purchaseInfo = "Purchased CRICKET Theme Casual Mode. Play all levels Completely Free";
				}
				isFullVersion = true;
				purchaseCallback.showPurchaseFinishedUI(purchaseInfo,
						isPurchasePending);
				purchaseCallback.setUpgradeInfo(isFullVersion, world);
			} else if (purchaseType.equalsIgnoreCase("COIN")) {
				purchaseCallback.setConsumeCompleted(false);
				isPurchasePending = true;
				int coins = 0;
				// The coin count is the matched SKU string parsed as an int, so buying "3000"
				// gives coins = 3000 for the message and tracking; it stays 0 when the SKU is not
				// in productCoinList.
				for (int i = 0; i < productCoinList.size(); i++) {
					if (productId.equalsIgnoreCase(productCoinList.get(i))) {
						coins = Integer.parseInt(productCoinList.get(i));
					}
				}
				// The coins themselves are added only when the consume succeeds, in
				// consumeFinishedListener, not here.
				consumeProduct(purchase);
				AndroidUtil.trackEvent("Google In-App Purchase",
						"Coin Purchase", coins + " Coins");
				purchaseInfo = "Please wait while adding " + coins
						+ " coins to your account";
				purchaseCallback.showPurchaseFinishedUI(purchaseInfo,
						isPurchasePending);
				// Set after starting the consume, so a later "CHECKPRODUCT" query retries the
				// consume if the item is still owned.
				isCoinConsumePending = true;
			}

		}
	};

	/**
	 * Credits coins after a consume succeeds, looking the SKU up in SKU_DETAILS, for example
	 * "8000" gives 8000 coins.
	 */
	IabHelper.OnConsumeFinishedListener consumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {

		@Override
		public void onConsumeFinished(Purchase purchase, IabResult result) {

			if (result.isSuccess()) {
				// The casual-mode unlock is skipped; any other SKU not in SKU_DETAILS, or a
				// missing callback, gives no credit and leaves consume marked incomplete.
				if (!purchase.getSku().equals(
						AndroidUtil.SKU_UNLOCK_CASUAL_MODE_AND_AD_FREE)) {
					Integer coins = SKU_DETAILS.get(purchase.getSku());
					if (coins != null && purchaseCallback != null) {
						int purchasedCoins = coins.intValue();
						purchaseCallback.addPurchasedCoins(purchasedCoins);
						purchaseCallback.dismissBuyPopup();
						purchaseCallback.setConsumeCompleted(true);

					}

				}
			}

		}
	};

	/**
	 * Starts an async consume; a null purchase is ignored, and a busy or null helper only logs the
	 * exception.
	 */
	public void consumeProduct(Purchase purchase) {

		try {
			if (purchase != null) {
				mHelper.consumeAsync(purchase, consumeFinishedListener);
			}
		} catch (Exception e) {
			Log.e(TAG, "Exception while consuming product from Purchase", e);
		}

	}

	/**
	 * Logs the message, then shows it in an alert, so it must run on the UI thread with a live
	 * activity.
	 */
	void reportError(String message) {
		Log.e(TAG, "**** TrivialDrive Error: " + message);
		showAlert("Error: " + message);
	}

	/**
	 * Builds the dialog on the activity saved by initialize, with one "OK" button that only closes
	 * it.
	 */
	void showAlert(String message) {
		AlertDialog.Builder bld = new AlertDialog.Builder(activity);
		bld.setMessage(message);
		bld.setNeutralButton("OK", null);
		Log.d(TAG, "Showing alert dialog: " + message);
		bld.create().show();
	}

	/**
	 * Checks the payload returned by Google Play against the payload signed for this launch, using
	 * the stored public key.
	 */
	boolean verifyPurchase(Purchase purchaseItem) {
		String devPayload = purchaseItem.getDeveloperPayload();
		boolean isVerified = MessageDigestUtil.verifySignature(devPayload,
				developerPayload, publicKey);
		Log.i("Google Purchase Flow", "Developer Payload Verified :: "
				+ isVerified);
		return isVerified;
	}

	/**
	 * Releases everything: it closes popups, disposes the helper and clears inventories, lists and
	 * listeners. After this the object cannot be used without a new initialize, and listener
	 * fields stay null.
	 */
	@Override
	public void destroy() {
		if (purchaseCallback != null) {
			purchaseCallback.dismissPopup();
			purchaseCallback.dismissBuyPopup();
			purchaseCallback = null;
		}
		// Clearing the static map affects every other instance until initialize runs again.
		if (SKU_DETAILS != null) {
			SKU_DETAILS.clear();
			SKU_DETAILS = null;
		}

		if (mHelper != null) {
			mHelper.disposeWhenFinished();
			mHelper = null;
		}

		if (inventory != null)
			inventory = null;

		if (queriedInventory != null)
			queriedInventory = null;

		if (productCoinList != null) {
			productCoinList.clear();
			productCoinList = null;
		}

		if (progressDialog != null) {
			if (progressDialog.isShowing())
				progressDialog.dismiss();
			progressDialog = null;
		}

		// Nulling the listener fields means callbacks already handed to the helper keep their own
		// references; only new calls would pass null.
		if (checkProductListener != null)
			checkProductListener = null;

		if (purchaseInventoryListener != null)
			purchaseInventoryListener = null;

		if (consumeFinishedListener != null)
			consumeFinishedListener = null;

		if (purchaseFinishedListener != null)
			purchaseFinishedListener = null;

		if (setupFinishedListener != null)
			setupFinishedListener = null;

		flowMode = null;
		context = null;
	}
}
