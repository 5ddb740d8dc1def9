/*
 * Parcelable channel and token pair; @Parcelize generates the parceling code, so instances can be
 * passed in Intents or Bundles.
 */
package os.imlive.main.data.model

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class ChannelInit(
    val channel: String,
    val token: String
) : Parcelable
