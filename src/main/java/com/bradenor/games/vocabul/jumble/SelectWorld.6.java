package com.bradenor.games.vocabul.jumble;

import android.app.ActionBar;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.bradenor.apertain.Apertain;
import com.bradenor.apertain.ApertainException;
import com.bradenor.apertain.ApertainFactory;
import com.bradenor.games.common.activity.JKLAbstractActivity;
import com.bradenor.games.common.effect.SoundPoolPlayer;
import com.bradenor.games.common.effect.TouchEffect;
import com.bradenor.games.util.AndroidUtil;
import com.bradenor.games.vocabul.jumble.database.DatabaseHandler;
import com.bradenor.games.vocabul.jumble.wjod.ScheduleWjod;
import java.util.Random;

/**
 * Activity that builds the world-selection screen. It sets up the title letters and the grid of
 * letter views, then reads or writes the player's stored settings. Out-of-memory errors are caught
 * at several levels so the screen degrades instead of crashing.
 */
public class SelectWorld extends JKLAbstractActivity {

    /**
     * Refers to this activity itself. It is passed where a Context is needed for the alarm, the
     * A(P)ertain factory and resource lookups.
     */
    private Context context = this;

    private int dispWidth = 0;
    private int dispHeight = 0;
    private double screenInches = 0;
    /**
     * The initial true is always overwritten in onCreate by the stored "isFullVersion" flag, which
     * defaults to false.
     */
    private boolean isFullVersion = true;

    private Typeface verdanaTf = null;
    private Typeface sigmarTf = null;
    private Typeface eagleLakeTf = null;
    private RelativeLayout selectModeBaseRelative = null;
    private SharedPreferences preferences = null;
    /**
     * One editor is reused for every write in onCreate. Both commit calls flush whatever has been
     * put on it so far.
     */
    private SharedPreferences.Editor editor = null;
    private int currentUserId = 0;
    private String currentUserName = "";

    /**
     * Indexed only by random.nextInt(4), which yields 0 to 3. The array must keep at least four
     * entries, or color lookups throw ArrayIndexOutOfBoundsException. Entries beyond the fourth
     * are never picked unless the bound changes.
     */
    private String[] colorArray = {"#c72132", "#048c50", "#0069a5", "#fdcf08"};

    private TextView vocabulVTv = null;
    private TextView vocabulOTv = null;
    private TextView vocabulCTv = null;
    private TextView vocabulATv = null;
    private TextView vocabulBTv = null;
    private TextView vocabulUTv = null;
    private TextView vocabulLTv = null;

    private TextView jumbleJTv = null;
    private TextView jumbleUTv = null;
    private TextView jumbleMTv = null;
    private TextView jumbleBTv = null;
    private TextView jumbleLTv = null;
    private TextView jumbleETv = null;


    private TextView atv = null;
    private TextView btv = null;
    private TextView ctv = null;
    private TextView dtv = null;
    private TextView etv = null;
    private TextView ftv = null;
    private TextView gtv = null;
    private TextView htv = null;
    private TextView itv = null;
    private TextView jtv = null;
    private TextView ktv = null;
    private TextView ltv = null;
    private TextView mtv = null;
    private TextView ntv = null;
    private TextView otv = null;
    private TextView ptv = null;
    private TextView qtv = null;
    private TextView rtv = null;
    private TextView stv = null;
    private TextView ttv = null;
    private TextView utv = null;
    private TextView vtv = null;
    private TextView wtv = null;
    private TextView xtv = null;
    private TextView ytv = null;
    private TextView ztv = null;

    private TextView a1tv = null;
    private TextView b1tv = null;
    private TextView c1tv = null;
    private TextView d1tv = null;
    private TextView e1tv = null;
    private TextView f1tv = null;
    private TextView g1tv = null;
    private TextView h1tv = null;
    private TextView i1tv = null;
    private TextView j1tv = null;
    private TextView k1tv = null;
    private TextView l1tv = null;
    private TextView m1tv = null;
    private TextView n1tv = null;
    private TextView o1tv = null;
    private TextView p1tv = null;
    private TextView q1tv = null;
    private TextView r1tv = null;
    private TextView s1tv = null;
    private TextView t1tv = null;
    private TextView u1tv = null;
    private TextView v1tv = null;
    private TextView w1tv = null;
    private TextView x1tv = null;
    private TextView y1tv = null;
    private TextView z1tv = null;

    private TextView a2tv = null;
    private TextView b2tv = null;
    private TextView c2tv = null;
    private TextView d2tv = null;
    private TextView e2tv = null;
    private TextView f2tv = null;
    private TextView g2tv = null;
    private TextView h2tv = null;
    private TextView i2tv = null;
    private TextView j2tv = null;
    private TextView k2tv = null;
    private TextView l2tv = null;
    private TextView m2tv = null;
    private TextView n2tv = null;
    private TextView o2tv = null;
    private TextView p2tv = null;
    private TextView q2tv = null;
    private TextView r2tv = null;
    private TextView s2tv = null;
    private TextView t2tv = null;

    private SoundPoolPlayer soundPool = null;
    /**
     * Boxed Boolean. It holds the per-user sound flag read in onCreate and defaults to true.
     */
    private Boolean soundOn = true;
    private int actionBarHeight = 0;
	private int selectWorldId = 0;
	private int lastPlayWorldId = 0;
	private int lastPlayLevelId = 0;
	private String lastPlayedMode = null;
	/**
	 * Mirrors the persisted "wjodScheduled" flag, which keeps the alarm from being set again on
	 * every launch.
	 */
	private boolean wjodScheduled = false;
	
    private ActionBar actionBar = null;
    private TouchEffect buttonTouchEffect = null;

    private Apertain apertainInstance = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Memory is logged before anything large is inflated, so the log shows the state that led
        // to any OutOfMemoryError below.
        Log.i("SelectWorld", "The memory information for the current device :: " + AndroidUtil.getAvailabeMemory(getApplicationContext()));

        // Window flags and features must be set before setContentView. Moving either call below it
        // makes requestWindowFeature throw AndroidRuntimeException.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        requestWindowFeature(Window.FEATURE_ACTION_BAR);

        // Inflating the full layout can exhaust memory on small devices. In that case a minimal
        // layout is shown and the activity closes itself.
        try {
            setContentView(R.layout.select_world);
        } catch (OutOfMemoryError ome) {
            Log.e("SelectWorld", "OutOfMemoryError While Setting Content View :: " + ome.getMessage(), ome);
            setContentView(R.layout.dummy_select_world);
            RelativeLayout dummyRl = (RelativeLayout) findViewById(R.id.dummy_select_relative);
            dummyRl.setBackgroundResource(R.drawable.carpet_tile_repeat);
            TextView dummyTv = (TextView) findViewById(R.id.dummy_text);
            dummyTv.setTypeface(verdanaTf, Typeface.BOLD);
            dummyTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
            dummyTv.setPadding(10, 0, 0, 0);
            dummyTv.setTextColor(Color.WHITE);
            // The Handler binds to the main looper, so finish() runs on the UI thread. The delay
            // is 10 * 1000 = 10000 ms, which is 10 seconds.
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    finish();
                }
            }, 10 * 1000);
            // Returning here skips all later setup, including the permission request at the end.
            // Every view field, the preferences and the sound player stay unset on this path.
            return;
        }

        // Only compared with 512 below to choose the full or lite background. The unit is whatever
        // AndroidUtil.getTotalRAM reports.
        double totalRAMSize = AndroidUtil.getTotalRAM();
        Log.d("SelectWorld", "Total Available RAM Size :: " + totalRAMSize);
        ApertainFactory.setUserName(currentUserName);
        // A failure here is only logged. apertainInstance then stays null, so any later use of it
        // has to allow for null.
        try {
            apertainInstance = ApertainFactory.getApertainInstance(context);
        } catch (ApertainException apertainException) {
            Log.e("SelectWorld", "Exception while creating A(P)ertain Instance :: " + apertainException.getMessage(), apertainException);
        }
        // This try catches only OutOfMemoryError. Any other exception, such as a missing view or a
        // missing font asset, still propagates out of onCreate.
        try {
            Display display = getWindowManager().getDefaultDisplay();
            dispWidth = AndroidUtil.GetDisplayWidth(display);
            dispHeight = AndroidUtil.GetDisplayHeight(display);
            screenInches = AndroidUtil.GetScreenInches(display);

            // The app-wide default preferences are used. The keys read and written here are shared
            // with other screens of the app.
            preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            editor = preferences.edit();
            // The null checks keep an existing player or effect if the field is already set.
            // initSounds is still called on every onCreate.
            if (soundPool == null) {
                soundPool = new SoundPoolPlayer();
            }
            soundPool.initSounds(getApplicationContext());
            
            if (buttonTouchEffect == null) {
                buttonTouchEffect = new TouchEffect();
            }
            currentUserName = preferences.getString("Name", "");
      
            // The defaults apply on first run: ids 0, mode "casual", not full version, alarm not
            // yet scheduled.
            selectWorldId = preferences.getInt("selectWorldId", 0);
            lastPlayWorldId = preferences.getInt("lastPlayedWorldId", 0);
            lastPlayLevelId = preferences.getInt("lastPlayedLevelId", 0);
            lastPlayedMode = preferences.getString("lastPlayedMode", "casual");
            isFullVersion = preferences.getBoolean("isFullVersion", false);
            wjodScheduled = preferences.getBoolean("wjodScheduled", false);
            // The alarm is set once, and the flag is persisted with it. Later launches skip this
            // block until "wjodScheduled" is cleared. Setting the alarm also turns "isWjodEnabled"
            // on.
            if(!wjodScheduled){
            	ScheduleWjod wjod = new ScheduleWjod();
            	wjod.setAlarm(context, 7, 30);
            	editor.putBoolean("wjodScheduled", true);
            	editor.putBoolean("isWjodEnabled", true);
            	// commit writes synchronously. Both flags are therefore stored before the rest of
            	// setup, which may still fail.
            	editor.commit();
            }
            selectModeBaseRelative = (RelativeLayout) findViewById(R.id.select_world_relative);
            try {
                // The full background is used only when more than 512 is reported. An exact value
                // of 512 already gets the lite image.
                if (totalRAMSize > 512) {
                    selectModeBaseRelative.setBackgroundResource(R.drawable.select_mode);
                } else {
                    selectModeBaseRelative.setBackgroundResource(R.drawable.select_mode_lite);
                }
            } catch (OutOfMemoryError ome) {
                Log.e("SelectWorld", "OME While setting Background Image :: " + ome.getMessage(), ome);
                try {
                    selectModeBaseRelative.setBackgroundResource(R.drawable.star_tile_repeat);
                } catch (OutOfMemoryError exception) {
                    Log.e("SELECT WORLD", "background out of memory star tile repeat ", exception);
                    int color = context.getResources().getColor(R.color.select_world_blue);
                    selectModeBaseRelative.setBackgroundDrawable(new ColorDrawable(color));
                } 
            }
            Log.i("SelectWorld", "The layout is found :: " + selectModeBaseRelative);
            TypedValue tv = new TypedValue();
            // resolveAttribute returns false when the theme defines no actionBarSize.
            // actionBarHeight then keeps its initial 0.
            if (getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
                actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
            }

            // createFromAsset throws a RuntimeException if the font file is absent. The
            // memory-only catch below does not stop it.
            verdanaTf = Typeface.createFromAsset(getAssets(), "fonts/verdana.ttf");
            sigmarTf = Typeface.createFromAsset(getAssets(), "fonts/SigmarOne.ttf");

            eagleLakeTf = Typeface.createFromAsset(getAssets(), "fonts/EagleLakeRegular.ttf");

            // The database is opened just for this lookup and closed right after. The id is stored
            // under "userid" so other screens can read it without querying the database.
            DatabaseHandler db = new DatabaseHandler(getApplicationContext());
            currentUserId = db.getUserId(currentUserName);
            db.close();
            editor.putInt("userid", currentUserId);
            editor.commit();

            actionBar = getActionBar();
            
            // The sound setting is stored per user, with the numeric id prefixed to the key. For
            // example, user id 3 reads "3soundEnabled". A missing key means sound is on.
            soundOn = preferences.getBoolean(currentUserId + "soundEnabled", true);
            // One generator serves every letter, so each view draws its color independently.
            // Neighbouring letters can share a color.
            Random random = new Random();

            // Each letter view gets the same shadow and font plus a random color. The title words
            // use the same styling as the grid letters.
            vocabulVTv = (TextView) findViewById(R.id.vVocabul);
            vocabulVTv.setShadowLayer(2, 1, 1, Color.BLACK);
            vocabulVTv.setTypeface(eagleLakeTf);
            vocabulVTv.setTextColor(Color.parseColor(colorArray[random
                    .nextInt(4)]));
            // Left inset of one fifteenth of the display width in integer pixels. For example, a
            // width of 1080 gives 72 and a width of 720 gives 48.
            vocabulVTv.setPadding((int) (dispWidth / 15), 0, 0, 0);

            vocabulOTv = (TextView) findViewById(R.id.oVocabul);
            vocabulOTv.setShadowLayer(2, 1, 1, Color.BLACK);
            vocabulOTv.setTypeface(eagleLakeTf);
            vocabulOTv.setTextColor(Color.parseColor(colorArray[random
                    .nextInt(4)]));

            vocabulCTv = (TextView) findViewById(R.id.cVocabul);
            vocabulCTv.setShadowLayer(2, 1, 1, Color.BLACK);
            vocabulCTv.setTypeface(eagleLakeTf);
            vocabulCTv.setTextColor(Color.parseColor(colorArray[random
                    .nextInt(4)]));

            vocabulATv = (TextView) findViewById(R.id.aVocabul);
            vocabulATv.setShadowLayer(2, 1, 1, Color.BLACK);
            vocabulATv.setTypeface(eagleLakeTf);
            vocabulATv.setTextColor(Color.parseColor(colorArray[random
                    .nextInt(4)]));

            vocabulBTv = (TextView) findViewById(R.id.bVocabul);
            vocabulBTv.setShadowLayer(2, 1, 1, Color.BLACK);
            vocabulBTv.setTypeface(eagleLakeTf);
            vocabulBTv.setTextColor(Color.parseColor(colorArray[random
                    .nextInt(4)]));

            vocabulUTv = (TextView) findViewById(R.id.uVocabul);
            vocabulUTv.setShadowLayer(2, 1, 1, Color.BLACK);
            vocabulUTv.setTypeface(eagleLakeTf);
            vocabulUTv.setTextColor(Color.parseColor(colorArray[random
                    .nextInt(4)]));

            vocabulLTv = (TextView) findViewById(R.id.lVocabul);
            vocabulLTv.setShadowLayer(2, 1, 1, Color.BLACK);
            vocabulLTv.setTypeface(eagleLakeTf);
            vocabulLTv.setTextColor(Color.parseColor(colorArray[random
                    .nextInt(4)]));

            jumbleJTv = (TextView) findViewById(R.id.jJumble);
            jumbleJTv.setShadowLayer(2, 1, 1, Color.BLACK);
            jumbleJTv.setTypeface(eagleLakeTf);
            jumbleJTv.setTextColor(Color.parseColor(colorArray[random
                    .nextInt(4)]));

            jumbleUTv = (TextView) findViewById(R.id.uJumble);
            jumbleUTv.setShadowLayer(2, 1, 1, Color.BLACK);
            jumbleUTv.setTypeface(eagleLakeTf);
            jumbleUTv.setTextColor(Color.parseColor(colorArray[random
                    .nextInt(4)]));

            jumbleMTv = (TextView) findViewById(R.id.mJumble);
            jumbleMTv.setShadowLayer(2, 1, 1, Color.BLACK);
            jumbleMTv.setTypeface(eagleLakeTf);
            jumbleMTv.setTextColor(Color.parseColor(colorArray[random
                    .nextInt(4)]));

            jumbleBTv = (TextView) findViewById(R.id.bJumble);
            jumbleBTv.setShadowLayer(2, 1, 1, Color.BLACK);
            jumbleBTv.setTypeface(eagleLakeTf);
            jumbleBTv.setTextColor(Color.parseColor(colorArray[random
                    .nextInt(4)]));

            jumbleLTv = (TextView) findViewById(R.id.lJumble);
            jumbleLTv.setShadowLayer(2, 1, 1, Color.BLACK);
            jumbleLTv.setTypeface(eagleLakeTf);
            jumbleLTv.setTextColor(Color.parseColor(colorArray[random
                    .nextInt(4)]));

            jumbleETv = (TextView) findViewById(R.id.eJumble);
            jumbleETv.setShadowLayer(2, 1, 1, Color.BLACK);
            jumbleETv.setTypeface(eagleLakeTf);
            jumbleETv.setTextColor(Color.parseColor(colorArray[random
                    .nextInt(4)]));

            // The right inset uses the same dispWidth / 15 rule as the left insets. It is replaced
            // below when the bottom padding is added.
            jumbleETv.setPadding(0, 0, (int) (dispWidth / 15), 0);

            atv = (TextView) findViewById(R.id.Atv);
            atv.setShadowLayer(2, 1, 1, Color.BLACK);
            atv.setTypeface(eagleLakeTf);
            atv.setTextColor(Color.parseColor(colorArray[random
                    .nextInt(4)]));

            btv = (TextView) findViewById(R.id.Btv);
            btv.setShadowLayer(2, 1, 1, Color.BLACK);
            btv.setTypeface(eagleLakeTf);
            btv.setTextColor(Color.parseColor(colorArray[random
                    .nextInt(4)]));

            ctv = (TextView) findViewById(R.id.Ctv);
            ctv.setShadowLayer(2, 1, 1, Color.BLACK);
            ctv.setTypeface(eagleLakeTf);
            ctv.setTextColor(Color.parseColor(colorArray[random
                    .nextInt(4)]));

            dtv = (TextView) findViewById(R.id.Dtv);
            dtv.setShadowLayer(2, 1, 1, Color.BLACK);
            dtv.setTypeface(eagleLakeTf);
            dtv.setTextColor(Color.parseColor(colorArray[random
                    .nextInt(4)]));

            etv = (TextView) findViewById(R.id.Etv);
            etv.setShadowLayer(2, 1, 1, Color.BLACK);
            etv.setTypeface(eagleLakeTf);
            etv.setTextColor(Color.parseColor(colorArray[random
                    .nextInt(4)]));

            ftv = (TextView) findViewById(R.id.Ftv);
            ftv.setShadowLayer(2, 1, 1, Color.BLACK);
            ftv.setTypeface(eagleLakeTf);
            ftv.setTextColor(Color.parseColor(colorArray[random
                    .nextInt(4)]));

            // Views with a right inset receive it on their own. The views around them keep zero
            // padding.
            ftv.setPadding(0, 0, (int) (dispWidth / 15), 0);

            gtv = (TextView) findViewById(R.id.Gtv);
            gtv.setShadowLayer(2, 1, 1, Color.BLACK);
            gtv.setTypeface(eagleLakeTf);
            gtv.setPadding((int) (dispWidth / 15), 0, 0, 0);
            gtv.setTextColor(Color.parseColor(colorArray[random
                    .nextInt(4)]));

            htv = (TextView) findViewById(R.id.Htv);
            htv.setShadowLayer(2, 1, 1, Color.BLACK);
            htv.setTypeface(eagleLakeTf);
            htv.setTextColor(Color.parseColor(colorArray[random
                    .nextInt(4)]));

            itv = (TextView) findViewById(R.id.Itv);
            itv.setShadowLayer(2, 1, 1, Color.BLACK);
            itv.setTypeface(eagleLakeTf);
            itv.setTextColor(Color.parseColor(colorArray[random
                    .nextInt(4)]));

            jtv = (TextView) findViewById(R.id.Jtv);
            jtv.setShadowLayer(2, 1, 1, Color.BLACK);
            jtv.setTypeface(eagleLakeTf);
            jtv.setTextColor(Color.parseColor(colorArray[random
                    .nextInt(4)]));

            ktv = (TextView) findViewById(R.id.Ktv);
            ktv.setShadowLayer(2, 1, 1, Color.BLACK);
            ktv.setTypeface(eagleLakeTf);
            ktv.setTextColor(Color.parseColor(colorArray[random
                    .nextInt(4)]));

            ltv = (TextView) findViewById(R.id.Ltv);
            ltv.setShadowLayer(2, 1, 1, Color.BLACK);
            ltv.setTypeface(eagleLakeTf);
            ltv.setTextColor(Color.parseColor(colorArray[random
                    .nextInt(4)]));

            mtv = (TextView) findViewById(R.id.Mtv);
            mtv.setShadowLayer(2, 1, 1, Color.BLACK);
            mtv.setTypeface(eagleLakeTf);
            mtv.setTextColor(Color.parseColor(colorArray[random
                    .nextInt(4)]));

            ntv = (TextView) findViewById(R.id.Ntv);
            ntv.setShadowLayer(2, 1, 1, Color.BLACK);
            ntv.setTypeface(eagleLakeTf);
            ntv.setTextColor(Color.parseColor(colorArray[random
                    .nextInt(4)]));

            otv = (TextView) findViewById(R.id.Otv);
            otv.setShadowLayer(2, 1, 1, Color.BLACK);
            otv.setTypeface(eagleLakeTf);
            otv.setTextColor(Color.parseColor(colorArray[random
                    .nextInt(4)]));

            ptv = (TextView) findViewById(R.id.Ptv);
            ptv.setShadowLayer(2, 1, 1, Color.BLACK);
            ptv.setTypeface(eagleLakeTf);
            ptv.setTextColor(Color.parseColor(colorArray[random
                    .nextInt(4)]));

            qtv = (TextView) findViewById(R.id.Qtv);
            qtv.setShadowLayer(2, 1, 1, Color.BLACK);
            qtv.setTypeface(eagleLakeTf);
            qtv.setTextColor(Color.parseColor(colorArray[random
                    .nextInt(4)]));

            rtv = (TextView) findViewById(R.id.Rtv);
            rtv.setShadowLayer(2, 1, 1, Color.BLACK);
            rtv.setTypeface(eagleLakeTf);
            rtv.setTextColor(Color.parseColor(colorArray[random
                    .nextInt(4)]));

            stv = (TextView) findViewById(R.id.Stv);
            stv.setShadowLayer(2, 1, 1, Color.BLACK);
            stv.setTypeface(eagleLakeTf);
            stv.setTextColor(Color.parseColor(colorArray[random
                    .nextInt(4)]));

            stv.setPadding(0, 0, (int) (dispWidth / 15), 0);

            ttv = (TextView) findViewById(R.id.Ttv);
            ttv.setShadowLayer(2, 1, 1, Color.BLACK);
            ttv.setTypeface(eagleLakeTf);
            ttv.setTextColor(Color.parseColor(colorArray[random
                    .nextInt(4)]));

            ttv.setPadding((int) (dispWidth / 15), 0, 0, 0);

            utv = (TextView) findViewById(R.id.Utv);
            utv.setShadowLayer(2, 1, 1, Color.BLACK);
            utv.setTypeface(eagleLakeTf);
            utv.setTextColor(Color.parseColor(colorArray[random
                    .nextInt(4)]));

            vtv = (TextView) findViewById(R.id.Vtv);
            vtv.setShadowLayer(2, 1, 1, Color.BLACK);
            vtv.setTypeface(eagleLakeTf);
            vtv.setTextColor(Color.parseColor(colorArray[random
                    .nextInt(4)]));

            wtv = (TextView) findViewById(R.id.Wtv);
            wtv.setShadowLayer(2, 1, 1, Color.BLACK);
            wtv.setTypeface(eagleLakeTf);
            wtv.setTextColor(Color.parseColor(colorArray[random
                    .nextInt(4)]));

            xtv = (TextView) findViewById(R.id.Xtv);
            xtv.setShadowLayer(2, 1, 1, Color.BLACK);
            xtv.setTypeface(eagleLakeTf);
            xtv.setTextColor(Color.parseColor(colorArray[random
                    .nextInt(4)]));

            ytv = (TextView) findViewById(R.id.Ytv);
            ytv.setShadowLayer(2, 1, 1, Color.BLACK);
            ytv.setTypeface(eagleLakeTf);
            ytv.setTextColor(Color.parseColor(colorArray[random
                    .nextInt(4)]));

            ztv = (TextView) findViewById(R.id.Ztv);
            ztv.setShadowLayer(2, 1, 1, Color.BLACK);
            ztv.setTypeface(eagleLakeTf);
            ztv.setTextColor(Color.parseColor(colorArray[random
                    .nextInt(4)]));

            a1tv = (TextView) findViewById(R.id.A1tv);
            a1tv.setShadowLayer(2, 1, 1, Color.BLACK);
            a1tv.setTypeface(eagleLakeTf);
            a1tv.setTextColor(Color.parseColor(colorArray[random
                    .nextInt(4)]));

            b1tv = (TextView) findViewById(R.id.B1tv);
            b1tv.setShadowLayer(2, 1, 1, Color.BLACK);
            b1tv.setTypeface(eagleLakeTf);
            b1tv.setTextColor(Color.parseColor(colorArray[random
                    .nextInt(4)]));

            c1tv = (TextView) findViewById(R.id.C1tv);
            c1tv.setShadowLayer(2, 1, 1, Color.BLACK);
            c1tv.setTypeface(eagleLakeTf);
            c1tv.setTextColor(Color.parseColor(colorArray[random
                    .nextInt(4)]));

            d1tv = (TextView) findViewById(R.id.D1tv);
            d1tv.setShadowLayer(2, 1, 1, Color.BLACK);
            d1tv.setTypeface(eagleLakeTf);
            d1tv.setTextColor(Color.parseColor(colorArray[random
                    .nextInt(4)]));

            e1tv = (TextView) findViewById(R.id.E1tv);
            e1tv.setShadowLayer(2, 1, 1, Color.BLACK);
            e1tv.setTypeface(eagleLakeTf);
            e1tv.setTextColor(Color.parseColor(colorArray[random
                    .nextInt(4)]));

            f1tv = (TextView) findViewById(R.id.F1tv);
            f1tv.setShadowLayer(2, 1, 1, Color.BLACK);
            f1tv.setTypeface(eagleLakeTf);
            f1tv.setPadding(0, 0, (int) (dispWidth / 15), 0);
            f1tv.setTextColor(Color.parseColor(colorArray[random
                    .nextInt(4)]));

            g1tv = (TextView) findViewById(R.id.G1tv);
            g1tv.setShadowLayer(2, 1, 1, Color.BLACK);
            g1tv.setTypeface(eagleLakeTf);
            g1tv.setPadding((int) (dispWidth / 15), 0, 0, 0);
            g1tv.setTextColor(Color.parseColor(colorArray[random
                    .nextInt(4)]));

            h1tv = (TextView) findViewById(R.id.H1tv);
            h1tv.setShadowLayer(2, 1, 1, Color.BLACK);
            h1tv.setTypeface(eagleLakeTf);
            h1tv.setTextColor(Color.parseColor(colorArray[random
                    .nextInt(4)]));

            i1tv = (TextView) findViewById(R.id.I1tv);
            i1tv.setShadowLayer(2, 1, 1, Color.BLACK);
            i1tv.setTypeface(eagleLakeTf);
            i1tv.setTextColor(Color.parseColor(colorArray[random
                    .nextInt(4)]));

            j1tv = (TextView) findViewById(R.id.J1tv);
            j1tv.setShadowLayer(2, 1, 1, Color.BLACK);
            j1tv.setTypeface(eagleLakeTf);
            j1tv.setTextColor(Color.parseColor(colorArray[random
                    .nextInt(4)]));

            k1tv = (TextView) findViewById(R.id.K1tv);
            k1tv.setShadowLayer(2, 1, 1, Color.BLACK);
            k1tv.setTypeface(eagleLakeTf);
            k1tv.setTextColor(Color.parseColor(colorArray[random
                    .nextInt(4)]));

            l1tv = (TextView) findViewById(R.id.L1tv);
            l1tv.setShadowLayer(2, 1, 1, Color.BLACK);
            l1tv.setTypeface(eagleLakeTf);
            l1tv.setTextColor(Color.parseColor(colorArray[random
                    .nextInt(4)]));

            m1tv = (TextView) findViewById(R.id.M1tv);
            m1tv.setShadowLayer(2, 1, 1, Color.BLACK);
            m1tv.setTypeface(eagleLakeTf);
            m1tv.setTextColor(Color.parseColor(colorArray[random
                    .nextInt(4)]));

            n1tv = (TextView) findViewById(R.id.N1tv);
            n1tv.setShadowLayer(2, 1, 1, Color.BLACK);
            n1tv.setTypeface(eagleLakeTf);
            n1tv.setTextColor(Color.parseColor(colorArray[random
                    .nextInt(4)]));

            o1tv = (TextView) findViewById(R.id.O1tv);
            o1tv.setShadowLayer(2, 1, 1, Color.BLACK);
            o1tv.setTypeface(eagleLakeTf);
            o1tv.setTextColor(Color.parseColor(colorArray[random
                    .nextInt(4)]));

            p1tv = (TextView) findViewById(R.id.P1tv);
            p1tv.setShadowLayer(2, 1, 1, Color.BLACK);
            p1tv.setTypeface(eagleLakeTf);
            p1tv.setTextColor(Color.parseColor(colorArray[random
                    .nextInt(4)]));

            q1tv = (TextView) findViewById(R.id.Q1tv);
            q1tv.setShadowLayer(2, 1, 1, Color.BLACK);
            q1tv.setTypeface(eagleLakeTf);
            q1tv.setTextColor(Color.parseColor(colorArray[random
                    .nextInt(4)]));

            r1tv = (TextView) findViewById(R.id.R1tv);
            r1tv.setShadowLayer(2, 1, 1, Color.BLACK);
            r1tv.setTypeface(eagleLakeTf);
            r1tv.setTextColor(Color.parseColor(colorArray[random
                    .nextInt(4)]));

            s1tv = (TextView) findViewById(R.id.S1tv);
            s1tv.setShadowLayer(2, 1, 1, Color.BLACK);
            s1tv.setTypeface(eagleLakeTf);
            s1tv.setPadding(0, 0, (int) (dispWidth / 15), 0);
            s1tv.setTextColor(Color.parseColor(colorArray[random
                    .nextInt(4)]));

            t1tv = (TextView) findViewById(R.id.T1tv);
            t1tv.setShadowLayer(2, 1, 1, Color.BLACK);
            t1tv.setTypeface(eagleLakeTf);
            t1tv.setPadding((int) (dispWidth / 15), 0, 0, 0);
            t1tv.setTextColor(Color.parseColor(colorArray[random
                    .nextInt(4)]));

            u1tv = (TextView) findViewById(R.id.U1tv);
            u1tv.setShadowLayer(2, 1, 1, Color.BLACK);
            u1tv.setTypeface(eagleLakeTf);
            u1tv.setTextColor(Color.parseColor(colorArray[random
                    .nextInt(4)]));

            v1tv = (TextView) findViewById(R.id.V1tv);
            v1tv.setShadowLayer(2, 1, 1, Color.BLACK);
            v1tv.setTypeface(eagleLakeTf);
            v1tv.setTextColor(Color.parseColor(colorArray[random
                    .nextInt(4)]));

            w1tv = (TextView) findViewById(R.id.W1tv);
            w1tv.setShadowLayer(2, 1, 1, Color.BLACK);
            w1tv.setTypeface(eagleLakeTf);
            w1tv.setTextColor(Color.parseColor(colorArray[random
                    .nextInt(4)]));

            x1tv = (TextView) findViewById(R.id.X1tv);
            x1tv.setShadowLayer(2, 1, 1, Color.BLACK);
            x1tv.setTypeface(eagleLakeTf);
            x1tv.setTextColor(Color.parseColor(colorArray[random
                    .nextInt(4)]));

            y1tv = (TextView) findViewById(R.id.Y1tv);
            y1tv.setShadowLayer(2, 1, 1, Color.BLACK);
            y1tv.setTypeface(eagleLakeTf);
            y1tv.setTextColor(Color.parseColor(colorArray[random
                    .nextInt(4)]));

            z1tv = (TextView) findViewById(R.id.Z1tv);
            z1tv.setShadowLayer(2, 1, 1, Color.BLACK);
            z1tv.setTypeface(eagleLakeTf);
            z1tv.setTextColor(Color.parseColor(colorArray[random
                    .nextInt(4)]));

            a2tv = (TextView) findViewById(R.id.A2tv);
            a2tv.setShadowLayer(2, 1, 1, Color.BLACK);
            a2tv.setTypeface(eagleLakeTf);
            a2tv.setTextColor(Color.parseColor(colorArray[random
                    .nextInt(4)]));

            b2tv = (TextView) findViewById(R.id.B2tv);
            b2tv.setShadowLayer(2, 1, 1, Color.BLACK);
            b2tv.setTypeface(eagleLakeTf);
            b2tv.setTextColor(Color.parseColor(colorArray[random
                    .nextInt(4)]));

            c2tv = (TextView) findViewById(R.id.C2tv);
            c2tv.setShadowLayer(2, 1, 1, Color.BLACK);
            c2tv.setTypeface(eagleLakeTf);
            c2tv.setTextColor(Color.parseColor(colorArray[random
                    .nextInt(4)]));

            d2tv = (TextView) findViewById(R.id.D2tv);
            d2tv.setShadowLayer(2, 1, 1, Color.BLACK);
            d2tv.setTypeface(eagleLakeTf);
            d2tv.setTextColor(Color.parseColor(colorArray[random
                    .nextInt(4)]));

            e2tv = (TextView) findViewById(R.id.E2tv);
            e2tv.setShadowLayer(2, 1, 1, Color.BLACK);
            e2tv.setTypeface(eagleLakeTf);
            e2tv.setTextColor(Color.parseColor(colorArray[random
                    .nextInt(4)]));

            f2tv = (TextView) findViewById(R.id.F2tv);
            f2tv.setShadowLayer(2, 1, 1, Color.BLACK);
            f2tv.setTypeface(eagleLakeTf);
            f2tv.setPadding(0, 0, (int) (dispWidth / 15), 0);
            f2tv.setTextColor(Color.parseColor(colorArray[random
                    .nextInt(4)]));

            g2tv = (TextView) findViewById(R.id.G2tv);
            g2tv.setShadowLayer(2, 1, 1, Color.BLACK);
            g2tv.setTypeface(eagleLakeTf);
            g2tv.setPadding((int) (dispWidth / 15), 0, 0, 0);
            g2tv.setTextColor(Color.parseColor(colorArray[random
                    .nextInt(4)]));

            h2tv = (TextView) findViewById(R.id.H2tv);
            h2tv.setShadowLayer(2, 1, 1, Color.BLACK);
            h2tv.setTypeface(eagleLakeTf);
            h2tv.setTextColor(Color.parseColor(colorArray[random
                    .nextInt(4)]));

            i2tv = (TextView) findViewById(R.id.I2tv);
            i2tv.setShadowLayer(2, 1, 1, Color.BLACK);
            i2tv.setTypeface(eagleLakeTf);
            i2tv.setTextColor(Color.parseColor(colorArray[random
                    .nextInt(4)]));

            j2tv = (TextView) findViewById(R.id.J2tv);
            j2tv.setShadowLayer(2, 1, 1, Color.BLACK);
            j2tv.setTypeface(eagleLakeTf);
            j2tv.setTextColor(Color.parseColor(colorArray[random
                    .nextInt(4)]));

            k2tv = (TextView) findViewById(R.id.K2tv);
            k2tv.setShadowLayer(2, 1, 1, Color.BLACK);
            k2tv.setTypeface(eagleLakeTf);
            k2tv.setTextColor(Color.parseColor(colorArray[random
                    .nextInt(4)]));

            l2tv = (TextView) findViewById(R.id.L2tv);
            l2tv.setShadowLayer(2, 1, 1, Color.BLACK);
            l2tv.setTypeface(eagleLakeTf);
            l2tv.setTextColor(Color.parseColor(colorArray[random
                    .nextInt(4)]));

            m2tv = (TextView) findViewById(R.id.M2tv);
            m2tv.setShadowLayer(2, 1, 1, Color.BLACK);
            m2tv.setTypeface(eagleLakeTf);
            m2tv.setTextColor(Color.parseColor(colorArray[random
                    .nextInt(4)]));

            n2tv = (TextView) findViewById(R.id.N2tv);
            n2tv.setShadowLayer(2, 1, 1, Color.BLACK);
            n2tv.setTypeface(eagleLakeTf);
            n2tv.setTextColor(Color.parseColor(colorArray[random
                    .nextInt(4)]));

            o2tv = (TextView) findViewById(R.id.O2tv);
            o2tv.setShadowLayer(2, 1, 1, Color.BLACK);
            o2tv.setTypeface(eagleLakeTf);
            o2tv.setTextColor(Color.parseColor(colorArray[random
                    .nextInt(4)]));

            p2tv = (TextView) findViewById(R.id.P2tv);
            p2tv.setShadowLayer(2, 1, 1, Color.BLACK);
            p2tv.setTypeface(eagleLakeTf);
            p2tv.setTextColor(Color.parseColor(colorArray[random
                    .nextInt(4)]));

            q2tv = (TextView) findViewById(R.id.Q2tv);
            q2tv.setShadowLayer(2, 1, 1, Color.BLACK);
            q2tv.setTypeface(eagleLakeTf);
            q2tv.setTextColor(Color.parseColor(colorArray[random
                    .nextInt(4)]));

            r2tv = (TextView) findViewById(R.id.R2tv);
            r2tv.setShadowLayer(2, 1, 1, Color.BLACK);
            r2tv.setTypeface(eagleLakeTf);
            r2tv.setTextColor(Color.parseColor(colorArray[random
                    .nextInt(4)]));

            s2tv = (TextView) findViewById(R.id.S2tv);
            s2tv.setShadowLayer(2, 1, 1, Color.BLACK);
            s2tv.setTypeface(eagleLakeTf);
            s2tv.setPadding(0, 0, (int) (dispWidth / 15), 0);
            s2tv.setTextColor(Color.parseColor(colorArray[random
                    .nextInt(4)]));

            t2tv = (TextView) findViewById(R.id.T2tv);
            t2tv.setShadowLayer(2, 1, 1, Color.BLACK);
            t2tv.setTypeface(eagleLakeTf);
            t2tv.setPadding((int) (dispWidth / 15), 0, 0, 0);
            t2tv.setTextColor(Color.parseColor(colorArray[random
                    .nextInt(4)]));
            
            // The runnable is posted to the main looper with a 500 ms delay. It runs only after
            // onCreate has returned, so it sees the layout, padding and text sizes applied below.
            // It does not run on the path that returns early.
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    fallAnimation();
                }
            }, 500);
            loadSelectWorldLayout();
            // setPadding replaces all four sides. This call and the one for jumbleETv therefore
            // repeat their horizontal inset, or the earlier dispWidth / 15 value would be lost.
            // The bottom inset is dispHeight / 15; for example, a height of 1920 gives 128.
            vocabulVTv.setPadding((int) (dispWidth / 15), 0, 0, dispHeight/15);
            vocabulOTv.setPadding(0, 0, 0, dispHeight/15);
            vocabulCTv.setPadding(0, 0, 0, dispHeight/15);
            vocabulATv.setPadding(0, 0, 0, dispHeight/15);
            vocabulBTv.setPadding(0, 0, 0, dispHeight/15);
            vocabulUTv.setPadding(0, 0, 0, dispHeight/15);
            vocabulLTv.setPadding(0, 0, 0, dispHeight/15);
            jumbleJTv.setPadding(0, 0, 0, dispHeight/15);
            jumbleUTv.setPadding(0, 0, 0, dispHeight/15);
            jumbleMTv.setPadding(0, 0, 0, dispHeight/15);
            jumbleBTv.setPadding(0, 0, 0, dispHeight/15);
            jumbleLTv.setPadding(0, 0, 0, dispHeight/15);
            jumbleETv.setPadding(0, 0, (int) (dispWidth / 15), dispHeight/15);
            
            // The same size applies to every letter view.
            int textSize = 0;
            
            // Size buckets by diagonal: under 3.7 gets 35 dip, under 6 gets 40, under 9 gets 75,
            // and 9 or more gets 100. For example, a 5.0 diagonal gets 40 and a 7.0 diagonal gets
            // 75. Each bound is exclusive, so exactly 6.0 falls in the 75 bucket.
            if(screenInches < 3.7) {
            	textSize = 35;
            } else if (screenInches < 6) {
            	textSize = 40;
            } else if (screenInches < 9) {
            	textSize = 75;
            } else {
            	textSize = 100;
            }
        
            // The sizes are in dip, so the same bucket looks alike across screen densities.
            vocabulVTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            vocabulOTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            vocabulCTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            vocabulATv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize); 
            vocabulBTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            vocabulUTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            vocabulLTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            jumbleJTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            jumbleUTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            jumbleMTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            jumbleBTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            jumbleLTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            jumbleETv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            atv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            btv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            ctv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            dtv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            etv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            ftv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            gtv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            htv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            itv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            jtv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            ktv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            ltv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            mtv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            ntv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            otv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            ptv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            qtv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            rtv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            stv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            ttv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            utv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            vtv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            wtv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            xtv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            ytv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            ztv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            a1tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            b1tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            c1tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            d1tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            e1tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            f1tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            g1tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            h1tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            i1tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            j1tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            k1tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            l1tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            m1tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            n1tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            o1tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            p1tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            q1tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            r1tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            s1tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            t1tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            u1tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            v1tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            w1tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            x1tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            y1tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            z1tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            a2tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            b2tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            c2tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            d2tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            e2tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            f2tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            g2tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            h2tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            i2tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            j2tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            k2tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            l2tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            m2tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            n2tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            o2tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            p2tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            q2tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            r2tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            s2tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            t2tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
        } catch (OutOfMemoryError ome) {
            Log.e("SelectWorld", "Out Of Memory Error while creating Select World Layout :: " + ome.getMessage(), ome);
        }
        // Reached after both full setup and a memory failure inside it, but not after the early
        // return for the dummy layout.
        String[] permissions = {
        		android.Manifest.permission.INTERNET, 
        		android.Manifest.permission.ACCESS_NETWORK_STATE, 
        		android.Manifest.permission.GET_ACCOUNTS, 
        		android.Manifest.permission.WAKE_LOCK, 
        		android.Manifest.permission.RECEIVE_BOOT_COMPLETED, 
        		android.Manifest.permission.READ_PHONE_STATE, 
        		android.Manifest.permission.ACCESS_COARSE_LOCATION, 
        		android.Manifest.permission.WRITE_EXTERNAL_STORAGE, 
        		android.Manifest.permission.ACCESS_WIFI_STATE, 
        		android.Manifest.permission.SYSTEM_ALERT_WINDOW, 
        		android.Manifest.permission.GET_TASKS, 
        		android.Manifest.permission.READ_EXTERNAL_STORAGE
        };
        checkAndAskPermissions(permissions);
    }


}
