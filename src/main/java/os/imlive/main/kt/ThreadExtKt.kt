@file:JvmName("ThreadExtKt")

/*
 * Logs the current thread's stack frames, from the fourth frame on, as one framed error message
 * under the given tag.
 */
package os.imlive.main.kt

import os.imlive.framework.utils.LogUtil

/**
 * 打印当前线程的调用栈，从第 3 帧打印到 maxDepth（至少 10，且不超过栈深度）
 */
@JvmOverloads
fun printCallStack(tag: String, maxDepth: Int = -1) {
    val currentThread = Thread.currentThread()
    val maxSize = currentThread.stackTrace.size - 1
    // The default -1 becomes 10, then the depth is capped at the last frame index, so the slice
    // stays within the trace.
    val depth = maxDepth.coerceAtLeast(10).coerceAtMost(maxSize)
    val stack = buildString {
        append("\n「-------------$tag start --------------\n")
        currentThread.stackTrace.slice(3..depth).forEach {
            append("|\t${it.className}->${it.methodName}:${it.lineNumber}\n")
        }
        append("------------- end --------------」")
    }
    LogUtil.logErrorTagged(tag, stack)
}
