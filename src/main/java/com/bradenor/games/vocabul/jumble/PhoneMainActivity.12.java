package com.bradenor.games.vocabul.jumble;

import android.content.ClipData;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.DragShadowBuilder;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;
import com.bradenor.games.common.activity.JKLAbstractActivity;
import com.bradenor.games.common.effect.SoundPoolPlayer;
import com.bradenor.games.common.effect.TouchEffect;
import com.bradenor.games.util.AndroidUtil;
import com.bradenor.games.vocabul.database.ChristmasWordList;
import com.bradenor.games.vocabul.database.LevelScore;
import com.bradenor.games.vocabul.database.OscarWord;
import com.bradenor.games.vocabul.database.WordsList;
import com.bradenor.games.vocabul.jumble.database.DatabaseHandler;

import java.util.ArrayList;
import java.util.List;

/*
 * Main game screen for phones. On startup it sets up the background theme,
 * word lists, score message and layout; it also handles the back press and
 * plays the background music.
 */
public class PhoneMainActivity extends JKLAbstractActivity {

    /*
     * This class is used as an internal class to introduce the on touch
     * listeners for starting the drag.
     */
    private final class MyTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                ClipData data = ClipData.newPlainText("", "");
                DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(
                        view);
                // The touched view itself goes in as the drag's local state, so a drop handler can
                // tell which view was dragged; the clip data is empty. Returning true on
                // ACTION_DOWN consumes the gesture; every other action returns false and passes
                // through.
                view.startDrag(data, shadowBuilder, view, 0);
                return true;
            } else {
                return false;
            }
        }
    }

    private final Context context;

    private int dispWidth;
    private int dispHeight;
    private double screenInches;
    private Button nextWordButton;
    private TextView actionbarCoin;
    private Boolean gameStarted;
    private RelativeLayout main_layout;
    private LinearLayout layout;
    private RelativeLayout adLayout;
    private RelativeLayout messageRelative;
    private TextView messageText;
    private int alphButtonId;
    private SensorManager mSensorManager;
    private ShakeEventListener mSensorListener;
    private Boolean onPauseButtonPressed;
    private Boolean gamePaused;
    private int currentLevel;
    private int currentUserID;
    private Typeface verdanaTf;
    private Typeface helviticaTf;
    private SharedPreferences preferences;
    private Editor editor;
    private String mode;
    private int shakeCount;
    private List<LevelScore> levelScore;
    private Boolean previousWord;
    private SoundPoolPlayer soundPool;
    private int actionBarHeight;
    private boolean musicEnabled;
    private boolean soundOn;
    private int length;
    private BackgroundSound mBackgroundSound;
    private boolean isFullVersion;
    private int availableCoin;
    private String currentUserName;
    private int selectWorldId;
    private RelativeLayout layoutTopRelative;
    private String category;
    private String action;
    private String label;
    private TouchEffect buttonTouchEffect;
    private double memoryAvailable;

    public class BackgroundSound extends AsyncTask<Void, Void, Void> {

        /**
         * The music player is created off the UI thread and loops until stopped.
         */
        @Override
        protected Void doInBackground(Void... params) {
            mPlayer = MediaPlayer.create(PhoneMainActivity.this,
                    R.raw.game_background);
            mPlayer.setLooping(true);
            mPlayer.setVolume(100, 100);
            startMusic();
            return null;
        }
    }

    @Override
    public void onBackPressed() {
        // Back only pauses a running game. When no game has started it just logs, and since super
        // is not called, back never leaves this screen.
        if (gameStarted) {
            gamePaused();
        } else {
            Log
                    .i("PhoneMainActivity",
                            "On BACK PRESSED :: Checkout now back pressed has an event when the game is paused :: "
                                    + gameStarted);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // requestWindowFeature has to come before setContentView; Android throws if a window
        // feature is requested after content is set.
        requestWindowFeature(Window.FEATURE_ACTION_BAR);

        setContentView(R.layout.main_layout);

        preferences = preferences = PreferenceManager
                .getDefaultSharedPreferences(this);
        editor = preferences.edit();
        // Missing preferences fall back to 0 for IDs and level, "" for the name and "timer" for
        // the mode.
        currentUserID = preferences.getInt("userid", 0);
        currentLevel = preferences.getInt("selectedLevel", 0);
        currentUserName = preferences.getString("Name", "");
        selectWorldId = preferences.getInt("selectWorldId", 0);

        mBackgroundSound = new BackgroundSound();
        // Sound settings are stored per user, keyed by user ID plus a suffix; user 3 reads
        // "3musicEnabled". Both default to on when missing.
        musicEnabled = preferences.getBoolean(currentUserID
                + "musicEnabled", true);
        soundOn = preferences.getBoolean(
                currentUserID + "soundEnabled", true);
        mode = preferences.getString("Mode", "timer");
        isFullVersion = preferences.getBoolean("isFullVersion", false);

        DatabaseHandler dbManager = new DatabaseHandler(context);
        // This handler is opened only to read the success count and is closed right after.
        currentSuccessCount = dbManager.getSuccessCount(currentUserID,
                currentLevel, selectWorldId, mode);
        dbManager.close();

        // An existing sound pool is reused, but its sounds are loaded again every time onCreate
        // runs.
        if (soundPool == null) {
            soundPool = new SoundPoolPlayer();
        }

        soundPool.initSounds(getApplicationContext());

        if (buttonTouchEffect == null) {
            buttonTouchEffect = new TouchEffect();
        }

        memoryAvailable = AndroidUtil.getTotalRAM();

        main_layout = (RelativeLayout) findViewById(R.id.main_activity);
        if (selectWorldId == AndroidUtil.CHRISTMAS_WORLD_ID) {
            try {
                // Devices whose getTotalRAM value is above 512 get the full background image; all
                // others get the lite one. An OutOfMemoryError while loading falls back to a plain
                // color or a repeating tile. If that fails too, it is only logged and the layout
                // keeps whatever background it already had.
                if (memoryAvailable > 512) {
                    main_layout.setBackgroundResource(R.drawable.christmas_world);
                } else {
                    main_layout.setBackgroundResource(R.drawable.christmas_world_lite);
                }
            } catch (OutOfMemoryError e) {
                Log
                        .e("PhoneMainActivity",
                                "Exception while setting christmas theme bg :: "
                                        + e.getMessage(), e);
                try {
                    main_layout.setBackgroundColor(Color.parseColor("#dfdfdf"));
                } catch (OutOfMemoryError e1) {
                    Log.e("PhoneMainActivity",
                            "Exception while setting background color :: "
                                    + e1.getMessage(), e1);
                }
            }
        } else if (selectWorldId == AndroidUtil.OCEAN_WORLD_ID) {
            try {
                if (memoryAvailable > 512) {
                    main_layout.setBackgroundResource(R.drawable.ocean_world_bg);
                } else {
                    main_layout.setBackgroundResource(R.drawable.ocean_world_bg_lite);
                }
            } catch (OutOfMemoryError e) {
                Log
                        .e("PhoneMainActivity",
                                "OutOfMemory Exception while setting ocean world bg :: "
                                        + e.getMessage(), e);
                try {
                    main_layout.setBackgroundResource(R.drawable.ocean_tile_repeat);
                } catch (OutOfMemoryError e1) {
                    Log.e("PhoneMainActivity",
                            "OutOfMemory Exception while setting ocean world tile pattern :: "
                                    + e1.getMessage(), e1);
                }
            }
        } else if (selectWorldId == AndroidUtil.OSCAR_WORLD_ID) {
            try {
                if (memoryAvailable > 512) {
                    main_layout.setBackgroundResource(R.drawable.oscar_bg);
                } else {
                    main_layout.setBackgroundResource(R.drawable.oscar_bg_lite);
                }
            } catch (OutOfMemoryError e) {
                Log
                        .e("PhoneMainActivity",
                                "OutOfMemory Exception while setting oscar world bg :: "
                                        + e.getMessage(), e);
                try {
                    main_layout.setBackgroundResource(R.drawable.carpet_tile_repeat);
                } catch (OutOfMemoryError e1) {
                    Log.e("PhoneMainActivity",
                            "OutOfMemory Exception while setting oscar world tile pattern :: "
                                    + e1.getMessage(), e1);
                }
            }
        } else if (selectWorldId == AndroidUtil.EASTER_WORLD_ID) {
            try {
                if (memoryAvailable > 512) {
                    main_layout.setBackgroundResource(R.drawable.easter_bg);
                } else {
                    main_layout.setBackgroundResource(R.drawable.easter_bg_lite);
                }
            } catch (OutOfMemoryError e) {
                Log
                        .e("PhoneMainActivity",
                                "OutOfMemory Exception while setting easter world bg :: "
                                        + e.getMessage(), e);
                try {
                    main_layout.setBackgroundResource(R.drawable.forest_seamless_dark_repeat);
                } catch (OutOfMemoryError e1) {
                    Log.e("PhoneMainActivity",
                            "OutOfMemory Exception while setting easter world tile pattern :: "
                                    + e1.getMessage(), e1);
                }
            }
        } else if (selectWorldId == AndroidUtil.T20_WORLD_ID) {
            try {
                if (memoryAvailable > 512) {
                    main_layout.setBackgroundResource(R.drawable.t20_bg);
                } else {
                    main_layout.setBackgroundResource(R.drawable.t20_bg_lite);
                }
            } catch (OutOfMemoryError e) {
                Log
                        .e("PhoneMainActivity",
                                "OutOfMemory Exception while setting T20 World bg :: "
                                        + e.getMessage(), e);
                try {
                    main_layout.setBackgroundColor(Color.parseColor("#347d0a"));
                } catch (OutOfMemoryError e1) {
                    Log.e("PhoneMainActivity",
                            "OutOfMemory Exception while setting T20 World tile pattern :: "
                                    + e.getMessage(), e);
                }
            }
        } else if (selectWorldId == AndroidUtil.FOOTBALL_WORLD_ID) {
            try {
                if (memoryAvailable > 512) {
                    main_layout.setBackgroundResource(R.drawable.play_screen_football);
                } else {
                    main_layout.setBackgroundResource(R.drawable.play_screen_football_lite);
                }
            } catch (OutOfMemoryError e) {
                Log
                        .e("PhoneMainActivity",
                                "OutOfMemory Exception while setting football world bg :: "
                                        + e.getMessage(), e);
                try {
                    main_layout.setBackgroundColor(Color.parseColor("#26bd2d"));
                } catch (OutOfMemoryError e1) {
                    Log
                            .e("PhoneMainActivity",
                                    "OutOfMemory Exception while setting football world bg color :: "
                                            + e.getMessage(), e);
                }
            }
        } else if (selectWorldId == AndroidUtil.CRICKET_WORLD_ID) {
            try {
                if (memoryAvailable > 512) {
                    main_layout.setBackgroundResource(R.drawable.cricket_screen);
                } else {
                    // Both branches use the same image, so the memory check makes no difference
                    // for this world.
                    main_layout.setBackgroundResource(R.drawable.cricket_screen);
                }
            } catch (OutOfMemoryError e) {
                Log
                        .e("PhoneMainActivity",
                                "OutOfMemory Exception while setting football world bg :: "
                                        + e.getMessage(), e);
                try {
                    main_layout.setBackgroundColor(Color.parseColor("#92d658"));
                } catch (OutOfMemoryError e1) {
                    Log
                            .e("PhoneMainActivity",
                                    "OutOfMemory Exception while setting football world bg color :: "
                                            + e.getMessage(), e);
                }
            }
        } else if (selectWorldId == 1) {

            try {
                if (memoryAvailable > 512) {
                    main_layout.setBackgroundResource(R.drawable.world_one);
                } else {
                    main_layout
                            .setBackgroundResource(R.drawable.world_one_lite);
                }
            } catch (OutOfMemoryError e) {
                Log
                        .e("PhoneMainActivity",
                                "OutOfMemory Exception while setting world one bg :: "
                                        + e.getMessage(), e);
                try {
                    main_layout.setBackgroundResource(R.drawable.star_tile_repeat);
                } catch (OutOfMemoryError e1) {
                    Log
                            .e("PhoneMainActivity",
                                    "OutOfMemory Exception while setting world one tile pattern :: "
                                            + e1.getMessage(), e1);
                }
            }
        } else {

            try {
                if (memoryAvailable > 512) {
                    main_layout.setBackgroundResource(R.drawable.world_two);
                } else {
                    main_layout
                            .setBackgroundResource(R.drawable.world_two_lite);
                }
            } catch (OutOfMemoryError e) {
                Log
                        .e("PhoneMainActivity",
                                "OutOfMemory Exception while setting world two bg :: "
                                        + e.getMessage(), e);
                try {
                    main_layout.setBackgroundResource(R.drawable.star_tile_repeat);
                } catch (OutOfMemoryError e1) {
                    Log
                            .e("PhoneMainActivity",
                                    "OutOfMemory Exception while setting world two tile pattern :: "
                                            + e1.getMessage(), e1);
                }
            }
        }

        // Only one of the three word lists is filled, based on the world: Christmas, the themed
        // worlds that use OscarWord entries, or the base worlds. Each entry is built from
        // stringArray in order, and the other two lists stay null.
        if (selectWorldId == AndroidUtil.CHRISTMAS_WORLD_ID) {
            christmasWordsList = new ArrayList<ChristmasWordList>();
            for (int index = 0; index < stringArray.length; index++) {
                ChristmasWordList tempChristmasWordList = new ChristmasWordList();
                tempChristmasWordList.setWord(stringArray[index]);
                christmasWordsList.add(tempChristmasWordList);
            }
        } else if (selectWorldId == AndroidUtil.OCEAN_WORLD_ID
                || selectWorldId == AndroidUtil.OSCAR_WORLD_ID
                || selectWorldId == AndroidUtil.EASTER_WORLD_ID
                || selectWorldId == AndroidUtil.T20_WORLD_ID
                || selectWorldId == AndroidUtil.FOOTBALL_WORLD_ID
                || selectWorldId == AndroidUtil.CRICKET_WORLD_ID) {
            wordsListWithHint = new ArrayList<OscarWord>();
            for (int index = 0; index < stringArray.length; index++) {
                OscarWord tempOscarWord = new OscarWord();
                tempOscarWord.setWord(stringArray[index]);
                wordsListWithHint.add(tempOscarWord);
            }
        } else {
            currentLevelList = new ArrayList<WordsList>();
            for (int index = 0; index < stringArray.length; index++) {
                WordsList tempWordsList = new WordsList();
                tempWordsList.setWord(stringArray[index]);
                currentLevelList.add(tempWordsList);
            }
        }

        // commit writes synchronously, so the last-played world, level and mode are stored before
        // the screen goes on.
        editor.putInt("lastPlayedWorldId", selectWorldId);
        editor.putInt("lastPlayedLevelId", currentLevel);
        editor.putString("lastPlayedMode", mode);
        editor.commit();

        // Themed worlds also record a separate last-played theme and level; worlds 1 and 2 never
        // overwrite these keys.
        if (selectWorldId == AndroidUtil.CHRISTMAS_WORLD_ID
                || selectWorldId == AndroidUtil.EASTER_WORLD_ID
                || selectWorldId == AndroidUtil.T20_WORLD_ID
                || selectWorldId == AndroidUtil.OCEAN_WORLD_ID
                || selectWorldId == AndroidUtil.OSCAR_WORLD_ID
                || selectWorldId == AndroidUtil.FOOTBALL_WORLD_ID
                || selectWorldId == AndroidUtil.CRICKET_WORLD_ID) {
            editor.putInt("lastPlayThemeId", selectWorldId);
            editor.putInt("lastPlayThemeLevel", currentLevel);
            editor.commit();
        }

        // A world ID not listed here leaves category empty, and the tracking event below is still
        // sent.
        category = "";
        if (selectWorldId == AndroidUtil.CHRISTMAS_WORLD_ID) {
            category = "Christmas Theme";
        } else if (selectWorldId == 1) {
            category = "World I";
        } else if (selectWorldId == 2) {
            category = "World II";
        } else if (selectWorldId == AndroidUtil.OCEAN_WORLD_ID) {
            category = "Ocean Theme";
        } else if (selectWorldId == AndroidUtil.OSCAR_WORLD_ID) {
            category = "Oscar Theme";
        } else if (selectWorldId == AndroidUtil.EASTER_WORLD_ID) {
            category = "Easter Theme";
        } else if (selectWorldId == AndroidUtil.T20_WORLD_ID) {
            category = "Ipl Theme";
        } else if (selectWorldId == AndroidUtil.FOOTBALL_WORLD_ID) {
            category = "Fifa Theme";
        } else if (selectWorldId == AndroidUtil.CRICKET_WORLD_ID) {
            category = "Cricket Theme";
        }

        action = "";
        // The check ignores case and looks only for "timer"; any other mode counts as casual.
        if (mode.equalsIgnoreCase("timer")) {
            action = "Versus Time Mode";
        } else {
            action = "Casual Mode";
        }

        label = "Level " + currentLevel;
        AndroidUtil.trackEvent(category, action, label);

        Display display = getWindowManager().getDefaultDisplay();

        dispWidth = AndroidUtil.GetDisplayWidth(display);
        dispHeight = AndroidUtil.GetDisplayHeight(display);
        screenInches = AndroidUtil.GetScreenInches(display);

        adLayout = (RelativeLayout) findViewById(R.id.activity_bottom_ad);

        verdanaTf = Typeface.createFromAsset(getAssets(),
                "fonts/verdana.ttf");
        helviticaTf = Typeface.createFromAsset(getAssets(),
                "fonts/helvetica-normal.ttf");

        TypedValue tv = new TypedValue();
        // If the theme has no action bar size, actionBarHeight keeps its previous value, which is
        // 0 on a fresh start.
        if (getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            actionBarHeight = TypedValue.complexToDimensionPixelSize(
                    tv.data, getResources().getDisplayMetrics());
        }

        mSensorManager = (SensorManager) getApplicationContext()
                .getSystemService(Context.SENSOR_SERVICE);
        mSensorListener = new ShakeEventListener();

        mSensorListener
                .setOnShakeListener(new ShakeEventListener.OnShakeListener() {
                    @Override
                    public void onShake() {
                        // The count goes up before the shuffle, so it counts shakes even if the
                        // shuffle fails.
                        shakeCount = shakeCount + 1;
                        shuffleWord();
                    }
                });

        nextWordButton();
        previousWord();
        scoreLayout();
        levelInfoLayout();

        layoutTopRelative = (RelativeLayout) findViewById(R.id.main_top_layout);

        LayoutParams layoutParams = (LayoutParams) layoutTopRelative
                .getLayoutParams();
        layoutParams.width = dispWidth;
        // The top bar spans the full width and 15% of the height; on a 1920 px display that is 288
        // px.
        layoutParams.height = dispHeight * 15 / 100;

        if (selectWorldId == AndroidUtil.OCEAN_WORLD_ID
                || selectWorldId == AndroidUtil.T20_WORLD_ID
                || selectWorldId == AndroidUtil.FOOTBALL_WORLD_ID) {
            // These are #AARRGGBB colors, so the leading byte sets how transparent the top bar is
            // over the world background.
            layoutTopRelative.setBackgroundColor(Color.parseColor("#b4333333"));
        } else if (selectWorldId == AndroidUtil.CHRISTMAS_WORLD_ID) {
            layoutTopRelative.setBackgroundColor(Color.parseColor("#77005e00"));
        } else if (selectWorldId == AndroidUtil.CRICKET_WORLD_ID) {
            layoutTopRelative.setBackgroundColor(Color.parseColor("#b4aae2ff"));
        } else {
            layoutTopRelative.setBackgroundColor(Color.parseColor("#33ffffff"));
        }

        loadWords();

        DatabaseHandler dbHandler = new DatabaseHandler(this);
        dbHandler.getWordsPerLevelCount();

        // Christmas and Ocean share the Christmas reset. The other themed worlds use the Oscar
        // reset, and base worlds reset the plain used-word list. The false argument is the same
        // for both theme resets.
        if (selectWorldId == AndroidUtil.CHRISTMAS_WORLD_ID) {
            dbHandler.resetChristmasUsedWords(currentUserID, false);
        } else if (selectWorldId == AndroidUtil.OCEAN_WORLD_ID) {
            dbHandler.resetChristmasUsedWords(currentUserID, false);
        } else if (selectWorldId == AndroidUtil.OSCAR_WORLD_ID
                || selectWorldId == AndroidUtil.EASTER_WORLD_ID
                || selectWorldId == AndroidUtil.T20_WORLD_ID
                || selectWorldId == AndroidUtil.FOOTBALL_WORLD_ID
                || selectWorldId == AndroidUtil.CRICKET_WORLD_ID) {
            dbHandler.resetOscarUsedWords(currentUserID, false);
        } else {
            dbHandler.resetUsedWords(currentUserID);
        }

        // The handler stays open until the scores are read and is closed after.
        levelScore = dbHandler.getCurrentLevelOthersScore(
                currentLevel, selectWorldId, mode);
        dbHandler.close();

        // The banner is scheduled only when other scores exist for this level, world and mode.
        if (levelScore.size() > 0) {
            Handler oscarHandler = new Handler();
            oscarHandler.postDelayed(new Runnable() {

                @Override
                public void run() {

                    messageRelative = new RelativeLayout(context);

                    LayoutParams messageParams = new LayoutParams(
                            LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                    // The banner is 4% of the display height and 60% of its width. On a 1080x1920
                    // display that is 76 px high and 648 px wide; the division is integer, so
                    // fractions are dropped.
                    messageParams.height = dispHeight * 4 / 100;
                    messageParams.width = dispWidth * 60 / 100;
                    messageParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    messageParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    messageRelative.setLayoutParams(messageParams);
                    messageRelative.setBackgroundColor(getResources()
                            .getColor(R.color.jklBlue));

                    messageText = new TextView(context);
                    LayoutParams messageTextParams = new LayoutParams(
                            LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                    messageTextParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                    messageText.setLayoutParams(messageTextParams);
                    messageText.setText(getScoreMessage());
                    messageText.setTextColor(Color.WHITE);
                    messageText.setGravity(Gravity.CENTER);
                    messageText.setTypeface(helviticaTf);
                    messageRelative.addView(messageText);

                    // Text size follows the screen diagonal: under 3.6 inches gives 8dip, under
                    // 6.0 gives 9dip, and anything larger gives 15dip.
                    if (screenInches < 3.6) {
                        messageText.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
                                8);
                    } else if (screenInches < 6.0) {
                        messageText.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
                                9);
                    } else {
                        messageText.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
                                15);
                    }

                    // The banner starts one banner-height above its place and slides down over two
                    // seconds. The offset uses the same integer math as the height: with
                    // dispHeight 1920 it starts at -(1920*4)/100 = -76 px. setFillAfter keeps it
                    // at its final place.
                    TranslateAnimation animation = new TranslateAnimation(0.0f,
                            0.0f, -(dispHeight * 4) / 100, 0.0f);
                    animation.setDuration(2000);
                    animation.setFillAfter(true);
                    messageRelative.setAnimation(animation);

                    // The score banner is added only if the pause button has not been pressed when
                    // the 16-second delay runs out. Otherwise the banner is built but never
                    // attached.
                    if (!onPauseButtonPressed) {
                        main_layout.addView(messageRelative);
                    }
                }
            }, 16000);
        }

        Handler clickHandler = new Handler();
        clickHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                // Views with IDs from 1 up to, but not including, alphButtonId get the drag
                // listener. An ID with no view gives null, or a view that is not a TextView fails
                // the cast; either way the exception is swallowed and that ID is skipped. The
                // six-second delay means only views that exist by then are covered.
                for (int index = 1; index < alphButtonId; index++) {
                    try {
                        TextView alphButton = (TextView) findViewById(index);
                        alphButton.setOnTouchListener(new MyTouchListener());
                    } catch (Exception e) {
                        continue;
                    }
                }
            }
        }, 6000);

		// The coin count is filled in half a second after creation. Any failure, such as a missing
		// coin view, is ignored and leaves the text unchanged.
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				try {
					availableCoin = calculateAvailableCoin();
					actionbarCoin = (TextView) findViewById(R.id.coin);
					actionbarCoin.setText("" + availableCoin);
					actionbarCoin.setTypeface(helviticaTf);
				} catch (Exception e) {
				}
			}
		}, 500);
	}

    /**
     * This fixed array is the only source of words for all three lists built in onCreate.
     */
    private static String[] stringArray = {"Júlio César", "Loïc Feudjou", "Benoît", "N'Guémo", "Joël"};
    private List<WordsList> currentLevelList = null;
    private List<ChristmasWordList> christmasWordsList = null;
    private List<OscarWord> wordsListWithHint = null;
    private int currentSuccessCount;
}
