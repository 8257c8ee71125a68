/*
 * Image view that zooms its drawing around its centre under a two-finger pinch. The host passes
 * touch events to touch(). The scale changes only after the distance between the fingers has moved
 * more than 30 px since the last applied step, and each step is divided by the screen diagonal.
 * isScaleing() tells the host that a pinch is in progress; it stays true for 30 ms after the last
 * finger lifts or the gesture is cancelled.
 */
package com.jalledor.mall.baseui.component.gallery.component;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.widget.ImageView;

@SuppressLint("AppCompatCustomView")
public class ScaleImageView extends ImageView {
    private int screenW;
    private int screenH;
    /**
     * Screen diagonal in pixels, used to make zoom speed independent of screen size.
     */
    private float screenL;
    private float scale = 1;
    private float startDis;
    private boolean isScaleing;

    public ScaleImageView(Context context) {
        super(context);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        screenH = dm.heightPixels;
        screenW = dm.widthPixels;
        // For a 1080 x 1920 screen, sqrt(1920² + 1080²) ≈ 2203.
        screenL = (float) Math.sqrt(screenH * screenH + screenW * screenW);
    }

    /**
     * Handles a two-finger pinch. The first move with two pointers, or a second finger put down
     * again during the pinch, only records the starting distance.
     */
    public boolean touch(MotionEvent event) {

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN:
                if (event.getPointerCount() == 2) down(event);
                break;
            case MotionEvent.ACTION_MOVE:
                // 当前触摸点数量不等于2时均为无效事件
                if (event.getPointerCount() != 2) return false;
                if (!isScaleing) {
                    down(event);
                } else {
                    float lastDis = getDistance(event);
                    float dis = lastDis - startDis;
                    // 距离变化不大 跳过
                    if (Math.abs(dis) > 30) {
                        startDis = lastDis;
                        scale(dis);
                    }
                }
                break;
            // Lifting one of two fingers is not handled, so the pinch stays active and the
            // one-finger moves that follow return false.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (isScaleing) {
                    up();
                }
                break;
        }

        return true;
    }

    private void down(MotionEvent event) {
        isScaleing = true;
        startDis = getDistance(event);
    }

    /**
     * isScaleing is cleared 30 ms after the gesture ends instead of at once.
     */
    private void up() {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                isScaleing = false;
            }
        }, 30);
    }

    /**
     * 放大或缩小
     *
     * @param dis 距离
     */
    private void scale(float dis) {
        // A 60 px spread on a 2203 px diagonal adds 2 × 60 / 2203 ≈ 0.054; a pinch inward gives a
        // negative distance and lowers the scale.
        scale += 2 * dis / screenL;
        // Held between 0.5 and 3.
        if (scale > 3f) scale = 3f;
        else if (scale < 0.5f) scale = 0.5f;
        invalidate();
    }

    /**
     * 触摸点距离
     *
     * @return 点距离
     */
    float getDistance(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    public boolean isScaleing() {
        return isScaleing;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The canvas is scaled around the view's centre, found by integer division, before the
        // image is drawn, so zoom leaves layout and touch bounds unchanged.
        canvas.scale(scale, scale, getWidth() / 2, getHeight() / 2);
        super.onDraw(canvas);
    }
}
