/*
 * Builds a full-screen About screen with two heading, logo and text sections, top and bottom back
 * buttons and a version label. onCreate sizes views as fractions of the display size, picks text
 * sizes and button backgrounds from one of four screen-diagonal bands, and chooses the background
 * from total RAM, with out-of-memory fallbacks. The start, resume, pause and stop callbacks
 * forward to Apertain, and start and stop also report to Google Analytics. onDestroy releases the
 * sound pool and typefaces, then walks the view tree to detach listeners and children.
 */
package com.bradenor.games.common.activity;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.bradenor.apertain.Apertain;
import com.bradenor.apertain.ApertainFactory;
import com.bradenor.games.common.effect.SoundPoolPlayer;
import com.bradenor.games.util.AndroidUtil;
import com.bradenor.games.vocabul.jumble.R;

public class AboutUs extends JKLAbstractActivity
{
  private static final String TAG          = "About Us";

  /**
   * Filled from AndroidUtil in onCreate; every size and margin below is derived from these three
   * values.
   */
  private int    dispWidth    = 0;
  private int    dispHeight   = 0;
  private double screenInches = 0;

  private Typeface         verdanaTf       = null;
  private Typeface         sigmarTf        = null;

  /**
   * Plays the click on both back buttons; it is created in onCreate and destroyed in onDestroy.
   */
  private SoundPoolPlayer soundPool;

  /**
   * Walks the view tree depth-first, clearing background callbacks and listeners so that drawables
   * and listeners no longer point at the views. Each group's children are visited before
   * removeAllViews, because removing them inside the loop would shift the indices under it.
   */
  private void unbindDrawables(View view)
  {
    if (view != null)
    {
      if (view.getBackground() != null)
      {
        view.getBackground().setCallback(null);
      }
      view.clearAnimation();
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
      if (view instanceof ViewGroup)
      {
        ViewGroup viewGroup = (ViewGroup) view;
        viewGroup.setOnHierarchyChangeListener(null);
        for (int i = 0; i < viewGroup.getChildCount(); i++)
        {
          unbindDrawables(viewGroup.getChildAt(i));
        }
        viewGroup.removeAllViews();
      }
    }
  }

  @Override
  public void onBackPressed()
  {
    // Ends the activity directly.
    finish();
  };

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // Window flags and requestWindowFeature must come before setContentView, because Android
    // rejects feature requests once content has been added.
    this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
        WindowManager.LayoutParams.FLAG_FULLSCREEN);
    this.requestWindowFeature(Window.FEATURE_ACTION_BAR);
    setContentView(R.layout.about_us);
    Display display = getWindowManager().getDefaultDisplay();
    dispWidth = AndroidUtil.GetDisplayWidth(display);
    dispHeight = AndroidUtil.GetDisplayHeight(display);
    screenInches = AndroidUtil.GetScreenInches(display);
    
    verdanaTf = Typeface.createFromAsset(getAssets(), "fonts/verdana.ttf");
    sigmarTf = Typeface.createFromAsset(getAssets(), "fonts/SigmarOne.ttf");

    soundPool = new SoundPoolPlayer();
    soundPool.initSounds(getApplicationContext());
    
    double availableSize = AndroidUtil.getTotalRAM();
    Log.d(TAG, "Total Available RAM Size :: " + availableSize);
    
    // Load the background image
    final RelativeLayout aboutLayout = (RelativeLayout) findViewById(R.id.about_relative);
    try
    {
      // Totals above 0x200 load the full background and smaller totals load the lite one.
      if(availableSize > 0x200)
        aboutLayout.setBackgroundResource(R.drawable.common_winter_bg);
      else
        aboutLayout.setBackgroundResource(R.drawable.common_winter_bg_lite);
    }
    catch(OutOfMemoryError oem)
    {
      Log.e(TAG, "Out of Memory Error While Setting Background Image :: " + oem.getMessage(), oem);
      try
      {
        aboutLayout.setBackgroundResource(R.drawable.star_tile_repeat);
      }
      catch(OutOfMemoryError oema)
      {
        aboutLayout.setBackgroundColor(getResources().getColor(R.color.darkest_blue));
        Log.e(TAG, "Out of Memory Error While Setting Star Tile :: " + oema.getMessage(), oema);
      }
    }

    // The action bar requested above is hidden here.
    getActionBar().hide();

    final Button backButton = (Button) findViewById(R.id.AboutUsTopBackButton);
    // Fields of the existing LayoutParams are changed in place; this happens in onCreate, before
    // the first layout pass.
    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) backButton.getLayoutParams();
    backButton.setText(R.string.back_text);
    backButton.setGravity(Gravity.CENTER);
    backButton.setTextColor(Color.parseColor("#b5e9ff"));
    backButton.setShadowLayer(2f, 0, 3f, Color.BLACK);
    backButton.setTypeface(sigmarTf, Typeface.BOLD);
    
    // Top and right margins of width/100, for example 12 px on a 1280-wide display.
    layoutParams.setMargins(0, dispWidth / 100, dispWidth / 100, 0);
    
    backButton.setOnClickListener(new OnClickListener()
    {
      public void onClick(View view)
      {
        // Plays the click before finishing.
        soundPool.click();
        finish();
      }
    });

    TextView AboutJklTextView = (TextView) findViewById(R.id.aboutJkl);
    AboutJklTextView.setTypeface(verdanaTf, Typeface.BOLD);
    AboutJklTextView.setTextColor(Color.parseColor("#eeeeee"));
    // For a 1280x800 display this gives left and right padding of 53, top padding of 40 and bottom
    // padding of 8.
    AboutJklTextView.setPadding(dispWidth / 24, dispHeight / 20, dispWidth / 24, dispHeight / 100);
    
    ImageView jklLogoImageView = (ImageView) findViewById(R.id.jklLogo);
    RelativeLayout.LayoutParams jklLogoLayoutParams = (RelativeLayout.LayoutParams)jklLogoImageView.getLayoutParams();
    // Logo sized to 1/7 of the width by 1/5 of the height, which is 182x160 on a 1280x800 display.
    jklLogoLayoutParams.width = dispWidth / 7;
    jklLogoLayoutParams.height = dispHeight / 5;
    jklLogoLayoutParams.setMargins(dispWidth / 15, 0, dispWidth / 50, dispHeight / 50);
    
    TextView aboutJklContent = (TextView) findViewById(R.id.aboutJklContent);
    aboutJklContent.setTypeface(verdanaTf);
    aboutJklContent.setPadding(0, 0, dispWidth / 24, dispHeight / 50);

    TextView AboutVocTextView = (TextView) findViewById(R.id.aboutVoc);
    AboutVocTextView.setTypeface(verdanaTf, Typeface.BOLD);
    AboutVocTextView.setTextColor(Color.parseColor("#eeeeee"));
    AboutVocTextView.setPadding(dispWidth / 24, 0, dispWidth / 24, dispHeight / 100);
    
    ImageView vocLogoImageView = (ImageView) findViewById(R.id.vocLogo);
    RelativeLayout.LayoutParams vocLogoLayoutParams = (RelativeLayout.LayoutParams)vocLogoImageView.getLayoutParams();
    vocLogoLayoutParams.width = dispWidth / 7;
    vocLogoLayoutParams.height = dispHeight / 5;
    vocLogoLayoutParams.setMargins(dispWidth / 15, 0, dispWidth / 50, dispHeight / 50);
    
    TextView aboutVocContent = (TextView) findViewById(R.id.aboutVocContent);
    aboutVocContent.setTypeface(verdanaTf);
    aboutVocContent.setPadding(0, 0, dispWidth / 24, dispHeight / 50);

    final Button backBottomButton = (Button) findViewById(R.id.aboutUsBottomBackButton);
    RelativeLayout.LayoutParams AboutUsLayoutParams = (RelativeLayout.LayoutParams) backBottomButton.getLayoutParams();
    backBottomButton.setText(R.string.back_text);
    backBottomButton.setGravity(Gravity.CENTER);
    backBottomButton.setTypeface(sigmarTf, Typeface.BOLD);
    backBottomButton.setTextColor(Color.parseColor("#b5e9ff"));
    backBottomButton.setShadowLayer(2f, 0, 3f, Color.BLACK);
    
    // Mirrors the top button, with right and bottom margins of width/100.
    AboutUsLayoutParams.setMargins(0, 0, dispWidth / 100, dispWidth / 100);
    
    backBottomButton.setOnClickListener(new OnClickListener()
    {
      public void onClick(View view)
      {
        soundPool.click();
        finish();
      }
    });

    int versionCode = AndroidUtil.getVersion(getApplicationContext());
    TextView versionTextView = (TextView) findViewById(R.id.version_name_text);
    // Stays hidden unless getVersion returns a non-zero code.
    versionTextView.setVisibility(View.INVISIBLE);
    versionTextView.setText("Version Code: " + versionCode);
    versionTextView.setTextColor(Color.WHITE);
    versionTextView.setShadowLayer(2f, 1f, 1f, Color.BLACK);
    versionTextView.setPadding(dispWidth / 100, 0, 0, dispHeight / 100);
    versionTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
    if (versionCode != 0)
    {
      versionTextView.setVisibility(View.VISIBLE);
    }
    
    // Bands are below 3.80, below 6.0, below 9.0 and everything larger. For example, a 5.0-inch
    // screen takes the second band, with buttons at width/10 by height/12 and 15 dip headings, and
    // a 7-inch screen takes the third band, with width/14 by height/15.
    if (screenInches < 3.80)
    {
      layoutParams.width = dispWidth / 10;
      layoutParams.height = dispHeight / 12;
      AboutUsLayoutParams.width = dispWidth / 10;
      AboutUsLayoutParams.height = dispHeight / 12;
      AboutJklTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
      aboutJklContent.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
      AboutVocTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
      aboutVocContent.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
      backButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
      backBottomButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
      versionTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
      
      backButton.setBackgroundResource(R.drawable.back_button_phone);
      backBottomButton.setBackgroundResource(R.drawable.back_button_phone);

    }
    else if (screenInches < 6.0)
    {
      layoutParams.width = dispWidth / 10;
      layoutParams.height = dispHeight / 12;
      AboutUsLayoutParams.width = dispWidth / 10;
      AboutUsLayoutParams.height = dispHeight / 12;
      AboutJklTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
      aboutJklContent.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
      AboutVocTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
      aboutVocContent.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
      backButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
      backBottomButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
      versionTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
      
      backButton.setBackgroundResource(R.drawable.back_button_phone);
      backBottomButton.setBackgroundResource(R.drawable.back_button_phone);
    }
    else if (screenInches < 9.0)
    {
      layoutParams.width = dispWidth / 14;
      layoutParams.height = dispHeight / 15;
      AboutUsLayoutParams.width = dispWidth / 14;
      AboutUsLayoutParams.height = dispHeight / 15;
      AboutJklTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
      aboutJklContent.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
      AboutVocTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
      aboutVocContent.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
      backButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
      backBottomButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
      versionTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);

      backButton.setBackgroundResource(R.drawable.wjod_continue_button);
      backBottomButton.setBackgroundResource(R.drawable.wjod_continue_button);
    }
    else
    {
      layoutParams.width = dispWidth / 14;
      layoutParams.height = dispHeight / 15;
      AboutUsLayoutParams.width = dispWidth / 14;
      AboutUsLayoutParams.height = dispHeight / 15;
      AboutJklTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 25);
      aboutJklContent.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
      AboutVocTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 25);
      aboutVocContent.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
      backButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 19);
      backBottomButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 19);
      versionTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
      
      backButton.setBackgroundResource(R.drawable.wjod_continue_button);
      backBottomButton.setBackgroundResource(R.drawable.wjod_continue_button);
    }
  }
  
  /**
   * After super, releases the Apertain instance and the sound pool, drops the typefaces, then
   * unbinds the root layout's view tree.
   */
  @Override
  public void onDestroy()
  {
    super.onDestroy();
    ApertainFactory.destroyApertainInstance(this);
    
    if(soundPool != null)
    {
      soundPool.destroy();
      soundPool = null;
    }
    if(verdanaTf != null)
      verdanaTf = null;
    if(sigmarTf != null)
      sigmarTf = null;
    unbindDrawables(findViewById(R.id.about_relative));
    // Only a request to the runtime to collect the memory just released; it does not force a
    // collection.
    System.gc();
  }

  @Override
  public void onPause()
  {
    super.onPause();
    // Keeps Apertain in step with the activity's pause and resume.
    Apertain.pause(this);
  }
  
  @Override
  public void onResume()
  {
    super.onResume();
    Apertain.resume(this);
  }
  
  @Override
  public void onStart()
  {
    super.onStart();
    Apertain.start(this);
    // Analytics activity tracking is started and stopped together with Apertain in onStart and
    // onStop.
    GoogleAnalytics.getInstance(this).reportActivityStart(this);
  }
  
  @Override
  public void onStop()
  {
    super.onStop();
    Apertain.stop(this);
    GoogleAnalytics.getInstance(this).reportActivityStop(this);
  }
}
