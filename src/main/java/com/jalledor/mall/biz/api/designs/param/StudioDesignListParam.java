/*
 * Describes a GET request for a page of the designs belonging to the designer identified by an ID,
 * returned as a DesignsResponse. NetOnly cache mode sends each execution to the network without
 * reading a cached copy. Paging and ID come from the constructor, and the credentials come from
 * the global cache.
 */
package com.jalledor.mall.biz.api.designs.param;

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

/**
 * 设计师的设计
 */
@HttpTag("get_designs_tag")
@HttpUri("/api/designer/designs")
@HttpMethod(HttpMethods.Get)
@HttpID(RequestID.id_designs)
@HttpMaxRedirect(5)
@HttpMaxRetry(3)
@HttpCacheMode(CacheMode.NetOnly)
public class StudioDesignListParam extends HttpRichParamModel<DesignsResponse> {
    private int userID = GlobalCacheDataUtil.getUserID();
    private String userKey = GlobalCacheDataUtil.getUserKey();
    private int pageNum;
    private int pageSize;
    private String ID;

    /**
     * Leaves ID null and both paging values at 0, with only the cached credentials set.
     */
    public StudioDesignListParam() {
    }

    /**
     * pageNum and pageSize are stored as given. There is no body builder here with a zero check,
     * so a value of 0 is kept as a field like any other.
     */
    public StudioDesignListParam(int pageNum, int pageSize, String ID) {
        this.pageNum = pageNum;
        this.pageSize = pageSize;
        this.ID = ID;
    }
}
