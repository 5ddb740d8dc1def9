/*
 * Acts as a () -> CreationExtras lambda, letting a caller-supplied producer replace the activity's
 * default creation extras.
 */
package os.imlive.main.ui.live.dialog

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * 优先使用extrasProducer提供的CreationExtras，否则使用Activity默认的CreationExtras
 */
@Suppress("FunctionName", "PropertyName")
class ShowRechargeDialogExtrasProducer (
    val extrasProducer: (() -> CreationExtras)?,
    val activity: ComponentActivity
) : kotlin.jvm.functions.Function0<CreationExtras> {
    /**
     * The activity default is used only when extrasProducer is null; otherwise the producer's
     * result is returned.
     */
    override fun invoke(): CreationExtras =
        extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
}
