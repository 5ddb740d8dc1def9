/*
 * Parcelable summary pairing the number of awarded people with its list of CooperateAwardVo prize
 * entries.
 */
package os.imlive.main.data.model

import android.annotation.SuppressLint
import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@SuppressLint("ParcelCreator")
@Parcelize
data class CooperateAwardsInfo(
    val awardPersonNum: Long,
    val cooperateAwardVos: List<CooperateAwardVo>
) : Parcelable
