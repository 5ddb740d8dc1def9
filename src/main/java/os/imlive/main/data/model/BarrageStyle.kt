/*
 * Top-level helpers that read an Int or String from a JSONObject, returning the given default only
 * when the key is missing.
 */
package os.imlive.main.data.model

import org.json.JSONObject

fun getJsonIntDate(jsonObject: JSONObject, key: String, defaultValue: Int): Int {
    return if (jsonObject.has(key)) {
        // A present key whose value isn't numeric makes getInt throw JSONException instead of
        // returning the default.
        jsonObject.getInt(key)
    } else {
        defaultValue
    }
}

fun getJsonStringDate(jsonObject: JSONObject, key: String, default: String): String {
    return if (jsonObject.has(key)) {
        jsonObject.getString(key)
    } else {
        default
    }
}
