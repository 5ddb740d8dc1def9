/*
 * Gson payload holding a knock application count.
 */
package os.imlive.main.data.im.payload.live

import com.google.gson.annotations.SerializedName

/**
 * <pre>
 *     @Description: 敲门
 * </pre>
 */
class RoomKnockApply {
    /**
     * Stays 0 when the JSON lacks applyNum.
     */
    @SerializedName("applyNum")
    var applyNum: Int = 0

}
