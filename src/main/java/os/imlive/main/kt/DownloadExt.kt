/*
 * Provides Context extensions that build a DownloadTask for a URL and return it, or null. The
 * callback overload works out a file name and folder, wraps its lambdas in a DownloadListener3,
 * and passes them to the four-argument overload. That overload checks the URL and folder, builds
 * and returns the task, and, for a ComponentActivity, hooks into its lifecycle. getUrlOriginPath
 * and isFileExist rebuild the same default location, the download folder plus the URL's file name,
 * to look for a finished file.
 */
package os.imlive.main.kt

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.liulishuo.okdownload.DownloadListener
import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.core.cause.ResumeFailedCause
import com.liulishuo.okdownload.core.listener.DownloadListener3
import java.io.File
import org.jetbrains.annotations.TestOnly
import os.imlive.framework.utils.CommonUtil
import os.imlive.framework.utils.LogUtil
import os.imlive.main.loader.ResourceLoader

/**
 * 资源下载
 */
fun Context.download(
    url: String?,
    fileFullPath: String = "",
    saveName: String = "",
    savePath: String = "",
    onStart: ((DownloadTask) -> Unit) = {
        LogUtil.log("Download", "Method: started >>> id = ${it.id} |||")
    },
    onCancel: ((DownloadTask) -> Unit) = {
        LogUtil.log("Download", "Method: canceled >>> id = ${it.id} |||")
    },
    onWarn: ((DownloadTask) -> Unit) = {
        LogUtil.log("Download", "Method: warn >>> id = ${it.id} |||")
    },
    onRetry: ((task: DownloadTask, cause: ResumeFailedCause) -> Unit) = { task, cause ->
        LogUtil.log("Download", "Method: retry >>> id = ${task.id}, cause = $cause|||")
    },
    onConnect: ((task: DownloadTask, blockCount: Int, currentOffset: Long, totalLength: Long) -> Unit) = { task, blockCount, currentOffset, totalLength ->
        LogUtil.log(
            "Download",
            "Method: connected >>> id = ${task.id}, blockCount = $blockCount, currentOffset = $currentOffset, totalLength = $totalLength |||",
        )
    },
    onError: ((task: DownloadTask, exception: Exception) -> Unit) = { task, exception ->
        LogUtil.log("Download", "Method: error >>> id = ${task.id}, exception = $exception |||")
    },
    onProgress: ((task: DownloadTask, currentOffset: Long, totalLength: Long) -> Unit) = { task, currentOffset, totalLength ->
        LogUtil.log(
            "Download", "Method: progress >>> id = ${task.id}, currentOffset = $currentOffset, totalLength = $totalLength |||"
        )
    },
    onComplete: ((task: DownloadTask) -> Unit) = {}
): DownloadTask? {
    // These defaults hold unless an override below applies. A null URL gives an empty name here,
    // but such a URL is rejected later by checkUrlIllegal.
    var urlFileName = url?.let { CommonUtil.getUrlFileName(it) } ?: ""
    var realSavePath = ResourceLoader.getDownloadPath()

    // A non-empty fileFullPath takes priority. saveName and savePath are used only as a pair, when
    // both are non-empty; otherwise the defaults stay.
    if (fileFullPath.isNotEmpty() && !fileFullPath.endsWith(File.separatorChar)) {
        // Element 0 of the split becomes the folder and element 1 becomes the name. An empty
        // result keeps the defaults.
        val result = fileFullPath.splitLast(File.separatorChar)
        if (result.isNotEmpty()) {
            urlFileName = result[1]
            realSavePath = result[0]
        }
    } else if (saveName.isNotEmpty() && savePath.isNotEmpty()) {
        urlFileName = saveName
        realSavePath = savePath
    }

    // Each listener callback forwards straight to its lambda. The default lambdas only log, and
    // onComplete does nothing. A rejected URL or folder makes this return null, so callers must
    // handle null.
    return download(url, urlFileName, realSavePath, object : DownloadListener3() {

        override fun started(task: DownloadTask) {
            onStart(task)
        }

        override fun completed(task: DownloadTask) {
            onComplete(task)
        }

        override fun canceled(task: DownloadTask) {
            onCancel(task)
        }

        override fun error(task: DownloadTask, e: Exception) {
            onError(task, e)
        }

        override fun warn(task: DownloadTask) {
            onWarn(task)
        }

        override fun retry(task: DownloadTask, cause: ResumeFailedCause) {
            onRetry(task, cause)
        }

        override fun connected(
            task: DownloadTask, blockCount: Int, currentOffset: Long, totalLength: Long
        ) {
            onConnect(task, blockCount, currentOffset, totalLength)
        }

        override fun progress(task: DownloadTask, currentOffset: Long, totalLength: Long) {
            onProgress(task, currentOffset, totalLength)
        }
    })
}

/**
 * 根据URL获取下载文件的本地路径
 */
fun getUrlOriginPath(url: String?): String {
    // Any Throwable from getUrlFileName or getDownloadPath yields an empty string instead of
    // propagating. For example, folder "/d" and URL file name "a.png" give "/d/a.png".
    return try {
        val fileName = url?.let { CommonUtil.getUrlFileName(url) } ?: ""
        val savePath = ResourceLoader.getDownloadPath()
        "$savePath${File.separatorChar}$fileName"
    } catch (e: Throwable) {
        ""
    }
}

/**
 * 检测url对应的资源是否已经下载到本地
 */
fun isFileExist(url: String?): Boolean {
    return try {
        // Only the default location is checked, so files saved under a custom saveName/savePath or
        // fileFullPath are not found here. Any exception counts as not present.
        val downloadPath = url?.let { getUrlOriginPath(it) } ?: ""
        val file = File(downloadPath)
        file.exists()
    } catch (e: Throwable) {
        false
    }
}

/**
 * Repeats the path resolution of the callback overload with inline values, using a listener that
 * logs each event and leaves started and completed empty.
 */
@TestOnly
private fun testDownload(context: Context) {
    val url = ""
    val fileFullPath = ""
    val saveName = ""
    val savePath = ""

    var urlFileName = url?.let { CommonUtil.getUrlFileName(it) } ?: ""
    var realSavePath = ResourceLoader.getDownloadPath()

    if (fileFullPath.isNotEmpty() && fileFullPath.endsWith(File.separatorChar)) {
        val result = fileFullPath.splitLast(File.separatorChar)
        if (result.isNotEmpty()) {
            urlFileName = result[1]
            realSavePath = result[0]
        }
    } else if (saveName.isNotEmpty() && savePath.isNotEmpty()) {
        urlFileName = saveName
        realSavePath = savePath
    }

    context.download(url, urlFileName, realSavePath, object : DownloadListener3() {

        override fun started(task: DownloadTask) {
        }

        override fun completed(task: DownloadTask) {
        }

        override fun canceled(task: DownloadTask) {
            LogUtil.log("Download", "Method: canceled >>> id = ${task.id} |||")
        }

        override fun error(task: DownloadTask, e: Exception) {
            LogUtil.log("Download", "Method: error >>> id = ${task.id}, exception = $e |||")
        }

        override fun warn(task: DownloadTask) {
            LogUtil.log("Download", "Method: warn >>> id = ${task.id} |||")
        }

        override fun retry(task: DownloadTask, cause: ResumeFailedCause) {
            LogUtil.log("Download", "Method: retry >>> id = ${task.id}, cause = $cause|||")
        }

        override fun connected(
            task: DownloadTask, blockCount: Int, currentOffset: Long, totalLength: Long
        ) {
            LogUtil.log(
                "Download",
                "Method: connected >>> id = ${task.id}, blockCount = $blockCount, currentOffset = $currentOffset, totalLength = $totalLength |||",
            )
        }

        override fun progress(task: DownloadTask, currentOffset: Long, totalLength: Long) {
            LogUtil.log(
                "Download", "Method: progress >>> id = ${task.id}, currentOffset = $currentOffset, totalLength = $totalLength |||"
            )
        }
    })
}

/**
 * 下载
 *
 * @receiver                 [Context]
 * @param url                下载的数据源
 * @param listener           下载监听事件[DownloadListener]
 *
 * @return [DownloadTask] or null
 */
fun Context.download(
    url: String?, listener: DownloadListener
): DownloadTask? {
    // Saves under the URL's own file name in the default download folder. If the name comes out
    // empty, the four-argument overload derives it again.
    val urlFileName = url?.let { CommonUtil.getUrlFileName(it) } ?: ""
    return download(url, urlFileName, ResourceLoader.getDownloadPath(), listener)
}

/**
 * 下载
 *
 * @receiver                 [Context]
 * @param url                下载的数据源
 * @param listener           下载监听事件[DownloadListener]
 *
 * @return [DownloadTask] or null
 */
fun Context.download(
    url: String?, saveName: String, savePath: String?, listener: DownloadListener
): DownloadTask? {
    // Rejection happens before any task exists, so no listener callback fires for a bad URL or a
    // missing folder; the caller only sees null.
    if (checkUrlIllegal(url)) {
        return null
    }
    val builder = if (savePath.isNullOrEmpty()) {
        return null
    } else {
        // url is non-null here because checkUrlIllegal returned false, so the empty fallback is
        // never used.
        DownloadTask.Builder(url ?: "", File(savePath))
    }

    var urlFileName = saveName
    // An empty saveName falls back to the file name taken from the URL.
    if (urlFileName.isEmpty()) {
        urlFileName = url?.let { CommonUtil.getUrlFileName(it) } ?: ""
    }

    val task = builder.setFilename(urlFileName).setMinIntervalMillisCallbackProcess(30).setPassIfAlreadyCompleted(true).setConnectionCount(1).build()
    task.enqueue(listener)

    // Cancel the task when the hosting activity is destroyed
    if (this is ComponentActivity) {
        // Only ComponentActivity receivers get this hook; with any other Context, such as an
        // Application, the caller must manage the task. One observer is added per call and is
        // never removed.
        lifecycle.addObserver(object : DefaultLifecycleObserver {

            override fun onDestroy(owner: LifecycleOwner) {
                task?.cancel()
            }
        })
    }

    return task
}

/**
 * 检查url是否不合法
 */
fun checkUrlIllegal(url: String?): Boolean {
    if (url.isNullOrEmpty()) {
        return true
    } else if (!url.startsWith("http://") && !url.startsWith("https://")) {
        return true
    }
    return false
}
