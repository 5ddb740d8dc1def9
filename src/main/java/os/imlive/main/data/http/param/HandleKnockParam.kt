/*
 * Gson-mapped tid, type and unRoomId. Callers must pass tid and unRoomId, while type defaults to
 * 2.
 */
package os.imlive.main.data.http.param

import com.google.gson.annotations.SerializedName

class HandleKnockParam(
    @SerializedName("tid")
    var tid: Long,
    @SerializedName("type")
    var type: Int = 2,
    @SerializedName("unRoomId")
    var unRoomId: Long,
)
