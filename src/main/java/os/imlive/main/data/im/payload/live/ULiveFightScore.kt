/*
 * Gson-mapped score entry for one uid in a PK; rank and showStyle default to 0 when not given.
 */
package os.imlive.main.data.im.payload.live

import com.google.gson.annotations.SerializedName

data class ULiveFightScore(
    @SerializedName("score")
    var score: Long,
    @SerializedName("uid")
    var uid: Long,
    @SerializedName("rank")
    var rank: Int = 0,//PK第几名
    @SerializedName("showStyle")
    var showStyle: Int = 0//推流展示类型
)
