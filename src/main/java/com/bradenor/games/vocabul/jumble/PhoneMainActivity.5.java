package com.bradenor.games.vocabul.jumble;
import android.graphics.Color;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;
import com.bradenor.games.common.activity.JKLAbstractActivity;
import com.bradenor.games.common.effect.SoundPoolPlayer;
import com.bradenor.games.common.effect.TouchEffect;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PhoneMainActivity extends JKLAbstractActivity {

	private double screenInches;
	private int dispHeight , dispWidth;
	private static int WORD_LENGTH = 0;	
	private int currWord,hintId,tickId;
	private Boolean[] ansDone;
	private static int startButtId = 0;
	private LinearLayout layout;	
	private Button nextWordButton;
	private LinearLayout baseLayout;
	private Handler mHandler;	
	private SoundPoolPlayer soundPool;
	private boolean soundOn;	
	private Boolean gameStarted;
	private Boolean gamePaused;
	private Boolean previousWord;
	private TouchEffect buttonTouchEffect;
	private Boolean answersCompleted;	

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

			// Screens under 3.6 inches get a narrower button (one eighth instead of one sixth of
			// the width) and smaller text.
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

					pauseTicker();
					// This makes the counter runnable stop at its next tick.
					gamePaused =true;
					baseLayout.removeAllViews();
					// Each word's hint layout has id hintId + currWord; when none exists there is
					// no hint to clear.
					RelativeLayout refLayout = (RelativeLayout)findViewById(hintId+currWord);
					if(refLayout != null){
						ViewGroup vgroup = (ViewGroup)refLayout.getParent();
						int parentId = vgroup.getId();
						Log.d("Parent Layout Id", ""+parentId);
						// The parent container is cleared, not just the hint layout, so the whole
						// hint row for this word goes.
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

	private String removeSpacefromString(String s){
		String result="";		
		// Only space characters are removed, so "a b c" becomes "abc" but tabs stay.
		result = s.replaceAll(" ", "");
		return result;
	}

	private String scrambleWord(String word){
		List<Character> characters = new ArrayList<Character>(word.length());
		for(char c : word.toCharArray()){    
			characters.add(c);
		}
		// Shuffling can return the original order: a two-letter word with distinct letters comes
		// back unchanged one time in two.
		Collections.shuffle(characters);
		char[] res =  new char[characters.size()];		
		for(int i =0;i<res.length;i++){
			res[i]= characters.get(i);
		}	
		return new String(res);
	}

	private void showCounter(){
		mHandler = new Handler();
		Runnable r = new Runnable() {			
			@Override
			public void run() {
				// The tick re-posts itself only while the game is started and not paused, so
				// setting gamePaused ends the chain and showCounter must be called again to
				// resume.
				if(!gamePaused && gameStarted){
					updateClock();
					mHandler.postDelayed(this, 1000);
				}
			}
		};

		mHandler.postDelayed(r, 1000);	
	}

	private void showFallAnimation(){
		AnimationSet animation = new AnimationSet(true);
		TranslateAnimation up = new TranslateAnimation(0,0, 0, -20);		
		up.setFillAfter(true);

		TranslateAnimation down = new TranslateAnimation(0,0, 0, 1000);
		down.setDuration(5000);
		down.setFillAfter(true);		

		animation.addAnimation(up);
		animation.addAnimation(down);	 

		// Letter tiles use ids startButtId to startButtId + WORD_LENGTH - 1 and are only dropped
		// while the word is unanswered.
		if(!ansDone[currWord]){
			for (int i =0; i < WORD_LENGTH; i++) {				
				final TextView button =((TextView) findViewById(startButtId+i));				
				button.setVisibility(View.INVISIBLE);  
				animatebutton(button);				
			}  
		}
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

}
