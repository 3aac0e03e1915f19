package com.bradenor.games.vocabul.jumble.wjod;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.DragEvent;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.DragShadowBuilder;
import android.view.View.OnClickListener;
import android.view.View.OnDragListener;
import android.view.View.OnKeyListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.plus.PlusShare;
import com.bradenor.apertain.Apertain;
import com.bradenor.apertain.ApertainFactory;
import com.bradenor.games.common.effect.SoundPoolPlayer;
import com.bradenor.games.common.effect.TouchEffect;
import com.bradenor.games.util.AndroidUtil;
import com.bradenor.games.vocabul.database.EncryptDatabase;
import com.bradenor.games.vocabul.database.OscarWord;
import com.bradenor.games.vocabul.database.WordsList;
import com.bradenor.games.vocabul.jumble.LevelsMenu;
import com.bradenor.games.vocabul.jumble.PhoneMainActivity;
import com.bradenor.games.vocabul.jumble.PurchaseFlow;
import com.bradenor.games.vocabul.jumble.R;
import com.bradenor.games.vocabul.jumble.SelectWorld;
import com.bradenor.games.vocabul.jumble.database.DatabaseHandler;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import net.sqlcipher.database.SQLiteDatabase;

@SuppressLint("SdCardPath")
public class LoadWjod extends Activity implements GetWJODCallback {

	private static String TAG = "WJOD_SCREEN";
	/**
	 * Points at the activity itself and is handed to DatabaseHandler, EncryptDatabase and
	 * PreferenceManager, which all need a Context.
	 */
	private Context context = this;


	/**
	 * Plays the looping background music off the UI thread. It is created in onCreate and executed
	 * only on the first onResume, because an AsyncTask instance can run only once.
	 */
	private BGMSound mBackgroundSound = null;

	/**
	 * Nulled in onDestroy; initializeSharedPreference recreates it, together with the editor, when
	 * a later step needs to write.
	 */
	private SharedPreferences preferences = null;

	private Editor editor = null;


	//Last Played
	private String mode;
	/**
	 * Message naming the world or theme and the level where regular play will continue; it is
	 * shown once the day's last word is solved.
	 */
	private String levelInfoText;

	//Total Coins Calculation
	private int purchasedCoins, totalCoins = 0, availableCoin;
	/**
	 * Running changes since totalCoins was last loaded or saved: levelCoinEarned gains 50 per
	 * solved word and totalCoinLossed gains each hint price. Both are zeroed whenever totalCoins
	 * is reloaded or rewritten, so no change is counted twice.
	 */
	private int levelCoinEarned , totalCoinLossed;
	private boolean enteredPurchase;
	private ProgressDialog progressDialog = null;

	/**
	 * Root layout (wjod_base_layout) that receives the board, the falling letter copies and the
	 * floating coin labels.
	 */
	private RelativeLayout baseRelative = null;
	/**
	 * Word rows for the board on screen; only entry 0 supplies the answer, hint and colour.
	 */
	private List<WordsList> currentLevelList = null;
	/**
	 * Rows saved from the download for today's id and the chosen slot; an empty result sends
	 * loadWord to getWordOfTheDay instead.
	 */
	private List<WordsList> wordListFromUrl = null;

	/**
	 * anList holds the answer, a space and the stored anagram string, so checkFilledWord can split
	 * it on spaces into every accepted spelling. currentAnswer is the answer with its spaces
	 * removed.
	 */
	private String anList, currentAnswer;

	/**
	 * Hint presses counted for the current word. It is zeroed when the hint circle is enabled and
	 * taken back by one when a press buys nothing.
	 */
	private int clickCount;
	private boolean musicEnabled = true;

	private boolean isFullVersion = true;

	/**
	 * True when the database holds a second word for today's id. Together with the completion
	 * flags for slots 1 and 2, it decides whether the day is finished.
	 */
	private boolean isSpecialWord;
	//Word Related Variables
	private int wordID;
	private String todaysWord = "";
	/**
	 * Slot of the word on the board as read from its row. It is compared with 1 and 2, the same
	 * slot numbers passed to the database queries, and a stored 0 is treated as 1.
	 */
	private int dayId;
	private String fontColor;
	private String hint, jumbledWord = "", anagrams = "";
	private int wordLength;
	private int STARTING_BUTTON_ID = 1;
	private int ROW_ONE_MIN_BUTTON_ID = 0, ROW_ONE_MAX_BUTTON_ID = 0;
	private int ROW_TWO_MIN_BUTTON_ID = 0, ROW_TWO_MAX_BUTTON_ID = 0;
	/**
	 * Holder id ranges of the current board. ROW_TWO_MIN_HOLDER_ID is the id of the first answer
	 * holder, so answer position p lives in holder ROW_TWO_MIN_HOLDER_ID + p.
	 */
	private int ROW_ONE_MIN_HOLDER_ID = 0, ROW_ONE_MAX_HOLDER_ID = 0;
	private int ROW_TWO_MIN_HOLDER_ID = 0, ROW_TWO_MAX_HOLDER_ID = 0;
	/**
	 * Comma-separated lists for the current word. The first holds answer positions already filled
	 * by hints; the second holds indexes into jumbledWord of letters already moved by hints. null
	 * means no hint has been used yet.
	 */
	private String trackRandomPosition = null, trackHintUsedLetters = null;
	private LinearLayout baseLayout = null;
	private LinearLayout layout = null;
	/**
	 * Next free letter-button id. It starts at 1 and keeps growing across words, so the current
	 * word's buttons are alphButtonId - wordLength up to alphButtonId - 1, in jumbled order.
	 */
	private int alphButtonId = 1;
	/**
	 * btnHolderId is the next free holder id; it starts at 101 and grows across words. startButtId
	 * and startHoldId record where the current board's ids begin.
	 */
	private int btnHolderId = 101, startButtId = 0, startHoldId = 0, touchListenerId = 0;
	private Typeface face = null, verdanaTf = null, helviticaTf = null, eagleLakeTv = null;
	private ImageView tickImage = null;
	/**
	 * Fixed ids of the tick image, the hint circle and the hint "?" text. hintClickListener
	 * compares against the literal 2001 and disableHint looks up the literal 4001, so changing
	 * these values means changing those literals too.
	 */
	private int tickId = 1001;
	private int hintId = 2001;
	private int hintTextId = 4001;
	private int charHolderId = 5001;
	private int hintsCount = 0;
	/**
	 * Drives the once-a-second timer that showCounter starts.
	 */
	private Handler mHandler = null;
	/**
	 * Set when the press that uses up the word's last hint greys out the circle. While it is set,
	 * a press that buys nothing does not open the coin purchase.
	 */
	private boolean isHintFinished = false;
	private boolean gamePaused = false;
	/**
	 * Seconds spent on the current word; updateTimer derives the displayed minutes, seconds and
	 * hours from it.
	 */
	private int time = 0, minutes = 0, seconds = 0, hour = 0;
	private TextView progressText = null, actionbarCoin = null;
	/**
	 * dragListenersList holds the tags of holders that are empty and may take a dropped letter;
	 * moves and hints keep it in step. buttonHolderList records every answer holder tag.
	 */
	private ArrayList<String> dragListenersList = new ArrayList<String>();
	private ArrayList<String> buttonHolderList = new ArrayList<String>();
	/**
	 * Word ids the user has already played, used by getWordOfTheDay to avoid repeats.
	 */
	private List<Integer> usedWordIds = null;
	/**
	 * Letter placed in each answer position, filled by drops and by hints; loadLayoutWords resizes
	 * it to the answer length.
	 */
	private String[] answerArray = new String[15];
	private boolean isInappPurchaseInProgress = false;
	/**
	 * Current in-app purchase flow. It is reused for coin packs, replaced for upgrades, and
	 * receives activity results through onActivityResult.
	 */
	private PurchaseFlow purchase = null;
	private SoundPoolPlayer soundPool = null;
	private boolean wordCompleted = false;
	private Button wordAlphabetButton = null;
	/**
	 * Extra cell at the end of each row: the first row's cell holds the hint circle and the second
	 * row's holds the tick image. Their ids come from hintButtonHolderId, which starts at 3001.
	 */
	private LinearLayout hintButtonHolder = null;
	private LinearLayout.LayoutParams hintButtonHolderParams = null;
	private int hintButtonHolderId = 3001, lastPlayWorldId;
	/**
	 * Handles presses on the hint circle. Each press raises clickCount, and the block matching
	 * that count charges 25, 50, 100, 250, 500 or 1000 coins for presses one to six, provided the
	 * word length allows that many presses and the balance covers the price. For a 7-letter word
	 * with 120 coins, press three is allowed (length at least 6, count below 4), costs 100 and
	 * greys the circle, because 7 lies in 6–8.
	 */
	OnClickListener hintClickListener = new OnClickListener() {

		@Override
		public void onClick(View view) {
			if (soundOn)
				soundPool.click();

			// Refreshed before the price checks so that coins earned or spent since the last
			// refresh are counted.
			availableCoin = calculateAvailableCoin();

			// Only the hint circle, whose id is 2001 (hintId), gets the hint logic.
			if (((RelativeLayout) view).getId() == 2001) {
				isHintFinished = false;
				clickCount = clickCount + 1;

				// the number of hints allowed depends on the length of the word
				boolean hintAllowed = false;
				int letterCount = wordLength;
				// The chain tests the longest lengths first and stops at the first true branch.
				// For a 10-letter word, press three passes the length-9 branch (3 < 5), while
				// press five fails every branch, so hintAllowed stays false.
				if (letterCount >= 15 && clickCount < 7) {
					hintAllowed = true;
				} else if (letterCount >= 13 && clickCount < 6) {
					hintAllowed = true;
				} else if (letterCount >= 9 && clickCount < 5) {
					hintAllowed = true;
				} else if (letterCount >= 6 && clickCount < 4) {
					hintAllowed = true;
				} else if (letterCount >= 5 && clickCount < 3) {
					hintAllowed = true;
				} else if (letterCount >= 4 && clickCount < 2) {
					hintAllowed = true;
				}

				// At most one price block can run per press, because each block checks a different
				// clickCount.
				boolean hintUsed = false;
				if (clickCount == 1 && hintAllowed && availableCoin >= 25) {
					((RelativeLayout) findViewById(hintId)).getLocationOnScreen(new int[2]);
					// The price goes into totalCoinLossed, which calculateAvailableCoin subtracts;
					// the stored balance is not touched here.
					totalCoinLossed = totalCoinLossed + 25;
					hintsCount++;
					// The circle is greyed out on the last press the word's length allows: after
					// the first for 4 letters, the second for 5, the third for 6–8, the fourth for
					// 9–12, the fifth for 13–14 and the sixth for 15 or more.
					if (letterCount == 4) {
						disableHint(view);
						isHintFinished = true;
					}
					// Moves one correct letter into place and floats a "- 25" label from the
					// target holder.
					swapletter(25);
					hintUsed = true;
				}

				if (clickCount == 2 && hintAllowed && availableCoin >= 50) {
					totalCoinLossed = totalCoinLossed + 50;
					hintsCount++;
					if (letterCount == 5) {
						disableHint(view);
						isHintFinished = true;
					}
					swapletter(50);
					hintUsed = true;
				}

				if (clickCount == 3 && hintAllowed && availableCoin >= 100) {
					totalCoinLossed = totalCoinLossed + 100;
					hintsCount++;
					if (letterCount >= 6 && letterCount <= 8) {
						disableHint(view);
						isHintFinished = true;
					}
					swapletter(100);
					hintUsed = true;
				}

				if (clickCount == 4 && hintAllowed && availableCoin >= 250) {
					totalCoinLossed = totalCoinLossed + 250;
					hintsCount++;
					if (letterCount >= 9 && letterCount <= 12) {
						disableHint(view);
						isHintFinished = true;
					}
					swapletter(250);
					hintUsed = true;
				}

				if (clickCount == 5 && hintAllowed && availableCoin >= 500) {
					totalCoinLossed = totalCoinLossed + 500;
					hintsCount++;
					if (letterCount >= 13 && letterCount <= 14) {
						disableHint(view);
						isHintFinished = true;
					}
					swapletter(500);
					hintUsed = true;
				}

				if (clickCount == 6 && hintAllowed && availableCoin >= 1000) {
					totalCoinLossed = totalCoinLossed + 1000;
					hintsCount++;
					if (letterCount >= 15) {
						disableHint(view);
						isHintFinished = true;
					}
					swapletter(1000);
					hintUsed = true;
				}

				// not enough coins for the hint, offer the coin purchase
				if (!hintUsed && !isHintFinished) {
					// Taking the press back means the next press asks for the same price again.
					clickCount = clickCount - 1;
					gamePaused();
					availableCoin = calculateAvailableCoin();
					// Saves the balance and folds the running counters into totalCoins before the
					// purchase starts. With totalCoins 100, levelCoinEarned 50 and totalCoinLossed
					// 125, the value 25 is written, totalCoins becomes 25 and both counters become
					// 0, so the shown balance does not change.
					EncryptDatabase db = new EncryptDatabase(context, getClass().getName());
					db.setCoinEarned(currentUserID, availableCoin);
					db.close();
					totalCoins = availableCoin;
					levelCoinEarned = 0;
					totalCoinLossed = 0;

					// Coin-pack product ids, passed to PurchaseFlow as consumables.
					ArrayList<String> coinSkus = new ArrayList<String>();
					coinSkus.add("1000");
					coinSkus.add("3000");
					coinSkus.add("8000");
					coinSkus.add("15000");
					coinSkus.add("25000");
					coinSkus.add("50000");
					coinSkus.add("100000");

					isInappPurchaseInProgress = true;
					if (purchase == null)
						purchase = new PurchaseFlow(LoadWjod.this, coinSkus, "PURCHASE", "consumable");
					enteredPurchase = true;
					purchase.purchaseProduct(currentWorldID, "COIN", baseRelative);
					purchasedCoins = purchase.getPurchasedCoins();
				}

				// Written with a leading space, matching the other places that set this label.
				availableCoin = calculateAvailableCoin();
				actionbarCoin.setText(" " + availableCoin);
			}
		}
	};
	private TextView actionbarScore = null;
	/**
	 * ansDone turns true once the answer matches and is reset for each word. gameStarted becomes
	 * true when the letters are revealed and the timer starts.
	 */
	private Boolean ansDone = false, gameStarted = false;
	private int currentScore = 0;
	private int actionBarHeight;
	private boolean onResumeFirstTime = true;
	private ProgressBar mProgress;
	private int lastPlayLevelId ,selectWorldId;
	private PopupWindow mainPlayPopupView;
	private TextView congratzTV, specialWordContinue;
	private Button skipButton;
	/**
	 * wjodCompleted is the value getCompletedWjodId must return for the normal word to count as
	 * finished.
	 */
	private int wjodCompleted = 1, currentWorldID = 0, currentUserID = 0;
	private View mActionBarView = null , mainPopupView;
	private String currentUserName = "";
	/**
	 * Every holder created on any board, kept so that onDestroy can unbind them.
	 */
	private List<LinearLayout> buttonHolders = null;
	private LinearLayout buttonHolder = null;
	private TouchEffect buttonTouchEffect;
	private Activity activity = null;
	/**
	 * Display size in pixels, the base for most sizes on this screen, which are given as
	 * percentages of it.
	 */
	private int dispWidth, dispHeight;
	/**
	 * Screen diagonal in inches; text and cell sizes are chosen by bands of this value.
	 */
	private double screenInches;
	private TextView hintTextView = null;
	private LinearLayout hintTextLayout = null;
	private List<OscarWord> wordsListWithHint = null;
	private TextView hintText;
	ImageView coinImage;
	/**
	 * Total RAM; a value above 512 selects the full background image instead of the lite one.
	 */
	double totalRam1= 0;
	private RelativeLayout bgRelative = null;
	private View background;
	private Typeface sosaTf = null;
	private Button specialWordContinueButton, wordContinueButton;
	private RelativeLayout shareIconRelative;
	private View sharePopupView;
	private PopupWindow socialSharePopupWindow=null;
	private TextView levelContinueText;
	private int todayWjodId = 0;
	private EditText editTextView = null;
	/**
	 * Set when a word is solved, so the continue button can cancel the pending share popup through
	 * them.
	 */
	private Handler sharePopupHandler = null;
	private Runnable sharePopUpRunnable = null;
	/**
	 * Read by the share popup and its delayed runnable, which must not open a window after onStop.
	 */
	private boolean isActivityRunning = false;

	/**
	 * Builds the fixed parts of the screen and decides where today's word comes from. Preferences
	 * supply the user id, the per-user music and sound switches, and the last played world, level
	 * and mode. Views are sized as percentages of the display, then the word is either downloaded
	 * or loaded from the local database. Two delayed runnables finish setup that depends on later
	 * lifecycle steps.
	 */
	@SuppressLint("ResourceAsColor")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.getWindow().setFlags(1024,1024);
		// Window features must be requested before setContentView; requesting them afterwards
		// makes the platform throw.
		requestWindowFeature(Window.FEATURE_ACTION_BAR);
		setContentView(R.layout.activity_load_wjod);
		activity = LoadWjod.this;
		preferences = PreferenceManager.getDefaultSharedPreferences(LoadWjod.this);
		editor = preferences.edit();

		// Music and sound switches are stored per user, with the user id prefixed to the key.
		currentUserID = preferences.getInt("userid", 0);
		currentWorldID = preferences.getInt("WorldID", 0);
		currentUserName = preferences.getString("Name", "");
		mBackgroundSound = new BGMSound();

		musicEnabled = preferences.getBoolean(currentUserID + "musicEnabled",true);
		soundOn = preferences.getBoolean(currentUserID + "soundEnabled",true);
		isFullVersion  = preferences.getBoolean("isFullVersion", false);

		selectWorldId  = preferences.getInt("selectWorldId", 0);
		lastPlayWorldId = preferences.getInt("lastPlayedWorldId", 0);
		lastPlayLevelId = preferences.getInt("lastPlayedLevelId", 0);
		mode = preferences.getString("Mode", "timer");
		soundPool = new SoundPoolPlayer();
		soundPool.initSounds(LoadWjod.this);

		baseRelative = (RelativeLayout) findViewById(R.id.wjod_base_layout);

		totalRam1 = AndroidUtil.getTotalRAM();
		bgRelative = (RelativeLayout) findViewById(R.id.wjod_base_relative);

		AndroidUtil.checkEncrypetedDatabases(context);

		Display display = getWindowManager().getDefaultDisplay();
		dispWidth = AndroidUtil.GetDisplayWidth(display);
		dispHeight = AndroidUtil.GetDisplayHeight(display);
		screenInches = AndroidUtil.GetScreenInches(display);
		sosaTf = Typeface.createFromAsset(getAssets(), "fonts/sosa.ttf");

		// Id of today's puzzle; every database lookup and tracked event for the day uses it.
		todayWjodId = AndroidUtil.getTodaysWjodId();
		AndroidUtil.trackEvent("WJOD", "WJOD " + todayWjodId + " Opened", "");

		shareIconRelative = (RelativeLayout) findViewById(R.id.load_wjod_share_icon_relative);
		RelativeLayout.LayoutParams layoutParams = (LayoutParams) shareIconRelative.getLayoutParams();
		// The share icon is a square 15% of the display height, placed 60% of the height from the
		// top. On a 1080-pixel-high display that is 162 pixels, with a 648-pixel top margin.
		layoutParams.width = ( 15 * dispHeight) / 100;
		layoutParams.height = ( 15 * dispHeight) / 100;
		shareIconRelative.setBackgroundResource(R.drawable.share_popup_button_bg);
		// Stays hidden until the share popup is dismissed.
		shareIconRelative.setVisibility(View.INVISIBLE);
		layoutParams.setMargins(0, ((60 * dispHeight) / 100), 0, 0);

		Button button = (Button) findViewById(R.id.load_wjod_social_share_button);
		LayoutParams socialshareButtonParams = (LayoutParams) button.getLayoutParams();
		socialshareButtonParams.width = ( 12 * dispHeight) / 100;
		socialshareButtonParams.height = ( 12 * dispHeight) / 100;
		button.setBackgroundResource(R.drawable.share_icon);
		button.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				showSocialSharePopup();
			}
		});

		if (buttonTouchEffect == null)
			buttonTouchEffect = new TouchEffect();

		// Action bar height. It is later subtracted from getLocationOnScreen coordinates so that
		// animations land on the matching views inside the content area below the action bar.
		TypedValue tv = new TypedValue();
		if (getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
			actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data,
					getResources().getDisplayMetrics());
		}

		verdanaTf = Typeface.createFromAsset(getAssets(), "fonts/verdana.ttf");
		helviticaTf = Typeface.createFromAsset(getAssets(), "fonts/helvetica-normal.ttf");
		eagleLakeTv = Typeface.createFromAsset(getAssets(), "fonts/EagleLakeRegular.ttf");
		congratzTV = (TextView) findViewById(R.id.congrtz_text);
		congratzTV.setGravity(Gravity.CENTER);
		congratzTV.setPadding(0, (1 * dispHeight) / 100, 0, 0);
		congratzTV.setTypeface(eagleLakeTv, Typeface.BOLD);
		congratzTV.setTextColor(Color.WHITE);
		congratzTV.setText(R.string.congratz_text);
		congratzTV.setVisibility(View.INVISIBLE);

		RelativeLayout specialWordRelative = (RelativeLayout) findViewById(R.id.specialWord_continue);
		specialWordContinue = (TextView) findViewById(R.id.specialWord_continue_text);
		specialWordContinue.setGravity(Gravity.CENTER);
		specialWordContinue.setTypeface(eagleLakeTv, Typeface.BOLD);
		specialWordContinue.setTextColor(Color.WHITE);
		specialWordContinue.setText(R.string.bonus_word_text);
		specialWordContinue.setVisibility(View.INVISIBLE);

		//Continue Button
		specialWordContinueButton = (Button) findViewById(R.id.specialWord_continue_button);
		LayoutParams bwParams = (LayoutParams) specialWordContinueButton.getLayoutParams();
		bwParams.width = (20 * dispWidth) / 100;
		bwParams.height = (11 * dispHeight) / 100;
		specialWordContinueButton.setBackgroundResource(R.drawable.wjod_continue_button);
		specialWordContinueButton.setGravity(Gravity.CENTER);
		specialWordContinueButton.setText(R.string.continue_text);
		specialWordContinueButton.setPadding(0, 0, 0, (1 * dispHeight) / 100);
		specialWordContinueButton.setTextColor(Color.WHITE);
		specialWordContinueButton.setVisibility(View.INVISIBLE);
		specialWordContinueButton.setOnTouchListener(buttonTouchEffect);
		// By the time this button shows, the normal word is complete, so loadWord picks the slot-2
		// word.
		specialWordContinueButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				loadWord(todayWjodId);
			}
		});

		RelativeLayout continueRelative = (RelativeLayout)findViewById(R.id.wjod_continue_relative);
		LayoutParams contiLayParams = (LayoutParams) continueRelative.getLayoutParams();

		// A lastPlayLevelId of 0 means no level has been played, so the text points at world 1,
		// level 1. Otherwise it names the theme for a theme world id, or the world number for any
		// other id, with the mode in upper case.
		if (lastPlayLevelId == 0) {
			levelInfoText = activity.getResources().getString(R.string.casual_continue_text);
			levelInfoText = levelInfoText + " WORLD 1, LEVEL 1";
		} else if (lastPlayWorldId == AndroidUtil.CHRISTMAS_WORLD_ID) {
			levelInfoText = "YOU ARE IN " + mode.toUpperCase(Locale.ENGLISH)
					+ " MODE CHRISTMAS THEME LEVEL " + lastPlayLevelId;
		} else if (lastPlayWorldId == AndroidUtil.OCEAN_WORLD_ID) {
			levelInfoText = "YOU ARE IN " + mode.toUpperCase(Locale.ENGLISH)
					+ " MODE OCEAN THEME LEVEL " + lastPlayLevelId;
		} else if (lastPlayWorldId == AndroidUtil.OSCAR_WORLD_ID) {
			levelInfoText = "YOU ARE IN " + mode.toUpperCase(Locale.ENGLISH)
					+ " MODE OSCAR THEME LEVEL " + lastPlayLevelId;
		} else if (lastPlayWorldId == AndroidUtil.EASTER_WORLD_ID) {
			levelInfoText = "YOU ARE IN " + mode.toUpperCase(Locale.ENGLISH)
					+ " MODE EASTER THEME LEVEL " + lastPlayLevelId;
		} else if (lastPlayWorldId == AndroidUtil.T20_WORLD_ID) {
			levelInfoText = "YOU ARE IN " + mode.toUpperCase(Locale.ENGLISH)
					+ " MODE IPL THEME LEVEL " + lastPlayLevelId;
		} else if (lastPlayWorldId == AndroidUtil.FOOTBALL_WORLD_ID) {
			levelInfoText = "YOU ARE IN " + mode.toUpperCase(Locale.ENGLISH)
					+ " MODE FOOTBALL THEME LEVEL " + lastPlayLevelId;
		} else {
			levelInfoText = "YOU ARE IN " + mode.toUpperCase(Locale.ENGLISH)
					+ " MODE WORLD " + lastPlayWorldId + ", LEVEL " + lastPlayLevelId;
		}

		levelContinueText = (TextView) findViewById(R.id.level_continue_text);
		levelContinueText.setGravity(Gravity.CENTER);
		levelContinueText.setPadding(0, (1 * dispHeight) / 100, 0, 0);
		levelContinueText.setTypeface(eagleLakeTv, Typeface.BOLD);
		levelContinueText.setTextColor(Color.WHITE);
		levelContinueText.setText(levelInfoText);
		levelContinueText.setVisibility(View.GONE);

		//Continue Button
		wordContinueButton = (Button) findViewById(R.id.wjod_continue_button);
		LayoutParams contiParams = (LayoutParams) wordContinueButton.getLayoutParams();
		contiParams.width = (20 * dispWidth) / 100;
		contiParams.height = (11 * dispHeight) / 100;
		wordContinueButton.setBackgroundResource(R.drawable.gradiant);
		wordContinueButton.setBackgroundResource(R.drawable.wjod_continue_button);
		wordContinueButton.setGravity(Gravity.CENTER);
		wordContinueButton.setText(R.string.next_word);
		wordContinueButton.setPadding(0, 0, 0, (1 * dispHeight) / 100);
		wordContinueButton.setTextColor(Color.WHITE);
		wordContinueButton.setVisibility(View.INVISIBLE);
		wordContinueButton.setOnTouchListener(buttonTouchEffect);

		//skip Button
		skipButton = (Button)findViewById(R.id.skip_button);
		LayoutParams skipParams = (LayoutParams) skipButton.getLayoutParams();
		skipParams.width = (dispWidth / 10);
		skipParams.height = (dispHeight / 6);

		// If decoding the skip image runs out of memory, a plain gradient with the skip text is
		// used instead.
		try {
			skipButton.setBackgroundResource(R.drawable.skip);
		}catch(OutOfMemoryError early) {
			skipButton.setBackgroundResource(R.drawable.gradiant);;
			skipButton.setText(R.string.skip);
			skipButton.setTextColor(Color.WHITE);
		}		
		skipButton.setVisibility(View.INVISIBLE);
		skipParams.setMargins(0, 0, dispWidth / 20, dispHeight / 10);
		skipButton.setOnTouchListener(buttonTouchEffect);
		// Leaves the daily word for world selection, passing "first" as the activity extra, and
		// closes this screen.
		skipButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getApplicationContext(), SelectWorld.class);
				intent.putExtra("activity", "first");
				startActivity(intent);
				finish();
			}
		});

		// Checks only whether a slot-1 row for today is stored. That result, together with
		// connectivity, chooses between downloading and loading locally.
		DatabaseHandler db1 = new DatabaseHandler(context);
		boolean wjodDbContainsTodaysWord = db1.isWjodDBContainValues(todayWjodId, 1);
		db1.close();

		boolean online = AndroidUtil.isOnline(context);
		if (AndroidUtil.isDebug())
			Log.d(TAG, "WJOD Database Already contains Today's values  "
					+ wjodDbContainsTodaysWord + " is Online : " + online);

		// GetWordJumbleOfDay gets this activity as its callback, and WjodDownloadFinished then
		// runs loadWJODWord, so both routes end in the same loader.
		if (!wjodDbContainsTodaysWord && online) {
			new GetWordJumbleOfDay(context, LoadWjod.this);
		} else {
			loadWJODWord();
		}

		// Reads the completion flags for both slots and routes from them. If the day is finished,
		// it saves the world and level to continue from and starts the main game or a purchase. If
		// only the normal word is done and a second word is waiting, it replaces the board with
		// the second word. The pending share popup is cancelled first so it cannot appear over the
		// next screen.
		wordContinueButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				sharePopupHandler.removeCallbacks(sharePopUpRunnable);

				DatabaseHandler db = new DatabaseHandler(context);
				boolean isBonusWord = db.isWjodWordCompleted(todayWjodId, 2);
				boolean isWordCompleted = db.isWjodWordCompleted(todayWjodId, 1);
				db.close();

				if ((isBonusWord && isSpecialWord) || (isWordCompleted && !isSpecialWord)) {

					if (soundOn)
						soundPool.click();

					// A player with no world and level yet is sent to world 1, level 1 in casual
					// mode.
					if (lastPlayWorldId == 0 && lastPlayLevelId == 0) {
						editor.putInt("selectWorldId", 1);
						editor.putInt("selectedLevel", 1);
						editor.putString("Mode", "casual");
						editor.commit();
					} else {
						editor.putInt("selectWorldId", lastPlayWorldId);
						editor.putInt("selectedLevel", lastPlayLevelId);
						editor.commit();
					}

					// Only casual mode can require a purchase before continuing; timer mode goes
					// straight to the main game.
					if (mode.equalsIgnoreCase("casual")) {

						boolean isPurRequired = AndroidUtil.isPurchaseRequiredToContinue(context,
								selectWorldId, lastPlayLevelId);

						if (isPurRequired) {
							Log.i(TAG, "Purchase Needed - WorldID :: " + selectWorldId + " :: LevelID :: " + lastPlayLevelId);
							isInappPurchaseInProgress = true;
							RelativeLayout screenRelative= (RelativeLayout) findViewById(R.id.wjod_base_relative);
							purchaseCasualMode(activity, selectWorldId, screenRelative);
						} else {
							Log.i(TAG, "No Purchase Needed - WorldID :: " + selectWorldId + " :: LevelID :: " + lastPlayLevelId);
							startPhoneMainActivity();
						}
					} else {
						Log.i(TAG, "No Purchase Needed Since the GamePlay is in Timer Mode");
						startPhoneMainActivity();
					}

				} else if ((!isBonusWord && isSpecialWord)) {
					if (baseLayout != null)
						baseRelative.removeView(baseLayout);
					loadWord(todayWjodId);
				}
			}
		});


		// Six seconds after creation, every id from 1 up to alphButtonId - 1 gets a fresh touch
		// listener. Ids without a button throw inside the try and are skipped.
		Handler dragDrop = new Handler();
		dragDrop.postDelayed(new Runnable() {

			@Override
			public void run() {

				for (int j = 1; j < alphButtonId; j++) {
					try {
						Button button = (Button) findViewById(j) ;
						button.setOnTouchListener(new MyTouchListener());
					} catch(Exception e) {
					}
				}
			}
		}, 6000);

		// The coin label lives in the custom action bar view that onResume inflates after onCreate
		// returns, so it is looked up half a second later.
		Handler coinLabelHandler = new Handler();
		coinLabelHandler.postDelayed(new Runnable() {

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


		// Text sizes are picked by screen diagonal bands: below 4, below 6, below 9 inches, and
		// larger. The same bands recur across the screen.
		if (screenInches < 4) {
			congratzTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
			skipButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
			specialWordContinue.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
			wordContinueButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
			specialWordContinueButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
			levelContinueText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
		} else if(screenInches < 6) {
			congratzTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 25);
			skipButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
			specialWordContinue.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
			specialWordContinueButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
			wordContinueButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
			levelContinueText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
		} else if(screenInches < 9) {
			congratzTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 33);
			skipButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
			specialWordContinue.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30);
			specialWordContinueButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 28);
			wordContinueButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 28);
			levelContinueText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
		} else {
			congratzTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 45);
			skipButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 25);
			specialWordContinue.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 40);
			specialWordContinueButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 38);
			wordContinueButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 38);
			levelContinueText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 25);
		}
	}

	/**
	 * Recreates the preferences and the editor if onDestroy has cleared them.
	 */
	private void initializeSharedPreference() {
		if (preferences == null)
			preferences = PreferenceManager.getDefaultSharedPreferences(context);
		if (editor == null)
			editor = preferences.edit();
	}

	/**
	 * Picks what today's screen shows. A day id newer than the last played one inserts a fresh
	 * record and loads the first word. The same id shows the finished message, offers the second
	 * word, or reloads the unfinished word with its stored word id. An older id matches neither
	 * branch, and nothing is built.
	 */
	private void loadWJODWord() {
		String wjodAlreadyCompleted = getResources().getString(R.string.wjod_already_completed);

		DatabaseHandler db = new DatabaseHandler(context);
		
		int lastPlayedWjodId = db.getLastPlayedWjodId();
		isSpecialWord = db.isWjodSpecialWordAvailable(todayWjodId);
		db.close();
		
		if (todayWjodId > lastPlayedWjodId) {
			db.insertWjodDetails();
			loadWord(todayWjodId);
		} else if (todayWjodId == lastPlayedWjodId) {
			
			boolean isNormalWordCompleted = db.isWjodWordCompleted(todayWjodId, 1);
			boolean isSpecialWordCompleted = db.isSpecialWordCompleted(todayWjodId, 2);

			Log.d(TAG, "Normal Word Status :: " + isNormalWordCompleted);
			Log.d(TAG, "Special Word Status :: " + isSpecialWordCompleted);
			
			int todaysWordId = db.getWordId(todayWjodId);
			Log.d(TAG, "Is special word present in db :: " + isSpecialWord);
			
			// The day counts as finished when a second word exists and is done, or when there is
			// no second word and the normal word is done.
			if ((isSpecialWordCompleted && isSpecialWord) || (isNormalWordCompleted && !isSpecialWord)) {
				Log.e("LoadWjod", "Today WJOD completed");
				congratzTV.setText(wjodAlreadyCompleted);
				congratzTV.setVisibility(View.VISIBLE);

				try{
					// The background is the full image when RAM is above 512 and the lite image
					// otherwise. If decoding runs out of memory, the star tile is tried on the
					// root layout, and a failure there is only logged.
					if (totalRam1 > 512) {
						bgRelative.setBackgroundResource(R.drawable.wjod_bg);
					} else {
						bgRelative.setBackgroundResource(R.drawable.wjod_bg_lite);
					}
				} catch(OutOfMemoryError early) {
					Log.e("WJOD Game Play", "Setting Special World background Image", early);
					try {
						baseRelative.setBackgroundResource(R.drawable.star_tile_repeat);
					} catch(OutOfMemoryError later) {
						Log.e("WJOD Game Play", "Setting star tile background ", later);
					}
				}

				congratzTV.setGravity(Gravity.CENTER);
			} else if (isNormalWordCompleted && isSpecialWord) {
				Log.d(TAG, "In Oncreate Normal Word Completed");

				specialWordContinue.setVisibility(View.VISIBLE);
				specialWordContinueButton.setVisibility(View.VISIBLE);

				try {
					if (totalRam1 > 512) {
						bgRelative.setBackgroundResource(R.drawable.wjod_bg);
					} else {
						bgRelative.setBackgroundResource(R.drawable.wjod_bg_lite);
					}
				} catch(OutOfMemoryError early) {
					Log.e("WJOD Game Play", "Setting Special World background Image", early);
					try {
						baseRelative.setBackgroundResource(R.drawable.star_tile_repeat);
					} catch(OutOfMemoryError later) {
						Log.e("WJOD Game Play", "Setting star tile background ", later);
					}
				}

			} else  {
				// Passing the stored word id makes the fallback query return the same word as
				// before instead of a random one. Unlike the one-argument overload, this call does
				// not reset the timer value.
				loadWord(todayWjodId, todaysWordId);
			}
		}
	}

	/**
	 * Creates the looping background track and starts it through startMusic, which checks the
	 * user's music switch; it is executed once, from the first onResume.
	 */
	public class BGMSound extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... params) {

			mPlayer = MediaPlayer.create(LoadWjod.this, R.raw.game_background);
			mPlayer.setLooping(true);
			mPlayer.setVolume(100, 100);
			startMusic();
			return null;
		}
	}

	/**
	 * Encodes text for a query string. Every Java platform must support UTF-8, so the catch only
	 * guards and rethrows unchecked.
	 */
	private static String urlEncode(String s) {
		try {
			return URLEncoder.encode(s, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			Log.wtf(TAG, "UTF-8 should always be supported", e);
			throw new RuntimeException("URLEncoder.encode() failed for " + s);
		}
	}



	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}



	/**
	 * Every activity result is handed to the purchase flow when one exists, including the result
	 * of the Google+ share started with request code 0.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (purchase != null)
			purchase.onPurchaseFinished(requestCode, resultCode, data);
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Drop target for one holder; each holder gets its own instance. The dragged button arrives as
	 * the drag's local state, and its current parent is the holder it is leaving.
	 */
	class MyDragListener implements OnDragListener {
		String draggedLetters = "";
		View draggedView = null;
		ViewGroup sourceParent = null;

		/**
		 * Handles a drop in four steps. It moves the letter if the holder is free, records it in
		 * answerArray when the holder is in the answer row, reads back the answer row, and
		 * compares it with every accepted spelling. A match shows the tick and adds score and
		 * coins; a full but wrong answer shows the wrong image.
		 */
		private void checkFilledWord(View view) {

			LinearLayout dropLayout = (LinearLayout) view;
			ImageView tickImage = (ImageView) findViewById(tickId);
			int[] loc = new int[2];
			tickImage.getLocationOnScreen(loc);
			// Handle item drop
			String draggedTag = "";
			int index = 0;
			try {
				// Holder ids run through the letter row and then the answer row, so any id past
				// startHoldId + wordLength - 1 is an answer slot. With startHoldId 101 and 5
				// letters, the answer holders are 106 to 110, and a drop on 108 fills answer index
				// 2.
				index = dropLayout.getId();
				draggedTag = ((Button) draggedView).getTag().toString();
			} catch (Exception e) {
			}
			if (changeButtonView(view)) {
				/** UPDATE THE STRING ARRAY HERE */
				if (index > startHoldId + wordLength-1) {
					if (draggedTag != "") {
						char splittedLetterChar = draggedTag.charAt(0);
						String splittedLetter = Character.toString(splittedLetterChar);
						int answerIndex = index - startHoldId - wordLength;
						answerArray[answerIndex] = splittedLetter;
					}
				}
			}

			/** CHECK WHETHER WE NEED TO SHOW SUCCESS OR FAILURE */
			String displayFlag = "";
			// Each empty answer holder adds the four characters "null", so a partly filled row is
			// longer than the word and cannot match. The first character of each placed button's
			// tag is its letter.
			StringBuilder sb = new StringBuilder();
			for (int i = 0; i < wordLength; i++) {
				LinearLayout temp = (LinearLayout) findViewById(startHoldId + wordLength + i);
				if (temp.getChildCount() == 1) {
					char cr = ((String) ((temp.getChildAt(0)).getTag())).charAt(0);
					sb.append(cr);
				} else {
					sb.append("null");
				}
			}
			String inpWord = sb.toString();
			String action = anList;
			int len = inpWord.length();

			// After the loop, isComplete is true only when no letter-row holder still has a child,
			// that is, when every letter has left the top row.
			Boolean isComplete = false;
			int count = 0;
			for (int i = 0; i < wordLength; i++) {
				int pp = ((LinearLayout) findViewById(startHoldId + i)).getChildCount();
				count = count + pp;
				if (count > 0) {
					isComplete = false;
				} else {
					isComplete = true;
				}
			}
			// The first entry is the answer itself, so its length is the full-answer length tested
			// below.
			String[] wordArray = action.split(" ");
			int primaryLength = 0;
			if (wordArray.length > 0) {
				primaryLength = wordArray[0].length();
			}
			// Each accepted spelling is compared case-insensitively.
			for (String word : wordArray) {
				if (word.equalsIgnoreCase(inpWord) && isComplete) {
					ansDone = true;
					displayFlag = "success";
				} else {
					displayFlag = "failue";
				}

				if (displayFlag.equals("success")) {
					if (ansDone) {

						// Solving greys the hint circle so that no more hints can be bought for
						// this word.
						disableUnusedHints(hintId);

						// These two flags make the timer runnable stop reposting itself.
						gamePaused = true;
						gameStarted = false;

						answerArray = new String[15];
						tickImage = (ImageView) findViewById(tickId);
						tickImage.setImageResource(R.drawable.tick);
						tickImage.setVisibility(View.VISIBLE);

						hintCoinAddAnimation(loc);
						if (soundOn) {
							soundPool.coinAdd();
						}

						congratzTV.setVisibility(View.VISIBLE);

						// On the day's last word (slot 2 when a second word exists, or slot 1 when
						// none does), the button reads continue and the level text says where play
						// resumes. Otherwise the button keeps its next-word label.
						if ((dayId == 2 && isSpecialWord) || (dayId == 1 && !isSpecialWord)) {
							wordContinueButton.setText(R.string.continue_text);
							levelContinueText.setVisibility(View.VISIBLE);
						}
						wordContinueButton.setVisibility(View.VISIBLE);
						skipButton.setVisibility(View.INVISIBLE);

						// The solved word's buttons lose their touch listeners, so the board can
						// no longer change.
						for (int i = 0; i < wordLength; i++) {

							Button wordAlphabet = (Button) findViewById(startButtId + i);
							wordAlphabet.setOnTouchListener(null);
						}

						// The share popup appears two seconds after solving. The continue button
						// can cancel it, and the runnable checks isActivityRunning because it may
						// fire after onStop.
						sharePopupHandler = new Handler();
						sharePopUpRunnable = new Runnable() {
							
							@Override
							public void run() {
								if (isActivityRunning) {
									showSocialSharePopup();
									
									if (baseLayout != null) {
										if (baseLayout.getVisibility() == View.INVISIBLE) {
											baseLayout.setVisibility(View.VISIBLE);
										}
									}
								}
							}
						};

						sharePopupHandler.postDelayed(sharePopUpRunnable, 2000);
						DatabaseHandler db = new DatabaseHandler(context);
						// Stores the number of hint presses, the seconds taken and the slot in
						// today's record.
						db.updateCompletedWjodDetails(clickCount,time,dayId);
						db.close();
						AndroidUtil.trackEvent("WJOD", "WJOD Completed", "");
					}
					// The score per letter falls with hints: 1000 with none, 500 after one press,
					// 250 after more. A 6-letter word solved after one press scores 3000.
					if (clickCount > 1) {
						currentScore = currentScore + wordLength * 250;
					} else if (clickCount == 1) {
						currentScore = currentScore + wordLength * 500;
					} else {
						currentScore = currentScore + wordLength * 1000;
					}

					// Matches the "+ 50" label shown by hintCoinAddAnimation.
					levelCoinEarned = (levelCoinEarned) + 50;
					availableCoin = calculateAvailableCoin();				
					actionbarCoin.setText(" " + availableCoin);
					actionbarScore.setText(" " + currentScore);

				} 
				tickImage = (ImageView) findViewById(tickId);
				tickImage.setImageResource(R.drawable.wrong);
				tickImage.setVisibility(View.INVISIBLE);

			}

			// len equals the answer length only when every answer holder has a letter, so the
			// wrong image and the error sound appear only for a complete but incorrect answer.
			if (len == primaryLength && isComplete) {
				if (!ansDone) {
					tickImage = (ImageView) findViewById(tickId);
					tickImage.setImageResource(R.drawable.wrong);
					tickImage.setVisibility(View.VISIBLE);
					if (soundOn)
						soundPool.error();
				}
			}
		}

		/**
		 * Uses the same grey drawables and text colour as disableHint, chosen by the same 6-inch
		 * band as the active circle.
		 */
		private void disableUnusedHints(int hintId2) {

			RelativeLayout hintRelative = (RelativeLayout)findViewById(hintId2);
			if( screenInches < 6) {
				hintRelative.setBackgroundResource(R.drawable.gray_circle);
			} else {
				hintRelative.setBackgroundResource(R.drawable.hint_phone_gray_circle);
			}
			hintRelative.setOnClickListener(null);
			TextView hintText = (TextView) findViewById(hintTextId);
			hintText.setTextColor(Color.parseColor("#999999"));
		}

		/**
		 * Moves the dragged button into the target only when the target's tag is in the free list.
		 * The holder it leaves is then added to the list and the target is removed. Otherwise the
		 * button goes back to its holder. Any exception leaves the views as they are and reports
		 * false.
		 */
		private Boolean changeButtonView(View view) {
			Boolean movedToFreeHolder = false;
			try {
				LinearLayout nextLayout = (LinearLayout) view;

				String currentId = (String) sourceParent.getTag();
				String nextId = (String) nextLayout.getTag();

				for (String a: dragListenersList) {
					if (a.contains(nextId)) {
						movedToFreeHolder = true;
					}
				}

				if (movedToFreeHolder) {
					sourceParent.removeView(draggedView);
					nextLayout.addView(draggedView);
					draggedView.setVisibility(View.VISIBLE);
					dragListenersList.add(currentId);
					dragListenersList.remove(nextId);
				} else {
					backToCurrentView();
				}
			} catch (Exception ecx) {
			}
			return movedToFreeHolder;
		}

		private void removeDuplicates(ArrayList<String> listval) {
			HashSet<String> hs = new HashSet<String>(listval);
			listval.clear();
			listval.addAll(hs);
		}

		/**
		 * Detaching the button, re-adding it to the same holder and making it visible puts the
		 * letter back after a rejected drop; a holder has only one child, so its position inside
		 * the holder does not change.
		 */
		private void backToCurrentView() {

			sourceParent.removeView(draggedView);
			sourceParent.addView(draggedView);
			draggedView.setVisibility(View.VISIBLE);
		}

		/**
		 * Reads the action and the dragged button from the event. STARTED accepts only plain-text
		 * clips, which MyTouchListener creates, so this holder receives the rest of the drag;
		 * returning false would stop its later events. DROP runs checkFilledWord, and ENDED
		 * without an accepted drop puts the button back. Exceptions are swallowed so that one bad
		 * event does not end the drag.
		 */
		@Override
		public boolean onDrag(View v, DragEvent event) {
			int action = 0;
			try {
				action = event.getAction();
				draggedView = (View) event.getLocalState();
				sourceParent = (ViewGroup) draggedView.getParent();
			} catch (Exception exception) {
				exception.printStackTrace();
			}
			switch (action) {
			case DragEvent.ACTION_DRAG_STARTED:
				if (event.getClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {
					return true;
				} else {
					return false;
				}
			case DragEvent.ACTION_DRAG_ENTERED:
				return true;
			case DragEvent.ACTION_DRAG_LOCATION:
				return true;
			case DragEvent.ACTION_DRAG_EXITED:
				return true;
			case DragEvent.ACTION_DROP:
				if (v != null) {
					try {
						checkFilledWord(v);
					} catch (Exception exception) {
					}
				}
				break;
			case DragEvent.ACTION_DRAG_ENDED:
				try {
					if (event.getResult()) {
						draggedLetters = draggedLetters
								+ ((Button) draggedView).getText().toString();
					} else {
						backToCurrentView();
					}
				} catch (Exception exception) {
				}
				return true;
			default:
				return false;
			}
			return true;
		}
	}

	/**
	 * Touching a letter starts a drag with an empty plain-text clip and the button itself as local
	 * state, which MyDragListener reads back.
	 */
	private final class MyTouchListener implements OnTouchListener {

		public boolean onTouch(View view, MotionEvent motionEvent) {
			if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
				ClipData data = ClipData.newPlainText("", "");
				DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);
				view.startDrag(data, shadowBuilder, view, 0);
				touchListenerId = ((Button)view).getId();
				return true;
			} else {
				return false;
			}
		}
	}

	/**
	 * Builds the board for one word: a hint text line, a transparent spacer and two rows. The
	 * first row holds one holder per letter, with the jumbled letter buttons and the hint circle.
	 * The second row holds empty answer holders and the tick image. Holder and button ids come
	 * from the running counters, so the id fields set in loadWord must agree with them.
	 */
	private void loadLayoutWords(String mainWOrd, int pos) {

		// The counters' current values mark where this board's ids begin.
		startHoldId = btnHolderId;
		startButtId = alphButtonId;

		answerArray = new String[currentAnswer.length()];

		hintTextLayout = new LinearLayout(LoadWjod.this);
		LinearLayout.LayoutParams text_Layout_Params = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		hintTextLayout.setLayoutParams(text_Layout_Params);
		text_Layout_Params.width = dispWidth;
		text_Layout_Params.height = (20 * dispHeight) / 100;
		hintTextLayout.setOrientation(LinearLayout.VERTICAL);
		hintTextLayout.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);

		hintText = new TextView(LoadWjod.this);
		hintText.setGravity(Gravity.CENTER);

		WordsList word = currentLevelList.get(0);
		String hint = word.getHint();
		word.correctHint(hint);
		fontColor = word.getFontColor();
		hintText.setText(hint);
		try {
			// A missing or empty colour falls back to white. A colour string that cannot be parsed
			// is logged, and the default text colour stays.
			if (fontColor != null && !fontColor.equalsIgnoreCase("") && fontColor.length() >= 1) {
				hintText.setTextColor(Color.parseColor(fontColor));
			} else {
				hintText.setTextColor(Color.WHITE);
			}
		} catch(Exception elx) {
			Log.e(TAG, "Exception in setting text font color :: " + elx.getMessage(), elx);
		}
		
		hintText.setPadding(0, (10 * dispHeight) / 100, 0, 0);
		hintText.setVisibility(View.INVISIBLE);
		hintText.setTypeface(verdanaTf);
		hintTextLayout.addView(hintText);

		// Three seconds in, the hint slides in over one second from the right or the left, chosen
		// at random.
		Handler h = new Handler();
		h.postDelayed(new Runnable() {
			public void run() {
				Random rand = new Random();
				int  n = rand.nextInt(2);
				if (n ==1) {
					TranslateAnimation hintTextAnimation = new TranslateAnimation(1000, 0, 0, 0);
					hintTextAnimation.setDuration(1000);
					hintTextAnimation.setFillAfter(true);
					hintText.setVisibility(View.VISIBLE);
					hintText.setAnimation(hintTextAnimation);
				} else {
					TranslateAnimation hintTextAnimation = new TranslateAnimation(-1000, 0, 0, 0);
					hintTextAnimation.setDuration(1000);
					hintTextAnimation.setFillAfter(true);
					hintText.setVisibility(View.VISIBLE);
					hintText.setAnimation(hintTextAnimation);
				}


			}
		}, 3000);

		// Longer hints get smaller text within each screen band; a 45-character hint on a 5-inch
		// screen gets 17dip.
		int hintTextLength = word.getHint().length();

		if (screenInches < 4 ) {
			if (hintTextLength < 30) {
				hintText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 25);
			} else if (hintTextLength < 40) {
				hintText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
			} else {
				hintText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
			}
		} else if(screenInches < 6) {
			if (hintTextLength < 40) {
				hintText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 25);
			} else if (hintTextLength < 60) {
				hintText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
			} else {
				hintText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
			}
		} else if(screenInches < 9) {
			if (hintTextLength < 25) {
				hintText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 38);
			} else if (hintTextLength < 45) {
				hintText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 37);
			} else if (hintTextLength < 60) {
				hintText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 25);
			} else {
				hintText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 25);
			}
		} else {
			if (hintTextLength < 25) {
				hintText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 50);
			} else if (hintTextLength < 40) {
				hintText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 45);
			} else if (hintTextLength < 60) {
				hintText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 27);
			} else {
				hintText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
			}
		}

		layout.addView(hintTextLayout);


		LinearLayout alphabetLayout = new LinearLayout(LoadWjod.this);
		LinearLayout.LayoutParams alphaParamControl = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		alphabetLayout.setLayoutParams(alphaParamControl);
		alphabetLayout.setOrientation(LinearLayout.VERTICAL);
		alphabetLayout.setGravity(Gravity.CENTER_HORIZONTAL);


		LinearLayout horizontalLine = new LinearLayout(LoadWjod.this);
		LinearLayout.LayoutParams lpLine = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		lpLine.height = (8 * dispHeight) / 100;
		horizontalLine.setLayoutParams(lpLine);
		horizontalLine.setBackgroundColor(Color.TRANSPARENT);

		// scramble again while the result equals the word or starts with its first letter
		String startWord = Character.toString(mainWOrd.charAt(0));
		Boolean flag = false;
		do {
			jumbledWord = scrambleWord(mainWOrd);
			if (jumbledWord.equalsIgnoreCase(mainWOrd) || jumbledWord.startsWith(startWord)) {
				flag = true;
			} else {
				flag = false;
			}
		} while (flag);

		// wordLength is set only after scrambling; it then drives every holder and button count.
		wordLength = mainWOrd.length();

		// first row holds the jumbled letter buttons, second row the empty answer holders
		boolean isLetterRow = true;
		// The two row containers get ids 7001 and 7002.
		int rowLayoutId = 7000;
		for (int row = 0; row < 2; row++) {
			rowLayoutId++;
			LinearLayout lookLayout = new LinearLayout(LoadWjod.this);
			LinearLayout.LayoutParams lpControl = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			lookLayout.setLayoutParams(lpControl);
			lpControl.height = dispHeight / 8;
			lookLayout.setId(rowLayoutId);
			lookLayout.setOrientation(LinearLayout.HORIZONTAL);
			lookLayout.setGravity(Gravity.CENTER_HORIZONTAL);

			// The letter row slides in from the left and the answer row from the right, each over
			// two seconds; the answer row is padded by a tenth of the width.
			if (row == 0) {
				TranslateAnimation bottomAnim= new TranslateAnimation(-1000, 0, 0, 0);
				bottomAnim.setDuration(2000);
				bottomAnim.setFillAfter(true);
				lookLayout.setAnimation(bottomAnim);
			} else {
				TranslateAnimation topAnim= new TranslateAnimation(1000, 0, 0, 0);
				topAnim.setDuration(2000);
				topAnim.setFillAfter(true);
				lookLayout.setAnimation(topAnim);
				lookLayout.setPadding(dispWidth / 10, 0, 0, 0);
			}

			int maxHeight = 0;
			WordsList currentWord = getCurrentWord(mainWOrd);
			for (int i = 0; i < wordLength; i++) {
				buttonHolder = new LinearLayout(LoadWjod.this);
				if (buttonHolders == null)
					buttonHolders = new ArrayList<LinearLayout>();
				buttonHolders.add(buttonHolder);
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT);
				buttonHolder.setLayoutParams(lp);
				buttonHolder.setBackgroundResource(R.drawable.shadow);
				lp.height = dispHeight / 8;
				
				// When the answer row reaches the index that getSpaceIndex returns, a spacer 2% of
				// the width is added before that holder.
				int spaceIndex = currentWord.getSpaceIndex(i);
				
				if (row == 1 && spaceIndex != -1 && i == spaceIndex) {
					LinearLayout beforeSpace = new LinearLayout(LoadWjod.this);
					LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams((2 * dispWidth) / 100, dispHeight / 8);
					beforeSpace.setLayoutParams(lp1);
					lookLayout.addView(beforeSpace);
				} else {
					Log.i("Word Special", "The index values 2222 ::" + spaceIndex + "::" + i + "::" + row);
				}
				Log.d(TAG, "Screen inches :: " + screenInches +"Word Length :: " + wordLength);
				
				// Holder width depends on the screen band and the word length. On a 5-inch screen
				// a 10-letter word uses a fourteenth of the width, which is 77 pixels on a
				// 1080-pixel-wide display.
				if (screenInches <= 3.7) {
					if (wordLength > 13) {
						lp.width = dispWidth / 18;
					} else if(wordLength > 12) {
						lp.width = dispWidth / 17;
					} else if (wordLength > 11) {
						lp.width = dispWidth / 15;
					} else if (wordLength > 8) {
						if (wordLength == 9) {
							lp.width = dispWidth / 12;
						} else
							lp.width = dispWidth / 14;
					} else {
						lp.width = dispWidth / 10;
					}
				} else if(screenInches < 6) {
					if (wordLength > 13) {
						lp.width = dispWidth / 19;
					}else if (wordLength > 11) {
						lp.width = dispWidth / 17;
					}else if (wordLength > 8) {
						lp.width = dispWidth / 14;
					} else {
						lp.width = dispWidth / 10;
					}
				} else if(screenInches < 9) {
					if (wordLength > 14) {
						lp.width = dispWidth / 19;
					}else if (wordLength > 12) {
						lp.width = dispWidth / 18;
					} else if (wordLength > 10) {
						lp.width = dispWidth / 15;
					} else if (wordLength > 8) {
						lp.width = dispWidth / 13;
					} else if(wordLength < 7) {
						lp.width = dispWidth / 10;
						lookLayout.getLayoutParams().height = dispHeight/6;
						lp.height = dispHeight/6;
					} else {
						lp.width = dispWidth / 10;
						lookLayout.getLayoutParams().height = dispHeight/8;
						lp.height = dispHeight/8;
					}
				} else {
					if (wordLength > 12) {
						lp.width = dispWidth / 18;
					}else if (wordLength > 10) {
						lp.width = dispWidth / 15;
					} else if (wordLength > 8) {
						lp.width = dispWidth / 13;
					} else if(wordLength < 7) {
						lp.width = dispWidth / 8;
						lookLayout.getLayoutParams().height = dispHeight/6;
						lp.height = dispHeight/6;
					} else {
						lp.width = dispWidth / 10;
						lookLayout.getLayoutParams().height = dispHeight/8;
						lp.height = dispHeight/8;
					}
				}

				// The first holder's height becomes maxHeight, which sizes the end cell of the
				// row.
				if (maxHeight <= 0) {
					maxHeight = lp.height;
				}

				buttonHolder.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
				// A holder's tag starts with the answer's letter at that position, followed by
				// "holder" and the id. changeButtonView and swapHolderTag track free holders by
				// these tags.
				buttonHolder.setId(btnHolderId);
				String xtag = mainWOrd.charAt(i) + "holder" + btnHolderId;
				buttonHolder.setTag(xtag);
				btnHolderId++;


				// Letter buttons get ids from alphButtonId and tags that start with the jumbled
				// letter, whose first character checkFilledWord and swapletter read. They start
				// invisible and are shown after the falling copies land.
				if (isLetterRow) {
					wordAlphabetButton = new Button(LoadWjod.this);
					LinearLayout.LayoutParams alphaParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT);
					wordAlphabetButton.setLayoutParams(alphaParams);
					wordAlphabetButton.bringToFront();
					wordAlphabetButton.setGravity(Gravity.CENTER);
					wordAlphabetButton.setBackgroundResource(R.drawable.button_transparent);
					int alphaid = alphButtonId;
					wordAlphabetButton.setId(alphaid);
					String ytag = jumbledWord.charAt(i) + "button"+alphButtonId;
					wordAlphabetButton.setTag(ytag);
					wordAlphabetButton.setText(""
							+ jumbledWord.toUpperCase(Locale.ENGLISH).charAt(i));

					fontColor = currentLevelList.get(0).getFontColor();
					try {
						if (fontColor != null && !fontColor.equalsIgnoreCase("") && fontColor.length() >= 1) {
							wordAlphabetButton.setTextColor(Color.parseColor(fontColor));
						} else {
							wordAlphabetButton.setTextColor(Color.WHITE);
						}
					} catch(Exception elx) {
						Log.e(TAG, "Exception in setting text color :: " + elx.getMessage(), elx);
					}

					wordAlphabetButton.setShadowLayer(1, 1, 1, Color.BLACK);
					wordAlphabetButton.setTypeface(verdanaTf, Typeface.BOLD);
					wordAlphabetButton.setVisibility(View.INVISIBLE);
					wordAlphabetButton.setOnTouchListener(new MyTouchListener());
					buttonHolder.addView(wordAlphabetButton,0);
					buttonHolder.bringChildToFront(wordAlphabetButton);

					alphButtonId++;
				} else {
					dragListenersList.add(xtag);
					buttonHolderList.add(xtag);
				}
				if (screenInches <= 3.7) {
					if (wordLength > 13) {
						wordAlphabetButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 5);
					} else if (wordLength > 12) {
						wordAlphabetButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
					} else if (wordLength > 11) {
						if (screenInches <= 3.5)
							wordAlphabetButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
						else 
							wordAlphabetButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
					} else if (wordLength > 8) {
						if (screenInches <= 3.5)
							wordAlphabetButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
						else 
							wordAlphabetButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
					} else {
						wordAlphabetButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
					}
				}else if(screenInches < 6) {
					if (wordLength > 8) {
						wordAlphabetButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
					} else {
						wordAlphabetButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
					}
				}else if(screenInches < 9) {
					if (wordLength > 14) {
						wordAlphabetButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30);
					} else if (wordLength > 6) {
						wordAlphabetButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 32);
					} else {
						wordAlphabetButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 50);
					}
				}else {
					if (wordLength > 7) {
						wordAlphabetButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 45);
					} else {
						wordAlphabetButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 55);
					}
				}
				lookLayout.addView(buttonHolder);
				lookLayout.bringChildToFront(buttonHolder);
				// A separate listener per holder keeps each drop's state apart.
				buttonHolder.setOnDragListener(new MyDragListener());

			}

			// maxHeight makes the end cell square; the answer row's cell is then widened to a
			// tenth of the display to hold the tick.
			hintButtonHolder = new LinearLayout(LoadWjod.this);
			LinearLayout.LayoutParams wordParams = new LinearLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			hintButtonHolder.setLayoutParams(wordParams);
			hintButtonHolderParams = (android.widget.LinearLayout.LayoutParams) hintButtonHolder.getLayoutParams();
			hintButtonHolderParams.height = maxHeight;

			hintButtonHolderParams.width = maxHeight;
			hintButtonHolder.setId(hintButtonHolderId);
			hintButtonHolderId++;
			if (row == 1) {
				hintButtonHolderParams.width = (dispWidth / 10);
				tickImage = new ImageView(LoadWjod.this);
				LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT);
				tickImage.setLayoutParams(lp1);
				lp1.height = dispHeight / 8;
				lp1.width = dispWidth / 8;
				hintButtonHolder.addView(tickImage);
				tickImage.setId(tickId);
				tickImage.setVisibility(View.INVISIBLE);
			} else {

				RelativeLayout hintRelative = new RelativeLayout(LoadWjod.this);
				LinearLayout.LayoutParams hintParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT);
				hintRelative.setLayoutParams(hintParams);
				// The hint circle is 70% of the row height with a 12% top margin. For a 135-pixel
				// row that gives a 95-pixel circle and a 16-pixel margin.
				hintParams.width = Math.round((float) (maxHeight) * 0.7f);
				hintParams.height = Math.round((float) (maxHeight) * 0.7f);
				hintRelative.setId(hintId);

				int margin = Math.round((float)(maxHeight) * 0.12f);


				hintParams.setMargins(dispWidth/200, margin, 0, 0);

				if(screenInches < 6) {
					hintRelative.setBackgroundResource(R.drawable.circle);
				} else {
					hintRelative.setBackgroundResource(R.drawable.hint_phone_circle);
				}


				hintTextView = new TextView(LoadWjod.this);
				RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT);
				hintTextView.setLayoutParams(lp1);

				RelativeLayout.LayoutParams hintTextParams = (RelativeLayout.LayoutParams) hintTextView
						.getLayoutParams();
				hintTextParams.addRule(RelativeLayout.CENTER_IN_PARENT);

				hintTextView.setLayoutParams(hintTextParams);
				hintTextView.setText("?");
				hintTextView.setId(hintTextId);
				hintTextView.setTypeface(helviticaTf);
				fontColor = currentLevelList.get(0).getFontColor();
				if (fontColor != null && !fontColor.equals("")) {
					hintTextView.setTextColor(Color.parseColor(fontColor));
				}
				else
					hintTextView.setTextColor(Color.WHITE);
				hintRelative.addView(hintTextView);
				// The circle stays hidden until the initiateHint runnable in loadWord shows it and
				// attaches the listener.
				hintRelative.setVisibility(View.INVISIBLE);
				hintButtonHolder.addView(hintRelative);

			}

			if (screenInches < 6) {
				hintTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 25);
			} else if (screenInches < 9) {
				if (wordLength > 6) {
									hintTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30);
				} else {
					hintTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 47);
				}
			} else {
				if (wordLength > 7) {
					hintTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 40);
				} else {
					hintTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 55);
				}
			}

			lookLayout.addView(hintButtonHolder);
			alphabetLayout.addView(lookLayout);
			alphabetLayout.bringChildToFront(lookLayout);

			// After the first pass, the loop builds the answer row.
			isLetterRow = false;
		}
		layout.addView(horizontalLine);
		layout.addView(alphabetLayout);
		layout.bringChildToFront(alphabetLayout);
	}


	/**
	 * Shuffles the letters with Collections.shuffle. The result can equal the input, and the
	 * caller retries in that case.
	 */
	private String scrambleWord(String pWord) {

		List<Character> letters = new ArrayList<Character>(pWord.length());
		for(char c : pWord.toCharArray())
			letters.add(c);

		Collections.shuffle(letters);

		char[] res = new char[letters.size()];
		for (int i=0; i<res.length ; i++) 
			res[i] = letters.get(i);

		return new String(res);
	}

	/**
	 * Finishes this screen. When the intent names a class in BackPressAction, that class is
	 * started, and BackBackPressAction is handed on as its BackPressAction. A class that cannot be
	 * loaded is logged, and nothing else opens.
	 */
	@Override
	public void onBackPressed() {
		String className = getIntent().getStringExtra("BackPressAction");
		String backClass = getIntent().getStringExtra("BackBackPressAction");
		finish();
		Class<?> autoClass = null;
		if (className != null && className.length() > 0) {
			try {
				autoClass = Class.forName(className);
				Intent preCreateActivity = new Intent(getApplicationContext(), autoClass);
				if (backClass != null && backClass.length() > 0)
					preCreateActivity.putExtra("BackPressAction", backClass);
				startActivity(preCreateActivity);
			} catch(Exception ex) {
				Log.e("JumbleChallenge", "Exception while loading class object :: " + className, ex);
			}
		}
	}

	/**
	 * Releases what the screen holds: the sound pool, the music players, the timer handler, the
	 * lists, and the listeners and drawable callbacks of every view built here, so they no longer
	 * refer to the destroyed activity.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();

		ApertainFactory.destroyApertainInstance(LoadWjod.this);
		alphButtonId = -1;
		availableCoin = -1;

		if (buttonTouchEffect != null)
			buttonTouchEffect = null;

		if (soundPool != null) {
			soundPool.destroy();
			soundPool = null;
		}

		if (baseLayout != null) {
			unbindDrawables(baseLayout);
			baseLayout = null;
		}

		if (hintTextView != null) {
			unbindDrawables(hintTextView);
			hintTextView = null;
		}

		if (dragListenersList != null) {
			dragListenersList.clear();
			dragListenersList = null;
		}

		if (buttonHolderList != null) {
			buttonHolderList.clear();
			buttonHolderList = null;
		}

		if (buttonHolders != null) {
			for (LinearLayout ll : buttonHolders) {
				unbindDrawables(ll);
			}
			buttonHolders.clear();
			buttonHolders = null;
		}

		if (buttonHolder != null) {
			unbindDrawables(buttonHolder);
			buttonHolder = null;
		}

		preferences = null;
		editor = null;

		if (mPlayer != null) {
			try {
				mPlayer.stop();
				mPlayer.release();
				mPlayer = null;
			} catch(Exception exe) {
			} finally {
				mPlayer = null;
			}

		}

		if (tickerPlayer != null) {
			try {
				tickerPlayer.stop();
				tickerPlayer.release();
			} catch(Exception ex) {
			} finally {
				tickerPlayer = null;
			}
		}

		if (mHandler != null) {
			mHandler.removeCallbacks(null);
			mHandler = null;
		}

		if (layout != null) {
			unbindDrawables(layout);
			layout = null;
		}
		if (wordsListWithHint != null) {
			wordsListWithHint.clear();
			wordsListWithHint = null;
		}
		ActionBar actionBar = getActionBar();
		if (actionBar != null) {
			actionBar.setCustomView(null);
		}

		unbindDrawables(findViewById(R.id.wjod_base_layout));
		unbindDrawables(mActionBarView);
		unbindDrawables(mainPopupView);
		System.gc();
	}

	/**
	 * Clears a view's background callback, animation and listeners, then recurses into its
	 * children before removing them. A null view is ignored.
	 */
	@SuppressWarnings("deprecation")
	private void unbindDrawables(View view) {

		if (view != null) {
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
				for (int i = 0; i < viewGroup.getChildCount(); i++) {
					unbindDrawables(viewGroup.getChildAt(i));
				}
				viewGroup.removeAllViews();
			}
		}
	}

	/**
	 * Waits for any coin consumption to finish, then writes the balance to EncryptDatabase before
	 * pausing. With a stored 300, 50 earned and 25 spent, 325 is written; onResume then reloads
	 * 325 and zeroes both counters.
	 */
	@Override
	protected void onPause() {
		super.onPause();

		Apertain.pause(LoadWjod.this);
		System.gc();
		updatePurchasedCoinValues();
		availableCoin = calculateAvailableCoin();
		EncryptDatabase db = new EncryptDatabase(context,LoadWjod.class.getName());
		db.setCoinEarned(currentUserID, availableCoin);
		db.close();
		gamePaused();
		pauseMusic();
	}

	/**
	 * Reloads the stored coin balance and resets the running counters on every resume. The first
	 * resume also builds the custom action bar and starts the music task; later resumes only
	 * resume the music when it is enabled.
	 */
	@Override
	protected void onResume() {
		super.onResume();

		boolean isFullVersion1 = isFullVersion;

		Apertain.resume(LoadWjod.this);
		gamePaused = false;
		EncryptDatabase db = new EncryptDatabase(context,LoadWjod.class.getName());
		totalCoins = db.getCoinEarned(currentUserID);
		db.close();

		levelCoinEarned = 0;
		totalCoinLossed = 0;

		isFullVersion  = preferences.getBoolean("isFullVersion", false);
		musicEnabled = preferences.getBoolean(currentUserID + "musicEnabled",true);


		// The action bar views are set up once; this flag stops later resumes from repeating the
		// setup.
		if (onResumeFirstTime) {

			ActionBar actionBar = getActionBar();
			getActionBar().setIcon(R.drawable.voc_logo);
			if (mActionBarView == null)
				mActionBarView = getLayoutInflater().inflate(R.layout.score_menu_layout, null);
			actionBar.setCustomView(mActionBarView);
			actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM | ActionBar.DISPLAY_SHOW_TITLE
					| ActionBar.DISPLAY_SHOW_HOME);
			actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#222222")));

			RelativeLayout scoreRelative= (RelativeLayout)findViewById(R.id.score_detail_relative);
			LayoutParams scoreParams = (LayoutParams) scoreRelative.getLayoutParams();
			scoreParams.height = actionBarHeight;
			scoreParams.width = dispWidth * 50 / 100;


			RelativeLayout score1Relative= (RelativeLayout) findViewById(R.id.score_relative);
			score1Relative.setVisibility(View.INVISIBLE);

			TextView score = (TextView) findViewById(R.id.actionbar_score);
			score.setVisibility(View.INVISIBLE);

			TextView score_text = (TextView) findViewById(R.id.actionbar_score_text);
			score_text.setVisibility(View.INVISIBLE);

			TextView actionbarWorldText = (TextView) findViewById(R.id.actionbar_world_text);
			actionbarWorldText.setVisibility(View.INVISIBLE);

			ImageView actionbarWorldImage = (ImageView) findViewById(R.id.actionbar_world_image);
			actionbarWorldImage.setVisibility(View.INVISIBLE);

			RelativeLayout playerRelative= (RelativeLayout) findViewById(R.id.player_relative);
			LayoutParams playerParams = (LayoutParams) playerRelative.getLayoutParams();
			playerParams.width = dispWidth * 25 / 100;
			playerParams.height = actionBarHeight;

			TextView player = (TextView) findViewById(R.id.player_text);
			LayoutParams mark_tv_lp = (LayoutParams) player.getLayoutParams();
			mark_tv_lp.setMargins(dispWidth * 1 / 100, 0, dispWidth * 3 / 100, 0);
			player.setTypeface(helviticaTf);

			// Names longer than 13 characters are cut to 13 with "..." added and are upper-cased,
			// so "abcdefghijklmnop" shows as "ABCDEFGHIJKLM...".
			if (currentUserName.length() > 13) {
				player.setText(" " + ((currentUserName.substring(0, 13)+"...").toUpperCase(Locale.ENGLISH)));
			} else {
				player.setText(" " + currentUserName.toUpperCase(Locale.ENGLISH));
			}


			ImageView player_image = (ImageView) findViewById(R.id.player_image);
			LayoutParams player_image_lp = (LayoutParams) player_image.getLayoutParams();
			player_image.setImageResource(R.drawable.user_icon);
			player_image_lp.width = (80 * actionBarHeight)/100;
			player_image_lp.height = (80 * actionBarHeight)/100;

			RelativeLayout coinRelative= (RelativeLayout) findViewById(R.id.coin_relative);
			LayoutParams coinParams = (LayoutParams) coinRelative.getLayoutParams();
			coinParams.height = actionBarHeight;
			coinParams.width = dispWidth * 25 / 100;

			ImageView coin_image = (ImageView) findViewById(R.id.coin_image);
			LayoutParams coin_image_lp = (LayoutParams) coin_image.getLayoutParams();
			coin_image_lp.width = coin_image_lp.height = actionBarHeight;
			try {
				coin_image.setImageResource(R.drawable.chest_of_coins_black);
			} catch(OutOfMemoryError error) {
				Log.e(TAG, "OutOfMemoryError while setting coin image in actionbar :: " + error.getMessage(), error);
			} catch(Exception ex) {
				Log.e(TAG, "Exception while setting coins icon :: " + ex.getMessage(), ex);
			}

			TextView coin = (TextView) findViewById(R.id.coin);
			LayoutParams coin_lp = (LayoutParams) coin.getLayoutParams();
			coin.setText("0");
			coin.setTypeface(helviticaTf);
			coin_lp.setMargins(dispWidth * 1 / 100, 0, 0, 0);



			// The progress bar and its row are hidden on this screen.
			mProgress = (SeekBar) findViewById(R.id.progress_bar);
			RelativeLayout progressRelative= (RelativeLayout) findViewById(R.id.progressbar_and_coin);
			LayoutParams progressRelativeParams = (LayoutParams) progressRelative.getLayoutParams();
			progressRelativeParams.width = dispWidth * 4 /10;
			progressRelativeParams.height = actionBarHeight;

			TextView contentText = (TextView) findViewById(R.id.time_text);
			contentText.setTypeface(helviticaTf);
			LayoutParams contentParams = (LayoutParams) contentText.getLayoutParams();
			contentParams.addRule(RelativeLayout.CENTER_VERTICAL);
			contentParams.width = (dispWidth * 20) / 100;

			if (screenInches < 3.5) {
				player.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
				coin.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
				contentText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
			} else if(screenInches < 4.2) {
				player.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
				coin.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
				contentText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
			} else if(screenInches < 6) {
				player.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
				coin.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
				contentText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
			} else {
				player.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
				coin.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 25);
				contentText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 25);
			}

			LinearLayout progressLayout= (LinearLayout) findViewById(R.id.progress_linear);
			progressLayout.setVisibility(View.GONE);
			mProgress.setVisibility(View.GONE);
			onResumeFirstTime = false;

			// The music task runs only here because an AsyncTask instance can be executed once;
			// later resumes use resumeMusic.
			if (mBackgroundSound != null)
				mBackgroundSound.execute(null, null, null);

		} else {
			if (musicEnabled) {
				resumeMusic();
			}
		}
	}

	@Override
	protected void onStart() {
		super.onStart();

		// Gates the share popup, which must not open after onStop.
		isActivityRunning = true;
		Apertain.start(LoadWjod.this);
	}

	@Override
	protected void onStop() {
		super.onStop();

		isActivityRunning = false;
		pauseMusic();
		Apertain.stop(LoadWjod.this);
	}

	/**
	 * Starts a word with the timer at zero. Word id 0 lets the fallback query pick a random word.
	 */
	private void loadWord(int dayId) {

		time = 0;
		if (progressText != null)
			progressText.setText("Time: " + "00:00");

		loadWord(dayId, 0);
	}

	/**
	 * Loads and builds a word. The slot is 2 once the normal word is complete, and 1 otherwise.
	 * Stored download rows are used when present, with the second word also loading its background
	 * from a private image file; getWordOfTheDay is the fallback. Delayed runnables then drop
	 * letter copies at 3 s, enable the hint at 4 s, and reveal the real buttons and start the
	 * timer after 3 s plus 300 ms per letter.
	 */
	private void loadWord(int id, int todaysWordId) {

		congratzTV.setVisibility(View.INVISIBLE);
		specialWordContinue.setVisibility(View.INVISIBLE);
		specialWordContinueButton.setVisibility(View.INVISIBLE);
		shareIconRelative.setVisibility(View.INVISIBLE);
		wordContinueButton.setVisibility(View.INVISIBLE);

		// The previous board's tick image is removed so that tickId refers to the new one.
		ImageView tickImage = (ImageView) findViewById(tickId);

		if (hintButtonHolder != null)
			hintButtonHolder.removeView(tickImage);

		gameStarted = false;

		DatabaseHandler db = new DatabaseHandler(context);
		int normalWordId = db.getCompletedWjodId(id, 1);
		// A result equal to wjodCompleted (1) counts the normal word as finished.
		boolean isNormalWordCompleted = (normalWordId == wjodCompleted); 

		Log.d(TAG,"Word jumble day ID :: "+ id + " Normal Word Completed : " + normalWordId);

		if (isNormalWordCompleted) {
			wordListFromUrl = db.getWjodDetailsFromURL(id, 2);
		} else {
			wordListFromUrl = db.getWjodDetailsFromURL(id, 1);
		}

		if (AndroidUtil.isDebug()) {
			Log.d(TAG,"Inside load word Normal Word Completed :: "+ isNormalWordCompleted);
			Log.d(TAG, "Word list in url db " + wordListFromUrl + "list size :: "+ wordListFromUrl.size());
		}
		db.close();

		if (wordListFromUrl != null && wordListFromUrl.size() != 0) {

			DatabaseHandler db1 = new DatabaseHandler(context);
			if (AndroidUtil.isDebug()) {
				Log.d(TAG, "Special Word available :: " + isSpecialWord);
				Log.d(TAG, "Is Normal Word Completed :: " + isNormalWordCompleted);
			}

			if (isSpecialWord && isNormalWordCompleted) {
				currentLevelList = db1.getWjodDetailsFromURL(id, 2);
				WordsList curWord = null;
				if (currentLevelList.size() > 0)
					curWord = currentLevelList.get(0);

				String encUrl = "";
				if (curWord != null)
					encUrl = curWord.getEnc_url();

				Log.d(TAG, "Path of internal memory :: " + getDir("imageDir", MODE_PRIVATE) + " Encrypted url : " + encUrl);
				try {
					// The image file is named after the row's encrypted URL string plus ".jpg",
					// inside the app's private imageDir. A missing file is only logged, and the
					// current background stays.
					File f=new File(getDir("imageDir", MODE_PRIVATE), encUrl+".jpg");
					FileInputStream fis = new FileInputStream(f);
					Bitmap b;
					try {
						b = BitmapFactory.decodeStream(fis);
					} finally {
						fis.close();
					}
					BitmapDrawable ob = new BitmapDrawable(b);
					bgRelative.setBackgroundDrawable(ob);
				} catch (FileNotFoundException ex) {
					Log.e(TAG, "Image file not found :: " + ex.getMessage(), ex);
				} catch (Exception exe) {
					Log.e(TAG, "Exception while loading image :: " + exe.getMessage(), exe);
				}

			}
			else
			{
				currentLevelList = db1.getWjodDetailsFromURL(id, 1);

				try{
					if (totalRam1 > 512) {
						bgRelative.setBackgroundResource(R.drawable.wjod_bg);
					} else {
						bgRelative.setBackgroundResource(R.drawable.wjod_bg_lite);
					}
				} catch(OutOfMemoryError early) {
					Log.e("WJOD Game Play", "Setting Special World background Image", early);
					try {
						baseRelative.setBackgroundResource(R.drawable.star_tile_repeat);
					} catch(OutOfMemoryError later) {
						Log.e("WJOD Game Play", "Setting star tile background ", later);
					}
				}

			}
			db1.close();
		} else {
			currentLevelList = getWordOfTheDay(id, todaysWordId);
			if (AndroidUtil.isDebug()) {
				Log.d(TAG, "Current Word list in normal db " + currentLevelList);
			}
			try {
				if (totalRam1 > 512) {
					bgRelative.setBackgroundResource(R.drawable.wjod_bg);
				} else {
					bgRelative.setBackgroundResource(R.drawable.wjod_bg_lite);
				}
			} catch(OutOfMemoryError early) {
				Log.e("WJOD Game Play", "Setting Special World background Image", early);
				try {
					baseRelative.setBackgroundResource(R.drawable.star_tile_repeat);
				} catch(OutOfMemoryError later) {
					Log.e("WJOD Game Play", "Setting star tile background ", later);
				}
			}
		}

		if (currentLevelList != null && currentLevelList.size() > 0) {

			if (currentLevelList != null && currentLevelList.size() > 0) {
				WordsList word = currentLevelList.get(0);
				// Spaces are removed so the board has one holder per letter. anagrams becomes the
				// answer, a space and the stored anagram list, which checkFilledWord later splits
				// into accepted spellings.
				todaysWord = removeSpacefromString(word.getWord());
				anagrams = todaysWord;
				anagrams = anagrams + " ";
				anagrams = anagrams + word.getAnagram();
				word.getWordId();
				hint = word.getHint();
				fontColor = word.getFontColor();
				dayId = word.getDayId();
				word.getTheme();
				if (dayId == 0)
					dayId = 1;

				// onDestroy may have cleared the preferences, so they are recreated before
				// writing.
				initializeSharedPreference();
				editor.putInt("last_completed_word_id", dayId);
				editor.commit();
			}
			wordLength = todaysWord.length();
			ROW_ONE_MIN_BUTTON_ID = STARTING_BUTTON_ID;
			ROW_ONE_MAX_BUTTON_ID = (ROW_ONE_MIN_BUTTON_ID) + wordLength -1;
			ROW_TWO_MIN_BUTTON_ID = ROW_ONE_MAX_BUTTON_ID + 1;
			ROW_TWO_MAX_BUTTON_ID = (ROW_TWO_MIN_BUTTON_ID) + wordLength -1;

			baseLayout = new LinearLayout(LoadWjod.this);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			baseLayout.setLayoutParams(lp);
			baseLayout.setOrientation(LinearLayout.HORIZONTAL);

			layout = new LinearLayout(LoadWjod.this);
			LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			layout.setLayoutParams(layoutParam);
			layout.setOrientation(LinearLayout.VERTICAL);

			// Holder ids are fixed before loadLayoutWords advances btnHolderId. With btnHolderId
			// at 101 and 6 letters, the letter row is 101–106 and the answer row is 107–112.
			ROW_ONE_MIN_HOLDER_ID = btnHolderId;
			ROW_ONE_MAX_HOLDER_ID = (ROW_ONE_MIN_HOLDER_ID) + wordLength -1;
			ROW_TWO_MIN_HOLDER_ID = (ROW_ONE_MIN_HOLDER_ID) + wordLength;
			ROW_TWO_MAX_HOLDER_ID = (ROW_TWO_MIN_HOLDER_ID) + wordLength -1;
			// Per-word state is reset before the board is built, because hints and checks read
			// these fields.
			wordCompleted = false;
			ansDone = false;
			trackRandomPosition = null;
			trackHintUsedLetters = null;
			anList = anagrams;
			currentAnswer = todaysWord;
			loadLayoutWords(currentAnswer, dayId);

			// Reveals the real buttons once the copies have landed. The last copy starts falling
			// after (n - 1) × 100 ms, falls for that long and slides for that long again, ending
			// 300 ms before this runnable. For 6 letters it lands at 4500 ms, and this runs at
			// 4800 ms.
			Handler removeOldView = new Handler();
			removeOldView.postDelayed(new Runnable() {

				@Override
				public void run() {
					try {
						for (int i = alphButtonId- wordLength; i < alphButtonId; i++) {

							Button button = (Button) findViewById(i);
							button.setVisibility(View.VISIBLE);
							// Each copy carries an id 900 above its button's id, which is how it
							// is found and removed here.
							Button copiedView = (Button) findViewById(i+900);
							baseRelative.removeView(copiedView);

						}
						gameStarted = true;
						showCounter();

						skipButton.setVisibility(View.VISIBLE);
						
					} catch(Exception elx) {
					}
				}
			}, (3000 + (wordLength*300)));

			// For each letter button, a copy is placed in the root layout; it falls from above the
			// top to the bottom edge, then slides to the button's screen position less the action
			// bar height. Delays and durations grow by 100 ms per letter, so the first copy's
			// animations take no time.
			Handler animateView = new Handler();
			animateView.postDelayed(new Runnable() {

				@Override
				public void run() {

					int inc = 0;
					for (int i = alphButtonId- wordLength; i < alphButtonId; i++) {

						Button button =(Button) findViewById(i);
						final int[] toLo = { 0, 0 };


						if (button != null) {
							button.getLocationOnScreen(toLo);

							final Button copiedView = new Button(context);
							LayoutParams rs_Param = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
							copiedView.setLayoutParams(rs_Param);
							copiedView.setId(900+i);
							copiedView.setBackgroundResource(R.drawable.button_transparent);
							copiedView.setShadowLayer(1, 1, 1, Color.BLACK);
							copiedView.setTypeface(verdanaTf, Typeface.BOLD);
							copiedView.setText(button.getText());
							if (fontColor != null && !fontColor.equalsIgnoreCase("") && fontColor.length() >= 1) {
								copiedView.setTextColor(Color.parseColor(fontColor));
							} else {
								copiedView.setTextColor(Color.WHITE);
							}
							rs_Param.height = button.getHeight();
							rs_Param.width = button.getWidth();

							if(screenInches <= 3.7) {
								if (wordLength > 8) {
									if (screenInches <= 3.5)
										copiedView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
									else
										copiedView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
								} else {
									copiedView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
								}
							}else if(screenInches < 6) {
								if (wordLength > 8) {
									copiedView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
								} else {
									copiedView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
								}
							}else if(screenInches < 9) {
								if (wordLength > 6) {
									copiedView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 32);
								} else {
									copiedView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 50);
								}
							}else {
								if (wordLength > 7) {
									copiedView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 45);
								} else {
									copiedView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 55);
								}

							}
							baseRelative.addView(copiedView);


							TranslateAnimation fallAnimation = new TranslateAnimation(50, 50, -100, dispHeight);
							fallAnimation.setDuration(inc*100);
							fallAnimation.setFillAfter(false);
							fallAnimation.setStartOffset(inc*100);

							final TranslateAnimation toSlotAnimation = new TranslateAnimation(50, toLo[0], dispHeight, toLo[1] - actionBarHeight);
							toSlotAnimation.setDuration(inc*100);
							toSlotAnimation.setFillAfter(true);

							fallAnimation.setAnimationListener(new AnimationListener() {

								@Override
								public void onAnimationStart(Animation animation) {

								}

								@Override
								public void onAnimationRepeat(Animation animation) {

								}

								@Override
								public void onAnimationEnd(Animation animation) {

									copiedView.startAnimation(toSlotAnimation);
								}
							});

							copiedView.startAnimation(fallAnimation);

							inc++;
						}
					}
				}
			}, 3000);


			// The hint circle appears four seconds after loading, only for words of four letters
			// or more, and clickCount is reset at that point.
			final Handler initiateHint = new Handler();
			initiateHint.postDelayed(new Runnable() {

				@Override
				public void run() {
					try {
						if (wordLength >= 4) {
							clickCount = 0;
							RelativeLayout hintRelative1 = (RelativeLayout) findViewById(hintId);
							hintRelative1.setVisibility(View.VISIBLE);
							hintRelative1.setOnClickListener(hintClickListener);
						}
					} catch(Exception eal) {
					}
				}
			}, 4000);

			baseLayout.addView(layout);
			baseLayout.bringChildToFront(layout);
			baseRelative.addView(baseLayout);
		} else {

			TextView normalTextView = new TextView(context);
			LayoutParams lp = new LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			lp.addRule(RelativeLayout.CENTER_IN_PARENT);
			normalTextView.setLayoutParams(lp);
			normalTextView.setText("No Daily Challenge Word available. Please come back Tomorrow.");
			normalTextView.setTextColor(Color.WHITE);

			if (screenInches < 4) {
				normalTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
			} else if(screenInches < 6) {
				normalTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
			} else if(screenInches < 9) {
				normalTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30);
			} else {
				normalTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 40);
			}

			if (baseRelative != null) {
				baseRelative.addView(normalTextView);
			}
		}
	}

	/**
	 * Reads a fallback word from the local encrypted word table. With wordId 0 the rows come in
	 * random order; otherwise only that id is queried. The first row of 5 to 10 letters whose id
	 * the user has not played is taken; if none qualifies, the scan restarts from the first row
	 * without the played filter. Any exception yields an empty list, and the cursor and the
	 * database are closed in finally.
	 */
	private List<WordsList> getWordOfTheDay(int wjodDayId, int wordId) {
		List<WordsList> words = new ArrayList<WordsList>();
		DatabaseHandler db = new DatabaseHandler(context);
		// SQLCipher's native libraries must be loaded before a database can be opened.
		SQLiteDatabase.loadLibs(context);
		String dbPath = getDatabasePath("VOC_ENC_WKB_NEW.db").toString();
		Cursor cursor = null;
		SQLiteDatabase database;
		try {
			database = SQLiteDatabase.openDatabase(dbPath, "DATABASE_PASSWORD_PLACEHOLDER", null, 1);
		} catch (Exception e) {
			Log.e(TAG, "Error while Opening Database :: " + e.getMessage(), e);
			database = null;
		}

		String query;
		if (wordId == 0) {
			query = "SELECT WORD_ID, WORD, ANAGRAM, HINT, RATING FROM VOC_JUMBLE_WORDS ORDER BY RANDOM()";
		} else {
			query = "SELECT WORD_ID, WORD, ANAGRAM, HINT, RATING FROM VOC_JUMBLE_WORDS WHERE WORD_ID = " + wordId;
		}

		try {
			if (usedWordIds == null)
				usedWordIds = new ArrayList<Integer>();
			usedWordIds = db.getUsedWordIds(currentUserID);
			db.close();

			if (query != "") {
				cursor = database.rawQuery(query, null);
				if (usedWordIds.size() > 0) {
					// skip the words the user has already played
					if (cursor.moveToFirst()) {
						do {
							if (!usedWordIds.contains(cursor.getInt(0))) {
								WordsList word = new WordsList();
								word.setWordId(cursor.getInt(0));
								word.setWord(cursor.getString(1).toLowerCase(Locale.ENGLISH));
								word.setAnagram(cursor.getString(2).toLowerCase(Locale.ENGLISH));
								word.setHint(cursor.getString(3));
								word.setLevel(cursor.getInt(4));
								int wordSize = cursor.getString(1).toLowerCase(Locale.ENGLISH).length();
								// Only words of 5 to 10 letters are accepted; a 4- or 11-letter
								// row is passed over.
								if (wordSize > 4 && wordSize < 11) {
									words.add(word);
								}
							}
						} while (words.size() < 1 && cursor.moveToNext());
					}
				} else if (cursor.moveToFirst()) {
					do {
						WordsList word = new WordsList();
						word.setWordId(cursor.getInt(0));
						word.setWord(cursor.getString(1).toLowerCase(Locale.ENGLISH));
						word.setAnagram(cursor.getString(2).toLowerCase(Locale.ENGLISH));
						word.setHint(cursor.getString(3));
						word.setLevel(cursor.getInt(4));
						int wordSize = cursor.getString(1).toLowerCase(Locale.ENGLISH).length();
						if (wordSize > 4 && wordSize < 11) {
							words.add(word);
						}
					} while (words.size() < 1 && cursor.moveToNext());
				}
			}

			// every word has been played already, pick from all words again
			if (words.size() <= 0) {
				cursor.moveToFirst();
				do {
					WordsList word = new WordsList();
					word.setWordId(cursor.getInt(0));
					word.setWord(cursor.getString(1).toLowerCase(Locale.ENGLISH));
					word.setAnagram(cursor.getString(2).toLowerCase(Locale.ENGLISH));
					word.setHint(cursor.getString(3));
					word.setLevel(cursor.getInt(4));
					int wordSize = cursor.getString(1).toLowerCase(Locale.ENGLISH).length();
					if (wordSize > 4 && wordSize < 11) {
						words.add(word);
					}
				} while (words.size() < 1 && cursor.moveToNext());
			}

		} catch (Exception e) {
		} finally {
			if (cursor != null)
				cursor.close();
			if (database != null)
				database.close();
		}
		return words;
	}

	/**
	 * Returns the first list entry when its word without spaces equals wordSent; otherwise it
	 * returns null.
	 */
	private WordsList getCurrentWord(String wordSent) {
		WordsList currentWord = null;
		for (int i = 0; i < currentLevelList.size(); i++) {
			WordsList  tempWord = currentLevelList.get(0);
			String wordSent1 = removeSpacefromString(tempWord.getWord());
			if (wordSent.equals(wordSent1)) {
				currentWord = tempWord;
				break;
			}
		}

		return currentWord;
	}



	/**
	 * Removes plain spaces only; other whitespace is kept.
	 */
	private String removeSpacefromString(String string) {
		string = string.replaceAll(" ", "");
		return string;
	}




	/**
	 * The continue popup is dismissed before finishing, so its window is not left attached to a
	 * finished activity.
	 */
	private void startPhoneMainActivity() {

		if (mainPlayPopupView != null && mainPlayPopupView.isShowing())
			mainPlayPopupView.dismiss();

		Intent mainIntent = new Intent(getApplicationContext(), PhoneMainActivity.class);
		startActivity(mainIntent);
		finish();
	}


	private void updateWjodDbStatus() {
		DatabaseHandler db = new DatabaseHandler(LoadWjod.this);
		db.updateWjodDetails(todaysWord, wordID, dayId);
		db.close();
	}


	/**
	 * Shows a popup, half the display wide and 53% of it high, for continuing regular play. Its
	 * background, text colours and resume button image follow the last played theme world, or the
	 * level band for a normal world. Resume follows the same routing as the continue button. Each
	 * theme icon stores its world id with casual mode and opens LevelsMenu.
	 */
	public void MainPlayPopup() {
		LayoutInflater layoutInflater = (LayoutInflater) context
				.getSystemService(LAYOUT_INFLATER_SERVICE);
		if (mainPopupView == null)
			mainPopupView= layoutInflater.inflate(
					R.layout.activity_main_play, null, false);

		mainPlayPopupView = new PopupWindow(
				mainPopupView, (dispWidth * 50) / 100,
				(dispHeight * 53) / 100, true);

		mainPlayPopupView.showAtLocation(baseRelative, Gravity.CENTER,
				0, 0);


		if (lastPlayLevelId == 0) {
			if (screenInches < 6)
				mainPopupView.setBackgroundResource(R.drawable.levels_background_small);
			else
				mainPopupView.setBackgroundResource(R.drawable.levels_background);
		} else if (lastPlayWorldId == AndroidUtil.CHRISTMAS_WORLD_ID) {
			if (screenInches < 6)
				mainPopupView.setBackgroundResource(R.drawable.christmas_theme_gradient_phone);
			else
				mainPopupView.setBackgroundResource(R.drawable.christmas_theme_gradient);
		} else if (lastPlayWorldId == AndroidUtil.OCEAN_WORLD_ID) {
			if (screenInches < 6)
				mainPopupView.setBackgroundResource(R.drawable.ocean_theme_gradient_phone);
			else
				mainPopupView.setBackgroundResource(R.drawable.ocean_theme_gradient);
		} else if (lastPlayWorldId == AndroidUtil.OSCAR_WORLD_ID) {
			if (screenInches < 6)
				mainPopupView.setBackgroundResource(R.drawable.oscar_theme_gradient_phone);
			else
				mainPopupView.setBackgroundResource(R.drawable.oscar_theme_gradient);
		} else if (lastPlayWorldId == AndroidUtil.EASTER_WORLD_ID) {
			if (screenInches < 6)
				mainPopupView.setBackgroundResource(R.drawable.easter_theme_play_gradient_phone);
			else
				mainPopupView.setBackgroundResource(R.drawable.easter_theme_play_gradient);
		} else if (lastPlayWorldId == AndroidUtil.T20_WORLD_ID) {
			if (screenInches < 6)
				mainPopupView.setBackgroundResource(R.drawable.ipl_theme_gradient_phone);
			else
				mainPopupView.setBackgroundResource(R.drawable.ipl_theme_gradient);
		} else if (lastPlayWorldId == AndroidUtil.FOOTBALL_WORLD_ID) {
			if (screenInches < 6)
				mainPopupView.setBackgroundResource(R.drawable.fifa_theme_gradient_phone);
			else
				mainPopupView.setBackgroundResource(R.drawable.fifa_theme_gradient);
		} else {
			if (screenInches < 6)
				mainPopupView.setBackgroundResource(R.drawable.levels_background_small);
			else
				mainPopupView.setBackgroundResource(R.drawable.levels_background);
		}


		mainPlayPopupView.setBackgroundDrawable(new BitmapDrawable());
		View popupContent = mainPlayPopupView.getContentView();
		popupContent.setFocusable(true);
		popupContent.setFocusableInTouchMode(true);
		// The back key runs onBackPressed but returns false, so the event is not consumed.
		popupContent.setOnKeyListener(new OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					onBackPressed();
					return false;
				}
				return false;
			}
		});

		// Main Play Text
		TextView mainplay_text = (TextView) mainPopupView.findViewById(R.id.continue_tv);
		mainplay_text.setTextColor(Color.WHITE);
		mainplay_text.setTypeface(verdanaTf, Typeface.BOLD);
		mainplay_text.setGravity(Gravity.CENTER);
		mainplay_text.setPadding(0, (1 * dispHeight) / 30, 0, (1 * dispHeight) / 100);

		if (lastPlayLevelId == 0) {
			mainplay_text.setText(R.string.casual_continue_text);
			mainplay_text.setTextColor(Color.parseColor("#ffb1b8"));
		} else if (lastPlayWorldId == AndroidUtil.CHRISTMAS_WORLD_ID) {
			mainplay_text.setText("YOU ARE IN " 
					+ mode.toUpperCase(Locale.ENGLISH) + " MODE ");
			mainplay_text.setTextColor(Color.WHITE);
		} else if (lastPlayWorldId == AndroidUtil.OCEAN_WORLD_ID) {
			mainplay_text.setText("YOU ARE IN " 
					+ mode.toUpperCase(Locale.ENGLISH) + " MODE ");
			mainplay_text.setTextColor(Color.WHITE);
		} else if (lastPlayWorldId == AndroidUtil.OSCAR_WORLD_ID) {
			mainplay_text.setText("YOU ARE IN " 
					+ mode.toUpperCase(Locale.ENGLISH) + " MODE ");
			mainplay_text.setTextColor(Color.parseColor("#5b0005"));
		} else if (lastPlayWorldId == AndroidUtil.EASTER_WORLD_ID) {
			mainplay_text.setText("YOU ARE IN " 
					+ mode.toUpperCase(Locale.ENGLISH) + " MODE ");
			mainplay_text.setTextColor(Color.WHITE);
		} else if (lastPlayWorldId == AndroidUtil.T20_WORLD_ID) {
			mainplay_text.setText("YOU ARE IN " 
					+ mode.toUpperCase(Locale.ENGLISH) + " MODE ");
			mainplay_text.setTextColor(Color.WHITE);
		} else if (lastPlayWorldId == AndroidUtil.FOOTBALL_WORLD_ID) {
			mainplay_text.setText("YOU ARE IN " 
					+ mode.toUpperCase(Locale.ENGLISH) + " MODE ");
			mainplay_text.setTextColor(Color.WHITE);
		} else {
			mainplay_text.setText("YOU ARE IN " 
					+ mode.toUpperCase(Locale.ENGLISH) + " MODE ");
			// For normal worlds the text colour follows the level: 1–25, 26–50, 51–75 and 76–99
			// each get a colour, and higher levels keep the white set above.
			if (lastPlayLevelId <= 25) {
				mainplay_text.setTextColor(Color.parseColor("#ffb1b8"));
			} else if (lastPlayLevelId > 25 && lastPlayLevelId <= 50) {
				mainplay_text.setTextColor(Color.parseColor("#ffefb9"));
			} else if (lastPlayLevelId > 50 && lastPlayLevelId <= 75) {
				mainplay_text.setTextColor(Color.parseColor("#d1eeff"));
			} else if (lastPlayLevelId > 75 && lastPlayLevelId <= 99) {
				mainplay_text.setTextColor(Color.parseColor("#c9ffe7"));
			} 
		}

		TextView levelplay_text = (TextView) mainPopupView.findViewById(R.id.continue_level_tv);
		levelplay_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
		levelplay_text.setTextColor(Color.WHITE);
		levelplay_text.setTypeface(verdanaTf, Typeface.BOLD);
		levelplay_text.setGravity(Gravity.CENTER);
		levelplay_text.setPadding(0, (1 * dispHeight) / 50, 0, (1 * dispHeight) / 30);

		if (lastPlayLevelId == 0) {
			levelplay_text.setText(" WORLD 1, LEVEL 1");
			levelplay_text.setTextColor(Color.parseColor("#ffb1b8"));
		} else if (lastPlayWorldId == AndroidUtil.CHRISTMAS_WORLD_ID) {
			levelplay_text.setText("CHRISTMAS THEME LEVEL " + lastPlayLevelId);
			levelplay_text.setTextColor(Color.WHITE);
		} else if (lastPlayWorldId == AndroidUtil.OCEAN_WORLD_ID) {
			levelplay_text.setText("OCEAN THEME LEVEL " + lastPlayLevelId);
			levelplay_text.setTextColor(Color.WHITE);
		} else if (lastPlayWorldId == AndroidUtil.OSCAR_WORLD_ID) {
			levelplay_text.setText("OSCAR THEME LEVEL " + lastPlayLevelId);
			levelplay_text.setTextColor(Color.parseColor("#5b0005"));
		} else if (lastPlayWorldId == AndroidUtil.EASTER_WORLD_ID) {
			levelplay_text.setText("EASTER THEME LEVEL " + lastPlayLevelId);
			levelplay_text.setTextColor(Color.WHITE);
		} else if (lastPlayWorldId == AndroidUtil.T20_WORLD_ID) {
			levelplay_text.setText("IPL THEME LEVEL " + lastPlayLevelId);
			levelplay_text.setTextColor(Color.WHITE);
		} else if (lastPlayWorldId == AndroidUtil.FOOTBALL_WORLD_ID) {
			levelplay_text.setText("FOOTBALL THEME LEVEL " + lastPlayLevelId);
			levelplay_text.setTextColor(Color.WHITE);
		} else {
			levelplay_text.setText("WORLD " + lastPlayWorldId + ", LEVEL " + lastPlayLevelId);
			if (lastPlayLevelId <= 25) {
				levelplay_text.setTextColor(Color.parseColor("#ffb1b8"));
			} else if (lastPlayLevelId > 25 && lastPlayLevelId <= 50) {
				levelplay_text.setTextColor(Color.parseColor("#ffefb9"));
			} else if (lastPlayLevelId > 50 && lastPlayLevelId <= 75) {
				levelplay_text.setTextColor(Color.parseColor("#d1eeff"));
			} else if (lastPlayLevelId > 75 && lastPlayLevelId <= 99) {
				levelplay_text.setTextColor(Color.parseColor("#c9ffe7"));
			} 
		}

		RelativeLayout continueRelative = (RelativeLayout) mainPopupView.findViewById(R.id.main_play_relative);
		LayoutParams resumeLp = (LayoutParams) continueRelative.getLayoutParams();
		resumeLp.width = (dispWidth / 10);
		resumeLp.height = (dispHeight / 6);;
		continueRelative.setGravity(Gravity.CENTER);

		Button resumeButton = (Button) mainPopupView.findViewById(R.id.continue_btn);
		LayoutParams resumeP = (LayoutParams) resumeButton.getLayoutParams();
		resumeP.width = (dispWidth / 10);
		resumeP.height = (dispHeight / 6);
		resumeButton.setTextColor(Color.WHITE);
		resumeButton.setGravity(Gravity.CENTER);
		resumeButton.setOnTouchListener(buttonTouchEffect);
		if (lastPlayLevelId == 0) {
			resumeButton.setBackgroundResource(R.drawable.resume);
		} else if (lastPlayWorldId == AndroidUtil.CHRISTMAS_WORLD_ID) {
			resumeButton.setBackgroundResource(R.drawable.resume_christmas);
		} else if (lastPlayWorldId == AndroidUtil.OCEAN_WORLD_ID) {
			resumeButton.setBackgroundResource(R.drawable.resume_ocean);
		} else if (lastPlayWorldId == AndroidUtil.OSCAR_WORLD_ID) {
			resumeButton.setBackgroundResource(R.drawable.resume_oscar);
		} else if (lastPlayWorldId == AndroidUtil.EASTER_WORLD_ID) {
			resumeButton.setBackgroundResource(R.drawable.resume_easter);
		} else if (lastPlayWorldId == AndroidUtil.T20_WORLD_ID) {
			resumeButton.setBackgroundResource(R.drawable.resume_ipl);
		} else if (lastPlayWorldId == AndroidUtil.FOOTBALL_WORLD_ID) {
			resumeButton.setBackgroundResource(R.drawable.resume_fifa);
		} else {
			resumeButton.setBackgroundResource(R.drawable.resume);
		}

		resumeButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {

				if (soundOn)
					soundPool.click();

				// Same routing as the continue button on the solved screen.
				if (lastPlayWorldId == 0 && lastPlayLevelId == 0) {
					editor.putInt("selectWorldId", 1);
					editor.putInt("selectedLevel", 1);
					editor.putString("Mode", "casual");
					editor.commit();
				} else {
					editor.putInt("selectWorldId", lastPlayWorldId);
					editor.putInt("selectedLevel", lastPlayLevelId);
					editor.commit();
				}

				if (mode.equalsIgnoreCase("casual")) {

					boolean isPurRequired = AndroidUtil.isPurchaseRequiredToContinue(context,
							selectWorldId, lastPlayLevelId);

					if (isPurRequired) {
						Log.i(TAG, "Purchase Needed - WorldID :: " + selectWorldId + " :: LevelID :: " + lastPlayLevelId);
						isInappPurchaseInProgress = true;
						RelativeLayout screenRelative= (RelativeLayout) findViewById(R.id.wjod_base_relative);
						purchaseCasualMode(LoadWjod.this, selectWorldId, screenRelative);
					} else {
						Log.i(TAG, "No Purchase Needed - WorldID :: " + selectWorldId + " :: LevelID :: " + lastPlayLevelId);
						startPhoneMainActivity();
					}
				} else {
					Log.i(TAG, "No Purchase Needed Since the GamePlay is in Timer Mode");
					startPhoneMainActivity();
				}
			}
		});

		RelativeLayout themeRelative = (RelativeLayout) mainPopupView.findViewById(R.id.theme_relative);
		LayoutParams themeRelative_lp = (LayoutParams) themeRelative.getLayoutParams();
		themeRelative_lp.width = (15 * dispWidth) / 100;;
		themeRelative_lp.height = (13 * dispHeight) / 100;
		themeRelative.setPadding(0, (1 * dispHeight) / 50, (1 * dispWidth) / 50, 0);

		TextView categoryText = (TextView) mainPopupView.findViewById(R.id.theme_title);
		categoryText.setText("MORE THEMES");
		categoryText.setTextColor(Color.WHITE);
		categoryText.setTypeface(verdanaTf, Typeface.BOLD);
		categoryText.setGravity(Gravity.CENTER);



		ImageView fifaIcon = (ImageView) mainPopupView.findViewById(R.id.fifa_image_theme);
		LayoutParams fifaLayoutParams = (LayoutParams) fifaIcon.getLayoutParams();
		fifaLayoutParams.width = (6 * dispHeight) / 100;;
		fifaLayoutParams.height = (6 * dispHeight) / 100;
		fifaLayoutParams.setMargins(0, (dispHeight / 50), (1 * dispWidth) / 50, (1 * dispHeight) / 100);
		fifaIcon.setImageResource(R.drawable.fifa_icon);
		fifaIcon.setOnTouchListener(buttonTouchEffect);

		fifaIcon.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (soundOn)
					soundPool.click();

				// Each theme icon stores its world id (7, 6, 5, 4, 3 or 0 across the six icons)
				// with casual mode before opening the level menu.
				editor.putInt("selectWorldId", 7);
				editor.putString("Mode", "casual");
				editor.commit();
				if (mainPlayPopupView != null && mainPlayPopupView.isShowing())
					mainPlayPopupView.dismiss();
				Intent intent = new Intent(getApplicationContext(), LevelsMenu.class);
				startActivity(intent);
				finish();
			}
		});

		ImageView iplIcon = (ImageView) mainPopupView.findViewById(R.id.ipl_image_theme);
		LayoutParams iplLayoutParams = (LayoutParams) iplIcon.getLayoutParams();
		iplLayoutParams.width = (6 * dispHeight) / 100;;
		iplLayoutParams.height = (6 * dispHeight) / 100;
		iplLayoutParams.setMargins(0, (dispHeight / 50), (1 * dispWidth) / 50, (1 * dispHeight) / 100);
		iplIcon.setImageResource(R.drawable.ipl_icon);
		iplIcon.setOnTouchListener(buttonTouchEffect);

		iplIcon.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (soundOn)
					soundPool.click();

				editor.putInt("selectWorldId", 6);
				editor.putString("Mode", "casual");
				editor.commit();
				if (mainPlayPopupView != null && mainPlayPopupView.isShowing())
					mainPlayPopupView.dismiss();
				Intent intent = new Intent(getApplicationContext(), LevelsMenu.class);
				startActivity(intent);
				finish();
			}
		});

		ImageView easterIcon = (ImageView) mainPopupView.findViewById(R.id.easter_image_theme);
		LayoutParams easterLayoutParams = (LayoutParams) easterIcon.getLayoutParams();
		easterLayoutParams.width = (6 * dispHeight) / 100;;
		easterLayoutParams.height = (6 * dispHeight) / 100;
		easterLayoutParams.setMargins(0, (dispHeight / 50), (1 * dispWidth) / 50, (1 * dispHeight) / 100);
		easterIcon.setImageResource(R.drawable.easter_icon);
		easterIcon.setOnTouchListener(buttonTouchEffect);

		easterIcon.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (soundOn)
					soundPool.click();

				editor.putInt("selectWorldId", 5);
				editor.putString("Mode", "casual");
				editor.commit();
				if (mainPlayPopupView != null && mainPlayPopupView.isShowing())
					mainPlayPopupView.dismiss();
				Intent intent = new Intent(getApplicationContext(), LevelsMenu.class);
				startActivity(intent);
				finish();
			}
		});

		ImageView oscarIcon = (ImageView) mainPopupView.findViewById(R.id.oscar_image_theme);
		LayoutParams oscarLayoutParams = (LayoutParams) oscarIcon.getLayoutParams();
		oscarLayoutParams.width = (6 * dispHeight) / 100;;
		oscarLayoutParams.height = (6 * dispHeight) / 100;
		oscarLayoutParams.setMargins(0, (dispHeight / 50), (1 * dispWidth) / 50, (1 * dispHeight) / 100);
		oscarIcon.setImageResource(R.drawable.oscar_icon);
		oscarIcon.setOnTouchListener(buttonTouchEffect);

		oscarIcon.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (soundOn)
					soundPool.click();

				editor.putInt("selectWorldId", 4);
				editor.putString("Mode", "casual");
				editor.commit();
				if (mainPlayPopupView != null && mainPlayPopupView.isShowing())
					mainPlayPopupView.dismiss();
				Intent intent = new Intent(getApplicationContext(), LevelsMenu.class);
				startActivity(intent);
				finish();
			}
		});


		ImageView oceanIcon = (ImageView) mainPopupView.findViewById(R.id.ocean_image_theme);
		LayoutParams oceanLayoutParams = (LayoutParams) oceanIcon.getLayoutParams();
		oceanLayoutParams.width = (6 * dispHeight) / 100;;
		oceanLayoutParams.height = (6 * dispHeight) / 100;
		oceanLayoutParams.setMargins(0, (dispHeight / 50), (1 * dispWidth) / 50, (1 * dispHeight) / 100);
		oceanIcon.setImageResource(R.drawable.ocean_icon);
		oceanIcon.setOnTouchListener(buttonTouchEffect);

		oceanIcon.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (soundOn)
					soundPool.click();

				editor.putInt("selectWorldId", 3);
				editor.putString("Mode", "casual");
				editor.commit();
				if (mainPlayPopupView != null && mainPlayPopupView.isShowing())
					mainPlayPopupView.dismiss();
				Intent intent = new Intent(getApplicationContext(), LevelsMenu.class);
				startActivity(intent);
				finish();
			}
		});


		ImageView christmasIcon = (ImageView) mainPopupView.findViewById(R.id.christmas_image_theme);
		LayoutParams christmasLayoutParams = (LayoutParams) christmasIcon.getLayoutParams();
		christmasLayoutParams.width = (6 * dispHeight) / 100;;
		christmasLayoutParams.height = (6 * dispHeight) / 100;
		christmasLayoutParams.setMargins(0, (dispHeight / 50), 0, (1 * dispHeight) / 100);
		christmasIcon.setImageResource(R.drawable.christmas_icon);
		christmasIcon.setOnTouchListener(buttonTouchEffect);

		christmasIcon.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (soundOn)
					soundPool.click();

				editor.putInt("selectWorldId", 0);
				editor.putString("Mode", "casual");
				editor.commit();
				if (mainPlayPopupView != null && mainPlayPopupView.isShowing())
					mainPlayPopupView.dismiss();
				Intent intent = new Intent(getApplicationContext(), LevelsMenu.class);
				startActivity(intent);
				finish();
			}
		});



		if (screenInches < 4) {
			mainplay_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
			levelplay_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
			resumeButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
			categoryText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
		} else if(screenInches < 6) {
			mainplay_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
			levelplay_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
			resumeButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 21);
			categoryText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
		} else if(screenInches < 9) {
			mainplay_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30);
			levelplay_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30);
			resumeButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 35);
			categoryText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
		} else {
			mainplay_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 40);
			levelplay_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 40);
			resumeButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 50);
			categoryText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 25);
		}

	}


	private void purchaseCasualMode(Activity context, int selectedWorldId, ViewGroup currentView) {
		// below code is for casual mode purchasing

		ArrayList<String> moreSkus = new ArrayList<String>();

		// Maps the world to one non-consumable upgrade SKU, with world 1 asking for the
		// casual-mode unlock. A world that matches no constant adds nothing, and no purchase
		// starts. The new flow replaces purchase so that onActivityResult reaches it.
		if (selectedWorldId == 1) {
			moreSkus.add(AndroidUtil.SKU_UNLOCK_CASUAL_MODE_AND_AD_FREE);
		}

		if(selectedWorldId == AndroidUtil.CHRISTMAS_WORLD_ID) {
			moreSkus.add(AndroidUtil.SKU_CHRISTMAS_THEME);
		}

		if(selectedWorldId == AndroidUtil.OCEAN_WORLD_ID) {
			moreSkus.add(AndroidUtil.SKU_OCEAN_THEME);						
		}

		if(selectedWorldId == AndroidUtil.OSCAR_WORLD_ID) {
			moreSkus.add(AndroidUtil.SKU_OSCAR_THEME);						
		}

		if(selectedWorldId == AndroidUtil.EASTER_WORLD_ID) {
			moreSkus.add(AndroidUtil.SKU_EASTER_THEME);						
		}

		if(selectedWorldId == AndroidUtil.T20_WORLD_ID) {
			moreSkus.add(AndroidUtil.SKU_IPL_THEME);						
		}
		if(selectedWorldId == AndroidUtil.FOOTBALL_WORLD_ID) {
			moreSkus.add(AndroidUtil.SKU_FOOTBALL_THEME);						
		}
		if(selectedWorldId == AndroidUtil.CRICKET_WORLD_ID) {
			moreSkus.add(AndroidUtil.SKU_CRICKET_THEME);
		}


		if (moreSkus.size() > 0) {
			purchase = null;
			purchase = new PurchaseFlow(context, moreSkus, "PURCHASE", "nonConsumable");
			purchase.purchaseProduct(selectedWorldId, "UPGRADE", currentView);
		}

	}

	/**
	 * Pauses the music and marks the game paused; the timer runnable tests this flag.
	 */
	private void gamePaused() {
		pauseMusic();
		gamePaused = true;
	}

	/**
	 * The playback position is kept in length so that resumeMusic continues from there.
	 */
	private void pauseMusic() {
		if (mPlayer != null) {
			if (mPlayer.isPlaying()) {
				mPlayer.pause();
				length = mPlayer.getCurrentPosition();
			}
		}
	}

	/**
	 * Polls every 10 ms, blocking the calling thread, until the purchase flow reports its
	 * consumption done. It then reloads totalCoins from EncryptDatabase and refreshes the label.
	 * Without a purchase flow it does nothing.
	 */
	private void updatePurchasedCoinValues() {

		// wait till the consumption is over

		if (purchase != null) {
			while (!purchase.isConsumeCompleted()) {
				try {
					Thread.sleep(10);
				} catch(Exception exc) {

				}
			}
			purchasedCoins = purchase.getPurchasedCoins();
			EncryptDatabase db = new EncryptDatabase(this,LoadWjod.class.getName());
			int tempTotalCoins = db.getCoinEarned(currentUserID);
			db.close();
			totalCoins = tempTotalCoins;

			availableCoin = calculateAvailableCoin();				
			actionbarCoin.setText(" " + availableCoin);
		}
	}


	/**
	 * Playback position in milliseconds, saved by pauseMusic.
	 */
	private int length ;
	private MediaPlayer mPlayer = null;

	/**
	 * Per-user sound-effects switch read in onCreate; it gates the click, coin and error sounds.
	 */
	private boolean soundOn = true;
	private MediaPlayer tickerPlayer = null;

	/**
	 * Restarts the player from the saved position only when it is not already playing. Callers
	 * check the music switch first.
	 */
	private void resumeMusic() {
		if (mPlayer != null) {
			if (!mPlayer.isPlaying()) {
				mPlayer.seekTo(length);
				mPlayer.start();
			}
		}
	}


	private void stopMusic() {
		if (mPlayer != null) {
			mPlayer.stop();
			mPlayer.release();
			mPlayer = null;
		}
	}

	/**
	 * Re-reads the music switch here because this runs inside BGMSound, separately from onResume's
	 * reads.
	 */
	private void startMusic() {

		musicEnabled = preferences.getBoolean(currentUserID + "musicEnabled",true);

		if (mPlayer != null) {
			if (musicEnabled)
				mPlayer.start();
		}
	}
	/**
	 * Posts a runnable that ticks every second and reposts itself while the game is not paused or
	 * has started. Once both conditions fail, it stops, and only a new call restarts it.
	 */
	private void showCounter() {

		if (mHandler == null)
			mHandler = new Handler();	
		Runnable mRunnable = new Runnable() {

			public void run() {
				try {
					if (!gamePaused || gameStarted) {
						updateTimer();
						if (mHandler != null)
							mHandler.postDelayed(this, 1000);
					}
				} catch(Exception exc) {
					Log.e(TAG, "Exception in show counter " + exc.getMessage(), exc);
				}
			}
		};

		if (mHandler != null)
			mHandler.postDelayed(mRunnable, 1000);
	}

	/**
	 * Download callback: builds the screen from the freshly stored rows.
	 */
	@Override
	public void WjodDownloadFinished() {

		loadWJODWord();

		if (AndroidUtil.isDebug())
			Log.d(TAG, "WjodDownloadFinished Called");

	}

	/**
	 * Keeps the free list in step after a letter moves. The target's tag is always removed, and
	 * the holder left behind is added only if the target was free. Moving from "cholder102" into a
	 * free "aholder108" adds the first tag and removes the second.
	 */
	private void swapHolderTag(String currentTag, String clickedTag) {

		String holderStandBy = currentTag;

		if (dragListenersList.contains(clickedTag)) {
			dragListenersList.add(holderStandBy);
		}

		dragListenersList.remove(clickedTag);
	}

	// moves one correct letter of the word into its answer holder
	private void swapletter(int coin) {
		// Picks a random answer position that no hint has filled. It then finds a button, in
		// jumbledWord order, that holds that letter and has not already been moved by a hint, and
		// moves it into that position's answer holder. For the answer "planet" shuffled to
		// "tenpla", position 0 needs "p", which is found at index 2, so the button with id
		// alphButtonId - 6 + 2 moves.
		Random random = new Random();

		String remainingPositions = null;
		if (trackRandomPosition != null) {
			for (int i = 0; i < wordLength; i++) {
				// Commas around both the list and the number make the test match whole entries:
				// ",1,11," contains ",1," and ",11," but not ",2,".
				if (!("," + trackRandomPosition + ",").contains("," + i + ",")) {
					if (remainingPositions != null) {
						remainingPositions = remainingPositions + "," + i;
					} else {
						remainingPositions = "" + i;
					}
				}
			}
		}

		int position;
		if (trackRandomPosition != null) {
			String[] positions = remainingPositions.split(",");
			position = Integer.parseInt(positions[random.nextInt(positions.length)]);
			trackRandomPosition = trackRandomPosition + "," + position;
		} else {
			position = random.nextInt(wordLength);
			trackRandomPosition = "" + position;
		}

		char letter = todaysWord.charAt(position);
		int letterIndex;
		// Repeated letters need this search. With jumbled "ttlere" and index 0 already used, the
		// search for "t" skips index 0 and settles on index 1.
		if (trackHintUsedLetters != null) {
			int fromIndex = 0;
			boolean found;
			do {
				letterIndex = jumbledWord.indexOf(letter, fromIndex);
				found = true;
				if (trackHintUsedLetters.contains("" + letterIndex)) {
					String[] usedLetters = trackHintUsedLetters.split(",");
					boolean alreadyUsed = false;
					for (int i = 0; i < usedLetters.length; i++) {
						if (letterIndex == Integer.parseInt(usedLetters[i])) {
							alreadyUsed = true;
						}
					}
					if (alreadyUsed) {
						fromIndex = letterIndex + 1;
						found = false;
					}
				}
			} while (!found);
			trackHintUsedLetters = trackHintUsedLetters + "," + letterIndex;
		} else {
			letterIndex = jumbledWord.indexOf(letter, 0);
			trackHintUsedLetters = "" + letterIndex;
		}

		// Buttons were created in jumbled order, so index k in jumbledWord is button id
		// alphButtonId - wordLength + k.
		View letterButton = findViewById(alphButtonId - wordLength + letterIndex);
		// After this, the hinted letter can no longer be dragged.
		letterButton.setOnTouchListener(null);
		int letterButtonId = letterButton.getId();
		char tagLetter = ((String) letterButton.getTag()).charAt(0);
		answerArray[position] = Character.toString(tagLetter);
		ViewGroup sourceParent = (ViewGroup) letterButton.getParent();
		int answerRowStartId = ROW_TWO_MIN_HOLDER_ID;
		LinearLayout targetHolder = (LinearLayout) findViewById(position + answerRowStartId);
		int childCount = targetHolder.getChildCount();
		int[] toLo = new int[2];
		targetHolder.getLocationOnScreen(toLo);
		hintCoinDeductAnimation(toLo, coin);
		// The green background marks a slot filled by a hint.
		targetHolder.setBackgroundResource(R.drawable.green_holder);
		if (soundOn)
			soundPool.coinDeduct();

		String currentTag = (String) sourceParent.getTag();
		String targetTag = (String) targetHolder.getTag();
		// An empty target simply takes the button. If another letter sits there, the two letters
		// swap holders, and the free list stays unchanged because both holders remain occupied. If
		// the hinted button is already there, nothing moves.
		if (childCount == 0) {
			sourceParent.removeView(letterButton);
			targetHolder.addView(letterButton);
			swapHolderTag(currentTag, targetTag);
		} else {
			View existingChild = targetHolder.getChildAt(0);
			if (existingChild.getId() != letterButtonId) {
				targetHolder.removeView(existingChild);
				sourceParent.removeView(letterButton);
				targetHolder.addView(letterButton);
				sourceParent.addView(existingChild);
				swapHolderTag(currentTag, targetTag);
			}
		}

		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < wordLength; i++) {
			LinearLayout temp = (LinearLayout) findViewById(answerRowStartId + i);
			if (temp.getChildCount() == 1) {
				sb.append(((String) temp.getChildAt(0).getTag()).charAt(0));
			} else {
				sb.append("null");
			}
		}
	}

	/**
	 * Greys the pressed circle and its "?" text and stops further presses; failures are ignored.
	 */
	private void disableHint(View view) {
		try {
			RelativeLayout hintRelative = (RelativeLayout) findViewById(((RelativeLayout) view).getId());
			if (screenInches < 6) {
				hintRelative.setBackgroundResource(R.drawable.gray_circle);
			} else {
				hintRelative.setBackgroundResource(R.drawable.hint_phone_gray_circle);
			}
			hintRelative.setOnClickListener(null);
			((TextView) findViewById(4001)).setTextColor(Color.parseColor("#999999"));
		} catch (Exception e) {
		}
	}


	/**
	 * Advances the timer by one second and formats it as mm:ss, or as hh:mm:ss from one hour on,
	 * so 3725 seconds shows 01:02:05. It also refreshes the coin label on each tick.
	 */
	protected void updateTimer() {

		time++;
		minutes = time/60;
		seconds = time%60;
		String str = "";
		str = seconds < 10 ? "0" + seconds : "" + seconds;
		if (time >= 3600) {
			hour = minutes/60;
			int remainingMinutes = minutes % 60;
			str = ((remainingMinutes < 10) ? "0" + remainingMinutes : "" + remainingMinutes) + ":" + str;
			str = (hour < 10 ? "0" + hour : "" + hour) + ":" + str;
		} else {
			str = ((minutes < 10) ? "0" + minutes : "" + minutes) + ":" + str;
		}

		if (progressText == null) {
			progressText = (TextView) findViewById(R.id.time_text);
		}

		if (actionbarCoin == null)
			actionbarCoin = (TextView) findViewById(R.id.coin);
		
		availableCoin = calculateAvailableCoin();				
		actionbarCoin.setText(" " + availableCoin);
		
		progressText.setText("Time: " + str);
	}
	
	
	/**
	 * The stored balance plus the coins earned minus the coins spent since it was loaded; 300 + 50
	 * - 125 gives 225.
	 */
	private int calculateAvailableCoin() {
		return totalCoins + levelCoinEarned - totalCoinLossed;
	}

	/**
	 * Floats a "+ 50" label from the tick image's screen position toward the top centre, fading to
	 * 20% over three seconds. The label view stays in the root layout after the animation ends.
	 */
	private void hintCoinAddAnimation(int[] toLo) {

		RelativeLayout baseRelativeLayout = (RelativeLayout) findViewById(R.id.wjod_base_layout);
		RelativeLayout mainRelative = new RelativeLayout(LoadWjod.this);
		mainRelative.setLayoutParams(new LayoutParams(
				LayoutParams.WRAP_CONTENT, (10 * dispHeight) / 100));

		ImageView coinImageView = new ImageView(LoadWjod.this);
		LayoutParams coinParam = new LayoutParams(
				(6 * dispHeight) / 100, (6 * dispHeight) / 100);
		coinParam.setMargins(
				0,0, 0, dispWidth / 100);
		coinParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		coinImageView.setLayoutParams(coinParam);
		coinImageView.setBackgroundResource(R.drawable.single_coin);
		mainRelative.addView(coinImageView);

		TextView coinText = new TextView(LoadWjod.this);
		LayoutParams ctvPara = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		coinText.setPadding((4 * dispHeight) / 100, 0, 0, 0);
		ctvPara.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		coinText.setLayoutParams(ctvPara);
		coinText.setText(" + 50 ");
		coinText.setTextColor(Color.WHITE);
		coinText.setGravity(Gravity.CENTER);
		coinText.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
				(dispHeight * 6) / 100);
		coinText.setTypeface(verdanaTf, Typeface.BOLD);
		mainRelative.addView(coinText);
		baseRelativeLayout.addView(mainRelative);

		AnimationSet hintCoinAnimationSet = new AnimationSet(true);
		hintCoinAnimationSet.setFillAfter(true);
		TranslateAnimation hintCoinTranslateAnimation = new TranslateAnimation(
				toLo[0], dispWidth / 2, toLo[1] - actionBarHeight, -200);
		hintCoinTranslateAnimation.setDuration(3000);
		hintCoinTranslateAnimation.setFillAfter(true);
		AlphaAnimation tvAlpha = new AlphaAnimation((float) 1, 0.2f);
		tvAlpha.setDuration(3000);
		tvAlpha.setFillAfter(true);
		hintCoinAnimationSet.addAnimation(hintCoinTranslateAnimation);
		hintCoinAnimationSet.addAnimation(tvAlpha);
		mainRelative.startAnimation(hintCoinAnimationSet);
		if (screenInches < 6) {
			coinText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 25);
		}
	}
	
	/**
	 * Same floating label as hintCoinAddAnimation, but it shows the hint price as "- n" and starts
	 * from the filled holder.
	 */
	private void hintCoinDeductAnimation(int[] toLo,int coin) {

		RelativeLayout baseRelativeLayout = (RelativeLayout) findViewById(R.id.wjod_base_layout);
		RelativeLayout mainRelative = new RelativeLayout(LoadWjod.this);
		mainRelative.setLayoutParams(new LayoutParams(
				LayoutParams.WRAP_CONTENT, (10 * dispHeight) / 100));

		ImageView coinImageView = new ImageView(LoadWjod.this);
		LayoutParams coinParam = new LayoutParams(
				(4 * dispHeight) / 100, (4 * dispHeight) / 100);
		coinParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		coinImageView.setLayoutParams(coinParam);
		coinImageView.setBackgroundResource(R.drawable.single_coin);
		mainRelative.addView(coinImageView);

		TextView coinText = new TextView(LoadWjod.this);
		LayoutParams ctvPara = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		coinText.setPadding((4 * dispHeight) / 100, 0, 0, 0);
		ctvPara.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		coinText.setLayoutParams(ctvPara);
		coinText.setText(" - " + coin);
		coinText.setTextColor(Color.WHITE);
		coinText.setGravity(Gravity.CENTER);
		coinText.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
				(dispHeight * 6) / 100);
		coinText.setTypeface(verdanaTf, Typeface.BOLD);
		mainRelative.addView(coinText);
		baseRelativeLayout.addView(mainRelative);

		AnimationSet hintCoinAnimationSet = new AnimationSet(true);
		hintCoinAnimationSet.setFillAfter(true);
		TranslateAnimation hintCoinTranslateAnimation = new TranslateAnimation(
				toLo[0], dispWidth / 2, toLo[1] - actionBarHeight, -200);
		hintCoinTranslateAnimation.setDuration(3000);
		hintCoinTranslateAnimation.setFillAfter(true);
		AlphaAnimation tvAlpha = new AlphaAnimation((float) 1, 0.2f);
		tvAlpha.setDuration(3000);
		tvAlpha.setFillAfter(true);
		hintCoinAnimationSet.addAnimation(hintCoinTranslateAnimation);
		hintCoinAnimationSet.addAnimation(tvAlpha);
		mainRelative.startAnimation(hintCoinAnimationSet);
		if (screenInches < 6) {
			coinText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 25);
		}
	}
	
	/**
	 * Opens a centred popup, 40% by 38% of the display, with a prefilled message naming the
	 * jumbled word and three share buttons. Touching the popup's root or pressing back dismisses
	 * it and shows the share icon again; on the day's last word it also shows the continue button.
	 * Nothing opens once the activity has stopped.
	 */
	private void showSocialSharePopup() {
		
		if (!isActivityRunning)
			return;
		
		shareIconRelative.setVisibility(View.INVISIBLE);

		LayoutInflater layoutInflater = (LayoutInflater) getApplicationContext()
				.getSystemService(LAYOUT_INFLATER_SERVICE);
		if (sharePopupView == null)
			sharePopupView = layoutInflater.inflate(
					R.layout.social_share_popup, null, false);

		socialSharePopupWindow = new PopupWindow(
				sharePopupView, (dispWidth * 40) / 100,
				(dispHeight * 38) / 100, true);

		socialSharePopupWindow.setAnimationStyle(R.style.popwin_anim_style);
		socialSharePopupWindow.showAtLocation(baseRelative, Gravity.CENTER,
				0, 0);


		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				if (socialSharePopupWindow != null)
					socialSharePopupWindow.setAnimationStyle(R.style.popwin_anim_style);
				
			}
		}, 2000);

		RelativeLayout sharePopupbaseRelative = (RelativeLayout) sharePopupView.findViewById(R.id.social_share_popup_base_relative);
		sharePopupbaseRelative.setBackgroundResource(R.drawable.share_popup_bg);

		RelativeLayout shareHeadingRelative = (RelativeLayout) sharePopupView.findViewById(R.id.social_share_popup_heading_relative);
		LayoutParams params = (LayoutParams) shareHeadingRelative.getLayoutParams();
		params.setMargins((1 * dispWidth) / 100, (dispHeight * 1) / 100, 0, (dispHeight * 1) / 100);


		TextView shareHeadingTv = (TextView) sharePopupView.findViewById(R.id.social_share_popup_heading_tv);
		shareHeadingTv.setText("Share your Achievement on Social Networks");
		shareHeadingTv.setTextColor(Color.parseColor("#333333"));


		editTextView = (EditText) sharePopupView.findViewById(R.id.social_share_popup_edittext);
		LayoutParams editTextViewParams = (LayoutParams) editTextView.getLayoutParams();
		editTextViewParams.width = (38 * dispWidth) / 100;
		editTextViewParams.height = (15 * dispHeight) / 100;
		editTextView.setText("Completed Word Jumble of the Day '"+ jumbledWord.toUpperCase(Locale.ENGLISH) +"', can you solve this.! Try Vocabul Jumble app, download it from http://jumble-app.example/get");
		editTextView.setBackgroundResource(R.drawable.share_popup_edittext_bg);
		editTextView.setTextColor(Color.parseColor("#222222"));


		RelativeLayout shareIconNameRelativeLayout = (RelativeLayout) sharePopupView.findViewById(R.id.social_share_popup_share_on_tv_relative);
		LayoutParams shareIconNameRelativeparams = (LayoutParams) shareIconNameRelativeLayout.getLayoutParams();
		shareIconNameRelativeparams.height = (dispHeight * 10) / 100;
		shareIconNameRelativeparams.setMargins((1 * dispWidth) / 100, (dispHeight * 3) / 100, 0, 0);

		final TextView shareIconNameTextView = (TextView) sharePopupView.findViewById(R.id.social_share_popup_share_on_tv);
		shareIconNameTextView.setText("Share On ");
		shareIconNameTextView.setTextColor(Color.parseColor("#222222"));

		// The view found by the facebook button id carries the WhatsApp icon and shares through
		// WhatsApp.
		Button googlePlusButton = (Button) sharePopupView.findViewById(R.id.social_share_popup_facebook_button);
		LayoutParams googlePlusButtonparams = (LayoutParams) googlePlusButton.getLayoutParams();
		googlePlusButtonparams.width =( dispHeight * 10) / 100;
		googlePlusButtonparams.height = (dispHeight * 10) / 100;
		googlePlusButton.setBackgroundResource(R.drawable.whatsapp_icon);
		googlePlusButtonparams.setMargins((2 * dispWidth) / 100, (dispHeight * 3) / 100, 0, 0);
		googlePlusButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				shareAppLinkViaWhatsApp();
			}
		});


		Button twitterButton = (Button) sharePopupView.findViewById(R.id.social_share_popup_twitter_button);
		LayoutParams twitterButtonparams = (LayoutParams) twitterButton.getLayoutParams();
		twitterButtonparams.width = (dispHeight * 10) / 100;
		twitterButtonparams.height = (dispHeight * 10) / 100;
		twitterButton.setTypeface(sosaTf, Typeface.BOLD);
		twitterButtonparams.setMargins(0, (dispHeight * 3) / 100, 0, 0);
		twitterButton.setBackgroundResource(R.drawable.twitter_share_icon);
		twitterButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				shareAppLinkViaTwitter();
			}
		});

		Button gplustButton = (Button) sharePopupView.findViewById(R.id.social_share_popup_gplus_button);
		LayoutParams gplusButttonParams = (LayoutParams) gplustButton.getLayoutParams();
		gplusButttonParams.width = (dispHeight * 10) / 100;
		gplusButttonParams.height = (dispHeight * 10) / 100;
		gplustButton.setBackgroundResource(R.drawable.round_button_gplus);
		gplustButton.setText("\u0106");
		gplustButton.setTypeface(sosaTf, Typeface.BOLD);
		gplusButttonParams.setMargins(0, (dispHeight * 3) / 100, (2 * dispWidth) / 100, 0);
		gplustButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				shareAppLinkViaGPlus();
			}
		});

		TextView apertainTv = (TextView) sharePopupView.findViewById(R.id.social_share_popup_apertain_credits_tv);
		apertainTv.setTextColor(Color.parseColor("#999999"));
		apertainTv.setPadding(0, 0, (1* dispWidth) / 100, (int) ((0.5 * dispHeight)/100) );
		apertainTv.setText("Powered by A(P)ertain");
		apertainTv.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Uri uri = Uri.parse("http://www.sdk-site.example");
		        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		        startActivity(intent);
			}
		});
		
		sharePopupView.setOnTouchListener(new OnTouchListener() {
			
			@Override	
			public boolean onTouch(View view, MotionEvent event) {
				
				if (socialSharePopupWindow != null) {
					if (socialSharePopupWindow.isShowing())
						socialSharePopupWindow.dismiss();
				}
				
				if (dayId == 2 || (!isSpecialWord && dayId == 1)) {
					wordContinueButton.setVisibility(View.VISIBLE);
				}
				
				shareIconRelative.setVisibility(View.VISIBLE);
				return false;
			}
		});

		View popupContent = socialSharePopupWindow.getContentView();
		popupContent.setFocusable(true);
		popupContent.setFocusableInTouchMode(true);
		popupContent.setOnKeyListener(new OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Back is consumed only when it closes a popup that is showing; otherwise the
				// event passes on.
				if (keyCode == KeyEvent.KEYCODE_BACK) {

					if (socialSharePopupWindow != null) {
						if (socialSharePopupWindow.isShowing()) {
							socialSharePopupWindow.dismiss();

							if (dayId == 2 || (!isSpecialWord && dayId == 1)) {
								wordContinueButton.setVisibility(View.VISIBLE);
							}

							shareIconRelative.setVisibility(View.VISIBLE);

							return true;
						}
					}
				}

				return false; 
			}
		});

		// These bands are tested from the largest down: above 9, above 6 and above 4 inches, then
		// the smallest.
		if (screenInches > 9) {
			shareHeadingTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
			shareIconNameTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
			googlePlusButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 40);
			twitterButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 40);
			gplustButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 40);
			apertainTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
			editTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
		} else if (screenInches > 6) {
			shareHeadingTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
			shareIconNameTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
			googlePlusButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30);
			twitterButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30);
			gplustButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30);
			apertainTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
			editTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
		} else if (screenInches > 4) {
			shareHeadingTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
			editTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
			shareIconNameTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
			googlePlusButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
			twitterButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
			gplustButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
			apertainTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);

		} else {
			shareHeadingTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
			shareIconNameTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
			googlePlusButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
			twitterButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
			gplustButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
			apertainTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
			editTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
		}

	}

	/**
	 * Shares the edited message through the Google+ share builder, with the app link as content.
	 * It is started with request code 0, so its result reaches onActivityResult.
	 */
	private void shareAppLinkViaGPlus() {
		
		String msg = editTextView.getText().toString(); 
		
        Intent shareIntent = new PlusShare.Builder(context)
                .setType("text/plain")
                .setText(msg)
                .setContentUrl(Uri.parse("http://jumble-app.example/get"))
                .getIntent();

        startActivityForResult(shareIntent, 0);
	}

	/**
	 * Sends the edited text as plain text, limited to the WhatsApp package, through a chooser.
	 */
	private void shareAppLinkViaWhatsApp() {
		Intent sendIntent = new Intent();
		sendIntent.setAction(Intent.ACTION_SEND);
		sendIntent.setType("text/plain");
		String text = editTextView.getText().toString();
		sendIntent.setPackage("com.whatsapp");
		sendIntent.putExtra(Intent.EXTRA_TEXT, text);
		startActivity(Intent.createChooser(sendIntent, "Share with"));
	}

	/**
	 * Builds a Twitter web intent that carries the message with the link removed, plus the link as
	 * a separate url parameter. If an installed app whose package starts with the Twitter prefix
	 * handles it, the intent is pinned to that package, and the last match wins. Otherwise any
	 * handler can open the link.
	 */
	private void shareAppLinkViaTwitter() {

		String twitterPrefill =
			    String.format("https://twitter.com/intent/tweet?text=%s&url=%s",
			        urlEncode(editTextView.getText().toString().replace(" http://jumble-app.example/get", "")), urlEncode("http://jumble-app.example/get"));
		Intent twitterIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(twitterPrefill));
		PackageManager packageManager = getPackageManager();
		List<ResolveInfo> resolveInfoList = packageManager.queryIntentActivities(twitterIntent, 0);
		for (ResolveInfo resolveInfo : resolveInfoList) {
		    String packageName = resolveInfo.activityInfo.packageName;
		    if (packageName.toLowerCase().startsWith("com.twitter")) {
		        twitterIntent.setPackage(packageName);
		    }
		}
		startActivity(twitterIntent);
	}

	private void shareAppLinkViaFacebook() {

		Intent facebookIntent = new Intent(Intent.ACTION_SEND);
		facebookIntent.setType("text/plain");
		String text = "Try Vocabul Jumble (Word Jumble) download it from http://jumble-app.example/get";
		facebookIntent.putExtra(Intent.EXTRA_TEXT, text);

		PackageManager packManager = getPackageManager();        
		List<ResolveInfo> resolvedInfoList = packManager.queryIntentActivities(facebookIntent, 0);        

		boolean resolved = false;
		for(ResolveInfo resolveInfo: resolvedInfoList){
			if(resolveInfo.activityInfo.packageName.toLowerCase().startsWith("com.facebook.katana")){
				facebookIntent.setPackage(resolveInfo.activityInfo.packageName);
				resolved = true;
				break;
			}
		}
		if(resolved){
			startActivity(facebookIntent);
		}else{
			String sharerUrl = "https://www.facebook.com/sharer/sharer.php?u=" + urlEncode(text);
			facebookIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(sharerUrl));
			startActivity(facebookIntent);
		}
	}
}
