/*
 * Ends the hint demo chain: when the fifth stage's slide ends, it makes the help screen's
 * tickImage visible (0 is View.VISIBLE), reaching it through all five stored listeners.
 */
package com.bradenor.games.common.activity;

import android.view.animation.Animation;

class HintSixthListener implements Animation.AnimationListener {
    final HintFifthListener fifthListener;

    HintSixthListener(HintFifthListener hintFifthListener) {
        this.fifthListener = hintFifthListener;
    }

    public void onAnimationStart(Animation anim) {
    }

    public void onAnimationRepeat(Animation anim) {
    }

    public void onAnimationEnd(Animation anim) {
        this.fifthListener.fourthListener.thirdListener.secondListener.firstListener.runnable.helpContent.tickImage.setVisibility(0);
    }
}
