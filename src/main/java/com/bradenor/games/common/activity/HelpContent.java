/*
 * Builds and runs a seven-page help screen inside a horizontal scroll view. onCreate sizes every
 * page to the display, styles the texts by screen diagonal, wires the swipe, arrow, page-number
 * and play controls, and then calls checkButtonStatus once to show page 0. Every navigation path
 * updates the same three fields: scrollScreen (the page, 0 to 6), scrollPostion (that page times
 * dispWidth in pixels) and previousScreen. Each path then scrolls and calls checkButtonStatus,
 * which tears down the demo of the page just left and rebuilds the demo of the page entered. Pages
 * 0 and 1 carry a demo word whose letters appear after 3000 ms and whose overlay copies are faded
 * at 5000 ms. The play control starts a timed slideshow, and any manual move stops it.
 */
package com.bradenor.games.common.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.bradenor.games.vocabul.jumble.R;
import com.bradenor.games.vocabul.jumble.database.DatabaseHandler;

import java.util.Locale;

/**
 * Views built at run time get fixed integer ids so later callbacks can find them with
 * findViewById: 0 to 6 for the page-number labels, 10 to 18 for demo letters, 910 to 918 for their
 * overlay copies, 1001 to 1018 for letter slots, 7001 and 7002 for the two rows of each demo, and
 * 50 for the hint circle. Code that looks views up by number depends on these ranges staying
 * apart.
 */
public class HelpContent extends JKLAbstractActivity{

	/**
	 * Used both as the log tag and as the category passed to AndroidUtil.trackEvent when a page
	 * label is tapped.
	 */
	private final static String TAG = "Help Content";
	
	/**
	 * Next id to give a demo letter. loadWordOne resets it to 10 and loadWordTwo resets it to 13,
	 * and each letter created adds one. A demo therefore gets the same ids every time it is
	 * rebuilt.
	 */
	private int alphButtonId = 10 ;
	/**
	 * Next id to give a letter slot. It starts at 1001 for page one and 1007 for page two and
	 * counts up across both rows, so page one uses 1001 to 1006 and page two uses 1007 to 1018.
	 */
	private int btnHolderId = 1001;
	
	/**
	 * Scratch reference shared by the delayed runnables. It holds whichever overlay copy was last
	 * created or looked up, and every pass overwrites it.
	 */
	private Button dummyButton = null ;
	
	/**
	 * Page one and page two are kept in fields because their demos are added to them and removed
	 * from them long after onCreate returns.
	 */
	private RelativeLayout helpPageOne = null ;
	private RelativeLayout helpPageTwo = null ;
	private RelativeLayout helpPageSeven = null;
	/**
	 * Set by hintCoinDeductAnimation each time it runs. checkButtonStatus removes whatever this
	 * field holds from page two when the user leaves page 1, so only the most recent coin view is
	 * taken off.
	 */
	private RelativeLayout coinDeductView = null ;
	/**
	 * Outer container of the most recently built demo. Both loaders overwrite it, and
	 * checkButtonStatus removes this one reference from the page being left.
	 */
	private LinearLayout layout = null ;
	
	/**
	 * Subtracted from screen y values before they are used as animation offsets. onCreate leaves
	 * it at 0 on both paths.
	 */
	int actionBarHeight = 0;
	
	/**
	 * Letter count of the demo word being built: 3 on page one and 6 on page two. It sets how many
	 * slots each row gets.
	 */
	private int wordLength = 0;
	/**
	 * The trailing cell of the row being built. Its size comes from the first slot's height, so
	 * both rows end in a cell of matching height.
	 */
	private LinearLayout hintButtonHolder = null;
	private ViewGroup.LayoutParams hintButtonHolderParams = null;
	private LinearLayout buttonHolder= null;
	private Button alphButton = null ;
	private Button wordAlphabetButton = null ;
	
	/**
	 * Display size in pixels, read once in onCreate. Almost every size and offset on this screen
	 * is a fraction of these two values.
	 */
	private int dispWidth = 0 ;
	private int dispHeight = 0 ;
	/**
	 * Pixel x offset of the current page, kept equal to scrollScreen times dispWidth. For example,
	 * page 3 on a 1080-wide display gives 3240.
	 */
	private int scrollPostion = 0 ;
	/**
	 * Current page index, 0 to 6. It is also the id of the matching page-number label, which is
	 * how checkButtonStatus finds the label to highlight.
	 */
	private int scrollScreen = 0 ;
	/**
	 * The page left by the last move. checkButtonStatus reads it to decide which page's demo views
	 * to remove.
	 */
	private int previousScreen = 0 ;
	/**
	 * Looked up from the database by the stored user name. It prefixes the preference key that
	 * holds the sound setting.
	 */
	private int currentUserID = 1 ;
	
	/**
	 * Screen diagonal in inches. It picks the size bucket for text, padding and the back button
	 * drawable.
	 */
	private double screenInches = 0 ;

	private boolean soundOn = true ;
	/**
	 * Set to true by every manual move (swipe, arrow or page label) and cleared only by
	 * autoScroll. The slideshow runnable stops rescheduling itself once it sees true.
	 */
	private boolean isManualSwipe = false ;

	private String currentUserName = "";

	private HorizontalScrollView helpScrollView = null ;
	private Button previous_page = null ;
	private Button next_page = null ;
	private RelativeLayout pauseNplay = null ;
	/**
	 * Tick image created in row 1 of each demo. It is added invisible and nothing in this class
	 * shows it.
	 */
	ImageView tickImage = null ;
	
	TextView hintTextView = null;
	RelativeLayout hintRelative = null;
	private TextView coinDetailTitle = null ;
	private TextView hintAvailableOptionOne = null ;
	
	private Typeface verdanaTf = null;
	private Typeface sigmarOneTf = null ;
	
	/**
	 * The only Handler that carries the slideshow. It is kept in a field so that autoScroll and
	 * onDestroy can cancel pending ticks. The demo timers use their own new Handlers instead.
	 */
	private Handler delayHandler = null;
	private SharedPreferences preferences = null;
	private SoundPoolPlayer soundPool = null ;
	
	/**
	 * Holds the activity so that code inside anonymous Runnables, where this means the Runnable,
	 * can still pass a Context to view constructors.
	 */
	private Context context = this ;
	
	/**
	 * One listener shared by all seven page-number labels. onCreate gives label i the id i, so the
	 * tapped view's id is the target page.
	 */
	View.OnClickListener pageIndexListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			if(soundOn)
			{
				soundPool.click();
			}
			// The page being left is recorded before scrollScreen changes, so checkButtonStatus
			// can remove that page's demo.
			previousScreen = scrollScreen ;
			scrollScreen = v.getId();
			isManualSwipe = true ;
			// For example, tapping the label "4" (id 3) on a 720-wide display scrolls to x 2160.
			scrollPostion = scrollScreen * dispWidth ;
			helpScrollView.scrollTo(scrollPostion, 0);
			checkButtonStatus();
			// Reports the page as "Page " plus the zero-based index, so the label "4" is logged as
			// "Page 3".
			AndroidUtil.trackEvent(TAG,"Page "+scrollScreen,"");
		}
	};
	
	/**
	 * Jumps back to page 0, then every 3000 ms moves one page right until x reaches 6 * dispWidth.
	 * After that it keeps re-scrolling to the last page each tick until a manual move sets
	 * isManualSwipe. Each call clears that flag and creates a new Handler and chain.
	 */
	private void autoScroll()
	{
		// A tap on play starts the slideshow again after any manual move.
		isManualSwipe = false;
		scrollPostion = 0;
		// previousScreen keeps the page being left, so the checkButtonStatus call below tears down
		// that page's demo and then rebuilds page 0's demo.
		previousScreen = scrollScreen ;
		scrollScreen = 0 ;
		helpScrollView.scrollTo(scrollPostion, 0);
		checkButtonStatus();

		// Removing every pending message of the old handler keeps repeated taps on play from
		// running several slideshow chains side by side.
		if(delayHandler != null)
		{
			delayHandler.removeCallbacksAndMessages(null);
		}
		delayHandler = new Handler();
		delayHandler.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				if(!isManualSwipe)
				{
					// The bound is the last page's offset, 6 times dispWidth. On a 1000-wide
					// display the tick at 18000 ms moves from 5000 to 6000. Later ticks only call
					// scrollTo again and do not call checkButtonStatus.
					if(scrollPostion < dispWidth * 6)
					{
						previousScreen = scrollScreen ;
						scrollScreen ++ ;
						scrollPostion += dispWidth ;
						checkButtonStatus();
					}
					helpScrollView.scrollTo(scrollPostion, 0);
					// The next tick is posted on whatever handler the field holds when this runs,
					// so the chain keeps going until a manual move sets the flag.
					delayHandler.postDelayed(this, 3000);
				}
			}
		},3000);
	}

	//checks and shows and hides the buttons based on the current page
	private void checkButtonStatus()
	{
		// Teardown runs first and depends on the page left. Overlay copies 910 to 912 and the demo
		// container come off page one, so a demo rebuilt later does not pile up on an old one. At
		// the first call from onCreate both indices are 0 and the container has not been built
		// yet.
		if(previousScreen == 0)
		{
			View view_1 = findViewById(910);
			View view_2 = findViewById(911);
			View view_3 = findViewById(912);
			helpPageOne.removeView(view_1);
			helpPageOne.removeView(view_2);
			helpPageOne.removeView(view_3);
			helpPageOne.removeView(layout);
		}
		
		// Leaving page 1 removes its overlay copies 913 to 918, its demo container and any coin
		// view, all from page two.
		if(previousScreen == 1)
		{
			View view_1 = findViewById(913);
			View view_2 = findViewById(914);
			View view_3 = findViewById(915);
			View view_4 = findViewById(916);
			View view_5 = findViewById(917);
			View view_6 = findViewById(918);
			helpPageTwo.removeView(view_1);
			helpPageTwo.removeView(view_2);
			helpPageTwo.removeView(view_3);
			helpPageTwo.removeView(view_4);
			helpPageTwo.removeView(view_5);
			helpPageTwo.removeView(view_6);
			helpPageTwo.removeView(layout);
			helpPageTwo.removeView(coinDeductView);
		}

		// Entering page 0 rebuilds the word demo and disables the back arrow, because there is no
		// page before 0. The disabled look comes from swapping the background drawable as well as
		// disabling the button.
		if(scrollScreen == 0)
		{
			dummyButnOneAnimation();

			previous_page.setEnabled(false);
			next_page.setEnabled(true);
			previous_page.setBackgroundResource(R.drawable.left_triangle_disabled);
			next_page.setBackgroundResource(R.drawable.right_triangle);
		}
		
		// Entering page 1 builds the hint demo. The arrow state for page 1 is set by the block for
		// pages 1 to 5 below.
		if(scrollScreen == 1)
		{
			dummyHintButnAnimation();
		}
		
		// On the last page the forward arrow is disabled and shown with its disabled drawable.
		if(scrollScreen == 6)
		{
			next_page.setEnabled(false);
			previous_page.setEnabled(true);
			previous_page.setBackgroundResource(R.drawable.left_triangle);
			next_page.setBackgroundResource(R.drawable.right_triangle_disabled);
		}

		// Any middle page enables both arrows. Together with the two blocks above, every index
		// from 0 to 6 sets the arrows once.
		if(scrollScreen > 0 && scrollScreen < 6)
		{
			previous_page.setEnabled(true);
			next_page.setEnabled(true);
			previous_page.setBackgroundResource(R.drawable.left_triangle);
			next_page.setBackgroundResource(R.drawable.right_triangle);
		}
		// Labels 0 to 6 are looked up by id. Only the label that matches scrollScreen gets the
		// highlight circle, and every other label has its background cleared, so exactly one stays
		// marked.
		for(int i = 0 ; i < 7 ; i ++)
		{
			TextView tv = (TextView) findViewById(i);
			if(tv != null)
			{
				if(i == scrollScreen)
				{
					tv.setBackgroundResource(R.drawable.highlight_circle);
				}
				else
				{
					tv.setBackgroundDrawable(null);
				}
			}
		}
	}

	//method that helps to remove the Views and set to null to clear the memory once it is used
	private void unbindDrawables(View view)
	{
	    if (view!=null) {
	    	// Clearing the drawable's callback drops the drawable's reference back to its view.
	    	if (view.getBackground()!=null) {
	    		view.getBackground().setCallback(null);
	    	}

	    	// Clearing every listener drops the references from views to the anonymous classes,
	    	// which hold the activity.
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

	    	// Children are unbound one by one, recursively, before removeAllViews detaches them,
	    	// so every descendant is cleared and not just the top level.
	    	if (view instanceof ViewGroup) {
	    		ViewGroup group =(ViewGroup)view; 
	    		group.setOnHierarchyChangeListener(null);
	    		
	    		for (int i = 0; i < group.getChildCount(); i++) {
	    			unbindDrawables(group.getChildAt(i));
	    		}
	    		   group.removeAllViews();
	    	}
	    }
	}

	/** Called when the activity is first created. */
	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// requestWindowFeature has to run before setContentView, which adds the window content.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		this.requestWindowFeature(Window.FEATURE_ACTION_BAR);
		
		setContentView(R.layout.help);
		// The display is measured once here. Every size set later in onCreate and in the demo
		// builders comes from these three values.
		Display d = this.getWindowManager().getDefaultDisplay();
		dispWidth = AndroidUtil.GetDisplayWidth(d);
		dispHeight = AndroidUtil.GetDisplayHeight(d);
		screenInches = AndroidUtil.GetScreenInches(d);
		
		getActionBar().hide();
		TypedValue tv = new TypedValue();
		// Whether or not the action bar size resolves, actionBarHeight ends up 0.
		if(getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true))
		{
		    actionBarHeight = 0;
		}
		
		// The stored name gives the user id, which keys the sound setting. For example, id 2 reads
		// "2soundEnabled", and sound is on when the key is missing. The database handler is closed
		// once both reads are done.
		DatabaseHandler dbHandler = new DatabaseHandler(context);
		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		currentUserName = preferences.getString("Name", "");
		currentUserID = dbHandler.getUserId(currentUserName);
		soundPool = new SoundPoolPlayer();
		soundPool.initSounds(this);
		soundOn = preferences.getBoolean(currentUserID+"soundEnabled", true); 
		dbHandler.close();
		
		// Both fonts are loaded from assets once and shared by every text on the screen.
		verdanaTf = Typeface.createFromAsset(getAssets(),"fonts/verdana.ttf");
		sigmarOneTf = Typeface.createFromAsset(getAssets(),"fonts/SigmarOne.ttf");
		
		final OnSwipeTouchListener swipeListener ;
		
		helpScrollView =(HorizontalScrollView)findViewById(R.id.helpScrollView);
		RelativeLayout.LayoutParams svParams = (RelativeLayout.LayoutParams) helpScrollView.getLayoutParams();
		// The scroll area takes 7/10 of the display height, the same as each page, so one page
		// fills it. For example, a 1920-high display gives 1344.
		svParams.height = dispHeight * 7/10 ;
		
		// The swipe handlers repeat the arrow-button logic and also set isManualSwipe, so a swipe
		// stops the slideshow.
		swipeListener = new OnSwipeTouchListener() {

		    	@Override
		    	public void onSwipeLeft() {
		    		super.onSwipeLeft();
		    		isManualSwipe = true ;
		    		// Going forward stops at the last page. At offset 6 times dispWidth the else
		    		// branch holds the index at 6 instead of moving past it.
		    		if(scrollPostion < dispWidth * 6)
		    		{
		    			previousScreen = scrollScreen ;
		    			scrollScreen ++ ;
		    			scrollPostion = dispWidth * scrollScreen ;
		    		}
		    		else
		    		{
		    			scrollScreen = 6 ;
		    			scrollPostion = dispWidth * scrollScreen;
		    		}
		    		helpScrollView.scrollTo(scrollPostion, 0);
		    		checkButtonStatus();
		    	}
		    	@Override
		    	public void onSwipeRight() {
		    		super.onSwipeRight();
		    		isManualSwipe = true ;
		    		// Going back stops at page 0. At offset 0 the else branch keeps index and
		    		// offset at 0, and previousScreen is not updated.
		    		if(scrollPostion > 0)
		    		{
		    			previousScreen = scrollScreen ;
		    			scrollScreen -- ;
		    			scrollPostion = dispWidth * scrollScreen ;
		    		}
		    		else
		    		{
		    			scrollScreen = 0 ;
		    			scrollPostion = 0;
		    		}
		    		checkButtonStatus();
		    		helpScrollView.scrollTo(scrollPostion, 0);
		    	}   	

		    };

		// The swipe listener is set on the scroll view itself, so page changes come from these
		// handlers.
		helpScrollView.setOnTouchListener(swipeListener);
		
		Button backbtn = (Button) findViewById(R.id.helpTopBackButton);
		RelativeLayout.LayoutParams buttonParams = (RelativeLayout.LayoutParams) backbtn.getLayoutParams();
		
		// Phones under 6 inches get a back button of 1/10 width by 1/12 height, and larger screens
		// get 1/14 by 1/15. For example, 1080x1920 gives 108x160, and 1600x2560 gives 114x170.
		if(screenInches < 6){
			buttonParams.width = dispWidth * 1/10 ;
			buttonParams.height = dispHeight * 1/12 ;
		}
		else{
			buttonParams.width = dispWidth * 1 /14 ;
			buttonParams.height = dispHeight * 1 /15 ;
		}
		
		backbtn.setText("BACK");
		backbtn.setGravity(Gravity.CENTER);
		backbtn.setTextColor(Color.parseColor("#b5e9ff"));
		backbtn.setShadowLayer(2, 0, 3,Color.BLACK);
		backbtn.setTypeface(sigmarOneTf,Typeface.BOLD);
		
		// A margin of one percent of the width on top and left. For example, 1080 wide gives 10
		// px.
		buttonParams.setMargins(dispWidth/100, dispWidth/100, 0, 0);
		backbtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(soundOn)
				{
					soundPool.click();
				}

				// Closing the activity returns to whatever started it. onDestroy then releases the
				// sound pool and the view tree.
				finish();
			}
		});
		
		// The bottom panel takes 3/10 of the height, which, added to the 7/10 scroll area, fills
		// the whole screen.
		RelativeLayout customoption = (RelativeLayout)findViewById(R.id.custom_option);
		RelativeLayout.LayoutParams rel_custom_params = (RelativeLayout.LayoutParams) customoption.getLayoutParams();
		rel_custom_params.height = dispHeight * 3/10;
		rel_custom_params.width = dispWidth;
		if(screenInches < 6){
			customoption.setPadding(0, dispWidth/100, 0, 0);
		}
		else{
			customoption.setPadding(0, dispWidth/50, 0, 0);
		}
		// Every page is exactly dispWidth wide. Page i therefore starts at i times dispWidth,
		// which is what every scrollPostion calculation assumes.
		helpPageOne = (RelativeLayout)findViewById(R.id.help_content_one);
		RelativeLayout.LayoutParams helpOneParams = (RelativeLayout.LayoutParams) helpPageOne.getLayoutParams();
		helpOneParams.height = dispHeight * 7/10 ;
		helpOneParams.width = dispWidth ;
		
		
		helpPageTwo = (RelativeLayout)findViewById(R.id.help_content_two);
		RelativeLayout.LayoutParams helpTwoParams = (RelativeLayout.LayoutParams) helpPageTwo.getLayoutParams();
		helpTwoParams.height = dispHeight * 7/10 ;

		helpTwoParams.width = dispWidth ;
		
		// Every text here is set white Verdana, with bold 40 dip titles. The size buckets at the
		// end of onCreate then override most of these sizes for the actual screen.
		TextView txtview = (TextView)findViewById(R.id.how_to_play_title);
		txtview.setTextColor(Color.parseColor("#ffffff"));
		txtview.setTypeface(verdanaTf, Typeface.BOLD);
		
		txtview.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 40);
		
		txtview.setPadding(dispWidth/15, dispHeight/100, dispWidth/24, dispHeight / 100);
		
		txtview = (TextView)findViewById(R.id.how_to_play);
		txtview.setTextColor(Color.parseColor("#ffffff"));
		txtview.setTypeface(verdanaTf);
		if(screenInches < 6){
			txtview.setPadding(dispWidth/24,0,dispWidth/24, dispHeight/100);
		}
		else{
			txtview.setPadding(dispWidth/24,dispHeight/100,dispWidth/24, dispHeight/100);
		}		
		// The hint-to-coin table takes 45 percent of the width, for example 486 px on a 1080-wide
		// display. Small screens drop its top padding.
		TableLayout tblHintNCoin = (TableLayout)findViewById(R.id.hint_coin_relation_table);
		// The cast to TableRow.LayoutParams only works if the layout resource places this table
		// inside a TableRow.
		TableRow.LayoutParams tblhintnCointRel = (TableRow.LayoutParams)tblHintNCoin.getLayoutParams();
		tblhintnCointRel.width = dispWidth * 45 / 100 ;
		if(screenInches < 6){
			tblHintNCoin.setPadding(dispWidth/50,0,dispWidth/50, dispWidth/100);
		}
		else{
			tblHintNCoin.setPadding(dispWidth/50,dispHeight/100,dispWidth/50, dispHeight/100);
		}
		
		// Header and six rows of the hint-to-coin table, all white Verdana with bold headers.
		TextView hintoptiontxtview = (TextView)findViewById(R.id.hint_option_title);
		hintoptiontxtview.setTextColor(Color.parseColor("#ffffff"));
		hintoptiontxtview.setTypeface(verdanaTf, Typeface.BOLD);

		TextView hintcointxtview = (TextView)findViewById(R.id.hint_coin_title);
		hintcointxtview.setTextColor(Color.parseColor("#ffffff"));
		hintcointxtview.setTypeface(verdanaTf, Typeface.BOLD);

		TextView hintop1 = (TextView)findViewById(R.id.hint_option_1);
		hintop1.setTextColor(Color.parseColor("#ffffff"));
		hintop1.setTypeface(verdanaTf);
		TextView hintop2 = (TextView)findViewById(R.id.hint_option_2);
		hintop2.setTextColor(Color.parseColor("#ffffff"));
		hintop2.setTypeface(verdanaTf);
		TextView hintop3 = (TextView)findViewById(R.id.hint_option_3);
		hintop3.setTextColor(Color.parseColor("#ffffff"));
		hintop3.setTypeface(verdanaTf);
		TextView hintop4 = (TextView)findViewById(R.id.hint_option_4);
		hintop4.setTextColor(Color.parseColor("#ffffff"));
		hintop4.setTypeface(verdanaTf);
		TextView hintop5 = (TextView)findViewById(R.id.hint_option_5);
		hintop5.setTextColor(Color.parseColor("#ffffff"));
		hintop5.setTypeface(verdanaTf);
		TextView hintop6 = (TextView)findViewById(R.id.hint_option_6);
		hintop6.setTextColor(Color.parseColor("#ffffff"));
		hintop6.setTypeface(verdanaTf);

		TextView hintcoin1 = (TextView)findViewById(R.id.hint_coin_1);
		hintcoin1.setTextColor(Color.parseColor("#ffffff"));
		hintcoin1.setTypeface(verdanaTf);
		TextView hintcoin2 = (TextView)findViewById(R.id.hint_coin_2);
		hintcoin2.setTextColor(Color.parseColor("#ffffff"));
		hintcoin2.setTypeface(verdanaTf);
		TextView hintcoin3 = (TextView)findViewById(R.id.hint_coin_3);
		hintcoin3.setTextColor(Color.parseColor("#ffffff"));
		hintcoin3.setTypeface(verdanaTf);
		TextView hintcoin4 = (TextView)findViewById(R.id.hint_coin_4);
		hintcoin4.setTextColor(Color.parseColor("#ffffff"));
		hintcoin4.setTypeface(verdanaTf);
		TextView hintcoin5 = (TextView)findViewById(R.id.hint_coin_5);
		hintcoin5.setTextColor(Color.parseColor("#ffffff"));
		hintcoin5.setTypeface(verdanaTf);
		TextView hintcoin6 = (TextView)findViewById(R.id.hint_coin_6);
		hintcoin6.setTextColor(Color.parseColor("#ffffff"));
		hintcoin6.setTypeface(verdanaTf);

		// The word-length-to-hints table is sized and padded the same way as the table above.
		TableLayout tblWordLengthHntGvn = (TableLayout)findViewById(R.id.hint_wordlength_relation_table);
		TableRow.LayoutParams tblwordlenghtParams = (TableRow.LayoutParams)tblWordLengthHntGvn.getLayoutParams();
		tblwordlenghtParams.width = dispWidth * 45 / 100 ;
		if(screenInches < 6){
			tblWordLengthHntGvn.setPadding(dispWidth/50,0,dispWidth/50, dispWidth/100);
		}
		else{
			tblWordLengthHntGvn.setPadding(dispWidth/50,dispHeight/100,dispWidth/50, dispHeight/100);
		}
		
		TextView wordlengthtitle = (TextView)findViewById(R.id.word_length_title);
		wordlengthtitle.setTextColor(Color.parseColor("#ffffff"));
		wordlengthtitle.setTypeface(verdanaTf, Typeface.BOLD);

		TextView hintnotitle = (TextView)findViewById(R.id.hint_no_title);
		hintnotitle.setTextColor(Color.parseColor("#ffffff"));
		hintnotitle.setTypeface(verdanaTf, Typeface.BOLD);
		
		TextView wordlen1 = (TextView)findViewById(R.id.word_length_1);
		wordlen1.setTextColor(Color.parseColor("#ffffff"));
		wordlen1.setTypeface(verdanaTf);
		// Only the first hints cell is kept in a field. The size buckets below resize it through
		// the field instead of looking it up again.
		hintAvailableOptionOne = (TextView)findViewById(R.id.hint_availble_1);
		hintAvailableOptionOne.setTextColor(Color.parseColor("#ffffff"));
		hintAvailableOptionOne.setTypeface(verdanaTf);
		
		TextView letterlen2 = (TextView)findViewById(R.id.word_length_2);
		letterlen2.setTextColor(Color.parseColor("#ffffff"));
		letterlen2.setTypeface(verdanaTf);
		TextView hintcoin2atx = (TextView)findViewById(R.id.hint_availble_2);
		hintcoin2atx.setTextColor(Color.parseColor("#ffffff"));
		hintcoin2atx.setTypeface(verdanaTf);
		
		TextView letterlen3 = (TextView)findViewById(R.id.word_length_3);
		letterlen3.setTextColor(Color.parseColor("#ffffff"));
		letterlen3.setTypeface(verdanaTf);
		TextView hintcoin3atx = (TextView)findViewById(R.id.hint_availble_3);
		hintcoin3atx.setTextColor(Color.parseColor("#ffffff"));
		hintcoin3atx.setTypeface(verdanaTf);
			
		TextView letterlen4 = (TextView)findViewById(R.id.word_length_4);
		letterlen4.setTextColor(Color.parseColor("#ffffff"));
		letterlen4.setTypeface(verdanaTf);
		TextView hintcoin4atx = (TextView)findViewById(R.id.hint_availble_4);
		hintcoin4atx.setTextColor(Color.parseColor("#ffffff"));
		hintcoin4atx.setTypeface(verdanaTf);
		
		TextView letterlen5 = (TextView)findViewById(R.id.word_length_5);
		letterlen5.setTextColor(Color.parseColor("#ffffff"));
		letterlen5.setTypeface(verdanaTf);
		TextView hintcoin5atx = (TextView)findViewById(R.id.hint_availble_5);
		hintcoin5atx.setTextColor(Color.parseColor("#ffffff"));
		hintcoin5atx.setTypeface(verdanaTf);
		
		TextView letterlen6 = (TextView)findViewById(R.id.word_length_6);
		letterlen6.setTextColor(Color.parseColor("#ffffff"));
		letterlen6.setTypeface(verdanaTf);
		TextView hintcoin6atx = (TextView)findViewById(R.id.hint_availble_6);
		hintcoin6atx.setTextColor(Color.parseColor("#ffffff"));
		hintcoin6atx.setTypeface(verdanaTf);
		
		// Pages 3 to 7 get the same 7/10-height, full-width size as the first two, so every page
		// offset stays a whole number of widths.
		RelativeLayout helpPage3 = (RelativeLayout)findViewById(R.id.help_content_three);
		RelativeLayout.LayoutParams helpThreeParams = (RelativeLayout.LayoutParams) helpPage3.getLayoutParams();
		helpThreeParams.height = dispHeight * 7/10 ;
		helpThreeParams.width = dispWidth ;

		RelativeLayout helpPage4 = (RelativeLayout)findViewById(R.id.help_content_four);
		RelativeLayout.LayoutParams helpFourParams = (RelativeLayout.LayoutParams) helpPage4.getLayoutParams();
		helpFourParams.height = dispHeight * 7/10 ;

		helpFourParams.width = dispWidth ;

		RelativeLayout helpPage5 = (RelativeLayout)findViewById(R.id.help_content_five);
		RelativeLayout.LayoutParams helpFiveParams = (RelativeLayout.LayoutParams) helpPage5.getLayoutParams();
		helpFiveParams.height = dispHeight * 7/10 ;
		helpFiveParams.width = dispWidth ;


		txtview = (TextView)findViewById(R.id.multiplayer_title);
		txtview.setTextColor(Color.parseColor("#ffffff"));
		txtview.setTypeface(verdanaTf, Typeface.BOLD);
		txtview.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 40);
		txtview.setPadding(dispWidth/24,dispHeight/100,dispWidth/24, dispHeight / 100);
		
		RelativeLayout helpPage6 = (RelativeLayout)findViewById(R.id.help_content_six);
		RelativeLayout.LayoutParams helpSixParams = (RelativeLayout.LayoutParams) helpPage6.getLayoutParams();
		helpSixParams.height = dispHeight * 7/10 ;

		helpSixParams.width = dispWidth ;

		helpPageSeven = (RelativeLayout)findViewById(R.id.help_content_seven);
		RelativeLayout.LayoutParams helpSevenParams = (RelativeLayout.LayoutParams) helpPageSeven.getLayoutParams();
		helpSevenParams.height = dispHeight * 7/10 ;

		helpSevenParams.width = dispWidth ;

		// A divider 1/150 of the height thick across the full width, for example 12 px on a
		// 1920-high display.
		RelativeLayout relLine = (RelativeLayout)findViewById(R.id.help_page_line);
		RelativeLayout.LayoutParams rl_params = (RelativeLayout.LayoutParams) relLine.getLayoutParams();
		rl_params.width = dispWidth ;
		rl_params.height = dispHeight / 150;
		relLine.setBackgroundColor(Color.parseColor("#999999"));

		txtview = (TextView)findViewById(R.id.play);
		txtview.setTextColor(Color.parseColor("#ffffff"));
		txtview.setTypeface(verdanaTf, Typeface.BOLD);
		txtview.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 40);
		txtview.setPadding(dispWidth/24,dispHeight/100,dispWidth/24, dispHeight / 100);
		
		txtview = (TextView)findViewById(R.id.play_content);
		txtview.setTextColor(Color.parseColor("#ffffff"));
		txtview.setTypeface(verdanaTf);
		// Content texts use a larger left padding (1/15 of the width) than their titles (1/24),
		// which indents the body under its heading.
		txtview.setPadding(dispWidth/15,dispHeight/40,dispWidth/24, dispHeight / 50);

		this.coinDetailTitle = (TextView)findViewById(R.id.purchase_earn_coins_title);
		this.coinDetailTitle.setTextColor(Color.parseColor("#ffffff"));
		this.coinDetailTitle.setTypeface(verdanaTf, Typeface.BOLD);
		this.coinDetailTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 40);
		this.coinDetailTitle.setPadding(dispWidth/24,dispHeight/100,dispWidth/24, dispHeight / 50);


		TextView earntitle = (TextView)findViewById(R.id.earn_coin_title);
		earntitle.setTextColor(Color.parseColor("#ffffff"));
		earntitle.setTypeface(verdanaTf);
		if(screenInches < 6){
			earntitle.setPadding(dispWidth/15,dispHeight/100,dispWidth/24, dispHeight / 100);
		}
		else{
			earntitle.setPadding(dispWidth/15,dispHeight/40,dispWidth/24, dispHeight / 100);
		}
		
		TextView earncointxtview = (TextView)findViewById(R.id.earn_coin_text);
		earncointxtview.setTextColor(Color.parseColor("#ffffff"));
		earncointxtview.setTypeface(verdanaTf);
		if(screenInches < 6){
			earncointxtview.setPadding(dispWidth/10 ,0,dispWidth/24, dispHeight / 100);
		}
		else{
			earncointxtview.setPadding(dispWidth/10 ,0,dispWidth/24, dispHeight / 50);
		}
		
		TextView purchasetitle = (TextView)findViewById(R.id.purchase_coin_title);
		purchasetitle.setTextColor(Color.parseColor("#ffffff"));
		purchasetitle.setTypeface(verdanaTf);
		purchasetitle.setPadding(dispWidth/15 ,0,dispWidth/24, dispHeight / 100);

		TextView purchasecointxt = (TextView)findViewById(R.id.purchase_coin_text);
		purchasecointxt.setTextColor(Color.parseColor("#ffffff"));
		purchasecointxt.setTypeface(verdanaTf);
		if(screenInches < 6){
			purchasecointxt.setPadding(dispWidth/10 ,0,dispWidth/24, dispHeight/100);
		}
		else{
			purchasecointxt.setPadding(dispWidth/10 ,0,dispWidth/24, dispHeight/50);
		}
		
		
		txtview = (TextView)findViewById(R.id.select_mode_title);
		txtview.setTextColor(Color.parseColor("#ffffff"));
		txtview.setTypeface(verdanaTf, Typeface.BOLD);
		txtview.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 40);
		txtview.setPadding(dispWidth/24,dispHeight/100,dispWidth/24, dispHeight / 100);

		txtview = (TextView)findViewById(R.id.vs_mode_title);
		txtview.setTextColor(Color.parseColor("#ffffff"));
		txtview.setTypeface(verdanaTf);
		txtview.setPadding(dispWidth/15,dispHeight/40,dispWidth/24, dispHeight / 100);
		
		txtview = (TextView)findViewById(R.id.vs_mode_text);
		txtview.setTextColor(Color.parseColor("#ffffff"));
		txtview.setTypeface(verdanaTf);
		txtview.setPadding(dispWidth/10,0,dispWidth/24, dispHeight/100);

		txtview = (TextView)findViewById(R.id.casual_mode_title);
		txtview.setTextColor(Color.parseColor("#ffffff"));
		txtview.setTypeface(verdanaTf);
		txtview.setPadding(dispWidth/15,0,dispWidth/24, dispHeight/100);

		txtview = (TextView)findViewById(R.id.casual_mode_text);
		txtview.setTextColor(Color.parseColor("#ffffff"));
		txtview.setTypeface(verdanaTf);
		txtview.setPadding(dispWidth/10,0,dispWidth/24, dispHeight/100);


		txtview = (TextView)findViewById(R.id.setting_title);
		txtview.setTextColor(Color.parseColor("#ffffff"));
		txtview.setTypeface(verdanaTf, Typeface.BOLD);
		txtview.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 40);
		txtview.setPadding(dispWidth/24,dispHeight/100,dispWidth/24, dispHeight / 100);

		
		txtview = (TextView)findViewById(R.id.setting_text);
		txtview.setTextColor(Color.parseColor("#ffffff"));
		txtview.setTypeface(verdanaTf);
		txtview.setPadding(dispWidth/15,dispHeight/40,dispWidth/24, dispHeight / 100);

		txtview = (TextView)findViewById(R.id.create);
		txtview.setTextColor(Color.parseColor("#ffffff"));
		txtview.setTypeface(verdanaTf);
		txtview.setPadding(dispWidth/24,dispHeight/40,dispWidth/24, dispHeight / 100);

		txtview = (TextView)findViewById(R.id.create_content);
		txtview.setTextColor(Color.parseColor("#ffffff"));
		txtview.setTypeface(verdanaTf);
		txtview.setPadding(dispWidth/15,0,dispWidth/24, dispHeight / 50);

		txtview = (TextView)findViewById(R.id.switch_text);
		txtview.setTextColor(Color.parseColor("#ffffff"));
		txtview.setTypeface(verdanaTf);
		txtview.setPadding(dispWidth/24,0,dispWidth/24, dispHeight / 100);

		txtview = (TextView)findViewById(R.id.switch_content);
		txtview.setTextColor(Color.parseColor("#ffffff"));
		txtview.setTypeface(verdanaTf);
		txtview.setPadding(dispWidth/15,0,dispWidth/24, dispHeight / 50);

		txtview = (TextView)findViewById(R.id.tips_tricks);
		txtview.setTextColor(Color.parseColor("#ffffff"));
		txtview.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 40);
		txtview.setTypeface(verdanaTf, Typeface.BOLD);
		txtview.setPadding(dispWidth/24,dispHeight/100,dispWidth/24, dispHeight / 100);

		txtview = (TextView)findViewById(R.id.tips_tricks_content);
		txtview.setTextColor(Color.parseColor("#ffffff"));
		txtview.setTypeface(verdanaTf);
		txtview.setPadding(dispWidth/15,dispHeight/40,dispWidth/24, dispHeight / 50);

		txtview = (TextView)findViewById(R.id.support_content);
		txtview.setTextColor(Color.parseColor("#ffffff"));
		txtview.setTypeface(verdanaTf);
		txtview.setPadding(dispWidth/24,0,dispWidth/24, dispHeight / 100);

		// The back arrow, forward arrow and play control are squares of 1/10 the display height,
		// for example 192 px on 1920.
		int arrowButtonSize = dispHeight/10 ;
		
		previous_page = (Button)findViewById(R.id.previous_page);
		RelativeLayout.LayoutParams previous_pg_params = (RelativeLayout.LayoutParams) previous_page.getLayoutParams();
		previous_pg_params.width = arrowButtonSize;
		previous_pg_params.height = arrowButtonSize;
		previous_page.setBackgroundResource(R.drawable.left_triangle);
		previous_pg_params.setMargins(0, 0, 0, 0);
		
		// Same stepping as a right swipe: one page back, held at 0, with isManualSwipe set to stop
		// the slideshow.
		previous_page.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				if(soundOn)
				{
					soundPool.click();
				}
				isManualSwipe = true ;
				if(scrollPostion > 0)
				{
					previousScreen = scrollScreen ;
					scrollScreen -- ;
					scrollPostion = dispWidth * scrollScreen ;
				}
				else
				{
					scrollScreen = 0 ;
					scrollPostion = 0;
				}
				helpScrollView.scrollTo(scrollPostion, 0);
				
				checkButtonStatus();
			}
		});
		
		next_page = (Button)findViewById(R.id.next_page);
		RelativeLayout.LayoutParams next_pg_params = (RelativeLayout.LayoutParams) next_page.getLayoutParams();
		next_pg_params.width = arrowButtonSize;
		next_pg_params.height = arrowButtonSize;		
		next_page.setBackgroundResource(R.drawable.right_triangle);
		next_pg_params.setMargins(0, 0, 0, 0);
		// Same stepping as a left swipe: one page forward, held at 6.
		next_page.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(soundOn)
				{
					soundPool.click();
				}
				isManualSwipe = true ;
				if(scrollPostion < dispWidth * 6)
				{
					previousScreen = scrollScreen ;
					scrollScreen ++ ;
					scrollPostion = dispWidth * scrollScreen ;
				}
				else
				{
					scrollScreen = 6 ;
					scrollPostion = dispWidth * scrollScreen;
				}

				helpScrollView.scrollTo(scrollPostion, 0);

				checkButtonStatus();
			}
		});
		
		pauseNplay = (RelativeLayout)findViewById(R.id.play_n_pause);
		RelativeLayout.LayoutParams pause_btn_params = (RelativeLayout.LayoutParams) pauseNplay.getLayoutParams();
		pause_btn_params.width = arrowButtonSize;
		pause_btn_params.height = arrowButtonSize;
		pause_btn_params.setMargins(dispWidth/100, 0, dispWidth/100, 0);
		// A tap on play restarts the slideshow from page 0, whatever page is showing.
		pauseNplay.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				autoScroll();
			}
		});
		
		// Seven labels with ids 0 to 6 and texts "1" to "7", each a square of 8 percent of the
		// height. Text size is 15 dip under 4.2 inches, 24 dip under 6 inches and 30 dip
		// otherwise.
		LinearLayout rl_page_index = (LinearLayout) findViewById(R.id.page_index_relative);
		
		for(int i = 0 ; i < 7 ; i ++){
			TextView txtview_pgIndex = new TextView(this);
			txtview_pgIndex.setLayoutParams(new ViewGroup.LayoutParams(dispHeight * 8 /100, dispHeight * 8 /100));
			txtview_pgIndex.setText(""+(i+1));
			txtview_pgIndex.setId(i);
			txtview_pgIndex.setClickable(true);
			txtview_pgIndex.setGravity(Gravity.CENTER);
			txtview_pgIndex.setOnClickListener(pageIndexListener);
			rl_page_index.addView(txtview_pgIndex);
			txtview_pgIndex.setTextColor(Color.WHITE);
			
			txtview_pgIndex.setShadowLayer(1, 1, 1, Color.BLACK);
			
			if(screenInches < 4.2){
				txtview_pgIndex.setTextSize(TypedValue.COMPLEX_UNIT_DIP,15);
			}
			else if(screenInches < 6){
				txtview_pgIndex.setTextSize(TypedValue.COMPLEX_UNIT_DIP,24);
			}
			else{
				txtview_pgIndex.setTextSize(TypedValue.COMPLEX_UNIT_DIP,30);
			}
		}
		
		// This first call has both indices at 0. It builds the page-one demo, sets the arrows and
		// highlights label 0. It must come after the arrows and labels exist, because
		// checkButtonStatus uses all of them.
		checkButtonStatus();
		// Text sizes by screen diagonal, in five buckets: under 3.5 inches, 3.5 to 4.3, 4.3 to 6,
		// 6 to 9 and 9 and up. The two smallest share every value except the play title and its
		// content. The two largest leave some titles at the 40 dip set earlier.
		if(screenInches < 4.3){
			if(screenInches < 3.5){
				txtview = (TextView)findViewById(R.id.play);
				txtview.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
				
				txtview = (TextView)findViewById(R.id.play_content);
				txtview.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);			
	        }
			else{
				txtview = (TextView)findViewById(R.id.play);
				txtview.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
				
				txtview = (TextView)findViewById(R.id.play_content);
				txtview.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);			
	        }
			
			txtview = (TextView)findViewById(R.id.multiplayer_title);
			txtview.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
			
			txtview = (TextView)findViewById(R.id.create);
			txtview.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
			
			txtview = (TextView)findViewById(R.id.create_content);
			txtview.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
			
			txtview =(TextView)findViewById(R.id.switch_text);
			txtview.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
			
			txtview = (TextView)findViewById(R.id.switch_content);
			txtview.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
			
			txtview = (TextView)findViewById(R.id.tips_tricks);
			txtview.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
			
			txtview = (TextView)findViewById(R.id.tips_tricks_content);
			txtview.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
			
			txtview = (TextView)findViewById(R.id.support_content);
			txtview.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);			
						
			// Several locals are reassigned to fresh lookups of the same views. Only
			// coinDetailTitle and hintAvailableOptionOne are fields.
			coinDetailTitle = (TextView)findViewById(R.id.purchase_earn_coins_title);
			coinDetailTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
			
			purchasetitle = (TextView)findViewById(R.id.purchase_coin_title);
			purchasetitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);

			purchasecointxt = (TextView)findViewById(R.id.purchase_coin_text);
			purchasecointxt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);			
			
			earntitle = (TextView)findViewById(R.id.earn_coin_title);
			earntitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
						
			earncointxtview = (TextView)findViewById(R.id.earn_coin_text);
			earncointxtview.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);			
			
			txtview = (TextView)findViewById(R.id.select_mode_title);
			txtview.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
			
			txtview = (TextView)findViewById(R.id.vs_mode_title);
			txtview.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
			
			txtview = (TextView)findViewById(R.id.vs_mode_text);
			txtview.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);			

			txtview = (TextView)findViewById(R.id.casual_mode_title);
			txtview.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
			
			txtview = (TextView)findViewById(R.id.casual_mode_text);
			txtview.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);			

			txtview = (TextView)findViewById(R.id.setting_title);
			txtview.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
			
			txtview = (TextView)findViewById(R.id.setting_text);
			txtview.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
			
			txtview = (TextView)findViewById(R.id.how_to_play_title);
			txtview.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
			
			txtview = (TextView)findViewById(R.id.how_to_play);
			txtview.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);			
			
			hintoptiontxtview = (TextView)findViewById(R.id.hint_option_title);
			hintoptiontxtview.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);			

			// The local hintcoin1 is reused to size the coin column header before it is pointed
			// back at the first coin cell. The variable name does not always match the view it
			// holds here.
			hintcoin1 = (TextView)findViewById(R.id.hint_coin_title);
			hintcoin1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);			

			hintnotitle = (TextView)findViewById(R.id.hint_no_title);
			hintnotitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);			

			wordlengthtitle = (TextView)findViewById(R.id.word_length_title);
			wordlengthtitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);			

			hintcoin1 = (TextView)findViewById(R.id.hint_coin_1);
			hintcoin1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);			

			hintcoin2 = (TextView)findViewById(R.id.hint_coin_2);
			hintcoin2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);			

			hintcoin3 = (TextView)findViewById(R.id.hint_coin_3);
			hintcoin3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);			

			hintcoin4 = (TextView)findViewById(R.id.hint_coin_4);
			hintcoin4.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);			

			hintcoin5 = (TextView)findViewById(R.id.hint_coin_5);
			hintcoin5.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);			

			hintcoin6 = (TextView)findViewById(R.id.hint_coin_6);
			hintcoin6.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);			

			hintop1 = (TextView)findViewById(R.id.hint_option_1);
			hintop1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);			

			hintop2 = (TextView)findViewById(R.id.hint_option_2);
			hintop2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);			

			hintop3 = (TextView)findViewById(R.id.hint_option_3);
			hintop3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);			

			hintop4 = (TextView)findViewById(R.id.hint_option_4);
			hintop4.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);			

			hintop5 = (TextView)findViewById(R.id.hint_option_5);
			hintop5.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);			

			hintop6 = (TextView)findViewById(R.id.hint_option_6);
			hintop6.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);			

			wordlen1 = (TextView)findViewById(R.id.word_length_1);
			wordlen1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);			

			letterlen2 = (TextView)findViewById(R.id.word_length_2);
			letterlen2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);			

			letterlen3 = (TextView)findViewById(R.id.word_length_3);
			letterlen3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);			

			letterlen5 = (TextView)findViewById(R.id.word_length_5);
			letterlen5.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);			

			letterlen4 = (TextView)findViewById(R.id.word_length_4);
			letterlen4.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);			

			letterlen6 = (TextView)findViewById(R.id.word_length_6);
			letterlen6.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);			

			hintAvailableOptionOne.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);

			hintcoin2atx = (TextView)findViewById(R.id.hint_availble_2);
			hintcoin2atx.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);			

			hintcoin3atx = (TextView)findViewById(R.id.hint_availble_3);
			hintcoin3atx.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);			

			hintcoin4atx = (TextView)findViewById(R.id.hint_availble_4);
			hintcoin4atx.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);			

			hintcoin5atx = (TextView)findViewById(R.id.hint_availble_5);
			hintcoin5atx.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);			

			hintcoin6atx = (TextView)findViewById(R.id.hint_availble_6);
			hintcoin6atx.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);			

			// Screens under 6 inches use the phone back-button drawable, and larger screens switch
			// to a different drawable in the two buckets from 6 inches up.
			backbtn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
			backbtn.setBackgroundResource(R.drawable.back_button_phone);
		}
		else if(screenInches < 6){
			txtview = (TextView)findViewById(R.id.play);
			txtview.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
			
			txtview = (TextView)findViewById(R.id.play_content);
			txtview.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
			
			txtview = (TextView)findViewById(R.id.multiplayer_title);
			txtview.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
			
			txtview = (TextView)findViewById(R.id.create);
			txtview.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
			
			txtview = (TextView)findViewById(R.id.create_content);
			txtview.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
			
			txtview = (TextView)findViewById(R.id.switch_text); 
			txtview.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
			
			txtview = (TextView)findViewById(R.id.switch_content);
			txtview.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
			
			txtview = (TextView)findViewById(R.id.tips_tricks);
			txtview.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
			
			txtview = (TextView)findViewById(R.id.tips_tricks_content);
			txtview.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
			
			txtview = (TextView)findViewById(R.id.support_content);
			txtview.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);			
						
			coinDetailTitle = (TextView)findViewById(R.id.purchase_earn_coins_title);
			coinDetailTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
			
			purchasetitle = (TextView)findViewById(R.id.purchase_coin_title);
			purchasetitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);

			purchasecointxt = (TextView)findViewById(R.id.purchase_coin_text);
			purchasecointxt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);			
			
			earntitle = (TextView)findViewById(R.id.earn_coin_title);
			earntitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
						
			earncointxtview = (TextView)findViewById(R.id.earn_coin_text);
			earncointxtview.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);			

			txtview = (TextView)findViewById(R.id.select_mode_title);
			txtview.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
			
			txtview = (TextView)findViewById(R.id.vs_mode_title);
			txtview.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
			
			txtview = (TextView)findViewById(R.id.vs_mode_text);
			txtview.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);			

			txtview = (TextView)findViewById(R.id.casual_mode_title);
			txtview.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
			
			txtview = (TextView)findViewById(R.id.casual_mode_text);
			txtview.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);			

			txtview = (TextView)findViewById(R.id.setting_title);
			txtview.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
			
			txtview = (TextView)findViewById(R.id.setting_text);
			txtview.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
			
			txtview = (TextView)findViewById(R.id.how_to_play_title);
			txtview.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
			
			txtview = (TextView)findViewById(R.id.how_to_play);
			txtview.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);

			hintoptiontxtview = (TextView)findViewById(R.id.hint_option_title);
			hintoptiontxtview.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);			

			hintcoin1 = (TextView)findViewById(R.id.hint_coin_title);
			hintcoin1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);			

			hintnotitle = (TextView)findViewById(R.id.hint_no_title);
			hintnotitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);			

			wordlengthtitle = (TextView)findViewById(R.id.word_length_title);
			wordlengthtitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);			

			hintcoin1 = (TextView)findViewById(R.id.hint_coin_1);
			hintcoin1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);			

			hintcoin2 = (TextView)findViewById(R.id.hint_coin_2);
			hintcoin2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);			

			hintcoin3 = (TextView)findViewById(R.id.hint_coin_3);
			hintcoin3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);			

			hintcoin4 = (TextView)findViewById(R.id.hint_coin_4);
			hintcoin4.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);			

			hintcoin5 = (TextView)findViewById(R.id.hint_coin_5);
			hintcoin5.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);			

			hintcoin6 = (TextView)findViewById(R.id.hint_coin_6);
			hintcoin6.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);			

			hintop1 = (TextView)findViewById(R.id.hint_option_1);
			hintop1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);			

			hintop2 = (TextView)findViewById(R.id.hint_option_2);
			hintop2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);			

			hintop3 = (TextView)findViewById(R.id.hint_option_3);
			hintop3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);			

			hintop4 = (TextView)findViewById(R.id.hint_option_4);
			hintop4.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);			

			hintop5 = (TextView)findViewById(R.id.hint_option_5);
			hintop5.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);			

			hintop6 = (TextView)findViewById(R.id.hint_option_6);
			hintop6.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);			

			wordlen1 = (TextView)findViewById(R.id.word_length_1);
			wordlen1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);			

			letterlen2 = (TextView)findViewById(R.id.word_length_2);
			letterlen2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);			

			letterlen3 = (TextView)findViewById(R.id.word_length_3);
			letterlen3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);			

			letterlen5 = (TextView)findViewById(R.id.word_length_5);
			letterlen5.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);			

			letterlen4 = (TextView)findViewById(R.id.word_length_4);
			letterlen4.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);			

			letterlen6 = (TextView)findViewById(R.id.word_length_6);
			letterlen6.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);			

			hintAvailableOptionOne.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);

			hintcoin2atx = (TextView)findViewById(R.id.hint_availble_2);
			hintcoin2atx.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);			

			hintcoin3atx = (TextView)findViewById(R.id.hint_availble_3);
			hintcoin3atx.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);			

			hintcoin4atx = (TextView)findViewById(R.id.hint_availble_4);
			hintcoin4atx.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);			

			hintcoin5atx = (TextView)findViewById(R.id.hint_availble_5);
			hintcoin5atx.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);			

			hintcoin6atx = (TextView)findViewById(R.id.hint_availble_6);
			hintcoin6atx.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);			

			backbtn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
			backbtn.setBackgroundResource(R.drawable.back_button_phone);
		}
		else if(screenInches < 9.0){	
			txtview = (TextView)findViewById(R.id.play_content);
			txtview.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23);
						
			txtview = (TextView)findViewById(R.id.create);
			txtview.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22);
			
			txtview = (TextView)findViewById(R.id.create_content);
			txtview.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
			
			txtview = (TextView)findViewById(R.id.switch_text); 
			txtview.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22);
			
			txtview = (TextView)findViewById(R.id.switch_content);
			txtview.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
					
			txtview = (TextView)findViewById(R.id.tips_tricks_content);
			txtview.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
			
			txtview = (TextView)findViewById(R.id.support_content);
			txtview.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);			
						
			coinDetailTitle = (TextView)findViewById(R.id.purchase_earn_coins_title);
			coinDetailTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 25);
			
			purchasetitle = (TextView)findViewById(R.id.purchase_coin_title);
			purchasetitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);

			purchasecointxt = (TextView)findViewById(R.id.purchase_coin_text);
			purchasecointxt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);			
			
			earntitle = (TextView)findViewById(R.id.earn_coin_title);
			earntitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
						
			earncointxtview = (TextView)findViewById(R.id.earn_coin_text);
			earncointxtview.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);			
			
			txtview = (TextView)findViewById(R.id.vs_mode_title);
			txtview.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22);
			
			txtview = (TextView)findViewById(R.id.vs_mode_text);
			txtview.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);			

			txtview = (TextView)findViewById(R.id.casual_mode_title);
			txtview.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22);
			
			txtview = (TextView)findViewById(R.id.casual_mode_text);
			txtview.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);			
			
			txtview = (TextView)findViewById(R.id.setting_text);
			txtview.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
						
			txtview = (TextView)findViewById(R.id.how_to_play_title);
			txtview.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22);
			
			txtview = (TextView)findViewById(R.id.how_to_play);
			txtview.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);			
			
			hintoptiontxtview = (TextView)findViewById(R.id.hint_option_title);
			hintoptiontxtview.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);			

			hintcoin1 = (TextView)findViewById(R.id.hint_coin_title);
			hintcoin1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);			

			hintnotitle = (TextView)findViewById(R.id.hint_no_title);
			hintnotitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);			

			wordlengthtitle = (TextView)findViewById(R.id.word_length_title);
			wordlengthtitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);			

			hintcoin1 = (TextView)findViewById(R.id.hint_coin_1);
			hintcoin1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);			

			hintcoin2 = (TextView)findViewById(R.id.hint_coin_2);
			hintcoin2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);			

			hintcoin3 = (TextView)findViewById(R.id.hint_coin_3);
			hintcoin3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);			

			hintcoin4 = (TextView)findViewById(R.id.hint_coin_4);
			hintcoin4.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);			

			hintcoin5 = (TextView)findViewById(R.id.hint_coin_5);
			hintcoin5.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);			

			hintcoin6 = (TextView)findViewById(R.id.hint_coin_6);
			hintcoin6.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);			

			hintop1 = (TextView)findViewById(R.id.hint_option_1);
			hintop1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);			

			hintop2 = (TextView)findViewById(R.id.hint_option_2);
			hintop2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);			

			hintop3 = (TextView)findViewById(R.id.hint_option_3);
			hintop3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);			

			hintop4 = (TextView)findViewById(R.id.hint_option_4);
			hintop4.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);			

			hintop5 = (TextView)findViewById(R.id.hint_option_5);
			hintop5.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);			

			hintop6 = (TextView)findViewById(R.id.hint_option_6);
			hintop6.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);			

			wordlen1 = (TextView)findViewById(R.id.word_length_1);
			wordlen1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);			

			letterlen2 = (TextView)findViewById(R.id.word_length_2);
			letterlen2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);			

			letterlen3 = (TextView)findViewById(R.id.word_length_3);
			letterlen3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);			

			letterlen5 = (TextView)findViewById(R.id.word_length_5);
			letterlen5.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);			

			letterlen4 = (TextView)findViewById(R.id.word_length_4);
			letterlen4.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);			

			letterlen6 = (TextView)findViewById(R.id.word_length_6);
			letterlen6.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);			

			hintAvailableOptionOne.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);

			hintcoin2atx = (TextView)findViewById(R.id.hint_availble_2);
			hintcoin2atx.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);			

			hintcoin3atx = (TextView)findViewById(R.id.hint_availble_3);
			hintcoin3atx.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);			

			hintcoin4atx = (TextView)findViewById(R.id.hint_availble_4);
			hintcoin4atx.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);			

			hintcoin5atx = (TextView)findViewById(R.id.hint_availble_5);
			hintcoin5atx.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);			

			hintcoin6atx = (TextView)findViewById(R.id.hint_availble_6);
			hintcoin6atx.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);			

			backbtn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
			backbtn.setBackgroundResource(R.drawable.wjod_continue_button);
		}
		else{
			txtview = (TextView)findViewById(R.id.play_content);
			txtview.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24);			
						
			txtview = (TextView)findViewById(R.id.create);
			txtview.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23);
			
			txtview = (TextView)findViewById(R.id.create_content);
			txtview.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 19);
			
			txtview = (TextView)findViewById(R.id.switch_text); 
			txtview.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23);
			
			txtview = (TextView)findViewById(R.id.switch_content);
			txtview.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 19);
					
			txtview = (TextView)findViewById(R.id.tips_tricks_content);
			txtview.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 19);
			
			txtview = (TextView)findViewById(R.id.support_content);
			txtview.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 19);			
			
			purchasetitle = (TextView)findViewById(R.id.purchase_coin_title);
			purchasetitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 21);

			purchasecointxt = (TextView)findViewById(R.id.purchase_coin_text);
			purchasecointxt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 19);			
			
			earntitle = (TextView)findViewById(R.id.earn_coin_title);
			earntitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 21);
						
			earncointxtview = (TextView)findViewById(R.id.earn_coin_text);
			earncointxtview.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 19);			

			
			txtview = (TextView)findViewById(R.id.vs_mode_title);
			txtview.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23);
			
			txtview = (TextView)findViewById(R.id.vs_mode_text);
			txtview.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 19);			

			txtview = (TextView)findViewById(R.id.casual_mode_title);
			txtview.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23);
			
			txtview = (TextView)findViewById(R.id.casual_mode_text);
			txtview.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 19);			
			
			txtview = (TextView)findViewById(R.id.setting_text);
			txtview.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);						
			
			txtview = (TextView)findViewById(R.id.how_to_play_title);
			txtview.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23);
			
			txtview = (TextView)findViewById(R.id.how_to_play);
			txtview.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);			
			
			hintoptiontxtview = (TextView)findViewById(R.id.hint_option_title);
			hintoptiontxtview.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);			

			hintcoin1 = (TextView)findViewById(R.id.hint_coin_title);
			hintcoin1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);			

			hintnotitle = (TextView)findViewById(R.id.hint_no_title);
			hintnotitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);			

			wordlengthtitle = (TextView)findViewById(R.id.word_length_title);
			wordlengthtitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);			

			hintcoin1 = (TextView)findViewById(R.id.hint_coin_1);
			hintcoin1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);			

			hintcoin2 = (TextView)findViewById(R.id.hint_coin_2);
			hintcoin2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);			

			hintcoin3 = (TextView)findViewById(R.id.hint_coin_3);
			hintcoin3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);			

			hintcoin4 = (TextView)findViewById(R.id.hint_coin_4);
			hintcoin4.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);			

			hintcoin5 = (TextView)findViewById(R.id.hint_coin_5);
			hintcoin5.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);			

			hintcoin6 = (TextView)findViewById(R.id.hint_coin_6);
			hintcoin6.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);			

			hintop1 = (TextView)findViewById(R.id.hint_option_1);
			hintop1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);			

			hintop2 = (TextView)findViewById(R.id.hint_option_2);
			hintop2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);			

			hintop3 = (TextView)findViewById(R.id.hint_option_3);
			hintop3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);			

			hintop4 = (TextView)findViewById(R.id.hint_option_4);
			hintop4.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);			

			hintop5 = (TextView)findViewById(R.id.hint_option_5);
			hintop5.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);			

			hintop6 = (TextView)findViewById(R.id.hint_option_6);
			hintop6.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);			

			wordlen1 = (TextView)findViewById(R.id.word_length_1);
			wordlen1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);			

			letterlen2 = (TextView)findViewById(R.id.word_length_2);
			letterlen2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);			

			letterlen3 = (TextView)findViewById(R.id.word_length_3);
			letterlen3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);			

			letterlen5 = (TextView)findViewById(R.id.word_length_5);
			letterlen5.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);			

			letterlen4 = (TextView)findViewById(R.id.word_length_4);
			letterlen4.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);			

			letterlen6 = (TextView)findViewById(R.id.word_length_6);
			letterlen6.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);			

			hintAvailableOptionOne.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);

			hintcoin2atx = (TextView)findViewById(R.id.hint_availble_2);
			hintcoin2atx.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);			

			hintcoin3atx = (TextView)findViewById(R.id.hint_availble_3);
			hintcoin3atx.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);			

			hintcoin4atx = (TextView)findViewById(R.id.hint_availble_4);
			hintcoin4atx.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);			

			hintcoin5atx = (TextView)findViewById(R.id.hint_availble_5);
			hintcoin5atx.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);			

			hintcoin6atx = (TextView)findViewById(R.id.hint_availble_6);
			hintcoin6atx.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);			

			backbtn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 19);
			backbtn.setBackgroundResource(R.drawable.wjod_continue_button);
		}
	}
	
	@Override
	public void onBackPressed() {
		// Ends the screen like the back button does, but without the click sound.
		this.finish();
	}
	
	/**
	 * Adds a circular control of 1/10 the height to the given parent, with a 60 percent triangle
	 * aligned to its right. For example, 192 px gives a 115 px triangle. The left-pointing
	 * drawable is rotated 180 degrees so it points right.
	 */
	public void createPlayButton(ViewGroup v)
	{
		int buttonWidth = dispHeight * 1/10 ;
		RelativeLayout circleRelative = new RelativeLayout(this);
		circleRelative.setLayoutParams(new ViewGroup.LayoutParams(buttonWidth,buttonWidth));
		circleRelative.setBackgroundResource(R.drawable.circle);
		RelativeLayout triangleRelative = new RelativeLayout(this);
		LayoutParams tParams = new LayoutParams(buttonWidth*6/10, buttonWidth*6/10);
		tParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		tParams.addRule(RelativeLayout.CENTER_VERTICAL);
		triangleRelative.setLayoutParams(tParams);
		triangleRelative.setRotation(180);
		triangleRelative.setBackgroundResource(R.drawable.left_triangle);
		circleRelative.addView(triangleRelative);
		v.addView(circleRelative);
	}
	
	@SuppressLint("InlinedApi")
	private void loadWordOne() {
		// Ids restart at fixed values on every build, so the rebuilt demo again uses letters 10 to
		// 12 and slots 1001 to 1006. The delayed runnables and checkButtonStatus find the views by
		// these numbers.
		alphButtonId = 10 ;
		btnHolderId = 1001 ;
		dummyButton = null ;
		
		// Full-width vertical container whose top padding pushes the rows down the page: 44
		// percent of the height under 4 inches and 41 percent otherwise. For example, 1920 high
		// gives 844 or 787 px.
		layout  = new LinearLayout(this);
		layout.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		layout.setOrientation(LinearLayout.VERTICAL);
		
		if(screenInches < 4)
		{
			layout.setPadding(0, dispHeight * 44 /100, 0,0);			
		}else
		{
			layout.setPadding(0, dispHeight * 41 /100, 0,0);
		}
		
		LinearLayout mainLayout = new LinearLayout(this);
		mainLayout.setLayoutParams(new ViewGroup.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		mainLayout.setOrientation(LinearLayout.VERTICAL);
		mainLayout.setGravity(Gravity.CENTER_HORIZONTAL);
		
		// Three letters give lastButtonId 13, so the runnables below loop over ids 10, 11 and 12.
		wordLength = 3 ;
		final int lastButtonId = alphButtonId + wordLength ;
		int linearId = 7000 ;
		// Two rows with ids 7001 and 7002. Row 0 gets the letter buttons, and row 1 gets the same
		// number of empty slots.
		for(int i = 0 ; i < 2 ; i ++)
		{
			linearId++ ;
			LinearLayout innerLayout = new LinearLayout(this);
			innerLayout.setLayoutParams(new ViewGroup.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			innerLayout.getLayoutParams().height = dispHeight / 8 ;
			innerLayout.setId(linearId);
			innerLayout.setOrientation(LinearLayout.HORIZONTAL);
			innerLayout.setGravity(Gravity.BOTTOM);
			
			// Row 0 slides in from 1000 px to the left and row 1 from 1000 px to the right, both
			// over 2000 ms. They finish before the letters are revealed at 3000 ms. Row 1 is also
			// indented by a tenth of the width.
			if (i == 0) {
                TranslateAnimation tAnimation = new TranslateAnimation(-1000, 0, 0, 0);
                tAnimation.setDuration(2000);
                tAnimation.setFillAfter(true);
                innerLayout.setAnimation(tAnimation);
            } else {
                TranslateAnimation tAnimation = new TranslateAnimation(1000, 0, 0, 0);
                tAnimation.setDuration(2000);
                tAnimation.setFillAfter(true);

                innerLayout.setAnimation(tAnimation);
                innerLayout.setPadding(dispWidth/10,0,0,0);
            }
			// Filled from the first slot's height and used to size the trailing cell of the row.
			int minButtonHeight = 0 ;
			
			for(int j = 0; j < wordLength ; j ++)
			{	
				buttonHolder = new LinearLayout(this);
				buttonHolder.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
				ViewGroup.LayoutParams holderParms = buttonHolder.getLayoutParams();
				
				buttonHolder.setBackgroundResource(R.drawable.shadow);
				
				// Each slot is 1/8 of the height by 1/10 of the width, for example 240 by 108 on a
				// 1080x1920 display, and it wears the shadow background.
				holderParms.height = dispHeight / 8 ;
				
				//Set each buttons width based on the display width
				holderParms.width = dispWidth / 10 ;
				
				buttonHolder.setGravity(Gravity.CENTER);
				buttonHolder.setId(btnHolderId);
				// The tag joins the j-th character of the fixed word, "holder" and the slot id.
				// For example, j 0 and id 1001 give "mholder1001".
				String holderName = ""+"mai".charAt(j) + "holder" + btnHolderId ;
				// Logs every slot at error level with the slot tag, slot id, word length and
				// current letter id.
				Log.e("In loadLayoutWords", holderName+"::"+btnHolderId+"::"+wordLength+"::"+alphButtonId);
				buttonHolder.setTag(holderName);
				btnHolderId ++ ;
			    
				// Only row 0 gets letter buttons. Each shows the uppercase j-th character and is
				// added hidden, to be revealed 3000 ms later.
				if(i == 0){
					wordAlphabetButton = new Button(this);
					wordAlphabetButton.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
					wordAlphabetButton.bringToFront();
					wordAlphabetButton.setGravity(Gravity.CENTER);
					
					wordAlphabetButton.setBackgroundResource(R.drawable.button_transparent);
					
					wordAlphabetButton.setId(alphButtonId);
					String buttonName = ""+"mai".charAt(j) + "button" + alphButtonId ;
					wordAlphabetButton.setTag(buttonName);
					String text = "" + "mai"
	    	           		.toUpperCase(Locale.ENGLISH).charAt(j);
					wordAlphabetButton.setText(text);
					
					wordAlphabetButton.setTextColor(Color.parseColor("#ffffff"));
					wordAlphabetButton.setShadowLayer(1, 1, 1, Color.BLACK);
					wordAlphabetButton.setTypeface(verdanaTf,Typeface.BOLD);
					
					wordAlphabetButton.setVisibility(View.INVISIBLE);
					buttonHolder.addView(wordAlphabetButton,0);
					buttonHolder.bringChildToFront(wordAlphabetButton);
					// After row 0, letter ids 10 to 12 are used and alphButtonId stands at 13.
					alphButtonId ++ ;

				}
				
				// In row 1 no button is created, so this sets the size of the last row-0 letter
				// again, with the same value.
				if(screenInches < 4.3){
					wordAlphabetButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
				}
				else if(screenInches < 6){
					wordAlphabetButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 25);
				}
				else if(screenInches < 9){
					wordAlphabetButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 40);
				}
				else{
					wordAlphabetButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 50);
				}
				// Only the first slot sets the value, and every slot has the same height.
				if(minButtonHeight <= 0)
				{
					minButtonHeight = holderParms.height ;
				}
				
				innerLayout.addView(buttonHolder);
				innerLayout.bringChildToFront(buttonHolder);
			}
			
			// The trailing cell is square at slot height. In row 1 its width becomes a tenth of
			// the width, and it holds the hidden tick image of 1/8 height by 1/8 width.
			hintButtonHolder = new LinearLayout(this);
			hintButtonHolder.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			hintButtonHolderParams = hintButtonHolder.getLayoutParams();
			hintButtonHolderParams.height = minButtonHeight ;
			hintButtonHolderParams.width = minButtonHeight ;

			// Hint holder added to keep both rows aligned
			
            if (i == 1) {
            	hintButtonHolderParams.width = dispWidth/10 ;
                tickImage = new ImageView(this);
                tickImage.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

                ViewGroup.LayoutParams tickParams = tickImage.getLayoutParams();
                tickParams.height = dispHeight / 8;
                tickParams.width = dispWidth / 8;
                tickImage.setImageResource(R.drawable.tick);
                hintButtonHolder.addView(tickImage);
                tickImage.setVisibility(View.INVISIBLE);
            }
            
			innerLayout.addView(hintButtonHolder);
			mainLayout.addView(innerLayout);
			mainLayout.bringChildToFront(innerLayout);
		}
		// Row 0 is added before row 1 in the vertical container, so the letters sit above the
		// empty slots.
		layout.addView(mainLayout);
		layout.bringChildToFront(mainLayout);
		
		// Thread to remove the dummy button
		new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                try {

                    // Shows the real letters 10 up to lastButtonId - 1 and drops any dummy with id
                    // k + 900. If a letter is gone because its page was torn down, findViewById
                    // gives null and the loop ends in the empty catch.
                    for (int k = 10; k < lastButtonId; k++) {
                        alphButton =  (Button)findViewById(k);
                        alphButton.setVisibility(View.VISIBLE);
                        dummyButton =  (Button)findViewById(k+900);
                        helpPageOne.removeView(dummyButton);
                    }
                } catch (Exception e) {
                }

            }
        }, 3000);
		
		// Thread to add and start animation of the dummy alphabets
		new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                try {
                    // Posted after the reveal runnable with the same delay, so it runs after it.
                    // For each letter it adds an overlay copy with id 900 above the letter's, at
                    // alpha 0, to helpPageOne.
                    for (int l = 10; l < lastButtonId; l++) {
                        Button sourceButton = (Button)findViewById(l);
                        View firstButton = findViewById(10);
                        // Looked up on every pass. A missing first letter gives an empty rect, and
                        // the start x becomes 0.
                        Rect firstCoordinates = getRawCoordinatesRect(firstButton);
                        float leftOfFirst = firstCoordinates.left;
                        int[] position = {0, 0};
                        if (sourceButton != null) {
                            sourceButton.getLocationOnScreen(position);
                            // Uses the context field because this inside the Runnable refers to
                            // the Runnable.
                            dummyButton = new Button(context);
                            LayoutParams dummyParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                            dummyButton.setLayoutParams(dummyParams);
                            dummyButton.setId(900 + l);
                            dummyButton.setBackgroundResource(R.drawable.button_transparent);

                            dummyButton.setShadowLayer(1, 1, 1, Color.BLACK);
                            dummyButton.setTypeface(verdanaTf, Typeface.BOLD);
                            dummyButton.setText(sourceButton.getText());
                            dummyButton.setTextColor(Color.WHITE);
                            dummyParams.height = dispHeight / 8;
                            dummyParams.width = dispWidth / 10;

                            helpPageOne.addView(dummyButton);
                            dummyButton.setAlpha(0);

                            // The translate runs with zero duration and fills after, so the
                            // overlay jumps straight to its end offset and stays there. The
                            // offsets count from its own layout spot, the top-left of the page. A
                            // letter at screen (400, 900) leaves the copy offset to (400, 900).
                            TranslateAnimation dummyAnimation = new TranslateAnimation(
                                    leftOfFirst,
                                    position[0], dispHeight,
                                    position[1] - actionBarHeight);

                            dummyAnimation.setDuration(0);
                            dummyAnimation.setFillAfter(true);
                            dummyAnimation.setStartOffset(0);

                            dummyButton.startAnimation(dummyAnimation);

                            if (screenInches < 4.3) {
                                dummyButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
                            } else if (screenInches < 6) {
                                dummyButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 25);
                            } else if (screenInches < 9) {
                                dummyButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 40);
                            } else {
                                dummyButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 50);
                            }
                        }

                    }
                } catch (Exception e) {
                    Log.e(TAG, "EXCEPTION in Dummy Button Thread :: " + e.getMessage(), e);
                }
            }
        }, 3000);
		// The container is added at once, and the two runnables act on it 3000 ms later.
		helpPageOne.addView(layout);
	}

	@SuppressLint("InlinedApi")
	private void loadWordTwo() {
		// Page two's demo restarts at letter id 13 and slot id 1007, which follow page one's
		// ranges so the two demos never share ids.
		alphButtonId = 13 ;
		btnHolderId = 1007 ;
		dummyButton = null ;
		
		layout  = new LinearLayout(this);
		layout.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		layout.setOrientation(LinearLayout.VERTICAL);
		// Top padding by screen diagonal: 46 percent under 3.7 inches, 45 under 6, 43 under 9 and
		// 41 above. On 1920 high these give 883, 864, 825 and 787 px.
		if(screenInches < 3.7){
			layout.setPadding(0, dispHeight * 46 /100, 0,0);
		}
		else if(screenInches < 6){
			layout.setPadding(0, dispHeight * 45 /100, 0,0);
		}
		else if(screenInches < 9){
			layout.setPadding(0, dispHeight * 43 /100, 0,0);
		}
		else{
			layout.setPadding(0, dispHeight * 41 /100, 0,0);
		}
		
		LinearLayout mainLayout = new LinearLayout(this);
		mainLayout.setLayoutParams(new ViewGroup.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		mainLayout.setOrientation(LinearLayout.VERTICAL);
		mainLayout.setGravity(Gravity.CENTER_HORIZONTAL);
		
		// Six letters give lastButtonId 19, so the letters are 13 to 18, their copies 913 to 918,
		// and the 12 slots 1007 to 1018.
		wordLength = 6 ;
		final int lastButtonId = alphButtonId + wordLength ;
		int linearId = 7000 ;
		for(int i = 0 ; i < 2 ; i ++)
		{
			linearId++ ;
			LinearLayout innerLayout = new LinearLayout(this);
			innerLayout.setLayoutParams(new ViewGroup.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			innerLayout.getLayoutParams().height = dispHeight / 8 ;
			innerLayout.setId(linearId);
			// Logs each row id at error level. The rows reuse 7001 and 7002, the same ids page one
			// uses.
			Log.e("Row ID",""+linearId);
			innerLayout.setOrientation(LinearLayout.HORIZONTAL);
			innerLayout.setGravity(Gravity.BOTTOM);

			if (i == 0) {
                TranslateAnimation tAnimation = new TranslateAnimation(-1000, 0, 0, 0);
                tAnimation.setDuration(2000);
                tAnimation.setFillAfter(true);
                innerLayout.setAnimation(tAnimation);
            } else {
                TranslateAnimation tAnimation = new TranslateAnimation(1000, 0, 0, 0);
                tAnimation.setDuration(2000);
                tAnimation.setFillAfter(true);

                innerLayout.setAnimation(tAnimation);
                innerLayout.setPadding(dispWidth/10,0,0,0);
            }
			int minButtonHeight = 0 ;
			
			for(int j = 0; j < wordLength ; j ++)
			{	
				buttonHolder = new LinearLayout(this);
				buttonHolder.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
				ViewGroup.LayoutParams holderParms = buttonHolder.getLayoutParams();
				
				buttonHolder.setBackgroundResource(R.drawable.shadow);

				holderParms.height = dispHeight / 8 ;
				
				//Set each buttons width based on the display width
				holderParms.width = dispWidth / 10 ;
				
				buttonHolder.setGravity(Gravity.CENTER);
				buttonHolder.setId(btnHolderId);
				// Tags follow the same pattern as page one, from the j-th character of this word.
				// For example, j 0 and id 1007 give "uholder1007".
				String holderName = "" + "umljeb".charAt(j) + "holder"
						+ btnHolderId;
				Log.e("In loadLayoutWords", holderName+"::"+btnHolderId+"::"+wordLength+"::"+alphButtonId);
				buttonHolder.setTag(holderName);
				btnHolderId++;
				if(i == 0){
					wordAlphabetButton = new Button(this);
					wordAlphabetButton.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
					wordAlphabetButton.bringToFront();
					wordAlphabetButton.setGravity(Gravity.CENTER);
					
					wordAlphabetButton.setBackgroundResource(R.drawable.button_transparent);
					
					wordAlphabetButton.setId(alphButtonId);
					String buttonName = ""+"umljeb".charAt(j) + "button" +alphButtonId ;
					wordAlphabetButton.setTag(buttonName);
					
					String text = "" + "umljeb".toUpperCase(Locale.ENGLISH).charAt(j);
					wordAlphabetButton.setText(text);
					
					wordAlphabetButton.setTextColor(Color.parseColor("#ffffff"));
					wordAlphabetButton.setShadowLayer(1, 1, 1, Color.BLACK);
					wordAlphabetButton.setTypeface(verdanaTf,Typeface.BOLD);
					
					wordAlphabetButton.setVisibility(View.INVISIBLE);
					buttonHolder.addView(wordAlphabetButton,0);
					buttonHolder.bringChildToFront(wordAlphabetButton);
					alphButtonId ++ ;

				}
				
				if(screenInches < 4.3){
					wordAlphabetButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
				}
				else if(screenInches < 6){
					wordAlphabetButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 25);

				}
				else if(screenInches < 9){
					wordAlphabetButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 40);

				}
				else{
					wordAlphabetButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 50);
				}
				if(minButtonHeight <= 0)
				{
					minButtonHeight = holderParms.height ;
				}
				
				innerLayout.addView(buttonHolder);
				innerLayout.bringChildToFront(buttonHolder);
			}
			
			hintButtonHolder = new LinearLayout(this);
			hintButtonHolder.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			hintButtonHolderParams = hintButtonHolder.getLayoutParams();
			hintButtonHolderParams.height = minButtonHeight ;
			hintButtonHolderParams.width = minButtonHeight ;

			// Hint holder added to keep both rows aligned
			
            if (i == 1) {
            	hintButtonHolderParams.width = dispWidth/10 ;
                tickImage = new ImageView(this);
                tickImage.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

                ViewGroup.LayoutParams tickParams = tickImage.getLayoutParams();
                tickParams.height = dispHeight / 8;
                tickParams.width = dispWidth / 8;
                tickImage.setImageResource(R.drawable.tick);
                hintButtonHolder.addView(tickImage);
                tickImage.setVisibility(View.INVISIBLE);
            } else {
                // Row 0's trailing cell holds a circle with id 50 and a centred "?". It is 70
                // percent of the slot height with a 12 percent top margin, for example 168 px and
                // 29 px for a 240 px slot.
                hintRelative = new RelativeLayout(this);
                LayoutParams hintRelativeParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                hintRelative.setLayoutParams(hintRelativeParams);
                hintRelative.setId(50);
                hintRelativeParams.width = Math.round(minButtonHeight * 0.7f);
                hintRelativeParams.height = Math.round(minButtonHeight * 0.7f);
                hintRelativeParams.setMargins(dispWidth / 200, Math.round(minButtonHeight * 0.12f), 0, 0);
                hintRelative.setBackgroundResource(R.drawable.circle);

                hintTextView = new TextView(this);
                hintTextView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

                LayoutParams txtParams = (LayoutParams) hintTextView.getLayoutParams();
                txtParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                hintTextView.setLayoutParams(txtParams);

                hintTextView.setText("?");
                // The "?" is 20 dip under 4 inches, 25 under 6, 35 under 9 and 45 dip above.
                if (screenInches < 4) {
                    hintTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
                } else if (screenInches < 6) {
                    hintTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 25);
                } else if (screenInches < 9) {
                    hintTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 35);
                } else {
                    hintTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 45);
                }
                hintTextView.setTextColor(Color.WHITE);

                hintRelative.addView(hintTextView);

                // The circle is shown only for words longer than 3 letters. This word has 6, so it
                // is visible.
                if (wordLength > 3) {
                    hintRelative.setVisibility(View.VISIBLE);
                } else {
                    hintRelative.setVisibility(View.INVISIBLE);
                }

                hintButtonHolder.addView(hintRelative);
            }
			
			
			innerLayout.addView(hintButtonHolder);
			mainLayout.addView(innerLayout);
			mainLayout.bringChildToFront(innerLayout);
			
		}
		layout.addView(mainLayout);
		layout.bringChildToFront(mainLayout);

		// Thread to remove the dummy button
		new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                try {

                    // Same reveal for letters 13 up to lastButtonId - 1 and their dummies 913
                    // upward on helpPageTwo. A null lookup ends the loop in the empty catch.
                    for (int k = 13; k < lastButtonId; k++) {
                        alphButton =  (Button)findViewById(k);
                        alphButton.setVisibility(View.VISIBLE);
                        dummyButton =  (Button)findViewById(k + 900);
                        helpPageTwo.removeView(dummyButton);
                    }
                } catch (Exception e) {
                }

            }
        }, 3000);
		
		// Thread to add and start animation of the dummy alphabets
		new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                try {
                    // Same overlay build as page one, for letters 13 to 18. The start x comes from
                    // letter 13, and the copies go on helpPageTwo.
                    for (int l = 13; l < lastButtonId; l++) {
                        Button sourceButton = (Button)findViewById(l);
                        View firstButton = findViewById(13);
                        Rect firstCoordinates = getRawCoordinatesRect(firstButton);
                        float leftOfFirst = firstCoordinates.left;
                        int[] position = {0, 0};
                        if (sourceButton != null) {
                            sourceButton.getLocationOnScreen(position);
                            dummyButton = new Button(context);
                            LayoutParams dummyParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                            dummyButton.setLayoutParams(dummyParams);
                            dummyButton.setId(900 + l);
                            dummyButton.setBackgroundResource(R.drawable.button_transparent);

                            dummyButton.setShadowLayer(1, 1, 1, Color.BLACK);
                            dummyButton.setTypeface(verdanaTf, Typeface.BOLD);
                            dummyButton.setText(sourceButton.getText());
                            dummyButton.setTextColor(Color.WHITE);
                            dummyParams.height = dispHeight / 8;
                            dummyParams.width = dispWidth / 10;

                            helpPageTwo.addView(dummyButton);
                            dummyButton.setAlpha(0);

                            TranslateAnimation dummyAnimation = new TranslateAnimation(
                                    leftOfFirst,
                                    position[0], dispHeight,
                                    position[1] - actionBarHeight);

                            dummyAnimation.setDuration(0);
                            dummyAnimation.setFillAfter(true);
                            dummyAnimation.setStartOffset(0);

                            dummyButton.startAnimation(dummyAnimation);

                            if (screenInches < 4.3) {
                                dummyButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
                            } else if (screenInches < 6) {
                                dummyButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 25);
                            } else if (screenInches < 9) {
                                dummyButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 40);
                            } else {
                                dummyButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 50);
                            }
                        }

                    }
                } catch (Exception e) {
                    Log.e(TAG, "EXCEPTION in Dummy Button Thread :: " + e.getMessage(), e);
                }
            }
        }, 3000);
		// The container goes on page two. checkButtonStatus takes it off again through the layout
		// field when the user leaves page 1.
		helpPageTwo.addView(layout);
	}

	public void dummyButnOneAnimation()
	{
		// Rebuilds the page-one demo first, so the copies 910 to 912 the timer looks for exist by
		// the time it fires.
		loadWordOne();
		// At 5000 ms, after the copies have been added at 3000 ms, each copy gets the fade. A copy
		// that is already gone causes a failure that ends the loop in the empty catch.
		new Handler().postDelayed(new Runnable() {
			
			@Override
			public void run() {
				try{
					for(int k = 10 ; k < 13 ; k ++){
						dummyButton =  (Button) findViewById(k + 900);

						dummyButton.startAnimation(getRemovalAnimation(dummyButton, 0));
					}
				}catch(Exception e)
				{
					
				}
			}
		},5000);
	}
	
	private void dummyHintButnAnimation()
	{
		// Rebuilds the page-two demo first. Its copies 913 to 918 are faded 5000 ms later in the
		// same way.
		loadWordTwo();
		new Handler().postDelayed(new Runnable() {
			
			@Override
			public void run() {
				try{
					for(int k = 13 ; k < 19 ; k ++){
						dummyButton =  (Button) findViewById(k + 900);

						dummyButton.startAnimation(getRemovalAnimation(dummyButton, 0));
					}
				}catch(Exception e)
				{
					
				}
			}
		},5000);
	}

	/**
	 * The short fade that clears a demo letter's copy off its slot. When the copy of a word's first
	 * letter (910 on page one, 913 on page two) has faded, that page's demo chain starts.
	 */
	Animation getRemovalAnimation(View view, int startOffset) {
		// A 500 ms fade from fully opaque to fully clear that fills after, so the view stays
		// cleared. Both callers pass a start offset of 0.
		AlphaAnimation animation = new AlphaAnimation(1.0f, 0.0f);
		animation.setDuration(500);
		animation.setStartOffset(startOffset);
		animation.setFillAfter(true);
		// Only copies 910 and 913 get a follow-up runnable. Every other id gets a plain fade with
		// no listener.
		final Runnable demo = view.getId() == 910 ? new WordAnimationRunnable(this)
				: view.getId() == 913 ? new HintWordAnimationRunnable(this) : null;
		if (demo != null) {
			animation.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					// Posting the runnable rather than calling it lets it run on a later pass of
					// the main loop, outside the animation callback.
					new Handler().post(demo);
				}
			});
		}
		return animation;
	}

	/**
	 * Returns the view's screen rect. A null view, or a failure while reading it, gives an empty
	 * rect. For example, a view at (120, 800) of size 108x240 gives left 120, top 800, right 228
	 * and bottom 1040.
	 */
	final Rect getRawCoordinatesRect(View v) {
        Rect rect = new Rect();

        if (v == null)
            return rect;
        try {
            int[] location = new int[2];
            v.getLocationOnScreen(location);

            rect.left = location[0];
            rect.top = location[1];
            rect.right = rect.left + v.getWidth();
            rect.bottom = rect.top + v.getHeight();

            return rect;
        } catch (Exception e) {
            Log.e(TAG, "Exception while Getting Raw Coordinates :: " + e.getMessage(), e);
        }
        return rect;
    }
	
	/**
	 * hintCoordinates must hold at least an x and a y in screen pixels. The coin view shows a coin
	 * icon and " - " plus coins, so 5 coins gives " - 5".
	 */
	public void hintCoinDeductAnimation(int hintCoordinates[], int coins)
	{
		RelativeLayout helpContentTwo = (RelativeLayout)findViewById(R.id.help_content_two);
		coinDeductView = new RelativeLayout(this);
		// The coin view is a tenth of the height tall, for example 192 px on 1920. The coin icon
		// is 4 percent square, and the text is padded left by the same amount so it clears the
		// icon.
		coinDeductView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, dispHeight*10/100));
		
		ImageView imgView = new ImageView(this);
		LayoutParams imgParams = new LayoutParams(dispHeight*4/100, dispHeight*4/100);
		imgParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		
		imgView.setLayoutParams(imgParams);
		imgView.setBackgroundResource(R.drawable.single_coin);
		
		coinDeductView.addView(imgView);
		
		TextView coinDeductText = new TextView(this);
		LayoutParams deductTextParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		coinDeductText.setPadding(dispHeight*4/100, 0, 0, 0);
		
		deductTextParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		coinDeductText.setLayoutParams(deductTextParams);
		
		coinDeductText.setText(" - "+coins);
		coinDeductText.setTextColor(Color.WHITE);
		coinDeductText.setGravity(Gravity.CENTER);
		// The text is first sized in dip from the pixel height, for example 115 dip on 1920.
		// Screens under 6 inches reset it to 25 dip after the animation starts.
		coinDeductText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dispHeight*6/100);
		coinDeductText.setTypeface(verdanaTf,Typeface.BOLD);
		
		coinDeductView.addView(coinDeductText);
		
		helpContentTwo.addView(coinDeductView);
	
		// Move and fade run together over 2000 ms. The view travels from the hint position to x at
		// half the width and y -200, fades to 20 percent, and stays there until checkButtonStatus
		// removes it when the user leaves page 1.
		AnimationSet animSet=new AnimationSet(true);
		animSet.setFillAfter(true);
		TranslateAnimation tAnimation = new TranslateAnimation(hintCoordinates[0], dispWidth /2 , hintCoordinates[1] - actionBarHeight, -200);
		tAnimation.setDuration(2000);
		tAnimation.setFillAfter(true);
		AlphaAnimation aAnimation = new AlphaAnimation(1, 0.2f);
		aAnimation.setDuration(2000);

		aAnimation.setFillAfter(true);
		animSet.addAnimation(tAnimation);
		animSet.addAnimation(aAnimation);

		coinDeductView.startAnimation(animSet);
		if(screenInches < 6){
			coinDeductText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 25);
		}
	}
	
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cancels any pending slideshow tick. The demo timers were posted on separate Handlers and
		// are not cancelled here.
		if(delayHandler != null)
		{
			delayHandler.removeCallbacksAndMessages(null);
		}
		ApertainFactory.destroyApertainInstance(this);
		// The sound pool is released once and the field set to null, so the null check protects a
		// repeated call.
		if(soundPool!=null){
			soundPool.destroy();
			soundPool = null ;
		}
		// Unbinds the whole tree from the root layout down, clearing listeners and drawable
		// callbacks before the tree is dropped, and then requests a garbage collection.
		View layout = findViewById(R.id.helpRelative);
		unbindDrawables(layout);
		System.gc();
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// Lifecycle calls are forwarded to Apertain after super, in matching pairs: pause with
		// resume, and start with stop.
		Apertain.pause(this);
		
	}
	
	@Override
	public void onResume() {
		super.onResume();
		Apertain.resume(this);
	}
	
	@Override
	public void onStart() {
		super.onStart();
		Apertain.start(this);
		// Analytics activity start and stop are reported in onStart and onStop, keeping each start
		// paired with its stop.
		GoogleAnalytics.getInstance(this).reportActivityStart(this);
	}
	
	@Override
	public void onStop() {
		super.onStop();
		Apertain.stop(this);
		GoogleAnalytics.getInstance(this).reportActivityStop(this);
	}
}
