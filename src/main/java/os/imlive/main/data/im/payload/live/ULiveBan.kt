/*
 * Gson-mapped payload that carries a single text message for a ban.
 */
package os.imlive.main.data.im.payload.live

import com.google.gson.annotations.SerializedName

data class ULiveBan(
        @SerializedName("text")
        var text: String
)
