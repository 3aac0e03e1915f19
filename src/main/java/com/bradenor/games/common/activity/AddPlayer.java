/*
 * Runs the screen where a new player types a name and joins the game. onCreate reads the saved
 * user names from DatabaseHandler and then wires the listeners. The text watcher shows input in
 * upper case and enables the play button only when the name is non-empty and matches no saved
 * name, ignoring case. The play button and the keyboard GO action both save the name and call
 * proceedToSelectWorld. That method makes the new user's ID from the stored user count plus one,
 * writes the user, preferences and starting coins, opens SelectWorld and finishes. Sizes come from
 * the display dimensions and screen diagonal, and onDestroy releases the sounds, the lists and the
 * view tree.
 */
package com.bradenor.games.common.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.bradenor.apertain.Apertain;
import com.bradenor.apertain.ApertainException;
import com.bradenor.apertain.ApertainFactory;
import com.bradenor.games.common.effect.SoundPoolPlayer;
import com.bradenor.games.common.effect.TouchEffect;
import com.bradenor.games.util.AndroidUtil;
import com.bradenor.games.vocabul.database.EncryptDatabase;
import com.bradenor.games.vocabul.jumble.R;
import com.bradenor.games.vocabul.jumble.SelectWorld;
import com.bradenor.games.vocabul.jumble.database.DatabaseHandler;
import com.bradenor.games.vocabul.jumble.database.UserInfo;
import com.bradenor.games.vocabul.jumble.wjod.ScheduleWjod;

import java.util.ArrayList;
import java.util.Locale;

public class AddPlayer extends JKLAbstractActivity {
	
	private static final String TAG = "AddPlayer";
	
	/**
	 * Display size in pixels from AndroidUtil; the view sizes and margins below are fractions of
	 * these, so both are read before any view is sized.
	 */
	private int dispWidth=0, dispHeight=0;
	/**
	 * Number of users stored when the screen opened; proceedToSelectWorld pre-increments it to get
	 * the new user's ID, e.g. 2 stored users give ID 3.
	 */
	private int usersCount = 0;
	/**
	 * Screen diagonal that picks one of three layout tiers: below 6.0, below 9.0, or larger.
	 */
	private double screenInches = 0;
	
	/**
	 * Current text of the name field, refreshed on every change; while it is empty, the play
	 * button and the GO action do nothing.
	 */
	private String usernameEntered = "";
	/**
	 * deviceName and mailID are stored unchanged in the new UserInfo record.
	 */
	private String deviceName = "";
	private String mailID = "user@mail.example";
	/**
	 * Lowercased name written to the database and to preferences.
	 */
	private String userName = "";

	private ArrayList<String> nameList = null;
	/**
	 * Static copy of the saved names, filled in onCreate and set to null in onDestroy; the text
	 * watcher scans it on each change, so it is filled before the field can change.
	 */
	private static String[] nameListArray;
	
	private SoundPoolPlayer soundPool = null;
	
	private EditText addPlayerEt = null;
	private Button playNowButton = null;
	private TextView warningTv = null;
	private TouchEffect buttonTouchEffect = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		requestWindowFeature(Window.FEATURE_ACTION_BAR);
		setContentView(R.layout.activity_add_player);

		Display display = getWindowManager().getDefaultDisplay();

		dispWidth = AndroidUtil.GetDisplayWidth(display);			
		dispHeight = AndroidUtil.GetDisplayHeight(display);

		screenInches = AndroidUtil.GetScreenInches(display);
		
		DatabaseHandler dbHandler = new DatabaseHandler(getApplicationContext());
		usersCount = dbHandler.getUsersCount();
		nameList = (ArrayList<String>) dbHandler.getUsersList();
		dbHandler.close();
		
		nameListArray = new String[nameList.size()];
		nameList.toArray(nameListArray);
		
		PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		
		soundPool = new SoundPoolPlayer();
		soundPool.initSounds(getApplicationContext());
		getActionBar().hide();
		
		if(buttonTouchEffect == null){
			buttonTouchEffect = new TouchEffect();
		}
		
		warningTv = (TextView) this.findViewById(R.id.warning);
		// Left padding of one sixtieth of the width, e.g. 18 px on a 1080-pixel-wide display.
		warningTv.setPadding(dispWidth / 60, 0, 0, 0);
		warningTv.setVisibility(View.INVISIBLE);
			
		double ramSize = AndroidUtil.getTotalRAM();
		Log.d(TAG, "Total Available RAM Size :: " + ramSize);
				
		RelativeLayout relative = (RelativeLayout)this.findViewById(R.id.add_player_relative);
		// Above 512 the full background is used, otherwise the lite one; if decoding runs out of
		// memory it falls back to a repeating tile and then to a plain color, so the screen still
		// gets a background.
		try{
			if(ramSize > 512){
				relative.setBackgroundResource(R.drawable.common_winter_bg);
			} else {
				relative.setBackgroundResource(R.drawable.common_winter_bg_lite);
			}
		} catch(OutOfMemoryError oomex){
			Log.e(TAG, "OutOfMemory Exception while Setting Background Image :: " + oomex.getMessage(), oomex);
			try {
				relative.setBackgroundResource(R.drawable.star_tile_repeat);
			} catch(OutOfMemoryError oomErrorEx){
				Log.e(TAG, "OutOfMemory Exception while Setting Star tile :: " + oomErrorEx.getMessage(), oomErrorEx);
				relative.setBackgroundColor(getResources().getColor(R.color.darkest_blue));
			}
		}
		
		// Tapping empty background dismisses the keyboard.
		relative.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				hideSoftKeyboard();
			}
		});
		
		addPlayerEt = (EditText) this.findViewById(R.id.addNewPlayerEditText);
 		addPlayerEt.setFocusable(true);
		
		addPlayerEt.setOnEditorActionListener(new OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView arg0, int actionId, KeyEvent arg2) {
				// GO is always consumed, returning true, even with no name, so the IME does not
				// act on it. Like the play button, it goes on only while the name is not taken.
				if (actionId == EditorInfo.IME_ACTION_GO) {
					if (!(usernameEntered.equalsIgnoreCase("")) && playNowButton.isEnabled()){
					    
						hideSoftKeyboard();
					    	
						String playerName = addPlayerEt.getText().toString();
						saveUserName(playerName.toLowerCase(Locale.ENGLISH));
						proceedToSelectWorld();
					
					}
					return true;
				}
				return false;
			}
		});
		
		RelativeLayout.LayoutParams addPlayerParams = (RelativeLayout.LayoutParams) addPlayerEt.getLayoutParams();
		// Margins of width/75 on both sides and height/50 on top; on a 1200 by 750 display that is
		// 16 and 15 px.
		addPlayerParams.setMargins(dispWidth / 75, dispHeight / 50, dispWidth / 75, 0);
		
		addPlayerEt.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
				usernameEntered = addPlayerEt.getText().toString();
				
				if (nameListArray.length != 0) {
					// Disable the play button if the name is empty or already taken
					for (int index = 0; index < nameListArray.length; index++) {
						// Each saved name that differs leaves the button enabled, but the first
						// match disables it, shows the warning and ends the loop, so a match
						// anywhere wins. Example: with saved names ann and bob, typing BOB enables
						// the button at ann, then disables it at bob. Empty text disables the
						// button on the first pass without the warning.
						if (!(usernameEntered.equalsIgnoreCase(nameListArray[index])) && !(usernameEntered.equalsIgnoreCase(""))) {
							playNowButton.setBackgroundResource(R.drawable.play);
							warningTv.setVisibility(View.INVISIBLE);
							playNowButton.setEnabled(true);
						} else {
							if (usernameEntered.equalsIgnoreCase(nameListArray[index])) 
								warningTv.setVisibility(View.VISIBLE);
							playNowButton.setBackgroundResource(R.drawable.play_bw);
							playNowButton.setEnabled(false);
							break;
						}
					}
				} else {
					// With no saved names only emptiness matters, and the warning stays hidden.
					if(!(usernameEntered.equalsIgnoreCase(""))) {
						playNowButton.setBackgroundResource(R.drawable.play);
						warningTv.setVisibility(View.INVISIBLE);
						playNowButton.setEnabled(true);
					} else {
						playNowButton.setBackgroundResource(R.drawable.play_bw);
						warningTv.setVisibility(View.INVISIBLE);
						playNowButton.setEnabled(false);
					}
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
				
			}
			
			@Override
			public void afterTextChanged(Editable arg0) {
				String originalText = arg0.toString();
				if(originalText.length() <= 0){
					return;
				}
				
				String newText = originalText;
				
				boolean needSetText = false;
				
				// Strip line breaks and force upper case
				newText = arg0.toString().replaceAll("\n", "");
				newText = newText.replaceAll("\r","");
				if(!newText.equals(originalText)){
					needSetText = true;
				} else {
					newText = originalText;
				}
				
				originalText = newText;
				// Names show in upper case here but are lowercased before saving, and every
				// comparison ignores case, so the displayed case does not affect matching.
				newText = newText.toUpperCase(Locale.ENGLISH);
				if(!newText.equals(originalText)){
					needSetText = true;
				} else {
					newText = originalText;
				}
				
				// setText fires this watcher again; the second pass finds the text already clean,
				// leaves needSetText false and stops there. Example: "ab" plus a newline becomes
				// "AB", with the cursor moved to its end.
				if(needSetText) {
					addPlayerEt.setText(newText);
					try{
						addPlayerEt.setSelection(newText.length());
					} catch(Exception ex){
						Log.e(TAG, "Exception while setting cursor to the end in EditTextView :: " + ex.getMessage(), ex);
					}
				}
			}
		});
		
		addPlayerEt.setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// The keyboard is hidden whenever the field loses focus.
				if(!hasFocus){
					hideSoftKeyboard();
                }
			}
		});
		
		// Assigned after the listeners above that use it; those listeners run only on later input,
		// once onCreate has finished. The button starts with the grey image, and the click handler
		// still checks for an empty name itself.
		playNowButton = (Button) this.findViewById(R.id.play_now);
		playNowButton.setBackgroundResource(R.drawable.play_bw);
		playNowButton.setOnTouchListener(buttonTouchEffect);
		
		RelativeLayout.LayoutParams playNowParams = (RelativeLayout.LayoutParams) playNowButton.getLayoutParams();

		playNowButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				if(soundPool != null){
					soundPool.click();
				}
				
				// Only emptiness is checked here; a taken name is blocked by the watcher disabling
				// the button.
				if (!(usernameEntered.equalsIgnoreCase(""))) {
				    
					hideSoftKeyboard();
				    	
					String playerName = addPlayerEt.getText().toString();
					saveUserName(playerName);
					proceedToSelectWorld();
				
				}
			}
		});
		
		// Tiers: under 6 inches gets 20dip text, under 9 inches 40dip, and larger screens 70dip
		// with a taller field. Example: on 1280 by 720 the two smaller tiers make the button 720/7
		// = 102 px high and 1280/6 = 213 px wide, while the largest tier leaves the button's
		// layout size untouched.
		if(screenInches < 6.0){
			playNowParams.height = dispHeight / 7;
			playNowParams.width = dispWidth / 6;
			
			addPlayerEt.setBackgroundResource(R.drawable.add_player_edittext_bg_phone);
			
			addPlayerEt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
			
			warningTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);	
			
			// EditTextView Height : (Full Height / 8)
			addPlayerParams.height = dispHeight / 8;
			
		} else if(screenInches < 9.0){
			playNowParams.height = dispHeight / 7;
			playNowParams.width = dispWidth / 6;
			
			addPlayerEt.setBackgroundResource(R.drawable.add_player_edittext_bg);
			
			addPlayerEt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 40);
			warningTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
			
			// EditTextView Height : (Full Height / 8)
			addPlayerParams.height = dispHeight / 8;
			
		} else {
			addPlayerEt.setBackgroundResource(R.drawable.add_player_edittext_bg);
			addPlayerEt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 70);
			warningTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 25);
						
			// EditTextView Height : (Full Height / 7)
			addPlayerParams.height = dispHeight / 7;
		}
		
		String[] onBoardUiTitles = getResources().getStringArray(R.array.onboarding_ui_titles);
		int[] uiDisplayModes = getResources().getIntArray(R.array.onboarding_ui_mode);

		// If the factory throws, the instance stays null and the onboarding screens are skipped.
		Apertain apertainInstance = null;
		try {
			// Get Apertain Instance
			apertainInstance = ApertainFactory.getApertainInstance(AddPlayer.this);
		} catch (ApertainException e) {
			e.printStackTrace();
		}

		if (apertainInstance != null) {
			apertainInstance.showUserOnboardingUI(AddPlayer.this,
					R.array.onboard_ui_images_land, 0,
					R.array.onboard_ui_colors, onBoardUiTitles,
					null, uiDisplayModes);
		}
	}
	
	private void proceedToSelectWorld(){
		// The stored count plus one becomes the new user's ID, and the pre-increment updates the
		// field as well.
		int userCount = ++usersCount;
		
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		Editor editor = pref.edit();
		
		// After the increment this passes whenever the stored count was zero or more. It then
		// calls setAlarm with 7 and 30 and turns both flags on.
		if(userCount >= 1){
	 	   ScheduleWjod wjodScheduler = new ScheduleWjod();
	 	   wjodScheduler.setAlarm(getApplicationContext(), 7, 30);
 		   
	 	   editor.putBoolean("wjodScheduled", true);
 		   editor.putBoolean("isWjodEnabled", true);
 		   editor.commit();
	 	}

		// Built from usernameEntered rather than the text read by the caller; both come from the
		// same field.
		userName = usernameEntered.toLowerCase(Locale.ENGLISH);
		DatabaseHandler dbHandler = new DatabaseHandler(getApplicationContext());
		dbHandler.addNewUser(new UserInfo(userCount, userName, userName, mailID, deviceName));
		dbHandler.insertUserPreferences(userCount);
		dbHandler.close();

		// Rewrites the name saveUserName just stored with the same lowercase value and records the
		// new ID; commit writes synchronously.
		editor.putString("Name", userName);
		editor.putInt("userid", userCount);
		editor.commit();
		
		// The new user starts with 250 coins, keyed by the same ID.
		EncryptDatabase encryptDBHandler = new EncryptDatabase(getApplicationContext(), AddPlayer.class.getName());
		encryptDBHandler.setCoinEarned(userCount, 250);
		encryptDBHandler.close();
		
		// Example: ID 1 gives "1 Player" and ID 3 gives "3 Players".
		String noOfUsers = userCount < 2 ? "1 Player" : userCount+" Players";
		
		AndroidUtil.trackEvent("Player Count", noOfUsers, "");
	
	    Intent selectWorldIntent = new Intent(getApplicationContext(), SelectWorld.class);
	    startActivity(selectWorldIntent);
	    // Finishing removes this screen from the back stack, so pressing back in SelectWorld does
	    // not return here.
	    finish();
	}
	
	/**
	 * Stores the name lowercased under "Name"; commit blocks until the value is written.
	 */
	private void saveUserName(String playerName) {
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(	getApplicationContext());
		Editor editor = pref.edit();
		editor.putString("Name", playerName.toLowerCase(Locale.ENGLISH));
		editor.commit();
	}
	
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}
	
	@Override
	public void onBackPressed() {
		// A non-empty BackPressAction extra names the activity class to open. An unknown class
		// name falls back to SelectWorld, and either way this screen finishes. Without the extra,
		// the default back handling applies.
		String action = getIntent().getStringExtra("BackPressAction");
		if(action != null && action.length() > 0){
			
			Class<?> intentClass = SelectWorld.class;
			
			try{
				intentClass = Class.forName(action);
			} catch(ClassNotFoundException ex){
				Log.e(TAG, "Exception while finding class :: " + ex.getMessage(), ex);
				intentClass = SelectWorld.class;
			}
			
			Intent backIntent = new Intent(getApplicationContext(), intentClass);
			startActivity(backIntent);
			finish();
			
		} else {
			finish();
			super.onBackPressed();
		}
	}
	
	/**
	 * Clears the background callback and listeners of the view and, recursively, of every child.
	 * Children are removed only after the loop, so getChildCount stays valid while it runs.
	 */
	private void unbindDrawables(View view) {
        if (view != null) {
            if (view.getBackground() != null) {
                view.getBackground().setCallback(null);
            }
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
                for (int i = 0; i < viewGroup.getChildCount(); i++) {
                    unbindDrawables(viewGroup.getChildAt(i));
                }
                viewGroup.removeAllViews();
            }
        }
    }
	
	public void hideSoftKeyboard(){
		try{
			// Any failure is logged, and the keyboard is left as it is.
			InputMethodManager imm = (InputMethodManager)getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(addPlayerEt.getWindowToken(), 0);
		} catch(Exception ex){
			Log.e(TAG, "Exception While Hiding SoftKeyboard :: " + ex.getMessage(), ex);
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		
		ApertainFactory.destroyApertainInstance(this);
		
		if(soundPool != null){
			soundPool.destroy();
			soundPool = null;
		}
		
		if(nameList != null){
			nameList.clear();
			nameList = null;
		}
		
		if(buttonTouchEffect != null){
			buttonTouchEffect = null;
		}
		
		// The static name array is cleared as well, so a later instance depends on onCreate to
		// rebuild it.
		nameListArray = null;
		unbindDrawables(findViewById(R.id.add_player_relative));
		System.gc();
	}
	
	@Override
	public void onPause() {
		super.onPause();
		Apertain.pause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		Apertain.resume(this);
		//To Show Keyboard
		final InputMethodManager inputMgr = (InputMethodManager)getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		// SHOW_IMPLICIT asks for the keyboard on the name field each time the screen resumes; the
		// system may decline.
		inputMgr.showSoftInput(addPlayerEt, InputMethodManager.SHOW_IMPLICIT);
	}

	@Override
	public void onStart() {
		super.onStart();
		// The Apertain and analytics calls here pair with those in onStop, as pause and resume
		// pair in onPause and onResume.
		Apertain.start(this);
		GoogleAnalytics.getInstance(this).reportActivityStart(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		Apertain.stop(this);
		GoogleAnalytics.getInstance(this).reportActivityStop(this);
	}
}
