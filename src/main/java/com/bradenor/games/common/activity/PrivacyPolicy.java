/*
 * Shows a full-screen privacy-policy screen from a layout resource and styles its headings,
 * paragraphs and two back buttons by pixel size and physical screen diagonal. onCreate measures
 * the display, loads two asset fonts and a sound player, and picks a background by total RAM,
 * falling back when decoding throws OutOfMemoryError. It then sizes and colours every view and
 * wires both buttons to play a click (when sound is on) and finish. The start, stop, pause and
 * resume callbacks forward to Apertain, with start and stop also reported to Google Analytics.
 * onDestroy releases the sound player, drops the typefaces and strips listeners and drawables from
 * the whole view tree.
 */
package com.bradenor.games.common.activity;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.bradenor.apertain.Apertain;
import com.bradenor.apertain.ApertainFactory;
import com.bradenor.games.common.effect.SoundPoolPlayer;
import com.bradenor.games.util.AndroidUtil;
import com.bradenor.games.vocabul.jumble.R;

public class PrivacyPolicy extends JKLAbstractActivity {

    /* Attributes */
    private static final String TAG="Privacy Policy";
    /**
     * Display width in pixels, set once in onCreate and used for button widths, margins and
     * horizontal padding; it stays 0 until onCreate runs.
     */
    private int dispWidth = 0;
    private int dispHeight = 0;
    /**
     * Physical diagonal used to pick a device class: below 6 is treated as a phone, 6 up to but
     * not including 9 as a small tablet, and 9 or more as a large tablet.
     */
    private double screenInches = 0;
    private Typeface verdanaTf = null;
    private Typeface sigmarTf = null;
    /**
     * Created in onCreate and destroyed and set back to null in onDestroy, so the click listeners
     * test for null before playing a sound.
     */
    private SoundPoolPlayer soundPool = null;
    /**
     * Nothing in this class assigns it besides this initializer; both click listeners read it
     * before playing the click sound.
     */
    private Boolean soundOn= true;


    /**
     * Unbind drawables from the layout hierarchy.
     * Helps in Garbage Collection
     * @param view
     */
    private void unbindDrawables(View view) {
        // A null view is ignored, so callers can pass the result of findViewById without checking
        // it first.
        if (view != null) {
            if (view.getBackground() != null) {
                // Clearing the drawable callback removes the drawable's link back to this view, so
                // a drawable held elsewhere cannot keep the view and its activity reachable.
                view.getBackground().setCallback(null);
            }


            // Removing all listeners
            view.setOnClickListener(null);
            // The anonymous click listeners created in onCreate hold a reference to this activity,
            // so every listener slot is cleared to break that link.
            view.setOnCreateContextMenuListener(null);
            view.setOnDragListener(null);
            view.setOnFocusChangeListener(null);
            view.setOnGenericMotionListener(null);
            view.setOnHoverListener(null);
            view.setOnKeyListener(null);
            view.setOnLongClickListener(null);



                view.setOnSystemUiVisibilityChangeListener(null);


            view.setOnTouchListener(null);

            // Children are unbound before removeAllViews; if the views were removed first,
            // getChildAt would no longer reach them and their drawables and listeners would stay
            // attached.
            if (view instanceof ViewGroup) {
                final ViewGroup holder = (ViewGroup) view;

                    holder.setOnHierarchyChangeListener(null);


                // The child count is read on each pass, but nothing is removed inside the loop, so
                // it stays the same until removeAllViews runs afterwards.
                for (int i = 0; i < holder.getChildCount(); i++) {
                    unbindDrawables(holder.getChildAt(i));
                }

                holder.removeAllViews();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The superclass runs first, then the full-screen window flag is set and the layout is
        // inflated, so every findViewById below finds its view.
        super.onCreate(savedInstanceState);

        // Full screen
        getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN, LayoutParams.FLAG_FULLSCREEN);

        // Set Layout File
        setContentView(R.layout.activity_privacy_policy);

        // Load Common Parameter which are used by most of the activities
        Display display = getWindowManager().getDefaultDisplay();
        // These three measurements drive all later sizing; for example, a 1080x1920 display gives
        // a horizontal text padding of 1080/24 = 45 px.
        dispWidth = AndroidUtil.GetDisplayWidth(display);
        dispHeight = AndroidUtil.GetDisplayHeight(display);
        screenInches = AndroidUtil.GetScreenInches(display);
        // Both typefaces are created from assets on each onCreate and set back to null in
        // onDestroy.
        verdanaTf = Typeface.createFromAsset(this.getAssets(),
                "fonts/verdana.ttf");
        sigmarTf = Typeface.createFromAsset(this.getAssets(),
                "fonts/SigmarOne.ttf");

        // Load Sounds Here
        soundPool = new SoundPoolPlayer();
        // The sound player is initialised with the application context rather than the activity.
        soundPool.initSounds(getApplicationContext());

        // The result is compared against 512 below, so only devices reporting more than 512 get
        // the full winter background image.
        double lRAM = AndroidUtil.getTotalRAM();
        Log.d(TAG,"Total Available RAM Size :: "+lRAM);
        RelativeLayout rl= (RelativeLayout)findViewById(R.id.privacyPolicyLayout);
        // Pick the appropriate image based on RAM of Device
        // Set Screen Background
        try {
            if ( lRAM > 512) {
                rl.setBackgroundResource(R.drawable.common_winter_bg);
            } else {
                rl.setBackgroundResource(R.drawable.common_winter_bg_lite);
            }
        }catch(OutOfMemoryError ome){
            Log.e(TAG,"Exception while setting background image :: "+ome.getMessage(),ome);
            try  {
                rl.setBackgroundResource(R.drawable.star_tile_repeat);
            }
            catch(OutOfMemoryError se){
                Log.e(TAG,"Exception while setting star tile background :: "+se.getMessage(),se);
                // Just some color to proceed
                rl.setBackgroundColor(getResources().getColor(R.color.jklBlue));
            }
        }

        // Add Header
        Button backButton = (Button)findViewById(R.id.privacyTopBackButton);
        // The layout params object is changed in place; because this happens in onCreate, before
        // the first layout pass, the new size is used when the button is first measured.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) backButton
                .getLayoutParams();
        // Integer division sizes the button from the display, for example 1080x1920 gives 108x160
        // px on a phone, while a large screen gives 1080/14 = 77 and 1920/15 = 128 px.
        if (screenInches < 6) {
            layoutParams.width = dispWidth / 10;
            layoutParams.height = dispHeight / 12;
        } else {
            layoutParams.width = dispWidth / 14;
            layoutParams.height = dispHeight / 15;
        }

        // Add Other properties
        backButton.setText(R.string.back_text);
        backButton.setGravity(Gravity.CENTER | Gravity.CENTER_HORIZONTAL);
        backButton.setTextColor(Color.parseColor("#b5e9ff"));
        backButton.setShadowLayer(2, 0, 3, Color.BLACK);
        backButton.setTypeface(sigmarTf, Typeface.BOLD);
        // The top and right margins both come from the display width, for example 10 px each on a
        // 1080 px wide display, which pins the button near the top right corner.
        layoutParams.setMargins(0, dispWidth / 100, dispWidth / 100, 0);
        // Add On Click Listener
        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sound plays only if sound is enabled and the player has not been released;
                // finish then closes the screen, which leads to the cleanup in onDestroy.
                if (soundOn && soundPool != null){
                    soundPool.click();
                }
                finish();

            }
        });

        // Set Screen texts
        TextView title = (TextView) findViewById(R.id.pp_title_tv);
        title.setTextColor(Color.parseColor("#eeeeee"));
        title.setTypeface(verdanaTf);
        // All text blocks share a horizontal padding of dispWidth/24. Headings get a bottom
        // padding of dispHeight/100, and the last paragraph of each block gets dispHeight/50, so
        // blocks are separated more than lines inside a block.
        title.setPadding(dispWidth/24, dispHeight/40, dispWidth/24, dispHeight/50);

        TextView mainTitle = (TextView) findViewById(R.id.pp_intro_tv);
        mainTitle.setTextColor(Color.parseColor("#eeeeee"));
        mainTitle.setTypeface(verdanaTf);
        mainTitle.setPadding(dispWidth/24, 0, dispWidth/24, dispHeight/100);

        TextView text01 = (TextView) findViewById(R.id.pp_intro_content_tv);
        text01.setTextColor(Color.WHITE);
        text01.setTypeface(verdanaTf);
        text01.setPadding(dispWidth/24, 0, dispWidth/24, dispHeight/50);

        TextView col01 = (TextView) findViewById(R.id.pp_info_collection_tv);
        col01.setTextColor(Color.parseColor("#eeeeee"));
        col01.setTypeface(verdanaTf);
        col01.setPadding(dispWidth/24, 0, dispWidth/24, dispHeight/100);

        TextView text02 = (TextView) findViewById(R.id.pp_info_content_01tv);
        text02.setTextColor(Color.WHITE);
        text02.setTypeface(verdanaTf);
        text02.setPadding(dispWidth/24, 0, dispWidth/24, dispHeight/100);

        TextView text03 = (TextView) findViewById(R.id.pp_info_content_02tv);
        text03.setTextColor(Color.WHITE);
        text03.setTypeface(verdanaTf);
        text03.setPadding(dispWidth/24, 0, dispWidth/24, dispHeight/100);

        TextView text04 = (TextView) findViewById(R.id.pp_info_content_03tv);
        text04.setTextColor(Color.WHITE);
        text04.setTypeface(verdanaTf);
        text04.setPadding(dispWidth/24, 0, dispWidth/24, dispHeight/50);

        TextView text05 = (TextView) findViewById(R.id.pp_info_content_04tv);
        text05.setTextColor(Color.WHITE);
        text05.setTypeface(verdanaTf);
        text05.setPadding(dispWidth/24, 0, dispWidth/24, dispHeight/50);

        TextView text06 = (TextView) findViewById(R.id.pp_info_content_05tv);
        text06.setTextColor(Color.WHITE);
        text06.setTypeface(verdanaTf);
        text06.setPadding(dispWidth/24, 0, dispWidth/24, dispHeight/50);

        // Second block start
        TextView infoUse = (TextView) findViewById(R.id.pp_info_use_tv);
        infoUse.setTextColor(Color.parseColor("#eeeeee"));
        infoUse.setTypeface(verdanaTf);
        infoUse.setPadding(dispWidth/24, 0, dispWidth/24, dispHeight/100);

        TextView useText01 = (TextView) findViewById(R.id.pp_use_content_01tv);
        useText01.setTextColor(Color.WHITE);
        useText01.setTypeface(verdanaTf);
        useText01.setPadding(dispWidth/24, 0, dispWidth/24, dispHeight/100);

        TextView useText02 = (TextView) findViewById(R.id.pp_use_content_02tv);
        useText02.setTextColor(Color.WHITE);
        useText02.setTypeface(verdanaTf);
        useText02.setPadding(dispWidth/24, 0, dispWidth/24, dispHeight/100);

        TextView useText03 = (TextView) findViewById(R.id.pp_use_content_03tv);
        useText03.setTextColor(Color.WHITE);
        useText03.setTypeface(verdanaTf);
        useText03.setPadding(dispWidth/24, 0, dispWidth/24, dispHeight/100);

        TextView useText04 = (TextView) findViewById(R.id.pp_use_content_04tv);
        useText04.setTextColor(Color.WHITE);
        useText04.setTypeface(verdanaTf);
        useText04.setPadding(dispWidth/24, 0, dispWidth/24, dispHeight/100);

        TextView useText06 = (TextView) findViewById(R.id.pp_use_content_06tv);
        useText06.setTextColor(Color.WHITE);
        useText06.setTypeface(verdanaTf);
        useText06.setPadding(dispWidth/24, 0, dispWidth/24, dispHeight/50);

        // Third Block Starts
        TextView changesTitle = (TextView) findViewById(R.id.pp_changes_tv);
        changesTitle.setTextColor(Color.parseColor("#eeeeee"));
        changesTitle.setTypeface(verdanaTf);
        changesTitle.setPadding(dispWidth/24, 0, dispWidth/24, dispHeight/100);

        TextView changesContent = (TextView) findViewById(R.id.pp_changes_content_tv);
        changesContent.setTextColor(Color.WHITE);
        changesContent.setTypeface(verdanaTf);
        changesContent.setPadding(dispWidth/24, 0, dispWidth/24, dispHeight/50);

        // 4th Block starts
        TextView complainTitle = (TextView) findViewById(R.id.pp_complain_tv);
        complainTitle.setTextColor(Color.parseColor("#eeeeee"));
        complainTitle.setTypeface(verdanaTf);
        complainTitle.setPadding(dispWidth/24, 0, dispWidth/24, dispHeight/100);

        TextView complainContent = (TextView) findViewById(R.id.pp_complain_content_tv);
        complainContent.setTextColor(Color.WHITE);
        complainContent.setTypeface(verdanaTf);
        // The final paragraph gets the largest bottom padding, dispHeight/20 (96 px on a 1920 px
        // tall display), leaving space above the bottom back button.
        complainContent.setPadding(dispWidth/24, 0, dispWidth/24, dispHeight/20);

        // Add Back Button
        Button bottombackButton = (Button)findViewById(R.id.privacyBottomBackButton);
        // The button uses the same size rules as the top button, so the two buttons match on every
        // device class.
        RelativeLayout.LayoutParams bottomParams = (RelativeLayout.LayoutParams) bottombackButton
                .getLayoutParams();
        if (screenInches < 6) {
            bottomParams.width = dispWidth / 10;
            bottomParams.height = dispHeight / 12;
        } else {
            bottomParams.width = dispWidth / 14;
            bottomParams.height = dispHeight / 15;
        }

            // Add Other properties
            bottombackButton.setText(R.string.back_text);
            bottombackButton.setGravity(Gravity.CENTER | Gravity.CENTER_HORIZONTAL);
            bottombackButton.setTypeface(sigmarTf, Typeface.BOLD);
            bottombackButton
                    .setTextColor(Color.parseColor("#b5e9ff"));
            bottombackButton.setShadowLayer(2, 0, 3, Color.BLACK);
            // Unlike the top button, this one takes right and bottom margins, keeping it clear of
            // the lower right edge.
            bottomParams.setMargins(0, 0, dispWidth / 100, dispWidth / 100);
        // Add On Click Listener
        bottombackButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (soundOn && soundPool != null){
                    soundPool.click();
                }
                finish();


            }
        });

        // Set Sizes
        if ( screenInches < 6) {
            // For Phones
            title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
            // Sizes are given in density-independent pixels, so they scale with screen density but
            // not with the user's font-size setting, unlike sp units.
            mainTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
            text01.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
            col01.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
            text02.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
            text03.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
            text04.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
            text05.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
            text06.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
            infoUse.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
            useText01.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
            useText02.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
            useText03.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
            useText04.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
            useText06.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
            changesTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
            changesContent.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
            complainTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
            complainContent.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
            bottombackButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
            backButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
            // Only phones use the phone back-button drawable; both tablet branches use the other
            // drawable for both buttons.
            backButton.setBackgroundResource(R.drawable.back_button_phone);
            bottombackButton.setBackgroundResource(R.drawable.back_button_phone);

        } else if ( screenInches < 9) {
            // For Small Tablets
            title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22);
            // Small tablets get larger headings (22 and 20) than large tablets (20 and 18), but
            // the same 15 dip body text.
            mainTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
            text01.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
            col01.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
            text02.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
            text03.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
            text04.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
            text05.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
            text06.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
            infoUse.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
            useText01.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
            useText02.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
            useText03.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
            useText04.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
            useText06.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
            changesTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
            changesContent.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
            complainTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
            complainContent.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);

            bottombackButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
            backButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
            backButton.setBackgroundResource(R.drawable.wjod_continue_button);
            bottombackButton.setBackgroundResource(R.drawable.wjod_continue_button);
        } else  {
            // For Large Tablets
            title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
            mainTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
            text01.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
            col01.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
            text02.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
            text03.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
            text04.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
            text05.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
            text06.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
            infoUse.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
            useText01.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
            useText02.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
            useText03.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
            useText04.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
            useText06.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
            changesTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
            changesContent.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
            complainTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
            complainContent.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
            // The button text size of 19 is the largest of the three classes, matching the smaller
            // button fraction used for screens of 6 inches and up.
            bottombackButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 19);
            backButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 19);
            backButton.setBackgroundResource(R.drawable.wjod_continue_button);
            bottombackButton.setBackgroundResource(R.drawable.wjod_continue_button);
        }

    }

    @Override
    public void onDestroy() {
        // Cleanup runs after the superclass call; the content view is still attached, so
        // findViewById below still finds the root layout.
        super.onDestroy();

        // Remove reference to this apertain instance
        ApertainFactory.destroyApertainInstance(this);


        // Release Sound Pool
        if (soundPool != null){
            // After destroy, the field is set to null so that any click arriving later skips the
            // released player.
            soundPool.destroy();
            soundPool=null;
        }

        // Dropping the typeface references lets the fonts be collected together with the activity.
        verdanaTf = null;
        sigmarTf = null;
        // Cleanse background
        unbindDrawables(findViewById(R.id.privacyPolicyLayout));
        // The collection runs after listeners and drawables are detached; System.gc only suggests
        // a collection, so the VM may not run one at once.
        System.gc();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // No items are added to the menu; returning true still lets the empty menu be displayed.
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Apertain receives each pause and resume in step with the activity lifecycle.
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
        // Apertain and Google Analytics are notified on start here and on stop below, so each
        // start report has a matching stop report.
        Apertain.start(this);
        GoogleAnalytics.getInstance(this).reportActivityStart(this);
    }


    @Override
    public void onStop() {
        super.onStop();
        // The stop reports mirror the two start calls, in the same order.
        Apertain.stop(this);
        GoogleAnalytics.getInstance(this).reportActivityStop(this);
    }



}
