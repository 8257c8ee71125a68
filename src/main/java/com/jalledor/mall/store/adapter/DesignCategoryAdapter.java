/*
 * Binds DesignCategory items from the base adapter's list into rows of a circular image and a
 * name, loading the image from a local drawable resource.
 */
package com.jalledor.mall.store.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.bradeno.imageloader.main.FrescoLoader;
import com.jalledor.mall.R;
import com.jalledor.mall.basebusiness.utils.ActivityHelper;
import com.jalledor.mall.baseui.adapter.ListBaseAdapter;
import com.jalledor.mall.baseui.adapter.SuperViewHolder;
import com.jalledor.mall.store.entity.DesignCategory;

/**
 * 设计分类(圆形图片和分类名称)的Adapter
 */
public class DesignCategoryAdapter extends ListBaseAdapter<DesignCategory> {

    /**
     * Holds the hierarchy of the most recently bound row; it is replaced on every bind, so it is
     * not tied to any one row.
     */
    private GenericDraweeHierarchy avHierarchy;

    public DesignCategoryAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_design_category;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, final int position) {
        SimpleDraweeView mSdwAvatar = holder.getView(R.id.design_category_sdw);
        // The image view's scaling, failure and placeholder images and circular rounding are set
        // again on each bind, not once per view holder.
        avHierarchy = mSdwAvatar.getHierarchy();
        avHierarchy.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
        avHierarchy.setFailureImage(ContextCompat.getDrawable(ActivityHelper.getContext(),R.drawable.bg_default_header_image), ScalingUtils.ScaleType.CENTER_CROP);
        avHierarchy.setPlaceholderImage(ContextCompat.getDrawable(ActivityHelper.getContext(),R.drawable.bg_default_header_image), ScalingUtils.ScaleType.CENTER_CROP);
        //设置圆形
        avHierarchy.setRoundingParams(new RoundingParams().setRoundAsCircle(true));
        //获取该位置上的Item数据
        DesignCategory designCategory = mDataList.get(position);
        //加载本地图片
        if(designCategory.getResId() != 0) FrescoLoader.getInstance().loadImageFromResource(mSdwAvatar, designCategory.getResId(), null);
        //设置设计分类名称
        TextView mDesignCategoryTv = holder.getView(R.id.design_category_tv);
        mDesignCategoryTv.setText(designCategory.getTitle());
    }
}
