/*
 * Reacts to the consumption reminder switch, with both directions calling updateConsumeRemind on
 * the same views, shared refs and current remind amount and differing only in the on or off flag.
 * Only switching off also saves the disabled state through the lazily created ConsumeViewModel.
 */
package os.imlive.main.ui.live.dialog

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import kotlin.jvm.internal.Ref
import os.imlive.main.ui.widget.SlideSwitch
import os.imlive.main.vm.ConsumeViewModel

/**
 * The Ref holders make each call read the amount and flag as they stand then, not as they were at
 * construction.
 */
class ConsumeRemindSlideListener(
    private val remindAmount: Ref.ObjectRef<String>,
    private val switchConsumeRemind: SlideSwitch,
    private val llConsumeAmount: FrameLayout,
    private val spaceView: View,
    private val tvRemindAmount: TextView,
    private val isOpenConsumeRemind: Ref.BooleanRef,
    private val consumeVMDelegate: Lazy<ConsumeViewModel>
) : SlideSwitch.SlideListener {
    override fun close() {
        // Saving comes before the views are refreshed.
        consumeVMDelegate.value.saveConsumeInfo(false)
        updateConsumeRemind(
            switchConsumeRemind,
            llConsumeAmount,
            spaceView,
            tvRemindAmount,
            isOpenConsumeRemind,
            remindAmount,
            false,
            remindAmount.element
        )
    }

    override fun open() {
        updateConsumeRemind(
            switchConsumeRemind,
            llConsumeAmount,
            spaceView,
            tvRemindAmount,
            isOpenConsumeRemind,
            remindAmount,
            true,
            remindAmount.element
        )
    }
}
