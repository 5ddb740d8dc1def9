/*
 * A SmartRefreshLayout pull-to-refresh header that plays a PAG animation in place of the stock
 * spinner. It builds the animation once at construction: it loads the file from assets, falls back
 * to the same path as a file path, wraps it in a composition and attaches it to a centered
 * PAGView. The refresh layout drives it: onStartAnimator plays, onFinish stops and rewinds, and
 * the header moves together with the content.
 */
package os.imlive.main.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshKernel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.constant.SpinnerStyle
import com.scwang.smart.refresh.layout.util.SmartUtil
import org.libpag.PAGComposition
import org.libpag.PAGFile
import org.libpag.PAGTimeStretchMode
import org.libpag.PAGView
import os.imlive.framework.utils.LogUtil

@SuppressLint("RestrictedApi")
class CommonRefreshHeader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), RefreshHeader {

    private val pagView by lazy {
        PAGView(context)
    }

    init {
        initView(context)
    }

    private fun initView(context: Context) {
        val params = LayoutParams(SmartUtil.dp2px(72f), SmartUtil.dp2px(32f))
        params.gravity = Gravity.CENTER
        val assetPath = "pag/refresh_loading.pag"
        if (assetPath.isNotEmpty()) {
            // Assets are tried first. If that yields null, the same string is tried as a file
            // path. If both fail, the header still adds an empty PAGView, so layout size is
            // unaffected.
            var pagFile = PAGFile.Load(context.assets, assetPath)
            if (pagFile == null) {
                pagFile = PAGFile.Load(assetPath)
            }
            if (pagFile == null) {
                LogUtil.log("PAG", "pag load error: file = $pagFile, assetPath = $assetPath")
            } else {
                // Create a new Composition object with pagFile.width() and pagFile.height().
                val composition = PAGComposition.Make(pagFile.width(), pagFile.height())
                // With no time stretching, the animation runs at the file's own duration.
                pagFile.setTimeStretchMode(PAGTimeStretchMode.None)
                composition.addLayer(pagFile) // Add the pagFile to the composition.
                // Set the composition for the PAGView.
                pagView.setComposition(composition)
                // A repeat count of 0 keeps the loading animation cycling until onFinish stops it.
                pagView.setRepeatCount(0)
                pagView.addListener(object : PAGView.PAGViewListener {

                    override fun onAnimationUpdate(view: PAGView?) {
                    }

                    override fun onAnimationCancel(view: PAGView?) {
                    }

                    override fun onAnimationStart(view: PAGView?) {
                    }

                    override fun onAnimationEnd(view: PAGView?) {
                        view?.repeatCount()
                    }

                    override fun onAnimationRepeat(view: PAGView?) {
                    }

                })
                pagView.flush()
            }
        }
        // The view is added whether or not loading succeeded. Its minimum height is kept above the
        // PAGView's own height so the animation is not clipped.
        addView(pagView, params)
        minimumHeight = SmartUtil.dp2px(75f)
    }


    override fun getSpinnerStyle(): SpinnerStyle {
        // Translate makes the header slide down along with the content instead of staying fixed
        // behind it.
        return SpinnerStyle.Translate
    }

    override fun getView(): View {
        return this
    }

    override fun isSupportHorizontalDrag(): Boolean {
        return false
    }

    // The header does not open itself; the refresh layout's own autoRefresh drives it.
    override fun autoOpen(duration: Int, dragRate: Float, animationOnly: Boolean): Boolean = false

    override fun setPrimaryColors(vararg colors: Int) {

    }

    override fun onHorizontalDrag(percentX: Float, offsetX: Int, offsetMax: Int) {
    }

    override fun onInitialized(kernel: RefreshKernel, height: Int, maxDragHeight: Int) {

    }

    override fun onMoving(
        isDragging: Boolean,
        percent: Float,
        offset: Int,
        height: Int,
        maxDragHeight: Int
    ) {

    }

    override fun onReleased(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {

    }

    override fun onStartAnimator(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {
        pagView.play()
    }


    /**
     * The rewind to progress 0 is posted 100 ms after stop, well inside the 500 ms before the
     * header retracts, so the next pull starts from the first frame.
     */
    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        pagView.stop()
        pagView.postDelayed({
            pagView.setProgress(0.0)
        }, 100)
        return 500//延迟500毫秒之后再弹回
    }


    /**
     * 监听下拉刷新状态的变化
     *
     * Listener monitoring of changes in drop-down state
     *
     * @param refreshLayout RefreshLayout
     * @param oldState      变化前状态 stateBeforeChange
     * @param newState      变化后状态  the stateAfterTheChange
     */
    override fun onStateChanged(
        refreshLayout: RefreshLayout,
        oldState: RefreshState,
        newState: RefreshState
    ) {
        when (newState) {
            RefreshState.None, RefreshState.PullDownToRefresh, RefreshState.Refreshing, RefreshState.ReleaseToRefresh -> {

            }
            else -> {

            }
        }

    }


}
