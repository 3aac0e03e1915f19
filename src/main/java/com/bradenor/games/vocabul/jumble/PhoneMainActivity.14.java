package com.bradenor.games.vocabul.jumble;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.bradenor.apertain.Apertain;
import com.bradenor.games.common.activity.JKLAbstractActivity;
import com.bradenor.games.common.effect.SoundPoolPlayer;
import com.bradenor.games.common.effect.TouchEffect;
import com.bradenor.games.util.AndroidUtil;
import com.bradenor.games.vocabul.database.EncryptDatabase;
import java.util.Locale;

public class PhoneMainActivity extends JKLAbstractActivity {

	private static int WORD_LENGTH = 0;
	private int currentScore, totalPoints, selectWorldId, hintId, tickId,
		currentUserID, time, remTime, hintsCount, currentLevelSize,
		currWord, starsEarned, dispWidth, dispHeight;
	/**
	 * One saved position is shared by the music and ticker players. Whichever was paused last sets
	 * where the next resumeMusic() or resumeTicker() seeks to.
	 */
	private int totalCoins, levelCoinEarned, totalCoinLossed, actionBarHeight, length;
	private TouchEffect buttonTouchEffect;
	private double screenInches;
	private Boolean[] ansDone;
	private Boolean answersCompleted, previousWord, gamePaused;
	private boolean soundOn, isPausePopupShowing, isFullVersion, musicEnabled, onResumeFirstTime;
	private String currentUserName, mode;
	private Button previousButton;
	private TextView currentWordScore;
	private LinearLayout layout, baseLayout;
	private RelativeLayout main_layout;
	private Typeface helviticaTf;
	private MediaPlayer mPlayer, tickerPlayer;
	private BackgroundSound mBackgroundSound;
	private SharedPreferences preferences;
	private SharedPreferences.Editor editor;
	private SensorManager mSensorManager;
	private ShakeEventListener mSensorListener;
	private final Context context;
	private SoundPoolPlayer soundPool;
	private View mActionBarView;
	private ProgressBar mProgress;

	@Override
	protected void onResume() {
		super.onResume();

		Apertain.resume(this);
		gamePaused = false;

		// The coin total is reloaded from the database on every resume, and the database is closed
		// straight away.
		EncryptDatabase vDatabase = new EncryptDatabase(context, PhoneMainActivity.class.getName());
		totalCoins = vDatabase.getCoinEarned(currentUserID);
		vDatabase.close();
		// Per-level coin counters start again from zero on every resume.
		levelCoinEarned = 0;
		totalCoinLossed = 0;
		isFullVersion = preferences.getBoolean("isFullVersion", false);
		//Register Sensor Listener
		mSensorManager.registerListener(mSensorListener,
				mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
				SensorManager.SENSOR_DELAY_UI);
		// The key is prefixed with the user id, so user 7 reads "7musicEnabled". The default is
		// on.
		musicEnabled = preferences.getBoolean((currentUserID)+"musicEnabled", true);

		// The action bar and progress setup runs only on the first resume. Later resumes only
		// restart music, and only if it is enabled.
		if	(onResumeFirstTime) {
			if(mode.equalsIgnoreCase("casual")) {

				ActionBar mActionBar = getActionBar();
				// If the logo does not fit in memory, the error is logged and the action bar keeps
				// its default icon.
				try {
					getActionBar().setIcon(R.drawable.jumble_logo);
				} 
				catch(OutOfMemoryError e){
					Log.e("PhoneMainActivity", "OutOfMemoryError while loadin ActionBar :: " + e.getMessage(), e);
				}

				// The custom view is inflated once and reused on later calls.
				if	(mActionBarView == null)
					mActionBarView = getLayoutInflater().inflate(R.layout.score_menu_layout, null);
				mActionBar.setCustomView(mActionBarView);		
				mActionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_HOME
						| ActionBar.DISPLAY_SHOW_CUSTOM | ActionBar.DISPLAY_SHOW_TITLE);
				mActionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#222222")));

				RelativeLayout score_detail = (RelativeLayout) findViewById(R.id.score_detail_relative);
				RelativeLayout.LayoutParams scoredetl_param = (RelativeLayout.LayoutParams) score_detail.getLayoutParams();
				scoredetl_param.height = actionBarHeight;
				// The action bar sections are sized as a share of display width. At 720 px this
				// section gets 60% (432), the player 20% (144), coins 15% (108) and progress 40%
				// (288).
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
				// Names longer than 13 characters become their first 13 characters plus "...". The
				// leading space separates the name from the icon.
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

				// The first matching screen size wins. Layout params are in pixels, but text sizes
				// are in dip. Every branch sets the coin image height and width, replacing the
				// earlier values.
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

				// Casual mode has no timer, so the progress bar is hidden.
				LinearLayout progress_linear = (LinearLayout) findViewById(R.id.progress_linear);
				progress_linear.setVisibility(View.GONE);
				mProgress.setVisibility(View.GONE);
			}
			else {
				// In non-casual modes the progress appears after a delay that grows with word
				// length, but only in timer mode.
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

			// The flag is cleared before the background sound starts, so the sound is started at
			// most once per activity.
			onResumeFirstTime = false;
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

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {

		Log.d("PhoneMainActivity", "On Windows Focus :: " + hasFocus + " - Pause Popup :: " + isPausePopupShowing);
		super.onWindowFocusChanged(hasFocus);

		// The game resumes only when focus returns after the pause popup. The flag is cleared
		// first so that another focus event does not resume it twice.
		if	(hasFocus && isPausePopupShowing) {
			isPausePopupShowing = false;
			resetBackground();
			updatePurchasedCoinValues();

			gameResume();
		}
	}

	public void pauseMusic()
	{
		// The position is read after pausing, so resumeTicker()/resumeMusic() can seek back to it.
		if(mPlayer!=null  && mPlayer.isPlaying()) {
			mPlayer.pause();
			length = mPlayer.getCurrentPosition();
		}
	}

	public void pauseTicker()
	{
		if(tickerPlayer!=null  && tickerPlayer.isPlaying()) {
			tickerPlayer.pause();
			length = tickerPlayer.getCurrentPosition();
		}
	}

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
			// The bottom margin is 1/75 of display height, so 1280 px gives 17.
			previous_btn_param.setMargins(0,0, 0, (int)(dispHeight*1/75));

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

					// The game is marked paused while the earlier word is reloaded.
					gamePaused = true;
					baseLayout.removeAllViews();
					// Word layouts use ids of hintId plus the word index. If no layout exists for
					// the current word, only the base layout is cleared.
					RelativeLayout currentRelative = (RelativeLayout) findViewById(hintId + currWord);
					if	(currentRelative != null) {
						ViewGroup parentGroup = (ViewGroup) currentRelative.getParent();
						int parentId = parentGroup.getId();
						Log.d("Parent Layout Id", ""+parentId);
						LinearLayout layout = (LinearLayout) findViewById(parentId);
						layout.removeAllViews();
					}
					tickId++;
					// This must be set before loadWords() runs.
					previousWord = true;
					loadWords();
				}
			});
		}
		catch(Exception e){
		}
	}

	public void resetBackground()
	{
		// Only the Oscar world gets its background reset. If the image runs out of memory, the
		// tiled background is tried. If that also fails, the background is left as it is.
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

	public void scoreLayout()
	{
		currentWordScore = (TextView) findViewById(R.id.word_score_tv);

		// These worlds show the score in white; all others show it in black.
		if	(selectWorldId == AndroidUtil.CHRISTMAS_WORLD_ID || selectWorldId == AndroidUtil.OSCAR_WORLD_ID ||
				selectWorldId == 1 || selectWorldId == AndroidUtil.EASTER_WORLD_ID ||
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
		// ansDone must hold at least currentLevelSize entries, and none of them may be null,
		// because a null Boolean cannot be unboxed.
		for (int vIndex = 0; vIndex < currentLevelSize; vIndex++) {

			if	(ansDone[vIndex])
				numDone++;
		}

		if	(numDone == currentLevelSize) {
			answersCompleted = true;
			// Each hint costs 5 seconds, and the result never goes below zero. With 30 s left and
			// 2 hints, 20 s remain; with 7 hints, 0 remain.
			remTime = doSomeTasks();

			if(remTime >= hintsCount*5) {
				remTime -=hintsCount*5;
			} else {
				remTime = 0;
			}
			if	(mode.equalsIgnoreCase("timer")) {
				// In timer mode each remaining second is worth 500 points. For example, 20 s and a
				// word score of 1200 give 11200.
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
		// Timer mode saves the remaining time after the hint penalty. Other modes save the elapsed
		// time field.
		if	(mode.equalsIgnoreCase("timer")) {
			editor.putInt("remTime", remTime);
		}
		else {
			editor.putInt("remTime", time);
		}
		editor.putInt("currentScore", currentScore);
		editor.putInt("totalScore", totalPoints);
		editor.putInt("starsEarned", starsEarned);
		// commit() writes synchronously, so these values are stored before the next activity
		// starts.
		editor.commit();

		// Music is stopped before the next activity starts.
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
		// Finishing this activity takes the completed level out of the back stack.
		finish();
	}

}
