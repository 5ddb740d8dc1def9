/*
 * Gson-mapped pair tying a keyword string to a style string.
 */
package os.imlive.main.data.model

import com.google.gson.annotations.SerializedName

class BaseBarrageStyle(
    @SerializedName("keyword")
    var keyword: String,
    @SerializedName("style")
    var style: String
)
