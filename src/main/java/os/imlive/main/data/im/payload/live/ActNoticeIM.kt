/*
 * Carries an activity notice as a Parcelable, so it can go into Android Bundles and Intents. Every
 * field has a default, so a no-argument constructor call works.
 */
package os.imlive.main.data.im.payload.live

import android.annotation.SuppressLint
import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

/**
 * Parcelize supplies the Parcel code, so the creator lint warning is suppressed.
 */
@SuppressLint("ParcelCreator")
@Parcelize
data class ActNoticeIM(
    var assistantType: Int = 0,
    var button: String? = "",
    var iconUrl: String? = "",
    var ignoreMsg: Boolean = false,
    var imgUrl: String? = "",
    var popoUrl: String? = "",
    var text: String? = "",
    var title: String? = ""
):Parcelable
