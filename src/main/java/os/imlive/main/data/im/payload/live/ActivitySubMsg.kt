/*
 * Immutable, Parcelable reminder for an activity: loop, loopType and interval describe how it
 * repeats, and startTime, endTime and noticeTime give its span and reminder time.
 */
package os.imlive.main.data.im.payload.live

import android.annotation.SuppressLint
import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@SuppressLint("ParcelCreator")
@Parcelize
data class ActivitySubMsg(
        val loop: Boolean,//是否循环
        val loopType: Int,// 1:天, 2:周, 3:月
        val interval: Int,//循环的时间间隔
        val startTime: Long,//开始时间
        val endTime: Long,//结束时间
        val title: String,//标题
        val content: String,//内容
        val noticeTime: Long//提醒时间
) : Parcelable
