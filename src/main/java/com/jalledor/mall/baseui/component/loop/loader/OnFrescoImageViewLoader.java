/*
 * Banner image loader backed by Fresco. createImageView builds a SimpleDraweeView that fills its
 * parent, crops the image to fit, and shows one default drawable as placeholder, while loading and
 * on failure. onLoadImageView then points that view at an image URI. The data object may be a
 * plain URI string or a home banner entry whose image field holds the URI; any other type leaves
 * the view unchanged.
 */
package com.jalledor.mall.baseui.component.loop.loader;

import android.content.Context;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.apkfuns.logutils.LogUtils;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.bradeno.imageloader.main.FrescoLoader;
import com.jalledor.mall.R;
import com.jalledor.mall.baseui.component.loop.listener.OnLoadImageViewListener;
import com.jalledor.mall.biz.api.home.entity.HomeInformationEntity;

public class OnFrescoImageViewLoader implements OnLoadImageViewListener {
    @Override
    public SimpleDraweeView createImageView(Context context) {
        SimpleDraweeView imageView = new SimpleDraweeView(context);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        imageView.setLayoutParams(layoutParams);
        GenericDraweeHierarchy hierarchy = imageView.getHierarchy();
        //设置图片缩放类型
        hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
        //设置失败图片
        hierarchy.setFailureImage(ContextCompat.getDrawable(context, R.drawable.bg_rectangle_default_image), ScalingUtils.ScaleType.CENTER_INSIDE);
        //设置占位图片
        hierarchy.setPlaceholderImage(ContextCompat.getDrawable(context, R.drawable.bg_rectangle_default_image), ScalingUtils.ScaleType.CENTER_INSIDE);
        //设置加载中图片
        hierarchy.setProgressBarImage(ContextCompat.getDrawable(context, R.drawable.bg_rectangle_default_image), ScalingUtils.ScaleType.CENTER_INSIDE);
        FrescoLoader.getInstance().loadImageFromResource(imageView, R.drawable.bg_rectangle_default_image, null);
        return imageView;
    }

    @Override
    public void onLoadImageView(ImageView view, Object object) {
        if (object instanceof String) {
            Uri uri = Uri.parse((String) object);
            LogUtils.e("uri=" + uri.toString());
            // On a SimpleDraweeView, setImageURI starts a Fresco request for the URI instead of
            // decoding it on the calling thread.
            view.setImageURI(uri);
        } else if (object instanceof HomeInformationEntity.BannersBean) {
            HomeInformationEntity.BannersBean bannersBean = (HomeInformationEntity.BannersBean) object;
            // Uri.parse throws a NullPointerException if getImage returns null, so a banner entry
            // must carry an image string.
            Uri uri = Uri.parse(bannersBean.getImage());
            view.setImageURI(uri);
        }
    }
}
