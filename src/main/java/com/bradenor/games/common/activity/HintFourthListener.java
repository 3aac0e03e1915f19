/*
 * Runs the fourth stage of the hint demo chain. When the third stage's slide ends, it moves
 * movingView4 from (fromX2, fromY2) to (toX2, toY2) over one second. It hides hiddenView4,
 * reapplies the gray hint-button style, and then hands off to HintFifthListener.
 */
package com.bradenor.games.common.activity;

import android.graphics.Color;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.bradenor.games.vocabul.jumble.R;

class HintFourthListener implements Animation.AnimationListener {
    final HintThirdListener thirdListener;

    HintFourthListener(HintThirdListener hintThirdListener) {
        this.thirdListener = hintThirdListener;
    }

    public void onAnimationStart(Animation anim) {
    }

    public void onAnimationRepeat(Animation anim) {
    }

    public void onAnimationEnd(Animation anim) {
        // Start and end differ, so this is a real one-second slide; fillAfter leaves the view at
        // the end offset after it stops.
        TranslateAnimation anim2 = new TranslateAnimation(this.thirdListener.secondListener.firstListener.fromX2, this.thirdListener.secondListener.firstListener.toX2, this.thirdListener.secondListener.firstListener.fromY2 - this.thirdListener.secondListener.firstListener.runnable.helpContent.actionBarHeight, this.thirdListener.secondListener.firstListener.toY2 - this.thirdListener.secondListener.firstListener.runnable.helpContent.actionBarHeight);
        anim2.setDuration(1000);
        anim2.setFillAfter(true);
        // INVISIBLE rather than GONE, so the row layout does not shift while the letter travels.
        this.thirdListener.secondListener.firstListener.hiddenView4.setVisibility(4);
        this.thirdListener.secondListener.firstListener.movingView4.startAnimation(anim2);
        this.thirdListener.secondListener.firstListener.movingView4.setAlpha(1.0f);
        this.thirdListener.secondListener.firstListener.runnable.helpContent.hintRelative.setBackgroundResource(R.drawable.gray_circle);
        this.thirdListener.secondListener.firstListener.runnable.helpContent.hintTextView.setTextColor(Color.parseColor("#999999"));
        // Each stage wraps the previous one, so the next listener reaches the shared data through
        // one more link: thirdListener.secondListener.firstListener.
        anim2.setAnimationListener(new HintFifthListener(this));
    }
}
