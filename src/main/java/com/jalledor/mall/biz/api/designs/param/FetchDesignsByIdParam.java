/*
 * Describes a GET request for the album of designs behind one ID, returned as a DesignsResponse.
 * NetOnly cache mode makes each execution go to the network rather than reuse a stored response,
 * so the album reflects the current server state.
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
 * 获取电子相册
 */
@HttpTag("get_album_tag")
@HttpUri("/api/designs/album")
@HttpMethod(HttpMethods.Get)
@HttpID(RequestID.id_album)
@HttpMaxRedirect(5)
@HttpMaxRetry(3)
@HttpCacheMode(CacheMode.NetOnly)
public class FetchDesignsByIdParam extends HttpRichParamModel<DesignsResponse> {
    private int userID = GlobalCacheDataUtil.getUserID();
    private String userKey = GlobalCacheDataUtil.getUserKey();
    private String ID;

    /**
     * The ID is the only value the caller supplies; the user ID and key come from the cache during
     * construction.
     */
    public FetchDesignsByIdParam(String ID) {
        this.ID = ID;
    }
}
