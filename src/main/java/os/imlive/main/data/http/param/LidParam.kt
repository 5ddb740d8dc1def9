/*
 * Holds one mutable lid, which Gson reads and writes under the key lid.
 */
package os.imlive.main.data.http.param

import com.google.gson.annotations.SerializedName

class LidParam(
    @SerializedName("lid")
    var lid: Long
)
