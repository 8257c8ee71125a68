/*
 * Describes a paged GET request for the album list, optionally narrowed by a filter id, with the
 * user's id and key taken when the object is created.
 */
package com.jalledor.mall.biz.api.home.param;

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
import com.jalledor.mall.biz.api.home.response.AlbumsResponse;

/**
 * NetOnly sends every request to the network and uses no cache, unlike the CacheFirst home
 * requests, and its own tag keeps it out of the get_home_tag group.
 */
@HttpCacheMode(CacheMode.NetOnly)
@HttpID(RequestID.id_albumlist)
@HttpMaxRedirect(5)
@HttpMaxRetry(3)
@HttpMethod(HttpMethods.Get)
@HttpTag("get_albumlist_tag")
@HttpUri("/api/designs/album/list")
public class AlbumsParam extends HttpRichParamModel<AlbumsResponse> {
    private int userID = GlobalCacheDataUtil.getUserID();
    private String  userKey = GlobalCacheDataUtil.getUserKey();
    private int pageNum;
    private int pageSize;
    /**
     * Stays null unless the three-argument constructor is used.
     */
    private String filter_id;

    /**
     * Leaves pageNum and pageSize at 0.
     */
    public AlbumsParam(){

    }
    public AlbumsParam(int pageNum, int pageSize){
        this.pageNum = pageNum;
        this.pageSize = pageSize;
    }

    public AlbumsParam(int pageNum, int pageSize ,String filter_id) {
        this.pageNum = pageNum;
        this.pageSize = pageSize;
        this.filter_id = filter_id;
    }
}
