/*
 * Holds every view, coordinate and animation that the hint demo chain needs, and runs its first
 * stage. The runnable builds one instance with all this data. Each later listener (second to
 * sixth) keeps a reference to the stage before it, so they all read these final fields through a
 * chain of references. No state changes after construction. This stage's end handler holds
 * movingView1 over the first green holder, tints the hint button, passes 50 to
 * hintCoinDeductAnimation and starts HintSecondListener.
 */
package com.bradenor.games.common.activity;

import android.graphics.PorterDuff;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

import com.bradenor.games.vocabul.jumble.R;

class HintWordAnimationListener implements Animation.AnimationListener {
    /**
     * Gives access to helpContent: actionBarHeight, hintRelative, hintTextView, tickImage and
     * hintCoinDeductAnimation.
     */
    final HintWordAnimationRunnable runnable;
    /**
     * The runnable passes its 0.2-to-1.0 animation here and its 1.0-to-0.2 animation as
     * fadeOutAnimation; both have fillAfter set.
     */
    final AlphaAnimation fadeInAnimation;
    /**
     * layout1* fields describe the runnable's second holder (view 1015, location2, layout2), not
     * its first; layout2* fields describe its third holder (1018).
     */
    final float layout1X;
    final float layout1Y;
    final View hiddenView1;
    final View movingView1;
    /**
     * A two-element array from getLocationOnScreen: index 0 is x and index 1 is y.
     */
    final int[] layout1Location;
    final LinearLayout layout1;
    /**
     * Stored alongside the fade-in; the stages start both of them on hintRelative.
     */
    final AlphaAnimation fadeOutAnimation;
    final float layout2X;
    final float layout2Y;
    final View hiddenView2;
    final View movingView2;
    final int[] layout2Location;
    final LinearLayout layout2;
    /**
     * The fromX/toX/fromY/toY groups with suffixes none, 2 and 3 feed the third, fourth and fifth
     * stages, which are real slides.
     */
    final float fromX;
    final float fromY;
    final View hiddenView3;
    final float toX;
    final float toY;
    final View movingView3;
    final float fromX2;
    final float fromY2;
    final View hiddenView4;
    final float toX2;
    final float toY2;
    final View movingView4;
    final float fromX3;
    final float fromY3;
    final View hiddenView5;
    final float toX3;
    final float toY3;
    final View movingView5;

    /**
     * Parameter order differs from the fields. The slide groups come as fromX, toX, fromY, toY, so
     * x2 is toX and y is fromY. Callers must follow this order or the slides swap axes.
     */
    HintWordAnimationListener(HintWordAnimationRunnable hintWordAnimationRunnable, AlphaAnimation alphaAnim, float layoutX1, float layoutY1, View view, View view1, int[] location1, LinearLayout layoutL1, AlphaAnimation alphaAnim2, float layoutX2, float layoutY2, View view2, View view3, int[] location2, LinearLayout layoutL2, float x, float x2, float y, float y2, View view4, View view5, float x3, float x22, float y3, float y22, View view6, View view7, float x4, float x23, float y4, float y23, View view8, View view9) {
        this.runnable = hintWordAnimationRunnable;
        this.fadeInAnimation = alphaAnim;
        this.layout1X = layoutX1;
        this.layout1Y = layoutY1;
        this.hiddenView1 = view;
        this.movingView1 = view1;
        this.layout1Location = location1;
        this.layout1 = layoutL1;
        this.fadeOutAnimation = alphaAnim2;
        this.layout2X = layoutX2;
        this.layout2Y = layoutY2;
        this.hiddenView2 = view2;
        this.movingView2 = view3;
        this.layout2Location = location2;
        this.layout2 = layoutL2;
        this.fromX = x;
        this.toX = x2;
        this.fromY = y;
        this.toY = y2;
        this.hiddenView3 = view4;
        this.movingView3 = view5;
        this.fromX2 = x3;
        this.toX2 = x22;
        this.fromY2 = y3;
        this.toY2 = y22;
        this.hiddenView4 = view6;
        this.movingView4 = view7;
        this.fromX3 = x4;
        this.toX3 = x23;
        this.fromY3 = y4;
        this.toY3 = y23;
        this.hiddenView5 = view8;
        this.movingView5 = view9;
    }

    public void onAnimationStart(Animation anim) {
    }

    public void onAnimationRepeat(Animation anim) {
    }

    public void onAnimationEnd(Animation anim) {
        // Fades the hint button back up from 0.2 after the runnable's fade-out.
        this.runnable.helpContent.hintRelative.startAnimation(this.fadeInAnimation);
        // Equal start and end offsets: the view is held still at the holder's position for 2000 ms
        // rather than animated across.
        TranslateAnimation animation = new TranslateAnimation(this.layout1X, this.layout1X, this.layout1Y - this.runnable.helpContent.actionBarHeight, this.layout1Y - this.runnable.helpContent.actionBarHeight);
        animation.setDuration(2000);
        animation.setFillAfter(true);
        this.runnable.helpContent.hintRelative.startAnimation(this.fadeInAnimation);
        // The runnable passes view 14 here and view 914 as movingView1.
        this.hiddenView1.setVisibility(4);
        this.movingView1.startAnimation(animation);
        this.movingView1.setAlpha(1.0f);
        this.runnable.helpContent.hintRelative.setBackgroundResource(R.drawable.circle_animation);
        this.runnable.helpContent.hintRelative.getBackground().setColorFilter(1174405119, PorterDuff.Mode.SRC_ATOP);
        this.runnable.helpContent.hintRelative.invalidate();
        // Passes 50; the runnable passed 25 for the first holder, and the second listener passes
        // 100.
        this.runnable.helpContent.hintCoinDeductAnimation(this.layout1Location, 50);
        this.layout1.setBackgroundResource(R.drawable.green_holder);
        this.runnable.helpContent.hintRelative.startAnimation(this.fadeOutAnimation);
        // The second stage starts only when this two-second hold has finished.
        animation.setAnimationListener(new HintSecondListener(this));
    }
}
