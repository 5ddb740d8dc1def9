/*
 * A dialog that keeps its cancel, dismiss and show listeners only through weak wrappers. Callers
 * must keep their own strong reference to a listener, or it may be collected and its callbacks
 * silently skipped.
 */
package os.imlive.framework.dialog.tips

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface

class WeakDialog(context: Context, themeResId: Int) : Dialog(context, themeResId) {
    override fun setOnCancelListener(listener: DialogInterface.OnCancelListener?) {
        super.setOnCancelListener(Weak.wrapCancelListener(listener))
    }

    override fun setOnDismissListener(listener: DialogInterface.OnDismissListener?) {
        super.setOnDismissListener(Weak.wrapDismissListener(listener))
    }

    override fun setOnShowListener(listener: DialogInterface.OnShowListener?) {
        super.setOnShowListener(Weak.wrapShowListener(listener))
    }
}
