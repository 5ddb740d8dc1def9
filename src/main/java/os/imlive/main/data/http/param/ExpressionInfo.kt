/*
 * Holds a configList of ExpressionNew entries, mapped by Gson under that key.
 */
package os.imlive.main.data.http.param

import com.google.gson.annotations.SerializedName

class ExpressionInfo(
    @SerializedName("configList")
    var configList: List<ExpressionNew>
)
