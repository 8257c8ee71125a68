/*
 * Shows the user's saved designs as a paged, single-column list with pull-to-refresh and
 * load-more, and opens a design's detail screen when an item is chosen. The pull-to-refresh
 * listener and the adapter's own refresh callback both do the same thing: they reset pageNum and
 * isLoadDataEnd, clear the adapter and call getCollectList. Load-more calls getCollectList again
 * until an empty page arrives. getCollectList requests page pageNum + 1 asynchronously, and its
 * callback replaces the list on the first page, appends later pages and advances pageNum, so
 * pageNum counts the non-empty pages loaded since the last reset.
 */
package com.jalledor.mall.mine.collect;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;

import com.apkfuns.logutils.LogUtils;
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
import com.jalledor.mall.biz.api.collect.entity.DesignsCollectEntity;
import com.jalledor.mall.biz.api.collect.param.DesignsCollectRichParam;
import com.jalledor.mall.biz.api.collect.response.DesignsCollectResponse;
import com.jalledor.mall.design.DesignDetailActivity;
import com.jalledor.mall.mine.adapter.DesignsCollectAdapter;

import java.util.List;

public class DesignsCollectActivity extends BaseActivity {
    private DesignsCollectAdapter designsCollectAdapter;
    private XTitleBar mTitleBar;
    private LRecyclerView mRecyclerView = null;
    private EmptyView mEmptyView;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    /**
     * Count of non-empty pages received since the last reset; requests ask for pageNum + 1, so
     * server pages are numbered from 1.
     */
    private int pageNum = 0;
    /**
     * Sent as the request's page size and also passed to refreshComplete when a load finishes.
     */
    private int pageSize = 10;

    /**
     * Set once a successful response brings an empty page; a refresh clears it, so until then
     * load-more only shows the "no more" footer.
     */
    private boolean isLoadDataEnd = false;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_list;
    }

    @Override
    protected void initializeView() {
        mTitleBar = (XTitleBar) findViewById(R.id.mTitleBar);
        mTitleBar.setTitle("我的收藏");

        mRecyclerView = (LRecyclerView) findViewById(R.id.mRecyclerView);
        designsCollectAdapter = new DesignsCollectAdapter(this);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(designsCollectAdapter);
        // A span count of 1 makes the grid a single column.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 1);
        mRecyclerView.setLayoutManager(layoutManager);

        mEmptyView = (EmptyView) findViewById(R.id.emptyView);
        mEmptyView.setEmptyImg(R.drawable.ic_order_empty);
        mEmptyView.setEmptyMsg("现在还没有数据哦");
        mRecyclerView.setEmptyView(mEmptyView);

        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        mRecyclerView.setHeaderViewColor(R.color.colorAccent, R.color.grey, android.R.color.white);
        mRecyclerView.setFooterViewColor(R.color.colorAccent, R.color.grey, android.R.color.white);
        mRecyclerView.setFooterViewHint("正在加载更多数据", "已经全部加载完毕", "网络不给力啊，点击再试一次吧");
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // pageNum goes back to 0 so the next successful response becomes page 1 and
                // replaces the list instead of appending to it.
                pageNum = 0;
                isLoadDataEnd = false;
                designsCollectAdapter.clear();
                getCollectList();
            }
        });

        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Once an empty page has been seen, load-more sends no request and only shows the
                // no-more footer.
                if (!isLoadDataEnd) {
                    getCollectList();
                } else {
                    mRecyclerView.setNoMore(true);
                }
            }
        });

        // Starts the initial load; it comes after both listeners are registered.
        mRecyclerView.refresh();
    }

    @Override
    protected void initializeListener() {
        designsCollectAdapter.setOnSwipeItemListener(new DesignsCollectAdapter.onSwipeItemListener() {
            @Override
            public void onItem(int position) {
                DesignsCollectEntity entity = designsCollectAdapter.getDataList().get(position);
                Bundle bundle = new Bundle();
                // The numeric id is turned into a string by concatenation and sent under the key
                // "design_id".
                bundle.putString("design_id", entity.getId() + "");
                gotoActivity(DesignDetailActivity.class, false, bundle);
            }

            @Override
            public void refresh() {
                // Same reset as pull-to-refresh, triggered from the adapter instead of the list.
                pageNum = 0;
                isLoadDataEnd = false;
                designsCollectAdapter.clear();
                getCollectList();
            }
        });
    }

    @Override
    protected void initializeData() {

    }


    private void getCollectList() {
        // Page numbers are 1-based: with pageNum 0 this asks for page 1 of up to 10 items.
        DesignsCollectRichParam param = (DesignsCollectRichParam) new DesignsCollectRichParam(pageNum + 1, pageSize).setHttpListener(new HttpListener<DesignsCollectResponse>() {
            @Override
            public void onSuccess(DesignsCollectResponse orderResponse, Response<DesignsCollectResponse> response) {
                super.onSuccess(orderResponse, response);
                if (orderResponse.isResponseSuccess()) {
                    // A null data list changes neither pageNum nor isLoadDataEnd, so the next
                    // load-more asks for the same page again.
                    if (orderResponse.getData() != null) {
                        List<DesignsCollectEntity> entity = orderResponse.getData();
                        if ((entity != null) && (!entity.isEmpty())) {
                            // Example: with pageNum 0, ten items arrive, pageNum becomes 1 and the
                            // list is replaced. The next load-more asks for page 2, which is
                            // appended.
                            pageNum = pageNum + 1;
                            if (pageNum == 1) {
                                designsCollectAdapter.setDataList(entity);
                            } else {
                                designsCollectAdapter.addAll(entity);
                            }
                            LogUtils.e("entity !=null" + "index=" + pageNum);
                        } else {
                            LogUtils.e("entity =null" + "index=" + pageNum);
                            // pageNum is not advanced for an empty page, so it still counts only
                            // pages that had items.
                            isLoadDataEnd = true;
                        }
                    }
                } else {
                    // An unsuccessful response shows the no-more footer without changing pageNum
                    // or isLoadDataEnd.
                    mRecyclerView.setNoMore(true);
                }
                // Reached on every success path, including null data and unsuccessful responses,
                // so the loading indicator is always closed.
                mRecyclerView.refreshComplete(pageSize);
            }

            @Override
            public void onFailure(HttpException e, Response<DesignsCollectResponse> response) {
                super.onFailure(e, response);
                // A failure also closes the indicator and leaves pageNum unchanged, so a retry
                // asks for the same page.
                mRecyclerView.refreshComplete(pageSize);
                showToast("网络不稳定，请稍后重试");
            }
        });
        RequestHelper.getLiteHttp().executeAsync(param);
    }

}
