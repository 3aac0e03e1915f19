/*
 * Builds a screen listing the stored support tickets, hosted in one of three ways chosen by the
 * constructor: as the whole activity content, as a freshly inflated fragment view, or inside an
 * existing popup view. Each constructor that takes an Activity records the display width, height,
 * size in inches and orientation once, and later sizing uses those saved values. showTicketsView
 * binds the views for the chosen mode and loads every ticket from ApertainDB into row items for
 * TicketViewCustomAdapter. It then wires the add button and row clicks to open a conversation, and
 * sizes the top bar and heading.
 */
package com.bradenor.apertain.ui.conversation;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.bradenor.apertain.R;
import com.bradenor.apertain.db.ApertainDB;
import com.bradenor.apertain.ui.MessageCenterUI;
import com.bradenor.apertain.util.ApertainUtil;

import java.util.ArrayList;
import java.util.List;

public class TicketsView {

	private Activity activity = null;
	private Context context = null;
	private static final String TAG = "TicketsView";
	private SharedPreferences preferences = null;
	private SharedPreferences.Editor editor = null;
	private int dispWidth = 0;
	private int dispHeight = 0;
	private double screenInches = 0.0;
	private int screenOrientation = 0;
	/**
	 * Chooses full-width sizing or a centred box at 85% of the display; the fragment constructor
	 * forces true and the popup constructor forces false.
	 */
	private boolean isFullScreenView = true;
	private RelativeLayout baseLayout = null;
	private RelativeLayout baseRelative = null;
	private RelativeLayout topbarRelative = null;
	private TextView headingTextView = null;
	private ListView ticketslistview = null;
	private ImageButton addConversationBtn = null;
	private List<ConversationInfo> conversationInfo = null;
	private ArrayList<TicketInfoRowItem> rowItems = null;
	private LayoutInflater mInflater = null;
	private ViewGroup mViewGroup = null;
	/**
	 * Neither this nor isPopupView being set selects activity mode, where the layout replaces the
	 * activity's content.
	 */
	private boolean isFragmentView = false;
	private boolean isPopupView = false;
	private View inAppSupportPopupView = null;
	private View rootView = null;
	private PopupWindow popupWindow = null;

	public TicketsView() {
	}

	/**
	 * Returns baseRelative, the layout's base view. In activity mode it is already the activity
	 * content. In fragment mode it comes from a layout inflated against mViewGroup without
	 * attaching to it.
	 */
	public View showTicketsView() {

		if (isFragmentView) {

			rootView = mInflater.inflate(R.layout.tickets_view, mViewGroup,
					false);
			baseRelative = (RelativeLayout) rootView
					.findViewById(R.id.apertain_tickets_view_base_relative);

			topbarRelative = (RelativeLayout) rootView
					.findViewById(R.id.apertain_tickets_view_topbar_relative);

			headingTextView = (TextView) rootView
					.findViewById(R.id.apertain_tickets_view_heading_tv);

			// Each call inflates a new layout, so its list view is looked up with the other views.
			ticketslistview = (ListView) rootView
					.findViewById(R.id.apertain_tickets_listview);

			addConversationBtn = (ImageButton) rootView
					.findViewById(R.id.add_conversation_fab_button);

		} else if (isPopupView) {
			if (inAppSupportPopupView != null) {

				baseRelative = (RelativeLayout) inAppSupportPopupView
						.findViewById(R.id.apertain_tickets_view_base_relative);

				topbarRelative = (RelativeLayout) inAppSupportPopupView
						.findViewById(R.id.apertain_tickets_view_topbar_relative);

				headingTextView = (TextView) inAppSupportPopupView
						.findViewById(R.id.apertain_tickets_view_heading_tv);

				// Unlike the other views, the popup's list view is kept from an earlier call on
				// the same instance and is only looked up when still null.
				if (ticketslistview == null) {
					ticketslistview = (ListView) inAppSupportPopupView
							.findViewById(R.id.apertain_tickets_listview);
				}

				addConversationBtn = (ImageButton) inAppSupportPopupView
						.findViewById(R.id.add_conversation_fab_button);

			}

		} else {

			// Setting the content view discards whatever the activity showed before.
			activity.setContentView(R.layout.tickets_view);

			baseRelative = (RelativeLayout) activity
					.findViewById(R.id.apertain_tickets_view_base_relative);

			topbarRelative = (RelativeLayout) activity
					.findViewById(R.id.apertain_tickets_view_topbar_relative);

			headingTextView = (TextView) activity
					.findViewById(R.id.apertain_tickets_view_heading_tv);

			ticketslistview = (ListView) activity
					.findViewById(R.id.apertain_tickets_listview);

			addConversationBtn = (ImageButton) activity
					.findViewById(R.id.add_conversation_fab_button);

		}

		topbarRelative.setBackgroundResource(R.drawable.apertain_inapp_chat_topbar_bg);
		topbarRelative.bringToFront();
		headingTextView.setText(activity.getResources().getString(
				R.string.conversation_lists));
		headingTextView.setTextColor(Color.parseColor("#ffffff"));
		// Left padding is 2% of display width; for example, 1080 px gives 21 px.
		headingTextView.setPadding(2 * dispWidth / 100, 0, 0, 0);
		// 17 dip is a starting value; the orientation block below replaces it in every case except
		// landscape screens from 7 up to 9 inches.
		headingTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
		rowItems = new ArrayList<TicketInfoRowItem>();
		ApertainDB apertainDB = new ApertainDB(context);
		// Tickets are re-read from the database on each call, and row i is built from entry i in
		// the same order. The row click handler depends on that to map a position back to its
		// ticket.
		conversationInfo = apertainDB.getTicketsInfo();

		apertainDB.close();
		int v = conversationInfo.size();
		Log.d(TAG, "No of tickets : " + v);
		for (int i = 0; i < v; i++) {
			ConversationInfo ci = conversationInfo.get(i);
			long id = ci.getAppTicketId();
			String ConversationMessage = ci.getConversationMessage();
			String CreatedTime = ci.getCreatedTime();
			String Sendername = ci.getSenderName();
			ci.getAppTicketId();
			ci.getConvGroupId();
			ci.getConversationID();
			int AppTicketStatus = ci.getAppTicketStatus();
			ci.getMediaTicketStatus();
			ci.getSenderType();
			long createdtime = 0;
			// A created time that does not parse leaves 0, which is still formatted and shown.
			try {
				createdtime = Long.parseLong(CreatedTime);
			} catch (Exception e) {
				Log.e(TAG,
						"Exception while converting to long Value :: "
								+ e.getMessage(), e);
			}
			String lastMessageTime = ApertainUtil
					.convertDateFromLongToCompleteString(context, createdtime,
							false);

			boolean isTicketClosed = false;

			String message = "";

			// Status 5 is treated as closed, so the row shows the closed text instead of the
			// message. The row click handler applies the same test to pass isTicketClosed on.
			if (AppTicketStatus == 5) {

				isTicketClosed = true;

				message = activity.getResources().getString(
						R.string.ticket_closed);
			} else {

				isTicketClosed = false;

				// Collapses a multi-line message into one line for the row preview.
				message = ApertainUtil.multiLineToSingleLine(ConversationMessage);
			}

			TicketInfoRowItem item = new TicketInfoRowItem(id, Sendername,
					message, lastMessageTime, isTicketClosed);

			rowItems.add(item);
		}

		// The add button opens a conversation without a ticket or group id, routed by the same
		// three modes as a row click.
		addConversationBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				if (isFragmentView) {
					View view = new SupportConversationChatterView(mInflater,
							mViewGroup, activity, isFullScreenView, true, true)
							.showInAppSupportUI();
					// In fragment mode the chat view replaces the children of baseRelative, so the
					// view this method returned now hosts the chat.
					baseRelative.removeAllViews();
					baseRelative.addView(view);

				} else if (isPopupView) {
					MessageCenterUI messageCenterUI = new MessageCenterUI();
					messageCenterUI.initialize(activity);
					messageCenterUI.showConversationPopUp(isFullScreenView,
							true, true);

					// The conversation popup is shown before this popup is dismissed, and only if
					// it is still showing.
					if (popupWindow != null && popupWindow.isShowing()) {
						popupWindow.dismiss();
					}

				} else {
					new SupportConversationChatterView(activity,
							isFullScreenView, true, true).showInAppSupportUI();
				}

			}
		});

		TicketViewCustomAdapter adapter = new TicketViewCustomAdapter(context,
				rowItems);
		ticketslistview.setAdapter(adapter);
		ticketslistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,
					long arg3) {

				// Position indexes conversationInfo directly, which is valid because rows were
				// built from it in the same order.
				ConversationInfo ci = conversationInfo.get(position);
				long TICKETID = ci.getAppTicketId();
				int CONVGRP_ID = ci.getConvGroupId();
				int CONVERSATION_ID = ci.getConversationID();
				int AppTicketStatus = ci.getAppTicketStatus();
				boolean isTicketClosed = false;

				Log.d(TAG, "TICKET_ID" + TICKETID + "CONVGRP_ID" + CONVGRP_ID);
				if (AppTicketStatus == 5) {
					isTicketClosed = true;
				} else {
					isTicketClosed = false;
				}

				Log.d(TAG, "While Clicking Ticket id : " + TICKETID);
				Log.d(TAG, "While Clicking Conversation Group id : "
						+ CONVGRP_ID);
				Log.d(TAG, "While Clicking Conversation id : " + CONVERSATION_ID);

				// Writes IsResponseMessage as false to the default preferences and commits it
				// synchronously before the chat view is created.
				editor.putBoolean("IsResponseMessage", false);

				editor.commit();

				if (activity != null) {

					if (isFragmentView) {
						Log.d(TAG, "ENTERED INTO THE FRAGMENT VIEW");
						View view = new SupportConversationChatterView(
								mInflater, mViewGroup, activity,
								isFullScreenView, false, TICKETID, CONVGRP_ID,
								isTicketClosed).showInAppSupportUI();
						baseRelative.removeAllViews();
						baseRelative.addView(view);

					} else if (isPopupView) {
						MessageCenterUI messageCenterUI = new MessageCenterUI();
						messageCenterUI.initialize(activity);
						messageCenterUI.showConversationPopUp(isFullScreenView,
								false, TICKETID, CONVGRP_ID, isTicketClosed);

						if (popupWindow != null && popupWindow.isShowing()) {
							popupWindow.dismiss();
						}
					} else {
						new SupportConversationChatterView(activity,
								isFullScreenView, false, TICKETID, CONVGRP_ID,
								isTicketClosed).showInAppSupportUI();
					}

				}

			}
		});

		// baseLP holds the top bar's params and baseTopBarLP holds the base layout's params. Both
		// are edited in place rather than set again.
		LayoutParams baseLP = (LayoutParams) topbarRelative.getLayoutParams();
		LayoutParams baseTopBarLP = (LayoutParams) baseRelative
				.getLayoutParams();

		if (isFullScreenView) {
			baseLP.width = dispWidth;
		} else {
			// A windowed base is centred at 85% of the display on each axis. For example,
			// 1080x1920 gives 918x1632, with a top bar 918 wide and 6% tall, which is 115.
			baseTopBarLP.addRule(RelativeLayout.CENTER_IN_PARENT);			
			baseTopBarLP.width = (85 * dispWidth / 100);
			baseTopBarLP.height = (85 * dispHeight / 100);
			baseLP.width = (85 * dispWidth / 100);
			baseLP.height = (6 * dispHeight / 100);

		}

		// Portrait takes this branch, and its top-bar height replaces the one set above. For
		// example, 9% of 1920 is 172.
		if (screenOrientation == Configuration.ORIENTATION_PORTRAIT) {
			if (isFullScreenView) {
				baseLP.height = (9 * dispHeight / 100);
			} else {
				baseLP.height = (8 * dispHeight / 100);
			}
			if (screenInches < 4.0) {

				headingTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);

			} else if (screenInches < 4.5) {

				headingTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);

			} else if (screenInches < 6.0) {

				headingTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);

			} else {
				headingTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22);
			}

		} else {

			// Landscape below 9 inches uses a 6% bar in both modes. The heading is 10 dip under 4
			// inches and 12 dip from 4 to 7 inches, and from 7 to 9 inches it keeps the 17 set
			// earlier.
			if (screenInches < 9.0) {
				if (isFullScreenView) {
					baseLP.height = (6 * dispHeight / 100);
				} else {
					baseLP.height = (6 * dispHeight / 100);
				}
				if (screenInches < 4.0) {

					headingTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);

				} else if (screenInches < 4.5) {

					headingTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);

				} else if (screenInches < 6.0) {

					headingTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);

				} else if (screenInches < 7.0) {

					headingTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
				}

			} else {

				// At 9 inches and above the heading is 22 dip, with a 6% bar at full screen and 5%
				// windowed.
				headingTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22);
				if (isFullScreenView) {
					baseLP.height = (6 * dispHeight / 100);
				} else {
					baseLP.height = (5 * dispHeight / 100);
				}

			}

		}

		return baseRelative;
	}

	/**
	 * Activity mode: showTicketsView will set the layout as this activity's content.
	 */
	public TicketsView(Activity activity, boolean isFullScreen) {
		this.activity = activity;
		this.context = activity;
		this.isFullScreenView = isFullScreen;
		this.preferences = PreferenceManager
				.getDefaultSharedPreferences(context);
		this.editor = preferences.edit();

		Display display = activity.getWindowManager().getDefaultDisplay();
		dispWidth = ApertainUtil.GetDisplayWidth(display);
		dispHeight = ApertainUtil.GetDisplayHeight(display);
		screenInches = ApertainUtil.GetScreenInches(display);
		screenOrientation = ApertainUtil.getScreenOrientation(context);

	}

	/**
	 * Fragment mode: the layout is inflated with this inflater against viewGroup, and full-screen
	 * sizing is always used.
	 */
	public TicketsView(LayoutInflater inflater, ViewGroup viewGroup,
			Activity activity) {
		this.activity = activity;
		this.mInflater = inflater;
		this.mViewGroup = viewGroup;
		this.context = activity;
		this.isFullScreenView = true;
		this.isFragmentView = true;
		this.preferences = PreferenceManager
				.getDefaultSharedPreferences(context);
		this.editor = preferences.edit();

		Display display = activity.getWindowManager().getDefaultDisplay();
		dispWidth = ApertainUtil.GetDisplayWidth(display);
		dispHeight = ApertainUtil.GetDisplayHeight(display);
		screenInches = ApertainUtil.GetScreenInches(display);
		screenOrientation = ApertainUtil.getScreenOrientation(context);

	}

	/**
	 * Popup mode: views are found inside view, and popWindow is dismissed when a conversation is
	 * opened.
	 */
	public TicketsView(View view, PopupWindow popWindow, Activity activity) {
		this.activity = activity;
		this.context = activity;
		this.isFullScreenView = false;
		this.isPopupView = true;
		this.inAppSupportPopupView = view;
		this.preferences = PreferenceManager
				.getDefaultSharedPreferences(context);
		this.editor = preferences.edit();
		this.popupWindow = popWindow;
		Display display = activity.getWindowManager().getDefaultDisplay();
		dispWidth = ApertainUtil.GetDisplayWidth(display);
		dispHeight = ApertainUtil.GetDisplayHeight(display);
		screenInches = ApertainUtil.GetScreenInches(display);
		screenOrientation = ApertainUtil.getScreenOrientation(context);
	}
}
