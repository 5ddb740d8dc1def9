/*
 * A second player kept apart from AudioPlayer, for sound effects and ringtones from assets
 * (matching, calling), so they do not stop or get stopped by voice messages.
 */
package os.imlive.main.util

import android.content.res.AssetFileDescriptor
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.util.Log

class AudioIsolatePlayer private constructor() {

    interface Callback {
        fun onCompletion(isComplete: Boolean)
    }

    private var mediaPlayer: MediaPlayer? = null
    private var callback: Callback? = null

    val isPlaying: Boolean
        get() = try {
            mediaPlayer?.isPlaying == true
        } catch (e: IllegalStateException) {
            false
        }

    fun startPlayFileDescriptor(fd: AssetFileDescriptor?, isLoop: Boolean, callback: Callback?) {
        stopPlay()
        if (fd == null) {
            callback?.onCompletion(false)
            return
        }
        this.callback = callback
        val player = MediaPlayer()
        mediaPlayer = player
        try {
            player.setAudioAttributes(
                AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build()
            )
            player.setDataSource(fd.fileDescriptor, fd.startOffset, fd.length)
            fd.close()
            player.isLooping = isLoop
            player.setOnPreparedListener { it.start() }
            player.setOnCompletionListener { finish(true) }
            player.setOnErrorListener { _, what, extra ->
                Log.e(TAG, "play error $what/$extra")
                finish(false)
                true
            }
            player.prepareAsync()
        } catch (e: Exception) {
            Log.e(TAG, "cannot play", e)
            finish(false)
        }
    }

    private fun finish(complete: Boolean) {
        val cb = callback
        callback = null
        release()
        cb?.onCompletion(complete)
    }

    /** Stops without calling the callback. */
    fun stopPlay() {
        callback = null
        release()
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

    companion object {
        private const val TAG = "AudioIsolatePlayer"

        @get:JvmName("instance")
        @JvmStatic
        val instance: AudioIsolatePlayer by lazy { AudioIsolatePlayer() }

        @JvmStatic
        fun getInstance(): AudioIsolatePlayer = instance
    }
}
