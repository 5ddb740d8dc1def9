/*
 * Adapts setupDialogViews to the (Layer, BaseListAnyLayerDialog) -> Unit callback shape, capturing
 * the configuration values once and passing them along with each layer and dialog the callback
 * receives.
 */
package os.imlive.main.ui.live.widget.voice

import android.content.Context

import androidx.activity.ComponentActivity

import kotlin.Lazy
import kotlin.jvm.internal.Ref

import per.goweii.anylayer.Layer

/**
 * 列表对话框的配置Lambda
 */
class ListDialogConfigLambda(
    private val roomMode: RoomMode,
    private val position: Int,
    private val activity: ComponentActivity,
    private val firstCounter: Ref.IntRef,
    private val context: Context,
    private val secondCounter: Ref.IntRef,
    private val lazyDialog: Lazy<BaseListAnyLayerDialog<*>>
) : (Layer, BaseListAnyLayerDialog<*>) -> Unit {
    /**
     * The Ref.IntRef counters are shared by reference, so any changes setupDialogViews makes to
     * them are seen by whoever created those refs.
     */
    override fun invoke(layer: Layer, dialog: BaseListAnyLayerDialog<*>) {
        setupDialogViews(
            roomMode,
            position,
            activity,
            firstCounter,
            context,
            secondCounter,
            lazyDialog,
            layer,
            dialog
        )
    }
}
