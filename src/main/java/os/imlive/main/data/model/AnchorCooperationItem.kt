/*
 * One task entry with level, name, score, duration, tips and a lightUp flag, mapped from JSON
 * through SerializedName keys.
 */
package os.imlive.main.data.model

import com.google.gson.annotations.SerializedName

/**
 * All parameters have defaults, so Kotlin emits a no-argument constructor and missing JSON keys
 * keep these values.
 */
class AnchorCooperationItem(

    @SerializedName("lightUp")
    var lightUp: Boolean = false,

    @SerializedName("taskDuration")
    var taskDuration: Long = 0,

    @SerializedName("taskLevel")
    var taskLevel: Int = 0,

    @SerializedName("taskName")
    var taskName: String = "",

    @SerializedName("taskScore")
    var taskScore: Long = 0,

    @SerializedName("taskTips")
    var taskTips: String = "",
)
