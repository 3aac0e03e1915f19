/*
 * Shows one onboarding slide as a Fragment, choosing its layout, image, background color and title
 * from per-slide arrays passed in the arguments bundle. onCreateView reads display metrics and
 * those arrays, inflates the layout picked by the slide's mode, creates a SharedPreferences editor
 * and then calls showUserOnboardingUI, which needs all of that set first. showUserOnboardingUI
 * sizes the views as percentages of the display and saves the slide's color, title and position to
 * the default shared preferences. onDestroy walks the view tree to clear drawable callbacks and
 * empty the view groups.
 */
package com.bradenor.apertain.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.apertain.R;
import com.bradenor.apertain.util.ApertainUtil;

public class UserOnBoardingUI extends Fragment{
    private View rootView = null;
    private int dispWidth = 0;
    private int dispHeight = 0;
    private double screenInches = 0;
    private Display display = null;
    /**
     * Stays -1 until onCreateView reads the "position" argument; it then indexes every per-slide
     * array.
     */
    private int position = -1;
    private int[] bgImagesLandscapeArray = new int[]{};
    private int[] bgImagesPortraitArray = new int[]{};
    private String[] bgColors = new String[]{};
    private String[] titleText = new String[]{};
    private int[] bgColorsRes = new int[]{};
    private int[] titleTextRes = new int[]{};
    private int[] modeArr = new int[]{};

    private RelativeLayout cardUIBaseLayout = null;
    private ImageView mobileTemplateImageview = null;
    private ImageView cardUIImageview = null;
    private RelativeLayout cardUIImageLayout = null;
    private RelativeLayout cardUIInnerImageLayout = null;
    private RelativeLayout cardUITitleLayout = null;
    private TextView cardUITitleTv = null;

    private SharedPreferences preferences = null;
    private SharedPreferences.Editor editor = null;

    private final String TAG = "UserOnBoardingUI";
    /**
     * Mode 1 selects the bottom-aligned layout and its view ids; any other value, including the
     * default 0 kept when "imageMode" is missing or empty, selects the standard layout.
     */
    private int mode = 0;
    public UserOnBoardingUI(){

    }

    /**
     * Needs rootView inflated for the current mode and editor created, so it is only called at the
     * end of onCreateView.
     */
    private void showUserOnboardingUI() {



        // Fallback values, used when the argument arrays are too short for this position.
        int bgImageRes = R.drawable.apt_logo;
        int bgColor = Color.parseColor("#ffffff");
        int title = R.string.title;
        // Only the mode 1 layout has an inner image layout, so these params stay null otherwise
        // and are only touched inside mode 1 branches.
        RelativeLayout.LayoutParams cardUIInnerImageLayoutParams = null;

        // mode 1 uses the bottom-aligned layout, which has an extra inner image layout
        if (mode == 1) {
            cardUIBaseLayout = (RelativeLayout) rootView.findViewById(R.id.apertain_user_onboading_bottom_base_relative);
            cardUIImageLayout = (RelativeLayout) rootView.findViewById(R.id.apertain_user_onboading_bottom_image_layout);
            cardUIInnerImageLayout = (RelativeLayout) rootView.findViewById(R.id.apertain_user_onboading_bottom_inner_image_layout);
            mobileTemplateImageview = (ImageView)rootView.findViewById(R.id.apertain_user_onboading_bottom_mobile_template);
            cardUIImageview = (ImageView)rootView.findViewById(R.id.apertain_user_onboading_bottom_image_view);
            cardUITitleLayout = (RelativeLayout) rootView.findViewById(R.id.apertain_user_onboading_bottom_title_layout);
            cardUITitleTv = (TextView)rootView.findViewById(R.id.apertain_user_onboading_bottom_title_tv);
            cardUIInnerImageLayoutParams = (RelativeLayout.LayoutParams)cardUIInnerImageLayout.getLayoutParams();
        } else {
            cardUIBaseLayout = (RelativeLayout) rootView.findViewById(R.id.apertain_user_onboarding_base_relative);
            cardUIImageLayout = (RelativeLayout) rootView.findViewById(R.id.apertain_user_onboarding_image_layout);
            mobileTemplateImageview = (ImageView)rootView.findViewById(R.id.apertain_user_onboarding_mobile_template);
            cardUIImageview = (ImageView)rootView.findViewById(R.id.apertain_user_onboarding_image_view);
            cardUITitleLayout = (RelativeLayout) rootView.findViewById(R.id.apertain_user_onboarding_title_layout);
            cardUITitleTv = (TextView)rootView.findViewById(R.id.apertain_user_onboarding_title_tv);
        }


        // The image area always spans the full display width; only its height depends on mode,
        // orientation and screen size.
        RelativeLayout.LayoutParams cardUIImageLayoutParams = (RelativeLayout.LayoutParams) cardUIImageLayout.getLayoutParams();


        cardUIImageLayoutParams.width = dispWidth;

        // Temporary gray, replaced at the end by bgColor, which is white unless the colors array
        // covers this position.
        cardUIBaseLayout.setBackgroundColor(Color.GRAY);

        RelativeLayout.LayoutParams mobileTemplateImageLayoutParams = (RelativeLayout.LayoutParams) mobileTemplateImageview.getLayoutParams();
        RelativeLayout.LayoutParams cardUIImageviewLayoutParams = (RelativeLayout.LayoutParams)cardUIImageview.getLayoutParams();

        // The length check keeps the default when the array is short: with two colors and position
        // 2, the background stays white and nothing is saved.
        if (bgColorsRes != null && bgColorsRes.length > position) {
            bgColor = bgColorsRes[position];
            editor.putInt("bgColorRes", bgColor);
        }

        String titleRes = "Title";

        if (titleText != null && titleText.length > position) {
            titleRes = titleText[position];
            editor.putString("titleRes", titleRes);
        }

        // The position is saved on every call, unlike color and title; commit writes synchronously
        // before the layout work continues.
        editor.putInt("UserOnboardingSlidePosition", position);

        editor.commit();

        RelativeLayout.LayoutParams cardUITitleLayoutParams = (RelativeLayout.LayoutParams) cardUITitleLayout.getLayoutParams();


        cardUITitleLayoutParams.width = dispWidth;
        cardUITitleTv.setTextColor(Color.WHITE);
        cardUITitleTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);

        int bgImagesLandScapeLen = bgImagesLandscapeArray.length;
        int bgImagesPortraitLen = bgImagesPortraitArray.length;

        // With both image arrays, the current orientation picks one; with only one, that array is
        // used and the activity is locked to its orientation with sensor rotation; with neither,
        // resource 0 clears the image background.
        if (bgImagesLandScapeLen > 0  && bgImagesPortraitLen > 0){
            if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                bgImageRes = bgImagesLandscapeArray[position];
            }
            else {
                bgImageRes = bgImagesPortraitArray[position];
            }
        }else if(bgImagesLandScapeLen > 0 && bgImagesPortraitLen == 0){
            bgImageRes = bgImagesLandscapeArray[position];
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }else if(bgImagesLandScapeLen == 0 && bgImagesPortraitLen > 0){
            bgImageRes = bgImagesPortraitArray[position];
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);

        }else if(bgImagesLandScapeLen == 0  && bgImagesPortraitLen == 0){
            bgImageRes = 0;
        }

        // Sizes are integer percentages, multiplied before dividing to keep precision. For a
        // 1080x1920 portrait display in mode 1: image area 1536 high, template 810x1440, inner
        // layout 1440, image view 702x1248, title 192.
        if (mode == 1){
            if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                mobileTemplateImageview.setBackgroundResource(R.drawable.phone_template_land_bottom);
                cardUIImageLayoutParams.height = (dispHeight * 75) / 100;
                cardUIInnerImageLayoutParams.height = (dispHeight * 65) / 100;
                mobileTemplateImageLayoutParams.width = (dispWidth * 85) / 100;
                mobileTemplateImageLayoutParams.height = (dispHeight * 65) / 100;
                cardUIImageviewLayoutParams.width = (dispWidth * 60) / 100;
                cardUIImageviewLayoutParams.height = (dispHeight * 60) / 100;
                cardUITitleLayoutParams.height = (dispHeight * 10) / 100;
            } else {
                mobileTemplateImageview.setBackgroundResource(R.drawable.phone_template_portrait_bottom);
                cardUIImageLayoutParams.height = (dispHeight * 80) / 100;
                mobileTemplateImageLayoutParams.width = (dispWidth * 75) / 100;
                mobileTemplateImageLayoutParams.height = (dispHeight * 75) / 100;
                cardUIInnerImageLayoutParams.height = (dispHeight * 75) / 100;
                cardUIImageviewLayoutParams.width = (dispWidth * 65) / 100;
                cardUIImageviewLayoutParams.height = (dispHeight * 65) / 100;
                cardUITitleLayoutParams.height = (dispHeight * 10) / 100;

                // Screens larger than 7 inches get smaller image areas and title band: 1920 high
                // gives an image area of 1286 and a title of 153.
                if (screenInches > 7) {
                    cardUIImageLayoutParams.height = (dispHeight * 67) / 100;
                    mobileTemplateImageLayoutParams.width = (dispWidth * 67) / 100;
                    mobileTemplateImageLayoutParams.height = (dispHeight * 67) / 100;
                    cardUIInnerImageLayoutParams.height = (dispHeight * 67) / 100;
                    cardUIImageviewLayoutParams.width = (dispWidth * 60) / 100;
                    cardUIImageviewLayoutParams.height = (dispHeight * 60) / 100;
                    cardUITitleLayoutParams.height = (dispHeight * 8) / 100;
                }
            }
        }else {
            if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                mobileTemplateImageview.setBackgroundResource(R.drawable.phone_template_land_top);
                cardUIImageLayoutParams.height = (dispHeight * 65) / 100;
                mobileTemplateImageLayoutParams.width = (dispWidth * 85) / 100;
                mobileTemplateImageLayoutParams.height = (dispHeight * 65) / 100;
                cardUIImageviewLayoutParams.width = (dispWidth * 60) / 100;
                cardUIImageviewLayoutParams.height = (dispHeight * 60) / 100;
                cardUITitleLayoutParams.height = (dispHeight * 15) / 100;
            } else {
                mobileTemplateImageview.setBackgroundResource(R.drawable.phone_template_portrait_top);
                cardUIImageLayoutParams.height = (dispHeight * 75) / 100;
                mobileTemplateImageLayoutParams.width = (dispWidth * 75) / 100;
                mobileTemplateImageLayoutParams.height = (dispHeight * 75) / 100;
                cardUIImageviewLayoutParams.width = (dispWidth * 65) / 100;
                cardUIImageviewLayoutParams.height = (dispHeight * 65) / 100;
                cardUITitleLayoutParams.height = (dispHeight * 10) / 100;
                if (screenInches > 7) {
                    cardUIImageLayoutParams.height = (dispHeight * 67) / 100;
                    mobileTemplateImageLayoutParams.width = (dispWidth * 67) / 100;
                    mobileTemplateImageLayoutParams.height = (dispHeight * 67) / 100;
                    cardUIImageviewLayoutParams.width = (dispWidth * 60) / 100;
                    cardUIImageviewLayoutParams.height = (dispHeight * 60) / 100;
                    cardUITitleLayoutParams.height = (dispHeight * 8) / 100;
                }
            }
        }

        // Title text is 35dp on screens larger than 7 inches and 18dp otherwise.
        if (screenInches > 7) {
            cardUITitleTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 35);
        }



        // Content is applied only after all sizing, so the chosen color replaces the gray set
        // earlier.
        cardUIBaseLayout.setBackgroundColor(bgColor);
        cardUIImageview.setBackgroundResource(bgImageRes);
        cardUITitleTv.setText(titleRes);
    }

    /**
     * Recursively clears each view's background drawable callback and then removes the children of
     * every ViewGroup. AdapterView is skipped because its removeAllViews throws
     * UnsupportedOperationException.
     */
    private void unbindDrawables(View view) {
        if (view.getBackground() != null) {
            view.getBackground().setCallback(null);
        }
        if (view instanceof ViewGroup && !(view instanceof AdapterView)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                unbindDrawables(((ViewGroup) view).getChildAt(i));
            }
            ((ViewGroup) view).removeAllViews();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Takes the Context from container, so the fragment must be attached to a parent view.
        Context context = container.getContext();
        display = getActivity().getWindowManager().getDefaultDisplay();
        dispWidth = ApertainUtil.GetDisplayWidth(display);
        dispHeight = ApertainUtil.GetDisplayHeight(display);
        screenInches = ApertainUtil.GetScreenInches(display);
        // The arguments bundle must be set; position chooses the entry in each array read below.
        position = getArguments().getInt("position");
        bgImagesLandscapeArray = getArguments().getIntArray("bgImagesLandscape");
        bgImagesPortraitArray = getArguments().getIntArray("bgImagesPortrait");
        bgColorsRes = getArguments().getIntArray("bgColors");
        titleText = getArguments().getStringArray("titleText");

        modeArr = getArguments().getIntArray("imageMode");

        // Only checks that the mode array is non-empty, then reads the entry for this position.
        if (modeArr != null){
            if (modeArr.length > 0) {
                mode = modeArr[position];
            }
        }

        // Inflation has to come before showUserOnboardingUI, which looks up every view by id
        // inside rootView.
        if (mode == 1) {
            rootView = inflater.inflate(R.layout.apertain_user_onboarding_bottom_view, container, false);
        } else {
            rootView = inflater.inflate(R.layout.apertain_user_onboarding_fragment, container, false);
        }
        Log.d(TAG,"Portrait Image array length : "+bgImagesPortraitArray.length +" Landscape Image array length : "+bgImagesLandscapeArray.length);
        // The editor must exist before showUserOnboardingUI, which writes the color, title and
        // position through it.
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        editor = preferences.edit();

        showUserOnboardingUI();

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy and releases drawables for both the base layout and the full
        // root view tree.
        unbindDrawables(cardUIBaseLayout);
        unbindDrawables(rootView);
        System.gc();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        System.gc();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
