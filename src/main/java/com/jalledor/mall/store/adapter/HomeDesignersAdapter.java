/*
 * Adapts a list of LatestDesignersBean into rows that show each designer's avatar in a rounded,
 * bordered image view, and reports row taps by position to an optional OnSingleItemClickListener.
 * The list comes from setData, and the image look is set once per view holder in its constructor,
 * while onBindViewHolder only loads the avatar and wires the click.
 */
package com.jalledor.mall.store.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.bradeno.imageloader.main.FrescoLoader;
import com.jalledor.mall.R;
import com.jalledor.mall.basebusiness.utils.ActivityHelper;
import com.jalledor.mall.baseui.utils.XDensityUtils;
import com.jalledor.mall.biz.api.home.entity.HomeInformationEntity;

import java.util.List;

public class HomeDesignersAdapter extends RecyclerView.Adapter<HomeDesignersAdapter.RandomFabricsViewHolder>{

    /**
     * May be null before setData is called, in which case getItemCount reports 0 rows.
     */
    private List<HomeInformationEntity.LatestDesignersBean> homeLatestDesigners ;
    private OnSingleItemClickListener clickListener;

    private Context context ;
    public HomeDesignersAdapter() {
    }

    /**
     * Only swaps the list reference; it does not notify the RecyclerView, so rows already shown
     * keep their old data until the adapter is refreshed.
     */
    public void setData(List<HomeInformationEntity.LatestDesignersBean> mRandomFabrics) {
        this.homeLatestDesigners = mRandomFabrics;
    }

    @Override
    public RandomFabricsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context is taken from the parent each time a view holder is created and is used to
        // inflate the row layout.
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_subject_design, parent, false);
        RandomFabricsViewHolder holder = new RandomFabricsViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RandomFabricsViewHolder holder,final int position) {
        HomeInformationEntity.LatestDesignersBean  product = homeLatestDesigners.get(position);
        // Avatars that are null or empty clear the view to the placeholder, so a recycled holder
        // does not keep showing an earlier image.
        if (product != null && !TextUtils.isEmpty(product.getAvatar())) {
            FrescoLoader.getInstance().loadImageFromWeb(holder.homeRandomFabricsSdv, product.getAvatar(), null);
        } else {
            holder.homeRandomFabricsSdv.setImageURI((Uri) null);
        }

        /** 条目的点击事件*/
        if (clickListener != null){
            holder.homeRandomFabricsItemRootLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the position captured at bind time, not one looked up at click time.
                    clickListener.onRandomItemClick(position);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return homeLatestDesigners != null ? homeLatestDesigners.size() : 0;
    }
    /** 条目的点击事件_外放*/
    public void setClickListener(OnSingleItemClickListener clickListener){
        this.clickListener = clickListener;
    }

    /**条目点击事件的接口*/
    public interface  OnSingleItemClickListener{
        void onRandomItemClick(int position);
    }



    public static class RandomFabricsViewHolder extends RecyclerView.ViewHolder {

        LinearLayout homeRandomFabricsItemRootLl;
        SimpleDraweeView homeRandomFabricsSdv;

        private final GenericDraweeHierarchy avHierarchy;

        /**
         * Configures the image view once per holder: center-crop scaling, a default drawable while
         * loading and on failure, and rounding with a border and inner padding.
         */
        RandomFabricsViewHolder(View itemView) {
            super(itemView);
            homeRandomFabricsItemRootLl = (LinearLayout) itemView.findViewById(R.id.home_random_fabrics_item_root_ll);
            homeRandomFabricsSdv = (SimpleDraweeView) itemView.findViewById(R.id.home_random_fabrics_sdv);

            avHierarchy = homeRandomFabricsSdv.getHierarchy();
            avHierarchy.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
            avHierarchy.setFailureImage(ContextCompat.getDrawable(ActivityHelper.getContext(),R.drawable.bg_square_small_defualt_image), ScalingUtils.ScaleType.CENTER_CROP);
            avHierarchy.setPlaceholderImage(ContextCompat.getDrawable(ActivityHelper.getContext(),R.drawable.bg_square_small_defualt_image), ScalingUtils.ScaleType.CENTER_CROP);
            // Corner radius 4 is in pixels, whereas the border width and padding are converted
            // from 2dp to pixels for the screen density.
            RoundingParams mRoundingParams = RoundingParams.fromCornersRadius(4);
            //设置边框颜色和宽度
            mRoundingParams.setBorder(ActivityHelper.getColor(R.color.color_b4b4b4), XDensityUtils.dp2px(2));
            //设置边框和图片之间的间距
            mRoundingParams.setPadding(XDensityUtils.dp2px(2));
            avHierarchy.setRoundingParams(mRoundingParams);

        }
    }
}
