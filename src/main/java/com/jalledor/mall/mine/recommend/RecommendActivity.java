/*
 * Lists recommendations in a single-column LRecyclerView with an empty view, and opens either a
 * design detail screen or a recommendation detail screen depending on where an item is tapped. The
 * list is fetched once, through initializeData calling getRecommendList. The response replaces the
 * adapter's data and then turns off load-more. Pull-to-refresh and load-more are wired but make no
 * new request, so the list changes only on that first fetch.
 */
package com.jalledor.mall.mine.recommend;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;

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
import com.jalledor.mall.baseui.ui.BaseActivity;
import com.jalledor.mall.biz.api.recommend.entity.RecommendEntity;
import com.jalledor.mall.biz.api.recommend.param.RecommendRichParam;
import com.jalledor.mall.biz.api.recommend.response.RecommendResponse;
import com.jalledor.mall.design.DesignDetailActivity;
import com.jalledor.mall.mine.recommend.adapter.RecommendListAdapter;

import java.util.List;

public class RecommendActivity extends BaseActivity {


    private EmptyView mEmptyView;
    private LRecyclerView mRecyclerView = null;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    /**
     * Holds the data list; mLRecyclerViewAdapter wraps it and is what the view is given. Click
     * handlers read positions from this inner list.
     */
    private RecommendListAdapter recommendListAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recommend_list;
    }

    @Override
    protected void initializeView() {
        // 1.初始化View
        mRecyclerView = (LRecyclerView) findViewById(R.id.mRecyclerView);
        recommendListAdapter = new RecommendListAdapter(this);

        // 2.1.设置Adapter
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(recommendListAdapter);
        // A span count of 1 makes the grid a single column.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 1);
        mRecyclerView.setLayoutManager(layoutManager);
        mEmptyView = (EmptyView) findViewById(R.id.emptyView);
        mEmptyView.setEmptyImg(R.drawable.ic_studio_empty_icon);
        mEmptyView.setEmptyMsg("暂无推荐");
        // The empty view is shown while the adapter has no items, including before the request
        // returns.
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
                // Pulling down only ends the refresh indicator; it does not call getRecommendList
                // again.
                mRecyclerView.refreshComplete(0);
            }
        });
        // Load-more does nothing; once data arrives, setNoMore(true) stops it from being offered.
        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {

            }

        });

        // 自动刷新
        mRecyclerView.refresh();
    }

    @Override
    protected void initializeListener() {
        // Uses recommendListAdapter created in initializeView, so this must run after it or it
        // throws a NullPointerException.
        recommendListAdapter.setOnRecommendListItemListener(new RecommendListAdapter.RecommendListItemListener() {
            @Override
            public void onPhotoItemClick(int pos, int photoIndex) {
                RecommendEntity recommendEntity = recommendListAdapter.getDataList().get(pos);
                // Returns early for a null entry or a missing or empty photo list. photoIndex is
                // then used as given.
                if(recommendEntity==null||recommendEntity.getPhotos()==null||recommendEntity.getPhotos().isEmpty()) {
                    return;
                }
                Bundle bundle = new Bundle();
                // The numeric id is turned into a string by concatenation, e.g. 42 becomes "42",
                // under the key "design_id".
                bundle.putString("design_id", "" + recommendEntity.getPhotos().get(photoIndex).getId());
                gotoActivity(DesignDetailActivity.class, false, bundle);
            }

            @Override
            public void onTitleClick(int pos) {
                RecommendEntity recommendEntity = recommendListAdapter.getDataList().get(pos);
                if(recommendEntity == null) {
                    return;
                }
                //查看详情
                Intent intent = new Intent(RecommendActivity.this, RecommendDetailActivity.class);
                // "ID" and "title" are the exact extra keys that RecommendDetailActivity reads in
                // its initializeView.
                intent.putExtra("ID", ""+recommendEntity.getId());
                intent.putExtra("title", recommendEntity.getTitle());
                startActivity(intent);
            }
        });

    }

    @Override
    protected void initializeData() {
        // This is the only call to the list request in this class.
        getRecommendList();
    }

    /**
     * 请求推荐列表
     */
    private void getRecommendList() {
        RequestHelper.getLiteHttp().executeAsync(new RecommendRichParam().setHttpListener(new HttpListener<RecommendResponse>() {
            @Override
            public void onSuccess(RecommendResponse orderResponse, Response<RecommendResponse> response) {
                super.onSuccess(orderResponse, response);
                // A null body or an empty list leaves the earlier data and the empty view in place.
                if (orderResponse != null && orderResponse.isResponseSuccess() && orderResponse.getData() != null) {
                    List<RecommendEntity> entity = orderResponse.getData();
                    if (entity != null && !entity.isEmpty()) {
                        recommendListAdapter.setDataList(entity);
                    }
                }
                // 关闭加载更多
                mRecyclerView.setNoMore(true);
                mRecyclerView.refreshComplete(10);
            }

            @Override
            public void onFailure(HttpException e, Response<RecommendResponse> response) {
                super.onFailure(e, response);
                // The refresh indicator is ended on failure too, so the header does not keep
                // spinning; the previous list stays.
                mRecyclerView.refreshComplete(10);
                showToast("网络不稳定，请稍后重试");
            }
        }));
    }


}
