/*
 * Opens the in-app support screen. onCreate sets the action bar title and color from default
 * shared preferences, falling back to resource values, and then shows one of three views. It shows
 * a specific ticket's conversation when preferences flag a response message, the ticket list when
 * the local database holds tickets, and otherwise a new conversation. Back presses pop the
 * platform fragment back stack before they close the activity.
 */
package com.bradenor.apertain.ui;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import com.bradenor.apertain.R;
import com.bradenor.apertain.db.ApertainDB;
import com.bradenor.apertain.ui.conversation.SupportConversationChatterView;
import com.bradenor.apertain.ui.conversation.TicketsView;

import java.util.List;

public class InAppSupportActivity extends Activity {
	private RelativeLayout baseLayout = null;
	private Context context = null;
	private String TAG = "SupportActivity";

	/**
	 * Null-safe recursive unbind: clears each background drawable's callback and empties every
	 * ViewGroup except AdapterViews, which do not support removeAllViews.
	 */
	private void unbindDrawables(View view) {
		if (view != null) {
			if (view.getBackground() != null) {
				view.getBackground().setCallback(null);
			}
			if (view instanceof ViewGroup
					&& !(view instanceof AdapterView<?>)) {
				for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
					unbindDrawables(((ViewGroup) view).getChildAt(i));
				}
				((ViewGroup) view).removeAllViews();
			}
		}
	}

	@Override
	public void onBackPressed() {
		// Counts only entries on the platform FragmentManager's back stack.
		int count = getFragmentManager().getBackStackEntryCount();
		Log.d(TAG, "Back Press in InApp Support Activity : stack count : "
				+ count);
		if (count > 0) {
			getFragmentManager().popBackStack();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.inapp_support_activity);
		context = this;
		SharedPreferences sharedPrefs = PreferenceManager
				.getDefaultSharedPreferences(context);
		sharedPrefs.edit();
		String titleString = getResources().getString(
				R.string.inapp_support_title);
		int actionBarcolor = context.getResources().getColor(
				R.color.demo_app_actionbar_color);
		// Stored values override the resource defaults; a missing key returns the default passed
		// in.
		titleString = sharedPrefs.getString(
				"InappSupportTitle", titleString);
		actionBarcolor = sharedPrefs.getInt(
				"InappSupportActionBarColor",
				actionBarcolor);
		boolean isFromResponse = sharedPrefs.getBoolean(
				"IsResponseMessage", false);

		// getActionBar returns null when the theme has no action bar, so this needs a theme that
		// provides one.
		getActionBar().setTitle(titleString);
		getActionBar().setBackgroundDrawable(new ColorDrawable(actionBarcolor));

		ApertainDB databaseObj = new ApertainDB(context);
		// Only the list's size is used, so the database is closed right after the query.
		List<?> tickets = databaseObj.getTicketsInfo();
		databaseObj.close();
		int numberOfTickets = tickets.size();
		Log.d(TAG, "Is From Response message : " + isFromResponse);
		// The response flag takes priority over the ticket count.
		if (isFromResponse) {
			// opened from a response notification: show that ticket's conversation
			long ticketId = sharedPrefs.getLong("ResponseTicketID", 0);
			int conversationgroupId = sharedPrefs.getInt("ResponseConversationGroupID",0);
			sharedPrefs.getInt("ResponseConversationID", 0);
			SupportConversationChatterView conversation=new SupportConversationChatterView(
					InAppSupportActivity.this,true,false,
					ticketId,conversationgroupId,false);
					conversation.showInAppSupportUI();

		} else if (numberOfTickets != 0) {
			TicketsView tickets_view = new TicketsView(
					InAppSupportActivity.this, true);
			tickets_view.showTicketsView();
		} else {
			// Reached only when the database holds no tickets.
			SupportConversationChatterView supportConversationView = new SupportConversationChatterView(
					InAppSupportActivity.this, true, true, true);
			supportConversationView.showInAppSupportUI();
		}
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
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
