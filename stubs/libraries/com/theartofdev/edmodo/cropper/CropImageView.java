// Stand-in for the Android-Image-Cropper library (com.theartofdev.edmodo.cropper), which no registry here
// serves: only the members this app calls. Shows a bitmap fitted to the view with a square crop window that
// can be dragged; the window is drawn as an oval for CropShape.OVAL, but the crop is the square around it.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

public class CropImageView extends View {

    public enum CropShape {
        RECTANGLE,
        OVAL
    }

    private final Paint mBitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint mFramePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mShadePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mImageRect = new RectF();
    private final RectF mWindow = new RectF();
    private final Path mShade = new Path();
    private Bitmap mBitmap;
    private CropShape mShape = CropShape.RECTANGLE;
    private float mLastX;
    private float mLastY;

    public CropImageView(Context context) {
        super(context);
        mFramePaint.setStyle(Paint.Style.STROKE);
        mFramePaint.setColor(Color.WHITE);
        mFramePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        mShadePaint.setColor(0x99000000);
    }

    void setImage(Bitmap bitmap, CropShape shape) {
        mBitmap = bitmap;
        mShape = shape;
        layoutWindow();
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        layoutWindow();
    }

    /** Fits the bitmap into the view and puts a centred square, 80% of its shorter side, over it. */
    private void layoutWindow() {
        if (mBitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float scale = Math.min((float) getWidth() / mBitmap.getWidth(), (float) getHeight() / mBitmap.getHeight());
        float w = mBitmap.getWidth() * scale;
        float h = mBitmap.getHeight() * scale;
        mImageRect.set((getWidth() - w) / 2, (getHeight() - h) / 2, (getWidth() + w) / 2, (getHeight() + h) / 2);
        float side = Math.min(w, h) * 0.8f;
        mWindow.set(mImageRect.centerX() - side / 2, mImageRect.centerY() - side / 2,
                mImageRect.centerX() + side / 2, mImageRect.centerY() + side / 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mBitmap == null) {
            return;
        }
        canvas.drawBitmap(mBitmap, null, mImageRect, mBitmapPaint);
        mShade.reset();
        mShade.setFillType(Path.FillType.EVEN_ODD);
        mShade.addRect(mImageRect, Path.Direction.CW);
        if (mShape == CropShape.OVAL) {
            mShade.addOval(mWindow, Path.Direction.CW);
        } else {
            mShade.addRect(mWindow, Path.Direction.CW);
        }
        canvas.drawPath(mShade, mShadePaint);
        if (mShape == CropShape.OVAL) {
            canvas.drawOval(mWindow, mFramePaint);
        } else {
            canvas.drawRect(mWindow, mFramePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dx = Math.max(mImageRect.left - mWindow.left, Math.min(event.getX() - mLastX, mImageRect.right - mWindow.right));
            float dy = Math.max(mImageRect.top - mWindow.top, Math.min(event.getY() - mLastY, mImageRect.bottom - mWindow.bottom));
            mWindow.offset(dx, dy);
            invalidate();
        }
        mLastX = event.getX();
        mLastY = event.getY();
        return true;
    }

    /** The part of the bitmap under the crop window, at the bitmap's resolution. */
    Bitmap getCroppedImage() {
        float scale = mBitmap.getWidth() / mImageRect.width();
        int x = Math.max(0, Math.round((mWindow.left - mImageRect.left) * scale));
        int y = Math.max(0, Math.round((mWindow.top - mImageRect.top) * scale));
        int side = Math.min(Math.round(mWindow.width() * scale),
                Math.min(mBitmap.getWidth() - x, mBitmap.getHeight() - y));
        return Bitmap.createBitmap(mBitmap, x, y, side, side);
    }
}
