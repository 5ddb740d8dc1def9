/*
 * Wraps a list of ColumnConfig entries under the JSON key columnConfigs.
 */
package os.imlive.main.data.http.param

import com.google.gson.annotations.SerializedName

class ExpressClass(
    @SerializedName("columnConfigs")
    var columnConfigs: List<ColumnConfig>
)
