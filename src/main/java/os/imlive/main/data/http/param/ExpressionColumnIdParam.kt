/*
 * Wraps one column id, which Gson maps to the JSON key columnId.
 */
package os.imlive.main.data.http.param

import com.google.gson.annotations.SerializedName

class ExpressionColumnIdParam(
    @SerializedName("columnId")
    var columnId: Long
)
