/*
 * Returns the activity's default ViewModel factory whenever it is invoked, reading it at call time
 * rather than capturing it once.
 */
package os.imlive.main.ui.me.setting.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class PrivacyActivityViewModelFactory1(val activity: ComponentActivity) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
