/*
 * Gson-serialized request body for paging tid's relation list; timestamp defaults to the
 * construction time.
 */
package os.imlive.main.data.http.param

import com.google.gson.annotations.SerializedName

class RelationListParam(
  @SerializedName("offset")
  var offset: Int,
  @SerializedName("limit")
  var limit: Int,
  @SerializedName("tid")
  var tid: Long,
  @SerializedName("timestamp")
  var timestamp: Long = System.currentTimeMillis()
)
