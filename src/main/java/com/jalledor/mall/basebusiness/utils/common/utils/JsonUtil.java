/*
 * Null-tolerant JSON helpers: parsing failures become null, and a missing key becomes empty text.
 */
package com.jalledor.mall.basebusiness.utils.common.utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON 读取
 */
public class JsonUtil {

    /** 解析为 JSONObject，不是合法 JSON 时返回 null */
    public static JSONObject convertJsonObj(String json) {
        try {
            return new JSONObject(json);
        } catch (JSONException e) {
            return null;
        }
    }

    /** 取字符串值，没有该键（或对象为 null）时返回 "" */
    public static String getStr(JSONObject obj, String key) {
        if (obj == null) {
            return "";
        }
        // optString turns a non-string value into text; for example, the number 5 gives "5".
        return obj.optString(key, "");
    }
}
