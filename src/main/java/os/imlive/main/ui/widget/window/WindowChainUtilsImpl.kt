/*
 * The members the window chains call (WindowChainUtils.xxx(this, ...)). The generic forms serve
 * IChain's default methods; the WindowInfo forms used by DefaultChain delegate to the extension
 * functions in WindowChainUtils.kt. A chain shows one window at a time: dispatching hands the
 * entry at currIndex to the registered window of the same type (skipping entries no window
 * takes), and nothing is dispatched while a window is up, the activity is gone, or the user is in
 * youth mode.
 */
package os.imlive.main.ui.widget.window

import os.imlive.main.data.model.WindowInfo
import os.imlive.main.data.repository.UserInfoSharedPreferences

object WindowChainUtils {

    /** Shows the window for the chain's next entry. */
    fun <T : IWindowInfo> dispatch(chain: IChain<T>) {
        val activity = chain.context
        if (activity == null || activity.isDestroyed) return
        if (UserInfoSharedPreferences.getAppInfoBoolean(activity, UserInfoSharedPreferences.IS_YOUTH, false)) return
        if (isShowing) return
        while (chain.currIndex in chain.dataList.indices) {
            val info = chain.dataList[chain.currIndex++]
            val window = chain.windowList.firstOrNull { it.getType() == info.type }
            if (window != null) {
                window.start(info.data)
                return
            }
        }
    }

    /** Binds window to the chain and registers it; returns the chain for chaining. */
    fun <T : IWindowInfo> chainWindow(chain: IChain<T>, window: IWindow<T>): IChain<T> {
        val activity = chain.context ?: return chain
        window.initChain(chain, activity)
        chain.windowList = chain.windowList + window
        return chain
    }

    /** Forgets the chain's entries and windows and starts over. */
    fun <T : IWindowInfo> reset(chain: IChain<T>) {
        chain.dataList = emptyList()
        chain.windowList = emptyList()
        chain.currIndex = 0
    }

    /** Continues an interrupted chain, unless a window is still up. */
    fun <T : IWindowInfo> tryNext(chain: IChain<T>) {
        if (!isShowing && chain.currIndex in chain.dataList.indices) {
            chain.next()
        }
    }

    fun dispatchWindow(chain: IChain<WindowInfo>) = chain.dispatchWindow()

    fun addWindow(chain: IChain<WindowInfo>, window: IWindow<WindowInfo>): IChain<WindowInfo> =
        chain.addWindow(window)

    fun clearChain(chain: IChain<WindowInfo>) = chain.clearChain()

    fun nextIfNotShowing(chain: IChain<WindowInfo>) = chain.nextIfNotShowing()
}
