/*
 * Acts as the host app's entry point for rating prompts, feedback, in-app support, onboarding and
 * social share UI, plus session and screen tracking. Lifecycle and process calls are static and
 * funnel into one shared ApertainSessionTracker and one ApertainScreenTracker, each created lazily
 * from the Activity passed to the first call that needs it. Instance methods use the Context and
 * Activity given to the constructor and show UI through a single static ShowApertainUI, also built
 * on first use. Condition checks are left to ApertainUtil; this class turns their answers into
 * status codes, shows the matching prompt and resets session values after a prompt opens. destroy
 * releases the shared UI and trackers so later calls build fresh ones.
 */
package com.bradenor.apertain;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradenor.apertain.db.ApertainDB;
import com.bradenor.apertain.device.ApertainDeviceProcessor;
import com.bradenor.apertain.ui.ResumableActivity;
import com.bradenor.apertain.ui.ShowApertainUI;
import com.bradenor.apertain.ui.ShowUserOnboardUIFragment;
import com.bradenor.apertain.ui.SocialShareUI;
import com.bradenor.apertain.ui.messages.FeedbackUploader;
import com.bradenor.apertain.util.ApertainUtil;
import com.bradenor.apertain.util.json.GetAppConfiguration;

public class Apertain
{
	
	/**
	 * Status codes returned by showRatingFlowIfConditionsAreMet; values 2 to 5 are also the
	 * answers from ApertainUtil.canShowApertainLoveUI that allow the rating prompt to open.
	 */
	public static final int RATING_PROMPT_ALREADY_SHOWN = 1;
	public static final int POSITIVE_EXP_CONDITION_MET = 2;
	public static final int SESSIONS_CONDITION_MET = 3;
	public static final int NO_OF_DAYS_CONDITIONS_MET = 4;
	public static final int RELATION_BETWEEN_THE_CONDITIONS_MET = 5;
	public static final int CONDITIONS_MET_BUT_NO_INTERNET_CONNECTION = 6;
	public static final int NO_INTERNET_CONNECTION = 7;
	
	private Context context = null;
	private Activity activity = null;
	/**
	 * Created on the first registerDeviceAppInformation call and released by destroy.
	 */
	private ApertainDeviceProcessor aptDeviceProcessor = null;
	/**
	 * Stays null until getAppConfig runs while online; destroy releases it.
	 */
	private GetAppConfiguration appConfiguration = null;
	/**
	 * Set only when the constructing context also implements ResumableActivity.
	 */
	private ResumableActivity resumableActivity = null;
	
	/**
	 * Set by each getAppSupportChatterIcon call and read by that call's click listener, so it
	 * refers to the icon built most recently.
	 */
	private ImageView appSupportIcon = null;
	/**
	 * Static, so every instance shares one UI object bound to the Activity of whichever instance
	 * created it; destroy on any instance clears it.
	 */
	private static ShowApertainUI apertainUI = null;
	/**
	 * Static and cleared nowhere in this class, destroy included, so once the rating prompt opens,
	 * later rating-flow calls in the same process return RATING_PROMPT_ALREADY_SHOWN.
	 */
	private static boolean ratingPromptAlreadyShownInSession = false;
	/**
	 * Remembered so the click listener can restore the matching resting icon after the unread
	 * highlight.
	 */
	private String inAppSupportIconColor = "";
	
	/**
	 * Public process-wide visibility flags, shared by all instances and writable from any class.
	 */
	public static boolean isFeedbackPromptPopupShowing = false;
	public static boolean isRatingPromptPopupShowing = false;
	public static boolean isInAppSupportPopupShowing = false;
	public static boolean isSharePopupShowing = false;
	public static boolean isTicketViewPopupShowing = false;
	public static boolean isConversationListPopupShowing = false;
	public static boolean isAppRatingUiShowing = false;
	public static boolean isOfflineRatingShowing = false;
	
	public static String offlineRatingTitle = "";
	
	/**
	 * Experience types compared with equals in showUiIfConditionsAreMet; only POSITIVEXP and
	 * NEGATIVEXP lead to a prompt there.
	 */
	public static final String POSITIVEXP = "positiveXp";
	public static final String NEGATIVEXP = "negativeXp";
	public static final String NEUTRALXP = "neutralXp";
	
	private static final String TAG = "Apertain";
	
	/**
	 * Shared by all static and instance calls; created lazily from the first Activity handed in,
	 * so later calls with another Activity reuse it.
	 */
	private static ApertainSessionTracker sessionTracker;
	/**
	 * Reset to null by pause, stop, stopProcess and destroy, so the next screen call builds a new
	 * tracker for its Activity.
	 */
	private static ApertainScreenTracker screenTracker;
	
	
	/**
	 * Stores only the context, leaving activity and resumableActivity null.
	 */
	Apertain(Context context, boolean useActivityUI)
	{
		this.context = context;
	}
	
	/**
	 * Rejects any non-Activity context with ApertainException, because window settings, dialogs
	 * and activity starts in this class go through the Activity.
	 */
	Apertain(Context context) throws ApertainException
	{
		if(!(context instanceof Activity))
			throw new ApertainException(
			"Initialize with an Activity Context, please don't use Application Context");
		else
			this.context = context;
		
		// A ResumableActivity is kept separately so destroy can drop the reference.
		if(context instanceof ResumableActivity)
			resumableActivity = (ResumableActivity)context;
		
		this.activity = (Activity)context;
	}
	
	
	
	/**
	 * Builds the shared UI only once; later instances reuse it with the first creator's Activity
	 * until destroy nulls it, after which the next caller binds its own Activity.
	 */
	private void initializeApertainUI()
	{
		if(apertainUI == null)
		{
			apertainUI = new ShowApertainUI();
			apertainUI.initialize(activity);
		}
	}
	
	
	/**
	 * Records an experience event on the shared session tracker, creating it from this activity if
	 * none exists yet.
	 */
	public static void logUserXp(Activity activity, String event, String xpType)
	{
		if(sessionTracker == null)
			sessionTracker = new ApertainSessionTracker(activity);
		
		sessionTracker.logEvent(event, xpType);
	}
	
	public static void startSession(Activity activity)
	{
		if(sessionTracker == null)
			sessionTracker = new ApertainSessionTracker(activity);
		
		sessionTracker.startSession();
	}
	
	/**
	 * An existing screen tracker is reused as is; a new one is built only when pause, stop or
	 * destroy cleared the previous one.
	 */
	public static void start(Activity activity)
	{
		if(screenTracker == null)
			screenTracker = new ApertainScreenTracker(activity);
		
		screenTracker.screenStart();
	}
	
	/**
	 * Resumes both trackers; after pause has nulled the screen tracker, this builds a fresh one
	 * for the resuming Activity before calling screenResume.
	 */
	public static void resume(Activity activity)
	{
		if(sessionTracker == null)
			sessionTracker = new ApertainSessionTracker(activity);
		
		sessionTracker.resumeSession();
		
		if(screenTracker == null)
			screenTracker = new ApertainScreenTracker(activity);
		
		screenTracker.screenResume();
	}
	
	/**
	 * Pauses both trackers, then drops the screen tracker so the next screen call starts with a
	 * new one.
	 */
	public static void pause(Activity activity)
	{
		if(sessionTracker == null)
			sessionTracker = new ApertainSessionTracker(activity);
		
		sessionTracker.pauseSession();
		
		if(screenTracker == null)
			screenTracker = new ApertainScreenTracker(activity);
		
		screenTracker.screenPause();
		screenTracker = null;
	}
	
	/**
	 * Nulls the screen tracker after screenStop; if pause already nulled it, a new tracker is
	 * created here just to receive screenStop.
	 */
	public static void stop(Activity activity)
	{
		if(sessionTracker == null)
			sessionTracker = new ApertainSessionTracker(activity);
		
		sessionTracker.stopSession();
		
		if(screenTracker == null)
			screenTracker = new ApertainScreenTracker(activity);
		
		screenTracker.screenStop();
		screenTracker = null;
	}
	
	/**
	 * processName reaches the constructor only when no screen tracker exists; an existing one, for
	 * example from start, is reused and only receives the name in the call.
	 */
	public static void startProcess(String processName, Activity activity)
	{
		if(screenTracker == null)
			screenTracker = new ApertainScreenTracker(activity, processName);
		
		screenTracker.startScreenTrackingManually(processName);
	}
	
	public static void resumeProcess(String processName, Activity activity)
	{
		if(screenTracker == null)
			screenTracker = new ApertainScreenTracker(activity, processName);
		
		screenTracker.resumeScreenTrackingManually(processName);
	}
	
	public static void pauseProcess(String processName, Activity activity)
	{
		if(screenTracker == null)
			screenTracker = new ApertainScreenTracker(activity, processName);
		
		screenTracker.pauseScreenTrackingManually(processName);
	}
	
	/**
	 * Ends manual tracking and drops the screen tracker, as stop does.
	 */
	public static void stopProcess(String processName, Activity activity)
	{
		if(screenTracker == null)
			screenTracker = new ApertainScreenTracker(activity, processName);
		
		screenTracker.stopScreenTrackingManually(processName);
		screenTracker = null;
	}
	
	
	/**
	 * Opens its own database helper, calls clearAllValuesFromDb and closes the helper straight
	 * after, so no connection is held afterwards.
	 */
	public void clearApertainDb()
	{
		ApertainDB db = new ApertainDB(context);
		db.clearAllValuesFromDb();
		db.close();
	}
	
	/**
	 * registerDevice runs on every call, while registerApplication runs only while ApertainFactory
	 * reports the app as unregistered.
	 */
	public void registerDeviceAppInformation()
	{
		if(aptDeviceProcessor == null)
			aptDeviceProcessor = new ApertainDeviceProcessor(context);
		
		if(ApertainUtil.isDebug())
			Log.d(TAG, "Im here to call Register Device :: APERTAIN");
		
		aptDeviceProcessor.registerDevice();
		
		if(!ApertainFactory.isAppRegistered())
			aptDeviceProcessor.registerApplication();
		
	}
	
	/**
	 * This instance's activity is used only if the shared tracker has to be created here.
	 */
	public void logSignificantEvent(String eventName)
	{
		if(sessionTracker == null)
			sessionTracker = new ApertainSessionTracker(activity);
		
		sessionTracker.logSignificantEvent(eventName);
	}
	
	/**
	 * Builds the configuration object at most once per instance and only while online; offline
	 * calls do nothing, so a later online call can still create it.
	 */
	public void getAppConfig()
	{
		if(ApertainUtil.isOnline(context))
		{
			if(appConfiguration == null)
				appConfiguration = new GetAppConfiguration(context);
		}
	}
    
	/**
	 * Opens the rating prompt directly, without checking any condition.
	 */
	public void showRatingPrompt()
	{
		initializeApertainUI();
		apertainUI.showAppLoveUI();
	}
	
	/**
	 * Returns true only when a prompt opened. Example: sessionCount 12 with POSITIVEXP opens the
	 * rating prompt and returns true; with NEUTRALXP nothing opens but session values are still
	 * reset; sessionCount 9 returns false and leaves them untouched. xpType must be non-null once
	 * the count reaches 10.
	 */
	public boolean showUiIfConditionsAreMet(int sessionCount, String xpType)
	{
		initializeApertainUI();
		
		if(apertainUI == null)
			apertainUI = new ShowApertainUI();
		
		boolean isUiConditionsMet = false;
		
		//This is a hard coded value. 
		if(sessionCount >= 10)
		{
			//Show UI.
			if(xpType.equals(POSITIVEXP))
			{
				apertainUI.showAppLoveUI();
				isUiConditionsMet = true;
			}
			else if(xpType.equals(NEGATIVEXP))
			{
				apertainUI.showFeedbackUI();
				isUiConditionsMet = true;
			}
			
			//reset the session values. 
			if(sessionTracker == null)
				sessionTracker = new ApertainSessionTracker(activity);
			
			sessionTracker.resetValues();
		}
		
		return isUiConditionsMet;
	}
	
	/**
	 * The decision is left to ApertainUtil.canShowApertainFeedbackUi; when it allows, the feedback
	 * UI opens and session values are reset, and its answer is returned unchanged.
	 */
	public boolean showFeedbackUiIfConditionsAreMet(String xpType)
	{
		Log.d(TAG, "The condition for Feedback prompt is met ");
		
		boolean canShow = ApertainUtil.canShowApertainFeedbackUi(context, xpType);
		
		Log.d(TAG, "Can Show Feedback UI :: " + canShow);
		
		if(canShow)
		{
			initializeApertainUI();
			
			if(apertainUI == null)
				apertainUI = new ShowApertainUI();
			
			apertainUI.showFeedbackUI();
			
			//reset session vars
			if(sessionTracker == null)
				sessionTracker = new ApertainSessionTracker(activity);
			
			sessionTracker.resetValues();
		}
		
		return canShow;
	}
	
	//returns a status. 
	public int showRatingFlowIfConditionsAreMet()
	{
		return showRatingFlowIfConditionsAreMet("");
	}
	
	/**
	 * Checks run in this order: prompt already shown this session or current version already rated
	 * gives 1, offline gives 7, then ApertainUtil decides. Answers 2 to 5 open the prompt and are
	 * returned as is, unless the device went offline between the two connectivity checks, which
	 * gives 6; any other answer is returned unchanged without showing anything. Example: util
	 * answers 3 while online, so the prompt opens, the session flag is set and 3 is returned; the
	 * next call returns 1.
	 */
	public int showRatingFlowIfConditionsAreMet(String xpType)
	{
		
		//First check this whether the user has already rated the current version. 
		boolean isRated = ApertainUtil.isAppRatedForCurrentVersion(context);
		
		if(ApertainUtil.isDebug())
			Log.d(TAG, "Is Rating done for current Version :: " + isRated);
		
		if(ratingPromptAlreadyShownInSession)
			return RATING_PROMPT_ALREADY_SHOWN;
		
		if(!isRated)
		{
			
			if(!ApertainUtil.isOnline(context))
				return NO_INTERNET_CONNECTION;
			
			int canShow = ApertainUtil.canShowApertainLoveUI(context, xpType);
			
			if(canShow == POSITIVE_EXP_CONDITION_MET
				|| canShow == SESSIONS_CONDITION_MET
				|| canShow == NO_OF_DAYS_CONDITIONS_MET
				|| canShow == RELATION_BETWEEN_THE_CONDITIONS_MET)
			{
				if(ApertainUtil.isOnline(context))
				{
					initializeApertainUI();
					
					if(apertainUI == null)
						apertainUI = new ShowApertainUI();
					
					apertainUI.showAppLoveUI();
					
					// Set only after the prompt opened, so offline or unmet attempts can still try
					// again within the same session.
					ratingPromptAlreadyShownInSession = true;
					
					//reset session vars
					if(sessionTracker == null)
						sessionTracker = new ApertainSessionTracker(activity);
					
					sessionTracker.resetValues();
				}
				else
				{
					canShow = CONDITIONS_MET_BUT_NO_INTERNET_CONNECTION;
				}
			}
			
			return canShow;
			
		}
		else
		{
			//app is already rated.
			return RATING_PROMPT_ALREADY_SHOWN;
		}
		
	}
	
	
	public void showRatingUI()
	{
		initializeApertainUI();
		
		//Show Rating UI.
		apertainUI.showRatingUI();
	}
	
	public void showFeedbackUI()
	{
		initializeApertainUI();
		
		//Show Feedback UI.
		apertainUI.showFeedbackUI();
	}
	
	
	
	public View getAppSupportChatterIcon()
	{
		return getAppSupportChatterIcon("defaultColor");
	}
	
	public View getAppSupportChatterBlackIcon()
	{
		return getAppSupportChatterIcon("black");
	}
	
	/**
	 * Stores colorType for the click listener, switches the Activity window to adjust-resize for
	 * the soft keyboard, and inflates the icon layout without a parent. A black request swaps in
	 * the black drawable; any unread response then overrides it with the green drawable and a
	 * rotation. Any exception is logged and the view inflated so far is returned, which can be
	 * null or lack the click listener.
	 */
	public View getAppSupportChatterIcon(String colorType)
	{
		
		this.inAppSupportIconColor = colorType;
		
		View appSupportView = null;
		
		try
		{
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
			
			appSupportView = inflater.inflate(R.layout.apertain_app_support_icon_layout, null, false);
			
			appSupportIcon = (ImageView)appSupportView.findViewById(R.id.apertain_app_support_icon_image);
			
			if(colorType.equalsIgnoreCase("black"))
				appSupportIcon.setImageResource(R.drawable.app_support_chatter_icon_black);
			
			Animation rotationAnimation = AnimationUtils.loadAnimation(context, R.anim.image_rotation);
			
			// A count above zero marks unread responses; this takes precedence over the black
			// colour choice.
			int nu = hasUnreadResponses();
			if(nu > 0)
			{
				appSupportIcon.setImageResource(R.drawable.app_support_chatter_icon_green);
				appSupportIcon.startAnimation(rotationAnimation);
			}
			
			if(appSupportView != null)
			{
			
				// Clicking clears the highlight, restores the resting icon for the stored colour,
				// then opens the conversation UI.
				appSupportView.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v)
					{	
						//Set the default icon.
						appSupportIcon.clearAnimation();
						if(inAppSupportIconColor.equalsIgnoreCase("black"))
							appSupportIcon.setImageResource(R.drawable.app_support_chatter_icon_black);
						else
							appSupportIcon.setImageResource(R.drawable.app_support_chatter_icon);
						
						showApertainConversationChatter();
					}
				});
			}
			
		}
		catch (Exception ex) {
			Log.e(TAG, "Exception while getting support chatter icon view :: " + ex.getMessage(), ex);
		}
		
		return appSupportView;
	}
	
	/**
	 * Builds the shared UI if needed, because the unread count comes from it.
	 */
	public int hasUnreadResponses()
	{
		initializeApertainUI();
		return apertainUI.hasUnreadResponses();
	}
	
	/**
	 * Returns a black credit label that opens a store publisher search when tapped; the caller has
	 * to add it to a layout.
	 */
	public TextView getJklCreditTextView()
	{
		TextView jklCreditTextView = new TextView(context);
		jklCreditTextView.setTextColor(Color.parseColor("#000000"));
		jklCreditTextView.setText(R.string.powered_by_jkl_tech);
		
		jklCreditTextView.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The market: scheme is tried first; when no installed app handles it, the web
				// store search page is opened instead.
				try{
					String jklDeveloperId = "Example+Publisher";
					activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:" + jklDeveloperId)));
				}
				catch (ActivityNotFoundException anf) {
					String jklDeveloperId = "Example+Publisher";
					activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
							"http://play.google.com/store/search?q=pub:" + jklDeveloperId)));
				}
			}
		});
		
		// Text size depends only on the diagonal: below 6 inches it is 8dip, 6 or more it is
		// 15dip, so 5.5 gives 8 and 7 gives 15.
		double screenInches = ApertainUtil.GetScreenInches(activity.getWindowManager().getDefaultDisplay());
		
		if(screenInches < 4)
		{
			//small mobile.
			jklCreditTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
		}
		else if(screenInches >= 4 && screenInches < 6)
		{
			//medium mobile
			jklCreditTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
		}
		else if(screenInches >= 6 && screenInches < 9)
		{
			//tablet
			jklCreditTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
		}
		else
		{
			//large tablet
			jklCreditTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
		}
		
		return jklCreditTextView;
	}
	
	/**
	 * Both support screens open through the shared UI, building it first if no earlier call or a
	 * destroy left it null.
	 */
	public void showApertainConversationChatter()
	{
		initializeApertainUI();
		apertainUI.showSupportConversationChatterUI();
	}
	
	public void showApertainAppSupportChatter()
	{
		initializeApertainUI();
		apertainUI.showSupportChatterUI();
	}
	
	/**
	 * Releases the shared UI, device processor and configuration and clears both static trackers,
	 * which affects every instance because they are shared; the popup flags and the session prompt
	 * flag keep their values.
	 */
	public void destroy()
	{
		//Destroy Apertain UI.
		
		if(apertainUI != null)
		{
			apertainUI.destroy();
			apertainUI = null;
		}
		
		if(aptDeviceProcessor != null)
		{
			aptDeviceProcessor.destroy();
			aptDeviceProcessor = null;
		}
		
		if(appConfiguration != null)
		{
			appConfiguration.destroy();
			appConfiguration = null;
		}
		
		if(resumableActivity != null)
		{
			resumableActivity = null;
		}
		
		if(sessionTracker != null)
			sessionTracker = null;
		
		if(screenTracker != null)
			screenTracker = null;
		
		
	}
	
	/**
	 * Does nothing offline; online, a new FeedbackUploader is built on each call and asked to
	 * upload.
	 */
	public void uploadFeedbacksMessages()
	{
		if(ApertainUtil.isOnline(context))
		{
			FeedbackUploader uploader = new FeedbackUploader(context);
			uploader.uploadFeedsbacksIfAny();
		}
	}

    
	/**
	 * Turns resource array ids into plain arrays, packs them with the texts into a Bundle and
	 * shows a non-cancelable onboarding dialog fragment from the activity's fragment manager. A
	 * resource id of 0 means the argument was not supplied. The dialog always shows for the demo
	 * package; otherwise it shows only while the IS_GOT_IT_CLICKED preference is false.
	 */
	public void showUserOnboardingUI(FragmentActivity fragementActivity
			,int bgImagesLandscape, int bgImagesPortrait, int bgColors, String[] titleText, String[] descriptionText
			, int[] imageMode)
	{
		//Static title text count.
		int titleCount = (titleText != null && titleText.length > 0)
				? titleText.length : 0;
				
		//Static description text count.
		int descCount = (descriptionText != null && descriptionText.length > 0)
				? descriptionText.length : 0;
				
		// count is used only to size the default colour array when no bgColors resource is given.
		int count	= ApertainUtil.getMaxValue(new int[]{
				titleCount,
				descCount,
				0,
				0
		});
		
		int[] bgImagesLandscapeArr;
				
		if(bgImagesLandscape != 0)
		{
			// Each entry is read as a resource id, with 0 for entries that are not resources;
			// recycle frees the TypedArray, so it has to come after the loop.
			TypedArray typedArrayImages
				= context.getResources().obtainTypedArray(bgImagesLandscape);
			
			int typedArrayCount = typedArrayImages.length();
			bgImagesLandscapeArr = new int[typedArrayCount];
			
			if(typedArrayCount > 0)
			{
				for(int i = 0; i < typedArrayCount; i++) {
					bgImagesLandscapeArr[i] = typedArrayImages.getResourceId(i, 0);
				}
			}
			
			typedArrayImages.recycle();
		}
		else
		{
			// Missing landscape images give an empty array rather than null in the Bundle.
			bgImagesLandscapeArr = new int[0];
		}
		
		int[] bgImagesPortraitArr;
		
		if(bgImagesPortrait != 0)
		{
			TypedArray typedArrayImages 
				= context.getResources().obtainTypedArray(bgImagesPortrait);
			
			int typedArrayCount = typedArrayImages.length();
			
			bgImagesPortraitArr = new int[typedArrayCount];
			if(typedArrayCount > 0)
			{
				for(int i = 0; i < typedArrayCount; i++) {
					bgImagesPortraitArr[i] = typedArrayImages.getResourceId(i, 0);
				}
			}
			
			typedArrayImages.recycle();
		}
		else
		{
			bgImagesPortraitArr = new int[0];
		}
		
		// If no color array is given, default to white.
		int[] bgcolorsToLoad;
		// A supplied colour array is used as is, so its length need not match count.
		if(bgColors != 0)
		{
			bgcolorsToLoad 	= context.getResources().getIntArray(bgColors);
		}
		else
		{
			// Example: if count is 3, three white entries are created; if count is 0, the array is
			// empty.
			bgcolorsToLoad = new int[count];
			for(int i = 0; i < count; i++) {
				bgcolorsToLoad[i] = Color.parseColor("#ffffff");
			}
		}
		
		// These keys are the names under which the onboarding fragment receives its arguments.
		Bundle bundle  = new Bundle();
		
		bundle.putIntArray("bgImagesLandscape", bgImagesLandscapeArr);
		
		bundle.putIntArray("bgImagesPortrait", bgImagesPortraitArr);
		
		bundle.putIntArray("bgColors", bgcolorsToLoad);
		
		bundle.putStringArray("titleText", titleText);
		
		bundle.putStringArray("descriptionText", descriptionText);
		
		//Adding image mode to bundle 
		bundle.putIntArray("imageMode", imageMode);
		
		// The demo package shows onboarding every time and ignores the preference.
		if(ApertainUtil.GetPackageName(context).equalsIgnoreCase("com.apertain.sdk.demo"))
		{
			FragmentManager fm = fragementActivity.getSupportFragmentManager();
			
			ShowUserOnboardUIFragment userOnboardingFragment 
					= new ShowUserOnboardUIFragment();
			
			//Add the Bundle to the Fragment 
			userOnboardingFragment.setArguments(bundle);
			
			// Not cancelable, so back presses or outside touches do not dismiss it.
			userOnboardingFragment.setCancelable(false);
			
			userOnboardingFragment.show(fm, null);
			return;
		}
		
		else
		{
			//Show onboarding until the user has clicked "Got It"
			SharedPreferences preference = PreferenceManager.getDefaultSharedPreferences(context);
		
			SharedPreferences.Editor editor = preference.edit();
			// A missing preference reads as false, so onboarding shows on first run.
			boolean getClickBtn = preference.getBoolean("IS_GOT_IT_CLICKED",false);
		
			Log.d(TAG,"Got It Clicked "+getClickBtn);
		
			if(!getClickBtn)
			{
				FragmentManager fm = fragementActivity.getSupportFragmentManager();
			
				ShowUserOnboardUIFragment userOnboardingFragment 
						= new ShowUserOnboardUIFragment();
			
				//Add the Bundle to the Fragment 
				userOnboardingFragment.setArguments(bundle);
				
				userOnboardingFragment.setCancelable(false);
				
				userOnboardingFragment.show(fm, null);
			}
		}
	}
	
	/**
	 * Same preparation as the activity variant, but the dialog goes into the given fragment's
	 * child fragment manager, tying it to that fragment.
	 */
	public void showUserOnboardingUI(android.support.v4.app.Fragment fragement
			,int bgImagesLandscape, int bgImagesPortrait, int bgColors, String[] titleText, String[] descriptionText
			, int[] imageMode)
	{
		//Static title text count.
		int titleCount = (titleText != null && titleText.length > 0)
				? titleText.length : 0;
						
		//Static description text count.
		int descCount = (descriptionText != null && descriptionText.length > 0)
		? descriptionText.length : 0;
						
		int count	= ApertainUtil.getMaxValue(new int[]{
		        	titleCount,
		            descCount,
		            0,
		            0
		});
		
		int[] bgImagesLandscapeArr;
				
		if(bgImagesLandscape != 0)
		{
			TypedArray typedArrayImages
				= context.getResources().obtainTypedArray(bgImagesLandscape);
			
			int typedArrayCount = typedArrayImages.length();
			bgImagesLandscapeArr = new int[typedArrayCount];
			
			if(typedArrayCount > 0)
			{
				for(int i = 0; i < typedArrayCount; i++) {
					bgImagesLandscapeArr[i] = typedArrayImages.getResourceId(i, 0);
				}
			}
			
			typedArrayImages.recycle();
		}
		else
		{
			bgImagesLandscapeArr = new int[0];
		}
		
		int[] bgImagesPortraitArr;
		
		if(bgImagesPortrait != 0)
		{
			TypedArray typedArrayImages 
				= context.getResources().obtainTypedArray(bgImagesPortrait);
			
			int typedArrayCount = typedArrayImages.length();
			
			bgImagesPortraitArr = new int[typedArrayCount];
			if(typedArrayCount > 0)
			{
				for(int i = 0; i < typedArrayCount; i++) {
					bgImagesPortraitArr[i] = typedArrayImages.getResourceId(i, 0);
				}
			}
			
			typedArrayImages.recycle();
		}
		else
		{
			bgImagesPortraitArr = new int[0];
		}
		
		// If no color array is given, default to white.
		int[] bgcolorsToLoad;
		if(bgColors != 0)
		{
			bgcolorsToLoad 	= context.getResources().getIntArray(bgColors);
		}
		else
		{
			bgcolorsToLoad = new int[count];
			for(int i = 0; i < count; i++) {
				bgcolorsToLoad[i] = Color.parseColor("#ffffff");
			}
		}
		
		Bundle bundle  = new Bundle();
		
		bundle.putIntArray("bgImagesLandscape", bgImagesLandscapeArr);
		
		bundle.putIntArray("bgImagesPortrait", bgImagesPortraitArr);
		
		bundle.putIntArray("bgColors", bgcolorsToLoad);
		
		bundle.putStringArray("titleText", titleText);
		
		bundle.putStringArray("descriptionText", descriptionText);
		
		//Adding image mode to bundle 
		bundle.putIntArray("imageMode", imageMode);
		
		if(ApertainUtil.GetPackageName(context).equalsIgnoreCase("com.apertain.sdk.demo"))
		{
			FragmentManager fm = fragement.getChildFragmentManager();
			
			ShowUserOnboardUIFragment userOnboardingFragment 
				= new ShowUserOnboardUIFragment();
			
			//Add the Bundle to the Fragment 
			userOnboardingFragment.setArguments(bundle);
			
			userOnboardingFragment.setCancelable(false);
			
			userOnboardingFragment.show(fm, null);
			return;
		}
		else
		{
			//Show onboarding until the user has clicked "Got It"
			SharedPreferences preference = PreferenceManager.getDefaultSharedPreferences(context);
			
			SharedPreferences.Editor editor = preference.edit();
			boolean getClickBtn = preference.getBoolean("IS_GOT_IT_CLICKED",false);
			
			Log.d(TAG,"Got It Clicked "+getClickBtn);
			
			if(!getClickBtn)
			{
				FragmentManager fm = fragement.getChildFragmentManager();
				
				ShowUserOnboardUIFragment userOnboardingFragment 
						= new ShowUserOnboardUIFragment();
				
				//Add the Bundle to the Fragment 
				userOnboardingFragment.setArguments(bundle);
				
				userOnboardingFragment.setCancelable(false);
				
				userOnboardingFragment.show(fm, null);
			}
		}
	}
    
    
    /**
     * Show social share pop up.
     * 
     * @param socialShareIcons
     * @param socialShareTitleText
     * @param socialShareDescriptionText
     */
    public void showSocialSharePopupUI(int[] socialShareIcons, int socialShareTitleText,
    		int socialShareDescriptionText)
    {
    	// Each call builds a new SocialShareUI on this instance's Activity with the given icon and
    	// string resources.
    	new SocialShareUI(activity, socialShareIcons, socialShareTitleText, socialShareDescriptionText)
    	.showSocialSharePopup();
    	
    }
    
    /**
     * Adds a colour resource for the header text.
     */
    public void showSocialSharePopupUI(int[] socialShareIcons, int socialShareTitleText,
    		int socialShareDescriptionText, int socialShareHeaderTextColorRes)
    {
    	new SocialShareUI(activity, socialShareIcons, socialShareTitleText, socialShareDescriptionText
    			, socialShareHeaderTextColorRes)
    	.showSocialSharePopup();
    	
    }

}
