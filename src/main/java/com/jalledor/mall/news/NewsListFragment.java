/*
 * Lists news items for one category in an LRecyclerView and opens a tapped item's link in
 * NewsInfoActivity. newInstance turns a page index into a category id stored in the arguments;
 * setUpView restores that id, builds the list with its empty view, and starts the refresh
 * indicator, while setUpData fetches the list asynchronously and fills the adapter. The request
 * callback relies on the views and adapter built in setUpView.
 */
package com.jalledor.mall.news;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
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
import com.jalledor.mall.baseui.ui.BaseFragment;
import com.jalledor.mall.biz.api.news.entity.NewsEntity;
import com.jalledor.mall.biz.api.news.param.GetNewsRichParam;
import com.jalledor.mall.biz.api.news.response.NewsResponse;
import com.jalledor.mall.news.adapter.NewsListAdapter;

import java.util.List;

public class NewsListFragment extends BaseFragment {

    /**
     * Used as is when the fragment has no arguments; otherwise setUpView overwrites it.
     */
    private int categoryid = 478;

    private LRecyclerView mNewsRecyclerView;
    private EmptyView mEmptyView;
    private NewsListAdapter newsListAdapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;

    public static NewsListFragment newInstance(int page) {
        // Page indices 0 to 3 each map to a fixed id; any other index stores 0.
        int categoryid = 0;
        switch (page) {
            case 0:
                categoryid = 478;
                break;
            case 1:
                categoryid = 476;
                break;
            case 2:
                categoryid = 477;
                break;
            case 3:
                categoryid = 475;
                break;
        }
        NewsListFragment newFragment = new NewsListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("categoryid", categoryid);
        newFragment.setArguments(bundle);
        return newFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_news_list;
    }

    @Override
    public void setUpView(View view) {
        Bundle args = getArguments();
        if (args != null) {
            // getInt returns 0 when the key is missing from a non-null bundle.
            categoryid = args.getInt("categoryid");
        }

        mNewsRecyclerView = (LRecyclerView) view.findViewById(R.id.mNewsRecyclerView);
        newsListAdapter = new NewsListAdapter(getActivity());
        // LRecyclerViewAdapter wraps the list adapter to add the refresh header and the load-more
        // footer, so the wrapper, not newsListAdapter, is set on the view and receives item
        // clicks.
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(newsListAdapter);
        // A one-column grid lays the items out as a vertical list.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 1);
        mNewsRecyclerView.setLayoutManager(layoutManager);

        mEmptyView = (EmptyView) view.findViewById(R.id.emptyView);
        mEmptyView.setEmptyImg(R.drawable.ic_order_empty);
        mEmptyView.setEmptyMsg("现在还没有数据哦");

        mNewsRecyclerView.setEmptyView(mEmptyView);
        mNewsRecyclerView.setAdapter(mLRecyclerViewAdapter);
        mNewsRecyclerView.setHeaderViewColor(R.color.colorAccent, R.color.grey, android.R.color.white);
        mNewsRecyclerView.setFooterViewColor(R.color.colorAccent, R.color.grey, android.R.color.white);
        mNewsRecyclerView.setFooterViewHint("正在加载更多数据", "已经全部加载完毕", "网络不给力啊，点击再试一次吧");
        mNewsRecyclerView.setHasFixedSize(true);
        // Pulling to refresh only ends the indicator with a count of 0; it does not send a new
        // request.
        mNewsRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                mNewsRecyclerView.refreshComplete(0);
            }
        });
        mNewsRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {

            }
        });

        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                // The click position i indexes newsListAdapter's data directly; an item with a
                // null entity or an empty link does nothing, and a link is passed to
                // NewsInfoActivity under the "url" key that activity reads.
                NewsEntity newsEntity = newsListAdapter.getDataList().get(i);
                if (newsEntity != null && !TextUtils.isEmpty(newsEntity.getLink())) {
                    Intent intent = new Intent(getContext(), NewsInfoActivity.class);
                    intent.putExtra("url", newsEntity.getLink());
                    startActivity(intent);
                }
            }
        });

        // Starts the refresh indicator; the data itself comes from getNewsList.
        mNewsRecyclerView.refresh();
    }

    @Override
    public void setUpData() {
        getNewsList();
    }


    private void getNewsList() {
        // The category id is sent as its decimal string, so 476 becomes "476".
        RequestHelper.getLiteHttp().executeAsync(new GetNewsRichParam("" + categoryid).setHttpListener(new HttpListener<NewsResponse>() {
            @Override
            public void onSuccess(NewsResponse newsResponse, Response<NewsResponse> response) {
                super.onSuccess(newsResponse, response);
                // A successful response replaces the adapter's list only when the list is
                // non-empty, so an empty result keeps the previous items on screen; an
                // unsuccessful response marks the list as having no more data.
                if (newsResponse.isResponseSuccess()) {
                    if (newsResponse.getData() != null) {
                        List<NewsEntity> entity = newsResponse.getData();
                        if (entity != null && !entity.isEmpty()) {
                            newsListAdapter.setDataList(entity);
                        }
                    }
                } else {
                    mNewsRecyclerView.setNoMore(true);
                }
                // Success and failure both end the refresh with 10, so the indicator stops
                // whatever the outcome.
                mNewsRecyclerView.refreshComplete(10);
            }

            @Override
            public void onFailure(HttpException e, Response<NewsResponse> response) {
                super.onFailure(e, response);
                mNewsRecyclerView.refreshComplete(10);
                // On failure the current items stay, and only a retry message is shown.
                showToast("网络不稳定，请稍后重试");
            }
        }));
    }
}
