/*
 * Prepares joining a mic link. It asks for the microphone permission and, if the user is in a
 * room, leaves it before reporting through resp. Leaving is confirmed through a dialog, unless the
 * user ticked its checkbox before: that stores a flag, so later calls skip the dialog and exit at
 * once. resp gets true when no room is open or leaving succeeded, and false, with a toast, when
 * leaving fails.
 */
package os.imlive.main.kt

import android.Manifest
import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import os.imlive.framework.dialog.TipsDialog
import os.imlive.main.R
import os.imlive.main.data.repository.AppConfigSharedPreferences
import os.imlive.main.data.repository.KV
import os.imlive.main.ui.live.util.exitRoom
import os.imlive.main.ui.live.util.isInTheRoom

/**
 * 连麦前申请录音权限，在房间内时需先退出房间
 */
fun Context?.belovedConnect(exitRoomNow: Boolean = true, resp: (Boolean) -> Unit) {
    // Only an AppCompatActivity receiver does anything. For any other context, or null, resp is
    // never called.
    if (this is AppCompatActivity) {
        // If the permission is refused, resp is not called at all, so callers get no false result
        // for that case.
        requestPermission(this, arrayOf(Manifest.permission.RECORD_AUDIO)){ reqPermission ->
            if (!reqPermission) return@requestPermission
            if (this.isInTheRoom()
            ) { //在房间内，连麦需要弹出提示框
                if (KV.getBoolean(AppConfigSharedPreferences.HEARTBEAT_LINE_CLOSE_ROOM_TIPS, false)) {
                    exitRoom(exitRoomNow) { closeRoom ->
                        if (closeRoom) {
                            resp(true)
                        } else {
                            toast(getString(R.string.live_main_exit_room_fail))
                            resp(false)
                        }
                    }
                } else {
                    TipsDialog.Builder()
                        .setTips(getString(R.string.live_main_into_other_room_tips_connect_line))
                        .setCancelStr(getString(R.string.cancel))
                        .setSureStr(getString(R.string.live_main_conn_line_tips_confirm))
                        .setCloseClickSure(true)
                        .setShowCheckBox(true)
                        .show(this)
                        .setOnBtnClickListener(object : TipsDialog.OnBtnClickListener {
                            override fun onClick(which: Int) {
                                // Only button 1 goes on to exit. Any other choice leaves the room
                                // as it is and does not call resp.
                                if (which == 1) {
                                    exitRoom(exitRoomNow) { closeRoom ->
                                        if (closeRoom) {
                                            resp(true)
                                        } else {
                                            toast(getString(R.string.live_main_exit_room_fail))
                                            resp(false)
                                        }
                                    }
                                }
                            }
                        }).setCallback { checked ->
                            if (checked) {
                                // Stored only when the box is checked; unchecking never clears a
                                // flag that was saved earlier.
                                KV.setBoolean(
                                    AppConfigSharedPreferences.HEARTBEAT_LINE_CLOSE_ROOM_TIPS,
                                    true
                                )
                            }
                        }
                }
            } else {
                resp(true)
            }
        }
    }
}
