/*
 * Describes one expression by its id, name, type, nobleLimit flag and image references.
 */
package os.imlive.main.data.http.param

import com.google.gson.annotations.SerializedName

/**
 * Only dynamicImage and staticImage are nullable, so either image may be absent, while dynamicTime
 * is a plain Long.
 */
class ExpressionNew(
    @SerializedName("dynamicImage")
    var dynamicImage: String?,
    @SerializedName("dynamicTime")
    var dynamicTime: Long,
    @SerializedName("expressionId")
    var expressionId: Long,
    @SerializedName("name")
    var name: String,
    @SerializedName("nobleLimit")
    var nobleLimit: Boolean,
    @SerializedName("staticImage")
    var staticImage: String?,
    @SerializedName("type")
    var type: Int
)
