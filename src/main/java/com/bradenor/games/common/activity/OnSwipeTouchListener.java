package com.bradenor.games.common.activity;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

/**
 * Tells a horizontal swipe over a view: a finger that moves mostly sideways by more than
 * SWIPE_DISTANCE pixels between touching and lifting calls onSwipeLeft or onSwipeRight.
 */
public class OnSwipeTouchListener implements View.OnTouchListener {

	private static final int SWIPE_DISTANCE = 100;

	private float downX;
	private float downY;

	public OnSwipeTouchListener() {
	}

	public OnSwipeTouchListener(Context context) {
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = event.getX();
			downY = event.getY();
			break;
		case MotionEvent.ACTION_UP:
			float distanceX = event.getX() - downX;
			float distanceY = event.getY() - downY;
			if (Math.abs(distanceX) > Math.abs(distanceY) && Math.abs(distanceX) > SWIPE_DISTANCE) {
				if (distanceX < 0) {
					onSwipeLeft();
				} else {
					onSwipeRight();
				}
			}
			break;
		default:
			break;
		}
		return true;
	}

	public void onSwipeLeft() {
	}

	public void onSwipeRight() {
	}
}
