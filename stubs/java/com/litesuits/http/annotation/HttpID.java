// Stand-in for LiteHttp's annotation of the same name (com.litesuits.http, lite-http 3.x).
package com.litesuits.http.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME) @Target(ElementType.TYPE)
public @interface HttpID { long value(); }
