/*
 * Shows the design categories from GlobalCacheDataUtil as a three-column grid under a row of tier
 * tabs titled from statusName. Picking a tab stores its index. For a user who is not a super VIP,
 * a tab above their level shows the not_vip_ll panel with a contact button instead of the grid:
 * VIP users see the grid up to index 2, other users only up to index 1. The first tab is chosen
 * from the membership checks. Tapping a category opens SearchResultActivity with the tab index and
 * title and the category id and title.
 */
package com.jalledor.mall.store;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.jdsjlzx.ItemDecoration.GridItemDecoration;
import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.jalledor.mall.R;
import com.jalledor.mall.baseui.component.widget.LJTabView;
import com.jalledor.mall.baseui.entity.ListItem;
import com.jalledor.mall.baseui.ui.BaseActivity;
import com.jalledor.mall.biz.api.GlobalCacheDataUtil;
import com.jalledor.mall.design.SearchResultActivity;
import com.jalledor.mall.store.adapter.DesignCategoryAdapter;
import com.jalledor.mall.store.entity.DesignCategory;

import java.util.ArrayList;
import java.util.List;

public class CategoryActivity extends BaseActivity {

    /**
     * Tier values double as tab indices; VIP and SVIP are passed to setTabSelect to choose the
     * first tab.
     */
    private static int COMMON =1;
    private static int VIP =2;
    private static int SVIP =3;
    private static int DISCOUNTVIP =4;

    private ImageView mBackIv;
    private TextView mCategoryTitleTv;
    /**
     * Filled by initCategoryData, which has to run before the adapter gets this list.
     */
    List<DesignCategory> designCategories;
    private RelativeLayout mPatternDetailTitleRl;
    private LJTabView mCategoryIndicatorView;
    private LRecyclerView mSearchResultRecyclerView;
    private LinearLayout notVipLl;
    //加入VIP按钮
    private Button contactUsBtn;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    private LinearLayout linearLayout;

    private DesignCategoryAdapter designCategoryAdapter;

    /**
     * Index into statusName and the tab row; the tab listener and the initial tier check both set
     * it, and the item click reads it.
     */
    private int currentTabIndex = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_category;
    }

    @Override
    protected void initializeView() {
        linearLayout = (LinearLayout) findViewById(R.id.linear_layout);

        mPatternDetailTitleRl = (RelativeLayout) findViewById(R.id.mPatternDetailTitleRl);
        mBackIv = (ImageView) findViewById(R.id.mBackIv);
        mCategoryTitleTv = (TextView) findViewById(R.id.mCategoryTitleTv);
        mCategoryIndicatorView = (LJTabView) findViewById(R.id.mCategoryIndicatorView);
        mSearchResultRecyclerView = (LRecyclerView) findViewById(R.id.mSearchResultRecyclerView);
        notVipLl = (LinearLayout)findViewById(R.id.not_vip_ll);
        contactUsBtn = (Button)findViewById(R.id.contact_us_btn);

        // Has to come before setDataList, otherwise the adapter would get a null list.
        initCategoryData();
        designCategoryAdapter = new DesignCategoryAdapter(this);
        designCategoryAdapter.setDataList(designCategories);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(designCategoryAdapter);
        // Three columns per row; the 10dp spacing comes from the decoration below.
        final GridLayoutManager layoutManage = new GridLayoutManager(this, 3);
        GridItemDecoration divider = new GridItemDecoration.Builder(this)
                .setHorizontal(R.dimen.dp_10)
                .setVertical(R.dimen.dp_10)
                .setColorResource(R.color.color_white)
                .build();
        // Pull-to-refresh is off because the grid is built once from the GlobalCacheDataUtil
        // arrays and never reloaded.
        mSearchResultRecyclerView.setPullRefreshEnabled(false);
        mSearchResultRecyclerView.addItemDecoration(divider);
        mSearchResultRecyclerView.setLayoutManager(layoutManage);
        mSearchResultRecyclerView.setHasFixedSize(true);
        mSearchResultRecyclerView.setVisibility(View.VISIBLE);
        mSearchResultRecyclerView.setAdapter(mLRecyclerViewAdapter);
        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Only navigates when isFastClick returns false.
                if(!isFastClick()){
                    Bundle bundle = new Bundle();
                    bundle.putString("search_source","category");
                    bundle.putInt("category_select_index",currentTabIndex);
                    // The tab title is looked up by currentTabIndex, so statusName needs an entry
                    // at every selectable index.
                    bundle.putString("category_select_tab_title", GlobalCacheDataUtil.statusName[currentTabIndex]);
                    // The position is used directly as an index into designCategories to pick the
                    // clicked category's id and title.
                    bundle.putString("category_select_id",designCategories.get(position).getId());
                    bundle.putString("category_select_title",designCategories.get(position).getTitle());
                    CategoryActivity.this.gotoActivity(SearchResultActivity.class, false, bundle);
                }
            }
        });
    }

    @Override
    protected void initializeListener() {

        // One tab per statusName entry, in array order, so tab indices match statusName indices.
        mCategoryIndicatorView.setDataListItem(getDataListItem(GlobalCacheDataUtil.statusName));
        mCategoryIndicatorView.setOnSelectListener(new LJTabView.OnItemSelectListener() {
            @Override
            public void onItemSelect(int position, ListItem listItem) {
                currentTabIndex = position;
                // Super VIPs skip every check, so whatever the grid visibility was before stays in
                // place. Example: a VIP choosing tab 3 gets the panel; a non-VIP choosing tab 2
                // gets the panel, and tab 1 shows the grid.
                if(!GlobalCacheDataUtil.isSuperVip()) {
                    if (GlobalCacheDataUtil.isVip()) {
                        if (currentTabIndex > 2) {
                            notVipLl.setVisibility(View.VISIBLE);
                            mSearchResultRecyclerView.setVisibility(View.GONE);
                        } else {
                            notVipLl.setVisibility(View.GONE);
                            mSearchResultRecyclerView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (currentTabIndex > 1) {
                            notVipLl.setVisibility(View.VISIBLE);
                            mSearchResultRecyclerView.setVisibility(View.GONE);
                        } else {
                            notVipLl.setVisibility(View.GONE);
                            mSearchResultRecyclerView.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        });

        // isVip is checked first, so a user for whom both isVip and isSuperVip return true starts
        // on the VIP tab.
        if(GlobalCacheDataUtil.isVip()){
            //VIP用户
            currentTabIndex = VIP;
            mCategoryIndicatorView.setTabSelect(VIP,false);
        }else if(GlobalCacheDataUtil.isSuperVip()){
            //svip用户
            currentTabIndex = SVIP;
            mCategoryIndicatorView.setTabSelect(SVIP,false);
        }else{
            //普通用户
            currentTabIndex = 0;
            mCategoryIndicatorView.setTabSelect(0,false);
        }

        mBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CategoryActivity.this.finish();
            }
        });

        // Opens the contact action from the not-VIP panel, with the same isFastClick guard as the
        // grid.
        contactUsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!isFastClick()){
                    CategoryActivity.this.contactUs();
                }
            }
        });
    }

    @Override
    protected void initializeData() {
    }

    /**
     * Reads contentId, contentName and contentResId in parallel by index. The loop length comes
     * from contentId, so the other two arrays must be at least as long. Each category's index is
     * set to its array position.
     */
    private void initCategoryData(){
        designCategories = new ArrayList<>();
        for(int i=0;i<GlobalCacheDataUtil.contentId.length;i++){
            DesignCategory designCategory = new DesignCategory();
            designCategory.setId(GlobalCacheDataUtil.contentId[i]);
            designCategory.setIndex(i);
            designCategory.setTitle(GlobalCacheDataUtil.contentName[i]);
            designCategory.setResId(GlobalCacheDataUtil.contentResId[i]);
            designCategories.add(designCategory);
        }
    }

    /**
     * Wraps each string in a ListItem that carries only the title. Order is kept, and passing no
     * strings gives an empty list.
     */
    private List<ListItem> getDataListItem(String... item) {
        List<ListItem> contents = new ArrayList<>();
        ListItem listItem = null;
        for (String tempItem : item) {
            listItem = new ListItem();
            listItem.setTitle(tempItem);
            contents.add(listItem);
        }
        return contents;
    }
}
