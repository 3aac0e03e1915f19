package com.bradenor.games.vocabul.jumble;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import com.bradenor.apertain.Apertain;
import com.bradenor.apertain.ApertainFactory;
import com.bradenor.games.common.activity.AboutUs;
import com.bradenor.games.common.activity.HelpContent;
import com.bradenor.games.common.activity.JKLAbstractActivity;
import com.bradenor.games.common.activity.PrivacyPolicy;
import com.bradenor.games.common.effect.SoundPoolPlayer;
import com.bradenor.games.common.effect.TouchEffect;
import com.bradenor.games.vocabul.database.ChristmasWordList;
import com.bradenor.games.vocabul.database.EncryptDatabase;
import com.bradenor.games.vocabul.database.OscarWord;
import com.bradenor.games.vocabul.database.WordsList;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Main gameplay screen: letter button rows, shake-to-shuffle, coins, in-app
 * purchase and the action bar of the timer mode.
 */
public class PhoneMainActivity extends JKLAbstractActivity {
	/** List used to check level values */
	private List<Integer> wordLevels = new ArrayList<Integer>();
	/** Store the words to match */
	private List<String> wordsList = new ArrayList<String>();
	/** Store the words in anagram */
	private List<String> anagramList = new ArrayList<String>();
	/** Store the hints */
	private List<String> hintList = new ArrayList<String>();
	/** List to store words for the currently selected level */
	private List<WordsList> currentLevelList = null;
	/** List to store christmas word details for the currently selected level */
	private List<ChristmasWordList> christmasWordsList = null;
	/** List to store world details for the currently selected level */
	private List<OscarWord> wordsListWithHint = null;
	/** List to store Word id used in the current game */
	private List<Integer> usedWordIds = new ArrayList<Integer>();
	/**
	 * Context of this activity
	 */
	private final Context context = this;
	/**
	 * TextView View instance referencing wordAlphabetButtonHolder
	 */
	private TextView wordAlphabetButton;
	/**
	 * Action bar coin, score and progress text views
	 */
	private TextView actionbarCoin, scoreText, progressText;
	/**
	 * SeekBar View instance referencing progress_bar
	 */
	private ProgressBar mProgress;
	/**
	 * LinearLayout View instances for the hint holder, row, button holder and
	 * container
	 */
	private LinearLayout hintButtonHolder, row, buttonHolder, container;
	/**
	 * Holders of the letter buttons
	 */
	private List<LinearLayout> buttonHolders;
	/**
	 * Button View instance referencing nextWord, previousWord
	 */
	private Button nextWordButton, previousButton;
	/**
	 * RelativeLayout View instances of this screen
	 */
	private RelativeLayout main_layout, layoutTopRelative, adLayout,
			messageRelative, fillHintRelative, coinDetailRelative;
	/**
	 * LinearLayout View instance referencing main_layout,sub_layout
	 */
	private LinearLayout layout, baseLayout;
	/**
	 * Popup windows of this screen
	 */
	private PopupWindow popup, buyPopUp, pausePopup, levelFailedPopupWindow;
	/**
	 * View instance for Action Bar and the popup views
	 */
	private View mActionBarView, timeOutPopupView, pausePopupView,
			selectCoinPopupView, levelFailedPopupView;
	/**
	 * Integer value to keep track of displayWidth
	 */
	private int dispWidth;
	/**
	 * Hold the ActionBar height
	 */
	private int actionBarHeight;
	/**
	 * Store screen inches
	 */
	private double screenInches;
	/**
	 * Keep track of progress bar status
	 */
	private int mProgressStatus,
	/**
	 * Starting value for progress bar
	 */
	progressInitialValue;
	/**
	 * Double value to increment progress value
	 */
	private double progressValue;
	/**
	 * Handler variable to handle progress of action bar
	 */
	private Handler mHandler;
	/*
	 * Holds the id value of current auto generated button
	 */
	private int alphButtonId;
	/*
	 * Holds the id value of auto generated buttons of current view
	 */
	private ArrayList<String> dragListenersList, buttonHolderList;
	/*
	 * Options menu of this activity
	 */
	private Menu menu;
	/*
	 * Handles the shake detection
	 */
	private SensorManager mSensorManager;
	/*
	 * Handles the shake detection
	 */
	private ShakeEventListener mSensorListener;
	/*
	 * Game state flags
	 */
	private Boolean gameStarted, onPauseButtonPressed, timeUp, answersCompleted,
			gamePaused, pauseButton;
	/*
	 * Set once the timer mode action bar has been built
	 */
	private boolean isactionbarset;
	/**
	 * Stores the current user id in this variable
	 */
	private int currentUserID;
	/**
	 * Custom font for this activity
	 */
	private Typeface helviticaTf;
	/**
	 * Store reference to shared preferences.
	 */
	private SharedPreferences preferences;
	/**
	 * Used to write to values to shared preferences.
	 */
	private SharedPreferences.Editor editor;
	/**
	 * RelativeLayout View instance referencing pauseMainRelative
	 */
	private RelativeLayout pauseAdViewRelative;
	/**
	 * Game mode, such as timer
	 */
	private String mode;
	/**
	 * Holds the shake count value
	 */
	private int shakeCount;
	/**
	 * Boolean variable to check the progress bar time
	 */
	private Boolean checkProgress;
	/**
	 * SoundPool instance to play button sound
	 */
	private SoundPoolPlayer soundPool;
	/**
	 * Boolean value to check user prefer to play sound.
	 */
	private boolean musicEnabled, soundOn;
	/**
	 * Object of ticker MediaPlayer
	 */
	private MediaPlayer tickerPlayer, mPlayer;
	/*
	 * Holds the length of child views
	 */
	private int length;
	/**
	 * Store Background music reference
	 */
	private BackgroundSound mBackgroundSound;
	/**
	 * Coins available to the current user
	 */
	private int availableCoin;
	/**
	 * PurchaseFlow instance for handling in app purchase.
	 */
	private PurchaseFlow purchase;
	/**
	 * Textviews to display current word score and hint.
	 */
	private TextView currentWordScore, hintTextView;
	/**
	 * Textview to display christmas hint.
	 */
	private TextView hintChristmasText;

	/** Holds the current user name */
	private String currentUserName;
	/*
	 * Extension of TouchEffect class to change image on touch. While touch it
	 * display silver color on image and while touch cancel it returns to its
	 * original state.
	 */
	private TouchEffect buttonTouchEffect;

	/** Click listeners of this screen */
	View.OnClickListener clickListener;
	private View.OnClickListener buttonClickListener;
	private View.OnClickListener mainMenuClickListener;

	/**
	 * Overriding method to display Menu View (Options Menu)
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present

		super.onCreateOptionsMenu(menu);
		// Kept so other methods can reach the menu items after inflation.
		this.menu = menu;
		getMenuInflater().inflate(R.menu.game_main_menu, menu);
		// Returning true lets the menu be shown.
		return true;
	}

	/*
	 * Method to implement when methods are clicked and performs action
	 */
	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		// Each item id is tested in its own if, so only the matching block runs, and every path
		// ends at the superclass call.
		if (item.getItemId() == R.id.main_shuffle) {
			// gameStarted is a Boolean and must be set before any menu item is chosen, since
			// unboxing null throws.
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
			// Pause acts only when the pause button is enabled and a game is running. The click
			// sound plays only when sound is on.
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

		if (item.getItemId() == R.id.main_help) {
			// Help, about and privacy screens open only once a game has started.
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
		Log.e("on Pause", "Inside onPause method");
		// mSensorManager must already be set here. The listener is unregistered before the
		// superclass pause, so no shake is handled while paused.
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

		// Purchases are folded in first so the total computed next includes them.
		updatePurchasedCoinValues();

		availableCoin = calculateAvailableCoin();

		/** Update the coin earned to the database for the current user */
		EncryptDatabase coinEdit = new EncryptDatabase(context,
				PhoneMainActivity.class.getName());
		// The total is saved under the current user id on every pause, and the database is closed
		// right after.
		coinEdit.setCoinEarned(currentUserID, availableCoin);
		coinEdit.close();

		Log.e("ONPAUSE", "Entering onPause Method");
		// The pause window opens only for a game still in progress. If the answers are done, the
		// time is up or the pause button already paused it, only the flag is set. All three are
		// Boolean fields and must be non-null here.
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

		// Music and ticker are paused in every case, after the pause state is settled.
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

	public void onProgress() {
		// mode must be non-null. The action bar block runs only in timer mode, while the progress
		// bar below is set up in every mode.
		if (mode.equalsIgnoreCase("timer")) {
			// Later calls skip this whole block, so size values changed after the first call are
			// not applied to the action bar.
			if (!isactionbarset) {
				/**
				 * Ensures that the value must set only once in lifecycle of
				 * this activity.
				 * */
				isactionbarset = true;

				final ActionBar actionBar = getActionBar();
				getActionBar().setIcon(R.drawable.jumble_logo);

				// The custom view is inflated once and reused; onDestroy unbinds and clears it.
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
				// With dispWidth 720 the player area is 720 * 20 / 100 = 144 px. Multiplying
				// before dividing keeps integer division from dropping the fraction to zero.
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
					// Names over 13 characters keep the first 13 and get "..." appended, so at
					// most 16 characters follow the leading space.
					StringBuffer suName = new StringBuffer(
							currentUserName.substring(0, 13));
					suName.append("...");

					// Locale.ENGLISH keeps upper-casing independent of the device locale.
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
				// This local shadows the scoreText field. Only the local view is hidden here; the
				// field is left as it was.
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
				// The coin area is as tall as the action bar. With dispWidth 720 its width below
				// is 720 * 15 / 100 = 108 px.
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
				// This is 80% of the bar height, e.g. 56 * 80 / 100 = 44 px after integer
				// truncation. The screen size branches below overwrite both values.
				coinImgLayoutParams.width = (actionBarHeight * 80 / 100);
				// If decoding the chest image runs out of memory, the error is logged, the image
				// stays unset and the layout goes on.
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
				// With dispWidth 720 the coin text is 72 px wide and the coin and timer block
				// below is 720 * 4 / 10 = 288 px.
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

				// The bands are under 3.5, 3.5 to under 4.2, 4.2 to under 6, and 6 inches or more.
				// Image sizes are raw pixel values, text sizes are in dip, and the score area is
				// half the screen width in every band.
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
		// The bar only shows progress; disabling it stops the user from dragging it. The view
		// behind progress_bar must be a SeekBar for the cast.
		mProgress.setEnabled(false);
		mProgress.setProgress((int) progressValue);

		// checkProgress is a Boolean and must be set before this call.
		if (checkProgress) {
			showTimer();
		}

		// We set progress barwidth height with respect to screen size.
		LinearLayout.LayoutParams progressBarParams = (LinearLayout.LayoutParams) mProgress
				.getLayoutParams();

		// These bands differ from the ones above: exactly 3.6 inches falls in the first. With
		// dispWidth 720 the widths are 120 and 144 px. From 6 inches up only the width is set, to
		// 5 px, and the height stays as the layout gives it.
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
		// The Handler is created on the calling thread, so the posted updates run there and not on
		// the worker. The loop ends only when progressInitialValue reaches 100, and each pass
		// posts one update, so many can be queued before they run.
		new Thread(new Runnable() {
			public void run() {
				while (progressInitialValue < 100) {
					// i is final so each posted runnable keeps the value of its own pass.
					final int i = incrementCounter();
					progressHandler.post(new Runnable() {

						public void run() {
							mProgress.setProgress(i);

						}
					});

				}
			}
		}).start();

	}

	@Override
	public void onRestart() {
		super.onRestart();
		// The key is the user id followed by "musicEnabled", e.g. user 7 reads "7musicEnabled". A
		// missing key defaults to true.
		musicEnabled = preferences.getBoolean(currentUserID + "musicEnabled",
				true);
	}

	/*
	 * Release views, listeners, players and lists held by this activity.
	 */

	@SuppressWarnings("deprecation")
	@Override
	public void onDestroy() {
		// The superclass runs first, so every release below happens after it.
		super.onDestroy();
		
		
		/**
		 * Apertain instance destruction
		 * */
		ApertainFactory.destroyApertainInstance(this);


		// Reset counters
		mProgressStatus = -1;

		alphButtonId = -1;

		availableCoin = -1;

		progressInitialValue = -1;

		if (buttonTouchEffect != null) {
			buttonTouchEffect = null;
		}

		if (fillHintRelative != null) {
			// Listeners are removed before the views are unbound, so the views no longer point at
			// this activity's listeners.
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

			// The shake callback is cleared after unregistering, then both references are dropped.
			mSensorListener.setOnShakeListener(null);
			mSensorListener = null;
			mSensorManager = null;

		}

		if (soundPool != null) {
			soundPool.destroy();
			soundPool = null;
		}

		if (mPlayer != null) {
			// Any exception from stop or release is swallowed, and finally clears the field in
			// every case.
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
			// The used id list is emptied but keeps its instance.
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
			// Detaching the custom view lets the action bar drop mActionBarView before it is
			// unbound below.
			actionBar.setCustomView(null);
		}

		if (container != null) {
			unbindDrawables(container);
			container = null;
		}

		if (popup != null) {
			// Popups are dismissed only while showing, then the reference is dropped either way.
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
}
