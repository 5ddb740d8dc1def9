/*
 * Parses six border-slot strings, each holding JSON object text, into IconConfig values of url,
 * high and width on request. All six getters follow one path. An empty string skips parsing and
 * gives IconConfig("", 0, 0). Otherwise the text is parsed with org.json and the three keys are
 * read through getJsonStringDate and getJsonIntDate, with "" and 0 as fallbacks. Nothing is
 * cached, so every call parses again. @Parcelize makes the class Parcelable, and Gson maps the
 * fields to the same-named keys.
 */
package os.imlive.main.data.model

import android.annotation.SuppressLint
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize
import org.json.JSONObject

@Parcelize
@SuppressLint("ParcelCreator")
class BorderConfig(
        @SerializedName("topLeft")
        var topLeft: String,
        @SerializedName("topMidden")
        var topMidden: String,
        @SerializedName("topRight")
        var topRight: String,
        @SerializedName("bottomLeft")
        var bottomLeft: String,
        @SerializedName("bottomMidden")
        var bottomMidden: String,
        @SerializedName("bottomRight")
        var bottomRight: String
) : Parcelable {
    /**
     * A JSONException is printed and swallowed, and the locals keep whatever was assigned before
     * it. So invalid topLeft text gives the defaults instead of throwing.
     */
    val topLeftConfig: IconConfig get() {
        var url = ""
        var high = 0
        var width = 0
        try {
            // The check is exact, so a blank string such as " " still reaches JSONObject, which
            // throws and leaves the defaults.
            if (topLeft != ""){
                // For example, {"url":"a.png","high":20,"width":30} gives IconConfig("a.png", 20,
                // 30).
                val tmp = JSONObject(topLeft)
                url = getJsonStringDate(tmp, "url", "")
                high = getJsonIntDate(tmp, "high", 0)
                width = getJsonIntDate(tmp, "width", 0)
            }
        } catch (e: org.json.JSONException) {
            e.printStackTrace()
        }
        return IconConfig(url, high, width)
    }

    /**
     * Same steps as getTopLeftConfig, reading topMidden.
     */
    val topMiddenConfig: IconConfig get() {
        var url = ""
        var high = 0
        var width = 0
        try {
            if (topMidden != ""){
                val tmp = JSONObject(topMidden)
                url = getJsonStringDate(tmp, "url", "")
                high = getJsonIntDate(tmp, "high", 0)
                width = getJsonIntDate(tmp, "width", 0)
            }
        } catch (e: org.json.JSONException) {
            e.printStackTrace()
        }
        return IconConfig(url, high, width)
    }

    /**
     * Same steps as getTopLeftConfig, reading topRight.
     */
    val topRightConfig: IconConfig get() {
        var url = ""
        var high = 0
        var width = 0
        try {
            if (topRight != ""){
                val tmp = JSONObject(topRight)
                url = getJsonStringDate(tmp, "url", "")
                high = getJsonIntDate(tmp, "high", 0)
                width = getJsonIntDate(tmp, "width", 0)
            }
        } catch (e: org.json.JSONException) {
            e.printStackTrace()
        }
        return IconConfig(url, high, width)
    }

    /**
     * Same steps as getTopLeftConfig, reading bottomLeft.
     */
    val bottomLeftConfig: IconConfig get() {
        var url = ""
        var high = 0
        var width = 0
        try {
            if (bottomLeft != ""){
                val tmp = JSONObject(bottomLeft)
                url = getJsonStringDate(tmp, "url", "")
                high = getJsonIntDate(tmp, "high", 0)
                width = getJsonIntDate(tmp, "width", 0)
            }
        } catch (e: org.json.JSONException) {
            e.printStackTrace()
        }
        return IconConfig(url, high, width)
    }

    /**
     * Same steps as getTopLeftConfig, reading bottomMidden.
     */
    val bottomMiddenConfig: IconConfig get() {
        var url = ""
        var high = 0
        var width = 0
        try {
            if (bottomMidden != ""){
                val tmp = JSONObject(bottomMidden)
                url = getJsonStringDate(tmp, "url", "")
                high = getJsonIntDate(tmp, "high", 0)
                width = getJsonIntDate(tmp, "width", 0)
            }
        } catch (e: org.json.JSONException) {
            e.printStackTrace()
        }
        return IconConfig(url, high, width)
    }

    /**
     * Same steps as getTopLeftConfig, reading bottomRight.
     */
    val bottomRightConfig: IconConfig get() {
        var url = ""
        var high = 0
        var width = 0
        try {
            if (bottomRight != ""){
                val tmp = JSONObject(bottomRight)
                url = getJsonStringDate(tmp, "url", "")
                high = getJsonIntDate(tmp, "high", 0)
                width = getJsonIntDate(tmp, "width", 0)
            }
        } catch (e: org.json.JSONException) {
            e.printStackTrace()
        }
        return IconConfig(url, high, width)
    }
}
