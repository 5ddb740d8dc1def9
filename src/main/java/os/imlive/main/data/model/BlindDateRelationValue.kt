/*
 * Carries a named intimacy value with its level and the user's level, as a Parcelable.
 */
package os.imlive.main.data.model

import android.annotation.SuppressLint
import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@SuppressLint("ParcelCreator")
@Parcelize
data class BlindDateRelationValue (
    var name: String?, // 名称
    var value: Long, // 亲密值
    var level: Int, // 等级
    var userLevel: Int, // 用户等级
) : Parcelable
