/*
 * Builds and runs an in-app support chat screen. It lists the user's feedback messages and the
 * support replies stored in the local ApertainDB, lets the user send new feedback, and fetches
 * replies or uploads undelivered feedback over the network. Each of the three constructors records
 * where the views come from (inflated for a fragment, found in a given popup view, or set as the
 * activity's content view) and reads the display metrics once. showInAppSupportUI must run first:
 * it binds every view, picks the list header, fills the list through getUiUpdater and sizes
 * everything. The refresh, load-more and callback methods then share the adapter, the list view
 * and the firstFeedbackIDLoaded paging anchor.
 */
package com.bradenor.apertain.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.bradenor.apertain.R;
import com.bradenor.apertain.db.ApertainDB;
import com.bradenor.apertain.db.FeedbackInfo;
import com.bradenor.apertain.ui.messages.ApertainMessageUtil;
import com.bradenor.apertain.ui.messages.DiscussArrayAdapter;
import com.bradenor.apertain.ui.messages.FeedbackUIUpdater;
import com.bradenor.apertain.ui.messages.FeedbackUploader;
import com.bradenor.apertain.ui.messages.FetchUIProcessor;
import com.bradenor.apertain.ui.messages.OneComment;
import com.bradenor.apertain.util.ApertainUtil;
import com.bradenor.apertain.util.DroidDeviceUtil;
import com.bradenor.games.common.effect.TouchEffect;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Implements the two callback interfaces, so the adapter, the uploader and the message processors
 * can report back into this object. All widget references and paging state live in instance fields
 * that showInAppSupportUI fills.
 */
public class InAppSupportChatterView implements FeedbackUIUpdater,FetchUIProcessor{
	private static final String TAG = "InAppSupportFragment";
	/* Basic values. */
	private Activity activity;
	/**
	 * Holds the same object as activity. It is used wherever a Context is needed: database
	 * helpers, system services and resources.
	 */
	private Context context;
	private SharedPreferences preferences;
	private SharedPreferences.Editor editor;
	/**
	 * Display width and height in pixels. Nearly every size below is a percentage of one of them,
	 * computed as n * dispWidth / 100 with integer arithmetic and the multiply done first. For
	 * example, a 1080 px width gives 10 * 1080 / 100 = 108.
	 */
	private int dispWidth = 0;
	private int dispHeight = 0;
	/**
	 * Screen diagonal in inches. Values above 6.0 load 8 feedbacks instead of 4, and the
	 * thresholds 4.0, 4.5, 6.0, 7.0 and 9 pick the text and widget sizes.
	 */
	private double screenInches;
	/**
	 * Read once at construction and never refreshed. showInAppSupportUI sizes the layout for the
	 * orientation held here, not for the current one.
	 */
	private int screenOrientation;
	private RelativeLayout baseLayout = null;
	private ScrollView scrollView = null;
	private EditText messageText = null;
	private ListView messageCenterlistView = null;
	private DiscussArrayAdapter feedbackMessageListViewAdapter = null;
	/**
	 * The list header is one of two views: greetingView when nothing older remains, or
	 * headerViewSample (the load-more bar) when older feedbacks exist. viewToShowInHeader records
	 * which one was added.
	 */
	private View greetingView = null;
	private View headerViewSample = null;
	private View viewToShowInHeader = null;
	/**
	 * Paging anchor passed to getPreviousFeedbacks. Starts at -1, is set by getUiUpdater to the id
	 * of the first loaded row, and is moved by refreshPreviousFeedbacks to the last id of each
	 * older batch.
	 */
	private int firstFeedbackIDLoaded = -1;
	/**
	 * Incremented on every send click, even when the message is empty. Any nonzero value makes
	 * showInAppSupportUI reload fetchedFeedbacks from the database instead of reusing the cached
	 * list.
	 */
	private int count = 0;
	/**
	 * Written by setUILoading and by updateFeedbackResponseUI when the last fetched response
	 * arrives.
	 */
	private boolean isUILoading = false;
	/**
	 * Batch size for the first load on screens of 6.0 inches or less. maxLimitFeedbacks below is
	 * used above 6.0 inches.
	 */
	private int loadLimitFeedbacks = 4;
	private int maxLimitFeedbacks = 8;
	/**
	 * Loaded lazily once and then reused. Holds string resource ids, and one of them is picked at
	 * random for the top-bar heading.
	 */
	private List<Integer> inAppSupportTitleList = null;
	/**
	 * Feedbacks loaded by the last showInAppSupportUI call. The outer layout's click listener
	 * clears this list so the next call reloads it.
	 */
	private List<FeedbackInfo> fetchedFeedbacks = null;
	/**
	 * Created lazily. Every message processor started by a fetch or an upload is appended here,
	 * which keeps it referenced by this object.
	 */
	private List<ApertainMessageUtil> apertainMessageProcessors = null;
	/**
	 * Created on the first non-empty send and reused afterwards, with this object registered as
	 * its UI updater.
	 */
	private FeedbackUploader feedbackUploader = null;
	private RelativeLayout baseRelative = null;
	private RelativeLayout topbarRelative = null;
	private ImageView messageIconImageView = null;
	private TextView headingTextView = null;
	private RelativeLayout contentRelative = null;
	private RelativeLayout sendFeedbackRelative = null;
	private RelativeLayout messageTextRelative = null;
	private RelativeLayout sendButtonRelative = null;
	private Button sendButton = null;
	private TextView poweredByApertainTv = null;
	/**
	 * True gives full-width (100%) panels and the larger control sizes. False shrinks the inner
	 * panels to 85% of the width. The flag is also passed to each new adapter.
	 */
	private boolean isFullScreenView = true;
	private LayoutInflater mInflater = null;
	private ViewGroup mViewGroup = null;
	private View rootView = null;
	private View inAppSupportPopupView = null;
	/**
	 * Only one mode flag is set per constructor: isFragmentView for the inflater constructor,
	 * isPopupView for the popup constructor, and neither for the activity constructor, which makes
	 * showInAppSupportUI replace the activity's content view.
	 */
	private boolean isFragmentView = false;
	private boolean isPopupView = false;
	
	private RelativeLayout refreshButton = null;
	
	/**
	 * Activity mode. Neither mode flag is set, so showInAppSupportUI calls setContentView on the
	 * activity. The caller chooses full-screen or 85% width.
	 */
	public InAppSupportChatterView(Activity activity, boolean isFullScreen){
		this.activity = activity;
		this.isFullScreenView = isFullScreen;
		this.context = activity;
		this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
    	this.editor = preferences.edit();
    	// Width, height, diagonal and orientation are read here once. Every later layout
    	// calculation relies on these snapshots.
    	Display display = activity.getWindowManager().getDefaultDisplay();
		dispWidth = ApertainUtil.GetDisplayWidth(display);
		dispHeight = ApertainUtil.GetDisplayHeight(display);
		screenInches = ApertainUtil.GetScreenInches(display);
		screenOrientation = ApertainUtil.getScreenOrientation(context);
	}
	
	/**
	 * Starts one network request per feedback id that still lacks a reply. Each
	 * ApertainMessageUtil gets this object as its response callback, so replies come back through
	 * updateFeedbackResponseUI. When offline, nothing is started and the caller's loading flag is
	 * left as set.
	 */
	private void processFetchResponsesForFeedback(List<Integer> tobeFetchedIds) {
		if(!ApertainUtil.isOnline(context)){
			return;
		}
		// A single database connection serves the whole loop and is closed after the last id.
		ApertainDB apertainDB = new ApertainDB(context);
        for (int i=0;i<tobeFetchedIds.size();i++) {
        	int feedbackId = tobeFetchedIds.get(i);
        	FeedbackInfo feedBackInfo = apertainDB.getUserFeedBackInfo(feedbackId);
        	// The device and app identifiers are read per id and sent with each response request.
        	String deviceId = DroidDeviceUtil.getDeviceUniqueID(context);
        	String appId = DroidDeviceUtil.getAppUniqueID(context);
        	ApertainMessageUtil messageProcessor = new ApertainMessageUtil(feedBackInfo);
        	messageProcessor.addResponseFetchedCallback(this);
        	messageProcessor.getFeedbackResponse(deviceId, appId);
        	// Only the processor for the final id is flagged. With ids [3, 7, 9], only the one for
        	// 9 gets setLastOne(true), and its callback later scrolls the list and clears the
        	// loading flag.
        	if(i==tobeFetchedIds.size()-1){
        		messageProcessor.setLastOne(true);
        	}
        	// Created lazily, the same way as in uploadFeedbacksIfAny.
        	if(apertainMessageProcessors == null)
        		apertainMessageProcessors = new ArrayList<ApertainMessageUtil>();
        	apertainMessageProcessors.add(messageProcessor);
		}
        apertainDB.close();
	}
	
	/**
	 * Rebuilds the list from scratch. It empties and replaces the adapter, attaches the new one,
	 * then reads the newest 4 or 8 feedbacks. Each feedback adds a user row, plus a reply row
	 * directly after it when the stored reply is non-empty. It is called from showInAppSupportUI
	 * and from the refresh button.
	 */
	public void getUiUpdater(){
		if(feedbackMessageListViewAdapter != null){
			feedbackMessageListViewAdapter.clear();
		}
		// A new adapter is created on every call. It receives the application context, the row
		// layout, this object as its callback target, and the full-screen flag.
		feedbackMessageListViewAdapter = new DiscussArrayAdapter(context.getApplicationContext(), R.layout.listitem_discuss_response, this, isFullScreenView);
        messageCenterlistView.setAdapter(feedbackMessageListViewAdapter);
        feedbackMessageListViewAdapter.notifyDataSetChanged();

		List<FeedbackInfo> newfetchedFeedbacks = null;
        try {
    		ApertainDB apertainDB = new ApertainDB(context);
    		// The comparison is strict: a 6.0-inch screen gets loadLimitFeedbacks (4), and only
    		// larger screens get maxLimitFeedbacks (8).
    		if(screenInches > 6.0){
        		newfetchedFeedbacks = apertainDB.getLatestFeedbacks(maxLimitFeedbacks);	
    		}else{
    			newfetchedFeedbacks = apertainDB.getLatestFeedbacks(loadLimitFeedbacks);	
    		}
    		Log.d(TAG, "Fetched feedbacks size "+newfetchedFeedbacks.size());
    		apertainDB.close();
    	} catch (Exception e) {
    		Log.e(TAG, "Error while get Latest Fetched Feedback", e);
    	}
        
        Log.d(TAG, "New Fetched feedback when page refreshed ::"+newfetchedFeedbacks);
        List<Integer> tobeFetchedIds = new ArrayList<Integer>();
        for(int i=0;i<newfetchedFeedbacks.size();i++){
        	FeedbackInfo info = newfetchedFeedbacks.get(i);
        	int feedbackId = info.getFeedbackID();
        	String feedbackMessage = info.getFeedbackMessage();
        	String responseMessage = info.getResponseMessage();
        	long feedbackDeliveredTime = info.getFeedbackDeliveredTime();
        	long respondedTime = info.getRespondedTime();
        	Log.d(TAG, "Feedback Delivered time ::"+feedbackDeliveredTime + "Response Updated Time :: "+respondedTime + "Response Received Time ::"+info.getResponseReceivedTime());
        	
        	// The id of the first row returned becomes the anchor that refreshPreviousFeedbacks
        	// uses to ask for older feedbacks.
        	if(i == 0){
        		firstFeedbackIDLoaded = feedbackId;
        	}
        	boolean isResponseAvailable = false;
        	// A null or zero-length reply counts as no reply.
        	if(responseMessage !=null && responseMessage.length() > 0){
        		isResponseAvailable = true;
        	}
        	// Across this class, user feedback rows are built with false as the first argument and
        	// reply rows with true. Here the reply flag is passed in both the fourth and the fifth
        	// positions.
        	feedbackMessageListViewAdapter.add(new OneComment(false, feedbackMessage, feedbackId, isResponseAvailable , isResponseAvailable, info.getFeedbackPostedTime(), feedbackDeliveredTime, info.getFeedbackViewedTime(), "", 0));
        	
        	if(isResponseAvailable){
        		// The reply row is added right after its feedback row, and the feedback is then
        		// marked as having its reply viewed, using a separate short-lived connection per
        		// row.
        		feedbackMessageListViewAdapter.add(new OneComment(true, responseMessage, feedbackId, false, false, respondedTime, 0, 0, info.getRespondedBy(), 0));
        		ApertainDB db = new ApertainDB(context);
        		db.updateResponseViewedStatus(feedbackId);
        		db.close();
        	}else{
        		// Ids of feedbacks that have no reply yet are gathered here.
        		tobeFetchedIds.add(feedbackId);
        	}
        }
	}
	
	@Override
	public void refreshPreviousFeedbacks(){
		setUILoading(true);
		ApertainDB apertainDB = new ApertainDB(context);
        // The batch size is fixed at 4 here, whatever the screen size, unlike the first load in
        // getUiUpdater.
        List<FeedbackInfo> oldFeedbacks = apertainDB.getPreviousFeedbacks(firstFeedbackIDLoaded,4); //Each load get only 4 feedbacks
        // The id the database reports as the first feedback is the end marker. When the anchor
        // equals it, nothing older remains.
        int latestFeedbackId = apertainDB.getFirstFeedbackID();
        apertainDB.close();
        
        if(oldFeedbacks.size() > 0){
        	Log.d(TAG, "The header views count - previous feedbacks to be shown :: "+oldFeedbacks.size());
        	for(int i=0;i<oldFeedbacks.size();i++){
        		FeedbackInfo info = oldFeedbacks.get(i);
        		String responseMessage = info.getResponseMessage();
        		int currentFeedBackId = info.getFeedbackID();
        		boolean isFeedbackHasResponse = false;
        		if(responseMessage != null)
        			isFeedbackHasResponse = responseMessage.length() > 0;
        		
        		// Older feedback rows are inserted with false in the fourth position and the reply
        		// flag in the fifth.
        		OneComment feedbackComment = new OneComment(false, info.getFeedbackMessage(), currentFeedBackId, false, isFeedbackHasResponse,info.getFeedbackPostedTime(), info.getFeedbackDeliveredTime(),info.getFeedbackViewedTime(), "", 0);
        		try {
        			Log.d(TAG, "I am about to insert feedback into adapter :: "+feedbackComment.getFeedbackID() );
        			feedbackMessageListViewAdapter.insertFeedback(feedbackComment);
				} catch (Exception e) {
					Log.e(TAG, "Exception while inserting Feedback data from UI :: "+e.getMessage(),e);
				}
        		Log.d(TAG, "Is Response available : "+isFeedbackHasResponse);
        		if(isFeedbackHasResponse){
        			// Reply rows loaded here carry the time the reply was received. getUiUpdater
        			// uses the time it was responded instead.
        			OneComment responseComment = new OneComment(true, responseMessage, currentFeedBackId, false, false, info.getResponseReceivedTime(), 0, 0, info.getRespondedBy(), 0);

        			try {
        				feedbackMessageListViewAdapter.insertResponse(responseComment);
					} catch (Exception e) {
						Log.e(TAG, "Exception while inserting response data from UI :: "+e.getMessage(),e);
					}
        			
        			Log.e(TAG, "Response Message :: "+responseMessage + " - "+currentFeedBackId);
        			ApertainDB db = new ApertainDB(context);
            		db.updateResponseViewedStatus(currentFeedBackId);
            		db.close();
        		}
        		// The anchor moves to the last element in the order the database returned, so the
        		// next load-more continues past it.
        		if(i == oldFeedbacks.size()-1){
        			firstFeedbackIDLoaded = info.getFeedbackID();
        		}
        	}
        	
        	oldFeedbacks.clear();
        	// For example, if the first stored id is 1 and this batch ended on id 1, the load-more
        	// bar is removed and the greeting becomes the header, so no further loads can be
        	// triggered.
        	if(firstFeedbackIDLoaded == latestFeedbackId){
        		messageCenterlistView.removeHeaderView(headerViewSample);
        		viewToShowInHeader = greetingView;
        		messageCenterlistView.addHeaderView(viewToShowInHeader);
        	}
        	// Scrolls to the top so the newly inserted older rows and the header come into view.
        	messageCenterlistView.smoothScrollToPosition(0);
        	setUILoading(false);
        }else{
        	Log.d(TAG, "The header views count - No more feedbacks to show");
        }
	}
	
	@Override
	public void refreshResponses(){
		if(!ApertainUtil.isOnline(context)){
			return;
		}

		ApertainDB apertainDB = new ApertainDB(context);
		List<Integer> tobeFetchedIds = apertainDB.getToBeFetchedFeedbackIDs();
        apertainDB.close();
        if(tobeFetchedIds.size() > 0){
        	setUILoading(true);
        	processFetchResponsesForFeedback(tobeFetchedIds);
        }else{
        	setUILoading(false);
        }
	}
	
	@Override
	public void setUILoading(boolean flag){
		isUILoading = flag;
	}
	
	@Override
	public boolean isUILoading(){
		// Never reports loading, so "load more" is never blocked
		return false;
	}
	
	/**
	 * Binds the views for the current mode, styles the top bar, greeting, load-more header and
	 * send row, fills the list through getUiUpdater, and sizes every widget by orientation,
	 * diagonal and full-screen flag. It returns the outer layout. It must run before
	 * refreshResponses or refreshPreviousFeedbacks, because those use the list view and adapter
	 * bound here.
	 */
	public View showInAppSupportUI(){
		if(isFragmentView){
			// Inflated with attachToRoot false, so mViewGroup only supplies layout parameters and
			// the caller must attach the returned view. In this mode the inner base layout id is
			// apertain_message_center_base_relative, while the other two modes look up
			// apertain_message_center_relative.
			rootView = mInflater.inflate(R.layout.apertain_message_center_popup, mViewGroup, false);
			baseRelative = (RelativeLayout)rootView.findViewById(R.id.apertain_message_base_relative);
			baseLayout = (RelativeLayout)rootView.findViewById(R.id.apertain_message_center_base_relative);
			topbarRelative = (RelativeLayout)rootView.findViewById(R.id.apertain_message_center_topbar_relative);
			messageIconImageView = (ImageView)rootView.findViewById(R.id.apertain_message_center_icon);
			headingTextView = (TextView)rootView.findViewById(R.id.apertain_message_center_heading_tv);
			refreshButton = (RelativeLayout)rootView.findViewById(R.id.apertain_message_center_refresh_button);
			scrollView = (ScrollView)rootView.findViewById(R.id.apertain_app_support_chatter_scroll);
			contentRelative = (RelativeLayout)rootView.findViewById(R.id.apertain_message_center_content_relative);
			messageCenterlistView = (ListView)rootView.findViewById(R.id.apertain_message_center_listview);
			sendFeedbackRelative = (RelativeLayout)rootView.findViewById(R.id.apertain_message_center_bottom_fbedit_send);
			messageTextRelative = (RelativeLayout)rootView.findViewById(R.id.apertain_message_center_edittext_relative);
			messageText = (EditText)rootView.findViewById(R.id.apertain_message_center_edittext);
			sendButtonRelative = (RelativeLayout)rootView.findViewById(R.id.apertain_message_center_send_button_relative);
			sendButton = (Button)rootView.findViewById(R.id.apertain_message_center_send_button);
			poweredByApertainTv = (TextView)rootView.findViewById(R.id.apertain_message_center_popup_powered_by_apertain_tv);
		}else if(isPopupView){
			baseRelative = (RelativeLayout)inAppSupportPopupView.findViewById(R.id.apertain_message_base_relative);
			baseLayout = (RelativeLayout)inAppSupportPopupView.findViewById(R.id.apertain_message_center_relative);
			topbarRelative = (RelativeLayout)inAppSupportPopupView.findViewById(R.id.apertain_message_center_topbar_relative);
			messageIconImageView = (ImageView)inAppSupportPopupView.findViewById(R.id.apertain_message_center_icon);
			headingTextView = (TextView)inAppSupportPopupView.findViewById(R.id.apertain_message_center_heading_tv);
			refreshButton = (RelativeLayout)inAppSupportPopupView.findViewById(R.id.apertain_message_center_refresh_button);
			scrollView = (ScrollView)inAppSupportPopupView.findViewById(R.id.apertain_app_support_chatter_scroll);
			contentRelative = (RelativeLayout)inAppSupportPopupView.findViewById(R.id.apertain_message_center_content_relative);
			messageCenterlistView = (ListView)inAppSupportPopupView.findViewById(R.id.apertain_message_center_listview);
			sendFeedbackRelative = (RelativeLayout)inAppSupportPopupView.findViewById(R.id.apertain_message_center_bottom_fbedit_send);
			messageTextRelative = (RelativeLayout)inAppSupportPopupView.findViewById(R.id.apertain_message_center_edittext_relative);
			messageText = (EditText)inAppSupportPopupView.findViewById(R.id.apertain_message_center_edittext);
			sendButtonRelative = (RelativeLayout)inAppSupportPopupView.findViewById(R.id.apertain_message_center_send_button_relative);
			sendButton = (Button)inAppSupportPopupView.findViewById(R.id.apertain_message_center_send_button);
			poweredByApertainTv = (TextView)inAppSupportPopupView.findViewById(R.id.apertain_message_center_popup_powered_by_apertain_tv);
		}else {
			// Activity mode replaces whatever the activity was showing with the chat layout before
			// looking up the widgets.
			activity.setContentView(R.layout.apertain_message_center_popup);
			baseRelative = (RelativeLayout)activity.findViewById(R.id.apertain_message_base_relative);
			baseLayout = (RelativeLayout)activity.findViewById(R.id.apertain_message_center_relative);
			topbarRelative = (RelativeLayout)activity.findViewById(R.id.apertain_message_center_topbar_relative);
			messageIconImageView = (ImageView)activity.findViewById(R.id.apertain_message_center_icon);
			headingTextView = (TextView)activity.findViewById(R.id.apertain_message_center_heading_tv);
			refreshButton = (RelativeLayout)activity.findViewById(R.id.apertain_message_center_refresh_button);
			scrollView = (ScrollView)activity.findViewById(R.id.apertain_app_support_chatter_scroll);
			contentRelative = (RelativeLayout)activity.findViewById(R.id.apertain_message_center_content_relative);
			messageCenterlistView = (ListView)activity.findViewById(R.id.apertain_message_center_listview);
			sendFeedbackRelative = (RelativeLayout)activity.findViewById(R.id.apertain_message_center_bottom_fbedit_send);
			messageTextRelative = (RelativeLayout)activity.findViewById(R.id.apertain_message_center_edittext_relative);
			messageText = (EditText)activity.findViewById(R.id.apertain_message_center_edittext);
			sendButtonRelative = (RelativeLayout)activity.findViewById(R.id.apertain_message_center_send_button_relative);
			sendButton = (Button)activity.findViewById(R.id.apertain_message_center_send_button);
			poweredByApertainTv = (TextView)activity.findViewById(R.id.apertain_message_center_popup_powered_by_apertain_tv);
		}
		
		// A tap on the outer layout drops the cached feedback list, so the next showInAppSupportUI
		// call reads fresh rows from the database.
		baseRelative.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if(fetchedFeedbacks != null){
					fetchedFeedbacks.clear();
					fetchedFeedbacks = null;
				}
			}
		});
		
		baseLayout.setBackgroundResource(R.drawable.pattern_repeat);
        // Setting a null click listener still makes the view clickable, so taps inside the inner
        // layout are consumed there and do not reach the outer layout's listener.
        baseLayout.setOnClickListener(null);
        
        topbarRelative.setBackgroundResource(R.drawable.apertain_inapp_chat_topbar_bg);
        // Raises the top bar above its siblings in z-order, so overlapping content is drawn
        // beneath it.
        topbarRelative.bringToFront();
        RelativeLayout.LayoutParams iconParams = (RelativeLayout.LayoutParams)messageIconImageView.getLayoutParams();
        
        if(inAppSupportTitleList == null)
        	inAppSupportTitleList = ApertainUIUtils.getInAppSupportTitleList();
        // The heading is chosen at random. nextInt gives 0..999999998, and % 10 reduces it to
        // 0..9. An index inside the list is used as is, and a larger one falls back to the last
        // title. With 6 titles, 123456787 gives index 7, which is out of range, so title 5 is
        // shown. An empty list keeps the default title.
        int listSize = inAppSupportTitleList.size();
    	Random randomGenerator = new Random();
    	int randomNumber = randomGenerator.nextInt(999999999);
    	int randomIndex = randomNumber % 10;
    	int title = R.string.apertain_intro_dialog_title_default;
    	if(listSize > 0){
    		if((randomIndex >= 0) && (randomIndex < listSize)){
    			title = (int)inAppSupportTitleList.get(randomIndex);
    		}else{
    			title = (int)inAppSupportTitleList.get(listSize - 1);
    		}
    	}
    	headingTextView.setText(title);
    	headingTextView.setTextColor(Color.parseColor("#FFFFFF"));
    	headingTextView.setPadding(1*dispWidth/100, 0, 0, 0);
    	
        //for refresh button.
    	RelativeLayout.LayoutParams layoutRefreshButtonParams = (RelativeLayout.LayoutParams)refreshButton.getLayoutParams();
    	
    	// Side padding is 2% of the display width. The refresh button gets its size later in the
    	// orientation branches.
    	refreshButton.setPadding(2*dispWidth/100, 0, 2*dispWidth/100, 0);
    	refreshButton.setBackgroundResource(R.drawable.refresh_button_layout);
    	refreshButton.setOnTouchListener(new TouchEffect());
    	// A refresh rebuilds the list from the database and then requests replies for any feedback
    	// still waiting on one.
    	refreshButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				getUiUpdater();
				refreshResponses();
			}
		});
    	
		// fullScroll runs before layout, when the bottom is not yet known. The posted scrollTo
		// runs after the current layout pass, so it lands on the real bottom.
		scrollView.fullScroll(ScrollView.FOCUS_DOWN);
		scrollView.post(new Runnable() {
		     @Override
		     public void run() {
		    	 scrollView.scrollTo(0, scrollView.getBottom());
		     }
		});
        
		// Returning true consumes every touch on the scroll view, so it cannot be scrolled by
		// hand. The list inside scrolls through its own listener.
		scrollView.setOnTouchListener(new View.OnTouchListener() {
			@Override
    		public boolean onTouch(View v, MotionEvent event) {
    			return true;
    		}
    	});
		
		messageCenterlistView.setPadding(0, 0, 0, 1*dispHeight/100);
    	// On a press, the list asks its parent not to intercept touches, so the list can scroll
    	// inside the scroll view. On release it gives that control back. Each event is then passed
    	// to the list's own handler and reported as consumed.
    	messageCenterlistView.setOnTouchListener(new View.OnTouchListener() {
    		@SuppressLint("ClickableViewAccessibility")
			@Override
    		public boolean onTouch(View v, MotionEvent event) {
    			int action = event.getAction();
    		    switch (action) {
    		    case MotionEvent.ACTION_DOWN:
    		        v.getParent().requestDisallowInterceptTouchEvent(true);
    		        break;
    		    case MotionEvent.ACTION_UP:
    		        v.getParent().requestDisallowInterceptTouchEvent(false);
    		        break;
    		    }
    		    v.onTouchEvent(event);
    		    return true;
    		}
    	});
    	
    	// Reloads when there is no cache, when the cache is empty, or after any send click. count
    	// is never reset, so after the first send every call reloads.
    	if(fetchedFeedbacks == null || fetchedFeedbacks.size() <= 0 || count != 0){
    		//fill the UI with fresh feedbacks.
    		try {
        		ApertainDB apertainDB = new ApertainDB(context);
        		if(screenInches > 6.0){
            		fetchedFeedbacks = apertainDB.getLatestFeedbacks(maxLimitFeedbacks);	
        		}else{
        			fetchedFeedbacks = apertainDB.getLatestFeedbacks(loadLimitFeedbacks);	
        		}
        		Log.d(TAG, "Fetched feedbacks size "+fetchedFeedbacks.size());
        		apertainDB.close();
        	} catch (Exception e) {
        		Log.e(TAG, "Error while get Latest Fetched Feedback", e);
        	}
    	}
    	
        // Only the element at index 0 is read. Its id becomes the starting point for the
        // older-feedback check below, and the id stays 0 when nothing was loaded.
        int lastFectchFeedbackId = 0;
        for(int i=0;i<fetchedFeedbacks.size();i++){
        	FeedbackInfo info = fetchedFeedbacks.get(i);
        	int feedbackId = info.getFeedbackID();
        	if(i==0)
        		lastFectchFeedbackId = feedbackId;
        }
        
        ApertainDB apertainDB = new ApertainDB(context);
        // Used only to decide whether older feedbacks exist. A non-empty result selects the
        // load-more header and its height below.
        List<FeedbackInfo> oldFeedbacks = apertainDB.getPreviousFeedbacks(lastFectchFeedbackId, 4); //Each load get only 4 feedbacks
        apertainDB.close();
        
        // Inflated once and then reused, so a later call re-styles the same greeting view.
        if(greetingView == null){
        	LayoutInflater gLInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        	greetingView = gLInflater.inflate(R.layout.greeting_text_layout, null, false);
        }
        greetingView.setPadding(0, 0, 0, 2*dispHeight/100);
        String appName = ApertainUtil.GetAppName(context);
        // The welcome string is formatted with the app name as its argument.
        String greetingText = context.getResources().getString(R.string.support_welcome_message,appName);
        RelativeLayout linearlayout = (RelativeLayout) greetingView.findViewById(R.id.greeting_linear_layout);
        linearlayout.setPadding(1 * dispWidth/100, 1 * dispHeight/100, 1 * dispWidth/100, 1 * dispHeight/100);
        
        //greeting text background
        RelativeLayout textEditlinearlayout = (RelativeLayout) greetingView.findViewById(R.id.greeting_text_linear);
        textEditlinearlayout.setBackgroundResource(R.drawable.greeting_layout_bg);
        
        //relative layout for greeting text
        RelativeLayout textEditRelativelayout = (RelativeLayout) greetingView.findViewById(R.id.greeting_text_relative);
        RelativeLayout.LayoutParams layoutParamsTextEdit = (RelativeLayout.LayoutParams)textEditRelativelayout.getLayoutParams();
        // The greeting bubble is 60% of the display width, e.g. 648 px on a 1080 px display.
        layoutParamsTextEdit.width = 60 * dispWidth/100;
        
        //greeting text
        TextView text = (TextView) greetingView.findViewById(R.id.greeting_text);
        text.setPadding(1*dispWidth/100, 1 * dispWidth/100, 1*dispWidth/100, 1 * dispWidth/100);
        text.setTextColor(Color.parseColor("#726b6b"));
        text.setText(greetingText);
        
        
        String packageName = ApertainUtil.GetPackageName(context);
        Drawable drawable = ApertainUtil.getAppIcon(context, packageName);
        
        //logoImageFrameLayout for image.
        RelativeLayout appLogoframeImageLayout = (RelativeLayout) greetingView.findViewById(R.id.app_icon_image_relative);
        RelativeLayout.LayoutParams layoutLogoParams = (RelativeLayout.LayoutParams)appLogoframeImageLayout.getLayoutParams();
        layoutLogoParams.width = 10 * dispWidth/100;
        layoutLogoParams.height = 10 * dispWidth/100;
        layoutLogoParams.setMargins(0, 1 * dispHeight/100, 1 * dispWidth/100, 1 * dispHeight/100);
        
        ImageView destImage = (ImageView)greetingView.findViewById(R.id.app_icon_image);
        RelativeLayout.LayoutParams layoutAppimageParams = (RelativeLayout.LayoutParams)destImage.getLayoutParams();
        
        destImage.setBackgroundDrawable(drawable);
        int imageViewWidth = drawable.getIntrinsicWidth();
        int imageViewheight = drawable.getIntrinsicHeight();
        
        // Scales the app icon down so its longer side fits 10% of the display width. The short
        // side is multiplied by the target before dividing by the long side. For example, with a
        // 1080 px display the target is 108, and a 192x96 icon becomes 108x54. The outer check
        // keeps the divisor at least 1.
        if((imageViewWidth > (10 * dispWidth/100)) || (imageViewheight > (10 * dispWidth/100))){
		if (imageViewWidth > imageViewheight) {
			layoutAppimageParams.width = 10 * dispWidth/100;
			layoutAppimageParams.height = imageViewheight * (10 * dispWidth/100) / imageViewWidth;
		} else if (imageViewheight > imageViewWidth) {
			layoutAppimageParams.height = 10 * dispWidth/100;
			layoutAppimageParams.width = imageViewWidth * (10 * dispWidth/100) / imageViewheight;
		} else if (imageViewheight == imageViewWidth) {
			layoutAppimageParams.height = 10 * dispWidth/100;
			layoutAppimageParams.width = 10 * dispWidth/100;
		}
        }
		
        
        //for image
        RelativeLayout logoSmileyImageFrameLayout = (RelativeLayout) greetingView.findViewById(R.id.smiley_image_relative);
        RelativeLayout.LayoutParams layoutparams2 = (RelativeLayout.LayoutParams)logoSmileyImageFrameLayout.getLayoutParams();
        layoutparams2.width = 10 * dispWidth/100;
        layoutparams2.height = 10 * dispWidth/100;
        layoutparams2.setMargins(1 * dispWidth/100, 1 * dispHeight/100, 0, 1 * dispHeight/100);
        
        ImageView destSmileyImage = (ImageView)greetingView.findViewById(R.id.smiley_image);
        RelativeLayout.LayoutParams layoutparams3 = (RelativeLayout.LayoutParams)destSmileyImage.getLayoutParams();
        destSmileyImage.setBackgroundResource(R.drawable.happy_smiley_face_icon);
        
        // Inflated once and then reused, just like the greeting view.
        if(headerViewSample == null){
        	LayoutInflater hLInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        	headerViewSample = hLInflater.inflate(R.layout.header_layout, null, false);
        }
        
        LinearLayout headerlinearlayout = (LinearLayout) headerViewSample.findViewById(R.id.header_text_linear);
        LinearLayout.LayoutParams layoutHeaderParams = (LinearLayout.LayoutParams)headerlinearlayout.getLayoutParams();
        // The bar spans the full width on a translucent black background, with a 1% bottom margin.
        layoutHeaderParams.width = 100 * dispWidth/100;
        headerlinearlayout.setBackgroundColor(Color.parseColor("#30000000"));
        layoutHeaderParams.setMargins(0, 0, 0, 1*dispHeight/100);
        // The same load-more handler is attached to the bar and to its label, so a tap on either
        // one triggers it.
        headerlinearlayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Log.d(TAG, "Load More Clicked");
				if(isUILoading())
					return;
				
				refreshPreviousFeedbacks();
			}
		});
        
        TextView headerLoarMoreText = (TextView) headerViewSample.findViewById(R.id.header_text);
        headerLoarMoreText.setText(context.getResources().getString(R.string.load_more));
        headerLoarMoreText.setTextColor(Color.BLACK);
        headerLoarMoreText.setTypeface(null, Typeface.BOLD);
        headerLoarMoreText.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Log.d(TAG, "Load More Clicked in InAppSupportChatterView");
				if(isUILoading())
					return;
				
				refreshPreviousFeedbacks();
			}
		});
        
        // The adapter is detached before the header changes, because older Android releases allow
        // adding header views only while no adapter is set. getUiUpdater attaches a new one
        // afterwards.
        messageCenterlistView.setAdapter(null);
        // Load-more is offered only when at least one older feedback exists. Otherwise the
        // greeting becomes the header.
        if(oldFeedbacks.size() > 0 )
        	viewToShowInHeader = headerViewSample;
        else
        	viewToShowInHeader = greetingView;
        
        // Removing the greeting and adding a header only when none is left avoids duplicates. If
        // the load-more bar was added earlier, it stays, even when this call found nothing older.
        messageCenterlistView.removeHeaderView(greetingView);
        if(messageCenterlistView.getHeaderViewsCount() == 0){
	        messageCenterlistView.addHeaderView(viewToShowInHeader);
        }
        // Builds and attaches the new adapter and fills it with the latest rows.
        getUiUpdater();
        
    	
        // The send row is full width with 2% side margins. The >= 6.0-inch portrait branch narrows
        // the margins to 1%.
        RelativeLayout.LayoutParams layoutparams1 = (RelativeLayout.LayoutParams)sendFeedbackRelative.getLayoutParams();
        layoutparams1.width=100 * dispWidth/100;
        layoutparams1.setMargins(2*dispWidth/100, 0, 2*dispWidth/100, 0);
        
        RelativeLayout.LayoutParams layoutparams6 = (RelativeLayout.LayoutParams)messageTextRelative.getLayoutParams();
        RelativeLayout.LayoutParams layoutparams5 = (RelativeLayout.LayoutParams)messageText.getLayoutParams();
        messageText.setHint(R.string.apertain_edittext_hint_enter_message);
        messageText.setTextColor(Color.BLACK);
        messageText.setBackgroundResource(R.drawable.edit_text_bg);
        messageText.setOnFocusChangeListener(new View.OnFocusChangeListener(){

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
			}});
        
        // Uses the same touch handling as the list, so dragging inside the text box is not taken
        // over by the enclosing scroll view.
        messageText.setOnTouchListener(new View.OnTouchListener() {
    		@SuppressLint("ClickableViewAccessibility")
			@Override
    		public boolean onTouch(View v, MotionEvent event) {
    			int action = event.getAction();
    		    switch (action) {
    		    case MotionEvent.ACTION_DOWN:
    		        v.getParent().requestDisallowInterceptTouchEvent(true);
    		        break;
    		    case MotionEvent.ACTION_UP:
    		        v.getParent().requestDisallowInterceptTouchEvent(false);
    		        break;
    		    }
    		    v.onTouchEvent(event);
    		    return true;
    		}
    	});
        
        // Every other key returns false, so the text field still handles ordinary typing.
        messageText.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Consume the home key
			    return (event.getKeyCode() == KeyEvent.KEYCODE_HOME);
			  }
		});
        
        RelativeLayout.LayoutParams layoutparams8 = (RelativeLayout.LayoutParams)sendButtonRelative.getLayoutParams();
        RelativeLayout.LayoutParams layoutparams7 = (RelativeLayout.LayoutParams)sendButton.getLayoutParams();
        
        sendButton.setBackgroundResource(R.drawable.send_button_with_bg);
        sendButton.setOnTouchListener(new TouchEffect());
		// Hides the keyboard, then reads and clears the text. Empty input stops there. Otherwise
		// the row is shown at once with the current time, the feedback is stored and uploaded, and
		// the previous feedback's records are updated. The uploader reports delivery back through
		// updateFeedbackDeliveredUI.
		sendButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				count++;
				InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(messageText.getWindowToken(), 0);
				String message = messageText.getText().toString();
				messageText.setText("");
				if((message != null) && (message.length() > 0)){
					ApertainDB db = new ApertainDB(context);
					// newFeedBackId is read before insertUserFeedback runs. The same id is then
					// used for the adapter row, the upload and the feedbackID - 1 updates.
					int feedbackID = db.newFeedBackId();
					long deliveredTime = ApertainUtil.getCurrentTimeMillis();//delivered time indicates the time when users sent the message out.
					db.close();
					
					
					feedbackMessageListViewAdapter.add(new OneComment(false, message, feedbackID, false, false, deliveredTime, 0, 0, "", 0));
					
					ApertainDB db1 = new ApertainDB(context);
					db1.updateRatingStatus(ApertainUtil.SEND_FEEDBACK, true); // update user has sent FEEDBACK
					db1.insertUserFeedback(message);
					// The previous feedback is taken to be one id lower: sending feedback 5
					// updates feedback 4.
					db1.updateResponseOfPreviousFeedbacks(feedbackID - 1);
					
					//Upload the feedback to server.

					if(feedbackUploader == null){
						feedbackUploader = new FeedbackUploader(context);
						feedbackUploader.addFeedbackUIUpdater(InAppSupportChatterView.this);
					}
					feedbackUploader.uploadFeedback(feedbackID, message);
					// The guard skips the reply-sent update for the first feedback, so id 0 is
					// never touched.
					if(feedbackID > 1)
						db1.updateReplySentStatus(feedbackID - 1, 1);
					db1.close();
				}
			}
        });
		
		// The powered-by label opens a web page through ApertainUtil.goToUrl when tapped.
		String toShowSpanning = activity.getResources().getString(R.string.powered_by_apertain);
		poweredByApertainTv.setText(toShowSpanning);
		poweredByApertainTv.setTextColor(Color.parseColor("#666666"));
		poweredByApertainTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String poweredByUrl = "https://www.chat-sdk.example";
				ApertainUtil.goToUrl(poweredByUrl, context);
			}
		});
        
        //For relative alignment. Percentage wise can shift upwards or downwards.
    	FrameLayout.LayoutParams layoutparams01 = (FrameLayout.LayoutParams)baseRelative.getLayoutParams();
        RelativeLayout.LayoutParams layoutparams0 = (RelativeLayout.LayoutParams)topbarRelative.getLayoutParams();
        RelativeLayout.LayoutParams layoutparams0s = (RelativeLayout.LayoutParams)scrollView.getLayoutParams();
        RelativeLayout.LayoutParams layoutparams0c = (RelativeLayout.LayoutParams)contentRelative.getLayoutParams();
        RelativeLayout.LayoutParams layoutparams0s1 = (RelativeLayout.LayoutParams)messageCenterlistView.getLayoutParams();
        if (isFullScreenView) {
        	layoutparams01.width = 100 * dispWidth/100;
        	layoutparams0.width=100 * dispWidth/100;
            layoutparams0s.width=100 * dispWidth/100;
            layoutparams0c.width=100 * dispWidth/100;
            layoutparams0s1.width=100 * dispWidth/100;;
		}else{
			layoutparams01.width = 100 * dispWidth/100;
			layoutparams0.width=85 * dispWidth/100;
            layoutparams0s.width=85 * dispWidth/100;
            layoutparams0c.width=85 * dispWidth/100;
            layoutparams0s1.width=85 * dispWidth/100;
		}
        Log.d(TAG, "Screen inches : "+screenInches);
        // Portrait takes the first branch, landscape the second.
        if (screenOrientation == Configuration.ORIENTATION_PORTRAIT) {
        	//PORTRAIT
			if (oldFeedbacks.size() > 0) {
				// The load-more bar gets a fixed height only when it is the header in use.
				// Otherwise its layout's own height stays.
				layoutHeaderParams.height = 8 * dispHeight / 100;
			}

			// Full-screen portrait sizes. With a 1920 px height, the top bar is 172 px, the
			// refresh button 153 px square and the list 960 px tall.
			if(isFullScreenView) {
	        	layoutparams0.height=9*dispHeight/100;
	        	
	        	layoutRefreshButtonParams.width=8*dispHeight/100;
	            layoutRefreshButtonParams.height=8*dispHeight/100;
	            
	            layoutparams0s1.height=50*dispHeight/100;
	            
				layoutparams6.width=87*dispWidth/100;
	            layoutparams5.width=87*dispWidth/100;
	            
	            layoutparams8.height=10*dispWidth/100;
	            layoutparams8.width=10*dispWidth/100;
	            
	            layoutparams7.height=9*dispWidth/100;
	            layoutparams7.width=9*dispWidth/100;
            }else {
            	layoutparams0.height=8*dispHeight/100;
            
            	layoutRefreshButtonParams.width=7*dispHeight/100;
            	layoutRefreshButtonParams.height=7*dispHeight/100;
            
            layoutparams0s1.height=55*dispHeight/100;
            
            layoutparams6.width=71*dispWidth/100;
            layoutparams5.width=71*dispWidth/100;
                        
            layoutparams8.height=9*dispWidth/100;
            layoutparams8.width=9*dispWidth/100;
            
            layoutparams7.height=8*dispWidth/100;
            layoutparams7.width=8*dispWidth/100;
            }
        	
        	
        	// Padding is 1% of the height top and bottom, and 2% of the width on the right.
        	poweredByApertainTv.setPadding(0, 1*dispHeight/100,  2*dispWidth/100, 1*dispHeight/100);
        	
        	messageIconImageView.setBackgroundResource(R.drawable.app_support_chatter_icon);
        	iconParams.height=7*dispHeight/100;
        	iconParams.width=7*dispHeight/100;
        	iconParams.setMargins(1*dispWidth/100, 0, 0, 0);
            
            // Text sizes in dip by diagonal: under 4.0, under 4.5, under 6.0, and 6.0 or more. A
            // 5.5-inch screen takes the third bucket, with a 20 dip heading and 15 dip greeting
            // text.
            if (screenInches < 4.0){
            	headingTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            	text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
            	poweredByApertainTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
            	messageText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            	headerLoarMoreText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            	
            }else if(screenInches < 4.5){
            	headingTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
            	text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            	messageText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
            	poweredByApertainTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
            	headerLoarMoreText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
            }else if(screenInches < 6.0){
            	headingTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
            	text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
            	poweredByApertainTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
            	messageText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
            	
            	// Only in the 4.5 to 6.0 inch bucket is the icon enlarged, to 10% by 11% of the
            	// height instead of the 7% square set above.
            	iconParams.height=10*dispHeight/100;
            	iconParams.width=11*dispHeight/100;
            	headerLoarMoreText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
				
			}else{
				headingTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22);
            	text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
            	poweredByApertainTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
            	messageText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22);
                headerLoarMoreText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22);
                
            	if (oldFeedbacks.size() > 0) {
					// On portrait screens of 6.0 inches or more, the load-more bar is half the
					// display height instead of 8%.
					layoutHeaderParams.height = 50 * dispHeight / 100;
				}
            	// Bottom padding is halved to half a percent. With a 1920 px height, (int)(1920 *
            	// 0.5) / 100 = 9 px instead of 19 px.
            	messageCenterlistView.setPadding(0, 0, 0, (int)(dispHeight*0.5)/100);
            	
            	if(isFullScreenView){
	            	layoutparams0s1.height=68*dispHeight/100;
	            	
	            	layoutparams0.height=9*dispHeight/100;
	            	
	            	layoutRefreshButtonParams.width=8*dispHeight/100;
	                layoutRefreshButtonParams.height=8*dispHeight/100;
	                
	                layoutparams6.width=92*dispWidth/100;
	                layoutparams5.width=92*dispWidth/100;
	                
	                layoutparams8.height=6*dispWidth/100;
	                layoutparams8.width=6*dispWidth/100;
	                
	                layoutparams7.height=5*dispWidth/100;
	                layoutparams7.width=5*dispWidth/100;
            	}else{
            		layoutparams0.height=8*dispHeight/100;
                	
                	layoutRefreshButtonParams.width=7*dispHeight/100;
                	layoutRefreshButtonParams.height=7*dispHeight/100;
                	
                	layoutparams0s1.height=60*dispHeight/100;
                	
                	layoutparams6.width=78*dispWidth/100;
                	layoutparams5.width=78*dispWidth/100;
                	
                	// Fractional percentages go through double math, then an int cast before
                	// dividing. With a 1600 px width, (int)(1600 * 5.5) / 100 = 88 px.
                	layoutparams8.height=(int)(dispWidth*5.5)/100;
                	layoutparams8.width=(int)(dispWidth*5.5)/100;
                	
                	layoutparams7.height=(int)(dispWidth*4.5)/100;
                	layoutparams7.width=(int)(dispWidth*4.5)/100;
            	}
            	
            	
            	// This overrides the 2% margins set earlier for the send row.
            	layoutparams1.setMargins(1*dispWidth/100, 0, 1*dispWidth/100, 0);
			}
            
        }else{
        	//LANDSCAPE
            if(screenInches < 9){
            	if (oldFeedbacks.size() > 0) {
            		layoutHeaderParams.height = 6 * dispHeight / 100;
    			}
            	
            	if(isFullScreenView){
	            	layoutparams0.height=6*dispHeight/100;
	            	
	            	layoutRefreshButtonParams.width=5*dispHeight/100;
	            	layoutRefreshButtonParams.height=5*dispHeight/100;
	            	
	            	layoutparams0s1.height=70*dispHeight/100;
	            	
	            	layoutparams6.width=82*dispWidth/100;
	                layoutparams5.width=82*dispWidth/100;
	                
	                layoutparams8.height=14*dispWidth/100;
	                layoutparams8.width=14*dispWidth/100;
	                
	                layoutparams7.height=12*dispWidth/100;
	                layoutparams7.width=12*dispWidth/100;
	                
	                // Below 6 inches, the full-screen landscape values set just above are partly
	                // overridden: the list becomes 67% tall, the text box 84% wide, and the send
	                // container 12% square.
	                if (screenInches < 6){
	                	layoutparams0.height=6*dispHeight/100;
	                	
	                	layoutRefreshButtonParams.width=5*dispHeight/100;
	                	layoutRefreshButtonParams.height=5*dispHeight/100;
	                	
	                	layoutparams0s1.height=67*dispHeight/100;
	                	
	                	layoutparams6.width=84*dispWidth/100;
	                    layoutparams5.width=84*dispWidth/100;
	                    
	                    layoutparams8.height=12*dispWidth/100;
	                    layoutparams8.width=12*dispWidth/100;
	                    
	                    layoutparams7.height=12*dispWidth/100;
	                    layoutparams7.width=12*dispWidth/100;
	                }
	            	
            	}else{
	            	layoutparams0.height=6*dispHeight/100;
	            
	            	layoutRefreshButtonParams.width=5*dispHeight/100;
	            	layoutRefreshButtonParams.height=5*dispHeight/100;
	            
	            	layoutparams0s1.height=60*dispHeight/100;
	            
	            	layoutparams6.width=70*dispWidth/100;
	            	layoutparams5.width=70*dispWidth/100;
	            	
	            	layoutparams8.height=12*dispWidth/100;
	                layoutparams8.width=12*dispWidth/100;
                    
	                layoutparams7.height=11*dispWidth/100;
	                layoutparams7.width=11*dispWidth/100;
	                
	                // Below 6 inches, only the send container (11%) and button (10%) change. The
	                // other values repeat the ones already set.
	                if (screenInches < 6){
	                	layoutparams0.height=6*dispHeight/100;
		                	
		                	layoutRefreshButtonParams.width=5*dispHeight/100;
		                	layoutRefreshButtonParams.height=5*dispHeight/100;
		                	
		                	layoutparams0s1.height=60*dispHeight/100;
		                	
		                	layoutparams6.width=70*dispWidth/100;
		                    layoutparams5.width=70*dispWidth/100;
		                    
	                   layoutparams8.height=11*dispWidth/100;
	                   layoutparams8.width=11*dispWidth/100;
	                   
		               layoutparams7.height=10*dispWidth/100;
		               layoutparams7.width=10*dispWidth/100;
	                }
	                
            	}
	            
	            // Vertical padding is a quarter percent. With a 1080 px height, (int)(1080 * 0.25)
	            // / 100 = 2 px.
	            poweredByApertainTv.setPadding(0, (int)(dispHeight*0.25)/100, 3*dispWidth/100,  (int)(dispHeight*0.25)/100);
	            
	            messageIconImageView.setBackgroundResource(R.drawable.app_support_chatter_icon);
	        	// The landscape icon is a square of 5% of the height with a 1% left margin.
	        	iconParams.height=5*dispHeight/100;
	        	iconParams.width=5*dispHeight/100;
	        	iconParams.setMargins(1*dispWidth/100, 0, 0, 0);
	            
	            if (screenInches < 4.0){
	            	headingTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
	            	text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
	            	messageText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
	            	poweredByApertainTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
	            	headerLoarMoreText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
	            	
	            }else if(screenInches < 4.5){
	            	headingTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
	            	text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
	            	messageText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
	            	poweredByApertainTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
	            	headerLoarMoreText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
	            }else if(screenInches < 6.0){
	            	headingTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
	            	text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
	            	messageText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23);
	            	poweredByApertainTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7);
	            	headerLoarMoreText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
	            }else if(screenInches < 7.0){
	            	headingTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
	            	text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
	            	poweredByApertainTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7);
	            	messageText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 25);
	            	headerLoarMoreText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
				}
	            
            }else{
            	headingTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22);
            	text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
            	poweredByApertainTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
            	messageText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22);
            	messageCenterlistView.setPadding(0, 0, 0, (int)(dispHeight*0.5)/100);
                headerLoarMoreText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22);
                
            	if (oldFeedbacks.size() > 0) {
					layoutHeaderParams.height = 8 * dispHeight / 100;
				}
            	
            	// Full-screen large landscape gives the list 81% of the height. Otherwise the list
            	// gets 60% and the top bar and refresh button shrink.
            	if(isFullScreenView){
	            	layoutparams0.height=6*dispHeight/100;
	            	
	            	layoutRefreshButtonParams.width=5*dispHeight/100;
	            	layoutRefreshButtonParams.height=5*dispHeight/100;
	            	
	            	layoutparams0s1.height=81*dispHeight/100;
	            	
	            	layoutparams6.width=87*dispWidth/100;
	                layoutparams5.width=87*dispWidth/100;
	                
	                layoutparams8.height=9*dispWidth/100;
	                layoutparams8.width=9*dispWidth/100;
	                
	                layoutparams7.height=8*dispWidth/100;
	                layoutparams7.width=8*dispWidth/100;
            	}else{
            		layoutparams0.height=5*dispHeight/100;
                	
                	layoutRefreshButtonParams.width=4*dispHeight/100;
                	layoutRefreshButtonParams.height=4*dispHeight/100;
                	
                	layoutparams0s1.height=60*dispHeight/100;
                	
                	layoutparams6.width=73*dispWidth/100;
                	layoutparams5.width=73*dispWidth/100;
                	
                	layoutparams8.height=9*dispWidth/100;
                	layoutparams8.width=9*dispWidth/100;
                	
                	layoutparams7.height=8*dispWidth/100;
                	layoutparams7.width=8*dispWidth/100;
            	}
            }
        }
        
		// The outer layout is returned in every mode. Only in fragment mode is it not yet
		// attached, so the caller must add it.
		return baseRelative;
	}

	@Override
	public void updateFeedbackDeliveredUI(int feedbackId, long deliveredTime) {
		if(feedbackMessageListViewAdapter != null){
			try {
				feedbackMessageListViewAdapter.updateFeedbackDelivered(feedbackId, deliveredTime);
			} catch (Exception e) {
				Log.e(TAG, "Exception while updating feedback data to UI :: "+e.getMessage(),e);
			}
		}
	}

	@Override
	public void updateFeedbackResponseUI(int rating,long viewTime, String responseMessage, int feedbackId,long updateddTime, String createdBy, boolean isLastOne) {
		boolean isFeedbackHasResponse = false;
    	ApertainDB db = new ApertainDB(context);
    	// Marks the UI as loading on every reply. Only the call flagged isLastOne clears the flag
    	// again.
    	setUILoading(true);
    	try {
			db.updateUserFeedback(rating,viewTime,responseMessage,feedbackId,updateddTime,createdBy);
		} catch (Exception e) {
			Log.e(TAG, "Exception while updating feedback in db :: "+e.getMessage(),e);
		}
    	db.close();
		if(responseMessage !=null && responseMessage.length() > 0){
			isFeedbackHasResponse = true;
		}
		if(feedbackMessageListViewAdapter != null){
			try {
				feedbackMessageListViewAdapter.updateFeedback(feedbackId, rating);
			} catch (Exception e) {
				Log.e(TAG, "Exception while updating feedback data to UI :: "+e.getMessage(),e);
			}
			if(isFeedbackHasResponse){
				OneComment listItem = new OneComment(true, responseMessage, feedbackId, false, false, updateddTime, 0, 0, createdBy, 0);
				try {
					feedbackMessageListViewAdapter.insertResponse(listItem);
					if(responseMessage != null && responseMessage.length() > 0){
						String feedbackMessage = db.getPreviousFeedbackMessage(feedbackId);
					}
				} catch (Exception e) {
					Log.e(TAG, "Exception while inserting response data from UI :: "+e.getMessage(),e);
				}
    		}
		}
		if(isLastOne){
			// Scrolls to the final row so the newest replies are visible. For example, with 10
			// rows the target is position 9.
			messageCenterlistView.smoothScrollToPosition(feedbackMessageListViewAdapter.getCount() - 1);
			isUILoading  = false;//making this false so that even if load more is triggered, it will not be blocked
		}
	}

	@Override
	public void uploadFeedbacksIfAny() {
		setUILoading(true);
		if(!ApertainUtil.isOnline(context)){
			Toast.makeText(context, R.string.apertain_connect_to_internet_to_post_fb, Toast.LENGTH_LONG).show();
			return;
		}
		
		ApertainDB apertainDB = new ApertainDB(context);
        List<Integer> tobeUploadedIds = apertainDB.getUnDeliveredFeedbackIDs();
        for (int i=0;i<tobeUploadedIds.size();i++) {
        	int feedbackId = tobeUploadedIds.get(i);
        	FeedbackInfo feedBackInfo = apertainDB.getUserFeedBackInfo(feedbackId);
        	ApertainMessageUtil messageProcessor = new ApertainMessageUtil(feedBackInfo);
        	messageProcessor.uploadFeedbackToServer(DroidDeviceUtil.getDeviceUniqueID(context), DroidDeviceUtil.getAppUniqueID(context));
        	if(apertainMessageProcessors == null)
        		apertainMessageProcessors = new ArrayList<ApertainMessageUtil>();
        	apertainMessageProcessors.add(messageProcessor);
		}
        apertainDB.close();
        setUILoading(false);
	}
	
	/**
	 * Fragment mode: full-screen is forced, and showInAppSupportUI inflates the layout using
	 * mViewGroup only for layout parameters.
	 */
	public InAppSupportChatterView(LayoutInflater mInflater, ViewGroup mViewGroup, Activity activity) {
		this.mInflater = mInflater;
		this.mViewGroup = mViewGroup;
		this.activity = activity;
		this.context=activity;
		isFullScreenView = true;
		isFragmentView = true;
		
		preferences = PreferenceManager.getDefaultSharedPreferences(context);
    	editor = preferences.edit();
    	
    	Display display = activity.getWindowManager().getDefaultDisplay();
		dispWidth = ApertainUtil.GetDisplayWidth(display);
		dispHeight = ApertainUtil.GetDisplayHeight(display);
		screenInches = ApertainUtil.GetScreenInches(display);
		screenOrientation = ApertainUtil.getScreenOrientation(context);
	}
	
	/**
	 * Popup mode: not full-screen, so the inner panels are 85% wide and the smaller control sizes
	 * apply. Widgets are looked up inside the given popup view.
	 */
	public InAppSupportChatterView(View inAppSupportPopupView, Activity activity) {
		this.activity = activity;
		this.context=activity;
		isFullScreenView = false;
		isPopupView = true;
		this.inAppSupportPopupView = inAppSupportPopupView;
		
		preferences = PreferenceManager.getDefaultSharedPreferences(context);
    	editor = preferences.edit();
    	
    	Display display = activity.getWindowManager().getDefaultDisplay();
		dispWidth = ApertainUtil.GetDisplayWidth(display);
		dispHeight = ApertainUtil.GetDisplayHeight(display);
		screenInches = ApertainUtil.GetScreenInches(display);
		screenOrientation = ApertainUtil.getScreenOrientation(context);
	}
}
