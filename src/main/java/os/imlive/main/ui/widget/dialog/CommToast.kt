/*
 * Shows plain system toasts from either a text or a string resource, in long and short variants.
 * The short variants skip null or empty text and catch any exception, while the long variants call
 * Toast.makeText with no guard. initToast builds a centred toast on a custom layout and passes it,
 * with its text view, to a callback.
 */
package os.imlive.main.ui.widget.dialog

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast
import os.imlive.main.R

class CommToast {

    /**
     * The callback decides the text and timing; nothing appears unless it calls show on the toast.
     * Exceptions during inflation or setup are printed and dropped.
     */
    private fun initToast(context: Context, duration: Int, apply: (toast: Toast, textView: TextView) -> Unit) {
        try {
            val toast = Toast(context)
            val root = LayoutInflater.from(context).inflate(R.layout.toast_comm, null)
            val tvToastMsg = root.findViewById<TextView>(R.id.tv_toast_msg)

            toast.view = root
            toast.duration = duration
            toast.setGravity(Gravity.CENTER, 0, 0)

            apply(toast, tvToastMsg)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun showLong(context: Context, msg: CharSequence?) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show()
    }

    fun showLong(context: Context, resId: Int) {
        Toast.makeText(context, resId, Toast.LENGTH_LONG).show()
    }

    fun showShortly(context: Context, msg: CharSequence?) {
        try {
            // A null or "" message shows nothing.
            if (!msg.isNullOrEmpty()) {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
            }
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    fun showShortly(context: Context, resId: Int) {
        try {
            Toast.makeText(context, resId, Toast.LENGTH_SHORT).show()
        }catch (e:Exception){
            e.printStackTrace()
        }
    }
}
