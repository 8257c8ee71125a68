/*
 * Describes a paged GET for finance records, and the reply is parsed as a FinanceRecordResponse.
 * LiteHttp reads the instance fields as query parameters, so each field name is also the parameter
 * name.
 */
package com.jalledor.mall.biz.api.mine.param;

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
import com.jalledor.mall.biz.api.mine.response.FinanceRecordResponse;

/**
 *  获取财务明细
 */
@HttpMethod(HttpMethods.Get)
@HttpUri("/api/mall/payments/list")
@HttpTag("paymentslist tag") // http request tag. you can cancel this request by tag.
@HttpID(RequestID.id_paymentslist)
@HttpMaxRedirect(5) // max http redirect times.
@HttpMaxRetry(3) // max http retry times.
public class GetFinanceRichParam extends HttpRichParamModel<FinanceRecordResponse>{
    /**
     * The credentials are read from GlobalCacheDataUtil when the object is created. A param built
     * before the cached user changes keeps the old values, so build a fresh one for each request.
     */
    private String userID = ""+ GlobalCacheDataUtil.getUserID();
    private String userKey = GlobalCacheDataUtil.getUserKey();
    private Integer pageNum;
    private Integer pageSize;

    public GetFinanceRichParam(Integer pageNum, Integer pageSize) {
        this.pageNum = pageNum;
        this.pageSize = pageSize;
    }

}
