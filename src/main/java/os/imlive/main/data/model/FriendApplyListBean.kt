/*
 * Holds one friend-application record whose fields map to the JSON keys named in each annotation;
 * every property has a default.
 */
package os.imlive.main.data.model

import com.google.gson.annotations.SerializedName

data class FriendApplyListBean(
        @SerializedName("optTime")
        var optTime: Long = 0,

        @SerializedName("recordId")
        var recordId: Long = 0,

        @SerializedName("status")
        var status: Int = 0,

        @SerializedName("text")
        var text: String? = "",

        @SerializedName("user")
        var user: UserBase? = null
)
