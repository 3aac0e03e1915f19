/*
 * Turns a list of TicketInfoRowItem into ticket rows for a list view. The constructor reads the
 * display size once. Each getView call inflates a new row and fills in the title, description and
 * date. It also shades even rows, loads a round placeholder picture with Glide and colours the
 * text by whether the ticket is closed.
 */
package com.bradenor.apertain.ui.conversation;

import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bradenor.apertain.R;
import com.bradenor.apertain.util.ApertainUtil;

import java.util.List;

public class TicketViewCustomAdapter extends BaseAdapter{
	private Context context = null;
	private List<TicketInfoRowItem> rowItems = null;
	private LayoutInflater mInflater = null;
	private int dispWidth = 0;
	private int dispHeight = 0;
	private String TAG = "TicketCustomAdapter";
	

	TicketViewCustomAdapter(Context context, List<TicketInfoRowItem> items) {
		this.context = context;
		this.rowItems = items;
		// Get size of display

		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		Display displayScreen = wm.getDefaultDisplay();
		// The width drives the row padding in getView; the height is stored but getView does not
		// use it.
		dispWidth = ApertainUtil.GetDisplayWidth(displayScreen);
		dispHeight = ApertainUtil.GetDisplayHeight(displayScreen);

		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return rowItems.size();
	}

	@Override
	public Object getItem(int position) {
		return rowItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		// TicketInfoRowItem does not override equals, so indexOf looks for the same object. The id
		// matches the position unless one object appears twice, in which case both positions give
		// the first index.
		return rowItems.indexOf(getItem(position));
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TicketInfoRowItem rowItem = rowItems.get(position);	
		
		// convertView is ignored and a new row is inflated on each call, so no background, colour
		// or padding from a recycled row carries over.
		View vi = mInflater.inflate(R.layout.ticket_list_layout, null);
		final String title =  rowItem.getTitle();
		final String desc =  rowItem.getDesc();
		final String dateTime = rowItem.getDateTime();
		final boolean closedTicket = rowItem.isClosedTicket();
		
		final RelativeLayout ticketDetailsRelative = (RelativeLayout) vi.findViewById(R.id.tickets_details_relative);
		// Only even positions (0, 2, 4, …) get the list colour; odd rows keep the layout's own
		// background.
		if(position%2==0){
			ticketDetailsRelative.setBackgroundColor(context.getResources().getColor(R.color.ticket_list_color));
		}
		
		// Layout for user profile picture
		final ImageView picture = (ImageView) vi.findViewById(R.id.ticket_display_pic);
		// Display the profile picture
		Glide.with(context).load(R.drawable.blank_profile).crossFade()
		.thumbnail(0.5f).bitmapTransform(new CircleTransform(context)).diskCacheStrategy(DiskCacheStrategy.ALL).into(picture);

		final TextView textTitle = (TextView) vi.findViewById(R.id.ticket_title_last_conversation);
		// Padding is a share of the screen width using integer division. On a 1080-pixel display,
		// 1*1080/100 gives 10 px of left padding here, and 2*1080/100 gives 21 px of right padding
		// on the date.
		textTitle.setPadding(1*dispWidth/100, 0, 0, 0);
		textTitle.setText(title);
		
		final TextView textDesc = (TextView) vi.findViewById(R.id.ticket_desc_last_conversation);
		textDesc.setPadding(1*dispWidth/100, 0, 0, 0);
		textDesc.setText(desc);
		
		final TextView textDate = (TextView) vi.findViewById(R.id.ticket_date_time_last_conversation);
		textDate.setText(dateTime);
		textDate.setPadding(0, 0, 2*dispWidth/100, 0);
		
		// Closed tickets use the closed text colours for all three fields; open ones use the
		// regular set.
		if(closedTicket){
			textTitle.setTextColor(context.getResources().getColor(R.color.closed_ticket_title_text_color));
			textDesc.setTextColor(context.getResources().getColor(R.color.closed_ticket_subtitle_text_color));
			textDate.setTextColor(context.getResources().getColor(R.color.closed_ticket_date_text_color));
		}else{
			textTitle.setTextColor(context.getResources().getColor(R.color.ticket_title_text_color));
			textDesc.setTextColor(context.getResources().getColor(R.color.ticket_subtitle_text_color));
			textDate.setTextColor(context.getResources().getColor(R.color.ticket_date_text_color));
		}
		
		return vi;
	}
}
