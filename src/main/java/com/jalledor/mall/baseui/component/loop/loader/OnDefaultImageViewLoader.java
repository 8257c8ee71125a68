/*
 * Partial loader that creates plain ImageView instances. Subclasses need only implement
 * onLoadImageView, which decides how each data object becomes an image.
 */
package com.jalledor.mall.baseui.component.loop.loader;

import android.content.Context;
import android.widget.ImageView;

import com.jalledor.mall.baseui.component.loop.listener.OnLoadImageViewListener;

public abstract class OnDefaultImageViewLoader implements OnLoadImageViewListener {

    @Override
    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }

}
