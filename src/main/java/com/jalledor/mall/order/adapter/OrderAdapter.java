/*
 * Binds rows of pending orders: each CartEntity fills an image, ids, date, title, price and a type
 * label, while its head and last flags decide whether the title block and the bottom block show.
 * The cancel button carries the order id as a String tag and posts a cancel request through
 * LiteHttp. On a successful response BtnListener.refresh is called; otherwise the server message
 * or a network toast is shown. The pay button carries the entity itself and passes its id and
 * price to BtnListener.pay.
 */
package com.jalledor.mall.order.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.response.Response;
import com.bradeno.imageloader.main.FrescoLoader;
import com.jalledor.mall.R;
import com.jalledor.mall.basebusiness.http.RequestHelper;
import com.jalledor.mall.basebusiness.utils.ActivityHelper;
import com.jalledor.mall.baseui.adapter.ListBaseAdapter;
import com.jalledor.mall.baseui.adapter.SuperViewHolder;
import com.jalledor.mall.baseui.component.widget.XToast;
import com.jalledor.mall.biz.api.order.param.OrderRichParam;
import com.jalledor.mall.biz.api.order.response.OrderResponse;
import com.jalledor.mall.biz.api.shoppingcart.entity.CartEntity;
import com.jalledor.mall.order.BtnListener;

public class OrderAdapter extends ListBaseAdapter<CartEntity> {

    private BtnListener btnListener;

    private Context context;

    private GenericDraweeHierarchy avHierarchy;

    public OrderAdapter(Context context, BtnListener btnListener) {
        super(context);
        this.btnListener = btnListener;
        this.context = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_order_list_item;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, final int position) {

        SimpleDraweeView image = holder.getView(R.id.image);
        // Recycled rows reuse the same drawee, so scaling and fallback images are set again on
        // every bind; the field holds only the last row's hierarchy.
        avHierarchy = image.getHierarchy();
        avHierarchy.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
        // Failure and placeholder use the same default drawable, both center-cropped like the
        // loaded image.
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
        Button mCancelBtn = holder.getView(R.id.mCancelBtn);
        Button mPayBtn = holder.getView(R.id.mPayBtn);
        View layTitle = holder.getView(R.id.layTitle);
        View lay_bottom = holder.getView(R.id.lay_bottom);
        View lay_line = holder.getView(R.id.lay_line);
        CartEntity recordEntity = mDataList.get(position);

        // With a null entity nothing here runs, so the views and button tags keep whatever an
        // earlier bind set.
        if (recordEntity != null) {
            // The id is stored as a String so the cancel listener can cast the tag straight back
            // to String.
            mCancelBtn.setTag(""+recordEntity.getId());
            mPayBtn.setTag(recordEntity);
            orderId.setText("编号:" + recordEntity.getId());
            tvDate.setText(recordEntity.getAddDate());
            if (!TextUtils.isEmpty(recordEntity.getImageSquare())) {
                FrescoLoader.getInstance().loadImageFromWeb(image, recordEntity.getImageSquare(), null);
            } else {
                // A null URI resets the drawee to its placeholder, replacing any image from a
                // previous bind.
                image.setImageURI((Uri) null);
            }
            tvId.setText("作品编号:" + recordEntity.getCartID());
            tvTitle.setText(recordEntity.getDesignerOrg());
            tvPrice.setText("¥" + recordEntity.getPrice());
            // Status 0 picks the first type label; every other value, negatives included, picks
            // the second.
            int status = recordEntity.getStatus();
            if (status == 0) {
                tvType.setText("买断");
            } else {
                tvType.setText("授权");
            }

            // Rows not flagged head use GONE rather than INVISIBLE so the hidden title block takes
            // no space.
            if (recordEntity.getHead()) {
                layTitle.setVisibility(View.VISIBLE);
            } else {
                layTitle.setVisibility(View.GONE);
            }

            // The bottom block and its separator line appear together, only on rows flagged last.
            if (recordEntity.getLast()) {
                lay_bottom.setVisibility(View.VISIBLE);
                lay_line.setVisibility(View.VISIBLE);
            } else {
                lay_bottom.setVisibility(View.GONE);
                lay_line.setVisibility(View.GONE);
            }
        }
        // Listeners are attached again on every bind and read the tag at click time, so each click
        // acts on the entity bound to that row now.
        mCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel((String)v.getTag());
            }
        });
        mPayBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CartEntity cartEntity = (CartEntity)v.getTag();
                if(cartEntity != null){
                    // Pay sends getPrice, the value shown in tvPrice (orders set no original price).
                    btnListener.pay(""+cartEntity.getId(),cartEntity.getPrice());
                }
            }
        });
    }


    /**
     * The request runs asynchronously; the list is not edited here but reloaded through
     * btnListener.refresh once the server confirms.
     */
    private void cancel(String ID) {
        RequestHelper.getLiteHttp().executeAsync(new OrderRichParam("cancel", ID).setHttpListener(new HttpListener<OrderResponse>() {
            @Override
            public void onSuccess(OrderResponse orderResponse, Response<OrderResponse> response) {
                super.onSuccess(orderResponse, response);
                // A null parsed body shows nothing and does not refresh the list.
                if (orderResponse != null) {
                    if (orderResponse.isResponseSuccess()) {
                        btnListener.refresh();
                    } else {
                        XToast.showToast(orderResponse.getReturnMsg());
                    }
                }
            }

            @Override
            public void onFailure(HttpException e, Response<OrderResponse> response) {
                super.onFailure(e, response);
                // Every transport failure gets the same fixed toast, and no retry is made.
                XToast.showToast("网络不稳定，请稍后重试");
            }
        }));
    }

}
