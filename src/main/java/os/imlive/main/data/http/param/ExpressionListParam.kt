/*
 * Wraps a single module string, which Gson maps to the JSON key module.
 */
package os.imlive.main.data.http.param

import com.google.gson.annotations.SerializedName

class ExpressionListParam(
    @SerializedName("module")
    var module: String
)
