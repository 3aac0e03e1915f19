package com.bradenor.games.vocabul.jumble;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;
import com.bradenor.games.common.activity.JKLAbstractActivity;
import com.bradenor.games.common.effect.SoundPoolPlayer;
import com.bradenor.games.common.effect.TouchEffect;
import com.bradenor.games.util.AndroidUtil;
import com.bradenor.games.vocabul.database.UserLevelInfo;

import java.util.ArrayList;
import java.util.List;

public class LevelsMenu extends JKLAbstractActivity {

	private final String TAG = "LevelsMenu";
	private int dispWidth = 0, dispHeight = 0, maxLevelCompleted = 0,
			userLevel = 0, maxStarsPerLevel = 0;
	private String currentUserName = "";
	private double screenInches = 0.0;
	private String mode = null;
	private int currentUserId = 0;
	private TabHost tabHostForWorlds = null;
	private RelativeLayout baseRelativeLayout = null;
	private LinearLayout baseLinearlayout = null;
	private List<RelativeLayout> baseRelativeLayouts = null;
	private List<LinearLayout> baseLinearLayouts = null;
	private HorizontalScrollView scrollView = null;
	private HorizontalScrollView worldScrollView = null;
	private List<HorizontalScrollView> horizontalScrollViewsOfLevelMenu = null;
	private List<UserLevelInfo> userLevelInfo = null;
	private List<UserLevelInfo> beginnerLevelInfo = null;
	private List<UserLevelInfo> intermediateLevelInfo = null;
	private List<UserLevelInfo> advanceLevelInfo = null;
	private List<UserLevelInfo> expertLevelInfo = null;
	private SharedPreferences preferences = null;
	private SharedPreferences.Editor editor = null;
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

	private boolean isFullVersion = false;
	private boolean isInappPurchaseInProgress = false;
	private PurchaseFlow purchase = null;
	private SoundPoolPlayer soundPool = null;
	private boolean soundOn = true;
	/* Images and Textviews */
	private TextView alertText = null;
	private TextView infoTv = null;
	private TextView WorldUnlockTv = null;
	private TextView gradeLevel = null;
	private ImageView newImage = null;
	private Button nextGradeButton = null;
	private Button previousGradeButton = null;
	private boolean beginnerLevel = false;
	private boolean intermediateLevel = false;
	private boolean advanceLevel = false;
	private boolean expertLevel = false;
	private boolean beginnerLoadLevel = true;
	private boolean intermediateLoadLevel = false;
	private boolean advanceLoadLevel = false;
	private boolean expertLoadLevel = false;
	private int currentLevel = 0;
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

	private int beginnerCompleteTime = 0;
	private int intermediateCompleteTime = 0;
	private int advanceCompleteTime = 0;
	private int expertCompleteTime = 0;
	private int beginnerWorldTwoCompleteTime = 0;
	private int intermediateWorldTwoCompleteTime = 0;
	private int advanceWorldTwoCompleteTime = 0;
	private int expertWorldTwoCompleteTime = 0;

	private RelativeLayout gradeRelative = null;
	private int selectWorldId = 0;
	private View t20WorldTab = null;
	private ImageView previousImage = null;
	private ImageView nextImage = null;
	private RelativeLayout nextTabRelative = null;
	private RelativeLayout previousTabRelative = null;
	private Animation shakeAnimation = null;
	private List<View> customTabViews = null;
	private List<ImageView> newImageViews = null;

	private TouchEffect buttonTouchEffect = null;
	private double memoryAvailable = 0.0;
	private boolean isCasualModeUnlock = false;

	private Context context = null;
	private boolean clickSoundEnabled = false;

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

	private int defaultTabHeight = 0, defaultTabWidth = 0, borderThickness = 0;

	/**
	 * Handles a world tab switch: clears the previous world's views, picks the world id for the
	 * tab, sets grade buttons, info text and background, then scrolls to the world and saves it.
	 * scrollView, mode, editor and the grade views must already be set, or this throws a
	 * NullPointerException.
	 */
	private void callTabChangedInActivity(String tabId) {

		Log.d("Levels Menu", "TabChangeLisener, TabID :: " + tabId);
		Log.d("Levels Menu", beginnerLevel + "::" + intermediateLevel + "::"
				+ advanceLevel + "::" + expertLevel);

		scrollView.removeAllViews();
		
		// worldScrollView stays null until the locked world-two path assigns it; clearing it here
		// is what frees alertText to be added again.
		if (worldScrollView != null) {
			worldScrollView.removeAllViews();
		}
		int worldId = 0;
		// Tab ids match ignoring case. An unknown id changes no views and still saves world id 0.
		if (tabId.equalsIgnoreCase("worldOne")) {
			worldId = 1;
			checkCurrentLevel();
			nextLevelButton(1);
			previousLevelButton(1);

			gradeRelative.setVisibility(View.VISIBLE);

			newImage = (ImageView) findViewById(R.id.new_image);
			RelativeLayout.LayoutParams newImageParams = (RelativeLayout.LayoutParams) newImage
					.getLayoutParams();
			newImageParams.width = 0;
			newImageParams.height = 0;
			// 4 is View.INVISIBLE and 0 is View.VISIBLE; zero width and height keep the hidden
			// badge from taking space.
			newImage.setVisibility(4);

			// Only the first true grade flag applies. If none is set, the grade buttons keep their
			// previous visibility.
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

			// mode must be non-null; any value other than "casual" shows the timer text.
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

			try {
				Log.e("Levels Menu", "Inside world one background ");
				// Above 512 the full-size background is used, otherwise the lite drawable.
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
				// In casual mode world two is unlocked once any grade's complete flag equals 1;
				// otherwise the locked alert is shown.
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
					// All grade flags are cleared, so no grade reads as selected while world two
					// is locked.
					beginnerLevel = false;
					intermediateLevel = false;
					expertLevel = false;
					advanceLevel = false;

					worldScrollView = (HorizontalScrollView) findViewById(R.id.world_two);
					// addView throws IllegalStateException if alertText already has a parent, so
					// it relies on the removeAllViews at the top of each call having detached it
					// from world_two.
					worldScrollView.addView(alertText);

					// The list is created on first need, and the contains check keeps each scroll
					// view in it only once.
					if (horizontalScrollViewsOfLevelMenu == null) {
						horizontalScrollViewsOfLevelMenu = new ArrayList<>();
					}
					if (!horizontalScrollViewsOfLevelMenu
							.contains(worldScrollView)) {
						horizontalScrollViewsOfLevelMenu.add(worldScrollView);
					}

				}
			} else if (mode.equalsIgnoreCase("timer")) {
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

			// Both branches hide the text, so on world two the info text always ends hidden,
			// whatever was set above.
			if (mode.equalsIgnoreCase("casual")) {
				infoTv.setVisibility(4);
			} else {
				infoTv.setVisibility(4);
			}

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

			// Theme tab: the world id starts from currentThemeId and is resolved below.
			worldId = currentThemeId;

			newImage = (ImageView) findViewById(R.id.new_image);
			RelativeLayout.LayoutParams newImageParams = (RelativeLayout.LayoutParams) newImage
					.getLayoutParams();
			// The badge is sized to 10% of each display side, e.g. a 1080x1920 display gives
			// 108x192.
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
			// The white text, shadow and bottom-centre gravity are set only here and are not reset
			// when another tab is chosen.
			infoTv.setTextColor(Color.WHITE);
			infoTv.setShadowLayer(2, 2, 2, Color.BLACK);
			infoTv.setGravity(Gravity.BOTTOM | Gravity.CENTER);

			gradeRelative.setVisibility(View.VISIBLE);
			previousGradeButton.setVisibility(View.VISIBLE);
			nextGradeButton.setVisibility(View.VISIBLE);
			gradeLevel.setText(R.string.t20_theme);

			Log.e("Levels Menu", "Inside T20 background ");
			// With no theme level and no theme id the T20 world is the default.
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

				// Assigned after the background so the scroll target and the saved WorldID use the
				// T20 id.
				worldId = AndroidUtil.T20_WORLD_ID;
			} else {
				try {
					// An id matching none of these branches leaves the background and tab
					// unchanged.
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
		// The posted Runnable reads this field when it runs, not when it is posted, so a second
		// tab change before then scrolls to the newer world.
		selectWorldId = worldId;
		try {

			// Scroll the ScrollView to the selected world once it is laid out
			scrollView.post(new Runnable() {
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

		// Saved under "WorldID" for later reads. commit writes synchronously on the UI thread, and
		// its boolean result is ignored.
		editor.putInt("WorldID", selectWorldId);
		editor.commit();

	}

}
