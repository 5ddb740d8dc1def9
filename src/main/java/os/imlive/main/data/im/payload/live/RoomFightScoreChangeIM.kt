/*
 * Holds a PK score-change IM payload. Gson fills it from JSON by the @SerializedName keys, and
 * @Parcelize lets it be passed as a Parcelable between Android components.
 */
package os.imlive.main.data.im.payload.live

import android.annotation.SuppressLint
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

import os.imlive.main.data.model.UserBase

/**
 * Every parameter has a default, so fields missing from the JSON keep zero for the totals,
 * remainTime and timestamp, and null for both users.
 */
@SuppressLint("ParcelCreator")
@Parcelize
data class RoomFightScoreChangeIM(
    @SerializedName("blueTotalScore")
    var blueTotalScore: Long = 0,
    @SerializedName("redTotalScore")
    var redTotalScore: Long = 0,
    /*最受欢迎的*/
    @SerializedName("popularUser")
    var popularUser: UserBase? = null,
    /*mvp*/
    @SerializedName("mvpUser")
    var mvpUser: UserBase? = null,
    @SerializedName("remainTime")
    var remainTime: Int = 0,
    @SerializedName("timestamp")
    var timestamp: Long = 0
) : Parcelable
