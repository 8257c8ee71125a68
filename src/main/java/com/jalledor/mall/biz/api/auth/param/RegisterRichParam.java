/*
 * Describes one POST request to the set-password endpoint; the reply is parsed as
 * RegisterResponse. The annotations fix the request id, up to 3 retries, up to 5 redirects and a
 * tag. The constructor stores the three values, and createHttpBody sends them as a URL-encoded
 * form rather than as URL query fields.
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
import com.jalledor.mall.biz.api.auth.response.RegisterResponse;

import java.util.LinkedList;

/**
 * Sets the password of the account whose code was checked: it registers a new account, or resets
 * the password of an existing one (forgot password ends here too).
 */
@HttpID(RequestID.id_register)
@HttpMethod(HttpMethods.Post)
@HttpMaxRetry(3)
@HttpMaxRedirect(5)
@HttpTag("register_tag")
@HttpUri("/api/auth/setpassword")
public class RegisterRichParam extends HttpRichParamModel<RegisterResponse> {

    /**
     * The three values are sent as given; this class neither checks nor trims them.
     */
    private String username;

    private String code;

    private String password;

    public RegisterRichParam(String username, String code, String password) {
        this.username = username;
        this.code = code;
        this.password = password;
    }

    /**
     * Form order: username, code, password.
     */
    @Override
    protected HttpBody createHttpBody() {
        // A LinkedList keeps insertion order, so the form fields go out in the order they are
        // added.
        LinkedList<NameValuePair> formParams = new LinkedList<>();
        formParams.add(new NameValuePair("username", username));
        formParams.add(new NameValuePair("code", code));
        formParams.add(new NameValuePair("password", password));
        return new UrlEncodedFormBody(formParams);
    }

    @Override
    public boolean isFieldsAttachToUrl() {
        // Returning false keeps the fields out of the URL, so they travel only in the form body.
        return false;
    }
}
