/*
 * Pairs an integer limitType with a randomResult string, and Gson maps both by name.
 */
package os.imlive.main.data.http.param

import com.google.gson.annotations.SerializedName

class ExpressionChat(
    @SerializedName("limitType")
    var limitType: Int,
    @SerializedName("randomResult")
    var randomResult: String
)
