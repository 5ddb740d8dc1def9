// Stand-in for JetpackMvvm (me.hgj.jetpackmvvm, not served here): only the members this app calls.
package me.hgj.jetpackmvvm.base.activity

import android.view.View
import androidx.viewbinding.ViewBinding
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.inflateBindingWithGeneric

/** BaseVmActivity whose content is the ViewBinding class given as second type argument. */
abstract class BaseVmVbActivity<VM : BaseViewModel, VB : ViewBinding> : BaseVmActivity<VM>() {

    lateinit var mViewBind: VB

    override fun initDataBind(): View? {
        mViewBind = inflateBindingWithGeneric(layoutInflater)
        return mViewBind.root
    }
}
