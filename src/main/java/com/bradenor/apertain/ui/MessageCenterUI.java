/*
 * Shows full-screen support popups over the host activity and moves feedback data between the
 * local ApertainDB store, per-feedback ApertainMessageUtil workers and a DiscussArrayAdapter list.
 * initialize must run first, because it captures the activity, the context and the root content
 * view that every popup is anchored to. Every method that opens a popup inflates its layout into
 * the shared messageCenterPopupView and messageCenterPopupWindow fields, so opening another popup
 * replaces the references that the earlier popup's listeners read. The fetch and upload paths
 * check connectivity, read feedback IDs from the database and start one worker per ID;
 * updateFeedbackResponseUI stores each response and clears the loading flag after the worker
 * marked last. Static flags on Apertain record which kind of popup is showing.
 */
package com.bradenor.apertain.ui;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnKeyListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.bradenor.apertain.Apertain;
import com.bradenor.apertain.R;
import com.bradenor.apertain.db.ApertainDB;
import com.bradenor.apertain.db.FeedbackInfo;
import com.bradenor.apertain.ui.conversation.SupportConversationChatterView;
import com.bradenor.apertain.ui.conversation.TicketsView;
import com.bradenor.apertain.ui.messages.ApertainMessageUtil;
import com.bradenor.apertain.ui.messages.DiscussArrayAdapter;
import com.bradenor.apertain.ui.messages.FeedbackUIUpdater;
import com.bradenor.apertain.ui.messages.FetchUIProcessor;
import com.bradenor.apertain.ui.messages.OneComment;
import com.bradenor.apertain.util.ApertainUtil;
import com.bradenor.apertain.util.DroidDeviceUtil;

import java.util.ArrayList;
import java.util.List;

public class MessageCenterUI implements FeedbackUIUpdater, FetchUIProcessor
{
	private static final String TAG = "ApertainMessageCenterUI";
	
	private String appName 				= "";

	private Activity activity 			= null;
	private Context context 			= null;
	/**
	 * Root content view of the host window (android.R.id.content), set by initialize; every popup
	 * is shown centered on it.
	 */
	private ViewGroup popupView 		= null;
	
	/**
	 * These two fields are overwritten by each show method, and the key, click and dismiss
	 * listeners read them when the event fires, not when the listener was created.
	 */
	private View messageCenterPopupView  				= null;
	private PopupWindow messageCenterPopupWindow 		= null;
	/**
	 * Stays -1 until refreshPreviousFeedbacks loads a page; after that it holds the ID of the last
	 * row in the page, which is the cursor for the next page.
	 */
	private int firstFeedbackIDLoaded 					= -1;
	/**
	 * Set true when paging or a response fetch starts; cleared by setUILoading(false) or by the
	 * response marked last.
	 */
	private boolean	isUILoading 						= false;
	
	/**
	 * Emptied and set to null when the message center popup closes by back key or outside tap, and
	 * in destroyUIObjects.
	 */
	private List<FeedbackInfo> fetchedFeedbacks 			= null;
	/**
	 * The update callbacks leave the list alone while this is null.
	 */
	private DiscussArrayAdapter feedbackMessageListViewAdapter 		= null;
	/**
	 * Created on first use; it holds a reference to every fetch and upload worker started until
	 * destroyUIObjects clears it.
	 */
	private List<ApertainMessageUtil> apertainMessageProcessors	= null;
	private List<Integer> messageCenterTitleList 					= null;
	
	/**
	 * Set only when the activity implements ResumableActivity; the message center popup pauses it
	 * on open and resumes it on close.
	 */
	private ResumableActivity resumableActivity 		= null;
	/**
	 * headerView stays at the top of the list until paging reaches the oldest stored feedback;
	 * then greetingView replaces it and viewToShowInHeader records the swap.
	 */
	private View headerView				= null;
	private View greetingView			= null;
	private View viewToShowInHeader		= null;
	private ListView messageCenterlistView 	= null;
	
	
	/**
	 * Starts one response fetch per ID and registers this object as each worker's callback. Only
	 * the worker for the final ID is marked last, so the end of that fetch ends the loading state.
	 * For example, with IDs [7, 9, 12] only the worker for 12 gets setLastOne(true). When offline,
	 * nothing starts and the loading flag is left as it was.
	 */
	private void processFetchResponsesForFeedback(final List<Integer> feedbackIDs)
	{
		if(!ApertainUtil.isOnline(context))
		{
			return;
		}
		
		// One database instance serves every lookup in the loop and is closed after the last
		// worker has started.
		final ApertainDB db = new ApertainDB(context);
		for(int i = 0 ; i< feedbackIDs.size() ; i++)
		{
			FeedbackInfo feedbackInfo = db.getUserFeedBackInfo(feedbackIDs.get(i));
			String deviceUniqueID = DroidDeviceUtil.getDeviceUniqueID(context);
			String appUniqueID = DroidDeviceUtil.getAppUniqueID(context);
			
			ApertainMessageUtil apertainMessageUtil = new ApertainMessageUtil(feedbackInfo);
			
			apertainMessageUtil.addResponseFetchedCallback(this);
			apertainMessageUtil.getFeedbackResponse(deviceUniqueID, appUniqueID);
			if(i == feedbackIDs.size() - 1)
			{
				apertainMessageUtil.setLastOne(true);
			}
			if(apertainMessageProcessors == null)
			{
				apertainMessageProcessors = new ArrayList<ApertainMessageUtil>();
			}
			apertainMessageProcessors.add(apertainMessageUtil);
		}
		db.close();
	}
	
	/**
	 * Releases the activity, views, adapter and workers. The adapter is cleared and destroyed
	 * before its reference is dropped. The show methods need context and popupView, so initialize
	 * must run again before the next popup.
	 */
	public void destroyUIObjects()
	{
		activity 			= null;
		context 			= null;
		popupView 		= null;
		messageCenterPopupView = null;
		messageCenterPopupWindow = null;
		if(fetchedFeedbacks != null)
		{
			fetchedFeedbacks.clear();
			fetchedFeedbacks = null;
		}
		if(feedbackMessageListViewAdapter != null)
		{
			feedbackMessageListViewAdapter.clear();
			feedbackMessageListViewAdapter.destroy();
			feedbackMessageListViewAdapter = null;
		}
		
		if(apertainMessageProcessors != null)
		{
			apertainMessageProcessors.clear();
			apertainMessageProcessors = null;
		}
		if(messageCenterTitleList != null)
		{
			messageCenterTitleList.clear();
			messageCenterTitleList = null;
		}
		if(resumableActivity != null)
		{
			resumableActivity = null;
		}
		
		// Removes the header from the list only when a header was set.
		if(headerView != null)
		{
			messageCenterlistView.removeHeaderView(headerView);
			int headerViewsCount = messageCenterlistView.getHeaderViewsCount();
		}
		
	}
	
	/**
	 * The activity also serves as the Context for the database, preferences and inflater calls, so
	 * this must run before any other method.
	 */
	public void initialize(Activity currentActivity)
	{
		activity = currentActivity;
		context = currentActivity;
		
		// Pause and resume around the message center popup happen only when the activity
		// implements ResumableActivity.
		if(activity instanceof ResumableActivity)
		{
			resumableActivity = (ResumableActivity)activity;
		}
		
		popupView = (ViewGroup)(activity.getWindow().getDecorView().findViewById(android.R.id.content));
		
		appName = ApertainUtil.GetAppName(context);
		// Falls back to a fixed text when the app name lookup returns null or an empty string.
		if(appName == null || appName.length() <= 0)
		{
			appName = "Apertain, making your App xp Smooth";
		}
		
	}
	
	@Override
	public boolean isUILoading() 
	{
		return isUILoading;
	}
	
	/**
	 * Reads up to four feedbacks older than firstFeedbackIDLoaded and inserts each one into the
	 * list, followed by its response row when it has one. Insert failures are logged, so one bad
	 * row does not stop the rest of the page.
	 */
	@Override
	public void refreshPreviousFeedbacks() 
	{
		setUILoading(true);
		
		final ApertainDB db = new ApertainDB(context);
		List<FeedbackInfo> prevFeedbacks = db.getPreviousFeedbacks(firstFeedbackIDLoaded, 4);
		int firstFeedbackID = db.getFirstFeedbackID();
		db.close();
		
		if(prevFeedbacks.size() > 0)
		{
			for(int i = 0 ; i< prevFeedbacks.size() ; i++)
			{
				FeedbackInfo feedbackInfo = prevFeedbacks.get(i);
				String responseMessage = feedbackInfo.getResponseMessage();
				int feedbackId = feedbackInfo.getFeedbackID();
				// A response counts only when the message is non-null and non-empty; a null or
				// empty message adds no response row.
				boolean hasResonse = (responseMessage != null) ? (responseMessage.length() > 0) : false;
				
				OneComment fbComment = new OneComment(false, feedbackInfo.getFeedbackMessage(), feedbackId, false, hasResonse, feedbackInfo.getFeedbackPostedTime(), feedbackInfo.getFeedbackDeliveredTime(), feedbackInfo.getFeedbackViewedTime(), "", 0);
				try
				{
					feedbackMessageListViewAdapter.insertFeedback(fbComment);
				}
				catch(Exception exception)
				{
					Log.e(TAG, "Exception while inserting response data from UI :: " + exception.getMessage(), exception);
				}
				if(hasResonse)
				{	
					final int responseFeedbackID = feedbackId;
						
					OneComment resComment = new OneComment(true, responseMessage, responseFeedbackID, false, false, feedbackInfo.getResponseReceivedTime(), 0L, 0L, feedbackInfo.getRespondedBy(), 0);
					
					try
					{
						feedbackMessageListViewAdapter.insertResponse(resComment);
					}
					catch(Exception exception)
					{
						Log.e(TAG, "Exception while inserting response data from UI :: " + exception.getMessage(), exception);
					}
					
					// Each response shown here is marked as viewed in the database, through its
					// own short-lived connection.
					final ApertainDB responseDB = new ApertainDB(context);
					responseDB.updateResponseViewedStatus(responseFeedbackID);
					responseDB.close();
				}
				// The last row of the page becomes the next cursor. If the page returns IDs 20,
				// 19, 18, 17 in that order, firstFeedbackIDLoaded becomes 17.
				if(i == (prevFeedbacks.size() - 1))
				{
					firstFeedbackIDLoaded = feedbackInfo.getFeedbackID();
				}
			}
			
			prevFeedbacks.clear();
			
			// When the cursor equals the database's first feedback ID, no older rows remain, so
			// the greeting view replaces the header. This needs the list, the header and the
			// greeting to be set.
			if(firstFeedbackIDLoaded == firstFeedbackID && messageCenterlistView != null && headerView != null && greetingView != null)
			{
				messageCenterlistView.removeHeaderView(headerView);
				viewToShowInHeader = greetingView;
				messageCenterlistView.addHeaderView(viewToShowInHeader);
			}
			
			// Scrolls back to position 0 after the page has been inserted.
			if(messageCenterPopupView != null)
			{
				ListView listView = (ListView)messageCenterPopupView.findViewById(R.id.apertain_message_center_listview);
				listView.smoothScrollToPosition(0);
			}
			
			// The flag is cleared only when the page had rows; an empty page leaves it at the true
			// set above.
			setUILoading(false);
		}
		
	}

	/**
	 * When offline, it returns without changing the loading flag. When online, it starts fetches
	 * for the IDs that are still waiting for a response, or clears the flag if there are none.
	 */
	@Override
	public void refreshResponses() 
	{
		if(!ApertainUtil.isOnline(context))
		{
			return;
		}
		
		final ApertainDB db = new ApertainDB(context);
		List<Integer> feedbackIDs = db.getToBeFetchedFeedbackIDs();
		db.close();
		
		if(feedbackIDs.size() > 0)
		{
			setUILoading(true);
			processFetchResponsesForFeedback(feedbackIDs);
		}
		else
		{
			setUILoading(false);
		}
	}

	@Override
	public void setUILoading(boolean uiLoading) 
	{
		isUILoading = uiLoading;
	}
	
	/**
	 * Opens the conversation popup and passes the three booleans unchanged to
	 * SupportConversationChatterView, which builds the content.
	 */
	public void showConversationPopUp(final boolean instantMessageAvailable, final boolean showConversationUI, final boolean showInputUI)
	{
		Apertain.isConversationListPopupShowing = true;
		
		LayoutInflater layoutInflater = (LayoutInflater)context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
		messageCenterPopupView = layoutInflater.inflate(R.layout.apertain_support_conversation_view, null, false);
		
		// The final true makes the window focusable so it can receive key events; the empty
		// BitmapDrawable gives it a background.
		messageCenterPopupWindow = new PopupWindow(messageCenterPopupView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true); 
		messageCenterPopupWindow.setBackgroundDrawable(new BitmapDrawable());
		
		// A failure to show is only logged. Setup continues and isConversationListPopupShowing
		// stays true.
		try
		{
			messageCenterPopupWindow.showAtLocation(popupView, Gravity.CENTER, 0, 0);
		}
		catch(Exception exception)
		{
			Log.e(TAG, "Exception while showing APertain in-app support view:: " + exception.getMessage(), exception);
		}
		
		// The content view must be focusable in touch mode for this OnKeyListener to get the back
		// key. The listener returns true only when it dismissed the window, so other keys pass
		// through.
		View contentView = messageCenterPopupWindow.getContentView();
        contentView.setFocusable(true);
        contentView.setFocusableInTouchMode(true);
        contentView.setOnKeyListener(new OnKeyListener() 
        {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event)
			{
				boolean consumed = false;
				if (keyCode == KeyEvent.KEYCODE_BACK && messageCenterPopupWindow != null && messageCenterPopupWindow.isShowing()) 
        		{
					Apertain.isConversationListPopupShowing = false;
					
					messageCenterPopupWindow.dismiss();
					consumed = true;
        		}
        		return consumed;
			}
        });
        
        // Clears the flag however the window closes, including dismissals started outside these
        // handlers.
        messageCenterPopupWindow.setOnDismissListener(new OnDismissListener()
 		{
 			@Override
 			public void onDismiss() 
 			{
 				Apertain.isConversationListPopupShowing = false;
 			}
 		});
		
        // A tap on the base layout closes the popup.
        RelativeLayout baseRelative = (RelativeLayout)messageCenterPopupView.findViewById(R.id.apertain_conv_message_center_base_relative);
        baseRelative.setOnClickListener(new OnClickListener()
        {
			@Override
			public void onClick(View arg0) 
			{
				if(messageCenterPopupWindow != null && messageCenterPopupWindow.isShowing())
				{
					Apertain.isConversationListPopupShowing = false;
					messageCenterPopupWindow.dismiss();
				}
			}
        	
        });
        
        SupportConversationChatterView supportConversationChatterView = new SupportConversationChatterView(messageCenterPopupView, messageCenterPopupWindow, activity, instantMessageAvailable, showConversationUI, showInputUI);
        supportConversationChatterView.showInAppSupportUI();
        
	}
	
	/**
	 * Shows the ticket list when the database holds at least one ticket. With zero tickets it
	 * opens a new conversation with instant messaging off and both the conversation and input UI
	 * shown.
	 */
	public void showConversationViewPopUp()
	{
		final ApertainDB db = new ApertainDB(context);
		List listFeedbackConversationInfo = db.getTicketsInfo();
		db.close();
		
		int countOfTickects = listFeedbackConversationInfo.size();
		
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
    	SharedPreferences.Editor editor = prefs.edit();
		boolean isFirstTicket = prefs.getBoolean("IsResponseMessage", false);
		
		
		if(countOfTickects != 0)
		{
			showTicketViewPopUp();
		}
		else
		{
			showConversationPopUp(false, true, true);
		}
	}

	
	/**
	 * Pauses the host activity before the popup appears and resumes it when the popup is closed by
	 * the back key or an outside tap. If showing fails, the flag is reset and the activity is
	 * resumed at once.
	 */
	public void showMessageCenterUI()
	{
		Apertain.isInAppSupportPopupShowing = true;
		
		ApertainUtil.isDebug();
		
		if(resumableActivity != null)
		{
			resumableActivity.pauseActivity();
		}
		
		LayoutInflater layoutInflater = (LayoutInflater)context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
		messageCenterPopupView = layoutInflater.inflate(R.layout.apertain_message_center_popup, null, false);
		
		messageCenterPopupWindow = new PopupWindow(messageCenterPopupView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true); 
		messageCenterPopupWindow.setBackgroundDrawable(new BitmapDrawable());
		
		try
		{
			messageCenterPopupWindow.showAtLocation(popupView, Gravity.CENTER, 0, 0);
		}
		catch(Exception exception)
		{
			Log.e(TAG, "Exception while showing APertain in-app support view:: " + exception.getMessage(), exception);
			Apertain.isInAppSupportPopupShowing = false;
			if(resumableActivity != null)
			{
				resumableActivity.resumeActivity();
			}
		}
		
		View contentView = messageCenterPopupWindow.getContentView();
        contentView.setFocusable(true);
        contentView.setFocusableInTouchMode(true);
        contentView.setOnKeyListener(new OnKeyListener() 
        {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event)
			{
				boolean consumed = false;
				// The order is: drop fetched feedbacks, dismiss the window, then resume the host
				// activity.
				if (keyCode == KeyEvent.KEYCODE_BACK && messageCenterPopupWindow != null && messageCenterPopupWindow.isShowing()) 
        		{
					if(fetchedFeedbacks != null)
					{
						fetchedFeedbacks.clear();
						fetchedFeedbacks = null;
					}
					messageCenterPopupWindow.dismiss();
					
					if(resumableActivity != null)
					{
						resumableActivity.resumeActivity();
					}
					
					consumed = true;
        		}
        		return consumed;
			}
        });
        
        // This listener resets only the flag; resuming the activity happens in the back and tap
        // handlers.
        messageCenterPopupWindow.setOnDismissListener(new OnDismissListener()
 		{
 			@Override
 			public void onDismiss() 
 			{
 				Apertain.isInAppSupportPopupShowing = false;
 			}
 		});
		
        RelativeLayout baseRelative = (RelativeLayout)messageCenterPopupView.findViewById(R.id.apertain_message_base_relative);
        baseRelative.setOnClickListener(new OnClickListener()
        {
			@Override
			public void onClick(View arg0) 
			{
				if(messageCenterPopupWindow != null && messageCenterPopupWindow.isShowing())
				{
					if(fetchedFeedbacks != null)
					{
						fetchedFeedbacks.clear();
						fetchedFeedbacks = null;
					}
					messageCenterPopupWindow.dismiss();
					
					if(resumableActivity != null)
					{
						resumableActivity.resumeActivity();
					}
					
				}
			}
        	
        });
        
		// InAppSupportChatterView fills the message center content using the popup view and the
		// activity.
		InAppSupportChatterView inAppSupportChatterView = new InAppSupportChatterView(messageCenterPopupView, activity);
		inAppSupportChatterView.showInAppSupportUI();
	}
		
	/**
	 * Same pattern as the conversation popup, using the tickets_view layout, with TicketsView
	 * building the content.
	 */
	public void showTicketViewPopUp()
	{
		Apertain.isTicketViewPopupShowing = true;
		
		LayoutInflater layoutInflater = (LayoutInflater)context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
		messageCenterPopupView = layoutInflater.inflate(R.layout.tickets_view, null, false);
		
		messageCenterPopupWindow = new PopupWindow(messageCenterPopupView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true); 
		messageCenterPopupWindow.setBackgroundDrawable(new BitmapDrawable());
		
		try
		{
			messageCenterPopupWindow.showAtLocation(popupView, Gravity.CENTER, 0, 0);
		}
		catch(Exception exception)
		{
			Log.e(TAG, "Exception while showing APertain in-app support view:: " + exception.getMessage(), exception);
		}
		
		View contentView = messageCenterPopupWindow.getContentView();
        contentView.setFocusable(true);
        contentView.setFocusableInTouchMode(true);
        contentView.setOnKeyListener(new OnKeyListener() 
        {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event)
			{
				boolean consumed = false;
				// The back key and the base tap clear isConversationListPopupShowing, while the
				// dismiss listener clears isTicketViewPopupShowing.
				if (keyCode == KeyEvent.KEYCODE_BACK && messageCenterPopupWindow != null && messageCenterPopupWindow.isShowing()) 
        		{
					Apertain.isConversationListPopupShowing = false;
					
					messageCenterPopupWindow.dismiss();
					consumed = true;
        		}
        		return consumed;
			}
        });
        
        messageCenterPopupWindow.setOnDismissListener(new OnDismissListener()
 		{
 			@Override
 			public void onDismiss() 
 			{
 				Apertain.isTicketViewPopupShowing = false;
 			}
 		});
		
        RelativeLayout baseRelative = (RelativeLayout)messageCenterPopupView.findViewById(R.id.apertain_tickets_view_base_relative);
        baseRelative.setOnClickListener(new OnClickListener()
        {
			@Override
			public void onClick(View arg0) 
			{
				if(messageCenterPopupWindow != null && messageCenterPopupWindow.isShowing())
				{
					Apertain.isConversationListPopupShowing = false;
					messageCenterPopupWindow.dismiss();
				}
			}
        	
        });
        
       
        TicketsView inAppSupportChatterView = new TicketsView(messageCenterPopupView, messageCenterPopupWindow, activity);
        inAppSupportChatterView.showTicketsView();
		
	}
	

	/**
	 * Passes the delivered time to the list for that local feedback ID; errors are logged, and
	 * nothing happens while the adapter is null.
	 */
	@Override
	public void updateFeedbackDeliveredUI(int localFeedbackID, long deliveredTime) 
	{
		if(feedbackMessageListViewAdapter != null)
		{
			try
			{
				feedbackMessageListViewAdapter.updateFeedbackDelivered(localFeedbackID, deliveredTime);
			}
			catch(Exception exception)
			{
				Log.e(TAG, "Exception while updating feedback data to UI :: " + exception.getMessage(), exception);
			}
		}
		
	}

	/**
	 * Writes the response to the database first, then updates the list. A failed write is logged
	 * and the list is still updated.
	 */
	@Override
	public void updateFeedbackResponseUI(int localFeedbackID, long deliveredTime, final String responseMessage, int responseFeedbackID, long responseReceivedTime, String respondedBy, boolean isLastOne) 
	{
		final boolean lastOne = isLastOne;
		
		final ApertainDB db = new ApertainDB(context);
		try
		{
			db.updateUserFeedback(localFeedbackID, deliveredTime, responseMessage, responseFeedbackID, responseReceivedTime, respondedBy);
		}
		catch(Exception exception)
		{
			Log.e(TAG, "Exception while updating feedback in db :: " + exception.getMessage(), exception);
		}
		db.close();
		
		if(feedbackMessageListViewAdapter != null)
		{
			// responseMessage must be non-null here because length() is called on it. An empty
			// string updates only the delivered state and adds no response row.
			final boolean hasResonse = (responseMessage.length() > 0);
			
			try
			{
				feedbackMessageListViewAdapter.updateFeedback(responseFeedbackID, localFeedbackID, deliveredTime);
			}
			catch(Exception exception)
			{
				Log.e(TAG, "Exception while updating feedback data to UI :: " + exception.getMessage(), exception);
			}
			
			if(hasResonse)
			{
				OneComment resComment = new OneComment(true, responseMessage, responseFeedbackID, false, false, responseReceivedTime, 0L, 0L, respondedBy, 0);
				
				try
				{
					feedbackMessageListViewAdapter.insertResponse(resComment);
				}
				catch(Exception exception)
				{
					Log.e(TAG, "Exception while inserting response data from UI :: " + exception.getMessage(), exception);
				}
			}
			
		}
		
		// For the call marked as last, the list scrolls to its final row and the loading flag is
		// cleared. The scroll happens only when the adapter and popup view exist.
		if(lastOne)
		{
			if(feedbackMessageListViewAdapter != null && messageCenterPopupView != null)
			{
				ListView listView = (ListView)messageCenterPopupView.findViewById(R.id.apertain_message_center_listview);
				// With 5 rows in the adapter, this scrolls to position 4.
				listView.smoothScrollToPosition(feedbackMessageListViewAdapter.getCount() - 1);
			}
			
			isUILoading = false;
		}
		
	}

	/**
	 * When offline, it shows a toast and returns. Otherwise it starts one upload worker per
	 * undelivered feedback ID. The database stays open through the loop because each iteration
	 * reads that feedback's details, and no callback is registered on these workers here.
	 */
	@Override
	public void uploadFeedbacksIfAny() 
	{
		if(!ApertainUtil.isOnline(context))
		{
			Toast.makeText(context, R.string.apertain_connect_to_internet_to_post_fb, Toast.LENGTH_LONG).show();
			return;
		}
		
		final ApertainDB db = new ApertainDB(context);
		List<Integer> feedbackIDs = db.getUnDeliveredFeedbackIDs();
		
		for(int i = 0 ; i< feedbackIDs.size() ; i++)
		{
			FeedbackInfo feedbackInfo = db.getUserFeedBackInfo(feedbackIDs.get(i));
			String deviceUniqueID = DroidDeviceUtil.getDeviceUniqueID(context);
			String appUniqueID = DroidDeviceUtil.getAppUniqueID(context);
			
			ApertainMessageUtil apertainMessageUtil = new ApertainMessageUtil(feedbackInfo);
			
			apertainMessageUtil.uploadFeedbackToServer(deviceUniqueID, appUniqueID);
			if(apertainMessageProcessors == null)
			{
				apertainMessageProcessors = new ArrayList<ApertainMessageUtil>();
			}
			apertainMessageProcessors.add(apertainMessageUtil);
		}
		
		db.close();
	}
	
	public void removeMoreButton()
	{
	}


	/**
	 * Works like the three-argument showConversationPopUp, and also passes ticketID and i to
	 * SupportConversationChatterView.
	 */
	public void showConversationPopUp(boolean instantMessageAvailable, boolean showConversationUI, long ticketID, int i,boolean showInputUI) {
		Apertain.isConversationListPopupShowing = true;
		
		LayoutInflater layoutInflater = (LayoutInflater)context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
		messageCenterPopupView = layoutInflater.inflate(R.layout.apertain_support_conversation_view, null, false);
		
		messageCenterPopupWindow = new PopupWindow(messageCenterPopupView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true); 
		messageCenterPopupWindow.setBackgroundDrawable(new BitmapDrawable());
		
		try
		{
			messageCenterPopupWindow.showAtLocation(popupView, Gravity.CENTER, 0, 0);
		}
		catch(Exception exception)
		{
			Log.e(TAG, "Exception while showing APertain in-app support view:: " + exception.getMessage(), exception);
		}
		
		View contentView = messageCenterPopupWindow.getContentView();
        contentView.setFocusable(true);
        contentView.setFocusableInTouchMode(true);
        contentView.setOnKeyListener(new OnKeyListener() 
        {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event)
			{
				boolean consumed = false;
				if (keyCode == KeyEvent.KEYCODE_BACK && messageCenterPopupWindow != null && messageCenterPopupWindow.isShowing()) 
        		{
					Log.e(TAG, "2222 Back Button Pressed :: Closing the Message Center UI");
					
					Apertain.isConversationListPopupShowing = false;
					
					messageCenterPopupWindow.dismiss();
					consumed = true;
        		}
        		return consumed;
			}
        });
        
        // Clears the flag on any dismissal, including ones started by the chatter view.
        messageCenterPopupWindow.setOnDismissListener(new OnDismissListener()
 		{
 			@Override
 			public void onDismiss() 
 			{
 				Apertain.isConversationListPopupShowing = false;
 			}
 		});
		
        RelativeLayout baseRelative = (RelativeLayout)messageCenterPopupView.findViewById(R.id.apertain_conv_message_center_base_relative);
        baseRelative.setOnClickListener(new OnClickListener()
        {
			@Override
			public void onClick(View arg0) 
			{
				if(messageCenterPopupWindow != null && messageCenterPopupWindow.isShowing())
				{
					Apertain.isConversationListPopupShowing = false;
					messageCenterPopupWindow.dismiss();
				}
			}
        	
        });
        // The chatter view receives the window itself, so it can dismiss the popup on its own.
        SupportConversationChatterView supportConversationChatterView = new SupportConversationChatterView(messageCenterPopupView, messageCenterPopupWindow, activity, instantMessageAvailable, showConversationUI, ticketID,i, showInputUI);
        supportConversationChatterView.showInAppSupportUI();
		
	}
}
