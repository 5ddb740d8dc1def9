package os.imlive.main.data.im.payload.live

import android.annotation.SuppressLint
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

// 直播间跨房PK比分IM
@SuppressLint("ParcelCreator")
@Parcelize
data class RoomCrossFightBoardIM(
    @SerializedName("selfRankMembers") // 自己房间最后贡献的用户信息
    var selfRankMembers: ArrayList<RoomCrossFightRankMembers>? = ArrayList(),

    @SerializedName("selfScore") // 自己房间内分数
    var selfScore: Long = 0,

    @SerializedName("selfSupportNum") // 自己房间内支持用户数量
    var selfSupportNum: Long = 0,

    @SerializedName("targetRankMembers") // 互P房间最后贡献的用户信息
    var targetRankMembers: ArrayList<RoomCrossFightRankMembers>? = ArrayList(),

    @SerializedName("targetScore") // 互P房间内分数
    var targetScore: Long = 0,

    @SerializedName("targetSupportNum") // 互P房间内支持用户的数量
    var targetSupportNum: Long = 0,

    @SerializedName("timestamp") // 时间戳
    var timestamp: Long = 0

) : Parcelable
