/*
 * Shows the guide dynamic dialog as one chain step, guarded by the stored isGuideDynamic flag;
 * once the dialog has been shown, the step only passes control to the next window.
 */
package os.imlive.main.ui.widget.window

import androidx.appcompat.app.AppCompatActivity

import os.imlive.main.data.model.WindowInfo
import os.imlive.main.data.repository.KV
import os.imlive.main.ui.dynamic.widget.showGuideDynamicDialog

/**
 * 描述：引导动态弹窗
 */
class GuideWindow : IWindow<WindowInfo> {
    override var chain: IChain<WindowInfo>? = null
    override var context: AppCompatActivity? = null

    /**
     * 规定窗口类型 必须是全局唯一
     */
    override fun getType(): String = "GUIDE"

    override fun initChain(chain: IChain<WindowInfo>, context: AppCompatActivity) {
        WindowHelper.initWindow(this, chain, context)
    }

    override fun showNext() {
        WindowHelper.advanceChain(this)
    }
    /**
     * 外部传入数据 所需要处理的逻辑 子类去实现
     */
    override fun start(data: String) {
        // The flag is written true right after the dialog is shown, so later calls take the else
        // branch straight to showNext. The dialog's callback clears isShowing and advances the
        // chain.
        if (!KV.getBoolean("isGuideDynamic", false)) {
            context?.let {
                it.showGuideDynamicDialog({
                    isShowing = false
                    showNext()
                })
                isShowing = true
                KV.setBoolean("isGuideDynamic", true)
            }
        } else {
            showNext()
        }
    }
}
