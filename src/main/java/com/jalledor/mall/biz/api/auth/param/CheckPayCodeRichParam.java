/*
 * Describes a POST request that checks a payment code for the signed-in user, sending the cached
 * user ID and key with the code as a URL-encoded form. It reuses CheckCodeResponse as its reply
 * type, so callers read the result the same way as the plain code check.
 */
package com.jalledor.mall.biz.api.auth.param;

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
import com.jalledor.mall.biz.api.auth.response.CheckCodeResponse;

import java.util.LinkedList;

@HttpID(RequestID.id_CheckPayCode)
@HttpMethod(HttpMethods.Post)
@HttpMaxRetry(3)
@HttpMaxRedirect(5)
@HttpTag("CheckPayCode_tag")
@HttpUri("/api/auth/checkpaycode")
public class CheckPayCodeRichParam extends HttpRichParamModel<CheckCodeResponse> {

    private String userID;

    private String userKey;

    private String code;

    /**
     * User ID and key are read from GlobalCacheDataUtil once, here, so the request carries
     * whatever was cached at construction time; build it after the session values are set. The ID
     * is turned into text by string concatenation.
     */
    public CheckPayCodeRichParam(String code) {
        this.code = code;
        this.userID = GlobalCacheDataUtil.getUserID() + "";
        this.userKey = GlobalCacheDataUtil.getUserKey();
    }

    @Override
    protected HttpBody createHttpBody() {
        LinkedList<NameValuePair> formParams = new LinkedList<>();
        formParams.add(new NameValuePair("userID", userID));
        formParams.add(new NameValuePair("userKey", userKey));
        formParams.add(new NameValuePair("code", code));
        return new UrlEncodedFormBody(formParams);
    }

    @Override
    public boolean isFieldsAttachToUrl() {
        return false;
    }
}
