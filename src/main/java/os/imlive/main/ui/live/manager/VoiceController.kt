/*
 * Mutes or restores room audio across whichever live screens are open. It is written as a Context
 * extension so the prompt dialog can be built on the caller. Each branch first handles the
 * voice-room mic stream and local volume. It then checks which live activities exist and adjusts
 * their playback or publish options through AgoraAgentDelegate. The Boolean result is true only
 * when muting while the front activity is LivePushActivity. Every other path returns false.
 */
package os.imlive.main.ui.live.manager

import android.content.Context

import os.imlive.main.FloatingApplication
import os.imlive.main.data.repository.KV
import os.imlive.main.pusher.agora.AgoraAgentDelegate
import os.imlive.main.ui.live.activity.LivePlayActivity
import os.imlive.main.ui.live.activity.LivePushActivity
import os.imlive.main.ui.live.activity.LiveUnionActivity
import os.imlive.main.ui.widget.dialog.CommDialog

object VoiceController {
    @JvmName("muteAllRoomOf") fun muteAllRoom(context: Context, isMute: Boolean) = context.muteAllRoom(isMute)

    /**
     * 禁音.
     */
    fun Context.muteAllRoom(isMute: Boolean): Boolean {
        if (isMute) {//禁音.
            //上麦推流状态才推流.
            if (LiveVoiceLinkerManager.instance.currUserMikeState == 0) AgoraAgentDelegate.muteLocalAudioStreamEx(
                true
            )

            //正常关闭音频
            if (LiveVoiceManager.instance.inRoom && !LiveVoiceManager.instance.isMuteVolume) {
                // Local volume is muted only while in the voice room and when that room has not
                // already muted it itself.
                AgoraAgentDelegate.setLocalVolumeMute(true)
            }
            // When the front activity is pushing a live stream, only the mic and volume steps
            // above run. A prompt dialog is built, and the early return skips the play and union
            // sections.
            if (FloatingApplication.getInstance().activity is LivePushActivity) {
                CommDialog.Builder(this)
                    .setTitle("温馨提示")
                    .setContent("当前正在直播，无法发送语音")
                    .setConfirmClickListener { }
                    .setShowMultiButton(false)
                    .setConfirmBtnText("确定")
                    .build()

                return true

            }
            // This test uses getActivity for the class rather than the front activity, so the play
            // and union sections are independent and both may run in one call.
            if (FloatingApplication.getInstance().getActivity(LivePlayActivity::class.java) != null) {

                //关闭音频播放.
                LiveLinkerManager.instance.setRemoteAudioPlayEnable(false)

                // Publish options are switched off only in voice live mode and only while the play
                // screen is publishing local audio.
                if (FloatingApplication.getInstance().isLiveVoice && LiveLinkerManager.instance.currPublishLocalAudioStream) AgoraAgentDelegate.linkVoiceUpdateOptions(
                    false
                )
            }
            if (FloatingApplication.getInstance().getActivity(LiveUnionActivity::class.java) != null) {
                AgoraAgentDelegate.setLocalVolumeMute(true)
                if (FloatingApplication.getInstance().isLiveVoice && LiveUnionLinkerManager.instance.currPublishLocalAudioStream) AgoraAgentDelegate.linkVoiceUpdateOptions(
                    false
                )
            }
        } else {//恢复原有.
            //上麦推流状态才推流.
            if (LiveVoiceLinkerManager.instance.userCurrState == 2 && LiveVoiceLinkerManager.instance.currUserMikeState == 0) AgoraAgentDelegate.muteLocalAudioStreamEx(
                false
            )
            // This mirrors the mute branch: volume comes back only while in the voice room and
            // when its own mute flag is off.
            if (LiveVoiceManager.instance.inRoom && !LiveVoiceManager.instance.isMuteVolume) {
                AgoraAgentDelegate.setLocalVolumeMute(false)
            }

            if (FloatingApplication.getInstance().getActivity(LivePlayActivity::class.java) != null) {

                //打开音频播放.
                //小窗且设置了小窗静音时不恢复.
                if (!LiveLinkerManager.instance.mini || !KV.getBoolean(
                        "videoFloatWindowAudioMute",
                        false
                    )
                ) LiveLinkerManager.instance.setRemoteAudioPlayEnable(true)

                if (FloatingApplication.getInstance().isLiveVoice && LiveLinkerManager.instance.currPublishLocalAudioStream) AgoraAgentDelegate.linkVoiceUpdateOptions(
                    true
                )
            }
            // In the union screen, local volume stays muted when it is in mini mode and the stored
            // videoFloatWindowAudioMute flag is true. Otherwise the volume is restored.
            if (FloatingApplication.getInstance().getActivity(LiveUnionActivity::class.java) != null) {

                //小窗且设置了小窗静音时不恢复.
                if (!LiveUnionLinkerManager.instance.mini || !KV.getBoolean(
                        "videoFloatWindowAudioMute",
                        false
                    )
                ) AgoraAgentDelegate.setLocalVolumeMute(false)

                // Publish options are turned back on only in voice live mode and only while the
                // union screen is publishing local audio.
                if (FloatingApplication.getInstance().isLiveVoice && LiveUnionLinkerManager.instance.currPublishLocalAudioStream) AgoraAgentDelegate.linkVoiceUpdateOptions(
                    true
                )
            }
        }
        // This is reached by every restore call and by every mute outside the push screen.
        return false
    }
}
