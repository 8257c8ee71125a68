/*
 * Describes a paged GET request to the designer list path, typed to return a StusiosResponse and
 * grouped under its own tag apart from the home requests.
 */
package com.jalledor.mall.biz.api.home.param;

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
import com.jalledor.mall.biz.api.home.response.StusiosResponse;

@HttpID(RequestID.id_designers)
@HttpMaxRedirect(5)
@HttpMaxRetry(3)
@HttpMethod(HttpMethods.Get)
@HttpTag("studios_designers_tag")
@HttpUri("/api/designers")
public class StudiosRichParam extends HttpRichParamModel<StusiosResponse> {

    /**
     * The int user id is converted to its decimal text, so 42 becomes "42", and it is read once at
     * construction.
     */
    private String userID = GlobalCacheDataUtil.getUserID()+"";
    private String  userKey = GlobalCacheDataUtil.getUserKey();

    private int pageNum;
    private int pageSize;

    /**
     * This is the only constructor, so every instance must be given a page number and size.
     */
    public StudiosRichParam(int pageNum, int pageSize) {
        this.pageNum = pageNum;
        this.pageSize = pageSize;
    }
}
