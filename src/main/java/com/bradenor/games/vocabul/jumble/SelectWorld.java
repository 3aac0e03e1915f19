/*
 * Runs the game's mode-selection home screen. onCreate reads the display size, saved progress and
 * preferences, then styles the 85 letter TextViews. It builds the casual, timer and icon buttons
 * through loadSelectWorldLayout, and posts fallAnimation to run half a second later. On the first
 * onResume the action bar is set up; if the launching intent carries the extra "activity" equal to
 * "first", MainPlayPopup opens after one second while the six buttons stay hidden until it closes.
 * The popups, button handlers and theme icons share one SharedPreferences editor and commit
 * "selectWorldId", "selectedLevel" and "Mode" before starting the next activity. Sizes are
 * fractions of dispWidth and dispHeight and text sizes come from screenInches brackets, so
 * onCreate must fill those fields before any layout method runs.
 */
package com.bradenor.games.vocabul.jumble;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View.OnClickListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.bradenor.apertain.Apertain;
import com.bradenor.apertain.ApertainException;
import com.bradenor.apertain.ApertainFactory;
import com.bradenor.apertain.ui.MessageCenterUI;
import com.bradenor.games.common.activity.AboutUs;
import com.bradenor.games.common.activity.AddPlayer;
import com.bradenor.games.common.activity.AllPlayers;
import com.bradenor.games.common.activity.HelpContent;
import com.bradenor.games.common.activity.JKLAbstractActivity;
import com.bradenor.games.common.activity.PrivacyPolicy;
import com.bradenor.games.common.activity.SplashActivity;
import com.bradenor.games.common.activity.Statistics;
import com.bradenor.games.common.activity.StatsInfo;
import com.bradenor.games.common.activity.Store;
import com.bradenor.games.common.effect.ImageEffectsUtil;
import com.bradenor.games.common.effect.SoundPoolPlayer;
import com.bradenor.games.common.effect.TouchEffect;
import com.bradenor.games.util.AndroidUtil;
import com.bradenor.games.vocabul.database.UserLevelInfo;
import com.bradenor.games.vocabul.jumble.database.DatabaseHandler;
import com.bradenor.games.vocabul.jumble.wjod.ScheduleWjod;
import com.google.android.gms.analytics.GoogleAnalytics;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;

public class SelectWorld extends JKLAbstractActivity {

	private static final String TAG = "SelectWorld";
	/**
	 * Holds the activity itself. The wait Toast in onBackPressed, ApertainFactory, ScheduleWjod
	 * and the colour lookup in onCreate receive it as their Context.
	 */
	private Context context = this;
	/**
	 * Display width in pixels, filled in onCreate from AndroidUtil.GetDisplayWidth. It stays 0
	 * until then, and every width-based size, margin and padding computed from it would then
	 * collapse to 0.
	 */
	private int dispWidth = 0;
	/**
	 * Display height in pixels from onCreate. The falling animations travel from -dispHeight to
	 * +dispHeight, and most heights are fractions of it: on an 800-pixel-tall display a mode
	 * button is 19 * 800 / 100 = 152 pixels and an icon button 800 / 6 = 133 pixels.
	 */
	private int dispHeight = 0;
	/**
	 * Diagonal size from AndroidUtil.GetScreenInches. Layout code compares it with thresholds such
	 * as 3.5, 3.6, 3.7, 4.0, 4.2, 6 and 9 to pick text sizes and phone or tablet drawables. A
	 * value of 5.5 picks the phone variants; 7.0 picks the larger sizes and the non-phone
	 * drawables.
	 */
	private double screenInches = 0;
	/**
	 * Overwritten in onCreate from the preference "isFullVersion", which yields false when the key
	 * is absent.
	 */
	private boolean isFullVersion = true;
	/**
	 * Set when the casual button falls back to a text label on a plain drawable instead of the
	 * processed bitmap. loadSelectWorldLayout then gives that label the sigmarTf typeface.
	 */
	private boolean casualBGResourceNotSet = false;
	/**
	 * Timer-button counterpart of casualBGResourceNotSet, checked near the end of
	 * loadSelectWorldLayout to switch the fallback label's typeface.
	 */
	private boolean timerBGResourceNotSet = false;
	/**
	 * Typefaces created from the app assets in onCreate. They are still null before that,
	 * including in the out-of-memory branch that shows the dummy layout and returns early.
	 */
	private Typeface verdanaTf = null;
	private Typeface sigmarTf = null;
	private Typeface eagleLakeTf = null;
	/**
	 * Root RelativeLayout of the select_world layout. It parents the tree built in
	 * loadSelectWorldLayout and anchors both popups through showAtLocation. MainPlayPopup returns
	 * early when it is null, and onDestroy unbinds and nulls it.
	 */
	private RelativeLayout selectModeBaseRelative = null;
	/**
	 * Default SharedPreferences and the one editor opened from it in onCreate. Every click handler
	 * shares this editor and commits right after its puts, so values are stored before the next
	 * activity starts and reads them.
	 */
	private SharedPreferences preferences = null;
	private SharedPreferences.Editor editor = null;
	/**
	 * Id that DatabaseHandler returns for currentUserName; it is also stored as "userid". It
	 * prefixes the per-user sound key, so user 3 reads "3soundEnabled".
	 */
	private int currentUserId = 0;
	private String currentUserName = "";
	/**
	 * Four hex colour strings for the logo and background letters. Every pick uses nextInt(4), so
	 * the array must keep exactly four entries or indexing fails or skips colours. onDestroy sets
	 * it to null; after that, pickColor and the reset step in fallAnimation use a fixed fallback
	 * colour instead of indexing it.
	 */
	private String[] colorArray = { "#c72132", "#048c50", "#0069a5", "#fdcf08" };
	/**
	 * The seven vocabul* views spell VOCABUL and the six jumble* views spell JUMBLE. The other 72
	 * — atv to ztv, a1tv to z1tv and a2tv to t2tv — are background letters. onCreate binds each to
	 * its R.id and styles it, and fallAnimation animates all 85 together.
	 */
	private TextView vocabulVTv = null, vocabulOTv = null, vocabulCTv = null,
			vocabulATv = null, vocabulBTv = null, vocabulUTv = null,
			vocabulLTv = null, jumbleJTv = null, jumbleUTv = null,
			jumbleMTv = null, jumbleBTv = null, jumbleLTv = null,
			jumbleETv = null, atv = null, btv = null,
			ctv = null, dtv = null, etv = null,
			ftv = null, gtv = null, htv = null,
			itv = null, jtv = null, ktv = null,
			ltv = null, mtv = null, ntv = null,
			otv = null, ptv = null, qtv = null,
			rtv = null, stv = null, ttv = null,
			utv = null, vtv = null, wtv = null,
			xtv = null, ytv = null, ztv = null,
			a1tv = null, b1tv = null, c1tv = null,
			d1tv = null, e1tv = null, f1tv = null,
			g1tv = null, h1tv = null, i1tv = null,
			j1tv = null, k1tv = null, l1tv = null,
			m1tv = null, n1tv = null, o1tv = null,
			p1tv = null, q1tv = null, r1tv = null,
			s1tv = null, t1tv = null, u1tv = null,
			v1tv = null, w1tv = null, x1tv = null,
			y1tv = null, z1tv = null, a2tv = null,
			b2tv = null, c2tv = null, d2tv = null,
			e2tv = null, f2tv = null, g2tv = null,
			h2tv = null, i2tv = null, j2tv = null,
			k2tv = null, l2tv = null, m2tv = null,
			n2tv = null, o2tv = null, p2tv = null,
			q2tv = null, r2tv = null, s2tv = null,
			t2tv = null;
	/**
	 * The timer button keeps RelativeLayout params and the casual button LinearLayout params. The
	 * casts in loadSelectWorldLayout depend on each button's parent in the XML layout being of
	 * that type; a different parent would throw ClassCastException.
	 */
	private RelativeLayout.LayoutParams timerModeButtonParams = null;
	private LinearLayout.LayoutParams casualModeButtonParams = null;
	private SoundPoolPlayer soundPool = null;
	/**
	 * Boxed Boolean set from the per-user "soundEnabled" preference, true when absent. Each click
	 * handler plays soundPool.click only when it is true.
	 */
	private Boolean soundOn = true;
	/**
	 * Action bar height in pixels, resolved from the theme attribute actionBarSize. selectUser
	 * uses it as both the x and y offset of the user popup, so the popup sits in the corner with
	 * no offset when the attribute does not resolve.
	 */
	private int actionBarHeight = 0;
	/**
	 * Level-row lists and their count, refilled by selectUser from DatabaseHandler queries. The
	 * list sizes are what the user popup reports as levels.
	 */
	private List<UserLevelInfo> userLevelInfo = null;
	private List<UserLevelInfo> levelInfo = null;
	private int maxLevelCompleted = 0;
	/**
	 * True until the first onResume that finds a non-null actionBar finishes its one-time setup of
	 * the action bar and the delayed popup.
	 */
	private boolean onResumeFirstTime = true;
	/**
	 * World id read from the "selectWorldId" preference in onCreate; it is not refreshed when
	 * MainPlayPopup writes that key. When it and lastPlayLevelId are both 0, the mode buttons
	 * treat the visit as a first play and seed world 1.
	 */
	private int selectWorldId = 0;
	/**
	 * Last played world and level, from "lastPlayedWorldId" and "lastPlayedLevelId". A level of 0
	 * means nothing has been played, which selects the default popup background, labels and resume
	 * icon, and lets the continue button seed world 1, level 1.
	 */
	private int lastPlayWorldId = 0, lastPlayLevelId = 0;
	/**
	 * Mode of the last game, "casual" when the preference is absent. MainPlayPopup uppercases it
	 * for the label and compares it case-insensitively with "casual" to decide whether the
	 * purchase check applies.
	 */
	private String lastPlayedMode = null;
	/**
	 * Six buttons from the XML layout, bound and styled in loadSelectWorldLayout and nulled in
	 * onDestroy. visibleButton assumes all six are bound.
	 */
	private Button timerModeButton = null, casualModeButton = null,
			settingButton = null, helpButton = null, statsButton = null,
			storeButton = null;
	/**
	 * Mirrors the "wjodScheduled" preference. When it is false, onCreate calls
	 * ScheduleWjod.setAlarm and commits the flag, so the call happens on the first launch only
	 * until the preference is cleared.
	 */
	private boolean wjodScheduled = false;
	/**
	 * Set just before purchaseCasualMode starts a purchase. onActivityResult forwards results to
	 * purchase only while this is true.
	 */
	private boolean isInappPurchaseInProgress = false;
	/**
	 * Created on the first purchase attempt and reused by later ones; onDestroy calls destroy on
	 * it and drops the reference.
	 */
	private PurchaseFlow purchase = null;
	private boolean interstitialAdShown = false;
	private boolean interstitialAdLoaded = false;
	private boolean isinterstitialAdToBeShown = false;
	private ActionBar actionBar = null;
	/**
	 * The action bar custom view and both popup content views are inflated once and reused by
	 * later calls. onDestroy unbinds their listeners and drawables and nulls them.
	 */
	private View mActionBarView = null;
	private View mainPopupView = null, selectUserPopupView = null;
	/**
	 * A new PopupWindow is built around the reused content view on every show. These references
	 * let the touch, key and click listeners dismiss the window that is currently showing.
	 */
	private PopupWindow selectPausePopupWindow = null, mainPlayPopupWindow = null;
	/**
	 * One TouchEffect serves as the touch listener of all six main buttons. The continue button in
	 * MainPlayPopup gets a separate instance each time the popup is built.
	 */
	private TouchEffect buttonTouchEffect = null;
	/**
	 * True from the start of fallAnimation until its delayed reset step finishes. onBackPressed
	 * swallows back presses while it is set.
	 */
	private boolean letterFallAnimationStarted = false;
	/**
	 * Back presses counted while the letters fall. It returns to 0 each time the wait toast is
	 * shown.
	 */
	private int countOfClickPressing = 0;
	private Apertain apertainInstance = null;
	/**
	 * Value of the intent extra "activity", read in onResume. "first" makes the delayed runnable
	 * open MainPlayPopup.
	 */
	private String activityExtras = "";
	/**
	 * When true, each gain of window focus makes the six buttons visible.
	 */
	private boolean booleanExtras = false;
	/**
	 * Set while MainPlayPopup is up. Dismissing the popup hands focus back to the activity window;
	 * onWindowFocusChanged then clears the flag and shows the buttons.
	 */
	private boolean isMainPlayPopupShowing = false;


    /**
     * Shows the resume popup centred over the root, themed by lastPlayWorldId and lastPlayLevelId.
     * It holds a background, two labels and a resume button, plus a row of six theme icons; each
     * icon stores a world id and opens LevelsMenu. It reads dispWidth, dispHeight, screenInches,
     * verdanaTf and the editor, so it must run after onCreate; onResume posts it one second after
     * the first resume.
     */
    private void MainPlayPopup() {
        // Without the root there is no anchor for showAtLocation. The hidden buttons are shown
        // directly and no popup is built.
        if (this.selectModeBaseRelative == null) {
            visibleButton();
            return;
        }
        isMainPlayPopupShowing= true;
        LayoutInflater layoutInflater = (LayoutInflater) SelectWorld.this.getApplicationContext().getSystemService(LAYOUT_INFLATER_SERVICE);

        // The content view is inflated on the first call only. Later calls reuse it with the same
        // child views, whose listeners, sizes and texts are simply set again below.
        if(mainPopupView==null) {
            mainPopupView = layoutInflater.inflate(R.layout.activity_main_play, null, false);
        }

        // The popup takes half the display width and 53% of its height, e.g. 640 x 424 pixels on a
        // 1280 x 800 display. The last argument makes it focusable, so the back key reaches the
        // key listener set below.
        mainPlayPopupWindow = new PopupWindow(mainPopupView, dispWidth * 50 / 100, dispHeight * 53 / 100, true);

        // Displaying the popup at the center of the SelectWorld Activity
        mainPlayPopupWindow.showAtLocation(this.selectModeBaseRelative, Gravity.CENTER, 0, 0);

        // A lastPlayLevelId of 0 means no saved game and selects the default background. Otherwise
        // the world id picks a themed gradient, using the phone variant below 6 inches. Any world
        // id not listed gets the default background.
        if(lastPlayLevelId == 0) {
            if(screenInches < 6.0) {
                mainPopupView.setBackgroundResource(R.drawable.levels_background_small);
            } else {
                mainPopupView.setBackgroundResource(R.drawable.levels_background);
            }
        } else {
            if (lastPlayWorldId == AndroidUtil.CHRISTMAS_WORLD_ID) {
                if(screenInches < 6.0) {
                    mainPopupView.setBackgroundResource(R.drawable.christmas_theme_gradient_phone);
                } else {
                    mainPopupView.setBackgroundResource(R.drawable.christmas_theme_gradient);
                }
            } else if (lastPlayWorldId == AndroidUtil.OCEAN_WORLD_ID) {
                if(screenInches < 6.0) {
                    mainPopupView.setBackgroundResource(R.drawable.ocean_theme_gradient_phone);
                } else {
                    mainPopupView.setBackgroundResource(R.drawable.ocean_theme_gradient);
                }
            } else if (lastPlayWorldId == AndroidUtil.OSCAR_WORLD_ID) {
                if(screenInches < 6.0) {
                    mainPopupView.setBackgroundResource(R.drawable.oscar_theme_gradient_phone);
                } else {
                    mainPopupView.setBackgroundResource(R.drawable.oscar_theme_gradient);
                }
            } else if (lastPlayWorldId == AndroidUtil.EASTER_WORLD_ID) {
                if(screenInches < 6.0) {
                    mainPopupView.setBackgroundResource(R.drawable.easter_theme_play_gradient_phone);
                } else {
                    mainPopupView.setBackgroundResource(R.drawable.easter_theme_play_gradient);
                }
            } else if (lastPlayWorldId == AndroidUtil.T20_WORLD_ID) {
                if(screenInches < 6.0) {
                    mainPopupView.setBackgroundResource(R.drawable.ipl_theme_gradient_phone);
                } else {
                    mainPopupView.setBackgroundResource(R.drawable.ipl_theme_gradient);
                }
            } else if (lastPlayWorldId == AndroidUtil.FOOTBALL_WORLD_ID) {
                if(screenInches < 6.0) {
                    mainPopupView.setBackgroundResource(R.drawable.fifa_theme_gradient_phone);
                } else {
                    mainPopupView.setBackgroundResource(R.drawable.fifa_theme_gradient);
                }
            } else if (lastPlayWorldId == AndroidUtil.CRICKET_WORLD_ID) {
                if(screenInches < 6.0) {
                    mainPopupView.setBackgroundResource(R.drawable.cricket_theme_gradient_phone);
                } else {
                    mainPopupView.setBackgroundResource(R.drawable.cricket_theme_gradient);
                }
            } else {
                if(screenInches < 6.0) {
                    mainPopupView.setBackgroundResource(R.drawable.levels_background_small);
                } else {
                    mainPopupView.setBackgroundResource(R.drawable.levels_background);
                }
            }
        }

        // Closes the popup window when it is touched
        mainPopupView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any touch that reaches the popup content dismisses it if it is showing and shows
                // the buttons again. Returning true consumes the event.
                if (mainPlayPopupWindow != null && mainPlayPopupWindow.isShowing()) {
                    mainPlayPopupWindow.dismiss();
                }
                visibleButton();
                return true;
            }
        });

        // Stores the last played world as the selected world as soon as the popup appears, before
        // the user picks anything. The selectWorldId field still holds the value read in onCreate.
        editor.putInt("selectWorldId", lastPlayWorldId);
        editor.commit();
        View container = (View) mainPlayPopupWindow.getContentView();
        // The content view must be focusable, also in touch mode, so that the key listener
        // receives the back key.
        container.setFocusable(true);
        container.setFocusableInTouchMode(true);
        container.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Back dismisses the popup and restores the buttons. The listener returns true for
                // every key, so no key passes on while the popup content has focus.
                if ((keyCode == KeyEvent.KEYCODE_BACK)) {
                    if( mainPlayPopupWindow != null && mainPlayPopupWindow.isShowing()) {
                        mainPlayPopupWindow.dismiss();
                        visibleButton();
                    }
                }
                return true;
            }
        });

        TextView continue_tv = (TextView) mainPopupView.findViewById(R.id.continue_tv);
        continue_tv.setTextColor(Color.WHITE);
        continue_tv.setTypeface(this.verdanaTf, Typeface.BOLD);
        continue_tv.setGravity(Gravity.CENTER);
        // Padding scales with the display height, e.g. 800 / 30 = 26 pixels above the label and
        // 800 / 100 = 8 below it.
        int paddingTop = dispHeight / 30;
        int paddingBottom = dispHeight / 100;
        continue_tv.setPadding(0, paddingTop, 0,paddingBottom);
        // With no saved level the label says casual mode whatever lastPlayedMode holds. Otherwise
        // lastPlayedMode is uppercased with Locale.ENGLISH, so the label does not change with the
        // device locale.
        if(lastPlayLevelId == 0) {
            continue_tv.setText("YOU ARE IN CASUAL MODE ");
            continue_tv.setTextColor(Color.parseColor("#ffb1b8"));
        } else {
            if (lastPlayWorldId == AndroidUtil.CHRISTMAS_WORLD_ID) {
                continue_tv.setText("YOU ARE IN " + lastPlayedMode.toUpperCase(Locale.ENGLISH) + " MODE ");
                continue_tv.setTextColor(Color.WHITE);
            } else if (lastPlayWorldId == AndroidUtil.OCEAN_WORLD_ID) {
                continue_tv.setText("YOU ARE IN " + lastPlayedMode.toUpperCase(Locale.ENGLISH) + " MODE ");
                continue_tv.setTextColor(Color.WHITE);
            } else if (lastPlayWorldId == AndroidUtil.OSCAR_WORLD_ID) {
                continue_tv.setText("YOU ARE IN " + lastPlayedMode.toUpperCase(Locale.ENGLISH) + " MODE ");
                continue_tv.setTextColor(Color.parseColor("#5b0005"));
            } else if (lastPlayWorldId == AndroidUtil.EASTER_WORLD_ID) {
                continue_tv.setText("YOU ARE IN " + lastPlayedMode.toUpperCase(Locale.ENGLISH) + " MODE ");
                continue_tv.setTextColor(Color.WHITE);
            } else if (lastPlayWorldId == AndroidUtil.T20_WORLD_ID) {
                continue_tv.setText("YOU ARE IN " + lastPlayedMode.toUpperCase(Locale.ENGLISH) + " MODE ");
                continue_tv.setTextColor(Color.WHITE);
            } else if (lastPlayWorldId == AndroidUtil.FOOTBALL_WORLD_ID) {
                continue_tv.setText("YOU ARE IN " + lastPlayedMode.toUpperCase(Locale.ENGLISH) + " MODE ");
                continue_tv.setTextColor(Color.WHITE);
            } else if (lastPlayWorldId == AndroidUtil.CRICKET_WORLD_ID) {
                continue_tv.setText("YOU ARE IN " + lastPlayedMode.toUpperCase(Locale.ENGLISH) + " MODE ");
                continue_tv.setTextColor(Color.WHITE);
            } else {
                continue_tv.setText("YOU ARE IN " + lastPlayedMode.toUpperCase(Locale.ENGLISH) + " MODE ");
                // Non-theme worlds colour the label by level band: 1–25, 26–50, 51–75 and 76–99
                // each get a hex colour, and level 40 takes the second. A level above 99 keeps the
                // white set earlier.
                if(lastPlayLevelId <= 25) {
                    continue_tv.setTextColor(Color.parseColor("#ffb1b8"));
                } else if(lastPlayLevelId > 25 && lastPlayLevelId <= 50 ) {
                    continue_tv.setTextColor(Color.parseColor("#ffefb9"));
                } else if(lastPlayLevelId > 50 && lastPlayLevelId <= 75 ) {
                    continue_tv.setTextColor(Color.parseColor("#d1eeff"));
                } else if(lastPlayLevelId > 75 && lastPlayLevelId <= 99 ) {
                    continue_tv.setTextColor(Color.parseColor("#c9ffe7"));
                }
            }
        }

        TextView continue_level_tv = (TextView) mainPopupView.findViewById(R.id.continue_level_tv);
        // This 20 dip size is replaced by the screen-size bracket at the end of the method.
        continue_level_tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
        continue_level_tv.setTextColor(Color.WHITE);
        continue_level_tv.setTypeface(this.verdanaTf, Typeface.BOLD);
        continue_level_tv.setGravity(Gravity.CENTER);
        paddingTop = dispHeight / 50;
        paddingBottom =  dispHeight / 30;
        continue_level_tv.setPadding(0, paddingTop, 0,paddingBottom);
        if(lastPlayLevelId == 0) {
            // Matches what the continue button seeds when both last-played ids are 0: world 1,
            // level 1.
            continue_level_tv.setText(" WORLD 1, LEVEL 1");
            continue_level_tv.setTextColor(Color.parseColor("#ffb1b8"));
        } else {
            if (lastPlayWorldId == AndroidUtil.CHRISTMAS_WORLD_ID) {
                continue_level_tv.setText("CHRISTMAS THEME LEVEL " + lastPlayLevelId);
                continue_level_tv.setTextColor(Color.WHITE);
            } else if (lastPlayWorldId == AndroidUtil.OCEAN_WORLD_ID) {
                continue_level_tv.setText("OCEAN THEME LEVEL " + lastPlayLevelId);
                continue_level_tv.setTextColor(Color.WHITE);
            } else if (lastPlayWorldId == AndroidUtil.OSCAR_WORLD_ID) {
                continue_level_tv.setText("OSCAR THEME LEVEL " + lastPlayLevelId);
                continue_level_tv.setTextColor(Color.parseColor("#5b0005"));
            } else if (lastPlayWorldId == AndroidUtil.EASTER_WORLD_ID) {
                continue_level_tv.setText("EASTER THEME LEVEL " + lastPlayLevelId);
                continue_level_tv.setTextColor(Color.WHITE);
            } else if (lastPlayWorldId == AndroidUtil.T20_WORLD_ID) {
                continue_level_tv.setText("T20 THEME LEVEL " + lastPlayLevelId);
                continue_level_tv.setTextColor(Color.WHITE);
            } else if (lastPlayWorldId == AndroidUtil.FOOTBALL_WORLD_ID) {
                continue_level_tv.setText("FOOTBALL THEME LEVEL " + lastPlayLevelId);
                continue_level_tv.setTextColor(Color.WHITE);
            } else if (lastPlayWorldId == AndroidUtil.CRICKET_WORLD_ID) {
                continue_level_tv.setText("CRICKET THEME LEVEL " + lastPlayLevelId);
                continue_level_tv.setTextColor(Color.WHITE);
            } else {
                // Non-theme worlds show the numeric world id with the level; themed worlds show a
                // fixed theme label with the level instead.
                continue_level_tv.setText("WORLD " + lastPlayWorldId + ", LEVEL " + lastPlayLevelId);
                if(lastPlayLevelId <= 25) {
                    continue_level_tv.setTextColor(Color.parseColor("#ffb1b8"));
                } else if(lastPlayLevelId > 25 && lastPlayLevelId <= 50 ) {
                    continue_level_tv.setTextColor(Color.parseColor("#ffefb9"));
                } else if(lastPlayLevelId > 50 && lastPlayLevelId <= 75 ) {
                    continue_level_tv.setTextColor(Color.parseColor("#d1eeff"));
                } else if(lastPlayLevelId > 75 && lastPlayLevelId <= 99 ) {
                    continue_level_tv.setTextColor(Color.parseColor("#c9ffe7"));
                }
            }
        }

        RelativeLayout main_play_relative = (RelativeLayout) mainPopupView.findViewById(R.id.main_play_relative);
        // LayoutParams here is RelativeLayout.LayoutParams from the imports, so these views must
        // sit in RelativeLayouts. The params are changed in place, giving 128 x 133 pixels on 1280
        // x 800.
        LayoutParams main_play_relative_params = (LayoutParams)main_play_relative.getLayoutParams();
        main_play_relative_params.width = dispWidth / 10;
        main_play_relative_params.height = dispHeight / 6;
        main_play_relative.setGravity(Gravity.CENTER);

        Button continue_btn = (Button) mainPopupView.findViewById(R.id.continue_btn);
        LayoutParams continue_btn_params = (LayoutParams)continue_btn.getLayoutParams();
        continue_btn_params.width = dispWidth / 10;
        continue_btn_params.height = dispHeight / 6;
        continue_btn.setTextColor(Color.WHITE);
        continue_btn.setGravity(Gravity.CENTER);
        // This button gets a fresh TouchEffect on every popup build rather than the shared
        // buttonTouchEffect.
        continue_btn.setOnTouchListener(new TouchEffect());

        // The resume icon follows the same world mapping as the background. The plain resume
        // drawable is used when no level is saved or the world id is not a listed theme.
        if(lastPlayLevelId == 0) {
            continue_btn.setBackgroundResource(R.drawable.resume);
        } else {
            if (lastPlayWorldId == AndroidUtil.CHRISTMAS_WORLD_ID) {
                continue_btn.setBackgroundResource(R.drawable.resume_christmas);
            } else if (lastPlayWorldId == AndroidUtil.OCEAN_WORLD_ID) {
                continue_btn.setBackgroundResource(R.drawable.resume_ocean);
            } else if (lastPlayWorldId == AndroidUtil.OSCAR_WORLD_ID) {
                continue_btn.setBackgroundResource(R.drawable.resume_oscar);
            } else if (lastPlayWorldId == AndroidUtil.EASTER_WORLD_ID) {
                continue_btn.setBackgroundResource(R.drawable.resume_easter);
            } else if (lastPlayWorldId == AndroidUtil.T20_WORLD_ID) {
                continue_btn.setBackgroundResource(R.drawable.resume_ipl);
            } else if (lastPlayWorldId == AndroidUtil.FOOTBALL_WORLD_ID) {
                continue_btn.setBackgroundResource(R.drawable.resume_fifa);
            } else if (lastPlayWorldId == AndroidUtil.CRICKET_WORLD_ID) {
                continue_btn.setBackgroundResource(R.drawable.cricket_theme_resume_icon);
            } else {
                continue_btn.setBackgroundResource(R.drawable.resume);
            }
        }

        continue_btn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if(soundOn) {
                    soundPool.click();
                }
                // First play: both ids 0 are replaced by world 1, level 1 in casual mode, in the
                // fields and in preferences. A saved level with world id 0 is not seeded; it is
                // written back as it stands, along with lastPlayedMode.
                if(lastPlayWorldId == 0 && lastPlayLevelId == 0) {
                    lastPlayWorldId = 1;
                    lastPlayLevelId = 1;
                    editor.putInt("selectWorldId", 1);
                    editor.putInt("selectedLevel", 1);
                    editor.putString("Mode", "casual");
                    editor.commit();
                } else {
                    editor.putInt("selectWorldId", lastPlayWorldId);
                    editor.putInt("selectedLevel", lastPlayLevelId);
                    editor.putString("Mode", lastPlayedMode);
                    editor.commit();
                }

                // Only casual mode consults AndroidUtil.isPurchaseRequiredToContinue. If that
                // returns true, the purchase flow starts over select_world_relative and this
                // activity stays open. Otherwise, and in any other mode, startPhoneMainActivity
                // dismisses the popup and replaces this activity with PhoneMainActivity.
                if(lastPlayedMode.equalsIgnoreCase("casual")) {
                    if(AndroidUtil.isPurchaseRequiredToContinue(getApplicationContext(), lastPlayWorldId, lastPlayLevelId)) {
                        Log.d("SelectWorld","LevelsMenu :: Purchase Needed - WorldID :: "+selectWorldId+" :: LevelID :: "+ lastPlayLevelId);
                        // Must be set before the flow starts, so the result later delivered to
                        // onActivityResult is passed on to purchase.
                        isInappPurchaseInProgress = true;
                        RelativeLayout levelsRelative = (RelativeLayout) findViewById(R.id.select_world_relative);
                        purchaseCasualMode(SelectWorld.this,lastPlayWorldId,levelsRelative);
                    } else {
                        Log.d("LevelsMenu","No Purchase Needed - WorldID :: "+selectWorldId+" :: LevelID :: "+ lastPlayLevelId);
                        startPhoneMainActivity();
                    }
                } else {
                    Log.d("LevelsMenu","No Purchase Needed Since the GamePlay is in Timer Mode");
                    startPhoneMainActivity();
                }
            }
        });

        RelativeLayout theme_relative = (RelativeLayout) mainPopupView.findViewById(R.id.theme_relative);
        LayoutParams theme_relative_params = (LayoutParams)theme_relative.getLayoutParams();
        // The theme row box is 15% of the width by 13% of the height. It has a top padding of 1/50
        // of the height and a right padding of 1/50 of the width.
        theme_relative_params.width = dispWidth * 15 / 100;
        theme_relative_params.height = dispHeight * 13 / 100;
        paddingTop =  dispHeight / 50;
        int paddingRight = dispWidth / 50;
        int paddingLeft = 0;
        theme_relative.setPadding(paddingLeft, paddingTop, paddingRight, 0);

        TextView theme_title = (TextView) mainPopupView.findViewById(R.id.theme_title);
        theme_title.setText("MORE THEMES");
        theme_title.setTypeface(this.verdanaTf, Typeface.BOLD);
        theme_title.setGravity(Gravity.CENTER);
        // Compares selectWorldId, the value read in onCreate, not the lastPlayWorldId that themes
        // the rest of the popup.
        if(selectWorldId == AndroidUtil.CHRISTMAS_WORLD_ID) {
            theme_title.setTextColor(Color.parseColor("#005500"));
        } else {
            theme_title.setTextColor(Color.WHITE);
        }

        ImageView fifa_image_theme = (ImageView) mainPopupView.findViewById(R.id.fifa_image_theme);
        LayoutParams fifa_image_layoutparam = (LayoutParams)fifa_image_theme.getLayoutParams();
        // Both sides use dispHeight so the icon stays square, e.g. 800 * 6 / 100 = 48 pixels.
        // Margins are 1/50 of the height above, 1/100 below, and 1/50 of the width to the right.
        fifa_image_layoutparam.width = dispHeight * 6 /100;
        fifa_image_layoutparam.height = dispHeight * 6 /100;
        int marginTop = dispHeight / 50;
        int marginBottom = dispHeight / 100;
        int marginRight  =  dispWidth / 50;
        int marginLeft = 0;
        fifa_image_layoutparam.setMargins(marginLeft, marginTop, marginRight, marginBottom);
        fifa_image_theme.setImageResource(R.drawable.fifa_icon);
        fifa_image_theme.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Each theme icon plays the click, stores its world id with casual mode and
                // commits. It then dismisses the popup if it is still showing and replaces this
                // activity with LevelsMenu.
                if(soundOn) {
                    soundPool.click();
                }

                // World id 7 is written as a literal. The other icons write 6, 5, 4, 3 and 0 in
                // the same way, not through the AndroidUtil world constants used elsewhere in this
                // method.
                editor.putInt("selectWorldId", 7);
                editor.putString("Mode", "casual");
                editor.commit();
                if(mainPlayPopupWindow != null && mainPlayPopupWindow.isShowing()) {
                    mainPlayPopupWindow.dismiss();
                }
                Intent intent = new Intent(getApplicationContext(), LevelsMenu.class);
                startActivity(intent);
                // Finishing here means a back press in LevelsMenu does not return to this screen.
                finish();
            }
        });

        ImageView ipl_image_theme = (ImageView) mainPopupView.findViewById(R.id.ipl_image_theme);
        LayoutParams ipl_image_layoutparam = (LayoutParams)ipl_image_theme.getLayoutParams();
        ipl_image_layoutparam.width = dispHeight * 6 /100;
        ipl_image_layoutparam.height = dispHeight * 6 /100;
        marginTop = dispHeight / 50;
        marginBottom = dispHeight / 100;
        marginRight  =  dispWidth / 50;
        marginLeft = 0;
        ipl_image_layoutparam.setMargins(marginLeft, marginTop, marginRight, marginBottom);
        ipl_image_theme.setImageResource(R.drawable.ipl_icon);
        ipl_image_theme.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if(soundOn) {
                    soundPool.click();
                }

                editor.putInt("selectWorldId", 6);
                editor.putString("Mode", "casual");
                editor.commit();
                if(mainPlayPopupWindow != null && mainPlayPopupWindow.isShowing()) {
                    mainPlayPopupWindow.dismiss();
                }
                Intent intent = new Intent(getApplicationContext(), LevelsMenu.class);
                startActivity(intent);
                finish();
            }
        });


        ImageView easter_image_theme = (ImageView) mainPopupView.findViewById(R.id.easter_image_theme);
        LayoutParams easter_image_layoutparam = (LayoutParams)easter_image_theme.getLayoutParams();
        easter_image_layoutparam.width = dispHeight * 6 /100;
        easter_image_layoutparam.height = dispHeight * 6 /100;
        marginTop = dispHeight / 50;
        marginBottom = dispHeight / 100;
        marginRight  =  dispWidth / 50;
        marginLeft = 0;
        easter_image_layoutparam.setMargins(marginLeft, marginTop, marginRight, marginBottom);
        easter_image_theme.setImageResource(R.drawable.easter_icon);
        easter_image_theme.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if(soundOn) {
                    soundPool.click();
                }

                editor.putInt("selectWorldId", 5);
                editor.putString("Mode", "casual");
                editor.commit();
                if(mainPlayPopupWindow != null && mainPlayPopupWindow.isShowing()) {
                    mainPlayPopupWindow.dismiss();
                }
                Intent intent = new Intent(getApplicationContext(), LevelsMenu.class);
                startActivity(intent);
                finish();
            }
        });

        ImageView oscar_image_theme = (ImageView) mainPopupView.findViewById(R.id.oscar_image_theme);
        LayoutParams oscar_image_layoutparam = (LayoutParams)oscar_image_theme.getLayoutParams();
        oscar_image_layoutparam.width = dispHeight * 6 /100;
        oscar_image_layoutparam.height = dispHeight * 6 /100;
        marginTop = dispHeight / 50;
        marginBottom = dispHeight / 100;
        marginRight  =  dispWidth / 50;
        marginLeft = 0;
        oscar_image_layoutparam.setMargins(marginLeft, marginTop, marginRight, marginBottom);
        oscar_image_theme.setImageResource(R.drawable.oscar_icon);
        oscar_image_theme.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if(soundOn) {
                    soundPool.click();
                }

                editor.putInt("selectWorldId", 4);
                editor.putString("Mode", "casual");
                editor.commit();
                if(mainPlayPopupWindow != null && mainPlayPopupWindow.isShowing()) {
                    mainPlayPopupWindow.dismiss();
                }
                Intent intent = new Intent(getApplicationContext(), LevelsMenu.class);
                startActivity(intent);
                finish();
            }
        });

        ImageView ocean_image_theme = (ImageView) mainPopupView.findViewById(R.id.ocean_image_theme);
        LayoutParams ocean_image_layoutparam = (LayoutParams)ocean_image_theme.getLayoutParams();
        ocean_image_layoutparam.width = dispHeight * 6 /100;
        ocean_image_layoutparam.height = dispHeight * 6 /100;
        marginTop = dispHeight / 50;
        marginBottom = dispHeight / 100;
        marginRight  =  dispWidth / 50;
        marginLeft = 0;
        ocean_image_layoutparam.setMargins(marginLeft, marginTop, marginRight, marginBottom);
        ocean_image_theme.setImageResource(R.drawable.ocean_icon);
        ocean_image_theme.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if(soundOn) {
                    soundPool.click();
                }

                editor.putInt("selectWorldId", 3);
                editor.putString("Mode", "casual");
                editor.commit();
                if(mainPlayPopupWindow != null && mainPlayPopupWindow.isShowing()) {
                    mainPlayPopupWindow.dismiss();
                }
                Intent intent = new Intent(getApplicationContext(), LevelsMenu.class);
                startActivity(intent);
                finish();
            }
        });

        ImageView christmas_image_theme = (ImageView) mainPopupView.findViewById(R.id.christmas_image_theme);
        LayoutParams christmas_image_layoutparam = (LayoutParams)christmas_image_theme.getLayoutParams();
        christmas_image_layoutparam.width = dispHeight * 6 /100;
        christmas_image_layoutparam.height = dispHeight * 6 /100;
        marginTop = dispHeight / 50;
        marginBottom = dispHeight / 100;
        // The last icon in the row gets no right margin, so the row ends flush.
        marginRight  =  0;
        marginLeft = 0;
        christmas_image_layoutparam.setMargins(marginLeft, marginTop, marginRight, marginBottom);
        christmas_image_theme.setImageResource(R.drawable.christmas_icon);
        christmas_image_theme.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if(soundOn) {
                    soundPool.click();
                }

                // Writes 0 as the world id, the same value the mode buttons test, together with a
                // lastPlayLevelId of 0, to detect a first play.
                editor.putInt("selectWorldId", 0);
                editor.putString("Mode", "casual");
                editor.commit();
                if(mainPlayPopupWindow != null && mainPlayPopupWindow.isShowing()) {
                    mainPlayPopupWindow.dismiss();
                }
                Intent intent = new Intent(getApplicationContext(), LevelsMenu.class);
                startActivity(intent);
                finish();
            }
        });



        // Final text sizes in dip come from screen brackets — under 4, under 6, under 9, and the
        // rest — and override the 20 dip set on continue_level_tv. A 7-inch display gets 28, 28,
        // 35 and 20.
        if(screenInches < 4.0) {
            continue_tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            continue_level_tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            continue_btn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
            theme_title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
        } else if(screenInches < 6.0) {
            continue_tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            continue_level_tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            continue_btn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 21);
            theme_title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        } else if(screenInches < 9.0) {
            continue_tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 28);
            continue_level_tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 28);
            continue_btn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 35);
            theme_title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
        } else {
            continue_tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 38);
            continue_level_tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 38);
            continue_btn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 50);
            theme_title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 25);
        }
    }


    /**
     * Keeps only the permissions not yet granted and requests them together in one call with
     * SplashActivity.MY_PERMISSIONS_REQUEST. When every entry is already granted, no request is
     * made and this call causes no onRequestPermissionsResult.
     */
    private void checkAndAskPermissions(final String[] permissions) {
        Log.d("SelectWorld", "Check Permission Called");
        List<String> permissionNeeded = new ArrayList<String>();
        for (int i = 0; i < permissions.length; i++) {
            int permissionAlreadyAllowed = ContextCompat.checkSelfPermission(this, permissions[i]);
            Log.d("SelectWorld", "The permission Allowed " + permissions[i] + " :: " + permissionAlreadyAllowed + " :: " + PackageManager.PERMISSION_GRANTED + " :: " + PackageManager.PERMISSION_DENIED);
            if (permissionAlreadyAllowed != PackageManager.PERMISSION_GRANTED)
                permissionNeeded.add(permissions[i]);
            else
                Log.d("SelectWorld", "Permission already available :: "+permissions[i]);
        }
        // toArray fills an array sized to the list, so the request carries exactly the missing
        // permissions in their original order.
        String[] perList = new String[permissionNeeded.size()];
        if (permissionNeeded.size() > 0)
            ActivityCompat.requestPermissions(this, permissionNeeded.toArray(perList), SplashActivity.MY_PERMISSIONS_REQUEST);
    }


    /**
     * Maps the world id to a product SKU: world 1 gets the casual-mode and ad-free product, and
     * each theme world its own theme product. The checks are separate ifs, so an id matching none
     * leaves the list empty and nothing starts.
     */
    private void purchaseCasualMode(final Activity activity, final int worldId, final ViewGroup rootLayout) {
        ArrayList<String> productQuery = new ArrayList<String>();
        if(worldId == 1) {
            productQuery.add(AndroidUtil.SKU_UNLOCK_CASUAL_MODE_AND_AD_FREE);
            Log.d("SelectWorld", "Adding Full Casual Mode Upgrade ProductID");
        }
        if(worldId == AndroidUtil.CHRISTMAS_WORLD_ID ) {
            productQuery.add(AndroidUtil.SKU_CHRISTMAS_THEME);
            Log.d("SelectWorld", "Adding Christmas Theme Upgrade ProductID");
        }
        if(worldId == AndroidUtil.OCEAN_WORLD_ID ) {
            productQuery.add(AndroidUtil.SKU_OCEAN_THEME);
            Log.d("SelectWorld", "Adding Ocean Theme Upgrade ProductID");
        }
        if(worldId == AndroidUtil.OSCAR_WORLD_ID ) {
            productQuery.add(AndroidUtil.SKU_OSCAR_THEME);
            Log.d("SelectWorld", "Adding Oscar Theme Upgrade ProductID");
        }
        if(worldId == AndroidUtil.EASTER_WORLD_ID ) {
            productQuery.add(AndroidUtil.SKU_EASTER_THEME);
            Log.d("SelectWorld", "Adding Easter Theme Upgrade ProductID");
        }
        if(worldId == AndroidUtil.T20_WORLD_ID ) {
            productQuery.add(AndroidUtil.SKU_IPL_THEME);
            Log.d("SelectWorld", "Adding T20 Theme Upgrade ProductID");
        }

        if(worldId == AndroidUtil.FOOTBALL_WORLD_ID ) {
            productQuery.add(AndroidUtil.SKU_FOOTBALL_THEME);
            Log.d("SelectWorld", "Adding FOOTBALL Theme Upgrade ProductID");
        }
        if(worldId == AndroidUtil.CRICKET_WORLD_ID ) {
            productQuery.add(AndroidUtil.SKU_CRICKET_THEME);
            Log.d("SelectWorld", "Adding CRICKET Theme Upgrade ProductID");
        }

        if (productQuery.size() > 0) {
            // Only the first SKU is logged; the whole list goes to PurchaseFlow as a
            // non-consumable purchase.
            Log.d("LevelsMenu","ProductID in List :: "+productQuery.get(0));
            // PurchaseFlow is built on the first call only. Later calls reuse that instance and
            // its product list, and pass the new worldId and root layout to purchaseProduct.
            if (purchase == null) {
                purchase = new PurchaseFlow(activity, productQuery, "PURCHASE", "nonConsumable");
            }
            purchase.purchaseProduct(worldId, "UPGRADE", rootLayout);
        }
    }


    /**
     * Opens LevelsMenu with the extra callerClass "SelectMode" and finishes this activity. Both
     * mode buttons call it after committing "Mode".
     */
    private void startLevelsMenu() {
        Intent nextActivity = new Intent(getApplicationContext(), LevelsMenu.class);
        nextActivity.putExtra("callerClass", "SelectMode");
        startActivity(nextActivity);
        finish();
    }


    private void startPhoneMainActivity() {
        // Dismisses the popup before finishing, so no popup window stays attached to the finishing
        // activity.
        if ((mainPlayPopupWindow != null) && mainPlayPopupWindow.isShowing()) {
            mainPlayPopupWindow.dismiss();
        }
        startActivity(new Intent(getApplicationContext(), PhoneMainActivity.class));
        finish();
    }


    // Detaches listeners, drawables and children recursively so the view tree can be released
    private void unbindDrawables(View view) {
        if (view != null) {
            // Clearing the background drawable's callback removes the drawable's reference back to
            // the view.
            if (view.getBackground() != null)
                view.getBackground().setCallback(null);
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
            // Children are stripped depth-first before their parent is emptied, so each descendant
            // loses its listeners and drawable callbacks too.
            if (view instanceof ViewGroup) {
                ViewGroup vg = (ViewGroup) view;
                vg.setOnHierarchyChangeListener(null);
                for (int i = 0; i < vg.getChildCount(); i++) {
                    unbindDrawables(vg.getChildAt(i));
                }
                // Some ViewGroups, AdapterView subclasses among them, throw
                // UnsupportedOperationException from removeAllViews. The exception is swallowed so
                // the rest of the tree is still released.
                try {
                    vg.removeAllViews();
                } catch (Exception e) {

                }
            }
        }
    }


    private void visibleButton() {
        // Shows the six buttons that loadSelectWorldLayout hides for a "first" launch. It is
        // called when the popup closes by touch or back, and on focus gain.
        timerModeButton.setVisibility(View.VISIBLE);
        casualModeButton.setVisibility(View.VISIBLE);
        settingButton.setVisibility(View.VISIBLE);
        helpButton.setVisibility(View.VISIBLE);
        statsButton.setVisibility(View.VISIBLE);
        storeButton.setVisibility(View.VISIBLE);
    }

	
	// Shows random letters falling on all letter views; after two seconds the logo
	// letters are restored with new colours and drop into place.
	public void fallAnimation() {
		try {
			// Set first, so back presses are intercepted for the whole two seconds until the reset
			// step clears it.
			letterFallAnimationStarted = true;
			Random random = new Random();
			
			// nextInt(91 - 65) yields 0 to 25, so each letter is 'A' to 'Z': 0 gives 'A' and 25
			// gives 'Z'. One random letter is drawn per alphabet position and reused by every view
			// of that position.
			char[] letterA = {(char) (random.nextInt(91 - 65) + 65)};
			char[] letterB = {(char) (random.nextInt(91 - 65) + 65)};
			char[] letterC = {(char) (random.nextInt(91 - 65) + 65)};
			char[] letterD = {(char) (random.nextInt(91 - 65) + 65)};
			char[] letterE = {(char) (random.nextInt(91 - 65) + 65)};
			char[] letterF = {(char) (random.nextInt(91 - 65) + 65)};
			char[] letterG = {(char) (random.nextInt(91 - 65) + 65)};
			char[] letterH = {(char) (random.nextInt(91 - 65) + 65)};
			char[] letterI = {(char) (random.nextInt(91 - 65) + 65)};
			char[] letterJ = {(char) (random.nextInt(91 - 65) + 65)};
			char[] letterK = {(char) (random.nextInt(91 - 65) + 65)};
			char[] letterL = {(char) (random.nextInt(91 - 65) + 65)};
			char[] letterM = {(char) (random.nextInt(91 - 65) + 65)};
			char[] letterN = {(char) (random.nextInt(91 - 65) + 65)};
			char[] letterO = {(char) (random.nextInt(91 - 65) + 65)};
			char[] letterP = {(char) (random.nextInt(91 - 65) + 65)};
			char[] letterQ = {(char) (random.nextInt(91 - 65) + 65)};
			char[] letterR = {(char) (random.nextInt(91 - 65) + 65)};
			char[] letterS = {(char) (random.nextInt(91 - 65) + 65)};
			char[] letterT = {(char) (random.nextInt(91 - 65) + 65)};
			char[] letterU = {(char) (random.nextInt(91 - 65) + 65)};
			char[] letterV = {(char) (random.nextInt(91 - 65) + 65)};
			char[] letterW = {(char) (random.nextInt(91 - 65) + 65)};
			char[] letterX = {(char) (random.nextInt(91 - 65) + 65)};
			char[] letterY = {(char) (random.nextInt(91 - 65) + 65)};
			char[] letterZ = {(char) (random.nextInt(91 - 65) + 65)};
			
			// Views share the letter of their position, so vocabulBTv, jumbleBTv, btv, b1tv and
			// b2tv all show the same random character during the fall.
			vocabulVTv.setText(new String(letterV));
			vocabulOTv.setText(new String(letterO));
			vocabulCTv.setText(new String(letterC));
			vocabulATv.setText(new String(letterA));
			vocabulBTv.setText(new String(letterB));
			vocabulUTv.setText(new String(letterU));
			vocabulLTv.setText(new String(letterL));
			
			jumbleJTv.setText(new String(letterJ));
			jumbleUTv.setText(new String(letterU));
			jumbleMTv.setText(new String(letterM));
			jumbleBTv.setText(new String(letterB));
			jumbleLTv.setText(new String(letterL));
			jumbleETv.setText(new String(letterE));
			
			atv.setText(new String(letterA));
			btv.setText(new String(letterB));
			ctv.setText(new String(letterC));
			dtv.setText(new String(letterD));
			etv.setText(new String(letterE));
			ftv.setText(new String(letterF));
			gtv.setText(new String(letterG));
			htv.setText(new String(letterH));
			itv.setText(new String(letterI));
			jtv.setText(new String(letterJ));
			ktv.setText(new String(letterK));
			ltv.setText(new String(letterL));
			mtv.setText(new String(letterM));
			ntv.setText(new String(letterN));
			otv.setText(new String(letterO));
			ptv.setText(new String(letterP));
			qtv.setText(new String(letterQ));
			rtv.setText(new String(letterR));
			stv.setText(new String(letterS));
			ttv.setText(new String(letterT));
			utv.setText(new String(letterU));
			vtv.setText(new String(letterV));
			wtv.setText(new String(letterW));
			xtv.setText(new String(letterX));
			ytv.setText(new String(letterY));
			ztv.setText(new String(letterZ));
			
			a1tv.setText(new String(letterA));
			b1tv.setText(new String(letterB));
			c1tv.setText(new String(letterC));
			d1tv.setText(new String(letterD));
			e1tv.setText(new String(letterE));
			f1tv.setText(new String(letterF));
			g1tv.setText(new String(letterG));
			h1tv.setText(new String(letterH));
			i1tv.setText(new String(letterI));
			j1tv.setText(new String(letterJ));
			k1tv.setText(new String(letterK));
			l1tv.setText(new String(letterL));
			m1tv.setText(new String(letterM));
			n1tv.setText(new String(letterN));
			o1tv.setText(new String(letterO));
			p1tv.setText(new String(letterP));
			q1tv.setText(new String(letterQ));
			r1tv.setText(new String(letterR));
			s1tv.setText(new String(letterS));
			t1tv.setText(new String(letterT));
			u1tv.setText(new String(letterU));
			v1tv.setText(new String(letterV));
			w1tv.setText(new String(letterW));
			x1tv.setText(new String(letterX));
			y1tv.setText(new String(letterY));
			z1tv.setText(new String(letterZ));
			
			a2tv.setText(new String(letterA));
			b2tv.setText(new String(letterB));
			c2tv.setText(new String(letterC));
			d2tv.setText(new String(letterD));
			e2tv.setText(new String(letterE));
			f2tv.setText(new String(letterF));
			g2tv.setText(new String(letterG));
			h2tv.setText(new String(letterH));
			i2tv.setText(new String(letterI));
			j2tv.setText(new String(letterJ));
			k2tv.setText(new String(letterK));
			l2tv.setText(new String(letterL));
			m2tv.setText(new String(letterM));
			n2tv.setText(new String(letterN));
			o2tv.setText(new String(letterO));
			p2tv.setText(new String(letterP));
			q2tv.setText(new String(letterQ));
			r2tv.setText(new String(letterR));
			s2tv.setText(new String(letterS));
			t2tv.setText(new String(letterT));
			
			// Each logo letter falls from one display height above its place to one below,
			// repeating without end. Each gets its own duration of 500 to 999 ms, so the letters
			// fall out of step. setAnimation attaches the animation rather than calling
			// startAnimation.
			TranslateAnimation vocabulVTvAnimation = new TranslateAnimation(0, 0, -dispHeight, dispHeight);
			vocabulVTvAnimation.setDuration(500 + random.nextInt(500));
			vocabulVTvAnimation.setFillAfter(true);
			vocabulVTvAnimation.setRepeatCount(TranslateAnimation.INFINITE);
			vocabulVTv.setAnimation(vocabulVTvAnimation);
			
			TranslateAnimation vocabulOTvAnimation = new TranslateAnimation(0, 0, -dispHeight, dispHeight);
			vocabulOTvAnimation.setDuration(500 + random.nextInt(500));
			vocabulOTvAnimation.setFillAfter(true);
			vocabulOTvAnimation.setRepeatCount(TranslateAnimation.INFINITE);
			vocabulOTv.setAnimation(vocabulOTvAnimation);
			
			TranslateAnimation vocabulCTvAnimation = new TranslateAnimation(0, 0, -dispHeight, dispHeight);
			vocabulCTvAnimation.setDuration(500 + random.nextInt(500));
			vocabulCTvAnimation.setFillAfter(true);
			vocabulCTvAnimation.setRepeatCount(TranslateAnimation.INFINITE);
			vocabulCTv.setAnimation(vocabulCTvAnimation);
			
			TranslateAnimation vocabulATvAnimation = new TranslateAnimation(0, 0, -dispHeight, dispHeight);
			vocabulATvAnimation.setDuration(500 + random.nextInt(500));
			vocabulATvAnimation.setFillAfter(true);
			vocabulATvAnimation.setRepeatCount(TranslateAnimation.INFINITE);
			vocabulATv.setAnimation(vocabulATvAnimation);
			
			TranslateAnimation vocabulBTvAnimation = new TranslateAnimation(0, 0, -dispHeight, dispHeight);
			vocabulBTvAnimation.setDuration(500 + random.nextInt(500));
			vocabulBTvAnimation.setFillAfter(true);
			vocabulBTvAnimation.setRepeatCount(TranslateAnimation.INFINITE);
			vocabulBTv.setAnimation(vocabulBTvAnimation);
			
			TranslateAnimation vocabulUTvAnimation = new TranslateAnimation(0, 0, -dispHeight, dispHeight);
			vocabulUTvAnimation.setDuration(500 + random.nextInt(500));
			vocabulUTvAnimation.setFillAfter(true);
			vocabulUTvAnimation.setRepeatCount(TranslateAnimation.INFINITE);
			vocabulUTv.setAnimation(vocabulUTvAnimation);
			
			TranslateAnimation vocabulLTvAnimation = new TranslateAnimation(0, 0, -dispHeight, dispHeight);
			vocabulLTvAnimation.setDuration(500 + random.nextInt(500));
			vocabulLTvAnimation.setFillAfter(true);
			vocabulLTvAnimation.setRepeatCount(TranslateAnimation.INFINITE);
			vocabulLTv.setAnimation(vocabulLTvAnimation);
			
			TranslateAnimation jumbleJTvAnimation = new TranslateAnimation(0, 0, -dispHeight, dispHeight);
			jumbleJTvAnimation.setDuration(500 + random.nextInt(500));
			jumbleJTvAnimation.setFillAfter(true);
			jumbleJTvAnimation.setRepeatCount(TranslateAnimation.INFINITE);
			jumbleJTv.setAnimation(jumbleJTvAnimation);
			
			TranslateAnimation jumbleUTvAnimation = new TranslateAnimation(0, 0, -dispHeight, dispHeight);
			jumbleUTvAnimation.setDuration(500 + random.nextInt(500));
			jumbleUTvAnimation.setFillAfter(true);
			jumbleUTvAnimation.setRepeatCount(TranslateAnimation.INFINITE);
			jumbleUTv.setAnimation(jumbleUTvAnimation);
			
			TranslateAnimation jumbleMTvAnimation = new TranslateAnimation(0, 0, -dispHeight, dispHeight);
			jumbleMTvAnimation.setDuration(500 + random.nextInt(500));
			jumbleMTvAnimation.setFillAfter(true);
			jumbleMTvAnimation.setRepeatCount(TranslateAnimation.INFINITE);
			jumbleMTv.setAnimation(jumbleMTvAnimation);
			
			TranslateAnimation jumbleBTvAnimation = new TranslateAnimation(0, 0, -dispHeight, dispHeight);
			jumbleBTvAnimation.setDuration(500 + random.nextInt(500));
			jumbleBTvAnimation.setFillAfter(true);
			jumbleBTvAnimation.setRepeatCount(TranslateAnimation.INFINITE);
			jumbleBTv.setAnimation(jumbleBTvAnimation);
			
			TranslateAnimation jumbleLTvAnimation = new TranslateAnimation(0, 0, -dispHeight, dispHeight);
			jumbleLTvAnimation.setDuration(500 + random.nextInt(500));
			jumbleLTvAnimation.setFillAfter(true);
			jumbleLTvAnimation.setRepeatCount(TranslateAnimation.INFINITE);
			jumbleLTv.setAnimation(jumbleLTvAnimation);
			
			TranslateAnimation jumbleETvAnimation = new TranslateAnimation(0, 0, -dispHeight, dispHeight);
			jumbleETvAnimation.setDuration(500 + random.nextInt(500));
			jumbleETvAnimation.setFillAfter(true);
			jumbleETvAnimation.setRepeatCount(TranslateAnimation.INFINITE);
			jumbleETv.setAnimation(jumbleETvAnimation);
			
			// Background letters use the same endless fall with 1000 to 1999 ms per pass, so they
			// move slower than the logo letters.
			TranslateAnimation letterSlotAAnimation = new TranslateAnimation(0, 0, -dispHeight, dispHeight);
			letterSlotAAnimation.setDuration(1000 + random.nextInt(1000));
			letterSlotAAnimation.setFillAfter(true);
			letterSlotAAnimation.setRepeatCount(TranslateAnimation.INFINITE);
			atv.setAnimation(letterSlotAAnimation);
			
			TranslateAnimation letterSlotBAnimation = new TranslateAnimation(0, 0, -dispHeight, dispHeight);
			letterSlotBAnimation.setDuration(1000 + random.nextInt(1000));
			letterSlotBAnimation.setFillAfter(true);
			letterSlotBAnimation.setRepeatCount(TranslateAnimation.INFINITE);
			btv.setAnimation(letterSlotBAnimation);
			
			TranslateAnimation letterSlotCAnimation = new TranslateAnimation(0, 0, -dispHeight, dispHeight);
			letterSlotCAnimation.setDuration(1000 + random.nextInt(1000));
			letterSlotCAnimation.setFillAfter(true);
			letterSlotCAnimation.setRepeatCount(TranslateAnimation.INFINITE);
			ctv.setAnimation(letterSlotCAnimation);
			
			TranslateAnimation letterSlotDAnimation = new TranslateAnimation(0, 0, -dispHeight, dispHeight);
			letterSlotDAnimation.setDuration(1000 + random.nextInt(1000));
			letterSlotDAnimation.setFillAfter(true);
			letterSlotDAnimation.setRepeatCount(TranslateAnimation.INFINITE);
			dtv.setAnimation(letterSlotDAnimation);
			
			TranslateAnimation letterSlotEAnimation = new TranslateAnimation(0, 0, -dispHeight, dispHeight);
			letterSlotEAnimation.setDuration(1000 + random.nextInt(1000));
			letterSlotEAnimation.setFillAfter(true);
			letterSlotEAnimation.setRepeatCount(TranslateAnimation.INFINITE);
			etv.setAnimation(letterSlotEAnimation);
			
			TranslateAnimation letterSlotFAnimation = new TranslateAnimation(0, 0, -dispHeight, dispHeight);
			letterSlotFAnimation.setDuration(1000 + random.nextInt(1000));
			letterSlotFAnimation.setFillAfter(true);
			letterSlotFAnimation.setRepeatCount(TranslateAnimation.INFINITE);
			ftv.setAnimation(letterSlotFAnimation);
			
			TranslateAnimation letterSlotGAnimation = new TranslateAnimation(0, 0, -dispHeight, dispHeight);
			letterSlotGAnimation.setDuration(1000 + random.nextInt(1000));
			letterSlotGAnimation.setFillAfter(true);
			letterSlotGAnimation.setRepeatCount(TranslateAnimation.INFINITE);
			gtv.setAnimation(letterSlotGAnimation);
			
			TranslateAnimation letterSlotHAnimation = new TranslateAnimation(0, 0, -dispHeight, dispHeight);
			letterSlotHAnimation.setDuration(1000 + random.nextInt(1000));
			letterSlotHAnimation.setFillAfter(true);
			letterSlotHAnimation.setRepeatCount(TranslateAnimation.INFINITE);
			htv.setAnimation(letterSlotHAnimation);
			
			TranslateAnimation letterSlotIAnimation = new TranslateAnimation(0, 0, -dispHeight, dispHeight);
			letterSlotIAnimation.setDuration(1000 + random.nextInt(1000));
			letterSlotIAnimation.setFillAfter(true);
			letterSlotIAnimation.setRepeatCount(TranslateAnimation.INFINITE);
			itv.setAnimation(letterSlotIAnimation);
			
			TranslateAnimation letterSlotJAnimation = new TranslateAnimation(0, 0, -dispHeight, dispHeight);
			letterSlotJAnimation.setDuration(1000 + random.nextInt(1000));
			letterSlotJAnimation.setFillAfter(true);
			letterSlotJAnimation.setRepeatCount(TranslateAnimation.INFINITE);
			jtv.setAnimation(letterSlotJAnimation);
			
			TranslateAnimation letterSlotKAnimation = new TranslateAnimation(0, 0, -dispHeight, dispHeight);
			letterSlotKAnimation.setDuration(1000 + random.nextInt(1000));
			letterSlotKAnimation.setFillAfter(true);
			letterSlotKAnimation.setRepeatCount(TranslateAnimation.INFINITE);
			ktv.setAnimation(letterSlotKAnimation);
			
			TranslateAnimation letterSlotLAnimation = new TranslateAnimation(0, 0, -dispHeight, dispHeight);
			letterSlotLAnimation.setDuration(1000 + random.nextInt(1000));
			letterSlotLAnimation.setFillAfter(true);
			letterSlotLAnimation.setRepeatCount(TranslateAnimation.INFINITE);
			ltv.setAnimation(letterSlotLAnimation);

			TranslateAnimation letterSlotMAnimation = new TranslateAnimation(0, 0, -dispHeight, dispHeight);
			letterSlotMAnimation.setDuration(1000 + random.nextInt(1000));
			letterSlotMAnimation.setFillAfter(true);
			letterSlotMAnimation.setRepeatCount(TranslateAnimation.INFINITE);
			mtv.setAnimation(letterSlotMAnimation);
			
			TranslateAnimation letterSlotNAnimation = new TranslateAnimation(0, 0, -dispHeight, dispHeight);
			letterSlotNAnimation.setDuration(1000 + random.nextInt(1000));
			letterSlotNAnimation.setFillAfter(true);
			letterSlotNAnimation.setRepeatCount(TranslateAnimation.INFINITE);
			ntv.setAnimation(letterSlotNAnimation);
			
			TranslateAnimation letterSlotOAnimation = new TranslateAnimation(0, 0, -dispHeight, dispHeight);
			letterSlotOAnimation.setDuration(1000 + random.nextInt(1000));
			letterSlotOAnimation.setFillAfter(true);
			letterSlotOAnimation.setRepeatCount(TranslateAnimation.INFINITE);
			otv.setAnimation(letterSlotOAnimation);
			
			TranslateAnimation letterSlotPAnimation = new TranslateAnimation(0, 0, -dispHeight, dispHeight);
			letterSlotPAnimation.setDuration(1000 + random.nextInt(1000));
			letterSlotPAnimation.setFillAfter(true);
			letterSlotPAnimation.setRepeatCount(TranslateAnimation.INFINITE);
			ptv.setAnimation(letterSlotPAnimation);
			
			TranslateAnimation letterSlotQAnimation = new TranslateAnimation(0, 0, -dispHeight, dispHeight);
			letterSlotQAnimation.setDuration(1000 + random.nextInt(1000));
			letterSlotQAnimation.setFillAfter(true);
			letterSlotQAnimation.setRepeatCount(TranslateAnimation.INFINITE);
			qtv.setAnimation(letterSlotQAnimation);
			
			TranslateAnimation letterSlotRAnimation = new TranslateAnimation(0, 0, -dispHeight, dispHeight);
			letterSlotRAnimation.setDuration(1000 + random.nextInt(1000));
			letterSlotRAnimation.setFillAfter(true);
			letterSlotRAnimation.setRepeatCount(TranslateAnimation.INFINITE);
			rtv.setAnimation(letterSlotRAnimation);
			
			TranslateAnimation letterSlotSAnimation = new TranslateAnimation(0, 0, -dispHeight, dispHeight);
			letterSlotSAnimation.setDuration(1000 + random.nextInt(1000));
			letterSlotSAnimation.setFillAfter(true);
			letterSlotSAnimation.setRepeatCount(TranslateAnimation.INFINITE);
			stv.setAnimation(letterSlotSAnimation);
			
			TranslateAnimation letterSlotTAnimation = new TranslateAnimation(0, 0, -dispHeight, dispHeight);
			letterSlotTAnimation.setDuration(1000 + random.nextInt(1000));
			letterSlotTAnimation.setFillAfter(true);
			letterSlotTAnimation.setRepeatCount(TranslateAnimation.INFINITE);
			ttv.setAnimation(letterSlotTAnimation);
			
			TranslateAnimation letterSlotUAnimation = new TranslateAnimation(0, 0, -dispHeight, dispHeight);
			letterSlotUAnimation.setDuration(1000 + random.nextInt(1000));
			letterSlotUAnimation.setFillAfter(true);
			letterSlotUAnimation.setRepeatCount(TranslateAnimation.INFINITE);
			utv.setAnimation(letterSlotUAnimation);
			
			TranslateAnimation letterSlotVAnimation = new TranslateAnimation(0, 0, -dispHeight, dispHeight);
			letterSlotVAnimation.setDuration(1000 + random.nextInt(1000));
			letterSlotVAnimation.setFillAfter(true);
			letterSlotVAnimation.setRepeatCount(TranslateAnimation.INFINITE);
			vtv.setAnimation(letterSlotVAnimation);
			
			TranslateAnimation letterSlotWAnimation = new TranslateAnimation(0, 0, -dispHeight, dispHeight);
			letterSlotWAnimation.setDuration(1000 + random.nextInt(1000));
			letterSlotWAnimation.setFillAfter(true);
			letterSlotWAnimation.setRepeatCount(TranslateAnimation.INFINITE);
			wtv.setAnimation(letterSlotWAnimation);
			
			TranslateAnimation letterSlotXAnimation = new TranslateAnimation(0, 0, -dispHeight, dispHeight);
			letterSlotXAnimation.setDuration(1000 + random.nextInt(1000));
			letterSlotXAnimation.setFillAfter(true);
			letterSlotXAnimation.setRepeatCount(TranslateAnimation.INFINITE);
			xtv.setAnimation(letterSlotXAnimation);
			
			TranslateAnimation letterSlotYAnimation = new TranslateAnimation(0, 0, -dispHeight, dispHeight);
			letterSlotYAnimation.setDuration(1000 + random.nextInt(1000));
			letterSlotYAnimation.setFillAfter(true);
			letterSlotYAnimation.setRepeatCount(TranslateAnimation.INFINITE);
			ytv.setAnimation(letterSlotYAnimation);
			
			TranslateAnimation letterSlotZAnimation = new TranslateAnimation(0, 0, -dispHeight, dispHeight);
			letterSlotZAnimation.setDuration(1000 + random.nextInt(1000));
			letterSlotZAnimation.setFillAfter(true);
			letterSlotZAnimation.setRepeatCount(TranslateAnimation.INFINITE);
			ztv.setAnimation(letterSlotZAnimation);
			
			TranslateAnimation letterSlotA1Animation = new TranslateAnimation(0, 0, -dispHeight, dispHeight);
			letterSlotA1Animation.setDuration(1000 + random.nextInt(1000));
			letterSlotA1Animation.setFillAfter(true);
			letterSlotA1Animation.setRepeatCount(TranslateAnimation.INFINITE);
			a1tv.setAnimation(letterSlotA1Animation);
			
			TranslateAnimation letterSlotB1Animation = new TranslateAnimation(0, 0, -dispHeight, dispHeight);
			letterSlotB1Animation.setDuration(1000 + random.nextInt(1000));
			letterSlotB1Animation.setFillAfter(true);
			letterSlotB1Animation.setRepeatCount(TranslateAnimation.INFINITE);
			b1tv.setAnimation(letterSlotB1Animation);
			
			TranslateAnimation letterSlotC1Animation = new TranslateAnimation(0, 0, -dispHeight, dispHeight);
			letterSlotC1Animation.setDuration(1000 + random.nextInt(1000));
			letterSlotC1Animation.setFillAfter(true);
			letterSlotC1Animation.setRepeatCount(TranslateAnimation.INFINITE);
			c1tv.setAnimation(letterSlotC1Animation);
			
			TranslateAnimation letterSlotD1Animation = new TranslateAnimation(0, 0, -dispHeight, dispHeight);
			letterSlotD1Animation.setDuration(1000 + random.nextInt(1000));
			letterSlotD1Animation.setFillAfter(true);
			letterSlotD1Animation.setRepeatCount(TranslateAnimation.INFINITE);
			d1tv.setAnimation(letterSlotD1Animation);
			
			TranslateAnimation letterSlotE1Animation = new TranslateAnimation(0, 0, -dispHeight, dispHeight);
			letterSlotE1Animation.setDuration(1000 + random.nextInt(1000));
			letterSlotE1Animation.setFillAfter(true);
			letterSlotE1Animation.setRepeatCount(TranslateAnimation.INFINITE);
			e1tv.setAnimation(letterSlotE1Animation);
			
			TranslateAnimation letterSlotF1Animation = new TranslateAnimation(0, 0, -dispHeight, dispHeight);
			letterSlotF1Animation.setDuration(1000 + random.nextInt(1000));
			letterSlotF1Animation.setFillAfter(true);
			letterSlotF1Animation.setRepeatCount(TranslateAnimation.INFINITE);
			f1tv.setAnimation(letterSlotF1Animation);
			
			TranslateAnimation letterSlotG1Animation = new TranslateAnimation(0, 0, -dispHeight, dispHeight);
			letterSlotG1Animation.setDuration(1000 + random.nextInt(1000));
			letterSlotG1Animation.setFillAfter(true);
			letterSlotG1Animation.setRepeatCount(TranslateAnimation.INFINITE);
			g1tv.setAnimation(letterSlotG1Animation);
			
			TranslateAnimation letterSlotH1Animation = new TranslateAnimation(0, 0, -dispHeight, dispHeight);
			letterSlotH1Animation.setDuration(1000 + random.nextInt(1000));
			letterSlotH1Animation.setFillAfter(true);
			letterSlotH1Animation.setRepeatCount(TranslateAnimation.INFINITE);
			h1tv.setAnimation(letterSlotH1Animation);
			
			TranslateAnimation letterSlotI1Animation = new TranslateAnimation(0, 0, -dispHeight, dispHeight);
			letterSlotI1Animation.setDuration(1000 + random.nextInt(1000));
			letterSlotI1Animation.setFillAfter(true);
			letterSlotI1Animation.setRepeatCount(TranslateAnimation.INFINITE);
			i1tv.setAnimation(letterSlotI1Animation);
			
			TranslateAnimation letterSlotJ1Animation = new TranslateAnimation(0, 0, -dispHeight, dispHeight);
			letterSlotJ1Animation.setDuration(1000 + random.nextInt(1000));
			letterSlotJ1Animation.setFillAfter(true);
			letterSlotJ1Animation.setRepeatCount(TranslateAnimation.INFINITE);
			j1tv.setAnimation(letterSlotJ1Animation);
			
			TranslateAnimation letterSlotK1Animation = new TranslateAnimation(0, 0, -dispHeight, dispHeight);
			letterSlotK1Animation.setDuration(1000 + random.nextInt(1000));
			letterSlotK1Animation.setFillAfter(true);
			letterSlotK1Animation.setRepeatCount(TranslateAnimation.INFINITE);
			k1tv.setAnimation(letterSlotK1Animation);
			
			TranslateAnimation letterSlotL1Animation = new TranslateAnimation(0, 0, -dispHeight, dispHeight);
			letterSlotL1Animation.setDuration(1000 + random.nextInt(1000));
			letterSlotL1Animation.setFillAfter(true);
			letterSlotL1Animation.setRepeatCount(TranslateAnimation.INFINITE);
			l1tv.setAnimation(letterSlotL1Animation);

			TranslateAnimation letterSlotM1Animation = new TranslateAnimation(0, 0, -dispHeight, dispHeight);
			letterSlotM1Animation.setDuration(1000 + random.nextInt(1000));
			letterSlotM1Animation.setFillAfter(true);
			letterSlotM1Animation.setRepeatCount(TranslateAnimation.INFINITE);
			m1tv.setAnimation(letterSlotM1Animation);
			
			TranslateAnimation letterSlotN1Animation = new TranslateAnimation(0, 0, -dispHeight, dispHeight);
			letterSlotN1Animation.setDuration(1000 + random.nextInt(1000));
			letterSlotN1Animation.setFillAfter(true);
			letterSlotN1Animation.setRepeatCount(TranslateAnimation.INFINITE);
			n1tv.setAnimation(letterSlotN1Animation);
			
			TranslateAnimation letterSlotO1Animation = new TranslateAnimation(0, 0, -dispHeight, dispHeight);
			letterSlotO1Animation.setDuration(1000 + random.nextInt(1000));
			letterSlotO1Animation.setFillAfter(true);
			letterSlotO1Animation.setRepeatCount(TranslateAnimation.INFINITE);
			o1tv.setAnimation(letterSlotO1Animation);
			
			TranslateAnimation letterSlotP1Animation = new TranslateAnimation(0, 0, -dispHeight, dispHeight);
			letterSlotP1Animation.setDuration(1000 + random.nextInt(1000));
			letterSlotP1Animation.setFillAfter(true);
			letterSlotP1Animation.setRepeatCount(TranslateAnimation.INFINITE);
			p1tv.setAnimation(letterSlotP1Animation);
			
			TranslateAnimation letterSlotQ1Animation = new TranslateAnimation(0, 0, -dispHeight, dispHeight);
			letterSlotQ1Animation.setDuration(1000 + random.nextInt(1000));
			letterSlotQ1Animation.setFillAfter(true);
			letterSlotQ1Animation.setRepeatCount(TranslateAnimation.INFINITE);
			q1tv.setAnimation(letterSlotQ1Animation);
			
			TranslateAnimation letterSlotR1Animation = new TranslateAnimation(0, 0, -dispHeight, dispHeight);
			letterSlotR1Animation.setDuration(1000 + random.nextInt(1000));
			letterSlotR1Animation.setFillAfter(true);
			letterSlotR1Animation.setRepeatCount(TranslateAnimation.INFINITE);
			r1tv.setAnimation(letterSlotR1Animation);
			
			TranslateAnimation letterSlotS1Animation = new TranslateAnimation(0, 0, -dispHeight, dispHeight);
			letterSlotS1Animation.setDuration(1000 + random.nextInt(1000));
			letterSlotS1Animation.setFillAfter(true);
			letterSlotS1Animation.setRepeatCount(TranslateAnimation.INFINITE);
			s1tv.setAnimation(letterSlotS1Animation);
			
			TranslateAnimation letterSlotT1Animation = new TranslateAnimation(0, 0, -dispHeight, dispHeight);
			letterSlotT1Animation.setDuration(1000 + random.nextInt(1000));
			letterSlotT1Animation.setFillAfter(true);
			letterSlotT1Animation.setRepeatCount(TranslateAnimation.INFINITE);
			t1tv.setAnimation(letterSlotT1Animation);
			
			TranslateAnimation letterSlotU1Animation = new TranslateAnimation(0, 0, -dispHeight, dispHeight);
			letterSlotU1Animation.setDuration(1000 + random.nextInt(1000));
			letterSlotU1Animation.setFillAfter(true);
			letterSlotU1Animation.setRepeatCount(TranslateAnimation.INFINITE);
			u1tv.setAnimation(letterSlotU1Animation);
			
			TranslateAnimation letterSlotV1Animation = new TranslateAnimation(0, 0, -dispHeight, dispHeight);
			letterSlotV1Animation.setDuration(1000 + random.nextInt(1000));
			letterSlotV1Animation.setFillAfter(true);
			letterSlotV1Animation.setRepeatCount(TranslateAnimation.INFINITE);
			v1tv.setAnimation(letterSlotV1Animation);
			
			TranslateAnimation letterSlotW1Animation = new TranslateAnimation(0, 0, -dispHeight, dispHeight);
			letterSlotW1Animation.setDuration(1000 + random.nextInt(1000));
			letterSlotW1Animation.setFillAfter(true);
			letterSlotW1Animation.setRepeatCount(TranslateAnimation.INFINITE);
			w1tv.setAnimation(letterSlotW1Animation);
			
			TranslateAnimation letterSlotX1Animation = new TranslateAnimation(0, 0, -dispHeight, dispHeight);
			letterSlotX1Animation.setDuration(1000 + random.nextInt(1000));
			letterSlotX1Animation.setFillAfter(true);
			letterSlotX1Animation.setRepeatCount(TranslateAnimation.INFINITE);
			x1tv.setAnimation(letterSlotX1Animation);
			
			TranslateAnimation letterSlotY1Animation = new TranslateAnimation(0, 0, -dispHeight, dispHeight);
			letterSlotY1Animation.setDuration(1000 + random.nextInt(1000));
			letterSlotY1Animation.setFillAfter(true);
			letterSlotY1Animation.setRepeatCount(TranslateAnimation.INFINITE);
			y1tv.setAnimation(letterSlotY1Animation);
			
			TranslateAnimation letterSlotZ1Animation = new TranslateAnimation(0, 0, -dispHeight, dispHeight);
			letterSlotZ1Animation.setDuration(1000 + random.nextInt(1000));
			letterSlotZ1Animation.setFillAfter(true);
			letterSlotZ1Animation.setRepeatCount(TranslateAnimation.INFINITE);
			z1tv.setAnimation(letterSlotZ1Animation);
			
			TranslateAnimation letterSlotA2Animation = new TranslateAnimation(0, 0, -dispHeight, dispHeight);
			letterSlotA2Animation.setDuration(1000 + random.nextInt(1000));
			letterSlotA2Animation.setFillAfter(true);
			letterSlotA2Animation.setRepeatCount(TranslateAnimation.INFINITE);
			a2tv.setAnimation(letterSlotA2Animation);
			
			TranslateAnimation letterSlotB2Animation = new TranslateAnimation(0, 0, -dispHeight, dispHeight);
			letterSlotB2Animation.setDuration(1000 + random.nextInt(1000));
			letterSlotB2Animation.setFillAfter(true);
			letterSlotB2Animation.setRepeatCount(TranslateAnimation.INFINITE);
			b2tv.setAnimation(letterSlotB2Animation);
			
			TranslateAnimation letterSlotC2Animation = new TranslateAnimation(0, 0, -dispHeight, dispHeight);
			letterSlotC2Animation.setDuration(1000 + random.nextInt(1000));
			letterSlotC2Animation.setFillAfter(true);
			letterSlotC2Animation.setRepeatCount(TranslateAnimation.INFINITE);
			c2tv.setAnimation(letterSlotC2Animation);
			
			TranslateAnimation letterSlotD2Animation = new TranslateAnimation(0, 0, -dispHeight, dispHeight);
			letterSlotD2Animation.setDuration(1000 + random.nextInt(1000));
			letterSlotD2Animation.setFillAfter(true);
			letterSlotD2Animation.setRepeatCount(TranslateAnimation.INFINITE);
			d2tv.setAnimation(letterSlotD2Animation);
			
			TranslateAnimation letterSlotE2Animation = new TranslateAnimation(0, 0, -dispHeight, dispHeight);
			letterSlotE2Animation.setDuration(1000 + random.nextInt(1000));
			letterSlotE2Animation.setFillAfter(true);
			letterSlotE2Animation.setRepeatCount(TranslateAnimation.INFINITE);
			e2tv.setAnimation(letterSlotE2Animation);
			
			TranslateAnimation letterSlotF2Animation = new TranslateAnimation(0, 0, -dispHeight, dispHeight);
			letterSlotF2Animation.setDuration(1000 + random.nextInt(1000));
			letterSlotF2Animation.setFillAfter(true);
			letterSlotF2Animation.setRepeatCount(TranslateAnimation.INFINITE);
			f2tv.setAnimation(letterSlotF2Animation);
			
			TranslateAnimation letterSlotG2Animation = new TranslateAnimation(0, 0, -dispHeight, dispHeight);
			letterSlotG2Animation.setDuration(1000 + random.nextInt(1000));
			letterSlotG2Animation.setFillAfter(true);
			letterSlotG2Animation.setRepeatCount(TranslateAnimation.INFINITE);
			g2tv.setAnimation(letterSlotG2Animation);
			
			TranslateAnimation letterSlotH2Animation = new TranslateAnimation(0, 0, -dispHeight, dispHeight);
			letterSlotH2Animation.setDuration(1000 + random.nextInt(1000));
			letterSlotH2Animation.setFillAfter(true);
			letterSlotH2Animation.setRepeatCount(TranslateAnimation.INFINITE);
			h2tv.setAnimation(letterSlotH2Animation);
			
			TranslateAnimation letterSlotI2Animation = new TranslateAnimation(0, 0, -dispHeight, dispHeight);
			letterSlotI2Animation.setDuration(1000 + random.nextInt(1000));
			letterSlotI2Animation.setFillAfter(true);
			letterSlotI2Animation.setRepeatCount(TranslateAnimation.INFINITE);
			i2tv.setAnimation(letterSlotI2Animation);
			
			TranslateAnimation letterSlotJ2Animation = new TranslateAnimation(0, 0, -dispHeight, dispHeight);
			letterSlotJ2Animation.setDuration(1000 + random.nextInt(1000));
			letterSlotJ2Animation.setFillAfter(true);
			letterSlotJ2Animation.setRepeatCount(TranslateAnimation.INFINITE);
			j2tv.setAnimation(letterSlotJ2Animation);
			
			TranslateAnimation letterSlotK2Animation = new TranslateAnimation(0, 0, -dispHeight, dispHeight);
			letterSlotK2Animation.setDuration(1000 + random.nextInt(1000));
			letterSlotK2Animation.setFillAfter(true);
			letterSlotK2Animation.setRepeatCount(TranslateAnimation.INFINITE);
			k2tv.setAnimation(letterSlotK2Animation);
			
			TranslateAnimation letterSlotL2Animation = new TranslateAnimation(0, 0, -dispHeight, dispHeight);
			letterSlotL2Animation.setDuration(1000 + random.nextInt(1000));
			letterSlotL2Animation.setFillAfter(true);
			letterSlotL2Animation.setRepeatCount(TranslateAnimation.INFINITE);
			l2tv.setAnimation(letterSlotL2Animation);

			TranslateAnimation letterSlotM2Animation = new TranslateAnimation(0, 0, -dispHeight, dispHeight);
			letterSlotM2Animation.setDuration(1000 + random.nextInt(1000));
			letterSlotM2Animation.setFillAfter(true);
			letterSlotM2Animation.setRepeatCount(TranslateAnimation.INFINITE);
			m2tv.setAnimation(letterSlotM2Animation);
			
			TranslateAnimation letterSlotN2Animation = new TranslateAnimation(0, 0, -dispHeight, dispHeight);
			letterSlotN2Animation.setDuration(1000 + random.nextInt(1000));
			letterSlotN2Animation.setFillAfter(true);
			letterSlotN2Animation.setRepeatCount(TranslateAnimation.INFINITE);
			n2tv.setAnimation(letterSlotN2Animation);
			
			TranslateAnimation letterSlotO2Animation = new TranslateAnimation(0, 0, -dispHeight, dispHeight);
			letterSlotO2Animation.setDuration(1000 + random.nextInt(1000));
			letterSlotO2Animation.setFillAfter(true);
			letterSlotO2Animation.setRepeatCount(TranslateAnimation.INFINITE);
			o2tv.setAnimation(letterSlotO2Animation);
			
			TranslateAnimation letterSlotP2Animation = new TranslateAnimation(0, 0, -dispHeight, dispHeight);
			letterSlotP2Animation.setDuration(1000 + random.nextInt(1000));
			letterSlotP2Animation.setFillAfter(true);
			letterSlotP2Animation.setRepeatCount(TranslateAnimation.INFINITE);
			p2tv.setAnimation(letterSlotP2Animation);
			
			TranslateAnimation letterSlotQ2Animation = new TranslateAnimation(0, 0, -dispHeight, dispHeight);
			letterSlotQ2Animation.setDuration(1000 + random.nextInt(1000));
			letterSlotQ2Animation.setFillAfter(true);
			letterSlotQ2Animation.setRepeatCount(TranslateAnimation.INFINITE);
			q2tv.setAnimation(letterSlotQ2Animation);
			
			TranslateAnimation letterSlotR2Animation = new TranslateAnimation(0, 0, -dispHeight, dispHeight);
			letterSlotR2Animation.setDuration(1000 + random.nextInt(1000));
			letterSlotR2Animation.setFillAfter(true);
			letterSlotR2Animation.setRepeatCount(TranslateAnimation.INFINITE);
			r2tv.setAnimation(letterSlotR2Animation);
			
			TranslateAnimation letterSlotS2Animation = new TranslateAnimation(0, 0, -dispHeight, dispHeight);
			letterSlotS2Animation.setDuration(1000 + random.nextInt(1000));
			letterSlotS2Animation.setFillAfter(true);
			letterSlotS2Animation.setRepeatCount(TranslateAnimation.INFINITE);
			s2tv.setAnimation(letterSlotS2Animation);
			
			TranslateAnimation letterSlotT2Animation = new TranslateAnimation(0, 0, -dispHeight, dispHeight);
			letterSlotT2Animation.setDuration(1000 + random.nextInt(1000));
			letterSlotT2Animation.setFillAfter(true);
			letterSlotT2Animation.setRepeatCount(TranslateAnimation.INFINITE);
			t2tv.setAnimation(letterSlotT2Animation);
			
			// Runs two seconds later on the main thread. It captures the first-pass animations and
			// the shared Random, which is why they are locals of this method rather than fields.
			Runnable resetRunnable = new Runnable() {
				@Override
				public void run() {
					// Cancels every endless fall, logo and background alike, before the logo
					// letters get their final one-shot animations.
					vocabulVTvAnimation.cancel();
					vocabulOTvAnimation.cancel();
					vocabulCTvAnimation.cancel();
					vocabulATvAnimation.cancel();
					vocabulBTvAnimation.cancel();
					vocabulUTvAnimation.cancel();
					vocabulLTvAnimation.cancel();
					jumbleJTvAnimation.cancel();
					jumbleUTvAnimation.cancel();
					jumbleMTvAnimation.cancel();
					jumbleBTvAnimation.cancel();
					jumbleLTvAnimation.cancel();
					jumbleETvAnimation.cancel();
					letterSlotAAnimation.cancel();
					letterSlotBAnimation.cancel();
					letterSlotCAnimation.cancel();
					letterSlotDAnimation.cancel();
					letterSlotEAnimation.cancel();
					letterSlotFAnimation.cancel();
					letterSlotGAnimation.cancel();
					letterSlotHAnimation.cancel();
					letterSlotIAnimation.cancel();
					letterSlotJAnimation.cancel();
					letterSlotKAnimation.cancel();
					letterSlotLAnimation.cancel();
					letterSlotMAnimation.cancel();
					letterSlotNAnimation.cancel();
					letterSlotOAnimation.cancel();
					letterSlotPAnimation.cancel();
					letterSlotQAnimation.cancel();
					letterSlotRAnimation.cancel();
					letterSlotSAnimation.cancel();
					letterSlotTAnimation.cancel();
					letterSlotUAnimation.cancel();
					letterSlotVAnimation.cancel();
					letterSlotWAnimation.cancel();
					letterSlotXAnimation.cancel();
					letterSlotYAnimation.cancel();
					letterSlotZAnimation.cancel();
					letterSlotA1Animation.cancel();
					letterSlotB1Animation.cancel();
					letterSlotC1Animation.cancel();
					letterSlotD1Animation.cancel();
					letterSlotE1Animation.cancel();
					letterSlotF1Animation.cancel();
					letterSlotG1Animation.cancel();
					letterSlotH1Animation.cancel();
					letterSlotI1Animation.cancel();
					letterSlotJ1Animation.cancel();
					letterSlotK1Animation.cancel();
					letterSlotL1Animation.cancel();
					letterSlotM1Animation.cancel();
					letterSlotN1Animation.cancel();
					letterSlotO1Animation.cancel();
					letterSlotP1Animation.cancel();
					letterSlotQ1Animation.cancel();
					letterSlotR1Animation.cancel();
					letterSlotS1Animation.cancel();
					letterSlotT1Animation.cancel();
					letterSlotU1Animation.cancel();
					letterSlotV1Animation.cancel();
					letterSlotW1Animation.cancel();
					letterSlotX1Animation.cancel();
					letterSlotY1Animation.cancel();
					letterSlotZ1Animation.cancel();
					letterSlotA2Animation.cancel();
					letterSlotB2Animation.cancel();
					letterSlotC2Animation.cancel();
					letterSlotD2Animation.cancel();
					letterSlotE2Animation.cancel();
					letterSlotF2Animation.cancel();
					letterSlotG2Animation.cancel();
					letterSlotH2Animation.cancel();
					letterSlotI2Animation.cancel();
					letterSlotJ2Animation.cancel();
					letterSlotK2Animation.cancel();
					letterSlotL2Animation.cancel();
					letterSlotM2Animation.cancel();
					letterSlotN2Animation.cancel();
					letterSlotO2Animation.cancel();
					letterSlotP2Animation.cancel();
					letterSlotQ2Animation.cancel();
					letterSlotR2Animation.cancel();
					letterSlotS2Animation.cancel();
					letterSlotT2Animation.cancel();
					
					String vocabulVColor = null;
					String vocabulOColor = null;
					String vocabulCColor = null;
					String vocabulAColor = null;
					String vocabulBColor = null;
					String vocabulUColor = null;
					String vocabulLColor = null;
					// colorArray is nulled in onDestroy; the fixed fallback keeps Color.parseColor
					// from receiving null when the reset step runs after that.
					if(colorArray != null) {
						vocabulVColor = colorArray[random.nextInt(4)];
					} else {
						vocabulVColor = "#c72132";
					}
					vocabulVTv.setText("V");
					vocabulVTv.setTextColor(Color.parseColor(vocabulVColor));
					// Each logo letter's colour is picked to differ from the letter before it. If
					// V takes #048c50, O chooses among the other three. Only neighbours are kept
					// apart, so V and C may share a colour.
					vocabulOColor = pickColor(vocabulVColor);
					vocabulOTv.setText("O");
					vocabulOTv.setTextColor(Color.parseColor(vocabulOColor));
					vocabulCColor = pickColor(vocabulOColor);
					vocabulCTv.setText("C");
					vocabulCTv.setTextColor(Color.parseColor(vocabulCColor));
					vocabulAColor = pickColor(vocabulCColor);
					vocabulATv.setText("A");
					vocabulATv.setTextColor(Color.parseColor(vocabulAColor));
					vocabulBColor = pickColor(vocabulAColor);
					vocabulBTv.setText("B");
					vocabulBTv.setTextColor(Color.parseColor(vocabulBColor));
					vocabulUColor = pickColor(vocabulBColor);
					vocabulUTv.setText("U");
					vocabulUTv.setTextColor(Color.parseColor(vocabulUColor));
					vocabulLColor = pickColor(vocabulUColor);
					vocabulLTv.setText("L");
					vocabulLTv.setTextColor(Color.parseColor(vocabulLColor));
					
					// These locals shadow the first-pass animations. Each logo letter now drops
					// once from -dispHeight to its resting place, and fill-after keeps it there.
					// nextInt(1000) gives 0 to 999 ms, so a letter may appear in place at once.
					TranslateAnimation vocabulVTvAnimation = new TranslateAnimation(0, 0, -dispHeight, 0);
					vocabulVTvAnimation.setDuration(random.nextInt(1000));
					vocabulVTvAnimation.setFillAfter(true);
					TranslateAnimation vocabulOTvAnimation = new TranslateAnimation(0, 0, -dispHeight, 0);
					vocabulOTvAnimation.setDuration(random.nextInt(1000));
					vocabulOTvAnimation.setFillAfter(true);
					TranslateAnimation vocabulCTvAnimation = new TranslateAnimation(0, 0, -dispHeight, 0);
					vocabulCTvAnimation.setDuration(random.nextInt(1000));
					vocabulCTvAnimation.setFillAfter(true);
					TranslateAnimation vocabulATvAnimation = new TranslateAnimation(0, 0, -dispHeight, 0);
					vocabulATvAnimation.setDuration(random.nextInt(1000));
					vocabulATvAnimation.setFillAfter(true);
					TranslateAnimation vocabulBTvAnimation = new TranslateAnimation(0, 0, -dispHeight, 0);
					vocabulBTvAnimation.setDuration(random.nextInt(1000));
					vocabulBTvAnimation.setFillAfter(true);
					TranslateAnimation vocabulUTvAnimation = new TranslateAnimation(0, 0, -dispHeight, 0);
					vocabulUTvAnimation.setDuration(random.nextInt(1000));
					vocabulUTvAnimation.setFillAfter(true);
					TranslateAnimation vocabulLTvAnimation = new TranslateAnimation(0, 0, -dispHeight, 0);
					vocabulLTvAnimation.setDuration(random.nextInt(1000));
					vocabulLTvAnimation.setFillAfter(true);
					
					vocabulVTv.setAnimation(vocabulVTvAnimation);
					vocabulOTv.setAnimation(vocabulOTvAnimation);
					vocabulCTv.setAnimation(vocabulCTvAnimation);
					vocabulATv.setAnimation(vocabulATvAnimation);
					vocabulBTv.setAnimation(vocabulBTvAnimation);
					vocabulUTv.setAnimation(vocabulUTvAnimation);
					vocabulLTv.setAnimation(vocabulLTvAnimation);
					
					String jumbleJColor = null;
					String jumbleUColor = null;
					String jumbleMColor = null;
					String jumbleBColor = null;
					String jumbleLColor = null;
					String jumbleEColor = null;
					// The JUMBLE colour chain continues from L, so J never shares a colour with
					// the last VOCABUL letter.
					jumbleJColor = pickColor(vocabulLColor);
					jumbleJTv.setText("J");
					jumbleJTv.setTextColor(Color.parseColor(jumbleJColor));
					jumbleUColor = pickColor(jumbleJColor);
					jumbleUTv.setText("U");
					jumbleUTv.setTextColor(Color.parseColor(jumbleUColor));
					jumbleMColor = pickColor(jumbleUColor);
					jumbleMTv.setText("M");
					jumbleMTv.setTextColor(Color.parseColor(jumbleMColor));
					jumbleBColor = pickColor(jumbleMColor);
					jumbleBTv.setText("B");
					jumbleBTv.setTextColor(Color.parseColor(jumbleBColor));
					jumbleLColor = pickColor(jumbleBColor);
					jumbleLTv.setText("L");
					jumbleLTv.setTextColor(Color.parseColor(jumbleLColor));
					jumbleEColor = pickColor(jumbleLColor);
					jumbleETv.setText("E");
					jumbleETv.setTextColor(Color.parseColor(jumbleEColor));
					
					TranslateAnimation jumbleJTvAnimation = new TranslateAnimation(0, 0, -dispHeight, 0);
					jumbleJTvAnimation.setDuration(random.nextInt(1000));
					jumbleJTvAnimation.setFillAfter(true);
					jumbleJTv.setAnimation(jumbleJTvAnimation);
					
					TranslateAnimation jumbleUTvAnimation = new TranslateAnimation(0, 0, -dispHeight, 0);
					jumbleUTvAnimation.setDuration(random.nextInt(1000));
					jumbleUTvAnimation.setFillAfter(true);
					jumbleUTv.setAnimation(jumbleUTvAnimation);
					
					TranslateAnimation jumbleMTvAnimation = new TranslateAnimation(0, 0, -dispHeight, 0);
					jumbleMTvAnimation.setDuration(random.nextInt(1000));
					jumbleMTvAnimation.setFillAfter(true);
					jumbleMTv.setAnimation(jumbleMTvAnimation);
					
					TranslateAnimation jumbleBTvAnimation = new TranslateAnimation(0, 0, -dispHeight, 0);
					jumbleBTvAnimation.setDuration(random.nextInt(1000));
					jumbleBTvAnimation.setFillAfter(true);
					jumbleBTv.setAnimation(jumbleBTvAnimation);
					
					TranslateAnimation jumbleLTvAnimation = new TranslateAnimation(0, 0, -dispHeight, 0);
					jumbleLTvAnimation.setDuration(random.nextInt(1000));
					jumbleLTvAnimation.setFillAfter(true);
					jumbleLTv.setAnimation(jumbleLTvAnimation);
					
					TranslateAnimation jumbleETvAnimation = new TranslateAnimation(0, 0, -dispHeight, 0);
					jumbleETvAnimation.setDuration(random.nextInt(1000));
					jumbleETvAnimation.setFillAfter(true);
					jumbleETv.setAnimation(jumbleETvAnimation);
					
					// Cleared once the logo is reset, so back presses reach the default handling
					// again. The background letters keep the random characters set at the start.
					letterFallAnimationStarted = false;
				}
			};
			// The Handler is created on the calling main thread, so the reset step runs on the UI
			// thread 2000 ms after this point.
			Handler resetHandler = new Handler();
			resetHandler.postDelayed(resetRunnable, 2000);
		} catch (Exception exception) {
			// A failure while starting the animations is only logged; the letters keep whatever
			// text and animation they had reached.
			Log.e("SelectWorld", "Exception while doing falling animation :: " + exception.getMessage(), exception);
		}
	}


	/**
	 * Builds the welcome row in code and configures the six XML buttons: sizes, backgrounds with
	 * fallbacks, listeners, visibility and text sizes. It reads the display metrics, typefaces,
	 * editor and currentUserName, so onCreate calls it only after those are set. It ends by adding
	 * the built tree to selectModeBaseRelative.
	 */
	public void loadSelectWorldLayout() {
		RelativeLayout selectWorldBaseRelative = new RelativeLayout(this);

		RelativeLayout.LayoutParams blanket_Screen_ImageViewPa = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);

		blanket_Screen_ImageViewPa.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

		// A vertical container that fills its parent, centres the name row horizontally, and has a
		// top padding of 1/30 of the height.
		LinearLayout baseLinear = new LinearLayout(this);
		LinearLayout.LayoutParams baseLinearParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		baseLinear.setLayoutParams(baseLinearParams);
		baseLinear.setOrientation(LinearLayout.VERTICAL);
		baseLinear.setGravity(Gravity.CENTER_HORIZONTAL);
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

		// Names longer than 10 characters keep the first 10 plus "...", so "abcdefghijklm" shows
		// as " ABCDEFGHIJ...". Shorter names are only uppercased with Locale.ENGLISH; both get a
		// leading space after "WELCOME ".
		if (playerName.length() > 10) {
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
		// The casual button is 19% of the height tall and half the width wide, e.g. 152 x 640
		// pixels on 1280 x 800. It has a bottom margin of 1/50 of the height.
		casualModeButtonParams.height = 19 * dispHeight / 100;
		casualModeButtonParams.width = dispWidth / 2;

		casualModeButtonParams.setMargins(0, 0, 0, dispHeight / 50);

		try {
			// The decoded bitmap gets rounded corners with radius 10 and an outer shadow of 10
			// before being wrapped in a BitmapDrawable. Each step allocates a new bitmap, which is
			// why OutOfMemoryError is caught separately.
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

			// setBackground exists from API 16; older releases need the deprecated
			// setBackgroundDrawable for the same effect.
			if (Build.VERSION.SDK_INT < 16) {
				casualModeButton
						.setBackgroundDrawable(casualIcon);
			} else {
				casualModeButton.setBackground(casualIcon);
			}
		} catch (OutOfMemoryError o) {
			// On out of memory, the button becomes a text label on a plain drawable (the phone
			// variant below 6 inches). The flag later switches the label to sigmarTf.
			Log.w("Select World", "OutOfMemory @ Casual Background set", o);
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
		} catch (Exception e) {
			// Any other failure first tries a prepared PNG background. Only if that also throws
			// does the button fall back to the text label.
			Log.e("Select World",
					"Exception while setting Casual Button Background :: "
							+ e.getMessage(), e);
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
				// Plays the click, records the analytics event, then stores the mode before
				// LevelsMenu starts and this activity finishes.
				if (soundOn)
					soundPool.click();

				AndroidUtil.trackEvent("Mode Selection", "Casual", "");

				// On a first play, with selectWorldId and lastPlayLevelId both 0, world 1 is also
				// seeded under "selectWorldId" and "WorldID". Otherwise only "Mode" is written and
				// the saved world stays as it was.
				if (selectWorldId == 0 && lastPlayLevelId == 0) {
					editor.putInt("selectWorldId", 1);
					editor.putInt("WorldID", 1);
					editor.putString("Mode", "casual");
					editor.commit();
				} else {
					editor.putString("Mode", "casual");
					editor.commit();
				}
				startLevelsMenu();
			}

		});

		timerModeButton = (Button) this.findViewById(R.id.timer);

		// Same size as the casual button — 19% of the height by half the width — but on
		// RelativeLayout params.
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
			// The timer's text fallback clears the padding and adds a top margin of 1/40 of the
			// height, e.g. 20 pixels on 800.
			timerModeButton.setPadding(0, 0, 0, 0);
			timerModeButtonParams.setMargins(0, dispHeight / 40, 0, 0);
			timerModeButton.setGravity(Gravity.CENTER);
			timerModeButton.setTextColor(Color.parseColor("#fecc1c"));
			timerBGResourceNotSet = true;
		} catch (Exception e) {
			// Mirrors the casual path: a prepared PNG first, then the text label with its flag
			// when that also throws.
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
				// On the first play world 1 is seeded, as for casual, then the mode is stored.
				if (selectWorldId == 0 && lastPlayLevelId == 0) {
					editor.putInt("selectWorldId", 1);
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
		// Icon buttons use dispHeight for both sides so they stay square, e.g. 800 / 6 = 133
		// pixels. Margins are 1/100 of the width on the left and right and 1/100 of the height on
		// top.
		settingButtonParams.height = dispHeight / 6;
		settingButtonParams.width = dispHeight / 6;
		settingButtonParams
				.setMargins(dispWidth / 100, dispHeight / 100, dispWidth / 100,
						0);
		// Loading the drawable can run out of memory. The fallback is a solid background with the
		// settings string in white 10 dip text.
		try {
			settingButton
					.setBackgroundResource(R.drawable.settings_icon_wds);
		} catch (OutOfMemoryError o) {
			Log.e("SelectWorld Button", "OutOfMemoryError", o);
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
				// Settings and help open on top of this activity and leave it in the back stack;
				// stats and store finish it instead.
				Intent settingIntent = new Intent(getApplicationContext(),
						SettingsActivity.class);
				startActivity(settingIntent);
			}

		});

		helpButton = (Button) this.findViewById(R.id.help);
		RelativeLayout.LayoutParams helpButtonParams = (RelativeLayout.LayoutParams) helpButton
				.getLayoutParams();
		helpButtonParams.height = dispHeight / 6;
		helpButtonParams.width = dispHeight / 6;
		// The help button's left margin is 1/40 of the width, wider than the 1/100 used by the
		// other icon buttons.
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
				// Finishing here drops this screen from the back stack, unlike settings and help.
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
				finish();
			}

		});

		Intent transferElement = getIntent();
		// The "activity" extra decides button visibility. "first" hides all six until the popup
		// closes; any other value shows them; a missing extra leaves the XML visibility unchanged.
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
		// Only the text-label fallbacks get sigmarTf in bold.
		if (casualBGResourceNotSet) {
			casualModeButton.setTypeface(sigmarTf, Typeface.BOLD);
		}

		if (timerBGResourceNotSet) {
			timerModeButton.setTypeface(sigmarTf, Typeface.BOLD);
		}

		// Text sizes in dip by screen bracket. A 5-inch display gets 30 for the welcome row and 50
		// for the mode buttons; a 10-inch display gets 75 and 120.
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

		selectWorldBaseRelative.addView(baseLinear);
		// The welcome tree is added last to the root; RelativeLayout draws later children above
		// earlier ones.
		selectModeBaseRelative.addView(selectWorldBaseRelative);

	}


	@Override
	protected void onActivityResult(int requestCode, int responseCode,
			Intent intent) {
		// Results go to PurchaseFlow only while a purchase started from this screen is in
		// progress. The superclass receives every result either way.
		if (isInappPurchaseInProgress && purchase != null) {
			purchase.onPurchaseFinished(requestCode, responseCode, intent);
		}
		super.onActivityResult(requestCode, responseCode, intent);
		Log.d("on finished purhase", "onActivityResult(" + requestCode + ","
				+ responseCode + "," + intent);
	}


	@Override
	public void onBackPressed() {
		// The default back handling runs only when the letter-fall animation is not running.
		if (letterFallAnimationStarted) {
			// The pre-increment shows the toast on the fourth press and then resets the count.
			// During the animation, presses 4, 8, 12 and so on each show it, and every press is
			// swallowed.
			if (++countOfClickPressing > 3) {
				final Toast exitWaiMsgToast = Toast.makeText(context,
						R.string.wait_till_animation, Toast.LENGTH_LONG);
				exitWaiMsgToast.show();
				countOfClickPressing = 0;
			}
		} else {
			super.onBackPressed();
		}
	}


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Log.i("SelectWorld", "The memory information for the current device :: " + AndroidUtil.getAvailabeMemory(getApplicationContext()));

        // The fullscreen flag and the action bar feature are set before setContentView, because
        // window features must be requested before any content is added.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        requestWindowFeature(Window.FEATURE_ACTION_BAR);

        // If inflating the full layout runs out of memory, a plain layout with a message is shown
        // and the activity finishes after 10 seconds. The rest of onCreate is skipped, so every
        // field keeps its default and onResume skips its setup because actionBar stays null.
        try {
            setContentView(R.layout.select_world);
        } catch (OutOfMemoryError ome) {
            Log.e("SelectWorld", "OutOfMemoryError While Setting Content View :: " + ome.getMessage(), ome);
            setContentView(R.layout.dummy_select_world);
            RelativeLayout dummyRl = (RelativeLayout) findViewById(R.id.dummy_select_relative);
            dummyRl.setBackgroundResource(R.drawable.carpet_tile_repeat);
            TextView dummyTv = (TextView) findViewById(R.id.dummy_text);
            dummyTv.setTypeface(verdanaTf, Typeface.BOLD);
            dummyTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
            dummyTv.setPadding(10, 0, 0, 0);
            dummyTv.setTextColor(Color.WHITE);
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    finish();
                }
            }, 10 * 1000);
            return;
        }

        // Total RAM selects the full or lite background further down.
        double totalRAMSize = AndroidUtil.getTotalRAM();
        Log.d("SelectWorld", "Total Available RAM Size :: " + totalRAMSize);
        // The user name is read here, before the preferences field is set, so ApertainFactory has
        // it before the instance is requested.
        currentUserName = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("Name", "");
        ApertainFactory.setUserName(currentUserName);
        // A failed creation leaves apertainInstance null. onResume then skips the chatter icon,
        // and the guarded release in onDestroy is skipped.
        try {
            apertainInstance = ApertainFactory.getApertainInstance(context);
        } catch (ApertainException apertainException) {
            Log.e("SelectWorld", "Exception while creating A(P)ertain Instance :: " + apertainException.getMessage(), apertainException);
        }
        // The rest of setup sits in one try that catches only OutOfMemoryError. An error partway
        // leaves the later views unbound, and the permission check after the try still runs.
        try {
            Display display = getWindowManager().getDefaultDisplay();
            dispWidth = AndroidUtil.GetDisplayWidth(display);
            dispHeight = AndroidUtil.GetDisplayHeight(display);
            screenInches = AndroidUtil.GetScreenInches(display);

            preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            editor = preferences.edit();
            // The sound player is created at most once per instance, but its sounds are
            // initialised on every onCreate.
            if (soundPool == null) {
                soundPool = new SoundPoolPlayer();
            }
            soundPool.initSounds(getApplicationContext());
            
            if (buttonTouchEffect == null) {
                buttonTouchEffect = new TouchEffect();
            }
            currentUserName = preferences.getString("Name", "");
      
            // Saved progress read here drives the popup texts, the first-play checks in the mode
            // buttons and the purchase gate on the continue button.
            selectWorldId = preferences.getInt("selectWorldId", 0);
            lastPlayWorldId = preferences.getInt("lastPlayedWorldId", 0);
            lastPlayLevelId = preferences.getInt("lastPlayedLevelId", 0);
            lastPlayedMode = preferences.getString("lastPlayedMode", "casual");
            isFullVersion = preferences.getBoolean("isFullVersion", false);
            wjodScheduled = preferences.getBoolean("wjodScheduled", false);
            // setAlarm is called with 7 and 30, and both flags are committed. Later launches read
            // "wjodScheduled" as true and skip this block.
            if(!wjodScheduled){
            	ScheduleWjod wjod = new ScheduleWjod();
            	wjod.setAlarm(context, 7, 30);
            	editor.putBoolean("wjodScheduled", true);
            	editor.putBoolean("isWjodEnabled", true);
            	editor.commit();
            }
            selectModeBaseRelative = (RelativeLayout) findViewById(R.id.select_world_relative);
            try {
                // Only a value above 512 picks the full background, so exactly 512 gets the lite
                // one. Each out-of-memory fallback is lighter: first a tiled drawable, then a
                // solid colour from resources.
                if (totalRAMSize > 512) {
                    selectModeBaseRelative.setBackgroundResource(R.drawable.select_mode);
                } else {
                    selectModeBaseRelative.setBackgroundResource(R.drawable.select_mode_lite);
                }
            } catch (OutOfMemoryError ome) {
                Log.e("SelectWorld", "OME While setting Background Image :: " + ome.getMessage(), ome);
                try {
                    selectModeBaseRelative.setBackgroundResource(R.drawable.star_tile_repeat);
                } catch (OutOfMemoryError exception) {
                    Log.e("SELECT WORLD", "background out of memory star tile repeat ", exception);
                    int color = context.getResources().getColor(R.color.select_world_blue);
                    selectModeBaseRelative.setBackgroundDrawable(new ColorDrawable(color));
                } 
            }
            Log.i("SelectWorld", "The layout is found :: " + selectModeBaseRelative);
            TypedValue tv = new TypedValue();
            // When the theme defines actionBarSize, its dimension is converted to pixels with the
            // current display metrics; otherwise actionBarHeight stays 0.
            if (getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
                actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
            }

            verdanaTf = Typeface.createFromAsset(getAssets(), "fonts/verdana.ttf");
            sigmarTf = Typeface.createFromAsset(getAssets(), "fonts/SigmarOne.ttf");

            eagleLakeTf = Typeface.createFromAsset(getAssets(), "fonts/EagleLakeRegular.ttf");

            // The user id is looked up by name and stored under "userid" for other screens.
            DatabaseHandler db = new DatabaseHandler(getApplicationContext());
            currentUserId = db.getUserId(currentUserName);
            db.close();
            editor.putInt("userid", currentUserId);
            editor.commit();

            actionBar = getActionBar();
            
            // The sound preference is per user, keyed by the id followed by "soundEnabled", and
            // defaults to on.
            soundOn = preferences.getBoolean(currentUserId + "soundEnabled", true);
            Random random = new Random();

            // Each logo and background letter gets a shadow, the eagleLakeTf face and a random
            // colour from colorArray. Here neighbouring letters may share a colour, unlike the
            // logo after the reset in fallAnimation.
            vocabulVTv = (TextView) findViewById(R.id.vVocabul);
            vocabulVTv.setShadowLayer(2, 1, 1, Color.BLACK);
            vocabulVTv.setTypeface(eagleLakeTf);
            vocabulVTv.setTextColor(Color.parseColor(colorArray[random
                    .nextInt(4)]));
            // This left padding, and the right padding on jumbleETv, are replaced after
            // loadSelectWorldLayout, when setPadding also adds the bottom gap.
            vocabulVTv.setPadding(dispWidth / 15, 0, 0, 0);

            vocabulOTv = (TextView) findViewById(R.id.oVocabul);
            vocabulOTv.setShadowLayer(2, 1, 1, Color.BLACK);
            vocabulOTv.setTypeface(eagleLakeTf);
            vocabulOTv.setTextColor(Color.parseColor(colorArray[random
                    .nextInt(4)]));

            vocabulCTv = (TextView) findViewById(R.id.cVocabul);
            vocabulCTv.setShadowLayer(2, 1, 1, Color.BLACK);
            vocabulCTv.setTypeface(eagleLakeTf);
            vocabulCTv.setTextColor(Color.parseColor(colorArray[random
                    .nextInt(4)]));

            vocabulATv = (TextView) findViewById(R.id.aVocabul);
            vocabulATv.setShadowLayer(2, 1, 1, Color.BLACK);
            vocabulATv.setTypeface(eagleLakeTf);
            vocabulATv.setTextColor(Color.parseColor(colorArray[random
                    .nextInt(4)]));

            vocabulBTv = (TextView) findViewById(R.id.bVocabul);
            vocabulBTv.setShadowLayer(2, 1, 1, Color.BLACK);
            vocabulBTv.setTypeface(eagleLakeTf);
            vocabulBTv.setTextColor(Color.parseColor(colorArray[random
                    .nextInt(4)]));

            vocabulUTv = (TextView) findViewById(R.id.uVocabul);
            vocabulUTv.setShadowLayer(2, 1, 1, Color.BLACK);
            vocabulUTv.setTypeface(eagleLakeTf);
            vocabulUTv.setTextColor(Color.parseColor(colorArray[random
                    .nextInt(4)]));

            vocabulLTv = (TextView) findViewById(R.id.lVocabul);
            vocabulLTv.setShadowLayer(2, 1, 1, Color.BLACK);
            vocabulLTv.setTypeface(eagleLakeTf);
            vocabulLTv.setTextColor(Color.parseColor(colorArray[random
                    .nextInt(4)]));

            jumbleJTv = (TextView) findViewById(R.id.jJumble);
            jumbleJTv.setShadowLayer(2, 1, 1, Color.BLACK);
            jumbleJTv.setTypeface(eagleLakeTf);
            jumbleJTv.setTextColor(Color.parseColor(colorArray[random
                    .nextInt(4)]));

            jumbleUTv = (TextView) findViewById(R.id.uJumble);
            jumbleUTv.setShadowLayer(2, 1, 1, Color.BLACK);
            jumbleUTv.setTypeface(eagleLakeTf);
            jumbleUTv.setTextColor(Color.parseColor(colorArray[random
                    .nextInt(4)]));

            jumbleMTv = (TextView) findViewById(R.id.mJumble);
            jumbleMTv.setShadowLayer(2, 1, 1, Color.BLACK);
            jumbleMTv.setTypeface(eagleLakeTf);
            jumbleMTv.setTextColor(Color.parseColor(colorArray[random
                    .nextInt(4)]));

            jumbleBTv = (TextView) findViewById(R.id.bJumble);
            jumbleBTv.setShadowLayer(2, 1, 1, Color.BLACK);
            jumbleBTv.setTypeface(eagleLakeTf);
            jumbleBTv.setTextColor(Color.parseColor(colorArray[random
                    .nextInt(4)]));

            jumbleLTv = (TextView) findViewById(R.id.lJumble);
            jumbleLTv.setShadowLayer(2, 1, 1, Color.BLACK);
            jumbleLTv.setTypeface(eagleLakeTf);
            jumbleLTv.setTextColor(Color.parseColor(colorArray[random
                    .nextInt(4)]));

            jumbleETv = (TextView) findViewById(R.id.eJumble);
            jumbleETv.setShadowLayer(2, 1, 1, Color.BLACK);
            jumbleETv.setTypeface(eagleLakeTf);
            jumbleETv.setTextColor(Color.parseColor(colorArray[random
                    .nextInt(4)]));

            jumbleETv.setPadding(0, 0, dispWidth / 15, 0);

            // Background letters are bound from ids Atv to T2tv. A padding of 1/15 of the width
            // sits on the outer ends of the runs a–f, g–s, t–f1, g1–s1, t1–f2 and g2–s2, and
            // before t2.
            atv = (TextView) findViewById(R.id.Atv);
            atv.setShadowLayer(2, 1, 1, Color.BLACK);
            atv.setTypeface(eagleLakeTf);
            atv.setTextColor(Color.parseColor(colorArray[random
                    .nextInt(4)]));

            btv = (TextView) findViewById(R.id.Btv);
            btv.setShadowLayer(2, 1, 1, Color.BLACK);
            btv.setTypeface(eagleLakeTf);
            btv.setTextColor(Color.parseColor(colorArray[random
                    .nextInt(4)]));

            ctv = (TextView) findViewById(R.id.Ctv);
            ctv.setShadowLayer(2, 1, 1, Color.BLACK);
            ctv.setTypeface(eagleLakeTf);
            ctv.setTextColor(Color.parseColor(colorArray[random
                    .nextInt(4)]));

            dtv = (TextView) findViewById(R.id.Dtv);
            dtv.setShadowLayer(2, 1, 1, Color.BLACK);
            dtv.setTypeface(eagleLakeTf);
            dtv.setTextColor(Color.parseColor(colorArray[random
                    .nextInt(4)]));

            etv = (TextView) findViewById(R.id.Etv);
            etv.setShadowLayer(2, 1, 1, Color.BLACK);
            etv.setTypeface(eagleLakeTf);
            etv.setTextColor(Color.parseColor(colorArray[random
                    .nextInt(4)]));

            ftv = (TextView) findViewById(R.id.Ftv);
            ftv.setShadowLayer(2, 1, 1, Color.BLACK);
            ftv.setTypeface(eagleLakeTf);
            ftv.setTextColor(Color.parseColor(colorArray[random
                    .nextInt(4)]));

            ftv.setPadding(0, 0, dispWidth / 15, 0);

            gtv = (TextView) findViewById(R.id.Gtv);
            gtv.setShadowLayer(2, 1, 1, Color.BLACK);
            gtv.setTypeface(eagleLakeTf);
            gtv.setPadding(dispWidth / 15, 0, 0, 0);
            gtv.setTextColor(Color.parseColor(colorArray[random
                    .nextInt(4)]));

            htv = (TextView) findViewById(R.id.Htv);
            htv.setShadowLayer(2, 1, 1, Color.BLACK);
            htv.setTypeface(eagleLakeTf);
            htv.setTextColor(Color.parseColor(colorArray[random
                    .nextInt(4)]));

            itv = (TextView) findViewById(R.id.Itv);
            itv.setShadowLayer(2, 1, 1, Color.BLACK);
            itv.setTypeface(eagleLakeTf);
            itv.setTextColor(Color.parseColor(colorArray[random
                    .nextInt(4)]));

            jtv = (TextView) findViewById(R.id.Jtv);
            jtv.setShadowLayer(2, 1, 1, Color.BLACK);
            jtv.setTypeface(eagleLakeTf);
            jtv.setTextColor(Color.parseColor(colorArray[random
                    .nextInt(4)]));

            ktv = (TextView) findViewById(R.id.Ktv);
            ktv.setShadowLayer(2, 1, 1, Color.BLACK);
            ktv.setTypeface(eagleLakeTf);
            ktv.setTextColor(Color.parseColor(colorArray[random
                    .nextInt(4)]));

            ltv = (TextView) findViewById(R.id.Ltv);
            ltv.setShadowLayer(2, 1, 1, Color.BLACK);
            ltv.setTypeface(eagleLakeTf);
            ltv.setTextColor(Color.parseColor(colorArray[random
                    .nextInt(4)]));

            mtv = (TextView) findViewById(R.id.Mtv);
            mtv.setShadowLayer(2, 1, 1, Color.BLACK);
            mtv.setTypeface(eagleLakeTf);
            mtv.setTextColor(Color.parseColor(colorArray[random
                    .nextInt(4)]));

            ntv = (TextView) findViewById(R.id.Ntv);
            ntv.setShadowLayer(2, 1, 1, Color.BLACK);
            ntv.setTypeface(eagleLakeTf);
            ntv.setTextColor(Color.parseColor(colorArray[random
                    .nextInt(4)]));

            otv = (TextView) findViewById(R.id.Otv);
            otv.setShadowLayer(2, 1, 1, Color.BLACK);
            otv.setTypeface(eagleLakeTf);
            otv.setTextColor(Color.parseColor(colorArray[random
                    .nextInt(4)]));

            ptv = (TextView) findViewById(R.id.Ptv);
            ptv.setShadowLayer(2, 1, 1, Color.BLACK);
            ptv.setTypeface(eagleLakeTf);
            ptv.setTextColor(Color.parseColor(colorArray[random
                    .nextInt(4)]));

            qtv = (TextView) findViewById(R.id.Qtv);
            qtv.setShadowLayer(2, 1, 1, Color.BLACK);
            qtv.setTypeface(eagleLakeTf);
            qtv.setTextColor(Color.parseColor(colorArray[random
                    .nextInt(4)]));

            rtv = (TextView) findViewById(R.id.Rtv);
            rtv.setShadowLayer(2, 1, 1, Color.BLACK);
            rtv.setTypeface(eagleLakeTf);
            rtv.setTextColor(Color.parseColor(colorArray[random
                    .nextInt(4)]));

            stv = (TextView) findViewById(R.id.Stv);
            stv.setShadowLayer(2, 1, 1, Color.BLACK);
            stv.setTypeface(eagleLakeTf);
            stv.setTextColor(Color.parseColor(colorArray[random
                    .nextInt(4)]));

            stv.setPadding(0, 0, dispWidth / 15, 0);

            ttv = (TextView) findViewById(R.id.Ttv);
            ttv.setShadowLayer(2, 1, 1, Color.BLACK);
            ttv.setTypeface(eagleLakeTf);
            ttv.setTextColor(Color.parseColor(colorArray[random
                    .nextInt(4)]));

            ttv.setPadding(dispWidth / 15, 0, 0, 0);

            utv = (TextView) findViewById(R.id.Utv);
            utv.setShadowLayer(2, 1, 1, Color.BLACK);
            utv.setTypeface(eagleLakeTf);
            utv.setTextColor(Color.parseColor(colorArray[random
                    .nextInt(4)]));

            vtv = (TextView) findViewById(R.id.Vtv);
            vtv.setShadowLayer(2, 1, 1, Color.BLACK);
            vtv.setTypeface(eagleLakeTf);
            vtv.setTextColor(Color.parseColor(colorArray[random
                    .nextInt(4)]));

            wtv = (TextView) findViewById(R.id.Wtv);
            wtv.setShadowLayer(2, 1, 1, Color.BLACK);
            wtv.setTypeface(eagleLakeTf);
            wtv.setTextColor(Color.parseColor(colorArray[random
                    .nextInt(4)]));

            xtv = (TextView) findViewById(R.id.Xtv);
            xtv.setShadowLayer(2, 1, 1, Color.BLACK);
            xtv.setTypeface(eagleLakeTf);
            xtv.setTextColor(Color.parseColor(colorArray[random
                    .nextInt(4)]));

            ytv = (TextView) findViewById(R.id.Ytv);
            ytv.setShadowLayer(2, 1, 1, Color.BLACK);
            ytv.setTypeface(eagleLakeTf);
            ytv.setTextColor(Color.parseColor(colorArray[random
                    .nextInt(4)]));

            ztv = (TextView) findViewById(R.id.Ztv);
            ztv.setShadowLayer(2, 1, 1, Color.BLACK);
            ztv.setTypeface(eagleLakeTf);
            ztv.setTextColor(Color.parseColor(colorArray[random
                    .nextInt(4)]));

            a1tv = (TextView) findViewById(R.id.A1tv);
            a1tv.setShadowLayer(2, 1, 1, Color.BLACK);
            a1tv.setTypeface(eagleLakeTf);
            a1tv.setTextColor(Color.parseColor(colorArray[random
                    .nextInt(4)]));

            b1tv = (TextView) findViewById(R.id.B1tv);
            b1tv.setShadowLayer(2, 1, 1, Color.BLACK);
            b1tv.setTypeface(eagleLakeTf);
            b1tv.setTextColor(Color.parseColor(colorArray[random
                    .nextInt(4)]));

            c1tv = (TextView) findViewById(R.id.C1tv);
            c1tv.setShadowLayer(2, 1, 1, Color.BLACK);
            c1tv.setTypeface(eagleLakeTf);
            c1tv.setTextColor(Color.parseColor(colorArray[random
                    .nextInt(4)]));

            d1tv = (TextView) findViewById(R.id.D1tv);
            d1tv.setShadowLayer(2, 1, 1, Color.BLACK);
            d1tv.setTypeface(eagleLakeTf);
            d1tv.setTextColor(Color.parseColor(colorArray[random
                    .nextInt(4)]));

            e1tv = (TextView) findViewById(R.id.E1tv);
            e1tv.setShadowLayer(2, 1, 1, Color.BLACK);
            e1tv.setTypeface(eagleLakeTf);
            e1tv.setTextColor(Color.parseColor(colorArray[random
                    .nextInt(4)]));

            f1tv = (TextView) findViewById(R.id.F1tv);
            f1tv.setShadowLayer(2, 1, 1, Color.BLACK);
            f1tv.setTypeface(eagleLakeTf);
            f1tv.setPadding(0, 0, dispWidth / 15, 0);
            f1tv.setTextColor(Color.parseColor(colorArray[random
                    .nextInt(4)]));

            g1tv = (TextView) findViewById(R.id.G1tv);
            g1tv.setShadowLayer(2, 1, 1, Color.BLACK);
            g1tv.setTypeface(eagleLakeTf);
            g1tv.setPadding(dispWidth / 15, 0, 0, 0);
            g1tv.setTextColor(Color.parseColor(colorArray[random
                    .nextInt(4)]));

            h1tv = (TextView) findViewById(R.id.H1tv);
            h1tv.setShadowLayer(2, 1, 1, Color.BLACK);
            h1tv.setTypeface(eagleLakeTf);
            h1tv.setTextColor(Color.parseColor(colorArray[random
                    .nextInt(4)]));

            i1tv = (TextView) findViewById(R.id.I1tv);
            i1tv.setShadowLayer(2, 1, 1, Color.BLACK);
            i1tv.setTypeface(eagleLakeTf);
            i1tv.setTextColor(Color.parseColor(colorArray[random
                    .nextInt(4)]));

            j1tv = (TextView) findViewById(R.id.J1tv);
            j1tv.setShadowLayer(2, 1, 1, Color.BLACK);
            j1tv.setTypeface(eagleLakeTf);
            j1tv.setTextColor(Color.parseColor(colorArray[random
                    .nextInt(4)]));

            k1tv = (TextView) findViewById(R.id.K1tv);
            k1tv.setShadowLayer(2, 1, 1, Color.BLACK);
            k1tv.setTypeface(eagleLakeTf);
            k1tv.setTextColor(Color.parseColor(colorArray[random
                    .nextInt(4)]));

            l1tv = (TextView) findViewById(R.id.L1tv);
            l1tv.setShadowLayer(2, 1, 1, Color.BLACK);
            l1tv.setTypeface(eagleLakeTf);
            l1tv.setTextColor(Color.parseColor(colorArray[random
                    .nextInt(4)]));

            m1tv = (TextView) findViewById(R.id.M1tv);
            m1tv.setShadowLayer(2, 1, 1, Color.BLACK);
            m1tv.setTypeface(eagleLakeTf);
            m1tv.setTextColor(Color.parseColor(colorArray[random
                    .nextInt(4)]));

            n1tv = (TextView) findViewById(R.id.N1tv);
            n1tv.setShadowLayer(2, 1, 1, Color.BLACK);
            n1tv.setTypeface(eagleLakeTf);
            n1tv.setTextColor(Color.parseColor(colorArray[random
                    .nextInt(4)]));

            o1tv = (TextView) findViewById(R.id.O1tv);
            o1tv.setShadowLayer(2, 1, 1, Color.BLACK);
            o1tv.setTypeface(eagleLakeTf);
            o1tv.setTextColor(Color.parseColor(colorArray[random
                    .nextInt(4)]));

            p1tv = (TextView) findViewById(R.id.P1tv);
            p1tv.setShadowLayer(2, 1, 1, Color.BLACK);
            p1tv.setTypeface(eagleLakeTf);
            p1tv.setTextColor(Color.parseColor(colorArray[random
                    .nextInt(4)]));

            q1tv = (TextView) findViewById(R.id.Q1tv);
            q1tv.setShadowLayer(2, 1, 1, Color.BLACK);
            q1tv.setTypeface(eagleLakeTf);
            q1tv.setTextColor(Color.parseColor(colorArray[random
                    .nextInt(4)]));

            r1tv = (TextView) findViewById(R.id.R1tv);
            r1tv.setShadowLayer(2, 1, 1, Color.BLACK);
            r1tv.setTypeface(eagleLakeTf);
            r1tv.setTextColor(Color.parseColor(colorArray[random
                    .nextInt(4)]));

            s1tv = (TextView) findViewById(R.id.S1tv);
            s1tv.setShadowLayer(2, 1, 1, Color.BLACK);
            s1tv.setTypeface(eagleLakeTf);
            s1tv.setPadding(0, 0, dispWidth / 15, 0);
            s1tv.setTextColor(Color.parseColor(colorArray[random
                    .nextInt(4)]));

            t1tv = (TextView) findViewById(R.id.T1tv);
            t1tv.setShadowLayer(2, 1, 1, Color.BLACK);
            t1tv.setTypeface(eagleLakeTf);
            t1tv.setPadding(dispWidth / 15, 0, 0, 0);
            t1tv.setTextColor(Color.parseColor(colorArray[random
                    .nextInt(4)]));

            u1tv = (TextView) findViewById(R.id.U1tv);
            u1tv.setShadowLayer(2, 1, 1, Color.BLACK);
            u1tv.setTypeface(eagleLakeTf);
            u1tv.setTextColor(Color.parseColor(colorArray[random
                    .nextInt(4)]));

            v1tv = (TextView) findViewById(R.id.V1tv);
            v1tv.setShadowLayer(2, 1, 1, Color.BLACK);
            v1tv.setTypeface(eagleLakeTf);
            v1tv.setTextColor(Color.parseColor(colorArray[random
                    .nextInt(4)]));

            w1tv = (TextView) findViewById(R.id.W1tv);
            w1tv.setShadowLayer(2, 1, 1, Color.BLACK);
            w1tv.setTypeface(eagleLakeTf);
            w1tv.setTextColor(Color.parseColor(colorArray[random
                    .nextInt(4)]));

            x1tv = (TextView) findViewById(R.id.X1tv);
            x1tv.setShadowLayer(2, 1, 1, Color.BLACK);
            x1tv.setTypeface(eagleLakeTf);
            x1tv.setTextColor(Color.parseColor(colorArray[random
                    .nextInt(4)]));

            y1tv = (TextView) findViewById(R.id.Y1tv);
            y1tv.setShadowLayer(2, 1, 1, Color.BLACK);
            y1tv.setTypeface(eagleLakeTf);
            y1tv.setTextColor(Color.parseColor(colorArray[random
                    .nextInt(4)]));

            z1tv = (TextView) findViewById(R.id.Z1tv);
            z1tv.setShadowLayer(2, 1, 1, Color.BLACK);
            z1tv.setTypeface(eagleLakeTf);
            z1tv.setTextColor(Color.parseColor(colorArray[random
                    .nextInt(4)]));

            a2tv = (TextView) findViewById(R.id.A2tv);
            a2tv.setShadowLayer(2, 1, 1, Color.BLACK);
            a2tv.setTypeface(eagleLakeTf);
            a2tv.setTextColor(Color.parseColor(colorArray[random
                    .nextInt(4)]));

            b2tv = (TextView) findViewById(R.id.B2tv);
            b2tv.setShadowLayer(2, 1, 1, Color.BLACK);
            b2tv.setTypeface(eagleLakeTf);
            b2tv.setTextColor(Color.parseColor(colorArray[random
                    .nextInt(4)]));

            c2tv = (TextView) findViewById(R.id.C2tv);
            c2tv.setShadowLayer(2, 1, 1, Color.BLACK);
            c2tv.setTypeface(eagleLakeTf);
            c2tv.setTextColor(Color.parseColor(colorArray[random
                    .nextInt(4)]));

            d2tv = (TextView) findViewById(R.id.D2tv);
            d2tv.setShadowLayer(2, 1, 1, Color.BLACK);
            d2tv.setTypeface(eagleLakeTf);
            d2tv.setTextColor(Color.parseColor(colorArray[random
                    .nextInt(4)]));

            e2tv = (TextView) findViewById(R.id.E2tv);
            e2tv.setShadowLayer(2, 1, 1, Color.BLACK);
            e2tv.setTypeface(eagleLakeTf);
            e2tv.setTextColor(Color.parseColor(colorArray[random
                    .nextInt(4)]));

            f2tv = (TextView) findViewById(R.id.F2tv);
            f2tv.setShadowLayer(2, 1, 1, Color.BLACK);
            f2tv.setTypeface(eagleLakeTf);
            f2tv.setPadding(0, 0, dispWidth / 15, 0);
            f2tv.setTextColor(Color.parseColor(colorArray[random
                    .nextInt(4)]));

            g2tv = (TextView) findViewById(R.id.G2tv);
            g2tv.setShadowLayer(2, 1, 1, Color.BLACK);
            g2tv.setTypeface(eagleLakeTf);
            g2tv.setPadding(dispWidth / 15, 0, 0, 0);
            g2tv.setTextColor(Color.parseColor(colorArray[random
                    .nextInt(4)]));

            h2tv = (TextView) findViewById(R.id.H2tv);
            h2tv.setShadowLayer(2, 1, 1, Color.BLACK);
            h2tv.setTypeface(eagleLakeTf);
            h2tv.setTextColor(Color.parseColor(colorArray[random
                    .nextInt(4)]));

            i2tv = (TextView) findViewById(R.id.I2tv);
            i2tv.setShadowLayer(2, 1, 1, Color.BLACK);
            i2tv.setTypeface(eagleLakeTf);
            i2tv.setTextColor(Color.parseColor(colorArray[random
                    .nextInt(4)]));

            j2tv = (TextView) findViewById(R.id.J2tv);
            j2tv.setShadowLayer(2, 1, 1, Color.BLACK);
            j2tv.setTypeface(eagleLakeTf);
            j2tv.setTextColor(Color.parseColor(colorArray[random
                    .nextInt(4)]));

            k2tv = (TextView) findViewById(R.id.K2tv);
            k2tv.setShadowLayer(2, 1, 1, Color.BLACK);
            k2tv.setTypeface(eagleLakeTf);
            k2tv.setTextColor(Color.parseColor(colorArray[random
                    .nextInt(4)]));

            l2tv = (TextView) findViewById(R.id.L2tv);
            l2tv.setShadowLayer(2, 1, 1, Color.BLACK);
            l2tv.setTypeface(eagleLakeTf);
            l2tv.setTextColor(Color.parseColor(colorArray[random
                    .nextInt(4)]));

            m2tv = (TextView) findViewById(R.id.M2tv);
            m2tv.setShadowLayer(2, 1, 1, Color.BLACK);
            m2tv.setTypeface(eagleLakeTf);
            m2tv.setTextColor(Color.parseColor(colorArray[random
                    .nextInt(4)]));

            n2tv = (TextView) findViewById(R.id.N2tv);
            n2tv.setShadowLayer(2, 1, 1, Color.BLACK);
            n2tv.setTypeface(eagleLakeTf);
            n2tv.setTextColor(Color.parseColor(colorArray[random
                    .nextInt(4)]));

            o2tv = (TextView) findViewById(R.id.O2tv);
            o2tv.setShadowLayer(2, 1, 1, Color.BLACK);
            o2tv.setTypeface(eagleLakeTf);
            o2tv.setTextColor(Color.parseColor(colorArray[random
                    .nextInt(4)]));

            p2tv = (TextView) findViewById(R.id.P2tv);
            p2tv.setShadowLayer(2, 1, 1, Color.BLACK);
            p2tv.setTypeface(eagleLakeTf);
            p2tv.setTextColor(Color.parseColor(colorArray[random
                    .nextInt(4)]));

            q2tv = (TextView) findViewById(R.id.Q2tv);
            q2tv.setShadowLayer(2, 1, 1, Color.BLACK);
            q2tv.setTypeface(eagleLakeTf);
            q2tv.setTextColor(Color.parseColor(colorArray[random
                    .nextInt(4)]));

            r2tv = (TextView) findViewById(R.id.R2tv);
            r2tv.setShadowLayer(2, 1, 1, Color.BLACK);
            r2tv.setTypeface(eagleLakeTf);
            r2tv.setTextColor(Color.parseColor(colorArray[random
                    .nextInt(4)]));

            s2tv = (TextView) findViewById(R.id.S2tv);
            s2tv.setShadowLayer(2, 1, 1, Color.BLACK);
            s2tv.setTypeface(eagleLakeTf);
            s2tv.setPadding(0, 0, dispWidth / 15, 0);
            s2tv.setTextColor(Color.parseColor(colorArray[random
                    .nextInt(4)]));

            t2tv = (TextView) findViewById(R.id.T2tv);
            t2tv.setShadowLayer(2, 1, 1, Color.BLACK);
            t2tv.setTypeface(eagleLakeTf);
            t2tv.setPadding(dispWidth / 15, 0, 0, 0);
            t2tv.setTextColor(Color.parseColor(colorArray[random
                    .nextInt(4)]));
            
            // fallAnimation is posted 500 ms ahead on the main thread, so it runs after onCreate
            // has finished sizing every letter below.
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    fallAnimation();
                }
            }, 500);
            // Needs the display size, typefaces, editor and user name set above; it also binds the
            // buttons that visibleButton and onDestroy use.
            loadSelectWorldLayout();
            // setPadding replaces all four sides, so each logo letter now gets a bottom gap of
            // 1/15 of the height (53 pixels on 800). V and E keep their outer horizontal padding
            // of 1/15 of the width.
            vocabulVTv.setPadding(dispWidth / 15, 0, 0, dispHeight/15);
            vocabulOTv.setPadding(0, 0, 0, dispHeight/15);
            vocabulCTv.setPadding(0, 0, 0, dispHeight/15);
            vocabulATv.setPadding(0, 0, 0, dispHeight/15);
            vocabulBTv.setPadding(0, 0, 0, dispHeight/15);
            vocabulUTv.setPadding(0, 0, 0, dispHeight/15);
            vocabulLTv.setPadding(0, 0, 0, dispHeight/15);
            jumbleJTv.setPadding(0, 0, 0, dispHeight/15);
            jumbleUTv.setPadding(0, 0, 0, dispHeight/15);
            jumbleMTv.setPadding(0, 0, 0, dispHeight/15);
            jumbleBTv.setPadding(0, 0, 0, dispHeight/15);
            jumbleLTv.setPadding(0, 0, 0, dispHeight/15);
            jumbleETv.setPadding(0, 0, dispWidth / 15, dispHeight/15);
            
            int textSize = 0;
            
            // One letter size for all 85 views, by screen bracket: under 3.7 inches 35 dip, under
            // 6 40, under 9 75, otherwise 100.
            if(screenInches < 3.7) {
            	textSize = 35;
            } else if (screenInches < 6) {
            	textSize = 40;
            } else if (screenInches < 9) {
            	textSize = 75;
            } else {
            	textSize = 100;
            }
        
            vocabulVTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            vocabulOTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            vocabulCTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            vocabulATv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize); 
            vocabulBTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            vocabulUTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            vocabulLTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            jumbleJTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            jumbleUTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            jumbleMTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            jumbleBTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            jumbleLTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            jumbleETv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            atv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            btv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            ctv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            dtv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            etv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            ftv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            gtv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            htv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            itv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            jtv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            ktv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            ltv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            mtv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            ntv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            otv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            ptv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            qtv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            rtv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            stv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            ttv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            utv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            vtv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            wtv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            xtv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            ytv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            ztv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            a1tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            b1tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            c1tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            d1tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            e1tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            f1tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            g1tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            h1tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            i1tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            j1tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            k1tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            l1tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            m1tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            n1tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            o1tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            p1tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            q1tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            r1tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            s1tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            t1tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            u1tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            v1tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            w1tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            x1tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            y1tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            z1tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            a2tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            b2tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            c2tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            d2tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            e2tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            f2tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            g2tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            h2tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            i2tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            j2tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            k2tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            l2tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            m2tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            n2tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            o2tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            p2tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            q2tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            r2tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            s2tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            t2tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
        } catch (OutOfMemoryError ome) {
            Log.e("SelectWorld", "Out Of Memory Error while creating Select World Layout :: " + ome.getMessage(), ome);
        }
        // checkAndAskPermissions asks only for the entries not yet granted. This runs even when
        // the setup above hit OutOfMemoryError.
        String[] permissions = {
        		android.Manifest.permission.INTERNET, 
        		android.Manifest.permission.ACCESS_NETWORK_STATE, 
        		android.Manifest.permission.GET_ACCOUNTS, 
        		android.Manifest.permission.WAKE_LOCK, 
        		android.Manifest.permission.RECEIVE_BOOT_COMPLETED, 
        		android.Manifest.permission.READ_PHONE_STATE, 
        		android.Manifest.permission.ACCESS_COARSE_LOCATION, 
        		android.Manifest.permission.WRITE_EXTERNAL_STORAGE, 
        		android.Manifest.permission.ACCESS_WIFI_STATE, 
        		android.Manifest.permission.SYSTEM_ALERT_WINDOW, 
        		android.Manifest.permission.GET_TASKS, 
        		android.Manifest.permission.READ_EXTERNAL_STORAGE
        };
        checkAndAskPermissions(permissions);
    }


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflates the menu; adds items to the action bar if displayed
		super.onCreateOptionsMenu(menu);
		// Inflates select_world_menu into the menu; returning true lets it be shown.
		getMenuInflater().inflate(R.menu.select_world_menu, menu);
		return true;
	}


	@Override
	public void onDestroy() {
		super.onDestroy();
		// Release starts with the Apertain instance and message-center objects, then the sound
		// player, then each button's background callback, listeners and view tree.
		ApertainFactory.destroyApertainInstance(this);

		new MessageCenterUI().destroyUIObjects();

		if (soundPool != null) {
			soundPool.destroy();
			soundPool = null;
		}

		// Detaching the custom view from the action bar lets mActionBarView be unbound further
		// down.
		ActionBar abar = getActionBar();
		if (abar != null) {
			abar.setCustomView(null);
		}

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

		// After this, pickColor and the reset step in fallAnimation use their fixed fallback
		// colour instead of indexing the array.
		colorArray = null;

		if (userLevelInfo != null) {
			userLevelInfo.clear();
			userLevelInfo = null;
		}
		if (levelInfo != null) {
			levelInfo.clear();
			levelInfo = null;
		}

		if (apertainInstance != null) {
			// When an instance was created, ApertainFactory.destroyApertainInstance is called
			// again, this time with the stored context.
			ApertainFactory.destroyApertainInstance(context);
			apertainInstance = null;
		}

		if (purchase != null) {
			purchase.destroy();
			purchase = null;
		}

		// The root is fetched by id because selectModeBaseRelative was nulled above.
		// unbindDrawables accepts null and views already stripped.
		unbindDrawables(findViewById(R.id.select_world_relative));
		unbindDrawables(mActionBarView);
		mActionBarView = null;
		unbindDrawables(mainPopupView);
		mainPopupView = null;
		unbindDrawables(selectUserPopupView);
		selectUserPopupView = null;

		// System.gc only asks the runtime for a collection; it does not force one.
		System.gc();
	}


	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle presses on the action bar items
		if (item.getItemId() == R.id.select_world_help) {
			// The three ids are tested independently, and the superclass still receives every
			// item.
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
		// Apertain's pause, resume, start and stop are each called from the matching lifecycle
		// method of this activity.
		Apertain.pause(this);
	}


	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// An empty permissions array, which Android delivers when the request is interrupted,
		// returns early. Otherwise only the first permission's result is logged.
		if (permissions.length <= 0) {
			return;
		}
		Log.v("SelectWorld", "Permissions Array Length :: " + permissions.length);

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

		// The block runs on the first resume that has an action bar. actionBar is assigned only in
		// onCreate, so if getActionBar returned null there, the block is skipped on every resume.
		if (onResumeFirstTime && actionBar != null) {
			// Initialize all the Objects here if needed

			Intent myIntent = getIntent();
			try {
				// The "activity" extra is read again here and kept in activityExtras for the
				// delayed runnable.
				activityExtras = myIntent.getStringExtra("activity");
			} catch (Exception ex) {
				Log.e("SelectWorld", "Exception while getting StringExtra from intent : " + ex.getMessage(), ex);
			}
			Log.d("SelectWorld", "Previous Activity from Intent Extra String :: " + activityExtras);

			Handler handler = new Handler();
			// One second later, a "first" launch opens MainPlayPopup. Any exception inside is
			// logged, so a failed popup does not stop the activity.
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
			// actionBar is non-null here, as checked by the enclosing condition.
			actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#222222")));
			// The custom view, title and home icon are shown together over a solid hex background
			// colour.
			actionBar.setIcon(R.drawable.voc_logo);
			actionBar.setCustomView(mActionBarView);
			actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM | ActionBar.DISPLAY_SHOW_TITLE | ActionBar.DISPLAY_SHOW_HOME);

			RelativeLayout.LayoutParams userLP = null;

			// findViewById reaches the views of the custom action bar view because that view was
			// attached just above.
			final ImageView actionBarUserImage = (ImageView) findViewById(R.id.select_world_actionbar_user_icon);
			userLP = (RelativeLayout.LayoutParams) actionBarUserImage.getLayoutParams();

			try {
				actionBarUserImage.setImageResource(R.drawable.play_user_icon);
			} catch (OutOfMemoryError ex) {
				Log.e("SelectWorld", "Exception while setting Player Icon :: " + ex.getMessage(), ex);
			}

			actionBarUserImage.setOnClickListener(new View.OnClickListener() {
				// Tapping the user icon plays the click if sound is on and opens the user popup
				// through selectUser.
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

			// The support chat icon is added only when an Apertain instance exists.
			if (apertainInstance != null) {
				msgIconRelative.addView(apertainInstance.getAppSupportChatterIcon());
			}

			// Icon sizes are raw pixels, not dip: 15, 25, 40 or 50 by screen bracket. The two
			// smallest brackets also get a right margin of 2% or 1% of the width.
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

			// Cleared last, so the setup runs once per activity instance.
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
		// A popup closing hands focus back to the activity window. The flag makes that focus gain
		// restore the buttons once, and booleanExtras does so on every gain.
		if (hasFocus) {
			if (booleanExtras) {
				visibleButton();
			}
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

		// Draws until the colour differs from strComparison, compared without case; with four
		// colours each draw succeeds with chance 3/4. A null strComparison accepts the first draw.
		// A null colorArray returns the fixed colour at once, because the loop condition is false.
		do {
			if (colorArray != null) {
				selectedColor = colorArray[rand.nextInt(4)];
			} else {
				selectedColor = "#c72132";
			}

		} while (colorArray != null && selectedColor.equalsIgnoreCase(strComparison));

		return selectedColor;
	}


	// Builds and lays out the user popup: the user's name and icon, level counts for the casual and
	// timer modes, the new-player and switch-user buttons, and text sizes picked by screen size.
	public void selectUser() {
		// "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE.
		LayoutInflater layoutInflater  = (LayoutInflater)getApplicationContext().getSystemService("layout_inflater");
		// Inflate FIRST.
		if(selectUserPopupView == null)
			selectUserPopupView = layoutInflater.inflate(R.layout.select_user_popup, null, false);

		// Now make the PopupWindow sized relative to the display.
		selectPausePopupWindow = new PopupWindow(
				selectUserPopupView,
				(35*dispWidth)/100,
				(35*dispHeight)/100,
				true);

		// The popup is 35% of each dimension, e.g. 448 x 280 on 1280 x 800. It sits at the top
		// end, with actionBarHeight as both the x and y offsets.
		selectPausePopupWindow.showAtLocation(selectModeBaseRelative, Gravity.TOP | Gravity.END, actionBarHeight, actionBarHeight);

		// SET THE BACKGROUND
		if(screenInches < 6)
			selectUserPopupView.setBackgroundResource(R.drawable.select_user_bg_phone);
		else
			selectUserPopupView.setBackgroundResource(R.drawable.select_user_bg);
		// Any touch reaching the popup content dismisses it. Returning false leaves the event to
		// the view's own handling.
		selectUserPopupView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(selectPausePopupWindow!=null && selectPausePopupWindow.isShowing()){
					selectPausePopupWindow.dismiss();
				}
				return false;
			}
		});
		LinearLayout userLinearLayout= (LinearLayout) selectUserPopupView.findViewById(R.id.user_linear_layout);
		// Tapping the user row opens StatsInfo on top and leaves the popup as it is.
		userLinearLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent statsInfo= new Intent(v.getContext(), StatsInfo.class);					
				startActivity(statsInfo);				
			}
		});
		// Getting the view of the popup window
		View pausePopupContent = selectPausePopupWindow.getContentView();
		pausePopupContent.setFocusable(true);
		pausePopupContent.setFocusableInTouchMode(true);
		pausePopupContent.setOnKeyListener(new View.OnKeyListener() {

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Back is consumed only when it dismisses a showing popup; other keys pass
				// through.
				if ((keyCode == KeyEvent.KEYCODE_BACK)){
					if(selectPausePopupWindow!=null && selectPausePopupWindow.isShowing()){
						selectPausePopupWindow.dismiss();
						return true;
					}
				}
				return false;
			}
		});	
		
		DatabaseHandler db= new DatabaseHandler(getApplicationContext());
		// Level counts come from the number of stored level rows for the user, world and mode;
		// this first result is replaced further down.
		userLevelInfo=db.getAllLevelsInfoPerWorld( currentUserId,selectWorldId,"casual");
		maxLevelCompleted=userLevelInfo.size();
		// getCurrentLevelperWorld is asked about world 1 at levels 25, 50, 75 and 99 in each mode.
		// A result of 1 for any of them makes that mode add its world-2 row count below.
		int level25NormalMode= db.getCurrentLevelperWorld(currentUserId, 1, 25,"casual");
		int level25TvsMode= db.getCurrentLevelperWorld(currentUserId, 1, 25,"timer");
		int level50NormalMode= db.getCurrentLevelperWorld(currentUserId, 1, 50,"casual");
		int level50TvsMode= db.getCurrentLevelperWorld(currentUserId, 1, 50,"timer");
		int level75NormalMode= db.getCurrentLevelperWorld(currentUserId, 1, 75,"casual");
		int level75TvsMode= db.getCurrentLevelperWorld(currentUserId, 1, 75,"timer");
		int level99NormalMode= db.getCurrentLevelperWorld(currentUserId, 1, 99,"casual");
		int level99TvsMode= db.getCurrentLevelperWorld(currentUserId, 1, 99,"timer");
		db.close();
		
		LinearLayout userImageLayout= (LinearLayout) selectUserPopupView.findViewById(R.id.user_image_layout);
		LinearLayout.LayoutParams linearParams= new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		userImageLayout.setLayoutParams(linearParams);
		// The params are set first and then changed. The view holds the same object, so the new
		// size applies at the next layout.
		linearParams.width= (dispWidth*10)/100;
		linearParams.height= (dispHeight*18)/100;
		linearParams.setMargins((dispWidth/100), dispHeight/50, 0, 0);
        ImageView userIcon= (ImageView) selectUserPopupView.findViewById(R.id.user_image);
		LinearLayout.LayoutParams userImageParams= (LinearLayout.LayoutParams) userIcon.getLayoutParams();
		userImageParams.width= (dispWidth*10)/100;
		userImageParams.height= (dispHeight*18)/100;
		if(screenInches < 6)
			userImageLayout.setBackgroundResource(R.drawable.user_image_bg_phone);
		else
			userImageLayout.setBackgroundResource(R.drawable.user_image_bg);
			
		try{
			userIcon.setImageResource(R.drawable.user_icon);	
		}catch(OutOfMemoryError e){
			Log.e("SelectWorld", "Exception while setting image resources of User Icon :: " +e.getMessage(), e);
		}
		
		LinearLayout userTextLayout= (LinearLayout) selectUserPopupView.findViewById(R.id.user_text_layout);
		linearParams= new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		userTextLayout.setLayoutParams(linearParams);
		linearParams.width= (dispWidth*27)/100;
		linearParams.height= (dispHeight*20)/100;
							
		String cUserName= currentUserName;
		TextView userNameTv= (TextView) selectUserPopupView.findViewById(R.id.user_tv);
		userNameTv.setTypeface(verdanaTf, Typeface.BOLD);
		userNameTv.setTextColor(Color.WHITE);
		// Names over 13 characters are cut to 13 plus "...", so "abcdefghijklmnop" becomes "
		// ABCDEFGHIJKLM...". Both branches add a leading space and uppercase with Locale.ENGLISH.
		if(cUserName.length()>13){
			cUserName= cUserName.substring(0,13)+"...";
			cUserName=" "+cUserName.toUpperCase(Locale.ENGLISH);
		}
		else	
			cUserName=" "+cUserName.toUpperCase(Locale.ENGLISH);
		userNameTv.setText(cUserName);
		userNameTv.setPadding((dispWidth/100), dispHeight/50, 0, 0);
		
		// The single | evaluates all four comparisons; the result is true if any of them equals 1.
		boolean isNextCasualModeLevels= (level25NormalMode==1 | level50NormalMode==1 |level75NormalMode==1 |level99NormalMode==1);
		boolean isNextTimerModeLevels= (level25TvsMode==1 | level50TvsMode==1 |level75TvsMode==1 |level99TvsMode==1);
		int levelInfoCount=0;
		// The casual figure adds the world-2 row count to the world-1 count. With 99 world-1 rows
		// and 4 world-2 rows the popup shows 103; without the trigger it shows the world-1 count
		// alone.
		if(isNextCasualModeLevels){
			levelInfo=db.getAllLevelsInfoPerWorld(currentUserId,2,"casual");
			levelInfoCount=levelInfo.size();
			userLevelInfo= db.getAllLevelsInfoPerWorld(currentUserId,1,"casual");
		 	maxLevelCompleted= userLevelInfo.size();
		}else{
			userLevelInfo= db.getAllLevelsInfoPerWorld(currentUserId,1,"casual");
		 	maxLevelCompleted= userLevelInfo.size();			
		}
		
		LinearLayout userStatsLayout= (LinearLayout) selectUserPopupView.findViewById(R.id.user_stats_linear);
		linearParams= new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		userStatsLayout.setLayoutParams(linearParams);
		linearParams.width= (dispWidth*27)/100;
		linearParams.height= (dispHeight*18)/100;
			
		TextView levelTV= (TextView) selectUserPopupView.findViewById(R.id.casual_level_info_tv);
		levelTV.setTextColor(Color.WHITE);
		levelTV.setShadowLayer(2, 2, 2, Color.BLACK);
		levelTV.setPadding((dispWidth/75), dispHeight/50, 0, 0);
		levelTV.setTypeface(verdanaTf, Typeface.BOLD);
		int shownLevel= levelInfoCount+maxLevelCompleted;
		if(shownLevel==0)
			levelTV.setText("CASUAL LEVEL: "+shownLevel);
		else
			levelTV.setText("CASUAL LEVEL: "+shownLevel);
		
		// Reset so the timer label does not carry over the casual world-2 count.
		levelInfoCount=0;
		if(isNextTimerModeLevels){
			levelInfo=db.getAllLevelsInfoPerWorld(currentUserId,2,"timer");
			levelInfoCount=levelInfo.size();
			userLevelInfo= db.getAllLevelsInfoPerWorld(currentUserId,1,"timer");
		 	maxLevelCompleted= userLevelInfo.size();
		}else{
			userLevelInfo= db.getAllLevelsInfoPerWorld(currentUserId,1,"timer");
		 	maxLevelCompleted= userLevelInfo.size();			
		}
				
		levelTV= (TextView) selectUserPopupView.findViewById(R.id.timer_level_info_tv);
		levelTV.setTextColor(Color.WHITE);
		levelTV.setShadowLayer(2, 2, 2, Color.BLACK);
		levelTV.setPadding((dispWidth/75), dispHeight/50, 0, 0);
		levelTV.setTypeface(verdanaTf, Typeface.BOLD);
		shownLevel= levelInfoCount+maxLevelCompleted;
		if(shownLevel==0)
			levelTV.setText("V/S TIME LEVEL: "+shownLevel);
		else
			levelTV.setText("V/S TIME LEVEL: "+shownLevel);
		
		LinearLayout addUserLayout= (LinearLayout) selectUserPopupView.findViewById(R.id.add_user_layout);
		LinearLayout playerLayout= (LinearLayout) selectUserPopupView.findViewById(R.id.player_linear_layout);
		linearParams= new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		playerLayout.setLayoutParams(linearParams);
		// The player row spans 35% of the width. The two buttons below are 17% wide and 1/9 of the
		// height tall, with a top margin of 1/30.
		linearParams.width= (dispWidth*35)/100;

		linearParams= new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		addUserLayout.setLayoutParams(linearParams);
		linearParams.width= (dispWidth*17)/100;
		linearParams.height= dispHeight/9;
		addUserLayout.setPadding((dispWidth/100), 0, (dispWidth/100), (dispHeight/100));
		linearParams.setMargins(0, (dispHeight/30), 0, 0);		
		addUserLayout.setGravity(Gravity.CENTER);


		TextView addUserTV= (TextView) selectUserPopupView.findViewById(R.id.add_user_tv);
		String addMe="NEW";
		addUserTV.setText(addMe);
		addUserTV.setTextColor(Color.WHITE);
		addUserTV.setTypeface(verdanaTf, Typeface.BOLD);
		addUserTV.setGravity(Gravity.CENTER);
		addUserLayout.setOnClickListener(new LinearLayout.OnClickListener() {
			@Override
			public void onClick(View v) {
                if (soundOn)
                    if (soundPool!= null) soundPool.click();
				// Stores this class name under "className", passes it to AddPlayer as
				// "BackPressAction", dismisses the popup and finishes this activity.
				editor.putString("className", SelectWorld.class.getName());
				editor.commit();
				if(selectPausePopupWindow!=null && selectPausePopupWindow.isShowing()){
					selectPausePopupWindow.dismiss();
				}
				Intent addUser= new Intent(getApplicationContext(), AddPlayer.class);
				addUser.putExtra("BackPressAction",SelectWorld.class.getName());
				startActivity(addUser);
				finish();
			}
		});
		
		LinearLayout switchUserLayout= (LinearLayout) selectUserPopupView.findViewById(R.id.switch_user_layout);
		linearParams= new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		switchUserLayout.setLayoutParams(linearParams);
		linearParams.width= (dispWidth*17)/100;
		linearParams.height= dispHeight/9;
		switchUserLayout.setPadding(0, 0, (dispWidth/100), (dispHeight/100));
		linearParams.setMargins((dispWidth/100), (dispHeight/30), 0, 0);
		switchUserLayout.setGravity(Gravity.CENTER);

		TextView switchUserTV= (TextView) selectUserPopupView.findViewById(R.id.switch_user_tv);
		switchUserTV.setTextColor(Color.WHITE);
		switchUserTV.setTypeface(verdanaTf, Typeface.BOLD);
		switchUserTV.setGravity(Gravity.CENTER);
		String switchMe= "SWITCH";
		switchUserTV.setText(switchMe);
		switchUserLayout.setOnClickListener(new LinearLayout.OnClickListener() {
			@Override
			public void onClick(View v) {
                if (soundOn)
                    if (soundPool!= null) soundPool.click();
				// Switching users records this class under "className", dismisses the popup, opens
				// AllPlayers and finishes this activity.
				editor.putString("className", SelectWorld.class.getName());				
				editor.commit();
				if(selectPausePopupWindow!=null && selectPausePopupWindow.isShowing()){
					selectPausePopupWindow.dismiss();
				}
				Intent allPlayers= new Intent(getApplicationContext(), AllPlayers.class);
				startActivity(allPlayers);
				finish();
			}
		});

		// Text sizes and button drawables by screen bracket. levelTV is fetched again for each
		// label because the variable last pointed at the timer label.
		if(screenInches < 4.2){
			userNameTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
			switchUserTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);		
			addUserTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
			levelTV= (TextView) selectUserPopupView.findViewById(R.id.casual_level_info_tv);
			levelTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7);
			levelTV= (TextView) selectUserPopupView.findViewById(R.id.timer_level_info_tv);
			levelTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7);
			switchUserLayout.setBackgroundResource(R.drawable.settings_bg_phone_button);
			addUserLayout.setBackgroundResource(R.drawable.settings_bg_phone_button);
		}else if(screenInches < 6){
			userNameTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
			switchUserTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);		
			addUserTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
			levelTV= (TextView) selectUserPopupView.findViewById(R.id.casual_level_info_tv);
			levelTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
			levelTV= (TextView) selectUserPopupView.findViewById(R.id.timer_level_info_tv);
			levelTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
			switchUserLayout.setBackgroundResource(R.drawable.settings_bg_phone_button);
			addUserLayout.setBackgroundResource(R.drawable.settings_bg_phone_button);
		}else if(screenInches < 9){
			userNameTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23);
			switchUserTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23);		
			addUserTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23);
			levelTV= (TextView) selectUserPopupView.findViewById(R.id.casual_level_info_tv);
			levelTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
			levelTV= (TextView) selectUserPopupView.findViewById(R.id.timer_level_info_tv);
			levelTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
			switchUserLayout.setBackgroundResource(R.drawable.settings_bg_button);
			addUserLayout.setBackgroundResource(R.drawable.settings_bg_button);
		}else{
			userNameTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 35);
			switchUserTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30);		
			addUserTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30);
			levelTV= (TextView) selectUserPopupView.findViewById(R.id.casual_level_info_tv);
			levelTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
			levelTV= (TextView) selectUserPopupView.findViewById(R.id.timer_level_info_tv);
			levelTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
			switchUserLayout.setBackgroundResource(R.drawable.settings_bg_button);
			addUserLayout.setBackgroundResource(R.drawable.settings_bg_button);
		}		
	}
}
