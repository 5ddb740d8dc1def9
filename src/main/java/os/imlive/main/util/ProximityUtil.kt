/*
 * Turns the screen off while something is close to the proximity sensor, working as a lifecycle
 * observer. On ON_CREATE it registers a listener on the default proximity sensor. Readings at or
 * below zero acquire a PROXIMITY_SCREEN_OFF_WAKE_LOCK, and larger readings release it. On
 * ON_DESTROY it unregisters the listener and releases a held lock. The sensor, power manager and
 * wake lock come from the application context once, at construction.
 */
package os.imlive.main.util

import android.annotation.SuppressLint
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.PowerManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import os.imlive.framework.utils.LogUtil
import os.imlive.main.FloatingApplication

/**距离传感器以及息屏管理*/
class ProximityUtil : LifecycleObserver{
    private val context = FloatingApplication.getInstance()
    private val sensorManager: SensorManager
    /**
     * Nullable because getDefaultSensor returns null on devices without a proximity sensor.
     */
    private val proximity: Sensor?
    private val pm: PowerManager
    private val wakeLock: PowerManager.WakeLock
    private val TAG = "ProximityUtil"
    private val sensorListener = object : SensorEventListener {
        @SuppressLint("WakelockTimeout")
        override fun onSensorChanged(event: SensorEvent?) {
            if (event != null) {
                // Zero or below counts as near. Any positive distance counts as far, so a reading
                // of 5.0 releases the lock.
                if (event.values[0] <= 0.0f) {
                    if (!wakeLock.isHeld) {
                        // The isHeld guard keeps repeated near readings from stacking
                        // acquisitions.
                        wakeLock.acquire()
                    }
                    LogUtil.logErrorTagged(TAG, "离人体很近")
                } else {
                    LogUtil.logErrorTagged(TAG, "离人体很远")
                    if (wakeLock.isHeld) {
                        // With reference counting off, this single release frees the lock however
                        // often it was acquired.
                        wakeLock.setReferenceCounted(false)
                        wakeLock.release()
                    }
                }
            }
        }

        override fun onAccuracyChanged(sensor: Sensor?, i: Int) {

        }
    }



    init {
        sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        proximity = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY)
        pm = context.getSystemService(Context.POWER_SERVICE) as PowerManager
        wakeLock = pm.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, TAG)

    }




    /**
     * 注册传感器
     */
    @OnLifecycleEvent(value = Lifecycle.Event.ON_CREATE)
    fun create() {
        sensorManager.registerListener(
            sensorListener,
            proximity,
            SensorManager.SENSOR_DELAY_NORMAL
        )
    }

    /**
     * 取消注册传感器
     */
    @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
    fun destroy() {
        sensorManager.unregisterListener(sensorListener)
        // Released here so that the lock does not outlive the observed owner.
        if (wakeLock.isHeld) {
            wakeLock.release()
        }
    }


}
