/*
 * Acts as a () -> ViewModelStore lambda that returns the held activity's store, so ViewModels
 * obtained through it share the activity's scope.
 */
package os.imlive.main.ui.live.dialog

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

/**
 * 提供Activity的ViewModelStore
 */
@Suppress("FunctionName", "PropertyName")
class ShowRechargeDialogStoreProducer (
    val activity: ComponentActivity
) : kotlin.jvm.functions.Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
