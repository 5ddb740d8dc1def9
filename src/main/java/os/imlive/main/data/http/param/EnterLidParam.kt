/*
 * Carries lid, type and withUuid, and Gson maps each one to a JSON key of the same name.
 */
package os.imlive.main.data.http.param

import com.google.gson.annotations.SerializedName

class EnterLidParam(
    @SerializedName("lid")
    var lid: Long,
    @SerializedName("type")
    var type: String,
    @SerializedName("withUuid")
    var withUuid: Long
)
