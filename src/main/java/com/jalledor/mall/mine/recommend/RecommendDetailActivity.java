/*
 * Shows the designs in one recommendation as a two-column grid, titled with the title passed in by
 * the launching screen. The recommendation id and title come from intent extras read in
 * initializeView. initializeData then sends that id to the detail request, and a non-empty result
 * replaces the adapter's list. Tapping an item opens the design detail screen for that item's id.
 */
package com.jalledor.mall.mine.recommend;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.response.Response;
import com.jalledor.mall.R;
import com.jalledor.mall.basebusiness.http.RequestHelper;
import com.jalledor.mall.baseui.component.widget.EmptyView;
import com.jalledor.mall.baseui.component.widget.XTitleBar;
import com.jalledor.mall.baseui.ui.BaseActivity;
import com.jalledor.mall.biz.api.recommend.entity.RecommendDetailEntity;
import com.jalledor.mall.biz.api.recommend.param.RecommendDetailRichParam;
import com.jalledor.mall.biz.api.recommend.response.RecommendDetailResponse;
import com.jalledor.mall.design.DesignDetailActivity;
import com.jalledor.mall.mine.recommend.adapter.RecommendDetailListAdapter;

import java.util.List;

public class RecommendDetailActivity extends BaseActivity {

    private XTitleBar mTitleBar;
    private EmptyView mEmptyView;
    /**
     * Filled from the "ID" and "title" intent extras; they are null when the activity is started
     * without them.
     */
    private String ID, title;

    private LRecyclerView mRecyclerView = null;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    private RecommendDetailListAdapter recommendDetailListAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recommend_list;
    }

    @Override
    protected void initializeView() {
        // Read here but used by initializeData, so initializeView has to run first or the request
        // goes out with a null id.
        ID = getIntent().getStringExtra("ID");
        title = getIntent().getStringExtra("title");
        // 标题
        mTitleBar = (XTitleBar) findViewById(R.id.mTitleBar);
        mTitleBar.setTitle(title);
        // 1.初始化View
        mRecyclerView = (LRecyclerView) findViewById(R.id.mRecyclerView);

        recommendDetailListAdapter = new RecommendDetailListAdapter(this);

        // 2.1.设置Adapter
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(recommendDetailListAdapter);
        // A span count of 2 lays the results out in two columns.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        mRecyclerView.setLayoutManager(layoutManager);
        mEmptyView = (EmptyView) findViewById(R.id.emptyView);
        mEmptyView.setEmptyImg(R.drawable.ic_studio_empty_icon);
        mEmptyView.setEmptyMsg("现在还没有记录哦");
        mRecyclerView.setEmptyView(mEmptyView);
        // 2.2.设置Adapter
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        // 配置更多样式
        mRecyclerView.setHeaderViewColor(R.color.colorAccent, R.color.grey, android.R.color.white);
        mRecyclerView.setFooterViewColor(R.color.colorAccent, R.color.grey, android.R.color.white);
        mRecyclerView.setFooterViewHint("正在加载更多数据", "已经全部加载完毕", "网络不给力啊，点击再试一次吧");
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh() {
                // Pull-to-refresh only closes the indicator; no second request is made.
                mRecyclerView.refreshComplete(0);
            }
        });
        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {

            }

        });
        // The click position is used directly as an index into the adapter's data list.
        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                RecommendDetailEntity detailEntity = recommendDetailListAdapter.getDataList().get(position);
                Bundle bundle = new Bundle();
                // Concatenation turns the numeric id into the string DesignDetailActivity receives
                // under "design_id".
                bundle.putString("design_id", "" + detailEntity.getId());
                gotoActivity(DesignDetailActivity.class, false, bundle);
            }
        });
        // 自动刷新
        mRecyclerView.refresh();
    }

    @Override
    protected void initializeListener() {
    }

    @Override
    protected void initializeData() {
        // The only place the detail list is requested, using the id read from the intent.
        getRecommendDetailList(ID);
    }

    /**
     * 请求推荐详情列表
     *
     * @param id
     */
    private void getRecommendDetailList(String id) {
        RequestHelper.getLiteHttp().executeAsync(new RecommendDetailRichParam(id).setHttpListener(new HttpListener<RecommendDetailResponse>() {
            @Override
            public void onSuccess(RecommendDetailResponse orderResponse, Response<RecommendDetailResponse> response) {
                super.onSuccess(orderResponse, response);
                // Data is replaced only on a success flag with a non-empty list; otherwise the
                // earlier list and the empty view stay.
                if (orderResponse.isResponseSuccess() && orderResponse.getData() != null) {
                    List<RecommendDetailEntity> entity = orderResponse.getData();
                    if (entity != null && !entity.isEmpty()) {
                        recommendDetailListAdapter.setDataList(entity);
                    }
                }
                // 关闭加载更多
                mRecyclerView.setNoMore(true);
                mRecyclerView.refreshComplete(10);
            }

            @Override
            public void onFailure(HttpException e, Response<RecommendDetailResponse> response) {
                super.onFailure(e, response);
                // Ends the refresh indicator on failure as well, then shows the retry toast.
                mRecyclerView.refreshComplete(10);
                showToast("网络不稳定，请稍后重试");
            }
        }));
    }


}
