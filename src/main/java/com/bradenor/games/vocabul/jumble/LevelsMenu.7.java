package com.bradenor.games.vocabul.jumble;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TabHost;
import android.widget.TabHost.OnTabChangeListener;
import android.widget.TextView;
import com.bradenor.games.common.activity.JKLAbstractActivity;
import com.bradenor.games.common.effect.SoundPoolPlayer;
import com.bradenor.games.common.effect.TouchEffect;
import com.bradenor.games.util.AndroidUtil;
import com.bradenor.games.vocabul.jumble.database.DatabaseHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Level selection screen with three tabs: World I, World II and a themes tab. Its border drawing
 * and background choice follow the stored world id and mode.
 */
public class LevelsMenu extends JKLAbstractActivity {

	private Context context;
	private String currentUserName;
	private int currentUserId;
	private int selectWorldId;
	private int currentLevel;
	private int currentThemeLevel;
	private int currentThemeId;
	private String mode;
	private boolean soundOn;
	private boolean isFullVersion;
	private boolean isCasualModeUnlock;
	private boolean clickSoundEnabled;

	private TabHost tabHostForWorlds;
	private HorizontalScrollView scrollView;
	private HorizontalScrollView worldScrollView;
	private List<HorizontalScrollView> horizontalScrollViewsOfLevelMenu;

	private SharedPreferences preferences;
	private SharedPreferences.Editor editor;

	private Typeface verdanaTf;
	private Typeface mjantaTf;
	private Typeface eagleLakeTf;

	private Animation shakeAnimation;
	private TextView alertText;
	private TextView WorldUnlockTv;
	private ImageView newImage;
	private Button nextGradeButton;
	private Button previousGradeButton;
	private TextView gradeLevel;
	
	private SoundPoolPlayer soundPool;

	private int dispWidth = 0;
	private int dispHeight = 0;

	private int beginnerComplete = 0;
	private int intermediateComplete = 0;
	private int advanceComplete = 0;
	private int expertComplete = 0;
	private int beginnerWorldTwoComplete;
	private int intermediateWorldTwoComplete;
	private int advanceWorldTwoComplete;
	private int expertWorldTwoComplete;
	private int beginnerCompleteTime;
	private int intermediateCompleteTime;
	private int advanceCompleteTime;
	private int expertCompleteTime;
	private int beginnerWorldTwoCompleteTime;
	private int intermediateWorldTwoCompleteTime;
	private int advanceWorldTwoCompleteTime;
	private int expertWorldTwoCompleteTime;
	private double memoryAvailable;
	private double screenInches;
	
	
	/**
	 * Borders marking the selected tab and the separator lines between the tabs.
	 */
	private RelativeLayout tabOneLeftBorderRelative;
	private RelativeLayout tabOneRightBorderRelative;

	private RelativeLayout tabThreeLeftBorderRelative;
	private RelativeLayout tabThreeRightBorderRelative;

	private RelativeLayout tabOneTopBorderRelative;
	private RelativeLayout tabThreeTopBorderRelative;
	private RelativeLayout tabTwoTopBorderRelative;
	private RelativeLayout tabOneBottomBorderRelative;
	private RelativeLayout tabTwoBottomBorderRelative;
	private RelativeLayout tabThreeBottomBorderRelative;
	private RelativeLayout tabLeftBorderRelative;
	private RelativeLayout tabRightBorderRelative;
	private RelativeLayout tabBottomBorderRelative;
	
	private RelativeLayout gradeRelative;
	
	private View t20WorldTab;

	private int defaultTabWidth;
	private int defaultTabHeight;
	private int borderThickness;
	
	private TextView infoTv;
	private TouchEffect buttonTouchEffect;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		// requestFeature must run before setContentView below; Android throws if a window feature
		// is requested after the content has been set.
		super.onCreate(savedInstanceState);
		/** Requesting the Action Bar, going full screen and hiding the Action Bar **/
		getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getActionBar().hide();

		setContentView(R.layout.horizontal_scroll);
		context = this;
		
		preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		editor = preferences.edit();
		currentUserName = preferences.getString("Name", "");
		mode = preferences.getString("Mode", "casual");
		isFullVersion = preferences.getBoolean("isFullVersion", false);

		currentLevel = preferences.getInt("selectedLevel", 0);
		selectWorldId = preferences.getInt("selectWorldId", 0);
		currentThemeLevel = preferences.getInt("lastPlayThemeLevel",0);
		currentThemeId = preferences.getInt("lastPlayThemeId", 0);
		isCasualModeUnlock = preferences.getBoolean(AndroidUtil.IS_CASUAL_MODE_UNLOCKED, false);
		
		Log.d("LevelsMenu", " IsCasualModeUnlocked "+isCasualModeUnlock);

		// worldId keeps the stored value for choosing the tab below, while selectWorldId is
		// overwritten by the branch that matches it.
		int worldId = preferences.getInt("selectWorldId", 0);
		Log.d("LevelsMenu","LevelsMenu Select Info :: "+selectWorldId + " :: "+currentLevel);

		verdanaTf = Typeface.createFromAsset(getAssets(),"fonts/verdana.ttf");
		eagleLakeTf = Typeface.createFromAsset(getAssets(),"fonts/EagleLakeRegular.ttf");
		mjantaTf = Typeface.createFromAsset(getAssets(),"fonts/MJANTIQ_.ttf");
		/**
		 * Getting Device WIDTH & HEIGHT
		 */

		Display display = getWindowManager().getDefaultDisplay();
		dispWidth = AndroidUtil.GetDisplayWidth(display);
		dispHeight = AndroidUtil.GetDisplayHeight(display);
		screenInches = AndroidUtil.GetScreenInches(display);
		// The cast applies to the product before the integer division. For example, with dispWidth
		// 1280: 1280 * 33.33 = 42662.4 -> 42662 -> /100 = 426.
		defaultTabWidth = (int) (dispWidth * 33.33) / 100;
		// For example, with dispHeight 720: 720 * 11 / 100 = 79 pixels for the tab strip.
		defaultTabHeight = (dispHeight * 11) / 100;
		// For example, with dispHeight 720: (int)(360.0) / 100 = 3. Any height under 200 pixels
		// gives 0, and the borders then take no space.
		borderThickness = (int) (dispHeight * 0.5) / 100;
		memoryAvailable = AndroidUtil.getTotalRAM();
		Log.d("LevelsMenu","Total Available RAM Size :: "+memoryAvailable);
		if(buttonTouchEffect == null)
		buttonTouchEffect = new TouchEffect();
		
		DatabaseHandler databaseHandler = new DatabaseHandler(
				getApplicationContext());
		currentUserId = databaseHandler.getUserId(currentUserName);

		// The sound setting key is prefixed with the user id, so each user keeps their own
		// setting.
		soundOn = preferences.getBoolean(currentUserId+"soundEnabled", true);

		beginnerComplete = databaseHandler.getCurrentLevelperWorld(
				currentUserId, 1, 25, "casual");
		intermediateComplete = databaseHandler.getCurrentLevelperWorld(
				currentUserId, 1, 50, "casual");
		advanceComplete = databaseHandler.getCurrentLevelperWorld(currentUserId,
				1, 75, "casual");
		expertComplete = databaseHandler.getCurrentLevelperWorld(currentUserId,
				1, (100 - 1), "casual");

		beginnerWorldTwoComplete = databaseHandler.getCurrentLevelperWorld(
				currentUserId, 2, 25, "casual");
		intermediateWorldTwoComplete = databaseHandler.getCurrentLevelperWorld(
				currentUserId, 2, 50, "casual");
		advanceWorldTwoComplete = databaseHandler.getCurrentLevelperWorld(
				currentUserId, 2, 75, "casual");
		expertWorldTwoComplete = databaseHandler.getCurrentLevelperWorld(
				currentUserId, 2, (100 - 1), "casual");

		beginnerCompleteTime = databaseHandler.getCurrentLevelperWorld(
				currentUserId, 1, 25, "timer");
		intermediateCompleteTime = databaseHandler.getCurrentLevelperWorld(
				currentUserId, 1, 50, "timer");
		advanceCompleteTime = databaseHandler.getCurrentLevelperWorld(currentUserId,
				1, 75, "timer");
		expertCompleteTime = databaseHandler.getCurrentLevelperWorld(currentUserId,
				1, (100 - 1), "timer");

		beginnerWorldTwoCompleteTime = databaseHandler.getCurrentLevelperWorld(
				currentUserId, 2, 25, "timer");
		intermediateWorldTwoCompleteTime = databaseHandler.getCurrentLevelperWorld(
				currentUserId, 2, 50, "timer");
		advanceWorldTwoCompleteTime = databaseHandler.getCurrentLevelperWorld(
				currentUserId, 2, 75, "timer");
		expertWorldTwoCompleteTime = databaseHandler.getCurrentLevelperWorld(
				currentUserId, 2, (100 - 1), "timer");
		
		// All progress queries are done by this point, and the handler is not used again in this
		// method.
		databaseHandler.close();
		
		soundPool = new SoundPoolPlayer();
		soundPool.initSounds(getApplicationContext());

		FrameLayout frameLayout = (FrameLayout) findViewById(android.R.id.tabcontent);
		// The params are changed in place before the first layout pass, so no setLayoutParams call
		// is needed.
		LayoutParams layoutParams = (LayoutParams) frameLayout.getLayoutParams();
		layoutParams.width = LayoutParams.MATCH_PARENT;
		layoutParams.height = LayoutParams.MATCH_PARENT;

		

		/** Adding the Animation Effect **/
		shakeAnimation = AnimationUtils.loadAnimation(this,
				R.anim.image_rotation);
		shakeAnimation.reset();
		// Keeps the final frame of the animation applied after it ends, instead of snapping back.
		shakeAnimation.setFillAfter(true);
		
		/** gradeLevels Text Views and Buttons **/
		gradeLevelsView();
		
		/**
		 * Setting Text Views to RelativeLayouts into LevelsMenu World Tabs.
		 */

		infoTv = (TextView) this.findViewById(R.id.world_info_text);
		if (mode.equalsIgnoreCase("casual")) {
			if(isCasualModeUnlock) {
				infoTv.setVisibility(View.INVISIBLE);
			} else {
				infoTv.setText(R.string.casual_world_info);
				infoTv.setVisibility(View.VISIBLE);
			}

		} else {
			infoTv.setText(R.string.timer_world_info);
			infoTv.setVisibility(View.VISIBLE);
		}
		infoTv.setTextColor(Color.WHITE);
		infoTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
		infoTv.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
		infoTv.setShadowLayer(2.0f, 2.0f, 2.0f, Color.BLACK);
		infoTv.setPadding(0, 0, 0, defaultTabHeight);
		infoTv.setVisibility(View.INVISIBLE);

		/**
		 * Alert text shown in World II while it is still locked
		 */
		if (alertText == null) {
			alertText = new TextView(this);
		}

		alertText.setText(R.string.world_two_unlock);
		alertText.setTextColor(Color.WHITE);
		alertText.setShadowLayer(3.0f, 3.0f, 3.0f, Color.BLACK);
		alertText.setGravity(Gravity.CENTER);
		alertText.setTypeface(verdanaTf,Typeface.BOLD);
		alertText.setPadding(dispWidth/30, 0, dispWidth/30, 0);
		// These size bands overwrite the 20 dip size set on infoTv above, so that earlier value
		// never takes effect.
		if (screenInches < 3.5) {
			alertText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 21);
			infoTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
		}else if(screenInches < 4.0) {
			alertText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 25);
			infoTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
		}else if(screenInches < 6.0) {
			alertText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 29);
			infoTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
		}else if(screenInches < 9.0) {
			alertText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 50);
			infoTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
		} else {
			alertText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 65);
			infoTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 25);
		}
		

		/** Sizing the Borders of the LevelsMenu Tabs **/

		tabOneLeftBorderRelative = (RelativeLayout) findViewById(R.id.tab_one_left_relative);
		LayoutParams tabOneLeftParams = (LayoutParams) tabOneLeftBorderRelative.getLayoutParams();
		tabOneLeftParams.width = borderThickness;
		// Side borders are one tab height plus one thickness tall, so they reach the bottom of the
		// bottom borders placed at top margin defaultTabHeight. For example, 79 + 3 = 82.
		tabOneLeftParams.height = defaultTabHeight + borderThickness;
		tabOneLeftBorderRelative.setBackgroundColor(Color.WHITE);

		tabOneRightBorderRelative = (RelativeLayout) findViewById(R.id.tab_one_right_relative);
		LayoutParams tabOneRightParams = (LayoutParams) tabOneRightBorderRelative.getLayoutParams();
		tabOneRightParams.width = borderThickness;
		tabOneRightParams.height = defaultTabHeight + borderThickness;
		tabOneRightBorderRelative.setBackgroundColor(Color.WHITE);
		tabOneRightParams.setMargins(defaultTabWidth, 0, 0, 0);

		tabOneTopBorderRelative = (RelativeLayout) findViewById(R.id.tab_one_top_border_relative);
		LayoutParams tabOneTopParams = (LayoutParams) tabOneTopBorderRelative.getLayoutParams();
		// The borders use the 33.33 % formula while the tab views use dispWidth / 3, and the two
		// can differ by a pixel. For example, with width 1080: the formula gives 359 and 1080 / 3
		// gives 360.
		tabOneTopParams.width = (int) (dispWidth * 33.33) / 100;
		tabOneTopParams.height = borderThickness;
		tabOneTopBorderRelative.setBackgroundColor(Color.WHITE);

		tabTwoTopBorderRelative = (RelativeLayout) findViewById(R.id.tab_two_top_border_relative);
		LayoutParams tabTwoTopParams = (LayoutParams) tabTwoTopBorderRelative.getLayoutParams();
		tabTwoTopParams.width = (int) (dispWidth * 33.33) / 100;
		tabTwoTopParams.height = borderThickness;
		tabTwoTopBorderRelative.setBackgroundColor(Color.WHITE);
		tabTwoTopBorderRelative.setVisibility(View.INVISIBLE);

		tabThreeTopBorderRelative = (RelativeLayout) findViewById(R.id.tab_three_top_border_relative);
		LayoutParams tabThreeTopParams = (LayoutParams) tabThreeTopBorderRelative.getLayoutParams();
		tabThreeTopParams.width = (int) (dispWidth * 33.33) / 100;
		tabThreeTopParams.height = borderThickness;
		tabThreeTopBorderRelative.setBackgroundColor(Color.WHITE);
		tabThreeTopBorderRelative.setVisibility(View.INVISIBLE);

		tabOneBottomBorderRelative = (RelativeLayout) findViewById(R.id.tab_one_border_relative);
		LayoutParams tabOneBottomParams = (LayoutParams) tabOneBottomBorderRelative.getLayoutParams();
		tabOneBottomParams.width = (int) (dispWidth * 33.33) / 100;
		tabOneBottomParams.height = (int) (dispHeight * 0.5) / 100;
		tabOneBottomParams.setMargins(0,defaultTabHeight, 0, 0);
		tabOneBottomBorderRelative.setBackgroundColor(Color.WHITE);
		tabOneBottomBorderRelative.setVisibility(View.INVISIBLE);

		tabTwoBottomBorderRelative = (RelativeLayout) findViewById(R.id.tab_two_border_relative);
		LayoutParams tabTwoBottomParams = (LayoutParams) tabTwoBottomBorderRelative.getLayoutParams();
		tabTwoBottomParams.width = (int) (dispWidth * 33.33) / 100;
		tabTwoBottomParams.height = borderThickness;
		tabTwoBottomParams.setMargins(0,defaultTabHeight, 0, 0);
		tabTwoBottomBorderRelative.setBackgroundColor(Color.WHITE);

		tabThreeBottomBorderRelative = (RelativeLayout) findViewById(R.id.tab_three_border_relative);
		LayoutParams tabThreeBottomParams = (LayoutParams) tabThreeBottomBorderRelative.getLayoutParams();
		tabThreeBottomParams.width = (int) (dispWidth * 33.33) / 100;
		tabThreeBottomParams.height = borderThickness;
		tabThreeBottomParams.setMargins(0,defaultTabHeight, 0, 0);
		tabThreeBottomBorderRelative.setBackgroundColor(Color.WHITE);

		tabThreeLeftBorderRelative = (RelativeLayout) findViewById(R.id.tab_three_left_relative);
		LayoutParams tabThreeLeftParams = (LayoutParams) tabThreeLeftBorderRelative.getLayoutParams();
		tabThreeLeftParams.width = borderThickness;
		tabThreeLeftParams.height = defaultTabHeight + borderThickness;
		tabThreeLeftBorderRelative.setBackgroundColor(Color.WHITE);
		tabThreeLeftParams.setMargins(0, 0, defaultTabWidth, 0);
		tabThreeLeftBorderRelative.setVisibility(View.INVISIBLE);

		tabThreeRightBorderRelative = (RelativeLayout) findViewById(R.id.tab_three_right_relative);
		LayoutParams tabThreeRightParams = (LayoutParams) tabThreeRightBorderRelative.getLayoutParams();
		tabThreeRightParams.width = borderThickness;
		tabThreeRightParams.height = defaultTabHeight + borderThickness;
		tabThreeRightBorderRelative.setBackgroundColor(Color.WHITE);
		tabThreeRightBorderRelative.setVisibility(View.INVISIBLE);

		tabLeftBorderRelative = (RelativeLayout) findViewById(R.id.tab_left_border_relative);
		LayoutParams tabLeftParams = (LayoutParams) tabLeftBorderRelative.getLayoutParams();
		tabLeftParams.width = borderThickness;
		tabLeftParams.height = dispHeight;
		tabLeftBorderRelative.setBackgroundColor(Color.WHITE);

		tabRightBorderRelative = (RelativeLayout) findViewById(R.id.tab_right_border_relative);
		LayoutParams tabRightParams = (LayoutParams) tabRightBorderRelative.getLayoutParams();
		tabRightParams.width = borderThickness;
		tabRightParams.height = dispHeight;
		tabRightBorderRelative.setBackgroundColor(Color.WHITE);

		tabBottomBorderRelative = (RelativeLayout) findViewById(R.id.tab_bottom_border_relative);
		LayoutParams tabBottomParams = (LayoutParams) tabBottomBorderRelative.getLayoutParams();
		tabBottomParams.width = dispWidth;
		tabBottomParams.height = borderThickness;
		tabBottomBorderRelative.setBackgroundColor(Color.WHITE);
		
		gradeRelative = (RelativeLayout) findViewById(R.id.levels_menu_top_relative);
		LayoutParams gradeRelativeParams = (LayoutParams) gradeRelative.getLayoutParams();
		gradeRelativeParams.width = dispWidth;
		gradeRelativeParams.height = (dispHeight*15)/100;
		// The grade bar sits directly under the tab strip and its bottom border, and takes 15 % of
		// the height. For example, a top margin of 79 + 3 = 82 and a height of 720 * 15 / 100 =
		// 108.
		gradeRelativeParams.setMargins(0,defaultTabHeight+borderThickness,0, 0);
		gradeRelative.setVisibility(View.VISIBLE);
		
		checkCurrentLevel();

		/**
		 * We use the Tab Widget To contain horizontal Scroll Views
		 */

		tabHostForWorlds = (TabHost) findViewById(android.R.id.tabhost);
		// setup() is required before adding tabs to a TabHost found by id rather than hosted by a
		// TabActivity.
		tabHostForWorlds.setup();
		
		nextLevelButton(selectWorldId);
		previousLevelButton(selectWorldId);

		TabHost.TabSpec tabOneSpec = tabHostForWorlds.newTabSpec("worldOne");

		View tabOneView = createTabView(this, "WORLD I", 1);
		tabOneSpec.setIndicator(tabOneView);
		tabOneSpec.setContent(R.id.world_one);

		// Decoding a large background can raise OutOfMemoryError. The fallback is a repeating
		// tile; if that fails too, the tab is left without a background and creation continues.
		try {
			tabOneView
					.setBackgroundResource(R.drawable.world_one_tab);
		} catch (OutOfMemoryError e) {
			Log.w("LevelsMenu", "Levels Menu WorldOne Tab :: Error while Tab Background as black planet",e);
			try {
				tabOneView.setBackgroundResource(R.drawable.star_tile_repeat);
			} catch (OutOfMemoryError outOfMemoryError) {
				Log.e("LevelsMenu", "Levels Menu WorldOne Tab :: Error while Tab Background as star tile",outOfMemoryError);
			}
		}

		// Each of the three tabs takes a third of the display width and the tab strip height.
		LinearLayout.LayoutParams one = new LinearLayout.LayoutParams(dispWidth / 3, defaultTabHeight);

		tabOneView.setLayoutParams(one);
		tabHostForWorlds.addTab(tabOneSpec);
		
		nextLevelButton(1);
		previousLevelButton(1);
		// nextGradeButton is dereferenced here, so it must already be assigned by the calls above.
		nextGradeButton.setVisibility(View.VISIBLE);
		
	
		loadLayout(1);
		
		// The list must exist before the World II branches below may add to it.
		if (this.horizontalScrollViewsOfLevelMenu == null) {
			this.horizontalScrollViewsOfLevelMenu = new ArrayList<HorizontalScrollView>();
		}

		TabHost.TabSpec tabTwoSpec = tabHostForWorlds.newTabSpec("worldTwo");

		View tabTwoView = createTabView(this, "WORLD II", 2);
		tabTwoSpec.setIndicator(tabTwoView);
		tabTwoSpec.setContent(R.id.world_two);

		try {

			tabTwoView
					.setBackgroundResource(R.drawable.world_two_tab);
		} catch (OutOfMemoryError exception) {
			Log.w("LevelsMenu", "Levels Menu WoldTwo Tab :: Error while Tab Background as black planet",exception);

			try {
				tabTwoView.setBackgroundResource(R.drawable.star_tile_repeat);
			} catch (OutOfMemoryError e) {
				Log.e("LevelsMenu", "Levels Menu WorldTwo Tab :: Error while Tab Background as star tile",e);
			}
		}

		LinearLayout.LayoutParams Two = new
				LinearLayout.LayoutParams(dispWidth/3, defaultTabHeight);

		tabTwoView.setLayoutParams(Two);
		tabHostForWorlds.addTab(tabTwoSpec);
		
		
		Log.d("LevelsMenu", "Levels Menu Inside world_two_tab");
		if (mode.equalsIgnoreCase("casual")) {

			if (beginnerComplete == 1 || intermediateComplete == 1
					|| advanceComplete == 1 || expertComplete == 1) {
				loadLayout(2);
			} else {

				worldScrollView = (HorizontalScrollView) this
						.findViewById(R.id.world_two);
				// A HorizontalScrollView accepts only one direct child and throws if it already
				// has one. World II must still be empty here, and the alert text takes the place
				// of its level list.
				worldScrollView.addView(alertText);

				if (this.horizontalScrollViewsOfLevelMenu == null) {
					this.horizontalScrollViewsOfLevelMenu = new ArrayList<HorizontalScrollView>();
				}

				// The contains check keeps the locked World II view from being recorded twice in
				// the list.
				if (!this.horizontalScrollViewsOfLevelMenu
						.contains(worldScrollView)) {
					this.horizontalScrollViewsOfLevelMenu
							.add(worldScrollView);
				}
			}
		} else if (mode.equalsIgnoreCase("timer")) {

			if (beginnerCompleteTime == 1 || intermediateCompleteTime == 1
					|| advanceCompleteTime == 1 || expertCompleteTime == 1) {
				loadLayout(2);
			} else {

				worldScrollView = (HorizontalScrollView) this
						.findViewById(R.id.world_two);
				worldScrollView.addView(alertText);

				if (this.horizontalScrollViewsOfLevelMenu == null) {
					this.horizontalScrollViewsOfLevelMenu = new ArrayList<HorizontalScrollView>();
				}

				if (!this.horizontalScrollViewsOfLevelMenu
						.contains(worldScrollView)) {
					this.horizontalScrollViewsOfLevelMenu
							.add(worldScrollView);
				}
			}
		}

		TabHost.TabSpec cricketWorldSpec = tabHostForWorlds
				.newTabSpec("cricketWorld");

		t20WorldTab = createTabView(this, "THEMES",0);
		cricketWorldSpec.setIndicator(t20WorldTab);
		cricketWorldSpec.setContent(R.id.t20_world);

		try {
			t20WorldTab.setBackgroundResource(R.drawable.ipl_world_tab);
		} catch (OutOfMemoryError exception) {
			Log.e("LevelsMenu", "Error while Tab Background as black planet",exception);
			try {
				// The themes tab falls back to a flat color rather than a tile.
				t20WorldTab.setBackgroundColor(Color.parseColor("#8e9e53"));
			} catch (OutOfMemoryError e) {
				Log.e("LevelsMenu", "Error while Tab Background as star tile",e);
			}
		}

		LinearLayout.LayoutParams Third = new
				LinearLayout.LayoutParams(dispWidth/3, defaultTabHeight);

		t20WorldTab.setLayoutParams(Third);

		tabHostForWorlds.addTab(cricketWorldSpec);

		Log.d("Levels Menu","Inside T20 world");
		loadLayout(AndroidUtil.T20_WORLD_ID);
		infoTv.setGravity(Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL);
		nextLevelButton(AndroidUtil.T20_WORLD_ID);
		previousLevelButton(AndroidUtil.T20_WORLD_ID);
		if(scrollView != null) 
		scrollView.removeAllViews();
		
		// The listener is attached only after all three tabs are added, so it does not run when
		// the first tab becomes current during addTab. The border visibilities set above must
		// therefore match its worldOne case by hand.
		tabHostForWorlds.setOnTabChangedListener(new OnTabChangeListener() {

			public void onTabChanged(String tabId) {

				Log.e("LevelsMenu", "Tab Clicked :: "+tabId);
				// clickSoundEnabled starts false, so the first tab change after creation plays no
				// click. That first change is normally the programmatic setCurrentTab below, so
				// only later user changes sound.
				if(clickSoundEnabled) {
				if(soundOn) {
					if(soundPool != null) {
						soundPool.click();
					}
				}
				}
				clickSoundEnabled = true;
				callTabChangedInActivity(tabId);
				/**
				 * TabBorders
				 */

				if (tabId.equalsIgnoreCase("worldOne")) {

					tabOneLeftBorderRelative.setVisibility(View.VISIBLE);
					tabOneRightBorderRelative.setVisibility(View.VISIBLE);

					tabThreeLeftBorderRelative.setVisibility(View.INVISIBLE);
					tabThreeRightBorderRelative.setVisibility(View.INVISIBLE);

					tabOneBottomBorderRelative.setVisibility(View.INVISIBLE);
					tabTwoBottomBorderRelative.setVisibility(View.VISIBLE);

					tabThreeBottomBorderRelative.setVisibility(View.VISIBLE);
					tabOneTopBorderRelative.setVisibility(View.VISIBLE);
					tabTwoTopBorderRelative.setVisibility(View.INVISIBLE);
					tabThreeTopBorderRelative.setVisibility(View.INVISIBLE);

				} else if (tabId.equalsIgnoreCase("worldTwo")) {

					tabOneLeftBorderRelative.setVisibility(View.INVISIBLE);
					tabOneRightBorderRelative.setVisibility(View.VISIBLE);

					tabThreeLeftBorderRelative.setVisibility(View.VISIBLE);
					tabThreeRightBorderRelative.setVisibility(View.INVISIBLE);

					tabTwoBottomBorderRelative.setVisibility(View.INVISIBLE);
					tabTwoTopBorderRelative.setVisibility(View.VISIBLE);

					tabOneBottomBorderRelative.setVisibility(View.VISIBLE);
					tabThreeBottomBorderRelative.setVisibility(View.VISIBLE);

					tabOneTopBorderRelative.setVisibility(View.INVISIBLE);
					tabThreeTopBorderRelative.setVisibility(View.INVISIBLE);

				} else {

					tabOneLeftBorderRelative.setVisibility(View.INVISIBLE);
					tabOneRightBorderRelative.setVisibility(View.INVISIBLE);

					tabThreeLeftBorderRelative.setVisibility(View.VISIBLE);
					tabThreeRightBorderRelative.setVisibility(View.VISIBLE);

					tabThreeBottomBorderRelative.setVisibility(View.INVISIBLE);
					tabOneBottomBorderRelative.setVisibility(View.VISIBLE);
					tabTwoBottomBorderRelative.setVisibility(View.VISIBLE);

					tabOneTopBorderRelative.setVisibility(View.INVISIBLE);
					tabTwoTopBorderRelative.setVisibility(View.INVISIBLE);
					tabThreeTopBorderRelative.setVisibility(View.VISIBLE);
				}
			}
		});
		/*
		 * TO SELECT THE PARTICULAR TAB
		 */

		if (worldId == 1) {

			Log.d("LevelsMenu","Inside WorldOneEnabled");
			if(isCasualModeUnlock) {
				infoTv.setVisibility(View.INVISIBLE);
			}else {
				infoTv.setVisibility(View.VISIBLE);
			}
			tabHostForWorlds.setCurrentTab(0);
			gradeRelative.setVisibility(View.VISIBLE);
			

			newImage = (ImageView) findViewById(R.id.new_image);
			LayoutParams newImageParams = (LayoutParams) newImage.getLayoutParams();
			// The badge image is collapsed to 0 x 0 on World I, World II and Christmas. The other
			// themes size it to 10 % of each display dimension, for example 128 x 72 on 1280 x
			// 720.
			newImageParams.width = 0;
			newImageParams.height = 0;
			newImage.setVisibility(View.INVISIBLE);

			try {
				Log.d("LevelsMenu", "Levels Menu :: Inside world one background ");
				// Above 512, the full background is loaded; otherwise the lighter variant is used.
				if(memoryAvailable > 512.0) {
					tabHostForWorlds.setBackgroundResource(R.drawable.world_one);
				}else {
					tabHostForWorlds.setBackgroundResource(R.drawable.world_one_lite);
				}
			} catch (OutOfMemoryError e) {
				Log.w("LevelsMenu", "Levels Menu :: Setting black planet background ",e);

				try {
					tabHostForWorlds
							.setBackgroundResource(R.drawable.star_tile_repeat);
				} catch (OutOfMemoryError e1) {
					Log.e("LevelsMenu", "Levels Menu :: Setting star tile background ",e1);
				}
			}

			selectWorldId = 1;

		} else if (worldId == 2) {
			Log.d("LevelsMenu worldTwo","Inside WorldTwoEnabled");
			if (mode.equalsIgnoreCase("casual")) {

				if (beginnerComplete == 1 || intermediateComplete == 1
						|| advanceComplete == 1 || expertComplete == 1) {
					Log.d("Levels Menu","Inside world two current");
					WorldUnlockTv.setVisibility(View.VISIBLE);
					tabHostForWorlds.setCurrentTab(1);
					selectWorldId = 2;

					newImage = (ImageView) findViewById(R.id.new_image);
					LayoutParams newImageParams = (LayoutParams) newImage.getLayoutParams();
					newImageParams.width = 0;
					newImageParams.height = 0;
					newImage.setVisibility(View.INVISIBLE);
					nextGradeButton.setVisibility(View.VISIBLE);
					previousGradeButton.setVisibility(View.VISIBLE);

					try {
						Log.d("LevelsMenu", "Levels Menu :: Inside world one background ");
						if(memoryAvailable > 512.0) {
							tabHostForWorlds.setBackgroundResource(R.drawable.world_two);
						}else {
							tabHostForWorlds.setBackgroundResource(R.drawable.world_two_lite);
						}
					} catch (OutOfMemoryError e) {
						Log.w("LevelsMenu", "Levels Menu :: Setting black planet background ",e);

						try {
							tabHostForWorlds.setBackgroundResource(R.drawable.star_tile_repeat);
						} catch (OutOfMemoryError e1) {
							Log.e("Levels Menu","Setting star tile background ",e1);
						}
					}

				}
			} else if (mode.equalsIgnoreCase("timer")) {
				if (beginnerCompleteTime == 1 || intermediateCompleteTime == 1
						|| advanceCompleteTime == 1 || expertCompleteTime == 1) {
					Log.d("Levels Menu","Inside world two current timer");
					WorldUnlockTv.setVisibility(View.VISIBLE);
					tabHostForWorlds.setCurrentTab(1);
					selectWorldId = 2;

					newImage = (ImageView) findViewById(R.id.new_image);
					LayoutParams newImageParams = (LayoutParams) newImage.getLayoutParams();
					newImageParams.width = 0;
					newImageParams.height = 0;
					newImage.setVisibility(View.INVISIBLE);
					nextGradeButton.setVisibility(View.VISIBLE);
					previousGradeButton.setVisibility(View.VISIBLE);

					try {
						Log.e("Levels Menu", "Inside world one background ");
						if(memoryAvailable > 512.0) {
							tabHostForWorlds.setBackgroundResource(R.drawable.world_two);
						}else {
							tabHostForWorlds.setBackgroundResource(R.drawable.world_two_lite);
						}
					} catch (OutOfMemoryError e) {
						Log.e("Levels Menu", "Setting black planet background ",e);

						try {
							tabHostForWorlds.setBackgroundResource(R.drawable.star_tile_repeat);
						} catch (OutOfMemoryError e1) {
							Log.e("Levels Menu", "Setting star tile background ",e1);
						}
					}

				}
			}

		} else if(worldId == 0) {
			Log.d("Levels Menu", "Inside christmasWorld enabled");
			if(mode.equalsIgnoreCase("casual")) {
				if(isCasualModeUnlock) {
					infoTv.setVisibility(View.INVISIBLE);
				}else {
					infoTv.setText(R.string.casual_world_info);
					infoTv.setVisibility(View.VISIBLE);
				}
			} else {
				infoTv.setText(R.string.timer_world_info);
				infoTv.setVisibility(View.VISIBLE);
			}
			gradeLevel.setVisibility(View.VISIBLE);
			gradeLevel.setText(R.string.christmas_theme);
			// Every theme world shares the third tab. The theme branches differ only in title,
			// backgrounds, fallback color and the selectWorldId constant.
			tabHostForWorlds.setCurrentTab(2);
			newImage = (ImageView) findViewById(R.id.new_image);
			LayoutParams newImageParams = (LayoutParams) newImage.getLayoutParams();
			newImageParams.width = 0;
			newImageParams.height = 0;
			newImage.setVisibility(View.INVISIBLE);
			gradeRelative.setVisibility(View.VISIBLE);
			previousGradeButton.setVisibility(View.VISIBLE);
			nextGradeButton.setVisibility(View.VISIBLE);
			try {

				if (memoryAvailable > 512.0) {
					tabHostForWorlds
					.setBackgroundResource(R.drawable.christmas_world);
				}else {
					tabHostForWorlds
					.setBackgroundResource(R.drawable.christmas_world_lite);
				}
				// The tab background is set inside the same try. If only this decode fails, the
				// catch also replaces the already set host background with the flat color.
				t20WorldTab.setBackgroundResource(R.drawable.christmas_world_tab);

			} catch (OutOfMemoryError e) {
				Log.e("Levels Menu", "Setting star tile background ",e);
				tabHostForWorlds
				.setBackgroundColor(Color.parseColor("#760203"));
				t20WorldTab.setBackgroundColor(Color.parseColor("#760203"));
			}
			
			// The stored id is replaced by the constant that the scroll below receives.
			selectWorldId = AndroidUtil.CHRISTMAS_WORLD_ID;
			
		} else if(worldId == 3) {
			gradeLevel.setVisibility(View.VISIBLE);
			gradeLevel.setText(R.string.ocean_theme);
			tabHostForWorlds.setCurrentTab(2);
			newImage = (ImageView) findViewById(R.id.new_image);
			LayoutParams newImageParams = (LayoutParams) newImage.getLayoutParams();
			newImageParams.width = (dispWidth*10)/100;
			newImageParams.height = (dispHeight*10)/100;
			newImage.setVisibility(View.VISIBLE);
			nextGradeButton.setVisibility(View.VISIBLE);
			previousGradeButton.setVisibility(View.VISIBLE);
			try {

				if (memoryAvailable > 512.0) {
					tabHostForWorlds
					.setBackgroundResource(R.drawable.ocean_world_bg);
				}else {
					tabHostForWorlds
					.setBackgroundResource(R.drawable.ocean_world_bg_lite);
				}
				t20WorldTab.setBackgroundResource(R.drawable.ocean_world_tab);

			} catch (OutOfMemoryError e) {
				Log.e("Levels Menu", "Setting star tile background ",e);
				tabHostForWorlds
				.setBackgroundResource(R.drawable.ocean_tile_repeat);
				t20WorldTab.setBackgroundColor(Color.parseColor("#66e6f3"));
			}
			
			selectWorldId = AndroidUtil.OCEAN_WORLD_ID;
			
		} else if(worldId == 4) {
			gradeLevel.setVisibility(View.VISIBLE);
			gradeLevel.setText(R.string.oscar_theme);
			tabHostForWorlds.setCurrentTab(2);
			newImage = (ImageView) findViewById(R.id.new_image);
			LayoutParams newImageParams = (LayoutParams) newImage.getLayoutParams();
			newImageParams.width = (dispWidth*10)/100;
			newImageParams.height = (dispHeight*10)/100;
			newImage.setVisibility(View.VISIBLE);
			nextGradeButton.setVisibility(View.VISIBLE);
			previousGradeButton.setVisibility(View.VISIBLE);
			try {

				if (memoryAvailable > 512.0) {
					tabHostForWorlds
					.setBackgroundResource(R.drawable.oscar_bg);
				}else {
					tabHostForWorlds
					.setBackgroundResource(R.drawable.oscar_bg_lite);
				}
				t20WorldTab.setBackgroundResource(R.drawable.oscar_world_tab);

			} catch (OutOfMemoryError e) {
				Log.e("Levels Menu", "Setting star tile background ",e);
				tabHostForWorlds
				.setBackgroundResource(R.drawable.star_tile_repeat);
				t20WorldTab.setBackgroundColor(Color.parseColor("#d8a238"));
			}
			
			selectWorldId = AndroidUtil.OSCAR_WORLD_ID;
			
		} else if(worldId == 5) {
			gradeLevel.setVisibility(View.VISIBLE);
			gradeLevel.setText(R.string.easter_theme);
			tabHostForWorlds.setCurrentTab(2);
			newImage = (ImageView) findViewById(R.id.new_image);
			LayoutParams newImageParams = (LayoutParams) newImage.getLayoutParams();
			newImageParams.width = (dispWidth*10)/100;
			newImageParams.height = (dispHeight*10)/100;
			newImage.setVisibility(View.VISIBLE);
			nextGradeButton.setVisibility(View.VISIBLE);
			previousGradeButton.setVisibility(View.VISIBLE);
			try {

				if (memoryAvailable > 512.0) {
					tabHostForWorlds
					.setBackgroundResource(R.drawable.easter_levels_bg);
				}else {
					tabHostForWorlds
					.setBackgroundResource(R.drawable.easter_levels_bg_lite);
				}
				t20WorldTab.setBackgroundResource(R.drawable.easter_tab_icon);

			} catch (OutOfMemoryError e) {
				Log.e("Levels Menu", "Setting star tile background ",e);
				tabHostForWorlds
				.setBackgroundResource(R.drawable.forest_seamless_repeat);
				t20WorldTab.setBackgroundColor(Color.parseColor("#d68212"));
			}
			
			selectWorldId = AndroidUtil.EASTER_WORLD_ID;
			
		} else if(worldId == AndroidUtil.T20_WORLD_ID) {
			gradeLevel.setVisibility(View.VISIBLE);
			gradeLevel.setText(R.string.t20_theme);
			tabHostForWorlds.setCurrentTab(2);
			newImage = (ImageView) findViewById(R.id.new_image);
			LayoutParams newImageParams = (LayoutParams) newImage.getLayoutParams();
			newImageParams.width = (dispWidth*10)/100;
			newImageParams.height = (dispHeight*10)/100;
			newImage.setVisibility(View.VISIBLE);
			nextGradeButton.setVisibility(View.VISIBLE);
			previousGradeButton.setVisibility(View.VISIBLE);
			try {

				if (memoryAvailable > 512.0) {
					tabHostForWorlds
					.setBackgroundResource(R.drawable.ipl_levels_menu);
				}else {
					tabHostForWorlds
					.setBackgroundResource(R.drawable.ipl_levels_menu_lite);
				}
				t20WorldTab.setBackgroundResource(R.drawable.ipl_world_tab);

			} catch (OutOfMemoryError e) {
				Log.e("Levels Menu", "Setting star tile background ",e);
				tabHostForWorlds
				.setBackgroundColor(Color.parseColor("#8e9e53"));
				t20WorldTab.setBackgroundColor(Color.parseColor("#8e9e53"));
			}
			
			selectWorldId = AndroidUtil.T20_WORLD_ID;
			
		} else if(worldId == AndroidUtil.FOOTBALL_WORLD_ID) {
			gradeLevel.setVisibility(View.VISIBLE);
			gradeLevel.setText(R.string.fifa_theme);
			tabHostForWorlds.setCurrentTab(2);
			newImage = (ImageView) findViewById(R.id.new_image);
			LayoutParams newImageParams = (LayoutParams) newImage.getLayoutParams();
			newImageParams.width = (dispWidth*10)/100;
			newImageParams.height = (dispHeight*10)/100;
			newImage.setVisibility(View.VISIBLE);
			nextGradeButton.setVisibility(View.VISIBLE);
			previousGradeButton.setVisibility(View.VISIBLE);
			try {

				if (memoryAvailable > 512.0) {
					tabHostForWorlds
					.setBackgroundResource(R.drawable.levels_menu_football);
				}else {
					tabHostForWorlds
					.setBackgroundResource(R.drawable.levels_menu_football_lite);
				}
				t20WorldTab.setBackgroundResource(R.drawable.fifa_world_tab);

			} catch (OutOfMemoryError e) {
				Log.e("Levels Menu", "Setting star tile background ",e);
				tabHostForWorlds
				.setBackgroundColor(Color.parseColor("#005d00"));
				t20WorldTab.setBackgroundColor(Color.parseColor("#005d00"));
			}
			
			selectWorldId = AndroidUtil.FOOTBALL_WORLD_ID;
			
		} else if(worldId == AndroidUtil.CRICKET_WORLD_ID) {
			gradeLevel.setVisibility(View.VISIBLE);
			gradeLevel.setText(R.string.cricket_theme);
			tabHostForWorlds.setCurrentTab(2);
			newImage = (ImageView) findViewById(R.id.new_image);
			LayoutParams newImageParams = (LayoutParams) newImage.getLayoutParams();
			newImageParams.width = (dispWidth*10)/100;
			newImageParams.height = (dispHeight*10)/100;
			newImage.setVisibility(View.VISIBLE);
			nextGradeButton.setVisibility(View.VISIBLE);
			previousGradeButton.setVisibility(View.VISIBLE);
			try {

				if (memoryAvailable > 512.0) {
					tabHostForWorlds
					.setBackgroundResource(R.drawable.cricket_screen);
				}else {
					tabHostForWorlds
					.setBackgroundResource(R.drawable.cricket_screen);
				}
				t20WorldTab.setBackgroundColor(Color.parseColor("#b4aae2ff"));

			} catch (OutOfMemoryError e) {
				Log.e("Levels Menu", "Setting star tile background ",e);
				tabHostForWorlds
				.setBackgroundColor(Color.parseColor("#005d00"));
				t20WorldTab.setBackgroundColor(Color.parseColor("#005d00"));
			}
			
			selectWorldId = AndroidUtil.CRICKET_WORLD_ID;
			
		}


		try {
			// Posting defers the scroll until the view has been attached and laid out, when scroll
			// extents are known. It uses selectWorldId as last set above. If scrollView is null,
			// the resulting exception is caught below and no scroll happens.
			scrollView.post(new Runnable() {

				@Override
				public void run() {
					Log.w("LevelsMenu", "Thread Name for Start Scroll View :: "+Thread.currentThread().getName());
					Log.d("ScrollView", "The Selected World for Scrolling to Position for ScrollView :: "+selectWorldId);
					scrollToPosition(selectWorldId);
				}

			});
		} catch (Exception e) {
			Log.e("LevelsMenu", "Exception while executing Thread to manually scroll the ScrollView",e);
		}

		if(isFullVersion) {
			
		}

	} // OnCreate Method end

} // LevelsMenu Class end
