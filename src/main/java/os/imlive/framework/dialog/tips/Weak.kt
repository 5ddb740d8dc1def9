/*
 * Helpers that wrap each kind of dialog listener in its weak-reference counterpart. A null
 * listener yields a wrapper whose callback does nothing.
 */
package os.imlive.framework.dialog.tips

import android.content.DialogInterface

internal object Weak {
    fun wrapCancelListener(listener: DialogInterface.OnCancelListener?): WeakOnCancelListener {
        return WeakOnCancelListener(listener)
    }

    fun wrapDismissListener(listener: DialogInterface.OnDismissListener?): WeakOnDismissListener {
        return WeakOnDismissListener(listener)
    }

    fun wrapShowListener(listener: DialogInterface.OnShowListener?): WeakOnShowListener {
        return WeakOnShowListener(listener)
    }
}
