package os.imlive.main.data.im.payload.live

import android.annotation.SuppressLint
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

/**
 * @ClassName: RoomFightScore
 * @Description: PK时礼物数、排序
 */
@SuppressLint("ParcelCreator")
@Parcelize
data class RoomFightScore(
    @SerializedName("head")
    var head: String? = "",
    @SerializedName("name")
    var name: String? = "",
    @SerializedName("score")
    var score: Long = 0,
    @SerializedName("uid")
    var uid: Long = 0,
    @SerializedName("headWearUrl")
    var headWearUrl: String? = "",
    @SerializedName("isHideUser")
    var isHideUser: Boolean? = false,
): Parcelable{

}
