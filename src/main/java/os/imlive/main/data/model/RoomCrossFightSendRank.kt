/*
 * Pair of rank member lists mapped by Gson, one under selfRankMembers and one under
 * targetRankMembers.
 */
package os.imlive.main.data.model

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

import os.imlive.main.data.im.payload.live.RoomCrossFightRankMembers

/**
 * Both lists start empty, but a JSON null makes them null, so callers must null-check.
 */
data class RoomCrossFightSendRank(
        @SerializedName("selfRankMembers")
        var selfRankMembers: ArrayList<RoomCrossFightRankMembers>? = arrayListOf(),
        @SerializedName("targetRankMembers")
        var targetRankMembers: ArrayList<RoomCrossFightRankMembers>? = arrayListOf()
)
