// Stand-in for LiteHttp's GsonImpl (com.litesuits.http, lite-http 3.x): the JSON convertor, handing on to Gson.
package com.litesuits.http.data;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class GsonImpl {

    private final Gson gson = new Gson();

    /** Parses json into the given type; an empty text gives null. */
    public <T> T toObject(String json, Type type) {
        return gson.fromJson(json, type);
    }
}
