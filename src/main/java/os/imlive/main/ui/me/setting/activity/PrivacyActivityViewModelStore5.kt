/*
 * Returns the activity's ViewModelStore on each invoke, deferring the lookup until a ViewModel is
 * requested.
 */
package os.imlive.main.ui.me.setting.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class PrivacyActivityViewModelStore5(val activity: ComponentActivity) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
