/*
 * Contract for one window in a chain. It is bound to a chain and an activity, receives its payload
 * string through start, and calls showNext when done so the chain continues.
 */
package os.imlive.main.ui.widget.window

import androidx.appcompat.app.AppCompatActivity

interface IWindow<T : IWindowInfo> {

    var context: AppCompatActivity?
    var chain: IChain<T>?

    /**
     * 规定窗口类型 必须是全局唯一
     */
    fun getType(): String

    /**
     * 和窗口链绑定
     */
    fun initChain(c: IChain<T>, context: AppCompatActivity) {
        WindowHelper.bindWindow(this, c, context)
    }

    /**
     * 显示下一个窗口
     */
    fun showNext() {
        WindowHelper.showNextWindow(this)
    }

    /**
     * 外部传入数据 所需要处理的逻辑 子类去实现
     */
    fun start(data: String)

}
