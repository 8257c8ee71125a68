/*
 * Binds rows of completed orders from CartEntity items, filling the same image, ids, date, title,
 * price and type label as the pending list but with no buttons. The head flag toggles the title
 * block and the last flag toggles the separator line. Each bind sets up the image hierarchy afresh
 * because rows are recycled.
 */
package com.jalledor.mall.order.adapter;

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
import com.jalledor.mall.biz.api.shoppingcart.entity.CartEntity;
import com.jalledor.mall.order.BtnListener;

public class OrderAdapter1 extends ListBaseAdapter<CartEntity> {

    private BtnListener btnListener;

    private Context context;

    private GenericDraweeHierarchy avHierarchy;

    public OrderAdapter1(Context context, BtnListener btnListener) {
        super(context);
        this.btnListener = btnListener;
        this.context = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_order_list_item1;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, final int position) {

        SimpleDraweeView image = holder.getView(R.id.image);
        // The hierarchy is set up again each bind, since a recycled row's drawee may have been
        // configured for another item.
        avHierarchy = image.getHierarchy();
        avHierarchy.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
        // The same default drawable serves as both failure and placeholder image, center-cropped
        // to match loaded images.
        avHierarchy.setFailureImage(ContextCompat.getDrawable(ActivityHelper.getContext(),
                R.drawable.bg_vertical_defualt_image), ScalingUtils.ScaleType.CENTER_CROP);
        avHierarchy.setPlaceholderImage(ContextCompat.getDrawable(ActivityHelper.getContext(),
                R.drawable.bg_vertical_defualt_image), ScalingUtils.ScaleType.CENTER_CROP);
        TextView orderId = holder.getView(R.id.orderId);
        TextView tvDate = holder.getView(R.id.tvDate);
        TextView tvId = holder.getView(R.id.tvId);
        TextView tvTitle = holder.getView(R.id.tvTitle);
        TextView tvPrice = holder.getView(R.id.tvPrice);
        TextView tvType = holder.getView(R.id.tvType);
        View layTitle = holder.getView(R.id.layTitle);
        View lay_line = holder.getView(R.id.lay_line);
        CartEntity recordEntity = mDataList.get(position);

        // A null entity skips all binding, leaving the row showing whatever it held from an
        // earlier bind.
        if (recordEntity != null) {
            orderId.setText("编号:" + recordEntity.getId());
            tvDate.setText(recordEntity.getAddDate());
            // With an empty image URL the view is cleared to its placeholder, so a recycled row
            // does not keep another order's image.
            if (!TextUtils.isEmpty(recordEntity.getImageSquare())) {
                FrescoLoader.getInstance().loadImageFromWeb(image, recordEntity.getImageSquare(), null);
            } else {
                image.setImageURI((Uri) null);
            }
            tvId.setText("作品编号:" + recordEntity.getCartID());
            tvTitle.setText(recordEntity.getDesignerOrg());
            // The price is appended after the currency sign by plain string concatenation, with no
            // rounding or formatting.
            tvPrice.setText("¥" + recordEntity.getPrice());
            // Status 0 gets the first type label and every other value the second, the same
            // mapping as the pending list.
            int status = recordEntity.getStatus();
            if (status == 0) {
                tvType.setText("买断");
            } else {
                tvType.setText("授权");
            }

            // Rows not flagged head hide the title block with GONE, so it takes no space.
            if (recordEntity.getHead()) {
                layTitle.setVisibility(View.VISIBLE);
            } else {
                layTitle.setVisibility(View.GONE);
            }

            // Only the separator line depends on the last flag here; no bottom block is toggled in
            // this layout.
            if (recordEntity.getLast()) {
                lay_line.setVisibility(View.VISIBLE);
            } else {
                lay_line.setVisibility(View.GONE);
            }
        }
    }

}
