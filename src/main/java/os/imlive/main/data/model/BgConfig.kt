/*
 * Parcelable, Gson-mapped background settings whose bgColor holds an array-like string;
 * listBgColor turns it into two color ints through BarrageStyleUtils, with "#4d000000" passed as
 * each entry's fallback.
 */
package os.imlive.main.data.model

import android.annotation.SuppressLint
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

import os.imlive.main.util.BarrageStyleUtils

@SuppressLint("ParcelCreator")
@Parcelize
class BgConfig(
    @SerializedName("bgUrl")
    var bgUrl: String = "",
    @SerializedName("high")
    var high: Int,
    @SerializedName("width")
    var width: Int,
    @SerializedName("bgColor")
    var bgColor: String = "[\"#4D000000\",\"#4D000000\"]",
    @SerializedName("uprightInner")
    var uprightInner: Int,
    @SerializedName("broadInner")
    var broadInner: Int,
    @SerializedName("borderSize")
    var borderSize: Int,
    @SerializedName("borderColor")
    var borderColor: String = "#00000000"
) : Parcelable {
    // Parses bgColor such as ["#..","#.."] into up to two color ints
    val listBgColor: IntArray?
        get() {
            // An empty bgColor gives null rather than an array.
            if (bgColor == "") return null
            // Stripping quotes and brackets turns the default into "#4D000000,#4D000000", which
            // splits into two entries.
            val keyValuePairs =
                bgColor.replace("\"", "").replace("[", "").replace("]", "").split(",")
            // A slot with no entry stays 0, so "#FF0000" alone fills index 0 and leaves index 1 at
            // 0.
            val intArr = IntArray(2)
            if (keyValuePairs.isNotEmpty()) intArr[0] =
                BarrageStyleUtils.getInstance().strToHextColor(keyValuePairs[0], "#4d000000")
            if (keyValuePairs.size > 1) intArr[1] =
                BarrageStyleUtils.getInstance().strToHextColor(keyValuePairs[1], "#4d000000")
            return intArr
        }
}
