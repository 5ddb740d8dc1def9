/*
 * Gson-mapped room welcome message whose user, text and contentStyle all stay null when absent
 * from the JSON.
 */
package os.imlive.main.data.im.payload.live

import com.google.gson.annotations.SerializedName

class RoomWelcome {
    @SerializedName("user")
    var user: LiveUser?= null
    @SerializedName("text")
    var text: String?= null
    @SerializedName("contentStyle")
    var contentStyle: ContentStyle?= null
}
