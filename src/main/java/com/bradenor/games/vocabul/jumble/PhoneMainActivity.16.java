package com.bradenor.games.vocabul.jumble;

import android.content.ClipData;
import android.content.ClipDescription;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.bradenor.games.common.activity.JKLAbstractActivity;
import com.bradenor.games.common.effect.SoundPoolPlayer;
import com.bradenor.games.vocabul.database.EncryptDatabase;
import com.bradenor.games.vocabul.database.UserLevelInfo;
import com.bradenor.games.vocabul.jumble.database.DatabaseHandler;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Main activity of the jumble game on phones.
 */
public class PhoneMainActivity extends JKLAbstractActivity {

	private static int WORD_LENGTH;
	private SoundPoolPlayer soundPool;
	private MediaPlayer mPlayer;
	private int minutes;
	private int seconds;
	private TextView progressText;
	private int time;
	private int hour;
	private String anList;
	private int currWord;
	private int hintId;
	private int tickId;
	private ArrayList<String> dragListenersList;
	private int currentScore;
	private LinearLayout layout, baseLayout;
	private double screenInches;
	private Button nextWordButton, previousButton;
	private Boolean previousWord;
	private int[] clickCount;
	private TextView actionbarCoin;
	private int availableCoin;
	private ImageView tickImage;
	private Boolean[] ansDone;
	private String[] completeWord;
	private Boolean gamePaused;
	private int solveWord;
	private Boolean gameStarted;
	private int levelCoinEarned;
	private TextView currentWordScore;
	HashMap<String, String> hintValueMap;
	View.OnClickListener clickListener;
	private String mode;
	private int currentUserID;
	private int currentLevel;
	private int totalPoints;
	private int remTime;
	private boolean soundOn;
	private int currentSuccessCount;
	private int purchasedCoins;
	private int totalCoins;
	private int userID, level, pointsScored, bestScore, starsEarned,
			successCount, timeTaken, replayedCount, timeRemaining;
	private String levelStatus, wordIds, ratings;
	private Date now;
	private String[] answerArray;
	private int selectWorldId;
	private int wordLength;
	private PurchaseFlow purchase;

	private int length;
	private static int startButtId;
	private static int startHoldId;
	
	/*
	 * This method updates player info whenever level is completed
	 */

	public void updatePlayerInfo() {

		userID = currentUserID;
		level = currentLevel;
		pointsScored = totalPoints;
		bestScore = pointsScored;
		timeRemaining = remTime;

		if (mode.equalsIgnoreCase("timer")) {
			// Timer mode rates remaining seconds: above 20 gives 3 stars, 11 to 20 gives 2, 10 or
			// fewer gives 1.
			if (timeRemaining > 20)
				starsEarned = 3;
			else if (timeRemaining > 10 && timeRemaining < 21)
				starsEarned = 2;
			else if (timeRemaining < 11)
				starsEarned = 1;
		} else {
			// Other modes rate elapsed time instead, and store it as the remaining time.
			timeRemaining = time;
			bestScore = currentScore;

			// Levels up to 50 give 3 stars under 60 seconds and 2 under 180; later levels allow 90
			// and 240.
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
		// Each completion is recorded as one success with no replays.
		successCount = 1;

		// Taken time counts down from 90 seconds above level 50 and from 60 otherwise; 25 seconds
		// left at level 60 gives 65.
		if (currentLevel > 50) {
			timeTaken = (90 - timeRemaining);
		} else {
			timeTaken = (60 - timeRemaining);
		}

		levelStatus = "completed";

		try {

			DatabaseHandler db = new DatabaseHandler(this);
			db.updateUsedWords(wordIds, ratings, currentUserID);

			// Only timer mode stores timeTaken; other modes store the elapsed clock time in both
			// time fields.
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
			// Failures are logged and not rethrown.
			android.util.Log.d("PhoneMainActivity",
					"Exception while updating level completed info :: "
							+ e.toString(), e);
		}
	}

	/*
	 * This method updates purchased coin values
	 */

	public void updatePurchasedCoinValues() {

		if (purchase != null) {
			// Blocks the calling thread, polling every 10 ms, until consumption completes; there
			// is no time limit.
			while (true) {
				if (purchase.isConsumeCompleted())
					break;

				try {
					Thread.sleep(10);
				} catch (Exception exp) {

				}
			}
			purchasedCoins = purchase.getPurchasedCoins();

			// Coin totals are read only after consumption, so purchased coins are included.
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

		userID = currentUserID;
		level = currentLevel;
		now = (new Date());
		levelStatus = "Not Completed";

		try {

			DatabaseHandler db = new DatabaseHandler(this);

			// The level is marked not completed, and the words used are still stored.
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

		String progress;
		// Called once per tick; time counts elapsed seconds upward.
		time++;

		minutes = time / 60;
		seconds = time % 60;
		String secondString = "";

		if (seconds < 10)
			secondString = "0" + seconds;
		else
			secondString = "" + seconds;

		// From one hour on the format becomes hh:mm:ss; time 3725 shows 01:02:05, while time 75
		// shows 01:15.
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

		// The views are looked up on the first tick and reused afterwards.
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

		String accumulatedText = "";
		View dragView = null;
		ViewGroup dragParent = null;

		public void removeDuplicates(ArrayList<String> arrList) {

			// Passing through a HashSet does not keep the list order.
			HashSet<String> primeset = new HashSet<String>(arrList);
			arrList.clear();
			arrList.addAll(primeset);

		}

		/*
		 * To change the view from hint/holder to drag holder. Old letter goes
		 * to the holder from where it is dropped
		 */

		public Boolean changeButtonView(View v) {

			View tempBut;
			Boolean status = false;

			try {

				tempBut = (LinearLayout) v;

				String origParentStr = (String) dragParent.getTag();
				String newParentStr = (String) tempBut.getTag();

				// A holder accepts a drop only if its tag is contained in an entry of
				// dragListenersList; because this is a substring test, a tag that is part of a
				// longer entry also matches.
				for (String str : dragListenersList) {
					if (str.contains(newParentStr))
						status = true;
				}
				if (status) {

					dragParent.removeView(dragView);

					View tempView = (View) dragView;

					((LinearLayout) tempBut).addView(tempView);

					dragView.setVisibility(View.VISIBLE);

					// The freed origin holder becomes a drop target again and the now filled
					// target stops being one.
					if (dragListenersList.contains(newParentStr))
						dragListenersList.add(origParentStr);

					dragListenersList.remove(newParentStr);

				} else {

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

			// Removing and re-adding moves the letter to the end of its holder's children.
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

			// The letter is moved before the holders are read below, so the check already sees the
			// letter just dropped.
			Boolean dragStatus = changeButtonView(view);

			// Only holders above the source range are answer slots, so a drop back onto a source
			// holder is not recorded in answerArray.
			if (dragStatus && containerId > (startHoldId + WORD_LENGTH - 1)
					&& dropLetter != "") {

				char c = dropLetter.charAt(0);
				// Answer holders follow the WORD_LENGTH source holders in id order, so subtracting
				// both gives the slot; with startHoldId 100 and WORD_LENGTH 5, a drop on holder
				// 107 fills slot 2.
				int pos = containerId - startHoldId - WORD_LENGTH;
				answerArray[pos] = Character.toString(c);
			}

			// Check if the word entered and the correct word is the same
			StringBuilder mybuild = new StringBuilder();

			for (int i = 0; i < WORD_LENGTH; i++) {
				int tempId = startHoldId + WORD_LENGTH + i;
				LinearLayout myLayout = (LinearLayout) findViewById(tempId);

				// An empty holder adds the four characters "null", so userAnswer has the word's
				// length only when every answer holder holds one letter.
				if (myLayout.getChildCount() == 1) {
					View tempView = (View) myLayout.getChildAt(0);
					char finalVal = ((String) tempView.getTag()).charAt(0);
					mybuild.append(finalVal);
				} else
					mybuild.append("null");

			}

			Boolean emptyDrop = false;
			int numberOfChild = 0;
			String userAnswer = mybuild.toString();
			String currentAnswers = anList;
			int sum = userAnswer.length();

			for (int j = 0; j < WORD_LENGTH; j++) {
				int tempId = startHoldId + j;
				LinearLayout myLayout1 = (LinearLayout) findViewById(tempId);
				numberOfChild += myLayout1.getChildCount();

				// numberOfChild accumulates, so after the loop emptyDrop is true only when all
				// source holders together hold no letter.
				if (numberOfChild > 0)
					emptyDrop = false;
				else
					emptyDrop = true;
			}

			// Any of the space-separated answers in anList is accepted, ignoring case; the
			// expected length is taken from the first one.
			String[] strSplit = currentAnswers.split(" ");

			int ansLength = 0;

			if (strSplit.length > 0)
				ansLength = strSplit[0].length();

			for (String str : strSplit) {
				if (str.equalsIgnoreCase(userAnswer) && emptyDrop) {
					ansDone[currWord] = true;

					if (ansDone[currWord]) {
						Log.d("In checkFilledWord", "checking ansDone");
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

					// tickId moves to the next word's indicator; the lookup after this block sets
					// that one to the wrong image and hides it.
					tickId++;

					pauseTicker();

					gamePaused = true;
					nextWordButton.setEnabled(false);
					previousButton.setEnabled(false);

					// Set the styles to previous and next button
					try {
						// If the disabled images cannot be loaded for lack of memory, gray
						// backgrounds with text labels are used instead.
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

					// Score per word depends on hint clicks for it: WORD_LENGTH × 1000 with none,
					// × 500 with one, × 250 with more; a 5-letter word with one click adds 2500.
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

					// Coins, like the coin animation above, are given only while
					// currentSuccessCount is 0, one coin per letter.
					if (currentSuccessCount >= 1)
						levelCoinEarned += 0;
					else
						levelCoinEarned += WORD_LENGTH;

					availableCoin = calculateAvailableCoin();

					actionbarCoin.setText(" " + availableCoin);

					currentWordScore.setText("Score: " + currentScore);

					// After a one-second pause the board is cleared, then the next word loads
					// unless showScore returns true.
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
						// Clearing the touch listeners stops the letters of a solved word from
						// being dragged again.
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
				// The wrong mark appears only when every answer holder is full, every source
				// holder is empty and the word is not solved.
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

			RelativeLayout unusedHint = (RelativeLayout) findViewById(viewId);

			// Screens under 6 inches use a different gray drawable.
			if (screenInches < 6.0)
				unusedHint.setBackgroundResource(R.drawable.gray_circle);
			else
				unusedHint
						.setBackgroundResource(R.drawable.hint_phone_gray_circle);

			unusedHint.setOnClickListener(null);
			// The hint's text view id is derived from currWord with a fixed offset.
			TextView unusedHintValue = (TextView) findViewById(currWord + 4001);
			unusedHintValue.setTextColor(Color.parseColor("#999999"));
		}

		@Override
		public boolean onDrag(View v, DragEvent event) {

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

				// Returning false ends this drag for this view; MyTouchListener always starts
				// drags with plain text clips, so its drags are accepted.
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
					// getResult is false when no view handled the drop, and the letter then goes
					// back to its own holder.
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

	/*
	 * This class starts dragging the touched view
	 */

	private final class MyTouchListener implements View.OnTouchListener {
		@Override
		public boolean onTouch(View view, MotionEvent motionEvent) {
			if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
				ClipData data = ClipData.newPlainText("", "");
				View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(
						view);

				// The dragged view is passed as local state; onDrag reads it back to find the
				// letter and its holder.
				view.startDrag(data // data to be dragged
						, shadowBuilder // drag shadow
						, view // local data about the drag and drop operation
						, 0 // no needed flags
				);

				return true;
			} else {
				return false;
			}
		}
	}

	/*
	 * This class is used for enabling the background sound
	 */
	public class BackgroundSound extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... params) {
			mPlayer = MediaPlayer.create(PhoneMainActivity.this,
					R.raw.game_background);
			// Looping keeps the music playing until it is stopped.
			mPlayer.setLooping(true); // Set looping
			mPlayer.setVolume(100, 100);
			startMusic();
			return null;
		}

	}
}
