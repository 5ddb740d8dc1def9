/*
 * Carries the home host's avatar and name in a union PK message; both are nullable and default to
 * empty.
 */
package os.imlive.main.data.im.payload.live

import android.annotation.SuppressLint
import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@SuppressLint("ParcelCreator")
@Parcelize
data class UnionPKFirstSendIM(var userHead: String? = "", //本家HOST头像
                              var userName: String? = "") //本家HOST名称
    : Parcelable
