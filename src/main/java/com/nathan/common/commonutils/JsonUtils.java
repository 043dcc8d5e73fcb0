package com.nathan.common.commonutils;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {
    /**
     * The top-level value of key as text; "" when the key is absent or json is not an object.
     */
    public static String getValue(String json, String key) {
        try {
            return new JSONObject(json).optString(key, "");
        } catch (JSONException | NullPointerException e) {
            return "";
        }
    }
}
