/*
 * App-wide notice that a user's voice volume changed: the user and the new volume.
 */
package os.imlive.main.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class UserVolumeNoticeIM(
    @SerializedName("uid")
    var uid: Long = 0L,
    @SerializedName("volume")
    var volume: Int = 0
) : Parcelable
