/*
 * Serializable parameter holder that Gson maps from identically named keys; fields default to zero
 * or empty strings, and Serializable lets it go into an Intent extra.
 */
package os.imlive.main.data.im.payload.live

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class LiveBoxParam : Serializable{
    @SerializedName("anchorId")
    var anchorId: Long = 0

    @SerializedName("anchorUuid")
    var anchorUuid: Long = 0

    @SerializedName("joinId")
    var joinId: Long = 0

    @SerializedName("text")
    var text: String = ""

    @SerializedName("url")
    var url: String = ""

    @SerializedName("anchorName")
    var anchorName: String = ""

    @SerializedName("anchorUrl")
    var anchorUrl: String = ""
}
