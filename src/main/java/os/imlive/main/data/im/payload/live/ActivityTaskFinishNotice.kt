/*
 * Gson @SerializedName binds these fields to the JSON keys taskFinishPopUrl and taskId.
 */
package os.imlive.main.data.im.payload.live

import com.google.gson.annotations.SerializedName

data class ActivityTaskFinishNotice(
    @SerializedName(value = "taskFinishPopUrl")
    var taskFinishPopUrl: String,
    @SerializedName(value = "taskId")
    var taskId: Int
)
