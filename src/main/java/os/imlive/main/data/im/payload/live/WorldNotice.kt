/*
 * Holds one marquee notice with its content, display time, target-app filter and a dedup identity.
 * isLegal decides whether the current app shows it, and uniqueId tells repeated passes apart.
 */
package os.imlive.main.data.im.payload.live

import java.util.UUID

import os.imlive.main.data.http.param.BaseParam

/**
 * 走马灯消息
 */
data class WorldNotice(
    var text: String?,//内容
    val appUrl: String,
    var loopCount: Int = 0, // 循环次数
    val bgImgUrl: String,
    var sequence: Int = 0,
    val timestamp: Long = System.currentTimeMillis(), // 时间戳
    val toApp: List<String>? = null, // 目标适用的大平台的key，如果为null表示适用所有用户
    var showTime: Int, // UI显示多长时间
    val randomId: Int = UUID.randomUUID().hashCode(), // 用于去重标识
    var showIcon: String? = null,
) {

    /**
     * 获取唯一标识（组合标识）
     */
    val uniqueId: String
        // Because loopCount is part of the key, each replay of the same notice gets a new id. A
        // null text hashes to 0.
        get() = "${text.hashCode()}_${appUrl.hashCode()}_${randomId}_${loopCount}"


    /**
     * 检查是否适合当前用户
     */
    fun isLegal(): Boolean {
        //不为空时，请求的不包含，不展示
        if (toApp.isNullOrEmpty()) {
            return true
        }
        // An "all" entry shows the notice for every app.
        if (toApp.contains("all")) {
            return true
        }

        // The notice is shown only if the list names the current app key from BaseParam's holder.
        if (!toApp.contains(BaseParam.ParamHolder.HOLDER.getApp())) {
            return false
        }

        return true
    }

    fun uniformSpeed(): Boolean {
        return true
    }

    companion object {
        private const val PROCESSING_TIMEOUT = 30000L // 30秒超时
    }
}
