package com.jalledor.mall.baseui.component.photodraweeview;

import android.view.View;

/**
 * x and y are view coordinates, not fractions of the Drawable as in OnPhotoTapListener.
 */
public interface OnViewTapListener {

    /**
     * A callback to receive where the user taps on a ImageView.
     *
     * @param view - View the user tapped.
     * @param x    - where the user tapped from the left of the View.
     * @param y    - where the user tapped from the top of the View.
     */
    void onViewTap(View view, float x, float y);
}
