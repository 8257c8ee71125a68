/*
 * Posts an order action as a form body, and the reply is parsed as an OrderResponse. The
 * constructor takes an action string and an order ID, and the credentials come from
 * GlobalCacheDataUtil when the object is built. createHttpBody turns these values into ordered
 * name-value pairs.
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
import com.jalledor.mall.biz.api.order.response.OrderResponse;

import java.util.LinkedList;

/**
 * 订单操作
 */
@HttpMethod(HttpMethods.Post)
@HttpUri("/api/mall/order")
@HttpTag("order tag") // http request tag. you can cancel this request by tag.
@HttpID(RequestID.id_order)
@HttpMaxRedirect(5) // max http redirect times.
@HttpMaxRetry(3) // max http retry times.
public class OrderRichParam  extends HttpRichParamModel<OrderResponse> {
    private String userID = ""+ GlobalCacheDataUtil.getUserID();
    private String userKey = GlobalCacheDataUtil.getUserKey();
    private String action;
    private String ID;


    public OrderRichParam(String action, String ID) {
        this.action = action;
        this.ID = ID;
    }

    /**
     * Returning false keeps the fields off the URL, so the data goes only in the form body.
     */
    @Override
    public boolean isFieldsAttachToUrl() {
        return false;
    }

    /**
     * userID and userKey are always sent, while action and ID are added only when non-empty, and
     * TextUtils.isEmpty counts null as empty. For action "a" and ID "", the body holds userID,
     * userKey and action only.
     */
    @Override protected HttpBody createHttpBody() {
        LinkedList<NameValuePair> params = new LinkedList<NameValuePair>();
        params.add(new NameValuePair("userID", userID));
        params.add(new NameValuePair("userKey", userKey));
        if (!TextUtils.isEmpty(action)){
            params.add(new NameValuePair("action", action));
        }
        if (!TextUtils.isEmpty(ID)){
            params.add(new NameValuePair("ID", ID));
        }
        return new UrlEncodedFormBody(params);
    }
}
