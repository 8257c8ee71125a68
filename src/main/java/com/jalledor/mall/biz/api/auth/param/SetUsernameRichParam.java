/*
 * Describes a POST request that changes the signed-in user's username, sending the cached user ID
 * and key plus the new name as a URL-encoded form. Like the password change, it parses its reply
 * into SendCodeResponse, the same empty-payload type used by the send-code call.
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

@HttpID(RequestID.id_setnewusername)
@HttpMethod(HttpMethods.Post)
@HttpMaxRetry(3)
@HttpMaxRedirect(5)
@HttpTag("setnewusername_tag")
@HttpUri("/api/auth/setnewusername")
public class SetUsernameRichParam extends HttpRichParamModel<SendCodeResponse> {

    private String userID;

    private String userKey;

    private String username;

    /**
     * Reads user ID and key from GlobalCacheDataUtil once, when the object is made, so build it
     * after the session values are cached; the ID is turned into text by string concatenation.
     */
    public SetUsernameRichParam(String username) {
        userID = GlobalCacheDataUtil.getUserID() + "";
        userKey = GlobalCacheDataUtil.getUserKey();
        this.username = username;
    }

    /**
     * Field order is user ID, user key, then the new username.
     */
    @Override
    protected HttpBody createHttpBody() {
        LinkedList<NameValuePair> formParams = new LinkedList<>();
        formParams.add(new NameValuePair("userID", userID));
        formParams.add(new NameValuePair("userKey", userKey));
        formParams.add(new NameValuePair("username", username));
        return new UrlEncodedFormBody(formParams);
    }

    @Override
    public boolean isFieldsAttachToUrl() {
        return false;
    }
}
