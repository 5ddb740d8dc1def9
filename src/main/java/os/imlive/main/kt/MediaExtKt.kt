/*
 * Plays short audio clips and reports the outcome through the caller's completeOperation callback.
 * Asset files go straight to AudioIsolatePlayer. URL or path sources go to AudioPlayer: any
 * current playback is stopped, a cached copy in the audio directory is used if present, http
 * sources are downloaded there and played when the download completes, and otherwise the raw
 * source is played. Every AudioPlayer playback passes through startPlayAudio, which mutes all
 * rooms first and unmutes them when playback reports completion.
 */
package os.imlive.main.kt

import android.content.Context
import androidx.activity.ComponentActivity
import com.liulishuo.okdownload.DownloadTask
import java.io.File
import os.imlive.framework.utils.LogUtil
import os.imlive.main.R
import os.imlive.main.loader.ResourceLoader
import os.imlive.main.ui.live.manager.VoiceController
import os.imlive.main.util.AudioIsolatePlayer
import os.imlive.main.util.AudioPlayer

fun Context?.playAudioAssets(
    audioUrl: String?,
    isLoop: Boolean = false,
    completeOperation: (isComplete: Boolean) -> Unit = {}
) {
    // The empty-source check runs before the null-context check, so an empty source still shows
    // the toast, and the callback gets false either way.
    if (audioUrl.isNullOrEmpty()) {
        toast("该声源地址为空")
        completeOperation(false)
        return
    }
    if (this == null) {
        completeOperation(false)
        return
    }
    // The asset is opened as a file descriptor and handed to the isolated player, so it plays
    // without touching AudioPlayer or the room mute state.
    assets.openFd(audioUrl)
        .run {
            AudioIsolatePlayer.getInstance()
                .startPlayFileDescriptor(this, isLoop, object : AudioIsolatePlayer.Callback {
                    override fun onCompletion(isComplete: Boolean) {
                        completeOperation(isComplete)
                    }
                })
        }
}

@JvmOverloads
fun String?.playAudioUrl(
    context: Context?, loop: Boolean = false,
    completeOperation: (isComplete: Boolean) -> Unit = {}
) {
    LogUtil.log("MediaExt", "playAudioUrl: audioUrl=" + this)
    // Playback is stopped before the source is validated, so even an invalid call silences the
    // previous clip.
    if (AudioPlayer.getInstance().isPlaying) {
        AudioPlayer.getInstance().stopPlay()
    }
    if (this == null || isEmpty()) {
        toast(getString(R.string.bmh_please_check_url_exist))
        completeOperation(false)
        return
    }
    // When checkStoragePermission returns false, caching and downloading are skipped and the
    // source is played as given.
    if (!checkStoragePermission(context)) {
        startPlayAudio(context, this, loop, completeOperation)
        return
    }
    // The cache name comes from the string's hashCode, so repeated calls with the same source
    // resolve to the same local file.
    val fileName = "audio_" + hashCode() + ".mp3"
    //先获取本地文件
    val file = File(ResourceLoader.getAudioPath() + fileName)
    if (file.exists()) {
        startPlayAudio(
            context,
            file.run { path },
            loop,
            completeOperation
        )
        return
    }
    //否则去下载
    if (startsWith("http")) {
        val activity = context as? ComponentActivity
        // A non-null result from download means playback is deferred to completed. A null result,
        // or a context that is not a ComponentActivity, falls through to playing the URL directly.
        if (activity != null && activity.download(
                this,
                fileName,
                ResourceLoader.getAudioPath(),
                object : OnDownloadListener() {
                    override fun completed(task: DownloadTask) {
                        super.completed(task)
                        // Playback starts from the path of the file the task actually wrote.
                        task.file?.run {
                            if (exists()) {
                                startPlayAudio(
                                    context,
                                    path,
                                    loop,
                                    completeOperation
                                )
                            }
                        }
                    }
                }
            ) != null
        ) {
            return
        }
        startPlayAudio(context, this, loop, completeOperation)
    } else {
        toast("该声源地址无法解析")
        completeOperation(false)
    }
}

private fun startPlayAudio(
    context: Context?,
    audioUrl: String?,
    isLoop: Boolean = false,
    completeOperation: (isComplete: Boolean) -> Unit = {}
) {
    if (audioUrl.isNullOrEmpty()) {
        toast("该声源地址为空")
        completeOperation(false)
        return
    }
    // 播放声音前静音所有房间
    context?.run {
        // Rooms are muted before playback and unmuted in the completion callback, so the two calls
        // always pair through AudioPlayer.Callback.
        VoiceController.muteAllRoom(this, true)
    }
    AudioPlayer.getInstance()
        .startPlay(
            audioUrl, isLoop, object : AudioPlayer.Callback {
                override fun onCompletion(isComplete: Boolean) {
                    context?.run {
                        VoiceController.muteAllRoom(this, false)
                    }
                    completeOperation(isComplete)
                }
            })
}
