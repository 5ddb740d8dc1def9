/*
 * Shared state change of the consumption-reminder settings, used by ConsumeRemindSlideListener:
 * turns the reminder on or off in the views (switch, amount row and its divider, "达X提醒" label)
 * and in the shared refs. Turning it on without an amount opens the amount picker by clicking the
 * amount row; turning it off clears the amount.
 */
package os.imlive.main.ui.live.dialog

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import kotlin.jvm.internal.Ref
import os.imlive.main.ui.widget.SlideSwitch

internal fun updateConsumeRemind(
    switchConsumeRemind: SlideSwitch,
    llConsumeAmount: FrameLayout,
    spaceView: View,
    tvRemindAmount: TextView,
    isOpenConsumeRemind: Ref.BooleanRef,
    remindAmount: Ref.ObjectRef<String>,
    open: Boolean,
    amount: String
) {
    switchConsumeRemind.setState(open)
    llConsumeAmount.visibility = if (open) View.VISIBLE else View.GONE
    spaceView.visibility = if (open) View.VISIBLE else View.GONE
    tvRemindAmount.text = if (amount.isNotEmpty()) "达${amount}提醒" else ""
    isOpenConsumeRemind.element = open
    remindAmount.element = if (open) amount else ""
    if (open && amount.isEmpty()) {
        llConsumeAmount.performClick()
    }
}
