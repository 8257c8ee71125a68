/*
 * Builds a form-encoded POST for the show list, answered as a ShowResponse. The constructor stores
 * the season, gender, city, brand and style filters. createHttpBody, which the HTTP library calls
 * for the request body, then chooses which stored values go into the form. The form starts with
 * the cached user credentials, then any filters that are set, then the fixed paging values.
 */
package com.jalledor.mall.biz.api.show.param;

import android.text.TextUtils;

import com.litesuits.http.annotation.HttpID;
import com.litesuits.http.annotation.HttpMaxRedirect;
import com.litesuits.http.annotation.HttpMaxRetry;
import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpTag;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.data.NameValuePair;
import com.litesuits.http.request.content.HttpBody;
import com.litesuits.http.request.content.UrlEncodedFormBody;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.request.param.HttpRichParamModel;
import com.jalledor.mall.basebusiness.http.RequestID;
import com.jalledor.mall.biz.api.GlobalCacheDataUtil;
import com.jalledor.mall.biz.api.show.response.ShowResponse;

import java.util.LinkedList;

/**
 * 秀
 */

@HttpID(RequestID.id_show)
@HttpMaxRedirect(5)
@HttpMaxRetry(3)
@HttpMethod(HttpMethods.Post)
@HttpTag("show tag")
@HttpUri("/shows/all/page1/")
public class ShowRichParam extends HttpRichParamModel<ShowResponse> {
    /**
     * Read from the global cache when the object is built, so a login change afterwards is not
     * seen by this instance; the empty-string concatenation turns the id into text.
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
     * Always page 1 with up to 100 items, since nothing here changes these values.
     */
    private String pageNum = "1";
    private String pageSize = "100";

    public ShowRichParam(String season, String gender, String city, String brand
            , String showindex__type__name) {
        if (!TextUtils.isEmpty(season)) {
            this.season = season;
        }
        if (!TextUtils.isEmpty(gender)) {
            this.gender = gender;
        }
        if (!TextUtils.isEmpty(city)) {
            this.city = city;
        }
        if (!TextUtils.isEmpty(brand) || !"全部".equals(brand)) {
            this.brand = brand;
        }
        if (!TextUtils.isEmpty(showindex__type__name) || !"全部".equals(showindex__type__name)) {
            this.showindex__type__name = showindex__type__name;
        }
    }

    /**
     * Empty filters are left out of the form rather than sent as blank values, so the
     * constructor's choice of what to store does not decide what is posted.
     */
    @Override
    protected HttpBody createHttpBody() {
        LinkedList<NameValuePair> params = new LinkedList<NameValuePair>();
        params.add(new NameValuePair("userID", userID));
        params.add(new NameValuePair("userKey", userKey));
        if (!TextUtils.isEmpty(season)) {
            params.add(new NameValuePair("season", season));
        }
        if (!TextUtils.isEmpty(gender)) {
            params.add(new NameValuePair("gender", gender));
        }
        if (!TextUtils.isEmpty(city)) {
            params.add(new NameValuePair("city", city));
        }
        // The value "全部" is treated like an empty one and omitted; for example, brand "全部" with
        // style "dress" posts only the style filter.
        if (!TextUtils.isEmpty(brand) && !"全部".equals(brand)) {
            params.add(new NameValuePair("brand", brand));
        }
        if (!TextUtils.isEmpty(showindex__type__name) && !"全部".equals(showindex__type__name)) {
            params.add(new NameValuePair("showindex__type__name", showindex__type__name));
        }
        // Paging goes last, after the optional filters.
        params.add(new NameValuePair("pageNum", pageNum));
        params.add(new NameValuePair("pageSize", pageSize));

        return new UrlEncodedFormBody(params);
    }

    /**
     * Returning false keeps the fields from also being appended to the URL, so they are sent only
     * in the form body built above.
     */
    @Override
    public boolean isFieldsAttachToUrl() {
        return false;
    }
}
