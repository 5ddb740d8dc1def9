package os.imlive.main.data.im.payload.live

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

/**
 * @description:
 * eventType:
 *   1 关注(暂无)
 *   2 取关(取关1V1陪伴的用户)
 *   3 进入房间(1V1陪伴的的用户和对方用户进直播间)
 *   6 取消成为管理员｜被取消
 * targetUid:操作者/被操作者uid
 * text:展示文案(转译)
 */

@Parcelize
data class FriendNoticeIM(
    @SerializedName("eventType")
    var eventType: Int = 0,
    @SerializedName("targetUid")
    var targetUid: Long = 0,
    @SerializedName("text")
    var text: String? = ""
): Parcelable {}
