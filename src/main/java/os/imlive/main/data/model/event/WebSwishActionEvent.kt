/*
 * Asks the open web pages to act: type "swish" (change the user list), "refresh" or "refreshBag"
 * (reload data), "permission" (a permission changed: value names it, result says if it is
 * granted). Java posts it with the type alone; JsAndroid names the fields it sets.
 */
package os.imlive.main.data.model.event

class WebSwishActionEvent @JvmOverloads constructor(
    action: String? = null,
    @JvmField val result: Boolean = false,
    permission: String? = null
) {
    @JvmField
    val type: String = action ?: ""

    @JvmField
    val value: String? = permission
}
