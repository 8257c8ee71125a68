// Stand-in for LiteHttp's AbstractRequest (com.litesuits.http, lite-http 3.x): a request already started by executeAsync.
package com.litesuits.http.request;

import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.param.HttpRichParamModel;

/**
 * The answer goes to whatever listener the model holds when it arrives, so a listener set here
 * right after executeAsync still gets it.
 */
public class AbstractRequest<T> {

    private final HttpRichParamModel<T> model;

    public AbstractRequest(HttpRichParamModel<T> model) {
        this.model = model;
    }

    public AbstractRequest<T> setHttpListener(HttpListener<T> listener) {
        model.setHttpListener(listener);
        return this;
    }
}
