/*
 * Sends every touch to a GestureDetector. Confirmed single taps and double-tap events go to the
 * listener given by setOnDoubleTapListener, and a double tap that listener does not claim toggles
 * a 2x zoom of the whole view. setPhotoUri loads the image through Fresco, reusing the current
 * controller.
 */
package com.jalledor.mall.baseui.component.photodraweeview;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 可缩放的大图：双击在原大和两倍之间切换（以双击处为中心），单击等手势交给 setOnDoubleTapListener 设置的监听
 */
public class PhotoDraweeView extends SimpleDraweeView {

    private static final float ZOOM_SCALE = 2.0f;

    private GestureDetector mGestureDetector;
    private GestureDetector.OnDoubleTapListener mDoubleTapListener;

    public PhotoDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return mDoubleTapListener != null && mDoubleTapListener.onSingleTapConfirmed(e);
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (mDoubleTapListener != null && mDoubleTapListener.onDoubleTap(e)) {
                    return true;
                }
                // 监听没有处理时由本 View 缩放
                if (getScaleX() > 1.0f) {
                    setScaleX(1.0f);
                    setScaleY(1.0f);
                } else {
                    setPivotX(e.getX());
                    setPivotY(e.getY());
                    setScaleX(ZOOM_SCALE);
                    setScaleY(ZOOM_SCALE);
                }
                return true;
            }

            @Override
            public boolean onDoubleTapEvent(MotionEvent e) {
                return mDoubleTapListener != null && mDoubleTapListener.onDoubleTapEvent(e);
            }
        });
    }

    public void setPhotoUri(Uri uri) {
        // Passing the old controller lets Fresco reuse it instead of building all its state again.
        setController(Fresco.newDraweeControllerBuilder()
                .setUri(uri)
                .setOldController(getController())
                .build());
    }

    public void setOnDoubleTapListener(GestureDetector.OnDoubleTapListener listener) {
        mDoubleTapListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true for every event keeps the rest of each gesture coming here; the view's
        // normal click and long-click handling is skipped, since super is not called.
        mGestureDetector.onTouchEvent(event);
        return true;
    }
}
