/*
 * Holds one shared greeting dialog: showing creates it and displays it 500 ms later, and
 * cancelling dismisses and clears it.
 */
package os.imlive.main.mvvm.app.ext

import android.os.Handler

import androidx.appcompat.app.AppCompatActivity

import os.imlive.main.ui.widget.dialog.KnockingDialog

var knockingDialog: KnockingDialog? = null

/**
 * 显示打招呼弹框
 */
fun AppCompatActivity.showKnockingDialog() {
    knockingDialog = KnockingDialog(this@showKnockingDialog)
    Handler().postDelayed({
        knockingDialog?.showDialog()
    }, 500)
}

fun AppCompatActivity.cancelKnockingDialog() {
    // Clearing the reference ensures a delayed show for it can no longer display anything.
    if (knockingDialog?.isShowing == true) knockingDialog?.dismiss()
    knockingDialog = null
}
