/*
 * Shows a paged list of albums fetched from the server, with pull-to-refresh, load-more on scroll,
 * a category filter menu, and a tap on a row that opens DesignsSubjectListActivity for that album.
 * Refresh, filter selection and load-more all feed getSubjectList, which requests the page after
 * pageNum for the current filter_id. The three share pageNum, isLoadDataEnd and filter_id: refresh
 * and a filter choice reset them and clear the adapter before requesting. The response callback
 * advances pageNum only when a page has rows, replacing the list on the first page and appending
 * after it.
 */
package com.jalledor.mall.store;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.jdsjlzx.ItemDecoration.DividerDecoration;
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
import com.jalledor.mall.baseui.component.toprightmenu.MenuItem;
import com.jalledor.mall.baseui.component.toprightmenu.TopRightMenuNew;
import com.jalledor.mall.baseui.component.widget.EmptyView;
import com.jalledor.mall.baseui.ui.BaseActivity;
import com.jalledor.mall.biz.api.home.entity.AlbumEntity;
import com.jalledor.mall.biz.api.home.param.AlbumsParam;
import com.jalledor.mall.biz.api.home.response.AlbumsResponse;
import com.jalledor.mall.design.DesignsSubjectListActivity;
import com.jalledor.mall.store.adapter.SubjectDesignsAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 专题设计列表页面
 */
public class SubjectDesignListActivity extends BaseActivity {

    private RelativeLayout mSubjectListToolbar;
    private ImageView mSubjectTitleBackIv;
    private TextView mSubjectTitleTv;
    private LinearLayout mSubjectTitleRightLl;
    private LRecyclerView mRecyclerView;
    private EmptyView mEmptyView;
    private TopRightMenuNew mTopRightMenu;

    private SubjectDesignsAdapter mSubjectDesignsAdapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;

    /**
     * Count of non-empty pages received for the current filter; the next request asks for pageNum
     * + 1, and 0 means nothing is shown yet.
     */
    private int pageNum = 0;
    /**
     * Rows requested per page; the same value is handed to refreshComplete after every response.
     */
    private int pageSize = 10;

    /**
     * Set once a page comes back empty; while true, load-more shows the no-more footer instead of
     * sending a request. Refresh and a filter choice clear it.
     */
    private boolean isLoadDataEnd = false;
    /**
     * Category id sent with every request; empty until a filter menu item is picked, and kept
     * across refresh and load-more.
     */
    private String filter_id = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_subject_design_list;
    }

    @Override
    protected void initializeView() {
        mSubjectListToolbar = findViewById(R.id.mSubjectListToolbar);
        mSubjectTitleBackIv = findViewById(R.id.mSubjectTitleBackIv);
        mSubjectTitleTv = findViewById(R.id.mSubjectTitleTv);
        mSubjectTitleRightLl = findViewById(R.id.mSubjectTitleRightLl);
        mRecyclerView = findViewById(R.id.mRecyclerView);
        mEmptyView = findViewById(R.id.emptyView);

        //初始化Adapter和RecycleView
        mSubjectDesignsAdapter = new SubjectDesignsAdapter(this);
        // The wrapping adapter is what the list view gets and where item clicks are registered,
        // while rows are read from mSubjectDesignsAdapter.
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mSubjectDesignsAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        //设置空页面
        mEmptyView.setEmptyImg(R.drawable.ic_order_empty);
        mEmptyView.setEmptyMsg("现在还没有数据哦");

        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        //设置xml的属性刷新颜色  header和footer
        mRecyclerView.setHeaderViewColor(R.color.colorAccent, R.color.grey, android.R.color.white);
        mRecyclerView.setFooterViewColor(R.color.colorAccent, R.color.grey, android.R.color.white);
        mRecyclerView.setFooterViewHint("正在加载更多数据", "已经全部加载完毕", "网络不给力啊，点击再试一次吧");
        DividerDecoration divider = new DividerDecoration.Builder(this)
                .setHeight(R.dimen.default_divider_height_5dp)
                .setPadding(R.dimen.default_divider_padding)
                .setColorResource(R.color.color_f1f1f1)
                .build();
        mRecyclerView.addItemDecoration(divider);
        mRecyclerView.setHasFixedSize(true);

        //设置下拉刷新事件
        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting pageNum, the end flag and the list makes the next response be treated
                // as page 1 and replace the data.
                pageNum = 0;
                isLoadDataEnd = false;
                mSubjectDesignsAdapter.clear();
                getSubjectList(filter_id);
            }
        });
        //滚动监听
        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Load-more asks for the next page only while no empty page has come back;
                // otherwise it just shows the no-more footer.
                if (!isLoadDataEnd) {
                    getSubjectList(filter_id);
                } else {
                    mRecyclerView.setNoMore(true);
                }
            }
        });

        // Called after the refresh listener is attached, so the first page is loaded through
        // onRefresh with pageNum and the list reset.
        mRecyclerView.refresh();

        //设置分类中的Item的点击事件
        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                if (!isFastClick()) {
                    AlbumEntity albumEntity = mSubjectDesignsAdapter.getDataList().get(i);
                    Bundle mBundle = new Bundle();
                    // The album id is turned into a string by concatenation, e.g. id 42 becomes
                    // "42", and is passed along with its title.
                    mBundle.putString("collection_id", "" + albumEntity.getId());
                    mBundle.putString("collection_title", albumEntity.getTitle());
                    gotoActivity(DesignsSubjectListActivity.class, false, mBundle);
                }
            }
        });
    }

    @Override
    protected void initializeListener() {
        //筛选的点击事件
        mSubjectTitleRightLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<MenuItem> menuItems = new ArrayList<>();
                // The names and ids are parallel arrays: the menu shows names, and the chosen
                // position indexes the id array, so both resources must keep the same order and
                // length.
                String[] array = getResources().getStringArray(R.array.home_kind_item);
                String[] array_id = getResources().getStringArray(R.array.home_kind_item_id);
                for (int i = 0; i < array.length; i++) {
                    menuItems.add(new MenuItem(array[i]));
                }
                //new一个TopRightMenuNew TopRightMenuNew弹出框
                mTopRightMenu = new TopRightMenuNew(SubjectDesignListActivity.this, menuItems);
                mTopRightMenu
                        .setWidth(120)//宽px
                        .showIcon(false)//不显示菜单图标
                        .dimBackground(true)//背景变暗
                        .needAnimationStyle(true)//显示动画
                        .setAnimationStyle(R.style.TRM_ANIM_STYLE)//动画效果
                        .setOnMenuItemClickListener(new TopRightMenuNew.OnMenuItemClickListener() {
                            @Override
                            public void onMenuItemClick(int position) {
                                // Picking a category resets paging the same way refresh does, then
                                // requests page 1 directly without the pull-to-refresh header.
                                filter_id = array_id[position];
                                pageNum = 0;
                                mSubjectDesignsAdapter.clear();
                                isLoadDataEnd = false;

                                getSubjectList(filter_id);
                            }
                        })
                        .showAsDropDown(mSubjectTitleRightLl, -mSubjectTitleRightLl.getWidth() , 0);//带偏移量
            }
        });

        //标题左上角返回的点击事件
        mSubjectTitleBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initializeData() {

    }

    /**
     * 获取专辑列表的下一页
     * @param filter_id 筛选分类的id
     */
    private void getSubjectList(String filter_id){
        // A progress dialog covers each request and is dismissed in both the success and failure
        // callbacks.
        showProgressDialog("");
        // Requests page pageNum + 1: with pageNum 0 it asks for page 1; once that page arrives
        // with rows, pageNum is 1 and the next load-more asks for page 2.
        RequestHelper.getLiteHttp().executeAsync(new AlbumsParam(pageNum + 1, pageSize, filter_id).setHttpListener(new HttpListener<AlbumsResponse>() {
            @Override
            public void onSuccess(AlbumsResponse albumsResponse, Response<AlbumsResponse> response) {
                super.onSuccess(albumsResponse, response);
                dismissProgressDialog();
                if (albumsResponse.isResponseSuccess()) {
                    //判断数据是否为空
                    if (albumsResponse.getData() != null) {
                        List<AlbumEntity> data = albumsResponse.getData();
                        if (data == null || data.isEmpty()) {
                            isLoadDataEnd = true;
                            // The empty view is for an empty list; a later empty page only ends
                            // paging under the rows already shown.
                            if (pageNum == 0) {
                                mEmptyView.setVisibility(View.VISIBLE);
                            }
                        } else {
                            mEmptyView.setVisibility(View.GONE);
                            // pageNum rises only for non-empty pages, so right after this step a
                            // value of 1 means the first page, which replaces the list (e.g. after
                            // a filter change); later pages are appended.
                            pageNum++;
                            //展示数据
                            if (pageNum == 1) {
                                mSubjectDesignsAdapter.setDataList(data);
                            } else {
                                mSubjectDesignsAdapter.addAll(data);
                            }
                        }
                    }
                } else {
                    // A response not marked successful ends paging in the footer without changing
                    // pageNum or isLoadDataEnd.
                    mRecyclerView.setNoMore(true);
                }
                // Every successful response, empty or not, ends the header or footer loading state
                // here.
                mRecyclerView.refreshComplete(pageSize);
            }

            @Override
            public void onFailure(HttpException e, Response<AlbumsResponse> response) {
                super.onFailure(e, response);
                dismissProgressDialog();
                // On failure pageNum is unchanged, so the next load-more asks for the same page
                // again.
                mRecyclerView.refreshComplete(pageSize);
            }
        }));
    }

}
