/*
 * Describes one visit record: its id, visitor, visit count and time.
 */
package os.imlive.main.data.model

import com.google.gson.annotations.SerializedName

/**
 * needFullInfo has no SerializedName, so Gson matches it by its field name.
 */
data class VisitRecordListBean(
    @SerializedName("recordId")
    var recordId: Long = 0,
    @SerializedName("userInfo")
    var userInfo: UserBase? = null,
    @SerializedName("visitNum")
    var visitNum: Long = 0,
    @SerializedName("visitTime")
    var visitTime: Long = 0,
    var needFullInfo: Boolean = false
)
