/*
 * Holds one red-pack payload decoded by Gson: its prizes, tasks, user, two second-count timers,
 * and the prize obtained. Every parameter has a default, so Kotlin emits a no-argument
 * constructor, and keys missing from the JSON keep these defaults; explicit JSON nulls still reach
 * the nullable fields.
 */
package os.imlive.main.data.http.param

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize
import os.imlive.main.data.model.UserBase

@Parcelize
data class RedpackInfoVo(
        @SerializedName("prizeList")
        var prizeList: List<RedpackPrizeVo>? = arrayListOf(),
        @SerializedName("redPackId")
        var redPackId: Long = 0,

        @SerializedName("task")
        var task: ArrayList<RedpackTaskVo>? = arrayListOf(),
        @SerializedName("type")
        var type: Int = 0,
        @SerializedName("user")
        var user: UserBase? = null,
        @SerializedName("waitSeconds")
        var waitSeconds: Long = 0L,

        @SerializedName("countdownSeconds")
        var countdownSeconds: Long = 0L,

        @SerializedName("taskSkip")
        var taskSkip: Boolean = false,
        @SerializedName("obtainPrize")
        var obtainPrize: RedpackPrizeVo? = null,

) : Parcelable
