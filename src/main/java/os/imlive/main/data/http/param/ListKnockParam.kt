/*
 * Gson-mapped unRoomId with paging values. unRoomId is required, limit defaults to 20, and offset
 * defaults to 0.
 */
package os.imlive.main.data.http.param

import com.google.gson.annotations.SerializedName

class ListKnockParam(
    @SerializedName("unRoomId")
    var unRoomId: Long,
    @SerializedName("limit")
    var limit: Int = 20,
    @SerializedName("offset")
    var offset: Int = 0,
)
