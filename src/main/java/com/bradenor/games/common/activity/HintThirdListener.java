/*
 * Runs the third stage of the hint demo chain, and is the first stage that slides a letter instead
 * of holding it. It fades the hint button in with gray styling, then moves movingView3 from
 * (fromX, fromY) to (toX, toY) over one second. It hides hiddenView3 and hands off to
 * HintFourthListener.
 */
package com.bradenor.games.common.activity;

import android.graphics.Color;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.bradenor.games.vocabul.jumble.R;

class HintThirdListener implements Animation.AnimationListener {
    final HintSecondListener secondListener;

    HintThirdListener(HintSecondListener hintSecondListener) {
        this.secondListener = hintSecondListener;
    }

    public void onAnimationStart(Animation anim) {
    }

    public void onAnimationRepeat(Animation anim) {
    }

    public void onAnimationEnd(Animation anim) {
        // Starts the 0.2-to-1.0 fade, then applies the gray circle and gray text, so the button
        // returns to its plain look after the two green highlights.
        this.secondListener.firstListener.runnable.helpContent.hintRelative.startAnimation(this.secondListener.firstListener.fadeInAnimation);
        this.secondListener.firstListener.runnable.helpContent.hintRelative.setBackgroundResource(R.drawable.gray_circle);
        this.secondListener.firstListener.runnable.helpContent.hintTextView.setTextColor(Color.parseColor("#999999"));
        // The from/to values were captured by the runnable from raw view rectangles before the
        // chain began, so later layout changes are not reflected here.
        TranslateAnimation anim2 = new TranslateAnimation(this.secondListener.firstListener.fromX, this.secondListener.firstListener.toX, this.secondListener.firstListener.fromY - this.secondListener.firstListener.runnable.helpContent.actionBarHeight, this.secondListener.firstListener.toY - this.secondListener.firstListener.runnable.helpContent.actionBarHeight);
        anim2.setDuration(1000);
        anim2.setFillAfter(true);
        this.secondListener.firstListener.hiddenView3.setVisibility(4);
        this.secondListener.firstListener.movingView3.startAnimation(anim2);
        this.secondListener.firstListener.movingView3.setAlpha(1.0f);
        // The fourth stage reuses this object only to reach secondListener.firstListener.
        anim2.setAnimationListener(new HintFourthListener(this));
    }
}
