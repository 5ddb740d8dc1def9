/*
 * Gson request body of three optional strings, each null by default and explicitly named.
 */
package os.imlive.main.data.http.param

import com.google.gson.annotations.SerializedName

class WechatUserListParam(
    @SerializedName("code")
    val code: String?=null,
    @SerializedName("appId")
    val appId: String?=null,
    @SerializedName("inviteRedpackCode")
    val inviteRedpackCode: String? = null
)
