/*
 * Optional accessToken and token for a request body, both null unless given.
 */
package os.imlive.main.data.http.param

import com.google.gson.annotations.SerializedName

class OneClickListParam(
    @SerializedName("accessToken")
    val accessToken: String? = null,
    @SerializedName("token")
    val token: String? = null
)
