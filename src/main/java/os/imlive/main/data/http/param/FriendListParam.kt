/*
 * Holds friend list filters, sexType and sortType, plus offset and limit selecting which page of
 * results to return.
 */
package os.imlive.main.data.http.param

import com.google.gson.annotations.SerializedName

class FriendListParam(
    @SerializedName("sexType") var sexType: Int,
    @SerializedName("sortType") var sortType: Int,
    @SerializedName("offset") var offset: Int,
    @SerializedName("limit") var limit: Int
)
