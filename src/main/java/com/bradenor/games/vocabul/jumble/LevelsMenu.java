/*
 * Builds the level-selection screen: a TabHost with three tabs, labelled WORLD I, WORLD II and
 * THEMES, each holding a horizontal strip with one card per level. Level rows come from
 * DatabaseHandler for the current user, world and mode. Completion flags read in onCreate decide
 * which World II grades and which next-level cards appear. The arrow handlers set a grade flag or
 * pick a theme id. scrollToPosition turns that into a *LoadLevel flag and calls loadLayout, which
 * rebuilds the strip from createCompletedLevel, createUnlockedLevel and createLockedLevel. Tapping
 * a card saves the level and world to shared preferences and starts PhoneMainActivity.
 */
package com.bradenor.games.vocabul.jumble;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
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
import android.widget.TabHost;
import android.widget.TabHost.OnTabChangeListener;
import android.widget.TextView;

import com.bradenor.apertain.Apertain;
import com.bradenor.apertain.ApertainFactory;
import com.bradenor.games.common.activity.JKLAbstractActivity;
import com.bradenor.games.common.effect.SoundPoolPlayer;
import com.bradenor.games.common.effect.TouchEffect;
import com.bradenor.games.util.AndroidUtil;
import com.bradenor.games.vocabul.database.UserLevelInfo;
import com.bradenor.games.vocabul.jumble.database.DatabaseHandler;
import com.google.android.gms.analytics.GoogleAnalytics;

import java.util.ArrayList;
import java.util.List;

public class LevelsMenu extends JKLAbstractActivity {

	/**
	 * Log tag used only by the scroll runnable posted from callTabChangedInActivity; every other
	 * log call in this class passes its own literal tag.
	 */
	private final String TAG = "LevelsMenu";
	/**
	 * dispWidth and dispHeight are the screen size in pixels, set in onCreate; every card, tab,
	 * arrow and badge size is a fraction of them, so they must be set before any layout method
	 * runs. maxLevelCompleted holds the row count of the last world queried, userLevel the level
	 * number of the row loadLayout is sorting, and maxStarsPerLevel the stars of the card
	 * createCompletedLevel is drawing.
	 */
	private int dispWidth = 0, dispHeight = 0, maxLevelCompleted = 0,
			userLevel = 0, maxStarsPerLevel = 0;
	/**
	 * Read from preference key "Name"; DatabaseHandler.getUserId maps it to currentUserId, which
	 * keys every level query made by this screen.
	 */
	private String currentUserName = "";
	/**
	 * Diagonal size from AndroidUtil.GetScreenInches; thresholds such as 3.5, 3.6, 4.2, 5, 6, 7
	 * and 9 pick text sizes and whether phone or larger drawables are used.
	 */
	private double screenInches = 0.0;
	/**
	 * Either "casual" or "timer", read from preference key "Mode" with "casual" as default. It is
	 * passed to every database query, decides which set of completion flags applies, whether a
	 * purchase check runs on the next-level card, and whether cards show the latest score or the
	 * best time.
	 */
	private String mode = null;
	private int currentUserId = 0;
	/**
	 * Holds the three world tabs. Its background is swapped for each world or theme shown; when a
	 * bitmap fails to decode with OutOfMemoryError the code falls back to a repeating tile or a
	 * flat color.
	 */
	private TabHost tabHostForWorlds = null;
	/**
	 * The layouts built by the most recent loadLayout call; the two lists below keep every one
	 * ever built so onDestroy can unbind all of them, not only the last.
	 */
	private RelativeLayout baseRelativeLayout = null;
	private LinearLayout baseLinearlayout = null;
	private List<RelativeLayout> baseRelativeLayouts = null;
	private List<LinearLayout> baseLinearLayouts = null;
	/**
	 * The strip of the world being shown. loadLayout and scrollToPosition reassign it to that
	 * world's HorizontalScrollView, so any later removeAllViews or addView acts on whichever world
	 * was set last.
	 */
	private HorizontalScrollView scrollView = null;
	/**
	 * The World II strip while it shows the locked alert; callTabChangedInActivity clears it first
	 * on every tab change so alertText can be attached again.
	 */
	private HorizontalScrollView worldScrollView = null;
	/**
	 * Scroll views that received alertText, kept so onDestroy can unbind them; a contains check
	 * stops the same view from being added twice.
	 */
	private List<HorizontalScrollView> horizontalScrollViewsOfLevelMenu = null;
	/**
	 * All rows for the current user, world and mode; its size is the number of completed levels in
	 * that world and is stored in maxLevelCompleted.
	 */
	private List<UserLevelInfo> userLevelInfo = null;
	/**
	 * Per-grade rows, indexed from 0 for the first level of the grade; createCompletedLevel reads
	 * entry i for its i-th card. For theme worlds loadLayout points beginnerLevelInfo at
	 * userLevelInfo, so theme cards read the whole world's rows.
	 */
	private List<UserLevelInfo> beginnerLevelInfo = null;
	private List<UserLevelInfo> intermediateLevelInfo = null;
	private List<UserLevelInfo> advanceLevelInfo = null;
	private List<UserLevelInfo> expertLevelInfo = null;
	/**
	 * Default shared preferences and one editor kept for the life of the screen; each group of
	 * writes ends with commit. Keys written here include "selectedLevel", "WorldID",
	 * "selectWorldId", "SuccessCount", "Name" and "ID".
	 */
	private SharedPreferences preferences = null;
	private SharedPreferences.Editor editor = null;
	/**
	 * Loaded from assets in onCreate: verdanaTf for card text, mjantaTf for the grade title,
	 * eagleLakeTf for tab titles. onDestroy clears the references.
	 */
	private Typeface verdanaTf = null;
	private Typeface mjantaTf = null;
	private Typeface eagleLakeTf = null;
	/* Advertisement Banner */
	private boolean interstitialAdLoaded = false;
	private boolean interstitialAdShown = false;
	private boolean isinterstitialAdToBeShown = false;
	private RelativeLayout adLayout = null;
	/* Tablet Advertisement Banner */
	private RelativeLayout leftAdLayout = null;
	private RelativeLayout rightAdLayout = null;

	/**
	 * isFullVersion is read again from key "isFullVersion" in onResume and on each completed-card
	 * tap. isInappPurchaseInProgress is set when the next-level card needs a purchase, so
	 * onActivityResult passes the result to purchase. purchase is created on first use and
	 * destroyed in onDestroy.
	 */
	private boolean isFullVersion = false;
	private boolean isInappPurchaseInProgress = false;
	private PurchaseFlow purchase = null;
	/**
	 * Click sound player, created in onCreate and destroyed in onDestroy. soundOn is stored per
	 * user under the key formed by the user id followed by "soundEnabled", defaulting to true.
	 */
	private SoundPoolPlayer soundPool = null;
	private boolean soundOn = true;
	/* Images and Textviews */
	private TextView alertText = null;
	/**
	 * Text over the tab content: the casual-unlock hint, or the timer-mode line. Its visibility is
	 * reset by almost every world switch.
	 */
	private TextView infoTv = null;
	private TextView WorldUnlockTv = null;
	/**
	 * Grade or theme title in the bar above the strip, set up by gradeLevelsView and retitled by
	 * scrollToPosition and the arrow handlers.
	 */
	private TextView gradeLevel = null;
	/**
	 * Badge that is hidden by shrinking it to 0x0 and showing it invisible, or shown at 10% of the
	 * screen in each dimension.
	 */
	private ImageView newImage = null;
	private Button nextGradeButton = null;
	private Button previousGradeButton = null;
	/**
	 * Requested grade. Each setter clears the other three, so at most one is true.
	 * scrollToPosition consumes the flag, resets all four to false and sets the matching
	 * *LoadLevel flag.
	 */
	private boolean beginnerLevel = false;
	private boolean intermediateLevel = false;
	private boolean advanceLevel = false;
	private boolean expertLevel = false;
	private boolean beginnerLoadLevel = true;
	private boolean intermediateLoadLevel = false;
	private boolean advanceLoadLevel = false;
	private boolean expertLoadLevel = false;
	/**
	 * Last chosen level from key "selectedLevel", 0 if none; checkCurrentLevel maps it to a grade
	 * flag.
	 */
	private int currentLevel = 0;
	/**
	 * Saved under "lastPlayThemeLevel" and "lastPlayThemeId"; the themes tab uses them to decide
	 * which theme to show, with both at 0 falling back to T20_WORLD_ID.
	 */
	private int currentThemeLevel = 0;
	private int currentThemeId = 0;

	private int beginnerComplete = 0;
	private int intermediateComplete = 0;
	private int advanceComplete = 0;
	private int expertComplete = 0;
	private int beginnerWorldTwoComplete = 0;
	private int intermediateWorldTwoComplete = 0;
	private int advanceWorldTwoComplete = 0;
	private int expertWorldTwoComplete = 0;

	/**
	 * Timer-mode counterparts of the flags above, read with mode "timer"; code picks one set or
	 * the other with mode.equalsIgnoreCase("casual").
	 */
	private int beginnerCompleteTime = 0;
	private int intermediateCompleteTime = 0;
	private int advanceCompleteTime = 0;
	private int expertCompleteTime = 0;
	private int beginnerWorldTwoCompleteTime = 0;
	private int intermediateWorldTwoCompleteTime = 0;
	private int advanceWorldTwoCompleteTime = 0;
	private int expertWorldTwoCompleteTime = 0;

	/**
	 * Bar holding the grade title and the two arrows; onCreate places it just below the tab row
	 * with a top margin of defaultTabHeight + borderThickness.
	 */
	private RelativeLayout gradeRelative = null;
	/**
	 * The world shown now. loadLayout, tab changes and onCreate set it, and click handlers read it
	 * at tap time for purchase checks, analytics and the saved "WorldID".
	 */
	private int selectWorldId = 0;
	/**
	 * Indicator view of the themes tab; its background follows whichever theme is shown.
	 */
	private View t20WorldTab = null;
	private ImageView previousImage = null;
	private ImageView nextImage = null;
	private RelativeLayout nextTabRelative = null;
	private RelativeLayout previousTabRelative = null;
	/**
	 * R.anim.image_rotation with fillAfter so the icons stay at the last frame; one instance is
	 * started on both neighbour icons.
	 */
	private Animation shakeAnimation = null;
	/**
	 * Every indicator from createTabView, kept so onDestroy can unbind them.
	 */
	private List<View> customTabViews = null;
	/**
	 * scrollToPosition appends the badge view each time it runs, so the same view can appear many
	 * times; onDestroy simply unbinds each entry.
	 */
	private List<ImageView> newImageViews = null;

	/**
	 * Shared touch listener for cards, arrows and tap areas; created once in onCreate and dropped
	 * in onDestroy.
	 */
	private TouchEffect buttonTouchEffect = null;
	/**
	 * Value from AndroidUtil.getTotalRAM. Above 512 the full backgrounds are used, otherwise the
	 * _lite drawables.
	 */
	private double memoryAvailable = 0.0;
	/**
	 * Read from preference AndroidUtil.IS_CASUAL_MODE_UNLOCKED; when true the casual info text
	 * stays hidden.
	 */
	private boolean isCasualModeUnlock = false;

	private Context context = null;
	/**
	 * False until the first tab-change event, so the event fired while onCreate builds and selects
	 * tabs plays no click; every later tab change clicks.
	 */
	private boolean clickSoundEnabled = false;

	/**
	 * Strips drawn around the tab row. The chosen tab shows side and top strips while the others
	 * show bottom strips, so the chosen tab looks open toward the content below.
	 */
	private RelativeLayout tabOneBottomBorderRelative = null;
	private RelativeLayout tabTwoBottomBorderRelative = null;
	private RelativeLayout tabThreeBottomBorderRelative = null;
	private RelativeLayout tabLeftBorderRelative = null;
	private RelativeLayout tabRightBorderRelative = null;
	private RelativeLayout tabOneTopBorderRelative = null;
	private RelativeLayout tabTwoTopBorderRelative = null;
	private RelativeLayout tabThreeTopBorderRelative = null;
	private RelativeLayout tabBottomBorderRelative = null;
	private RelativeLayout tabOneLeftBorderRelative = null;
	private RelativeLayout tabOneRightBorderRelative = null;
	private RelativeLayout tabThreeLeftBorderRelative = null;
	private RelativeLayout tabThreeRightBorderRelative = null;

	/**
	 * Computed in onCreate: each tab is a third of the width and 11% of the height, and borders
	 * are 0.5% of the height. For a 1280x720 screen that gives width 426, height 79 and thickness
	 * 3.
	 */
	private int defaultTabHeight = 0, defaultTabWidth = 0, borderThickness = 0;

	/**
	 * Reconfigures the screen for a tab id ("worldOne", "worldTwo" or "cricketWorld"). It clears
	 * the strips, sets arrows, info text and background, then posts scrollToPosition for the
	 * chosen world, which rebuilds the strip. An unknown id leaves worldId at 0.
	 */
	private void callTabChangedInActivity(String tabId) {

		Log.d("Levels Menu", "TabChangeLisener, TabID :: " + tabId);
		Log.d("Levels Menu", beginnerLevel + "::" + intermediateLevel + "::"
				+ advanceLevel + "::" + expertLevel);

		// Empties the strip of the world shown before; the posted scrollToPosition fills the strip
		// of the new one.
		scrollView.removeAllViews();
		
		// Detaches alertText from the World II strip. A View may have only one parent, so adding
		// alertText again below would throw IllegalStateException if it were still attached.
		if (worldScrollView != null) {
			worldScrollView.removeAllViews();
		}
		int worldId = 0;
		if (tabId.equalsIgnoreCase("worldOne")) {
			worldId = 1;
			// Picks the grade flag from currentLevel; the posted scrollToPosition(1) consumes it
			// and loads that grade.
			checkCurrentLevel();
			// Rewiring the arrows also sets both buttons INVISIBLE, so the visibility set further
			// down must come after these calls.
			nextLevelButton(1);
			previousLevelButton(1);

			gradeRelative.setVisibility(View.VISIBLE);

			newImage = (ImageView) findViewById(R.id.new_image);
			RelativeLayout.LayoutParams newImageParams = (RelativeLayout.LayoutParams) newImage
					.getLayoutParams();
			newImageParams.width = 0;
			newImageParams.height = 0;
			newImage.setVisibility(4);

			// Only one flag is true after checkCurrentLevel. Beginner hides the previous arrow,
			// expert hides the next one, and the middle grades show both; example: currentLevel 30
			// gives intermediate, both arrows visible.
			if (beginnerLevel) {
				Log.d("OnTabChanged", "inside beginner level");
				previousGradeButton.setVisibility(4);
				nextGradeButton.setVisibility(0);
			} else if (intermediateLevel) {
				Log.d("OnTabChanged", "inside inter level");
				previousGradeButton.setVisibility(0);
				nextGradeButton.setVisibility(0);
			} else if (advanceLevel) {
				Log.d("OnTabChanged", "inside advance level");
				previousGradeButton.setVisibility(0);
				nextGradeButton.setVisibility(0);
			} else if (expertLevel) {
				Log.d("OnTabChanged", "inside expert level");
				previousGradeButton.setVisibility(0);
				nextGradeButton.setVisibility(4);
			}

			// Casual mode shows the unlock hint unless casual mode is already unlocked; timer mode
			// always shows the free-play line.
			if (mode.equalsIgnoreCase("casual")) {
				if (isCasualModeUnlock) {
					infoTv.setVisibility(4);
				} else {
					infoTv.setText(R.string.casual_world_info);
					infoTv.setVisibility(0);
				}
			} else {
				infoTv
						.setText("Challenge Yourself Against Time Limit - All Levels Completely Free");
				infoTv.setVisibility(0);
			}

			// Full background when memoryAvailable exceeds 512, lite otherwise. On
			// OutOfMemoryError a repeating star tile is tried, and if that throws too the old
			// background stays.
			try {
				Log.e("Levels Menu", "Inside world one background ");
				if (memoryAvailable > 512) {
					tabHostForWorlds.setBackgroundResource(R.drawable.world_one);
				} else {
					tabHostForWorlds
							.setBackgroundResource(R.drawable.world_one_lite);
				}
			} catch (OutOfMemoryError e) {
				Log.e("Levels Menu", "Setting black planet background ", e);
				try {
					tabHostForWorlds
							.setBackgroundResource(R.drawable.star_tile_repeat);
				} catch (OutOfMemoryError e1) {
					Log.e("Levels Menu", "Setting star tile background ", e1);
				}
			}

		} else if (tabId.equalsIgnoreCase("worldTwo")) {
			// World II: the arrows are rewired with index 2 so grade navigation reloads this
			// world.
			worldId = 2;

			Log.d("onTabChangeListener", "inside world two tab");
			nextLevelButton(2);
			previousLevelButton(2);
			newImage = (ImageView) findViewById(R.id.new_image);
			RelativeLayout.LayoutParams newImageParams = (RelativeLayout.LayoutParams) newImage
					.getLayoutParams();
			newImageParams.width = 0;
			newImageParams.height = 0;
			newImage.setVisibility(4);
			if (mode.equalsIgnoreCase("casual")) {
				if (beginnerComplete == 1
						|| intermediateComplete == 1
						|| advanceComplete == 1
						|| expertComplete == 1) {
					Log.d("Levels Menu", "Inside onTabChangeListener");
					gradeRelative.setVisibility(View.VISIBLE);
					nextGradeButton.setVisibility(View.VISIBLE);
					previousGradeButton.setVisibility(View.INVISIBLE);
					checkCurrentLevel();
				} else {
					Log.d("onTabChangeListener", "inside else tab id");
					gradeRelative.setVisibility(4);
					nextGradeButton.setVisibility(4);
					previousGradeButton.setVisibility(4);
					beginnerLevel = false;
					intermediateLevel = false;
					expertLevel = false;
					advanceLevel = false;

					// worldScrollView now points at the World II strip, which lets the next tab
					// change detach alertText from it.
					worldScrollView = (HorizontalScrollView) findViewById(R.id.world_two);
					worldScrollView.addView(alertText);

					// Recorded once so onDestroy can unbind this strip.
					if (horizontalScrollViewsOfLevelMenu == null) {
						horizontalScrollViewsOfLevelMenu = new ArrayList<>();
					}
					if (!horizontalScrollViewsOfLevelMenu
							.contains(worldScrollView)) {
						horizontalScrollViewsOfLevelMenu.add(worldScrollView);
					}

				}
			} else if (mode.equalsIgnoreCase("timer")) {
				// Same rule for timer mode using the *CompleteTime flags of World I.
				if (beginnerCompleteTime == 1
						|| intermediateCompleteTime == 1
						|| advanceCompleteTime == 1
						|| expertCompleteTime == 1) {
					Log.d("Levels Menu", "Inside onTabChangeListener");
					gradeRelative.setVisibility(View.VISIBLE);
					checkCurrentLevel();
					if (mode.equalsIgnoreCase("casual")) {
						if (isCasualModeUnlock) {
							infoTv.setVisibility(4);
						} else {
							infoTv.setText(R.string.casual_world_info);
							infoTv.setVisibility(0);
						}
					} else {
						infoTv
								.setText("Challenge Yourself Against Time Limit - All Levels Completely Free");
						infoTv.setVisibility(4);
					}
				} else {
					Log.d("onTabChangeListener", "inside else tab id");
					gradeRelative.setVisibility(4);
					nextGradeButton.setVisibility(4);
					previousGradeButton.setVisibility(4);
					beginnerLevel = false;
					intermediateLevel = false;
					expertLevel = false;
					advanceLevel = false;

					worldScrollView = (HorizontalScrollView) findViewById(R.id.world_two);
					worldScrollView.addView(alertText);

					if (horizontalScrollViewsOfLevelMenu == null) {
						horizontalScrollViewsOfLevelMenu = new ArrayList<>();
					}
					if (!horizontalScrollViewsOfLevelMenu
							.contains(worldScrollView)) {
						horizontalScrollViewsOfLevelMenu.add(worldScrollView);
					}

				}
			}

			// Whatever the branches above set, World II ends with the info text hidden.
			if (mode.equalsIgnoreCase("casual")) {
				infoTv.setVisibility(4);
			} else {
				infoTv.setVisibility(4);
			}

			// Same background selection and OutOfMemoryError fallbacks as World I, with the World
			// II drawables.
			try {
				Log.e("Levels Menu", "Inside world two background ");
				if (memoryAvailable > 512) {
					tabHostForWorlds.setBackgroundResource(R.drawable.world_two);
				} else {
					tabHostForWorlds
							.setBackgroundResource(R.drawable.world_two_lite);
				}
			} catch (OutOfMemoryError e) {
				Log.e("Levels Menu", "Setting red planet background ", e);
				try {
					tabHostForWorlds
							.setBackgroundResource(R.drawable.star_tile_repeat);
				} catch (OutOfMemoryError e1) {
					Log.e("Levels Menu", "Setting star tile background ", e1);
				}
			}

		} else if (tabId.equalsIgnoreCase("cricketWorld")) {

			// Themes tab: the world id is the last played theme, from "lastPlayThemeId".
			worldId = currentThemeId;

			newImage = (ImageView) findViewById(R.id.new_image);
			RelativeLayout.LayoutParams newImageParams = (RelativeLayout.LayoutParams) newImage
					.getLayoutParams();
			// Badge shown at 10% of the screen; a 1280x720 screen gives 128x72.
			newImageParams.width = dispWidth * 10 / 100;
			newImageParams.height = dispHeight * 10 / 100;
			newImage.setVisibility(0);

			if (mode.equalsIgnoreCase("casual")) {
				if (isCasualModeUnlock) {
					infoTv.setVisibility(4);
				} else {
					infoTv.setText(R.string.casual_world_info);
					infoTv.setVisibility(0);
				}
			} else {
				infoTv
						.setText("Challenge Yourself Against Time Limit - All Levels Completely Free");
				infoTv.setVisibility(0);
			}
			// White text with a black shadow, pinned to the bottom centre of its area.
			infoTv.setTextColor(Color.WHITE);
			infoTv.setShadowLayer(2, 2, 2, Color.BLACK);
			infoTv.setGravity(Gravity.BOTTOM | Gravity.CENTER);

			// Both arrows visible: themes are linked in a ring, so every theme has a neighbour on
			// each side.
			gradeRelative.setVisibility(View.VISIBLE);
			previousGradeButton.setVisibility(View.VISIBLE);
			nextGradeButton.setVisibility(View.VISIBLE);
			// Title starts as the T20 text; the posted scrollToPosition replaces it with the name
			// of the theme it loads.
			gradeLevel.setText(R.string.t20_theme);

			Log.e("Levels Menu", "Inside T20 background ");
			// With no saved theme (both values 0) the T20 backgrounds are set and worldId becomes
			// T20_WORLD_ID. Otherwise the saved theme id picks the background and the tab art.
			if (currentThemeLevel == 0 && worldId == 0) {
				try {
					if (memoryAvailable > 512) {
						tabHostForWorlds
								.setBackgroundResource(R.drawable.ipl_levels_menu);
					} else {
						tabHostForWorlds
								.setBackgroundResource(R.drawable.ipl_levels_menu_lite);
					}
					t20WorldTab.setBackgroundResource(R.drawable.ipl_world_tab);
				} catch (OutOfMemoryError e) {
					tabHostForWorlds.setBackgroundColor(Color
							.parseColor("#8e9e53"));
					t20WorldTab
							.setBackgroundColor(Color.parseColor("#8e9e53"));
				}

				// Changed after the backgrounds so selectWorldId, the saved "WorldID" and the
				// posted scroll all use T20_WORLD_ID.
				worldId = AndroidUtil.T20_WORLD_ID;
			} else {
				// Each theme gets a full or lite background by memory, plus matching tab art. The
				// cricket theme uses the same drawable in both cases and a flat tab color.
				try {
					if (worldId == AndroidUtil.CHRISTMAS_WORLD_ID) {
						if (memoryAvailable > 512) {
							tabHostForWorlds
									.setBackgroundResource(R.drawable.christmas_world);
						} else {
							tabHostForWorlds
									.setBackgroundResource(R.drawable.christmas_world_lite);
						}
						t20WorldTab
								.setBackgroundResource(R.drawable.christmas_world_tab);
					} else if (worldId == AndroidUtil.EASTER_WORLD_ID) {
						if (memoryAvailable > 512) {
							tabHostForWorlds
									.setBackgroundResource(R.drawable.easter_levels_bg);
						} else {
							tabHostForWorlds
									.setBackgroundResource(R.drawable.easter_levels_bg_lite);
						}
						t20WorldTab
								.setBackgroundResource(R.drawable.easter_tab_icon);
					} else if (worldId == AndroidUtil.OCEAN_WORLD_ID) {
						if (memoryAvailable > 512) {
							tabHostForWorlds
									.setBackgroundResource(R.drawable.ocean_world_bg);
						} else {
							tabHostForWorlds
									.setBackgroundResource(R.drawable.ocean_world_bg_lite);
						}
						t20WorldTab
								.setBackgroundResource(R.drawable.ocean_world_tab);
					} else if (worldId == AndroidUtil.OSCAR_WORLD_ID) {
						if (memoryAvailable > 512) {
							tabHostForWorlds
									.setBackgroundResource(R.drawable.oscar_bg);
						} else {
							tabHostForWorlds
									.setBackgroundResource(R.drawable.oscar_bg_lite);
						}
						t20WorldTab
								.setBackgroundResource(R.drawable.oscar_world_tab);
					} else if (worldId == AndroidUtil.T20_WORLD_ID) {
						if (memoryAvailable > 512) {
							tabHostForWorlds
									.setBackgroundResource(R.drawable.ipl_levels_menu);
						} else {
							tabHostForWorlds
									.setBackgroundResource(R.drawable.ipl_levels_menu_lite);
						}
						t20WorldTab.setBackgroundResource(R.drawable.ipl_world_tab);
					} else if (worldId == AndroidUtil.FOOTBALL_WORLD_ID) {
						if (memoryAvailable > 512) {
							tabHostForWorlds
									.setBackgroundResource(R.drawable.levels_menu_football);
						} else {
							tabHostForWorlds
									.setBackgroundResource(R.drawable.levels_menu_football_lite);
						}
						t20WorldTab.setBackgroundResource(R.drawable.fifa_world_tab);
					} else if (worldId == AndroidUtil.CRICKET_WORLD_ID) {
						if (memoryAvailable > 512) {
							tabHostForWorlds
									.setBackgroundResource(R.drawable.cricket_screen);
						} else {
							tabHostForWorlds
									.setBackgroundResource(R.drawable.cricket_screen);
						}
						t20WorldTab
								.setBackgroundColor(Color.parseColor("#aae2ff"));
					}
				} catch (OutOfMemoryError e) {
					// If a drawable fails to decode, the same theme falls back to a flat color or
					// a small repeating tile for the background and a flat color for the tab.
					if (worldId == AndroidUtil.CHRISTMAS_WORLD_ID) {
						tabHostForWorlds.setBackgroundColor(Color
								.parseColor("#760203"));
						t20WorldTab.setBackgroundColor(Color
								.parseColor("#760203"));
					} else if (worldId == AndroidUtil.EASTER_WORLD_ID) {
						tabHostForWorlds
								.setBackgroundResource(R.drawable.forest_seamless_repeat);
						t20WorldTab.setBackgroundColor(Color
								.parseColor("#d68212"));
					} else if (worldId == AndroidUtil.OCEAN_WORLD_ID) {
						tabHostForWorlds
								.setBackgroundResource(R.drawable.ocean_tile_repeat);
						t20WorldTab.setBackgroundColor(Color
								.parseColor("#66e6f3"));
					} else if (worldId == AndroidUtil.OSCAR_WORLD_ID) {
						tabHostForWorlds
								.setBackgroundResource(R.drawable.star_tile_repeat);
						t20WorldTab.setBackgroundColor(Color
								.parseColor("#d8a238"));
					} else if (worldId == AndroidUtil.T20_WORLD_ID) {
						tabHostForWorlds.setBackgroundColor(Color
								.parseColor("#8e9e53"));
						t20WorldTab.setBackgroundColor(Color
								.parseColor("#8e9e53"));
					} else if (worldId == AndroidUtil.FOOTBALL_WORLD_ID) {
						tabHostForWorlds.setBackgroundColor(Color
								.parseColor("#005d00"));
						t20WorldTab.setBackgroundColor(Color.parseColor("#005d00"));
					} else if (worldId == AndroidUtil.CRICKET_WORLD_ID) {
						tabHostForWorlds.setBackgroundColor(Color
								.parseColor("#005d00"));
						t20WorldTab.setBackgroundColor(Color
								.parseColor("#005d00"));
					}
				}
			}

		}
		// Stored in the field because the posted runnable reads selectWorldId when it runs, not
		// the value at posting time.
		selectWorldId = worldId;
		try {

			// Scroll the ScrollView to the selected world once it is laid out
			scrollView.post(new Runnable() {
				// Runs later on the UI thread, after this tab-change handler returns, so the tab
				// switch completes before the strip is rebuilt.
				public void run() {

					Log.w(TAG, "Thread Name for ScrolView :: "
							+ Thread.currentThread().getName());

					Log.d("ScrollView",
							"The Selected World for Scrolling to Position for ScrollView :: "
									+ selectWorldId);
					scrollToPosition(selectWorldId);

				}
			});

		} catch (Exception e) {
			Log.e("LevelsMenu",
					"Exception while executing Thread to mannualy scroll the ScrollView");
		}

		// Saved under "WorldID", the key the card handlers also write before starting the game;
		// onCreate reads "selectWorldId" instead, which loadLayout writes.
		editor.putInt("WorldID", selectWorldId);
		editor.commit();

	}
	
	// Create completed level
	private void createCompletedLevel(final int worldId, int currentLevelID,
			int noOfCompletedLevels) {

		// Spacer layout, never attached to a parent
		LinearLayout crntLvlSpaceLayout = new LinearLayout(this);
	
		// Spacer parameters: full width, 1/50 of the screen height (14 pixels on a 720-pixel
		// screen).
		LinearLayout.LayoutParams crntLvlSpaceLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		
		
			crntLvlSpaceLayoutParams.height = dispHeight / 50;
		
		
		crntLvlSpaceLayout.setLayoutParams(crntLvlSpaceLayoutParams);
		crntLvlSpaceLayout.setBackgroundColor(Color.TRANSPARENT);
		
		// Builds one card per completed level. currentLevelID is the first level of the strip (1,
		// 26, 51 or 76) and card i stands for level currentLevelID + i; example: start 26 with 4
		// completed gives cards 26 to 29.
		for (int i = 0; i < noOfCompletedLevels; i++) {
			
			// The grade list is chosen by the strip start, not by each card's own level, and row i
			// of that list feeds card i. Theme strips start at 1, so they always read
			// beginnerLevelInfo.
			if (currentLevelID <= 25) {    // // // // // // // // // // // // Beginner Level
				
				if(i <= beginnerLevelInfo.size())
				maxStarsPerLevel = beginnerLevelInfo.get(i).getStarsEarned();
				
			} else if (currentLevelID > 25 && currentLevelID <= 50) {  // // // // // // // // Intermediate Level
				
				if(i <= intermediateLevelInfo.size())
				maxStarsPerLevel = intermediateLevelInfo.get(i).getStarsEarned();
				
			} else if (currentLevelID > 50 && currentLevelID <= 75) {  // // // // // // // // Advance Level

				if(i <= advanceLevelInfo.size())
				maxStarsPerLevel = advanceLevelInfo.get(i).getStarsEarned();
								
			} else if (currentLevelID > 75 && currentLevelID <= 99) {  // // // // // // // // Expert Level

				if(i <= expertLevelInfo.size())
				maxStarsPerLevel = expertLevelInfo.get(i).getStarsEarned();
				
			}
			// Card container, half the screen high and a fifth wide, with its sections stacked
			// vertically; a 1280x720 screen gives 256x360.
			LinearLayout levelLayout = new LinearLayout(this);
			
			LinearLayout.LayoutParams levelLayoutParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			
			levelLayout.setLayoutParams(levelLayoutParams);
			
				levelLayoutParams = (LinearLayout.LayoutParams) levelLayout
						.getLayoutParams();
				
				levelLayoutParams.height = dispHeight / 2;
											
				levelLayoutParams.width = dispWidth / 5;
				
				levelLayout.setOrientation(LinearLayout.VERTICAL);
				levelLayout.setGravity(Gravity.CENTER);
				
						
			// The view id carries the level number; the click handler reads it back with getId, so
			// it must be unique within the strip.
			levelLayout.setId(currentLevelID + i);
			
			// Fetch Success Count
			DatabaseHandler db = new DatabaseHandler(getApplicationContext());
			// Success count fetched per card while the strip is built, with a database opened and
			// closed for each card; the tap handler hands it to the game under "SuccessCount".
			int successCount = db.getSuccessCount(currentUserId, currentLevelID + i, worldId, mode);
			db.close();
			
			// Set touch listener
			levelLayout.setOnTouchListener(buttonTouchEffect);
			
			// Tapping a finished level replays it: click sound, analytics event, preferences for
			// the game screen, then a switch to PhoneMainActivity.
			levelLayout.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					if(soundOn) {
						soundPool.click();
					}
					
					int levelID = v.getId();
					
					// Get full version info
					isFullVersion = preferences.getBoolean("isFullVersion", false);
				
					
					// For Play Level Event Tracking
					AndroidUtil.trackEvent("Level Selection", "World " + selectWorldId + " Level " + levelID, "");
					
					// SuccessCount and selectedLevel come from this card, and WorldID from the
					// world the strip was built for. commit writes synchronously, so the values
					// are stored before the next activity reads them.
					editor.putInt("SuccessCount", successCount);
					editor.putInt("selectedLevel", v.getId());
					
					editor.putInt("WorldID", worldId);
					
					editor.commit();
					
					Animation anim = AnimationUtils.loadAnimation(LevelsMenu.this, android.R.anim.fade_in);
					
					v.startAnimation(anim);
					
					// finish removes this menu from the back stack once the game screen starts.
					Intent intent = new Intent(getApplicationContext(), PhoneMainActivity.class);
					startActivity(intent);
					finish();
					
				}

			});

			// LEVEL Details
			LinearLayout switchHolder = new LinearLayout(this);
			
			// Title row: a fifth of the width and 1/12 of the height, centred horizontally,
			// holding the "LEVEL n" text.
			LinearLayout.LayoutParams switchHolderParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			
			switchHolderParams.width = dispWidth / 5;
				
			switchHolderParams.height = dispHeight / 12;
			
			switchHolder.setOrientation(LinearLayout.HORIZONTAL);
			
			switchHolder.setGravity(Gravity.CENTER_HORIZONTAL);
			
			switchHolder.setLayoutParams(switchHolderParams);
	
			TextView levelName = new TextView(this);
			
			LinearLayout.LayoutParams levelNameParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			
			levelName.setLayoutParams(levelNameParams);
			
			
			// Same number as the view id, so the label and the level started on tap always match.
			levelName.setText("LEVEL " + (currentLevelID + i));
			
		if(worldId == AndroidUtil.WORLD_ONE_WORLD_ID || worldId == AndroidUtil.WORLD_TWO_WORLD_ID) {
			
			if (currentLevelID <= 25) {    // // // // // // // // // // // // Beginner Level

				levelName.setTextColor(Color.parseColor("#ffb1b8"));

			} else if (currentLevelID > 25 && currentLevelID <= 50) {  // // // // // // // // Intermediate Level

				levelName.setTextColor(Color.parseColor("#ffefb9"));

			} else if (currentLevelID > 50 && currentLevelID <= 75) {  // // // // // // // // Advance Level

				levelName.setTextColor(Color.parseColor("#d1eeff"));
								
			} else  if (currentLevelID > 75 && currentLevelID <= 99) {  // // // // // // // // Expert Level

				levelName.setTextColor(Color.parseColor("#c9ffe7"));
				
			}
			
		} else if (worldId == AndroidUtil.CHRISTMAS_WORLD_ID) {
			
			levelName.setTextColor(Color.parseColor("#005500"));
			
		} else if(worldId == AndroidUtil.OSCAR_WORLD_ID) {
			
			levelName.setTextColor(Color.parseColor("#5b0005"));
			
		} else if(worldId == AndroidUtil.EASTER_WORLD_ID) {

			levelName.setTextColor(Color.parseColor("#24320e"));

		}  else {
			
			levelName.setTextColor(Color.WHITE);

		}
			levelName.setTypeface(verdanaTf);
			
			switchHolder.addView(levelName);
			
			levelLayout.addView(switchHolder);
			
			// High Score
			LinearLayout userHolder = new LinearLayout(this);
			
			// Best-score block: a label plus the best score from row i of the grade list, coloured
			// by world like the title.
			LinearLayout.LayoutParams userHolderParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			
			userHolder.setLayoutParams(userHolderParams);
				
				userHolderParams = (LinearLayout.LayoutParams) userHolder.getLayoutParams();
				
				userHolderParams.width = dispWidth / 5;
				
				userHolderParams.height = dispHeight / 10;
				
				userHolder.setLayoutParams(userHolderParams);
				
				userHolder.setGravity(Gravity.CENTER);
				
				userHolder.setOrientation(LinearLayout.VERTICAL);
				
			TextView highScoreTxt = new TextView(this);
			highScoreTxt.setLayoutParams(new  LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
			
			highScoreTxt.setText(R.string.hi_score);
			highScoreTxt.setTypeface(verdanaTf);
			
			if(worldId == AndroidUtil.OSCAR_WORLD_ID)
				highScoreTxt.setTextColor(Color.parseColor("#5b0005"));

			else if(worldId == AndroidUtil.CHRISTMAS_WORLD_ID)
				highScoreTxt.setTextColor(Color.parseColor("#005500"));

			else if(worldId == AndroidUtil.EASTER_WORLD_ID)
				highScoreTxt.setTextColor(Color.parseColor("#24320e"));

			else
				highScoreTxt.setTextColor(Color.WHITE);
			
			userHolder.addView(highScoreTxt);
			
			TextView userNameIndicator = new TextView(this);
			userNameIndicator.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
			userNameIndicator.setTypeface(verdanaTf);
			
			// Each branch reads row i of the grade list picked by the strip start; the text is the
			// best score, not a name.
			if(currentLevelID <= 25)
				userNameIndicator.setText(beginnerLevelInfo.get(i).getBestScore() + "");
			
			else if(currentLevelID > 25 && currentLevelID <= 50)
				userNameIndicator.setText(intermediateLevelInfo.get(i).getBestScore() + "");
			
			else if(currentLevelID > 50 && currentLevelID <= 75)
				userNameIndicator.setText(advanceLevelInfo.get(i).getBestScore( ) + "");
			
			else if(currentLevelID > 75 && currentLevelID <= 99)
				userNameIndicator.setText(expertLevelInfo.get(i).getBestScore( ) + "");
			
			
			if(worldId == AndroidUtil.OSCAR_WORLD_ID)
				userNameIndicator.setTextColor(Color.parseColor("#5b0005"));

			else if(worldId == AndroidUtil.CHRISTMAS_WORLD_ID)
				userNameIndicator.setTextColor(Color.parseColor("#005500"));

			else if(worldId == AndroidUtil.EASTER_WORLD_ID)
				userNameIndicator.setTextColor(Color.parseColor("#24320e"));

			else
				userNameIndicator.setTextColor(Color.WHITE);
			
			userHolder.addView(userNameIndicator);

			levelLayout.addView(userHolder);

			// Stars
			LinearLayout star = new LinearLayout(this);
			// Rating block, a fifth wide and 1/7 high; a label over a row of three stars.
			LinearLayout.LayoutParams starParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				starParams.width = dispWidth / 5;

				star.setLayoutParams(starParams);

				starParams = (LinearLayout.LayoutParams) star
						.getLayoutParams();
				starParams.height = dispHeight / 7;

				star.setLayoutParams(starParams);
				
				star.setGravity(Gravity.CENTER);
				
				star.setOrientation(LinearLayout.VERTICAL);
				
				
			TextView customerRatingTxt = new TextView(this);
			customerRatingTxt.setLayoutParams(new  LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
			
			customerRatingTxt.setText(R.string.rating);
			
		if(worldId == AndroidUtil.OSCAR_WORLD_ID)
			customerRatingTxt.setTextColor(Color.parseColor("#5b0005"));

		else if(worldId == AndroidUtil.CHRISTMAS_WORLD_ID)
			customerRatingTxt.setTextColor(Color.parseColor("#005500"));

		else if(worldId == AndroidUtil.EASTER_WORLD_ID)
			customerRatingTxt.setTextColor(Color.parseColor("#24320e"));
		
		else
			customerRatingTxt.setTextColor(Color.WHITE);
			
			customerRatingTxt.setTypeface(verdanaTf);
			star.addView(customerRatingTxt);
				
			LinearLayout customerRatingHolder = new LinearLayout(this);
						
			LinearLayout.LayoutParams customerRatingHolderParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			
					
			customerRatingHolder.setLayoutParams(customerRatingHolderParams);
									
			customerRatingHolderParams = (LinearLayout.LayoutParams) customerRatingHolder.getLayoutParams();
			
			customerRatingHolderParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
			
			customerRatingHolderParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
			
			customerRatingHolder.setGravity(Gravity.CENTER);
						
			customerRatingHolder.setOrientation(LinearLayout.HORIZONTAL);
			
			// maxStarsPerLevel filled stars first, then 3 − maxStarsPerLevel grey ones, so every
			// card shows three; example: 2 earned gives two star images and one star_bw.
			for (int j = 0; j < this.maxStarsPerLevel; j++) {

				LinearLayout starHolder = new LinearLayout(this);

				LinearLayout.LayoutParams starHolderParams = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				starHolder.setLayoutParams(starHolderParams);

				
					starHolderParams = (LinearLayout.LayoutParams) starHolder.getLayoutParams();
					starHolderParams.height = dispHeight / 14;

					starHolderParams.width = dispWidth / 9;

					starHolder.setGravity(Gravity.CENTER);

				

				// Star ids restart at 0 in each loop and on each card; nothing in this class looks
				// them up.
				starHolder.setId(j);

				ImageView starImg = new ImageView(this);
				
				starImg.setImageResource(R.drawable.star);
				
				LinearLayout.LayoutParams starImgParams = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
											
				starImg.setLayoutParams(starImgParams);
					
					starImgParams = (LinearLayout.LayoutParams) starHolder.getLayoutParams();
					
					starImgParams.height = dispHeight / 20;
					starImgParams.width = dispWidth / 18;
					
				
				starHolder.addView(starImg);
				customerRatingHolder.addView(starHolder);
			
			}
			
			// Grey stars fill the rest; with 3 earned the count is 0 and the loop body never runs.
			for (int j = 0; j < (3 - this.maxStarsPerLevel); j++) {

				LinearLayout starHolder = new LinearLayout(this);
				
				LinearLayout.LayoutParams starHolderParams = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				starHolder.setLayoutParams(starHolderParams);

							starHolderParams = (LinearLayout.LayoutParams) starHolder.getLayoutParams();
							
							starHolderParams.height = dispHeight / 14;

							starHolderParams.width = dispWidth / 9;
							
							
					starHolder.setGravity(Gravity.CENTER);
		
				starHolder.setId(j);
				
				
				ImageView starImg = new ImageView(this);
				
				starImg.setImageResource(R.drawable.star_bw);
				
				LinearLayout.LayoutParams starImgParams = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
											
				starImg.setLayoutParams(starImgParams);
					
					starImgParams = (LinearLayout.LayoutParams) starHolder.getLayoutParams();
					
					starImgParams.height = dispHeight / 20;
					starImgParams.width = dispWidth / 18;
					
				starHolder.addView(starImg);
				
				customerRatingHolder.addView(starHolder);
			}

			star.addView(customerRatingHolder);
						
			levelLayout.addView(star);
		
			
			// Time
			LinearLayout levelTime = new LinearLayout(this);
			
			// Time block: timer mode shows the latest score, casual mode the best (minimum) time.
			LinearLayout.LayoutParams levelTimeParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			
				levelTimeParams.width = dispWidth / 5;
					
				levelTimeParams.height = dispHeight / 10;
			
				levelTime.setLayoutParams(levelTimeParams);
				
				levelTime.setGravity(Gravity.CENTER);
				
				levelTime.setOrientation(LinearLayout.VERTICAL);
				
				
			TextView levelTimeTxt = new TextView(this);
			levelTimeTxt.setLayoutParams(new  LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
			
			levelTimeTxt.setTypeface(verdanaTf);
			
			if(mode.equalsIgnoreCase("timer"))
				levelTimeTxt.setText(R.string.latest_score);
			else
				levelTimeTxt.setText(R.string.min_time);
			
			if(worldId == AndroidUtil.OSCAR_WORLD_ID)
				levelTimeTxt.setTextColor(Color.parseColor("#5b0005"));
			
			else if(worldId == AndroidUtil.CHRISTMAS_WORLD_ID)
				levelTimeTxt.setTextColor(Color.parseColor("#005500"));
			
			else if(worldId == AndroidUtil.EASTER_WORLD_ID)
				levelTimeTxt.setTextColor(Color.parseColor("#24320e"));

			else
				levelTimeTxt.setTextColor(Color.WHITE);
			
			levelTime.addView(levelTimeTxt);
			
			TextView levelTimeIndicator = new TextView(this);
			levelTimeIndicator.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
			
			levelTimeIndicator.setTypeface(verdanaTf);
			
			// Timer mode shows the latest score from row i of the grade list.
			if(mode.equalsIgnoreCase("timer")) {
			
				if(currentLevelID <= 25)
					levelTimeIndicator.setText(beginnerLevelInfo.get(i).getLatestScore() + "");
				
				else if(currentLevelID > 25 && currentLevelID <=50)
					levelTimeIndicator.setText(intermediateLevelInfo.get(i).getLatestScore() + "");
				
				else if(currentLevelID > 50 && currentLevelID <=75)
					levelTimeIndicator.setText(advanceLevelInfo.get(i).getLatestScore() + "");
				
				else if(currentLevelID > 75 && currentLevelID <= 99)
					levelTimeIndicator.setText(expertLevelInfo.get(i).getLatestScore() + "");
			
			} else {
				// Casual mode reads the minimum time from row i, in seconds, then formats it
				// below.
				int timeTaken = 0;
				
				if(currentLevelID <= 25)
					timeTaken = beginnerLevelInfo.get(i).getMinTimeTaken();
				
				else if(currentLevelID > 25 && currentLevelID <=50)
					timeTaken = intermediateLevelInfo.get(i).getMinTimeTaken();
				
				else if(currentLevelID > 50 && currentLevelID <=75)
					timeTaken = advanceLevelInfo.get(i).getMinTimeTaken();
				
				else if(currentLevelID > 75 && currentLevelID <= 99)
					timeTaken = expertLevelInfo.get(i).getMinTimeTaken();
			
				// Splits a time in seconds into hours, minutes and seconds. For example, 125 gives 2 Min
				// 5 Sec, and 45 gives only 45 Sec because the minutes part is shown only from 60
				// seconds upward.
				int secondsLeft = timeTaken % 60;
				// For an hour or more the hours are timeTaken / 3600 and minutes wrap at 60;
				// example: 3725 gives 1 Hr 2 Min 5 Sec.
				int minutesLeft = timeTaken / 60;
				
				// Under 60 seconds only seconds are shown, 60 to 3599 adds minutes, and 3600 or
				// more adds hours.
				if(timeTaken >= 60 && timeTaken < 60 * 60)
					levelTimeIndicator.setText(minutesLeft + " Min " + secondsLeft + " Sec");

				else if(timeTaken >= 60 * 60)
					levelTimeIndicator.setText((timeTaken / (60 * 60)) + " Hr " + (minutesLeft % 60) + " Min " + secondsLeft + " Sec");
				else
					levelTimeIndicator.setText(secondsLeft + " Sec");
				
			}
			
			if(worldId == AndroidUtil.OSCAR_WORLD_ID)
				levelTimeIndicator.setTextColor(Color.parseColor("#5b0005"));

			else if(worldId == AndroidUtil.CHRISTMAS_WORLD_ID)
				levelTimeIndicator.setTextColor(Color.parseColor("#005500"));
			
			else if(worldId == AndroidUtil.EASTER_WORLD_ID)
				levelTimeIndicator.setTextColor(Color.parseColor("#24320e"));
			
			else
				levelTimeIndicator.setTextColor(Color.WHITE);
			
			levelTime.addView(levelTimeIndicator);
			
			levelLayout.addView(levelTime);
			
						// Space
			LinearLayout levelSpace = new LinearLayout(this);
			
			// Spacer, 1/20 of the width and half the height. A card plus its spacer is 1/5 + 1/20
			// = 1/4 of the screen, the step scrollToPosition uses per entry.
			LinearLayout.LayoutParams levelSpaceParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				levelSpaceParams.width = dispWidth / 20;

				levelSpaceParams.height = dispHeight / 2;

				levelSpace.setLayoutParams(levelSpaceParams);
				levelSpace.setBackgroundColor(Color.TRANSPARENT);
		
				
			
				if(screenInches < 6) {
					 
					 levelName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
					 highScoreTxt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
					 userNameIndicator.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
					 customerRatingTxt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
					 levelTimeTxt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
					 levelTimeIndicator.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
					 
					// Background
					 levelLayout.setBackgroundResource(R.drawable.levels_background_small);
					 
					 if(worldId == AndroidUtil.CHRISTMAS_WORLD_ID)
		    			 levelLayout.setBackgroundResource(R.drawable.christmas_theme_gradient_phone);
		    		 else if(worldId == AndroidUtil.OCEAN_WORLD_ID)
		    			 levelLayout.setBackgroundResource(R.drawable.ocean_theme_gradient_phone);
		    		 else if(worldId == AndroidUtil.OSCAR_WORLD_ID)
		    			 levelLayout.setBackgroundResource(R.drawable.oscar_theme_gradient_phone);
		    		 else if(worldId == AndroidUtil.EASTER_WORLD_ID)
		    			 levelLayout.setBackgroundResource(R.drawable.easter_theme_gradient_phone);
		    		 else if(worldId == AndroidUtil.T20_WORLD_ID)
		    			 levelLayout.setBackgroundResource(R.drawable.ipl_theme_gradient_phone);
		    		 else if(worldId == AndroidUtil.FOOTBALL_WORLD_ID)
		    			 levelLayout.setBackgroundResource(R.drawable.fifa_theme_gradient_phone);
		    		 else if(worldId == AndroidUtil.CRICKET_WORLD_ID)
		    			 levelLayout.setBackgroundResource(R.drawable.cricket_theme_gradient_phone);
					 
				} else if(screenInches < 9) {
					
					 levelName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
					 highScoreTxt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
					 userNameIndicator.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
					 customerRatingTxt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
					 levelTimeTxt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
					 levelTimeIndicator.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
					 
					// Background
					 levelLayout.setBackgroundResource(R.drawable.levels_background);
					 
					 if(worldId == AndroidUtil.CHRISTMAS_WORLD_ID)
						 levelLayout.setBackgroundResource(R.drawable.christmas_theme_gradient);
	    			 else if(worldId == AndroidUtil.OCEAN_WORLD_ID)
	    			 levelLayout.setBackgroundResource(R.drawable.ocean_theme_gradient);
	    		 else if(worldId == AndroidUtil.OSCAR_WORLD_ID)
	    			 levelLayout.setBackgroundResource(R.drawable.oscar_theme_gradient);
	    		 else if(worldId == AndroidUtil.EASTER_WORLD_ID)
	    			 levelLayout.setBackgroundResource(R.drawable.easter_theme_gradient);
	    		 else if(worldId == AndroidUtil.T20_WORLD_ID)
	    			 levelLayout.setBackgroundResource(R.drawable.ipl_theme_gradient);
	    		 else if(worldId == AndroidUtil.FOOTBALL_WORLD_ID)
	    			 levelLayout.setBackgroundResource(R.drawable.fifa_theme_gradient);
	    		 else if(worldId == AndroidUtil.CRICKET_WORLD_ID)
	    			 levelLayout.setBackgroundResource(R.drawable.cricket_theme_gradient);
					 
				} else {
					
					 levelName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 25);
					 highScoreTxt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
					 userNameIndicator.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
					 customerRatingTxt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
					 levelTimeTxt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
					 levelTimeIndicator.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
					 
					 // Background
					 levelLayout.setBackgroundResource(R.drawable.levels_background);
					 
					 if(worldId == AndroidUtil.CHRISTMAS_WORLD_ID)
		    			 levelLayout.setBackgroundResource(R.drawable.christmas_theme_gradient);
		    		 else if(worldId == AndroidUtil.OCEAN_WORLD_ID)
		    			 levelLayout.setBackgroundResource(R.drawable.ocean_theme_gradient);
		    		 else if(worldId == AndroidUtil.OSCAR_WORLD_ID)
		    			 levelLayout.setBackgroundResource(R.drawable.oscar_theme_gradient);
		    		 else if(worldId == AndroidUtil.EASTER_WORLD_ID)
		    			 levelLayout.setBackgroundResource(R.drawable.easter_theme_gradient);
		    		 else if(worldId == AndroidUtil.T20_WORLD_ID)
		    			 levelLayout.setBackgroundResource(R.drawable.ipl_theme_gradient);
		    		 else if(worldId == AndroidUtil.FOOTBALL_WORLD_ID)
		    			 levelLayout.setBackgroundResource(R.drawable.fifa_theme_gradient);
		    		 else if(worldId == AndroidUtil.CRICKET_WORLD_ID)
		    			 levelLayout.setBackgroundResource(R.drawable.cricket_theme_gradient);
					 
				}
		
			// Spacer first, then the card, so each strip entry is spacer plus card.
			baseLinearlayout.addView(levelSpace);

			// Add level
			baseLinearlayout.addView(levelLayout);

		}
	}
	
	
	/**
	 * Appends locked tiles for the levels after the next playable one. Calls pass the grade size
	 * as activeLayout and the strip's first level as levelBase. Example: 25, 1 and 10 completed
	 * give 25 − 10 − 1 = 14 tiles, LEVEL 12 to LEVEL 25.
	 */
	private void createLockedLevel(int previousWorldNumber, int activeLayout, int levelBase, int unlockedLevels)
	{
		Log.d("createLockedLevel", "inside locked function::"+previousWorldNumber+"::"+levelBase+"::"+unlockedLevels);
		// The expert grade holds levels 76 to 99, 24 in all; with 10 completed that is 24 − 10 − 1
		// = 13 tiles, LEVEL 87 to LEVEL 99.
		if(levelBase==76)
		{
			activeLayout = 24;
		}

		// In World II as in World I a grade holds 25 levels (24 in expert), one of them the
		// unlocked tile.
		Boolean unlockLevelBoolean = true;
		
		// This runs after the levelBase check, so for these worlds the count is
		// always 50, whatever was set above.
		activeLayout = (previousWorldNumber == AndroidUtil.CHRISTMAS_WORLD_ID || previousWorldNumber == AndroidUtil.OCEAN_WORLD_ID || previousWorldNumber == AndroidUtil.OSCAR_WORLD_ID || previousWorldNumber == AndroidUtil.EASTER_WORLD_ID 
				|| previousWorldNumber == AndroidUtil.T20_WORLD_ID || previousWorldNumber == AndroidUtil.FOOTBALL_WORLD_ID || previousWorldNumber == AndroidUtil.CRICKET_WORLD_ID) ? 50 : 
			activeLayout;
		
		// The flag is always true, so the count below always leaves room for the one next-level
		// card.
		Log.d("inside unlock level", (unlockLevelBoolean?1:0)+"");
		
		// Theme example: 50 − 10 − 1 = 39 tiles, LEVEL 12 to LEVEL 50. When completed plus one
		// reaches the total, the count is zero or negative and no tile is drawn.
		for(int h=0;h<activeLayout-unlockedLevels-(unlockLevelBoolean?1:0);h++)
	    {
			// Each tile is built in its own try, so an OutOfMemoryError or other exception drops
			// only that tile and the loop goes on.
			try
			{
				// Creating the container for one locked level
				LinearLayout levelLinearLayout = new LinearLayout(LevelsMenu.this);
				// Tile container, the same half-height by fifth-width size as a completed card, so
				// locked and open levels line up.
				LinearLayout.LayoutParams levelLinearLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				levelLinearLayout.setLayoutParams(levelLinearLayoutParams);
				levelLinearLayoutParams = (LinearLayout.LayoutParams)levelLinearLayout.getLayoutParams();
				levelLinearLayoutParams.height = dispHeight/2;
				levelLinearLayoutParams.width = dispWidth/5;
				levelLinearLayout.setOrientation(LinearLayout.VERTICAL);
				levelLinearLayout.setGravity(Gravity.CENTER);
				
				//Creating the linear layout for Text
				LinearLayout levelTextLinearLayout = new LinearLayout(LevelsMenu.this);
				LinearLayout.LayoutParams levelTextLinearLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				levelTextLinearLayout.setLayoutParams(levelTextLinearLayoutParams);
				levelTextLinearLayoutParams = (LinearLayout.LayoutParams)levelTextLinearLayout.getLayoutParams();
				levelTextLinearLayoutParams.width = dispWidth/5;
				levelTextLinearLayoutParams.height = dispHeight/10;
				levelTextLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
				levelTextLinearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
				levelTextLinearLayout.setLayoutParams(levelTextLinearLayoutParams);
				TextView levelTextView = new TextView(LevelsMenu.this);
				levelTextView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
				// Number is strip start + completed + h + 1: the first locked tile skips one slot
				// for the next-level card.
				levelTextView.setText("LEVEL "+(levelBase+unlockedLevels+h+1));
				levelTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 25);
				levelTextView.setTypeface(verdanaTf);
				// Worlds 1 and 2 colour by grade from levelBase; the non-short-circuit | gives the
				// same result as || here. Christmas, world 4 and Easter get their own colours, and
				// every other world gets white.
				if(previousWorldNumber == 1 | previousWorldNumber==2)
				{
					if(levelBase<=25)
						levelTextView.setTextColor(Color.parseColor("#ffb1b8"));
					else if(levelBase>25 && levelBase<=50)
						levelTextView.setTextColor(Color.parseColor("#ffefb9"));
					else if(levelBase>50 && levelBase<=75)
						levelTextView.setTextColor(Color.parseColor("#d1eeff"));
					else if(levelBase>75 && levelBase<=99)
						levelTextView.setTextColor(Color.parseColor("#c9ffe7"));
				}
				else if(previousWorldNumber == AndroidUtil.CHRISTMAS_WORLD_ID)
				{
					levelTextView.setTextColor(Color.parseColor("#005500"));
				}
				else if(previousWorldNumber == 4)
				{
					levelTextView.setTextColor(Color.parseColor("#5b0005"));
				}
				else if(previousWorldNumber == AndroidUtil.EASTER_WORLD_ID)
				{
					levelTextView.setTextColor(Color.parseColor("#24320e"));
				}
				else
				{
					levelTextView.setTextColor(Color.WHITE);
				}
				levelTextLinearLayout.addView(levelTextView);
				levelLinearLayout.addView(levelTextLinearLayout);
				
				//Lock Icon layout
				LinearLayout levelLockLinearLayout = new LinearLayout(LevelsMenu.this);
				// Lock row: a fifth wide and a tenth high, centred, holding the lock image.
				LinearLayout.LayoutParams levelLockLinearLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				levelLockLinearLayout.setLayoutParams(levelLockLinearLayoutParams);
				levelLockLinearLayoutParams = (LinearLayout.LayoutParams)levelLockLinearLayout.getLayoutParams();
				levelLockLinearLayoutParams.height = dispHeight/10;
				levelLockLinearLayoutParams.width = dispWidth/5;
				levelLockLinearLayout.setGravity(Gravity.CENTER);
				levelLockLinearLayout.setLayoutParams(levelLockLinearLayoutParams);
				
				//Lock Icon for each level
				ImageView levelLockImageView = new ImageView(LevelsMenu.this);
				// Lock image sized 1/7 of the width by 1/10 of the height through its own layout
				// params.
				levelLockImageView.setImageResource(R.drawable.lock);
				levelLockImageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
				levelLockLinearLayoutParams = (LinearLayout.LayoutParams)levelLockImageView.getLayoutParams();
				levelLockLinearLayoutParams.height = dispHeight/10;
				levelLockLinearLayoutParams.width = dispWidth/7;
				levelLockLinearLayout.addView(levelLockImageView);
				levelLinearLayout.addView(levelLockLinearLayout);
				
				//Creating Linear layout for spaces
				LinearLayout levelSpaceLinearLayout = new LinearLayout(LevelsMenu.this);
				// Spacer with the same 1/20-width step as in the other strip builders.
				LinearLayout.LayoutParams levelSpaceLinearLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				levelSpaceLinearLayoutParams.height = dispHeight/2;
				levelSpaceLinearLayoutParams.width = dispWidth/20;
				levelSpaceLinearLayout.setLayoutParams(levelSpaceLinearLayoutParams);
				levelSpaceLinearLayout.setBackgroundColor(Color.TRANSPARENT);
				
				// Below 5 inches the title drops from 25 to 15 dip and phone drawables are used;
				// theme ids replace the generic background with their gradient.
				if(screenInches<5.0)
				{
					levelTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
					levelLinearLayout.setBackgroundResource(R.drawable.levels_background_small);
						
					if(previousWorldNumber == AndroidUtil.CHRISTMAS_WORLD_ID)
					{
						levelLinearLayout.setBackgroundResource(R.drawable.christmas_theme_gradient_phone);
					}
					else if(previousWorldNumber == AndroidUtil.OCEAN_WORLD_ID)
					{
						levelLinearLayout.setBackgroundResource(R.drawable.ocean_theme_gradient_phone);
					}
					else if(previousWorldNumber == AndroidUtil.OSCAR_WORLD_ID)
					{
						levelLinearLayout.setBackgroundResource(R.drawable.oscar_theme_gradient_phone);
					}
					else if(previousWorldNumber == AndroidUtil.EASTER_WORLD_ID)
					{
						levelLinearLayout.setBackgroundResource(R.drawable.easter_theme_gradient_phone);
					}
					else if(previousWorldNumber == AndroidUtil.T20_WORLD_ID)
					{
						levelLinearLayout.setBackgroundResource(R.drawable.ipl_theme_gradient_phone);
					}
					else if(previousWorldNumber == AndroidUtil.FOOTBALL_WORLD_ID)
					{
						levelLinearLayout.setBackgroundResource(R.drawable.fifa_theme_gradient_phone);
					}
					else if(previousWorldNumber == AndroidUtil.CRICKET_WORLD_ID)
					{
						levelLinearLayout.setBackgroundResource(R.drawable.cricket_theme_gradient_phone);
					}
				}
				else
				{
					levelLinearLayout.setBackgroundResource(R.drawable.levels_background);
					
					if(previousWorldNumber == AndroidUtil.CHRISTMAS_WORLD_ID)
					{
						levelLinearLayout.setBackgroundResource(R.drawable.christmas_theme_gradient);
					}
					else if(previousWorldNumber == AndroidUtil.OCEAN_WORLD_ID)
					{
						levelLinearLayout.setBackgroundResource(R.drawable.ocean_theme_gradient);
					}
					else if(previousWorldNumber == AndroidUtil.OSCAR_WORLD_ID)
					{
						levelLinearLayout.setBackgroundResource(R.drawable.oscar_theme_gradient);
					}
					else if(previousWorldNumber == AndroidUtil.EASTER_WORLD_ID)
					{
						levelLinearLayout.setBackgroundResource(R.drawable.easter_theme_gradient);
					}
					else if(previousWorldNumber == AndroidUtil.T20_WORLD_ID)
					{
						levelLinearLayout.setBackgroundResource(R.drawable.ipl_theme_gradient);
					}
					else if(previousWorldNumber == AndroidUtil.FOOTBALL_WORLD_ID)
					{
						levelLinearLayout.setBackgroundResource(R.drawable.fifa_theme_gradient);
					}
					else if(previousWorldNumber == AndroidUtil.CRICKET_WORLD_ID)
					{
						levelLinearLayout.setBackgroundResource(R.drawable.cricket_theme_gradient);
					}
				}
				// Spacer then tile, in the same order as createCompletedLevel, so the scroll step
				// stays a quarter screen.
				baseLinearlayout.addView(levelSpaceLinearLayout);
				baseLinearlayout.addView(levelLinearLayout);
			}
			catch(OutOfMemoryError e)
			{
				Log.e("LevelsMenu", "Out of Memory Error while creating locked levels", e);
			}
			catch(Exception e)
			{
				Log.e("LevelsMenu", "Exception occured while creating locked levels", e);
			}
	    }
	}
	
	// Tab view Creations...
	private View createTabView(final Context context, final String text, final int worldNumber) 
	{
		// Created on first use; every indicator is recorded so onDestroy can unbind it.
		if(customTabViews == null)
		{
			customTabViews = new ArrayList<View>();
		}
		
		 // Inflated without a parent; setIndicator in onCreate hands it to the TabHost.
		 View tabView = LayoutInflater.from(context).inflate(R.layout.custom_tab, null, false);
	     // Phone selector below 6 inches, larger selector otherwise.
	     if(screenInches < 6.0)
	     {
	    	 tabView.setBackgroundResource(R.drawable.tab_selector_phone);
	     }
	     else
	     {
	    	 tabView.setBackgroundResource(R.drawable.tab_selector);
	     }
	     
	     RelativeLayout worldTab = (RelativeLayout)tabView.findViewById(R.id.world_tab);
	     
	     ImageView tabImage;
	     RelativeLayout.LayoutParams tabImageLayoutParams;
	     
	     	/* Set ICONS for the Tab*/
		    tabImage = (ImageView) tabView.findViewById(R.id.tab_image);
			// Square icon, 1/12 of the screen height on each side (60 pixels on a 720-pixel
			// screen), vertically centred.
			tabImageLayoutParams = (RelativeLayout.LayoutParams)tabImage.getLayoutParams();
			tabImageLayoutParams.width = dispHeight/12;
			tabImageLayoutParams.height = dispHeight/12;
			tabImageLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
			tabImage.setPadding(dispWidth/100, dispHeight/100, 0, dispHeight/100);
			// If the globe image fails to decode, a different globe drawable is used instead.
			try
			{
				tabImage.setImageResource(R.drawable.world_unlocked);
			}
			catch(OutOfMemoryError e)
			{
				tabImage.setImageResource(R.drawable.globe_unlocked);
			}
			
			if(worldNumber == 2) //World
			{
				if(mode.equalsIgnoreCase("casual"))
		        {
					// Non-short-circuit | evaluates all four flags, with the same result as ||.
					if(beginnerComplete==1 | intermediateComplete==1 | advanceComplete==1 | expertComplete==1)
					{
						try
						{
							tabImage.setImageResource(R.drawable.world_unlocked);
						}
						catch(OutOfMemoryError e)
						{
							tabImage.setImageResource(R.drawable.globe_unlocked);
						}
					}
					else
					{
						tabImage.setImageResource(R.drawable.world_locked);
						if(screenInches < 6.0)
				        {
							worldTab.setBackgroundResource(R.drawable.tab_selector_phone_lock);
				        }
				        else
				        {
				        	worldTab.setBackgroundResource(R.drawable.tab_selector_lock);
				        }
						// Lock image sized 1/12 of the height square, pinned to the right edge and
						// vertically centred.
						ImageView tabLockImageView = new ImageView(context);
						RelativeLayout.LayoutParams tabLockLayoutParams = new RelativeLayout.LayoutParams(dispHeight/12, dispHeight/12);
						tabLockLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
					    tabLockLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
					    tabLockImageView.setImageResource(R.drawable.lock);
					    tabLockImageView.setPadding(0, dispHeight/100, dispHeight/100, dispHeight/100);
					    worldTab.addView(tabLockImageView, tabLockLayoutParams);
					}
		        }
				else if(mode.equalsIgnoreCase("timer"))
				{
					// Timer mode repeats the same rule with the *CompleteTime flags, without the
					// OutOfMemoryError fallback.
					if(beginnerCompleteTime==1 | intermediateCompleteTime==1 | advanceCompleteTime==1 | expertCompleteTime==1)
					{
						tabImage.setImageResource(R.drawable.world_unlocked);
					}
					else
					{
						tabImage.setImageResource(R.drawable.world_locked);
						if(screenInches < 6.0)
				        {
							worldTab.setBackgroundResource(R.drawable.tab_selector_phone_lock);
				        }
				        else
				        {
				        	worldTab.setBackgroundResource(R.drawable.tab_selector_lock);
				        }
						ImageView tabLockImageView = new ImageView(context);
						RelativeLayout.LayoutParams tabLockLayoutParams = new RelativeLayout.LayoutParams(dispHeight/12, dispHeight/12);
						tabLockLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
					    tabLockLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
					    tabLockImageView.setImageResource(R.drawable.lock);
					    tabLockImageView.setPadding(0, dispHeight/100, dispHeight/100, dispHeight/100);
					    worldTab.addView(tabLockImageView, tabLockLayoutParams);
					}
				}
			}
			
			
			// Theme ids replace the globe with the theme's icon; onCreate builds tabs with 1, 2
			// and 0.
			if(worldNumber == AndroidUtil.CHRISTMAS_WORLD_ID)	
			{
				tabImage.setImageResource(R.drawable.christmas_icon);
			}
			else if(worldNumber == AndroidUtil.OCEAN_WORLD_ID)	
			{
				tabImage.setImageResource(R.drawable.christmas_icon);
			}
			else if(worldNumber == AndroidUtil.OSCAR_WORLD_ID)	
			{
				tabImage.setImageResource(R.drawable.oscar_icon);
			}
			else if(worldNumber == AndroidUtil.EASTER_WORLD_ID)
			{
				tabImage.setImageResource(R.drawable.easter_icon);
			}
			else if(worldNumber == AndroidUtil.T20_WORLD_ID)
			{
				tabImage.setImageResource(R.drawable.easter_icon);
			}
			else if(worldNumber == AndroidUtil.FOOTBALL_WORLD_ID)
			{
				tabImage.setImageResource(R.drawable.fifa_icon);
			}
			else if(worldNumber == AndroidUtil.CRICKET_WORLD_ID)
			{
				tabImage.setImageResource(R.drawable.cricket_theme_icon);
			}
			
			// Title styled with eagleLakeTf, white with a black shadow; its size follows
			// screenInches below.
			TextView tabTitleText = (TextView) tabView.findViewById(R.id.tab_title_text);
			tabTitleText.setTypeface(eagleLakeTf);
			tabTitleText.setTextColor(Color.WHITE);
			tabTitleText.setShadowLayer(5, 2, 2, Color.BLACK);
			// The id is the world number, which the click handler maps to a tab index.
			tabTitleText.setId(worldNumber);
			RelativeLayout.LayoutParams tabTextLayoutParams = (RelativeLayout.LayoutParams)tabTitleText.getLayoutParams();
			tabTextLayoutParams.height = dispHeight/10;
			tabTextLayoutParams.setMargins(dispWidth/50, 0, 0, 0);
			tabTextLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
			
			// Setting a click listener makes the title clickable, so it keeps taps on itself. The
			// handler switches tabs: id 1 → tab 0, id 2 → tab 1, anything else (the themes tab
			// passes 0) → tab 2.
			tabTitleText.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View view) {
					Log.d("Level Completed", "Selected Tab :: "+(view.getId()));
		        	if(view.getId() == 1)
		        		tabHostForWorlds.setCurrentTab(0);
		        	else if(view.getId() == 2)
		        		tabHostForWorlds.setCurrentTab(1);
		        	else 
		        		tabHostForWorlds.setCurrentTab(2);
				}
			});
			
			// Text from 14 dip under 3.6 inches up to 27 dip at 9 inches and above.
			if(screenInches < 3.6)
			{
				tabTitleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
			}
			else if(screenInches < 4.0)
			{
				tabTitleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
			}
			else if(screenInches < 6.0)
			{
				tabTitleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
			}
			else if(screenInches < 9)
			{
				tabTitleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23);
			}
			else
			{	
				tabTitleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 27);
			}
			
			tabTitleText.setText(text);
			
			// Recorded for cleanup in onDestroy.
			customTabViews.add(tabView);
			
	        return tabView;
	}
	
	/**
	 * Sets exactly one grade flag from currentLevel: up to 25 (including 0 when nothing is saved)
	 * beginner, 26–50 intermediate, 51–75 advance, 76–99 expert; example: 60 sets advanceLevel. A
	 * value above 99 leaves the flags unchanged.
	 */
	public void checkCurrentLevel() {
		if(currentLevel<=25) {
			Log.e("currentLevel","inside beginner level scroll");
			beginnerLevel=true;
			intermediateLevel=false;
			advanceLevel=false;
			expertLevel=false;
			
		}else if(currentLevel>25 && currentLevel<=50) {
			Log.e("currentLevel 01","inside inter level scroll");
			beginnerLevel=false;
			intermediateLevel=true;
			advanceLevel=false;
			expertLevel=false;
		}else if(currentLevel>50 && currentLevel<=75) {
			Log.e("currentLevel 02","inside advance level scroll");
			beginnerLevel=false;
			intermediateLevel=false;
			advanceLevel=true;
			expertLevel=false;
		}else if(currentLevel>75 && currentLevel<=99) {
			Log.e("currentLevel 03","inside expert level scroll");
			advanceLevel=false;
			expertLevel=true;
			beginnerLevel=false;
			intermediateLevel=false;
		}
	}

	/**
	 * Decodes Base64 text with the DEFAULT flags; android.util.Base64 throws
	 * IllegalArgumentException on malformed input.
	 */
	public byte[] convertStringtoByte(String base64Text) {
		
		return Base64.decode(base64Text,Base64.DEFAULT);
	}
	
	/**
	 * Appends the card for the next playable level, levelFrom + levelname, where levelname is the
	 * number of completed levels in the strip; example: start 26 with 4 completed gives LEVEL 30.
	 * The parameter selectWorldId shadows the field: it picks colours and backgrounds here, while
	 * the tap handler reads the field.
	 */
	private void 	createUnlockedLevel(int selectWorldId, int levelFrom,int levelname) {

		/**
		 * Create LinearLayout to hold level, score, rating and
		 * time layouts.
		 */
		LinearLayout linear = new LinearLayout(this);
		// Same half-height by fifth-width container as a completed card.
		linear.setLayoutParams(new LinearLayout.LayoutParams
				(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT));
		LinearLayout.LayoutParams layoutParams = 
				(LinearLayout.LayoutParams) linear.getLayoutParams();
		layoutParams.height = dispHeight/2;
		layoutParams.width = dispWidth/5;
		linear.setOrientation(LinearLayout.VERTICAL);
		linear.setGravity(Gravity.CENTER);
		// The id carries the level number that the tap handler starts.
		linear.setId((levelFrom+levelname));
		linear.setOnTouchListener(buttonTouchEffect);
		linear.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(soundOn) {
					soundPool.click();
				}
				
				// In casual mode AndroidUtil decides whether this world and level need a purchase.
				// If so, the flag makes onActivityResult hand the billing result to purchase, and
				// the purchase flow starts against borderTab. Timer mode never checks and always
				// starts the level.
				int id = v.getId();
				if(mode.equalsIgnoreCase("casual"))
				{
					if(AndroidUtil.isPurchaseRequiredToContinue(getApplicationContext(),LevelsMenu.this.selectWorldId,id)) {
						Log.e("LevelsMenu","Purchase Needed - WorldID :: "+ LevelsMenu.this.selectWorldId +" :: LevelID :: "+ id);
						isInappPurchaseInProgress = true;
						RelativeLayout borderTab = (RelativeLayout)findViewById(R.id.borderTab_relative);
						purchaseCasualMode(LevelsMenu.this,LevelsMenu.this.selectWorldId,borderTab);
					}
					else
						startPhoneMainActivity(id);
				}
				else
				{
					startPhoneMainActivity(id);
				}

			}
		}); 

		LinearLayout levelLinear = new LinearLayout(this);
		levelLinear.setLayoutParams(new LinearLayout.LayoutParams
				(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT));
		layoutParams = (LinearLayout.LayoutParams) levelLinear.getLayoutParams();
		layoutParams.width = dispWidth/5;
		layoutParams.height = dispHeight/10;		
		levelLinear.setOrientation(LinearLayout.HORIZONTAL);
		levelLinear.setGravity(Gravity.CENTER_HORIZONTAL);
		levelLinear.setLayoutParams(layoutParams);

		TextView levelNumText = new TextView(this);
		levelNumText.setLayoutParams(new LinearLayout.LayoutParams
				(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT));
		levelNumText.setText("LEVEL "+(levelFrom+levelname));
		levelNumText.setTypeface(verdanaTf);

		boolean beginnerLevelColor = ((selectWorldId == AndroidUtil.WORLD_ONE_WORLD_ID) | (selectWorldId == AndroidUtil.WORLD_TWO_WORLD_ID));
		if (beginnerLevelColor) {
			if(levelFrom<=25)
			{
				levelNumText.setTextColor(Color.parseColor("#ffb1b8"));
			}
			else if(levelFrom>25 && levelFrom<=50)
			{
				levelNumText.setTextColor(Color.parseColor("#ffefb9"));
			}
			else if(levelFrom>50 && levelFrom<=75)
			{
				levelNumText.setTextColor(Color.parseColor("#d1eeff"));
			}else if(levelFrom>75 && levelFrom<=99)
			{
				levelNumText.setTextColor(Color.parseColor("#c9ffe7"));
			}
		}
		else {
			if(selectWorldId==AndroidUtil.CHRISTMAS_WORLD_ID)
			{
				levelNumText.setTextColor(Color.parseColor("#005500"));
			}
			else if(selectWorldId==AndroidUtil.OSCAR_WORLD_ID) {
				levelNumText.setTextColor(Color.parseColor("#5b0005"));
			}
			else if(selectWorldId==AndroidUtil.EASTER_WORLD_ID) {
				levelNumText.setTextColor(Color.parseColor("#24320e"));
			}else {
				levelNumText.setTextColor(Color.WHITE);
			}
		}


		levelLinear.addView(levelNumText);		

		linear.addView(levelLinear);

		
		
		// Best-score block with a placeholder 0, since the level has not been played.
		LinearLayout scoreLinear = new LinearLayout(this);
		scoreLinear.setLayoutParams(new LinearLayout.LayoutParams
				(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT));
		layoutParams = (LinearLayout.LayoutParams) scoreLinear.getLayoutParams();
		layoutParams.width = dispWidth/5;
		layoutParams.height = dispHeight/10;
		scoreLinear.setLayoutParams(layoutParams);
		scoreLinear.setGravity(Gravity.CENTER);
		scoreLinear.setOrientation(LinearLayout.VERTICAL);
		
		TextView hiScoreText = new TextView(this);
		hiScoreText.setLayoutParams(new LinearLayout.LayoutParams
				(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT));
		hiScoreText.setText(R.string.hi_score);
		hiScoreText.setTextSize(TypedValue.COMPLEX_UNIT_DIP,20);
		hiScoreText.setTypeface(verdanaTf);
		if(selectWorldId==AndroidUtil.OSCAR_WORLD_ID) {
			hiScoreText.setTextColor(Color.parseColor("#5b0005"));
		}else if(selectWorldId==AndroidUtil.CHRISTMAS_WORLD_ID) {
			hiScoreText.setTextColor(Color.parseColor("#005500"));
		}else if(selectWorldId==AndroidUtil.EASTER_WORLD_ID) {
			hiScoreText.setTextColor(Color.parseColor("#24320e"));
		}else {
			hiScoreText.setTextColor(Color.WHITE);
		}
		
		scoreLinear.addView(hiScoreText);

		TextView hiScore = new TextView(this);
		hiScore.setLayoutParams(new LinearLayout.LayoutParams
				(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT));
		// Placeholder score; a new level has no saved score.
		hiScore.setText(String.valueOf("0"));
		hiScore.setTextSize(TypedValue.COMPLEX_UNIT_DIP,20);
		hiScore.setTypeface(verdanaTf);

		if(selectWorldId==AndroidUtil.OSCAR_WORLD_ID) {
			hiScore.setTextColor(Color.parseColor("#5b0005"));
		}else if(selectWorldId==AndroidUtil.CHRISTMAS_WORLD_ID) {
			hiScore.setTextColor(Color.parseColor("#005500"));
		}else if(selectWorldId==AndroidUtil.EASTER_WORLD_ID) {
			hiScore.setTextColor(Color.parseColor("#24320e"));
		}else {
			hiScore.setTextColor(Color.WHITE);
		}		
		scoreLinear.addView(hiScore);
		linear.addView(scoreLinear);

		// Rating block: label and three grey stars, none earned yet.
		LinearLayout ratingLinear = new LinearLayout(this);
		ratingLinear.setLayoutParams(new LinearLayout.LayoutParams
				(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT));
		layoutParams = (LinearLayout.LayoutParams) ratingLinear.getLayoutParams();
		layoutParams.width = dispWidth/5;
		layoutParams.height = dispHeight/7;
		ratingLinear.setLayoutParams(layoutParams);
		ratingLinear.setGravity(Gravity.CENTER);
		ratingLinear.setOrientation(LinearLayout.VERTICAL);
		
		TextView ratingText = new TextView(this);
		ratingText.setLayoutParams(new LinearLayout.LayoutParams
				(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT));
		ratingText.setText(R.string.rating);
		ratingText.setTypeface(verdanaTf);
		// Below 7 inches the rating label is 15 dip, otherwise 20; below 6 inches it is set again
		// to 10 further down.
		if(screenInches<7) {
			ratingText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
		}else {
			ratingText.setTextSize(TypedValue.COMPLEX_UNIT_DIP,20);
		}
		if(selectWorldId==AndroidUtil.OSCAR_WORLD_ID) {
			ratingText.setTextColor(Color.parseColor("#5b0005"));
		}else if(selectWorldId==AndroidUtil.CHRISTMAS_WORLD_ID) {
			ratingText.setTextColor(Color.parseColor("#005500"));
		}else if(selectWorldId==AndroidUtil.EASTER_WORLD_ID) {
			ratingText.setTextColor(Color.parseColor("#24320e"));
		}else {
			ratingText.setTextColor(Color.WHITE);
		}

		ratingLinear.addView(ratingText);
		LinearLayout starLayout = new LinearLayout(this);
		starLayout.setLayoutParams(new LinearLayout.LayoutParams
				(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT));
		starLayout.setGravity(Gravity.CENTER);
		starLayout.setOrientation(LinearLayout.HORIZONTAL);

		// Three grey stars, sized like the stars on completed cards.
		for(int i=0;i<3;i++) {
			LinearLayout starImage = new LinearLayout(this);
			starImage.setLayoutParams(new LinearLayout.LayoutParams
					(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT));
			layoutParams = (LinearLayout.LayoutParams) starImage.getLayoutParams();
			layoutParams.height = dispHeight/14;
			layoutParams.width = dispWidth/9;
			starImage.setGravity(Gravity.CENTER);
			starImage.setId(i);
			ImageView uStar = new ImageView(this);
			uStar.setImageResource(R.drawable.star_bw);
			uStar.setLayoutParams(new LinearLayout.LayoutParams
					(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT));
			layoutParams = (LinearLayout.LayoutParams) starImage.getLayoutParams();
			layoutParams.height = dispHeight/20;
			layoutParams.width = dispWidth/18;
			starImage.addView(uStar);
			starLayout.addView(starImage);
		}	

		ratingLinear.addView(starLayout);
		linear.addView(ratingLinear);

		// Time block: "latest score" header in timer mode, "minimum time" in casual, with a zero
		// placeholder value.
		LinearLayout timeLinear = new LinearLayout(this);
		timeLinear.setLayoutParams(new LinearLayout.LayoutParams
				(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT));
		layoutParams = (LinearLayout.LayoutParams) timeLinear.getLayoutParams();
		layoutParams.width = dispWidth/5;
		layoutParams.height = dispHeight/10;
		
		timeLinear.setLayoutParams(layoutParams);
		timeLinear.setGravity(Gravity.CENTER);
		timeLinear.setOrientation(LinearLayout.VERTICAL);

		TextView minHeader = new TextView(this);
		minHeader.setLayoutParams(new LinearLayout.LayoutParams
				(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT));
		if(mode.equalsIgnoreCase("timer")) 
			minHeader.setText(R.string.latest_score);
		else 
			minHeader.setText(R.string.min_time);
		minHeader.setTextSize(TypedValue.COMPLEX_UNIT_DIP,20);
		minHeader.setTypeface(verdanaTf);
		if(selectWorldId==AndroidUtil.OSCAR_WORLD_ID) {
			minHeader.setTextColor(Color.parseColor("#5b0005"));	
		}else if(selectWorldId==AndroidUtil.CHRISTMAS_WORLD_ID) {
			minHeader.setTextColor(Color.parseColor("#005500"));	
		}else if(selectWorldId==AndroidUtil.EASTER_WORLD_ID) {
			minHeader.setTextColor(Color.parseColor("#24320e"));	
		}else {
			minHeader.setTextColor(Color.WHITE);
		}
		timeLinear.addView(minHeader);

		TextView timing = new TextView(this);
		timing.setLayoutParams(new LinearLayout.LayoutParams
				(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT));
		if(mode.equalsIgnoreCase("timer")) 
			timing.setText(String.valueOf("0"));
		else 
			timing.setText(String.valueOf("0 sec "));
		timing.setTextSize(TypedValue.COMPLEX_UNIT_DIP,20);
		timing.setTypeface(verdanaTf);
		if(selectWorldId==AndroidUtil.OSCAR_WORLD_ID) {
			timing.setTextColor(Color.parseColor("#5b0005"));
		}else if(selectWorldId==AndroidUtil.CHRISTMAS_WORLD_ID) {
			timing.setTextColor(Color.parseColor("#005500"));
		}else if(selectWorldId==AndroidUtil.EASTER_WORLD_ID) {
			timing.setTextColor(Color.parseColor("#24320e"));
		}else {
			timing.setTextColor(Color.WHITE);
		}		
		timeLinear.addView(timing);
		linear.addView(timeLinear);

		// Spacer of 1/20 width placed before the card, keeping the quarter-screen step.
		LinearLayout bottomLinear = new LinearLayout(this);
		bottomLinear.setLayoutParams(new LinearLayout.LayoutParams
				(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT));
		layoutParams = (LinearLayout.LayoutParams) bottomLinear.getLayoutParams();
		layoutParams.width = dispWidth/20;
		layoutParams.height = dispHeight/2;		
		bottomLinear.setLayoutParams(layoutParams);
		bottomLinear.setBackgroundColor(Color.TRANSPARENT);		

		// Below 6 inches all texts shrink and phone drawables are used, below 9 inches medium
		// sizes apply, and on larger screens only the level title changes while the other texts
		// keep the sizes set when created.
		if(screenInches<6) {
			levelNumText.setTextSize(TypedValue.COMPLEX_UNIT_DIP,15);
			minHeader.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
			timing.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
			ratingText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
			hiScoreText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
			hiScore.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);	
			linear.setBackgroundResource(R.drawable.levels_background_small);
			if(selectWorldId==AndroidUtil.CHRISTMAS_WORLD_ID)
			{
				linear.setBackgroundResource(R.drawable.christmas_theme_gradient_phone);
			}
			else if(selectWorldId==AndroidUtil.OCEAN_WORLD_ID) {
				linear.setBackgroundResource(R.drawable.ocean_theme_gradient_phone);
			}
			else if(selectWorldId==AndroidUtil.OSCAR_WORLD_ID) {
				linear.setBackgroundResource(R.drawable.oscar_theme_gradient_phone);
			}
			else if(selectWorldId==AndroidUtil.EASTER_WORLD_ID) {
				linear.setBackgroundResource(R.drawable.easter_theme_gradient_phone);
			}
			else if(selectWorldId==AndroidUtil.T20_WORLD_ID) {
				linear.setBackgroundResource(R.drawable.ipl_theme_gradient_phone);
			}
			else if(selectWorldId==AndroidUtil.FOOTBALL_WORLD_ID) {
				linear.setBackgroundResource(R.drawable.fifa_theme_gradient_phone);
			}
			else if(selectWorldId==AndroidUtil.CRICKET_WORLD_ID) {
				linear.setBackgroundResource(R.drawable.cricket_theme_gradient_phone);
			}
		}
		else if(screenInches<9){
			levelNumText.setTextSize(TypedValue.COMPLEX_UNIT_DIP,20);
			minHeader.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
			timing.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
			ratingText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
			hiScoreText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
			hiScore.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
			linear.setBackgroundResource(R.drawable.levels_background);
			if(selectWorldId==AndroidUtil.CHRISTMAS_WORLD_ID)
			{
				linear.setBackgroundResource(R.drawable.christmas_theme_gradient);
			}
			else if(selectWorldId==AndroidUtil.OCEAN_WORLD_ID) {
				linear.setBackgroundResource(R.drawable.ocean_theme_gradient);
			}
			else if(selectWorldId==AndroidUtil.OSCAR_WORLD_ID) {
				linear.setBackgroundResource(R.drawable.oscar_theme_gradient);
			}
			else if(selectWorldId==AndroidUtil.EASTER_WORLD_ID) {
				linear.setBackgroundResource(R.drawable.easter_theme_gradient);
			}
			else if(selectWorldId==AndroidUtil.T20_WORLD_ID) {
				linear.setBackgroundResource(R.drawable.ipl_theme_gradient);
			}
			else if(selectWorldId==AndroidUtil.FOOTBALL_WORLD_ID) {
				linear.setBackgroundResource(R.drawable.fifa_theme_gradient);
			}
			else if(selectWorldId==AndroidUtil.CRICKET_WORLD_ID) {
				linear.setBackgroundResource(R.drawable.cricket_theme_gradient);
			}
		}else {
			levelNumText.setTextSize(TypedValue.COMPLEX_UNIT_DIP,25);
			linear.setBackgroundResource(R.drawable.levels_background);
			if(selectWorldId==AndroidUtil.CHRISTMAS_WORLD_ID)
			{
				linear.setBackgroundResource(R.drawable.christmas_theme_gradient);
			}
			else if(selectWorldId==AndroidUtil.OCEAN_WORLD_ID) {
				linear.setBackgroundResource(R.drawable.ocean_theme_gradient);
			}
			else if(selectWorldId==AndroidUtil.OSCAR_WORLD_ID) {
				linear.setBackgroundResource(R.drawable.oscar_theme_gradient);
			}
			else if(selectWorldId==AndroidUtil.EASTER_WORLD_ID) {
				linear.setBackgroundResource(R.drawable.easter_theme_gradient);
			}
			else if(selectWorldId==AndroidUtil.T20_WORLD_ID) {
				linear.setBackgroundResource(R.drawable.ipl_theme_gradient);
			}
			else if(selectWorldId==AndroidUtil.FOOTBALL_WORLD_ID) {
				linear.setBackgroundResource(R.drawable.fifa_theme_gradient);
			}
			else if(selectWorldId==AndroidUtil.CRICKET_WORLD_ID) {
				linear.setBackgroundResource(R.drawable.cricket_theme_gradient);
			}
		}		
		// Spacer then card, like the other builders.
		baseLinearlayout.addView(bottomLinear);
		baseLinearlayout.addView(linear);
	}

	/**
	 * Sets up the grade title and the badge in the top bar. onCreate calls it before any method
	 * that uses gradeLevel.
	 */
	private void gradeLevelsView() {
		RelativeLayout gradeImageRelative = (RelativeLayout) findViewById(R.id.grade_image_relative);
		gradeImageRelative.setGravity(Gravity.CENTER);
		Log.e("gradeLevelsView", "" + selectWorldId);
		gradeImageRelative.setBackgroundColor(Color.TRANSPARENT);
		gradeLevel = (TextView) findViewById(R.id.grade_info_text);
		gradeLevel.setTextColor(Color.WHITE);
		gradeLevel.setGravity(Gravity.CENTER_VERTICAL);

		gradeLevel.setTypeface(mjantaTf,Typeface.BOLD);
		gradeLevel.setShadowLayer(2.0f, 2.0f, 2.0f, Color.BLACK);
		gradeLevel.setVisibility(View.VISIBLE);

		newImage = (ImageView) findViewById(R.id.new_image);
		RelativeLayout.LayoutParams layoutParams = 
				(RelativeLayout.LayoutParams) newImage.getLayoutParams();
		// Badge at 10% of each dimension; 1280x720 gives 128x72.
		layoutParams.width = (dispWidth*10)/100;
		layoutParams.height = (dispHeight*10)/100;

		// If the badge image fails to decode, the error is logged and the view keeps its previous
		// image.
		try{
			newImage.setImageResource(R.drawable.new_icon_01);
		}catch(OutOfMemoryError ex){
			Log.e("SelectWorld", "OutOfMemoryError" + ex);
		}
		newImage.setPadding(0, 0, 0, dispHeight/50);
		newImage.setVisibility(View.VISIBLE);

		// Title from 17 dip under 3.7 inches up to 45 dip at 9 inches and above.
		if(screenInches<3.7) {
			gradeLevel.setTextSize(TypedValue.COMPLEX_UNIT_DIP,17);
		}else if(screenInches<6) {
			gradeLevel.setTextSize(TypedValue.COMPLEX_UNIT_DIP,20);
		}else if(screenInches<9) {
			gradeLevel.setTextSize(TypedValue.COMPLEX_UNIT_DIP,32);
		}else{
			gradeLevel.setTextSize(TypedValue.COMPLEX_UNIT_DIP,45);
		}
	}

	/**
	 * Picks the product for the world: world 1 → the casual unlock with ad-free, each theme id →
	 * its theme product. With no match the list stays empty and nothing starts.
	 */
	private void purchaseCasualMode(Activity activity, int worldID, ViewGroup relativeLayout) {
		ArrayList<String> sku = new ArrayList<String>();
		if(worldID == 1) {
			sku.add(AndroidUtil.SKU_UNLOCK_CASUAL_MODE_AND_AD_FREE);
			Log.d("LevelsMenu","Adding Full Casual Mode Upgrade ProductID");
		}
		if(worldID == AndroidUtil.CHRISTMAS_WORLD_ID) {
			sku.add(AndroidUtil.SKU_CHRISTMAS_THEME);
			Log.d("LevelsMenu","Adding Christmas Theme Upgrade ProductID");
		}
		if(worldID == AndroidUtil.OCEAN_WORLD_ID) {
			sku.add(AndroidUtil.SKU_OCEAN_THEME);
			Log.d("LevelsMenu","Adding Ocean Theme Upgrade ProductID");
		}
		if(worldID == AndroidUtil.OSCAR_WORLD_ID) {
			sku.add(AndroidUtil.SKU_OSCAR_THEME);
			Log.d("LevelsMenu","Adding Oscar Theme Upgrade ProductID");
		}
		if(worldID == AndroidUtil.EASTER_WORLD_ID) {
			sku.add(AndroidUtil.SKU_EASTER_THEME);
			Log.d("LevelsMenu","Adding Easter Theme Upgrade ProductID");
		}
		if(worldID == AndroidUtil.T20_WORLD_ID) {
			sku.add(AndroidUtil.SKU_IPL_THEME);
			Log.d("LevelsMenu","Adding IPL Theme Upgrade ProductID");
		}
		if(worldID == AndroidUtil.FOOTBALL_WORLD_ID) {
			sku.add(AndroidUtil.SKU_FOOTBALL_THEME);
			Log.d("LevelsMenu","Adding FIFA Theme Upgrade ProductID");
		}
		if(worldID == AndroidUtil.CRICKET_WORLD_ID) {
			sku.add(AndroidUtil.SKU_CRICKET_THEME);
			Log.d("LevelsMenu","Adding CRICKET Theme Upgrade ProductID");
		}
		
		// purchase is built only when null, so later calls reuse the object made with the first
		// SKU list and pass the new world id to purchaseProduct.
		if(sku.size()>0) {
			Log.d("LevelsMenu","ProductID in List :: "+sku.get(0));
			if(purchase == null)
				purchase = new PurchaseFlow(activity, sku, "PURCHASE", "nonConsumable");
			purchase.purchaseProduct(worldID,"UPGRADE",relativeLayout); 
		}
	}

	/**
	 * Starts a level that has not been played: SuccessCount 0, the level number, and the world
	 * from the field selectWorldId, committed before PhoneMainActivity starts. finish removes this
	 * menu from the back stack.
	 */
	private void startPhoneMainActivity(int levelFrom) {	
		editor.putInt("SuccessCount", 0);
		editor.putInt("selectedLevel",levelFrom);
		editor.putInt("WorldID",selectWorldId);
		editor.commit();
		startActivity(new Intent(LevelsMenu.this,PhoneMainActivity.class));

		finish();
	}

	/**
	 * Releases a view tree: detaches each background drawable's callback so it no longer refers to
	 * the view, clears animation and listeners, recurses into the children, and only then removes
	 * them, since removing first would lose the children to visit. A null view returns at once.
	 */
	private void unbindDrawables(View view) {
		if (view == null) return;
		if (view.getBackground() != null) {
			view.getBackground().setCallback(null);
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
		if (view instanceof ViewGroup) {
			ViewGroup viewGroup = (ViewGroup) view;
			viewGroup.setOnHierarchyChangeListener(null);
			for (int i = 0; i < viewGroup.getChildCount(); ++i) {
				unbindDrawables(viewGroup.getChildAt(i));
			}
			viewGroup.removeAllViews();
		}
	}


    /**
     * Load the Specified level at current world.
     * @param worldID the world whose levels are loaded
     */
    public void loadLayout(int worldID){

        // Level numbers of completed rows, split by grade; each list's size is that grade's
        // completed count, which places the next-level card and the locked tiles.
        List<Integer>beginnerLevelId = new ArrayList<>();
        List<Integer>intermediateLevelId = new ArrayList<>();
        List<Integer>advanceLevelId = new ArrayList<>();
        List<Integer>expertLevelId = new ArrayList<>();
        Log.d("loadLayout","inside loadLayout");

        // Each known world selects its strip and saves "selectWorldId", which onCreate reads next
        // time to reopen this world. An unknown id leaves scrollView as it was.
        if(worldID == 1) {
            Log.d("LevelsMenu","inside load layout function worldId one");
            scrollView = (HorizontalScrollView) findViewById(R.id.world_one);
            nextGradeButton.setVisibility(View.VISIBLE);
            selectWorldId = 1;
            editor.putInt("selectWorldId", selectWorldId);
            editor.commit();
        }
        else if(worldID == 2) {
            Log.d("LevelsMenu","inside load layout function worldId two");
            scrollView = (HorizontalScrollView) findViewById(R.id.world_two);
            selectWorldId = 2;
            editor.putInt("selectWorldId", selectWorldId);
            editor.commit();
        }
        else if(worldID == AndroidUtil.CHRISTMAS_WORLD_ID) {
            Log.d("LevelsMenu","inside load layout function worldId christmas");
            scrollView = (HorizontalScrollView) findViewById(R.id.christmas_world);
            selectWorldId = AndroidUtil.CHRISTMAS_WORLD_ID;
            editor.putInt("selectWorldId", selectWorldId);
            editor.commit();


        }
        else if(worldID == AndroidUtil.OCEAN_WORLD_ID) {
            Log.d("LevelsMenu","inside load layout function worldId ocean");
            scrollView = (HorizontalScrollView) findViewById(R.id.ocean_world);
            selectWorldId = AndroidUtil.OCEAN_WORLD_ID;
            editor.putInt("selectWorldId", selectWorldId);
            editor.commit();


        }
        else if(worldID == AndroidUtil.OSCAR_WORLD_ID)
        {
            Log.d("LevelsMenu","inside load layout function worldId oscar");
            scrollView = (HorizontalScrollView) findViewById(R.id.oscar_world);
            selectWorldId = AndroidUtil.OSCAR_WORLD_ID;
            editor.putInt("selectWorldId", selectWorldId);
            editor.commit();
        }
        else if(worldID == AndroidUtil.EASTER_WORLD_ID) {
            Log.d("LevelsMenu","inside load layout function worldId easter");
            scrollView = (HorizontalScrollView) findViewById(R.id.easter_world);
            selectWorldId = AndroidUtil.EASTER_WORLD_ID;
            editor.putInt("selectWorldId", selectWorldId);
            editor.commit();

        }
        else if(worldID == AndroidUtil.T20_WORLD_ID) {
            Log.d("LevelsMenu","inside load layout function worldId T20");
            scrollView = (HorizontalScrollView) findViewById(R.id.t20_world);
            selectWorldId = AndroidUtil.T20_WORLD_ID;
            editor.putInt("selectWorldId", selectWorldId);
            editor.commit();


        }
        else if(worldID == AndroidUtil.FOOTBALL_WORLD_ID) {
            Log.d("LevelsMenu","inside load layout function worldId fifa");
            scrollView = (HorizontalScrollView) findViewById(R.id.fifa_world);
            selectWorldId = AndroidUtil.FOOTBALL_WORLD_ID;
            editor.putInt("selectWorldId", selectWorldId);
            editor.commit();
        }
        else if(worldID == AndroidUtil.CRICKET_WORLD_ID) {
            Log.d("LevelsMenu","inside load layout function worldId cricket");
            scrollView = (HorizontalScrollView) findViewById(R.id.cricket_world);
            selectWorldId = AndroidUtil.CRICKET_WORLD_ID;
            editor.putInt("selectWorldId", selectWorldId);
            editor.commit();
        }


        // User id looked up again from the name and saved under "Name" and "ID" for other screens.
        DatabaseHandler databaseHandler = new DatabaseHandler(getApplicationContext());
        currentUserId = databaseHandler.getUserId(currentUserName);

        Log.d("User Name", currentUserName);
        Log.d("Current User Id", currentUserId + "");
        editor.putString("Name", currentUserName);
        editor.putInt("ID",currentUserId);
        editor.commit();

        // Rows for this user, world and mode; the count is the number of completed levels in the
        // world.
        userLevelInfo =  databaseHandler.getAllLevelsInfoPerWorld(currentUserId, worldID,mode);
        maxLevelCompleted = userLevelInfo.size();

        Log.d(" load completed Level", maxLevelCompleted + "");
        databaseHandler.close();

        //Base Relative Layout
        baseRelativeLayout = new RelativeLayout(this);

        // New base layouts on every call; the lists keep every one built so onDestroy can unbind
        // them all.
        if(baseRelativeLayouts == null)
            baseRelativeLayouts = new ArrayList<>();

        baseRelativeLayouts.add(baseRelativeLayout);
        RelativeLayout.LayoutParams radioParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        baseRelativeLayout.setLayoutParams(radioParam);

        //Base linear layout
        baseLinearlayout = new LinearLayout(this);
        // Horizontal row that receives spacers and cards in order; it is transparent so the tab
        // background shows through.
        if(baseLinearLayouts == null)
            baseLinearLayouts = new ArrayList<>();

        baseLinearLayouts.add(baseLinearlayout);
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        baseLinearlayout.setLayoutParams(linearParams);
        baseLinearlayout.setOrientation(LinearLayout.HORIZONTAL);
        baseLinearlayout.setBackgroundColor(Color.TRANSPARENT);
        baseLinearlayout.setGravity(Gravity.CENTER);

        //Text views
        WorldUnlockTv = new TextView(this);
        // Message view for locked World II grades, hidden until a branch below shows it.
        WorldUnlockTv.setTextColor(Color.BLACK);
        WorldUnlockTv.setGravity(Gravity.CENTER);
        WorldUnlockTv.setShadowLayer(2, 2, 2, Color.WHITE);
        WorldUnlockTv.setPadding(dispWidth/100,0,dispWidth/100,0);
        WorldUnlockTv.setVisibility(View.INVISIBLE);

        // Only World II places the message, as the first child of the row.
        if(worldID == 2)
        {
            baseLinearlayout.addView(WorldUnlockTv);
        }
        // Sort the completed levels into their grades
        for(int currentLevel = 0; currentLevel < maxLevelCompleted; currentLevel++) {
            // The local loop variable currentLevel shadows the field. Example: completed levels 1
            // to 27 give 25 beginner ids and 2 intermediate ids. Each grade list is fetched from
            // the database again on every row of its grade.
            userLevel = userLevelInfo.get(currentLevel).getLevel();
            Log.d("Level menu information", userLevel + "");
            if(userLevel <=25) {

                beginnerLevelInfo = databaseHandler.getAllLevelsInfoPerGrade(currentUserId, worldID, mode,"beginner");
                beginnerLevelId.add(userLevel);
                Log.d("LevelsMenu", "beginner level information " + beginnerLevelInfo.size() + "::" + maxLevelCompleted + "::" + beginnerLevelId.size());
            }
            else if(userLevel > 25 && userLevel <=50) {

                intermediateLevelInfo = databaseHandler.getAllLevelsInfoPerGrade(currentUserId, worldID, mode, "intermediate");
                intermediateLevelId.add(userLevel);
                Log.d("LevelsMenu", "intermediate level information " + intermediateLevelInfo.size() + "::" + maxLevelCompleted+"::"+intermediateLevelId.size());

            }
            else if(userLevel > 50  && userLevel <=75) {
                advanceLevelInfo = databaseHandler.getAllLevelsInfoPerGrade(currentUserId,worldID, mode,"advance");
                advanceLevelId.add(userLevel);
                Log.d("LevelsMenu", "advance level information " + advanceLevelInfo.size() + "::" + maxLevelCompleted+"::"+advanceLevelId.size());

            }
            else if(userLevel > 75 && userLevel <=99) {

                expertLevelInfo = databaseHandler.getAllLevelsInfoPerGrade(currentUserId,worldID, mode, "expert");
                expertLevelId.add(userLevel);
                Log.d("expertlevel information", expertLevelInfo.size() + "::" + maxLevelCompleted+"::"+advanceLevelId.size());

            }
        }

        // Special worlds ignore the grade flags and draw one strip from level 1, using the overall
        // completed count, and their cards read every completed row of the world.
        if(worldID != 1 && worldID != 2)
            beginnerLevelInfo = userLevelInfo;
        // Every theme follows the same steps: both arrows, info text, then completed cards, the
        // next card and locked tiles up to 50, all from level 1. A HorizontalScrollView can host
        // only one direct child, so the strip must be empty before addView; Oscar and later themes
        // clear it here, while Christmas and Ocean rely on the caller.
        if(worldID == AndroidUtil.CHRISTMAS_WORLD_ID)
        {
            nextGradeButton.setVisibility(View.VISIBLE);
            previousGradeButton.setVisibility(View.VISIBLE);
            if(mode.equalsIgnoreCase("casual"))
            {
                if(isCasualModeUnlock)
                    infoTv.setVisibility(View.INVISIBLE);
                else {
                    infoTv.setText(R.string.casual_world_info);
                    infoTv.setVisibility(View.VISIBLE);
                }

            }
            else
            {
                infoTv.setText(R.string.timer_world_info);
                infoTv.setVisibility(View.VISIBLE);

            }
            infoTv.setGravity(Gravity.BOTTOM | Gravity.CENTER);
            infoTv.setTextColor(Color.WHITE);
            infoTv.setShadowLayer(2, 2, 2, Color.BLACK);

            // Example: 10 completed gives cards 1 to 10, the LEVEL 11 card, and locked tiles 12 to
            // 50.
            createCompletedLevel(worldID, 1, maxLevelCompleted);
            createUnlockedLevel(worldID, 1, maxLevelCompleted);
            createLockedLevel(worldID,25,1,maxLevelCompleted);
            baseRelativeLayout.addView(baseLinearlayout);
            scrollView.addView(baseRelativeLayout);
        }
        else if(worldID == AndroidUtil.OCEAN_WORLD_ID)
        {
            nextGradeButton.setVisibility(View.VISIBLE);
            previousGradeButton.setVisibility(View.VISIBLE);
            if(mode.equalsIgnoreCase("casual"))
            {
                if(isCasualModeUnlock)
                    infoTv.setVisibility(View.INVISIBLE);
                else {
                    infoTv.setText(R.string.casual_world_info);
                    infoTv.setVisibility(View.VISIBLE);
                }

            }
            else
            {
                infoTv.setText(R.string.timer_world_info);
                infoTv.setVisibility(View.VISIBLE);

            }
            infoTv.setGravity(Gravity.BOTTOM | Gravity.CENTER);
            infoTv.setTextColor(Color.WHITE);
            infoTv.setShadowLayer(2, 2, 2, Color.BLACK);

            createCompletedLevel(worldID, 1, maxLevelCompleted);
            createUnlockedLevel(worldID, 1, maxLevelCompleted);
            createLockedLevel(worldID,25,1,maxLevelCompleted);
            baseRelativeLayout.addView(baseLinearlayout);
            scrollView.addView(baseRelativeLayout);
        }
        else if(worldID == AndroidUtil.OSCAR_WORLD_ID )
        {
            // Clearing first keeps the strip at one direct child.
            scrollView.removeAllViews();
            nextGradeButton.setVisibility(View.VISIBLE);
            previousGradeButton.setVisibility(View.VISIBLE);
            if(mode.equalsIgnoreCase("casual"))
            {
                if(isCasualModeUnlock)
                    infoTv.setVisibility(View.INVISIBLE);
                else {
                    infoTv.setText(R.string.casual_world_info);
                    infoTv.setVisibility(View.VISIBLE);
                }

            }
            else
            {
                infoTv.setText(R.string.timer_world_info);
                infoTv.setVisibility(View.VISIBLE);

            }
            infoTv.setGravity(Gravity.BOTTOM | Gravity.CENTER);
            infoTv.setTextColor(Color.WHITE);
            infoTv.setShadowLayer(2, 2, 2, Color.BLACK);

            createCompletedLevel(worldID, 1, maxLevelCompleted);
            createUnlockedLevel(worldID, 1, maxLevelCompleted);
            createLockedLevel(worldID,25,1,maxLevelCompleted);
            baseRelativeLayout.addView(baseLinearlayout);
            scrollView.addView(baseRelativeLayout);
        }
        else if(worldID == AndroidUtil.EASTER_WORLD_ID)
        {
            scrollView.removeAllViews();
            nextGradeButton.setVisibility(View.VISIBLE);
            previousGradeButton.setVisibility(View.VISIBLE);
            if(mode.equalsIgnoreCase("casual"))
            {
                if(isCasualModeUnlock)
                    infoTv.setVisibility(View.INVISIBLE);
                else {
                    infoTv.setText(R.string.casual_world_info);
                    infoTv.setVisibility(View.VISIBLE);
                }

            }
            else
            {
                infoTv.setText(R.string.timer_world_info);
                infoTv.setVisibility(View.VISIBLE);

            }
            infoTv.setGravity(Gravity.BOTTOM | Gravity.CENTER);
            infoTv.setTextColor(Color.WHITE);
            infoTv.setShadowLayer(2, 2, 2, Color.BLACK);

            createCompletedLevel(worldID, 1, maxLevelCompleted);
            createUnlockedLevel(worldID, 1, maxLevelCompleted);
            createLockedLevel(worldID,25,1,maxLevelCompleted);
            baseRelativeLayout.addView(baseLinearlayout);
            scrollView.addView(baseRelativeLayout);
        }
        else if(worldID == AndroidUtil.T20_WORLD_ID)
        {
            scrollView.removeAllViews();
            nextGradeButton.setVisibility(View.VISIBLE);
            previousGradeButton.setVisibility(View.VISIBLE);
            if(mode.equalsIgnoreCase("casual"))
            {
                if(isCasualModeUnlock)
                    infoTv.setVisibility(View.INVISIBLE);
                else {
                    infoTv.setText(R.string.casual_world_info);
                    infoTv.setVisibility(View.VISIBLE);
                }

            }
            else
            {
                infoTv.setText(R.string.timer_world_info);
                infoTv.setVisibility(View.VISIBLE);

            }
            infoTv.setGravity(Gravity.BOTTOM | Gravity.CENTER);
            infoTv.setTextColor(Color.WHITE);
            infoTv.setShadowLayer(2, 2, 2, Color.BLACK);

            createCompletedLevel(worldID, 1, maxLevelCompleted);
            createUnlockedLevel(worldID, 1, maxLevelCompleted);
            createLockedLevel(worldID,25,1,maxLevelCompleted);
            baseRelativeLayout.addView(baseLinearlayout);
            scrollView.addView(baseRelativeLayout);

        }
        else if(worldID == AndroidUtil.FOOTBALL_WORLD_ID)
        {
            scrollView.removeAllViews();
            nextGradeButton.setVisibility(View.VISIBLE);
            previousGradeButton.setVisibility(View.VISIBLE);
            if(mode.equalsIgnoreCase("casual"))
            {
                if(isCasualModeUnlock)
                    infoTv.setVisibility(View.INVISIBLE);
                else {
                    infoTv.setText(R.string.casual_world_info);
                    infoTv.setVisibility(View.VISIBLE);
                }

            }
            else
            {
                infoTv.setText(R.string.timer_world_info);
                infoTv.setVisibility(View.VISIBLE);

            }
            infoTv.setGravity(Gravity.BOTTOM | Gravity.CENTER);
            infoTv.setTextColor(Color.WHITE);
            infoTv.setShadowLayer(2, 2, 2, Color.BLACK);

            createCompletedLevel(worldID, 1, maxLevelCompleted);
            createUnlockedLevel(worldID, 1, maxLevelCompleted);
            createLockedLevel(worldID,25,1,maxLevelCompleted);
            baseRelativeLayout.addView(baseLinearlayout);
            scrollView.addView(baseRelativeLayout);
        }
        else if(worldID == AndroidUtil.CRICKET_WORLD_ID)
        {
            scrollView.removeAllViews();
            nextGradeButton.setVisibility(View.VISIBLE);
            previousGradeButton.setVisibility(View.VISIBLE);
            if(mode.equalsIgnoreCase("casual"))
            {
                if(isCasualModeUnlock)
                    infoTv.setVisibility(View.INVISIBLE);
                else {
                    infoTv.setText(R.string.casual_world_info);
                    infoTv.setVisibility(View.VISIBLE);
                }

            }
            else
            {
                infoTv.setText(R.string.timer_world_info);
                infoTv.setVisibility(View.VISIBLE);

            }
            infoTv.setGravity(Gravity.BOTTOM | Gravity.CENTER);
            infoTv.setTextColor(Color.WHITE);
            infoTv.setShadowLayer(2, 2, 2, Color.BLACK);

            createCompletedLevel(worldID, 1, maxLevelCompleted);
            createUnlockedLevel(worldID, 1, maxLevelCompleted);
            createLockedLevel(worldID,25,1,maxLevelCompleted);
            baseRelativeLayout.addView(baseLinearlayout);
            scrollView.addView(baseRelativeLayout);
        }
        else if (beginnerLoadLevel){

            gradeLevel.setVisibility(View.VISIBLE);
            nextGradeButton.setVisibility(View.VISIBLE);
            previousGradeButton.setVisibility(View.VISIBLE);

            if(worldID == 1)
            {
                WorldUnlockTv.setVisibility(View.INVISIBLE);
                nextGradeButton.setVisibility(View.VISIBLE);
                gradeLevel.setVisibility(View.VISIBLE);
                createCompletedLevel(worldID, 1, beginnerLevelId.size());
                if(mode.equalsIgnoreCase("casual")){
                    if(beginnerComplete==0)
                    createUnlockedLevel(worldID, 1, beginnerLevelId.size());
                }else{
                    if(beginnerCompleteTime==0)
                        createUnlockedLevel(worldID, 1, beginnerLevelId.size());
                }
                createLockedLevel(worldID, 25, 1, beginnerLevelId.size());
            }
            else if(worldID == 2 && (mode.equalsIgnoreCase("casual") ? beginnerComplete : beginnerCompleteTime) == 1)
            {
                Log.d("loadLayout beginner","inside world 2 beginner:: "+beginnerCompleteTime);
                WorldUnlockTv.setVisibility(View.INVISIBLE);
                gradeLevel.setVisibility(View.VISIBLE);
                createCompletedLevel(worldID, 1, beginnerLevelId.size());
                if(mode.equalsIgnoreCase("casual")){
                    if(beginnerWorldTwoComplete==0)
                        createUnlockedLevel(worldID, 1, beginnerLevelId.size());
                }else{
                    if(beginnerWorldTwoCompleteTime==0)
                        createUnlockedLevel(worldID, 1, beginnerLevelId.size());
                }
                createLockedLevel(worldID, 25, 1, beginnerLevelId.size());
            }
            else if(worldID == 2)
            {
                Log.d("loadLayout beginner", "inside else beginner");
                WorldUnlockTv.setText(R.string.beginner_unlock);
                WorldUnlockTv.setVisibility(View.VISIBLE);
                if(screenInches <= 4.2)
                    WorldUnlockTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                else if(screenInches < 6)
                    WorldUnlockTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                else if(screenInches < 9)
                    WorldUnlockTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30);
                else
                    WorldUnlockTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 40);

            }
            baseRelativeLayout.addView(baseLinearlayout);
            scrollView.addView(baseRelativeLayout);
        }
        else if(intermediateLoadLevel) {
            Log.d("loadLayout","inside intermediateLoadLevel");
            nextGradeButton.setVisibility(View.VISIBLE);
            previousGradeButton.setVisibility(View.VISIBLE);

            // Example: 4 intermediate levels done gives cards 26 to 29, the LEVEL 30 card, and
            // locked tiles 31 to 50.
            if(worldID == 1) {
                Log.d("loadLayout intermediate", "inside world 1 intermediate");
                WorldUnlockTv.setVisibility(View.INVISIBLE);
                createCompletedLevel(worldID, 26, intermediateLevelId.size());
                if(mode.equalsIgnoreCase("casual"))
                {
                    if(intermediateComplete == 0)
                        createUnlockedLevel(worldID, 26, intermediateLevelId.size());
                }
                else {
                    if(intermediateCompleteTime == 0)
                        createUnlockedLevel(worldID, 26, intermediateLevelId.size());
                }
                createLockedLevel(worldID, 25, 26, intermediateLevelId.size());
            }
            else if(worldID == 2 && (mode.equalsIgnoreCase("casual") ? intermediateComplete : intermediateCompleteTime) == 1){
                Log.d("loadLayout intermediate", "inside world 2 intermediate");
                WorldUnlockTv.setVisibility(View.INVISIBLE);
                createCompletedLevel(worldID, 26, intermediateLevelId.size());
                if(mode.equalsIgnoreCase("casual"))
                {
                    if(intermediateWorldTwoComplete == 0)
                        createUnlockedLevel(worldID, 26, intermediateLevelId.size());
                }
                else {
                    if(intermediateWorldTwoCompleteTime == 0)
                        createUnlockedLevel(worldID, 26, intermediateLevelId.size());
                }
                createLockedLevel(worldID, 25, 26, intermediateLevelId.size());
            }
            else if(worldID == 2)
            {
                // Locked World II intermediate: the message with sizes from 14 to 37 dip.
                Log.d("loadLayout intermediate", "inside else intermediate");
                WorldUnlockTv.setText(R.string.intermediate_unlock);
                WorldUnlockTv.setVisibility(View.VISIBLE);
                if(screenInches < 4.2)
                    WorldUnlockTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                else if(screenInches < 6)
                    WorldUnlockTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                else if(screenInches < 9)
                    WorldUnlockTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 27);
                else
                    WorldUnlockTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 37);

            }
            baseRelativeLayout.addView(baseLinearlayout);
            scrollView.addView(baseRelativeLayout);

        }
        else if(advanceLoadLevel){
            // Advance strip starts at 51, with the same rules.
            Log.d("loadLayout", "inside advanceLoadLevel");
            nextGradeButton.setVisibility(View.VISIBLE);
            previousGradeButton.setVisibility(View.VISIBLE);
            // Example: 0 advance levels done gives only the LEVEL 51 card and locked tiles 52 to
            // 75.
            if(worldID == 1) {
                Log.d("loadLayout advance", "inside world 1 advance");
                WorldUnlockTv.setVisibility(View.INVISIBLE);

                createCompletedLevel(worldID, 51, advanceLevelId.size());
                if(mode.equalsIgnoreCase("casual")) {
                    if(advanceComplete == 0)
                        createUnlockedLevel(worldID, 51, advanceLevelId.size());
                }
                else {
                    if(advanceCompleteTime == 0)
                        createUnlockedLevel(worldID, 51, advanceLevelId.size());
                }
                createLockedLevel(worldID, 25, 51, advanceLevelId.size());
            }
            else if(worldID == 2 && (mode.equalsIgnoreCase("casual") ? advanceComplete : advanceCompleteTime) == 1){
                Log.d("loadLayout advance", "inside world 2 advance");
                WorldUnlockTv.setVisibility(View.INVISIBLE);
                createCompletedLevel(worldID, 51, advanceLevelId.size());
                if(mode.equalsIgnoreCase("casual")) {
                    if(advanceWorldTwoComplete == 0)
                        createUnlockedLevel(worldID, 51, advanceLevelId.size());
                }
                else {
                    if(advanceWorldTwoCompleteTime == 0)
                        createUnlockedLevel(worldID, 51, advanceLevelId.size());
                }
                createLockedLevel(worldID, 25, 51, advanceLevelId.size());

            }
            else if(worldID == 2)
            {
                // Locked World II advance: the message with sizes from 15 to 40 dip.
                Log.d("loadLayout advance", "inside else advance");
                WorldUnlockTv.setText(R.string.advance_unlock);
                WorldUnlockTv.setVisibility(View.VISIBLE);
                if(screenInches < 4.2)
                    WorldUnlockTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                else if(screenInches < 6)
                    WorldUnlockTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                else if(screenInches < 9)
                    WorldUnlockTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30);
                else
                    WorldUnlockTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 40);

            }

            baseRelativeLayout.addView(baseLinearlayout);
            scrollView.addView(baseRelativeLayout);
        }
        else if(expertLoadLevel){
            // Expert strip starts at 76; createLockedLevel cuts its total to 24, ending at level
            // 99.
            Log.d("loadLayout", "inside expertLoadLevel");
            nextGradeButton.setVisibility(View.VISIBLE);
            previousGradeButton.setVisibility(View.VISIBLE);
            // Example: 5 expert levels done gives cards 76 to 80, the LEVEL 81 card, and locked
            // tiles 82 to 99.
            if(worldID == 1) {
                Log.d("loadLayout expert", "inside world 1 expert"+currentLevel);
                WorldUnlockTv.setVisibility(View.INVISIBLE);
                createCompletedLevel(worldID, 76, expertLevelId.size());

                if(mode.equalsIgnoreCase("casual")) {
                    if(expertComplete == 0)
                        createUnlockedLevel(worldID, 76, expertLevelId.size());
                }
                else {
                    if(expertCompleteTime == 0)
                        createUnlockedLevel(worldID, 76, expertLevelId.size());
                }
                createLockedLevel(worldID, 25, 76, expertLevelId.size());

            }
            else if(worldID == 2 && (mode.equalsIgnoreCase("casual") ? expertComplete : expertCompleteTime) == 1){
                Log.d("loadLayout expert", "inside world 2 expert");
                WorldUnlockTv.setVisibility(View.INVISIBLE);
                createCompletedLevel(worldID, 76, expertLevelId.size());
                if(mode.equalsIgnoreCase("casual")) {
                    if(expertWorldTwoComplete == 0)
                        createUnlockedLevel(worldID, 76, expertLevelId.size());
                }
                else {
                    if(expertWorldTwoCompleteTime == 0)
                        createUnlockedLevel(worldID, 76, expertLevelId.size());
                }
                createLockedLevel(worldID, 25, 76, expertLevelId.size());

            }
            else if(worldID == 2)
            {
                // Locked World II expert: the message with sizes from 15 to 40 dip.
                Log.d("loadLayout expert", "inside else expert");
                WorldUnlockTv.setText(R.string.expert_unlock);
                WorldUnlockTv.setVisibility(View.VISIBLE);
                if(screenInches < 4.2)
                    WorldUnlockTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                else if(screenInches < 6)
                    WorldUnlockTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                else if(screenInches < 9)
                    WorldUnlockTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30);
                else
                    WorldUnlockTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 40);

            }
            baseRelativeLayout.addView(baseLinearlayout);
            scrollView.addView(baseRelativeLayout);

        }


        Log.d("LevelsMenu", "LEVELS MENU :: World ID" + worldID);
    }

    /**
     * Next-arrow action. A theme id switches to that theme: title, info text, background, then
     * scrollToPosition with a literal that must equal the theme's id. Any other value, the world
     * index 1 or 2, moves to the next grade of the loaded one and reloads that world.
     */
    public void nextButtonClickLayout (int nextLevelButton) {
        Log.i("nextClickLayout", "inside next Button click");
        // The badge is hidden for Christmas and shown at 10% for the other themes.
        if (nextLevelButton == AndroidUtil.CHRISTMAS_WORLD_ID) {
            gradeLevel.setText(R.string.christmas_theme);
            newImage = (ImageView)findViewById(R.id.new_image);
            RelativeLayout.LayoutParams newImageParams = (RelativeLayout.LayoutParams) newImage.getLayoutParams();
            newImageParams.width = 0;
            newImageParams.height = 0;
            newImage.setVisibility(View.INVISIBLE);
            
            if (mode.equalsIgnoreCase("casual")) {
                if (!isCasualModeUnlock) {
                    infoTv.setText(R.string.casual_world_info);
                    infoTv.setVisibility(View.VISIBLE);
                } else {
                    infoTv.setVisibility(View.INVISIBLE);
                }
            } else {
                infoTv.setText(R.string.timer_world_info);
                infoTv.setVisibility(View.VISIBLE);
            }
            
            // Full-size backgrounds only when enough memory is available
            try {
                // Full or lite background by memory; on OutOfMemoryError only the TabHost gets a
                // flat colour here.
                if (memoryAvailable > 512.0) {
                    tabHostForWorlds.setBackgroundResource(R.drawable.christmas_world);
                } else {
                    tabHostForWorlds.setBackgroundResource(R.drawable.christmas_world_lite);
                }
                t20WorldTab.setBackgroundResource(R.drawable.christmas_world_tab);
            } catch (OutOfMemoryError e) {
                Log.e("Levels Menu", "Setting star tile background ", e);
                tabHostForWorlds.setBackgroundColor(Color.parseColor("#760203"));
            }
            // Emptied before scrollToPosition, whose loadLayout adds a new child to this strip.
            scrollView.removeAllViews();
            // The literals here and in the branches below are passed on as world ids, and the
            // themes tab identifies themes by them.
            scrollToPosition(0);
        } else if (nextLevelButton == AndroidUtil.OCEAN_WORLD_ID) {
            // Ocean: badge shown, background from the full or lite ocean drawables, star tile on
            // failure.
            Log.d("nextGradeButton", " inside on Ocean");
            gradeLevel.setText(R.string.ocean_theme);
            if (mode.equalsIgnoreCase("casual")) {
                if (!isCasualModeUnlock) {
                    infoTv.setText(R.string.casual_world_info);
                    infoTv.setVisibility(View.VISIBLE);
                } else {
                    infoTv.setVisibility(View.INVISIBLE);
                }
            } else {
                infoTv.setText(R.string.timer_world_info);
                infoTv.setVisibility(View.VISIBLE);
            }
            newImage = (ImageView)findViewById(R.id.new_image);
            RelativeLayout.LayoutParams newImageParams = (RelativeLayout.LayoutParams) newImage.getLayoutParams();
            newImageParams.width = (dispWidth * 10) / 100;
            newImageParams.height = (dispHeight * 10) / 100;
            newImage.setVisibility(View.VISIBLE);
            
            try {
                if (memoryAvailable > 512.0) {
                    tabHostForWorlds.setBackgroundResource(R.drawable.ocean_world_bg);
                } else {
                    tabHostForWorlds.setBackgroundResource(R.drawable.ocean_world_bg_lite);
                }
                t20WorldTab.setBackgroundResource(R.drawable.ocean_world_tab);
            } catch (OutOfMemoryError e) {
                Log.e("Levels Menu", "Setting star tile background ", e);
                tabHostForWorlds.setBackgroundResource(R.drawable.star_tile_repeat);
            }
            scrollView.removeAllViews();
            // Same literal-id rule as the Christmas branch.
            scrollToPosition(3);
        } else if (nextLevelButton == AndroidUtil.OSCAR_WORLD_ID) {
            gradeLevel.setText(R.string.oscar_theme);
            newImage = (ImageView)findViewById(R.id.new_image);
            RelativeLayout.LayoutParams newImageParams = (RelativeLayout.LayoutParams) newImage.getLayoutParams();
            newImageParams.width = (dispWidth * 10) / 100;
            newImageParams.height = (dispHeight * 10) / 100;
            newImage.setVisibility(View.VISIBLE);
            if (mode.equalsIgnoreCase("casual")) {
                if (!isCasualModeUnlock) {
                    infoTv.setText(R.string.casual_world_info);
                    infoTv.setVisibility(View.VISIBLE);
                } else {
                    infoTv.setVisibility(View.INVISIBLE);
                }
            } else {
                infoTv.setText(R.string.timer_world_info);
                infoTv.setVisibility(View.VISIBLE);
            }
            
            try {
                if (memoryAvailable > 512.0) {
                    tabHostForWorlds.setBackgroundResource(R.drawable.oscar_bg);
                } else {
                    tabHostForWorlds.setBackgroundResource(R.drawable.oscar_bg_lite);
                }
                t20WorldTab.setBackgroundResource(R.drawable.oscar_world_tab);
            } catch (OutOfMemoryError e) {
                Log.e("Levels Menu", "Setting star tile background ", e);
                tabHostForWorlds.setBackgroundResource(R.drawable.star_tile_repeat);
                t20WorldTab.setBackgroundColor(Color.parseColor("#d8a238"));
            }

            scrollView.removeAllViews();
            // Same literal-id rule as the Christmas branch.
            scrollToPosition(4);
        } else if (nextLevelButton == AndroidUtil.EASTER_WORLD_ID) {
            gradeLevel.setText(R.string.easter_theme);
            newImage = (ImageView)findViewById(R.id.new_image);
            RelativeLayout.LayoutParams newImageParams = (RelativeLayout.LayoutParams) newImage.getLayoutParams();
            newImageParams.width = (dispWidth * 10) / 100;
            newImageParams.height = (dispHeight * 10) / 100;
            newImage.setVisibility(View.VISIBLE);
            
            if (mode.equalsIgnoreCase("casual")) {
                if (!isCasualModeUnlock) {
                    infoTv.setText(R.string.casual_world_info);
                    infoTv.setVisibility(View.VISIBLE);
                } else {
                    infoTv.setVisibility(View.INVISIBLE);
                }
            } else {
                infoTv.setText(R.string.timer_world_info);
                infoTv.setVisibility(View.VISIBLE);
            }
            
            try {
                if (memoryAvailable > 512.0) {
                    tabHostForWorlds.setBackgroundResource(R.drawable.easter_levels_bg);
                } else {
                    tabHostForWorlds.setBackgroundResource(R.drawable.easter_levels_bg_lite);
                }
                t20WorldTab.setBackgroundResource(R.drawable.easter_tab_icon);
            } catch (OutOfMemoryError e) {
                Log.e("Levels Menu", "Setting star tile background ", e);
                tabHostForWorlds.setBackgroundResource(R.drawable.forest_seamless_repeat);
                t20WorldTab.setBackgroundColor(Color.parseColor("#d68212"));
            }
            scrollView.removeAllViews();
            scrollToPosition(5);
        } else if (nextLevelButton == AndroidUtil.T20_WORLD_ID) {
            gradeLevel.setText(R.string.t20_theme);
            newImage = (ImageView)findViewById(R.id.new_image);
            RelativeLayout.LayoutParams newImageParams = (RelativeLayout.LayoutParams) newImage.getLayoutParams();
            newImageParams.width = (dispWidth * 10) / 100;
            newImageParams.height = (dispHeight * 10) / 100;
            newImage.setVisibility(View.VISIBLE);
            
            if (mode.equalsIgnoreCase("casual")) {
                if (!isCasualModeUnlock) {
                    infoTv.setText(R.string.casual_world_info);
                    infoTv.setVisibility(View.VISIBLE);
                } else {
                    infoTv.setVisibility(View.INVISIBLE);
                }
            } else {
                infoTv.setText(R.string.timer_world_info);
                infoTv.setVisibility(View.VISIBLE);
            }
            
            try {
                if (memoryAvailable > 512.0) {
                    tabHostForWorlds.setBackgroundResource(R.drawable.ipl_levels_menu);
                } else {
                    tabHostForWorlds.setBackgroundResource(R.drawable.ipl_levels_menu_lite);
                }
                t20WorldTab.setBackgroundResource(R.drawable.ipl_world_tab);
            } catch (OutOfMemoryError e) {
                Log.e("Levels Menu", "Setting star tile background ", e);
                tabHostForWorlds.setBackgroundColor(Color.parseColor("#8e9e53"));
                t20WorldTab.setBackgroundColor(Color.parseColor("#8e9e53"));
            }
            scrollView.removeAllViews();
            // Same literal-id rule as the Christmas branch.
            scrollToPosition(6);
        } else if (nextLevelButton == AndroidUtil.FOOTBALL_WORLD_ID) {
            gradeLevel.setText(R.string.fifa_theme);
            newImage = (ImageView)findViewById(R.id.new_image);
            RelativeLayout.LayoutParams newImageParams = (RelativeLayout.LayoutParams) newImage.getLayoutParams();
            newImageParams.width = (dispWidth * 10) / 100;
            newImageParams.height = (dispHeight * 10) / 100;
            newImage.setVisibility(View.VISIBLE);
            
            if (mode.equalsIgnoreCase("casual")) {
                if (!isCasualModeUnlock) {
                    infoTv.setText(R.string.casual_world_info);
                    infoTv.setVisibility(View.VISIBLE);
                } else {
                    infoTv.setVisibility(View.INVISIBLE);
                }
            } else {
                infoTv.setText(R.string.timer_world_info);
                infoTv.setVisibility(View.VISIBLE);
            }
            
            try {
                if (memoryAvailable > 512.0) {
                    tabHostForWorlds.setBackgroundResource(R.drawable.levels_menu_football);
                } else {
                    tabHostForWorlds.setBackgroundResource(R.drawable.levels_menu_football_lite);
                }
                t20WorldTab.setBackgroundResource(R.drawable.fifa_world_tab);
            } catch (OutOfMemoryError e) {
                Log.e("Levels Menu", "Setting star tile background ", e);
                tabHostForWorlds.setBackgroundColor(Color.parseColor("#005d00"));
                t20WorldTab.setBackgroundColor(Color.parseColor("#005d00"));
            }
            scrollView.removeAllViews();
            scrollToPosition(7);
        } else if (nextLevelButton == AndroidUtil.CRICKET_WORLD_ID) {
            gradeLevel.setText(R.string.cricket_theme);
            newImage = (ImageView)findViewById(R.id.new_image);
            RelativeLayout.LayoutParams newImageParams = (RelativeLayout.LayoutParams) newImage.getLayoutParams();
            newImageParams.width = (dispWidth * 10) / 100;
            newImageParams.height = (dispHeight * 10) / 100;
            newImage.setVisibility(View.VISIBLE);
            
            if (mode.equalsIgnoreCase("casual")) {
                if (!isCasualModeUnlock) {
                    infoTv.setText(R.string.casual_world_info);
                    infoTv.setVisibility(View.VISIBLE);
                } else {
                    infoTv.setVisibility(View.INVISIBLE);
                }
            } else {
                infoTv.setText(R.string.timer_world_info);
                infoTv.setVisibility(View.VISIBLE);
            }
            
            try {
                if (memoryAvailable > 512.0) {
                    tabHostForWorlds.setBackgroundResource(R.drawable.cricket_screen);
                } else {
                    tabHostForWorlds.setBackgroundResource(R.drawable.cricket_screen); // no lite
                }
                t20WorldTab.setBackgroundColor(Color.parseColor("#aae2ff"));
            } catch (OutOfMemoryError e) {
                Log.e("Levels Menu", "Setting star tile background ", e);
                tabHostForWorlds.setBackgroundColor(Color.parseColor("#005d00"));
                t20WorldTab.setBackgroundColor(Color.parseColor("#005d00"));
            }
            scrollView.removeAllViews();
            // Same literal-id rule as the Christmas branch.
            scrollToPosition(8);
        } else {
            
            // Grade path: the badge is hidden, the flag after the loaded grade is set, and
            // scrollToPosition reloads the world. The order wraps: beginner → intermediate →
            // advance → expert → beginner; example: intermediate loaded sets advanceLevel and
            // loads levels 51 to 75.
            newImage = (ImageView)findViewById(R.id.new_image);
            RelativeLayout.LayoutParams newImageParams = (RelativeLayout.LayoutParams) newImage.getLayoutParams();
            newImageParams.width = 0;
            newImageParams.height = 0;
            newImage.setVisibility(View.INVISIBLE);
            if (beginnerLoadLevel) {
                Log.d("nextGradeButton", " inside onClick intermediate");
                beginnerLevel = false;
                intermediateLevel = true;
                advanceLevel = false;
                expertLevel = false;
                scrollToPosition(nextLevelButton);
            } else if (intermediateLoadLevel) {
                Log.d("nextGradeButton", " inside onClick advance");
                beginnerLevel = false;
                intermediateLevel = false;
                advanceLevel = true;
                expertLevel = false;
                scrollToPosition(nextLevelButton);
            } else if (advanceLoadLevel) {
                Log.d("nextGradeButton", " inside onClick expert");
                beginnerLevel = false;
                intermediateLevel = false;
                advanceLevel = false;
                expertLevel = true;
                scrollToPosition(nextLevelButton);
            } else if (expertLoadLevel) {
                Log.d("nextGradeButton", " inside onClick beginner");
                beginnerLevel = true;
                intermediateLevel = false;
                advanceLevel = false;
                expertLevel = false;
                scrollToPosition(nextLevelButton);
            }
        }
    }

    /**
     * Re-finds, sizes and re-wires the next arrow and its tap area. Each call replaces both
     * listeners, so the latest call's argument decides where the arrow leads. The button ends
     * INVISIBLE, so callers must show it afterwards.
     */
    public void nextLevelButton (final int nextLevelButton) {
        nextTabRelative = (RelativeLayout) findViewById(R.id.next_tab_relative);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) nextTabRelative.getLayoutParams();
        // Tap area 16% wide by 15% high; 1280x720 gives 204x108.
        params.width = (dispWidth * 16 / 100);
        params.height = (dispHeight * 15 / 100);
        nextImage = (ImageView) findViewById(R.id.next_image);
        RelativeLayout.LayoutParams imageParams = (RelativeLayout.LayoutParams) nextImage.getLayoutParams();
        imageParams.setMargins(0, 0, dispWidth / 40, 0);
        // Icon square, 8% of the height on each side (57 on a 720-pixel screen), with a right
        // margin of 1/40 of the width.
        imageParams.width = (dispHeight * 8) / 100;
        imageParams.height = (dispHeight * 8) / 100;

        nextGradeButton = (Button) findViewById(R.id.next_grade);
        RelativeLayout.LayoutParams nextGradeButtonparams = (RelativeLayout.LayoutParams) nextGradeButton.getLayoutParams();
        // Button is 1/7 of the height square below 6 inches (102 at 720) and 1/8 otherwise (90).
        if (screenInches < 6) {
            nextGradeButtonparams.height = (dispHeight / 7);
            nextGradeButtonparams.width = (dispHeight / 7);
        } else {
            nextGradeButtonparams.height = (dispHeight / 8);
            nextGradeButtonparams.width = (dispHeight / 8);
        }
        nextGradeButton.setBackgroundResource(R.drawable.next_triangle);
        nextGradeButton.setVisibility(View.INVISIBLE);
        nextGradeButton.setOnTouchListener(buttonTouchEffect);
        // The argument is captured, so the handler calls nextButtonClickLayout with the value from
        // the time of wiring.
        nextGradeButton.setOnClickListener(new Button.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (soundOn && soundPool != null) {
                    soundPool.click();
                }
                Log.d("nextGradeButton", " inside on Click nextLayout Button::" + nextLevelButton);
                nextButtonClickLayout(nextLevelButton);
            }
        });

        nextTabRelative.setOnTouchListener(buttonTouchEffect);
        // The tap area does the same as the button, giving a larger target.
        nextTabRelative.setOnClickListener(new RelativeLayout.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (soundOn && soundPool != null) {
                    soundPool.click();
                }
                Log.d("nextTabRelative", " inside on Click nextTabRelative Button::" + nextLevelButton);
                nextButtonClickLayout(nextLevelButton);
            }
        });
    }

    /**
     * Billing results go to purchase while a purchase is in progress. Any other result starts
     * SelectWorld.
     */
    @Override
    protected void onActivityResult (int requestCode, int resultCode, Intent data) {
        boolean isBilling = false;
        if (isInappPurchaseInProgress) {
            if (purchase != null) {
                purchase.onPurchaseFinished(requestCode, resultCode, data);
            }
            isBilling = true;
        }
        // The superclass is called after the purchase flow has seen the result.
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("on finished purchase", "onActivityResult(" + requestCode + "," + resultCode + "," + data);
        Log.d("LevelsMenu", "55555 request code :: " + requestCode + " :: result code :: " + resultCode + " :: " + isBilling);
        if (!isBilling) {
            Intent mainIntentLevel = new Intent(getApplicationContext(), SelectWorld.class);
            startActivity(mainIntentLevel);
            Log.d("LevelsMenu", "66666 request code :: " + requestCode + " :: result code :: " + resultCode);
        }

        Log.d("LevelsMenu", "77777 request code :: " + requestCode + " :: result code :: " + resultCode);
    }

    /**
     * Back returns to SelectWorld. CLEAR_TOP reuses an existing SelectWorld instance below in the
     * stack, and finish closes this menu.
     */
    @Override
    public void onBackPressed () {
        Intent mainIntentLevel = new Intent(getApplicationContext(), SelectWorld.class);
        mainIntentLevel.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(mainIntentLevel);
        finish();
    }

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		/** Requesting the Action Bar, going full screen and hiding the Action Bar **/
		getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
		// Full screen with the action bar requested and then hidden.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getActionBar().hide();

		// requestFeature above must come before setContentView; the platform rejects window
		// feature requests after the content is set.
		setContentView(R.layout.horizontal_scroll);
		context = this;
		
		// Reads user, mode, last level, last world, last theme and the casual-unlock flag. The
		// defaults give "casual", level 0 and world 0.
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

		// Local copy of the saved world; the tab choice at the end of onCreate depends on it.
		int worldId = preferences.getInt("selectWorldId", 0);
		Log.d("LevelsMenu","LevelsMenu Select Info :: "+selectWorldId + " :: "+currentLevel);

		verdanaTf = Typeface.createFromAsset(getAssets(),"fonts/verdana.ttf");
		eagleLakeTf = Typeface.createFromAsset(getAssets(),"fonts/EagleLakeRegular.ttf");
		mjantaTf = Typeface.createFromAsset(getAssets(),"fonts/MJANTIQ_.ttf");
		/**
		 * Getting Device WIDTH & HEIGHT
		 */

		Display display = getWindowManager().getDefaultDisplay();
		// Screen metrics first: every size below derives from them. Example for 1280x720: tab
		// width (int)(1280*33.33)/100 = 426, tab height 720*11/100 = 79, border 360/100 = 3.
		dispWidth = AndroidUtil.GetDisplayWidth(display);
		dispHeight = AndroidUtil.GetDisplayHeight(display);
		screenInches = AndroidUtil.GetScreenInches(display);
		defaultTabWidth = (int) (dispWidth * 33.33) / 100;
		defaultTabHeight = (dispHeight * 11) / 100;
		borderThickness = (int) (dispHeight * 0.5) / 100;
		memoryAvailable = AndroidUtil.getTotalRAM();
		Log.d("LevelsMenu","Total Available RAM Size :: "+memoryAvailable);
		// Created once; the same listener object goes to every card and arrow.
		if(buttonTouchEffect == null)
		buttonTouchEffect = new TouchEffect();
		
		// Reads the completion flags for both worlds and both modes at levels 25, 50, 75 and 99,
		// then closes the database. loadLayout and the tab logic compare these values with 1.
		DatabaseHandler databaseHandler = new DatabaseHandler(
				getApplicationContext());
		currentUserId = databaseHandler.getUserId(currentUserName);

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
		
		databaseHandler.close();
		
		// Sound pool loaded once; the click handlers check soundOn before playing.
		soundPool = new SoundPoolPlayer();
		soundPool.initSounds(getApplicationContext());

		FrameLayout frameLayout = (FrameLayout) findViewById(android.R.id.tabcontent);
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) frameLayout.getLayoutParams();
		// The tab content area fills its parent.
		layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
		layoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;

		

		/** Adding the Animation Effect **/
		shakeAnimation = AnimationUtils.loadAnimation(this,
				R.anim.image_rotation);
		// The animation is reset with fillAfter so rotated icons keep their final pose.
		shakeAnimation.reset();
		shakeAnimation.setFillAfter(true);
		
		/** gradeLevels Text Views and Buttons **/
		gradeLevelsView();
		
		/**
		 * Setting Text Views to RelativeLayouts into LevelsMenu World Tabs.
		 */

		infoTv = (TextView) this.findViewById(R.id.world_info_text);
		// gradeLevelsView above must run, and infoTv must be found here, before loadLayout, which
		// uses gradeLevel and infoTv. The text starts hidden and later branches show it again.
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
			// Created once and reused by every locked World II display.
			alertText = new TextView(this);
		}

		alertText.setText(R.string.world_two_unlock);
		alertText.setTextColor(Color.WHITE);
		alertText.setShadowLayer(3.0f, 3.0f, 3.0f, Color.BLACK);
		alertText.setGravity(Gravity.CENTER);
		alertText.setTypeface(verdanaTf,Typeface.BOLD);
		alertText.setPadding(dispWidth/30, 0, dispWidth/30, 0);
		// Alert and info text sizes rise in five steps with screen size, from 21/9 dip below 3.5
		// inches to 65/25 dip at 9 inches and above.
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
		// Border strips around the tab row, all borderThickness thick. Side strips span tab height
		// plus border, bottom strips sit at a top margin of defaultTabHeight, and the outer frame
		// spans the screen. The initial visibility matches the first tab being selected.
		RelativeLayout.LayoutParams tabOneLeftParams = (RelativeLayout.LayoutParams) tabOneLeftBorderRelative.getLayoutParams();
		tabOneLeftParams.width = borderThickness;
		tabOneLeftParams.height = defaultTabHeight + borderThickness;
		tabOneLeftBorderRelative.setBackgroundColor(Color.WHITE);

		tabOneRightBorderRelative = (RelativeLayout) findViewById(R.id.tab_one_right_relative);
		RelativeLayout.LayoutParams tabOneRightParams = (RelativeLayout.LayoutParams) tabOneRightBorderRelative.getLayoutParams();
		tabOneRightParams.width = borderThickness;
		tabOneRightParams.height = defaultTabHeight + borderThickness;
		tabOneRightBorderRelative.setBackgroundColor(Color.WHITE);
		// Its left margin of one tab width places it at the first tab's right edge.
		tabOneRightParams.setMargins(defaultTabWidth, 0, 0, 0);

		tabOneTopBorderRelative = (RelativeLayout) findViewById(R.id.tab_one_top_border_relative);
		RelativeLayout.LayoutParams tabOneTopParams = (RelativeLayout.LayoutParams) tabOneTopBorderRelative.getLayoutParams();
		tabOneTopParams.width = (int) (dispWidth * 33.33) / 100;
		tabOneTopParams.height = borderThickness;
		tabOneTopBorderRelative.setBackgroundColor(Color.WHITE);

		tabTwoTopBorderRelative = (RelativeLayout) findViewById(R.id.tab_two_top_border_relative);
		RelativeLayout.LayoutParams tabTwoTopParams = (RelativeLayout.LayoutParams) tabTwoTopBorderRelative.getLayoutParams();
		tabTwoTopParams.width = (int) (dispWidth * 33.33) / 100;
		tabTwoTopParams.height = borderThickness;
		tabTwoTopBorderRelative.setBackgroundColor(Color.WHITE);
		tabTwoTopBorderRelative.setVisibility(View.INVISIBLE);

		tabThreeTopBorderRelative = (RelativeLayout) findViewById(R.id.tab_three_top_border_relative);
		RelativeLayout.LayoutParams tabThreeTopParams = (RelativeLayout.LayoutParams) tabThreeTopBorderRelative.getLayoutParams();
		tabThreeTopParams.width = (int) (dispWidth * 33.33) / 100;
		tabThreeTopParams.height = borderThickness;
		tabThreeTopBorderRelative.setBackgroundColor(Color.WHITE);
		tabThreeTopBorderRelative.setVisibility(View.INVISIBLE);

		tabOneBottomBorderRelative = (RelativeLayout) findViewById(R.id.tab_one_border_relative);
		RelativeLayout.LayoutParams tabOneBottomParams = (RelativeLayout.LayoutParams) tabOneBottomBorderRelative.getLayoutParams();
		tabOneBottomParams.width = (int) (dispWidth * 33.33) / 100;
		tabOneBottomParams.height = (int) (dispHeight * 0.5) / 100;
		tabOneBottomParams.setMargins(0,defaultTabHeight, 0, 0);
		tabOneBottomBorderRelative.setBackgroundColor(Color.WHITE);
		tabOneBottomBorderRelative.setVisibility(View.INVISIBLE);

		tabTwoBottomBorderRelative = (RelativeLayout) findViewById(R.id.tab_two_border_relative);
		RelativeLayout.LayoutParams tabTwoBottomParams = (RelativeLayout.LayoutParams) tabTwoBottomBorderRelative.getLayoutParams();
		tabTwoBottomParams.width = (int) (dispWidth * 33.33) / 100;
		tabTwoBottomParams.height = borderThickness;
		tabTwoBottomParams.setMargins(0,defaultTabHeight, 0, 0);
		tabTwoBottomBorderRelative.setBackgroundColor(Color.WHITE);

		tabThreeBottomBorderRelative = (RelativeLayout) findViewById(R.id.tab_three_border_relative);
		RelativeLayout.LayoutParams tabThreeBottomParams = (RelativeLayout.LayoutParams) tabThreeBottomBorderRelative.getLayoutParams();
		tabThreeBottomParams.width = (int) (dispWidth * 33.33) / 100;
		tabThreeBottomParams.height = borderThickness;
		tabThreeBottomParams.setMargins(0,defaultTabHeight, 0, 0);
		tabThreeBottomBorderRelative.setBackgroundColor(Color.WHITE);

		tabThreeLeftBorderRelative = (RelativeLayout) findViewById(R.id.tab_three_left_relative);
		RelativeLayout.LayoutParams tabThreeLeftParams = (RelativeLayout.LayoutParams) tabThreeLeftBorderRelative.getLayoutParams();
		tabThreeLeftParams.width = borderThickness;
		tabThreeLeftParams.height = defaultTabHeight + borderThickness;
		tabThreeLeftBorderRelative.setBackgroundColor(Color.WHITE);
		// Its right margin of one tab width places it at the third tab's left edge.
		tabThreeLeftParams.setMargins(0, 0, defaultTabWidth, 0);
		tabThreeLeftBorderRelative.setVisibility(View.INVISIBLE);

		tabThreeRightBorderRelative = (RelativeLayout) findViewById(R.id.tab_three_right_relative);
		RelativeLayout.LayoutParams tabThreeRightParams = (RelativeLayout.LayoutParams) tabThreeRightBorderRelative.getLayoutParams();
		tabThreeRightParams.width = borderThickness;
		tabThreeRightParams.height = defaultTabHeight + borderThickness;
		tabThreeRightBorderRelative.setBackgroundColor(Color.WHITE);
		tabThreeRightBorderRelative.setVisibility(View.INVISIBLE);

		tabLeftBorderRelative = (RelativeLayout) findViewById(R.id.tab_left_border_relative);
		RelativeLayout.LayoutParams tabLeftParams = (RelativeLayout.LayoutParams) tabLeftBorderRelative.getLayoutParams();
		tabLeftParams.width = borderThickness;
		tabLeftParams.height = dispHeight;
		tabLeftBorderRelative.setBackgroundColor(Color.WHITE);

		tabRightBorderRelative = (RelativeLayout) findViewById(R.id.tab_right_border_relative);
		RelativeLayout.LayoutParams tabRightParams = (RelativeLayout.LayoutParams) tabRightBorderRelative.getLayoutParams();
		tabRightParams.width = borderThickness;
		tabRightParams.height = dispHeight;
		tabRightBorderRelative.setBackgroundColor(Color.WHITE);

		tabBottomBorderRelative = (RelativeLayout) findViewById(R.id.tab_bottom_border_relative);
		RelativeLayout.LayoutParams tabBottomParams = (RelativeLayout.LayoutParams) tabBottomBorderRelative.getLayoutParams();
		tabBottomParams.width = dispWidth;
		tabBottomParams.height = borderThickness;
		tabBottomBorderRelative.setBackgroundColor(Color.WHITE);
		
		// Grade bar: full width, 15% high, starting just below the tab row and its border.
		gradeRelative = (RelativeLayout) findViewById(R.id.levels_menu_top_relative);
		RelativeLayout.LayoutParams gradeRelativeParams = (RelativeLayout.LayoutParams) gradeRelative.getLayoutParams();
		gradeRelativeParams.width = dispWidth;
		gradeRelativeParams.height = (dispHeight*15)/100;
		gradeRelativeParams.setMargins(0,defaultTabHeight+borderThickness,0, 0);
		gradeRelative.setVisibility(View.VISIBLE);
		
		// Picks the starting grade from the saved level before any strip loads.
		checkCurrentLevel();

		/**
		 * We use the Tab Widget To contain horizontal Scroll Views
		 */

		tabHostForWorlds = (TabHost) findViewById(android.R.id.tabhost);
		// setup is required before adding tabs to a TabHost found in a plain layout.
		tabHostForWorlds.setup();
		
		// Wired early so nextGradeButton and previousGradeButton exist before loadLayout sets
		// their visibility.
		nextLevelButton(selectWorldId);
		previousLevelButton(selectWorldId);

		TabHost.TabSpec tabOneSpec = tabHostForWorlds.newTabSpec("worldOne");

		View tabOneView = createTabView(this, "WORLD I", 1);
		tabOneSpec.setIndicator(tabOneView);
		tabOneSpec.setContent(R.id.world_one);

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

		// Each tab is a third of the width and defaultTabHeight high.
		LinearLayout.LayoutParams one = new LinearLayout.LayoutParams(dispWidth / 3, defaultTabHeight);

		tabOneView.setLayoutParams(one);
		tabHostForWorlds.addTab(tabOneSpec);
		
		nextLevelButton(1);
		previousLevelButton(1);
		nextGradeButton.setVisibility(View.VISIBLE);
		
	
		loadLayout(1);
		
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

		// Themes tab, built with world number 0 so its title switches to tab 2.
		t20WorldTab = createTabView(this, "THEMES",0);
		cricketWorldSpec.setIndicator(t20WorldTab);
		cricketWorldSpec.setContent(R.id.t20_world);

		try {
			t20WorldTab.setBackgroundResource(R.drawable.ipl_world_tab);
		} catch (OutOfMemoryError exception) {
			Log.e("LevelsMenu", "Error while Tab Background as black planet",exception);
			try {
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
		// Builds the T20 strip and points the arrows at T20.
		loadLayout(AndroidUtil.T20_WORLD_ID);
		infoTv.setGravity(Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL);
		nextLevelButton(AndroidUtil.T20_WORLD_ID);
		previousLevelButton(AndroidUtil.T20_WORLD_ID);
		// scrollView now refers to the themes strip just filled, so clearing it leaves that tab
		// empty until a later scrollToPosition rebuilds it.
		if(scrollView != null) 
		scrollView.removeAllViews();
		
		// Set after all tabs are added, so building the tabs does not run it. The first event it
		// receives plays no click, because clickSoundEnabled is still false.
		tabHostForWorlds.setOnTabChangedListener(new OnTabChangeListener() {

			public void onTabChanged(String tabId) {

				Log.e("LevelsMenu", "Tab Clicked :: "+tabId);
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
			RelativeLayout.LayoutParams newImageParams = (RelativeLayout.LayoutParams) newImage.getLayoutParams();
			newImageParams.width = 0;
			newImageParams.height = 0;
			newImage.setVisibility(View.INVISIBLE);

			try {
				Log.d("LevelsMenu", "Levels Menu :: Inside world one background ");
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
			// Saved world 2 selects World II only if it is unlocked in this mode; otherwise the
			// screen stays on World I. setCurrentTab fires the listener, which runs
			// callTabChangedInActivity before the code below.
			Log.d("LevelsMenu worldTwo","Inside WorldTwoEnabled");
			if (mode.equalsIgnoreCase("casual")) {

				if (beginnerComplete == 1 || intermediateComplete == 1
						|| advanceComplete == 1 || expertComplete == 1) {
					Log.d("Levels Menu","Inside world two current");
					WorldUnlockTv.setVisibility(View.VISIBLE);
					tabHostForWorlds.setCurrentTab(1);
					selectWorldId = 2;

					newImage = (ImageView) findViewById(R.id.new_image);
					RelativeLayout.LayoutParams newImageParams = (RelativeLayout.LayoutParams) newImage.getLayoutParams();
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
					RelativeLayout.LayoutParams newImageParams = (RelativeLayout.LayoutParams) newImage.getLayoutParams();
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
			// Saved world 0, also the value when nothing was saved, opens the themes tab with the
			// Christmas title, background and id.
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
			tabHostForWorlds.setCurrentTab(2);
			newImage = (ImageView) findViewById(R.id.new_image);
			RelativeLayout.LayoutParams newImageParams = (RelativeLayout.LayoutParams) newImage.getLayoutParams();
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
				t20WorldTab.setBackgroundResource(R.drawable.christmas_world_tab);

			} catch (OutOfMemoryError e) {
				Log.e("Levels Menu", "Setting star tile background ",e);
				tabHostForWorlds
				.setBackgroundColor(Color.parseColor("#760203"));
				t20WorldTab.setBackgroundColor(Color.parseColor("#760203"));
			}
			
			selectWorldId = AndroidUtil.CHRISTMAS_WORLD_ID;
			
		} else if(worldId == 3) {
			// Saved worlds 3, 4 and 5 open the themes tab with the Ocean, Oscar and Easter titles,
			// backgrounds and ids respectively.
			gradeLevel.setVisibility(View.VISIBLE);
			gradeLevel.setText(R.string.ocean_theme);
			tabHostForWorlds.setCurrentTab(2);
			newImage = (ImageView) findViewById(R.id.new_image);
			RelativeLayout.LayoutParams newImageParams = (RelativeLayout.LayoutParams) newImage.getLayoutParams();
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
			RelativeLayout.LayoutParams newImageParams = (RelativeLayout.LayoutParams) newImage.getLayoutParams();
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
			RelativeLayout.LayoutParams newImageParams = (RelativeLayout.LayoutParams) newImage.getLayoutParams();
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
			// The T20, football and cricket ids open the themes tab the same way, each with its
			// own title, background and tab colour.
			gradeLevel.setVisibility(View.VISIBLE);
			gradeLevel.setText(R.string.t20_theme);
			tabHostForWorlds.setCurrentTab(2);
			newImage = (ImageView) findViewById(R.id.new_image);
			RelativeLayout.LayoutParams newImageParams = (RelativeLayout.LayoutParams) newImage.getLayoutParams();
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
			RelativeLayout.LayoutParams newImageParams = (RelativeLayout.LayoutParams) newImage.getLayoutParams();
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
			RelativeLayout.LayoutParams newImageParams = (RelativeLayout.LayoutParams) newImage.getLayoutParams();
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


		// Runs after onCreate returns, on the UI thread, and loads the strip for the world
		// selected above.
		try {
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

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Pass-through; this screen adds no menu items.
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public void onDestroy() {
		// Teardown after the superclass: lifecycle hooks, sound, lists, purchase, then every view
		// built or looked up, so drawables and listeners no longer hold this activity.
		Log.i("LevelsMenu", "Inside onDestroy" + " - Cleaning up All Items inside LevelsMenu");
		
		super.onDestroy();
		
		// Releases the Apertain instance created for this activity.
		ApertainFactory.destroyApertainInstance(this);
		
		if(null != buttonTouchEffect)
		{
			buttonTouchEffect = null;
		}
		
		scrollToPosition(-1);
		
		if(null != soundPool)
		{
			soundPool.destroy();
			soundPool = null;
		}
		
		if (null != userLevelInfo)
		{
			userLevelInfo.clear();
		}
		if (null != beginnerLevelInfo)
		{
			beginnerLevelInfo.clear();
		}
		if (null != intermediateLevelInfo)
		{
			intermediateLevelInfo.clear();
		}
		if (null != advanceLevelInfo)
		{
			advanceLevelInfo.clear();
		}
		if (null != expertLevelInfo)
		{
			expertLevelInfo.clear();
		}
		
		if(null != purchase)
		{
			purchase.destroy();
			purchase = null;
		}

		// The tab host loses its background callback and listeners, then its tabs and children,
		// before the recursive unbind.
		if (null != tabHostForWorlds) {
			if (null != tabHostForWorlds.getBackground()) {
				tabHostForWorlds.getBackground().setCallback(null);
			}
			//reset all tab's listeners
			tabHostForWorlds.setOnTabChangedListener(null);
			tabHostForWorlds.setOnClickListener(null);
			tabHostForWorlds.setOnTouchListener(null);
			
			tabHostForWorlds.clearAllTabs();
			tabHostForWorlds.removeAllViews();
			unbindDrawables(tabHostForWorlds);
			tabHostForWorlds = null;
		}
		
		if(null != t20WorldTab)
		{
			t20WorldTab.setOnClickListener(null);
			t20WorldTab.setOnTouchListener(null);
			unbindDrawables(t20WorldTab);
			t20WorldTab = null;
		}
		
		//For Inform user
		if(null != alertText)
		{
			unbindDrawables(alertText);
			alertText = null;
		}
		
		if(null != verdanaTf)
		{
			verdanaTf = null;
		}
		
		if(null != mjantaTf)
		{
			mjantaTf = null;
		}
		
		if(null != eagleLakeTf)
		{
			eagleLakeTf = null;
		}
		
		//next image
		if(null != nextImage)
		{
			nextImage.clearAnimation();
			unbindDrawables(nextImage);
			nextImage = null;
		}
		
		//previous image
		if(null != previousImage)
		{
			previousImage.clearAnimation();
			unbindDrawables(previousImage);
			previousImage = null;
		}
		
		if(null != shakeAnimation)
		{
			shakeAnimation.cancel();
			shakeAnimation = null;
		}
		
		//next grade button 
		if(null != nextGradeButton)
		{
			nextGradeButton.setOnClickListener(null);
			nextGradeButton.setOnTouchListener(null);
			unbindDrawables(nextGradeButton);
			nextGradeButton = null;
		}
		
		//previous grade button 
		if(null != previousGradeButton)
		{
			previousGradeButton.setOnClickListener(null);
			previousGradeButton.setOnTouchListener(null);
			unbindDrawables(previousGradeButton);
			previousGradeButton = null;
		}
		
		//"new" image
		if(null != newImage)
		{
			newImage.setOnClickListener(null);
			newImage.setOnTouchListener(null);
			unbindDrawables(newImage);
			newImage = null;
		}

		// Every base layout ever built is unbound, not only the last, since each loadLayout call
		// made new ones.
		if (null != baseRelativeLayouts) {
			for (RelativeLayout layout : baseRelativeLayouts) {
				unbindDrawables(layout);
			}
			baseRelativeLayouts.clear();
			baseRelativeLayouts = null;
		}
		unbindDrawables(baseRelativeLayout);
		baseRelativeLayout = null;

		if (null != baseLinearLayouts) {
			for (LinearLayout layout : baseLinearLayouts) {
				unbindDrawables(layout);
			}
			baseLinearLayouts.clear();
			baseLinearLayouts = null;
		}
		unbindDrawables(baseLinearlayout);
		baseLinearlayout = null;
		
		if(null != nextTabRelative)
		{
			unbindDrawables(nextTabRelative);
			nextTabRelative = null;
		}
		if(null != previousTabRelative)
		{
			unbindDrawables(previousTabRelative);
			previousTabRelative = null;
		}

		// Strips that held alertText are unbound and emptied.
		if (null != horizontalScrollViewsOfLevelMenu) {
			for (HorizontalScrollView view : horizontalScrollViewsOfLevelMenu) {
				unbindDrawables(view);
				view.removeAllViews();
			}
			horizontalScrollViewsOfLevelMenu.clear();
			horizontalScrollViewsOfLevelMenu = null;
		}
		
		if(null != worldScrollView)
		{
			worldScrollView.clearAnimation();
			worldScrollView.removeAllViews();
			unbindDrawables(worldScrollView);
			worldScrollView = null;
		}
		
		if(null != customTabViews)
		{
			for(View view : customTabViews)
			{
				unbindDrawables(view);
			}
			customTabViews.clear();
		}
		customTabViews = null;
		if(null != newImageViews)
		{
			for(View view : newImageViews)
			{
				unbindDrawables(view);
			}
			newImageViews.clear();
		}
		newImageViews = null;
		
		// tabHostForWorlds was already nulled above when it existed; unbindDrawables returns at
		// once on null.
		unbindDrawables(tabHostForWorlds);
		tabHostForWorlds = null;
		
		if(null != scrollView)
		{
			scrollView.clearAnimation();
			scrollView.removeAllViews();
			unbindDrawables(scrollView);
			scrollView = null;
		}
		
		// References dropped; nothing after this point writes preferences.
		preferences = null;
		editor = null;
		
		//For Inform user
		if(null != alertText)
		{
			// alertText was already released above, so this block runs only if that one did not.
			unbindDrawables(alertText);
			alertText = null;
		}
		
		//For Inform user
		if(null != infoTv)
		{
			unbindDrawables(infoTv);
			infoTv = null;
		}
		//World Unlocked TV
		if(null != WorldUnlockTv)
		{
			unbindDrawables(WorldUnlockTv);
			WorldUnlockTv = null;
		}
		
		//grade level tv
		if(null != gradeLevel)
		{
			unbindDrawables(gradeLevel);
			gradeLevel = null;
		}
		
		//top ad
		if(null != adLayout)
		{
			unbindDrawables(adLayout);
			adLayout = null;
		}
		//left ad
		if(null != leftAdLayout)
		{
			unbindDrawables(leftAdLayout);
			leftAdLayout = null;
		}
		//right ad
		if(null != rightAdLayout)
		{
			unbindDrawables(rightAdLayout);
			rightAdLayout = null;
		}
		
		if (null != gradeRelative) {
			unbindDrawables(gradeRelative);
			gradeRelative = null;
		}
		
		//border
		unbindDrawables(findViewById(R.id.borderTab_relative));

		// Requests a garbage collection; the runtime may ignore the request.
		System.gc();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Pass-through; no menu items are handled here.
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onPause() {
		// Forwards the pause to Apertain after the superclass.
		super.onPause();
		Apertain.pause(this);
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// Pass-through; the options menu is left unchanged.
		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	protected void onResume() {
		super.onResume();
		Apertain.resume(this);
		// Re-reads the full-version flag, which a purchase made elsewhere may have changed.
		// preferences is set in onCreate, so this runs only after it.
		isFullVersion = preferences.getBoolean("isFullVersion", false);
	}

	@Override
	public void onStart() {
		super.onStart();
		// Lifecycle start forwarded to Apertain and Google Analytics activity tracking.
		Apertain.start(this);
		GoogleAnalytics.getInstance(this).reportActivityStart(this);
	}

	@Override 
	public void onStop() { 
		// Lifecycle stop forwarded to Apertain and Google Analytics, mirroring onStart.
		super.onStop();
		Apertain.stop(this);
		GoogleAnalytics.getInstance(this).reportActivityStop(this); 
	}

	/**
	 * Method to change the background to the previous Grade
	 * 
	 * @param backgroundId world id, or the position to scroll to for grade levels
	 */
	public void previousClickLayout(int backgroundId)
	{
		// Mirror of nextButtonClickLayout for the previous arrow: theme ids switch theme through
		// scrollToPosition with the same literals; any other value steps the grade backwards.
		Log.i("previousClickLayout",
				"inside previous click");
		//distinguish between two backgrounds for different background type.
		if (backgroundId == AndroidUtil.CHRISTMAS_WORLD_ID) 
		{

			Log.d("PreviousGradeButton", " inside on Christmas");
			gradeLevel.setText(R.string.christmas_theme);
			newImage = (ImageView)findViewById(R.id.new_image);
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) newImage.getLayoutParams();
			params.width = 0;
			params.height = 0;
			newImage.setVisibility(View.INVISIBLE);
			try 
			{
				// Christmas: badge hidden, full or lite background by memory, flat colour on
				// failure.
				if(memoryAvailable > 512)
					tabHostForWorlds.setBackgroundResource(R.drawable.christmas_world);
				else
					tabHostForWorlds.setBackgroundResource(R.drawable.christmas_world_lite);
				t20WorldTab.setBackgroundResource(R.drawable.christmas_world_tab);
			} 
			catch (OutOfMemoryError e) 
			{
				Log.e("Levels Menu", "Setting star tile background ", e);
				tabHostForWorlds.setBackgroundColor(Color.parseColor("#760203"));
			}
			scrollView.removeAllViews();
			scrollToPosition(0);
		} 
		else if (backgroundId == AndroidUtil.OCEAN_WORLD_ID) 
		{
			// The other themes show the badge at 10% and choose their own backgrounds and
			// fallbacks the same way.
			Log.d("PreviousGradeButton", " inside on Ocean");
			gradeLevel.setText(R.string.ocean_theme);
			newImage = (ImageView)findViewById(R.id.new_image);
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) newImage.getLayoutParams();
			int newImageWidth = (dispWidth * 10) / 100;
			params.width = newImageWidth;
			int newImageHeight = (dispHeight * 10 ) / 100;
			params.height = newImageHeight;
			newImage.setVisibility(View.VISIBLE);
			try 
			{
				if(memoryAvailable > 512)
					tabHostForWorlds.setBackgroundResource(R.drawable.ocean_world_bg);
				else
					tabHostForWorlds.setBackgroundResource(R.drawable.ocean_world_bg_lite);
				t20WorldTab.setBackgroundResource(R.drawable.ocean_world_tab);
			} 
			catch (OutOfMemoryError e) 
			{
				Log.e("Levels Menu", "Setting star tile background ", e);
				tabHostForWorlds.setBackgroundResource(R.drawable.star_tile_repeat);
			}

			scrollView.removeAllViews();
			scrollToPosition(3);
		} 
		else if (backgroundId == AndroidUtil.OSCAR_WORLD_ID) {
			Log.d("PreviousGradeButton", " inside on Oscar");
			gradeLevel.setText(R.string.oscar_theme);
			newImage = (ImageView)findViewById(R.id.new_image);
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) newImage.getLayoutParams();
			int newImageWidth = (dispWidth * 10) / 100;
			params.width = newImageWidth;
			int newImageHeight = (dispHeight * 10 ) / 100;
			params.height = newImageHeight;
			newImage.setVisibility(View.VISIBLE);
			try 
			{
				if(memoryAvailable > 512)
					tabHostForWorlds.setBackgroundResource(R.drawable.oscar_bg);
				else
					tabHostForWorlds.setBackgroundResource(R.drawable.oscar_bg_lite);
				t20WorldTab.setBackgroundResource(R.drawable.oscar_world_tab);
			} 
			catch (OutOfMemoryError e) 
			{
				Log.e("Levels Menu", "Setting star tile background ", e);
				tabHostForWorlds.setBackgroundResource(R.drawable.star_tile_repeat);
				t20WorldTab.setBackgroundColor(Color.parseColor("#d8a238"));
			}
			scrollView.removeAllViews();
			scrollToPosition(4);
		} 
		else if (backgroundId == AndroidUtil.EASTER_WORLD_ID) 
		{
			Log.d("PreviousGradeButton", " inside on Easter");
			gradeLevel.setText(R.string.easter_theme);
			newImage = (ImageView)findViewById(R.id.new_image);
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) newImage.getLayoutParams();
			int newImageWidth = (dispWidth * 10) / 100;
			params.width = newImageWidth;
			int newImageHeight = (dispHeight * 10 ) / 100;
			params.height = newImageHeight;
			newImage.setVisibility(View.VISIBLE);
			try 
			{
				if(memoryAvailable > 512)
					tabHostForWorlds.setBackgroundResource(R.drawable.easter_levels_bg);
				else
					tabHostForWorlds.setBackgroundResource(R.drawable.easter_levels_bg_lite);
				t20WorldTab.setBackgroundResource(R.drawable.easter_tab_icon);
			} 
			catch (OutOfMemoryError e) 
			{
				Log.e("Levels Menu", "Setting star tile background ", e);
				tabHostForWorlds.setBackgroundResource(R.drawable.forest_seamless_repeat);
				t20WorldTab.setBackgroundColor(Color.parseColor("#d68212"));
			}
			scrollView.removeAllViews();
			scrollToPosition(5);
		} 
		else if (backgroundId == AndroidUtil.T20_WORLD_ID) 
		{
			Log.d("PreviousGradeButton", " inside on T20");
			gradeLevel.setText(R.string.t20_theme);
			newImage = (ImageView)findViewById(R.id.new_image);
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) newImage.getLayoutParams();
			int newImageWidth = (dispWidth * 10) / 100;
			params.width = newImageWidth;
			int newImageHeight = (dispHeight * 10 ) / 100;
			params.height = newImageHeight;
			newImage.setVisibility(View.VISIBLE);
			try 
			{
				if(memoryAvailable > 512)
					tabHostForWorlds.setBackgroundResource(R.drawable.ipl_levels_menu);
				else
					tabHostForWorlds.setBackgroundResource(R.drawable.ipl_levels_menu_lite);
				t20WorldTab.setBackgroundResource(R.drawable.ipl_world_tab);
			} 
			catch (OutOfMemoryError e) 
			{
				Log.e("Levels Menu", "Setting star tile background ", e);
				tabHostForWorlds.setBackgroundColor(Color.parseColor("#8e9e53"));
				t20WorldTab.setBackgroundColor(Color.parseColor("#8e9e53"));
			}
			scrollView.removeAllViews();
			scrollToPosition(6);
		} 
		else if (backgroundId == AndroidUtil.FOOTBALL_WORLD_ID) 
		{
			Log.d("PreviousGradeButton", " inside on FIFA");
			gradeLevel.setText(R.string.fifa_theme);
			newImage = (ImageView)findViewById(R.id.new_image);
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) newImage.getLayoutParams();
			int newImageWidth = (dispWidth * 10) / 100;
			params.width = newImageWidth;
			int newImageHeight = (dispHeight * 10 ) / 100;
			params.height = newImageHeight;
			newImage.setVisibility(View.VISIBLE);
			try 
			{
				if(memoryAvailable > 512)
					tabHostForWorlds.setBackgroundResource(R.drawable.levels_menu_football);
				else
					tabHostForWorlds.setBackgroundResource(R.drawable.levels_menu_football_lite);
				t20WorldTab.setBackgroundResource(R.drawable.fifa_world_tab);
			} 
			catch (OutOfMemoryError e) 
			{
				Log.e("Levels Menu", "Setting star tile background ", e);
				tabHostForWorlds.setBackgroundColor(Color.parseColor("#005d00"));
				t20WorldTab.setBackgroundColor(Color.parseColor("#005d00"));
			}
			scrollView.removeAllViews();
			scrollToPosition(7);
		}
		else if (backgroundId == AndroidUtil.CRICKET_WORLD_ID) 
		{
			Log.d("PreviousGradeButton", " inside on CRICKET");
			gradeLevel.setText(R.string.cricket_theme);
			newImage = (ImageView)findViewById(R.id.new_image);
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) newImage.getLayoutParams();
			int newImageWidth = (dispWidth * 10) / 100;
			params.width = newImageWidth;
			int newImageHeight = (dispHeight * 10 ) / 100;
			params.height = newImageHeight;
			newImage.setVisibility(View.VISIBLE);
			try 
			{
				if(memoryAvailable > 512)
					tabHostForWorlds.setBackgroundResource(R.drawable.cricket_screen);
				else
					tabHostForWorlds.setBackgroundResource(R.drawable.cricket_screen);
				t20WorldTab.setBackgroundColor(Color.parseColor("#aae2ff"));
			} 
			catch (OutOfMemoryError e) 
			{
				Log.e("Levels Menu", "Setting star tile background ", e);
				tabHostForWorlds.setBackgroundColor(Color.parseColor("#005d00"));
				t20WorldTab.setBackgroundColor(Color.parseColor("#005d00"));
			}
			scrollView.removeAllViews();
			scrollToPosition(8);
		} 
		else {
			
			// Grade path: the badge is hidden and the flag before the loaded grade is set,
			// wrapping: beginner → expert → advance → intermediate → beginner. Example: beginner
			// loaded sets expertLevel and loads levels 76 to 99.
			newImage = (ImageView)findViewById(R.id.new_image);
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) newImage.getLayoutParams();
			params.width = 0;
			params.height = 0;
			newImage.setVisibility(View.INVISIBLE);
			
			if (beginnerLoadLevel) 
			{
				Log.d("previousGradeButton", " inside onClick beginner");
				beginnerLevel = false;
				intermediateLevel = false;
				expertLevel = true;
				advanceLevel = false;

				scrollToPosition(backgroundId);
			}
			else if (intermediateLoadLevel) 
			{
				Log.d("previousGradeButton", " inside onClick intermediate");
				beginnerLevel = true;
				intermediateLevel = false;
				advanceLevel = false;
				expertLevel = false;

				scrollToPosition(backgroundId);
			}
			else if (advanceLoadLevel) 
			{
				Log.d("previousGradeButton", " inside onClick advance");
				beginnerLevel = false;
				intermediateLevel = true;
				advanceLevel = false;
				expertLevel = false;

				scrollToPosition(backgroundId);
			}
			else if (expertLoadLevel) 
			{
				Log.d("previousGradeButton", " inside onClick expert");
				intermediateLevel = false;
				advanceLevel = true;
				expertLevel = false;
				beginnerLevel = false;

				scrollToPosition(backgroundId);
			}
		}

	}
	
	/**
	 * Re-finds, sizes and re-wires the previous arrow and tap area with the same sizes as
	 * nextLevelButton. Each call replaces the listeners, so the latest index wins, and the button
	 * ends INVISIBLE until a caller shows it.
	 */
	public void previousLevelButton(final int index) {

		previousTabRelative = (RelativeLayout) findViewById(R.id.previous_tab_relative);
		RelativeLayout.LayoutParams previousLayoutParams = (RelativeLayout.LayoutParams) previousTabRelative.getLayoutParams();
		// Tap area 16% wide by 15% high; the icon is 8% of the height square with a left margin of
		// 1/40 of the width.
		previousLayoutParams.width = (dispWidth * 16)/100;
		previousLayoutParams.height = (dispHeight * 15)/100;


		previousImage = (ImageView)findViewById(R.id.previous_image);
		RelativeLayout.LayoutParams previous_image = (RelativeLayout.LayoutParams) previousImage.getLayoutParams();
		previous_image.setMargins(dispWidth/40, 0, 0, 0);
		previous_image.width = (dispHeight * 8)/100;
		previous_image.height = (dispHeight * 8)/100;

		
		previousGradeButton = (Button) findViewById(R.id.previous_grade);

		RelativeLayout.LayoutParams previousButton = (RelativeLayout.LayoutParams) previousGradeButton.getLayoutParams();
		// Button is 1/7 of the height square below 6 inches, otherwise 1/8.
		if (screenInches < 6) {
			previousButton.height = dispHeight / 7;
			previousButton.width = dispHeight / 7;
		} else {
			previousButton.height = dispHeight / 8;
			previousButton.width = dispHeight / 8;
		}
		previousGradeButton.setBackgroundResource(R.drawable.previous_triangle);
		previousGradeButton.setVisibility(View.INVISIBLE);

		previousGradeButton.setOnTouchListener(buttonTouchEffect);
		// The captured index goes to previousClickLayout on each tap; the tap area does the same
		// for a larger target.
		previousGradeButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (soundOn && soundPool != null) {
					soundPool.click();
				}
				Log.d("previousGradeButton", " inside on Click previousLayout Button");
				previousClickLayout(index);
			}
		});
		
		previousTabRelative.setOnTouchListener(buttonTouchEffect);
		previousTabRelative.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (soundOn && soundPool != null) {
					soundPool.click();
				}
				Log.d("previousTabRelative", " inside on Click previousTabRelative Button");
				previousClickLayout(index);
			}
		});
	}
	
	public void scrollToPosition(int worldId) {

		Log.d("LevelsMenu", "Scroll To Position called for the world :: " + worldId +"::"+currentLevel);
		
		// Created on first use; each branch appends the badge it looks up.
		if(newImageViews == null)
			newImageViews = new ArrayList<ImageView>();
		
		// World I: arrows point back to world 1 for grade steps, neighbour icons hidden and tap
		// areas transparent, since grades have no neighbour theme.
		if (worldId == AndroidUtil.WORLD_ONE_WORLD_ID) {
			
			Log.d("ScrollToPosition ", "inside world 1");
			scrollView = (HorizontalScrollView) findViewById(R.id.world_one);
			if(gradeLevel != null)
				gradeLevel.setVisibility(View.VISIBLE);
			newImage = (ImageView) findViewById(R.id.new_image);
			newImageViews.add(newImage);
			RelativeLayout.LayoutParams newImageParams = (RelativeLayout.LayoutParams) newImage.getLayoutParams();
			newImageParams.width = 0;
			newImageParams.height = 0;
			newImage.setVisibility(View.INVISIBLE);
			nextLevelButton(1);
			previousLevelButton(1);
			nextImage.setVisibility(View.INVISIBLE);
			previousImage.setVisibility(View.INVISIBLE);
			nextGradeButton.setVisibility(View.VISIBLE);
			previousGradeButton.setVisibility(View.VISIBLE);
			nextTabRelative.setBackgroundColor(0x00000000);
			previousTabRelative.setBackgroundColor(0x00000000);
			nextImage.setVisibility(View.INVISIBLE);
			previousImage.setVisibility(View.INVISIBLE);
			nextImage.clearAnimation();
			previousImage.clearAnimation();
			
		} else if (worldId == AndroidUtil.WORLD_TWO_WORLD_ID) {
			// World II: the same setup with index 2.
			Log.d("ScrollToPosition ", "inside world 2 ");
			gradeLevel.setVisibility(View.VISIBLE);
			scrollView = (HorizontalScrollView) findViewById(R.id.world_two);
			nextLevelButton(2);
			previousLevelButton(2);
			newImage = (ImageView) findViewById(R.id.new_image);
			newImageViews.add(newImage);
			RelativeLayout.LayoutParams newImageParams = (RelativeLayout.LayoutParams) newImage.getLayoutParams();
			newImageParams.width = 0;
			newImageParams.height = 0;
			newImage.setVisibility(View.INVISIBLE);
			nextImage.setVisibility(View.INVISIBLE);
			previousGradeButton.setVisibility(View.VISIBLE);
			previousImage.setVisibility(View.INVISIBLE);
			nextGradeButton.setVisibility(View.VISIBLE);
			nextTabRelative.setBackgroundColor(0x00000000);
			previousTabRelative.setBackgroundColor(0x00000000);
			nextImage.clearAnimation();
			previousImage.clearAnimation();
			
		} else if (worldId == AndroidUtil.CHRISTMAS_WORLD_ID) {
			
			// Christmas: neighbour icons and tints for Ocean and cricket, arrows wired to 3 and 8.
			// Each theme links to the next and previous literal ids, forming the ring 0 → 3 → 4 →
			// 5 → 6 → 7 → 8 → 0.
			gradeRelative.setVisibility(View.VISIBLE);
			previousGradeButton.setVisibility(View.VISIBLE);
			nextGradeButton.setVisibility(View.VISIBLE);
			scrollView = (HorizontalScrollView) findViewById(R.id.christmas_world);
			gradeLevel.setVisibility(View.VISIBLE);
			newImage = (ImageView) findViewById(R.id.new_image);
			newImageViews.add(newImage);
			RelativeLayout.LayoutParams newImageParams = (RelativeLayout.LayoutParams) newImage.getLayoutParams();
			newImageParams.width = 0;
			newImageParams.height = 0;
			newImage.setVisibility(View.INVISIBLE);
			nextImage.setBackgroundResource(R.drawable.ocean_icon);
			nextImage.setVisibility(View.VISIBLE);
			previousImage.setBackgroundResource(R.drawable.cricket_theme_icon);
			previousImage.setVisibility(View.VISIBLE);
			nextTabRelative.setBackgroundColor(Color.parseColor("#b469e4f4"));
			previousTabRelative.setBackgroundColor(Color.parseColor("#b4aae2ff"));
			nextImage.startAnimation(shakeAnimation);
			previousImage.startAnimation(shakeAnimation);
			nextLevelButton(3);
			previousLevelButton(8); 
			
		} else if (worldId == AndroidUtil.OCEAN_WORLD_ID) {

			// Ocean: badge sized but kept invisible, neighbours Oscar and Christmas, arrows 4 and
			// 0.
			gradeRelative.setVisibility(View.VISIBLE);
			previousGradeButton.setVisibility(View.VISIBLE);
			nextGradeButton.setVisibility(View.VISIBLE);
			newImage = (ImageView) findViewById(R.id.new_image);
			newImageViews.add(newImage);
			RelativeLayout.LayoutParams newImageParams = (RelativeLayout.LayoutParams) newImage.getLayoutParams();
			newImageParams.width = (dispWidth * 10) / 100;
			newImageParams.height = (dispHeight * 10) / 100;
			newImage.setVisibility(View.INVISIBLE);
			scrollView = (HorizontalScrollView) findViewById(R.id.ocean_world);
			gradeLevel.setText(R.string.ocean_theme);
			gradeLevel.setVisibility(View.VISIBLE); 
			nextImage.setBackgroundResource(R.drawable.oscar_icon);
			nextImage.setVisibility(View.VISIBLE);
			previousImage.setBackgroundResource(R.drawable.christmas_icon);
			previousImage.setVisibility(View.VISIBLE);
			nextTabRelative.setBackgroundColor(Color.parseColor("#b41b140c"));
			previousTabRelative.setBackgroundColor(Color.parseColor("#b4760203"));
			nextImage.startAnimation(shakeAnimation);
			previousImage.startAnimation(shakeAnimation);
			nextLevelButton(4);
			previousLevelButton(0);
			
		} else if (worldId == AndroidUtil.OSCAR_WORLD_ID) {
			
			// Oscar: neighbours Easter and Ocean, arrows 5 and 3.
			gradeRelative.setVisibility(View.VISIBLE);
			previousGradeButton.setVisibility(View.VISIBLE);
			nextGradeButton.setVisibility(View.VISIBLE);
			newImage = (ImageView) findViewById(R.id.new_image);
			newImageViews.add(newImage);
			RelativeLayout.LayoutParams newImageParams = (RelativeLayout.LayoutParams) newImage.getLayoutParams();
			newImageParams.width = (dispWidth * 10) / 100;
			newImageParams.height = (dispHeight * 10) / 100;
			newImage.setVisibility(View.INVISIBLE);
			scrollView = (HorizontalScrollView) findViewById(R.id.oscar_world);
			gradeLevel.setText(R.string.oscar_theme);
			gradeLevel.setVisibility(View.VISIBLE); 
			nextImage.setBackgroundResource(R.drawable.easter_icon);
			nextImage.setVisibility(View.VISIBLE);
			previousImage.setBackgroundResource(R.drawable.ocean_icon);
			previousImage.setVisibility(View.VISIBLE);
			nextTabRelative.setBackgroundColor(Color.parseColor("#b48a5a07"));
			previousTabRelative.setBackgroundColor(Color.parseColor("#b469e4f4"));
			nextImage.startAnimation(shakeAnimation);
			previousImage.startAnimation(shakeAnimation);
			nextLevelButton(5);
			previousLevelButton(3);
			
		} else if (worldId == AndroidUtil.EASTER_WORLD_ID) {

			// Easter: neighbours 6 and 4.
			gradeRelative.setVisibility(View.VISIBLE);
			previousGradeButton.setVisibility(View.VISIBLE);
			nextGradeButton.setVisibility(View.VISIBLE);
			newImage = (ImageView) findViewById(R.id.new_image);
			newImageViews.add(newImage);
			RelativeLayout.LayoutParams newImageParams = (RelativeLayout.LayoutParams) newImage.getLayoutParams();
			newImageParams.width = (dispWidth * 10) / 100;
			newImageParams.height = (dispHeight * 10) / 100;
			newImage.setVisibility(View.INVISIBLE);
			scrollView = (HorizontalScrollView) findViewById(R.id.easter_world);
			gradeLevel.setText(R.string.easter_theme);
			gradeLevel.setVisibility(View.VISIBLE); 
			nextImage.setBackgroundResource(R.drawable.ipl_icon);
			nextImage.setVisibility(View.VISIBLE);
			previousImage.setBackgroundResource(R.drawable.oscar_icon);
			previousImage.setVisibility(View.VISIBLE);
			nextTabRelative.setBackgroundColor(Color.parseColor("#b4598018"));
			previousTabRelative.setBackgroundColor(Color.parseColor("#b41b140c"));
			nextImage.startAnimation(shakeAnimation);
			previousImage.startAnimation(shakeAnimation);
			nextLevelButton(6);
			previousLevelButton(4);
			
		} else if (worldId == AndroidUtil.T20_WORLD_ID) {
			
			// T20: badge visible, neighbours football and Easter, arrows 7 and 5.
			gradeRelative.setVisibility(View.VISIBLE);
			previousGradeButton.setVisibility(View.VISIBLE);
			nextGradeButton.setVisibility(View.VISIBLE);
			newImage = (ImageView) findViewById(R.id.new_image);
			newImageViews.add(newImage);
			RelativeLayout.LayoutParams newImageParams = (RelativeLayout.LayoutParams) newImage.getLayoutParams();
			newImageParams.width = (dispWidth * 10) / 100;
			newImageParams.height = (dispHeight * 10) / 100;
			newImage.setVisibility(View.VISIBLE);
			scrollView = (HorizontalScrollView) findViewById(R.id.t20_world);
			gradeLevel.setText(R.string.t20_theme);
			gradeLevel.setVisibility(View.VISIBLE);
			nextImage.setBackgroundResource(R.drawable.fifa_icon);
			nextImage.setVisibility(View.VISIBLE);
			previousImage.setBackgroundResource(R.drawable.easter_icon);
			previousImage.setVisibility(View.VISIBLE);
			nextTabRelative.setBackgroundColor(Color.parseColor("#b4005d00"));
			previousTabRelative.setBackgroundColor(Color.parseColor("#b48a5a07"));
			nextImage.startAnimation(shakeAnimation);
			previousImage.startAnimation(shakeAnimation);
			nextLevelButton(7);
			previousLevelButton(5);
			
		} else if (worldId == AndroidUtil.FOOTBALL_WORLD_ID) {
			
			// Football: badge visible, neighbours cricket and T20, arrows 8 and 6.
			Log.e("LevelsMenu", "Inside fifa Next Button");
			gradeRelative.setVisibility(View.VISIBLE);
			previousGradeButton.setVisibility(View.VISIBLE);
			nextGradeButton.setVisibility(View.VISIBLE);
			newImage = (ImageView) findViewById(R.id.new_image);
			newImageViews.add(newImage);
			RelativeLayout.LayoutParams newImageParams = (RelativeLayout.LayoutParams) newImage.getLayoutParams();
			newImageParams.width = (dispWidth * 10) / 100;
			newImageParams.height = (dispHeight * 10) / 100;
			newImage.setVisibility(View.VISIBLE);
			scrollView = (HorizontalScrollView) findViewById(R.id.fifa_world);
			gradeLevel.setText(R.string.fifa_theme);
			gradeLevel.setVisibility(View.VISIBLE); 
			nextImage.setBackgroundResource(R.drawable.cricket_theme_icon);
			nextImage.setVisibility(View.VISIBLE);
			previousImage.setBackgroundResource(R.drawable.ipl_icon);
			previousImage.setVisibility(View.VISIBLE);
			nextTabRelative.setBackgroundColor(Color.parseColor("#b4aae2ff"));
			previousTabRelative.setBackgroundColor(Color.parseColor("#b4598018"));
			nextImage.startAnimation(shakeAnimation);
			previousImage.startAnimation(shakeAnimation);
			nextLevelButton(8);
			previousLevelButton(6);
			
		} else if (worldId == AndroidUtil.CRICKET_WORLD_ID) {

			// Cricket: badge visible, neighbours Christmas and football, arrows 0 and 7, closing
			// the ring.
			gradeRelative.setVisibility(View.VISIBLE);
			previousGradeButton.setVisibility(View.VISIBLE);
			nextGradeButton.setVisibility(View.VISIBLE);
			newImage = (ImageView) findViewById(R.id.new_image);
			newImageViews.add(newImage);
			RelativeLayout.LayoutParams newImageParams = (RelativeLayout.LayoutParams) newImage.getLayoutParams();
			newImageParams.width = (dispWidth * 10) / 100;
			newImageParams.height = (dispHeight * 10) / 100;
			newImage.setVisibility(View.VISIBLE);
			scrollView = (HorizontalScrollView) findViewById(R.id.cricket_world);
			gradeLevel.setText(R.string.cricket_theme);
			gradeLevel.setVisibility(View.VISIBLE); 
			nextImage.setBackgroundResource(R.drawable.christmas_icon);
			nextImage.setVisibility(View.VISIBLE);
			previousImage.setBackgroundResource(R.drawable.fifa_icon);
			previousImage.setVisibility(View.VISIBLE);
			nextTabRelative.setBackgroundColor(Color.parseColor("#b4760203"));
			previousTabRelative.setBackgroundColor(Color.parseColor("#b4005d00"));
			nextImage.startAnimation(shakeAnimation);
			previousImage.startAnimation(shakeAnimation);
			nextLevelButton(0);
			previousLevelButton(7);
			 
		}
		

		// Reloads every list for this world so the cards built next read fresh rows. For theme
		// worlds, loadLayout then points beginnerLevelInfo at the full list.
		DatabaseHandler handler = new DatabaseHandler(LevelsMenu.this);
		userLevelInfo = handler.getAllLevelsInfoPerWorld(currentUserId, worldId, mode);
		maxLevelCompleted = userLevelInfo.size();
		beginnerLevelInfo = handler.getAllLevelsInfoPerGrade(currentUserId, worldId, mode, "beginner");
		intermediateLevelInfo = handler.getAllLevelsInfoPerGrade(currentUserId, worldId, mode, "intermediate");
		advanceLevelInfo = handler.getAllLevelsInfoPerGrade(currentUserId, worldId, mode, "advance");
		expertLevelInfo = handler.getAllLevelsInfoPerGrade(currentUserId, worldId, mode, "expert");
		Log.i("MaxLevelCompleted", "" + maxLevelCompleted);
		handler.close();
		
				int screenWidth = dispWidth;
				// horizontal scroll distance per level entry
				int scroll = ((screenWidth / 5) + screenWidth / 20);
				// One entry (card plus spacer) is a quarter of the screen, so the screen spans
				// four entries. Example: width 1280 gives a step of 256 + 64 = 320; 10 completed
				// gives scrollTo(320 × 8 = 2560), putting cards 9 and 10, the LEVEL 11 card and
				// one locked tile in view.
				if (scrollView != null) {
					Log.d("ScrollToPosition", "inside ScrollView");
					// Theme branches scroll, retitle, clear the strip so it can take a new child,
					// and rebuild with loadLayout.
					if(worldId == AndroidUtil.CHRISTMAS_WORLD_ID){
					  
						Log.d("ScrollToPosition", "inside christmas ScrollView");
						scrollView.scrollTo(scroll * (maxLevelCompleted - 2), 0);
						gradeLevel.setText(R.string.christmas_theme);
						gradeLevel.setVisibility(View.VISIBLE); 
						scrollView.removeAllViews();
						loadLayout(worldId);
						
					} else if(worldId == AndroidUtil.OCEAN_WORLD_ID) {
					
						Log.d("ScrollToPosition", "inside Ocean ScrollView");
						scrollView.scrollTo(scroll * (maxLevelCompleted - 2), 0);
						gradeLevel.setText(R.string.ocean_theme);
						gradeLevel.setVisibility(View.VISIBLE); 
						scrollView.removeAllViews();
						loadLayout(worldId);
						
					} else if(worldId == AndroidUtil.OSCAR_WORLD_ID) {
						
						Log.d("ScrollToPosition", "inside Oscar ScrollView");
						scrollView.scrollTo(scroll * (maxLevelCompleted - 2), 0);
						gradeLevel.setText(R.string.oscar_theme);
						gradeLevel.setVisibility(View.VISIBLE); 
						scrollView.removeAllViews();
						loadLayout(worldId);
						
					} else if(worldId == AndroidUtil.EASTER_WORLD_ID) {
						
						Log.d("ScrollToPosition", "inside Easter ScrollView");
						scrollView.scrollTo(scroll * (maxLevelCompleted - 2), 0);
						gradeLevel.setText(R.string.easter_theme);
						gradeLevel.setVisibility(View.VISIBLE);
						scrollView.removeAllViews();
						loadLayout(worldId);
						
					} else if(worldId == AndroidUtil.T20_WORLD_ID) {
						
						Log.d("ScrollToPosition", "inside T20 ScrollView");
						scrollView.scrollTo(scroll * (maxLevelCompleted - 2), 0);
						gradeLevel.setText(R.string.t20_theme);
						gradeLevel.setVisibility(View.VISIBLE); 
						scrollView.removeAllViews();
						loadLayout(AndroidUtil.T20_WORLD_ID);
						
					} else if(worldId == AndroidUtil.FOOTBALL_WORLD_ID) {
						
						Log.d("ScrollToPosition", "inside FIFA ScrollView");
						scrollView.scrollTo(scroll * (maxLevelCompleted - 2), 0);
						gradeLevel.setText(R.string.fifa_theme);
						gradeLevel.setVisibility(View.VISIBLE);
						scrollView.removeAllViews();
						loadLayout(AndroidUtil.FOOTBALL_WORLD_ID);
						
					} else if(worldId == AndroidUtil.CRICKET_WORLD_ID) {
						
						Log.d("ScrollToPosition", "inside CRICKET ScrollView");
						scrollView.scrollTo(scroll * (maxLevelCompleted - 2), 0);
						gradeLevel.setText(R.string.cricket_theme);
						gradeLevel.setVisibility(View.VISIBLE);
						scrollView.removeAllViews();
						loadLayout(AndroidUtil.CRICKET_WORLD_ID);
						
					} else {
						
						Log.e("LevelsMenu", beginnerLevel+"::"+intermediateLevel+"::"+advanceLevel+"::"+expertLevel);
						if(beginnerLevel == true) {
						
							Log.d("scrollToPosition", "inside beginner level scroll :: " + beginnerLevelInfo.size());
							// Scrolls by that grade's completed count; example: 7 beginner rows
							// gives 320 × 5 = 1600 at width 1280. All grade flags are then cleared
							// and only beginnerLoadLevel is set, so loadLayout draws levels 1 to
							// 25.
							scrollView.scrollTo(scroll * (beginnerLevelInfo.size() - 2), 0);
							gradeLevel.setText(R.string.beginner_grade);
							gradeLevel.setVisibility(View.VISIBLE);
							beginnerLevel = false;
							advanceLevel = false;
							intermediateLevel = false;
							expertLevel = false;
							beginnerLoadLevel = true;
							intermediateLoadLevel = false;
							advanceLoadLevel = false;
							expertLoadLevel = false;
							scrollView.removeAllViews();
							loadLayout(worldId);
						
						} else if(intermediateLevel == true) {

							Log.d("scrollToPosition 01", "inside inter level scroll"+intermediateLevelInfo.size());
							scrollView.scrollTo(scroll * (intermediateLevelInfo.size()-2), 0);
							scrollView.removeAllViews();
							gradeLevel.setText(R.string.inter_grade);
							gradeLevel.setVisibility(View.VISIBLE); 
							beginnerLevel = false;
							advanceLevel = false;
							intermediateLevel = false;
							expertLevel = false;
							beginnerLoadLevel = false;
							intermediateLoadLevel = true;
							advanceLoadLevel = false;
							expertLoadLevel = false;
							loadLayout(worldId);
							
						 } else if(advanceLevel == true) {
							
							 Log.d("scrollToPosition 02", "inside advance level scroll :: "+advanceLevelInfo.size());
							 scrollView.scrollTo(scroll * (advanceLevelInfo.size()-2), 0);
							 scrollView.removeAllViews();
							 beginnerLevel = false;
							 advanceLevel = false;
							 intermediateLevel = false;
							 expertLevel = false;
							 beginnerLoadLevel = false;
							 intermediateLoadLevel = false;
							 advanceLoadLevel = true;
							 expertLoadLevel = false;
							 gradeLevel.setText(R.string.advance_grade);
							 gradeLevel.setVisibility(View.VISIBLE); 
							 loadLayout(worldId);
							
						} else if(expertLevel == true) {
							
							Log.d("scrollToPosition 03", "inside expert level scroll :: "+expertLevelInfo.size());
							scrollView.scrollTo(scroll * (expertLevelInfo.size()-2), 0);
							scrollView.removeAllViews();
							beginnerLevel = false;
							advanceLevel = false;
							intermediateLevel = false;
							expertLevel = false;
							beginnerLoadLevel = false;
							intermediateLoadLevel = false;
							advanceLoadLevel = false;
							expertLoadLevel = true;
							gradeLevel.setText(R.string.expert_grade);
							gradeLevel.setVisibility(View.VISIBLE); 
							loadLayout(worldId);
							
						} 
					} 
				} 
		
	}

}
