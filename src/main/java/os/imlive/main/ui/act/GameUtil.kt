/*
 * Animates a prop flying from one view to another and shakes a view, with constants shared by the
 * bomb effect. sendPropAnim reads both views' screen positions and gets a control point from
 * calControllerPoint. It then moves propView along a quadratic Bezier path while it spins and
 * grows, and calls onComplete at the end. shakeAnim swings a view through decaying rotation
 * angles, with optional vibration, then calls onComplete. Nothing is kept between calls, so each
 * call stands alone.
 */
package os.imlive.main.ui.act

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Path
import android.view.View
import android.view.animation.LinearInterpolator

import com.blankj.utilcode.util.ScreenUtils

import os.imlive.framework.utils.LogUtil
import os.imlive.main.kt.dp
import os.imlive.main.util.VibratorUtil

class GameUtil {
    companion object {
        const val TAG = "sendBomb"
        /**
         * Distance in pixels from the path to the Bezier control point, in the same screen
         * coordinates that getLocationOnScreen returns.
         */
        const val OFFSET_BEZIER_CONTROLLER = 200
        const val g = 9.8f //重力加速度 单位m/s*s
        const val DURATION_SHAKE = 1040L
        const val DURATION_THROW_BOMB = 500L

        //炸弹的各个状态
        const val STEP_SHAKE = 0
        const val STEP_THROW = 1
        const val STEP_BOMBING = 2
        const val STEP_BOMBED = 3

        //不同类型炸弹对应的svga资源
        val resourceMap = mapOf(
                1 to mutableListOf("svga/throw_bomb_throwing.svga", "svga/throw_bomb_standby.svga", "svga/throw_bomb_bombing.svga", "svga/throw_bomb_bombed.svga"),
                2 to mutableListOf("svga/throw_shit_throwing.svga", "svga/throw_shit_standby.svga", "svga/throw_shit_bombing.svga", "svga/throw_shit_bombed.svga"),
                3 to mutableListOf("svga/throw_egg_throwing.svga", "svga/throw_egg_standby.svga", "svga/throw_egg_bombing.svga", "svga/throw_egg_bombed.svga")
        )
    }

    /**
     * Picks the control point of the quadratic curve so the throw arcs instead of running
     * straight. A vertical drop bows sideways. Any other throw bows upward.
     */
    private fun calControllerPoint(startX: Float, startY: Float, endX: Float, endY: Float, view: View): Pair<Float, Float> {
        val controllerX: Float
        val controllerY: Float
        // Same X means a vertical drop, so the bulge is sideways: left of the start when
        // firstView's width plus startX is more than half of ScreenUtils.b(), otherwise right, at
        // the midpoint height.
        if (startX == endX) {
            if (view.width + startX > ScreenUtils.getScreenWidth() / 2) {
                controllerX = startX - OFFSET_BEZIER_CONTROLLER
            } else {
                controllerX = startX + OFFSET_BEZIER_CONTROLLER
            }
            controllerY = (startY + endY) / 2
        } else {
            controllerX = (startX + endX) / 2
            // Both branches place the control point 200 px above the higher endpoint (the smaller
            // Y). For example, start (100, 800) and end (300, 400) give control (200, 200).
            if (startY < endY) {
                controllerY = startY - OFFSET_BEZIER_CONTROLLER
            } else {
                controllerY = endY - OFFSET_BEZIER_CONTROLLER
            }
        }
        return Pair(controllerX, controllerY)
    }

    /**
     * 扔炸弹
     */
    fun sendPropAnim(firstView: View, secondView: View, propView: View, onComplete: () -> Unit) {
        LogUtil.logInfoTagged(TAG, "sendPropAnim: firstView = ${firstView.tag}, secondView = ${secondView.tag}, propView = ${propView.tag}")

        //动画所用到的参数
        val loc1 = IntArray(2)
        firstView.getLocationOnScreen(loc1)
        val loc2 = IntArray(2)
        secondView.getLocationOnScreen(loc2)
        val startX = loc1[0].toFloat() // 起始点X轴位置
        val startY = loc1[1].toFloat() // 起始点Y轴位置
        // The end point is shifted 5 dp right and 5 dp up from secondView's top-left corner.
        val endX = loc2[0].toFloat() + 5.dp // 结束点X轴位置
        val endY = loc2[1].toFloat() - 5.dp// 结束点Y轴位置

        LogUtil.logInfoTagged(TAG, "sendPropAnim: startX = $startX, startY = $startY, endX = $endX, endY = $endY")

        val controllerPoint = calControllerPoint(startX, startY, endX, endY, firstView)
        val controllerX = controllerPoint.first
        val controllerY = controllerPoint.second

        //构建二阶贝塞尔UI坐标曲线
        val path = Path()
        path.moveTo(startX, startY)
        path.quadTo(controllerX, controllerY, endX, endY)

        //创建动画(主要使用path和view的坐标系)
        val animatorOrigin = ObjectAnimator.ofFloat(propView, "translationX", "translationY", path)
        val animatorRotate = ObjectAnimator.ofFloat(propView, "rotation", 0f, -360f)
        val animatorSmallX = ObjectAnimator.ofFloat(propView, "scaleX", 0.5f, 0.8f)
        val animatorSmallY = ObjectAnimator.ofFloat(propView, "scaleY", 0.5f, 0.8f)
        animatorSmallX.interpolator = LinearInterpolator()
        animatorSmallY.interpolator = LinearInterpolator()

        //合并动画
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(animatorOrigin, animatorRotate, animatorSmallX, animatorSmallY)
        // The set's duration overrides each child's. The path and rotation keep the default
        // accelerate-decelerate interpolator, while scale runs linearly from 0.5 to 0.8.
        animatorSet.duration = 500
        animatorSet.addListener(object: Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                // Android also reports onAnimationEnd after a cancel, so onComplete runs either
                // way.
                onComplete.invoke()
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
        animatorSet.start()
    }

    /**
     * 抖动
     */
    fun shakeAnim(shakeView: View, vibrate: Boolean, onComplete: () -> Unit = {}) {
        LogUtil.logInfoTagged(TAG, "shakeAnim: shakeView = $shakeView")
        val vibrator = if (vibrate) VibratorUtil.vibrateRepeat(longArrayOf(500, 800, 200, 400)) else null
        // Fourteen keyframes over 1040 ms give 13 even steps of 80 ms each. The swing decays from
        // ±9° to ±7°, ±5°, ±2° and settles back at 0°.
        val animatorSet = ObjectAnimator.ofFloat(shakeView, "rotation", 0f, 9f, -9f, 9f, -9f, 9f, -9f, 7f,
            -7f, 5f, -5f, 2f, -2f, 0f)
        animatorSet.duration = DURATION_SHAKE

        animatorSet.addListener(object :Animator.AnimatorListener{
            override fun onAnimationEnd(animation: Animator) {
                // Stops the handle from VibratorUtil.vibrateRepeat so it lasts no longer than the
                // shake. It is null when vibrate is false.
                vibrator?.cancel()
                onComplete()
            }

            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationCancel(animation: Animator) {
            }
        })
        animatorSet.start()
    }
}
