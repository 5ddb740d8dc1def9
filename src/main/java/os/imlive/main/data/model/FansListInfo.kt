/*
 * Wraps the string list read from the JSON key "infos" by Gson.
 */
package os.imlive.main.data.model

import com.google.gson.annotations.SerializedName

data class FansListInfo(
    @SerializedName("infos")
    var infos: List<String>,
)
