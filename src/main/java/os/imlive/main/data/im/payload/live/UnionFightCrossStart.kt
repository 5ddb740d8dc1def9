/*
 * Holds the payload that starts a cross-union fight, pairing each side's anchor, anchor list,
 * combat gains and live id, and can be passed between Android components as a Parcelable.
 */
package os.imlive.main.data.im.payload.live

import android.annotation.SuppressLint
import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

import os.imlive.main.data.model.LinkVoiceWindow
import os.imlive.main.data.model.UserBase

@SuppressLint("ParcelCreator")
@Parcelize
data class UnionFightCrossStart(
    val crossFightType: Int,
    val periodEndTime: Long,
    val pkId: String,
    val remainSecond: Int,
    val selfFightAnchor: UnionPKFightAnchor?,
    val selfFightAnchorList: List<UnionPKFightAnchor>?,
    val selfFightResult: UnionFightCrossCombatGains,
    val selfUnLiveId: Long,
    val targetFightAnchor: UnionPKFightAnchor?,
    val targetFightAnchorList: List<UnionPKFightAnchor>?,
    val targetFightResult: UnionFightCrossCombatGains,
    val targetUnLiveId: Long,
    var targetManagerInfo: UserBase? = null,
    var targetManagerMuteMic: Boolean = false,
    var targetManagerVolume: Int = -1,
    var targetVoiceCallList: MutableList<LinkVoiceWindow>? = mutableListOf()
): Parcelable
