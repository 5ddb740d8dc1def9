/*
 * Gson reads and writes each field under the JSON key named in its annotation.
 */
package os.imlive.main.data.http.param

import com.google.gson.annotations.SerializedName

/**
 * Both strings default to null and inviteRedpackCode to zero when not passed.
 */
class QQUserListParam(
    @SerializedName("access_token")
    val accessToken: String? = null,
    @SerializedName("appId")
    val appId: String? = null,
    @SerializedName("inviteRedpackCode")
    val inviteRedpackCode: Int = 0
)
