/*
 * Describes a parameterless GET for the list of collections, whose reply is parsed into
 * RecommendResponse. Only the user's ID and key are sent.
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
import com.jalledor.mall.biz.api.recommend.response.RecommendResponse;

@HttpUri("/api/designs/collections/list")
@HttpMethod(HttpMethods.Get)
@HttpMaxRedirect(5)
@HttpTag("collectionslist_tag")
@HttpMaxRetry(3)
@HttpID(RequestID.id_collectionslist)
public class RecommendRichParam extends HttpRichParamModel<RecommendResponse> {
    /**
     * The ID is turned into a string by concatenation, and both values are captured when the
     * object is constructed rather than when it is sent.
     */
    private String userID = "" + GlobalCacheDataUtil.getUserID();
    private String userKey = GlobalCacheDataUtil.getUserKey();
}
