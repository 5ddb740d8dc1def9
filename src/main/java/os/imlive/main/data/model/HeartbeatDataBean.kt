/*
 * Holds one ranks list, read from the JSON key "ranks".
 */
package os.imlive.main.data.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class HeartbeatDataBean(
    @SerializedName("ranks")
    var ranks: List<UserRelationDetailBean>,
) : Serializable
