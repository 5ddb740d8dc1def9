/*
 * Yields the given producer's creation extras when one was supplied, otherwise the activity's
 * defaults, with the choice made on every call.
 */
package os.imlive.main.ui.live.dialog

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class AuthCheckNameExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
