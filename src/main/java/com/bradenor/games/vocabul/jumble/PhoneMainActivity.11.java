package com.bradenor.games.vocabul.jumble;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.bradenor.games.common.activity.JKLAbstractActivity;
import com.bradenor.games.util.AndroidUtil;
import com.bradenor.games.vocabul.database.ChristmasWordList;
import com.bradenor.games.vocabul.database.OscarWord;
import com.bradenor.games.vocabul.database.WordsList;
import com.bradenor.games.vocabul.jumble.database.DatabaseHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

// This part loads the words of the current level, fills the word lists and builds
// the game layout for the word on screen.
// Members used here, declared in other parts:
//   private String removeSpacefromString(String s)
//   private void showCounter()
//   public void currentWord()
//   public List<ChristmasWordList> getChristmasCurrentLevelWords(int i)
//   public List<WordsList> getCurrentLevelWords(int i)
//   public List<OscarWord> getOscarCurrentLevelWords(int i)
//   public void levelInfoLayout()
//   public void loadLayoutWords(int i)
//   public void onProgress()
//   public void resumeTicker()
//   public void scoreLayout()
//   public void solvedWord()
public class PhoneMainActivity extends JKLAbstractActivity {

	private static String[] jumbledArray;
	private static int[] wordLevelsArray;
	private static String[] stringArray = { "Júlio César", "Loïc Feudjou", "Benoît", "N'Guémo", "Joël" };
	private static int WORD_LENGTH = 0;

	private List<Integer> wordLevels = new ArrayList<Integer>();
	private List<String> wordsList = new ArrayList<String>();
	private List<String> anagramList = new ArrayList<String>();
	private List<String> hintList = new ArrayList<String>();
	private List<String> meaningList = new ArrayList<String>();
	private List<WordsList> currentLevelList = null;
	private List<ChristmasWordList> christmasWordsList = null;

	private List<OscarWord> wordsListWithHint = null;
	private int wordLength;
	private final Context context;
	private int dispWidth;
	private int dispHeight;
	private double screenInches;
	private Button nextWordButton;
	private Button previousButton;
	private int mProgressStatus;
	private double totalTimeValue;
	private Boolean gameStarted;
	private RelativeLayout main_layout;
	private LinearLayout layout;
	private LinearLayout baseLayout;
	private int alphButtonId;
	private ArrayList<Integer> swappedLetterIndexes;
	private ArrayList<Integer> touchListenerRemovedIDs;
	private Boolean gamePaused;
	private Boolean pauseButton;
	private int currentLevel;
	private int currentUserID;
	private Typeface verdanaTf;
	private String wordIds;
	private String ratings;
	private String[] completeWord;
	private Boolean[] ansDone;
	private String anList;
	private String strArray;
	private String mode;
	private int[] clickCount;
	private int nextWord;
	private int currentLevelSize;
	private Boolean checkTime;
	private Boolean previousWord;
	private int currWord;
	private int solveWord;
	private int actionBarHeight;
	private boolean soundOn;
	private int length;
	private PurchaseFlow purchase;
	private boolean isInappPurchaseInProgress;
	private String[] trackRandomPosition;
	private String[] trackHintUsedLetters;
	private boolean[] isHintFinished;
	private int selectWorldId;
	private RelativeLayout fillHintRelative;
	HashMap<String, String> stringMap;
	View.OnClickListener clickListener;

	public void loadWords() {
		// Each load starts with empty swap and listener-removal records.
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

		// Blocks play and navigation until the delayed reveal step turns them back on.
		gamePaused = true;
		pauseButton = false;
		gameStarted = false;
		nextWordButton.setEnabled(false);
		previousButton.setEnabled(false);
		// On OutOfMemoryError the image backgrounds are swapped for plain ones, and the buttons
		// get text labels instead.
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

		if (!checkTime) {
			if (selectWorldId == AndroidUtil.CHRISTMAS_WORLD_ID) {
				christmasWordsList = getChristmasCurrentLevelWords(currentLevel);
				// With fewer than 5 unused words left, the used flags for this user are reset and
				// the level is queried again.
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
					String word = christmasWordsList.get(i).getWord();
					wordsList.add(word);
					hintList.add(christmasWordsList.get(i).getHint());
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
					// Spaces are removed so the letter count matches the word buttons. The hint
					// and debug log still use the stored word.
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
					// wordLevels is filled only for the standard world. For the other worlds
					// wordLevelsArray below stays empty.
					wordLevels.add(Integer.valueOf(currentLevelList.get(i).getLevel()));
					wordsList.add(currentLevelList.get(i).getWord());
					// The word itself goes first, followed by a space and its stored anagram.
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

			// Levels above 50 start with 91 instead of 61. totalTimeValue keeps that starting
			// value.
			if (currentLevel > 50) {
				mProgressStatus = 91;
				totalTimeValue = mProgressStatus;
			} else {
				mProgressStatus = 61;
				totalTimeValue = mProgressStatus;
			}
			// Words are appended to the lists and never cleared here, so they are loaded only
			// once. Later calls reuse the lists and keep the running timer values.
			checkTime = true;
		}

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
		// Guards against modulo by zero when the level has no words.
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

		// nextWord already points one past the word on screen, so going back two reaches the word
		// before it. For example, while word 3 is shown nextWord is 4, and 4 − 2 = 2.
		if (previousWord) {
			Log.d("previousWord", "" + currWord);
			nextWord -= 2;
		}
		Boolean flag = true;
		// Step through the words until one that is not yet complete is found
		while (flag) {
			if (currentLevelSize != 0) {
				// Java's % keeps the sign of nextWord, so stepping back below zero gives a
				// negative index (−1 % 5 = −1). That is why the check below follows.
				currWord = nextWord % currentLevelSize;
			}
			if (currWord < 0) {
				currWord = currentLevelSize;
			}
			if (completeWord[currWord] == "false") {
				Log.d("In loadWords", "Calling loadLayoutWords");
				flag = false;
				anList = anagramList.get(currWord);
				strArray = stringArray[currWord];
				loadLayoutWords(currWord);
				currentWord();
				// Leaves nextWord one past the word now shown.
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
		// Runs after the letter animation below has finished. That animation starts at 3000 ms,
		// and letter k lands at 3000 + 300·k ms. For a 6-letter word the last letter (k = 5) lands
		// at 4500 ms and this runs at 4800 ms, 300 ms later.
		new Handler().postDelayed(new Runnable() {
			public void run() {
				try {
					// Assumes the current word's letter views hold the WORD_LENGTH ids just below
					// alphButtonId.
					int startId = alphButtonId - WORD_LENGTH;
					for (int i = startId; i < alphButtonId; i++) {

						TextView textView = (TextView) findViewById(i);
						textView.setVisibility(View.VISIBLE);
						// Shows the real letter and drops its animated copy. Any lookup that fails
						// is swallowed by the outer catch, so the steps after it are skipped.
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
					// Previous is offered only if some earlier word is still unanswered. Before
					// nextWord passes the level size, the words below currWord are checked; after
					// it, all words are.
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
					// With only one word left unsolved there is nothing to move to, so both
					// navigation buttons are turned off.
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
					// These flags stay false from the start of loading until the letters are
					// revealed, so play and pause are held during the animation.
					gameStarted = true;
					pauseButton = true;

				} catch (Exception e) {
				}
			}
		}, (WORD_LENGTH * 300) + 3000);
		// The view animation starts from here
		new Handler().postDelayed(new Runnable() {
			public void run() {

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
						// The copy's id is the letter id + 900. The reveal step finds and removes
						// it by that same offset, so the two must stay in step.
						myTextView.setId(900 + i);
						myTextView.setBackgroundResource(R.drawable.button_transparent);
						myTextView.setGravity(Gravity.CENTER);
						myTextView.setShadowLayer(1, 1, 1, Color.BLACK);
						myTextView.setTypeface(verdanaTf, Typeface.BOLD);
						myTextView.setText(alphButton.getText());
						if (selectWorldId == 1 || selectWorldId == AndroidUtil.OCEAN_WORLD_ID || selectWorldId == AndroidUtil.OSCAR_WORLD_ID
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

						// These params were already set on the copy, so the size is applied when
						// it is added. The copy matches its letter view.
						params.height = alphButton.getHeight();
						params.width = alphButton.getWidth();

						// Text size depends on the screen diagonal and word length. For example, a
						// 5-inch screen with an 8-letter word gives 30 dip.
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

						// The second leg moves the copy from the bottom to the letter's screen
						// position. actionBarHeight is subtracted because main_layout sits below
						// the action bar while getLocationOnScreen counts from the top of the
						// screen.
						final TranslateAnimation animation1 = new TranslateAnimation(50, location[0], dispHeight, location[1]
								- actionBarHeight);
						animation1.setDuration(delay_id * 100);
						// Keeps the copy at the letter's place after the move, until the reveal
						// step removes it.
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

		if (mode.equalsIgnoreCase("timer")) {
			onProgress();
		}
		solvedWord();
		scoreLayout();
		levelInfoLayout();
		// baseLayout is attached to main_layout only after the score and level-info calls have
		// run.
		baseLayout.addView(layout);
		baseLayout.bringChildToFront(layout);
		main_layout.addView(baseLayout);

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The result goes to the purchase flow only while a purchase is marked in progress, and
		// the flag is then cleared. super still receives every result.
		if (isInappPurchaseInProgress == true) {
			if (purchase != null) {
				purchase.onPurchaseFinished(requestCode, resultCode, data);
			}
			isInappPurchaseInProgress = false;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
