/*
 * Vibration helpers that fetch the system Vibrator from the application context on each call and
 * start a one-shot or waveform effect. They return the Vibrator so the caller can cancel it later.
 */
package os.imlive.main.util

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator

import os.imlive.main.FloatingApplication

/**
 * 震动类
 */
@SuppressLint("MissingPermission")
object VibratorUtil {

    /**
     * VibrationEffect exists only from API 26, so older devices, and devices without a vibrator,
     * get no vibration while the Vibrator is still returned.
     */
    private fun hasVibrator(vibrator: Vibrator): Boolean = vibrator.hasVibrator() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O

    /**
     * 震动,一次
     *
     * @param vibrateDuration 震动时长
     */
    fun vibrateOne(vibrateDuration: Long): Vibrator = vibrateOne(vibrateDuration, 255)

    /**
     * 震动,一次
     *
     * @param vibrateDuration  震动时长
     * @param vibrateAmplitude 震动强度
     */
    fun vibrateOne(vibrateDuration: Long, vibrateAmplitude: Int): Vibrator {
        var vibrator = FloatingApplication.getInstance().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        if (hasVibrator(vibrator)) {
            // Amplitude must lie in 1..255 or be VibrationEffect.DEFAULT_AMPLITUDE; the
            // one-argument overload passes 255, the strongest.
            vibrator.vibrate(VibrationEffect.createOneShot(vibrateDuration, vibrateAmplitude))
        }
        return vibrator
    }

    /**
     * 震动,多次
     *
     * @param vibrateHabit 震动模式
     * [0,1000,1000,1000,1000],其中偶数位数是等待的时间（0立马执行） 奇数位是震动的时间 ([1000, 1000]表示立马执行震动一秒）
     */
    fun vibrateRepeat(vibrateHabit: LongArray): Vibrator = vibrateRepeat(vibrateHabit, 0)

    /**
     * 震动,多次
     *
     * @param vibrateHabit  震动模式
     * @param vibrateRepeat 重复次数（从pattern的指定下标开始重复）
     * -1不重复，0一直重复
     */
    fun vibrateRepeat(vibrateHabit: LongArray, vibrateRepeat: Int): Vibrator {
        val vibrator = FloatingApplication.getInstance().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        if (hasVibrator(vibrator)) {
            // A repeat index of 0 loops the pattern from its start until cancel is called on the
            // returned Vibrator; -1 plays it once.
            vibrator.vibrate(VibrationEffect.createWaveform(vibrateHabit, vibrateRepeat))
        }
        return vibrator
    }

    fun vibrateSimple(): Vibrator = vibrateRepeat(longArrayOf(500, 500), 0)

}
