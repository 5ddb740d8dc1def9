// Stand-in for JetpackMvvm (me.hgj.jetpackmvvm, not served here): only the members this app calls.
package me.hgj.jetpackmvvm.base.fragment

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.getVmClazz
import me.hgj.jetpackmvvm.ext.inflateBindingWithGeneric

/**
 * Fragment with a view model (first type argument, scoped to the fragment) and a ViewBinding
 * (second type argument; a data binding gets the view's lifecycle). onViewCreated runs initView, createObserver and initData; the first
 * time the fragment is resumed lazyLoadData runs after lazyLoadTime() ms.
 */
abstract class BaseVmVbFragment<VM : BaseViewModel, VB : ViewBinding> : Fragment() {

    private val handler = Handler(Looper.getMainLooper())

    private var lazyLoaded = false

    lateinit var mViewModel: VM

    lateinit var mActivity: AppCompatActivity

    private var _binding: VB? = null

    /** The view binding; only valid between onCreateView and onDestroyView. */
    val mViewBind: VB
        @JvmName("requireViewBind") get() = _binding ?: throw IllegalStateException("view binding used outside the view's lifetime")

    /** Same as mViewBind, for callers that use the getter name. */
    fun getMViewBind(): VB = mViewBind

    abstract fun initView(savedInstanceState: Bundle?)

    abstract fun createObserver()

    abstract fun lazyLoadData()

    open fun initData() {}

    abstract fun showLoading(message: String = "请求网络中...")

    abstract fun dismissLoading()

    /** Delay in ms before lazyLoadData runs on first show. */
    open fun lazyLoadTime(): Long = 300

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mActivity = context as AppCompatActivity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = inflateBindingWithGeneric(inflater, container, false)
        // a data binding's LiveData expressions follow the view's lifecycle
        (_binding as? ViewDataBinding)?.lifecycleOwner = viewLifecycleOwner
        return _binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        lazyLoaded = false
        mViewModel = ViewModelProvider(this).get(getVmClazz<Class<VM>>(this))
        mViewModel.loadingChange.showDialog.observe(viewLifecycleOwner) { showLoading(it ?: "") }
        mViewModel.loadingChange.dismissDialog.observe(viewLifecycleOwner) { dismissLoading() }
        initView(savedInstanceState)
        createObserver()
        initData()
    }

    override fun onResume() {
        super.onResume()
        if (!lazyLoaded && lifecycle.currentState == Lifecycle.State.STARTED) {
            lazyLoaded = true
            handler.postDelayed({ if (_binding != null) lazyLoadData() }, lazyLoadTime())
        }
    }

    override fun onDestroyView() {
        handler.removeCallbacksAndMessages(null)
        super.onDestroyView()
        _binding = null
    }
}
