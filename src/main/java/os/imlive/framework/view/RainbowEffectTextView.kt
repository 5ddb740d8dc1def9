/*
 * Draws a TextView's text with a horizontal multi-color LinearGradient shader and slides it
 * sideways on a timer, giving a moving rainbow. Callers turn the effect on or off with
 * startRainbowAnimation, stopRainbowAnimation or controlAnimationById. The enabled flag persists,
 * but the frame loop runs only while the view is attached and has a positive viewWidth, so attach,
 * size change and setEffectiveWidth each retry the start. On each frame, animationRunnable shifts
 * the shader's local matrix by gradientSpeed pixels and reposts itself on the view's message
 * queue. That step size comes from calculateOptimalGradientSpeed, which reruns when the text,
 * width or layout context changes, unless a fixed speed has been forced.
 */
package os.imlive.framework.view

import android.content.Context
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import os.imlive.framework.view.shape.widget.HTextView

/**
 * 自定义彩虹效果文本视图 - 支持FlowWrapTextViewGroup优化版
 */
open class RainbowEffectTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle,
) : HTextView(context, attrs, defStyleAttr) {
    
    /**
     * When false, both start paths return at once, so the text keeps its plain paint.
     */
    val ENABLE = true
    val baseSpeed = 6.5f  // 基础速度
    /**
     * Pixels the gradient moves per frame; every speed calculation and both fixed-speed setters
     * rewrite it.
     */
    private var gradientSpeed = baseSpeed  // 当前动画中实际使用的速度
    /**
     * Base for the automatic calculation and the value restored on reset; nothing here reassigns
     * it.
     */
    private var originalBaseSpeed = baseSpeed  // 保存原始基准速度
    
    // 动画状态控制
    private var isAnimationEnabled = false
    private var animationIdentifier: String? = null  // 控制动画的标识符
    private var isViewRecycled = false
    
    // 性能优化相关
    private var lastViewWidth = 0f
    /**
     * Text length and width from the last recalculation in setText, used to skip repeat work when
     * neither has changed.
     */
    private var lastTextLength = 0

    /**
     * When non-null, the speed calculation uses this value as it is, without the 2–15 clamp.
     */
    private var forcedSpeed: Float? = null  // 如果设置了就忽略自动调整

    // FlowWrapTextViewGroup相关属性
    private var textLayoutContext: TextLayoutContext? = null
    /**
     * Set only by the posted ancestor scan; the layout-context slowdown applies only while this is
     * true.
     */
    private var isInFlowWrapGroup = false

    // 渐变颜色定义 - 更丰富的色彩
    open val gradientColors = intArrayOf(
        -2033670,
        -9568280,
        -12525360,
        -16724271,
        -14895361,
        -14774017,
        -10646872,
    )

    /**
     * Delay between frames in milliseconds, roughly 22 frames per second.
     */
    private val animTranslateTime = 46L  // 动画帧间隔

    // 动画相关变量
    private var currentTranslateX = 0f
    /**
     * Width the gradient spans; 0 means no usable width yet, which blocks both the gradient and
     * the frame loop.
     */
    var viewWidth = 0f

    // 动画方向
    private val DIRECTION_LEFT = 2
    private val DIRECTION_RIGHT = 1

    /**
     * DIRECTION_RIGHT makes the translation grow and DIRECTION_LEFT makes it shrink; any other
     * value behaves like right.
     */
    var direction = DIRECTION_RIGHT
        set(value) {
            if (field != value) {
                // The offset is zeroed so the new direction starts from the unshifted gradient.
                field = value
                // 切换方向时重置动画位置
                currentTranslateX = 0f
                gradientMatrix?.reset()

                // 如果动画正在运行，重新启动以应用新方向
                if (isAnimationEnabled && this.isAttachedToWindow && viewWidth > 0) {
                    // Removing before posting keeps a single frame chain; two chains would each
                    // advance the offset and double the apparent speed.
                    removeCallbacks(animationRunnable)
                    post(animationRunnable)
                }
            }
        }

    var linearGradient: LinearGradient? = null
    /**
     * Created lazily by updateGradient; until then the ?. calls on it do nothing.
     */
    var gradientMatrix: Matrix? = null

    // 动画循环 Runnable
    private val animationRunnable = object : Runnable {
        override fun run() {
            // Returning without reposting ends the loop, and a later start posts a fresh chain.
            if (!isAnimationEnabled || !this@RainbowEffectTextView.isAttachedToWindow || viewWidth <= 0) {
                return
            }

            // 更新位置
            when (direction) {
                DIRECTION_RIGHT -> {
                    // Example: with viewWidth 300 and speed 6.5, the offset passes 600 after 93
                    // frames, about 4.3 s at 46 ms per frame, and then restarts at 0. MIRROR
                    // tiling repeats every 2 × viewWidth, so the restart lands near the same color
                    // phase.
                    currentTranslateX += gradientSpeed
                    // 重置位置以创建循环效果
                    if (currentTranslateX > viewWidth * 2) {
                        currentTranslateX = 0f
                    }
                }
                DIRECTION_LEFT -> {
                    currentTranslateX -= gradientSpeed
                    if (currentTranslateX < -viewWidth * 2) {
                        currentTranslateX = 0f
                    }
                }
                else -> {
                    currentTranslateX += gradientSpeed
                    if (currentTranslateX > viewWidth * 2) {
                        currentTranslateX = 0f
                    }
                }
            }

            // 更新矩阵
            gradientMatrix?.setTranslate(currentTranslateX, 0f)
            // Applying the translated matrix to the shader shifts the colors without rebuilding
            // the gradient.
            linearGradient?.setLocalMatrix(gradientMatrix)

            // 刷新自身和父容器
            invalidate()
            (parent as? View)?.invalidate()

            // 继续下一帧：View.postDelayed 共享主线程消息队列
            postDelayed(this, animTranslateTime)
        }
    }

    /**
     * View.post called before attachment is deferred until the view is attached, and by then
     * parent has been assigned.
     */
    init {
        // 布局完成后检测所在的父容器
        post { detectFlowWrapGroupContext() }
    }

    /**
     * 计算最优渐变速度
     */
    private fun calculateOptimalGradientSpeed(textLength: Int, viewWidth: Float) {
        // 如果设置了固定速度，直接使用，不进行任何调整
        forcedSpeed?.let {
            // A forced speed takes priority over every factor below.
            gradientSpeed = it
            return
        }

        // 如果文本长度为0，使用默认速度
        if (textLength <= 0) {
            gradientSpeed = originalBaseSpeed
            return
        }

        // 计算动态速度因子
        val dynamicSpeedFactor =
            if (textLength <= 2) {
                // 1-2字：慢速，温和的彩虹效果
                0.8f
            } else if (textLength <= 5) {
                // 3-5字：正常速度，保持默认效果
                1.0f
            } else if (textLength <= 10) {
                // 6-10字：中等加速
                1.4f
            } else if (textLength <= 15) {
                // 11-15字：较快速度
                1.8f
            } else {
                // 15字以上：快速，流畅的彩虹流动
                val speedFactor = 2.0f
                speedFactor
            }

        // 应用文字上下文速度调节
        var contextSpeedFactor = 1.0f
        // The context slowdown needs both a context from setTextLayoutContext and a match from the
        // ancestor scan. It is 0.4 in a static layout and 0.2 when that layout is also multi-line.
        textLayoutContext?.let { context ->
            if (isInFlowWrapGroup) {
                if (context.isInStaticLayout) {
                    // 处于StaticLayout中 - 需要更平缓的渐变
                    contextSpeedFactor *= 0.4f
                    if (context.isMultiLine) {
                        // 多行文本需要更平缓
                        contextSpeedFactor *= 0.5f
                    }
                }
            }
        }

        // 应用视图宽度因子
        val widthFactor =
            if (viewWidth > 0) {
                // The factor is width / 300 clamped to 0.8–1.3. For example, 450 px gives 1.5,
                // which is clamped to 1.3, and 150 px gives 0.5, which is raised to 0.8.
                val calculatedFactor = viewWidth / 300f
                val minFactor = 0.8f
                val maxFactor = 1.3f
                minOf(maxFactor, maxOf(minFactor, calculatedFactor))
            } else {
                1.0f
            }

        // 计算最终速度：基准速度 * 动态速度因子 * 上下文因子 * 宽度因子
        val finalSpeed = originalBaseSpeed * dynamicSpeedFactor * contextSpeedFactor * widthFactor
        // Example: 8 characters at 450 px outside a flow group give 6.5 × 1.4 × 1.0 × 1.3 = 11.83.
        // One character in a static multi-line layout at 100 px gives 6.5 × 0.8 × 0.2 × 0.8 =
        // 0.832, which is raised to the 2.0 floor.
        val calculatedGradientSpeed = finalSpeed.coerceIn(2.0f, 15.0f)

        gradientSpeed = calculatedGradientSpeed
    }

    /**
     * 检测是否在FlowWrapTextViewGroup中
     */
    private fun detectFlowWrapGroupContext() {
        // Walks every ancestor and matches on the simple class name containing that text. This
        // method only ever sets the flag; it never clears it.
        var currentParent = parent

        // 向上查找父容器，寻找FlowWrapTextViewGroup
        while (currentParent != null) {
            val parentClassName = currentParent.javaClass.simpleName
            if (parentClassName.contains("FlowWrapTextViewGroup")) {
                isInFlowWrapGroup = true
                return
            }
            currentParent = currentParent.parent
        }
    }

    /**
     * 内部启动动画方法
     */
    private fun startRainbowAnimationInternal() {
        if (!ENABLE) return

        // 确保渐变着色器已经创建
        if (paint.shader == null) {
            // updateGradient leaves the shader null when viewWidth is 0 or there are fewer than
            // two colors, so the second check keeps the loop from running without a gradient.
            updateGradient()
        }

        if (paint.shader == null) {
            return
        }

        // 重置位置
        currentTranslateX = 0f
        // Each internal start restarts the sweep from the unshifted gradient.
        gradientMatrix?.reset()

        // 开始动画循环：使用 View.post 保证在主线程消息队列中运行
        removeCallbacks(animationRunnable)
        post(animationRunnable)
    }

    /**
     * 通过标识符控制动画
     */
    fun controlAnimationById(identifier: String, shouldAnimate: Boolean) {
        // The identifier is stored, and the call then forwards to the public start or stop.
        this.animationIdentifier = identifier
        if (shouldAnimate) {
            startRainbowAnimation()
        } else {
            stopRainbowAnimation()
        }
    }

    /**
     * 清除固定速度设置，恢复自动计算
     */
    fun clearFixedAnimationSpeed() {
        forcedSpeed = null
        // 重新计算速度
        val text = text
        // Recomputed at once, so the automatic speed replaces the forced one immediately.
        calculateOptimalGradientSpeed(text?.length ?: 0, viewWidth)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Resumes an animation that was enabled while detached, or one paused by
        // onDetachedFromWindow.
        if (isAnimationEnabled && viewWidth > 0) {
            startRainbowAnimationInternal()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // 停止动画（保持动画状态，但暂停循环）
        if (isAnimationEnabled) {
            // isAnimationEnabled stays true so that reattaching restarts the loop; only the
            // pending frame is cancelled.
            removeCallbacks(animationRunnable)
        }
    }

    /**
     * 当View大小改变时
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // 处理初始化尺寸
        if (w > 0 && viewWidth == 0f) {
            // Only the first positive width is taken from layout. Later size changes are not
            // passed on here, so further width updates arrive only through setEffectiveWidth.
            setEffectiveWidth(w.toFloat(), true)
            return
        }

        // 处理尺寸变为0的情况（布局中断）
        if (w == 0) {
            // 记录状态但不停止动画，等待新布局恢复
            if (viewWidth != 0f) {
                if (this.isAttachedToWindow) {}
            }
            return
        }
    }

    /**
     * 停止彩虹动画 - 保持颜色但停止移动
     */
    open fun stopRainbowAnimation() {
        // Clearing the flag makes any frame that still runs return without reposting.
        isAnimationEnabled = false
        // 移除动画循环的所有回调
        removeCallbacks(animationRunnable)

        // 清除渐变，改用第一个颜色作为纯色
        paint.shader = null
        // The first color becomes a solid fill, and an alpha of 0 is replaced with 255 so the text
        // stays visible.
        gradientColors.getOrNull(0)?.let { firstColor ->
            // 确保颜色不是透明的
            val paintColor =
                if (((firstColor shr 24) and 0xFF) == 0) {
                    // 如果颜色是透明的，设置为不透明
                    (firstColor and 0x00FFFFFF) or 0xFF000000.toInt()
                } else {
                    firstColor
                }
            paint.color = paintColor
        }
        // 确保 paint 透明度为 255
        paint.alpha = 255
        invalidate()
        (parent as? View)?.invalidate()
    }

    /**
     * 重置为FlowWrapTextViewGroup复用场景
     */
    fun resetForRecyclerViewReuse() {
        // 重置所有状态
        stopRainbowAnimation()
        // stopRainbowAnimation has already removed the shader and the frame callbacks. The steps
        // below return the caches and context to their starting state, so the next setText with
        // non-empty text recalculates the speed.
        gradientSpeed = originalBaseSpeed

        // 重置缓存
        lastTextLength = 0
        lastViewWidth = 0f

        // 清除固定速度设置
        forcedSpeed = null
        textLayoutContext = null
        isInFlowWrapGroup = false
        isViewRecycled = true

        // 重置动画状态
        currentTranslateX = 0f
        gradientMatrix?.reset()
    }

    /**
     * 设置有效宽度（供FlowWrapTextViewGroup调用）
     */
    fun setEffectiveWidth(newWidth: Float, forceRefresh: Boolean = false) {
        // A non-positive width clears the gradient and fully stops the animation, including the
        // enabled flag, so a later positive width does not restart it by itself.
        if (newWidth <= 0) {
            if (viewWidth != 0f) {
                // 宽度归零：清除着色器并停止动画
                this.viewWidth = 0f
                paint.shader = null
                stopRainbowAnimation()
            }
            return
        }

        val widthChanged = newWidth != viewWidth

        if (isAnimationEnabled) {
            // 当前有彩虹动画状态
            if (widthChanged) {
                // 宽度改变，重新设置
                this.viewWidth = newWidth
                val textLength = text?.length ?: 0
                calculateOptimalGradientSpeed(textLength, newWidth)
                updateGradient()

                // 确保在新的宽度下重新启动动画
                if (isAnimationEnabled && this.isAttachedToWindow) {
                    // Restarting resets the offset to 0, so the sweep fits the new width.
                    startRainbowAnimationInternal()
                }
            } else {
                // 宽度没变，但可能需要确保动画正确启动
                if (paint.shader == null && viewWidth > 0) {
                    updateGradient()
                    if (this.isAttachedToWindow) {
                        startRainbowAnimationInternal()
                    }
                }
            }
        } else {
            // 当前没有彩虹动画状态
            if (widthChanged) {
                // 宽度改变，只更新基本状态，不启动动画
                this.viewWidth = newWidth
                // Only the speed is prepared here; the gradient is built later, when the animation
                // starts.
                val textLength = text?.length ?: 0
                calculateOptimalGradientSpeed(textLength, newWidth)
            }
        }
    }

    /**
     * 设置固定的动画速度
     */
    fun setFixedAnimationSpeed(speed: Float, forceOverride: Boolean = true) {
        // With forceOverride the speed also survives later automatic recalculations. Without it,
        // the speed lasts only until the next recalculation and is ignored while a forced speed
        // exists.
        if (forceOverride) {
            forcedSpeed = speed
            gradientSpeed = speed
        } else {
            // 只在没有强制覆盖时才设置
            if (forcedSpeed == null) {
                gradientSpeed = speed
            }
        }
    }

    /**
     * 根据内容类型设置合适的速度
     */
    fun setSpeedByContentType(contentType: ContentSpeedType) {
        // Each content type maps to a fixed speed that is always forced, so later text or width
        // changes no longer alter it.
        val speed =
            when (contentType) {
                ContentSpeedType.CHAT_MESSAGE -> 8.0f
                ContentSpeedType.GIFT_MESSAGE -> 12.0f
                ContentSpeedType.SYSTEM_MESSAGE -> 6.0f
                ContentSpeedType.USER_NAME -> 10.0f
                ContentSpeedType.VIP_MESSAGE -> 15.0f
                ContentSpeedType.SLOW_DISPLAY -> 4.0f
            }

        setFixedAnimationSpeed(speed)
    }

    /**
     * 设置文本 - 优化版，支持FlowWrapTextViewGroup
     */
    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        super.setText(text, type)

        val textLength = text?.length ?: 0

        // 只有在文本长度或宽度变化时才重新计算
        val needRecalculate = textLength != lastTextLength || viewWidth != lastViewWidth

        // Example: the same length and width as last time skip the calculation, so a
        // context-derived speed is not overwritten.
        if (!needRecalculate) return

        // 重新计算动画速度
        calculateOptimalGradientSpeed(textLength, viewWidth)

        // 更新缓存
        lastTextLength = textLength
        lastViewWidth = viewWidth
    }

    /**
     * 设置文本布局上下文（供FlowWrapTextViewGroup调用）
     */
    fun setTextLayoutContext(context: TextLayoutContext) {
        // The context's values replace the view's own: the visible length in a static layout and
        // the total length otherwise, plus layoutWidth when it is positive.
        textLayoutContext = context
        detectFlowWrapGroupContext()
        // 重新计算速度
        calculateOptimalGradientSpeed(
            if (context.isInStaticLayout) context.visibleTextLength else context.totalTextLength,
            if (context.layoutWidth > 0) context.layoutWidth else viewWidth,
        )
    }

    /**
     * 启动彩虹动画
     */
    fun startRainbowAnimation() {
        if (!ENABLE) return

        // 避免重复启动
        if (isAnimationEnabled) return

        // The flag is set before the readiness check so that onAttachedToWindow or
        // setEffectiveWidth can start the loop later.
        isAnimationEnabled = true

        // 确保有有效的初始化状态
        if (viewWidth <= 0 || !this.isAttachedToWindow) {
            // 等待下一次布局或onAttachedToWindow时启动
            return
        }

        startRainbowAnimationInternal()
    }

    /**
     * 更新渐变
     */
    open fun updateGradient() {
        // Without a width or colors there is nothing to span, so the text falls back to the first
        // color, if there is one.
        if (viewWidth <= 0 || gradientColors.isEmpty()) {
            paint.shader = null
            gradientColors.getOrNull(0)?.let { paint.color = it }
            return
        }

        if (gradientColors.size < 2) {
            paint.shader = null
            paint.color = gradientColors[0]
            return
        }

        // 仅当存在不完全不透明的颜色时，才逐个处理 alpha 为 0 的颜色
        val opaqueColors = gradientColors.all { ((it shr 24) and 0xFF) == 255 }
        val finalColors =
            if (opaqueColors) {
                gradientColors
            } else {
                gradientColors.map { color ->
                    // 如果 alpha 是 0，设置为 255
                    val alpha = (color shr 24) and 0xFF
                    if (alpha == 0) {
                        (color and 0x00FFFFFF) or 0xFF000000.toInt()
                    } else {
                        color
                    }
                }.toIntArray()
            }

        // 统一创建渐变（从0到viewWidth），循环镜像模式
        linearGradient = LinearGradient(
            0f,
            0f,
            viewWidth,
            0f,
            finalColors,
            null,
            Shader.TileMode.MIRROR,
        )

        // The gradient spans 0 to viewWidth, and MIRROR repeats it reversed beyond that; the frame
        // loop's 2 × viewWidth wrap relies on this.
        paint.shader = linearGradient
        // 确保 paint 透明度为 255
        paint.alpha = 255

        // The matrix is kept across rebuilds; starts and frames reset or translate it rather than
        // replacing it.
        if (gradientMatrix == null) {
            gradientMatrix = Matrix()
        }
    }

    /**
     * 内容类型
     */
    enum class ContentSpeedType {
        CHAT_MESSAGE,
        GIFT_MESSAGE,
        SYSTEM_MESSAGE,
        USER_NAME,
        VIP_MESSAGE,
        SLOW_DISPLAY,
    }

    /**
     * 文字布局上下文数据类
     */
    data class TextLayoutContext(
        val isInStaticLayout: Boolean,
        val totalTextLength: Int,
        val visibleTextLength: Int,
        val layoutWidth: Float,
        val isMultiLine: Boolean = false,
    )
}
