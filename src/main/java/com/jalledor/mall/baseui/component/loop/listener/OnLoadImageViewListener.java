/*
 * Lets a banner supply its own image views: createImageView builds one and onLoadImageView fills
 * it from a data object.
 */
package com.jalledor.mall.baseui.component.loop.listener;

import android.content.Context;
import android.widget.ImageView;

public interface OnLoadImageViewListener {

    void onLoadImageView(ImageView view, Object object);

    ImageView createImageView(Context context);
}
