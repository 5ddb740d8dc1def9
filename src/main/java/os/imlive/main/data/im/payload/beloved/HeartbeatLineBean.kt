/*
 * Carries a Gson-mapped record summary of head image URLs, a text and a count. Every field is
 * nullable and stays null when the JSON omits it.
 */
package os.imlive.main.data.im.payload.beloved

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parceler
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

    companion object : Parceler<HeartbeatLineBean> {
        override fun HeartbeatLineBean.write(parcel: Parcel, flags: Int) {
            parcel.writeStringList(headUrlList)
            parcel.writeString(content)
            parcel.writeValue(count)
        }

        override fun create(parcel: Parcel): HeartbeatLineBean = HeartbeatLineBean().apply {
            headUrlList = parcel.createStringArrayList()
            content = parcel.readString()
            count = parcel.readValue(Long::class.java.classLoader) as Long?
        }
    }
}
