/*
 * Keeps the feedbacks (right rows) and the responses (left rows) in one ArrayAdapter list, and
 * finds each feedback by a linear search on its id. Responses go after the responses their
 * feedback already has, and one whose text is already there is dropped; older feedbacks go to the
 * top. Delivery and viewed updates change the stored row or the viewedFeedbackIDs set and then
 * redraw, and getView picks the seen, delivered or not-uploaded icon from them.
 */
package com.bradenor.apertain.ui.messages;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradenor.apertain.R;
import com.bradenor.apertain.util.ApertainUtil;

import java.util.HashSet;
import java.util.Set;

/**
 * Rows of the feedback chat: the user's feedbacks as bubbles on the right with their delivery
 * status, and the responses to them as bubbles on the left, each response right after its
 * feedback.
 */
public class DiscussArrayAdapter extends ArrayAdapter<OneComment> {

	private Context context = null;
	private int layoutResource = 0;
	private boolean isFullScreen = true;
	/** Feedbacks the support team has viewed. */
	private Set<Integer> viewedFeedbackIDs = new HashSet<Integer>();

	public DiscussArrayAdapter(Context context, int layoutResource, FetchUIProcessor fetchUIProcessor, boolean isFullScreen) {
		super(context, layoutResource);
		this.context = context;
		this.layoutResource = layoutResource;
		this.isFullScreen = isFullScreen;
	}

	/**
	 * Returns the index of the feedback row with this id, or -1 when there is none; left rows and
	 * headers are skipped, so a response with the same id is never matched.
	 */
	private int findFeedback(int feedbackID) {
		for (int i = 0; i < getCount(); i++) {
			OneComment comment = getItem(i);
			if (!comment.isLeft() && !comment.isHeader() && comment.getFeedbackID() == feedbackID) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Puts an older feedback at the top of the list.
	 */
	public void insertFeedback(OneComment feedback) throws AdapterException {
		if (feedback.isLeft()) {
			throw new AdapterException("Not a feedback: " + feedback.getFeedbackID());
		}
		// A feedback already in the list is ignored, so adding the same id twice still leaves one
		// row.
		if (findFeedback(feedback.getFeedbackID()) >= 0) {
			return;
		}
		insert(feedback, 0);
	}

	/**
	 * Puts a response right after its feedback (and after any response it already has).
	 */
	public void insertResponse(OneComment response) throws AdapterException {
		int at = findFeedback(response.getFeedbackID());
		if (at < 0) {
			throw new AdapterException("No feedback " + response.getFeedbackID() + " for the response");
		}
		// The feedback is flagged before the walk, so it is flagged even when the response turns
		// out to be a duplicate.
		getItem(at).setResponseAdded(true);
		at++;
		// Walks the run of left rows with the same id that follows the feedback; equal text ends
		// the call, otherwise the response lands at the end of the run. With the feedback at 3 and
		// responses at 4 and 5, a new response goes to 6.
		while (at < getCount() && getItem(at).isLeft() && getItem(at).getFeedbackID() == response.getFeedbackID()) {
			if (getItem(at).comment.equals(response.comment)) {
				return;
			}
			at++;
		}
		insert(response, at);
	}

	public void updateFeedbackDelivered(int feedbackID, long deliveredTime) throws AdapterException {
		int at = findFeedback(feedbackID);
		if (at < 0) {
			throw new AdapterException("No feedback " + feedbackID);
		}
		getItem(at).setFeedbackDeliveredTime(deliveredTime);
		notifyDataSetChanged();
	}

	public void updateFeedback(int feedbackID, int viewedStatus) throws AdapterException {
		if (findFeedback(feedbackID) < 0) {
			throw new AdapterException("No feedback " + feedbackID);
		}
		// Any positive status counts as viewed; zero or less takes the id out of the set.
		if (viewedStatus > 0) {
			viewedFeedbackIDs.add(feedbackID);
		} else {
			viewedFeedbackIDs.remove(feedbackID);
		}
		notifyDataSetChanged();
	}

	public void updateFeedback(int feedbackID, int viewedStatus, long viewedTime) throws AdapterException {
		updateFeedback(feedbackID, viewedStatus);
		// The call above has already thrown if the feedback is missing, so this lookup always
		// finds a row.
		getItem(findFeedback(feedbackID)).setFeedbackViewedTime(viewedTime);
		notifyDataSetChanged();
	}

	public void destroy() {
		viewedFeedbackIDs.clear();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		if (row == null) {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			row = inflater.inflate(layoutResource, parent, false);
		}
		OneComment comment = getItem(position);
		LinearLayout rowLinear = (LinearLayout) row.findViewById(R.id.discuss_row_linear);
		TextView dateTv = (TextView) row.findViewById(R.id.discuss_row_date_tv);
		LinearLayout bubble = (LinearLayout) row.findViewById(R.id.discuss_row_bubble_linear);
		TextView authorTv = (TextView) row.findViewById(R.id.discuss_row_author_tv);
		TextView messageTv = (TextView) row.findViewById(R.id.discuss_row_message_tv);
		TextView timeTv = (TextView) row.findViewById(R.id.discuss_row_time_tv);
		ImageView statusImage = (ImageView) row.findViewById(R.id.discuss_row_status_image);

		// A date line above the first row of each day.
		String date = comment.getRenderedDateString();
		// The date line shows on the first row and wherever the rendered date differs from the
		// previous row's, and stays hidden when the date string is empty.
		boolean newDay = position == 0 || !date.equals(getItem(position - 1).getRenderedDateString());
		dateTv.setText(date);
		dateTv.setVisibility(newDay && date.length() > 0 ? View.VISIBLE : View.GONE);
		// A header row shows only its date line.
		if (comment.isHeader()) {
			bubble.setVisibility(View.GONE);
			return row;
		}
		bubble.setVisibility(View.VISIBLE);
		messageTv.setText(comment.comment);
		messageTv.setTextColor(Color.parseColor("#222222"));
		// The text is capped at 75% of the list's width in full screen and 65% otherwise; a 1000
		// px list gives 750 or 650.
		messageTv.setMaxWidth(parent.getWidth() * (isFullScreen ? 75 : 65) / 100);
		timeTv.setText(ApertainUtil.convertDateFromLongToCompleteString(context, comment.getTimeValue(), true));
		if (comment.isLeft()) {
			rowLinear.setGravity(Gravity.START);
			bubble.setBackgroundResource(R.drawable.bubble_receive);
			authorTv.setVisibility(comment.getResponseAuthor() != null && comment.getResponseAuthor().length() > 0 ? View.VISIBLE : View.GONE);
			authorTv.setText(comment.getResponseAuthor());
			statusImage.setVisibility(View.GONE);
		} else {
			rowLinear.setGravity(Gravity.END);
			bubble.setBackgroundResource(R.drawable.bubble_send_with_stroke);
			authorTv.setVisibility(View.GONE);
			statusImage.setVisibility(View.VISIBLE);
			// A viewed flag set by updateFeedback, or a stored viewed time, shows seen, which
			// takes precedence over delivered.
			if (viewedFeedbackIDs.contains(comment.getFeedbackID()) || comment.getFeedbackViewedTime() > 0) {
				statusImage.setImageResource(R.drawable.seen);
			} else if (comment.getFeedbackDeliveredTime() > 0) {
				statusImage.setImageResource(R.drawable.delivered);
			} else {
				statusImage.setImageResource(R.drawable.not_yet_uploaded_small);
			}
		}
		return row;
	}
}
