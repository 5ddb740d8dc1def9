// Stand-in for Tencent RDelivery / ResHub (not served here): only the members this app calls.
// There is no ResHub configuration server to ask, so a hub knows no resource packages: lookups
// answer null and every load reports "not found" to its callback.
package com.tencent.rdelivery.reshub.core

import android.app.Application
import android.os.Build
import com.tencent.raft.standard.net.IRDownload
import com.tencent.raft.standard.net.IRNetwork
import com.tencent.raft.standard.report.IRReport
import com.tencent.rdelivery.dependency.AbsLog
import com.tencent.rdelivery.reshub.api.IRes
import com.tencent.rdelivery.reshub.api.IResCallback
import com.tencent.rdelivery.reshub.api.IResHub
import com.tencent.rdelivery.reshub.api.IResLoadError
import com.tencent.rdelivery.reshub.api.ResHubParams
import com.tencent.rdelivery.reshub.api.TargetType
import com.tencent.rdelivery.reshub.processor.AbsProcessor

object ResHubCenter {
    const val ERROR_NOT_FOUND = 404

    /** Device facts the SDK would send with its requests. */
    data class DeviceInfo(
        val brand: String?,
        val model: String?,
        val osVersion: String?,
        val sdkInt: Int
    )

    val deviceInfo: DeviceInfo by lazy {
        DeviceInfo(Build.BRAND, Build.MODEL, Build.VERSION.RELEASE, Build.VERSION.SDK_INT)
    }

    private var application: Application? = null
    private var params: ResHubParams? = null
    private var downloader: IRDownload? = null
    private var network: IRNetwork? = null
    private var report: IRReport? = null
    private var storageDelegate: IDownloadStorageDelegate? = null
    private var logDelegate: AbsLog? = null
    private val processors = mutableListOf<AbsProcessor>()
    private val hubs = HashMap<String, IResHub>()

    @JvmStatic
    fun init(
        application: Application,
        params: ResHubParams,
        downloader: IRDownload,
        network: IRNetwork,
        report: IRReport
    ) {
        this.application = application
        this.params = params
        this.downloader = downloader
        this.network = network
        this.report = report
    }

    @JvmStatic
    fun injectProcessor(processors: List<AbsProcessor>) {
        this.processors.addAll(processors)
    }

    @JvmStatic
    fun setDownloadStorageDelegate(delegate: IDownloadStorageDelegate) {
        storageDelegate = delegate
    }

    @JvmStatic
    fun setLogDelegate(log: AbsLog) {
        logDelegate = log
    }

    @JvmStatic
    @Synchronized
    fun getResHub(appId: String, appKey: String, target: TargetType, env: String): IResHub =
        hubs.getOrPut("$appId/$target/$env") { EmptyResHub() }

    private class NotFoundError(private val resId: String) : IResLoadError {
        override fun code(): Int = ERROR_NOT_FOUND
        override fun message(): String = "resource $resId not found"
        override fun exception(): Throwable? = null
    }

    private class EmptyResHub : IResHub {
        override fun getLatest(resId: String?): IRes? = null

        override fun getFetchedResConfig(resId: String?): IRes? = null

        override fun loadLatest(resId: String?, callback: IResCallback?) {
            val error = NotFoundError(resId.toString())
            logDelegate?.log("ResHub", AbsLog.Level.WARN, error.message())
            callback?.onComplete(false, null, error)
        }
    }
}
