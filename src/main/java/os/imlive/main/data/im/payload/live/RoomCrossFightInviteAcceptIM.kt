package os.imlive.main.data.im.payload.live

import android.annotation.SuppressLint
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

// 直播间跨房PK邀请接受IM
@SuppressLint("ParcelCreator")
@Parcelize
data class RoomCrossFightInviteAcceptIM(
    @SerializedName("pkId") // pkid
    var pkId: String? = "",

    @SerializedName("remainTime") //剩余时间
    var remainTime: Int = 0,

    @SerializedName("targetMicShow") //是否显示对面互P房间麦位
    var targetMicShow: Boolean = false,

    @SerializedName("targetRoomSeatList") //对面互P房间麦位上人口信息
    var targetRoomSeatList: ArrayList<TargetRoomSeatList>? = ArrayList(),

    @SerializedName("targetUnRoomId") //对面互P房间id
    var targetUnRoomId: Long  = 0,
) : Parcelable
