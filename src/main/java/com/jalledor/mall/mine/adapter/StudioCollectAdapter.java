/*
 * Binds each collected studio to a swipeable row showing a rounded, bordered avatar, the studio's
 * org text and three badges, and deletes a row when its delete button is tapped. The entry is
 * taken out of the list and the view updated first, and then the server request goes out. Neither
 * the reply nor a network failure restores the row; both only lead to a toast and, if the list is
 * now empty, a refresh call. A host-supplied onSwipeItemListener receives row taps and that
 * refresh.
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
import com.facebook.drawee.generic.RoundingParams;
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
import com.jalledor.mall.baseui.utils.XDensityUtils;
import com.jalledor.mall.biz.api.collect.entity.StudiosCollectEntity;
import com.jalledor.mall.biz.api.collect.param.StudiosActionRichParam;
import com.jalledor.mall.biz.api.collect.response.StusiosCollectResponse;

public class StudioCollectAdapter extends ListBaseAdapter<StudiosCollectEntity> {
    /**
     * Overwritten on each bind; it only refers to the hierarchy of the image bound last.
     */
    private GenericDraweeHierarchy avHierarchy;
    /**
     * Set through setOnSwipeItemListener; it receives row taps and the refresh once deletes have
     * emptied the list.
     */
    private onSwipeItemListener mOnSwipeListener;

    public StudioCollectAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_studio_collect_item;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        SimpleDraweeView image = holder.getView(R.id.image);
        // Scale mode and the default drawables are reset on every bind, so a recycled view shows
        // the placeholder until its new avatar loads.
        avHierarchy = image.getHierarchy();
        avHierarchy.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
        avHierarchy.setFailureImage(ContextCompat.getDrawable(ActivityHelper.getContext(), R.drawable.bg_vertical_defualt_image), ScalingUtils.ScaleType.CENTER_CROP);
        avHierarchy.setPlaceholderImage(ContextCompat.getDrawable(ActivityHelper.getContext(), R.drawable.bg_vertical_defualt_image), ScalingUtils.ScaleType.CENTER_CROP);

        // The corner radius is passed as given, while the 2dp border and 2dp padding go through
        // dp2px so they scale with screen density.
        RoundingParams roundingParams = RoundingParams.fromCornersRadius(4);
        roundingParams.setBorder(ActivityHelper.getColor(R.color.color_b4b4b4), XDensityUtils.dp2px(2));
        roundingParams.setPadding(XDensityUtils.dp2px(2));
        avHierarchy.setRoundingParams(roundingParams);


        TextView id = holder.getView(R.id.rid);
        View company = holder.getView(R.id.company);
        View recommend = holder.getView(R.id.recommend);
        View vertified = holder.getView(R.id.vertified);
        Button btnDelete = holder.getView(R.id.btn_delete);
        LinearLayout swipeContent = holder.getView(R.id.swipe_content);

        SwipeMenuView itemView = ((SwipeMenuView) holder.itemView);
        // The swipe options are set on each bind since the item view may be reused from another
        // row.
        itemView.setIos(true).setLeftSwipe(true);

        // If the entry is null, the avatar, text, badges and tag keep whatever the recycled view
        // last showed; the listeners are still attached below.
        StudiosCollectEntity studiosCollectEntity = mDataList.get(position);
        if (studiosCollectEntity != null) {
            // With an empty avatar URL the view is cleared to its placeholder, so a recycled view
            // does not keep a previous studio's image.
            if (!TextUtils.isEmpty(studiosCollectEntity.getAvatar())) {
                FrescoLoader.getInstance().loadImageFromWeb(image, studiosCollectEntity.getAvatar(), null);
            } else {
                image.setImageURI((Uri) null);
            }

            // The empty-string prefix turns whatever getOrg returns into text, so a null org shows
            // as null.
            id.setText("" + studiosCollectEntity.getOrg());

            // Each badge is shown or hidden on every bind so a reused row carries no badge over
            // from another studio.
            if (studiosCollectEntity.isIs_companyvertified()) {
                company.setVisibility(View.VISIBLE);
            } else {
                company.setVisibility(View.GONE);
            }

            if (studiosCollectEntity.isIs_recommended()) {
                recommend.setVisibility(View.VISIBLE);
            } else {
                recommend.setVisibility(View.GONE);
            }

            if (studiosCollectEntity.isIs_walanvertified()) {
                vertified.setVisibility(View.VISIBLE);
            } else {
                vertified.setVisibility(View.GONE);
            }

            // The delete handler parses this tag back with Integer.parseInt, so the id has to be
            // an integer in string form.
            btnDelete.setTag(studiosCollectEntity.getId());
        }

        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The row is removed before the tag is read; this is harmless because the tag
                // lives on the button view, not in the list.
                getDataList().remove(position);
                // position was captured at bind time; the rebind below brings the captured
                // positions of later rows back in line with the list.
                notifyItemRemoved(position);
                int id = Integer.parseInt(v.getTag().toString());
                deleteStudio(""+id);
                // With 4 rows, deleting position 1 leaves 3 and rebinds positions 1 and 2.
                // Deleting position 3 leaves a size of 3, equal to position, so the range update
                // is skipped.
                if (position != getDataList().size()) { // 如果移除的是最后一个，忽略
                    notifyItemRangeChanged(position, getDataList().size() - position);
                }
            }
        });
        swipeContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener a tap on the row content does nothing.
                if (mOnSwipeListener != null) {
                    mOnSwipeListener.onItem(position);
                }
            }
        });
    }



    /**
     * Sends the studio action for this id with "0"; a server-reported failure or an unreachable
     * server only shows a toast and does not restore the row.
     */
    private void deleteStudio(String id) {
        RequestHelper.getLiteHttp()
                .executeAsync(new StudiosActionRichParam(id, "0"))
                .setHttpListener(new HttpListener<StusiosCollectResponse>() {
                    @Override
                    public void onSuccess(StusiosCollectResponse orderResponse, Response<StusiosCollectResponse> response) {
                        super.onSuccess(orderResponse, response);
                        if (!orderResponse.isResponseSuccess()) {
                            XToast.showToast("删除失败");
                        }
                        // Emptiness is checked when the reply comes back, so refresh runs if the
                        // list is empty at that moment, even when earlier deletes emptied it.
                        if (getDataList().isEmpty()) {
                            mOnSwipeListener.refresh();
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, Response<StusiosCollectResponse> response) {
                        // A failed request shows the same toast as an unsuccessful reply, followed
                        // by the same empty-list check.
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
     * onItem gets the position a row was bound at; refresh is called from the delete callbacks
     * when no rows remain.
     */
    public interface onSwipeItemListener {
        void onItem(int position);

        void refresh();
    }
}
