/*
 * Gson payload pairing a crown image URL with a seat index.
 */
package os.imlive.main.data.im.payload.live

import com.google.gson.annotations.SerializedName

class RoomKSeatCrown {
    @SerializedName("crownUrl")
    var crownUrl: String? = null
    @SerializedName("seatIndex")
    var seatIndex: Int? = null

}
