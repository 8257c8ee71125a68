/*
 * Describes a paged GET request for the designer list, sending page number and size with the
 * user's id and key, and typed to return a DesignsResponse.
 */
package com.jalledor.mall.biz.api.home.param;

import com.litesuits.http.annotation.HttpCacheExpire;
import com.litesuits.http.annotation.HttpCacheMode;
import com.litesuits.http.annotation.HttpID;
import com.litesuits.http.annotation.HttpMaxRedirect;
import com.litesuits.http.annotation.HttpMaxRetry;
import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpTag;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.request.param.CacheMode;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.request.param.HttpRichParamModel;
import com.jalledor.mall.basebusiness.http.RequestID;
import com.jalledor.mall.biz.api.GlobalCacheDataUtil;
import com.jalledor.mall.biz.api.designs.response.DesignsResponse;

import java.util.concurrent.TimeUnit;

/**
 * CacheFirst keys on the request URL, which carries pageNum and pageSize, so each page is cached
 * apart.
 */
@HttpCacheExpire(value = 3, unit = TimeUnit.MINUTES)
@HttpCacheMode(CacheMode.CacheFirst)
@HttpID(RequestID.id_designers)
@HttpMaxRedirect(5)
@HttpMaxRetry(3)
@HttpMethod(HttpMethods.Get)
@HttpTag("get_home_tag")
@HttpUri("/api/designers")
public class DesignersParam extends HttpRichParamModel<DesignsResponse> {
    /**
     * userID is sent as an int here, while StudiosRichParam calls the same path with userID turned
     * into a String and reads a different response type.
     */
    private int userID = GlobalCacheDataUtil.getUserID();
    private String  userKey = GlobalCacheDataUtil.getUserKey();
    private int pageNum;
    private int pageSize;

    /**
     * Leaves pageNum and pageSize at 0, since only the two-argument constructor sets them.
     */
    public DesignersParam() {

    }
    /**
     * Values are stored as given, with no check for zero or negative numbers.
     */
    public DesignersParam(int pageNum, int pageSize){
        this.pageNum = pageNum;
        this.pageSize = pageSize;
    }
}
