/*
 * Shows a small bubble that guides the user toward the true-love feature, with its size and images
 * chosen by GuideType. The constructor does all the work. It inflates the layout and sets the
 * width and images from the guide type. The main image runs openFunc and then dismisses, and the
 * close image only dismisses. It also starts a countdown of 20 whose completion dismisses. Every
 * way of closing goes through the dismiss listener, which cancels the countdown and then calls
 * dismissFunc.
 */
package os.imlive.main.ui.live.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.PopupWindow
import androidx.appcompat.widget.AppCompatImageView
import kotlinx.coroutines.Job
import os.imlive.main.R
import os.imlive.main.kt.countDownCoroutines
import os.imlive.main.kt.dp

/**
 * 情侣引导气泡
 */
class GuideTrueLoveWindow(
    context: Context,
    guideType: GuideType,
    openFunc: (() -> Unit),
    dismissFunc: (() -> Unit)
) : PopupWindow(context) {

    /**
     * Sets the bubble width, the background image and the close icon colour; RELAX_GAME is the
     * only type with the black close icon.
     */
    enum class GuideType {
        ROOM,
        LIVE,
        RELAX_GAME,
        ULIVE,
    }

    init {
        // Height is always 48dp, while the width depends on the type; for example, LIVE gives
        // 284dp and ULIVE shares ROOM's 299dp.
        width = when (guideType) {
            GuideType.ROOM, GuideType.ULIVE -> 299.dp
            GuideType.LIVE -> 284.dp
            GuideType.RELAX_GAME -> 293.dp
        }
        height = 48.dp
        contentView = View.inflate(context, R.layout.dialog_guide_true_love_begin, null)

        // 跳转
        contentView.findViewById<AppCompatImageView>(R.id.iv_true_love).apply {
            setImageResource(
                when (guideType) {
                    GuideType.ROOM -> R.drawable.bg_guide_true_love_popup_room
                    GuideType.ULIVE -> R.drawable.bg_guide_true_love_popup_uvideoroom
                    GuideType.LIVE -> R.drawable.bg_guide_true_love_popup_live
                    GuideType.RELAX_GAME -> R.drawable.bg_guide_true_love_popup_relax_game
                }
            )
            setOnClickListener {
                // openFunc runs before dismiss, so the caller's action happens before dismissFunc
                // is called from the dismiss listener.
                openFunc()
                dismiss()
            }
        }

        // 关闭
        contentView.findViewById<AppCompatImageView>(R.id.iv_close_pop).apply {
            setImageResource(
                when (guideType) {
                    GuideType.ROOM,
                    GuideType.ULIVE,
                    GuideType.LIVE -> R.drawable.likeu_ic_guide_true_love_close_white

                    GuideType.RELAX_GAME -> R.drawable.likeu_ic_guide_true_love_close_black
                }
            )
            setOnClickListener {
                dismiss()
            }
        }

        // 倒计时结束后自动关闭
        var countDownJob: Job? = null
        // The job is kept in a local so that the dismiss listener below can cancel it when the
        // bubble is closed early by a click.
        countDownJob = 20.countDownCoroutines(
            onFinish = {
                dismiss()
            })

        // Every close path ends here (image click, close icon or countdown), so dismissFunc is
        // where callers learn the bubble is gone.
        setOnDismissListener {
            countDownJob?.cancel()
            countDownJob = null
            dismissFunc()
        }
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The bubble takes no focus and does not close on outside touches, so input keeps reaching
        // the screen behind it.
        isOutsideTouchable = false
        isFocusable = false

    }
}
