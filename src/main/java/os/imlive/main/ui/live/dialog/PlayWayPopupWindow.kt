/*
 * Shows a 270 dp popup with HTML-formatted text and a selectable "not today" toggle. Selecting the
 * toggle stores a key made of the current uid and today's date, and deselecting it stores an empty
 * string. The toggle's starting state is whether the stored value equals that key, so the choice
 * lapses once the date changes or a different uid is signed in.
 */
package os.imlive.main.ui.live.dialog

import android.content.Context
import android.os.Build
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import os.imlive.main.R
import os.imlive.main.data.model.manager.UserManager
import os.imlive.main.data.repository.AppConfigSharedPreferences
import os.imlive.main.mvvm.app.util.DatetimeUtil
import os.imlive.main.util.DensityUtil

class PlayWayPopupWindow(context: Context, content: String) : PopupWindow() {
    /**
     * The uid and the date joined by a space; only an exact match with the stored string counts as
     * suppressed for today.
     */
    private val todayTime = "${UserManager.getInstance().myUid} ${DatetimeUtil.getToday()}"

    init {
        val contentView: View = LayoutInflater.from(context).inflate(R.layout.live_popup_window_interact, null, false)
        isOutsideTouchable = true
        isFocusable = true
        setContentView(contentView)
        width = DensityUtil.dp2px(270)
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        val text = contentView.findViewById<TextView>(R.id.text)
        val checkBox = contentView.findViewById<TextView>(R.id.checkbox)
        // Newlines become <br /> because HTML parsing would otherwise fold raw newlines into
        // spaces.
        val replace = content.replace("\n", "<br />")
        // API 24 and above need the mode argument; FROM_HTML_MODE_LEGACY matches the older
        // single-argument call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            text.text = Html.fromHtml(replace, Html.FROM_HTML_MODE_LEGACY)
        } else {
            text.text = Html.fromHtml(replace)
        }
        // The TextView's selected state serves as the checkbox state, flipped on each tap before
        // it is persisted.
        checkBox.setOnClickListener {
            checkBox.isSelected = !checkBox.isSelected
            if (checkBox.isSelected){
                AppConfigSharedPreferences.setAppInfoString(context, AppConfigSharedPreferences.TODAY_NOT_SHOW_ROOM_PLAY_TIME, todayTime)
            } else {
                AppConfigSharedPreferences.setAppInfoString(context, AppConfigSharedPreferences.TODAY_NOT_SHOW_ROOM_PLAY_TIME, "")
            }
        }
        // Restored from preferences after the listener is attached; a value saved on an earlier
        // day or under another uid does not match, so the toggle starts unselected.
        checkBox.isSelected = todayTime == AppConfigSharedPreferences.getAppInfoString(context, AppConfigSharedPreferences.TODAY_NOT_SHOW_ROOM_PLAY_TIME, "")
    }
}
