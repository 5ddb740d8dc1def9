/*
 * Reports the outcome of a pairing between two users over a number of days, parsed by Gson.
 */
package os.imlive.main.data.im.payload.live

import com.google.gson.annotations.SerializedName

import os.imlive.main.data.model.UserBase

/**
 * Per the field note, type 1 means success and 2 means failure; relationName defaults to an empty
 * string.
 */
data class RoomDatingResult(
    @SerializedName("day")
    var day: Int, //天数

    @SerializedName("leftUser")
    var leftUser: UserBase?, //左侧用户

    @SerializedName("relationName")
    var relationName: String? = "", //关系名称

    @SerializedName("rightUser")
    var rightUser: UserBase?, //右侧用户

    @SerializedName("type")
    var type: Int //1成功 2失败

)
