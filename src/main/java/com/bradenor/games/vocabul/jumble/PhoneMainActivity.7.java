package com.bradenor.games.vocabul.jumble;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.bradenor.games.common.activity.JKLAbstractActivity;
import com.bradenor.games.common.effect.SoundPoolPlayer;
import com.bradenor.games.common.effect.TouchEffect;
import com.bradenor.games.util.AndroidUtil;

public class PhoneMainActivity extends JKLAbstractActivity {

	/**
	 * Static, so it is shared by every instance. While it is zero the loops in checkWordFormed do
	 * nothing.
	 */
	private static int WORD_LENGTH = 0;

	private double screenInches;
	private int dispWidth,dispHeight;
	/*
	 * Add the different Ids
	 */
	private static int startHoldId = 0;
	/**
	 * Letter tile i has view id startButtId + i, and drop panel i has startHoldId + i.
	 */
	private static int startButtId = 0;
	private Button nextWordButton,previousButton;
	private int hintId,tickId;
	private double progressValue;
	private int timeRemaining;// Time left with the user to solve the puzzle
	private double totalTimeValue;
	private TextView actionbarCoin;

	private Boolean onBackButtonPressed;
	private Boolean onPauseButtonPressed;
	private Boolean gamePaused;
	private Boolean answersCompleted;
	private ImageView tickImage;
	private TextView currentWordText;
	private TextView solvedWordText;
	private TextView currentWordScore;
	private TextView levelInfoTv;
	private ImageView worldImage;
	private Boolean previousWord;

	private int currentSuccessCount;//Coins are only awarded while this is zero
	private View timeOutPopupView;
	private View.OnClickListener buttonClickListener,mainMenuClickListener;

	private void showProgress() {
		/*
		 * Runnables can be used to update the information in Handlers
		 * Here we are just trying to increment the value of the progressbar and update the textview
		 */
		mHandler=new Handler();
		// This worker loop ends only when mProgressStatus reaches zero. While any pause flag is
		// set it polls every 100 ms without counting. All four flags are Boolean objects and must
		// be non-null before this starts, since unboxing a null throws on this thread.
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
						// Percentage of time left. For example, 30 remaining of 60 gives 50.0. The
						// cast keeps the division from truncating to 0.
						progressValue=( (double) mProgressStatus /totalTimeValue)*100.0;
						/*
						 * Used Handler because we need to update the main process(the thread within which activity runs)
						 */
						mHandler.post(new Runnable(){
							@Override
							public void run(){
								// showTimer touches views, so it runs through mHandler on the
								// thread that called showProgress, never on the worker thread.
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
		// Any Exception while building the popup is logged and the remaining steps are skipped,
		// leaving the game views hidden. OutOfMemoryError is not an Exception, hence the inner
		// catches around the image backgrounds.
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
			// Inflated once and reused on later time-ups.
			if(timeOutPopupView == null){
				timeOutPopupView = inflater.inflate(R.layout.timeout_popup, null, false);
			}
			// Screens under 6 inches use the _phone gradient variants.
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
			// The popup takes half the screen each way, for example 960x540 on 1920x1080. It is
			// focusable so it receives the back key.
			popup = new PopupWindow(timeOutPopupView,(dispWidth/2),(dispHeight/2), true);
			popup.showAtLocation(findViewById(R.id.main_activity), Gravity.CENTER_VERTICAL, 0, 0);
			popup.setBackgroundDrawable(new BitmapDrawable());
			View popupView = popup.getContentView();
			popupView.setFocusable(true);
			popupView.setFocusableInTouchMode(true);
			// Back dismisses the popup and opens level selection, consuming the key. Other keys
			// pass on.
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
			timeupTv.setVisibility(View.INVISIBLE);

			//Replay button.
			Button retryButton = (Button) timeOutPopupView.findViewById(R.id.timeup_retry);
			// The cast requires the button's parent in timeout_popup to be a LinearLayout. Sizes
			// are screen fractions: on 1920x1080 the button is 192 wide and 180 high, with a 54 px
			// bottom margin.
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
				// If the image backgrounds run out of memory, fall back to the theme gradient and
				// show text labels instead.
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

			// Button text sizes fall into three bands: under 6 inches, under 9, and 9 or more.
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
	private boolean soundOn;
	private Boolean gameStarted;
	private int solveWord;
	private int mProgressStatus;
	private Handler mHandler;

	private int currWord;
	private String anList;
	private Boolean checkProgress;


	private Typeface verdanaTf;
	private Typeface helviticaTf;/*Get helvitica font*/
	private SoundPoolPlayer soundPool;
	private int totalCoins,availableCoin,levelCoinEarned,totalCoinLossed;
	private int currentLevelSize;
	private int currentScore;
	private int selectWorldId;
	private int wordLength;

	private String[] completeWord;
	private Boolean[] ansDone;
	private RelativeLayout layoutTopRelative;
	private TouchEffect buttonTouchEffect;
	private PopupWindow popup;
	private RelativeLayout main_layout;
	private LinearLayout layout;
	private LinearLayout baseLayout;
	private RelativeLayout adLayout;
	private RelativeLayout messageRelative;

	/**
	 * Recursively drops background callbacks and listeners. Children are unbound before
	 * removeAllViews, since removing them first would leave nothing to walk. A null view is
	 * ignored.
	 */
	private void unbindDrawables(View view) {
		if(view == null)
			return;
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
			((ViewGroup) view).setOnHierarchyChangeListener(null);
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
		// For example, 100 stored + 5 earned − 20 lost = 85.
		return (totalCoins + levelCoinEarned) - totalCoinLossed;
	}
	/*
	 * When all the letters are taken to the drop panels then call this method which will check
	 * whether all the words are correct or not.
	 */
	public void checkWordFormed(String phoneMergedWord,int diamondHintsUsed){
		Boolean isEmpty=false;
		int a = 0;
		// The count accumulates across all drop panels, so after the loop isEmpty is true only
		// when the panels together hold no child views. With WORD_LENGTH zero the loop never runs,
		// isEmpty stays false and no answer can match.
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
		String Dwt= phoneMergedWord;
		// Answers are separated by single spaces and compared ignoring case. Every matching entry
		// runs the block below, so the same answer listed twice is counted twice.
		String [] answ=anList.split(" ");

		for(String ans : answ){
			/*
			 *  Correct word
			 */
			if(ans.equalsIgnoreCase(Dwt) && isEmpty){
				//This sequence is important so please do not change.
				//Data should update first then audio because coin count depends upon this variable.
				ansDone[currWord] = true;
				if(ansDone[currWord]){
					completeWord[currWord] = "true";
					ImageView tickTv=(ImageView) findViewById(tickId);
					tickImage.setImageResource(R.drawable.tick);
					tickTv.setVisibility(View.VISIBLE);
					//Added coin animation.
					int[] tickTvLocation = new int[2];
					tickTv.getLocationOnScreen(tickTvLocation);
					// Same condition as the coin award below, so animation, sound and coins always
					// go together.
					if(currentSuccessCount == 0){
						/*Coin animation and sound only while currentSuccessCount is zero*/
						hintCoinAddAnimation(tickTvLocation, wordLength);
						if(soundOn)
							soundPool.coinAdd();
					}
					// Moves to the next tick view so the following solved word marks its own slot.
					tickId++;
				}

				/*
				 * Small delay
				 */
				gamePaused=true;
				// The ticker is paused here only when fewer than 10 time units remain.
				if(mProgressStatus < 10){
					pauseTicker();
				}
				solveWord=solveWord+1;
				solvedWord();
				gameStarted=false;
				Handler handler = new Handler();
				// After 1000 ms the board and this word's hint row are cleared. The next word is
				// loaded only when showScore returns false.
				handler.postDelayed(new Runnable()
				{
					public void run()
					{
						baseLayout.removeAllViews();
						RelativeLayout hintr=(RelativeLayout) findViewById(hintId+currWord);
						int idn=0;
						if(hintr != null)
						{
							ViewGroup ppar=(ViewGroup) hintr.getParent();
							idn=ppar.getId();

							LinearLayout sRll=(LinearLayout) findViewById(idn);
							sRll.removeAllViews();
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

				// Coins equal the word length and are awarded only while currentSuccessCount is
				// zero, so a 5-letter word adds 5.
				if(currentSuccessCount >= 1){
					levelCoinEarned += 0;
				}
				else
					levelCoinEarned += WORD_LENGTH;
				// This must follow the levelCoinEarned update so the action bar shows the new
				// total.
				availableCoin = calculateAvailableCoin();
				actionbarCoin.setText(" " + availableCoin);
				currentWordScore.setText("Score : "  + currentScore);

				// Detaches touch from each letter tile so the solved word cannot be rearranged
				// during the delay.
				for(int drr=0;drr<WORD_LENGTH;drr++){
					TextView Dbtn=(TextView) findViewById(startButtId+drr);
					Dbtn.setOnTouchListener(null);
				}
			}
		}
	}

	public void currentWord(){
		try
		{
			currentWordText=(TextView) findViewById(R.id.currentWordText);
			if(selectWorldId == AndroidUtil.CHRISTMAS_WORLD_ID || selectWorldId == AndroidUtil.OSCAR_WORLD_ID || selectWorldId == 1 || selectWorldId == AndroidUtil.EASTER_WORLD_ID || selectWorldId == AndroidUtil.T20_WORLD_ID){
				currentWordText.setTextColor(Color.WHITE);
			}else {
				currentWordText.setTextColor(Color.BLACK);
			}
			currentWordText.setTypeface(helviticaTf,Typeface.BOLD);
			// The position is shown 1-based: currWord 0 in a 10-word level reads "Word: 1 / 10".
			currentWordText.setText("Word: "+(currWord+1)+" / " + currentLevelSize);
			currentWordText.setPadding(dispWidth/100, 0, dispWidth/100, 0);
			currentWordText.setVisibility(View.VISIBLE);

			// Text size bands run from under 3.6 inches up to 9 inches or more.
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
	 * Takes one unit off timeRemaining and blocks the calling thread for 100 ms. It never goes
	 * below zero and returns 0 once exhausted.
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
	 * v must be a RelativeLayout. Any failure, including a missing count label, is silently
	 * ignored.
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
	 * One timer step. While unpaused it takes one unit off mProgressStatus and blocks the calling
	 * thread for one second, so a value of 60 lasts about a minute. When paused it sleeps 1 ms and
	 * returns the value unchanged. At zero it returns 0 without sleeping.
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
}
