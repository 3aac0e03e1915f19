/*
 * Shows up to seven saved players as tappable cards and lets the user pick one, add another, or go
 * back. onCreate reads the display size and the user count and names from DatabaseHandler. It
 * fills card slot N only when usersCount exceeds N-1, sizes each box as a fraction of the display,
 * and queries completed levels per player for the timer and casual modes. Tapping a card stores
 * the lowercased name under the "Name" preference and opens SelectWorld, while the add card opens
 * AddPlayer as long as fewer than seven users exist. Back goes to whatever class the "className"
 * preference names, and onDestroy releases the sound pool and detaches listeners across the view
 * tree.
 */
package com.bradenor.games.common.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.bradenor.apertain.Apertain;
import com.bradenor.apertain.ApertainFactory;
import com.bradenor.games.common.effect.SoundPoolPlayer;
import com.bradenor.games.common.effect.TouchEffect;
import com.bradenor.games.util.AndroidUtil;
import com.bradenor.games.vocabul.jumble.R;
import com.bradenor.games.vocabul.jumble.SelectWorld;
import com.bradenor.games.vocabul.jumble.database.DatabaseHandler;

import java.util.ArrayList;
import java.util.Locale;

/**
 * This Activity will contain List of All ( Maximum 7 ) players
 * 
 */

public class AllPlayers extends JKLAbstractActivity {

	/**
	 * Log tag used by every Log call in this activity; log filters must match this exact string.
	 */
	private static final String TAG 				= "AllPalyers";

	/**
	 * Display size from AndroidUtil, read once in onCreate and used as pixel sizes; nearly every
	 * width, height and padding below is an integer fraction of these two, e.g. a width of 1280
	 * gives cards 1280/3 = 426 wide.
	 */
	private int dispWidth							= 0;
	private int dispHeight							= 0;
	/**
	 * User count from DatabaseHandler; it decides how many of the seven card slots are filled and
	 * how many additions remain (7 - usersCount). Slot N reads nameListArray[N-1], so the count
	 * must not exceed the number of names returned by getUsersList.
	 */
	private int usersCount							= 0;
	/**
	 * Screen diagonal from AndroidUtil; below 6.0 selects the phone background and 10dip text,
	 * below 9.0 selects 15dip, and anything larger selects 30dip.
	 */
	private double screenInches						= 0.000;

	/**
	 * Gates the click sound in every card listener; onCreate sets it true and nothing in this
	 * class clears it.
	 */
	private boolean soundOn 						= true;
	private boolean isFullVersion					= false;

	/**
	 * Class name read from the className preference on each back press, then resolved by
	 * reflection into className.
	 */
	private String classNameString					= "";

	/**
	 * Names from DatabaseHandler.getUsersList, in the order the card slots are filled: index 0
	 * goes to card one, index 6 to card seven.
	 */
	private ArrayList<String> nameList    			= null;
	/**
	 * Static array copy of nameList, so it is shared by every instance of this class and
	 * overwritten by each onCreate; each card indexes into it by its slot.
	 */
	private static String[] nameListArray;

	/**
	 * Target of the back navigation; if the reflection lookup fails it keeps its earlier value,
	 * null unless set before, and back then only finishes this activity.
	 */
	private Class<?> className						= null;
	/**
	 * Click sound player, created and initialized in onCreate, destroyed and nulled in onDestroy;
	 * every click listener null-checks it before playing.
	 */
	private SoundPoolPlayer soundPool 				= null;	
	/**
	 * Fonts are loaded from assets on each onCreate. The first styles card names, mode labels and
	 * the add text; the second styles the title, world, level and remaining-count text.
	 */
	private Typeface eagleLakeTf					= null;
	private Typeface helveticaTf					= null;
	/**
	 * Default shared preferences, read for the back target and flags; editor writes the chosen
	 * player name before SelectWorld starts.
	 */
	private SharedPreferences preferences			= null;
	private SharedPreferences.Editor editor			= null;

	/**
	 * Card one's timer-mode label, truncated name, world label and level count. The casual-mode
	 * counterparts are locals in onCreate, and the six groups after this one follow the same
	 * pattern for their own slot.
	 */
	private TextView playerOneMode					= null;
	private TextView playerOneName 					= null;
	private TextView playerOneWorld 				= null;
	private TextView playerOneLevels 				= null;

	private TextView playerTwoMode					= null;
	private TextView playerTwoName 					= null;
	private TextView playerTwoWorld 				= null;
	private TextView playerTwoLevels 				= null;

	private TextView playerThreeMode				= null;
	private TextView playerThreeName 				= null;
	private TextView playerThreeWorld 				= null;
	private TextView playerThreeLevels 				= null;

	private TextView playerFourMode					= null;
	private TextView playerFourName 				= null;
	private TextView playerFourWorld 				= null;
	private TextView playerFourLevels 				= null;

	private TextView playerFiveMode					= null;
	private TextView playerFiveName					= null;
	private TextView playerFiveWorld 				= null;
	private TextView playerFiveLevels 				= null;

	private TextView playerSixMode					= null;
	private TextView playerSixName 					= null;
	private TextView playerSixWorld 				= null;
	private TextView playerSixLevels 				= null;

	private TextView playerSevenMode				= null;
	private TextView playerSevenName 				= null;
	private TextView playerSevenWorld 				= null;
	private TextView playerSevenLevels 				= null;

	/**
	 * Remaining-slot label and its numeric count, both shown on the add-player card.
	 */
	private TextView playerAddText					= null;
	private TextView playerAddValue					= null;

	/**
	 * Outer card containers for slots one to seven. onCreate looks up all seven, but only slots
	 * whose index is below usersCount get sizes, listeners and backgrounds; the rest keep their
	 * layout defaults.
	 */
	private RelativeLayout playerOne			 	= null;
	private RelativeLayout playerTwo				= null;
	private RelativeLayout playerThree				= null;
	private RelativeLayout playerFour				= null;
	private RelativeLayout playerFive				= null;
	private RelativeLayout playerSix				= null;
	private RelativeLayout playerSeven				= null;

	/**
	 * One shared touch listener attached to every filled card and to the add card; it is created
	 * only if not already present and nulled in onDestroy.
	 */
	private TouchEffect buttonTouchEffect			= null;

	/**
	 * Return the max levels completed by the user for a particular mode [ "timer" | "casual" ]
	 * 
	 * @param userName 
	 * @param mode -> [ "timer" | "casual" ]
	 * 
	 * @return level [Max levels completed by the user]
	 */

	private int getMaxLevelsCompleted( String userName, String mode ) {

		int level				= 0;
		// Each call opens its own DatabaseHandler and closes it before returning, so every card in
		// onCreate costs two open/close cycles, up to fourteen for seven players.
		DatabaseHandler dh 		= new DatabaseHandler( getApplicationContext() );

		// The name is lowercased with a fixed English locale, the same form proceedToSelectWorld
		// stores, so the lookup does not depend on device locale or on how the name is cased in
		// the list.
		int userId 				= dh.getUserId( userName.toLowerCase(Locale.ENGLISH) );
		// The count for this id and mode is returned unchanged; callers split it into a world and
		// a level at 99.
		level					= dh.getCompletedLevelsCount( userId, mode );

		dh.close();

		return level;
	}

	/**
	 * Switch to SelectWorld [World Selection] Activity.
	 * 
	 */

	private void proceedToSelectWorld( String userName ) {

		// Stored lowercase with an English locale, the same form getMaxLevelsCompleted uses for
		// its user lookup.
		editor.putString( "Name", userName.toLowerCase(Locale.ENGLISH) );
		// commit writes synchronously, so the new name is saved before SelectWorld is started on
		// the next lines.
		editor.commit();
		AndroidUtil.trackEvent("Switch Player", "Player Switched", "");
		startActivity( new Intent( getApplicationContext(), SelectWorld.class ) );
		// Finishing removes this list from the back stack, so leaving SelectWorld does not land
		// here again.
		finish();
	}

	/**
	 * Recursively detaches a view tree: it clears each background drawable's callback, removes
	 * every listener and empties each group. The annotation silences lint's API-level check for
	 * the listener setters below, some of which belong to newer API levels.
	 */
	@SuppressLint("NewApi") 
	private void unbindDrawables(View view) {

		// Null input is ignored, which lets onDestroy pass the result of findViewById directly.
		if( view != null ){

			if (view.getBackground() != null) {
				// Clearing the callback breaks the drawable's reference back to the view it draws
				// on.
				view.getBackground().setCallback(null);
			}

			// Each listener type is cleared so that no anonymous listener keeps a reference to
			// this activity through the view.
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

			// Children are visited before removeAllViews. If the order were reversed,
			// getChildCount would already be zero and no descendant would be cleared.
			if (view instanceof ViewGroup) {

				ViewGroup vg = (ViewGroup) view;
				vg.setOnHierarchyChangeListener(null);

				for (int i = 0; i < vg.getChildCount(); i++) {
					unbindDrawables(vg.getChildAt(i));
				}

				// After its children are cleared, the group is emptied so it no longer holds them.
				vg.removeAllViews();
			}
		}
	}

    /**
     * Back navigation is driven by a stored class name rather than the task's back stack, because
     * the screens that lead here finish themselves.
     */
    @Override
    public void onBackPressed() {

    	// The target is looked up fresh on each press, so a value written by another screen takes
    	// effect without recreating this one.
    	classNameString = preferences.getString( "className" , "" );

		// Reflection resolves the stored name; on ClassNotFoundException the error is logged and
		// className keeps its earlier value.
		try {
			className = Class.forName( classNameString );
		} 
		catch ( ClassNotFoundException e ) {
			Log.e(TAG, "Exception while finding class :: " + e.getMessage(), e);
		}

        // Only a resolved class is launched, and the activity finishes in either case.
        if( className != null ) {
            startActivity( new Intent( getApplicationContext(), className ) );
        }
        finish();
    }

	/**
	 * Builds the whole screen in one pass: window setup, display metrics, preferences and fonts,
	 * database reads, a background chosen by RAM, cards one to seven, the add card and spacers,
	 * and finally the title size.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// Full screen is requested through window flags before the content view exists.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// requestWindowFeature must run before setContentView; called afterwards it throws.
		requestWindowFeature(Window.FEATURE_ACTION_BAR);
		setContentView( R.layout.activity_all_players );

		// Display metrics are captured once, so no size below is recomputed if the display changes
		// while this activity lives.
		Display display			= getWindowManager().getDefaultDisplay();
		dispWidth				= AndroidUtil.GetDisplayWidth( display );
		dispHeight				= AndroidUtil.GetDisplayHeight( display );
		screenInches			= AndroidUtil.GetScreenInches( display );
		
		// The editor is kept in a field for proceedToSelectWorld, which runs later from a click
		// listener.
		preferences 			= PreferenceManager.getDefaultSharedPreferences( getApplicationContext() );
		editor					= preferences.edit();
		eagleLakeTf 			= Typeface.createFromAsset( getAssets(), "fonts/EagleLakeRegular.ttf" );
		helveticaTf 			= Typeface.createFromAsset( getAssets(), "fonts/helvetica-normal.ttf" );

		// The count and the names come from the same handler before it closes. They are read
		// separately, and the slots below trust the count when indexing the names.
		DatabaseHandler dh		= new DatabaseHandler( getApplicationContext() );
		usersCount				= dh.getUsersCount();

		nameList    			= (ArrayList<String>) dh.getUsersList();
		dh.close();

		// The static array is sized to the list, so three names give indices 0 to 2.
		nameListArray			= new String[nameList.size()];
		nameList.toArray(nameListArray);

		soundOn 				= true;

		//Initiating Sound Effect Object
		soundPool 				= new SoundPoolPlayer();
		// The pool is initialized before any card listener exists, so every click can play it.
		soundPool.initSounds( getApplicationContext() );

		// Guarded so that a touch effect already present is reused rather than replaced.
		if( buttonTouchEffect == null ) {
			buttonTouchEffect	= new TouchEffect();
		}

		isFullVersion 			= preferences.getBoolean( "isFullVersion", false );

		// Total RAM in whatever unit AndroidUtil reports; it is compared with 512 below to choose
		// the background image.
		double totalRAM = AndroidUtil.getTotalRAM();
		Log.d(TAG, "Total Available RAM Size :: " + totalRAM);

		RelativeLayout relativeLayout	= (RelativeLayout) findViewById(R.id.allPlayersRelativeLayout);

		try {

			// More than 512 picks the full background, and 512 or less picks the lite one; exactly
			// 512 takes the lite branch.
			if( totalRAM > 512 ) { // RAM size > 512
				relativeLayout.setBackgroundResource( R.drawable.common_winter_bg );
			}
			else {  // RAM size <= 512
				relativeLayout.setBackgroundResource( R.drawable.common_winter_bg_lite );
			}
		}
		catch( OutOfMemoryError OOMError){

			// Decoding a large background can exhaust memory. The error is caught so the screen
			// still builds, and a tiled star pattern is tried next.
			Log.e(TAG, "Exception While Setting Background Image :: " + OOMError.getMessage(), OOMError);

			try{ 
				relativeLayout.setBackgroundResource( R.drawable.star_tile_repeat );
			}
			catch( OutOfMemoryError OOMError1){

				// If the fallback also fails, the layout keeps no background from this code and
				// setup continues.
				Log.e(TAG, "Exception While Setting Star Tile :: " + OOMError1.getMessage(), OOMError1);
			}
		}

		
		// Title with left and top padding of one-fifteenth of the width and height, e.g. 85 and 48
		// pixels on 1280x720; its text size is set at the end of onCreate by screen class.
		TextView word						= (TextView) findViewById( R.id.all_players_text );
		word.setText( R.string.players_list );
		word.setTextColor( Color.parseColor( "#ffffff" ) );
		word.setShadowLayer( 3, 3, 3, Color.BLACK );
		word.setTypeface( helveticaTf, Typeface.BOLD );
		word.setPadding( dispWidth/15, dispHeight/15, 0, 0 );

		// Leading spacer, one-fifteenth of the width wide and a third of the height tall. The
		// params object is changed in place, which takes effect at the first layout pass because
		// nothing has been laid out yet.
		RelativeLayout spaceLayout 			= (RelativeLayout) findViewById( R.id.space_01 );
		RelativeLayout.LayoutParams lp		= (LayoutParams) spaceLayout.getLayoutParams();
		lp.width 							= dispWidth/15;
		lp.height 							= ( dispHeight/3 );

		// All seven containers are looked up regardless of usersCount; only the filled ones are
		// modified below.
		playerOne               			= (RelativeLayout) findViewById( R.id.all_player_01 );
		playerTwo               			= (RelativeLayout) findViewById( R.id.all_player_02 );
		playerThree               			= (RelativeLayout) findViewById( R.id.all_player_03 );
		playerFour              			= (RelativeLayout) findViewById( R.id.all_player_04 );
		playerFive               			= (RelativeLayout) findViewById( R.id.all_player_05 );
		playerSix             				= (RelativeLayout) findViewById( R.id.all_player_06 );
		playerSeven	              			= (RelativeLayout) findViewById( R.id.all_player_07 );

		// Slot one is filled only when at least one user exists. Each following block checks one
		// higher count, so slots fill in list order with no gaps.
		if( usersCount > 0 ) {

			// Captured by the click listener below, so this card always selects the name read
			// here.
			String playerName 					= nameListArray[0];

			// Card sized to a third of the width and half of the height, e.g. 426x360 on 1280x720.
			RelativeLayout.LayoutParams player_01_lp 	= (LayoutParams) playerOne.getLayoutParams();
			player_01_lp.width						= dispWidth/3;
			player_01_lp.height 					= dispHeight/2;

			playerOne.setBackgroundResource( R.drawable.button_shape );
			playerOne.setOnTouchListener( buttonTouchEffect );
			// A click plays the sound when enabled, then saves this name and switches to
			// SelectWorld.
			playerOne.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick( View v ) {

					// The sound is skipped if disabled or if the pool was already destroyed;
					// selection proceeds in both cases.
					if( soundOn ) {

						if( soundPool != null ) {
							soundPool.click();
						}
					}

					proceedToSelectWorld( playerName );
				}
			});

			RelativeLayout user_01_detail_relative_layout	= (RelativeLayout) findViewById( R.id.all_player_01_detail );

			// The detail area is a third of the width by a quarter of the height, e.g. 426x180.
			RelativeLayout.LayoutParams playerDetail_01_lp 	= (LayoutParams) user_01_detail_relative_layout.getLayoutParams();
			playerDetail_01_lp.width						= dispWidth/3;
			playerDetail_01_lp.height 						= dispHeight/4;

			ImageView user_01_image			= (ImageView) findViewById( R.id.all_player_01_image );
			user_01_image.setBackgroundResource( R.drawable.user_icon );

			// Avatar image is one-seventh of the width by a quarter of the height, e.g. 182x180 on
			// 1280x720.
			LayoutParams playerImage_01_lp 	= (LayoutParams) user_01_image.getLayoutParams();
			playerImage_01_lp.width 		= dispWidth/7;
			playerImage_01_lp.height 		= dispHeight/4;

			playerOneName 				= (TextView) findViewById( R.id.all_player_01_name );

			// Names longer than ten characters are cut to their first ten plus an ellipsis, so
			// abcdefghijkl (12) shows as ABCDEFGHIJ...; a name of exactly ten shows in full.
			// Either way the text is uppercased with an English locale.
			if(playerName.length() > 10){

				String newName	= playerName.substring(0, 10);
				newName			= newName + "...";
				playerOneName.setText( newName.toUpperCase(Locale.ENGLISH) );
			}
			else{
				playerOneName.setText( playerName.toUpperCase(Locale.ENGLISH) );
			}

			playerOneName.setTextColor( Color.parseColor( "#ffffff" ) );
			playerOneName.setShadowLayer( 3, 2, 2, Color.BLACK );
			playerOneName.setTypeface( eagleLakeTf, Typeface.BOLD );

			RelativeLayout user_01_detail_modes_relative_layout		= (RelativeLayout) findViewById( R.id.all_player_01_detail );

			LayoutParams singleHalfLp_player_01						= (LayoutParams) user_01_detail_modes_relative_layout.getLayoutParams();
			singleHalfLp_player_01.width 							= dispWidth/3;
			singleHalfLp_player_01.height 							= dispHeight/4;

			RelativeLayout user_01_detail_timer_relative_layout_01	= (RelativeLayout) findViewById( R.id.all_player_01_timer );

			// The timer half is a sixth of the width, so the timer and casual halves together
			// match the detail width: 213 + 213 = 426 on a 1280-wide display.
			LayoutParams fullHalfLp_player_01						= (LayoutParams) user_01_detail_timer_relative_layout_01.getLayoutParams();
			fullHalfLp_player_01.width							 	= dispWidth/6;
			fullHalfLp_player_01.height 							= dispHeight/4;

			// The mode label uses the display font in white with a black shadow; the world and
			// level beneath it use the plain font in dark grey with a white shadow.
			playerOneMode 				= (TextView) findViewById( R.id.all_player_01_mode_timer );
			playerOneMode.setText( R.string.timer_mode );
			playerOneMode.setTextColor( Color.parseColor( "#ffffff" ) );
			playerOneMode.setShadowLayer( 3, 2, 2, Color.BLACK );
			playerOneMode.setTypeface( eagleLakeTf, Typeface.BOLD );

			playerOneWorld			= (TextView) findViewById( R.id.all_player_01_world );
			playerOneLevels			= (TextView) findViewById( R.id.all_player_01_levels );

			// Timer-mode count for this name. Values above 99 show world two with 99 subtracted,
			// so 120 shows world two, Level 21; 99 shows world one, Level 99; and 0 shows world
			// one, Level 0.
			int level 				= getMaxLevelsCompleted( playerName, "timer" );

			if( level > 99 ) {
				playerOneWorld.setText( R.string.world_two );
				playerOneLevels.setText( "Level " + (level-99) );
			}
			else {
				playerOneWorld.setText( R.string.world_one );
				playerOneLevels.setText( "Level " + level );
			}

			playerOneWorld.setTextColor( Color.parseColor( "#333333" ) );
			playerOneWorld.setShadowLayer( 3, 1, 1, Color.WHITE );
			playerOneWorld.setTypeface( helveticaTf, Typeface.BOLD );	
			// Vertical padding is one-fiftieth of the height above and below, 14 pixels on a
			// 720-high display.
			playerOneWorld.setPadding( 0, dispHeight/50, 0, dispHeight/50 );

			playerOneLevels.setTextColor( Color.parseColor( "#333333" ) );
			playerOneLevels.setShadowLayer( 3, 1, 1, Color.WHITE );
			playerOneLevels.setTypeface( helveticaTf, Typeface.BOLD );

			RelativeLayout user_01_detail_casual_relative_layout	= (RelativeLayout) findViewById( R.id.all_player_01_casual );

			LayoutParams fullHalfLp_player_01_02					= (LayoutParams) user_01_detail_casual_relative_layout.getLayoutParams();
			fullHalfLp_player_01_02.width							= dispWidth/6;
			fullHalfLp_player_01_02.height							= dispHeight/4;

			// The casual label stays a local because only the timer-side views of each card are
			// kept in fields.
			TextView playerOneMode_02 				= (TextView) findViewById( R.id.all_player_01_mode_casual );
			playerOneMode_02.setText( R.string.casual_mode );
			playerOneMode_02.setTextColor( Color.parseColor( "#ffffff" ) );
			playerOneMode_02.setShadowLayer( 3, 2, 2, Color.BLACK );
			playerOneMode_02.setTypeface( eagleLakeTf, Typeface.BOLD );

			TextView playerOneWorld_02 		= (TextView) findViewById( R.id.all_player_01_world_casual );
			TextView playerOneLevels_02 	= (TextView) findViewById( R.id.all_player_01_levels_casual );

			// The same split at 99 applies to the casual count, which needs a second database
			// round trip.
			int level_02 				= getMaxLevelsCompleted( playerName, "casual" );
			if( level_02 > 99 ) {
				playerOneWorld_02.setText( R.string.world_two );
				playerOneLevels_02.setText( "Level " + (level_02-99) );
			}
			else {
				playerOneWorld_02.setText( R.string.world_one );
				playerOneLevels_02.setText( "Level " + level_02 );
			}

			playerOneWorld_02.setTextColor( Color.parseColor( "#333333" ) );
			playerOneWorld_02.setShadowLayer( 3, 1, 1, Color.WHITE );
			playerOneWorld_02.setTypeface( helveticaTf, Typeface.BOLD );
			playerOneWorld_02.setPadding( 0, dispHeight/50, 0, dispHeight/50 );

			playerOneLevels_02.setTextColor( Color.parseColor( "#333333" ) );
			playerOneLevels_02.setShadowLayer( 3, 1, 1, Color.WHITE );
			playerOneLevels_02.setTypeface( helveticaTf, Typeface.BOLD );

			// The spacer after card one is one-twentieth of the width, narrower than the leading
			// and trailing spacers at one-fifteenth.
			RelativeLayout spaceLayout_02 		= (RelativeLayout) findViewById( R.id.space_02 );
			RelativeLayout.LayoutParams lp_02	= (LayoutParams) spaceLayout_02.getLayoutParams();
			lp_02.width 						= dispWidth/20;
			lp_02.height 						= ( dispHeight/3 );

			// Size class by diagonal: under 6.0 uses the phone background and 10dip, 6.0 up to 9.0
			// uses 15dip, and 9.0 and up uses 30dip. In the two smaller classes only the name and
			// both mode labels are resized.
			if ( screenInches < 6.0 ) {

				playerOne.setBackgroundResource( R.drawable.rounded_blue_background_phone );
				playerOneName.setTextSize( TypedValue.COMPLEX_UNIT_DIP, 10.0f );
				playerOneMode.setTextSize( TypedValue.COMPLEX_UNIT_DIP, 10.0f );
				playerOneMode_02.setTextSize( TypedValue.COMPLEX_UNIT_DIP, 10.0f );
			}
			else if ( screenInches < 9.0 ) {

				playerOne.setBackgroundResource( R.drawable.rounded_blue_background );
				playerOneName.setTextSize( TypedValue.COMPLEX_UNIT_DIP, 15.0f );
				playerOneMode.setTextSize( TypedValue.COMPLEX_UNIT_DIP, 15.0f );
				playerOneMode_02.setTextSize( TypedValue.COMPLEX_UNIT_DIP, 15.0f );
			}
			else {

				playerOne.setBackgroundResource( R.drawable.rounded_blue_background );
				playerOneName.setTextSize( TypedValue.COMPLEX_UNIT_DIP, 30.0f );
				// Only in the largest class are the world and level texts of both modes resized as
				// well.
				playerOneWorld.setTextSize( TypedValue.COMPLEX_UNIT_DIP, 30.0f );
				playerOneMode.setTextSize( TypedValue.COMPLEX_UNIT_DIP, 30.0f );
				playerOneLevels.setTextSize( TypedValue.COMPLEX_UNIT_DIP, 30.0f );
				playerOneWorld_02.setTextSize( TypedValue.COMPLEX_UNIT_DIP, 30.0f );
				playerOneMode_02.setTextSize( TypedValue.COMPLEX_UNIT_DIP, 30.0f );
				playerOneLevels_02.setTextSize( TypedValue.COMPLEX_UNIT_DIP, 30.0f );
			}
		}

		// Slot two reads index 1 and is filled only with two or more users; it repeats slot one's
		// sizing and styling with its own view ids.
		if( usersCount > 1 ) {

			// Declared final so the anonymous listener can capture it.
			final String playerName 				= nameListArray[1];

			RelativeLayout.LayoutParams player_02_lp 	= (LayoutParams) playerTwo.getLayoutParams();
			player_02_lp.width						= dispWidth/3;
			player_02_lp.height 					= dispHeight/2;

			playerTwo.setBackgroundResource( R.drawable.button_shape );
			playerTwo.setOnTouchListener( buttonTouchEffect );
			playerTwo.setOnClickListener( new View.OnClickListener() {

				@Override
				public void onClick( View v ) {

					if( soundOn ) {

						if( soundPool != null ) {
							soundPool.click();
						}
					}

					// Each listener passes the name captured for its own slot, so card two always
					// selects nameListArray[1] as it was at creation.
					proceedToSelectWorld( playerName );
				}
			});

			RelativeLayout user_02_detail_relative_layout	= (RelativeLayout) findViewById( R.id.all_player_02_detail );

			RelativeLayout.LayoutParams playerDetail_02_lp 	= (LayoutParams) user_02_detail_relative_layout.getLayoutParams();
			playerDetail_02_lp.width						= dispWidth/3;
			playerDetail_02_lp.height 						= dispHeight/4;

			ImageView user_02_image			= (ImageView) findViewById( R.id.all_player_02_image );
			user_02_image.setBackgroundResource( R.drawable.user_icon );

			LayoutParams playerImage_02_lp 	= (LayoutParams) user_02_image.getLayoutParams();
			playerImage_02_lp.width 		= dispWidth/7;
			playerImage_02_lp.height 		= dispHeight/4;

			playerTwoName 				= (TextView) findViewById( R.id.all_player_02_name );

			// Same ten-character cut as card one, e.g. a 15-character name keeps its first ten
			// plus an ellipsis.
			if(playerName.length() > 10){

				String newName	= playerName.substring(0, 10);
				newName			= newName + "...";
				playerTwoName.setText( newName.toUpperCase(Locale.ENGLISH) );
			}
			else{
				playerTwoName.setText( playerName.toUpperCase(Locale.ENGLISH) );
			}

			playerTwoName.setTextColor( Color.parseColor( "#ffffff" ) );
			playerTwoName.setShadowLayer( 3, 2, 2, Color.BLACK );
			playerTwoName.setTypeface( eagleLakeTf, Typeface.BOLD );

			RelativeLayout user_02_detail_modes_relative_layout		= (RelativeLayout) findViewById( R.id.all_player_02_detail );

			LayoutParams singleHalfLp_player_02						= (LayoutParams) user_02_detail_modes_relative_layout.getLayoutParams();
			singleHalfLp_player_02.width 							= dispWidth/3;
			singleHalfLp_player_02.height 							= dispHeight/4;

			RelativeLayout user_02_detail_timer_relative_layout_01	= (RelativeLayout) findViewById( R.id.all_player_02_timer );

			LayoutParams fullHalfLp_player_02						= (LayoutParams) user_02_detail_timer_relative_layout_01.getLayoutParams();
			fullHalfLp_player_02.width							 	= dispWidth/6;
			fullHalfLp_player_02.height 							= dispHeight/4;

			// Card two's timer-side views go into fields, like card one's.
			playerTwoMode 				= (TextView) findViewById( R.id.all_player_02_mode_timer );
			playerTwoMode.setText( R.string.timer_mode );
			playerTwoMode.setTextColor( Color.parseColor( "#ffffff" ) );
			playerTwoMode.setShadowLayer( 3, 2, 2, Color.BLACK );
			playerTwoMode.setTypeface( eagleLakeTf, Typeface.BOLD );

			playerTwoWorld			= (TextView) findViewById( R.id.all_player_02_world );
			playerTwoLevels			= (TextView) findViewById( R.id.all_player_02_levels );

			// Timer count for player two with the same split, e.g. 150 shows world two, Level 51.
			int level 				= getMaxLevelsCompleted( playerName, "timer" );

			if( level > 99 ) {
				playerTwoWorld.setText( R.string.world_two );
				playerTwoLevels.setText( "Level " + (level-99) );
			}
			else {
				playerTwoWorld.setText( R.string.world_one );
				playerTwoLevels.setText( "Level " + level );
			}

			playerTwoWorld.setTextColor( Color.parseColor( "#333333" ) );
			playerTwoWorld.setShadowLayer( 3, 1, 1, Color.WHITE );
			playerTwoWorld.setTypeface( helveticaTf, Typeface.BOLD );	
			playerTwoWorld.setPadding( 0, dispHeight/50, 0, dispHeight/50 );

			playerTwoLevels.setTextColor( Color.parseColor( "#333333" ) );
			playerTwoLevels.setShadowLayer( 3, 1, 1, Color.WHITE );
			playerTwoLevels.setTypeface( helveticaTf, Typeface.BOLD );

			RelativeLayout user_02_detail_casual_relative_layout	= (RelativeLayout) findViewById( R.id.all_player_02_casual );

			LayoutParams fullHalfLp_player_02_02					= (LayoutParams) user_02_detail_casual_relative_layout.getLayoutParams();
			fullHalfLp_player_02_02.width 							= dispWidth/6;
			fullHalfLp_player_02_02.height 							= dispHeight/4;

			TextView playerTwoMode_02 				= (TextView) findViewById( R.id.all_player_02_mode_casual );
			playerTwoMode_02.setText( R.string.casual_mode );
			playerTwoMode_02.setTextColor( Color.parseColor( "#ffffff" ) );
			playerTwoMode_02.setShadowLayer( 3, 2, 2, Color.BLACK );
			playerTwoMode_02.setTypeface( eagleLakeTf, Typeface.BOLD );

			TextView playerTwoWorld_02 		= (TextView) findViewById( R.id.all_player_02_world_casual );
			TextView playerTwoLevels_02 	= (TextView) findViewById( R.id.all_player_02_levels_casual );

			// Casual count for player two, split at 99 the same way.
			int level_02 				= getMaxLevelsCompleted( playerName, "casual" );
			if( level_02 > 99 ) {
				playerTwoWorld_02.setText( R.string.world_two );
				playerTwoLevels_02.setText( "Level " + (level_02-99) );
			}
			else {
				playerTwoWorld_02.setText( R.string.world_one );
				playerTwoLevels_02.setText( "Level " + level_02 );
			}

			playerTwoWorld_02.setTextColor( Color.parseColor( "#333333" ) );
			playerTwoWorld_02.setShadowLayer( 3, 1, 1, Color.WHITE );
			playerTwoWorld_02.setTypeface( helveticaTf, Typeface.BOLD );
			playerTwoWorld_02.setPadding( 0, dispHeight/50, 0, dispHeight/50 );

			playerTwoLevels_02.setTextColor( Color.parseColor( "#333333" ) );
			playerTwoLevels_02.setShadowLayer( 3, 1, 1, Color.WHITE );
			playerTwoLevels_02.setTypeface( helveticaTf, Typeface.BOLD );

			// space_03 follows card two; each inner spacer is sized only when the card before it
			// is shown.
			RelativeLayout spaceLayout_03 		= (RelativeLayout) findViewById( R.id.space_03 );
			RelativeLayout.LayoutParams lp_03	= (LayoutParams) spaceLayout_03.getLayoutParams();
			lp_03.width 						= dispWidth/20;
			lp_03.height 						= (dispHeight/3);

			// Card two's text sizes follow the same three diagonal classes as card one.
			if ( screenInches < 6.0 ) {

				playerTwo.setBackgroundResource( R.drawable.rounded_blue_background_phone );
				playerTwoName.setTextSize( TypedValue.COMPLEX_UNIT_DIP, 10.0f );
				playerTwoMode.setTextSize( TypedValue.COMPLEX_UNIT_DIP, 10.0f );
				playerTwoMode_02.setTextSize( TypedValue.COMPLEX_UNIT_DIP, 10.0f );
			}
			else if ( screenInches < 9.0 ) {

				playerTwo.setBackgroundResource( R.drawable.rounded_blue_background );
				playerTwoName.setTextSize( TypedValue.COMPLEX_UNIT_DIP, 15.0f );
				playerTwoMode.setTextSize( TypedValue.COMPLEX_UNIT_DIP, 15.0f );
				playerTwoMode_02.setTextSize( TypedValue.COMPLEX_UNIT_DIP, 15.0f );
			}
			else {

				playerTwo.setBackgroundResource( R.drawable.rounded_blue_background );
				playerTwoName.setTextSize( TypedValue.COMPLEX_UNIT_DIP, 30.0f );
				playerTwoWorld.setTextSize( TypedValue.COMPLEX_UNIT_DIP, 30.0f );
				playerTwoMode.setTextSize( TypedValue.COMPLEX_UNIT_DIP, 30.0f );
				playerTwoLevels.setTextSize( TypedValue.COMPLEX_UNIT_DIP, 30.0f );
				playerTwoWorld_02.setTextSize( TypedValue.COMPLEX_UNIT_DIP, 30.0f );
				playerTwoMode_02.setTextSize( TypedValue.COMPLEX_UNIT_DIP, 30.0f );
				playerTwoLevels_02.setTextSize( TypedValue.COMPLEX_UNIT_DIP, 30.0f );
			}
		}

		// Slot three needs at least three users and reads index 2.
		if( usersCount > 2 ) {

			final String playerName 				= nameListArray[2];

			RelativeLayout.LayoutParams player_03_lp 	= (LayoutParams) playerThree.getLayoutParams();
			player_03_lp.width						= dispWidth/3;
			player_03_lp.height 					= dispHeight/2;

			playerThree.setBackgroundResource( R.drawable.button_shape );
			playerThree.setOnTouchListener( buttonTouchEffect );
			playerThree.setOnClickListener( new View.OnClickListener() {

				@Override
				public void onClick( View v ) {
					
					if( soundOn ) {

						if( soundPool != null ) {
							soundPool.click();
						}
					}

					proceedToSelectWorld( playerName );
				}
			});

			RelativeLayout user_03_detail_relative_layout	= (RelativeLayout) findViewById( R.id.all_player_03_detail );

			RelativeLayout.LayoutParams playerDetail_03_lp 	= (LayoutParams) user_03_detail_relative_layout.getLayoutParams();
			playerDetail_03_lp.width						= dispWidth/3;
			playerDetail_03_lp.height 						= dispHeight/4;

			ImageView user_03_image			= (ImageView) findViewById( R.id.all_player_03_image );
			user_03_image.setBackgroundResource( R.drawable.user_icon );

			LayoutParams playerImage_03_lp 	= (LayoutParams) user_03_image.getLayoutParams();
			playerImage_03_lp.width 		= dispWidth/7;
			playerImage_03_lp.height 		= dispHeight/4;

			playerThreeName 				= (TextView) findViewById( R.id.all_player_03_name );

			if(playerName.length() > 10){

				String newName	= playerName.substring(0, 10);
				newName			= newName + "...";
				playerThreeName.setText( newName.toUpperCase(Locale.ENGLISH) );
			}
			else{
				playerThreeName.setText( playerName.toUpperCase(Locale.ENGLISH) );
			}

			playerThreeName.setTextColor( Color.parseColor( "#ffffff" ) );
			playerThreeName.setShadowLayer( 3, 2, 2, Color.BLACK );
			playerThreeName.setTypeface( eagleLakeTf, Typeface.BOLD );

			RelativeLayout user_03_detail_modes_relative_layout		= (RelativeLayout) findViewById( R.id.all_player_03_detail );

			LayoutParams singleHalfLp_player_03						= (LayoutParams) user_03_detail_modes_relative_layout.getLayoutParams();
			singleHalfLp_player_03.width 							= dispWidth/3;
			singleHalfLp_player_03.height 							= dispHeight/4;

			RelativeLayout user_03_detail_timer_relative_layout_01	= (RelativeLayout) findViewById( R.id.all_player_03_timer );

			LayoutParams fullHalfLp_player_03						= (LayoutParams) user_03_detail_timer_relative_layout_01.getLayoutParams();
			fullHalfLp_player_03.width							 	= dispWidth/6;
			fullHalfLp_player_03.height 							= dispHeight/4;

			playerThreeMode 				= (TextView) findViewById( R.id.all_player_03_mode_timer );
			playerThreeMode.setText( R.string.timer_mode );
			playerThreeMode.setTextColor( Color.parseColor( "#ffffff" ) );
			playerThreeMode.setShadowLayer( 3, 2, 2, Color.BLACK );
			playerThreeMode.setTypeface( eagleLakeTf, Typeface.BOLD );

			playerThreeWorld			= (TextView) findViewById( R.id.all_player_03_world );
			playerThreeLevels			= (TextView) findViewById( R.id.all_player_03_levels );

			// A timer count of exactly 100 shows world two, Level 1 on this card.
			int level 				= getMaxLevelsCompleted( playerName, "timer" );

			if( level > 99 ) {
				playerThreeWorld.setText( R.string.world_two );
				playerThreeLevels.setText( "Level " + (level-99) );
			}
			else {
				playerThreeWorld.setText( R.string.world_one );
				playerThreeLevels.setText( "Level " + level );
			}

			playerThreeWorld.setTextColor( Color.parseColor( "#333333" ) );
			playerThreeWorld.setShadowLayer( 3, 1, 1, Color.WHITE );
			playerThreeWorld.setTypeface( helveticaTf, Typeface.BOLD );
			playerThreeWorld.setPadding( 0, dispHeight/50, 0, dispHeight/50 );

			playerThreeLevels.setTextColor( Color.parseColor( "#333333" ) );
			playerThreeLevels.setShadowLayer( 3, 1, 1, Color.WHITE );
			playerThreeLevels.setTypeface( helveticaTf, Typeface.BOLD );

			RelativeLayout user_03_detail_casual_relative_layout	= (RelativeLayout) findViewById( R.id.all_player_03_casual );

			LayoutParams fullHalfLp_player_03_03					= (LayoutParams) user_03_detail_casual_relative_layout.getLayoutParams();
			fullHalfLp_player_03_03.width 							= dispWidth/6;
			fullHalfLp_player_03_03.height 							= dispHeight/4;

			TextView playerThreeMode_03 				= (TextView) findViewById( R.id.all_player_03_mode_casual );
			playerThreeMode_03.setText( R.string.casual_mode );
			playerThreeMode_03.setTextColor( Color.parseColor( "#ffffff" ) );
			playerThreeMode_03.setShadowLayer( 3, 2, 2, Color.BLACK );
			playerThreeMode_03.setTypeface( eagleLakeTf, Typeface.BOLD );

			TextView playerThreeWorld_03 		= (TextView) findViewById( R.id.all_player_03_world_casual );
			TextView playerThreeLevels_03 	= (TextView) findViewById( R.id.all_player_03_levels_casual );

			int level_03 				= getMaxLevelsCompleted( playerName, "casual" );
			if( level_03 > 99 ) {
				playerThreeWorld_03.setText( R.string.world_two );
				playerThreeLevels_03.setText( "Level " + (level_03-99) );
			}
			else {
				playerThreeWorld_03.setText( R.string.world_one );
				playerThreeLevels_03.setText( "Level " + level_03 );
			}

			playerThreeWorld_03.setTextColor( Color.parseColor( "#333333" ) );
			playerThreeWorld_03.setShadowLayer( 3, 1, 1, Color.WHITE );
			playerThreeWorld_03.setTypeface( helveticaTf, Typeface.BOLD );
			playerThreeWorld_03.setPadding( 0, dispHeight/50, 0, dispHeight/50 );

			playerThreeLevels_03.setTextColor( Color.parseColor( "#333333" ) );
			playerThreeLevels_03.setShadowLayer( 3, 1, 1, Color.WHITE );
			playerThreeLevels_03.setTypeface( helveticaTf, Typeface.BOLD );

			// space_04 follows card three and is one-twentieth of the width.
			RelativeLayout spaceLayout_04 		= (RelativeLayout) findViewById( R.id.space_04 );
			RelativeLayout.LayoutParams lp_04	= (LayoutParams) spaceLayout_04.getLayoutParams();
			lp_04.width 						= dispWidth/20;
			lp_04.height 						= (dispHeight/3);

			if ( screenInches < 6.0 ) {

				playerThree.setBackgroundResource( R.drawable.rounded_blue_background_phone );
				playerThreeName.setTextSize( TypedValue.COMPLEX_UNIT_DIP, 10.0f );
				playerThreeMode.setTextSize( TypedValue.COMPLEX_UNIT_DIP, 10.0f );
				playerThreeMode_03.setTextSize( TypedValue.COMPLEX_UNIT_DIP, 10.0f );
			}
			else if ( screenInches < 9.0 ) {

				playerThree.setBackgroundResource( R.drawable.rounded_blue_background );
				playerThreeName.setTextSize( TypedValue.COMPLEX_UNIT_DIP, 15.0f );
				playerThreeMode.setTextSize( TypedValue.COMPLEX_UNIT_DIP, 15.0f );
				playerThreeMode_03.setTextSize( TypedValue.COMPLEX_UNIT_DIP, 15.0f );
			}
			else {

				playerThree.setBackgroundResource( R.drawable.rounded_blue_background );
				playerThreeName.setTextSize( TypedValue.COMPLEX_UNIT_DIP, 30.0f );
				playerThreeWorld.setTextSize( TypedValue.COMPLEX_UNIT_DIP, 30.0f );
				playerThreeMode.setTextSize( TypedValue.COMPLEX_UNIT_DIP, 30.0f );
				playerThreeLevels.setTextSize( TypedValue.COMPLEX_UNIT_DIP, 30.0f );
				playerThreeWorld_03.setTextSize( TypedValue.COMPLEX_UNIT_DIP, 30.0f );
				playerThreeMode_03.setTextSize( TypedValue.COMPLEX_UNIT_DIP, 30.0f );
				playerThreeLevels_03.setTextSize( TypedValue.COMPLEX_UNIT_DIP, 30.0f );
			}
		}

		// Slot four needs at least four users and reads index 3.
		if( usersCount > 3 ) {

			final String playerName 				= nameListArray[3];

			RelativeLayout.LayoutParams player_04_lp 	= (LayoutParams) playerFour.getLayoutParams();
			player_04_lp.width						= dispWidth/3;
			player_04_lp.height 					= dispHeight/2;

			playerFour.setBackgroundResource( R.drawable.button_shape );
			playerFour.setOnTouchListener( buttonTouchEffect );
			playerFour.setOnClickListener( new View.OnClickListener() {

				@Override
				public void onClick( View v ) {
					
					if( soundOn ) {

						if( soundPool != null ) {
							soundPool.click();
						}
					}

					proceedToSelectWorld( playerName );
				}
			});

			RelativeLayout user_04_detail_relative_layout	= (RelativeLayout) findViewById( R.id.all_player_04_detail );

			RelativeLayout.LayoutParams playerDetail_04_lp 	= (LayoutParams) user_04_detail_relative_layout.getLayoutParams();
			playerDetail_04_lp.width						= dispWidth/3;
			playerDetail_04_lp.height 						= dispHeight/4;

			ImageView user_04_image			= (ImageView) findViewById( R.id.all_player_04_image );
			user_04_image.setBackgroundResource( R.drawable.user_icon );

			LayoutParams playerImage_04_lp 	= (LayoutParams) user_04_image.getLayoutParams();
			playerImage_04_lp.width 		= dispWidth/7;
			playerImage_04_lp.height 		= dispHeight/4;

			playerFourName 				= (TextView) findViewById( R.id.all_player_04_name );

			if(playerName.length() > 10){

				String newName	= playerName.substring(0, 10);
				newName			= newName + "...";
				playerFourName.setText( newName.toUpperCase(Locale.ENGLISH) );
			}
			else{
				playerFourName.setText( playerName.toUpperCase(Locale.ENGLISH) );
			}

			playerFourName.setTextColor( Color.parseColor( "#ffffff" ) );
			playerFourName.setShadowLayer( 3, 2, 2, Color.BLACK );
			playerFourName.setTypeface( eagleLakeTf, Typeface.BOLD );

			RelativeLayout user_04_detail_modes_relative_layout		= (RelativeLayout) findViewById( R.id.all_player_04_detail );

			LayoutParams singleHalfLp_player_04						= (LayoutParams) user_04_detail_modes_relative_layout.getLayoutParams();
			singleHalfLp_player_04.width 							= dispWidth/3;
			singleHalfLp_player_04.height 							= dispHeight/4;

			RelativeLayout user_04_detail_timer_relative_layout_01	= (RelativeLayout) findViewById( R.id.all_player_04_timer );

			LayoutParams fullHalfLp_player_04						= (LayoutParams) user_04_detail_timer_relative_layout_01.getLayoutParams();
			fullHalfLp_player_04.width							 	= dispWidth/6;
			fullHalfLp_player_04.height 							= dispHeight/4;

			playerFourMode 				= (TextView) findViewById( R.id.all_player_04_mode_timer );
			playerFourMode.setText( R.string.timer_mode );
			playerFourMode.setTextColor( Color.parseColor( "#ffffff" ) );
			playerFourMode.setShadowLayer( 3, 2, 2, Color.BLACK );
			playerFourMode.setTypeface( eagleLakeTf, Typeface.BOLD );

			playerFourWorld			= (TextView) findViewById( R.id.all_player_04_world );
			playerFourLevels			= (TextView) findViewById( R.id.all_player_04_levels );

			// A timer count of 0 shows world one, Level 0 on this card.
			int level 				= getMaxLevelsCompleted( playerName, "timer" );

			if( level > 99 ) {
				playerFourWorld.setText( R.string.world_two );
				playerFourLevels.setText( "Level " + (level-99) );
			}
			else {
				playerFourWorld.setText( R.string.world_one );
				playerFourLevels.setText( "Level " + level );
			}

			playerFourWorld.setTextColor( Color.parseColor( "#333333" ) );
			playerFourWorld.setShadowLayer( 3, 1, 1, Color.WHITE );
			playerFourWorld.setTypeface( helveticaTf, Typeface.BOLD );	
			playerFourWorld.setPadding( 0, dispHeight/50, 0, dispHeight/50 );

			playerFourLevels.setTextColor( Color.parseColor( "#333333" ) );
			playerFourLevels.setShadowLayer( 3, 1, 1, Color.WHITE );
			playerFourLevels.setTypeface( helveticaTf, Typeface.BOLD );

			RelativeLayout user_04_detail_casual_relative_layout	= (RelativeLayout) findViewById( R.id.all_player_04_casual );

			LayoutParams fullHalfLp_player_04_04					= (LayoutParams) user_04_detail_casual_relative_layout.getLayoutParams();
			fullHalfLp_player_04_04.width 							= dispWidth/6;
			fullHalfLp_player_04_04.height 							= dispHeight/4;

			TextView playerFourMode_04 				= (TextView) findViewById( R.id.all_player_04_mode_casual );
			playerFourMode_04.setText( R.string.casual_mode );
			playerFourMode_04.setTextColor( Color.parseColor( "#ffffff" ) );
			playerFourMode_04.setShadowLayer( 3, 2, 2, Color.BLACK );
			playerFourMode_04.setTypeface( eagleLakeTf, Typeface.BOLD );

			TextView playerFourWorld_04 		= (TextView) findViewById( R.id.all_player_04_world_casual );
			TextView playerFourLevels_04 	= (TextView) findViewById( R.id.all_player_04_levels_casual );

			int level_04 				= getMaxLevelsCompleted( playerName, "casual" );
			if( level_04 > 99 ) {
				playerFourWorld_04.setText( R.string.world_two );
				playerFourLevels_04.setText( "Level " + (level_04-99) );
			}
			else {
				playerFourWorld_04.setText( R.string.world_one );
				playerFourLevels_04.setText( "Level " + level_04 );
			}

			playerFourWorld_04.setTextColor( Color.parseColor( "#333333" ) );
			playerFourWorld_04.setShadowLayer( 3, 1, 1, Color.WHITE );
			playerFourWorld_04.setTypeface( helveticaTf, Typeface.BOLD );
			playerFourWorld_04.setPadding( 0, dispHeight/50, 0, dispHeight/50 );

			playerFourLevels_04.setTextColor( Color.parseColor( "#333333" ) );
			playerFourLevels_04.setShadowLayer( 3, 1, 1, Color.WHITE );
			playerFourLevels_04.setTypeface( helveticaTf, Typeface.BOLD );

			// space_05 follows card four.
			RelativeLayout spaceLayout_05 		= (RelativeLayout) findViewById( R.id.space_05 );
			RelativeLayout.LayoutParams lp_05	= (LayoutParams) spaceLayout_05.getLayoutParams();
			lp_05.width 						= dispWidth/20;
			lp_05.height 						= (dispHeight/3);

			if ( screenInches < 6.0 ) {

				playerFour.setBackgroundResource( R.drawable.rounded_blue_background_phone );
				playerFourName.setTextSize( TypedValue.COMPLEX_UNIT_DIP, 10.0f );
				playerFourMode.setTextSize( TypedValue.COMPLEX_UNIT_DIP, 10.0f );
				playerFourMode_04.setTextSize( TypedValue.COMPLEX_UNIT_DIP, 10.0f );
			}
			else if ( screenInches < 9.0 ) {

				playerFour.setBackgroundResource( R.drawable.rounded_blue_background );
				playerFourName.setTextSize( TypedValue.COMPLEX_UNIT_DIP, 15.0f );
				playerFourMode.setTextSize( TypedValue.COMPLEX_UNIT_DIP, 15.0f );
				playerFourMode_04.setTextSize( TypedValue.COMPLEX_UNIT_DIP, 15.0f );
			}
			else {

				playerFour.setBackgroundResource( R.drawable.rounded_blue_background );
				playerFourName.setTextSize( TypedValue.COMPLEX_UNIT_DIP, 30.0f );
				playerFourWorld.setTextSize( TypedValue.COMPLEX_UNIT_DIP, 30.0f );
				playerFourMode.setTextSize( TypedValue.COMPLEX_UNIT_DIP, 30.0f );
				playerFourLevels.setTextSize( TypedValue.COMPLEX_UNIT_DIP, 30.0f );
				playerFourWorld_04.setTextSize( TypedValue.COMPLEX_UNIT_DIP, 30.0f );
				playerFourMode_04.setTextSize( TypedValue.COMPLEX_UNIT_DIP, 30.0f );
				playerFourLevels_04.setTextSize( TypedValue.COMPLEX_UNIT_DIP, 30.0f );
			}
		}

		// Slot five needs at least five users and reads index 4.
		if( usersCount > 4 ) {

			final String playerName 				= nameListArray[4];

			RelativeLayout.LayoutParams player_05_lp 	= (LayoutParams) playerFive.getLayoutParams();
			player_05_lp.width						= dispWidth/3;
			player_05_lp.height 					= dispHeight/2;

			playerFive.setBackgroundResource( R.drawable.button_shape );
			playerFive.setOnTouchListener( buttonTouchEffect );
			playerFive.setOnClickListener( new View.OnClickListener() {

				@Override
				public void onClick( View v ) {

					if( soundOn ) {

						if( soundPool != null ) {
							soundPool.click();
						}
					}

					proceedToSelectWorld( playerName );
				}
			});

			RelativeLayout user_05_detail_relative_layout	= (RelativeLayout) findViewById( R.id.all_player_05_detail );

			RelativeLayout.LayoutParams playerDetail_05_lp 	= (LayoutParams) user_05_detail_relative_layout.getLayoutParams();
			playerDetail_05_lp.width						= dispWidth/3;
			playerDetail_05_lp.height 						= dispHeight/4;

			ImageView user_05_image			= (ImageView) findViewById( R.id.all_player_05_image );
			user_05_image.setBackgroundResource( R.drawable.user_icon );

			LayoutParams playerImage_05_lp 	= (LayoutParams) user_05_image.getLayoutParams();
			playerImage_05_lp.width 		= dispWidth/7;
			playerImage_05_lp.height 		= dispHeight/4;

			playerFiveName 				= (TextView) findViewById( R.id.all_player_05_name );

			if(playerName.length() > 10){

				String newName	= playerName.substring(0, 10);
				newName			= newName + "...";
				playerFiveName.setText( newName.toUpperCase(Locale.ENGLISH) );
			}
			else{
				playerFiveName.setText( playerName.toUpperCase(Locale.ENGLISH) );
			}

			playerFiveName.setTextColor( Color.parseColor( "#ffffff" ) );
			playerFiveName.setShadowLayer( 3, 2, 2, Color.BLACK );
			playerFiveName.setTypeface( eagleLakeTf, Typeface.BOLD );

			RelativeLayout user_05_detail_modes_relative_layout		= (RelativeLayout) findViewById( R.id.all_player_05_detail );

			LayoutParams singleHalfLp_player_05						= (LayoutParams) user_05_detail_modes_relative_layout.getLayoutParams();
			singleHalfLp_player_05.width 							= dispWidth/3;
			singleHalfLp_player_05.height 							= dispHeight/4;

			RelativeLayout user_05_detail_timer_relative_layout_01	= (RelativeLayout) findViewById( R.id.all_player_05_timer );

			LayoutParams fullHalfLp_player_05						= (LayoutParams) user_05_detail_timer_relative_layout_01.getLayoutParams();
			fullHalfLp_player_05.width							 	= dispWidth/6;
			fullHalfLp_player_05.height 							= dispHeight/4;

			playerFiveMode 				= (TextView) findViewById( R.id.all_player_05_mode_timer );
			playerFiveMode.setText( R.string.timer_mode );
			playerFiveMode.setTextColor( Color.parseColor( "#ffffff" ) );
			playerFiveMode.setShadowLayer( 3, 2, 2, Color.BLACK );
			playerFiveMode.setTypeface( eagleLakeTf, Typeface.BOLD );

			playerFiveWorld			= (TextView) findViewById( R.id.all_player_05_world );
			playerFiveLevels		= (TextView) findViewById( R.id.all_player_05_levels );

			// Timer count for player five, e.g. 199 shows world two, Level 100.
			int level 				= getMaxLevelsCompleted( playerName, "timer" );

			if( level > 99 ) {
				playerFiveWorld.setText( R.string.world_two );
				playerFiveLevels.setText( "Level " + (level-99) );
			}
			else {
				playerFiveWorld.setText( R.string.world_one );
				playerFiveLevels.setText( "Level " + level );
			}

			playerFiveWorld.setTextColor( Color.parseColor( "#333333" ) );
			playerFiveWorld.setShadowLayer( 3, 1, 1, Color.WHITE );
			playerFiveWorld.setTypeface( helveticaTf, Typeface.BOLD );	
			playerFiveWorld.setPadding( 0, dispHeight/50, 0, dispHeight/50 );

			playerFiveLevels.setTextColor( Color.parseColor( "#333333" ) );
			playerFiveLevels.setShadowLayer( 3, 1, 1, Color.WHITE );
			playerFiveLevels.setTypeface( helveticaTf, Typeface.BOLD );

			RelativeLayout user_05_detail_casual_relative_layout	= (RelativeLayout) findViewById( R.id.all_player_05_casual );

			LayoutParams fullHalfLp_player_05_05					= (LayoutParams) user_05_detail_casual_relative_layout.getLayoutParams();
			fullHalfLp_player_05_05.width 							= dispWidth/6;
			fullHalfLp_player_05_05.height 							= dispHeight/4;

			TextView playerFiveMode_05 				= (TextView) findViewById( R.id.all_player_05_mode_casual );
			playerFiveMode_05.setText( R.string.casual_mode );
			playerFiveMode_05.setTextColor( Color.parseColor( "#ffffff" ) );
			playerFiveMode_05.setShadowLayer( 3, 2, 2, Color.BLACK );
			playerFiveMode_05.setTypeface( eagleLakeTf, Typeface.BOLD );

			TextView playerFiveWorld_05 		= (TextView) findViewById( R.id.all_player_05_world_casual );
			TextView playerFiveLevels_05 	= (TextView) findViewById( R.id.all_player_05_levels_casual );

			int level_05 				= getMaxLevelsCompleted( playerName, "casual" );
			if( level_05 > 99 ) {
				playerFiveWorld_05.setText( R.string.world_two );
				playerFiveLevels_05.setText( "Level " + (level_05-99) );
			}
			else {
				playerFiveWorld_05.setText( R.string.world_one );
				playerFiveLevels_05.setText( "Level " + level_05 );
			}

			playerFiveWorld_05.setTextColor( Color.parseColor( "#333333" ) );
			playerFiveWorld_05.setShadowLayer( 3, 1, 1, Color.WHITE );
			playerFiveWorld_05.setTypeface( helveticaTf, Typeface.BOLD );
			playerFiveWorld_05.setPadding( 0, dispHeight/50, 0, dispHeight/50 );

			playerFiveLevels_05.setTextColor( Color.parseColor( "#333333" ) );
			playerFiveLevels_05.setShadowLayer( 3, 1, 1, Color.WHITE );
			playerFiveLevels_05.setTypeface( helveticaTf, Typeface.BOLD );

			// space_06 follows card five.
			RelativeLayout spaceLayout_06 		= (RelativeLayout) findViewById( R.id.space_06 );
			RelativeLayout.LayoutParams lp_06	= (LayoutParams) spaceLayout_06.getLayoutParams();
			lp_06.width 						= dispWidth/20;
			lp_06.height 						= (dispHeight/3);

			if ( screenInches < 6.0 ) {

				playerFive.setBackgroundResource( R.drawable.rounded_blue_background_phone );
				playerFiveName.setTextSize( TypedValue.COMPLEX_UNIT_DIP, 10.0f );
				playerFiveMode.setTextSize( TypedValue.COMPLEX_UNIT_DIP, 10.0f );
				playerFiveMode_05.setTextSize( TypedValue.COMPLEX_UNIT_DIP, 10.0f );
			}
			else if ( screenInches < 9.0 ) {

				playerFive.setBackgroundResource( R.drawable.rounded_blue_background );
				playerFiveName.setTextSize( TypedValue.COMPLEX_UNIT_DIP, 15.0f );
				playerFiveMode.setTextSize( TypedValue.COMPLEX_UNIT_DIP, 15.0f );
				playerFiveMode_05.setTextSize( TypedValue.COMPLEX_UNIT_DIP, 15.0f );
			}
			else {

				playerFive.setBackgroundResource( R.drawable.rounded_blue_background );
				playerFiveName.setTextSize( TypedValue.COMPLEX_UNIT_DIP, 30.0f );
				playerFiveWorld.setTextSize( TypedValue.COMPLEX_UNIT_DIP, 30.0f );
				playerFiveMode.setTextSize( TypedValue.COMPLEX_UNIT_DIP, 30.0f );
				playerFiveLevels.setTextSize( TypedValue.COMPLEX_UNIT_DIP, 30.0f );
				playerFiveWorld_05.setTextSize( TypedValue.COMPLEX_UNIT_DIP, 30.0f );
				playerFiveMode_05.setTextSize( TypedValue.COMPLEX_UNIT_DIP, 30.0f );
				playerFiveLevels_05.setTextSize( TypedValue.COMPLEX_UNIT_DIP, 30.0f );
			}
		}

		// Slot six needs at least six users and reads index 5.
		if( usersCount > 5 ) {

			final String playerName 				= nameListArray[5];

			RelativeLayout.LayoutParams player_06_lp 	= (LayoutParams) playerSix.getLayoutParams();
			player_06_lp.width						= dispWidth/3;
			player_06_lp.height 					= dispHeight/2;

			playerSix.setBackgroundResource( R.drawable.button_shape );
			playerSix.setOnTouchListener( buttonTouchEffect );
			playerSix.setOnClickListener( new View.OnClickListener() {

				@Override
				public void onClick( View v ) {

					if( soundOn ) {

						if( soundPool != null ) {
							soundPool.click();
						}
					}

					proceedToSelectWorld( playerName );
				}
			});

			RelativeLayout user_06_detail_relative_layout	= (RelativeLayout) findViewById( R.id.all_player_06_detail );

			RelativeLayout.LayoutParams playerDetail_06_lp 	= (LayoutParams) user_06_detail_relative_layout.getLayoutParams();
			playerDetail_06_lp.width						= dispWidth/3;
			playerDetail_06_lp.height 						= dispHeight/4;

			ImageView user_06_image			= (ImageView) findViewById( R.id.all_player_06_image );
			user_06_image.setBackgroundResource( R.drawable.user_icon );

			LayoutParams playerImage_06_lp 	= (LayoutParams) user_06_image.getLayoutParams();
			playerImage_06_lp.width 		= dispWidth/7;
			playerImage_06_lp.height 		= dispHeight/4;

			playerSixName 				= (TextView) findViewById( R.id.all_player_06_name );

			if(playerName.length() > 10){

				String newName	= playerName.substring(0, 10);
				newName			= newName + "...";
				playerSixName.setText( newName.toUpperCase(Locale.ENGLISH) );
			}
			else{
				playerSixName.setText( playerName.toUpperCase(Locale.ENGLISH) );
			}

			playerSixName.setTextColor( Color.parseColor( "#ffffff" ) );
			playerSixName.setShadowLayer( 3, 2, 2, Color.BLACK );
			playerSixName.setTypeface( eagleLakeTf, Typeface.BOLD );

			RelativeLayout user_06_detail_modes_relative_layout		= (RelativeLayout) findViewById( R.id.all_player_06_detail );

			LayoutParams singleHalfLp_player_06						= (LayoutParams) user_06_detail_modes_relative_layout.getLayoutParams();
			singleHalfLp_player_06.width 							= dispWidth/3;
			singleHalfLp_player_06.height 							= dispHeight/4;

			RelativeLayout user_06_detail_timer_relative_layout_01	= (RelativeLayout) findViewById( R.id.all_player_06_timer );

			LayoutParams fullHalfLp_player_06						= (LayoutParams) user_06_detail_timer_relative_layout_01.getLayoutParams();
			fullHalfLp_player_06.width							 	= dispWidth/6;
			fullHalfLp_player_06.height 							= dispHeight/4;

			playerSixMode 				= (TextView) findViewById( R.id.all_player_06_mode_timer );
			playerSixMode.setText( R.string.timer_mode );
			playerSixMode.setTextColor( Color.parseColor( "#ffffff" ) );
			playerSixMode.setShadowLayer( 3, 2, 2, Color.BLACK );
			playerSixMode.setTypeface( eagleLakeTf, Typeface.BOLD );

			playerSixWorld			= (TextView) findViewById( R.id.all_player_06_world );
			playerSixLevels			= (TextView) findViewById( R.id.all_player_06_levels );

			// Timer count for player six, split at 99 like the others.
			int level 				= getMaxLevelsCompleted( playerName, "timer" );

			if( level > 99 ) {
				playerSixWorld.setText( R.string.world_two );
				playerSixLevels.setText( "Level " + (level-99) );
			}
			else {
				playerSixWorld.setText( R.string.world_one );
				playerSixLevels.setText( "Level " + level );
			}

			playerSixWorld.setTextColor( Color.parseColor( "#333333" ) );
			playerSixWorld.setShadowLayer( 3, 1, 1, Color.WHITE );
			playerSixWorld.setTypeface( helveticaTf, Typeface.BOLD );	
			playerSixWorld.setPadding( 0, dispHeight/50, 0, dispHeight/50 );

			playerSixLevels.setTextColor( Color.parseColor( "#333333" ) );
			playerSixLevels.setShadowLayer( 3, 1, 1, Color.WHITE );
			playerSixLevels.setTypeface( helveticaTf, Typeface.BOLD );

			RelativeLayout user_06_detail_casual_relative_layout	= (RelativeLayout) findViewById( R.id.all_player_06_casual );

			LayoutParams fullHalfLp_player_06_06					= (LayoutParams) user_06_detail_casual_relative_layout.getLayoutParams();
			fullHalfLp_player_06_06.width 							= dispWidth/6;
			fullHalfLp_player_06_06.height 							= dispHeight/4;

			TextView playerSixMode_06 				= (TextView) findViewById( R.id.all_player_06_mode_casual );
			playerSixMode_06.setText( R.string.casual_mode );
			playerSixMode_06.setTextColor( Color.parseColor( "#ffffff" ) );
			playerSixMode_06.setShadowLayer( 3, 2, 2, Color.BLACK );
			playerSixMode_06.setTypeface( eagleLakeTf, Typeface.BOLD );

			TextView playerSixWorld_06 		= (TextView) findViewById( R.id.all_player_06_world_casual );
			TextView playerSixLevels_06 	= (TextView) findViewById( R.id.all_player_06_levels_casual );

			int level_06 				= getMaxLevelsCompleted( playerName, "casual" );
			if( level_06 > 99 ) {
				playerSixWorld_06.setText( R.string.world_two );
				playerSixLevels_06.setText( "Level " + (level_06-99) );
			}
			else {
				playerSixWorld_06.setText( R.string.world_one );
				playerSixLevels_06.setText( "Level " + level_06 );
			}

			playerSixWorld_06.setTextColor( Color.parseColor( "#333333" ) );
			playerSixWorld_06.setShadowLayer( 3, 1, 1, Color.WHITE );
			playerSixWorld_06.setTypeface( helveticaTf, Typeface.BOLD );
			playerSixWorld_06.setPadding( 0, dispHeight/50, 0, dispHeight/50 );

			playerSixLevels_06.setTextColor( Color.parseColor( "#333333" ) );
			playerSixLevels_06.setShadowLayer( 3, 1, 1, Color.WHITE );
			playerSixLevels_06.setTypeface( helveticaTf, Typeface.BOLD );

			// space_07 follows card six; its lp_07 is scoped to this block, separate from the add
			// card's variable of the same name.
			RelativeLayout spaceLayout_07 		= (RelativeLayout) findViewById( R.id.space_07 );
			RelativeLayout.LayoutParams lp_07	= (LayoutParams) spaceLayout_07.getLayoutParams();
			lp_07.width 						= dispWidth/20;
			lp_07.height 						= (dispHeight/3);

			if ( screenInches < 6.0 ) {

				playerSix.setBackgroundResource( R.drawable.rounded_blue_background_phone );
				playerSixName.setTextSize( TypedValue.COMPLEX_UNIT_DIP, 10.0f );
				playerSixMode.setTextSize( TypedValue.COMPLEX_UNIT_DIP, 10.0f );
				playerSixMode_06.setTextSize( TypedValue.COMPLEX_UNIT_DIP, 10.0f );
			}
			else if ( screenInches < 9.0 ) {

				playerSix.setBackgroundResource( R.drawable.rounded_blue_background );
				playerSixName.setTextSize( TypedValue.COMPLEX_UNIT_DIP, 15.0f );
				playerSixMode.setTextSize( TypedValue.COMPLEX_UNIT_DIP, 15.0f );
				playerSixMode_06.setTextSize( TypedValue.COMPLEX_UNIT_DIP, 15.0f );
			}
			else {

				playerSix.setBackgroundResource( R.drawable.rounded_blue_background );
				playerSixName.setTextSize( TypedValue.COMPLEX_UNIT_DIP, 30.0f );
				playerSixWorld.setTextSize( TypedValue.COMPLEX_UNIT_DIP, 30.0f );
				playerSixMode.setTextSize( TypedValue.COMPLEX_UNIT_DIP, 30.0f );
				playerSixLevels.setTextSize( TypedValue.COMPLEX_UNIT_DIP, 30.0f );
				playerSixWorld_06.setTextSize( TypedValue.COMPLEX_UNIT_DIP, 30.0f );
				playerSixMode_06.setTextSize( TypedValue.COMPLEX_UNIT_DIP, 30.0f );
				playerSixLevels_06.setTextSize( TypedValue.COMPLEX_UNIT_DIP, 30.0f );
			}
		}

		// Slot seven, index 6, is the last slot; a count above seven fills no further cards.
		if( usersCount > 6 ) {

			final String playerName 			= nameListArray[6];

			RelativeLayout.LayoutParams player_07_lp 	= (LayoutParams) playerSeven.getLayoutParams();
			player_07_lp.width						= dispWidth/3;
			player_07_lp.height 					= dispHeight/2;

			playerSeven.setBackgroundResource( R.drawable.button_shape );
			playerSeven.setOnTouchListener( buttonTouchEffect );
			playerSeven.setOnClickListener( new View.OnClickListener() {

				@Override
				public void onClick( View v ) {

					if( soundOn ) {

						if( soundPool != null ) {
							soundPool.click();
						}
					}

					proceedToSelectWorld( playerName );
				}
			});

			RelativeLayout user_07_detail_relative_layout	= (RelativeLayout) findViewById( R.id.all_player_07_detail );

			RelativeLayout.LayoutParams playerDetail_07_lp 	= (LayoutParams) user_07_detail_relative_layout.getLayoutParams();
			playerDetail_07_lp.width						= dispWidth/3;
			playerDetail_07_lp.height 						= dispHeight/4;

			ImageView user_07_image			= (ImageView) findViewById( R.id.all_player_07_image );
			user_07_image.setBackgroundResource( R.drawable.user_icon );

			LayoutParams playerImage_07_lp 	= (LayoutParams) user_07_image.getLayoutParams();
			playerImage_07_lp.width 		= dispWidth/7;
			playerImage_07_lp.height 		= dispHeight/4;

			playerSevenName 				= (TextView) findViewById( R.id.all_player_07_name );

			if(playerName.length() > 10){

				String newName	= playerName.substring(0, 10);
				newName			= newName + "...";
				playerSevenName.setText( newName.toUpperCase(Locale.ENGLISH) );
			}
			else{
				playerSevenName.setText( playerName.toUpperCase(Locale.ENGLISH) );
			}

			playerSevenName.setTextColor( Color.parseColor( "#ffffff" ) );
			playerSevenName.setShadowLayer( 3, 2, 2, Color.BLACK );
			playerSevenName.setTypeface( eagleLakeTf, Typeface.BOLD );

			RelativeLayout user_07_detail_modes_relative_layout		= (RelativeLayout) findViewById( R.id.all_player_07_detail );

			LayoutParams singleHalfLp_player_07						= (LayoutParams) user_07_detail_modes_relative_layout.getLayoutParams();
			singleHalfLp_player_07.width 							= dispWidth/3;
			singleHalfLp_player_07.height 							= dispHeight/4;

			RelativeLayout user_07_detail_timer_relative_layout_01	= (RelativeLayout) findViewById( R.id.all_player_07_timer );

			LayoutParams fullHalfLp_player_07						= (LayoutParams) user_07_detail_timer_relative_layout_01.getLayoutParams();
			fullHalfLp_player_07.width							 	= dispWidth/6;
			fullHalfLp_player_07.height 							= dispHeight/4;

			playerSevenMode 				= (TextView) findViewById( R.id.all_player_07_mode_timer );
			playerSevenMode.setText( R.string.timer_mode );
			playerSevenMode.setTextColor( Color.parseColor( "#ffffff" ) );
			playerSevenMode.setShadowLayer( 3, 2, 2, Color.BLACK );
			playerSevenMode.setTypeface( eagleLakeTf, Typeface.BOLD );

			playerSevenWorld			= (TextView) findViewById( R.id.all_player_07_world );
			playerSevenLevels			= (TextView) findViewById( R.id.all_player_07_levels );

			int level 				= getMaxLevelsCompleted( playerName, "timer" );

			if( level > 99 ) {
				playerSevenWorld.setText( R.string.world_two );
				playerSevenLevels.setText( "Level " + (level-99) );
			}
			else {
				playerSevenWorld.setText( R.string.world_one );
				playerSevenLevels.setText( "Level " + level );
			}

			playerSevenWorld.setTextColor( Color.parseColor( "#333333" ) );
			playerSevenWorld.setShadowLayer( 3, 1, 1, Color.WHITE );
			playerSevenWorld.setTypeface( helveticaTf, Typeface.BOLD );	
			playerSevenWorld.setPadding( 0, dispHeight/50, 0, dispHeight/50 );

			playerSevenLevels.setTextColor( Color.parseColor( "#333333" ) );
			playerSevenLevels.setShadowLayer( 3, 1, 1, Color.WHITE );
			playerSevenLevels.setTypeface( helveticaTf, Typeface.BOLD );

			RelativeLayout user_07_detail_casual_relative_layout	= (RelativeLayout) findViewById( R.id.all_player_07_casual );

			LayoutParams fullHalfLp_player_07_07					= (LayoutParams) user_07_detail_casual_relative_layout.getLayoutParams();
			fullHalfLp_player_07_07.width 							= dispWidth/6;
			fullHalfLp_player_07_07.height 							= dispHeight/4;

			TextView playerSevenMode_07 				= (TextView) findViewById( R.id.all_player_07_mode_casual );
			playerSevenMode_07.setText( R.string.casual_mode );
			playerSevenMode_07.setTextColor( Color.parseColor( "#ffffff" ) );
			playerSevenMode_07.setShadowLayer( 3, 2, 2, Color.BLACK );
			playerSevenMode_07.setTypeface( eagleLakeTf, Typeface.BOLD );

			TextView playerSevenWorld_07 		= (TextView) findViewById( R.id.all_player_07_world_casual );
			TextView playerSevenLevels_07 	= (TextView) findViewById( R.id.all_player_07_levels_casual );

			int level_07 				= getMaxLevelsCompleted( playerName, "casual" );
			if( level_07 > 99 ) {
				playerSevenWorld_07.setText( R.string.world_two );
				playerSevenLevels_07.setText( "Level " + (level_07-99) );
			}
			else {
				playerSevenWorld_07.setText( R.string.world_one );
				playerSevenLevels_07.setText( "Level " + level_07 );
			}

			playerSevenWorld_07.setTextColor( Color.parseColor( "#333333" ) );
			playerSevenWorld_07.setShadowLayer( 3, 1, 1, Color.WHITE );
			playerSevenWorld_07.setTypeface( helveticaTf, Typeface.BOLD );
			playerSevenWorld_07.setPadding( 0, dispHeight/50, 0, dispHeight/50 );

			playerSevenLevels_07.setTextColor( Color.parseColor( "#333333" ) );
			playerSevenLevels_07.setShadowLayer( 3, 1, 1, Color.WHITE );
			playerSevenLevels_07.setTypeface( helveticaTf, Typeface.BOLD );

			// space_08 follows the seventh card and is sized only when all seven are shown.
			RelativeLayout spaceLayout_08 		= (RelativeLayout) findViewById( R.id.space_08 );
			RelativeLayout.LayoutParams lp_08	= (LayoutParams) spaceLayout_08.getLayoutParams();
			lp_08.width 						= dispWidth/20;
			lp_08.height 						= (dispHeight/3);

			if ( screenInches < 6.0 ) {

				playerSeven.setBackgroundResource( R.drawable.rounded_blue_background_phone );
				playerSevenName.setTextSize( TypedValue.COMPLEX_UNIT_DIP, 10.0f );
				playerSevenMode.setTextSize( TypedValue.COMPLEX_UNIT_DIP, 10.0f );
				playerSevenMode_07.setTextSize( TypedValue.COMPLEX_UNIT_DIP, 10.0f );
			}
			else if ( screenInches < 9.0 ) {

				playerSeven.setBackgroundResource( R.drawable.rounded_blue_background );
				playerSevenName.setTextSize( TypedValue.COMPLEX_UNIT_DIP, 15.0f );
				playerSevenMode.setTextSize( TypedValue.COMPLEX_UNIT_DIP, 15.0f );
				playerSevenMode_07.setTextSize( TypedValue.COMPLEX_UNIT_DIP, 15.0f );
			}
			else {

				playerSeven.setBackgroundResource( R.drawable.rounded_blue_background );
				playerSevenName.setTextSize( TypedValue.COMPLEX_UNIT_DIP, 30.0f );
				playerSevenWorld.setTextSize( TypedValue.COMPLEX_UNIT_DIP, 30.0f );
				playerSevenMode.setTextSize( TypedValue.COMPLEX_UNIT_DIP, 30.0f );
				playerSevenLevels.setTextSize( TypedValue.COMPLEX_UNIT_DIP, 30.0f );
				playerSevenWorld_07.setTextSize( TypedValue.COMPLEX_UNIT_DIP, 30.0f );
				playerSevenMode_07.setTextSize( TypedValue.COMPLEX_UNIT_DIP, 30.0f );
				playerSevenLevels_07.setTextSize( TypedValue.COMPLEX_UNIT_DIP, 30.0f );
			}
		}

		// The add card is a fifth of the width by half of the height, 256x360 on 1280x720, and
		// always gets the touch effect.
		RelativeLayout addPlayerLayout 		= (RelativeLayout) findViewById( R.id.add_newplayer_relative );
		RelativeLayout.LayoutParams lp_07   = (LayoutParams) addPlayerLayout.getLayoutParams();
		lp_07.width							= dispWidth/5;
		lp_07.height 						= dispHeight/2;

		addPlayerLayout.setBackgroundResource( R.drawable.button_shape );
		addPlayerLayout.setOnTouchListener(buttonTouchEffect);

		// Click handling is attached only while fewer than seven users exist; with seven, the card
		// still takes touches but does not open AddPlayer.
		if( usersCount < 7 ) {

			addPlayerLayout.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					if( soundOn ) {

						if( soundPool != null ) {
							soundPool.click();
						}
					}

					Intent intent = new Intent( getApplicationContext(), AddPlayer.class );
					// The extra carries this activity's fully qualified class name under
					// BackPressAction.
					intent.putExtra( "BackPressAction", AllPlayers.class.getName() );
					startActivity(intent);
					// Finishing means this list is rebuilt with fresh counts the next time it
					// starts.
					finish();
				}
			});
		}

		ImageView adPlayerImageView	        = (ImageView) findViewById( R.id.add_player_image );
		adPlayerImageView.setBackgroundResource( R.drawable.add_new );

		LayoutParams addPlayerImage_lp 		= (LayoutParams) adPlayerImageView.getLayoutParams();
		addPlayerImage_lp.width				= dispWidth/7;
		addPlayerImage_lp.height 			= dispHeight/4;

		playerAddText						= (TextView) findViewById( R.id.add_player_limited_text );
		playerAddText.setText( R.string.remaining_user );
		playerAddText.setTextColor( Color.parseColor( "#ffffff" ) );
		playerAddText.setTypeface( eagleLakeTf, Typeface.BOLD );
		playerAddText.setShadowLayer( 3, 2, 2, Color.BLACK );

		playerAddValue						= (TextView) findViewById( R.id.add_player_limited_value );
		// Remaining slots are 7 minus the count, so 3 users show 4 and 7 users show 0.
		playerAddValue.setText( (7 - usersCount) + "" );
		playerAddValue.setTextColor( Color.parseColor( "#333333" ) );
		playerAddValue.setShadowLayer( 3, 1, 1, Color.WHITE );
		playerAddValue.setTypeface( helveticaTf, Typeface.BOLD );
		playerAddValue.setPadding( 0, dispHeight/50, 0, dispHeight/50 );

		// Add-card text follows the same three diagonal classes as the player cards.
		if ( screenInches < 6.0 ) {

			addPlayerLayout.setBackgroundResource( R.drawable.rounded_blue_background_phone );
			playerAddText.setTextSize( TypedValue.COMPLEX_UNIT_DIP, 10.0f );
			playerAddValue.setTextSize( TypedValue.COMPLEX_UNIT_DIP, 10.0f );
		}
		else if ( screenInches < 9.0 ) {

			addPlayerLayout.setBackgroundResource( R.drawable.rounded_blue_background );
			playerAddText.setTextSize( TypedValue.COMPLEX_UNIT_DIP, 15.0f );
			playerAddValue.setTextSize( TypedValue.COMPLEX_UNIT_DIP, 15.0f );
		}
		else {

			addPlayerLayout.setBackgroundResource( R.drawable.rounded_blue_background );
			playerAddText.setTextSize( TypedValue.COMPLEX_UNIT_DIP, 30.0f );
			playerAddValue.setTextSize( TypedValue.COMPLEX_UNIT_DIP, 30.0f );
		}

		// The trailing spacer mirrors the leading one at one-fifteenth of the width.
		RelativeLayout spaceLayout_09 		= (RelativeLayout) findViewById( R.id.space_09 );
		RelativeLayout.LayoutParams lp_09	= (LayoutParams) spaceLayout_09.getLayoutParams();
		lp_09.width 						= dispWidth/15;
		lp_09.height 						= ( dispHeight/3 );

		// Title size is set last: 20, 30 or 50 dip for the three diagonal classes.
		if ( screenInches < 6.0 ) {

			word.setTextSize( TypedValue.COMPLEX_UNIT_DIP, 20.0f );
		}
		else if ( screenInches < 9.0 ) {

			word.setTextSize( TypedValue.COMPLEX_UNIT_DIP, 30.0f );
		}
		else  {

			word.setTextSize( TypedValue.COMPLEX_UNIT_DIP, 50.0f );
		}
	}

	/**
	 * Returning true shows the inflated all_players menu.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.all_players, menu);
		return true;
	}

	@Override
	public void onDestroy() {

		// Teardown runs in this order: the Apertain instance for this activity, the touch effect,
		// the sound pool, then listeners across the root layout's tree, followed by a garbage
		// collection request.
		super.onDestroy();

		ApertainFactory.destroyApertainInstance(this);

		if( buttonTouchEffect != null ) {
			buttonTouchEffect = null;
		}

		if( soundPool != null ) {

			// The pool is destroyed and then nulled; the click listeners null-check it, so a late
			// click would play nothing.
			soundPool.destroy();        
			soundPool = null;
		}

		// Same root id that onCreate styled; unbindDrawables accepts a null result.
		unbindDrawables( findViewById(R.id.allPlayersRelativeLayout) );

		// This is only a request; the runtime may ignore it.
		System.gc();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// Three independent checks start the help, about and privacy screens without finishing
		// this one, so back returns here. The superclass result is always returned, including for
		// items handled here.
		if( item.getItemId() == R.id.all_players_help ) {
			startActivity( new Intent( getApplicationContext(), HelpContent.class ) );
		}

		if( item.getItemId() == R.id.all_players_about_us ) {
			startActivity( new Intent( getApplicationContext(), AboutUs.class ) );
		}

		if( item.getItemId() == R.id.all_players_privacy ) {
			startActivity( new Intent( getApplicationContext(), PrivacyPolicy.class ) );
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onPause() {

		super.onPause();

		// Pause and resume forward the matching lifecycle event to Apertain after the superclass
		// call.
		Apertain.pause(AllPlayers.this);
	}

	@Override
	public void onResume() {

		super.onResume();

		Apertain.resume(AllPlayers.this);
	}

	@Override
	public void onStart() {

		super.onStart();

		// Start forwards to Apertain and reports the activity start to Google Analytics, the
		// counterpart of onStop.
		Apertain.start(AllPlayers.this);

		GoogleAnalytics.getInstance(AllPlayers.this).reportActivityStart(AllPlayers.this);
	}

	@Override
	public void onStop() {

		super.onStop();

		// Mirrors onStart in the same order, ending the Apertain session and the analytics
		// activity report.
		Apertain.stop(AllPlayers.this);

		GoogleAnalytics.getInstance(AllPlayers.this).reportActivityStop(AllPlayers.this);
	}
}
