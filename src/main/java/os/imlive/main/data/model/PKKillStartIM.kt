package os.imlive.main.data.model

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

/**
 * killMomentStatus :1   //此字段标识准备开罚状态, 0:进程开始, 1:允许开罚
remainSecondToSuccessKill : 23   //剩余秒数倒计时
triggerKillMomentValue : 1   //触发进入开罚,进程的vs积分
 */
@Parcelize
data class PKKillStartIM(
    @SerializedName("killMomentStatus")
    var killMomentStatus: Int = 0,  //此字段标识准备开罚状态, 0:进程开始, 1:允许开罚
    @SerializedName("remainSecondToSuccessKill")
    var remainSecondToSuccessKill: Long = 0L,  //剩余秒数倒计时
    @SerializedName("triggerKillMomentValue")
    var triggerKillMomentValue: Long = 0L  //触发进入开罚,进程的vs积分
) : Parcelable
