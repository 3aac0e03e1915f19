/*
 * Starts the word demo on the help screen. It reads the raw rectangles of three source views (ids
 * 10-12) and three target views (ids 1004-1006), then slides letter view 910 from source 10 to
 * target 1006 over one second. Two chained listeners slide 911 from 11 to 1004 and then 912 from
 * 12 to 1005, and finally show the tick. Each slide hides its source view first, and any exception
 * during setup is logged and stops the demo.
 */
package com.bradenor.games.common.activity;

import android.graphics.Rect;
import android.util.Log;
import android.view.View;
import android.view.animation.TranslateAnimation;

class WordAnimationRunnable implements Runnable {
    final HelpContent helpContent;

    WordAnimationRunnable(HelpContent helpContent) {
        this.helpContent = helpContent;
    }

    public void run() {
        try {
            View alpha1 = helpContent.findViewById(910);
            View alpha2 = helpContent.findViewById(911);
            View alpha3 = helpContent.findViewById(912);
            // Ids 10-12 are looked up twice: once as the views to hide and once, below, for their
            // rectangles.
            View hiddenView1 = helpContent.findViewById(10);
            View hiddenView2 = helpContent.findViewById(11);
            View hiddenView3 = helpContent.findViewById(12);
            View view1 = helpContent.findViewById(10);
            Rect rectToView = helpContent.getRawCoordinatesRect(view1);
            float fromX1 = rectToView.left;
            float fromY1 = rectToView.top;
            // Logs the first slide's start point at error level.
            Log.e("alphButtonIdAnim", "" + fromX1 + "::" + fromY1);
            View view2 = helpContent.findViewById(11);
            Rect rectToView1 = helpContent.getRawCoordinatesRect(view2);
            float fromX2 = rectToView1.left;
            float fromY2 = rectToView1.top;
            View view3 = helpContent.findViewById(12);
            Rect rectToView2 = helpContent.getRawCoordinatesRect(view3);
            float fromX3 = rectToView2.left;
            float fromY3 = rectToView2.top;
            View view4 = helpContent.findViewById(1004);
            Rect rectToView3 = helpContent.getRawCoordinatesRect(view4);
            float toX1 = rectToView3.left;
            float toY1 = rectToView3.top;
            View view5 = helpContent.findViewById(1005);
            Rect rectToView4 = helpContent.getRawCoordinatesRect(view5);
            float toX2 = rectToView4.left;
            float toY2 = rectToView4.top;
            View view6 = helpContent.findViewById(1006);
            Rect rectToView5 = helpContent.getRawCoordinatesRect(view6);
            float toX3 = rectToView5.left;
            float toY3 = rectToView5.top;
            // Targets are used out of order: this first slide goes to view 1006 (toX3), while the
            // next two go to 1004 and 1005.
            TranslateAnimation animation = new TranslateAnimation(fromX1, toX3, fromY1 - helpContent.actionBarHeight, toY3 - helpContent.actionBarHeight);
            animation.setDuration(1000);
            animation.setFillAfter(true);
            // Hides the source slot (INVISIBLE keeps its space) while alpha1 is shown moving.
            hiddenView1.setVisibility(4);
            (alpha1).startAnimation(animation);
            (alpha1).setAlpha(1.0f);
            // The second slide, 11→1004, is followed by the third, 12→1005, each passed as fromX,
            // toX, fromY, toY and then the hidden view and the moving view.
            animation.setAnimationListener(new WordAnimationListener(this, fromX2, toX1, fromY2, toY1, hiddenView2, alpha2, fromX3, toX2, fromY3, toY2, hiddenView3, alpha3));
        } catch (Exception e) {
            // Logs any setup failure, such as a missing id; the chain is then never started.
            Log.e("WORD ANIMATION", "EXCEPTION", e);
        }
    }
}
