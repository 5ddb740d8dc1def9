// Stand-in for JetpackMvvm (me.hgj.jetpackmvvm, not served here): only the members this app calls.
package me.hgj.jetpackmvvm.base.activity

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.getVmClazz

/**
 * Activity with a view model of the class given as first type argument. onCreate sets the view
 * from initDataBind, creates mViewModel, then runs initView and createObserver.
 */
abstract class BaseVmActivity<VM : BaseViewModel> : AppCompatActivity() {

    lateinit var mViewModel: VM

    abstract fun initView(savedInstanceState: Bundle?)

    abstract fun createObserver()

    abstract fun showLoading(message: String = "请求网络中...")

    abstract fun dismissLoading()

    /** Returns the content view (from the binding); null leaves the content unset. */
    open fun initDataBind(): View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initDataBind()?.let { setContentView(it) }
        mViewModel = ViewModelProvider(this).get(getVmClazz<Class<VM>>(this))
        mViewModel.loadingChange.showDialog.observe(this) { showLoading(it ?: "") }
        mViewModel.loadingChange.dismissDialog.observe(this) { dismissLoading() }
        initView(savedInstanceState)
        createObserver()
    }
}
