// Stand-in for LiteHttp's HttpListener (com.litesuits.http, lite-http 3.x): the answer of a request, called on the main thread.
package com.litesuits.http.listener;

import com.litesuits.http.exception.HttpException;
import com.litesuits.http.response.Response;

public abstract class HttpListener<Data> {

    public void onSuccess(Data data, Response<Data> response) {
    }

    public void onFailure(HttpException e, Response<Data> response) {
    }
}
