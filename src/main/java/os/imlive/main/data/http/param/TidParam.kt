/*
 * Wraps one required tid, serialized by Gson under the key "tid".
 */
package os.imlive.main.data.http.param

import com.google.gson.annotations.SerializedName

class TidParam (
    @SerializedName("tid")
    var tid: Long  ,
)
