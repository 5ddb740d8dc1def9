/*
 * Contract for an ordered chain of windows driven by dataList, windowList and currIndex. Every
 * default method hands the chain itself to a WindowChainUtils function, so implementations only
 * need to hold the state.
 */
package os.imlive.main.ui.widget.window

import androidx.appcompat.app.AppCompatActivity

interface IChain<T : IWindowInfo> {
    var dataList: List<T>
    var windowList: List<IWindow<T>>
    var currIndex: Int
    var context: AppCompatActivity?

    /**
     * 直接分发下一个窗口
     */
    fun next() {
        WindowChainUtils.dispatch(this)
    }

    /**
     * 注册一个窗口
     */
    fun register(window: IWindow<T>): IChain<T> {
        return WindowChainUtils.chainWindow(this, window)
    }

    /**
     * 重置位置
     */
    fun reset() {
        WindowChainUtils.reset(this)
    }

    /**
     * 继续前面中断开的链
     */
    fun resume() {
        WindowChainUtils.tryNext(this)
    }
}
