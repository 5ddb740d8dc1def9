/*
 * Holds an exchangeDiamond count, which Gson writes under the same JSON key.
 */
package os.imlive.main.data.http.param

import com.google.gson.annotations.SerializedName

data class CreateChargeByCoinReq(
    @SerializedName("exchangeDiamond")
    val exchangeDiamond: Int
)
