/*
 * Column settings read by Gson, where @SerializedName pins each JSON key so renaming a property
 * keeps the wire name.
 */
package os.imlive.main.data.http.param

import com.google.gson.annotations.SerializedName

class ColumnConfig(
    @SerializedName("columnId")
    var columnId: Long,
    @SerializedName("columnName")
    var columnName: String,
    @SerializedName("nobleLimit")
    var nobleLimit: Boolean,
    @SerializedName("iconUrl")
    var iconUrl: String,
)
