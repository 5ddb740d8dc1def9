// Stand-in for AnyLayer (per.goweii.anylayer, not served here): only the members this app calls.
// Kotlin extensions with the names the app imports (per.goweii.anylayer.ktx.a / .b).
@file:JvmName("AnyLayerKtx")

package per.goweii.anylayer.ktx

import per.goweii.anylayer.FrameLayer
import per.goweii.anylayer.dialog.DialogLayer

/** Sets whether the back key dismisses the layer. */
fun <T : FrameLayer> T.a(cancelableOnClickKeyBack: Boolean): T =
    FrameLayerKt.a(this, cancelableOnClickKeyBack)

/** Rounds the corners of the dialog content by [radiusDp] dp. */
fun <T : DialogLayer> T.b(radiusDp: Int): T {
    val density = (activity?.resources ?: return this).displayMetrics.density
    setContentCornerRadius(radiusDp * density)
    return this
}
