/*
 * Parcelable tag holding two color strings and a text, each defaulting to empty; @Parcelize
 * generates the parceling code.
 */
package os.imlive.main.data.model

import android.annotation.SuppressLint
import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@SuppressLint("ParcelCreator")
@Parcelize
data class LiveTagInfo(
    var colorLeft: String? = "",
    var colorRight: String? = "",
    var tagText: String? = ""
) : Parcelable
