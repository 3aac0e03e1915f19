package com.bradenor.games.vocabul.jumble;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.bradenor.games.common.activity.AddPlayer;
import com.bradenor.games.common.activity.AllPlayers;
import com.bradenor.games.common.activity.JKLAbstractActivity;
import com.bradenor.games.common.activity.StatsInfo;
import com.bradenor.games.common.effect.SoundPoolPlayer;
import com.bradenor.games.vocabul.database.UserLevelInfo;
import com.bradenor.games.vocabul.jumble.database.DatabaseHandler;
import java.util.List;
import java.util.Locale;

public class SelectWorld extends JKLAbstractActivity {

	private int dispWidth=0;
	private int dispHeight=0;
	private double screenInches=0;
	private Typeface verdanaTf= null;
	private RelativeLayout selectModeBaseRelative= null;

	private SharedPreferences.Editor editor= null;
	private int currentUserId= 0;
	private String currentUserName="";
    private SoundPoolPlayer soundPool= null;
    private Boolean soundOn=true;
    private int actionBarHeight=0;
    private List<UserLevelInfo> userLevelInfo= null;
    private List<UserLevelInfo> levelInfo= null;
    private int maxLevelCompleted= 0;
    private int selectWorldId=0;

    private View selectUserPopupView= null;
    private PopupWindow selectPausePopupWindow= null;

	// Builds and lays out the user popup: the user's name and icon, level counts for the casual and
	// timer modes, the new-player and switch-user buttons, and text sizes picked by screen size.
	public void selectUser() {
		LayoutInflater layoutInflater  = (LayoutInflater)getApplicationContext().getSystemService("layout_inflater");
		// Inflate FIRST.
		if(selectUserPopupView == null)
			selectUserPopupView = layoutInflater.inflate(R.layout.select_user_popup, null, false);

		// Now make the PopupWindow sized relative to the display.
		selectPausePopupWindow = new PopupWindow(
				selectUserPopupView,
				(35*dispWidth)/100,
				(35*dispHeight)/100,
				true);

		// The popup is 35% of the display on each axis, e.g. 1280x720 gives 448x252, and sits in
		// the top-end corner inset by actionBarHeight on both axes.
		selectPausePopupWindow.showAtLocation(selectModeBaseRelative, Gravity.TOP | Gravity.END, actionBarHeight, actionBarHeight);

		// SET THE BACKGROUND
		if(screenInches < 6)
			selectUserPopupView.setBackgroundResource(R.drawable.select_user_bg_phone);
		else
			selectUserPopupView.setBackgroundResource(R.drawable.select_user_bg);
		// Any touch that reaches the popup's own background dismisses it; returning false leaves
		// the event unconsumed.
		selectUserPopupView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(selectPausePopupWindow!=null && selectPausePopupWindow.isShowing()){
					selectPausePopupWindow.dismiss();
				}
				return false;
			}
		});
		LinearLayout userLinearLayout= (LinearLayout) selectUserPopupView.findViewById(R.id.user_linear_layout);
		userLinearLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent statsInfo= new Intent(v.getContext(), StatsInfo.class);					
				startActivity(statsInfo);				
			}
		});
		// Getting the view of the popup window
		View mpquesContent = selectPausePopupWindow.getContentView();
		// The content view must take focus for the key listener below to receive BACK while the
		// popup is up.
		mpquesContent.setFocusable(true);
		mpquesContent.setFocusableInTouchMode(true);
		// BACK is consumed only when it actually dismisses a showing popup; otherwise it falls
		// through to default handling.
		mpquesContent.setOnKeyListener(new View.OnKeyListener() {

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if ((keyCode == KeyEvent.KEYCODE_BACK)){
					if(selectPausePopupWindow!=null && selectPausePopupWindow.isShowing()){
						selectPausePopupWindow.dismiss();
						return true;
					}
				}
				return false;
			}
		});	
		
		DatabaseHandler db= new DatabaseHandler(getApplicationContext());
		userLevelInfo=db.getAllLevelsInfoPerWorld( currentUserId,selectWorldId,"casual");
		// This count is replaced below, before the level labels read it.
		maxLevelCompleted=userLevelInfo.size();
		// Checks levels 25, 50, 75 and 99 of world 1 in each mode; a result of 1 for any of them
		// makes the counts below include world 2's rows.
		int level25NormalMode= db.getCurrentLevelperWorld(currentUserId, 1, 25,"casual");
		int level25TvsMode= db.getCurrentLevelperWorld(currentUserId, 1, 25,"timer");
		int level50NormalMode= db.getCurrentLevelperWorld(currentUserId, 1, 50,"casual");
		int level50TvsMode= db.getCurrentLevelperWorld(currentUserId, 1, 50,"timer");
		int level75NormalMode= db.getCurrentLevelperWorld(currentUserId, 1, 75,"casual");
		int level75TvsMode= db.getCurrentLevelperWorld(currentUserId, 1, 75,"timer");
		int level99NormalMode= db.getCurrentLevelperWorld(currentUserId, 1, 99,"casual");
		int level99TvsMode= db.getCurrentLevelperWorld(currentUserId, 1, 99,"timer");
		db.close();
		
		LinearLayout userImageLayout= (LinearLayout) selectUserPopupView.findViewById(R.id.user_image_layout);
		LinearLayout.LayoutParams linearParams= new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// The params are attached first and sized afterwards; the view holds this same object, so
		// the later width, height and margins still apply. At 1280x720 the icon box is 128x129.
		userImageLayout.setLayoutParams(linearParams);
		linearParams.width= (dispWidth*10)/100;
		linearParams.height= (dispHeight*18)/100;
		linearParams.setMargins((dispWidth/100), dispHeight/50, 0, 0);
        ImageView userIcon= (ImageView) selectUserPopupView.findViewById(R.id.user_image);
		LinearLayout.LayoutParams userImageParams= (LinearLayout.LayoutParams) userIcon.getLayoutParams();
		userImageParams.width= (dispWidth*10)/100;
		userImageParams.height= (dispHeight*18)/100;
		if(screenInches < 6)
			userImageLayout.setBackgroundResource(R.drawable.user_image_bg_phone);
		else
			userImageLayout.setBackgroundResource(R.drawable.user_image_bg);
			
		// If decoding the icon runs out of memory, the error is logged and the popup is shown
		// without the icon.
		try{
			userIcon.setImageResource(R.drawable.user_icon);	
		}catch(OutOfMemoryError e){
			Log.e("SelectWorld", "Exception while setting image resources of User Icon :: " +e.getMessage(), e);
		}
		
		LinearLayout userTextLayout= (LinearLayout) selectUserPopupView.findViewById(R.id.user_text_layout);
		linearParams= new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		userTextLayout.setLayoutParams(linearParams);
		linearParams.width= (dispWidth*27)/100;
		linearParams.height= (dispHeight*20)/100;
							
		String cUserName= currentUserName;
		TextView userNameTv= (TextView) selectUserPopupView.findViewById(R.id.user_tv);
		userNameTv.setTypeface(verdanaTf, Typeface.BOLD);
		userNameTv.setTextColor(Color.WHITE);
		// Names longer than 13 characters are cut to 13 plus "...", e.g. "Alexandrinaxyzw" becomes
		// " ALEXANDRINAXY...". Both branches prepend a space and use Locale.ENGLISH, so case
		// mapping does not depend on the device locale.
		if(cUserName.length()>13){
			cUserName= cUserName.substring(0,13)+"...";
			cUserName=" "+cUserName.toUpperCase(Locale.ENGLISH);
		}
		else	
			cUserName=" "+cUserName.toUpperCase(Locale.ENGLISH);
		userNameTv.setText(cUserName);
		userNameTv.setPadding((dispWidth/100), dispHeight/50, 0, 0);
		
		// The non-short-circuit | gives the same result as || here, since every operand is a plain
		// comparison.
		boolean isNextCasualModeLevels= (level25NormalMode==1 | level50NormalMode==1 |level75NormalMode==1 |level99NormalMode==1);
		boolean isNextTimerModeLevels= (level25TvsMode==1 | level50TvsMode==1 |level75TvsMode==1 |level99TvsMode==1);
		int levelInfoCount=0;
		if(isNextCasualModeLevels){
			levelInfo=db.getAllLevelsInfoPerWorld(currentUserId,2,"casual");
			levelInfoCount=levelInfo.size();
			userLevelInfo= db.getAllLevelsInfoPerWorld(currentUserId,1,"casual");
		 	maxLevelCompleted= userLevelInfo.size();
		}else{
			userLevelInfo= db.getAllLevelsInfoPerWorld(currentUserId,1,"casual");
		 	maxLevelCompleted= userLevelInfo.size();			
		}
		
		LinearLayout userStatsLayout= (LinearLayout) selectUserPopupView.findViewById(R.id.user_stats_linear);
		linearParams= new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		userStatsLayout.setLayoutParams(linearParams);
		linearParams.width= (dispWidth*27)/100;
		linearParams.height= (dispHeight*18)/100;
			
		TextView levelTV= (TextView) selectUserPopupView.findViewById(R.id.casual_level_info_tv);
		levelTV.setTextColor(Color.WHITE);
		levelTV.setShadowLayer(2, 2, 2, Color.BLACK);
		levelTV.setPadding((dispWidth/75), dispHeight/50, 0, 0);
		levelTV.setTypeface(verdanaTf, Typeface.BOLD);
		// Shown level is the world-2 row count (0 unless the flag is set) plus the world-1 row
		// count, e.g. 4 + 99 = 103.
		int maxCaulByLevel= levelInfoCount+maxLevelCompleted;
		if(maxCaulByLevel==0)
			levelTV.setText("CASUAL LEVEL: "+maxCaulByLevel);
		else
			levelTV.setText("CASUAL LEVEL: "+maxCaulByLevel);
		
		// Reset so the timer total does not carry over the casual world-2 count.
		levelInfoCount=0;
		if(isNextTimerModeLevels){
			levelInfo=db.getAllLevelsInfoPerWorld(currentUserId,2,"timer");
			levelInfoCount=levelInfo.size();
			userLevelInfo= db.getAllLevelsInfoPerWorld(currentUserId,1,"timer");
		 	maxLevelCompleted= userLevelInfo.size();
		}else{
			userLevelInfo= db.getAllLevelsInfoPerWorld(currentUserId,1,"timer");
		 	maxLevelCompleted= userLevelInfo.size();			
		}
				
		// levelTV now points at the timer label; later code that needs the casual label must look
		// it up again.
		levelTV= (TextView) selectUserPopupView.findViewById(R.id.timer_level_info_tv);
		levelTV.setTextColor(Color.WHITE);
		levelTV.setShadowLayer(2, 2, 2, Color.BLACK);
		levelTV.setPadding((dispWidth/75), dispHeight/50, 0, 0);
		levelTV.setTypeface(verdanaTf, Typeface.BOLD);
		maxCaulByLevel= levelInfoCount+maxLevelCompleted;
		if(maxCaulByLevel==0)
			levelTV.setText("V/S TIME LEVEL: "+maxCaulByLevel);
		else
			levelTV.setText("V/S TIME LEVEL: "+maxCaulByLevel);
		
		LinearLayout addUserLayout= (LinearLayout) selectUserPopupView.findViewById(R.id.add_user_layout);
		LinearLayout playerLayout= (LinearLayout) selectUserPopupView.findViewById(R.id.player_linear_layout);
		linearParams= new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		playerLayout.setLayoutParams(linearParams);
		linearParams.width= (dispWidth*35)/100;

		linearParams= new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		addUserLayout.setLayoutParams(linearParams);
		linearParams.width= (dispWidth*17)/100;
		linearParams.height= dispHeight/9;
		addUserLayout.setPadding((dispWidth/100), 0, (dispWidth/100), (dispHeight/100));
		linearParams.setMargins(0, (dispHeight/30), 0, 0);		
		addUserLayout.setGravity(Gravity.CENTER);


		TextView addUserTV= (TextView) selectUserPopupView.findViewById(R.id.add_user_tv);
		String addMe="NEW";
		addUserTV.setText(addMe);
		addUserTV.setTextColor(Color.WHITE);
		addUserTV.setTypeface(verdanaTf, Typeface.BOLD);
		addUserTV.setGravity(Gravity.CENTER);
		addUserLayout.setOnClickListener(new LinearLayout.OnClickListener() {
			@Override
			public void onClick(View v) {
                // The click sound plays only when sound is on and a player exists.
                if (soundOn)
                    if (soundPool!= null) soundPool.click();
				// commit() writes synchronously, so "className" is stored before this activity
				// finishes.
				editor.putString("className", SelectWorld.class.getName());
				editor.commit();
				if(selectPausePopupWindow!=null && selectPausePopupWindow.isShowing()){
					selectPausePopupWindow.dismiss();
				}
				Intent addUser= new Intent(getApplicationContext(), AddPlayer.class);
				// AddPlayer receives this class name as its back-press target.
				addUser.putExtra("BackPressAction",SelectWorld.class.getName());
				startActivity(addUser);
				// This activity is finished, so returning from AddPlayer does not land on this
				// screen through the back stack.
				finish();
			}
		});
		
		LinearLayout switchUserLayout= (LinearLayout) selectUserPopupView.findViewById(R.id.switch_user_layout);
		linearParams= new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		switchUserLayout.setLayoutParams(linearParams);
		linearParams.width= (dispWidth*17)/100;
		linearParams.height= dispHeight/9;
		switchUserLayout.setPadding(0, 0, (dispWidth/100), (dispHeight/100));
		linearParams.setMargins((dispWidth/100), (dispHeight/30), 0, 0);
		switchUserLayout.setGravity(Gravity.CENTER);

		TextView switchUserTV= (TextView) selectUserPopupView.findViewById(R.id.switch_user_tv);
		switchUserTV.setTextColor(Color.WHITE);
		switchUserTV.setTypeface(verdanaTf, Typeface.BOLD);
		switchUserTV.setGravity(Gravity.CENTER);
		String switchMe= "SWITCH";
		switchUserTV.setText(switchMe);
		switchUserLayout.setOnClickListener(new LinearLayout.OnClickListener() {
			@Override
			public void onClick(View v) {
                if (soundOn)
                    if (soundPool!= null) soundPool.click();
				editor.putString("className", SelectWorld.class.getName());				
				editor.commit();
				if(selectPausePopupWindow!=null && selectPausePopupWindow.isShowing()){
					selectPausePopupWindow.dismiss();
				}
				Intent allPlayers= new Intent(getApplicationContext(), AllPlayers.class);
				startActivity(allPlayers);
				// As with NEW, this activity is finished after AllPlayers is started.
				finish();
			}
		});

		// Four size tiers: under 4.2, under 6, under 9 and the rest. They are checked in ascending
		// order, so a 5.0 inch screen gets 15/14/8 dp. The 6 inch cut matches the phone
		// backgrounds chosen above.
		if(screenInches < 4.2){
			userNameTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
			switchUserTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);		
			addUserTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
			// Each tier looks up both level labels again because levelTV was left pointing at the
			// timer label.
			levelTV= (TextView) selectUserPopupView.findViewById(R.id.casual_level_info_tv);
			levelTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7);
			levelTV= (TextView) selectUserPopupView.findViewById(R.id.timer_level_info_tv);
			levelTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7);
			switchUserLayout.setBackgroundResource(R.drawable.settings_bg_phone_button);
			addUserLayout.setBackgroundResource(R.drawable.settings_bg_phone_button);
		}else if(screenInches < 6){
			userNameTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
			switchUserTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);		
			addUserTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
			levelTV= (TextView) selectUserPopupView.findViewById(R.id.casual_level_info_tv);
			levelTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
			levelTV= (TextView) selectUserPopupView.findViewById(R.id.timer_level_info_tv);
			levelTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
			switchUserLayout.setBackgroundResource(R.drawable.settings_bg_phone_button);
			addUserLayout.setBackgroundResource(R.drawable.settings_bg_phone_button);
		}else if(screenInches < 9){
			userNameTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23);
			switchUserTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23);		
			addUserTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23);
			levelTV= (TextView) selectUserPopupView.findViewById(R.id.casual_level_info_tv);
			levelTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
			levelTV= (TextView) selectUserPopupView.findViewById(R.id.timer_level_info_tv);
			levelTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
			switchUserLayout.setBackgroundResource(R.drawable.settings_bg_button);
			addUserLayout.setBackgroundResource(R.drawable.settings_bg_button);
		}else{
			userNameTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 35);
			switchUserTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30);		
			addUserTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30);
			levelTV= (TextView) selectUserPopupView.findViewById(R.id.casual_level_info_tv);
			levelTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
			levelTV= (TextView) selectUserPopupView.findViewById(R.id.timer_level_info_tv);
			levelTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
			switchUserLayout.setBackgroundResource(R.drawable.settings_bg_button);
			addUserLayout.setBackgroundResource(R.drawable.settings_bg_button);
		}		
	}
}
