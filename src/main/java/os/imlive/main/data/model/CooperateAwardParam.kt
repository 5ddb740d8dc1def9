/*
 * Gson-serialized holder of a single cooperation id, defaulting to an empty string.
 */
package os.imlive.main.data.model

import com.google.gson.annotations.SerializedName

data class CooperateAwardParam(
    @SerializedName("cooperateId")
    var cooperateId: String? = ""
)
