package com.bradenor.games.vocabul.jumble;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.bradenor.games.common.activity.JKLAbstractActivity;
import com.bradenor.games.common.effect.SoundPoolPlayer;
import com.bradenor.games.common.effect.TouchEffect;
import com.bradenor.games.util.AndroidUtil;
import com.bradenor.games.vocabul.database.UserLevelInfo;
import com.bradenor.games.vocabul.jumble.database.DatabaseHandler;
import java.util.List;

/**
 * Level selection screen. Each completed level in a world is shown as a card with its number, high
 * score, stars, and either its latest score or its best time.
 */
public class LevelsMenu extends JKLAbstractActivity {
	
	private int dispWidth, dispHeight;
	
	private int selectWorldId;
	
	private int maxStarsPerLevel;
	
	private String mode;
	
	private int currentUserId;
	
	private int currentLevel;
	
	private LinearLayout baseLinearlayout;
	
	private List<UserLevelInfo> beginnerLevelInfo, intermediateLevelInfo, advanceLevelInfo, expertLevelInfo;
	
	private SharedPreferences preferences;
	private Editor editor;
	
	private Typeface verdanaTf;
	
	private boolean isFullVersion;
	
	private double screenInches;
	
	private SoundPoolPlayer soundPool;
	
	private boolean soundOn;
	
	private TouchEffect buttonTouchEffect;
	
	// Create completed level
	private void createCompletedLevel(final int worldId, int currentLevelID,
			int noOfCompletedLevels) {

		// Spacer layout, never attached to a parent
		LinearLayout crntLvlSpaceLayout = new LinearLayout(this);
	
		LinearLayout.LayoutParams crntLvlSpaceLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		
		
			crntLvlSpaceLayoutParams.height = dispHeight / 50;
		
		
		crntLvlSpaceLayout.setLayoutParams(crntLvlSpaceLayoutParams);
		crntLvlSpaceLayout.setBackgroundColor(Color.TRANSPARENT);
		
		// Builds one card per completed level, numbered currentLevelID + i. The tier list is
		// chosen from currentLevelID alone, not currentLevelID + i, so every card in one call
		// reads the same list, and i is the index into it.
		for (int i = 0; i < noOfCompletedLevels; i++) {
			
			// Tiers are 1–25 beginner, 26–50 intermediate, 51–75 advance and 76–99 expert. Above
			// 99 no branch matches, so maxStarsPerLevel keeps whatever value it had before this
			// card.
			if (currentLevelID <= 25) {    // // // // // // // // // // // // Beginner Level
				
				if(i <= beginnerLevelInfo.size())
				maxStarsPerLevel = beginnerLevelInfo.get(i).getStarsEarned();
				
			} else if (currentLevelID > 25 && currentLevelID <= 50) {  // // // // // // // // Intermediate Level
				
				if(i <= intermediateLevelInfo.size())
				maxStarsPerLevel = intermediateLevelInfo.get(i).getStarsEarned();
				
			} else if (currentLevelID > 50 && currentLevelID <= 75) {  // // // // // // // // Advance Level

				if(i <= advanceLevelInfo.size())
				maxStarsPerLevel = advanceLevelInfo.get(i).getStarsEarned();
								
			} else if (currentLevelID > 75 && currentLevelID <= 99) {  // // // // // // // // Expert Level

				if(i <= expertLevelInfo.size())
				maxStarsPerLevel = expertLevelInfo.get(i).getStarsEarned();
				
			}
			LinearLayout levelLayout = new LinearLayout(this);
			
			LinearLayout.LayoutParams levelLayoutParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			
			levelLayout.setLayoutParams(levelLayoutParams);
			
				// getLayoutParams returns the same object that was just set. Editing its fields
				// still sizes the view, because the view is not attached to a parent yet.
				levelLayoutParams = (LinearLayout.LayoutParams) levelLayout
						.getLayoutParams();
				
				// The card is half the screen tall and a fifth wide. Its four sections take
				// dispHeight/12 + /10 + /7 + /10 using integer division. With dispHeight 1200 that
				// is 100 + 120 + 171 + 120 = 511 of the card's 600.
				levelLayoutParams.height = dispHeight / 2;
											
				levelLayoutParams.width = dispWidth / 5;
				
				levelLayout.setOrientation(LinearLayout.VERTICAL);
				levelLayout.setGravity(Gravity.CENTER);
				
						
			// The view id carries the card's level number. The click handler reads it back with
			// v.getId() and stores it as selectedLevel.
			levelLayout.setId(currentLevelID + i);
			
			// Fetch Success Count
			DatabaseHandler db = new DatabaseHandler(getApplicationContext());
			// A database handler is opened and closed for each card. The click listener captures
			// this count as an effectively final local, so a click stores the value read when the
			// card was built.
			int successCount = db.getSuccessCount(currentUserId, currentLevel, worldId, mode);
			db.close();
			
			// Set touch listener
			levelLayout.setOnTouchListener(buttonTouchEffect);
			
			levelLayout.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					if(soundOn) {
						soundPool.click();
					}
					
					int levelID = v.getId();
					
					// Get full version info
					isFullVersion = preferences.getBoolean("isFullVersion", false);
				
					
					// For Play Level Event Tracking
					AndroidUtil.trackEvent("Level Selection", "World " + selectWorldId + " Level " + levelID, "");
					
					// All three values are written before the next activity starts. commit()
					// writes synchronously, so PhoneMainActivity can read them as soon as it
					// starts.
					editor.putInt("SuccessCount", successCount);
					editor.putInt("selectedLevel", v.getId());
					
					editor.putInt("WorldID", worldId);
					
					editor.commit();
					
					Animation anim = AnimationUtils.loadAnimation(LevelsMenu.this, android.R.anim.fade_in);
					
					v.startAnimation(anim);
					
					Intent intent = new Intent(getApplicationContext(), PhoneMainActivity.class);
					startActivity(intent);
					// Finishing removes this menu from the back stack, so pressing back in the
					// game does not return here.
					finish();
					
				}

			});

			// LEVEL Details
			LinearLayout switchHolder = new LinearLayout(this);
			
			LinearLayout.LayoutParams switchHolderParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			
			switchHolderParams.width = dispWidth / 5;
				
			switchHolderParams.height = dispHeight / 12;
			
			switchHolder.setOrientation(LinearLayout.HORIZONTAL);
			
			switchHolder.setGravity(Gravity.CENTER_HORIZONTAL);
			
			switchHolder.setLayoutParams(switchHolderParams);
	
			TextView levelName = new TextView(this);
			
			LinearLayout.LayoutParams levelNameParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			
			levelName.setLayoutParams(levelNameParams);
			
			
			levelName.setText("LEVEL " + (currentLevelID + i));
			
		// Worlds 1 and 2 colour the level label by tier, using the same ranges as the star lookup
		// above. Other worlds use one colour per world, and any world not listed falls back to
		// white.
		if(worldId == 1 || worldId == 2) {
			
			if (currentLevelID <= 25) {    // // // // // // // // // // // // Beginner Level

				levelName.setTextColor(Color.parseColor("#ffb1b8"));

			} else if (currentLevelID > 25 && currentLevelID <= 50) {  // // // // // // // // Intermediate Level

				levelName.setTextColor(Color.parseColor("#ffefb9"));

			} else if (currentLevelID > 50 && currentLevelID <= 75) {  // // // // // // // // Advance Level

				levelName.setTextColor(Color.parseColor("#d1eeff"));
								
			} else  if (currentLevelID > 75 && currentLevelID <= 99) {  // // // // // // // // Expert Level

				levelName.setTextColor(Color.parseColor("#c9ffe7"));
				
			}
			
		} else if (worldId == AndroidUtil.CHRISTMAS_WORLD_ID) {
			
			levelName.setTextColor(Color.parseColor("#005500"));
			
		} else if(worldId == 4) {
			
			levelName.setTextColor(Color.parseColor("#5b0005"));
			
		} else if(worldId == 5) {

			levelName.setTextColor(Color.parseColor("#24320e"));

		}  else {
			
			levelName.setTextColor(Color.WHITE);

		}
			levelName.setTypeface(verdanaTf);
			
			switchHolder.addView(levelName);
			
			levelLayout.addView(switchHolder);
			
			// High Score
			LinearLayout userHolder = new LinearLayout(this);
			
			LinearLayout.LayoutParams userHolderParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			
			userHolder.setLayoutParams(userHolderParams);
				
				userHolderParams = (LinearLayout.LayoutParams) userHolder.getLayoutParams();
				
				userHolderParams.width = dispWidth / 5;
				
				userHolderParams.height = dispHeight / 10;
				
				userHolder.setLayoutParams(userHolderParams);
				
				userHolder.setGravity(Gravity.CENTER);
				
				userHolder.setOrientation(LinearLayout.VERTICAL);
				
			TextView highScoreTxt = new TextView(this);
			highScoreTxt.setLayoutParams(new  LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
			
			highScoreTxt.setText(R.string.hi_score);
			highScoreTxt.setTypeface(verdanaTf);
			
			// The score, rating and time texts share one palette keyed on world id, with white as
			// the fallback for any world not listed.
			if(worldId == 4)
				highScoreTxt.setTextColor(Color.parseColor("#5b0005"));

			else if(worldId == AndroidUtil.CHRISTMAS_WORLD_ID)
				highScoreTxt.setTextColor(Color.parseColor("#005500"));

			else if(worldId == AndroidUtil.EASTER_WORLD_ID)
				highScoreTxt.setTextColor(Color.parseColor("#24320e"));

			else
				highScoreTxt.setTextColor(Color.WHITE);
			
			userHolder.addView(highScoreTxt);
			
			TextView userNameIndicator = new TextView(this);
			userNameIndicator.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
			userNameIndicator.setTypeface(verdanaTf);
			
			// The best score comes from the same tier list and index as the stars. A level above
			// 99 leaves this text empty.
			if(currentLevelID <= 25)
				userNameIndicator.setText(beginnerLevelInfo.get(i).getBestScore() + "");
			
			else if(currentLevelID > 25 && currentLevelID <= 50)
				userNameIndicator.setText(intermediateLevelInfo.get(i).getBestScore() + "");
			
			else if(currentLevelID > 50 && currentLevelID <= 75)
				userNameIndicator.setText(advanceLevelInfo.get(i).getBestScore( ) + "");
			
			else if(currentLevelID > 75 && currentLevelID <= 99)
				userNameIndicator.setText(expertLevelInfo.get(i).getBestScore( ) + "");
			
			
			if(worldId == 4)
				userNameIndicator.setTextColor(Color.parseColor("#5b0005"));

			else if(worldId == AndroidUtil.CHRISTMAS_WORLD_ID)
				userNameIndicator.setTextColor(Color.parseColor("#005500"));

			else if(worldId == AndroidUtil.EASTER_WORLD_ID)
				userNameIndicator.setTextColor(Color.parseColor("#24320e"));

			else
				userNameIndicator.setTextColor(Color.WHITE);
			
			userHolder.addView(userNameIndicator);

			levelLayout.addView(userHolder);

			// Stars
			LinearLayout star = new LinearLayout(this);
			LinearLayout.LayoutParams starParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				starParams.width = dispWidth / 5;

				star.setLayoutParams(starParams);

				starParams = (LinearLayout.LayoutParams) star
						.getLayoutParams();
				starParams.height = dispHeight / 7;

				star.setLayoutParams(starParams);
				
				star.setGravity(Gravity.CENTER);
				
				star.setOrientation(LinearLayout.VERTICAL);
				
				
			TextView customerRatingTxt = new TextView(this);
			customerRatingTxt.setLayoutParams(new  LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
			
			customerRatingTxt.setText(R.string.rating);
			
		if(worldId == 4)
			customerRatingTxt.setTextColor(Color.parseColor("#5b0005"));

		else if(worldId == AndroidUtil.CHRISTMAS_WORLD_ID)
			customerRatingTxt.setTextColor(Color.parseColor("#005500"));

		else if(worldId == AndroidUtil.EASTER_WORLD_ID)
			customerRatingTxt.setTextColor(Color.parseColor("#24320e"));
		
		else
			customerRatingTxt.setTextColor(Color.WHITE);
			
			customerRatingTxt.setTypeface(verdanaTf);
			star.addView(customerRatingTxt);
				
			LinearLayout customerRatingHolder = new LinearLayout(this);
						
			LinearLayout.LayoutParams customerRatingHolderParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			
					
			customerRatingHolder.setLayoutParams(customerRatingHolderParams);
									
			customerRatingHolderParams = (LinearLayout.LayoutParams) customerRatingHolder.getLayoutParams();
			
			customerRatingHolderParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
			
			customerRatingHolderParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
			
			customerRatingHolder.setGravity(Gravity.CENTER);
						
			customerRatingHolder.setOrientation(LinearLayout.HORIZONTAL);
			
			// Filled stars are drawn first and grey stars after, making three in total whenever
			// stars earned is between 0 and 3. For example, 2 earned gives 2 star and 1 star_bw.
			// If more than 3 are earned, the grey loop does not run.
			for (int j = 0; j < this.maxStarsPerLevel; j++) {

				LinearLayout starHolder = new LinearLayout(this);

				LinearLayout.LayoutParams starHolderParams = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				starHolder.setLayoutParams(starHolderParams);

				
					starHolderParams = (LinearLayout.LayoutParams) starHolder.getLayoutParams();
					starHolderParams.height = dispHeight / 14;

					starHolderParams.width = dispWidth / 9;

					starHolder.setGravity(Gravity.CENTER);

				

				starHolder.setId(j);

				ImageView starImg = new ImageView(this);
				
				starImg.setImageResource(R.drawable.star);
				
				LinearLayout.LayoutParams starImgParams = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
											
				starImg.setLayoutParams(starImgParams);
					
					starImgParams = (LinearLayout.LayoutParams) starHolder.getLayoutParams();
					
					starImgParams.height = dispHeight / 20;
					starImgParams.width = dispWidth / 18;
					
				
				starHolder.addView(starImg);
				customerRatingHolder.addView(starHolder);
			
			}
			
			// Pads the row up to three with greyed stars. Zero earned gives three star_bw images.
			for (int j = 0; j < (3 - this.maxStarsPerLevel); j++) {

				LinearLayout starHolder = new LinearLayout(this);
				
				LinearLayout.LayoutParams starHolderParams = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				starHolder.setLayoutParams(starHolderParams);

							starHolderParams = (LinearLayout.LayoutParams) starHolder.getLayoutParams();
							
							starHolderParams.height = dispHeight / 14;

							starHolderParams.width = dispWidth / 9;
							
							
					starHolder.setGravity(Gravity.CENTER);
		
				starHolder.setId(j);
				
				
				ImageView starImg = new ImageView(this);
				
				starImg.setImageResource(R.drawable.star_bw);
				
				LinearLayout.LayoutParams starImgParams = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
											
				starImg.setLayoutParams(starImgParams);
					
					starImgParams = (LinearLayout.LayoutParams) starHolder.getLayoutParams();
					
					starImgParams.height = dispHeight / 20;
					starImgParams.width = dispWidth / 18;
					
				starHolder.addView(starImg);
				
				customerRatingHolder.addView(starHolder);
			}

			star.addView(customerRatingHolder);
						
			levelLayout.addView(star);
		
			
			// Time
			LinearLayout levelTime = new LinearLayout(this);
			
			LinearLayout.LayoutParams levelTimeParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			
				levelTimeParams.width = dispWidth / 5;
					
				levelTimeParams.height = dispHeight / 10;
			
				levelTime.setLayoutParams(levelTimeParams);
				
				levelTime.setGravity(Gravity.CENTER);
				
				levelTime.setOrientation(LinearLayout.VERTICAL);
				
				
			TextView levelTimeTxt = new TextView(this);
			levelTimeTxt.setLayoutParams(new  LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
			
			levelTimeTxt.setTypeface(verdanaTf);
			
			// mode must be non-null here. "timer" (any case) shows the latest score, and every
			// other mode shows the minimum time taken.
			if(mode.equalsIgnoreCase("timer"))
				levelTimeTxt.setText(R.string.latest_score);
			else
				levelTimeTxt.setText(R.string.min_time);
			
			if(worldId == 4)
				levelTimeTxt.setTextColor(Color.parseColor("#5b0005"));
			
			else if(worldId == AndroidUtil.CHRISTMAS_WORLD_ID)
				levelTimeTxt.setTextColor(Color.parseColor("#005500"));
			
			else if(worldId == AndroidUtil.EASTER_WORLD_ID)
				levelTimeTxt.setTextColor(Color.parseColor("#24320e"));

			else
				levelTimeTxt.setTextColor(Color.WHITE);
			
			levelTime.addView(levelTimeTxt);
			
			TextView levelTimeIndicator = new TextView(this);
			levelTimeIndicator.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
			
			levelTimeIndicator.setTypeface(verdanaTf);
			
			// Timer mode shows the latest score as plain text. Other modes format the stored
			// minimum time, in seconds, as minutes and seconds.
			if(mode.equalsIgnoreCase("timer")) {
			
				if(currentLevelID <= 25)
					levelTimeIndicator.setText(beginnerLevelInfo.get(i).getLatestScore() + "");
				
				else if(currentLevelID > 25 && currentLevelID <=50)
					levelTimeIndicator.setText(intermediateLevelInfo.get(i).getLatestScore() + "");
				
				else if(currentLevelID > 50 && currentLevelID <=75)
					levelTimeIndicator.setText(advanceLevelInfo.get(i).getLatestScore() + "");
				
				else if(currentLevelID > 75 && currentLevelID <= 99)
					levelTimeIndicator.setText(expertLevelInfo.get(i).getLatestScore() + "");
			
			} else {
				// Stays 0 for a level above 99, so that card shows "0 Sec".
				int timeTaken = 0;
				
				if(currentLevelID <= 25)
					timeTaken = beginnerLevelInfo.get(i).getMinTimeTaken();
				
				else if(currentLevelID > 25 && currentLevelID <=50)
					timeTaken = intermediateLevelInfo.get(i).getMinTimeTaken();
				
				else if(currentLevelID > 50 && currentLevelID <=75)
					timeTaken = advanceLevelInfo.get(i).getMinTimeTaken();
				
				else if(currentLevelID > 75 && currentLevelID <= 99)
					timeTaken = expertLevelInfo.get(i).getMinTimeTaken();
			
				// Splits a time in seconds into minutes and seconds. For example, 125 gives 2 Min
				// 5 Sec, and 45 gives only 45 Sec because the minutes part is shown only from 60
				// seconds upward.
				int secondsLeft = timeTaken % 60;
				int minutesLeft = timeTaken / 60;
				
				if(timeTaken >= 60 && timeTaken < 60 * 60)
					levelTimeIndicator.setText(minutesLeft + " Min " + secondsLeft + " Sec");

				else if(timeTaken >= 60 * 60)
					levelTimeIndicator.setText("0 Hr " + minutesLeft + " Min " + secondsLeft + " Sec");
				else
					levelTimeIndicator.setText(secondsLeft + " Sec");
				
			}
			
			if(worldId == 4)
				levelTimeIndicator.setTextColor(Color.parseColor("#5b0005"));

			else if(worldId == AndroidUtil.CHRISTMAS_WORLD_ID)
				levelTimeIndicator.setTextColor(Color.parseColor("#005500"));
			
			else if(worldId == AndroidUtil.EASTER_WORLD_ID)
				levelTimeIndicator.setTextColor(Color.parseColor("#24320e"));
			
			else
				levelTimeIndicator.setTextColor(Color.WHITE);
			
			levelTime.addView(levelTimeIndicator);
			
			levelLayout.addView(levelTime);
			
						// Space
			LinearLayout levelSpace = new LinearLayout(this);
			
			// Transparent gap, a twentieth of the screen wide, placed before each card. The row
			// therefore starts with a gap and has one between neighbouring cards.
			LinearLayout.LayoutParams levelSpaceParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				levelSpaceParams.width = dispWidth / 20;

				levelSpaceParams.height = dispHeight / 2;

				levelSpace.setLayoutParams(levelSpaceParams);
				levelSpace.setBackgroundColor(Color.TRANSPARENT);
		
				
			
				// Screen-size breakpoints. Under 6 inches, text is 15/10 dip and the phone
				// backgrounds are used. From 6 to under 9 inches, text is 20/15 dip. At 9 inches
				// or more, text is 25/20 dip. The level label always takes the larger size of each
				// pair.
				if(screenInches < 6) {
					 
					 levelName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
					 highScoreTxt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
					 userNameIndicator.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
					 customerRatingTxt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
					 levelTimeTxt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
					 levelTimeIndicator.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
					 
					// Background
					 levelLayout.setBackgroundResource(R.drawable.levels_background_small);
					 
					 if(worldId == AndroidUtil.CHRISTMAS_WORLD_ID)
		    			 levelLayout.setBackgroundResource(R.drawable.christmas_theme_gradient_phone);
		    		 else if(worldId == AndroidUtil.OCEAN_WORLD_ID)
		    			 levelLayout.setBackgroundResource(R.drawable.ocean_theme_gradient_phone);
		    		 else if(worldId == AndroidUtil.OSCAR_WORLD_ID)
		    			 levelLayout.setBackgroundResource(R.drawable.oscar_theme_gradient_phone);
		    		 else if(worldId == AndroidUtil.EASTER_WORLD_ID)
		    			 levelLayout.setBackgroundResource(R.drawable.easter_theme_gradient_phone);
		    		 else if(worldId == AndroidUtil.T20_WORLD_ID)
		    			 levelLayout.setBackgroundResource(R.drawable.ipl_theme_gradient_phone);
		    		 else if(worldId == AndroidUtil.FOOTBALL_WORLD_ID)
		    			 levelLayout.setBackgroundResource(R.drawable.fifa_theme_gradient_phone);
		    		 else if(worldId == AndroidUtil.CRICKET_WORLD_ID)
		    			 levelLayout.setBackgroundResource(R.drawable.cricket_theme_gradient_phone);
					 
				} else if(screenInches < 9) {
					
					 levelName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
					 highScoreTxt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
					 userNameIndicator.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
					 customerRatingTxt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
					 levelTimeTxt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
					 levelTimeIndicator.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
					 
					// Background
					 levelLayout.setBackgroundResource(R.drawable.levels_background);
					 
					 if(worldId == AndroidUtil.CHRISTMAS_WORLD_ID)
						 levelLayout.setBackgroundResource(R.drawable.christmas_theme_gradient);
	    			 else if(worldId == AndroidUtil.OCEAN_WORLD_ID)
	    			 levelLayout.setBackgroundResource(R.drawable.ocean_theme_gradient);
	    		 else if(worldId == AndroidUtil.OSCAR_WORLD_ID)
	    			 levelLayout.setBackgroundResource(R.drawable.oscar_theme_gradient);
	    		 else if(worldId == AndroidUtil.EASTER_WORLD_ID)
	    			 levelLayout.setBackgroundResource(R.drawable.easter_theme_gradient);
	    		 else if(worldId == AndroidUtil.T20_WORLD_ID)
	    			 levelLayout.setBackgroundResource(R.drawable.ipl_theme_gradient);
	    		 else if(worldId == AndroidUtil.FOOTBALL_WORLD_ID)
	    			 levelLayout.setBackgroundResource(R.drawable.fifa_theme_gradient);
	    		 else if(worldId == AndroidUtil.CRICKET_WORLD_ID)
	    			 levelLayout.setBackgroundResource(R.drawable.cricket_theme_gradient);
					 
				} else {
					
					 levelName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 25);
					 highScoreTxt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
					 userNameIndicator.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
					 customerRatingTxt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
					 levelTimeTxt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
					 levelTimeIndicator.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
					 
					 // Background
					 levelLayout.setBackgroundResource(R.drawable.levels_background);
					 
					 if(worldId == AndroidUtil.CHRISTMAS_WORLD_ID)
		    			 levelLayout.setBackgroundResource(R.drawable.christmas_theme_gradient);
		    		 else if(worldId == AndroidUtil.OCEAN_WORLD_ID)
		    			 levelLayout.setBackgroundResource(R.drawable.ocean_theme_gradient);
		    		 else if(worldId == AndroidUtil.OSCAR_WORLD_ID)
		    			 levelLayout.setBackgroundResource(R.drawable.oscar_theme_gradient);
		    		 else if(worldId == AndroidUtil.EASTER_WORLD_ID)
		    			 levelLayout.setBackgroundResource(R.drawable.easter_theme_gradient);
		    		 else if(worldId == AndroidUtil.T20_WORLD_ID)
		    			 levelLayout.setBackgroundResource(R.drawable.ipl_theme_gradient);
		    		 else if(worldId == AndroidUtil.FOOTBALL_WORLD_ID)
		    			 levelLayout.setBackgroundResource(R.drawable.fifa_theme_gradient);
		    		 else if(worldId == AndroidUtil.CRICKET_WORLD_ID)
		    			 levelLayout.setBackgroundResource(R.drawable.cricket_theme_gradient);
					 
				}
		
			// The spacer must be added before its card so that every card is preceded by a gap, in
			// level order.
			baseLinearlayout.addView(levelSpace);

			// Add level
			baseLinearlayout.addView(levelLayout);

		}
	}

}
