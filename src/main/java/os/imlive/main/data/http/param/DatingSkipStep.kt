/*
 * Pairs a skipStep number with an unRoomId, each under an explicit Gson key.
 */
package os.imlive.main.data.http.param

import com.google.gson.annotations.SerializedName

class DatingSkipStep(
    @SerializedName("skipStep")
    var skipStep: Int,
    @SerializedName("unRoomId")
    var unRoomId: Long,
)
