/*
 * Holds a Gson-mapped seat index and text; @Parcelize generates Parcelable code so instances can
 * pass through a Bundle or Intent.
 */
package os.imlive.main.data.im.payload.live

import android.annotation.SuppressLint
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
@SuppressLint("ParcelCreator")
data class GuideUpMicIM(
        @SerializedName("seatIndex") var seatIndex: Int = 0,
        @SerializedName("text") var text: String? = "")
    : Parcelable
