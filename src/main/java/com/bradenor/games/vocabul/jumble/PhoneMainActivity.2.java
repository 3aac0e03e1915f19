package com.bradenor.games.vocabul.jumble;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.os.Handler;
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
import com.bradenor.games.util.AndroidUtil;
import com.bradenor.games.vocabul.database.LevelScore;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class PhoneMainActivity extends JKLAbstractActivity {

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
	 * The id bases sit a thousand apart (ticks 1001, hints 2001, hint holders 3001, hint texts
	 * 4001), so per-word offsets stay in their own range while a level has fewer than 1000 words.
	 */
	private int tickId = 1001;
	private int hintId = 2001;
	private int hintTextId = 4001;
	private int purchasedCoins = 0;
	private LinearLayout hintButtonHolder;
	private int hintButtonHolderId = 3001;
	private boolean isactionbarset = false;

	private int time;
	private int minutes;
	private int seconds;
	private int hour;

	private int mProgressStatus = 0;
	private ProgressBar mProgress;
	private Handler mHandler;
	private int totalPoints = 0;
	private int timeRemaining = 0;
	private int progressInitialValue = 0;
	private double progressValue = 100;
	private double totalTimeValue = 0;
	private TextView progressText;
	private TextView actionbarCoin;
	private TextView scoreText;

	private Boolean gameStarted = false;
	private PopupWindow popup = null;
	private PopupWindow pausePopup;
	private RelativeLayout main_layout;
	private LinearLayout layout;
	private LinearLayout baseLayout;

	private RelativeLayout adLayout;
	private RelativeLayout messageRelative;
	private TextView messageText;

	private int alphButtonId = 1;
	private int btnHolderId = 101;
	private int currentScore = 0;
	private ArrayList<String> dragListenersList;
	private ArrayList<String> buttonHolderList = new ArrayList<String>();
	private ArrayList<String> answerLayoutHoldersList;
	private ArrayList<Integer> swappedLetterIndexes;
	private ArrayList<Integer> touchListenerRemovedIDs;

	private SensorManager mSensorManager;
	private ShakeEventListener mSensorListener;

	private Boolean onBackButtonPressed = false;
	private Boolean onPauseButtonPressed = false;
	private Boolean gamePaused = false;
	private Boolean pauseButton = false;
	private Boolean answersCompleted = false;
	private Boolean timeUp = false;

	private int currentLevel = 0;
	private int currentUserID = 0;

	private Typeface verdanaTf;
	private Typeface helviticaTf;
	private ImageView tickImage;
	private SharedPreferences preferences;
	private SharedPreferences.Editor editor;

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
	private String wordIds = "";

	private String ratings = "";

	private RelativeLayout pauseAdViewRelative;

	/**
	 * answerArray holds up to 15 entries, while the per-word flags below are sized for five words.
	 */
	private String[] answerArray = new String[15];
	private String[] completeWord = { "false", "false", "false", "false",
			"false" };
	private Boolean[] ansDone = { false, false, false, false, false };

	private String anList;
	private String strArray;

	private int hintsCount = 0;
	private int remTime = 0;
	private String mode;
	private int[] clickCount;

	private int shakeCount = 0;

	private int nextWord = 0;

	private List<LevelScore> levelScore;
	private TextView currentWordText;
	private TextView solvedWordText;
	private int currentLevelSize = 0;
	private Boolean checkTime = false;
	private Boolean previousWord = false;
	private int currWord = 0;
	private Boolean checkProgress = false;
	private int solveWord = 0;

	private SoundPoolPlayer soundPool;
	private int increment = 0;

	private int actionBarHeight;

	private boolean musicEnabled = true;
	private boolean soundOn = true;

	private boolean tickerSoundAlreadyPlayed = false;
	private MediaPlayer tickerPlayer = null;

	private boolean onResumeFirstTime = true;

	private MediaPlayer mPlayer = null;

	private int length = 0;

	private BackgroundSound mBackgroundSound = null;

	private boolean isFullVersion = true;

	private int totalCoins = 0;
	private int availableCoin = 0;
	private int levelCoinEarned = 0;
	private int totalCoinLossed = 0;

	private PurchaseFlow purchase;
	private String[] trackRandomPosition;
	private String[] trackHintUsedLetters;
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

	private List<String> loadWordList = new ArrayList<String>();
	private Boolean clickReplay = false;
	
	HashMap<String, String> hintValueMap = new HashMap<String, String>();
	private int index = 0;
	

	// Hint buttons: each click swaps in a word for a rising coin cost,
	// or offers to buy coins when the player cannot afford it
	View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (soundOn) {
				soundPool.click();
			}
			availableCoin = calculateAvailableCoin();
			for (int i = 0; i < currentLevelSize; i++) {
				// Hint buttons carry ids from hintId (2001) upward, one per word, so the clicked
				// word's index is recovered as id minus 2001.
				if (((RelativeLayout) v).getId() == 2001 + i) {
					isHintFinished[i] = false;
					// The count is raised before the checks so it names the tier being tried; it
					// is lowered again below when the tier cannot be paid for, so the next click
					// retries the same tier.
					clickCount[i]++;

					Boolean applyHint = false;
					int currentWordLength = strArray.length();
					Boolean isMole = selectWorldId == 0 | selectWorldId == 3
							| selectWorldId == 4;
					// These worlds allow one more hint per word than the rest. For example, a
					// 6-letter word gets clicks 1 to 4 here but only 1 to 3 otherwise. Words of 3
					// letters or fewer get no hint in either case.
					if (isMole || selectWorldId == 5 || selectWorldId == 6
							|| selectWorldId == AndroidUtil.FOOTBALL_WORLD_ID
							|| selectWorldId == AndroidUtil.CRICKET_WORLD_ID) {

						// Bands are tested longest first. Because the click limits shrink as the
						// bands shorten, falling through to a shorter band never grants a click
						// the longer band refused.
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
					boolean isHintUsed = false;
					// Each tier doubles or so in cost: clicks 1 to 6 cost 25, 50, 100, 250, 500
					// and 1000 coins. Only the block matching clickCount[i] can run, so one click
					// spends at most one tier.
					if (clickCount[i] == 1 && applyHint && availableCoin >= 25) {
						((RelativeLayout) findViewById(hintId + i))
								.getLocationOnScreen(new int[2]);
						totalCoinLossed = totalCoinLossed + 25;
						hintsCount = hintsCount + 1;

						// A 4-letter word is closed after its first hint. Here the button is
						// disabled before the swap, while later tiers disable it after.
						if (currentWordLength == 4) {
							disableHint(v);
							isHintFinished[i] = true;
						}
						swapletter(i, 25);
						swappedLetterIndexes.add(i);
						isHintUsed = true;
					}
					if (clickCount[i] == 2 && applyHint && availableCoin >= 50) {
						totalCoinLossed = totalCoinLossed + 50;
						hintsCount = hintsCount + 1;

						swapletter(i, 50);
						swappedLetterIndexes.add(i);

						// The closing tier grows with length: 5 letters close after the 2nd hint,
						// 6 to 8 after the 3rd, 9 to 12 after the 4th, 13 to 15 after the 5th, and
						// over 15 after the 6th.
						if (currentWordLength == 5) {
							disableHint(v);
							isHintFinished[i] = true;
						}
						isHintUsed = true;
					}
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
					if (clickCount[i] == 5 && applyHint && availableCoin >= 500) {
						totalCoinLossed = totalCoinLossed + 500;
						hintsCount = hintsCount + 1;

						swapletter(i, 500);
						swappedLetterIndexes.add(i);

						if (currentWordLength >= 13
								&& currentWordLength <= 15) {
							disableHint(v);
							isHintFinished[i] = true;
						}
						isHintUsed = true;
					}

					if (clickCount[i] == 6 && applyHint && availableCoin >= 1000) {
						totalCoinLossed = totalCoinLossed + 1000;
						hintsCount = hintsCount + 1;

						swapletter(i, 1000);

						swappedLetterIndexes.add(i);

						if (currentWordLength > 15) {
							disableHint(v);
							isHintFinished[i] = true;
						}
						isHintUsed = true;
					}

					// isHintFinished[i] was reset at the start of this click, so this branch runs
					// only when no tier was paid this time. The game is paused and coins are
					// offered at the price of the tier that was refused.
					if (!isHintUsed && !isHintFinished[i]) {
						int coin = 0;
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
							// This undoes the increment above so the refused tier stays next in
							// line.
							clickCount[i]--;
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
					// The balance is read again because a tier may have been spent during this
					// click.
					availableCoin = calculateAvailableCoin();
					actionbarCoin.setText(" " + availableCoin);
				}
			}
		}
	};

	public PhoneMainActivity() {
		// Replay starts a fresh instance of this activity and finishes the current one. The
		// failure popup is dismissed first so it is not left attached to a finishing window.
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
				Intent i = new Intent(PhoneMainActivity.this,
						PhoneMainActivity.class);
				startActivity(i);
				finish();
			}
		};

		// The failure popup is dismissed before leaving for level selection, for the same reason
		// as in replay.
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

	private boolean isInappPurchaseInProgress = false;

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

	private boolean isPausePopupShowing = false;
}
