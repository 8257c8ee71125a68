/*
 * Describes a paged GET for the order list, filtered by a status code, and the reply is parsed as
 * an OrderResponse. LiteHttp sends the fields, including the credentials, as query parameters.
 */
package com.jalledor.mall.biz.api.order.param;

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
import com.jalledor.mall.biz.api.order.response.OrderResponse;

/**
 *    订单列表
 */
@HttpMethod(HttpMethods.Get)
@HttpUri("/api/mall/orders")
@HttpTag("orders tag") // http request tag. you can cancel this request by tag.
@HttpID(RequestID.id_orders)
@HttpMaxRedirect(5) // max http redirect times.
@HttpMaxRetry(3) // max http retry times.
public class GetOrdersRichParam extends HttpRichParamModel<OrderResponse> {
    /**
     * These are captured from GlobalCacheDataUtil at construction, so a new instance is needed
     * after the cached user changes.
     */
    private String userID = ""+ GlobalCacheDataUtil.getUserID();
    private String userKey = GlobalCacheDataUtil.getUserKey();
    /**
     * Status is a primitive int, so a status value is always present. pageNum and pageSize are
     * boxed and can be passed as null.
     */
    private int status;
    private Integer pageNum;
    private Integer pageSize;

    public GetOrdersRichParam(int status, Integer pageNum, Integer pageSize) {
        this.status = status;
        this.pageNum = pageNum;
        this.pageSize = pageSize;
    }
}
