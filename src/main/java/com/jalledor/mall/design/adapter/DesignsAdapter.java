/*
 * Fills design tiles from the base adapter's mDataList. getLayoutId names the row layout.
 * onCreateViewHolder sets up the image's Fresco hierarchy once for each created row.
 * onBindItemHolder then writes one entity's picture, price, id, studio name and badges into that
 * row, setting every view on each call so a reused row keeps nothing of its previous item.
 */
package com.jalledor.mall.design.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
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
import com.jalledor.mall.biz.api.designs.entity.DesignsEntity;

/**
 * Design tiles of the two-column grids (search results, albums, a studio's designs): square image,
 * "¥download/¥mine" price, "(#id)", "@studio" and the studio's badges.
 */
public class DesignsAdapter extends ListBaseAdapter<DesignsEntity> {

    public DesignsAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.list_item_latest_designs;
    }

    /**
     * As HomeLatestDesignAdapter's holder: the image's scale type, placeholder and rounding are set
     * once per row view.
     */
    @Override
    public SuperViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SuperViewHolder holder = super.onCreateViewHolder(parent, viewType);
        SimpleDraweeView image = holder.getView(R.id.home_latest_design_sdv);
        GenericDraweeHierarchy avHierarchy = image.getHierarchy();
        avHierarchy.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
        // The failure and placeholder images are the same default drawable, cropped like the real
        // image, so a loading tile and a failed one look alike.
        avHierarchy.setFailureImage(ContextCompat.getDrawable(ActivityHelper.getContext(), R.drawable.bg_vertical_defualt_image), ScalingUtils.ScaleType.CENTER_CROP);
        avHierarchy.setPlaceholderImage(ContextCompat.getDrawable(ActivityHelper.getContext(), R.drawable.bg_vertical_defualt_image), ScalingUtils.ScaleType.CENTER_CROP);
        // The radius is given in pixels, with no dp conversion.
        avHierarchy.setRoundingParams(RoundingParams.fromCornersRadius(4));
        return holder;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        SimpleDraweeView image = holder.getView(R.id.home_latest_design_sdv);
        TextView money = holder.getView(R.id.home_latest_design_mine_tv);
        TextView id = holder.getView(R.id.home_latest_design_id_tv);
        TextView title = holder.getView(R.id.home_latest_design_designer_tv);
        View company = holder.getView(R.id.home_designer_is_company_tv);
        View recommend = holder.getView(R.id.home_designer_is_recommended_tv);
        View contracted = holder.getView(R.id.home_designer_is_contracted_tv);

        // A null entry skips every setter below, and the row's views stay as they were.
        DesignsEntity designsEntity = mDataList.get(position);
        if (designsEntity != null) {
            // An empty or null URL still loads the default drawable explicitly, so a reused row
            // does not keep the previous design's picture.
            if (!TextUtils.isEmpty(designsEntity.getImageSquare())) {
                FrescoLoader.getInstance().loadImageFromWeb(image, designsEntity.getImageSquare(), null);
            } else {
                FrescoLoader.getInstance().loadImageFromResource(image, R.drawable.bg_vertical_defualt_image, null);
            }
            // As on the home page: the licence price first when there is one, then the buy-out
            // price.
            if (designsEntity.getDownloadInt() > 0) {
                // For example, download 30 and mine 200 give "¥30/¥200"; a download of 0 or below
                // gives "¥200".
                money.setText("¥" + designsEntity.getDownloadInt() + "/" + "¥" + designsEntity.getMineInt());
            } else {
                money.setText("¥" + designsEntity.getMineInt());
            }
            // Id 123 shows as "(#123)"; a null studio name shows as "@null", from string
            // concatenation.
            id.setText("(#" + designsEntity.getId() + ")");
            title.setText("@" + designsEntity.getDesigner_org());
            // GONE rather than INVISIBLE, so an absent badge takes no room; each badge is set on
            // every bind.
            company.setVisibility(designsEntity.isDesigner_is_companyvertified() ? View.VISIBLE : View.GONE);
            recommend.setVisibility(designsEntity.isDesigner_is_recommended() ? View.VISIBLE : View.GONE);
            contracted.setVisibility(designsEntity.isDesigner_is_contracted() ? View.VISIBLE : View.GONE);
        }
    }
}
