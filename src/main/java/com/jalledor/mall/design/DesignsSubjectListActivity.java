/*
 * Shows the designs of one collection in a two-column grid. The collection id and title come from
 * intent extras. initializeView sets up the list, shows a progress dialog and starts one async
 * fetch. The fetch callback either fills the grid or hides it and shows the not_vip_ll panel.
 * Tapping a design opens DesignDetailActivity with its id.
 */
package com.jalledor.mall.design;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.github.jdsjlzx.ItemDecoration.GridItemDecoration;
import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.response.Response;
import com.jalledor.mall.R;
import com.jalledor.mall.basebusiness.http.RequestHelper;
import com.jalledor.mall.basebusiness.utils.ActivityHelper;
import com.jalledor.mall.baseui.component.widget.XTitleBar;
import com.jalledor.mall.baseui.ui.BaseActivity;
import com.jalledor.mall.biz.api.designs.entity.DesignsEntity;
import com.jalledor.mall.biz.api.designs.param.FetchDesignsByIdParam;
import com.jalledor.mall.biz.api.designs.response.DesignsResponse;
import com.jalledor.mall.design.adapter.DesignsAdapter;

import java.util.List;

/**
 * 专辑
 */
public class DesignsSubjectListActivity extends BaseActivity {
    private LinearLayout mLinearLayout;
    private XTitleBar mTitleBar;
    private LRecyclerView mRecyclerView;
    private String id;
    private String title;

    private DesignsAdapter designsAdapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;

    private LinearLayout mNotVipLl;
    private Button mContactUsBtn;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_designs_list;
    }

    /**
     * id must be set here, before initializeView builds the request from it; a null intent leaves
     * both id and title null.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        if (getIntent() != null) {
            id = getIntent().getStringExtra("collection_id");
            title = getIntent().getStringExtra("collection_title");
        }
    }

    @Override
    protected void initializeView() {
        mLinearLayout = (LinearLayout) findViewById(R.id.linear_layout);
        mTitleBar = (XTitleBar) findViewById(R.id.mTitleBar);
        mTitleBar.setTitle(title);

        mRecyclerView = (LRecyclerView) findViewById(R.id.design_list_rlv);
        mNotVipLl = (LinearLayout) findViewById(R.id.not_vip_ll);
        mContactUsBtn = (Button) findViewById(R.id.contact_us_btn);
        designsAdapter = new DesignsAdapter(this);
        // The LRecyclerView wrapper owns item clicks, so the click listener is set on it rather
        // than on designsAdapter.
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(designsAdapter);

        // Two columns, with 4dp gaps in both directions drawn in color_f1f1f1.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        mRecyclerView.setLayoutManager(layoutManager);
        GridItemDecoration divider = new GridItemDecoration.Builder(ActivityHelper.getContext())
                .setHorizontal(R.dimen.dp_4)//厚度
                .setVertical(R.dimen.dp_4)//厚度
                .setColorResource(R.color.color_f1f1f1)
                .build();
        mRecyclerView.addItemDecoration(divider);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setVisibility(View.VISIBLE);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        // Pull-to-refresh and load-more are off, so the whole collection comes from the single
        // request below.
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setLoadMoreEnabled(false);

        // Both callbacks dismiss this dialog, so it closes on success and on failure.
        showProgressDialog("");
        getDesignByCollectionId();
        // Puts the list into its refreshing state; each callback ends it with refreshComplete.
        mRecyclerView.refresh();
    }


    private void getDesignByCollectionId() {
        RequestHelper.getLiteHttp().executeAsync(new FetchDesignsByIdParam(id)
                .setHttpListener(new HttpListener<DesignsResponse>() {
                    @Override
                    public void onSuccess(DesignsResponse data, Response<DesignsResponse> response) {
                        super.onSuccess(data, response);
                        dismissProgressDialog();
                        // A successful response with a non-empty list shows the grid. A null or
                        // empty list hides the grid and shows the not_vip_ll panel.
                        if (data.isResponseSuccess()) {
                            if (data.getData() != null) {
                                List<DesignsEntity> entity = data.getData();
                                if (entity != null && !entity.isEmpty()) {
                                    designsAdapter.setDataList(entity);
                                    mRecyclerView.setVisibility(View.VISIBLE);
                                    mNotVipLl.setVisibility(View.GONE);
                                } else {
                                    mRecyclerView.setVisibility(View.GONE);
                                    mNotVipLl.setVisibility(View.VISIBLE);
                                }
                            } else {
                                mRecyclerView.setVisibility(View.GONE);
                                mNotVipLl.setVisibility(View.VISIBLE);
                            }

                        } else {
                            // An unsuccessful response leaves the views as they were and marks the
                            // list as having no more items.
                            mRecyclerView.setNoMore(true);
                        }
                        mRecyclerView.refreshComplete(10);
                    }

                    @Override
                    public void onFailure(HttpException e, Response<DesignsResponse> response) {
                        super.onFailure(e, response);
                        dismissProgressDialog();
                        mRecyclerView.refreshComplete(10);
                        // A failure keeps the current views and only shows a retry toast.
                        showToast("网络不稳定，请稍后重试");
                    }
                })
        );
    }

    @Override
    protected void initializeListener() {
        mContactUsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isFastClick()) {
                    contactUs();
                }
            }
        });
        // mPos indexes the adapter's data list; the design id is passed as a string under
        // "design_id".
        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int mPos) {
                if (!isFastClick()) {
                    DesignsEntity designsEntity = designsAdapter.getDataList().get(mPos);
                    Bundle bundle = new Bundle();
                    bundle.putString("design_id", designsEntity.getId() + "");
                    gotoActivity(DesignDetailActivity.class, false, bundle);
                }
            }
        });
    }

    @Override
    protected void initializeData() {

    }
}
