/*
 * Sizes video views from the screen. It estimates the physical diagonal from real pixel size and
 * DPI. On devices of 7 inches or more it uses a narrower video width and a taller PK mix height.
 * getVideoHeight derives a 4:3 height from that width. Every call re-reads display metrics rather
 * than caching them.
 */
package os.imlive.main.pusher.agora

import android.content.Context
import android.util.DisplayMetrics
import android.util.Log
import android.view.WindowManager
import kotlin.jvm.JvmStatic
import kotlin.math.pow
import kotlin.math.sqrt
import os.imlive.main.FloatingApplication
import os.imlive.main.util.DensityUtil

object RtcConfig {

    /**
     * Compared in inches. The -1 returned for invalid DPI is always below it, so such devices take
     * the regular-size branch.
     */
    const val LARGE_DEVICE_THRESHOLD_INCHES = 7

    /**
     * 计算屏幕物理尺寸（对角线长度，单位：英寸）。
     * @param context 上下文，用于获取系统服务
     * @return 对角线长度，DPI 无效时返回-1
     */
    private fun getDeviceDiagonalInches(context: Context): Float {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val displayMetrics = DisplayMetrics()

        // 获取屏幕实际物理像素尺寸
        windowManager.defaultDisplay.getRealMetrics(displayMetrics)
        val widthPixels = displayMetrics.widthPixels
        val heightPixels = displayMetrics.heightPixels

        // 获取物理 DPI (DPI is a good proxy for physical size in inches)
        val xdpi = displayMetrics.xdpi
        val ydpi = displayMetrics.ydpi

        // Pixels divided by DPI give inches per axis, which needs positive DPI on both axes;
        // otherwise -1 is returned.
        if (xdpi <= 0 || ydpi <= 0) {
            Log.w("RtcConfig", "Cannot accurately calculate screen diagonal: DPI is not valid (xdpi=$xdpi, ydpi=$ydpi)")
            return -1.0f
        }

        // 计算对角线长度（单位：英寸）
        val diagonalInches = sqrt(
            (widthPixels / xdpi).pow(2) + (heightPixels / ydpi).pow(2)
        )

        // Example: 1080×2400 at 400 dpi gives 2.7 and 6.0 inches, and sqrt(7.29 + 36) ≈ 6.58,
        // which is below the threshold.
        return diagonalInches
    }

    /**
     * 根据设备规格返回PK视频高度。
     * @return 对于大屏设备为屏幕高度*0.46，否则为屏幕高度*0.4
     */
    @JvmStatic
    fun getPKMixScuffleVideoHeight(): Int {
        val context = FloatingApplication.getInstance().applicationContext
        val screenHeight = DensityUtil.getScreenHeight()
        
        val diagonalInches = getDeviceDiagonalInches(context)
        Log.d("RtcConfig", "getPKMixScuffleVideoHeight - Estimated device diagonal: $diagonalInches inches")
        // Example: a screen height of 2000 gives 920 on a large device and 800 otherwise; toInt
        // truncates any fraction.
        return if (diagonalInches >= LARGE_DEVICE_THRESHOLD_INCHES) {
            (screenHeight * 0.46).toInt()
        } else {
            (screenHeight * 0.4).toInt()
        }
    }

    @JvmStatic
    fun getVideoWidth(): Int {
        val context = FloatingApplication.getInstance().applicationContext
        val baseWidth = DensityUtil.getScreenWidth()

        val diagonalInches = getDeviceDiagonalInches(context)
        Log.d("RtcConfig", "getVideoWidth - Estimated device diagonal: $diagonalInches inches")
        // Example: width 1600 on a 10-inch tablet gives 1120, while smaller devices keep the full
        // screen width.
        return if (diagonalInches >= LARGE_DEVICE_THRESHOLD_INCHES) {
            (baseWidth * 0.7).toInt()
        } else {
            baseWidth
        }
    }

    @JvmStatic
    fun getVideoHeight(): Int {
        // Integer math, e.g. 1120 * 3 / 4 = 840; each call recomputes the diagonal through
        // getVideoWidth.
        return getVideoWidth() * 3 / 4
    }
}
