/*
 * Gson maps duration and unRoomId to the JSON keys named by SerializedName.
 */
package os.imlive.main.data.http.param

import com.google.gson.annotations.SerializedName

class FightAddTime(
    @SerializedName("duration")
    var duration:Int,

    @SerializedName("unRoomId")
    var unRoomId:Long

) {

}
