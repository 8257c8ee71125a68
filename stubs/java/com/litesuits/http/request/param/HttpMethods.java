// Stand-in for LiteHttp's HttpMethods (com.litesuits.http, lite-http 3.x): the methods the app sends.
package com.litesuits.http.request.param;

public enum HttpMethods { Get, Post }
