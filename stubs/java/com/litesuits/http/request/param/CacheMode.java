// Stand-in for LiteHttp's CacheMode (com.litesuits.http, lite-http 3.x): network only, or an unexpired cached reply first.
package com.litesuits.http.request.param;

public enum CacheMode { NetOnly, CacheFirst }
