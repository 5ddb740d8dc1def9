/*
 * Holds one heartbeat line session's anchor and user profiles, follow flags, timing and button
 * settings; every field is read-only except role, and default values exist only for role and
 * changeAnchor.
 */
package os.imlive.main.data.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize generates the Parcelable code from the constructor properties, so the object can
 * travel in a Bundle or Intent and any new constructor field is carried too.
 */
@Parcelize
data class HeartbeatLineInfo(
    var role: Int = 0,
    val about: String,
    val anchorFollowUser: Boolean,
    val anchorHead: String,
    val anchorId: Long,
    val anchorName: String,
    val beginTime: Long,
    val finishTime: Long,
    val heartbeatLineType: Int,
    val photoList: List<String>?,
    val recordId: Long,
    val serverTime: Long,
    val userFollowUser: Boolean,
    val userHead: String,
    val userId: Long,
    val userName: String,
    val changeAnchorSecond: Int,
    val freeChangeButtonLimitTime: Long,
    val showAddTimeButton: Int,
    val changeAnchor: Boolean = false,
    val freeChangeAnchorButton: String,
    val payChangeAnchorButton: String,
    val lineEndNoticeSecond: Int,
    val lineEndNoticeTips: String,
    val lineEndNoticeMissSecond: Int
) : Parcelable
