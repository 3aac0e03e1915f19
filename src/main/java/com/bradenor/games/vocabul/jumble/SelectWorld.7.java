package com.bradenor.games.vocabul.jumble;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.bradenor.apertain.Apertain;
import com.bradenor.apertain.ApertainFactory;
import com.bradenor.apertain.ui.MessageCenterUI;
import com.bradenor.games.common.activity.AboutUs;
import com.bradenor.games.common.activity.HelpContent;
import com.bradenor.games.common.activity.JKLAbstractActivity;
import com.bradenor.games.common.activity.PrivacyPolicy;
import com.bradenor.games.common.effect.SoundPoolPlayer;
import com.bradenor.games.common.effect.TouchEffect;
import com.bradenor.games.vocabul.database.UserLevelInfo;
import java.util.List;
import java.util.Random;

public class SelectWorld extends JKLAbstractActivity {
	private Context context = this;
	private int dispWidth = 0;
	private double screenInches = 0.0;

	private Typeface verdanaTf = null;
	private Typeface sigmarTf = null;
	private Typeface eagleLakeTf = null;

	private RelativeLayout selectModeBaseRelative = null;
	private SharedPreferences preferences = null;
	private SharedPreferences.Editor editor = null;

	// Includes Red, Green, Blue & Yellow
	private String[] colorArray = { "#c72132", "#048c50", "#0069a5", "#fdcf08" };

	private SoundPoolPlayer soundPool = null;
	private Boolean soundOn = true;
	private List<UserLevelInfo> userLevelInfo = null;
	private List<UserLevelInfo> levelInfo = null;

	private boolean onResumeFirstTime = true;

	private Button timerModeButton = null;
	private Button casualModeButton = null;
	private Button settingButton = null;
	private Button helpButton = null;
	private Button statsButton = null;
	private Button storeButton = null;

	private PurchaseFlow purchase = null;

	private ActionBar actionBar = null;
	private View mActionBarView = null;
	private View mainPopupView = null;
	private View selectUserPopupView = null;

	private TouchEffect buttonTouchEffect = null;

	private Apertain apertainInstance = null;

	/*
	 * Variables used for boolean and activity extra provided from Intent
	 * passed
	 */
	private String activityExtras = "";
	private boolean booleanExtras = false;
	private boolean isMainPlayPopupShowing = false;

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflates the menu; adds items to the action bar if displayed
		super.onCreateOptionsMenu(menu);
		getMenuInflater().inflate(R.menu.select_world_menu, menu);
		return true;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		ApertainFactory.destroyApertainInstance(this);

		new MessageCenterUI().destroyUIObjects();

		if (soundPool != null) {
			soundPool.destroy();
			soundPool = null;
		}

		ActionBar abar = getActionBar();
		if (abar != null) {
			abar.setCustomView(null);
		}

		// Each button drops its drawable callback and listeners before being unbound, so neither
		// the drawables nor the listeners keep a reference to this activity. The null checks cover
		// teardown before the views were set up.
		if (casualModeButton != null) {
			if (casualModeButton.getBackground() != null) {
				casualModeButton.getBackground().setCallback(null);
			}
			casualModeButton.setOnClickListener(null);
			casualModeButton.setOnTouchListener(null);
			unbindDrawables(casualModeButton);
			casualModeButton = null;
		}

		if (timerModeButton != null) {
			if (timerModeButton.getBackground() != null) {
				timerModeButton.getBackground().setCallback(null);
			}
			timerModeButton.setOnClickListener(null);
			timerModeButton.setOnTouchListener(null);
			unbindDrawables(timerModeButton);
			timerModeButton = null;
		}

		if (helpButton != null) {
			if (helpButton.getBackground() != null) {
				helpButton.getBackground().setCallback(null);
			}
			helpButton.setOnClickListener(null);
			helpButton.setOnTouchListener(null);
			unbindDrawables(helpButton);
			helpButton = null;
		}

		if (settingButton != null) {
			if (settingButton.getBackground() != null) {
				settingButton.getBackground().setCallback(null);
			}
			settingButton.setOnClickListener(null);
			settingButton.setOnTouchListener(null);
			unbindDrawables(settingButton);
			settingButton = null;
		}

		if (storeButton != null) {
			if (storeButton.getBackground() != null) {
				storeButton.getBackground().setCallback(null);
			}
			storeButton.setOnClickListener(null);
			storeButton.setOnTouchListener(null);
			unbindDrawables(storeButton);
			storeButton = null;
		}

		if (statsButton != null) {
			if (statsButton.getBackground() != null) {
				statsButton.getBackground().setCallback(null);
			}
			statsButton.setOnClickListener(null);
			statsButton.setOnTouchListener(null);
			unbindDrawables(statsButton);
			statsButton = null;
		}

		if (buttonTouchEffect != null) {
			buttonTouchEffect = null;
		}

		if (selectModeBaseRelative != null) {
			unbindDrawables(selectModeBaseRelative);
			selectModeBaseRelative = null;
		}

		verdanaTf = null;
		sigmarTf = null;
		eagleLakeTf = null;

		preferences = null;
		editor = null;

		colorArray = null;

		if (userLevelInfo != null) {
			// The lists are emptied before the references are dropped.
			userLevelInfo.clear();
			userLevelInfo = null;
		}
		if (levelInfo != null) {
			levelInfo.clear();
			levelInfo = null;
		}

		if (apertainInstance != null) {
			ApertainFactory.destroyApertainInstance(context);
			apertainInstance = null;
		}

		if (purchase != null) {
			purchase.destroy();
			purchase = null;
		}

		unbindDrawables(findViewById(R.id.select_world_relative));
		unbindDrawables(mActionBarView);
		mActionBarView = null;
		unbindDrawables(mainPopupView);
		mainPopupView = null;
		unbindDrawables(selectUserPopupView);
		selectUserPopupView = null;

		System.gc();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle presses on the action bar items
		if (item.getItemId() == R.id.select_world_help) {
			startActivity(new Intent(getApplicationContext(), HelpContent.class));
		}
		if (item.getItemId() == R.id.select_world_about_us) {
			startActivity(new Intent(getApplicationContext(), AboutUs.class));
		}
		if (item.getItemId() == R.id.select_world_privacy) {
			startActivity(new Intent(getApplicationContext(), PrivacyPolicy.class));
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onPause() {
		super.onPause();
		// Apertain start, resume, pause and stop follow the matching activity callbacks one for
		// one.
		Apertain.pause(this);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		if (permissions.length <= 0) {
			return;
		}
		Log.v("SelectWorld", "Permissions Array Length :: " + permissions.length);

		// Only the first permission in the request is reported; an empty permissions array is a
		// cancelled request and returns early above.
		if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
			Log.d("SelectWorld", "PERMISSIONS Granted for :: " + permissions[0]);
		} else {
			Log.d("SelectWorld", "PERMISSIONS Denied for :: " + permissions[0]);
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		Apertain.resume(this);

		// Setup runs only on the first resume; the flag is cleared at the end, so if anything
		// above it throws, the whole block runs again on the next resume.
		if (onResumeFirstTime) {
			// Initialize all the Objects here if needed

			Intent myIntent = getIntent();
			try {
				// getStringExtra gives null when no "activity" extra was passed, which is why the
				// delayed task checks for null before comparing.
				activityExtras = myIntent.getStringExtra("activity");
			} catch (Exception ex) {
				Log.e("SelectWorld", "Exception while getting StringExtra from intent : " + ex.getMessage(), ex);
			}
			Log.d("SelectWorld", "Previous Activity from Intent Extra String :: " + activityExtras);

			Handler handler = new Handler();
			// The popup opens one second after the first resume, and only when the extra is
			// "first", in any letter case.
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					if (activityExtras != null) {
						try {
							if (activityExtras.equalsIgnoreCase("first")) {
								MainPlayPopup();
							}
						} catch (Exception ex) {
							Log.e("SelectWorld", "EXCEPTION while loading MainPlayPopup :: " + ex.getMessage(), ex);
						}
					}
				}
			}, 1000);

			if (mActionBarView == null) {
				mActionBarView = this.getLayoutInflater().inflate(R.layout.select_user_menu_layout, null);
			}
			// actionBar must already be non-null here, since it is used without a check.
			actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#222222")));
			actionBar.setIcon(R.drawable.voc_logo);
			actionBar.setCustomView(mActionBarView);
			actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM | ActionBar.DISPLAY_SHOW_TITLE | ActionBar.DISPLAY_SHOW_HOME);

			RelativeLayout.LayoutParams userLP = null;

			final ImageView actionBarUserImage = (ImageView) findViewById(R.id.select_world_actionbar_user_icon);
			userLP = (RelativeLayout.LayoutParams) actionBarUserImage.getLayoutParams();

			try {
				actionBarUserImage.setImageResource(R.drawable.play_user_icon);
			} catch (OutOfMemoryError ex) {
				Log.e("SelectWorld", "Exception while setting Player Icon :: " + ex.getMessage(), ex);
			}

			actionBarUserImage.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (soundOn) {
						soundPool.click();
					}
					selectUser();
				}
			});

			// Get Reference of message Icon View & Layout Params
			final RelativeLayout msgIconRelative = (RelativeLayout) findViewById(R.id.select_world_actionbar_message_icon_relative);
			RelativeLayout.LayoutParams msgIconRelativeParam = (RelativeLayout.LayoutParams) msgIconRelative.getLayoutParams();

			// Set message Icon Right Margin
			msgIconRelativeParam.setMargins(0, 0, dispWidth * 3 / 100, 0);

			if (apertainInstance != null) {
				msgIconRelative.addView(apertainInstance.getAppSupportChatterIcon());
			}

			// The icon size in pixels steps with screen size: under 3.5 inches gets 15, then 25
			// below 4.2, 40 below 6 and 50 above that. Only the two smallest bands set a right
			// margin, e.g. 2% of a 720 px width is 14 px.
			if (screenInches < 3.5) {
				userLP.width = 15;
				userLP.height = 15;
				userLP.setMargins(0, 0, dispWidth * 2 / 100, 0);
			} else if (screenInches < 4.2) {
				userLP.width = 25;
				userLP.height = 25;
				userLP.setMargins(0, 0, dispWidth * 1 / 100, 0);
			} else if (screenInches < 6) {
				userLP.width = 40;
				userLP.height = 40;
			} else {
				userLP.width = 50;
				userLP.height = 50;
			}

			onResumeFirstTime = false;
		}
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

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		Log.d("SelectWorld", "On Windows Focus Changed:: " + hasFocus);
		super.onWindowFocusChanged(hasFocus);
		if (hasFocus) {
			if (booleanExtras) {
				visibleButton();
			}
			// The flag is reset before visibleButton so the buttons are restored once per popup
			// close, while booleanExtras triggers it on every focus gain.
			if (isMainPlayPopupShowing) {
				isMainPlayPopupShowing = false;
				visibleButton();
			}
		}
	}

	/**
	 * Picks a random color, but does not pick the same color as what was
	 * provided for comparison string (unless comparison string is null)
	 * 
	 * @param strComparison color to avoid
	 * @return randomly selected color
	 */
	public String pickColor(String strComparison) {
		String selectedColor;
		Random rand = new Random();

		do {
			if (colorArray != null) {
				// The bound of 4 assumes colorArray keeps exactly four entries; adding a colour
				// without changing it means that colour is never picked.
				selectedColor = colorArray[rand.nextInt(4)];
			} else {
				selectedColor = "#c72132";
			}

		} while (selectedColor.equalsIgnoreCase(strComparison));

		return selectedColor;
	}
}
