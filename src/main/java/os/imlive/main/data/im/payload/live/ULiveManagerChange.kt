/*
 * Gson-mapped notice of a room manager change, with the affected user's UserBase, an Int type code
 * and a RoomDynamicAnimation.
 */
package os.imlive.main.data.im.payload.live

import com.google.gson.annotations.SerializedName

import os.imlive.main.data.model.UserBase
import os.imlive.main.ui.live.widget.voice.RoomDynamicAnimation

/**
 * userInfoMsg defaults to null, and animation may also be null.
 */
data class ULiveManagerChange(
    @SerializedName("userInfoMsg")
    var userInfoMsg: UserBase? = null,

    @SerializedName("type")
    var type: Int,

    @SerializedName("animation")
    var animation: RoomDynamicAnimation?

)
