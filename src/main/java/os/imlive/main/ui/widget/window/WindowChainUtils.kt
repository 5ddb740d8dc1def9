/*
 * Extension functions drive an IChain of popup windows. dispatchWindow takes the WindowInfo at
 * currIndex and hands its data to the registered window whose getType matches. addWindow binds a
 * window to the chain and its activity. clearChain resets the chain. nextIfNotShowing advances
 * only while no window is up.
 */
package os.imlive.main.ui.widget.window

import com.google.gson.Gson
import os.imlive.framework.utils.LogUtil
import os.imlive.main.data.model.WindowInfo
import os.imlive.main.data.repository.UserInfoSharedPreferences

internal fun IChain<WindowInfo>.dispatchWindow() {
    // The != false test also stops on a null context.
    if (context?.isDestroyed != false) return

    val bYouth = UserInfoSharedPreferences.getAppInfoBoolean(
            context,
            UserInfoSharedPreferences.IS_YOUTH, false)

    // When the IS_YOUTH preference is set, no window is dispatched at all.
    if (bYouth) return

    if (isShowing) return
    isShowing = false
    val size = dataList.size
    val index = currIndex
    if (index in 0 until size) {
        // currIndex is advanced before start, so a window's showNext lands on the following entry.
        // An entry whose type matches no registered window falls through to next().
        val info = dataList[currIndex++] as IWindowInfo
        LogUtil.d("IWindow", "toJson=" + Gson().toJson(info) + " dataListSize=" + dataList.size)
        val window = windowList.firstOrNull { it.getType() == info.type }
        window?.start(info.data) ?: next()
    }
}

internal fun IChain<WindowInfo>.addWindow(window: IWindow<WindowInfo>): IChain<WindowInfo> {
    // Without a context the window is neither bound nor added.
    context?.let {
        window.initChain(this, it)
        windowList = windowList + window
    }
    return this
}

internal fun IChain<WindowInfo>.clearChain() {
    dataList = emptyList()
    windowList = emptyList()
    currIndex = 0
}

internal fun IChain<WindowInfo>.nextIfNotShowing() {
    if (!isShowing) {
        val size = dataList.size
        if (currIndex in 0 until size) next()
    }
}
