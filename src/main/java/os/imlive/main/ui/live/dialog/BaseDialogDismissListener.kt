/*
 * Runs a dismiss callback as an AnyLayer dismiss listener, acting before the layer closes and
 * removing its layout id from map.
 */
package os.imlive.main.ui.live.dialog

import per.goweii.anylayer.Layer
import per.goweii.anylayer.dialog.DialogLayer

/**
 * 弹窗关闭辅助监听
 */
class BaseDialogDismissListener(
    private val functionDismiss: (layer: Layer) -> Unit,
    private val dialogLayer: DialogLayer?,
    private val layoutResId: Int
) : Layer.OnDismissListener {
    override fun onPreDismiss(layer: Layer) {
        // The stored dialogLayer, not the layer argument, goes to the callback, so it must be
        // non-null by dismiss time or !! throws.
        functionDismiss(dialogLayer!!)
        map.remove(layoutResId)
    }

    override fun onPostDismiss(layer: Layer) {
    }
}
