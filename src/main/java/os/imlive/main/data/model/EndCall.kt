/*
 * Summary of a finished call. Every field has a default, so an empty instance can be built. Only
 * the head URL and the hide flag may be null.
 */
package os.imlive.main.data.model

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class EndCall(
    var age: Int = 0,
    var endType: Int = 0,
    var endTypeDesc: String = "",
    var follow: Boolean = false,
    var gender: Int = 0,
    var lineDuration: Int = 0,
    var myselfRole: Int = 0,
    var recordId: Long = 0,
    var userHeadUrl: String? = "",
    var userId: Long = 0,
    var userName: String = "",
    var isHideUser: Boolean? = false,
    ) :
    Parcelable
