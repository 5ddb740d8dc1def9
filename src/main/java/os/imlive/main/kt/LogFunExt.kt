/*
 * Error logging as a plain call, loge(message, tag), and the "text".loge(logTag = ..., throwable)
 * form that also logs an exception.
 */
@file:JvmName("LogFunExt")

package os.imlive.main.kt

import os.imlive.framework.utils.LogUtil

fun loge(message: String, tag: String = LogUtil.DEFAULT_TAG) = LogUtil.e(tag, message)

fun String.loge(logTag: String, throwable: Throwable? = null) {
    if (throwable == null) LogUtil.e(logTag, this) else LogUtil.e(logTag, "$this\n${throwable.stackTraceToString()}")
}
