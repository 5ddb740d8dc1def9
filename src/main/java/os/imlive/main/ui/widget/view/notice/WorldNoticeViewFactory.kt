/*
 * Builds the world notice view with a fixed tag and later finds it by that tag to show or hide it.
 * The tag string must match in both methods, or the lookup returns null and the toggle does
 * nothing.
 */
package os.imlive.main.ui.widget.view.notice

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import os.imlive.framework.utils.LogUtil
import os.imlive.main.kt.getDp

/**
 * 世界通知组件工厂类
 */
object WorldNoticeViewFactory {
    private const val TAG = "WorldNoticeViewFactory"

    /**
     * 创建通知View
     */
    fun createNoticeView(parentView: ViewGroup): WorldNoticeView {
        return WorldNoticeView(parentView.context).apply {
            tag = "world_notice_view"
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                topMargin = 70.getDp()  // 顶部间距
            }
        }
    }

    /**
     * 根据 show 显示或隐藏容器中的通知View
     */
    fun hideNoticesInContainer(parentView: ViewGroup, show: Boolean) {
        try {
            // findViewWithTag searches parentView and its descendants. If the view was never
            // added, existingView is null and only the log line runs.
            val existingView = parentView.findViewWithTag<WorldNoticeView>("world_notice_view")
            existingView?.visibility = if (show) View.VISIBLE else View.GONE
            LogUtil.logInfo(TAG, "隐藏容器中的通知")
        } catch (e: Exception) {
            LogUtil.logError(TAG, "隐藏容器中的通知失败", e)
        }
    }
}
