/*
 * Holds one live cover audit record, with each field filled by Gson from the JSON key in its
 * annotation, and is Parcelable so it can go in an Intent or Bundle.
 */
package os.imlive.main.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class LiveCoverAuditInfo(
    @SerializedName("id")
    var mId: Long,
    @SerializedName("uid")
    var mUid: Long,
    @SerializedName("uuid")
    var mUuid: Long,
    @SerializedName("coverUrl")
    var coverUrl: String,
    @SerializedName("resolvingPower")
    var resolvingPower: String,
    @SerializedName("auditStatus")
    var auditStatus: Int,
    @SerializedName("createTime")
    var createTime: String,
    @SerializedName("remark")
    var remark: String,
    @SerializedName("isOpen")
    var isOpen: Boolean,
) : Parcelable
