/*
 * Shows a transparent guide popup that dismisses itself when its content or its triangle marker is
 * tapped. When autoDismiss is true, which is the default, it also accepts touches, closes on an
 * outside touch and closes itself after 20 seconds. When it is false, the window is not touchable
 * and no timer is set.
 */
package os.imlive.main.ui.live.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import me.hgj.jetpackmvvm.ext.view.clickNoRepeat
import os.imlive.main.R

class PkSendEnemyGuidePopupWindow constructor(
    context: Context,
    private val autoDismiss: Boolean = true,
): PopupWindow(context) {
    init {
        contentView = View.inflate(context, R.layout.popup_pk_send_enemy_guide, null)
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        isTouchable = autoDismiss
        isOutsideTouchable = autoDismiss
        // Not focusable, so the popup does not take input focus away from the screen beneath it.
        isFocusable = false
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        contentView.clickNoRepeat {
            dismiss()
        }
        contentView.findViewById<View>(R.id.iv_triangle)?.clickNoRepeat {
            dismiss()
        }
        if (autoDismiss) {
            // 20 * 1000 ms is 20 seconds; the delayed dismiss runs through contentView's message
            // queue.
            contentView.postDelayed({ dismiss() }, 20 * 1000)
        }
    }
}
