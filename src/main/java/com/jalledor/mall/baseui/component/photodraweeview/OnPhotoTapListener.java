package com.jalledor.mall.baseui.component.photodraweeview;

import android.view.View;

/**
 * x and y are fractions of the Drawable, unlike OnViewTapListener, which reports view coordinates.
 */
public interface OnPhotoTapListener {

    /**
     * A callback to receive where the user taps on a photo.
     *
     * @param view - View the user tapped.
     * @param x    - where the user tapped from the left of the Drawable, as percentage of the Drawable width.
     * @param y    - where the user tapped from the top of the Drawable, as percentage of the Drawable height.
     */
    void onPhotoTap(View view, float x, float y);
}
