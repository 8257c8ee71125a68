/*
 * Describes a POST request that sets a new password for the signed-in user, sending the cached
 * user ID and key plus the new password as a URL-encoded form. Its reply is parsed into
 * SendCodeResponse, the same empty-payload type used by the send-code call.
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
import com.jalledor.mall.biz.api.auth.response.SendCodeResponse;

import java.util.LinkedList;

@HttpID(RequestID.id_setnewpassword)
@HttpMethod(HttpMethods.Post)
@HttpMaxRetry(3)
@HttpMaxRedirect(5)
@HttpTag("setnewpassword_tag")
@HttpUri("/api/auth/setnewpassword")
public class SetPasswordRichParam extends HttpRichParamModel<SendCodeResponse> {

    private String userID;

    private String userKey;

    private String password;

    /**
     * Credentials come from GlobalCacheDataUtil at construction, not at send time, so an instance
     * built before login holds the values cached then; the ID becomes text through string
     * concatenation.
     */
    public SetPasswordRichParam(String password) {
        userID = GlobalCacheDataUtil.getUserID() + "";
        userKey = GlobalCacheDataUtil.getUserKey();
        this.password = password;
    }

    @Override
    protected HttpBody createHttpBody() {
        LinkedList<NameValuePair> formParams = new LinkedList<>();
        formParams.add(new NameValuePair("userID", userID));
        formParams.add(new NameValuePair("userKey", userKey));
        formParams.add(new NameValuePair("password", password));
        return new UrlEncodedFormBody(formParams);
    }

    /**
     * False keeps the password out of the URL.
     */
    @Override
    public boolean isFieldsAttachToUrl() {
        return false;
    }
}
