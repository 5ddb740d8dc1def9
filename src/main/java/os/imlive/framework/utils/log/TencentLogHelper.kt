/*
 * Builds log records on a background IO coroutine and sends them, through a Tencent Cloud CLS
 * async producer client, to one topic taken from the framework config. A lazily created singleton
 * reads the credentials and topic id once at construction, and every later send reuses the client
 * built then. Each record first gets shared fields (user id, optional module, device, app version,
 * app type, current memory) and then its own fields. It goes out as a one-item list, and the
 * completion callback discards the result. Errors while a record is built or sent are printed and
 * swallowed, so callers never see them.
 */
package os.imlive.framework.utils.log

import android.app.ActivityManager
import android.content.Context
import android.text.format.Formatter
import com.liulishuo.okdownload.OkDownloadProvider
import com.tencentcloudapi.cls.android.producer.AsyncProducerClient
import com.tencentcloudapi.cls.android.producer.AsyncProducerConfig
import com.tencentcloudapi.cls.android.producer.Result
import com.tencentcloudapi.cls.android.producer.common.LogContent
import com.tencentcloudapi.cls.android.producer.common.LogItem
import com.tencentcloudapi.cls.android.producer.util.NetworkUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import os.imlive.framework.config.ConfigKeys
import os.imlive.framework.config.Framework
import os.imlive.framework.utils.AppUtils

class TencentLogHelper {

    /**
     * Read once at construction; the cast throws if the entry is absent or of another type, and
     * that error surfaces from the first getInstance call.
     */
    private val logEntity = Framework.getConfig(ConfigKeys.TENCENT_CLS_INFO) as LogEntity

    private val producerClient: AsyncProducerClient
    private val topicId: String

    init {
        val secretId = logEntity.secretId
        val secretKey = logEntity.secretKey
        topicId = logEntity.topicId

        val secretToken = NetworkUtils.a()
        val producerConfig = AsyncProducerConfig(
            Framework.getContext(),
            "ap-guangzhou.cls.tencentcs.com",
            secretId,
            secretKey,
            "", // 客户端保持为空
            secretToken
        )
        producerClient = AsyncProducerClient(producerConfig)
    }

    companion object {
        /**
         * SYNCHRONIZED means concurrent first calls from different threads still create only one
         * helper and one producer client.
         */
        private val instanceLazy by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { TencentLogHelper() }
        fun getInstance(): TencentLogHelper = instanceLazy

        // 公共的设备和应用信息
        private val deviceLazy = lazy { AppUtils.getDeviceName() }
        private val versionLazy = lazy { AppUtils.getVersionName(Framework.getContext()) }
        /**
         * These values are cached for the whole process; a failed cast here happens inside a
         * send's try block, so that record is dropped and printed.
         */
        private val appTypeLazy = lazy { Framework.getConfig(ConfigKeys.APP_TYPE) as String }
    }

    private val versionName
        get() = versionLazy.value

    private val deviceName
        get() = deviceLazy.value

    private val appType
        get() = appTypeLazy.value

    // 创建协程作用域，使用SupervisorJob确保子协程失败不影响其他协程
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    /**
     * 添加公共信息到 LogItem
     */
    private fun LogItem.addCommonFields(module: String?) {
        // The uid is re-read for every record rather than cached, so a change of user shows up in
        // the next record sent.
        this.a(LogContent("uid", Framework.getConfig(ConfigKeys.TENCENT_CLS_INFO_UID) as String?))
        module?.let { this.a(LogContent("module", it)) }
        this.a(LogContent("device", deviceName))
        this.a(LogContent("versionName", versionName))
        this.a(LogContent("app", appType))
        // Memory is queried again for each record, so it reflects the moment the record is built,
        // not app start.
        addMemoryInfo(this)
    }

    /**
     * 独立的内存信息添加方法
     */
    private fun addMemoryInfo(logItem: LogItem) {
        val activityManager = Framework.getContext().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val memoryInfo = ActivityManager.MemoryInfo()
        activityManager.getMemoryInfo(memoryInfo)
        val availableMemory = Formatter.formatFileSize(OkDownloadProvider.context, memoryInfo.availMem)
        val totalMemory = Formatter.formatFileSize(OkDownloadProvider.context, memoryInfo.totalMem)
        // Stored as "available/total", both as human-readable sizes.
        val memory = "$availableMemory/$totalMemory"
        logItem.a(LogContent("memory", memory))
    }

    /**
     * 发送自定义 LogItem 日志
     */
    fun putLogItem(module: String, logItem: LogItem) {
        // Returns at once; the caller's LogItem is modified later on an IO thread, so callers
        // should not touch it after handing it over.
        scope.launch {
            try {
                val logItems = ArrayList<LogItem>()
                logItem.addCommonFields(module)
                // The level is always INFO on this path, whatever the record already holds.
                logItem.a(LogContent("level", "INFO"))
                logItems.add(logItem)

                producerClient.a(topicId, logItems) { result ->
                    onPutResult(result)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 发送日志
     */
    fun putLog(module: String?, tag: String, content: String?, level: String) {
        scope.launch {
            try {
                val logItems = ArrayList<LogItem>()
                // The timestamp is taken when the coroutine runs, which can be slightly later than
                // the putLog call.
                val logItem = LogItem(System.currentTimeMillis())

                logItem.addCommonFields(module)

                logItem.a(LogContent("tag", tag))
                logItem.a(LogContent("level", level))
                // A null content is sent as an empty string, not omitted.
                logItem.a(LogContent("content", content ?: ""))

                logItems.add(logItem)

                producerClient.a(topicId, logItems) { result ->
                    onPutResult(result)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    // 发送结果不做处理
    private fun onPutResult(result: Result) {
    }
}
