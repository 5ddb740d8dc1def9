/*
 * Produces the CreationExtras used when a ViewModel is created: an optional producer's result, or
 * else the activity's default extras.
 */
package os.imlive.main.ui.me.setting.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class PrivacyActivityCreationExtras6(val extrasProducer: (() -> CreationExtras?)?, val activity: ComponentActivity) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        // Read into a local so the null check and the call use one value.
        val extrasProducer = extrasProducer
        // Fall back to the activity's defaults when no producer or no extras are given
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
