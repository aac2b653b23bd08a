// Stand-in for the PhotoView library (com.bm.library), which no registry here serves: only the members this
// app calls. After enable(): pinch and double tap zoom, and a drag pans the zoomed image. At normal size, or
// when the image edge is reached, drags are left to the parent (a ViewPager).
package com.bm.library;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

public class PhotoView extends ImageView {

    private static final float MAX_SCALE = 4f;
    private static final float DOUBLE_TAP_SCALE = 2.5f;

    private final Matrix mBaseMatrix = new Matrix();
    private final Matrix mMatrix = new Matrix();
    private final RectF mRect = new RectF();
    private boolean mEnabled;
    private float mScale = 1f;
    private ScaleType mFitType = ScaleType.FIT_CENTER;
    private ScaleGestureDetector mScaleDetector;
    private GestureDetector mGestureDetector;

    public PhotoView(Context context) {
        super(context);
    }

    public void enable() {
        mEnabled = true;
        mScaleDetector = new ScaleGestureDetector(getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        mGestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (mScale > 1f && !mScaleDetector.isInProgress()) {
                    float movedX = panBy(-dx, -dy);
                    // At an edge the parent may take the drag and turn the page.
                    getParent().requestDisallowInterceptTouchEvent(movedX != 0 || Math.abs(dy) > Math.abs(dx));
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (mScale > 1f) {
                    reset();
                } else {
                    zoomBy(DOUBLE_TAP_SCALE, e.getX(), e.getY());
                }
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mEnabled || getDrawable() == null) {
            return super.onTouchEvent(event);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN || event.getPointerCount() > 1) {
            getParent().requestDisallowInterceptTouchEvent(mScale > 1f || event.getPointerCount() > 1);
        }
        mScaleDetector.onTouchEvent(event);
        mGestureDetector.onTouchEvent(event);
        return true;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        reset();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        reset();
    }

    /** Back to the scale type the caller chose, unzoomed. */
    private void reset() {
        if (mScale != 1f) {
            mScale = 1f;
            setScaleType(mFitType);
        }
    }

    private void zoomBy(float factor, float focusX, float focusY) {
        if (mScale == 1f) {
            // Starts from the matrix the fitted image is drawn with.
            mBaseMatrix.set(getImageMatrix());
            mMatrix.set(mBaseMatrix);
            mFitType = getScaleType();
            setScaleType(ScaleType.MATRIX);
        }
        float target = Math.max(1f, Math.min(MAX_SCALE, mScale * factor));
        if (target == 1f) {
            reset();
            return;
        }
        mMatrix.postScale(target / mScale, target / mScale, focusX, focusY);
        mScale = target;
        panBy(0, 0);
    }

    /** Moves the image but keeps it covering the view (or centred where it is smaller); returns the x moved. */
    private float panBy(float dx, float dy) {
        mRect.set(0, 0, getDrawable().getIntrinsicWidth(), getDrawable().getIntrinsicHeight());
        mMatrix.mapRect(mRect);
        float x = limit(dx, mRect.left, mRect.right, getWidth());
        float y = limit(dy, mRect.top, mRect.bottom, getHeight());
        mMatrix.postTranslate(x, y);
        setImageMatrix(mMatrix);
        return x;
    }

    private static float limit(float delta, float start, float end, int size) {
        if (end - start <= size) {
            return (size - (end - start)) / 2 - start;
        }
        return Math.max(size - end, Math.min(-start, delta));
    }
}
