/*
 * Error logging written on the message: "text".loge("TAG") or "text".loge(tag = "TAG").
 */
@file:JvmName("LogExt")

package os.imlive.main.kt

import os.imlive.framework.utils.LogUtil

fun String.loge(tag: String = LogUtil.DEFAULT_TAG) = LogUtil.e(tag, this)

/** Debug logging written on the message: "text".logd("TAG"). */
fun String.logd(tag: String = LogUtil.DEFAULT_TAG) = LogUtil.d(tag, this)
