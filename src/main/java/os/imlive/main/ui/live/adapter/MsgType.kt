/*
 * Holds one message category tab: its index, selected and unselected icons, label and badge count.
 */
package os.imlive.main.ui.live.adapter

class MsgType(
    var position: Int = 0,
    onIcon: Int,
    offIcon: Int,
    text: String,
    count: Int = 0
) {
    var onIcon: Int? = onIcon
    var offIcon: Int? = offIcon
    var text: String? = text
    var count: Int? = count

    fun setCount(count: Int) {
        this.count = count
    }
}
