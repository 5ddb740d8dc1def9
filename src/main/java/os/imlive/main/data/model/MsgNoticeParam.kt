/*
 * Pairs a switch status with the switch type it applies to, serialized by Gson under those keys.
 */
package os.imlive.main.data.model

import com.google.gson.annotations.SerializedName

class MsgNoticeParam(@SerializedName("switchStatus")
                     var switchStatus: Int,
                     @SerializedName("switchType")
                     var switchType: Int)
