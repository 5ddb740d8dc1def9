/*
 * Holds a push message's content, image, unique id, type and title, and implements Serializable
 * for Java serialization.
 */
package os.imlive.main.data.http.param

import java.io.Serializable

class ClickNotifyParams(
    var content: String,
    var img: String,
    var msgUniqueId: String,
    var pushMsgType: Int,
    var title: String,
) : Serializable
