/*
 * Shows the switch-anchor button of a one-to-one voice call and drives the switch. Assigning
 * callAccept runs initView, which shows the view only for one state, line type and role. It then
 * either counts down to the free-switch limit or shows the paid label at once. A click fetches
 * prepare data from the activity-scoped BelovedVoiceVM and shows a dialog with its tips. The
 * changeAnchor result then leads to callJoin and the matching page. One countdown job is kept,
 * replaced on restart and cancelled on detach.
 */
package os.imlive.main.ui.voice1v1.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import kotlinx.coroutines.Job
import me.hgj.jetpackmvvm.ext.view.clickNoRepeat
import os.imlive.main.R
import os.imlive.main.data.model.CallAccept
import os.imlive.main.data.model.ChangeAnchorPrepare
import os.imlive.main.kt.countDownCoroutines
import os.imlive.main.kt.getString
import os.imlive.main.ui.voice1v1.activity.BelovedCallingActivity
import os.imlive.main.ui.voice1v1.activity.BelovedMatchingActivity
import os.imlive.main.ui.voice1v1.manage.BelovedVoiceManager
import os.imlive.main.ui.widget.dialog.CommDialog
import os.imlive.main.vm.BelovedVoiceVM

class BelovedChangeAnchorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
        ConstraintLayout(context, attrs, defStyle) {
    /**
     * Read only through safe calls, so a layout without this id turns clicks and label updates
     * into no-ops.
     */
    private val tvChange: TextView? by lazy { findViewById(R.id.tv_qie_huan) }
    private val activity: AppCompatActivity by lazy { context as AppCompatActivity }
    /**
     * The host context must be an AppCompatActivity or the cast fails; the view model is scoped to
     * that activity, so other views in it share the same instance.
     */
    private val belovedVoiceVM: BelovedVoiceVM by lazy {
        ViewModelProvider(activity).get(BelovedVoiceVM::class.java)
    }
    /**
     * Read by initView, so set it before callAccept: the setter renders at once and a later change
     * is not applied.
     */
    var state: Int = 0
    private var job: Job? = null
    var cardId = 0L
    var toneId = 0L
    var selectGender = 2
    var callAccept: CallAccept? = null
        set(value) {
            field = value
            value?.run {
                initView(this)
            }
        }

    init {
        inflate(context, R.layout.ac_change_anchor, this)
        tvChange?.clickNoRepeat {
            belovedVoiceVM.changeAnchorPrepare {
                showChangeAnchorDialog(it)
            }
        }
    }

    private fun doNothing(view: View) = Unit
    private fun onChangeAnchorResult(it: Any) {
        exitAndGoMatchPage()
    }

    private fun onChangeAnchorClick(it: ChangeAnchorPrepare) {
        belovedVoiceVM.changeAnchor(it.free) { onChangeAnchorResult(it) }
    }

    private fun showChangeAnchorDialog(prepare: ChangeAnchorPrepare) {
        CommDialog.Builder(activity)
                .setTitle(prepare.tips)
                .setGravity(Gravity.CENTER)
                .setCancelBtnText(getString(R.string.cancel))
                .setCancelClickListener { onChangeAnchorClick(prepare) }
                .setConfirmBtnText(getString(R.string.continue_enter))
                .setConfirmClickListener(::doNothing)
                .build()
    }

    private fun exitAndGoMatchPage() {
        // The matching page is started right after callJoin is issued, not inside its callback.
        // The callback tears down the voice manager and resets the calling activity's parameters
        // with the server wait time. The host must be a BelovedCallingActivity for that cast.
        belovedVoiceVM.callJoin(cardId, toneId) {
            BelovedVoiceManager.getInstance().onDestroyBelovedVoice()
            (activity as BelovedCallingActivity).updateParam(
                    0,
                    cardId,
                    toneId,
                    selectGender,
                    it.waitDurationSecond
            )
        }
        BelovedMatchingActivity.start(activity)
    }

    private fun initView(accept: CallAccept) {
        accept.heartbeatLineInfo?.run {
            visibility = if (state == 1 && heartbeatLineType == 2 && role == 1) VISIBLE else GONE
            if (visibility == VISIBLE) {
                // If the anchor was already switched or the free window has passed, the paid label
                // is shown with no countdown.
                if (changeAnchor || serverTime >= freeChangeButtonLimitTime) {
                    updateText(payChangeAnchorButton)
                } else {
                    // toInt runs before the division, so sub-second remainders are dropped: a
                    // limit of 1,065,500 ms and a server time of 1,000,000 ms give 65,500 ms and
                    // then 65 seconds.
                    val seconds = (freeChangeButtonLimitTime - serverTime).toInt() / 1000
                    startCountDown(
                            freeChangeAnchorButton,
                            payChangeAnchorButton,
                            seconds
                    )
                }
            }
        }
    }

    /**
     * Each tick shows the free label with the remaining seconds, such as "label(12s)", and the
     * paid label replaces it when the count ends.
     */
    private fun startCountDown(
            freeChangeAnchorButton: String,
            payChangeAnchorButton: String,
            countTime: Int
    ) {
        //取消原来的协程
        job?.cancel()
        //倒计时显示
        job = countTime.countDownCoroutines(
                activity,
                onTick = { remainTime, _ ->
                    updateText("${freeChangeAnchorButton}(${remainTime}s)")
                },
                onFinish = { updateText(payChangeAnchorButton) }
        )
    }

    private fun updateText(text: String) {
        tvChange?.run {
            this.text = text
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the countdown so no tick writes to the label after the view has left the window.
        job?.cancel()
    }
}
