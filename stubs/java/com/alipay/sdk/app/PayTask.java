// Stand-in for the Alipay SDK's PayTask: no payment is made; it answers unpaid unless a test asked for paid.
package com.alipay.sdk.app;

import android.app.Activity;
import android.text.TextUtils;

public class PayTask {

    private static volatile boolean paidForTests = false;

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /**
     * For tests only: makes every later pay() answer paid (true) or unpaid again (false).
     */
    public static void setPaidForTests(boolean paid) {
        paidForTests = paid;
    }

    /**
     * Answers in the SDK's form resultStatus={..};memo={..};result={..}: 4000 for an empty order
     * string, 9000 with the order string as result when a test set paid, else 6001 (user cancelled).
     */
    public String pay(String orderInfo, boolean isShowPayLoading) {
        if (activity == null || TextUtils.isEmpty(orderInfo)) {
            return "resultStatus={4000};memo={订单支付失败};result={}";
        }
        if (paidForTests) {
            return "resultStatus={9000};memo={};result={" + orderInfo + "}";
        }
        return "resultStatus={6001};memo={用户中途取消};result={}";
    }
}
