/*
 * A SayHiFragmentBase variant that only supplies the fragment_say_hi_full layout, plus a factory
 * that stores the fromLive and autoSayHi flags in its arguments, both false by default.
 */
package os.imlive.main.ui.msg.fragment

import android.os.Bundle
import os.imlive.main.R

class SayHiFragmentFull : SayHiFragmentBase() {

    override fun getLayoutID(): Int = R.layout.fragment_say_hi_full

    companion object {
        fun newInstance(fromLive: Boolean = false, autoSayHi: Boolean = false) =
            SayHiFragmentFull().apply {
                val bundle = Bundle()
                bundle.putBoolean("fromLive", fromLive)
                bundle.putBoolean("autoSayHi", autoSayHi)
                arguments = bundle
            }
    }

}
