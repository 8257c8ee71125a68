/*
 * Describes a GET to the cart path that sends only the user's ID and key, with the reply parsed
 * into ShoppingcartResponse. It shares its tag and request ID with the two POST cart classes, and
 * its credentials are captured when the object is constructed.
 */
package com.jalledor.mall.biz.api.shoppingcart.param;

import com.litesuits.http.annotation.HttpID;
import com.litesuits.http.annotation.HttpMaxRedirect;
import com.litesuits.http.annotation.HttpMaxRetry;
import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpTag;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.request.param.HttpRichParamModel;
import com.jalledor.mall.basebusiness.http.RequestID;
import com.jalledor.mall.biz.api.GlobalCacheDataUtil;
import com.jalledor.mall.biz.api.shoppingcart.response.ShoppingcartResponse;

@HttpUri("/api/mall/cart")
@HttpMethod(HttpMethods.Get)
@HttpMaxRedirect(5)
@HttpTag("cart_tag")
@HttpMaxRetry(3)
@HttpID(RequestID.id_cart)
public class ShoppingRichParam extends HttpRichParamModel<ShoppingcartResponse> {
    private String userID = "" + GlobalCacheDataUtil.getUserID();
    private String userKey = GlobalCacheDataUtil.getUserKey();
}
