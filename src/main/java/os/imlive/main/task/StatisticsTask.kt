/*
 * Collects the app's own usage traces (for example every attempt to enter a room) and sends them
 * to the Tencent CLS log service under the "statistics" module. add() may be called at any time:
 * entries wait in a bounded in-memory queue (oldest dropped past MAX_PENDING) until both the log
 * service is configured (run(), after FrameworkTask in FloatingApplication.init) and the remote
 * config has arrived (init(), from the splash screen); then the queue is flushed and later entries
 * go straight out.
 */
package os.imlive.main.task

import com.umin.start.dispatcher.Task
import os.imlive.framework.utils.LogUtil
import os.imlive.framework.utils.log.TencentLogHelper
import java.util.ArrayDeque

class StatisticsTask : Task() {

    override fun run() {
        loggerReady = true
        add("appStart", "init")
        flush()
    }

    private class Entry(val event: String, val message: String, val time: Long)

    companion object {
        private const val TAG = "StatisticsTask"
        private const val MODULE = "statistics"
        private const val MAX_PENDING = 200

        private val pending = ArrayDeque<Entry>()

        @Volatile
        private var loggerReady = false

        @Volatile
        private var configReady = false

        /** Marks the remote config as loaded and sends what was collected so far. */
        @JvmStatic
        fun init() {
            configReady = true
            flush()
        }

        /** Records one trace; event names what happened, message its details. */
        @JvmStatic
        fun add(event: String, message: String?) {
            synchronized(pending) {
                if (pending.size >= MAX_PENDING) pending.pollFirst()
                pending.addLast(Entry(event, message ?: "", System.currentTimeMillis()))
            }
            flush()
        }

        private fun flush() {
            if (!loggerReady || !configReady) return
            val batch = synchronized(pending) {
                val copy = pending.toList()
                pending.clear()
                copy
            }
            for (entry in batch) {
                try {
                    TencentLogHelper.getInstance()
                        .putLog(MODULE, entry.event, "${entry.message} @${entry.time}", "INFO")
                } catch (e: Throwable) {
                    // The log service is optional; a failure only costs this trace.
                    LogUtil.e(TAG, "send failed: $e")
                }
            }
        }
    }
}
