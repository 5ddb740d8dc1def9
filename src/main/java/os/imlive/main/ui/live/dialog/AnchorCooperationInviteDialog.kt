/*
 * Presents another anchor's cooperation invite from an InviteIM: the task name, avatar, nickname
 * and four counts, plus a 10-second countdown shown on the reject button. The user either agrees,
 * rejects, or lets the countdown run out, which is treated as a rejection. Every path ends in
 * dismiss, which cancels the countdown so its finish handler cannot fire after the dialog is gone.
 * Callers supply agreeCallback and rejectCallback, then call showDialog.
 */
package os.imlive.main.ui.live.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import kotlinx.coroutines.Job

import os.imlive.framework.utils.GlideLoader
import os.imlive.framework.view.RoundImageView
import os.imlive.main.R
import os.imlive.main.data.model.InviteIM
import os.imlive.main.kt.countDownCoroutines
import os.imlive.main.kt.topToBottomLG
import os.imlive.main.util.DensityUtil

/**
 * 主播邀请合作
 */
class AnchorCooperationInviteDialog(
    private val mContext: Context,
    private val inviteIM: InviteIM,
    private val agreeCallback: () -> Unit,
    private val rejectCallback: () -> Unit,
) : Dialog(mContext, R.style.MyTransparentDialog) {

    /**
     * The countdown coroutine is kept so that dismiss can cancel it; it is null whenever no
     * countdown is running.
     */
    private var job: Job? = null

    private val tvTitle by lazy { findViewById<TextView>(R.id.tvTitle) }
    private val llWord by lazy { findViewById<LinearLayout>(R.id.llWord) }
    private val tvWord by lazy { findViewById<TextView>(R.id.tvWord) }
    private val imvHead by lazy { findViewById<RoundImageView>(R.id.imvHead) }
    private val tvName by lazy { findViewById<TextView>(R.id.tvName) }
    private val imvTodayRecode by lazy { findViewById<ImageView>(R.id.imvTodayRecode) }
    private val llRecode by lazy { findViewById<LinearLayout>(R.id.llRecode) }
    private val tvAdditional by lazy { findViewById<TextView>(R.id.tvAdditional) }
    private val tvHightRank by lazy { findViewById<TextView>(R.id.tvHightRank) }
    private val tvMiddleRank by lazy { findViewById<TextView>(R.id.tvMiddleRank) }
    private val tvPrimary by lazy { findViewById<TextView>(R.id.tvPrimary) }
    private val tvReject by lazy { findViewById<TextView>(R.id.tvReject) }
    private val tvAgree by lazy { findViewById<TextView>(R.id.tvAgree) }

    init {
        val view: View =
            LayoutInflater.from(mContext).inflate(R.layout.dialog_anchor_cooperation_invite, null)
        setContentView(view)

    }

    private fun initView() {
        tvWord.topToBottomLG("#FDF69E", "#FFFFF3")
        tvWord.text = inviteIM.taskName
        GlideLoader.loadLiveImage(mContext, inviteIM.head, imvHead)
        tvName.text = inviteIM.nickName
        tvAdditional.text = inviteIM.randomNum.toString()
        tvHightRank.text = inviteIM.seniorNum.toString()
        tvMiddleRank.text = inviteIM.middleNum.toString()
        tvPrimary.text = inviteIM.juniorNum.toString()

        // Counts down from 10 and writes the remaining seconds into the reject label on each tick.
        // When the countdown ends, it calls rejectCallback first and then dismisses, so a timeout
        // behaves like pressing reject.
        job =
            10.countDownCoroutines(
                onTick = { second, _ ->
                    tvReject.text = "打不动(${second}s)"
                },
                onFinish = {
                    rejectCallback()
                    dismiss()
                })

        // The callback runs before dismiss. dismiss cancels the countdown, so a manual reject
        // cannot be followed by a second rejectCallback from onFinish.
        tvReject.setOnClickListener {
            rejectCallback()
            dismiss()
            job?.cancel()
            job = null
        }

        // Agreeing also stops the countdown through dismiss, so rejectCallback is never called
        // after agreeCallback.
        tvAgree.setOnClickListener {
            agreeCallback()
            dismiss()
            job?.cancel()
            job = null
        }

    }

    /**
     * Any dismissal path, including a back-press cancel, passes through here and stops the
     * countdown. A cancel from the back key closes the dialog without calling either callback.
     */
    override fun dismiss() {
        job?.cancel()
        job = null
        super.dismiss()
    }

    /**
     * Touching outside the dialog is disabled so the invite cannot be closed by a stray tap. The
     * window is 281dp wide, wraps its height and is centred.
     */
    fun showDialog() {
        initView()
        setCanceledOnTouchOutside(false)
        val dialogWindow = window
        val lp = dialogWindow?.attributes
        lp?.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp?.width = DensityUtil.dp2px(281)
        lp?.gravity = Gravity.CENTER
        dialogWindow?.attributes = lp

        // The context is cast to Activity here, so showDialog fails for any other kind of context.
        if (!(mContext as Activity).isFinishing) {
            show()
        }
    }

}
