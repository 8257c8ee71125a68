/*
 * Builds a form-encoded POST to the cart endpoint whose reply is parsed into CartOrderResponse.
 * Each constructor fills a different set of fields, and createHttpBody sends only the non-empty
 * ones. The user credentials and action are always included. Because isFieldsAttachToUrl returns
 * false, the fields do not go into the URL and the body below is the only carrier.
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
import com.jalledor.mall.biz.api.shoppingcart.response.CartOrderResponse;

import java.util.LinkedList;

@HttpUri("/api/mall/cart")
@HttpMethod(HttpMethods.Post)
@HttpMaxRedirect(5)
@HttpTag("cart_tag")
@HttpMaxRetry(3)
@HttpID(RequestID.id_cart)
public class CartOrderParam extends HttpRichParamModel<CartOrderResponse> {
    private String userID = "" + GlobalCacheDataUtil.getUserID();
    private String userKey = GlobalCacheDataUtil.getUserKey();
    //cartID  购物车id
    //userID  用户id
    //userKey 用户key
    private String cartID;
    private String action;

    private String cartIDs;
    private String paymethod;
    private String comment;
    private String email;

    /**
     * Single-entry form: only cartID and action are set, so the body carries userID, userKey,
     * cartID and action.
     */
    public CartOrderParam(String cartID, String action) {
        this.cartID = cartID;
        this.action = action;
    }

    /**
     * Multi-entry order form. The last argument is stored as paymethod, so its value is sent under
     * that name.
     */
    public CartOrderParam(String cartIDs, String action, String comment, String email, String type) {
        this.cartIDs = cartIDs;
        this.action = action;
        this.paymethod = type;
        this.comment = comment;
        this.email = email;
    }

    /**
     * Returning false stops the fields from being added to the URL, so the parameters travel only
     * in the body built below.
     */
    @Override
    public boolean isFieldsAttachToUrl() {
        return false;
    }

    @Override
    protected HttpBody createHttpBody() {
        // Insertion order is kept: credentials come first, then optional fields, and action last.
        LinkedList<NameValuePair> params = new LinkedList<NameValuePair>();
        params.add(new NameValuePair("userID", userID));
        params.add(new NameValuePair("userKey", userKey));
        // TextUtils.isEmpty is true for both null and "", so an unset field is left out of the
        // body entirely rather than sent blank.
        if (!TextUtils.isEmpty(cartID))
        params.add(new NameValuePair("cartID", cartID ));
        if (!TextUtils.isEmpty(cartIDs))
        params.add(new NameValuePair("cartIDs", cartIDs));
        if (!TextUtils.isEmpty(paymethod))
        params.add(new NameValuePair("paymethod", paymethod));
        if (!TextUtils.isEmpty(comment))
        params.add(new NameValuePair("comment", comment));
        if (!TextUtils.isEmpty(email))
        params.add(new NameValuePair("email", email));
        // Added without any check, so action is always present whichever constructor was used.
        params.add(new NameValuePair("action", action));
        return new UrlEncodedFormBody(params);
    }
}
