/*
 * Lets the user enter a whole-number recharge amount, asks the server to create a recharge order,
 * then runs the Alipay SDK payment on a background thread. The order response carries the payment
 * string handed to PayTask.pay. The SDK's result string is posted back through mHandler, which
 * maps its status code to a toast. An amount that is zero or negative never reaches the server.
 * Request failures and server error messages are shown as toasts.
 */
package com.jalledor.mall.mine.myaccout;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.alipay.sdk.app.PayTask;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.response.Response;
import com.jalledor.mall.R;
import com.jalledor.mall.alipay.PayResult;
import com.jalledor.mall.basebusiness.http.RequestHelper;
import com.jalledor.mall.basebusiness.utils.common.utils.NumberUtil;
import com.jalledor.mall.baseui.component.widget.XToast;
import com.jalledor.mall.baseui.ui.BaseFragment;
import com.jalledor.mall.biz.api.order.entity.RechargeEntity;
import com.jalledor.mall.biz.api.order.param.RechargeRichParam;
import com.jalledor.mall.biz.api.order.response.RechargeResponse;

/***********************************************************
 * Class Name: GeneralRehargeFragment.java<br>
 * Class Description: 支付宝充值<br>
 ***********************************************************/
public class GeneralRehargeFragment extends BaseFragment {

    private EditText mRechargeEdt;
    private Button payBtn;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_general_recharge;
    }


    @Override
    public void setUpView(View parentView) {
        mRechargeEdt = (EditText) parentView.findViewById(R.id.mRechargeEdt);
        payBtn = (Button) parentView.findViewById(R.id.payBtn);
        payBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int recharge;
                // The text is parsed to an int, with 0 as the second argument. Only a positive
                // value is sent, as a decimal string; anything else shows the error toast and
                // makes no request.
                recharge = NumberUtil.convertToint(mRechargeEdt.getText().toString(), 0);

                if (recharge > 0) {
                    pay("" + recharge);
                } else {
                    showToast("请输入正确的充值金额！");
                }
            }
        });
    }

    @Override
    public void setUpData() {


    }

    /**
     * Tags the message that carries the SDK result from the pay thread to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;

    /**
     * The no-argument Handler binds to the Looper of the thread that creates the fragment.
     * handleMessage therefore runs there, not on the pay thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the raw string returned by PayTask.pay; PayResult extracts the
                    // status code compared below.
                    PayResult payResult = new PayResult((String) msg.obj);

                    String resultStatus = payResult.getResultStatus();

                    // 判断resultStatus 为“9000”则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        XToast.showToast(  "支付成功");
                    } else {
                        // 判断resultStatus 为非“9000”则代表可能支付失败
                        if (TextUtils.equals(resultStatus, "8000")) {
                            XToast.showToast(  "支付结果确认中");
                        } else if (TextUtils.equals(resultStatus, "6001")) {
                            XToast.showToast(  "支付取消");
                        } else if (TextUtils.equals(resultStatus, "6002")) {
                            XToast.showToast(  "网络异常");
                        } else if (TextUtils.equals(resultStatus, "5000")) {
                            XToast.showToast(  "重复请求");
                        } else {
                            // 其他值就可以判断为支付失败
                            XToast.showToast(  "支付失败");
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }

    };
    private void pay(final String amount) {
        RechargeRichParam rechargeRichParam = new RechargeRichParam("recharge",  null, amount);
        RequestHelper.getLiteHttp().executeAsync(rechargeRichParam.setHttpListener(new HttpListener<RechargeResponse>() {
            @Override
            public void onSuccess(RechargeResponse rechargeResponse, Response<RechargeResponse> response) {
                super.onSuccess(rechargeResponse, response);
                // The screen may have been left while the order was requested: nothing to pay from.
                if (getActivity() == null) {
                    return;
                }
                // A null response, or a successful one without data, ends here with no message to
                // the user.
                if (rechargeResponse != null) {
                    if (rechargeResponse.isResponseSuccess()) {
                        final RechargeEntity rechargeEntity = rechargeResponse.getData();
                        if (rechargeEntity != null) {
                            Runnable payRunnable = new Runnable() {

                                @Override
                                public void run() {
                                    // PayTask.pay blocks until the payment flow finishes, so it
                                    // runs on the new thread started below rather than in this
                                    // callback.
                                    PayTask alipay = new PayTask(getActivity());
                                    String result = alipay.pay(rechargeEntity.getAlipayapp_app_pay_string(), true);
                                    // The result is handed to mHandler so the status is handled on
                                    // the handler's thread instead of this worker thread.
                                    Message msg = new Message();
                                    msg.what = SDK_PAY_FLAG;
                                    msg.obj = result;
                                    mHandler.sendMessage(msg);
                                }
                            };

                            Thread payThread = new Thread(payRunnable);
                            payThread.start();
                        }
                    } else {
                        XToast.showToast( rechargeResponse.getReturnMsg());
                    }
                }
            }

            @Override
            public void onFailure(HttpException e, Response<RechargeResponse> response) {
                super.onFailure(e, response);
                // Network failure shows a generic toast; no order was created, so nothing is paid.
                XToast.showToast( "网络不稳定，请稍后重试");
            }
        }));
    }
}
