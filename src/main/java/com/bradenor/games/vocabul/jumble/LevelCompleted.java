/*
 * Shows the end-of-level results screen of a word game. It reads the finished level, score, stars,
 * remaining time and mode from shared preferences, then a worker thread replays the score in timed
 * steps and posts each view update through a main-thread Handler before the earned stars are
 * animated. Three buttons let the player replay, go to the levels menu or continue. Continuing
 * goes through startPhoneMainActivity, or in casual mode through a PurchaseFlow when AndroidUtil
 * says an upgrade is needed. A popup shares the result text, and onActivityResult hands billing
 * results to whichever purchase flow marked itself as running. onDestroy drives the tally counters
 * negative so the worker loops end, then releases sounds, purchases and views.
 */
package com.bradenor.games.vocabul.jumble;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.plus.PlusShare;
import com.bradenor.apertain.Apertain;
import com.bradenor.apertain.ApertainException;
import com.bradenor.apertain.ApertainFactory;
import com.bradenor.games.common.activity.JKLAbstractActivity;
import com.bradenor.games.common.effect.SoundPoolPlayer;
import com.bradenor.games.common.effect.TouchEffect;
import com.bradenor.games.util.AndroidUtil;
import com.bradenor.games.vocabul.database.EncryptDatabase;
import com.bradenor.games.vocabul.jumble.database.DatabaseHandler;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * All screen state lives in instance fields that onCreate fills in one pass. The worker thread,
 * the posted UI runnables and the button listeners then read and change those same fields, so a
 * field such as currentScore is shared between the background thread and the main thread.
 */
public class LevelCompleted extends JKLAbstractActivity {

	private static final String TAG = "Level Completed";
	/**
	 * Display size taken from AndroidUtil in onCreate. Nearly every layout size here is a
	 * percentage or fraction of these two values; for example, a display 720 high gives each share
	 * button 720 * 10 / 100 = 72 on a side.
	 */
	private int dispWidth = 0, dispHeight = 0;
    /**
     * Diagonal size from AndroidUtil. It is used only to pick text-size buckets and the phone or
     * tablet coin drawables (threshold 6), and it is also saved to preferences as a float.
     */
    double screenInches = 0;
	private String currentUserName = "";
	/**
	 * Starts at 1 and is replaced in onCreate by the id that DatabaseHandler returns for the
	 * stored "Name" preference. It keys the per-user sound preference, the coin query and every
	 * success-count query.
	 */
	private int currentUserID = 1;
	private SharedPreferences preferences = null;
	/**
	 * The one shared editor. Every write in this class ends with commit, so the values are already
	 * on disk when the next activity is started right after.
	 */
	private SharedPreferences.Editor editor = null;
	/**
	 * Points at this activity, so anonymous listeners and runnables can pass a Context without
	 * writing LevelCompleted.this.
	 */
	private Context context = LevelCompleted.this;
	private Typeface verdanaTf = null;
	private Typeface sosaTf = null;
	
	private int currentLevel = 0;
	/**
	 * Seconds left when the level ended, read from the "remTime" preference; it is copied into
	 * timeRemaining with a floor of 1.
	 */
	private int remTime = 0;
	
	/**
	 * Countdown shared by the worker thread and decrementCounter. It holds at least 1 after
	 * onCreate. onDestroy sets it to -1 so that a Timer-mode loop still running sees a
	 * non-positive value and stops.
	 */
	int timeRemaining = 0;
	int currentScore = 0;
	/**
	 * Star count read from the "starsEarned" preference. Only the non-Timer path uses it; Timer
	 * mode derives its stars from the remaining time instead.
	 */
	int starsEraned = 0;
	/**
	 * Timer-mode bonus. It grows by 500 on the UI thread with each posted step and is shown in the
	 * time bonus field.
	 */
	int bonus = 0;
	/**
	 * Game mode from the "Mode" preference, default "casual". It is compared without case against
	 * "Timer" for the tally and against "casual" for labels, text sizes and the purchase check on
	 * Next.
	 */
	String mode = null;
	
	/**
	 * Steps left in the non-Timer score replay. It is written by the worker thread through
	 * nextScoreStep, and onDestroy sets it to -1 to end that loop.
	 */
	int scoreStepsLeft = 0;
	
	private boolean isFullVersion = false;
	/**
	 * Set just before a coin PurchaseFlow starts and cleared in onActivityResult after that flow
	 * gets the result. It decides which flow receives the result.
	 */
	private boolean isCoinInappPurchaseInProgress = false;
	/**
	 * Same role as the coin flag, but for the upgrade flow started from the Next button.
	 */
	private boolean isUpgradeInappPurchaseInProgress = false;
	/**
	 * Created lazily by purchaseCasualMode and then reused. onActivityResult calls it only while
	 * isUpgradeInappPurchaseInProgress is set.
	 */
	private PurchaseFlow upgradePurchase = null;
	/**
	 * Created on the first press of the plus panel with the seven coin product ids, reused on
	 * later presses, and destroyed in onDestroy.
	 */
	private PurchaseFlow coinPurchase = null;
	/**
	 * Coin balance from EncryptDatabase. It is loaded in onCreate and reloaded in onResume, so the
	 * label updates after returning from a coin purchase.
	 */
	private int totalCoin = 0;
	
	/**
	 * Success count for a user, level, world and mode from DatabaseHandler. Replay and next-level
	 * navigation store it in the "SuccessCount" preference before leaving.
	 */
	private int successCount = 0;
	/**
	 * Read from the "WorldID" preference and used only as the world key of success-count queries.
	 * Theme, purchase and analytics choices use selectWorldId instead.
	 */
	private int worldId = 0;
	
	private boolean soundOn = true;
	private SoundPoolPlayer soundPool = null;
	/**
	 * Read from the "selectWorldId" preference. It picks the background and button drawables, the
	 * coin panel art, the purchase SKU, the analytics label and the end-of-world screen.
	 */
	private int selectWorldId = 0;
	/**
	 * True while the worker thread runs its tally. While it is set, the replay, levels and next
	 * buttons only count presses instead of navigating.
	 */
	boolean startingLevelCompleteAnimation = false;
	/**
	 * Press counter shared by the three navigation buttons during the tally. The fourth press
	 * shows the wait toast and resets it to 0, so presses 1 to 3 do nothing visible.
	 */
	private int countOfClickPressing = 0;
	
	/**
	 * Makes the rating flow run at most once per activity instance, however often the window
	 * regains focus.
	 */
	private boolean apertainAlreadyShown = false;
	private boolean interstitialAdShown = false;
    private boolean interstitialAdLoaded = false;
	/**
	 * Obtained from ApertainFactory in onCreate. It stays null if the factory throws, and
	 * onWindowFocusChanged checks for that before use.
	 */
	Apertain apertainInstance = null;
	
	/**
	 * One TouchEffect instance set as the touch listener on all three navigation buttons.
	 */
	private TouchEffect buttonTouchEffect = null;
	
	/**
	 * Star views found in onCreate and found again in animateStars. onDestroy clears their
	 * animations and nulls them, which the delayed star runnables check for.
	 */
	private ImageView starOneImg = null;
	private ImageView starTwoImg = null;
	private ImageView starThreeImg = null;
	private TextView totalCoinsTextview = null;
	private RelativeLayout baseRelative = null;
	
	private RelativeLayout shareIconRelative = null;
	/**
	 * Inflated once by showSocialSharePopup and reused. Each call wraps it in a new PopupWindow
	 * and sets its texts and listeners again.
	 */
	private View sharePopupView = null;
	private PopupWindow socialSharePopupWindow = null;
	
	/**
	 * Assigned only inside showSocialSharePopup. The three share methods read its text, so they
	 * work only after the popup has been built at least once.
	 */
	private EditText editTextView = null;
	
	
	
	// Social Sharing
	
	private void shareAppLinkViaGPlus() {
		// Shares the popup text as it stands, including any edits the player made.
		// startActivityForResult with request code 0 sends the result through onActivityResult,
		// which acts only if a purchase flag is set.
		String msgToShare = editTextView.getText().toString();
		Intent shareIntent2 = new PlusShare.Builder(context)
	     .setType("text/plain")
	     .setText(msgToShare)
	     .setContentUrl(Uri.parse("http://link.example/app"))
	     .getIntent();

	    startActivityForResult(shareIntent2, 0);
	}
	
	private static String urlEncode(String s) {
	    try {
	        // UTF-8 is a charset that every Java platform must support, so this catch turns a
	        // checked exception that cannot happen in practice into an unchecked one, and callers
	        // do not need to handle it.
	        return URLEncoder.encode(s, "UTF-8");
	    } catch (UnsupportedEncodingException e) {
	        Log.wtf(TAG, "UTF-8 should always be supported", e);
	        throw new RuntimeException("URLEncoder.encode() failed for " + s);
	    }
	}
	
	private void shareAppLinkViaTwitter() {
		// The popup text ends with a space and the app link. That suffix is stripped here because
		// the link is sent separately as the url parameter, and both values are URL-encoded so
		// spaces or ampersands in the message cannot break the query. If the player edited the
		// suffix away, replace does nothing.
		String tweetUrl = String.format("https://twitter.com/intent/tweet?text=%s&url=%s",
		        urlEncode(editTextView.getText().toString().replace(" http://link.example/app", "")),
		        urlEncode("http://link.example/app") );
		Uri uri = Uri.parse(tweetUrl);
		Intent tweetIntent = new Intent(Intent.ACTION_VIEW, uri);

		// find twitter app if installed
		List<ResolveInfo> matches = LevelCompleted.this.getPackageManager().queryIntentActivities(tweetIntent, 0);
		// Any activity that resolves the intent and whose package starts with com.twitter pins the
		// intent to that package. If several match, the last one wins. If none matches, the intent
		// stays open to any ACTION_VIEW handler for the web URL.
		for ( ResolveInfo info : matches ) {
		    if ( info.activityInfo.packageName.toLowerCase().startsWith("com.twitter") ) {
		        tweetIntent.setPackage( info.activityInfo.packageName );
		    }
		}

		// start intent
		startActivity(tweetIntent);
	}
	
	private void shareAppLinkViaWhatsApp() {
		// ACTION_SEND with text/plain and an explicit package limits the send to that one app; the
		// chooser wraps it with the title "Share with".
		Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
	    shareIntent.setType("text/plain");
	    String shareBody = editTextView.getText().toString();
	    shareIntent.setPackage("com.whatsapp");
	    shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
	    startActivity(Intent.createChooser(shareIntent, "Share with"));
	}
	
	
	private void showSocialSharePopup() {
		// The share icon stays hidden while the popup is open. The popup's touch and back-key
		// handlers make it visible again and slide it back in.
		shareIconRelative.setVisibility(View.INVISIBLE);
		LayoutInflater layoutInflater = (LayoutInflater) getApplicationContext().getSystemService(LAYOUT_INFLATER_SERVICE);
		// Inflation happens only on the first call. Later calls reuse the same view tree, so the
		// text below is reset to the default message every time the popup opens.
		if(sharePopupView == null) {
			sharePopupView = layoutInflater.inflate(R.layout.social_share_popup,null,false);
		}
			// A new popup is built on every call, sized 40% of the display width by 38% of its
			// height; for example, 1280x720 gives 512x273. The last argument makes it focusable,
			// which lets the key listener below receive the back key.
			socialSharePopupWindow = new PopupWindow(sharePopupView,(dispWidth * 40 / 100),(dispHeight * 38 / 100), true);
			socialSharePopupWindow.setAnimationStyle(R.style.popwin_anim_style);
			socialSharePopupWindow.showAtLocation(baseRelative, Gravity.CENTER, 0, 0);
			
			new Handler().postDelayed(new Runnable() {
				
				@Override
				public void run() {
					socialSharePopupWindow.setAnimationStyle(R.style.popwin_anim_style);
				}
			}, 2000);
			
			RelativeLayout popupBaseRelative = (RelativeLayout) sharePopupView.findViewById(R.id.social_share_popup_base_relative);
			popupBaseRelative.setBackgroundResource(R.drawable.share_popup_bg);
			
			RelativeLayout headingRelative = (RelativeLayout) sharePopupView.findViewById(R.id.social_share_popup_heading_relative);
			RelativeLayout.LayoutParams headingRelativeParms = (RelativeLayout.LayoutParams) headingRelative.getLayoutParams();
			// Margins are 1% of width on the left and 1% of height above and below; on a 720-high
			// display that is 7 pixels vertically.
			headingRelativeParms.setMargins((dispWidth * 1 / 100), (dispHeight * 1 / 100), 0, (dispHeight * 1 / 100));
			
			TextView headingTv = (TextView) sharePopupView.findViewById(R.id.social_share_popup_heading_tv);
			headingTv.setText("Share your Achievement on Social Networks");
			headingTv.setTextColor(Color.parseColor("#333333"));
			
			editTextView = (EditText) sharePopupView.findViewById(R.id.social_share_popup_edittext);
			RelativeLayout.LayoutParams editTextViewParams = (RelativeLayout.LayoutParams) editTextView.getLayoutParams();
			editTextViewParams.width = (dispWidth * 38 /100);
			editTextViewParams.height = (dispHeight * 15 / 100);
			// Prefills the level and score numbers followed by a space and the app link.
			// shareAppLinkViaTwitter removes that exact suffix, so the two strings must be changed
			// together.
			editTextView.setText("Awesome! Cleared the level " + currentLevel + " with score of " + currentScore + ". Try Vocabul Jumble (Word Jumble) download it from http://link.example/app");
			editTextView.setBackgroundResource(R.drawable.share_popup_edittext_bg);
			editTextView.setTextColor(Color.parseColor("#222222"));
			
			
			RelativeLayout shareOnRelative = (RelativeLayout) sharePopupView.findViewById(R.id.social_share_popup_share_on_tv_relative);
			RelativeLayout.LayoutParams shareOnRelativeParams = (RelativeLayout.LayoutParams) shareOnRelative.getLayoutParams();
			shareOnRelativeParams.height = (dispHeight * 10 / 100);
			shareOnRelativeParams.setMargins((dispWidth * 1 / 100), (dispHeight * 3 / 100), 0, 0);
			
			TextView shareOnTv = (TextView) sharePopupView.findViewById(R.id.social_share_popup_share_on_tv);
			shareOnTv.setText("Share On ");
			shareOnTv.setTextColor(Color.parseColor("#222222"));
			
			// This button gets the WhatsApp icon and shares through shareAppLinkViaWhatsApp.
			Button facebookButton = (Button) sharePopupView.findViewById(R.id.social_share_popup_facebook_button);
			RelativeLayout.LayoutParams facebookButtonParams = (RelativeLayout.LayoutParams) facebookButton.getLayoutParams();
			// Both sides come from the display height, so the three share buttons stay square
			// whatever the aspect ratio.
			facebookButtonParams.width = (dispHeight * 10 / 100);
			facebookButtonParams.height = (dispHeight * 10 / 100);
			facebookButton.setBackgroundResource(R.drawable.whatsapp_icon);
			facebookButtonParams.setMargins((dispWidth * 2 / 100), (dispHeight * 3 /100), 0, 0);
			facebookButton.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					shareAppLinkViaWhatsApp();
					
				}
			});
			
			Button twitterButton = (Button) sharePopupView.findViewById(R.id.social_share_popup_twitter_button);
			RelativeLayout.LayoutParams twitterButtonParams = (RelativeLayout.LayoutParams) twitterButton.getLayoutParams();
			twitterButtonParams.width = (dispHeight * 10 / 100);
			twitterButtonParams.height = (dispHeight * 10 / 100);
			twitterButton.setTypeface(sosaTf, Typeface.BOLD);
			twitterButtonParams.setMargins(0, (dispHeight * 3 /100), 0, 0);
			twitterButton.setBackgroundResource(R.drawable.twitter_share_icon);
			twitterButton.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View view) {
					shareAppLinkViaTwitter();
					
				}
			});
			
			Button gplusButton = (Button) sharePopupView.findViewById(R.id.social_share_popup_gplus_button);
			RelativeLayout.LayoutParams gplusButtonParams = (RelativeLayout.LayoutParams) gplusButton.getLayoutParams();
			gplusButtonParams.width = (dispHeight * 10 / 100);
			gplusButtonParams.height = (dispHeight * 10 / 100);
			gplusButton.setBackgroundResource(R.drawable.round_button_gplus);
			// The label is a glyph drawn with the sosa typeface set just below, so changing the
			// typeface changes what the button shows.
			gplusButton.setText("\u0106");
			gplusButton.setTypeface(sosaTf, Typeface.BOLD);
			gplusButtonParams.setMargins(0, (dispHeight * 3 /100), (dispWidth * 2 / 100), 0);
			gplusButton.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View view) {
					shareAppLinkViaGPlus();
					
				}
			});
			
			TextView apertainCreditsTextview = (TextView) sharePopupView.findViewById(R.id.social_share_popup_apertain_credits_tv);
			apertainCreditsTextview.setTextColor(Color.parseColor("#999999"));
			// Bottom padding is half a percent of the height, cast before dividing; for 720 it is
			// (int) 360.0 / 100 = 3.
			apertainCreditsTextview.setPadding(0,0, (dispWidth * 1 /100), (int) (dispHeight * 0.5)/100);
		    apertainCreditsTextview.setText("Powered by A(P)ertain");
		    // Opens a web page with ACTION_VIEW, so whatever handles web links shows it, outside
		    // this activity.
		    apertainCreditsTextview.setOnClickListener(new OnClickListener() {
	            @Override
	            public void onClick(View v) {
	                Uri uri = Uri.parse("http://www.poweredby.example"); 

	               Intent intent = new Intent(Intent.ACTION_VIEW, uri);
	               startActivity(intent);
	            }
	        });
		    
		    // Touches that no child view consumes reach this root listener. They close the popup
		    // and bring the share icon back. Returning false leaves the event unconsumed.
		    sharePopupView.setOnTouchListener(new OnTouchListener() {
				
				@Override
				public boolean onTouch(View view, MotionEvent event) {
					if(socialSharePopupWindow != null && socialSharePopupWindow.isShowing()) {
						socialSharePopupWindow.dismiss();
					}
					shareIconRelative.setVisibility(View.VISIBLE);
					// The icon slides in from one full display width to the right back to its
					// place over 1000 ms. setFillAfter keeps it at the end position once the
					// animation finishes.
					TranslateAnimation animation = new TranslateAnimation(dispWidth, 0,0,0);
					animation.setDuration(1000);
					animation.setFillAfter(true);
					shareIconRelative.setAnimation(animation);
					return false;
				}
			});
		   
		    // Because the popup is focusable it takes key events before the activity does. The
		    // content view must be focusable in touch mode to get them. The listener consumes back
		    // only when it actually closes a showing popup, so onBackPressed does not also fire
		    // for that press.
		    View contentView = socialSharePopupWindow.getContentView();
		    contentView.setFocusable(true);
            contentView.setFocusableInTouchMode(true);
		    contentView.setOnKeyListener(new View.OnKeyListener() {
			    @Override
				public boolean onKey(View v, int keyCode, KeyEvent event) {
			    	if (keyCode == KeyEvent.KEYCODE_BACK && 
			    		socialSharePopupWindow !=null && socialSharePopupWindow.isShowing()) {
			    			socialSharePopupWindow.dismiss();
			    			shareIconRelative.setVisibility(View.VISIBLE);
			    			TranslateAnimation animation = new TranslateAnimation(dispWidth,0,0, 0);
			    			animation.setDuration(1000);
			    			animation.setFillAfter(true);
			    			shareIconRelative.setAnimation(animation);
			    			return true;
			    		}
			    	return false;
			    }
		    });
		    
		    Log.d(TAG, "Screen Inches :: " + screenInches);
		    
		    // Text sizes come from four screen-size buckets: over 9, over 6, over 4, and the rest.
		    // For example, a 7-inch screen gets a 17 dip heading and 30 dip button text.
		    if(screenInches > 9) {
		    	headingTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP,20f);
		    	shareOnTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP,20f);
		    	facebookButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP,40f);
		    	twitterButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP,40f);
		    	gplusButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP,40f);
		    	apertainCreditsTextview.setTextSize(TypedValue.COMPLEX_UNIT_DIP,15f);
		    	editTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,20f);

		    }
		    else if(screenInches > 6){
		    	headingTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP,17f);
		    	shareOnTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP,17f);
		    	facebookButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP,30f);
		    	twitterButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP,30f);
		    	gplusButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP,30f);
		    	apertainCreditsTextview.setTextSize(TypedValue.COMPLEX_UNIT_DIP,15f);
		    	editTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,20f);

		    }
		    else if(screenInches > 4){
		    	headingTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP,10f);
		    	editTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,12f);
		    	shareOnTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP,10f);
		    	facebookButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP,15f);
		    	twitterButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP,15f);
		    	gplusButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP,15f);
		    	apertainCreditsTextview.setTextSize(TypedValue.COMPLEX_UNIT_DIP,8f);
		    }
		    else {
		    	headingTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP,8f);
		    	shareOnTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP,8f);
		    	facebookButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP,14f);
		    	twitterButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP,14f);
		    	gplusButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP,14f);
		    	apertainCreditsTextview.setTextSize(TypedValue.COMPLEX_UNIT_DIP,8f);
		    	editTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,10f);

		    }
	}
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        // Builds the whole screen in one pass: it reads the level outcome and user settings,
        // styles every view for the current world and screen size, starts the tally thread, and
        // wires the buttons.
        super.onCreate(savedInstanceState);
        
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Window features have to be requested before setContentView, or Android throws.
        // Requesting the action bar here is also what makes getActionBar below return a bar that
        // can then be hidden.
        this.requestWindowFeature(Window.FEATURE_ACTION_BAR);
        
    	setContentView(R.layout.level_completed_phone);
    	Display display = getWindowManager().getDefaultDisplay();
    	dispWidth = AndroidUtil.GetDisplayWidth(display);
        dispHeight = AndroidUtil.GetDisplayHeight(display);
        
        screenInches = AndroidUtil.GetScreenInches(display);
        
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        editor = preferences.edit();
        
        // The user is found by the stored display name; the database handler stays open for the
        // success-count query further down and is closed right after it.
        currentUserName = preferences.getString("Name", "");
        DatabaseHandler dbHandler = new DatabaseHandler(this);
        currentUserID = dbHandler.getUserId(currentUserName);
        
        // The sound preference is kept per user by prefixing the id; for user 3 the key is
        // "3soundEnabled".
        soundOn = preferences.getBoolean(currentUserID + "soundEnabled", true);
        
        selectWorldId = preferences.getInt("selectWorldId", 0);

        
        verdanaTf = Typeface.createFromAsset(getAssets(), "fonts/verdana.ttf");
        sosaTf = Typeface.createFromAsset(getAssets(), "fonts/sosa.ttf");
        // The level outcome arrives through preferences, not intent extras. The level, remaining
        // seconds, score, stars, mode and world are all read here, with zero or "casual" as
        // defaults.
        currentLevel = preferences.getInt("selectedLevel", 0);
        remTime = preferences.getInt("remTime", 0);//remTime sec
        currentScore = preferences.getInt("currentScore", 0);
        starsEraned = preferences.getInt("starsEarned", 0);
        mode = preferences.getString("Mode", "casual");
        worldId = preferences.getInt("WorldID", 0);
        
        isFullVersion = preferences.getBoolean(AndroidUtil.IS_FULL_VERSION, false);
        
        // Display metrics are stored under "Height " (with its trailing space), "Width" and
        // "screenInches" so other screens can read them.
        editor.putInt("Height ", dispHeight);
    	editor.putInt("Width", dispWidth);
    	editor.putFloat("screenInches", (float) screenInches);
    	editor.commit();
        
        Log.i("Stars", starsEraned+"");
       
        // Success count for the level just played, in its world and mode. Replay reads it again
        // before leaving, and startPhoneMainActivity reads it for the next level.
        successCount = dbHandler.getSuccessCount(currentUserID, currentLevel, worldId, mode);
        
        dbHandler.close();
        
        // The sound player is created only if absent, but initSounds runs on every onCreate.
        if(soundPool == null) {
            soundPool = new SoundPoolPlayer();
        }
        
        soundPool.initSounds(getApplicationContext());
        
        if(buttonTouchEffect == null) {
        	buttonTouchEffect = new TouchEffect();
        }
        
        // The value reported by AndroidUtil.getTotalRAM is compared with 512 below to choose full
        // or lite background drawables.
        double totalRAM = AndroidUtil.getTotalRAM();
        Log.d(TAG, "Total Available RAM Size :: " + totalRAM);

        ActionBar actBar = getActionBar();
        actBar.hide();
        
        // A square share icon 15% of the display height on a side. Tapping it slides it in from
        // the right and opens the popup, which hides it again.
        shareIconRelative = (RelativeLayout) findViewById(R.id.share_icon_relative);
		RelativeLayout.LayoutParams shareIconRelativeParams = (RelativeLayout.LayoutParams) shareIconRelative.getLayoutParams();
		shareIconRelativeParams.width = (dispHeight * 15 / 100);
		shareIconRelativeParams.height = (dispHeight * 15 / 100);
		shareIconRelative.setBackgroundResource(R.drawable.share_popup_button_bg);
		shareIconRelative.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View view) {
				TranslateAnimation animation = new TranslateAnimation(dispWidth,0,0,0);
				animation.setDuration(1000);
				animation.setFillAfter(true);
				shareIconRelative.setAnimation(animation);
				showSocialSharePopup();
			}
		});
		
		// A second entry point to the same popup, 12% of the height square, that opens it without
		// the slide animation.
		Button socialShareButton = (Button) findViewById(R.id.social_share_button);
	    RelativeLayout.LayoutParams socialShareParams = (RelativeLayout.LayoutParams) socialShareButton.getLayoutParams();
	    socialShareParams.width = (dispHeight * 12 / 100);
	    socialShareParams.height = (dispHeight * 12 / 100);
	    socialShareButton.setBackgroundResource(R.drawable.share_icon);
	    
	    socialShareButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View view) {
				showSocialSharePopup();
				
			}
		});
		
	     baseRelative = (RelativeLayout)findViewById(R.id.level_completed_base_relative);
        
        // Each world gets its own full or lite background depending on RAM. If decoding the image
        // runs out of memory, the catch falls back to a plain colour or a repeating tile so the
        // screen still has a background.
        if(selectWorldId == AndroidUtil.CHRISTMAS_WORLD_ID) {
			try {
				
				if(totalRAM > 512) {
					baseRelative.setBackgroundResource(R.drawable.level_completed_christmas);
				} else {
					baseRelative.setBackgroundResource(R.drawable.level_completed_christmas_lite);
				}
				
			} catch (OutOfMemoryError e) {
				baseRelative.setBackgroundColor(Color.parseColor("#760203"));
			}
		} else if(selectWorldId == AndroidUtil.OCEAN_WORLD_ID) {
			try {
				
				if(totalRAM > 512) {
					baseRelative.setBackgroundResource(R.drawable.level_completed_ocean);
				} else {
					baseRelative.setBackgroundResource(R.drawable.level_completed_ocean_lite);
				}
				
			} catch (OutOfMemoryError e) {
				baseRelative.setBackgroundResource(R.drawable.ocean_tile_repeat);		}
		} else if(selectWorldId == AndroidUtil.OSCAR_WORLD_ID) {
			try {
				
				if(totalRAM > 512) {
					baseRelative.setBackgroundResource(R.drawable.level_completed_oscar);
				} else {
					baseRelative.setBackgroundResource(R.drawable.level_completed_oscar_lite);
				}
			} catch (OutOfMemoryError e) {
				Log.e("LEVEL COMPLETED", "EXCEPTION", e);
				baseRelative.setBackgroundResource(R.drawable.carpet_tile_repeat);
			}
		} else if(selectWorldId == AndroidUtil.EASTER_WORLD_ID) {
			try {
				
				if(totalRAM > 512) {
					baseRelative.setBackgroundResource(R.drawable.level_completed_easter);
				} else {
					baseRelative.setBackgroundResource(R.drawable.level_completed_easter_lite);
				}
			} catch (OutOfMemoryError e) {
				Log.e("LEVEL COMPLETED", "EXCEPTION", e);
				baseRelative.setBackgroundResource(R.drawable.rock_tile_repeat);
			}
		} else if(selectWorldId == AndroidUtil.T20_WORLD_ID) {
			try {
				
				if(totalRAM > 512) {
					baseRelative.setBackgroundResource(R.drawable.ipl_level_completed);
				} else {
					baseRelative.setBackgroundResource(R.drawable.ipl_level_completed_lite);
				}
			} catch (OutOfMemoryError e) {
				Log.e("LEVEL COMPLETED", "EXCEPTION", e);
				baseRelative.setBackgroundColor(Color.parseColor("#408340"));
			}
		} else if(selectWorldId == AndroidUtil.FOOTBALL_WORLD_ID) {
			try {
				
				if(totalRAM > 512) {
					baseRelative.setBackgroundResource(R.drawable.level_completed_football);
				} else {
					baseRelative.setBackgroundResource(R.drawable.level_completed_football_lite);
				}
			} catch (OutOfMemoryError e) {
				Log.e("LEVEL COMPLETED", "EXCEPTION", e);
				baseRelative.setBackgroundColor(Color.parseColor("#408340"));
			}
		} else if(selectWorldId == AndroidUtil.CRICKET_WORLD_ID) {
			try {
				if(totalRAM > 512) {
					baseRelative.setBackgroundResource(R.drawable.cricket_theme_level_completed);
				} else {
					baseRelative.setBackgroundResource(R.drawable.cricket_theme_level_completed);
				}
				
			} catch (OutOfMemoryError e) {
				Log.e("LEVEL COMPLETED", "EXCEPTION", e);
				baseRelative.setBackgroundColor(Color.parseColor("#408340"));
			}
		} else {
			try {
				if(totalRAM > 512) {
					baseRelative.setBackgroundResource(R.drawable.level_completed);
				} else {
					baseRelative.setBackgroundResource(R.drawable.level_completed_lite);
				}
			} catch (OutOfMemoryError e) {
				 baseRelative.setBackgroundResource(R.drawable.star_tile_repeat);
			}
		}
        
        // Records this world and level as last played. The Levels button and onBackPressed later
        // overwrite the level with currentLevel + 1.
        editor.putInt("lastPlayedWorldId",selectWorldId);
		editor.putInt("lastPlayedLevelId",currentLevel);
		editor.commit();
        
        // If the factory throws, the error is logged and apertainInstance stays null;
        // onWindowFocusChanged checks for null before using it.
        if(apertainInstance == null) {
        	try {
        		apertainInstance = ApertainFactory.getApertainInstance(context);
        	} catch (ApertainException e) {
        		Log.e(TAG, "Exception while getting Apertain Instance :: " + e.getMessage(), e);
        	} 
        }
        
        // The coin balance is read from the encrypted database with this class name as the caller
        // tag, and the database is closed right away. onResume repeats the same read.
        EncryptDatabase encDb = new EncryptDatabase(context, LevelCompleted.class.getName());
        totalCoin = encDb.getCoinEarned(currentUserID);
        encDb.close();
        
        RelativeLayout levelCompleteRelative = (RelativeLayout)findViewById(R.id.level_complete_relative);
        levelCompleteRelative.setPadding(0,dispWidth/100,0, 0);
        
        TextView levelCompletedText = (TextView) findViewById(R.id.level_completed_text);
        levelCompletedText.setText("LEVEL "+currentLevel + " COMPLETED");
        
        levelCompletedText.setTextColor(Color.parseColor("#000000"));        
        levelCompletedText.setTypeface(verdanaTf, Typeface.BOLD);
        levelCompletedText.setPadding(0, 0, 0, 0);
        
        // A non-positive remaining time becomes 1. A Timer level that ran out still gets one
        // 500-point step and, because initialTime is 1, one star.
        if(remTime > 0)
        	timeRemaining = remTime;//sec
        else
        	timeRemaining = 1;
        
        LinearLayout bonusLinearLayout = (LinearLayout)findViewById(R.id.bonus_linear);
        bonusLinearLayout.setPadding(0, dispHeight/50, 0, dispWidth/100);
        
        TextView totalScoreText = (TextView)findViewById(R.id.total_score_text);        
        totalScoreText.setTextColor(Color.parseColor("#000000"));
        totalScoreText.setTypeface(verdanaTf, Typeface.BOLD);
        
        final TextView totalScorePoints = (TextView)findViewById(R.id.total_score_points);        
        totalScorePoints.setText(currentScore+""); 
        totalScorePoints.setTextColor(Color.parseColor("#ffffff"));
        totalScorePoints.setTypeface(verdanaTf, Typeface.BOLD);
        
        // Score text size is bucketed by screen size, with casual mode a little smaller below 3.7
        // inches. The non-Timer tally may shrink it again once the time string is known.
        if(screenInches < 3.7) {
		    if(mode.equalsIgnoreCase("casual")) {
		    	totalScorePoints.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18f);
		    } else {
		    	totalScorePoints.setTextSize(TypedValue.COMPLEX_UNIT_DIP,20f);
		    }
	    } else if(screenInches < 6){
	    	totalScorePoints.setTextSize(TypedValue.COMPLEX_UNIT_DIP,23f);
	    } else if(screenInches < 9) {
	    	totalScorePoints.setTextSize(TypedValue.COMPLEX_UNIT_DIP,40f);
	    } else {
	    	totalScorePoints.setTextSize(TypedValue.COMPLEX_UNIT_DIP,50f);
	    }
        
        totalScorePoints.setShadowLayer(2, 0, 3, Color.BLACK);
        
        final TextView timeBonusText = (TextView)findViewById(R.id.time_bonus_text);        
        timeBonusText.setTextColor(Color.parseColor("#000000"));
        timeBonusText.setTypeface(verdanaTf, Typeface.BOLD);
        
        // In casual mode this field shows the formatted play time rather than a bonus, so its
        // label becomes "TIME".
        if(mode.equalsIgnoreCase("casual")) {        
        	timeBonusText.setText("TIME");
        }
        
        final TextView timeBonusPoints = (TextView)findViewById(R.id.time_bonus_points);
        // Placeholder shown until the worker thread posts its first update.
        timeBonusPoints.setText("00000");
        timeBonusPoints.setTextColor(Color.parseColor("#ffffff"));
        timeBonusPoints.setTypeface(verdanaTf, Typeface.BOLD);
        
        if(screenInches < 3.7) {
		    if(mode.equalsIgnoreCase("casual")) {
		    	timeBonusPoints.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18f);
		    } else {
		    	timeBonusPoints.setTextSize(TypedValue.COMPLEX_UNIT_DIP,20f);
		    }
	    } else if(screenInches < 6){
	    	timeBonusPoints.setTextSize(TypedValue.COMPLEX_UNIT_DIP,23f);
	    } else if(screenInches < 9){
	    	timeBonusPoints.setTextSize(TypedValue.COMPLEX_UNIT_DIP,40f);
	    } else {
	    	timeBonusPoints.setTextSize(TypedValue.COMPLEX_UNIT_DIP,50f);
	    }
        
        timeBonusPoints.setShadowLayer(2, 0, 3, Color.BLACK);
        
        TextView ratingText = (TextView)findViewById(R.id.rating_textview);
        ratingText.setTextColor(Color.parseColor("#000000"));
        ratingText.setTypeface(verdanaTf, Typeface.BOLD);
        
        starOneImg = (ImageView) findViewById(R.id.star_one);
        starTwoImg = (ImageView) findViewById(R.id.star_two);
        starThreeImg = (ImageView) findViewById(R.id.star_three);
        
        Log.d("Time Remaining", timeRemaining+"");
        
        // The starting value is captured before the worker thread starts counting timeRemaining
        // down. It drives the Timer-mode star thresholds and the formatted time in the other
        // modes.
        final int initialTime = this.timeRemaining;

        final Handler timerHandler = new Handler();
        
        // The end-of-level tally runs on a worker thread so the sleeps in decrementCounter and
        // nextScoreStep don't block the UI. Each step posts its view update through
        // timerHandler, which was created on the main thread. startingLevelCompleteAnimation stays
        // true for the whole run, and the replay, levels and next buttons won't navigate until it
        // clears.
        Thread timerThread = new Thread(new Runnable() {
			
			@Override
			public void run() {
				// Set at the top of run and cleared at its end. The loops only sleep and post, so
				// the flag clears once the last update is queued, even though the star animations
				// that update starts run on afterwards.
				startingLevelCompleteAnimation = true;
				// Timer mode turns each remaining second into a 100 ms step worth 500 points. For
				// example, 25 seconds left gives 25 steps, about 2.5 seconds of animation, a bonus
				// of 12500 and three stars.
				if(mode.equalsIgnoreCase("Timer")) {					
					while(timeRemaining > 0) {
						
						timeRemaining = decrementCounter();
						// The field keeps changing on this thread, so each posted runnable gets
						// its own final copy of the value for its step.
						final int remaining = timeRemaining;
						
						timerHandler.post(new Runnable() {
							
							@Override
							public void run() {
						    	currentScore += 500;
						    	bonus += 500;
						    	totalScorePoints.setText(currentScore+"");
						    	timeBonusPoints.setText(bonus+"");
						    	
						    	// Only the step that reaches zero starts the stars, chosen from
						    	// the starting time: over 20 seconds gives 3 stars, 11 to 20 gives
						    	// 2, and 10 or less gives 1.
						    	if(remaining == 0) {
						    		// Completed Adding Beans for Time
						    		if(initialTime > 20) {
						    			
						    			animateStars(3);
						    			
						    		} 
						    		else if(initialTime > 10) {
						    			animateStars(2);
						    		} else {
						    			animateStars(1);
						    		}
						    	}
							}
						});
					}
					
				} else {
					// Every other mode replays the score from zero in 500-point steps of 50 ms
					// each, and the last step shows the stored score: 7300 gives 14 steps, 500 up
					// to 6500, then 7300.
					timeRemaining = 0;
					
					// A score below 1000, zero included, gives a single step, and that step jumps
					// straight to the stored score.
					scoreStepsLeft = Math.max(1, currentScore/500);
					final int storedScore = currentScore;
					
					// The score is reset so the posted steps can count up from 0, while
					// storedScore keeps the real total for the last step.
					currentScore = 0;
					
					
					int timeRemSec = initialTime;//sec
					// initialTime is in seconds; 75 splits into 15 seconds and 1 total minute.
					int secs = timeRemSec % 60;
					int totalMinutes = timeRemSec / 60;
					// minutesPart is the minute count modulo 60, and the hours come from the full minute
					// count. For example, 3725 s is 62 total minutes, which shows as 2 minutes and
					// 1 hour.
					final int minutesPart = totalMinutes % 60;
					final int hrs = totalMinutes / 60;
					
					// Each part is padded to at least two digits: 5 becomes "05" and 15 stays
					// "15". Hours of 100 or more keep all their digits.
					String mins = "";
					if(minutesPart < 10)
						mins = "0" + minutesPart;
					else
						mins = "" + minutesPart;
					
					String ss = "";
					if(secs < 10)
						ss = "0" + secs;
					else
						ss = "" + secs;
					
					String hh = "";
					if(hrs < 10)
						hh = "0" + hrs;
					else
						hh = "" + hrs;
					
					String timeInDesiredFormat = "";
					
					// Only the largest non-zero unit and the smaller ones are shown: 75 seconds
					// gives "01 Min 15 Sec", 9 seconds gives "09 Sec", and 3725 seconds gives "01
					// Hr 02 Min 05 Sec".
					if(hrs != 0)
						timeInDesiredFormat = hh + " Hr " + mins + " Min " + ss + " Sec";
					else if(minutesPart != 0)
						timeInDesiredFormat = mins + " Min " + ss + " Sec";
					else
						timeInDesiredFormat = ss + " Sec";
					
					final String timeText = timeInDesiredFormat;
					// Longer time strings get smaller text so they fit. The time and score fields
					// shrink together so they stay the same size. The views are changed on the UI
					// thread.
					timerHandler.post(new Runnable() {
						
						@Override
						public void run() {
					if(hrs !=0){
						if(screenInches < 4){
			    			timeBonusPoints.setTextSize(TypedValue.COMPLEX_UNIT_DIP,12f);
			    			totalScorePoints.setTextSize(TypedValue.COMPLEX_UNIT_DIP,12f);
			    		} else if(screenInches < 6){
			    			timeBonusPoints.setTextSize(TypedValue.COMPLEX_UNIT_DIP,16f);
			    			totalScorePoints.setTextSize(TypedValue.COMPLEX_UNIT_DIP,16f);
			    		} else if(screenInches < 9){
			    			timeBonusPoints.setTextSize(TypedValue.COMPLEX_UNIT_DIP,30f);
			    			totalScorePoints.setTextSize(TypedValue.COMPLEX_UNIT_DIP,30f);
			    		} else {
			    			timeBonusPoints.setTextSize(TypedValue.COMPLEX_UNIT_DIP,40f);
			    			totalScorePoints.setTextSize(TypedValue.COMPLEX_UNIT_DIP,40f);
			    		}
					}
					else if(hrs ==0 && minutesPart != 0){
						if(screenInches < 3.7){
			    			timeBonusPoints.setTextSize(TypedValue.COMPLEX_UNIT_DIP,14f);
			    			totalScorePoints.setTextSize(TypedValue.COMPLEX_UNIT_DIP,14f);
			    		} else if(screenInches < 6){
			    			timeBonusPoints.setTextSize(TypedValue.COMPLEX_UNIT_DIP,19f);
			    			totalScorePoints.setTextSize(TypedValue.COMPLEX_UNIT_DIP,19f);
			    		} else if(screenInches < 9){
			    			timeBonusPoints.setTextSize(TypedValue.COMPLEX_UNIT_DIP,35f);
			    			totalScorePoints.setTextSize(TypedValue.COMPLEX_UNIT_DIP,35f);
			    		} else {
			    			timeBonusPoints.setTextSize(TypedValue.COMPLEX_UNIT_DIP,45f);
			    			totalScorePoints.setTextSize(TypedValue.COMPLEX_UNIT_DIP,45f);
			    		}
					}
							
					
					// In the non-Timer modes this field shows the play time in place of a bonus.
					// When both hours and minutes are zero, neither size branch runs, so both
					// fields keep the sizes set earlier in onCreate.
					timeBonusPoints.setText(timeText);
						}
					});
					
					// nextScoreStep decrements scoreStepsLeft. The posted step that sees scoreStepsLeft at or
					// below zero starts the star animation with the stored starsEarned count.
					while(scoreStepsLeft > 0) {
						
				    	// Each call sleeps 50 ms, so a 7300 score takes 14 steps, about 0.7
				    	// seconds, before the last post shows 7300.
				    	scoreStepsLeft = nextScoreStep();
				    	final int remaining = scoreStepsLeft;
						
						timerHandler.post(new Runnable() {
							
							@Override
							public void run() {
						    	// Steps before the last add 500 to the running score. The step
						    	// that sees zero shows storedScore exactly, so the remainder below
						    	// 500 appears only at the end.
						    	currentScore = remaining <= 0 ? storedScore : currentScore + 500;
						    	totalScorePoints.setText(currentScore+"");
						    	
						    	if(remaining <= 0) {
						    		
						    		// The star count here is the stored starsEarned value. The
						    		// remaining time plays no part in non-Timer modes.
						    		animateStars(starsEraned);
						    	}
						    	
							}
						});
					}
				}
				startingLevelCompleteAnimation = false;
			}
		});
		
		// The thread is started once per onCreate and nothing keeps a reference to it. It is
		// stopped only by its counters reaching zero or being set to -1 in onDestroy.
		timerThread.start();
        
        RelativeLayout coinRelative = (RelativeLayout) findViewById(R.id.coin_relative);
        RelativeLayout.LayoutParams coinRelativeParams = (RelativeLayout.LayoutParams)coinRelative.getLayoutParams();
        // The coin purchase panel is a third of the width and a seventh of the height. Its art
        // depends on the world, with separate phone drawables below 6 inches.
        coinRelativeParams.width = (dispWidth/3);
        coinRelativeParams.height = (dispHeight/7);
        
        if(selectWorldId == AndroidUtil.CHRISTMAS_WORLD_ID) {
        	if(screenInches < 6) 
				 coinRelative.setBackgroundResource(R.drawable.coin_store_plus_phone_christmas_bg);
			 else
				 coinRelative.setBackgroundResource(R.drawable.coin_store_plus_christmas_bg);
			
		} else if(selectWorldId == AndroidUtil.OSCAR_WORLD_ID) {
			if(screenInches < 6) 
				 coinRelative.setBackgroundResource(R.drawable.coin_store_plus_phone_oscar_bg);
			 else
				 coinRelative.setBackgroundResource(R.drawable.coin_store_plus_oscar_bg);
			
		} else if(selectWorldId == AndroidUtil.EASTER_WORLD_ID) {
			if(screenInches < 6) 
				 coinRelative.setBackgroundResource(R.drawable.coin_store_plus_phone_easter_bg);
			 else
				 coinRelative.setBackgroundResource(R.drawable.coin_store_plus_easter_bg);
		} else if(selectWorldId == AndroidUtil.T20_WORLD_ID) {
			if(screenInches < 6) 
				 coinRelative.setBackgroundResource(R.drawable.coin_store_plus_phone_ipl_bg);
			 else
				 coinRelative.setBackgroundResource(R.drawable.coin_store_plus_ipl_bg);
		} else if(selectWorldId == AndroidUtil.FOOTBALL_WORLD_ID) {
			if(screenInches < 6) 
				 coinRelative.setBackgroundResource(R.drawable.coin_store_plus_phone_fifa_bg);
			 else
				 coinRelative.setBackgroundResource(R.drawable.coin_store_plus_fifa_bg);
		} else if(selectWorldId == AndroidUtil.CRICKET_WORLD_ID) {
			if(screenInches < 6) 
				 coinRelative.setBackgroundResource(R.drawable.cricket_theme_coin_store_plus_phone);
			 else
				 coinRelative.setBackgroundResource(R.drawable.cricket_theme_coin_store_plus);
		} else {
			 if(screenInches < 6) 
				 coinRelative.setBackgroundResource(R.drawable.coin_store_plus_phone_bg);
			 else
				 coinRelative.setBackgroundResource(R.drawable.coin_store_plus_bg);
		}
        
        RelativeLayout coinscoreRelative = (RelativeLayout)findViewById(R.id.coinscore_relative);
        RelativeLayout.LayoutParams coinScoreRelativeParams = (RelativeLayout.LayoutParams)coinscoreRelative.getLayoutParams();
        // The coin balance panel is a quarter of the width with the same height as the purchase
        // panel, and its art is chosen the same way.
        coinScoreRelativeParams.width = (dispWidth/4);
        coinScoreRelativeParams.height = (dispHeight/7);
        
        if(selectWorldId == AndroidUtil.CHRISTMAS_WORLD_ID) {
        	if(screenInches < 6) 
				 coinscoreRelative.setBackgroundResource(R.drawable.coin_store_phone_christmas_bg);
			 else
				 coinscoreRelative.setBackgroundResource(R.drawable.coin_store_christmas_bg);
			
		} else if(selectWorldId == AndroidUtil.OSCAR_WORLD_ID) {
			if(screenInches < 6) 
				 coinscoreRelative.setBackgroundResource(R.drawable.coin_store_phone_oscar_bg);
			 else
				 coinscoreRelative.setBackgroundResource(R.drawable.coin_store_oscar_bg);
			
		} else if(selectWorldId == AndroidUtil.EASTER_WORLD_ID) {
			if(screenInches < 6) 
				 coinscoreRelative.setBackgroundResource(R.drawable.coin_store_phone_easter_bg);
			 else
				 coinscoreRelative.setBackgroundResource(R.drawable.coin_store_easter_bg);
		} else if(selectWorldId == AndroidUtil.T20_WORLD_ID) {
			if(screenInches < 6) 
				 coinscoreRelative.setBackgroundResource(R.drawable.coin_store_phone_ipl_bg);
			 else
				 coinscoreRelative.setBackgroundResource(R.drawable.coin_store_ipl_bg);
		} else if(selectWorldId == AndroidUtil.FOOTBALL_WORLD_ID) {
			if(screenInches < 6) 
				 coinscoreRelative.setBackgroundResource(R.drawable.coin_store_phone_fifa_bg);
			 else
				 coinscoreRelative.setBackgroundResource(R.drawable.coin_store_fifa_bg);
		} else if(selectWorldId == AndroidUtil.CRICKET_WORLD_ID) {
			if(screenInches < 6) 
				 coinscoreRelative.setBackgroundResource(R.drawable.cricket_theme_coin_store_phone);
			 else
				 coinscoreRelative.setBackgroundResource(R.drawable.cricket_theme_coin_store);
		} else {
			 if(screenInches < 6) 
				 coinscoreRelative.setBackgroundResource(R.drawable.coin_store_phone_bg);
			 else
				 coinscoreRelative.setBackgroundResource(R.drawable.coin_store_bg);
		}
        
        ImageView coinImage = (ImageView)findViewById(R.id.coin_image);
        RelativeLayout.LayoutParams coinImageParms = (RelativeLayout.LayoutParams)coinImage.getLayoutParams();
        // Margins scale with width; on a 1280-wide display the left margin is 12 and the top and
        // bottom margins are 17.
        coinImageParms.setMargins(dispWidth/100, (dispWidth/75), 0, (dispWidth/75));
        coinImageParms.width = (dispWidth/17);
        coinImageParms.height = (dispHeight/10);
        
        RelativeLayout plusRelative = (RelativeLayout) findViewById(R.id.plus_relative);
        RelativeLayout.LayoutParams plusRelativeParams = (RelativeLayout.LayoutParams)plusRelative.getLayoutParams();
        plusRelativeParams.width = (dispWidth/12);
        
        
        TextView plusSymbol = (TextView) findViewById(R.id.plus_symbol);
        plusSymbol.setText("+");
        plusSymbol.setPadding(0, 0, 6, 0);
        plusSymbol.setTypeface(verdanaTf, Typeface.BOLD);
        plusSymbol.setTextColor(Color.parseColor("#ffffff"));
        plusSymbol.setShadowLayer(2, 0, 3, Color.BLACK);
        
        // The plus panel starts a coin purchase. The in-progress flag is set before
        // purchaseProduct, so the result that comes back through onActivityResult reaches
        // coinPurchase.
        plusRelative.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(soundOn) {
					soundPool.click();
				}
				// Seven coin product ids, passed as the list for a consumable PurchaseFlow.
				ArrayList<String> productIdList = new ArrayList<String>();
				 productIdList.add("1000");
				 productIdList.add("3000");
				 productIdList.add("8000");
				 productIdList.add("15000");
				 productIdList.add("25000");
				 productIdList.add("50000");
				 productIdList.add("100000");
				 isCoinInappPurchaseInProgress = true;
				 
				 // Looks up the same base layout again by id and passes it to purchaseProduct
				 // along with the world id and the "COIN" tag.
				 RelativeLayout baseRelative = (RelativeLayout)findViewById(R.id.level_completed_base_relative);
					
				 if(coinPurchase == null) {
					 // The flow is created only on the first press; later presses reuse it with
					 // the same product list.
					 coinPurchase = new PurchaseFlow(LevelCompleted.this, productIdList, "PURCHASE", "consumable");
				 }
				 coinPurchase.purchaseProduct(selectWorldId, "COIN",baseRelative);
			}
		});
        
        totalCoinsTextview =(TextView)findViewById(R.id.coinscore_text);
        totalCoinsTextview.setPadding(0,0, (dispWidth/50), 0);
        totalCoinsTextview.setTextColor(Color.parseColor("#0069a5"));
        totalCoinsTextview.setText(totalCoin+"");
        totalCoinsTextview.setTypeface(verdanaTf, Typeface.BOLD);
        
        LinearLayout levelCompleted = (LinearLayout)findViewById(R.id.level_complete_buttons_linear);
        levelCompleted.setPadding(0,dispHeight/30 , 0,(dispWidth/40));
        
        Button replay = (Button) findViewById(R.id.level_complete_replay);
        LinearLayout.LayoutParams levelCompletedReplayParams = (LinearLayout.LayoutParams) replay.getLayoutParams();
        // The three navigation buttons are each an eighth of the width and a fifth of the height;
        // only the middle one gets side margins.
        levelCompletedReplayParams.width = (dispWidth/8);
        levelCompletedReplayParams.height = (dispHeight/5);    
        
        replay.setOnTouchListener(buttonTouchEffect);

        replay.setTextColor(Color.WHITE);
        replay.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// While the tally runs, a press only counts toward the wait toast and does not
				// navigate.
				if(startingLevelCompleteAnimation) {
					countOfClickPressing++;
					
					if(countOfClickPressing > 3) {
						Toast.makeText(context, R.string.wait_till_animation, Toast.LENGTH_LONG).show();
						countOfClickPressing = 0;
					}
				} else {
					if(soundOn) {
						soundPool.click();
					}
					// Replay loads the success count for this same level and stores it as
					// "SuccessCount", then reopens PhoneMainActivity. It does not change
					// selectedLevel.
					DatabaseHandler dbHandler = new DatabaseHandler(context);
					successCount =  dbHandler.getSuccessCount(currentUserID, currentLevel, worldId, mode);
		            dbHandler.close();
		            
		            editor.putInt("SuccessCount", successCount);
		            editor.commit();
					
					Intent levelsIntent = new Intent(getApplicationContext(), PhoneMainActivity.class);
					startActivity(levelsIntent);
		            finish();
				}
			}
		});
        
        
        Button main = (Button) findViewById(R.id.level_complete_main);
        LinearLayout.LayoutParams levelCompletedMainParams = (LinearLayout.LayoutParams) main.getLayoutParams();
        levelCompletedMainParams.width = (dispWidth/8);
        levelCompletedMainParams.height = (dispHeight/5);
        levelCompletedMainParams.setMargins((dispWidth/50), 0, (dispWidth/50), 0);
        main.setTextColor(Color.WHITE);
        
        main.setOnTouchListener(buttonTouchEffect);
        
        main.setOnClickListener(new OnClickListener() {
        	
        	@Override
        	public void onClick(View view) {
        		
        		if(startingLevelCompleteAnimation) {
        			countOfClickPressing++;
    				
    				if(countOfClickPressing > 3) {
    					Toast.makeText(context, R.string.wait_till_animation, Toast.LENGTH_LONG).show();
    					countOfClickPressing = 0;
    				}
        		} else {
        			if(soundOn) {
                		soundPool.click();
                	}
            		  	
            		// Moving to the levels menu records the next level as last played. The
            		// increment changes currentLevel for this instance too, but the activity
            		// finishes right after.
            		editor.putInt("lastPlayedWorldId",selectWorldId);
					currentLevel += 1;
					editor.putInt("lastPlayedLevelId",currentLevel);
            		editor.commit();
            		
            		Intent mainIntent = new Intent(getApplicationContext(), LevelsMenu.class);
            		startActivity(mainIntent);
            		finish();
        		}
        	}
        });
        
        Button next = (Button) findViewById(R.id.level_complete_next);
        LinearLayout.LayoutParams levelCompletedNextParams = (LinearLayout.LayoutParams) next.getLayoutParams();
        levelCompletedNextParams.width = (dispWidth/8);
        levelCompletedNextParams.height = (dispHeight/5);
        
        next.setTextColor(Color.WHITE);
        
        
        next.setOnTouchListener(buttonTouchEffect);
        next.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View view) {
				if(startingLevelCompleteAnimation) {
					countOfClickPressing++;
					
					if(countOfClickPressing > 3) {
						Toast.makeText(context, R.string.wait_till_animation, Toast.LENGTH_LONG).show();
						countOfClickPressing = 0;
					}
				} else {
					// Unlike the other two buttons, this one also checks soundPool for null before
					// playing the click.
					if(soundOn && soundPool != null) {
						soundPool.click();
					}
					// The purchase check is made for the level after this one. Only casual mode
					// asks AndroidUtil whether a purchase is required; every other mode goes
					// straight on.
					int nextLevelId = currentLevel + 1;
					
					Log.d("LevelsMenu", "Mode :: " + mode + ":: WorldID :: " + selectWorldId + " :: LevelID :: " + nextLevelId);
					if(mode.equalsIgnoreCase("casual")) {
						if(AndroidUtil.isPurchaseRequiredToContinue(context, selectWorldId, nextLevelId)) {
							Log.d("LevelsMenu", "Purchase Needed - WorldID :: " + selectWorldId + " :: LevelID :: " + nextLevelId);
							// The flag is set before the purchase flow starts so that
							// onActivityResult passes the billing result to upgradePurchase.
							isUpgradeInappPurchaseInProgress = true;
							 
							RelativeLayout baseRelative = (RelativeLayout)findViewById(R.id.level_completed_base_relative);
							
							purchaseCasualMode(LevelCompleted.this, selectWorldId, baseRelative);
						} else {
							Log.d("LevelsMenu", "No Purchase Needed - WorldID :: " + selectWorldId + " :: LevelID :: " + nextLevelId);
							moveToNextLevel();
						}
					} else {
						Log.d("LevelsMenu", "No Purchase Needed Since the GamePlay is in Timer Mode");
						moveToNextLevel();
					}
				}
			}
		});
        
        RelativeLayout.LayoutParams levelCompletedStarOneParams = (RelativeLayout.LayoutParams)starOneImg.getLayoutParams();
        RelativeLayout.LayoutParams levelCompletedStarTwoParams = (RelativeLayout.LayoutParams)starTwoImg.getLayoutParams();
        RelativeLayout.LayoutParams levelCompletedStarThreeParams = (RelativeLayout.LayoutParams)starThreeImg.getLayoutParams();
        
        // Each star is a fifteenth of the width and an eighth of the height, so on 1280x720 it is
        // 85x90.
        levelCompletedStarOneParams.width = dispWidth/15;
        levelCompletedStarOneParams.height = dispHeight/8;
        
        levelCompletedStarTwoParams.width = dispWidth/15;
        levelCompletedStarTwoParams.height = dispHeight/8;
        
        levelCompletedStarThreeParams.width = dispWidth/15;
        levelCompletedStarThreeParams.height = dispHeight/8;
        
		 // The football world uses dark green text with a white glow and white coin text. Every
		 // other world uses white text with a black shadow.
		 if(selectWorldId == AndroidUtil.FOOTBALL_WORLD_ID) {
			levelCompletedText.setTextColor(Color.parseColor("#005d00"));
	        totalScoreText.setTextColor(Color.parseColor("#005d00"));
	        totalCoinsTextview.setTextColor(Color.parseColor("#ffffff"));
	        plusSymbol.setTextColor(Color.parseColor("#ffffff"));
	        timeBonusText.setTextColor(Color.parseColor("#005d00"));
	        ratingText.setTextColor(Color.parseColor("#005d00"));
	        
	        
	        levelCompletedText.setShadowLayer(5, 0, 2, Color.WHITE);
	        totalScoreText.setShadowLayer(5, 0, 1, Color.WHITE);
	        timeBonusText.setShadowLayer(5, 0, 1, Color.WHITE);
	        ratingText.setShadowLayer(5, 0, 1, Color.WHITE);
		 } else {
			 levelCompletedText.setTextColor(Color.WHITE);
			 totalScoreText.setTextColor(Color.WHITE);
			 totalCoinsTextview.setTextColor(Color.WHITE);
			 plusSymbol.setTextColor(Color.WHITE);
			 timeBonusText.setTextColor(Color.WHITE);
			 ratingText.setTextColor(Color.WHITE);
			 
			 levelCompletedText.setShadowLayer(5, 0, 2, Color.BLACK);
			 totalScoreText.setShadowLayer(5, 0, 1, Color.BLACK);
			 timeBonusText.setShadowLayer(5, 0, 1, Color.BLACK);
			 ratingText.setShadowLayer(5, 0, 1, Color.BLACK);
		 }
        
		 // Each world has its own icon drawables for the three buttons. If loading them runs out
		 // of memory, a gradient background is used and the buttons get text labels, since the
		 // gradient has no icon; some worlds also change the label colour to suit their gradient.
		 if(selectWorldId == AndroidUtil.CHRISTMAS_WORLD_ID) {
			try {
				replay.setBackgroundResource(R.drawable.replay_christmas);
		        main.setBackgroundResource(R.drawable.levels_christmas);
		        next.setBackgroundResource(R.drawable.next_christmas);
			} catch (OutOfMemoryError e) {
				next.setBackgroundResource(R.drawable.christmas_theme_gradient);
		        replay.setBackgroundResource(R.drawable.christmas_theme_gradient);
		        main.setBackgroundResource(R.drawable.christmas_theme_gradient);
		        
		        next.setText(R.string.next);
		        replay.setText(R.string.replay);
		        main.setText(R.string.levels);
			}
		} else if(selectWorldId == AndroidUtil.OCEAN_WORLD_ID) {
			try {
				replay.setBackgroundResource(R.drawable.replay_ocean);
				
		        main.setBackgroundResource(R.drawable.levels_ocean);
			
				next.setBackgroundResource(R.drawable.next_ocean);
			} catch (OutOfMemoryError e) {
				next.setBackgroundResource(R.drawable.ocean_theme_gradient);
		        replay.setBackgroundResource(R.drawable.ocean_theme_gradient);
		        main.setBackgroundResource(R.drawable.ocean_theme_gradient);
		        
		        next.setText(R.string.next);
		        replay.setText(R.string.replay);
		        main.setText(R.string.levels);
			}
		} else if(selectWorldId == AndroidUtil.OSCAR_WORLD_ID) {
			try {
				replay.setBackgroundResource(R.drawable.replay_oscar);
				
		        main.setBackgroundResource(R.drawable.levels_oscar);
			
		        next.setBackgroundResource(R.drawable.next_oscar);
			} catch (OutOfMemoryError e) {
				next.setBackgroundResource(R.drawable.oscar_theme_gradient);
		        replay.setBackgroundResource(R.drawable.oscar_theme_gradient);
		        main.setBackgroundResource(R.drawable.oscar_theme_gradient);
		        
		        next.setText(R.string.next);
		        replay.setText(R.string.replay);
		        main.setText(R.string.levels);
		        
		        next.setTextColor(Color.BLACK);
		        main.setTextColor(Color.BLACK); 
		        replay.setTextColor(Color.BLACK);
			}
		} else if(selectWorldId == AndroidUtil.EASTER_WORLD_ID) {
			try {
				replay.setBackgroundResource(R.drawable.replay_easter);
				
		        main.setBackgroundResource(R.drawable.levels_easter);
			
		        next.setBackgroundResource(R.drawable.next_easter);
			} catch (OutOfMemoryError e) {
				next.setBackgroundResource(R.drawable.easter_theme_play_gradient);
		        replay.setBackgroundResource(R.drawable.easter_theme_play_gradient);
		        main.setBackgroundResource(R.drawable.easter_theme_play_gradient);
		        
		        next.setText(R.string.next);
		        replay.setText(R.string.replay);
		        main.setText(R.string.levels);
		        
		        next.setTextColor(Color.WHITE);
		        main.setTextColor(Color.WHITE); 
		        replay.setTextColor(Color.WHITE);
			}
		} else if(selectWorldId == AndroidUtil.T20_WORLD_ID) {
			try {
				replay.setBackgroundResource(R.drawable.replay_ipl);
				
		        main.setBackgroundResource(R.drawable.levels_ipl);
			
		        next.setBackgroundResource(R.drawable.next_ipl);
			} catch (OutOfMemoryError e) {
				next.setBackgroundResource(R.drawable.ipl_theme_gradient);
		        replay.setBackgroundResource(R.drawable.ipl_theme_gradient);
		        main.setBackgroundResource(R.drawable.ipl_theme_gradient);
		        
		        next.setText(R.string.next);
		        replay.setText(R.string.replay);
		        main.setText(R.string.levels);
		        
		        next.setTextColor(Color.BLACK);
		        main.setTextColor(Color.BLACK); 
		        replay.setTextColor(Color.BLACK);
			}
		} else if(selectWorldId == AndroidUtil.FOOTBALL_WORLD_ID) {
			try {
				replay.setBackgroundResource(R.drawable.replay_fifa);
				
		        main.setBackgroundResource(R.drawable.levels_fifa);
			
		        next.setBackgroundResource(R.drawable.next_fifa);
			} catch (OutOfMemoryError e) {
				next.setBackgroundResource(R.drawable.fifa_theme_gradient);
		        replay.setBackgroundResource(R.drawable.fifa_theme_gradient);
		        main.setBackgroundResource(R.drawable.fifa_theme_gradient);
		        
		        next.setText(R.string.next);
		        replay.setText(R.string.replay);
		        main.setText(R.string.levels);
		        
		        next.setTextColor(Color.BLACK);
		        main.setTextColor(Color.BLACK); 
		        replay.setTextColor(Color.BLACK);
			}
		} else if(selectWorldId == AndroidUtil.CRICKET_WORLD_ID) {
			try {
				replay.setBackgroundResource(R.drawable.cricket_theme_replay_icon);
				
		        main.setBackgroundResource(R.drawable.cricket_theme_levels_icon);
			
		        next.setBackgroundResource(R.drawable.cricket_theme_next_icon);
			} catch (OutOfMemoryError e) {
				next.setBackgroundResource(R.drawable.cricket_theme_gradient);
		        replay.setBackgroundResource(R.drawable.cricket_theme_gradient);
		        main.setBackgroundResource(R.drawable.cricket_theme_gradient);
		        
		        next.setText(R.string.next);
		        replay.setText(R.string.replay);
		        main.setText(R.string.levels);
		        
		        next.setTextColor(Color.BLACK);
		        main.setTextColor(Color.BLACK); 
		        replay.setTextColor(Color.BLACK);
			}
		} else {
			try {
				replay.setBackgroundResource(R.drawable.replay);
				
		        main.setBackgroundResource(R.drawable.levels);
			
		        next.setBackgroundResource(R.drawable.next);
			} catch (OutOfMemoryError e) {
				next.setBackgroundResource(R.drawable.gradiant);
		        replay.setBackgroundResource(R.drawable.gradiant);
		        main.setBackgroundResource(R.drawable.gradiant);
		        
		        next.setText(R.string.next);
		        replay.setText(R.string.replay);
		        main.setText(R.string.levels);
			}
		}
		 
		 // Label sizes come from four screen buckets with 4.2 inches as the smallest cut-off,
		 // different from the 3.7 cut-off used for the score fields.
		 if(screenInches < 4.2){
		    	levelCompletedText.setTextSize(TypedValue.COMPLEX_UNIT_DIP,28f);
		    	totalScoreText.setTextSize(TypedValue.COMPLEX_UNIT_DIP,20f);
		    	totalCoinsTextview.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18f);
		    	plusSymbol.setTextSize(TypedValue.COMPLEX_UNIT_DIP,28f);
		    	timeBonusText.setTextSize(TypedValue.COMPLEX_UNIT_DIP,20f);
		    	ratingText.setTextSize(TypedValue.COMPLEX_UNIT_DIP,20f);
		    	next.setTextSize(TypedValue.COMPLEX_UNIT_DIP,8f);
		    	replay.setTextSize(TypedValue.COMPLEX_UNIT_DIP,8f);
		    	main.setTextSize(TypedValue.COMPLEX_UNIT_DIP,8f);
		    } else if(screenInches < 6){
		    	levelCompletedText.setTextSize(TypedValue.COMPLEX_UNIT_DIP,35f);
		    	totalScoreText.setTextSize(TypedValue.COMPLEX_UNIT_DIP,23f);
		    	totalCoinsTextview.setTextSize(TypedValue.COMPLEX_UNIT_DIP,23f);
		    	plusSymbol.setTextSize(TypedValue.COMPLEX_UNIT_DIP,35f);
		    	timeBonusText.setTextSize(TypedValue.COMPLEX_UNIT_DIP,23f);
		    	ratingText.setTextSize(TypedValue.COMPLEX_UNIT_DIP,23f);
		    	next.setTextSize(TypedValue.COMPLEX_UNIT_DIP,8f);
		    	replay.setTextSize(TypedValue.COMPLEX_UNIT_DIP,8f);
		    	main.setTextSize(TypedValue.COMPLEX_UNIT_DIP,8f);
		    } else if(screenInches < 9){
		    	levelCompletedText.setTextSize(TypedValue.COMPLEX_UNIT_DIP,55f);
		    	totalScoreText.setTextSize(TypedValue.COMPLEX_UNIT_DIP,40f);
		    	totalCoinsTextview.setTextSize(TypedValue.COMPLEX_UNIT_DIP,35f);
		    	plusSymbol.setTextSize(TypedValue.COMPLEX_UNIT_DIP,55f);
		    	timeBonusText.setTextSize(TypedValue.COMPLEX_UNIT_DIP,40f);
		    	ratingText.setTextSize(TypedValue.COMPLEX_UNIT_DIP,40f);
		    	next.setTextSize(TypedValue.COMPLEX_UNIT_DIP,17f);
		    	replay.setTextSize(TypedValue.COMPLEX_UNIT_DIP,17f);
		    	main.setTextSize(TypedValue.COMPLEX_UNIT_DIP,17f);
		    } else {
		    	levelCompletedText.setTextSize(TypedValue.COMPLEX_UNIT_DIP,75f);
		    	totalScoreText.setTextSize(TypedValue.COMPLEX_UNIT_DIP,60f);
		    	totalCoinsTextview.setTextSize(TypedValue.COMPLEX_UNIT_DIP,50f);
		    	plusSymbol.setTextSize(TypedValue.COMPLEX_UNIT_DIP,75f);
		    	timeBonusText.setTextSize(TypedValue.COMPLEX_UNIT_DIP,60f);
		    	ratingText.setTextSize(TypedValue.COMPLEX_UNIT_DIP,60f);
		    	next.setTextSize(TypedValue.COMPLEX_UNIT_DIP,25f);
		    	replay.setTextSize(TypedValue.COMPLEX_UNIT_DIP,25f);
		    	main.setTextSize(TypedValue.COMPLEX_UNIT_DIP,25f);
		    }
		
		 String level = "";
		 // The level is padded to two digits for the analytics label; world 3, level 7 gives
		 // "World 3 Level 07".
		 if(currentLevel < 10) {
			 level = "0" + currentLevel;
		 } else {
			 level = "" + currentLevel;
		 }
		 
		 AndroidUtil.trackEvent("Level Completed", "World " + selectWorldId + " Level " + level, "");
    }
	
	/**
	 * Called on the UI thread from the posted tally steps. The first star is set and animated for
	 * any value of stars. The second follows after 1000 ms when stars is above 1, and the third
	 * after 2000 ms when stars is above 2, so they appear one second apart.
	 */
	public void animateStars(final int stars) {
		// load the animation
	    final Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(LevelCompleted.this,R.anim.hyperspace_jump);

	    // The view is looked up again, and the method returns without animating anything if the
	    // current layout has no first star.
	    starOneImg = (ImageView) findViewById(R.id.star_one);
	    
	    if(starOneImg==null)
	    	return;
	    
	    starOneImg.setImageResource(R.drawable.star);
	    starOneImg.startAnimation(hyperspaceJumpAnimation);
	    
	    // Star Two
	    if(stars > 1) {
	    // An exception while loading the animation or looking up the view is ignored, so the first
	    // star still shows.
	    try {   	
		    final Animation hyperspaceJumpAnimation2 = AnimationUtils.loadAnimation(LevelCompleted.this,R.anim.hyperspace_jump);
		    
		    starTwoImg = (ImageView) findViewById(R.id.star_two);
		    // The Handler is created on the calling thread, which is the main thread here, so the
		    // delayed runnable also runs there. The null check covers onDestroy nulling the field
		    // before the delay ends.
		    new Handler().postDelayed(new Runnable() {
				
				@Override
				public void run() {
					if(starTwoImg!=null) {
						starTwoImg.setImageResource(R.drawable.star);
						starTwoImg.startAnimation(hyperspaceJumpAnimation2);
					}
					
				}
			}, 1000);
	    } catch(Exception e) {
	    	
	    }
	    }
	    
	    
	    
	    // Star Three
	    if(stars > 2) {
	    try {
		    final Animation hyperspaceJumpAnimation3 = AnimationUtils.loadAnimation(LevelCompleted.this,R.anim.hyperspace_jump);
		    
		    starThreeImg = (ImageView) findViewById(R.id.star_three);
		    new Handler().postDelayed(new Runnable() {
				
				@Override
				public void run() {
					if(starThreeImg!=null) {
						starThreeImg.setImageResource(R.drawable.star);
						starThreeImg.startAnimation(hyperspaceJumpAnimation3);
					}
					
				}
			}, 2000);
	    } catch(Exception e) {
	    	
	    }
	    }
	}
	
	/**
	 * Runs on the worker thread. It takes one second off the countdown and then sleeps 100 ms,
	 * which paces the Timer tally. An interrupt is printed and the step still counts. A
	 * non-positive countdown returns 0 without sleeping.
	 */
	public int decrementCounter() {
		if(timeRemaining > 0) {
			timeRemaining--;
			
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			return timeRemaining;
		}
		return 0;
	}
	
	/**
	 * Same pacing for the score replay, at 50 ms per step. It returns 0 once scoreStepsLeft is not
	 * positive.
	 */
	public int nextScoreStep() {
		// An interrupt during the sleep is printed and ignored, so the step still counts.
		if(scoreStepsLeft > 0) {
			scoreStepsLeft--;
			
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			return scoreStepsLeft;
		}
		return 0;
	}
	
	
	
    @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Each flag is checked on its own. Whichever flow marked itself as running gets the result
		// and then has its flag cleared. A result that arrives with neither flag set, such as the
		// share intent's, goes only to super.
		if(isCoinInappPurchaseInProgress) {
			coinPurchase.onPurchaseFinished(requestCode, resultCode, data);
			isCoinInappPurchaseInProgress = false;
		}
		if(isUpgradeInappPurchaseInProgress) {
			upgradePurchase.onPurchaseFinished(requestCode, resultCode, data);
			isUpgradeInappPurchaseInProgress = false;
		}
		super.onActivityResult(requestCode, resultCode, data);
		// The full-version state is read again here under the "isFullVersion" key.
		isFullVersion = preferences.getBoolean("isFullVersion", false);
		Log.d("on finished purhase", "onActivityResult(" + requestCode + "," + resultCode + "," + data);
		
		
	}
    
    
    /**
     * Kept as a separate step so both next-level paths, casual without a purchase and the other
     * modes, go through startPhoneMainActivity.
     */
    private void moveToNextLevel() {
    	startPhoneMainActivity();
    }
	
	@Override
	public void onBackPressed() {
		
		// Back works the same way as the Levels button, advancing the last-played level and
		// opening LevelsMenu, but it is not held back while the tally runs.
		editor.putInt("lastPlayedWorldId",selectWorldId);
		currentLevel += 1;
		editor.putInt("lastPlayedLevelId",currentLevel);
		editor.commit();
        
		Intent levelsMenuIntent = new Intent(getApplicationContext(),LevelsMenu.class);
		startActivity(levelsMenuIntent);
		finish();
	}
	
	@Override
	public void onPause() {
		// Apertain is paused before the superclass pause; onResume does the reverse order.
		Apertain.pause(this);
		super.onPause();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
		Apertain.resume(this);
		isFullVersion = preferences.getBoolean("isFullVersion", false);
		
		// The coin count is reloaded on every resume, so a coin purchase completed in another
		// screen shows here. On failure the error is logged and the label keeps its old value.
		try {
			EncryptDatabase encDb = new EncryptDatabase(context, getClass().getName());
	        totalCoin = encDb.getCoinEarned(currentUserID);
	        encDb.close();
	        if(totalCoinsTextview != null) {
	        	totalCoinsTextview.setText(totalCoin+"");
	        }
	        
		} catch(Exception e) {
			Log.e(TAG, "Exception while fetching total coin values from Encrypted DB :: " + e.getMessage(), e);
		}
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {

		super.onSaveInstanceState(outState);
	}
	
	@Override
	public void onStart() {
		
		super.onStart();
		// Apertain and analytics tracking start after the superclass onStart, and onStop ends them
		// after the superclass onStop.
		Apertain.start(LevelCompleted.this);
    	
		GoogleAnalytics.getInstance(this).reportActivityStart(this);
	}
	
	@Override
	public void onStop() {
		super.onStop();
		
		Apertain.stop(LevelCompleted.this);
		GoogleAnalytics.getInstance(this).reportActivityStop(this);
		
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		
		ApertainFactory.destroyApertainInstance(this);
		
		// Negative counters make the worker loops' conditions fail after their current sleep, so
		// the thread stops posting soon after the activity goes away.
		timeRemaining = -1;
		scoreStepsLeft = -1;
		
		if(buttonTouchEffect != null) {
			buttonTouchEffect = null;
		}
		
		if(starOneImg != null) {
			starOneImg.clearAnimation();
			starOneImg = null;
		}
		if(starTwoImg != null) {
			starTwoImg.clearAnimation();
			starTwoImg = null;
		}
		if(starThreeImg != null) {
			starThreeImg.clearAnimation();
			starThreeImg = null;
		}
		
		// Each purchase flow is destroyed and its reference dropped; the same is done for the
		// sound pool and the Apertain instance.
		if(coinPurchase != null) {
			coinPurchase.destroy();
			coinPurchase = null;
		}
		if(upgradePurchase != null) {
			upgradePurchase.destroy();
			upgradePurchase = null;
		}
		
		if(soundPool != null) {
			soundPool.destroy();
			soundPool = null;
		}
		if(apertainInstance != null) {
			ApertainFactory.destroyApertainInstance(context);
			apertainInstance = null;
		}
		
		preferences = null;
		editor = null;
		
		// The views are detached starting from the level_completed root, then a garbage collection
		// is requested.
		unbindDrawables(findViewById(R.id.level_completed));
		System.gc();
	}
	
	
	/**
	 * Walks the view tree depth-first. For each view it detaches the background drawable's
	 * callback and clears its listeners, so nothing in the tree still refers back to this
	 * activity. A null view returns at once.
	 */
	private void unbindDrawables(View view) {
		if(view == null) {
			return;
		}
		
		if(view.getBackground() != null) {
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
		
		if(view instanceof ViewGroup) {
			ViewGroup view1 = (ViewGroup) view;
			
			view1.setOnHierarchyChangeListener(null);
			
			for(int i=0; i<view1.getChildCount(); i++) {
				unbindDrawables(view1.getChildAt(i));
			}
			// Children are removed only after the loop has visited them all, because removing them
			// first would leave nothing for getChildCount to walk.
			view1.removeAllViews();
		}
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Every time the window gains focus, a positive experience event is logged. The rating
		// flow is offered only on the first such gain per instance, and the flag is set even when
		// apertainInstance is null.
		if(hasFocus) {
			Log.d(TAG, "Window has Focus :: " + hasFocus + " :: ApertainUI Shown :: " + apertainAlreadyShown);
			Apertain.logUserXp(LevelCompleted.this, "LevelCompleted", "positiveXp");
			
			
			if(!apertainAlreadyShown) {
				if(apertainInstance != null) {
					apertainInstance.showRatingFlowIfConditionsAreMet("LevelCompleted");
				}
				apertainAlreadyShown = true;
			
				
			}
			
			
		} 
	}

	/**
	 * Goes on from a finished level. For any level other than 25, 50, 75 or 99 it advances
	 * currentLevel, stores the next level's success count and "selectedLevel", and opens
	 * PhoneMainActivity. For those four levels it opens a completion screen and writes no
	 * preferences.
	 */
	public void startPhoneMainActivity() {
		// For example, finishing level 12 stores selectedLevel 13 and opens PhoneMainActivity,
		// while finishing level 25 opens a completion screen instead.
		if(currentLevel != 25 && currentLevel != 50 && currentLevel != 75 && currentLevel != 99) {
			DatabaseHandler dbHandler = new DatabaseHandler(context);
			currentLevel += 1;
			successCount =  dbHandler.getSuccessCount(currentUserID, currentLevel, worldId, mode);
            dbHandler.close();
            
            editor.putInt("SuccessCount", successCount);
            
	        editor.putInt("selectedLevel", currentLevel);
	        editor.commit();
	        
	        Intent levelsIntent = new Intent(getApplicationContext(), PhoneMainActivity.class);
	        startActivity(levelsIntent);
	        finish();
        } else {
        	Intent levelsIntent = null;
        	// Level 50 in any of the six named worlds, or any of the four checkpoint levels in the
        	// cricket world, opens SeasonCompleted. All other cases, such as level 25 in the
        	// default world, open WorldCompletion.
        	if(currentLevel == 50 && (selectWorldId == AndroidUtil.CHRISTMAS_WORLD_ID || selectWorldId == AndroidUtil.OCEAN_WORLD_ID || 
					selectWorldId == AndroidUtil.OSCAR_WORLD_ID || selectWorldId == AndroidUtil.EASTER_WORLD_ID ||
					selectWorldId == AndroidUtil.T20_WORLD_ID || selectWorldId == AndroidUtil.FOOTBALL_WORLD_ID)) {
				levelsIntent = new Intent(getApplicationContext(), SeasonCompleted.class);
			} else if(selectWorldId == AndroidUtil.CRICKET_WORLD_ID) {
				levelsIntent = new Intent(getApplicationContext(), SeasonCompleted.class);
			} else {
				levelsIntent = new Intent(getApplicationContext(), WorldCompletion.class);
			}
	    	startActivity(levelsIntent);
	    	finish();
        }
	}
	
	/**
	 * Builds the upgrade product list for the given world and starts a non-consumable purchase
	 * with the "UPGRADE" tag.
	 */
	private void purchaseCasualMode(Activity activity, int worldId, ViewGroup viewGroup) {
		ArrayList<String> productIdList = new ArrayList<String>();
		// World 1 adds the casual-mode unlock SKU. Each themed world adds its own theme SKU. Only
		// one of these conditions can match, so the list holds at most one id.
		if(worldId == 1) {
			productIdList.add(AndroidUtil.SKU_UNLOCK_CASUAL_MODE_AND_AD_FREE);
			Log.d("LevelsMenu", "Adding Full Casual Mode Upgrade ProductID");
		}
		if(worldId == AndroidUtil.CHRISTMAS_WORLD_ID) {
			productIdList.add(AndroidUtil.SKU_CHRISTMAS_THEME);
			Log.d("LevelsMenu", "Adding Christmas Theme Upgrade ProductID");
		}
		if(worldId == AndroidUtil.OCEAN_WORLD_ID) {
			productIdList.add(AndroidUtil.SKU_OCEAN_THEME);
			Log.d("LevelsMenu", "Adding Ocean Theme Upgrade ProductID");
		}
		if(worldId == AndroidUtil.OSCAR_WORLD_ID) {
			productIdList.add(AndroidUtil.SKU_OSCAR_THEME);
			Log.d("LevelsMenu", "Adding Oscar Theme Upgrade ProductID");
		}
		if(worldId == AndroidUtil.EASTER_WORLD_ID) {
			productIdList.add(AndroidUtil.SKU_EASTER_THEME);
			Log.d("LevelsMenu", "Adding Easter Theme Upgrade ProductID");
		}
		if(worldId == AndroidUtil.T20_WORLD_ID) {
			productIdList.add(AndroidUtil.SKU_IPL_THEME);
			Log.d("LevelsMenu", "Adding Ipl Theme Upgrade ProductID");
		}
		if(worldId == AndroidUtil.FOOTBALL_WORLD_ID) {
			productIdList.add(AndroidUtil.SKU_FOOTBALL_THEME);
			Log.d("LevelsMenu", "Adding Football Theme Upgrade ProductID");
		}
		if(worldId == AndroidUtil.CRICKET_WORLD_ID) {
			productIdList.add(AndroidUtil.SKU_CRICKET_THEME);
			Log.d("LevelsMenu", "Adding Cricket Theme Upgrade ProductID");
		}
		
		// With no matching world the list is empty and no purchase flow is started.
		if(productIdList.size() > 0) {
			Log.d("LevelsMenu", "ProductID in List :: " + productIdList.get(0));
			
			// The flow is built only on the first call. Later calls reuse it with the product list
			// it was created with, even if worldId differs.
			if(upgradePurchase == null) {
				upgradePurchase = new PurchaseFlow(activity, productIdList, "PURCHASE" , "nonConsumable");
			}
			upgradePurchase.purchaseProduct(worldId, "UPGRADE", viewGroup);
		}
	}

}
