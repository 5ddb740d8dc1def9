/*
 * A cancel listener that holds its delegate weakly and forwards onCancel only while that delegate
 * is still reachable.
 */
package os.imlive.framework.dialog.tips

import android.content.DialogInterface

import java.lang.ref.WeakReference

class WeakOnCancelListener(listener: DialogInterface.OnCancelListener?) : DialogInterface.OnCancelListener {
    val listenerRef = WeakReference(listener)

    override fun onCancel(dialog: DialogInterface) {
        listenerRef.get()?.onCancel(dialog)
    }
}
