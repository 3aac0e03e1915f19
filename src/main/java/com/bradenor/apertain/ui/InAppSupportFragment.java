/*
 * Embeds the support screen as a fragment inside another activity. onCreateView inflates a blank
 * container and, only when the fragment back stack is non-empty, applies the preference title and
 * color to the host activity's action bar. It then builds either the ticket list or a new
 * conversation from the database ticket count and adds the resulting view to the container.
 * onResume makes the root view consume back-key releases, and onDestroy unbinds drawables from the
 * saved views.
 */
package com.bradenor.apertain.ui;

import android.app.Fragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import com.bradenor.apertain.R;
import com.bradenor.apertain.db.ApertainDB;
import com.bradenor.apertain.ui.conversation.SupportConversationChatterView;
import com.bradenor.apertain.ui.conversation.TicketsView;

import java.util.List;

public class InAppSupportFragment extends Fragment {

	private static final String TAG = "InAppSupportFragment";

	private View rootView = null;
	private Context context = null;
	private RelativeLayout baseRelative = null;
	/**
	 * Recursively clears background drawable callbacks and empties ViewGroups, skipping
	 * AdapterViews and returning early on null.
	 */
	private void unbindDrawables(View view) {
		if (view != null) {
			if (view == null) {
				return;
			}
			if (view.getBackground() != null) {
				view.getBackground().setCallback(null);
			}
			if (view instanceof ViewGroup && !(view instanceof AdapterView<?>)) {
				for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
					unbindDrawables(((ViewGroup) view).getChildAt(i));
				}
				((ViewGroup) view).removeAllViews();
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.apertain_inapp_support_blank_layout, container, false);
		// container must be non-null, since its context is read directly.
		context = container.getContext();

		SharedPreferences sharedPrefs = PreferenceManager
				.getDefaultSharedPreferences(context);
		sharedPrefs.edit();
		// With an empty back stack the host activity's action bar is left unchanged.
		int count = getFragmentManager().getBackStackEntryCount();
		String titleString = context.getResources().getString(
				R.string.inapp_support_title);
		int actionBarcolor = context.getResources().getColor(
				R.color.demo_app_actionbar_color);
		// Preferences override the resource defaults only in this branch; a missing key keeps the
		// resource value.
		if(count != 0){
			titleString = sharedPrefs.getString(
					"InappSupportTitle", titleString);
			actionBarcolor = sharedPrefs.getInt(
					"InappSupportActionBarColor",
					actionBarcolor);
			getActivity().getActionBar().setBackgroundDrawable(
					new ColorDrawable(actionBarcolor));
			getActivity().getActionBar().setTitle(titleString);
		}
		baseRelative = (RelativeLayout) rootView
				.findViewById(R.id.inapp_support_blank_relative);
		ApertainDB db = new ApertainDB(context);
		List<?> tickets = db.getTicketsInfo();
		// Logs the list itself, not its size.
		Log.d(TAG,"total number of converstaion in this is:"+tickets);
		db.close();
		// Only the size is needed, so the database is closed before it is read.
		int numberOfTickets = tickets.size();
		Log.d(TAG,"Number Of Conversations"+numberOfTickets);

		View view;
		if(numberOfTickets!=0)
		{
			TicketsView ticket=new TicketsView(inflater,container,getActivity());
			view=ticket.showTicketsView();
			Log.d(TAG,"Conversations..");
		}else
		{
			SupportConversationChatterView conversation=new SupportConversationChatterView(inflater,container,getActivity(),true,true,true);
			view=conversation.showInAppSupportUI();
		}

		// A view can have only one parent and addView throws IllegalStateException otherwise, so
		// the built view is detached first.
		if (view.getParent() != null)
			((ViewGroup) view.getParent()).removeView(view);
		baseRelative.addView(view);
		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// baseRelative is emptied first, then the whole root tree.
		unbindDrawables(baseRelative);
		unbindDrawables(rootView);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		Log.d(TAG, "Fragment Resumed");
		// The view must be focusable and focused for its OnKeyListener to receive key events.
		this.getView().setFocusableInTouchMode(true);
		this.getView().requestFocus();
		// consume the back key release on this view
		this.getView().setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Only the back key's release is consumed; its press and all other keys return
				// false and pass through, so the activity does not handle that release.
				if (event.getAction() == KeyEvent.ACTION_UP) {
					if (keyCode == KeyEvent.KEYCODE_BACK) {
						Log.d(TAG, "Back Press");
						return true;
					} else {
						return false;
					}
				} else {
					return false;
				}
			}
		});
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
