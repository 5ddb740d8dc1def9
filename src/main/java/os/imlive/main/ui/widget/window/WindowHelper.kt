/*
 * Shared bodies of the windows' initChain and showNext; showNextWindow does nothing until the
 * window is bound.
 */
package os.imlive.main.ui.widget.window

import androidx.appcompat.app.AppCompatActivity
import os.imlive.main.data.model.WindowInfo

internal fun initWindow(window: IWindow<WindowInfo>, c: IChain<WindowInfo>, context: AppCompatActivity) {
    window.chain = c
    window.context = context
}

internal fun showNextWindow(window: IWindow<WindowInfo>) {
    window.chain?.next()
}
