/*
 * Holds the state of the one active one-to-one voice call: the accepted call, the mic and speaker
 * switches, and the teardown that ends the call. inRoom, the role checks, targetUid and coverUrl
 * are all derived from callAccept on each read, so setting or clearing it changes them at once.
 * The mic and speaker setters push each change to the Agora agent and then to the listener. Both
 * teardown paths stop Agora, release the heartbeat and clear callAccept through onDestroy.
 */
package os.imlive.main.ui.voice1v1.manage

import os.imlive.main.FloatingApplication
import os.imlive.main.data.im.topic.beloved.heartBeat
import os.imlive.main.data.model.CallAccept
import os.imlive.main.kt.toast
import os.imlive.main.pusher.agora.AgoraBelovedVoiceAgent
import os.imlive.main.ui.MainActivity

class BelovedVoiceManager private constructor() {

    var onStateChangeListener: OnStateChangeListener? = null

    var callAccept: CallAccept? = null

    /**
     * Evaluated once at construction, when callAccept is still null, so this starts at 0 and does
     * not follow later assignments to callAccept.
     */
    var recordId: Long = callAccept?.heartbeatLineInfo?.recordId ?: 0

    val inRoom: Boolean
        get() = callAccept != null

    fun checkAndGoRoom(block: () -> Unit = {}) {
        if (inRoom) {
            toast("通话中无法进入房间与直播间")
            return
        }
        block()
    }

    // 是否屏蔽
    val shielding: Boolean = true

    //主播的封面url
    val coverUrl: String
        get() {
            return callAccept?.heartbeatLineInfo?.anchorHead ?: ""
        }

    var isMikeOpen = true
        set(value) {
            field = value
            AgoraBelovedVoiceAgent.getInstance().setLocalMike(value)
            onStateChangeListener?.onMikeOpen(value)
        }

    var isSpeakerOpen = true
        set(value) {
            field = value
            AgoraBelovedVoiceAgent.getInstance().setEnableSpeakerphone(value)
            onStateChangeListener?.onSpeakerOpen(value)
        }

    //角色是否是 主播
    fun isAnchor(role: Int? = callAccept?.heartbeatLineInfo?.role): Boolean {
        // Only the value 2 counts as anchor; any other value, including null when there is no
        // call, makes isNormalUser true.
        return role == 2
    }

    //角色是否是 观众
    fun isNormalUser() = !isAnchor()

    //获取目标用户id
    fun targetUid(): Long {
        // Returns the other party: the user when this side is the anchor, otherwise the anchor.
        // Both branches give 0 when there is no call.
        return if (isAnchor()) {
            callAccept?.heartbeatLineInfo?.userId ?: 0L
        } else {
            callAccept?.heartbeatLineInfo?.anchorId ?: 0L
        }
    }

    //进入房间切换到后台
    fun onBackgroundLiveVoice() {

    }

    /**
     * 销毁全部语音房
     */
    fun onDestroyBelovedVoice() {
        // Only this path also hides the minimized view, and only if a MainActivity instance is
        // found.
        FloatingApplication.getInstance().getActivity(MainActivity::class.java)
            ?.hideBelovedVoiceMinimizeView()
        AgoraBelovedVoiceAgent.getInstance().destoryAgora()
        heartBeat.release()
        onDestroy()
    }

    /**
     * 销毁悬浮窗恢复到后台
     */
    fun onDestroyFromMinimize() {
        AgoraBelovedVoiceAgent.getInstance().destoryAgora()
        heartBeat.release()
        onDestroy()
    }

    fun onDestroy() {
        // Going through the setters also turns the Agora mic and speaker off and notifies the
        // listener of each change.
        isMikeOpen = false
        isSpeakerOpen = false
        callAccept = null
    }

    companion object {
        val instance: BelovedVoiceManager
            get() = HolderInstance.instance
        @JvmName("instance") fun getInstance() = instance
    }

    object HolderInstance {
        val instance = BelovedVoiceManager()
    }

    interface OnStateChangeListener {
        fun onMikeOpen(isOpen: Boolean)
        fun onSpeakerOpen(isOpen: Boolean)
    }
}
