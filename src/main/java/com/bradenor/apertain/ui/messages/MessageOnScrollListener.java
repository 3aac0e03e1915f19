/*
 * Turns list scroll gestures into feedback refreshes. onScrollStateChanged records the scroll
 * direction by comparing the first visible position with the one seen at the previous state
 * change. onScroll reads that direction and, when the user moved down and the device is online,
 * starts one refresh through the shared FetchUIProcessor. The processor's loading flag keeps a new
 * refresh from starting while one is in progress.
 */
package com.bradenor.apertain.ui.messages;

import android.widget.AbsListView;

import com.bradenor.apertain.util.ApertainUtil;

public class MessageOnScrollListener implements
		AbsListView.OnScrollListener {

 public final static int SCROLL_DOWN = 1;
 public final static int SCROLL_UP = 0;

 /**
  * Starts at -1, so the first state change at position 0 compares 0 > -1 and records a downward
  * scroll.
  */
 private int mLastFirstVisibleItem = -1;
 /**
  * -1 means no pending direction, and onScroll does nothing until onScrollStateChanged sets
  * SCROLL_DOWN or SCROLL_UP.
  */
 private int mIsScrollingUp = -1;

 private FetchUIProcessor fetchUIProcessor = null;

 public MessageOnScrollListener(FetchUIProcessor fetchUIProcessor){
	 super();
	 this.fetchUIProcessor = fetchUIProcessor;
	 
 }


 @Override
 public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	 if(fetchUIProcessor.isUILoading()){
		 return;
	 }
	if(mIsScrollingUp == SCROLL_DOWN){
		// scrolling down: refresh the responses when online
		if (ApertainUtil.isOnline(view.getContext())) {
			fetchUIProcessor.setUILoading(true);
			fetchUIProcessor.refreshResponses();
			// Clearing the direction makes one downward move start only one refresh; another
			// refresh needs a new state change with a larger first position.
			mIsScrollingUp = -1;
			
		}
	}
	else if(mIsScrollingUp == SCROLL_UP){
		// scrolling up: only the connectivity check is done
		ApertainUtil.isOnline(view.getContext());
	}
 }

 @Override
 public void onScrollStateChanged(AbsListView view, int scrollState) {
	 
	final int currentFirstVisibleItem = view.getFirstVisiblePosition();

	 if (currentFirstVisibleItem > mLastFirstVisibleItem) {
		 mIsScrollingUp = SCROLL_DOWN;
	 } else if (currentFirstVisibleItem < mLastFirstVisibleItem) {
		 mIsScrollingUp = SCROLL_UP;
	 }
	 // Equal positions leave the previous direction in place.
	 mLastFirstVisibleItem = currentFirstVisibleItem;
 }
}
