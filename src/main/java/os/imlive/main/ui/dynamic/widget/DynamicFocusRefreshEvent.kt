/*
 * Immutable value pairing a user id with a follow flag.
 */
package os.imlive.main.ui.dynamic.widget

data class DynamicFocusRefreshEvent(
    val uid: Long,
    val follow: Boolean
)
