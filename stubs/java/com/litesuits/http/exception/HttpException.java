// Stand-in for LiteHttp's HttpException (com.litesuits.http, lite-http 3.x): why a request failed.
package com.litesuits.http.exception;

public class HttpException extends Exception {

    public HttpException(String message) {
        super(message);
    }

    public HttpException(Throwable cause) {
        super(cause);
    }
}
