/*
 * Draws one icon per store-model category in a horizontal strip and highlights one position. The
 * icon resource is looked up by category text in SelectModelUtils, using SELECT_MAPS for the
 * selected position and DEFAULT_MAPS for every other one. Callers change the highlight with
 * setSelected and then call notifyDataSetChanged, since setSelected only stores the index.
 */
package com.jalledor.mall.fittingroom.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.jalledor.mall.R;
import com.jalledor.mall.baseui.component.gallery.utils.CommonViewHolder;
import com.jalledor.mall.biz.api.designs.entity.StoreModelsEntity;
import com.jalledor.mall.fittingroom.utils.SelectModelUtils;

import java.util.List;

public class SelectModelTypeAdapter extends BaseAdapter {
    private LayoutInflater mLayoutInflater;
    private List<StoreModelsEntity> storeModelsList = null;
    /**
     * Highlighted index. It starts at 0, so the first category is highlighted once data arrives.
     */
    private int selected = 0;

    public SelectModelTypeAdapter(Context context, List<StoreModelsEntity> storeModelsList) {
        this.storeModelsList = storeModelsList;
        this.mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return storeModelsList.size();
    }

    @Override
    public Object getItem(int position) {
        return storeModelsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int pos, View view, ViewGroup parentView) {
        mLayoutInflater = LayoutInflater.from(parentView.getContext());
        if (view == null) {
            view = mLayoutInflater.inflate(R.layout.selectmodel_list_item_type, parentView, false);
        }
        ImageView smallImageView = CommonViewHolder.get(view, R.id.img_small);
        StoreModelsEntity storeModelsEntity = storeModelsList.get(pos);
        // Entries that are null or have an empty category are skipped and keep whatever image the
        // row already shows.
        if (storeModelsEntity != null && !TextUtils.isEmpty(storeModelsEntity.getCategory())) {
            if (pos == selected) {
                Integer resId=SelectModelUtils.SELECT_MAPS.get(storeModelsEntity.getCategory());
                // A category missing from the map yields null, and unboxing that into
                // setImageResource would throw, so an unknown category leaves the image unchanged.
                if (resId!=null){
                    smallImageView.setImageResource(resId);
                }
            } else {
                Integer resId=SelectModelUtils.DEFAULT_MAPS.get(storeModelsEntity.getCategory());
                if (resId!=null){
                    smallImageView.setImageResource(resId);
                }
            }
        }
        return view;
    }

    public void setSelected(int position) {
        selected = position;
    }
}
