/*
 * The app's one voice player and recorder (chat voice messages, voice introductions, previews).
 * startRecord records AAC into a file under ResourceLoader.getAudioPath() and reports to its
 * callback when the 60 s limit ends the recording; stopRecord ends it by hand and sets duration
 * (ms) and keeps path. startPlay plays a file or URL, stopping whatever played before, and reports
 * true on completion or false on an error. setCallbackNULL detaches the current callback.
 */
package os.imlive.main.util

import android.media.AudioAttributes
import android.media.MediaMetadataRetriever
import android.media.MediaPlayer
import android.media.MediaRecorder
import android.os.Build
import android.util.Log
import os.imlive.main.FloatingApplication
import os.imlive.main.loader.ResourceLoader
import java.io.File

class AudioPlayer private constructor() {

    interface Callback {
        fun onCompletion(success: Boolean)
    }

    /** Scope marker for blocks that work with the shared player, e.g. AudioPlayerAgent.run { ... }. */
    object AudioPlayerAgent

    private val core = PlayerCore(TAG, AudioAttributes.CONTENT_TYPE_SPEECH)
    private var recorder: MediaRecorder? = null
    private var callback: Callback? = null
    private var recordStart = 0L
    private var recordPath: String? = null

    /** File of the last recording, or of the last thing played. */
    var path: String? = null
        private set

    /** Length in ms of the last recording (or of the playing file once prepared). */
    var duration: Int = 0
        private set

    val isPlaying: Boolean
        get() = core.isPlaying

    val isRecording: Boolean
        get() = recorder != null

    fun startPlay(path: String?, callback: Callback?) = startPlay(path, false, callback)

    fun startPlay(path: String?, isLoop: Boolean, callback: Callback?) {
        stopPlay()
        if (path.isNullOrEmpty()) {
            callback?.onCompletion(false)
            return
        }
        this.path = path
        core.play(isLoop, callback?.let { cb -> { success: Boolean -> cb.onCompletion(success) } },
            { duration = it.duration }) { it.setDataSource(path) }
    }

    /** Stops playback without calling the callback. */
    fun stopPlay() {
        core.stop()
    }

    fun startRecord(callback: Callback?) {
        stopPlay()
        stopRecordInternal()
        val dir = File(ResourceLoader.getAudioPath())
        if (!dir.exists()) dir.mkdirs()
        val file = File(dir, "record_${System.currentTimeMillis()}.m4a")
        this.callback = callback
        path = file.path
        recordPath = file.path
        duration = 0
        @Suppress("DEPRECATION")
        val rec = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) MediaRecorder(FloatingApplication.getInstance()) else MediaRecorder()
        recorder = rec
        try {
            rec.setAudioSource(MediaRecorder.AudioSource.MIC)
            rec.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
            rec.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            rec.setAudioSamplingRate(44100)
            rec.setAudioEncodingBitRate(64000)
            rec.setMaxDuration(MAX_RECORD_MS)
            rec.setOutputFile(file.path)
            rec.setOnInfoListener { _, what, _ ->
                if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
                    val cb = this.callback
                    this.callback = null
                    stopRecordInternal()
                    cb?.onCompletion(true)
                }
            }
            rec.prepare()
            rec.start()
            recordStart = System.currentTimeMillis()
        } catch (e: Exception) {
            Log.e(TAG, "cannot record", e)
            val cb = this.callback
            this.callback = null
            recorder = null
            rec.release()
            cb?.onCompletion(false)
        }
    }

    /** Ends the recording; path keeps the file and duration its length in ms. */
    fun stopRecord() {
        stopRecordInternal()
    }

    private fun stopRecordInternal() {
        val rec = recorder ?: return
        recorder = null
        try {
            rec.stop()
        } catch (e: RuntimeException) {
            // stop() throws when nothing was recorded yet; the file is then unusable.
            Log.w(TAG, "recording too short")
        }
        rec.release()
        duration = readDuration(path) ?: (System.currentTimeMillis() - recordStart).toInt()
    }

    private fun readDuration(file: String?): Int? {
        if (file.isNullOrEmpty() || !File(file).exists()) return null
        val retriever = MediaMetadataRetriever()
        return try {
            retriever.setDataSource(file)
            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toIntOrNull()
        } catch (e: Exception) {
            null
        } finally {
            retriever.release()
        }
    }

    fun setCallbackNULL() {
        callback = null
        core.detach()
    }

    /** Deletes the last recorded file (only local files) and forgets it. */
    fun deleteFile() {
        stopRecordInternal()
        recordPath?.let {
            val file = File(it)
            if (file.exists()) file.delete()
        }
        recordPath = null
        path = null
        duration = 0
    }

    fun destroy() {
        callback = null
        stopRecordInternal()
        core.stop()
    }

    companion object {
        private const val TAG = "AudioPlayer"
        const val MAX_RECORD_MS = 60 * 1000

        @get:JvmName("instance")
        @JvmStatic
        val instance: AudioPlayer by lazy { AudioPlayer() }

        @JvmStatic
        fun getInstance(): AudioPlayer = instance
    }
}

/** One MediaPlayer at a time: the playback that AudioPlayer and AudioIsolatePlayer share. */
internal class PlayerCore(private val tag: String, private val contentType: Int) {
    private var mediaPlayer: MediaPlayer? = null
    private var onEnd: ((Boolean) -> Unit)? = null

    val isPlaying: Boolean
        get() = try {
            mediaPlayer?.isPlaying == true
        } catch (e: IllegalStateException) {
            false
        }

    /** Plays what setSource gives the player; onEnd gets true on completion, false on an error. */
    fun play(isLoop: Boolean, onEnd: ((Boolean) -> Unit)?, onPrepared: (MediaPlayer) -> Unit, setSource: (MediaPlayer) -> Unit) {
        stop()
        this.onEnd = onEnd
        val player = MediaPlayer()
        mediaPlayer = player
        try {
            player.setAudioAttributes(
                AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(contentType)
                    .build()
            )
            setSource(player)
            player.isLooping = isLoop
            player.setOnPreparedListener {
                onPrepared(it)
                it.start()
            }
            player.setOnCompletionListener { finish(true) }
            player.setOnErrorListener { _, what, extra ->
                Log.e(tag, "play error $what/$extra")
                finish(false)
                true
            }
            player.prepareAsync()
        } catch (e: Exception) {
            Log.e(tag, "cannot play", e)
            finish(false)
        }
    }

    private fun finish(success: Boolean) {
        val cb = onEnd
        onEnd = null
        release()
        cb?.invoke(success)
    }

    /** Stops without calling onEnd. */
    fun stop() {
        onEnd = null
        release()
    }

    fun detach() {
        onEnd = null
    }

    private fun release() {
        mediaPlayer?.let {
            try {
                if (it.isPlaying) it.stop()
            } catch (ignored: IllegalStateException) {
            }
            it.release()
        }
        mediaPlayer = null
    }
}
