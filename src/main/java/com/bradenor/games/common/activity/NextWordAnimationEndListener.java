/*
 * Ends the word demo chain: when NextWordAnimationListener's slide ends, it makes helpContent's
 * tickImage visible (0 is View.VISIBLE).
 */
package com.bradenor.games.common.activity;

import android.view.animation.Animation;

class NextWordAnimationEndListener implements Animation.AnimationListener {
    final NextWordAnimationListener nextListener;

    NextWordAnimationEndListener(NextWordAnimationListener nextWordAnimationListener) {
        this.nextListener = nextWordAnimationListener;
    }

    public void onAnimationStart(Animation anim) {
    }

    public void onAnimationRepeat(Animation anim) {
    }

    public void onAnimationEnd(Animation anim) {
        this.nextListener.wordListener.runnable.helpContent.tickImage.setVisibility(0);
    }
}
