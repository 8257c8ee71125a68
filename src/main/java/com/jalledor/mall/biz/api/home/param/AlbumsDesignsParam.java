/*
 * Describes a GET request for the designs of one album, carrying the signed-in user's id and key
 * plus the album id, and typed to return a DesignsResponse.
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
 * Shares id and tag with the other home requests; it is cached for three minutes under its own
 * request URL, which carries the album id.
 */
@HttpCacheExpire(value = 3, unit = TimeUnit.MINUTES)
@HttpCacheMode(CacheMode.CacheFirst)
@HttpID(RequestID.id_designers)
@HttpMaxRedirect(5)
@HttpMaxRetry(3)
@HttpMethod(HttpMethods.Get)
@HttpTag("get_home_tag")
@HttpUri("/api/designs/album")
public class AlbumsDesignsParam extends HttpRichParamModel<DesignsResponse> {
    /**
     * userID and userKey are read from GlobalCacheDataUtil once, when the instance is built, so a
     * request object made before a login change still sends the old values.
     */
    private int userID = GlobalCacheDataUtil.getUserID();
    private String  userKey = GlobalCacheDataUtil.getUserKey();
    private int ID;
    public AlbumsDesignsParam() {

    }
    /**
     * ID is the album id, and the no-argument constructor leaves it at 0.
     */
    public AlbumsDesignsParam(int ID){
        this.ID = ID;
    }
}
