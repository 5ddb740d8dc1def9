package os.imlive.main.data.im.payload.live

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

//房间内通用文本广播
@Parcelize
data class CommonToastIM(
    @SerializedName("toastText")
    var toastText: String? = ""
): Parcelable
