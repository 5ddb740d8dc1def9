/*
 * Base fragment for screens built on a BaseViewModel and a ViewBinding. Loading dialogs are routed
 * to the shared extensions, and observers, lazy loading and initData have empty defaults. Every
 * lifecycle override writes a LifeCycle-tagged log line before calling super. A private isFirst
 * flag turns onHiddenChanged and setUserVisibleHint into onVisibleToUser and onInvisibleToUser
 * calls, but only after onViewCreated has run.
 */
package os.imlive.main.mvvm.app.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.viewbinding.ViewBinding

import me.hgj.jetpackmvvm.base.fragment.BaseVmVbFragment
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

import os.imlive.framework.utils.LogUtil
import os.imlive.main.mvvm.app.ext.dismissLoadingExt
import os.imlive.main.mvvm.app.ext.hideSoftKeyboard
import os.imlive.main.mvvm.app.ext.showLoadingExt

/**
 *
 * base fragment
 */
abstract class BaseFragment1<VM : BaseViewModel, VB : ViewBinding> :
    BaseVmVbFragment<VM, VB>() {

    /**
     * 是不是第一次加载
     */
    private var isFirst: Boolean = true

    /**
     * 初始化view
     */
    abstract override fun initView(savedInstanceState: Bundle?)

    /**
     * 创建观察者
     */
    override fun createObserver() {
    }


    /**
     * 打开等待框
     */
    override fun showLoading(message: String) {
        showLoadingExt(message)
    }

    /**
     * 关闭等待框
     */
    override fun dismissLoading() {
        dismissLoadingExt()
    }

    /**
     * 懒加载 如果你不重写 会有默认300的延迟
     * 如果你不想要有延迟 则自己重写并且返回0
     */
    override fun lazyLoadTime(): Long {
        return 300
    }

    override fun lazyLoadData() {
    }

    override fun initData() {
    }

    override fun onAttach(context: Context) {
        // Each line carries the class simple name and hashCode, for example "onAttach >>>
        // MyFragment [ 12345 ]", so two instances of one class can be told apart.
        LogUtil.logInfoTagged(
            "LifeCycle",
            "onAttach >>> ${this::class.java.simpleName} [ ${this.hashCode()} ]"
        )
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        LogUtil.logInfoTagged(
            "LifeCycle",
            "onCreate >>> ${this::class.java.simpleName} [ ${this.hashCode()} ]"
        )
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        LogUtil.logInfoTagged(
            "LifeCycle",
            "onCreateView >>> ${this::class.java.simpleName} [ ${this.hashCode()} ]"
        )
        // Returns whatever view the base class builds; this override only adds the log line.
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onStart() {
        LogUtil.logInfoTagged(
            "LifeCycle",
            "onStart >>> ${this::class.java.simpleName} [ ${this.hashCode()} ]"
        )
        super.onStart()
    }

    override fun onResume() {
        LogUtil.logInfoTagged(
            "LifeCycle",
            "onResume >>> ${this::class.java.simpleName} [ ${this.hashCode()} ]"
        )
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Cleared before super.onViewCreated, so visibility changes raised during or after it
        // reach the hooks. A hint or hidden change that arrives before the view exists is only
        // logged.
        isFirst = false
        LogUtil.logInfoTagged(
            "LifeCycle",
            "onViewCreated >>> ${this::class.java.simpleName} [ ${this.hashCode()} ]"
        )
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        LogUtil.logInfoTagged(
            "LifeCycle",
            "onHiddenChanged >>> hidden = $hidden, ${this::class.java.simpleName} [ ${this.hashCode()} ]"
        )
        super.onHiddenChanged(hidden)
        // Hidden maps to onInvisibleToUser and shown maps to onVisibleToUser.
        if (!isFirst) {
            if (hidden) {
                onInvisibleToUser()
            } else {
                onVisibleToUser()
            }
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        LogUtil.logInfoTagged(
            "LifeCycle",
            "setUserVisibleHint >>> " +
                    "isVisibleToUser = $isVisibleToUser, ${this::class.java.simpleName} [ ${this.hashCode()} ]"
        )
        super.setUserVisibleHint(isVisibleToUser)
        if (!isFirst) {
            // Reads userVisibleHint after super has stored it, so it matches the isVisibleToUser
            // argument.
            if (userVisibleHint) {
                onVisibleToUser()
            } else {
                onInvisibleToUser()
            }
        }
    }

    override fun onPause() {
        LogUtil.logInfoTagged(
            "LifeCycle",
            "onPause >>> ${this::class.java.simpleName} [ ${this.hashCode()} ]"
        )
        super.onPause()
        // Runs on every pause, after super.onPause, using the host activity.
        activity.hideSoftKeyboard()
    }

    override fun onStop() {
        LogUtil.logInfoTagged(
            "LifeCycle",
            "onStop >>> ${this::class.java.simpleName} [ ${this.hashCode()} ]"
        )
        super.onStop()
    }

    override fun onDestroyView() {
        LogUtil.logInfoTagged(
            "LifeCycle",
            "onDestroyView >>> ${this::class.java.simpleName} [ ${this.hashCode()} ]"
        )
        super.onDestroyView()
    }

    override fun onDestroy() {
        LogUtil.logInfoTagged(
            "LifeCycle",
            "onDestroy >>> ${this::class.java.simpleName} [ ${this.hashCode()} ]"
        )
        super.onDestroy()
    }

    override fun onDetach() {
        LogUtil.logInfoTagged(
            "LifeCycle",
            "onDetach >>> ${this::class.java.simpleName} [ ${this.hashCode()} ]"
        )
        super.onDetach()
    }

    /**
     * Empty hooks for subclasses. They are called only from onHiddenChanged and setUserVisibleHint
     * once isFirst is false, never from onResume.
     */
    open fun onVisibleToUser() {}

    open fun onInvisibleToUser() {}
}
