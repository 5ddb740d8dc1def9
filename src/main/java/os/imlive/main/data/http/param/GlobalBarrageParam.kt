/*
 * Gson-mapped body, lid and type. Body defaults to empty and lid to 0, but type must always be
 * passed.
 */
package os.imlive.main.data.http.param

import com.google.gson.annotations.SerializedName

class GlobalBarrageParam(
    @SerializedName("body")
    var body: String = "",
    @SerializedName("lid")
    var lid: Long = 0,
    @SerializedName("type")
    var type: String,
)
