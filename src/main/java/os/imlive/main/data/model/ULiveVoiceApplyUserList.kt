/*
 * Parcelable value for one voice room apply list update: change count, applicant entries, highest
 * priority and new rank.
 */
package os.imlive.main.data.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * applyUserInfoList is nullable, yet it defaults to an empty mutable list.
 */
@Parcelize
data class ULiveVoiceApplyUserList(
    var applyNum: Int = 0,                  // 申请列表变化数量，增加或减少
    var applyUserInfoList: MutableList<ULiveVoiceApplyUserInfo>? = mutableListOf(),
    var maxPriority: Int = 0,               // 最大的优先级
    var rank: Int = 0                       // 新增的排名
) : Parcelable
