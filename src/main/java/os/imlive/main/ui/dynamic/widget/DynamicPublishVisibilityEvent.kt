/*
 * Immutable value holding one visibility flag; equality compares that flag.
 */
package os.imlive.main.ui.dynamic.widget

data class DynamicPublishVisibilityEvent(
    val visible: Boolean
)
