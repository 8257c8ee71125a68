/*
 * Full-screen viewer for one image, whose URL is passed in the "big_image_url" intent extra. init
 * reads the URL and initializeData loads it into a zoomable photo view. A confirmed single tap
 * closes the screen.
 */
package com.jalledor.mall.design;

import android.net.Uri;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jalledor.mall.R;
import com.jalledor.mall.baseui.component.photodraweeview.PhotoDraweeView;
import com.jalledor.mall.baseui.ui.BaseActivity;

/**
 * 查看大图
 */
public class BigPhotoActivity extends BaseActivity {

    private PhotoDraweeView mPhotoDraweeView;

    private String coverUrl;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_big_photo;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // The URL must be read here before initializeData, which parses it into the photo view.
        if (getIntent() != null) {
            coverUrl = getIntent().getStringExtra("big_image_url");
        } else {
            finish();
        }
    }

    @Override
    protected void initializeView() {
        mPhotoDraweeView = (PhotoDraweeView) findViewById(R.id.mPhotoDraweeView);
        setHierarchy(mPhotoDraweeView);
        // Only a confirmed single tap closes the screen, so the first tap of a double tap does not
        // close it. isFastClick drops rapid repeats.
        mPhotoDraweeView.setOnDoubleTapListener(new GestureDetector.OnDoubleTapListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent mMotionEvent) {
                if (!isFastClick()) {
                    finish();
                    return true;
                }
                return false;
            }

            @Override
            public boolean onDoubleTap(MotionEvent mMotionEvent) {
                // Returns false so the double tap is reported as not consumed.
                return false;
            }

            @Override
            public boolean onDoubleTapEvent(MotionEvent mMotionEvent) {
                return false;
            }
        });
    }

    @Override
    protected void initializeListener() {

    }

    @Override
    protected void initializeData() {
        mPhotoDraweeView.setPhotoUri(Uri.parse(coverUrl));
    }

    /**
     * FIT_CENTER scales the whole image to fit inside the view while keeping its aspect ratio.
     */
    private void setHierarchy(SimpleDraweeView currentDraweeView) {
        GenericDraweeHierarchy avHierarchy = currentDraweeView.getHierarchy();
        avHierarchy.setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
    }

}
