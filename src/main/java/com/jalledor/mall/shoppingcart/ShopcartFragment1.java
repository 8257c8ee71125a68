/*
 * Shows the shopping cart as a list of cart items grouped by designer organisation, with a bottom
 * area that is either a pay bar or a delete bar. setUpView wires the views and adapter, then
 * setUpData loads the profile balance and the cart, and getCarList flattens the server's nested
 * entries into CartEntity rows. The adapter reports selection changes through btnListener, which
 * stores the selected IDs, totals and items that the pay and delete buttons later read. Deleting,
 * returning from the pay screen with result 1, or resuming with the application refresh flag set
 * all reload the cart through getCarList.
 */
package com.jalledor.mall.shoppingcart;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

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
import com.jalledor.mall.basebusiness.utils.DecimalUtil;
import com.jalledor.mall.basebusiness.utils.XSharedPreferencesUtils;
import com.jalledor.mall.baseui.MallApplication;
import com.jalledor.mall.baseui.component.widget.EmptyView;
import com.jalledor.mall.baseui.component.widget.XTitleBar;
import com.jalledor.mall.baseui.ui.BaseFragment;
import com.jalledor.mall.biz.api.mine.entity.ProfileEntity;
import com.jalledor.mall.biz.api.mine.param.GetProfileRichParam;
import com.jalledor.mall.biz.api.mine.response.ProfileResponse;
import com.jalledor.mall.biz.api.shoppingcart.entity.CartEntity;
import com.jalledor.mall.biz.api.shoppingcart.entity.ShoppingcartEntity;
import com.jalledor.mall.biz.api.shoppingcart.param.CartRichParam;
import com.jalledor.mall.biz.api.shoppingcart.param.ShoppingRichParam;
import com.jalledor.mall.biz.api.shoppingcart.response.ShoppingcartResponse;
import com.jalledor.mall.mine.collect.DesignsCollectActivity;
import com.jalledor.mall.shoppingcart.adapter.ShopcartAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 购物车Fragment
 */
public class ShopcartFragment1 extends BaseFragment implements View.OnClickListener {

    private XTitleBar mTitleBar;
    private LRecyclerView mOrderRecyclerView;
    private EmptyView mEmptyView;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    private ShopcartAdapter shopcartAdapter;
    private View pay, delete;
    private TextView tvPrice;
    private CheckBox checkbox, checkbox1;
    private View layCheck, layCheckDelete;
    private View layPay, layDelete;
    /**
     * Comma-separated cart IDs of the current selection; set only by btnListener.sum, and pay and
     * delete both do nothing useful while it is null or empty.
     */
    private String checkIDS; //选中的ID
    private Float moneny; //金额
    /**
     * Discount amount, computed in btnListener.sum as original total minus actual price.
     */
    private Float preferentialMoneny; //优惠金额

    /**
     * Items handed over by the adapter's latest sum call; this is the list sent to the pay screen,
     * not the full cart.
     */
    private List<CartEntity> cartEntities = new ArrayList<>();
    /**
     * Designer organisations already seen during one getCarList pass, used to mark the first row
     * of each organisation as a header.
     */
    private Map<String, Boolean> maps = new HashMap<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_shoppingcart_redirect;
    }

    @Override
    public void setUpView(View view) {
        mTitleBar = (XTitleBar) view.findViewById(R.id.mTitleBar);
        mTitleBar.setTitle("购物车");
        mTitleBar.setBackBtnVisible(false);
        mTitleBar.setRightText("编辑");
        mTitleBar.setRightTextVisibility(true);
        mTitleBar.setRightTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFastClick()) {
                    return;
                }
                // Edit mode is only toggled when the adapter has rows, so an empty cart never
                // shows the delete bar.
                if (!shopcartAdapter.getDataList().isEmpty()) {
                    // Swaps which bottom bar is shown and keeps the title text in step: pay bar
                    // with "编辑", delete bar with "完成".
                    if (layPay.getVisibility() == View.VISIBLE) {
                        layPay.setVisibility(View.GONE);
                        layDelete.setVisibility(View.VISIBLE);
                        mTitleBar.setRightText("完成");
                    } else {
                        layPay.setVisibility(View.VISIBLE);
                        layDelete.setVisibility(View.GONE);
                        mTitleBar.setRightText("编辑");
                    }
                } else {
                    showToast("没有数据");
                }
            }
        });
        // This overrides the earlier call above, so the back button ends up visible.
        mTitleBar.setBackBtnVisible(true);
        pay = view.findViewById(R.id.pay);
        delete = view.findViewById(R.id.delete);
        pay.setOnClickListener(this);
        delete.setOnClickListener(this);
        tvPrice = (TextView) view.findViewById(R.id.tvPrice);
        checkbox = (CheckBox) view.findViewById(R.id.checkbox);
        checkbox1 = (CheckBox) view.findViewById(R.id.checkbox1);
        layCheck = view.findViewById(R.id.lay_check);
        layCheck.setOnClickListener(this);
        layCheckDelete = view.findViewById(R.id.lay_check_delete);
        layCheckDelete.setOnClickListener(this);
        layPay = view.findViewById(R.id.layPay);
        layDelete = view.findViewById(R.id.layDelete);


        mEmptyView = (EmptyView) view.findViewById(R.id.emptyView);
        mEmptyView.setEmptyImg(R.drawable.ic_shopcar_empty);
        mEmptyView.setEmptyMsg("购物车空空如也，正在等你挑选花型哦～");
        mEmptyView.isShowButton(true);
        mEmptyView.setButtonText("查看收藏");
        mEmptyView.setEmptyButtonClickListener(new EmptyView.EmptyButtonClickListener() {
            @Override
            public void emptyBtnClick() {
                gotoActivity(DesignsCollectActivity.class);
            }
        });

        mOrderRecyclerView = (LRecyclerView) view.findViewById(R.id.mRecyclerView);
        // The adapter gets btnListener so it can push select-all state and totals back into this
        // fragment.
        shopcartAdapter = new ShopcartAdapter(getActivity(), btnListener);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(shopcartAdapter);
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 1);
        mOrderRecyclerView.setLayoutManager(layoutManager);
        // The empty view is handed to the list so it can show the empty-cart message and the
        // button that opens the favourites screen.
        mOrderRecyclerView.setEmptyView(mEmptyView);
        mOrderRecyclerView.setAdapter(mLRecyclerViewAdapter);

        //设置头部加载颜色
        mOrderRecyclerView.setHeaderViewColor(R.color.colorAccent, R.color.grey, R.color.transparent);
        //设置底部加载颜色
        mOrderRecyclerView.setFooterViewColor(R.color.colorAccent, R.color.grey, R.color.transparent);
        //设置底部加载文字提示
        mOrderRecyclerView.setFooterViewHint("正在加载更多数据", "", "网络不给力啊，点击再试一次吧");
        mOrderRecyclerView.setHasFixedSize(true);
        mOrderRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh only ends the refresh animation; it does not reload the cart.
                mOrderRecyclerView.refreshComplete(0);
            }
        });
        mOrderRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The whole cart comes back in one response, so load-more just marks the list as
                // having no more pages.
                mOrderRecyclerView.setNoMore(true);
            }
        });

        // Tapping a row has no effect here.
        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            }
        });
    }

    @Override
    public void setUpData() {
        // Both requests run asynchronously and independently; neither waits for the other.
        getProfile();
        getCarList();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.lay_check) {
            if (shopcartAdapter.getDataList().isEmpty()) {
                showToast("没有数据不能全选");
                return;
            }
            // The checkbox state decides the toggle: if it is ticked everything is unchecked,
            // otherwise everything is checked.
            if (checkbox.isChecked()) {
                shopcartAdapter.unCheckAll();
                checkbox.setChecked(false);
                checkbox1.setChecked(false);
            } else {
                shopcartAdapter.checkAll();
                checkbox.setChecked(true);
                checkbox1.setChecked(true);
            }
        } else if (v.getId() == R.id.lay_check_delete) {
            if (shopcartAdapter.getDataList().isEmpty()) {
                showToast("没有数据不能全选");
                return;
            }
            if (checkbox1.isChecked()) {
                shopcartAdapter.unCheckAll();
                checkbox1.setChecked(false);
                checkbox.setChecked(false);
            } else {
                shopcartAdapter.checkAll();
                checkbox1.setChecked(true);
                checkbox.setChecked(true);
            }
        } else if (v.getId() == R.id.pay) {
            // Paying needs at least one selected item, since checkIDS is the only sign of a
            // selection.
            if (TextUtils.isEmpty(checkIDS)) {
                showToast("请选中您要购买的商品");
                return;
            }
            Intent intent = new Intent(getActivity(), PayOrderActivity.class);
            // The selected items go as a Serializable extra; the shown list is an ArrayList, which
            // is serializable.
            intent.putExtra("carList", (Serializable) cartEntities);
            intent.putExtra("moneny", moneny);
            intent.putExtra("preferentialMoneny", preferentialMoneny);
            intent.putExtra("checkIDS", checkIDS);
            // Request code 8 is matched in onActivityResult to reload the cart when the pay screen
            // returns result 1.
            startActivityForResult(intent, 8);
        } else if (v.getId() == R.id.delete) {
            if (TextUtils.isEmpty(checkIDS)) {
                return;
            }
            // One delete request is sent per ID, for example "3,7" sends two requests, and each
            // successful one reloads the cart.
            String[] resultParams = checkIDS.split(",");
            for (String checkId : resultParams) {
                deleteOrder(checkId);
            }
        }
    }

    /**
     * 获取购物车列表
     */
    private void getCarList() {
        // Clearing first means an empty or failed response leaves the list empty rather than
        // showing stale rows.
        shopcartAdapter.clear();
        RequestHelper.getLiteHttp().executeAsync(new ShoppingRichParam()
                .setHttpListener(new HttpListener<ShoppingcartResponse>() {
                    @Override
                    public void onSuccess(final ShoppingcartResponse orderResponse, Response<ShoppingcartResponse> response) {
                        super.onSuccess(orderResponse, response);
                        if (orderResponse.isResponseSuccess()) {
                            if (orderResponse.getData() != null) {
                                List<ShoppingcartEntity> entity = orderResponse.getData();
                                // With no cart entries both bars are hidden and the method stops
                                // early, skipping setDataList, so the list stays cleared.
                                if (entity == null || entity.isEmpty()) {
                                    layPay.setVisibility(View.GONE);
                                    layDelete.setVisibility(View.GONE);
                                    mOrderRecyclerView.refreshComplete(10);
                                    return;
                                }
                                // A non-empty cart always starts in pay mode, which also undoes
                                // any edit mode left from before a delete.
                                layPay.setVisibility(View.VISIBLE);
                                layDelete.setVisibility(View.GONE);
                                maps.clear();
                                // This local list is separate from the cartEntities field; it
                                // becomes the adapter's full data, while the field holds only the
                                // selected items.
                                List<CartEntity> cartEntities = new ArrayList<>();
                                for (int i = 0; i < entity.size(); i++) {
                                    List<ShoppingcartEntity.DSBean> dsList = entity.get(i).getDs();
                                    // Entries with no items are skipped, so they add no rows and
                                    // cannot be marked as header or last.
                                    if (dsList == null || dsList.isEmpty()) {
                                        continue;
                                    }
                                    for (int j = 0; j < dsList.size(); j++) {
                                        CartEntity cartEntity = new CartEntity();
                                        cartEntity.setDesignerOrg(dsList.get(j).getDesign().getDesigner_org());
                                        cartEntity.setAddDate(dsList.get(j).getAddDate());
                                        cartEntity.setImageSquare(dsList.get(j).getDesign().getImageSquare());
                                        cartEntity.setId(dsList.get(j).getDesign().getId());
                                        cartEntity.setPriceOriginal(dsList.get(j).getPriceOriginal());
                                        cartEntity.setPrice(dsList.get(j).getPrice());
                                        cartEntity.setBuyType(dsList.get(j).getBuyType());
                                        cartEntity.setCartID(dsList.get(j).getCartID());
                                        // The header flag is per organisation across the whole
                                        // response: if two entries share an organisation, only the
                                        // very first row of that organisation gets isHead true.
                                        if (!maps.containsKey(dsList.get(j).getDesign().getDesigner_org())) {
                                            cartEntity.setHead(true);
                                            maps.put(dsList.get(j).getDesign().getDesigner_org(), true);
                                        } else {
                                            cartEntity.setHead(false);
                                        }
                                        // The last flag is per server entry, not per organisation:
                                        // for an entry with three items, j = 0 and 1 give false
                                        // and j = 2 gives true.
                                        if (dsList.size() == j + 1) {
                                            cartEntity.setLast(true);
                                        } else {
                                            cartEntity.setLast(false);
                                        }
                                        cartEntities.add(cartEntity);
                                    }
                                }
                                shopcartAdapter.setDataList(cartEntities);
                            }
                        } else {
                            // An unsuccessful response stops further loading but still falls
                            // through to end the refresh below.
                            mOrderRecyclerView.setNoMore(true);
                        }
                        mOrderRecyclerView.refreshComplete(10);
                    }

                    @Override
                    public void onFailure(HttpException e, Response<ShoppingcartResponse> response) {
                        super.onFailure(e, response);
                        mOrderRecyclerView.refreshComplete(10);
                        showToast("网络不稳定，请稍后重试");
                    }
                }));
    }

    /**
     * 删除订单
     */
    private void deleteOrder(String id) {
        showProgressDialog("");
        // Each delete request carries a single cart ID together with the fixed value "0".
        RequestHelper.getLiteHttp().executeAsync(new CartRichParam(id, "0").setHttpListener(new HttpListener<ShoppingcartResponse>() {
            @Override
            public void onSuccess(ShoppingcartResponse orderResponse, Response<ShoppingcartResponse> response) {
                super.onSuccess(orderResponse, response);
                dismissProgressDialog();
                if (orderResponse.isResponseSuccess()) {
                    // A successful delete resets the price text, both select-all boxes and the
                    // title text before reloading; the reload then shows the pay bar again.
                    tvPrice.setText("¥0");
                    checkbox.setChecked(false);
                    checkbox1.setChecked(false);
                    mTitleBar.setRightText("编辑");
                    getCarList();
                } else {
                    // On a server-side failure the server's own message is shown and the cart is
                    // not reloaded.
                    showToast(orderResponse.getReturnMsg());
                }
                mOrderRecyclerView.refreshComplete(10);
            }

            @Override
            public void onFailure(HttpException e, Response<ShoppingcartResponse> response) {
                super.onFailure(e, response);
                dismissProgressDialog();
                mOrderRecyclerView.refreshComplete(10);
                showToast(getString(R.string.network_not_stable));
            }
        }));
    }

    BtnListener btnListener = new BtnListener() {
        @Override
        public void refresh(boolean isChoose) {
            checkbox.setChecked(isChoose);
            checkbox1.setChecked(isChoose);
        }

        @Override
        public void sum(float priceOriginal, float price, String checkIds, List<CartEntity> list) {
            // The field list is cleared and refilled rather than replaced, so it mirrors exactly
            // the adapter's latest list.
            cartEntities.clear();
            moneny = priceOriginal;
            // For example an original total of 100 and a price of 80 give moneny 100 and
            // preferentialMoneny 20; the price text shows the original total, not the discounted
            // one.
            preferentialMoneny = priceOriginal - price;
            // The shown price is the original total with up to two decimals, so 12.9 shows as "¥12.9".
            tvPrice.setText("¥" + DecimalUtil.formatterMoney(priceOriginal));
            checkIDS = checkIds;
            cartEntities.addAll(list);
        }
    };


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1 from the pay screen triggers a reload; any other result keeps the
        // current cart and selection.
        if (requestCode == 8 && resultCode == 1) {
            getCarList();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The shared application flag is reset before reloading, so one request to refresh causes
        // only one reload even across later resumes.
        if (MallApplication.isRefresh){
            MallApplication.isRefresh = false;
            getCarList();
        }
    }

    /**
     * 获取个人信息
     */
    private void getProfile() {
        RequestHelper.getLiteHttp().executeAsync(new GetProfileRichParam().setHttpListener(new HttpListener<ProfileResponse>() {
            @Override
            public void onSuccess(ProfileResponse profileResponse, Response<ProfileResponse> response) {
                super.onSuccess(profileResponse, response);
                // Only the balance is kept, stored under the "balance1" preference key for other
                // screens to read.
                if (profileResponse.isResponseSuccess() && null != profileResponse.getData()) {
                    ProfileEntity profileEntity = profileResponse.getData();
                    if (profileEntity != null) {
                        XSharedPreferencesUtils.getInstance().putFloat("balance1", profileEntity.getBalance().floatValue());
                    }
                }
            }

            @Override
            public void onFailure(HttpException e, Response<ProfileResponse> response) {
                super.onFailure(e, response);
                // A failed profile load only shows a toast and does not affect the cart.
                showToast("网络不稳定，请稍后重试");
            }
        }));
    }
}
