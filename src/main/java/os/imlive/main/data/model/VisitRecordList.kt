/*
 * Holds one page of visit records with limit flag, percentages and the last record id.
 */
package os.imlive.main.data.model

import com.google.gson.annotations.SerializedName

/**
 * Each SerializedName fixes the JSON key Gson reads for that property.
 */
data class VisitRecordList(
    @SerializedName("checkLimit")
    var checkLimit: Boolean = false,
    @SerializedName("infoLimitPercent")
    var infoLimitPercent: Int = 0,
    @SerializedName("infoNowPercent")
    var infoNowPercent: Int = 0,
    @SerializedName("recordList")
    var recordList: List<VisitRecordListBean>? = ArrayList(),
    @SerializedName("lastRecordId")
    var lastRecordId: Long = 0
)
