/*
 * Parcelable banner item holding an image URL, target URL, module, app and OS type.
 */
package os.imlive.main.ui.dynamic.entity

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class DynamicBanner(
    var app: String,
    var imgUrl: String,
    var module: String,
    var osType: Int,
    var url: String,
) : Parcelable
