/*
 * Holds a popup's title, content and optional button text, as a Java Serializable.
 */
package os.imlive.main.data.im.payload.chat

import java.io.Serializable

data class PopupWarn(
    var button: String? = null,
    var content: String,
    var title: String
): Serializable
