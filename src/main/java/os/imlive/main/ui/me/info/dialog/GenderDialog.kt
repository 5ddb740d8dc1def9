/*
 * Shows a male/female picker with keys 0 and 1, using CommonWheelPickerDialog. It passes the
 * chosen key and label to click, unless CommonUtils reports a repeated click.
 */
package os.imlive.main.ui.me.info.dialog

import android.content.Context
import os.imlive.main.ui.widget.dialog.CommonWheelPickerDialog
import os.imlive.main.util.CommonUtils

fun Context.showGenderDialog(click: (Int, String) -> Unit): CommonWheelPickerDialog {
    val list = listOf(
        GenderOption(0, "男"),
        GenderOption(1, "女")
    )
    return CommonWheelPickerDialog(this)
        .setTitle("")
        .showDateDialog(list) { key, value ->

            if (!CommonUtils.isMultipleClicks()) {
                click.invoke(key, value)
            }
        }
}
