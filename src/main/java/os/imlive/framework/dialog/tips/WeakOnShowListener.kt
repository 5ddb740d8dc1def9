/*
 * A show listener that holds its delegate weakly and forwards onShow only while that delegate is
 * still reachable.
 */
package os.imlive.framework.dialog.tips

import android.content.DialogInterface

import java.lang.ref.WeakReference

class WeakOnShowListener(listener: DialogInterface.OnShowListener?) : DialogInterface.OnShowListener {
    val listenerRef = WeakReference(listener)

    override fun onShow(dialog: DialogInterface) {
        listenerRef.get()?.onShow(dialog)
    }
}
