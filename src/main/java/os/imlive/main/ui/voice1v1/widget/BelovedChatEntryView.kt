/*
 * Shows an entry button for starting a heartbeat voice call from a chat. It stays hidden until
 * refreshData stores the target id and gender and the shared BelovedVoiceVM reports through
 * entryFromChat that the entry is allowed. A click logs an event and then either shows a toast or
 * asks callPrepare about that target. It then opens BelovedVoiceActivity with the result.
 */
package os.imlive.main.ui.voice1v1.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import me.hgj.jetpackmvvm.ext.view.clickNoRepeat
import os.imlive.framework.utils.GlideLoader
import os.imlive.main.R
import os.imlive.main.data.model.CallPrepare
import os.imlive.main.kt.toast
import os.imlive.main.ui.live.util.isInTheRoom
import os.imlive.main.ui.voice1v1.activity.BelovedVoiceActivity
import os.imlive.main.util.MobAgent
import os.imlive.main.vm.BelovedVoiceVM

class BelovedChatEntryView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0)
    : ConstraintLayout(context, attrs, defStyle) {
    private val belovedVoiceVM: BelovedVoiceVM by lazy { ViewModelProvider(context as AppCompatActivity).get(BelovedVoiceVM::class.java) }
    private val acivPhone: AppCompatImageView by lazy { findViewById(R.id.aciv_phone) }
    /**
     * Stays zero until refreshData runs, so a click before that passes 0 to callPrepare.
     */
    private var tid = 0L
    private var selectGender = 2

    init {
        inflate(context, R.layout.widget_beloved_chat_entry, this)
        context.obtainStyledAttributes(attrs, R.styleable.BelovedChatEntryView)
                .apply {
                    // The look attribute defaults to 0 when the layout XML does not set it.
                    val look = getInt(R.styleable.BelovedChatEntryView_look, 0)
                    // The typed array is recycled right after the single read, since nothing else
                    // is taken from it.
                    recycle()
                    // Hidden from the start; only the entryFromChat callback in refreshData can
                    // make it visible.
                    visibility = GONE
                    clickNoRepeat {
                        MobAgent.pushBelovedVoiceChatBtn(getContext())
                        if (look == 0 || context.isInTheRoom()) {
                            toast("房间中无法发起心动语音")
                        } else {
                            belovedVoiceVM.callPrepare(tid) {
                                startVoiceActivity(context, it)
                            }
                        }
                    }
                    GlideLoader.loadResourceWebpCenterCropById(
                            context,
                            acivPhone,
                            R.mipmap.qiao_yan_phone
                    )
                }
    }

    private fun startVoiceActivity(context: Context, callPrepare: CallPrepare) {
        // Passes the tid and selectGender last given to refreshData, with gender 2 if it was never
        // set.
        BelovedVoiceActivity.start(context, callPrepare, tid, selectGender)
    }

    fun refreshData(tid: Long, selectGender: Int = 2) {
        this.tid = tid
        this.selectGender = selectGender
        belovedVoiceVM.entryFromChat(tid) {
            visibility = if (it) VISIBLE else GONE
        }
    }
}
