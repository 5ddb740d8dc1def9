/*
 * Extension functions that apply ImmersionBar settings to an activity or dialog, passing the dark
 * flag and a color resource through the builder chain and ending each chain with E.
 */
package os.imlive.main.util

import android.app.Activity
import android.app.Dialog

import com.gyf.immersionbar.ImmersionBar

import os.imlive.main.FloatingApplication
import os.imlive.main.R

@JvmOverloads
fun Activity.immersionBar(runDark: Boolean = true, statusBarColor: Int = R.color.color_FFF3F4F8) {
    ImmersionBar.with(this, false)
        .statusBarDarkFont(runDark)
        .statusBarColor(statusBarColor)
        .init()
}

fun Activity.immersionBarKeyboard(runDark: Boolean = true, statusBarColor: Int = R.color.color_FFF3F4F8) {
    ImmersionBar.with(this)
        .keyboardEnable(true)
        .statusBarDarkFont(runDark)
        .statusBarColor(statusBarColor)
        .init()
}

@JvmOverloads
fun Dialog.immersionBar(runDark: Boolean = true, statusBarColor: Int = R.color.color_FFF3F4F8) {
    // Dialogs attach through the application's current activity; when that is null, nothing is
    // applied.
    FloatingApplication.getInstance().activity?.let {
        ImmersionBar.with(it, this)
            .statusBarColor(statusBarColor)
            .statusBarDarkFont(runDark)
            .keyboardEnable(true)
            .init()
    }
}
