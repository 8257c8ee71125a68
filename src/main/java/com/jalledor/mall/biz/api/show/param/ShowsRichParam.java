/*
 * Describes a GET for the show list, answered as a ShowResponse, with the same credential, filter
 * and paging fields as the POST variant. It has no createHttpBody or isFieldsAttachToUrl override,
 * so the base class decides how the fields are sent. Filtering happens only in the constructor,
 * which leaves a field null when it is skipped.
 */
package com.jalledor.mall.biz.api.show.param;

import android.text.TextUtils;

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
import com.jalledor.mall.biz.api.show.response.ShowResponse;

/**
 * 秀
 */
@HttpID(RequestID.id_shows)
@HttpMaxRedirect(5)
@HttpMaxRetry(3)
@HttpMethod(HttpMethods.Get)
@HttpTag("shows tag")
@HttpUri("/shows/all/page1/")
public class ShowsRichParam extends HttpRichParamModel<ShowResponse> {

    /**
     * Captured once at construction from the global cache.
     */
    private String userID = GlobalCacheDataUtil.getUserID() + "";
    private String userKey = GlobalCacheDataUtil.getUserKey();
    private String season;
    private String gender;
    private String city;
    //品牌
    private String brand;
    //商品风格
    private String showindex__type__name;
    /**
     * Fixed paging, always page 1 with 100 items.
     */
    private String pageNum = "1";
    private String pageSize = "100";

    public ShowsRichParam(String season, String gender, String city, String brand, String showindex__type__name) {
        if (!TextUtils.isEmpty(season)) {
            this.season = season;
        }
        if (!TextUtils.isEmpty(gender)) {
            this.gender = gender;
        }
        if (!TextUtils.isEmpty(city)) {
            this.city = city;
        }
        // A blank brand or the value "全部" leaves brand null, so an unset filter and "全部" behave
        // the same way.
        if (!TextUtils.isEmpty(brand) && !"全部".equals(brand)) {
            this.brand = brand;
        }
        if (!TextUtils.isEmpty(showindex__type__name) && !"全部".equals(showindex__type__name)) {
            this.showindex__type__name = showindex__type__name;
        }
    }
}
