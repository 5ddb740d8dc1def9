package os.imlive.main.data.im.payload.beloved

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * 心动连线Invite消息
 */
@Parcelize
data class HeartbeatLineInviteIM (

    @SerializedName("content")
    var content: String = "",

    @SerializedName("userHead")
    var userHead: String = "",

    @SerializedName("userId")
    var userId: Long = 0,

    @SerializedName("userName")
    var userName: String = "",

    @SerializedName("waitDurationSecond")
    var waitDurationSecond: Int = 0,

    ): Parcelable
