/*
 * Describes a POST request that submits a username and a verification code as a URL-encoded form
 * and expects a CheckCodeResponse. The annotations fix the request ID, path, retry and redirect
 * limits, and the constructor stores the two values that createHttpBody later writes into the
 * form.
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
import com.jalledor.mall.biz.api.auth.response.CheckCodeResponse;

import java.util.LinkedList;

@HttpID(RequestID.id_CheckCode)
@HttpMethod(HttpMethods.Post)
@HttpMaxRetry(3)
@HttpMaxRedirect(5)
@HttpTag("check_code tag")
@HttpUri("/api/auth/checkcode")
public class CheckCodeRichParam extends HttpRichParamModel<CheckCodeResponse> {

    private String username;

    private String code;

    public CheckCodeRichParam(String username, String code) {
        this.username = username;
        this.code = code;
    }

    /**
     * Builds a new form from the stored fields each time it is called, username first and then
     * code; neither value is checked here.
     */
    @Override
    protected HttpBody createHttpBody() {
        LinkedList<NameValuePair> formParams = new LinkedList<>();
        formParams.add(new NameValuePair("username", username));
        formParams.add(new NameValuePair("code", code));
        return new UrlEncodedFormBody(formParams);
    }

    /**
     * Returning false keeps the fields out of the query string, so they travel only in the form
     * body.
     */
    @Override
    public boolean isFieldsAttachToUrl() {
        return false;
    }
}
