/*
 * Shows a full-screen splash image, prepares preferences and the database, and then, 3000 ms
 * later, opens the next screen. onCreate does the setup: it picks the image by total RAM, sends a
 * one-time analytics event, may start a PurchaseFlow product check, stores display metrics,
 * creates the database, seeds first-launch preferences and schedules moveToNextActivity on
 * splashHandler. moveToNextActivity reads the terms flag and player count again when it fires and
 * opens PrivacyConsent, AddPlayer or SelectWorld. onDestroy cancels that pending callback and
 * releases purchaseFlow, the Apertain instance and the view tree, while the start, stop, pause and
 * resume callbacks report to Apertain and Google Analytics.
 */
package com.bradenor.games.common.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.bradenor.apertain.Apertain;
import com.bradenor.apertain.ApertainFactory;
import com.bradenor.apertain.util.ApertainUtil;
import com.bradenor.games.util.AndroidUtil;
import com.bradenor.games.vocabul.jumble.PurchaseFlow;
import com.bradenor.games.vocabul.jumble.R;
import com.bradenor.games.vocabul.jumble.SelectWorld;
import com.bradenor.games.vocabul.jumble.database.DatabaseHandler;

import java.util.ArrayList;
import java.util.Map;

/**
 * Splash screen that prepares preferences and the database, then moves on
 * to the next screen after a short delay.
 */
public class SplashActivity extends JKLAbstractActivity {

	private static final String TAG = "Splash Activity";
	
	public static int MY_PERMISSIONS_REQUEST = 1;

	private int dispWidth = 0;
	private int dispHeight = 0;
	private double screenInches = 0;
	
	/**
	 * The activity itself, used wherever a Context is needed.
	 */
	private Context context = this;

	private SharedPreferences preferences = null;
	private SharedPreferences.Editor editor = null;
	private boolean isTermsAccepted = false;

	private boolean isUnlockedUsingCoins = false;
	private boolean isUnlockedUsingCoinsEventFired = false;
	
	PurchaseFlow purchaseFlow = null;
	
	private Location location = null;
	private boolean isGPSEnabled = false;

	// flag for network status
	private boolean isNetworkEnabled = false;
	private LocationManager locationManager = null;

	/**
	 * Kept so onDestroy can cancel the delayed navigation if the activity goes away before it
	 * fires.
	 */
	private Handler splashHandler = null;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android requires window features to be requested before setContentView. The action bar
		// is requested here so that getActionBar() below returns a bar to hide rather than null.
		getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getActionBar().hide();
		setContentView(R.layout.activity_splash);
		
		double totalAvailableRAM = AndroidUtil.getTotalRAM();
		Log.d(TAG, "Total Available RAM Size :: " + totalAvailableRAM);
		
		RelativeLayout baseLayout = (RelativeLayout) findViewById(R.id.splash_base_relative);
		ImageView splashImage = (ImageView) findViewById(R.id.activity_splash_imageview);
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) splashImage.getLayoutParams();
		
		try {
			// A total RAM above 512 gets the full splash image and anything else gets the lite
			// one. An OutOfMemoryError while decoding is caught, so the splash goes on without the
			// image instead of crashing.
			if(totalAvailableRAM > 512) {
				splashImage.setBackgroundResource(R.drawable.splash_screen);
			} else {
				splashImage.setBackgroundResource(R.drawable.splash_screen_lite);
			}
		} catch(OutOfMemoryError oome) {
			Log.e(TAG, "Exception while rendering splash screen OutOfMemory :: " + oome.getMessage(), oome);
		} catch(Exception e) {
			Log.e(TAG, "Exception while rendering splash screen :: " + e.getMessage(), e);
		}
		
		preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		// One editor is shared by every preference write in onCreate, and each commit() writes to
		// storage synchronously.
		editor = preferences.edit();
		
		isTermsAccepted = preferences.getBoolean("isTermsAccepted", false);
		
		isUnlockedUsingCoins = preferences.getBoolean(AndroidUtil.IS_CASUAL_MODE_UNLOCKED, false);
		isUnlockedUsingCoinsEventFired = preferences.getBoolean("unlockUsingCoinsEventFired", false);
		
		// This event is sent at most once per install, once casual mode was unlocked with coins.
		// The flag is stored after the first online launch that sends it, and offline launches
		// leave it unset so a later launch can try again.
		if(AndroidUtil.isOnline(context)) {
			if(isUnlockedUsingCoins && ! isUnlockedUsingCoinsEventFired) {
				AndroidUtil.trackEvent("Casual Mode Purchase",
						"Purchased Using coins",
						"500 Coins");
				editor.putBoolean("unlockUsingCoinsEventFired", true);
				editor.commit();
			}
		}
		
		DatabaseHandler dbHandler = new DatabaseHandler(getApplicationContext());
		boolean isChristmasDbAvailable = dbHandler.checkChristmasDB();
		
		dbHandler.close();
		
		if(isChristmasDbAvailable) {
			// No in-app purchase in full app, so don't do any payment processing..
			if(! AndroidUtil.IS_INCLUDE_FULLVERSION) {
				if(AndroidUtil.isOnline(getApplicationContext())) {
					
					String SKU_UNLOCK_CASUAL_MODE_AND_AD_FREE_VAL = AndroidUtil.SKU_UNLOCK_CASUAL_MODE_AND_AD_FREE;

					ArrayList<String> skuList = new ArrayList<>();
					skuList.add(SKU_UNLOCK_CASUAL_MODE_AND_AD_FREE_VAL);
					
					// Created at most once per activity instance; onDestroy destroys it and sets
					// it back to null.
					if(purchaseFlow == null) {
						purchaseFlow = new PurchaseFlow(this, skuList
								, "CHECKPRODUCT"
								, "nonConsumable");
					}
					
					purchaseFlow.isProductAvailable(SKU_UNLOCK_CASUAL_MODE_AND_AD_FREE_VAL);
				}
			} else {
				Log.d(TAG, "Setting is Full Version :: false");
				editor.putBoolean("isFullVersion", false);
				editor.commit();
			}
		}

		Display display = getWindowManager().getDefaultDisplay();
		dispWidth = AndroidUtil.GetDisplayWidth(display);
		dispHeight = AndroidUtil.GetDisplayHeight(display);
		screenInches = AndroidUtil.GetScreenInches(display);
		// Display size and diagonal are saved to preferences so they can be read without a Display
		// later.
		editor.putFloat("screenInches", (float) screenInches);
		editor.putInt("dispWidth", dispWidth);
		editor.putInt("dispHeight", dispHeight);
		editor.commit();
		
		Log.i(TAG, Integer.toString(dispWidth) + ":" + Integer.toString(dispHeight));
		
		DatabaseHandler db = new DatabaseHandler(getApplicationContext());
		Log.d(TAG, "Database handler Initialized");

		// The player count is read before createDataBase, and the first-launch block below depends
		// on it.
		int count = db.getUsersCount();
		
		db.close();

		try {
			Log.d(TAG, "Database CreateDatabase called...");
			db.createDataBase();
		} catch(Exception e) {
			// Any exception from createDataBase becomes an Error, which is not caught here and
			// ends onCreate.
			throw new Error("Unable to create Database");
		} finally {
			db.close();
		}

		// On first launch only, music defaults to on and lastCheck starts at the current time.
		// The key is per player like every reader's; the first player AddPlayer creates gets id
		// count + 1.
		if(count == 0) {
			editor.putBoolean((count + 1) + "musicEnabled", true);
			editor.commit();

			long currentTime = System.currentTimeMillis();
			editor.putLong("lastCheck", currentTime);
			editor.commit();
		}
		
		String[] permissionStrings = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
				Manifest.permission.READ_EXTERNAL_STORAGE};
		
		// The Handler is bound to the main looper, so moveToNextActivity runs on the UI thread. It
		// is stored in splashHandler so onDestroy can remove it.
		final Handler handler = new Handler();
		splashHandler = handler;
		handler.postDelayed(new Runnable() {
			public void run() {
				moveToNextActivity();
			}
		}, 3000);

		String appUniqueId = ApertainUtil.getAppUniqueID(context);
		String userAppSignatureId = ApertainUtil.getUserAppSignature(context);

		Log.d(TAG, "App unique id : " + appUniqueId + " User app signature : " + userAppSignatureId);

		try {
			// An init failure is only logged; navigation is already scheduled and still happens.
			ApertainFactory.init(context, appUniqueId, userAppSignatureId);
		} catch (Exception e) {
			Log.e(TAG, "Error in Apertain Initialization :: " + e.getMessage(), e);
		}
		
		AndroidUtil.checkEncrypetedDatabases(context);
		
	}
	
	public long toMilliSeconds(int days) {
		// The 24L forces long arithmetic so large inputs don't overflow int. For example, 2 days
		// gives 2 * 24 * 60 * 60 * 1000 = 172,800,000 ms, while the int product would wrap once
		// days is above 24.
		return days * 24L * 60 * 60 * 1000;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		
		if(splashHandler != null) {
			// Passing null removes every pending callback, so moveToNextActivity cannot start a
			// screen after this activity is destroyed.
			splashHandler.removeCallbacksAndMessages(null);
			splashHandler = null;
		}
		
		ApertainFactory.destroyApertainInstance(SplashActivity.this);
		
		if(purchaseFlow != null) {
			purchaseFlow.destroy();
			purchaseFlow = null;
		}
		
		// Clears listeners and drawable callbacks down the whole splash layout so the views can be
		// freed.
		unbindDrawables(findViewById(R.id.splash_base_relative));
		System.gc();
	}

	/**
	 * Works depth-first: clears this view's background callback and listeners, recurses into each
	 * child of a ViewGroup, and only then removes the children. A null view does nothing.
	 */
	private void unbindDrawables(View view) {
		if (view != null) {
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

			if (view instanceof ViewGroup) {
				ViewGroup viewGroup = (ViewGroup) view;
				viewGroup.setOnHierarchyChangeListener(null);
				for (int i = 0; i < viewGroup.getChildCount(); i++) {
					unbindDrawables(viewGroup.getChildAt(i));
				}
				viewGroup.removeAllViews();
			}
		}
	}
	
   	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returns true without adding items, so the menu stays empty.
		return true;
	}

	@Override
   	public void onPause() {
   		super.onPause();
		Apertain.pause(this);
  	}
	
	@Override
  	public void onResume() {
  		super.onResume();
  		Apertain.resume(this);
   	}
   	
   	@Override
	public void onStart() {
		super.onStart();
		Apertain.start(this);
		GoogleAnalytics.getInstance(this).reportActivityStart(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		Apertain.stop(this);
		GoogleAnalytics.getInstance(this).reportActivityStop(this);
	}

	private void moveToNextActivity() {
		Intent intent;

		// Read when the delayed callback fires, not when onCreate ran.
		Map<String, ?> preferenceMap = preferences.getAll();
		Log.d(TAG, "From Preferences :: " + preferenceMap);
		
		DatabaseHandler dbHandler = new DatabaseHandler(getApplicationContext());
		
		int usersCount = dbHandler.getUsersCount();
		dbHandler.close();
		
		// Read again here rather than using the value from onCreate, so a change made during the
		// delay is seen.
		isTermsAccepted = preferences.getBoolean("isTermsAccepted", false);
		
		Log.d("Splash activity", "From Preferences - isTermsAccepted :: " + isTermsAccepted);
		
		// Without accepted terms the user goes to PrivacyConsent. With them, zero players opens
		// AddPlayer, and one or more opens SelectWorld with "activity" set to "first".
		if(isTermsAccepted) {
			Log.d("Splash activity", "User Count in Splash Activity :: " + usersCount);
			if(usersCount == 0) {
				intent = new Intent(getApplicationContext(), AddPlayer.class);
			} else {
				intent = new Intent(getApplicationContext(), SelectWorld.class);
				intent.putExtra("activity", "first");
			}
		} else {
			intent = new Intent(getApplicationContext(), PrivacyConsent.class);
		}
		
		startActivity(intent);
		// Finishing removes the splash from the back stack, so Back from the next screen does not
		// return here.
		finish();
	}
}
