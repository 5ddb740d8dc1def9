/*
 * Carries a background image url with its height and width, mapped by Gson from JSON keys of the
 * same names.
 */
package os.imlive.main.data.model

import com.google.gson.annotations.SerializedName

class ImgConfig(
    @SerializedName("bgUrl")
    var bgUrl: String = "",
    @SerializedName("high")
    var high: Int,
    @SerializedName("width")
    var width: Int
)
