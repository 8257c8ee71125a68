/*
 * Describes a POST request asking the server to send a verification code for a username, encoded
 * as a single-field URL-encoded form and answered with a SendCodeResponse, whose payload type
 * carries no fields of its own.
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
import com.jalledor.mall.biz.api.auth.response.SendCodeResponse;

import java.util.LinkedList;

@HttpID(RequestID.id_SendCode)
@HttpMethod(HttpMethods.Post)
@HttpMaxRetry(3)
@HttpMaxRedirect(5)
@HttpTag("send_code tag")
@HttpUri("/api/auth/sendcode")
public class SendCodeRichParam extends HttpRichParamModel<SendCodeResponse> {

    private String username;

    public SendCodeRichParam(String username) {
        this.username = username;
    }

    /**
     * Produces a form holding just the username; the value is not checked here.
     */
    @Override
    protected HttpBody createHttpBody() {
        LinkedList<NameValuePair> formParams = new LinkedList<>();
        formParams.add(new NameValuePair("username", username));
        return new UrlEncodedFormBody(formParams);
    }

    /**
     * False keeps the username out of the query string.
     */
    @Override
    public boolean isFieldsAttachToUrl() {
        return false;
    }
}
