/*
 * Builds the in-game store screen at runtime and hands taps on its rows to an in-app purchase
 * helper. onCreate reads screen metrics and purchase flags from the default shared preferences,
 * reads the coin total from EncryptDatabase and creates one PurchaseFlow. It then calls
 * addPurchasableItem once per group into purchaseItemsLinear: the upgrade row if not yet bought,
 * one row per theme not yet bought, and seven coin packages. Each row carries a string tag that
 * purchaseListener turns into either purchaseUpgrade or coinPurchase on that PurchaseFlow, and
 * onActivityResult forwards billing results back to it. The coin total is re-read on resume and on
 * focus change, and onDestroy releases the sound pool, the purchase flow and the view tree's
 * listeners.
 */
package com.bradenor.games.common.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.util.TypedValue;
import android.support.v4.widget.TextViewCompat;
import android.view.Display;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.bradenor.apertain.Apertain;
import com.bradenor.apertain.ApertainFactory;
import com.bradenor.games.common.effect.SoundPoolPlayer;
import com.bradenor.games.util.AndroidUtil;
import com.bradenor.games.vocabul.database.EncryptDatabase;
import com.bradenor.games.vocabul.jumble.PurchaseFlow;
import com.bradenor.games.vocabul.jumble.R;
import com.bradenor.games.vocabul.jumble.SelectWorld;

import java.util.ArrayList;

/**
 * Every field below is filled in onCreate before any row is built, so addPurchasableItem depends
 * on onCreate having set the sizes, fonts and flags first.
 */
public class Store extends JKLAbstractActivity {

	private Context context;
	private int currentUserId = 0;
	/**
	 * Zero until onCreate reads the display. Every layout size here is a fraction of these values;
	 * for example, with a width of 1080 a row is 1080 * 8 / 10 = 864 pixels wide.
	 */
	private int dispWidth = 0, dispHeight = 0;
	/**
	 * Diagonal size that picks one of four text-size tiers: up to 4.2, below 6, below 9, and 9 or
	 * more.
	 */
	private double screenInches = 0;
	/**
	 * The theme and upgrade flags are read once in onCreate, and a flag that is true removes its
	 * row from the list. isInappPurchaseInProgress is set in onCreate before the PurchaseFlow
	 * exists, and it gates forwarding in onActivityResult.
	 */
	private boolean casualModeUnlocked = false, casualModePurchased = false, christmasThemePurchased = false,oceanThemePurchased = false,
					oscarThemePurchased = false, easterThemePurchased = false,iplThemePurchased = false,footballThemePurchased = false,cricketThemePurchased = false, 
					isInappPurchaseInProgress = false;
	private SharedPreferences preferences = null;
	private SharedPreferences.Editor editor = null;
	private Typeface verdanaTf = null, mjantaTf = null, helvetica = null, sigmarOneTf = null;
	/**
	 * Kept so the anonymous click listener can pass the activity; inside the listener, this would
	 * be the listener itself.
	 */
	private Activity activity = this;
    private LinearLayout purchaseItemsLinear = null;
    private PurchaseFlow purchase = null;
    private RelativeLayout bgRelative = null;
    private TextView totalCoinTv = null;
    /**
     * Filled in onCreate with one entry per unpurchased theme. Its order fixes which row index i
     * each theme gets in addPurchasableItem.
     */
    private ArrayList<String> themesNameList = new ArrayList<String>();
    private SoundPoolPlayer soundPool = null;
   
    //variable for Play sound effect at the time of button click
    private boolean soundOn = true;
    
    /**
     * coinDrawables, coinPackageNameArray, noOfCoinsArray and coinsSkuList are parallel arrays
     * read with the same row index, and each has seven entries. A new package needs an entry in
     * all four, because the coin group's row count comes from noOfCoinsArray.length.
     */
    private static int[] coinDrawables = {R.drawable.short_change,
        R.drawable.big_change,R.drawable.huge_change, R.drawable.stack ,R.drawable.big_stack, R.drawable.huge_stack, R.drawable.treasure_stack};
    
    private static String[] coinPackageNameArray = {"SHORT CHANGE", "BIG CHANGE", "HUGE CHANGE", "STACK", "BIG STACK", "HUGE STACK", "TREASURE STACK"};
    private static String[] noOfCoinsArray = {"Purchase 1000 Coins for Hints","Purchase 3000 Coins for Hints",
    		"Purchase 8000 Coins for Hints","Purchase 15000 Coins for Hints","Purchase 25000 Coins for Hints", "Purchase 50000 Coins for Hints","Purchase 100000 Coins for Hints"};
    
    /**
     * These strings become row tags and match the coin SKUs registered in onCreate. Each one
     * parses to a number of 1000 or more, so the listener never treats it as a world ID; "1000"
     * parses to 1000, which fails the test of being below 1000, and goes to coinPurchase.
     */
    private static String[] coinsSkuList = {"1000", "3000", "8000", "15000", "25000", "50000", "100000"};
    
    /**
     * Routes a row tap by the clicked view's tag. "upgrade" buys the upgrade, a tag that parses to
     * 0 through 999 buys that theme world, and anything else is passed on as a coin SKU.
     */
    public View.OnClickListener purchaseListener = new View.OnClickListener()
    {
		@Override
		public void onClick(View v) 
		{
			// Stays -1 when the tag is not numeric, as with "upgrade", so the range check below
			// fails for it.
			int productPosition = -1;
			String productTag = (String)v.getTag();
			Log.e("Store", "Product Tag :: "+productTag);
			// parseInt throws for non-numeric tags. The exception is caught and only logged, so
			// control still reaches the routing below.
			try {
				 productPosition = Integer.parseInt(productTag);
			} catch (Exception e) {
				Log.d("Store", "Exception admissible"+e.getMessage());
			}
	       RelativeLayout rel =  bgRelative;
			
	       // Checked first, because the upgrade tag is the only non-numeric tag that must not
	       // reach coinPurchase.
	       if(productTag.equalsIgnoreCase("upgrade")){
	    	   // Track in-App Purchase Event.
		       AndroidUtil.trackEvent("Google In-App Purchase", "Upgrade Intialized", "Casual Mode & Ad Removal Purchase");
		       
		       purchase.purchaseUpgrade(1, activity);
	       }
	       else if(productPosition > -1 && productPosition < 1000){
	    	   Log.e("Store", "Upgrade Purchase Called for World ID :: "+productPosition);
	    	   
	    	// Track in-App Purchase Event.
		       AndroidUtil.trackEvent("Google In-App Purchase", "Theme Purchase Intialized", "Theme Name :: "+AndroidUtil.getThemeName(productPosition));
	    	   purchase.purchaseUpgrade(productPosition, activity);
	       }
	       else
	       {
	    	   // Track in-App Purchase Event.
		       AndroidUtil.trackEvent("Google In-App Purchase", "Coin Purchase Intialized", productTag+" Coins");
	    	   // Coin rows pass their SKU string, together with the screen's background layout, to
	    	   // the purchase helper.
	    	   purchase.coinPurchase(productTag, rel);
	    	   Log.e("Store", "Coin Purchase Called :: "+productTag);
	       }
		}
    };
	
    /**
     * Walks the tree depth first. For each view it detaches the background's callback and clears
     * every listener, and for each group it recurses into the children before removing them, so
     * every child is visited while the list is still intact.
     */
    private void unbindDrawables(View view) 
	{
		if(view != null){
			if (view.getBackground() != null) {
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
	
			if (view instanceof ViewGroup) 
	    	{
				ViewGroup viewGr = (ViewGroup) view;
				viewGr.setOnHierarchyChangeListener(null);
		        // getChildCount is read on every pass, but nothing is removed until the loop ends,
		        // so the count stays fixed.
		        for (int i = 0; i < viewGr.getChildCount(); i++) {
		            unbindDrawables(viewGr.getChildAt(i));
		        }
		        viewGr.removeAllViews();
		    }
		}
	}
	
	/**
	 * Appends one header text and then noOfStuffs rows to purchaseItemsLinear. itemType picks the
	 * text, tag and icon for every row, and row index i reads the arrays or themesNameList, so
	 * noOfStuffs must not exceed their lengths. An unrecognised itemType leaves the rows without
	 * text or tag.
	 */
	public void addPurchasableItem(String itemType, int noOfStuffs){
		
		TextView groupNameTv = new TextView(this);
		LinearLayout.LayoutParams groupNameLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		groupNameTv.setLayoutParams(groupNameLp);
		// Changing the width after setLayoutParams still takes effect, because the view holds this
		// same params object until layout runs. The same pattern is used for the icon, the buy
		// block and the casual-mode heights below.
		groupNameLp.width = dispWidth * 8 / 10;
				
		groupNameTv.setTextColor(Color.WHITE);
		groupNameTv.setGravity(Gravity.CENTER);
		groupNameTv.setTypeface(helvetica,Typeface.BOLD);
		groupNameTv.setPadding(0, dispHeight/100, 0, 0);
		purchaseItemsLinear.addView(groupNameTv);
		
		for(int i = 0; i < noOfStuffs; i++)
		{
			LinearLayout mainLinear = new LinearLayout(this);
			mainLinear.setBackgroundColor(Color.BLACK);
			LinearLayout.LayoutParams mainLinearLp = new LinearLayout.LayoutParams( dispWidth * 8 / 10, LinearLayout.LayoutParams.WRAP_CONTENT);
			mainLinear.setLayoutParams(mainLinearLp);
			
			mainLinear.setOrientation(LinearLayout.VERTICAL);
			// Vertical padding is a width fraction; for example, 1080 / 80 gives 13 pixels above
			// and below each row.
			mainLinear.setPadding(0, dispWidth/80, 0, dispWidth/80);
			mainLinear.setClickable(true);
			// The outer linear layout is the clickable view and receives the tag, so the listener
			// reads the tag from it, not from the inner relative layout.
			mainLinear.setOnClickListener(purchaseListener);
			
			RelativeLayout productRelative = new RelativeLayout(this);
			productRelative.setBackgroundResource(R.drawable.purchase_item_bg);
			
			LinearLayout.LayoutParams productRelativeLp = new LinearLayout.LayoutParams( dispWidth * 8 / 10, LinearLayout.LayoutParams.WRAP_CONTENT);
			// One sixth of the height, for example 1920 / 6 = 320. The casual-mode branch later
			// raises it to 27 percent, 518 for that height.
			productRelativeLp.height = (dispHeight / 6);
			productRelative.setLayoutParams(productRelativeLp);
			productRelative.setId(i);
			
			ImageView iconImg = new ImageView(this);
			RelativeLayout.LayoutParams iconImgLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			iconImgLp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			iconImgLp.addRule(RelativeLayout.CENTER_VERTICAL);
			iconImgLp.setMargins(dispWidth/80, 0, 0, 0);
			iconImg.setLayoutParams(iconImgLp);
			iconImgLp.width = dispWidth/14;
			iconImgLp.height =  dispHeight/8;
			
			productRelative.addView(iconImg);
			
			
			TextView productName = new TextView(this);
			RelativeLayout.LayoutParams productNameTvLp = new RelativeLayout.LayoutParams( RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
			productNameTvLp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			productNameTvLp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			productName.setLayoutParams(productNameTvLp);
			
			productName.setTextColor(Color.parseColor("#c6b150"));
			productName.setShadowLayer(3,3,3, Color.BLACK);
			productName.setTypeface(verdanaTf, Typeface.BOLD);
			
			// Smaller screens get a larger share of the height as top padding (1/50 rather than
			// 1/75).
			if(screenInches < 6)
			{
				productName.setPadding(dispWidth/10, dispHeight/50, 0, 0);
				
			}
			else
				productName.setPadding(dispWidth/10, dispHeight/75, 0, 0);
			
			productRelative.addView(productName);
			
			TextView productDetailTv = new TextView(this);
			RelativeLayout.LayoutParams productDetailTvLp = new RelativeLayout.LayoutParams( RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
			productDetailTvLp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			productDetailTvLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			productDetailTv.setLayoutParams(productDetailTvLp);
			
			productDetailTv.setTextColor(Color.parseColor("#ffffff"));
			productDetailTv.setShadowLayer(3,3,3, Color.BLACK);
			productDetailTv.setTypeface(verdanaTf, Typeface.BOLD);
			
			if(screenInches < 6)
				productDetailTv.setPadding(dispWidth/10, 0, 0, dispHeight/50);
			else
				productDetailTv.setPadding(dispWidth/10, 0, 0, dispHeight/75);
			productRelative.addView(productDetailTv);
			
			RelativeLayout buyButtonRelative = new RelativeLayout(this);
			RelativeLayout.LayoutParams buyButtonRelativeLp = new RelativeLayout.LayoutParams( RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
			buyButtonRelativeLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			// The name and detail wrap left of the buy block.
			buyButtonRelative.setId(View.generateViewId());
			productNameTvLp.addRule(RelativeLayout.LEFT_OF, buyButtonRelative.getId());
			productDetailTvLp.addRule(RelativeLayout.LEFT_OF, buyButtonRelative.getId());
			buyButtonRelative.setLayoutParams(buyButtonRelativeLp);
			buyButtonRelativeLp.width = dispWidth/5;
			buyButtonRelativeLp.height = dispHeight/6;
			
			buyButtonRelative.setBackgroundResource(R.drawable.buy_button_bg);
			
			TextView buyTextView = new TextView(this);
			RelativeLayout.LayoutParams buyTextViewLp = new RelativeLayout.LayoutParams( RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
			buyTextViewLp.addRule(RelativeLayout.CENTER_IN_PARENT);
			buyTextView.setLayoutParams(buyTextViewLp);
			
			buyTextView.setTypeface(sigmarOneTf, Typeface.BOLD);
			// This 25dip size is only a default; the screen-size tier block below always
			// overwrites it.
			buyTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 25);
			
			buyButtonRelative.addView(buyTextView);
			
			productRelative.addView(buyButtonRelative);
			
			mainLinear.addView(productRelative);
			purchaseItemsLinear.addView(mainLinear);
	
			if(itemType.equalsIgnoreCase("purchaseCasualMode"))
			{
				// The upgrade row is taller than the others, and its buy block is raised to the
				// same height so it fills the row.
				productRelativeLp.height = (dispHeight * 27 / 100);
				buyButtonRelativeLp.height = (dispHeight * 27 / 100);
				mainLinear.setTag("upgrade");
				iconImg.setBackgroundResource(R.drawable.lock);
				buyTextView.setText(R.string.buy_text);
				// Chooses between the ad-free offer and the casual-mode purchase text, depending
				// on whether casual mode is already unlocked.
				if(casualModeUnlocked)
				{
					groupNameTv.setText(R.string.ad_free);
					productName.setText(R.string.casual_unlock);
					productDetailTv.setText(R.string.buy_ad_free);
				}
				else
				{
					groupNameTv.setText(R.string.item_group_unlock);
					productName.setText(R.string.casual_purchase);
					productDetailTv.setText(R.string.coin_detail_upgrade);
				}
			}
			
			else if(itemType.equalsIgnoreCase("unlockThemes"))
			{
				// Row i shows the i-th unpurchased theme. The tag is chosen by matching the exact
				// strings added in onCreate, ignoring case; a name that matches none leaves the
				// row without a tag.
				String worldName = themesNameList.get(i);
				
				if(worldName.equalsIgnoreCase("UNLOCK CHRISTMAS THEME"))
					mainLinear.setTag(AndroidUtil.CHRISTMAS_WORLD_ID+"");
				
				else if(worldName.equalsIgnoreCase("UNLOCK OCEAN THEME"))
					mainLinear.setTag(AndroidUtil.OCEAN_WORLD_ID+"");
				
				else if(worldName.equalsIgnoreCase("UNLOCK OSCAR THEME"))
					mainLinear.setTag(AndroidUtil.OSCAR_WORLD_ID+"");
				
				else if(worldName.equalsIgnoreCase("UNLOCK EASTER THEME"))
					mainLinear.setTag(AndroidUtil.EASTER_WORLD_ID+"");
				
				else if(worldName.equalsIgnoreCase("UNLOCK IPL THEME"))
					mainLinear.setTag(AndroidUtil.T20_WORLD_ID+"");
				
				else if(worldName.equalsIgnoreCase("UNLOCK FOOTBALL THEME"))
					mainLinear.setTag(AndroidUtil.FOOTBALL_WORLD_ID+"");
				else if(worldName.equalsIgnoreCase("UNLOCK CRICKET THEME"))
					mainLinear.setTag(AndroidUtil.CRICKET_WORLD_ID+"");
				
				groupNameTv.setText(R.string.item_group_special_theme_unlock);
				iconImg.setBackgroundResource(R.drawable.lock);
				// Every theme row shows the same detail line.
				productDetailTv.setText("Unlock All Casual Mode Levels");
				productName.setText(""+worldName);
				buyTextView.setText(R.string.buy_text);
			}
			
			else if(itemType.equalsIgnoreCase("buyCoins")){
				groupNameTv.setText(R.string.item_group_buy_coins);
				// The tag is the coin SKU; row 1, for example, gets "3000" and shows the second
				// drawable and name.
				mainLinear.setTag(""+coinsSkuList[i]);
				iconImg.setBackgroundResource(coinDrawables[i]);
				try
				{
					productName.setText(""+coinPackageNameArray[i]);
				}catch (OutOfMemoryError e) {
					Log.e("Store", "OutOfMemoryError", e);
				}
				productDetailTv.setText(""+noOfCoinsArray[i]);
				buyTextView.setText(R.string.buy_text);
			}
			
			// Tier by diagonal; a 5.0 inch screen, for example, takes the second branch. The two
			// smaller tiers also swap in the phone buy-button background.
			if(screenInches <=  4.2){
				buyTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
				productDetailTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
				groupNameTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
				productName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
				buyButtonRelative.setBackgroundResource(R.drawable.buy_button_bg_phone);
			}
			else if(screenInches < 6){
				buyTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 28);
				productDetailTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
				groupNameTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
				productName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 19);
				buyButtonRelative.setBackgroundResource(R.drawable.buy_button_bg_phone);
				} else if (screenInches < 9) {
				productDetailTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
				buyTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30);
				groupNameTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 40);
				productName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 32);
				buyButtonRelative.setBackgroundResource(R.drawable.buy_button_bg);
			} else {				
				groupNameTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 60);
				productName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 40);
				productDetailTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30);
				buyTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 60);
				buyButtonRelative.setBackgroundResource(R.drawable.buy_button_bg);
			}
			// Where the name (one line) or the detail (two lines) would not fit beside the buy
			// block at these sizes, it shrinks until its words fit whole.
			productName.setMaxLines(1);
			// The line limits must be in place before autosizing, since autosize fits the text
			// within them.
			productDetailTv.setMaxLines(2);
			for (TextView text : new TextView[]{productName, productDetailTv}) {
				// Autosizing runs from 1 pixel up to the size the tier set, in 1-pixel steps, so
				// it must come after the tier block. For example, 15dip at a density of 2 caps the
				// name at 30 pixels.
				TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(text, 1, (int) text.getTextSize(), 1, TypedValue.COMPLEX_UNIT_PX);
			}
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results go to the purchase helper only while the flag is set. onCreate sets it, so after
		// creation every result is forwarded before the default handling.
		if (this.isInappPurchaseInProgress) {
			this.purchase.onPurchaseFinished(requestCode, resultCode, data);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() 
	{
		// Back starts the world selection screen and finishes this one instead of returning to
		// whatever screen opened it.
		Intent intent = new Intent(getApplicationContext(), SelectWorld.class);
		startActivity(intent);
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		// Window features must be requested before setContentView, which is why this comes first;
		// it also makes getActionBar return a bar that can be hidden.
		this.getWindow().requestFeature(Window.FEATURE_ACTION_BAR); //to create  actionbar
        //Remove notification bar 
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN ,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		getActionBar().hide(); //Hiding the ActionBar
		
		setContentView(R.layout.activity_store);
				
		context = this;
		
		Display display = getWindowManager().getDefaultDisplay();
		
		dispWidth = AndroidUtil.GetDisplayWidth(display);
		dispHeight = AndroidUtil.GetDisplayHeight(display);
		screenInches = AndroidUtil.GetScreenInches(display);
		
		
		//Get the value of current userId
		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		// The editor is committed here with no changes made.
		editor = preferences.edit();
		editor.commit();
        
		// With no stored user the ID defaults to 1. The sound key below is built from it, giving
		// for example "1soundEnabled".
		currentUserId = preferences.getInt("userid", 1);
		casualModePurchased = preferences.getBoolean(AndroidUtil.IS_FULL_VERSION, false);
		casualModeUnlocked = preferences.getBoolean(AndroidUtil.IS_CASUAL_MODE_UNLOCKED, false);
		christmasThemePurchased = preferences.getBoolean(AndroidUtil.IS_CHRISTMAS_THEME_PURCHASED, false);
		oceanThemePurchased = preferences.getBoolean(AndroidUtil.IS_OCEAN_THEME_PURCHASED, false);
		oscarThemePurchased = preferences.getBoolean(AndroidUtil.IS_OSCAR_THEME_PURCHASED, false);
		easterThemePurchased = preferences.getBoolean(AndroidUtil.IS_EASTER_THEME_PURCHASED, false);
		iplThemePurchased = preferences.getBoolean(AndroidUtil.IS_IPL_THEME_PURCHASED, false);
		footballThemePurchased = preferences.getBoolean(AndroidUtil.IS_FOOTBALL_THEME_PURCHASED, false);
		cricketThemePurchased = preferences.getBoolean(AndroidUtil.IS_CRICKET_THEME_PURCHASED, false);
		
		soundOn = preferences.getBoolean(currentUserId+"soundEnabled", true);
		
		// The database is opened, read once and closed straight away; onResume and
		// onWindowFocusChanged repeat the same steps.
		EncryptDatabase database =  new EncryptDatabase(this,Store.class.getName());
		int totalUserCount = database.getCoinEarned(currentUserId);
		database.close();
		
		//For setting fonts to the textview
		final String fontFilePath = "fonts/verdana.ttf";
		final String mJantiFontPath = "fonts/MJANTIQ_.ttf";
		final String helveticaPath = "fonts/helvetica-normal.ttf";
		final String sigmaroneFontPath = "fonts/SigmarOne.ttf";
		// The fonts must be loaded before the addPurchasableItem calls below, which apply them to
		// every row.
		verdanaTf = Typeface.createFromAsset(getAssets(), fontFilePath);
		mjantaTf = Typeface.createFromAsset(getAssets(), mJantiFontPath);
		helvetica = Typeface.createFromAsset(getAssets(), helveticaPath );
		sigmarOneTf = Typeface.createFromAsset(getAssets(), sigmaroneFontPath);
		
		if(soundPool == null){
			soundPool = new SoundPoolPlayer();
			soundPool.initSounds(this);
		}

		//Initiate Inapp-Billing
		isInappPurchaseInProgress = true;
		// "upgrade" plus the same seven coin SKUs as coinsSkuList. The theme purchases go through
		// purchaseUpgrade with a world ID instead.
		final ArrayList<String> skuList = new ArrayList<String>();
		skuList.add("upgrade");
		skuList.add("1000");
		skuList.add("3000");
		skuList.add("8000");
		skuList.add("15000");
		skuList.add("25000");
		skuList.add("50000");
		skuList.add("100000");
		 
		// bgRelative is still null at this point, but the listener reads it only at click time,
		// after it has been assigned below.
		purchase =  new PurchaseFlow(this, skuList, "DIRECTPURCHASE", "consumable");

		bgRelative = (RelativeLayout)findViewById(R.id.store_bg_relative);
		bgRelative.setBackgroundResource(R.drawable.star_tile_repeat);
		// The cast must match the parent declared in the layout file; these views sit inside a
		// RelativeLayout.
		RelativeLayout.LayoutParams storeBgRelative = (RelativeLayout.LayoutParams) bgRelative.getLayoutParams();
		storeBgRelative.width = dispWidth;
		storeBgRelative.height = dispHeight;
		
		//Top Relative Layout
		RelativeLayout topRelative = (RelativeLayout) findViewById(R.id.store_top_relative);
		RelativeLayout.LayoutParams topRelativeLp = (RelativeLayout.LayoutParams) topRelative.getLayoutParams(); 
		topRelativeLp.width = dispWidth;
		topRelative.setBackgroundColor(Color.parseColor("#222222"));
		
		/* StoreText Relative */
		TextView storeText = (TextView) findViewById(R.id.store_text);
		storeText.setTextColor(Color.parseColor("#abd6ff"));
		storeText.setText(R.string.store_title);
		storeText.setTypeface(mjantaTf,Typeface.BOLD);
		storeText.setPadding(0, dispHeight/100, 0, dispHeight/50);
		
		//Loading bitmap to ImageView
		ImageView vocIconImage = (ImageView) findViewById(R.id.voc_icon_image);
		try
		{
			vocIconImage.setBackgroundResource(R.drawable.voc_logo);
		} catch(OutOfMemoryError e) {
			Log.e("Store", "OutOfMemoryError while configuring Vocabul Logo for Store Action Bar ", e);
		}
		
		RelativeLayout.LayoutParams vocIconImageLp = (RelativeLayout.LayoutParams) vocIconImage.getLayoutParams();
		vocIconImageLp.width = ((dispWidth * 22)/100);
	    vocIconImageLp.height = ((dispHeight *95)/1000);
		vocIconImageLp.setMargins(0, dispHeight/100, 0, dispHeight/100);
		
		/*Store total coin image*/
		ImageView storeTotalCoinsImage =  (ImageView) findViewById(R.id.store_total_coins_image);
		try{
			storeTotalCoinsImage.setBackgroundResource(R.drawable.coin);  //Setting Background coin Image
		}catch(OutOfMemoryError e)
		{
			Log.e("Store", "OutOfMemoryError :: "+e.getMessage(), e);
		}
		RelativeLayout.LayoutParams storeTotalCoinImageLp = (RelativeLayout.LayoutParams) storeTotalCoinsImage.getLayoutParams();
		storeTotalCoinImageLp.width = dispWidth/20;
		storeTotalCoinImageLp.height = dispHeight/12;
		storeTotalCoinImageLp.setMargins(dispWidth/40, dispHeight/75, dispWidth/40, dispHeight/100);
		
		
		totalCoinTv = (TextView)findViewById(R.id.store_total_coin);
		totalCoinTv.setPadding(0, dispHeight/100, dispHeight/50, 0);
		totalCoinTv.setText(""+totalUserCount);
		totalCoinTv.setTextColor(Color.WHITE);
		
		/*Free Stuffs Text View*/
		RelativeLayout freeStuffRelative = (RelativeLayout) findViewById(R.id.free_stuff_relative);
		RelativeLayout.LayoutParams freeStuffRelativeLp = (RelativeLayout.LayoutParams) freeStuffRelative.getLayoutParams();
		freeStuffRelativeLp.width = dispWidth * 16 / 100;
		freeStuffRelativeLp.height = dispHeight * 8 / 100;
		freeStuffRelativeLp.setMargins(dispWidth/30,0, 0, 0);
		
		
		TextView freeStuffText = (TextView) findViewById(R.id.free_stuff_text);
		RelativeLayout.LayoutParams freeStuffTextLp = (RelativeLayout.LayoutParams) freeStuffText.getLayoutParams();
		freeStuffTextLp.width = dispWidth * 16 / 100;
		freeStuffTextLp.height = dispHeight * 8 / 100;
		freeStuffText.setText(R.string.free_coins);
		freeStuffText.setTypeface(sigmarOneTf,Typeface.BOLD);
		freeStuffText.setTextColor(Color.BLACK);
		freeStuffText.setGravity(Gravity.CENTER);
		
		// Plays the click sound when enabled, then opens the free-coins screen, naming this class
		// in the extra for its back action, and closes the store.
		freeStuffRelative.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
		       if(soundOn){  
				soundPool.click();
		       }
		       
				final Intent intent = new Intent(getApplicationContext(), FreeStuff.class);
				intent.putExtra("BackPressAction", Store.class.getName());
				startActivity(intent);
				finish();
			}
		});
		
		
		/* Store Item Relative */
		ScrollView storeScroll = (ScrollView) findViewById(R.id.store_scrollview);
		RelativeLayout.LayoutParams storeScrollLp = (RelativeLayout.LayoutParams) storeScroll.getLayoutParams();
		storeScrollLp.width = (dispWidth * 8 / 10);
		storeScrollLp.height = (dispHeight * 8 / 10);
		
		purchaseItemsLinear = (LinearLayout) findViewById(R.id.store_purchase_items_linear);
		// A ScrollView's child carries FrameLayout params, because ScrollView extends FrameLayout.
		FrameLayout.LayoutParams purchaseItemsLinearLp = (FrameLayout.LayoutParams) purchaseItemsLinear.getLayoutParams();
		purchaseItemsLinearLp.width = dispWidth;
		purchaseItemsLinear.setBackgroundColor(Color.BLACK);
		purchaseItemsLinear.setOrientation(LinearLayout.VERTICAL);
		
		// Row groups are appended in a fixed order: upgrade, then themes, then coins.
		if(!casualModePurchased)
		{
			addPurchasableItem("purchaseCasualMode", 1);
		}
		
		if(!christmasThemePurchased)
		{
			themesNameList.add("UNLOCK CHRISTMAS THEME");
		}
		
		if(!oceanThemePurchased)
		{
			themesNameList.add("UNLOCK OCEAN THEME");
		}
		if(!oscarThemePurchased)
		{
			themesNameList.add("UNLOCK OSCAR THEME");
		}

		if(!easterThemePurchased)
		{
			themesNameList.add("UNLOCK EASTER THEME");
		}
		
		if(!iplThemePurchased)
		{
			themesNameList.add("UNLOCK IPL THEME");
		}
		
		if(!footballThemePurchased)
		{
			themesNameList.add("UNLOCK FOOTBALL THEME");
		}
		
		if(!cricketThemePurchased)
		{
			themesNameList.add("UNLOCK CRICKET THEME");
		}
	
		// The theme group, header included, is skipped once every theme has been bought.
		if(themesNameList.size() > 0)
		{
			addPurchasableItem("unlockThemes", themesNameList.size());
		}
		
		addPurchasableItem("buyCoins", noOfCoinsArray.length);
		
		// Header sizes use the same four diagonal tiers as the rows, with the phone background for
		// the free-coins button on the two smaller ones.
		if(screenInches <= 4.2){
			totalCoinTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
			storeText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
			freeStuffText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
			freeStuffText.setBackgroundResource(R.drawable.free_stuff_btn_phone);
		} else if(screenInches < 6){
			totalCoinTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 25);
			storeText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 25);
			freeStuffText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
			freeStuffText.setBackgroundResource(R.drawable.free_stuff_btn_phone);
		} else if(screenInches < 9){
			storeText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 45);
			totalCoinTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP,35);
			freeStuffText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
			freeStuffText.setBackgroundResource(R.drawable.free_stuff_btn);
		} else {
			storeText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 55);
			totalCoinTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP,45);
			freeStuffText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 25);
			freeStuffText.setBackgroundResource(R.drawable.free_stuff_btn);
		}
		
	}
	
	@Override
	public void onDestroy() 
	{
		// After the superclass runs, each helper is released once and nulled, and the listeners
		// are stripped from the whole store tree.
		super.onDestroy();
		ApertainFactory.destroyApertainInstance(this);
		if(soundPool !=  null){
			soundPool.destroy();
			soundPool = null;
		}
		
		if(purchase != null)
		{
			purchase.destroy();
			purchase = null;
		}
		
		unbindDrawables(findViewById(R.id.store_relative));
	    System.gc();
	}

	@Override
	public void onPause() 
	{
		super.onPause();
		Apertain.pause(this);
	}
	
	@Override
	protected void onResume() 
	{
		super.onResume();
		Apertain.resume(this);
		// The coin total is re-read each time the screen returns, so the header shows the stored
		// value after another screen has changed it.
		EncryptDatabase database =  new EncryptDatabase(this,Store.class.getName());
		int totalUserCount = database.getCoinEarned(currentUserId);
		database.close();
		// Guarded because totalCoinTv is only assigned partway through onCreate.
		if(totalCoinTv != null)
		totalCoinTv.setText(""+totalUserCount);
	}
	
	
	@Override
	protected void onStart() {
		super.onStart();  // Always call the superclass method first
		Apertain.start(this);
		GoogleAnalytics.getInstance(this).reportActivityStart(this);
		
	}
	@Override
	protected void onStop() {
		super.onStop();
		Apertain.stop(this);
		GoogleAnalytics.getInstance(this).reportActivityStop(this);
	}
	@Override
	public void onWindowFocusChanged(boolean hasFocus) 
	{
		// Runs on both gaining and losing focus and refreshes the coin text each time; the
		// superclass method is not called here.
		EncryptDatabase database =  new EncryptDatabase(this,Store.class.getName());
		int totalUserCount = database.getCoinEarned(currentUserId);
		database.close();
		if(totalCoinTv != null)
			totalCoinTv.setText(""+totalUserCount);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// No items are inflated, so the options menu stays empty.
		return true;
	}

}
