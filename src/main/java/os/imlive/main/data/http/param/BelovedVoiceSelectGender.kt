/*
 * Request body pairing a selectGender code with a cardId, both defaulting to zero.
 */
package os.imlive.main.data.http.param

import com.google.gson.annotations.SerializedName

class BelovedVoiceSelectGender(
    @SerializedName(value = "selectGender")
    var selectGender: Int = 0,
    @SerializedName(value = "cardId")
    var cardId: Long = 0
)
