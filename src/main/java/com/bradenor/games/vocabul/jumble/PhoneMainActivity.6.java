package com.bradenor.games.vocabul.jumble;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.bradenor.games.common.activity.JKLAbstractActivity;
import com.bradenor.games.common.effect.TouchEffect;
import com.bradenor.games.util.AndroidUtil;
import java.util.List;

/**
 * This is the main activity of the game.
 * 
 */
public class PhoneMainActivity extends JKLAbstractActivity {


	/**
	 * Must be set before showLevelFailedPopup runs, which hides its pause item.
	 */
	private Menu menu;

	/**
	 * Passed to the swipe listener of the level-failed popup.
	 */
	private final Context context;


	/** The display width. */
	private int dispWidth;

	/** The display height. */
	private int dispHeight;

	/** The screen inches. */
	private double screenInches;

	/** The verdana typeface. */
	private Typeface verdanaTf;

	/** The current level size. */
	private int currentLevelSize;


	/** The solve word. */
	private int solveWord;


	/**
	 * Variable to check whether player has opted for full version or not.
	 */
	private boolean isFullVersion;


	/** The action bar height, used as top padding of the popup title. */
	private int actionBarHeight;

	/**
	 * Chooses the colour theme, button images and size percentages of the level-failed popup.
	 */
	private int selectWorldId;
	
	private TextView levelInfoTv;
	private TextView currentWordScore;

	private ProgressBar mProgress;
	private TextView progressText;
	private Button nextWordButton;
	private Button previousButton;
	
	private RelativeLayout layoutTopRelative;
	/**
	 * Linear layout which holds alphabet buttons
	 */
	private LinearLayout layout;


	private RelativeLayout main_layout;

	private RelativeLayout adLayout;


	/**
	 * One past the highest alphabet view offset; the alphabet view ids are 900 plus that offset.
	 */
	private int alphButtonId;

	private TouchEffect buttonTouchEffect;


	private View.OnClickListener buttonClickListener;
	private View.OnClickListener mainMenuClickListener;


	private View levelFailedPopupView;
	private PopupWindow levelFailedPopupWindow;


	private RelativeLayout levelFailedContent; 

	private RelativeLayout levelFailedAdViewRelative; 


	private List<String> loadWordList;

	/**
	 * Current position in loadWordList for the failed-words popup. It is shared by the swipe,
	 * strip and button handlers.
	 */
	private int index=0;

	private TextView solvedWordText;
	private TextView currentWordText;
	private ImageView worldImage;

	private LinearLayout baseLayout;
	private RelativeLayout messageRelative;


	/**
	 * Replaces the game board with a full-screen level-failed popup. It shows the failed words one
	 * at a time, with retry and level-menu buttons. Any exception is only logged, so a failure
	 * partway leaves the board hidden and no popup shown.
	 */
	private void showLevelFailedPopup()
	{
		try
		{
			// Music and ticker stop first so the timer cannot fire again while the popup is up.
			pauseMusic();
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


			// The menu must already exist here. A null menu throws, and the outer catch then ends
			// the method before the popup is built.
			menu.findItem(R.id.pause_btn).setVisible(false);


			// Alphabet views use ids starting above 900
			for (int i = 1; i < alphButtonId; i++) {
				// Alphabet views carry ids 901 up to 900 + alphButtonId - 1, so alphButtonId is an
				// exclusive bound. Ids with no view are skipped.
				TextView tv = (TextView) findViewById(i + 900);

				if (tv != null) {
					main_layout.removeView(tv);
				}

			}


			Log.i("Popup", "Entered ShowTimeupPopup Function");

			LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

			// The inflated view is kept and reused on later calls. Sizes, colours and listeners
			// below are therefore set again on every call and overwrite the previous ones.
			if(levelFailedPopupView == null) {
				levelFailedPopupView = inflater.inflate(R.layout.level_failed_new,null,false);
			}

			// The window is focusable so its content view can receive the back key handled below.
			levelFailedPopupWindow = new PopupWindow(levelFailedPopupView, dispWidth, dispHeight, true);

			levelFailedPopupWindow.showAtLocation(findViewById(R.id.main_activity), Gravity.CENTER_VERTICAL, 0, 0);

			levelFailedPopupWindow.setBackgroundDrawable(new BitmapDrawable());

			View parent = levelFailedPopupWindow.getContentView(); 

			parent.setFocusable(true);

			parent.setFocusableInTouchMode(true);

			parent.setOnKeyListener(new View.OnKeyListener() {
				
				@Override
				public boolean onKey(View v, int keyCode, KeyEvent event) {

					// Back closes the popup and opens level selection, but only while the popup is
					// showing. The isShowing check stops a second key event from repeating this.
					// Other keys return false and pass on.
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

			// Integer percent of width. For a width of 1080, 1080*1/100 = 10 px sits above and
			// below the title, and the top also adds actionBarHeight.
			titleText.setPadding(0, actionBarHeight + (dispWidth*1/100) , 0,  (dispWidth*1/100));

			titleText.setText(R.string.failed_level_title);

			titleText.setTypeface(verdanaTf, Typeface.BOLD);

			// These worlds get black text with a white shadow; all others get white text with a
			// black shadow.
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

			if (selectWorldId == AndroidUtil.WORLD_ONE_WORLD_ID || selectWorldId == AndroidUtil.WORLD_TWO_WORLD_ID) {

				// Multiplying before dividing keeps the precision. For a width of 720, 80*720/100
				// = 576 px; dividing first would give 80*7 = 560.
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


			// Paging is wired only when the list does not hold exactly one word. A single word has
			// nothing to page to.
			if (loadWordList.size() != 1) {
				levelFailedContentRelative.setOnTouchListener(new OnSwipeTouchListener(context) {
					@Override
					public void onSwipeRight() {

						// Stepping back wraps from the first word to the last. For 3 words, index
						// 0 becomes 3 and then 2. For a non-empty list index stays in 0..size-1.
						if(index <= 0)
						{  
							index = loadWordList.size();              
						}
						index--;


						getLevelFailedWords(index);
						
						if (loadWordList.size() != 0) {
							// The content starts one screen width to the left and slides in over
							// 1000 ms. Fill-after keeps it at its end position.
							TranslateAnimation anim = new TranslateAnimation(-dispWidth, 0, 0, 0);
							anim.setDuration(1000);
							anim.setFillAfter(true);
							levelFailedContent.setAnimation(anim);
						}

					}

					@Override
					public void onSwipeLeft() {

						index++;
						// Stepping forward wraps from the last word to the first. For 3 words,
						// index 2 becomes 3 and is reset to 0.
						if(index >= loadWordList.size())
						{
							index = 0;
						}

						getLevelFailedWords(index);


						// Mirror of the right swipe: the content enters from the right edge.
						TranslateAnimation anim = new TranslateAnimation(dispWidth, 0, 0, 0);
						anim.setDuration(1000);
						anim.setFillAfter(true);
						levelFailedContent.setAnimation(anim);

					}

				});
			}


			// The popup always opens on the first word, whatever index holds.
			getLevelFailedWords(0);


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


			// This strip is raised above the content strip so it stays visible and receives taps.
			previousButtonRelative.bringToFront();


			// The swipe, this strip and the buttons below all move the same index. Every handler
			// must keep the same wrap rule or they drift apart.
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


			// This local shadows the previousButton field. The field's game-screen button was
			// already hidden above.
			Button previousButton = (Button) levelFailedPopupView.findViewById(R.id.previous_button);

			RelativeLayout.LayoutParams previousButtonLayoutParams =  (RelativeLayout.LayoutParams)previousButton.getLayoutParams();

			// Both sizes come from the display height, so the button is half as wide as it is
			// tall. For a height of 720 that is 36 x 72 px.
			previousButtonLayoutParams.width = 5 * dispHeight / 100;
			previousButtonLayoutParams.height = 10 * dispHeight / 100;

			previousButton.setLayoutParams(previousButtonLayoutParams);

			// If the icon cannot be loaded, the button keeps its default look and the rest of the
			// popup is still built.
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


			Button retryButton = (Button) levelFailedPopupView.findViewById(R.id.level_failed_retry_button);

			RelativeLayout.LayoutParams retryButtonLayoutParams =  (RelativeLayout.LayoutParams)retryButton.getLayoutParams();

			if (selectWorldId == AndroidUtil.WORLD_ONE_WORLD_ID || selectWorldId == AndroidUtil.WORLD_TWO_WORLD_ID) {
				retryButtonLayoutParams.height = 17 * dispHeight / 100;
				retryButtonLayoutParams.width = 10 * dispWidth / 100;
			} else {
				retryButtonLayoutParams.height = 20* dispHeight / 100;
				retryButtonLayoutParams.width = 13 * dispWidth / 100;
			}

			// dispWidth / 50 is 2 % of the width, and dispHeight / 100 is 1 % of the height.
			// Screens of 6 inches or more get a larger top margin.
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

			// This default background is replaced by the themed branch below.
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

			// When every word of the level is solved, the popup still opens but its view is made
			// invisible.
			if( solveWord == currentLevelSize)
			{
				Log.d("TimeUpFunction", "popup invisible");

				levelFailedPopupView.setVisibility(View.INVISIBLE);
			}

			// Text sizes follow screen-diagonal bands: under 4, under 6, under 9, and 9 inches or
			// more. Worlds one and two use smaller titles.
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


}
