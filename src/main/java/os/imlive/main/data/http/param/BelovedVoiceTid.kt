/*
 * Request body holding a single tid, serialized as tid, defaulting to 0.
 */
package os.imlive.main.data.http.param

import com.google.gson.annotations.SerializedName

class BelovedVoiceTid(@SerializedName(value = "tid") var tid: Long = 0)
