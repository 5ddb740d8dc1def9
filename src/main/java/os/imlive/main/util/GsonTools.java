/*
 * One shared Gson for turning objects into JSON and back. Parsing failures are logged and give
 * null (or an empty list for toList) instead of throwing.
 */
package os.imlive.main.util;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public final class GsonTools {

    private static final String TAG = "GsonTools";
    private static final Gson GSON = new Gson();

    private GsonTools() {
    }

    public static Gson getGson() {
        return GSON;
    }

    public static String toJson(Object obj) {
        return obj == null ? "" : GSON.toJson(obj);
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return GSON.fromJson(json, clazz);
        } catch (Exception e) {
            Log.e(TAG, "fromJson " + clazz.getSimpleName() + " failed: " + e);
            return null;
        }
    }

    public static <T> T fromJson(String json, Type type) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return GSON.fromJson(json, type);
        } catch (Exception e) {
            Log.e(TAG, "fromJson " + type + " failed: " + e);
            return null;
        }
    }

    /** Parses a JSON array into a list of clazz; anything unparsable gives an empty list. */
    public static <T> List<T> toList(String json, Class<T> clazz) {
        List<T> list = new ArrayList<>();
        if (TextUtils.isEmpty(json)) {
            return list;
        }
        try {
            JsonElement root = JsonParser.parseString(json);
            if (root.isJsonArray()) {
                for (JsonElement element : root.getAsJsonArray()) {
                    list.add(GSON.fromJson(element, clazz));
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "toList " + clazz.getSimpleName() + " failed: " + e);
        }
        return list;
    }
}
