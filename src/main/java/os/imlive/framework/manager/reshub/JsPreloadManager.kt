/*
 * Process-wide singleton that sets up the ResHub SDK and loads the latest version of resource
 * packages by key. init must run first, because it sets the companion flag that lets the lazily
 * built hub exist, and then it configures ResHubCenter. preload starts a load and sends each
 * progress and completion both to the single stored callback and to EventBus as
 * WebPreloadResEvent. getUnzipDir tells consumers where the unpacked files end up.
 */
package os.imlive.framework.manager.reshub

import android.app.Application
import android.content.Context
import com.google.gson.Gson
import com.tencent.rdelivery.dependencyimpl.HttpsURLConnectionNetwork
import com.tencent.rdelivery.reshub.api.IRes
import com.tencent.rdelivery.reshub.api.IResCallback
import com.tencent.rdelivery.reshub.api.IResHub
import com.tencent.rdelivery.reshub.api.IResLoadError
import com.tencent.rdelivery.reshub.api.ResHubParams
import com.tencent.rdelivery.reshub.api.TargetType
import com.tencent.rdelivery.reshub.core.OriginDownloadStorageDelegateImpl
import com.tencent.rdelivery.reshub.core.ResHubCenter
import com.tencent.rdelivery.reshub.net.ResHubDefaultDownloadImpl
import com.tencent.rdelivery.reshub.processor.TryPatchProcessor
import com.tencent.rdelivery.reshub.report.ResHubDefaultReportImpl
import org.greenrobot.eventbus.EventBus
import os.imlive.framework.event.WebPreloadResEvent
import os.imlive.framework.utils.CommonUtil
import os.imlive.framework.utils.LogUtil

class JsPreloadManager private constructor() {

    /**
     * Computed once, on the first read of hub; a read before init caches null for this instance,
     * so init must come first.
     */
    private val lazyHub = lazy { createResHub() }

    val hub: IResHub? get() = lazyHub.value

    /**
     * Not used by loads; each load's callback is held per key in callbacks.
     */
    private var callback: IResHubCallback? = null

    /**
     * Callback of the latest preload for each key, dropped once that key's load completes.
     */
    private val callbacks = mutableMapOf<String, IResHubCallback?>()

    fun getLatestRes(resKey: String): IRes? {
        return hub?.getLatest(resKey)
    }

    fun getFetchedRes(resKey: String): IRes? {
        return hub?.getFetchedResConfig(resKey)
    }

    /**
     * Joins localPath with the file name that CommonUtil takes from downloadUrl, then swaps res/
     * for unzip/ and drops .zip; for example, a path ending in res/ plus a.zip becomes
     * .../unzip/a/.
     */
    fun getUnzipDir(result: IRes): String {
        return (result.localPath + (result.downloadUrl?.let { with(CommonUtil) { it.getFileName() } }))
            .replace("res/", "unzip/").replace(".zip", "") + "/"
    }

    fun init(context: Context, versionName: String, uid: String) {
        // Set before anything else so that a later first read of hub builds a real instance
        // instead of null.
        JsPreloadManager.initialized = true
        // context must be an Application instance, since it is cast to one when the SDK is
        // initialised below.
        val resHubParams = ResHubParams(versionName, uid)

        // 初始化
        ResHubCenter.init(
            context as Application,
            resHubParams,
            ResHubDefaultDownloadImpl(),      // 下载实现
            HttpsURLConnectionNetwork(context),      // HTTpsURLConnection实现
            ResHubDefaultReportImpl(),        // 上报
        )
        // Processors and the storage and log delegates are attached only after ResHubCenter.init
        // has run.
        ResHubCenter.apply {
            injectProcessor(arrayListOf(TryPatchProcessor()))
            setDownloadStorageDelegate(OriginDownloadStorageDelegateImpl())
            setLogDelegate(ResLogHelper())
        }
        LogUtil.logI("JsPreloadManager", "JsPreloadManager initialized, deviceInfo: ${Gson().toJson(ResHubCenter.deviceInfo)}")
    }

    fun preload(resKey: String, resCallback: IResHubCallback?) {
        callbacks[resKey] = resCallback
        LogUtil.logI("JsPreloadManager", "preloadJsFile resKey: $resKey")
        preloadingKeys.add(resKey)
        // If hub is null, the safe call yields null and the elvis branch reports failure straight
        // to resCallback with UnInitError; no EventBus event is posted in that case.
        hub?.loadLatest(resKey, object : IResCallback {
            override fun onComplete(isSuccess: Boolean, res: IRes?, error: IResLoadError) {
                LogUtil.logI(
                    "JsPreloadManager", "loadLatest onComplete:\n isSuccess=$isSuccess" +
                            ",\n result=${res?.localPath}" +
                            ",\n error.code=${error.code()}" +
                            ",\n error.msg=${error.message()}" +
                            ",\n error.exception=${error.exception()}"
                )
                notifyComplete(resKey, isSuccess, res, error)
            }

            override fun onProgress(progress: Float) {
                LogUtil.logI("JsPreloadManager", "loadLatest onProgress: $progress")
                notifyProgress(resKey, progress)
            }
        }) ?: callbacks.remove(resKey)?.onComplete(
            false, null,
            UnInitError("SDK 未初始化。")
        )
    }

    /**
     * Notifies the stored callback first, then posts a completion event that carries isSuccess but
     * not the resource.
     */
    fun notifyComplete(resKey: String, isSuccess: Boolean, res: IRes?, error: IResLoadError?) {
        callbacks.remove(resKey)?.onComplete(isSuccess, res, error)
        EventBus.getDefault()
            .post(WebPreloadResEvent(resKey, isComplete = true, isSuccess = isSuccess))
    }

    /**
     * Progress events are posted with isComplete and isSuccess both false.
     */
    fun notifyProgress(resKey: String, progress: Float) {
        callbacks[resKey]?.onProgress(progress)
        EventBus.getDefault().post(WebPreloadResEvent(resKey, progress, false, false))
    }

    /**
     * Used when no hub exists; the code defaults to -1 and it never carries an exception.
     */
    inner class UnInitError(
        private val errorMessage: String,
        private val errorCode: Int = -1
    ) : IResLoadError {
        override fun code() = errorCode
        override fun message() = errorMessage
        override fun exception(): Throwable? = null
    }

    companion object {

        /**
         * Volatile so that the unlocked first check in getOrCreate sees a fully published
         * instance.
         */
        @Volatile
        private var instance: JsPreloadManager? = null

        private var initialized = false

        /**
         * Returns null until init has set initialized; otherwise asks ResHubCenter for the
         * online-environment hub for an Android app target.
         */
        private fun createResHub(): IResHub? {
            if (!initialized) {
                return null
            }
            return ResHubCenter.getResHub(
                "YOUR_APP_ID",
                "YOUR_APP_KEY",
                TargetType.AndroidApp,            // 终端类型
                "online"
            )
        }

        fun getOrCreate(): JsPreloadManager {
            // Double-checked locking: the fast path skips the lock once an instance exists, and
            // the second check inside the lock stops two threads from both creating one.
            return instance ?: synchronized(this) {
                return instance ?: JsPreloadManager().also {
                    instance = it
                }
            }
        }

        fun init(context: Context, versionName: String, uid: String) {
            getOrCreate().init(context, versionName, uid)
        }

        private val preloadingKeys = mutableSetOf<String>()
    }
}
