/*
 * Backs a grid of model avatars. Each row inflates a shared item layout and finds its drawee image
 * through the view-holder helper. It sets center-crop scaling with a placeholder and a failure
 * drawable, then has the Fresco loader fetch an avatar whose address comes from putting the model
 * value into a fixed template. The list is held by reference, so the owner changes it in place and
 * calls notifyDataSetChanged to refresh the grid.
 */
package com.jalledor.mall.fittingroom.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.bradeno.imageloader.main.FrescoLoader;
import com.jalledor.mall.R;
import com.jalledor.mall.basebusiness.utils.ActivityHelper;
import com.jalledor.mall.baseui.component.gallery.utils.CommonViewHolder;
import com.jalledor.mall.biz.api.designs.entity.StoreModelsEntity;

import java.util.List;

public class SelectModelAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater mLayoutInflater;
    private List<StoreModelsEntity.ModelsBean> modelList = null;
    private GenericDraweeHierarchy avHierarchy;
    /**
     * Template with a single %s slot that String.format fills with ModelsBean.getModel(); a model
     * value of "m1" puts "m1" into that path segment.
     */
    private String imageUrl = "http://www.fitting.example/static/images/3d/models/%s/avatar.jpg";

    public SelectModelAdapter(Context context, List<StoreModelsEntity.ModelsBean> models) {
        modelList = models;
        this.mLayoutInflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public int getCount() {
        return modelList.size();
    }

    @Override
    public Object getItem(int position) {
        return modelList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow list order rather than identifying a
        // model.
        return position;
    }

    @Override
    public View getView(final int pos, View view, ViewGroup parentView) {
        // The inflater is rebuilt from the parent's context, so rows inflate with the hosting
        // view's context rather than the constructor's.
        mLayoutInflater = LayoutInflater.from(parentView.getContext());
        // A recycled row keeps its inflated layout, so scaling, placeholder and failure images are
        // reapplied on every call because the row may have shown another model.
        if (view == null) {
            view = mLayoutInflater.inflate(R.layout.selectmodel_list_item, parentView, false);
        }
        SimpleDraweeView smallImageView = CommonViewHolder.get(view, R.id.image);
        StoreModelsEntity.ModelsBean modelsBean = modelList.get(pos);
        avHierarchy = smallImageView.getHierarchy();
        avHierarchy.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
        avHierarchy.setFailureImage(ContextCompat.getDrawable(ActivityHelper.getContext(), R.drawable.bg_vertical_defualt_image), ScalingUtils.ScaleType.CENTER_CROP);
        avHierarchy.setPlaceholderImage(ContextCompat.getDrawable(ActivityHelper.getContext(), R.drawable.bg_vertical_defualt_image), ScalingUtils.ScaleType.CENTER_CROP);
        // A null entry skips the load, so the row keeps whatever its hierarchy already displays.
        if (modelsBean != null) {
            FrescoLoader.getInstance().loadImageFromWeb(smallImageView, String.format(imageUrl,modelsBean.getModel()), null);
        }
        return view;
    }
}
