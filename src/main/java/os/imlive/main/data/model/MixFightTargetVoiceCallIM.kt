/*
 * Wraps a list of voice-call LinkVoiceWindow entries from JSON in a Parcelable; the list starts
 * empty and is mutable in place.
 */
package os.imlive.main.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class MixFightTargetVoiceCallIM(
    @SerializedName("voiceCallUserList")
    var voiceCallUserList: MutableList<LinkVoiceWindow>? = arrayListOf()
) : Parcelable
