/*
 * Request body carrying a single freeWindow flag, serialized under that name.
 */
package os.imlive.main.data.http.param

import com.google.gson.annotations.SerializedName

class BelovedVoiceChangeAnchor(
    @SerializedName(value = "freeWindow")
    var freeWindow: Boolean,
)
