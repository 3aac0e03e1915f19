package com.bradenor.apertain.ui.conversation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.apertain.R;
import com.bradenor.apertain.db.ApertainDB;
import com.bradenor.apertain.util.ApertainUtil;

import java.util.List;

/**
 * The chat of one support ticket: its messages from the local database (refreshed from the
 * server when the ticket exists), a text box that sends through SendConversationAsync and a photo
 * button that opens ImagePreviewActivity. Like the feedback chat it lives in an activity, a
 * fragment or a popup. A new conversation has no ticket yet; the server gives it one with its
 * first message.
 */
public class SupportConversationChatterView implements DwnldConvCallback {
	private static final String TAG = "SupportConvChatterView";

	/** The list and adapter of the chat on screen, for ImagePreviewActivity to add a sent photo. */
	private static ListView conversationsListView = null;
	private static CustomConversationAdapter customConversationAdapter = null;

	private Activity activity = null;
	private Context context = null;
	private boolean isFullScreenView = true;
	private boolean isNewConversation = false;
	private boolean showInputUI = true;
	private long ticketId = 0;
	private int convGroupId = 0;
	private int dispWidth = 0;
	private int dispHeight = 0;

	private boolean isFragmentView = false;
	private boolean isPopupView = false;
	private LayoutInflater mInflater = null;
	private ViewGroup mViewGroup = null;
	private View popupView = null;
	private PopupWindow popupWindow = null;

	private EditText messageText = null;
	/** The last message this view sent: SendConversationAsync puts the server's ticket on it. */
	private ConversationInfo lastSent = null;
	/** The send of lastSent, which asks for a ticket while the conversation has none. */
	private SendConversationAsync lastSend = null;

	/**
	 * Activity mode, a new conversation: showInAppSupportUI sets the activity's content view.
	 */
	public SupportConversationChatterView(Activity activity, boolean isFullScreen, boolean isNew, boolean showInputUI) {
		init(activity, isFullScreen, isNew, showInputUI);
	}

	/**
	 * Activity mode, the conversation of a ticket; a closed ticket takes no more messages.
	 */
	public SupportConversationChatterView(Activity activity, boolean isFullScreen, boolean isNew,
			long ticketId, int convGroupId, boolean isTicketClosed) {
		init(activity, isFullScreen, isNew, !isTicketClosed);
		this.ticketId = ticketId;
		this.convGroupId = convGroupId;
	}

	/**
	 * Fragment mode, a new conversation, inflated from inflater into viewGroup.
	 */
	public SupportConversationChatterView(LayoutInflater inflater, ViewGroup viewGroup, Activity activity,
			boolean isFullScreen, boolean isNew, boolean showInputUI) {
		init(activity, isFullScreen, isNew, showInputUI);
		this.isFragmentView = true;
		this.mInflater = inflater;
		this.mViewGroup = viewGroup;
	}

	/**
	 * Fragment mode, the conversation of a ticket.
	 */
	public SupportConversationChatterView(LayoutInflater inflater, ViewGroup viewGroup, Activity activity,
			boolean isFullScreen, boolean isNew, long ticketId, int convGroupId, boolean isTicketClosed) {
		this(activity, isFullScreen, isNew, ticketId, convGroupId, isTicketClosed);
		this.isFragmentView = true;
		this.mInflater = inflater;
		this.mViewGroup = viewGroup;
	}

	/**
	 * Popup mode, a new conversation, in the views of popupView shown by popupWindow.
	 */
	public SupportConversationChatterView(View popupView, PopupWindow popupWindow, Activity activity,
			boolean isFullScreen, boolean isNew, boolean showInputUI) {
		init(activity, isFullScreen, isNew, showInputUI);
		this.isPopupView = true;
		this.popupView = popupView;
		this.popupWindow = popupWindow;
	}

	/**
	 * Popup mode, the conversation of a ticket.
	 */
	public SupportConversationChatterView(View popupView, PopupWindow popupWindow, Activity activity,
			boolean isFullScreen, boolean isNew, long ticketId, int convGroupId, boolean isTicketClosed) {
		this(activity, isFullScreen, isNew, ticketId, convGroupId, isTicketClosed);
		this.isPopupView = true;
		this.popupView = popupView;
		this.popupWindow = popupWindow;
	}

	private void init(Activity activity, boolean isFullScreen, boolean isNew, boolean showInputUI) {
		this.activity = activity;
		this.context = activity;
		this.isFullScreenView = isFullScreen;
		this.isNewConversation = isNew;
		this.showInputUI = showInputUI;
		Display display = activity.getWindowManager().getDefaultDisplay();
		dispWidth = ApertainUtil.GetDisplayWidth(display);
		dispHeight = ApertainUtil.GetDisplayHeight(display);
	}

	public static ListView convList() {
		return conversationsListView;
	}

	public static CustomConversationAdapter conversationAdapter() {
		return customConversationAdapter;
	}

	/**
	 * Finds the views for the chosen mode, fills the chat and wires the input. Returns the root
	 * view (in activity mode it is already the content view).
	 */
	public View showInAppSupportUI() {
		View rootView;
		if (isFragmentView) {
			rootView = mInflater.inflate(R.layout.apertain_support_conversation_view, mViewGroup, false);
		} else if (isPopupView) {
			rootView = popupView;
		} else {
			activity.setContentView(R.layout.apertain_support_conversation_view);
			rootView = activity.findViewById(R.id.apertain_conv_message_center_base_relative);
		}

		RelativeLayout panel = (RelativeLayout) rootView.findViewById(R.id.apertain_conv_message_center_relative);
		// Taps inside the panel stay there; only a tap around it closes a popup.
		panel.setOnClickListener(null);
		if (!isFullScreenView) {
			RelativeLayout.LayoutParams panelParams = (RelativeLayout.LayoutParams) panel.getLayoutParams();
			panelParams.width = 85 * dispWidth / 100;
			panelParams.height = 85 * dispHeight / 100;
		}

		RelativeLayout topbarRelative = (RelativeLayout) rootView.findViewById(R.id.apertain_conv_topbar_relative);
		topbarRelative.setBackgroundResource(R.drawable.apertain_inapp_chat_topbar_bg);
		TextView headingTextView = (TextView) rootView.findViewById(R.id.apertain_conv_heading_tv);
		headingTextView.setText(R.string.inapp_support_title);
		headingTextView.setTextColor(Color.WHITE);

		conversationsListView = (ListView) rootView.findViewById(R.id.apertain_conv_listview);
		customConversationAdapter = new CustomConversationAdapter(activity, R.layout.single_conversation_message);
		conversationsListView.setAdapter(customConversationAdapter);

		RelativeLayout inputRelative = (RelativeLayout) rootView.findViewById(R.id.apertain_conv_input_relative);
		messageText = (EditText) rootView.findViewById(R.id.apertain_conv_edittext);
		messageText.setHint(R.string.apertain_edittext_hint_enter_message);
		Button sendButton = (Button) rootView.findViewById(R.id.apertain_conv_send_button);
		sendButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sendMessage();
			}
		});
		Button attachButton = (Button) rootView.findViewById(R.id.apertain_conv_attach_button);
		attachButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				adoptTicketOfLastSent();
				Intent intent = new Intent(activity, ImagePreviewActivity.class);
				intent.putExtra("ticketId", ticketId);
				intent.putExtra("convGroupId", convGroupId);
				activity.startActivity(intent);
			}
		});
		inputRelative.setVisibility(showInputUI ? View.VISIBLE : View.GONE);

		if (!isNewConversation && ticketId > 0) {
			loadConversations();
			// Fetch what the support team wrote since, then show it.
			if (ApertainUtil.isOnline(context)) {
				new DownloadConversationAsync(activity, 0, ticketId, convGroupId, this).execute();
			}
		}
		return rootView;
	}

	/**
	 * After the first message of a new conversation, the server's ticket is the one to write to.
	 */
	private void adoptTicketOfLastSent() {
		if (ticketId <= 0 && lastSent != null && lastSent.getAppTicketId() > 0) {
			ticketId = lastSent.getAppTicketId();
			convGroupId = lastSent.getConvGroupId();
		}
	}

	private void sendMessage() {
		// While a new conversation's first message waits for its ticket, the next one stays in the
		// box: sent now, it would open a second ticket.
		if (ticketId <= 0 && lastSend != null && lastSend.getStatus() != AsyncTask.Status.FINISHED) {
			return;
		}
		String message = messageText.getText().toString().trim();
		messageText.setText("");
		if (message.length() == 0) {
			return;
		}
		adoptTicketOfLastSent();
		long createdTime = System.currentTimeMillis();
		ConversationInfo conversationInfo = new ConversationInfo();
		conversationInfo.setConvGroupId(convGroupId);
		conversationInfo.setAppTicketId(ticketId);
		conversationInfo.setConversationID(0);
		conversationInfo.setConversationType(ConversationInfo.CONVERSATION_TYPE_NORMAL);
		conversationInfo.setConversationContentType(ConversationInfo.CONVERSATION_CONTENT_TYPE_FEEDBACK);
		conversationInfo.setSenderType(ConversationInfo.SENDER_TYPE_USER);
		conversationInfo.setConversationMessage(message);
		conversationInfo.setSenderName("Anonymous");
		conversationInfo.setCreatedTime(Long.toString(createdTime));
		conversationInfo.setConversationStatus(ConversationInfo.CONVERSATION_STATUS_NORMAL);
		conversationInfo.setMediaTicketStatus(0);

		// Stored first, unsent; SendConversationAsync puts the server's ids on the row.
		ApertainDB db = new ApertainDB(context);
		db.insertConversationDetails(convGroupId, ticketId, 0, ConversationInfo.CONVERSATION_TYPE_NORMAL,
				ConversationInfo.READER_STATUS_PUBLISHER, ConversationInfo.SENDER_TYPE_USER, message, "Anonymous",
				createdTime, ConversationInfo.CONVERSATION_STATUS_NORMAL, createdTime, 0);
		db.insertConversationReadInfo(convGroupId, 0, 0, ticketId, 0, 0, 0L, 0L, 0, 0, 0L);
		db.close();

		customConversationAdapter.add(conversationInfo);
		customConversationAdapter.notifyDataSetChanged();
		conversationsListView.setSelection(customConversationAdapter.getCount() - 1);

		lastSent = conversationInfo;
		lastSend = new SendConversationAsync(context, conversationInfo, ticketId <= 0);
		lastSend.execute();
	}

	private void loadConversations() {
		ApertainDB db = new ApertainDB(context);
		List<ConversationInfo> conversations = db.getTicketConversations(ticketId, convGroupId);
		db.close();
		// The adapter's rows can't be cleared, so a fresh one replaces it.
		customConversationAdapter = new CustomConversationAdapter(activity, R.layout.single_conversation_message);
		conversationsListView.setAdapter(customConversationAdapter);
		for (ConversationInfo conversationInfo : conversations) {
			customConversationAdapter.add(conversationInfo);
		}
		customConversationAdapter.notifyDataSetChanged();
		if (customConversationAdapter.getCount() > 0) {
			conversationsListView.setSelection(customConversationAdapter.getCount() - 1);
		}
	}

	@Override
	public void getNextOffsetToDownloadConversation(Activity activity, int offset, long ticketId, int conversationGroupID) {
		if (offset > 0) {
			new DownloadConversationAsync(activity, offset, ticketId, conversationGroupID, this).execute();
		} else {
			Log.d(TAG, "Conversation of ticket " + ticketId + " downloaded");
			loadConversations();
		}
	}
}
