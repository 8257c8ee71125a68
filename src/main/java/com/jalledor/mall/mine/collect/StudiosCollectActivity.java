/*
 * Lists the studios the user follows in a paged, single-column list with pull-to-refresh and
 * load-more, and opens a studio's detail screen when an item is chosen. Pull-to-refresh and the
 * adapter's refresh callback both reset pageNum and isLoadDataEnd, clear the adapter and call
 * getCollectList. Load-more keeps calling getCollectList until a successful response brings an
 * empty page. Each request asks for page pageNum + 1 asynchronously. Its callback replaces the
 * list for the first page, appends later pages and advances pageNum only when items arrive.
 * Opening a studio copies the chosen collect entity's fields into a StudioEntity, which the detail
 * screen receives as a serializable extra.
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
import com.jalledor.mall.biz.api.collect.entity.StudiosCollectEntity;
import com.jalledor.mall.biz.api.collect.param.StudiosCollectRichParam;
import com.jalledor.mall.biz.api.collect.response.StusiosCollectResponse;
import com.jalledor.mall.biz.api.home.entity.StudioEntity;
import com.jalledor.mall.mine.adapter.StudioCollectAdapter;
import com.jalledor.mall.studios.StudiosDetailActivity;

import java.util.List;

public class StudiosCollectActivity extends BaseActivity {
    private StudioCollectAdapter studioCollectAdapter;
    private XTitleBar mTitleBar;
    private LRecyclerView mRecyclerView = null;
    private EmptyView mEmptyView;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    /**
     * Number of pages that returned items since the last reset; the next request asks for pageNum
     * + 1, so pages start at 1.
     */
    private int pageNum = 0;
    /**
     * Used both as the requested page size and as the count given to refreshComplete.
     */
    private int pageSize = 10;

    /**
     * Becomes true after the first empty successful page and is cleared by a refresh, so until
     * then load-more calls stop fetching.
     */
    private boolean isLoadDataEnd = false;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_list;
    }

    @Override
    protected void initializeView() {
        mTitleBar = (XTitleBar) findViewById(R.id.mTitleBar);
        mTitleBar.setTitle("关注的工作室");

        mRecyclerView = (LRecyclerView) findViewById(R.id.mRecyclerView);
        studioCollectAdapter = new StudioCollectAdapter(this);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(studioCollectAdapter);
        // One span makes the grid behave as a single-column list.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 1);
        mRecyclerView.setLayoutManager(layoutManager);

        mEmptyView = (EmptyView) findViewById(R.id.emptyView);
        mEmptyView.setEmptyImg(R.drawable.ic_studio_empty_icon);
        mEmptyView.setEmptyMsg("暂无关注的工作室");
        mRecyclerView.setEmptyView(mEmptyView);

        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        mRecyclerView.setHeaderViewColor(R.color.colorAccent, R.color.grey, android.R.color.white);
        mRecyclerView.setFooterViewColor(R.color.colorAccent, R.color.grey, android.R.color.white);
        mRecyclerView.setFooterViewHint("正在加载更多数据", "已经全部加载完毕", "网络不给力啊，点击再试一次吧");
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting pageNum to 0 makes the next non-empty response page 1, which replaces
                // the list rather than appending to it.
                pageNum = 0;
                isLoadDataEnd = false;
                studioCollectAdapter.clear();
                getCollectList();
            }
        });

        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // After an empty page has been seen, load-more sends no request and only shows the
                // no-more footer until a refresh clears the flag.
                if (!isLoadDataEnd) {
                    getCollectList();
                } else {
                    mRecyclerView.setNoMore(true);
                }
            }
        });

        // Begins the first load; it comes after both listeners are set.
        mRecyclerView.refresh();
    }

    @Override
    protected void initializeListener() {
        studioCollectAdapter.setOnSwipeItemListener(new StudioCollectAdapter.onSwipeItemListener() {
            @Override
            public void onItem(int position) {
                // The position is used directly as an index into the adapter's data list.
                StudiosCollectEntity studiosCollectEntity = studioCollectAdapter.getDataList().get(position);
                // The detail screen takes a StudioEntity, so each field it needs is copied from
                // the collect entity. A field not copied here stays at the StudioEntity default.
                StudioEntity studioEntity = new StudioEntity();
                studioEntity.setAvatar(studiosCollectEntity.getAvatar());
                studioEntity.setCoupons(studiosCollectEntity.getCoupons());
                studioEntity.setId(studiosCollectEntity.getId());
                studioEntity.setIs_alive_designer(studiosCollectEntity.isIs_alive_designer());
                studioEntity.setIs_companyvertified(studiosCollectEntity.isIs_companyvertified());
                studioEntity.setIs_contracted(studiosCollectEntity.isIs_contracted());
                studioEntity.setIs_handpainted(studiosCollectEntity.isIs_handpainted());
                studioEntity.setIs_hometextiles(studiosCollectEntity.isIs_hometextiles());
                studioEntity.setIs_noreview(studiosCollectEntity.isIs_noreview());
                studioEntity.setIs_walanvertified(studiosCollectEntity.isIs_walanvertified());
                studioEntity.setOrg(studiosCollectEntity.getOrg());
                studioEntity.setIs_recommended(studiosCollectEntity.isIs_recommended());
                studioEntity.setOrg_en_us(studiosCollectEntity.getOrg_en_us());
                Bundle bundle = new Bundle();
                // putSerializable requires StudioEntity to be Serializable; the detail screen
                // reads it under the key "studioEntity".
                bundle.putSerializable("studioEntity", studioEntity);
                gotoActivity(StudiosDetailActivity.class, false, bundle);
            }

            @Override
            public void refresh() {
                // Same reset as pull-to-refresh, started from the adapter.
                pageNum = 0;
                isLoadDataEnd = false;
                studioCollectAdapter.clear();
                getCollectList();
            }
        });
    }

    @Override
    protected void initializeData() {

    }

    private void getCollectList() {
        // With pageNum 0 this requests page 1 with 10 items per page.
        StudiosCollectRichParam param = new StudiosCollectRichParam(pageNum + 1, pageSize);
        param.setHttpListener(new HttpListener<StusiosCollectResponse>() {
            @Override
            public void onSuccess(StusiosCollectResponse orderResponse, Response<StusiosCollectResponse> response) {
                super.onSuccess(orderResponse, response);
                if (orderResponse.isResponseSuccess()) {
                    // A null data list leaves pageNum and isLoadDataEnd as they were, so a later
                    // load-more repeats the same page.
                    if (orderResponse.getData() != null) {
                        List<StudiosCollectEntity> entity = orderResponse.getData();
                        if ((entity != null) && (!entity.isEmpty())) {
                            // Example: after two full pages pageNum is 2. A third non-empty page
                            // makes it 3 and is appended, since only pageNum 1 replaces the list.
                            pageNum = pageNum + 1;
                            if (pageNum == 1) {
                                studioCollectAdapter.setDataList(entity);
                            } else {
                                studioCollectAdapter.addAll(entity);
                            }
                            LogUtils.e("entity !=null" + "index=" + pageNum);
                        } else {
                            LogUtils.e("entity =null" + "index=" + pageNum);
                            // pageNum stays put on an empty page, so it still counts only pages
                            // that held studios.
                            isLoadDataEnd = true;
                        }
                    }
                } else {
                    // An unsuccessful response shows the no-more footer but leaves pageNum and
                    // isLoadDataEnd as they were.
                    mRecyclerView.setNoMore(true);
                }
                // Runs on every success branch, including null data and unsuccessful responses, so
                // the refresh or load-more indicator is always closed.
                mRecyclerView.refreshComplete(pageSize);
            }

            @Override
            public void onFailure(HttpException e, Response<StusiosCollectResponse> response) {
                super.onFailure(e, response);
                // On failure the indicator is closed too and pageNum is kept, so a retry requests
                // the same page.
                mRecyclerView.refreshComplete(pageSize);
                showToast("网络不稳定，请稍后重试");
            }
        });
        RequestHelper.getLiteHttp().executeAsync(param);
    }

}
