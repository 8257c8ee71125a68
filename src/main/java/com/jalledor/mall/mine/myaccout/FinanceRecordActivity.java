/*
 * Shows a paged list of finance records with pull-to-refresh and load-more, plus a title-bar
 * button that offers to call a service number. A refresh resets pageNum and isLoadDataEnd, clears
 * the adapter and fetches the first page. Load-more fetches the next page until a page comes back
 * empty. getFinanceList asks for page pageNum + 1 and advances pageNum only when records arrive.
 * As a result, the first non-empty page after a refresh replaces the adapter data and later pages
 * are appended. The first refresh starts at the end of initializeView.
 */
package com.jalledor.mall.mine.myaccout;

import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.response.Response;
import com.jalledor.mall.R;
import com.jalledor.mall.basebusiness.http.RequestHelper;
import com.jalledor.mall.basebusiness.utils.common.utils.TelephoneUtil;
import com.jalledor.mall.baseui.component.dialog.IosDialog;
import com.jalledor.mall.baseui.component.widget.EmptyView;
import com.jalledor.mall.baseui.component.widget.XTitleBar;
import com.jalledor.mall.baseui.ui.BaseActivity;
import com.jalledor.mall.biz.api.mine.entity.FinanceRecordEntity;
import com.jalledor.mall.biz.api.mine.param.GetFinanceRichParam;
import com.jalledor.mall.biz.api.mine.response.FinanceRecordResponse;
import com.jalledor.mall.mine.adapter.FinanceRecordAdapter;

import java.util.List;

/***********************************************************
 * Class Name: FinanceRecordActivity.java<br>
 * Class Description: 交易记录相关<br>
 ***********************************************************/
public class FinanceRecordActivity extends BaseActivity {

    private XTitleBar mTitleBar;

    /**
     * RecyclerView
     */
    private LRecyclerView mRecyclerView;
    /**
     * The list view is given this wrapper, while records are added to or cleared from the inner
     * financeRecordAdapter.
     */
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    private FinanceRecordAdapter financeRecordAdapter;
    private EmptyView mEmptyView;

    /**
     * Number of pages loaded since the last refresh; the request is for pageNum + 1, so the pages
     * sent are one-based.
     */
    private int pageNum = 0;
    private int pageSize = 10;
    /**
     * Set when a successful response carries an empty list; after that, load-more sends no
     * request.
     */
    private boolean isLoadDataEnd = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_financerecord_list;
    }


    @Override
    protected void initializeView() {

        mTitleBar = (XTitleBar) findViewById(R.id.mTitleBar);
        mTitleBar.setTitle("财务记录");
        mTitleBar.setRightBtn1Icon(R.drawable.ic_account_call);
        mTitleBar.setRightBtn1ClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Held as a final local so the dialog's call listener can reach it.
                final String tel = "4001234567";

                // separateString groups the digits with '-' for display only; if it returns empty,
                // the raw number is shown. The call itself always uses the raw number.
                String tempPhone = TelephoneUtil.separateString(tel, 3, 4, '-');
                showAlertDialog("", TextUtils.isEmpty(tempPhone) ? tel : tempPhone,
                        FinanceRecordActivity.this.getString(R.string.call), new IosDialog.OnClickListener() {
                            @Override
                            public void onClick(IosDialog dialog, View v) {
                                dialog.dismiss();
                                TelephoneUtil.callPhone(FinanceRecordActivity.this, tel);
                            }
                        }, FinanceRecordActivity.this.getString(R.string.cancel), new IosDialog.OnClickListener() {
                            @Override
                            public void onClick(IosDialog dialog, View v) {
                                dialog.dismiss();
                            }
                        });
            }
        });


        mRecyclerView = (LRecyclerView) findViewById(R.id.mRecyclerView);
        financeRecordAdapter = new FinanceRecordAdapter(this);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(financeRecordAdapter);

        // A one-column grid lays the records out as a vertical list.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 1);
        mRecyclerView.setLayoutManager(layoutManager);

        mEmptyView = (EmptyView) findViewById(R.id.emptyView);
        mEmptyView.setEmptyImg(R.drawable.ic_order_empty);
        mEmptyView.setEmptyMsg("现在还没有数据哦");
        // Registered as the empty view so the placeholder image and message appear while the
        // adapter holds no records.
        mRecyclerView.setEmptyView(mEmptyView);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        //设置头部加载颜色
        mRecyclerView.setHeaderViewColor(R.color.colorAccent, R.color.grey, android.R.color.white);
        //设置底部加载颜色
        mRecyclerView.setFooterViewColor(R.color.colorAccent, R.color.grey, android.R.color.white);
        //设置底部加载文字提示
        mRecyclerView.setFooterViewHint("正在加载更多数据", "已经全部加载完毕", "网络不给力啊，点击再试一次吧");
        mRecyclerView.setHasFixedSize(true);

        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 0 makes the next request ask for page 1, and makes the success
                // handler replace the data rather than append to it.
                pageNum = 0;
                isLoadDataEnd = false;
                // Cleared before the request so old records are not shown alongside the new first
                // page.
                financeRecordAdapter.clear();
                getFinanceList();
            }
        });

        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Example: pages 1 and 2 load (pageNum 2), then page 3 comes back empty and sets
                // isLoadDataEnd. Every later load-more only calls setNoMore(true) and sends
                // nothing until a refresh resets the flag.
                if (!isLoadDataEnd) {
                    getFinanceList();
                } else {
                    mRecyclerView.setNoMore(true);
                }
            }
        });
        // Fires the refresh listener above, so the first page loads as soon as the screen is
        // built.
        mRecyclerView.refresh();

    }
    @Override
    protected void initializeListener() {

    }
    @Override
    protected void initializeData() {

    }
    private void getFinanceList() {
        // Asks for pageSize records (10) of the one-based page pageNum + 1.
        RequestHelper.getLiteHttp().executeAsync(new GetFinanceRichParam(pageNum+1,pageSize).setHttpListener(new HttpListener<FinanceRecordResponse>() {
            @Override
            public void onSuccess(FinanceRecordResponse orderResponse, Response<FinanceRecordResponse> response) {
                super.onSuccess(orderResponse, response);
                if (orderResponse.isResponseSuccess()) {
                    if (orderResponse.getData()!=null) {
                        List<FinanceRecordEntity> entity = orderResponse.getData();
                        if (entity != null && !entity.isEmpty()) {
                            // pageNum advances only on a non-empty page. After a failed request
                            // the same page is asked for again.
                            pageNum++;
                            // pageNum 1 means this is the first page since a refresh, so the list
                            // is replaced. Any later page is appended.
                            if (pageNum == 1) {
                                financeRecordAdapter.setDataList(entity);
                            } else {
                                financeRecordAdapter.addAll(entity);
                            }
                        } else {
                            // An empty page only sets the flag here; the footer is switched to its
                            // no-more state by the next load-more call.
                            isLoadDataEnd = true;
                        }

                    }
                } else {
                    // A reply that reports failure marks the list as finished without changing
                    // pageNum.
                    mRecyclerView.setNoMore(true);
                }
                // Always called, even with no data, so the header or footer stops its loading
                // state.
                mRecyclerView.refreshComplete(pageSize);
            }

            @Override
            public void onFailure(HttpException e, Response<FinanceRecordResponse> response) {
                super.onFailure(e, response);
                // Ends the loading state on network failure. pageNum is unchanged, so the next
                // attempt retries the same page.
                mRecyclerView.refreshComplete(pageSize);
            }

        }));
    }
}
