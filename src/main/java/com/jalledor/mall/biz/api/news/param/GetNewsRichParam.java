/*
 * Describes a GET for the news list of one category, and the reply is parsed as a NewsResponse.
 * The credentials and the category ID are sent as query parameters taken from the fields.
 */
package com.jalledor.mall.biz.api.news.param;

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
import com.jalledor.mall.biz.api.news.response.NewsResponse;

/**
 * 获取新闻列表
 */
@HttpMethod(HttpMethods.Get)
@HttpUri("/pages/list/")
@HttpTag("news tag") // http request tag. you can cancel this request by tag.
@HttpID(RequestID.id_news)
@HttpMaxRedirect(5) // max http redirect times.
@HttpMaxRetry(3) // max http retry times.
public class GetNewsRichParam extends HttpRichParamModel<NewsResponse> {

    private String userID;
    private String userKey;
    private String categoryid;

    /**
     * Assigning the credentials here has the same effect as field initializers. They are read
     * once, when the param is constructed, so a change to the cached user needs a new instance.
     */
    public GetNewsRichParam(String categoryid) {
        this.categoryid = categoryid;
        userID =""+ GlobalCacheDataUtil.getUserID();
        userKey = GlobalCacheDataUtil.getUserKey();
    }

}
