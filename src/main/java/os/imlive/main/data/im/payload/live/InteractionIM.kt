/*
 * Wraps one nullable text field from JSON; @Parcelize lets it be passed between Android
 * components.
 */
package os.imlive.main.data.im.payload.live

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class InteractionIM(@SerializedName("text") var text: String? = "")
    : Parcelable
