/*
 * Carries an anchor's ids, avatar, name, click flags and PK side flags as a Parcelable.
 */
package os.imlive.main.data.model

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class ModuleAnchorInfo @JvmOverloads constructor(
    var module:String? = "",
    var unModuleId:Long = 0,
    var anchorUuid:Long = 0,
    var isHideUser:Boolean? = false,
    var head:String? = "",
    var name:String? = "",
    var fromRight:Boolean =false,
    var clickAnchor: Boolean = false,
    var shortModuleId:Long = 0,
    var anchorShortUid: Long = 0,
    // The anchor sits in the other room of a PK, so its card may offer the jump there.
    var outRoom: Boolean = false,
    var isSelf: Boolean = false
):Parcelable
