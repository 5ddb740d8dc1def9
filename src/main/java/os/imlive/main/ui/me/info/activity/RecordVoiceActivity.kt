/*
 * Records a voice clip, uploads it and saves it as the user's profile voice. The confirm callback
 * rejects clips shorter than 5, stores the path and duration, and starts the upload. The upload
 * observer then deletes the local recording, submits the uploaded URL for audio audit and, once
 * that succeeds, sends it with the stored duration to the voice update call before finishing. A
 * ban event from the event bus resets the recorder to its start state.
 */
package os.imlive.main.ui.me.info.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import java.io.File
import me.hgj.jetpackmvvm.ext.view.b
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import os.imlive.main.R
import os.imlive.main.config.ActivityResultCode
import os.imlive.main.data.http.adapter.canToast
import os.imlive.main.data.http.response.BaseResponse
import os.imlive.main.data.http.response.request
import os.imlive.main.data.http.response.request1
import os.imlive.main.data.http.response.ResponseCode
import os.imlive.main.data.model.event.CommonEvent
import os.imlive.main.data.model.event.EventType
import os.imlive.main.data.model.manager.UserManager
import os.imlive.main.databinding.ActivityRecordVoiceBinding
import os.imlive.main.kt.toast
import os.imlive.main.mvvm.app.base.BaseActivity1
import os.imlive.main.ui.widget.RecordVoiceView
import os.imlive.main.util.AudioPlayer
import os.imlive.main.util.XStatusBarHelper
import os.imlive.main.vm.BaseVM
import os.imlive.main.vm.FileUploadViewModel
import os.imlive.main.vm.UserViewModel

/**
 * 编辑录音
 */
class RecordVoiceActivity : BaseActivity1<BaseVM, ActivityRecordVoiceBinding>() {

    override fun setStatusBar(color: Int, dark: Boolean) {
        XStatusBarHelper.immersiveStatusBar(this)
    }
    companion object {
        fun start(context: Activity) {
            val intent = Intent(context, RecordVoiceActivity::class.java)
            // Launched for a result under the edit-user-voice request code.
            context.startActivityForResult(intent, ActivityResultCode.EDIT_USER_VOICE_REQUEST)
        }
    }

    private val userVM by viewModels<UserViewModel>()
    private val fileVM by viewModels<FileUploadViewModel>()

    override fun createObserver() {
        super.createObserver()
        // Every result hides the loading dialog, but only type 1 continues. The duration saved
        // here is the field set in the confirm callback, so uploads must start from that callback.
        fileVM.uploadChatData.request(this) { params ->
            dismissLoading()
            // type 1: upload finished
            if (params.type == 1) {
                AudioPlayer.getInstance().deleteFile()
                fileVM.auditResource(params.url, UserManager.getInstance().getMyUid(), "AUDIO").request1(this) {
                    userVM.voiceUpdate(params.url, duration).request(this) {
                        finish()
                    }
                        }
            }
        }
        // This second observer on the same data only reports failures. It falls back to the
        // network_error text when msg is null or empty.
        fileVM.uploadChatData.observe(this) {
            if (!it.succeed()) toast(it.msg.orEmpty().ifEmpty { getString(R.string.network_error) })
        }
    }

    /**
     * Both fields are set just before the upload starts, and duration is read again when the voice
     * is saved.
     */
    var duration = 0
    var path:String = ""
    override fun initView(savedInstanceState: Bundle?) {
        mViewBind.ivBack.setOnClickListener { finish() }
        mViewBind.recordVoiceView.onConfirm = onConfirm@{ path, duration ->
            val fDuration = duration.toInt()
            // The duration is checked after toInt, and clips under 5 are rejected before any
            // upload.
            if (fDuration < 5) {
                toast("录音时长不低于5秒")
                return@onConfirm
            }
            showLoading("上传中...")
            this.path = path
            this.duration = fDuration
            fileVM.uploadChat(this, File(path), "/person/audio")
        }

        //换一换提示
        mViewBind.ivChangeTips.b { changeTips() }
        // Loads the first tip on open. Each later call observes a new voiceTips result.
        changeTips()
    }

    private fun changeTips() {
        userVM.voiceTips().observe(this) {
            if (it.succeed()) {
                mViewBind.tvText.text = it.data
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUploadFail(event: CommonEvent<BaseResponse<Any>>) {
        // Ignores events of other types and those that carry no data.
        if (event.type != EventType.BanModify || event.data == null) {
            return
        }

        if (event.data.code == ResponseCode.F_BAN_MODIFY
            || event.data.code == ResponseCode.F_BAN_UP_MIC
            || event.data.code == ResponseCode.F_BAN_CHAT_WORLD
            || event.data.code == ResponseCode.F_BAN_PRIVATE_CHAT
            || event.data.code.canToast()
        ) {
            // Puts the recorder back in START so the user can record again.
            mViewBind.recordVoiceView.currentState = RecordVoiceView.RecordState.START
        }

    }
}
