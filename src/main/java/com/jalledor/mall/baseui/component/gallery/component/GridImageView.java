/*
 * Draws one drawable itself instead of through ImageView. onMeasure uses the size set by
 * setViewBounds when both sides are positive, and onDraw scales the drawable about the view's
 * centre, clipped to the view. A new drawable, bitmap or scale type causes a redraw; new bounds
 * cause a new layout.
 */
package com.jalledor.mall.baseui.component.gallery.component;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

/**
 * 相册格子里的图片：按 setViewBounds 的大小显示一张图，scaleType 0 为居中裁剪铺满，其他值为居中完整显示
 */
public class GridImageView extends View {

    private Drawable mDrawable;
    private int mViewWidth;
    private int mViewHeight;
    private int mScaleType;

    public GridImageView(Context context) {
        super(context);
    }

    public GridImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageDrawable(Drawable drawable) {
        mDrawable = drawable;
        invalidate();
    }

    public void setImageBitmap(Bitmap bitmap) {
        setImageDrawable(new BitmapDrawable(getResources(), bitmap));
    }

    public Drawable getDrawable() {
        return mDrawable;
    }

    public void setViewBounds(int width, int height) {
        mViewWidth = width;
        mViewHeight = height;
        requestLayout();
    }

    public void setScaleType(int scaleType) {
        mScaleType = scaleType;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // If either bound is zero or negative, the parent's measure specs decide the size.
        if (mViewWidth > 0 && mViewHeight > 0) {
            setMeasuredDimension(mViewWidth, mViewHeight);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mDrawable == null) {
            return;
        }
        int w = getWidth();
        int h = getHeight();
        int dw = mDrawable.getIntrinsicWidth();
        int dh = mDrawable.getIntrinsicHeight();
        canvas.save();
        canvas.clipRect(0, 0, w, h);
        // A drawable with no intrinsic size, such as a plain colour, is stretched over the whole
        // view.
        if (dw > 0 && dh > 0) {
            // Example: a 200x100 image in a 100x100 view gets the crop scale max(0.5, 1) = 1, is
            // drawn 200x100 from x = -50, and is clipped; the fit scale min(0.5, 1) = 0.5 draws it
            // 100x50 at (0, 25).
            float scale = mScaleType == 0 ? Math.max((float) w / dw, (float) h / dh)
                    : Math.min((float) w / dw, (float) h / dh);
            int sw = Math.round(dw * scale);
            int sh = Math.round(dh * scale);
            mDrawable.setBounds((w - sw) / 2, (h - sh) / 2, (w + sw) / 2, (h + sh) / 2);
        } else {
            mDrawable.setBounds(0, 0, w, h);
        }
        mDrawable.draw(canvas);
        canvas.restore();
    }
}
