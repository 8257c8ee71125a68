/*
 * Shows up to two collection images side by side. The constructor styles both image views once and
 * gives them fixed click listeners that report index 0 and index 1. bindItem loads the first one
 * or two image URLs depending on the list size, and ignores any further entries. For example,
 * three collections load entries 0 and 1 and drop entry 2.
 */
package com.jalledor.mall.store.holder;

import android.support.v4.content.ContextCompat;
import android.view.View;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.bradeno.imageloader.main.FrescoLoader;
import com.jalledor.mall.R;
import com.jalledor.mall.basebusiness.utils.ActivityHelper;
import com.jalledor.mall.store.entity.SubjectDesigns;
import com.jalledor.mall.store.entity.Visitable;

public class SubjectDesignsViewHolder extends BetterViewHolder {

    /**
     * The first view always stands for collection index 0 and the second for index 1.
     */
    private SimpleDraweeView firstSubjectDesignSdw;
    private SimpleDraweeView secondSubjectDesignSdw;

    private SubjectOnClickListener clickListener;

    public SubjectDesignsViewHolder(View itemView) {
        super(itemView);

        firstSubjectDesignSdw = (SimpleDraweeView) itemView.findViewById(R.id.first_subject_design_sdw);
        secondSubjectDesignSdw = (SimpleDraweeView) itemView.findViewById(R.id.second_subject_design_sdw);
        // 设置样式
        setHierarchy(firstSubjectDesignSdw);
        setHierarchy(secondSubjectDesignSdw);

        // Set once in the constructor. The indices are constants, so a click reports the slot that
        // was tapped, not anything read from the bound data.
        firstSubjectDesignSdw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onFirstItemClick(0);
                }
            }
        });
        secondSubjectDesignSdw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onSecondItemClick(1);
                }
            }
        });
    }

    @Override
    public void bindItem(Visitable visitable) {
        SubjectDesigns subjectDesigns = (SubjectDesigns) visitable;
        // When the entry or its list is null or empty, nothing is touched, and both views keep
        // whatever an earlier bind loaded into them.
        if (subjectDesigns != null && subjectDesigns.homeLatestCollections != null && !subjectDesigns.homeLatestCollections.isEmpty()) {
            // One item hides the second view; two or more show it again, as a recycled holder may
            // have hidden it.
            if (subjectDesigns.homeLatestCollections.size() == 1) {
                String url1 = subjectDesigns.homeLatestCollections.get(0).getImage();
                FrescoLoader.getInstance().loadImageFromWeb(firstSubjectDesignSdw, url1, null);
                secondSubjectDesignSdw.setVisibility(View.GONE);
            } else if (subjectDesigns.homeLatestCollections.size() >= 2) {
                // Only indices 0 and 1 are read; the size check above ensures both exist.
                String url1 = subjectDesigns.homeLatestCollections.get(0).getImage();
                String url2 = subjectDesigns.homeLatestCollections.get(1).getImage();
                FrescoLoader.getInstance().loadImageFromWeb(firstSubjectDesignSdw, url1, null);
                FrescoLoader.getInstance().loadImageFromWeb(secondSubjectDesignSdw, url2, null);
                secondSubjectDesignSdw.setVisibility(View.VISIBLE);
            } else {
                secondSubjectDesignSdw.setVisibility(View.GONE);
                firstSubjectDesignSdw.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Called once per view from the constructor, so the styling lasts across rebinds. It applies
     * center crop, the rectangle default drawable for both the placeholder and failure states, and
     * corners rounded with an 8-pixel radius.
     */
    private void setHierarchy(SimpleDraweeView simpleDraweeView) {
        GenericDraweeHierarchy avHierarchy = simpleDraweeView.getHierarchy();
        avHierarchy.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
        avHierarchy.setFailureImage(ContextCompat.getDrawable(ActivityHelper.getContext(), R.drawable.bg_rectangle_default_image), ScalingUtils.ScaleType.CENTER_CROP);
        avHierarchy.setPlaceholderImage(ContextCompat.getDrawable(ActivityHelper.getContext(), R.drawable.bg_rectangle_default_image), ScalingUtils.ScaleType.CENTER_CROP);
        avHierarchy.setRoundingParams(RoundingParams.fromCornersRadius(8.0F));
    }

    /**
     * Returns this for chaining. The listener is read at click time, so it may be set after
     * construction.
     */
    public SubjectDesignsViewHolder setSubjectOnClickListener(SubjectOnClickListener clickListener) {
        this.clickListener = clickListener;
        return this;
    }

    public interface SubjectOnClickListener {
        void onFirstItemClick(int item);

        void onSecondItemClick(int item);
    }

}
