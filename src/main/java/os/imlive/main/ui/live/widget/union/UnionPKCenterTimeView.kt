/*
 * Shows a countdown badge over a looping fire animation at the 30, 20 and 10 marks of a union PK
 * timer. Construction inflates the layout and then loads one animation each into three PAG views:
 * red for 30, blue for 20 and yellow for 10. All three animations start playing straight away.
 * updateUI only changes visibility: it shows the matching fire and seconds image, then hides both
 * when a countdown ends.
 */
package os.imlive.main.ui.live.widget.union

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import org.libpag.PAGComposition
import org.libpag.PAGFile
import org.libpag.PAGScaleMode
import org.libpag.PAGTimeStretchMode
import org.libpag.PAGView
import os.imlive.framework.utils.LogUtil
import os.imlive.main.R
import os.imlive.main.kt.countDownCoroutines

/**
 * 时间下面火焰动画
 */
class UnionPKCenterTimeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    /**
     * Looked up lazily on first access, which happens in init right after the layout is inflated.
     * This view carries the yellow fire shown for the 10 mark.
     */
    private val pagViewBg10: PAGView by lazy {
        findViewById(R.id.pagVideoGift10)
    }
    /**
     * One image view is shared by all three marks, so each mark swaps its drawable before showing
     * it.
     */
    private val acivSeconds: AppCompatImageView by lazy {
        findViewById(R.id.acivSeconds)
    }

    private val pagViewBg20: PAGView by lazy {
        findViewById(R.id.pagVideoGift20)
    }
    private val pagViewBg30: PAGView by lazy {
        findViewById(R.id.pagVideoGift30)
    }

    init {
        // Inflation must come before any of the lazy views is touched, because each one resolves
        // through findViewById on first access.
        inflate(context, R.layout.dialog_union_pk_center_time_view, this)
        // With Zoom, the animation fills the view while keeping its aspect ratio, and any overflow
        // is cropped.
        pagViewBg30.setScaleMode(PAGScaleMode.Zoom)
        pagViewBg20.setScaleMode(PAGScaleMode.Zoom)
        pagViewBg10.setScaleMode(PAGScaleMode.Zoom)

        "pag/union_pk_time_fire_red.pag".takeIf { it.isNotEmpty() }?.let { pagAsset  ->
            pagViewBg30
                ?: return@let
            // 从assets中加载pag文件
            val pagFile: PAGFile = PAGFile.Load(
                context.assets, pagAsset
            ) ?: PAGFile.Load(pagAsset)

                ?: return@let LogUtil.logInfoTagged(
                    "PAG",
                    "pag load error: file = null, assetPath = $pagAsset"
                )
            // Control reaches this line only if the file loaded from assets or, failing that, as a
            // plain path. If both loads fail, a message is logged under the PAG tag and this view
            // gets no composition. Time stretch None keeps the file's own timing instead of
            // fitting it to a different duration.
            pagFile.setTimeStretchMode(PAGTimeStretchMode.None)
            // The composition is exactly the file's size and holds the file as its only layer.
            val composition = PAGComposition.Make(pagFile.width(), pagFile.height())
            composition.addLayer(pagFile)

            pagViewBg30.composition = composition
            // A repeat count of 0 makes the PAG view loop without end, so the fire keeps running
            // however long it stays visible.
            pagViewBg30.setRepeatCount(0)
            pagViewBg30.addListener(object : PAGView.PAGViewListener {
                override fun onAnimationEnd(pagView: PAGView?) {
                    pagView?.repeatCount()
                }

                override fun onAnimationCancel(pagView: PAGView?) {

                }

                override fun onAnimationRepeat(pagView: PAGView?) {

                }

                override fun onAnimationStart(pagView: PAGView?) {
                }

                override fun onAnimationUpdate(pagView: PAGView?) {

                }
            })
            // Playback starts here whatever the view's visibility is, and updateUI never starts or
            // stops it.
            pagViewBg30.play()
        }

        "pag/union_pk_time_fire_blue.pag".takeIf { it.isNotEmpty() }?.let { pagAsset  ->
            pagViewBg20
                ?: return@let
            // 从assets中加载pag文件
            val pagFile: PAGFile = PAGFile.Load(
                context.assets, pagAsset
            ) ?: PAGFile.Load(pagAsset)

                ?: return@let LogUtil.logInfoTagged(
                    "PAG",
                    "pag load error: file = null, assetPath = $pagAsset"
                )
            // Same set-up as the red fire, using the blue file on the view shown at the 20 mark.
            pagFile.setTimeStretchMode(PAGTimeStretchMode.None)
            val composition = PAGComposition.Make(pagFile.width(), pagFile.height())
            composition.addLayer(pagFile)

            pagViewBg20.composition = composition
            pagViewBg20.setRepeatCount(0)
            pagViewBg20.addListener(object : PAGView.PAGViewListener {
                override fun onAnimationEnd(pagView: PAGView?) {
                    pagView?.repeatCount()
                }

                override fun onAnimationCancel(pagView: PAGView?) {

                }

                override fun onAnimationRepeat(pagView: PAGView?) {

                }

                override fun onAnimationStart(pagView: PAGView?) {
                }

                override fun onAnimationUpdate(pagView: PAGView?) {

                }
            })
            pagViewBg20.play()
        }

        "pag/union_pk_time_fire_yellow.pag".takeIf { it.isNotEmpty() }?.let { pagAsset  ->
            pagViewBg10
                ?: return@let
            // 从assets中加载pag文件
            val pagFile: PAGFile = PAGFile.Load(
                context.assets, pagAsset
            ) ?: PAGFile.Load(pagAsset)

                ?: return@let LogUtil.logInfoTagged(
                    "PAG",
                    "pag load error: file = null, assetPath = $pagAsset"
                )
            // Same set-up again, using the yellow file on the view shown at the 10 mark.
            pagFile.setTimeStretchMode(PAGTimeStretchMode.None)
            val composition = PAGComposition.Make(pagFile.width(), pagFile.height())
            composition.addLayer(pagFile)

            pagViewBg10.composition = composition
            pagViewBg10.setRepeatCount(0)
            pagViewBg10.addListener(object : PAGView.PAGViewListener {
                override fun onAnimationEnd(pagView: PAGView?) {
                    pagView?.repeatCount()
                }

                override fun onAnimationCancel(pagView: PAGView?) {

                }

                override fun onAnimationRepeat(pagView: PAGView?) {

                }

                override fun onAnimationStart(pagView: PAGView?) {
                }

                override fun onAnimationUpdate(pagView: PAGView?) {

                }
            })
            pagViewBg10.play()
        }
    }

    /**
     * Only 10, 20 and 30 do anything; any other value leaves every view unchanged. For example,
     * updateUI(20) shows the 20-seconds image and the blue fire.
     */
    fun updateUI(countTime: Int) {
        when (countTime) {
            10 -> {
                acivSeconds.setImageResource(R.drawable.until_the_end_of_10_secs)
                acivSeconds.visibility = View.VISIBLE
                pagViewBg10.visibility = View.VISIBLE
                // The end callback hides the fire and the shared seconds image when the countdown
                // started from 1 finishes. If another mark is shown before then, this callback
                // still hides the shared image.
                1.countDownCoroutines(onFinish = {
                    pagViewBg10.visibility = View.GONE
                    acivSeconds.visibility = View.GONE
                })
            }
            20 -> {
                acivSeconds.setImageResource(R.drawable.until_the_end_of_20_secs)
                acivSeconds.visibility = View.VISIBLE
                pagViewBg20.visibility = View.VISIBLE
                1.countDownCoroutines(onFinish = {
                    pagViewBg20.visibility = View.GONE
                    acivSeconds.visibility = View.GONE
                })
            }
            30 -> {
                acivSeconds.setImageResource(R.drawable.until_the_end_of_30_secs)
                acivSeconds.visibility = View.VISIBLE
                pagViewBg30.visibility = View.VISIBLE
                1.countDownCoroutines(onFinish = {
                    pagViewBg30.visibility = View.GONE
                    acivSeconds.visibility = View.GONE
                })
            }
        }
    }

}
