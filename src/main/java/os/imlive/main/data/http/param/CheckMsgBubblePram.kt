/*
 * Bundles bubbleKey, module and unModuleId, and compares instances by these values.
 */
package os.imlive.main.data.http.param

data class CheckMsgBubblePram(val bubbleKey: String,
                         val module: String,
                         val unModuleId: Long)
