/*
 * Carries a Gson-mapped record summary of head image URLs, a text and a count. Every field is
 * nullable and stays null when the JSON omits it.
 */
package os.imlive.main.data.im.payload.beloved

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
class HeartbeatLineBean : Parcelable {

    //心动列表记录列表
    @SerializedName("headUrlList")
    var headUrlList: List<String>? = null

    //心动列表记录文案
    @SerializedName("content")
    var content: String? = null

    //心动列表记录数量
    @SerializedName("count")
    var count: Long? = null
}
