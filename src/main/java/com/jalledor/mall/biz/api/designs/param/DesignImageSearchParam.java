/*
 * Builds a POST search by image that returns a page of designs as a DesignsResponse. The
 * constructor captures the image, the paging values and the cached user credentials.
 * createHttpBody then turns them into a URL-encoded form body, and isFieldsAttachToUrl keeps the
 * same fields off the URL so each value is sent once, in the body.
 */
package com.jalledor.mall.biz.api.designs.param;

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
import com.jalledor.mall.biz.api.designs.response.DesignsResponse;

import java.util.LinkedList;

/**
 * 图片搜索
 */
@HttpTag("get_csearch_tag")
@HttpUri("/api/designs/csearch")
@HttpMethod(HttpMethods.Post)
@HttpID(RequestID.id_csearch)
@HttpMaxRedirect(5)
@HttpMaxRetry(3)
public class DesignImageSearchParam extends HttpRichParamModel<DesignsResponse> {
    private int userID;
    private String userKey;
    private String image;
    private int pageNum;
    private int pageSize;

    public DesignImageSearchParam(String image, int pageNum, int pageSize) {
        this.pageNum = pageNum;
        this.pageSize = pageSize;
        this.image = image;
        userKey = GlobalCacheDataUtil.getUserKey();
        userID = GlobalCacheDataUtil.getUserID();
    }

    @Override
    protected HttpBody createHttpBody() {
        // userID and userKey are always sent, and the other three values are added only when set,
        // so the form carries between two and five pairs.
        LinkedList<NameValuePair> params = new LinkedList<NameValuePair>();
        params.add(new NameValuePair("userID", userID + ""));
        params.add(new NameValuePair("userKey", userKey));
        // A null or empty image string adds no image pair at all, rather than an empty one.
        if (!TextUtils.isEmpty(image)) {
            params.add(new NameValuePair("image", image));
        }
        // Paging values of zero or below are left out; for example, pageNum 0 with pageSize 20
        // sends only pageSize=20 next to the credentials.
        if (pageNum > 0) {
            params.add(new NameValuePair("pageNum", pageNum + ""));
        }
        if (pageSize > 0) {
            params.add(new NameValuePair("pageSize", pageSize + ""));
        }
        return new UrlEncodedFormBody(params);
    }

    /**
     * Returning false keeps the fields out of the query string, so the image string travels only
     * in the form body.
     */
    @Override
    public boolean isFieldsAttachToUrl() {
        return false;
    }
}
