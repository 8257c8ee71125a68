/*
 * Shows the VIP recharge page, whose layout and button depend on whether the cached user is a
 * super VIP. For super VIPs the button requests a recharge order from the server and hands the
 * returned pay string to the Alipay PayTask on a new thread. The PayTask result comes back to the
 * main side through mHandler as an SDK_PAY_FLAG message and is turned into a status toast. Other
 * users get a confirmation dialog that dials a fixed service number instead.
 */
package com.jalledor.mall.mine.myaccout;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.alipay.sdk.app.PayTask;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.response.Response;
import com.jalledor.mall.R;
import com.jalledor.mall.alipay.PayResult;
import com.jalledor.mall.basebusiness.http.RequestHelper;
import com.jalledor.mall.basebusiness.utils.common.utils.TelephoneUtil;
import com.jalledor.mall.baseui.component.dialog.IosDialog;
import com.jalledor.mall.baseui.component.widget.XToast;
import com.jalledor.mall.baseui.ui.BaseFragment;
import com.jalledor.mall.biz.api.GlobalCacheDataUtil;
import com.jalledor.mall.biz.api.order.entity.RechargeEntity;
import com.jalledor.mall.biz.api.order.param.RechargeRichParam;
import com.jalledor.mall.biz.api.order.response.RechargeResponse;

public class VIPRechargeFragment extends BaseFragment implements View.OnClickListener {

    private View btn;

    @Override
    public int getLayoutId() {
        // Chosen once, when the view is inflated; both layouts must contain a view with id btn, or
        // setUpView fails.
        return GlobalCacheDataUtil.isSuperVip() ? R.layout.fragment_vip_recharge : R.layout.fragment_vip_recharge1;
    }


    @Override
    public void setUpView(View view) {
        btn = view.findViewById(R.id.btn);
        btn.setOnClickListener(this);
    }

    /**
     * VIP recharge page: its layout depends on whether the cached user is a super VIP.
     */
    @Override
    public void setUpData() {
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn:
                // The VIP check is read again here rather than stored, so the state at click time
                // picks the action. It can differ from the layout if the cached state changed
                // after inflation.
                if (GlobalCacheDataUtil.isSuperVip()) {
                    //去充值
                    pay();
                } else {
                    final String tel = "4000000000";
                    String tempPhone = TelephoneUtil.separateString(tel, 3, 4, '-');
                    showAlertDialog("", TextUtils.isEmpty(tempPhone) ? tel : tempPhone, getString(R.string.call),
                            new IosDialog.OnClickListener() {
                                @Override
                                public void onClick(IosDialog dialog, View v) {
                                    dialog.dismiss();
                                    // Dials with the host activity as context.
                                    TelephoneUtil.callPhone(getActivity(), tel);
                                }
                            }, getString(R.string.cancel), new IosDialog.OnClickListener() {
                                @Override
                                public void onClick(IosDialog dialog, View v) {
                                    dialog.dismiss();
                                }
                            });
                }
                break;
        }
    }

    /**
     * 请求充值订单并调起支付宝支付
     */
    private void pay() {
        // Asks the server for a recharge order for the plan "vip1year"; the two other parameters
        // are sent as null.
        RequestHelper.getLiteHttp().executeAsync(new RechargeRichParam("vip1year", null, null).setHttpListener(new HttpListener<RechargeResponse>() {
                    @Override
                    public void onSuccess(RechargeResponse rechargeResponse, Response<RechargeResponse> response) {
                        super.onSuccess(rechargeResponse, response);
                        // The screen may have been left while the order was requested: nothing to
                        // pay from.
                        if (getActivity() == null) {
                            return;
                        }
                        // A null response shows nothing. A response flagged as failed shows the
                        // server's message. A success with null data also ends silently, with no
                        // payment started.
                        if (rechargeResponse != null) {
                            if (rechargeResponse.isResponseSuccess()) {
                                final RechargeEntity rechargeEntity = rechargeResponse.getData();
                                if (rechargeEntity != null) {
                                    // PayTask.pay blocks until the user finishes in the Alipay
                                    // flow, so it runs here off the calling thread. Its raw result
                                    // string is wrapped in a Message and posted to mHandler.
                                    final Runnable payRunnable = new Runnable() {

                                        @Override
                                        public void run() {
                                            PayTask alipay = new PayTask(getActivity());
                                            // The second argument is the boolean flag passed to
                                            // PayTask.pay.
                                            String result = alipay.pay(rechargeEntity.getAlipayapp_app_pay_string(), true);

                                            Message msg = new Message();
                                            msg.what = SDK_PAY_FLAG;
                                            msg.obj = result;
                                            // Sending the result through the handler moves the
                                            // toast work onto the handler's thread; the payment
                                            // thread itself touches no views.
                                            mHandler.sendMessage(msg);
                                        }
                                    };

                                    // 在子线程中调起支付，结果交给mHandler
                                    Thread payThread = new Thread(payRunnable);
                                    payThread.start();
                                }
                            } else {
                                XToast.showToast(rechargeResponse.getReturnMsg());
                            }
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, Response<RechargeResponse> response) {
                        super.onFailure(e, response);
                        // Any transport failure gives one generic retry toast; the order is not
                        // requested again.
                        XToast.showToast("网络不稳定，请稍后重试");
                    }
                })
        );
    }


    /**
     * Tags pay results in mHandler; any other what value is ignored.
     */
    private static final int SDK_PAY_FLAG = 1;

    /**
     * A no-argument Handler binds to the Looper of the thread that constructs the fragment, so
     * handleMessage and its toasts run there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // PayResult parses the raw string from PayTask, and only its resultStatus is
                    // used. For example, "6001" shows the cancel toast, and an unlisted status
                    // such as "4000" reaches the final else and shows the failure toast.
                    PayResult payResult = new PayResult((String) msg.obj);
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        XToast.showToast("支付成功");
                    } else {
                        if (TextUtils.equals(resultStatus, "8000")) {
                            XToast.showToast("支付结果确认中");
                        } else if (TextUtils.equals(resultStatus, "6001")) {
                            XToast.showToast("支付取消");
                        } else if (TextUtils.equals(resultStatus, "6002")) {
                            XToast.showToast("网络异常");
                        } else if (TextUtils.equals(resultStatus, "5000")) {
                            XToast.showToast("重复请求");
                        } else {
                            // 其他值视为支付失败
                            XToast.showToast("支付失败");
                        }
                    }
                    break;
                }
                // Only SDK_PAY_FLAG messages are ever sent here.
                default:
                    break;
            }
        }
    };

}
