/*
 * Hands back the activity's default ViewModel factory on each invoke, so nothing is fetched until
 * the factory is actually needed.
 */
package os.imlive.main.ui.me.setting.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class PrivacyActivityViewModelFactory4(val activity: ComponentActivity) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
