/*
 * Lets a user extend an ongoing one-to-one voice call. Assigning callAccept shows the line-end
 * notice text. Tapping the large add-time button asks BelovedVoiceVM for a prepare result and
 * builds a confirm dialog from it. Confirming calls addTime, and the result is posted as a
 * BelovedAddTimeEvent on the default EventBus. onBelovedInsufficientEvent is a plain public
 * method, so the caller must pass insufficient-time events in.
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
import me.hgj.jetpackmvvm.ext.view.clickNoRepeat
import org.greenrobot.eventbus.EventBus
import os.imlive.framework.view.shape.widget.HTextView
import os.imlive.main.R
import os.imlive.main.data.model.AddTimePrepare
import os.imlive.main.data.model.CallAccept
import os.imlive.main.kt.alphaGoneAnim
import os.imlive.main.kt.getString
import os.imlive.main.kt.toast
import os.imlive.main.ui.voice1v1.evenbus.BELOVED_STATE_DEFAULT
import os.imlive.main.ui.voice1v1.evenbus.BELOVED_STATE_REMIND
import os.imlive.main.ui.voice1v1.evenbus.BelovedAddTimeEvent
import os.imlive.main.ui.voice1v1.evenbus.BelovedInsufficientEvent
import os.imlive.main.ui.widget.dialog.CommDialog
import os.imlive.main.vm.BelovedVoiceVM

/**
 * @description 通话中添加通话时长
 */
class BelovedCallingAddTimeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    var callAccept: CallAccept? = null
        set(value) {
            field = value
            // A null value leaves the current tips text untouched.
            value?.apply { initView(this) }
        }

    private val tvTips: TextView? by lazy { findViewById(R.id.tvTips) }
    private val tvAddTimeBig: HTextView? by lazy { findViewById(R.id.tvAddTimeBig) }

    private val activity: AppCompatActivity by lazy { context as AppCompatActivity }
    private val belovedVoiceVM: BelovedVoiceVM by lazy { ViewModelProvider(activity)[BelovedVoiceVM::class.java] }

    init {
        // Inflation must come before the click wiring, since tvAddTimeBig is looked up lazily on
        // its first access here.
        View.inflate(context, R.layout.include_beloved_calling_add_time, this)
        tvAddTimeBig?.clickNoRepeat {
            belovedVoiceVM.addTimePrepare { prepare ->
                showAddTimeDialog(prepare)
            }
        }
    }

    private fun initView(callAccept: CallAccept) {
        tvTips?.apply {
            // A missing heartbeatLineInfo sets null, which leaves the tips text empty.
            text = callAccept.heartbeatLineInfo?.lineEndNoticeTips
        }
    }

    /**
     * 通话时长不足的通知
     */
    fun onBelovedInsufficientEvent(e: BelovedInsufficientEvent) {
        // DEFAULT passes true and REMIND passes false to alphaGoneAnim; any other state is
        // ignored.
        if (e.state == BELOVED_STATE_DEFAULT){
            alphaGoneAnim(true)
        } else if (e.state == BELOVED_STATE_REMIND){
            alphaGoneAnim(false)
        }
    }

    /**
     * A single-button dialog whose confirm label puts 继续连线 on the first line and the server's
     * buttonTips on the second.
     */
    private fun showAddTimeDialog(prepare: AddTimePrepare) {
        CommDialog.Builder(activity)
            .setTitle(getString(R.string.hint))
            .setContent(prepare.popupTips)
            .setGravity(Gravity.CENTER)
            .setShowMultiButton(false)
            .setConfirmBtnText("继续连线\n${prepare.buttonTips}")
            .setConfirmClickListener { view ->
                confirmAddTime(view)
            }
            .build()
    }

    private fun confirmAddTime(v: View) {
        // Subscribers receive the remainSecond value from the addTime response before the server's
        // tips text is toasted.
        belovedVoiceVM.addTime { addTime ->
            EventBus.getDefault().post(BelovedAddTimeEvent(addTime.remainSecond))
            toast(addTime.tips)
        }
    }

}
