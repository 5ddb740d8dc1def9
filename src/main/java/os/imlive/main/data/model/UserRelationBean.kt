/*
 * Describes one relation with another user by its level, levelTag, experience, expiry time, record
 * id and that user's name and avatar.
 */
package os.imlive.main.data.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Only hiddenRelation has a default and can be changed; Gson fills every field from its annotated
 * key.
 */
class UserRelationBean constructor(
    @SerializedName("exp") val exp: Long,
    @SerializedName("expireTime") val expireTime: Long,
    @SerializedName("level") val level: Int,
    @SerializedName("levelTag") val levelTag: String,
    @SerializedName("recordId") val recordId: Long,
    @SerializedName("relateUid") val relateUid: Long,
    @SerializedName("relationName") val relationName: String,
    @SerializedName("userHead") val userHead: String,
    @SerializedName("userName") val userName: String,
    @SerializedName("hiddenRelation") var hiddenRelation: Boolean = false
) : Serializable
