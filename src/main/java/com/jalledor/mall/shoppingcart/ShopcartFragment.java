/*
 * Drives the shopping-cart tab. It loads the cart from the server and flattens each group's items
 * into one row list for ShopcartAdapter, marking the first row of each designer org as a head and
 * each group's final row as last. The adapter gets btnListener, and its sum callback stores the
 * selected IDs, totals and rows; the pay button hands these to PayOrderActivity, and the delete
 * button sends one delete request per selected ID. The title-bar button switches the bottom area
 * between a pay footer and a delete footer, and both footers have a select-all checkbox that is
 * kept in step with the other. The list reloads after a delete, when the payment screen returns
 * result 1, or on resume when MallApplication.isRefresh is set; the profile balance is also
 * fetched and cached.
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
import com.jalledor.mall.baseui.ui.ITabFragment;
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

public class ShopcartFragment extends BaseFragment implements ITabFragment, View.OnClickListener{
    private XTitleBar mTitleBar;
    private View pay;
    private View delete;
    private TextView tvPrice;
    private CheckBox checkbox;
    private CheckBox checkbox1;

    private EmptyView mEmptyView;
    private LRecyclerView mOrderRecyclerView;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    private ShopcartAdapter shopcartAdapter;
    /**
     * Holds comma-separated IDs, because the delete branch splits it on ","; it stays null until
     * sum runs, and paying is refused while it is null or empty.
     */
    private String checkIDS;//ID集合
    /**
     * Holds the original (undiscounted) total of the selected rows, taken from sum's
     * priceOriginal.
     */
    private Float moneny;
    /**
     * Holds the discount, worked out as original minus actual price; for example, 120 original and
     * 100 price give 20.
     */
    private Float preferentialMoneny;


    private View layCheck;
    private View layCheckDelete;
    private View layPay;
    private View layDelete;

    /**
     * Holds the currently selected rows, refilled in place by sum; the field is only ever this
     * ArrayList, so the Serializable cast in the pay branch holds.
     */
    private List<CartEntity> cartEntities =new ArrayList<>();
    /**
     * Holds the designer orgs already seen while building one list, used only as a key set to
     * decide head rows; it is cleared at the start of each non-empty load.
     */
    private Map<String, Boolean> maps = new HashMap<>();

    public ShopcartFragment() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_shoppingcart;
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
                // Taps that isFastClick reports as too quick are dropped, and an empty cart only
                // shows a toast.
                if(!isFastClick()) {
                    if (shopcartAdapter.getDataList().isEmpty()) {
                        showToast("没有数据");
                    } else if (layPay.getVisibility() == View.VISIBLE) {
                        layPay.setVisibility(View.GONE);
                        layDelete.setVisibility(View.VISIBLE);
                        mTitleBar.setRightText("完成");
                    } else {
                        layPay.setVisibility(View.VISIBLE);
                        layDelete.setVisibility(View.GONE);
                        mTitleBar.setRightText("编辑");
                    }
                }
            }
        });
        mTitleBar.setBackBtnVisible(false);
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
        shopcartAdapter = new ShopcartAdapter(getActivity(),btnListener);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(shopcartAdapter);
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 1);
        mOrderRecyclerView.setLayoutManager(layoutManager);
        mOrderRecyclerView.setEmptyView(mEmptyView);
        mOrderRecyclerView.setAdapter(mLRecyclerViewAdapter);
        mOrderRecyclerView.setHeaderViewColor(R.color.colorAccent, R.color.grey, R.color.transparent);
        mOrderRecyclerView.setFooterViewColor(R.color.colorAccent, R.color.grey, R.color.transparent);
        mOrderRecyclerView.setFooterViewHint("正在加载更多数据", "", "网络不给力啊，点击再试一次吧");
        mOrderRecyclerView.setHasFixedSize(true);
        // Pulling to refresh does not reload anything; it ends the indicator at once.
        mOrderRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                mOrderRecyclerView.refreshComplete(0);
            }
        });
        // The whole cart arrives in one response, so loading more just marks the list as having no
        // more.
        mOrderRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                mOrderRecyclerView.setNoMore(true);
            }
        });
        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }
        });
    }

    @Override
    public void setUpData() {
        // Both requests run asynchronously and do not depend on each other, so their replies can
        // arrive in either order.
        getProfile();
        getCarList();
    }
    @Override
    public void onClick(View v) {
        // Each footer has its own select-all checkbox; the one in the tapped footer decides
        // whether to check or uncheck all, and the other is then set to match so that switching
        // modes shows the same state.
        if(v.getId()==R.id.lay_check){
            if(shopcartAdapter.getDataList().isEmpty()){
                showToast("没有数据不能全选");
            }else if(checkbox.isChecked()){
                shopcartAdapter.unCheckAll();
                checkbox.setChecked(false);
                checkbox1.setChecked(false);
            }else {
                shopcartAdapter.checkAll();
                checkbox.setChecked(true);
                checkbox1.setChecked(true);
            }
        }else if(v.getId()==R.id.lay_check_delete){
            if(shopcartAdapter.getDataList().isEmpty()){
                showToast("没有数据不能全选");
            }else if(checkbox1.isChecked()){
                shopcartAdapter.unCheckAll();
                checkbox1.setChecked(false);
                checkbox.setChecked(false);
            }else {
                shopcartAdapter.checkAll();
                checkbox1.setChecked(true);
                checkbox.setChecked(true);
            }
        }else if (v.getId() == R.id.pay) {
            // A non-empty checkIDS is the only check here, so the totals and rows sent are
            // whatever the latest sum stored.
            if(TextUtils.isEmpty(checkIDS)){
                showToast("请选中您要购买的商品");
            }else {
                Intent intent = new Intent(getActivity(), PayOrderActivity.class);
                intent.putExtra("carList", (Serializable) cartEntities);
                intent.putExtra("moneny", moneny);
                intent.putExtra("preferentialMoneny", preferentialMoneny);
                intent.putExtra("checkIDS", checkIDS);
                // Request code 8 is matched in onActivityResult, where result code 1 triggers a
                // reload.
                startActivityForResult(intent, 8);
            }
        } else if (v.getId() == R.id.delete) {
            // An empty selection does nothing and shows no message; otherwise each ID gets its own
            // request, and each success reloads the list.
            if(!TextUtils.isEmpty(checkIDS)) {
                String[] resultParams = checkIDS.split(",");
                for (String checkId : resultParams) {
                    deleteOrder(checkId);
                }
            }
        }
    }

    @Override
    public BaseFragment getFragment() {
        return this;
    }
    private void getCarList() {
            // The adapter is cleared before the request, so a failed load leaves the list empty.
            shopcartAdapter.clear();
            RequestHelper.getLiteHttp().executeAsync(new ShoppingRichParam().setHttpListener(new HttpListener<ShoppingcartResponse>() {

                @Override
                public void onSuccess(ShoppingcartResponse orderResponse, Response<ShoppingcartResponse> response) {
                    super.onSuccess(orderResponse, response);
                    if (orderResponse.isResponseSuccess()) {
                        // A successful reply with null data leaves both footers and the list
                        // unchanged.
                        if (orderResponse.getData() != null) {
                            List<ShoppingcartEntity> entity = orderResponse.getData();
                            if(entity!=null&&!entity.isEmpty()) {
                                layPay.setVisibility(View.VISIBLE);
                                layDelete.setVisibility(View.GONE);
                                // Clearing the map makes head flags start fresh for each load
                                // instead of carrying over from an earlier one.
                                maps.clear();
                                List<CartEntity>  cartEntityList=new ArrayList<>();
                                for (int i = 0; i < entity.size(); i++) {
                                    List<ShoppingcartEntity.DSBean> dsList = entity.get(i).getDs();
                                    if(dsList!=null&&!dsList.isEmpty()) {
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
                                            // Head means the first row for an org across all
                                            // groups, and last means the final row of its own
                                            // group. For example, groups [A: x, y], [B: z], [A: w]
                                            // give: x head, y last, z head and last, and w last
                                            // but not head, since A was already seen.
                                            if (!maps.containsKey(dsList.get(j).getDesign().getDesigner_org())) {
                                                cartEntity.setHead(true);
                                                maps.put(dsList.get(j).getDesign().getDesigner_org(), true);
                                            } else {
                                                cartEntity.setHead(false);
                                            }
                                            if (dsList.size() == j + 1) {
                                                cartEntity.setLast(true);
                                            } else {
                                                cartEntity.setLast(false);
                                            }
                                            cartEntityList.add(cartEntity);
                                        }
                                    }
                                }
                                   // Replaces the adapter's rows with the whole flattened list in
                                   // one call.
                                   shopcartAdapter.setDataList(cartEntityList);
                            }else {
                                // With an empty cart both footers are hidden, and the adapter was
                                // already cleared when the load began.
                                layPay.setVisibility(View.GONE);
                                layDelete.setVisibility(View.GONE);
                            }
                        }
                    }else{
                        // An unsuccessful response keeps the cleared list and stops load-more.
                        mOrderRecyclerView.setNoMore(true);
                    }
                    // Ends the refresh indicator after every successful HTTP reply, whatever the
                    // response said.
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
     * Handed to ShopcartAdapter when it is built. refresh sets both select-all checkboxes to the
     * given flag, and sum records the selection used by the pay branch.
     */
    BtnListener btnListener = new BtnListener() {
        @Override
        public void refresh(boolean flag) {
            checkbox.setChecked(flag);
            checkbox1.setChecked(flag);
        }

        @Override
        public void sum(float priceOriginal, float price, String checkIDS,List<CartEntity> cart) {
            // The field's list object is kept and only its contents are replaced, so later reads
            // see the latest selection.
            cartEntities.clear();
            moneny=priceOriginal;
            // For example, priceOriginal 50.0 and price 45.0 store moneny 50.0 and
            // preferentialMoneny 5.0; the label shows the original total, not the discounted one.
            preferentialMoneny=priceOriginal-price;
            // The displayed total keeps up to two decimals. For example, 99.9 shows as "¥99.9".
            tvPrice.setText("¥"+DecimalUtil.formatterMoney(priceOriginal));
            ShopcartFragment.this.checkIDS=checkIDS;
            cartEntities.addAll(cart);
        }
    };
    /**
     * Deletes one cart entry by ID, passing "0" as CartRichParam's second argument. Each call
     * shows its own progress dialog and dismisses it in both callbacks, so a multi-ID delete opens
     * and closes the dialog once per request.
     */
    private void deleteOrder(String id) {
            showProgressDialog("");
            RequestHelper.getLiteHttp().executeAsync(new CartRichParam(id,"0").setHttpListener(new HttpListener<ShoppingcartResponse>() {

            @Override
            public void onSuccess(ShoppingcartResponse orderResponse, Response<ShoppingcartResponse> response) {
                super.onSuccess(orderResponse, response);
                dismissProgressDialog();
                if (orderResponse.isResponseSuccess()) {
                    // Resets the price label, both select-all boxes and the title label before
                    // reloading; getCarList then shows the pay footer again if rows remain.
                    tvPrice.setText("¥0");
                    checkbox.setChecked(false);
                    checkbox1.setChecked(false);
                    mTitleBar.setRightText("编辑");
                    getCarList();
                } else {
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
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a return from the payment screen with result code 1 reloads, so a cancelled payment
        // keeps the current list and selection.
        if (requestCode == 8&&resultCode == 1) {
            getCarList();
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // The shared flag is cleared before reloading, so each time another screen sets it this
        // tab reloads only once.
        if(MallApplication.isRefresh){
            MallApplication.isRefresh=false;
            getCarList();
        }
    }
    /**
     * 获取财务信息
     */
    private void getProfile() {
        RequestHelper.getLiteHttp().executeAsync(new GetProfileRichParam().setHttpListener(new HttpListener<ProfileResponse>() {
            @Override
            public void onSuccess(ProfileResponse profileResponse, Response<ProfileResponse> response) {
                super.onSuccess(profileResponse, response);
                // A successful reply with data stores the balance as a float under "balance1" in
                // shared preferences; this screen itself never reads it back.
                if (profileResponse.isResponseSuccess() && profileResponse.getData() != null) {
                    ProfileEntity profileEntity = profileResponse.getData();
                    if(profileEntity!=null){
                        XSharedPreferencesUtils.getInstance().putFloat("balance1", profileEntity.getBalance().floatValue());
                    }
                }
            }
            @Override
            public void onFailure(HttpException e, Response<ProfileResponse> response) {
                super.onFailure(e, response);
                // A failed profile request shows the same network toast as a failed cart load, so
                // one bad connection can show it twice.
                showToast( "网络不稳定，请稍后重试");
            }
        }));
    }

}
