/*
 * Concrete chain over WindowInfo items that keeps its position in currIndex, starting at 0. It
 * routes next, register, reset and resume to WindowChainUtils functions other than the ones the
 * IChain defaults use.
 */
package os.imlive.main.ui.widget.window

import androidx.appcompat.app.AppCompatActivity

import os.imlive.main.data.model.WindowInfo

class DefaultChain(override var dataList: List<WindowInfo>, override var context: AppCompatActivity?) :
    IChain<WindowInfo> {
    override var currIndex = 0

    override var windowList: List<IWindow<WindowInfo>> = ArrayList()

    override fun next() {
        WindowChainUtils.dispatchWindow(this)
    }

    override fun register(window: IWindow<WindowInfo>): IChain<WindowInfo> {
        return WindowChainUtils.addWindow(this, window)
    }

    override fun reset() {
        WindowChainUtils.clearChain(this)
    }

    override fun resume() {
        WindowChainUtils.nextIfNotShowing(this)
    }
}
