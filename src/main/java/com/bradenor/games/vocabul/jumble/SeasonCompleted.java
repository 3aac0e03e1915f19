/*
 * Shows the screen reached when a season is completed: a full-screen background, then a follow-us
 * caption and three social page buttons. They slide up from below the display and, when tapped,
 * each sends a view intent for its web address. onCreate builds everything from the layout and
 * sizes the buttons from the display dimensions. The lifecycle methods forward start, resume,
 * pause and stop to Apertain and Google Analytics, and onDestroy also strips listeners and child
 * views from the layout tree. Back leads to LevelsMenu.
 */
package com.bradenor.games.vocabul.jumble;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.bradenor.apertain.Apertain;
import com.bradenor.apertain.ApertainFactory;
import com.bradenor.games.common.activity.JKLAbstractActivity;
import com.bradenor.games.util.AndroidUtil;

public class SeasonCompleted extends JKLAbstractActivity {
	private int dispWidth = 0;
	private int dispHeight = 0;
	/**
	 * Walks the view tree depth first, detaching each background drawable's callback and clearing
	 * every listener listed here, so the views no longer reference those objects. Children are
	 * visited before removeAllViews because after removal getChildCount returns 0 and the loop
	 * would skip them. A null view is ignored.
	 */
	private void unbindDrawables(View view) {
		if (view != null) {
			if (view.getBackground() != null) {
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
			if (view instanceof ViewGroup) {
				((ViewGroup) view).setOnHierarchyChangeListener(null);
				for (int index = 0; index < ((ViewGroup) view).getChildCount(); index++) {
					unbindDrawables(((ViewGroup) view).getChildAt(index));
				}
				((ViewGroup) view).removeAllViews();
			}
		}
	}
	@Override
	public void onBackPressed() {
		// After the default back handling, opens LevelsMenu explicitly and finishes, so back lands
		// on the level list rather than on the previous screen.
		super.onBackPressed();
		startActivity(new Intent(SeasonCompleted.this, LevelsMenu.class));
		finish();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestFeature must run before setContentView, which Android enforces by throwing.
		getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_season_completed);
		getActionBar().hide();
		Display display = getWindowManager().getDefaultDisplay();
		dispWidth = AndroidUtil.GetDisplayWidth(display);
		dispHeight = AndroidUtil.GetDisplayHeight(display);
		Typeface tf = Typeface.createFromAsset(getAssets(),"fonts/Niconne-Regular.ttf");
		TextView wishesTv = (TextView) findViewById(R.id.season_completed_wishes_text);
		wishesTv.setVisibility(View.INVISIBLE);
		RelativeLayout baseReleative = (RelativeLayout) findViewById(R.id.season_completed_base_relative);
		// The full background may not fit in memory. On OutOfMemoryError the code falls back to a
		// repeated star tile and shows the wishes text instead. If that also fails, the layout
		// keeps no background and the text stays invisible.
		try {
			baseReleative.setBackgroundResource(R.drawable.world_completed_christmas);
		}catch(OutOfMemoryError err) {
			Log.e("SELECT WORLD", "background out of memory", err);
			try {
				baseReleative.setBackgroundResource(R.drawable.star_tile_repeat);
				wishesTv.setVisibility(View.VISIBLE);
				wishesTv.setText(R.string.christmas_wishes);
			} catch(OutOfMemoryError err2){
				Log.e("SELECT WORLD", "background out of memory star tile repeat ", err2);
			}
		}
		final TextView followUsTv = (TextView)findViewById(R.id.season_completed_followUsTv);
		followUsTv.setText(R.string.follow_us_on);
		followUsTv.setTextColor(Color.WHITE);
		followUsTv.setTypeface(tf);
		// Sizes scale with the display: at 1280 by 720, top padding is 18 and bottom padding is
		// 24.
		followUsTv.setPadding(0, dispHeight/40, 0, dispHeight/30);
		followUsTv.setVisibility(View.INVISIBLE);
		final Button fbPage = (Button) findViewById(R.id.season_completed_fbpage);
		LayoutParams fbLp = (LayoutParams)fbPage.getLayoutParams();
		// At 1280 by 720, each button is 64 wide and 60 high with a 14 bottom margin. The middle
		// button also gets 32 on each side to space the row.
		fbLp.width = dispWidth/20;
		fbLp.height = dispHeight/12;
		fbLp.setMargins(0, 0, 0, dispHeight/50);
		fbPage.setBackgroundResource(R.drawable.facebook_logo);
		fbPage.setShadowLayer(3, 2, 2, Color.parseColor("#ffffff"));
		fbPage.setVisibility(View.INVISIBLE);
		OnClickListener fbListner = new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent fbIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://m.facebook.com/example.page"));
				startActivity(fbIntent);				
			}
		};
		fbPage.setOnClickListener(fbListner);
		final Button twitterPage = (Button) findViewById(R.id.season_completed_twitter_page);
		LayoutParams twitterLp = (LayoutParams)twitterPage.getLayoutParams();
		twitterLp.width = dispWidth/20;
		twitterLp.height = dispHeight/12;
		twitterLp.setMargins(dispWidth/40, 0, dispWidth/40, dispHeight/50);
		twitterPage.setBackgroundResource(R.drawable.twitter_logo);
		twitterPage.setVisibility(View.INVISIBLE);
		OnClickListener twitterListner = new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent twitterIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://mobile.twitter.com/examplepage"));
				startActivity(twitterIntent);
			}
		};
		twitterPage.setOnClickListener(twitterListner);
		final Button googlePlusPage = (Button) findViewById(R.id.season_completed_googleplus_page);
		LayoutParams googlePluseLp = (LayoutParams)googlePlusPage.getLayoutParams();
		googlePluseLp.width = dispWidth/20;
		googlePluseLp.height = dispHeight/12;
		googlePluseLp.setMargins(0, 0, 0, dispHeight/50);
		googlePlusPage.setBackgroundResource(R.drawable.google_plus_logo);
		googlePlusPage.setVisibility(View.INVISIBLE);
		OnClickListener googlePluseListner = new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent googlePlusIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://plus.google.com/000000000000000000000"));
				startActivity(googlePlusIntent);				
			}
		};
		googlePlusPage.setOnClickListener(googlePluseListner);
		// Starts each view one full display height below its place and slides it up over 2000 ms;
		// fill-after holds the views at their end position.
		TranslateAnimation animation = new TranslateAnimation(0, 0, dispHeight, 0);
		animation.setDuration(2000);
		animation.setFillAfter(true);
		// One animation instance drives all four views, so its single end callback reveals them
		// together. Until then they stay INVISIBLE.
		followUsTv.setAnimation(animation);
		fbPage.setAnimation(animation);
		twitterPage.setAnimation(animation);
		googlePlusPage.setAnimation(animation);
		animation.setAnimationListener(new AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation arg0) {
			}
			
			@Override
			public void onAnimationRepeat(Animation arg0) {
			}
			
			@Override
			public void onAnimationEnd(Animation arg0) {
				followUsTv.setVisibility(View.VISIBLE);
				fbPage.setVisibility(View.VISIBLE);
				twitterPage.setVisibility(View.VISIBLE);
				googlePlusPage.setVisibility(View.VISIBLE);
			}
		});
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returns true without adding any items.
		return true;
	}
	@Override
	public void onDestroy() {
		// Teardown runs after super.onDestroy: the Apertain instance for this activity is
		// released, then the tree under the base RelativeLayout is unbound. System.gc only
		// requests a collection, which the runtime may ignore.
		super.onDestroy();
		ApertainFactory.destroyApertainInstance(this);
		unbindDrawables(findViewById(R.id.season_completed_base_relative));
		System.gc();
	}
	@Override
	public void onPause() {
		super.onPause();
		// Each of these callbacks calls the superclass first, then the matching Apertain method,
		// keeping start with stop and resume with pause.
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
		  // The analytics start and stop reports pair with onStart and onStop, so the activity is
		  // reported as running between them.
		  GoogleAnalytics.getInstance(this).reportActivityStart(this);

	}
	@Override
	public void onStop() {
		super.onStop();
		Apertain.stop(this);
		  GoogleAnalytics.getInstance(this).reportActivityStop(this);
		
	}
}
