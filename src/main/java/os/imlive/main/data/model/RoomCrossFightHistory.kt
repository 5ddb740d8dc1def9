/*
 * Gson model of cross-fight results: optional day and week grades plus a list of fight records.
 */
package os.imlive.main.data.model

import com.google.gson.annotations.SerializedName

/**
 * The grades stay null until set; the record list starts empty but is nullable.
 */
data class RoomCrossFightHistory(
    @SerializedName("dayGrade")
    var dayGrade: RoomCrossFightGrade? = null,
    @SerializedName("weekGrade")
    var weekGrade: RoomCrossFightGrade? = null,
    //战绩历史
    @SerializedName("fightRecordList")
    var fightRecordList: List<RoomCrossFightRecord>? = arrayListOf(),
)
