/*
 * Binds each collected design to a swipeable row that shows its image, two prices, id, designer
 * and three badges, and deletes a row when its delete button is tapped. A delete removes the entry
 * from the list and updates the view at once, and only then sends the server request. The server's
 * answer can only show a toast; it never puts the row back. The host registers an
 * onSwipeItemListener through setOnSwipeItemListener. That listener receives row taps, and a
 * refresh call when the list is empty as a delete request finishes.
 */
package com.jalledor.mall.mine.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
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
import com.jalledor.mall.baseui.component.widget.SwipeMenuView;
import com.jalledor.mall.baseui.component.widget.XToast;
import com.jalledor.mall.biz.api.collect.entity.DesignsCollectEntity;
import com.jalledor.mall.biz.api.collect.param.DesignsActionRichParam;
import com.jalledor.mall.biz.api.collect.response.DesignsActionResponse;

public class DesignsCollectAdapter extends ListBaseAdapter<DesignsCollectEntity> {
    /**
     * Reassigned on every bind, so it only holds the hierarchy of the image bound most recently.
     */
    private GenericDraweeHierarchy avHierarchy;
    /**
     * The host's receiver for row taps and for the refresh after a delete leaves the list empty;
     * it is set through setOnSwipeItemListener.
     */
    private onSwipeItemListener mOnSwipeListener;

    public DesignsCollectAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_designs_collect_item;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        SimpleDraweeView image = holder.getView(R.id.image);
        // The crop mode and the placeholder and failure drawables are reapplied on each bind, so a
        // recycled view shows the default image while loading or after a failed load.
        avHierarchy = image.getHierarchy();
        avHierarchy.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
        avHierarchy.setFailureImage(ContextCompat.getDrawable(ActivityHelper.getContext(), R.drawable.bg_vertical_defualt_image), ScalingUtils.ScaleType.CENTER_CROP);
        avHierarchy.setPlaceholderImage(ContextCompat.getDrawable(ActivityHelper.getContext(), R.drawable.bg_vertical_defualt_image), ScalingUtils.ScaleType.CENTER_CROP);

        TextView money = holder.getView(R.id.money);
        TextView id = holder.getView(R.id.rid);
        TextView title = holder.getView(R.id.title);
        Button btnDelete = holder.getView(R.id.btn_delete);
        LinearLayout swipeContent = holder.getView(R.id.swipe_content);
        View company = holder.getView(R.id.company);
        View recommend = holder.getView(R.id.recommend);
        View vertified = holder.getView(R.id.vertified);

        SwipeMenuView itemView = ((SwipeMenuView) holder.itemView);
        // The swipe settings are applied on each bind because the item view may come back from
        // another row.
        itemView.setIos(true).setLeftSwipe(true);

        // A null entry leaves the row's text and badges as they were from the view's previous
        // binding; only the listeners below are attached again.
        DesignsCollectEntity designsCollectEntity = mDataList.get(position);
        if (designsCollectEntity != null) {
            // With an empty square image URL the view is cleared to its placeholder, so after
            // recycling it does not keep another row's image.
            if (!TextUtils.isEmpty(designsCollectEntity.getImageSquare())) {
                FrescoLoader.getInstance().loadImageFromWeb(image, designsCollectEntity.getImageSquare(), null);
            } else {
                image.setImageURI((Uri) null);
            }

            // Joins the download and own prices into one string; for example, download 10 and mine
            // 20 give ￥10／￥20.
            money.setText("￥" + designsCollectEntity.getDownload() + "／￥" + designsCollectEntity.getMine());
            id.setText("# " + designsCollectEntity.getId());
            title.setText("@" + designsCollectEntity.getDesigner_org());
            // The delete handler parses this tag back with Integer.parseInt, so the id must be an
            // integer in string form or the tap throws.
            btnDelete.setTag(designsCollectEntity.getId());

            // Each badge is set in both directions so a recycled row does not keep a badge from
            // the previous design.
            if (designsCollectEntity.isDesigner_is_companyvertified()) {
                company.setVisibility(View.VISIBLE);
            } else {
                company.setVisibility(View.GONE);
            }

            if (designsCollectEntity.isDesigner_is_recommended()) {
                recommend.setVisibility(View.VISIBLE);
            } else {
                recommend.setVisibility(View.GONE);
            }

            if (designsCollectEntity.isDesigner_is_walanvertified()) {
                vertified.setVisibility(View.VISIBLE);
            } else {
                vertified.setVisibility(View.GONE);
            }
        }

        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id is read from the button's tag before the list changes, and the row is
                // removed locally before the request is sent.
                int id = Integer.parseInt(v.getTag().toString());
                // position is the value captured when this row was bound; it matches the list
                // again only because the rows after it are rebound below.
                getDataList().remove(position);
                notifyItemRemoved(position);
                deleteCollect("" + id);
                // Rebinding the shifted rows refreshes the positions their listeners captured.
                // With 5 rows, deleting position 2 leaves 4 and rebinds positions 2 and 3.
                // Deleting position 4 leaves a size of 4, equal to position, so no row follows it.
                if (position != getDataList().size()) { // 如果移除的是最后一个，忽略
                    notifyItemRangeChanged(position, getDataList().size() - position);
                }
            }
        });
        swipeContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Row taps are ignored until a listener is set.
                if (mOnSwipeListener != null) {
                    mOnSwipeListener.onItem(position);
                }
            }
        });
    }

    /**
     * Sends the collect action for this id with "0" as its second argument, and shows a toast when
     * the server reports no success or cannot be reached.
     */
    private void deleteCollect(String id) {
        RequestHelper.getLiteHttp()
                .executeAsync(new DesignsActionRichParam(id, "0"))
                .setHttpListener(new HttpListener<DesignsActionResponse>() {
                    @Override
                    public void onSuccess(DesignsActionResponse orderResponse, Response<DesignsActionResponse> response) {
                        super.onSuccess(orderResponse, response);
                        if (!orderResponse.isResponseSuccess()) {
                            XToast.showToast("删除失败");
                        }
                        // The list is checked when the reply arrives, not at tap time, so refresh
                        // is called whenever the list is empty at that moment, for example after
                        // the last row was deleted.
                        if (getDataList().isEmpty()) {
                            mOnSwipeListener.refresh();
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, Response<DesignsActionResponse> response) {
                        // An unreachable server takes the same path as a failed reply: toast, then
                        // the empty-list check.
                        super.onFailure(e, response);
                        XToast.showToast("删除失败");
                        if (getDataList().isEmpty()) {
                            mOnSwipeListener.refresh();
                        }
                    }
                });
    }

    public void setOnSwipeItemListener(onSwipeItemListener listener) {
        this.mOnSwipeListener = listener;
    }

    /**
     * onItem receives the bound position of the tapped row; refresh is the hook the delete
     * callbacks call once the list has become empty.
     */
    public interface onSwipeItemListener {
        void onItem(int position);

        void refresh();
    }
}
