// Stand-in for LiteHttp's HttpBody (com.litesuits.http, lite-http 3.x): the bytes of a request body and their content type.
package com.litesuits.http.request.content;

public abstract class HttpBody {

    public abstract String getContentType();

    public abstract byte[] getBytes();
}
