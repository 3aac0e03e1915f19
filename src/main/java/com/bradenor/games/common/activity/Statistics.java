/*
 * Builds a statistics screen that shows, for the current user, how many levels are completed in
 * each grade row of the main world and in each themed world, for both casual and timer mode, and
 * lets the user start play from any row. onCreate reads the user name, chosen world and sound
 * setting from the default SharedPreferences, resolves the user id and level records through
 * DatabaseHandler, and sizes every widget from the display width, height and diagonal inches. Each
 * row's play button plays a click sound, writes selectWorldId, selectedLevel and Mode to the
 * preferences, and calls proceedToGamePlay. proceedToGamePlay either starts PhoneMainActivity or,
 * for a casual level that AndroidUtil says needs a purchase, starts a PurchaseFlow whose result is
 * passed on through onActivityResult. The lifecycle methods pair start/stop and pause/resume calls
 * to Apertain and analytics, and onDestroy releases the sound pool, lists, purchase flow and view
 * tree.
 */
package com.bradenor.games.common.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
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
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.bradenor.apertain.Apertain;
import com.bradenor.apertain.ApertainFactory;
import com.bradenor.games.common.effect.SoundPoolPlayer;
import com.bradenor.games.util.AndroidUtil;
import com.bradenor.games.vocabul.database.UserLevelInfo;
import com.bradenor.games.vocabul.jumble.PhoneMainActivity;
import com.bradenor.games.vocabul.jumble.PurchaseFlow;
import com.bradenor.games.vocabul.jumble.R;
import com.bradenor.games.vocabul.jumble.SelectWorld;
import com.bradenor.games.vocabul.jumble.database.DatabaseHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * All state lives in instance fields filled during onCreate, and the anonymous click listeners
 * made there read those fields (editor, soundOn, soundPool and the completed counts) only when
 * tapped. Both exits that open another screen without a purchase, the back press and
 * startPhoneMainActivity, call finish right after startActivity, so this screen is not left
 * underneath the next one.
 */
public class Statistics extends JKLAbstractActivity {

	/**
	 * Display size in pixels from AndroidUtil; nearly every width, height, margin and padding
	 * below is a percentage or fraction of these two. For example, with a height of 1280 a play
	 * button gets 1280 * 5 / 100 = 64 pixels per side.
	 */
	private int dispWidth = 0;
	private int dispHeight = 0;
	/**
	 * Diagonal size used to choose a size bucket; the checks are strict less-than comparisons
	 * against 3.6, 4.2, 6 and 9, so a value of exactly 6.0 lands in the next larger bucket.
	 */
	private double screenInches = 0;
	/**
	 * The editor is taken once in onCreate and shared by every play-button listener; each listener
	 * ends with commit, which writes the values synchronously before the next screen is started.
	 */
	private SharedPreferences preferences = null;
	private Editor editor = null;
	/**
	 * Filled from the "Name" preference, defaulting to an empty string, and then used to look up
	 * currentUserId in the database.
	 */
	private String currentUserName = "";
	private int currentUserId = 0;
	/**
	 * Loaded from the assets folder once in onCreate and applied to headings, grade names and
	 * count labels.
	 */
	private Typeface mjantaTf = null;
	private Typeface eagleLakeTf = null;
	private Typeface verdanaTf = null;
	private Typeface passionOneTf = null;
	/**
	 * Set at field initialisation so it already refers to this activity when onCreate passes it to
	 * DatabaseHandler and when proceedToGamePlay passes it to
	 * AndroidUtil.isPurchaseRequiredToContinue.
	 */
	private Context context = this;
	/**
	 * Records for the world stored under selectWorldId, queried with the uppercase mode "CASUAL";
	 * only its size is kept, in maxLevelCompleted.
	 */
	private List<UserLevelInfo> userLevelInfo = null;
	/**
	 * Each grade list is reused: the casual query fills it first and the timer query for the same
	 * grade overwrites it, so after onCreate it holds the timer result. Only the sizes are used,
	 * copied into the completed counters straight after each query; onDestroy clears whichever
	 * lists are non-null.
	 */
	private List<UserLevelInfo> beginnerLevelInfo = null;
	private List<UserLevelInfo> intermediateLevelInfo = null;
	private List<UserLevelInfo> advanceLevelInfo = null;
	private List<UserLevelInfo> expertLevelInfo = null; 
	/**
	 * Themed-world lists follow the same reuse pattern as the grade lists, casual query first and
	 * timer query second, with each size copied into the matching LevelComplete or
	 * TimeLevelComplete field.
	 */
	private List<UserLevelInfo> christmasLevelInfo = null; 
	private List<UserLevelInfo> oceanLevelInfo = null; 
	private List<UserLevelInfo> oscarLevelInfo = null; 
	private List<UserLevelInfo> easterLevelInfo = null; 
	private List<UserLevelInfo> iplLevelInfo = null; 
	private List<UserLevelInfo> footballLevelInfo = null; 
	private List<UserLevelInfo> cricketLevelInfo = null; 
	/**
	 * Holds only the beginner casual progress bar; every other bar is a local variable in
	 * onCreate.
	 */
	private ProgressBar progressBar;
	/**
	 * Set to the number of records returned for the preferred world, before any row is built.
	 */
	private int maxLevelCompleted = 0;
	/**
	 * Completed counts for each grade and mode. The play-button listeners read these fields at
	 * click time and add 1 (plus a grade offset) to get the level to open, and the info labels
	 * show them over a fixed total.
	 */
	private int beginnnerLevelCompleted = 0, beginTimerLevelCompleted = 0;
	private int interLevelCompleted = 0, interTimerLevelCompleted=0;
	private int advanceLevelCompleted = 0, advanceTimerLevelCompleted=0;
	private int expertLevelCompleted = 0, expertTimerLevelCompleted=0;
	/**
	 * Completed counts for the themed worlds; the next level to play is the count plus 1 with no
	 * offset, and the labels show them over 50.
	 */
	private int christmasLevelComplete=0, christmasTimeLevelComplete=0;
	private int oceanLevelComplete=0, oceanTimeLevelComplete=0;
	private int oscarLevelComplete=0, oscarTimeLevelComplete=0;
	private int easterLevelComplete=0, easterTimeLevelComplete=0;
	private int iplLevelComplete=0, iplTimeLevelComplete=0;
	private int footballLevelComplete=0, footballTimeLevelComplete=0;
	private int cricketLevelComplete=0, cricketTimeLevelComplete=0;
	/**
	 * Set to "CASUAL" in onCreate and used only for the userLevelInfo query; each listener
	 * declares its own local mode that hides this field.
	 */
	private String mode=null;
	/**
	 * Sound player created and initialised in onCreate; listeners call click only when soundOn is
	 * true, and onDestroy destroys it and sets it back to null.
	 */
	private SoundPoolPlayer soundPool=null;
	/**
	 * Read from a per-user key made by prefixing the user id, so user 3 reads "3soundEnabled"; a
	 * missing key gives true.
	 */
	private boolean soundOn=true;
	/**
	 * Lowercase mode strings passed to database queries and to proceedToGamePlay, which compares
	 * against "casual" ignoring case.
	 */
	private String CASUAL_MODE = "casual";
	private String TIMER_MODE = "timer";
	/**
	 * Created lazily by purchaseCasualMode and destroyed in onDestroy; onActivityResult forwards
	 * to it while isInappPurchaseInProgress is true.
	 */
	private PurchaseFlow purchase = null;
	/**
	 * Set to true by proceedToGamePlay just before a purchase is started, so that onActivityResult
	 * knows to forward billing results to the purchase flow.
	 */
	private boolean isInappPurchaseInProgress = false;
	/**
	 * World id read from preferences on creation; used only for the userLevelInfo query, while
	 * each play button writes its own world id back under the same key.
	 */
	private int selectWorldId = 0;

	
	// This method is used to purchase the blocked Mode (like casual mode)
	private void purchaseCasualMode(final Activity activity, final int worldId, final ViewGroup view) {		
		// The SKU list is built by comparing worldId with one literal and six AndroidUtil
		// constants in turn; each match adds that constant's product id and logs it. The literal 1
		// selects the casual-mode unlock product, and the others add the product for the matching
		// themed world.
		ArrayList<String> skuList = new ArrayList<String>();
		if( worldId == 1 ){
			skuList.add(AndroidUtil.SKU_UNLOCK_CASUAL_MODE_AND_AD_FREE);
			android.util.Log.d("LevelsMenu", "Adding Full Casual Mode Upgrade ProductID");
		}
		if( worldId == AndroidUtil.CHRISTMAS_WORLD_ID ){
			skuList.add(AndroidUtil.SKU_CHRISTMAS_THEME);	
			android.util.Log.d("LevelsMenu", "Adding Christmas Theme Upgrade ProductID");
		}
		if( worldId == AndroidUtil.OCEAN_WORLD_ID ){
			skuList.add(AndroidUtil.SKU_OCEAN_THEME);	
			android.util.Log.d("LevelsMenu", "Adding Ocean Theme Upgrade ProductID");
		}
		if( worldId == AndroidUtil.OSCAR_WORLD_ID ){
			skuList.add(AndroidUtil.SKU_OSCAR_THEME);	
			android.util.Log.d("LevelsMenu", "Adding Oscar Theme Upgrade ProductID");
		}
		if( worldId == AndroidUtil.EASTER_WORLD_ID ){
			skuList.add(AndroidUtil.SKU_EASTER_THEME);	
			android.util.Log.d("LevelsMenu", "Adding Easter Theme Upgrade ProductID");
		}
		if( worldId == AndroidUtil.T20_WORLD_ID ){
			skuList.add(AndroidUtil.SKU_IPL_THEME);	
			android.util.Log.d("LevelsMenu", "Adding Ipl Theme Upgrade ProductID");
		}
		if( worldId == AndroidUtil.FOOTBALL_WORLD_ID ){
			skuList.add(AndroidUtil.SKU_FOOTBALL_THEME);	
			android.util.Log.d("LevelsMenu", "Adding Football Theme Upgrade ProductID");
		}
		if( worldId == AndroidUtil.CRICKET_WORLD_ID ){
			skuList.add(AndroidUtil.SKU_CRICKET_THEME);
			android.util.Log.d("LevelsMenu", "Adding Cricket Theme Upgrade ProductID");
		}
		// When worldId matched none of the checks the list is empty, so no PurchaseFlow is made
		// and no purchase starts, although proceedToGamePlay has already set
		// isInappPurchaseInProgress.
		if( skuList.size() > 0 ){
			// Only the first entry is logged; with the checks above a match normally puts exactly
			// one product id in the list.
			android.util.Log.d("LevelsMenu", "ProductID in List :: "+skuList.get(0));
			// The flow is made on the first purchase with that call's activity and SKU list and
			// then kept; later calls reuse the same instance and only change the worldId and view
			// given to purchaseProduct.
			if( purchase == null )
				purchase = new PurchaseFlow(activity, skuList, "PURCHASE", "nonConsumable");
			// Starts the purchase for this world with the "UPGRADE" tag, passing the root layout
			// supplied by proceedToGamePlay; the billing result comes back later through
			// onActivityResult.
			purchase.purchaseProduct( worldId, "UPGRADE", view );
		}
	}
	
	
	/**
	 * Walks a view tree depth first and cuts the links that keep views and drawables reachable:
	 * the background drawable's callback, every listener set on the view, and, for a group, the
	 * hierarchy listener and then its children. Null is accepted and does nothing, so a missing
	 * root view from findViewById is harmless.
	 */
	private void unbindDrawables(View view) {
		if (view != null) {
			// A drawable keeps its view as its callback; clearing it breaks that link so the
			// drawable no longer points back into this activity's views.
			if (view.getBackground() != null) {
				view.getBackground().setCallback(null);
			}

			// The play buttons hold anonymous listeners that reference the activity; clearing
			// every listener type drops those references along with the views.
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

			// Children are processed before removeAllViews, because once the group is emptied
			// getChildCount returns 0 and the loop would reach none of them.
			if (view instanceof ViewGroup) {
				ViewGroup group = (ViewGroup) view;
				group.setOnHierarchyChangeListener(null);
				for (int i = 0; i < group.getChildCount(); i++) {
					unbindDrawables(group.getChildAt(i));
				}

				group.removeAllViews();
			}
		}
	}
	
	
	/**
	 * Billing results come back here because the purchase flow runs from this activity. The flag
	 * is checked first so ordinary results are not sent to a purchase flow that may not exist;
	 * super is called in every case.
	 */
	@Override
	public void onActivityResult (int requestCode, int resultCode, Intent data){
		if( isInappPurchaseInProgress ) {
			purchase.onPurchaseFinished(requestCode, resultCode, data);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	
	/**
	 * Back always leads to the world selection screen instead of whatever was under this one, and
	 * finish removes this screen so back from there does not return here.
	 */
	@Override
	public void onBackPressed(){
		startActivity(new Intent(getApplicationContext(),SelectWorld.class));
		finish();
	}
	
	
	/**
	 * One long pass that must run in order: window features before content, content before any
	 * findViewById, display metrics and typefaces before sizing, and the database lookups before
	 * the play-button listeners, which capture the looked-up level values as final locals.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features have to be requested before setContentView adds content; Android throws
		// if the order is reversed.
		getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// The action bar is requested and then hidden right away, which together with the
		// full-screen flag leaves the whole display to the layout.
		getActionBar().hide();
		setContentView(R.layout.activity_statistics);
		
		// Pixel width, height and diagonal inches are computed once here and reused for every size
		// below; nothing recomputes them when the configuration changes.
		Display display = getWindowManager().getDefaultDisplay();
		dispWidth = AndroidUtil.GetDisplayWidth(display);
		dispHeight = AndroidUtil.GetDisplayHeight(display);
		screenInches = AndroidUtil.GetScreenInches(display);
		verdanaTf = Typeface.createFromAsset(getAssets(), "fonts/verdana.ttf");
        eagleLakeTf = Typeface.createFromAsset(getAssets(), "fonts/EagleLakeRegular.ttf");
        mjantaTf = Typeface.createFromAsset(getAssets(), "fonts/MJANTIQ_.ttf");
		passionOneTf = Typeface.createFromAsset(getAssets(), "fonts/PassionOne-Regular.ttf");
		
        // The default SharedPreferences file is shared with the rest of the game; this screen
        // reads Name, selectWorldId and the per-user sound key and later writes selectWorldId,
        // selectedLevel and Mode.
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        editor = preferences.edit();
		// If no name is stored the empty string is used for the user lookup as is.
		currentUserName = preferences.getString("Name", "");
		selectWorldId = preferences.getInt("selectWorldId", 0);
		mode = "CASUAL";
		// A single handler serves the user-id lookup, the preferred-world query and every row
		// query further down.
		DatabaseHandler db=new DatabaseHandler(context);
		currentUserId= db.getUserId(currentUserName);
		// Sound setting key example: if getUserId returns 7 the key is "7soundEnabled"; a user
		// with no stored value hears click sounds.
		soundOn = preferences.getBoolean(currentUserId+"soundEnabled", true);
		// The sound pool is loaded before any listener is made, so a click can play as soon as the
		// screen is visible.
		soundPool=new SoundPoolPlayer();
		soundPool.initSounds(this);
		// Query for the world saved in preferences, with the uppercase mode string; the result
		// size is the only thing kept.
		userLevelInfo = db.getAllLevelsInfoPerWorld(currentUserId, selectWorldId, mode);
		maxLevelCompleted = userLevelInfo.size();
		db.close();
	
		// The tiled background is tried twice when decoding runs out of memory, and after a second
		// failure the layout falls back to the plain colour jklBlue so the screen still shows.
		RelativeLayout statisticsRelativeLayout = (RelativeLayout) findViewById(R.id.stats_layout_relative);
		try{
		statisticsRelativeLayout.setBackgroundResource(R.drawable.star_tile_repeat);
		}catch(OutOfMemoryError e){
			Log.e("STATISTICS", " Exception in Statistics screen background",e);
			try{
				statisticsRelativeLayout.setBackgroundResource(R.drawable.star_tile_repeat);
			}catch(OutOfMemoryError e1){			
				Log.e("STATISTICS", " Exception in Statistics screen star tile background",e1);
				statisticsRelativeLayout.setBackgroundColor(getResources().getColor(R.color.jklBlue));
			}
		}
		// The top bar is stretched to the full display width and given a fixed dark grey so the
		// header stays readable over the tiled background.
		RelativeLayout statisticsTopRelativeLayout=(RelativeLayout) findViewById(R.id.stats_top_relative);
		LayoutParams params2=(LayoutParams) statisticsTopRelativeLayout.getLayoutParams();
		params2.width=dispWidth;
		statisticsTopRelativeLayout.setBackgroundColor(Color.parseColor("#222222"));
		
		
		ImageView vocImage = (ImageView) findViewById(R.id.voc_image);
		LayoutParams vocParams = (LayoutParams) vocImage.getLayoutParams();
		vocImage.setBackgroundResource(R.drawable.voc_logo);
		// Logo size from display size: with 720 by 1280 pixels the width is 720 * 22 / 100 = 158.
		// For the height the cast applies to dispHeight * 9.5 before the integer division, so 1280
		// * 9.5 = 12160.0 becomes 12160 and then 12160 / 100 = 121.
		vocParams.width = (dispWidth * 22) / 100;
		vocParams.height = (int) (dispHeight * 9.5) / 100;
		// Top and bottom margins of one percent of height, 12 pixels at a height of 1280.
		vocParams.setMargins(0, dispHeight / 100, 0, dispHeight / 100);

		TextView gradeHeading = (TextView) findViewById(R.id.stats_heading);
		gradeHeading.setText(R.string.grade_title);
		gradeHeading.setTypeface(mjantaTf);
		// Left padding of a thirtieth of the width, 24 pixels at a width of 720.
		gradeHeading.setPadding(dispWidth / 30, 0, 0, 0);
		gradeHeading.setTextColor(Color.parseColor("#abd6ff"));
		
		
		TextView nameTextView = (TextView) findViewById(R.id.user_name_tv);
		nameTextView.setTextColor(Color.parseColor("#f8f8f8"));
		nameTextView.setTypeface(verdanaTf,Typeface.BOLD);
		nameTextView.setPadding(0, 0, dispWidth/50, 0);
		// Names longer than ten characters are cut to ten and given an ellipsis, then uppercased
		// with a leading space. For example a 14-letter name "abcdefghijklmn" shows as "
		// ABCDEFGHIJ..."; a name of ten or fewer characters is only uppercased and prefixed with a
		// space.
		if (currentUserName.length() > 10) {
			String name = currentUserName.substring(0, 10) + "...";
			name = " " + name.toUpperCase(Locale.ENGLISH);
			nameTextView.setText(name);
		} else {
			String name = " " + currentUserName.toUpperCase(Locale.ENGLISH);
			nameTextView.setText(name);
		}
		ImageView userIcon = (ImageView) findViewById(R.id.user_icon);
		LayoutParams userIconParams = (LayoutParams) userIcon.getLayoutParams();
		userIcon.setBackgroundResource(R.drawable.play_user_icon);
		// The user icon stays square, its side a share of display height, with three buckets by
		// diagonal: under 6 inches 6 percent and 10dp name text, under 9 inches 7 percent and
		// 15dp, otherwise 8 percent and 20dp. At a height of 1280 the sides are 76, 89 and 102
		// pixels.
		if (screenInches < 6) {
			userIconParams.width = (dispHeight * 6) / 100;
			userIconParams.height = (dispHeight * 6) / 100;
			nameTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
		} else if (screenInches < 9) {

			userIconParams.width = (dispHeight * 7) / 100;
			userIconParams.height = (dispHeight * 7) / 100;
			nameTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
		} else {
			userIconParams.width = (dispHeight * 8) / 100;
			userIconParams.height = (dispHeight * 8) / 100;
			nameTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
		}
		// The title container is sized to the whole display, so its children are placed against
		// full-screen bounds.
		RelativeLayout titleRelative = (RelativeLayout) findViewById(R.id.title_relative);
		LayoutParams titleRelativeParams = (LayoutParams) titleRelative.getLayoutParams();
		titleRelativeParams.width = dispWidth;
		titleRelativeParams.height = dispHeight;
		
		TextView casualModeHeading=(TextView) findViewById(R.id.stats_casual_heading);
		TableRow.LayoutParams casualTextParams=(TableRow.LayoutParams) casualModeHeading.getLayoutParams();
		// Left margins place the column headings: a third of the width for the casual heading, 240
		// pixels at 720 wide, and a fifth for the timer heading, 144 pixels, measured from where
		// the previous cell ends in the same row.
		casualTextParams.setMargins(dispWidth/3, 0, 0, 0);
		casualModeHeading.setTypeface(eagleLakeTf,Typeface.BOLD);
		casualModeHeading.setTextColor(Color.parseColor("#ffed9a"));
		casualModeHeading.setPadding(0, dispHeight/100, 0, dispHeight/100);
		
		TextView timerModeHeading=(TextView) findViewById(R.id.stats_timer_heading);
		TableRow.LayoutParams timerTextParams=(TableRow.LayoutParams) timerModeHeading.getLayoutParams();
		timerTextParams.setMargins(dispWidth/5, 0, 0, 0);
		timerModeHeading.setTypeface(eagleLakeTf,Typeface.BOLD);
		timerModeHeading.setPadding(0, dispHeight/100, 0, dispHeight/100);
		timerModeHeading.setTextColor(Color.parseColor("#ffed9a"));
		
		// The beginner row is stretched to the display width; unlike the other grade rows its
		// height is not set here and comes from the layout.
		TableRow beginnerRow=(TableRow) findViewById(R.id.Beginner_info_row);
		TableLayout.LayoutParams beginnerRowParams=(TableLayout.LayoutParams) beginnerRow.getLayoutParams();
		beginnerRowParams.width = dispWidth;
		Log.e("Beginner row height", beginnerRow.getHeight()+ "");
		// Every grade row shares the same gradient background and a vertical padding of a fiftieth
		// of height, 25 pixels at 1280.
		beginnerRow.setBackgroundResource(R.drawable.grade_bg_gradiant);
		beginnerRow.setPadding(0, dispHeight/50, 0, dispHeight/50);
		
		TextView beginnerGradeName = (TextView) findViewById(R.id.begin_grade);
		beginnerGradeName.setText(R.string.begin_stats);
		beginnerGradeName.setTypeface(passionOneTf);
		beginnerGradeName.setPadding(dispWidth/100, 0, 0, 0);
		beginnerGradeName.setGravity(Gravity.CENTER_VERTICAL);
		beginnerGradeName.setTextColor(Color.BLACK);
		
		// Globe icons use three square sizes by diagonal: under 3.6 inches 4 percent of height,
		// under 6 inches 6 percent, otherwise 8 percent. At a height of 1280 that is 51, 76 or 102
		// pixels, since the integer division drops the fraction.
		ImageView beginnerGlobe = (ImageView) findViewById(R.id.world_one_begin);
		RelativeLayout.LayoutParams beginnerGlobeParams = (RelativeLayout.LayoutParams) beginnerGlobe.getLayoutParams();
		beginnerGlobe.setImageResource(R.drawable.globe_unlocked);
		beginnerGlobeParams.setMargins(0, 0, dispWidth/50, 0);
		if (screenInches < 3.6) {

			beginnerGlobeParams.height = (dispHeight * 4) / 100;
			beginnerGlobeParams.width = (dispHeight * 4) / 100;

		} else if (screenInches < 6) {
			beginnerGlobeParams.height = (dispHeight * 6) / 100;
			beginnerGlobeParams.width = (dispHeight * 6) / 100;

		} else {
			beginnerGlobeParams.height = (dispHeight * 8) / 100;
			beginnerGlobeParams.width = (dispHeight * 8) / 100;
			beginnerGlobeParams.setMargins(0, 0, dispWidth/50, 0);
		}
		beginnerGlobe.setVisibility(View.VISIBLE);
		// The world label is final so it can be used after this block, and its width is a
		// nineteenth of display width, 37 pixels at 720, which leaves room for one or two Roman
		// numerals.
		final TextView beginnerCasualWorldInfoTextView = (TextView) findViewById(R.id.begin_casual_world_info);
		RelativeLayout.LayoutParams beginCasualWorldInfoTvParams = (RelativeLayout.LayoutParams) beginnerCasualWorldInfoTextView.getLayoutParams(); 
		beginCasualWorldInfoTvParams.width=(dispWidth/19);

		beginnerCasualWorldInfoTextView.setTypeface(verdanaTf,Typeface.BOLD);
		beginnerCasualWorldInfoTextView.setTextColor(Color.BLACK);
		
		// The value is final so the play-button listener can capture it. A result of 1 switches
		// this row to world 2; any other value keeps world 1.
		final int beginnerCurrentLevel = db.getCurrentLevelperWorld(currentUserId, 1, 25, CASUAL_MODE);
		
        
		// When the lookup returned 1, the completed count comes from world 2 for the beginner
		// grade and the label reads "II"; otherwise world 1 is queried and the label reads "I".
		// The same choice decides the world id the play button writes.
		if(beginnerCurrentLevel == 1){
        	beginnerLevelInfo = db.getAllLevelsInfoPerGrade(currentUserId, 2, CASUAL_MODE, "beginner");
        	beginnnerLevelCompleted = beginnerLevelInfo.size();
        	beginnerCasualWorldInfoTextView.setText("II");
        	
        }
        else {
		
        	beginnerLevelInfo = db.getAllLevelsInfoPerGrade(currentUserId, 1, CASUAL_MODE, "beginner");
        	beginnnerLevelCompleted = beginnerLevelInfo.size();
        	beginnerCasualWorldInfoTextView.setText("I");
        }
        
		// This is the one progress bar kept in a field; its value is the completed count just
		// computed.
		progressBar = (ProgressBar) findViewById(R.id.begin_progress);
		RelativeLayout.LayoutParams beginnerPrgParams = (RelativeLayout.LayoutParams) progressBar.getLayoutParams();
		beginnerPrgParams.setMargins(0, 0, dispWidth/50, 0);
		
		progressBar.setProgress(beginnnerLevelCompleted);

		// Progress bar size by diagonal: under 9 inches 22 percent of width by 6 percent of
		// height, otherwise 24 by 5 percent. Under 6 inches a separate phone drawable is used. At
		// 720 by 1280 the first case gives 158 by 76 pixels.
		if (screenInches < 6) {

			beginnerPrgParams.width = (dispWidth * 22) / 100;
			beginnerPrgParams.height = (dispHeight * 6) / 100;
			progressBar.setBackgroundResource(R.drawable.custom_progress_phone);

		} else if (screenInches < 9) {
			beginnerPrgParams.width = (dispWidth * 22) / 100;
			beginnerPrgParams.height = (dispHeight * 6) / 100;
			progressBar.setBackgroundResource(R.drawable.custom_progress);

		} else {
			beginnerPrgParams.width = (dispWidth * 24) / 100;
			beginnerPrgParams.height = (dispHeight * 5) / 100;
			progressBar.setBackgroundResource(R.drawable.custom_progress);
		}

		TextView beginnerInfo = (TextView) findViewById(R.id.begin_info_tv);
		// The label shows the completed count over a fixed 25, for example "4/25"; all four grade
		// rows use this total in both modes.
		beginnerInfo.setText(beginnnerLevelCompleted + "/25");
		beginnerInfo.setTypeface(verdanaTf,Typeface.BOLD);
		beginnerInfo.setTextColor(Color.parseColor("#242424"));
		beginnerInfo.setShadowLayer(2, 2, 2, Color.WHITE);
		
		// Play buttons are square at 5 percent of display height and take their background
		// drawable from the Apertain library's resources, not this app's.
		Button beginnerPlay = (Button) findViewById(R.id.begin_play);
		RelativeLayout.LayoutParams beginnerPlayParams = (RelativeLayout.LayoutParams) beginnerPlay.getLayoutParams();
		beginnerPlayParams.width = (dispHeight * 5) / 100;
		beginnerPlayParams.height = (dispHeight * 5) / 100;
		beginnerPlay.setBackgroundResource(com.bradenor.apertain.R.drawable.play_button);
		// Every play listener follows the same order: optional click sound, work out the world and
		// level, write selectWorldId, selectedLevel and Mode and commit, then call
		// proceedToGamePlay, which may start another screen.
		beginnerPlay.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (soundOn) {
					soundPool.click();
				}
				String mode = CASUAL_MODE;
				int worldSelect = 1;
				// The beginner grade starts at level 1, so the next level is the count plus 1:
				// with 4 levels done, level 5 opens.
				int level = beginnnerLevelCompleted + 1;

				// The world choice made when the row was built is applied again here: a lookup
				// result of 1 writes world 2, anything else writes world 1. The preferences are
				// committed before proceedToGamePlay so they are already stored when it starts the
				// next screen.
				if(beginnerCurrentLevel == 1){
					worldSelect = 2;
					editor.putInt("selectWorldId", 2);
                	editor.putInt("selectedLevel", level);
                	editor.putString("Mode", mode);
                	editor.commit();
                }  else{
                	editor.putInt("selectWorldId", 1);
                	editor.putInt("selectedLevel", level);
                	editor.putString("Mode", mode);
                	editor.commit();
                }	
				proceedToGamePlay( mode, worldSelect, level );
			}
		});
		
	    // The timer column repeats the casual column with the timer world label, timer progress
	    // bar and TIMER_MODE queries, sized by the same inch buckets.
	    ImageView beginnerTimerGlobe = (ImageView) findViewById(R.id.world_one_begin_timer);
		RelativeLayout.LayoutParams beginnerTimerGlobeParams = (RelativeLayout.LayoutParams) beginnerTimerGlobe.getLayoutParams();
		beginnerTimerGlobe.setImageResource(R.drawable.globe_unlocked);
		beginnerTimerGlobeParams.setMargins(0, 0, dispWidth/50, 0);
		if (screenInches < 3.6) {

			beginnerTimerGlobeParams.height = (dispHeight * 4) / 100;
			beginnerTimerGlobeParams.width = (dispHeight * 4) / 100;

		} else if (screenInches < 6) {
			beginnerTimerGlobeParams.height = (dispHeight * 6) / 100;
			beginnerTimerGlobeParams.width = (dispHeight * 6) / 100;

		} else {
			beginnerTimerGlobeParams.height = (dispHeight * 8) / 100;
			beginnerTimerGlobeParams.width = (dispHeight * 8) / 100;

		}
		
		beginnerTimerGlobe.setVisibility(View.VISIBLE);
		final TextView beginnerTimerWorldInfoTextView = (TextView) findViewById(R.id.begin_timer_world_info);
		RelativeLayout.LayoutParams beginTimerWorldInfoTvParams = (RelativeLayout.LayoutParams) beginnerTimerWorldInfoTextView.getLayoutParams(); 
		beginTimerWorldInfoTvParams.width=(dispWidth/19);

		beginnerTimerWorldInfoTextView.setTypeface(verdanaTf,Typeface.BOLD);
		beginnerTimerWorldInfoTextView.setTextColor(Color.BLACK);
		
		// The timer lookup runs on its own, so the casual and timer columns of one grade can show
		// different worlds, for example "II" in casual and "I" in timer.
		final int beginnerTimerCurrentLevel = db.getCurrentLevelperWorld(currentUserId, 1, 25, TIMER_MODE);
		
        
		if(beginnerTimerCurrentLevel == 1){
        	beginnerLevelInfo = db.getAllLevelsInfoPerGrade(currentUserId, 2, TIMER_MODE, "beginner");
        	beginTimerLevelCompleted = beginnerLevelInfo.size();
        	beginnerTimerWorldInfoTextView.setText("II");
        	
        }
        else {
		
        	beginnerLevelInfo = db.getAllLevelsInfoPerGrade(currentUserId, 1, TIMER_MODE, "beginner");
        	beginTimerLevelCompleted = beginnerLevelInfo.size();
        	beginnerTimerWorldInfoTextView.setText("I");
        }
        
		ProgressBar beginnerTimeProgress = (ProgressBar) findViewById(R.id.begin_time_progress);
		RelativeLayout.LayoutParams beginnerTimePrgParams = (RelativeLayout.LayoutParams) beginnerTimeProgress.getLayoutParams();
		beginnerTimePrgParams.setMargins(0, 0, dispWidth/50, 0);
		
		// The timer progress bar gets the timer count, which does not depend on the casual count
		// of the same grade.
		beginnerTimeProgress.setProgress(beginTimerLevelCompleted);

		if (screenInches < 6) {

			beginnerTimePrgParams.width = (dispWidth * 22) / 100;
			beginnerTimePrgParams.height = (dispHeight * 6) / 100;
			beginnerTimeProgress.setBackgroundResource(R.drawable.custom_progress_phone);

		} else if (screenInches < 9) {
			beginnerTimePrgParams.width = (dispWidth * 22) / 100;
			beginnerTimePrgParams.height = (dispHeight * 6) / 100;
			beginnerTimeProgress.setBackgroundResource(R.drawable.custom_progress);

		} else {
			beginnerTimePrgParams.width = (dispWidth * 24) / 100;
			beginnerTimePrgParams.height = (dispHeight * 5) / 100;
			beginnerTimeProgress.setBackgroundResource(R.drawable.custom_progress);
		}

		TextView beginnerTimerInfo = (TextView) findViewById(R.id.begin_timer_info_tv);
		beginnerTimerInfo.setText(beginTimerLevelCompleted + "/25");
		beginnerTimerInfo.setTypeface(verdanaTf,Typeface.BOLD);
		beginnerTimerInfo.setTextColor(Color.parseColor("#242424"));
		beginnerTimerInfo.setShadowLayer(2, 2, 2, Color.WHITE);
		
		Button beginnerTimerPlay = (Button) findViewById(R.id.begin_play_timer);
		RelativeLayout.LayoutParams beginnerTimerPlayParams = (RelativeLayout.LayoutParams) beginnerTimerPlay.getLayoutParams();
		beginnerTimerPlayParams.width = (dispHeight * 5) / 100;
		beginnerTimerPlayParams.height = (dispHeight * 5) / 100;
		beginnerTimerPlay.setBackgroundResource(com.bradenor.apertain.R.drawable.play_button);
		beginnerTimerPlay.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (soundOn) {
					soundPool.click();
				}
				String mode = TIMER_MODE;
				int worldSelect = 1;
				// Beginner timer levels also start at 1: with 0 levels done in timer mode, level 1
				// opens.
				int level = beginTimerLevelCompleted + 1;

				if(beginnerTimerCurrentLevel == 1){
					worldSelect = 2;
					editor.putInt("selectWorldId", 2);
                	editor.putInt("selectedLevel", level);
                	editor.putString("Mode", mode);
                	editor.commit();
                }  else{
                	editor.putInt("selectWorldId", 1);
                	editor.putInt("selectedLevel", level);
                	editor.putString("Mode", mode);
                	editor.commit();
                }	
				// Timer mode goes to proceedToGamePlay as well, which never asks for a purchase in
				// timer mode.
				proceedToGamePlay( mode, worldSelect, level );
			}
		});
		
		// From the intermediate grade onward each row is also given a height of 20 percent of
		// display height, 256 pixels at 1280.
		TableRow intermediateRow=(TableRow) findViewById(R.id.inter_info_row);
		TableLayout.LayoutParams intermediateRowParams=(TableLayout.LayoutParams) intermediateRow.getLayoutParams();
		intermediateRowParams.width = dispWidth;
		intermediateRowParams.height = (dispHeight*20)/100;
		intermediateRow.setBackgroundResource(R.drawable.grade_bg_gradiant);
		intermediateRow.setPadding(0, dispHeight/50, 0, dispHeight/50);
		
		TextView intermediateGradeHeading = (TextView) findViewById(R.id.inter_grade);
		intermediateGradeHeading.setPadding(dispWidth/100, 0, 0, 0);
		intermediateGradeHeading.setText(R.string.inter_stats);
		intermediateGradeHeading.setTypeface(passionOneTf);
		intermediateGradeHeading.setGravity(Gravity.CENTER_VERTICAL);
		intermediateGradeHeading.setTextColor(Color.BLACK);
		
		// The intermediate globe keeps the RelativeLayout params imported at the top of the file,
		// the same type the beginner globe casts to by its full name.
		ImageView intermediateCasualModeGlobe = (ImageView) findViewById(R.id.world_one_inter);
		LayoutParams interGlobeParams = (LayoutParams) intermediateCasualModeGlobe.getLayoutParams();
		intermediateCasualModeGlobe.setImageResource(R.drawable.globe_unlocked);
		intermediateCasualModeGlobe.setVisibility(View.VISIBLE);
		interGlobeParams.setMargins(0, 0, dispWidth/50, 0);
		if (screenInches < 3.6) {

			interGlobeParams.height = (dispHeight * 4) / 100;
			interGlobeParams.width = (dispHeight * 4) / 100;

		} else if (screenInches < 6) {
			interGlobeParams.height = (dispHeight * 6) / 100;
			interGlobeParams.width = (dispHeight * 6) / 100;

		} else {
			interGlobeParams.height = (dispHeight * 8) / 100;
			interGlobeParams.width = (dispHeight * 8) / 100;

		}
		final TextView interstCasualWorldInfoTextView = (TextView) findViewById(R.id.inter_casual_world_info);
		
		RelativeLayout.LayoutParams interCasualWorldInfoParams = (RelativeLayout.LayoutParams) interstCasualWorldInfoTextView.getLayoutParams(); 
		interCasualWorldInfoParams.width=(dispWidth/19);
		
		interstCasualWorldInfoTextView.setTypeface(verdanaTf,Typeface.BOLD);
		interstCasualWorldInfoTextView.setTextColor(Color.BLACK);
		
		// Same lookup as the beginner row but with 50 as the third argument; a result of 1 again
		// switches the row to world 2.
		final int interCurrentLevel = db.getCurrentLevelperWorld(currentUserId, 1, 50, CASUAL_MODE);
		
        
		if(interCurrentLevel == 1){
        	intermediateLevelInfo = db.getAllLevelsInfoPerGrade(currentUserId, 2, CASUAL_MODE, "intermediate");
        	interLevelCompleted = intermediateLevelInfo.size();
        	interstCasualWorldInfoTextView.setText("II");
        	
        }
        else {
		
        	intermediateLevelInfo = db.getAllLevelsInfoPerGrade(currentUserId, 1, CASUAL_MODE, "intermediate");
        	interLevelCompleted = intermediateLevelInfo.size();
        	interstCasualWorldInfoTextView.setText("I");
        }
        
		ProgressBar interProgress = (ProgressBar) findViewById(R.id.interProgress);
		LayoutParams interPrgParams = (LayoutParams) interProgress.getLayoutParams();
		interPrgParams.setMargins(0, 0, dispWidth/50, 0);
		
		// The intermediate count starts again at zero for this grade; the level numbering offset
		// is added only when the play button is pressed.
		interProgress.setProgress(interLevelCompleted);

		
		if (screenInches < 6) {

			interPrgParams.width = (dispWidth * 22) / 100;
			interPrgParams.height = (dispHeight * 6) / 100;
			interProgress.setBackgroundResource(R.drawable.custom_progress_phone);

		} else if (screenInches < 9) {
			interPrgParams.width = (dispWidth * 22) / 100;
			interPrgParams.height = (dispHeight * 6) / 100;
			interProgress.setBackgroundResource(R.drawable.custom_progress);

		} else {
			interPrgParams.width = (dispWidth * 24) / 100;
			interPrgParams.height = (dispHeight * 5) / 100;
			interProgress.setBackgroundResource(R.drawable.custom_progress);
		}

		TextView interInfo = (TextView) findViewById(R.id.inter_info_tv);
		// The label shows the count within the grade over 25, not the overall level number, so 7
		// completed reads "7/25" while the next level played is 33.
		interInfo.setText(interLevelCompleted + "/25");
		interInfo.setTypeface(verdanaTf,Typeface.BOLD);
		interInfo.setTextColor(Color.parseColor("#242424"));
		interInfo.setShadowLayer(2, 2, 2, Color.WHITE);
		Button interPlay = (Button) findViewById(R.id.inter_play);
		RelativeLayout.LayoutParams InterPlayParams = (RelativeLayout.LayoutParams) interPlay.getLayoutParams();
		InterPlayParams.width = (dispHeight * 5) / 100;
		InterPlayParams.height = (dispHeight * 5) / 100;
		interPlay.setBackgroundResource(com.bradenor.apertain.R.drawable.play_button);
		interPlay.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (soundOn) {
					soundPool.click();
				}
				String mode = CASUAL_MODE;
				int worldSelect = 1;
				// Intermediate levels come after the 25 beginner levels: with 7 intermediate
				// levels done the level opened is 25 + 7 + 1 = 33.
				int level = 25 + interLevelCompleted + 1;

				if(interCurrentLevel == 1){
					worldSelect = 2;
					editor.putInt("selectWorldId", 2);
                	editor.putInt("selectedLevel", level);
                	editor.putString("Mode", mode);
                	editor.commit();
                }  else{
                	editor.putInt("selectWorldId", 1);
                	editor.putInt("selectedLevel", level);
                	editor.putString("Mode", mode);
                	editor.commit();
                }	
				proceedToGamePlay( mode, worldSelect, level );
			}
		});

		
		ImageView interstTimerModeGlobe = (ImageView) findViewById(R.id.world_one_inter_timer);
		LayoutParams interTimerGlobeParams = (LayoutParams) interstTimerModeGlobe.getLayoutParams();
		interstTimerModeGlobe.setImageResource(R.drawable.globe_unlocked);
		interstTimerModeGlobe.setVisibility(View.VISIBLE);
		interTimerGlobeParams.setMargins(0, 0, dispWidth/50, 0);
		if (screenInches < 3.6) {

			interTimerGlobeParams.height = (dispHeight * 4) / 100;
			interTimerGlobeParams.width = (dispHeight * 4) / 100;

		} else if (screenInches < 6) {
			interTimerGlobeParams.height = (dispHeight * 6) / 100;
			interTimerGlobeParams.width = (dispHeight * 6) / 100;

		} else {
			interTimerGlobeParams.height = (dispHeight * 8) / 100;
			interTimerGlobeParams.width = (dispHeight * 8) / 100;

		}
		final TextView interstTimerWorldInfoTextView = (TextView) findViewById(R.id.inter_timer_world_info);
		
		RelativeLayout.LayoutParams interTimerWorldInfoParams = (RelativeLayout.LayoutParams) interstTimerWorldInfoTextView.getLayoutParams(); 
		interTimerWorldInfoParams.width=(dispWidth/19);
		
		interstTimerWorldInfoTextView.setTypeface(verdanaTf,Typeface.BOLD);
		interstTimerWorldInfoTextView.setTextColor(Color.BLACK);
		
		// The intermediate timer lookup passes the same 50 as the casual one, but with TIMER_MODE,
		// so the two columns choose their worlds separately.
		final int interTimerCurrentLevel = db.getCurrentLevelperWorld(currentUserId, 1, 50, TIMER_MODE);
		
        
		if(interTimerCurrentLevel == 1){
        	intermediateLevelInfo = db.getAllLevelsInfoPerGrade(currentUserId, 2, TIMER_MODE, "intermediate");
        	interTimerLevelCompleted = intermediateLevelInfo.size();
        	interstTimerWorldInfoTextView.setText("II");
        	
        }
        else {
		
        	intermediateLevelInfo = db.getAllLevelsInfoPerGrade(currentUserId, 1, TIMER_MODE, "intermediate");
        	interTimerLevelCompleted = intermediateLevelInfo.size();
        	interstTimerWorldInfoTextView.setText("I");
        }
        
		ProgressBar interTimerProgress = (ProgressBar) findViewById(R.id.interTimeProgress);
		LayoutParams interTimerPrgParams = (LayoutParams) interTimerProgress.getLayoutParams();
		interTimerPrgParams.setMargins(0, 0, dispWidth/50, 0);
		
		interTimerProgress.setProgress(interTimerLevelCompleted);

		
		if (screenInches < 6) {

			interTimerPrgParams.width = (dispWidth * 22) / 100;
			interTimerPrgParams.height = (dispHeight * 6) / 100;
			interTimerProgress.setBackgroundResource(R.drawable.custom_progress_phone);

		} else if (screenInches < 9) {
			interTimerPrgParams.width = (dispWidth * 22) / 100;
			interTimerPrgParams.height = (dispHeight * 6) / 100;
			interTimerProgress.setBackgroundResource(R.drawable.custom_progress);

		} else {
			interTimerPrgParams.width = (dispWidth * 24) / 100;
			interTimerPrgParams.height = (dispHeight * 5) / 100;
			interTimerProgress.setBackgroundResource(R.drawable.custom_progress);
		}

		TextView interTimerInfo = (TextView) findViewById(R.id.inter_timer_info_tv);
		interTimerInfo.setText(interTimerLevelCompleted + "/25");
		interTimerInfo.setTypeface(verdanaTf,Typeface.BOLD);
		interTimerInfo.setTextColor(Color.parseColor("#242424"));
		interTimerInfo.setShadowLayer(2, 2, 2, Color.WHITE);
		Button interTimerPlay = (Button) findViewById(R.id.inter_play_timer);
		RelativeLayout.LayoutParams InterTimerPlayParams = (RelativeLayout.LayoutParams) interTimerPlay.getLayoutParams();
		InterTimerPlayParams.width = (dispHeight * 5) / 100;
		InterTimerPlayParams.height = (dispHeight * 5) / 100;
		interTimerPlay.setBackgroundResource(com.bradenor.apertain.R.drawable.play_button);
		interTimerPlay.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (soundOn) {
					soundPool.click();
				}
				String mode = TIMER_MODE;
				int worldSelect = 1;
				// Timer mode uses the same offset as casual: with 0 intermediate timer levels
				// done, level 26 opens.
				int level = 25 + interTimerLevelCompleted + 1;

				if(interTimerCurrentLevel == 1){
					worldSelect = 2;
					editor.putInt("selectWorldId", 2);
                	editor.putInt("selectedLevel", level);
                	editor.putString("Mode", mode);
                	editor.commit();
                }  else{
                	editor.putInt("selectWorldId", 1);
                	editor.putInt("selectedLevel", level);
                	editor.putString("Mode", mode);
                	editor.commit();
                }	
				proceedToGamePlay( mode, worldSelect, level );
			}
		});

		// The advance row has the same structure as the intermediate one: full width, 20 percent
		// height, gradient background and padding.
		TableRow advanceRow = (TableRow) findViewById(R.id.advance_info_row);
		TableLayout.LayoutParams advanceRowParams = (TableLayout.LayoutParams) advanceRow.getLayoutParams();
		advanceRowParams.width = dispWidth;
		advanceRowParams.height = (dispHeight * 20) / 100;
		advanceRow.setBackgroundResource(R.drawable.grade_bg_gradiant);
		advanceRow.setPadding(0, dispHeight/50, 0, dispHeight/50);
		
		TextView advanceGradeHeading = (TextView) findViewById(R.id.advance_grade);
		advanceGradeHeading.setPadding(dispWidth/100, 0, 0, 0);
		advanceGradeHeading.setText(R.string.advance_stats);
		advanceGradeHeading.setTypeface(passionOneTf);
		advanceGradeHeading.setGravity(Gravity.CENTER_VERTICAL);
		advanceGradeHeading.setTextColor(Color.BLACK);
		
		ImageView advanceCasualModeGlobe = (ImageView) findViewById(R.id.world_one_advance);
		LayoutParams advanceGlobeParams = (LayoutParams) advanceCasualModeGlobe.getLayoutParams();
		advanceCasualModeGlobe.setImageResource(R.drawable.globe_unlocked);
		advanceCasualModeGlobe.setVisibility(View.VISIBLE);
		advanceGlobeParams.setMargins(0, 0, dispWidth/50, 0);
		if (screenInches < 3.6) {

			advanceGlobeParams.height = (dispHeight * 4) / 100;
			advanceGlobeParams.width = (dispHeight * 4) / 100;

		} else if (screenInches < 6) {
			advanceGlobeParams.height = (dispHeight * 6) / 100;
			advanceGlobeParams.width = (dispHeight * 6) / 100;

		} else {
			advanceGlobeParams.height = (dispHeight * 8) / 100;
			advanceGlobeParams.width = (dispHeight * 8) / 100;

		}
		final TextView advanceCasualWorldInfoTextView = (TextView) findViewById(R.id.advance_casual_world_info);
		RelativeLayout.LayoutParams advanceCasualWorldInfoParams = (RelativeLayout.LayoutParams) advanceCasualWorldInfoTextView.getLayoutParams(); 
		advanceCasualWorldInfoParams.width=(dispWidth/19);
		
		advanceCasualWorldInfoTextView.setTypeface(verdanaTf,Typeface.BOLD);
		advanceCasualWorldInfoTextView.setTextColor(Color.BLACK);
		
		// The advance lookup passes 75 as the third argument; a result of 1 gives world 2 and the
		// "II" label, as for the rows above.
		final int advanceCurrentLevel = db.getCurrentLevelperWorld(currentUserId, 1, 75, CASUAL_MODE);
		
        
		if(advanceCurrentLevel == 1){
        	advanceLevelInfo = db.getAllLevelsInfoPerGrade(currentUserId, 2, CASUAL_MODE, "advance");
        	advanceLevelCompleted = advanceLevelInfo.size();
        	advanceCasualWorldInfoTextView.setText("II");
        	
        }
        else {
		
        	advanceLevelInfo = db.getAllLevelsInfoPerGrade(currentUserId, 1, CASUAL_MODE, "advance");
        	advanceLevelCompleted = advanceLevelInfo.size();
        	advanceCasualWorldInfoTextView.setText("I");
        }
        
        // This log line writes the intermediate casual count, which is already known at this
        // point.
        Log.e("stats page progress", interLevelCompleted+"");
		ProgressBar advanceProgress = (ProgressBar) findViewById(R.id.advanceProgress);
		LayoutParams advanceProgressParams = (LayoutParams) advanceProgress.getLayoutParams();
		advanceProgressParams.setMargins(0, 0, dispWidth/50, 0);
		
		advanceProgress.setProgress(advanceLevelCompleted);

		
		if (screenInches < 6) {

			advanceProgressParams.width = (dispWidth * 22) / 100;
			advanceProgressParams.height = (dispHeight * 6) / 100;
			advanceProgress.setBackgroundResource(R.drawable.custom_progress_phone);

		} else if (screenInches < 9) {
			advanceProgressParams.width = (dispWidth * 22) / 100;
			advanceProgressParams.height = (dispHeight * 6) / 100;
			advanceProgress.setBackgroundResource(R.drawable.custom_progress);

		} else {
			advanceProgressParams.width = (dispWidth * 24) / 100;
			advanceProgressParams.height = (dispHeight * 5) / 100;			
			advanceProgress.setBackgroundResource(R.drawable.custom_progress);
		}

		TextView advanceInfo = (TextView) findViewById(R.id.advance_info_tv);
		advanceInfo.setText(advanceLevelCompleted + "/25");
		advanceInfo.setTypeface(verdanaTf,Typeface.BOLD);
		advanceInfo.setTextColor(Color.parseColor("#242424"));
		advanceInfo.setShadowLayer(2, 2, 2, Color.WHITE);
		Button advancePlay = (Button) findViewById(R.id.advance_play);
		RelativeLayout.LayoutParams advancePlayParams = (RelativeLayout.LayoutParams) advancePlay.getLayoutParams();
		advancePlayParams.width = (dispHeight * 5) / 100;
		advancePlayParams.height = (dispHeight * 5) / 100;
		advancePlay.setBackgroundResource(com.bradenor.apertain.R.drawable.play_button);
		advancePlay.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (soundOn) {
					soundPool.click();
				}
				String mode = CASUAL_MODE;
				int worldSelect = 1;
				// Advance levels come after 50 earlier levels: with 3 done the level opened is 50
				// + 3 + 1 = 54.
				int level = 50 + advanceLevelCompleted + 1;

				if(advanceCurrentLevel == 1){
					worldSelect = 2;
					editor.putInt("selectWorldId", 2);
                	editor.putInt("selectedLevel", level);
                	editor.putString("Mode", mode);
                	editor.commit();
                }  else{
                	editor.putInt("selectWorldId", 1);
                	editor.putInt("selectedLevel", level);
                	editor.putString("Mode", mode);
                	editor.commit();
                }	
				proceedToGamePlay( mode, worldSelect, level );
			}
		});
		
		ImageView advanceTimerModeGlobe = (ImageView) findViewById(R.id.world_one_advance_timer);
		LayoutParams advanceTimerGlobeParams = (LayoutParams) advanceTimerModeGlobe.getLayoutParams();
		advanceTimerModeGlobe.setImageResource(R.drawable.globe_unlocked);
		advanceTimerModeGlobe.setVisibility(View.VISIBLE);
		advanceTimerGlobeParams.setMargins(0, 0, dispWidth/50, 0);
		if (screenInches < 3.6) {

			advanceTimerGlobeParams.height = (dispHeight * 4) / 100;
			advanceTimerGlobeParams.width = (dispHeight * 4) / 100;

		} else if (screenInches < 6) {
			advanceTimerGlobeParams.height = (dispHeight * 6) / 100;
			advanceTimerGlobeParams.width = (dispHeight * 6) / 100;

		} else {
			advanceTimerGlobeParams.height = (dispHeight * 8) / 100;
			advanceTimerGlobeParams.width = (dispHeight * 8) / 100;

		}
		final TextView advanceTimerWorldInfoTextView = (TextView) findViewById(R.id.advance_timer_world_info);
		RelativeLayout.LayoutParams advanceTimerWorldInfoParams = (RelativeLayout.LayoutParams) advanceTimerWorldInfoTextView.getLayoutParams(); 
		advanceTimerWorldInfoParams.width=(dispWidth/19);
		
		advanceTimerWorldInfoTextView.setTypeface(verdanaTf,Typeface.BOLD);
		advanceTimerWorldInfoTextView.setTextColor(Color.BLACK);
		
		final int advanceTimerCurrentLevel = db.getCurrentLevelperWorld(currentUserId, 1, 75, TIMER_MODE);
		
        
		if(advanceTimerCurrentLevel == 1){
        	advanceLevelInfo = db.getAllLevelsInfoPerGrade(currentUserId, 2, TIMER_MODE, "advance");
        	advanceTimerLevelCompleted = advanceLevelInfo.size();
        	advanceTimerWorldInfoTextView.setText("II");
        	
        }
        else {
		
        	advanceLevelInfo = db.getAllLevelsInfoPerGrade(currentUserId, 1, TIMER_MODE, "advance");
        	advanceTimerLevelCompleted = advanceLevelInfo.size();
        	advanceTimerWorldInfoTextView.setText("I");
        }
        
		ProgressBar advanceTimerProgress = (ProgressBar) findViewById(R.id.advanceTimeProgress);
		LayoutParams advanceTimerPrgParams = (LayoutParams) advanceTimerProgress.getLayoutParams();
		advanceTimerPrgParams.setMargins(0, 0, dispWidth/50, 0);
		
		advanceTimerProgress.setProgress(advanceTimerLevelCompleted);

		if (screenInches < 6) {

			advanceTimerPrgParams.width = (dispWidth * 22) / 100;
			advanceTimerPrgParams.height = (dispHeight * 6) / 100;
			advanceTimerProgress.setBackgroundResource(R.drawable.custom_progress_phone);

		} else if (screenInches < 9) {
			advanceTimerPrgParams.width = (dispWidth * 22) / 100;
			advanceTimerPrgParams.height = (dispHeight * 6) / 100;
			advanceTimerProgress.setBackgroundResource(R.drawable.custom_progress);

		} else {
			advanceTimerPrgParams.width = (dispWidth * 24) / 100;
			advanceTimerPrgParams.height = (dispHeight * 5) / 100;
			advanceTimerProgress.setBackgroundResource(R.drawable.custom_progress);
		}

		TextView advanceTimerInfo = (TextView) findViewById(R.id.advance_timer_info_tv);
		advanceTimerInfo.setText(advanceTimerLevelCompleted + "/25");
		advanceTimerInfo.setTypeface(verdanaTf,Typeface.BOLD);
		advanceTimerInfo.setTextColor(Color.parseColor("#242424"));
		advanceTimerInfo.setShadowLayer(2, 2, 2, Color.WHITE);
		Button advanceTimerPlay = (Button) findViewById(R.id.advance_play_timer);
		RelativeLayout.LayoutParams advanceTimerPlayParams = (RelativeLayout.LayoutParams) advanceTimerPlay.getLayoutParams();
		advanceTimerPlayParams.width = (dispHeight * 5) / 100;
		advanceTimerPlayParams.height = (dispHeight * 5) / 100;
		advanceTimerPlay.setBackgroundResource(com.bradenor.apertain.R.drawable.play_button);
		advanceTimerPlay.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (soundOn) {
					soundPool.click();
				}
				String mode = TIMER_MODE;
				int worldSelect = 1;
				// Same offset in timer mode: with 24 advance timer levels done, level 75 opens.
				int level = 50 + advanceTimerLevelCompleted + 1;

				if(advanceTimerCurrentLevel == 1){
					worldSelect = 2;
					editor.putInt("selectWorldId", 2);
                	editor.putInt("selectedLevel", level);
                	editor.putString("Mode", mode);
                	editor.commit();
                }  else{
                	editor.putInt("selectWorldId", 1);
                	editor.putInt("selectedLevel", level);
                	editor.putString("Mode", mode);
                	editor.commit();
                }	
				proceedToGamePlay( mode, worldSelect, level );
			}
		});
		
		// The expert row, last of the four grade rows, uses the same sizing and gradient as the
		// others.
		TableRow expertRow = (TableRow) findViewById(R.id.expert_info_row);
		TableLayout.LayoutParams expertRowParams = (TableLayout.LayoutParams) expertRow.getLayoutParams();
		expertRowParams.width = dispWidth;
		expertRowParams.height = (dispHeight * 20) / 100;
		expertRow.setBackgroundResource(R.drawable.grade_bg_gradiant);
		expertRow.setPadding(0, dispHeight/50, 0, dispHeight/50);
		
		TextView expertGradeHeading = (TextView) findViewById(R.id.expert_grade);
		expertGradeHeading.setPadding(dispWidth/100, 0, 0, 0);
		expertGradeHeading.setText(R.string.expert_stats);
		expertGradeHeading.setTypeface(passionOneTf);
		expertGradeHeading.setGravity(Gravity.CENTER_VERTICAL);
		expertGradeHeading.setTextColor(Color.BLACK);
		
		ImageView expertCasualModeGlobe = (ImageView) findViewById(R.id.world_one_expert);
		LayoutParams expertGlobeParams = (LayoutParams) expertCasualModeGlobe.getLayoutParams();
		expertCasualModeGlobe.setImageResource(R.drawable.globe_unlocked);
		expertCasualModeGlobe.setVisibility(View.VISIBLE);
		expertGlobeParams.setMargins(0, 0, dispWidth/50, 0);
		if (screenInches < 3.6) {

			expertGlobeParams.height = (dispHeight * 4) / 100;
			expertGlobeParams.width = (dispHeight * 4) / 100;

		} else if (screenInches < 6) {
			expertGlobeParams.height = (dispHeight * 6) / 100;
			expertGlobeParams.width = (dispHeight * 6) / 100;

		} else {
			expertGlobeParams.height = (dispHeight * 8) / 100;
			expertGlobeParams.width = (dispHeight * 8) / 100;

		}
		final TextView expertCasualWorldInfoTextView = (TextView) findViewById(R.id.expert_casual_world_info);
		RelativeLayout.LayoutParams expertCasualWorldInfoParams = (RelativeLayout.LayoutParams) expertCasualWorldInfoTextView.getLayoutParams(); 
		expertCasualWorldInfoParams.width=(dispWidth/19);
		
		expertCasualWorldInfoTextView.setTypeface(verdanaTf,Typeface.BOLD);
		expertCasualWorldInfoTextView.setTextColor(Color.BLACK);
		
		// The expert lookup passes 99 as the third argument; as in the other grades, only a result
		// of 1 switches the row to world 2.
		final int expertCurrentLevel = db.getCurrentLevelperWorld(currentUserId, 1, 99, CASUAL_MODE);
		
        
		if(expertCurrentLevel == 1){
        	expertLevelInfo = db.getAllLevelsInfoPerGrade(currentUserId, 2, CASUAL_MODE, "expert");
        	expertLevelCompleted = expertLevelInfo.size();
        	expertCasualWorldInfoTextView.setText("II");
        	
        }
        else {
		
        	expertLevelInfo = db.getAllLevelsInfoPerGrade(currentUserId, 1, CASUAL_MODE, "expert");
        	expertLevelCompleted = expertLevelInfo.size();
        	expertCasualWorldInfoTextView.setText("I");
        }
        
        Log.e("stats page progress", interLevelCompleted+"");
		ProgressBar expertProgress = (ProgressBar) findViewById(R.id.expertProgress);
		LayoutParams expertProgressParams = (LayoutParams) expertProgress.getLayoutParams();
		expertProgressParams.setMargins(0, 0, dispWidth/50, 0);
		
		expertProgress.setProgress(expertLevelCompleted);

		
		if (screenInches < 6) {

			expertProgressParams.width = (dispWidth * 22) / 100;
			expertProgressParams.height = (dispHeight * 6) / 100;
			expertProgress.setBackgroundResource(R.drawable.custom_progress_phone);

		} else if (screenInches < 9) {
			expertProgressParams.width = (dispWidth * 22) / 100;
			expertProgressParams.height = (dispHeight * 6) / 100;
			expertProgress.setBackgroundResource(R.drawable.custom_progress);

		} else {
			expertProgressParams.width = (dispWidth * 24) / 100;
			expertProgressParams.height = (dispHeight * 5) / 100;
			expertProgress.setBackgroundResource(R.drawable.custom_progress);
		}

		TextView expertInfo = (TextView) findViewById(R.id.expert_info_tv);
		expertInfo.setText(expertLevelCompleted + "/25");
		expertInfo.setTypeface(verdanaTf,Typeface.BOLD);
		expertInfo.setTextColor(Color.parseColor("#242424"));
		expertInfo.setShadowLayer(2, 2, 2, Color.WHITE);
		Button expertPlay = (Button) findViewById(R.id.expert_play);
		RelativeLayout.LayoutParams expertPlayParams = (RelativeLayout.LayoutParams) expertPlay.getLayoutParams();
		expertPlayParams.width = (dispHeight * 5) / 100;
		expertPlayParams.height = (dispHeight * 5) / 100;
		expertPlay.setBackgroundResource(com.bradenor.apertain.R.drawable.play_button);
		expertPlay.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (soundOn) {
					soundPool.click();
				}
				String mode = CASUAL_MODE;
				int worldSelect = 1;
				// Expert levels come after 75 earlier levels: with 0 done the level opened is 76,
				// and with 24 done it is 100.
				int level = 75 + expertLevelCompleted + 1;
				if(expertCurrentLevel == 1){
					worldSelect = 2;
					editor.putInt("selectWorldId", 2);
                	editor.putInt("selectedLevel", level);
                	editor.putString("Mode", mode);
                	editor.commit();
                }  else{
                	editor.putInt("selectWorldId", 1);
                	editor.putInt("selectedLevel", level);
                	editor.putString("Mode", mode);
                	editor.commit();
                }	
				proceedToGamePlay( mode, worldSelect, level );
			}
		});
		
		ImageView expertTimerModeGlobe = (ImageView) findViewById(R.id.world_one_expert_timer);
		LayoutParams expertTimerGlobeParams = (LayoutParams) expertTimerModeGlobe.getLayoutParams();
		expertTimerModeGlobe.setImageResource(R.drawable.globe_unlocked);
		expertTimerModeGlobe.setVisibility(View.VISIBLE);
		expertTimerGlobeParams.setMargins(0, 0, dispWidth/50, 0);
		if (screenInches < 3.6) {

			expertTimerGlobeParams.height = (dispHeight * 4) / 100;
			expertTimerGlobeParams.width = (dispHeight * 4) / 100;

		} else if (screenInches < 6) {
			expertTimerGlobeParams.height = (dispHeight * 6) / 100;
			expertTimerGlobeParams.width = (dispHeight * 6) / 100;

		} else {
			expertTimerGlobeParams.height = (dispHeight * 8) / 100;
			expertTimerGlobeParams.width = (dispHeight * 8) / 100;

		}
		final TextView expertTimerWorldInfoTextView = (TextView) findViewById(R.id.expert_timer_world_info);
		RelativeLayout.LayoutParams expertTimerWorldInfoParams = (RelativeLayout.LayoutParams) expertTimerWorldInfoTextView.getLayoutParams(); 
		expertTimerWorldInfoParams.width=(dispWidth/19);
		
		expertTimerWorldInfoTextView.setTypeface(verdanaTf,Typeface.BOLD);
		expertTimerWorldInfoTextView.setTextColor(Color.BLACK);
		
		// The expert timer lookup mirrors the casual one with TIMER_MODE; its final result is
		// captured by the timer listener below.
		final int expertTimerCurrentLevel = db.getCurrentLevelperWorld(currentUserId, 1, 99, TIMER_MODE);
		
        
		if(expertTimerCurrentLevel == 1){
        	expertLevelInfo = db.getAllLevelsInfoPerGrade(currentUserId, 2, TIMER_MODE, "expert");
        	expertTimerLevelCompleted = expertLevelInfo.size();
        	expertTimerWorldInfoTextView.setText("II");
        	
        }
        else {
		
        	expertLevelInfo = db.getAllLevelsInfoPerGrade(currentUserId, 1, TIMER_MODE, "expert");
        	expertTimerLevelCompleted = expertLevelInfo.size();
        	expertTimerWorldInfoTextView.setText("I");
        }
        
		ProgressBar expertTimerProgress = (ProgressBar) findViewById(R.id.expertTimeProgress);
		LayoutParams expertTimerPrgParams = (LayoutParams) expertTimerProgress.getLayoutParams();
		expertTimerPrgParams.setMargins(0, 0, dispWidth/50, 0);
		
		expertTimerProgress.setProgress(expertTimerLevelCompleted);

		if (screenInches < 6) {

			expertTimerPrgParams.width = (dispWidth * 22) / 100;
			expertTimerPrgParams.height = (dispHeight * 6) / 100;
			expertTimerProgress.setBackgroundResource(R.drawable.custom_progress_phone);

		} else if (screenInches < 9) {
			expertTimerPrgParams.width = (dispWidth * 22) / 100;
			expertTimerPrgParams.height = (dispHeight * 6) / 100;
			expertTimerProgress.setBackgroundResource(R.drawable.custom_progress);

		} else {
			expertTimerPrgParams.width = (dispWidth * 24) / 100;
			expertTimerPrgParams.height = (dispHeight * 5) / 100;
			expertTimerProgress.setBackgroundResource(R.drawable.custom_progress);
		}

		TextView expertTimerInfo = (TextView) findViewById(R.id.expert_timer_info_tv);
		expertTimerInfo.setText(expertTimerLevelCompleted + "/25");
		expertTimerInfo.setTypeface(verdanaTf,Typeface.BOLD);
		expertTimerInfo.setTextColor(Color.parseColor("#242424"));
		expertTimerInfo.setShadowLayer(2, 2, 2, Color.WHITE);
		Button expertTimerPlay = (Button) findViewById(R.id.expert_play_timer);
		RelativeLayout.LayoutParams expertTimerPlayParams = (RelativeLayout.LayoutParams) expertTimerPlay.getLayoutParams();
		expertTimerPlayParams.width = (dispHeight * 5) / 100;
		expertTimerPlayParams.height = (dispHeight * 5) / 100;
		expertTimerPlay.setBackgroundResource(com.bradenor.apertain.R.drawable.play_button);
		expertTimerPlay.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (soundOn) {
					soundPool.click();
				}
				String mode = TIMER_MODE;
				int worldSelect = 1;
				// Same offset for expert timer play: with 10 done, level 86 opens.
				int level = 75 + expertTimerLevelCompleted + 1;
				if(expertTimerCurrentLevel == 1){
					worldSelect = 2;
					editor.putInt("selectWorldId", 2);
                	editor.putInt("selectedLevel", level);
                	editor.putString("Mode", mode);
                	editor.commit();
                }  else{
                	editor.putInt("selectWorldId", 1);
                	editor.putInt("selectedLevel", level);
                	editor.putString("Mode", mode);
                	editor.commit();
                }	
				proceedToGamePlay( mode, worldSelect, level );
			}
		});			
		
		
		
		// The three divider rows between grade rows get a bottom padding of a hundred-and-fiftieth
		// of height, 8 pixels at 1280, and a white fill, which shows as thin white lines.
		TableRow firstemptyDivider=(TableRow) findViewById(R.id.empty_row);
		TableRow secondEmptyDivider=(TableRow) findViewById(R.id.advance_empty_row);
		TableRow thirdEmptyDivider=(TableRow) findViewById(R.id.expert_empty_row);
		firstemptyDivider.setPadding(0, 0, 0, dispHeight/150);
		secondEmptyDivider.setPadding(0, 0, 0, dispHeight/150);
		thirdEmptyDivider.setPadding(0, 0, 0, dispHeight/150);
		firstemptyDivider.setBackgroundColor(Color.WHITE);
		secondEmptyDivider.setBackgroundColor(Color.WHITE);
		thirdEmptyDivider.setBackgroundColor(Color.WHITE);
		
		// The heading above the themed rows gets vertical padding of a thirtieth of height, 42
		// pixels at 1280.
		TextView seasonTitle = (TextView) findViewById(R.id.season_title_tv);
		seasonTitle.setTypeface(mjantaTf,Typeface.BOLD);
		seasonTitle.setTextColor(Color.WHITE);
		seasonTitle.setPadding(0, dispHeight/30, 0, dispHeight/30);
			
		// Themed rows share the grade rows' size and padding but each has its own gradient
		// background.
		TableRow christmasModeRow=(TableRow) findViewById(R.id.christmas_season_row);
		TableLayout.LayoutParams christmasModeRowParams=(TableLayout.LayoutParams) christmasModeRow.getLayoutParams();
		christmasModeRowParams.width = dispWidth;
		christmasModeRowParams.height= (dispHeight*20)/100;
		christmasModeRow.setBackgroundResource(R.drawable.christmas_grade_bg_gradiant);
		christmasModeRow.setPadding(0, dispHeight/50, 0, dispHeight/50);
		
		
		TextView christmasModeRowGradeHeading = (TextView) findViewById(R.id.christmas_grade_tv);
		
		christmasModeRowGradeHeading.setText(R.string.christmas);
		christmasModeRowGradeHeading.setTypeface(passionOneTf);
		christmasModeRowGradeHeading.setPadding(dispWidth/100, 0, 0, 0);
		christmasModeRowGradeHeading.setGravity(Gravity.CENTER_VERTICAL);
		christmasModeRowGradeHeading.setTextColor(Color.BLACK);
		
		
		
		// The themed icons are direct children of their table rows, so their params are cast to
		// TableRow.LayoutParams; getLayoutParams returns the parent's type, and a cast to another
		// type would throw ClassCastException.
		ImageView christmasWorld = (ImageView) findViewById(R.id.christmas_world_image);
		TableRow.LayoutParams christmasWorldParams = (TableRow.LayoutParams) christmasWorld.getLayoutParams();
		christmasWorld.setImageResource(R.drawable.christmas_icon);
		
		if (screenInches < 3.6) {

			christmasWorldParams.height = (dispHeight * 4) / 100;
			christmasWorldParams.width = (dispHeight * 4) / 100;

		} else if (screenInches < 6) {
			christmasWorldParams.height = (dispHeight * 6) / 100;
			christmasWorldParams.width = (dispHeight * 6) / 100;

		} else {
			christmasWorldParams.height = (dispHeight * 8) / 100;
			christmasWorldParams.width = (dispHeight * 8) / 100;

		}
		christmasWorld.setVisibility(View.VISIBLE);
		// The Christmas counts come from world id 0 through the per-world query, for casual mode
		// here and timer mode below, and the label shows the count over 50.
		christmasLevelInfo = db.getAllLevelsInfoPerWorld(currentUserId, 0, CASUAL_MODE);
		christmasLevelComplete = christmasLevelInfo.size();
		
		
		
		ProgressBar christmasProgress = (ProgressBar) findViewById(R.id.christmas_progress);
		RelativeLayout.LayoutParams christmasProgressParams = (RelativeLayout.LayoutParams) christmasProgress.getLayoutParams();
		christmasProgressParams.setMargins(0, 0, dispWidth/50, 0);
		
		christmasProgress.setProgress(christmasLevelComplete);

		if (screenInches < 6) {

			christmasProgressParams.width = (dispWidth * 22) / 100;
			christmasProgressParams.height = (dispHeight * 6) / 100;
			christmasProgress.setBackgroundResource(R.drawable.custom_progress_phone);

		} else if (screenInches < 9) {
			christmasProgressParams.width = (dispWidth * 22) / 100;
			christmasProgressParams.height = (dispHeight * 6) / 100;
			christmasProgress.setBackgroundResource(R.drawable.custom_progress);

		} else {
			christmasProgressParams.width = (dispWidth * 24) / 100;
			christmasProgressParams.height = (dispHeight * 5) / 100;
			christmasProgress.setBackgroundResource(R.drawable.custom_progress);
		}

		TextView christmasInfo = (TextView) findViewById(R.id.christmas_info_tv);
		
		christmasInfo.setText(christmasLevelComplete + "/50");
		
		christmasInfo.setTypeface(verdanaTf,Typeface.BOLD);
		christmasInfo.setTextColor(Color.parseColor("#242424"));
		christmasInfo.setShadowLayer(2, 2, 2, Color.WHITE);
		
		Button christmasPlay = (Button) findViewById(R.id.christmas_play);
		RelativeLayout.LayoutParams christmasPlayParams = (RelativeLayout.LayoutParams) christmasPlay.getLayoutParams();
		christmasPlayParams.width = (dispHeight * 5) / 100;
		christmasPlayParams.height = (dispHeight * 5) / 100;
		christmasPlay.setBackgroundResource(com.bradenor.apertain.R.drawable.play_button);
		// Themed play buttons have no world-2 branch and no level offset. The world id comes from
		// the AndroidUtil constant and the level is the count plus 1, so 12 done opens level 13.
		christmasPlay.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (soundOn) {
					soundPool.click();
				}
				String mode = CASUAL_MODE;
				int worldSelect = AndroidUtil.CHRISTMAS_WORLD_ID;
				int level = christmasLevelComplete+1;
				
				editor.putInt("selectWorldId", worldSelect);
            	editor.putInt("selectedLevel", level);
            	editor.putString("Mode", mode);
            	editor.commit();
				proceedToGamePlay(mode, worldSelect, level);
			}
		});	
	
		// The same list field is refilled with the timer query; the casual count was already
		// copied into christmasLevelComplete, so it is not lost.
		christmasLevelInfo = db.getAllLevelsInfoPerWorld(currentUserId, 0, TIMER_MODE);
		christmasTimeLevelComplete = christmasLevelInfo.size();
		
		
		
		ProgressBar christmasTimeProgress = (ProgressBar) findViewById(R.id.christmas_time_progress);
		RelativeLayout.LayoutParams christmasTimeProgressParams = (RelativeLayout.LayoutParams) christmasTimeProgress.getLayoutParams();
		christmasTimeProgressParams.setMargins(0, 0, dispWidth/50, 0);
		
		christmasTimeProgress.setProgress(christmasTimeLevelComplete);

		if (screenInches < 6) {

			christmasTimeProgressParams.width = (dispWidth * 22) / 100;
			christmasTimeProgressParams.height = (dispHeight * 6) / 100;
			christmasTimeProgress.setBackgroundResource(R.drawable.custom_progress_phone);

		} else if (screenInches < 9) {
			christmasTimeProgressParams.width = (dispWidth * 22) / 100;
			christmasTimeProgressParams.height = (dispHeight * 6) / 100;
			christmasTimeProgress.setBackgroundResource(R.drawable.custom_progress);

		} else {
			christmasTimeProgressParams.width = (dispWidth * 24) / 100;
			christmasTimeProgressParams.height = (dispHeight * 5) / 100;		
			christmasTimeProgress.setBackgroundResource(R.drawable.custom_progress);
		}

		// The timer count labels of the themed rows only get the bold typeface here, while the
		// casual labels also get a dark text colour and a white shadow.
		TextView christmasTimerInfo = (TextView) findViewById(R.id.christmas_timer_info_tv);
		
		christmasTimerInfo.setText(christmasTimeLevelComplete + "/50");
		
		christmasTimerInfo.setTypeface(verdanaTf,Typeface.BOLD);
		
		Button christmasTimerPlay = (Button) findViewById(R.id.christmas_play_timer);
		RelativeLayout.LayoutParams christmasTimerPlayParams = (RelativeLayout.LayoutParams) christmasTimerPlay.getLayoutParams();
		christmasTimerPlayParams.width = (dispHeight * 5) / 100;
		christmasTimerPlayParams.height = (dispHeight * 5) / 100;
		christmasTimerPlay.setBackgroundResource(com.bradenor.apertain.R.drawable.play_button);
		christmasTimerPlay.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (soundOn) {
					soundPool.click();
				}
				String mode = TIMER_MODE;
				int worldSelect = AndroidUtil.CHRISTMAS_WORLD_ID;
				int level = christmasTimeLevelComplete+1;
				
				editor.putInt("selectWorldId", worldSelect);
            	editor.putInt("selectedLevel", level);
            	editor.putString("Mode", mode);
            	editor.commit();
				proceedToGamePlay(mode, worldSelect, level);
			}
		});	
		
		// The ocean row has the same layout as the Christmas row with its own gradient and icon.
		TableRow oceanModeRow=(TableRow) findViewById(R.id.ocean_season_row);
		TableLayout.LayoutParams oceanModeRowParams=(TableLayout.LayoutParams) oceanModeRow.getLayoutParams();
		oceanModeRowParams.width = dispWidth;
		oceanModeRowParams.height= (dispHeight*20)/100;
		oceanModeRow.setBackgroundResource(R.drawable.ocean_grade_bg_gradiant);
		oceanModeRow.setPadding(0, dispHeight/50, 0, dispHeight/50);
		
		
		TextView oceanModeRowGradeHeading = (TextView) findViewById(R.id.ocean_grade_tv);
		
		oceanModeRowGradeHeading.setText(R.string.ocean);
		oceanModeRowGradeHeading.setTypeface(passionOneTf);
		oceanModeRowGradeHeading.setPadding(dispWidth/100, 0, 0, 0);
		oceanModeRowGradeHeading.setGravity(Gravity.CENTER_VERTICAL);
		oceanModeRowGradeHeading.setTextColor(Color.BLACK);
		
		
		
		ImageView oceanWorld = (ImageView) findViewById(R.id.ocean_world_image);
		TableRow.LayoutParams oceanWorldParams = (TableRow.LayoutParams) oceanWorld.getLayoutParams();
		oceanWorld.setImageResource(R.drawable.ocean_icon);
		
		// In the smallest bucket the ocean icon is 5 percent of height, 64 pixels at 1280, where
		// the Christmas icon is 4 percent; the other buckets match.
		if (screenInches < 3.6) {

			oceanWorldParams.height = (dispHeight * 5) / 100;
			oceanWorldParams.width = (dispHeight * 5) / 100;

		} else if (screenInches < 6) {
			oceanWorldParams.height = (dispHeight * 6) / 100;
			oceanWorldParams.width = (dispHeight * 6) / 100;

		} else {
			oceanWorldParams.height = (dispHeight * 8) / 100;
			oceanWorldParams.width = (dispHeight * 8) / 100;

		}
		oceanWorld.setVisibility(View.VISIBLE);
		// Ocean counts use world id 3 for both modes; the play buttons write
		// AndroidUtil.OCEAN_WORLD_ID as the world.
		oceanLevelInfo = db.getAllLevelsInfoPerWorld(currentUserId, 3, CASUAL_MODE);
		oceanLevelComplete = oceanLevelInfo.size();
		
		
		
		ProgressBar oceanProgress = (ProgressBar) findViewById(R.id.ocean_progress);
		RelativeLayout.LayoutParams oceanProgressParams = (RelativeLayout.LayoutParams) oceanProgress.getLayoutParams();
		oceanProgressParams.setMargins(0, 0, dispWidth/50, 0);
		
		oceanProgress.setProgress(oceanLevelComplete);

		if (screenInches < 6) {

			oceanProgressParams.width = (dispWidth * 22) / 100;
			oceanProgressParams.height = (dispHeight * 6) / 100;
			oceanProgress.setBackgroundResource(R.drawable.custom_progress_phone);

		} else if (screenInches < 9) {
			oceanProgressParams.width = (dispWidth * 22) / 100;
			oceanProgressParams.height = (dispHeight * 6) / 100;
			oceanProgress.setBackgroundResource(R.drawable.custom_progress);

		} else {
			oceanProgressParams.width = (dispWidth * 24) / 100;
			oceanProgressParams.height = (dispHeight * 5) / 100;		
			oceanProgress.setBackgroundResource(R.drawable.custom_progress);
		}

		TextView oceanInfo = (TextView) findViewById(R.id.ocean_info_tv);
		
		oceanInfo.setText(oceanLevelComplete + "/50");
		
		oceanInfo.setTypeface(verdanaTf,Typeface.BOLD);
		oceanInfo.setTextColor(Color.parseColor("#242424"));
		oceanInfo.setShadowLayer(2, 2, 2, Color.WHITE);
		
		Button oceanPlay = (Button) findViewById(R.id.ocean_play);
		RelativeLayout.LayoutParams oceanPlayParams = (RelativeLayout.LayoutParams) oceanPlay.getLayoutParams();
		oceanPlayParams.width = (dispHeight * 5) / 100;
		oceanPlayParams.height = (dispHeight * 5) / 100;
		oceanPlay.setBackgroundResource(com.bradenor.apertain.R.drawable.play_button);
		oceanPlay.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (soundOn) {
					soundPool.click();
				}
				String mode = CASUAL_MODE;
				int worldSelect = AndroidUtil.OCEAN_WORLD_ID;
				// With 49 ocean casual levels done the next level is 50, the last one counted by
				// the "/50" label.
				int level = oceanLevelComplete+1;
				
				editor.putInt("selectWorldId", worldSelect);
            	editor.putInt("selectedLevel", level);
            	editor.putString("Mode", mode);
            	editor.commit();
				proceedToGamePlay(mode, worldSelect, level);
			}
		});	
	
// The ocean timer query refills oceanLevelInfo; its size goes into oceanTimeLevelComplete for the
// timer bar, label and play button.
oceanLevelInfo = db.getAllLevelsInfoPerWorld(currentUserId, 3, TIMER_MODE);
		
		oceanTimeLevelComplete = oceanLevelInfo.size();
		
		
		
		ProgressBar oceanTimeProgress = (ProgressBar) findViewById(R.id.ocean_time_progress);
		RelativeLayout.LayoutParams oceanTimeProgressParams = (RelativeLayout.LayoutParams) oceanTimeProgress.getLayoutParams();
		oceanTimeProgressParams.setMargins(0, 0, dispWidth/50, 0);
		
		oceanTimeProgress.setProgress(oceanTimeLevelComplete);

		if (screenInches < 6) {

			oceanTimeProgressParams.width = (dispWidth * 22) / 100;
			oceanTimeProgressParams.height = (dispHeight * 6) / 100;
			oceanTimeProgress.setBackgroundResource(R.drawable.custom_progress_phone);

		} else if (screenInches < 9) {
			oceanTimeProgressParams.width = (dispWidth * 22) / 100;
			oceanTimeProgressParams.height = (dispHeight * 6) / 100;
			oceanTimeProgress.setBackgroundResource(R.drawable.custom_progress);

		} else {
			oceanTimeProgressParams.width = (dispWidth * 24) / 100;
			oceanTimeProgressParams.height = (dispHeight * 5) / 100;		
			oceanTimeProgress.setBackgroundResource(R.drawable.custom_progress);
		}

		TextView oceanTimerInfo = (TextView) findViewById(R.id.ocean_timer_info_tv);
		
		oceanTimerInfo.setText(oceanTimeLevelComplete + "/50");
		
		oceanTimerInfo.setTypeface(verdanaTf,Typeface.BOLD);
		
		Button oceanTimerPlay = (Button) findViewById(R.id.ocean_play_timer);
		RelativeLayout.LayoutParams oceanTimerPlayParams = (RelativeLayout.LayoutParams) oceanTimerPlay.getLayoutParams();
		oceanTimerPlayParams.width = (dispHeight * 5) / 100;
		oceanTimerPlayParams.height = (dispHeight * 5) / 100;
		oceanTimeProgressParams.setMargins(0, 0, dispWidth/50, 0);
		oceanTimerPlay.setBackgroundResource(com.bradenor.apertain.R.drawable.play_button);
		oceanTimerPlay.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (soundOn) {
					soundPool.click();
				}
				String mode = TIMER_MODE;
				int worldSelect = AndroidUtil.OCEAN_WORLD_ID;
				int level = oceanTimeLevelComplete+1;
				
				editor.putInt("selectWorldId", worldSelect);
            	editor.putInt("selectedLevel", level);
            	editor.putString("Mode", mode);
            	editor.commit();
				proceedToGamePlay(mode, worldSelect, level);
			}
		});	
		
	
		// The Oscar row has the same layout, with its own gradient and an icon sized like the
		// ocean icon, 5 percent in the smallest bucket.
		TableRow oscarModeRow=(TableRow) findViewById(R.id.oscar_season_row);
		TableLayout.LayoutParams oscarModeRowParams=(TableLayout.LayoutParams) oscarModeRow.getLayoutParams();
		oscarModeRowParams.width = dispWidth;
		oscarModeRowParams.height= (dispHeight*20)/100;
		oscarModeRow.setBackgroundResource(R.drawable.oscar_grade_bg_gradiant);
		oscarModeRow.setPadding(0, dispHeight/50, 0, dispHeight/50);
		
		
		TextView oscarModeRowGradeHeading = (TextView) findViewById(R.id.oscar_grade_tv);
		
		oscarModeRowGradeHeading.setText(R.string.oscars);
		oscarModeRowGradeHeading.setTypeface(passionOneTf);
		oscarModeRowGradeHeading.setPadding(dispWidth/100, 0, 0, 0);
		oscarModeRowGradeHeading.setGravity(Gravity.CENTER_VERTICAL);
		oscarModeRowGradeHeading.setTextColor(Color.BLACK);
		
		
		
		ImageView oscarWorld = (ImageView) findViewById(R.id.oscar_world_image);
		TableRow.LayoutParams oscarWorldParams = (TableRow.LayoutParams) oscarWorld.getLayoutParams();
		oscarWorld.setImageResource(R.drawable.oscar_icon);
		
		if (screenInches < 3.6) {

			oscarWorldParams.height = (dispHeight * 5) / 100;
			oscarWorldParams.width = (dispHeight * 5) / 100;

		} else if (screenInches < 6) {
			oscarWorldParams.height = (dispHeight * 6) / 100;
			oscarWorldParams.width = (dispHeight * 6) / 100;

		} else {
			oscarWorldParams.height = (dispHeight * 8) / 100;
			oscarWorldParams.width = (dispHeight * 8) / 100;

		}
		oscarWorld.setVisibility(View.VISIBLE);
		// Oscar counts use world id 4 for both modes; the play buttons write
		// AndroidUtil.OSCAR_WORLD_ID.
		oscarLevelInfo = db.getAllLevelsInfoPerWorld(currentUserId, 4, CASUAL_MODE);
		oscarLevelComplete = oscarLevelInfo.size();
		
		
		
		ProgressBar oscarProgress = (ProgressBar) findViewById(R.id.oscar_progress);
		RelativeLayout.LayoutParams oscarProgressParams = (RelativeLayout.LayoutParams) oscarProgress.getLayoutParams();
		oscarProgressParams.setMargins(0, 0, dispWidth/50, 0);
		
		oscarProgress.setProgress(oscarLevelComplete);

		if (screenInches < 6) {

			oscarProgressParams.width = (dispWidth * 22) / 100;
			oscarProgressParams.height = (dispHeight * 6) / 100;
			oscarProgress.setBackgroundResource(R.drawable.custom_progress_phone);

		} else if (screenInches < 9) {
			oscarProgressParams.width = (dispWidth * 22) / 100;
			oscarProgressParams.height = (dispHeight * 6) / 100;
			oscarProgress.setBackgroundResource(R.drawable.custom_progress);

		} else {
			oscarProgressParams.width = (dispWidth * 24) / 100;
			oscarProgressParams.height = (dispHeight * 5) / 100;		
			oscarProgress.setBackgroundResource(R.drawable.custom_progress);
		}

		TextView oscarInfo = (TextView) findViewById(R.id.oscar_info_tv);
		
		oscarInfo.setText(oscarLevelComplete + "/50");
		
		oscarInfo.setTypeface(verdanaTf,Typeface.BOLD);
		oscarInfo.setTextColor(Color.parseColor("#242424"));
		oscarInfo.setShadowLayer(2, 2, 2, Color.WHITE);
		
		Button oscarPlay = (Button) findViewById(R.id.oscar_play);
		RelativeLayout.LayoutParams oscarPlayParams = (RelativeLayout.LayoutParams) oscarPlay.getLayoutParams();
		oscarPlayParams.width = (dispHeight * 5) / 100;
		oscarPlayParams.height = (dispHeight * 5) / 100;
		oscarPlay.setBackgroundResource(com.bradenor.apertain.R.drawable.play_button);
		oscarPlay.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (soundOn) {
					soundPool.click();
				}
				String mode = CASUAL_MODE;
				int worldSelect = AndroidUtil.OSCAR_WORLD_ID;
				int level = oscarLevelComplete+1;
				
				editor.putInt("selectWorldId", worldSelect);
            	editor.putInt("selectedLevel", level);
            	editor.putString("Mode", mode);
            	editor.commit();
				proceedToGamePlay(mode, worldSelect, level);
			}
		});	
		
oscarLevelInfo = db.getAllLevelsInfoPerWorld(currentUserId, 4, TIMER_MODE);
		
		oscarTimeLevelComplete = oscarLevelInfo.size();
		
		
		
		ProgressBar oscarTimeProgress = (ProgressBar) findViewById(R.id.oscar_time_progress);
		RelativeLayout.LayoutParams oscarTimeProgressParams = (RelativeLayout.LayoutParams) oscarTimeProgress.getLayoutParams();
		oscarTimeProgressParams.setMargins(0, 0, dispWidth/50, 0);
		
		oscarTimeProgress.setProgress(oscarTimeLevelComplete);

		if (screenInches < 6) {

			oscarTimeProgressParams.width = (dispWidth * 22) / 100;
			oscarTimeProgressParams.height = (dispHeight * 6) / 100;
			oscarTimeProgress.setBackgroundResource(R.drawable.custom_progress_phone);

		} else if (screenInches < 9) {
			oscarTimeProgressParams.width = (dispWidth * 22) / 100;
			oscarTimeProgressParams.height = (dispHeight * 6) / 100;
			oscarTimeProgress.setBackgroundResource(R.drawable.custom_progress);

		} else {
			oscarTimeProgressParams.width = (dispWidth * 24) / 100;
			oscarTimeProgressParams.height = (dispHeight * 5) / 100;		
			oscarTimeProgress.setBackgroundResource(R.drawable.custom_progress);
		}

		TextView oscarTimerInfo = (TextView) findViewById(R.id.oscar_timer_info_tv);
		
		oscarTimerInfo.setText(oscarTimeLevelComplete + "/50");
		
		oscarTimerInfo.setTypeface(verdanaTf,Typeface.BOLD);
		
		Button oscarTimerPlay = (Button) findViewById(R.id.oscar_play_timer);
		RelativeLayout.LayoutParams oscarTimerPlayParams = (RelativeLayout.LayoutParams) oscarTimerPlay.getLayoutParams();
		oscarTimerPlayParams.width = (dispHeight * 5) / 100;
		oscarTimerPlayParams.height = (dispHeight * 5) / 100;
		oscarTimeProgressParams.setMargins(0, 0, dispWidth/50, 0);
		oscarTimerPlay.setBackgroundResource(com.bradenor.apertain.R.drawable.play_button);
		oscarTimerPlay.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (soundOn) {
					soundPool.click();
				}
				String mode = TIMER_MODE;
				int worldSelect = AndroidUtil.OSCAR_WORLD_ID;
				int level = oscarTimeLevelComplete+1;
				
				editor.putInt("selectWorldId", worldSelect);
            	editor.putInt("selectedLevel", level);
            	editor.putString("Mode", mode);
            	editor.commit();
				proceedToGamePlay(mode, worldSelect, level);
			}
		});	
		
		
		
		// The Easter row has the same layout, with its icon at 4 percent of height in the smallest
		// bucket.
		TableRow easterModeRow=(TableRow) findViewById(R.id.easter_season_row);
		TableLayout.LayoutParams easterModeRowParams=(TableLayout.LayoutParams) easterModeRow.getLayoutParams();
		easterModeRowParams.width = dispWidth;
		easterModeRowParams.height= (dispHeight*20)/100;
		easterModeRow.setBackgroundResource(R.drawable.easter_grade_bg_gradiant);
		easterModeRow.setPadding(0, dispHeight/50, 0, dispHeight/50);
		
		
		TextView easterModeRowGradeHeading = (TextView) findViewById(R.id.easter_grade_tv);
		
		easterModeRowGradeHeading.setText(R.string.easter);
		easterModeRowGradeHeading.setTypeface(passionOneTf);
		easterModeRowGradeHeading.setPadding(dispWidth/100, 0, 0, 0);
		easterModeRowGradeHeading.setGravity(Gravity.CENTER_VERTICAL);
		easterModeRowGradeHeading.setTextColor(Color.BLACK);
		
		
		
		ImageView easterWorld = (ImageView) findViewById(R.id.easter_world_image);
		TableRow.LayoutParams easterWorldParams = (TableRow.LayoutParams) easterWorld.getLayoutParams();
		easterWorld.setImageResource(R.drawable.easter_icon);
		
		if (screenInches < 3.6) {

			easterWorldParams.height = (dispHeight * 4) / 100;
			easterWorldParams.width = (dispHeight * 4) / 100;

		} else if (screenInches < 6) {
			easterWorldParams.height = (dispHeight * 6) / 100;
			easterWorldParams.width = (dispHeight * 6) / 100;

		} else {
			easterWorldParams.height = (dispHeight * 8) / 100;
			easterWorldParams.width = (dispHeight * 8) / 100;

		}
		easterWorld.setVisibility(View.VISIBLE);
		// Easter counts use world id 5 for both modes; the play buttons write
		// AndroidUtil.EASTER_WORLD_ID.
		easterLevelInfo = db.getAllLevelsInfoPerWorld(currentUserId, 5, CASUAL_MODE);
		easterLevelComplete = easterLevelInfo.size();
		
		
		
		ProgressBar easterProgress = (ProgressBar) findViewById(R.id.easter_progress);
		RelativeLayout.LayoutParams easterProgressParams = (RelativeLayout.LayoutParams) easterProgress.getLayoutParams();
		easterProgressParams.setMargins(0, 0, dispWidth/50, 0);
		
		easterProgress.setProgress(easterLevelComplete);

		if (screenInches < 6) {

			easterProgressParams.width = (dispWidth * 22) / 100;
			easterProgressParams.height = (dispHeight * 6) / 100;
			easterProgress.setBackgroundResource(R.drawable.custom_progress_phone);

		} else if (screenInches < 9) {
			easterProgressParams.width = (dispWidth * 22) / 100;
			easterProgressParams.height = (dispHeight * 6) / 100;
			easterProgress.setBackgroundResource(R.drawable.custom_progress);

		} else {
			easterProgressParams.width = (dispWidth * 24) / 100;
			easterProgressParams.height = (dispHeight * 5) / 100;		
			easterProgress.setBackgroundResource(R.drawable.custom_progress);
		}

		TextView easterInfo = (TextView) findViewById(R.id.easter_info_tv);
		
		easterInfo.setText(easterLevelComplete + "/50");
		
		easterInfo.setTypeface(verdanaTf,Typeface.BOLD);
		easterInfo.setTextColor(Color.parseColor("#242424"));
		easterInfo.setShadowLayer(2, 2, 2, Color.WHITE);
		
		Button easterPlay = (Button) findViewById(R.id.easter_play);
		RelativeLayout.LayoutParams easterPlayParams = (RelativeLayout.LayoutParams) easterPlay.getLayoutParams();
		easterPlayParams.width = (dispHeight * 5) / 100;
		easterPlayParams.height = (dispHeight * 5) / 100;
		easterPlay.setBackgroundResource(com.bradenor.apertain.R.drawable.play_button);
		easterPlay.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (soundOn) {
					soundPool.click();
				}
				String mode = CASUAL_MODE;
				int worldSelect = AndroidUtil.EASTER_WORLD_ID;
				int level = easterLevelComplete+1;
				
				editor.putInt("selectWorldId", worldSelect);
            	editor.putInt("selectedLevel", level);
            	editor.putString("Mode", mode);
            	editor.commit();
				proceedToGamePlay(mode, worldSelect, level);
			}
		});	
		
easterLevelInfo = db.getAllLevelsInfoPerWorld(currentUserId, 5, TIMER_MODE);
		
		easterTimeLevelComplete = easterLevelInfo.size();
		
		
		
		ProgressBar easterTimeProgress = (ProgressBar) findViewById(R.id.easter_time_progress);
		RelativeLayout.LayoutParams easterTimeProgressParams = (RelativeLayout.LayoutParams) easterTimeProgress.getLayoutParams();
		easterTimeProgressParams.setMargins(0, 0, dispWidth/50, 0);
		
		easterTimeProgress.setProgress(easterTimeLevelComplete);

		if (screenInches < 6) {

			easterTimeProgressParams.width = (dispWidth * 22) / 100;
			easterTimeProgressParams.height = (dispHeight * 6) / 100;
			easterTimeProgress.setBackgroundResource(R.drawable.custom_progress_phone);

		} else if (screenInches < 9) {
			easterTimeProgressParams.width = (dispWidth * 22) / 100;
			easterTimeProgressParams.height = (dispHeight * 6) / 100;
			easterTimeProgress.setBackgroundResource(R.drawable.custom_progress);

		} else {
			easterTimeProgressParams.width = (dispWidth * 24) / 100;
			easterTimeProgressParams.height = (dispHeight * 5) / 100;		
			easterTimeProgress.setBackgroundResource(R.drawable.custom_progress);
		}

		TextView easterTimerInfo = (TextView) findViewById(R.id.easter_timer_info_tv);
		
		easterTimerInfo.setText(easterTimeLevelComplete + "/50");
		
		easterTimerInfo.setTypeface(verdanaTf,Typeface.BOLD);
		
		Button easterTimerPlay = (Button) findViewById(R.id.easter_play_timer);
		RelativeLayout.LayoutParams easterTimerPlayParams = (RelativeLayout.LayoutParams) easterTimerPlay.getLayoutParams();
		easterTimerPlayParams.width = (dispHeight * 5) / 100;
		easterTimerPlayParams.height = (dispHeight * 5) / 100;
		easterTimeProgressParams.setMargins(0, 0, dispWidth/50, 0);
		easterTimerPlay.setBackgroundResource(com.bradenor.apertain.R.drawable.play_button);
		easterTimerPlay.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (soundOn) {
					soundPool.click();
				}
				String mode = TIMER_MODE;
				int worldSelect = AndroidUtil.EASTER_WORLD_ID;
				int level = easterTimeLevelComplete+1;
				
				editor.putInt("selectWorldId", worldSelect);
            	editor.putInt("selectedLevel", level);
            	editor.putString("Mode", mode);
            	editor.commit();
				proceedToGamePlay(mode, worldSelect, level);
			}
		});	
		
		
		// This row uses the ipl resources and fields for layout, and its play buttons write
		// AndroidUtil.T20_WORLD_ID as the world.
		TableRow iplModeRow=(TableRow) findViewById(R.id.ipl_season_row);
		TableLayout.LayoutParams iplModeRowParams=(TableLayout.LayoutParams) iplModeRow.getLayoutParams();
		iplModeRowParams.width = dispWidth;
		iplModeRowParams.height= (dispHeight*20)/100;
		iplModeRow.setBackgroundResource(R.drawable.ipl_grade_bg_gradiant);
		iplModeRow.setPadding(0, dispHeight/50, 0, dispHeight/50);
		
		
		TextView iplModeRowGradeHeading = (TextView) findViewById(R.id.ipl_grade_tv);
		
		iplModeRowGradeHeading.setText(R.string.ipl);
		iplModeRowGradeHeading.setTypeface(passionOneTf);
		iplModeRowGradeHeading.setPadding(dispWidth/100, 0, 0, 0);
		iplModeRowGradeHeading.setGravity(Gravity.CENTER_VERTICAL);
		iplModeRowGradeHeading.setTextColor(Color.BLACK);
		
		
		
		ImageView iplWorld = (ImageView) findViewById(R.id.ipl_world_image);
		TableRow.LayoutParams iplWorldParams = (TableRow.LayoutParams) iplWorld.getLayoutParams();
		iplWorld.setImageResource(R.drawable.ipl_icon);
		
		if (screenInches < 3.6) {

			iplWorldParams.height = (dispHeight * 4) / 100;
			iplWorldParams.width = (dispHeight * 4) / 100;

		} else if (screenInches < 6) {
			iplWorldParams.height = (dispHeight * 6) / 100;
			iplWorldParams.width = (dispHeight * 6) / 100;

		} else {
			iplWorldParams.height = (dispHeight * 8) / 100;
			iplWorldParams.width = (dispHeight * 8) / 100;

		}
		iplWorld.setVisibility(View.VISIBLE);
		// Counts for this row use world id 6 in both modes.
		iplLevelInfo = db.getAllLevelsInfoPerWorld(currentUserId, 6, CASUAL_MODE);
		iplLevelComplete = iplLevelInfo.size();
		
		
		
		ProgressBar iplProgress = (ProgressBar) findViewById(R.id.ipl_progress);
		RelativeLayout.LayoutParams iplProgressParams = (RelativeLayout.LayoutParams) iplProgress.getLayoutParams();
		iplProgressParams.setMargins(0, 0, dispWidth/50, 0);
		
		iplProgress.setProgress(iplLevelComplete);

		if (screenInches < 6) {

			iplProgressParams.width = (dispWidth * 22) / 100;
			iplProgressParams.height = (dispHeight * 6) / 100;
			iplProgress.setBackgroundResource(R.drawable.custom_progress_phone);

		} else if (screenInches < 9) {
			iplProgressParams.width = (dispWidth * 22) / 100;
			iplProgressParams.height = (dispHeight * 6) / 100;
			iplProgress.setBackgroundResource(R.drawable.custom_progress);

		} else {
			iplProgressParams.width = (dispWidth * 24) / 100;
			iplProgressParams.height = (dispHeight * 5) / 100;	
			iplProgress.setBackgroundResource(R.drawable.custom_progress);	
		}

		TextView iplInfo = (TextView) findViewById(R.id.ipl_info_tv);
		
		iplInfo.setText(iplLevelComplete + "/50");
		
		iplInfo.setTypeface(verdanaTf,Typeface.BOLD);
		iplInfo.setTextColor(Color.parseColor("#242424"));
		iplInfo.setShadowLayer(2, 2, 2, Color.WHITE);
		
		Button iplPlay = (Button) findViewById(R.id.ipl_play);
		RelativeLayout.LayoutParams iplPlayParams = (RelativeLayout.LayoutParams) iplPlay.getLayoutParams();
		iplPlayParams.width = (dispHeight * 5) / 100;
		iplPlayParams.height = (dispHeight * 5) / 100;
		iplPlay.setBackgroundResource(com.bradenor.apertain.R.drawable.play_button);
		iplPlay.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (soundOn) {
					soundPool.click();
				}
				String mode = CASUAL_MODE;
				int worldSelect = AndroidUtil.T20_WORLD_ID;
				int level = iplLevelComplete+1;
				
				editor.putInt("selectWorldId", worldSelect);
            	editor.putInt("selectedLevel", level);
            	editor.putString("Mode", mode);
            	editor.commit();
				proceedToGamePlay(mode, worldSelect, level);
			}
		});	
		
iplLevelInfo = db.getAllLevelsInfoPerWorld(currentUserId, 6, TIMER_MODE);
		
		iplTimeLevelComplete = iplLevelInfo.size();
		
		
		
		ProgressBar iplTimeProgress = (ProgressBar) findViewById(R.id.ipl_time_progress);
		RelativeLayout.LayoutParams iplTimeProgressParams = (RelativeLayout.LayoutParams) iplTimeProgress.getLayoutParams();
		iplTimeProgressParams.setMargins(0, 0, dispWidth/50, 0);
		
		iplTimeProgress.setProgress(iplTimeLevelComplete);

		if (screenInches < 6) {

			iplTimeProgressParams.width = (dispWidth * 22) / 100;
			iplTimeProgressParams.height = (dispHeight * 6) / 100;
			iplTimeProgress.setBackgroundResource(R.drawable.custom_progress_phone);

		} else if (screenInches < 9) {
			iplTimeProgressParams.width = (dispWidth * 22) / 100;
			iplTimeProgressParams.height = (dispHeight * 6) / 100;
			iplTimeProgress.setBackgroundResource(R.drawable.custom_progress);

		} else {
			iplTimeProgressParams.width = (dispWidth * 24) / 100;
			iplTimeProgressParams.height = (dispHeight * 5) / 100;
			iplTimeProgress.setBackgroundResource(R.drawable.custom_progress);
		}

		TextView iplTimerInfo = (TextView) findViewById(R.id.ipl_timer_info_tv);
		
		iplTimerInfo.setText(iplTimeLevelComplete + "/50");
		
		iplTimerInfo.setTypeface(verdanaTf,Typeface.BOLD);
		
		Button iplTimerPlay = (Button) findViewById(R.id.ipl_play_timer);
		RelativeLayout.LayoutParams iplTimerPlayParams = (RelativeLayout.LayoutParams) iplTimerPlay.getLayoutParams();
		iplTimerPlayParams.width = (dispHeight * 5) / 100;
		iplTimerPlayParams.height = (dispHeight * 5) / 100;
		iplTimeProgressParams.setMargins(0, 0, dispWidth/50, 0);
		iplTimerPlay.setBackgroundResource(com.bradenor.apertain.R.drawable.play_button);
		iplTimerPlay.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (soundOn) {
					soundPool.click();
				}
				String mode = TIMER_MODE;
				int worldSelect = AndroidUtil.T20_WORLD_ID;
				int level = iplTimeLevelComplete+1;
				
				editor.putInt("selectWorldId", worldSelect);
            	editor.putInt("selectedLevel", level);
            	editor.putString("Mode", mode);
            	editor.commit();
				proceedToGamePlay(mode, worldSelect, level);
			}
		});
		
		// The football row's views use fifa resource ids, and its play buttons write
		// AndroidUtil.FOOTBALL_WORLD_ID.
		TableRow footballModeRow=(TableRow) findViewById(R.id.fifa_season_row);
		TableLayout.LayoutParams footballModeRowParams=(TableLayout.LayoutParams) footballModeRow.getLayoutParams();
		footballModeRowParams.width = dispWidth;
		footballModeRowParams.height= (dispHeight*20)/100;
		footballModeRow.setBackgroundResource(R.drawable.fifa_grade_bg_gradiant);
		footballModeRow.setPadding(0, dispHeight/50, 0, dispHeight/50);
		
		
		TextView footballModeRowGradeHeading = (TextView) findViewById(R.id.fifa_grade_tv);
		
		footballModeRowGradeHeading.setText(R.string.fifa);
		footballModeRowGradeHeading.setTypeface(passionOneTf);
		footballModeRowGradeHeading.setPadding(dispWidth/100, 0, 0, 0);
		footballModeRowGradeHeading.setGravity(Gravity.CENTER_VERTICAL);
		footballModeRowGradeHeading.setTextColor(Color.BLACK);
		
		
		
		ImageView footballWorld = (ImageView) findViewById(R.id.fifa_world_image);
		TableRow.LayoutParams footballWorldParams = (TableRow.LayoutParams) footballWorld.getLayoutParams();
		footballWorld.setImageResource(R.drawable.fifa_icon);
		
		if (screenInches < 3.6) {

			footballWorldParams.height = (dispHeight * 4) / 100;
			footballWorldParams.width = (dispHeight * 4) / 100;

		} else if (screenInches < 6) {
			footballWorldParams.height = (dispHeight * 6) / 100;
			footballWorldParams.width = (dispHeight * 6) / 100;

		} else {
			footballWorldParams.height = (dispHeight * 8) / 100;
			footballWorldParams.width = (dispHeight * 8) / 100;

		}
		footballWorld.setVisibility(View.VISIBLE);
		// Football counts use world id 7 in both modes.
		footballLevelInfo = db.getAllLevelsInfoPerWorld(currentUserId, 7, CASUAL_MODE);
		footballLevelComplete = footballLevelInfo.size();
		
		
		
		ProgressBar footballProgress = (ProgressBar) findViewById(R.id.fifa_progress);
		RelativeLayout.LayoutParams footballProgressParams = (RelativeLayout.LayoutParams) footballProgress.getLayoutParams();
		footballProgressParams.setMargins(0, 0, dispWidth/50, 0);
		
		footballProgress.setProgress(footballLevelComplete);

		if (screenInches < 6) {

			footballProgressParams.width = (dispWidth * 22) / 100;
			footballProgressParams.height = (dispHeight * 6) / 100;
			footballProgress.setBackgroundResource(R.drawable.custom_progress_phone);

		} else if (screenInches < 9) {
			footballProgressParams.width = (dispWidth * 22) / 100;
			footballProgressParams.height = (dispHeight * 6) / 100;
			footballProgress.setBackgroundResource(R.drawable.custom_progress);

		} else {
			footballProgressParams.width = (dispWidth * 24) / 100;
			footballProgressParams.height = (dispHeight * 5) / 100;
			footballProgress.setBackgroundResource(R.drawable.custom_progress);
		}

		TextView footballInfo = (TextView) findViewById(R.id.fifa_info_tv);
		
		footballInfo.setText(footballLevelComplete + "/50");
		
		footballInfo.setTypeface(verdanaTf,Typeface.BOLD);
		footballInfo.setTextColor(Color.parseColor("#242424"));
		footballInfo.setShadowLayer(2, 2, 2, Color.WHITE);
		
		Button footballPlay = (Button) findViewById(R.id.fifa_play);
		RelativeLayout.LayoutParams footballPlayParams = (RelativeLayout.LayoutParams) footballPlay.getLayoutParams();
		footballPlayParams.width = (dispHeight * 5) / 100;
		footballPlayParams.height = (dispHeight * 5) / 100;
		footballPlay.setBackgroundResource(com.bradenor.apertain.R.drawable.play_button);
		footballPlay.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (soundOn) {
					soundPool.click();
				}
				String mode = CASUAL_MODE;
				int worldSelect = AndroidUtil.FOOTBALL_WORLD_ID;
				int level = footballLevelComplete+1;
				
				editor.putInt("selectWorldId", worldSelect);
            	editor.putInt("selectedLevel", level);
            	editor.putString("Mode", mode);
            	editor.commit();
				proceedToGamePlay(mode, worldSelect, level);
			}
		});	
		
footballLevelInfo = db.getAllLevelsInfoPerWorld(currentUserId, 7, TIMER_MODE);
		
		footballTimeLevelComplete = footballLevelInfo.size();
		
		
		
		ProgressBar footballTimeProgress = (ProgressBar) findViewById(R.id.fifa_time_progress);
		RelativeLayout.LayoutParams footballTimeProgressParams = (RelativeLayout.LayoutParams) footballTimeProgress.getLayoutParams();
		footballTimeProgressParams.setMargins(0, 0, dispWidth/50, 0);
		
		footballTimeProgress.setProgress(footballTimeLevelComplete);

		if (screenInches < 6) {

			footballTimeProgressParams.width = (dispWidth * 22) / 100;
			footballTimeProgressParams.height = (dispHeight * 6) / 100;
			footballTimeProgress.setBackgroundResource(R.drawable.custom_progress_phone);

		} else if (screenInches < 9) {
			footballTimeProgressParams.width = (dispWidth * 22) / 100;
			footballTimeProgressParams.height = (dispHeight * 6) / 100;
			footballTimeProgress.setBackgroundResource(R.drawable.custom_progress);

		} else {
			footballTimeProgressParams.width = (dispWidth * 24) / 100;
			footballTimeProgressParams.height = (dispHeight * 5) / 100;
			footballTimeProgress.setBackgroundResource(R.drawable.custom_progress);
		}

		TextView footballTimerInfo = (TextView) findViewById(R.id.fifa_timer_info_tv);
		
		footballTimerInfo.setText(footballTimeLevelComplete + "/50");
		
		footballTimerInfo.setTypeface(verdanaTf,Typeface.BOLD);
		
		Button footballTimerPlay = (Button) findViewById(R.id.fifa_play_timer);
		RelativeLayout.LayoutParams footballTimerPlayParams = (RelativeLayout.LayoutParams) footballTimerPlay.getLayoutParams();
		footballTimerPlayParams.width = (dispHeight * 5) / 100;
		footballTimerPlayParams.height = (dispHeight * 5) / 100;
		footballTimeProgressParams.setMargins(0, 0, dispWidth/50, 0);
		footballTimerPlay.setBackgroundResource(com.bradenor.apertain.R.drawable.play_button);
		footballTimerPlay.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (soundOn) {
					soundPool.click();
				}
				String mode = TIMER_MODE;
				int worldSelect = AndroidUtil.FOOTBALL_WORLD_ID;
				int level = footballTimeLevelComplete+1;
				
				editor.putInt("selectWorldId", worldSelect);
            	editor.putInt("selectedLevel", level);
            	editor.putString("Mode", mode);
            	editor.commit();
				proceedToGamePlay(mode, worldSelect, level);
			}
		});
		
		// The cricket row uses its own theme gradient and icon names, and its play buttons write
		// AndroidUtil.CRICKET_WORLD_ID.
		TableRow cricketModeRow=(TableRow) findViewById(R.id.cricket_season_row);
		TableLayout.LayoutParams cricketModeRowParams=(TableLayout.LayoutParams) cricketModeRow.getLayoutParams();
		cricketModeRowParams.width = dispWidth;
		cricketModeRowParams.height= (dispHeight*20)/100;
		cricketModeRow.setBackgroundResource(R.drawable.cricket_theme_bg_gradiant);
		cricketModeRow.setPadding(0, dispHeight/50, 0, dispHeight/50);
		
		
		TextView cricketModeRowGradeHeading = (TextView) findViewById(R.id.cricket_grade_tv);
		
		cricketModeRowGradeHeading.setText(R.string.cricket);
		cricketModeRowGradeHeading.setTypeface(passionOneTf);
		cricketModeRowGradeHeading.setPadding(dispWidth/100, 0, 0, 0);
		cricketModeRowGradeHeading.setGravity(Gravity.CENTER_VERTICAL);
		cricketModeRowGradeHeading.setTextColor(Color.BLACK);
		
		
		
		ImageView cricketWorld = (ImageView) findViewById(R.id.cricket_world_image);
		TableRow.LayoutParams cricketWorldParams = (TableRow.LayoutParams) cricketWorld.getLayoutParams();
		cricketWorld.setImageResource(R.drawable.cricket_theme_icon);
		
		if (screenInches < 3.6) {

			cricketWorldParams.height = (dispHeight * 4) / 100;
			cricketWorldParams.width = (dispHeight * 4) / 100;

		} else if (screenInches < 6) {
			cricketWorldParams.height = (dispHeight * 6) / 100;
			cricketWorldParams.width = (dispHeight * 6) / 100;

		} else {
			cricketWorldParams.height = (dispHeight * 8) / 100;
			cricketWorldParams.width = (dispHeight * 8) / 100;

		}
		cricketWorld.setVisibility(View.VISIBLE);
		// Cricket counts use world id 8 in both modes.
		cricketLevelInfo = db.getAllLevelsInfoPerWorld(currentUserId, 8, CASUAL_MODE);
		cricketLevelComplete = cricketLevelInfo.size();
		
		
		
		ProgressBar cricketProgress = (ProgressBar) findViewById(R.id.cricket_progress);
		RelativeLayout.LayoutParams cricketProgressParams = (RelativeLayout.LayoutParams) cricketProgress.getLayoutParams();
		cricketProgressParams.setMargins(0, 0, dispWidth/50, 0);
		
		cricketProgress.setProgress(cricketLevelComplete);

		if (screenInches < 6) {

			cricketProgressParams.width = (dispWidth * 22) / 100;
			cricketProgressParams.height = (dispHeight * 6) / 100;
			cricketProgress.setBackgroundResource(R.drawable.custom_progress_phone);

		} else if (screenInches < 9) {
			cricketProgressParams.width = (dispWidth * 22) / 100;
			cricketProgressParams.height = (dispHeight * 6) / 100;
			cricketProgress.setBackgroundResource(R.drawable.custom_progress);

		} else {
			cricketProgressParams.width = (dispWidth * 24) / 100;
			cricketProgressParams.height = (dispHeight * 5) / 100;
			cricketProgress.setBackgroundResource(R.drawable.custom_progress);
		}

		TextView cricketInfo = (TextView) findViewById(R.id.cricket_info_tv);
		
		cricketInfo.setText(cricketLevelComplete + "/50");
		
		cricketInfo.setTypeface(verdanaTf,Typeface.BOLD);
		cricketInfo.setTextColor(Color.parseColor("#242424"));
		cricketInfo.setShadowLayer(2, 2, 2, Color.WHITE);
		
		Button cricketPlay = (Button) findViewById(R.id.cricket_play);
		RelativeLayout.LayoutParams cricketPlayParams = (RelativeLayout.LayoutParams) cricketPlay.getLayoutParams();
		cricketPlayParams.width = (dispHeight * 5) / 100;
		cricketPlayParams.height = (dispHeight * 5) / 100;
		cricketPlay.setBackgroundResource(com.bradenor.apertain.R.drawable.play_button);
		cricketPlay.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (soundOn) {
					soundPool.click();
				}
				String mode = CASUAL_MODE;
				int worldSelect = AndroidUtil.CRICKET_WORLD_ID;
				// As in the other themed rows, the next level is the casual count plus 1: 0 done
				// opens level 1.
				int level = cricketLevelComplete+1;
				
				editor.putInt("selectWorldId", worldSelect);
            	editor.putInt("selectedLevel", level);
            	editor.putString("Mode", mode);
            	editor.commit();
				proceedToGamePlay(mode, worldSelect, level);
			}
		});	
		
cricketLevelInfo = db.getAllLevelsInfoPerWorld(currentUserId, 8, TIMER_MODE);
		
		cricketTimeLevelComplete = cricketLevelInfo.size();
		
		
		
		ProgressBar cricketTimeProgress = (ProgressBar) findViewById(R.id.cricket_time_progress);
		RelativeLayout.LayoutParams cricketTimeProgressParams = (RelativeLayout.LayoutParams) cricketTimeProgress.getLayoutParams();
		cricketTimeProgressParams.setMargins(0, 0, dispWidth/50, 0);
		
		cricketTimeProgress.setProgress(cricketTimeLevelComplete);

		if (screenInches < 6) {

			cricketTimeProgressParams.width = (dispWidth * 22) / 100;
			cricketTimeProgressParams.height = (dispHeight * 6) / 100;
			cricketTimeProgress.setBackgroundResource(R.drawable.custom_progress_phone);

		} else if (screenInches < 9) {
			cricketTimeProgressParams.width = (dispWidth * 22) / 100;
			cricketTimeProgressParams.height = (dispHeight * 6) / 100;
			cricketTimeProgress.setBackgroundResource(R.drawable.custom_progress);

		} else {
			cricketTimeProgressParams.width = (dispWidth * 24) / 100;
			cricketTimeProgressParams.height = (dispHeight * 5) / 100;
			cricketTimeProgress.setBackgroundResource(R.drawable.custom_progress);
		}

		TextView cricketTimerInfo = (TextView) findViewById(R.id.cricket_timer_info_tv);
		
		cricketTimerInfo.setText(cricketTimeLevelComplete + "/50");
		
		cricketTimerInfo.setTypeface(verdanaTf,Typeface.BOLD);
		
		Button cricketTimerPlay = (Button) findViewById(R.id.cricket_play_timer);
		RelativeLayout.LayoutParams cricketTimerPlayParams = (RelativeLayout.LayoutParams) cricketTimerPlay.getLayoutParams();
		cricketTimerPlayParams.width = (dispHeight * 5) / 100;
		cricketTimerPlayParams.height = (dispHeight * 5) / 100;
		cricketTimeProgressParams.setMargins(0, 0, dispWidth/50, 0);
		cricketTimerPlay.setBackgroundResource(com.bradenor.apertain.R.drawable.play_button);
		cricketTimerPlay.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (soundOn) {
					soundPool.click();
				}
				String mode = TIMER_MODE;
				int worldSelect = AndroidUtil.CRICKET_WORLD_ID;
				int level = cricketTimeLevelComplete+1;
				
				editor.putInt("selectWorldId", worldSelect);
            	editor.putInt("selectedLevel", level);
            	editor.putString("Mode", mode);
            	editor.commit();
				proceedToGamePlay(mode, worldSelect, level);
			}
		});
		
		
		// Each themed divider row gets the same thin white line as the grade dividers: bottom
		// padding of a hundred-and-fiftieth of height over a white fill.
		TableRow emptyChristmasRow=(TableRow) findViewById(R.id.empty_christmas_row);
		emptyChristmasRow.setPadding(0, 0, 0, dispHeight/150);
		emptyChristmasRow.setBackgroundColor(Color.WHITE);
		
		
		TableRow emptyOceanRow=(TableRow) findViewById(R.id.empty_ocean_row);
		emptyOceanRow.setPadding(0, 0, 0, dispHeight/150);
		emptyOceanRow.setBackgroundColor(Color.WHITE);
		
		TableRow emptyOscarRow=(TableRow) findViewById(R.id.empty_oscar_row);
		emptyOscarRow.setPadding(0, 0, 0, dispHeight/150);
		emptyOscarRow.setBackgroundColor(Color.WHITE);
		
		
		TableRow emptyEasterRow=(TableRow) findViewById(R.id.empty_easter_row);
		emptyEasterRow.setPadding(0, 0, 0, dispHeight/150);
		emptyEasterRow.setBackgroundColor(Color.WHITE);
		
		
		TableRow emptyIplRow=(TableRow) findViewById(R.id.empty_ipl_row);
		emptyIplRow.setPadding(0, 0, 0, dispHeight/150);
		emptyIplRow.setBackgroundColor(Color.WHITE);
		
		TableRow emptyFifaRow=(TableRow) findViewById(R.id.empty_fifa_row);
		emptyFifaRow.setPadding(0, 0, 0, dispHeight/150);
		emptyFifaRow.setBackgroundColor(Color.WHITE);
		
		// Text sizes are set last, in five buckets by diagonal: under 3.6, under 4.2, under 6,
		// under 9 and larger. All sizes are in dip, so they also scale with screen density. A
		// 5.0-inch screen falls in the third bucket: 25dp headings and 18dp count labels.
		if (screenInches < 3.6) {
			// Smallest screens: headings at 15dp, grade names mostly at 13dp with the intermediate
			// name at 12dp, and counts and world labels at 14 to 15dp, so the rows fit narrow
			// screens.
			gradeHeading.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
			casualModeHeading.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
			timerModeHeading.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
			beginnerGradeName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
			beginnerInfo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
			beginnerTimerInfo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
			intermediateGradeHeading.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
			interInfo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
			interTimerInfo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
			advanceGradeHeading.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
			advanceInfo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
			advanceTimerInfo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
			expertGradeHeading.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
			expertInfo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
			expertTimerInfo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
			beginnerCasualWorldInfoTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
			beginnerTimerWorldInfoTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
			interstCasualWorldInfoTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
			interstTimerWorldInfoTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
			advanceCasualWorldInfoTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
			advanceTimerWorldInfoTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
			expertCasualWorldInfoTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
			expertTimerWorldInfoTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
			seasonTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23);
			
			// Themed rows in the smallest bucket use 15dp counts and 13dp names, matching the
			// grade rows.
			oceanTimerInfo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
			oceanInfo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
			oceanModeRowGradeHeading.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
			christmasTimerInfo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
			christmasInfo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
			christmasModeRowGradeHeading.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
			oscarTimerInfo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
			oscarInfo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
			oscarModeRowGradeHeading.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
			easterTimerInfo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
			easterInfo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
			easterModeRowGradeHeading.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
			iplTimerInfo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
			iplInfo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
			iplModeRowGradeHeading.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
			footballTimerInfo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
			footballInfo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
			footballModeRowGradeHeading.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
			cricketTimerInfo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
			cricketInfo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
			cricketModeRowGradeHeading.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
			
		} else if (screenInches < 4.2) {
			// Screens from 3.6 to under 4.2 inches: headings and grade names at 20dp, count and
			// world labels at 15dp.
			gradeHeading.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
			casualModeHeading.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
			timerModeHeading.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
			beginnerGradeName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
			beginnerInfo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
			beginnerTimerInfo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
			intermediateGradeHeading.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
			interInfo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
			interTimerInfo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
			advanceGradeHeading.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
			advanceInfo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
			advanceTimerInfo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
			expertGradeHeading.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
			expertInfo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
			expertTimerInfo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
			beginnerCasualWorldInfoTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
			beginnerTimerWorldInfoTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
			expertCasualWorldInfoTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
			advanceCasualWorldInfoTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
			interstCasualWorldInfoTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
			advanceTimerWorldInfoTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
			interstTimerWorldInfoTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
			expertTimerWorldInfoTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
			seasonTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23);
			
			oceanTimerInfo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
			oceanInfo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
			oceanModeRowGradeHeading.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
			christmasTimerInfo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
			christmasInfo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
			christmasModeRowGradeHeading.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
			oscarTimerInfo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
			oscarInfo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
			oscarModeRowGradeHeading.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
			easterTimerInfo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
			easterInfo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
			easterModeRowGradeHeading.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
			iplTimerInfo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
			iplInfo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
			iplModeRowGradeHeading.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
			footballTimerInfo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
			footballInfo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
			footballModeRowGradeHeading.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
			cricketTimerInfo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
			cricketInfo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
			cricketModeRowGradeHeading.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
			
		} else if (screenInches < 6) {
			
			// Screens from 4.2 to under 6 inches: the main heading and grade names at 25dp, the
			// column headings stay at 20dp, and counts and world labels are 18dp.
			gradeHeading.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 25);
			casualModeHeading.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
			timerModeHeading.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
			beginnerGradeName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 25);
			beginnerInfo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
			beginnerTimerInfo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
			intermediateGradeHeading.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 25);
			interInfo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
			interTimerInfo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
			advanceGradeHeading.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 25);
			advanceInfo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
			advanceTimerInfo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
			expertGradeHeading.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 25);
			expertInfo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
			expertTimerInfo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
			beginnerCasualWorldInfoTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
			beginnerTimerWorldInfoTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
			expertCasualWorldInfoTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
			advanceCasualWorldInfoTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
			interstCasualWorldInfoTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
			advanceTimerWorldInfoTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
			interstTimerWorldInfoTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
			expertTimerWorldInfoTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
			seasonTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 27);
			
			oceanTimerInfo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
			oceanInfo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
			oceanModeRowGradeHeading.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 25);
			christmasTimerInfo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
			christmasInfo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
			christmasModeRowGradeHeading.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 25);
			oscarTimerInfo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
			oscarInfo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
			oscarModeRowGradeHeading.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 25);
			easterTimerInfo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
			easterInfo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
			easterModeRowGradeHeading.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 25);
			iplTimerInfo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
			iplInfo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
			iplModeRowGradeHeading.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 25);
			footballTimerInfo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
			footballInfo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
			footballModeRowGradeHeading.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 25);
			cricketTimerInfo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
			cricketInfo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
			cricketModeRowGradeHeading.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 25);
			
		} else if (screenInches < 9) {
			
			// Screens from 6 to under 9 inches: column and main headings at 38dp, grade names and
			// world labels at 35dp, counts at 25dp and the season title at 45dp.
			gradeHeading.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 38);
			casualModeHeading.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 38);
			timerModeHeading.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 38);
			beginnerGradeName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 35);
			beginnerInfo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 25);
			beginnerTimerInfo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 25);
			intermediateGradeHeading.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 35);
			interInfo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 25);
			interTimerInfo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 25);
			advanceGradeHeading.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 35);
			advanceInfo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 25);
			advanceTimerInfo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 25);
			expertGradeHeading.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 35);
			expertInfo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 25);
			expertTimerInfo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 25);
			beginnerCasualWorldInfoTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 35);
			beginnerTimerWorldInfoTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 35);
			expertCasualWorldInfoTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 35);
			advanceCasualWorldInfoTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 35);
			interstCasualWorldInfoTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 35);
			advanceTimerWorldInfoTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 35);
			interstTimerWorldInfoTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 35);
			
			expertTimerWorldInfoTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 35);
			seasonTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 45);
			
			oceanTimerInfo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 25);
			oceanInfo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 25);
			oceanModeRowGradeHeading.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 35);
			christmasTimerInfo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 25);
			christmasInfo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 25);
			christmasModeRowGradeHeading.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 35);
			oscarTimerInfo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 25);
			oscarInfo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 25);
			oscarModeRowGradeHeading.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 35);
			easterTimerInfo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 25);
			easterInfo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 25);
			easterModeRowGradeHeading.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 35);
			iplTimerInfo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 25);
			iplInfo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 25);
			iplModeRowGradeHeading.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 35);
			footballTimerInfo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 25);
			footballInfo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 25);
			footballModeRowGradeHeading.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 35);
			cricketTimerInfo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 25);
			cricketInfo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 25);
			cricketModeRowGradeHeading.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 35);
			
		} else {
			
			// Screens 9 inches and larger: main heading 50dp, column headings 35dp, grade names
			// 45dp, world labels 40dp, counts 30dp and the season title 60dp.
			gradeHeading.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 50);
			casualModeHeading.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 35);
			timerModeHeading.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 35);
			beginnerGradeName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 45);
			beginnerInfo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30);
			beginnerTimerInfo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30);
			intermediateGradeHeading.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 45);
			interInfo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30);
			interTimerInfo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30);
			advanceGradeHeading.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 45);
			advanceInfo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30);
			advanceTimerInfo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30);
			expertGradeHeading.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 45);
			expertInfo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30);
			expertTimerInfo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30);
			beginnerCasualWorldInfoTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 40);
			beginnerTimerWorldInfoTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 40);
			expertCasualWorldInfoTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 40);
			advanceCasualWorldInfoTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 40);
			interstCasualWorldInfoTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 40);
			advanceTimerWorldInfoTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 40);
			interstTimerWorldInfoTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 40);
			expertTimerWorldInfoTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 40);
			seasonTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 60);
			
			oceanTimerInfo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30);
			oceanInfo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30);
			oceanModeRowGradeHeading.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 45);
			christmasTimerInfo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30);
			christmasInfo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30);
			christmasModeRowGradeHeading.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 45);
			oscarTimerInfo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30);
			oscarInfo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30);
			oscarModeRowGradeHeading.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 45);
			easterTimerInfo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30);
			easterInfo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30);
			easterModeRowGradeHeading.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 45);
			iplTimerInfo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30);
			iplInfo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30);
			iplModeRowGradeHeading.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 45);
			footballTimerInfo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30);
			footballInfo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30);
			footballModeRowGradeHeading.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 45);
			cricketTimerInfo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30);
			cricketInfo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30);
			cricketModeRowGradeHeading.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 45);
			
		}
}

	
	/**
	 * Cleanup runs after super.onDestroy: the Apertain instance, then the sound pool, the cached
	 * lists, the purchase flow and finally the view tree, each guarded against null so it also
	 * works if onCreate stopped early.
	 */
	@Override
	public void onDestroy(){
		super.onDestroy();
		// The Apertain instance tied to this activity is released through the factory, pairing
		// with the start, pause, resume and stop calls below.
		ApertainFactory.destroyApertainInstance(this);
		
		// The pool is destroyed and set to null so it is not released twice.
		if( soundPool != null ){
			soundPool.destroy();
			soundPool = null;
		}
		
		// The cached lists are emptied; only sizes were ever read from them, and those live on in
		// the int fields.
		if( userLevelInfo != null )
			userLevelInfo.clear();
		if( beginnerLevelInfo != null )
			beginnerLevelInfo.clear();
		if( intermediateLevelInfo != null )
			intermediateLevelInfo.clear();
		if( advanceLevelInfo != null )
			advanceLevelInfo.clear();
		if( expertLevelInfo != null )
			expertLevelInfo.clear();
		if( christmasLevelInfo != null )
			christmasLevelInfo.clear();
		if( oceanLevelInfo != null )
			oceanLevelInfo.clear();
		if( oscarLevelInfo != null )
			oscarLevelInfo.clear();
		if( easterLevelInfo != null )
			easterLevelInfo.clear();
		if( iplLevelInfo != null )
			iplLevelInfo.clear();
		
		
		// The purchase flow is destroyed once and set to null, so a later onActivityResult cannot
		// reach the destroyed instance through this field.
		if( purchase != null ) {
			purchase.destroy();
			purchase = null;
		}
		
		// The root layout is unbound last, clearing listeners and drawable callbacks through the
		// whole tree.
		unbindDrawables( this.findViewById(R.id.stats_layout_relative) );
		// System.gc only asks for a collection; the runtime may ignore it.
		System.gc();
	}
	
	
	@Override
	public void onPause() {
		// super is called before Apertain, so the platform pause runs first.
		super.onPause();
		Apertain.pause( this );
	}

	
	@Override
	public void onResume() {
		// Apertain resumes after the platform's own resume work.
		super.onResume();
		Apertain.resume( this );
	}
	
	
	@Override
	protected void onStart(){
		// Apertain start and the analytics activity start are paired with the matching stop calls
		// in onStop.
		super.onStart();
		Apertain.start( this );
		GoogleAnalytics.getInstance(this).reportActivityStart(this);
	}
	
	
	@Override
	protected void onStop(){
		// Stop mirrors start: platform first, then Apertain, then the analytics report.
		super.onStop();
		Apertain.stop( this );
		GoogleAnalytics.getInstance(this).reportActivityStop(this);
	}
	
	
	/**
	 * Chooses between playing and purchasing. Only casual mode is checked, ignoring case; for
	 * casual play AndroidUtil decides from the world and level whether a purchase is needed, and
	 * timer play always goes straight to the game screen.
	 */
	public void proceedToGamePlay( final String mode, final int worldId, final int levelId ) {
		if (mode.equalsIgnoreCase("casual") ){
			// The Boolean result is unboxed by the comparison, so a null return would throw
			// NullPointerException here.
			Boolean bool = AndroidUtil.isPurchaseRequiredToContinue(context, worldId, levelId);
			if( bool == true ) {
				android.util.Log.e("LevelsMenu","Purchase Needed - WorldID :: "+worldId+" :: LevelID :: "+levelId);
				// The flag is set before the purchase starts, because onActivityResult checks it
				// to decide whether to pass the billing result to the purchase flow.
				isInappPurchaseInProgress = true;
				// The root layout is passed as the view the purchase flow receives; this screen
				// stays open while the purchase runs.
				purchaseCasualMode( this, worldId, (RelativeLayout) findViewById(R.id.stats_layout_relative) );
			} else {
				android.util.Log.d("LevelsMenu","No Purchase Needed - WorldID :: "+worldId+" :: LevelID :: "+levelId);
				// No purchase needed: the world and level written by the play listener are already
				// committed, so the game screen can start now.
				startPhoneMainActivity();
			}
		} else {
			// Timer mode goes to the game screen without any purchase check, whatever the world or
			// level.
			android.util.Log.d("LevelsMenu","No Purchase Needed Since the GamePlay is in Timer Mode");
			startPhoneMainActivity();
		}
	}
	
	
	/**
	 * The intent carries no extras; the world, level and mode reach the game only through the
	 * preferences the play listener committed. finish closes this screen so back from the game
	 * does not return here.
	 */
	public void startPhoneMainActivity() {
		startActivity(new Intent(getApplicationContext(), PhoneMainActivity.class));
		finish();
	}
	

	/**
	 * No menu items are added, and returning true still lets the options menu be shown, with
	 * nothing in it.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

}
