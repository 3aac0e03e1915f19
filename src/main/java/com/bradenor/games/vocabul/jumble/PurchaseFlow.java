/*
 * Runs in-app purchasing for the game: it picks a store backend through PurchaseFactory, builds
 * upgrade, casual-unlock, coin-store and result popups over a caller-supplied root view, and
 * receives the backend's results through the PurchaseCallback methods. The constructor loads the
 * key, fonts, display metrics and per-user preferences. After that, purchaseProduct, coinPurchase,
 * purchaseProductDirectly or purchaseUpgrade start a request through purchaseInterface. The
 * backend then calls addPurchasedCoins, updatePurchaseDetail, setUpgradeInfo and
 * showPurchaseFinishedUI, which update the encrypted coin store, shared preferences and the result
 * popup. destroy must come last, since it releases the views, sound, backend and context.
 */
package com.bradenor.games.vocabul.jumble;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.preference.PreferenceManager;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.bradenor.games.common.activity.AddPlayer;
import com.bradenor.games.common.activity.FreeStuff;
import com.bradenor.games.common.effect.BGCurvedTiled;
import com.bradenor.games.common.effect.SoundPoolPlayer;
import com.bradenor.games.common.effect.TouchEffect;
import com.bradenor.games.purchase.PurchaseCallback;
import com.bradenor.games.purchase.PurchaseFactory;
import com.bradenor.games.purchase.PurchaseInterface;
import com.bradenor.games.util.AndroidUtil;
import com.bradenor.games.vocabul.database.EncryptDatabase;
import com.bradenor.games.vocabul.database.ProductInfo;
import com.bradenor.games.vocabul.jumble.database.DatabaseHandler;

import java.util.ArrayList;

/**
 * Implements PurchaseCallback so that initializePurchase can register this instance with the
 * backend; the overridden methods below are the entry points the backend uses to report results.
 */
public class PurchaseFlow implements PurchaseCallback {

	/**
	 * context and activity both hold the Activity given to the main constructor. The no-argument
	 * constructor leaves them null, so popups, database access and purchases need the main
	 * constructor.
	 */
	private Context context = null;
	private Activity activity = null;
	/**
	 * Read from the key-value store in the constructor and passed to the backend's initialize. It
	 * has to be loaded before initializePurchase runs, which is why the constructor reads it
	 * before the DIRECTPURCHASE check.
	 */
	private String base64EncodedPublicKey = "";
	/**
	 * Compared case-insensitively with DIRECTPURCHASE in the constructor, and otherwise forwarded
	 * unchanged to the backend's initialize.
	 */
	private String flowType = "";
	private String itemType = "";
	/**
	 * Product ids in display order. In the coin store, row i is tagged with entry i, and that tag
	 * is what coinPurchaseListener passes to the backend; destroy clears the list and drops it.
	 */
	private ArrayList<String> additionalSkuList = null;
	private boolean isSetupFinished = false, isSetupInprogress = false,
            isProductListAvailable = false, isFullVersion = false,
            isPurchaseAvailable = false, isAfterPurchase = false;
	/**
	 * Coin count of the latest successful coin purchase, set by addPurchasedCoins.
	 * getPurchasedCoins hands it out once and then resets it to zero.
	 */
	private int purchasedCoins = 0;
	/**
	 * Starts true and changes only through the synchronized setter that the backend calls; destroy
	 * checks it before releasing resources.
	 */
	private boolean consumeCompleted = true;
	/**
	 * Set to true only by purchaseUpgrade and never set back. From then on, showPurchaseFinishedUI
	 * stores each result without opening the result popup for the rest of this instance's life.
	 */
	private boolean noNeedPopup = false;
	private int dispWidth = 0, dispHeight = 0;
	private double screenInches = 0;
	
	/**
	 * Root view that every popup is anchored to through showAtLocation, and the place where the
	 * coin score TextView is looked up. purchaseProduct and coinPurchase set it, and the popups
	 * need it set before they are shown.
	 */
	private ViewGroup popup=null;
	/**
	 * One PopupWindow reference shared by the upgrade, coin-store and result popups. Each show
	 * replaces it, so dismissBuyPopup, dismissPopup and the back-key handlers act on whichever of
	 * these popups was opened last.
	 */
	private PopupWindow buyPopUp = null;
    /**
     * Score label inside popup. addPurchasedCoins refreshes it after coins are added; it is set
     * when purchaseProduct runs for COIN, or lazily by deductUsedCoins.
     */
    private TextView coinsText = null;
	private SharedPreferences preferences = null;
	private Editor editor = null;

	/**
	 * Read from preference "userid" with default 1. It keys the coin balance in EncryptDatabase
	 * and prefixes the sound preference key.
	 */
	private int currentUserId = 0;
	
	private String COIN = "android.test.purchased";
	private String productType = null;
	/**
	 * Product id of the current request. isProductAvailable, showUpgradePopup (which sets
	 * "upgrade"), purchaseProductDirectly and coinPurchase all overwrite it, so it only reflects
	 * the latest call.
	 */
	private String PRODUCT_ID = "android.test.purchased", 
					UPGRADE = "";
	private ProgressDialog infiniteProgress = null;

	/**
	 * Result text saved by showPurchaseFinishedUI and shown by showPurchaseFinishedPopup; the two
	 * fields are written together.
	 */
	private String purchaseInfo = "";
	private boolean isCoinPurchased = false;
	
	private Typeface helveticaTf = null,
							verdanaTf = null,
							sigmarOneTf = null;
	private SoundPoolPlayer soundPool = null;
	/**
	 * Per-user sound setting, read once in the constructor. Every click handler checks it before
	 * playing the click sound.
	 */
	private Boolean soundOn = true;
	/**
	 * Created lazily by initializePurchase and released in destroy. Every store call goes through
	 * it, so those calls need initializePurchase to have run and destroy not yet to have run.
	 */
	private PurchaseInterface purchaseInterface = null;
	
	/**
	 * Each view is inflated on first use and reused on later showings, so changes made to it
	 * persist between showings. destroy unbinds these three views and sets them to null.
	 */
	private View purchaseInfopopupView = null,
								activityStoreCoinsPopupView = null,
								buyOptionPopupView = null;
	private RelativeLayout coinsTableRelative = null;
	private TouchEffect buttonTouchEffect = null;

    /**
     * Kept apart from buyPopUp, so dismissBuyPopup, dismissPopup and destroy do not close it. Only
     * its own back-key handler and a successful unlock dismiss it.
     */
    private PopupWindow casualUnlockChoicePopup = null;
    private View casualUnlockChoicePopupView = null;
    /**
     * Balance read when the casual-unlock popup opens. Both the button colour and the click
     * handler compare against this stored value and do not read the database again.
     */
    private int coinsAvailableInDB = 0;

    /**
     * Parallel tables with seven entries each. Row i of the coin store takes its image, package
     * name and coin count from index i of these arrays.
     */
    private static int[] coinDrawables = {R.drawable.short_change, R.drawable.big_change, R.drawable.huge_change, R.drawable.stack, R.drawable.big_stack, R.drawable.huge_stack, R.drawable.treasure_stack};
	private static String[] coinPackageNameArray = {"SHORT CHANGE", "BIG CHANGE", "HUGE CHANGE", "STACK", "BIG STACK", "HUGE STACK", "TREASURE STACK"},
											noOfCoinsArray = {"1,000", "3,000", "8,000", "15,000", "25,000", "50,000", "100,000"};

    private static final String TAG = "PurchaseFlow";

    /**
     * Price of the casual-mode unlock in coins. The checks need strictly more than this amount, so
     * a balance of exactly 500 shows the grey button and the "Collect" toast.
     */
    private static final int coinsToUnlockCasualMode = 500;
	
	/**
	 * Shared by every coin-store row. The row's tag holds its product id, so one listener can
	 * start the matching purchase.
	 */
	public OnClickListener coinPurchaseListener =  new OnClickListener() {
		
		@Override
		public void onClick(View v) {
            // The tag was set in showCoinPopup from additionalSkuList; it stays null if setting
            // the tag failed there.
            String productId = (String) v.getTag();
            AndroidUtil.trackEvent("Google In-App Purchase", "Coin Purchase Intialized", productId + " Coins");
            coinPurchase(productId, popup);
		}
	};

    /**
     * Leaves every field at its default, with no context, activity or preferences; methods that
     * show views, touch the database or call the backend need the main constructor instead.
     */
    public PurchaseFlow() {
    }

    /**
     * Reads the balance from the encrypted store, subtracts deductCoins and writes the new value
     * back. It does not check whether the result goes below zero, so callers check the balance
     * first, as the unlock button does.
     */
    private void deductUsedCoins(int deductCoins){
        EncryptDatabase db = null;
        try {
            db = new EncryptDatabase(context.getApplicationContext(), this.getClass().getName());
            // Example: a balance of 1200 with deductCoins 500 stores 700.
            int coins = db.getCoinEarned(currentUserId) - deductCoins;
            db.setCoinEarned(currentUserId, coins);
            db.close();
            // The label is refreshed only when coinsText was still unset and the lookup in popup
            // finds it.
            if (coinsText == null) {
                coinsText = (TextView) popup.findViewById(R.id.coinscore_text);
                if (coinsText != null)
                    coinsText.setText(coins + "");
            }
        } catch (Exception e) {
            Log.e(TAG, "Exception while deducing coins :: " + e.getMessage(), e);
        } finally {
            if (db != null)
                db.close();
        }
    }

    /**
     * Shows a two-sided choice: unlock casual mode with earned coins, or buy it through the store
     * for worldId. The balance is read first because the button colour and the click rule both
     * depend on it.
     */
    private void showUnlockCasualModePopup(final int worldId){

        EncryptDatabase db = new EncryptDatabase(context.getApplicationContext(), PurchaseFlow.class.getName());
        coinsAvailableInDB = db.getCoinEarned(currentUserId);
        Log.d(TAG, "Available Coins :: "+coinsAvailableInDB);
        db.close();

        LayoutInflater layoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated once and reused; the layout and text setup below runs again on every showing.
        if(casualUnlockChoicePopupView == null) {
            casualUnlockChoicePopupView = layoutInflater.inflate(R.layout.casual_unlock_choice, null, false);
        }

        // Decoding the tiled background can run out of memory; in that case only the error is
        // logged and the popup keeps its previous background.
        try {
            Bitmap bg = BitmapFactory.decodeResource(casualUnlockChoicePopupView.getContext().getResources(), R.drawable.stars_tile);
            float cornerRadius = 10;
            // Screens under 6 inches get a 5 px corner radius, larger screens keep 10.
            if (screenInches < 6){
                cornerRadius = 5;
            }

            BGCurvedTiled bgShape = new BGCurvedTiled(bg, cornerRadius);
            casualUnlockChoicePopupView.setBackgroundDrawable(bgShape);
        } catch (OutOfMemoryError error){
            Log.e(TAG, "Exception while setting background star tile for Buy :: OutOfMemoryError :: " + error.getMessage(), error);
        }


        // Example: with dispWidth 1280, the popup is 1024 px wide under 6 inches and 768 px
        // otherwise; the height wraps its content.
        if (screenInches < 6)
            casualUnlockChoicePopup = new PopupWindow(casualUnlockChoicePopupView, dispWidth*80/100, LayoutParams.WRAP_CONTENT, true);
        else
            casualUnlockChoicePopup = new PopupWindow(casualUnlockChoicePopupView, dispWidth*60/100, LayoutParams.WRAP_CONTENT, true);
        casualUnlockChoicePopup.setBackgroundDrawable(new BitmapDrawable());
        casualUnlockChoicePopup.showAtLocation(popup, Gravity.CENTER, 0, 0);

        View container = casualUnlockChoicePopup.getContentView();
        // The content view has to be focusable to receive key events; without this the back-key
        // listener below never fires.
        container.setFocusable(true);
        container.setFocusableInTouchMode(true);

        container.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Back closes only this popup and consumes the event; any other key, or Back when
                // the popup is not showing, returns false so normal handling goes on.
                if ((keyCode == KeyEvent.KEYCODE_BACK)) {
                    if (casualUnlockChoicePopup != null && casualUnlockChoicePopup.isShowing()){
                        casualUnlockChoicePopup.dismiss();
                        return true;
                    }
                }

                return false;
            }
        });

        RelativeLayout unlockConteneRelative =  (RelativeLayout) casualUnlockChoicePopupView.findViewById(R.id.unlock_popup_unlock_content);
        LayoutParams unlockContentParams = (LayoutParams) unlockConteneRelative.getLayoutParams();

        // The unlock column gets 29% of display width on screens under 6 inches and 25% otherwise,
        // while the buy column below always gets 25%.
        if (screenInches < 6)
            unlockContentParams.width = dispWidth*29/100;
        else
            unlockContentParams.width = dispWidth*25/100;

        // Example for a 1280 x 720 display: left and right margins of 25 px, top 14 px, bottom 72
        // px, all derived by integer division.
        unlockContentParams.setMargins(dispWidth*2/100, dispHeight*2/100, dispWidth*2/100, dispHeight*10/100);

        TextView unlockInfoTextView = (TextView)casualUnlockChoicePopupView.findViewById(R.id.unlock_popup_unlock_textview);
        LayoutParams unlockInfoTextParams = (LayoutParams) unlockInfoTextView.getLayoutParams();
        unlockInfoTextParams.setMargins(0, dispHeight*2/100, 0, 0);
        unlockInfoTextView.setText("Unlock Casual Mode by using "+coinsToUnlockCasualMode+" Coins earned via Game Play");
        unlockInfoTextView.setTextColor(Color.WHITE);

        final Button unlockButton =  (Button)casualUnlockChoicePopupView.findViewById(R.id.unlock_popup_unlock_button);
        LayoutParams unlockButtonParams =(LayoutParams) unlockButton.getLayoutParams();
        unlockButtonParams.setMargins(0, dispHeight*1/100, 0, dispHeight*5/100);
        // The button is a tenth of display height and a sixth of display width, for example 72 x
        // 213 px on a 1280 x 720 display.
        unlockButtonParams.height = dispHeight/10;
        unlockButtonParams.width = dispWidth/6;
        unlockButton.setText(R.string.unlock);
        unlockButton.setTextColor(Color.parseColor("#222222"));
        // 17 is the value of Gravity.CENTER.
        unlockButton.setGravity(17);
        unlockButton.setShadowLayer(1, 1, 1, Color.BLACK);
        unlockButton.setTypeface(verdanaTf, Typeface.BOLD);
        unlockButton.setOnTouchListener(buttonTouchEffect);

        // The button is green when the balance is enough and grey otherwise; the phone variants
        // are used below 7 inches, while the other size checks in this method use 6.
        if (coinsAvailableInDB > coinsToUnlockCasualMode){
            if (screenInches < 7)
                unlockButton.setBackgroundResource(R.drawable.green_double_color_phone);
            else
                unlockButton.setBackgroundResource(R.drawable.green_double_color);
        } else {
            if (screenInches < 7)
                unlockButton.setBackgroundResource(R.drawable.grey_double_color_phone);
            else
                unlockButton.setBackgroundResource(R.drawable.grey_double_color);
        }

        unlockButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // On success: show a toast, deduct the coins from the database, then stage the
                // unlock flag. When online, it also tracks the event and stages a marker flag. One
                // commit stores both preference writes, and then the popup closes.
                if (coinsAvailableInDB > coinsToUnlockCasualMode){
                    Toast.makeText(context, "Succesfully unlocked Casual Mode.!", Toast.LENGTH_LONG).show();
                    deductUsedCoins(coinsToUnlockCasualMode);
                    editor.putBoolean(AndroidUtil.IS_CASUAL_MODE_UNLOCKED, true);
                    if (AndroidUtil.isOnline(context)) {
                        AndroidUtil.trackEvent("Casual Mode Purchase", "Purchased Using coins", "" + coinsToUnlockCasualMode + " Coins");
                        editor.putBoolean("unlockUsingCoinsEventFired",true);
                    }
                    editor.commit();
                    if (casualUnlockChoicePopup != null && casualUnlockChoicePopup.isShowing())
                        casualUnlockChoicePopup.dismiss();
                } else {
                    // Not enough coins: the popup stays open, only a toast appears, and no coins
                    // or preferences change.
                    Toast.makeText(context, "Collect "+coinsToUnlockCasualMode+" Coins to unlock Casual Mode", Toast.LENGTH_LONG).show();
                }
            }
        });


        RelativeLayout lineRelative =  (RelativeLayout) casualUnlockChoicePopupView.findViewById(R.id.unlock_popup_line);
        LayoutParams lineParams = (LayoutParams) lineRelative.getLayoutParams();
        // The divider is 0.2% of display width, truncated to whole pixels; for example 1280 gives
        // 2.56, so 2 px.
        lineParams.width = (int)((double)dispWidth*0.2/100);
        lineParams.height = dispHeight*20/100;
        lineRelative.setBackgroundColor(Color.CYAN);

        RelativeLayout buyConteneRelative =  (RelativeLayout) casualUnlockChoicePopupView.findViewById(R.id.unlock_popup_buy_content);
        LayoutParams buyContentParams = (LayoutParams) buyConteneRelative.getLayoutParams();
        buyContentParams.width = dispWidth*25/100;
        buyContentParams.setMargins(dispWidth*2/100, dispHeight*2/100, dispWidth*2/100, dispHeight*10/100);

        TextView buyInfoTextView = (TextView)casualUnlockChoicePopupView.findViewById(R.id.unlock_popup_buy_textview);
        LayoutParams buyInfoTextParams = (LayoutParams) buyInfoTextView.getLayoutParams();
        buyInfoTextParams.setMargins(0, dispHeight*2/100, 0, 0);
        buyInfoTextView.setText(R.string.unlock_using_play_store);
        buyInfoTextView.setTextColor(Color.WHITE);

        Button buyButton =  (Button)casualUnlockChoicePopupView.findViewById(R.id.unlock_popup_buy_button);
        LayoutParams buyButtonParams =(LayoutParams) buyButton.getLayoutParams();
        buyButtonParams.setMargins(0, dispHeight*1/100, 0, dispHeight*5/100);
        buyButtonParams.height = dispHeight/10;
        buyButtonParams.width = dispWidth/6;
        buyButton.setText(R.string.buy);
        buyButton.setTextColor(Color.parseColor("#222222"));
        buyButton.setGravity(17);
        buyButton.setShadowLayer(1, 1, 1, Color.BLACK);
        buyButton.setTypeface(verdanaTf, Typeface.BOLD);
        buyButton.setOnTouchListener(buttonTouchEffect);
        // Buying does not close this popup here; the backend reports the result through the
        // callbacks, and setUpgradeInfo records it for worldId.
        buyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                purchaseInterface.upgradeCasualMode(worldId, activity);
            }
        });

        // Four size tiers by screen diagonal: up to 4.2 inches, under 6, under 9, and 9 or more.
        // Text grows with each tier, and the larger tiers use the non-phone buy background.
        if (screenInches <= 4.2){
            buyButton.setBackgroundResource(R.drawable.green_double_color_phone);

            unlockInfoTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
            unlockButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);

            buyInfoTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
            buyButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        } else if (screenInches < 6){
            buyButton.setBackgroundResource(R.drawable.green_double_color_phone);

            unlockInfoTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22);
            unlockButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);

            buyInfoTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22);
            buyButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
        } else if (screenInches < 9) {
            buyButton.setBackgroundResource(R.drawable.green_double_color);

            unlockInfoTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 28);
            unlockButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 25);

            buyInfoTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 28);
            buyButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 25);
        } else {
            buyButton.setBackgroundResource(R.drawable.green_double_color);

            unlockInfoTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 33);
            unlockButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 28);

            buyInfoTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 33);
            buyButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 28);
        }
    }
	
	/**
	 * Recursively strips a view tree before it is released. It drops each background's callback,
	 * clears every listener set in this class and others, and finally empties each ViewGroup; a
	 * null view is ignored.
	 */
	private void unbindDrawables(View view) {
		 if(view!=null) {
		 if(view.getBackground()!=null) {
		 view.getBackground().setCallback(null);
		 }
		 view.setOnClickListener(null);
		 view.setOnCreateContextMenuListener(null);
		 view.setOnDragListener(null);
		 view.setOnFocusChangeListener(null);
		 view.setOnGenericMotionListener(null);
		 view.setOnHoverListener(null);
		 view.setOnKeyListener(null);
		 view.setOnLongClickListener(null);
		 view.setOnSystemUiVisibilityChangeListener(null);
		 view.setOnTouchListener(null);
		 if (view instanceof ViewGroup) {
		 ((ViewGroup)view).setOnHierarchyChangeListener(null);
		 // Children are visited before removeAllViews, because after removal getChildCount would
		 // be zero and the subtrees would be skipped.
		 for (int i = 0; i < ((ViewGroup)view).getChildCount(); i++) {
		 unbindDrawables(((ViewGroup)view).getChildAt(i));
		 }
		 ((ViewGroup)view).removeAllViews();
		 }
		 }
		}
	
	/********************************************************
     * Purchase CallBack Overrides
     ********************************************************/
    @Override
    public void setCasualModeStatus(boolean isUpgraded) {
        // Stores isUpgraded as the full-version flag and commits it. A false value can then be
        // raised back to true by the stored purchase record checked below.
        editor.putBoolean("isFullVersion", isUpgraded);
        editor.commit();

        if (!isUpgraded){
        // The stored detail for product id "upgrade" is the record that updatePurchaseDetail
        // writes after a purchase.
        EncryptDatabase db = new EncryptDatabase(context, PurchaseFlow.class.getName());
        ProductInfo productDetail = db.getProductDetail("upgrade");
        db.close();
        long currentDate = AndroidUtil.getCurrentTime();
        // Raises the flag again only if a record exists, has an order id, and its purchase date is
        // earlier than the current time. For example, a stored order with a past date keeps the
        // full version even when isUpgraded is false.
        if (productDetail != null && productDetail.getOrderId() != null && productDetail.getPurchaseDate() < currentDate){
            editor.putBoolean("isFullVersion", true);
            editor.commit();
            }
        }
    }

    @Override
    public String price() {
        // Always returns null; the upgrade price shown in showUpgradePopup comes from
        // purchaseInterface.getUpgradePrice instead.
        return null;
    }

    @Override
    public boolean dismissBuyPopup() {
        // Returns true only when the popup currently held in buyPopUp was showing and has now been
        // dismissed.
        if (buyPopUp != null && buyPopUp.isShowing()){
            buyPopUp.dismiss();
            return true;
        }

        return false;
    }

    /**
     * Constructor with input
     * @param activity
     * 				The calling Activity
     * @param additionalSkuList
     * 				The Inapp productIds
     * @param flowType
     * 				The flowType to determine whether the in-app activity is
     * 				to be got as popup or normal activity
     * @param itemType
     * 				Type of product(InApp or Subscription)
     */
	public PurchaseFlow(Activity activity,
									   ArrayList<String> additionalSkuList,
									   String flowType,
									   String itemType) {
		// The same Activity is stored as both context and activity; the fields are filled in an
		// order that lets initializePurchase run partway through.
		this.context = activity;
		this.activity = activity;
		this.itemType = itemType;
		this.flowType = flowType;
		this.additionalSkuList = additionalSkuList;
		isSetupFinished = false;
		
		// The key is loaded before the flow-type check, because initializePurchase passes it to
		// the backend's initialize.
		base64EncodedPublicKey = AndroidUtil.getKeyValueFromDB("base64Key", context);
		
		// Only DIRECTPURCHASE flows start the backend here; the other flows start it later, when
		// purchaseProduct or isProductAvailable calls initializePurchase.
		if(this.flowType.equalsIgnoreCase("DIRECTPURCHASE"))
			initializePurchase();
		
		
		//Initializing Typefaces used.
        helveticaTf = Typeface.createFromAsset(activity.getAssets(),"fonts/helvetica-normal.ttf");
        verdanaTf = Typeface.createFromAsset(activity.getAssets(),"fonts/verdana.ttf");
        sigmarOneTf = Typeface.createFromAsset(activity.getAssets(),"fonts/SigmarOne.ttf");
		
		//Initializing display parameters
        Display display = activity.getWindowManager().getDefaultDisplay();
        // These values size every popup below. Each size is a percentage or fraction of the
        // display width or height, and screenInches chooses the size tier.
        dispWidth = AndroidUtil.GetDisplayWidth(display);
        dispHeight = AndroidUtil.GetDisplayHeight(display);
        screenInches = AndroidUtil.GetScreenInches(display);
       
        /**
         * Initializing other fields
         */
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        editor = preferences.edit();

        // Defaults to user 1 when no "userid" preference exists.
        currentUserId = preferences.getInt("userid", 1);
        
        // The key starts with the user id; for example, user 3 reads "3soundEnabled", and the
        // default is on.
        soundOn = preferences.getBoolean(currentUserId+"soundEnabled", true);
        
        if(soundPool == null) {
        	soundPool = new SoundPoolPlayer();
        }
        // initSounds runs even though soundPool was only just created above; click() in the
        // handlers relies on these sounds being loaded.
        soundPool.initSounds(activity);
        
        if(buttonTouchEffect == null)
        	buttonTouchEffect = new TouchEffect();
	}

	/**
	 * Initializes the purchase flow
	 * 
	 */
	public void initializePurchase() {
		
		// Creates the backend only once. Later calls skip this block but still register the
		// callback and run initialize again below.
		if(purchaseInterface == null) {
			
			String installerPackageName = AndroidUtil.GetInstallerPackageName(context);
			
			boolean isAmazonDevice = Build.MANUFACTURER.equalsIgnoreCase("amazon");
			// A null installer name counts as neither store, so on devices whose manufacturer is
			// not "amazon" it falls through to factory code 1.
			boolean isAmazonStore = installerPackageName!=null? installerPackageName.equalsIgnoreCase("com.amazon.venezia"):false;
			
			boolean isGoogleDevice = Build.MANUFACTURER.equalsIgnoreCase("google");
			boolean isGoogleStore = installerPackageName!=null? installerPackageName.equalsIgnoreCase("com.android.vending"):false;

			// A match on either the manufacturer string or the installer package selects factory
			// code 3; everything else, including unknown installers, gets code 1. isGoogleStore
			// only feeds the log line.
			if (isAmazonDevice || isAmazonStore){
                Log.d(TAG, "Amazon Device:" + isAmazonDevice);
                purchaseInterface = PurchaseFactory.getPurchaseInterface(3);
            }
			else{
                Log.d(TAG, "Google Store:" + isGoogleStore);
                purchaseInterface = PurchaseFactory.getPurchaseInterface(1);
			}
		}
		
		// The factory may return null; in that case initialization stops and later store calls
		// would find no backend.
		if(purchaseInterface == null)
			return;
		
		// Registers this instance with the backend before initialize, so results produced during
		// initialization reach the callbacks.
		purchaseInterface.addPurchaseCallback(this);
		
		purchaseInterface.initialize(activity,
									base64EncodedPublicKey,
									flowType,
									additionalSkuList,
									itemType);
	}
	
	/**
	 * Determines the purchase satatus of product with ProductId
	 * 
	 * @param productId
	 */
	public void isProductAvailable(String productId) {
		
		// Records the product id and starts the backend; the answer comes back through the
		// callbacks, because this method returns nothing.
		PRODUCT_ID = productId;
		
		initializePurchase();
		
	}
	
	/**
	 * Shows Purchase popup
	 * 
	 * @param productType
	 * 			Determines the popup to be inflated, of which product.
	 * @param popup
	 * 			The root view the popup is shown on
	 */
	public void purchaseProduct(int worldID, String productType, ViewGroup popup) {
        Log.d(TAG, "Inside PurchaseProduct - WorldID :: "+worldID + " :: Product :: "+productType);
		//initialize the purchase flow.
		initializePurchase();
        this.productType = productType;
        // Saves the anchor before the popups, since they show themselves at its centre.
        this.popup = popup;

        // The match ignores case; a productType other than UPGRADE or COIN sets the fields and
        // initializes but shows nothing. A null productType throws here.
        if(this.productType.equalsIgnoreCase("UPGRADE")) {
            Log.d(TAG, "Calling Upgrade Popup");
            showUpgradePopup(worldID);
        } else if(this.productType.equalsIgnoreCase("COIN")) {
            // Looks up the score label in the new anchor, so addPurchasedCoins can update it after
            // a coin purchase.
            coinsText = (TextView)this.popup.findViewById(R.id.coinscore_text);
            showCoinPopup();
        }

	}

	/**
	 * Builds the upgrade offer for worldId: title, description and fine print chosen by world, the
	 * price from the backend, and Buy and Cancel buttons. Any exception in the setup is caught and
	 * ignored, so part of the popup may already be on screen.
	 */
	public void showUpgradePopup(final int worldId) {
		try{
		Log.i("screeninches", screenInches+"");
		
		// Sets the current product to "upgrade" so that the price lookup below uses that id.
		PRODUCT_ID = "upgrade";
		
		final TextView titleText, descriptionText, priceView, fineText;

        LayoutInflater layoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
     	// The view is inflated once and reused, so text set for one world stays in it until a
     	// later showing replaces it.
     	if(buyOptionPopupView == null) {
    	    buyOptionPopupView = layoutInflater.inflate(R.layout.buyoption, null, false);
     	}

        try {
            Bitmap bg = BitmapFactory.decodeResource(buyOptionPopupView.getContext().getResources(), R.drawable.stars_tile);
            float cornerRadius = 10;
            if (screenInches < 6){
                cornerRadius = 5;
            }

            BGCurvedTiled bgShape = new BGCurvedTiled(bg, cornerRadius);
            buyOptionPopupView.setBackgroundDrawable(bgShape);
        } catch (OutOfMemoryError error){
            Log.e(TAG, "Exception while setting background star tile for Buy :: OutOfMemoryError :: " + error.getMessage(), error);
        }
	    // 65% of display width, for example 832 px on a 1280-wide display; the height wraps the
	    // content.
	    buyPopUp = new PopupWindow(buyOptionPopupView, dispWidth*65/100, LayoutParams.WRAP_CONTENT, true);
	    buyPopUp.setBackgroundDrawable(new BitmapDrawable());
		buyPopUp.showAtLocation(popup, Gravity.CENTER, 0, 0);
	    
	    View container = buyPopUp.getContentView();
        container.setFocusable(true);
        container.setFocusableInTouchMode(true);
      
       // Back closes the buy popup and consumes the event only while that popup is showing;
       // otherwise the key passes on.
       container.setOnKeyListener(new View.OnKeyListener() {
 	        
    	    @Override
    	    public boolean onKey(View v, int keyCode, KeyEvent event) {
    	         if ((keyCode == KeyEvent.KEYCODE_BACK)) {
    	        	 
    	        	 if(buyPopUp!=null&&buyPopUp.isShowing()){
                     	buyPopUp.dismiss();
                     	
                     	return true;
                     }
    	        	 
    	        	 return false;
    	         }
    	        
    	         return false;
    	    }   
    	  });
        
		titleText = (TextView) buyOptionPopupView.findViewById(R.id.buy_text_title);
		titleText.setTextColor(Color.parseColor("#ffffff"));
		titleText.setShadowLayer(3, 3, 3, Color.BLACK);
		titleText.setTypeface(helveticaTf, Typeface.BOLD);
		titleText.setPadding(0, dispHeight/50, 0, dispHeight/50);
		
		RelativeLayout seperatorLine = (RelativeLayout) buyOptionPopupView.findViewById(R.id.upgrade_store_line);
		LayoutParams sepatatorParams = (LayoutParams) seperatorLine.getLayoutParams();
        sepatatorParams.width = dispWidth;
        sepatatorParams.height = dispHeight/150;
        seperatorLine.setBackgroundColor(Color.parseColor("#999999"));
        
		descriptionText = (TextView) buyOptionPopupView.findViewById(R.id.buy_text);
		descriptionText.setTextColor(Color.parseColor("#ffffff"));
		descriptionText.setShadowLayer(3, 3, 3, Color.BLACK);
		descriptionText.setTypeface(helveticaTf, Typeface.NORMAL);
		descriptionText.setPadding(dispWidth*3/100, dispHeight/50, dispWidth*3/100, dispHeight/50);
		
		fineText = (TextView) buyOptionPopupView.findViewById(R.id.buy_fine_text);
		fineText.setTextColor(Color.parseColor("#ffffff"));
		fineText.setShadowLayer(3, 3, 3, Color.BLACK);
		fineText.setTypeface(helveticaTf, Typeface.NORMAL);
		fineText.setPadding(dispWidth*3/100, dispHeight/50, dispWidth*3/100, dispHeight/50);
		
		// Each known world id picks its own set of three strings; any other id uses the general
		// upgrade title and description.
		if(worldId == AndroidUtil.CHRISTMAS_WORLD_ID) {
			titleText.setText(R.string.christmas_upgrade_title);
			descriptionText.setText(R.string.christmas_upgrade_description);
			fineText.setText(R.string.christmas_upgrade_fine_text);
		} else if(worldId == AndroidUtil.OCEAN_WORLD_ID) {
			titleText.setText(R.string.ocean_upgrade_title);
			descriptionText.setText(R.string.ocean_upgrade_description);
			fineText.setText(R.string.ocean_upgrade_fine_text);
		} else if(worldId == AndroidUtil.OSCAR_WORLD_ID) {
			titleText.setText(R.string.oscar_upgrade_title);
			descriptionText.setText(R.string.oscar_upgrade_description);
			fineText.setText(R.string.oscar_upgrade_fine_text);
		} else if(worldId == AndroidUtil.EASTER_WORLD_ID) {
			titleText.setText(R.string.easter_upgrade_title);
			descriptionText.setText(R.string.easter_upgrade_description);
			fineText.setText(R.string.easter_upgrade_fine_text);
		} else if(worldId == AndroidUtil.T20_WORLD_ID) {
			titleText.setText(R.string.ipl_upgrade_title);
			descriptionText.setText(R.string.ipl_upgrade_description);
			fineText.setText(R.string.ipl_upgrade_fine_text);
		} else if(worldId == AndroidUtil.FOOTBALL_WORLD_ID) {
			titleText.setText(R.string.fifa_upgrade_title);
			descriptionText.setText(R.string.fifa_upgrade_description);
			fineText.setText(R.string.fifa_upgrade_fine_text);
		} else if(worldId == AndroidUtil.CRICKET_WORLD_ID) {
			titleText.setText(R.string.cricket_upgrade_title);
			descriptionText.setText(R.string.cricket_upgrade_description);
			fineText.setText(R.string.cricket_upgrade_fine_text);
		}  else { 
			titleText.setText(R.string.upgrade_title);
			descriptionText.setText(R.string.upgrade_description);
		} 
		
		priceView = (TextView) buyOptionPopupView.findViewById(R.id.buy_price);
		priceView.setTextColor(Color.parseColor("#ffffff"));
		priceView.setShadowLayer(3, 3, 3, Color.BLACK);
		priceView.setTypeface(helveticaTf, Typeface.BOLD);
		
		// Text tiers match the other popups: up to 4.2 inches, under 6, under 9, and larger.
		if (screenInches <= 4.2){
            titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
            descriptionText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
            fineText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7);
        } else if (screenInches < 6){
            titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22);
            descriptionText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
            fineText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
		} else if (screenInches < 9) {
            titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 28);
            descriptionText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 25);
            fineText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
		} else {
            titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 33);
            descriptionText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 28);
            fineText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
		}
        // The upgrade's price, as the store's answer gave it, goes into priceView.
        if(purchaseInterface != null) {
            priceView.setText(purchaseInterface.getUpgradePrice(PRODUCT_ID));
        }
		
		// Re-lays out the popup that is already showing, now that its text and price may have
		// changed its size.
		buyPopUp.update();
				
		Button buyButton = (Button) buyOptionPopupView.findViewById(R.id.buy_button);
        LayoutParams buyLayout = (LayoutParams) buyButton.getLayoutParams();
        // Margins are derived from display width on every side, for example 64 px on a 1280-wide
        // display.
        buyLayout.setMargins(0, dispWidth/20, dispWidth/20, dispWidth/20);
        buyLayout.height = dispHeight/10;
        buyLayout.width = dispWidth / 6;
        buyButton.setBackgroundResource(R.drawable.green_double_color);
        buyButton.setText(R.string.buy);
        buyButton.setTextColor(Color.parseColor("#abd6ff"));
        buyButton.setGravity(17);
        buyButton.setShadowLayer(3, 3, 3, Color.BLACK);
        buyButton.setTypeface(verdanaTf, Typeface.BOLD);
        // The size is computed in dip from pixel height, for example 720 px gives 28 dip. It stays
        // in effect only on screens of 6 inches or more; the branch at the end of this method
        // overrides it on smaller screens.
        buyButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dispHeight*4/100);
        buyButton.setOnTouchListener(buttonTouchEffect);
        buyButton.setOnClickListener(new OnClickListener() {
            
            @Override
            public void onClick(View v) {
              if(soundOn)
            	  soundPool.click();
              try {
                  // World 1 does not buy directly. It closes this popup and opens the
                  // coin-or-store choice, because both popups would sit centred on the same
                  // anchor.
                  if (worldId==1){
                      if(buyPopUp!=null&&buyPopUp.isShowing()){
                          buyPopUp.dismiss();
                      }
                      showUnlockCasualModePopup(worldId);
                  } else {
                      // Other worlds go straight to the backend; the result arrives through
                      // setUpgradeInfo and showPurchaseFinishedUI.
                      purchaseInterface.upgradeCasualMode(worldId, activity);
                  }
              } catch(Exception e) {
            	  Log.e("PurchaseFlow", "Exception while upgrading Casual mode via PurchaseInterface :: "+e.getMessage(), e);
              }
            }
        });
        
        Button cancelButton = (Button) buyOptionPopupView.findViewById(R.id.cancel_button);
        LayoutParams logLayout = (LayoutParams) cancelButton.getLayoutParams();
        logLayout.setMargins(dispWidth/20, dispWidth/20, 0, dispWidth/20);
        logLayout.height = dispHeight/10;
        logLayout.width = dispWidth / 6;
        cancelButton.setBackgroundResource(R.drawable.red_double_color);
        cancelButton.setText(R.string.cancel);
        cancelButton.setTextColor(Color.parseColor("#abd6ff"));
        cancelButton.setGravity(17);
        cancelButton.setShadowLayer(3, 3, 3, Color.BLACK);
        cancelButton.setTypeface(verdanaTf, Typeface.BOLD);
        cancelButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 32);
        cancelButton.setOnTouchListener(buttonTouchEffect);
        cancelButton.setOnClickListener(new OnClickListener() {
           
            @Override
            public void onClick(View v) {
            	if(soundOn)
            		soundPool.click();
                if(buyPopUp!=null&&buyPopUp.isShowing()){
                	buyPopUp.dismiss();
                }    
            }
        });
        
        // This check uses "< 4.2" where the text sizing above uses "<= 4.2", so a 4.2-inch screen
        // gets the smallest text here but the second button tier.
        if(screenInches<4.2) {
        	buyButton.setBackgroundResource(R.drawable.green_double_color_phone);
            cancelButton.setBackgroundResource(R.drawable.red_double_color_phone);

            cancelButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
            buyButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
		} else if(screenInches<6) {
            buyButton.setBackgroundResource(R.drawable.green_double_color_phone);
            cancelButton.setBackgroundResource(R.drawable.red_double_color_phone);

            cancelButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 25);
            buyButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 25);
		}
        
	} catch(Exception e) {
		
	}
	}
	
	/**
	 * Handle the result in the activity
	 * 
	 * @param requestCode
	 * @param responseCode
	 * @param data
	 */
	public void onPurchaseFinished(int requestCode, int responseCode, Intent data) {
		
		// Forwards the activity result to the backend; the activity must call this method, and the
		// backend must still exist, that is, after initializePurchase and before destroy.
		purchaseInterface.onPurchaseComplete(requestCode, responseCode, data);
		
	}
	
	/**
	 * Directly purchase the item.
	 * 
	 * @param itemType
	 * 				Type of the item to purchase
	 * @param productId
	 * 				Productid of the item
	 */
	public void purchaseProductDirectly(final String itemType, final String productId) {
		
		// Overwrites the stored product type and id and goes straight to the backend with no
		// popup; the backend must already exist, as it does for DIRECTPURCHASE flows.
		this.productType = itemType;
		this.PRODUCT_ID = productId;

		purchaseInterface.purchaseProduct(activity, this.productType, this.PRODUCT_ID);
	}

    public void purchaseUpgrade(int worldId, Activity activity){
        // Turns the result popup off for good before starting the upgrade, so results after this
        // call are only stored by showPurchaseFinishedUI.
        noNeedPopup = true;
        purchaseInterface.upgradeCasualMode(worldId, activity);
    }
	
	/**
	 * Shows PopUp with the result of the last purchase made using this flow
	 */
	public void showPurchaseFinishedPopup() {
		
		// Shows purchaseInfo in a popup at 70% width and half height, anchored on popup, which
		// must have been set by an earlier purchaseProduct or coinPurchase.
		LayoutInflater layoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
     	if(purchaseInfopopupView == null)
     		purchaseInfopopupView = layoutInflater.inflate(R.layout.purchase_info, null, false);
				
		// Replaces buyPopUp, so later dismiss calls act on this result popup.
		buyPopUp = new PopupWindow(purchaseInfopopupView, dispWidth*7/10, dispHeight/2, true);
	    
	    buyPopUp.showAtLocation(popup, Gravity.CENTER,  0, 0);
		
		TextView infoText = (TextView) purchaseInfopopupView.findViewById(R.id.purchase_info_text);
		
		// If the tiled background runs out of memory, a solid dark colour is used instead, so the
		// text stays readable.
		try {
            purchaseInfopopupView.setBackgroundResource(R.drawable.star_tile_repeat);
        } catch(OutOfMemoryError error) {
			Log.e("PurchaseFlow", "Out of Memory Exception :: "+error.getMessage(), error);
			purchaseInfopopupView.setBackgroundColor(Color.parseColor("#0b0b0b"));
		}
		infoText.setText("" + purchaseInfo);
		infoText.setTextColor(Color.WHITE);
		infoText.setTypeface(verdanaTf, Typeface.BOLD);
		
		// Displays of 9 inches or more use the same 35 dip as the under-9 tier.
		if(screenInches<=4.2)
			infoText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
		else if(screenInches<6)
			infoText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 25);
		else if(screenInches<9)
			infoText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 35);
		else
			infoText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 35);
		
	    Button cancelButton = (Button) purchaseInfopopupView.findViewById(R.id.cancel_result);
        LayoutParams logLayout = (LayoutParams) cancelButton.getLayoutParams();
        logLayout.height = dispHeight/10;
        logLayout.width = dispWidth/6;
        logLayout.setMargins(0, dispHeight/50, dispWidth/20, dispHeight/50);
        cancelButton.setBackgroundResource(R.drawable.purchase_item_bg);
        cancelButton.setOnTouchListener(buttonTouchEffect);
        cancelButton.setText(R.string.continue_text);
        cancelButton.setTextColor(Color.parseColor("#abd6ff"));
        cancelButton.setGravity(17);
        cancelButton.setShadowLayer(3, 3, 3, Color.BLACK);
        cancelButton.setTypeface(verdanaTf, Typeface.BOLD);
        
        cancelButton.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
            	if(soundOn)
                	soundPool.click();
                if(buyPopUp!=null&&buyPopUp.isShowing()){
                	buyPopUp.dismiss();
                }
                // After Continue, a user count of zero sends the player to AddPlayer and finishes
                // the current activity; when users exist, the activity stays as it is.
                DatabaseHandler db = new DatabaseHandler(activity.getApplicationContext());
		       	int count = db.getUsersCount();
		       	db.close();
		       	if(count==0){
	            	Intent addPlayerIntent = new Intent(activity.getApplicationContext(),AddPlayer.class);
			       	activity.startActivity(addPlayerIntent);
			       	activity.finish();
	            }
            }
        });
        
        if(screenInches<4.2)
        	cancelButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        else if(screenInches<6)
        	cancelButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        else if(screenInches<9)
        	cancelButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
        else
        	cancelButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 32);
        
	}
	/**
	 * Builds the full-screen coin store: the title and current balance, Cancel and Free Coins
	 * buttons, and one row per product id. Any exception is logged under "inapperror" and stops
	 * the rest of the setup.
	 */
	public void showCoinPopup(){
		try {
			// The balance shown in the header is read once, when the store opens.
			EncryptDatabase db = new EncryptDatabase(context, this.getClass().getName());
			int coinEarned = db.getCoinEarned(currentUserId);
			db.close();
            final TextView titleText,totalCoinText;
            TextView buyText;
        	
            LayoutInflater layoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
         	if(activityStoreCoinsPopupView == null)
         		activityStoreCoinsPopupView = layoutInflater.inflate(R.layout.activity_store_coins, null, false);
          
        	// Covers the whole display, and the product table inside it takes half the width.
        	buyPopUp = new PopupWindow(activityStoreCoinsPopupView, dispWidth, dispHeight, true);
		    buyPopUp.setBackgroundDrawable(new BitmapDrawable());
			buyPopUp.showAtLocation(popup, Gravity.CENTER, 0, 0);
		    
		    final View container = buyPopUp.getContentView();
	        container.setFocusable(true);
	        container.setFocusableInTouchMode(true);
	      
	       container.setOnKeyListener(new View.OnKeyListener() {
	 	        
	    	    @Override
	    	    public boolean onKey(View v, int keyCode, KeyEvent event) {
	    	         if ((keyCode == KeyEvent.KEYCODE_BACK)) {
	    	        	 
	    	        	 if(buyPopUp!=null&&buyPopUp.isShowing()){
	                    	buyPopUp.dismiss();
	                    	
	                    	return true;
	                     }
	    	        	 
	    	        	 return false;
	    	         }
	    	        
	    	         return false;
	    	    }   
	    	  });
        	
	    	// coinsTableRelative is kept in a field so that destroy can unbind it on its own.
	    	coinsTableRelative = (RelativeLayout) activityStoreCoinsPopupView.findViewById(R.id.bg_color_relative);
	        LayoutParams coinScrollLayout = (LayoutParams) coinsTableRelative.getLayoutParams();
	        coinScrollLayout.setMargins(0, dispWidth/50, 0, dispWidth/20);
	        coinScrollLayout.width = dispWidth*5/10;
	        coinScrollLayout.height = dispHeight;

            try {
                Bitmap bg = BitmapFactory.decodeResource(activityStoreCoinsPopupView.getContext().getResources(), R.drawable.stars_tile);
                float cornerRadius = 10;
                if (screenInches < 6){
                    cornerRadius = 5;
                }

                BGCurvedTiled bgShape = new BGCurvedTiled(bg, cornerRadius);
                coinsTableRelative.setBackgroundDrawable(bgShape);
            } catch (OutOfMemoryError error){
                Log.e(TAG, "PURCHASE FLOW COIN POPUP - OutOfMemoryError :: "+error.getMessage(), error);
            }

            RelativeLayout titleRelative = (RelativeLayout) activityStoreCoinsPopupView.findViewById(R.id.coin_store_title_linear);
            titleRelative.setPadding(0, dispWidth/100, 0, dispWidth/100);
            LayoutParams titleLayout = (LayoutParams) titleRelative.getLayoutParams();
            titleLayout.height = dispHeight/6;
		
            titleText = (TextView) activityStoreCoinsPopupView.findViewById(R.id.coin_text);
            LayoutParams titleTextLayout = (LayoutParams) titleText.getLayoutParams();
            titleTextLayout.width = dispWidth * 30 /100;
            titleText.setText(R.string.get_coins);
            titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 53);
            titleText.setShadowLayer(3, 3, 3, Color.BLACK);
            titleText.setTextColor(Color.WHITE);
            titleText.setTypeface(verdanaTf, Typeface.BOLD);
            titleText.setPadding(dispWidth/50, dispWidth/100, 0, 0);

            ImageView totalCoinImage = (ImageView) activityStoreCoinsPopupView.findViewById(R.id.totalcoin_image);
            LayoutParams totalCoinImageSize = (LayoutParams) totalCoinImage.getLayoutParams();
            totalCoinImageSize.width = dispHeight/13;
            totalCoinImageSize.height = dispHeight/13;
            
            totalCoinText = (TextView) activityStoreCoinsPopupView.findViewById(R.id.total_coin);
            LayoutParams totalCoinLayout = (LayoutParams) totalCoinText.getLayoutParams();
            totalCoinLayout.width = dispWidth*15/100;
            totalCoinText.setLayoutParams(totalCoinLayout);
            totalCoinText.setPadding(dispWidth/50, dispWidth/100, 0, 0);
            totalCoinText.setShadowLayer(3, 3, 3, Color.BLACK);
            totalCoinText.setTextColor(Color.WHITE);
            totalCoinText.setText(coinEarned + "");
            
            RelativeLayout seperatorLine = (RelativeLayout) activityStoreCoinsPopupView.findViewById(R.id.coin_store_line);
            LayoutParams seperatorLineParams = (LayoutParams)seperatorLine.getLayoutParams();
            seperatorLineParams.width = dispWidth;
            seperatorLineParams.height = dispHeight/150;
            seperatorLine.setBackgroundColor(Color.parseColor("#999999"));
        
            // The scroll area is 60% of display height and 50% of width, so rows beyond that
            // height scroll.
            ScrollView coinsLinear = (ScrollView) activityStoreCoinsPopupView.findViewById(R.id.scroll_linear);
            LayoutParams scrollLayout = (LayoutParams)coinsLinear.getLayoutParams();
            scrollLayout.height = dispHeight*6/10;
            scrollLayout.width = dispWidth*5/10;

            LinearLayout packageContent = (LinearLayout) activityStoreCoinsPopupView.findViewById(R.id.coin_button_linear);
            packageContent.setOrientation(LinearLayout.VERTICAL);

            Button cancelButton = (Button) activityStoreCoinsPopupView.findViewById(R.id.cancel_coin);
            LayoutParams cancelButtonParams = (LayoutParams)cancelButton.getLayoutParams();
            cancelButtonParams.height = dispHeight/10;
            cancelButtonParams.width = dispWidth/8;
            cancelButtonParams.setMargins(0, dispHeight*2/100, dispHeight*2/100, dispHeight*2/100);
            cancelButton.setBackgroundResource(R.drawable.purchase_item_bg);
            cancelButton.setOnTouchListener(buttonTouchEffect);
            cancelButton.setText(R.string.cancel);
            cancelButton.setTextColor(Color.GRAY);
            cancelButton.setGravity(17);
            cancelButton.setShadowLayer(3, 3, 3, Color.BLACK);
            cancelButton.setTypeface(verdanaTf, Typeface.BOLD);

            cancelButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 32);
        
            cancelButton.setOnClickListener(new OnClickListener() {
              
                @Override
                public void onClick(View v) {
                    if(soundOn)
                    	soundPool.click();
                    if(buyPopUp!=null&&buyPopUp.isShowing()){
                        buyPopUp.dismiss();
                    }
                }
            });

            Button freeCoinButton = (Button) activityStoreCoinsPopupView.findViewById(R.id.get_free_coin);
            LayoutParams freeCoinButtonParam = (LayoutParams)freeCoinButton.getLayoutParams();
		
            if (screenInches < 6) {
            freeCoinButtonParam.height = dispHeight/10;
            freeCoinButtonParam.width = dispWidth*18/100;
            }
            else {
            freeCoinButtonParam.height = dispHeight/9;
            freeCoinButtonParam.width = dispWidth/7;
            }
            freeCoinButtonParam.setMargins(dispHeight*2/100, dispHeight*2/100, 0, dispHeight*2/100);
        
            freeCoinButton.setBackgroundResource(R.drawable.purchase_item_bg);
            freeCoinButton.setOnTouchListener(buttonTouchEffect);
            freeCoinButton.setText(R.string.free_coins);
            freeCoinButton.setTextColor(Color.BLACK);
            freeCoinButton.setGravity(17);
            freeCoinButton.setTypeface(sigmarOneTf, Typeface.BOLD);
            freeCoinButton.setOnClickListener(new OnClickListener() {
              
                @Override
                public void onClick(View v) {
                    if (soundOn)
                    	soundPool.click();
                    if(buyPopUp!= null && buyPopUp.isShowing()){
                        buyPopUp.dismiss();
                    }
                    // Closes the store before opening the free-coins screen, so the store popup is
                    // not left open over its anchor.
                    Intent intent = new Intent(context, FreeStuff.class);
                    context.startActivity(intent);
                }
            });

            // additionalSkuList must be non-null here; its size decides how many rows are built.
            int size = additionalSkuList.size();
        
        	for(int i=0;i<size;i++){

	        	// The outer LinearLayout is the clickable row; coinPurchaseListener reads its tag
	        	// to find the product id.
	        	LinearLayout productLinear = new LinearLayout(context);
	        	productLinear.setBackgroundColor(Color.BLACK);
	        	productLinear.setLayoutParams(new LinearLayout.LayoutParams(dispWidth*5/10,LayoutParams.WRAP_CONTENT));
	        	productLinear.setOrientation(LinearLayout.VERTICAL);
	        	productLinear.setPadding(dispWidth/100, dispWidth/80, dispWidth/100, dispWidth/80);
	        	productLinear.setClickable(true);
	        	productLinear.setOnClickListener(coinPurchaseListener);
	        	
	            RelativeLayout coinPackageContent = new RelativeLayout(context);
	            coinPackageContent.setBackgroundResource(R.drawable.purchase_item_bg);
	        	LinearLayout.LayoutParams popupParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

	        	popupParams.height = dispHeight/6;
	        	coinPackageContent.setLayoutParams(popupParams);

	        	// Row ids are the loop index, starting at 0.
	        	coinPackageContent.setId(i);
	        	
	        	ImageView coinImage = new ImageView(context);
	        	RelativeLayout.LayoutParams imageParam = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	        	imageParam.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
	        	imageParam.addRule(RelativeLayout.CENTER_VERTICAL);
	        	imageParam.setMargins(dispWidth/60, 0, 0, 0);
	        	coinImage.setLayoutParams(imageParam);
	        	coinImage.setBackgroundResource(R.drawable.coin);
	        	// Width and height are set after setLayoutParams on the same params object, so
	        	// they still apply when the row is laid out.
	        	imageParam.width = dispHeight/9;
	        	imageParam.height = dispHeight/9;
	        	coinPackageContent.addView(coinImage);
	        	
	        	TextView coinName = new TextView(context);
	        	RelativeLayout.LayoutParams coinNameParam = new RelativeLayout.LayoutParams(dispWidth*7/20,dispHeight/12);
	        	
	        	coinNameParam.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
	        	coinNameParam.addRule(RelativeLayout.ALIGN_PARENT_TOP);
	        	coinName.setLayoutParams(coinNameParam);
	        	
	        	coinName.setPadding(dispWidth/10, dispHeight/50, 0, 0);
	        	coinName.setTextColor(Color.parseColor("#abd6ff"));
	        	coinName.setShadowLayer(3, 3, 3, Color.BLACK);
	        	coinName.setTypeface(verdanaTf, Typeface.BOLD);
	        	coinPackageContent.addView(coinName);
	        	
	        	TextView coinNumbers = new TextView(context);
	        	RelativeLayout.LayoutParams coinNumbersParam = new RelativeLayout.LayoutParams(dispWidth*7/20,dispHeight/12);
	        	
	        	coinNumbersParam.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
	        	coinNumbersParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
	        	coinNumbers.setLayoutParams(coinNumbersParam);
	        	
	        	coinNumbers.setPadding(dispWidth/10, 0, 0, dispHeight/75);
	        	coinNumbers.setTextColor(Color.parseColor("#ffffff"));
	        	coinNumbers.setShadowLayer(3, 3, 3, Color.BLACK);
	        	coinNumbers.setTypeface(verdanaTf, Typeface.BOLD);
	        	coinPackageContent.addView(coinNumbers);
	        	
	        	RelativeLayout buyHolder = new RelativeLayout(context);
	        	RelativeLayout.LayoutParams buyHolderParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	        	buyHolderParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
	        	buyHolder.setLayoutParams(buyHolderParams);
	        	buyHolderParams.width = dispWidth/7;
	        	buyHolderParams.height = dispHeight/6;
	        	buyHolder.setBackgroundResource(R.drawable.buy_button_bg);
	        	
	        	buyText = new TextView(context);
	        	RelativeLayout.LayoutParams buyTextParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	        	buyTextParams.addRule(RelativeLayout.CENTER_IN_PARENT);
	        	buyText.setLayoutParams(buyTextParams);
        		buyText.setText(R.string.buy_text);
        		buyText.setTypeface(sigmarOneTf, Typeface.BOLD);
        		buyText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 25);
        		buyHolder.addView(buyText);
        		
	        	coinPackageContent.addView(buyHolder);
	        	productLinear.addView(coinPackageContent);
	        	packageContent.addView(productLinear);
	        	// Labels come from the parallel arrays by index; for example, row 2 gets "HUGE
	        	// CHANGE", "8,000 Coins" and its own image. With more than seven ids, the array
	        	// access throws, the exception is logged, and that row keeps blank labels and the
	        	// default coin image.
	        	try {
                	coinName.setText(""+coinPackageNameArray[i]);
					coinNumbers.setText(noOfCoinsArray[i] + " Coins");
					coinImage.setBackgroundResource(coinDrawables[i]);
					
					}catch(OutOfMemoryError e) {
						Log.e("PurchaseFlow", "Exception while setting background of coinImageView "
													+ "Out Of Memory Error :: " + e.getMessage(), e);
					}catch(Exception e) {
						Log.e("PurchaseFlow", "Exception while setting background of coinImageView :: " + e.getMessage(), e);
					}
					// The tag is set separately, so a row whose labels failed still gets its
					// product id and stays purchasable.
					try {
						if(additionalSkuList != null) {
							productLinear.setTag(additionalSkuList.get(i).toString());
			        	}
						
					}catch(Exception e) {
						Log.e("PurchaseFlow", "Exception while setting Tag :: " + e.getMessage(), e);
					}
					buyText.setText(R.string.buy_text);
					
					/**
	            	 * Setting font size according to screen size.
	            	 */
					if(screenInches<4.2) {
						coinPackageContent.setBackgroundResource(R.drawable.purchase_item_bg_phone);
						
						totalCoinText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
						coinName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
						titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
						buyText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
						coinNumbers.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
						buyHolder.setBackgroundResource(R.drawable.buy_button_bg_phone);
						cancelButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
						freeCoinButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
						freeCoinButton.setBackgroundResource(R.drawable.free_stuff_btn_phone);
					} else if(screenInches < 6) {
						coinPackageContent.setBackgroundResource(R.drawable.purchase_item_bg_phone);
						
						totalCoinText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
						coinName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
						titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23);
						buyText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 25);
						coinNumbers.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
						buyHolder.setBackgroundResource(R.drawable.buy_button_bg_phone);
						cancelButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
						freeCoinButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
						freeCoinButton.setBackgroundResource(R.drawable.free_stuff_btn_phone);
					} else if(screenInches < 9) {
						coinPackageContent.setBackgroundResource(R.drawable.purchase_item_bg);
						
						totalCoinText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 25);
						coinName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
						titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30);
						coinNumbers.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 25);
						cancelButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
						freeCoinButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
						buyText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 35);
						buyHolder.setBackgroundResource(R.drawable.buy_button_bg); 
						freeCoinButton.setBackgroundResource(R.drawable.free_stuff_btn);
					} else {
						coinPackageContent.setBackgroundResource(R.drawable.purchase_item_bg);
						
						totalCoinText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 35);
						coinName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30);
						titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 50);
						coinNumbers.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 35);
						buyText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 50);
						buyHolder.setBackgroundResource(R.drawable.buy_button_bg);
						cancelButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30);
						freeCoinButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
						freeCoinButton.setBackgroundResource(R.drawable.free_stuff_btn);
					}
        	}
        	
        	// Final pass outside the loop: the bottom margin of the table and the Cancel
        	// background follow the 6-inch boundary.
        	if(screenInches < 6) {
        		coinScrollLayout.setMargins(0, dispWidth/50, 0, dispWidth/50);
                cancelButton.setBackgroundResource(R.drawable.red_double_color_phone);
        	} else {
        		coinScrollLayout.setMargins(0, dispWidth/50, 0, dispWidth/20);
                cancelButton.setBackgroundResource(R.drawable.red_double_color);
        	}
        	
		} catch (Exception e) {
			// Catches any setup failure after the popup may already be showing, so the store can
			// appear only partly filled.
			Log.i("inapperror", "", e);
		}
	
}
	
	/**
	 * Stores the result of the last purchase and shows it unless the popup is suppressed
	 * 
	 * @param result
	 * 				Text describing the purchase result
	 * @param coinPurchaseStatus
	 * 				Whether coins were purchased
	 */
	@Override
	public void showPurchaseFinishedUI(final String result, boolean coinPurchaseStatus) {

		// Both values are stored before the popup is shown, because showPurchaseFinishedPopup
		// reads purchaseInfo rather than the parameter.
		this.purchaseInfo = result;
		this.isCoinPurchased = coinPurchaseStatus;
		if(noNeedPopup == false) {
			showPurchaseFinishedPopup();
		}
		
	}
	
	/**
	 * Coin purchase shown
	 * 
	 * @param productId
	 * 				Particular product ID
	 * @param popup
	 * 				The root ViewGroup
	 */
	public void coinPurchase(String productId, ViewGroup popup) {

		// The anchor is updated here because the result popup and the score label both depend on
		// it once the backend reports back.
		this.popup = popup;
		PRODUCT_ID = productId;

        // The result arrives asynchronously through addPurchasedCoins, updatePurchaseDetail and
        // showPurchaseFinishedUI.
        purchaseInterface.purchaseCoins(PRODUCT_ID, activity);
	}
	
	/**
	 * Add purchased coins to database
	 * 
	 * @param purchaseCoin
	 * 			How many coins purchased
	 */
	@Override
	public void addPurchasedCoins(int purchaseCoin) {
		EncryptDatabase db = null;
		try {
			db = new EncryptDatabase(context.getApplicationContext(), this.getClass().getName());
			// Read, add and write back, for example 1200 plus 3000 stores 4200. The label and
			// purchasedCoins change only after the write succeeds.
			int coins = db.getCoinEarned(currentUserId) + purchaseCoin;
			db.setCoinEarned(currentUserId, coins);
			db.close();
			Toast.makeText(context, purchaseCoin + " Added Successfully", Toast.LENGTH_LONG).show();
			if(coinsText != null)
				coinsText.setText(coins + "");
			// Kept for getPurchasedCoins, which returns it once.
			this.purchasedCoins = purchaseCoin;
		} catch (Exception e) {
			// On any failure, the balance label and purchasedCoins stay unchanged and a failure
			// toast is shown.
			Toast.makeText(context, purchaseCoin + " Added Failed", Toast.LENGTH_LONG).show();
			Log.e("PurchaseFlow", "Exception while adding purchased coins :: " + e.getMessage(), e);
		} finally {
			if (db != null)
				db.close();
		}

	}
	
	/**
	 * Update purchase details related to last Purchase request.
	 * 
	 * @param orderId
	 * @param productId
	 * @param purchaseType
	 * @param purchaseTime
	 * @param email
	 */
	@Override
	public void updatePurchaseDetail(String orderId, String productId, String purchaseType, long purchaseTime, String email) {
		EncryptDatabase encryptDB = null;
		try {
			// Saves the order record that setCasualModeStatus later reads back by product id
			// "upgrade".
			encryptDB = new EncryptDatabase(context.getApplicationContext(), this.getClass().getName());

			encryptDB.updateDetail(new ProductInfo(orderId, productId, purchaseType, purchaseTime, email));

			encryptDB.close();

		} catch (Exception e) {

			Log.e("PurchaseFlow", "Exception while updating purchase detail :: " + e.getMessage(), e);

		} finally {
			if (encryptDB != null)
				encryptDB.close();
		}
	}

	/**
	 * Read-and-reset: the first call after a purchase returns the amount, and later calls return 0
	 * until addPurchasedCoins runs again.
	 */
	public int getPurchasedCoins() {
		
		int coins = purchasedCoins;
		this.purchasedCoins = 0;
		return coins;
	}

	@Override
	public synchronized void setConsumeCompleted(boolean status) {
		// Logs the old and new flag values before replacing the old one.
		Log.i("Purchase Flow", "Cosume Completed Flag modified :: "+this.consumeCompleted +" :: "+status);
		this.consumeCompleted = status;
	}
	
	public boolean isConsumeCompleted() {
		return this.consumeCompleted;
	}
	
	/**
	 * Unbind all available references for graphic resources
	 */
	public void destroy() {
		
		// Waits 10 ms once when the backend has not yet finished consuming, then goes on with
		// cleanup either way.
		if(!isConsumeCompleted()) {
			
			try {
				Thread.sleep(10);
			} catch(Exception e) {
				Log.e("Purchase Flow", "Consume Completed is not yet set :: "+this.consumeCompleted, e);
			}
			
			isConsumeCompleted();
		}
		
		// Views are unbound before their references are dropped; after nulling, the next popup
		// showing would inflate fresh views.
		unbindDrawables(purchaseInfopopupView);
		unbindDrawables(activityStoreCoinsPopupView);
		unbindDrawables(buyOptionPopupView);
		
		purchaseInfopopupView = null;
		activityStoreCoinsPopupView =null;
		buyOptionPopupView = null;
		
		if(this.coinsTableRelative != null) {
			unbindDrawables(this.coinsTableRelative);
			this.coinsTableRelative = null;
		}
		
		if(buttonTouchEffect != null)
			buttonTouchEffect = null;
		
		// Closes whichever popup buyPopUp holds last, so nothing stays attached to the anchor.
		if(buyPopUp != null) {
			if(buyPopUp.isShowing())
				buyPopUp.dismiss();
			buyPopUp = null;
		}
		
		if(soundPool != null) {
			soundPool.destroy();
			soundPool = null;
		}
		
		helveticaTf = null;
		verdanaTf = null;
		sigmarOneTf = null;
		
		if(additionalSkuList != null) {
			additionalSkuList.clear();
			additionalSkuList = null;
		}
		
		// The backend is destroyed and dropped, so any later store call on this instance would
		// find it null.
		if(purchaseInterface != null) {
			Log.i("Purchase Flow", "Cleaning up Purchase Interface :: ");
			purchaseInterface.destroy();
			purchaseInterface = null;
		}
		
		if(preferences != null)
			preferences = null;
		
		if(editor != null)
			editor = null;
		
		// context and activity are cleared last, because the cleanup above still goes through
		// views and the backend; no method here works after destroy.
		activity = null;
		context = null;
		
		System.gc();
		
	}

	@Override
	public boolean dismissPopup() {
		
		boolean popupDismissed = false;
		
		// Unlike dismissBuyPopup, this closes buyPopUp only when an anchor view has been set.
		if(popup != null) {
			if(buyPopUp != null && buyPopUp.isShowing()) {
				buyPopUp.dismiss();
				popupDismissed = true;
			}
		}
		
		return popupDismissed;
	}

	@Override
	public void setUpgradeInfo(final boolean isUpgraded, int worldId) {

        Log.d("PurchaseFlow Callback", "IsFullVersion :: "+isUpgraded);

        // World 1 records three flags: the full version (isUpgraded), and casual-mode unlock and
        // terms acceptance, both set to true whatever isUpgraded is.
        if(worldId == 1) {
            editor.putBoolean("isFullVersion", isUpgraded);
            editor.putBoolean(AndroidUtil.IS_CASUAL_MODE_UNLOCKED, true);
            editor.putBoolean("isTermsAccepted", true);
        } else if(worldId == AndroidUtil.CHRISTMAS_WORLD_ID) {
            // Each themed world stores isUpgraded under its own purchase key; an unknown world id
            // stages nothing.
            editor.putBoolean(AndroidUtil.IS_CHRISTMAS_THEME_PURCHASED, isUpgraded);
        } else if(worldId == AndroidUtil.OCEAN_WORLD_ID) {
            editor.putBoolean(AndroidUtil.IS_OCEAN_THEME_PURCHASED, isUpgraded);
        } else if(worldId == AndroidUtil.OSCAR_WORLD_ID) {
            editor.putBoolean(AndroidUtil.IS_OSCAR_THEME_PURCHASED, isUpgraded);
        } else if(worldId == AndroidUtil.EASTER_WORLD_ID) {
            editor.putBoolean(AndroidUtil.IS_EASTER_THEME_PURCHASED, isUpgraded);
        } else if(worldId == AndroidUtil.T20_WORLD_ID) {
            editor.putBoolean(AndroidUtil.IS_IPL_THEME_PURCHASED, isUpgraded);
        } else if(worldId == AndroidUtil.FOOTBALL_WORLD_ID) {
            editor.putBoolean(AndroidUtil.IS_FOOTBALL_THEME_PURCHASED, isUpgraded);
        } else if(worldId == AndroidUtil.CRICKET_WORLD_ID) {
            editor.putBoolean(AndroidUtil.IS_CRICKET_THEME_PURCHASED, isUpgraded);
        }
        // One commit stores whatever the branch above staged.
        editor.commit();
		
		Boolean upgradeFlag = preferences.getBoolean("isFullVersion", false);
		
	
	}
	
}
