/*
 * Wraps a single ContentStyle read from the JSON key contentStyle.
 */
package os.imlive.main.data.im.payload.live

import com.google.gson.annotations.SerializedName

class AppGiftWorld(
    @SerializedName("contentStyle")
   val contentStyle: ContentStyle
) {

}
