/*
 * Holds the single isShowing flag that every window sets and clears, plus a sample chain run.
 */
@file:JvmName("IWindowKt")

package os.imlive.main.ui.widget.window

import os.imlive.main.data.model.WindowInfo

var isShowing = false

fun main() {
    val list = ArrayList<WindowInfo>()

    DefaultChain(list, null)
        .register(VersionWindow())
        .next()
}
