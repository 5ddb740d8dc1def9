/*
 * Holds the call controls for a voice call: a microphone toggle, a speaker toggle and an end
 * button, inflated from a layout into this ConstraintLayout. Click handlers are set only once
 * callAccept is given a non-null value. The mic and speaker clicks flip flags on the shared
 * BelovedVoiceManager instance. Icons change only when onMikeOpen or onSpeakerOpen is called.
 */
package os.imlive.main.ui.voice1v1.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import me.hgj.jetpackmvvm.ext.view.click
import os.imlive.main.R
import os.imlive.main.data.model.CallAccept
import os.imlive.main.ui.voice1v1.activity.BelovedCallingActivity
import os.imlive.main.ui.voice1v1.manage.BelovedVoiceManager
import os.imlive.main.vm.BelovedVoiceVM

/**
 * 呼叫操作面板
 */
class BelovedCallingOperateView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(
    context, attrs, defStyleAttr
) {

    init {
        // Passing this as the root attaches the layout's children directly to this view, so the
        // lazy findViewById lookups below find them.
        View.inflate(context, R.layout.beloved_view_calling_operate, this)
    }

    private val ivSpeaker by lazy { findViewById<ImageView>(R.id.ivSpeaker) }
    private val ivEnd by lazy { findViewById<ImageView>(R.id.ivEnd) }
    private val ivMike by lazy { findViewById<ImageView>(R.id.ivMike) }
    /**
     * The cast throws if the view was inflated with a context that is not an AppCompatActivity.
     */
    private val activity by lazy { context as AppCompatActivity }
    private val belovedVoiceVM by lazy {
        ViewModelProvider(activity).get(BelovedVoiceVM::class.java)
    }

    var callAccept: CallAccept? = null
        set(value) {
            // Null keeps the stored field null and sets no click handlers.
            field = value
            value?.let {
                initView(it)
            }
        }

    private fun initView(callAccept: CallAccept) {

        ivMike?.click {
            // Only the manager flag flips here; the icon stays as it is until onMikeOpen is
            // called.
            BelovedVoiceManager.instance.isMikeOpen = !BelovedVoiceManager.instance.isMikeOpen
        }

        ivSpeaker?.click {
            BelovedVoiceManager.instance.isSpeakerOpen = !BelovedVoiceManager.instance.isSpeakerOpen
        }

        // If the host activity is not a BelovedCallingActivity, the end click does nothing.
        ivEnd?.click {
            (activity as? BelovedCallingActivity)?.hangUp()
        }
    }

    /**
     * 打开或关闭麦克风
     */
    fun onMikeOpen(isOpen: Boolean) {
        val resId =
            if (isOpen) R.drawable.beloved_ic_voice_call_mic_open else R.drawable.beloved_ic_voice_call_mic_close
        // For example, onMikeOpen(false) shows the closed-mic drawable.
        ivMike?.setImageResource(resId)
    }

    /**
     * 打开或关闭扬声器
     */
    fun onSpeakerOpen(isOpen: Boolean) {
        val resId =
            if (isOpen) R.drawable.beloved_ic_voice_call_speaker_open else R.drawable.beloved_ic_voice_call_speaker_close
        ivSpeaker?.setImageResource(resId)
    }
}
