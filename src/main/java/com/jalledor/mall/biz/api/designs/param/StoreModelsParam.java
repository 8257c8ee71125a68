/*
 * Describes a GET request for the store's model list, returned as a StoreModelsResponse. It takes
 * no constructor arguments, since all three fields are filled from the global cache when the
 * object is created. CacheFirst mode with a one-hour expiry lets repeated requests within that
 * hour be answered from the local cache before the network is tried.
 */
package com.jalledor.mall.biz.api.designs.param;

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
import com.jalledor.mall.biz.api.designs.response.StoreModelsResponse;

import java.util.concurrent.TimeUnit;

/**
 * 门店模型列表
 */
@HttpTag("get_storemodels_tag")
@HttpUri("/pages/list/")
@HttpMethod(HttpMethods.Get)
@HttpID(RequestID.storeModels)
@HttpMaxRedirect(5)
@HttpMaxRetry(3)
@HttpCacheMode(CacheMode.CacheFirst)
@HttpCacheExpire(value = 1, unit = TimeUnit.HOURS)
public class StoreModelsParam extends HttpRichParamModel<StoreModelsResponse> {

    /**
     * Cached for up to one hour under the request URL, which carries these fields, so another user
     * or store gets its own response.
     */
    private String userKey = GlobalCacheDataUtil.getUserKey();
    private int userID = GlobalCacheDataUtil.getUserID();
    /**
     * The store ID is read once, at construction. After the user switches store, a new instance is
     * needed so the request and its cache key pick up the new value.
     */
    private int storeID = GlobalCacheDataUtil.getStoreID();
}
