/*
 * Posts a view of one design, identified by designID, and parses the reply as a ViewBigResponse.
 * The credentials are captured when the object is built. createHttpBody writes them and the design
 * ID into a URL-encoded form, and isFieldsAttachToUrl returning false keeps those fields out of
 * the URL.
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
import com.jalledor.mall.biz.api.designs.response.ViewBigResponse;

import java.util.LinkedList;

/**
 * 设计浏览量
 */
@HttpTag("fav_post_tag")
@HttpUri("/api/designs/viewbig")
@HttpMethod(HttpMethods.Post)
@HttpID(RequestID.id_viewbig)
@HttpMaxRedirect(5)
@HttpMaxRetry(3)
public class ViewBigRichParam extends HttpRichParamModel<ViewBigResponse> {
    /**
     * userID is stored already converted to a String, so createHttpBody can put it into its pair
     * without further conversion; an ID of 42 becomes "42".
     */
    private String userID = "" + GlobalCacheDataUtil.getUserID();
    private String userKey = GlobalCacheDataUtil.getUserKey();
    private String designID;
    private String action;

    public ViewBigRichParam(String designID) {
        this.designID = designID;
    }

    @Override
    protected HttpBody createHttpBody() {
        LinkedList<NameValuePair> params = new LinkedList<NameValuePair>();
        params.add(new NameValuePair("userID", userID));
        params.add(new NameValuePair("userKey", userKey));
        // With a null or empty designID the body is still sent, carrying only userID and userKey.
        if (!TextUtils.isEmpty(designID)) {
            params.add(new NameValuePair("designID", designID));
        }
        return new UrlEncodedFormBody(params);
    }

    /**
     * The fields are not attached to the URL, so the design ID and credentials appear only once,
     * in the form body.
     */
    @Override
    public boolean isFieldsAttachToUrl() {
        return false;
    }
}
