/*
 * A fixed-width drop-down with three filter options. Each option passes its integer code to resp
 * and then closes the popup. Callers own the meaning of -1, 2 and 1.
 */
package os.imlive.main.ui.me.info.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import os.imlive.main.R
import os.imlive.main.util.DensityUtil

class RecentlyVisitPopupWindow(
    context: Context,
    resp: (Int) -> Unit,
) : PopupWindow() {
    init {
        val view = LayoutInflater.from(context).inflate(R.layout.ml_popup_recently_visit, null, false)
        val tvAll = view.findViewById<TextView>(R.id.tvAll)
        val tvFriend = view.findViewById<TextView>(R.id.tvFriend)
        val tvGuild = view.findViewById<TextView>(R.id.tvGuild)
        tvAll.setOnClickListener {
            resp.invoke(-1)
            dismiss()
        }
        tvFriend.setOnClickListener {
            resp.invoke(2)
            dismiss()
        }
        tvGuild.setOnClickListener {
            resp.invoke(1)
            dismiss()
        }

        // A focusable popup with outside touches enabled closes when the user taps outside it, and
        // it also takes the back key.
        isOutsideTouchable = true
        isFocusable = true
        contentView = view
        // The width is a fixed 89 dp, converted to pixels, and the height follows the option list.
        width = DensityUtil.dp2px(89)
        height = ViewGroup.LayoutParams.WRAP_CONTENT
    }
}
