/*
 * Shows a wish-task progress badge for a live room and keeps a floating overlay shown or hidden to
 * match it. Progress arrives two ways: entryRoomAfterStartGame fetches it through RoomViewModel
 * for admins, and assigning base parses it from an activity payload. Both paths end by setting
 * wishTask, whose setter refreshes the text and visibility. Visibility changes go to
 * onWishTaskVisibleListener, which createFloatView wires to show or dismiss its overlay, so
 * createFloatView must run before updates for the overlay to follow them.
 */
package os.imlive.main.ui.live.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import com.google.gson.Gson
import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import me.hgj.jetpackmvvm.ext.view.b
import os.imlive.framework.utils.LogUtil
import os.imlive.main.R
import os.imlive.main.data.http.response.request
import os.imlive.main.data.im.payload.live.ActivityNormalBase
import os.imlive.main.data.model.ActivityNormalWishTask
import os.imlive.main.kt.createFloatView
import os.imlive.main.kt.getDp
import os.imlive.main.kt.notNull
import os.imlive.main.ui.PageRouter
import os.imlive.main.ui.base.BaseActivity
import os.imlive.main.ui.live.dialog.CommonWebViewDialog
import os.imlive.main.ui.live.manager.LiveVoiceManager
import os.imlive.main.vm.RoomViewModel
import per.goweii.anylayer.overlay.OverlayLayer

class LiveActivityNormalWishTaskView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    def: Int = 0
) : ConstraintLayout(context, attributeSet, def) {

    /**
     * The cast happens lazily on first use, so the view must be created with a BaseActivity
     * context; any other context throws at that point.
     */
    private val mContext: BaseActivity by lazy { context as BaseActivity }
    /**
     * Scoped to the activity, so this is the same RoomViewModel instance that other code in that
     * activity obtains.
     */
    val vm: RoomViewModel by lazy {
        ViewModelProvider(mContext).get(
            RoomViewModel::class.java
        )
    }
    private val tvWishTask: TextView? by lazy { findViewById(R.id.tv_wish_task) }

    /**
     * Setting this logs the value and re-derives wishTask from it; a null value or a type other
     * than 4 leaves wishTask unchanged.
     */
    var base: ActivityNormalBase? = null
        set(value) {
            field = value
            LogUtil.logInfo("WISH_TASK", "base: $value")
            printExtData()
        }

    var onWishTaskVisibleListener: OnWishTaskVisibleListener? = null
    var activityDialog: CommonWebViewDialog? = null

    /**
     * Every assignment, including null, runs initWishTask; null changes neither the text nor the
     * visibility.
     */
    var wishTask: ActivityNormalWishTask? = null
        set(value) {
            field = value
            initWishTask()
        }

    init {
        inflate(context, R.layout.widget_live_activity_normal_wish_task, this)
        setBackgroundResource(R.drawable.bg_float_bottom_half)
        // The badge starts hidden, and the listener is normally still null here, so only this view
        // is affected.
        changeVisible(false)
        b {
            clickWishTask()
        }
    }

    fun entryRoomAfterStartGame() {
        // Non-admins never request progress, and the badge stays hidden for them.
        if (LiveVoiceManager.getInstance().isAdmin()) {
            vm.getRoomWishTaskProgress().request(this.mContext) { roomWishTaskProgress ->
                wishTask = roomWishTaskProgress
            }
        } else {
            changeVisible(false)
        }
    }

    private fun changeVisible(visible: Boolean) {
        visibility = if (visible) View.VISIBLE else View.GONE
        onWishTaskVisibleListener?.onVisibleChange(visible)
    }

    private fun initWishTask() {
        wishTask?.apply {
            // Visibility depends only on total: 0/0 hides the badge, while 0/5 or 2/5 shows it.
            this@LiveActivityNormalWishTaskView.changeVisible(total > 0)
            tvWishTask?.text = "心愿单 ${curNum}/${total}"
        }
    }

    // Only type 4 carries wish task data in its extData
    private fun printExtData() {
        base?.takeIf { it.type == 4 }?.apply {
            wishTask = extData?.let {
                // Malformed JSON gives null instead of throwing; that null is assigned, and
                // initWishTask then leaves text and visibility as they were.
                runCatching { Gson().fromJson(it, ActivityNormalWishTask::class.java) }.getOrNull()
            }
        }
    }

    fun clickWishTask() {
        // Navigation happens only when wishTask is set; otherwise the click is just logged.
        wishTask.notNull(
            { PageRouter.jump(mContext, it.url) },
            { LogUtil.logInfo("WISH_TASK", "wishTask is null") }
        )
    }

    fun createFloatView(): OverlayLayer {
        val marginTop = 10.getDp()
        // The overlay's click callback reuses clickWishTask, so tapping the overlay and tapping
        // the view behave the same.
        return mContext.createFloatView(
            this,
            { _, _ ->
                clickWishTask()
            },
            0,
            false,
            1.0f,
            -0.76f,
            1.0f,
            0.0f,
            1.0f,
            1.0f,
            0L,
            1.0f,
            1.0f,
            marginTop = marginTop
        ).apply {
            // Replaces any earlier listener; from then on, each changeVisible call shows or
            // dismisses the returned overlay.
            onWishTaskVisibleListener = object : OnWishTaskVisibleListener {
                override fun onVisibleChange(visible: Boolean) {
                    if (visible) {
                        show()
                    } else {
                        dismiss()
                    }
                }
            }
        }
    }

    fun showActivityDialog(url: String?) {
        var link = url
        // An existing dialog is dismissed and kept; a new dialog is decoded and built from the url
        // only when none exists.
        activityDialog.apply {
            if (this != null) {
                dismiss()
            } else {
                try {
                    val decodedLink = URLDecoder.decode(link, "UTF-8")
                    activityDialog = CommonWebViewDialog(
                        mContext,
                        decodedLink
                    )
                } catch (e: UnsupportedEncodingException) {
                    e.printStackTrace()
                }
            }
        }
        // 是否展示活动页
        try {
            // judgeShow receives the decoded link; if building the dialog failed, activityDialog
            // is still null and nothing is shown.
            val decodedUrl = URLDecoder.decode(
                link,
                "UTF-8"
            )
            activityDialog?.judgeShow(decodedUrl)
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
    }


    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Detaching dismisses and drops the dialog, so a later showActivityDialog builds a fresh
        // one.
        destroy()
    }

    fun destroy() {
        activityDialog?.dismiss()
        activityDialog = null
    }

    interface OnWishTaskVisibleListener {
        fun onVisibleChange(visible: Boolean)
    }

}
