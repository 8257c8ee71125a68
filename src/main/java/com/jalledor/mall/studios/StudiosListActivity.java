/*
 * Shows a paged list of recommended studios in a pull-to-refresh list, with an empty view used
 * when the first page has no data. Pulling to refresh resets the page counter and clears the
 * adapter, and load-more requests the next page unless the end has been reached. Both go through
 * getStudioList, whose asynchronous callback updates the page counter, the end flag, the adapter
 * and which of the list and empty view is visible. Tapping a row opens the detail screen with that
 * studio in a Bundle. The click listener uses the wrapper adapter created in initializeView, so
 * that method must have run first.
 */
package com.jalledor.mall.studios;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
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
import com.jalledor.mall.biz.api.home.entity.StudioEntity;
import com.jalledor.mall.biz.api.home.param.StudiosRichParam;
import com.jalledor.mall.biz.api.home.response.StusiosResponse;
import com.jalledor.mall.studios.adapter.StudioAdapter;

import java.util.List;

public class StudiosListActivity extends BaseActivity {
    private XTitleBar mTitleBar;
    private LRecyclerView mRecyclerView;
    private EmptyView mEmptyView;//空状态
    private StudioAdapter studioAdapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    /**
     * Number of pages loaded so far; 0 means none, so each request asks for pageNum + 1 (after two
     * pages it is 2 and the next request is page 3).
     */
    private int pageNum = 0;
    private int pageSize = 10;
    /**
     * Set when a page comes back empty and cleared only by a refresh; while true, load-more sends
     * no request.
     */
    private   boolean isLoadDataEnd=false;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_studios_list;
    }

    @Override
    protected void initializeView() {
        mTitleBar = (XTitleBar) findViewById(R.id.mTitleBar);
        mTitleBar.setTitle("推荐工作室");
        mRecyclerView = (LRecyclerView) findViewById(R.id.mRecyclerView);
        mEmptyView = (EmptyView) findViewById(R.id.emptyView);
        studioAdapter = new StudioAdapter(this);
        // The wrapper adds the header and footer the list shows while loading; the rows' data
        // stays in studioAdapter.
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(studioAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        mEmptyView.setEmptyImg(R.drawable.ic_order_empty);
        mEmptyView.setEmptyMsg("暂无数据");
        // The list starts visible and the empty view hidden; only an empty first page in the
        // callback swaps them.
        mEmptyView.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        mRecyclerView.setHeaderViewColor(R.color.colorAccent, R.color.grey, android.R.color.white);//设置头部加载颜色
        mRecyclerView.setFooterViewColor(R.color.colorAccent, R.color.grey, android.R.color.white);//设置底部加载颜色
        mRecyclerView.setFooterViewHint("正在加载更多数据", "已经全部加载完毕", "网络不给力啊，点击再试一次吧");
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setOnRefreshListener(new OnRefreshListener() { //刷新回调
            @Override
            public void onRefresh() {
               // Reset before clearing so the next request asks for page 1 and the callback takes
               // the first-page path that replaces the data.
               pageNum=0;
                isLoadDataEnd=false;
                studioAdapter.clear();
                getStudioList();
            }
        });
        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() { //加载更多
            @Override
            public void onLoadMore() {
                // Once the end flag is set, no request is sent and the footer is only told there
                // is nothing more.
                if (!isLoadDataEnd) {
                    getStudioList();
                }else {
                    mRecyclerView.setNoMore(true);
                }
            }
        });
        mRecyclerView.refresh();//自动刷新
    }

    @Override
    protected void initializeListener() {
        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The click position is used directly as an index into the adapter's data list.
                StudioEntity studioEntity= studioAdapter.getDataList().get(position);
                Bundle bundle=new Bundle();
                // The whole entity is passed as a Serializable under the key "studioEntity".
                bundle.putSerializable("studioEntity",studioEntity);
                gotoActivity(StudiosDetailActivity.class,true,bundle);
            }
        });
    }

    @Override
    protected void initializeData() {

    }
    /**
     * 分页获取推荐工作室列表
     */
    private void getStudioList() {
         // Page number is one past the pages already loaded; each page holds pageSize (10) items.
         StudiosRichParam richParam=new StudiosRichParam(pageNum+1,pageSize);
         RequestHelper.getLiteHttp().executeAsync(richParam.setHttpListener(new HttpListener<StusiosResponse>() {
                    @Override
                    public void onSuccess(StusiosResponse stusiosResponse, Response<StusiosResponse> response) {
                        super.onSuccess(stusiosResponse, response);
                        // A response that is not a success marks the footer as having no more data
                        // but leaves pageNum and the end flag unchanged.
                        if (stusiosResponse.isResponseSuccess()){
                            if (stusiosResponse.getData()!=null){
                                List<StudioEntity> data= stusiosResponse.getData();
                                if(data!=null&&!data.isEmpty()){
                                    // pageNum advances only on a non-empty page, so the value it
                                    // reaches decides whether the data replaces or extends the
                                    // list.
                                    pageNum=pageNum+1;
                                    if(pageNum==1){ //第一页的数据设置进去，便于刷新
                                        // First page: pageNum went from 0 to 1, so the list is
                                        // replaced rather than appended.
                                        studioAdapter.setDataList(data);
                                    }else {//加载更多已经列表添加集合数据
                                        studioAdapter.addAll(data);
                                    }
                                    mEmptyView.setVisibility(View.GONE);
                                    mRecyclerView.setVisibility(View.VISIBLE);
                                }else{
                                    // An empty page ends paging until the next refresh.
                                    isLoadDataEnd=true;
                                    if(pageNum==0){ //第一页无数据时才显示空状态
                                        mEmptyView.setVisibility(View.VISIBLE);
                                        mRecyclerView.setVisibility(View.GONE);
                                    }
                                }
                            }
                        }else {
                            mRecyclerView.setNoMore(true);
                        }
                        // Reached on every success path, so the header or footer loading state is
                        // ended whether or not data arrived.
                        mRecyclerView.refreshComplete(pageSize);
                    }
                    @Override
                    public void onFailure(HttpException e, Response<StusiosResponse> response) {
                        super.onFailure(e, response);
                        // A failure leaves pageNum unchanged, so the next load-more asks for the
                        // same page again.
                        mRecyclerView.refreshComplete(pageSize);
                        showToast("网络不稳定，请稍后重试");
                    }
                }));
    }
}
