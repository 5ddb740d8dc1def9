package os.imlive.main.data.im.payload.live

import android.annotation.SuppressLint
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

// 直播间跨房PK结束IM
@SuppressLint("ParcelCreator")
@Parcelize
data class RoomCrossFightEndIM(
    @SerializedName("text") // 文本
    var text: String? = "",

    @SerializedName("pkId") // pkid
    var pkId: String? = ""
) : Parcelable
