/*
 * Builds a form-encoded POST to the same cart path, tag and request ID as CartOrderParam, but its
 * reply is parsed into ShoppingcartResponse. Each of the three constructors fills its own group of
 * fields, and createHttpBody emits credentials, each field that is set, and then action. Fields
 * never go into the URL, because isFieldsAttachToUrl returns false.
 */
package com.jalledor.mall.biz.api.shoppingcart.param;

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
import com.jalledor.mall.biz.api.shoppingcart.response.ShoppingcartResponse;

import java.util.LinkedList;

@HttpUri("/api/mall/cart")
@HttpMethod(HttpMethods.Post)
@HttpMaxRedirect(5)
@HttpTag("cart_tag")
@HttpMaxRetry(3)
@HttpID(RequestID.id_cart)
public class CartRichParam extends HttpRichParamModel<ShoppingcartResponse> {
    private String userID = "" + GlobalCacheDataUtil.getUserID();
    private String userKey = GlobalCacheDataUtil.getUserKey();
    //cartID  购物车id
    //userID  用户id
    //userKey 用户key
    private String cartID;
    private String action;

    //加入购物车
    private String designID;
    private String buyAction;
    private int source;

    private String cartIDs;
    private String paymethod;

    public CartRichParam(String cartID, String action) {
        this.cartID = cartID;
        this.action = action;
    }

    /**
     * Add-to-cart form: sets designID, buyAction, action and source, and leaves cartID, cartIDs
     * and paymethod null so they are skipped.
     */
    public CartRichParam(String  designID, String  buyAction, String action, int source) {
        this.action= action;
        this.designID=designID;
        this.buyAction=buyAction;
        this.source=source;
    }

    /**
     * Only cartIDs and action come from the arguments. The comment and email arguments are not
     * stored, and paymethod is always the fixed string "alipayapp", so it always appears in the
     * body.
     */
    public CartRichParam(String cartIDs, String action, String comment, String email) {
        this.cartIDs = cartIDs;
        this.action = action;
        this.paymethod = "alipayapp";
    }

    /**
     * False keeps the fields out of the URL, so the form body is the only place the parameters are
     * sent.
     */
    @Override
    public boolean isFieldsAttachToUrl() {
        return false;
    }

    @Override
    protected HttpBody createHttpBody() {
        LinkedList<NameValuePair> params = new LinkedList<NameValuePair>();
        params.add(new NameValuePair("userID", userID));
        params.add(new NameValuePair("userKey", userKey));
        // Each optional string is skipped when null or "", so only the group set by the chosen
        // constructor reaches the body.
        if (!TextUtils.isEmpty(cartID))
            params.add(new NameValuePair("cartID", cartID ));
        if (!TextUtils.isEmpty(cartIDs))
            params.add(new NameValuePair("cartIDs", cartIDs));
        if (!TextUtils.isEmpty(paymethod))
            params.add(new NameValuePair("paymethod", paymethod));
        if (!TextUtils.isEmpty(designID))
            params.add(new NameValuePair("designID", designID));
        if (!TextUtils.isEmpty(buyAction))
            params.add(new NameValuePair("buyAction", buyAction));
        // Source has no null state, so zero or any negative value means absent. For example, a
        // source of 2 is sent as "2", while 0 is omitted.
        if (source>0)
            params.add(new NameValuePair("source", source+""));

        // Appended last and without a check, so it appears even if null.
        params.add(new NameValuePair("action", action));
        return new UrlEncodedFormBody(params);
    }
}
