package com.bradenor.games.vocabul.jumble;

import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.bradenor.games.common.activity.JKLAbstractActivity;
import com.bradenor.games.common.effect.SoundPoolPlayer;
import com.bradenor.games.common.effect.TouchEffect;
import com.bradenor.games.util.AndroidUtil;
import com.bradenor.games.vocabul.database.UserLevelInfo;
import com.bradenor.games.vocabul.jumble.database.DatabaseHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Level selection screen for one world. It loads the current user's level rows for that world and
 * mode, scrolls the world's strip toward the newest entry, and sets up the previous and next tabs
 * that move between worlds.
 */
public class LevelsMenu extends JKLAbstractActivity {

	private int dispWidth;
	private int dispHeight;
	private double screenInches;
	private Animation shakeAnimation;
	private RelativeLayout previousTabRelative, nextTabRelative, gradeRelative;
	private Button previousGradeButton, nextGradeButton;
	private ImageView previousImage, nextImage, newImage;
	private List<ImageView> newImageViews;
	private TextView gradeLevel;
	private TouchEffect buttonTouchEffect;
	private String mode;
	private List<UserLevelInfo> userLevelInfo, beginnerLevelInfo,intermediateLevelInfo, advanceLevelInfo, expertLevelInfo;
	/**
	 * Holds the row count from getAllLevelsInfoPerWorld, not a level number read from a row.
	 */
	private int maxLevelCompleted;
	private int currentUserId;
	private SoundPoolPlayer soundPool;
	private boolean soundOn;
	private HorizontalScrollView scrollView;
	/**
	 * Grade requests read by scrollToPosition. Only the first true flag, in the order beginner,
	 * intermediate, advance, expert, takes effect, and all four are cleared once one is handled.
	 */
	private boolean beginnerLevel;
	private boolean intermediateLevel;
	private boolean advanceLevel;
	private boolean expertLevel;
	/**
	 * Exactly one of these is set to true just before loadLayout runs for the grade branch.
	 */
	private boolean beginnerLoadLevel;
	private boolean intermediateLoadLevel;
	private boolean advanceLoadLevel;
	private boolean expertLoadLevel;
	private int currentLevel;
	
	/**
	 * Looks up and sizes the previous-world tab, icon and button, and wires both the button and
	 * the tab to previousClickLayout with the given index. Each call replaces the listeners, so
	 * the last index passed wins.
	 */
	public void previousLevelButton(final int index) {

		previousTabRelative = (RelativeLayout) findViewById(R.id.previous_tab_relative);
		RelativeLayout.LayoutParams previousLayoutParams = (RelativeLayout.LayoutParams) previousTabRelative.getLayoutParams();
		// The tab takes 16% of the display width and 15% of its height. On a 1080 x 1920 display
		// that is 172 x 288.
		previousLayoutParams.width = (dispWidth * 16)/100;
		previousLayoutParams.height = (dispHeight * 15)/100;


		previousImage = (ImageView)findViewById(R.id.previous_image);
		RelativeLayout.LayoutParams previous_image = (RelativeLayout.LayoutParams) previousImage.getLayoutParams();
		previous_image.setMargins(dispWidth/40, 0, 0, 0);
		// Both sides come from the height, so the icon stays square. On a 1920-high display it is
		// 153 x 153.
		previous_image.width = (dispHeight * 8)/100;
		previous_image.height = (dispHeight * 8)/100;

		
		previousGradeButton = (Button) findViewById(R.id.previous_grade);

		RelativeLayout.LayoutParams previousButton = (RelativeLayout.LayoutParams) previousGradeButton.getLayoutParams();
		// Screens under 6 inches get a relatively larger button: one seventh of the height instead
		// of one eighth.
		if (screenInches < 6) {
			previousButton.height = dispHeight / 7;
			previousButton.width = dispHeight / 7;
		} else {
			previousButton.height = dispHeight / 8;
			previousButton.width = dispHeight / 8;
		}
		previousGradeButton.setBackgroundResource(R.drawable.previous_triangle);
		// The button starts hidden. Callers that want it shown must set it visible after this
		// method returns.
		previousGradeButton.setVisibility(View.INVISIBLE);

		previousGradeButton.setOnTouchListener(buttonTouchEffect);
		previousGradeButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The click sound plays only when sound is on and a pool exists. The navigation
				// still happens without it.
				if (soundOn && soundPool != null) {
					soundPool.click();
				}
				Log.d("previousGradeButton", " inside on Click previousLayout Button");
				previousClickLayout(index);
			}
		});
		
		previousTabRelative.setOnTouchListener(buttonTouchEffect);
		previousTabRelative.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (soundOn && soundPool != null) {
					soundPool.click();
				}
				Log.d("previousTabRelative", " inside on Click previousTabRelative Button");
				previousClickLayout(index);
			}
		});
	}
	
	/**
	 * Sets up the tabs, icons and badge for the given world, reloads its level lists from the
	 * database, then scrolls and rebuilds the strip. The lines after the first if-chain rely on
	 * the tab, icon and button fields already having been assigned.
	 */
	public void scrollToPosition(int worldId) {

		Log.d("LevelsMenu", "Scroll To Position called for the world :: " + worldId +"::"+currentLevel);
		
		if(newImageViews == null)
			newImageViews = new ArrayList<ImageView>();
		
		if (worldId == AndroidUtil.WORLD_ONE_WORLD_ID) {
			
			Log.d("ScrollToPosition ", "inside world 1");
			scrollView = (HorizontalScrollView) findViewById(R.id.world_one);
			// This branch checks gradeLevel for null. Every other branch calls it directly.
			if(gradeLevel != null)
				gradeLevel.setVisibility(View.VISIBLE);
			newImage = (ImageView) findViewById(R.id.new_image);
			newImageViews.add(newImage);
			RelativeLayout.LayoutParams newImageParams = (RelativeLayout.LayoutParams) newImage.getLayoutParams();
			newImageParams.width = 0;
			newImageParams.height = 0;
			newImage.setVisibility(View.INVISIBLE);
			// These two calls assign and size the tab, icon and button fields used below.
			// previousLevelButton hides its button, so the VISIBLE calls must come after them.
			nextLevelButton(1);
			previousLevelButton(1);
			nextImage.setVisibility(View.INVISIBLE);
			previousImage.setVisibility(View.INVISIBLE);
			nextGradeButton.setVisibility(View.VISIBLE);
			previousGradeButton.setVisibility(View.VISIBLE);
			// The tab and icon views are shared by all worlds. For worlds one and two, the theme
			// tint is cleared to fully transparent and the theme icons' shaking is stopped.
			nextTabRelative.setBackgroundColor(0x00000000);
			previousTabRelative.setBackgroundColor(0x00000000);
			nextImage.setVisibility(View.INVISIBLE);
			previousImage.setVisibility(View.INVISIBLE);
			nextImage.clearAnimation();
			previousImage.clearAnimation();
			
		} else if (worldId == AndroidUtil.WORLD_TWO_WORLD_ID) {
			Log.d("ScrollToPosition ", "inside world 2 ");
			gradeLevel.setVisibility(View.VISIBLE);
			scrollView = (HorizontalScrollView) findViewById(R.id.world_two);
			nextLevelButton(2);
			previousLevelButton(2);
			newImage = (ImageView) findViewById(R.id.new_image);
			newImageViews.add(newImage);
			RelativeLayout.LayoutParams newImageParams = (RelativeLayout.LayoutParams) newImage.getLayoutParams();
			newImageParams.width = 0;
			newImageParams.height = 0;
			newImage.setVisibility(View.INVISIBLE);
			nextImage.setVisibility(View.INVISIBLE);
			previousGradeButton.setVisibility(View.VISIBLE);
			previousImage.setVisibility(View.INVISIBLE);
			nextGradeButton.setVisibility(View.VISIBLE);
			nextTabRelative.setBackgroundColor(0x00000000);
			previousTabRelative.setBackgroundColor(0x00000000);
			nextImage.clearAnimation();
			previousImage.clearAnimation();
			
		} else if (worldId == AndroidUtil.CHRISTMAS_WORLD_ID) {
			
			gradeRelative.setVisibility(View.VISIBLE);
			previousGradeButton.setVisibility(View.VISIBLE);
			nextGradeButton.setVisibility(View.VISIBLE);
			scrollView = (HorizontalScrollView) findViewById(R.id.christmas_world);
			gradeLevel.setVisibility(View.VISIBLE);
			newImage = (ImageView) findViewById(R.id.new_image);
			newImageViews.add(newImage);
			RelativeLayout.LayoutParams newImageParams = (RelativeLayout.LayoutParams) newImage.getLayoutParams();
			newImageParams.width = 0;
			newImageParams.height = 0;
			newImage.setVisibility(View.INVISIBLE);
			// Each tab colour goes with the icon shown on that tab, so the same colour appears
			// wherever that icon does. For example, the ocean icon always sits on #b469e4f4. The
			// b4 alpha makes the tint about 71% opaque.
			nextImage.setBackgroundResource(R.drawable.ocean_icon);
			nextImage.setVisibility(View.VISIBLE);
			previousImage.setBackgroundResource(R.drawable.cricket_theme_icon);
			previousImage.setVisibility(View.VISIBLE);
			nextTabRelative.setBackgroundColor(Color.parseColor("#b469e4f4"));
			previousTabRelative.setBackgroundColor(Color.parseColor("#b4aae2ff"));
			nextImage.startAnimation(shakeAnimation);
			previousImage.startAnimation(shakeAnimation);
			// The arguments are the neighbouring themes' indices. They wrap round in a ring:
			// Christmas goes back to 8, and cricket goes forward to 0. This matches the icons set
			// above.
			nextLevelButton(3);
			previousLevelButton(8); 
			
		} else if (worldId == AndroidUtil.OCEAN_WORLD_ID) {

			gradeRelative.setVisibility(View.VISIBLE);
			previousGradeButton.setVisibility(View.VISIBLE);
			nextGradeButton.setVisibility(View.VISIBLE);
			newImage = (ImageView) findViewById(R.id.new_image);
			newImageViews.add(newImage);
			RelativeLayout.LayoutParams newImageParams = (RelativeLayout.LayoutParams) newImage.getLayoutParams();
			// The theme worlds give the badge 10% of width and height. Only T20, football and
			// cricket make it visible, while Christmas and worlds one and two shrink it to 0 x 0.
			newImageParams.width = (dispWidth * 10) / 100;
			newImageParams.height = (dispHeight * 10) / 100;
			newImage.setVisibility(View.INVISIBLE);
			scrollView = (HorizontalScrollView) findViewById(R.id.ocean_world);
			gradeLevel.setText(R.string.ocean_theme);
			gradeLevel.setVisibility(View.VISIBLE); 
			nextImage.setBackgroundResource(R.drawable.oscar_icon);
			nextImage.setVisibility(View.VISIBLE);
			previousImage.setBackgroundResource(R.drawable.christmas_icon);
			previousImage.setVisibility(View.VISIBLE);
			nextTabRelative.setBackgroundColor(Color.parseColor("#b41b140c"));
			previousTabRelative.setBackgroundColor(Color.parseColor("#b4760203"));
			nextImage.startAnimation(shakeAnimation);
			previousImage.startAnimation(shakeAnimation);
			nextLevelButton(4);
			previousLevelButton(0);
			
		} else if (worldId == AndroidUtil.OSCAR_WORLD_ID) {
			
			gradeRelative.setVisibility(View.VISIBLE);
			previousGradeButton.setVisibility(View.VISIBLE);
			nextGradeButton.setVisibility(View.VISIBLE);
			newImage = (ImageView) findViewById(R.id.new_image);
			newImageViews.add(newImage);
			RelativeLayout.LayoutParams newImageParams = (RelativeLayout.LayoutParams) newImage.getLayoutParams();
			newImageParams.width = (dispWidth * 10) / 100;
			newImageParams.height = (dispHeight * 10) / 100;
			newImage.setVisibility(View.INVISIBLE);
			scrollView = (HorizontalScrollView) findViewById(R.id.oscar_world);
			gradeLevel.setText(R.string.oscar_theme);
			gradeLevel.setVisibility(View.VISIBLE); 
			nextImage.setBackgroundResource(R.drawable.easter_icon);
			nextImage.setVisibility(View.VISIBLE);
			previousImage.setBackgroundResource(R.drawable.ocean_icon);
			previousImage.setVisibility(View.VISIBLE);
			nextTabRelative.setBackgroundColor(Color.parseColor("#b48a5a07"));
			previousTabRelative.setBackgroundColor(Color.parseColor("#b469e4f4"));
			nextImage.startAnimation(shakeAnimation);
			previousImage.startAnimation(shakeAnimation);
			nextLevelButton(5);
			previousLevelButton(3);
			
		} else if (worldId == AndroidUtil.EASTER_WORLD_ID) {

			gradeRelative.setVisibility(View.VISIBLE);
			previousGradeButton.setVisibility(View.VISIBLE);
			nextGradeButton.setVisibility(View.VISIBLE);
			newImage = (ImageView) findViewById(R.id.new_image);
			newImageViews.add(newImage);
			RelativeLayout.LayoutParams newImageParams = (RelativeLayout.LayoutParams) newImage.getLayoutParams();
			newImageParams.width = (dispWidth * 10) / 100;
			newImageParams.height = (dispHeight * 10) / 100;
			newImage.setVisibility(View.INVISIBLE);
			scrollView = (HorizontalScrollView) findViewById(R.id.easter_world);
			gradeLevel.setText(R.string.easter_theme);
			gradeLevel.setVisibility(View.VISIBLE); 
			nextImage.setBackgroundResource(R.drawable.ipl_icon);
			nextImage.setVisibility(View.VISIBLE);
			previousImage.setBackgroundResource(R.drawable.oscar_icon);
			previousImage.setVisibility(View.VISIBLE);
			nextTabRelative.setBackgroundColor(Color.parseColor("#b4598018"));
			previousTabRelative.setBackgroundColor(Color.parseColor("#b41b140c"));
			nextImage.startAnimation(shakeAnimation);
			previousImage.startAnimation(shakeAnimation);
			nextLevelButton(6);
			previousLevelButton(4);
			
		} else if (worldId == AndroidUtil.T20_WORLD_ID) {
			
			gradeRelative.setVisibility(View.VISIBLE);
			previousGradeButton.setVisibility(View.VISIBLE);
			nextGradeButton.setVisibility(View.VISIBLE);
			newImage = (ImageView) findViewById(R.id.new_image);
			newImageViews.add(newImage);
			RelativeLayout.LayoutParams newImageParams = (RelativeLayout.LayoutParams) newImage.getLayoutParams();
			newImageParams.width = (dispWidth * 10) / 100;
			newImageParams.height = (dispHeight * 10) / 100;
			newImage.setVisibility(View.VISIBLE);
			scrollView = (HorizontalScrollView) findViewById(R.id.t20_world);
			gradeLevel.setText(R.string.t20_theme);
			gradeLevel.setVisibility(View.VISIBLE);
			nextImage.setBackgroundResource(R.drawable.fifa_icon);
			nextImage.setVisibility(View.VISIBLE);
			previousImage.setBackgroundResource(R.drawable.easter_icon);
			previousImage.setVisibility(View.VISIBLE);
			nextTabRelative.setBackgroundColor(Color.parseColor("#b4005d00"));
			previousTabRelative.setBackgroundColor(Color.parseColor("#b48a5a07"));
			nextImage.startAnimation(shakeAnimation);
			previousImage.startAnimation(shakeAnimation);
			nextLevelButton(7);
			previousLevelButton(5);
			
		} else if (worldId == AndroidUtil.FOOTBALL_WORLD_ID) {
			
			Log.e("LevelsMenu", "Inside fifa Next Button");
			gradeRelative.setVisibility(View.VISIBLE);
			previousGradeButton.setVisibility(View.VISIBLE);
			nextGradeButton.setVisibility(View.VISIBLE);
			newImage = (ImageView) findViewById(R.id.new_image);
			newImageViews.add(newImage);
			RelativeLayout.LayoutParams newImageParams = (RelativeLayout.LayoutParams) newImage.getLayoutParams();
			newImageParams.width = (dispWidth * 10) / 100;
			newImageParams.height = (dispHeight * 10) / 100;
			newImage.setVisibility(View.VISIBLE);
			scrollView = (HorizontalScrollView) findViewById(R.id.fifa_world);
			gradeLevel.setText(R.string.fifa_theme);
			gradeLevel.setVisibility(View.VISIBLE); 
			nextImage.setBackgroundResource(R.drawable.cricket_theme_icon);
			nextImage.setVisibility(View.VISIBLE);
			previousImage.setBackgroundResource(R.drawable.ipl_icon);
			previousImage.setVisibility(View.VISIBLE);
			nextTabRelative.setBackgroundColor(Color.parseColor("#b4aae2ff"));
			previousTabRelative.setBackgroundColor(Color.parseColor("#b4598018"));
			nextImage.startAnimation(shakeAnimation);
			previousImage.startAnimation(shakeAnimation);
			nextLevelButton(8);
			previousLevelButton(6);
			
		} else if (worldId == AndroidUtil.CRICKET_WORLD_ID) {

			gradeRelative.setVisibility(View.VISIBLE);
			previousGradeButton.setVisibility(View.VISIBLE);
			nextGradeButton.setVisibility(View.VISIBLE);
			newImage = (ImageView) findViewById(R.id.new_image);
			newImageViews.add(newImage);
			RelativeLayout.LayoutParams newImageParams = (RelativeLayout.LayoutParams) newImage.getLayoutParams();
			newImageParams.width = (dispWidth * 10) / 100;
			newImageParams.height = (dispHeight * 10) / 100;
			newImage.setVisibility(View.VISIBLE);
			scrollView = (HorizontalScrollView) findViewById(R.id.cricket_world);
			gradeLevel.setText(R.string.cricket_theme);
			gradeLevel.setVisibility(View.VISIBLE); 
			nextImage.setBackgroundResource(R.drawable.christmas_icon);
			nextImage.setVisibility(View.VISIBLE);
			previousImage.setBackgroundResource(R.drawable.fifa_icon);
			previousImage.setVisibility(View.VISIBLE);
			nextTabRelative.setBackgroundColor(Color.parseColor("#b4760203"));
			previousTabRelative.setBackgroundColor(Color.parseColor("#b4005d00"));
			nextImage.startAnimation(shakeAnimation);
			previousImage.startAnimation(shakeAnimation);
			nextLevelButton(0);
			previousLevelButton(7);
			 
		}
		

		// The handler is closed as soon as the five lists are read. Nothing after this point
		// touches the database.
		DatabaseHandler handler = new DatabaseHandler(LevelsMenu.this);
		userLevelInfo = handler.getAllLevelsInfoPerWorld(currentUserId, worldId, mode);
		// The number of rows returned for this world and mode. With no rows, this is 0.
		maxLevelCompleted = userLevelInfo.size();
		beginnerLevelInfo = handler.getAllLevelsInfoPerGrade(currentUserId, worldId, mode, "beginner");
		intermediateLevelInfo = handler.getAllLevelsInfoPerGrade(currentUserId, worldId, mode, "intermediate");
		advanceLevelInfo = handler.getAllLevelsInfoPerGrade(currentUserId, worldId, mode, "advance");
		expertLevelInfo = handler.getAllLevelsInfoPerGrade(currentUserId, worldId, mode, "expert");
		Log.i("MaxLevelCompleted", "" + maxLevelCompleted);
		handler.close();
		
				int screenWidth = dispWidth;
				// horizontal scroll distance per level entry
				int scroll = ((screenWidth / 5) + screenWidth / 20);
				// scrollView is a field, so an id matching no branch above leaves the previous
				// world's view here. Nothing is scrolled or reloaded only while it is still null.
				if (scrollView != null) {
					Log.d("ScrollToPosition", "inside ScrollView");
					if(worldId == 0){
					  
						Log.d("ScrollToPosition", "inside christmas ScrollView");
						// This skips n - 2 entries, so the last two counted entries land at the
						// left edge. For example, n = 5 at width 1080 gives 810 px. A count below
						// 2 gives a negative x, which HorizontalScrollView clamps to 0 while it
						// has a child.
						scrollView.scrollTo(scroll * (maxLevelCompleted - 2), 0);
						gradeLevel.setText(R.string.christmas_theme);
						gradeLevel.setVisibility(View.VISIBLE); 
						// HorizontalScrollView accepts only one direct child. Clearing it before
						// loadLayout keeps a repeated call from adding a second one and throwing.
						scrollView.removeAllViews();
						loadLayout(worldId);
						
					} else if(worldId == 3) {
					
						Log.d("ScrollToPosition", "inside Ocean ScrollView");
						scrollView.scrollTo(scroll * (maxLevelCompleted - 2), 0);
						gradeLevel.setText(R.string.ocean_theme);
						gradeLevel.setVisibility(View.VISIBLE); 
						scrollView.removeAllViews();
						loadLayout(worldId);
						
					} else if(worldId == 4) {
						
						Log.d("ScrollToPosition", "inside Oscar ScrollView");
						scrollView.scrollTo(scroll * (maxLevelCompleted - 2), 0);
						gradeLevel.setText(R.string.oscar_theme);
						gradeLevel.setVisibility(View.VISIBLE); 
						scrollView.removeAllViews();
						loadLayout(worldId);
						
					} else if(worldId == 5) {
						
						Log.d("ScrollToPosition", "inside Easter ScrollView");
						scrollView.scrollTo(scroll * (maxLevelCompleted - 2), 0);
						gradeLevel.setText(R.string.easter_theme);
						gradeLevel.setVisibility(View.VISIBLE);
						scrollView.removeAllViews();
						loadLayout(worldId);
						
					} else if(worldId == AndroidUtil.T20_WORLD_ID) {
						
						Log.d("ScrollToPosition", "inside T20 ScrollView");
						scrollView.scrollTo(scroll * (maxLevelCompleted - 2), 0);
						gradeLevel.setText(R.string.t20_theme);
						gradeLevel.setVisibility(View.VISIBLE); 
						scrollView.removeAllViews();
						loadLayout(AndroidUtil.T20_WORLD_ID);
						
					} else if(worldId == AndroidUtil.FOOTBALL_WORLD_ID) {
						
						Log.d("ScrollToPosition", "inside FIFA ScrollView");
						scrollView.scrollTo(scroll * (maxLevelCompleted - 2), 0);
						gradeLevel.setText(R.string.fifa_theme);
						gradeLevel.setVisibility(View.VISIBLE);
						scrollView.removeAllViews();
						loadLayout(AndroidUtil.FOOTBALL_WORLD_ID);
						
					} else if(worldId == AndroidUtil.CRICKET_WORLD_ID) {
						
						Log.d("ScrollToPosition", "inside CRICKET ScrollView");
						scrollView.scrollTo(scroll * (maxLevelCompleted - 2), 0);
						gradeLevel.setText(R.string.cricket_theme);
						gradeLevel.setVisibility(View.VISIBLE);
						scrollView.removeAllViews();
						loadLayout(AndroidUtil.CRICKET_WORLD_ID);
						
					} else {
						
						Log.e("LevelsMenu", beginnerLevel+"::"+intermediateLevel+"::"+advanceLevel+"::"+expertLevel);
						if(beginnerLevel == true) {
						
							Log.d("scrollToPosition", "inside beginner level scroll :: " + beginnerLevelInfo.size());
							scrollView.scrollTo(scroll * (beginnerLevelInfo.size() - 2), 0);
							gradeLevel.setText(R.string.beginner_grade);
							gradeLevel.setVisibility(View.VISIBLE);
							// All request flags are cleared so that a later call does not repeat
							// this grade. Exactly one load flag is left true for loadLayout.
							beginnerLevel = false;
							advanceLevel = false;
							intermediateLevel = false;
							expertLevel = false;
							beginnerLoadLevel = true;
							intermediateLoadLevel = false;
							advanceLoadLevel = false;
							expertLoadLevel = false;
							scrollView.removeAllViews();
							loadLayout(worldId);
						
						} else if(intermediateLevel == true) {

							Log.d("scrollToPosition 01", "inside inter level scroll"+intermediateLevelInfo.size());
							scrollView.scrollTo(scroll * (intermediateLevelInfo.size()-2), 0);
							scrollView.removeAllViews();
							gradeLevel.setText(R.string.inter_grade);
							gradeLevel.setVisibility(View.VISIBLE); 
							beginnerLevel = false;
							advanceLevel = false;
							intermediateLevel = false;
							expertLevel = false;
							beginnerLoadLevel = false;
							intermediateLoadLevel = true;
							advanceLoadLevel = false;
							expertLoadLevel = false;
							loadLayout(worldId);
							
						 } else if(advanceLevel == true) {
							
							 Log.d("scrollToPosition 02", "inside advance level scroll :: "+advanceLevelInfo.size());
							 scrollView.scrollTo(scroll * (advanceLevelInfo.size()-2), 0);
							 scrollView.removeAllViews();
							 beginnerLevel = false;
							 advanceLevel = false;
							 intermediateLevel = false;
							 expertLevel = false;
							 beginnerLoadLevel = false;
							 intermediateLoadLevel = false;
							 advanceLoadLevel = true;
							 expertLoadLevel = false;
							 gradeLevel.setText(R.string.advance_grade);
							 gradeLevel.setVisibility(View.VISIBLE); 
							 loadLayout(worldId);
							
						} else if(expertLevel == true) {
							
							Log.d("scrollToPosition 03", "inside expert level scroll :: "+expertLevelInfo.size());
							scrollView.scrollTo(scroll * (expertLevelInfo.size()-2), 0);
							scrollView.removeAllViews();
							beginnerLevel = false;
							advanceLevel = false;
							intermediateLevel = false;
							expertLevel = false;
							beginnerLoadLevel = false;
							intermediateLoadLevel = false;
							advanceLoadLevel = false;
							expertLoadLevel = true;
							gradeLevel.setText(R.string.expert_grade);
							gradeLevel.setVisibility(View.VISIBLE); 
							loadLayout(worldId);
							
						} 
					} 
				} 
		
	}
}
