package os.imlive.main.data.im.payload.beloved

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * 心动连线Cancel消息
 */
@Parcelize
data class HeartbeatLineCancelIM (

    @SerializedName("content")
    var content: String = "",

): Parcelable
