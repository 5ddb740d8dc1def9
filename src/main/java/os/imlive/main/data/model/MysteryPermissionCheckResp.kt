/*
 * Parcelable result of a permission check, carrying a type code, a description and a VIP URL.
 */
package os.imlive.main.data.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class MysteryPermissionCheckResp(
        var vipUrl: String? = "",
        var description: String? = "",
        var type: Int = 0
) : Parcelable
