/*
 * Spawns a short-lived like marker centred on a given point inside this frame and removes it once
 * its animation ends. addHeartView chooses the marker kind from showPag: a 700×700 PAGView that
 * plays a bundled PAG asset once, or an ImageView of the like icon. The ImageView gets a small
 * random tilt, then runs the pop-in set followed by the fade-out set before removal. Each call
 * adds its own view and animators, so rapid taps simply stack independent markers.
 */
package os.imlive.main.ui.dynamic.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Matrix
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import java.util.Random
import org.libpag.PAGComposition
import org.libpag.PAGFile
import org.libpag.PAGView
import os.imlive.framework.utils.LogUtil
import os.imlive.main.R

/**
 * 点赞布局
 */
class LikeLayout : FrameLayout {
    /**
     * Read once at construction; its intrinsic size sets the ImageView marker's bounds.
     */
    private var icon: Drawable = resources.getDrawable(R.mipmap.icon_like)
    /**
     * Read on each addHeartView call, so changing it affects only markers added afterwards.
     */
    var showPag = true

    constructor(context: Context) : super(context) {
        // Disabling clipping lets markers drawn at the edges, scaled to 2× and moved up by the
        // hide animation, still show outside the child bounds.
        clipChildren = false
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        clipChildren = false
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        clipChildren = false
    }

    /**
     * 点赞消失动画
     */
    private fun getHideAnimSet(img: View): AnimatorSet {
        // Over 500 ms the view fades to 0.1 alpha, doubles in size and rises 150 px, all at once.
        val alpha: Animator = ObjectAnimator.ofFloat(img, "alpha", 1f, 0.1f)
        val scaleX: Animator = ObjectAnimator.ofFloat(img, "scaleX", 1f, 2f)
        val scaleY: Animator = ObjectAnimator.ofFloat(img, "scaleY", 1f, 2f)
        val translationY: Animator = ObjectAnimator.ofFloat(img, "translationY", 0f, -150f)
        val set = AnimatorSet()
        set.playTogether(alpha, scaleX, scaleY, translationY)
        set.duration = 500
        return set
    }


    /**
     * 随机旋转角度
     */
    private val randomRotate: Float
        get() {
            // nextInt(20) yields 0..19, so the tilt is between -10 and 9 degrees; for example, 3
            // gives -7.
            val angle = Random().nextInt(20)
            return (angle - 10).toFloat()
        }

    /**
     * 点赞出现动画
     */
    private fun getShowAnimSet(img: View): AnimatorSet {
        // Starts at 1.2× and settles to normal size within 100 ms, a brief pop before the hide set
        // runs.
        val scaleX = ObjectAnimator.ofFloat(img, "scaleX", 1.2f, 1f)
        val scaleY = ObjectAnimator.ofFloat(img, "scaleY", 1.2f, 1f)
        val set = AnimatorSet()
        set.playTogether(scaleX, scaleY)
        set.duration = 100
        return set
    }

    /**
     * @param x absolute x pointing to the center of the heart
     * @param y absolute y pointing to the center of the heart
     */
    fun addHeartView(x: Float, y: Float) {
        val imgView: View =
            if (showPag) PAGView(context)
            else ImageView(context)
        // The PAG marker uses a fixed 700×700 px box, while the icon marker uses the drawable's
        // own pixel size.
        val width = if (showPag) 700 else icon.intrinsicWidth
        val height = if (showPag) 700 else icon.intrinsicHeight
        val lp = LayoutParams(width, height)
        // Margins offset the top-left corner by half the size so the marker is centred on (x, y);
        // with x = 400 and width 700, leftMargin = 400 - 350 = 50.
        lp.leftMargin = (x - width / 2).toInt()
        lp.topMargin = (y - height / 2).toInt()
        imgView.layoutParams = lp
        if (imgView is PAGView) {
            val pagView = imgView
            val filePath = "pag/dynamic_like.pag"
            val context = context
            if (filePath.isNotEmpty() && context != null) { // 参数有效才加载
                // The asset path is tried first; a plain file-path load is the fallback.
                var pagFile: PAGFile? = PAGFile.Load(context.assets, filePath)
                    ?: PAGFile.Load(filePath) // 尝试按文件路径加载PAG文件
                if (pagFile == null) {// 加载失败
                    LogUtil.logInfoTagged(
                        "PAG",
                        "pag load error: file = $pagFile, assetPath = $filePath"
                    )
                } else {
                    // The composition is sized to the file's own dimensions, so the file fills it
                    // at its native size.
                    val composition =
                        PAGComposition.Make(pagFile.width(), pagFile.height()) // 创建一个PAG容器
                    pagFile.setTimeStretchMode(0)
                    composition.addLayer(pagFile) // 将PAG文件添加到容器中
                    pagView.setComposition(composition) // 显示
                    // One play only; the end listener below checks for this same count before
                    // removing the view.
                    pagView.setRepeatCount(1)
                    pagView.addListener(object : PAGView.PAGViewListener {
                        override fun onAnimationStart(pagView: PAGView?) {}
                        override fun onAnimationEnd(pagView: PAGView?) {
                            if (pagView?.repeatCount() == 1) {
                                removeView(imgView)
                            }
                        }

                        override fun onAnimationCancel(pagView: PAGView?) {}
                        override fun onAnimationRepeat(pagView: PAGView?) {}
                        override fun onAnimationUpdate(pagView: PAGView?) {}
                    })
                    pagView.play()
                }
            }
        } else if (imgView is ImageView) {
            val iv = imgView
            // MATRIX scale type is required for the rotation set through imageMatrix to be
            // applied.
            iv.scaleType = ImageView.ScaleType.MATRIX
            val matrix = Matrix()
            matrix.postRotate(randomRotate)
            iv.imageMatrix = matrix
            iv.setImageDrawable(icon)
            val showAnim = getShowAnimSet(iv)
            val hideAnim: AnimatorSet = getHideAnimSet(iv)
            showAnim.start()
            // The hide set is chained to start when the pop-in ends, so the marker pops, then
            // floats away, and is removed only after the fade.
            showAnim.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    hideAnim.start()
                }
            })
            hideAnim.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    removeView(iv)
                }
            })
        }
        // The view is added after its setup; both animation paths remove it from this layout when
        // they end.
        addView(imgView)
    }


}
