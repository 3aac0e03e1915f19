package com.bradenor.games.vocabul.jumble;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.bradenor.games.common.activity.JKLAbstractActivity;
import com.bradenor.games.common.effect.BGCurvedTiled;
import com.bradenor.games.common.effect.SoundPoolPlayer;
import com.bradenor.games.common.effect.TouchEffect;
import com.bradenor.games.util.AndroidUtil;
import java.util.Locale;

/**
 * The phone game screen. This part covers the falling letter animation, word capitalisation and
 * the themed pause menu with its Resume, Replay and Levels buttons.
 */
public class PhoneMainActivity extends JKLAbstractActivity {

    private SoundPoolPlayer soundPool;

    private boolean soundOn = false;

    private int alphButtonId;

    private int wordLength;

    private TextView currentWordText;

    private TextView solvedWordText;

    private PopupWindow pausePopup;

    private TextView levelInfoTv;

    private TextView currentWordScore;

    private int dispWidth, dispHeight;

    private View pausePopupView;

    private LinearLayout layout, baseLayout;

    private Button nextWordButton, previousButton;

    private RelativeLayout messageRelative, layoutTopRelative, adLayout, main_layout;

    private int currentLevel, selectWorldId;

    private SharedPreferences.Editor editor;

    private Typeface verdanaTf;

    private int actionBarHeight;

    private RelativeLayout pauseAdViewRelative;

    private boolean isFullVersion;

    private Boolean onPauseButtonPressed, clickReplay, clickPaused, gamePaused;

    private double screenInches;

    private ImageView worldImage;

    private TouchEffect buttonTouchEffect;

    private double memoryAvailable;

    private boolean isPausePopupShowing;

    private final Context context;

    /**
     * Makes a styled copy of the tapped letter tile and animates it falling off the bottom of the
     * screen.
     */
    private void animatebutton(TextView button) {
        int[] location = new int[2];
        location[0] = 0;
        location[1] = 0;
        button.getLocationOnScreen(location);
        TextView alphButton = new TextView(context);
        RelativeLayout.LayoutParams alphp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        alphButton.setLayoutParams(alphp);
        alphButton.setBackgroundResource(R.drawable.button_transparent);

        alphButton.setTypeface(verdanaTf, Typeface.BOLD);
        alphButton.setText(button.getText());

        // The shadow colour is the opposite of the text colour so letters stay readable on each
        // world's background.
        if (selectWorldId == AndroidUtil.FOOTBALL_WORLD_ID) {
            alphButton.setTextColor(Color.parseColor("#005d00"));
            alphButton.setShadowLayer(1, 1, 1, Color.WHITE);
        } else if (selectWorldId == AndroidUtil.WORLD_TWO_WORLD_ID) {
            alphButton.setTextColor(Color.parseColor("#292929"));
            alphButton.setShadowLayer(1, 1, 1, Color.WHITE);
        } else {
            alphButton.setTextColor(Color.WHITE);
            alphButton.setShadowLayer(1, 1, 1, Color.BLACK);
        }

        // Tile text size depends on screen size and word length. For example, on a 5-inch screen
        // an 8-letter word gets 30dip and a 12-letter word gets 22dip.
        if (screenInches < 4) {
            if (wordLength < 10) {
                alphButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 25);
            } else {
                alphButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
            }
        } else if (screenInches < 6) {
            if (wordLength < 10) {
                alphButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30);
            } else {
                alphButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22);
            }
        } else if (screenInches < 9) {
            if (wordLength < 10) {
                alphButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 50);
            } else {
                alphButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 40);
            }
        } else {
            if (wordLength < 10) {
                alphButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 55);
            } else {
                alphButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 45);
            }
        }

        main_layout.addView(alphButton);
        // The clone sits at the top-left of main_layout, so the "from" deltas equal the tapped
        // tile's screen position. Subtracting actionBarHeight turns the screen y into a y inside
        // the layout, which starts below the action bar. The clone then drops to dispHeight over
        // one second, and fillAfter keeps it at the end point.
        TranslateAnimation anim = new TranslateAnimation(location[0], location[0],
                location[1] - actionBarHeight, dispHeight);
        anim.setDuration(1000);
        anim.setFillAfter(true);
        alphButton.setAnimation(anim);
    }

    /**
     * Lowercases the whole string with the device locale, then uppercases the first letter after
     * the start, a space, a '.' or an apostrophe. For example, "o'neil JR.smith" becomes "O'Neil
     * Jr.Smith". Digits do not end a word start, so "3rd" becomes "3Rd". An empty string comes
     * back empty.
     */
    private static String capitalizeString(String str) {
        char[] chars = str.toLowerCase(Locale.getDefault()).toCharArray();
        boolean found = false;
        for (int i = 0; i < chars.length; i++) {
            if (!found && Character.isLetter(chars[i])) {
                chars[i] = Character.toUpperCase(chars[i]);
                found = true;
            } else if (Character.isWhitespace(chars[i]) || chars[i] == '.'
                    || chars[i] == '\'') {
                found = false;
            }
        }
        return String.valueOf(chars);
    }

    /**
     * Shows the pause menu. The pause flags, music and ticker are set before the try block, so the
     * game counts as paused even if building the popup throws. Any Exception below is only logged,
     * which can leave a paused game with a partly built menu.
     */
    private void gamePaused() {
        isPausePopupShowing = true;
        pauseMusic();
        pauseTicker();
        onPauseButtonPressed = true;
        gamePaused = true;
        clickPaused = true;
        try {
            main_layout.removeView(baseLayout);

            currentWordText.setVisibility(View.GONE);
            solvedWordText.setVisibility(View.GONE);
            nextWordButton.setVisibility(View.GONE);
            previousButton.setVisibility(View.GONE);

            // INVISIBLE keeps the space of these top views so the layout does not shift. GONE on
            // the word views above frees their space.
            currentWordScore.setVisibility(View.INVISIBLE);
            levelInfoTv.setVisibility(View.INVISIBLE);
            worldImage.setVisibility(View.INVISIBLE);
            layoutTopRelative.setVisibility(View.INVISIBLE);

            adLayout.setVisibility(View.INVISIBLE);

            // messageRelative is only removed when one has been created.
            if (messageRelative != null) {
                main_layout.removeView(messageRelative);
            }

            // Letter tiles carry view ids offset by 900
            for (int i = 1; i < alphButtonId; i++) {
                final TextView alphButton = (TextView) findViewById(i + 900);
                if (alphButton != null) {
                    main_layout.removeView(alphButton);
                }
            }

            LayoutInflater layoutInflater
                    = (LayoutInflater) context
                    .getSystemService(LAYOUT_INFLATER_SERVICE);
            // The popup view is inflated once and reused on later pauses. The listeners set below
            // replace the ones attached on the earlier pause instead of stacking up.
            if (pausePopupView == null) {
                pausePopupView = layoutInflater.inflate(R.layout.pause_popup,
                        null, false);
            }

            // Focusable (true) lets the full-screen popup take key events, so the BACK handler
            // below can see them.
            pausePopup = new PopupWindow(
                    pausePopupView,
                    dispWidth,
                    dispHeight,
                    true);

            pausePopup.showAtLocation(this.baseLayout, Gravity.CENTER, 0, 0);
            pausePopup.setBackgroundDrawable(new BitmapDrawable());

            View container = pausePopup.getContentView();
            container.setFocusable(true);
            container.setFocusableInTouchMode(true);
            container.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // BACK does the same as Resume, without the click sound. Returning true
                    // consumes the key so the activity does not also handle it. Other keys, and
                    // BACK when the popup is not showing, pass through.
                    if ((keyCode == KeyEvent.KEYCODE_BACK)
                            && pausePopup != null) {
                        if (pausePopup.isShowing()) {
                            isPausePopupShowing = false;
                            pausePopup.dismiss();
                            resetBackground();
                            updatePurchasedCoinValues();
                            gameResume();
                            return true;
                        }
                    }
                    return false;
                }
            });

            final LinearLayout linearlayout = (LinearLayout) pausePopupView.findViewById(R.id.pause_buttons_linear);

            if (selectWorldId == AndroidUtil.CHRISTMAS_WORLD_ID) {
                linearlayout.setBackgroundResource(R.drawable.christmas_theme_gradient);
            } else if (selectWorldId == AndroidUtil.OCEAN_WORLD_ID) {
                linearlayout.setBackgroundResource(R.drawable.ocean_theme_gradient);
            } else if (selectWorldId == AndroidUtil.OSCAR_WORLD_ID) {
                // Above this memoryAvailable threshold, the full Oscar background is tried on
                // main_layout first. If that fails, it falls back to the tiled carpet, then to a
                // plain gradient. Below the threshold, the full image is skipped and the carpet
                // tile is tried first.
                if (memoryAvailable > 512.0) {
                    linearlayout.setBackgroundColor(Color.TRANSPARENT);
                    try {
                        main_layout.setBackgroundResource(R.drawable.oscar_bg_closed);
                    } catch (OutOfMemoryError e) {
                        try {
                            Bitmap bgImage = BitmapFactory.decodeResource(
                                    pausePopupView.getContext().getResources(),
                                    R.drawable.carpet_tile);
                            // The carpet padding is 5% of the width, or 10% on screens of 6 inches
                            // or more.
                            float paddingXPercentageLandscape = 5.0f;
                            if (screenInches >= 6) {
                                paddingXPercentageLandscape = 10.0f;
                            }
                            BGCurvedTiled bg = new BGCurvedTiled(
                                    bgImage, paddingXPercentageLandscape);
                            linearlayout.setBackgroundDrawable(bg);
                        } catch (OutOfMemoryError ex) {
                            Log.e("PhoneMainActivity", "Exception while setting oscar pause screen bg :: "
                                    + ex.getMessage(), ex);
                            linearlayout.setBackgroundResource(R.drawable.oscar_grade_bg_gradiant);
                        }
                    }
                } else {
                    try {
                        Bitmap bgImage = BitmapFactory.decodeResource(
                                pausePopupView.getContext().getResources(),
                                R.drawable.carpet_tile);
                        float paddingXPercentageLandscape = 5.0f;
                        if (screenInches >= 6) {
                            paddingXPercentageLandscape = 10.0f;
                        }
                        BGCurvedTiled bg = new BGCurvedTiled(
                                bgImage, paddingXPercentageLandscape);
                        linearlayout.setBackgroundDrawable(bg);
                    } catch (OutOfMemoryError e) {
                        Log.e("PhoneMainActivity", "Exception while setting patten background :: " + e.getMessage(), e);
                        linearlayout.setBackgroundResource(R.drawable.oscar_grade_bg_gradiant);
                    }
                }
            } else if (selectWorldId == AndroidUtil.EASTER_WORLD_ID) {
                linearlayout.setBackgroundResource(R.drawable.easter_theme_play_gradient);
            } else if (selectWorldId == AndroidUtil.T20_WORLD_ID) {
                linearlayout.setBackgroundResource(R.drawable.ipl_theme_gradient);
            } else if (selectWorldId == AndroidUtil.FOOTBALL_WORLD_ID) {
                linearlayout.setBackgroundResource(R.drawable.fifa_theme_gradient);
            } else if (selectWorldId == AndroidUtil.CRICKET_WORLD_ID) {
                linearlayout.setBackgroundResource(R.drawable.cricket_theme_gradient);
            } else {
                if (screenInches < 6) {
                    linearlayout.setBackgroundResource(R.drawable.gradiant_phone);
                } else {
                    linearlayout.setBackgroundResource(R.drawable.gradiant);
                }
            }

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) linearlayout.getLayoutParams();
            // The button panel takes half the display each way. For example, 1280x720 gives a
            // 640x360 panel.
            int width = dispWidth / 2;
            int height = dispHeight / 2;
            params.width = width;
            params.height = height;

            pauseAdViewRelative = (RelativeLayout) pausePopupView.findViewById(R.id.pause_popup_bottom_adview);

            boolean isGooglePlayBundled = this.isFullVersion;

            LinearLayout buttonlayout = (LinearLayout) pausePopupView.findViewById(R.id.resume_btn_layout);
            // The bottom padding is 1/50 of the height, for example 720 / 50 = 14 px after integer
            // division.
            buttonlayout.setPadding(0, 0, 0, dispHeight / 50);
            Button resumeButton = (Button) pausePopupView.findViewById(R.id.resume_btn);
            LinearLayout.LayoutParams buttonparams = (LinearLayout.LayoutParams) resumeButton.getLayoutParams();
            // Each button is 1/6 of the display height and 1/10 of its width, for example 120 x
            // 128 px on 1280x720.
            buttonparams.height = dispHeight / 6;
            buttonparams.width = dispWidth / 10;
            resumeButton.setTextColor(Color.WHITE);

            resumeButton.setOnTouchListener(buttonTouchEffect);
            resumeButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    isPausePopupShowing = false;
                    resetBackground();
                    if (soundOn) {
                        soundPool.click();
                    }

                    updatePurchasedCoinValues();

                    gameResume();
                }
            });

            buttonlayout = (LinearLayout) pausePopupView.findViewById(R.id.replay_button_layout);
            // Replay is padded on its right and main menu on its left, each by a tenth of the
            // width, to space the three buttons apart.
            buttonlayout.setPadding(0, 0, dispWidth / 10, 0);
            Button replayButton = (Button) pausePopupView.findViewById(R.id.replay_button);
            buttonparams = (LinearLayout.LayoutParams) replayButton.getLayoutParams();
            buttonparams.height = dispHeight / 6;
            buttonparams.width = dispWidth / 10;
            replayButton.setTextColor(Color.WHITE);

            replayButton.setOnTouchListener(buttonTouchEffect);
            replayButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isPausePopupShowing = false;

                    if (soundOn) {
                        soundPool.click();
                    }

                    // Only the replay path sets clickReplay before the popup that follows.
                    clickReplay = true;

                    updatePurchasedCoinValues();

                    // The guard avoids dismissing a popup that is absent or already closed.
                    if (pausePopup != null) {
                        if (pausePopup.isShowing()) {
                            pausePopup.dismiss();
                        }
                    }

                    showLevelFailedPopup();
                }
            });

            buttonlayout = (LinearLayout) pausePopupView.findViewById(R.id.mainmenu_button_layout);
            buttonlayout.setPadding(dispWidth / 10, 0, 0, 0);
            Button mainmenuButton = (Button) pausePopupView.findViewById(R.id.mainmenu_button);
            buttonparams = (LinearLayout.LayoutParams) mainmenuButton.getLayoutParams();
            buttonparams.height = dispHeight / 6;
            buttonparams.width = dispWidth / 10;
            mainmenuButton.setTextColor(Color.WHITE);

            mainmenuButton.setOnTouchListener(buttonTouchEffect);
            mainmenuButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isPausePopupShowing = false;
                    if (soundOn) {
                        soundPool.click();
                    }

                    updatePurchasedCoinValues();

                    currentLevel = currentLevel + 0;
                    // The current level and world go to preferences under "selectedLevel" and
                    // "selectWorldId". commit() writes them synchronously, before the next popup
                    // opens.
                    editor.putInt("selectedLevel", currentLevel);
                    selectWorldId = selectWorldId + 0;
                    editor.putInt("selectWorldId", selectWorldId);
                    editor.commit();

                    if (pausePopup != null) {
                        if (pausePopup.isShowing()) {
                            pausePopup.dismiss();
                        }
                    }

                    showLevelFailedPopup();
                }
            });

            // Each world has its own button artwork. If decoding the artwork runs out of memory,
            // the buttons fall back to the theme gradient. Because a gradient carries no drawn
            // label, the text labels are set as well, with a text colour chosen to stand out on
            // that gradient.
            if (selectWorldId == AndroidUtil.CHRISTMAS_WORLD_ID) {
                try {
                    resumeButton.setBackgroundResource(R.drawable.resume_christmas);
                    replayButton.setBackgroundResource(R.drawable.replay_christmas);
                    mainmenuButton.setBackgroundResource(R.drawable.levels_christmas);
                } catch (OutOfMemoryError e) {
                    resumeButton.setBackgroundResource(R.drawable.christmas_theme_gradient);
                    replayButton.setBackgroundResource(R.drawable.christmas_theme_gradient);
                    mainmenuButton.setBackgroundResource(R.drawable.christmas_theme_gradient);
                    resumeButton.setText(R.string.resume);
                    replayButton.setText(R.string.replay);
                    mainmenuButton.setText(R.string.levels);
                }
            } else if (selectWorldId == AndroidUtil.OCEAN_WORLD_ID) {
                try {
                    resumeButton.setBackgroundResource(R.drawable.resume_ocean);
                    replayButton.setBackgroundResource(R.drawable.replay_ocean);
                    mainmenuButton.setBackgroundResource(R.drawable.levels_ocean);
                } catch (OutOfMemoryError e) {
                    resumeButton.setBackgroundResource(R.drawable.ocean_theme_gradient);
                    replayButton.setBackgroundResource(R.drawable.ocean_theme_gradient);
                    mainmenuButton.setBackgroundResource(R.drawable.ocean_theme_gradient);
                    resumeButton.setText(R.string.resume);
                    replayButton.setText(R.string.replay);
                    mainmenuButton.setText(R.string.levels);
                }
            } else if (selectWorldId == AndroidUtil.OSCAR_WORLD_ID) {
                try {
                    resumeButton.setBackgroundResource(R.drawable.resume_oscar);
                    replayButton.setBackgroundResource(R.drawable.replay_oscar);
                    mainmenuButton.setBackgroundResource(R.drawable.levels_oscar);
                } catch (OutOfMemoryError e) {
                    Log.e("PhoneMainActivity", "Exception in oscar world pause popup images :: " + e.getMessage(), e);
                    resumeButton.setBackgroundResource(R.drawable.oscar_theme_gradient);
                    replayButton.setBackgroundResource(R.drawable.oscar_theme_gradient);
                    mainmenuButton.setBackgroundResource(R.drawable.oscar_theme_gradient);
                    resumeButton.setText(R.string.resume);
                    replayButton.setText(R.string.replay);
                    mainmenuButton.setText(R.string.levels);
                    resumeButton.setTextColor(Color.BLACK);
                    replayButton.setTextColor(Color.BLACK);
                    mainmenuButton.setTextColor(Color.BLACK);
                }
            } else if (selectWorldId == AndroidUtil.EASTER_WORLD_ID) {
                try {
                    resumeButton.setBackgroundResource(R.drawable.resume_easter);
                    replayButton.setBackgroundResource(R.drawable.replay_easter);
                    mainmenuButton.setBackgroundResource(R.drawable.levels_easter);
                } catch (OutOfMemoryError e) {
                    Log.e("PhoneMainActivity", "Exception in easter world pause popup images :: " + e.getMessage(), e);
                    resumeButton.setBackgroundResource(R.drawable.easter_theme_play_gradient);
                    replayButton.setBackgroundResource(R.drawable.easter_theme_play_gradient);
                    mainmenuButton.setBackgroundResource(R.drawable.easter_theme_play_gradient);
                    resumeButton.setText(R.string.resume);
                    replayButton.setText(R.string.replay);
                    mainmenuButton.setText(R.string.levels);
                    resumeButton.setTextColor(Color.WHITE);
                    replayButton.setTextColor(Color.WHITE);
                    mainmenuButton.setTextColor(Color.WHITE);
                }
            } else if (selectWorldId == AndroidUtil.T20_WORLD_ID) {
                try {
                    resumeButton.setBackgroundResource(R.drawable.resume_ipl);
                    replayButton.setBackgroundResource(R.drawable.replay_ipl);
                    mainmenuButton.setBackgroundResource(R.drawable.levels_ipl);
                } catch (OutOfMemoryError e) {
                    Log.e("PhoneMainActivity", "Exception in IPL world pause popup images :: " + e.getMessage(), e);
                    resumeButton.setBackgroundResource(R.drawable.ipl_theme_gradient);
                    replayButton.setBackgroundResource(R.drawable.ipl_theme_gradient);
                    mainmenuButton.setBackgroundResource(R.drawable.ipl_theme_gradient);
                    resumeButton.setText(R.string.resume);
                    replayButton.setText(R.string.replay);
                    mainmenuButton.setText(R.string.levels);
                    resumeButton.setTextColor(Color.BLACK);
                    replayButton.setTextColor(Color.BLACK);
                    mainmenuButton.setTextColor(Color.BLACK);
                }
            } else if (selectWorldId == AndroidUtil.FOOTBALL_WORLD_ID) {
                try {
                    resumeButton.setBackgroundResource(R.drawable.resume_fifa);
                    replayButton.setBackgroundResource(R.drawable.replay_fifa);
                    mainmenuButton.setBackgroundResource(R.drawable.levels_fifa);
                } catch (OutOfMemoryError e) {
                    Log.e("PhoneMainActivity", "Exception in football world pause popup images :: " + e.getMessage(), e);
                    resumeButton.setBackgroundResource(R.drawable.fifa_theme_gradient);
                    replayButton.setBackgroundResource(R.drawable.fifa_theme_gradient);
                    mainmenuButton.setBackgroundResource(R.drawable.fifa_theme_gradient);
                    resumeButton.setText(R.string.resume);
                    replayButton.setText(R.string.replay);
                    mainmenuButton.setText(R.string.levels);
                    resumeButton.setTextColor(Color.BLACK);
                    replayButton.setTextColor(Color.BLACK);
                    mainmenuButton.setTextColor(Color.BLACK);
                }
            } else if (selectWorldId == AndroidUtil.CRICKET_WORLD_ID) {
                try {
                    resumeButton.setBackgroundResource(R.drawable.cricket_theme_resume_icon);
                    replayButton.setBackgroundResource(R.drawable.cricket_theme_replay_icon);
                    mainmenuButton.setBackgroundResource(R.drawable.cricket_theme_levels_icon);
                } catch (OutOfMemoryError e) {
                    Log.e("PhoneMainActivity", "Exception in football world pause popup images :: " + e.getMessage(), e);
                    resumeButton.setBackgroundResource(R.drawable.cricket_theme_gradient);
                    replayButton.setBackgroundResource(R.drawable.cricket_theme_gradient);
                    mainmenuButton.setBackgroundResource(R.drawable.cricket_theme_gradient);
                    resumeButton.setText(R.string.resume);
                    replayButton.setText(R.string.replay);
                    mainmenuButton.setText(R.string.levels);
                    resumeButton.setTextColor(Color.BLACK);
                    replayButton.setTextColor(Color.BLACK);
                    mainmenuButton.setTextColor(Color.BLACK);
                }
            } else {
                try {
                    resumeButton.setBackgroundResource(R.drawable.resume);
                    replayButton.setBackgroundResource(R.drawable.replay);
                    mainmenuButton.setBackgroundResource(R.drawable.levels);
                } catch (OutOfMemoryError e) {
                    Log.e("PhoneMainActivity", "Exception in pause popup images :: " + e.getMessage(), e);
                    resumeButton.setBackgroundResource(R.drawable.gradiant);
                    replayButton.setBackgroundResource(R.drawable.gradiant);
                    mainmenuButton.setBackgroundResource(R.drawable.gradiant);
                    resumeButton.setText(R.string.resume);
                    replayButton.setText(R.string.replay);
                    mainmenuButton.setText(R.string.levels);
                }
            }

            // These thresholds differ from the tile sizes, since 3.7 is the first cut here. For
            // example, a 7-inch screen gets 17dip button text.
            if (screenInches < 3.7) {
                resumeButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7);
                replayButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7);
                mainmenuButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7);
            } else if (screenInches < 6) {
                resumeButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                replayButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
                mainmenuButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
            } else if (screenInches < 9) {
                resumeButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                replayButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                mainmenuButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
            } else {
                resumeButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 25);
                replayButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 25);
                mainmenuButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 25);
            }
        } catch (Exception e) {
            Log.e("PhoneMainActivity", "Exception while creating Game Pause popup :: " + e.getMessage(), e);
        }
    }
}
