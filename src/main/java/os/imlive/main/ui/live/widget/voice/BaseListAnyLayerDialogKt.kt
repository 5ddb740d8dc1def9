/*
 * Replaces the dialog adapter's data, and does nothing while mAdapter is null.
 */
@file:JvmName("BaseListAnyLayerDialogKt")

package os.imlive.main.ui.live.widget.voice

fun <T> BaseListAnyLayerDialog<T>.update(list: List<T>?) {
    mAdapter?.let {
        it.setList(list)
    }
}
