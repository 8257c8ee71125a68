/*
 * Binds recommendation rows that show a title and up to four square photos, and forwards taps on a
 * photo or on the title row to a single RecommendListItemListener set through
 * setOnRecommendListItemListener. Each bind clears the four image slots, loads photos into them by
 * list index, and installs fresh click listeners that carry the row position and a fixed photo
 * index from 0 to 3.
 */
package com.jalledor.mall.mine.recommend.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bradeno.imageloader.main.FrescoLoader;
import com.jalledor.mall.R;
import com.jalledor.mall.baseui.adapter.ListBaseAdapter;
import com.jalledor.mall.baseui.adapter.SuperViewHolder;
import com.jalledor.mall.biz.api.recommend.entity.RecommendEntity;

/**
 * 推荐
 */
public class RecommendListAdapter extends ListBaseAdapter<RecommendEntity> {

    public RecommendListAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.recommend_list_item;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, final int position) {
        // The four image views map one-to-one onto photo indices 0 to 3, and the click listeners
        // below report the same indices.
        SimpleDraweeView image1 = holder.getView(R.id.image1);
        SimpleDraweeView image2 = holder.getView(R.id.image2);
        SimpleDraweeView image3 = holder.getView(R.id.image3);
        SimpleDraweeView image4 = holder.getView(R.id.image4);
        TextView title = holder.getView(R.id.title);
        LinearLayout titleLl = holder.getView(R.id.titleLl);

        RecommendEntity recommendEntity = mDataList.get(position);
        // With a null entity, the title and images keep whatever the recycled view showed, but the
        // click listeners below are still installed.
        if (recommendEntity != null) {
            title.setText(recommendEntity.getTitle());

            // Only the first four photos are loaded; any more are ignored. Every slot is cleared
            // first, so one with no matching photo does not keep an image from another item.
            image1.setImageURI((Uri) null);
            image2.setImageURI((Uri) null);
            image3.setImageURI((Uri) null);
            image4.setImageURI((Uri) null);
            if (recommendEntity.getPhotos() != null) {
                for (int i = 0; i < recommendEntity.getPhotos().size(); i++) {
                    // A null photo entry is skipped and its slot stays cleared; for example,
                    // photos [a, null, c] fill image1 and image3 and leave image2 empty.
                    if (recommendEntity.getPhotos().get(i) != null) {
                        if (i == 0) {
                            FrescoLoader.getInstance().loadImageFromWeb(image1, recommendEntity.getPhotos().get(i).getImageSquare(), null);
                        } else if (i == 1) {
                            FrescoLoader.getInstance().loadImageFromWeb(image2, recommendEntity.getPhotos().get(i).getImageSquare(), null);
                        } else if (i == 2) {
                            FrescoLoader.getInstance().loadImageFromWeb(image3, recommendEntity.getPhotos().get(i).getImageSquare(), null);
                        } else if (i == 3) {
                            FrescoLoader.getInstance().loadImageFromWeb(image4, recommendEntity.getPhotos().get(i).getImageSquare(), null);
                        }
                    }
                }
            }
        }

        // Listeners are replaced on every bind and capture the position passed in at that time; a
        // slot reports its index even when it has no photo, so photo index 2 can arrive for an
        // item with only two photos.
        image1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored when no listener has been set.
                if (recommendListItemListener != null) {
                    recommendListItemListener.onPhotoItemClick(position, 0);
                }
            }
        });
        image2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (recommendListItemListener != null) {
                    recommendListItemListener.onPhotoItemClick(position, 1);
                }
            }
        });
        image3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (recommendListItemListener != null) {
                    recommendListItemListener.onPhotoItemClick(position, 2);
                }
            }
        });
        image4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (recommendListItemListener != null) {
                    recommendListItemListener.onPhotoItemClick(position, 3);
                }
            }
        });

        titleLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (recommendListItemListener != null) {
                    recommendListItemListener.onTitleClick(position);
                }
            }
        });
    }

    /**
     * Single receiver for the taps of every row; it is read at click time, so setting it after
     * binding still takes effect for rows already bound.
     */
    private RecommendListItemListener recommendListItemListener;

    /**
     * indexOfItem is the adapter position given to onBindItemHolder, and indexOfPhoto is 0 to 3
     * for image1 to image4.
     */
    public interface RecommendListItemListener {

        void onPhotoItemClick(int indexOfItem, int indexOfPhoto);

        void onTitleClick(int indexOfItem);
    }

    /**
     * Replaces any earlier listener; passing null turns all later taps into no-ops.
     */
    public void setOnRecommendListItemListener(RecommendListItemListener recommendListItemListener) {
        this.recommendListItemListener = recommendListItemListener;
    }

}
