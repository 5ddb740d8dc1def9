/*
 * Gson data class that sends frameId for unModuleId; module is nullable and has a default, so
 * callers may omit it.
 */
package os.imlive.main.data.http.param

import com.google.gson.annotations.SerializedName

data class RoomCoverParam(
  @SerializedName("frameId")
  var frameId: Long,
  @SerializedName("module")
  var module: String?="",
  @SerializedName("unModuleId")
  var unModuleId: Long
)
