/*
 * Produces the activity's default ViewModel factory each time it is called, so it is looked up
 * only when needed.
 */
package os.imlive.main.ui.live.dialog

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

/**
 * ConsumeViewModel工厂创建
 */
class ConsumeFactoryProvider(
    private val activity: ComponentActivity
) :
    () -> ViewModelProvider.Factory {
    override fun invoke() = activity.defaultViewModelProviderFactory
}
