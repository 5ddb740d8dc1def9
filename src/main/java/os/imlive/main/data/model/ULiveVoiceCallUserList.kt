/*
 * Holds a voice call's participant count and participant list, parcelable via @Parcelize.
 */
package os.imlive.main.data.model

import kotlinx.android.parcel.Parcelize
import android.os.Parcelable

/**
 * callUserInfoList starts empty but is nullable, so readers must handle null.
 */
@Parcelize
data class ULiveVoiceCallUserList (
    var callNum: Int = 0,//通话人数
    var callUserInfoList: List<ULiveVoiceCallUserInfo>? = arrayListOf()
) : Parcelable
