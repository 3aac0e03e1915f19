package com.bradenor.games.vocabul.jumble;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.bradenor.apertain.Apertain;
import com.bradenor.apertain.ApertainFactory;
import com.bradenor.games.common.activity.JKLAbstractActivity;
import com.bradenor.games.common.effect.SoundPoolPlayer;
import com.bradenor.games.common.effect.TouchEffect;
import com.bradenor.games.util.AndroidUtil;
import com.bradenor.games.vocabul.database.UserLevelInfo;
import java.util.List;

/**
 * Levels menu screen with world tabs, grade navigation and level lists.
 */
public class LevelsMenu extends JKLAbstractActivity {

	/**
	 * Screen dimension
	 */
	private int dispWidth, dispHeight;

	/**
	 * Tab host of levels menu screen for world selection.
	 */
	private TabHost tabHostForWorlds;

	/**
	 * Relative layout of levels menu screen.
	 */
	private RelativeLayout baseRelativeLayout;

	/**
	 * linear layout of levels menu screen.
	 */
	private LinearLayout baseLinearlayout;

	/**
	 * baseRelativeLayouts array list of levels menu screen.
	 */
	private List<RelativeLayout> baseRelativeLayouts;

	/**
	 * baseLinearLayouts array list of levels menu screen.
	 */
	private List<LinearLayout> baseLinearLayouts;

	/**
	 * Level list scroll view; it is emptied each time the world changes in previousClickLayout.
	 */
	private HorizontalScrollView scrollView;

	private HorizontalScrollView worldScrollView;

	/**
	 * list of horizontal scroll view of levels menu screen.
	 */
	private List<HorizontalScrollView> horizontalScrollViewsOfLevelMenu;

	/**
	 * Array list of user level information.
	 */
	private List<UserLevelInfo> userLevelInfo;

	/**
	 * array list of beginner level information of user .
	 */
	private List<UserLevelInfo> beginnerLevelInfo;

	/**
	 * array list of intermediate level information of user .
	 */
	private List<UserLevelInfo> intermediateLevelInfo;

	/**
	 * array list of advance level information of user .
	 */
	private List<UserLevelInfo> advanceLevelInfo;

	/**
	 * array list of expert level information of user .
	 */
	private List<UserLevelInfo> expertLevelInfo;

	/**
	 * Shared Preference to store user's data and information.
	 */
	private SharedPreferences preferences;

	/** Shared Preferences Editor instance*/
	private SharedPreferences.Editor editor;

	/**Font style for buttons */
	private Typeface verdanaTf;

	/**Font style for buttons */
	private Typeface mjantaTf;

	/**Font style for buttons */
	private Typeface eagleLakeTf;

	/**
	 * Relative layout to display ad at top of the screen
	 */
	private RelativeLayout adLayout;

	/**
	 * Relative layout to display ad in left of the screen
	 */
	private RelativeLayout leftAdLayout;

	/**
	 * Relative layout to display ad in right of the screen
	 */
	private RelativeLayout rightAdLayout;

	/**
	 * Whether the full version of the game is unlocked.
	 */
	private boolean isFullVersion;

	/**PurchaseFlow of the game*/
	private PurchaseFlow purchase;

	/**
	 * SoundPoolPlayer object instance.
	 */
	private SoundPoolPlayer soundPool;

	/**Inform user for screen help*/
	private TextView alertText;

	/**
	 * To inform user about levels menu
	 */
	private TextView infoTv;

	private TextView WorldUnlockTv;
	
	/**variable to hold grade level text*/
	private TextView gradeLevel;

	/**
	 * Variable to hold "new" Image view.
	 */
	private ImageView newImage;

	/**
	 * Button to listen next grade level event.
	 */
	private Button nextGradeButton;

	/**
	 * Button to listen previous grade level event.
	 */
	private Button previousGradeButton;

	/**Value to checkout beginner level is playing or not.*/
	private boolean beginnerLevel;

	/**Value to checkout intermediate level is playing or not.*/
	private boolean intermediateLevel;

	/**Value to checkout advance level is playing or not.*/
	private boolean advanceLevel;

	/**Value to checkout expert level is playing or not.*/
	private boolean expertLevel;

	/**Boolean value used to load beginner level */
	private boolean beginnerLoadLevel;

	/**Boolean value used to load intermediate level*/
	private boolean intermediateLoadLevel;

	/**Boolean value used to load advance level */
	private boolean advanceLoadLevel;

	/**Boolean value used to load expert level*/
	private boolean expertLoadLevel;

	/**
	 * Relative layout of the grade section.
	 */
	private RelativeLayout gradeRelative;

	/**
	 * Its background is swapped for whichever world is selected, not only T20.
	 */
	private View t20WorldTab;

	private ImageView previousImage;

	private ImageView nextImage;

	private RelativeLayout nextTabRelative;

	private RelativeLayout previousTabRelative;

	private Animation shakeAnimation;

	/**
	 * Custom tab views and "new" badge views are kept here only so onDestroy can unbind their
	 * drawables.
	 */
	private List<View> customTabViews;

	private List<ImageView> newImageViews;

	private TouchEffect buttonTouchEffect;

	/**
	 * Compared against 512 to choose between full and lighter world backgrounds.
	 */
	private double memoryAvailable;

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public void onDestroy() {
		Log.i("LevelsMenu", "Inside onDestroy" + " - Cleaning up All Items inside LevelsMenu");
		
		super.onDestroy();
		
		// Releases the Apertain instance tied to this activity. It pairs with the
		// start/resume/pause/stop calls in the other lifecycle methods.
		ApertainFactory.destroyApertainInstance(this);
		
		if(null != buttonTouchEffect)
		{
			buttonTouchEffect = null;
		}
		
		scrollToPosition(-1);
		
		if(null != soundPool)
		{
			// The sound pool is destroyed before the field is nulled, so its native resources are
			// freed and not just dropped.
			soundPool.destroy();
			soundPool = null;
		}
		
		if (null != userLevelInfo)
		{
			userLevelInfo.clear();
		}
		if (null != beginnerLevelInfo)
		{
			beginnerLevelInfo.clear();
		}
		if (null != intermediateLevelInfo)
		{
			intermediateLevelInfo.clear();
		}
		if (null != advanceLevelInfo)
		{
			advanceLevelInfo.clear();
		}
		if (null != expertLevelInfo)
		{
			expertLevelInfo.clear();
		}
		
		if(null != purchase)
		{
			purchase.destroy();
			purchase = null;
		}

		if (null != tabHostForWorlds) {
			// Detaching the drawable callback stops the background drawable from keeping a
			// reference back to the tab host after the activity is gone.
			if (null != tabHostForWorlds.getBackground()) {
				tabHostForWorlds.getBackground().setCallback(null);
			}
			//reset all tab's listeners
			tabHostForWorlds.setOnTabChangedListener(null);
			tabHostForWorlds.setOnClickListener(null);
			tabHostForWorlds.setOnTouchListener(null);
			
			tabHostForWorlds.clearAllTabs();
			tabHostForWorlds.removeAllViews();
			unbindDrawables(tabHostForWorlds);
			tabHostForWorlds = null;
		}
		
		if(null != t20WorldTab)
		{
			t20WorldTab.setOnClickListener(null);
			t20WorldTab.setOnTouchListener(null);
			unbindDrawables(t20WorldTab);
			t20WorldTab = null;
		}
		
		//For Inform user
		if(null != alertText)
		{
			unbindDrawables(alertText);
			alertText = null;
		}
		
		if(null != verdanaTf)
		{
			verdanaTf = null;
		}
		
		if(null != mjantaTf)
		{
			mjantaTf = null;
		}
		
		if(null != eagleLakeTf)
		{
			eagleLakeTf = null;
		}
		
		//next image
		if(null != nextImage)
		{
			nextImage.clearAnimation();
			unbindDrawables(nextImage);
			nextImage = null;
		}
		
		//previous image
		if(null != previousImage)
		{
			previousImage.clearAnimation();
			unbindDrawables(previousImage);
			previousImage = null;
		}
		
		if(null != shakeAnimation)
		{
			shakeAnimation.cancel();
			shakeAnimation = null;
		}
		
		//next grade button 
		if(null != nextGradeButton)
		{
			nextGradeButton.setOnClickListener(null);
			nextGradeButton.setOnTouchListener(null);
			unbindDrawables(nextGradeButton);
			nextGradeButton = null;
		}
		
		//previous grade button 
		if(null != previousGradeButton)
		{
			previousGradeButton.setOnClickListener(null);
			previousGradeButton.setOnTouchListener(null);
			unbindDrawables(previousGradeButton);
			previousGradeButton = null;
		}
		
		//"new" image
		if(null != newImage)
		{
			newImage.setOnClickListener(null);
			newImage.setOnTouchListener(null);
			unbindDrawables(newImage);
			newImage = null;
		}

		if (null != baseRelativeLayouts) {
			// Each stored layout is unbound before the list is cleared. Clearing first would lose
			// the references needed to release their drawables.
			for (RelativeLayout layout : baseRelativeLayouts) {
				unbindDrawables(layout);
			}
			baseRelativeLayouts.clear();
			baseRelativeLayouts = null;
		}
		unbindDrawables(baseRelativeLayout);
		baseRelativeLayout = null;

		if (null != baseLinearLayouts) {
			for (LinearLayout layout : baseLinearLayouts) {
				unbindDrawables(layout);
			}
			baseLinearLayouts.clear();
			baseLinearLayouts = null;
		}
		unbindDrawables(baseLinearlayout);
		baseLinearlayout = null;
		
		if(null != nextTabRelative)
		{
			unbindDrawables(nextTabRelative);
			nextTabRelative = null;
		}
		if(null != previousTabRelative)
		{
			unbindDrawables(previousTabRelative);
			previousTabRelative = null;
		}

		if (null != horizontalScrollViewsOfLevelMenu) {
			// Drawables are unbound before the children are removed, because unbinding needs to
			// reach the child views.
			for (HorizontalScrollView view : horizontalScrollViewsOfLevelMenu) {
				unbindDrawables(view);
				view.removeAllViews();
			}
			horizontalScrollViewsOfLevelMenu.clear();
			horizontalScrollViewsOfLevelMenu = null;
		}
		
		if(null != worldScrollView)
		{
			worldScrollView.clearAnimation();
			worldScrollView.removeAllViews();
			unbindDrawables(worldScrollView);
			worldScrollView = null;
		}
		
		if(null != customTabViews)
		{
			for(View view : customTabViews)
			{
				unbindDrawables(view);
			}
			customTabViews.clear();
		}
		customTabViews = null;
		if(null != newImageViews)
		{
			for(View view : newImageViews)
			{
				unbindDrawables(view);
			}
			newImageViews.clear();
		}
		newImageViews = null;
		
		unbindDrawables(tabHostForWorlds);
		tabHostForWorlds = null;
		
		if(null != scrollView)
		{
			scrollView.clearAnimation();
			scrollView.removeAllViews();
			unbindDrawables(scrollView);
			scrollView = null;
		}
		
		// The editor is dropped together with the preferences it came from.
		preferences = null;
		editor = null;
		
		//For Inform user
		if(null != alertText)
		{
			unbindDrawables(alertText);
			alertText = null;
		}
		
		//For Inform user
		if(null != infoTv)
		{
			unbindDrawables(infoTv);
			infoTv = null;
		}
		//World Unlocked TV
		if(null != WorldUnlockTv)
		{
			unbindDrawables(WorldUnlockTv);
			WorldUnlockTv = null;
		}
		
		//grade level tv
		if(null != gradeLevel)
		{
			unbindDrawables(gradeLevel);
			gradeLevel = null;
		}
		
		//top ad
		if(null != adLayout)
		{
			unbindDrawables(adLayout);
			adLayout = null;
		}
		//left ad
		if(null != leftAdLayout)
		{
			unbindDrawables(leftAdLayout);
			leftAdLayout = null;
		}
		//right ad
		if(null != rightAdLayout)
		{
			unbindDrawables(rightAdLayout);
			rightAdLayout = null;
		}
		
		if (null != gradeRelative) {
			unbindDrawables(gradeRelative);
			gradeRelative = null;
		}
		
		//border
		unbindDrawables(findViewById(R.id.borderTab_relative));

		// This only requests a collection. The runtime may ignore it, so nothing should depend on
		// memory being freed at this point.
		System.gc();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onPause() {
		// Apertain.pause must stay paired with Apertain.resume in onResume.
		super.onPause();
		Apertain.pause(this);
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	protected void onResume() {
		super.onResume();
		Apertain.resume(this);
		// Re-read on every resume so an unlock saved while this screen was paused takes effect on
		// return. The preferences field must be assigned before the first onResume. The default
		// false keeps the game locked when no value is stored.
		isFullVersion = preferences.getBoolean("isFullVersion", false);
	}

	@Override
	public void onStart() {
		super.onStart();
		// Both Apertain and analytics start here and must be matched by the stop calls in onStop,
		// or activity sessions would be reported as never ending.
		Apertain.start(this);
		GoogleAnalytics.getInstance(this).reportActivityStart(this);
	}

	@Override 
	public void onStop() { 
		super.onStop();
		Apertain.stop(this);
		GoogleAnalytics.getInstance(this).reportActivityStop(this); 
	}

	/**
	 * Method to change the background to the previous Grade
	 * 
	 * @param backgroundId world id, or the position to scroll to for grade levels
	 */
	public void previousClickLayout(int backgroundId)
	{
		Log.i("previousClickLayout",
				"inside previous click");
		//distinguish between two backgrounds for different background type.
		if (backgroundId == AndroidUtil.CHRISTMAS_WORLD_ID) 
		{

			Log.d("PreviousGradeButton", " inside on Christmas");
			// The grade title shows the world's theme name, and the badge is hidden for Christmas
			// only.
			gradeLevel.setText(R.string.christmas_theme);
			newImage = (ImageView)findViewById(R.id.new_image);
			// The layout params are changed in place on the existing object instead of replacing
			// it.
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) newImage.getLayoutParams();
			params.width = 0;
			params.height = 0;
			newImage.setVisibility(View.INVISIBLE);
			try 
			{
				// Above 512 the full background drawable is loaded, otherwise the lighter variant.
				// If loading still throws OutOfMemoryError, the catch falls back to a plain colour
				// or a tiled drawable so the screen keeps a background.
				if(memoryAvailable > 512)
					tabHostForWorlds.setBackgroundResource(R.drawable.christmas_world);
				else
					tabHostForWorlds.setBackgroundResource(R.drawable.christmas_world_lite);
				t20WorldTab.setBackgroundResource(R.drawable.christmas_world_tab);
			} 
			catch (OutOfMemoryError e) 
			{
				// Only the tab host background is replaced here. The world tab keeps whatever
				// background it had before this call.
				Log.e("Levels Menu", "Setting star tile background ", e);
				tabHostForWorlds.setBackgroundColor(Color.parseColor("#760203"));
			}
			// Each world branch empties the level scroll view, then scrolls to that world's fixed
			// position. Christmas is 0 and Ocean through Cricket are 3 to 8.
			scrollView.removeAllViews();
			scrollToPosition(0);
		} 
		else if (backgroundId == AndroidUtil.OCEAN_WORLD_ID) 
		{
			Log.d("PreviousGradeButton", " inside on Ocean");
			gradeLevel.setText(R.string.ocean_theme);
			newImage = (ImageView)findViewById(R.id.new_image);
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) newImage.getLayoutParams();
			// The badge is 10% of each screen dimension, multiplied before dividing so integer
			// division loses less. For example, 1080 x 1920 gives 108 x 192; dividing first would
			// give 100 for the width.
			int newImageWidth = (dispWidth * 10) / 100;
			params.width = newImageWidth;
			int newImageHeight = (dispHeight * 10 ) / 100;
			params.height = newImageHeight;
			// The badge is shown for every world except Christmas.
			newImage.setVisibility(View.VISIBLE);
			try 
			{
				if(memoryAvailable > 512)
					tabHostForWorlds.setBackgroundResource(R.drawable.ocean_world_bg);
				else
					tabHostForWorlds.setBackgroundResource(R.drawable.ocean_world_bg_lite);
				t20WorldTab.setBackgroundResource(R.drawable.ocean_world_tab);
			} 
			catch (OutOfMemoryError e) 
			{
				Log.e("Levels Menu", "Setting star tile background ", e);
				tabHostForWorlds.setBackgroundResource(R.drawable.star_tile_repeat);
			}

			scrollView.removeAllViews();
			scrollToPosition(3);
		} 
		else if (backgroundId == AndroidUtil.OSCAR_WORLD_ID) {
			Log.d("PreviousGradeButton", " inside on Oscar");
			gradeLevel.setText(R.string.oscar_theme);
			newImage = (ImageView)findViewById(R.id.new_image);
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) newImage.getLayoutParams();
			int newImageWidth = (dispWidth * 10) / 100;
			params.width = newImageWidth;
			int newImageHeight = (dispHeight * 10 ) / 100;
			params.height = newImageHeight;
			newImage.setVisibility(View.VISIBLE);
			try 
			{
				if(memoryAvailable > 512)
					tabHostForWorlds.setBackgroundResource(R.drawable.oscar_bg);
				else
					tabHostForWorlds.setBackgroundResource(R.drawable.oscar_bg_lite);
				t20WorldTab.setBackgroundResource(R.drawable.oscar_world_tab);
			} 
			catch (OutOfMemoryError e) 
			{
				Log.e("Levels Menu", "Setting star tile background ", e);
				tabHostForWorlds.setBackgroundResource(R.drawable.star_tile_repeat);
				t20WorldTab.setBackgroundColor(Color.parseColor("#d8a238"));
			}
			scrollView.removeAllViews();
			scrollToPosition(4);
		} 
		else if (backgroundId == AndroidUtil.EASTER_WORLD_ID) 
		{
			Log.d("PreviousGradeButton", " inside on Easter");
			gradeLevel.setText(R.string.easter_theme);
			newImage = (ImageView)findViewById(R.id.new_image);
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) newImage.getLayoutParams();
			int newImageWidth = (dispWidth * 10) / 100;
			params.width = newImageWidth;
			int newImageHeight = (dispHeight * 10 ) / 100;
			params.height = newImageHeight;
			newImage.setVisibility(View.VISIBLE);
			try 
			{
				if(memoryAvailable > 512)
					tabHostForWorlds.setBackgroundResource(R.drawable.easter_levels_bg);
				else
					tabHostForWorlds.setBackgroundResource(R.drawable.easter_levels_bg_lite);
				t20WorldTab.setBackgroundResource(R.drawable.easter_tab_icon);
			} 
			catch (OutOfMemoryError e) 
			{
				Log.e("Levels Menu", "Setting star tile background ", e);
				tabHostForWorlds.setBackgroundResource(R.drawable.forest_seamless_repeat);
				t20WorldTab.setBackgroundColor(Color.parseColor("#d68212"));
			}
			scrollView.removeAllViews();
			scrollToPosition(5);
		} 
		else if (backgroundId == AndroidUtil.T20_WORLD_ID) 
		{
			Log.d("PreviousGradeButton", " inside on T20");
			gradeLevel.setText(R.string.t20_theme);
			newImage = (ImageView)findViewById(R.id.new_image);
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) newImage.getLayoutParams();
			int newImageWidth = (dispWidth * 10) / 100;
			params.width = newImageWidth;
			int newImageHeight = (dispHeight * 10 ) / 100;
			params.height = newImageHeight;
			newImage.setVisibility(View.VISIBLE);
			try 
			{
				if(memoryAvailable > 512)
					tabHostForWorlds.setBackgroundResource(R.drawable.ipl_levels_menu);
				else
					tabHostForWorlds.setBackgroundResource(R.drawable.ipl_levels_menu_lite);
				t20WorldTab.setBackgroundResource(R.drawable.ipl_world_tab);
			} 
			catch (OutOfMemoryError e) 
			{
				Log.e("Levels Menu", "Setting star tile background ", e);
				tabHostForWorlds.setBackgroundColor(Color.parseColor("#8e9e53"));
				t20WorldTab.setBackgroundColor(Color.parseColor("#8e9e53"));
			}
			scrollView.removeAllViews();
			scrollToPosition(6);
		} 
		else if (backgroundId == AndroidUtil.FOOTBALL_WORLD_ID) 
		{
			Log.d("PreviousGradeButton", " inside on FIFA");
			gradeLevel.setText(R.string.fifa_theme);
			newImage = (ImageView)findViewById(R.id.new_image);
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) newImage.getLayoutParams();
			int newImageWidth = (dispWidth * 10) / 100;
			params.width = newImageWidth;
			int newImageHeight = (dispHeight * 10 ) / 100;
			params.height = newImageHeight;
			newImage.setVisibility(View.VISIBLE);
			try 
			{
				if(memoryAvailable > 512)
					tabHostForWorlds.setBackgroundResource(R.drawable.levels_menu_football);
				else
					tabHostForWorlds.setBackgroundResource(R.drawable.levels_menu_football_lite);
				t20WorldTab.setBackgroundResource(R.drawable.fifa_world_tab);
			} 
			catch (OutOfMemoryError e) 
			{
				Log.e("Levels Menu", "Setting star tile background ", e);
				tabHostForWorlds.setBackgroundColor(Color.parseColor("#005d00"));
				t20WorldTab.setBackgroundColor(Color.parseColor("#005d00"));
			}
			scrollView.removeAllViews();
			scrollToPosition(7);
		}
		else if (backgroundId == AndroidUtil.CRICKET_WORLD_ID) 
		{
			Log.d("PreviousGradeButton", " inside on CRICKET");
			gradeLevel.setText(R.string.cricket_theme);
			newImage = (ImageView)findViewById(R.id.new_image);
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) newImage.getLayoutParams();
			int newImageWidth = (dispWidth * 10) / 100;
			params.width = newImageWidth;
			int newImageHeight = (dispHeight * 10 ) / 100;
			params.height = newImageHeight;
			newImage.setVisibility(View.VISIBLE);
			try 
			{
				// Both memory cases load the same drawable, so the threshold makes no difference
				// for this world.
				if(memoryAvailable > 512)
					tabHostForWorlds.setBackgroundResource(R.drawable.cricket_screen);
				else
					tabHostForWorlds.setBackgroundResource(R.drawable.cricket_screen);
				t20WorldTab.setBackgroundColor(Color.parseColor("#aae2ff"));
			} 
			catch (OutOfMemoryError e) 
			{
				Log.e("Levels Menu", "Setting star tile background ", e);
				tabHostForWorlds.setBackgroundColor(Color.parseColor("#005d00"));
				t20WorldTab.setBackgroundColor(Color.parseColor("#005d00"));
			}
			scrollView.removeAllViews();
			scrollToPosition(8);
		} 
		else {
			
			newImage = (ImageView)findViewById(R.id.new_image);
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) newImage.getLayoutParams();
			params.width = 0;
			params.height = 0;
			newImage.setVisibility(View.INVISIBLE);
			
			if (beginnerLoadLevel) 
			{
				Log.d("previousGradeButton", " inside onClick beginner");
				beginnerLevel = false;
				intermediateLevel = false;
				expertLevel = true;
				advanceLevel = false;

				// Previous-grade rotation: beginner wraps round to expert, intermediate goes to
				// beginner, advance to intermediate, and expert to advance. Only the first true
				// *LoadLevel flag is acted on. If none is set, no flag changes and no scroll
				// happens.
				scrollToPosition(backgroundId);
			}
			else if (intermediateLoadLevel) 
			{
				Log.d("previousGradeButton", " inside onClick intermediate");
				beginnerLevel = true;
				intermediateLevel = false;
				advanceLevel = false;
				expertLevel = false;

				scrollToPosition(backgroundId);
			}
			else if (advanceLoadLevel) 
			{
				Log.d("previousGradeButton", " inside onClick advance");
				beginnerLevel = false;
				intermediateLevel = true;
				advanceLevel = false;
				expertLevel = false;

				scrollToPosition(backgroundId);
			}
			else if (expertLoadLevel) 
			{
				Log.d("previousGradeButton", " inside onClick expert");
				intermediateLevel = false;
				advanceLevel = true;
				expertLevel = false;
				beginnerLevel = false;

				scrollToPosition(backgroundId);
			}
		}

	}

}
