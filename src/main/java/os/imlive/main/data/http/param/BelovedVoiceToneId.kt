/*
 * Request body naming a toneId for a cardId; both default to zero.
 */
package os.imlive.main.data.http.param

import com.google.gson.annotations.SerializedName

class BelovedVoiceToneId(
    @SerializedName(value = "cardId")
    var cardId: Long = 0,
    @SerializedName(value = "toneId")
    var toneId: Long = 0
)
