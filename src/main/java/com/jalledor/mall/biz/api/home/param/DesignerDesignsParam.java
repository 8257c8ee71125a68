/*
 * Describes a paged GET request for the designs of one designer, sending the designer id, page
 * number and page size together with the user's id and key captured at construction.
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
 * Cached for three minutes under the request URL, which carries the id and page, so each designer
 * and page is cached apart.
 */
@HttpCacheExpire(value = 3, unit = TimeUnit.MINUTES)
@HttpCacheMode(CacheMode.CacheFirst)
@HttpID(RequestID.id_designers)
@HttpMaxRedirect(5)
@HttpMaxRetry(3)
@HttpMethod(HttpMethods.Get)
@HttpTag("get_home_tag")
@HttpUri("/api/designer/designs")
public class DesignerDesignsParam extends HttpRichParamModel<DesignsResponse> {
    private int userID = GlobalCacheDataUtil.getUserID();
    private String  userKey = GlobalCacheDataUtil.getUserKey();
    /**
     * Holds the designer id, which the constructor takes as id and stores here; the no-argument
     * constructor leaves it and both page fields at 0.
     */
    private int ID;
    private int pageNum;
    private int pageSize;

    public DesignerDesignsParam() {

    }
    /**
     * For example, new DesignerDesignsParam(7, 2, 20) sends designer 7 with pageNum 2 and pageSize
     * 20, and that combination gets its own cache entry.
     */
    public DesignerDesignsParam(int id,int pageNum,int pageSize){
        this.ID = id;
        this.pageNum = pageNum;
        this.pageSize = pageSize;
    }
}
