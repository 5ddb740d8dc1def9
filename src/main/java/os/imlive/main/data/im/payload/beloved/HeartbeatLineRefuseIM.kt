package os.imlive.main.data.im.payload.beloved

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * 心动热线拒绝通知
 */
@Parcelize
data class HeartbeatLineRefuseIM(
    //主播id
    @SerializedName("anchorId")
    var anchorId: Long = 0L,
    //提示内容
    @SerializedName("content")
    var content: String = ""
) : Parcelable
