package com.bradenor.games.vocabul.jumble;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;
import com.bradenor.games.common.activity.JKLAbstractActivity;
import com.bradenor.games.common.effect.SoundPoolPlayer;
import com.bradenor.games.common.effect.TouchEffect;
import com.bradenor.games.util.AndroidUtil;

/**
 * Level selection screen: shows one themed world at a time, sizes controls from display metrics,
 * and falls back to lighter or plain backgrounds when memory is short.
 */
public class LevelsMenu extends JKLAbstractActivity {

    private int                     dispWidth;
    private int                     dispHeight;
    private double                  screenInches;
    private String                  mode;
    private TabHost                 tabHostForWorlds;
    private HorizontalScrollView    scrollView;
    private boolean                 isInappPurchaseInProgress;
    private PurchaseFlow            purchase;
    private SoundPoolPlayer         soundPool;
    private boolean                 soundOn;
    private TextView                infoTv;
    private TextView                gradeLevel;
    private ImageView               newImage;
    private Button                  nextGradeButton;
    private boolean                 beginnerLevel;
    private boolean                 intermediateLevel;
    private boolean                 advanceLevel;
    private boolean                 expertLevel;
    private boolean                 beginnerLoadLevel;
    private boolean                 intermediateLoadLevel;
    private boolean                 advanceLoadLevel;
    private boolean                 expertLoadLevel;
    private View                    t20WorldTab;
    private ImageView               nextImage;
    private RelativeLayout          nextTabRelative;
    private TouchEffect             buttonTouchEffect;
    private double                  memoryAvailable;
    private boolean                 isCasualModeUnlock;

    /**
     * Treats the argument as a world id first, then as a level position. The themed branches check
     * fixed world ids. Any other value is passed straight to scrollToPosition, and the grade flags
     * move one step along beginner, intermediate, advance, expert and back to beginner. The
     * *LoadLevel flags are only read here, never changed, so repeated calls without a reload pick
     * the same branch.
     */
    public void nextButtonClickLayout (int nextLevelButton) {
        Log.i("nextClickLayout", "inside next Button click");
        if (nextLevelButton == AndroidUtil.CHRISTMAS_WORLD_ID) {
            gradeLevel.setText(R.string.christmas_theme);
            newImage = (ImageView)findViewById(R.id.new_image);
            RelativeLayout.LayoutParams newImageParams = (RelativeLayout.LayoutParams) newImage.getLayoutParams();
            // Here the image is hidden by both zero size and INVISIBLE, because INVISIBLE alone
            // would still reserve its layout space.
            newImageParams.width = 0;
            newImageParams.height = 0;
            newImage.setVisibility(View.INVISIBLE);
            
            // mode must be non-null here, or equalsIgnoreCase throws. In casual mode the info text
            // shows only while casual mode is still locked; in any other mode the timer info is
            // always shown.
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
                // Above 512.0 the full-size background is used, otherwise the lite one. If
                // decoding still runs out of memory, the catch falls back to a plain colour so the
                // menu stays usable.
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
            // Old children are cleared before scrolling, and each world maps to a fixed position:
            // 0 here, then 3 to 8 for the worlds below.
            scrollView.removeAllViews();
            scrollToPosition(0);
        } else if (nextLevelButton == AndroidUtil.OCEAN_WORLD_ID) {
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
            // Sized to 10% of each display dimension with integer division, e.g. 1080x1920 gives
            // 108x192.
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
                // The cricket tab gets a plain colour even when memory allows images.
                t20WorldTab.setBackgroundColor(Color.parseColor("#aae2ff"));
            } catch (OutOfMemoryError e) {
                Log.e("Levels Menu", "Setting star tile background ", e);
                tabHostForWorlds.setBackgroundColor(Color.parseColor("#005d00"));
                t20WorldTab.setBackgroundColor(Color.parseColor("#005d00"));
            }
            scrollView.removeAllViews();
            scrollToPosition(8);
        } else {
            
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
     * Builds the "next" controls for one target. The target is captured as a final value in both
     * listeners, so calling this again re-registers the listeners with the new value.
     */
    public void nextLevelButton (final int nextLevelButton) {
        nextTabRelative = (RelativeLayout) findViewById(R.id.next_tab_relative);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) nextTabRelative.getLayoutParams();
        // Percent sizes use integer maths on display pixels: on 1080x1920 the tab is 172x288, and
        // the square image is 153 with a right margin of 27.
        params.width = (dispWidth * 16 / 100);
        params.height = (dispHeight * 15 / 100);
        nextImage = (ImageView) findViewById(R.id.next_image);
        RelativeLayout.LayoutParams imageParams = (RelativeLayout.LayoutParams) nextImage.getLayoutParams();
        imageParams.setMargins(0, 0, dispWidth / 40, 0);
        imageParams.width = (dispHeight * 8) / 100;
        imageParams.height = (dispHeight * 8) / 100;

        nextGradeButton = (Button) findViewById(R.id.next_grade);
        RelativeLayout.LayoutParams nextGradeButtonparams = (RelativeLayout.LayoutParams) nextGradeButton.getLayoutParams();
        // Screens under 6 inches get a relatively larger square button: on a 1920 px tall screen
        // that is 274 px, against 240 px at 6 inches and above.
        if (screenInches < 6) {
            nextGradeButtonparams.height = (dispHeight / 7);
            nextGradeButtonparams.width = (dispHeight / 7);
        } else {
            nextGradeButtonparams.height = (dispHeight / 8);
            nextGradeButtonparams.width = (dispHeight / 8);
        }
        nextGradeButton.setBackgroundResource(R.drawable.next_triangle);
        // The button starts INVISIBLE, so it has to be shown elsewhere before it can be tapped.
        nextGradeButton.setVisibility(View.INVISIBLE);
        nextGradeButton.setOnTouchListener(buttonTouchEffect);
        // The button and the surrounding tab run the same handler, so a tap on either one leads to
        // the same change.
        nextGradeButton.setOnClickListener(new Button.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The click sound plays only when sound is on and the pool exists; the layout
                // change happens either way.
                if (soundOn && soundPool != null) {
                    soundPool.click();
                }
                Log.d("nextGradeButton", " inside on Click nextLayout Button::" + nextLevelButton);
                nextButtonClickLayout(nextLevelButton);
            }
        });

        nextTabRelative.setOnTouchListener(buttonTouchEffect);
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

    @Override
    protected void onActivityResult (int requestCode, int resultCode, Intent data) {
        boolean isBilling = false;
        // This flag is only read here and never cleared, so after a purchase begins, later results
        // also skip the SelectWorld navigation.
        if (isInappPurchaseInProgress) {
            // When no purchase flow exists, the result is dropped, but it still counts as billing,
            // so no navigation follows.
            if (purchase != null) {
                purchase.onPurchaseFinished(requestCode, resultCode, data);
            }
            isBilling = true;
        }
        // The super call comes after the purchase flow has handled the result and before any
        // navigation.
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

    @Override
    public void onBackPressed () {
        Intent mainIntentLevel = new Intent(getApplicationContext(), SelectWorld.class);
        // CLEAR_TOP brings back an existing SelectWorld and removes the activities above it.
        // Calling finish() keeps this menu from staying in the back stack.
        mainIntentLevel.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(mainIntentLevel);
        finish();
    }
}
