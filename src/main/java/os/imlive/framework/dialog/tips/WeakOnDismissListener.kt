/*
 * A dismiss listener that holds its delegate weakly and forwards onDismiss only while that
 * delegate is still reachable.
 */
package os.imlive.framework.dialog.tips

import android.content.DialogInterface

import java.lang.ref.WeakReference

class WeakOnDismissListener(listener: DialogInterface.OnDismissListener?) : DialogInterface.OnDismissListener {
    val listenerRef = WeakReference(listener)

    override fun onDismiss(dialog: DialogInterface) {
        listenerRef.get()?.onDismiss(dialog)
    }
}
