/*
 * Runs a foreground service that shows a draggable overlay window listing the ProcessControl
 * switches as checkboxes. onCreate inflates the layout and adds it to the WindowManager. It then
 * wires the touch handler that moves the window, fills the list, hooks the close button, builds
 * the notification and enters the foreground. The touch handler mutates one shared LayoutParams
 * object and re-applies it on every move, using the drag fields captured at touch-down. Any stop,
 * from the close button or elsewhere, reaches onDestroy, which removes the overlay and the
 * notification.
 */
package os.imlive.main.ui.live.util

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.graphics.PixelFormat
import android.os.Build
import android.os.IBinder
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.CheckBox
import androidx.core.app.NotificationCompat
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import os.imlive.framework.utils.LogUtil
import os.imlive.main.R

class FloatingWindowService : Service() {

    /**
     * Filled by createNotification and read by startForeground, so it stays null until onCreate
     * has run that step.
     */
    var notification: Notification? = null

    private var windowManager: WindowManager? = null
    private var floatingView: View? = null

    /**
     * Window position and raw touch point captured at ACTION_DOWN; each ACTION_MOVE measures its
     * offset from these rather than from the previous move, so rounding errors never accumulate.
     */
    private var initialX = 0
    private var initialY = 0
    private var initialTouchX = 0f
    private var initialTouchY = 0f
    override fun onBind(intent: Intent): IBinder? = null

    /**
     * On Android O and later a notification must name an existing channel, so the channel is
     * registered before the builder uses CHANNEL_ID; re-registering the same ID on later starts
     * does not add a second channel.
     */
    private fun createNotification() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val serviceChannel = NotificationChannel(
                CHANNEL_ID,
                "Foreground Service Channel",
                NotificationManager.IMPORTANCE_DEFAULT
            )
            val manager = getSystemService(NotificationManager::class.java)
            manager.createNotificationChannel(serviceChannel)
        }

        notification = NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_launcher_foreground)
            .setContentTitle("Floating Window Service")
            .setContentText("The service is running in the background.")
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .build()
    }

    /**
     * Binds each ProcessControlConfig to a checkbox row. Toggling writes the new value straight to
     * the persisted map through changeConfig, which overwrites by default. It also mirrors the
     * value into the row model and refreshes that row with the model as payload.
     */
    private fun initRv() {
        floatingView?.findViewById<RecyclerView>(R.id.rv)?.let { rv ->
            rv.setup {
                addType<ProcessControlConfig>(R.layout.item_process_control)
                onBind {
                    val config = getModel<ProcessControlConfig>()
                    findView<CheckBox>(R.id.cb).apply {
                        text = config.processName
                        setOnCheckedChangeListener(null)
                        isChecked = config.isEnable
                        setOnCheckedChangeListener { _, b ->
                            ProcessControl.changeConfig(config.processName, b)
                            config.isEnable = b
                            notifyItemChanged(layoutPosition, config)
                        }
                    }
                }
            }.models = ProcessControl.getConfigToRv()
        }
    }

    override fun onCreate() {
        super.onCreate()
        LogUtil.logInfoTagged(ProcessControl.TAG, "FloatingWindowService onCreate")
        windowManager = getSystemService(WINDOW_SERVICE) as WindowManager
        floatingView = LayoutInflater.from(this).inflate(R.layout.process_control_floating, null)


        // The overlay type depends on API level: TYPE_APPLICATION_OVERLAY from O on, TYPE_PHONE
        // before. FLAG_NOT_FOCUSABLE keeps key input going to the app underneath while the overlay
        // still receives touches.
        val layoutParams = WindowManager.LayoutParams(
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.WRAP_CONTENT,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY else WindowManager.LayoutParams.TYPE_PHONE,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
            PixelFormat.TRANSLUCENT
        )
        // With TOP|START gravity, x and y are offsets from the top-left corner, so the window
        // starts flush left and 100 pixels down.
        layoutParams.gravity = Gravity.TOP or Gravity.START
        layoutParams.x = 0
        layoutParams.y = 100

        windowManager?.addView(floatingView, layoutParams)

        // Floating window drag handling
        floatingView?.setOnTouchListener { _, event ->
            when (event.action) {
                // Returning true here is what makes the view receive the following MOVE events;
                // returning false would end the gesture at touch-down.
                MotionEvent.ACTION_DOWN -> {
                    LogUtil.logInfoTagged(
                        ProcessControl.TAG,
                        "ACTION_DOWN x=${layoutParams.x}, y=${layoutParams.y}"
                    )
                    initialX = layoutParams.x
                    initialY = layoutParams.y
                    initialTouchX = event.rawX
                    initialTouchY = event.rawY
                    true
                }

                MotionEvent.ACTION_MOVE -> {
                    // Example: window at (0,100), finger down at raw (200,300) then moved to
                    // (250,280) gives x=0+50=50 and y=100-20=80.
                    layoutParams.x = initialX + (event.rawX - initialTouchX).toInt()
                    layoutParams.y = initialY + (event.rawY - initialTouchY).toInt()
                    LogUtil.logInfoTagged(
                        ProcessControl.TAG,
                        "ACTION_MOVE x=${layoutParams.x} y=${layoutParams.y}"
                    )
                    windowManager?.updateViewLayout(floatingView, layoutParams)
                    true
                }

                else -> false
            }
        }

        initRv()
        // Close button functionality
        floatingView?.findViewById<View>(R.id.tv_close)?.setOnClickListener {
            stopSelf()
        }


        createNotification()

        // Runs after createNotification so the notification passed here is non-null.
        startForeground(NOTIFICATION_ID, notification)

    }

    override fun onDestroy() {
        super.onDestroy()
        LogUtil.logInfoTagged(ProcessControl.TAG, "FloatingWindowService onDestroy")
        // Undoes the addView from onCreate; stopForeground(true) also removes the notification
        // instead of leaving it shown.
        windowManager?.removeView(floatingView)
        stopForeground(true) // Remove the foreground notification

    }

    companion object {
        /**
         * Channel and notification IDs shared by createNotification and startForeground.
         */
        private const val CHANNEL_ID = "ForegroundServiceChannel"
        private const val NOTIFICATION_ID = 99998
    }
}
