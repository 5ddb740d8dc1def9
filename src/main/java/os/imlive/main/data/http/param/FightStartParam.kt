/*
 * Holds the body for starting a fight: blue and red team member lists, a duration and a room id,
 * each under its own JSON key.
 */
package os.imlive.main.data.http.param

import com.google.gson.annotations.SerializedName

data class FightStartParam(
    @SerializedName("blueTeamMembers") var blueTeamMembers: List<FightStartChildParam>,
    @SerializedName("redTeamMembers") var redTeamMembers: List<FightStartChildParam>,
    @SerializedName("duration") var duration: Long,
    @SerializedName("unRoomId") var unRoomId: Long
)
