package com.bradenor.games.vocabul.jumble;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;
import com.bradenor.games.common.activity.JKLAbstractActivity;
import com.bradenor.games.util.AndroidUtil;

import java.util.ArrayList;
import java.util.List;

public class LevelsMenu extends JKLAbstractActivity
{
	private int dispWidth, dispHeight;
	private double screenInches;
	private String mode;
	private TabHost tabHostForWorlds;
	private LinearLayout baseLinearlayout;
	private Typeface verdanaTf;
	private Typeface eagleLakeTf;
	
	private int beginnerComplete, intermediateComplete, advanceComplete, expertComplete;
	private int beginnerCompleteTime, intermediateCompleteTime, advanceCompleteTime, expertCompleteTime;
	
	private List<View> customTabViews;
	
	
	/**
	 * Appends the locked level tiles for one world to baseLinearlayout, each tile preceded by a
	 * transparent spacer. dispWidth, dispHeight, screenInches, the typefaces and baseLinearlayout
	 * must be set before this is called.
	 */
	private void createLockedLevel(int previousWorldNumber, int activeLayout, int levelBase, int unlockedLevels)
	{
		Log.d("createLockedLevel", "inside locked function::"+previousWorldNumber+"::"+levelBase+"::"+unlockedLevels);
		if(levelBase==76)
		{
			activeLayout = 24;
		}

		Boolean unlockLevelBoolean = false;
		// For world 2 the count is 24 in both branches. Only here, with expertComplete not 1, does
		// the flag stay false, so no tile is subtracted from the locked count.
		if(previousWorldNumber==2 && expertComplete!=1)
		{
			activeLayout = 24;
			Log.d("inside unlock level if", 0+"");
		}
		else
		{
			if(previousWorldNumber ==2)
			{
				activeLayout = 24;
			}
			
			unlockLevelBoolean = true;
		}
		
		// This runs after the levelBase and world 2 checks, so for these worlds the count is
		// always 50, whatever was set above.
		activeLayout = (previousWorldNumber == AndroidUtil.CHRISTMAS_WORLD_ID || previousWorldNumber == AndroidUtil.OCEAN_WORLD_ID || previousWorldNumber == AndroidUtil.OSCAR_WORLD_ID || previousWorldNumber == AndroidUtil.EASTER_WORLD_ID 
				|| previousWorldNumber == AndroidUtil.T20_WORLD_ID || previousWorldNumber == AndroidUtil.FOOTBALL_WORLD_ID || previousWorldNumber == AndroidUtil.CRICKET_WORLD_ID) ? 50 : 
			activeLayout;
		
		Log.d("inside unlock level", (unlockLevelBoolean?1:0)+"");
		
		// Tiles drawn = activeLayout - unlockedLevels, minus one more when unlockLevelBoolean is
		// set. With activeLayout 25, unlockedLevels 10 and the flag set, 14 tiles are drawn,
		// labelled LEVEL 36 to LEVEL 49 for levelBase 25. A zero or negative count draws nothing.
		for(int h=0;h<activeLayout-unlockedLevels-(unlockLevelBoolean?1:0);h++)
	    {
			try
			{
				// Creating the container for one locked level
				LinearLayout levelLinearLayout = new LinearLayout(LevelsMenu.this);
				LinearLayout.LayoutParams levelLinearLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				levelLinearLayout.setLayoutParams(levelLinearLayoutParams);
				// getLayoutParams returns the object just set, so the height and width edited
				// below take effect.
				levelLinearLayoutParams = (LinearLayout.LayoutParams)levelLinearLayout.getLayoutParams();
				levelLinearLayoutParams.height = dispHeight/2;
				// Tile width is dispWidth/5 and the spacer dispWidth/20, so one pair takes a
				// quarter of the width. With dispWidth 1280 that is 256 + 64 = 320, four tiles
				// across.
				levelLinearLayoutParams.width = dispWidth/5;
				levelLinearLayout.setOrientation(LinearLayout.VERTICAL);
				levelLinearLayout.setGravity(Gravity.CENTER);
				
				//Creating the linear layout for Text
				LinearLayout levelTextLinearLayout = new LinearLayout(LevelsMenu.this);
				LinearLayout.LayoutParams levelTextLinearLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				levelTextLinearLayout.setLayoutParams(levelTextLinearLayoutParams);
				levelTextLinearLayoutParams = (LinearLayout.LayoutParams)levelTextLinearLayout.getLayoutParams();
				levelTextLinearLayoutParams.width = dispWidth/5;
				levelTextLinearLayoutParams.height = dispHeight/10;
				levelTextLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
				levelTextLinearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
				levelTextLinearLayout.setLayoutParams(levelTextLinearLayoutParams);
				TextView levelTextView = new TextView(LevelsMenu.this);
				levelTextView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
				levelTextView.setText("LEVEL "+(levelBase+unlockedLevels+h+1));
				levelTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 25);
				levelTextView.setTypeface(verdanaTf);
				if(previousWorldNumber == 1 | previousWorldNumber==2)
				{
					// The colour follows levelBase in blocks of 25. A levelBase above 99 keeps the
					// TextView's default colour.
					if(levelBase<=25)
						levelTextView.setTextColor(Color.parseColor("#ffb1b8"));
					else if(levelBase>25 && levelBase<=50)
						levelTextView.setTextColor(Color.parseColor("#ffefb9"));
					else if(levelBase>50 && levelBase<=75)
						levelTextView.setTextColor(Color.parseColor("#d1eeff"));
					else if(levelBase>75 && levelBase<=99)
						levelTextView.setTextColor(Color.parseColor("#c9ffe7"));
				}
				else if(previousWorldNumber == AndroidUtil.CHRISTMAS_WORLD_ID)
				{
					levelTextView.setTextColor(Color.parseColor("#005500"));
				}
				else if(previousWorldNumber == 4)
				{
					levelTextView.setTextColor(Color.parseColor("#5b0005"));
				}
				else if(previousWorldNumber == AndroidUtil.EASTER_WORLD_ID)
				{
					levelTextView.setTextColor(Color.parseColor("#24320e"));
				}
				else
				{
					levelTextView.setTextColor(Color.WHITE);
				}
				levelTextLinearLayout.addView(levelTextView);
				levelLinearLayout.addView(levelTextLinearLayout);
				
				//Lock Icon layout
				LinearLayout levelLockLinearLayout = new LinearLayout(LevelsMenu.this);
				LinearLayout.LayoutParams levelLockLinearLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				levelLockLinearLayout.setLayoutParams(levelLockLinearLayoutParams);
				levelLockLinearLayoutParams = (LinearLayout.LayoutParams)levelLockLinearLayout.getLayoutParams();
				levelLockLinearLayoutParams.height = dispHeight/10;
				levelLockLinearLayoutParams.width = dispWidth/5;
				levelLockLinearLayout.setGravity(Gravity.CENTER);
				levelLockLinearLayout.setLayoutParams(levelLockLinearLayoutParams);
				
				//Lock Icon for each level
				ImageView levelLockImageView = new ImageView(LevelsMenu.this);
				levelLockImageView.setImageResource(R.drawable.lock);
				levelLockImageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
				// The variable is reused for the icon's own params. Editing that object in place
				// sizes the icon at dispHeight/10 by dispWidth/7, which fits inside the
				// dispWidth/5 container.
				levelLockLinearLayoutParams = (LinearLayout.LayoutParams)levelLockImageView.getLayoutParams();
				levelLockLinearLayoutParams.height = dispHeight/10;
				levelLockLinearLayoutParams.width = dispWidth/7;
				levelLockLinearLayout.addView(levelLockImageView);
				levelLinearLayout.addView(levelLockLinearLayout);
				
				//Creating Linear layout for spaces
				LinearLayout levelSpaceLinearLayout = new LinearLayout(LevelsMenu.this);
				LinearLayout.LayoutParams levelSpaceLinearLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				levelSpaceLinearLayoutParams.height = dispHeight/2;
				levelSpaceLinearLayoutParams.width = dispWidth/20;
				levelSpaceLinearLayout.setLayoutParams(levelSpaceLinearLayoutParams);
				levelSpaceLinearLayout.setBackgroundColor(Color.TRANSPARENT);
				
				// Tiles switch to the phone drawables and 15dip text below 5.0 inches, which
				// overrides the 25dip set earlier. Worlds not listed keep the plain levels
				// background.
				if(screenInches<5.0)
				{
					levelTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
					levelLinearLayout.setBackgroundResource(R.drawable.levels_background_small);
						
					if(previousWorldNumber == AndroidUtil.CHRISTMAS_WORLD_ID)
					{
						levelLinearLayout.setBackgroundResource(R.drawable.christmas_theme_gradient_phone);
					}
					else if(previousWorldNumber == AndroidUtil.OCEAN_WORLD_ID)
					{
						levelLinearLayout.setBackgroundResource(R.drawable.ocean_theme_gradient_phone);
					}
					else if(previousWorldNumber == AndroidUtil.OSCAR_WORLD_ID)
					{
						levelLinearLayout.setBackgroundResource(R.drawable.oscar_theme_gradient_phone);
					}
					else if(previousWorldNumber == AndroidUtil.EASTER_WORLD_ID)
					{
						levelLinearLayout.setBackgroundResource(R.drawable.easter_theme_gradient_phone);
					}
					else if(previousWorldNumber == AndroidUtil.T20_WORLD_ID)
					{
						levelLinearLayout.setBackgroundResource(R.drawable.ipl_theme_gradient_phone);
					}
					else if(previousWorldNumber == AndroidUtil.FOOTBALL_WORLD_ID)
					{
						levelLinearLayout.setBackgroundResource(R.drawable.fifa_theme_gradient_phone);
					}
					else if(previousWorldNumber == AndroidUtil.CRICKET_WORLD_ID)
					{
						levelLinearLayout.setBackgroundResource(R.drawable.cricket_theme_gradient_phone);
					}
				}
				else
				{
					levelLinearLayout.setBackgroundResource(R.drawable.levels_background);
					
					if(previousWorldNumber == AndroidUtil.CHRISTMAS_WORLD_ID)
					{
						levelLinearLayout.setBackgroundResource(R.drawable.christmas_theme_gradient);
					}
					else if(previousWorldNumber == AndroidUtil.OCEAN_WORLD_ID)
					{
						levelLinearLayout.setBackgroundResource(R.drawable.ocean_theme_gradient);
					}
					else if(previousWorldNumber == AndroidUtil.OSCAR_WORLD_ID)
					{
						levelLinearLayout.setBackgroundResource(R.drawable.oscar_theme_gradient);
					}
					else if(previousWorldNumber == AndroidUtil.EASTER_WORLD_ID)
					{
						levelLinearLayout.setBackgroundResource(R.drawable.easter_theme_gradient);
					}
					else if(previousWorldNumber == AndroidUtil.T20_WORLD_ID)
					{
						levelLinearLayout.setBackgroundResource(R.drawable.ipl_theme_gradient);
					}
					else if(previousWorldNumber == AndroidUtil.FOOTBALL_WORLD_ID)
					{
						levelLinearLayout.setBackgroundResource(R.drawable.fifa_theme_gradient);
					}
					else if(previousWorldNumber == AndroidUtil.CRICKET_WORLD_ID)
					{
						levelLinearLayout.setBackgroundResource(R.drawable.cricket_theme_gradient);
					}
				}
				baseLinearlayout.addView(levelSpaceLinearLayout);
				baseLinearlayout.addView(levelLinearLayout);
			}
			catch(OutOfMemoryError e)
			{
				Log.e("LevelsMenu", "Out of Memory Error while creating locked levels", e);
			}
			catch(Exception e)
			{
				Log.e("LevelsMenu", "Exception occured while creating locked levels", e);
			}
	    }
	}
	
	// Tab view Creations...
	private View createTabView(final Context context, final String text, final int worldNumber) 
	{
		if(customTabViews == null)
		{
			customTabViews = new ArrayList<View>();
		}
		
		 View tabView = LayoutInflater.from(context).inflate(R.layout.custom_tab, null, false);
	     // Tabs switch to the phone selector below 6.0 inches, while the level tiles switch below
	     // 5.0.
	     if(screenInches < 6.0)
	     {
	    	 tabView.setBackgroundResource(R.drawable.tab_selector_phone);
	     }
	     else
	     {
	    	 tabView.setBackgroundResource(R.drawable.tab_selector);
	     }
	     
	     RelativeLayout worldTab = (RelativeLayout)tabView.findViewById(R.id.world_tab);
	     
	     ImageView tabImage;
	     RelativeLayout.LayoutParams tabImageLayoutParams;
	     
	     	/* Set ICONS for the Tab*/
		    tabImage = (ImageView) tabView.findViewById(R.id.tab_image);
			tabImageLayoutParams = (RelativeLayout.LayoutParams)tabImage.getLayoutParams();
			tabImageLayoutParams.width = dispHeight/12;
			tabImageLayoutParams.height = dispHeight/12;
			tabImageLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
			tabImage.setPadding(dispWidth/100, dispHeight/100, 0, dispHeight/100);
			// If decoding the larger world image runs out of memory, the globe image is shown
			// instead.
			try
			{
				tabImage.setImageResource(R.drawable.world_unlocked);
			}
			catch(OutOfMemoryError e)
			{
				tabImage.setImageResource(R.drawable.globe_unlocked);
			}
			
			if(worldNumber == 2) //World
			{
				if(mode.equalsIgnoreCase("casual"))
		        {
					// The world tab shows as unlocked once any one of the four completion flags
					// for the current mode equals 1. A mode other than casual or timer keeps the
					// default unlocked image.
					if(beginnerComplete==1 | intermediateComplete==1 | advanceComplete==1 | expertComplete==1)
					{
						try
						{
							tabImage.setImageResource(R.drawable.world_unlocked);
						}
						catch(OutOfMemoryError e)
						{
							tabImage.setImageResource(R.drawable.globe_unlocked);
						}
					}
					else
					{
						tabImage.setImageResource(R.drawable.world_locked);
						if(screenInches < 6.0)
				        {
							worldTab.setBackgroundResource(R.drawable.tab_selector_phone_lock);
				        }
				        else
				        {
				        	worldTab.setBackgroundResource(R.drawable.tab_selector_lock);
				        }
						// The lock overlay is dispHeight/12 square, the same as the tab icon, and
						// is pinned to the right edge of the tab.
						ImageView tabLockImageView = new ImageView(context);
						RelativeLayout.LayoutParams tabLockLayoutParams = new RelativeLayout.LayoutParams(dispHeight/12, dispHeight/12);
						tabLockLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
					    tabLockLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
					    tabLockImageView.setImageResource(R.drawable.lock);
					    tabLockImageView.setPadding(0, dispHeight/100, dispHeight/100, dispHeight/100);
					    worldTab.addView(tabLockImageView, tabLockLayoutParams);
					}
		        }
				else if(mode.equalsIgnoreCase("timer"))
				{
					if(beginnerCompleteTime==1 | intermediateCompleteTime==1 | advanceCompleteTime==1 | expertCompleteTime==1)
					{
						tabImage.setImageResource(R.drawable.world_unlocked);
					}
					else
					{
						tabImage.setImageResource(R.drawable.world_locked);
						if(screenInches < 6.0)
				        {
							worldTab.setBackgroundResource(R.drawable.tab_selector_phone_lock);
				        }
				        else
				        {
				        	worldTab.setBackgroundResource(R.drawable.tab_selector_lock);
				        }
						ImageView tabLockImageView = new ImageView(context);
						RelativeLayout.LayoutParams tabLockLayoutParams = new RelativeLayout.LayoutParams(dispHeight/12, dispHeight/12);
						tabLockLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
					    tabLockLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
					    tabLockImageView.setImageResource(R.drawable.lock);
					    tabLockImageView.setPadding(0, dispHeight/100, dispHeight/100, dispHeight/100);
					    worldTab.addView(tabLockImageView, tabLockLayoutParams);
					}
				}
			}
			
			
			// These checks run after the world 2 block, so a themed world always shows its own
			// icon instead of the globe.
			if(worldNumber == AndroidUtil.CHRISTMAS_WORLD_ID)	
			{
				tabImage.setImageResource(R.drawable.christmas_icon);
			}
			else if(worldNumber == AndroidUtil.OCEAN_WORLD_ID)	
			{
				tabImage.setImageResource(R.drawable.christmas_icon);
			}
			else if(worldNumber == AndroidUtil.OSCAR_WORLD_ID)	
			{
				tabImage.setImageResource(R.drawable.oscar_icon);
			}
			else if(worldNumber == AndroidUtil.EASTER_WORLD_ID)
			{
				tabImage.setImageResource(R.drawable.easter_icon);
			}
			else if(worldNumber == AndroidUtil.T20_WORLD_ID)
			{
				tabImage.setImageResource(R.drawable.easter_icon);
			}
			else if(worldNumber == AndroidUtil.FOOTBALL_WORLD_ID)
			{
				tabImage.setImageResource(R.drawable.fifa_icon);
			}
			else if(worldNumber == AndroidUtil.CRICKET_WORLD_ID)
			{
				tabImage.setImageResource(R.drawable.cricket_theme_icon);
			}
			
			TextView tabTitleText = (TextView) tabView.findViewById(R.id.tab_title_text);
			tabTitleText.setTypeface(eagleLakeTf);
			tabTitleText.setTextColor(Color.WHITE);
			tabTitleText.setShadowLayer(5, 2, 2, Color.BLACK);
			// This replaces R.id.tab_title_text, so a later lookup by that id on this tab view
			// finds nothing. The click handler relies on the id being the world number.
			tabTitleText.setId(worldNumber);
			RelativeLayout.LayoutParams tabTextLayoutParams = (RelativeLayout.LayoutParams)tabTitleText.getLayoutParams();
			tabTextLayoutParams.height = dispHeight/10;
			tabTextLayoutParams.setMargins(dispWidth/50, 0, 0, 0);
			tabTextLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
			
			tabTitleText.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View view) {
					Log.d("Level Completed", "Selected Tab :: "+(view.getId()));
		        	// The id was set to worldNumber above. World 1 opens tab 0, world 2 opens tab
		        	// 1, and every other world opens tab 2, so the tab order must keep worlds 1
		        	// and 2 in the first two places.
		        	if(view.getId() == 1)
		        		tabHostForWorlds.setCurrentTab(0);
		        	else if(view.getId() == 2)
		        		tabHostForWorlds.setCurrentTab(1);
		        	else 
		        		tabHostForWorlds.setCurrentTab(2);
				}
			});
			
			// Title size steps up with the screen diagonal: 14, 18, 20, 23, then 27 dip at 9
			// inches and above.
			if(screenInches < 3.6)
			{
				tabTitleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
			}
			else if(screenInches < 4.0)
			{
				tabTitleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
			}
			else if(screenInches < 6.0)
			{
				tabTitleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
			}
			else if(screenInches < 9)
			{
				tabTitleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23);
			}
			else
			{	
				tabTitleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 27);
			}
			
			tabTitleText.setText(text);
			
			customTabViews.add(tabView);
			
	        return tabView;
	}
	
}
