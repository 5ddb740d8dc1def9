/*
 * Holds an id and a label; `toString` returns just the label for display.
 */
package os.imlive.main.ui.live.widget.voice

open class Item(val id: Int, val text: String) {
    override fun toString(): String {
        return text
    }
}
