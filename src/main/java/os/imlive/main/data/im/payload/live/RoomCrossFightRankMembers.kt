package os.imlive.main.data.im.payload.live

import android.annotation.SuppressLint
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize
import os.imlive.main.data.model.LabelInfo

/**
 * 排行榜单人信息
 * @property head String?
 * @property headWearUrl String?
 * @property richLabel LabelInfo?
 * @property isHideUser Boolean?
 * @property name String?
 * @property score Long?
 * @property uid Long?
 * @property vipLabel LabelInfo?
 */
@Parcelize
@SuppressLint("ParcelCreator")
data class RoomCrossFightRankMembers(
    @SerializedName("head")
    var head: String? = "",
    @SerializedName("headWearUrl")
    var headWearUrl: String? = "",
    @SerializedName("isHideUser")
    var isHideUser: Boolean? = false,//是否神秘人
    @SerializedName("name")
    var name: String? = "",
    @SerializedName("score")
    var score: Long? = 0,
    @SerializedName("uid")
    var uid: Long? = 0,
    @SerializedName("vipLabel")
    var vipLabel: LabelInfo? = null,
    @SerializedName("richLabel")
    var richLabel: LabelInfo? = null,

) : Parcelable
