/*
 * A ConstraintLayout that lets the user record a voice clip, play it back, and then either discard
 * it or pass its path and length to a caller. Every assignment to currentState runs
 * updateViewState. That hides all controls and shows only the set for the new state. It also mutes
 * or unmutes the room through VoiceController and starts or stops recording or playback on the
 * shared AudioPlayer singleton. Clicks move the view from START to RECORDING to STOP, and STOP and
 * PLAYING toggle between each other. The timers are kept in recordJob and countDownJob so that
 * each new run can cancel the previous one.
 */
package os.imlive.main.ui.widget

import android.Manifest
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import kotlinx.coroutines.Job
import me.hgj.jetpackmvvm.ext.view.clickNoRepeat
import os.imlive.framework.utils.LogUtil
import os.imlive.main.R
import os.imlive.main.kt.countDownCoroutines
import os.imlive.main.kt.getString
import os.imlive.main.kt.requestPermission
import os.imlive.main.kt.toMMSS
import os.imlive.main.ui.live.manager.VoiceController
import os.imlive.main.ui.live.widget.PointRingProgressBar
import os.imlive.main.util.AudioPlayer

class RecordVoiceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    private val tvDuration: TextView? by lazy {
        findViewById(R.id.tv_duration)
    }
    private val tvClickToPlay: TextView? by lazy {
        findViewById(R.id.tv_click_to_play)
    }
    private val groupPlay: Group? by lazy {
        findViewById(R.id.groupPlay)
    }
    private val ivCancel: ImageView? by lazy {
        findViewById(R.id.iv_cancel)
    }
    private val ivPlay: ImageView? by lazy {
        findViewById(R.id.iv_play)
    }
    private val ivConfirm: ImageView? by lazy {
        findViewById(R.id.iv_confirm)
    }
    private val ivRecord: ImageView? by lazy {
        findViewById(R.id.iv_record)
    }
    private val pointRingProgressBar: PointRingProgressBar? by lazy {
        findViewById(R.id.pointRingProgressBar)
    }

    /**
     * Ticks while recording. startJob cancels any earlier job before starting a new one, and the
     * STOP branch cancels it.
     */
    var recordJob: Job? = null
    /**
     * Ticks during playback. It is cancelled on STOP, on cancel, on confirm and before each new
     * countDown.
     */
    var countDownJob: Job? = null
    var path: String = ""
    /**
     * Receives the file path and its length in whole seconds. The default does nothing.
     */
    var onConfirm: (String, Int) -> Unit = { s: String, number: Int -> }

    private val activity: AppCompatActivity by lazy {
        // The cast throws if the hosting context is not an AppCompatActivity. It is first
        // evaluated on a click or a state change.
        context as AppCompatActivity
    }

    /**
     * Length of the last recording in whole seconds. stop() sets it from AudioPlayer's millisecond
     * duration, so 12500 ms becomes 12.
     */
    var duration = 0

    enum class RecordState {
        START, RECORDING, STOP, PLAYING
    }

    var currentState: RecordState = RecordState.START
        set(value) {
            // There is no equality check, so assigning the same state again reruns its branch; for
            // example, RECORDING would start recording again.
            field = value
            updateViewState(field)
        }

    init {
        // This must run before the listeners below. Each lazy lookup caches its first result, so a
        // lookup made before inflation would stay null and the ?. calls would skip setup.
        View.inflate(context, R.layout.item_chat_record, this)

        ivCancel?.clickNoRepeat {
            AudioPlayer.getInstance().stopPlay()
            currentState = RecordState.START
            cancel()
        }
        ivConfirm?.clickNoRepeat {
            AudioPlayer.getInstance().stopPlay()
            confirm()
        }

        ivPlay?.clickNoRepeat {
           // The toggle follows the player's own state: a tap while audio plays goes to STOP,
           // otherwise to PLAYING.
           currentState = if(AudioPlayer.getInstance().isPlaying) RecordState.STOP else RecordState.PLAYING
        }

        ivRecord?.clickNoRepeat {
            if (currentState == RecordState.RECORDING) {
                currentState = RecordState.STOP
            } else {
                // RECORDING is entered only after RECORD_AUDIO is granted. On denial the state
                // stays unchanged.
                activity.requestPermission(
                    Manifest.permission.RECORD_AUDIO
                ) {
                    if (it) {
                        currentState = RecordState.RECORDING
                    }
                }
            }

        }
    }


    private fun updateViewState(state: RecordState) {
        LogUtil.i("RecordVoiceView", "updateViewState: $state")
        // Each branch starts from a blank layout and turns on only the views it needs.
        hideAll()
        when (state) {
            RecordState.START -> {
                VoiceController.muteAllRoom(activity, false)
                ivRecord?.isVisible = true
                ivRecord?.setImageResource(R.drawable.manager_star)
                tvClickToPlay?.text =  getString(R.string.click_to_record)
            }
            RecordState.RECORDING -> {
                VoiceController.muteAllRoom(activity, true)
                startRecord()
                ivRecord?.isVisible = true
                ivRecord?.setImageResource(R.drawable.manager_stop)
                tvClickToPlay?.text = getString(R.string.click_to_end_recording)
                pointRingProgressBar?.isVisible = true
                // Animates the ring to full over a fixed 60 seconds.
                pointRingProgressBar?.setProgress(100f, 60 * 1000L)
            }
            RecordState.STOP -> {
                recordJob?.cancel()
                countDownJob?.cancel()
                // stop() runs only when the player's path differs from this view's path and
                // nothing is playing; it ends the recording and reads its length. Otherwise only
                // playback is stopped.
                if (AudioPlayer.getInstance().path != path && !AudioPlayer.getInstance().isPlaying) {
                    stop()
                } else {
                    AudioPlayer.getInstance().stopPlay()
                }
                VoiceController.muteAllRoom(activity, false)
                tvDuration?.text = duration.toMMSS()
                tvDuration?.isGone = false
                groupPlay?.isGone = false
                ivPlay?.setImageResource(R.drawable.manager_play)
                tvClickToPlay?.text = getString(R.string.click_to_play)
                pointRingProgressBar?.setProgress(0f)
                pointRingProgressBar?.cancelProgressAnimation()

            }
            RecordState.PLAYING -> {
                groupPlay?.isGone = false
                tvDuration?.isGone = false
                // Plays the file at the player's current path. A successful completion returns the
                // view to STOP.
                AudioPlayer.getInstance().startPlay(AudioPlayer.getInstance().path, object : AudioPlayer.Callback {
                    override fun onCompletion(success: Boolean) {
                        if (success) {
                            currentState = RecordState.STOP
                        }
                    }
                })
                VoiceController.muteAllRoom(activity, true)
                tvClickToPlay?.text =  getString(R.string.click_to_stop_play)
                // The seconds countdown starts from duration while the ring fills over the same
                // time; for example, 12 s gives 12000 ms.
                countDown(duration)
                pointRingProgressBar?.isVisible = true
                pointRingProgressBar?.setProgress(100f, duration.toLong() * 1000)
            }
        }
    }

    private fun startJob() {
        recordJob?.cancel()
        tvDuration?.isVisible = true
        // Each tick writes secTotal into tvDuration as minutes and seconds. Because Int.MAX_VALUE
        // is both the count and the range end, the timer has no practical end and relies on the
        // STOP branch cancelling recordJob.
        recordJob = Int.MAX_VALUE.countDownCoroutines(
            progression = 0..Int.MAX_VALUE,
            onTick = { secTotal, _ ->
                tvDuration?.text = secTotal.toMMSS()
            },
            onFinish = {
            },
        )
    }

    private fun startRecord() {
        startJob()
        // A successful completion moves the view to STOP, which cancels the timers and reads the
        // duration.
        AudioPlayer.getInstance().startRecord(object : AudioPlayer.Callback {
            override fun onCompletion(success: Boolean) {
                //回调成功
                if (success) {
                    currentState = RecordState.STOP
                }
            }
        })
    }

    private fun cancel() {
        // Deletes the file through AudioPlayer and resets the ring. The click handler has already
        // set the state to START.
        AudioPlayer.getInstance().deleteFile()
        countDownJob?.cancel()
        pointRingProgressBar?.setProgress(0f)
    }

    private fun confirm() {
        // Nothing is reported while the player has no path. countDownJob is cancelled either way.
        AudioPlayer.getInstance().path?.let {
            onConfirm.invoke(it, duration)
            VoiceController.muteAllRoom(activity, false)
        }
        countDownJob?.cancel()

    }

    private fun stop() {
        AudioPlayer.getInstance().apply {
            // The player's callback is cleared before stopRecord, so the callback registered in
            // startRecord is detached when recording ends here.
            setCallbackNULL()
            stopRecord()
        }
        // Integer division drops the remainder, so 999 ms gives 0.
        duration = AudioPlayer.getInstance().duration / 1000
    }

    private fun countDown(duration: Int) {
        // The play button shows the stop icon until onFinish restores the play icon and the full
        // length.
        ivPlay?.setImageResource(R.drawable.manager_stop)
        countDownJob?.cancel()
        countDownJob = duration.countDownCoroutines(
            onTick = { secTotal, _ ->
                tvDuration?.text = secTotal.toMMSS()
            },
            onFinish = {
                ivPlay?.setImageResource(R.drawable.manager_play)
                tvDuration?.text = duration.toMMSS()
            })
    }

    private fun hideAll() {
        // isInvisible keeps each hidden view's space, so the layout does not shift between states.
        tvDuration?.isInvisible = true
        groupPlay?.isInvisible = true
        ivRecord?.isInvisible = true
        pointRingProgressBar?.isInvisible = true
    }

}
