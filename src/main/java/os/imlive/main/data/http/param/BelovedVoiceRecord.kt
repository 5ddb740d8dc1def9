/*
 * Paging request with a nullable lastRecordId, null by default, and a limit that defaults to 0.
 */
package os.imlive.main.data.http.param

import com.google.gson.annotations.SerializedName

class BelovedVoiceRecord(
    @SerializedName(value = "lastRecordId")
    var lastRecordId: Long? = null,
    @SerializedName(value = "limit")
    var limit: Int = 0
)
