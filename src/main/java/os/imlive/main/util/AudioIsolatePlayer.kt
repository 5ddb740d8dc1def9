/*
 * A second player kept apart from AudioPlayer, for sound effects and ringtones from assets
 * (matching, calling), so they do not stop or get stopped by voice messages.
 */
package os.imlive.main.util

import android.content.res.AssetFileDescriptor
import android.media.AudioAttributes

class AudioIsolatePlayer private constructor() {

    interface Callback {
        fun onCompletion(isComplete: Boolean)
    }

    private val core = PlayerCore(TAG, AudioAttributes.CONTENT_TYPE_SONIFICATION)

    val isPlaying: Boolean
        get() = core.isPlaying

    fun startPlayFileDescriptor(fd: AssetFileDescriptor?, isLoop: Boolean, callback: Callback?) {
        stopPlay()
        if (fd == null) {
            callback?.onCompletion(false)
            return
        }
        core.play(isLoop, callback?.let { cb -> { complete: Boolean -> cb.onCompletion(complete) } }, {}) {
            it.setDataSource(fd.fileDescriptor, fd.startOffset, fd.length)
            fd.close()
        }
    }

    /** Stops without calling the callback. */
    fun stopPlay() {
        core.stop()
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
