/*
 * Callback through which a caller receives the DialogLayer it needs.
 */
package os.imlive.main.ui.live.dialog

import per.goweii.anylayer.dialog.DialogLayer

/**
 * 如果需要用到Dialog
 *
 */
interface OnDialogInstance {
    fun setInstance(dialogLayer: DialogLayer)
}
