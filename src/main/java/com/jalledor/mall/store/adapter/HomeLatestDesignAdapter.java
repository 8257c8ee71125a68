/*
 * Adapts a list of LatestDesignsBean into design cards showing a square image, a price line, the
 * design id, the designer organisation and three designer badges. Taps are reported in two ways:
 * an OnSingleItemClickListener set on each row's root layout, called with the position captured at
 * bind, and an OnRecyclerViewItemClickListener reached through the adapter itself. The adapter is
 * the click listener of every item view and reads the position from the view's tag written during
 * binding. Image styling is set once per holder in its constructor.
 */
package com.jalledor.mall.store.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.bradeno.imageloader.main.FrescoLoader;
import com.jalledor.mall.R;
import com.jalledor.mall.basebusiness.utils.ActivityHelper;
import com.jalledor.mall.baseui.interfaces.OnRecyclerViewItemClickListener;
import com.jalledor.mall.biz.api.home.entity.HomeInformationEntity;

import java.util.List;

public class HomeLatestDesignAdapter extends RecyclerView.Adapter<HomeLatestDesignAdapter.LatestFabricsViewHolder>
        implements View.OnClickListener{


    /**
     * May be null before setData, giving a count of 0; setData swaps the reference without
     * notifying the view.
     */
    private List<HomeInformationEntity.LatestDesignsBean> homeLatestFabrics ;
    private Context context ;
    private OnSingleItemClickListener clickListener;

    /**
     * Optional; when null, item view taps are ignored in onClick.
     */
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;


    public HomeLatestDesignAdapter() {
    }

    public void setData(List<HomeInformationEntity.LatestDesignsBean> mLatestFabrics) {
        this.homeLatestFabrics = mLatestFabrics;
    }

    @Override
    public LatestFabricsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_latest_designs, parent, false);
        //将创建的View注册点击事件
        view.setOnClickListener(this);

        LatestFabricsViewHolder holder = new LatestFabricsViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(LatestFabricsViewHolder holder, final int position) {
        HomeInformationEntity.LatestDesignsBean  product = homeLatestFabrics.get(position);
        // A missing or empty image URL loads the local default drawable instead, so a recycled
        // holder does not keep an earlier image.
        if (product != null && !TextUtils.isEmpty(product.getImageSquare())) {
            FrescoLoader.getInstance().loadImageFromWeb(holder.homeLatestDesignSdv, product.getImageSquare(), null);
        }else {
           FrescoLoader.getInstance().loadImageFromResource(holder.homeLatestDesignSdv,R.drawable.bg_vertical_defualt_image,null);
        }
        // The download price is shown only when above zero: download 20 and mine 10 give
        // "¥20/¥10", while download 0 gives just "¥10".
        if (product.getDownload() > 0) {
            holder.homeLatestDesignMineTv.setText("¥" + product.getDownload() + "/" + "¥" + product.getMine());
        }else{
            holder.homeLatestDesignMineTv.setText("¥" + product.getMine());
        }

        // For example id 123 displays as "(#123)", and the designer organisation name is prefixed
        // with "@".
        holder.homeLatestDesignIdTv.setText("(#" + product.getId() + ")");
        holder.homeLatestDesignDesignerTv.setText("@" + product.getDesigner_org());
        //将position保存在itemView的Tag中，以便点击时进行获取
        holder.itemView.setTag(position);

        /** 条目的点击事件*/
        holder.homeLatestFabricsItemRootLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is checked when the tap happens, so one set after binding still
                // receives taps; the position is the bind-time one.
                if (clickListener != null)  clickListener.onLatestItemClick(position);
            }
        });
        //设置规则哪些图标可以显示,哪些图标不能显示
        holder.homeDesignerIsCompanyTv.setVisibility(product.isDesigner_is_companyvertified() ? View.VISIBLE : View.GONE);
        holder.homeDesignerIsRecommendedTv.setVisibility(product.isDesigner_is_recommended() ? View.VISIBLE : View.GONE);
        holder.homeDesignerIsContractedTv.setVisibility(product.isDesigner_is_contracted() ? View.VISIBLE : View.GONE);

    }

    @Override
    public int getItemCount() {
        return homeLatestFabrics != null ? homeLatestFabrics.size() : 0;
    }

    @Override
    public void onClick(View v) {
        // The tag is read back as an int, the position stored on the item view at its last bind.
        if (mOnItemClickListener != null) {
            //注意这里使用getTag方法获取数据
            mOnItemClickListener.onItemClick(v,(int)v.getTag());
        }
    }

    /**
     * Sets the listener used by onClick for item view taps; null disables it.
     */
    public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener listener){
        this.mOnItemClickListener = listener;
    }

    /** 条目点击的接口*/
    public interface  OnSingleItemClickListener{
        void onLatestItemClick(int position);
    }

    /** 条目的点击事件_外放*/
    public void setClickListener(OnSingleItemClickListener clickListener){
        this.clickListener = clickListener;
    }

    public static class LatestFabricsViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout homeLatestFabricsItemRootLl;
        private SimpleDraweeView homeLatestDesignSdv;
        private TextView homeLatestDesignMineTv ;
        private TextView homeLatestDesignIdTv ;
        private TextView homeLatestDesignDesignerTv;
        private TextView homeDesignerIsCompanyTv ;
        private TextView homeDesignerIsRecommendedTv;
        private TextView homeDesignerIsContractedTv;


        LatestFabricsViewHolder(final View itemView) {
            super(itemView);
            homeLatestFabricsItemRootLl =  itemView.findViewById(R.id.home_latest_fabrics_item_root_ll);
            homeLatestDesignSdv = (SimpleDraweeView) itemView.findViewById(R.id.home_latest_design_sdv);
            homeLatestDesignMineTv = (TextView) itemView.findViewById(R.id.home_latest_design_mine_tv);
            homeLatestDesignIdTv = (TextView) itemView.findViewById(R.id.home_latest_design_id_tv);
            homeLatestDesignDesignerTv = (TextView) itemView.findViewById(R.id.home_latest_design_designer_tv);
            homeDesignerIsCompanyTv = (TextView) itemView.findViewById(R.id.home_designer_is_company_tv);
            homeDesignerIsRecommendedTv = (TextView) itemView.findViewById(R.id.home_designer_is_recommended_tv);
            homeDesignerIsContractedTv = (TextView) itemView.findViewById(R.id.home_designer_is_contracted_tv);

            // Styling is applied once per holder: center-crop scaling, a default drawable while
            // loading and on failure, and 4 pixel rounded corners with no border.
            GenericDraweeHierarchy avHierarchy = homeLatestDesignSdv.getHierarchy();
                avHierarchy.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
            avHierarchy.setFailureImage(ContextCompat.getDrawable(ActivityHelper.getContext(), R.drawable.bg_vertical_defualt_image), ScalingUtils.ScaleType.CENTER_CROP);
            avHierarchy.setPlaceholderImage(ContextCompat.getDrawable(ActivityHelper.getContext(), R.drawable.bg_vertical_defualt_image), ScalingUtils.ScaleType.CENTER_CROP);
            RoundingParams mRoundingParams = RoundingParams.fromCornersRadius(4);
            avHierarchy.setRoundingParams(mRoundingParams);



        }
    }
}
