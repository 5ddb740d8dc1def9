/*
 * Base okdownload listener that logs every callback through LogUtil.logError under the "Download"
 * tag, with the task id and the callback's arguments. Subclasses override only the callbacks they
 * act on.
 */
package os.imlive.main.kt

import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.core.cause.ResumeFailedCause
import com.liulishuo.okdownload.core.listener.DownloadListener3
import os.imlive.framework.utils.LogUtil

/**
 * Every callback has a body, so an anonymous subclass can override just completed, as the audio
 * download does.
 */
abstract class OnDownloadListener : DownloadListener3() {
    override fun warn(task: DownloadTask) {
        LogUtil.logError("Download", "Method: warn >>> id = ${task.id} |||")
    }

    override fun started(task: DownloadTask) {
        LogUtil.logError("Download", "Method: started >>> id = ${task.id} |||")
    }

    override fun retry(task: DownloadTask, cause: ResumeFailedCause) {
        LogUtil.logError("Download", "Method: retry >>> id = ${task.id}, cause = $cause|||")
    }

    override fun progress(task: DownloadTask, currentOffset: Long, totalLength: Long) {
        LogUtil.logError(
            "Download",
            "Method: progress >>> id = ${task.id}, currentOffset = $currentOffset, totalLength = $totalLength |||")
    }

    /**
     * Only logs the error; the task is neither retried nor reported further from this class.
     */
    override fun error(task: DownloadTask, e: Exception) {
        LogUtil.logError("Download", "Method: error >>> id = ${task.id}, exception = $e |||")
    }

    override fun connected(task: DownloadTask, blockCount: Int, currentOffset: Long, totalLength: Long) {
        LogUtil.logError("Download",
            "Method: connected >>> id = ${task.id}, blockCount = $blockCount, currentOffset = $currentOffset, totalLength = $totalLength |||"
        )
    }

    /**
     * Overrides should call super to keep this log line, as the audio download listener does.
     */
    override fun completed(task: DownloadTask) {
        LogUtil.logError("Download", "Method: completed >>> id = ${task.id} |||")
    }

    override fun canceled(task: DownloadTask) {
        LogUtil.logError("Download", "Method: canceled >>> id = ${task.id} |||")
    }
}
