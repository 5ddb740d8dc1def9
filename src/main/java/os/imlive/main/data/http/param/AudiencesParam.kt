/*
 * Paging parameters keyed by lid. The defaults request 100 entries starting at offset 0.
 */
package os.imlive.main.data.http.param

import com.google.gson.annotations.SerializedName

class AudiencesParam(
    @SerializedName(value = "lid")
    var lid: Long = 0,
    @SerializedName(value = "limit")
    var limit: Int = 100,
    @SerializedName(value = "offset")
    var offset: Int = 0
)
