/*
 * Runs the fifth stage of the hint demo animation chain. When the previous slide ends, it slides
 * movingView5 from (fromX3, fromY3) to (toX3, toY3) over one second, hides hiddenView5 and greys
 * the hint button again. It reads every view and coordinate from the first listener, reached
 * through the stored chain of earlier listeners, then passes control to HintSixthListener.
 */
package com.bradenor.games.common.activity;

import android.graphics.Color;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.bradenor.games.vocabul.jumble.R;

class HintFifthListener implements Animation.AnimationListener {
    /**
     * The previous stage; its firstListener holds all views and coordinates that this stage needs.
     */
    final HintFourthListener fourthListener;

    HintFifthListener(HintFourthListener hintFourthListener) {
        this.fourthListener = hintFourthListener;
    }

    public void onAnimationStart(Animation anim) {
    }

    public void onAnimationRepeat(Animation anim) {
    }

    public void onAnimationEnd(Animation anim) {
        // As in every stage, both Y values are shifted up by actionBarHeight, while the X values
        // are used unchanged.
        TranslateAnimation anim2 = new TranslateAnimation(this.fourthListener.thirdListener.secondListener.firstListener.fromX3, this.fourthListener.thirdListener.secondListener.firstListener.toX3, this.fourthListener.thirdListener.secondListener.firstListener.fromY3 - this.fourthListener.thirdListener.secondListener.firstListener.runnable.helpContent.actionBarHeight, this.fourthListener.thirdListener.secondListener.firstListener.toY3 - this.fourthListener.thirdListener.secondListener.firstListener.runnable.helpContent.actionBarHeight);
        anim2.setDuration(1000);
        anim2.setFillAfter(true);
        // 4 is View.INVISIBLE: the source slot disappears but keeps its layout space while
        // movingView5 is shown in motion.
        this.fourthListener.thirdListener.secondListener.firstListener.hiddenView5.setVisibility(4);
        this.fourthListener.thirdListener.secondListener.firstListener.movingView5.startAnimation(anim2);
        this.fourthListener.thirdListener.secondListener.firstListener.movingView5.setAlpha(1.0f);
        // Resets the hint button to the gray circle and gray text that the third stage also sets,
        // undoing the highlight from the first two stages.
        this.fourthListener.thirdListener.secondListener.firstListener.runnable.helpContent.hintRelative.setBackgroundResource(R.drawable.gray_circle);
        this.fourthListener.thirdListener.secondListener.firstListener.runnable.helpContent.hintTextView.setTextColor(Color.parseColor("#999999"));
        // When this one-second slide ends, HintSixthListener shows the tick image and ends the
        // chain.
        anim2.setAnimationListener(new HintSixthListener(this));
    }
}
