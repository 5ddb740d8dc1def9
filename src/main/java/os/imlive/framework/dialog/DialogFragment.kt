/*
 * Base dialog fragment whose dialog is a WeakDialog, so cancel, dismiss and show listeners set on
 * it are held only weakly.
 */
package os.imlive.framework.dialog

import android.app.Dialog
import android.os.Bundle

import os.imlive.framework.dialog.tips.WeakDialog

/**
 * @描述 Dialog基类
 *
 */

open class DialogFragment : androidx.fragment.app.DialogFragment() {
        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            return WeakDialog(requireContext(), theme)
        }
}
