/*
 * Returns the activity's ViewModelStore when invoked, so the store is looked up at call time.
 */
package os.imlive.main.ui.me.setting.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class PrivacyActivityViewModelStore2(val activity: ComponentActivity) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
