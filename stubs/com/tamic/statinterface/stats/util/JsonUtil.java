// Stand-in for TcStatInterface (com.tamic.statinterface, not served here): only the members this app calls.
package com.tamic.statinterface.stats.util;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

public final class JsonUtil {
    private static final Gson GSON = new Gson();

    private JsonUtil() {
    }

    /** Parses json into clazz; null for null, empty or malformed input. */
    public static <T> T parseObject(String json, Class<T> clazz) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            return GSON.fromJson(json, clazz);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }
}
