/*
 * Posts a recharge request as a form body, and the reply is parsed as a RechargeResponse. The
 * credentials are captured from GlobalCacheDataUtil at construction and are always sent, along
 * with a fixed alipayapp payment method. Action, ID and amount are each sent only when non-empty.
 */
package com.jalledor.mall.biz.api.order.param;

import android.text.TextUtils;

import com.litesuits.http.annotation.HttpID;
import com.litesuits.http.annotation.HttpMaxRedirect;
import com.litesuits.http.annotation.HttpMaxRetry;
import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpTag;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.data.NameValuePair;
import com.litesuits.http.request.content.HttpBody;
import com.litesuits.http.request.content.UrlEncodedFormBody;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.request.param.HttpRichParamModel;
import com.jalledor.mall.basebusiness.http.RequestID;
import com.jalledor.mall.biz.api.GlobalCacheDataUtil;
import com.jalledor.mall.biz.api.order.response.RechargeResponse;

import java.util.LinkedList;

/**
 * 充值
 */
@HttpMethod(HttpMethods.Post)
@HttpUri("/api/payments/recharge")
@HttpTag("recharge_tag") // http request tag. you can cancel this request by tag.
@HttpID(RequestID.id_recharge)
@HttpMaxRedirect(5) // max http redirect times.
@HttpMaxRetry(3) // max http retry times.
public class RechargeRichParam extends HttpRichParamModel<RechargeResponse> {
    private String userID = ""+ GlobalCacheDataUtil.getUserID();
    private String userKey = GlobalCacheDataUtil.getUserKey();
    private String action;
    private String amount;      // 充值金额
    private String ID;


    /**
     * The arguments come in the order action, ID, amount, which differs from the field order.
     * Swapping the last two strings still compiles but sends the amount as the ID.
     */
    public RechargeRichParam(String action, String ID, String amount) {
        this.action = action;
        this.amount = amount;
        this.ID = ID;
    }

    /**
     * Returning false keeps the fields off the URL, so only the body carries them.
     */
    @Override
    public boolean isFieldsAttachToUrl() {
        return false;
    }

    @Override protected HttpBody createHttpBody() {
        LinkedList<NameValuePair> params = new LinkedList<NameValuePair>();
        params.add(new NameValuePair("userID", userID));
        params.add(new NameValuePair("userKey", userKey));
        params.add(new NameValuePair("paymethod", "alipayapp"));
        // Each optional pair is guarded by TextUtils.isEmpty, which treats null and "" alike. For
        // action null, ID "" and amount "50", the body is userID, userKey, paymethod=alipayapp,
        // amount=50.
        if (! TextUtils.isEmpty(action))
        params.add(new NameValuePair("action", action));
        if (! TextUtils.isEmpty(ID))
        params.add(new NameValuePair("ID", ID));
        if (! TextUtils.isEmpty(amount))
        params.add(new NameValuePair("amount", amount));
        return new UrlEncodedFormBody(params);
    }
}
