/*
 * Describes the GET request for the combined home page data, carrying only the user's id and key
 * and typed to return a HomeInformationResponse.
 */
package com.jalledor.mall.biz.api.home.param;

import com.litesuits.http.annotation.HttpCacheExpire;
import com.litesuits.http.annotation.HttpCacheKey;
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
import com.jalledor.mall.biz.api.home.response.HomeInformationResponse;

import java.util.concurrent.TimeUnit;

/**
 * CacheFirst with a three-minute expiry: a repeat within that window is answered from the cache
 * under the home key.
 */
@HttpCacheExpire(value = 3, unit = TimeUnit.MINUTES)
@HttpCacheKey("custom-cache-home-info")
@HttpCacheMode(CacheMode.CacheFirst)
@HttpID(RequestID.id_getHomeInfo)
@HttpMaxRedirect(5)
@HttpMaxRetry(3)
@HttpMethod(HttpMethods.Get)
@HttpTag("get_home_tag")
@HttpUri("/api/pages/homeall")
public class HomeInformationParam extends HttpRichParamModel<HomeInformationResponse> {
    /**
     * Both values are captured when the instance is built. The cache key is fixed rather than
     * built from the URL, so the cached entry does not vary with these two values.
     */
    private int userID = GlobalCacheDataUtil.getUserID();
    private String  userKey = GlobalCacheDataUtil.getUserKey();
    /**
     * Takes no arguments, so every instance asks for the same home data under the same cache key.
     */
    public HomeInformationParam() {

    }
}
