/*
 * Binds each studio row: the avatar goes into a center-cropped drawee with rounded corners and a
 * grey border, loaded from the web by FrescoLoader. The org name and three badges follow the
 * entity's flags. Every view is set for both outcomes, so a recycled row keeps no state from its
 * previous item.
 */
package com.jalledor.mall.studios.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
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
import com.jalledor.mall.baseui.utils.XDensityUtils;
import com.jalledor.mall.biz.api.home.entity.StudioEntity;

public class StudioAdapter extends ListBaseAdapter<StudioEntity> {
     public StudioAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_studio;
    }
    /**
     * Overwritten on each bind, so it only holds the hierarchy of the most recently bound image.
     */
    private GenericDraweeHierarchy avHierarchy;

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        SimpleDraweeView image = holder.getView(R.id.image);
        // The hierarchy is rebuilt on each bind: center-crop, with one drawable serving as both
        // failure and placeholder image.
        avHierarchy = image.getHierarchy();
        avHierarchy.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
        avHierarchy.setFailureImage(ContextCompat.getDrawable(ActivityHelper.getContext(), R.drawable.bg_image_square_loading_default_mark), ScalingUtils.ScaleType.CENTER_CROP);
        avHierarchy.setPlaceholderImage(ContextCompat.getDrawable(ActivityHelper.getContext(), R.drawable.bg_image_square_loading_default_mark), ScalingUtils.ScaleType.CENTER_CROP);
        RoundingParams roundingParams = RoundingParams.fromCornersRadius(4f);//设置圆角
        roundingParams.setBorder(ActivityHelper.getColor(R.color.color_b4b4b4), XDensityUtils.dp2px(2f));//设置边框线
        // Padding equals the 2dp border width, so the image sits inside the border.
        roundingParams.setPadding(XDensityUtils.dp2px(2f));
        avHierarchy.setRoundingParams(roundingParams);
        TextView id = holder.getView(R.id.rid);
        View company = holder.getView(R.id.company);
        View recommend = holder.getView(R.id.recommend);
        View vertified = holder.getView(R.id.vertified);
        StudioEntity studioEntity = mDataList.get(position);
        // A null entry leaves the row's views as they are.
        if(studioEntity!=null){
            // An empty avatar skips loading and clears the view to the placeholder, so a recycled
            // row does not keep the previous avatar.
            if(!TextUtils.isEmpty(studioEntity.getAvatar())){
                FrescoLoader.getInstance().loadImageFromWeb(image,studioEntity.getAvatar(),null);
            }else {
                image.setImageURI((Uri) null);
            }
            // A missing org leaves the name empty.
            id.setText(studioEntity.getOrg());
             // Each badge is shown or hidden explicitly for the same recycled-row reason as the
             // avatar.
             if(studioEntity.isIs_companyvertified()){
                company.setVisibility(View.VISIBLE);
             }else {
                 company.setVisibility(View.GONE);
             }
             if(studioEntity.isIs_recommended()){
                 recommend.setVisibility(View.VISIBLE);
             }else {
                 recommend.setVisibility(View.GONE);
             }
             if(studioEntity.isIs_walanvertified()){
                 vertified.setVisibility(View.VISIBLE);
             }else {
                 vertified.setVisibility(View.GONE);
             }
        }
    }
}
