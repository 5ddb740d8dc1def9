/*
 * Shows an overlay that reports a load's progress through three states: loading, failure and
 * success. setLoadState is the single entry point. It stores the state, notifies the state
 * listener, then shows the loading or failure group or hides the overlay. Entering Loading starts
 * a coroutine timer in the hosting activity's lifecycleScope, which switches to Failure if Success
 * has not arrived by the timeout; Success cancels that timer. The view starts hidden and appears
 * only after a one-second delay, so fast loads never show it, and button clicks go to an
 * OnLoadClickListener.
 */
package os.imlive.framework.view.web

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.libpag.PAGComposition
import org.libpag.PAGFile
import org.libpag.PAGView
import os.imlive.framework.R
import os.imlive.framework.utils.LogUtil
import java.util.concurrent.CancellationException

class CommonLoadingView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Pending timeout coroutine: replaced by each startLoad and cancelled on Success. It stays
     * null when the context is not an AppCompatActivity, so no timeout ever fires.
     */
    var timeoutJob: Job? = null

    private var onLoadClickListener: OnLoadClickListener? = null
    private var loadingGroup: Group? = null
    private var failureGroup: Group? = null

    /**
     * Invoked on every setLoadState, including repeats of the same state, before any view
     * visibility changes.
     */
    var onStateChange: OnLoadStateChangeListener? = null

    init {
        Log.d(TAG, "初始化CommonLoadingView")
        val a =
            context.obtainStyledAttributes(
                attrs,
                os.imlive.framework.R.styleable.CommonLoadingView
            )
        // Falls back to the default layout when the attribute is absent. A custom layout may leave
        // out any id looked up in initView, because every lookup is null-checked.
        val loadingLayoutId = a.getResourceId(
            os.imlive.framework.R.styleable.CommonLoadingView_loadingLayoutId,
            R.layout.layout_common_loading_view
        )
        a.recycle()
        View.inflate(context, loadingLayoutId, this)
        initView()
        // Kept hidden until the delayed check below or an explicit setLoadState makes it visible.
        this.visibility = GONE
        // After one second, switch to the loading state unless loading has already finished
        (context as? AppCompatActivity)?.lifecycleScope?.launch(Dispatchers.Default) {
            delay(1 * 1000L)
            withContext(Dispatchers.Main) {
                // The check and the change both run on the main thread, so a Success or Failure
                // set within the first second stands and the overlay is not shown as loading.
                if (state !is Failure && state !is Success) {
                    setLoadState(Loading)
                }
            }
        }
    }

    /**
     * Must run after the layout is inflated, since it resolves the groups and buttons from it.
     */
    private fun initView() {
        loadingGroup = findViewById(R.id.group_loading)
        failureGroup = findViewById(R.id.group_failure)
        val abandonBtn: View? = findViewById(R.id.abandonBtn)
        abandonBtn?.setOnClickListener {
            Log.d(TAG, "点击不等了")
            onLoadClickListener?.abandon()
        }
        val closeBtn: View? = findViewById(R.id.closeBtn)
        closeBtn?.setOnClickListener {
            Log.d(TAG, "点击关闭")
            onLoadClickListener?.close()
        }
        val retryBtn: View? = findViewById(R.id.retryBtn)
        retryBtn?.setOnClickListener {
            Log.d(TAG, "点击重试")
            // Switches to Loading before notifying the listener, so the timeout countdown restarts
            // for the new attempt.
            setLoadState(Loading)
            onLoadClickListener?.retry()
        }

        var loadingImage = findViewById<PAGView>(R.id.loadingImage)
        if (loadingImage != null) {
            var resDir = "pag/refresh_loading_web.pag"
            if(resDir.isEmpty()){
                return
            }
            var file: PAGFile? = null
            var context = this.context
            if (context != null) {
                // Tries the path as an asset first, then as a plain file path.
                file = PAGFile.Load(context!!.assets, resDir)
                if (file == null) {
                    file = PAGFile.Load(resDir)
                }
                if (file == null) {
                    LogUtil.logInfoTagged("PAG","pag load error: file = $file, assetPath = $resDir")
                    return
                }

                // Sizes the composition to the file so the animation draws at its own dimensions.
                var pagComposition = PAGComposition.Make(file!!.width(), file!!.height());
                file!!.timeStretchMode = 0
                pagComposition!!.addLayer(file)
                loadingImage!!.composition = pagComposition
                // A repeat count of 0 makes PAGView loop the animation indefinitely.
                loadingImage!!.setRepeatCount(0)

                loadingImage!!.addListener(object : PAGView.PAGViewListener {
                    override fun onAnimationStart(view: PAGView?) {
                    }
                    override fun onAnimationEnd(view: PAGView?) {
                        view?.repeatCount()
                    }

                    override fun onAnimationCancel(view: PAGView?) {
                    }

                    override fun onAnimationRepeat(view: PAGView?) {
                    }

                    override fun onAnimationUpdate(view: PAGView?) {
                    }

                })
                loadingImage!!.play()
            }
        }
    }

    fun setOnLoadClickListener(listener: OnLoadClickListener) {
        onLoadClickListener = listener
    }

    fun setOnStateChangeListener(listener: OnLoadStateChangeListener) {
        onStateChange = listener
    }

    /**
     * Starts as Loading even while hidden; the init check tests only for Failure and Success, so
     * this initial value still lets the overlay appear.
     */
    var state: LoadState = Loading

    /**
     * Example: Loading starts a 7000 ms timer. If no Success arrives, the timer calls this with
     * Failure, which swaps the loading group for the failure group on a solid background.
     */
    fun setLoadState(newState: LoadState) {
        Log.d(TAG, "setLoadState: $newState")
        state = newState
        onStateChange?.onLoadStateChange(newState)
        when (newState) {
            is Loading -> {
                startLoad()
                this.visibility =VISIBLE
                loadingGroup?.visibility = VISIBLE
                failureGroup?.visibility = GONE
                this.setBackgroundColor(Color.parseColor("#99000000"))
            }
            is Failure -> {
                this.visibility = VISIBLE
                loadingGroup?.visibility = GONE
                failureGroup?.visibility = VISIBLE
                Log.e(TAG, "加载失败: ${newState.e.message}", newState.e)
                this.setBackgroundColor(Color.parseColor("#1F1B26"))
            }
            is Success -> {
                this.visibility = GONE
                Log.d(TAG, "加载成功")
                // Cancelling here stops the pending timer from later overwriting Success with
                // Failure.
                timeoutJob?.cancel(CancellationException("已加载成功,取消超时检测"))
            }
        }
    }

    // Marks the load as failed once the timeout passes without success
    fun startLoad( timeout: Long = 7 * 1000L) {
        timeoutJob?.cancel()
        val activity = context as? AppCompatActivity
        timeoutJob = activity?.lifecycleScope?.launch(Dispatchers.Default) {
            delay(timeout)
            // Skips the failure if Success was set during the wait.
            if (state is Success) return@launch
            withContext(Dispatchers.Main) {
                setLoadState(Failure(Exception("加载超时")))
            }
        }
    }

    /**
     * Sealed, so the when in setLoadState covers every case without an else branch.
     */
    sealed interface LoadState

    object Loading : LoadState {
        override fun toString(): String {
            return "Loading"
        }
    }

    object Success : LoadState {
        override fun toString(): String {
            return "Success"
        }
    }

    /**
     * Carries the exception that setLoadState logs and that toString reports.
     */
    class Failure(val e: Exception) : LoadState {
        override fun toString(): String {
            return "Failure(error=${e.message})"
        }
    }

    /**
     * abandon and close are only forwarded: the view changes no state for them. Only retry resets
     * to Loading.
     */
    interface OnLoadClickListener {
        fun abandon()
        fun close()
        fun retry()
    }

    interface OnLoadStateChangeListener {
        fun onLoadStateChange(state: LoadState)
    }

    companion object {
        private const val TAG = "CommonLoadingView"
    }
}
