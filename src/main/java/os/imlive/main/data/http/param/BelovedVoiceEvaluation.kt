/*
 * Request body tying an assessment value and optional complaint text to a recordId. Numbers
 * default to zero and strings to empty.
 */
package os.imlive.main.data.http.param

import com.google.gson.annotations.SerializedName

class BelovedVoiceEvaluation(
    @SerializedName(value = "recordId")
    var recordId: Long = 0,
    @SerializedName(value = "assessment")
    var assessment: Int = 0,
    @SerializedName(value = "complainContent")
    var complainContent: String = "",
    @SerializedName(value = "complainRemark")
    var complainRemark: String = "",
)
