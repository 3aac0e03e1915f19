package com.bradenor.games.common.effect;

import android.graphics.PorterDuff;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

/**
 * A simple touch effect that tints the background while pressed
 */
public class TouchEffect implements View.OnTouchListener {
	
	private static final String TAG = "ApertainTouchEffect";

	@Override
	public boolean onTouch(View view, MotionEvent event) {
        final int action = event.getAction();
        
        switch (action) {
        
            case MotionEvent.ACTION_DOWN: {
                try {
                    // Lays a white overlay at alpha 0x45 (69 of 255, about 27%) over only the
                    // pixels the background draws. A view with no background throws here, and that
                    // is only logged.
                    view.getBackground().setColorFilter(0x45ffffff, PorterDuff.Mode.SRC_ATOP);
                    view.invalidate();
                } catch(Exception e) {
                	Log.e(TAG, "Exception on ActionDown :: " + e.getMessage(), e);
                }
                break;
            }
            
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                // Restore the original drawable
                try {
                    view.getBackground().clearColorFilter();
                    view.invalidate();
                } catch(Exception e) {
                	Log.e(TAG, "Exception on ActionCancel :: " + e.getMessage(), e);
                }
                break;
            }
            
            // A move keeps the tint while the view is still pressed.
            case MotionEvent.ACTION_MOVE: {
                break;
            }
            
            // Any other action also clears the tint.
            default: {
                // Restore the original drawable
                try {
                    view.getBackground().clearColorFilter();
                    view.invalidate();
                } catch(Exception e) {
                	Log.e(TAG, "Exception while clearing effect :: " + e.getMessage(), e);
                }
                break;
            }
        }

        // Returning false leaves the event unconsumed, so the view's own handling, such as clicks,
        // still runs.
        return false;
	}
}
