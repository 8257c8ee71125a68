/*
 * Describes a GET request for a single collection's detail, identified by the ID passed to the
 * constructor. The reply is parsed into RecommendDetailResponse, and the annotations fix the path,
 * the redirect and retry limits, the tag and the request ID.
 */
package com.jalledor.mall.biz.api.recommend.param;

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
import com.jalledor.mall.biz.api.recommend.response.RecommendDetailResponse;

@HttpUri("/api/designs/collections/detail")
@HttpMethod(HttpMethods.Get)
@HttpMaxRedirect(5)
@HttpTag("collectionsdetail_tag")
@HttpMaxRetry(3)
@HttpID(RequestID.collectionsdetail)
public class RecommendDetailRichParam extends HttpRichParamModel<RecommendDetailResponse> {
    /**
     * Both credentials are read once, when the object is built, so an instance kept across a login
     * change still carries the earlier values.
     */
    private String userID = "" + GlobalCacheDataUtil.getUserID();
    private String userKey = GlobalCacheDataUtil.getUserKey();
    private String ID;

    public RecommendDetailRichParam(String ID) {
        this.ID = ID;
    }
}
