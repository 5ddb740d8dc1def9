/*
 * A SecretaryFragmentBase variant supplying the fragment_secretary_full layout. JvmStatic and
 * JvmOverloads let Java code call newInstance(fromLive) or newInstance(fromLive, hideTitle), with
 * hideTitle false by default.
 */
package os.imlive.main.ui.msg.fragment

import android.os.Bundle
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic
import os.imlive.main.R

class SecretaryFragmentFull : SecretaryFragmentBase() {

    override fun getLayoutID(): Int = R.layout.fragment_secretary_full

    companion object {
        @JvmStatic
        @JvmOverloads
        fun newInstance(fromLive: Boolean, hideTitle: Boolean = false) =
            SecretaryFragmentFull().apply {
                val bundle = Bundle()
                bundle.putBoolean("fromLive", fromLive)
                bundle.putBoolean("hideTitle", hideTitle)
                arguments = bundle
            }
    }

}
