/*
 * Shows the user's orders as a paged, pull-to-refresh list and handles payment for an order. Each
 * page of orders is flattened into one row per order detail, with head and last flags marking
 * where each order starts and ends; page 1 replaces the rows and later pages are appended. A pay
 * action from a row opens a payment-choice dialog, and the choice comes back through the same
 * listener. It then runs either the Alipay SDK on a worker thread or a server-side payment call.
 * Both paths end on PayResultActivity under request code 8, and a result of 1 from there reloads
 * the list from page 1.
 */
package com.jalledor.mall.order;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.alipay.sdk.app.PayTask;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.response.Response;
import com.jalledor.mall.R;
import com.jalledor.mall.alipay.PayResult;
import com.jalledor.mall.basebusiness.http.RequestHelper;
import com.jalledor.mall.basebusiness.utils.XSharedPreferencesUtils;
import com.jalledor.mall.basebusiness.utils.common.utils.NumberUtil;
import com.jalledor.mall.baseui.component.widget.EmptyView;
import com.jalledor.mall.baseui.component.widget.XToast;
import com.jalledor.mall.baseui.ui.BaseFragment;
import com.jalledor.mall.biz.api.mine.entity.ProfileEntity;
import com.jalledor.mall.biz.api.mine.param.GetProfileRichParam;
import com.jalledor.mall.biz.api.mine.response.ProfileResponse;
import com.jalledor.mall.biz.api.order.entity.OrderEntity;
import com.jalledor.mall.biz.api.order.param.GetOrdersRichParam;
import com.jalledor.mall.biz.api.order.param.PayRichParam;
import com.jalledor.mall.biz.api.order.response.OrderResponse;
import com.jalledor.mall.biz.api.shoppingcart.entity.CartEntity;
import com.jalledor.mall.biz.api.shoppingcart.entity.CartOrderEntity;
import com.jalledor.mall.biz.api.shoppingcart.response.CartOrderResponse;
import com.jalledor.mall.order.adapter.OrderAdapter1;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderFragment1 extends BaseFragment implements View.OnClickListener {
    private LRecyclerView mRecyclerView;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    private OrderAdapter1 orderAdapter;
    /**
     * Number of pages already loaded, 0 when nothing is shown; each request asks for page pageNum
     * + 1, so the first request asks for page 1.
     */
    private int pageNum = 0;
    private int pageSize = 10;
    /**
     * Set once a page comes back empty; every reload from page 1 sets it back to false.
     */
    private boolean isLoadDataEnd = false;
    private EmptyView mEmptyView;
    /**
     * Order IDs that have already produced a header row while the current page is built; it is
     * cleared at the start of every getOrderList call, so it only spans one page.
     */
    private Map<Integer, Boolean> maps = new HashMap<>();
    /**
     * Message.what tag for an Alipay result posted from the pay thread to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_order_list;
    }

    @Override
    public void setUpView(View view) {
        mRecyclerView = (LRecyclerView) view.findViewById(R.id.mRecyclerView);
        // Row actions such as pay and refresh come back to this fragment through btnListener.
        orderAdapter = new OrderAdapter1(getActivity(), btnListener);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(orderAdapter);
        // A one-column grid, so rows lay out like a vertical list.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 1);
        mRecyclerView.setLayoutManager(layoutManager);

        //空视图
        mEmptyView = (EmptyView) view.findViewById(R.id.emptyView);
        mEmptyView.setEmptyImg(R.drawable.ic_order_empty);
        mEmptyView.setEmptyMsg("现在还没有记录哦");
        mRecyclerView.setEmptyView(mEmptyView);

        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        mRecyclerView.setHeaderViewColor(R.color.colorAccent, R.color.grey, android.R.color.white);
        mRecyclerView.setFooterViewColor(R.color.colorAccent, R.color.grey, android.R.color.white);

        mRecyclerView.setFooterViewHint("正在加载更多数据", "已经全部加载完毕", "网络不给力啊，点击再试一次吧");
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Paging is reset before the request so the response counts as page 1 and replaces
                // the adapter data instead of being appended.
                pageNum = 0;
                isLoadDataEnd = false;
                orderAdapter.clear();
                getOrderList();
            }
        });

        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Once an empty page has been seen, no further request is sent and the footer just
                // switches to its all-loaded state.
                if (isLoadDataEnd) {
                    mRecyclerView.setNoMore(true);
                } else {
                    getOrderList();
                }
            }
        });
    }

    @Override
    public void setUpData() {
        pageNum = 0;
        orderAdapter.clear();
        getOrderList();
    }

    @Override
    public void onClick(View view) {

    }

    private void getOrderList() {
        // Header flags are worked out afresh for each page.
        maps.clear();
        // The profile request runs alongside the orders request and only updates the cached
        // balance; neither waits for the other.
        getProfile();
        // pageNum only advances when a non-empty page arrives, so after a failed request the next
        // load-more asks for the same page again.
        RequestHelper.getLiteHttp().executeAsync(new GetOrdersRichParam(1, pageNum + 1, pageSize).setHttpListener(new HttpListener<OrderResponse>() {
            @Override
            public void onSuccess(OrderResponse orderResponse, Response<OrderResponse> response) {
                super.onSuccess(orderResponse, response);
                if (orderResponse.isResponseSuccess()) {
                    if (orderResponse.getData() != null) {
                        List<OrderEntity> entity = orderResponse.getData();
                        // An empty page marks the end of data; pageNum is not advanced and the
                        // adapter is left unchanged.
                        if (entity == null || entity.isEmpty()) {
                            isLoadDataEnd = true;
                        } else {
                            // Orders are flattened into one CartEntity row per detail: order-level
                            // fields (date, ID, status) are copied onto every row, and design
                            // fields and price come from the detail.
                            List<CartEntity> cartEntityList = new ArrayList<>();
                            for (int i = 0; i < entity.size(); i++) {
                                List<OrderEntity.DetailsBean> details = entity.get(i).getDetails();
                                // An order with no details contributes no rows at all.
                                if (details == null || details.isEmpty()) {
                                    continue;
                                }
                                for (int j = 0; j < details.size(); j++) {
                                    CartEntity cartEntity = new CartEntity();
                                    cartEntity.setAddDate(entity.get(i).getAddDate());
                                    cartEntity.setId(entity.get(i).getID());
                                    cartEntity.setDesignerOrg(details.get(j).getDesign().getDesigner_org());
                                    cartEntity.setImageSquare(details.get(j).getDesign().getImageSquare());
                                    cartEntity.setPrice(NumberUtil.convertToFloat(details.get(j).getDetailPrice()));
                                    cartEntity.setStatus(entity.get(i).getStatus());
                                    cartEntity.setCartID(details.get(j).getDesign().getId());
                                    // The first row seen for an order ID is its head. For example,
                                    // an order with 3 details gives head=true on the first row
                                    // only and last=true on the third only, while a single-detail
                                    // order gets both flags on its one row.
                                    if (!maps.containsKey(entity.get(i).getID())) {
                                        cartEntity.setHead(true);
                                        maps.put(entity.get(i).getID(), true);
                                    } else {
                                        cartEntity.setHead(false);
                                    }
                                    if (details.size() == j + 1) {
                                        cartEntity.setLast(true);
                                    } else {
                                        cartEntity.setLast(false);
                                    }
                                    cartEntityList.add(cartEntity);
                                }
                            }
                            // Example: from pageNum 0 this becomes 1 and replaces the list; the
                            // next load-more then requests page 2, pageNum becomes 2, and the rows
                            // are appended.
                            pageNum = pageNum + 1;
                            if (pageNum == 1) {
                                orderAdapter.setDataList(cartEntityList);
                            } else {
                                orderAdapter.addAll(cartEntityList);
                            }
                        }
                    }
                } else {
                    // A non-success response also stops further load-more by putting the footer
                    // into its no-more state.
                    mRecyclerView.setNoMore(true);
                }
                // Called on every outcome so the refresh/load indicator always stops.
                mRecyclerView.refreshComplete(pageSize);
            }

            @Override
            public void onFailure(HttpException e, Response<OrderResponse> response) {
                super.onFailure(e, response);
                // Only stops the indicator; nothing is shown to the user and paging state is
                // unchanged.
                mRecyclerView.refreshComplete(pageSize);
            }
        }));
    }

    /**
     * Callbacks shared by the adapter rows and SelectPayBottomDialog; the same instance is handed
     * to both, so the dialog's payment choice arrives at payInfo below.
     */
    BtnListener btnListener = new BtnListener() {
        @Override
        public void refresh() {
            // Clearing and redrawing first makes stale rows vanish at once, before the reload from
            // page 1 fills the list again.
            orderAdapter.clear();
            orderAdapter.notifyDataSetChanged();
            pageNum = 0;
            isLoadDataEnd = false;
            getOrderList();
        }

        @Override
        public void pay(String ID, Float price) {
            SelectPayBottomDialog payDialog = new SelectPayBottomDialog();
            payDialog.setPayInfo(price, ID);
            // Passing this listener on lets the chosen payment method come back through payInfo.
            payDialog.setBtnListener(this);
            payDialog.showAllowingStateLoss(getFragmentManager(), SelectPayBottomDialog.class.getSimpleName());
        }

        @Override
        public void getPayCode(String code) {

        }

        @Override
        public void payInfo(String ID, int type) {
            // Type 0 selects the Alipay SDK flow; every other value goes to the server-side
            // payOrder call.
            if (type == 0) {
                payAli(ID);
            } else {
                payOrder(ID);
            }
        }
    };

    /**
     * Runs in two steps: the server returns an Alipay order string for this order ID, then the SDK
     * is run with that string. A rejected response shows the server message, and nothing happens
     * when the response or its data is null.
     */
    private void payAli(String ID) {
        RequestHelper.getLiteHttp().executeAsync(new PayRichParam(ID).setHttpListener(new HttpListener<CartOrderResponse>() {
            @Override
            public void onSuccess(CartOrderResponse carOrder, Response<CartOrderResponse> response) {
                super.onSuccess(carOrder, response);
                if (carOrder != null) {
                    if (carOrder.isResponseSuccess()) {
                        final CartOrderEntity cartOrderEntity = carOrder.getData();
                        if (cartOrderEntity != null) {
                            Runnable payRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    PayTask alipay = new PayTask(getActivity());
                                    // PayTask.pay blocks until the Alipay flow finishes and then
                                    // returns its raw result string, which is why it runs on
                                    // payThread rather than the UI thread.
                                    String result = alipay.pay(cartOrderEntity.getAlipayapp_app_pay_string(), true);
                                    Message msg = new Message();
                                    msg.what = SDK_PAY_FLAG;
                                    msg.obj = result;
                                    // The result is passed to mHandler instead of being handled
                                    // here, so the result page is started from the handler's
                                    // thread rather than from payThread.
                                    mHandler.sendMessage(msg);
                                }
                            };
                            // 必须异步调用
                            Thread payThread = new Thread(payRunnable);
                            payThread.start();
                        }

                    } else {
                        XToast.showToast(carOrder.getReturnMsg());
                    }
                }
            }

            @Override
            public void onFailure(HttpException e, Response<CartOrderResponse> response) {
                super.onFailure(e, response);
                XToast.showToast("网络不稳定，请稍后重试");
            }
        }));
    }

    /**
     * Pays through the server with the "walanpay" method; on success the result page is opened as
     * paid, with no SDK step.
     */
    private void payOrder(String ID) {
        RequestHelper.getLiteHttp().executeAsync(new PayRichParam(ID, "walanpay").setHttpListener(new HttpListener<CartOrderResponse>() {
            @Override
            public void onSuccess(CartOrderResponse carOrder, Response<CartOrderResponse> response) {
                super.onSuccess(carOrder, response);
                if (carOrder != null) {
                    if (carOrder.isResponseSuccess()) {
                        Intent intent = new Intent(getActivity(), PayResultActivity.class);
                        intent.putExtra("payStatus", true);
                        // Request code 8 matches onActivityResult, which reloads the list when the
                        // result page returns 1.
                        startActivityForResult(intent, 8);
                    } else {
                        XToast.showToast(carOrder.getReturnMsg());
                    }
                }
            }

            @Override
            public void onFailure(HttpException e, Response<CartOrderResponse> response) {
                super.onFailure(e, response);
                XToast.showToast("网络不稳定，请稍后重试");
            }
        }));
    }

    /**
     * Fetches the profile only to cache its balance, converted to float, under "balance1"; a
     * failed request shows a toast, while an unsuccessful response is ignored.
     */
    private void getProfile() {
        RequestHelper.getLiteHttp().executeAsync(new GetProfileRichParam().setHttpListener(new HttpListener<ProfileResponse>() {
            @Override
            public void onSuccess(ProfileResponse profileResponse, Response<ProfileResponse> response) {
                super.onSuccess(profileResponse, response);
                if (profileResponse.isResponseSuccess()) {
                    if (profileResponse.getData() != null) {
                        ProfileEntity profileEntity = profileResponse.getData();
                        if (profileEntity != null) {
                            XSharedPreferencesUtils.getInstance().putFloat("balance1", profileEntity.getBalance().floatValue());
                        }
                    }
                }
            }

            @Override
            public void onFailure(HttpException e, Response<ProfileResponse> response) {
                super.onFailure(e, response);
                showToast("网络不稳定，请稍后重试");
            }
        }));
    }

    /**
     * Built with the no-argument Handler constructor, so messages are handled on the looper of the
     * thread that created the fragment, not on payThread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG:
                    // The raw SDK string is parsed by PayResult; any status other than "9000",
                    // including a null one, leads to the failure page.
                    PayResult payResult = new PayResult((String) msg.obj);
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    Intent intent = new Intent(getActivity(), PayResultActivity.class);
                    if (TextUtils.equals(resultStatus, "9000")) {
                        intent.putExtra("payStatus", true);
                    } else {
                        intent.putExtra("payStatus", false);
                    }
                    startActivityForResult(intent, 8);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 1 comes only from PayResultActivity after a successful payment when its button is
        // pressed; going back or a failed payment leaves the list as it is.
        if (requestCode == 8 && resultCode == 1) {
            orderAdapter.clear();
            orderAdapter.notifyDataSetChanged();
            pageNum = 0;
            isLoadDataEnd = false;
            getOrderList();
        }
    }
}
