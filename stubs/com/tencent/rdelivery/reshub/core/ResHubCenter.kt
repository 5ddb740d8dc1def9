// Stand-in for Tencent RDelivery / ResHub (not served here): only the members this app calls.
// There is no ResHub configuration server to ask: a hub knows the packages published to this
// stand-in (publish, standing for that server's configs, empty unless a run publishes one). A load
// of a known package downloads it with the downloader given to init into the storage delegate's
// directory, reporting its progress, and unpacks a zip package beside it (res/ NAME.zip into
// unzip/NAME/); a downloaded package is the hub's latest local one. A load of
// an unknown package reports "not found" to its callback.
package com.tencent.rdelivery.reshub.core

import android.app.Application
import android.os.Build
import com.tencent.raft.standard.net.IRDownload
import java.io.File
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
    private val published = HashMap<String, IRes>()
    private val downloaded = HashMap<String, IRes>()

    /** A package config as the server lists it, or as it lies on the device once downloaded (localPath). */
    data class PackageRes(
        private val versionCode: Long,
        private val bytes: Long,
        private val url: String?,
        private val path: String?
    ) : IRes {
        override fun getVersion(): Long = versionCode
        override fun getSize(): Long = bytes
        override fun getDownloadUrl(): String? = url
        override fun getLocalPath(): String? = path
    }

    /** Publishes the config of package resId (its version, size in bytes and download URL), as the ResHub server would. */
    @JvmStatic
    @Synchronized
    fun publish(resId: String, version: Long, size: Long, downloadUrl: String) {
        published[resId] = PackageRes(version, size, downloadUrl, null)
    }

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

    private class LoadError(private val code: Int, private val message: String) : IResLoadError {
        override fun code(): Int = code
        override fun message(): String = message
        override fun exception(): Throwable? = null
    }

    private fun unzip(zip: File, target: File) {
        java.util.zip.ZipInputStream(zip.inputStream()).use { input ->
            while (true) {
                val entry = input.nextEntry ?: break
                val out = File(target, entry.name)
                if (!out.canonicalPath.startsWith(target.canonicalPath + File.separator)) throw java.io.IOException("bad entry ${entry.name}")
                if (entry.isDirectory) out.mkdirs() else out.also { it.parentFile?.mkdirs() }.outputStream().use { input.copyTo(it) }
            }
        }
    }

    private class EmptyResHub : IResHub {
        override fun getLatest(resId: String?): IRes? = synchronized(ResHubCenter) { downloaded[resId.toString()] }

        override fun getFetchedResConfig(resId: String?): IRes? = synchronized(ResHubCenter) { published[resId.toString()] }

        override fun loadLatest(resId: String?, callback: IResCallback?) {
            val res = getFetchedResConfig(resId)
            val url = res?.downloadUrl
            val app = application
            val loader = downloader
            if (res == null || url == null || app == null || loader == null) {
                val error = NotFoundError(resId.toString())
                logDelegate?.log("ResHub", AbsLog.Level.WARN, error.message())
                callback?.onComplete(false, null, error)
                return
            }
            val dir = (storageDelegate?.getDownloadDir(app) ?: File(app.filesDir, "reshub/res/")).path.trimEnd('/') + "/"
            val savePath = dir + url.substringAfterLast('/').substringBefore('?')
            loader.downloadWithUrl(url, savePath, IRDownload.DownloadPriority.NORMAL, object : IRDownload.IDownloadCallback {
                override fun onProgress(downloadedBytes: Long, totalBytes: Long) {
                    val total = if (totalBytes > 0) totalBytes else res.size
                    if (total > 0) {
                        callback?.onProgress((downloadedBytes.toFloat() / total).coerceIn(0f, 1f))
                    }
                }

                override fun onSuccess(savePath: String) {
                    // a zip package is unpacked, as the SDK does, beside res/ in unzip/<name>/
                    if (savePath.endsWith(".zip")) {
                        try {
                            unzip(File(savePath), File(dir.removeSuffix("res/") + "unzip/" + File(savePath).name.removeSuffix(".zip")))
                        } catch (e: java.io.IOException) {
                            return onFail(-1, "unzip failed: ${e.message}")
                        }
                    }
                    val local = PackageRes(res.version, res.size, url, dir)
                    synchronized(ResHubCenter) { downloaded[resId.toString()] = local }
                    callback?.onComplete(true, local, LoadError(0, "ok"))
                }

                override fun onFail(errorCode: Int, errorMessage: String) {
                    logDelegate?.log("ResHub", AbsLog.Level.WARN, "download of $resId failed: $errorMessage")
                    callback?.onComplete(false, null, LoadError(errorCode, errorMessage))
                }
            })
        }
    }
}
