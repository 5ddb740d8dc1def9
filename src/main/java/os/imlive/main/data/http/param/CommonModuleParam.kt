/*
 * Data class with explicit Gson keys, where module defaults to empty but stays nullable and
 * unModuleId defaults to 0.
 */
package os.imlive.main.data.http.param

import com.google.gson.annotations.SerializedName

data class CommonModuleParam(
    @SerializedName("module")
    var module: String? = "",
    @SerializedName("unModuleId")
    var unModuleId: Long = 0
)
