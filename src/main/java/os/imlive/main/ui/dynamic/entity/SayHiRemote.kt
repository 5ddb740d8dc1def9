/*
 * Keeps a Parcelable greeting item with only content, index, type and time, the same fields
 * SayHi.toRemote copies.
 */
package os.imlive.main.ui.dynamic.entity

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class SayHiRemote(
    var content: String = "",
    var index: Int = 0,
    var type: SayHiType,
    val time: Long = 0
):Parcelable
