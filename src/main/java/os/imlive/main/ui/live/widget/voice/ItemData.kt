/*
 * An immutable id and value pair with data-class equality.
 */
package os.imlive.main.ui.live.widget.voice

data class ItemData(val id: Int, val value: String)
