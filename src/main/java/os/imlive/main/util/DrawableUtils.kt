/*
 * Builds rounded gradient backgrounds on a shared thread pool and delivers them through a
 * callback, falling back to a translucent black gradient when no colours are given.
 */
package os.imlive.main.util

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import com.blankj.utilcode.util.ThreadUtils
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class DrawableUtils {

    /**
     * This is a lambda, so each invocation builds a fresh drawable with 8dp corners rather than
     * sharing one.
     */
    val defaultDrawable:()->GradientDrawable={
        val defaultColor = intArrayOf(Color.parseColor("#4d000000"), Color.parseColor("#4d000000"))
        DrawableBuild()
            .setColors(colors = defaultColor, orientation = GradientDrawable.Orientation.LEFT_RIGHT, gradientType = GradientDrawable.LINEAR_GRADIENT)
            .setCornerRadius(DensityUtil.dp2px(8).toFloat())// 设置圆角弧度
            .build()

    }
    fun getDrawable(
            colors: IntArray?,
           linColor: String,
        lineWedth: Int,
           callback: (GradientDrawable) -> Unit) {
        val defaultColor = intArrayOf(Color.parseColor("#4d000000"), Color.parseColor("#4d000000"))

       // Construction runs on the companion's fixed pool, so getDrawable returns at once and the
       // result arrives only through the callback. The stroke width is converted from dp, and the
       // colour string is parsed by BarrageStyleUtils.
       ExecutorService.submit {

            val element: GradientDrawable? = DrawableBuild()
                .setColors(colors = colors?:defaultColor, orientation = GradientDrawable.Orientation.LEFT_RIGHT, gradientType = GradientDrawable.LINEAR_GRADIENT)
                .setStroke(DensityUtil.dp2px(lineWedth),
                    BarrageStyleUtils.getInstance().strToHextColor(linColor)
                )
                .setCornerRadius(DensityUtil.dp2px(8).toFloat())// 设置圆角弧度
                .build()

            ThreadUtils.runOnUiThread {
                callback.invoke(element?:defaultDrawable())
            }
        }
    }



    companion object {
         /**
          * Ten threads shared by every DrawableUtils instance.
          */
         val ExecutorService: ExecutorService = Executors.newFixedThreadPool(10)
         var inctance =DrawableUtils()

    }


}
