/*
 * One relation entry with its days, level, experience and needed experience; Gson maps the
 * annotated JSON keys, and selected is unannotated and starts false.
 */
package os.imlive.main.data.model

import android.annotation.SuppressLint
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@SuppressLint("ParcelCreator")
@Parcelize
data class DatingRelationFilter(
    @SerializedName("days")
    var days: Int,
    @SerializedName("detail")
    var detail: List<DatingRelationFilterDetail>? = arrayListOf(),
    @SerializedName("relationId")
    var relationId: Long,
    @SerializedName("relationName")
    var relationName: String,
    @SerializedName("userExp")
    var userExp: Long,
    @SerializedName("userLevel")
    var userLevel: Int,
    @SerializedName("needExp")
    var needExp: Long,
    var selected: Boolean = false
): Parcelable
