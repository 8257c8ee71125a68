/*
 * Binds one recommendation detail row: a square image loaded through FrescoLoader, a price line,
 * an id, an organisation title, and three badge views whose visibility follows the entity's flags.
 * ListBaseAdapter supplies the layout through getLayoutId and calls onBindItemHolder for each row,
 * which reads the entity from mDataList at that position.
 */
package com.jalledor.mall.mine.recommend.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.bradeno.imageloader.main.FrescoLoader;
import com.jalledor.mall.R;
import com.jalledor.mall.basebusiness.utils.ActivityHelper;
import com.jalledor.mall.baseui.adapter.ListBaseAdapter;
import com.jalledor.mall.baseui.adapter.SuperViewHolder;
import com.jalledor.mall.biz.api.recommend.entity.RecommendDetailEntity;

/**
 * 推荐
 */
public class RecommendDetailListAdapter extends ListBaseAdapter<RecommendDetailEntity> {

    /**
     * Reassigned on every bind to the hierarchy of the image being bound, so between binds it
     * refers to the last bound row's image.
     */
    private GenericDraweeHierarchy avHierarchy;

    public RecommendDetailListAdapter(Context context) {
        super(context);
    }


    @Override
    public int getLayoutId() {
        return R.layout.recommend_detail_list_item;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {

        SimpleDraweeView image = holder.getView(R.id.image);
        // Both the placeholder and the failure image use the same default drawable with center
        // crop, so a row that is loading and a row whose load failed look the same.
        avHierarchy = image.getHierarchy();
        avHierarchy.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
        avHierarchy.setFailureImage(
                ContextCompat.getDrawable(ActivityHelper.getContext(), R.drawable.bg_vertical_defualt_image),
                ScalingUtils.ScaleType.CENTER_CROP);
        avHierarchy.setPlaceholderImage(
                ContextCompat.getDrawable(ActivityHelper.getContext(), R.drawable.bg_vertical_defualt_image),
                ScalingUtils.ScaleType.CENTER_CROP);

        TextView money = holder.getView(R.id.money);
        TextView id = holder.getView(R.id.rid);
        TextView title = holder.getView(R.id.title);

        View company = holder.getView(R.id.company);
        View vertified = holder.getView(R.id.vertified);
        View recommended = holder.getView(R.id.recommended);

        // A null entity leaves every text and badge as the recycled view last had them; only the
        // image hierarchy set up above is reset.
        RecommendDetailEntity recommendEntity = mDataList.get(position);
        if (recommendEntity != null) {

            // With no square image the view is cleared to its placeholder, so a recycled view does
            // not keep the image it showed before.
            if (!TextUtils.isEmpty(recommendEntity.getImageSquare())) {
                FrescoLoader.getInstance().loadImageFromWeb(image, recommendEntity.getImageSquare(), null);
            } else {
                image.setImageURI((Uri) null);
            }
            // Values are joined unformatted: getMine 80 and getSource 100 give "￥80／￥100", and id
            // 12 gives "(#12)".
            money.setText("￥" + recommendEntity.getMine() + "／￥" + recommendEntity.getSource());
            id.setText("(#" + recommendEntity.getId() + ")");
            title.setText("@" + recommendEntity.getDesigner_org());


            // The company view is hidden when the company-verified flag is true and shown when it
            // is false, the reverse of how the two badges below follow their flags.
            if (recommendEntity.isDesigner_is_companyvertified()) {
                company.setVisibility(View.GONE);
            } else {
                company.setVisibility(View.VISIBLE);
            }

            if (recommendEntity.isDesigner_is_walanvertified()) {
                vertified.setVisibility(View.VISIBLE);
            } else {
                vertified.setVisibility(View.GONE);
            }

            if (recommendEntity.isDesigner_is_recommended()) {
                recommended.setVisibility(View.VISIBLE);
            } else {
                recommended.setVisibility(View.GONE);
            }
        }


    }
}
