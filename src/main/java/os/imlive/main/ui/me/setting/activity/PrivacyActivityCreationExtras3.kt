/*
 * Supplies CreationExtras for building a ViewModel when invoked, letting an optional caller-given
 * producer take precedence over the activity's own defaults.
 */
package os.imlive.main.ui.me.setting.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class PrivacyActivityCreationExtras3(val extrasProducer: (() -> CreationExtras?)?, val activity: ComponentActivity) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        // Read into a local so the null check and the call use one value.
        val extrasProducer = extrasProducer
        // Fall back to the activity's defaults when no producer or no extras are given
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
