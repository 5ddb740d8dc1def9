/*
 * Carries room entry values, and Gson maps each property to a JSON key of the same name.
 */
package os.imlive.main.data.http.param

import com.google.gson.annotations.SerializedName

/**
 * fromKnock defaults to false and maximize to true, while password, unRoomId, type and withUuid
 * must always be passed.
 */
class EntryRoomParam(
    @SerializedName("fromKnock")
    var fromKnock: Boolean = false,
    @SerializedName("maximize")
    var maximize: Boolean = true,
    @SerializedName("password")
    var password: String,
    @SerializedName("unRoomId")
    var unRoomId: Long,
    @SerializedName("type")
    var type: String,
    @SerializedName("withUuid")
    var withUuid: Long
)
