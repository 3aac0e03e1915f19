/*
 * Runs the third and last slide of the word demo. When WordAnimationListener's slide ends, it
 * moves nextMovingView from (nextFromX, nextFromY) to (nextToX, nextToY) over one second and hides
 * nextHiddenView. It then passes control to NextWordAnimationEndListener, which shows the tick.
 */
package com.bradenor.games.common.activity;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

class NextWordAnimationListener implements Animation.AnimationListener {
    final WordAnimationListener wordListener;

    NextWordAnimationListener(WordAnimationListener wordAnimationListener) {
        this.wordListener = wordAnimationListener;
    }

    public void onAnimationStart(Animation anim) {
    }

    public void onAnimationRepeat(Animation anim) {
    }

    public void onAnimationEnd(Animation anim) {
        // Like the earlier slides, Y is shifted up by actionBarHeight and X is used as is.
        TranslateAnimation nextAnimation = new TranslateAnimation(this.wordListener.nextFromX, this.wordListener.nextToX, this.wordListener.nextFromY - this.wordListener.runnable.helpContent.actionBarHeight, this.wordListener.nextToY - this.wordListener.runnable.helpContent.actionBarHeight);
        nextAnimation.setDuration(1000);
        nextAnimation.setFillAfter(true);
        this.wordListener.nextHiddenView.setVisibility(4);
        this.wordListener.nextMovingView.startAnimation(nextAnimation);
        this.wordListener.nextMovingView.setAlpha(1.0f);
        // Wraps this listener so the end stage can reach runnable.helpContent through
        // wordListener.
        nextAnimation.setAnimationListener(new NextWordAnimationEndListener(this));
    }
}
