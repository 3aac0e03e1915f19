/*
 * Shows the onboarding card slider as a full-screen dialog fragment. onCreateView reads the card
 * arrays from its arguments and derives a page count from their lengths through
 * ApertainUtil.getMaxValue. It builds NewCardUIPagerAdapter on the child fragment manager and
 * sizes the indicator and Next/Skip bars as percentages of the display. Page callbacks keep the
 * dots and the Next button in step: on the last page Next reads "got it" and uses
 * gotItClickListener. That listener dismisses the dialog, stores IS_GOT_IT_CLICKED in the default
 * SharedPreferences and empties the views. onStop releases the host's orientation and onDestroy
 * tears down the pager.
 */
package com.bradenor.apertain.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.apertain.R;
import com.bradenor.apertain.util.ApertainUtil;

import java.lang.ref.WeakReference;

public class ShowUserOnboardUIFragment extends DialogFragment implements OnPageChangeListener, OnClickListener {

	private static String TAG = "UserOnboardUIFragment";
	
	private View rootView = null;
	private Context context = null;
	private Activity activity = null;
	private ViewPager viewPager = null;
	private RelativeLayout baseLayout = null;
	private ImageView[] dots;
    
    private static int numOfPages = 0;
	private static int currentPage = 0;
	private int dotsCount;
    
    LinearLayout indicatorLayout = null;

	private NewCardUIPagerAdapter mAdapter = null;
	
	private int dispWidth = 0;
    private int dispHeight = 0;
    private int screenOrientation = 0;
    private double screenInches = 0.00;
    private Display display = null;
	
    /**
     * These start empty, but onCreateView replaces them with whatever the arguments hold, which is
     * null for a missing key; later code null-checks each one.
     */
    private int[] bgImagesLandscapeArray = new int[0];
    private int[] bgImagesPortraitArray = new int[0];
    private String[] bgColorsArray = new String[0];
    private String[] titleTextArray = new String[0];
    private String[] descTextArray = new String[0];
    private int[] bgColorsArrayRes = new int[0];
    private int[] titleTextArrayRes = new int[0];
    private String[] titlesStrArr = new String[0];
    private String[] descStrArr = new String[0];
    private int[] modeArr = new int[0];
    private int[] descTextArrayRes = new int[0];
    
    private TextView nextButtonTextView = null;
	private TextView skipButtonTextView = null;
	private RelativeLayout skipButtonLayout = null;
	private RelativeLayout nextButtonLayout = null;
	private SharedPreferences preferences = null;
	private Editor editor = null;

	private int orientationValue = 0;
	private WeakReference<ViewPager> mPagerRef = null;
	
	private TypedArray imagsTypedArr = null;
	private TypedArray colorsTypedArr = null;
	private TypedArray titlesTypedArr = null;
	private TypedArray descTypedArr = null;
	
	/**
	 * Together these choose the orientation request in unbindDrawables: only landscape images
	 * gives sensor landscape, only portrait gives sensor portrait, and both or neither gives no
	 * request.
	 */
	private int landscapeImagesLength = 0;
	private int portraitImagesLength = 0;

	FragmentManager childFragmentManager = null;

	public ShowUserOnboardUIFragment() {
		super();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
		
	    rootView = inflater.inflate(R.layout.apertain_new_card_ui, parent, false);
	    
	    context = getActivity();
		activity = (Activity) context;
		
		// Without arguments the empty arrays stay, every count below is 0 and the slider has no
		// pages.
		if(getArguments() != null) {
			bgImagesLandscapeArray = getArguments().getIntArray("bgImagesLandscape");
			bgImagesPortraitArray = getArguments().getIntArray("bgImagesPortrait");
			bgColorsArrayRes = getArguments().getIntArray("bgColors");
			titlesStrArr = getArguments().getStringArray("titleText");
			descStrArr = getArguments().getStringArray("descriptionText");
			modeArr = getArguments().getIntArray("imageMode");
		}
		
		// Width and height drive every percentage-based size below; screenInches picks the button
		// text size.
		display = activity.getWindowManager().getDefaultDisplay();
		dispWidth = ApertainUtil.GetDisplayWidth(display);
		dispHeight = ApertainUtil.GetDisplayHeight(display);
		screenOrientation = ApertainUtil.getScreenOrientation(context);
		screenInches = ApertainUtil.GetScreenInches(display);
		
		preferences = PreferenceManager.getDefaultSharedPreferences(context);
		editor = preferences.edit();
				
		baseLayout = (RelativeLayout) rootView.findViewById(R.id.apertain_new_card_ui_base);
		
		viewPager = (ViewPager) rootView.findViewById(R.id.apertain_new_card_ui_slider_pager);
		// The fragment is its own listener, so onPageScrolled and onPageSelected drive the buttons
		// and dots.
		viewPager.addOnPageChangeListener(this);
						
		int tmpCount = 0;
		
		int[] evalArr = new int[4];

		int imagesCount = 0;
		landscapeImagesLength = bgImagesLandscapeArray != null ? bgImagesLandscapeArray.length : 0;
		portraitImagesLength = bgImagesPortraitArray != null ? bgImagesPortraitArray.length : 0;
		// Landscape wins whenever it is non-empty, even if portrait is longer: landscape 3 and
		// portrait 5 give imagesCount 3.
		if(bgImagesLandscapeArray != null && bgImagesLandscapeArray.length>0)
			imagesCount = bgImagesLandscapeArray.length;
		else if(bgImagesPortraitArray != null && bgImagesPortraitArray.length>0)
			imagesCount = bgImagesPortraitArray.length;
		
		int colorsCount = 0;
		if(bgColorsArrayRes != null && bgColorsArrayRes.length>0)
			colorsCount = bgColorsArrayRes.length;
		
		int titlesCount = 0;
		if(titlesStrArr != null && titlesStrArr.length>0)
			titlesCount = titlesStrArr.length;
		
		int descriptionsCount = 0;
		if(descStrArr != null && descStrArr.length>0) 
			descriptionsCount = descStrArr.length;
		
		evalArr[0] = imagesCount;
		evalArr[1] =  colorsCount;
		evalArr[2] =  titlesCount;
		evalArr[3] =  descriptionsCount;
		
		// Each slot holds one array's length; the value returned here becomes the adapter's page
		// count and, through setUiPageViewController, the number of dots.
		tmpCount = ApertainUtil.getMaxValue(evalArr);      	  
		// The child manager ties the card fragments to this dialog, so they are removed along with
		// it.
		childFragmentManager = this.getChildFragmentManager();
		mAdapter = new NewCardUIPagerAdapter(childFragmentManager,
						activity, tmpCount, bgImagesLandscapeArray, bgImagesPortraitArray,
						bgColorsArrayRes, titlesStrArr, descStrArr, modeArr);		
		viewPager.setAdapter(mAdapter);
		// The pager keeps one page on each side of the current one, so the adapter's registered
		// map holds at most three fragments.
		viewPager.setOffscreenPageLimit(1);
		
		RelativeLayout indicatorRelative = (RelativeLayout) rootView.findViewById(R.id.pager_indicator_relative);
		RelativeLayout.LayoutParams rparam = (RelativeLayout.LayoutParams) indicatorRelative.getLayoutParams();
		// Integer arithmetic on pixels: a 1920 px tall display gives a 192 px bar and a 38 px top
		// margin.
		rparam.height = (10 * dispHeight) / 100; // Take 10% of Total Height
		rparam.setMargins(0, (2 * dispHeight) / 100, 0, 0);
		
		indicatorLayout = (LinearLayout) rootView.findViewById(R.id.apertain_new_card_ui_slider_indicator);		
		RelativeLayout.LayoutParams indParams = (RelativeLayout.LayoutParams)indicatorLayout.getLayoutParams();
		
		// This must follow setAdapter and the indicatorLayout lookup, because it reads the
		// adapter's count and adds dots to that layout.
		setUiPageViewController();
		
		nextButtonLayout = (RelativeLayout) rootView.findViewById(R.id.next_button_relative);
		RelativeLayout.LayoutParams nextLayoutParam = (RelativeLayout.LayoutParams) nextButtonLayout.getLayoutParams();
		nextLayoutParam.height = (10 * dispHeight) / 100;
		// On a 1080 px wide display this is a 43 px right inset; Skip below gets the same inset on
		// its left.
		nextLayoutParam.setMargins(0, 0, (4 * dispWidth) / 100, 0);
		
		nextButtonTextView = (TextView) rootView.findViewById(R.id.next_button);
		nextButtonTextView.setText(R.string.onboarding_next);
		nextButtonTextView.setTextColor(Color.WHITE);
		
		nextButtonLayout.setOnClickListener(nextClickListener);
		
		skipButtonLayout = (RelativeLayout) rootView.findViewById(R.id.skip_button_relative);
		RelativeLayout.LayoutParams skipLayoutParam = (RelativeLayout.LayoutParams) skipButtonLayout.getLayoutParams();
		skipLayoutParam.height = (10 * dispHeight) / 100;
		skipLayoutParam.setMargins((4 * dispWidth) / 100, 0, 0, 0);
		
		skipButtonTextView = (TextView) rootView.findViewById(R.id.skip_button);
		skipButtonTextView.setText(R.string.onboarding_skip);
		skipButtonTextView.setTextColor(Color.WHITE);
		
		// Exactly 7.0 inches falls to the smaller 15 dip size.
		if(screenInches > 7.0) {
			nextButtonTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 25.00f);
			skipButtonTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 25.00f);
		} else {
			nextButtonTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15.00f);
			skipButtonTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15.00f);			
		}
		
		// Skip shares the got-it handler, but the preference is written only when the Next label
		// already reads "got it", so skipping earlier just closes the dialog.
		skipButtonLayout.setOnClickListener(gotItClickListener);
		
		rootView.setVisibility(View.VISIBLE);
		
		return rootView;
	}
	
	/**
	 * Adds one unselected dot per adapter page with 4 px side margins and highlights the first;
	 * with zero pages the indicator stays empty and nothing is highlighted.
	 */
	private void setUiPageViewController() {
		dotsCount = mAdapter.getCount();
        dots = new ImageView[dotsCount];
 
        for (int i = 0; i < dotsCount; i++) {
            dots[i] = new ImageView(context);
            dots[i].setImageDrawable(getResources().getDrawable(R.drawable.nonselecteditem_dot));
            
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
            		LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
              
            params.setMargins(4, 0, 4, 0);
            indicatorLayout.addView(dots[i], params);
        }
 
        if(dots.length > 0) 
        	dots[0].setImageDrawable(getResources().getDrawable(R.drawable.selecteditem_dot));
    }		
    
	/**
	 * Clears background callbacks and empties view groups recursively. AdapterView is skipped
	 * because its removeAllViews throws. While the cards are showing, the orientation request runs
	 * again on every recursive call.
	 */
	private void unbindDrawables(View view) {
		if (view.getBackground() != null) {
			view.getBackground().setCallback(null);
		}
   
		// Children are unbound before removeAllViews detaches them, so nested backgrounds are
		// cleared too.
		if (view instanceof ViewGroup && !(view instanceof AdapterView)) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				unbindDrawables(((ViewGroup) view).getChildAt(i));
			}
			((ViewGroup) view).removeAllViews();
		}
		
		// Only while the cards are on screen; once they stop, the host's orientation stays free.
		if(isResumed() && landscapeImagesLength > 0 && portraitImagesLength==0) {
			getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
		} else if(isResumed() && landscapeImagesLength == 0 && portraitImagesLength>0) {
			getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
		}
	}
	
	@SuppressLint("NewApi")
	public void exitFullscreen(Activity act) {
		// Above API level 10 clearing the system UI flags exits fullscreen; older levels use
		// FLAG_FORCE_NOT_FULLSCREEN instead.
		if (Build.VERSION.SDK_INT > 10) {
			act.getWindow().getDecorView().setSystemUiVisibility(0);
	    } else {
		    act.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN, WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
	    }
    }
	
	OnClickListener gotItClickListener = new OnClickListener() {
	
		@Override
		public void onClick(View v) {
			// The label is read after dismissing, but the views are still intact until
			// unbindDrawables runs at the end.
			getDialog().dismiss();
			String nextBtnString = nextButtonTextView.getText().toString();
			String gotItString = context.getResources().getString(R.string.onboarding_got_it);
			Log.d(TAG, "Next Button String : " + nextBtnString);
			// The visible label serves as the last-page marker, since only the last-page state
			// sets it to the got-it string.
			if(nextBtnString.equalsIgnoreCase(gotItString)) {
				Log.d(TAG, "Got It Clicked");
				// commit writes synchronously, so the flag is stored before the views are emptied.
				editor.putBoolean("IS_GOT_IT_CLICKED", true);
				editor.commit();
			}
			int visibility = rootView.getVisibility();
			// This empties rootView, so the dialog's view cannot be shown again after this handler
			// runs.
			unbindDrawables(rootView);			
		}
	};
	
	OnClickListener nextClickListener = new OnClickListener() {
	
		@Override
		public void onClick(View v) {
			moveNext(v);
		}
	};

	public void moveNext(View v) {
		int currentItem = viewPager.getCurrentItem();
		Log.d(TAG, "Selected Position in Next Button : " + currentItem);
		// On the last index this switches to the got-it state, otherwise to the next state; once
		// the pager moves, onPageScrolled recomputes both from the new position.
		if (currentItem == (dotsCount - 1))  {
			skipButtonLayout.setVisibility(View.GONE);
			skipButtonLayout.setEnabled(false);
			nextButtonTextView.setText(R.string.onboarding_got_it);
			nextButtonLayout.setOnClickListener(gotItClickListener);
		} else {
			skipButtonLayout.setVisibility(View.VISIBLE);
			skipButtonLayout.setEnabled(true);
			nextButtonTextView.setText(R.string.onboarding_next);
			nextButtonLayout.setOnClickListener(nextClickListener);
		}
		viewPager.setCurrentItem(currentItem + 1) ;
	}
	
	@Override
	public void onConfigurationChanged(Configuration screenConfig) {
		super.onConfigurationChanged(screenConfig);
		int orientation = getResources().getConfiguration().orientation;
		// The onboarding dialog is closed when the device is rotated
		getDialog().dismiss();
	}

	@Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = super.onCreateDialog(savedInstanceState);
		// request a window without the title
		dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		return dialog;
	}
	
	@Override
	public void onStart() {
	    super.onStart();
	    
		Dialog d = getDialog();
		// The dialog can be absent when the fragment is embedded instead of shown as a dialog; the
		// full-size, transparent window applies only when it exists.
		if (d != null) {
			int width = LayoutParams.MATCH_PARENT;
			int height = LayoutParams.MATCH_PARENT;
			d.getWindow().setLayout(width, height);
			d.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));   
		}
	}
	
	@Override
	public void onClick(View paramView) {
	}

	@Override
	public void onPageScrollStateChanged(int paramInt) {
	}

	@Override
	public void onPageScrolled(int paramInt1, float paramFloat, int paramInt2) {
        
		// During a drag this is the leftmost visible page, so with 5 pages the button flips to
		// "got it" once position 4 is reached.
		if(paramInt1 == dotsCount - 1)  {
			nextButtonTextView.setText(R.string.onboarding_got_it);
			skipButtonLayout.setVisibility(View.GONE);
			skipButtonLayout.setEnabled(false);
			nextButtonLayout.setOnClickListener(gotItClickListener);
		} else {
			nextButtonTextView.setText(R.string.onboarding_next);
			skipButtonLayout.setVisibility(View.VISIBLE);
			skipButtonLayout.setEnabled(true);
			nextButtonLayout.setOnClickListener(nextClickListener);
		}			    
	}

	@Override
	public void onPageSelected(int selectedItem) {
        // All dots are reset before one is highlighted, so exactly one stays selected;
        // selectedItem must be below dotsCount.
        for (int i = 0; i < dotsCount; i++) {
            dots[i].setImageDrawable(getResources().getDrawable(R.drawable.nonselecteditem_dot));
        }
        dots[selectedItem].setImageDrawable(getResources().getDrawable(R.drawable.selecteditem_dot));   
	}
	
	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}
	
	@Override
	public void onStop() {
	    super.onStop();
	    // The host's orientation is released. The cards keep their views until onDestroy, so they
	    // show whole when the app comes back.
	    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
	}
	
	@Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing listeners and nulling the field stops page callbacks from touching dots or
        // buttons after teardown.
        if (viewPager != null) {
            viewPager.setOnClickListener(null);
            viewPager.removeAllViews();
            viewPager.clearOnPageChangeListeners();
        	viewPager = null;
        }
        // By now isResumed is false, so these calls only clear callbacks and children and make no
        // orientation request.
        unbindDrawables(rootView);
        unbindDrawables(baseLayout);
    }
}
