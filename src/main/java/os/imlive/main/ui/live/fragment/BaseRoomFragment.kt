/*
 * Abstract room fragment that stubs BaseFragment's hooks with a zero layout ID. Subclasses supply
 * their FragmentType, slide flag, re-entry and clearing.
 */
package os.imlive.main.ui.live.fragment

import android.os.Bundle
import android.view.View
import os.imlive.main.ui.base.BaseFragment

abstract class BaseRoomFragment : BaseFragment() {

    override fun getLayoutID(): Int {
        return 0
    }

    override fun initVariables(args: Bundle?) {
    }

    override fun initViews(view: View?) {

    }

    override fun loadData() {
    }

    abstract val type: FragmentType

    abstract val canSlide: Boolean

    abstract fun reEntry()

    abstract fun clear()

    enum class FragmentType {
        LIVE, VOICE, MIC
    }

}
