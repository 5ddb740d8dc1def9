package os.imlive.main.data.im.payload.live

import android.annotation.SuppressLint
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

import kotlinx.android.parcel.Parcelize

import os.imlive.main.data.model.UserInfoMsg

/**
 * {
 *     "enterInteractPeriod": false,
 *     "remainSecond": 0,
 *     "result": 1,
 *     "sendRankMembers": [ ... ],
 *     "totalScore": 0,
 *     "userInfoMsg": { ... }
 * }
 */
@SuppressLint("ParcelCreator")
@Parcelize
data class RoomCrossFightResultIM(
    @SerializedName("enterInteractPeriod")
    var enterInteractPeriod: Boolean? = false,
    @SerializedName("remainSecond")
    var remainSecond: Int? = 0,
    @SerializedName("result")
    var result: Int = 0,
    @SerializedName("sendRankMembers")
    var sendRankMembers: ArrayList<RoomCrossFightRankMembers>? = arrayListOf(),
    @SerializedName("totalScore")
    var totalScore: Long? = 0,
    @SerializedName("userInfoMsg")
    var userInfoMsg: UserInfoMsg? = null
) : Parcelable {
}
