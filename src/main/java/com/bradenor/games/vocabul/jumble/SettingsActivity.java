/*
 * Builds the settings screen where the current user turns music, sound effects and notifications
 * on or off, and saves those choices to the default SharedPreferences. onCreate finds the user's
 * id in the database from the stored name, loads the three flags into fields, sizes every view
 * from the display size, and wires switches that change only those fields. Nothing is written back
 * until Save is tapped; Cancel and Back just finish. onDestroy frees the sound pool and walks the
 * view tree to detach listeners, while the other lifecycle methods forward to Apertain and
 * GoogleAnalytics.
 */
package com.bradenor.games.vocabul.jumble;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.bradenor.apertain.Apertain;
import com.bradenor.apertain.ApertainFactory;
import com.bradenor.games.common.activity.JKLAbstractActivity;
import com.bradenor.games.common.effect.SoundPoolPlayer;
import com.bradenor.games.common.effect.TouchEffect;
import com.bradenor.games.util.AndroidUtil;
import com.bradenor.games.vocabul.jumble.database.DatabaseHandler;
import com.bradenor.games.vocabul.jumble.wjod.ScheduleWjod;

import java.util.Locale;

public class SettingsActivity extends JKLAbstractActivity 
{
	private static final String TAG = "Settings Activity";
	protected static final String NONE = null;
	/**
	 * Set to this activity in onCreate so changeWjodSettings can pass a Context; it stays null
	 * before that.
	 */
	private Context context;
	/**
	 * Pixel sizes from AndroidUtil that drive every width, height, margin and padding below; they
	 * stay 0 until onCreate runs.
	 */
	private int dispWidth = 0, dispHeight = 0;
	/**
	 * Diagonal size used to pick one of four size buckets: under 4.2, under 6, under 9, and 9 or
	 * more inches.
	 */
	private double screenInches = 0.0;
	/**
	 * In-memory copies of the switch states that the Save listener writes out; toggling a switch
	 * alone stores nothing.
	 */
	private boolean musicOn = true, soundOn = true;
	private boolean notificationOn = true;
	private String currentUserName = "";
	private int currentUserID = 1;
	/**
	 * The editor is created once in onCreate and reused by the Save listener; both are nulled in
	 * onDestroy.
	 */
	private SharedPreferences preferences = null;
	private SharedPreferences.Editor editor = null;
	private Typeface verdanaTf = null, sigmarTf = null;
	private SoundPoolPlayer soundPool = null;
	private TouchEffect buttonTouchEffect = null;
	
	/**
	 * Recursively detaches the background callback and every listener from a view and its
	 * children; a null view is skipped.
	 */
	private void unbindDrawables(View view)
	{
        if(view != null)
        {
        	if(view.getBackground() != null)
        		view.getBackground().setCallback(null);
        	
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
        	
        	if(view instanceof ViewGroup)
        	{
        		ViewGroup vg = (ViewGroup) view;
        		
        		vg.setOnHierarchyChangeListener(null);
        		
        		// Children must be visited before removeAllViews below empties the list, or the
        		// recursion would find no children.
        		for(int i = 0; i < vg.getChildCount(); i++) 
        		{
        			unbindDrawables(vg.getChildAt(i));
        		}
        		
        		vg.removeAllViews();
        	}
        }
    }
	
	/**
	 * Only turning notifications off has an effect, by calling cancelAlarm; when the flag is on,
	 * nothing is scheduled from here.
	 */
	public void changeWjodSettings()
	{
		if(!notificationOn)
			new ScheduleWjod().cancelAlarm(context);
	}
	
	@Override
	public void onBackPressed()
	{
		finish();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		// The window feature has to be requested before setContentView, or Android throws; the
		// action bar is hidden again further down.
		requestWindowFeature(Window.FEATURE_ACTION_BAR);
		setContentView(R.layout.activity_settings);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		Display display = getWindowManager().getDefaultDisplay();
	    dispWidth = AndroidUtil.GetDisplayWidth(display);
    	dispHeight = AndroidUtil.GetDisplayHeight(display);
    	screenInches = AndroidUtil.GetScreenInches(display);
    	Log.d(TAG, "Screen Inches :: "+screenInches);
      
    	verdanaTf = Typeface.createFromAsset(getAssets(), "fonts/verdana.ttf");
    	sigmarTf = Typeface.createFromAsset(getAssets(), "fonts/SigmarOne.ttf");
        
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        editor = preferences.edit();
        // The user id is looked up from the stored "Name"; a missing name is passed as an empty
        // string.
        currentUserName = preferences.getString("Name", "");
        context = this;

        DatabaseHandler db = new DatabaseHandler(this);
        currentUserID = db.getUserId(currentUserName);
        // The id is also written back under "userid", and commit writes it synchronously before
        // the database is closed.
        editor.putInt("userid", currentUserID);
        editor.commit();
        db.close(); 
        
        soundPool = new SoundPoolPlayer();
        soundPool.initSounds(this);
        
        // Hide action bar.
        getActionBar().hide();
        
        if(buttonTouchEffect == null)
        	buttonTouchEffect = new TouchEffect();
        
        // Set up the color for layout.
        TextView user_text = (TextView)findViewById(R.id.user_text);
        user_text.setTypeface(verdanaTf, Typeface.BOLD);
    	user_text.setTextColor(Color.parseColor("#ffffff"));
    	user_text.setShadowLayer(2, 0, 3, Color.BLACK);
    	
    	// Bottom padding scales with width, for example 1080 px wide gives 10 px under 6 inches
    	// and 21 px otherwise.
    	if(screenInches < 6.0)
    		user_text.setPadding(0, 0, 0, dispWidth/100);
    	else
    		user_text.setPadding(0, 0, 0, dispWidth/50);
    	
    	TableLayout layout_load_relation = (TableLayout) findViewById(R.id.load_relation_table);
        // The cast works only while the table's parent is a TableRow; any other parent throws
        // ClassCastException. Width is 80 percent, so 1080 px gives 864.
        TableRow.LayoutParams loadParams = (TableRow.LayoutParams) layout_load_relation.getLayoutParams();
        loadParams.width =  dispWidth*80/100;
        
        TextView music_text = (TextView)findViewById(R.id.Music);
		music_text.setTypeface(verdanaTf, Typeface.BOLD);
    	music_text.setTextColor(Color.parseColor("#ffffff"));
    	music_text.setShadowLayer(2, 0, 3, Color.BLACK);
    	Switch toggle_switch = (Switch)findViewById(R.id.music_toggle_switch);
    	// Music and sound keys are the user id followed by a fixed suffix, for example id 3 reads
    	// "3musicEnabled", so each user keeps separate flags, defaulting to on.
    	musicOn = preferences.getBoolean(currentUserID+"musicEnabled", true);
    	toggle_switch.setTextColor(Color.parseColor("#ffffff"));
    	toggle_switch.setShadowLayer(2, 0, 3, Color.BLACK);
    	toggle_switch.setChecked(musicOn);
    	
    	// The checked-change and click listeners both copy the switch state into musicOn, so the
    	// field follows the switch whichever fires.
    	toggle_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) 
            {
                musicOn = isChecked;
                Log.d("musicService", ""+musicOn);
            }
        });
    	
    	toggle_switch.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v) 
            {
                musicOn = ((Switch)v).isChecked();
                Log.d("toogleClick", ""+musicOn);
            }
        });
    	
    	TextView sounds_text = (TextView)findViewById(R.id.sounds_text);
    	sounds_text.setTypeface(verdanaTf, Typeface.BOLD);
    	sounds_text.setTextColor(Color.parseColor("#ffffff"));
    	sounds_text.setShadowLayer(2, 0, 3, Color.BLACK);
    	final Switch sounds_toggle_button = (Switch)findViewById(R.id.sounds_toggle_button);
    	soundOn = preferences.getBoolean(currentUserID+"soundEnabled", true);
    	sounds_toggle_button.setChecked(soundOn);
    	
    	sounds_toggle_button.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) 
            {
                soundOn = isChecked;
                Log.d("soundService", ""+soundOn);
            }

        });
    	
    	// The log shows soundOn before it is updated, so it prints the old value.
    	sounds_toggle_button.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v) 
            {
                boolean checked = ((Switch)v).isChecked();
                Log.d("soundServiceClick", ""+soundOn);
                soundOn = checked;
            }
        });
    	
    	TextView notification_text = (TextView)findViewById(R.id.settings_notification_tv);
    	notification_text.setTypeface(verdanaTf, Typeface.BOLD);
    	notification_text.setTextColor(Color.parseColor("#ffffff"));
    	notification_text.setShadowLayer(2, 0, 3, Color.BLACK);
    	Switch notification_toggle_button = (Switch)findViewById(R.id.settings_notification_toggle_button);
    	// Unlike music and sound, this key has no user id prefix, so one notification setting is
    	// shared by all users.
    	notificationOn = preferences.getBoolean("isWjodEnabled", true);
    	notification_toggle_button.setChecked(notificationOn);
    	
    	notification_toggle_button.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) 
            {
                notificationOn = isChecked;
                Log.e("SettingsActivity", "Notification Enabled :: "+notificationOn);
            }
        });
    	
    	notification_toggle_button.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v) 
            {
                boolean checked = ((Switch)v).isChecked();
            	Log.e("SettingsActivity", "Notification Enabled :: "+notificationOn);
                notificationOn = checked;
            }
        });
    	
    	RelativeLayout save_relative = (RelativeLayout)findViewById(R.id.save_relative);
    	RelativeLayout.LayoutParams param_save = (RelativeLayout.LayoutParams)save_relative.getLayoutParams();
		// Integer math truncates: 1080 px wide gives 248 px wide, and 1920 px high gives a height
		// of 213.
		param_save.width = dispWidth*23/100;
		param_save.height = dispHeight/9;
		
		save_relative.setOnTouchListener(buttonTouchEffect);
    	
    	// The Save button is pushed in from the right; the Cancel block below mirrors this from
    	// the left with the same fractions.
    	if(screenInches < 6.0)
    		param_save.setMargins(0,0,dispWidth/5, 0);
    	else
    		param_save.setMargins(0,dispWidth/20,dispWidth/4, 0);
    	
    	TextView save_button_tv = (TextView)findViewById(R.id.save_button_tv);
    	RelativeLayout.LayoutParams params_save_tv = (RelativeLayout.LayoutParams)save_button_tv.getLayoutParams();
    	params_save_tv.setMargins(0, 0, 0, dispHeight/6);
		save_button_tv.setTextColor(Color.parseColor("#a4d7ec"));
		save_button_tv.setGravity(Gravity.CENTER);
		save_button_tv.setShadowLayer(2, 0, 3, Color.BLACK);
        save_button_tv.setTypeface(sigmarTf, Typeface.BOLD);
        
        // A click sound plays only if sounds are on in the state about to be saved. The three
        // flags are committed before changeWjodSettings reads notificationOn and the screen
        // closes.
        save_relative.setOnClickListener(new View.OnClickListener() 
        {
        	public void onClick(View v)
        	{
        		if(soundOn)
        			soundPool.click();
        		editor.putBoolean(currentUserID+"musicEnabled", musicOn);
        		editor.putBoolean(currentUserID+"soundEnabled", soundOn);
				editor.putBoolean("isWjodEnabled", notificationOn);
        		
        		editor.commit();
        		
        		changeWjodSettings();
			   	finish();
        	}
        });
        
        RelativeLayout cancel_relative = (RelativeLayout)findViewById(R.id.cancel_relative);
        RelativeLayout.LayoutParams param_cancel = (RelativeLayout.LayoutParams)cancel_relative.getLayoutParams();
		param_cancel.width = dispWidth*23/100;
		param_cancel.height = dispHeight/9;
        
        cancel_relative.setOnTouchListener(buttonTouchEffect);
		
		if(screenInches < 6.0)
			param_cancel.setMargins(dispWidth/5, 0, 0, 0);
		else
			param_cancel.setMargins(dispWidth/4, dispWidth/20, 0, 0);
        
        TextView buttonMM = (TextView)findViewById(R.id.back_button_tv);
    	RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)buttonMM.getLayoutParams();
    	params.setMargins(0, 0, 0, dispHeight/6);
    	buttonMM.setTextColor(Color.parseColor("#a4d7ec"));
        buttonMM.setShadowLayer(2, 2, 3, Color.BLACK);
        // Uppercasing with Locale.ENGLISH keeps the label from changing under locale-specific
        // rules such as the Turkish dotted i.
        buttonMM.setText(buttonMM.getText().toString().toUpperCase(Locale.ENGLISH));
        buttonMM.setTypeface(sigmarTf, Typeface.BOLD);
        
        cancel_relative.setOnClickListener(new View.OnClickListener() 
        {
        	public void onClick(View v)
        	{
        		if(soundOn)
        			soundPool.click();
			   	finish();
        	}
        });
        
        // Text sizes are set in dip per size bucket; phone-sized screens under 6 inches get the
        // phone button background, larger ones the tablet one.
        if(screenInches < 4.2)
        {
        	user_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24.0f);
    		music_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17.0f);
    		sounds_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17.0f);
    		notification_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17.0f);
    	   	cancel_relative.setBackgroundResource(R.drawable.settings_bg_phone_button);
    	   	save_relative.setBackgroundResource(R.drawable.settings_bg_phone_button);
    	   	buttonMM.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18.0f);
    	   	save_button_tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18.0f);
    	   	// Inside the smallest bucket, screens from 4.0 to just under 4.2 inches override the
    	   	// button text to 23 dip; a 3.7 inch screen keeps 18.
    	   	if(screenInches >= 4.0)
    	   	{
    	   		buttonMM.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23.0f);
        	   	save_button_tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23.0f);
    	   	}
        }
        else if(screenInches < 6.0)
        {
        	Log.d(TAG, "Im inside the condition Screen Inches < 6");
        	user_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 28.0f);
    		music_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20.0f);
    		sounds_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20.0f);
    		notification_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20.0f);
    	   	cancel_relative.setBackgroundResource(R.drawable.settings_bg_phone_button);
    	   	save_relative.setBackgroundResource(R.drawable.settings_bg_phone_button);
    	   	buttonMM.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24.0f);
    	   	save_button_tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24.0f);
        }
        else if(screenInches < 9.0)
        {
        	user_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 50.0f);
    		music_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 35.0f);
    		sounds_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 35.0f);
    		notification_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 35.0f);
    		cancel_relative.setBackgroundResource(R.drawable.settings_bg_button);
    	   	save_relative.setBackgroundResource(R.drawable.settings_bg_button);
    	   	buttonMM.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 38.0f);
    	   	save_button_tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 38.0f);
        }
        else
        {
        	user_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 75.0f);
    		music_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 50.0f);
    		// Only the largest bucket resizes the music and sound switch text; the notification
    		// switch is left at its layout size in every bucket.
    		toggle_switch.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 60.0f);
    		sounds_toggle_button.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 60.0f);
    		sounds_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 50.0f);
    		notification_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 50.0f);
    		cancel_relative.setBackgroundResource(R.drawable.settings_bg_button);
    	   	save_relative.setBackgroundResource(R.drawable.settings_bg_button);
    	   	buttonMM.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 50.0f);
    	   	save_button_tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 50.0f);
        }
	}
	
	@Override
	public void onDestroy() 
	{
		super.onDestroy();
		// Cleanup runs after super.onDestroy: the sound pool is released, preference references
		// are dropped, and the root layout's tree is unbound before a collection is requested.
		ApertainFactory.destroyApertainInstance(this);
		if(soundPool != null)
		{
			soundPool.destroy();
			soundPool = null;
		}
		if(buttonTouchEffect != null)
			buttonTouchEffect = null;
		
		preferences = null;
		editor = null;
		// Starts the recursive unbind from the root layout of this screen, which also removes all
		// its child views.
		unbindDrawables(findViewById(R.id.settingsPage_relative));
		System.gc();
	}
	
	@Override
	public void onPause() 
	{
		super.onPause();
		Apertain.pause(this);
	}

	@Override
	public void onResume() 
	{
		super.onResume();
		Apertain.resume(this);
	}
	
	@Override
	public void onStart() 
	{
		super.onStart();
		Apertain.start(this);
		// Analytics start and stop calls are paired in onStart and onStop with the matching
		// Apertain calls.
		GoogleAnalytics.getInstance(this).reportActivityStart(this);
	}
	
	@Override
	public void onStop()
	{
		super.onStop();
		Apertain.stop(this);
		GoogleAnalytics.getInstance(this).reportActivityStop(this);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) 
	{
		// Adds no items but returns true so the options menu is still allowed to show.
		return true;
	}
}
