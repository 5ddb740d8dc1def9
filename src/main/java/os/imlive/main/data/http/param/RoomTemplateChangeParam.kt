/*
 * Gson-serialized templateType and unRoomId pair; both values are required constructor arguments.
 */
package os.imlive.main.data.http.param

import com.google.gson.annotations.SerializedName

class RoomTemplateChangeParam(
    @SerializedName("templateType")
    var templateType: Int,
    @SerializedName("unRoomId")
    var unRoomId: Long
)
