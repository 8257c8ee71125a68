/*
 * A plain ImageView subclass with only the XML constructor, so it can be inflated from layouts.
 */
package com.bradeno.imagefetcher;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 头像的 ImageView 类型：ImageWorker 对它不用加载图、不做渐变
 */
public class RoundImageView extends ImageView {

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
