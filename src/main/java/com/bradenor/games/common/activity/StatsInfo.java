/*
 * Builds a player statistics screen with two mode columns, casual and timer. Each column shows the
 * best score, levels completed and stars for one world, then lifetime totals across worlds one and
 * two. onCreate does all the work. It reads the player name and world from default shared
 * preferences and resolves a user id through DatabaseHandler. It then queries four level
 * checkpoints per mode to decide whether world two counts, and fills each table cell from
 * getAllLevelsInfoPerWorld lists. Widths, margins and paddings come from the display's pixel size,
 * text sizes from its diagonal in inches, and the other lifecycle callbacks forward to Apertain
 * and Google Analytics.
 */
package com.bradenor.games.common.activity;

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
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.bradenor.apertain.Apertain;
import com.bradenor.apertain.ApertainFactory;
import com.bradenor.games.util.AndroidUtil;
import com.bradenor.games.vocabul.database.UserLevelInfo;
import com.bradenor.games.vocabul.jumble.R;
import com.bradenor.games.vocabul.jumble.database.DatabaseHandler;

import java.util.List;
import java.util.Locale;

/**
 * Full-screen activity with its action bar hidden; the fields below are filled in onCreate, and
 * several act as scratch values that later sections overwrite.
 */
public class StatsInfo extends JKLAbstractActivity
{

	/**
	 * Display size in pixels from AndroidUtil, set in onCreate; every width, margin and padding is
	 * a percentage or fraction of these, e.g. a width of 1080 gives a top area of 1080*90/100 =
	 * 972.
	 */
	private int dispWidth=0,dispHeight=0;

	/**
	 * Screen diagonal in inches; below 6.0 it picks the narrower timer-heading margin, and it
	 * places text sizes into four bands split at 4.2, 6.0 and 9.0.
	 */
	private double screenInches=0;

	/**
	 * Default shared preferences assigned in onCreate; onCreate reads the Name and WorldID keys
	 * and onBackPressed reads className, so onBackPressed relies on onCreate having run first.
	 */
	private SharedPreferences preferences = null;
	private SharedPreferences.Editor editor = null;

	/**
	 * Player name read from preferences, empty when the key is missing; it drives both the
	 * database user lookup and the screen heading.
	 */
	private String currentUserName="";
	/**
	 * The user id comes from the database lookup by name; the world id only feeds the first
	 * per-world query in onCreate, whose results are replaced before anything is shown.
	 */
	private int currentUserId=0,currentWorldId=0;

	/**
	 * Loaded from assets once in onCreate: mjanta for the main heading, eagleLake for the two mode
	 * headings, verdana for labels and values.
	 */
	private Typeface mjantaTf=null,eagleLakeTf=null,verdanaTf=null;
	/**
	 * The initializer runs when the activity object is constructed, so this holds the activity
	 * itself; it is handed to DatabaseHandler.
	 */
	private Context context=this;

	/**
	 * Scratch lists reassigned before each statistic is computed; in the lifetime section
	 * levelInfo holds world two rows and userLevelInfo holds world one rows.
	 */
	private List<UserLevelInfo> userLevelInfo=null,levelInfo = null;

	/**
	 * Filled only by onBackPressed, from the className preference and Class.forName.
	 */
	private String classNameString = "";
	private Class<?> className = null;


	/**
	 * Scratch counts: maxLevelCompleted holds the row count of the most recently fetched list, and
	 * timeLevelCompleted holds the world two row count in the lifetime section.
	 */
	private int maxLevelCompleted=0,timeLevelCompleted=0;


	/**
	 * Walks the view tree depth first, detaching each background drawable's callback and clearing
	 * every listener so they stop pointing back at the views. Children are visited before their
	 * parent calls removeAllViews, so the loop still sees them. A null view simply ends that
	 * branch.
	 */
	private void unbindDrawables(View view) {
		if (view != null) {

			// Guards the callback reset because a view without a background returns null here.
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


			// Only a ViewGroup has children and a hierarchy-change listener, so recursion and
			// removal happen only for groups.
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
	 * Returns true without inflating anything, so the options menu holds no items.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;

	}

	/**
	 * Start and stop are forwarded in matching pairs to Apertain and to Google Analytics activity
	 * reporting; onStop below mirrors this method.
	 */
	protected void onStart() {
		super.onStart();
		Apertain.start(this);
		GoogleAnalytics.getInstance(this).reportActivityStart(this);
	}
	protected void onStop()	{
		super.onStop();
		Apertain.stop(this);
		GoogleAnalytics.getInstance(this).reportActivityStop(this);
	}

	/**
	 * Resume and pause are forwarded only to Apertain, with no analytics calls.
	 */
	public void onResume() {
		super.onResume();
		Apertain.resume(this);
	}
	public void onPause() {
		super.onPause();
		Apertain.pause(this);
	}

	/**
	 * Releases this activity's Apertain instance, then strips listeners and children starting from
	 * the root layout inflated in onCreate, then asks the VM for a garbage collection.
	 */
	public void onDestroy()
	{
		super.onDestroy();
		ApertainFactory.destroyApertainInstance(this);
		unbindDrawables(findViewById(R.id.stats_info_relative));
		System.gc();
	}
	/**
	 * Reads the class name stored under className, logs it and tries to resolve it. An unknown
	 * name only prints the stack trace, and finish() runs in either case, so back always closes
	 * this screen.
	 */
	public void onBackPressed()
	{
		classNameString = preferences.getString("className", "");
		Log.e("Class Name", classNameString);

		try {
			className = Class.forName(classNameString);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		finish();

	}
	/**
	 * Sets up the window, measures the display, then fills every table cell in turn; each
	 * statistic re-queries the database and reuses the scratch fields, so sections depend on
	 * running in this order.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Window features must be requested before setContentView, or Android throws; the action
		// bar feature is requested so getActionBar returns a bar, which is then hidden.
		getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getActionBar().hide();

		setContentView(R.layout.activity_stats_info);

		// Pixel width, height and diagonal come from AndroidUtil and are kept in fields for all
		// the layout arithmetic below.
		Display display = getWindowManager().getDefaultDisplay();

		dispWidth = AndroidUtil.GetDisplayWidth(display);
		dispHeight = AndroidUtil.GetDisplayHeight(display);

		screenInches = AndroidUtil.GetScreenInches(display);

		verdanaTf = Typeface.createFromAsset(getAssets(),   "fonts/verdana.ttf");
		eagleLakeTf = Typeface.createFromAsset(getAssets(),   "fonts/EagleLakeRegular.ttf");
		mjantaTf=Typeface.createFromAsset(getAssets(),"fonts/MJANTIQ_.ttf");

		// Name defaults to an empty string and WorldID to 0 when the keys are absent.
		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		editor = preferences.edit();
		currentUserName=preferences.getString("Name", "");
		currentWorldId = preferences.getInt("WorldID", 0);


		// The handler turns the stored name into the user id used by every later query.
		DatabaseHandler mDbHandler=new DatabaseHandler(context);
		currentUserId=mDbHandler.getUserId(currentUserName);


		// First fetch for the stored world in casual mode; both this list and maxLevelCompleted
		// are overwritten before they are displayed.
		userLevelInfo=mDbHandler.getAllLevelsInfoPerWorld(currentUserId, currentWorldId, "casual");
		maxLevelCompleted=userLevelInfo.size();

		// Eight checkpoint results, one per mode at levels 25, 50, 75 and 99 of world one; later
		// sections test whether any of a mode's four equals 1.
		int casualW1L100=0;
		int casualW2L100=0;
		int casualW3L100=0;
		int casualW4L100=0;



		int timerW1L100=0;
		int timerW2L100=0;
		int timerW3L100=0;
		int timerW4L100=0;

		// A value of 1 at any of these checkpoints means the second world's data is included
		casualW1L100=mDbHandler.getCurrentLevelperWorld(currentUserId, 1, 25,"casual");
		timerW1L100=mDbHandler.getCurrentLevelperWorld(currentUserId, 1, 25,"timer");

		casualW2L100=mDbHandler.getCurrentLevelperWorld(currentUserId, 1, 50,"casual");
		timerW2L100=mDbHandler.getCurrentLevelperWorld(currentUserId, 1, 50,"timer");

		casualW3L100=mDbHandler.getCurrentLevelperWorld(currentUserId, 1, 75,"casual");
		timerW3L100=mDbHandler.getCurrentLevelperWorld(currentUserId, 1, 75,"timer");

		casualW4L100=mDbHandler.getCurrentLevelperWorld(currentUserId, 1, 99,"casual");
		timerW4L100=mDbHandler.getCurrentLevelperWorld(currentUserId, 1, 99,"timer");

		mDbHandler.close();



		RelativeLayout parentLayout = (RelativeLayout) findViewById(R.id.stats_info_relative);


		// The tiled background is tried, then retried once if memory runs out. If both attempts
		// throw OutOfMemoryError, a solid jklBlue color is set, so the screen always gets some
		// background.
		try{

			parentLayout.setBackgroundResource(R.drawable.star_tile_repeat);

		}catch(OutOfMemoryError m)
		{
			Log.e("STATISTICS", " Exception in Statistics screen background", m);
			try
			{

				parentLayout.setBackgroundResource(R.drawable.star_tile_repeat);

			}catch(OutOfMemoryError m1)
			{
				Log.e("STATISTICS", " Exception in Statistics screen star tile background", m1);
				parentLayout.setBackgroundColor(getResources().getColor(R.color.jklBlue));
			}
		}

		// The top area is 90% of the display width, e.g. 1080 pixels gives 972.
		RelativeLayout topRL = (RelativeLayout) findViewById(R.id.stats_top_relative);
		RelativeLayout.LayoutParams topParams = (RelativeLayout.LayoutParams) topRL.getLayoutParams();
		topParams.width = dispWidth*90/100;


		TextView statsHeading=(TextView)findViewById(R.id.stats_heading);
		String nameVal=currentUserName;

		// Names longer than 13 characters are cut to 13 plus an ellipsis, e.g. a 16-character name
		// becomes its first 13 letters and "..."; Locale.ENGLISH keeps uppercasing independent of
		// the device language.
		if(nameVal.length() > 13)
			nameVal= (nameVal.substring(0, 13)+"...").toUpperCase(Locale.ENGLISH);

		else
			nameVal = currentUserName.toUpperCase(Locale.ENGLISH);
		// The heading gets a leading space and a trailing " Statistics".
		statsHeading.setText(" " +nameVal+" Statistics");


		statsHeading.setShadowLayer(3, 3, 3, Color.BLACK);
		statsHeading.setTypeface(mjantaTf);
		statsHeading.setTextColor(Color.parseColor("#abd6ff"));

		// The scrolling content area is sized to exactly the full display.
		RelativeLayout contentRL = (RelativeLayout) findViewById(R.id.stats_scroll_relative);
		RelativeLayout.LayoutParams contentParams = (RelativeLayout.LayoutParams) contentRL.getLayoutParams();
		contentParams.width = dispWidth;
		contentParams.height = dispHeight;

		TextView currentInfoTitle = (TextView) findViewById(R.id.current_info_heading);
		currentInfoTitle.setGravity(Gravity.CENTER_HORIZONTAL);
		currentInfoTitle.setTypeface(verdanaTf,Typeface.BOLD);
		// Title padding scales with height, e.g. 1920 pixels gives 38 on top and 19 below.
		currentInfoTitle.setPadding(0, dispHeight/50, 0, dispHeight/100);
		currentInfoTitle.setTextColor(Color.WHITE);
		currentInfoTitle.setText(R.string.current_info_title);

		TextView statsCasualHeading = (TextView) findViewById(R.id.stats_casual_heading);
		statsCasualHeading.setShadowLayer(3, 3, 3, Color.BLACK);
		TableRow.LayoutParams statsCasualHeadingTvParams =(TableRow.LayoutParams) statsCasualHeading.getLayoutParams();
		statsCasualHeading.setTypeface(eagleLakeTf,Typeface.BOLD);
		statsCasualHeading.setTextColor(Color.parseColor("#ffed9a"));

		TextView statsTimerHeading = (TextView) findViewById(R.id.stats_timer_heading);
		TableRow.LayoutParams statsTimerHeadingTvParams =(TableRow.LayoutParams) statsTimerHeading.getLayoutParams();
		statsTimerHeading.setShadowLayer(3, 3, 3, Color.BLACK);
		statsTimerHeading.setTypeface(eagleLakeTf,Typeface.BOLD);
		statsTimerHeading.setTextColor(Color.parseColor("#ffed9a"));

		// The casual heading margin is 31% in both branches, and only the timer heading changes:
		// on 1080 pixels it is 183 below 6 inches and 154 (one seventh) otherwise.
		if(screenInches < 6.0)
		{
			statsCasualHeadingTvParams.setMargins(dispWidth*31/100,0, 0, 0); 
			statsTimerHeadingTvParams.setMargins(dispWidth*17/100,0, 0, 0);
		}
		else
		{
			statsCasualHeadingTvParams.setMargins(dispWidth*31/100,0, 0, 0); 
			statsTimerHeadingTvParams.setMargins((dispWidth/7),0, 0, 0);
		}

		TextView casualScoreLable = (TextView) findViewById(R.id.casual_score_tv);
		casualScoreLable.setShadowLayer(3, 3, 3, Color.BLACK);
		casualScoreLable.setPadding(dispWidth/100,0,0, dispHeight/50);
		casualScoreLable.setTypeface(verdanaTf);

		TextView casualScoreTv = (TextView) findViewById(R.id.casual_score_value);
		// Casual value cells are 30% of the width with a left padding of a sixteenth, e.g. 324 and
		// 67 on 1080 pixels.
		TableRow.LayoutParams casualScoreTvParams = (TableRow.LayoutParams) casualScoreTv.getLayoutParams();
		casualScoreTvParams.width = dispWidth*30/100;
		casualScoreTv.setShadowLayer(3, 3, 3, Color.BLACK);
		casualScoreTv.setPadding((dispWidth/16),0,0, dispHeight/50);
		casualScoreTv.setTypeface(verdanaTf);

		// World two is used when any casual checkpoint equals 1, otherwise world one. The
		// non-short-circuit | evaluates all four comparisons, and since they have no side effects
		// the result matches ||.
		if(casualW1L100 == 1 | casualW2L100 == 1 | casualW3L100 == 1 |casualW4L100 == 1)
		{

			userLevelInfo=mDbHandler.getAllLevelsInfoPerWorld(currentUserId, 2, "casual");
		}
		else
		{

			userLevelInfo=mDbHandler.getAllLevelsInfoPerWorld(currentUserId, 1, "casual");
		}

		int casualUserValue = 0;

		// Each pass assigns rather than adds, so the value ends as the best score of the list's
		// last row; an empty list leaves it at 0.
		for(int j = 0 ; j<userLevelInfo.size(); j++)
		{
			casualUserValue = userLevelInfo.get(j).getBestScore();
		}


		// A zero value, whether from an empty list or a real zero, shows the null_text string
		// instead of a number.
		if(casualUserValue == 0)
		{
			casualScoreTv.setText(R.string.null_text);
		}
		else
		{
			casualScoreTv.setText("" +casualUserValue);
		}



		TextView timerScoreTv = (TextView) findViewById(R.id.timer_score_value);
		TableRow.LayoutParams timerScoreTvParams = (TableRow.LayoutParams) timerScoreTv.getLayoutParams();
		// Timer value cells are 40% of the width with 10% left padding, e.g. 432 and 108 on 1080
		// pixels.
		timerScoreTvParams.width = dispWidth*40/100;
		timerScoreTv.setShadowLayer(3, 3, 3, Color.BLACK);
		timerScoreTv.setPadding(dispWidth*10/100,0,0, dispHeight/50);
		timerScoreTv.setTypeface(verdanaTf);

		// Same world choice as the casual score, driven by the four timer checkpoints.
		if(timerW1L100 == 1 | timerW2L100 == 1 | timerW3L100 == 1 | timerW4L100 == 1)
		{

			userLevelInfo=mDbHandler.getAllLevelsInfoPerWorld(currentUserId, 2, "timer");
		}
		else
		{

			userLevelInfo=mDbHandler.getAllLevelsInfoPerWorld(currentUserId, 1, "timer");
		}

		int timerUserValue = 0;

		// As with casual, the result is the last row's best score, not a sum.
		for(int j = 0 ; j<userLevelInfo.size(); j++)
		{
			timerUserValue = userLevelInfo.get(j).getBestScore();
		}

		if(timerUserValue == 0)
		{
			timerScoreTv.setText(R.string.null_text);
		}
		else
		{
			timerScoreTv.setText("" +timerUserValue);
		}


		TextView casualLevelsCompletedLTv = (TextView) findViewById(R.id.casual_levels_completed);
		casualLevelsCompletedLTv.setShadowLayer(3, 3, 3, Color.BLACK);
		casualLevelsCompletedLTv.setPadding(dispWidth/100,0,0,dispHeight/50);
		casualLevelsCompletedLTv.setTypeface(verdanaTf);

		// Levels completed is the row count of the chosen world's list, e.g. 12 rows shows "12"
		// and an empty list shows null_text.
		if(casualW4L100 == 1 | casualW1L100 == 1 | casualW2L100 == 1 |casualW3L100 == 1 )
		{

			userLevelInfo=mDbHandler.getAllLevelsInfoPerWorld(currentUserId, 2, "casual");
			maxLevelCompleted = userLevelInfo.size();
		}
		else 
		{

			userLevelInfo=mDbHandler.getAllLevelsInfoPerWorld(currentUserId, 1, "casual");
			maxLevelCompleted=userLevelInfo.size();
		}


		TextView casualLevelsCompletedTv = (TextView) findViewById(R.id.casual_levels_completed_value);
		TableRow.LayoutParams casualLevelsCompletedTvParams = (TableRow.LayoutParams) casualLevelsCompletedTv.getLayoutParams();
		casualLevelsCompletedTvParams.width = dispWidth*30/100;
		casualLevelsCompletedTv.setShadowLayer(3, 3, 3, Color.BLACK);
		casualLevelsCompletedTv.setPadding((dispWidth/16),0,0, dispHeight/50);
		if(maxLevelCompleted == 0)
		{
			casualLevelsCompletedTv.setText(R.string.null_text);

		}
		else
		{
			casualLevelsCompletedTv.setText("" + maxLevelCompleted);

		}
		casualLevelsCompletedTv.setTypeface(verdanaTf);

		// Same row-count rule for timer mode; maxLevelCompleted now holds the timer count for the
		// cell below.
		if(timerW4L100 == 1 | timerW1L100 == 1 | timerW2L100 == 1 |timerW3L100 == 1 )
		{

			userLevelInfo=mDbHandler.getAllLevelsInfoPerWorld(currentUserId, 2, "timer");
			maxLevelCompleted = userLevelInfo.size();

		}
		else
		{

			userLevelInfo=mDbHandler.getAllLevelsInfoPerWorld(currentUserId, 1, "timer");
			maxLevelCompleted=userLevelInfo.size();


		}
		TextView timerLevelsCompletedTv = (TextView) findViewById(R.id.timer_levels_completed_value);
		TableRow.LayoutParams timerLevelsCompletedTvParams = (TableRow.LayoutParams) timerLevelsCompletedTv.getLayoutParams();
		timerLevelsCompletedTvParams.width = dispWidth*40/100;
		timerLevelsCompletedTv.setShadowLayer(3, 3, 3, Color.BLACK);
		timerLevelsCompletedTv.setPadding(dispWidth*10/100,0,0, dispHeight/50);
		if(maxLevelCompleted == 0)
		{
			timerLevelsCompletedTv.setText(R.string.null_text);

		}
		else
		{
			timerLevelsCompletedTv.setText("" + maxLevelCompleted);

		}
		timerLevelsCompletedTv.setTypeface(verdanaTf);



		TextView casualStarsEarnedLable = (TextView) findViewById(R.id.casual_stars_earned);
		casualStarsEarnedLable.setShadowLayer(3, 3, 3, Color.BLACK);
		casualStarsEarnedLable.setPadding(dispWidth/100,0,0, dispHeight/50);
		casualStarsEarnedLable.setTypeface(verdanaTf);

		TextView casualStarsEarnedTv = (TextView) findViewById(R.id.casual_stars_earned_value);
		TableRow.LayoutParams casualStarsEarnedTvParams = (TableRow.LayoutParams) casualStarsEarnedTv.getLayoutParams();
		casualStarsEarnedTvParams.width = dispWidth*30/100;
		casualStarsEarnedTv.setShadowLayer(3, 3, 3, Color.BLACK);
		casualStarsEarnedTv.setPadding((dispWidth/16),0,0,dispHeight/50);
		casualStarsEarnedTv.setTypeface(verdanaTf);

		if(casualW1L100 == 1 | casualW2L100 == 1 | casualW3L100 == 1 |casualW4L100 == 1)
		{

			userLevelInfo=mDbHandler.getAllLevelsInfoPerWorld(currentUserId, 2, "casual");
		}
		else 
		{

			userLevelInfo=mDbHandler.getAllLevelsInfoPerWorld(currentUserId, 1, "casual");


		}
		int casualStars=0;
		// Assignment again, so the value is the stars of the last row only, 0 for an empty list.
		for(int j = 0 ; j<userLevelInfo.size(); j++)
		{
			casualStars = userLevelInfo.get(j).getStarsEarned();

		}

		if(casualStars == 0)
		{
			casualStarsEarnedTv.setText(R.string.null_text);

		}
		else
		{
			casualStarsEarnedTv.setText("" +casualStars);
		}


		TextView timerStarsEarnedTv = (TextView) findViewById(R.id.timer_stars_earned_value);
		TableRow.LayoutParams timerStarsEarnedTvParams = (TableRow.LayoutParams) timerStarsEarnedTv.getLayoutParams();
		timerStarsEarnedTvParams.width = dispWidth*40/100;
		timerStarsEarnedTv.setShadowLayer(3, 3, 3, Color.BLACK);
		timerStarsEarnedTv.setPadding(dispWidth*10/100,0,0, dispHeight/50);
		timerStarsEarnedTv.setTypeface(verdanaTf);

		if(timerW1L100 == 1 | timerW2L100 == 1 | timerW3L100 == 1 |timerW4L100 == 1)
		{

			userLevelInfo=mDbHandler.getAllLevelsInfoPerWorld(currentUserId, 2, "timer");
		}
		else 
		{

			userLevelInfo=mDbHandler.getAllLevelsInfoPerWorld(currentUserId, 1, "timer");


		}
		int timerStars=0;
		// Timer stars use the same last-row rule as casual stars.
		for(int j = 0 ; j<userLevelInfo.size(); j++)
		{
			timerStars = userLevelInfo.get(j).getStarsEarned();

		}

		if(timerStars == 0)
		{
			timerStarsEarnedTv.setText(R.string.null_text);

		}
		else
		{
			timerStarsEarnedTv.setText("" +timerStars);
		}

		TextView lifeTimeAchievmentsTitle = (TextView) findViewById(R.id.life_achieve_tv);
		lifeTimeAchievmentsTitle.setGravity(Gravity.CENTER_HORIZONTAL);
		lifeTimeAchievmentsTitle.setTypeface(verdanaTf,Typeface.BOLD);
		// This title gets more top padding than the first one, e.g. 64 instead of 38 on a height
		// of 1920.
		lifeTimeAchievmentsTitle.setPadding(0, dispHeight/30, 0, dispHeight/50);
		lifeTimeAchievmentsTitle.setTextColor(Color.WHITE);
		lifeTimeAchievmentsTitle.setText(R.string.total_stats_info_title);


		TextView casualTotalScoreLable = (TextView) findViewById(R.id.casual_total_score);
		casualTotalScoreLable.setShadowLayer(3, 3, 3, Color.BLACK);
		casualTotalScoreLable.setPadding(dispWidth/100,0,0, dispHeight/50);
		casualTotalScoreLable.setTypeface(verdanaTf);

		TextView casualTotalScoreTv = (TextView) findViewById(R.id.casual_total_score_value);
		TableRow.LayoutParams casualTotalScoreTvParams = (TableRow.LayoutParams) casualTotalScoreTv.getLayoutParams();
		casualTotalScoreTvParams.width = dispWidth*30/100;
		casualTotalScoreTv.setShadowLayer(3, 3, 3, Color.BLACK);
		casualTotalScoreTv.setTypeface(verdanaTf);

		int casualUserScoreVal=0;
		int casualLevelScoreVal=0;

		int casualTotalScoreVal = 0;

		// When world two counts, the total is world one's best scores plus world two's; otherwise
		// the world two part stays 0. For example, world one rows of 100 and 200 plus a world two
		// row of 50 give 350.
		if(casualW1L100 == 1 | casualW2L100 == 1 | casualW3L100 == 1 |casualW4L100 == 1)
		{


			levelInfo=mDbHandler.getAllLevelsInfoPerWorld(currentUserId, 2, "casual");
			userLevelInfo=mDbHandler.getAllLevelsInfoPerWorld(currentUserId, 1, "casual");




			for(int j = 0 ; j<userLevelInfo.size(); j++)
			{
				casualUserScoreVal = casualUserScoreVal + userLevelInfo.get(j).getBestScore();

			}


			for(int j = 0 ; j<levelInfo.size(); j++)
			{
				casualLevelScoreVal = casualLevelScoreVal + levelInfo.get(j).getBestScore();

			}



		}
		else 
		{

			userLevelInfo=mDbHandler.getAllLevelsInfoPerWorld(currentUserId, 1, "casual");

			for(int j = 0 ; j<userLevelInfo.size(); j++)
			{
				casualUserScoreVal = casualUserScoreVal + userLevelInfo.get(j).getBestScore();

			}

		}


		casualTotalScoreVal =casualUserScoreVal+casualLevelScoreVal;
		// Zero shows null_text with a sixteenth of the width as padding, while a number gets a
		// leading space and a twentieth, e.g. 67 versus 54 on 1080 pixels.
		if(casualTotalScoreVal == 0)
		{
			casualTotalScoreTv.setPadding((dispWidth/16),0,0, dispHeight/50);
			casualTotalScoreTv.setText(R.string.null_text);

		}
		else
		{
			casualTotalScoreTv.setPadding((dispWidth/20),0,0, dispHeight/50);
			casualTotalScoreTv.setText(" " +casualTotalScoreVal);
		}


		TextView timerTotalScoreTv = (TextView) findViewById(R.id.timer_total_score_value);
		TableRow.LayoutParams timerTotalScoreTvParams = (TableRow.LayoutParams) timerTotalScoreTv.getLayoutParams();
		timerTotalScoreTvParams.width = dispWidth*40/100;
		timerTotalScoreTv.setShadowLayer(3, 3, 3, Color.BLACK);
		timerTotalScoreTv.setPadding(dispWidth*10/100,0,0, dispHeight/50);
		timerTotalScoreTv.setTypeface(verdanaTf);
		int timerTotalScoreVal = 0,timerUserScoreVal=0,timerLevelScoreVal=0;
		// Timer total follows the casual rule: both worlds summed when any timer checkpoint is 1,
		// else world one only.
		if(timerW1L100 == 1 | timerW2L100 == 1 | timerW3L100 == 1 |timerW4L100 == 1)
		{


			levelInfo=mDbHandler.getAllLevelsInfoPerWorld(currentUserId, 2, "timer");
			userLevelInfo=mDbHandler.getAllLevelsInfoPerWorld(currentUserId, 1, "timer");

			for(int j = 0 ; j<userLevelInfo.size(); j++)
			{
				timerUserScoreVal = timerUserScoreVal + userLevelInfo.get(j).getBestScore();

			}

			for(int j = 0 ; j<levelInfo.size(); j++)
			{
				timerLevelScoreVal = timerLevelScoreVal + levelInfo.get(j).getBestScore();

			}

		}
		else 
		{

			userLevelInfo=mDbHandler.getAllLevelsInfoPerWorld(currentUserId, 1, "timer");

			for(int j = 0 ; j<userLevelInfo.size(); j++)
			{
				timerUserScoreVal = timerUserScoreVal + userLevelInfo.get(j).getBestScore();

			}

		}

		timerTotalScoreVal =timerUserScoreVal+timerLevelScoreVal;
		if(timerTotalScoreVal == 0)
		{
			timerTotalScoreTv.setText(R.string.null_text);

		}
		else
		{
			timerTotalScoreTv.setText("" +timerTotalScoreVal);
		}


		TextView casualTotalStarsEarnedLable = (TextView) findViewById(R.id.casual_total_stars_earned);
		casualTotalStarsEarnedLable.setShadowLayer(3, 3, 3, Color.BLACK);
		casualTotalStarsEarnedLable.setPadding(dispWidth/100,0,0, dispHeight/50);
		casualTotalStarsEarnedLable.setTypeface(verdanaTf);

		TextView casualTotalStarsEarnedTv = (TextView) findViewById(R.id.casual_total_stars_earned_value);
		TableRow.LayoutParams casualTotalStarsEarnedTvParams = (TableRow.LayoutParams) casualTotalStarsEarnedTv.getLayoutParams();
		casualTotalStarsEarnedTvParams.width = dispWidth*30/100;
		casualTotalStarsEarnedTv.setShadowLayer(3, 3, 3, Color.BLACK);
		casualTotalStarsEarnedTv.setPadding((dispWidth/16),0,0,dispHeight/50);
		casualTotalStarsEarnedTv.setTypeface(verdanaTf);

		int casualTotalStarsEarnedVal=0,casualUserStarsEarnedVal=0,casualLevelStarsEarnedVal=0;
		// Lifetime casual stars sum every row's stars, world two added only when a casual
		// checkpoint is 1; e.g. 30 plus 12 shows "42".
		if(casualW1L100 == 1 | casualW2L100 == 1 | casualW3L100 == 1 |casualW4L100 == 1)
		{


			levelInfo=mDbHandler.getAllLevelsInfoPerWorld(currentUserId, 2, "casual");
			userLevelInfo=mDbHandler.getAllLevelsInfoPerWorld(currentUserId, 1, "casual");

			for(int j = 0 ; j<userLevelInfo.size(); j++)
			{
				casualUserStarsEarnedVal = casualUserStarsEarnedVal + userLevelInfo.get(j).getStarsEarned();

			}

			for(int j = 0 ; j<levelInfo.size(); j++)
			{
				casualLevelStarsEarnedVal = casualLevelStarsEarnedVal + levelInfo.get(j).getStarsEarned();

			}

		}
		else 
		{

			userLevelInfo=mDbHandler.getAllLevelsInfoPerWorld(currentUserId, 1, "casual");

			for(int j = 0 ; j<userLevelInfo.size(); j++)
			{
				casualUserStarsEarnedVal = casualUserStarsEarnedVal + userLevelInfo.get(j).getStarsEarned();

			}


		}

		casualTotalStarsEarnedVal=casualUserStarsEarnedVal+casualLevelStarsEarnedVal;
		if(casualTotalStarsEarnedVal == 0)
		{
			casualTotalStarsEarnedTv.setText(R.string.null_text);

		}
		else
		{
			casualTotalStarsEarnedTv.setText("" +casualTotalStarsEarnedVal);
		}

		TextView timerTotalStarsEarnedTv = (TextView) findViewById(R.id.timer_total_stars_earned_value);
		TableRow.LayoutParams timerTotalStarsEarnedTvParams = (TableRow.LayoutParams) timerTotalStarsEarnedTv.getLayoutParams();
		timerTotalStarsEarnedTvParams.width = dispWidth*40/100;
		timerTotalStarsEarnedTv.setShadowLayer(3, 3, 3, Color.BLACK);
		timerTotalStarsEarnedTv.setPadding(dispWidth*10/100,0,0, dispHeight/50);
		timerTotalStarsEarnedTv.setTypeface(verdanaTf);

		int timerTotalStarsEarnedVal =0,timerUserStarsEarnedVal=0,timerLevelStarsEarnedVal=0;
		// Timer lifetime stars use the same summing rule with the timer checkpoints and lists.
		if(timerW1L100 == 1 | timerW2L100 == 1 | timerW3L100 == 1 |timerW4L100 == 1)
		{


			levelInfo=mDbHandler.getAllLevelsInfoPerWorld(currentUserId, 2, "timer");
			userLevelInfo=mDbHandler.getAllLevelsInfoPerWorld(currentUserId, 1, "timer");

			for(int j = 0 ; j<userLevelInfo.size(); j++)
			{
				timerUserStarsEarnedVal = timerUserStarsEarnedVal + userLevelInfo.get(j).getStarsEarned();

			}

			for(int j = 0 ; j<levelInfo.size(); j++)
			{
				timerLevelStarsEarnedVal = timerLevelStarsEarnedVal + levelInfo.get(j).getStarsEarned();

			}

		}
		else 
		{

			userLevelInfo=mDbHandler.getAllLevelsInfoPerWorld(currentUserId, 1, "timer");

			for(int j = 0 ; j<userLevelInfo.size(); j++)
			{
				timerUserStarsEarnedVal = timerUserStarsEarnedVal + userLevelInfo.get(j).getStarsEarned();

			}


		}

		timerTotalStarsEarnedVal = timerUserStarsEarnedVal + timerLevelStarsEarnedVal;
		if(timerTotalStarsEarnedVal == 0)
		{
			timerTotalStarsEarnedTv.setText(R.string.null_text);

		}
		else
		{
			timerTotalStarsEarnedTv.setText("" +timerTotalStarsEarnedVal);

		}



		TextView lifeTimeCasualLevelsCompletedLTv = (TextView) findViewById(R.id.life_casual_levels_completed);
		lifeTimeCasualLevelsCompletedLTv.setShadowLayer(3, 3, 3, Color.BLACK);
		lifeTimeCasualLevelsCompletedLTv.setPadding(dispWidth/100,0,0,dispHeight/50);
		lifeTimeCasualLevelsCompletedLTv.setTypeface(verdanaTf);

		// Lifetime levels add world two's row count (timeLevelCompleted) to world one's
		// (maxLevelCompleted); otherwise the world two part is set to 0.
		if(casualW4L100 == 1 | casualW1L100 == 1 | casualW2L100 == 1 |casualW3L100 == 1)
		{						
			levelInfo=mDbHandler.getAllLevelsInfoPerWorld(currentUserId, 2, "casual");
			timeLevelCompleted=levelInfo.size();


			userLevelInfo=mDbHandler.getAllLevelsInfoPerWorld(currentUserId, 1, "casual");
			maxLevelCompleted=userLevelInfo.size();


		}
		else 
		{

			userLevelInfo=mDbHandler.getAllLevelsInfoPerWorld(currentUserId, 1, "casual");
			maxLevelCompleted=userLevelInfo.size();
			timeLevelCompleted =0;

		}


		TextView lifeTimeCasualLevelsCompletedTv = (TextView) findViewById(R.id.life_casual_levels_completed_value);
		TableRow.LayoutParams lifeTimeCasualLevelsCompletedTvParams = (TableRow.LayoutParams) lifeTimeCasualLevelsCompletedTv.getLayoutParams();
		lifeTimeCasualLevelsCompletedTvParams.width = dispWidth*30/100;
		lifeTimeCasualLevelsCompletedTv.setShadowLayer(3, 3, 3, Color.BLACK);
		lifeTimeCasualLevelsCompletedTv.setPadding((dispWidth/16),0,0,dispHeight/50);
		// For example, 25 world one rows plus 10 world two rows shows "35"; both empty shows
		// null_text.
		int lifeTimeMaxLevelCompleted=maxLevelCompleted+timeLevelCompleted;
		if(lifeTimeMaxLevelCompleted == 0)
		{
			lifeTimeCasualLevelsCompletedTv.setText(R.string.null_text);

		}
		else
		{
			lifeTimeCasualLevelsCompletedTv.setText("" + lifeTimeMaxLevelCompleted);

		}
		lifeTimeCasualLevelsCompletedTv.setTypeface(verdanaTf);

		if(timerW4L100 == 1 | timerW1L100 == 1 | timerW2L100 == 1 |timerW3L100 == 1)
		{						
			levelInfo=mDbHandler.getAllLevelsInfoPerWorld(currentUserId, 2, "timer");
			timeLevelCompleted=levelInfo.size();


			userLevelInfo=mDbHandler.getAllLevelsInfoPerWorld(currentUserId, 1, "timer");
			maxLevelCompleted=userLevelInfo.size();


		}
		else 
		{

			// Resetting timeLevelCompleted to 0 matters here because the casual section may have
			// left world two's casual count in it.
			userLevelInfo=mDbHandler.getAllLevelsInfoPerWorld(currentUserId, 1, "timer");
			maxLevelCompleted=userLevelInfo.size();
			timeLevelCompleted =0;


		}


		TextView lifeTimeTimerLevelsCompletedTv = (TextView) findViewById(R.id.life_timer_levels_completed_value);
		TableRow.LayoutParams lifeTimeTimerLevelsCompletedTvParams = (TableRow.LayoutParams) lifeTimeTimerLevelsCompletedTv.getLayoutParams();
		lifeTimeTimerLevelsCompletedTvParams.width = dispWidth*40/100;
		lifeTimeTimerLevelsCompletedTv.setShadowLayer(3, 3, 3, Color.BLACK);
		lifeTimeTimerLevelsCompletedTv.setPadding(dispWidth*10/100,0,0, dispHeight/50);
		// Timer lifetime levels are the world one row count plus the world two row count, or plus
		// 0 when no timer checkpoint equals 1.
		int lifeTimeTimerMaxLevelCompleted=maxLevelCompleted+timeLevelCompleted;
		if(lifeTimeTimerMaxLevelCompleted == 0)
		{
			lifeTimeTimerLevelsCompletedTv.setText(R.string.null_text);

		}
		else
		{
			lifeTimeTimerLevelsCompletedTv.setText("" + lifeTimeTimerMaxLevelCompleted);

		}
		lifeTimeTimerLevelsCompletedTv.setTypeface(verdanaTf);



		// Text sizes fall into four diagonal bands, and sizes in dip scale with screen density.
		// For example, a 5.0-inch screen lands in the second band, giving a 27 dip heading, 23 dip
		// section titles and 18 dip cells.
		if(screenInches<4.2)
		{
			statsHeading.setTextSize(TypedValue.COMPLEX_UNIT_DIP,25f);
			currentInfoTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP,20f);
			statsCasualHeading.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f);
			statsTimerHeading.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f);
			casualScoreLable.setTextSize(TypedValue.COMPLEX_UNIT_DIP,15f);
			casualScoreTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP,15f);
			timerScoreTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP,15f);
			casualStarsEarnedLable.setTextSize(TypedValue.COMPLEX_UNIT_DIP,15f);
			casualStarsEarnedTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP,15f);
			timerStarsEarnedTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP,15f);
			casualLevelsCompletedLTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP,15f);
			casualLevelsCompletedTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP,15f);
			timerLevelsCompletedTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP,15f);

			lifeTimeAchievmentsTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP,20f);
			casualTotalScoreLable.setTextSize(TypedValue.COMPLEX_UNIT_DIP,15f);
			casualTotalScoreTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP,15f);
			timerTotalScoreTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP,15f);
			casualTotalStarsEarnedLable.setTextSize(TypedValue.COMPLEX_UNIT_DIP,15f);
			casualTotalStarsEarnedTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP,15f);
			timerTotalStarsEarnedTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP,15f);
			lifeTimeCasualLevelsCompletedLTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP,15f);
			lifeTimeCasualLevelsCompletedTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP,15f);
			lifeTimeTimerLevelsCompletedTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP,15f);

		}
		else if(screenInches<6.0)
		{
			statsHeading.setTextSize(TypedValue.COMPLEX_UNIT_DIP,27f);
			currentInfoTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP,23f);
			statsCasualHeading.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f);
			statsTimerHeading.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f);
			casualScoreLable.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18f);
			casualScoreTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18f);
			timerScoreTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18f);
			casualStarsEarnedLable.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18f);
			casualStarsEarnedTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18f);
			timerStarsEarnedTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18f);
			casualLevelsCompletedLTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18f);
			casualLevelsCompletedTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18f);
			timerLevelsCompletedTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18f);

			lifeTimeAchievmentsTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP,23f);
			casualTotalScoreLable.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18f);
			casualTotalScoreTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18f);
			timerTotalScoreTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18f);
			casualTotalStarsEarnedLable.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18f);
			casualTotalStarsEarnedTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18f);
			timerTotalStarsEarnedTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18f);
			lifeTimeCasualLevelsCompletedLTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18f);
			lifeTimeCasualLevelsCompletedTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18f);
			lifeTimeTimerLevelsCompletedTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18f);

		}
		else if(screenInches<9.0)
		{
			statsHeading.setTextSize(TypedValue.COMPLEX_UNIT_DIP,40f);
			currentInfoTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP,34f);
			statsCasualHeading.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 33f);
			statsTimerHeading.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 33f);
			casualScoreLable.setTextSize(TypedValue.COMPLEX_UNIT_DIP,30f);
			casualScoreTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP,30f);
			timerScoreTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP,30f);
			casualStarsEarnedLable.setTextSize(TypedValue.COMPLEX_UNIT_DIP,30f);
			casualStarsEarnedTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP,30f);
			timerStarsEarnedTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP,30f);
			casualLevelsCompletedLTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP,30f);
			casualLevelsCompletedTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP,30f);
			timerLevelsCompletedTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP,30f);

			lifeTimeAchievmentsTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP,34f);
			casualTotalScoreLable.setTextSize(TypedValue.COMPLEX_UNIT_DIP,30f);
			casualTotalScoreTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP,30f);
			timerTotalScoreTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP,30f);
			casualTotalStarsEarnedLable.setTextSize(TypedValue.COMPLEX_UNIT_DIP,30f);
			casualTotalStarsEarnedTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP,30f);
			timerTotalStarsEarnedTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP,30f);
			lifeTimeCasualLevelsCompletedLTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP,30f);
			lifeTimeCasualLevelsCompletedTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP,30f);
			lifeTimeTimerLevelsCompletedTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP,30f);

		}
		else
		{
			statsHeading.setTextSize(TypedValue.COMPLEX_UNIT_DIP,50f);
			currentInfoTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP,40f);
			statsCasualHeading.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 40f);
			statsTimerHeading.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 40f);
			casualScoreLable.setTextSize(TypedValue.COMPLEX_UNIT_DIP,38f);
			casualScoreTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP,38f);
			timerScoreTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP,38f);
			casualStarsEarnedLable.setTextSize(TypedValue.COMPLEX_UNIT_DIP,38f);
			casualStarsEarnedTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP,38f);
			timerStarsEarnedTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP,38f);
			casualLevelsCompletedLTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP,38f);
			casualLevelsCompletedTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP,38f);
			timerLevelsCompletedTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP,38f);

			lifeTimeAchievmentsTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP,40f);
			casualTotalScoreLable.setTextSize(TypedValue.COMPLEX_UNIT_DIP,38f);
			casualTotalScoreTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP,38f);
			timerTotalScoreTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP,38f);
			casualTotalStarsEarnedLable.setTextSize(TypedValue.COMPLEX_UNIT_DIP,38f);
			casualTotalStarsEarnedTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP,38f);
			timerTotalStarsEarnedTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP,38f);
			lifeTimeCasualLevelsCompletedLTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP,38f);
			lifeTimeCasualLevelsCompletedTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP,38f);
			lifeTimeTimerLevelsCompletedTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP,38f);

		}
	}

}
