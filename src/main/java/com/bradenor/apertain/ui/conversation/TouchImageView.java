/*
 * An ImageView that pans by drag and zooms by pinch, with every change going through one Matrix
 * under ScaleType.MATRIX. onMeasure fits the drawable inside the view at scale 1, centres it and
 * records that fitted size in origWidth and origHeight. The touch listener and ScaleListener then
 * translate and scale the matrix, and saveScale tracks zoom relative to the fit. After each change
 * fixTranslation pulls the translation back, so scaled content stays inside the view on an axis
 * where it fits and covers the view where it overflows.
 */
package com.bradenor.apertain.ui.conversation;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

public class TouchImageView extends ImageView {

    // For Scale Type
    Matrix matrix;

    // Last Touch Point
    PointF last = new PointF();
    PointF start = new PointF();
    float minScale = 1f;
    float maxScale = 3f;
    /**
     * Scratch buffer of the nine matrix values, read by fixTranslation.
     */
    float[] m;

    // Current Touch Status
    static final int NONE = 0;
    static final int DRAG = 1;
    static final int ZOOM = 2;
    static final int CLICK = 3;
    int mode = NONE;

    /**
     * Zoom relative to the fitted size, kept between minScale and maxScale by ScaleListener; the
     * content size on an axis is orig size times this.
     */
    float saveScale = 1f;
    protected float origWidth, origHeight;
    int viewWidth, viewHeight;
    /**
     * Last measured size, compared in onMeasure so that fitting happens only when the size
     * changes.
     */
    int prevWidth, prevHeight;
    ScaleGestureDetector scaleDetector;

    Context context;
    boolean zoomed;

    public TouchImageView(Context context) {
        super(context);
        sharedConstructing(context);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        sharedConstructing(context);
    }

    private void sharedConstructing(Context context) {
        super.setClickable(true);
        this.context = context;
        scaleDetector = new ScaleGestureDetector(context, new ScaleListener());
        matrix = new Matrix();
        m = new float[9];
        setImageMatrix(matrix);
        setScaleType(ScaleType.MATRIX);

        setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Each event goes to the scale detector first, so pinch callbacks can change
                // saveScale and mode before the switch below.
                scaleDetector.onTouchEvent(event);
                PointF curr = new PointF(event.getX(), event.getY());

                switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    last.set(curr);
                    start.set(last);
                    mode = DRAG;
                    break;

                case MotionEvent.ACTION_MOVE:
                    // Only DRAG pans. While a pinch sets mode to ZOOM, moves are left to
                    // ScaleListener until an up event clears the mode and a new down starts
                    // dragging.
                    if (mode == DRAG) {
                        float dx = curr.x - last.x;
                        float dy = curr.y - last.y;
                        dx = limitTranslation(dx, viewWidth, origWidth
                                * saveScale);
                        dy = limitTranslation(dy, viewHeight, origHeight
                                * saveScale);
                        matrix.postTranslate(dx, dy);
                        fixTranslation();
                        last.set(curr.x, curr.y);
                    }
                    break;

                case MotionEvent.ACTION_UP:
                    mode = NONE;
                    // A release less than 3 px from the down point on both axes counts as a tap;
                    // for example, down at (100,100) and up at (102,101) calls performClick.
                    int xDiff = (int) Math.abs(curr.x - start.x);
                    int yDiff = (int) Math.abs(curr.y - start.y);
                    if (xDiff < 3 && yDiff < 3)
                        performClick();
                    break;

                case MotionEvent.ACTION_POINTER_UP:
                    mode = NONE;
                    break;
                }

                // The matrix is reapplied and the view redrawn after every event, even when
                // nothing moved.
                setImageMatrix(matrix);
                invalidate();
                // Returning true consumes the down event, so later move and up events keep
                // arriving here.
                return true; // indicate event was handled
            }
        });
    }

    void fixTranslation() {
        matrix.getValues(m);
        float transX = m[Matrix.MTRANS_X];
        float transY = m[Matrix.MTRANS_Y];

        float fixTransX = computeFixDelta(transX, viewWidth, origWidth
                * saveScale);
        float fixTransY = computeFixDelta(transY, viewHeight, origHeight
                * saveScale);

        if (fixTransX != 0 || fixTransY != 0)
            matrix.postTranslate(fixTransX, fixTransY);
    }

    /**
     * Blocks movement on an axis where content size j is no larger than view size i; for example,
     * view 100 and content 80 gives 0, while content 150 passes delta through.
     */
    float limitTranslation(float delta, float i, float j) {
        return (j <= i) ? 0 : delta;
    }

    /**
     * Returns the shift that brings trans back into the allowed range. For view 100 and content
     * 150 the range is [-50, 0], so trans 10 returns -10 and trans -60 returns 10. For content 80
     * the range is [0, 20], so trans 25 returns -5.
     */
    float computeFixDelta(float trans, float viewSize, float contentSize) {
        float minTrans, maxTrans;

        if (contentSize <= viewSize) {
            minTrans = 0;
            maxTrans = viewSize - contentSize;
        } else {
            minTrans = viewSize - contentSize;
            maxTrans = 0;
        }

        if (trans < minTrans)
            return -trans + minTrans;
        if (trans > maxTrans)
            return -trans + maxTrans;
        return 0;
    }

    /**
     * Replaces the matrix with plain scale 1; the next measure fits and centres the image again.
     */
    public void resetZoom() {
        matrix = new Matrix();
        saveScale = (float) 1;
        matrix.setScale(saveScale, saveScale);

        setImageMatrix(matrix);
        // onMeasure returns early when the size matches these, so zeroing them forces the refit
        // even at an unchanged view size.
        prevWidth = prevHeight = 0;
        requestLayout();
        invalidate();
    }

    public boolean isZoomed() {
        return zoomed;
    }

    /**
     * Set the max zoom
     * 
     * @param x
     */
    public void setMaxZoom(float x) {
        maxScale = x;
    }

    /**
     * Set zoomed
     * 
     * @param zoomed
     */
    public void setZoomed(boolean zoomed) {
        this.zoomed = zoomed;
    }

    private class ScaleListener extends
            ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            float mScaleFactor = detector.getScaleFactor();
            // The factor is clamped so the product lands on the limit. For example, saveScale 2.5
            // times 1.6 would be 4.0, so saveScale becomes 3 and the factor becomes 3 / 2.5 = 1.2.
            float origScale = saveScale;
            saveScale *= mScaleFactor;
            if (saveScale > maxScale) {
                saveScale = maxScale;
                mScaleFactor = maxScale / origScale;
            } else if (saveScale < minScale) {
                saveScale = minScale;
                mScaleFactor = minScale / origScale;
            }

            // While the content is no wider or no taller than the view, it scales about the view
            // centre so it stays centred; otherwise it scales about the pinch focus.
            if (origWidth * saveScale <= viewWidth
                    || origHeight * saveScale <= viewHeight)
                matrix.postScale(mScaleFactor, mScaleFactor, viewWidth / 2,
                        viewHeight / 2);
            else
                matrix.postScale(mScaleFactor, mScaleFactor,
                        detector.getFocusX(), detector.getFocusY());

            fixTranslation();
            return true;
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            // zoomed is true only between the start and end of a pinch, unless setZoomed changes
            // it.
            zoomed = true;
            mode = ZOOM;
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
            zoomed = false;
            super.onScaleEnd(detector);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The measure spec sizes become the viewport that all translation limits use.
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);

        //
        // Rescales image on rotation
        //
        if (prevWidth == viewWidth && prevHeight == viewHeight
                || viewWidth == 0 || viewHeight == 0)
            return;
        // Reached only when the size changed and both sides are nonzero, as on rotation.
        prevHeight = viewHeight;
        prevWidth = viewWidth;

        // Fit to screen.
        float scale;
        float scaleX, scaleY;

        // The image is refitted only at scale 1; a zoomed image keeps its matrix and is only
        // clamped to the new size.
        if (saveScale == 1) {
            // Fit entire bitmap to screen
            Drawable d = getDrawable();
            if (d == null || d.getIntrinsicWidth() == 0
                    || d.getIntrinsicHeight() == 0)
                return;
            int bmWidth = d.getIntrinsicWidth();
            int bmHeight = d.getIntrinsicHeight();

            scaleX = (float) viewWidth / (float) bmWidth;
            scaleY = (float) viewHeight / (float) bmHeight;
            // Fit uses the smaller ratio so the whole drawable shows; for example, view 1080x1920
            // with a 540x540 drawable gives min(2, 3.56) = 2.
            scale = Math.min(scaleX, scaleY);

            matrix.setScale(scale, scale);

            // Center the image
            float redundantYSpace = viewHeight - (scale * bmHeight);
            // Leftover space is split evenly to centre the image. In the same example that is
            // (1920 - 1080) / 2 = 420 vertically and 0 horizontally.
            float redundantXSpace = viewWidth - (scale * bmWidth);
            redundantYSpace /= (float) 2;
            redundantXSpace /= (float) 2;

            matrix.postTranslate(redundantXSpace, redundantYSpace);

            // This is the fitted image size, 1080x1080 in the example, used as the base for later
            // scaling.
            origWidth = viewWidth - 2 * redundantXSpace;
            origHeight = viewHeight - 2 * redundantYSpace;
            setImageMatrix(matrix);
        }
        fixTranslation();
    }
}
