/*
 * Parcelable JSON model reporting a volume for the user with targetUuid, scoped by module and
 * unModuleId.
 */
package os.imlive.main.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * The volume default of -1 keeps an absent volume apart from a real volume of 0, while targetUuid
 * falls back to 0.
 */
@Parcelize
data class MixFightVolumeNoticeIM(
    @SerializedName("module")
    var module: String? = "",
    @SerializedName("unModuleId")
    var unModuleId: Long? = 0L,
    @SerializedName("targetUuid")
    var targetUuid: Long = 0L,
    @SerializedName("volume")
    var volume: Int = -1
) : Parcelable
