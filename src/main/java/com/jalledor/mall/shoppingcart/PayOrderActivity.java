/*
 * Checkout screen that reads a cart list, an amount, a discount and the checked cart IDs from the
 * Intent, then shows the totals and one row per cart item. The user picks Alipay or balance
 * payment, and checkStatus records the choice. For Alipay, pay() creates an order of type
 * "alipayapp" and runs the returned pay string through PayTask on a background thread; mHandler
 * then shows the outcome and finishes. For balance, an optional pay code is collected by
 * PayCodeDialog and verified by checkCode(). payJalledor() then creates a "walanpay" order and
 * payOrder() pays it by ID, finishing with result code 1.
 */
package com.jalledor.mall.shoppingcart;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.facebook.drawee.view.SimpleDraweeView;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.response.Response;
import com.bradeno.imageloader.main.FrescoLoader;
import com.jalledor.mall.R;
import com.jalledor.mall.alipay.PayResult;
import com.jalledor.mall.basebusiness.http.RequestHelper;
import com.jalledor.mall.basebusiness.utils.DecimalUtil;
import com.jalledor.mall.baseui.MallApplication;
import com.jalledor.mall.baseui.component.widget.XToast;
import com.jalledor.mall.baseui.ui.BaseActivity;
import com.jalledor.mall.biz.api.GlobalCacheDataUtil;
import com.jalledor.mall.biz.api.auth.param.CheckPayCodeRichParam;
import com.jalledor.mall.biz.api.auth.response.CheckCodeResponse;
import com.jalledor.mall.biz.api.order.param.PayRichParam;
import com.jalledor.mall.biz.api.shoppingcart.entity.CartEntity;
import com.jalledor.mall.biz.api.shoppingcart.entity.CartOrderEntity;
import com.jalledor.mall.biz.api.shoppingcart.param.CartOrderParam;
import com.jalledor.mall.biz.api.shoppingcart.response.CartOrderResponse;
import com.jalledor.mall.order.PayCodeDialog;
import com.jalledor.mall.order.ReciverGoodsActivity;

import java.util.ArrayList;
import java.util.List;

public class PayOrderActivity extends BaseActivity implements View.OnClickListener {
    /**
     * The what value for the message the Alipay thread posts to mHandler, which handles only this
     * value.
     */
    private static final int SDK_PAY_FLAG = 1;
    private View edit, pay;
    private TextView price, tvPrice, comment;
    private TextView money, preferential, email;
    private LayoutInflater mInflater;
    /**
     * Both default to -1 when the Intent lacks them. The payable total everywhere in this class is
     * moneny minus preferentialMoneny.
     */
    private float moneny, preferentialMoneny;
    private List<CartEntity> cartEntities = new ArrayList<CartEntity>();
    private LinearLayout orderLay;
    private CheckBox alipay_checkbox, pay_checkbox;
    /**
     * True means Alipay is selected. It starts true in initializeData and becomes false only after
     * the balance check on pay_checkbox passes.
     */
    private boolean checkStatus;
    /**
     * The cart IDs passed to every order request. A null or empty value makes the pay button do
     * nothing.
     */
    private String checkIDS;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_order;
    }

    @Override
    protected void initializeView() {
        // The Intent must carry "carList"; if it does not, addAll receives null and throws.
        cartEntities.addAll((List<CartEntity>) getIntent().getSerializableExtra("carList"));
        moneny = getIntent().getFloatExtra("moneny", -1);
        preferentialMoneny = getIntent().getFloatExtra("preferentialMoneny", -1);
        checkIDS = getIntent().getStringExtra("checkIDS");
        email = (TextView) findViewById(R.id.email);
        email.setText(GlobalCacheDataUtil.getUserEmail());
        edit = findViewById(R.id.edit);
        edit.setOnClickListener(this);
        orderLay = (LinearLayout) findViewById(R.id.orderLay);
        mInflater = LayoutInflater.from(this);
        price = (TextView) findViewById(R.id.price);
        tvPrice = (TextView) findViewById(R.id.tvPrice);
        pay = findViewById(R.id.pay);
        pay.setOnClickListener(this);
        comment = (TextView) findViewById(R.id.comment);
        alipay_checkbox = (CheckBox) findViewById(R.id.alipay_checkbox);
        pay_checkbox = (CheckBox) findViewById(R.id.pay_checkbox);
        money = (TextView) findViewById(R.id.money);
        preferential = (TextView) findViewById(R.id.preferential);
    }

    @Override
    protected void initializeListener() {
        alipay_checkbox.setOnClickListener(this);
        pay_checkbox.setOnClickListener(this);
    }

    @Override
    protected void initializeData() {
        // The balance is shown by plain string concatenation, without DecimalUtil formatting.
        money.setText("" + GlobalCacheDataUtil.getBalance());
        String showMoney = DecimalUtil.formatterMoney("" + moneny);
        // For example, moneny 100 and preferentialMoneny 20 give a displayed total of 80. If both
        // extras are missing, -1 - -1 gives 0.
        float total = moneny - preferentialMoneny;
        String showTvPrice = DecimalUtil.formatterMoney("" + total);
        price.setText("¥" + showMoney);
        tvPrice.setText("¥" + showTvPrice);
        // The discount label is filled only for a positive discount; otherwise it keeps whatever
        // the layout set.
        if (preferentialMoneny > 0) {
            String preferentialMonenyText = DecimalUtil.formatterMoney("" + preferentialMoneny);
            preferential.setText("¥" + preferentialMonenyText);
        }
        checkStatus = true;
        if (!cartEntities.isEmpty()) {
            for (CartEntity cartEntity : cartEntities) {
                // Each cart entry gets its own inflated row with no parent, filled in and then
                // appended to orderLay in list order.
                View view = mInflater.inflate(R.layout.view_order_item, null);
                SimpleDraweeView mPatternSdv = (SimpleDraweeView) view.findViewById(R.id.image);
                TextView tvId = (TextView) view.findViewById(R.id.tvId);
                TextView tvDate = (TextView) view.findViewById(R.id.tvDate);

                TextView tvPrice = (TextView) view.findViewById(R.id.tvPrice);
                TextView tvType = (TextView) view.findViewById(R.id.tvType);
                tvDate.setText("订单日期：" + cartEntity.getAddDate());
                if (!TextUtils.isEmpty(cartEntity.getImageSquare())) {
                    FrescoLoader.getInstance().loadImageFromWeb(mPatternSdv, cartEntity.getImageSquare(), null);
                }
                tvId.setText("编号:" + cartEntity.getId());
                tvPrice.setText("¥" + DecimalUtil.formatterMoney(cartEntity.getPriceOriginal()));
                String status = cartEntity.getBuyType();
                // Only a buy type of exactly "MINE" gets the first label. Any other value,
                // including null, falls to the second.
                if ("MINE".equals(status)) {
                    tvType.setText("买断");
                } else {
                    tvType.setText("授权");
                }

                orderLay.addView(view);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.edit) {
            Intent intent = new Intent(this, ReciverGoodsActivity.class);
            // Request code 6 is matched in onActivityResult, which refreshes the email when the
            // result code is 1.
            startActivityForResult(intent, 6);
        } else if (v.getId() == R.id.pay) {
            if (!TextUtils.isEmpty(checkIDS)) {
                if (checkStatus) {
                    pay(checkIDS, comment.getText().toString(), "alipayapp");
                } else {
                    // With a pay code set, the dialog collects it and its getPayCode callback runs
                    // checkCode(), which calls payJalledor only on success. Without one, balance
                    // payment goes straight to payJalledor.
                    if (GlobalCacheDataUtil.getHasPayCode()) {
                        PayCodeDialog payCodeDialog = new PayCodeDialog();
                        payCodeDialog.setBtnListener(btnListener);
                        payCodeDialog.showAllowingStateLoss(getSupportFragmentManager(), PayCodeDialog.class.getSimpleName());
                    } else {
                        payJalledor(checkIDS, comment.getText().toString(), "walanpay");
                    }
                }
            }
        } else if (v.getId() == R.id.alipay_checkbox) {
            // Both boxes are set explicitly so that exactly one stays checked, even though a click
            // has already toggled the one tapped.
            alipay_checkbox.setChecked(true);
            pay_checkbox.setChecked(false);
            checkStatus = true;
        } else if (v.getId() == R.id.pay_checkbox) {
            // Balance payment can be chosen only when the balance covers the payable total, the
            // amount minus the discount.
            if (GlobalCacheDataUtil.getBalance() >= moneny - preferentialMoneny) {
                alipay_checkbox.setChecked(false);
                pay_checkbox.setChecked(true);
                checkStatus = false;
            } else {
                // For example, a balance of 50 against 100 - 20 = 80 fails here, so the selection
                // is forced back to Alipay.
                showToast("余额不足～");
                alipay_checkbox.setChecked(true);
                pay_checkbox.setChecked(false);
                checkStatus = true;
            }
        }
    }

    /**
     * Listener handed to PayCodeDialog. Only getPayCode does anything; the other three callbacks
     * are empty.
     */
    com.jalledor.mall.order.BtnListener btnListener = new com.jalledor.mall.order.BtnListener() {
        @Override
        public void refresh() {

        }

        @Override
        public void pay(String ID, Float price) {

        }

        @Override
        public void getPayCode(String code) {
            checkCode(code);
        }

        @Override
        public void payInfo(String ID, int type) {

        }

    };

    /**
     * 验证码
     */
    private void checkCode(String code) {
        // Both callbacks dismiss this progress dialog before acting on the result.
        showProgressDialog("");
        RequestHelper.getLiteHttp().executeAsync(
                new CheckPayCodeRichParam(code)
                        .setHttpListener(new HttpListener<CheckCodeResponse>() {

                            @Override
                            public void onSuccess(CheckCodeResponse checkCodeResponse, Response<CheckCodeResponse> response) {
                                super.onSuccess(checkCodeResponse, response);
                                dismissProgressDialog();
                                // A verified code starts the balance order with the comment text
                                // as it is at this moment; a rejected code only shows a toast.
                                if (checkCodeResponse.getData().isSuccess()) {
                                    payJalledor(checkIDS, comment.getText().toString(), "walanpay");
                                } else {
                                    showToast("验证码错误或已失效");
                                }

                            }

                            @Override
                            public void onFailure(HttpException e, Response<CheckCodeResponse> response) {
                                super.onFailure(e, response);
                                dismissProgressDialog();
                                showToast("网络不稳定，请稍后重试");
                            }
                        }));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a return from the edit screen with result code 1 reloads the email from
        // GlobalCacheDataUtil, which the order requests also read.
        if (requestCode == 6 && resultCode == 1) {
            email.setText(GlobalCacheDataUtil.getUserEmail());
        }
    }

    /**
     * Creates the order for the checked cart IDs, sending the fixed second argument "2", the
     * comment, the cached email and the payment type. It then hands the returned pay string to
     * Alipay.
     */
    private void pay(String cartIDs, String comment, String type) {
        RequestHelper.getLiteHttp().executeAsync(
                new CartOrderParam(cartIDs, "2", comment, GlobalCacheDataUtil.getUserEmail(), type)
                        .setHttpListener(new HttpListener<CartOrderResponse>() {

                            @Override
                            public void onSuccess(final CartOrderResponse orderResponse, Response<CartOrderResponse> response) {
                                super.onSuccess(orderResponse, response);
                                if (orderResponse.isResponseSuccess()) {
                                    final CartOrderEntity cartOrderEntity = orderResponse.getData();
                                    // If the response lacks a pay string, the payment failed.
                                    if (cartOrderEntity != null && !TextUtils.isEmpty(cartOrderEntity.getAlipayapp_app_pay_string())) {
                                        // PayTask runs on a new thread, and its result string
                                        // travels back in a Message to mHandler, so the toasts and
                                        // finish() happen on the thread that owns the handler.
                                        Runnable payRunnable = new Runnable() {

                                            @Override
                                            public void run() {
                                                PayTask alipay = new PayTask(PayOrderActivity.this);
                                                String result = alipay.pay(cartOrderEntity.getAlipayapp_app_pay_string(), true);
                                                Message msg = new Message();
                                                msg.what = SDK_PAY_FLAG;
                                                msg.obj = result;
                                                mHandler.sendMessage(msg);
                                            }
                                        };
                                        Thread payThread = new Thread(payRunnable);
                                        payThread.start();
                                    } else {
                                        showToast("支付失败");
                                    }
                                } else {
                                    showToast(orderResponse.getReturnMsg());
                                }
                            }

                            @Override
                            public void onFailure(HttpException e, Response<CartOrderResponse> response) {
                                super.onFailure(e, response);
                                showToast(getString(R.string.network_not_stable));
                            }
                        }));
    }

    /**
     * Sends the same order request as pay(), but follows success by paying the returned order ID
     * through payOrder(). A success with null data does nothing further.
     */
    private void payJalledor(String cartIDs, String comment, String type) {
        RequestHelper.getLiteHttp().executeAsync(
                new CartOrderParam(cartIDs, "2", comment, GlobalCacheDataUtil.getUserEmail(), type)
                        .setHttpListener(new HttpListener<CartOrderResponse>() {

                            @Override
                            public void onSuccess(CartOrderResponse orderResponse, Response<CartOrderResponse> response) {
                                super.onSuccess(orderResponse, response);
                                if (orderResponse.isResponseSuccess()) {
                                    CartOrderEntity cartOrderEntity = orderResponse.getData();
                                    if (cartOrderEntity != null) {
                                        payOrder(cartOrderEntity.getID());
                                    }
                                } else {
                                    showToast(orderResponse.getReturnMsg());
                                }
                            }

                            @Override
                            public void onFailure(HttpException e, Response<CartOrderResponse> response) {
                                super.onFailure(e, response);
                                showToast(getString(R.string.network_not_stable));
                            }
                        }));
    }

    /**
     * 支付接口
     */
    private void payOrder(String ID) {
        // Pays an existing order by its ID. On success it sets MallApplication.isRefresh, returns
        // result code 1 and finishes; on any failure it toasts and the screen stays open.
        RequestHelper.getLiteHttp().executeAsync(
                new PayRichParam(ID)
                        .setHttpListener(new HttpListener<CartOrderResponse>() {

                            @Override
                            public void onSuccess(CartOrderResponse carOrder, Response<CartOrderResponse> response) {
                                super.onSuccess(carOrder, response);
                                if (carOrder != null) {
                                    if (carOrder.isResponseSuccess()) {
                                        MallApplication.isRefresh = true;
                                        setResult(1);
                                        finish();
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
     * Created as a field with no Looper argument, so it is bound to the thread that creates the
     * activity, and handleMessage runs there.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((String) msg.obj);
                    String resultStatus = payResult.getResultStatus();
                    // Each listed status gets its own toast, and any other status, including null,
                    // shows the failure toast.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        XToast.showToast("支付成功");
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        XToast.showToast("支付结果确认中");
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        XToast.showToast("支付取消");
                    } else if (TextUtils.equals(resultStatus, "6002")) {
                        XToast.showToast("网络异常");
                    } else if (TextUtils.equals(resultStatus, "5000")) {
                        XToast.showToast("重复请求");
                    } else {
                        XToast.showToast("支付失败");
                    }
                    // These three steps run after every status, including cancel and failure, so
                    // the caller always receives result code 1 from the Alipay path.
                    MallApplication.isRefresh = true;
                    setResult(1);
                    finish();
                    break;
                }
            }
        }
    };
}
