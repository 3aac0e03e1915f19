package com.bradenor.games.vocabul.jumble;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.bradenor.games.common.activity.FreeStuff;
import com.bradenor.games.common.activity.JKLAbstractActivity;
import com.bradenor.games.common.effect.BGCurvedTiled;
import com.bradenor.games.common.effect.SoundPoolPlayer;
import com.bradenor.games.util.AndroidUtil;
import com.bradenor.games.vocabul.database.EncryptDatabase;

import java.util.ArrayList;
import java.util.Random;

public class PhoneMainActivity extends JKLAbstractActivity  {

	private static String[] jumbledArray;
	private static String[] stringArray = {"J\u00falio C\u00e9sar", "Lo\u00efc Feudjou", "Beno\u00eet", "N'Gu\u00e9mo",
			"Jo\u00ebl"};
	private static int WORD_LENGTH = 0;
	private static int startButtId = 0;
	private static int startHoldId = 0;

	//Global Variable for UI purpose
	private final Context context;
	private int dispWidth;
	private int dispHeight;

	private double screenInches;

	private int tickId;

	private int purchasedCoins;

	private int mProgressStatus;
	private ProgressBar mProgress;
	private double progressValue;
	private TextView progressText,actionbarCoin,scoreText;
	private RelativeLayout main_layout;
	private LinearLayout layout,baseLayout;
	private TextView messageText;

	//Layout variable for controlling various layout of this activity
	private int alphButtonId;
	private int btnHolderId;

	private ArrayList<String> dragListenersList;
	private ArrayList<String> answerLayoutHoldersList;
	private ArrayList<Integer> touchListenerRemovedIDs;
	
	private Boolean onBackButtonPressed;
	
	private Boolean onPauseButtonPressed;

	private Boolean gamePaused;
	private Boolean answersCompleted;
	private Boolean timeUp;

	private int currentLevel;
	private int currentUserID;


	private Typeface verdanaTf;
	private Typeface helviticaTf;

	/**Shared variable to represent preference */
	private SharedPreferences preferences;
	private SharedPreferences.Editor editor;

	private String[] answerArray;
	private Boolean[] ansDone;

	private int clickCount[];


	private int shakeCount;


	private TextView solvedWordText;

	private int currWord;
	private int solveWord;

	

	private SoundPoolPlayer soundPool;

	private boolean musicEnabled;

	private boolean soundOn;
	private boolean tickerSoundAlreadyPlayed;

	private MediaPlayer tickerPlayer;



	private MediaPlayer mPlayer;
	private int totalCoins;

	private int availableCoin;

	private int levelCoinEarned;

	private int totalCoinLossed;

	private PurchaseFlow purchase;

	private boolean isInappPurchaseInProgress;

	/**
	 * One entry per word index, each a comma-separated list of answer positions already revealed
	 * by hints. A null entry means no hint has been used on that word yet.
	 */
	private String trackRandomPosition[];
	/**
	 * One entry per word index, each a comma-separated list of jumbled-word positions whose
	 * buttons hints have already used.
	 */
	private String trackHintUsedLetters[];

	private int selectWorldId;

	private PopupWindow buyPopUp;
	private View selectCoinPopupView;
	//This is the class for the handling touch of Game layout View which is basically
	//our anagram letter for game.

	private final class MyTouchListener implements View.OnTouchListener {
		public boolean onTouch(View v, MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				ClipData data = ClipData.newPlainText("", "");
				View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
				// The dragged view is passed as local state so that the drop target can reach the
				// button itself. The clip data carries nothing.
				v.startDrag(data, shadowBuilder, v, 0);
				return true;
			} else {
				return false;
			}
		}
	}
	public  void showSelectCoinPopup(int hintCost) {

		LayoutInflater layoutInflater = (LayoutInflater)context.getSystemService(LAYOUT_INFLATER_SERVICE);
		// The content view is inflated once and reused, but each call builds a new PopupWindow
		// around it.
		if(selectCoinPopupView == null){
			selectCoinPopupView = layoutInflater.inflate(R.layout.select_coin_popup, null,false);
		}						
		// The popup covers 75% of the screen width and 48% of the screen height. The final true
		// makes it focusable so that it receives the Back key.
		buyPopUp = new PopupWindow(selectCoinPopupView,  dispWidth*75/100,dispHeight*48/100, true);
		buyPopUp.showAtLocation(baseLayout, Gravity.CENTER,0,0);

		View container = (View) buyPopUp.getContentView();
		container.setFocusable(true);
		container.setFocusableInTouchMode(true);
		// Back closes the popup and consumes the key. If the popup is not showing, the key is
		// passed on.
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
		// Screens under 6 inches get a smaller corner radius.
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

				// The current balance is written to the database before the purchase flow starts.
				availableCoin = calculateAvailableCoin();		
				EncryptDatabase mHandler = new EncryptDatabase(context,getClass().getName());	
				mHandler.setCoinEarned(currentUserID,availableCoin);	
				mHandler.close();

				totalCoins = availableCoin;					


				levelCoinEarned = 0;//When user is on this case no need to handle this variable need to initialize to 0 again.
				totalCoinLossed = 0;

				ArrayList<String> arrayList = new ArrayList<String>();
				arrayList.add("1000");
				arrayList.add("3000");
				arrayList.add("8000");
				arrayList.add("15000");
				arrayList.add("25000");
				arrayList.add("50000");
				arrayList.add("100000");

				// Set before the purchase starts so that other code can tell a purchase is in
				// progress.
				isInappPurchaseInProgress = true;

				// The flow is created once and then reused. The product list is only used when it
				// is first created.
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
		// Text sizes and button drawables are chosen by screen size, using the same bands as the
		// rest of the screen: under 4.1, under 6, under 9 inches, and larger. Only the two
		// smallest bands use the phone drawables.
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
			// mProgressStatus counts seconds left. For example, 75 shows "Time  01 : 15", 65 shows
			// "Time  01 : 05" and 7 shows "Time  00 : 07".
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
			// The score message is refreshed only on multiples of ten seconds, not on every tick.
			if(messageText != null && mProgressStatus % 10 == 0){
				messageText.setText(getScoreMessage());
			}
			// Ticking starts only in the last ten seconds and only while play is running.
			if(mProgressStatus <= 9 && soundOn && !onBackButtonPressed && !onPauseButtonPressed && !gamePaused
					&& !answersCompleted ){
				startTicker(mProgressStatus);
			}
			if(mProgressStatus == 0){
				// Moving past 0 to -1 makes the time-up branch run only once, even if the timer
				// fires again.
				mProgressStatus = -1;
				timeUp = true;
				showFallAnimation();
			}
		}catch(Exception e){

		}
	}

	public void shuffleWord(){
		// A word that is already solved is left exactly as it is.
		if(!ansDone[currWord]){
			try{
				// Restores dragging on letters that a hint had locked.
				if(touchListenerRemovedIDs!=null){
					for(int i=0; i<touchListenerRemovedIDs.size();i++){
						findViewById(touchListenerRemovedIDs.get(i)).setOnTouchListener(new MyTouchListener());
					}
				}
				
				

				// Resets the background of every holder from id 101 up to btnHolderId, which
				// clears the green hint highlight.
				for (int i = 101; i < btnHolderId; i++) {
					LinearLayout buttonHolder = (LinearLayout) findViewById(i);
					if(buttonHolder != null){
						if (selectWorldId == 2) {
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
				// Every answer holder accepts drops again after the reshuffle.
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
					// Letters go back in order on even shake counts and in reverse on odd ones.
					// For example, with 5 letters and an odd count, button 0 goes into holder
					// startHoldId+4.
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
	public void solvedWord(){
		solvedWordText = (TextView) findViewById(R.id.solvedWord);
		if (selectWorldId == AndroidUtil.OSCAR_WORLD_ID ||selectWorldId ==  AndroidUtil.CHRISTMAS_WORLD_ID || selectWorldId ==  1 ||selectWorldId ==  AndroidUtil.EASTER_WORLD_ID ||selectWorldId ==  AndroidUtil.T20_WORLD_ID ) {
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

	

	public void startLevelsSelectionScreen(){

		selectWorldId = 0 + selectWorldId;
		// The world and level are saved so that the level menu can read them.
		editor.putInt("selectWorldId",selectWorldId);//set the current WORLD for user
		editor.commit();

		currentLevel = 0 + currentLevel;
		editor.putInt("selectedLevel", currentLevel);
		editor.commit();
		Intent levelsMenu =new Intent(getApplicationContext(), LevelsMenu.class);
		startActivity(levelsMenu);
		// Finishing removes this game screen, so Back from the level menu does not return to it.
		finish();

	}

	public void startMusic(){

		// The music setting is stored per user by prefixing the key with the user id, and it
		// defaults to on.
		musicEnabled = preferences.getBoolean(currentUserID+"musicEnabled", true);
		if(mPlayer != null && musicEnabled){
			mPlayer.start();
		}
	}
	//starting the music ticking sound

	public void startTicker(int level){	
		if(tickerPlayer == null && soundOn){
			tickerPlayer = MediaPlayer.create(this, R.raw.ticker);
			tickerPlayer.setLooping(false);			
			tickerPlayer.setVolume(100, 100);
		}
		// The flag keeps each timer tick from restarting the sound. stopTicker clears it so that
		// the next countdown can play again.
		if(!tickerSoundAlreadyPlayed){		

			// Skips the part of the ticker sound that matches seconds already gone. For example,
			// level 5 seeks to 4000 ms and level 9 plays from the start.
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
			// Setting the player to null makes startMusic do nothing after the music has been
			// stopped.
			mPlayer = null;
		}

	}

	public void stopTicker() 
	{
		if(tickerPlayer != null){
			// Releasing the player and setting it to null makes startTicker create a fresh one
			// next time.
			tickerSoundAlreadyPlayed = false;
			tickerPlayer.stop();
			tickerPlayer.release();
			tickerPlayer = null;
		}
	}

	// This function is used to swap the tag of place holder for drag and drop

	public void swapHolderTag(String srcHolderTag, String dstHolderTag ) { 
		// dragListenersList holds the holder tags that still accept drops. The destination is
		// always removed, and the source is added back only if the destination was in the list.
		if(dragListenersList.contains(dstHolderTag)){
			dragListenersList.add(srcHolderTag);    					    					 
		}
		dragListenersList.remove(dstHolderTag);  

	} 


	//Coins logix we are taking additional coins for showing hint 
	public void swapletter(int currentWordIndex,int msg) {

		int wordLength = stringArray[currentWordIndex].length();
		String randomWord = stringArray[currentWordIndex];
		String jumbledWordString =jumbledArray[currentWordIndex];
		final Random rand = new Random();
		int randomPosition;


		String letterHintUsedPosition = trackRandomPosition[currentWordIndex];

		String commaSeparatedPositionString = null;
		if(letterHintUsedPosition!= null ){		
			for(int index=0;index<wordLength;index++){
				if(!letterHintUsedPosition.contains(""+index+"")){
					if(commaSeparatedPositionString == null){
						commaSeparatedPositionString = ""+index+"";
					}else{
						commaSeparatedPositionString +=","+index+"";
					}
				}
			}
		}

		if(letterHintUsedPosition!= null ){					

			String[] idArr = commaSeparatedPositionString.split(",");
			// The candidate list holds the positions not yet named in trackRandomPosition, so a
			// letter already revealed in this word is not picked again.
			randomPosition = Integer.parseInt(idArr[rand.nextInt(idArr.length - 1 )]);
			trackRandomPosition[currentWordIndex] = letterHintUsedPosition+","+randomPosition+"";
		}else{
			randomPosition = rand.nextInt(wordLength -1 );
			trackRandomPosition[currentWordIndex] = randomPosition +"";
		}

		char substituteLetter = randomWord.charAt(randomPosition);

		int substituteLetterPosition = 0;
		String hintUsedLetter = trackHintUsedLetters[currentWordIndex];

		if(hintUsedLetter!=null){
			Boolean getDifLetter = true;
			int positionCount = 0;
			while(getDifLetter)	{
				// Resumes the search after the last used match so that repeated letters are handed
				// out in turn. For example, with jumbled "ABA", letter 'A' and used positions "0",
				// the first match at 0 is skipped and position 2 is taken.
				positionCount = jumbledWordString.indexOf(substituteLetter, positionCount);
				// The substring test is only a quick filter; the exact comparison against the
				// split list below decides whether the position is really taken.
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

		// Letter buttons have consecutive ids that end just before alphButtonId. For example, with
		// alphButtonId 210, word length 5 and jumbled position 2, the button id is 207.
		int allAlphabetButtonsIndex = alphButtonId - wordLength +substituteLetterPosition;


		//this is the button that needs to be swapped;
		View classA = findViewById(allAlphabetButtonsIndex);
		// A hinted letter can no longer be dragged. Its id is recorded so that shuffleWord can
		// make it draggable again.
		classA.setOnTouchListener(null);
		touchListenerRemovedIDs.add(allAlphabetButtonsIndex);
		int classAId = classA.getId();

		char classAValue = ((String) classA.getTag()).charAt(0); 


		String myCheckAnswer=Character.toString(classAValue);
		answerArray[randomPosition] = myCheckAnswer;	

		// now put the substitute button in holder, if that place is empty then directly empty it will be added if the place
		//if not empty then window which has the same tag with our destination will give that component and we add this

		ViewGroup classAParent = (ViewGroup) classA.getParent();


		// Holder ids start at 101: the first wordLength ids are source holders and the answer
		// holders follow them. For example, with word length 5 and position 2, the holder id is
		// 108.
		LinearLayout classBHolder = (LinearLayout) findViewById(101+wordLength+randomPosition);		  		
		
		
		
		int holderCount = classBHolder.getChildCount();		
		
		int[] location = new int[2];
        classBHolder.getLocationOnScreen(location);
        // The coin animation plays only when the hint has a cost.
        if(msg > 0){
        	hintCoinDeductAnimation(location,msg);
        }
        classBHolder.setBackgroundResource(R.drawable.green_holder);
        if(soundOn){
        	soundPool.coinDeduct();
        }
        
		String srcHolderTag = (String) classAParent.getTag();

		String dstHolderTag = (String) classBHolder.getTag();

		// If the answer slot is empty the letter just moves there. If it is occupied, the two
		// buttons trade places, and nothing moves when the hinted button is already in that slot.
		if(holderCount == 0){
			classAParent.removeView(classA);
			classBHolder.addView(classA);  

			swapHolderTag(srcHolderTag,dstHolderTag);			
		} else{    				

			// swap of substitute button with classA button 
			//first check if our substitute button is already placed or not
			View classB = classBHolder.getChildAt(0);
			int classBId = classB.getId();


			if(classBId != classAId){  				

				classBHolder.removeView(classB); 
				classAParent.removeView(classA);
				classBHolder.addView(classA);

				classAParent.addView(classB);

				swapHolderTag(srcHolderTag,dstHolderTag);        		

			}


		}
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
					// An empty answer slot adds the literal text "null", so a partly filled answer
					// never reads as the bare word.
					sBuilder.append("null");
				}						
			}
		}
		checkWordFormed(sBuilder.toString(),clickCount[currentWordIndex]);

	}


}
