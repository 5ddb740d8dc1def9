/*
 * Holds the mask shown over a live room, as read by Gson from JSON and passed between Android
 * components through Parcelable.
 */
package os.imlive.main.data.http.param

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class LiveMaskVo(

        //要展示的图片路径
        @SerializedName("maskImage")
        var maskImage: String? = "",

        //马赛克原因
        @SerializedName("maskReason")
        var maskReason: String? = "",

        //剩余禁播时间
        @SerializedName("remainSecond")
        var remainSecond: Int = 0,

        //用户提示文字
        @SerializedName("userShowText")
        var userShowText: String? = ""

) : Parcelable
