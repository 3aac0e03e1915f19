/*
 * Runs a rewards screen where the user earns coins by liking or following social pages, sharing a
 * link, watching ads or opening the daily puzzle, with cooldowns between repeat rewards. Most
 * click handlers leave for an external page or share intent and set a back-from flag. When the
 * activity resumes, onResume checks those flags in a fixed order, credits coins through
 * awardFreeCoins, disables the row and plays a coin animation. Like and follow states are kept per
 * user in DatabaseHandler settings, the coin balance in EncryptDatabase, and share times in shared
 * preferences. Cooldowns run on background threads that tick once a second and post label
 * refreshes to the main thread.
 */
package com.bradenor.games.common.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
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
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.bradenor.apertain.Apertain;
import com.bradenor.apertain.ApertainFactory;
import com.bradenor.games.common.effect.SoundPoolPlayer;
import com.bradenor.games.common.effect.TouchEffect;
import com.bradenor.games.util.AndroidUtil;
import com.bradenor.games.vocabul.database.EncryptDatabase;
import com.bradenor.games.vocabul.jumble.R;
import com.bradenor.games.vocabul.jumble.database.DatabaseHandler;
import com.bradenor.games.vocabul.jumble.wjod.LoadWjod;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

/**
 * State lives in instance fields that are read both on the main thread and by the counter threads
 * started below. Views are looked up once in onCreate and kept in fields for onResume and the
 * timer callbacks.
 */
public class FreeStuff extends JKLAbstractActivity {

	private static final String TAG = "FreeStuff";

	static final String appKey = "YOUR_APP_KEY";
	static final String secondaryKey = "YOUR_SECONDARY_KEY";
	private Handler button_text_handler;
	private Runnable button_text_runnable;
	/**
	 * Resolved from the saved user name in onCreate and prefixed to the DatabaseHandler setting
	 * keys and the sound preference key, so user 7's like flag is stored under "7fbValue".
	 */
	private int currentUserId = 0;

	/**
	 * In-memory coin balance, loaded from EncryptDatabase in onCreate and raised by
	 * awardFreeCoins, which writes the new total back and mirrors it into totalCoinTv.
	 */
	private int totalAvailableCoins = 0;
	private TextView totalCoinTv = null;

	/**
	 * A value of 1 means the user was already rewarded for that like or follow, so onCreate shows
	 * the button disabled; onResume writes 1 after the user returns from the page.
	 */
	private int fbLikeValue = 0;
	private int tweetLikeValue = 0;
	private int googleLikeValue = 0;

	/**
	 * Reward sizes: freeCoins pays for likes, follows and finished videos, freeCoinsForShare for
	 * Facebook and Twitter shares, and the last one for the interstitial row.
	 */
	private int freeCoins = 50;
	private int freeCoinsForShare = 25;
	private int interstitalAdRewardCoins = 25;
	/**
	 * Diagonal size from AndroidUtil; the thresholds 3.9, 6.0 and 9.0 pick text sizes, and 6.0
	 * also picks the phone or large button backgrounds.
	 */
	private double screenInches = 0.0;
	private boolean soundOn = true;
	/**
	 * Set by click handlers just before the user leaves for an external page or ad, then reset by
	 * onResume, which pays the matching reward once.
	 */
	private boolean backFromFacebookPage = false;
	private boolean backFromFacebookSharePage = false;
	private boolean backFromTwitterPage = false;
	private boolean backFromTwitterSharePage = false;
	private boolean backFromGPlusPage = false;
	private boolean backFromWatchVideo = false;
	private boolean backFromOguryInterstitial = false;
	private boolean isInternetAvailable = false;
	/**
	 * Display size in pixels, the base for every computed width, height, margin and padding; with
	 * dispWidth 1080 a button is 1080*21/100 = 226 px wide.
	 */
	private int dispWidth = 0;
	private int dispHeight = 0;
	private String currentUserName = "";
	private String classNameForBackPressAction = "";
	/**
	 * The editor stores the share times in onResume so the next onCreate can resume the cooldowns.
	 */
	private SharedPreferences preferences = null;
	private SharedPreferences.Editor editor = null;
	/**
	 * Plays the click sound on taps when soundOn is true; onDestroy destroys it and clears the
	 * field.
	 */
	private SoundPoolPlayer soundPool = null;
	/**
	 * Loaded from assets once in onCreate and shared by all labels.
	 */
	private Typeface mjantaTf = null;
	private Typeface blackCapsTf = null;
	private Typeface verdanaTf = null;
	private Typeface skyFallTf = null;
	/**
	 * context is used in click handlers and onResume for connectivity checks, toasts and
	 * DatabaseHandler; onDestroy nulls it.
	 */
	private Activity activity = null;
	private Context context = null;



	private TextView fbLikeButtonTv = null;
	private TextView fbShareButtonTv = null;
	private TextView tweetLikeButtonTv = null;
	private TextView twitterShareButtonTv = null;
	private TextView googleLikeButtonTv = null;
	private TextView watchVideoButton = null;
	private TextView viewInterstitalButton = null;
	private TextView twitterWaitTv = null;
	private TextView fbShareWaitTv = null;
	private RelativeLayout baseRelative = null;
	private RelativeLayout twitterShareTimerRelative = null;
	/**
	 * Kept so showShareButtonTimerCount can add ALIGN_PARENT_RIGHT to the same params object when
	 * the time and the wait label sit side by side.
	 */
	private RelativeLayout.LayoutParams twitterShareButtonTvParams = null;
	private RelativeLayout fbShareTimerRelative = null;
	private RelativeLayout.LayoutParams fbShareButtonTvParams = null;
	private boolean videoReadyToBePlayed = false;
	/**
	 * Read in onResume after a return from the video: true counts as finished and pays coins,
	 * false counts as skipped.
	 */
	private boolean awardFreeCoinsVideo = false;


	/**
	 * View ids set with setId in onCreate, so onResume can fetch each button again with
	 * findViewById and read its screen position for the coin animation.
	 */
	private int watchVideoId = 101;
	private int jumblePlayId = 102;
	private int fbLikeId = 103;
	private int twitterFollowId = 104;
	private int googlePlusFollowId = 105;
	private int viewInterstitialId = 106;
	private int twitterShareId = 107;
	private int fbShareId = 108;


	/**
	 * Seconds left on each cooldown. Counter threads decrement them and the label methods read
	 * them on the main thread; a label method sets -1 when its count ends.
	 */
	private int videoAdTimerStatus = 0;
	private int interstitialAdTimerStatus = 0;
	int fbShareTimerStatus = 0;
	int twitterShareTimerStatus = 0;




	/**
	 * Loop guards for the counter threads. Each start method clears its flag before it starts the
	 * thread; the label methods set it when a count ends, and onDestroy sets all four.
	 */
	private boolean stopTimerThreadWatchVideo = true;
	private boolean stopTimerThreadInterstitialAd = true;
	boolean stopTimerThreadFbShare = false;
	boolean stopTimerThreadTwitterShare = false;

	/**
	 * Written through DatabaseHandler.setFreeStuffInfo in onResume, as 1 and 0 after a finished
	 * video or 0 and 1 after a skipped one.
	 */
	private int skipVideoCount = 0;
	private int finishVideoCount = 0;
	/**
	 * Seconds since the last video, interstitial or share, used by the start methods to resume a
	 * cooldown part-way; onResume sets one to 0 so a full cooldown starts.
	 */
	private long videoAdDiffSeconds = 0;
	private long interstitialAdDiffSeconds = 0;
	private long fbShareDiffSeconds = 0;
	private long twitterShareDiffSeconds = 0;
	/**
	 * One TouchEffect instance is shared as the touch listener of every button.
	 */
	private TouchEffect buttonTouchEffect = null;
	/**
	 * Divided by 1000 this gives 86400 seconds, the length of both share cooldowns.
	 */
	private int oneDayInMilliSecs = 86400000;

	private long PLACEMENT_ID = 0;
	/**
	 * Read when the video cooldown ends, to show VIEW when true or Loading... otherwise.
	 */
	private boolean videoAdLoaded = false;
	private boolean videoAdCompleted = false;

	/**
	 * One tick of the Facebook share cooldown, run on its counter thread. With 3 seconds left it
	 * sets the field to 2, sleeps one second and returns 2. With 0 or -1 it returns 0 at once
	 * without sleeping, which ends the caller's loop. An interrupt is printed and the tick still
	 * counts.
	 */
	final int doFbShareSleep(){
		if(fbShareTimerStatus > 0){
			fbShareTimerStatus--;
			try {
				Thread.sleep(1000);
			} catch (InterruptedException ie) {
				ie.printStackTrace();
			}
			return fbShareTimerStatus;
		}
		return 0;
	}

	/**
	 * Twitter version of doFbShareSleep, working on twitterShareTimerStatus with the same
	 * one-second tick and the same return of 0 once nothing is left.
	 */
	final int doTwitterShareSleep(){
		if(twitterShareTimerStatus > 0){
			twitterShareTimerStatus--;
			try {
				Thread.sleep(1000);
			} catch (InterruptedException ie) {
				ie.printStackTrace();
			}
			return twitterShareTimerStatus;
		}
		return 0;
	}

	/**
	 * Sends the promo text as a plain-text ACTION_SEND, pinned to the first handler whose package
	 * starts with com.facebook.katana. When no such handler is installed, the intent is replaced
	 * by an ACTION_VIEW of the web sharer URL carrying the URL-encoded text, so a browser can
	 * handle it.
	 */
	private void shareAppLinkViaFacebook() {
		String faceBookAppLink = "";
		int facebookAppFound = 0;

		faceBookAppLink = "Try Vocabul Jumble (Word Jumble) download it from http://bit.ly/example";
		Intent shareIntent =  new Intent(android.content.Intent.ACTION_SEND);
		shareIntent.setType("text/plain");

		shareIntent.putExtra(Intent.EXTRA_TEXT, faceBookAppLink);
		PackageManager pm = getPackageManager();
		// queryIntentActivities lists every activity that can take the share intent; a match pins
		// the intent with setPackage so no chooser appears.
		List<ResolveInfo> activityList = pm.queryIntentActivities(shareIntent, 0);
		for (final ResolveInfo app : activityList) {
			if ((app.activityInfo.packageName).toLowerCase().startsWith("com.facebook.katana")) {
				shareIntent.setPackage(app.activityInfo.packageName);
				facebookAppFound = 1;
				break;
			}
		}
		// The new intent has no EXTRA_TEXT, so the text travels as the u parameter of the sharer
		// URL instead.
		if (facebookAppFound == 0) {
			String sharerUrl = "https://www.facebook.com/sharer/sharer.php?u=" + urlEncode(faceBookAppLink);
			shareIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(sharerUrl));
		}
		startActivity(shareIntent);
	}

	/**
	 * Opens the tweet-intent web URL with the text and the link as separate query parameters, each
	 * URL-encoded so spaces and parentheses survive. If an installed activity whose package starts
	 * with com.twitter can view the URL, the intent is pinned to it; otherwise any browser
	 * resolves it.
	 */
	private void shareAppLinkViaTwitter() {
		String shareLink = "Try Vocabul Jumble (Word Jumble) download it from";
		String twitterLink = "http://bit.ly/example";
		//builds a string to share
		String tweetUrl = String.format("https://twitter.com/intent/tweet?text=%s&url=%s",
				urlEncode(shareLink), urlEncode(twitterLink));

		//starts an intent of twitter
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(tweetUrl));
		PackageManager pm = getPackageManager();
		List<ResolveInfo> viewHandlers = pm.queryIntentActivities(intent, 0);
		// The loop does not break, so when several com.twitter handlers match, the last one listed
		// wins.
		for (final ResolveInfo app : viewHandlers) {
			if ((app.activityInfo.packageName).toLowerCase().startsWith("com.twitter")) {
				intent.setPackage(app.activityInfo.packageName);

			}

		}

		startActivity(intent);
	}

	/**
	 * Every Java platform must support UTF-8, so the checked exception is wrapped in an unchecked
	 * one and callers never have to handle it.
	 */
	private static String urlEncode(String s) {
		try {
			return URLEncoder.encode(s, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			Log.wtf(TAG, "UTF-8 should always be supported", e);
			throw new RuntimeException("URLEncoder.encode() failed for " + s);
		}
	}

	/**
	 * Tick for the video cooldown, with the same contract as doFbShareSleep: decrement, sleep one
	 * second and return the new count, or return 0 at once when nothing is left.
	 */
	public int doVideoAdSleep(){
		if(videoAdTimerStatus > 0){
			videoAdTimerStatus--;
			try {
				Thread.sleep(1000);
			} catch (InterruptedException ie) {
				ie.printStackTrace();
			}
			return videoAdTimerStatus;
		}
		return 0;
	}

	/**
	 * Tick for the interstitial cooldown, the same as doVideoAdSleep except that it logs each new
	 * count.
	 */
	public int dointerstitialAdSleep(){
		if(interstitialAdTimerStatus > 0){
			interstitialAdTimerStatus--;
			Log.d("Count", "" + interstitialAdTimerStatus);
			try {
				Thread.sleep(1000);
			} catch (InterruptedException ie) {
				ie.printStackTrace();
			}
			return interstitialAdTimerStatus;
		}
		return 0;
	}


	/**
	 * Adds a small coin image and a "+ N" label to the root layout, then moves them from the
	 * tapped button toward mid-screen and upward while they fade. With dispHeight 1920 the
	 * container is 192 px tall and the coin 115 px square. The text size starts at 115 dip and
	 * drops to 25 dip on screens under 6 inches. Each call adds a new overlay.
	 */
	public void hintCoinAddAnimation(int[] sourceLocation, int hint) {
		RelativeLayout layout = (RelativeLayout) findViewById(R.id.free_stuff_layout_relative);
		RelativeLayout newLayout = new RelativeLayout(this);
		newLayout.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, dispHeight*10/100));
		ImageView im_temp = new ImageView(this);
		RelativeLayout.LayoutParams iParams = new RelativeLayout.LayoutParams(dispHeight*6/100, dispHeight*6/100);
		iParams.setMargins(0, 0, 0,dispWidth/100);
		// Rule 12 is RelativeLayout.ALIGN_PARENT_BOTTOM, so the coin and the label sit on the
		// bottom edge of the container.
		iParams.addRule(12);
		im_temp.setLayoutParams(iParams);
		im_temp.setBackgroundResource(R.drawable.single_coin);
		newLayout.addView(im_temp);

		TextView text = new TextView(this);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// The label starts 4% of the display height in while the coin is 6% wide, so the "+ N"
		// text begins over the coin's right third.
		text.setPadding(dispHeight*4/100, 0, 0,0);
		params.addRule(12);
		text.setLayoutParams(params);
		text.setText(" + " + hint );
		text.setTextColor(Color.WHITE);
		text.setGravity(Gravity.CENTER);
		text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dispHeight*6/100);
		text.setTypeface(verdanaTf, Typeface.BOLD);
		newLayout.addView(text);
		layout.addView(newLayout);

		// setFillAfter on the set and on its animations keeps the overlay at its end position and
		// 0.2 alpha after the 3-second run instead of snapping back.
		final AnimationSet s = new AnimationSet(true);
		s.setFillAfter(true);

		TranslateAnimation t;
		// The deltas are pixels relative to the overlay's own position. X moves from the button's
		// screen X to half the display width, and Y from the button's screen Y to 200 px above. A
		// button at (800, 900) on a 1080-wide display moves from (800, 900) to (540, -200).
		t = new TranslateAnimation(sourceLocation[0] , dispWidth/2,  sourceLocation[1], -200);


		t.setDuration((long)3000);
		t.setFillAfter(true);

		AlphaAnimation a = new AlphaAnimation(1.0f, 0.2f);
		a.setDuration((long)3000);
		a.setFillAfter(true);

		s.addAnimation(t);
		s.addAnimation(a);

		newLayout.startAnimation(s);

		// On small screens the height-based size chosen above is replaced by a fixed 25 dip.
		if(screenInches < 6.0) {

			if (text != null)
				text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 25);

		}
	}

	/**
	 * Returns to the screen named by the BackPressAction extra, a fully qualified class name, by
	 * starting it and finishing this one. An unknown name is logged and Store is used in its
	 * place. With no extra, the activity finishes and the default back handling also runs.
	 */
	@Override
	public void onBackPressed() {
		classNameForBackPressAction = getIntent().getStringExtra("BackPressAction");

		if(classNameForBackPressAction != null && classNameForBackPressAction.length() > 0) {

			Class classNameForBackPress = null;
			try {
				classNameForBackPress = Class.forName(classNameForBackPressAction);

			}catch(ClassNotFoundException cnfe){
				Log.d(TAG, "Exception while finding class :: " + cnfe.getMessage(), cnfe);
				cnfe = null;
				//BackPress Action would be Store if something is going wrong
				classNameForBackPress = Store.class;
			}
			// The return after finish skips super.onBackPressed, so the launched screen is the
			// only thing that follows.
			Intent backIntent = new Intent(getApplicationContext(), classNameForBackPress);
			startActivity(backIntent);
			finish();
			return;

		} else {

			finish();
		}

		super.onBackPressed();
	}

	/**
	 * Adds the reward to the in-memory balance, stores the new total for currentUserId in
	 * EncryptDatabase and refreshes the coin label. If the write throws, the error is logged and
	 * the label still shows the raised balance. With a balance of 120 and a reward of 25, 145 is
	 * stored and shown.
	 */
	private void awardFreeCoins(int freeCoins){
		totalAvailableCoins = totalAvailableCoins + freeCoins;
		EncryptDatabase database = new EncryptDatabase(context, FreeStuff.class.getName());


		try{
			database.setCoinEarned(currentUserId, totalAvailableCoins);
		} catch (Exception e){
			Log.e(TAG, "Exception while adding coins as earned from FreeStuff :: " + e.getMessage(), e);
			e = null;
		}


		// The database is closed whether or not the write failed, because the catch block does not
		// leave the method.
		database.close();

		if(totalCoinTv != null)
			totalCoinTv.setText("" + totalAvailableCoins);
	}

	/**
	 * Greys out and disables a button and sets its final label; a null view is ignored.
	 */
	private void disableItem(TextView view, String text){

		if(view != null){
			view.setText(text);
			view.setTextColor(Color.parseColor("#7e7b7b"));
			view.setEnabled(false);
		}
	}

	/**
	 * Builds the whole screen. It loads per-user state, restarts any cooldowns still running,
	 * sizes and wires each reward row in turn, and then sets text sizes for the screen class. The
	 * cooldown threads started early only post label updates to the main thread. Those updates run
	 * after onCreate returns, and by then every view field they use has been assigned.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The action bar feature has to be requested before setContentView; the bar is then
		// hidden, and the full-screen flag removes the status bar.
		getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getActionBar().hide();
		setContentView(R.layout.activity_free_stuff);

		Display display = getWindowManager().getDefaultDisplay();
		dispWidth = AndroidUtil.GetDisplayWidth(display);
		dispHeight = AndroidUtil.GetDisplayHeight(display);

		screenInches = AndroidUtil.GetScreenInches(display);

		context = this;
		activity = this;
		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		editor = preferences.edit();
		editor.commit();
		// The saved Name preference selects the user, and DatabaseHandler.getUserId turns it into
		// the id used as a key prefix below.
		currentUserName = preferences.getString("Name","");
		verdanaTf = Typeface.createFromAsset(getAssets(), "fonts/verdana.ttf");
		blackCapsTf = Typeface.createFromAsset(getAssets(), "fonts/BLACKCAPS-Regular.ttf");
		mjantaTf = Typeface.createFromAsset(getAssets(), "fonts/MJANTIQ_.ttf");
		skyFallTf = Typeface.createFromAsset(getAssets(), "fonts/Skyfall.ttf");

		if(buttonTouchEffect == null)
			buttonTouchEffect = new TouchEffect();

		long currTime =System.currentTimeMillis();
		DatabaseHandler databaseHandler;

		databaseHandler = new DatabaseHandler(context);
		currentUserId = databaseHandler.getUserId(currentUserName);
		fbLikeValue = databaseHandler.getGlobalAppSetting(currentUserId + "fbValue");
		tweetLikeValue = databaseHandler.getGlobalAppSetting(currentUserId + "tweetValue");
		googleLikeValue = databaseHandler.getGlobalAppSetting(currentUserId + "googleValue");

		// A missing time defaults to now, which gives a difference of 0 and starts no counter. A
		// video played 30 s ago gives 30, which is within 1 to 119, so the counter restarts with
		// 121 - 30 = 91 seconds left.
		long videoAdLastPlayedTime = preferences.getLong("videoAdLastPlayedTime",currTime);
		databaseHandler.close();
		videoAdDiffSeconds = (currTime- videoAdLastPlayedTime)/1000;
		if(videoAdDiffSeconds > 0 && videoAdDiffSeconds <120)
			startVideoADCounter();

		// The interstitial follows the same rule: only a gap of 1 to 119 seconds resumes its
		// countdown.
		long interstitialAdLastPlayedTime = preferences.getLong("interstitialLastViewedTime",currTime);
		interstitialAdDiffSeconds = (currTime-interstitialAdLastPlayedTime)/1000;
		if(interstitialAdDiffSeconds > 0 && interstitialAdDiffSeconds < 120)
			startInterstitialCounter();

		// The balance comes from the EncryptDatabase opened under this class's name, the same name
		// awardFreeCoins uses for writing.
		EncryptDatabase database = new EncryptDatabase(this, FreeStuff.class.getName());
		totalAvailableCoins = database.getCoinEarned(currentUserId);
		database.close();
		// The sound preference key is also prefixed with the user id and defaults to on.
		soundOn = preferences.getBoolean(currentUserId + "soundEnabled", true);
		soundPool = new SoundPoolPlayer();
		soundPool.initSounds(this);

		baseRelative = (RelativeLayout)findViewById(R.id.free_stuff_layout_relative);
		baseRelative.setBackgroundColor(Color.parseColor("#163286"));
		isInternetAvailable = AndroidUtil.isOnline(this);

		// The interstitial button starts disabled with a loading label;
		// showInterstitialButtonTimerCount enables it when its cooldown ends.
		viewInterstitalButton = (TextView)findViewById(R.id.show_interstitial_button);
		viewInterstitalButton.setText("Loading...");
		viewInterstitalButton.setEnabled(false);

		RelativeLayout topRelativeParent = (RelativeLayout)findViewById(R.id.free_stuff_content_relative);

		topRelativeParent.setBackgroundColor(Color.parseColor("#b4163286"));
		RelativeLayout topRelative = (RelativeLayout)findViewById(R.id.free_stuff_top_relative);
		RelativeLayout.LayoutParams topParams = (RelativeLayout.LayoutParams) topRelative.getLayoutParams();
		topParams.width = dispWidth;
		topRelative.setBackgroundColor(Color.parseColor("#222222"));

		ImageView vocImage = (ImageView) findViewById(R.id.voc_image);
		RelativeLayout.LayoutParams vocImageParams = (RelativeLayout.LayoutParams)vocImage.getLayoutParams();
		// Decoding an image can run out of memory. The error is logged and the screen carries on
		// without that image, and the other image loads below do the same.
		try{
			vocImage.setBackgroundResource(R.drawable.voc_logo);
		} catch (OutOfMemoryError oome){
			Log.e(TAG, "OutOfMemoryError Of Loading Action Bar Vocabul Logo " + oome.getMessage(), oome);
			oome = null;
		}
		// The logo is 22% of the width by 9.5% of the height, e.g. 237 x 182 on a 1080 x 1920
		// display.
		vocImageParams.width = dispWidth*22/100;
		vocImageParams.height = dispHeight*95/1000;
		vocImageParams.setMargins(0, dispHeight/100, 0, dispHeight/100);

		TextView headingTv = (TextView) findViewById(R.id.free_stuff_heading);
		headingTv.setText(R.string.free_stuff_title);
		headingTv.setTypeface(mjantaTf);
		headingTv.setTextColor(Color.parseColor("#abd6ff"));

		ImageView coinsImage = (ImageView) findViewById(R.id.coins_image);
		try{
			coinsImage.setBackgroundResource(R.drawable.coin);
		} catch (OutOfMemoryError oome){
			Log.e(TAG, "OutOfMemoryError :: " + oome.getMessage(), oome);
			oome = null;
		}
		RelativeLayout.LayoutParams coinsImageParams = (RelativeLayout.LayoutParams) coinsImage
				.getLayoutParams();
		// The coin icon is 1/20 of the width by 1/12 of the height, e.g. 54 x 160 on 1080 x 1920.
		coinsImageParams.width = dispWidth / 20;
		coinsImageParams.height = dispHeight / 12;

		totalCoinTv = (TextView)findViewById(R.id.total_coins);
		totalCoinTv.setText("" + totalAvailableCoins);
		totalCoinTv.setPadding(0,0,dispHeight/50,0);
		totalCoinTv.setTextColor(Color.WHITE);
		totalCoinTv.setGravity(Gravity.CENTER);

		ImageView videoImage = (ImageView) findViewById(R.id.video_image);
		RelativeLayout.LayoutParams videoImageParams = (RelativeLayout.LayoutParams) videoImage
				.getLayoutParams();
		videoImageParams.width = dispWidth*8/100;
		videoImageParams.height = dispHeight*13/100;
		videoImage.setBackgroundResource(R.drawable.short_change);
		videoImageParams.setMargins(dispWidth/50,0,0,0);

		TextView watchVideoTitleTv = (TextView) findViewById(R.id.watch_video_title_tv);
		watchVideoTitleTv.setText("WATCH VIDEO CLIP");
		watchVideoTitleTv.setTypeface(blackCapsTf, Typeface.BOLD);
		watchVideoTitleTv.setTextColor(Color.WHITE);
		watchVideoTitleTv.setPadding(dispWidth/30,dispHeight/50,0,0);

		TextView earnWatchVideoTv = (TextView) findViewById(R.id.earn_coin_title_tv);
		earnWatchVideoTv.setText(R.string.earn_50_coins);
		earnWatchVideoTv.setTypeface(verdanaTf, Typeface.BOLD);
		earnWatchVideoTv.setTextColor(Color.parseColor("#fdfdfd"));
		earnWatchVideoTv.setShadowLayer(1, 1, 1, Color.BLACK);
		earnWatchVideoTv.setPadding(dispWidth/30,0, 0, dispHeight/50);

		// Every action button below uses the same size: 21% of the width by 1/9 of the height,
		// with a right margin of 1/50 of the width.
		watchVideoButton = (TextView)findViewById(R.id.watch_video_button);
		RelativeLayout.LayoutParams watchVideoButtonParams = (LayoutParams) watchVideoButton.getLayoutParams();
		watchVideoButtonParams.width = dispWidth*21/100;
		watchVideoButtonParams.height = dispHeight/9;
		watchVideoButtonParams.setMargins(0, 0, dispWidth/50, 0);

		// Starts disabled with the loading string; showVideoButtonTimerCount enables it when a
		// cooldown ends.
		watchVideoButton.setText(R.string.loading);
		watchVideoButton.setEnabled(false);
		watchVideoButton.setTypeface(skyFallTf, Typeface.BOLD);
		// setId replaces the layout id so that onResume can find this button by watchVideoId.
		watchVideoButton.setId(watchVideoId);
		watchVideoButton.setTextColor(Color.parseColor("#141414"));
		watchVideoButton.setGravity(Gravity.CENTER);
		if(screenInches < 6.0)
			watchVideoButton.setBackgroundResource(R.drawable.free_stuff_btn_phone);
		else
			watchVideoButton.setBackgroundResource(R.drawable.free_stuff_btn);

		RelativeLayout lineRelative = (RelativeLayout)findViewById(R.id.line_relative);
		RelativeLayout.LayoutParams linerParams = (RelativeLayout.LayoutParams) lineRelative.getLayoutParams();
		linerParams.width = dispWidth;
		linerParams.height = dispHeight/150;
		lineRelative.setBackgroundColor(Color.WHITE);
		watchVideoButton.setOnTouchListener(buttonTouchEffect);
		// A click only records that the user left for the video and logs an analytics event.
		// onResume reads backFromWatchVideo together with awardFreeCoinsVideo to decide on the
		// reward.
		watchVideoButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Log.d(TAG, " Watch Video Button clicked");
				backFromWatchVideo  = true;
				AndroidUtil.trackEvent("Free Stuff", "Watch Video", "");
			}
		});

		ImageView interstitialIconImage = (ImageView) findViewById(R.id.interstitial_icon_image);
		RelativeLayout.LayoutParams interstitialIconImageParams = (RelativeLayout.LayoutParams) interstitialIconImage.getLayoutParams();
		interstitialIconImageParams.width = dispWidth*8/100;
		interstitialIconImageParams.height = dispHeight*13/100;
		interstitialIconImage.setBackgroundResource(R.drawable.short_change);
		interstitialIconImageParams.setMargins(dispWidth/50, 0, 0, 0);

		TextView interstitialTitleTv = (TextView) findViewById(R.id.show_interstitial_title_tv);
		interstitialTitleTv.setText("VIEW INTERSTITAL AD");
		interstitialTitleTv.setTypeface(blackCapsTf, Typeface.BOLD);
		interstitialTitleTv.setTextColor(Color.WHITE);
		interstitialTitleTv.setPadding(dispWidth/30,dispHeight/50, 0,0);

		TextView interstitialCoinsTv = (TextView) findViewById(R.id.interstitial_coins_tv);
		interstitialCoinsTv.setText(R.string.earn_25_coins);
		interstitialCoinsTv.setTypeface(verdanaTf, Typeface.BOLD);
		interstitialCoinsTv.setTextColor(Color.parseColor("#fdfdfd"));
		interstitialCoinsTv.setShadowLayer(1, 1, 1, Color.BLACK);
		interstitialCoinsTv.setPadding(dispWidth/30,0, 0, dispHeight/50);

		RelativeLayout.LayoutParams viewInterstitialParams = (RelativeLayout.LayoutParams) viewInterstitalButton.getLayoutParams();
		viewInterstitialParams.width = dispWidth*21/100;
		viewInterstitialParams.height = dispHeight/9;
		viewInterstitialParams.setMargins(0,0,dispWidth/50,0);

		viewInterstitalButton.setTypeface(skyFallTf,Typeface.BOLD);
		viewInterstitalButton.setId(viewInterstitialId);
		viewInterstitalButton.setTextColor(Color.parseColor("#141414"));
		viewInterstitalButton.setGravity(Gravity.CENTER);
		if(screenInches < 6.0)
			viewInterstitalButton.setBackgroundResource(R.drawable.free_stuff_btn_phone);
		else
			viewInterstitalButton.setBackgroundResource(R.drawable.free_stuff_btn);

		// The interstitial click only logs events; it sets none of the flags that onResume checks.
		viewInterstitalButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AndroidUtil.trackEvent("Free Stuff", "Interstitial Ad", "");
				Log.d(TAG, " intersterial button called");
			}
		});
		RelativeLayout interstitialLineRelative = (RelativeLayout)findViewById(R.id.interstitial_line_relative);
		RelativeLayout.LayoutParams interstitialListerParams = (RelativeLayout.LayoutParams) interstitialLineRelative.getLayoutParams();
		interstitialListerParams.width = dispWidth;
		interstitialListerParams.height = dispHeight/150;
		interstitialLineRelative.setBackgroundColor(Color.WHITE);

		ImageView fbImage = (ImageView) findViewById(R.id.fb_image);
		RelativeLayout.LayoutParams fbImageParams = (RelativeLayout.LayoutParams) fbImage
				.getLayoutParams();
		fbImageParams.width = dispWidth*8/100;
		fbImageParams.height = dispHeight*13/100;
		try{
			fbImage.setBackgroundResource(R.drawable.facebook_logo);
		} catch (OutOfMemoryError oome){
			Log.e(TAG, "OutOfMemoryError :: " + oome.getMessage(), oome);
			oome = null;
		}
		fbImageParams.setMargins(dispWidth/50,0,0,0);

		TextView fbLikeTitleTv = (TextView) findViewById(R.id.fb_like_title_tv);
		fbLikeTitleTv.setText(R.string.fb_like);
		fbLikeTitleTv.setTypeface(blackCapsTf, Typeface.BOLD);
		fbLikeTitleTv.setTextColor(Color.WHITE);
		fbLikeTitleTv.setPadding(dispWidth/30, dispHeight/50, 0, 0);

		TextView earnFbLikeTv = (TextView) findViewById(R.id.earn_coin_fb_title);
		earnFbLikeTv.setText(R.string.earn_50_coins);
		earnFbLikeTv.setTypeface(verdanaTf, Typeface.BOLD);
		earnFbLikeTv.setTextColor(Color.parseColor("#fdfdfd"));
		earnFbLikeTv.setShadowLayer(1, 1, 1, Color.BLACK);
		earnFbLikeTv.setPadding(dispWidth/30,0,0,dispHeight/50);

		RelativeLayout fbLineRelative = (RelativeLayout) findViewById(R.id.fb_line_relative);
		RelativeLayout.LayoutParams fbLineParams = (RelativeLayout.LayoutParams)fbLineRelative.getLayoutParams();
		fbLineParams.width = dispWidth;
		fbLineParams.height = dispHeight/150;
		fbLineRelative.setBackgroundColor(Color.WHITE);

		fbLikeButtonTv = (TextView)findViewById(R.id.fb_like_button);
		RelativeLayout.LayoutParams fbLikeButtonParams = (RelativeLayout.LayoutParams) fbLikeButtonTv.getLayoutParams();
		fbLikeButtonParams.width = dispWidth*21/100;
		fbLikeButtonParams.height = dispHeight/9;
		fbLikeButtonParams.setMargins(0, 0, dispWidth/50, 0);

		fbLikeButtonTv.setText(R.string.like);
		fbLikeButtonTv.setId(fbLikeId);
		fbLikeButtonTv.setTypeface(skyFallTf, Typeface.BOLD);
		fbLikeButtonTv.setTextColor(Color.parseColor("#141414"));
		fbLikeButtonTv.setGravity(Gravity.CENTER);
		if(screenInches < 6.0)
			fbLikeButtonTv.setBackgroundResource(R.drawable.free_stuff_btn_phone);
		else
			fbLikeButtonTv.setBackgroundResource(R.drawable.free_stuff_btn);
		fbLikeButtonTv.setOnTouchListener(buttonTouchEffect);
		// Plays the click sound if enabled. When online, it opens the page in a viewer and sets
		// backFromFacebookPage so the next onResume pays freeCoins once. Offline, it only shows a
		// toast and pays nothing.
		fbLikeButtonTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if(soundOn)
					soundPool.click();
				if(AndroidUtil.isOnline(context)) {
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://m.facebook.com/example.app"));
					startActivity(intent);
					backFromFacebookPage = true;
					AndroidUtil.trackEvent("Free Stuff", "Facebook", "");
				} else {

					Toast.makeText(context, "Internet Connection Unavailable", Toast.LENGTH_LONG).show();
				}

			}
		});
		// A stored 1 means this user was already rewarded, so the button opens disabled with the
		// liked label and the disabled background.
		if(fbLikeValue == 1){
			fbLikeButtonTv.setText(R.string.liked);
			fbLikeButtonTv.setTextColor(Color.parseColor("#7e7b7b"));
			fbLikeButtonTv.setEnabled(false);
			if(screenInches < 6.0)
				fbLikeButtonTv.setBackgroundResource(R.drawable.disable_btn_phone);
			else
				fbLikeButtonTv.setBackgroundResource(R.drawable.disable_btn);
		}

		// fb share


		ImageView fbShareIconImage = (ImageView) findViewById(R.id.fb_share_icon_image);
		// The share row repeats the like row's icon geometry: 8% of the width by 13% of the
		// height, with a left margin of 1/50 of the width.
		RelativeLayout.LayoutParams fbShareIconImageParams = (RelativeLayout.LayoutParams) fbShareIconImage
				.getLayoutParams();
		fbShareIconImageParams.width = dispWidth*8/100;
		fbShareIconImageParams.height = dispHeight*13/100;
		try{
			fbShareIconImage.setBackgroundResource(R.drawable.facebook_logo);
		} catch (OutOfMemoryError oome){
			Log.e(TAG, "OutOfMemoryError :: " + oome.getMessage(), oome);
			oome = null;
		}
		fbShareIconImageParams.setMargins(dispWidth/50,0,0,0);

		TextView fbShareTitleTv = (TextView) findViewById(R.id.fb_share_title_tv);
		fbShareTitleTv.setText(R.string.fb_share);
		fbShareTitleTv.setTypeface(blackCapsTf, Typeface.BOLD);
		fbShareTitleTv.setTextColor(Color.WHITE);
		fbShareTitleTv.setPadding(dispWidth/30, dispHeight/50, 0, 0);

		TextView earnFbShareTv = (TextView) findViewById(R.id.fb_share_coins_tv);
		earnFbShareTv.setText(R.string.earn_25_coins);
		earnFbShareTv.setTypeface(verdanaTf, Typeface.BOLD);
		earnFbShareTv.setTextColor(Color.parseColor("#fdfdfd"));
		earnFbShareTv.setShadowLayer(1, 1, 1, Color.BLACK);
		earnFbShareTv.setPadding(dispWidth/30,0,0,dispHeight/50);

		RelativeLayout fbShareLineRelative = (RelativeLayout) findViewById(R.id.fb_share_line_relative);
		RelativeLayout.LayoutParams fbShareLineParams = (RelativeLayout.LayoutParams)fbShareLineRelative.getLayoutParams();
		fbShareLineParams.width = dispWidth;
		fbShareLineParams.height = dispHeight/150;
		fbShareLineRelative.setBackgroundColor(Color.WHITE);
		// fb share timer relative
		fbShareTimerRelative = (RelativeLayout) findViewById(R.id.fb_share_timer_relative);
		// For Facebook share the clickable element is the surrounding layout, not the text view.
		// The countdown enables and disables the layout while the text view and the wait label
		// inside it show the time.
		RelativeLayout.LayoutParams fbShareTimerRelativeParams = (RelativeLayout.LayoutParams)fbShareTimerRelative.getLayoutParams();
		fbShareTimerRelativeParams.width = dispWidth*21/100;
		fbShareTimerRelativeParams.height = dispHeight/9;
		fbShareTimerRelativeParams.setMargins(0, 0, dispWidth/50, 0);
		fbShareTimerRelative.setGravity(Gravity.CENTER);
		if(screenInches < 6.0)
			fbShareTimerRelative.setBackgroundResource(R.drawable.free_stuff_btn_phone);
		else
			fbShareTimerRelative.setBackgroundResource(R.drawable.free_stuff_btn);

		fbShareTimerRelative.setOnTouchListener(buttonTouchEffect);
		// Starts the share flow and sets backFromFacebookSharePage. The reward, the cooldown start
		// and the time write all happen in onResume.
		fbShareTimerRelative.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(soundOn)
					soundPool.click();
				if(AndroidUtil.isOnline(context)) {
					shareAppLinkViaFacebook();
					backFromFacebookSharePage = true;
					AndroidUtil.trackEvent("Free Stuff", "Facebook Share", "");
				} else {

					Toast.makeText(context, "Internet Connection Unavailable", Toast.LENGTH_LONG).show();
				}

			}
		});


		fbShareWaitTv = (TextView) findViewById(R.id.fb_share_wait_text);
		// The wait label is pinned left and hidden until a countdown shows it beside the
		// right-aligned time.
		RelativeLayout.LayoutParams fbShareWaitTvParams = (RelativeLayout.LayoutParams) fbShareWaitTv.getLayoutParams();
		fbShareWaitTvParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		fbShareWaitTv.setText(R.string.wait);
		fbShareWaitTv.setTypeface(skyFallTf, Typeface.BOLD);
		fbShareWaitTv.setTextColor(Color.parseColor("#141414"));
		fbShareWaitTv.setPadding(dispWidth*2/100,0,0,0);
		fbShareWaitTv.setVisibility(View.GONE);

		fbShareButtonTv = (TextView)findViewById(R.id.fb_share_button);
		// New WRAP_CONTENT params replace the layout's own, so the field holds the object that
		// later rule changes apply to.
		fbShareButtonTvParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		fbShareButtonTv.setLayoutParams(fbShareButtonTvParams);
		fbShareButtonTv.setGravity(Gravity.CENTER);

		fbShareButtonTv.setText(R.string.share);
		fbShareButtonTv.setId(fbShareId);
		fbShareButtonTv.setTypeface(skyFallTf, Typeface.BOLD);
		fbShareButtonTv.setTextColor(Color.parseColor("#141414"));

		//twitter share
		ImageView twitterShareIconImage = (ImageView) findViewById(R.id.twitter_share_icon_image);
		// Twitter share repeats the Facebook share row: an icon, a title, a reward label, a
		// divider, and a clickable layout holding the time and the wait label.
		RelativeLayout.LayoutParams twitterShareIconImageParams = (RelativeLayout.LayoutParams) twitterShareIconImage
				.getLayoutParams();
		twitterShareIconImageParams.width = dispWidth*8/100;
		twitterShareIconImageParams.height = dispHeight*13/100;
		try{
			twitterShareIconImage.setBackgroundResource(R.drawable.twitter_logo);
		} catch (OutOfMemoryError oome){
			Log.e(TAG, "OutOfMemoryError :: " + oome.getMessage(), oome);
			oome = null;
		}
		twitterShareIconImageParams.setMargins(dispWidth/50,0,0,0);

		TextView twitterShareTitleTv = (TextView) findViewById(R.id.twitter_share_title_tv);
		twitterShareTitleTv.setText(R.string.twitter_share);
		twitterShareTitleTv.setTypeface(blackCapsTf, Typeface.BOLD);
		twitterShareTitleTv.setTextColor(Color.WHITE);
		twitterShareTitleTv.setPadding(dispWidth/30, dispHeight/50, 0, 0);

		TextView earnTwitterShareTv = (TextView) findViewById(R.id.twitter_share_coins_tv);
		earnTwitterShareTv.setText(R.string.earn_25_coins);
		earnTwitterShareTv.setTypeface(verdanaTf, Typeface.BOLD);
		earnTwitterShareTv.setTextColor(Color.parseColor("#fdfdfd"));
		earnTwitterShareTv.setShadowLayer(1, 1, 1, Color.BLACK);
		earnTwitterShareTv.setPadding(dispWidth/30,0,0,dispHeight/50);

		RelativeLayout twitterShareLineRelative = (RelativeLayout) findViewById(R.id.twitter_share_line_relative);
		RelativeLayout.LayoutParams twitterShareLineParams = (RelativeLayout.LayoutParams)twitterShareLineRelative.getLayoutParams();
		twitterShareLineParams.width = dispWidth;
		twitterShareLineParams.height = dispHeight/150;
		twitterShareLineRelative.setBackgroundColor(Color.WHITE);

		twitterShareTimerRelative = (RelativeLayout)findViewById(R.id.twitter_timer_relative);
		// Same size and margins as the other action buttons, set on the layout that takes the
		// clicks.
		RelativeLayout.LayoutParams twitterShareTimerRelativeParams = (LayoutParams) twitterShareTimerRelative.getLayoutParams();

		twitterShareTimerRelativeParams.width = dispWidth*21/100;
		twitterShareTimerRelativeParams.height = dispHeight/9;
		twitterShareTimerRelativeParams.setMargins(0, 0, dispWidth/50, 0);
		twitterShareTimerRelative.setGravity(Gravity.CENTER);
		if(screenInches < 6.0)
			twitterShareTimerRelative.setBackgroundResource(R.drawable.free_stuff_btn_phone);
		else
			twitterShareTimerRelative.setBackgroundResource(R.drawable.free_stuff_btn);

		twitterShareTimerRelative.setOnTouchListener(buttonTouchEffect);
		// Starts the tweet flow and sets backFromTwitterSharePage, which onResume uses for the
		// reward and the cooldown.
		twitterShareTimerRelative.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Log.i(TAG, "Twitter Share relative clicked");
				if(soundOn)
					soundPool.click();
				if(AndroidUtil.isOnline(context)) {
					shareAppLinkViaTwitter();
					backFromTwitterSharePage = true;
					AndroidUtil.trackEvent("Free Stuff", "Twitter Share", "");
				} else {
					Toast.makeText(context, "Internet Connection Unavailable", Toast.LENGTH_LONG).show();
				}

			}
		});

		twitterWaitTv = (TextView) findViewById(R.id.wait_Text);
		RelativeLayout.LayoutParams twitterWaitTvParams = (RelativeLayout.LayoutParams) twitterWaitTv.getLayoutParams();
		twitterWaitTv.setText(R.string.wait);
		twitterWaitTv.setTypeface(skyFallTf, Typeface.BOLD);
		twitterWaitTv.setPadding(dispWidth*2/100,0,0,0);
		twitterWaitTv.setTextColor(Color.parseColor("#141414"));
		twitterWaitTv.setVisibility(View.GONE);
		twitterWaitTvParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

		twitterShareButtonTv = (TextView)findViewById(R.id.twitter_share_button);
		// As with Facebook share, new params are kept in a field for the ALIGN_PARENT_RIGHT rule
		// added during a countdown.
		twitterShareButtonTvParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		twitterShareButtonTv.setGravity(Gravity.CENTER);
		twitterShareButtonTv.setLayoutParams(twitterShareButtonTvParams);
		twitterShareButtonTv.setText(R.string.tweet);
		twitterShareButtonTv.setId(twitterShareId);
		twitterShareButtonTv.setTypeface(skyFallTf, Typeface.BOLD);
		twitterShareButtonTv.setTextColor(Color.parseColor("#141414"));


		// fb share timer check
		fbShareDiffSeconds = (currTime- preferences.getLong("fbLastSharedTime",currTime))/1000;
		// fbShareDiffSeconds is the number of seconds since the stored share time, 0 when none is
		// stored. A share 3600 s ago falls inside the 86400-second window, so the label reads
		// shared, the layout is disabled and the counter resumes with 82800 seconds left.
		int maxShareFbSecond = oneDayInMilliSecs/1000;
		Log.d(TAG, "Time Difference for fb share 1111 :: " + fbShareDiffSeconds);
		if(fbShareDiffSeconds > 0 && fbShareDiffSeconds < maxShareFbSecond) {

			fbShareButtonTv.setText(R.string.shared);
			fbShareButtonTv.setTextColor(Color.parseColor("#777777"));
			fbShareTimerRelative.setEnabled(false);
			startShareCounter("fb");
		}

		// twitter share timer check
		long twitterLastSharedTime = preferences.getLong("twitterLastSharedTime",currTime);

		// The same window check applies to Twitter shares, keyed on twitterLastSharedTime.
		Log.d(TAG, "Twitter Last Shared time :: " + twitterLastSharedTime);
		twitterShareDiffSeconds = (currTime - twitterLastSharedTime)/1000;

		Log.d(TAG, "Twitter Last Shared time Difference in millis :: " + (currTime - twitterLastSharedTime));
		Log.d(TAG, "Twitter Last Shared time Difference in Seconds :: " +twitterShareDiffSeconds);
		int maxTwitterShareSecond = oneDayInMilliSecs/1000;
		Log.d(TAG, "Time Difference for Twitter share :: " + twitterShareDiffSeconds);
		if(twitterShareDiffSeconds > 0 && twitterShareDiffSeconds < maxTwitterShareSecond) {
			twitterShareTimerRelative.setEnabled(false);
			twitterShareButtonTv.setText(R.string.tweeted);
			twitterShareButtonTv.setTextColor(Color.parseColor("#777777"));
			Log.d(TAG, "Inside Oncreate Twitter share disabled :: " + twitterShareDiffSeconds);
			startShareCounter("twitter");
		}

		// tweet
		ImageView tweetImage = (ImageView) findViewById(R.id.tweet_image);
		// The follow row reuses the Twitter logo at the standard icon size.
		RelativeLayout.LayoutParams tweetImageParams = (RelativeLayout.LayoutParams) tweetImage
				.getLayoutParams();
		tweetImageParams.width = dispWidth*8/100;
		tweetImageParams.height = dispHeight*13/100;
		try{
			tweetImage.setBackgroundResource(R.drawable.twitter_logo);
		}catch (OutOfMemoryError oome){
			Log.e(TAG, "OutOfMemoryError", oome);
			oome = null;
		}
		tweetImageParams.setMargins(dispWidth/50,0,0,0);

		TextView tweetTitleTv = (TextView) findViewById(R.id.follow_tweet_title);
		tweetTitleTv.setText(R.string.twitter_follow);
		tweetTitleTv.setTypeface(blackCapsTf, Typeface.BOLD);
		tweetTitleTv.setTextColor(Color.WHITE);
		tweetTitleTv.setPadding(dispWidth/30, dispHeight/50, 0, 0);

		TextView earnTweetTv = (TextView) findViewById(R.id.earn_coin_tweet_tv);
		earnTweetTv.setText(R.string.earn_50_coins);
		earnTweetTv.setTypeface(verdanaTf, Typeface.BOLD);
		earnTweetTv.setTextColor(Color.parseColor("#fdfdfd"));
		earnTweetTv.setShadowLayer(1, 1, 1, Color.BLACK);
		earnTweetTv.setPadding(dispWidth/30, 0, 0, dispHeight/50);

		RelativeLayout tweetLineRelative = (RelativeLayout) findViewById(R.id.tweet_line_relative);
		RelativeLayout.LayoutParams tweetLineParams = (RelativeLayout.LayoutParams)tweetLineRelative.getLayoutParams();
		tweetLineParams.width = dispWidth;
		tweetLineParams.height = dispHeight/150;
		tweetLineRelative.setBackgroundColor(Color.WHITE);

		tweetLikeButtonTv = (TextView)findViewById(R.id.tweet_like_button);
		RelativeLayout.LayoutParams tweetLikeButtonParams = (RelativeLayout.LayoutParams) tweetLikeButtonTv.getLayoutParams();
		tweetLikeButtonParams.width = dispWidth*21/100;
		tweetLikeButtonParams.height = dispHeight/9;
		tweetLikeButtonParams.setMargins(0, 0, dispWidth/50, 0);
		tweetLikeButtonTv.setText(R.string.follow);
		tweetLikeButtonTv.setId(twitterFollowId);
		tweetLikeButtonTv.setTypeface(skyFallTf, Typeface.BOLD);
		tweetLikeButtonTv.setTextColor(Color.parseColor("#141414"));
		tweetLikeButtonTv.setGravity(Gravity.CENTER);
		if(screenInches < 6.0)
			tweetLikeButtonTv.setBackgroundResource(R.drawable.free_stuff_btn_phone);
		else
			tweetLikeButtonTv.setBackgroundResource(R.drawable.free_stuff_btn);
		tweetLikeButtonTv.setOnTouchListener(buttonTouchEffect);
		// Same flow as the like button: when online it opens the profile and sets
		// backFromTwitterPage for onResume; offline it shows a toast.
		tweetLikeButtonTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(soundOn)
					soundPool.click();
				if(AndroidUtil.isOnline(context)) {
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://mobile.twitter.com/exampleapp"));
					startActivity(intent);
					backFromTwitterPage = true;
					AndroidUtil.trackEvent("Free Stuff", "Twitter", "");
				} else {

					Toast.makeText(context, "Internet Connection Unavailable", Toast.LENGTH_LONG).show();
				}

			}
		});
		// Same stored-flag check as the like row, using the tweetValue key.
		if(tweetLikeValue == 1){
			tweetLikeButtonTv.setText(R.string.followed);
			tweetLikeButtonTv.setTextColor(Color.parseColor("#7e7b7b"));
			tweetLikeButtonTv.setEnabled(false);
			if(screenInches < 6.0)
				tweetLikeButtonTv.setBackgroundResource(R.drawable.disable_btn_phone);
			else
				tweetLikeButtonTv.setBackgroundResource(R.drawable.disable_btn);
		}

		// google plus
		ImageView googleImage = (ImageView) findViewById(R.id.google_image);
		RelativeLayout.LayoutParams googleImageParams = (RelativeLayout.LayoutParams) googleImage
				.getLayoutParams();
		googleImageParams.width = dispWidth*8/100;
		googleImageParams.height = dispHeight*13/100;
		try{
			googleImage.setBackgroundResource(R.drawable.google_plus_logo);
		} catch (OutOfMemoryError oome){
			Log.e(TAG, "OutOfMemoryError :: " + oome.getMessage(), oome);
			oome = null;
		}
		googleImageParams.setMargins(dispWidth/50,0,0,0);

		TextView followGoogleTv = (TextView) findViewById(R.id.follow_google_title);
		followGoogleTv.setText(R.string.google_like);
		followGoogleTv.setTypeface(blackCapsTf, Typeface.BOLD);
		followGoogleTv.setTextColor(Color.WHITE);
		followGoogleTv.setPadding(dispWidth/30, dispHeight/50, 0, 0);

		TextView earnGoogleTv = (TextView) findViewById(R.id.earn_coin_google_tv);
		earnGoogleTv.setText(R.string.earn_50_coins);
		earnGoogleTv.setTypeface(verdanaTf, Typeface.BOLD);
		earnGoogleTv.setTextColor(Color.parseColor("#fdfdfd"));
		earnGoogleTv.setShadowLayer(1,1,1,Color.BLACK);
		earnGoogleTv.setPadding(dispWidth/30,0,0,dispHeight/50);

		googleLikeButtonTv = (TextView)findViewById(R.id.google_like_button);
		RelativeLayout.LayoutParams googleLikeButtonParams = (RelativeLayout.LayoutParams) googleLikeButtonTv.getLayoutParams();
		googleLikeButtonParams.width = dispWidth*21/100;
		googleLikeButtonParams.height = dispHeight/9;
		googleLikeButtonParams.setMargins(0, 0, dispWidth/50, 0);
		googleLikeButtonTv.setText(R.string.follow);
		googleLikeButtonTv.setId(googlePlusFollowId);
		googleLikeButtonTv.setTypeface(skyFallTf, Typeface.BOLD);
		googleLikeButtonTv.setTextColor(Color.parseColor("#141414"));
		googleLikeButtonTv.setGravity(Gravity.CENTER);
		if(screenInches < 6.0)
			googleLikeButtonTv.setBackgroundResource(R.drawable.free_stuff_btn_phone);
		else
			googleLikeButtonTv.setBackgroundResource(R.drawable.free_stuff_btn);
		googleLikeButtonTv.setOnTouchListener(buttonTouchEffect);
		// Same flow as the other follow buttons, with backFromGPlusPage handled in onResume.
		googleLikeButtonTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(soundOn)
					soundPool.click();
				if(AndroidUtil.isOnline(context)) {
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://plus.google.com/u/0/000000000000000000000"));
					startActivity(intent);
					backFromGPlusPage = true;
					AndroidUtil.trackEvent("Free Stuff", "GooglePlus", "");
				} else {

					Toast.makeText(context, "Internet Connection Unavailable", Toast.LENGTH_LONG).show();
				}

			}
		});
		// Same stored-flag check, using the googleValue key.
		if(googleLikeValue == 1){
			googleLikeButtonTv.setText(R.string.followed);
			googleLikeButtonTv.setTextColor(Color.parseColor("#7e7b7b"));
			googleLikeButtonTv.setEnabled(false);
			if(screenInches < 6.0)
				googleLikeButtonTv.setBackgroundResource(R.drawable.disable_btn_phone);
			else
				googleLikeButtonTv.setBackgroundResource(R.drawable.disable_btn);
		}

		// jumble line
		RelativeLayout jumbleLineRelative = (RelativeLayout)findViewById(R.id.jumble_line_relative);
		// Full-width divider, 1/150 of the display height thick, like the other row dividers.
		RelativeLayout.LayoutParams jumbleLineParams = (RelativeLayout.LayoutParams) jumbleLineRelative.getLayoutParams();
		jumbleLineParams.width = dispWidth;
		jumbleLineParams.height = dispHeight/150;
		jumbleLineRelative.setBackgroundColor(Color.WHITE);

		// The row's container is made visible below only when today's puzzle is new or not yet
		// finished.
		final RelativeLayout dailyChallengeRelative = (RelativeLayout)findViewById(R.id.daily_challenge_relative);
		final TextView dailyChallengeButton;
		ImageView dailyChallengeIconImage = (ImageView) findViewById(R.id.daily_challenge_coin_image);
		RelativeLayout.LayoutParams dailyChallengeIconImageParams = (RelativeLayout.LayoutParams) dailyChallengeIconImage
				.getLayoutParams();
		dailyChallengeIconImageParams.width = dispWidth*8/100;
		dailyChallengeIconImageParams.height = dispHeight*13/100;
		try{
			dailyChallengeIconImage.setBackgroundResource(R.drawable.daily_challange);
		} catch (OutOfMemoryError oome){
			Log.e(TAG, "OutOfMemoryError :: " + oome.getMessage(), oome);
			oome = null;
		}
		dailyChallengeIconImageParams.setMargins(dispWidth/50,0,0,0);

		TextView dailyChallengeIconTv = (TextView) findViewById(R.id.daily_challenge_title_tv);
		dailyChallengeIconTv.setText(R.string.daily_challenge);
		dailyChallengeIconTv.setTypeface(blackCapsTf, Typeface.BOLD);
		dailyChallengeIconTv.setTextColor(Color.WHITE);
		dailyChallengeIconTv.setPadding(dispWidth/30, dispHeight/50, 0, 0);

		TextView earnDailyChallengeTv = (TextView) findViewById(R.id.earn_coin_daily_challenge_tv);
		earnDailyChallengeTv.setText(R.string.earn_50_coins);
		earnDailyChallengeTv.setTypeface(verdanaTf, Typeface.BOLD);
		earnDailyChallengeTv.setTextColor(Color.parseColor("#fdfdfd"));
		earnDailyChallengeTv.setShadowLayer(1,1,1,Color.BLACK);
		earnDailyChallengeTv.setPadding(dispWidth/30,0,0,dispHeight/50);

		dailyChallengeButton = (TextView)findViewById(R.id.daily_challenge_button);
		RelativeLayout.LayoutParams dailyChallengeButtonParams = (RelativeLayout.LayoutParams) dailyChallengeButton.getLayoutParams();
		dailyChallengeButtonParams.width = dispWidth*21/100;
		dailyChallengeButtonParams.height = dispHeight/9;
		dailyChallengeButtonParams.setMargins(0, 0, dispWidth/50, 0);
		dailyChallengeButton.setText(R.string.play);
		dailyChallengeButton.setId(jumblePlayId);
		dailyChallengeButton.setTypeface(skyFallTf, Typeface.BOLD);
		dailyChallengeButton.setTextColor(Color.parseColor("#141414"));
		dailyChallengeButton.setGravity(Gravity.CENTER);
		if(screenInches < 6.0)
			dailyChallengeButton.setBackgroundResource(R.drawable.free_stuff_btn_phone);
		else
			dailyChallengeButton.setBackgroundResource(R.drawable.free_stuff_btn);
		dailyChallengeButton.setOnTouchListener(buttonTouchEffect);
		// Opens LoadWjod and finishes this screen. This class name goes in as BackPressAction so
		// that back returns here. This screen's own BackPressAction, when present, goes along as
		// BackBackPressAction so the earlier target is kept.
		dailyChallengeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(soundOn)
					soundPool.click();
				String backPressAction = getIntent().getStringExtra("BackPressAction");
				Intent wjodIntent = new Intent(getApplicationContext(),LoadWjod.class);
				wjodIntent.putExtra("BackPressAction", FreeStuff.class.getName());
				if(backPressAction != null && backPressAction.length() > 0) {
					wjodIntent.putExtra("BackBackPressAction", backPressAction);
				}
				startActivity(wjodIntent);
				finish();
			}
		});

		int previousDayWjodIdValue = 0;
		boolean isSpecialWordAvailable = false;
		int wjodId = -1;
		// Compares today's id with the last played one. A newer id shows the row. An equal id
		// shows the row disabled as played when getCompletedWjodId returned 1, and enabled
		// otherwise. The second argument is 2 when today has a special word and 1 otherwise. An
		// older today id leaves the visibility set by the layout.
		int latestWjodId = AndroidUtil.getTodaysWjodId();
		databaseHandler = new DatabaseHandler(context);
		previousDayWjodIdValue = databaseHandler.getLastPlayedWjodId();
		isSpecialWordAvailable = databaseHandler.isWjodSpecialWordAvailable(latestWjodId);
		if(isSpecialWordAvailable)
			wjodId = databaseHandler.getCompletedWjodId(latestWjodId,2);
		else
			wjodId = databaseHandler.getCompletedWjodId(latestWjodId,1);

		databaseHandler.close();

		Log.d(TAG, "Today Wjod ID :: " +latestWjodId + " Last played Wjod ID :: " + previousDayWjodIdValue);
		Log.d(TAG, "Is Special Word :: " + isSpecialWordAvailable);
		if(AndroidUtil.isDebug())
			Log.i("LoadWjod Id", latestWjodId + "::" + previousDayWjodIdValue);

		if(latestWjodId > previousDayWjodIdValue){
			dailyChallengeRelative.setVisibility(View.VISIBLE);
		}else if(latestWjodId == previousDayWjodIdValue){
			try{

				if(wjodId==1){
					if(AndroidUtil.isDebug()) Log.d("LoadWjod","Tday word jumble completed");
					dailyChallengeButton.setText(R.string.played);
					dailyChallengeButton.setTextColor(Color.parseColor("#7e7b7b"));
					dailyChallengeButton.setEnabled(false);
					if(screenInches < 6.0)
						dailyChallengeButton.setBackgroundResource(R.drawable.disable_btn_phone);
					else
						dailyChallengeButton.setBackgroundResource(R.drawable.disable_btn);
				}else{
					dailyChallengeRelative.setVisibility(View.VISIBLE);
				}
			} catch(Exception e){
				Log.e(TAG, "Exception while changing button background :: " + e.getMessage(), e);
				e = null;
			}
		}

		// Four text-size tiers by diagonal: under 3.9, under 6.0, under 9.0 inches, and larger. A
		// 5.5-inch phone takes the second tier. showShareButtonTimerCount has its own tiers for
		// the share labels.
		if(screenInches < 3.9){
			headingTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 25 );
			totalCoinTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
			interstitialTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18 );
			interstitialCoinsTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16 );
			watchVideoButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15 );
			watchVideoTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18 );
			earnWatchVideoTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16 );
			viewInterstitalButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15 );
			fbLikeTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18 );
			earnFbLikeTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16 );
			fbLikeButtonTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15 );
			fbShareTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18 );
			earnFbShareTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16 );
			fbShareButtonTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15 );
			fbShareWaitTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15 );
			tweetTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18 );
			earnTweetTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16 );
			tweetLikeButtonTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15 );
			twitterShareTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18 );
			earnTwitterShareTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16 );
			twitterShareButtonTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15 );
			twitterWaitTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15 );
			followGoogleTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18 );
			earnGoogleTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16 );
			googleLikeButtonTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15 );
			dailyChallengeIconTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18 );
			earnDailyChallengeTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16 );
			dailyChallengeButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15 );
		}else if(screenInches < 6.0){
			headingTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30 );
			totalCoinTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
			watchVideoTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20 );
			earnWatchVideoTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18 );
			watchVideoButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20 );
			interstitialTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20 );
			interstitialCoinsTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18 );
			viewInterstitalButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20 );
			fbLikeTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20 );
			earnFbLikeTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18 );
			fbLikeButtonTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20 );
			fbShareTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20 );
			earnFbShareTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18 );
			fbShareButtonTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20 );
			fbShareWaitTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20 );
			tweetTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20 );
			earnTweetTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18 );
			tweetLikeButtonTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20 );
			twitterShareTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20 );
			earnTwitterShareTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18 );
			twitterShareButtonTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20 );
			twitterWaitTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20 );
			followGoogleTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20 );
			earnGoogleTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18 );
			googleLikeButtonTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20 );
			dailyChallengeIconTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20 );
			earnDailyChallengeTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18 );
			dailyChallengeButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20 );
		}else if(screenInches < 9.0){
			headingTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 40 );
			totalCoinTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30);
			watchVideoTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30 );
			earnWatchVideoTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 27 );
			watchVideoButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 35 );
			interstitialTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30 );
			interstitialCoinsTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 27 );
			viewInterstitalButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 35 );
			fbLikeTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30 );
			earnFbLikeTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 27 );
			fbLikeButtonTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 35 );
			fbShareTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30 );
			earnFbShareTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 27 );
			fbShareButtonTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 35 );
			fbShareWaitTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 35 );
			tweetTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30 );
			earnTweetTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 27 );
			tweetLikeButtonTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 35 );
			twitterShareTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30 );
			earnTwitterShareTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 27 );
			twitterShareButtonTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 35 );
			twitterWaitTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 35 );
			followGoogleTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30 );
			earnGoogleTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 27 );
			googleLikeButtonTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 35 );
			dailyChallengeIconTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30 );
			earnDailyChallengeTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 27 );
			dailyChallengeButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 35 );
		}else{
			headingTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 55 );
			totalCoinTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 40);
			watchVideoTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 40 );
			earnWatchVideoTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 37 );
			watchVideoButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 40 );
			interstitialTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 40 );
			interstitialCoinsTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 37 );
			viewInterstitalButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 40 );
			fbLikeTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 40 );
			earnFbLikeTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 37 );
			fbLikeButtonTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 40 );
			fbShareTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 40 );
			earnFbShareTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 37 );
			fbShareButtonTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 40 );
			fbShareWaitTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 40 );
			tweetTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 40 );
			earnTweetTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 37 );
			tweetLikeButtonTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 40 );
			twitterShareTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 40 );
			earnTwitterShareTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 37 );
			twitterShareButtonTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 40 );
			twitterWaitTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 40 );
			followGoogleTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 40 );
			earnGoogleTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 37 );
			googleLikeButtonTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 40 );
			dailyChallengeIconTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 40 );
			earnDailyChallengeTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 40 );
			dailyChallengeButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 40 );
		}

	}

	/**
	 * Returns true with nothing added, so the menu is allowed but holds no items.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	/**
	 * Walks the view tree depth first. It detaches each background drawable's callback and clears
	 * every listener so the views no longer refer to this activity, then removes the children.
	 * Children are removed only after the loop, because removing them inside it would shift the
	 * indices and skip views.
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
				((ViewGroup) view).setOnHierarchyChangeListener(null);
				for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
					unbindDrawables(((ViewGroup) view).getChildAt(i));
				}
				((ViewGroup) view).removeAllViews();
			}
		}
	}

	/**
	 * Releases ad, sound and typeface resources and ends all counter threads. The video count is
	 * set to -1 and all four stop flags are set, so each loop ends at its next check. A thread
	 * asleep at that moment wakes within a second and may post one last label update.
	 */
	@Override	
	public void onDestroy() {
		super.onDestroy();
		ApertainFactory.destroyApertainInstance(this);
		videoAdTimerStatus = -1;
		if(soundPool != null){
			soundPool.destroy();
			soundPool = null;
		}

		if(buttonTouchEffect != null){
			buttonTouchEffect = null;
		}

		mjantaTf = null;
		blackCapsTf = null;
		verdanaTf = null;
		skyFallTf = null;
		stopTimerThreadWatchVideo = true;
		stopTimerThreadInterstitialAd = true;
		stopTimerThreadFbShare = true;
		stopTimerThreadTwitterShare = true;
		activity = null;
		context = null;
		preferences = null;
		editor = null;
		totalCoinTv = null;
		fbLikeButtonTv = null;
		tweetLikeButtonTv = null;
		googleLikeButtonTv = null;
		button_text_handler = null;
		button_text_runnable = null;

		// This runs after the fields are cleared; the walk reaches the views through the root
		// layout, not through the fields.
		unbindDrawables(findViewById(R.id.free_stuff_layout_relative));
		System.gc();
	}

	/**
	 * Apertain.pause pairs with the Apertain.resume call in onResume.
	 */
	@Override
	public void onPause() {
		super.onPause();
		Apertain.pause(this);
	}

	/**
	 * Pays at most one reward per resume. The back-from flags are tested in a fixed else-if order,
	 * and the matching flag is reset first so a later resume cannot pay twice. Each branch credits
	 * coins, disables the row, animates from the button's screen position and stores what makes
	 * the state last.
	 */
	@Override
	public void onResume() {
		super.onResume();
		Apertain.resume(this);

		if(AndroidUtil.isDebug())
			Log.i(TAG, "From where the onResume is called :: " + backFromFacebookPage + " :: " + backFromTwitterPage+ " :: " + backFromGPlusPage + " :: " + awardFreeCoinsVideo);

		if(backFromFacebookPage) {
			backFromFacebookPage = false;
			awardFreeCoins(freeCoins);

			disableItem(fbLikeButtonTv, "LIKED");

			// The button is looked up again by the id set in onCreate, and its position on screen
			// is where the animation starts.
			TextView view = (TextView)findViewById(fbLikeId);
			int[] location = new int[2];
			view.getLocationOnScreen(location);

			hintCoinAddAnimation(location, freeCoins);

			DatabaseHandler databaseHandler;

			databaseHandler = new DatabaseHandler(context);
			// Storing 1 here is what makes onCreate show the like button disabled on later visits.
			databaseHandler.updateGlobalAppSetting(currentUserId + "fbValue", 1);
			databaseHandler.close();

		}else if(backFromFacebookSharePage) {
			backFromFacebookSharePage = false;
			awardFreeCoins(freeCoinsForShare);

			disableItem(fbShareButtonTv, "SHARED");
			// A difference of 0 makes startShareCounter use the full 86401-second count, and the
			// time saved below lets the next onCreate resume the countdown part-way.
			fbShareDiffSeconds = 0;

			TextView view = (TextView)findViewById(fbShareId);
			int[] location = new int[2];
			view.getLocationOnScreen(location);

			hintCoinAddAnimation(location, freeCoinsForShare);

			fbShareTimerRelative.setEnabled(false);
			startShareCounter("fb");
			long fbLastShared = System.currentTimeMillis();
			editor.putLong("fbLastSharedTime", fbLastShared);
			editor.commit();
		}else if(backFromTwitterPage) {
			backFromTwitterPage = false;
			awardFreeCoins(freeCoins);

			disableItem(tweetLikeButtonTv, "FOLLOWED");

			TextView tv = (TextView)findViewById(twitterFollowId);
			int[] location = new int[2];
			tv.getLocationOnScreen(location);
			hintCoinAddAnimation(location, freeCoins);
			DatabaseHandler databaseHandler = new DatabaseHandler(context);
			databaseHandler.updateGlobalAppSetting(currentUserId + "tweetValue", 1);
			databaseHandler.close();

		}else if(backFromTwitterSharePage) {
			backFromTwitterSharePage = false;
			// Same as the Facebook share branch: pays the share reward, starts the cooldown from
			// 0, and saves the time for the next onCreate.
			awardFreeCoins(freeCoinsForShare);

			disableItem(twitterShareButtonTv, "TWEETED");
			twitterShareDiffSeconds = 0;

			TextView view = (TextView)findViewById(twitterShareId);
			int[] location = new int[2];
			view.getLocationOnScreen(location);

			hintCoinAddAnimation(location, freeCoinsForShare);

			twitterShareTimerRelative.setEnabled(false);
			Log.d(TAG, "In Onresume Twitter share disabled");
			startShareCounter("twitter");
			long twitterLastShared = System.currentTimeMillis();
			editor.putLong("twitterLastSharedTime", twitterLastShared);
			editor.commit();
		}else if(backFromGPlusPage) {
			backFromGPlusPage = false;
			// Same as the other follow branches, storing googleValue as 1 so the row opens
			// disabled next time.
			awardFreeCoins(freeCoins);

			disableItem(googleLikeButtonTv, "FOLLOWED");

			TextView view = (TextView)findViewById(googlePlusFollowId);
			int[] location = new int[2];
			view.getLocationOnScreen(location);

			hintCoinAddAnimation(location, freeCoins);
			DatabaseHandler databaseHandler;

			databaseHandler = new DatabaseHandler(context);
			databaseHandler.updateGlobalAppSetting(currentUserId + "googleValue", 1);
			databaseHandler.close();

		}else if(backFromOguryInterstitial){
			backFromOguryInterstitial = false;
			// Pays the interstitial reward and marks the row VIEWED. Unlike the share rows, no
			// time is stored here.
			awardFreeCoins(interstitalAdRewardCoins);
			disableItem(viewInterstitalButton, "VIEWED");

			TextView view = (TextView)findViewById(viewInterstitialId);
			int[] location = new int[2];
			view.getLocationOnScreen(location);

			hintCoinAddAnimation(location, interstitalAdRewardCoins);

		} else if(backFromWatchVideo){
			backFromWatchVideo = false;
			// A finished video pays freeCoins, starts the 121-second wait and records 1 finished
			// and 0 skipped. Otherwise the branch only records 0 finished and 1 skipped.
			if(awardFreeCoinsVideo) {
				awardFreeCoinsVideo = false;
				awardFreeCoins(freeCoins);

				disableItem(watchVideoButton, "WAIT");

				videoAdDiffSeconds = 0;
				// startVideoADCounter sets 121 again because videoAdDiffSeconds is now 0.
				videoAdTimerStatus = 121;
				TextView view = (TextView) findViewById(watchVideoId);
				int[] location = new int[2];
				view.getLocationOnScreen(location);

				hintCoinAddAnimation(location, freeCoins);

				finishVideoCount = 1;
				skipVideoCount = 0;
				DatabaseHandler databaseHandler = new DatabaseHandler(this);
				databaseHandler.setFreeStuffInfo(finishVideoCount, skipVideoCount);
				databaseHandler.close();

				watchVideoButton.setEnabled(false);
				startVideoADCounter();
			}else{
				finishVideoCount = 0;
				skipVideoCount = 1;
				DatabaseHandler databaseHandler = new DatabaseHandler(this);
				databaseHandler.setFreeStuffInfo(finishVideoCount, skipVideoCount);
				databaseHandler.close();
			}
		}
	}

	/**
	 * Apertain and analytics are told about start and stop in pairs, just as Apertain is told
	 * about pause and resume.
	 */
	@Override
	public void onStart() {
	    super.onStart();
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
	 * Sets the starting count from videoAdDiffSeconds and starts a thread that ticks once a second
	 * through doVideoAdSleep, posting showVideoButtonTimerCount to the main thread after each
	 * tick. A difference of 0 gives 121 and a difference of 30 gives 91. A difference of 120 or
	 * more gives 0, so the thread exits at once without posting.
	 */
	private void startVideoADCounter(){
		stopTimerThreadWatchVideo = false;
		if(videoAdDiffSeconds == 0)
			videoAdTimerStatus = 121;
		else if(videoAdDiffSeconds < 120)
			videoAdTimerStatus = 121 - (int)videoAdDiffSeconds;
		else
			videoAdTimerStatus = 0;

		// The Handler binds to the thread that creates it, which is the main thread here, so the
		// posted label updates run where views may be changed.
		final Handler videoButtonHandler = new Handler();

		new Thread(new Runnable() {
			@Override
			public void run() {
				while (videoAdTimerStatus > 0 && !stopTimerThreadWatchVideo) {
					videoAdTimerStatus = doVideoAdSleep();
					videoButtonHandler.post(new Runnable() {
						@Override
						public void run() {
							// code for your button setText
							showVideoButtonTimerCount();
						}
					});
				}
			}
		}).start();
	}

	/**
	 * Same arithmetic and thread shape as startVideoADCounter, driving
	 * showInterstitialButtonTimerCount; a 45-second gap leaves 76 seconds.
	 */
	private void startInterstitialCounter(){
		stopTimerThreadInterstitialAd = false;
		if(interstitialAdDiffSeconds == 0)
			interstitialAdTimerStatus = 121;
		else if(interstitialAdDiffSeconds < 120)
			interstitialAdTimerStatus = 121 - (int)interstitialAdDiffSeconds;
		else
			interstitialAdTimerStatus = 0;

		final Handler interstitialButtonHandler = new Handler();

		new Thread(new Runnable() {
			@Override
			public void run() {
				while (interstitialAdTimerStatus > 0 && !stopTimerThreadInterstitialAd) {
					interstitialAdTimerStatus = dointerstitialAdSleep();
					interstitialButtonHandler.post(new Runnable() {
						@Override
						public void run() {
							// code for your button setText
							showInterstitialButtonTimerCount();
						}
					});
				}
			}
		}).start();
	}

	/**
	 * Starts the one-day cooldown for "fb" or "twitter", ignoring case; any other type does
	 * nothing. A difference of 0 gives 86401 seconds, 3600 gives 82800, and 86400 or more gives 0.
	 * Each thread ticks through its own sleep method and posts showShareButtonTimerCount with the
	 * same type.
	 */
	private void startShareCounter(String type){
		int timerCount = oneDayInMilliSecs/1000;
		if(type.equalsIgnoreCase("fb")) {
			stopTimerThreadFbShare = false;
			if (fbShareDiffSeconds == 0)
				fbShareTimerStatus = timerCount + 1;
			else if (fbShareDiffSeconds < timerCount)
				fbShareTimerStatus = timerCount - (int) fbShareDiffSeconds;
			else
				fbShareTimerStatus = 0;


			final Handler fbShareTimerHandler = new Handler();

			new Thread(new Runnable() {
				@Override
				public void run() {
					while (fbShareTimerStatus > 0 && !stopTimerThreadFbShare) {
						fbShareTimerStatus = doFbShareSleep();
						fbShareTimerHandler.post(new Runnable() {
							@Override
							public void run() {
								// code for your button setText
								showShareButtonTimerCount("fb");
							}
						});
					}
				}
			}).start();

		}else if(type.equalsIgnoreCase("twitter")){
			stopTimerThreadTwitterShare = false;
			if(twitterShareDiffSeconds == 0) {
				twitterShareTimerStatus = timerCount + 1;
			}
			else if(twitterShareDiffSeconds <  timerCount) {
				twitterShareTimerStatus = timerCount - (int) twitterShareDiffSeconds;
			}
			else {
				twitterShareTimerStatus = 0;
			}


			final Handler twitterShareTimerHandler = new Handler();

			new Thread(new Runnable() {
				@Override
				public void run() {
					while (twitterShareTimerStatus > 0 && !stopTimerThreadTwitterShare) {
						twitterShareTimerStatus = doTwitterShareSleep();
						twitterShareTimerHandler.post(new Runnable() {
							@Override
							public void run() {

								// code for your button setText
								showShareButtonTimerCount("twitter");
							}
						});
					}
				}
			}).start();
		}
	}

	/**
	 * Shows the remaining share cooldown as HH:MM:SS with two-digit fields. 3725 seconds gives 1
	 * hour, 125 seconds left, 2 minutes and 5 seconds, shown as 01:02:05, and 86401 gives
	 * 24:00:01. It greys the labels, shows the wait text beside the right-aligned time and picks a
	 * smaller countdown size per screen tier. At 0 or less it restores the share label, enables
	 * the layout, sets the stop flag and sets the count to -1.
	 */
	final void showShareButtonTimerCount(String type){
		try{
			int hours;
			int mins;
			int totalSeconds;
			// Any type other than fb takes the Twitter branch here, although the display step
			// below checks for twitter by name.
			if(type.equalsIgnoreCase("fb")){
			fbShareButtonTv.setTextColor(Color.parseColor("#777777"));
			fbShareWaitTv.setTextColor(Color.parseColor("#777777"));
			hours = fbShareTimerStatus / 3600;
			totalSeconds = fbShareTimerStatus - (hours * 3600);
			mins = totalSeconds / 60;
		}else{
				twitterShareButtonTv.setTextColor(Color.parseColor("#777777"));
				twitterWaitTv.setTextColor(Color.parseColor("#777777"));
				hours = twitterShareTimerStatus / 3600;
				totalSeconds = twitterShareTimerStatus - (hours * 3600);
				mins = totalSeconds / 60;
			}
			int extraSeconds = totalSeconds - (mins * 60);

			String hourValue = "0";
			String minValue = "0";
			String secondValue = "0";
			if (hours > 9)
				hourValue = "" + Integer.toString(hours);
			else
				hourValue = "0" + Integer.toString(hours);

			if (mins > 9)
				minValue = "" + Integer.toString(mins);
			else
				minValue = "0" + Integer.toString(mins);
			if (extraSeconds > 9)
				secondValue = "" + Integer.toString(extraSeconds);
			else
				secondValue = "0" + Integer.toString(extraSeconds);
			if(type.equalsIgnoreCase("fb")) {
				fbShareButtonTv.setText(hourValue + ":" + minValue + ":" + secondValue);
				fbShareWaitTv.setVisibility(View.VISIBLE);
				fbShareButtonTv.setPadding(0,0,dispWidth*2/100,0);
				fbShareButtonTvParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				if(screenInches < 3.9) {
					fbShareButtonTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
					fbShareWaitTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
				}else if(screenInches < 6.0) {
					fbShareButtonTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
					fbShareWaitTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
				}else if(screenInches < 9.0) {
					fbShareButtonTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30);
					fbShareWaitTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30);
				}else {
					fbShareButtonTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 35);
					fbShareWaitTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 35);
				}
			}else if(type.equalsIgnoreCase("twitter")){
				twitterShareButtonTv.setText(hourValue + ":" + minValue + ":" + secondValue);
				twitterWaitTv.setVisibility(View.VISIBLE);
				twitterShareButtonTv.setPadding(0,0,dispWidth*2/100,0);
				twitterShareButtonTvParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				if(screenInches < 3.9) {
					twitterShareButtonTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
					twitterWaitTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
				}else if(screenInches < 6.0) {
					twitterShareButtonTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
					twitterWaitTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
				}else if(screenInches < 9.0) {
					twitterShareButtonTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30);
					twitterWaitTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30);
				}else {
					twitterShareButtonTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 35);
					twitterWaitTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 35);
				}
			}
			Log.d(TAG, "Timer :: " + hourValue + ":" + minValue + ":" + secondValue);

			// Once the count reaches 0, the layout is enabled again and the Share or Tweet label
			// returns at normal size. The -1 keeps the loop condition false.
			if(type.equalsIgnoreCase("fb")) {
				if (fbShareTimerStatus <= 0) {
					fbShareTimerRelative.setEnabled(true);
					fbShareButtonTv.setTextColor(Color.parseColor("#141414"));
					fbShareWaitTv.setTextColor(Color.parseColor("#141414"));
					stopTimerThreadFbShare = true;
					fbShareTimerStatus = -1;
					fbShareButtonTv.setText(R.string.share);
					fbShareButtonTv.setGravity(Gravity.CENTER);
					fbShareWaitTv.setVisibility(View.GONE);
					fbShareButtonTv.setPadding(0,0,0,0);
					if (screenInches < 3.9) {
						fbShareButtonTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
						fbShareWaitTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
					} else if (screenInches < 6.0) {
						fbShareButtonTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
						fbShareWaitTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
					}else if(screenInches < 9.0) {
						fbShareButtonTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 35);
						fbShareWaitTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 35);
					}else {
						fbShareButtonTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 40);
						fbShareWaitTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 40);
					}
				}
			}else{
				if (twitterShareTimerStatus <= 0) {
					twitterShareTimerRelative.setEnabled(true);
					Log.d(TAG,"Inside Counter Twitter share enabled");
					twitterShareButtonTv.setTextColor(Color.parseColor("#141414"));
					twitterWaitTv.setTextColor(Color.parseColor("#141414"));
					stopTimerThreadTwitterShare = true;
					twitterShareTimerStatus = -1;
					twitterShareButtonTv.setText(R.string.tweet);
					twitterShareButtonTv.setGravity(Gravity.CENTER);
					twitterWaitTv.setVisibility(View.GONE);
					twitterShareButtonTv.setPadding(0,0,0,0);
					if (screenInches < 3.9) {
						twitterShareButtonTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
						twitterWaitTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
					} else if (screenInches < 6.0) {
						twitterShareButtonTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
						twitterWaitTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
					}else if(screenInches < 9.0) {
						twitterShareButtonTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 35);
						twitterWaitTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 35);
					}else {
						twitterShareButtonTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 40);
						twitterWaitTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 40);
					}
				}
			}

		}catch(Exception e){
			Log.e(TAG, "TimerException :: " + e.getMessage(), e);
			e = null;
		}
	}

	/**
	 * Shows the video cooldown as WAIT mm:ss. minuteDigit holds the seconds left over after whole
	 * minutes, so 75 gives 01:15, 65 gives 01:05 and 121 gives 02:01; below 60 only the seconds
	 * are padded. At 0 or less it enables the button, stops the thread, sets -1, and shows VIEW or
	 * Loading... depending on videoAdLoaded.
	 */
	private void showVideoButtonTimerCount() {
		watchVideoButton.setEnabled(false);
		watchVideoButton.setTextColor(Color.parseColor("#777777"));
		try{
			int minuteDigit = videoAdTimerStatus % 60;
			if(videoAdTimerStatus > 59){
				if(minuteDigit > 9)
					watchVideoButton.setText("WAIT  0" + videoAdTimerStatus / 60 + ":" + minuteDigit);
				else
					watchVideoButton.setText("WAIT  0" + videoAdTimerStatus / 60 + ":0" + minuteDigit);
			}else if(videoAdTimerStatus > 9)
				watchVideoButton.setText("WAIT  00:" + videoAdTimerStatus);
			else if(videoAdTimerStatus > 0)
				watchVideoButton.setText("WAIT  00:0" + videoAdTimerStatus);
			else
				watchVideoButton.setText("WAIT  00:00");


			if(videoAdTimerStatus <= 0){
				videoAdTimerStatus = -1;
				watchVideoButton.setTextColor(Color.parseColor("#000000"));
				watchVideoButton.setEnabled(true);
				stopTimerThreadWatchVideo = true;
				if(videoAdLoaded)
					watchVideoButton.setText("VIEW");
				else
					watchVideoButton.setText("Loading...");
				watchVideoButton.setTextColor(Color.parseColor("#141414"));
			}
		}catch(Exception e){
			Log.e(TAG, "TimerException :: " + e.getMessage(), e);
			e = null;
		}
	}

	/**
	 * Same WAIT display and end handling as the video button, except that the label at the end is
	 * always Loading...
	 */
	public void showInterstitialButtonTimerCount() {

		try{
			viewInterstitalButton.setTextColor(Color.parseColor("#777777"));
			int minuteDigit = interstitialAdTimerStatus % 60;
			if(interstitialAdTimerStatus > 59){
				if(minuteDigit > 9)
					viewInterstitalButton.setText("WAIT  0" + interstitialAdTimerStatus / 60 + ":" + minuteDigit);
				else
					viewInterstitalButton.setText("WAIT  0" + interstitialAdTimerStatus / 60 + ":0" + minuteDigit);
			}else if(interstitialAdTimerStatus > 9)
				viewInterstitalButton.setText("WAIT  00:" + interstitialAdTimerStatus);
			else if(interstitialAdTimerStatus > 0)
				viewInterstitalButton.setText("WAIT  00:0" + interstitialAdTimerStatus);
			else
				viewInterstitalButton.setText("WAIT  00:00");

			if(interstitialAdTimerStatus <= 0){
				viewInterstitalButton.setTextColor(Color.parseColor("#000000"));
				viewInterstitalButton.setEnabled(true);
				stopTimerThreadInterstitialAd = true;
				interstitialAdTimerStatus = -1;
				viewInterstitalButton.setText("Loading...");
				viewInterstitalButton.setTextColor(Color.parseColor("#141414"));
			}
		}catch(Exception e){
			Log.e(TAG, "TimerException :: " + e.getMessage(), e);
			e = null;
		}
	}
}
