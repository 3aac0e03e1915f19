/*
 * Starts the hint demo on the help screen. It looks up letter views and holder layouts by fixed
 * numeric ids, records their screen rectangles and locations, and runs the first highlight step on
 * the first holder. All data that the later steps need is packed into a single
 * HintWordAnimationListener. From there, six chained listeners run the remaining steps in order:
 * two more holds over holders, three one-second slides, and finally the tick image. Any exception
 * during setup is logged, and no stage after the failure runs.
 */
package com.bradenor.games.common.activity;

import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

import com.bradenor.games.vocabul.jumble.R;

class HintWordAnimationRunnable implements Runnable {
    final HelpContent helpContent;

    HintWordAnimationRunnable(HelpContent helpContent) {
        this.helpContent = helpContent;
    }

    /**
     * Must run after layout, since getLocationOnScreen and getRawCoordinatesRect read the views'
     * current on-screen positions.
     */
    public void run() {
        try {
            // Ids 913-918 are the letter views that move, and ids 13-18 are the views hidden at
            // the moment each one moves.
            View alphaWord11 = this.helpContent.findViewById(913);
            View alphaWord12 = this.helpContent.findViewById(914);
            View alphaWord1 = this.helpContent.findViewById(915);
            View alphaWord13 = this.helpContent.findViewById(916);
            View alphaWord14 = this.helpContent.findViewById(917);
            View alphaWord2 = this.helpContent.findViewById(918);
            View alphaWord17 = this.helpContent.findViewById(13);
            View alphaWord16 = this.helpContent.findViewById(14);
            View alphaWord18 = this.helpContent.findViewById(15);
            View alphaWord19 = this.helpContent.findViewById(16);
            View alphaWord110 = this.helpContent.findViewById(17);
            View alphaWord23 = this.helpContent.findViewById(18);
            // Ids 1013, 1015 and 1018 are read both as LinearLayouts for background changes and,
            // below, as plain views for their rectangles.
            LinearLayout layout = (LinearLayout) this.helpContent.findViewById(1013);
            int[] location1 = new int[2];
            layout.getLocationOnScreen(location1);
            LinearLayout layout2 = (LinearLayout) this.helpContent.findViewById(1015);
            int[] location2 = new int[2];
            layout2.getLocationOnScreen(location2);
            LinearLayout layout3 = (LinearLayout) this.helpContent.findViewById(1018);
            int[] location3 = new int[2];
            layout3.getLocationOnScreen(location3);
            // Fade-out to 0.2 alpha; fillAfter keeps the button dimmed until the fade-in is
            // started on it.
            AlphaAnimation alphaAnim = new AlphaAnimation(1.0f, 0.2f);
            alphaAnim.setDuration(1000);
            alphaAnim.setFillAfter(true);
            // Fade back to full alpha, passed to the first listener as fadeInAnimation.
            AlphaAnimation alphaAnim1 = new AlphaAnimation(0.2f, 1.0f);
            alphaAnim1.setDuration(1000);

            alphaAnim1.setFillAfter(true);
            View view2 = this.helpContent.findViewById(1007);
            // Only left and top of each rectangle are kept; these corners are the from/to points
            // of every later animation.
            Rect rectToView = this.helpContent.getRawCoordinatesRect(view2);
            float fromX1 = (float) rectToView.left;
            float fromY1 = (float) rectToView.top;
            View view3 = this.helpContent.findViewById(1009);
            Rect rectToView1 = this.helpContent.getRawCoordinatesRect(view3);
            float fromX2 = (float) rectToView1.left;
            float fromY2 = (float) rectToView1.top;
            View view4 = this.helpContent.findViewById(1012);
            Rect rectToView2 = this.helpContent.getRawCoordinatesRect(view4);
            float fromX3 = (float) rectToView2.left;
            float fromY3 = (float) rectToView2.top;
            View view5 = this.helpContent.findViewById(1013);
            Rect rectToView3 = this.helpContent.getRawCoordinatesRect(view5);
            float toX1 = (float) rectToView3.left;
            float toY1 = (float) rectToView3.top;
            View view6 = this.helpContent.findViewById(1014);
            Rect rectToView4 = this.helpContent.getRawCoordinatesRect(view6);
            float toX2 = (float) rectToView4.left;
            float toY2 = (float) rectToView4.top;
            View view7 = this.helpContent.findViewById(1015);
            Rect rectToView5 = this.helpContent.getRawCoordinatesRect(view7);
            float toX3 = (float) rectToView5.left;
            float toY3 = (float) rectToView5.top;
            View view8 = this.helpContent.findViewById(1016);
            Rect rectToView6 = this.helpContent.getRawCoordinatesRect(view8);
            float fromX4 = (float) rectToView6.left;
            float fromY4 = (float) rectToView6.top;
            View view9 = this.helpContent.findViewById(1017);
            Rect rectToView7 = this.helpContent.getRawCoordinatesRect(view9);
            float fromX5 = (float) rectToView7.left;
            float fromY5 = (float) rectToView7.top;
            View view10 = this.helpContent.findViewById(1018);
            Rect rectToView8 = this.helpContent.getRawCoordinatesRect(view10);
            float fromX6 = (float) rectToView8.left;
            float fromY6 = (float) rectToView8.top;
            // Same start and end, so alphaWord13 is held at view 1013's position (Y shifted up by
            // actionBarHeight) for two seconds.
            TranslateAnimation anim = new TranslateAnimation(toX1, toX1, toY1 - this.helpContent.actionBarHeight, toY1 - this.helpContent.actionBarHeight);
            anim.setDuration(2000);
            anim.setFillAfter(true);
            // 4 is View.INVISIBLE, so the slot keeps its layout space.
            alphaWord19.setVisibility(4);
            alphaWord13.startAnimation(anim);
            alphaWord13.setAlpha(1.0f);
            this.helpContent.hintRelative.setBackgroundResource(R.drawable.circle_animation);
            this.helpContent.hintRelative.getBackground().setColorFilter(1174405119, PorterDuff.Mode.SRC_ATOP);
            this.helpContent.hintRelative.invalidate();
            // First of three deduction calls, passing 25 at the first holder's screen location;
            // the later stages pass 50 and 100.
            this.helpContent.hintCoinDeductAnimation(location1, 25);
            layout.setBackgroundResource(R.drawable.green_holder);
            // Dims the hint button; the first listener fades it back in when this hold ends.
            this.helpContent.hintRelative.startAnimation(alphaAnim);
            // Argument order follows the listener's constructor. Second holder (1015), then third
            // holder (1018), then three slides: 1007→1014 with views 13/913, 1012→1016 with
            // 18/918, 1009→1017 with 15/915. Each slide group is given as fromX, toX, fromY, toY.
            anim.setAnimationListener(new HintWordAnimationListener(this, alphaAnim1, toX3, toY3, alphaWord16, alphaWord12, location2, layout2, alphaAnim, fromX6, fromY6, alphaWord110, alphaWord14, location3, layout3, fromX1, toX2, fromY1, toY2, alphaWord17, alphaWord11, fromX3, fromX4, fromY3, fromY4, alphaWord23, alphaWord2, fromX2, fromX5, fromY2, fromY5, alphaWord18, alphaWord1));
        } catch (Exception e) {
            // Covers a missing id, where a null view or the LinearLayout cast would throw; the
            // demo then stops without crashing.
            Log.e("HINT WORD ANIMATION", "EXCEPTION", e);
        }
    }
}
