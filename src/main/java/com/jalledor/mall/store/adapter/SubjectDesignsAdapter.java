/*
 * Binds each row of a list of album entries to one image view from the item_subject_design_list
 * layout. For every bind, onBindItemHolder restyles the view's drawee hierarchy, then either loads
 * the entry's image through the shared FrescoLoader or clears the view.
 */
package com.jalledor.mall.store.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.bradeno.imageloader.main.FrescoLoader;
import com.jalledor.mall.R;
import com.jalledor.mall.basebusiness.utils.ActivityHelper;
import com.jalledor.mall.baseui.adapter.ListBaseAdapter;
import com.jalledor.mall.baseui.adapter.SuperViewHolder;
import com.jalledor.mall.biz.api.home.entity.AlbumEntity;

/**
 * Binds each album entry's image into a single drawee; entries with no image URL show the
 * placeholder.
 */
public class SubjectDesignsAdapter extends ListBaseAdapter<AlbumEntity> {

    /**
     * Overwritten on every bind, so it only ever refers to the most recently bound row's hierarchy
     * and holds no per-row state.
     */
    private GenericDraweeHierarchy avHierarchy;

    public SubjectDesignsAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_subject_design_list;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, final int position) {
        SimpleDraweeView mPatternSdv = holder.getView(R.id.subject_sdw);
        // Restyling happens on each bind rather than once per holder, so a recycled row always
        // gets center-crop scaling and the same drawable for both the failure and placeholder
        // states.
        avHierarchy = mPatternSdv.getHierarchy();
        avHierarchy.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
        avHierarchy.setFailureImage(ContextCompat.getDrawable(ActivityHelper.getContext(), R.drawable.bg_vertical_defualt_image), ScalingUtils.ScaleType.CENTER_CROP);
        avHierarchy.setPlaceholderImage(ContextCompat.getDrawable(ActivityHelper.getContext(), R.drawable.bg_vertical_defualt_image), ScalingUtils.ScaleType.CENTER_CROP);
        //图片信息
        AlbumEntity albumEntity = mDataList.get(position);
        // Null entries and empty image URLs skip loading and clear the view to the placeholder.
        if (albumEntity != null && !TextUtils.isEmpty(albumEntity.getImage())) {
            FrescoLoader.getInstance().loadImageFromWeb(mPatternSdv, albumEntity.getImage(), null);
        } else {
            // The cast selects the Uri overload of setImageURI, since a bare null would match more
            // than one overload; clearing also drops an image left over from the row this view
            // showed before.
            mPatternSdv.setImageURI((Uri) null);
        }
    }

}
