/*
 * Hosts a voice-greeting widget that records, stops and plays back one audio clip as a four-state
 * machine in currState (0 idle, 1 recording, 2 stopped with a clip, 3 playing). Taps go through
 * initClick, which either asks for permission, stops recording or steps along the action map into
 * setCurrState, where the views and AudioPlayer are driven. AudioPlayer reports back through the
 * shared callback, which moves the state on and hands a finished recording to onCompleted. While
 * recording, a full-screen layer held in dialog blocks touches outside the view and turns a
 * release inside it into a click.
 */
package os.imlive.main.ui.msg.widget

import android.Manifest
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group

import com.liulishuo.okdownload.DownloadTask
import com.luck.picture.lib.entity.LocalMedia

import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

import kotlinx.coroutines.Job

import me.hgj.jetpackmvvm.ext.view.clickNoRepeat

import os.imlive.main.R
import os.imlive.main.kt.OnDownloadListener
import os.imlive.main.kt.checkPermission
import os.imlive.main.kt.countDownCoroutines
import os.imlive.main.kt.download
import os.imlive.main.kt.requestPermission
import os.imlive.main.kt.toast
import os.imlive.main.ui.dynamic.entity.SayHi
import os.imlive.main.ui.dynamic.entity.SayHiType
import os.imlive.main.util.AudioPlayer

import per.goweii.anylayer.AnyLayer
import per.goweii.anylayer.dialog.DialogLayer
import per.goweii.anylayer.ktx.DialogLayerKt
import per.goweii.anylayer.ktx.FrameLayerKt

class AutoSayHiConfigVoiceView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * The hosting context must be an AppCompatActivity, or the first use of this property throws
     * ClassCastException.
     */
    private val mContext by lazy { context as AppCompatActivity }
    private val voiceGroup: Group? by lazy { findViewById(R.id.voiceGroup) }
    private val ivPlay: ImageView? by lazy { findViewById(R.id.ivPlay) }
    private val tvTime: TextView? by lazy { findViewById(R.id.tvTime) }

    /**
     * Only a non-null AUDIO value is stored; null or any other type leaves the previous value and
     * the views unchanged.
     */
    var sayHi: SayHi? = null
        set(value) {
            if (value != null && value.type == SayHiType.AUDIO) {
                field = value
                // A clip with neither a local file nor remote content starts idle (0); otherwise
                // it starts stopped (2) so it can be played.
                setCurrState(if (value.local == null && value.content.isEmpty()) 0 else 2)
                // time is in seconds; for example 75 becomes 75000 ms and shows as "01:15".
                setTimeText(value.time.toLong() * 1000)
            }
        }

    var onCompleted: ((LocalMedia) -> Unit)? = null

    private var currState = 0
    var dialog: DialogLayer? = null
    var job: Job? = null

    init {
        inflate(context, R.layout.im_auto_say_hi_setting_config_voice_view, this)
        initClick()
    }

    override fun onDetachedFromWindow() {
        if (currState == 1 || currState == 3) {
            AudioPlayer.instance.setCallbackNULL()
            AudioPlayer.instance.stopPlay()
            AudioPlayer.instance.stopRecord()
            dialog?.dismiss()
            stop()
            setCurrState(if (currState == 1) 0 else 2)
        }
        super.onDetachedFromWindow()
    }

    /**
     * Taps closer together than 300 ms are dropped by clickNoRepeat.
     */
    private fun initClick() {
        clickNoRepeat(300) {
            when (currState) {
                // The state only advances to recording once RECORD_AUDIO is granted; a refusal
                // leaves it idle.
                0 -> mContext.requestPermission(arrayOf(Manifest.permission.RECORD_AUDIO)) { isSuccess ->
                    if (isSuccess) action[currState]?.let { setCurrState(it) }
                }
                1 -> {
                    // The click never leaves state 1 itself; the move out of recording happens in
                    // callback.onCompletion.
                    if ("00:00" == tvTime?.text) toast("录制时间太短了")
                    else AudioPlayer.instance.stopRecord()
                }
                3 -> {
                    // The state moves from 3 to 2 before the player's callback is cleared and
                    // playback is stopped.
                    action[currState]?.let { setCurrState(it) }
                    AudioPlayer.instance.setCallbackNULL()
                    AudioPlayer.instance.stopPlay()
                }
                else -> {
                    action[currState]?.let { setCurrState(it) }
                }
            }
        }
    }

    /**
     * A tap in each state leads to the next one: idle to recording, recording to stopped, stopped
     * to playing, playing back to stopped.
     */
    val action = mapOf(
        0 to 1,
        1 to 2,
        2 to 3,
        3 to 2
    )

    val callback = object : AudioPlayer.Callback {
        override fun onCompletion(success: Boolean) {
            // A successful recording is handed to onCompleted with AudioPlayer's current path,
            // then the final else branch moves the state from 1 to 2.
            if (currState == 1 && success) {
                dialog?.dismiss()
                onCompleted?.invoke(LocalMedia().apply {
                    this.setMimeType("audio/mp3")
                    this.setChooseModel(3)
                    this.setPath(AudioPlayer.instance.path)
                })
            }
            // A failed recording returns to idle and removes the touch-blocking layer; a failed
            // playback returns to stopped.
            if (currState == 1 && !success) {
                setCurrState(0)
                dialog?.dismiss()
            } else if (currState == 3 && !success) {
                setCurrState(2)
            } else {
                action[currState]?.let { setCurrState(it) }
            }
        }
    }

    private fun setCurrState(currState: Int) {
        this.currState = currState
        when (this.currState) {
            0 -> {
                //idle
                AudioPlayer.instance.apply {
                    stopPlay()
                    stopRecord()
                }
                voiceGroup?.visibility = View.GONE

            }
            1 -> {
                //recording
                voiceGroup?.visibility = View.VISIBLE
                ivPlay?.setImageResource(R.drawable.ic_playing)
                tvTime?.text = "00:00"
                start()
                // Any playback is stopped before recording starts.
                AudioPlayer.instance.stopPlay()
                AudioPlayer.instance.startRecord(callback)
                // The view's on-screen position and size are captured here, once, for the
                // overlay's hit test.
                val locations = intArrayOf(0, 0)
                getLocationOnScreen(locations)
                showTransparentLayer(locations, width, height)
            }
            2 -> {
                //stop
                stop()
                voiceGroup?.visibility = View.VISIBLE
                ivPlay?.setImageResource(R.drawable.ic_play)
            }
            3 -> {
                //playing
                if (mContext.checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    // A local file is preferred; without one the remote content is downloaded, and
                    // it plays only if the downloaded file exists.
                    val local = sayHi?.local?.getPath() ?: ""
                    if (local.isNotEmpty()) {
                        playNow(local)
                    } else {
                        mContext.download(sayHi?.content ?: "", object : OnDownloadListener() {
                            override fun completed(task: DownloadTask) {
                                super.completed(task)
                                task.getFile().also {
                                    if (currState == 3 && it != null && it.exists()) {
                                        playNow(it.absolutePath)
                                    }
                                }
                            }
                        })
                    }
                } else {
                    // Without storage permission, a local file is played if present; otherwise
                    // content is passed straight to the player.
                    playNow(sayHi?.local?.getPath()?.takeIf { it.isNotEmpty() } ?: sayHi?.content ?: "")
                }
            }
        }
    }

    private fun playNow(path: String) {
        ivPlay?.setImageResource(R.drawable.ic_playing)
        AudioPlayer.instance.startPlay(path, callback)
    }

    private fun setTimeText(time: Long) {
        // The mm pattern wraps after 59 minutes, so longer durations lose their hours.
        tvTime?.text = SimpleDateFormat("mm:ss").apply {
            // a duration, so no local time zone offset
            timeZone = TimeZone.getTimeZone("UTC")
        }.format(Date(time))
    }

    private fun showTransparentLayer(locations: IntArray, width: Int, height: Int) {
        FrameLayerKt.a(DialogLayerKt.a(AnyLayer.dialog(), false), false)
            .N(View(mContext).apply {
                setOnTouchListener { _, event ->
                    when (event.action) {
                        MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                            // A release or cancel inside this view's captured screen bounds
                            // clicks the view, which in state 1 stops the recording; the layer is
                            // dismissed unless the recording is still too short.
                            if (event.rawX >= locations[0] && event.rawX <= (locations[0] + width) &&
                                event.rawY >= locations[1] && event.rawY <= (locations[1] + height)
                            ) {
                                if ("00:00" != tvTime?.text) dialog?.dismiss()
                                this@AutoSayHiConfigVoiceView.performClick()
                                return@setOnTouchListener false
                            } else {
                                toast("录音中，请停止录音后再进行其他操作")
                            }
                        }
                    }
                    // Returning true consumes every other touch, so nothing under the layer
                    // receives it while recording.
                    true
                }
            }).also { dialog = it }?.show()
    }

    private fun start() {
        // Any running ticker is cancelled first so only one countdown updates tvTime.
        job?.cancel()
        job = (1000 * 60).countDownCoroutines(onTick = { time, _ ->
            setTimeText((1000 * 60L - time) * 1000)
        }, onFinish = {

        })
    }

    private fun stop() {
        job?.cancel()
        job = null
    }
}
