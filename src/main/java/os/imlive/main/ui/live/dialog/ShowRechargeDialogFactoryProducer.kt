/*
 * Acts as a () -> ViewModelProvider.Factory lambda that returns the held activity's default
 * factory, read afresh on every invoke call.
 */
package os.imlive.main.ui.live.dialog

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

/**
 * 提供Activity默认的ViewModelProvider.Factory
 */
@Suppress("FunctionName", "PropertyName")
class ShowRechargeDialogFactoryProducer (
    val activity: ComponentActivity
) : kotlin.jvm.functions.Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
