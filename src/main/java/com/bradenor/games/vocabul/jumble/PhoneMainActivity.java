/*
 * Runs one level of a letter-jumble word game on phones. It loads up to five words for the
 * selected world from encrypted SQLCipher databases, scrambles each word into draggable letter
 * tiles, and checks the answer row after every drop or hint. loadWords picks the next unsolved
 * word and has loadLayoutWords build its rows; timed Handler posts then drop the letters in and
 * unlock play. MyDragListener and the hint click listener both end in a word check that scores the
 * word, raises solveWord and reloads, until showScore hands off to the level-completed screen. In
 * timer mode a background thread counts mProgressStatus down and posts showTimer, which starts the
 * fall animation and the level-failed popup at zero; in casual mode a Handler counts time up.
 * Coins are totalCoins plus levelCoinEarned minus totalCoinLossed, saved in onPause and reloaded
 * in onResume.
 */
package com.bradenor.games.vocabul.jumble;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.bradenor.games.common.activity.JKLAbstractActivity;
import com.bradenor.games.common.effect.SoundPoolPlayer;
import com.bradenor.games.common.effect.TouchEffect;
import com.bradenor.games.vocabul.database.ChristmasWordList;
import com.bradenor.games.vocabul.database.LevelScore;
import com.bradenor.games.vocabul.database.OscarWord;
import com.bradenor.games.vocabul.database.WordsList;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import android.content.Intent;
import com.bradenor.games.util.AndroidUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.animation.TranslateAnimation;
import com.bradenor.games.common.effect.BGCurvedTiled;
import java.util.Locale;
import android.view.ViewGroup;
import android.view.View.OnClickListener;
import android.view.animation.AnimationSet;
import android.widget.RelativeLayout.LayoutParams;
import java.util.Collections;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.animation.AlphaAnimation;
import com.bradenor.games.vocabul.jumble.database.DatabaseHandler;
import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteDatabaseHook;
import android.content.ClipData;
import android.view.MotionEvent;
import android.view.View.OnTouchListener;
import java.util.Random;
import android.view.animation.Animation;
import java.util.Iterator;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Display;
import android.view.View.DragShadowBuilder;
import android.view.Window;
import android.view.WindowManager;
import android.app.ActionBar;
import android.graphics.drawable.ColorDrawable;
import android.view.MenuItem;
import android.widget.SeekBar;
import com.bradenor.apertain.Apertain;
import com.bradenor.apertain.ApertainFactory;
import com.bradenor.games.common.activity.AboutUs;
import com.bradenor.games.common.activity.HelpContent;
import com.bradenor.games.common.activity.PrivacyPolicy;
import com.bradenor.games.vocabul.database.EncryptDatabase;
import android.hardware.Sensor;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.bradenor.games.common.activity.FreeStuff;
import com.bradenor.games.common.activity.OnSwipeTouchListener;
import android.content.ClipDescription;
import android.view.DragEvent;
import com.bradenor.games.vocabul.database.UserLevelInfo;
import java.util.HashSet;

public class PhoneMainActivity extends JKLAbstractActivity {


	private static final String TAG = "PhoneMainActivity";

    /**
     * Answer words of the level, indexed like currWord and the other per-word arrays. loadWords
     * replaces the contents from wordsList, and onCreate copies whatever the array holds at that
     * moment into the per-world word lists before the first loadWords. Because the field is
     * static, its contents outlive a single instance of the activity, so a replayed level starts
     * with the previous level's words here until loadWords runs.
     */
    private static String[] stringArray = {"J\u00falio C\u00e9sar", "Lo\u00efc Feudjou", "Beno\u00eet", "N'Gu\u00e9mo",
            "Jo\u00ebl"};
	/**
	 * Length of the word on screen. loadLayoutWords sets it, and the tile loops, the holder id
	 * arithmetic and the per-letter scoring all read it. As a static field it keeps the last value
	 * across activity instances until the next word is built.
	 */
	private static int WORD_LENGTH = 0;
	/**
	 * Rating of each loaded word as a plain int array, rebuilt by loadWords from wordLevels on
	 * every call. It stays empty for the themed worlds, whose loaders add no ratings.
	 */
	private static int[] wordLevelsArray;
	/**
	 * Id of the first letter tile of the current word. loadLayoutWords resets tile ids to start at
	 * 1, so tile k of the scrambled word has id startButtId + k.
	 */
	private static int startButtId = 0;
	/**
	 * Id of the first holder of the current word, always 101 after loadLayoutWords. Holders
	 * startHoldId to startHoldId + WORD_LENGTH - 1 form the scrambled row, and the next
	 * WORD_LENGTH ids form the answer row; for a 4-letter word that is 101-104 and 105-108.
	 */
	private static int startHoldId = 0;

	private Menu menu;
	/**
	 * Rating of each loaded word, filled only for world one and two, where the ratings also go
	 * into the ratings string saved with the used words.
	 */
	private List<Integer> wordLevels = new ArrayList<Integer>();
	/**
	 * Answer words of the level with spaces removed, in load order. loadWords converts this list
	 * into stringArray on every call.
	 */
	private List<String> wordsList = new ArrayList<String>();
	/**
	 * Accepted answers per word as one space-separated string. For world one and two it is the
	 * word followed by its anagrams; for themed worlds it is the word alone. checkWordFormed and
	 * checkFilledWord split it on spaces and accept any entry.
	 */
	private List<String> anagramList = new ArrayList<String>();
	/**
	 * Hint text per word, index-aligned with wordsList; loadLayoutWords shows it above the rows
	 * and stores it for the level-failed popup.
	 */
	private List<String> hintList = new ArrayList<String>();
	private List<String> meaningList = new ArrayList<String>();
	/**
	 * World one and two words from getCurrentLevelWords. Before the first loadWords it holds only
	 * the seed entries that onCreate builds from stringArray.
	 */
	private List<WordsList> currentLevelList = null;
	private List<ChristmasWordList> christmasWordsList = null;
	private List<OscarWord> wordsListWithHint = null;
	/**
	 * Word ids the current user has already played, read from DatabaseHandler by each word loader.
	 * Any row whose id is in this list is skipped.
	 */
	private List<Integer> usedWordIds = new ArrayList<Integer>();

	/**
	 * Scrambled form of each word, index-aligned with stringArray. swapletter searches it for the
	 * tile that carries a needed letter, so it must hold the order the tiles were built in.
	 */
	private static String[] jumbledArray;

	private View.OnClickListener buttonClickListener;

	private View.OnClickListener mainMenuClickListener;

	private android.widget.LinearLayout.LayoutParams hintButtonHolderParams;

	private int wordLength = 0;
	private final Context context = this;
	private int dispWidth = 0;
	private int dispHeight = 0;
	private double screenInches = 0;
	private TextView wordAlphabetButton;
	private Button nextWordButton;
	private Button previousButton;
	/**
	 * Id given to the tick image of the word being built. It is raised after each solve and each
	 * navigation, so every new word layout gets a tick id that no earlier layout used, and
	 * findViewById(tickId) finds the current word's tick.
	 */
	private int tickId = 1001;
	/**
	 * Base id of the hint buttons: the hint frame of word n has id hintId + n. The hint click
	 * listener compares against 2001 + n and loadWords shows the frame with currWord + 2001, which
	 * both rely on this base.
	 */
	private int hintId = 2001;
	/**
	 * Base id of the '?' label inside each hint frame; word n uses hintTextId + n, and disableHint
	 * greys the label at 4001 + currWord.
	 */
	private int hintTextId = 4001;
	private int purchasedCoins = 0;
	private LinearLayout hintButtonHolder;
	/**
	 * Id counter for the small holders at the end of each row. It only grows during the activity,
	 * so these holder ids never repeat between words.
	 */
	private int hintButtonHolderId = 3001;
	/**
	 * Set on the first onProgress call, so the timer-mode action bar is laid out only once even
	 * though loadWords calls onProgress for every word.
	 */
	private boolean isactionbarset = false;

	/**
	 * Seconds elapsed in casual mode, advanced by updateClock once per second. At the end of a
	 * level it is stored as remTime, passed to the database and used for the casual star rating.
	 */
	private int time;
	private int minutes;
	private int seconds;
	private int hour;

	/**
	 * Seconds left in timer mode: 61 or 91 at the start of the level. The timer thread lowers it
	 * through doSomeTasks, and showTimer sets it to -1 once it reaches zero so the time-up
	 * sequence starts only once and the thread's loop ends.
	 */
	private int mProgressStatus = 0;
	private ProgressBar mProgress;
	private Handler mHandler;
	private int totalPoints = 0;
	private int timeRemaining = 0;
	/**
	 * How far the start-up fill animation of the progress bar has gone. It climbs to 100 once, so
	 * later onProgress calls find the fill already complete and their threads end at once.
	 */
	private int progressInitialValue = 0;
	/**
	 * Percentage of time left, mProgressStatus divided by totalTimeValue times 100, set by the
	 * timer thread and drawn by showTimer on the progress bar.
	 */
	private double progressValue = 100;
	/**
	 * Full length of the level's countdown in seconds, 61 or 91; the divisor for progressValue.
	 */
	private double totalTimeValue = 0;
	private TextView progressText;
	private TextView actionbarCoin;
	private TextView scoreText;

	/**
	 * True only while the current word can be played. loadWords clears it, the reveal step about
	 * three seconds later sets it, and a solved word clears it again. Pause, shuffle and the help
	 * menu items check it.
	 */
	private Boolean gameStarted = false;
	private PopupWindow popup = null;
	private PopupWindow pausePopup;
	private RelativeLayout main_layout;
	private LinearLayout layout;
	private LinearLayout baseLayout;

	private RelativeLayout adLayout;
	private RelativeLayout messageRelative;
	private TextView messageText;

	/**
	 * Next free letter tile id. loadLayoutWords resets it to 1, so after building a word of length
	 * L it equals L + 1 and the tiles are ids 1 to L. The falling copies used for the drop-in
	 * animation take the tile id plus 900.
	 */
	private int alphButtonId = 1;
	/**
	 * Next free holder id. It restarts at 101 for each word and rises once per holder across both
	 * rows, so answer slot p of an L-letter word is holder 101 + L + p.
	 */
	private int btnHolderId = 101;
	private int currentScore = 0;
	/**
	 * Tags of holders that are empty and may take a dropped tile. It starts with the answer-row
	 * holders; each move frees the source holder and takes the target, as in changeButtonView and
	 * swapHolderTag.
	 */
	private ArrayList<String> dragListenersList;
	private ArrayList<String> buttonHolderList = new ArrayList<String>();
	/**
	 * Tags of all answer-row holders of the current word. shuffleWord copies it back into
	 * dragListenersList when it returns every tile to the scrambled row.
	 */
	private ArrayList<String> answerLayoutHoldersList;
	/**
	 * Word indexes recorded once per hint letter placed in the current word; loadWords replaces it
	 * with an empty list for every word.
	 */
	private ArrayList<Integer> swappedLetterIndexes;
	/**
	 * Ids of tiles whose touch listener a hint removed, so a hinted letter stays fixed.
	 * shuffleWord gives these tiles a listener again; loadWords starts a fresh list per word.
	 */
	private ArrayList<Integer> touchListenerRemovedIDs;

	private SensorManager mSensorManager;
	private ShakeEventListener mSensorListener;

	/**
	 * The timer thread in showProgress and doSomeTasks holds the countdown while
	 * onBackButtonPressed, onPauseButtonPressed, gamePaused or answersCompleted is true; clearing
	 * all four resumes it.
	 */
	private Boolean onBackButtonPressed = false;
	private Boolean onPauseButtonPressed = false;
	private Boolean gamePaused = false;
	/**
	 * Whether the Pause menu item may act. loadWords clears it and the reveal step sets it
	 * together with gameStarted.
	 */
	private Boolean pauseButton = false;
	/**
	 * Set by showScore once every word is solved. It stops the countdown, blocks the ticker, and
	 * keeps the delayed step in showFallAnimation from opening the failed popup.
	 */
	private Boolean answersCompleted = false;
	/**
	 * Set by showTimer when the countdown reaches zero; onPause then skips opening the pause popup
	 * over the time-up sequence.
	 */
	private Boolean timeUp = false;

	private int currentLevel = 0;
	/**
	 * Player id read from preferences. It also prefixes the per-player preference keys for music
	 * and sound, such as the id followed by 'musicEnabled'.
	 */
	private int currentUserID = 0;

	private Typeface verdanaTf;
	private Typeface helviticaTf;
	private ImageView tickImage;
	private SharedPreferences preferences;
	private SharedPreferences.Editor editor;

	/**
	 * Values passed to DatabaseHandler when a level ends; updatePlayerInfo fills them on success
	 * and updateTimeupInfo on failure.
	 */
	private int userID = 1;
	private int level = 1;
	private int pointsScored = 0;
	private int bestScore = 0;
	private int starsEarned = 1;
	private Date now;
	private int replayedCount = 0;
	private int successCount = 0;
	private int timeTaken = 0;
	private String levelStatus = "";
	/**
	 * Ids of the level's words, each followed by a space, collected by loadWords. Both
	 * end-of-level methods pass it to updateUsedWords so later levels skip these words.
	 */
	private String wordIds = "";

	/**
	 * Ratings of the level's words, space-separated like wordIds. It stays empty for the themed
	 * worlds, whose words carry no rating.
	 */
	private String ratings = "";

	private RelativeLayout pauseAdViewRelative;

	/**
	 * Letter placed in each answer slot, indexed by slot position. loadLayoutWords reallocates it
	 * to the answer's length, and drops and hints write into it.
	 */
	private String[] answerArray = new String[15];
	/**
	 * Per word, 'true' once solved and 'false' otherwise; loadWords skips words marked 'true'. It
	 * is sized for five words, the most any of the word loaders returns.
	 */
	private String[] completeWord = { "false", "false", "false", "false",
			"false" };
	/**
	 * Per word solved flag alongside completeWord. showScore counts it to decide whether the level
	 * is done, and the reveal step reads it to decide whether Previous has somewhere to go.
	 */
	private Boolean[] ansDone = { false, false, false, false, false };

	/**
	 * Accepted answers of the word on screen, the anagramList entry for currWord, set by loadWords
	 * before the layout is built.
	 */
	private String anList;
	/**
	 * Current word without spaces. Its length sizes answerArray and selects the hint tiers in the
	 * hint click listener.
	 */
	private String currentAnswer;

	/**
	 * Hints bought in this level. showScore takes 5 seconds off the remaining time for each one
	 * before computing points.
	 */
	private int hintsCount = 0;
	/**
	 * Seconds left at the end of a timer level after the hint penalty. It is saved to preferences
	 * for the completed screen and drives the timer star rating.
	 */
	private int remTime = 0;
	/**
	 * 'timer' or 'casual', read from preferences. It chooses between the countdown thread and the
	 * count-up clock and between the two scoring formulas.
	 */
	private String mode;
	/**
	 * Hint clicks per word. The hint click listener uses it to pick the price tier, and the word
	 * checks use it as the hint count that lowers the word's score. The hint-button step in
	 * loadWords resets the current word's count to 0.
	 */
	private int[] clickCount;

	/**
	 * Number of shakes and Shuffle taps. shuffleWord puts the tiles back in order when it is even
	 * and in reverse order when it is odd.
	 */
	private int shakeCount = 0;

	/**
	 * Counter whose value modulo currentLevelSize gives the next word to show. loadWords moves it
	 * one past each word it loads and steps it back by two for Previous.
	 */
	private int nextWord = 0;

	private List<LevelScore> levelScore;
	private TextView currentWordText;
	private TextView solvedWordText;
	/**
	 * Number of words loaded for the level, at most five with the shown loaders.
	 */
	private int currentLevelSize = 0;
	/**
	 * Set once the first loadWords has fetched the words and started the timer values, so later
	 * calls reuse the lists instead of querying again.
	 */
	private Boolean checkTime = false;
	/**
	 * Set by the Previous button so loadWords walks backward to an unsolved word; Next and a solve
	 * clear it.
	 */
	private Boolean previousWord = false;
	/**
	 * Index of the word on screen into stringArray and every per-word array, set by loadWords.
	 */
	private int currWord = 0;
	/**
	 * Set once the timer thread has posted its first update, so the next onProgress redraws the
	 * time text right away.
	 */
	private Boolean checkProgress = false;
	/**
	 * Count of solved words, shown by solvedWord. It equals currentLevelSize once the level is
	 * done, and one less than that disables navigation.
	 */
	private int solveWord = 0;

	private SoundPoolPlayer soundPool;
	/**
	 * Index of the next levelScore entry that getScoreMessage shows, wrapping to 0 past the end.
	 */
	private int increment = 0;

	private int actionBarHeight;

	private boolean musicEnabled = true;
	private boolean soundOn = true;

	/**
	 * Set when startTicker starts the ticking clip and cleared by stopTicker, so the clip starts
	 * only once per countdown.
	 */
	private boolean tickerSoundAlreadyPlayed = false;
	private MediaPlayer tickerPlayer = null;

	/**
	 * True until the first onResume has set up the action bar, the timer thread and the background
	 * music; later resumes only restart the music.
	 */
	private boolean onResumeFirstTime = true;

	private MediaPlayer mPlayer = null;

	/**
	 * Playback position saved by pauseMusic and pauseTicker. Both resume methods seek to it, so
	 * each resumes from whichever position was stored last.
	 */
	private int length = 0;

	private BackgroundSound mBackgroundSound = null;

	private boolean isFullVersion = true;

	/**
	 * Coins saved for the player, read from EncryptDatabase in onResume and after a purchase.
	 */
	private int totalCoins = 0;
	/**
	 * Coins shown to the player, recomputed by calculateAvailableCoin before every display and
	 * every price check.
	 */
	private int availableCoin = 0;
	/**
	 * Coins earned in this level: the word length for each solved word, and only while the level
	 * has no earlier success in this mode.
	 */
	private int levelCoinEarned = 0;
	/**
	 * Coins spent on hints in this level, from 25 up to 1000 per hint.
	 */
	private int totalCoinLossed = 0;

	private PurchaseFlow purchase;
	/**
	 * Per word, the answer positions already filled by hints as a comma-separated list such as
	 * '2,0'; swapletter picks the next hint position from the rest.
	 */
	private String[] trackRandomPosition;
	/**
	 * Per word, the positions in the scrambled word whose tiles hints have already used,
	 * comma-separated, so a repeated letter is taken from a different tile each time.
	 */
	private String[] trackHintUsedLetters;
	/**
	 * Per word, true when the current hint click closed that word's hint button.
	 */
	private boolean[] isHintFinished;
	private TextView currentWordScore;

	private String currentUserName = "";
	private ImageView worldImage;
	private int selectWorldId = 0;

	private String category = "";

	private PopupWindow buyPopUp;

	private View timeOutPopupView;
	private View pausePopupView;
	private View selectCoinPopupView;
	private LinearLayout buttonHolder;
	private List<LinearLayout> buttonHolders;
	private LinearLayout row;
	private LinearLayout container;

	private double memoryAvailable;

	private TextView totalCoinTv;

	/**
	 * Each word once, in the order first shown. The level-failed popup pages through these, so it
	 * covers the words the player has seen, not the whole level.
	 */
	private List<String> loadWordList = new ArrayList<String>();
	/**
	 * Set when the player leaves through Replay on the pause popup.
	 */
	private Boolean clickReplay = false;
	
	/**
	 * Values for the level-failed popup, keyed by field name plus word index: 'Word', 'hint',
	 * 'jumble' and 'solved' ('Right' or 'Wrong'), plus 'Anagram' and 'Meaning' for world one and
	 * two. For example 'solved2' holds the result of the third word.
	 */
	HashMap<String, String> hintValueMap = new HashMap<String, String>();
	/**
	 * Page shown in the level-failed popup, moved by swipes and the arrow buttons with wraparound.
	 */
	private int index = 0;
	

	// Hint buttons: each click swaps in a word for a rising coin cost,
	// or offers to buy coins when the player cannot afford it
	View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (soundOn) {
				soundPool.click();
			}
			// The balance is refreshed before the tier checks so each price test below compares
			// against the current coins, including any bought since the last click.
			availableCoin = calculateAvailableCoin();
			// Finds the word whose hint frame was clicked: frame ids are 2001 plus the word index,
			// which is hintId + index, so only one index can match.
			for (int i = 0; i < currentLevelSize; i++) {
				if (((RelativeLayout) v).getId() == 2001 + i) {
					// Reset on every click, so it ends true only when this click closes the hint;
					// that also keeps the purchase popup below from opening.
					isHintFinished[i] = false;
					// The count is raised first so the tier checks see this click's number; when
					// no tier can be paid it is lowered again further down.
					clickCount[i]++;

					Boolean applyHint = false;
					int currentWordLength = currentAnswer.length();
					// The first group of worlds allows one more hint per word length than the
					// rest: a 7-letter word allows clicks below 5 here and below 4 in the other
					// branch.
					Boolean isChristmasOceanOrOscar = selectWorldId == 0 | selectWorldId == 3
							| selectWorldId == 4;
					if (isChristmasOceanOrOscar || selectWorldId == 5 || selectWorldId == 6
							|| selectWorldId == AndroidUtil.FOOTBALL_WORLD_ID
							|| selectWorldId == AndroidUtil.CRICKET_WORLD_ID) {

						// Bounds are tested from the longest length down, so a word takes the
						// first bound it reaches: a 10-letter word matches 9 or more and allows
						// clicks below 6.
						if (currentWordLength >= 15 && clickCount[i] < 8) {
							applyHint = true;
						} else if (currentWordLength >= 13 && clickCount[i] < 7) {
							applyHint = true;
						} else if (currentWordLength >= 9 && clickCount[i] < 6) {
							applyHint = true;
						} else if (currentWordLength >= 6 && clickCount[i] < 5) {
							applyHint = true;
						} else if (currentWordLength >= 5 && clickCount[i] < 4) {
							applyHint = true;
						} else if (currentWordLength >= 4 && clickCount[i] < 3) {
							applyHint = true;
						} else if (currentWordLength > 3 && clickCount[i] < 2) {
							applyHint = true;
						}
					} else {
						// Same ladder one click lower. In both branches a word of 3 letters or
						// fewer never qualifies for a hint.
						if (currentWordLength >= 15 && clickCount[i] < 7) {
							applyHint = true;
						} else if (currentWordLength >= 13 && clickCount[i] < 6) {
							applyHint = true;
						} else if (currentWordLength >= 9 && clickCount[i] < 5) {
							applyHint = true;
						} else if (currentWordLength >= 6 && clickCount[i] < 4) {
							applyHint = true;
						} else if (currentWordLength >= 5 && clickCount[i] < 3) {
							applyHint = true;
						} else if (currentWordLength >= 4 && clickCount[i] < 2) {
							applyHint = true;
						}
					}
					// Each tier below needs the matching click number, applyHint and enough coins,
					// and only one tier can match a given click. A used tier sets isHintUsed so
					// the purchase popup stays closed.
					boolean isHintUsed = false;
					// The first hint costs 25 coins. A 4-letter word closes its hint button after
					// this one, so it gets a single hint.
					if (clickCount[i] == 1 && applyHint && availableCoin >= 25) {
						((RelativeLayout) findViewById(hintId + i))
								.getLocationOnScreen(new int[2]);
						totalCoinLossed = totalCoinLossed + 25;
						hintsCount = hintsCount + 1;

						if (currentWordLength == 4) {
							disableHint(v);
							isHintFinished[i] = true;
						}
						// swapletter places one correct letter, plays the coin deduction and then
						// checks whether the word is complete, which may load the next word a
						// second later.
						swapletter(i, 25);
						swappedLetterIndexes.add(i);
						isHintUsed = true;
					}
					// The second hint costs 50 coins.
					if (clickCount[i] == 2 && applyHint && availableCoin >= 50) {
						totalCoinLossed = totalCoinLossed + 50;
						hintsCount = hintsCount + 1;

						swapletter(i, 50);
						swappedLetterIndexes.add(i);

						// The closing tier grows with length: 5 letters close after the 2nd hint,
						// 6 to 8 after the 3rd, 9 to 12 after the 4th, 13 to 14 after the 5th, and
						// 15 or more after the 6th.
						if (currentWordLength == 5) {
							disableHint(v);
							isHintFinished[i] = true;
						}
						isHintUsed = true;
					}
					// The third hint costs 100 coins and closes words of 6 to 8 letters, so a
					// 7-letter word pays 25 + 50 + 100 = 175 coins for three letters.
					if (clickCount[i] == 3 && applyHint && availableCoin >= 100) {
						totalCoinLossed = totalCoinLossed + 100;
						hintsCount = hintsCount + 1;

						swapletter(i, 100);
						swappedLetterIndexes.add(i);

						if (currentWordLength >= 6
								&& currentWordLength <= 8) {
							disableHint(v);
							isHintFinished[i] = true;
						}
						isHintUsed = true;
					}

					// The fourth hint costs 250 coins and closes words of 9 to 12 letters.
					if (clickCount[i] == 4 && applyHint && availableCoin >= 250) {
						totalCoinLossed = totalCoinLossed + 250;
						hintsCount = hintsCount + 1;

						swapletter(i, 250);
						swappedLetterIndexes.add(i);

						if (currentWordLength >= 9
								&& currentWordLength <= 12) {
							disableHint(v);
							isHintFinished[i] = true;
						}
						isHintUsed = true;
					}
					// The fifth hint costs 500 coins and closes words of 13 or 14 letters.
					if (clickCount[i] == 5 && applyHint && availableCoin >= 500) {
						totalCoinLossed = totalCoinLossed + 500;
						hintsCount = hintsCount + 1;

						swapletter(i, 500);
						swappedLetterIndexes.add(i);

						if (currentWordLength >= 13
								&& currentWordLength <= 14) {
							disableHint(v);
							isHintFinished[i] = true;
						}
						isHintUsed = true;
					}

					// The sixth hint costs 1000 coins and closes words of 15 letters or more.
					if (clickCount[i] == 6 && applyHint && availableCoin >= 1000) {
						totalCoinLossed = totalCoinLossed + 1000;
						hintsCount = hintsCount + 1;

						swapletter(i, 1000);

						swappedLetterIndexes.add(i);

						if (currentWordLength >= 15) {
							disableHint(v);
							isHintFinished[i] = true;
						}
						isHintUsed = true;
					}

					// Nothing was bought: either the balance was below the price or the click went
					// past the allowed count. The price for this click number goes into the
					// purchase popup.
					if (!isHintUsed && !isHintFinished[i]) {
						int coin = 0;
						// Both branches map the click number to the same price ladder of 25, 50,
						// 100, 250, 500 and 1000; a click past six leaves the price at 0.
						if (selectWorldId == 0 || selectWorldId == 3
								|| selectWorldId == 4 || selectWorldId == 5
								|| selectWorldId == 6
								|| selectWorldId == AndroidUtil.FOOTBALL_WORLD_ID
								|| selectWorldId == AndroidUtil.CRICKET_WORLD_ID) {
							if (clickCount[i] == 1) {
								coin = 25;
							} else if (clickCount[i] == 2) {
								coin = 50;
							} else if (clickCount[i] == 3) {
								coin = 100;
							} else if (clickCount[i] == 4) {
								coin = 250;
							} else if (clickCount[i] == 5) {
								coin = 500;
							} else if (clickCount[i] == 6) {
								coin = 1000;
							}
							// Undoes the increment so that, after buying coins, the next click
							// offers the same tier again.
							clickCount[i]--;
							// Play is paused first, which also opens the pause popup; the coin
							// popup opens over it, and play resumes from the pause popup.
							gamePaused();
							showSelectCoinPopup(coin);
						} else {
							if (clickCount[i] == 1) {
								coin = 25;
							} else if (clickCount[i] == 2) {
								coin = 50;
							} else if (clickCount[i] == 3) {
								coin = 100;
							} else if (clickCount[i] == 4) {
								coin = 250;
							} else if (clickCount[i] == 5) {
								coin = 500;
							} else if (clickCount[i] == 6) {
								coin = 1000;
							}
							clickCount[i]--;

							gamePaused();
							showSelectCoinPopup(coin);
						}

					}
					// Redisplays the balance after any deduction recorded in totalCoinLossed.
					availableCoin = calculateAvailableCoin();
					actionbarCoin.setText(" " + availableCoin);
				}
			}
		}
	};

	/**
	 * Builds the two listeners shared by the level-failed and time-up popups: retry starts a fresh
	 * copy of this activity, and main menu returns to level selection.
	 */
	public PhoneMainActivity() {
		buttonClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (soundOn) {
					soundPool.click();
				}
				if (levelFailedPopupWindow != null
						&& levelFailedPopupWindow.isShowing()) {
					levelFailedPopupWindow.dismiss();
				}
				// Starting a new PhoneMainActivity and finishing this one replays the level with
				// new instance fields; static fields such as stringArray and WORD_LENGTH carry
				// over.
				Intent i = new Intent(PhoneMainActivity.this,
						PhoneMainActivity.class);
				startActivity(i);
				finish();
			}
		};

		mainMenuClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (soundOn) {
					soundPool.click();
				}
				if (levelFailedPopupWindow != null
						&& levelFailedPopupWindow.isShowing()) {
					levelFailedPopupWindow.dismiss();
				}
				startLevelsSelectionScreen();
			}
		};
	}

	/**
	 * Set when a coin purchase starts from the coin popup, so onActivityResult hands the next
	 * result to PurchaseFlow; it is cleared there.
	 */
	private boolean isInappPurchaseInProgress = false;

	/**
	 * How often this level was completed before in this mode, from DatabaseHandler.getSuccessCount
	 * in onCreate. Coin rewards and the coin animation happen only while it is zero.
	 */
	private int currentSuccessCount = 0;

	private TextView hintTextView;

	private LinearLayout hintChristmasTextLayout;

	private TextView hintChristmasText;

	private TextView levelInfoTv;

	private RelativeLayout layoutTopRelative;

	private String action = "";

	private String label = "";

	private View mActionBarView;

	private RelativeLayout fillHintRelative;

	private TouchEffect buttonTouchEffect;

	private View levelFailedPopupView;

	private PopupWindow levelFailedPopupWindow;

	private RelativeLayout levelFailedAdViewRelative;

	private Boolean clickPaused = false;

	private RelativeLayout levelFailedContent;

	private RelativeLayout coinDetailRelative;

	/**
	 * True from gamePaused until the pause popup is left through Resume, the back key, Replay,
	 * Main menu or regained window focus; onWindowFocusChanged reads it.
	 */
	private boolean isPausePopupShowing = false;

	/**
	 * Creates the looping background player off the UI thread and starts it when music is on.
	 * onResume executes it once, on the first resume.
	 */
	public class BackgroundSound extends AsyncTask<Void, Void, Void> {

	    @Override
	    protected Void doInBackground(Void... params) {

	        // mPlayer is assigned from the background thread. pauseMusic, resumeMusic and
	        // stopMusic all check it for null, so they do nothing until this has run.
	        mPlayer = MediaPlayer.create(PhoneMainActivity.this, R.raw.game_background);
	        mPlayer.setLooping(true); // Set looping
	        mPlayer.setVolume(100,100);
	        
	        startMusic();

	        return null;
	    }

	}

    /**
     * Drops a copy of a letter tile off the bottom of the screen for the time-up effect: the copy
     * starts where the tile is and falls to dispHeight in one second.
     */
    private void animatebutton(TextView button) {
        int[] location = new int[2];
        location[0] = 0;
        location[1] = 0;
        // Screen coordinates are used with actionBarHeight taken off the y value, so the copy
        // added to main_layout starts level with the tile.
        button.getLocationOnScreen(location);
        TextView alphButton = new TextView(context);
        RelativeLayout.LayoutParams alphButtonParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        alphButton.setLayoutParams(alphButtonParams);
        alphButton.setBackgroundResource(R.drawable.button_transparent);

        alphButton.setTypeface(verdanaTf, Typeface.BOLD);
        alphButton.setText(button.getText());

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

        // The size ladder matches the one loadLayoutWords uses for the tiles, 25 to 55 dip by
        // screen band and smaller for words of 10 or more letters, so the copy looks like the tile
        // it replaces.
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
        // x stays fixed while y runs from the tile's row to the bottom edge; fillAfter keeps the
        // copy off-screen once the fall ends.
        TranslateAnimation anim = new TranslateAnimation(location[0], location[0],
                location[1] - actionBarHeight, dispHeight);
        anim.setDuration(1000);
        anim.setFillAfter(true);
        alphButton.setAnimation(anim);
    }

    /**
     * Lowercases the text and capitalises the first letter of each part that follows the start,
     * whitespace, a period or an apostrophe, so 'o'neil smith' becomes 'O'Neil Smith'.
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
     * Pauses play and shows the pause popup. Audio stops, the flags hold the timer thread and stop
     * the casual clock from reposting, and the game views are hidden or removed so only the popup
     * shows. gameResume undoes each of these steps.
     */
    private void gamePaused() {
        isPausePopupShowing = true;
        pauseMusic();
        pauseTicker();
        onPauseButtonPressed = true;
        gamePaused = true;
        clickPaused = true;
        try {
            // baseLayout is detached rather than destroyed; gameResume adds the same view back.
            main_layout.removeView(baseLayout);

            currentWordText.setVisibility(View.GONE);
            solvedWordText.setVisibility(View.GONE);
            nextWordButton.setVisibility(View.GONE);
            previousButton.setVisibility(View.GONE);

            currentWordScore.setVisibility(View.INVISIBLE);
            levelInfoTv.setVisibility(View.INVISIBLE);
            worldImage.setVisibility(View.INVISIBLE);
            layoutTopRelative.setVisibility(View.INVISIBLE);

            adLayout.setVisibility(View.INVISIBLE);

            // The score banner is created only after its 16-second delay, so it may not exist yet.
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
            // Inflated once and reused; each pause wraps it in a new PopupWindow.
            if (pausePopupView == null) {
                pausePopupView = layoutInflater.inflate(R.layout.pause_popup,
                        null, false);
            }

            // Full-screen and focusable, so the popup receives the back key instead of the
            // activity.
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
            // The back key while paused acts like the Resume button.
            container.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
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

            // Panel background per world. The Oscar branch has fallbacks: a large backdrop, then a
            // tiled carpet drawable, then a plain gradient when memory runs out.
            if (selectWorldId == AndroidUtil.CHRISTMAS_WORLD_ID) {
                linearlayout.setBackgroundResource(R.drawable.christmas_theme_gradient);
            } else if (selectWorldId == AndroidUtil.OCEAN_WORLD_ID) {
                linearlayout.setBackgroundResource(R.drawable.ocean_theme_gradient);
            } else if (selectWorldId == AndroidUtil.OSCAR_WORLD_ID) {
                // Devices whose getTotalRAM value is above 512 get the large backdrop on
                // main_layout with a transparent panel; resetBackground swaps it back when play
                // resumes.
                if (memoryAvailable > 512.0) {
                    linearlayout.setBackgroundColor(Color.TRANSPARENT);
                    try {
                        main_layout.setBackgroundResource(R.drawable.oscar_bg_closed);
                    } catch (OutOfMemoryError e) {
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

            // The panel takes half the screen width and half its height.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) linearlayout.getLayoutParams();
            int width = dispWidth / 2;
            int height = dispHeight / 2;
            params.width = width;
            params.height = height;

            pauseAdViewRelative = (RelativeLayout) pausePopupView.findViewById(R.id.pause_popup_bottom_adview);

            boolean isGooglePlayBundled = this.isFullVersion;

            LinearLayout buttonlayout = (LinearLayout) pausePopupView.findViewById(R.id.resume_btn_layout);
            buttonlayout.setPadding(0, 0, 0, dispHeight / 50);
            Button resumeButton = (Button) pausePopupView.findViewById(R.id.resume_btn);
            LinearLayout.LayoutParams buttonparams = (LinearLayout.LayoutParams) resumeButton.getLayoutParams();
            // Each pause button is a sixth of the screen high and a tenth of its width, with
            // padding of a fiftieth of the height below the row.
            buttonparams.height = dispHeight / 6;
            buttonparams.width = dispWidth / 10;
            resumeButton.setTextColor(Color.WHITE);

            resumeButton.setOnTouchListener(buttonTouchEffect);
            resumeButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Resume restores the backdrop the pause screen may have replaced, reloads
                    // coins a purchase may have added, and resumes play.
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
                    // Replay shows the level-failed popup rather than restarting at once; the
                    // popup's retry button restarts the activity, and updateTimeupInfo records the
                    // attempt first.
                    isPausePopupShowing = false;

                    if (soundOn) {
                        soundPool.click();
                    }

                    clickReplay = true;

                    updatePurchasedCoinValues();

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

                    // World and level are saved unchanged so the levels screen opens on them; the
                    // level-failed popup that follows offers the way there.
                    currentLevel = currentLevel + 0;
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

            // Themed icon images per world. If decoding one runs out of memory, all three buttons
            // fall back to a gradient with text labels, in black or white depending on the world.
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

            // Label sizes by screen diagonal in inches; they show only when a fallback label was
            // set.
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
            // Any failure while building the popup is logged; play stays paused because the flags
            // were set before the try block.
            Log.e("PhoneMainActivity", "Exception while creating Game Pause popup :: " + e.getMessage(), e);
        }
    }

    /**
     * Undoes gamePaused. While a word is in play it restores the views, restarts music and ticker
     * and, in casual mode, the clock.
     */
    private void gameResume() {
		if (gameStarted) {

			musicEnabled = preferences.getBoolean(currentUserID
					+ "musicEnabled", true);
			if (musicEnabled) {
				resumeMusic();
			}
			if (soundOn) {
				resumeTicker();
			}

			gamePaused = false;
			// The casual clock stopped reposting itself while paused, so it has to be started
			// again.
			if (mode.equalsIgnoreCase("casual")) {
				showCounter();
			}

			// Re-adds the board that gamePaused detached.
			if (baseLayout != null) {
				main_layout.addView(baseLayout);
			}

            currentWordText.setVisibility(View.VISIBLE);
            nextWordButton.setVisibility(View.VISIBLE);
            solvedWordText.setVisibility(View.VISIBLE);
            previousButton.setVisibility(View.VISIBLE);
            currentWordScore.setVisibility(View.VISIBLE);
            levelInfoTv.setVisibility(View.VISIBLE);
            worldImage.setVisibility(View.VISIBLE);
            layoutTopRelative.setVisibility(View.VISIBLE);
            adLayout.setVisibility(View.VISIBLE);

            if (messageRelative != null) {
                main_layout.addView(messageRelative);
            }

            if (pausePopup != null && pausePopup.isShowing()) {
                pausePopup.dismiss();

            }

            onPauseButtonPressed = false;

		} else {
            // The pause came while no word was playable, for example during the letter drop-in or
            // the second after a solve. The views are restored, then the board and the current
            // hint row are cleared and loadWords shows the next word.
            gamePaused = false;
            if (!isFinishing()) {
                if (pausePopup != null && pausePopup.isShowing()) {
                    pausePopup.dismiss();

                }
            }

            musicEnabled = preferences.getBoolean(currentUserID
					+ "musicEnabled", true);
			if (musicEnabled) {
				resumeMusic();
			}
			if (soundOn) {
				resumeTicker();
			}

            if (baseLayout != null) {
                main_layout.addView(baseLayout);
            }

            currentWordText.setVisibility(View.VISIBLE);
            nextWordButton.setVisibility(View.VISIBLE);
            previousButton.setVisibility(View.VISIBLE);
            solvedWordText.setVisibility(View.VISIBLE);

            currentWordScore.setVisibility(View.VISIBLE);
            levelInfoTv.setVisibility(View.VISIBLE);
            worldImage.setVisibility(View.VISIBLE);
            layoutTopRelative.setVisibility(View.VISIBLE);
            adLayout.setVisibility(View.VISIBLE);

            currentWordScore.setVisibility(View.VISIBLE);
            levelInfoTv.setVisibility(View.VISIBLE);
            worldImage.setVisibility(View.VISIBLE);
            layoutTopRelative.setVisibility(View.VISIBLE);
            if (messageRelative != null) {
                main_layout.addView(messageRelative);
            }
            onPauseButtonPressed = false;

            // Empties the board so the next word's layout starts on a fresh baseLayout built by
            // loadWords.
            baseLayout.removeAllViews();

			/*
			 * Clear the box row that holds the current word's hint layout
			 */
			RelativeLayout parentlayout = (RelativeLayout) findViewById(hintId
					+ currWord);
			if (parentlayout != null) {
                LinearLayout boxLayout = (LinearLayout) findViewById(((ViewGroup) parentlayout
						.getParent()).getId());
                boxLayout.removeAllViews();
			}
            // A fresh tick id for the next layout, as the Next button does.
            tickId++;
            loadWords();

        }

    }

    /**
     * Finds the themed-world entry whose word equals the given word once spaces are removed;
     * loadLayoutWords needs it to place gaps in multi-word answers. Returns null when nothing
     * matches.
     */
    private OscarWord getCurrentOscarWord(String word) {
		for (int index = 0; index < wordsListWithHint.size(); index++) {

			OscarWord getValues = wordsListWithHint.get(index);
			if (word.equals(removeSpacefromString(getValues.getWord()))) {
				return getValues;
			}

		}
		return null;
	}

    /**
     * Fills the level failed popup with the values of the given word
     *
     * @param currWord
     */
    private void getLevelFailedWords(int currWord) {

		// Reads the layout params of every section so their sizes can be set per world and screen
		// below. The views belong to levelFailedPopupView, which showLevelFailedPopup inflates
		// before calling this.
		RelativeLayout.LayoutParams answerRelLayoutParams = (RelativeLayout.LayoutParams) ((RelativeLayout) levelFailedPopupView
				.findViewById(R.id.level_failed_hint))
				.getLayoutParams();
		RelativeLayout.LayoutParams jumbleRelLayoutParams = (RelativeLayout.LayoutParams) ((RelativeLayout) levelFailedPopupView
				.findViewById(R.id.level_failed_jumble_relative))
				.getLayoutParams();
		RelativeLayout.LayoutParams jumbleLayoutTextParams = (RelativeLayout.LayoutParams) ((RelativeLayout) levelFailedPopupView
				.findViewById(R.id.level_failed_jumble_text_relative))
				.getLayoutParams();
		RelativeLayout.LayoutParams answerLayoutTextParams = (RelativeLayout.LayoutParams) ((RelativeLayout) levelFailedPopupView
				.findViewById(R.id.level_failed_answer_text_relative))
				.getLayoutParams();
		RelativeLayout.LayoutParams meaningLayoutTextParams = (RelativeLayout.LayoutParams) ((RelativeLayout) levelFailedPopupView
				.findViewById(R.id.level_failed_meaning_relative))
				.getLayoutParams();
		RelativeLayout.LayoutParams anagramsLayoutTextParams = (RelativeLayout.LayoutParams) ((RelativeLayout) levelFailedPopupView
				.findViewById(R.id.level_failed_anagrams_relative))
				.getLayoutParams();

		final TextView hintTextView = (TextView) levelFailedPopupView
				.findViewById(R.id.level_failed_hint_text);
		TextView jumbleTextView = (TextView) levelFailedPopupView
				.findViewById(R.id.level_failed_jumble_text);
		final TextView meaningTextView = (TextView) levelFailedPopupView
				.findViewById(R.id.level_failed_meaning_text);
		TextView anagramsTextView = (TextView) levelFailedPopupView
				.findViewById(R.id.level_failed_anagrams_text);

		TextView word_level_failed_TextView = (TextView) levelFailedPopupView
				.findViewById(R.id.level_failed_answer_text);
		TextView pageNumberText = (TextView) levelFailedPopupView
				.findViewById(R.id.page_number_text);

		// Themed worlds show only the answer, the scramble and the hint; world one and two also
		// fill the meaning and anagram rows.
		if (selectWorldId != AndroidUtil.WORLD_ONE_WORLD_ID && selectWorldId != AndroidUtil.WORLD_TWO_WORLD_ID) {

			Log.d("ShowWord", ":: " + hintValueMap.get("Word" + currWord));
			Log.d("ShowHint", ":: " + hintValueMap.get("solved" + currWord));
			Log.d("ShowJumble :: ", hintValueMap.get("jumble" + currWord));
			// Locale.ENGLISH keeps the uppercase conversion independent of the device locale,
			// which for some languages maps i to a different capital.
			final String wordString = hintValueMap.get("Word" + currWord).toUpperCase(Locale.ENGLISH);
			final String solvedString = hintValueMap.get("hint" + currWord);
			final String jumbleString = hintValueMap.get("jumble" + currWord).toUpperCase(Locale.ENGLISH);

			/*
			 * Size the popup sections relative to the display; meaning and anagrams are hidden
			 */
			answerRelLayoutParams.width = dispWidth * 80 / 100;
			answerRelLayoutParams.height = dispHeight * 15 / 100;
			jumbleRelLayoutParams.width = dispWidth * 80 / 100;
			jumbleRelLayoutParams.height = dispHeight * 15 / 100;
			jumbleLayoutTextParams.width = dispWidth * 40 / 100;
			jumbleLayoutTextParams.height = dispHeight * 15 / 100;
			answerLayoutTextParams.width = dispWidth * 40 / 100;
			answerLayoutTextParams.height = dispHeight * 15 / 100;
			meaningLayoutTextParams.width = 0;
			meaningLayoutTextParams.height = 0;
			anagramsLayoutTextParams.width = 0;
			anagramsLayoutTextParams.height = 0;

			hintTextView.setText("HINT : " + solvedString);
			hintTextView.setPadding(dispWidth * 2 / 100,
					dispHeight * 1 / 100, 0, 0);

			// Hint length picks the font size: on each screen band, longer hints get smaller text
			// so they fit the section.
			int length = solvedString.length();

            Log.d("PhoneMainActivity", "Screen Inches in other world :: " + screenInches
                    + "Level Failed Hint Length :: " + length);

			if (screenInches < 4) {

				if (length < 30) {
					hintTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
							20);
				} else if (length < 40) {
					hintTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
							15);

				} else {
					hintTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
							13);
				}

			} else if (screenInches < 6) {
				// On 4 to 6 inch screens a hint of 65 characters or more matches no branch here
				// and keeps the size the view already had.
				if (length < 40) {
					hintTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
							20);
				} else if (length < 50) {
					hintTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
							17);

				} else if (length < 65) {
					hintTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
							15);
				}

			}

			else if (screenInches < 9) {

				if (length < 25) {
					hintTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
							40);
				} else if (length < 40) {
					hintTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
							30);

				} else if (length < 60) {
					hintTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
							25);

				}

				else {
					hintTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
							20);
				}

			}

			else {

				if (length < 25) {
					hintTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
							50);
				} else if (length < 40) {
					hintTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
							45);

				} else if (length < 45) {
					hintTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
							40);

				}

				else if (length < 50) {
					hintTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
							35);

				} else if (length < 60) {
					hintTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
							30);

				} else if (length < 70) {
					hintTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
							25);

				}

				else {
					hintTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
							20);
				}
			}

			jumbleTextView.setText(jumbleString);

			// Scramble and answer share one size per band: 25, 30, 40 or 70 dip here, against 20,
			// 30, 40 and 55 dip in the world one and two branch, which has two more rows.
			if (screenInches < 4) {
				jumbleTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
						25);
			}

			else if (screenInches < 6) {
				jumbleTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
						30);
			}

			else if (screenInches < 9) {
				jumbleTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
						40);
			}

			else {
				jumbleTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
						70);
			}

			jumbleTextView.setPadding(0, 0, 0, dispHeight * 5 / 100);

			word_level_failed_TextView.setText(wordString);

			if (screenInches < 4) {
				word_level_failed_TextView.setTextSize(
						TypedValue.COMPLEX_UNIT_DIP, 25);
			}

			else if (screenInches < 6) {
				word_level_failed_TextView.setTextSize(
						TypedValue.COMPLEX_UNIT_DIP, 30);
			}

			else if (screenInches < 9) {
				word_level_failed_TextView.setTextSize(
						TypedValue.COMPLEX_UNIT_DIP, 40);
			}

			else {
				word_level_failed_TextView.setTextSize(
						TypedValue.COMPLEX_UNIT_DIP, 70);
			}

			word_level_failed_TextView.setPadding(0, 0, 0,
					dispHeight * 5 / 100);

		} else {

			Log.d("ShowWord", ":: " + hintValueMap.get("Word" + currWord));
			Log.d("ShowHint", ":: " + hintValueMap.get("solved" + currWord));
			Log.d("ShowJumble :: ", hintValueMap.get("jumble" + currWord));
			Log.d("ShowMeaning :: ", hintValueMap.get("Meaning" + currWord));
			final String wordString = hintValueMap.get("Word" + currWord).toUpperCase(Locale.ENGLISH);
			final String solvedString = hintValueMap.get("hint" + currWord);
			final String jumbleString = hintValueMap.get("jumble" + currWord).toUpperCase(Locale.ENGLISH);
			final String meaningString = hintValueMap.get("Meaning" + currWord);
			String anagramsString = hintValueMap.get("Anagram" + currWord).toUpperCase(Locale.ENGLISH);
			// Anagrams are stored space-separated; with more than one they are joined with commas,
			// so 'ATE EAT' becomes 'ATE, EAT'.
			String[] anagramCountArray = anagramsString.split("\\s+");

			String anagramList = "";
			if ((anagramCountArray.length) > 1) {
				anagramList = anagramCountArray[0];
				String anagramOtherString = "";
				for (int k = 1; k < anagramCountArray.length; k++) {
					anagramOtherString = anagramOtherString + ", "
							+ anagramCountArray[k];
				}
				anagramList = anagramList + anagramOtherString;
			}

			Log.d("PhoneMainActivity", "Anagram count array"
                    + anagramCountArray.length + "anagram list :: "
                    + anagramList);
            Log.d("PhoneMainActivity", "Anagrams :: " + anagramsString);

			/*
			 * Size the popup sections relative to the display, including meaning and anagrams
			 */
			answerRelLayoutParams.width = dispWidth * 80 / 100;
			answerRelLayoutParams.height = dispHeight * 15 / 100;
			jumbleRelLayoutParams.width = dispWidth * 80 / 100;
			jumbleRelLayoutParams.height = dispHeight * 10 / 100;
			jumbleLayoutTextParams.width = dispWidth * 40 / 100;
			jumbleLayoutTextParams.height = dispHeight * 10 / 100;
			answerLayoutTextParams.width = dispWidth * 40 / 100;
			answerLayoutTextParams.height = dispHeight * 10 / 100;
			meaningLayoutTextParams.width = dispWidth * 80 / 100;
			meaningLayoutTextParams.height = dispHeight * 10 / 100;
			anagramsLayoutTextParams.width = dispWidth * 80 / 100;
			anagramsLayoutTextParams.height = dispHeight * 10 / 100;

			meaningTextView.setText("Meaning : " + meaningString);
			meaningTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);

			meaningTextView.setPadding(dispWidth * 5 / 100,
					dispHeight * 3 / 100, 0, 0);

			if (screenInches < 4) {
				meaningTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
						14);
			}

			else if (screenInches < 6) {
				meaningTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
						17);
			}

			else if (screenInches < 9) {
				meaningTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
						25);
			}

			else {
				meaningTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
						35);
			}

			// An empty anagram string clears the row. Splitting an empty string gives one empty
			// element, so this check has to come before the count test.
			if (anagramsString.isEmpty()) {
				anagramsTextView.setText("");
			}

			else if (anagramCountArray.length == 1) {
				anagramsTextView.setText("Anagram : " + anagramsString);
			}

			else {
				anagramsTextView.setText("Anagram : " + anagramList);
			}

			if (screenInches < 4) {
				anagramsTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
						14);
			}

			else if (screenInches < 6) {
				anagramsTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
						17);
			}

			else if (screenInches < 9) {
				anagramsTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
						25);
			}

			else {
				anagramsTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
						35);
			}

			anagramsTextView.setPadding(dispWidth * 5 / 100, 0, 0,
					dispHeight * 3 / 100);

			hintTextView.setText("HINT : " + solvedString);
			hintTextView.setPadding(dispWidth * 2 / 100,
					dispHeight * 1 / 100, 0, 0);

			int length = solvedString.length();

            Log.d("PhoneMainActivity", "Screen Inches :: " + screenInches
                    + "Level Failed Hint Length :: " + length);

			if (screenInches < 4) {

				if (length < 30) {
					hintTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
							20);
				} else if (length < 40) {
					hintTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
							15);

				} else {
					hintTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
							13);
				}

			} else if (screenInches < 6) {
				if (length < 40) {
					hintTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
							20);
				} else if (length < 50) {
					hintTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
							17);

				} else {
					hintTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
							15);
				}

			}

			else if (screenInches < 9) {

				if (length < 25) {
					hintTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
							40);
				} else if (length < 40) {
					hintTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
							30);

				} else if (length < 60) {
					hintTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
							25);

				}

				else {
					hintTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
							20);
				}

			}

			else {

				if (length < 25) {
					hintTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
							50);
				} else if (length < 40) {
					hintTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
							45);

				} else if (length < 60) {
					hintTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
							30);

				} else if (length < 70) {
					hintTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
							25);

				}

				else if (length < 75) {
					hintTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
							20);

				}

				else {
					hintTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
							15);
				}
			}

			jumbleTextView.setText(jumbleString);

			if (screenInches < 4) {
				jumbleTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
						20);
			}

			else if (screenInches < 6) {
				jumbleTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
						30);
			}

			else if (screenInches < 9) {
				jumbleTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
						40);
			}

			else {
				jumbleTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
						55);
			}

			word_level_failed_TextView.setText(wordString);

			if (screenInches < 4) {
				word_level_failed_TextView.setTextSize(
						TypedValue.COMPLEX_UNIT_DIP, 20);
			}

			else if (screenInches < 6) {
				word_level_failed_TextView.setTextSize(
						TypedValue.COMPLEX_UNIT_DIP, 30);
			}

			else if (screenInches < 9) {
				word_level_failed_TextView.setTextSize(
						TypedValue.COMPLEX_UNIT_DIP, 40);
			}

			else {
				word_level_failed_TextView.setTextSize(
						TypedValue.COMPLEX_UNIT_DIP, 55);
			}

		}

		if (selectWorldId == AndroidUtil.FOOTBALL_WORLD_ID) {

			hintTextView.setTextColor(Color.parseColor("#1b5d09"));
			jumbleTextView.setTextColor(Color.parseColor("#1b5d09"));
			pageNumberText.setTextColor(Color.parseColor("#000000"));

		} else if (selectWorldId == AndroidUtil.OSCAR_WORLD_ID
				|| selectWorldId == AndroidUtil.EASTER_WORLD_ID) {

			hintTextView.setTextColor(Color.parseColor("#FFFFFF"));
			jumbleTextView.setTextColor(Color.parseColor("#FFFFFF"));
			pageNumberText.setTextColor(Color.parseColor("#FFFFFF"));

		} else if (selectWorldId == AndroidUtil.CHRISTMAS_WORLD_ID) {

			hintTextView.setTextColor(Color.parseColor("#c72132"));
			jumbleTextView.setTextColor(Color.parseColor("#c72132"));
			pageNumberText.setTextColor(Color.parseColor("#FFFFFF"));

		}

		else if(selectWorldId == AndroidUtil.CRICKET_WORLD_ID){

			hintTextView.setTextColor(Color.WHITE);
			jumbleTextView.setTextColor(Color.WHITE);
			pageNumberText.setTextColor(Color.BLACK);

	}


	else if(selectWorldId == AndroidUtil.OCEAN_WORLD_ID){

			hintTextView.setTextColor(Color.BLACK);
			jumbleTextView.setTextColor(Color.BLACK);
			pageNumberText.setTextColor(Color.WHITE);

	}


		else{

			hintTextView.setTextColor(Color.WHITE);
			jumbleTextView.setTextColor(Color.WHITE);
			meaningTextView.setTextColor(Color.WHITE);
			anagramsTextView.setTextColor(Color.WHITE);
			pageNumberText.setTextColor(Color.WHITE);
		}

		// The 'solved' entry is 'Right' once the word was solved, so the answer shows green;
		// unsolved answers show red.
		if (hintValueMap.get("solved" + currWord).equalsIgnoreCase("Right")) {
			if (selectWorldId == AndroidUtil.CHRISTMAS_WORLD_ID) {
				word_level_failed_TextView.setTextColor(Color
						.parseColor("#0c5a0c"));
			} else if (selectWorldId == AndroidUtil.FOOTBALL_WORLD_ID) {
				word_level_failed_TextView.setTextColor(Color
						.parseColor("#84c522"));
			} else {
				word_level_failed_TextView.setTextColor(Color.GREEN);
			}
		} else {
			if (selectWorldId == AndroidUtil.OSCAR_WORLD_ID) {

				word_level_failed_TextView.setTextColor(Color
						.parseColor("#f32e0d"));
			} else {
				word_level_failed_TextView.setTextColor(Color.RED);
			}

		}

		// Screens over 8 inches get a wider shadow radius around the answer text.
		if (screenInches > 8) {

			if (selectWorldId == AndroidUtil.EASTER_WORLD_ID
					|| selectWorldId == AndroidUtil.CHRISTMAS_WORLD_ID
					|| selectWorldId == AndroidUtil.OSCAR_WORLD_ID
					|| selectWorldId == AndroidUtil.T20_WORLD_ID) {
				word_level_failed_TextView.setShadowLayer(10, 1, 1, Color.WHITE);
			} else {
				word_level_failed_TextView.setShadowLayer(10, 1, 1,
						Color.BLACK);
			}

		} else {

			if (selectWorldId == AndroidUtil.EASTER_WORLD_ID
					|| selectWorldId == AndroidUtil.CHRISTMAS_WORLD_ID
					|| selectWorldId == AndroidUtil.OSCAR_WORLD_ID
					|| selectWorldId == AndroidUtil.T20_WORLD_ID) {
				word_level_failed_TextView.setShadowLayer(1, 1, 1, Color.WHITE);
			} else {
				word_level_failed_TextView.setShadowLayer(1, 1, 1, Color.BLACK);
			}

		}

        RelativeLayout.LayoutParams mainRelLayoutParams = (RelativeLayout.LayoutParams) ((RelativeLayout) levelFailedPopupView
                .findViewById(R.id.level_failed_top_relative))
                .getLayoutParams();
        mainRelLayoutParams.width = dispWidth * 90 / 100;

        if (screenInches < 4) {
            pageNumberText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);

        } else if (screenInches < 6) {

            pageNumberText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);

        } else if (screenInches < 9) {

            pageNumberText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);

        }

        else {

            pageNumberText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22);

        }

        // Page label such as '2 of 3', counted over the words shown so far. The page index doubles
        // as the word index in hintValueMap, which lines up because words are first shown in order
        // from index 0.
        pageNumberText.setText(currWord + 1 + " of " + loadWordList.size());

		if (selectWorldId == AndroidUtil.WORLD_ONE_WORLD_ID
				|| selectWorldId == AndroidUtil.WORLD_TWO_WORLD_ID) {

        pageNumberText.setPadding(0,
                actionBarHeight + (dispWidth * 5 / 100), 0, 0);

		} else {

			pageNumberText.setPadding(0,
					actionBarHeight + (dispWidth * 10 / 100), 0, 0);

		}

        pageNumberText.setTypeface(null, Typeface.NORMAL);
    }

    /**
     * Raises the bar-fill value by one and sleeps 25 ms, so the fill thread in onProgress takes
     * about 2.5 seconds from 0 to 100. It runs on that background thread, where the sleep does not
     * block the screen.
     */
    private int incrementCounter() {
        if (progressInitialValue < 100) {
            progressInitialValue++;

            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                Log.e("PhoneMainActivity", "Interrupted Exception :: " + e.getMessage(), e);
            }

        }

        return progressInitialValue;
    }	

	/**
	 * Sets up the Next button: a tap abandons the current word and loads the next unsolved one.
	 * Any setup failure is swallowed, leaving the button as the layout defines it.
	 */
	private void nextWordButton(){
		try{
			nextWordButton =(Button) findViewById(R.id.nextWordButton);		
			nextWordButton.setPadding(0, 0, dispWidth/70, 0);

			try{			   
				nextWordButton.setBackgroundResource(R.drawable.nxt_wds);						

				nextWordButton.setText("");
			}catch (OutOfMemoryError e) {
				Log.e("PhoneMainActivity", "Next Button - OutOfMemoryError :: " + e.getMessage(), e);				
				nextWordButton.setBackgroundResource(R.drawable.blue_button_bg);
				nextWordButton.setText(R.string.next);
				nextWordButton.setTextColor(Color.BLACK);
			}
		
			nextWordButton.setVisibility(View.VISIBLE);
			LayoutParams params =(LayoutParams) nextWordButton.getLayoutParams();		
			params.setMargins(0, 0, 0, dispHeight/75);

			// Below 3.6 inches the button is narrower, an eighth of the width instead of a sixth,
			// with smaller text.
			if(screenInches<3.6){
				params.height = dispHeight/8;
				params.width = dispWidth/8;
				nextWordButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
			}else{
				params.height = dispHeight/8;
				params.width = dispWidth/6;
				nextWordButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
			}
					 

			nextWordButton.setOnTouchListener(buttonTouchEffect);

			nextWordButton.setOnClickListener(new OnClickListener() {			
				@Override
				public void onClick(View v) {

					if(soundOn){
						soundPool.click();
					}

					// The ticker pauses and gamePaused holds the timer while the new word drops
					// in; loadWords' reveal step clears it.
					pauseTicker();
					gamePaused =true;
					baseLayout.removeAllViews();
					RelativeLayout refLayout = (RelativeLayout)findViewById(hintId+currWord);
					if(refLayout != null){
						ViewGroup vgroup = (ViewGroup)refLayout.getParent();
						int parentId = vgroup.getId();
						Log.d("Parent Layout Id", ""+parentId);
						LinearLayout hintLayout = (LinearLayout)findViewById(parentId);
						hintLayout.removeAllViews();
					}
					tickId++;
					previousWord=false;
					loadWords();
				}
			});
		}catch (Exception e) {
		}

	}	

	/**
	 * Removes plain spaces only, turning 'red sea' into 'redsea'; answers, tiles and comparisons
	 * all use this spaceless form.
	 */
	private String removeSpacefromString(String s){
		String result="";		
		result = s.replaceAll(" ", "");
		return result;
	}

	/**
	 * Returns a random permutation of the letters using Collections.shuffle. It can return the
	 * word unchanged, which loadLayoutWords checks for.
	 */
	private String scrambleWord(String word){
		List<Character> characters = new ArrayList<Character>(word.length());
		for(char c : word.toCharArray()){    
			characters.add(c);
		}
		Collections.shuffle(characters);
		char[] res =  new char[characters.size()];		
		for(int i =0;i<res.length;i++){
			res[i]= characters.get(i);
		}	
		return new String(res);
	}

	/**
	 * Starts the casual clock: each second updateClock runs and the runnable reposts itself, until
	 * it sees the game paused or not started and stops. It must be started again after each pause
	 * and each word load, and each call replaces mHandler.
	 */
	private void showCounter(){
		mHandler = new Handler();
		Runnable r = new Runnable() {			
			@Override
			public void run() {
				if(!gamePaused && gameStarted){
					updateClock();
					mHandler.postDelayed(this, 1000);
				}
			}
		};

		mHandler.postDelayed(r, 1000);	
	}

	/**
	 * Time-up effect: unless the current word is solved, each tile is hidden and a copy falls off
	 * screen; one second later the level-failed popup opens unless all words were completed.
	 */
	private void showFallAnimation(){
		AnimationSet animation = new AnimationSet(true);
		TranslateAnimation up = new TranslateAnimation(0,0, 0, -20);		
		up.setFillAfter(true);

		TranslateAnimation down = new TranslateAnimation(0,0, 0, 1000);
		down.setDuration(5000);
		down.setFillAfter(true);		

		animation.addAnimation(up);
		animation.addAnimation(down);	 

		// Tiles of a solved word stay put; its board is about to be replaced anyway.
		if(!ansDone[currWord]){
			for (int i =0; i < WORD_LENGTH; i++) {				
				final TextView button =((TextView) findViewById(startButtId+i));				
				button.setVisibility(View.INVISIBLE);  
				animatebutton(button);				
			}  
		}
		// The one-second delay matches the one-second fall of the copies.
		Handler h = new Handler();
		h.postDelayed(new Runnable() {		
			@Override
			public void run() {
				if(!answersCompleted){
					showLevelFailedPopup();
				}
				
			}
		},1000L);
		
	}


	/**
	 * Ends the level as failed and shows a full-screen popup that pages through the words shown so
	 * far with their answers, scrambles and hints. Audio stops, the board and status views are
	 * hidden, and updateTimeupInfo records the result. Retry restarts the activity; Levels and the
	 * back key go to level selection. Exceptions are logged and leave the screen as it is at that
	 * point.
	 */
	private void showLevelFailedPopup()
	{
		try
		{
			pauseMusic();
			// stopTicker releases the clip rather than pausing it, since the countdown is over.
			stopTicker();

			main_layout.removeView(baseLayout);

			if (messageRelative != null) {
				main_layout.removeView(messageRelative);
			}

			adLayout.setVisibility(View.INVISIBLE);

			currentWordText.setVisibility(View.INVISIBLE);

			solvedWordText.setVisibility(View.INVISIBLE);

			nextWordButton.setVisibility(View.INVISIBLE);

			previousButton.setVisibility(View.INVISIBLE);		

			currentWordScore.setVisibility(View.INVISIBLE);

			levelInfoTv.setVisibility(View.INVISIBLE);

			worldImage.setVisibility(View.INVISIBLE);

			layoutTopRelative.setVisibility(View.INVISIBLE);

			if (progressText != null) {
				progressText.setVisibility(View.INVISIBLE);
			}

			if (mProgress != null) {
				mProgress.setVisibility(View.INVISIBLE);
			}


			// The Pause item is hidden so no pause popup can open over this one.
			menu.findItem(R.id.pause_btn).setVisible(false);


			// Alphabet views use ids starting above 900
			for (int i = 1; i < alphButtonId; i++) {
				TextView tv = (TextView) findViewById(i + 900);

				if (tv != null) {
					main_layout.removeView(tv);
				}

			}


			Log.i("Popup", "Entered ShowTimeupPopup Function");

			LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

			// Inflated once and reused across openings.
			if(levelFailedPopupView == null) {
				levelFailedPopupView = inflater.inflate(R.layout.level_failed_new,null,false);
			}

			levelFailedPopupWindow = new PopupWindow(levelFailedPopupView, dispWidth, dispHeight, true);

			levelFailedPopupWindow.showAtLocation((View) findViewById(R.id.main_activity), Gravity.CENTER_VERTICAL, 0, 0);

			levelFailedPopupWindow.setBackgroundDrawable(new BitmapDrawable());

			View parent = levelFailedPopupWindow.getContentView(); 

			parent.setFocusable(true);

			parent.setFocusableInTouchMode(true);

			parent.setOnKeyListener(new View.OnKeyListener() {
				
				@Override
				public boolean onKey(View v, int keyCode, KeyEvent event) {

					if(keyCode == KeyEvent.KEYCODE_BACK) 
					{ 
						if (levelFailedPopupWindow != null && levelFailedPopupWindow.isShowing()) { 
							levelFailedPopupWindow.dismiss();
							startLevelsSelectionScreen();
							return true; 
						} 

					} 

					return false; 
				}


			});


			levelFailedAdViewRelative = (RelativeLayout) levelFailedPopupView.findViewById(R.id.bottom_level_failed_adview);


			TextView titleText = (TextView) levelFailedPopupView.findViewById(R.id.level_failed_title_text);

			titleText.setPadding(0, actionBarHeight + (dispWidth*1/100) , 0,  (dispWidth*1/100));

			titleText.setText(R.string.failed_level_title);

			titleText.setTypeface(verdanaTf, Typeface.BOLD);

			if (selectWorldId == AndroidUtil.CHRISTMAS_WORLD_ID || selectWorldId == AndroidUtil.FOOTBALL_WORLD_ID
					|| selectWorldId == AndroidUtil.CRICKET_WORLD_ID) {

				titleText.setTextColor(Color.parseColor("#000000"));

				titleText.setShadowLayer(1.0f, 1.0f, 1.0f, Color.WHITE);

			} else {
				titleText.setTextColor(Color.parseColor("#ffffff"));

				titleText.setShadowLayer(1.0f, 1.0f, 1.0f, Color.BLACK);
			}


			Log.d("LevelFailedLayout", "The Level Size is ::" + currentLevelSize);

			/*Level Failed Content Starts To Display */
			levelFailedContent = (RelativeLayout) levelFailedPopupView.findViewById(R.id.level_failed_content);

			RelativeLayout.LayoutParams levelTimeUpLayoutParams =  (RelativeLayout.LayoutParams)levelFailedContent.getLayoutParams();

			// World one and two pages need more height for the meaning and anagram rows: 45
			// percent of the screen instead of 30.
			if (selectWorldId == AndroidUtil.WORLD_ONE_WORLD_ID || selectWorldId == AndroidUtil.WORLD_TWO_WORLD_ID) {

				levelTimeUpLayoutParams.width = 80 * dispWidth / 100;
				levelTimeUpLayoutParams.height = 45 * dispHeight / 100;

			} else {
				levelTimeUpLayoutParams.width = 80 * dispWidth / 100;
				levelTimeUpLayoutParams.height = 30 * dispHeight / 100;
			}


			RelativeLayout levelFailedContentRelative = (RelativeLayout) levelFailedPopupView.findViewById(R.id.level_failed_content_relative);

			RelativeLayout.LayoutParams levelTimeUpRelativeLayoutParams =  (RelativeLayout.LayoutParams)levelFailedContentRelative.getLayoutParams();

			if (selectWorldId == AndroidUtil.WORLD_ONE_WORLD_ID || selectWorldId == AndroidUtil.WORLD_TWO_WORLD_ID) {

				levelTimeUpRelativeLayoutParams.width = dispWidth * 90 / 100;
				levelTimeUpRelativeLayoutParams.height = dispHeight * 45 / 100;

			} else {
				levelTimeUpRelativeLayoutParams.width = dispWidth * 90 / 100;
				levelTimeUpRelativeLayoutParams.height = dispHeight * 30 / 100;
			}

			if (selectWorldId == AndroidUtil.CHRISTMAS_WORLD_ID) {
				levelFailedContentRelative.setBackgroundColor(Color.parseColor("#30009900"));
			} else if (selectWorldId == AndroidUtil.OCEAN_WORLD_ID) {
				levelFailedContentRelative.setBackgroundColor(Color.parseColor("#30006666"));
			} else if (selectWorldId == AndroidUtil.EASTER_WORLD_ID) {
				levelFailedContentRelative.setBackgroundColor(Color.parseColor("#30FFFFFF"));
			} else if (selectWorldId == AndroidUtil.CRICKET_WORLD_ID || selectWorldId == AndroidUtil.OSCAR_WORLD_ID) {
				levelFailedContentRelative.setBackgroundColor(Color.parseColor("#50000000"));
			} else if (selectWorldId == AndroidUtil.T20_WORLD_ID) {
				levelFailedContentRelative.setBackgroundColor(Color.parseColor("#30000000"));
			} else if (selectWorldId == AndroidUtil.FOOTBALL_WORLD_ID) {
				levelFailedContentRelative.setBackgroundColor(Color.parseColor("#30333399"));
			} else {
				levelFailedContentRelative.setBackgroundColor(Color.parseColor("#30FFFFFF"));	
			}


			// With a single word there is nothing to page through, so no swipe or arrow listeners
			// are attached.
			if (loadWordList.size() != 1) {
				levelFailedContentRelative.setOnTouchListener(new OnSwipeTouchListener(context) {
					@Override
					public void onSwipeRight() {

						// Swiping right goes back with wraparound: from page 0 of 3, index becomes
						// 3 and then 2.
						if(index <= 0)
						{  
							index = loadWordList.size();              
						}
						index--;


						getLevelFailedWords(index);
						
						if (loadWordList.size() != 0) {
							TranslateAnimation anim = new TranslateAnimation(-dispWidth, 0, 0, 0);
							anim.setDuration(1000);
							anim.setFillAfter(true);
							levelFailedContent.setAnimation(anim);
						}

					}

					@Override
					public void onSwipeLeft() {

						// Swiping left goes forward, wrapping from the last page to 0.
						index++;
						if(index >= loadWordList.size())
						{
							index = 0;
						}

						getLevelFailedWords(index);


						TranslateAnimation anim = new TranslateAnimation(dispWidth, 0, 0, 0);
						anim.setDuration(1000);
						anim.setFillAfter(true);
						levelFailedContent.setAnimation(anim);

					}

				});
			}


			// The popup always opens on the first page, whatever index held from earlier paging.
			getLevelFailedWords(0);


			// Strips along the left and right edges act as large previous and next targets, tinted
			// per world and brought to the front over the content.
			RelativeLayout previousButtonRelative = (RelativeLayout) levelFailedPopupView.findViewById(R.id.previous_button_relative);

			RelativeLayout.LayoutParams previousLayoutParams =  (RelativeLayout.LayoutParams)previousButtonRelative.getLayoutParams();

			if (selectWorldId == AndroidUtil.WORLD_ONE_WORLD_ID || selectWorldId == AndroidUtil.WORLD_TWO_WORLD_ID) {

				previousLayoutParams.width = 5 * dispWidth / 100;
				previousLayoutParams.height = 45 * dispHeight / 100;

			} else {
				previousLayoutParams.width = 5 * dispWidth / 100;
				previousLayoutParams.height = 45 * dispHeight / 100;
			}


			if (selectWorldId == AndroidUtil.CHRISTMAS_WORLD_ID) {
				previousButtonRelative.setBackgroundColor(Color.parseColor("#50009900"));
			} else if (selectWorldId == AndroidUtil.OCEAN_WORLD_ID) {
				previousButtonRelative.setBackgroundColor(Color.parseColor("#50006666"));
			} else if (selectWorldId == AndroidUtil.EASTER_WORLD_ID) {
				previousButtonRelative.setBackgroundColor(Color.parseColor("#50FFFFFF"));
			} else if (selectWorldId == AndroidUtil.CRICKET_WORLD_ID || selectWorldId == AndroidUtil.OSCAR_WORLD_ID || selectWorldId == AndroidUtil.T20_WORLD_ID) {
				previousButtonRelative.setBackgroundColor(Color.parseColor("#50000000"));
			} else if (selectWorldId == AndroidUtil.FOOTBALL_WORLD_ID) {
				previousButtonRelative.setBackgroundColor(Color.parseColor("#50333399"));
			} else {
				previousButtonRelative.setBackgroundColor(Color.parseColor("#50FFFFFF"));	
			}


			previousButtonRelative.bringToFront();


			if (loadWordList.size() != 1) {

				previousButtonRelative.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						if(index <= 0)
						{  
							index = loadWordList.size();              
						}
						index--;


						getLevelFailedWords(index);

						TranslateAnimation anim = new TranslateAnimation(-dispWidth, 0, 0, 0);
						anim.setDuration(1000);
						anim.setFillAfter(true);
						levelFailedContent.setAnimation(anim);

					}
				});
			}


			RelativeLayout nextButtonRelative = (RelativeLayout) levelFailedPopupView.findViewById(R.id.next_button_relative);

			RelativeLayout.LayoutParams nextButtonRelativeLayoutParams =  (RelativeLayout.LayoutParams)nextButtonRelative.getLayoutParams();

			if (selectWorldId == AndroidUtil.WORLD_ONE_WORLD_ID || selectWorldId == AndroidUtil.WORLD_TWO_WORLD_ID) {

				nextButtonRelativeLayoutParams.width = 5 * dispWidth / 100;
				nextButtonRelativeLayoutParams.height = 45 * dispHeight / 100;

			} else {
				nextButtonRelativeLayoutParams.width = 5 * dispWidth / 100;
				nextButtonRelativeLayoutParams.height = 45 * dispHeight / 100;
			}

			if (selectWorldId == AndroidUtil.CHRISTMAS_WORLD_ID) {
				nextButtonRelative.setBackgroundColor(Color.parseColor("#50009900"));
			} else if (selectWorldId == AndroidUtil.OCEAN_WORLD_ID) {
				nextButtonRelative.setBackgroundColor(Color.parseColor("#50006666"));
			} else if (selectWorldId == AndroidUtil.EASTER_WORLD_ID) {
				nextButtonRelative.setBackgroundColor(Color.parseColor("#50FFFFFF"));
			} else if (selectWorldId == AndroidUtil.CRICKET_WORLD_ID || selectWorldId == AndroidUtil.OSCAR_WORLD_ID || selectWorldId == AndroidUtil.T20_WORLD_ID) {
				nextButtonRelative.setBackgroundColor(Color.parseColor("#50000000"));
			}  else if (selectWorldId == AndroidUtil.FOOTBALL_WORLD_ID) {
				nextButtonRelative.setBackgroundColor(Color.parseColor("#50333399"));
			} else {
				nextButtonRelative.setBackgroundColor(Color.parseColor("#50FFFFFF"));	
			}

			nextButtonRelative.bringToFront();


			if (loadWordList.size() != 1) {

				nextButtonRelative.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						index++;
						if(index >= loadWordList.size())
						{
							index = 0;
						}

						getLevelFailedWords(index);

						TranslateAnimation anim = new TranslateAnimation(dispWidth, 0, 0, 0);
						anim.setDuration(1000);
						anim.setFillAfter(true);
						levelFailedContent.setAnimation(anim);

					}
				});
			}


			Button previousButton = (Button) levelFailedPopupView.findViewById(R.id.previous_button);

			RelativeLayout.LayoutParams previousButtonLayoutParams =  (RelativeLayout.LayoutParams)previousButton.getLayoutParams();

			previousButtonLayoutParams.width = 5 * dispHeight / 100;
			previousButtonLayoutParams.height = 10 * dispHeight / 100;

			previousButton.setLayoutParams(previousButtonLayoutParams);

			try {

				previousButton.setBackgroundResource(R.drawable.play_prev_icon);
			} catch(OutOfMemoryError oom) {
				Log.e("PhoneMainActivity", "OutOfMemory while setting Previous button :: " + oom.getMessage(), oom);	
			}


			if (loadWordList.size() != 1) {

				previousButton.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {


						if(index <= 0)
						{  
							index = loadWordList.size();              
						}
						index--;


						getLevelFailedWords(index);

						TranslateAnimation anim = new TranslateAnimation(-dispWidth, 0, 0, 0);
						anim.setDuration(1000);
						anim.setFillAfter(true);
						levelFailedContent.setAnimation(anim);
					}
				});
			}


			Button nextButton = (Button) levelFailedPopupView.findViewById(R.id.next_button);

			RelativeLayout.LayoutParams nextButtonLayoutParams =  (RelativeLayout.LayoutParams)nextButton.getLayoutParams();

			nextButtonLayoutParams.width = 5 * dispHeight / 100;
			nextButtonLayoutParams.height = 10 * dispHeight / 100;

			nextButton.setLayoutParams(nextButtonLayoutParams);

			try {

				nextButton.setBackgroundResource(R.drawable.play_next_icon);
			} catch(OutOfMemoryError oom) {
				Log.e("PhoneMainActivity", "OutOfMemoryError while setting Next Button :: " + oom.getMessage(), oom);	
			}

			if (loadWordList.size() != 1) {

				nextButton.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						index++;
						if(index >= loadWordList.size())
						{
							index = 0;
						}

						getLevelFailedWords(index);
						TranslateAnimation anim = new TranslateAnimation(dispWidth, 0, 0, 0);
						anim.setDuration(1000);
						anim.setFillAfter(true);
						levelFailedContent.setAnimation(anim);


					}
				});
			}


			// Retry and Levels reuse the listeners built in the constructor; their sizes depend on
			// the world group and the screen band.
			Button retryButton = (Button) levelFailedPopupView.findViewById(R.id.level_failed_retry_button);

			RelativeLayout.LayoutParams retryButtonLayoutParams =  (RelativeLayout.LayoutParams)retryButton.getLayoutParams();

			if (selectWorldId == AndroidUtil.WORLD_ONE_WORLD_ID || selectWorldId == AndroidUtil.WORLD_TWO_WORLD_ID) {
				retryButtonLayoutParams.height = 17 * dispHeight / 100;
				retryButtonLayoutParams.width = 10 * dispWidth / 100;
			} else {
				retryButtonLayoutParams.height = 20* dispHeight / 100;
				retryButtonLayoutParams.width = 13 * dispWidth / 100;
			}

			if (screenInches < 6) {
				retryButtonLayoutParams.setMargins(0, dispHeight / 100, dispWidth / 50, dispHeight / 100);
			} else {
				if (selectWorldId == AndroidUtil.WORLD_ONE_WORLD_ID || selectWorldId == AndroidUtil.WORLD_TWO_WORLD_ID) {
					retryButtonLayoutParams.setMargins(0, dispHeight / 50, dispWidth / 50, dispHeight / 100);
				} else {
					retryButtonLayoutParams.setMargins(0, 5 * dispHeight / 100, dispWidth / 50, dispHeight / 100);
				}
			}

			retryButton.setOnTouchListener(buttonTouchEffect);

			retryButton.setTextColor(Color.WHITE);

			retryButton.setOnClickListener(buttonClickListener);

			// A default set before the themed choice below, which replaces it for every world.
			retryButton.setBackgroundResource(R.drawable.replay_christmas);


			Button mainMenuButton = (Button) levelFailedPopupView.findViewById(R.id.level_failed_menu_button);

			RelativeLayout.LayoutParams mainMenuButtonLayoutParams =  (RelativeLayout.LayoutParams)mainMenuButton.getLayoutParams();

			if (selectWorldId == AndroidUtil.WORLD_ONE_WORLD_ID || selectWorldId == AndroidUtil.WORLD_TWO_WORLD_ID) {

				mainMenuButtonLayoutParams.height = 17 * dispHeight / 100;
				mainMenuButtonLayoutParams.width = 10 * dispWidth / 100;

			} else {
				mainMenuButtonLayoutParams.height = 20* dispHeight / 100;
				mainMenuButtonLayoutParams.width = 13 * dispWidth / 100;
			}

			if (screenInches < 6) {
				mainMenuButtonLayoutParams.setMargins(dispWidth / 50, dispHeight / 100, 0, dispHeight / 100);
			} else {
				if (selectWorldId == AndroidUtil.WORLD_ONE_WORLD_ID || selectWorldId == AndroidUtil.WORLD_TWO_WORLD_ID) {
					mainMenuButtonLayoutParams.setMargins(dispWidth / 50, dispHeight / 50, 0, dispHeight / 100);
				} else {
					mainMenuButtonLayoutParams.setMargins(dispWidth / 50, 5 * dispHeight / 100, 0, dispHeight / 100);
				}
			}

			mainMenuButton.setTextColor(Color.WHITE);
			mainMenuButton.setOnTouchListener(buttonTouchEffect);
			mainMenuButton.setOnClickListener(mainMenuClickListener);

			mainMenuButton.setBackgroundResource(R.drawable.levels_christmas);


			/*Designing drawable buttons starts*/
			if (selectWorldId == AndroidUtil.CHRISTMAS_WORLD_ID) {
				try {
					mainMenuButton.setBackgroundResource(R.drawable.levels_christmas);
					retryButton.setBackgroundResource(R.drawable.replay_christmas);
				} catch (OutOfMemoryError oom) {

					mainMenuButton.setBackgroundResource(R.drawable.christmas_theme_gradient);
					retryButton.setBackgroundResource(R.drawable.christmas_theme_gradient);
					mainMenuButton.setText(R.string.levels);
					retryButton.setText(R.string.replay);
				}
			}  else if (selectWorldId == AndroidUtil.OCEAN_WORLD_ID) {

				try {
					mainMenuButton.setBackgroundResource(R.drawable.levels_ocean);
					retryButton.setBackgroundResource(R.drawable.replay_ocean);
				} catch (OutOfMemoryError oom) {

					mainMenuButton.setBackgroundResource(R.drawable.ocean_theme_gradient);
					retryButton.setBackgroundResource(R.drawable.ocean_theme_gradient);
					mainMenuButton.setText(R.string.levels);
					retryButton.setText(R.string.replay);
				}
			} else if (selectWorldId == AndroidUtil.OSCAR_WORLD_ID) {

				try {
					mainMenuButton.setBackgroundResource(R.drawable.levels_oscar);
					retryButton.setBackgroundResource(R.drawable.replay_oscar);
				} catch (OutOfMemoryError oom) {

					mainMenuButton.setBackgroundResource(R.drawable.oscar_theme_gradient);
					retryButton.setBackgroundResource(R.drawable.oscar_theme_gradient);
					mainMenuButton.setText(R.string.levels);
					retryButton.setText(R.string.replay);
					mainMenuButton.setTextColor(Color.BLACK);
					retryButton.setTextColor(Color.BLACK);
				}
			}  else if (selectWorldId == AndroidUtil.EASTER_WORLD_ID) {

				try {
					mainMenuButton.setBackgroundResource(R.drawable.levels_easter);
					retryButton.setBackgroundResource(R.drawable.replay_easter);
				} catch (OutOfMemoryError oom) {

					mainMenuButton.setBackgroundResource(R.drawable.easter_theme_play_gradient);
					retryButton.setBackgroundResource(R.drawable.easter_theme_play_gradient);
					mainMenuButton.setText(R.string.levels);
					retryButton.setText(R.string.replay);
					mainMenuButton.setTextColor(Color.WHITE);
					retryButton.setTextColor(Color.WHITE);
				}
			} else if (selectWorldId == AndroidUtil.T20_WORLD_ID) {

				try {
					mainMenuButton.setBackgroundResource(R.drawable.levels_ipl);
					retryButton.setBackgroundResource(R.drawable.replay_ipl);
				} catch (OutOfMemoryError oom) {

					mainMenuButton.setBackgroundResource(R.drawable.ipl_theme_gradient);
					retryButton.setBackgroundResource(R.drawable.ipl_theme_gradient);
					mainMenuButton.setText(R.string.levels);
					retryButton.setText(R.string.replay);
					mainMenuButton.setTextColor(Color.BLACK);
					retryButton.setTextColor(Color.BLACK);
				}				
			} else if (selectWorldId == AndroidUtil.FOOTBALL_WORLD_ID) {


				try {
					mainMenuButton.setBackgroundResource(R.drawable.levels_fifa);
					retryButton.setBackgroundResource(R.drawable.replay_fifa);
				} catch (OutOfMemoryError oom) {

					mainMenuButton.setBackgroundResource(R.drawable.fifa_theme_gradient);
					retryButton.setBackgroundResource(R.drawable.fifa_theme_gradient);
					mainMenuButton.setText(R.string.levels);
					retryButton.setText(R.string.replay);
					mainMenuButton.setTextColor(Color.BLACK);
					retryButton.setTextColor(Color.BLACK);
				}
			}  else if (selectWorldId == AndroidUtil.CRICKET_WORLD_ID) {

				try {
					mainMenuButton.setBackgroundResource(R.drawable.cricket_theme_levels_icon);
					retryButton.setBackgroundResource(R.drawable.cricket_theme_replay_icon);
				} catch (OutOfMemoryError oom) {

					mainMenuButton.setBackgroundResource(R.drawable.cricket_theme_gradient);
					retryButton.setBackgroundResource(R.drawable.cricket_theme_gradient);
					mainMenuButton.setText(R.string.levels);
					retryButton.setText(R.string.replay);
					mainMenuButton.setTextColor(Color.BLACK);
					retryButton.setTextColor(Color.BLACK);
				}
			}  else {
				try {
					mainMenuButton.setBackgroundResource(R.drawable.levels);
					retryButton.setBackgroundResource(R.drawable.replay);
				} catch (OutOfMemoryError oom) {

					mainMenuButton.setBackgroundResource(R.drawable.gradiant);
					retryButton.setBackgroundResource(R.drawable.gradiant);
					mainMenuButton.setText(R.string.levels);
					retryButton.setText(R.string.replay);
				}
			}
			/*Designing drawable buttons ends*/


			updateTimeupInfo();

			// When every word is already solved the popup stays invisible, so it does not show
			// over the completion path.
			if( solveWord == currentLevelSize)
			{
				Log.d("TimeUpFunction", "popup invisible");

				levelFailedPopupView.setVisibility(View.INVISIBLE);
			}

			if (screenInches < 4) {

				if (selectWorldId == AndroidUtil.WORLD_ONE_WORLD_ID || selectWorldId == AndroidUtil.WORLD_TWO_WORLD_ID) {
					titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 25);
				} else {
					titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30);
				}

				retryButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
				mainMenuButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
			} else if (screenInches < 6) {

				if (selectWorldId == AndroidUtil.WORLD_ONE_WORLD_ID || selectWorldId == AndroidUtil.WORLD_TWO_WORLD_ID) {
					titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 25);
				} else {
					titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 40);
				}

				retryButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
				mainMenuButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
			} else if (screenInches < 9) {

				if (selectWorldId == AndroidUtil.WORLD_ONE_WORLD_ID || selectWorldId == AndroidUtil.WORLD_TWO_WORLD_ID) {
					titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 35);
				} else {
					titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 50);
				}

				retryButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
				mainMenuButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
			} else {

				if (selectWorldId == AndroidUtil.WORLD_ONE_WORLD_ID || selectWorldId == AndroidUtil.WORLD_TWO_WORLD_ID) {
					titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 60);

					retryButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30);
					mainMenuButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30);


				} else {
					titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 80);
					retryButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 40);
					mainMenuButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 40);

				}

			}

		}
		catch(Exception e)
		{
			Log.e("PhoneMainActivity", "Exception :: " + e.getMessage(), e);
		}

	}

	/**
	 * Runs the timer-mode countdown on a background thread. While time is left it either idles in
	 * 100 ms steps during a pause or calls doSomeTasks, which waits a second and takes one off
	 * mProgressStatus, then posts showTimer to the UI thread. The loop ends once mProgressStatus
	 * drops to 0 or below, including the -1 set by showTimer.
	 */
	private void showProgress() {
		/*
		 * Runnables can be used to update the information in Handlers
		 * Here we are just trying to increment the value of the progressbar and update the textview
		 */
		mHandler=new Handler();
		new Thread(new Runnable(){
			@Override
			public void run(){
				while (mProgressStatus >0){
					if(onBackButtonPressed || onPauseButtonPressed || answersCompleted || gamePaused){
						try {
							// Sleep for 100 milliseconds
							Thread.sleep(100);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
					else {
						/*
						 * If back button is not pressed then continue with the timer
						 */
						mProgressStatus=doSomeTasks();
						// Example: with 61 seconds in total and 30 left, the bar shows 30 / 61 *
						// 100 = 49.2, drawn as 49.
						progressValue=( (double) mProgressStatus /totalTimeValue)*100.0;
						/*
						 * Used Handler because we need to update the main process(the thread within which activity runs)
						 */
						// onDestroy clears mHandler while this thread may still be in its last step.
						if (mHandler != null) mHandler.post(new Runnable(){
							@Override
							public void run(){
								showTimer();
								checkProgress=true;
							}
						});
					}
				}
			}
		}).start();
	}


	/*
	 * Called to notify the world that the timer has expired for the level and is unable to solve the puzzle.
	 */
	private void showTimeupPopup(){
		try{
			pauseMusic();
			stopTicker();
			main_layout.removeView(baseLayout);
			if(messageRelative != null)
				main_layout.removeView(messageRelative);
			adLayout.setVisibility(View.INVISIBLE);
			currentWordText.setVisibility(View.INVISIBLE);
			solvedWordText.setVisibility(View.INVISIBLE);
			nextWordButton.setVisibility(View.INVISIBLE);
			previousButton.setVisibility(View.INVISIBLE);
			currentWordScore.setVisibility(View.INVISIBLE);
			levelInfoTv.setVisibility(View.INVISIBLE);
			worldImage.setVisibility(View.INVISIBLE);
			layoutTopRelative.setVisibility(View.INVISIBLE);
			LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
			if(timeOutPopupView == null){
				timeOutPopupView = inflater.inflate(R.layout.timeout_popup, null, false);
			}
			if(screenInches < 6){
				if(selectWorldId == AndroidUtil.CHRISTMAS_WORLD_ID)
					timeOutPopupView.setBackgroundResource(R.drawable.christmas_theme_gradient_phone);
				else if(selectWorldId == AndroidUtil.OCEAN_WORLD_ID)
					timeOutPopupView.setBackgroundResource(R.drawable.ocean_theme_gradient_phone);
				else if(selectWorldId == AndroidUtil.OSCAR_WORLD_ID)
					timeOutPopupView.setBackgroundResource(R.drawable.oscar_theme_gradient_phone);
				else if(selectWorldId == AndroidUtil.EASTER_WORLD_ID)
					timeOutPopupView.setBackgroundResource(R.drawable.easter_theme_play_gradient_phone);
				else if(selectWorldId == AndroidUtil.T20_WORLD_ID)
					timeOutPopupView.setBackgroundResource(R.drawable.ipl_theme_gradient_phone);
				else if(selectWorldId == AndroidUtil.FOOTBALL_WORLD_ID)
					timeOutPopupView.setBackgroundResource(R.drawable.fifa_theme_gradient_phone);
				else if(selectWorldId == AndroidUtil.CRICKET_WORLD_ID)
					timeOutPopupView.setBackgroundResource(R.drawable.cricket_theme_gradient_phone);
				else
					timeOutPopupView.setBackgroundResource(R.drawable.gradiant_phone);
			}
			else{
				if(selectWorldId == AndroidUtil.CHRISTMAS_WORLD_ID)
					timeOutPopupView.setBackgroundResource(R.drawable.christmas_theme_gradient);
				else if(selectWorldId == AndroidUtil.OCEAN_WORLD_ID)
					timeOutPopupView.setBackgroundResource(R.drawable.ocean_theme_gradient);
				else if(selectWorldId == AndroidUtil.OSCAR_WORLD_ID)
					timeOutPopupView.setBackgroundResource(R.drawable.oscar_theme_gradient);
				else if(selectWorldId == AndroidUtil.EASTER_WORLD_ID)
					timeOutPopupView.setBackgroundResource(R.drawable.easter_theme_play_gradient);
				else if(selectWorldId == AndroidUtil.T20_WORLD_ID)
					timeOutPopupView.setBackgroundResource(R.drawable.ipl_theme_gradient);
				else if(selectWorldId == AndroidUtil.FOOTBALL_WORLD_ID)
					timeOutPopupView.setBackgroundResource(R.drawable.fifa_theme_gradient);
				else if(selectWorldId == AndroidUtil.CRICKET_WORLD_ID)
					timeOutPopupView.setBackgroundResource(R.drawable.cricket_theme_gradient);
				else
					timeOutPopupView.setBackgroundResource(R.drawable.gradiant);
			}
			// The time-up popup covers half the screen in each direction.
			popup = new PopupWindow(timeOutPopupView,(dispWidth/2),(dispHeight/2), true);
			popup.showAtLocation((View) findViewById(R.id.main_activity), Gravity.CENTER_VERTICAL, 0, 0);
			popup.setBackgroundDrawable(new BitmapDrawable());
			View popupView = popup.getContentView();
			popupView.setFocusable(true);
			popupView.setFocusableInTouchMode(true);
			popupView.setOnKeyListener(new View.OnKeyListener() {
				@Override
				public boolean onKey(View v, int keyCode, KeyEvent event) {
					if(keyCode == KeyEvent.KEYCODE_BACK){
						if(popup != null)
							if(popup.isShowing()){
								popup.dismiss();
								startLevelsSelectionScreen();
								return true;
							}
					}
					return false;
				}
			});

			//Time up text-view.
			TextView timeupTv = (TextView)timeOutPopupView.findViewById(R.id.timeup_text);
			timeupTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20f);
			timeupTv.setTextColor(Color.parseColor("#ff999999"));
			timeupTv.setShadowLayer(1, 1, 1, Color.BLACK);
			timeupTv.setTypeface(verdanaTf);
			// The time-up text is hidden, so the popup shows only its two buttons.
			timeupTv.setVisibility(View.INVISIBLE);

			//Replay button.
			Button retryButton = (Button) timeOutPopupView.findViewById(R.id.timeup_retry);
			LinearLayout.LayoutParams relParams = (LinearLayout.LayoutParams)retryButton.getLayoutParams();
			relParams.height = dispHeight/6;
			relParams.width = dispWidth/10;
			relParams.setMargins(0, 0, 0, (dispHeight/20));
			retryButton.setOnTouchListener(buttonTouchEffect);
			retryButton.setTextColor(Color.WHITE);
			retryButton.setOnClickListener(buttonClickListener);

			//MainMenu button.
			Button mainMenuButton = (Button) timeOutPopupView.findViewById(R.id.timeup_mainmenu);
			LinearLayout.LayoutParams mainMenurelParams = (LinearLayout.LayoutParams)mainMenuButton.getLayoutParams();
			mainMenurelParams.height = dispHeight/6;
			mainMenurelParams.width = dispWidth/10;
			mainMenuButton.setTextColor(Color.WHITE);
			mainMenuButton.setOnTouchListener(buttonTouchEffect);
			mainMenuButton.setOnClickListener(mainMenuClickListener);
			/*Finds the button backgrounds according to the theme.*/
			if(selectWorldId == AndroidUtil.CHRISTMAS_WORLD_ID){
				try{
					mainMenuButton.setBackgroundResource(R.drawable.levels_christmas);
					retryButton.setBackgroundResource(R.drawable.replay_christmas);
				}catch(OutOfMemoryError e){
					mainMenuButton.setBackgroundResource(R.drawable.christmas_theme_gradient);
					retryButton.setBackgroundResource(R.drawable.christmas_theme_gradient);
					mainMenuButton.setText(R.string.levels);
					retryButton.setText(R.string.replay);
				}
			}else if(selectWorldId == AndroidUtil.OCEAN_WORLD_ID){
				try{
					mainMenuButton.setBackgroundResource(R.drawable.levels_ocean);
					retryButton.setBackgroundResource(R.drawable.replay_ocean);
				}catch(OutOfMemoryError e){
					mainMenuButton.setBackgroundResource(R.drawable.ocean_theme_gradient);
					retryButton.setBackgroundResource(R.drawable.ocean_theme_gradient);
					mainMenuButton.setText(R.string.levels);
					retryButton.setText(R.string.replay);
				}
			}else if(selectWorldId == AndroidUtil.OSCAR_WORLD_ID){
				try{
					mainMenuButton.setBackgroundResource(R.drawable.levels_oscar);
					retryButton.setBackgroundResource(R.drawable.replay_oscar);
				}catch(OutOfMemoryError e){
					mainMenuButton.setBackgroundResource(R.drawable.oscar_theme_gradient);
					retryButton.setBackgroundResource(R.drawable.oscar_theme_gradient);
					mainMenuButton.setText(R.string.levels);
					retryButton.setText(R.string.replay);
					mainMenuButton.setTextColor(Color.BLACK);
					retryButton.setTextColor(Color.BLACK);
				}
			}else if(selectWorldId == AndroidUtil.EASTER_WORLD_ID){
				try{
					mainMenuButton.setBackgroundResource(R.drawable.levels_easter);
					retryButton.setBackgroundResource(R.drawable.replay_easter);
				}catch(OutOfMemoryError e){
					mainMenuButton.setBackgroundResource(R.drawable.easter_theme_play_gradient);
					retryButton.setBackgroundResource(R.drawable.easter_theme_play_gradient);
					mainMenuButton.setText(R.string.levels);
					retryButton.setText(R.string.replay);
					mainMenuButton.setTextColor(Color.WHITE);
					retryButton.setTextColor(Color.WHITE);
				}
			}else if(selectWorldId == AndroidUtil.T20_WORLD_ID){
				try{
					mainMenuButton.setBackgroundResource(R.drawable.levels_ipl);
					retryButton.setBackgroundResource(R.drawable.replay_ipl);
				}catch(OutOfMemoryError e){
					mainMenuButton.setBackgroundResource(R.drawable.ipl_theme_gradient);
					retryButton.setBackgroundResource(R.drawable.ipl_theme_gradient);
					mainMenuButton.setText(R.string.levels);
					retryButton.setText(R.string.replay);
					mainMenuButton.setTextColor(Color.BLACK);
					retryButton.setTextColor(Color.BLACK);
				}
			}else if(selectWorldId == AndroidUtil.FOOTBALL_WORLD_ID){
				try{
					mainMenuButton.setBackgroundResource(R.drawable.levels_fifa);
					retryButton.setBackgroundResource(R.drawable.replay_fifa);
				}catch(OutOfMemoryError e){
					mainMenuButton.setBackgroundResource(R.drawable.fifa_theme_gradient);
					retryButton.setBackgroundResource(R.drawable.fifa_theme_gradient);
					mainMenuButton.setText(R.string.levels);
					retryButton.setText(R.string.replay);
					mainMenuButton.setTextColor(Color.BLACK);
					retryButton.setTextColor(Color.BLACK);
				}
			}else if(selectWorldId == AndroidUtil.CRICKET_WORLD_ID){
				try{
					mainMenuButton.setBackgroundResource(R.drawable.cricket_theme_levels_icon);
					retryButton.setBackgroundResource(R.drawable.cricket_theme_replay_icon);
				}catch(OutOfMemoryError e){
					mainMenuButton.setBackgroundResource(R.drawable.cricket_theme_gradient);
					retryButton.setBackgroundResource(R.drawable.cricket_theme_gradient);
					mainMenuButton.setText(R.string.levels);
					retryButton.setText(R.string.replay);
					mainMenuButton.setTextColor(Color.BLACK);
					retryButton.setTextColor(Color.BLACK);
				}
			}
			else{
				try{
					mainMenuButton.setBackgroundResource(R.drawable.levels);
					retryButton.setBackgroundResource(R.drawable.replay);
				}catch(OutOfMemoryError e){
					mainMenuButton.setBackgroundResource(R.drawable.gradiant);
					retryButton.setBackgroundResource(R.drawable.gradiant);
					mainMenuButton.setText(R.string.levels);
					retryButton.setText(R.string.replay);
				}
			}

			//Coins earned information.
			updateTimeupInfo();

			//In case if level is completed and suddenly the timer gone to zero
			if(solveWord == currentLevelSize)
				timeOutPopupView.setVisibility(View.INVISIBLE);

			if(screenInches < 6){
				timeupTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10f);
				retryButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8f);
				mainMenuButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8f);
			}else if(screenInches < 9){
				retryButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f);
				mainMenuButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f);
			}else{
				retryButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 25f);
				mainMenuButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 25f);
			}

		}catch(Exception e){
			Log.e("PhoneMainActivity", "Exception :: " + e.getMessage(), e);
		}
	}

	/**
	 * Detaches a view tree: clears drawable callbacks, animation and every listener, recurses into
	 * children and then empties each group, so no listener or drawable keeps a reference to the
	 * activity after onDestroy. Null is ignored.
	 */
	private void unbindDrawables(View view) {
		if(view == null)
			return;
		if (view.getBackground() != null) {
			// A drawable keeps its view as callback; clearing it drops that link.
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
			((ViewGroup) view).setOnHierarchyChangeListener(null);
			// Children are unbound before removeAllViews empties the group; the loop does not
			// change the child count.
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				unbindDrawables(((ViewGroup) view).getChildAt(i));
			}
			((ViewGroup) view).removeAllViews();
		}
	}

	/**
	 * @return total available coins with the user.
	 * This function needs to be called before updating any coin is shown to the user.
	 */
	public int calculateAvailableCoin(){
		// Example: 120 saved coins, 9 earned and 25 spent give 104.
		return (totalCoins + levelCoinEarned) - totalCoinLossed;
	}
	/*
	 * When all the letters are taken to the drop panels then call this method which will check
	 * whether all the words are correct or not.
	 */
	public void checkWordFormed(String phoneMergedWord,int diamondHintsUsed){
		Boolean isEmpty=false;
		int a = 0;
		// a accumulates the tiles left in the scrambled row; isEmpty ends true only when every
		// scrambled holder is empty, meaning all tiles sit in the answer row.
		for(int i=0;i<WORD_LENGTH;i++){
			LinearLayout r=(LinearLayout) findViewById(startHoldId+i);
			a = a+r.getChildCount();
			if(a > 0)
			{
				isEmpty=false;
			}
			else{
				isEmpty=true;
			}
		}
		/*
		 * Data from the phoneMergedBlock is currently displayed on the droppanels
		 * its there when you move from one model to other
		 */
		String enteredWord= phoneMergedWord;
		// Answers are separated by single spaces and compared ignoring case: the word, then its
		// other anagrams, so a correct word matches one entry.
		String [] answers=anList.split(" ");

		for(String ans : answers){
			/*
			 *  Correct word
			 */
			if(ans.equalsIgnoreCase(enteredWord) && isEmpty){
				//This sequence is important so please do not change.
				//Data should update first then audio because coin count depends upon this variable.
				ansDone[currWord] = true;
				// Always true at this point; the block marks the word solved for the failed popup
				// and shows the tick.
				if(ansDone[currWord]){
					completeWord[currWord] = "true";
					hintValueMap.put("solved" + currWord, "Right");
					ImageView tickTv=(ImageView) findViewById(tickId);
					tickImage.setImageResource(R.drawable.tick);
					tickTv.setVisibility(View.VISIBLE);
					//Added coin animation.
					int[] tickTvLocation = new int[2];
					tickTv.getLocationOnScreen(tickTvLocation);
					if(currentSuccessCount == 0){
						/*Coin animation and sound only while currentSuccessCount is zero*/
						hintCoinAddAnimation(tickTvLocation, wordLength);
						if(soundOn)
							soundPool.coinAdd();
					}
					// A new tick id so the next word layout gets its own tick image.
					tickId++;
				}

				/*
				 * Small delay
				 */
				gamePaused=true;
				// The ticker only plays in the last seconds, so it only needs pausing then.
				if(mProgressStatus < 10){
					pauseTicker();
				}
				solveWord=solveWord+1;
				solvedWord();
				gameStarted=false;
				Handler handler = new Handler();
				// After one second the board and hint row are cleared; showScore either ends the
				// level or returns false, and then the next unsolved word loads.
				handler.postDelayed(new Runnable()
				{
					public void run()
					{
						baseLayout.removeAllViews();
						RelativeLayout hintView=(RelativeLayout) findViewById(hintId+currWord);
						int hintRowId=0;
						if(hintView != null)
						{
							ViewGroup hintRow=(ViewGroup) hintView.getParent();
							hintRowId=hintRow.getId();

							LinearLayout hintRowLayout=(LinearLayout) findViewById(hintRowId);
							hintRowLayout.removeAllViews();
						}
						if(!showScore())
						{
							previousWord=false;
							loadWords();
						}

					}
				}, 1000);
				// This is done to calculate the wrong usage of hints in one word
				if(diamondHintsUsed>1){
					// Score per word: 1000 per letter with no hint, 500 with one and 250 with two
					// or more, so a 6-letter word solved with one hint adds 3000. Both branches of
					// each success check add the same amount.
					currentScore=currentScore+(WORD_LENGTH*250);
				}
				else if(diamondHintsUsed==1){
					if(currentSuccessCount==0){
						currentScore=currentScore+(WORD_LENGTH*500);
					}
					else
					{
						currentScore=currentScore+(WORD_LENGTH*500);
					}
				}
				else{
					if(currentSuccessCount==0){
						currentScore=currentScore+(WORD_LENGTH*1000);
					}
					else
					{
						currentScore=currentScore+(WORD_LENGTH*1000);
					}
				}

				// Coins equal to the word length are earned only on a level never completed before
				// in this mode.
				if(currentSuccessCount >= 1){
					levelCoinEarned += 0;
				}
				else
					levelCoinEarned += WORD_LENGTH;
				availableCoin = calculateAvailableCoin();
				actionbarCoin.setText(" " + availableCoin);
				currentWordScore.setText("Score : "  + currentScore);

				// Touch listeners come off every tile so the solved word cannot be changed during
				// the one-second wait.
				for(int i=0;i<WORD_LENGTH;i++){
					TextView letterTile=(TextView) findViewById(startButtId+i);
					letterTile.setOnTouchListener(null);
				}
			}
		}
	}

	/**
	 * Shows 'Word: n / total' with n counted from 1; errors are ignored and leave the label as it
	 * was.
	 */
	public void showWordPosition(){
		try
		{
			currentWordText=(TextView) findViewById(R.id.currentWordText);
			if(selectWorldId == AndroidUtil.CHRISTMAS_WORLD_ID || selectWorldId == AndroidUtil.OSCAR_WORLD_ID || selectWorldId == AndroidUtil.WORLD_ONE_WORLD_ID || selectWorldId == AndroidUtil.EASTER_WORLD_ID || selectWorldId == AndroidUtil.T20_WORLD_ID){
				currentWordText.setTextColor(Color.WHITE);
			}else {
				currentWordText.setTextColor(Color.BLACK);
			}
			currentWordText.setTypeface(helviticaTf,Typeface.BOLD);
			currentWordText.setText("Word: "+(currWord+1)+" / " + currentLevelSize);
			currentWordText.setPadding(dispWidth/100, 0, dispWidth/100, 0);
			currentWordText.setVisibility(View.VISIBLE);

			if(screenInches < 3.6){
				currentWordText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17f);
			}else if(screenInches < 6){
				currentWordText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20f);
			}else if(screenInches < 9){
				currentWordText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30f);
			}else{
				currentWordText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 40f);
			}
		}catch(Exception e){
			//Do nothing.
		}
	}

	/**
	 * Counts timeRemaining down by one after a 100 ms sleep and returns the new value; at zero it
	 * returns 0 without sleeping. The sleep blocks whichever thread calls it.
	 */
	public int decrementCounter(){
		if(timeRemaining > 0){
			timeRemaining--;
			try
			{
				Thread.sleep(100);
			}catch(InterruptedException e){
				Log.e("PhoneMainActivity", "Interrupted Exception :: " + e.getMessage(), e);
			}
			return timeRemaining;
		}
		return 0;
	}

	/**
	 * Greys out the clicked hint frame and removes its click listener, so no more hints can be
	 * bought for this word; the '?' of the word on screen is greyed too. Any failure, such as a
	 * missing view, is ignored.
	 */
	public  void disableHint(View v){
		try
		{
			//Grey out the hint button and stop it from responding
			int id=((RelativeLayout)v).getId();
			RelativeLayout backBtn=(RelativeLayout)findViewById(id);

			if(screenInches < 6){
				backBtn.setBackgroundResource(R.drawable.gray_circle);
			}else{
				backBtn.setBackgroundResource(R.drawable.hint_phone_gray_circle);
			}
			backBtn.setOnClickListener(null);
			TextView hintCount=(TextView)findViewById(4001+currWord);
			hintCount.setTextColor(Color.parseColor("#999999"));
		}catch(Exception e)
		{
			//Do nothing
		}
	}
	/**
	 * Called from the timer thread. While play runs it takes one second off mProgressStatus, waits
	 * a second and returns the new value, or returns 0 when none is left. While paused or
	 * completed it waits 1 ms and returns the value unchanged, which is how showScore reads the
	 * seconds left without moving the clock.
	 */
	public int doSomeTasks(){
		/*
		 * If back button is not pressed then continue with the timer
		 */
		if(!onBackButtonPressed && !onPauseButtonPressed && !gamePaused && !answersCompleted){
			if(mProgressStatus > 0){
				mProgressStatus--;
				Log.d("Count", mProgressStatus +"");
				try {
					// Sleep for one second
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}else {
				return 0;
			}
			return mProgressStatus;
		}
		else{
			/*
			 * Briefly sleep while the timer is paused
			 */
			try {
				Thread.sleep(1);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

			return mProgressStatus;
		}

	}

    /**
     * Picks up to five Christmas words in random order from the encrypted Christmas database,
     * skipping ids the player has already used; below level 5 only words under 6 letters qualify.
     * It returns whatever it collected, possibly fewer than five, and loadWords then resets the
     * used words and asks again.
     */
    public List<ChristmasWordList> getChristmasCurrentLevelWords(int sampleID) {

        List<ChristmasWordList> wordList = new ArrayList<ChristmasWordList>();
        DatabaseHandler database = new DatabaseHandler(context);
        // The native SQLCipher libraries must be loaded before any database call.
        SQLiteDatabase.loadLibs(context);

        final String path = getDatabasePath("VOC_XMAS_WKB.db").toString();
        final boolean[] migrateSuccess = {false};

        SQLiteDatabase db = null;
        try {

            db = SQLiteDatabase.openOrCreateDatabase(path, "DATABASE_KEY_PLACEHOLDER", null, new SQLiteDatabaseHook() {
                @Override
                public void preKey(SQLiteDatabase database) {
                }

                @Override
                public void postKey(SQLiteDatabase database) {
                    String migrate_value = AndroidUtil.singleValueFromQuery(database, "PRAGMA cipher_migrate");
                    migrateSuccess[0] = Integer.valueOf(migrate_value).intValue() == 0;
                }
            });

            if (db != null) {
                db.close();
            }

        } catch (Exception e) {
            Log.i("PhoneMainActivity", "error", e);
        }
        try {

            db = SQLiteDatabase.openDatabase(path, "DATABASE_KEY_PLACEHOLDER", null, SQLiteDatabase.OPEN_READONLY);
        } catch (Exception e) {
            Log.e("PhoneMainActivity", "Error while Opening Database", e);
        }
        Cursor cursor = null;
        try {
            // Used ids come from the app's own DatabaseHandler, which is closed before the
            // encrypted word database is read.
            usedWordIds = database.getUsedWordIds(currentUserID); // getting used word ids
            database.close(); // Closing database connection

            // ORDER BY RANDOM() shuffles the rows, so taking the first five qualifying rows gives
            // a random pick.
            String selectQuery = "SELECT WORD_ID, WORD, HINT FROM VOC_JUMBLE_XMAS_WORDS ORDER BY RANDOM()";

            if (selectQuery != "") {
                cursor = db.rawQuery(selectQuery, null);
                if (cursor.moveToFirst()) {
                    do {
                        if (usedWordIds.size() > 0) {
                            if (usedWordIds.contains(cursor.getInt(0))) {
                                // continue inside a do-while jumps to the loop test, which still
                                // calls moveToNext, so a used id is just skipped.
                                continue;
                            } else {
                                int wordId = cursor.getInt(0);
                                String word = cursor.getString(1).toLowerCase(Locale.ENGLISH);
                                String hint = cursor.getString(2);

                                ChristmasWordList wordLists = new ChristmasWordList();
                                if (currentLevel < 5) {
                                    if (word.length() < 6) {
                                        wordLists.setWordId(wordId);
                                        wordLists.setWord(word);
                                        wordLists.setHint(hint);

                                        wordList.add(wordLists);
                                    }
                                } else {
                                    wordLists.setWordId(wordId);
                                    wordLists.setWord(word);
                                    wordLists.setHint(hint);

                                    wordList.add(wordLists);
                                }
                            }
                        } else {
                            int wordId = cursor.getInt(0);
                            String word = cursor.getString(1).toLowerCase(Locale.ENGLISH);
                            String hint = cursor.getString(2);

                            ChristmasWordList wordLists = new ChristmasWordList();
                            if (currentLevel < 5) {
                                if (word.length() < 6) {
                                    wordLists.setWordId(wordId);
                                    wordLists.setWord(word);
                                    wordLists.setHint(hint);

                                    wordList.add(wordLists);
                                }
                            } else {
                                wordLists.setWordId(wordId);
                                wordLists.setWord(word);
                                wordLists.setHint(hint);

                                wordList.add(wordLists);
                            }
                        }
                    } while (wordList.size() < 5 && cursor.moveToNext());
                }
            }
            if (cursor != null) {
                cursor.close();
            }

        } catch (Exception e) {
        } finally {
            // Read errors are swallowed and the partial list is returned; the database is closed
            // in every case.
            if (db != null) db.close();
        }
        return wordList;
    }

    /**
     * Picks world one or two words from two rating bands chosen by the level: first up to
     * sampleLevel1 words from the first band, then words from the second band until sampleLevel1 +
     * sampleLevel2 are collected, each in random order and skipping used ids. At level 30 that is
     * up to three words of rating 1, then rating 2 words until there are five.
     */
    public List<WordsList> getCurrentLevelWords(int sampleID) {

        List<WordsList> wordList = new ArrayList<WordsList>();
        DatabaseHandler database = new DatabaseHandler(context);
        SQLiteDatabase.loadLibs(context);

        final String path = getDatabasePath("VOC_ENC_WKB_NEW.db").toString();

        SQLiteDatabase db = null;
        try {
            db = SQLiteDatabase.openDatabase(path, "DATABASE_KEY_PLACEHOLDER", null, SQLiteDatabase.OPEN_READWRITE | SQLiteDatabase.NO_LOCALIZED_COLLATORS);

        } catch (Exception e) {
            Log.e("PhoneMainActivity", "Error while Opening Database", e);
        }

        int sampleLevel1 = 0;
        int sampleLevel2 = 0;

        String selectQuery = "SELECT WORD_ID, WORD, ANAGRAM, HINT, RATING, MEANING FROM VOC_JUMBLE_WORDS where RATING = 4 ORDER BY RANDOM()";
        String secondSelectQuery = "SELECT WORD_ID, WORD, ANAGRAM, HINT, RATING, MEANING FROM VOC_JUMBLE_WORDS where RATING = 1 ORDER BY RANDOM()";
        // Bands by level: 1-25 five of rating 1; 26-40 three of rating 1 then two of rating 2;
        // 41-50 two of 1 then three of 2; 51-65 two of 2 then two of 3; 66-75 one of 2 then three
        // of 3; 76-90 two of 3 then one of 4; above 90 one of 3 then two of 4.
        if (sampleID <= 90) {
            if (sampleID > 75) {
                sampleLevel1 = 2;
                sampleLevel2 = 1;

                selectQuery = "SELECT WORD_ID, WORD, ANAGRAM, HINT, RATING, MEANING FROM VOC_JUMBLE_WORDS where RATING = 4 ORDER BY RANDOM()";
                secondSelectQuery = "SELECT WORD_ID, WORD, ANAGRAM, HINT, RATING, MEANING FROM VOC_JUMBLE_WORDS where RATING = 3 ORDER BY RANDOM()";
            } else if (sampleID > 65) {

                sampleLevel1 = 1;
                sampleLevel2 = 3;

                selectQuery = "SELECT WORD_ID, WORD, ANAGRAM, HINT, RATING, MEANING FROM VOC_JUMBLE_WORDS where RATING = 3 ORDER BY RANDOM()";
                secondSelectQuery = "SELECT WORD_ID, WORD, ANAGRAM, HINT, RATING, MEANING FROM VOC_JUMBLE_WORDS where RATING = 2 ORDER BY RANDOM()";
            } else if (sampleID > 50) {

                sampleLevel1 = 2;
                sampleLevel2 = 2;

                selectQuery = "SELECT WORD_ID, WORD, ANAGRAM, HINT, RATING, MEANING FROM VOC_JUMBLE_WORDS where RATING = 3 ORDER BY RANDOM()";
                secondSelectQuery = "SELECT WORD_ID, WORD, ANAGRAM, HINT, RATING, MEANING FROM VOC_JUMBLE_WORDS where RATING = 2 ORDER BY RANDOM()";
            } else if (sampleID > 40) {

                sampleLevel1 = 2;
                sampleLevel2 = 3;

                selectQuery = "SELECT WORD_ID, WORD, ANAGRAM, HINT, RATING, MEANING FROM VOC_JUMBLE_WORDS where RATING = 2 ORDER BY RANDOM()";
                secondSelectQuery = "SELECT WORD_ID, WORD, ANAGRAM, HINT, RATING, MEANING FROM VOC_JUMBLE_WORDS where RATING = 1 ORDER BY RANDOM()";
            } else if (sampleID > 25) {

                sampleLevel1 = 3;
                sampleLevel2 = 2;

                selectQuery = "SELECT WORD_ID, WORD, ANAGRAM, HINT, RATING, MEANING FROM VOC_JUMBLE_WORDS where RATING = 2 ORDER BY RANDOM()";
                secondSelectQuery = "SELECT WORD_ID, WORD, ANAGRAM, HINT, RATING, MEANING FROM VOC_JUMBLE_WORDS where RATING = 1 ORDER BY RANDOM()";
            } else {

                sampleLevel1 = 5;
                sampleLevel2 = 0;
                // An empty query skips the second band, so the lowest levels draw only from rating
                // 1.
                selectQuery = "";
                secondSelectQuery = "SELECT WORD_ID, WORD, ANAGRAM, HINT, RATING, MEANING FROM VOC_JUMBLE_WORDS where RATING = 1 ORDER BY RANDOM()";
            }
        } else {

            sampleLevel1 = 1;
            sampleLevel2 = 2;

            selectQuery = "SELECT WORD_ID, WORD, ANAGRAM, HINT, RATING, MEANING FROM VOC_JUMBLE_WORDS where RATING = 4 ORDER BY RANDOM()";
            secondSelectQuery = "SELECT WORD_ID, WORD, ANAGRAM, HINT, RATING, MEANING FROM VOC_JUMBLE_WORDS where RATING = 3 ORDER BY RANDOM()";
        }
        Cursor cursor = null;

        try {
            usedWordIds = database.getUsedWordIds(currentUserID); // getting used word ids
            database.close(); // Closing database connection

            // first query: up to sampleLevel1 words
            if (secondSelectQuery != "") {
                cursor = db.rawQuery(secondSelectQuery, null);

                // With no used ids the rows are taken as they come; otherwise used ids are
                // skipped. Either way the do-while adds the first qualifying row before testing
                // the cap.
                if (usedWordIds.size() > 0) {
                    if (cursor.moveToFirst()) {
                        do {
                            if (usedWordIds.contains(cursor.getInt(0))) {
                                continue;
                            } else {
                                WordsList wordLists = new WordsList(); // word entries

                                wordLists.setWordId(cursor.getInt(0));
                                wordLists.setWord(cursor.getString(1).toLowerCase(Locale.ENGLISH));
                                wordLists.setAnagram(cursor.getString(2).toLowerCase(Locale.ENGLISH));
                                wordLists.setHint(cursor.getString(3));
                                wordLists.setLevel(cursor.getInt(4));
                                wordLists.setMeaning(cursor.getString(5));

                                wordList.add(wordLists);
                            }

                        } while (wordList.size() < sampleLevel1 && cursor.moveToNext());
                    }
                } else {
                    if (cursor.moveToFirst()) {
                        do {

                            WordsList wordLists = new WordsList(); // word entries

                            wordLists.setWordId(cursor.getInt(0));
                            wordLists.setWord(cursor.getString(1).toLowerCase(Locale.ENGLISH));
                            wordLists.setAnagram(cursor.getString(2).toLowerCase(Locale.ENGLISH));
                            wordLists.setHint(cursor.getString(3));
                            wordLists.setLevel(cursor.getInt(4));
                            wordLists.setMeaning(cursor.getString(5));

                            wordList.add(wordLists);
                        } while (wordList.size() < sampleLevel1 && cursor.moveToNext());
                    }
                }
            }
            if (cursor != null) {
                cursor.close();
            }

            // second query: fills up to sampleLevel1 + sampleLevel2 words
            if (selectQuery != "") {
                // This band fills up to the combined total, so it makes up for any shortfall of
                // the first band.
                cursor = db.rawQuery(selectQuery, null);
                if (usedWordIds.size() > 0) {
                    if (cursor.moveToFirst()) {
                        do {
                            if (usedWordIds.contains(cursor.getInt(0))) {
                                continue;
                            } else {
                                WordsList wordLists = new WordsList(); // word entries

                                wordLists.setWordId(cursor.getInt(0));
                                wordLists.setWord(cursor.getString(1).toLowerCase(Locale.ENGLISH));
                                wordLists.setAnagram(cursor.getString(2).toLowerCase(Locale.ENGLISH));
                                wordLists.setHint(cursor.getString(3));
                                wordLists.setLevel(cursor.getInt(4));
                                wordLists.setMeaning(cursor.getString(5));

                                wordList.add(wordLists);
                            }

                        } while (wordList.size() < (sampleLevel1 + sampleLevel2) && cursor.moveToNext());
                    }
                } else {
                    if (cursor.moveToFirst()) {
                        do {

                            WordsList wordLists = new WordsList(); // word entries

                            wordLists.setWordId(cursor.getInt(0));
                            wordLists.setWord(cursor.getString(1).toLowerCase(Locale.ENGLISH));
                            wordLists.setAnagram(cursor.getString(2).toLowerCase(Locale.ENGLISH));
                            wordLists.setHint(cursor.getString(3));
                            wordLists.setLevel(cursor.getInt(4));
                            wordLists.setMeaning(cursor.getString(5));

                            wordList.add(wordLists);
                        } while (wordList.size() < (sampleLevel1 + sampleLevel2) && cursor.moveToNext());
                    }
                }
            }
            if (cursor != null) {
                cursor.close();
            }

        } catch (Exception e) {
        } finally {
            if (db != null) db.close();

        }
        return wordList;
    }

    /**
     * Same selection as the Christmas loader for the other themed worlds: the world chooses the
     * database file and table, rows are limited to words of at most 15 characters, used ids are
     * skipped, only words under 6 letters qualify below level 5, and at most five words are
     * returned. A world with no table here yields an empty list.
     */
    public List<OscarWord> getOscarCurrentLevelWords(int sampleID) {

        List<OscarWord> wordList = new ArrayList<OscarWord>();
        DatabaseHandler database = new DatabaseHandler(context);
        SQLiteDatabase.loadLibs(context);
        String dbVal;
        if (selectWorldId == AndroidUtil.OSCAR_WORLD_ID) {
            dbVal = "VOC_OSCAR_WKB.db";
        } else if (selectWorldId == AndroidUtil.OCEAN_WORLD_ID) {
            dbVal = "VOC_OCEAN_WKB.db";
        } else if (selectWorldId == AndroidUtil.EASTER_WORLD_ID) {
            dbVal = "VOC_EASTER_WKB.db";
        } else if (selectWorldId == AndroidUtil.T20_WORLD_ID) {
            dbVal = "VOC_IPL_WKB.db";
        } else if (selectWorldId == AndroidUtil.FOOTBALL_WORLD_ID) {
            dbVal = "VOC_FIFA_WKB.db";
        } else if (selectWorldId == AndroidUtil.CRICKET_WORLD_ID) {
            dbVal = "VOC_CRICKET_WKB.db";
        } else {
            dbVal = "";
        }

        final String path = getDatabasePath(dbVal).toString();
        final boolean[] migrateSuccess = {false};

        SQLiteDatabase db = null;
        try {

            db = SQLiteDatabase.openOrCreateDatabase(path, "DATABASE_KEY_PLACEHOLDER", null, new SQLiteDatabaseHook() {
                @Override
                public void preKey(SQLiteDatabase database) {
                }

                @Override
                public void postKey(SQLiteDatabase database) {
                    String migrate_value = AndroidUtil.singleValueFromQuery(database, "PRAGMA cipher_migrate");
                    migrateSuccess[0] = Integer.valueOf(migrate_value).intValue() == 0;
                }
            });

            if (db != null) {
                db.close();
            }

        } catch (Exception e) {
            Log.i("PhoneMainActivity", "error", e);
        }
        try {

            db = SQLiteDatabase.openDatabase(path, "DATABASE_KEY_PLACEHOLDER", null, SQLiteDatabase.OPEN_READONLY);
        } catch (Exception e) {
            Log.e("PhoneMainActivity", "Error while Opening Database", e);
        }
        Cursor cursor = null;
        String selectQuery = "";
        try {
            usedWordIds = database.getUsedWordIds(currentUserID); // getting used word ids
            database.close(); // Closing database connection
            if (selectWorldId == AndroidUtil.OSCAR_WORLD_ID) {
                selectQuery = "SELECT WORD_ID, WORD, HINT FROM VOC_JUMBLE_OSCAR_WORDS where LENGTH(WORD) <= 15 ORDER BY RANDOM()";
            } else if (selectWorldId == AndroidUtil.OCEAN_WORLD_ID) {
                selectQuery = "SELECT WORD_ID, WORD, HINT FROM VOC_JUMBLE_OCEAN_WORDS where LENGTH(WORD) <= 15 ORDER BY RANDOM()";
            } else if (selectWorldId == AndroidUtil.EASTER_WORLD_ID) {
                selectQuery = "SELECT WORD_ID, WORD, HINT FROM VOC_JUMBLE_EASTER_WORDS where LENGTH(WORD) <= 15 ORDER BY RANDOM()";
            } else if (selectWorldId == AndroidUtil.T20_WORLD_ID) {
                selectQuery = "SELECT WORD_ID, WORD, HINT FROM VOC_JUMBLE_IPL_WORDS where LENGTH(WORD) <= 15 ORDER BY RANDOM()";
            } else if (selectWorldId == AndroidUtil.FOOTBALL_WORLD_ID) {
                selectQuery = "SELECT WORD_ID, WORD, HINT FROM VOC_JUMBLE_FOOTBALL_WORDS where LENGTH(WORD) <= 15 ORDER BY RANDOM()";
            } else if (selectWorldId == AndroidUtil.CRICKET_WORLD_ID) {
                selectQuery = "SELECT WORD_ID, WORD, HINT FROM VOC_JUMBLE_CRICKET_WORDS where LENGTH(WORD) <= 15 ORDER BY RANDOM()";
            }

            if (selectQuery != "") {
                cursor = db.rawQuery(selectQuery, null);
                Log.i("PhoneWordQuery","The query sample size ::"+cursor.getCount());
                if (cursor.moveToFirst()) {
                    do {
                        if (usedWordIds.size() > 0) {
                            if (usedWordIds.contains(cursor.getInt(0))) {
                                continue;
                            } else {
                                int wordId = cursor.getInt(0);
                                String word = cursor.getString(1).toLowerCase(Locale.ENGLISH);
                                String hint = cursor.getString(2);

                                OscarWord wordLists = new OscarWord(); //Oscar word entries
                                if (currentLevel < 5) {
                                    if (word.length() < 6) {
                                        wordLists.setWordId(wordId);
                                        wordLists.setWord(word);
                                        wordLists.setHint(hint);

                                        wordList.add(wordLists);
                                    }
                                } else {
                                    wordLists.setWordId(wordId);
                                    wordLists.setWord(word);
                                    wordLists.setHint(hint);

                                    wordList.add(wordLists);
                                }
                            }
                        } else {
                            int wordId = cursor.getInt(0);
                            String word = cursor.getString(1).toLowerCase(Locale.ENGLISH);
                            String hint = cursor.getString(2);

                            OscarWord wordLists = new OscarWord(); //Oscar word entries
                            if (currentLevel < 5) {
                                if (word.length() < 6) {
                                    wordLists.setWordId(wordId);
                                    wordLists.setWord(word);
                                    wordLists.setHint(hint);

                                    wordList.add(wordLists);
                                }
                            } else {
                                wordLists.setWordId(wordId);
                                wordLists.setWord(word);
                                wordLists.setHint(hint);

                                wordList.add(wordLists);
                            }
                        }
                    } while (wordList.size() < 5 && cursor.moveToNext());
                }
            }
            if (cursor != null) {
                cursor.close();
            }

        } catch (Exception e) {
        } finally {
            if (db != null) db.close();
        }
        return wordList;
    }

    /**
     * Builds the banner text from the next levelScore entry: capitalised user name, best score and
     * stars. increment moves on with each call and wraps to 0, so with three entries the calls
     * cycle 0, 1, 2, 0. levelScore must not be empty; onCreate only creates the banner when it has
     * entries.
     */
    public String getScoreMessage() {

        int levelListSize = levelScore.size();

        if (increment >= levelListSize) {
            increment = 0;
        }

        String userName = "" + levelScore.get(increment).getUserName();
        String bestScore = "" + levelScore.get(increment).getBestScore();
        String stars = "" + levelScore.get(increment).getStarsEarned();
        String topUserDetails = capitalizeString(userName) + " has Scored a highscore of " + bestScore + " in this Level with " + stars + " stars";
        increment++;
        return topUserDetails;
    }

    /**
     * Floats a coin with '+ wordLength' from the given screen point toward the top middle, fading
     * to 20 percent over three seconds; the view stays in main_activity afterwards. Text size is a
     * percentage of screen height used as dip, replaced by 25 dip below 6 inches.
     */
    public void hintCoinAddAnimation(int[] xy, int count) {
        // create layout
        RelativeLayout layout = (RelativeLayout) findViewById(R.id.main_activity);
        RelativeLayout linear = new RelativeLayout(this);
        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, (dispHeight * 10 / 100));
        linear.setLayoutParams(param);

        // create imageview
        RelativeLayout.LayoutParams coinBlankView_param = new RelativeLayout.LayoutParams((dispHeight * 6 / 100), (dispHeight * 6 / 100));
        ImageView coinBlankView = new ImageView(this);
        coinBlankView_param.setMargins(0, 0, 0, (dispWidth * 1 / 100));
        coinBlankView_param.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        coinBlankView.setLayoutParams(coinBlankView_param);
        coinBlankView.setBackgroundResource(R.drawable.single_coin);
        linear.addView(coinBlankView);

        TextView lifeCount = new TextView(this);
        RelativeLayout.LayoutParams life_param = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lifeCount.setPadding((dispHeight * 4) / 100, 0, 0, 0);
        life_param.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        lifeCount.setLayoutParams(life_param);

        lifeCount.setText(" + " + wordLength);
        // These worlds get white text; every other world uses jklBlue.
        if ((selectWorldId == AndroidUtil.CHRISTMAS_WORLD_ID) || (selectWorldId == AndroidUtil.OSCAR_WORLD_ID) || (selectWorldId == AndroidUtil.WORLD_ONE_WORLD_ID)
                || (selectWorldId == AndroidUtil.OCEAN_WORLD_ID) || (selectWorldId == AndroidUtil.EASTER_WORLD_ID) || (selectWorldId == AndroidUtil.T20_WORLD_ID)) {
            lifeCount.setTextColor(Color.WHITE);
        } else {
            lifeCount.setTextColor(getResources().getColor(R.color.jklBlue));
        }
        lifeCount.setGravity(Gravity.CENTER);
        lifeCount.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dispHeight * 6 / 100);
        lifeCount.setTypeface(verdanaTf, Typeface.BOLD);

        linear.addView(lifeCount);
        layout.addView(linear);

        // Animation
        AnimationSet animSet = new AnimationSet(true);
        animSet.setFillAfter(true);

        // The holder sits at the layout's top-left, so these deltas act as positions: start at the
        // point's screen x and its y less actionBarHeight, end at half the screen width and 200 px
        // above the top.
        TranslateAnimation move = new TranslateAnimation(xy[0], (dispWidth / 2), (xy[1] - actionBarHeight), -200);
        move.setDuration(3000);
        move.setFillAfter(true);

        AlphaAnimation fade = new AlphaAnimation(1, 0.2f);
        fade.setDuration(3000);
        fade.setFillAfter(true);

        animSet.addAnimation(move);
        animSet.addAnimation(fade);

        linear.startAnimation(animSet);

        if (screenInches < 6) {
            lifeCount.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 25);
        }
    }

    /**
     * Same floating coin as the add animation, showing '- count' with the hint price; swapletter
     * starts it at the answer slot that received the hinted letter.
     */
    public void hintCoinDeductAnimation(int[] xy, int count) {
        // create layout
        RelativeLayout layout = (RelativeLayout) findViewById(R.id.main_activity);
        RelativeLayout linear = new RelativeLayout(this);
        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, (dispHeight * 10 / 100));
        linear.setLayoutParams(param);

        // create imageview
        RelativeLayout.LayoutParams coinBlankView_param = new RelativeLayout.LayoutParams((dispHeight * 4 / 100), (dispHeight * 4 / 100));
        ImageView coinBlankView = new ImageView(this);

        coinBlankView_param.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        coinBlankView.setLayoutParams(coinBlankView_param);
        coinBlankView.setBackgroundResource(R.drawable.single_coin);
        linear.addView(coinBlankView);

        TextView lifeCount = new TextView(this);
        RelativeLayout.LayoutParams life_param = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lifeCount.setPadding((dispHeight * 4) / 100, 0, 0, 0);
        life_param.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        lifeCount.setLayoutParams(life_param);

        lifeCount.setText(" - " + count);
        if ((selectWorldId == AndroidUtil.CHRISTMAS_WORLD_ID) || (selectWorldId == AndroidUtil.WORLD_ONE_WORLD_ID) || (selectWorldId == AndroidUtil.OCEAN_WORLD_ID)
                || (selectWorldId == AndroidUtil.OSCAR_WORLD_ID) || (selectWorldId == AndroidUtil.EASTER_WORLD_ID) || (selectWorldId == AndroidUtil.T20_WORLD_ID)) {
            lifeCount.setTextColor(Color.WHITE);
        } else {
            lifeCount.setTextColor(getResources().getColor(R.color.jklBlue));
        }
        lifeCount.setGravity(Gravity.CENTER);
        lifeCount.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dispHeight * 6 / 100);
        lifeCount.setTypeface(verdanaTf, Typeface.BOLD);

        linear.addView(lifeCount);
        layout.addView(linear);

        // Animation
        AnimationSet animSet = new AnimationSet(true);
        animSet.setFillAfter(true);

        TranslateAnimation move = new TranslateAnimation(xy[0], (dispWidth / 2), (xy[1] - actionBarHeight), -200);
        move.setDuration(3000);
        move.setFillAfter(true);

        AlphaAnimation fade = new AlphaAnimation(1, 0.2f);
        fade.setDuration(3000);
        fade.setFillAfter(true);

        animSet.addAnimation(move);
        animSet.addAnimation(fade);

        linear.startAnimation(animSet);

        if (screenInches < 6) {
            lifeCount.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 25);
        }
    }

    /**
     * True only when an active network exists and reports itself both connected and available.
     */
    public boolean isOnline() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = connectivityManager.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnected() && netInfo.isAvailable();
    }

    // Lays out the world image and level info text according to the selected world and the screen size.
    public void levelInfoLayout() {
        worldImage = (ImageView) findViewById(R.id.world_image_layout);
        RelativeLayout.LayoutParams img_param = (RelativeLayout.LayoutParams) worldImage
                .getLayoutParams();
        try {
            if (selectWorldId == AndroidUtil.CHRISTMAS_WORLD_ID) {
                worldImage.setImageResource(R.drawable.christmas_icon);
            } else if (selectWorldId == AndroidUtil.OCEAN_WORLD_ID) {
                worldImage.setImageResource(R.drawable.ocean_icon);
            } else if (selectWorldId == AndroidUtil.OSCAR_WORLD_ID) {
                worldImage.setImageResource(R.drawable.oscar_icon);
            } else if (selectWorldId == AndroidUtil.EASTER_WORLD_ID) {
                worldImage.setImageResource(R.drawable.easter_icon);
            } else if (selectWorldId == AndroidUtil.T20_WORLD_ID) {
                worldImage.setImageResource(R.drawable.ipl_icon);
            } else if (selectWorldId == AndroidUtil.FOOTBALL_WORLD_ID) {
                worldImage.setImageResource(R.drawable.fifa_icon);
            } else if (selectWorldId == AndroidUtil.CRICKET_WORLD_ID) {
                worldImage.setImageResource(R.drawable.cricket_theme_icon);
            } else {
                worldImage.setImageResource(R.drawable.globe_unlocked);
            }
        } catch (OutOfMemoryError e) {
            Log.e("PhoneMainActivity", "World Image - OutOfMemoryError :: "
                    + e.getMessage(), e);
        }
        img_param.setMargins(dispWidth / 100, 0, 0, 0);
        worldImage.setVisibility(View.VISIBLE);
        levelInfoTv = (TextView) findViewById(R.id.world_info_text);
        // Themed worlds show the level number alone; world one and two show the world id and the
        // level joined by ' - '.
        if (selectWorldId == AndroidUtil.CHRISTMAS_WORLD_ID) {
            levelInfoTv.setText("" + currentLevel);
        } else if (selectWorldId == AndroidUtil.OCEAN_WORLD_ID
                || selectWorldId == AndroidUtil.OSCAR_WORLD_ID
                || selectWorldId == AndroidUtil.EASTER_WORLD_ID
                || selectWorldId == AndroidUtil.T20_WORLD_ID
                || selectWorldId == AndroidUtil.FOOTBALL_WORLD_ID
                || selectWorldId == AndroidUtil.CRICKET_WORLD_ID) {
            levelInfoTv.setText("" + currentLevel);
        } else {
            levelInfoTv.setText(selectWorldId + " - " + currentLevel);
        }
        levelInfoTv.setTypeface(helviticaTf, Typeface.BOLD);
        levelInfoTv.setVisibility(View.VISIBLE);
        // Only the listed world ids get white text. Every other world gets black.
        if (selectWorldId == AndroidUtil.CHRISTMAS_WORLD_ID
                || selectWorldId == AndroidUtil.OSCAR_WORLD_ID
                || selectWorldId == AndroidUtil.WORLD_ONE_WORLD_ID
                || selectWorldId == AndroidUtil.EASTER_WORLD_ID
                || selectWorldId == AndroidUtil.T20_WORLD_ID) {
            levelInfoTv.setTextColor(Color.WHITE);
        } else {
            levelInfoTv.setTextColor(Color.BLACK);
        }
        levelInfoTv.setPadding(dispWidth / 100, 0, dispWidth / 100, 0);
        // The world icon is square, 6, 8, 10 or 11 percent of screen height by screen band, with
        // the label size rising alongside.
        if (screenInches < 4) {
            img_param.height = 6 * dispHeight / 100;
            img_param.width = 6 * dispHeight / 100;
            levelInfoTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
        } else if (screenInches < 6) {
            img_param.height = 8 * dispHeight / 100;
            img_param.width = 8 * dispHeight / 100;
            levelInfoTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
        } else if (screenInches < 9) {
            img_param.height = 10 * dispHeight / 100;
            img_param.width = 10 * dispHeight / 100;
            levelInfoTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30);
        } else {
            img_param.height = 11 * dispHeight / 100;
            img_param.width = 11 * dispHeight / 100;
            levelInfoTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 40);
        }
    }


    /**
     * Builds the layout of the clue at the given index: the hint text, the jumbled
     * letter buttons, the answer holders and the hint button.
     */
    public void loadLayoutWords(int number)
    {

        // Ids restart for every word: holders from 101 and tiles from 1. startHoldId, startButtId
        // and the id arithmetic in swapletter, shuffleWord and checkFilledWord all assume this
        // numbering.
        Log.d("From loadWords", "Executing loadLayoutWords");
        btnHolderId = 101;
        alphButtonId = 0;
        alphButtonId++;

        startHoldId = btnHolderId;
        startButtId = alphButtonId;

        answerArray = new String[currentAnswer.length()];

        ArrayList<Integer> spacerList = new ArrayList<Integer>();

        dragListenersList = new ArrayList<String>();
        answerLayoutHoldersList = new ArrayList<String>();

        /*
        Display hints layout
         */
        hintChristmasTextLayout = new LinearLayout(this);
        LinearLayout.LayoutParams hintChristmasTextLayoutParams= new LinearLayout.LayoutParams(
                LayoutParams.FILL_PARENT,
                LayoutParams.FILL_PARENT
        );
        hintChristmasTextLayout.setLayoutParams(hintChristmasTextLayoutParams);
        hintChristmasTextLayoutParams.width = this.dispWidth;
        hintChristmasTextLayoutParams.height = this.dispHeight*15/100;
        hintChristmasTextLayoutParams.setMargins(0, this.dispHeight/12,0, 0);
        hintChristmasTextLayout.setOrientation(LinearLayout.VERTICAL);

        hintChristmasTextLayout.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);

        hintChristmasText = new TextView(this);
        hintChristmasText.setGravity(Gravity.CENTER);

        OscarWord oscarWord = new OscarWord();
        WordsList wordsList = new WordsList();
        // Hint for this word; it is shown after a three-second delay and stored for the failed
        // popup.
        String string = hintList.get(number).toString();
        if (selectWorldId == AndroidUtil.WORLD_ONE_WORLD_ID || selectWorldId == AndroidUtil.WORLD_TWO_WORLD_ID){
            wordsList.correctHint(string);
            hintChristmasText.setText(string);
        }else{
            oscarWord.correctHint(string);
            hintChristmasText.setText(string);
        }
        hintChristmasText.setPadding(0, this.dispHeight/50, 0, 0);
        if (selectWorldId == AndroidUtil.OSCAR_WORLD_ID || selectWorldId == AndroidUtil.EASTER_WORLD_ID
                || selectWorldId == AndroidUtil.T20_WORLD_ID || selectWorldId == AndroidUtil.WORLD_ONE_WORLD_ID || selectWorldId == AndroidUtil.WORLD_TWO_WORLD_ID ){
            hintChristmasText.setTextColor(Color.parseColor("#ffffff"));
        }

        else if(selectWorldId == AndroidUtil.CHRISTMAS_WORLD_ID){
            hintChristmasText.setTextColor(Color.parseColor("#ff0000"));
        }
        else if(selectWorldId == AndroidUtil.FOOTBALL_WORLD_ID || selectWorldId == AndroidUtil.CRICKET_WORLD_ID){
            hintChristmasText.setTextColor(Color.parseColor("#005d00"));
        }else
        {
            hintChristmasText.setTextColor(Color.parseColor("#000000"));
        }

        hintChristmasText.setVisibility(TextView.INVISIBLE);
        hintChristmasText.setTypeface(verdanaTf);
        hintChristmasTextLayout.addView(hintChristmasText);

        /*

        hint map
         */
        if (hintValueMap.containsKey(stringArray[number]) == false){
            // Popup entries for this index are written each time the word is loaded; 'solved'
            // starts as 'Wrong' and 'jumble' is filled below once the scramble is known.
            if (this.selectWorldId == AndroidUtil.WORLD_ONE_WORLD_ID || this.selectWorldId == AndroidUtil.WORLD_TWO_WORLD_ID) {

                hintValueMap.put("Word"+number,currentLevelList.get(number).getWord());
                hintValueMap.put("Anagram"+number,currentLevelList.get(number).getAnagram());
                hintValueMap.put("Meaning"+number,currentLevelList.get(number).getMeaning());
            }else if (this.selectWorldId == AndroidUtil.CHRISTMAS_WORLD_ID) {
                // Christmas and themed worlds read the entry at currWord, which loadWords sets
                // equal to number before calling here.
                hintValueMap.put("Word"+number,christmasWordsList.get(currWord).getWord());
            }
            else
            {
                hintValueMap.put("Word"+number,wordsListWithHint.get(currWord).getWord());
            }
            hintValueMap.put("hint"+number,string);
            hintValueMap.put("solved"+number,"Wrong");
            hintValueMap.put("jumble"+number,"");
        }

        // Records the word for the failed popup the first time it is shown, which also sets the
        // popup's page count.
        if (loadWordList.contains(stringArray[number])==false){
            loadWordList.add(stringArray[number]);
        }
        // The hint text slides in from a random side three seconds later, in step with the letters
        // dropping in.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Random rand1 = new Random();
                TranslateAnimation transAnimHintText = null;
                if (rand1.nextInt(2) ==1){
                    transAnimHintText = new TranslateAnimation( 1000.0f, 0, 0f, 0);
                    transAnimHintText.setDuration(1000);
                    if (hintChristmasText != null) {
                        transAnimHintText.setFillAfter(true);
                        hintChristmasText.setVisibility(TextView.VISIBLE);
                        hintChristmasText.setAnimation(transAnimHintText);
                    }

                }else{
                    transAnimHintText = new TranslateAnimation( -1000.0f, 0, 0f, 0);
                    transAnimHintText.setDuration(1000);
                    if (hintChristmasText != null) {
                        transAnimHintText.setFillAfter(true);
                        hintChristmasText.setVisibility(TextView.VISIBLE);
                        hintChristmasText.setAnimation(transAnimHintText);
                    }
                }
            }
        }, 3000);

        //text size
        int hintLenth = hintList.get(number).length();

        // Christmas hints get a fixed size per screen band; other worlds also shrink the text as
        // the hint gets longer.
        if (selectWorldId == AndroidUtil.CHRISTMAS_WORLD_ID){

            if(this.screenInches<4){
                hintChristmasText.setTextSize( TypedValue.COMPLEX_UNIT_DIP, 15);
            }else if(this.screenInches<6){
                hintChristmasText.setTextSize( TypedValue.COMPLEX_UNIT_DIP, 20);
            }else if(this.screenInches<9){
                hintChristmasText.setTextSize( TypedValue.COMPLEX_UNIT_DIP, 30);
            }else
            {
                hintChristmasText.setTextSize( TypedValue.COMPLEX_UNIT_DIP, 40);
            }

        }else{

            if(this.screenInches<4){
                if(hintLenth < 30){
                    hintChristmasText.setTextSize( TypedValue.COMPLEX_UNIT_DIP, 25);
                }else
                {
                    if(hintLenth < 40){
                        hintChristmasText.setTextSize( TypedValue.COMPLEX_UNIT_DIP, 15);
                    }else{
                        hintChristmasText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
                    }
                }
            }else if(this.screenInches<6){
                if(hintLenth < 40){
                    hintChristmasText.setTextSize( TypedValue.COMPLEX_UNIT_DIP, 25);
                }else
                {
                    if(hintLenth < 60){
                        hintChristmasText.setTextSize( TypedValue.COMPLEX_UNIT_DIP, 17);
                    }else{
                        hintChristmasText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                    }
                }
            }else if(this.screenInches<9){
                if(hintLenth < 25){
                    hintChristmasText.setTextSize( TypedValue.COMPLEX_UNIT_DIP, 38);
                }else{
                    if(hintLenth < 45){
                        hintChristmasText.setTextSize( TypedValue.COMPLEX_UNIT_DIP, 37);
                    }else{
                        if(hintLenth < 60){
                            hintChristmasText.setTextSize( TypedValue.COMPLEX_UNIT_DIP, 25);
                        }else
                        {
                            hintChristmasText.setTextSize( TypedValue.COMPLEX_UNIT_DIP, 20);
                        }
                    }
                }
            }else
            {
                if(hintLenth < 25){
                    hintChristmasText.setTextSize( TypedValue.COMPLEX_UNIT_DIP, 50);
                }else{
                    if(hintLenth < 40){
                        hintChristmasText.setTextSize( TypedValue.COMPLEX_UNIT_DIP, 45);
                    }else{
                        if(hintLenth < 60){
                            hintChristmasText.setTextSize( TypedValue.COMPLEX_UNIT_DIP, 27);
                        }else
                        {
                            hintChristmasText.setTextSize( TypedValue.COMPLEX_UNIT_DIP, 20);
                        }
                    }
                }
            }

        }

        layout.addView(hintChristmasTextLayout);

        //word layout
        container = new LinearLayout(this);
        LinearLayout.LayoutParams containerLayout = new LinearLayout.LayoutParams(
                LayoutParams.FILL_PARENT,
                LayoutParams.FILL_PARENT
        );
        container.setLayoutParams(containerLayout);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setGravity(Gravity.CENTER_HORIZONTAL);

        //border word container
        LinearLayout borderWordContainer = new LinearLayout(this);
        LinearLayout.LayoutParams margin = new LinearLayout.LayoutParams(
                LayoutParams.FILL_PARENT,
                LayoutParams.WRAP_CONTENT
        );
        margin.height = this.dispHeight/12;
        borderWordContainer.setLayoutParams(margin);
        borderWordContainer.setBackgroundColor(Color.TRANSPARENT);

        String data = stringArray[number];
        String jumbledWord = "";

        // First letter of the answer; the scramble may not start with it.
        String answerChar = Character.toString(data.charAt(0));

        // scramble again until the word differs from the answer and does not start with its first letter
        do{
            // Reshuffles until the result differs from the answer and does not begin with its
            // first letter: for 'tea', 'tae' is rejected for its leading t and 'ate' is accepted.
            // The last scramble is stored for the failed popup.
            jumbledWord = this.scrambleWord(stringArray[number]);
            Log.d("Jumbled Word", jumbledWord);
            hintValueMap.put("jumble"+number,jumbledWord);
        }while(jumbledWord.equalsIgnoreCase(data) || jumbledWord.startsWith(answerChar));


        // Stored for swapletter, which maps answer letters to tile positions through this string.
        jumbledArray[number] = jumbledWord;

        // Word length drives every size and id below and is published in WORD_LENGTH for the
        // checks.
        wordLength = data.length();
        WORD_LENGTH = data.length();
        // Row ids start at 7001 and are reused for every word, since the counter is local.
        int wordLinearLayoutId = 7000;
        Boolean alphabetBool = false;
        int height = 0;

        // Two rows with the same holder layout: row 0 holds the scrambled tiles and ends with the
        // hint button, row 1 is the empty answer row and ends with the tick image. Row 0 slides in
        // from the left and row 1 from the right over two seconds.
        for (int i = 0; i < 2; i++){

            wordLinearLayoutId ++;
            row = new LinearLayout(this);
            LinearLayout.LayoutParams wordparams = new LinearLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT
            );
            row.setLayoutParams(wordparams);
            wordparams = (LinearLayout.LayoutParams)row.getLayoutParams();
            wordparams.height= this.dispHeight/8;

            row.setId(wordLinearLayoutId);
            row.setOrientation(LinearLayout.HORIZONTAL);
             row.setGravity(Gravity.CENTER_HORIZONTAL);

            if (i == 0){
                TranslateAnimation transAnim = new TranslateAnimation( -1000.0f, 0, 0f, 0);
                transAnim.setDuration(2000);
                transAnim.setFillAfter(true);
                row.setAnimation(transAnim);

            }else{
                TranslateAnimation transAnim = new TranslateAnimation( 1000.0f, 0, 0f, 0);
                transAnim.setDuration(2000);
                transAnim.setFillAfter(true);
                row.setAnimation(transAnim);
                row.setPadding(this.dispWidth/10, 0, 0, 0);
            }

            OscarWord currentOscarWord = null;

            if (selectWorldId == AndroidUtil.OSCAR_WORLD_ID
                    || selectWorldId == AndroidUtil.OCEAN_WORLD_ID
                    || selectWorldId == AndroidUtil.EASTER_WORLD_ID
                    || selectWorldId == AndroidUtil.T20_WORLD_ID
                    || selectWorldId == AndroidUtil.FOOTBALL_WORLD_ID
                    || selectWorldId == AndroidUtil.CRICKET_WORLD_ID){

                // Themed answers may contain several words; the entry reports where the gaps fall.
                currentOscarWord = getCurrentOscarWord(data);

            }
            for (int j = 0; j < wordLength; j++){

                buttonHolder = new LinearLayout(this);
                if (buttonHolders == null)
                    buttonHolders = new ArrayList<LinearLayout>();

                buttonHolders.add(buttonHolder);

                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT
                );
                buttonHolder.setLayoutParams(layoutParams);
                layoutParams = (LinearLayout.LayoutParams) buttonHolder.getLayoutParams();

                if (selectWorldId == AndroidUtil.WORLD_TWO_WORLD_ID){
                    buttonHolder.setBackgroundResource(R.drawable.shadow_black);
                }else
                if (selectWorldId == AndroidUtil.CHRISTMAS_WORLD_ID){
                    buttonHolder.setBackgroundResource(R.drawable.shadow_green);
                }else
                if (selectWorldId == AndroidUtil.FOOTBALL_WORLD_ID || selectWorldId == AndroidUtil.CRICKET_WORLD_ID){
                    buttonHolder.setBackgroundResource(R.drawable.shadow_green);
                }
                else{
                    buttonHolder.setBackgroundResource(R.drawable.shadow);
                }

                layoutParams.height= this.dispHeight/8;

                if (selectWorldId == AndroidUtil.OSCAR_WORLD_ID
                        || selectWorldId == AndroidUtil.OCEAN_WORLD_ID
                        || selectWorldId == AndroidUtil.EASTER_WORLD_ID
                        || selectWorldId == AndroidUtil.T20_WORLD_ID
                        || selectWorldId == AndroidUtil.FOOTBALL_WORLD_ID
                        || selectWorldId == AndroidUtil.CRICKET_WORLD_ID){

                    // In the answer row a narrow gap view goes before slot j whenever
                    // getSpaceIndex(j) returns j; -1 means no gap.
                    int spaceIndex = currentOscarWord.getSpaceIndex(j);
                    if (i == 1){
                        if (spaceIndex != -1){
                            if (j == spaceIndex) {
                                LinearLayout spaceLayout = new LinearLayout(this);
                                LinearLayout.LayoutParams spaceParams = new LinearLayout.LayoutParams(
                                        dispWidth * 2 / 100,
                                        this.dispHeight / 8
                                );
                                spaceLayout.setLayoutParams(spaceParams);
                                row.addView(spaceLayout);
                            }
                        }
                    }
                }

                // Slot width shrinks as words get longer, in four screen bands; on screens of 6
                // inches and more, words under 7 letters also get taller slots. On a 5-inch screen
                // 1920 px wide, an 8-letter word gets 1920 / 11 = 174 px slots and a 10-letter
                // word 1920 / 15 = 128 px.
                if (this.screenInches<=3.7){

                    if ( wordLength > 13){
                        layoutParams.width = this.dispWidth / 18;

                    }
                    else if (wordLength > 12){
                        layoutParams.width = this.dispWidth / 17;
                    }
                    else if (wordLength > 11){
                        layoutParams.width = this.dispWidth / 16;
                    }
                    else if (wordLength > 8){
                        if (wordLength == 9)
                        {
                            layoutParams.width = this.dispWidth/ 12;
                        }
                        else
                        {

                            layoutParams.width = this.dispWidth/ 15;
                        }
                    }
                    else
                    {
                        layoutParams.width = this.dispWidth/ 10;
                    }
                }
                else if (this.screenInches < 6){

                    if ( wordLength > 13){

                        if (this.screenInches<=3.9){
                            layoutParams.width = this.dispWidth / 18;
                        }else{
                            layoutParams.width = this.dispWidth / 19;
                        }
                    }
                    else if (wordLength > 12){
                        layoutParams.width = this.dispWidth / 18;
                    }
                    else if (wordLength > 11){
                        layoutParams.width = this.dispWidth / 16;
                    }
                    else if (wordLength > 8){
                        layoutParams.width = this.dispWidth/ 15;
                    }
                    else{
                        layoutParams.width = this.dispWidth/ 11;
                    }
                }
                else if (this.screenInches < 9) {

                    if (wordLength > 12) {
                        layoutParams.width = this.dispWidth/ 19;
                    } else if (wordLength > 10) {
                        layoutParams.width = this.dispWidth/ 16;
                    } else if (wordLength > 8) {
                        layoutParams.width = this.dispWidth/ 13;
                    }
                    else if (wordLength < 7) {
                        layoutParams.width = this.dispWidth/ 10;
                        wordparams.height = this.dispHeight / 6;
                        layoutParams.height = this.dispHeight / 6;
                    }
                    else {
                        layoutParams.width = this.dispWidth / 11;
                        wordparams.height = this.dispHeight / 8;
                        layoutParams.height = this.dispHeight/8;
                    }
                } else {
                    if (wordLength > 13) {
                        layoutParams.width = this.dispWidth / 19;
                    } else if (wordLength > 10) {
                        layoutParams.width = this.dispWidth/ 17;
                    } else if (wordLength > 8) {
                        layoutParams.width = this.dispWidth/ 13;
                    }
                        else if (wordLength < 7) {
                        layoutParams.width = this.dispWidth/ 8;
                        wordparams.height = this.dispHeight / 6;
                        layoutParams.height = this.dispHeight / 6;
                    }
                    else {
                        layoutParams.width = this.dispWidth / 11;
                        wordparams.height = this.dispHeight / 8;
                        layoutParams.height = this.dispHeight/8;
                    }
                }

                // The first holder's height is kept to size the hint and tick holders at the ends
                // of the rows.
                if (height <= 0) {

                    height = layoutParams.height;
                }

                spacerList.add(0);

                buttonHolder.setGravity(Gravity.CENTER);
                buttonHolder.setId(btnHolderId);
                // Holder tags join the answer letter at this position, 'holder' and the id, such
                // as 'cholder101'. Ids do not repeat within a word, so each tag is unique and
                // dragListenersList can track holders by tag.
                String btnHolder = "" + data.charAt(j) + "holder" + btnHolderId;
                buttonHolder.setTag(btnHolder);

                btnHolderId++;

                // Only row 0 gets tiles. Each tile's tag starts with its letter, as in 'tbutton1',
                // and the word checks read that first character to know which letter sits in a
                // slot.
                if (alphabetBool == false){
                    wordAlphabetButton = new TextView(this);
                    LinearLayout.LayoutParams alphabetParams = new LinearLayout.LayoutParams(
                            LayoutParams.FILL_PARENT,
                            LayoutParams.WRAP_CONTENT
                    );
                    alphabetParams.height = this.dispHeight/8;
                    wordAlphabetButton.setLayoutParams(alphabetParams);
                    wordAlphabetButton.bringToFront();
                    wordAlphabetButton.setGravity(Gravity.CENTER);
                    wordAlphabetButton.setBackgroundResource(R.drawable.button_transparent);
                    wordAlphabetButton.setId(alphButtonId);
                    String alphText = "" + jumbledWord.charAt(j) + "button"
                            + alphButtonId;

                    wordAlphabetButton.setTag(alphText);
                    wordAlphabetButton.setText(jumbledWord.toUpperCase(Locale.ENGLISH).charAt(j) + "");
                    if (selectWorldId == AndroidUtil.WORLD_ONE_WORLD_ID || selectWorldId == AndroidUtil.OCEAN_WORLD_ID
                            || selectWorldId == AndroidUtil.OSCAR_WORLD_ID ||selectWorldId == AndroidUtil.EASTER_WORLD_ID ||
                            selectWorldId == AndroidUtil.T20_WORLD_ID ){
                        wordAlphabetButton.setTextColor(Color.parseColor("#ffffff"));
                        wordAlphabetButton.setShadowLayer(1, 1, 1, Color.BLACK);
                    }
                    else if (selectWorldId == AndroidUtil.CHRISTMAS_WORLD_ID){
                        wordAlphabetButton.setTextColor(Color.parseColor("#ff0000"));
                        wordAlphabetButton.setShadowLayer(1, 1, 1, Color.BLACK);
                    }
                    else if (selectWorldId == AndroidUtil.FOOTBALL_WORLD_ID || selectWorldId == AndroidUtil.CRICKET_WORLD_ID){
                        wordAlphabetButton.setTextColor(Color.parseColor("#005d00"));
                        wordAlphabetButton.setShadowLayer(1, 1, 1, Color.WHITE);
                    }
                    else{
                        wordAlphabetButton.setTextColor(Color.parseColor("#292929"));
                        wordAlphabetButton.setShadowLayer(1, 1, 1, Color.WHITE);
                    }
                    wordAlphabetButton.setTypeface(verdanaTf, Typeface.BOLD);

                    // Tiles start hidden; the reveal step in loadWords shows them once their
                    // falling copies have landed.
                    wordAlphabetButton.setVisibility(TextView.INVISIBLE);
                    // A touch starts a drag; onCreate attaches listeners again six seconds after
                    // start for the first word.
                    wordAlphabetButton.setOnTouchListener(new MyTouchListener());
                    buttonHolder.addView(wordAlphabetButton,0);
                    buttonHolder.bringChildToFront(wordAlphabetButton);

                    alphButtonId++;

                    if (this.screenInches<=3.7){

                        if ( wordLength > 13){
                            alphabetParams.width = this.dispWidth / 18;

                        }
                        else if (wordLength > 12){
                            alphabetParams.width = this.dispWidth / 17;
                        }
                        else if (wordLength > 11){
                            alphabetParams.width = this.dispWidth / 16;
                        }
                        else if (wordLength > 8){
                            if (wordLength == 9)
                            {
                                alphabetParams.width = this.dispWidth/ 12;
                            }
                            else
                            {
                                alphabetParams.width = this.dispWidth/ 15;
                            }
                        }
                        else
                        {
                            alphabetParams.width = this.dispWidth/ 10;
                        }
                    }
                    else if (this.screenInches<6){

                        if ( wordLength > 13){

                            if (this.screenInches<=3.9){
                                alphabetParams.width = this.dispWidth / 18;
                            }else{
                                alphabetParams.width = this.dispWidth / 19;
                            }
                        }
                        else if (wordLength > 12){
                            alphabetParams.width = this.dispWidth / 18;
                        }
                        else if (wordLength > 11){
                            alphabetParams.width = this.dispWidth / 16;
                        }
                        else if (wordLength > 8){
                            alphabetParams.width = this.dispWidth/ 15;
                        }
                        else{
                            alphabetParams.width = this.dispWidth/ 11;
                        }
                    }
                    else if (this.screenInches<9) {

                        if (wordLength > 12) {
                            alphabetParams.width = this.dispWidth/ 19;
                        } else if (wordLength > 10) {
                            alphabetParams.width = this.dispWidth/ 16;
                        } else if (wordLength > 8) {
                            alphabetParams.width = this.dispWidth/ 13;
                        }
                        else if (wordLength < 7) {
                            alphabetParams.width = this.dispWidth/ 10;
                            alphabetParams.height = this.dispHeight / 6;
                        }
                        else {
                            alphabetParams.width = this.dispWidth / 11;
                            alphabetParams.height = this.dispHeight / 8;
                        }
                    } else {
                        if (wordLength > 13) {
                            alphabetParams.width = this.dispWidth / 19;
                        } else if (wordLength > 10) {
                            alphabetParams.width = this.dispWidth/ 17;
                        } else if (wordLength > 8) {
                            alphabetParams.width = this.dispWidth/ 13;
                        }
                        else if (wordLength < 7) {
                            alphabetParams.width = this.dispWidth/ 8;
                            alphabetParams.height = this.dispHeight / 6;
                        }
                        else {
                            alphabetParams.width = this.dispWidth / 11;
                            alphabetParams.height = this.dispHeight / 8;
                        }
                    }
                }
                else {
                    // Row 1 holders start empty, so their tags go into the free-holder list and
                    // into the list shuffleWord resets from.
                    dragListenersList.add(btnHolder);
                    answerLayoutHoldersList.add(btnHolder);
                    buttonHolderList.add(btnHolder);
                }

                // Text size by screen band, smaller for words of 10 letters or more.
                if (this.screenInches<4)
                {
                    if(this.wordLength<10)
                    {
                        wordAlphabetButton.setTextSize( TypedValue.COMPLEX_UNIT_DIP, 25);
                    }
                    else
                    {

                        wordAlphabetButton.setTextSize( TypedValue.COMPLEX_UNIT_DIP, 18);

                    }
                }
                else if(this.screenInches<6)
                {
                    if(this.wordLength<10)
                    {
                        wordAlphabetButton.setTextSize( TypedValue.COMPLEX_UNIT_DIP, 30);
                    }
                    else
                    {
                        wordAlphabetButton.setTextSize( TypedValue.COMPLEX_UNIT_DIP, 22);
                    }
                }
                else if(this.screenInches<9)
                {
                    if(this.wordLength<10)
                    {
                        wordAlphabetButton.setTextSize( TypedValue.COMPLEX_UNIT_DIP, 50);
                    }else
                    {
                        wordAlphabetButton.setTextSize( TypedValue.COMPLEX_UNIT_DIP, 40);
                    }
                }
                else{
                    if(this.wordLength<10)
                    {
                        wordAlphabetButton.setTextSize( TypedValue.COMPLEX_UNIT_DIP, 55);
                    }else
                    {
                        wordAlphabetButton.setTextSize( TypedValue.COMPLEX_UNIT_DIP, 45);
                    }
                }
                row.addView(buttonHolder);
                row.bringChildToFront(buttonHolder);
                // Every holder in both rows accepts drops through its own MyDragListener.
                buttonHolder.setOnDragListener(new MyDragListener());
            }

            hintButtonHolder = new LinearLayout(this);
            LinearLayout.LayoutParams hintButtonParams = new LinearLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT
            );
            hintButtonHolder.setLayoutParams(hintButtonParams);
            hintButtonParams = (LinearLayout.LayoutParams) hintButtonHolder.getLayoutParams();

            hintButtonHolderParams= hintButtonParams;
            hintButtonHolderParams.height = height;
            hintButtonHolderParams.width = height;

            hintButtonHolder.setId(hintButtonHolderId);
            hintButtonHolderId++;

            // Row 1 ends with the tick image that shows right or wrong after each full answer; row
            // 0 ends with the round hint button.
            if (i == 1)
            {
                hintButtonHolderParams.width= this.dispWidth/10;

                tickImage = new ImageView(this);
                LinearLayout.LayoutParams tickParams = new LinearLayout.LayoutParams(
                        LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT
                );
                tickImage.setLayoutParams(tickParams);
                tickParams = (LinearLayout.LayoutParams) tickImage.getLayoutParams();

                tickParams.height=this.dispHeight/8;
                tickParams.width=this.dispWidth/8;

                hintButtonHolder.addView(tickImage);
                // Takes tickId so the word checks can find it with findViewById(tickId).
                tickImage.setId(tickId);
                tickImage.setVisibility(View.INVISIBLE);

            }
            else
            {
                RelativeLayout frame = new RelativeLayout(this);
                LinearLayout.LayoutParams hintLayout = new LinearLayout.LayoutParams(
                        LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT
                );
                frame.setLayoutParams(hintLayout);
                hintLayout = (LinearLayout.LayoutParams) frame.getLayoutParams();

                // The hint circle is 70 percent of the slot height with a 12 percent top margin,
                // which centres it on the row.
                hintLayout.width = Math.round(height*0.7f);
                hintLayout.height = Math.round(height*0.7f);

                // Frame id hintId + number is what the hint click listener matches and what
                // loadWords makes visible after four seconds.
                frame.setId(hintId+number);
                hintLayout.setMargins(
                        dispWidth/200,
                        Math.round(height*0.12f),
                        0,
                        0
                );
                if(this.screenInches < 6){
                    if (this.selectWorldId == AndroidUtil.FOOTBALL_WORLD_ID ){
                        frame.setBackgroundResource(R.drawable.circle_black);
                    }else
                        if (this.selectWorldId == AndroidUtil.CHRISTMAS_WORLD_ID ){
                            frame.setBackgroundResource(R.drawable.hint_phone_circle_red);
                        }else
                    {
                        frame.setBackgroundResource(R.drawable.circle);
                    }

                }else{
                    if (this.selectWorldId == AndroidUtil.FOOTBALL_WORLD_ID ){
                        frame.setBackgroundResource(R.drawable.hint_phone_circle_black);
                    }else
                        if (this.selectWorldId == AndroidUtil.CHRISTMAS_WORLD_ID){
                            frame.setBackgroundResource(R.drawable.circle_red);
                        }
                        else{
                            frame.setBackgroundResource(R.drawable.hint_phone_circle);
                        }
                }
                TextView text = new TextView(this);
                text.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                RelativeLayout.LayoutParams textLayout = (RelativeLayout.LayoutParams) text.getLayoutParams();
                textLayout.addRule(RelativeLayout.CENTER_IN_PARENT);
                text.setLayoutParams(textLayout);
                text.setText("?");
                text.setId(hintTextId+number);
                text.setTypeface(helviticaTf);
                if (this.selectWorldId == AndroidUtil.FOOTBALL_WORLD_ID ){
                    text.setTextColor(Color.parseColor("#585555"));
                }else
                    if (this.selectWorldId == AndroidUtil.CHRISTMAS_WORLD_ID ){
                    text.setTextColor(Color.parseColor("#ff0000"));
                }
                else{
                    text.setTextColor(Color.parseColor("#ffffff"));
                }
                frame.addView(text);
                hintTextView = text;
                // Hidden until the four-second step in loadWords shows it, and that only happens
                // for words of 4 or more letters.
                frame.setVisibility(TextView.INVISIBLE);
                hintButtonHolder.addView(frame);
            }

            // hintTextView points at this row's '?' label, so the size set here applies to it.
            if(this.screenInches < 6) {
                hintTextView.setTextSize( TypedValue.COMPLEX_UNIT_DIP, 25);
            } else  if(this.screenInches < 9) {

                if (wordLength > 6) {
                    hintTextView.setTextSize( TypedValue.COMPLEX_UNIT_DIP, 30);
                } else {
                    hintTextView.setTextSize( TypedValue.COMPLEX_UNIT_DIP, 47);
                }

            }else
            {
                if (wordLength > 7) {
                    hintTextView.setTextSize( TypedValue.COMPLEX_UNIT_DIP, 40);
                } else {
                    hintTextView.setTextSize( TypedValue.COMPLEX_UNIT_DIP, 55);
                }
            }
            // The end holder goes after the letter holders, so it sits at the right end of the
            // row.
            row.addView(hintButtonHolder);
            container.addView(row);
            container.bringChildToFront(row);

            alphabetBool = true;
        }
        layout.addView(borderWordContainer);
        layout.addView(container);
        layout.bringChildToFront(container);

        int wordCount = stringArray.length;
    }

    private final class MyTouchListener implements OnTouchListener {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {

            // Starts a drag of the touched tile on finger-down and passes the tile itself as local
            // state, so MyDragListener moves that view; other motion events are not consumed.
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {

                /*
                 * Drag details: we only need default behavior. - clip data could
                 * be set to pass data as part of drag - shadow can be tailored
                 */
                ClipData data = ClipData.newPlainText("", "");
                View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);
                view.startDrag(data, shadowBuilder, view, 0);
                return true;
            } else {
                return false;
            }
        }
    }

	/**
	 * Shows the next word. The first call also fetches the level's words for the world, builds the
	 * per-word lists and sets the timer. Each call then picks currWord, builds the layout through
	 * loadLayoutWords and schedules three steps: the letter copies fall in at 3 s, the hint button
	 * appears at 4 s, and at 3 s plus 300 ms per letter the real tiles appear and play starts.
	 * Until then gameStarted is false and gamePaused true.
	 */
	public void loadWords() {
		// Fresh hint-tracking lists for the word about to load.
		if (swappedLetterIndexes != null) {
			swappedLetterIndexes.clear();
			swappedLetterIndexes = null;
		}
		swappedLetterIndexes = new ArrayList<Integer>();

		if (touchListenerRemovedIDs != null) {
			touchListenerRemovedIDs.clear();
			touchListenerRemovedIDs = null;
		}
		touchListenerRemovedIDs = new ArrayList<Integer>();

		gamePaused = true;
		pauseButton = false;
		gameStarted = false;
		// Navigation stays disabled until the reveal step, so a word cannot be left while its
		// letters are dropping in.
		nextWordButton.setEnabled(false);
		previousButton.setEnabled(false);
		try {
			nextWordButton.setBackgroundResource(R.drawable.nxt_disabled);
			previousButton.setBackgroundResource(R.drawable.prev_disabled);
			nextWordButton.setText("");
			previousButton.setText("");

		} catch (OutOfMemoryError e) {
			nextWordButton.setBackgroundResource(R.drawable.gray_button_bg);
			previousButton.setBackgroundResource(R.drawable.gray_button_bg);
			nextWordButton.setText(R.string.next);
			previousButton.setText(R.string.previous);

		}

		// Words are fetched once per level; later calls reuse wordsList, hintList and anagramList.
		if (!checkTime) {
			if (selectWorldId == AndroidUtil.CHRISTMAS_WORLD_ID) {
				christmasWordsList = getChristmasCurrentLevelWords(currentLevel);
				// Fewer than five unused words means the pool is spent: the used list is reset and
				// the fetch repeated.
				if (christmasWordsList.size() < 5) {
					DatabaseHandler db = new DatabaseHandler(context);
					db.resetChristmasUsedWords(currentUserID, true);
					christmasWordsList = getChristmasCurrentLevelWords(currentLevel);
					db.close();
				}
				currentLevelSize = christmasWordsList.size();
				clickCount = new int[currentLevelSize];
				isHintFinished = new boolean[currentLevelSize];

				for (int i = 0; i < currentLevelSize; i++) {
					clickCount[i] = 0;
					isHintFinished[i] = false;
					String word = removeSpacefromString(christmasWordsList.get(i).getWord());
					wordsList.add(word);
					hintList.add(christmasWordsList.get(i).getHint());
					// Themed worlds accept only the word itself as the answer.
					anagramList.add(word);
					wordIds = wordIds + christmasWordsList.get(i).getWordId() + " ";
					if (AndroidUtil.isDebug()) {
						String thisWordStr = "" + christmasWordsList.get(i).getWord();
						String hintstr = "" + christmasWordsList.get(i).getHint();
						String wordIdstr = "" + christmasWordsList.get(i).getWordId();

						Log.i("PhoneMainActivity", "Words List :: " + thisWordStr);
						Log.i("PhoneMainActivity", "Words List ::" + hintstr);
						Log.i("PhoneMainActivity", "Word Ids :: " + wordIdstr);
					}

				}
			}else if (selectWorldId == AndroidUtil.OCEAN_WORLD_ID || selectWorldId == AndroidUtil.OSCAR_WORLD_ID || selectWorldId == AndroidUtil.EASTER_WORLD_ID
					|| selectWorldId == AndroidUtil.T20_WORLD_ID
					|| selectWorldId == AndroidUtil.FOOTBALL_WORLD_ID
					|| selectWorldId == AndroidUtil.CRICKET_WORLD_ID) {
				wordsListWithHint = getOscarCurrentLevelWords(currentLevel);
				if (wordsListWithHint.size() < 5) {
					DatabaseHandler db = new DatabaseHandler(context);
					db.resetOscarUsedWords(currentUserID, true);
					wordsListWithHint = getOscarCurrentLevelWords(currentLevel);
					db.close();
				}

				currentLevelSize = wordsListWithHint.size();
				clickCount = new int[currentLevelSize];
				isHintFinished = new boolean[currentLevelSize];

				for (int i = 0; i < currentLevelSize; i++) {
					clickCount[i] = 0;
					isHintFinished[i] = false;
					String wordStr = removeSpacefromString(wordsListWithHint.get(i).getWord());
					wordsList.add(wordStr);
					hintList.add(wordsListWithHint.get(i).getHint());
					anagramList.add(wordStr);
					wordIds = wordIds + wordsListWithHint.get(i).getWordId() + " ";
					if (AndroidUtil.isDebug()) {
						String thisWordStr = "" + wordsListWithHint.get(i).getWord();
						String hintstr = "" + wordsListWithHint.get(i).getHint();
						String wordIdstr = "" + wordsListWithHint.get(i).getWordId();

						Log.i("PhoneMainActivity", "Words List :: " + thisWordStr);
						Log.i("PhoneMainActivity", "Words List :: " + hintstr);
						Log.i("PhoneMainActivity", "Word Ids :: " + wordIdstr);
					}
				}
			} else {
				currentLevelList = getCurrentLevelWords(currentLevel);
				currentLevelSize = currentLevelList.size();
				clickCount = new int[currentLevelSize];
				isHintFinished = new boolean[currentLevelSize];

				for (int i = 0; i < currentLevelSize; i++) {
					clickCount[i] = 0;
					isHintFinished[i] = false;
					wordLevels.add(Integer.valueOf(currentLevelList.get(i).getLevel()));
					wordsList.add(currentLevelList.get(i).getWord());
					// World one and two accept the word and its anagrams: 'tea' with anagram 'eat
					// ate' is stored as 'tea eat ate'.
					String anagramStr = currentLevelList.get(i).getWord() + " " + currentLevelList.get(i).getAnagram();
					anagramList.add(anagramStr);
					hintList.add(currentLevelList.get(i).getHint());
					ratings = ratings + currentLevelList.get(i).getLevel() + " ";
					meaningList.add(currentLevelList.get(i).getMeaning());
					wordIds = wordIds + currentLevelList.get(i).getWordId() + " ";
					if (AndroidUtil.isDebug()) {
						String thisWordStr = "" + currentLevelList.get(i).getWord();
						String thisLevelStr = "" + currentLevelList.get(i).getLevel();
						String wordIdstr = "" + currentLevelList.get(i).getWordId();
						String anagramstr = "" + currentLevelList.get(i).getAnagram();
						String hintstr = "" + currentLevelList.get(i).getHint();
						String meaningstr = "" + currentLevelList.get(i).getMeaning();
						Log.i("PhoneMainActivity", "Words List :: " + thisWordStr);
						Log.i("PhoneMainActivity", "Word Level :: " + thisLevelStr);
						Log.i("PhoneMainActivity", "Word Ids :: " + wordIdstr);
						Log.i("PhoneMainActivity", "Anagram :: " + anagramstr);
						Log.i("PhoneMainActivity", "Anagrams :: " + anagramStr);
						Log.i("PhoneMainActivity", "Hint :: " + hintstr);
						Log.i("PhoneMainActivity", "Meaning :: " + meaningstr);
					}
				}
			}

			// Countdown length: 91 seconds above level 50, otherwise 61.
			if (currentLevel > 50) {
				mProgressStatus = 91;
				totalTimeValue = mProgressStatus;
			} else {
				mProgressStatus = 61;
				totalTimeValue = mProgressStatus;
			}
			checkTime = true;
		}

		// Per-word hint tracking is reallocated on every call, matching the board, which is also
		// rebuilt from scratch.
		trackRandomPosition = new String[wordsList.size()];
		stringArray = new String[wordsList.size()];
		jumbledArray = new String[wordsList.size()];
		trackHintUsedLetters = new String[wordsList.size()];

		// Copy the word list into the array
		stringArray = wordsList.toArray(stringArray);
		wordLevelsArray = new int[wordLevels.size()];
		Iterator<Integer> it = wordLevels.iterator();
		for (int ii = 0; ii < wordLevelsArray.length; ii++) {
			wordLevelsArray[ii] = it.next().intValue();
		}
		// Provisional length from nextWord; loadLayoutWords sets the exact value for the word it
		// actually builds.
		if (stringArray.length != 0) {
			WORD_LENGTH = stringArray[nextWord % currentLevelSize].length();
		}
		baseLayout = new LinearLayout(this);
		LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		baseLayout.setLayoutParams(params1);
		baseLayout.setOrientation(LinearLayout.HORIZONTAL);
		baseLayout.setPadding(0, dispWidth / 20, 0, 0);

		layout = new LinearLayout(this);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		layout.setLayoutParams(params);
		layout.setOrientation(LinearLayout.VERTICAL);

		// After showing word k, nextWord is already k + 1, so Previous steps back two to land on k
		// - 1.
		if (previousWord) {
			Log.d("previousWord", "" + currWord);
			nextWord -= 2;
		}
		Boolean flag = true;
		// Step through the words until one that is not yet complete is found
		while (flag) {
			if (currentLevelSize != 0) {
				currWord = nextWord % currentLevelSize;
			}
			// A negative nextWord gives a negative remainder in Java, so it is moved into range:
			// -1 with five words becomes 4.
			if (currWord < 0) {
				currWord = currentLevelSize + currWord;
			}
			// completeWord holds only the literals 'true' and 'false', which Java interns, so this
			// identity test behaves as a value test.
			if (completeWord[currWord] == "false") {
				Log.d("In loadWords", "Calling loadLayoutWords");
				flag = false;
				anList = anagramList.get(currWord);
				currentAnswer = stringArray[currWord];
				loadLayoutWords(currWord);
				showWordPosition();
				nextWord++;
			} else {
				if (previousWord) {
					Log.d("previousWord", "" + currWord);
					nextWord = nextWord - 1;
				} else {
					nextWord = nextWord + 1;
				}
			}
		}
		// Reveal step, timed after the drop-in animation of every letter has had time to finish.
		new Handler().postDelayed(new Runnable() {
			public void run() {
				try {
					// The current word's tiles are the WORD_LENGTH ids just below alphButtonId,
					// that is 1 to L; each is shown and its falling copy at id + 900 removed.
					int startId = alphButtonId - WORD_LENGTH;
					for (int i = startId; i < alphButtonId; i++) {

						TextView textView = (TextView) findViewById(i);
						textView.setVisibility(View.VISIBLE);
						TextView dummyButton = (TextView) findViewById(i + 900);
						Log.d("Dummy Button", "" + dummyButton.getText());
						main_layout.removeView(dummyButton);
					}
					gamePaused = false;
					if (soundOn) {
						resumeTicker();
					}
					nextWordButton.setEnabled(true);
					try {
						nextWordButton.setBackgroundResource(R.drawable.nxt_wds);
						nextWordButton.setText("");

					} catch (OutOfMemoryError e) {
						Log.e("PhoneMainActivity", "OutOfMemoryError :: " + e.getMessage(), e);
						nextWordButton.setBackgroundResource(R.drawable.blue_button_bg);
						nextWordButton.setText(R.string.next);
					}
					if (mode.equalsIgnoreCase("casual")) {
						showCounter();
					}
					// Previous is enabled when an earlier word is unsolved; once nextWord has
					// passed the end of the list, any unsolved word counts, the current one
					// included.
					if (nextWord <= currentLevelSize) {
						Log.d("previousButton", "" + nextWord);
						for (int j = 0; j < currWord; j++) {
							if (ansDone[j] != true) {
								previousButton.setEnabled(true);

								try {
									previousButton.setBackgroundResource(R.drawable.prev_wds);
									previousButton.setText("");
								} catch (OutOfMemoryError e) {
									previousButton.setBackgroundResource(R.drawable.blue_button_bg);
									previousButton.setText(R.string.previous);
								}
							}
						}
					} else {
						Log.d("previousButton1", "" + nextWord);
						for (int j = 0; j < currentLevelSize; j++) {
							if (ansDone[j] != true) {
								previousButton.setEnabled(true);

								try {
									previousButton.setBackgroundResource(R.drawable.prev_wds);
									previousButton.setText("");

								} catch (OutOfMemoryError e) {
									Log.e("PhoneMainActivity", "PhoneMainActivity Previous Button - OutOfMemoryError :: " + e.getMessage(), e);
									previousButton.setBackgroundResource(R.drawable.blue_button_bg);
									previousButton.setText(R.string.previous);
								}
							}
						}
					}

					Log.d("loadWords", "" + solveWord);
					// With one unsolved word left there is nowhere to go, so both buttons are
					// disabled again.
					if (solveWord == currentLevelSize - 1) {
						nextWordButton.setEnabled(false);
						previousButton.setEnabled(false);
						try {
							nextWordButton.setBackgroundResource(R.drawable.nxt_disabled);
							previousButton.setBackgroundResource(R.drawable.prev_disabled);
							nextWordButton.setText("");
							previousButton.setText("");
						} catch (OutOfMemoryError e) {
							nextWordButton.setBackgroundResource(R.drawable.gray_button_bg);
							previousButton.setBackgroundResource(R.drawable.gray_button_bg);
							nextWordButton.setText(R.string.next);
							previousButton.setText(R.string.previous);
						}
					}
					gameStarted = true;
					pauseButton = true;

				} catch (Exception e) {
				}
			}
		}, (WORD_LENGTH * 300) + 3000);
		// The view animation starts from here
		new Handler().postDelayed(new Runnable() {
			public void run() {

				// delay_id staggers the letters: letter k falls for k * 100 ms after a k * 100 ms
				// offset, then rises to its tile over k * 100 ms, so the first letter lands at
				// once. For a 5-letter word the last one lands 1200 ms into this step, before the
				// reveal at 3000 + 5 * 300 = 4500 ms.
				int delay_id = 0;
				int startId = alphButtonId - WORD_LENGTH;
				for (int i = startId; i < alphButtonId; i++) {

					final TextView alphButton = (TextView) findViewById(i);
					final int[] location = { 0, 0 };
					if (alphButton != null) {
						alphButton.getLocationOnScreen(location);

						final TextView myTextView = new TextView(context);
						LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
								LinearLayout.LayoutParams.WRAP_CONTENT);
						myTextView.setLayoutParams(params);
						// Id 900 plus the tile id lets the reveal step and the pause and failed
						// screens find and remove these copies.
						myTextView.setId(900 + i);
						myTextView.setBackgroundResource(R.drawable.button_transparent);
						myTextView.setGravity(Gravity.CENTER);
						myTextView.setShadowLayer(1, 1, 1, Color.BLACK);
						myTextView.setTypeface(verdanaTf, Typeface.BOLD);
						myTextView.setText(alphButton.getText());
						if (selectWorldId == AndroidUtil.WORLD_ONE_WORLD_ID || selectWorldId == AndroidUtil.OCEAN_WORLD_ID || selectWorldId == AndroidUtil.OSCAR_WORLD_ID
								|| selectWorldId == AndroidUtil.EASTER_WORLD_ID || selectWorldId == AndroidUtil.T20_WORLD_ID) {
							myTextView.setTextColor(Color.WHITE);
                        } else if (selectWorldId == AndroidUtil.CHRISTMAS_WORLD_ID) {
							myTextView.setTextColor(Color.parseColor("#ff0000"));
							myTextView.setShadowLayer(1, 1, 1, Color.BLACK);
						} else if(selectWorldId == AndroidUtil.FOOTBALL_WORLD_ID) {
							myTextView.setTextColor(Color.parseColor("#005d00"));
							myTextView.setShadowLayer(1, 1, 1, Color.WHITE);
						} else if (selectWorldId == AndroidUtil.CRICKET_WORLD_ID) {
							myTextView.setTextColor(Color.parseColor("#005d00"));
							myTextView.setShadowLayer(1, 1, 1, Color.WHITE);
                        } else {
							myTextView.setTextColor(Color.parseColor("#292929"));
							myTextView.setShadowLayer(1, 1, 1, Color.WHITE);
						}

						// The copy takes the tile's measured size so it matches the tile when it
						// lands.
						params.height = alphButton.getHeight();
						params.width = alphButton.getWidth();

						if (screenInches < 4) {
							if(wordLength < 10){
								myTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 25);
							}else{
								myTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
							}
						} else if (screenInches < 6) {
							if(wordLength < 10){
								myTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30);
							}else{
								myTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22);
							}
						} else if (screenInches < 9) {
							if(wordLength < 10){
								myTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 50);
							}else{
								myTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 40);
							}
						} else {
							if(wordLength < 10){
								myTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 55);
							}else{
								myTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 45);
							}
						}
						main_layout.addView(myTextView);

						// First the letter falls down the screen, then it moves to its button's place
						final TranslateAnimation animation = new TranslateAnimation(50, 50, -100, dispHeight);
						animation.setDuration(delay_id * 100);
						animation.setFillAfter(false);
						animation.setStartOffset(delay_id * 100);

						// Ends at the tile's screen position, with y shifted by the action bar
						// height.
						final TranslateAnimation animation1 = new TranslateAnimation(50, location[0], dispHeight, location[1]
								- actionBarHeight);
						animation1.setDuration(delay_id * 100);
						animation1.setFillAfter(true);
						delay_id++;
						animation.setAnimationListener(new Animation.AnimationListener() {
							@Override
							public void onAnimationStart(Animation animation) {

							}

							@Override
							public void onAnimationEnd(Animation animation) {
								myTextView.startAnimation(animation1);
							}

							@Override
							public void onAnimationRepeat(Animation animation) {

							}

						});
						myTextView.startAnimation(animation);
					}
				}
			}
		}, 3000);
		// To enable the hint icon.
		new Handler().postDelayed(new Runnable() {
			public void run() {
				try {
					Log.i("CHECK ON HINT ENABLED", "" + isHintFinished[currWord]);
					// Words under 4 letters never get a hint button; the click count of the word
					// restarts at 0 each time it is shown.
					if ((stringArray[currWord].length()) >= 4) {
						clickCount[currWord] = 0;
						fillHintRelative = (RelativeLayout) findViewById(currWord + 2001);
						fillHintRelative.setVisibility(View.VISIBLE);
						fillHintRelative.setOnClickListener(clickListener);
					}
				} catch (Exception e) {

				}
			}
		}, 4000);

		// Timer mode runs onProgress for each word; its one-time action bar setup is guarded by
		// isactionbarset.
		if (mode.equalsIgnoreCase("timer")) {
			onProgress();
		}
		solvedWord();
		scoreLayout();
		levelInfoLayout();
		// The layout built by loadLayoutWords goes inside the new baseLayout, added last so it
		// sits above earlier children of main_layout.
		baseLayout.addView(layout);
		baseLayout.bringChildToFront(layout);
		main_layout.addView(baseLayout);

	}

	/**
	 * Forwards the result to PurchaseFlow only while a coin purchase started from the coin popup
	 * is pending, then clears the flag.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (isInappPurchaseInProgress == true) {
			if (purchase != null) {
				purchase.onPurchaseFinished(requestCode, resultCode, data);
			}
			isInappPurchaseInProgress = false;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

    /**
     * Back opens the pause popup during play and is otherwise only logged; super is not called, so
     * back alone never closes this screen.
     */
    @Override
    public void onBackPressed() {
        if (gameStarted) {
            gamePaused();
        } else {
            Log
                    .i("PhoneMainActivity",
                            "On BACK PRESSED :: Checkout now back pressed has an event when the game is paused :: "
                                    + gameStarted);
        }
    }

    /**
     * Sets up the level in order: preferences, prior success count, sounds, world background,
     * analytics, display metrics and fonts, the shake listener, buttons and top bar, then
     * loadWords for the first word. Afterwards it resets used words through DatabaseHandler and
     * schedules the score banner at 16 s, tile touch listeners at 6 s and the coin label at 0.5 s.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_ACTION_BAR);

        setContentView(R.layout.main_layout);

        preferences = preferences = PreferenceManager
                .getDefaultSharedPreferences(this);
        editor = preferences.edit();
        currentUserID = preferences.getInt("userid", 0);
        currentLevel = preferences.getInt("selectedLevel", 0);
        currentUserName = preferences.getString("Name", "");
        selectWorldId = preferences.getInt("selectWorldId", 0);

        mBackgroundSound = new BackgroundSound();
        // Music and sound switches are stored per player, keyed as the user id followed by
        // 'musicEnabled' or 'soundEnabled'.
        musicEnabled = preferences.getBoolean(currentUserID
                + "musicEnabled", true);
        soundOn = preferences.getBoolean(
                currentUserID + "soundEnabled", true);
        mode = preferences.getString("Mode", "timer");
        isFullVersion = preferences.getBoolean("isFullVersion", false);

        DatabaseHandler dbManager = new DatabaseHandler(context);
        currentSuccessCount = dbManager.getSuccessCount(currentUserID,
                currentLevel, selectWorldId, mode);
        dbManager.close();

        if (soundPool == null) {
            soundPool = new SoundPoolPlayer();
        }

        soundPool.initSounds(getApplicationContext());

        if (buttonTouchEffect == null) {
            buttonTouchEffect = new TouchEffect();
        }

        // Larger background images are used only when getTotalRAM reports more than 512; on
        // OutOfMemoryError a tile pattern or plain color takes their place.
        memoryAvailable = AndroidUtil.getTotalRAM();

        main_layout = (RelativeLayout) findViewById(R.id.main_activity);
        if (selectWorldId == AndroidUtil.CHRISTMAS_WORLD_ID) {
            try {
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
        } else if (selectWorldId == AndroidUtil.WORLD_ONE_WORLD_ID) {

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

        // Seeds the word list for the world from whatever stringArray holds; loadWords replaces it
        // with database words.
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

        editor.putInt("lastPlayedWorldId", selectWorldId);
        editor.putInt("lastPlayedLevelId", currentLevel);
        editor.putString("lastPlayedMode", mode);
        editor.commit();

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

        // Analytics event: category from the world, action from the mode and label from the level.
        category = "";
        if (selectWorldId == AndroidUtil.CHRISTMAS_WORLD_ID) {
            category = "Christmas Theme";
        } else if (selectWorldId == AndroidUtil.WORLD_ONE_WORLD_ID) {
            category = "World I";
        } else if (selectWorldId == AndroidUtil.WORLD_TWO_WORLD_ID) {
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

        // Action bar height in pixels, used to turn screen coordinates into main_layout
        // coordinates for the letter and coin animations.
        TypedValue tv = new TypedValue();
        if (getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            actionBarHeight = TypedValue.complexToDimensionPixelSize(
                    tv.data, getResources().getDisplayMetrics());
        }

        mSensorManager = (SensorManager) getApplicationContext()
                .getSystemService(Context.SENSOR_SERVICE);
        mSensorListener = new ShakeEventListener();

        // Shakes call shuffleWord directly, without the gameStarted check that the Shuffle menu
        // item applies.
        mSensorListener
                .setOnShakeListener(new ShakeEventListener.OnShakeListener() {
                    @Override
                    public void onShake() {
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
        layoutParams.height = dispHeight * 15 / 100;

        if (selectWorldId == AndroidUtil.OCEAN_WORLD_ID
                || selectWorldId == AndroidUtil.T20_WORLD_ID
                || selectWorldId == AndroidUtil.FOOTBALL_WORLD_ID) {
            layoutTopRelative.setBackgroundColor(Color.parseColor("#b4333333"));
        } else if (selectWorldId == AndroidUtil.CHRISTMAS_WORLD_ID) {
            layoutTopRelative.setBackgroundColor(Color.parseColor("#77005e00"));
        } else if (selectWorldId == AndroidUtil.CRICKET_WORLD_ID) {
            layoutTopRelative.setBackgroundColor(Color.parseColor("#b4aae2ff"));
        } else {
            layoutTopRelative.setBackgroundColor(Color.parseColor("#33ffffff"));
        }

        // The first word needs the buttons, score and level views set up above, since loadWords
        // changes them.
        loadWords();

        DatabaseHandler dbHandler = new DatabaseHandler(this);
        dbHandler.getWordsPerLevelCount();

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

        levelScore = dbHandler.getCurrentLevelOthersScore(
                currentLevel, selectWorldId, mode);
        dbHandler.close();

        // The banner of other players' scores appears after 16 seconds and only when the level has
        // scores; showTimer moves it to the next score every ten seconds.
        if (levelScore.size() > 0) {
            Handler oscarHandler = new Handler();
            oscarHandler.postDelayed(new Runnable() {

                @Override
                public void run() {

                    messageRelative = new RelativeLayout(context);

                    LayoutParams messageParams = new LayoutParams(
                            LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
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

                    TranslateAnimation animation = new TranslateAnimation(0.0f,
                            0.0f, -(dispHeight * 4) / 100, 0.0f);
                    animation.setDuration(2000);
                    animation.setFillAfter(true);
                    messageRelative.setAnimation(animation);

                    // While paused the banner is left out; gameResume adds it when play resumes.
                    if (!onPauseButtonPressed) {
                        main_layout.addView(messageRelative);
                    }
                }
            }, 16000);
        }

        Handler clickHandler = new Handler();
        // Six seconds after start every tile id gets a fresh touch listener; ids that fail to
        // resolve are skipped.
        clickHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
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

		// The coin view lives in the custom action bar view, which onResume sets up, hence the
		// short delay.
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
	 * Overriding method to display Menu View (Options Menu)
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present

		super.onCreateOptionsMenu(menu);
		// Kept so showLevelFailedPopup can hide the Pause item.
		this.menu = menu;
		getMenuInflater().inflate(R.menu.game_main_menu, menu);
		return true;
	}

	/*
	 * Method to implement when methods are clicked and performs action
	 */
	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		if (item.getItemId() == R.id.main_shuffle) {
			if (gameStarted) {
				/**
				 * Track the number of time user choose shuffle.
				 * */
				shakeCount++;

				/**
				 * Shuffle all jumbled word.
				 * */
				shuffleWord();

			}
		}
		if (item.getItemId() == R.id.pause_btn) {
			// Pause needs both pauseButton and gameStarted, which the reveal step sets together.
			if (pauseButton) {
				if (gameStarted) {
					if (soundOn) {
						/**
						 * play a sound when user click on Pause menu.
						 * */
						soundPool.click();
					}

					/**
					 * Show the game paused window.
					 */
					gamePaused();
				}
			}

		}

		// Help, About and Privacy open only during play; leaving this activity for them triggers
		// onPause and the pause popup.
		if (item.getItemId() == R.id.main_help) {
			if (gameStarted) {
				Intent i = new Intent(getApplicationContext(), HelpContent.class);
				startActivity(i);
			}

		}
		if (item.getItemId() == R.id.main_aboutus) {
			if (gameStarted) {
				Intent i = new Intent(getApplicationContext(), AboutUs.class);

				startActivity(i);
			}
		}
		if (item.getItemId() == R.id.main_privacy) {
			if (gameStarted) {
				Intent i = new Intent(getApplicationContext(),
						PrivacyPolicy.class);
				startActivity(i);
			}
		}

		return super.onOptionsItemSelected(item);
	}

	/**
	 * Override method for onPause
	 */
	@Override
	protected void onPause() {
		// Saves the coin balance and pauses the game whenever the activity leaves the foreground.
		Log.e("on Pause", "Inside onPause method");
		mSensorManager.unregisterListener(mSensorListener);

		super.onPause();

		/**
		 * Apertain Analytics session pause
		 * */
		Apertain.pause(PhoneMainActivity.this);

		/**
		 * Trigger the system garbage collector to free up unused memory.
		 * */
		System.gc();

		/**
		 * Method to stop listening to accelerometer, if mSensorManager is
		 * initialized.
		 */
		if (mSensorManager != null) {

			/**
			 * Deregister event-listener property from SensorManager object.
			 * This will stop listening to accelerometer.
			 * */
			mSensorManager.unregisterListener(mSensorListener);
		}

		// Waits for any purchase to be consumed so the saved balance includes bought coins.
		updatePurchasedCoinValues();

		availableCoin = calculateAvailableCoin();

		/** Update the coin earned to the database for the current user */
		EncryptDatabase coinEdit = new EncryptDatabase(context,
				PhoneMainActivity.class.getName());
		// The balance is written as one number; onResume reads it back into totalCoins and zeroes
		// the level deltas, so coins are never counted twice.
		coinEdit.setCoinEarned(currentUserID, availableCoin);
		coinEdit.close();

		Log.e("ONPAUSE", "Entering onPause Method");
		// The pause popup opens only if play was still going; after a finish, a time-up or an
		// existing pause only the flag is set.
		if (!answersCompleted && !timeUp && !onPauseButtonPressed) {
			/**
			 * Show the game paused window.
			 */
			Log.e("ONPAUSE", "Load Game Paused Window");
			gamePaused();
		} else {
			Log.e("on Pause", "Inside timeup");
			gamePaused = true;
		}

		pauseMusic();
		pauseTicker();
	}

	/**
	 * Prepare the Screen's standard options menu to be displayed. This is
	 * called right before the menu is shown, every time it is shown.
	 * */
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {

		return super.onPrepareOptionsMenu(menu);
	}

	/**
	 * Prepares the timer-mode display. The first call lays out the action bar with player name,
	 * coins and time; every call sizes the progress bar and starts a thread that fills it to 100,
	 * which ends at once after the first fill.
	 */
	public void onProgress() {
		if (mode.equalsIgnoreCase("timer")) {
			if (!isactionbarset) {
				/**
				 * Ensures that the value must set only once in lifecycle of
				 * this activity.
				 * */
				isactionbarset = true;

				final ActionBar actionBar = getActionBar();
				getActionBar().setIcon(R.drawable.jumble_logo);

				if (mActionBarView == null) {
					mActionBarView = getLayoutInflater().inflate(
							R.layout.score_menu_layout, null);
				}
				actionBar.setCustomView(mActionBarView);

				actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_HOME
						| ActionBar.DISPLAY_SHOW_TITLE
						| ActionBar.DISPLAY_SHOW_CUSTOM);
				actionBar.setBackgroundDrawable(new ColorDrawable(Color
						.parseColor("#222222")));
				/**
				 * Score details relative layout.
				 */
				RelativeLayout scoreDetailRelative = (RelativeLayout) findViewById(R.id.score_detail_relative);
				android.widget.RelativeLayout.LayoutParams scoreDetailRelativeParams = (android.widget.RelativeLayout.LayoutParams) scoreDetailRelative
						.getLayoutParams();
				/**
				 * Set the height of score relative layout with respect to
				 * height of default action bar.
				 */
				scoreDetailRelativeParams.height = actionBarHeight;

				/**
				 * Player details relative layout.
				 * */
				RelativeLayout playerDetailsRelative = (RelativeLayout) findViewById(R.id.player_relative);
				android.widget.RelativeLayout.LayoutParams playerDetailsRelativeParams = (android.widget.RelativeLayout.LayoutParams) playerDetailsRelative
						.getLayoutParams();
				/**
				 * Set width of this relative layout to 20% of total screen
				 * width. So this relative layout occupies 20% of total screen
				 * width
				 * */
				playerDetailsRelativeParams.width = (dispWidth * 20 / 100);

				/**
				 * Textview to display current playing user name.
				 * */
				TextView playerDetailsText = (TextView) findViewById(R.id.player_text);
				playerDetailsText.setGravity(Gravity.LEFT);
				playerDetailsText.setTypeface(helviticaTf);

				/**
				 * Long user names are cut to 13 characters.
				 * */
				if (currentUserName.length() > 13) {
					StringBuffer suName = new StringBuffer(
							currentUserName.substring(0, 13));
					suName.append("...");

					playerDetailsText.setText(" "
							+ suName.toString().toUpperCase(Locale.ENGLISH));

				} else {
					playerDetailsText.setText(" "
							+ currentUserName.toUpperCase(Locale.ENGLISH));
				}

				scoreLayout();

				levelInfoLayout();
				/**
				 * ImageView to display player image.
				 * */
				ImageView hemisphericalImage = (ImageView) findViewById(R.id.player_image);
				RelativeLayout.LayoutParams hemisphericalImageParams = (RelativeLayout.LayoutParams) hemisphericalImage
						.getLayoutParams();

				hemisphericalImage.setImageResource(R.drawable.play_user_icon);

				/**
				 * Relative Layout that display score of currently playing user.
				 * */
				RelativeLayout scoreDetailsRelative = (RelativeLayout) findViewById(R.id.score_relative);
				scoreDetailsRelative.setVisibility(View.INVISIBLE);
				TextView scoreText = (TextView) findViewById(R.id.actionbar_score);
				scoreText.setVisibility(View.INVISIBLE);
				TextView scoreTextMessage = (TextView) findViewById(R.id.actionbar_score_text);
				scoreTextMessage.setVisibility(View.INVISIBLE);
				TextView worldNameText = (TextView) findViewById(R.id.actionbar_world_text);
				worldNameText.setVisibility(View.INVISIBLE);
				ImageView worldNameImg = (ImageView) findViewById(R.id.actionbar_world_image);
				worldNameImg.setVisibility(View.INVISIBLE);

				/**
				 * Gold coin details relative layout.
				 * */
				coinDetailRelative = (RelativeLayout) findViewById(R.id.coin_relative);
				android.widget.RelativeLayout.LayoutParams coinDetailRelativeParams = (android.widget.RelativeLayout.LayoutParams) coinDetailRelative
						.getLayoutParams();
				coinDetailRelativeParams.height = actionBarHeight;

				/**
				 * We want to set width of this relative layout to 15% of total
				 * screen width.
				 * */
				coinDetailRelativeParams.width = (dispWidth * 15 / 100);

				/**
				 * Coin chest image.
				 * */
				ImageView coinImg = (ImageView) findViewById(R.id.coin_image);
				RelativeLayout.LayoutParams coinImgLayoutParams = (RelativeLayout.LayoutParams) coinImg
						.getLayoutParams();

				/**
				 * Set height and width of coin image with respect to height of
				 * action bar.
				 * */
				coinImgLayoutParams.height = (actionBarHeight * 80 / 100);
				coinImgLayoutParams.width = (actionBarHeight * 80 / 100);
				try {
					coinImg.setImageResource(R.drawable.chest_of_coins_black);
				} catch (OutOfMemoryError error) {
					Log.e("PhoneMainActivity",
							"OutOfMemoryError while setting coin box image :: "
									+ error.getMessage(), error);
				}

				actionbarCoin = (TextView) findViewById(R.id.coin);
				RelativeLayout.LayoutParams coinTextLayoutParams = (android.widget.RelativeLayout.LayoutParams) actionbarCoin
						.getLayoutParams();
				coinTextLayoutParams.width = dispWidth / 10;
				actionbarCoin.setText("0");
				actionbarCoin.setTypeface(helviticaTf);

				RelativeLayout coinTimeRelative = (RelativeLayout) findViewById(R.id.progressbar_and_coin);
				android.widget.RelativeLayout.LayoutParams coinTimeRelativeLayoutParams = (RelativeLayout.LayoutParams) coinTimeRelative
						.getLayoutParams();
				coinTimeRelativeLayoutParams.width = ((dispWidth * 4) / 10);
				coinTimeRelativeLayoutParams.height = actionBarHeight;

				TextView timerTextView = (TextView) findViewById(R.id.time_text);
				timerTextView.setTypeface(helviticaTf);

				// Fixed pixel sizes for the coin and player icons by screen band, with the bar's
				// score section at half the screen width.
				if (screenInches < 3.5) {
					coinImgLayoutParams.height = 15;
					hemisphericalImageParams.height = 14;
					hemisphericalImageParams.width = 18;
					coinImgLayoutParams.width = 20;
					scoreDetailRelativeParams.width = ((dispWidth * 50) / 100);
					actionbarCoin.setTextSize(
							TypedValue.COMPLEX_UNIT_DIP, 12);
					timerTextView.setTextSize(
							TypedValue.COMPLEX_UNIT_DIP, 11);
					playerDetailsText.setTextSize(
							TypedValue.COMPLEX_UNIT_DIP, 10);
				} else if (screenInches < 4.2) {
					coinImgLayoutParams.height = 20;
					coinImgLayoutParams.width = 25;
					hemisphericalImageParams.height = 14;
					hemisphericalImageParams.width = 18;
					scoreDetailRelativeParams.width = ((dispWidth * 50) / 100);

					actionbarCoin.setTextSize(
							TypedValue.COMPLEX_UNIT_DIP, 14);
					timerTextView.setTextSize(
							TypedValue.COMPLEX_UNIT_DIP, 12);
					playerDetailsText.setTextSize(
							TypedValue.COMPLEX_UNIT_DIP, 11);

				} else if (screenInches < 6) {
					coinImgLayoutParams.height = 35;
					coinImgLayoutParams.width = 35;
					hemisphericalImageParams.height = 40;
					hemisphericalImageParams.width = 35;
					scoreDetailRelativeParams.width = ((dispWidth * 50) / 100);
					actionbarCoin.setTextSize(
							TypedValue.COMPLEX_UNIT_DIP, 15);
					timerTextView.setTextSize(
							TypedValue.COMPLEX_UNIT_DIP, 12);
					playerDetailsText.setTextSize(
							TypedValue.COMPLEX_UNIT_DIP, 12);
				} else {
					coinImgLayoutParams.height = 60;
					coinImgLayoutParams.width = 60;
					hemisphericalImageParams.height = 50;
					hemisphericalImageParams.width = 40;
					scoreDetailRelativeParams.width = ((dispWidth * 50) / 100);

					actionbarCoin.setTextSize(
							TypedValue.COMPLEX_UNIT_DIP, 25);
					timerTextView.setTextSize(
							TypedValue.COMPLEX_UNIT_DIP, 16);
					playerDetailsText.setTextSize(
							TypedValue.COMPLEX_UNIT_DIP, 18);
				}
			}

		}

		/*
		 * Progress is added in a seekbar and executed to do the progress
		 * purpose
		 */
		mProgress = (SeekBar) findViewById(R.id.progress_bar);
		mProgress.setEnabled(false);
		mProgress.setProgress((int) progressValue);

		// Once the timer thread has posted, the time text is redrawn right away instead of waiting
		// for the next tick.
		if (checkProgress) {
			showTimer();
		}

		// We set progress barwidth height with respect to screen size.
		LinearLayout.LayoutParams progressBarParams = (LinearLayout.LayoutParams) mProgress
				.getLayoutParams();

		if (screenInches <= 3.6) {
			progressBarParams.width = dispWidth / 6;
			progressBarParams.height = 5;
		} else if (screenInches < 6) {
			progressBarParams.width = dispWidth / 5;
			progressBarParams.height = 5;
		} else {
			progressBarParams.width = 5;
		}

		// Advance the progress bar on the UI thread until the counter reaches
		// 100
		final Handler progressHandler = new Handler();
		new Thread(new Runnable() {
			public void run() {
				// Each step posts the new value to the UI thread, since the SeekBar may only be
				// changed there.
				while (progressInitialValue < 100) {
					final int i = incrementCounter();
					progressHandler.post(new Runnable() {

						public void run() {
							// onDestroy clears mProgress while this thread may still be filling the bar.
							if (mProgress != null) mProgress.setProgress(i);

						}
					});

				}
			}
		}).start();

	}

	@Override
	public void onRestart() {
		super.onRestart();
		musicEnabled = preferences.getBoolean(currentUserID + "musicEnabled",
				true);
	}

	/*
	 * Release views, listeners, players and lists held by this activity.
	 */

	@SuppressWarnings("deprecation")
	@Override
	public void onDestroy() {
		super.onDestroy();
		
		
		/**
		 * Apertain instance destruction
		 * */
		ApertainFactory.destroyApertainInstance(this);


		// Reset counters
		mProgressStatus = -1;

		// With alphButtonId at -1, the delayed tile-listener loop from onCreate runs no steps if
		// it fires after this.
		alphButtonId = -1;

		availableCoin = -1;

		progressInitialValue = -1;

		if (buttonTouchEffect != null) {
			buttonTouchEffect = null;
		}

		if (fillHintRelative != null) {
			fillHintRelative.setOnClickListener(null);

			unbindDrawables(fillHintRelative);
			fillHintRelative = null;
		}

		if (actionbarCoin != null) {
			unbindDrawables(actionbarCoin);
			actionbarCoin = null;
		}

		if (mHandler != null) {
			mHandler.removeCallbacks(null);
			mHandler = null;
		}

		if (messageRelative != null) {
			messageRelative.clearAnimation();

			unbindDrawables(messageRelative);
			messageRelative = null;
		}

		if (mSensorListener != null) {
			/**
			 * Dismiss the shake listener.
			 * **/
			mSensorManager.unregisterListener(mSensorListener);

			mSensorListener.setOnShakeListener(null);
			mSensorListener = null;
			mSensorManager = null;

		}

		if (soundPool != null) {
			soundPool.destroy();
			soundPool = null;
		}

		if (mPlayer != null) {
			try {
				mPlayer.stop();
				mPlayer.release();
			} catch (Exception e) {

			} finally {
				mPlayer = null;
			}

		}

		if (tickerPlayer != null) {
			try {
				tickerPlayer.stop();
				tickerPlayer.release();
			} catch (Exception e) {

			} finally {
				tickerPlayer = null;
			}
		}

		// Every holder created during the activity is kept in buttonHolders, so all of them are
		// unbound here.
		if (buttonHolders != null) {
			for (LinearLayout ll : buttonHolders) {
				unbindDrawables(ll);

			}
			buttonHolders.clear();
			buttonHolders = null;
		}

		unbindDrawables(buttonHolder);
		buttonHolder = null;

		if (hintButtonHolder != null) {
			hintButtonHolder.setOnClickListener(null);

			hintButtonHolder.setOnTouchListener(null);

			unbindDrawables(hintButtonHolder);
			hintButtonHolder = null;
		}

		if (wordAlphabetButton != null) {
			wordAlphabetButton.setOnClickListener(null);

			wordAlphabetButton.setOnTouchListener(null);

			unbindDrawables(wordAlphabetButton);
			wordAlphabetButton = null;
		}

		if (layout != null) {
			unbindDrawables(layout);
			layout = null;
		}

		if (baseLayout != null) {
			unbindDrawables(baseLayout);
			baseLayout = null;
		}

		if (row != null) {
			row.clearAnimation();

			unbindDrawables(row);
			row = null;
		}

		if (wordsListWithHint != null) {
			wordsListWithHint.clear();
			wordsListWithHint = null;
		}

		if (christmasWordsList != null) {
			christmasWordsList.clear();
			christmasWordsList = null;
		}

		if (usedWordIds != null) {
			usedWordIds.clear();
		}

		if (mBackgroundSound != null) {
			mBackgroundSound.cancel(true);
			mBackgroundSound = null;
		}

		if (mProgress != null) {
			mProgress.clearFocus();
			mProgress = null;
		}

		if (progressText != null) {
			progressText = null;
		}

		if (purchase != null) {
			// Destroy bound service object.
			purchase.destroy();
			purchase = null;
		}

		if (nextWordButton != null) {
			unbindDrawables(nextWordButton);
			nextWordButton = null;
		}

		if (previousButton != null) {
			unbindDrawables(previousButton);
			previousButton = null;
		}

		if (hintTextView != null) {
			unbindDrawables(hintTextView);
			hintTextView = null;
		}

		if (clickListener != null) {
			clickListener = null;
		}

		if (buttonClickListener != null) {
			buttonClickListener = null;
		}

		if (mainMenuClickListener != null) {
			mainMenuClickListener = null;
		}

		if (main_layout != null) {
			main_layout.clearAnimation();

			unbindDrawables(main_layout);
			main_layout = null;
		}

		if (currentWordScore != null) {
			unbindDrawables(currentWordScore);
			currentWordScore = null;
		}

		if (scoreText != null) {
			unbindDrawables(scoreText);
			scoreText = null;
		}

		if (currentLevelList != null) {
			currentLevelList.clear();
			currentLevelList = null;
		}

		if (hintList != null) {
			hintList.clear();
			hintList = null;
		}

		if (anagramList != null) {
			anagramList.clear();
			anagramList = null;
		}

		if (wordsList != null) {
			wordsList.clear();
			wordsList = null;
		}

		if (wordLevels != null) {
			wordLevels.clear();
			wordLevels = null;
		}

		if (pauseAdViewRelative != null) {
			unbindDrawables(pauseAdViewRelative);
			pauseAdViewRelative = null;
		}

		if (adLayout != null) {
			unbindDrawables(adLayout);
			adLayout = null;
		}

		if (dragListenersList != null) {
			dragListenersList.clear();
			dragListenersList = null;
		}

		if (buttonHolderList != null) {
			buttonHolderList.clear();
			buttonHolderList = null;
		}

		if (layoutTopRelative != null) {
			unbindDrawables(layoutTopRelative);
			layoutTopRelative = null;
		}

		if (hintChristmasText != null) {
			unbindDrawables(hintChristmasText);
			hintChristmasText = null;
		}

		ActionBar actionBar = getActionBar();
		if (actionBar != null) {
			actionBar.setCustomView(null);
		}

		if (container != null) {
			unbindDrawables(container);
			container = null;
		}

		if (popup != null) {
			if (popup.isShowing()) {
				// Close popup window if its visible
				popup.dismiss();
			}
			popup = null;

		}

		if (buyPopUp != null) {
			if (buyPopUp.isShowing()) {
				// Close popup window if its visible
				buyPopUp.dismiss();
			}
			buyPopUp = null;

		}

		if (pausePopup != null) {
			if (pausePopup.isShowing()) {
				// Close popup window if its visible
				pausePopup.dismiss();
			}
			pausePopup = null;

		}

		if (levelFailedPopupWindow != null) {
			if (levelFailedPopupWindow.isShowing()) {
				// Close popup window if its visible
				levelFailedPopupWindow.dismiss();
			}
			levelFailedPopupWindow = null;

		}
		if (levelFailedPopupView != null) {
			unbindDrawables(levelFailedPopupView);
			levelFailedPopupView = null;
		}

		// Unbinds whatever is still attached under the root layout.
		unbindDrawables(findViewById(R.id.main_activity));

		unbindDrawables(mActionBarView);
		mActionBarView = null;

		unbindDrawables(timeOutPopupView);
		timeOutPopupView = null;

		unbindDrawables(pausePopupView);
		pausePopupView = null;

		unbindDrawables(selectCoinPopupView);
		selectCoinPopupView = null;

		preferences = null;
		editor = null;

		/**
		 * Trigger the system garbage collector to free up unused memory.
		 * **/
		System.gc();

	}

	/**
	 * Reloads the balance saved by onPause and re-registers the shake sensor. The first call also
	 * builds the action bar: casual mode hides the progress bar, while timer mode calls onProgress
	 * and starts the countdown thread after the same delay as the tile reveal, 3 s plus 300 ms per
	 * letter. Music starts then; later calls only resume it.
	 */
	@Override
	protected void onResume() {
		super.onResume();

		Apertain.resume(this);
		gamePaused = false;

		EncryptDatabase vDatabase = new EncryptDatabase(context, PhoneMainActivity.class.getName());
		totalCoins = vDatabase.getCoinEarned(currentUserID);
		vDatabase.close();
		// The saved total already includes coins earned or spent before the last pause, so the
		// level deltas start again at zero.
		levelCoinEarned = 0;
		totalCoinLossed = 0;
		isFullVersion = preferences.getBoolean("isFullVersion", false);
		//Register Sensor Listener
		mSensorManager.registerListener(mSensorListener,
				mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
				SensorManager.SENSOR_DELAY_UI);
		musicEnabled = preferences.getBoolean((currentUserID)+"musicEnabled", true);

		if	(onResumeFirstTime) {
			if(mode.equalsIgnoreCase("casual")) {

				ActionBar mActionBar = getActionBar();
				try {
					getActionBar().setIcon(R.drawable.jumble_logo);
				} 
				catch(OutOfMemoryError e){
					Log.e("PhoneMainActivity", "OutOfMemoryError while loadin ActionBar :: " + e.getMessage(), e);
				}

				if	(mActionBarView == null)
					mActionBarView = getLayoutInflater().inflate(R.layout.score_menu_layout, null);
				mActionBar.setCustomView(mActionBarView);		
				mActionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_HOME
						| ActionBar.DISPLAY_SHOW_CUSTOM | ActionBar.DISPLAY_SHOW_TITLE);
				mActionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#222222")));

				RelativeLayout score_detail = (RelativeLayout) findViewById(R.id.score_detail_relative);
				RelativeLayout.LayoutParams scoredetl_param = (RelativeLayout.LayoutParams) score_detail.getLayoutParams();
				scoredetl_param.height = actionBarHeight;
				scoredetl_param.width = dispWidth * 60/100;

				RelativeLayout score_rel = (RelativeLayout) findViewById(R.id.score_relative);
				score_rel.setVisibility(View.INVISIBLE);
				TextView score = (TextView) findViewById(R.id.actionbar_score);
				score.setVisibility(View.INVISIBLE);
				TextView score_text = (TextView) findViewById(R.id.actionbar_score_text);
				score_text.setVisibility(View.INVISIBLE);
				TextView world_name = (TextView) findViewById(R.id.actionbar_world_text);
				world_name.setVisibility(View.INVISIBLE);
				ImageView world_image = (ImageView) findViewById(R.id.actionbar_world_image);
				world_image.setVisibility(View.INVISIBLE);

				RelativeLayout player_rel = (RelativeLayout) findViewById(R.id.player_relative);
				RelativeLayout.LayoutParams player_param = (RelativeLayout.LayoutParams) player_rel.getLayoutParams();
				player_param.width = dispWidth * 20/100;
				TextView player_name = (TextView) findViewById(R.id.player_text);
				player_name.setTypeface(helviticaTf);
				if	(currentUserName.length() > 13)
					player_name.setText(" "+(currentUserName.substring(0, 13)+"...").toUpperCase(Locale.ENGLISH));
				else 
					player_name.setText(" "+currentUserName.toUpperCase(Locale.ENGLISH));
				ImageView player_image = (ImageView) findViewById(R.id.player_image);
				RelativeLayout.LayoutParams play_image_param = (RelativeLayout.LayoutParams) player_image.getLayoutParams();
				player_image.setImageResource(R.drawable.play_user_icon);

				RelativeLayout coin_rel = (RelativeLayout) findViewById(R.id.coin_relative);
				RelativeLayout.LayoutParams coin_rel_param = (RelativeLayout.LayoutParams) coin_rel.getLayoutParams();
				coin_rel_param.height = actionBarHeight;
				coin_rel_param.width = dispWidth * 15/100;
				ImageView imageCoin = (ImageView) findViewById(R.id.coin_image);
				RelativeLayout.LayoutParams coinImageParam = (RelativeLayout.LayoutParams) imageCoin.getLayoutParams();
				coinImageParam.height = actionBarHeight * 80/100;
				coinImageParam.width = actionBarHeight * 80/100;
				try {
					imageCoin.setImageResource(R.drawable.chest_of_coins_black);
				}
				catch(OutOfMemoryError e){
					Log.e("PhoneMainActivity", "OutOfMemoryError while setting coin image in actionbar :: " + e.getMessage(), e);
				}
				TextView coinTV = (TextView) findViewById(R.id.coin);
				RelativeLayout.LayoutParams coinTVParam = (RelativeLayout.LayoutParams) coinTV.getLayoutParams();
				coinTVParam.width = dispWidth/10;
				coinTV.setText("0");
				coinTV.setTypeface(helviticaTf);
				coinImageParam.width = 25;
				mProgress = (SeekBar) findViewById(R.id.progress_bar);
				RelativeLayout progressRelative = (RelativeLayout) findViewById(R.id.progressbar_and_coin);
				RelativeLayout.LayoutParams progressRelativeParam = (RelativeLayout.LayoutParams) progressRelative.getLayoutParams();
				progressRelativeParam.width = dispWidth * 4/10;
				progressRelativeParam.height = actionBarHeight;
			
				TextView timeText = (TextView) findViewById(R.id.time_text);
				timeText.setTypeface(helviticaTf);
				RelativeLayout.LayoutParams timerTextParam = (RelativeLayout.LayoutParams) timeText.getLayoutParams();
				timerTextParam.addRule(RelativeLayout.CENTER_VERTICAL);

				if	(screenInches < 3.5) {
					coinImageParam.height = 15;
					coinImageParam.width = 10;
					play_image_param.height = 15;
					play_image_param.width = 20;
					player_name.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
					coinTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
					timeText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
				}
				else if	(screenInches < 4.2) {
					coinImageParam.height = 30;
					coinImageParam.width = 25;
					play_image_param.height = 20;
					play_image_param.width = 25;
					player_name.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
					coinTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
					timeText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
				}
				else if	(screenInches < 6.0) {
					coinImageParam.height = 35;
					coinImageParam.width = 40;
					play_image_param.height = 40;
					play_image_param.width = 35;
					player_name.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
					coinTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
					timeText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
				}
				else {
					coinImageParam.height = 60;
					coinImageParam.width = 60;
					play_image_param.height = 50;
					play_image_param.width = 40;
					player_name.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
					coinTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 25);
					timeText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 25);
				}

				LinearLayout progress_linear = (LinearLayout) findViewById(R.id.progress_linear);
				// Casual mode has no countdown, so the bar is hidden and the time text shows the
				// count-up clock.
				progress_linear.setVisibility(View.GONE);
				mProgress.setVisibility(View.GONE);
			}
			else {
				onProgress();

				//show the progress after a delay, only in timer mode
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						if(mode.equalsIgnoreCase("timer"))	{
							showProgress();
						}
					}              	 
				}, 3000+WORD_LENGTH*300);
			}

			onResumeFirstTime = false;
			// An AsyncTask may run only once, and this runs only on the first resume.
			if (mBackgroundSound != null)
				mBackgroundSound.execute(null, null, null);
		}
		else {
			if (musicEnabled) {
				resumeMusic();
			}
		}

	}

	@Override
	public void onSaveInstanceState(Bundle savedInstanceState){
		super.onSaveInstanceState(savedInstanceState);
	}

	@Override
	public void onStart()
	{
		super.onStart();
		Apertain.start(this);

		musicEnabled = preferences.getBoolean((currentUserID)+"musicEnabled", true);

		GoogleAnalytics.getInstance(this).reportActivityStart(this);
	}

	@Override
	public void onStop()
	{
		super.onStop();
		Apertain.stop(this);

		musicEnabled = preferences.getBoolean((currentUserID)+"musicEnabled", true);

		GoogleAnalytics.getInstance(this).reportActivityStop(this);
	}

	/**
	 * Focus returning while the pause popup is still flagged means the popup went away without
	 * Resume, Replay, Main menu or the back key, all of which clear the flag first; play resumes
	 * as with Resume.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {

		Log.d("PhoneMainActivity", "On Windows Focus :: " + hasFocus + " - Pause Popup :: " + isPausePopupShowing);
		super.onWindowFocusChanged(hasFocus);

		if	(hasFocus && isPausePopupShowing) {
			isPausePopupShowing = false;
			resetBackground();
			updatePurchasedCoinValues();

			gameResume();
		}
	}

	/**
	 * Pauses the background music and keeps its position in length for resumeMusic.
	 */
	public void pauseMusic()
	{
		if(mPlayer!=null  && mPlayer.isPlaying()) {
			mPlayer.pause();
			length = mPlayer.getCurrentPosition();
		}
	}

	/**
	 * Shares length with pauseMusic, so each resume seeks to whichever position was stored last.
	 */
	public void pauseTicker()
	{
		if(tickerPlayer!=null  && tickerPlayer.isPlaying()) {
			tickerPlayer.pause();
			length = tickerPlayer.getCurrentPosition();
		}
	}

	/**
	 * Sets up the Previous button: a tap leaves the current word and, by setting previousWord
	 * before loadWords, loads the nearest earlier unsolved word.
	 */
	public void previousWord()
	{
		try
		{
			previousButton = (Button) findViewById(R.id.previousWordButton);

			previousButton.setPadding((dispWidth/40), 0, 0, 0);
			try {
				previousButton.setBackgroundResource(R.drawable.prev_wds);
				previousButton.setText("");
			}
			catch(OutOfMemoryError e) {
				Log.e("PhoneMainActivity", "Previous Button - OutOfMemoryError :: " + e.getMessage(), e);
				previousButton.setBackgroundResource(R.drawable.blue_button_bg);
				previousButton.setText(R.string.previous);
				previousButton.setTextColor(Color.BLACK);
			}
			previousButton.setVisibility(Button.VISIBLE);
			RelativeLayout.LayoutParams previous_btn_param = (RelativeLayout.LayoutParams) previousButton.getLayoutParams();
			previous_btn_param.setMargins(0,0, 0, dispHeight/75);

			if(screenInches<3.6) {
				previous_btn_param.height = dispHeight/8;
				previous_btn_param.width = dispWidth/8;
				previousButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
			}
			else {
				previous_btn_param.height = dispHeight/8;
				previous_btn_param.width = dispWidth/6;
				previousButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
			}

			previousButton.setOnTouchListener(buttonTouchEffect);
			previousButton.setOnClickListener(new View.OnClickListener(){

				@Override
				public void onClick(View v) {
					/**
					 * When "Previous" Button is Pressed, play Click Sound, call loadWords() method and remove
					 * the Tick Layout and the Tick from the Word's Layout, so that user can see the Hint back.
					 */
					if	(soundOn) {
						soundPool.click();
					}

					pauseTicker();

					gamePaused = true;
					baseLayout.removeAllViews();
					RelativeLayout currentRelative = (RelativeLayout) findViewById(hintId + currWord);
					if	(currentRelative != null) {
						ViewGroup parentGroup = (ViewGroup) currentRelative.getParent();
						int parentId = parentGroup.getId();
						Log.d("Parent Layout Id", ""+parentId);
						LinearLayout layout = (LinearLayout) findViewById(parentId);
						layout.removeAllViews();
					}
					tickId++;
					previousWord = true;
					loadWords();
				}
			});
		}
		catch(Exception e){
		}
	}

	/**
	 * Puts back the Oscar backdrop that the pause popup may have replaced with its closed image;
	 * other worlds need nothing here.
	 */
	public void resetBackground()
	{
		if	(selectWorldId == AndroidUtil.OSCAR_WORLD_ID) {
			try {
				main_layout.setBackgroundResource(R.drawable.oscar_bg);
			}
			catch(OutOfMemoryError e) {
				Log.e("PhoneMainActivity", "Excepion while reseting background :: " + e.getMessage(), e);
				try {
					main_layout.setBackgroundResource(R.drawable.carpet_tile_repeat);
				}
				catch (OutOfMemoryError e1) {
					Log.e("PhoneMainActivity", "Excepion while reseting background :: " + e1.getMessage(), e1);
				}
			}
		}
	}

	public void resumeMusic()
	{
		if(mPlayer!=null  && !mPlayer.isPlaying()) {
			mPlayer.seekTo(length);
			mPlayer.start();
		}
	}

	public void resumeTicker()
	{
		if(tickerPlayer!=null  && !tickerPlayer.isPlaying()) {
			tickerPlayer.seekTo(length);
			tickerPlayer.start();
		}
	}

	/**
	 * Shows 'Score: n' in the status bar with a world-dependent color and a size per screen band.
	 */
	public void scoreLayout()
	{
		currentWordScore = (TextView) findViewById(R.id.word_score_tv);

		if	(selectWorldId == AndroidUtil.CHRISTMAS_WORLD_ID || selectWorldId == AndroidUtil.OSCAR_WORLD_ID ||
				selectWorldId == AndroidUtil.WORLD_ONE_WORLD_ID || selectWorldId == AndroidUtil.EASTER_WORLD_ID ||
				selectWorldId == AndroidUtil.T20_WORLD_ID) {
			currentWordScore.setTextColor(Color.WHITE);
		}
		else  {
			currentWordScore.setTextColor(Color.BLACK);
		}

		currentWordScore.setTypeface(helviticaTf, Typeface.BOLD);

		currentWordScore.setText("Score: "+currentScore);

		currentWordScore.setPadding(dispWidth/100, 0, 0, 0);

		currentWordScore.setVisibility(TextView.VISIBLE);

		if(screenInches<3.6) {
			currentWordScore.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
		} else if(screenInches<6.0) {
			currentWordScore.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
		} else if(screenInches<9.0) {
			currentWordScore.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30);
		} else {
			currentWordScore.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 40);
		}
	}

	/**
	 * Checks if answers for all the words are given. If answers are given then calculate
	 * total points and call showScoreDialog() method else continue with the same word.
	 */
	public Boolean showScore() {

		Boolean complete = false;

		int numDone = 0;
		for (int vIndex = 0; vIndex < currentLevelSize; vIndex++) {

			if	(ansDone[vIndex])
				numDone++;
		}

		if	(numDone == currentLevelSize) {
			answersCompleted = true;
			// doSomeTasks returns the seconds left unchanged here, because answersCompleted is now
			// set.
			remTime = doSomeTasks();

			// Each hint costs 5 seconds, floored at 0: 30 seconds with two hints leaves 20, worth
			// 20 * 500 = 10000 points on top of the word scores in timer mode.
			if(remTime >= hintsCount*5) {
				remTime -=hintsCount*5;
			} else {
				remTime = 0;
			}
			if	(mode.equalsIgnoreCase("timer")) {
				totalPoints = remTime * 500 + currentScore;
			}
			else {
				totalPoints = currentScore;
			}

			updatePlayerInfo();

			showScoreDialog();

			complete = true;
		}

		return complete;
	}

	/**
	 * Saves the level results, finishes the current activity and starts a new activity
	 * to display the "level completed" information.
	 */
	@SuppressWarnings("deprecation")
	public void showScoreDialog()
	{
		// Timer mode passes the seconds left; casual mode the seconds taken.
		if	(mode.equalsIgnoreCase("timer")) {
			editor.putInt("remTime", remTime);
		}
		else {
			editor.putInt("remTime", time);
		}
		editor.putInt("currentScore", currentScore);
		editor.putInt("totalScore", totalPoints);
		// starsEarned was set by updatePlayerInfo, which showScore calls before this.
		editor.putInt("starsEarned", starsEarned);
		editor.commit();

		// Music is released before the switch; finish ends this activity, so the next level starts
		// a new one.
		stopMusic();
		Intent intent = new Intent(getApplicationContext(), LevelCompleted.class);

		//play the level completion sound when sound is on
		if	(soundOn) {
			if(selectWorldId == AndroidUtil.T20_WORLD_ID) {
				soundPool.iplHorn();
			}
			else {
				soundPool.levelSuccess();
			}
		}

		startActivity(intent);
		finish();
	}
	/**
	 * Offers coins when a hint cannot be paid: the message names the price and the balance,
	 * Purchase starts the in-app flow, Get free coins opens FreeStuff and Cancel closes the popup.
	 * The pause popup opened just before stays underneath, and play resumes from it.
	 */
	public  void showSelectCoinPopup(int hintCost) {

		LayoutInflater layoutInflater = (LayoutInflater)context.getSystemService(LAYOUT_INFLATER_SERVICE);
		if(selectCoinPopupView == null){
			selectCoinPopupView = layoutInflater.inflate(R.layout.select_coin_popup, null,false);
		}						
		buyPopUp = new PopupWindow(selectCoinPopupView,  dispWidth*75/100,dispHeight*48/100, true);
		buyPopUp.showAtLocation(baseLayout, Gravity.CENTER,0,0);

		View container = buyPopUp.getContentView();
		container.setFocusable(true);
		container.setFocusableInTouchMode(true);
		container.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View arg0, int keyCode, KeyEvent event) {
				if(keyCode == KeyEvent.KEYCODE_BACK){
					if (buyPopUp != null && buyPopUp.isShowing()) {
						buyPopUp.dismiss();
						return true;
					}					
				}
				return false;
			}
		});  

		int bg = R.drawable.stars_tile;
		final String msg = Integer.toString(hintCost);
		Bitmap base = BitmapFactory.decodeResource(selectCoinPopupView.getContext().getResources(), bg);
		//#BEGIN set background
		int popupCurvature = 10;
		if(screenInches < 6.0){
			popupCurvature = 5;
		}
		selectCoinPopupView.setBackgroundDrawable(new BGCurvedTiled(base,popupCurvature));
		TextView coinDetailTV = (TextView)selectCoinPopupView.findViewById(R.id.coin_detail_tv);
		coinDetailTV.setText("You need "+ msg + " Coins for the Hint, You have only "+availableCoin+ " Coins");
		coinDetailTV.setPadding(0,  dispHeight/20, 0,  dispHeight/50);//(left, top, right, bottom)	

		coinDetailTV.setGravity(Gravity.CENTER);
		coinDetailTV.setTypeface(verdanaTf, Typeface.BOLD);		
		coinDetailTV.setTextColor(Color.WHITE);

		RelativeLayout moreCoinDetailLayout = (RelativeLayout)selectCoinPopupView.findViewById(R.id.more_coin_detail_relative);
		moreCoinDetailLayout.setPadding(dispWidth/50,  dispHeight/50, dispWidth/100, dispHeight/27);//(left, top, right, bottom)	
		TextView moreCoinDetailTV = (TextView)selectCoinPopupView.findViewById(R.id.more_coin_detail_tv);

		moreCoinDetailTV.setText(R.string.free_coin_detail);

		moreCoinDetailTV.setGravity(Gravity.CENTER_VERTICAL);
		moreCoinDetailTV.setTypeface(verdanaTf, Typeface.BOLD);		
		moreCoinDetailTV.setTextColor(Color.WHITE);


		Button yesButton = (Button)selectCoinPopupView.findViewById(R.id.yes_button);
		RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams)yesButton.getLayoutParams();
		rlp.width = dispWidth/8;
		rlp.height = dispHeight/9;
		rlp.setMargins(dispWidth/50, dispHeight/50, 0, 0);
		yesButton.setText(R.string.purchase);
		yesButton.setTextColor(Color.BLACK );
		yesButton.setGravity(Gravity.CENTER);
		yesButton.setTypeface(helviticaTf, Typeface.BOLD);

		yesButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if(buyPopUp != null && buyPopUp.isShowing()){
					buyPopUp.dismiss();
				}

				// Before a purchase the balance is saved and becomes the new base with the level
				// deltas zeroed, so bought coins add to an up-to-date total.
				availableCoin = calculateAvailableCoin();		
				EncryptDatabase mHandler = new EncryptDatabase(context,getClass().getName());	
				mHandler.setCoinEarned(currentUserID,availableCoin);	
				mHandler.close();

				totalCoins = availableCoin;					


				levelCoinEarned = 0;//When user is on this case no need to handle this variable need to initialize to 0 again.
				totalCoinLossed = 0;

				// Coin pack amounts offered to PurchaseFlow, from 1000 to 100000.
				ArrayList<String> arrayList = new ArrayList<String>();
				arrayList.add("1000");
				arrayList.add("3000");
				arrayList.add("8000");
				arrayList.add("15000");
				arrayList.add("25000");
				arrayList.add("50000");
				arrayList.add("100000");

				isInappPurchaseInProgress = true;

				if(purchase == null){
					purchase = new PurchaseFlow(PhoneMainActivity.this, arrayList,"PURCHASE","consumable");

				}
				purchase.purchaseProduct(selectWorldId,"COIN",main_layout);
				purchasedCoins = purchase.getPurchasedCoins();

			}
		});

		Button freeCoinButton = (Button)selectCoinPopupView.findViewById(R.id.free_coin_button);
		rlp = (RelativeLayout.LayoutParams)freeCoinButton.getLayoutParams();
		rlp.width = dispWidth / 5;
		rlp.height = dispHeight/9;	 		

		freeCoinButton.setText(R.string.get_free_coin);		
		freeCoinButton.setTextColor(Color.BLACK );
		freeCoinButton.setGravity(Gravity.CENTER);
		rlp.setMargins(0, dispHeight/50, 0, 0);
		freeCoinButton.setTypeface(helviticaTf, Typeface.BOLD);
		freeCoinButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(buyPopUp != null && buyPopUp.isShowing()){
					buyPopUp.dismiss();
				}

				Intent intent = new Intent(getApplicationContext(), FreeStuff.class);
				startActivity(intent);
			}
		});

		Button noButton = (Button)selectCoinPopupView.findViewById(R.id.no_button);
		rlp = (RelativeLayout.LayoutParams)noButton.getLayoutParams();
		rlp.width = dispWidth / 8;
		rlp.height = dispHeight/9;					
		rlp.setMargins(0, dispHeight/50, dispHeight/40, 0);
		noButton.setText(R.string.cancel_text);		
		noButton.setTextColor(Color.BLACK );
		noButton.setGravity(Gravity.CENTER);
		noButton.setTypeface(helviticaTf, Typeface.BOLD);
		noButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(buyPopUp != null && buyPopUp.isShowing()){
					buyPopUp.dismiss();
				}

			}
		});
		if(screenInches < 4.1){
			moreCoinDetailTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
			coinDetailTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
			noButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
			yesButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
			freeCoinButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
			freeCoinButton.setBackgroundResource(R.drawable.free_stuff_btn_phone);
			yesButton.setBackgroundResource(R.drawable.green_double_color_phone);
			noButton.setBackgroundResource(R.drawable.red_double_color_phone);
		}else if(screenInches < 6.0){
			moreCoinDetailTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
			coinDetailTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
			noButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
			yesButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
			freeCoinButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
			freeCoinButton.setBackgroundResource(R.drawable.free_stuff_btn_phone);
			yesButton.setBackgroundResource(R.drawable.green_double_color_phone);
			noButton.setBackgroundResource(R.drawable.red_double_color_phone);
		}else if(screenInches < 9.0){
			moreCoinDetailTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 19);
			coinDetailTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22);
			noButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
			yesButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
			freeCoinButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
			freeCoinButton.setBackgroundResource(R.drawable.free_stuff_btn);
			yesButton.setBackgroundResource(R.drawable.green_double_color);
			noButton.setBackgroundResource(R.drawable.red_double_color);
		}else{
			moreCoinDetailTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 29);
			coinDetailTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 32);
			noButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
			yesButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
			freeCoinButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
			freeCoinButton.setBackgroundResource(R.drawable.free_stuff_btn);
			yesButton.setBackgroundResource(R.drawable.green_double_color);
			noButton.setBackgroundResource(R.drawable.red_double_color);
		}		
	}
	/** Updates the available coins, the progress bar and the remaining time text. */
	public void showTimer(){	
		// Views are looked up lazily because this can run before onProgress or onResume has set
		// them.
		try{
			if(scoreText == null){
				scoreText = (TextView) findViewById(R.id.word_score_tv);
			}

			if(actionbarCoin == null){
				actionbarCoin = (TextView) findViewById(R.id.coin);
			}

			if(progressText == null){
				progressText = (TextView) findViewById(R.id.time_text);
				progressText.setBackgroundColor(Color.TRANSPARENT);
			}
			availableCoin = calculateAvailableCoin();	
			actionbarCoin.setText(" " + availableCoin);
			mProgress.setProgress((int) progressValue);
			// Formats seconds as minutes and seconds: 75 shows 'Time  01 : 15', 65 shows 'Time  01
			// : 05', and below 10 seconds the text turns red. Timers start at 61 or 91, so the
			// minutes part is 0 or 1.
			if (mProgressStatus > 59) {
				if (mProgressStatus - 60 > 9){
					progressText.setText("Time  01 : " + (mProgressStatus - 60));	
				}else{
					progressText.setText("Time  01 : 0"+ (mProgressStatus - 60));
				}
			} else if (mProgressStatus > 9) {
				progressText.setText("Time  00 : "+ mProgressStatus);	
			} else if (mProgressStatus > 0) {
				progressText.setText("Time  00 : 0" + mProgressStatus);	
				progressText.setTextColor(Color.parseColor("#c72132"));
			} else {
				progressText.setText("Time  00 : 00"); 	
				progressText.setTextColor(Color.parseColor("#c72132"));
			} 
			// The banner moves to the next score every ten seconds.
			if(messageText != null && mProgressStatus % 10 == 0){
				messageText.setText(getScoreMessage());
			}
			// The ticker starts once within the last 9 seconds while play is running.
			if(mProgressStatus <= 9 && soundOn && !onBackButtonPressed && !onPauseButtonPressed && !gamePaused
					&& !answersCompleted ){
				startTicker(mProgressStatus);
			}
			// -1 ends the timer thread's loop and makes sure the time-up sequence starts only
			// once.
			if(mProgressStatus == 0){
				mProgressStatus = -1;
				timeUp = true;
				showFallAnimation();
			}
		}catch(Exception e){

		}
	}

	/**
	 * Undoes all moves on the current word: hint-locked tiles become draggable again, holder
	 * highlights and the tick are reset, and every tile returns to the scrambled row. Even shake
	 * counts put tiles back in order and odd counts in reverse, so a 4-letter word after one shake
	 * has tile 1 in holder 104 and tile 4 in holder 101. A solved word is left alone, and an error
	 * stops the shuffle part way.
	 */
	public void shuffleWord(){
		if(!ansDone[currWord]){
			try{
				if(touchListenerRemovedIDs!=null){
					for(int i=0; i<touchListenerRemovedIDs.size();i++){
						findViewById(touchListenerRemovedIDs.get(i)).setOnTouchListener(new MyTouchListener());
					}
				}
				
				

				// Highlights are reset on every holder of the word in both rows, ids 101 up to
				// btnHolderId - 1.
				for (int i = 101; i < btnHolderId; i++) {
					LinearLayout buttonHolder = (LinearLayout) findViewById(i);
					if(buttonHolder != null){
						if (selectWorldId == AndroidUtil.WORLD_TWO_WORLD_ID) {
							buttonHolder.setBackgroundResource(R.drawable.shadow_black);
						}else if (selectWorldId == AndroidUtil.CHRISTMAS_WORLD_ID) {
							buttonHolder.setBackgroundResource(R.drawable.shadow_green);
						}else if (selectWorldId == AndroidUtil.FOOTBALL_WORLD_ID) {
							buttonHolder.setBackgroundResource(R.drawable.shadow_green);
						}else if (selectWorldId == AndroidUtil.CRICKET_WORLD_ID) {
							buttonHolder.setBackgroundResource(R.drawable.shadow_green);
						}else{
							buttonHolder.setBackgroundResource(R.drawable.shadow);
						}
					}
				}
				ImageView imgBtn = (ImageView)findViewById(tickId);
				if(imgBtn != null){
					imgBtn.setVisibility(View.INVISIBLE);
				}

				if(dragListenersList != null){
					dragListenersList.clear();
					dragListenersList = null;
				}
				// All answer slots are empty after the move, so the free-holder list becomes
				// exactly the answer holders.
				dragListenersList = new ArrayList<String>();
				for(int i=0;i<answerLayoutHoldersList.size();i++){
					dragListenersList.add(answerLayoutHoldersList.get(i));
				}
				for (int i = 0; i < WORD_LENGTH; i++) {

					View dragedButton =  findViewById(startButtId+i);
					ViewGroup o = (ViewGroup) dragedButton.getParent();
					o.removeView(dragedButton);
					String tag = (String) o.getTag();

					LinearLayout buttonHolder;
					// Tile i goes to holder startHoldId + i, or to the mirrored holder on odd
					// counts.
					if (shakeCount % 2 == 0) {
						buttonHolder = (LinearLayout) findViewById(startHoldId + i);
					} else {
						buttonHolder = (LinearLayout) findViewById(startHoldId + WORD_LENGTH - 1 - i);
					}
					buttonHolder.addView(dragedButton);
					String tagBtn = (String) buttonHolder.getTag();
				}

			}catch(Exception e){

			}			
		}
	}
	/**
	 * Shows 'Solved: n' with the count of solved words.
	 */
	public void solvedWord(){
		solvedWordText = (TextView) findViewById(R.id.solvedWord);
		if (selectWorldId == AndroidUtil.OSCAR_WORLD_ID ||selectWorldId ==  AndroidUtil.CHRISTMAS_WORLD_ID || selectWorldId ==  AndroidUtil.WORLD_ONE_WORLD_ID ||selectWorldId ==  AndroidUtil.EASTER_WORLD_ID ||selectWorldId ==  AndroidUtil.T20_WORLD_ID ) {
			solvedWordText.setTextColor(Color.WHITE);
		}else{
			solvedWordText.setTextColor(Color.BLACK);
		}
		solvedWordText.setVisibility(View.VISIBLE);
		solvedWordText.setTypeface(helviticaTf, Typeface.BOLD);		
		solvedWordText.setText("Solved: " +solveWord);

		if(screenInches < 3.6){//small screen portrait(small phones)
			solvedWordText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);    			    	
		}else if(screenInches < 6.0){//small screen landscape in small phones etc
			solvedWordText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);

		}else if(screenInches < 9.0){
			solvedWordText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30);
		}
		else{
			solvedWordText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 40);
		}
	}

	

	/**
	 * Saves the current world and level and switches to LevelsMenu, finishing this activity.
	 */
	public void startLevelsSelectionScreen(){

		selectWorldId = 0 + selectWorldId;
		editor.putInt("selectWorldId",selectWorldId);//set the current WORLD for user
		editor.commit();

		currentLevel = 0 + currentLevel;
		editor.putInt("selectedLevel", currentLevel);
		editor.commit();
		Intent levelsMenu =new Intent(getApplicationContext(), LevelsMenu.class);
		startActivity(levelsMenu);
		finish();

	}

	/**
	 * Starts background music when the per-player setting allows; the background task calls it
	 * once the player exists.
	 */
	public void startMusic(){

		musicEnabled = preferences.getBoolean(currentUserID+"musicEnabled", true);
		if(mPlayer != null && musicEnabled){
			mPlayer.start();
		}
	}
	//starting the music ticking sound

	public void startTicker(int level){	
		// Starts the ticking clip once per countdown, offset to match the seconds left: at 7
		// seconds it seeks to (9 - 7) * 1000 = 2000 ms. The player is created on first use when
		// sound is on.
		if(tickerPlayer == null && soundOn){
			tickerPlayer = MediaPlayer.create(this, R.raw.ticker);
			tickerPlayer.setLooping(false);			
			tickerPlayer.setVolume(100, 100);
		}
		if(!tickerSoundAlreadyPlayed){		

			if(level < 9){
				tickerPlayer.seekTo((9 - level) * 1000);	
			}      	  			

			tickerPlayer.start();
			tickerSoundAlreadyPlayed = true;			
		}	

	}

	public void stopMusic() 
	{

		if(mPlayer != null){
			mPlayer.stop();
			mPlayer.release();
			mPlayer = null;
		}

	}

	/**
	 * Releases the ticker and clears tickerSoundAlreadyPlayed, so a later countdown may start it
	 * again.
	 */
	public void stopTicker() 
	{
		if(tickerPlayer != null){
			tickerSoundAlreadyPlayed = false;
			tickerPlayer.stop();
			tickerPlayer.release();
			tickerPlayer = null;
		}
	}

	// This function is used to swap the tag of place holder for drag and drop

	public void swapHolderTag(String srcHolderTag, String dstHolderTag ) { 
		// Free-holder bookkeeping for a move: when the destination was free the source becomes
		// free, and the destination is taken either way, as in changeButtonView.
		if(dragListenersList.contains(dstHolderTag)){
			dragListenersList.add(srcHolderTag);    					    					 
		}
		dragListenersList.remove(dstHolderTag);  

	} 


	//Coins logix we are taking additional coins for showing hint 
	public void swapletter(int currentWordIndex,int hintCost) {

		// Places one correct letter for a hint: a random answer position not yet hinted is chosen,
		// a tile carrying that letter and not used by an earlier hint is found in the scramble,
		// moved into that answer slot (swapping out any tile there), and the word is checked
		// again.
		int wordLength = stringArray[currentWordIndex].length();
		String randomWord = stringArray[currentWordIndex];
		String jumbledWordString =jumbledArray[currentWordIndex];
		final Random rand = new Random();
		int randomPosition;


		String letterHintUsedPosition = trackRandomPosition[currentWordIndex];

		String commaSeparatedPositionString = null;
		// Lists the positions not yet hinted: for a 5-letter word with '1,3' used this gives
		// '0,2,4'.
		if(letterHintUsedPosition!= null ){		
			for(int index=0;index<wordLength;index++){
				// Commas on both sides keep '1' from matching inside '11'.
				if(!("," + letterHintUsedPosition + ",").contains(","+index+",")){
					if(commaSeparatedPositionString == null){
						commaSeparatedPositionString = ""+index+"";
					}else{
						commaSeparatedPositionString +=","+index+"";
					}
				}
			}
		}

		if(letterHintUsedPosition!= null ){					

			// Unhinted positions remain here because every word's hint button closes after fewer
			// hints than it has letters.
			String[] idArr = commaSeparatedPositionString.split(",");
			randomPosition = Integer.parseInt(idArr[rand.nextInt(idArr.length)]);
			trackRandomPosition[currentWordIndex] = letterHintUsedPosition+","+randomPosition+"";
		}else{
			randomPosition = rand.nextInt(wordLength);
			trackRandomPosition[currentWordIndex] = randomPosition +"";
		}

		// The correct letter at the chosen answer position.
		char substituteLetter = randomWord.charAt(randomPosition);

		int substituteLetterPosition = 0;
		String hintUsedLetter = trackHintUsedLetters[currentWordIndex];

		// Later hints look for the same letter in the scramble while skipping tiles earlier hints
		// took: for 'level' scrambled as 'evlel' with position 0 used, the next 'e' is found at 3.
		if(hintUsedLetter!=null){
			Boolean getDifLetter = true;
			int positionCount = 0;
			while(getDifLetter)	{
				positionCount = jumbledWordString.indexOf(substituteLetter, positionCount);
				// The substring test is only a first filter; the split-and-parse loop confirms an
				// exact match before skipping.
				if(hintUsedLetter.contains(positionCount+"")){
					String[] usedLetterPosition=hintUsedLetter.split(",");
					Boolean isValueTrue = false;
					for(int i=0;i<usedLetterPosition.length;i++){
						if(positionCount == (Integer.parseInt(usedLetterPosition[i]))){
							isValueTrue = true;
						}
					}
					if(isValueTrue){
						getDifLetter = true;			
						positionCount++;				
					}else{
						getDifLetter = false;
					} 
				} 
				else{
					getDifLetter = false;
				}
			} 
			substituteLetterPosition = positionCount;
			trackHintUsedLetters[currentWordIndex] = hintUsedLetter+","+substituteLetterPosition;
		}else{
			substituteLetterPosition=jumbledWordString.indexOf(substituteLetter, 0);
			trackHintUsedLetters[currentWordIndex] = substituteLetterPosition+"";
		}

		// Tiles are ids 1 to L in scramble order and alphButtonId is L + 1, so scramble position p
		// maps to tile id p + 1.
		int allAlphabetButtonsIndex = alphButtonId - wordLength +substituteLetterPosition;


		//this is the button that needs to be swapped;
		View hintLetter = findViewById(allAlphabetButtonsIndex);
		// A hinted tile cannot be dragged away; shuffleWord restores its listener.
		hintLetter.setOnTouchListener(null);
		touchListenerRemovedIDs.add(allAlphabetButtonsIndex);
		int hintLetterId = hintLetter.getId();

		char hintLetterValue = ((String) hintLetter.getTag()).charAt(0); 


		String myCheckAnswer=Character.toString(hintLetterValue);
		answerArray[randomPosition] = myCheckAnswer;	

		// now put the substitute button in holder, if that place is empty then directly empty it will be added if the place
		//if not empty then window which has the same tag with our destination will give that component and we add this

		ViewGroup hintLetterParent = (ViewGroup) hintLetter.getParent();


		// Answer slot p is holder 101 + L + p, in the second row.
		LinearLayout targetHolder = (LinearLayout) findViewById(101+wordLength+randomPosition);		  		
		
		
		
		int holderCount = targetHolder.getChildCount();		
		
		int[] location = new int[2];
        targetHolder.getLocationOnScreen(location);
        if(hintCost > 0){
        	hintCoinDeductAnimation(location,hintCost);
        }
        // The slot turns green to mark a hinted letter; shuffleWord resets the color.
        targetHolder.setBackgroundResource(R.drawable.green_holder);
        if(soundOn){
        	soundPool.coinDeduct();
        }
        
		String srcHolderTag = (String) hintLetterParent.getTag();

		String dstHolderTag = (String) targetHolder.getTag();

		// Empty slot: the tile just moves in. Occupied: the occupant goes to the tile's old
		// holder, so no tile is lost; if the tile already sits in the slot nothing moves.
		if(holderCount == 0){
			hintLetterParent.removeView(hintLetter);
			targetHolder.addView(hintLetter);  

			swapHolderTag(srcHolderTag,dstHolderTag);			
		} else{    				

			// swap of substitute button with hintLetter button 
			//first check if our substitute button is already placed or not
			View occupant = targetHolder.getChildAt(0);
			int occupantId = occupant.getId();


			if(occupantId != hintLetterId){  				

				targetHolder.removeView(occupant); 
				hintLetterParent.removeView(hintLetter);
				targetHolder.addView(hintLetter);

				hintLetterParent.addView(occupant);

				swapHolderTag(srcHolderTag,dstHolderTag);        		

			}


		}
		// Reads the answer row, writing 'null' for empty slots so an incomplete row can never
		// equal a word, and passes the hint count on for scoring.
		StringBuilder sBuilder = new StringBuilder();
		for (int i = 0; i < WORD_LENGTH; i++) {    				
			LinearLayout brickWall = (LinearLayout)findViewById(101+wordLength+i);
			int holderCounter = brickWall.getChildCount();
			View brick;
			if(brickWall != null){ 				
				if(holderCounter == 1){
					brick = brickWall.getChildAt(0);
					char answerDigit = ((String) brick.getTag()).charAt(0);			
					sBuilder.append(answerDigit);
				}else{
					sBuilder.append("null");
				}						
			}
		}
		checkWordFormed(sBuilder.toString(),clickCount[currentWordIndex]);

	}
	
	/*
	 * This method updates player info whenever level is completed
	 */

	public void updatePlayerInfo() {

		// Copies the level result into the fields passed to addLevelInfo.
		userID = currentUserID;
		level = currentLevel;
		pointsScored = totalPoints;
		bestScore = pointsScored;
		timeRemaining = remTime;

		// Timer stars by seconds left after the hint penalty: more than 20 gives 3, 11 to 20 gives
		// 2, otherwise 1.
		if (mode.equalsIgnoreCase("timer")) {
			if (timeRemaining > 20)
				starsEarned = 3;
			else if (timeRemaining > 10 && timeRemaining < 21)
				starsEarned = 2;
			else if (timeRemaining < 11)
				starsEarned = 1;
		} else {
			timeRemaining = time;
			bestScore = currentScore;

			// Casual stars by seconds taken: up to level 50, under 60 gives 3 and under 180 gives
			// 2; above level 50 the limits are 90 and 240.
			if (currentLevel <= 50) {
				if (time < (60))
					starsEarned = 3;
				else if (time >= (60) && time < (180))
					starsEarned = 2;
				else
					starsEarned = 1;
			} else {
				if (time < (90))
					starsEarned = 3;
				else if (time >= (90) && time < (240))
					starsEarned = 2;
				else
					starsEarned = 1;
			}
		}

		now = (new Date());
		long currTime = now.getTime();

		replayedCount = 0;
		successCount = 1;

		// Time taken is 60, or 90 above level 50, minus the seconds left: 25 left on level 10
		// gives 35.
		if (currentLevel > 50) {
			timeTaken = (90 - timeRemaining);
		} else {
			timeTaken = (60 - timeRemaining);
		}

		levelStatus = "completed";

		try {

			DatabaseHandler db = new DatabaseHandler(this);
			// Marks the level's word ids as used so later levels skip them.
			db.updateUsedWords(wordIds, ratings, currentUserID);

			// Timer mode stores timeTaken in both time slots; casual mode stores the counted
			// seconds.
			if (mode.equalsIgnoreCase("timer")) {
				db.addLevelInfo(new UserLevelInfo(userID, selectWorldId, level,
						pointsScored, bestScore, starsEarned, currTime,
						replayedCount, successCount, timeTaken, timeTaken,
						levelStatus, mode, time, levelCoinEarned));
			} else {
				db.addLevelInfo(new UserLevelInfo(userID, selectWorldId, level,
						pointsScored, bestScore, starsEarned, currTime,
						replayedCount, successCount, time, time, levelStatus,
						mode, time, levelCoinEarned));
			}

			db.close();

		} catch (Exception e) {
			android.util.Log.d("PhoneMainActivity",
					"Exception while updating level completed info :: "
							+ e.toString(), e);
		}
	}

	/*
	 * This method updates purchased coin values
	 */

	public void updatePurchasedCoinValues() {

		// Blocks the calling thread in 10 ms steps until PurchaseFlow reports its consumption
		// finished, then reloads the saved total so bought coins appear. Without a purchase flow
		// nothing happens.
		if (purchase != null) {
			while (true) {
				if (purchase.isConsumeCompleted())
					break;

				try {
					Thread.sleep(10);
				} catch (Exception exp) {

				}
			}
			purchasedCoins = purchase.getPurchasedCoins();

			EncryptDatabase db = new EncryptDatabase(this,
					PhoneMainActivity.class.getName());
			totalCoins = db.getCoinEarned(currentUserID);
			db.close();

			availableCoin = calculateAvailableCoin();
			actionbarCoin.setText(" " + availableCoin);
		}
	}

	/*
	 * This method updates the info if time is up and player failed to solve the
	 * level
	 */
	public void updateTimeupInfo() {

		// Copies the failed attempt into the fields used for the database update.
		userID = currentUserID;
		level = currentLevel;
		now = (new Date());
		levelStatus = "Not Completed";

		try {

			DatabaseHandler db = new DatabaseHandler(this);

			// Records the failed attempt and marks the words as used, as on success.
			db.updateLevelInfo(userID, level, selectWorldId, mode);
			db.updateUsedWords(wordIds, ratings, currentUserID);
			db.close();

		} catch (Exception e) {
			android.util.Log
					.e("PhoneMainActivity",
							"Exception while updating timeup/level failed details :: "
									+ e.toString(), e);
		}
	}

	/*
	 * This updates the clock
	 */
	protected void updateClock() {

		// Advances the casual clock by a second and shows it as mm:ss, or hh:mm:ss from one hour
		// on: 75 shows 01:15 and 3725 shows 01:02:05.
		String progress;
		time++;

		minutes = time / 60;
		seconds = time % 60;
		String secondString = "";

		if (seconds < 10)
			secondString = "0" + seconds;
		else
			secondString = "" + seconds;

		if (time >= 3600) {
			int totalMinutes = minutes;
			hour = totalMinutes / 60;
			int minutePart = totalMinutes % 60;
			String hourString = null;
			String minuteString = "";

			if (minutePart < 10)
				minuteString = "0" + minutePart;
			else
				minuteString = "" + minutePart;

			if (hour < 10)
				hourString = "0" + hour;
			else
				hourString = "" + hour;
			progress = hourString + ":" + minuteString + ":" + secondString;
		} else {
			String minuteString = "";

			if (minutes < 10)
				minuteString = "0" + minutes;
			else
				minuteString = "" + minutes;

			progress = minuteString + ":" + secondString;
		}

		if (progressText == null) {

			progressText = (TextView) findViewById(R.id.time_text);
			progressText.setBackgroundColor(Color.TRANSPARENT);

		}

		if (actionbarCoin == null) {

			actionbarCoin = (TextView) findViewById(R.id.coin);
		}

		// Calculate total coin value
		availableCoin = calculateAvailableCoin();

		actionbarCoin.setText(" " + availableCoin);
		progressText.setText("Time: " + progress);
	}

	/*
	 * This class controls the views which are drag listeners. It helps in
	 * changing the view from drag holder to hint/holder.
	 */
	class MyDragListener implements View.OnDragListener {

		/**
		 * Text of tiles whose drags ended with a successful drop, appended in order.
		 */
		String accumulatedText = "";
		/**
		 * Tile being dragged and its parent at the latest event; onDrag reads both again on every
		 * event.
		 */
		View dragView = null;
		ViewGroup dragParent = null;

		/**
		 * Removes repeated entries through a HashSet; the list's order is not kept.
		 */
		public void removeDuplicates(ArrayList<String> arrList) {

			HashSet<String> uniqueEntries = new HashSet<String>(arrList);
			arrList.clear();
			arrList.addAll(uniqueEntries);

		}

		/*
		 * To change the view from hint/holder to drag holder. Old letter goes
		 * to the holder from where it is dropped
		 */

		public Boolean changeButtonView(View v) {

			// The drop is allowed only when the target's tag appears inside a free-holder entry; a
			// drop on an occupied holder puts the tile back.
			View tempBut;
			Boolean status = false;

			try {

				tempBut = (LinearLayout) v;

				String origParentStr = (String) dragParent.getTag();
				String newParentStr = (String) tempBut.getTag();

				// Scans every free-holder entry for the target's tag; status turns true on a
				// match.
				for (String str : dragListenersList) {
					if (str.contains(newParentStr))
						status = true;
				}
				if (status) {

					dragParent.removeView(dragView);

					View tempView = dragView;

					((LinearLayout) tempBut).addView(tempView);

					dragView.setVisibility(View.VISIBLE);

					// Same bookkeeping as swapHolderTag: the source becomes free and the target is
					// taken.
					if (dragListenersList.contains(newParentStr))
						dragListenersList.add(origParentStr);

					dragListenersList.remove(newParentStr);

				} else {

					// Errors leave status false, which checkFilledWord treats as no move.
					backToCurrentView();

				}
			} catch (Exception exp) {

			}

			return status;
		}

		/*
		 * Restores the view back to the current view
		 */

		public void backToCurrentView() {

			// Re-adds the tile to its own parent, which places it at the end of that holder, and
			// makes it visible again.
			dragParent.removeView(dragView);
			dragParent.addView(dragView);
			dragView.setVisibility(View.VISIBLE);

		}

		/*
		 * Checks if all the holders are filled and then checks if it is a valid
		 * word
		 */
		public void checkFilledWord(View view) {

			LinearLayout container = (LinearLayout) view;
			// Tick position for the coin animation in case this drop solves the word.
			ImageView tickImageTemp = (ImageView) findViewById(tickId);
			int tickLocation[] = { 0, 0 };
			tickImageTemp.getLocationOnScreen(tickLocation);

			int containerId = 0;
			String dropLetter = "";

			try {
				containerId = container.getId();
				TextView droppedText = (TextView) dragView;
				dropLetter = droppedText.getTag().toString();
			} catch (Exception e) {
				dropLetter = "";
			}

			Boolean dragStatus = changeButtonView(view);

			// Only answer-row holders record a letter; their ids start at startHoldId +
			// WORD_LENGTH, so holder 105 of a 4-letter word is slot 0.
			if (dragStatus && containerId > (startHoldId + WORD_LENGTH - 1)
					&& dropLetter != "") {

				char c = dropLetter.charAt(0);
				int pos = containerId - startHoldId - WORD_LENGTH;
				answerArray[pos] = Character.toString(c);
			}

			// Check if the word entered and the correct word is the same
			StringBuilder mybuild = new StringBuilder();

			for (int i = 0; i < WORD_LENGTH; i++) {
				int tempId = startHoldId + WORD_LENGTH + i;
				LinearLayout myLayout = (LinearLayout) findViewById(tempId);

				if (myLayout.getChildCount() == 1) {
					View tempView = myLayout.getChildAt(0);
					char finalVal = ((String) tempView.getTag()).charAt(0);
					mybuild.append(finalVal);
				} else
					mybuild.append("null");

			}

			// emptyDrop ends true only when every scrambled-row holder is empty, that is when all
			// tiles sit in the answer row.
			Boolean emptyDrop = false;
			int numberOfChild = 0;
			String userAnswer = mybuild.toString();
			String currentAnswers = anList;
			// With 'null' for each empty slot, the built string has the first answer's length only
			// when every slot is filled: a 4-letter word with one empty slot gives 3 + 4 = 7.
			int sum = userAnswer.length();

			for (int j = 0; j < WORD_LENGTH; j++) {
				int tempId = startHoldId + j;
				LinearLayout myLayout1 = (LinearLayout) findViewById(tempId);
				numberOfChild += myLayout1.getChildCount();

				if (numberOfChild > 0)
					emptyDrop = false;
				else
					emptyDrop = true;
			}

			String[] strSplit = currentAnswers.split(" ");

			int ansLength = 0;

			if (strSplit.length > 0)
				ansLength = strSplit[0].length();

			// Any accepted answer matches, so in world one and two an anagram counts as correct.
			for (String str : strSplit) {
				if (str.equalsIgnoreCase(userAnswer) && emptyDrop) {
					ansDone[currWord] = true;

					if (ansDone[currWord]) {
						Log.d("In checkFilledWord", "checking ansDone");
						// answerArray goes back to 15 entries for the next word.
						answerArray = new String[15];
						completeWord[currWord] = "true";
						ImageView tickView = (ImageView) findViewById(tickId);
						tickImage.setImageResource(R.drawable.tick);
						tickView.setVisibility(View.VISIBLE);
						hintValueMap.put("solved" + currWord, "Right");

						if (currentSuccessCount == 0) {
							hintCoinAddAnimation(tickLocation, wordLength);

							if (soundOn) {
								soundPool.coinAdd();

							}
						}

					}

					tickId++;

					pauseTicker();

					gamePaused = true;
					nextWordButton.setEnabled(false);
					previousButton.setEnabled(false);

					// Set the styles to previous and next button
					try {
						nextWordButton
								.setBackgroundResource(R.drawable.nxt_disabled);
						previousButton
								.setBackgroundResource(R.drawable.prev_disabled);
						nextWordButton.setText("");
						previousButton.setText("");
					} catch (OutOfMemoryError err) {
						nextWordButton
								.setBackgroundResource(R.drawable.gray_button_bg);
						previousButton
								.setBackgroundResource(R.drawable.gray_button_bg);
						nextWordButton.setText(R.string.next);
						previousButton.setText(R.string.previous);
					}

					// Solved count and label first, then the score below: 1000, 500 or 250 per
					// letter for no, one or more hints, as in checkWordFormed.
					solveWord++;
					solvedWord();
					gameStarted = false;

					// Calculate current score

					if (clickCount[currWord] > 1)
						currentScore += WORD_LENGTH * (250);
					else if (clickCount[currWord] == 1)
						currentScore += WORD_LENGTH * (500);
					else
						currentScore += WORD_LENGTH * (1000);

					if (currentSuccessCount >= 1)
						levelCoinEarned += 0;
					else
						levelCoinEarned += WORD_LENGTH;

					availableCoin = calculateAvailableCoin();

					actionbarCoin.setText(" " + availableCoin);

					currentWordScore.setText("Score: " + currentScore);

					// The board is cleared after one second, then the score screen or the next
					// unsolved word follows.
					Handler handler = new Handler();
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							baseLayout.removeAllViews();
							RelativeLayout viewRemove = (RelativeLayout) findViewById(hintId
									+ currWord);
							if(viewRemove!=null)
							{
								ViewGroup parent = (ViewGroup) viewRemove.getParent();
								int parentId = parent.getId();

								LinearLayout parentLayout = (LinearLayout) findViewById(parentId);
								parentLayout.removeAllViews();
							}
							
							
							
							if (!showScore()) {

								previousWord = false;
								loadWords();
							}
						}
					}, 1000);

					// Remove the remaining drag listeners if the answer is
					// correct

					for (int disButtCount = 0; disButtCount < WORD_LENGTH; disButtCount++) {

						TextView dragViewTemp = (TextView) findViewById(startButtId
								+ disButtCount);
						dragViewTemp.setOnTouchListener(null);
					}

				}

				// Disable the used hints if the answer is correct

				if (ansDone[currWord] && WORD_LENGTH > 3) {

					disableUnusedHints(hintId + currWord);

				}

				// Reset the tick view at the current tick id and hide it

				ImageView tickView = (ImageView) findViewById(tickId);

				if (tickView != null) {
					tickView.setImageResource(R.drawable.wrong);
					tickView.setVisibility(View.INVISIBLE);
				}
			}

			// Show the wrong image when the word entered is wrong
			if (sum == ansLength && emptyDrop) {
				if (!ansDone[currWord]) {

					ImageView tickView = (ImageView) findViewById(tickId);
					tickView.setImageResource(R.drawable.wrong);
					tickView.setVisibility(View.VISIBLE);

					if (soundOn) {
						soundPool.error();
					}

				}
			}
		}

		/*
		 * Disables the hints which are not used when the level is completed
		 */

		public void disableUnusedHints(int viewId) {

			// Greys and disables the hint button of a solved word so no more hints can be bought
			// for it.
			RelativeLayout unusedHint = (RelativeLayout) findViewById(viewId);

			if (screenInches < 6.0)
				unusedHint.setBackgroundResource(R.drawable.gray_circle);
			else
				unusedHint
						.setBackgroundResource(R.drawable.hint_phone_gray_circle);

			unusedHint.setOnClickListener(null);
			TextView unusedHintValue = (TextView) findViewById(currWord + 4001);
			unusedHintValue.setTextColor(Color.parseColor("#999999"));
		}

		@Override
		public boolean onDrag(View v, DragEvent event) {

			// Every holder receives drag events. Only the drop target handles ACTION_DROP, while
			// each holder that accepted the drag receives ACTION_DRAG_ENDED and puts the tile back
			// into its own parent when the drop failed.
			int action = 0;
			
			try {
				action = event.getAction();
				dragView = (View) event.getLocalState();
				dragParent = (ViewGroup) dragView.getParent();
				
			} catch (Exception exp) {

				android.util.Log.e("PhoneMainActivity",
						"Exception while fetching drag event's button :: "
								+ dragView + " :: " + dragParent + " :: "
								+ action + " :: " + exp.getMessage(), exp);
			}

			switch (action) {

			case DragEvent.ACTION_DRAG_STARTED:

				// Only drags carrying plain text, as MyTouchListener starts them, are accepted.
				if (event.getClipDescription().hasMimeType(
						ClipDescription.MIMETYPE_TEXT_PLAIN))
					return true;
				else
					return false;

			case DragEvent.ACTION_DRAG_LOCATION:

				break;

			case DragEvent.ACTION_DRAG_ENTERED:

				break;

			case DragEvent.ACTION_DRAG_EXITED:

				break;

			case DragEvent.ACTION_DROP:

				if (v != null) {
					try {
						checkFilledWord(v);	
					} catch (Exception exp) {

						android.util.Log.e("PhoneMainActivity",
								"Exception while checking drag event's filled word :: "
								+ action + " :: " + exp.getMessage(), exp);
					}
				}
				
				break;

			case DragEvent.ACTION_DRAG_ENDED:

				try {
					// getResult reports whether a drop target handled the drop.
					boolean status = event.getResult();
					if (status) {

						if(dragView!=null)
						{	
						CharSequence finalString = ((TextView) dragView)
								.getText();
						accumulatedText += finalString.toString();
						}
							}
					else
						backToCurrentView();
										
				} catch (Exception exp) {

					android.util.Log
							.e("PhoneMainActivity",
									"Exception while reverting the button to current view :: "
											+ action + " :: "
											+ exp.getMessage(), exp);
					
				}
				
				return true;

			default:

				return false;
			}
			return true;

		}

		public void updateCoinDatabase() {

		}
	}
}
