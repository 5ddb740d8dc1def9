/*
 * Pairs the user (uuid, userName, userHead, headWearUrl) with a target user (the target-prefixed
 * fields), plus a heartbeatValue and a rank.
 */
package os.imlive.main.data.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * All fields are read-only and filled by Gson from the annotated keys; Serializable allows Java
 * serialization of the whole object.
 */
class UserRelationDetailBean constructor(
    @SerializedName("headWearUrl") val headWearUrl: String,
    @SerializedName("heartbeatValue") val heartbeatValue: Long,
    @SerializedName("rank") val rank: Int,
    @SerializedName("targetHeadWearUrl") val targetHeadWearUrl: String,
    @SerializedName("targetUserHead") val targetUserHead: String,
    @SerializedName("targetUserName") val targetUserName: String,
    @SerializedName("targetUuid") val targetUuid: Long,
    @SerializedName("userHead") val userHead: String,
    @SerializedName("userName") val userName: String,
    @SerializedName("uuid") val uuid: Long
) : Serializable
