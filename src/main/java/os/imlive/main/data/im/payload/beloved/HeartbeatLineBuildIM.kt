package os.imlive.main.data.im.payload.beloved

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * 心动连线开启连线
 */
@Parcelize
data class HeartbeatLineBuildIM (
    @SerializedName("anchorId")
    var anchorId: Long = 0L,

    @SerializedName("recordId")
    var recordId: Long = 0L,
) : Parcelable
