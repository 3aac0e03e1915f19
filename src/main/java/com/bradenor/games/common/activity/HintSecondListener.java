/*
 * Runs the second stage of the hint demo chain, and mirrors the first listener's highlight step
 * for the second holder. It holds movingView2 at a fixed offset for two seconds, flashes and tints
 * the hint button, and calls hintCoinDeductAnimation with 100 at layout2Location. It marks layout2
 * with the green holder background, then hands off to HintThirdListener when the hold ends.
 */
package com.bradenor.games.common.activity;

import android.graphics.PorterDuff;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.bradenor.games.vocabul.jumble.R;

class HintSecondListener implements Animation.AnimationListener {
    final HintWordAnimationListener firstListener;

    HintSecondListener(HintWordAnimationListener hintWordAnimationListener) {
        this.firstListener = hintWordAnimationListener;
    }

    public void onAnimationStart(Animation anim) {
    }

    public void onAnimationRepeat(Animation anim) {
    }

    public void onAnimationEnd(Animation anim) {
        this.firstListener.runnable.helpContent.hintRelative.startAnimation(this.firstListener.fadeInAnimation);
        // fromX equals toX and fromY equals toY, so the view does not move during the animation.
        // It is placed at (layout2X, layout2Y - actionBarHeight) for 2000 ms, and fillAfter keeps
        // it there.
        TranslateAnimation anim2 = new TranslateAnimation(this.firstListener.layout2X, this.firstListener.layout2X, this.firstListener.layout2Y - this.firstListener.runnable.helpContent.actionBarHeight, this.firstListener.layout2Y - this.firstListener.runnable.helpContent.actionBarHeight);
        anim2.setDuration(2000);
        anim2.setFillAfter(true);
        this.firstListener.runnable.helpContent.hintRelative.startAnimation(this.firstListener.fadeInAnimation);
        this.firstListener.hiddenView2.setVisibility(4);
        this.firstListener.movingView2.startAnimation(anim2);
        this.firstListener.movingView2.setAlpha(1.0f);
        // Switches to the circle drawable before tinting; getBackground() returns the new drawable
        // only after this call.
        this.firstListener.runnable.helpContent.hintRelative.setBackgroundResource(R.drawable.circle_animation);
        // Same filter value as the runnable and the first listener use. SRC_ATOP paints the color
        // only over the drawable's opaque pixels.
        this.firstListener.runnable.helpContent.hintRelative.getBackground().setColorFilter(1174405119, PorterDuff.Mode.SRC_ATOP);
        this.firstListener.runnable.helpContent.hintRelative.invalidate();
        // Third deduction call in the chain: the runnable passes 25, the first listener 50, and
        // this stage 100, each at its holder's screen location.
        this.firstListener.runnable.helpContent.hintCoinDeductAnimation(this.firstListener.layout2Location, 100);
        this.firstListener.layout2.setBackgroundResource(R.drawable.green_holder);
        this.firstListener.runnable.helpContent.hintRelative.startAnimation(this.firstListener.fadeOutAnimation);
        // Starts the third stage only after the two-second hold finishes, which keeps the stages
        // strictly sequential.
        anim2.setAnimationListener(new HintThirdListener(this));
    }
}
