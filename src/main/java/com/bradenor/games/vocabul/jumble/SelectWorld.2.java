package com.bradenor.games.vocabul.jumble;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;
import com.bradenor.games.common.activity.JKLAbstractActivity;
import com.bradenor.games.common.effect.SoundPoolPlayer;
import com.bradenor.games.common.effect.TouchEffect;
import com.bradenor.games.util.AndroidUtil;
import java.util.Locale;

public class SelectWorld extends JKLAbstractActivity {

    /**
     * Every popup size, padding and margin is computed from these two fields. While they are 0,
     * all of those come out as 0.
     */
    private int dispWidth = 0;
    private int dispHeight = 0;
    private double screenInches = 0;
    private Typeface verdanaTf = null;

    private RelativeLayout selectModeBaseRelative = null;
    /**
     * The editor must be set before MainPlayPopup runs, because the popup writes through it
     * straight away.
     */
    private SharedPreferences.Editor editor = null;

    private SoundPoolPlayer soundPool = null;
    /**
     * This is a boxed Boolean; it is unboxed in the click handlers, so it must not be null there.
     */
    private Boolean soundOn = true;
    private int selectWorldId = 0;

    private int lastPlayWorldId = 0;
    private int lastPlayLevelId = 0;
    private String lastPlayedMode = null;

    private boolean isInappPurchaseInProgress  = false;

    private View mainPopupView = null;
    private PopupWindow mainPlayPopupWindow = null;
    private boolean isMainPlayPopupShowing = false;

    private void MainPlayPopup() {
        // Without the base layout there is nothing to anchor the popup to, so the buttons are
        // restored and nothing is shown.
        if (this.selectModeBaseRelative == null) {
            visibleButton();
            return;
        }
        // The flag is set before the popup is built and is not cleared anywhere in this method,
        // including on dismiss.
        isMainPlayPopupShowing= true;
        LayoutInflater layoutInflater = (LayoutInflater) SelectWorld.this.getApplicationContext().getSystemService(LAYOUT_INFLATER_SERVICE);

        // The popup view is inflated once and kept in mainPopupView, so a later call reuses it.
        // Every listener set below replaces the one from the previous call rather than adding a
        // second.
        if(mainPopupView==null) {
            mainPopupView = layoutInflater.inflate(R.layout.activity_main_play, null, false);
        }

        // The popup takes 50% of the screen width and 53% of its height, with integer division
        // rounding down; a 1280x720 display gives 640x381. Passing true makes the popup focusable,
        // which the back-key listener below relies on.
        mainPlayPopupWindow = new PopupWindow(mainPopupView, dispWidth * 50 / 100, dispHeight * 53 / 100, true);

        // Displaying the popup at the center of the SelectWorld Activity
        mainPlayPopupWindow.showAtLocation(this.selectModeBaseRelative, Gravity.CENTER, 0, 0);

        // A lastPlayLevelId of 0 means there is no saved game, and the default background is used
        // whatever the world. Below 6.0 inches the smaller phone drawable is chosen; at 6.0 or
        // above, the larger one.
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
                // Touching anywhere on the popup closes it and brings the buttons back. Returning
                // true consumes the touch.
                if (mainPlayPopupWindow != null && mainPlayPopupWindow.isShowing()) {
                    mainPlayPopupWindow.dismiss();
                }
                visibleButton();
                return true;
            }
        });

        // This saves the last-played world as the selected world as soon as the popup opens,
        // before the player taps anything. commit() writes synchronously, so the value is stored
        // when this line returns.
        editor.putInt("selectWorldId", lastPlayWorldId);
        editor.commit();
        View container = (View) mainPlayPopupWindow.getContentView();
        // The content view must be focusable in touch mode to receive key events. Without this,
        // the back key would not reach the listener below.
        container.setFocusable(true);
        container.setFocusableInTouchMode(true);
        container.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // The action is not checked, so back is handled on key down; the isShowing guard
                // stops the key up from calling visibleButton a second time. Returning true
                // consumes every key while the popup has focus, not only back.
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
        // The top padding is 1/30 and the bottom 1/100 of the display height; 720px gives 24 and
        // 7.
        int paddingTop = dispHeight / 30;
        int paddingBottom = dispHeight / 100;
        continue_tv.setPadding(0, paddingTop, 0,paddingBottom);
        if(lastPlayLevelId == 0) {
            continue_tv.setText("YOU ARE IN CASUAL MODE ");
            continue_tv.setTextColor(Color.parseColor("#ffb1b8"));
        } else {
            if (lastPlayWorldId == AndroidUtil.CHRISTMAS_WORLD_ID) {
                // From here on, lastPlayedMode must be non-null whenever lastPlayLevelId is
                // non-zero, because toUpperCase is called on it directly.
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
                // The level colour bands are 1–25, 26–50, 51–75 and 76–99. Zero and negative
                // values fall into the first band. A level above 99 matches no band and keeps the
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
        // This 20dip size is always overwritten by the screen-size bands at the end of the method.
        continue_level_tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
        continue_level_tv.setTextColor(Color.WHITE);
        continue_level_tv.setTypeface(this.verdanaTf, Typeface.BOLD);
        continue_level_tv.setGravity(Gravity.CENTER);
        paddingTop = dispHeight / 50;
        paddingBottom =  dispHeight / 30;
        continue_level_tv.setPadding(0, paddingTop, 0,paddingBottom);
        if(lastPlayLevelId == 0) {
            // With no saved game, the text always shows world 1, level 1, the same place the
            // continue button starts from.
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
                continue_level_tv.setText("WORLD " + lastPlayWorldId + ", LEVEL " + lastPlayLevelId);
                // These are the same colour bands as for continue_tv above, so the two lines of
                // text always match in colour.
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
        LayoutParams main_play_relative_params = (LayoutParams)main_play_relative.getLayoutParams();
        // The container and the button below share the same size, a tenth of the width by a sixth
        // of the height: 128x120 on a 1280x720 display. The layout params are changed in place.
        main_play_relative_params.width = dispWidth / 10;
        main_play_relative_params.height = dispHeight / 6;
        main_play_relative.setGravity(Gravity.CENTER);

        Button continue_btn = (Button) mainPopupView.findViewById(R.id.continue_btn);
        LayoutParams continue_btn_params = (LayoutParams)continue_btn.getLayoutParams();
        continue_btn_params.width = dispWidth / 10;
        continue_btn_params.height = dispHeight / 6;
        continue_btn.setTextColor(Color.WHITE);
        continue_btn.setGravity(Gravity.CENTER);
        continue_btn.setOnTouchListener(new TouchEffect());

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
                // A world and level of 0 mean nothing has been played yet, so the game starts at
                // world 1, level 1 in casual mode. Otherwise the last-played world, level and mode
                // are written back unchanged.
                if(lastPlayWorldId == 0 && lastPlayLevelId == 0) {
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

                // lastPlayedMode must be non-null here even on a first play, because this runs in
                // both branches above. Only casual mode goes through the purchase check; any other
                // mode starts the game straight away.
                if(lastPlayedMode.equalsIgnoreCase("casual")) {
                    if(AndroidUtil.isPurchaseRequiredToContinue(getApplicationContext(), lastPlayWorldId, lastPlayLevelId)) {
                        Log.d("SelectWorld","LevelsMenu :: Purchase Needed - WorldID :: "+selectWorldId+" :: LevelID :: "+ lastPlayLevelId);
                        // The flag is set before the purchase flow starts, so any code checking it
                        // sees the purchase as in progress from the start.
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
        // On 1280x720 this is 192 wide by 93 high, with 14px top padding and 25px right padding.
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
        if(selectWorldId == AndroidUtil.CHRISTMAS_WORLD_ID) {
            theme_title.setTextColor(Color.parseColor("#005500"));
        } else {
            theme_title.setTextColor(Color.WHITE);
        }

        ImageView fifa_image_theme = (ImageView) mainPopupView.findViewById(R.id.fifa_image_theme);
        LayoutParams fifa_image_layoutparam = (LayoutParams)fifa_image_theme.getLayoutParams();
        // Width and height both come from the display height, so the icon stays square on any
        // aspect ratio. A 720px-high display gives 43x43.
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
                if(soundOn) {
                    soundPool.click();
                }

                // Each theme icon writes a fixed world id in casual mode and leaves selectedLevel
                // untouched. The ids are 7 here, then 6, 5, 4, 3 and 0 for the icons that follow.
                editor.putInt("selectWorldId", 7);
                editor.putString("Mode", "casual");
                editor.commit();
                // The popup is dismissed before finish() so its window is not left attached to an
                // activity that is going away.
                if(mainPlayPopupWindow != null && mainPlayPopupWindow.isShowing()) {
                    mainPlayPopupWindow.dismiss();
                }
                Intent intent = new Intent(getApplicationContext(), LevelsMenu.class);
                startActivity(intent);
                // finish() removes this activity from the back stack, so pressing back in
                // LevelsMenu does not return here.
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
        // Unlike the other theme icons, this one has no right margin.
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



        // The text sizes step up across four screen bands: under 4, under 6, under 9, and 9 inches
        // or more. They are applied last, so they win over any size set earlier in the method.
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


}
