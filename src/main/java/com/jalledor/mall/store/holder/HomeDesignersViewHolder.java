/*
 * Shows the designer list as a horizontal RecyclerView nested in one row of the outer list. The
 * constructor builds the layout manager, a 16 spacing decoration and a single
 * HomeDesignersAdapter, all kept for the holder's lifetime. bindItem only swaps in the
 * RecommendStudios list and redraws it. Item clicks pass from the adapter's listener through this
 * holder's clickListener field, which is checked when the click happens.
 */
package com.jalledor.mall.store.holder;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.apkfuns.logutils.LogUtils;
import com.jalledor.mall.R;
import com.jalledor.mall.baseui.utils.SpacesItemDecoration;
import com.jalledor.mall.biz.api.home.entity.HomeInformationEntity;
import com.jalledor.mall.store.adapter.HomeDesignersAdapter;
import com.jalledor.mall.store.entity.RecommendStudios;
import com.jalledor.mall.store.entity.Visitable;

import java.util.List;

public class HomeDesignersViewHolder extends BetterViewHolder {

    private OnRandomFabricsClickListener clickListener;
    private HomeDesignersAdapter adapter;
    private LinearLayout homeRandomRootLl;
    private RecyclerView homeRandomFabricsRlv;

    public HomeDesignersViewHolder(View itemView) {
        super(itemView);
        homeRandomRootLl = (LinearLayout) itemView.findViewById(R.id.home_random_root_ll);
        homeRandomFabricsRlv = (RecyclerView) itemView.findViewById(R.id.home_random_fabrics_rlv);
        LinearLayoutManager layoutManager = new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        homeRandomFabricsRlv.setLayoutManager(layoutManager);
        homeRandomFabricsRlv.setHasFixedSize(true);
        // Added once here. Because addItemDecoration appends, adding it in bindItem would stack
        // another spacing on every rebind.
        homeRandomFabricsRlv.addItemDecoration(new SpacesItemDecoration(16));
        // One adapter serves every rebind; bindItem only replaces its data and click listener.
        adapter = new HomeDesignersAdapter();
        homeRandomFabricsRlv.setAdapter(adapter);
    }

    @Override
    public void bindItem(Visitable visitable) {
        final RecommendStudios productList = (RecommendStudios) visitable;
        List<HomeInformationEntity.LatestDesignersBean> fabricsBeen = productList.homeLatestDesigners;
        // Replaced on each bind. It forwards the position the inner adapter reports to the outer
        // listener, if one is set.
        adapter.setClickListener(new HomeDesignersAdapter.OnSingleItemClickListener() {
            @Override
            public void onRandomItemClick(int position) {
                LogUtils.e("onRandomItemClick ... position=" + position);
                if (clickListener != null) {
                    clickListener.onRandomItemClick(position);
                }
            }
        });
        adapter.setData(fabricsBeen);
        // The whole inner list was replaced, so every inner row is redrawn.
        adapter.notifyDataSetChanged();
    }

    public HomeDesignersViewHolder setRandomClickListener(OnRandomFabricsClickListener clickListener) {
        this.clickListener = clickListener;
        return this;
    }

    public interface OnRandomFabricsClickListener {
        void onRandomItemClick(int position);
    }

}
