/*
 * Base activity for screens that pair a BaseViewModel with a data-binding layout. Loading dialogs
 * go through the shared showLoadingExt and dismissLoadingExt extensions, and the observer hook
 * defaults to empty.
 */
package os.imlive.main.mvvm.app.base

import android.os.Bundle

import androidx.databinding.ViewDataBinding

import me.hgj.jetpackmvvm.base.activity.BaseVmDbActivity
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

import os.imlive.main.mvvm.app.ext.dismissLoadingExt
import os.imlive.main.mvvm.app.ext.showLoadingExt

/**
 * 基 类：Activity基类 ViewModel ViewDatabind
 */
abstract class BaseActivity<VM : BaseViewModel, DB : ViewDataBinding> : BaseVmDbActivity<VM, DB>() {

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
     * 创建LiveData数据观察者
     */
    override fun createObserver() {}

    /**
     * Left abstract so every subclass must supply its own view setup.
     */
    abstract override fun initView(savedInstanceState: Bundle?)
}
