/*
 * Holds one union PK fight participant: avatar, head-wear image, hidden flag, name, score and uid.
 */
package os.imlive.main.data.im.payload.live

import android.annotation.SuppressLint
import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize generates the Parcelable CREATOR, so the lint check asking for one is silenced.
 */
@SuppressLint("ParcelCreator")
@Parcelize
data class UnionPKFightUser(var head: String? = "",
                            var headWearUrl: String? = "",
                            var isHideUser: Boolean = false,
                            var name: String? = "",
                            var score: Long = 0,
                            var uid: Long = 0):Parcelable
