/*
 * Runs an in-app rating flow as full-screen popup windows over the host activity's content view. A
 * first prompt asks whether the user likes the app. A yes leads to a prompt that offers a store
 * rating, a remind-later choice or a no-thanks choice, and a no leads to a free-text feedback
 * prompt. Static maps, filled through the setter methods and keyed by dialog type 1, 2 or 3 plus
 * fixed string keys, override each dialog's texts, button backgrounds and width, and the show
 * methods read them each time they build a popup. initialize must run before any show method,
 * because it supplies the activity, context, preferences, anchor view and the display width,
 * height, orientation and size in inches that the layout sizes come from. Each choice is recorded
 * through ApertainDB, sent feedback is handed to a FeedbackUploader, and server responses to
 * earlier feedback are fetched through ApertainMessageUtil instances that report back through the
 * FeedbackUIUpdater callbacks.
 */
package com.bradenor.apertain.ui;

import static com.bradenor.apertain.util.ApertainUtil.LOVE_APP;
import static com.bradenor.apertain.util.ApertainUtil.RATE_APP;
import static com.bradenor.apertain.util.ApertainUtil.SEND_FEEDBACK;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Configuration;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.text.InputType;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.View.OnKeyListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.RatingBar;
import android.widget.RatingBar.OnRatingBarChangeListener;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import com.bradenor.apertain.Apertain;
import com.bradenor.apertain.R;
import com.bradenor.apertain.db.ApertainDB;
import com.bradenor.apertain.db.FeedbackInfo;
import com.bradenor.apertain.ui.messages.ApertainMessageUtil;
import com.bradenor.apertain.ui.messages.FeedbackUIUpdater;
import com.bradenor.apertain.ui.messages.FeedbackUploader;
import com.bradenor.apertain.util.ApertainUtil;
import com.bradenor.apertain.util.DroidDeviceUtil;
import com.bradenor.games.common.effect.TouchEffect;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Implements FeedbackUIUpdater so that the ApertainMessageUtil instances it creates can report
 * fetched responses back through updateFeedbackResponseUI. One instance holds the display metrics
 * and the popup views, while the dialog customisation maps are static and shared by every
 * instance.
 */
public class ShowApertainUI implements FeedbackUIUpdater {
	private static final String TAG = "Apertain";
	/**
	 * Display width in pixels as returned by ApertainUtil.GetDisplayWidth. It stays 0 until
	 * initialize runs, and every percentage width and horizontal margin in the show methods is
	 * derived from it.
	 */
	private int dispWidth = 0;
	/**
	 * Display height in pixels, set in initialize. Button heights, vertical margins and paddings
	 * are percentages of it, so a value of 0 would collapse them all to 0.
	 */
	private int dispHeight = 0;
	private int screenOrientation = 0;
	/**
	 * Diagonal size reported by ApertainUtil.GetScreenInches. The show methods compare it against
	 * fixed thresholds to choose text sizes and button heights.
	 */
	private double screenInches = 0d;
	private Display display = null;
	private Activity activity = null;
	private Context context = null;
	/**
	 * The activity's android.R.id.content view. It is only used as the anchor passed to
	 * showAtLocation, so it must exist before any popup is shown.
	 */
	private ViewGroup popupView = null;
	/**
	 * The love prompt view tree is inflated once and then reused, so each later call to
	 * showAppLoveUI re-applies text, listeners and sizes to the same views. The window that wraps
	 * it is created anew on each call.
	 */
	private View loveAppPopupView = null;
	private PopupWindow loveAppPopupWindow = null;
	/**
	 * Accepts a '#' followed by exactly 3 or exactly 6 hex digits, in either letter case. For
	 * example "#3A9" and "#33aa99" match, while "#33AA9" (five digits) and "#FF33AA99" (eight
	 * digits) do not.
	 */
	private static final String HEX_PATTERN = "^#([A-Fa-f0-9]{6}|[A-Fa-f0-9]{3})$";
	/**
	 * Reassigned on every colorValidate call. The fields only hold the most recent pattern and
	 * matcher.
	 */
	private Pattern pattern = null;
	private Matcher matcher = null;
	private View rateAppPopupView = null;
	private PopupWindow rateAppPopupWindow = null;
	private View feedbackPopupView = null;
	private PopupWindow feedbackPopupWindow = null;
	private View offlineRateAppPopupView = null;
	private PopupWindow offlineRateAppPopupWindow = null;
	/**
	 * Widgets of the offline rating popup. They are assigned in showOfflineRatingUI and read later
	 * by its rating and submit listeners.
	 */
	private RatingBar ratingBar = null;
	private TextView ratingValueTv = null;
	private EditText ratingTitleEditText = null;
	private EditText ratingDescEditText = null;
	private ProgressDialog pDialog = null;
	/**
	 * Default shared preferences, set in initialize when the context is non-null. The no buttons
	 * read the APT_SHOW_FEEDBACK_UI flag from here.
	 */
	private SharedPreferences preferences = null;
	private Editor editor = null;
	/**
	 * Application label substituted into the formatted heading, rating message and rate-button
	 * strings.
	 */
	private String appName = "";

	/**
	 * Lookup keys for the love prompt. The same string is used as the key in the text,
	 * background-resource and background-color maps, so a caller configures the yes button by
	 * putting "LoveDialogYes" into any of the three maps.
	 */
	private String loveDialogTitle = "LoveDialogTitle";
	private String loveDialogYes = "LoveDialogYes";
	private String loveDialogNo = "LoveDialogNo";
	/**
	 * The customisation maps and width percents are static so that the setters can be called
	 * before any instance exists, and their values apply to every instance created later.
	 */
	private static Map<String, Integer> loveDialogTextResource = null;
	private static Map<String, String> loveDialogBackgroundColor = null;
	private static Map<String, Integer> loveDialogBackgroundResource = null;
	/**
	 * Custom width of the love prompt as a percentage of dispWidth. Any value at or below 0 leaves
	 * the default of 85 percent for the content and 40 percent for each button.
	 */
	private static double loveDialogWidthPercent = 0;

	/**
	 * Keys read from the three dialog-type-2 maps by showRatingUI. The rate, remind-later and
	 * no-thanks keys select button text and background, and the title and description keys select
	 * only text.
	 */
	private String thankYouDialogTitle = "ThankYouDialogTitle";
	private String thankYouDialogDescription = "ThankYouDialogDescription";
	private String thankYouDialogRateApp = "ThankYouDialogRateApp";
	private String thankYouDialogRemindLater = "ThankYouDialogRemindLater";
	private String thankYouDialogNoThanks = "ThankYouDialogNoThanks";
	/**
	 * Overrides for the rating prompt, filled by the setters with dialogType 2.
	 */
	private static Map<String, Integer> thankYouDialogTextResource = null;
	private static Map<String, String> thankYouDialogBackgroundColor = null;
	private static Map<String, Integer> thankYouDialogBackgroundResource = null;
	/**
	 * Custom width percent for the rating prompt. When above 0, it replaces the 85 percent popup
	 * width and sets every button to 96 percent of the resulting dialog width.
	 */
	private static double thankYouDialogWidthPercent = 0;

	/**
	 * Keys read from the dialog-type-3 maps by showFeedbackUI. The hint key only changes the edit
	 * text's hint, and only the skip and send keys are looked up for backgrounds.
	 */
	private String giveFeedbackDialogTitle = "GiveFeedbackDialogTitle";
	private String giveFeedbackDialogSubTitle = "GiveFeedbackDialogSubTitle";
	private String giveFeedbackDialogTextHint = "GiveFeedbackDialogTextHint";
	private String giveFeedbackDialogSkip = "GiveFeedbackDialogSkip";
	private String giveFeedbackDialogSend = "GiveFeedbackDialogSend";
	private static Map<String, Integer> feedbackDialogTextResource = null;
	private static Map<String, String> feedbackDialogBackgroundColor = null;
	private static Map<String, Integer> feedbackDialogBackgroundResource = null;
	/**
	 * Custom width percent for the feedback prompt. When above 0, buttons become 47 percent and
	 * the edit text 96 percent of the resulting dialog width.
	 */
	private static double feedbackDialogWidthPercent = 0;

	/**
	 * Text taken from the feedback edit text when send is pressed. It is kept after the popup
	 * closes.
	 */
	private String feedback = "";
	private EditText feedbackContentEditText = null;
	/**
	 * Response fetchers created by processFetchResponsesForFeedback. They are kept so that
	 * destroyMessageCenter can call destroy on each one.
	 */
	private List<ApertainMessageUtil> apertainMessageProcessors = null;
	/**
	 * Subtitle text of the feedback prompt. It is kept as a string so the focus listener can
	 * restore it and the send handler can append the required note to it.
	 */
	private String feedbackHeadingText = "";
	private TextView feedbackSubHeadingTextView = null;
	/**
	 * Loading flag for feedback responses. In the shown code it is set only through setUILoading
	 * and is cleared when a callback arrives with isLast true.
	 */
	private boolean isUILoading = false;
	/**
	 * Set only when the host activity implements ResumableActivity. Every pause and resume call is
	 * guarded by a null check, so hosts that do not implement it simply skip those calls.
	 */
	private ResumableActivity resumableActivity = null;

	/**
	 * Created lazily by the two support methods and then reused, so the message center is
	 * initialized with the activity only once.
	 */
	private MessageCenterUI messageCenter = null;

	/**
	 * Created on the first successful feedback send and reused for later sends until destroy
	 * releases it.
	 */
	private FeedbackUploader feedbackUploader = null;

	public ShowApertainUI() {
		// Makes sure the shared maps exist, so the show methods can read them even when no setter
		// was ever called.
		initializeHashMaps();
	};

	/**
	 * Creates each of the nine maps only when it is still null, so calling it again keeps every
	 * entry already stored. It is called from the constructor, from initialize and from each
	 * static setter, so a setter can run before any instance exists.
	 */
	private static void initializeHashMaps() {
		if (loveDialogTextResource == null) {
			loveDialogTextResource = new HashMap<String, Integer>();
		}
		if (loveDialogBackgroundColor == null) {
			loveDialogBackgroundColor = new HashMap<String, String>();
		}
		if (loveDialogBackgroundResource == null) {
			loveDialogBackgroundResource = new HashMap<String, Integer>();
		}
		if (thankYouDialogTextResource == null) {
			thankYouDialogTextResource = new HashMap<String, Integer>();
		}
		if (thankYouDialogBackgroundColor == null) {
			thankYouDialogBackgroundColor = new HashMap<String, String>();
		}
		if (thankYouDialogBackgroundResource == null) {
			thankYouDialogBackgroundResource = new HashMap<String, Integer>();
		}
		if (feedbackDialogTextResource == null) {
			feedbackDialogTextResource = new HashMap<String, Integer>();
		}
		if (feedbackDialogBackgroundColor == null) {
			feedbackDialogBackgroundColor = new HashMap<String, String>();
		}
		if (feedbackDialogBackgroundResource == null) {
			feedbackDialogBackgroundResource = new HashMap<String, Integer>();
		}
	}

	/**
	 * Dialog types: 1 = love dialog, 2 = thank-you dialog, 3 = feedback dialog.
	 */
	public static void setBackgroundColor(int dialogType, String key,
			String color) {
		// Stores a button background color for a dialog type. The value is saved as given, and the
		// show methods later prepend '#', so it must be hex digits without the '#'. For example
		// "33AA99" becomes "#33AA99". Any dialogType other than 1, 2 or 3 matches no branch and is
		// ignored.
		initializeHashMaps();
		if (dialogType == 1) {
			loveDialogBackgroundColor.put(key, color);
		} else if (dialogType == 2) {
			thankYouDialogBackgroundColor.put(key, color);
		} else if (dialogType == 3) {
			feedbackDialogBackgroundColor.put(key, color);
		}
	}

	/**
	 * Stores a drawable resource id for a button. The show methods apply it only when it is above
	 * 0, and it takes precedence over a color set for the same key.
	 */
	public static void setBackgroundResource(int dialogType, String key,
			int resource) {
		initializeHashMaps();
		if (dialogType == 1) {
			loveDialogBackgroundResource.put(key, resource);
		} else if (dialogType == 2) {
			thankYouDialogBackgroundResource.put(key, resource);
		} else if (dialogType == 3) {
			feedbackDialogBackgroundResource.put(key, resource);
		}
	}

	/**
	 * Stores a dialog width as a percent of the display width. For example, 90 on a 1080-pixel
	 * display gives a 972-pixel dialog when the dialog is shown. An unknown dialogType is ignored.
	 */
	public static void setDisplayWidth(int dialogType, double widthPercent) {
		initializeHashMaps();
		if (dialogType == 1) {
			loveDialogWidthPercent = widthPercent;
		} else if (dialogType == 2) {
			thankYouDialogWidthPercent = widthPercent;
		} else if (dialogType == 3) {
			feedbackDialogWidthPercent = widthPercent;
		}
	}

	/**
	 * Stores a string resource id that replaces the default text of the element named by key. For
	 * the love title it replaces the heading formatted with the app name.
	 */
	public static void setTextResource(int dialogType, String key,
			int resource) {
		initializeHashMaps();
		if (dialogType == 1) {
			loveDialogTextResource.put(key, resource);
		} else if (dialogType == 2) {
			thankYouDialogTextResource.put(key, resource);
		} else if (dialogType == 3) {
			feedbackDialogTextResource.put(key, resource);
		}
	}

	private void destroyRatingUI() {

	}

	/**
	 * Calls destroy on every response fetcher, then empties the list and drops it. The next fetch
	 * run starts a fresh list.
	 */
	private void destroyMessageCenter() {
		if (apertainMessageProcessors != null) {
			for (ApertainMessageUtil apertainMessageUtil : apertainMessageProcessors) {
				apertainMessageUtil.destroy();
			}
			apertainMessageProcessors.clear();
			apertainMessageProcessors = null;
		}
	}

	/**
	 * 
	 * @param feedbackIDs
	 */
	private void processFetchResponsesForFeedback(List<Integer> feedbackIDs) {
		// For each stored feedback id, loads the FeedbackInfo, creates an ApertainMessageUtil with
		// this object registered as its response callback, and starts the response request with
		// the device and app ids. One database connection serves the whole loop and is closed
		// afterwards. An empty list creates no fetchers and leaves apertainMessageProcessors
		// unchanged.
		ApertainDB database = new ApertainDB(context);
		for (int i = 0; i < feedbackIDs.size(); i++) {
			FeedbackInfo feedbackInfo = database.getUserFeedBackInfo(feedbackIDs
					.get(i));
			String deviceID = DroidDeviceUtil.getDeviceUniqueID(context);
			String appID = DroidDeviceUtil.getAppUniqueID(context);
			ApertainMessageUtil apertainMessageUtil = new ApertainMessageUtil(
					feedbackInfo);
			apertainMessageUtil.addResponseFetchedCallback(this);
			apertainMessageUtil.getFeedbackResponse(deviceID, appID);
			// Only the final fetcher is marked with setLastOne. updateFeedbackResponseUI clears
			// isUILoading only when its isLast argument is true.
			if (i == feedbackIDs.size() - 1)
				apertainMessageUtil.setLastOne(true);
			// The list is created on the first id, so it stays null when nothing was ever fetched.
			if (apertainMessageProcessors == null) {
				apertainMessageProcessors = new ArrayList<ApertainMessageUtil>();
			}
			apertainMessageProcessors.add(apertainMessageUtil);
		}
		database.close();
	}

	/**
	 * 
	 * @param colorValue
	 * @return
	 */
	public boolean colorValidate(final String colorValue) {
		// Returns true only when the whole string matches HEX_PATTERN, because matches requires a
		// full match rather than a prefix. The show methods call it after prepending '#', so a
		// stored "12345G" becomes "#12345G", fails, and the button falls back to its default
		// drawable.
		pattern = Pattern.compile(HEX_PATTERN);
		matcher = pattern.matcher(colorValue);
		return matcher.matches();
	}

	/**
	 * Releases the response fetchers and the uploader and drops references to the host and to some
	 * popup objects. Calling it again finds the references already null and skips each step.
	 */
	public void destroy() {
		destroyRatingUI();
		destroyMessageCenter();
		// The uploader is destroyed and then nulled, so a later send after destroy builds a new
		// one.
		if (feedbackUploader != null) {
			feedbackUploader.destroy();
			feedbackUploader = null;
		}
		if (resumableActivity != null) {
			resumableActivity = null;
		}
		if (loveAppPopupWindow != null) {
			loveAppPopupWindow = null;
		}
		if (rateAppPopupView != null) {
			rateAppPopupView = null;
		}
		if (feedbackPopupWindow != null) {
			feedbackPopupWindow = null;
		}
	}

	/**
	 * Returns the number of unread responses stored in the database. Only when that count is 0 or
	 * below does it look up feedback ids still awaiting replies and start fetches for them, so the
	 * returned value never includes responses those fetches bring in. For example, 3 unread
	 * returns 3 with no requests, while 0 unread with ids [4, 7] starts two fetches and returns 0.
	 * It needs initialize to have set the context.
	 */
	public int hasUnreadResponses() {
		int count = 0;
		final ApertainDB database = new ApertainDB(context);
		count = database.getUnreadResponseCount();
		if (count <= 0) {
			List<Integer> feedbackIDs = database.getToBeFetchedFeedbackIDs();
			if (feedbackIDs.size() > 0) {
				processFetchResponsesForFeedback(feedbackIDs);
			}
		}
		// Closed after processFetchResponsesForFeedback returns, since that method opens and
		// closes its own connection.
		database.close();
		return count;
	}

	/**
	 * 
	 * @param activity
	 */
	public void initialize(final Activity activity) {
		// Must run before any show or query method. Everything else reads the context,
		// preferences, anchor view and display metrics set here.
		this.activity = activity;
		// The activity doubles as the context for inflation, resources, the database and starting
		// activities.
		this.context = this.activity;
		// Hosts implementing ResumableActivity get paused when the love prompt opens and resumed
		// when a prompt is closed by a choice or the back key.
		if (this.activity instanceof ResumableActivity) {
			this.resumableActivity = (ResumableActivity) this.activity;
		}
		if (context != null)
			preferences = PreferenceManager
					.getDefaultSharedPreferences(context);
		// The content view of the activity's window serves as the anchor for every popup window.
		popupView = (ViewGroup) activity.getWindow().getDecorView()
				.findViewById(android.R.id.content);
		display = this.activity.getWindowManager().getDefaultDisplay();
		dispWidth = ApertainUtil.GetDisplayWidth(display);
		dispHeight = ApertainUtil.GetDisplayHeight(display);

		// Every layout branch tests whether this value is portrait or landscape.
		screenOrientation = ApertainUtil.getScreenOrientation(context);

		// Logged unconditionally, unlike most debug output here, which is gated by
		// ApertainUtil.isDebug.
		screenInches = ApertainUtil.GetScreenInches(display);
		Log.d(TAG, "Screen Inches - " + screenInches);

		// A null or empty label is replaced by a fixed fallback name, so the formatted strings
		// always receive some text.
		appName = ApertainUtil.GetAppName(context);
		if (appName == null || appName.length() <= 0)
			appName = "Vocabul Jumble(Word Jumble)";

		initializeHashMaps();

	}

	/**
	 * 
	 * @param context
	 * @param intent
	 * @return
	 */
	public boolean isAmazonAppStoreAvailable(Context context, Intent intent) {
		// Delegates to isIntentAvailable with the target prefix "amazon".
		return isIntentAvailable("amazon", context, intent);
	}

	/**
	 * 
	 * @param context
	 * @param intent
	 * @return
	 */
	public boolean isGooglePlayAvailable(Context context, Intent intent) {
		// Delegates to isIntentAvailable with the target prefix "google".
		return isIntentAvailable("google", context, intent);
	}

	/**
	 * 
	 * @param target
	 * @param context
	 * @param intent
	 * @return
	 */
	public boolean isIntentAvailable(String target, Context context,
			Intent intent) {
		// Resolves the intent to activities that accept the default category and looks only at the
		// first match. The result is true when that match's package starts with
		// com.android.vending for a target starting with "google", or with
		// com.amazon.venezia.intentproxy for a target starting with "amazon". For example, if a
		// browser resolves first, the result is false even when a store app appears later in the
		// list. It returns false when nothing resolves.
		boolean isAvailable = false;
		final PackageManager packageManager = context.getPackageManager();
		List<ResolveInfo> list = packageManager.queryIntentActivities(intent,
				PackageManager.MATCH_DEFAULT_ONLY);
		int size = list.size();
		if (size > 0) {
			ResolveInfo info = list.get(0);
			ApplicationInfo applicationInfo = info.activityInfo.applicationInfo;
			String backupAgentName = applicationInfo.backupAgentName;
			String className = applicationInfo.className;
			String dataDir = applicationInfo.dataDir;
			String packageName = applicationInfo.packageName;
			String manageSpaceActivityName = applicationInfo.manageSpaceActivityName;
			String uid = applicationInfo.name;
			String libDir = applicationInfo.nativeLibraryDir;

			String priority = info.priority + "";
			String resolvePackageName = info.resolvePackageName;
			String serviceInfo = info.serviceInfo + "";
			String specificIndex = info.specificIndex + "";

			if (packageName.startsWith("com.android.vending")
					&& target.startsWith("google")) {
				isAvailable = true;
			}
			if (packageName.startsWith("com.amazon.venezia.intentproxy")
					&& target.startsWith("amazon")) {
				isAvailable = true;
			}
		}
		return isAvailable;
	}

	public boolean isUILoading() {
		return this.isUILoading;
	}

	@Override
	public void setUILoading(boolean isUILoading) {
		this.isUILoading = isUILoading;
	}

	/**
	 * Shows the first prompt, with a heading, a yes button and a no button. Yes leads to
	 * showRatingUI and records LOVE_APP as true. No records it as false and then opens
	 * showFeedbackUI, or resumes the host when the APT_SHOW_FEEDBACK_UI preference is false.
	 * Widths come from dispWidth unless a custom width percent was set, in which case the final
	 * block overrides them.
	 */
	public void showAppLoveUI() {
		// Default content width is 85 percent of the display. For example, 1080 * 85 / 100 = 918
		// pixels.
		int offlineRatingPopupWidth = (dispWidth * 85) / 100;
		// In the default layout each button is 40 percent of the display width, which is 432
		// pixels on a 1080-pixel display.
		int loveDialogNoButtonWidth = (dispWidth * 40) / 100;
		int loveDialogYesButtonWidth = 0;

		int dialogWidth = 0;

		if (loveDialogWidthPercent > 0) {
			// The cast applies to the product before the integer division. For example, 1080 *
			// 90.0 = 97200.0, and 97200 / 100 = 972. Each button then gets 972 * 47 / 100 = 456
			// pixels.
			dialogWidth = (int) (dispWidth * loveDialogWidthPercent) / 100;
			loveDialogYesButtonWidth = (dialogWidth * 47) / 100;
		}

		// This global flag is raised here and lowered only by the dismiss listener below, so it
		// reflects whether the prompt window is showing.
		Apertain.isRatingPromptPopupShowing = true;

		if (ApertainUtil.isDebug()) {
			Log.e(TAG, "Showing App Love UI");
			Log.d(TAG, "Rating Prompt in popup :: "
					+ Apertain.isRatingPromptPopupShowing);
		}

		if (resumableActivity != null) {
			resumableActivity.pauseActivity();
		}

		LayoutInflater layoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated without a parent because the popup window hosts it. The same view is reused on
		// later calls.
		if (loveAppPopupView == null) {
			loveAppPopupView = layoutInflater.inflate(
					R.layout.apertain_love_popup, null, false);
		}

		// A new focusable, full-screen window is created on every call. Being focusable lets the
		// back key reach the content view's key listener.
		loveAppPopupWindow = new PopupWindow(loveAppPopupView,
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
		loveAppPopupWindow.setBackgroundDrawable(new BitmapDrawable());
		loveAppPopupWindow.showAtLocation(popupView, Gravity.CENTER, 0, 0);

		View container = loveAppPopupWindow.getContentView();
		// The content view must be focusable in touch mode to receive the key events handled by
		// the listener below.
		container.setFocusable(true);
		container.setFocusableInTouchMode(true);
		container.setOnKeyListener(new OnKeyListener() {

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				boolean handled = false;
				// The listener does not check the event action, so both the down and up events of
				// one back press arrive here. The isShowing guard makes the second event fall
				// through once the first has already dismissed the window and written LOVE_APP as
				// false.
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					if (loveAppPopupWindow != null
							&& loveAppPopupWindow.isShowing()) {
						ApertainDB database = new ApertainDB(context);
						database.updateRatingStatus(LOVE_APP, false);
						database.close();
						loveAppPopupWindow.dismiss();
						if (resumableActivity != null) {
							resumableActivity.resumeActivity();
						}
						handled = true;
					}
				}
				return handled;
			}

		});

		final RelativeLayout dialogBase = (RelativeLayout) loveAppPopupView
				.findViewById(R.id.apertain_love_popup_base_relative);
		// The base layout fills the screen around the card. Tapping it dismisses the prompt and
		// resumes the host without writing anything to the database.
		dialogBase.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				loveAppPopupWindow.dismiss();
				if (resumableActivity != null) {
					resumableActivity.resumeActivity();
				}
			}
		});
		final RelativeLayout loveDialog = (RelativeLayout) loveAppPopupView
				.findViewById(R.id.apertain_love_popup_content);
		final RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) loveDialog
				.getLayoutParams();
		rlp.width = offlineRatingPopupWidth;
		rlp.height = LayoutParams.WRAP_CONTENT;
		loveDialog.setBackgroundResource(R.drawable.apertain_love_ui_bg);
		// Registering even a null listener marks the card clickable. Taps inside the card are
		// therefore consumed and do not reach the base layout's dismiss handler.
		loveDialog.setOnClickListener(null);
		TextView loveTV = (TextView) loveAppPopupView
				.findViewById(R.id.apertain_love_popup_tv);
		RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) loveTV
				.getLayoutParams();

		Resources resources = context.getResources();
		// The heading string resource is a format string, and appName is substituted into it. It
		// is only used when no custom title resource is configured.
		String dialogHeadingText = String.format(
				resources.getString(R.string.apertain_do_you_love_this_app),
				appName);
		String dialogYesText = activity.getString(R.string.apertain_yes);
		String dialogNoText = activity.getString(R.string.apertain_no);
		int titleResource = 0;
		int yesResource = 0;
		int noResource = 0;
		int yesBackgroundResource = 0;
		int noBackgroundResource = 0;
		String yesBackgroundColor = null;
		String noBackgroundColor = null;
		// Each configured value is copied into a local. Keys that are absent leave 0 for resource
		// ids and null for colors, which the checks below treat as not set.
		if (loveDialogTextResource != null && loveDialogTextResource.size() > 0) {
			if (loveDialogTextResource.containsKey(loveDialogTitle)) {
				titleResource = loveDialogTextResource.get(loveDialogTitle);
			}
			if (loveDialogTextResource.containsKey(loveDialogYes)) {
				yesResource = loveDialogTextResource.get(loveDialogYes);
			}
			if (loveDialogTextResource.containsKey(loveDialogNo)) {
				noResource = loveDialogTextResource.get(loveDialogNo);
			}
		}
		if (loveDialogBackgroundResource != null
				&& loveDialogBackgroundResource.size() > 0) {
			if (loveDialogBackgroundResource.containsKey(loveDialogYes)) {
				yesBackgroundResource = loveDialogBackgroundResource
						.get(loveDialogYes);
			}
			if (loveDialogBackgroundResource.containsKey(loveDialogNo)) {
				noBackgroundResource = loveDialogBackgroundResource
						.get(loveDialogNo);
			}
		}
		if (loveDialogBackgroundColor != null
				&& loveDialogBackgroundColor.size() > 0) {
			if (loveDialogBackgroundColor.containsKey(loveDialogYes)) {
				yesBackgroundColor = loveDialogBackgroundColor.get(loveDialogYes);
			}
			if (loveDialogBackgroundColor.containsKey(loveDialogNo)) {
				noBackgroundColor = loveDialogBackgroundColor.get(loveDialogNo);
			}
		}
		// Resource ids are positive, so 0 means no custom title was set and the formatted default
		// heading is used.
		if (titleResource > 0) {
			if (ApertainUtil.isDebug()) {
				Log.d(TAG, "Title Text Value : " + titleResource);
			}
			loveTV.setText(titleResource);
		} else {
			loveTV.setText(dialogHeadingText);
		}
		loveTV.setTextColor(Color.BLACK);
		RelativeLayout buttonLayout = (RelativeLayout) loveAppPopupView
				.findViewById(R.id.apertain_love_popup_button_relative);
		RelativeLayout.LayoutParams buttonLayoutParams = (RelativeLayout.LayoutParams) buttonLayout
				.getLayoutParams();
		buttonLayoutParams.width = offlineRatingPopupWidth;
		RelativeLayout loveYesButton = (RelativeLayout) loveAppPopupView
				.findViewById(R.id.apertain_love_popup_yes_button);
		RelativeLayout.LayoutParams loveYesButtonLayoutParams = (RelativeLayout.LayoutParams) loveYesButton
				.getLayoutParams();
		TextView loveYesTV = (TextView) loveAppPopupView
				.findViewById(R.id.apertain_love_popup_yes_button_text);
		loveYesTV.setTextColor(Color.BLACK);
		loveYesButton.setGravity(Gravity.CENTER);
		loveYesButton.setOnTouchListener(new TouchEffect());
		// Background precedence is a configured drawable first, then a configured color that
		// passes validation, then the default green button drawable. For example, a color "33AA99"
		// becomes "#33AA99" and is applied, while "33AA9" fails validation and the green drawable
		// is used.
		if (yesBackgroundResource > 0) {
			if (ApertainUtil.isDebug()) {
				Log.d(TAG, "Yes Button Background Resource Value :: "
						+ yesBackgroundResource);
			}
			loveYesButton.setBackgroundResource(yesBackgroundResource);
		} else if (yesBackgroundColor != null) {
			// '#' is added here, so a color stored with its own '#' becomes "##..." and fails
			// validation.
			yesBackgroundColor = "#" + yesBackgroundColor;
			if (colorValidate(yesBackgroundColor)) {
				if (ApertainUtil.isDebug()) {
					Log.d(TAG, "Yes Button Background Color Value :: "
							+ yesBackgroundColor);
				}
				loveYesButton.setBackgroundColor(Color
						.parseColor(yesBackgroundColor));
			}else{
				loveYesButton.setBackgroundResource(R.drawable.apertain_green_button_bg);
			}
		} else {
			loveYesButton
					.setBackgroundResource(R.drawable.apertain_green_button_bg);
		}
		if (yesResource > 0) {
			if (ApertainUtil.isDebug()) {
				Log.d(TAG, "Yes Button Text Value : " + yesResource);
			}
			loveYesTV.setText(yesResource);
		} else {
			loveYesTV.setText(dialogYesText);
		}
		// The love prompt is dismissed before the rating prompt opens, and the host is not resumed
		// here because the rating prompt continues the flow.
		loveYesButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				loveAppPopupWindow.dismiss();
				showRatingUI();
				ApertainDB database = new ApertainDB(context);
				database.updateRatingStatus(LOVE_APP, true);
				database.close();
			}
		});
		RelativeLayout loveNoButton = (RelativeLayout) loveAppPopupView
				.findViewById(R.id.apertain_love_popup_no_button);
		RelativeLayout.LayoutParams loveNoButtonLayoutParams = (RelativeLayout.LayoutParams) loveNoButton
				.getLayoutParams();
		TextView loveNoTV = (TextView) loveAppPopupView
				.findViewById(R.id.apertain_love_popup_no_button_text);
		loveNoTV.setTextColor(Color.DKGRAY);
		loveNoTV.setGravity(Gravity.CENTER);
		loveNoButton.setOnTouchListener(new TouchEffect());
		if (noBackgroundResource > 0) {
			if (ApertainUtil.isDebug()) {
				Log.d(TAG, "No Button Background Resource Value :: "
						+ noBackgroundResource);
			}
			loveNoButton.setBackgroundResource(noBackgroundResource);
		} else if (noBackgroundColor != null) {
			noBackgroundColor = "#" + noBackgroundColor;
			// This color log is unconditional, unlike the debug-gated log just below it.
			Log.d(TAG, "No Button Color : " + noBackgroundColor);
			if (colorValidate(noBackgroundColor)) {
				if (ApertainUtil.isDebug()) {
					Log.d(TAG, "No Button Background Color Value :: "
							+ noBackgroundColor);
				}
				loveNoButton
						.setBackgroundColor(Color.parseColor(noBackgroundColor));
			}else{
				loveNoButton.setBackgroundResource(R.drawable.apertain_gray_button_bg);
			}
		} else {
			loveNoButton.setBackgroundResource(R.drawable.apertain_gray_button_bg);
		}
		if (noResource > 0) {
			if (ApertainUtil.isDebug()) {
				Log.d(TAG, "No Button Text Value : " + noResource);
			}
			loveNoTV.setText(noResource);
		} else {
			loveNoTV.setText(dialogNoText);
		}
		// Records LOVE_APP as false, then chooses the next step. The feedback prompt opens unless
		// the preference flag is explicitly false, and the flag defaults to true both when
		// preferences are null and when the key is absent.
		loveNoButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				loveAppPopupWindow.dismiss();
				ApertainDB database = new ApertainDB(context);
				database.updateRatingStatus(LOVE_APP, false);
				database.close();
				boolean showFB = true;
				if (preferences != null) {
					showFB = preferences.getBoolean("APT_SHOW_FEEDBACK_UI",
							true);
				}

				if (showFB) {
					showFeedbackUI();
				} else {
					if (resumableActivity != null) {
						resumableActivity.resumeActivity();
					}
				}
			}
		});
		TextView poweredByTV = (TextView) loveAppPopupView
				.findViewById(R.id.apertain_love_popup_powered_by_apertain_tv);
		poweredByTV.setText(activity.getResources().getString(
				R.string.powered_by_apertain));
		poweredByTV.setTextColor(Color.parseColor("#666666"));
		// Opens the vendor's web page in a browser through goToUrl. The prompt stays open behind
		// it.
		poweredByTV.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				goToUrl("https://www.apertain.com");
			}
		});

		// Every way of closing the window, whether a button, the back key or a tap outside the
		// card, goes through dismiss, so this listener always clears the showing flag.
		loveAppPopupWindow.setOnDismissListener(new OnDismissListener() {

			@Override
			public void onDismiss() {
				Apertain.isRatingPromptPopupShowing = false;
			}
		});
		// Layout splits on portrait or landscape, then on screen size in inches: below
		// 4, 5, 6, 7, and the rest. The below-5 and below-6 buckets set identical values.
		if (screenOrientation == Configuration.ORIENTATION_PORTRAIT) {
			// Side margins are 2 percent of the width and vertical margins 1 percent of the
			// height. On a 1080 by 1920 display that is 21 and 19 pixels after integer truncation.
			layoutParams1.setMargins((dispWidth * 2) / 100,
					(dispHeight * 1) / 100, (dispWidth * 2) / 100,
					(dispHeight * 1) / 100);
			// Example: with dispHeight 1920, 1920 * 5 / 1000 = 9 px of vertical padding. The
			// landscape branch uses 25 / 10000, about half that.
			poweredByTV.setPadding(0, (dispHeight * 5) / 1000,
					(dispWidth * 2) / 100, (dispHeight * 5) / 1000);
			// These portrait defaults are set first, and the size bucket below then replaces the
			// heights and sets the text sizes.
			loveYesButtonLayoutParams.width = loveDialogNoButtonWidth;
			loveYesButtonLayoutParams.height = (dispHeight * 8 / 100);
			loveYesButtonLayoutParams.setMargins(0, 0, (dispWidth * 2) / 100, 0);
			loveNoButtonLayoutParams.width = loveDialogNoButtonWidth;
			loveNoButtonLayoutParams.height = (dispHeight * 8 / 100);
			loveNoButtonLayoutParams.setMargins((dispWidth * 2) / 100, 0, 0, 0);
			if (screenInches < 4) {
				// Small screens get taller buttons and smaller text. For example, 1920 * 9 / 100 =
				// 172 pixels of button height.
				loveYesButtonLayoutParams.height = (dispHeight * 9 / 100);
				loveNoButtonLayoutParams.height = (dispHeight * 9 / 100);
				loveTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
				loveYesTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
				loveNoTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
				poweredByTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
			} else if (screenInches < 5) {
				loveYesButtonLayoutParams.height = (dispHeight * 8 / 100);
				loveNoButtonLayoutParams.height = (dispHeight * 8 / 100);
				loveTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
				loveYesTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
				loveNoTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
				poweredByTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
			} else if (screenInches < 6) {
				loveYesButtonLayoutParams.height = (dispHeight * 8 / 100);
				loveNoButtonLayoutParams.height = (dispHeight * 8 / 100);
				loveTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
				loveYesTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
				loveNoTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
				poweredByTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
			} else if (screenInches < 7) {
				loveYesButtonLayoutParams.height = (dispHeight * 8 / 100);
				loveNoButtonLayoutParams.height = (dispHeight * 8 / 100);
				loveTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
				loveYesTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
				loveNoTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
				poweredByTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
			} else {
				// At 7 inches or more, buttons drop to 7 percent of the height and the text uses
				// the largest sizes.
				loveYesButtonLayoutParams.height = (dispHeight * 7 / 100);
				loveNoButtonLayoutParams.height = (dispHeight * 7 / 100);
				loveTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30);
				loveYesTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24);
				loveNoTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24);
				poweredByTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
			}			
		} else {
			layoutParams1.setMargins((dispWidth * 2) / 100,
					(dispHeight * 1) / 100, (dispWidth * 2) / 100,
					(dispHeight * 1) / 100);
			poweredByTV.setPadding(0, (dispHeight * 25) / 10000,
					(dispWidth * 2) / 100, (dispHeight * 25) / 10000);
			// In landscape the height is the short side, so the buckets below lower button heights
			// to 5 or 6 percent. For example, 1080 * 5 / 100 = 54 pixels.
			loveYesButtonLayoutParams.height = (dispHeight * 8 / 100);
			loveYesButtonLayoutParams.width = loveDialogNoButtonWidth;
			loveYesButtonLayoutParams.setMargins(0, 0, (dispWidth * 2) / 100, 0);
			loveNoButtonLayoutParams.height = (dispHeight * 8 / 100);
			loveNoButtonLayoutParams.width = loveDialogNoButtonWidth;
			loveNoButtonLayoutParams.setMargins((dispWidth * 2) / 100, 0, 0, 0);
			if (screenInches < 4) {				
				loveYesButtonLayoutParams.height = (dispHeight * 6 / 100);
				loveNoButtonLayoutParams.height = (dispHeight * 6 / 100);
				loveTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
				loveYesTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
				loveNoTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
				poweredByTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
			} else if (screenInches < 5) {				
				loveYesButtonLayoutParams.height = (dispHeight * 5 / 100);
				loveNoButtonLayoutParams.height = (dispHeight * 5 / 100);
				loveTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
				loveYesTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
				loveNoTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
				poweredByTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
			} else if (screenInches < 6) {				
				loveYesButtonLayoutParams.height = (dispHeight * 5 / 100);
				loveNoButtonLayoutParams.height = (dispHeight * 5 / 100);
				loveTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
				loveYesTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
				loveNoTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
				poweredByTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
			} else if (screenInches < 7) {				
				loveYesButtonLayoutParams.height = (dispHeight * 5 / 100);
				loveNoButtonLayoutParams.height = (dispHeight * 5 / 100);
				loveTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
				loveYesTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
				loveNoTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
				poweredByTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
			} else {				
				loveYesButtonLayoutParams.height = (dispHeight * 5 / 100);
				loveNoButtonLayoutParams.height = (dispHeight * 5 / 100);
				loveTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30);
				loveYesTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24);
				loveNoTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24);
				poweredByTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
			}

		}
		// A custom width is applied last. It replaces the card, button row and button widths and
		// recomputes the side margins from dialogWidth instead of dispWidth. It also adds a 1
		// percent bottom margin under each button and uses the portrait padding ratio in either
		// orientation. With a 972-pixel dialog the side margins become 972 * 2 / 100 = 19 pixels.
		if (dialogWidth > 0) {
			rlp.width = dialogWidth;
			buttonLayoutParams.width = dialogWidth;
			loveNoButtonLayoutParams.width = loveDialogYesButtonWidth;
			loveYesButtonLayoutParams.width = loveDialogYesButtonWidth;
			layoutParams1.setMargins((dialogWidth * 2) / 100,
					(dispHeight * 1) / 100, (dialogWidth * 2) / 100,
					(dispHeight * 1) / 100);
			poweredByTV.setPadding(0, (dispHeight * 5) / 1000,
					(dialogWidth * 2) / 100, (dispHeight * 5) / 1000);
			loveYesButtonLayoutParams.setMargins(0, 0, (dialogWidth * 2) / 100,
					(dispHeight * 1) / 100);
			loveNoButtonLayoutParams.setMargins((dialogWidth * 2) / 100, 0, 0,
					(dispHeight * 1) / 100);
		}
	}

	/**
	 * Shows the feedback prompt with a title, a subtitle, a multi-line edit text, a send button
	 * and a skip button. Send with non-empty text stores the feedback, records SEND_FEEDBACK as
	 * true, uploads the feedback and closes the prompt. Skip and the back key record SEND_FEEDBACK
	 * as false and resume the host.
	 */
	public void showFeedbackUI() {
		Apertain.isFeedbackPromptPopupShowing = true;
		// Default sizes: the popup is 85 percent, the edit text 81 percent and each button 40
		// percent of the display width. A custom percent recomputes the button and edit text
		// widths from the dialog width, for example 972 * 96 / 100 = 933 pixels for the edit text.
		int feedbackPopupWidth = (dispWidth * 85) / 100;
		int feedbackEditTextWidth = (dispWidth * 81) / 100;
		int feedbackButtonWidth = (dispWidth * 40) / 100;
		int feedbackDialogWidth = 0;

		if (feedbackDialogWidthPercent > 0) {
			feedbackDialogWidth = (int) (dispWidth * feedbackDialogWidthPercent) / 100;
			feedbackButtonWidth = (feedbackDialogWidth * 47) / 100;
			feedbackEditTextWidth = (feedbackDialogWidth * 96) / 100;
		}

		LayoutInflater layoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The view is reused across calls, which is why the edit text is cleared further down.
		if (feedbackPopupView == null) {
			feedbackPopupView = layoutInflater.inflate(
					R.layout.apertain_feedback_popup, null, false);
		}

		feedbackPopupWindow = new PopupWindow(feedbackPopupView,
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);;
		feedbackPopupWindow.setBackgroundDrawable(new BitmapDrawable());
		feedbackPopupWindow.showAtLocation(popupView, Gravity.CENTER, 0, 0);

		View container = feedbackPopupWindow.getContentView();
		container.setFocusable(true);
		container.setFocusableInTouchMode(true);
		// Back key handling mirrors the love prompt, except that it records SEND_FEEDBACK as
		// false. The isShowing guard again stops the key-up event from repeating the write.
		container.setOnKeyListener(new OnKeyListener() {

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				boolean handled = false;
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					if (feedbackPopupWindow != null
							&& feedbackPopupWindow.isShowing()) {
						feedbackPopupWindow.dismiss();
						ApertainDB database = new ApertainDB(context);
						database.updateRatingStatus(SEND_FEEDBACK, false);
						database.close();
						if (resumableActivity != null) {
							resumableActivity.resumeActivity();
						}
						handled = true;
					}
				}
				return handled;
			}

		});

		// Locals hold the configured overrides. 0 or null means use the default.
		int feedbackDialogTitleResource = 0;
		int feedbackDialogSubTitleResource = 0;
		int feedbackDialogHintResource = 0;
		int feedbackDialogSkipResource = 0;
		int feedbackDialogSendResource = 0;
		String feedbackDialogSendButtonBackgroundColor = null;
		String feedbackDialogSkipButtonBackgroundColor = null;
		int feedbackDialogSendButtonBackgroundResource = 0;
		int feedbackDialogSkipButtonBackgroundResource = 0;
		if (feedbackDialogTextResource != null
				&& feedbackDialogTextResource.size() > 0) {
			if (feedbackDialogTextResource.containsKey(giveFeedbackDialogTitle)) {
				feedbackDialogTitleResource = feedbackDialogTextResource
						.get(giveFeedbackDialogTitle);
			}
			if (feedbackDialogTextResource
					.containsKey(giveFeedbackDialogSubTitle)) {
				feedbackDialogSubTitleResource = feedbackDialogTextResource
						.get(giveFeedbackDialogSubTitle);
			}
			if (feedbackDialogTextResource
					.containsKey(giveFeedbackDialogTextHint)) {
				feedbackDialogHintResource = feedbackDialogTextResource
						.get(giveFeedbackDialogTextHint);
			}
			if (feedbackDialogTextResource.containsKey(giveFeedbackDialogSkip)) {
				feedbackDialogSkipResource = feedbackDialogTextResource
						.get(giveFeedbackDialogSkip);
			}
			if (feedbackDialogTextResource.containsKey(giveFeedbackDialogSend)) {
				feedbackDialogSendResource = feedbackDialogTextResource
						.get(giveFeedbackDialogSend);
			}
		}

		if (feedbackDialogBackgroundColor != null
				&& feedbackDialogBackgroundColor.size() > 0) {
			if (feedbackDialogBackgroundColor
					.containsKey(giveFeedbackDialogSend)) {
				feedbackDialogSendButtonBackgroundColor = feedbackDialogBackgroundColor
						.get(giveFeedbackDialogSend);
			}
			if (feedbackDialogBackgroundColor
					.containsKey(giveFeedbackDialogSkip)) {
				feedbackDialogSkipButtonBackgroundColor = feedbackDialogBackgroundColor
						.get(giveFeedbackDialogSkip);
			}
		}
		if (feedbackDialogBackgroundResource != null
				&& feedbackDialogBackgroundResource.size() > 0) {
			if (feedbackDialogBackgroundResource
					.containsKey(giveFeedbackDialogSend)) {
				feedbackDialogSendButtonBackgroundResource = feedbackDialogBackgroundResource
						.get(giveFeedbackDialogSend);
			}
			if (feedbackDialogBackgroundResource
					.containsKey(giveFeedbackDialogSkip)) {
				feedbackDialogSkipButtonBackgroundResource = feedbackDialogBackgroundResource
						.get(giveFeedbackDialogSkip);
			}
		}

		RelativeLayout giveFeedbackDialogBase = (RelativeLayout) feedbackPopupView
				.findViewById(R.id.apertain_feedback_popup_content);
		RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) giveFeedbackDialogBase
				.getLayoutParams();
		rlp.width = feedbackPopupWidth;
		giveFeedbackDialogBase.setBackgroundResource(R.drawable.apertain_love_ui_bg);

		TextView feedbackHeadingTV = (TextView) feedbackPopupView
				.findViewById(R.id.apertain_feedback_heading_tv);
		RelativeLayout.LayoutParams feedbackHeadingParams = (RelativeLayout.LayoutParams) feedbackHeadingTV
				.getLayoutParams();
		if (feedbackDialogTitleResource > 0) {
			if (ApertainUtil.isDebug()) {
				Log.d(TAG,
						"Give Feedback Dialog Title Text Value :: "
								+ feedbackDialogTitleResource);
			}
			feedbackHeadingTV.setText(feedbackDialogTitleResource);
		} else {
			feedbackHeadingTV.setText(R.string.apertain_give_feedback);
		}
		feedbackHeadingTV.setTextColor(Color.BLACK);

		feedbackSubHeadingTextView = (TextView) feedbackPopupView
				.findViewById(R.id.apertain_feedback_sub_heading_tv);
		RelativeLayout.LayoutParams feedbackSubHeadingParams = (RelativeLayout.LayoutParams) feedbackSubHeadingTextView
				.getLayoutParams();
		Resources resources = context.getResources();
		feedbackSubHeadingTextView.setTextColor(Color.DKGRAY);
		// The subtitle is resolved to a string rather than set by resource id, so the send handler
		// can later append the required note to it.
		if (feedbackDialogSubTitleResource > 0) {
			if (ApertainUtil.isDebug()) {
				Log.d(TAG,
						"Give Feedback Dialog Title Text Value :: "
								+ feedbackDialogSubTitleResource);
			}
			feedbackHeadingText = resources
					.getString(feedbackDialogSubTitleResource);
		} else {
			feedbackHeadingText = resources
					.getString(R.string.apertain_message_auto_body_no_love);
		}
		feedbackSubHeadingTextView.setText(feedbackHeadingText);

		feedbackContentEditText = (EditText) feedbackPopupView
				.findViewById(R.id.apertain_feedback_content_et);
		RelativeLayout.LayoutParams feedbackEdittextParams = (RelativeLayout.LayoutParams) feedbackContentEditText
				.getLayoutParams();
		feedbackEdittextParams.width = feedbackEditTextWidth;
		// The reused edit text would otherwise keep text typed during an earlier showing.
		feedbackContentEditText.setText("");
		feedbackContentEditText.setHintTextColor(Color.parseColor("#777777"));
		feedbackContentEditText.setFocusable(true);
		feedbackContentEditText.setTextColor(Color.BLACK);
		feedbackContentEditText
				.setBackgroundResource(R.drawable.apertain_edittext_bg);
		if (feedbackDialogHintResource > 0) {
			if (ApertainUtil.isDebug()) {
				Log.d(TAG,
						"Give Feedback Dialog Hint Text Value :: "
								+ feedbackDialogHintResource);
			}
			feedbackContentEditText.setHint(feedbackDialogHintResource);
		} else {
			feedbackContentEditText
					.setHint(R.string.apertain_intro_dialog_edittext_hint);
		}
		// When the edit text gains focus, the subtitle returns to its plain text in black, which
		// undoes the red required note added on an empty send.
		feedbackContentEditText.setOnFocusChangeListener(new OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					feedbackSubHeadingTextView.setText(feedbackHeadingText);
					feedbackSubHeadingTextView.setTextColor(Color.BLACK);
				}
			}
		});

		RelativeLayout giveFeedbackPositiveButton = (RelativeLayout) feedbackPopupView
				.findViewById(R.id.apertain_feedback_popup_yes_button);
		RelativeLayout.LayoutParams giveFeedbackPositiveButtonParams = (RelativeLayout.LayoutParams) giveFeedbackPositiveButton
				.getLayoutParams();
		if (feedbackDialogSendButtonBackgroundResource > 0) {
			if (ApertainUtil.isDebug()) {
				Log.d(TAG,
						"Give Feedback Dialog Send Button Background Resource Value :: "
								+ feedbackDialogSendButtonBackgroundResource);
			}
			giveFeedbackPositiveButton
					.setBackgroundResource(feedbackDialogSendButtonBackgroundResource);
		} else if (feedbackDialogSendButtonBackgroundColor != null) {
			feedbackDialogSendButtonBackgroundColor = "#"
					+ feedbackDialogSendButtonBackgroundColor;
			if (colorValidate(feedbackDialogSendButtonBackgroundColor)) {
				if (ApertainUtil.isDebug()) {
					Log.d(TAG,
							"Give Feedback Dialog Send Button Background Color Value :: "
									+ feedbackDialogSendButtonBackgroundColor);
				}
				giveFeedbackPositiveButton
						.setBackgroundColor(Color
								.parseColor(feedbackDialogSendButtonBackgroundColor));
			}else{
				giveFeedbackPositiveButton
				.setBackgroundResource(R.drawable.apertain_green_button_bg);
			}
		} else {
			giveFeedbackPositiveButton
					.setBackgroundResource(R.drawable.apertain_green_button_bg);
		}
		TextView giveFeedbackPositiveTV = (TextView) feedbackPopupView
				.findViewById(R.id.apertain_feedback_popup_yes_button_text);
		if (feedbackDialogSendResource > 0) {
			if (ApertainUtil.isDebug()) {
				Log.d(TAG,
						"Give Feedback Dialog Send Button Text Value :: "
								+ feedbackDialogSendResource);
			}
			giveFeedbackPositiveTV.setText(feedbackDialogSendResource);
		} else {
			giveFeedbackPositiveTV.setText(R.string.apertain_send);
		}
		giveFeedbackPositiveTV.setTextColor(Color.BLACK);
		giveFeedbackPositiveButton.setGravity(Gravity.CENTER);
		giveFeedbackPositiveButton.setOnTouchListener(new TouchEffect());
		giveFeedbackPositiveButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The text is not trimmed, so input made only of spaces counts as non-empty and is
				// sent.
				feedback = feedbackContentEditText.getText().toString();
				if (feedback != null && feedback.length() > 0) {
					int feedbackId = 0;
					ApertainDB database = new ApertainDB(context);
					// The new id is fetched before the insert and is later passed to the uploader
					// with the text. When it is above 1, the previous id's reply-sent status is
					// set to 1, so id 5 updates id 4.
					feedbackId = database.newFeedBackId();
					long feedbackTime = ApertainUtil.getCurrentTimeMillis();
					database.updateRatingStatus(SEND_FEEDBACK, true);
					database.insertUserFeedback(feedback);
					if (feedbackId > 1) {
						database.updateReplySentStatus(feedbackId - 1, 1);
					}
					database.close();

					// The uploader is created once and reused, and the upload starts only after
					// the database is closed.
					if (feedbackUploader == null) {
						feedbackUploader = new FeedbackUploader(context);
					}
					feedbackUploader.uploadFeedback(feedbackId, feedback);

					feedbackPopupWindow.dismiss();
					if (resumableActivity != null) {
						resumableActivity.resumeActivity();
					}
				} else {
					// With empty text the popup stays open, and the subtitle gets the required
					// string appended in parentheses and turns red.
					Resources res = feedbackPopupView.getResources();
					String feedbackRequiredMessage = res
							.getString(R.string.apertain_required);
					feedbackSubHeadingTextView.setText(feedbackHeadingText
							+ " (" + feedbackRequiredMessage + ")");
					feedbackSubHeadingTextView.setTextColor(Color.RED);
				}
			}
		});

		RelativeLayout giveFeedbackNegativeButton = (RelativeLayout) feedbackPopupView
				.findViewById(R.id.apertain_feedback_popup_no_button);
		RelativeLayout.LayoutParams giveFeedbackNegativeButtonParams = (RelativeLayout.LayoutParams) giveFeedbackNegativeButton
				.getLayoutParams();
		if (feedbackDialogSkipButtonBackgroundResource > 0) {
			if (ApertainUtil.isDebug()) {
				Log.d(TAG,
						"Give Feedback Dialog Skip Button Background Resource Value :: "
								+ feedbackDialogSkipButtonBackgroundResource);
			}
			giveFeedbackNegativeButton
					.setBackgroundResource(feedbackDialogSkipButtonBackgroundResource);
		} else if (feedbackDialogSkipButtonBackgroundColor != null) {
			feedbackDialogSkipButtonBackgroundColor = "#"
					+ feedbackDialogSkipButtonBackgroundColor;
			if (colorValidate(feedbackDialogSkipButtonBackgroundColor)) {
				if (ApertainUtil.isDebug()) {
					Log.d(TAG,
							"Give Feedback Dialog Skip Button Background Resource Value :: "
									+ feedbackDialogSkipButtonBackgroundColor);
				}
				giveFeedbackNegativeButton
						.setBackgroundColor(Color
								.parseColor(feedbackDialogSkipButtonBackgroundColor));
			}else{
				giveFeedbackNegativeButton
						.setBackgroundResource(R.drawable.apertain_gray_button_bg);
			}
		} else {
			giveFeedbackNegativeButton
					.setBackgroundResource(R.drawable.apertain_gray_button_bg);
		}
		TextView giveFeedbackNegativeTV = (TextView) feedbackPopupView
				.findViewById(R.id.apertain_feedback_popup_no_button_text);
		if (feedbackDialogSkipResource > 0) {
			if (ApertainUtil.isDebug()) {
				Log.d(TAG,
						"Give Feedback Dialog Skip Button Text Value :: "
								+ feedbackDialogSkipResource);
			}
			giveFeedbackNegativeTV.setText(feedbackDialogSkipResource);
		} else {
			giveFeedbackNegativeTV.setText(R.string.apertain_skip);
		}
		giveFeedbackNegativeTV.setTextColor(Color.DKGRAY);
		giveFeedbackNegativeButton.setGravity(Gravity.CENTER);
		giveFeedbackNegativeButton.setOnTouchListener(new TouchEffect());
		// Skip dismisses the prompt, records SEND_FEEDBACK as false and resumes the host.
		giveFeedbackNegativeButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				feedbackPopupWindow.dismiss();
				ApertainDB database = new ApertainDB(context);
				database.updateRatingStatus(SEND_FEEDBACK, false);
				database.close();
				if (resumableActivity != null) {
					resumableActivity.resumeActivity();
				}
			}
		});
		TextView poweredByTV = (TextView) feedbackPopupView
				.findViewById(R.id.apertain_feedback_popup_powered_by_apertain_tv);
		poweredByTV.setText(activity.getResources().getString(
				R.string.powered_by_apertain));
		poweredByTV.setTextColor(Color.parseColor("#666666"));
		poweredByTV.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				goToUrl("https://www.apertain.com");
			}
		});

		feedbackPopupWindow.setOnDismissListener(new OnDismissListener() {

			@Override
			public void onDismiss() {
				Apertain.isFeedbackPromptPopupShowing = false;
			}
		});

		// Portrait layout gives the edit text 22 percent of the height, for example 1920 * 22 /
		// 100 = 422 pixels, and gives the buttons a 2 percent top margin.
		if (screenOrientation == Configuration.ORIENTATION_PORTRAIT) {
			feedbackHeadingParams.setMargins((dispWidth * 2) / 100,
					(dispHeight * 1) / 100, (dispWidth * 2) / 100, 0);
			feedbackSubHeadingParams.setMargins((dispWidth * 2) / 100,
					(dispHeight * 1) / 100, (dispWidth * 2) / 100,
					(dispHeight * 1) / 100);
			feedbackEdittextParams.setMargins((dispWidth * 2) / 100,
					(dispHeight * 1) / 100, 0, 0);
			giveFeedbackPositiveButtonParams
					.setMargins(0, (dispHeight * 2) / 100,
							(dispWidth * 2) / 100, 0);
			giveFeedbackNegativeButtonParams.setMargins((dispWidth * 2) / 100,
					(dispHeight * 2) / 100, 0, 0);
			poweredByTV.setPadding(0, (dispHeight * 5) / 1000,
					(dispWidth * 2) / 100, (dispHeight * 5) / 1000);
			giveFeedbackPositiveButtonParams.height = (dispHeight * 8 / 100);
			giveFeedbackPositiveButtonParams.width = feedbackButtonWidth;
			giveFeedbackNegativeButtonParams.height = (dispHeight * 8 / 100);
			giveFeedbackNegativeButtonParams.width = feedbackButtonWidth;
			feedbackEdittextParams.height = (dispHeight * 22 / 100);
			// Button heights and text sizes follow the same buckets as the love prompt, with the
			// edit text taking the subtitle's size.
			if (screenInches < 4) {
				giveFeedbackPositiveButtonParams.height = (dispHeight * 9 / 100);
				giveFeedbackNegativeButtonParams.height = (dispHeight * 9 / 100);
				feedbackHeadingTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
				feedbackSubHeadingTextView.setTextSize(
						TypedValue.COMPLEX_UNIT_DIP, 9);
				feedbackContentEditText.setTextSize(
						TypedValue.COMPLEX_UNIT_DIP, 9);
				giveFeedbackPositiveTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
						9);
				giveFeedbackNegativeTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
						9);
				poweredByTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
			} else if (screenInches < 5) {
				giveFeedbackPositiveButtonParams.height = (dispHeight * 8 / 100);
				giveFeedbackNegativeButtonParams.height = (dispHeight * 8 / 100);
				feedbackHeadingTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
				feedbackSubHeadingTextView.setTextSize(
						TypedValue.COMPLEX_UNIT_DIP, 13);
				feedbackContentEditText.setTextSize(
						TypedValue.COMPLEX_UNIT_DIP, 13);
				giveFeedbackPositiveTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
						13);
				giveFeedbackNegativeTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
						13);
				poweredByTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
			} else if (screenInches < 6) {
				giveFeedbackPositiveButtonParams.height = (dispHeight * 8 / 100);
				giveFeedbackNegativeButtonParams.height = (dispHeight * 8 / 100);
				feedbackHeadingTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
				feedbackSubHeadingTextView.setTextSize(
						TypedValue.COMPLEX_UNIT_DIP, 13);
				feedbackContentEditText.setTextSize(
						TypedValue.COMPLEX_UNIT_DIP, 13);
				giveFeedbackPositiveTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
						13);
				giveFeedbackNegativeTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
						13);
				poweredByTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
			} else if (screenInches < 7) {
				giveFeedbackPositiveButtonParams.height = (dispHeight * 8 / 100);
				giveFeedbackNegativeButtonParams.height = (dispHeight * 8 / 100);
				feedbackHeadingTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
				feedbackSubHeadingTextView.setTextSize(
						TypedValue.COMPLEX_UNIT_DIP, 15);
				feedbackContentEditText.setTextSize(
						TypedValue.COMPLEX_UNIT_DIP, 15);
				giveFeedbackPositiveTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
						15);
				giveFeedbackNegativeTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
						15);
				poweredByTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
			} else {
				giveFeedbackPositiveButtonParams.height = (dispHeight * 7 / 100);
				giveFeedbackNegativeButtonParams.height = (dispHeight * 7 / 100);
				feedbackHeadingTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30);
				feedbackSubHeadingTextView.setTextSize(
						TypedValue.COMPLEX_UNIT_DIP, 24);
				feedbackContentEditText.setTextSize(
						TypedValue.COMPLEX_UNIT_DIP, 24);
				giveFeedbackPositiveTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
						24);
				giveFeedbackNegativeTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
						24);
				poweredByTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
			}
		} else {
			// Landscape keeps the same margin pattern but cuts the button top margin to 1 percent
			// and the edit text height to 18 percent. For example, 1080 * 18 / 100 = 194 pixels.
			feedbackHeadingParams.setMargins((dispWidth * 2) / 100,
					(dispHeight * 1) / 100, (dispWidth * 2) / 100, 0);
			feedbackSubHeadingParams.setMargins((dispWidth * 2) / 100,
					(dispHeight * 1) / 100, (dispWidth * 2) / 100,
					(dispHeight * 1) / 100);
			feedbackEdittextParams.setMargins((dispWidth * 2) / 100,
					(dispHeight * 1) / 100, 0, 0);
			giveFeedbackPositiveButtonParams.setMargins(0,
					(dispHeight * 1) / 100, (dispWidth * 2) / 100, 0);
			giveFeedbackNegativeButtonParams.setMargins((dispWidth * 2) / 100,
					(dispHeight * 1) / 100, 0, 0);
			poweredByTV.setPadding(0, (dispHeight * 25) / 10000,
					(dispWidth * 2) / 100, (dispHeight * 25) / 10000);
			giveFeedbackPositiveButtonParams.height = (dispHeight * 8 / 100);
			giveFeedbackPositiveButtonParams.width = feedbackButtonWidth;
			giveFeedbackNegativeButtonParams.height = (dispHeight * 8 / 100);
			giveFeedbackNegativeButtonParams.width = feedbackButtonWidth;
			feedbackEdittextParams.height = (dispHeight * 18 / 100);
			if (screenInches < 4) {
				giveFeedbackPositiveButtonParams.height = (dispHeight * 6 / 100);
				giveFeedbackNegativeButtonParams.height = (dispHeight * 6 / 100);
				feedbackHeadingTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
				feedbackSubHeadingTextView.setTextSize(
						TypedValue.COMPLEX_UNIT_DIP, 9);
				feedbackContentEditText.setTextSize(
						TypedValue.COMPLEX_UNIT_DIP, 9);
				giveFeedbackPositiveTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
						9);
				giveFeedbackNegativeTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
						9);
				poweredByTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
			} else if (screenInches < 5) {
				giveFeedbackPositiveButtonParams.height = (dispHeight * 5 / 100);
				giveFeedbackNegativeButtonParams.height = (dispHeight * 5 / 100);
				feedbackHeadingTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
				feedbackSubHeadingTextView.setTextSize(
						TypedValue.COMPLEX_UNIT_DIP, 13);
				feedbackContentEditText.setTextSize(
						TypedValue.COMPLEX_UNIT_DIP, 13);
				giveFeedbackPositiveTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
						13);
				giveFeedbackNegativeTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
						13);
				poweredByTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
			} else if (screenInches < 6) {
				giveFeedbackPositiveButtonParams.height = (dispHeight * 5 / 100);
				giveFeedbackNegativeButtonParams.height = (dispHeight * 5 / 100);
				feedbackHeadingTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
				feedbackSubHeadingTextView.setTextSize(
						TypedValue.COMPLEX_UNIT_DIP, 13);
				feedbackContentEditText.setTextSize(
						TypedValue.COMPLEX_UNIT_DIP, 13);
				giveFeedbackPositiveTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
						13);
				giveFeedbackNegativeTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
						13);
				poweredByTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
			} else if (screenInches < 7) {
				giveFeedbackPositiveButtonParams.height = (dispHeight * 5 / 100);
				giveFeedbackNegativeButtonParams.height = (dispHeight * 5 / 100);
				feedbackHeadingTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
				feedbackSubHeadingTextView.setTextSize(
						TypedValue.COMPLEX_UNIT_DIP, 15);
				feedbackContentEditText.setTextSize(
						TypedValue.COMPLEX_UNIT_DIP, 15);
				giveFeedbackPositiveTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
						15);
				giveFeedbackNegativeTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
						15);
				poweredByTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
			} else {
				giveFeedbackPositiveButtonParams.height = (dispHeight * 5 / 100);
				giveFeedbackNegativeButtonParams.height = (dispHeight * 5 / 100);
				feedbackHeadingTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30);
				feedbackSubHeadingTextView.setTextSize(
						TypedValue.COMPLEX_UNIT_DIP, 24);
				feedbackContentEditText.setTextSize(
						TypedValue.COMPLEX_UNIT_DIP, 24);
				giveFeedbackPositiveTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
						24);
				giveFeedbackNegativeTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
						24);
				poweredByTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
			}

		}
		// A custom width overrides the widths and recomputes the horizontal margins from
		// feedbackDialogWidth, restoring the 2 percent button top margin in either orientation.
		if (feedbackDialogWidth > 0) {
			giveFeedbackPositiveButtonParams.width = feedbackButtonWidth;
			giveFeedbackNegativeButtonParams.width = feedbackButtonWidth;
			rlp.width = feedbackDialogWidth;
			feedbackEdittextParams.width = feedbackEditTextWidth;
			feedbackHeadingParams.setMargins((feedbackDialogWidth * 2) / 100,
					(dispHeight * 1) / 100, (feedbackDialogWidth * 2) / 100, 0);
			feedbackSubHeadingParams.setMargins(
					(feedbackDialogWidth * 2) / 100, (dispHeight * 1) / 100,
					(feedbackDialogWidth * 2) / 100, (dispHeight * 1) / 100);
			feedbackEdittextParams.setMargins((feedbackDialogWidth * 2) / 100,
					(dispHeight * 1) / 100, 0, 0);
			giveFeedbackPositiveButtonParams.setMargins(0,
					(dispHeight * 2) / 100, (feedbackDialogWidth * 2) / 100, 0);
			giveFeedbackNegativeButtonParams.setMargins(
					(feedbackDialogWidth * 2) / 100, (dispHeight * 2) / 100, 0,
					0);
			// Example: with dispHeight 1920 the vertical padding is 1920 * 75 / 10000 = 14 px,
			// wider than the 9 px used in the portrait branch.
			poweredByTV.setPadding(0, (dispHeight * 75) / 10000,
					(feedbackDialogWidth * 2) / 100, (dispHeight * 75) / 10000);
		}

	}

	/**
	 * Shows the rating prompt, with a title, a description and three stacked buttons. Rate opens
	 * the store through goToPlayStoreForRating. Remind later and the back key record RATE_APP as
	 * false. No thanks records the same value and may open the feedback prompt.
	 */
	public void showRatingUI() {
		// The popup is 85 percent of the display width, and each button defaults to 82 percent,
		// for example 1080 * 82 / 100 = 885 pixels. A custom percent sets the buttons to 96
		// percent of the dialog width.
		int ratingAppPopupWidth = (dispWidth * 85) / 100;
		int ratingPromptMessageWidth = (dispWidth * 82) / 100;
		int ratingButtonWidth = ratingPromptMessageWidth;
		int thankYouDialogWidth = 0;

		if (thankYouDialogWidthPercent > 0) {
			thankYouDialogWidth = (int) (dispWidth * thankYouDialogWidthPercent) / 100;
			ratingButtonWidth = (thankYouDialogWidth * 96) / 100;
		}

		// The flag is cleared by the dismiss listener registered further down.
		Apertain.isAppRatingUiShowing = true;
		LayoutInflater layoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		if (rateAppPopupView == null) {
			rateAppPopupView = layoutInflater.inflate(
					R.layout.apertain_rating_popup, null, false);
		}

		rateAppPopupWindow = new PopupWindow(rateAppPopupView,
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);;
		rateAppPopupWindow.setBackgroundDrawable(new BitmapDrawable());
		rateAppPopupWindow.showAtLocation(popupView, Gravity.CENTER, 0, 0);

		View container = rateAppPopupWindow.getContentView();
		container.setFocusable(true);
		container.setFocusableInTouchMode(true);
		// Back closes the prompt, records RATE_APP as false and resumes the host. The isShowing
		// guard keeps the key-up event from repeating this.
		container.setOnKeyListener(new OnKeyListener() {

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				boolean handled = false;
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					if (rateAppPopupWindow != null
							&& rateAppPopupWindow.isShowing()) {
						rateAppPopupWindow.dismiss();
						ApertainDB database = new ApertainDB(context);
						database.updateRatingStatus(RATE_APP, false);
						database.close();
						if (resumableActivity != null) {
							resumableActivity.resumeActivity();
						}
						handled = true;
					}
				}
				return handled;
			}

		});
		// Locals hold the configured overrides for the five texts and the three button
		// backgrounds. 0 or null means use the default.
		int thankYouTitleResource = 0;
		int thankYouDescriptionResource = 0;
		int thankYouRateResource = 0;
		int thankYouRemindResource = 0;
		int thankYouNoThanksResource = 0;
		String thankYouRateButtonBackgroundColor = null;
		String thankYouRemindLaterButtonBackgroundColor = null;
		String thankYouNoThanksButtonBackgroundColor = null;
		int thankYouRateButtonBackgroundResource = 0;
		int thankYouRemindLaterButtonBackgroundResource = 0;
		int thankYouNoThanksButtonBackgroundResource = 0;
		if (thankYouDialogTextResource != null
				&& thankYouDialogTextResource.size() > 0) {
			if (thankYouDialogTextResource.containsKey(thankYouDialogTitle)) {
				thankYouTitleResource = thankYouDialogTextResource
						.get(thankYouDialogTitle);
			}
			if (thankYouDialogTextResource
					.containsKey(thankYouDialogDescription)) {
				thankYouDescriptionResource = thankYouDialogTextResource
						.get(thankYouDialogDescription);
			}
			if (thankYouDialogTextResource.containsKey(thankYouDialogRateApp)) {
				thankYouRateResource = thankYouDialogTextResource
						.get(thankYouDialogRateApp);
			}
			if (thankYouDialogTextResource
					.containsKey(thankYouDialogRemindLater)) {
				thankYouRemindResource = thankYouDialogTextResource
						.get(thankYouDialogRemindLater);
			}
			if (thankYouDialogTextResource.containsKey(thankYouDialogNoThanks)) {
				thankYouNoThanksResource = thankYouDialogTextResource
						.get(thankYouDialogNoThanks);
			}
		}
		if (thankYouDialogBackgroundColor != null
				&& thankYouDialogBackgroundColor.size() > 0) {
			if (thankYouDialogBackgroundColor
					.containsKey(thankYouDialogRateApp)) {
				thankYouRateButtonBackgroundColor = thankYouDialogBackgroundColor
						.get(thankYouDialogRateApp);
			}
			if (thankYouDialogBackgroundColor
					.containsKey(thankYouDialogRemindLater)) {
				thankYouRemindLaterButtonBackgroundColor = thankYouDialogBackgroundColor
						.get(thankYouDialogRemindLater);
			}
			if (thankYouDialogBackgroundColor
					.containsKey(thankYouDialogNoThanks)) {
				thankYouNoThanksButtonBackgroundColor = thankYouDialogBackgroundColor
						.get(thankYouDialogNoThanks);
			}
		}
		if (thankYouDialogBackgroundResource != null
				&& thankYouDialogBackgroundResource.size() > 0) {
			if (thankYouDialogBackgroundResource
					.containsKey(thankYouDialogRateApp)) {
				thankYouRateButtonBackgroundResource = thankYouDialogBackgroundResource
						.get(thankYouDialogRateApp);
			}
			if (thankYouDialogBackgroundResource
					.containsKey(thankYouDialogRemindLater)) {
				thankYouRemindLaterButtonBackgroundResource = thankYouDialogBackgroundResource
						.get(thankYouDialogRemindLater);
			}
			if (thankYouDialogBackgroundResource
					.containsKey(thankYouDialogNoThanks)) {
				thankYouNoThanksButtonBackgroundResource = thankYouDialogBackgroundResource
						.get(thankYouDialogNoThanks);
			}
		}

		RelativeLayout rateAppBaseLayout = (RelativeLayout) rateAppPopupView
				.findViewById(R.id.apertain_rating_popup_content);
		RelativeLayout.LayoutParams rateAppBaseLayoutParams = (RelativeLayout.LayoutParams) rateAppBaseLayout
				.getLayoutParams();
		rateAppBaseLayout
				.setBackgroundResource(R.drawable.apertain_love_ui_bg);
		rateAppBaseLayoutParams.width = ratingAppPopupWidth;

		TextView ratingTV = (TextView) rateAppPopupView
				.findViewById(R.id.apertain_rating_popup_heading_tv);
		RelativeLayout.LayoutParams ratingTVParams = (RelativeLayout.LayoutParams) ratingTV
				.getLayoutParams();
		if (thankYouTitleResource > 0) {
			if (ApertainUtil.isDebug()) {
				Log.d(TAG,
						"Thank You Dialog Title Text Value :: "
								+ thankYouTitleResource);
			}
			ratingTV.setText(thankYouTitleResource);
		} else {
			ratingTV.setText(R.string.apertain_thank_you);
		}
		ratingTV.setTextColor(Color.BLACK);

		TextView ratingTV1 = (TextView) rateAppPopupView
				.findViewById(R.id.apertain_rating_popup_tv);
		RelativeLayout.LayoutParams ratingTV1Params = (RelativeLayout.LayoutParams) ratingTV1
				.getLayoutParams();
		Resources resources = context.getResources();
		// The description defaults to a format string filled with appName. A configured
		// description resource replaces it entirely.
		String ratingMessage = String.format(
				resources.getString(R.string.apertain_rating_message), appName);
		if (thankYouDescriptionResource > 0) {
			if (ApertainUtil.isDebug()) {
				Log.d(TAG,
						"Thank You Dialog Sub Title Text Value :: "
								+ thankYouDescriptionResource);
			}
			ratingTV1.setText(thankYouDescriptionResource);
		} else {
			ratingTV1.setText(ratingMessage);
		}
		ratingTV1.setTextColor(Color.DKGRAY);

		RelativeLayout ratingRateButton = (RelativeLayout) rateAppPopupView
				.findViewById(R.id.apertain_rating_popup_rate_now_button);
		RelativeLayout.LayoutParams ratingRateButtonLayoutParams = (RelativeLayout.LayoutParams) ratingRateButton
				.getLayoutParams();
		if (thankYouRateButtonBackgroundResource > 0) {
			if (ApertainUtil.isDebug()) {
				Log.d(TAG,
						"Thank You Dialog Rate App Button Background Resource Value :: "
								+ thankYouRateButtonBackgroundResource);
			}
			ratingRateButton
					.setBackgroundResource(thankYouRateButtonBackgroundResource);
		} else if (thankYouRateButtonBackgroundColor != null) {
			thankYouRateButtonBackgroundColor = "#"
					+ thankYouRateButtonBackgroundColor;
			if (colorValidate(thankYouRateButtonBackgroundColor)) {
				if (ApertainUtil.isDebug()) {
					Log.d(TAG,
							"Thank You Dialog Rate App Button Background Color Value :: "
									+ thankYouRateButtonBackgroundColor);
				}
				ratingRateButton.setBackgroundColor(Color
						.parseColor(thankYouRateButtonBackgroundColor));
			}else{
				ratingRateButton.setBackgroundResource(R.drawable.apertain_green_button_bg);
			}
		} else {
			ratingRateButton.setBackgroundResource(R.drawable.apertain_green_button_bg);
		}
		TextView ratingRateButtonTV = (TextView) rateAppPopupView
				.findViewById(R.id.apertain_rating_popup_rate_now_button_text);
		// The rate button's default text is also formatted with appName.
		String rateThisAppText = String.format(
				resources.getString(R.string.apertain_rate_this_app), appName);
		if (thankYouRateResource > 0) {
			if (ApertainUtil.isDebug()) {
				Log.d(TAG, "Thank You Dialog Rate App Button Text Value :: "
						+ thankYouRateResource);
			}
			ratingRateButtonTV.setText(thankYouRateResource);
		} else {
			ratingRateButtonTV.setText(rateThisAppText);
		}
		ratingRateButtonTV.setTextColor(Color.BLACK);
		ratingRateButton.setGravity(Gravity.CENTER);
		ratingRateButton.setOnTouchListener(new TouchEffect());
		// Rate closes the prompt, opens the store and resumes the host. goToPlayStoreForRating
		// records RATE_APP as true.
		ratingRateButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				rateAppPopupWindow.dismiss();
				goToPlayStoreForRating();
				if (resumableActivity != null) {
					resumableActivity.resumeActivity();
				}
			}
		});
		RelativeLayout ratingRemindButton = (RelativeLayout) rateAppPopupView
				.findViewById(R.id.apertain_rating_popup_rate_later_button);
		RelativeLayout.LayoutParams ratingRemindButtonLayoutParams = (RelativeLayout.LayoutParams) ratingRemindButton
				.getLayoutParams();
		if (thankYouRemindLaterButtonBackgroundResource > 0) {
			if (ApertainUtil.isDebug()) {
				Log.d(TAG,
						"Thank You Dialog Remind Later Button Background Resource Value :: "
								+ thankYouRemindLaterButtonBackgroundResource);
			}
			ratingRemindButton
					.setBackgroundResource(thankYouRemindLaterButtonBackgroundResource);
		} else if (thankYouRemindLaterButtonBackgroundColor != null) {
			thankYouRemindLaterButtonBackgroundColor = "#"
					+ thankYouRemindLaterButtonBackgroundColor;
			if (colorValidate(thankYouRemindLaterButtonBackgroundColor)) {
				if (ApertainUtil.isDebug()) {
					Log.d(TAG,
							"Thank You Dialog Remind Later Button Background Color Value :: "
									+ thankYouRemindLaterButtonBackgroundColor);
				}
				ratingRemindButton.setBackgroundColor(Color
						.parseColor(thankYouRemindLaterButtonBackgroundColor));
			}else{
				ratingRemindButton
						.setBackgroundResource(R.drawable.apertain_gray_button_bg);
			}
		} else {
			ratingRemindButton.setBackgroundResource(R.drawable.apertain_gray_button_bg);
		}
		TextView ratingRemindButtonTV = (TextView) rateAppPopupView
				.findViewById(R.id.apertain_rating_popup_rate_later_button_text);
		if (thankYouRemindResource > 0) {
			if (ApertainUtil.isDebug()) {
				Log.d(TAG,
						"Thank You Dialog Remind Later Button Text Value :: "
								+ thankYouRemindResource);
			}
			ratingRemindButtonTV.setText(thankYouRemindResource);
		} else {
			ratingRemindButtonTV.setText(R.string.apertain_rating_remind);
		}
		ratingRemindButtonTV.setTextColor(Color.DKGRAY);
		ratingRemindButton.setGravity(Gravity.CENTER);
		ratingRemindButton.setOnTouchListener(new TouchEffect());
		// Remind later makes the same database write as the back key, RATE_APP as false, and then
		// resumes the host.
		ratingRemindButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				rateAppPopupWindow.dismiss();
				ApertainDB database = new ApertainDB(context);
				database.updateRatingStatus(RATE_APP, false);
				database.close();
				if (resumableActivity != null) {
					resumableActivity.resumeActivity();
				}
			}
		});

		RelativeLayout ratingNoThanksButton = (RelativeLayout) rateAppPopupView
				.findViewById(R.id.apertain_rating_popup_no_thanks_button);
		RelativeLayout.LayoutParams ratingNoThanksButtonLayoutParams = (RelativeLayout.LayoutParams) ratingNoThanksButton
				.getLayoutParams();
		if (thankYouNoThanksButtonBackgroundResource > 0) {
			if (ApertainUtil.isDebug()) {
				Log.d(TAG,
						"Thank You Dialog No Thanks Button Background Resource Value :: "
								+ thankYouNoThanksButtonBackgroundResource);
			}
			ratingNoThanksButton
					.setBackgroundResource(thankYouNoThanksButtonBackgroundResource);
		} else if (thankYouNoThanksButtonBackgroundColor != null) {
			thankYouNoThanksButtonBackgroundColor = "#"
					+ thankYouNoThanksButtonBackgroundColor;
			if (colorValidate(thankYouNoThanksButtonBackgroundColor)) {
				if (ApertainUtil.isDebug()) {
					Log.d(TAG,
							"Thank You Dialog No Thanks Button Background Color Value :: "
									+ thankYouNoThanksButtonBackgroundColor);
				}
				ratingNoThanksButton.setBackgroundColor(Color
						.parseColor(thankYouNoThanksButtonBackgroundColor));
			}else{
				ratingNoThanksButton
						.setBackgroundResource(R.drawable.apertain_gray_button_bg);
			}
		} else {
			ratingNoThanksButton.setBackgroundResource(R.drawable.apertain_gray_button_bg);
		}
		TextView ratingNoThanksButtonTV = (TextView) rateAppPopupView
				.findViewById(R.id.apertain_rating_popup_no_thanks_button_text);
		if (thankYouNoThanksResource > 0) {
			if (ApertainUtil.isDebug()) {
				Log.d(TAG,
						"Thank You Dialog No Thanks Button Text Value :: "
								+ thankYouNoThanksResource);
			}
			ratingNoThanksButtonTV.setText(thankYouNoThanksResource);
		} else {
			ratingNoThanksButtonTV.setText(R.string.apertain_no_thanks);
		}
		ratingNoThanksButtonTV.setTextColor(Color.DKGRAY);
		ratingNoThanksButtonTV.setGravity(Gravity.CENTER);
		ratingNoThanksButton.setOnTouchListener(new TouchEffect());
		// The feedback prompt, or the host resume, runs before this prompt is dismissed and
		// RATE_APP is recorded as false. The feedback window is therefore already showing when
		// this one closes. The preference flag defaults to true exactly as in the love prompt.
		ratingNoThanksButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				boolean showFB = true;
				if (preferences != null) {
					showFB = preferences.getBoolean("APT_SHOW_FEEDBACK_UI",
							true);
				}

				if (showFB) {
					showFeedbackUI();
				} else {
					if (resumableActivity != null) {
						resumableActivity.resumeActivity();
					}
				}

				rateAppPopupWindow.dismiss();
				ApertainDB database = new ApertainDB(context);
				database.updateRatingStatus(RATE_APP, false);
				database.close();
			}
		});

		TextView poweredByTV = (TextView) rateAppPopupView
				.findViewById(R.id.apertain_rating_popup_powered_by_apertain_tv);
		poweredByTV.setText(activity.getResources().getString(
				R.string.powered_by_apertain));
		poweredByTV.setTextColor(Color.parseColor("#666666"));
		poweredByTV.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				goToUrl("https://www.apertain.com");
			}
		});
		rateAppPopupWindow.setOnDismissListener(new OnDismissListener() {

			@Override
			public void onDismiss() {
				Apertain.isAppRatingUiShowing = false;
			}
		});

		// In portrait all three buttons get 1 percent vertical margins, except the no-thanks
		// button's bottom margin, which is 0.
		if (screenOrientation == Configuration.ORIENTATION_PORTRAIT) {
			ratingTV1Params.setMargins((dispWidth * 2) / 100,
					(dispHeight * 1) / 100, (dispWidth * 2) / 100, 0);
			ratingTVParams.setMargins((dispWidth * 2) / 100,
					(dispHeight * 1) / 100, (dispWidth * 2) / 100,
					(dispHeight * 1) / 100);
			ratingRateButtonLayoutParams.setMargins(0, (dispHeight * 1) / 100,
					0, (dispHeight * 1) / 100);
			ratingRemindButtonLayoutParams.setMargins(0,
					(dispHeight * 1) / 100, 0, (dispHeight * 1) / 100);
			ratingNoThanksButtonLayoutParams.setMargins(0,
					(dispHeight * 1) / 100, 0, 0);
			poweredByTV.setPadding(0, (dispHeight * 5) / 1000,
					(dispWidth * 2) / 100, (dispHeight * 5) / 1000);
			ratingRateButtonLayoutParams.height = (dispHeight * 8 / 100);
			ratingRateButtonLayoutParams.width = ratingButtonWidth;
			ratingRemindButtonLayoutParams.height = (dispHeight * 8 / 100);
			ratingRemindButtonLayoutParams.width = ratingButtonWidth;
			ratingNoThanksButtonLayoutParams.height = (dispHeight * 8 / 100);
			ratingNoThanksButtonLayoutParams.width = ratingButtonWidth;
			if (screenInches < 4) {
				ratingRateButtonLayoutParams.height = (dispHeight * 9 / 100);
				ratingRemindButtonLayoutParams.height = (dispHeight * 9 / 100);
				ratingNoThanksButtonLayoutParams.height = (dispHeight * 9 / 100);
				ratingTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
				ratingTV1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
				ratingRateButtonTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
				ratingRemindButtonTV
						.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
				ratingNoThanksButtonTV.setTextSize(
						TypedValue.COMPLEX_UNIT_DIP, 9);
				poweredByTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
			} else if (screenInches < 5) {
				ratingRateButtonLayoutParams.height = (dispHeight * 8 / 100);
				ratingRemindButtonLayoutParams.height = (dispHeight * 8 / 100);
				ratingNoThanksButtonLayoutParams.height = (dispHeight * 8 / 100);
				ratingTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
				ratingTV1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
				ratingRateButtonTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
				ratingRemindButtonTV
						.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
				ratingNoThanksButtonTV.setTextSize(
						TypedValue.COMPLEX_UNIT_DIP, 13);
				poweredByTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
			} else if (screenInches < 6) {
				ratingRateButtonLayoutParams.height = (dispHeight * 8 / 100);
				ratingRemindButtonLayoutParams.height = (dispHeight * 8 / 100);
				ratingNoThanksButtonLayoutParams.height = (dispHeight * 8 / 100);
				ratingTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
				ratingTV1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
				ratingRateButtonTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
				ratingRemindButtonTV
						.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
				ratingNoThanksButtonTV.setTextSize(
						TypedValue.COMPLEX_UNIT_DIP, 13);
				poweredByTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
			} else if (screenInches < 7) {
				ratingRateButtonLayoutParams.height = (dispHeight * 8 / 100);
				ratingRemindButtonLayoutParams.height = (dispHeight * 8 / 100);
				ratingNoThanksButtonLayoutParams.height = (dispHeight * 8 / 100);
				ratingTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
				ratingTV1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
				ratingRateButtonTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
				ratingRemindButtonTV
						.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
				ratingNoThanksButtonTV.setTextSize(
						TypedValue.COMPLEX_UNIT_DIP, 15);
				poweredByTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
			} else {
				ratingRateButtonLayoutParams.height = (dispHeight * 7 / 100);
				ratingRemindButtonLayoutParams.height = (dispHeight * 7 / 100);
				ratingNoThanksButtonLayoutParams.height = (dispHeight * 7 / 100);
				ratingTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30);
				ratingTV1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24);
				ratingRateButtonTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24);
				ratingRemindButtonTV
						.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24);
				ratingNoThanksButtonTV.setTextSize(
						TypedValue.COMPLEX_UNIT_DIP, 24);
				poweredByTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
			}

		} else {
			// The landscape branch sets no margins on the no-thanks button, so it keeps whatever
			// its reused layout params already hold, and the rate button's bottom margin is 0
			// here.
			ratingTV1Params.setMargins((dispWidth * 2) / 100,
					(dispHeight * 1) / 100, (dispWidth * 2) / 100, 0);
			ratingTVParams.setMargins((dispWidth * 2) / 100,
					(dispHeight * 1) / 100, (dispWidth * 2) / 100,
					(dispHeight * 1) / 100);
			ratingRateButtonLayoutParams.setMargins(0, (dispHeight * 1) / 100,
					0, 0);
			ratingRemindButtonLayoutParams.setMargins(0,
					(dispHeight * 1) / 100, 0, (dispHeight * 1) / 100);
			poweredByTV.setPadding(0, (dispHeight * 25) / 10000,
					(dispWidth * 2) / 100, (dispHeight * 25) / 10000);
			ratingRateButtonLayoutParams.height = (dispHeight * 8 / 100);
			ratingRateButtonLayoutParams.width = ratingButtonWidth;
			ratingRemindButtonLayoutParams.height = (dispHeight * 8 / 100);
			ratingRemindButtonLayoutParams.width = ratingButtonWidth;
			ratingNoThanksButtonLayoutParams.height = (dispHeight * 8 / 100);
			ratingNoThanksButtonLayoutParams.width = (dispWidth * 82) / 100;
			if (screenInches < 4) {
				ratingRateButtonLayoutParams.height = (dispHeight * 6 / 100);
				ratingRemindButtonLayoutParams.height = (dispHeight * 6 / 100);
				ratingNoThanksButtonLayoutParams.height = (dispHeight * 6 / 100);
				ratingTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
				ratingTV1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
				ratingRateButtonTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
				ratingRemindButtonTV
						.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
				ratingNoThanksButtonTV.setTextSize(
						TypedValue.COMPLEX_UNIT_DIP, 9);
				poweredByTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
			} else if (screenInches < 5) {
				ratingRateButtonLayoutParams.height = (dispHeight * 5 / 100);
				ratingRemindButtonLayoutParams.height = (dispHeight * 5 / 100);
				ratingNoThanksButtonLayoutParams.height = (dispHeight * 5 / 100);
				ratingTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
				ratingTV1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
				ratingRateButtonTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
				ratingRemindButtonTV
						.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
				ratingNoThanksButtonTV.setTextSize(
						TypedValue.COMPLEX_UNIT_DIP, 13);
				poweredByTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
			} else if (screenInches < 6) {
				ratingRateButtonLayoutParams.height = (dispHeight * 5 / 100);
				ratingRemindButtonLayoutParams.height = (dispHeight * 5 / 100);
				ratingNoThanksButtonLayoutParams.height = (dispHeight * 5 / 100);
				ratingTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
				ratingTV1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
				ratingRateButtonTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
				ratingRemindButtonTV
						.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
				ratingNoThanksButtonTV.setTextSize(
						TypedValue.COMPLEX_UNIT_DIP, 13);
				poweredByTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
			} else if (screenInches < 7) {
				ratingRateButtonLayoutParams.height = (dispHeight * 5 / 100);
				ratingRemindButtonLayoutParams.height = (dispHeight * 5 / 100);
				ratingNoThanksButtonLayoutParams.height = (dispHeight * 5 / 100);
				ratingTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
				ratingTV1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
				ratingRateButtonTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
				ratingRemindButtonTV
						.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
				ratingNoThanksButtonTV.setTextSize(
						TypedValue.COMPLEX_UNIT_DIP, 15);
				poweredByTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
			} else {
				ratingRateButtonLayoutParams.height = (dispHeight * 5 / 100);
				ratingRemindButtonLayoutParams.height = (dispHeight * 5 / 100);
				ratingNoThanksButtonLayoutParams.height = (dispHeight * 5 / 100);
				ratingTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30);
				ratingTV1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24);
				ratingRateButtonTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24);
				ratingRemindButtonTV
						.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24);
				ratingNoThanksButtonTV.setTextSize(
						TypedValue.COMPLEX_UNIT_DIP, 24);
				poweredByTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
			}

		}
		// Unconditional log of the computed custom width, which is 0 when none was set.
		Log.d(TAG, "Thank you Dialog Custom Width : " + thankYouDialogWidth);
		// A custom width replaces the popup width and all three button widths, including the
		// no-thanks width set from dispWidth in the landscape branch.
		if (thankYouDialogWidth > 0) {
			rateAppBaseLayoutParams.width = thankYouDialogWidth;
			ratingRateButtonLayoutParams.width = ratingButtonWidth;
			ratingRemindButtonLayoutParams.width = ratingButtonWidth;
			ratingNoThanksButtonLayoutParams.width = ratingButtonWidth;
			ratingTV1Params.setMargins((thankYouDialogWidth * 2) / 100,
					(dispHeight * 1) / 100, (thankYouDialogWidth * 2) / 100, 0);
			ratingTVParams.setMargins((thankYouDialogWidth * 2) / 100,
					(dispHeight * 1) / 100, (thankYouDialogWidth * 2) / 100,
					(dispHeight * 1) / 100);
			poweredByTV.setPadding(0, (dispHeight * 5) / 1000, (thankYouDialogWidth * 2) / 100,
					(dispHeight * 5) / 1000);
		}
	}

	/**
	 * 
	 * @param url
	 */
	private void goToUrl(String url) {
		// Opens the URL with an ACTION_VIEW intent from the activity. The platform throws
		// ActivityNotFoundException when no app can handle it.
		Uri uriUrl = Uri.parse(url);
		Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uriUrl);
		activity.startActivity(launchBrowser);
	}

	/**
	 * Builds a market-scheme intent for this app's package and starts it when
	 * isGooglePlayAvailable accepts it. It then starts a second intent with the amzn scheme when
	 * isAmazonAppStoreAvailable passes. RATE_APP is recorded as true whether or not any store
	 * actually opened.
	 */
	private void goToPlayStoreForRating() {
		// If getPackageName throws, the name stays empty and the intents carry an empty package
		// id.
		String pName = "";
		try {
			pName = context.getPackageName();
		} catch (Exception e) {
			Log.e(TAG, "Exception while getting package name :: "
					+ e.getMessage(), e);
		}
		Intent androidIntent = new Intent(Intent.ACTION_VIEW,
				Uri.parse("market://details?id=" + pName));
		if (isGooglePlayAvailable(context, androidIntent)) {
			context.startActivity(androidIntent);
		}
		Intent amazonIntent = new Intent(Intent.ACTION_VIEW,
				Uri.parse("amzn://apps/android?p=" + pName));
		if (isAmazonAppStoreAvailable(context, androidIntent)) {
			context.startActivity(amazonIntent);
		}
		ApertainDB database = new ApertainDB(context);
		database.updateRatingStatus(RATE_APP, true);
		database.close();
	}

	/**
	 * Shows a local rating form with a star bar, a title field, a description field and a submit
	 * link, and saves the result through insertRatedValue. In the shown code it is reached from
	 * PingURLAsyncTask when the ping fails. Unlike the other prompts it neither pauses nor resumes
	 * the host, and the back key only dismisses it without a database write.
	 */
	private void showOfflineRatingUI() {
		Apertain.isOfflineRatingShowing = true;
		int offlineRatingPopupWidth = (dispWidth * 85) / 100;
		LayoutInflater layoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		if (offlineRateAppPopupView == null) {
			offlineRateAppPopupView = layoutInflater.inflate(
					R.layout.apertain_offline_rating_popup, null, false);
		}
		// As with the other popups, a new window is created each time around the reused view.
		offlineRateAppPopupWindow = new PopupWindow(offlineRateAppPopupView,
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);;
		offlineRateAppPopupWindow.setBackgroundDrawable(new BitmapDrawable());
		offlineRateAppPopupWindow.showAtLocation(popupView, Gravity.CENTER, 0,
				0);

		View container = offlineRateAppPopupWindow.getContentView();
		container.setFocusable(true);
		container.setFocusableInTouchMode(true);
		container.setOnKeyListener(new OnKeyListener() {

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				boolean handled = false;
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					if (offlineRateAppPopupWindow != null
							&& offlineRateAppPopupWindow.isShowing()) {
						offlineRateAppPopupWindow.dismiss();
						handled = true;
					}
				}
				return handled;
			}

		});
		RelativeLayout ratingBase = (RelativeLayout) offlineRateAppPopupView
				.findViewById(R.id.apertain_offline_rating_popup_content);
		RelativeLayout.LayoutParams ratingBaseParams = (RelativeLayout.LayoutParams) ratingBase
				.getLayoutParams();
		ratingBaseParams.width = offlineRatingPopupWidth;
		ratingBase.setBackgroundResource(R.drawable.apertain_love_ui_bg);
		TextView ratingHeadingTV = (TextView) offlineRateAppPopupView
				.findViewById(R.id.apertain_offline_rating_popup_heading_tv);
		ratingHeadingTV.setText(R.string.apertain_offline_rating_ui_title);
		ratingHeadingTV.setTextColor(Color.BLACK);
		ratingBar = (RatingBar) offlineRateAppPopupView
				.findViewById(R.id.apertain_offline_rating_popup_setRating);
		// The RatingBar progress drawable is a LayerDrawable whose layer 2 holds the filled stars.
		// Only that layer is tinted, using the same color as the rating label.
		LayerDrawable stars = (LayerDrawable) ratingBar.getProgressDrawable();
		stars.getDrawable(2).setColorFilter(Color.parseColor("#389214"),
				PorterDuff.Mode.SRC_ATOP);
		// The bar starts at 5 stars, which matches the loved_it label set just below.
		ratingBar.setRating(5);
		ratingValueTv = (TextView) offlineRateAppPopupView
				.findViewById(R.id.apertain_offline_rating_popup_rating_tv);
		LayoutParams ratingValueTvParams = ratingValueTv.getLayoutParams();
		((RelativeLayout.LayoutParams) ratingValueTvParams)
				.setMargins(0, (dispHeight * 2) / 100, 0,
						(dispHeight * 2) / 100);
		ratingValueTv.setTextColor(Color.parseColor("#389214"));
		ratingValueTv.setText(R.string.loved_it);
		// Whole ratings 1 to 4 map to their own labels. Any other value, including 5, 0 or a half
		// step such as 2.5, shows loved_it.
		ratingBar.setOnRatingBarChangeListener(new OnRatingBarChangeListener() {

			@Override
			public void onRatingChanged(RatingBar ratingBar, float rating,
					boolean fromUser) {
				ratingBar.setRating(rating);
				double userRating = ratingBar.getRating();
				if (userRating == 1.0) {
					ratingValueTv.setText(R.string.hated_it);
				} else if (userRating == 2.0) {
					ratingValueTv.setText(R.string.disliked_it);
				} else if (userRating == 3.0) {
					ratingValueTv.setText(R.string.its_ok);
				} else if (userRating == 4.0) {
					ratingValueTv.setText(R.string.liked_it);
				} else {
					ratingValueTv.setText(R.string.loved_it);
				}
			}
		});
		ratingTitleEditText = (EditText) offlineRateAppPopupView
				.findViewById(R.id.apertain_offline_rating_popup_title_edittext);
		LayoutParams ratingEdittextParams = ratingTitleEditText
				.getLayoutParams();
		// Both text fields are 80 percent of the display width, with 2 percent vertical margins
		// and 1 percent padding.
		ratingEdittextParams.width = (dispWidth * 80) / 100;
		ratingTitleEditText
				.setBackgroundResource(R.drawable.apertain_edittext_bottom_border);
		((RelativeLayout.LayoutParams) ratingEdittextParams)
				.setMargins(0, (dispHeight * 2) / 100, 0,
						(dispHeight * 2) / 100);
		ratingTitleEditText
				.setHint(R.string.apertain_offline_rating_title);
		ratingTitleEditText.setPadding((dispWidth * 1) / 100,
				(dispHeight * 1) / 100, 0, (dispHeight * 1) / 100);
		ratingTitleEditText.setTextColor(Color.BLACK);
		ratingTitleEditText.setHintTextColor(Color.parseColor("#505050"));
		ratingTitleEditText.setText("");
		ratingTitleEditText.setRawInputType(InputType.TYPE_CLASS_TEXT);
		ratingTitleEditText.setImeActionLabel(activity.getResources()
				.getString(R.string.next), EditorInfo.IME_ACTION_NEXT);
		ratingTitleEditText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
		// A hardware key event with an unspecified action is consumed without effect, and an event
		// with any other action is passed on. Soft keyboard actions arrive with a null event.
		// Among those, done, next and go are consumed, and next moves focus to the description
		// field.
		ratingTitleEditText.setOnEditorActionListener(new OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				if (event != null) {
					if (actionId != EditorInfo.IME_ACTION_UNSPECIFIED) {
						return false;
					}
					if (event.getAction() == KeyEvent.ACTION_DOWN) {
					}
					return true;
				} else if (actionId == EditorInfo.IME_ACTION_DONE
						|| actionId == EditorInfo.IME_ACTION_NEXT
						|| actionId == EditorInfo.IME_ACTION_GO) {
					if (actionId == EditorInfo.IME_ACTION_NEXT) {
						ratingDescEditText.requestFocus();
					}
					return true;
				}
				return false;
			}
		});
		ScrollView ratingFeedbackScroll = (ScrollView) offlineRateAppPopupView
				.findViewById(R.id.apertain_offline_rating_popup_scroll);
		LayoutParams ratingFeedbackScrollParams = ratingFeedbackScroll
				.getLayoutParams();
		ratingDescEditText = (EditText) offlineRateAppPopupView
				.findViewById(R.id.apertain_offline_rating_popup_desc_edittext);
		LayoutParams ratingFeedbackEdittextParams = ratingDescEditText
				.getLayoutParams();
		ratingFeedbackEdittextParams.width = (dispWidth * 80) / 100;
		ratingDescEditText
				.setBackgroundResource(R.drawable.apertain_edittext_bottom_border);
		((RelativeLayout.LayoutParams) ratingFeedbackEdittextParams)
				.setMargins(0, (dispHeight * 2) / 100, 0,
						(dispHeight * 2) / 100);
		ratingDescEditText
				.setHint(R.string.apertain_offline_rating_description);
		ratingDescEditText.setPadding((dispWidth * 1) / 100,
				(dispHeight * 1) / 100, 0, (dispHeight * 1) / 100);
		ratingDescEditText.setTextColor(Color.BLACK);
		ratingDescEditText.setHintTextColor(Color.parseColor("#505050"));
		ratingDescEditText.setText("");
		ratingDescEditText.setRawInputType(InputType.TYPE_CLASS_TEXT);
		ratingDescEditText.setImeActionLabel(activity.getResources().getString(
				R.string.done), EditorInfo.IME_ACTION_DONE);
		ratingDescEditText.setImeOptions(EditorInfo.IME_ACTION_DONE);
		// The done action clears the description's focus and hides the soft keyboard using the
		// field's window token. Next and go are consumed without effect.
		ratingDescEditText.setOnEditorActionListener(new OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				if (event != null) {
					if (actionId != EditorInfo.IME_ACTION_UNSPECIFIED) {
						return false;
					}
					if (event.getAction() == KeyEvent.ACTION_DOWN) {
					}
					return true;
				} else if (actionId == EditorInfo.IME_ACTION_DONE
						|| actionId == EditorInfo.IME_ACTION_NEXT
						|| actionId == EditorInfo.IME_ACTION_GO) {
					if (actionId == EditorInfo.IME_ACTION_DONE) {
						ratingDescEditText.clearFocus();
						InputMethodManager inputMethodManager = (InputMethodManager) activity
								.getSystemService(Context.INPUT_METHOD_SERVICE);
						inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
					}
					return true;
				}
				return false;
			}
		});
		ratingDescEditText.setOnFocusChangeListener(new OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {

			}
		});

		TextView rateSubmit = (TextView) offlineRateAppPopupView
				.findViewById(R.id.apertain_offline_rating_popup_submit);
		rateSubmit.setText(R.string.submit);
		LayoutParams rateSubmitParams = rateSubmit.getLayoutParams();
		((RelativeLayout.LayoutParams) rateSubmitParams)
				.setMargins(0, (dispHeight * 6) / 100, (int) (dispWidth * 2.5) / 100, (dispHeight * 2) / 100);
		rateSubmit.setTextColor(Color.parseColor("#5ca7b7"));
		rateSubmit.setTypeface(null, Typeface.BOLD);
		rateSubmit.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The star value is truncated to an int, so 4.5 stars is stored as 4. The title
				// and description may be empty strings. The rating is only stored locally and is
				// not uploaded here.
				int ratingRate = (int) ratingBar.getRating();
				String ratingTitle = ratingTitleEditText.getText().toString();
				String ratingDesc = ratingDescEditText.getText().toString();
				ApertainDB database = new ApertainDB(context);
				database.insertRatedValue(ratingRate, ratingTitle, ratingDesc);
				database.close();
				if (ApertainUtil.isDebug()) {
					Log.d(TAG, "While Submitting Rating : " + "Rated Value : "
							+ ratingRate);
					Log.d(TAG, "While Submitting Rating : " + "Rating Title : "
							+ ratingTitle);
					Log.d(TAG, "While Submitting Rating : "
							+ "Rating Description : " + ratingDesc);
				}
				offlineRateAppPopupWindow.dismiss();
			}
		});
		TextView poweredByTV = (TextView) offlineRateAppPopupView
				.findViewById(R.id.apertain_offline_rating_popup_powered_by_apertain_tv);
		poweredByTV.setText(activity.getResources().getString(
				R.string.powered_by_apertain));
		poweredByTV.setTextColor(Color.parseColor("#666666"));
		poweredByTV.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				goToUrl("https://www.apertain.com");
			}
		});

		offlineRateAppPopupWindow.setOnDismissListener(new OnDismissListener() {

			@Override
			public void onDismiss() {
				Apertain.isOfflineRatingShowing = false;
			}
		});

		// Text sizes come from four buckets, below 4, below 4.5, below 7 and the rest, and the
		// first two buckets set identical values.
		if (screenOrientation == Configuration.ORIENTATION_PORTRAIT) {
			ratingHeadingTV.setPadding((dispWidth * 2) / 100,
					(dispHeight * 3) / 100, 0, 0);
			poweredByTV.setPadding((dispWidth * 1) / 100,
					(dispHeight * 1) / 100, (dispWidth * 1) / 100,
					(dispHeight * 1) / 100);
			// The scroll height is fixed at 60 percent of dispHeight only in portrait. The
			// landscape branch keeps the layout's own height.
			ratingFeedbackScrollParams.height = (dispHeight * 60) / 100;
			if (screenInches < 4) {
				ratingHeadingTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
				poweredByTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
				rateSubmit.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
			} else if (screenInches < 4.5) {
				ratingHeadingTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
				poweredByTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
				rateSubmit.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
			} else if (screenInches < 7) {
				ratingHeadingTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
				poweredByTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7);
				rateSubmit.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
			} else {
				ratingHeadingTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 28);
				poweredByTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
				rateSubmit.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 28);
			}

		} else {
			ratingHeadingTV.setPadding((dispWidth * 2) / 100,
					(dispHeight * 1) / 100, 0, 0);
			poweredByTV.setPadding((dispWidth * 1) / 100,
					(dispHeight * 1) / 100, (dispWidth * 1) / 100,
					(dispHeight * 1) / 100);
			if (screenInches < 4) {
				ratingHeadingTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
				poweredByTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
				rateSubmit.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
			} else if (screenInches < 4.5) {
				ratingHeadingTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
				poweredByTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
				rateSubmit.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
			} else if (screenInches < 7) {
				ratingHeadingTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
				poweredByTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7);
				rateSubmit.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
			} else {
				ratingHeadingTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 28);
				poweredByTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
				rateSubmit.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 28);
			}

		}

	}

	/**
	 * A new progress dialog is created on each call. hideLoadingDialog dismisses it and nulls it,
	 * so a second hide does nothing.
	 */
	private void showLoadingDialog() {
		pDialog = new ProgressDialog(context);
		pDialog.setMessage("Loading...");
		pDialog.show();
	}

	private void hideLoadingDialog() {
		if (pDialog != null) {
			pDialog.dismiss();
			pDialog = null;
		}
	}

	/**
	 * Pings a URL off the main thread while a loading dialog shows. On success it opens the store
	 * and records RATE_APP as true, in the same way as goToPlayStoreForRating. On failure it falls
	 * back to the offline rating form.
	 */
	private class PingURLAsyncTask extends AsyncTask<Void, Void, Void> {
		String url = "";
		/**
		 * Written in doInBackground and read in onPostExecute. AsyncTask makes the background
		 * result visible to the UI thread callback.
		 */
		boolean active = false;

		/**
		 * 
		 * @param url
		 */
		public PingURLAsyncTask(String url) {
			super();
			this.url = url;
		}

		@Override
		protected Void doInBackground(Void... params) {
			// Ping the URL
			active = ApertainUtil.pingUrl(this.url);;
			Log.d(TAG, "Play Store Url is Active to Rate the App : " + active);
			return null;
		}

		@Override
		protected void onPreExecute() {
			// onPreExecute runs on the UI thread, so the dialog can be shown directly.
			showLoadingDialog();
		}

		@Override
		protected void onPostExecute(Void result) {
			// The dialog is hidden before either branch, so it never stays up behind the store or
			// the offline form.
			hideLoadingDialog();
			if (active) {
				String pName = "";
				try {
					pName = context.getPackageName();
				} catch (Exception e) {
					Log.e(TAG, "Exception while getting package name :: "
							+ e.getMessage(), e);
				}
				Intent androidIntent = new Intent(Intent.ACTION_VIEW,
						Uri.parse("market://details?id=" + pName));
				if (isGooglePlayAvailable(context, androidIntent)) {
					context.startActivity(androidIntent);
				}
				Intent amazonIntent = new Intent(Intent.ACTION_VIEW,
						Uri.parse("amzn://apps/android?p=" + pName));
				if (isAmazonAppStoreAvailable(context, androidIntent)) {
					context.startActivity(amazonIntent);
				}
				ApertainDB database = new ApertainDB(context);
				database.updateRatingStatus(RATE_APP, true);
				database.close();

			} else {
				showOfflineRatingUI();
			}
		};

	}

	/**
	 * Writes the fetched response fields for the feedback id into the database and does not touch
	 * any views. When the callback is the last one in a fetch run, it also clears isUILoading.
	 */
	@Override
	public void updateFeedbackResponseUI(int feedbackID, long feedbackDateTime,
			String ValueFeedback, int status, long updatedDateTime,
			String updatedValueFeedback, boolean isLast) {
		ApertainDB database = new ApertainDB(context);
		database.updateUserFeedback(feedbackID, feedbackDateTime, ValueFeedback,
				status, updatedDateTime, updatedValueFeedback);
		database.close();
		if (isLast) {
			this.isUILoading = false;
		}
	}

	@Override
	public void updateFeedbackDeliveredUI(int feedbackID, long deliveredDate) {

	}

	/**
	 * Creates the message center on first use, initialized with the stored activity, so initialize
	 * must have run before this. Later calls reuse the same instance and only show its UI.
	 */
	public void showSupportChatterUI() {
		if (messageCenter == null) {
			messageCenter = new MessageCenterUI();
			messageCenter.initialize(activity);
		}
		messageCenter.showMessageCenterUI();
	}

	/**
	 * Shares the lazily created message center with showSupportChatterUI and opens its
	 * conversation popup.
	 */
	public void showSupportConversationChatterUI() {
		if (messageCenter == null) {
			messageCenter = new MessageCenterUI();
			messageCenter.initialize(activity);
		}
		messageCenter.showConversationViewPopUp();
	}

}
