/*
 * Shows a bottom-anchored, undimmed dialog with a mm:ss recording timer and an icon and tip that
 * switch between a send state and a cancel state. show() resets the counter and starts a
 * self-reposting handler message, and dismiss() removes pending messages, which stops the loop.
 */
package os.imlive.main.ui.msg.view

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.Gravity
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone
import os.imlive.framework.utils.GlideLoader
import os.imlive.main.R
import os.imlive.main.kt.dp
import os.imlive.main.kt.loadLocal

class VoiceRecordDialog(
    context: Context
) : Dialog(context, R.style.default_dialog_style2) {

    private val handle = TimeHandle()
    private var time: Long = 0
    private val svIcon by lazy {
        findViewById<SimpleDraweeView>(R.id.svIcon)
    }
    private val tvTip by lazy {
        findViewById<TextView>(R.id.tvTip)
    }
    private val tvTime by lazy {
        findViewById<TextView>(R.id.tvTime)
    }

    private var mContext: Context = context

    /**
     * Starts true, so the first setRecord() call switches to the send appearance and clears the
     * flag.
     */
    private var isCancel = true

    var position = IntArray(2)

    /**
     * Takes whole seconds, so 125 gives " 02:05" with a leading space.
     */
    private fun formatTime(l: Long): String {
        return String.format(" %02d:%02d", l / 60, l % 60)
    }

    private fun initView() {
        loadLocal(svIcon, uri)
        tvTip?.text = "松开发送，上滑取消"
        // time holds milliseconds and is formatted in UTC, so 65000 shows 01:05 with no local zone
        // offset.
        val s = SimpleDateFormat("mm:ss").apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date(time))
        tvTime?.text = s
    }

    override fun dismiss() {
        handle.removeMessages(0)
        super.dismiss()
    }

    // Shows the elapsed recording time and re-posts itself every second.
    inner class TimeHandle : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                0 -> {
                    // Shows the value before adding a second, so the first tick reads 00:00 and
                    // each later tick one second more.
                    val s = SimpleDateFormat("mm:ss").apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date(time))
                    tvTime?.text = s
                    time += 1000L
                    handle.sendMessageDelayed(Message().apply { what = 0 }, 1000L)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_voice_record)
        setCancelable(true)
        setCanceledOnTouchOutside(false)
        window?.apply {
            setDimAmount(0f)
            decorView?.setPadding(0, 0, 0, 0)
            decorView?.setBackgroundColor(0)
            setGravity(Gravity.BOTTOM)
            attributes?.apply {
                // With bottom gravity this lifts the dialog 161 dp above the bottom edge.
                y = 161.dp()
            }.let {
                attributes = it
            }
        }

        initView()
    }

    fun isCancel():Boolean{
        return isCancel
    }

    fun setCancel(cancel:Boolean){
        isCancel = cancel
    }

    fun setRecord() {
        // Only acts when in the cancel state, so repeated calls do not reload the icon.
        if (isCancel){
            loadLocal(svIcon, uri)
            tvTip?.text = "松开发送，上滑取消"
            isCancel = false
        }
    }

    fun setCancel(){
        GlideLoader.loadResourceId(mContext, R.mipmap.record_cancel, svIcon)
        tvTip?.text = "手指上滑，取消发送"
        isCancel = true
    }

    override fun show() {
        // Reset before the first tick so every show starts again at 00:00.
        time = 0L
        handle.sendMessage(Message().apply { what = 0 })
        super.show()
    }

    val uri = "asset:///icon_audio_record.webp"
}
