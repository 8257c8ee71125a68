/*
 * Describes a GET request for one design's detail, parsed into a DesignDetailResponse. The request
 * layer reads the annotations for path, tag, request ID, retry and redirect limits, and sends the
 * design ID and the cached credentials as the request's fields.
 */
package com.jalledor.mall.biz.api.designs.param;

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
import com.jalledor.mall.biz.api.designs.response.DesignDetailResponse;

/**
 * 设计详情
 */
@HttpTag("get_detail_tag")
@HttpUri("/api/designs/detail")
@HttpMethod(HttpMethods.Get)
@HttpID(RequestID.id_detail)
@HttpMaxRedirect(5)
@HttpMaxRetry(3)
public class DesignDetailParam extends HttpRichParamModel<DesignDetailResponse> {
    private String ID;
    private String userKey;
    private int userID;

    /**
     * The user key and ID are read from the global cache once, here. An instance built before the
     * user changes still sends the earlier credentials, so build a fresh one for each request.
     */
    public DesignDetailParam(String ID) {
        this.ID = ID;
        this.userKey = GlobalCacheDataUtil.getUserKey();
        this.userID = GlobalCacheDataUtil.getUserID();
    }
}
