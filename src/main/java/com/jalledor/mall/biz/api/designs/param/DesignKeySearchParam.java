/*
 * Describes a GET keyword search that returns a page of designs as a DesignsResponse. Its fields
 * are the paging values, the keyword and the cached user credentials.
 */
package com.jalledor.mall.biz.api.designs.param;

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
import com.jalledor.mall.biz.api.designs.response.DesignsResponse;

@HttpTag("get_searchs_tag")
@HttpUri("/api/designs/search")
@HttpMethod(HttpMethods.Get)
@HttpID(RequestID.id_searchs)
@HttpMaxRedirect(5)
@HttpMaxRetry(3)
public class DesignKeySearchParam extends HttpRichParamModel<DesignsResponse> {
    /**
     * Field initialisers run before either constructor body, so both constructors pick up the user
     * ID and key cached at the moment of construction.
     */
    private int userID = GlobalCacheDataUtil.getUserID();
    private String userKey = GlobalCacheDataUtil.getUserKey();
    private int pageNum;
    private int pageSize;
    private String keyword;

    /**
     * The no-argument form leaves pageNum and pageSize at 0 and keyword null. Nothing here
     * validates them, so callers that need paging use the other constructor.
     */
    public DesignKeySearchParam() {
    }

    public DesignKeySearchParam(int pageNum, int pageSize, String keyword) {
        this.pageNum = pageNum;
        this.pageSize = pageSize;
        this.keyword = keyword;
    }
}
