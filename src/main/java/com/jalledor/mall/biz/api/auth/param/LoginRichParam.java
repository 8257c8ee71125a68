/*
 * Describes the POST login request, sending username and password as a URL-encoded form and
 * parsing the reply into a LoginResponse. Two optional values, a store ID and an ID, are included
 * only when the caller supplies them non-empty, so one class covers calls with and without them.
 */
package com.jalledor.mall.biz.api.auth.param;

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
import com.jalledor.mall.biz.api.auth.response.LoginResponse;

import java.util.LinkedList;

@HttpID(RequestID.id_login)
@HttpMethod(HttpMethods.Post)
@HttpMaxRetry(3)
@HttpMaxRedirect(5)
@HttpTag("login_tag")
@HttpUri("/api/auth/login")
public class LoginRichParam extends HttpRichParamModel<LoginResponse> {

    private String username;

    private String password;

    private String storeID;

    private String ID;

    /**
     * Leaves storeID and ID null, which createHttpBody treats as absent.
     */
    public LoginRichParam(String username, String password) {
        this.username = username;
        this.password = password;
    }

    public LoginRichParam(String username, String password, String storeID, String ID) {
        this.username = username;
        this.password = password;
        this.storeID = storeID;
        this.ID = ID;
    }

    @Override
    protected HttpBody createHttpBody() {
        LinkedList<NameValuePair> formParams = new LinkedList<>();
        formParams.add(new NameValuePair("username", username));
        formParams.add(new NameValuePair("password", password));

        // TextUtils.isEmpty is true for null and for zero length, so either one leaves the field
        // out; for example, an empty storeID with ID "7" yields a form of username, password and
        // ID only.
        if (!TextUtils.isEmpty(storeID)) {
            formParams.add(new NameValuePair("storeID", storeID));
        }

        if (!TextUtils.isEmpty(ID)) {
            formParams.add(new NameValuePair("ID", ID));
        }
        return new UrlEncodedFormBody(formParams);
    }

    /**
     * False keeps the fields, the password included, out of the URL; they go only in the body.
     */
    @Override
    public boolean isFieldsAttachToUrl() {
        return false;
    }
}
