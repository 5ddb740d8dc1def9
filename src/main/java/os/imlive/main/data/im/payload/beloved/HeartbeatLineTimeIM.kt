package os.imlive.main.data.im.payload.beloved

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * 心动热线剩余时间
 */
@Parcelize
data class HeartbeatLineTimeIM(
    @SerializedName("remainSecond")
    var remainSecond: Int = 0,	//剩余秒数
) : Parcelable
