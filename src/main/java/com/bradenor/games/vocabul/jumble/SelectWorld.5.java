package com.bradenor.games.vocabul.jumble;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.bradenor.games.common.activity.HelpContent;
import com.bradenor.games.common.activity.JKLAbstractActivity;
import com.bradenor.games.common.activity.Statistics;
import com.bradenor.games.common.activity.Store;
import com.bradenor.games.common.effect.ImageEffectsUtil;
import com.bradenor.games.common.effect.SoundPoolPlayer;
import com.bradenor.games.common.effect.TouchEffect;
import com.bradenor.games.util.AndroidUtil;
import java.util.Locale;

/**
 * Mode selection screen. It builds a welcome row and sizes the mode and icon buttons as fractions
 * of the display, so every size follows dispWidth and dispHeight.
 */
public class SelectWorld extends JKLAbstractActivity {

	private Context context = this;

	// Screen width, height and diagonal size
	private int dispWidth = 0;
	private int dispHeight = 0;
	private double screenInches = 0.0;

	// Set when a mode button falls back to a plain text background
	private boolean casualBGResourceNotSet = false;
	private boolean timerBGResourceNotSet = false;

	private Typeface sigmarTf = null;
	private Typeface eagleLakeTf = null;

	private RelativeLayout selectModeBaseRelative = null;

	private SharedPreferences.Editor editor = null;
	private String currentUserName = "";

	private RelativeLayout.LayoutParams timerModeButtonParams = null;
	private LinearLayout.LayoutParams casualModeButtonParams = null;

	private SoundPoolPlayer soundPool = null;
	private Boolean soundOn = true;

	private int selectWorldId = 0;
	private int lastPlayLevelId = 0;

	private Button timerModeButton = null;
	private Button casualModeButton = null;

	private Button settingButton = null;
	private Button helpButton = null;
	private Button statsButton = null;
	private Button storeButton = null;

	private TouchEffect buttonTouchEffect = null;
	private boolean letterFallAnimationStarted = false;
	private int countOfClickPressing = 0;

	/**
	 * Requires the content view to be set and selectModeBaseRelative to be non-null. The casual
	 * button must sit in a LinearLayout, and the timer and icon buttons in a RelativeLayout, or
	 * the layout-param casts throw ClassCastException.
	 */
	public void loadSelectWorldLayout() {
		RelativeLayout selectWorldBaseRelative = new RelativeLayout(this);

		RelativeLayout.LayoutParams blanket_Screen_ImageViewPa = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);

		blanket_Screen_ImageViewPa.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

		LinearLayout baseLinear = new LinearLayout(this);
		LinearLayout.LayoutParams baseLinearParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		baseLinear.setLayoutParams(baseLinearParams);
		baseLinear.setOrientation(LinearLayout.VERTICAL);
		baseLinear.setGravity(Gravity.CENTER_HORIZONTAL);
		// Top padding is 1/30 of the height, e.g. 1920 / 30 = 64 px.
		baseLinear.setPadding(0, dispHeight / 30, 0, 0);

		LinearLayout nameLinear = new LinearLayout(this);
		LinearLayout.LayoutParams nameLinearParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		nameLinear.setLayoutParams(nameLinearParams);
		nameLinear.setOrientation(LinearLayout.HORIZONTAL);
		nameLinear.setGravity(Gravity.CENTER_HORIZONTAL);

		TextView welcomeText = new TextView(this);
		LinearLayout.LayoutParams welcomeTextParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		welcomeText.setLayoutParams(welcomeTextParams);
		welcomeText.setText("WELCOME ");
		welcomeText.setTextColor(Color.parseColor("#0069a5"));
		welcomeText.setShadowLayer(2.0f, 1.0f, 1.0f, Color.BLACK);
		welcomeText.setTypeface(eagleLakeTf);
		nameLinear.addView(welcomeText);

		String playerName = currentUserName;
		TextView userNameText = new TextView(this);
		LinearLayout.LayoutParams nameTextParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		userNameText.setLayoutParams(nameTextParams);

		// Names longer than 10 characters keep the first 10 plus "...", e.g. "abcdefghijklmn"
		// shows as " ABCDEFGHIJ...". A name of exactly 10 is shown whole.
		if (playerName.length() > 10) {
			// Locale.ENGLISH keeps upper-casing independent of the device locale, e.g. a Turkish
			// locale would turn "i" into a dotted capital.
			userNameText.setText(" " + (playerName.substring(0, 10) + "...").toUpperCase(Locale.ENGLISH));
		} else {
			userNameText.setText(" " + playerName.toUpperCase(Locale.ENGLISH));
		}
		userNameText.setTextColor(Color.parseColor("#fdcf08"));
		userNameText.setShadowLayer(2.0f, 1.0f, 1.0f, Color.BLACK);
		userNameText.setTypeface(eagleLakeTf);
		Log.d("Name while Setting", playerName);
		nameLinear.addView(userNameText);

		baseLinear.addView(nameLinear);

		casualModeButton = (Button) this.findViewById(R.id.casual);

		casualModeButtonParams = (LinearLayout.LayoutParams) casualModeButton
				.getLayoutParams();
		// Multiplying before dividing keeps integer precision. For 1920 x 1080 this gives 19 *
		// 1920 / 100 = 364 px high and 1080 / 2 = 540 px wide.
		casualModeButtonParams.height = 19 * dispHeight / 100;
		casualModeButtonParams.width = dispWidth / 2;

		// Bottom gap is 1/50 of the height, e.g. 1920 / 50 = 38 px after truncation.
		casualModeButtonParams.setMargins(0, 0, 0, dispHeight / 50);

		// OutOfMemoryError is an Error, not an Exception, so it needs its own catch. That path
		// swaps the decorated bitmap for a text label on a plain shape and raises the flag that
		// later sets the label typeface.
		try {
			Bitmap icon = BitmapFactory.decodeResource(getResources(),
					R.drawable.casual_button_winter);

			int bevel = 10;
			// Add rounded corner to the bitmap
			Bitmap addBevelEffect = ImageEffectsUtil.getRoundedCornerBitmap(
					icon, bevel);
			// Add outer shadow to the bitmap
			Bitmap shadow = ImageEffectsUtil
					.addOuterShadow(addBevelEffect, 10);

			BitmapDrawable casualIcon = new BitmapDrawable(getResources(),
					shadow);

			// setBackground exists only from API 16, so older devices use setBackgroundDrawable.
			if (Build.VERSION.SDK_INT < 16) {
				casualModeButton
						.setBackgroundDrawable(casualIcon);
			} else {
				casualModeButton.setBackground(casualIcon);
			}
		} catch (OutOfMemoryError o) {
			Log.w("Select World", "OutOfMemory @ Casual Background set", o);
			casualModeButton.setText("CASUAL");
			// Displays under 6 inches get the phone variant of the fallback shape.
			if (screenInches < 6) {
				casualModeButton
						.setBackgroundResource(R.drawable.round_button_double_color_phone);
			} else {
				casualModeButton
						.setBackgroundResource(R.drawable.round_button_double_color);
			}
			casualModeButton.setGravity(Gravity.CENTER);
			casualModeButton.setTextColor(Color.parseColor("#fecc1c"));
			casualBGResourceNotSet = true;
		} catch (Exception e) {
			Log.e("Select World",
					"Exception while setting Casual Button Background :: "
							+ e.getMessage(), e);
			// Any other failure first tries the undecorated image. The text label and flag are
			// used only if that also throws.
			try {
				casualModeButton
						.setBackgroundResource(R.drawable.casual_button_png);

			} catch (Exception e1) {
				casualModeButton.setText("CASUAL");
				if (screenInches < 6) {
					casualModeButton
							.setBackgroundResource(R.drawable.round_button_double_color_phone);
				} else {
					casualModeButton
							.setBackgroundResource(R.drawable.round_button_double_color);
				}
				casualModeButton.setGravity(Gravity.CENTER);
				casualModeButton.setTextColor(Color.parseColor("#fecc1c"));
				casualBGResourceNotSet = true;
			}
		}

		casualModeButton.setOnTouchListener(buttonTouchEffect);
		casualModeButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (soundOn)
					soundPool.click();

				AndroidUtil.trackEvent("Mode Selection", "Casual", "");

				// With no saved world and no last played level, the first mode choice seeds world
				// 1 before opening the levels menu.
				if (selectWorldId == 0 && lastPlayLevelId == 0) {
					editor.putInt("selectWorldId", 1);
					editor.putInt("WorldID", 1);
					editor.putString("Mode", "casual");
					// commit writes synchronously, so the values are stored before the levels menu
					// starts.
					editor.commit();
				} else {
					editor.putString("Mode", "casual");
					editor.commit();
				}
				startLevelsMenu();
			}

		});

		timerModeButton = (Button) this.findViewById(R.id.timer);

		timerModeButtonParams = (RelativeLayout.LayoutParams) timerModeButton
				.getLayoutParams();
		timerModeButtonParams.height = 19 * dispHeight / 100;
		timerModeButtonParams.width = dispWidth / 2;

		try {
			Bitmap icon = BitmapFactory.decodeResource(getResources(),
					R.drawable.vstimer_button_winter);

			int bevel = 10;
			// Add rounded corner to the bitmap
			Bitmap addBevelEffect = ImageEffectsUtil.getRoundedCornerBitmap(
					icon, bevel);
			// Add outer shadow to the bitmap
			Bitmap shadow = ImageEffectsUtil
					.addOuterShadow(addBevelEffect, 10);

			BitmapDrawable timerIcon = new BitmapDrawable(getResources(),
					shadow);
			if (Build.VERSION.SDK_INT < 16) {
				timerModeButton.setBackgroundDrawable(timerIcon);
			} else {
				timerModeButton.setBackground(timerIcon);
			}
		} catch (OutOfMemoryError e) {
			Log.i("Select World", "OutOfMemory @ VS TIME Background set", e);
			timerModeButton.setText("VS TIME");
			if (screenInches < 6) {
				timerModeButton
						.setBackgroundResource(R.drawable.round_button_double_color_phone);
			} else {
				timerModeButton
						.setBackgroundResource(R.drawable.round_button_double_color);
			}
			timerModeButton.setPadding(0, 0, 0, 0);
			// Only the text fallback gets a top margin of 1/40 of the height, e.g. 1920 / 40 = 48
			// px.
			timerModeButtonParams.setMargins(0, dispHeight / 40, 0, 0);
			timerModeButton.setGravity(Gravity.CENTER);
			timerModeButton.setTextColor(Color.parseColor("#fecc1c"));
			timerBGResourceNotSet = true;
		} catch (Exception e) {
			try {
				timerModeButton.setBackgroundResource(R.drawable.vstime_button_png);
			} catch (Exception e1) {
				Log.e("Select World", "OutOfMemory @ VS TIME Background set", e);
				timerModeButton.setText("VS TIME");
				if (screenInches < 6) {
					timerModeButton
							.setBackgroundResource(R.drawable.round_button_double_color_phone);
				} else {
					timerModeButton
							.setBackgroundResource(R.drawable.round_button_double_color);
				}
				timerModeButton.setPadding(0, 0, 0, 0);
				timerModeButtonParams.setMargins(0, dispHeight / 40, 0, 0);
				timerModeButton.setGravity(Gravity.CENTER);
				timerModeButton.setTextColor(Color.parseColor("#fecc1c"));
				timerBGResourceNotSet = true;
			}
		}

		timerModeButton.setOnTouchListener(buttonTouchEffect);
		timerModeButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (soundOn)
					soundPool.click();

				AndroidUtil.trackEvent("Mode Selection", "Versus Time", "");
				// On the first play only WorldID is seeded here, then the mode is stored.
				if (selectWorldId == 0 && lastPlayLevelId == 0) {
					editor.putInt("WorldID", 1);
					editor.putString("Mode", "timer");
					editor.commit();
				} else {
					editor.putString("Mode", "timer");
					editor.commit();
				}
				startLevelsMenu();

			}

		});

		settingButton = (Button) this.findViewById(R.id.setting);

		RelativeLayout.LayoutParams settingButtonParams = (RelativeLayout.LayoutParams) settingButton
				.getLayoutParams();
		// Both sides come from the height so the icon stays square, e.g. 1920 / 6 = 320 px.
		settingButtonParams.height = dispHeight / 6;
		settingButtonParams.width = dispHeight / 6;
		settingButtonParams
				.setMargins(dispWidth / 100, dispHeight / 100, dispWidth / 100,
						0);
		try {
			settingButton
					.setBackgroundResource(R.drawable.settings_icon_wds);
		} catch (OutOfMemoryError o) {
			Log.e("SelectWorld Button", "OutOfMemoryError", o);
			// On OutOfMemoryError the icon becomes a flat coloured button with a small white text
			// label.
			settingButton.setBackgroundColor(Color.parseColor("#00104e"));
			settingButton.setText(R.string.settings);
			settingButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
			settingButton.setTextColor(Color.WHITE);

		}

		settingButton.setOnTouchListener(buttonTouchEffect);
		settingButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (soundOn)
					soundPool.click();
				Intent settingIntent = new Intent(getApplicationContext(),
						SettingsActivity.class);
				// Settings is opened without finishing this screen, so back returns here.
				startActivity(settingIntent);
			}

		});

		helpButton = (Button) this.findViewById(R.id.help);
		RelativeLayout.LayoutParams helpButtonParams = (RelativeLayout.LayoutParams) helpButton
				.getLayoutParams();
		helpButtonParams.height = dispHeight / 6;
		helpButtonParams.width = dispHeight / 6;
		// The help button has a wider left margin, 1/40 of the width, than the other icons' 1/100.
		helpButtonParams.setMargins(dispWidth / 40, dispHeight / 100, 0, 0);

		try {
			helpButton
					.setBackgroundResource(R.drawable.help_icon_wds);
		} catch (OutOfMemoryError o) {
			Log.e("SelectWorld Button", "OutOfMemoryError", o);
			helpButton.setBackgroundColor(Color.parseColor("#00104e"));
			helpButton.setText(R.string.help_text);
			helpButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
			helpButton.setTextColor(Color.WHITE);

		}

		helpButton.setOnTouchListener(buttonTouchEffect);
		helpButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (soundOn)
					soundPool.click();

				Intent helpIntent = new Intent(getApplicationContext(),
						HelpContent.class);
				startActivity(helpIntent);
			}

		});

		statsButton = (Button) this.findViewById(R.id.stats);
		RelativeLayout.LayoutParams statsButtonParams = (RelativeLayout.LayoutParams) statsButton
				.getLayoutParams();
		statsButtonParams.height = dispHeight / 6;
		statsButtonParams.width = dispHeight / 6;

		statsButtonParams.setMargins(dispWidth / 100, 0, 0, 0);

		try {
			statsButton
					.setBackgroundResource(R.drawable.stats_icon_wds);
		} catch (OutOfMemoryError o) {
			Log.e("SelectWorld Buttons", "OutOfMemoryError", o);
			statsButton.setBackgroundColor(Color.parseColor("#00104e"));
			statsButton.setText(R.string.stats);
			statsButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
			statsButton.setTextColor(Color.WHITE);

		}

		statsButton.setOnTouchListener(buttonTouchEffect);
		statsButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (soundOn)
					soundPool.click();
				Intent statsIntent = new Intent(getApplicationContext(),
						Statistics.class);
				startActivity(statsIntent);
				// Stats finishes this screen, so back from Stats does not return here.
				finish();
			}

		});

		storeButton = (Button) this.findViewById(R.id.store);
		RelativeLayout.LayoutParams storeButtonParams = (RelativeLayout.LayoutParams) storeButton
				.getLayoutParams();
		storeButtonParams.height = dispHeight / 6;
		storeButtonParams.width = dispHeight / 6;

		storeButtonParams.setMargins(dispWidth / 100, 0, 0, 0);

		try {
			storeButton
					.setBackgroundResource(R.drawable.store_icon_wds);
		} catch (OutOfMemoryError o) {
			Log.e("SelectWorld Buttons", "OutOfMemoryError", o);
			storeButton.setBackgroundColor(Color.parseColor("#00104e"));
			storeButton.setText(R.string.store_title);
			storeButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
			storeButton.setTextColor(Color.WHITE);

		}

		storeButton.setOnTouchListener(buttonTouchEffect);
		storeButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (soundOn)
					soundPool.click();

				Intent storeIntent = new Intent(getApplicationContext(),
						Store.class);
				startActivity(storeIntent);
				// Store also finishes this screen after starting.
				finish();
			}

		});

		// An "activity" extra of "first" hides every button. Any other value calls visibleButton.
		// With no extra, visibility stays as the layout defines it.
		Intent transferElement = getIntent();
		String activityName = transferElement.getStringExtra("activity");
		if (activityName != null) {
			if (activityName.equalsIgnoreCase("first")) {

				timerModeButton.setVisibility(View.INVISIBLE);
				casualModeButton.setVisibility(View.INVISIBLE);
				settingButton.setVisibility(View.INVISIBLE);
				helpButton.setVisibility(View.INVISIBLE);
				statsButton.setVisibility(View.INVISIBLE);
				storeButton.setVisibility(View.INVISIBLE);

			} else {
				visibleButton();
			}
		}
		// Only the text fallbacks show a label, so only they get the bold typeface.
		if (casualBGResourceNotSet) {
			casualModeButton.setTypeface(sigmarTf, Typeface.BOLD);
		}

		if (timerBGResourceNotSet) {
			timerModeButton.setTypeface(sigmarTf, Typeface.BOLD);
		}

		// Text sizes step up by screen diagonal: under 3.6, 4, 6 and 9 inches, then larger. The
		// mode button sizes matter only when a text fallback is shown.
		if (screenInches < 3.6) {
			welcomeText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30);
			userNameText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30);
			timerModeButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30);
			casualModeButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30);
		} else if (screenInches < 4.0) {
			welcomeText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30);
			userNameText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30);
			timerModeButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 35);
			casualModeButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 35);
		} else if (screenInches < 6) {
			welcomeText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30);
			userNameText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30);
			timerModeButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 50);
			casualModeButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 50);
		} else if (screenInches < 9) {
			welcomeText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 50);
			userNameText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 50);
			timerModeButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 75);
			casualModeButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 75);
		} else {
			welcomeText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 75);
			userNameText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 75);
			timerModeButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 120);
			casualModeButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 120);
		}

		// The welcome row is nested in its own wrapper and then added to selectModeBaseRelative,
		// which must already exist.
		selectWorldBaseRelative.addView(baseLinear);
		selectModeBaseRelative.addView(selectWorldBaseRelative);

	}

	private PurchaseFlow purchase = null;
	private boolean isInappPurchaseInProgress = false;

	@Override
	protected void onActivityResult(int requestCode, int responseCode,
			Intent intent) {
		// The result goes to the purchase flow only while a purchase is running and a flow exists.
		// Every result is still passed to super.
		if (isInappPurchaseInProgress && purchase != null) {
			purchase.onPurchaseFinished(requestCode, responseCode, intent);
		}
		super.onActivityResult(requestCode, responseCode, intent);
		Log.d("on finished purhase", "onActivityResult(" + requestCode + ","
				+ responseCode + "," + intent);
	}

	@Override
	public void onBackPressed() {
		// The default back handling runs first on every press.
		super.onBackPressed();
		if (letterFallAnimationStarted) {
			// During the letter-fall animation, every fourth press shows the wait message and the
			// counter resets to 0. Presses outside the animation are not counted.
			if (++countOfClickPressing > 3) {
				final Toast exitWaiMsgToast = Toast.makeText(context,
						R.string.wait_till_animation, Toast.LENGTH_LONG);
				exitWaiMsgToast.show();
				countOfClickPressing = 0;
			}
		}
	}
}
