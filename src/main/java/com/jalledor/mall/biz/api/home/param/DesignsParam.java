/*
 * Describes a GET request for the picked-more designs page that sends only the user's id and key,
 * with no paging or filter.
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
 * Cached for three minutes under its own request URL, apart from the other home requests.
 */
@HttpCacheExpire(value = 3, unit = TimeUnit.MINUTES)
@HttpCacheMode(CacheMode.CacheFirst)
@HttpID(RequestID.id_pickedmore)
@HttpMaxRedirect(5)
@HttpMaxRetry(3)
@HttpMethod(HttpMethods.Get)
@HttpTag("get_home_tag")
@HttpUri("/api/pages/pickedmore")
public class DesignsParam extends HttpRichParamModel<DesignsResponse> {
    /**
     * Both values are read once at construction, and they are the only fields, so every request
     * made for the same user has the same URL and shares one cache entry.
     */
    private int userID = GlobalCacheDataUtil.getUserID();
    private String  userKey = GlobalCacheDataUtil.getUserKey();

    /**
     * Needs no arguments because nothing besides the user fields is sent.
     */
    public DesignsParam() {

    }
}
