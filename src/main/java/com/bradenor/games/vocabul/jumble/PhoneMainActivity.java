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

public class PhoneMainActivity extends JKLAbstractActivity {

	private static final String TAG = "PhoneMainActivity";

	/**
	 * Accented letters are written as Unicode escapes so the source file stays ASCII-only. The
	 * array is static, so every instance shares it.
	 */
	private static String[] stringArray = new String[]{ "Ren\u00e9 Dupr\u00e9", "Zo\u00eb Marti\u00f1o", "Ga\u00ebl", "L\u00e9a",
		"No\u00ebl" };
	/**
	 * These static fields are shared by all instances and last as long as the process does, so
	 * values set by one instance are still there after the activity is recreated.
	 */
	private static int WORD_LENGTH = 0;
	private static int[] wordLevelsArray;
	private static int startButtId = 0;
	private static int startHoldId = 0;

	private Menu menu;
	private List<Integer> wordLevels = new ArrayList<Integer>();
	private List<String> wordsList = new ArrayList<String>();
	private List<String> anagramList = new ArrayList<String>();
	private List<String> hintList = new ArrayList<String>();
	private List<String> meaningList = new ArrayList<String>();
	/**
	 * Starts null, unlike the lists above, which start empty, so any code reading it before it is
	 * loaded must check for null.
	 */
	private List<WordsList> currentLevelList = null;
	private List<ChristmasWordList> christmasWordsList = null;
	private List<OscarWord> wordsListWithHint = null;
	private List<Integer> usedWordIds = new ArrayList<Integer>();
	private int wordLength;
	/**
	 * Final, so it must be assigned exactly once while the object is being constructed.
	 */
	private final Context context;
	private int dispWidth;
	private int dispHeight;
	private double screenInches;
	private TextView wordAlphabetButton;
	private Button nextWordButton;
	private Button previousButton;
	private int tickId;
	private int hintId;
	private int hintTextId;
	private int purchasedCoins;

	private LinearLayout hintButtonHolder;
	private LinearLayout.LayoutParams hintButtonHolderParams;
	private int hintButtonHolderId;

	private boolean isactionbarset;

	/**
	 * Static as well, so a single jumbled array is shared across instances rather than rebuilt for
	 * each one.
	 */
	private static String[] jumbledArray;

	private int time;
	private int minutes;
	private int seconds;
	private int hour;
	private int mProgressStatus;
	private ProgressBar mProgress;
	private Handler mHandler;
	private int totalPoints;
	private int timeRemaining;
	private int progressInitialValue;
	private double progressValue;
	private double totalTimeValue;
	private TextView progressText;
	private TextView actionbarCoin;
	private TextView scoreText;

	/**
	 * Boxed Boolean fields like this one default to null, not false. Reading one in a condition
	 * before it is assigned throws a NullPointerException when it is unboxed.
	 */
	private Boolean gameStarted;

	private PopupWindow popup;
	private PopupWindow pausePopup;
	private RelativeLayout main_layout;

	// overall view linear layout
	private LinearLayout layout;

	//base view
	private LinearLayout baseLayout;
	
	// Ad view relative layout
	private RelativeLayout adLayout;

	private RelativeLayout messageRelative;

	private TextView messageText;

	private int alphButtonId;

	private int btnHolderId;

	private int currentScore;

	private ArrayList<String> dragListenersList;

	private ArrayList<String> buttonHolderList;

	private ArrayList<String> answerLayoutHoldersList;

	private ArrayList<Integer> swappedLetterIndexes;

	private ArrayList<Integer> touchListenerRemovedIDs;
	
	private SensorManager mSensorManager;
	
	private ShakeEventListener mSensorListener;

	private Boolean onBackButtonPressed;

	private Boolean onPauseButtonPressed;

	private Boolean gamePaused;

	private Boolean pauseButton;

	private Boolean answersCompleted;

	private Boolean timeUp;

	private int currentLevel;

	private int currentUserID;

	private Typeface verdanaTf;

	private Typeface helviticaTf;

	private ImageView tickImage;

	private SharedPreferences preferences;

	private SharedPreferences.Editor editor;

	private int userID;

	private int level;

	private int pointsScored;

	private int bestScore;

	private int starsEarned;

	private Date now;

	private int replayedCount;

	private int successCount;

	private int timeTaken;

	private String levelStatus;

	private String wordIds;

	private String ratings;

	private RelativeLayout pauseAdViewRelative;

	private String[] answerArray;

	private String[] completeWord;

	private Boolean[] ansDone;

	private String anList;
	
	private String strArray;

	private int hintsCount;

	private int remTime;

	private String mode;

	private int[] clickCount;

	private int shakeCount;

	private boolean onResumeFirstTime;

	private int nextWord;

	/**
	 * Being a non-static inner class, the task keeps a reference to the activity for as long as it
	 * runs.
	 */
	public class BackgroundSound extends AsyncTask<Void, Void, Void> {

	    @Override
	    protected Void doInBackground(Void... params) {

	        // This runs on the AsyncTask worker thread, so mPlayer stays null until the task gets
	        // here. Code on the main thread may run before the player exists.
	        mPlayer = MediaPlayer.create(PhoneMainActivity.this, R.raw.game_background);
	        mPlayer.setLooping(true); // Set looping
	        mPlayer.setVolume(100,100);
	        
	        startMusic();

	        // The result type is Void, so no value is passed on to onPostExecute.
	        return null;
	    }

	}

	
	private List<LevelScore> levelScore;

	private TextView currentWordText;

	private TextView solvedWordText;

	private int currentLevelSize;

	private Boolean checkTime;

	private Boolean previousWord;

	private int currWord;

	private Boolean checkProgress;

	private int solveWord;

	private SoundPoolPlayer soundPool;

	private int increment;

	private int actionBarHeight;
	
	private boolean musicEnabled;
	
	private boolean soundOn;
	
    private boolean tickerSoundAlreadyPlayed;
    
    private MediaPlayer tickerPlayer;

    private MediaPlayer mPlayer;

    private int length;

	private BackgroundSound mBackgroundSound;
	
	private boolean isFullVersion;

	private PurchaseFlow purchase;
	
	private boolean isInappPurchaseInProgress;

	private int totalCoins;

	private int availableCoin;

	private int levelCoinEarned;

	private int totalCoinLossed;

	private int currentSuccessCount;

	private String[] trackRandomPosition;

	private String[] trackHintUsedLetters;

	private boolean[] isHintFinished;

	private TextView currentWordScore;

	private TextView hintTextView;

	private LinearLayout hintChristmasTextLayout;

	private TextView hintChristmasText;

	private String currentUserName;

	private TextView levelInfoTv;

	private ImageView worldImage;
	
	private int selectWorldId;

	private RelativeLayout layoutTopRelative;

	private String category;

	private String action;

	private String label;

	private View mActionBarView;

	private PopupWindow buyPopUp;

	private View timeOutPopupView;

	private View pausePopupView;

	private View selectCoinPopupView;

	private LinearLayout buttonHolder;

	private List<LinearLayout> buttonHolders;

	private LinearLayout row;

	private LinearLayout container;

	private RelativeLayout fillHintRelative;

	private TouchEffect buttonTouchEffect;
	
    private double memoryAvailable;
    
	private PopupWindow levelFailedPopupWindow;

	private View levelFailedPopupView;

	private TextView totalCoinTv;

	private RelativeLayout levelFailedAdViewRelative;

	private List<String> loadWordList;

	/**
	 * Without an access modifier this is package-private, unlike most fields here, so other
	 * classes in the same package can reach it.
	 */
	HashMap<String, String> keyValueMap;

	private Boolean clickReplay;

	private Boolean clickPaused;

	private int index;

	private RelativeLayout levelFailedContent;

	private RelativeLayout coinDetailRelative;

	private boolean isPausePopupShowing;

	/**
	 * Also package-private, so classes in this package can read or replace it.
	 */
	View.OnClickListener clickListener;

	private View.OnClickListener buttonClickListener;

	private View.OnClickListener mainMenuClickListener;

}
