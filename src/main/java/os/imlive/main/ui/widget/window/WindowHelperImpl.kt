/*
 * The members the popup windows call for their chain bookkeeping (WindowHelper.xxx(this, ...)):
 * binding a window to its chain and activity, and moving the chain on once the window is done.
 * The WindowInfo forms delegate to the shared bodies in WindowHelper.kt.
 */
package os.imlive.main.ui.widget.window

import androidx.appcompat.app.AppCompatActivity
import os.imlive.main.data.model.WindowInfo

object WindowHelper {

    /** Binds window to chain c and the activity it shows in. */
    fun <T : IWindowInfo> bindWindow(window: IWindow<T>, c: IChain<T>, context: AppCompatActivity) {
        window.chain = c
        window.context = context
    }

    /** Lets the window's chain show its next window (nothing before the window is bound). */
    fun <T : IWindowInfo> showNextWindow(window: IWindow<T>) {
        window.chain?.next()
    }

    /** WindowInfo chains: same as bindWindow. */
    fun initWindow(window: IWindow<WindowInfo>, chain: IChain<WindowInfo>, context: AppCompatActivity) {
        os.imlive.main.ui.widget.window.initWindow(window, chain, context)
    }

    /** WindowInfo chains: same as showNextWindow. */
    fun advanceChain(window: IWindow<WindowInfo>) {
        os.imlive.main.ui.widget.window.showNextWindow(window)
    }
}
