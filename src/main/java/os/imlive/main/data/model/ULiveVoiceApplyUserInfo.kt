/*
 * Parcelable applicant record of apply time, arrow flag and user, all defaulted.
 */
package os.imlive.main.data.model

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class ULiveVoiceApplyUserInfo(
    var applyTime: Long = 0,
    var showArrow: Int = 0, // 是否展示箭头
    var userInfo: UserBase? = null
) : Parcelable
