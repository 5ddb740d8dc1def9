/*
 * This request body names one record for a detail query.
 */
package os.imlive.main.data.http.param

import com.google.gson.annotations.SerializedName

/**
 * recordId has no default, so callers must always supply it.
 */
class RelationDetailParam(
    @SerializedName("recordId")
    var recordId: Long,
)
