// Stand-in for LiteHttp's Response (com.litesuits.http, lite-http 3.x): the outcome handed to the listener.
package com.litesuits.http.response;

public class Response<T> {

    private final T result;

    public Response(T result) {
        this.result = result;
    }

    /** The parsed reply; null when the request failed. */
    public T getResult() {
        return result;
    }
}
