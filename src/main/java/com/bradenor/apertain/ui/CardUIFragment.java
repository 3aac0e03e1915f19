/*
 * Renders one page of a card-style walkthrough. onCreateView reads the page index and the per-page
 * arrays from the fragment arguments, inflates one of two layouts according to the page's mode,
 * and measures the display through ApertainUtil. It then calls showCardUI, which fills the chosen
 * layout's views with that page's color, title, description and image and sizes them as
 * percentages of the display. showCardUI reads rootView, mode and the display fields, so it only
 * works after onCreateView has set them. onDestroy walks the saved views to detach background
 * drawables and empty the view groups.
 */
package com.bradenor.apertain.ui;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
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

public class CardUIFragment extends Fragment {
	private View rootView = null;
	/**
	 * Display size in pixels from ApertainUtil, used as the 100% base for every width and height
	 * set in showCardUI.
	 */
	private int dispWidth = 0;
	private int dispHeight = 0;
	/**
	 * Diagonal screen size; values above 7 switch showCardUI to the larger-screen sizes and text.
	 */
	private double screenInches = 0;
	private RelativeLayout baseLayout = null;
	private int actionbarColor = 0x00;
	private String TAG = "CardUIFragment";
	private int screenOrientation = 0;
	private Display display = null;
	/**
	 * Index of this page; the same index is used into every per-page array from the arguments.
	 */
	private int position = 0;
	private String[] bgColors = {}, titleText = {}, descText = {};
	/**
	 * bgColorsRes holds the "bgColors" argument, whose entries are used directly as color ints,
	 * not resource ids.
	 */
	private int[] bgColorsRes = {}, titleTextRes = {}, descTextRes = {},
			bgImagesLandscapeArray = {}, bgImagesPortraitArray = {},
			modeArr = {};
	/**
	 * 1 selects the layout with text below the image; any other value, including the default 0
	 * when "imageMode" is absent, selects the other layout.
	 */
	private int mode = 0;

	/**
	 * Recursively clears each background drawable's callback so it no longer points back at its
	 * view, then removes the children. AdapterView is skipped because it does not support
	 * removeAllViews. There is no null check here, so view must be non-null.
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

	/**
	 * Fills and sizes the views of the layout inflated in onCreateView. It mutates the views' own
	 * LayoutParams objects in place before the view is attached, so the first layout pass uses
	 * them without a setLayoutParams call. Every per-page array except the image arrays is
	 * bounds-checked against position, falling back to white and the placeholder texts.
	 */
	private void showCardUI() {
		RelativeLayout base_layout = null, image_layout = null, inner_image_layout = null;
		ImageView image = null, mobile_template_image = null;
		RelativeLayout title_layout = null, desc_layout = null;
		TextView title_text = null, desc_text = null;
		int backgroundImagePath = R.drawable.apt_logo, bgLandscapeImage = 0, bgPortraitImage = 0;
		int backgroundColor = Color.parseColor("#ffffff");
		RelativeLayout.LayoutParams image_layout_params;
		RelativeLayout.LayoutParams inner_layout_params;
		RelativeLayout.LayoutParams mobile_template_image_params;
		RelativeLayout.LayoutParams image_params;
		RelativeLayout.LayoutParams title_layout_params;
		RelativeLayout.LayoutParams description_layout_params;
		String title = "Title";
		String desc = "Description";
		// mode 1 places the card text below the image
		if (mode == 1) {
			// These ids belong to the bottom-text layout; if mode and the inflated layout
			// disagreed, findViewById would return null and the first getLayoutParams call would
			// fail.
			base_layout = (RelativeLayout) rootView
					.findViewById(R.id.card_ui_base_relative_bottom_base_relative);
			image_layout = (RelativeLayout) rootView
					.findViewById(R.id.card_ui_base_relative_bottom_image_layout);
			inner_image_layout = (RelativeLayout) rootView
					.findViewById(R.id.card_ui_base_relative_bottom_inner_image_layout);
			mobile_template_image = (ImageView) rootView
					.findViewById(R.id.card_ui_base_relative_bottom_mobile_template);
			image = (ImageView) rootView
					.findViewById(R.id.card_ui_base_relative_bottom_image_view);
			title_layout = (RelativeLayout) rootView
					.findViewById(R.id.card_ui_base_relative_bottom_title_layout);
			title_text = (TextView) rootView
					.findViewById(R.id.card_ui_base_relative_bottom_title_tv);
			desc_layout = (RelativeLayout) rootView
					.findViewById(R.id.card_ui_bottom_desc_layout);
			desc_text = (TextView) rootView
					.findViewById(R.id.card_ui_bottom_title_desc_view);
		} else {
			base_layout = (RelativeLayout) rootView
					.findViewById(R.id.card_ui_base_relative);
			image_layout = (RelativeLayout) rootView
					.findViewById(R.id.card_ui_image_layout);
			inner_image_layout = (RelativeLayout) rootView
					.findViewById(R.id.card_ui_inner_image_layout);
			mobile_template_image = (ImageView) rootView
					.findViewById(R.id.card_ui_image_view_mobile_template);
			image = (ImageView) rootView.findViewById(R.id.card_ui_image_view);
			title_layout = (RelativeLayout) rootView
					.findViewById(R.id.card_ui_title_layout);
			title_text = (TextView) rootView
					.findViewById(R.id.card_ui_title_text_view);
			desc_layout = (RelativeLayout) rootView
					.findViewById(R.id.card_ui_desc_layout);
			desc_text = (TextView) rootView
					.findViewById(R.id.card_ui_title_desc_view);
		}

		/********* Image Layout Initialization *********/
		image_layout_params = (RelativeLayout.LayoutParams) image_layout
				.getLayoutParams();
		// The image area spans the full display width; its height is set later per mode and
		// orientation.
		image_layout_params.width = dispWidth;

		/********* Inner Image Layout Initialization *********/
		inner_layout_params = (RelativeLayout.LayoutParams) inner_image_layout
				.getLayoutParams();
		inner_layout_params.width = dispWidth;

		/********* Mobile Template Image Initializations *********/
		mobile_template_image_params = (RelativeLayout.LayoutParams) mobile_template_image
				.getLayoutParams();

		/********* Image Initializations *********/
		image_params = (RelativeLayout.LayoutParams) image.getLayoutParams();

		/********* Title Layout Initialization *********/
		Log.d(TAG, "Colors Array Lenght :: " + bgColorsRes.length
				+ " - Position :: " + position);
		// A page beyond the colors array keeps the white default instead of failing.
		if (bgColorsRes.length > position) {
			backgroundColor = bgColorsRes[position];
		}
		// titleText may be null because "titleText" is an optional argument; descText has no such
		// check.
		if (titleText != null && titleText.length > position) {
			title = titleText[position];
		}
		if (descText.length > position) {
			desc = descText[position];
		}
		title_layout_params = (RelativeLayout.LayoutParams) title_layout
				.getLayoutParams();
		// Initial height of 10% of the display, e.g. 1920 px tall gives 192 px; the mode branches
		// below reassign it.
		title_layout_params.height = 10 * dispHeight / 100;
		title_layout_params.width = dispWidth;
		title_text.setTextColor(Color.BLACK);
		// The second call wins, so the title text is white.
		title_text.setTextColor(Color.WHITE);
		title_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 25);

		/********* Description Layout Initialization *********/
		description_layout_params = (RelativeLayout.LayoutParams) desc_layout
				.getLayoutParams();
		description_layout_params.width = dispWidth;
		desc_text.setTextColor(Color.BLACK);
		desc_text.setTextColor(Color.WHITE);
		desc_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
		// Left and bottom padding of 1% of the width, e.g. 1080 px gives 10 px.
		desc_text.setPadding(1 * dispWidth / 100, 0, 0, 1 * dispWidth / 100);

		/********* Content Image Layout Initialization *********/
		if (bgImagesLandscapeArray.length > 0
				&& bgImagesPortraitArray.length > 0) {
			if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
				bgLandscapeImage = bgImagesLandscapeArray[position];
				backgroundImagePath = bgLandscapeImage;
			} else {
				bgPortraitImage = bgImagesPortraitArray[position];
				backgroundImagePath = bgPortraitImage;
			}
		} else if (bgImagesLandscapeArray.length > 0
				&& bgImagesPortraitArray.length == 0) {
			bgLandscapeImage = bgImagesLandscapeArray[position];
			backgroundImagePath = bgLandscapeImage;
			getActivity().setRequestedOrientation(
					ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		} else if (bgImagesLandscapeArray.length == 0
				&& bgImagesPortraitArray.length > 0) {
			bgPortraitImage = bgImagesPortraitArray[position];
			backgroundImagePath = bgPortraitImage;
			getActivity().setRequestedOrientation(
					ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		if (bgImagesLandscapeArray.length == 0
				&& bgImagesPortraitArray.length == 0) {
			// With no images the resource id is 0, and setBackgroundResource(0) removes the image
			// background.
			backgroundImagePath = 0x00;
		}
		// Sizes are integer percentages of the display, truncated. E.g. portrait, 1080x1920, mode
		// 1: image area 70% of 1920 = 1344, inner area 1248, template 756x1248, image 648 wide and
		// 58% of 1920 = 1113 tall.
		if (mode == 1) {
			if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
				mobile_template_image
						.setBackgroundResource(R.drawable.phone_template_land_bottom);
				image_layout_params.height = 65 * dispHeight / 100;
				inner_layout_params.height = 60 * dispHeight / 100;
				mobile_template_image_params.width = 70 * dispWidth / 100;
				mobile_template_image_params.height = 65 * dispHeight / 100;
				image_params.width = 55 * dispWidth / 100;
				image_params.height = 55 * dispHeight / 100;
				title_layout_params.height = 10 * dispHeight / 100;
				description_layout_params.height = 10 * dispHeight / 100;
			} else {
				mobile_template_image
						.setBackgroundResource(R.drawable.phone_template_portrait_bottom);
				image_layout_params.height = 70 * dispHeight / 100;
				inner_layout_params.height = 65 * dispHeight / 100;
				mobile_template_image_params.width = 70 * dispWidth / 100;
				mobile_template_image_params.height = 65 * dispHeight / 100;
				image_params.width = 60 * dispWidth / 100;
				image_params.height = 58 * dispHeight / 100;
				title_layout_params.height = 10 * dispHeight / 100;
				description_layout_params.height = 10 * dispHeight / 100;
				// Portrait screens over 7 inches use 67% and 60% sizes and a shorter 8% title bar;
				// landscape has no such override.
				if (screenInches > 7) {
					image_layout_params.height = 67 * dispHeight / 100;
					inner_layout_params.height = 67 * dispHeight / 100;
					mobile_template_image_params.width = 67 * dispWidth / 100;
					mobile_template_image_params.height = 67 * dispHeight / 100;
					image_params.width = 60 * dispWidth / 100;
					image_params.height = 60 * dispHeight / 100;
					title_layout_params.height = 8 * dispHeight / 100;
				}
			}
		} else {
			if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
				mobile_template_image
						.setBackgroundResource(R.drawable.phone_template_land_top);
				image_layout_params.height = 70 * dispHeight / 100;
				inner_layout_params.height = 60 * dispHeight / 100;
				mobile_template_image_params.width = 70 * dispWidth / 100;
				mobile_template_image_params.height = 70 * dispHeight / 100;
				image_params.width = 55 * dispWidth / 100;
				image_params.height = 55 * dispHeight / 100;
				title_layout_params.height = 10 * dispHeight / 100;
				description_layout_params.height = 10 * dispHeight / 100;
			} else {
				mobile_template_image
						.setBackgroundResource(R.drawable.phone_template_portrait_top);
				image_layout_params.height = 70 * dispHeight / 100;
				inner_layout_params.height = 65 * dispHeight / 100;
				mobile_template_image_params.width = 70 * dispWidth / 100;
				mobile_template_image_params.height = 65 * dispHeight / 100;
				image_params.width = 60 * dispWidth / 100;
				image_params.height = 58 * dispHeight / 100;
				title_layout_params.height = 10 * dispHeight / 100;
				description_layout_params.height = 10 * dispHeight / 100;
				if (screenInches > 7) {
					image_layout_params.height = 67 * dispHeight / 100;
					inner_layout_params.height = 67 * dispHeight / 100;
					mobile_template_image_params.width = 67 * dispWidth / 100;
					mobile_template_image_params.height = 67 * dispHeight / 100;
					image_params.width = 60 * dispWidth / 100;
					image_params.height = 60 * dispHeight / 100;
					title_layout_params.height = 8 * dispHeight / 100;
				}
			}
		}
		// Larger screens get a bigger title but a smaller description than the 25 and 20 dip set
		// earlier.
		if (screenInches > 7) {
			title_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 35);
			desc_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
		}
		// Content is applied last, after all the sizing above.
		base_layout.setBackgroundColor(backgroundColor);
		image.setBackgroundResource(backgroundImagePath);
		title_text.setText(title);
		desc_text.setText(desc);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// getArguments() must be non-null. Every array key except "imageMode" and "titleText" must be present,
		// because a missing one comes back null and its length is read unguarded in showCardUI.
		position = getArguments().getInt("position");
		bgImagesLandscapeArray = getArguments()
				.getIntArray("bgImagesLandscape");
		bgImagesPortraitArray = getArguments().getIntArray("bgImagesPortrait");
		bgColorsRes = getArguments().getIntArray("bgColors");
		titleText = getArguments().getStringArray("titleText");
		descText = getArguments().getStringArray("descriptionText");
		modeArr = getArguments().getIntArray("imageMode");
		// A missing "imageMode" array leaves mode at 0; a present one must hold an entry at
		// position.
		if (modeArr != null && modeArr.length > 0) {
			mode = modeArr[position];
		}
		Log.d(TAG, "Mode : " + mode);
		if (mode == 1) {
			// Inflate the layout for this fragment
			rootView = inflater.inflate(R.layout.fragment_card_bottom_ui,
					container, false);
			// The base layout is kept so onDestroy can unbind it.
			baseLayout = (RelativeLayout) rootView
					.findViewById(R.id.card_ui_base_relative_bottom_base_relative);
		} else {
			// Inflate the layout for this fragment
			rootView = inflater.inflate(R.layout.fragment_card_ui, container,
					false);
			baseLayout = (RelativeLayout) rootView
					.findViewById(R.id.card_ui_base_relative);
		}
		// container must be non-null, since its context is read directly.
		Context context = container.getContext();
		// Needs an attached activity to reach the window manager.
		display = getActivity().getWindowManager().getDefaultDisplay();
		// getting screen sizes
		dispWidth = ApertainUtil.GetDisplayWidth(display);
		dispHeight = ApertainUtil.GetDisplayHeight(display);
		screenOrientation = ApertainUtil.getScreenOrientation(context);
		screenInches = ApertainUtil.GetScreenInches(display);
		// Runs only after the display fields are set, because showCardUI sizes everything from
		// them.
		showCardUI();
		return rootView;
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onDestroy() {
		// Runs after onDestroyView, so the saved views are already out of the window; rootView is
		// null if onCreateView never ran, which unbindDrawables does not guard against.
		super.onDestroy();
		unbindDrawables(rootView);
		unbindDrawables(baseLayout);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Nothing extra is saved; after recreation onCreateView rebuilds the page from the
		// arguments bundle.
		super.onSaveInstanceState(outState);
	}
}
