/*
 * Holds one row of the message list: a response shown on the left, the user's own feedback on the
 * right, or a header row when headerType is positive. getRenderedDateString chooses the time used
 * for display and records its choice in useWhichTimeValue. getTimeValue reads that choice back, so
 * compareTo sorts rows by the same time they display.
 */
package com.bradenor.apertain.ui.messages;

import com.bradenor.apertain.util.ApertainUtil;

import java.util.Calendar;
import java.util.TimeZone;

public class OneComment implements Comparable<OneComment> {
	/**
	 * True for a response row and false for the user's feedback; it decides which time fields the
	 * constructor fills.
	 */
	public boolean left = true;
	public String comment = "";
	private int feedbackID = -1;
	private boolean responseAdded = false;
	private boolean responseContent = false;
	private boolean responseContentAvailable = false;
	private long responseReceivedTime = 0;
	private long feedbackPostedTime = 0;
	private long feedbackDeliveredTime = 0;
	private long feedbackViewedTime = 0;
	private String responseAuthor = "";
	/**
	 * Code of the time picked by getRenderedDateString: 4 received, 3 viewed, 1 delivered, 2
	 * posted, and -1 until a time has been picked.
	 */
	private int useWhichTimeValue = -1;
	private int headerType = 0; //0 is a normal row, positive values are header rows

	public static final int ROW_ITEM = 0;
	public static final int DATE_SECTION = 1;
	public static final int UNREAD_SECTION = 2;
	
	private static final String TAG = "OneComment";
	
	public OneComment(boolean left, String comment, int feedbackID,
			boolean responseAdded, boolean responseContentAvailable,
			long responseReceivedTime, long feedbackDeliveredTime,
			long feedbackViewedTime, String responseAuthor, int headerType) {
		super();
		this.left = left;
		this.comment = comment;
		this.feedbackID = feedbackID;
		this.responseAdded = responseAdded;
		this.responseContentAvailable = responseContentAvailable;
		if (left) {
			this.responseReceivedTime = responseReceivedTime;
			this.responseAuthor = responseAuthor;
		} else {
			// For feedback rows the responseReceivedTime argument is stored as the posted time, so
			// callers pass the posted time in that slot.
			this.feedbackPostedTime = responseReceivedTime;
			this.feedbackDeliveredTime = feedbackDeliveredTime;
			this.feedbackViewedTime = feedbackViewedTime;
		}
		if (left) {
			this.responseContent = true;
		}
		this.headerType = headerType;
	}

	/**
	 * Calls getRenderedDateString only for its side effect of setting useWhichTimeValue; the
	 * returned string is not used.
	 */
	private int useWhichTimeValue() {
		String dateString = getRenderedDateString();
				
		return useWhichTimeValue;
	}

	public long getFeedbackDeliveredTime() {
		return feedbackDeliveredTime;
	}

	public int getFeedbackID() {
		return feedbackID;
	}

	public long getFeedbackPostedTime() {
		return feedbackPostedTime;
	}

	public long getFeedbackViewedTime() {
		return feedbackViewedTime;
	}

	public int getHeaderType() {
		return headerType;
	}

	
	/**
	 * Response rows always use the received time. Feedback rows use the latest known stage: viewed
	 * first, then delivered, then posted, each only if greater than zero. With viewed 0, delivered
	 * 5000 and posted 3000, the delivered time is formatted and the code is set to 1. With no time
	 * set, the result is empty and useWhichTimeValue keeps its earlier value.
	 */
	public String getRenderedDateString(){
		String dateString = "";
		java.util.Calendar calendarObject = java.util.Calendar.getInstance(TimeZone.getDefault());
		if (left) {
			calendarObject.setTimeInMillis(responseReceivedTime);
			dateString = ApertainUtil.getDate(calendarObject);
			useWhichTimeValue = 4;
		} else {
			if (feedbackViewedTime > 0) {
				calendarObject.setTimeInMillis(feedbackViewedTime);
				dateString = ApertainUtil.getDate(calendarObject);
				useWhichTimeValue = 3;
			}else if (feedbackDeliveredTime > 0) {
				calendarObject.setTimeInMillis(feedbackDeliveredTime);
				dateString = ApertainUtil.getDate(calendarObject);
				useWhichTimeValue = 1;
			} else if (feedbackPostedTime > 0) {
				calendarObject.setTimeInMillis(feedbackPostedTime);
				dateString = ApertainUtil.getDate(calendarObject);
				useWhichTimeValue = 2;
			} else {
				dateString = "";
			}
		}
		
		return dateString;
	}
	public String getResponseAuthor() {
		return responseAuthor;
	}

	
	public long getResponseReceivedTime() {
		return responseReceivedTime;
	}

	/**
	 * Re-runs the date choice so the returned time matches what the row shows. An unset code falls
	 * through to the delivered time, which is 0 for a feedback row with no times.
	 */
	public long getTimeValue(){
		long timeValue = -1;
		
		switch(useWhichTimeValue()){
		case 4:
			timeValue = responseReceivedTime;
			break;
		case 3:
			timeValue = feedbackViewedTime;
			break;
		case 2:
			timeValue = feedbackPostedTime;
			break;
		case 1:
			timeValue = feedbackDeliveredTime;
			break;
		default:
			timeValue = feedbackDeliveredTime;
			break;
		}

		return timeValue;
	}
	/**
	 * Header types are DATE_SECTION and UNREAD_SECTION; ROW_ITEM (0) and any negative value count
	 * as normal rows.
	 */
	public boolean isHeader() {
		if (headerType > 0){
			return true;
		}
		return false;
	}

	public boolean isLeft() {
		return left;
	}

	public boolean isResponse() {
		return responseContent;
	}

	public boolean isResponseAdded() {
		return responseAdded;
	}

	public boolean isResponseContentAvailable() {
		return responseContentAvailable;
	}

	public void printOneComment() {
		String toret = "OneComment toString toret :: {left:" + left
				+ ",comment:" + comment + ",feedbackID:" + feedbackID
				+ ",responseAdded:" + responseAdded + ",resposeContent:"
				+ responseContent + ",responseContentAvailable:"
				+ responseContentAvailable + ",responseReceivedTime:"
				+ responseReceivedTime + ",feedbackPostedTime:"
				+ feedbackPostedTime + ",feedbackDeliveredTime:"
				+ feedbackDeliveredTime + ",feedbackViewedTime:"
				+ feedbackViewedTime + ",responseAuthor:" + responseAuthor
				+ ",useWhichTimeValue" + useWhichTimeValue + ",headerType:"
				+ headerType + "}";
	}

	public void setFeedbackDeliveredTime(long feedbackDeliveredTime) {
		this.feedbackDeliveredTime = feedbackDeliveredTime;
	}

	public void setFeedbackViewedTime(long feedbackViewedTime) {
		this.feedbackViewedTime = feedbackViewedTime;
	}

	public void setLeft(boolean left) {
		this.left = left;
	}

	public void setResponseAdded(boolean responseAdded) {
		this.responseAdded = responseAdded;
	}

	/**
	 * Sorts ascending by getTimeValue. On equal times, the argument order of Boolean.compare puts
	 * a response before feedback: with this row left and the other right, compare(false, true)
	 * gives -1.
	 */
	@Override
	public int compareTo(OneComment oneComment) {
		int toret = Long.compare(this.getTimeValue(), oneComment.getTimeValue());
		
		if (toret == 0) {
			toret = Boolean.compare(oneComment.left, this.left);
		}

		return toret;
	}

}
