/*
 * A SayHiFragmentBase variant that supplies the fragment_say_hi_half layout and is shown as a
 * dialog. The dialog uses FullScreenDialog with no title, and its window spans the full width,
 * wraps its content height, sits at the bottom and does not dim what lies behind it.
 */
package os.imlive.main.ui.msg.fragment

import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import os.imlive.main.R

class SayHiFragmentHalf : SayHiFragmentBase() {

    override fun getLayoutID(): Int = R.layout.fragment_say_hi_half

    companion object {
        fun newInstance(fromLive: Boolean = false, autoSayHi: Boolean = false) =
            SayHiFragmentHalf().apply {
                val bundle = Bundle()
                bundle.putBoolean("fromLive", fromLive)
                bundle.putBoolean("autoSayHi", autoSayHi)
                arguments = bundle
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set in onCreate, before the dialog is built, for it to take effect.
        setStyle(STYLE_NO_TITLE, R.style.FullScreenDialog)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The window is set up here because the dialog exists by this point; the !! operators
        // throw if there is no dialog or window.
        dialog!!.window!!.run {
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.BOTTOM)
            setDimAmount(0f)
        }
    }

}
