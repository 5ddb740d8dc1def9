/*
 * Carries one optional manager LinkVoiceWindow read from JSON, and is Parcelable so it can pass
 * between Android components.
 */
package os.imlive.main.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class MixFightTargetManagerIM(
    @SerializedName("managerInfo")
    var managerInfo: LinkVoiceWindow? = null
) : Parcelable
