// Stand-in for JetpackMvvm (me.hgj.jetpackmvvm, not served here): only the members this app calls.
package me.hgj.jetpackmvvm.base.activity

import android.view.View
import androidx.databinding.ViewDataBinding
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.inflateBindingWithGeneric

/** BaseVmActivity whose content is the data-binding class given as second type argument. */
abstract class BaseVmDbActivity<VM : BaseViewModel, DB : ViewDataBinding> : BaseVmActivity<VM>() {

    lateinit var mDatabind: DB

    override fun initDataBind(): View? {
        mDatabind = inflateBindingWithGeneric(layoutInflater)
        mDatabind.lifecycleOwner = this
        return mDatabind.root
    }
}
