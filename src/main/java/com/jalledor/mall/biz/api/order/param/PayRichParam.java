/*
 * Posts a payment request for one ID as a form body, and the reply is parsed as a
 * CartOrderResponse. The one-argument constructor leaves paymethod null, and createHttpBody then
 * sends only the fixed alipayapp method. The credentials are captured from GlobalCacheDataUtil at
 * construction.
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
import com.jalledor.mall.biz.api.shoppingcart.response.CartOrderResponse;

import java.util.LinkedList;

/**
 * 支付宝支付
 */
@HttpMethod(HttpMethods.Post)
@HttpUri("/api/mall/pay")
@HttpTag("pay_tag") // http request tag. you can cancel this request by tag.
@HttpID(RequestID.id_pay)
@HttpMaxRedirect(5) // max http redirect times.
@HttpMaxRetry(3) // max http retry times.
public class PayRichParam extends HttpRichParamModel<CartOrderResponse> {
    private String userID = ""+ GlobalCacheDataUtil.getUserID();
    private String userKey = GlobalCacheDataUtil.getUserKey();
    private String paymethod;
    private String ID;


    public PayRichParam( String ID) {
        this.ID = ID;
    }

    public PayRichParam(String ID, String paymethod) {
        this.ID = ID;
        this.paymethod = paymethod;
    }

    /**
     * Returning false keeps the fields off the URL, so the body below is the only carrier.
     */
    @Override
    public boolean isFieldsAttachToUrl() {
        return false;
    }

    @Override protected HttpBody createHttpBody() {
        LinkedList<NameValuePair> params = new LinkedList<NameValuePair>();
        params.add(new NameValuePair("userID", userID));
        params.add(new NameValuePair("userKey", userKey));
        // This pair is added unconditionally, so the form always names alipayapp first.
        params.add(new NameValuePair("paymethod", "alipayapp"));
        if (!TextUtils.isEmpty(ID)){
            params.add(new NameValuePair("ID", ID));
        }
        // When a non-empty paymethod was given, a second pair with the same key follows the fixed
        // one. With PayRichParam("7", "x") the body reads userID, userKey, paymethod=alipayapp,
        // ID=7, paymethod=x.
        if (!TextUtils.isEmpty(paymethod)){
            params.add(new NameValuePair("paymethod", paymethod));
        }
        return new UrlEncodedFormBody(params);
    }
}
