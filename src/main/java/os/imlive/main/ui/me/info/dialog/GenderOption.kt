/*
 * One choice of the gender picker (showGenderDialog): the key sent for it (0 male, 1 female) and
 * the label shown on the wheel.
 */
package os.imlive.main.ui.me.info.dialog

import os.imlive.main.ui.widget.pickerview.CommonWheelMain

data class GenderOption(val key: Int, val label: String) : CommonWheelMain.IWheelData<Int> {

    override val data: Int
        get() = key

    override fun text(): String = label
}
