/*
 * Holds a room-fight result message with each team's member scores and totals, the sender ranking,
 * the winner and display texts, filled by Gson and parcelable between Android components.
 */
package os.imlive.main.data.im.payload.live

import android.annotation.SuppressLint
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

/**
 * winTeam stays a String whose default is RoomFightPart.NONE's name, so a message built without a
 * winner reads "NONE", while each list starts empty.
 */
@SuppressLint("ParcelCreator")
@Parcelize
data class RoomFightEndIM(
    @SerializedName("blueTeamFightMembers") var blueTeamFightMembers:List<RoomFightScore> = mutableListOf(),
    @SerializedName("blueTeamTotal") var blueTeamTotal:Long = 0,
    @SerializedName("mvpName") var mvpName:String? = "",
    @SerializedName("popularName") var popularName:String? = "",
    @SerializedName("redTeamFightMembers") var redTeamFightMembers:List<RoomFightScore> = mutableListOf(),
    @SerializedName("redTeamTotal") var redTeamTotal:Long = 0,
    @SerializedName("sendRankMembers") var sendRankMembers:List<RoomFightScore> = mutableListOf(),
    @SerializedName("tips") var tips:String? = "",
    @SerializedName("winTeam") var winTeam:String? = RoomFightPart.NONE.toString(),
    @SerializedName("contentStyle") var contentStyle: ContentStyle? = null,
    @SerializedName("user") var user: LiveUser? = null
):Parcelable
