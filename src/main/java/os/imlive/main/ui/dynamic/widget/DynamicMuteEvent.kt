/*
 * Immutable value pairing a mute flag with a list index.
 */
package os.imlive.main.ui.dynamic.widget

data class DynamicMuteEvent(
    val mute: Boolean,
    val indexAtList: Int
)
