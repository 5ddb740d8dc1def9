/*
 * A Gson-mapped, Parcelable payload that pairs a record id with an end type code; both default to
 * zero when absent.
 */
package os.imlive.main.data.im.payload.beloved

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class HeartbeatLineEndIM (
    @SerializedName("recordId")
    var recordId: Long = 0L,

    @SerializedName("endType")
    var endType: Int = 0,
) : Parcelable
