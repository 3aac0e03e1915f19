package com.bradenor.games.common.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.bradenor.apertain.Apertain;
import com.bradenor.apertain.ApertainFactory;
import com.bradenor.games.common.effect.SoundPoolPlayer;
import com.bradenor.games.common.effect.TouchEffect;
import com.bradenor.games.util.AndroidUtil;
import com.bradenor.games.vocabul.jumble.PurchaseFlow;
import com.bradenor.games.vocabul.jumble.R;
import com.bradenor.games.vocabul.jumble.SelectWorld;
import com.bradenor.games.vocabul.jumble.database.DatabaseHandler;

import java.util.ArrayList;

/**
 * Consent screen. Accept stores isTermsAccepted and moves on. Decline finishes without storing
 * anything. All sizes are derived from the display metrics read in onCreate.
 */
public class PrivacyConsent extends JKLAbstractActivity  
{	
	/*------------------
	 	Local Variables
	 ------------------ */
	private int dispWidth = 0;									//dispWidth							Variable to hold the Display Width of the Device.
	private int dispHeight = 0;									//dispHeight							Variable to hold the Display Height of the Device.
	private double screenInches = 0;							//screenInches							Variable to hold the Display Inches of the Device.
	private boolean currentCondition = true;					//currentCondition						Variable to check whether the terms and condition is true or not. 

	private boolean isInappPurchaseInProgress = false;			//isInappPurchaseInProgress				Variable to indicate that In-app purchase is in-progress in this activity.
	
	private SharedPreferences preferences = null;   			//preferences							object of sharedPreferences interface.
	private SharedPreferences.Editor  editor = null;			//editor								object of editor interface which allows us to write or save data to an app's shared preferences file. 
	private Typeface verdanaTf = null;							//verdanaTf								Typeface variable which is used to set the font for the particular screen.
	private PurchaseFlow purchase = null;						//purchase								Variable to direct users to in-app purchase.
	private SoundPoolPlayer soundPool = null;					//soundPool								Object to SoundPoolPlayer class for making sound effects.
	private RelativeLayout privacyConsentContent = null;		//privacyConsentContent					Layout that holds the content of the privacy consent screen.
	private TouchEffect buttonTouchEffect=null;					//buttonTouchEffect						Variable used by instance of TouchEffect class.
	
	
	/*------------------
	  Methods
	 ------------------ */
	//*******************************************************************************************
	// startNextActivity()                   Method used to start AddPlayer if no player exists, otherwise SelectWorld.
	//*******************************************************************************************
		private void startNextActivity() {
			DatabaseHandler dbHandler = new DatabaseHandler(this.getApplicationContext());
			int playerCount = dbHandler.getUsersCount();
			// The database handle is closed before the next activity starts; only the count is
			// needed.
			dbHandler.close();
			// With zero players AddPlayer starts, otherwise SelectWorld. This screen then
			// finishes, so Back does not return to it.
			startActivity((playerCount==0)?(new Intent(this,AddPlayer.class)):(new Intent(this,SelectWorld.class)));
			finish();			
		}
		//*******************************************************************************************
		// unbindDrawables()                   Method to unbind the drawables object.
		//*******************************************************************************************
		private void unbindDrawables(View view) {
			
			// A null view is ignored, so a missing base layout does nothing.
			if(view!= null){
				if (view.getBackground() != null) {
					// Detaching the callback drops the drawable's reference back to this view.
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
					ViewGroup vg = (ViewGroup) view;
					vg.setOnHierarchyChangeListener(null);
					// Children are unbound before removeAllViews. After removal getChildCount is
					// zero and they could no longer be reached.
					for (int i = 0; i < vg.getChildCount(); i++) {
						unbindDrawables(vg.getChildAt(i));
					}
					vg.removeAllViews();
				}
			}
		}
	//*******************************************************************************************************
	// protected void onActivityResult(int requestCode, int resultCode, Intent data)        onActivityResult method
	//*******************************************************************************************************
		@Override
		protected void onActivityResult(int requestCode, int resultCode, Intent data) {
			super.onActivityResult(requestCode, resultCode, data);
			// Only a result following the ad-terms purchase is forwarded. The flag is cleared
			// first, so a later result is not passed on again.
			if(isInappPurchaseInProgress){
				isInappPurchaseInProgress = false;
				purchase.onPurchaseFinished(requestCode, resultCode, data);
			}
		}
	//*******************************************************************************************
	// onCreate()                   Method to create layout "activity_privacyconsent" Privacy consent screen
	//*******************************************************************************************
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			
			// requestFeature must come before setContentView, or the framework throws.
			getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
			//Hide Action bar for the screen
			if(getActionBar()!=null){
				getActionBar().hide();
			}
			setContentView(R.layout.activity_privacyconsent);

			Display display = getWindowManager().getDefaultDisplay();
			dispWidth = AndroidUtil.GetDisplayWidth(display);
			dispHeight = AndroidUtil.GetDisplayHeight(display);
			screenInches = AndroidUtil.GetScreenInches(display);

			preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
			editor = preferences.edit();
			editor.putFloat("screenInches", (float)screenInches);
			editor.putInt("dispWidth",dispWidth);
			editor.putInt("dispHeight",dispHeight);
			
			// Display metrics are stored under screenInches, dispWidth and dispHeight in the
			// default preferences. commit writes synchronously before layout continues.
			editor.commit();
			
			
			//Typeface 
			verdanaTf = Typeface.createFromAsset(getAssets(), "fonts/verdana.ttf");

			//Sound for the game
			soundPool = new SoundPoolPlayer();
			// The sound pool is tied to this activity and released in onDestroy.
			soundPool.initSounds(this);

			//TouchEffect Effect for the Button
			if(buttonTouchEffect == null)
				buttonTouchEffect = new TouchEffect();
			//privacy consent Base layout 
			final RelativeLayout baseLayout = (RelativeLayout) findViewById(R.id.privacy_consent_base_layout);
			baseLayout.setBackgroundResource(R.drawable.star_tile_repeat);
			
		
			// privacyConsentContent
			//set the bg image for content
			privacyConsentContent =  (RelativeLayout)findViewById(R.id.content_screen);
			privacyConsentContent.setBackgroundResource(R.drawable.purchase_item_bg);

			//set the height and width for content
			LayoutParams lparams = (LayoutParams)privacyConsentContent.getLayoutParams();
			// The content box is 80% of the display each way, e.g. 1280x800 gives 1024x640.
			// Integer division truncates.
			lparams.width = dispWidth * 8 /10;
			lparams.height = dispHeight * 8 /10;

			//content Title 
			TextView contentTitle = (TextView) findViewById(R.id.content_title);

			//Set height and width of the contentTitle
			LayoutParams contentTitleLparams = (LayoutParams) contentTitle.getLayoutParams();
			contentTitleLparams.height = dispHeight/10;
			contentTitleLparams.width = dispWidth * 8 /10;

			//Set Title Text properties
			contentTitle.setTextColor(Color.parseColor("#abd6ff"));
			contentTitle.setGravity(Gravity.CENTER);
			contentTitle.setShadowLayer(3, 3, 3, Color.BLACK);
			contentTitle.setTypeface(verdanaTf,Typeface.BOLD);
			contentTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP,40);

			//Set Relative Layout Height Width Position for content
			FrameLayout.LayoutParams paramsRelative = (FrameLayout.LayoutParams)((RelativeLayout)findViewById(R.id.content_relative)).getLayoutParams();
			paramsRelative.width = (dispWidth * 75/100);
			// The top margin is 1/75 of the height, e.g. 800 px gives 10 px.
			paramsRelative.setMargins(0, (dispHeight/75) ,0 ,0);

			//privacy statement 
			SpannableString ss1=  new SpannableString(getResources().getText(R.string.privacy_statement));
			ClickableSpan clickableSpan = new ClickableSpan() {
				@Override
				public void onClick(View widget) {
					startActivity(new Intent(PrivacyConsent.this,PrivacyPolicy.class));
				}
			};
			int len = ss1.length();
			// The link covers the characters from length-5 up to, but not including, length-1. The
			// string must therefore end in a four-character word plus one trailing character. A
			// string shorter than five characters makes setSpan throw.
			ss1.setSpan(clickableSpan, len -5, len -1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			TextView privacyText = (TextView) findViewById(R.id.privacy_text);
			privacyText.setText(ss1);
			// Without LinkMovementMethod the ClickableSpan gets no taps.
			privacyText.setMovementMethod(LinkMovementMethod.getInstance());

			//Set the properties for the priavcyText 
			LayoutParams privacyTextLparams = (LayoutParams)privacyText.getLayoutParams();
			privacyTextLparams.width = dispWidth * 8/10;

			privacyText.setTextColor(Color.WHITE);
			privacyText.setGravity(Gravity.LEFT);
			privacyText.setTextSize(TypedValue.COMPLEX_UNIT_DIP,20);
			privacyText.setTypeface(verdanaTf);
			// The line break is added after the span was set, so it is not part of the link.
			privacyText.append("\n");

			//Ad terms statement
			SpannableString ss2=  new SpannableString(getResources().getText(R.string.ad_terms_statement));
			ClickableSpan clickableSpan2 = new ClickableSpan() {
				@Override
				public void onClick(View widget) {
					// The flag is set before the purchase starts, so onActivityResult forwards the
					// next result to this PurchaseFlow. Each tap builds a new PurchaseFlow,
					// replacing the previous one.
					isInappPurchaseInProgress = true;
					ArrayList<String> productList = new ArrayList<String>();
					productList.add("upgrade");
					purchase = new PurchaseFlow(PrivacyConsent.this, productList, "PURCHASE", "nonConsumable");
					purchase.purchaseProduct(1, "UPGRADE", baseLayout);
				}
			};
			int len2 = ss2.length();
			// Same offsets as the privacy link: the last four characters before the final one
			// become the purchase link.
			ss2.setSpan(clickableSpan2, len2 - 5, len2 - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			
			TextView adTermsText = (TextView) findViewById(R.id.ad_terms_text);
			adTermsText.setText(ss2);
			adTermsText.setMovementMethod(LinkMovementMethod.getInstance());
			adTermsText.setTextColor(Color.WHITE);
			adTermsText.setTextSize(TypedValue.COMPLEX_UNIT_DIP,20);
			adTermsText.setTypeface(verdanaTf);

			//player Options PaddingRelativeLayout
			LayoutParams playerOptionstLparams = (LayoutParams)((RelativeLayout)findViewById(R.id.player_options_relative)).getLayoutParams();
			playerOptionstLparams.height = dispHeight * 16/100;
			playerOptionstLparams.width = dispWidth * 75/100;

			//Checkbox Text view
			TextView checkboxtext = (TextView) findViewById(R.id.checkbox_text);
			LayoutParams checkboxtextLparams = (LayoutParams)checkboxtext.getLayoutParams();
			checkboxtextLparams.width = dispWidth * 8/10;

			// Padding as fractions of the display, e.g. 1280x800 gives top 16, right 25 and bottom
			// 8 px.
			checkboxtext.setPadding(0, dispHeight/50, dispWidth/50, dispHeight/100);
			checkboxtext.setTextSize(TypedValue.COMPLEX_UNIT_DIP,24);
			checkboxtext.setTypeface(verdanaTf);
			checkboxtext.setTextColor(Color.WHITE);

			//Button Accept
			Button buttonAccept = (Button) findViewById(R.id.accept_button);
			LayoutParams buttonAcceptLparams = (LayoutParams)buttonAccept.getLayoutParams();
			// Each button is a tenth of the height and a sixth of the width, e.g. 80x213 px on
			// 1280x800.
			buttonAcceptLparams.height=dispHeight * 10/100;
			buttonAcceptLparams.width = dispWidth/6;
			buttonAcceptLparams.setMargins(0,0,0,dispHeight/50);
			buttonAccept.setBackgroundResource(R.drawable.green_double_color);
			buttonAccept.setOnTouchListener(buttonTouchEffect);
			buttonAccept.setText(R.string.accept);
			buttonAccept.setTextColor(Color.WHITE);
			buttonAccept.setGravity(Gravity.CENTER);
			buttonAccept.setShadowLayer(3, 3, 3, Color.BLACK);
			buttonAccept.setTypeface(verdanaTf,Typeface.BOLD);
			buttonAccept.setTextSize(TypedValue.COMPLEX_UNIT_DIP,32);

			buttonAccept.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					soundPool.click();
					if(currentCondition == true){
						// The flag is committed before leaving, so it is stored even if the
						// process ends right after.
						editor.putBoolean("isTermsAccepted",true);
						editor.commit();
						startNextActivity();
					}
				}
			});

			//Button decline
			Button buttonDecline = (Button) findViewById(R.id.decline_button);
			LayoutParams buttonDeclineLparams = (LayoutParams)buttonDecline.getLayoutParams();
			buttonDeclineLparams.height=dispHeight * 10/100;
			buttonDeclineLparams.width = dispWidth/6;
			buttonDeclineLparams.setMargins(0,0,0,dispHeight/50);
			buttonDecline.setBackgroundResource(R.drawable.red_double_color);
			buttonDecline.setOnTouchListener(buttonTouchEffect);
			buttonDecline.setText(R.string.decline);
			buttonDecline.setTextColor(Color.GRAY);
			buttonDecline.setGravity(Gravity.CENTER);
			buttonDecline.setShadowLayer(3, 3, 3, Color.BLACK);
			buttonDecline.setTypeface(verdanaTf,Typeface.BOLD);
			buttonDecline.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 32);

			buttonDecline.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					soundPool.click();
					// Decline leaves isTermsAccepted untouched, so it keeps whatever value it had
					// before.
					finish();
				}
			});

			// These overrides run after the defaults above. Ranges are below 4.2, 4.2 up to 5.0,
			// and 5.0 up to 6.0. Screens of 6.0 inches and up keep the defaults: 20 dip for body
			// text, 24 for the checkbox, 40 for the title and 32 for the buttons.
			if(screenInches < 4.2){
				//Set properties according to different screen resolution
				privacyConsentContent.setBackgroundResource(R.drawable.purchase_item_bg_phone);
				privacyText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
				adTermsText.setTextSize(TypedValue.COMPLEX_UNIT_DIP,9);
				checkboxtext.setTextSize(TypedValue.COMPLEX_UNIT_DIP,12);
				contentTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP,17);
				buttonAccept.setBackgroundResource(R.drawable.green_double_color_phone);
				buttonDecline.setBackgroundResource(R.drawable.red_double_color_phone);
				buttonDecline.setTextSize(TypedValue.COMPLEX_UNIT_DIP,12);
				buttonAccept.setTextSize(TypedValue.COMPLEX_UNIT_DIP,12);

			}
			else if(screenInches < 5.0){
				//Set properties according to different screen resolution
				privacyConsentContent.setBackgroundResource(R.drawable.purchase_item_bg_phone);
				privacyText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
				adTermsText.setTextSize(TypedValue.COMPLEX_UNIT_DIP,12);
				checkboxtext.setTextSize(TypedValue.COMPLEX_UNIT_DIP,16);
				contentTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP,24);
				buttonAccept.setBackgroundResource(R.drawable.green_double_color_phone);
				buttonDecline.setBackgroundResource(R.drawable.red_double_color_phone);
				buttonAccept.setTextSize(TypedValue.COMPLEX_UNIT_DIP,16);
				buttonDecline.setTextSize(TypedValue.COMPLEX_UNIT_DIP,16);
			}
			else if(screenInches < 6.0){
				//Set properties according to different screen resolution
				privacyConsentContent.setBackgroundResource(R.drawable.purchase_item_bg_phone);
				privacyText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
				adTermsText.setTextSize(TypedValue.COMPLEX_UNIT_DIP,16);
				checkboxtext.setTextSize(TypedValue.COMPLEX_UNIT_DIP,20);
				contentTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP,32);
				buttonAccept.setBackgroundResource(R.drawable.green_double_color_phone);
				buttonDecline.setBackgroundResource(R.drawable.red_double_color_phone);
				buttonAccept.setTextSize(TypedValue.COMPLEX_UNIT_DIP,20);
				buttonDecline.setTextSize(TypedValue.COMPLEX_UNIT_DIP,20);
			}
	}

	//*****************************************************************************************************
	// onDestroy             onDestroy method
	//*****************************************************************************************************
	@Override
	public void onDestroy(){
		super.onDestroy();
		ApertainFactory.destroyApertainInstance(this); 
		// Null check and reset keep a second pass through onDestroy from destroying the pool
		// twice.
		if(soundPool!=null){
			soundPool.destroy();
			soundPool = null;
		}
		preferences=null;
		editor=null;
		verdanaTf = null;
		if(buttonTouchEffect != null)
			buttonTouchEffect = null;
		
		// Clears listeners and children across the whole tree so the views stop referring to this
		// activity once it is destroyed.
		unbindDrawables(findViewById(R.id.privacy_consent_base_layout));
		System.gc();
	}

	//***********************************************************************
	// onPause				Method to pause Apertain when the activity is paused
	//************************************************************************		
	@Override
	public void onPause(){
		super.onPause();
		// Apertain is paused and resumed in step with this activity's own pause and resume.
		Apertain.pause(this);
	}

	//***********************************************************************
	// onResume				Method to resume Apertain when the activity comes back
	//***********************************************************************
	@Override
	public void onResume(){
		super.onResume();
		Apertain.resume(this);
	}


	/*-------------------------------
	 	Methods for Apertain and Google Analytics 
		----------------------------*/
	@Override
	protected void onStart() {				// Called when the Activity becomes visible.
		super.onStart();
		Apertain.start(this);
		// Analytics start and stop are reported in matching onStart and onStop calls.
		GoogleAnalytics.getInstance(this).reportActivityStart(this);
	}
	@Override
	protected void onStop()  {				// Called when the Activity is no longer visible at all.
		super.onStop();
		Apertain.stop(this);
		GoogleAnalytics.getInstance(this).reportActivityStop(this);
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returns true without adding items, so the options menu has no entries.
		return true;
	}
}
