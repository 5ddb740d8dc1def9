package os.imlive.main.data.im.payload.live

import android.annotation.SuppressLint
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * 跨房PK-邀请IM消息
 * @property inviterListNum Int?
 */
@Parcelize
@SuppressLint("ParcelCreator")
data class RoomCrossFightInviteIM(
    @SerializedName("inviterListNum")
    var inviterListNum: Int? = 0
) : Parcelable
