/*
 * Hands out the activity's default ViewModel factory only when invoked, serving as a lazy factory
 * producer.
 */
package os.imlive.main.ui.live.dialog

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

/**
 * AuthViewModel工厂创建
 */
class AuthCheckNameFactoryProvider(private val activity: ComponentActivity) :
    () -> ViewModelProvider.Factory {
    override fun invoke() = activity.defaultViewModelProviderFactory
}
