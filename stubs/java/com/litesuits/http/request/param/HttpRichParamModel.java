// Stand-in for LiteHttp's HttpRichParamModel (com.litesuits.http, lite-http 3.x): a request described by its class's annotations and fields.
package com.litesuits.http.request.param;

import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.content.HttpBody;

/**
 * Subclasses carry the request: the annotations give the uri, method, retries and cache, the
 * declared fields go into the query string while isFieldsAttachToUrl() is true, and
 * createHttpBody() gives the body. T is the type the reply is parsed into.
 */
public abstract class HttpRichParamModel<T> {

    private HttpListener<T> httpListener;

    public boolean isFieldsAttachToUrl() {
        return true;
    }

    protected HttpBody createHttpBody() {
        return null;
    }

    /** The body LiteHttp sends, as createHttpBody() builds it. */
    public HttpBody getHttpBody() {
        return createHttpBody();
    }

    public HttpRichParamModel<T> setHttpListener(HttpListener<T> listener) {
        this.httpListener = listener;
        return this;
    }

    public HttpListener<T> getHttpListener() {
        return httpListener;
    }
}
