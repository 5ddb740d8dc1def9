/*
 * Dismiss listener for AnyLayer layers with a single hook: onDismissed runs once the layer's view
 * has been removed. Subclasses override onDismissed (and may still override the two listener
 * methods themselves).
 */
package os.imlive.main.ui.live.dialog

import per.goweii.anylayer.Layer

open class OnDismissCallback : Layer.OnDismissListener {

    override fun onPreDismiss(layer: Layer) {
    }

    override fun onPostDismiss(layer: Layer) {
        onDismissed(layer)
    }

    /** Called after the layer has been dismissed and its view removed. */
    open fun onDismissed(layer: Layer) {
    }
}
