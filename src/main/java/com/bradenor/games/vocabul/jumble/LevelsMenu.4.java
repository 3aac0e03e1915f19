package com.bradenor.games.vocabul.jumble;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.Base64;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.bradenor.games.common.activity.JKLAbstractActivity;
import com.bradenor.games.common.effect.SoundPoolPlayer;
import com.bradenor.games.common.effect.TouchEffect;
import com.bradenor.games.util.AndroidUtil;

import java.util.ArrayList;

public class LevelsMenu extends JKLAbstractActivity  {
	
	private int dispWidth;
	private int dispHeight;
	private double screenInches;
	private String mode;
	private LinearLayout baseLinearlayout;
	private SharedPreferences.Editor editor;
	private Typeface verdanaTf;
	private Typeface mjantaTf;
	private boolean isInappPurchaseInProgress;
	private PurchaseFlow purchase;
	private SoundPoolPlayer soundPool;
	private boolean soundOn;
	private TextView gradeLevel;
	private ImageView newImage;
	private boolean beginnerLevel;
	private boolean intermediateLevel;
	private boolean advanceLevel;
	private boolean expertLevel;
	private int currentLevel;
	private int selectWorldId;
	private TouchEffect buttonTouchEffect ;
	
	/**
	 * Maps currentLevel to one tier flag: up to 25 is beginner (this includes zero and negative
	 * values), 26 to 50 intermediate, 51 to 75 advance, 76 to 99 expert. A value above 99 changes
	 * no flag, so the flags from the previous call stay.
	 */
	public void checkCurrentLevel() {
		if(currentLevel<=25) {
			Log.e("currentLevel","inside beginner level scroll");
			beginnerLevel=true;
			intermediateLevel=false;
			advanceLevel=false;
			expertLevel=false;
			
		}else if(currentLevel>25 && currentLevel<=50) {
			Log.e("currentLevel 01","inside inter level scroll");
			beginnerLevel=false;
			intermediateLevel=true;
			advanceLevel=false;
			expertLevel=false;
		}else if(currentLevel>50 && currentLevel<=75) {
			Log.e("currentLevel 02","inside advance level scroll");
			beginnerLevel=false;
			intermediateLevel=false;
			advanceLevel=true;
			expertLevel=false;
		}else if(currentLevel>75 && currentLevel<=99) {
			Log.e("currentLevel 03","inside expert level scroll");
			advanceLevel=false;
			expertLevel=true;
			beginnerLevel=false;
			intermediateLevel=false;
		}
	}

	/**
	 * Base64.decode throws IllegalArgumentException on malformed input, and this method does not
	 * catch it.
	 */
	public byte[] convertStringtoByte(String stngval) {
		
		return Base64.decode(stngval,Base64.DEFAULT);
	}
	
	/**
	 * Builds one level card plus a transparent spacer and appends both to baseLinearlayout, spacer
	 * first. The selectWorldId parameter shadows the field, so in this method the bare name means
	 * the argument. Inside the click listener the field is named explicitly as
	 * LevelsMenu.this.selectWorldId.
	 */
	private void 	createUnlockedLevel(int selectWorldId, int levelFrom,int levelname) {

		/**
		 * Create LinearLayout to hold level, score, rating and
		 * time layouts.
		 */
		LinearLayout linear = new LinearLayout(this);
		linear.setLayoutParams(new LayoutParams
				(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
		LayoutParams layoutParams = 
				(LayoutParams) linear.getLayoutParams();
		// getLayoutParams returns the object just set, so changing its fields resizes the card
		// without calling setLayoutParams again.
		layoutParams.height = (int)dispHeight/2;
		layoutParams.width = (int)dispWidth/5;
		linear.setOrientation(LinearLayout.VERTICAL);
		linear.setGravity(Gravity.CENTER);
		// The view id carries the level number, and onClick reads it back with getId(). For
		// example, levelFrom 25 and levelname 3 give id 28, the same number shown as "LEVEL 28".
		linear.setId((levelFrom+levelname));
		linear.setOnTouchListener(buttonTouchEffect);
		linear.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(soundOn) {
					soundPool.click();
				}
				
				int id = v.getId();
				// Only casual mode checks whether a purchase is needed. Every other mode opens the
				// level at once. A null mode would throw here.
				if(mode.equalsIgnoreCase("casual"))
				{
					if(AndroidUtil.isPurchaseRequiredToContinue(getApplicationContext(),LevelsMenu.this.selectWorldId,id)) {
						Log.e("LevelsMenu","Purchase Needed - WorldID :: "+ LevelsMenu.this.selectWorldId +" :: LevelID :: "+ id);
						// The flag is set before the purchase flow starts, so it is already true
						// while that flow runs.
						isInappPurchaseInProgress = true;
						RelativeLayout borderTab = (RelativeLayout)findViewById(R.id.borderTab_relative);
						purchaseCasualMode(LevelsMenu.this,LevelsMenu.this.selectWorldId,borderTab);
					}
					else
						startPhoneMainActivity(id);
				}
				else
				{
					startPhoneMainActivity(id);
				}

			}
		}); 

		LinearLayout levelLinear = new LinearLayout(this);
		levelLinear.setLayoutParams(new LayoutParams
				(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
		layoutParams = (LayoutParams) levelLinear.getLayoutParams();
		layoutParams.width = (int)dispWidth/5;
		layoutParams.height = (int)dispHeight/10;		
		levelLinear.setOrientation(LinearLayout.HORIZONTAL);
		levelLinear.setGravity(Gravity.CENTER_HORIZONTAL);
		levelLinear.setLayoutParams(layoutParams);

		TextView levelNumText = new TextView(this);
		levelNumText.setLayoutParams(new LayoutParams
				(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
		levelNumText.setText("LEVEL "+(levelFrom+levelname));
		levelNumText.setTypeface(verdanaTf);

		// The non-short-circuit | evaluates both comparisons, which gives the same result as ||
		// for these side-effect-free tests.
		boolean beginnerLevelColor = ((selectWorldId == 1) | (selectWorldId == 2));
		if (beginnerLevelColor) {
			// The colour band follows levelFrom alone, in blocks of 25. A levelFrom above 99 keeps
			// the TextView's default colour.
			if(levelFrom<=25)
			{
				levelNumText.setTextColor(Color.parseColor("#ffb1b8"));
			}
			else if(levelFrom>25 && levelFrom<=50)
			{
				levelNumText.setTextColor(Color.parseColor("#ffefb9"));
			}
			else if(levelFrom>50 && levelFrom<=75)
			{
				levelNumText.setTextColor(Color.parseColor("#d1eeff"));
			}else if(levelFrom>75 && levelFrom<=99)
			{
				levelNumText.setTextColor(Color.parseColor("#c9ffe7"));
			}
		}
		else {
			if(selectWorldId==AndroidUtil.CHRISTMAS_WORLD_ID)
			{
				levelNumText.setTextColor(Color.parseColor("#005500"));
			}
			else if(selectWorldId==4) {
				levelNumText.setTextColor(Color.parseColor("#5b0005"));
			}
			else if(selectWorldId==AndroidUtil.EASTER_WORLD_ID) {
				levelNumText.setTextColor(Color.parseColor("#24320e"));
			}else {
				levelNumText.setTextColor(Color.WHITE);
			}
		}


		levelLinear.addView(levelNumText);		

		linear.addView(levelLinear);

		
		
		LinearLayout scoreLinear = new LinearLayout(this);
		scoreLinear.setLayoutParams(new LayoutParams
				(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
		layoutParams = (LayoutParams) scoreLinear.getLayoutParams();
		layoutParams.width = (int)dispWidth/5;
		layoutParams.height = (int)dispHeight/10;
		scoreLinear.setLayoutParams(layoutParams);
		scoreLinear.setGravity(Gravity.CENTER);
		scoreLinear.setOrientation(LinearLayout.VERTICAL);
		
		TextView hiScoreText = new TextView(this);
		hiScoreText.setLayoutParams(new LayoutParams
				(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
		hiScoreText.setText(R.string.hi_score);
		hiScoreText.setTextSize(TypedValue.COMPLEX_UNIT_DIP,20);
		hiScoreText.setTypeface(verdanaTf);
		if(selectWorldId==4) {
			hiScoreText.setTextColor(Color.parseColor("#5b0005"));
		}else if(selectWorldId==AndroidUtil.CHRISTMAS_WORLD_ID) {
			hiScoreText.setTextColor(Color.parseColor("#005500"));
		}else if(selectWorldId==AndroidUtil.EASTER_WORLD_ID) {
			hiScoreText.setTextColor(Color.parseColor("#24320e"));
		}else {
			hiScoreText.setTextColor(Color.WHITE);
		}
		
		scoreLinear.addView(hiScoreText);

		TextView hiScore = new TextView(this);
		hiScore.setLayoutParams(new LayoutParams
				(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
		hiScore.setText(String.valueOf("0"));
		hiScore.setTextSize(TypedValue.COMPLEX_UNIT_DIP,20);
		hiScore.setTypeface(verdanaTf);

		if(selectWorldId==4) {
			hiScore.setTextColor(Color.parseColor("#5b0005"));
		}else if(selectWorldId==AndroidUtil.CHRISTMAS_WORLD_ID) {
			hiScore.setTextColor(Color.parseColor("#005500"));
		}else if(selectWorldId==AndroidUtil.EASTER_WORLD_ID) {
			hiScore.setTextColor(Color.parseColor("#24320e"));
		}else {
			hiScore.setTextColor(Color.WHITE);
		}		
		scoreLinear.addView(hiScore);
		linear.addView(scoreLinear);

		LinearLayout ratingLinear = new LinearLayout(this);
		ratingLinear.setLayoutParams(new LayoutParams
				(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
		layoutParams = (LayoutParams) ratingLinear.getLayoutParams();
		layoutParams.width = (int)dispWidth/5;
		layoutParams.height = (int)dispHeight/7;
		ratingLinear.setLayoutParams(layoutParams);
		ratingLinear.setGravity(Gravity.CENTER);
		ratingLinear.setOrientation(LinearLayout.VERTICAL);
		
		TextView ratingText = new TextView(this);
		ratingText.setLayoutParams(new LayoutParams
				(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
		ratingText.setText(R.string.rating);
		ratingText.setTypeface(verdanaTf);
		// This size is only a default. Screens under 9 inches overwrite it further down, so it
		// survives only at 9 inches and above, where it is 20.
		if(screenInches<7) {
			ratingText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
		}else {
			ratingText.setTextSize(TypedValue.COMPLEX_UNIT_DIP,20);
		}
		if(selectWorldId==4) {
			ratingText.setTextColor(Color.parseColor("#5b0005"));
		}else if(selectWorldId==AndroidUtil.CHRISTMAS_WORLD_ID) {
			ratingText.setTextColor(Color.parseColor("#005500"));
		}else if(selectWorldId==AndroidUtil.EASTER_WORLD_ID) {
			ratingText.setTextColor(Color.parseColor("#24320e"));
		}else {
			ratingText.setTextColor(Color.WHITE);
		}

		ratingLinear.addView(ratingText);
		LinearLayout starLayout = new LinearLayout(this);
		starLayout.setLayoutParams(new LayoutParams
				(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
		starLayout.setGravity(Gravity.CENTER);
		starLayout.setOrientation(LinearLayout.HORIZONTAL);

		// Three grey stars make the rating row, and each holder gets id 0, 1 or 2.
		for(int i=0;i<3;i++) {
			LinearLayout starImage = new LinearLayout(this);
			starImage.setLayoutParams(new LayoutParams
					(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
			layoutParams = (LayoutParams) starImage.getLayoutParams();
			layoutParams.height = (int)dispHeight/14;
			layoutParams.width = (int)dispWidth/9;
			starImage.setGravity(Gravity.CENTER);
			starImage.setId(i);
			ImageView uStar = new ImageView(this);
			uStar.setImageResource(R.drawable.star_bw);
			uStar.setLayoutParams(new LayoutParams
					(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
			layoutParams = (LayoutParams) starImage.getLayoutParams();
			layoutParams.height = (int)dispHeight/20;
			layoutParams.width = (int)dispWidth/18;
			starImage.addView(uStar);
			starLayout.addView(starImage);
		}	

		ratingLinear.addView(starLayout);
		linear.addView(ratingLinear);

		LinearLayout timeLinear = new LinearLayout(this);
		timeLinear.setLayoutParams(new LayoutParams
				(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
		layoutParams = (LayoutParams) timeLinear.getLayoutParams();
		layoutParams.width = (int)dispWidth/5;
		layoutParams.height = (int)dispHeight/10;
		
		timeLinear.setLayoutParams(layoutParams);
		timeLinear.setGravity(Gravity.CENTER);
		timeLinear.setOrientation(LinearLayout.VERTICAL);

		TextView minHeader = new TextView(this);
		minHeader.setLayoutParams(new LayoutParams
				(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
		// In timer mode this column shows the latest score instead of the minimum time.
		if(mode.equalsIgnoreCase("timer")) 
			minHeader.setText(R.string.latest_score);
		else 
			minHeader.setText(R.string.min_time);
		minHeader.setTextSize(TypedValue.COMPLEX_UNIT_DIP,20);
		minHeader.setTypeface(verdanaTf);
		if(selectWorldId==4) {
			minHeader.setTextColor(Color.parseColor("#5b0005"));	
		}else if(selectWorldId==AndroidUtil.CHRISTMAS_WORLD_ID) {
			minHeader.setTextColor(Color.parseColor("#005500"));	
		}else if(selectWorldId==AndroidUtil.EASTER_WORLD_ID) {
			minHeader.setTextColor(Color.parseColor("#24320e"));	
		}else {
			minHeader.setTextColor(Color.WHITE);
		}
		timeLinear.addView(minHeader);

		TextView timing = new TextView(this);
		timing.setLayoutParams(new LayoutParams
				(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
		if(mode.equalsIgnoreCase("timer")) 
			timing.setText(String.valueOf("0"));
		else 
			timing.setText(String.valueOf("0 sec "));
		timing.setTextSize(TypedValue.COMPLEX_UNIT_DIP,20);
		timing.setTypeface(verdanaTf);
		if(selectWorldId==4) {
			timing.setTextColor(Color.parseColor("#5b0005"));
		}else if(selectWorldId==AndroidUtil.CHRISTMAS_WORLD_ID) {
			timing.setTextColor(Color.parseColor("#005500"));
		}else if(selectWorldId==AndroidUtil.EASTER_WORLD_ID) {
			timing.setTextColor(Color.parseColor("#24320e"));
		}else {
			timing.setTextColor(Color.WHITE);
		}		
		timeLinear.addView(timing);
		linear.addView(timeLinear);

		// The transparent spacer is dispWidth/20 wide, next to a card of dispWidth/5. At 1280 px
		// wide that is a 64 px gap before each 256 px card.
		LinearLayout bottomLinear = new LinearLayout(this);
		bottomLinear.setLayoutParams(new LayoutParams
				(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
		layoutParams = (LayoutParams) bottomLinear.getLayoutParams();
		layoutParams.width = (int)dispWidth/20;
		layoutParams.height = (int)dispHeight/2;		
		bottomLinear.setLayoutParams(layoutParams);
		bottomLinear.setBackgroundColor(Color.TRANSPARENT);		

		// The size rules run after every view exists, so they override the sizes set above. Under
		// 6 inches everything shrinks and the phone backgrounds are used. Under 9 inches the text
		// is medium. At 9 inches and above only the level number is resized.
		if(screenInches<6) {
			levelNumText.setTextSize(TypedValue.COMPLEX_UNIT_DIP,15);
			minHeader.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
			timing.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
			ratingText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
			hiScoreText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
			hiScore.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);	
			// The generic background is set first and a themed world replaces it. Worlds without a
			// theme keep the generic one.
			linear.setBackgroundResource(R.drawable.levels_background_small);
			if(selectWorldId==AndroidUtil.CHRISTMAS_WORLD_ID)
			{
				linear.setBackgroundResource(R.drawable.christmas_theme_gradient_phone);
			}
			else if(selectWorldId==AndroidUtil.OCEAN_WORLD_ID) {
				linear.setBackgroundResource(R.drawable.ocean_theme_gradient_phone);
			}
			else if(selectWorldId==AndroidUtil.OSCAR_WORLD_ID) {
				linear.setBackgroundResource(R.drawable.oscar_theme_gradient_phone);
			}
			else if(selectWorldId==AndroidUtil.EASTER_WORLD_ID) {
				linear.setBackgroundResource(R.drawable.easter_theme_gradient_phone);
			}
			else if(selectWorldId==AndroidUtil.T20_WORLD_ID) {
				linear.setBackgroundResource(R.drawable.ipl_theme_gradient_phone);
			}
			else if(selectWorldId==AndroidUtil.FOOTBALL_WORLD_ID) {
				linear.setBackgroundResource(R.drawable.fifa_theme_gradient_phone);
			}
			else if(selectWorldId==AndroidUtil.CRICKET_WORLD_ID) {
				linear.setBackgroundResource(R.drawable.cricket_theme_gradient_phone);
			}
		}
		else if(screenInches<9){
			levelNumText.setTextSize(TypedValue.COMPLEX_UNIT_DIP,20);
			minHeader.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
			timing.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
			ratingText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
			hiScoreText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
			hiScore.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
			linear.setBackgroundResource(R.drawable.levels_background);
			if(selectWorldId==AndroidUtil.CHRISTMAS_WORLD_ID)
			{
				linear.setBackgroundResource(R.drawable.christmas_theme_gradient);
			}
			else if(selectWorldId==AndroidUtil.OCEAN_WORLD_ID) {
				linear.setBackgroundResource(R.drawable.ocean_theme_gradient);
			}
			else if(selectWorldId==AndroidUtil.OSCAR_WORLD_ID) {
				linear.setBackgroundResource(R.drawable.oscar_theme_gradient);
			}
			else if(selectWorldId==AndroidUtil.EASTER_WORLD_ID) {
				linear.setBackgroundResource(R.drawable.easter_theme_gradient);
			}
			else if(selectWorldId==AndroidUtil.T20_WORLD_ID) {
				linear.setBackgroundResource(R.drawable.ipl_theme_gradient);
			}
			else if(selectWorldId==AndroidUtil.FOOTBALL_WORLD_ID) {
				linear.setBackgroundResource(R.drawable.fifa_theme_gradient);
			}
			else if(selectWorldId==AndroidUtil.CRICKET_WORLD_ID) {
				linear.setBackgroundResource(R.drawable.cricket_theme_gradient);
			}
		}else {
			levelNumText.setTextSize(TypedValue.COMPLEX_UNIT_DIP,25);
			linear.setBackgroundResource(R.drawable.levels_background);
			if(selectWorldId==AndroidUtil.CHRISTMAS_WORLD_ID)
			{
				linear.setBackgroundResource(R.drawable.christmas_theme_gradient);
			}
			else if(selectWorldId==AndroidUtil.OCEAN_WORLD_ID) {
				linear.setBackgroundResource(R.drawable.ocean_theme_gradient);
			}
			else if(selectWorldId==AndroidUtil.OSCAR_WORLD_ID) {
				linear.setBackgroundResource(R.drawable.oscar_theme_gradient);
			}
			else if(selectWorldId==AndroidUtil.EASTER_WORLD_ID) {
				linear.setBackgroundResource(R.drawable.easter_theme_gradient);
			}
			else if(selectWorldId==AndroidUtil.T20_WORLD_ID) {
				linear.setBackgroundResource(R.drawable.ipl_theme_gradient);
			}
			else if(selectWorldId==AndroidUtil.FOOTBALL_WORLD_ID) {
				linear.setBackgroundResource(R.drawable.fifa_theme_gradient);
			}
			else if(selectWorldId==AndroidUtil.CRICKET_WORLD_ID) {
				linear.setBackgroundResource(R.drawable.cricket_theme_gradient);
			}
		}		
		// The spacer is added before the card, so every card, including the first, has a gap on
		// its left.
		baseLinearlayout.addView(bottomLinear);
		baseLinearlayout.addView(linear);
	}

	private void gradeLevelsView() {
		RelativeLayout gradeImageRelative = (RelativeLayout) findViewById(R.id.grade_image_relative);
		gradeImageRelative.setGravity(Gravity.CENTER);
		Log.e("gradeLevelsView", "" + selectWorldId);
		gradeImageRelative.setBackgroundColor(Color.TRANSPARENT);
		gradeLevel = (TextView) findViewById(R.id.grade_info_text);
		gradeLevel.setTextColor(Color.WHITE);
		gradeLevel.setGravity(Gravity.CENTER_VERTICAL);

		gradeLevel.setTypeface(mjantaTf,Typeface.BOLD);
		gradeLevel.setShadowLayer(2.0f, 2.0f, 2.0f, Color.BLACK);
		gradeLevel.setVisibility(View.VISIBLE);

		newImage = (ImageView) findViewById(R.id.new_image);
		RelativeLayout.LayoutParams layoutParams = 
				(RelativeLayout.LayoutParams) newImage.getLayoutParams();
		// The badge is sized at 10% of each screen dimension. For example, a 1280x720 display
		// gives 128x72.
		layoutParams.width = (int)(dispWidth*10)/100;
		layoutParams.height = (int)(dispHeight*10)/100;

		// An OutOfMemoryError while loading the badge is logged and ignored, so the menu still
		// opens with no image.
		try{
			newImage.setImageResource(R.drawable.new_icon_01);
		}catch(OutOfMemoryError ex){
			Log.e("SelectWorld", "OutOfMemoryError" + ex);
		}
		newImage.setPadding(0, 0, 0, dispHeight/50);
		newImage.setVisibility(View.VISIBLE);

		if(screenInches<3.7) {
			gradeLevel.setTextSize(TypedValue.COMPLEX_UNIT_DIP,17);
		}else if(screenInches<6) {
			gradeLevel.setTextSize(TypedValue.COMPLEX_UNIT_DIP,20);
		}else if(screenInches<9) {
			gradeLevel.setTextSize(TypedValue.COMPLEX_UNIT_DIP,32);
		}else{
			gradeLevel.setTextSize(TypedValue.COMPLEX_UNIT_DIP,45);
		}
	}

	/**
	 * Adds the SKU whose world id matches worldID. A world with no match leaves the list empty,
	 * and then no purchase starts.
	 */
	private void purchaseCasualMode(Activity activity, int worldID, ViewGroup relativeLayout) {
		ArrayList<String> sku = new ArrayList<String>();
		if(worldID == 1) {
			sku.add(AndroidUtil.SKU_UNLOCK_CASUAL_MODE_AND_AD_FREE);
			Log.d("LevelsMenu","Adding Full Casual Mode Upgrade ProductID");
		}
		if(worldID == AndroidUtil.CHRISTMAS_WORLD_ID) {
			sku.add(AndroidUtil.SKU_CHRISTMAS_THEME);
			Log.d("LevelsMenu","Adding Christmas Theme Upgrade ProductID");
		}
		if(worldID == AndroidUtil.OCEAN_WORLD_ID) {
			sku.add(AndroidUtil.SKU_OCEAN_THEME);
			Log.d("LevelsMenu","Adding Ocean Theme Upgrade ProductID");
		}
		if(worldID == AndroidUtil.OSCAR_WORLD_ID) {
			sku.add(AndroidUtil.SKU_OSCAR_THEME);
			Log.d("LevelsMenu","Adding Oscar Theme Upgrade ProductID");
		}
		if(worldID == AndroidUtil.EASTER_WORLD_ID) {
			sku.add(AndroidUtil.SKU_EASTER_THEME);
			Log.d("LevelsMenu","Adding Easter Theme Upgrade ProductID");
		}
		if(worldID == AndroidUtil.T20_WORLD_ID) {
			sku.add(AndroidUtil.SKU_IPL_THEME);
			Log.d("LevelsMenu","Adding IPL Theme Upgrade ProductID");
		}
		if(worldID == AndroidUtil.FOOTBALL_WORLD_ID) {
			sku.add(AndroidUtil.SKU_FOOTBALL_THEME);
			Log.d("LevelsMenu","Adding FIFA Theme Upgrade ProductID");
		}
		if(worldID == AndroidUtil.CRICKET_WORLD_ID) {
			sku.add(AndroidUtil.SKU_CRICKET_THEME);
			Log.d("LevelsMenu","Adding CRICKET Theme Upgrade ProductID");
		}
		
		if(sku.size()>0) {
			Log.d("LevelsMenu","ProductID in List :: "+sku.get(0));
			// The PurchaseFlow is built once and reused. Later calls keep the SKU list from the
			// first call, even when worldID differs.
			if(purchase == null)
				purchase = new PurchaseFlow(activity, sku, "PURCHASE", "nonConsumable");
			purchase.purchaseProduct(worldID,"UPGRADE",relativeLayout); 
		}
	}

	/**
	 * The argument is the full level number taken from the card id, despite the parameter name.
	 */
	private void startPhoneMainActivity(int levelFrom) {	
		editor.putInt("SuccessCount", 0);
		editor.putInt("selectedLevel",levelFrom);
		editor.putInt("WorldID",selectWorldId);
		// commit() writes synchronously, so the values are stored before PhoneMainActivity starts
		// and reads them. SuccessCount is reset to 0 for each newly chosen level.
		editor.commit();
		startActivity(new Intent(LevelsMenu.this,PhoneMainActivity.class));

		// finish() takes this menu off the back stack, so Back from the game does not return here.
		finish();
	}

	/**
	 * Walks the tree depth-first and drops listeners and drawable callbacks, so detached views and
	 * drawables no longer hold references back to this activity. A null view is ignored.
	 */
	private void unbindDrawables(View view) {
		if (view == null) return;
		if (view.getBackground() != null) {
			// Clearing the callback stops the background drawable from keeping a reference to the
			// view.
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
			ViewGroup viewGroup = (ViewGroup) view;
			viewGroup.setOnHierarchyChangeListener(null);
			for (int i = 0; i < viewGroup.getChildCount(); ++i) {
				unbindDrawables(viewGroup.getChildAt(i));
			}
			// Children are removed only after the loop has visited them. Removing them first would
			// make getChildCount() return 0 and skip the recursion.
			viewGroup.removeAllViews();
		}
	}
}// LevelsMenu ends..
