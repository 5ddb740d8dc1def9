/*
 * Serializable set of a user's balances for bag gifts, jewels, keys, scores and wish coins, plus
 * the owning id, each starting at zero.
 */
package os.imlive.main.data.http.param

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class PropertyInfo : Serializable {
    @SerializedName("bagGiftAmount")
    var bagGiftAmount = 0

    @SerializedName("jewelAmount")
    var jewelAmount: Long = 0L

    @SerializedName("keyAmount")
    var keyAmount = 0

    @SerializedName("scoreAmount")
    var scoreAmount: Long = 0L

    /**
     * The Kotlin property uuid is read from and written to the JSON key uid.
     */
    @SerializedName("uid")
    var uuid: Long = 0L

    @SerializedName("wishCoinAmount")
    var wishCoinAmount = 0
}
