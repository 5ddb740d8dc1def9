/*
 * Base bottom sheet dialog fragment that inflates a data-binding layout, takes its ViewModel from
 * the host activity and builds a BottomSheetDialog around it. onCreateDialog sets the binding and
 * ViewModel first, then styles the sheet and registers a behavior callback. Last, it calls
 * initViewData, which runs the subclass's initView and collapses the sheet. Sheet state changes
 * and drag positions are forwarded to an optional IBehaviorChanged listener, which should be set
 * before the dialog is created. toggle switches between collapsed and full-height expanded states
 * and tracks the choice in isFull.
 */
package os.imlive.framework.base

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.ScreenUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import me.hgj.jetpackmvvm.ext.getVmClazz
import os.imlive.framework.R

/**
 * The ViewModel class comes from getVmClazz(this) and is fetched from the activity's
 * ViewModelProvider, so it lives in the activity's store and not in this fragment's.
 */
abstract class BaseBottomSheetDialog<VM : ViewModel, VB : ViewDataBinding> :BottomSheetDialogFragment(){

    /**
     * The activity the sheet is attached to, so a sheet the system rebuilds (after a rotation)
     * through the no-argument constructor uses its new host.
     */
    open val activity: AppCompatActivity
        get() = requireActivity() as AppCompatActivity

    /**
     * Receives every state change and drag position; STATE_COLLAPSED is also reported on creation
     * and dismissal, and STATE_HIDDEN on onDestroy.
     */
    interface IBehaviorChanged {
        fun changedState(bottomSheet: View?, state: Int)
        fun changedOffset(bottomSheet: View?, offset: Float)
    }

    lateinit var mViewBind: VB

    lateinit var mViewModel: VM

    /**
     * Records only what toggle last chose; calling showFullScreen or showHalfScreen directly does
     * not update it.
     */
    var isFull = false

    var mBehaviorChanged: IBehaviorChanged? = null

    var loading = false
    var hasMore = false

    var lastId: Long? = null

    abstract fun getImplLayoutId(): Int

    abstract fun initView( )

    val logTag: String
        get() = "BaseBottomSheetDialog"

    /**
     * Color resource applied to the sheet's parent container, the window decor, the
     * design_bottom_sheet frame and the window background; override it to change all of them.
     */
    open fun dialogBackgroundColor() = R.color.transparent_color

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        mViewBind = DataBindingUtil.inflate(
            LayoutInflater.from(activity),
            getImplLayoutId(),
            null,
            false
        )

        mViewModel = ViewModelProvider(activity).get(getVmClazz<Class<VM>>(this))

        //创建bottomSheetDialog
        val dialog = BottomSheetDialog(activity, R.style.BottomSheetDialogStyle)

        dialog.setContentView(mViewBind.root)

        //设置BottomSheetDialog外层容器的背景
        try {
            (mViewBind.root.parent as? ViewGroup)?.let { view ->
                view.setBackgroundResource(dialogBackgroundColor())
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        //获取BottomSheetBehavior
        dialog.behavior.isHideable = false

        dialog.behavior.state = BottomSheetBehavior.STATE_COLLAPSED
        Log.i(logTag,"onStateChanged: ${BottomSheetBehavior.STATE_COLLAPSED} -> dialog create")
        // This report reaches a listener only if one was set before the dialog was created.
        mBehaviorChanged?.changedState(null, BottomSheetBehavior.STATE_COLLAPSED)

        dialog.behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                Log.i(logTag,"onStateChanged: ${newState}")
                mBehaviorChanged?.changedState(bottomSheet, newState)
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                Log.i(logTag,"onSlide: ${bottomSheet.y}")
                // The listener gets the sheet's y position in pixels rather than slideOffset.
                mBehaviorChanged?.changedOffset(bottomSheet, bottomSheet.y)
            }
        })

        //设置背景
        dialog.window?.decorView?.background = ContextCompat.getDrawable(activity,dialogBackgroundColor())
        dialog.window?.findViewById<FrameLayout?>(R.id.design_bottom_sheet)?.setBackgroundResource(dialogBackgroundColor())

        dialog.window?.decorView?.setPadding(0, 0, 0, 0)
        dialog.window?.setBackgroundDrawable(ContextCompat.getDrawable(activity,dialogBackgroundColor()))
        // initViewData runs before the dialog is returned, so initView can already use mViewBind
        // and mViewModel.
        initViewData()
        return dialog
    }

    fun initViewData(){
        initView()

        showHalfScreen()

        // Acts only when the fragment's dialog is already set, and then reports a collapsed state
        // on dismiss.
        dialog?.let {
            it.setOnDismissListener { di->
                Log.i(logTag,"onStateChanged: ${BottomSheetBehavior.STATE_COLLAPSED} -> dialog dismiss")
                mBehaviorChanged?.changedState(null, BottomSheetBehavior.STATE_COLLAPSED)
            }
        }
    }

    fun createObserver() {

    }

    override fun onDestroy() {
        super.onDestroy()
        mBehaviorChanged?.changedState(null, BottomSheetBehavior.STATE_HIDDEN)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        Log.i(logTag,"onStateChanged: ${BottomSheetBehavior.STATE_COLLAPSED} -> dialog dismiss")
        mBehaviorChanged?.changedState(null, BottomSheetBehavior.STATE_COLLAPSED)
    }

    fun getBehaviorChanged(): IBehaviorChanged? {
        return mBehaviorChanged
    }

    fun setBehaviorChanged(behaviorChanged: IBehaviorChanged){
        mBehaviorChanged = behaviorChanged
    }

    /**
     * 设置Dialog充满全屏
     */
    open fun showFullScreen() {
        if (dialog is BottomSheetDialog){
            // The sheet is resized before it is expanded; the is-check guards the cast, so without
            // a BottomSheetDialog the method does nothing.
            dialog?.findViewById<View?>(com.google.android.material.R.id.design_bottom_sheet)?.layoutParams?.height = ScreenUtils.getScreenHeight()
            val behavior =  (dialog as BottomSheetDialog).behavior//获取BottomSheetBehavior
            behavior.state = BottomSheetBehavior.STATE_EXPANDED//设置展开
        }
    }

    /**
     * 设置dialog为半屏显示
     */
    open fun showHalfScreen() {
        if (dialog is BottomSheetDialog){
            val behavior = (dialog as BottomSheetDialog).behavior//获取BottomSheetBehavior
            behavior.state = BottomSheetBehavior.STATE_COLLAPSED//设置折叠
        }
    }

    /**
     * For example, with isFull false the sheet expands and isFull becomes true; the next call
     * collapses it and sets isFull back to false.
     */
    open fun toggle(){
        if (isFull)
            showHalfScreen()
        else
            showFullScreen()
        isFull = !isFull
    }
}
