/*
 * One page of module watch history. Its lastRecordId is sent back as the cursor for the next
 * request, and the list defaults to empty.
 */
package os.imlive.main.data.model

import com.google.gson.annotations.SerializedName

data class RecentlyVisitBean(
            @SerializedName("lastRecordId")
    var lastRecordId: Long = 0,//上次请求的最后lastRecordId
            @SerializedName("moduleWatchDetails")
    var moduleWatchDetails: List<ModuleWatchDetails> = emptyList()//模块观看列表
)
