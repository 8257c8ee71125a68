/*
 * Shows the latest designs in a two-column LRecyclerView grid with a "view more" footer button.
 * The constructor inflates and sizes the footer, wraps a single HomeLatestDesignAdapter in an
 * LRecyclerViewAdapter that carries the footer, and installs the grid manager, the decoration and
 * the adapter. bindItem only replaces the inner data and item listener. Item clicks and footer
 * clicks both go through one listener interface, checked at click time.
 */
package com.jalledor.mall.store.holder;

import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.apkfuns.logutils.LogUtils;
import com.github.jdsjlzx.ItemDecoration.GridItemDecoration;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.jalledor.mall.R;
import com.jalledor.mall.basebusiness.utils.ActivityHelper;
import com.jalledor.mall.baseui.utils.XDensityUtils;
import com.jalledor.mall.biz.api.home.entity.HomeInformationEntity;
import com.jalledor.mall.store.adapter.HomeLatestDesignAdapter;
import com.jalledor.mall.store.entity.LatestDesigns;
import com.jalledor.mall.store.entity.Visitable;

import java.util.List;

public class HomeLatestDesignsViewHolder extends BetterViewHolder {

    private OnLatestFabricsClickListener clickListener;
    private HomeLatestDesignAdapter adapter;
    private LRecyclerView homeLatestFabricsRlv;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;

    private View view;

    public HomeLatestDesignsViewHolder(View itemView) {
        super(itemView);
        homeLatestFabricsRlv = (LRecyclerView) itemView.findViewById(R.id.home_latest_fabrics_rlv);

        // 设置footerView
        view = LayoutInflater.from(itemView.getContext()).inflate(R.layout.view_home_more_footer, null);
        // The footer is inflated with a null parent, so it has no layout params from its XML. This
        // supplies them: full width and 48dp, converted to px by XDensityUtils.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, XDensityUtils.dp2px(48));
        view.setLayoutParams(params);
        // The button reads clickListener when clicked, so a listener set after construction still
        // receives footer clicks.
        Button button = (Button) view.findViewById(R.id.mViewMoreBtn);
        button.setOnClickListener(new View.OnClickListener() {  // 设置点击事件
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    clickListener.onFooterViewMoreClick();
                }
            }
        });

        adapter = new HomeLatestDesignAdapter();
        // The footer is added to the wrapper, not to HomeLatestDesignAdapter, so the inner
        // adapter's own positions cover only the design items.
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        mLRecyclerViewAdapter.addFooterView(view);
        GridLayoutManager layoutManager = new GridLayoutManager(itemView.getContext(), 2);
        homeLatestFabricsRlv.setLayoutManager(layoutManager);
        homeLatestFabricsRlv.setHasFixedSize(true);
        // Gaps of dp_4 in both directions, filled with color_f1f1f1, between grid cells.
        GridItemDecoration itemDecoration = new GridItemDecoration.Builder(ActivityHelper.getContext())
                .setHorizontal(R.dimen.dp_4)
                .setVertical(R.dimen.dp_4)
                .setColorResource(R.color.color_f1f1f1)
                .build();
        homeLatestFabricsRlv.addItemDecoration(itemDecoration);
        // This later call overrides the true set above, so the RecyclerView treats its size as
        // able to change with its content.
        homeLatestFabricsRlv.setHasFixedSize(false);
        int count = mLRecyclerViewAdapter.getFooterViewsCount();
        LogUtils.e("getFooterViewsCount=" + count);
        homeLatestFabricsRlv.setAdapter(mLRecyclerViewAdapter);
        homeLatestFabricsRlv.refresh();
    }

    @Override
    public void bindItem(Visitable visitable) {
        final LatestDesigns productList = (LatestDesigns) visitable;
        List<HomeInformationEntity.LatestDesignsBean> fabricsBeen = productList.homeLatestDesigns;
        // Replaced on each bind and forwards the inner adapter's reported position to the outer
        // listener, if set.
        adapter.setClickListener(new HomeLatestDesignAdapter.OnSingleItemClickListener() {
            @Override
            public void onLatestItemClick(int position) {
                if (clickListener != null) {
                    clickListener.onLatestItemClick(position);
                }
            }
        });
        adapter.setData(fabricsBeen);
        // Called on the inner adapter after its list has been replaced.
        adapter.notifyDataSetChanged();
    }

    public HomeLatestDesignsViewHolder setLatestClickListener(OnLatestFabricsClickListener clickListener) {
        this.clickListener = clickListener;
        return this;
    }

    /**
     * onLatestItemClick carries an item position; onFooterViewMoreClick fires from the footer
     * button and carries no data.
     */
    public interface OnLatestFabricsClickListener {
        void onLatestItemClick(int position);

        void onFooterViewMoreClick();
    }

}
