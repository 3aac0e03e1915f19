/*
 * Shows a popup listing the high scores stored for this device and app, and saves new high scores
 * with the current location before uploading any that have not been delivered. initialize must run
 * first: it stores the activity, the content view the popup is shown over, the cached display size
 * and a location checker. showLeaderboardUI sizes the popup from those cached dimensions and loads
 * rows from ApertainDB into a LeaderboardListAdapter. The back key or a tap on the base dismisses
 * it, and destroyUIObjects clears the references, so initialize must run again before the next
 * show or save.
 */
package com.bradenor.apertain.leaderboard;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnKeyListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.apertain.R;
import com.bradenor.apertain.db.ApertainDB;
import com.bradenor.apertain.util.ApertainUtil;
import com.bradenor.apertain.util.DroidDeviceUtil;
import com.bradenor.apertain.util.location.ApertainLocationChecker;
import com.bradenor.apertain.util.location.LocationInfo;
import com.bradenor.games.common.effect.TouchEffect;

import java.util.ArrayList;
import java.util.List;

public class LeaderboardUI {
	private static final String TAG = "ApertainLeaderboardUI";
	private int dispWidth = 0;
	private int dispHeight = 0;
	private double screenInches = 0.0;
	
	private String appName = "";
	private Activity activity = null;
	private Context context = null;
	private ViewGroup popupView = null;

	private View leaderboardPopupView = null;
	private PopupWindow leaderboardPopupWindow = null;
	
	private boolean isUILoading = false;
	private LeaderboardListAdapter leaderboardListViewAdapter = null;
	
	private ApertainLocationChecker locationChecker = null;
	
	
	/**
	 * Also clears the activity and context that later calls read, so this ends one initialize
	 * cycle.
	 */
	public void destroyUIObjects() {
		activity = null;
		context = null;
		popupView = null;
		leaderboardPopupView = null;
		leaderboardPopupWindow = null;
		
		if(leaderboardListViewAdapter != null) {
			leaderboardListViewAdapter.clear();
			leaderboardListViewAdapter.destroy();
			leaderboardListViewAdapter = null;
			}
		}
	
	public void initialize(Activity act) {
		activity = act;
		context = act;
		popupView = (ViewGroup) act.getWindow().getDecorView().findViewById(android.R.id.content);
		
		Display display = activity.getWindowManager().getDefaultDisplay();
		dispWidth = ApertainUtil.GetDisplayWidth(display);
		dispHeight = ApertainUtil.GetDisplayHeight(display);
		screenInches = ApertainUtil.GetScreenInches(display);
		
		appName = ApertainUtil.GetAppName(context);
		// Falls back to a fixed name when the app name is null or empty.
		if(appName == null || (appName != null && appName.length() <= 0)) {
			appName = "Apertain, making your App xp Smooth";
			}
		
		// A failure here is only logged; locationChecker stays null and saved scores get empty
		// location strings.
		try {
			locationChecker = new ApertainLocationChecker(activity);
			}catch (Exception e) {
				Log.e(TAG, "Exception while initializing location checker :: " + e.getMessage(), e);
				}
		}
	
	public boolean isUILoading() {
		return isUILoading;
		}
	
	/**
	 * Needs the popup view built by showLeaderboardUI. With the More button gone, the list grows
	 * from 45% to 60% of the display height.
	 */
	public void removeMoreButton() {
		final RelativeLayout refreshRly = (RelativeLayout) leaderboardPopupView.findViewById(R.id.apertain_leaderboard_content_relative);
		final TextView more = (TextView) leaderboardPopupView.findViewById(R.id.apertain_more_button);
		more.setOnClickListener(null);
		refreshRly.removeView(more);
		
		final ListView list = (ListView) leaderboardPopupView.findViewById(R.id.apertain_leaderboard_listview);
		RelativeLayout.LayoutParams listParams = (RelativeLayout.LayoutParams) list.getLayoutParams();
		listParams.height = dispHeight * 60 / 100;
		}
	
	/*
	 * Saves the high score together with the current location in the local database.
	 */
	public void saveHighScore(String userName, int highScoreStatus, long highScore, long gameDuration) {
		// Each location field stays empty when there is no checker or no location info.
		LocationInfo locInfo = locationChecker != null ? locationChecker.getLocationInfo() : null;
		String locality = "";
        String city ="";
        String state = "";
        String country = "";
        String zip_code = "";
        if(locInfo != null) {
        	locality = locInfo.getLocaleLocality();
        	city = locInfo.getLocaleCity();
        	state = locInfo.getLocaleState();
        	country = locInfo.getLocaleCountry();
        	zip_code = locInfo.getZipCode();
        	}
		String deviceUniqueID = DroidDeviceUtil.getDeviceUniqueID(context);
		String appUniqueID = DroidDeviceUtil.getAppUniqueID(context);
		// The database is opened only for this write and closed before the upload step opens its
		// own.
		ApertainDB ad = new ApertainDB(context);
		ad.saveHighScore(appUniqueID, deviceUniqueID, userName, highScoreStatus, 
				highScore, gameDuration, locality, city, state, country, zip_code);
		ad.close();
		// Uploads every undelivered score for this device and app, not only the one just saved,
		// and only when online.
		processUploadLeaderboard();
		}
	
	/*
	 * This method will set intended UI loading, need not be used always
	 */
	public void setUILoading(boolean uiLoading) {
		isUILoading = uiLoading;
		}
	
	/*
	 * Shows the leaderboard popup.
	 */
	public void showLeaderboardUI() {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated only when absent; after destroyUIObjects it is null and gets inflated afresh.
		if(leaderboardPopupView == null) {
			leaderboardPopupView = inflater.inflate(R.layout.apertain_leaderboard_popup, null, false);
			}
		// Fills the parent and is focusable, so the key listener below receives the back key.
		leaderboardPopupWindow = new PopupWindow(leaderboardPopupView, LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT, true);
		leaderboardPopupWindow.setBackgroundDrawable(new BitmapDrawable());
		leaderboardPopupWindow.showAtLocation(popupView, Gravity.CENTER, 0, 0);
		View activityRf = leaderboardPopupWindow.getContentView();
		activityRf.setFocusable(true);
		activityRf.setFocusableInTouchMode(true);
		activityRf.setOnKeyListener(new OnKeyListener() {
			
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Back closes the popup and drops all references. Other keys are left to the
				// default handling.
				if(keyCode == KeyEvent.KEYCODE_BACK) {
					if(leaderboardPopupWindow != null && leaderboardPopupWindow.isShowing()) {
						leaderboardPopupWindow.dismiss();
						destroyUIObjects();
						return true;
						}
					}
				return false;
				}
			});
		RelativeLayout base = (RelativeLayout) leaderboardPopupView.findViewById(R.id.apertain_leaderboard_base_relative);
		// A tap that reaches the base layer closes the popup and drops all references.
		base.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				leaderboardPopupWindow.dismiss();
				destroyUIObjects();
				}
			});
		RelativeLayout rly = (RelativeLayout) leaderboardPopupView.findViewById(R.id.apertain_leaderboard_relative);
		RelativeLayout.LayoutParams pm = (RelativeLayout.LayoutParams) rly.getLayoutParams();
		// Integer percentages of the cached size: on a 1280 by 720 display the panel is 1024 by
		// 576.
		pm.width = dispWidth * 80 / 100;
		pm.height = dispHeight * 80 / 100;
		String whiteBack = "#ddeeeeee";
		rly.setBackgroundColor(Color.parseColor(whiteBack));
		// Setting a click listener, even null, makes the panel clickable, so taps on it are
		// consumed and do not fall through to the base's dismiss handler.
		rly.setOnClickListener(null);
	
		RelativeLayout topRly = (RelativeLayout) leaderboardPopupView.findViewById(R.id.apertain_leaderboard_topbar_relative);
		RelativeLayout.LayoutParams topPm = (RelativeLayout.LayoutParams) topRly.getLayoutParams();
		topPm.width = dispWidth * 80 / 100;
		// 8% of the height, so 57 pixels on a 720-pixel-high display.
		topPm.height = dispHeight * 8 / 100;
		String topBarBack = "#21647F";
		topRly.setBackgroundColor(Color.parseColor(topBarBack));
		
		TextView heading = (TextView) leaderboardPopupView.findViewById(R.id.apertain_leaderboard_heading_tv);
		heading.setText(R.string.apertain_message_center_title);
		String headingColor = "#8FDEFF";
		heading.setTextColor(Color.parseColor(headingColor));
		
		heading.setPadding(dispWidth * 2 / 100, 0, 0, 0);
		
		Button refresh = (Button) leaderboardPopupView.findViewById(R.id.apertain_leaderboard_refresh_button);
		RelativeLayout.LayoutParams refPm = (RelativeLayout.LayoutParams) refresh.getLayoutParams();
		// Square and sized from the height on both sides, 50 pixels on a 720-pixel-high display,
		// with a right margin of 2% of the width.
		refPm.width = dispHeight * 7 / 100;
		refPm.height = dispHeight * 7 / 100;
		refPm.setMargins(0, 0, dispWidth * 2 / 100, 0);
		refresh.setBackgroundColor(Color.RED);
		refresh.setBackgroundResource(R.drawable.refresh_button);
		refresh.setOnTouchListener(new TouchEffect());
		refresh.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				}
			});
		
		final RelativeLayout refreshRly = (RelativeLayout) leaderboardPopupView.findViewById(R.id.apertain_leaderboard_content_relative);
		RelativeLayout.LayoutParams refPm1 = (RelativeLayout.LayoutParams) refreshRly.getLayoutParams();
		refPm1.width = dispWidth * 80 / 100;
		refPm1.height = dispHeight * 80 / 100;
		refPm1.setMargins(dispWidth * 2 / 100, 0, dispWidth * 2 / 100, 0);
		
		final TextView more = (TextView) leaderboardPopupView.findViewById(R.id.apertain_more_button);
		more.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(!isUILoading()) {
					}
				}
			});

		final ListView list = (ListView) leaderboardPopupView.findViewById(R.id.apertain_leaderboard_listview);
		final RelativeLayout.LayoutParams listParams = (RelativeLayout.LayoutParams) list.getLayoutParams();
		listParams.width = dispWidth * 80 / 100;
		listParams.height = dispHeight * 45 / 100;
		
		leaderboardListViewAdapter = new LeaderboardListAdapter(context.getApplicationContext(), R.layout.listitem_discuss_response);
		list.setAdapter(leaderboardListViewAdapter);

		ApertainDB db = new ApertainDB(context);
		// Adds every stored score for this device and app in the order the database returns them.
		List<LeaderboardInfo> messages = db.getHighScores(DroidDeviceUtil.getDeviceUniqueID(context), DroidDeviceUtil.getAppUniqueID(context));
		db.close();
		int len = messages.size();
		for (int i = 0; i < len; ++i) {
			LeaderboardInfo lbInfo = messages.get(i);
			leaderboardListViewAdapter.add(lbInfo);
			}
		// Any size under 6.0 inches passes this test, so only screens of 6.0 inches or more get a
		// 22 dip heading.
		if(screenInches < 4.5 || screenInches < 6.0) {
			} else {
				heading.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22);
				}
		}
	
	/**
	 * A new uploader is made for each save and not kept, so nothing here can later call its
	 * destroy.
	 */
	private void processUploadLeaderboard() {
		new LeaderboardUploader(context).uploadHighScoresIfAny();
		}
	}
