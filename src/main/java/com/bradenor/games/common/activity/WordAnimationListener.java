/*
 * Runs the second slide of the word demo and carries the data for the third. It is built by
 * WordAnimationRunnable with two slide descriptions: the current one (fromX…movingView) and the
 * next one (nextFromX…nextMovingView). When the first slide ends, it starts its own one-second
 * slide and chains NextWordAnimationListener, which reads the next* fields.
 */
package com.bradenor.games.common.activity;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

class WordAnimationListener implements Animation.AnimationListener {
    final float fromX;
    final float fromY;
    final View hiddenView;
    final float nextFromX;
    final float nextFromY;
    final View nextHiddenView;
    final View nextMovingView;
    final float nextToX;
    final float nextToY;
    final WordAnimationRunnable runnable;
    final float toX;
    final float toY;
    final View movingView;

    /**
     * Parameter order is fromX, toX, fromY, toY for each slide, then the hidden view and the
     * moving view. The runnable relies on this order.
     */
    WordAnimationListener(WordAnimationRunnable wordAnimationRunnable, float from, float to, float fromY, float toY, View view, View view1, float nextFrom, float nextTo, float nextFromY, float nextToY, View nextView, View nextView1) {
        this.runnable = wordAnimationRunnable;
        this.fromX = from;
        this.toX = to;
        this.fromY = fromY;
        this.toY = toY;
        this.hiddenView = view;
        this.movingView = view1;
        this.nextFromX = nextFrom;
        this.nextToX = nextTo;
        this.nextFromY = nextFromY;
        this.nextToY = nextToY;
        this.nextHiddenView = nextView;
        this.nextMovingView = nextView1;
    }

    public void onAnimationStart(Animation anim) {
    }

    public void onAnimationRepeat(Animation anim) {
    }

    public void onAnimationEnd(Animation anim) {
        // Starts a new animation object; fillAfter leaves movingView at the end offset.
        TranslateAnimation nextAnimation = new TranslateAnimation(this.fromX, this.toX, this.fromY - this.runnable.helpContent.actionBarHeight, this.toY - this.runnable.helpContent.actionBarHeight);
        nextAnimation.setDuration(1000);
        nextAnimation.setFillAfter(true);
        this.hiddenView.setVisibility(4);
        this.movingView.startAnimation(nextAnimation);
        this.movingView.setAlpha(1.0f);
        // The next listener gets this object so it can read the next* fields and the runnable.
        nextAnimation.setAnimationListener(new NextWordAnimationListener(this));
    }
}
