// Stand-in for LiteHttp's HttpConfig (com.litesuits.http, lite-http 3.x): the client's settings, set by chained calls.
package com.litesuits.http;

import android.content.Context;

import com.litesuits.http.data.GsonImpl;
import com.litesuits.http.impl.huc.HttpUrlClient;

/**
 * Statistics and network detection are accepted and have no effect here; with debugging on,
 * each request is logged.
 */
public class HttpConfig {

    HttpUrlClient httpClient;
    GsonImpl jsonConvertor;
    String baseUrl = "";
    boolean debugged;
    String userAgent;
    volatile int socketTimeout = 20000;
    volatile int connectTimeout = 20000;

    /**
     * This stub drops the context argument, while LiteHttp's own HttpConfig keeps the context it
     * is given.
     */
    HttpConfig(Context context) {
    }

    public HttpConfig setHttpClient(HttpUrlClient httpClient) {
        this.httpClient = httpClient;
        return this;
    }

    public HttpConfig setJsonConvertor(GsonImpl jsonConvertor) {
        this.jsonConvertor = jsonConvertor;
        return this;
    }

    public HttpConfig setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        return this;
    }

    public HttpConfig setDebugged(boolean debugged) {
        this.debugged = debugged;
        return this;
    }

    public HttpConfig setDoStatistics(boolean doStatistics) {
        return this;
    }

    public HttpConfig setDetectNetwork(boolean detectNetwork) {
        return this;
    }

    public HttpConfig setUserAgent(String userAgent) {
        this.userAgent = userAgent;
        return this;
    }

    public HttpConfig setSocketTimeout(int socketTimeout) {
        this.socketTimeout = socketTimeout;
        return this;
    }

    public HttpConfig setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
        return this;
    }

    public LiteHttp create() {
        return new LiteHttp(this);
    }
}
