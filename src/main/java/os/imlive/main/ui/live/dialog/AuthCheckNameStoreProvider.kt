/*
 * Returns the activity's ViewModelStore when invoked, so view models created through it belong to
 * that activity.
 */
package os.imlive.main.ui.live.dialog

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class AuthCheckNameStoreProvider(private val activity: ComponentActivity) :
    () -> ViewModelStore {
    override fun invoke() = activity.viewModelStore
}
