package os.imlive.main.data.im.payload.live

import android.annotation.SuppressLint
import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

/**
 * 财富贡献score
 */
@SuppressLint("ParcelCreator")
@Parcelize
data class FightScore(val score: Long, val rank: Int = 0, val showStyle: Int = 0, val uid: Long) :
    Parcelable
