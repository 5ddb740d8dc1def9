/*
 * Holds a chosen relation between a left and a right user, mapped by Gson from matching JSON keys.
 */
package os.imlive.main.data.im.payload.live

import com.google.gson.annotations.SerializedName

/**
 * No field has a default, so Kotlin callers must pass every argument; the two names may be null,
 * while the IDs may not.
 */
data class RoomDatingRelationSelect(

    @SerializedName("relationId")
    var relationId: Long, //关系ID

    @SerializedName("leftRelationName")
    var leftRelationName: String?, //Cp关系左侧名称

    @SerializedName("rightRelationName")
    var rightRelationName: String?, //Cp关系右侧名称

    @SerializedName("leftUid")
    var leftUid: Long, //左侧用户ID

    @SerializedName("rightUid")
    var rightUid: Long

    //右侧用户ID
)
