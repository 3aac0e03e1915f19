/*
 * Shows an end-of-grade certificate for the current player, built from default shared preferences
 * and per-level records that DatabaseHandler returns for the user, world, level and mode. onCreate
 * reads the preferences, queries the database, sizes the certificate pieces as fractions of the
 * display, fills in the name, title and the level, star and score totals, and writes the two
 * totals back to preferences. It also schedules a snapshot of the certificate one second later,
 * saved as a JPEG in a per-user private directory. The proceed button opens GameCompleted when all
 * four completion values read for world 2 equal 1; otherwise it records the next level and opens
 * LevelsMenu. onDestroy cancels a pending snapshot and tears down the view tree, and the start,
 * resume, pause and stop callbacks forward to Apertain and Google Analytics.
 */
package com.bradenor.games.vocabul.jumble;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.bradenor.apertain.Apertain;
import com.bradenor.apertain.ApertainFactory;
import com.bradenor.games.common.activity.GameCompleted;
import com.bradenor.games.common.activity.JKLAbstractActivity;
import com.bradenor.games.util.AndroidUtil;
import com.bradenor.games.vocabul.database.UserLevelInfo;
import com.bradenor.games.vocabul.jumble.database.DatabaseHandler;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class WorldCompletion extends JKLAbstractActivity {
	/**
	 * Filled in onCreate from AndroidUtil. Every size and margin below is a fraction of these, so
	 * on a 1280x800 display the side strips come out 1280/25 = 51 px wide and 800*8/10 = 640 px
	 * tall.
	 */
	private int dispWidth = 0, dispHeight = 0;
	/**
	 * Selects the strip style (below 4 inches) and the text-size tier (below 6, below 9,
	 * otherwise).
	 */
	private double screenInches = 0;

	/**
	 * The editor is shared by onCreate, the proceed click handler and the delayed snapshot task,
	 * and each of them commits its own writes.
	 */
	private SharedPreferences preferences = null;
	private SharedPreferences.Editor editor = null;
	private Context context = this;
	private Typeface oldeEnglishTf = null;
	private Typeface preciousTf = null;
	private Typeface dynalightTf = null;
	private Typeface eagleLakeTf = null;
	private Typeface sigmarOneTf = null;

	/**
	 * Read from the "Name" preference and used for the user id lookup, the certificate text, the
	 * snapshot directory name and the snapshot file name.
	 */
	private String userName = "";
	private int currentUserId = 0;
	/**
	 * Fixed at 2 and used only for the four completion queries. currentWorldId, read from
	 * "WorldID", selects the level records and is the number printed on the certificate.
	 */
	private int worldId = 2;
	private String mode = null;
	/**
	 * Read from "selectedLevel". The values 25, 50, 75 and 99 choose a grade title, and Proceed
	 * stores this value plus one.
	 */
	private int levelId = 0;
	private int currentWorldId = 0;
	private String levelTitle = "";
	private List<UserLevelInfo> levelInfo = null;
	/**
	 * These four values come from getCurrentLevelperWorld for world 2. Only when all four equal 1
	 * does the button read "Game Over" and lead to GameCompleted.
	 */
	private int beginnerComplete = 0;
	private int intermediateComplete = 0;
	private int advanceComplete = 0;
	private int expertComplete = 0;
	/** Posts the certificate snapshot; its task is dropped when the screen is destroyed. */
	private Handler myHandler = null;

	/**
	 * Recursively detaches a view and its subtree. It clears the background drawable's callback,
	 * any animation and each listener, and for a ViewGroup it also clears the hierarchy listener.
	 * A null view is ignored.
	 */
	private void unbindDrawables(View view) {
		if (view != null) {
			if (view.getBackground() != null) {
				Drawable d = view.getBackground();
				d.setCallback(null);
			}
			view.clearAnimation();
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
			if(view instanceof ViewGroup){
				ViewGroup vg = (ViewGroup) view;
				vg.setOnHierarchyChangeListener(null);
				// Children are visited while still attached and removed only after the loop.
				// Calling removeAllViews first would make getChildCount return 0 and skip the
				// whole subtree.
				for(int i = 0; i < vg.getChildCount(); i++)
					unbindDrawables(vg.getChildAt(i));
				vg.removeAllViews();
			}


		}
	}

	/**
	 * Read from "selectWorldId" and only written back as "lastPlayedWorldId" when Proceed leads to
	 * LevelsMenu.
	 */
	private int selectWorldId = 0;

	/**
	 * Returns true only when an active network exists and reports both connected and available.
	 * With no active network, getActiveNetworkInfo gives null and the result is false.
	 */
	public boolean isOnline() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
		return networkInfo != null && networkInfo.isConnected() && networkInfo.isAvailable();
	}

	/**
	 * Goes back to LevelsMenu and closes this screen. Unlike Proceed, it writes no lastPlayed
	 * keys.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		startActivity(new Intent(this , LevelsMenu.class));
		finish();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Android requires requestFeature to run before setContentView. The action bar is
		// requested here so that it can be obtained and hidden on the next lines.
		this.getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		this.getActionBar().hide();

		setContentView(R.layout.activity_world_completion);


		Display display = getWindowManager().getDefaultDisplay();
		dispWidth = AndroidUtil.GetDisplayWidth(display);
		dispHeight = AndroidUtil.GetDisplayHeight(display);
		screenInches = AndroidUtil.GetScreenInches(display);

		preferences = PreferenceManager.getDefaultSharedPreferences(context);
		editor = preferences.edit();

		// Missing keys fall back to 0, an empty name or "CASUAL".
		selectWorldId = preferences.getInt("selectWorldId",0);
		userName = preferences.getString("Name", "");
		levelId = preferences.getInt("selectedLevel", 0);
		currentWorldId = preferences.getInt("WorldID", 0);
		mode = preferences.getString("Mode", "CASUAL");

		String modeTitle = "";
		// Any mode other than "casual" (ignoring case) is titled " Vs Timer Mode", with a leading
		// space.
		if (mode.equalsIgnoreCase("casual")) {
			modeTitle = "Casual Mode";
		} else {
			modeTitle = " Vs Timer Mode";
		}

		// For example, levelId 50 yields "Intermediate Level", and any value outside 25/50/75/99
		// yields plain "Level". With casual mode the full title becomes "Casual Mode -
		// Intermediate Level".
		if (levelId == 25) {
			levelTitle = "Beginner Level";
		} else if (levelId == 50) {
			levelTitle = "Intermediate Level";
		} else if (levelId == 75) {
			levelTitle = "Advanced Level";
		} else if (levelId == 99) {
			levelTitle = "Expert Level";
		} else {
			levelTitle = "Level";
		}

		String title = modeTitle + " - " + levelTitle;
		// Sends one event each time this screen is created, labelled with the grade title.
		AndroidUtil.trackEvent("Grade Completed", levelTitle, "");

		DatabaseHandler dbHandler = new DatabaseHandler(WorldCompletion.this);
		// The user id is found by name, so both database queries depend on the "Name" preference.
		currentUserId = dbHandler.getUserId(userName);

		Log.e("Current User Id", "" + currentUserId);

		// This list supplies the level count and both sums below. size() is called on it without a
		// null check.
		levelInfo = dbHandler.getAllLevelsInfo(currentUserId, currentWorldId, levelId, mode);

		oldeEnglishTf = Typeface.createFromAsset(getAssets(),
				"fonts/OldeEnglish.ttf");
		preciousTf = Typeface.createFromAsset(getAssets(),
				"fonts/Precious.ttf");
		dynalightTf = Typeface.createFromAsset(
				getAssets(), "fonts/Dynalight-Regular.ttf");
		eagleLakeTf = Typeface.createFromAsset(getAssets(),
				"fonts/EagleLakeRegular.ttf");
		sigmarOneTf = Typeface.createFromAsset(getAssets(),
				"fonts/SigmarOne.ttf");

		// All four queries use the fixed worldId of 2 with the same user and mode.
		beginnerComplete = dbHandler.getCurrentLevelperWorld(currentUserId,
				worldId, 25, mode);
		intermediateComplete = dbHandler.getCurrentLevelperWorld(
				currentUserId, worldId, 50, mode);
		advanceComplete = dbHandler.getCurrentLevelperWorld(currentUserId,
				worldId, 75, mode);
		expertComplete = dbHandler.getCurrentLevelperWorld(currentUserId,
				worldId, 99, mode);

		RelativeLayout worldCompletionRelative = (RelativeLayout) findViewById(R.id.world_completion_relative);
		try {
			worldCompletionRelative.setBackgroundColor(Color
					.parseColor("#3385b9"));

		} catch (OutOfMemoryError e) {
			Log.e("WorldCompletion", "OutOfMemoryError", e);
			worldCompletionRelative.setBackgroundColor(Color
					.parseColor("#3385b9"));
		}

		RelativeLayout certificateRelative = (RelativeLayout) findViewById(R.id.certificate_relative);
		LayoutParams certificateLp = (LayoutParams) certificateRelative
				.getLayoutParams();

		// Side margins are a tenth of the width and the top margin a twentieth of the height: 128
		// px and 40 px on 1280x800.
		certificateLp.setMargins(dispWidth / 10, dispHeight / 20,
				dispWidth / 10, 0);

		RelativeLayout scrollLeftRelative = (RelativeLayout) findViewById(R.id.scroll_left_relative);
		RelativeLayout scrollRightRelative = (RelativeLayout) findViewById(R.id.scroll_right_relative);
		RelativeLayout scrollTopRelative = (RelativeLayout) findViewById(R.id.scroll_top_relative);
		RelativeLayout scrollBottomRelative = (RelativeLayout) findViewById(R.id.scroll_bottom_relaive);

		// Screens under 4 inches get plain jklBlue strips. Larger screens try the four image
		// backgrounds and drop back to jklBlue if loading them throws OutOfMemoryError.
		if (screenInches < 4) {

			scrollLeftRelative.setBackgroundColor(getResources().getColor(
					R.color.jklBlue));
			scrollRightRelative.setBackgroundColor(getResources().getColor(
					R.color.jklBlue));
			scrollTopRelative.setBackgroundColor(getResources().getColor(
					R.color.jklBlue));
			scrollBottomRelative.setBackgroundColor(getResources().getColor(
					R.color.jklBlue));
		} else {
			try {
				scrollLeftRelative.setBackgroundResource(R.drawable.left_01);
				scrollRightRelative.setBackgroundResource(R.drawable.right_01);
				scrollTopRelative.setBackgroundResource(R.drawable.top_01);
				scrollBottomRelative
						.setBackgroundResource(R.drawable.bottom_01);
			} catch (OutOfMemoryError e) {
				Log.e("WorldCompletion", "OutOfMemoryError", e);
				scrollLeftRelative.setBackgroundColor(getResources().getColor(
						R.color.jklBlue));
				scrollRightRelative.setBackgroundColor(getResources().getColor(
						R.color.jklBlue));
				scrollTopRelative.setBackgroundColor(getResources().getColor(
						R.color.jklBlue));
				scrollBottomRelative.setBackgroundColor(getResources().getColor(
						R.color.jklBlue));
			}
		}
		// The LayoutParams objects are changed in place without setLayoutParams. The new sizes
		// still apply because this happens before the first layout pass.
		LayoutParams scrollLeftRelativeLp = (LayoutParams) scrollLeftRelative
				.getLayoutParams();
		scrollLeftRelativeLp.width = dispWidth / 25;
		scrollLeftRelativeLp.height = dispHeight * 8 / 10;

		LayoutParams scrollRightRelativeLp = (LayoutParams) scrollRightRelative
				.getLayoutParams();
		scrollRightRelativeLp.width = dispWidth / 25;
		scrollRightRelativeLp.height = dispHeight * 8 / 10;

		LayoutParams scrollTopRelativeLp = (LayoutParams) scrollTopRelative
				.getLayoutParams();
		// The top and bottom strips are 8/10 of the width by 1/15 of the height: 1024x53 on
		// 1280x800. The bottom strip also gets a bottom margin of 800/6 = 133 px.
		scrollTopRelativeLp.width = dispWidth * 8 / 10;
		scrollTopRelativeLp.height = dispHeight / 15;

		LayoutParams scrollBottomRelativeLp = (LayoutParams) scrollBottomRelative
				.getLayoutParams();
		scrollBottomRelativeLp.width = dispWidth * 8 / 10;
		scrollBottomRelativeLp.height = dispHeight / 15;

		scrollBottomRelativeLp.setMargins(0, 0, 0, dispHeight / 6);

		// For Logo
		ImageView logo = (ImageView) findViewById(R.id.vocabul_univ_logo);
		LayoutParams logoLp = (LayoutParams) logo.getLayoutParams();
		logoLp.width = dispWidth / 15;
		logoLp.height = dispHeight / 7;
		logo.setBackgroundResource(R.drawable.university_logo);
		// text view
		TextView univText = (TextView) findViewById(R.id.vocabul_univ_tv);
		univText.setText(R.string.vocabul_university);
		univText.setTextColor(Color.BLACK);
		univText.setTypeface(oldeEnglishTf);
		univText.setPadding(dispWidth / 50, 0, 0, 0);

		TextView certifyText = (TextView) findViewById(R.id.certify_text);
		certifyText.setText(R.string.certificate_text);
		certifyText.setTextColor(Color.BLACK);
		certifyText.setTypeface(preciousTf);
		certifyText.setPadding(dispWidth / 25, dispHeight / 50,
				dispWidth / 25, 0);

		TextView certificateName = (TextView) findViewById(R.id.certificate_name);
		// Locale.ENGLISH keeps the uppercasing the same whatever the device locale is.
		certificateName.setText(userName.toUpperCase(Locale.ENGLISH));
		certificateName.setTypeface(eagleLakeTf);
		certificateName.setTextColor(Color.BLACK);

		TextView certifyText01 = (TextView) findViewById(R.id.certify_text_01);
		certifyText01.setText("a");
		certifyText01.setTypeface(dynalightTf);
		certifyText01.setTextColor(Color.BLACK);

		TextView certifyText02 = (TextView) findViewById(R.id.certify_text_02);
		// Reads, for example, "Completion of Casual Mode - Beginner Level".
		certifyText02.setText("Completion of " + title);
		certifyText02.setTypeface(dynalightTf);
		certifyText02.setTextColor(Color.BLACK);

		TextView certifyText03 = (TextView) findViewById(R.id.certify_text_03);
		certifyText03.setText("in");
		certifyText03.setTypeface(dynalightTf);
		certifyText03.setTextColor(Color.BLACK);

		TextView certifyText04 = (TextView) findViewById(R.id.certify_text_04);
		certifyText04.setText("World " + currentWorldId);
		certifyText04.setTextColor(Color.BLACK);
		certifyText04.setTypeface(dynalightTf);
		certifyText04.setPadding(0, 0, 0, dispHeight / 50);

		RelativeLayout certificateStarsRelative = (RelativeLayout) findViewById(R.id.no_of_stars_earned_relative);
		LayoutParams certificateStarsLp = (LayoutParams) certificateStarsRelative
				.getLayoutParams();
		certificateStarsLp.setMargins(dispWidth / 10, 0, dispWidth / 10, 0);

		TextView levelsText = (TextView) findViewById(R.id.levels_text);
		levelsText.setText(R.string.level_complete);
		levelsText.setTypeface(dynalightTf);
		levelsText.setTextColor(Color.BLACK);

		// The shown count is the number of records returned, not the highest level number reached.
		int levelCount = levelInfo.size();

		TextView levelsCount = (TextView) findViewById(R.id.levels_count);
		levelsCount.setText("" + levelCount);
		levelsCount.setTypeface(dynalightTf);
		levelsCount.setTextColor(Color.BLACK);

		TextView starsText = (TextView) findViewById(R.id.stars_text);
		starsText.setText(R.string.stars_earned);
		starsText.setTypeface(dynalightTf);
		starsText.setTextColor(Color.BLACK);

		int starCount = 0;

		// For example, records with 3, 2 and 1 stars sum to 6. The total is stored as the string
		// "6" under "TotalStars", so any reader must use getString.
		for (int i = 0; i < levelInfo.size(); i++) {
			UserLevelInfo userLevelInfo = levelInfo.get(i);
			starCount = starCount + userLevelInfo.getStarsEarned();
		}
		TextView starsCount = (TextView) findViewById(R.id.stars_count);
		starsCount.setText("" + starCount);
		starsCount.setTypeface(dynalightTf);
		starsCount.setTextColor(Color.BLACK);
		editor.putString("TotalStars", "" + starCount);

		editor.commit();

		TextView totalScoreText = (TextView) findViewById(R.id.wc_total_score_text);
		totalScoreText.setText(R.string.total_score);
		totalScoreText.setTypeface(dynalightTf);
		totalScoreText.setTextColor(Color.BLACK);

		int totalScoreCount = 0;
		// The same records are summed again, this time by best score, and the total is stored as a
		// string under "TotalScore".
		for (int i = 0; i < levelInfo.size(); i++) {
			UserLevelInfo userLevelInfo = levelInfo.get(i);
			totalScoreCount = totalScoreCount + userLevelInfo.getBestScore();
		}

		TextView totalScorePoints = (TextView) findViewById(R.id.wc_total_score_points);
		totalScorePoints.setText("" + totalScoreCount);
		totalScorePoints.setTypeface(dynalightTf);
		totalScorePoints.setTextColor(Color.BLACK);
		editor.putString("TotalScore", "" + totalScoreCount);
		editor.commit();

		RelativeLayout leftSignatureRelative = (RelativeLayout) findViewById(R.id.left_signature);
		LayoutParams leftSignatureLp = (LayoutParams) leftSignatureRelative
				.getLayoutParams();
		leftSignatureLp.setMargins(dispWidth / 12, 0, 0, 0);

		ImageView chancellorSign = (ImageView) findViewById(R.id.chancellor_sign);
		LayoutParams chanceSignLp = (LayoutParams) chancellorSign
				.getLayoutParams();
		chanceSignLp.width = dispWidth / 15;
		chanceSignLp.height = dispHeight / 30;
		chancellorSign.setBackgroundResource(R.drawable.sign_01);

		TextView chancellorText = (TextView) findViewById(R.id.chancellor_text);
		chancellorText.setText(R.string.chancellor);
		chancellorText.setTextColor(Color.BLACK);

		RelativeLayout rightSignatureRelative = (RelativeLayout) findViewById(R.id.right_signature);
		LayoutParams rightSignatureLp = (LayoutParams) rightSignatureRelative
				.getLayoutParams();
		rightSignatureLp.setMargins(0, 0, dispWidth / 12, 0);

		ImageView vcSign = (ImageView) findViewById(R.id.vc_sign);
		LayoutParams vcSignLp = (LayoutParams) vcSign.getLayoutParams();
		vcSignLp.width = dispWidth / 15;
		vcSignLp.height = dispHeight / 30;
		vcSign.setBackgroundResource(R.drawable.sign_06);

		TextView vcText = (TextView) findViewById(R.id.vc_text);
		vcText.setText(R.string.vice_chancellor);
		vcText.setTextColor(Color.BLACK);

		Button proceedButton = (Button) findViewById(R.id.proceed_button);
		LayoutParams proceedLp = (LayoutParams) proceedButton
				.getLayoutParams();
		// The button is a sixth of the width by a twelfth of the height. The margins set on the
		// next line are replaced by the setMargins call further down, before layout.
		proceedLp.width = dispWidth / 6;
		proceedLp.height = dispHeight / 12;
		proceedLp.setMargins(0, 0, dispWidth / 50, dispHeight / 35);

		// The label is chosen once here. The click handler repeats the same test on the same
		// fields, which nothing changes in between, so the label and the destination always agree.
		if (beginnerComplete == 1 && intermediateComplete == 1
				&& advanceComplete == 1 && expertComplete == 1) {

			proceedButton.setText("Game Over");

		} else {
			proceedButton.setText("Proceed");

		}

		proceedButton.setGravity(Gravity.CENTER);
		proceedButton.setTextColor(Color.parseColor("#b5e9ff"));
		proceedButton.setShadowLayer(2, 0, 3, Color.BLACK);
		proceedButton.setTypeface(sigmarOneTf,Typeface.BOLD);
		proceedLp.setMargins(0, dispWidth / 100, dispWidth / 100, 0);
		proceedButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				Log.e("wordTwo information", beginnerComplete + "::"
						+ intermediateComplete + "::" + advanceComplete + "::"
						+ expertComplete);
				if (beginnerComplete == 1 && intermediateComplete == 1
						&& advanceComplete == 1 && expertComplete == 1) {

					Intent gameCompleted = new Intent(getApplicationContext(),
							GameCompleted.class);
					startActivity(gameCompleted);
					finish();

				} else {

					editor.putInt("lastPlayedWorldId", selectWorldId);
					// Pre-increment stores the next level, for example 25 becomes 26, and also
					// changes the field. commit writes synchronously, so the values are saved
					// before LevelsMenu starts.
					editor.putInt("lastPlayedLevelId", ++levelId);
					editor.commit();

					Intent levelsMenu = new Intent(getApplicationContext(),
							LevelsMenu.class);
					startActivity(levelsMenu);
					finish();

				}

			}
		});

		// Save a scaled snapshot of the certificate after the layout has been drawn
		myHandler = new Handler();
		// The Handler is created on the thread running onCreate, so the task runs there about 1000
		// ms later, after the certificate has been laid out and drawn. onDestroy removes the task
		// if the screen closes first.
		myHandler.postDelayed(new Runnable() {

			@Override
			public void run() {
				Bitmap bmp = null;
				RelativeLayout myLayout = (RelativeLayout) findViewById(R.id.certificate_relative);
				// The drawing cache has to be enabled and built before getDrawingCache returns the
				// rendered layout.
				myLayout.setDrawingCacheEnabled(true);
				myLayout.buildDrawingCache(true);
				try {
					Bitmap bitmapTmp = myLayout.getDrawingCache();
					// Halves each dimension with filtering, so a 1024x700 capture becomes 512x350.
					// If the cache is null, the exception lands in the catch and bmp stays null.
					bitmapTmp = Bitmap.createScaledBitmap(bitmapTmp, bitmapTmp
							.getWidth() * 5 / 10, bitmapTmp.getHeight() * 5
							/ 10, true);
					bmp = bitmapTmp;
				} catch (Exception e) {
					Log.e("World Completion", "" + e.getStackTrace());
					bmp = null;
				}

				// When no capture could be made, the voc_logo drawable is saved in its place, so a
				// file is still written.
				if (null == bmp) {
					bmp = BitmapFactory.decodeResource(getResources(),
							R.drawable.voc_logo);
				}
				
				// getDir with MODE_PRIVATE gives a directory private to the app, with one
				// directory per user name.
				File dir = context.getDir(userName + "_" + "certificate",
						MODE_PRIVATE); // Creating an internal dir;
				if (!dir.exists())
					dir.mkdirs();

				String dirPath = dir.getPath();
				Log.e("Directory Path", dirPath);

				long time = System.currentTimeMillis();

				// The name joins the user name, the grade title and the current milliseconds, with
				// no extension. The latest name is kept under "certificateName" in preferences.
				String certificateName = userName + levelTitle + time;
				editor.putString("certificateName", certificateName);
				editor.commit();

				File file = new File(dirPath, certificateName);
				Log.e("File Path", "" + file);
				FileOutputStream out = null;
				try {
					out = new FileOutputStream(file);
					// JPEG at quality 50. Any failure to open or write only prints a stack trace,
					// and the finally block closes the stream whenever it was opened.
					bmp.compress(Bitmap.CompressFormat.JPEG, 50, out);
					out.flush();
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				} finally {
					if (out != null) {
						try {
							out.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}

			}
		}, 1000);

		// Three tiers: below 6 inches gets small text and the phone button background, below 9
		// inches medium, and anything larger gets the largest text. A 7-inch screen, for example,
		// gets a 50dp title and 15dp body text.
		if (screenInches < 6) {

			univText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30);
			certifyText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
			certificateName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
			certifyText01.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
			certifyText02.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
			certifyText03.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
			certifyText04.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
			levelsText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
			levelsCount.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
			starsText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
			starsCount.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
			totalScoreText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
			totalScorePoints.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
			chancellorText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
			vcText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
			proceedButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);

			proceedButton
			.setBackgroundResource(R.drawable.back_button_phone);

		} else if (screenInches < 9) {

			univText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 50);
			certifyText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
			certificateName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
			certifyText01.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
			certifyText02.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
			certifyText03.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
			certifyText04.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
			levelsText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
			levelsCount.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
			starsText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
			starsCount.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
			totalScoreText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
			totalScorePoints.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
			chancellorText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
			vcText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
			proceedButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);

			proceedButton
					.setBackgroundResource(R.drawable.wjod_continue_button);

		} else {

			univText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 75);
			certifyText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 25);
			certificateName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30);
			certifyText01.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 25);
			certifyText02.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 25);
			certifyText03.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 25);
			certifyText04.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 25);
			levelsText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 25);
			levelsCount.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 25);
			starsText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 25);
			starsCount.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 25);
			totalScoreText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 25);
			totalScorePoints.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 25);
			chancellorText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
			vcText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
			proceedButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 25);

			proceedButton
					.setBackgroundResource(R.drawable.wjod_continue_button);

		}
	}

	/**
	 * Drops a certificate snapshot not yet taken, releases the level list and detaches the whole
	 * view tree so its drawables and listeners no longer refer to this activity.
	 */
	@Override
	protected void onDestroy() {
		// removeCallbacksAndMessages(null) drops every pending task on the handler, so closing
		// within the first second saves no snapshot. The level list is then emptied and the root
		// view unbound.
		super.onDestroy();
		ApertainFactory.destroyApertainInstance(this);
		myHandler.removeCallbacksAndMessages(null);
		if(null != levelInfo){
			levelInfo.clear();
			levelInfo = null;
		}
		View v =findViewById(R.id.world_completion_relative);
		unbindDrawables(v);
		System.gc();
	}
	@Override
    public void onPause() {
        super.onPause();
        // Apertain is paused and resumed in step with this activity.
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
        // Start and stop are reported in pairs, both to Apertain and to Google Analytics.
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
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returns true without inflating anything, so the options menu has no items.
		return true;
	}

}
