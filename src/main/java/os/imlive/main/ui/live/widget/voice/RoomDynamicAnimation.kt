/*
 * Holds a duration and two optional URLs, read from JSON through Gson's field names.
 */
package os.imlive.main.ui.live.widget.voice

import android.annotation.SuppressLint
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@SuppressLint("ParcelCreator")
@Parcelize
data class RoomDynamicAnimation(
    @SerializedName("duration")
    var duration: Long = 0,
    @SerializedName("upMicUrl")
    var upMicUrl: String? = "",
    @SerializedName("soundUrl")
    var soundUrl: String? = "",
) : Parcelable
