/*
 * A ConstraintLayout widget that plays a user's voice introduction and shows how many seconds are
 * left. setVoiceData either arms a click handler or shows a disabled state. Each click on an armed
 * view goes to playNow, which toggles playback on the shared AudioPlayer. Before playing, playNow
 * uses a cached file if one exists, otherwise it downloads the audio first; every room is muted
 * for the length of playback. The countdown job and updateTips keep the label and icons matched to
 * the play or idle state, and stopPlay lets outside code reset the view.
 */
package os.imlive.main.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.core.cause.ResumeFailedCause
import com.liulishuo.okdownload.core.listener.DownloadListener3
import kotlinx.coroutines.Job
import me.hgj.jetpackmvvm.ext.view.clickNoRepeat
import os.imlive.framework.utils.CommonUtil
import os.imlive.framework.utils.GlideLoader
import os.imlive.framework.utils.LogUtil
import os.imlive.main.R
import os.imlive.main.kt.countDownCoroutines
import os.imlive.main.kt.download
import os.imlive.main.kt.getString
import os.imlive.main.kt.splitLast
import os.imlive.main.loader.ResourceLoader
import os.imlive.main.ui.live.manager.VoiceController
import os.imlive.main.util.AudioPlayer
import java.io.File

/**
 * 用户介绍语音view
 */
class UserVoiceView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * The lookups are lazy, so they resolve only after init has inflated the right or left layout;
     * the views are nullable because the two layouts are looked up by the same ids.
     */
    private val ivUserEditLeft by lazy { findViewById<ImageView?>(R.id.iv_user_edit_left) }
    private val ivVoiceBtn by lazy { findViewById<ImageView?>(R.id.iv_voice_btn) }
    private val ivVoice by lazy { findViewById<ImageView?>(R.id.iv_voice) }
    private val tvTips by lazy { findViewById<TextView?>(R.id.tv_tips) }//60s

    /**
     * The view must be hosted in an AppCompatActivity, because this cast throws otherwise; the
     * activity scopes the countdown coroutine, the lifecycle observer and the downloads.
     */
    private val activity: AppCompatActivity by lazy { context as AppCompatActivity }

    private var voiceType = 0// 0-右侧，1-左侧
    private var voiceDuration = 0// 倒计时时间，单位s

    // 倒计时时长要与播放时长一致
    var job: Job? = null

    /**
     * The layout is inflated here, so the lazy view lookups above have children to find once any
     * method runs.
     */
    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.UserVoice)
        voiceType = typedArray.getInt(R.styleable.UserVoice_voiceType, 0)
        typedArray.recycle()

        setVoiceType(voiceType)

        // AudioPlayer.instance is shared, so audio started by this view keeps playing unless it is
        // stopped explicitly when the host activity is destroyed.
        activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                AudioPlayer.instance.stopPlay()
            }
        })
    }

    private fun setVoiceType(type: Int) {
        voiceType = type
        // Any voiceType other than 0 selects the left layout, matching the 0/1 meaning noted on
        // the field.
        val layoutId = if (voiceType == 0) R.layout.view_user_voice_right else R.layout.view_user_voice_left
        inflate(context, layoutId, this)
    }

    // 倒计时
    internal fun countDown(duration: Int) {
        // The first-frame icon for the current side marks the playing state until finish or
        // updateTips puts back the idle icons.
        val ivDrawableResId = if (voiceType == 0) R.drawable.icon_live_voice1 else R.drawable.icon_live_chat_voice1
        ivVoiceBtn?.setImageResource(ivDrawableResId)
        // The previous job is cancelled so that two countdowns never write to tvTips at the same
        // time when playback restarts.
        job?.cancel()
        // onTick receives a formatted time string, so "01:00" is shown as "60S" and any other
        // value, such as "15", is shown as "15S"; when the countdown finishes, the full duration
        // label and the idle icons come back.
        job = duration.countDownCoroutines(activity, onTick = { _, tv ->
            if (tv == "01:00") {
                tvTips?.text = "60S"
            } else {
                tvTips?.text = "${tv}S"
            }
        }, onFinish = {
            updateTips(duration)
        })
    }

    /**
     * Restores the idle look: for example, a duration of 15 shows "15S" with the static voice
     * icons of the current side.
     */
    private fun updateTips(duration: Int) {
        tvTips?.text = "${duration}S"
        if (voiceType == 0) {
            ivVoiceBtn?.setImageResource(R.drawable.icon_live_voice)
            ivVoice?.setImageResource(R.drawable.icon_live_voice0)
        } else {
            ivVoiceBtn?.setImageResource(R.drawable.icon_live_chat_voice)
            ivVoice?.setImageResource(R.drawable.icon_live_chat_voice0)
        }
    }

    /**
     * The animated left-side decoration is reloaded each time the view becomes visible, and only
     * for the left layout.
     */
    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        if (visibility == View.VISIBLE && voiceType != 0) {
            GlideLoader.loadResourceWebpCenterCropById(context, ivUserEditLeft, R.drawable.icon_live_chat_voice2)
        }
    }

    /**
     * The duration is kept in voiceDuration so that stopPlay can later restore the label without
     * being given it again.
     */
    fun setVoiceData(voiceUrl: String?, duration: Int) {
        voiceDuration = duration
        // Playback is armed only when there is a non-empty URL and a positive duration; otherwise
        // the view shows the disabled text and icon and stops taking clicks.
        if (voiceUrl != null && voiceUrl.isNotEmpty() && duration > 0) {
            ivVoice?.visibility = View.VISIBLE
            updateTips(duration)
            // clickNoRepeat wraps the listener so that fast repeated taps do not start playback
            // twice.
            this.clickNoRepeat {
                playNow(voiceUrl, duration)
            }
        } else {
            tvTips?.text = getString(R.string.gnet_send_gift_self_disable)
            ivVoice?.visibility = View.GONE
            ivVoiceBtn?.setImageResource(R.drawable.icon_live_voice_disable)
            isClickable = false
        }
    }

    /**
     * This has an effect only while the shared player is playing, so calling it when nothing plays
     * leaves the label and icons as they are.
     */
    fun stopPlay() {
        if (AudioPlayer.instance.isPlaying) {
            AudioPlayer.instance.stopPlay()
            job?.cancel()
            updateTips(voiceDuration)
        }
    }

    /**
     * This toggles playback: a tap while audio plays stops it and resets the view, and a tap while
     * it is silent starts the animated icon and then plays.
     */
    private fun playNow(url: String, duration: Int) {
        if (AudioPlayer.instance.isPlaying) {
            AudioPlayer.instance.stopPlay()
            job?.cancel()
            updateTips(duration)
        } else {
            val ivDrawableResId = if (voiceType == 0) R.drawable.icon_live_voice_anim else R.drawable.icon_live_chat_voice_anim
            GlideLoader.loadResourceWebpCenterCropById(context, ivVoice, ivDrawableResId)

            // 自动播放音频使用
            val callback: AudioPlayer.Callback = object : AudioPlayer.Callback {
                override fun onCompletion(success: Boolean) {
                    VoiceController.muteAllRoom(activity, false)
                }
            }

            // The cache name comes from the URL's hashCode, so the same URL always maps to the
            // same auto_<hash>.mp3 under the audio directory.
            val path = AudioPlayer.AudioPlayerAgent.run {
                val mentorName = "auto_${url.hashCode()}.mp3"
                File(ResourceLoader.getAudioPath() + mentorName)
            }
            // With a cached file, playback and the countdown start at once, with no download.
            if (path.exists()) {
                countDown(duration)
                AudioPlayer.AudioPlayerAgent.run {
                    if (AudioPlayer.instance.isPlaying) {
                        AudioPlayer.instance.stopPlay()
                    }
                }
                // 静音
                VoiceController.muteAllRoom(activity, true)
                // Every room is muted before playback starts, and the callback unmutes them when
                // the player reports completion.
                AudioPlayer.instance.startPlay(path.path, callback)
            } else {
                // 需要把本地文件名拼接进去
                val filePath = CommonUtil.md5FileName(url)
                // The MD5-based name picks the download target: a name with a path separator is
                // split into a directory and a file name, and any other name is saved under
                // saveName in the download directory.
                var fileName = ResourceLoader.getAudioPath()
                val saveName = CommonUtil.md5FileName(url) ?: ""
                var savePath = ""
                val downloadPath = ResourceLoader.getDownloadPath()

                if (filePath.isNotEmpty() && filePath.contains(File.separatorChar)) {
                    val result = filePath.splitLast(File.separatorChar)
                    if (result.isNotEmpty()) {
                        fileName = result[1]
                        savePath = result[0]
                    } else {
                        fileName = saveName
                        savePath = downloadPath
                    }
                } else if (fileName.isEmpty() || "".isEmpty()) {
                    fileName = saveName
                    savePath = downloadPath
                }
                // Of the listener callbacks, only completed acts; the rest just log the task id
                // and its progress or cause.
                activity.download(
                        url,
                        fileName,
                        savePath,
                        object : DownloadListener3() {
                            override fun retry(task: DownloadTask, cause: ResumeFailedCause) {
                                LogUtil.logErrorTagged("Download", "Method: retry >>> id = ${task.id}, cause = $cause|||")
                            }

                            override fun connected(task: DownloadTask, blockCount: Int, currentOffset: Long, totalLength: Long) {
                                LogUtil.logErrorTagged("Download", "Method: connected >>> id = ${task.id}, blockCount = $blockCount, currentOffset = $currentOffset, totalLength = $totalLength |||")
                            }

                            override fun started(task: DownloadTask) {
                                LogUtil.logErrorTagged("Download", "Method: started >>> id = ${task.id} |||")
                            }

                            override fun completed(task: DownloadTask) {
                                val file = task.file
                                // The countdown and playback start only if the downloaded file is
                                // really on disk, so a finished task with no file stays silent
                                // with no change to the view.
                                if (file != null && file.exists()) {
                                    countDown(duration)
                                    AudioPlayer.AudioPlayerAgent.run {
                                        if (AudioPlayer.instance.isPlaying) {
                                            AudioPlayer.instance.stopPlay()
                                        }
                                    }
                                    // 静音
                                    VoiceController.muteAllRoom(activity, true)
                                    AudioPlayer.instance.startPlay(file.path, callback)
                                }
                            }

                            override fun canceled(task: DownloadTask) {
                                LogUtil.logErrorTagged("Download", "Method: canceled >>> id = ${task.id} |||")
                            }

                            override fun error(task: DownloadTask, e: Exception) {
                                LogUtil.logErrorTagged("Download", "Method: error >>> id = ${task.id}, exception = $e |||")
                            }

                            override fun warn(task: DownloadTask) {
                                LogUtil.logErrorTagged("Download", "Method: warn >>> id = ${task.id} |||")
                            }

                            override fun progress(task: DownloadTask, currentOffset: Long, totalLength: Long) {
                                LogUtil.logErrorTagged("Download", "Method: progress >>> id = ${task.id}, currentOffset = $currentOffset, totalLength = $totalLength |||")
                            }
                        })
            }
        }
    }

}
