/*
 * Chooses which video cover in a RecyclerView should play and starts it. findAndPlayVideoNow picks
 * a grid or a linear scan by layout manager, and both scans walk attached children through
 * checkAndPlayIndex. The first item whose own view and player are both completely visible gets
 * refresh(true). That stops every other video, shows the player, downloads its file and clicks
 * start once the download completes. When a scan finds nothing, hideItem releases all videos;
 * getVideoView builds players that stay invisible until refresh(true).
 */
@file:JvmName("DynamicCoverControllerKt")

package os.imlive.main.ui.live.widget.dynamiccover

import android.content.Context
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.jzvd.JZDataSource
import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.core.cause.ResumeFailedCause
import com.liulishuo.okdownload.core.listener.DownloadListener3
import java.io.File
import java.util.LinkedList
import os.imlive.framework.utils.CommonUtil
import os.imlive.framework.utils.LogUtil
import os.imlive.main.R
import os.imlive.main.kt.alphaAnim
import os.imlive.main.kt.download
import os.imlive.main.kt.getViewVisiblePercent
import os.imlive.main.kt.isCompletelyVisible
import os.imlive.main.kt.splitLast
import os.imlive.main.loader.ResourceLoader
import os.imlive.main.ui.dynamic.widget.player.JZMediaSystem
import os.imlive.main.ui.dynamic.widget.player.JzvdStdRenderingRv
import os.imlive.main.ui.dynamic.widget.player.releaseAllVideos

/**
 * Returns false only for a non-null view that does not report itself completely invisible and
 * whose visible percent is at least 1. A null view, a view reporting complete invisibility, or one
 * below 1 all give true.
 */
fun <T> canPlayNow(view: T?): Boolean where T : View, T : OnVisibilityChangeListener {

    if (view != null) {

        if ((view as? OnVisibilityChangeListener)?.isCompletelyInvisible() != true
            && !(view.getViewVisiblePercent() < 1f)
        ) return false
    }
    return true
}

/**
 * index is a child index (getChildAt), not an adapter position, so 0 is the first attached child.
 * Returns the player when both the item and the player are completely visible, refreshing it
 * unless it is already in the playing state. Returns null when the child is missing, only partly
 * visible, has no player of that type, or its player is partly visible.
 */
fun checkAndPlayIndex(
    recyclerView: RecyclerView,
    resId: Int,
    index: Int,
    findViewListener: OnFindViewListener
): View? {
    Log.e("DynamicCoverController", "当前找的是第 $index 个元素")
    val itemView: View? = recyclerView.getChildAt(index)
    if (itemView != null) {
        if (itemView.isCompletelyVisible()) {
            // The as? cast turns a view of any other type into null, which leads to the not-added
            // branch below.
            val coverView = try {
                findViewListener.findView(itemView, resId, index) as? JzvdStdRenderingRv
            } catch (throwable: Throwable) {
                Log.e(
                    "DynamicCoverController",
                    "error: 第 $index 个元素中的播放器未添加进布局"
                )
                // A throw from the finder returns the RecyclerView itself. Being non-null, it ends
                // the caller's scan, but it is not a player, so the caller returns null without
                // calling hideItem.
                return recyclerView
            }

            if (coverView != null) {

                if (coverView.isCompletelyVisible()) {

                    Log.e("DynamicCoverController", "找到第${index}个元素并开始加载视频")

                    // 5: 播放中
                    if (coverView.state != 5) {

                        // Releases every other player before this one is started; refresh releases
                        // again as its first step.
                        hideItem()

                        coverView.refresh(true)

                    } else {
                        Log.e("DynamicCoverController", "最终找到 第 $index 个元素中的播放器，但它在播放中，跳过不处理，让它继续播放")
                    }

                    return coverView
                } else {
                    Log.e(
                        "DynamicCoverController",
                        "error: 第 $index 个元素中的播放器没有100%显示，跳过"
                    )
                }
            } else {
                Log.e(
                    "DynamicCoverController",
                    "error: 第 $index 个元素中的播放器未添加进布局"
                )
            }

        } else {
            Log.e(
                "DynamicCoverController",
                "error: 第 $index 个元素布局自身没有100%显示，无需再往下查找，跳过"
            )
        }
    } else {
        Log.e("DynamicCoverController", "error: 第 $index 个元素是空的")
    }
    return null
}

/**
 * 寻找可见的视频列表中是否有处于完全显示态得播放器
 * @return JzvdStdRenderingRv?
 */
fun findAndPlayVideoNow(
    recyclerView: RecyclerView,
    findViewListener: OnFindViewListener,
): JzvdStdRenderingRv? {

    val lm = recyclerView.layoutManager

    // GridLayoutManager must be tested first because it extends LinearLayoutManager; otherwise
    // grids would take the linear path. Any other layout manager gives null without releasing
    // videos.
    return when (lm) {
        is GridLayoutManager -> {
            val gl = recyclerView.layoutManager as GridLayoutManager
            onGridScrollPlayVideo(
                recyclerView,
                R.id.item_video,
                findFirstVisibleItemPosition = gl.findFirstVisibleItemPosition(),
                findLastVisibleItemPosition = gl.findLastVisibleItemPosition(),
                findViewListener
            )
        }
        is LinearLayoutManager -> {
            val gl = recyclerView.layoutManager as LinearLayoutManager
            onLinearScrollPlayVideo(
                recyclerView,
                R.id.item_video,
                findFirstVisibleItemPosition = gl.findFirstVisibleItemPosition(),
                findLastVisibleItemPosition = gl.findLastVisibleItemPosition(),
                findViewListener
            )
        }
        else -> {
            null
        }
    }


}

/**
 * The player starts INVISIBLE and is only shown by refresh(true). Its id is what the default
 * findViewById lookup searches for.
 */
fun Context.getVideoView(
    resourceUrl: String,
    resId: Int,
    click: JzvdStdRenderingRv.ClickUi
): JzvdStdRenderingRv {
    return JzvdStdRenderingRv(this).apply {
        id = resId
        setUp(resourceUrl, "", 0, JZMediaSystem::class.java)
        visibility = View.INVISIBLE
        setAtList(true)
        setClickUi(click)
    }
}

/**
 * 对 item 处理
 *
 */
fun hideItem() {

    // Stops and releases every player, both before a new one starts and when a scan finds nothing.
    releaseAllVideos()

}

fun Context.getVideoView(
    resourceUrl: String,
    click: JzvdStdRenderingRv.ClickUi
): JzvdStdRenderingRv {
    // R.id.item_video is the id findAndPlayVideoNow searches for, so players built here are the
    // ones autoplay can find.
    return getVideoView(resourceUrl, R.id.item_video, click)
}

/**
 * The same player as Context.getVideoView(resourceUrl, click), for callers that pass the context
 * as the first argument.
 */
@JvmName("getVideoViewOf")
fun getVideoView(
    context: Context,
    resourceUrl: String,
    click: JzvdStdRenderingRv.ClickUi
): JzvdStdRenderingRv = context.getVideoView(resourceUrl, click)

fun onGridScrollPlayVideo(
    recyclerView: RecyclerView,
    resId: Int,
    findFirstVisibleItemPosition: Int,
    findLastVisibleItemPosition: Int,
    findViewListener: OnFindViewListener,
): JzvdStdRenderingRv? {
    // Example: first visible 4 and last 8 give a span of 4, so the pairs are [0,1], [2,3] and
    // [4,5]. A child index past the attached children gets null from getChildAt and is logged as
    // empty.
    val indexesStacks = LinkedList<List<Int>>()
    // 每行两个元素，按行分组
    (0..findLastVisibleItemPosition - findFirstVisibleItemPosition step 2).forEach {
        indexesStacks.add(listOf(it, it + 1))
    }

    var view: View? = null
    while (indexesStacks.isNotEmpty()) {
        val indexes = indexesStacks.pop()
        // 随机先检查行内的一个元素，找不到再检查另一个
        var index = (0..1).random()
        view = checkAndPlayIndex(
            recyclerView,
            resId,
            indexes[index],
            findViewListener
        )
        if (view == null) {
            // Example: a random start of 1 becomes 2, and 2 % 2 picks 0, so the second try is
            // always the other element of the pair.
            index++
            view = checkAndPlayIndex(
                recyclerView,
                resId,
                indexes[index % 2],
                findViewListener
            )
        }
        if (view != null) break
    }
    if (view == null) {
        hideItem()
    }

    if (view is JzvdStdRenderingRv) {
        return view
    }
    return null
}

fun onLinearScrollPlayVideo(
    recyclerView: RecyclerView,
    resId: Int,
    findFirstVisibleItemPosition: Int,
    findLastVisibleItemPosition: Int,
    findViewListener: OnFindViewListener,
): JzvdStdRenderingRv? {
    var view: View? = null
    // Example: first 3 and last 7 give end 4, which is capped to 2. Children 0, 1 and 2 are then
    // checked in order, and the first hit wins.
    val end = findLastVisibleItemPosition - findFirstVisibleItemPosition
    // 最多检查前三个可见元素
    for (it in 0..end.coerceAtMost(2)) {
        view = checkAndPlayIndex(
            recyclerView,
            resId,
            it,
            findViewListener
        )
        if (view != null) break
    }
    if (view == null) {
        hideItem()
    }
    if (view is JzvdStdRenderingRv) {
        return view
    }
    return null
}


/**
 * Duration passed to alphaAnim when a downloaded cover is revealed.
 */
const val ANIM_TIME = 1000L

/**
 * Every video is released first. With false, the player and its parent become GONE and nothing is
 * downloaded. With true, both become VISIBLE and the data source's default URL is downloaded; a
 * missing URL becomes an empty string.
 */
fun JzvdStdRenderingRv.refresh(state: Boolean) {
    releaseAllVideos()
    (parent as? ViewGroup)?.apply {
        visibility = if (state) View.VISIBLE else View.GONE
    }

    visibility = if (state) View.VISIBLE else View.GONE
    if (state) {
        val url = jzDataSource?.urlsMap?.get(JZDataSource.URL_KEY_DEFAULT)?.toString() ?: ""
        val videoFilePath = ResourceLoader.getVideoFilePath(url)
        val downloadFileName = CommonUtil.md5FileName(url) ?: ""
        // Default target: the file name CommonUtil derives from the URL, placed in
        // ResourceLoader's download directory.
        var key = downloadFileName
        var path = ResourceLoader.getDownloadPath()
        // When ResourceLoader maps the URL to a path containing a separator, element 1 of
        // splitLast becomes the key and element 0 the directory, so the download lands at that
        // path.
        if (videoFilePath.run { isNotEmpty() && contains(File.separatorChar) }) {
            val str = videoFilePath.splitLast(File.separatorChar)
            if (str.isNotEmpty()) {
                key = str[1]
                path = str[0]
            }
        } else {
            if ("".isNotEmpty() && "".isNotEmpty()) {
                key = ""
                path = ""
            }
        }
        context.download(
            url,
            key,
            path,
            object : DownloadListener3() {
                override fun canceled(task: DownloadTask) {
                    LogUtil.logErrorTagged("Download", "Method: canceled >>> id = ${task.id} |||")
                }

                override fun completed(task: DownloadTask) {
                    // Playback starts only if the finished task left an existing file. The player
                    // then fades in over ANIM_TIME and its start button is clicked
                    // programmatically.
                    task.file?.let {
                        if (it.exists()) {
                            alphaAnim(duration = ANIM_TIME)
                            startButton.performClick()
                        }
                    }
                }

                override fun connected(
                    task: DownloadTask,
                    blockCount: Int,
                    currentOffset: Long,
                    totalLength: Long
                ) {
                    LogUtil.logErrorTagged(
                        "Download",
                        "Method: connected >>> id = ${task.id}, blockCount = $blockCount, currentOffset = $currentOffset, totalLength = $totalLength |||"
                    )
                }

                override fun error(task: DownloadTask, e: Exception) {
                    LogUtil.logErrorTagged(
                        "Download",
                        "Method: error >>> id = ${task.id}, exception = $e |||"
                    )
                }

                override fun progress(task: DownloadTask, currentOffset: Long, totalLength: Long) {
                    LogUtil.logErrorTagged(
                        "Download",
                        "Method: progress >>> id = ${task.id}, currentOffset = $currentOffset, totalLength = $totalLength |||"
                    )
                }

                override fun retry(task: DownloadTask, cause: ResumeFailedCause) {
                    LogUtil.logErrorTagged(
                        "Download",
                        "Method: retry >>> id = ${task.id}, cause = $cause|||"
                    )
                }

                override fun started(task: DownloadTask) {
                    LogUtil.logErrorTagged("Download", "Method: started >>> id = ${task.id} |||")
                }

                override fun warn(task: DownloadTask) {
                    LogUtil.logErrorTagged("Download", "Method: warn >>> id = ${task.id} |||")
                }
            }
        )
    }
}
