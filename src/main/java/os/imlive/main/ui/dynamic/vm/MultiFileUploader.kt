/*
 * Uploads a local file by POSTing its raw bytes to the token's upload URL with the token's content
 * type. On success it hands back the token's download URL, not anything from the reply. Both
 * upload paths build a fresh client with long timeouts and a logging interceptor, then build the
 * same request. The suspend path blocks on execute and returns a string, while the async path
 * enqueues the call and reports through an optional listener. A reply succeeds only when the HTTP
 * status is successful and the body parses into a BaseResponse whose succeed() is true; any other
 * outcome toasts a message.
 */
package os.imlive.main.ui.dynamic.vm

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tencentcloudapi.cls.android.producer.common.LogContent
import com.tencentcloudapi.cls.android.producer.common.LogItem
import java.io.File
import java.io.IOException
import java.util.concurrent.TimeUnit
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import os.imlive.framework.utils.LogUtil
import os.imlive.framework.utils.glide.CustomHttpLoggingInterceptor
import os.imlive.framework.utils.log.ServiceFactoryLogEntity
import os.imlive.main.R
import os.imlive.main.data.http.response.BaseResponse
import os.imlive.main.data.model.FileUploadToken
import os.imlive.main.kt.getString
import os.imlive.main.kt.toast

/**
 * 上传文件到 [FileUploadToken.uploadUrl]，成功后返回 [FileUploadToken.downloadUrl]
 */
object MultiFileUploader {

    /**
     * All three timeouts are in seconds, and the write timeout is the longest at ten minutes
     * because the request body is the whole file.
     */
    private const val READ_TIMEOUT = 120
    private const val WRITE_TIMEOUT = 600
    private const val CONNECT_TIMEOUT = 60

    private fun getClient(): OkHttpClient {
        val builder = OkHttpClient.Builder()
            .apply {
                connectTimeout(CONNECT_TIMEOUT.toLong(), TimeUnit.SECONDS)
                readTimeout(READ_TIMEOUT.toLong(), TimeUnit.SECONDS)
                writeTimeout(WRITE_TIMEOUT.toLong(), TimeUnit.SECONDS)

                // Each log line is parsed as a ServiceFactoryLogEntity and handled by its kind.
                // Requests and results become a LogItem carrying url, content and endStr values,
                // while headers are logged as errors. A request or result that lacks its section
                // falls back to logging the raw line.
                val logInterceptor = CustomHttpLoggingInterceptor {
                    //获取当前时间
                    val logTimestamp = System.currentTimeMillis()
                    val log = LogItem(logTimestamp)
                    val entity = Gson().fromJson(it, ServiceFactoryLogEntity::class.java)
                    if (entity.logEnum == ServiceFactoryLogEntity.ServiceFactoryLogEnum.REQUEST) {
                        //打印请求的日志
                        if (entity.requestLog == null) {
                            LogUtil.logErrorTagged("ServiceFactory", it)
                            return@CustomHttpLoggingInterceptor
                        } else {
                            log.a(LogContent("url", entity.requestLog?.url))
                            log.a(LogContent("content", entity.requestLog?.body))
                            log.a(
                                LogContent(
                                    "endStr", entity.requestLog?.method + " " + entity.requestLog?.footer
                                )
                            )
                            LogUtil.logItemWithActivity(log, "ServiceFactory", entity.requestLog.toString())
                        }
                    } else if (entity.logEnum == ServiceFactoryLogEntity.ServiceFactoryLogEnum.HEADER) {
                        LogUtil.logErrorTagged("ServiceFactory", entity.headerLog.toString())
                    } else if (entity.logEnum == ServiceFactoryLogEntity.ServiceFactoryLogEnum.RESULT) {
                        if (entity.resultLog == null) {
                            LogUtil.logErrorTagged("ServiceFactory", it)
                            return@CustomHttpLoggingInterceptor
                        } else {
                            log.a(LogContent("url", entity.resultLog?.protocolUrl))
                            log.a(LogContent("content", entity.resultLog?.body))
                            log.a(LogContent("respTime", entity.resultLog?.elapsedMillis.toString()))
                            // For a result with status 200 that took 35 ms, endStr reads "200 35ms
                            // " followed by the footer.
                            log.a(
                                LogContent(
                                    "endStr",
                                    entity.resultLog?.statusCode.toString() +
                                            " " +
                                            entity.resultLog?.elapsedMillis +
                                            "ms " +
                                            entity.resultLog?.footer
                                )
                            )
                            LogUtil.logItemWithActivity(log, "ServiceFactory", entity.resultLog.toString())
                        }
                    }
                }
                logInterceptor.level = HttpLoggingInterceptor.Level.BODY
                addInterceptor(logInterceptor)
            }
        return builder.build()
    }

    private fun getRequest(token: FileUploadToken, file: File): Request {
        // toMediaTypeOrNull gives null for a malformed content type, and the body is then sent
        // without a declared media type.
        val requestBody = file.asRequestBody(token.contentType.toMediaTypeOrNull())
        return Request.Builder()
            .url(token.uploadUrl)
            .post(requestBody)
            .build()
    }

    /**
     * Returns an empty string in every failing case. That covers a null or missing file, a failed
     * status or reply, and any exception from the call or the read, which runCatching turns into
     * null and the trailing elvis turns into "". execute blocks the calling thread.
     */
    suspend fun upload(
        token: FileUploadToken,
        file: File?
    ) = if (file == null || !file.exists()) ""
    else runCatching {
        val response = getClient().newCall(getRequest(token, file)).execute()
        // A body that does not parse becomes a null result, which counts as failure instead of
        // throwing.
        val result = response.body?.string()?.let {
            runCatching {
                Gson().fromJson<BaseResponse<Any>>(it, object : TypeToken<BaseResponse<Any>>() {}.type)
            }.getOrNull()
        }
        // Comparing with true means a null from succeed() would also count as failure.
        if (response.isSuccessful && result != null && true == result.succeed()) {
            return@runCatching token.downloadUrl
        } else {
            // let runs even on null, so a missing or empty server message falls back to the
            // err_socket string.
            val msg = result?.msg.let {
                if (it.isNullOrEmpty()) getString(R.string.err_socket)
                else it
            }
            toast(msg)
            return@runCatching ""
        }
    }.getOrNull() ?: ""

    fun uploadAsync(
        token: FileUploadToken,
        file: File?,
        listener: OnFileUploadListener? = null
    ) {
        // A null or missing file returns at once and never calls the listener. Otherwise the
        // outcome arrives later on OkHttp's callback thread.
        if (file == null || !file.exists()) return

        getClient().newCall(getRequest(token, file)).enqueue(object : Callback {

            // Network failures use the exception message, with the same err_socket fallback, and
            // reach the listener before the toast.
            override fun onFailure(call: Call, e: IOException) {
                val msg = e.message.let {
                    if (it.isNullOrEmpty()) getString(R.string.err_socket)
                    else it
                }
                listener?.onFailed(msg)
                toast(msg)
            }

            override fun onResponse(call: Call, response: Response) {
                val result = response.body?.string()?.let {
                    runCatching {
                        val type = object : TypeToken<BaseResponse<Any>>() {}.type
                        Gson().fromJson<BaseResponse<Any>>(it, type)
                    }.getOrNull()
                }
                // This uses the same success test as upload, so an HTTP 200 whose body fails to
                // parse is still reported through onFailed.
                if (response.isSuccessful && result != null && true == result.succeed()) {
                    listener?.onSucceed(token.downloadUrl)
                } else {
                    val msg = result?.msg.let {
                        if (it.isNullOrEmpty()) getString(R.string.err_socket)
                        else it
                    }
                    listener?.onFailed(msg)
                    toast(msg)
                }
            }
        })
    }

    /**
     * onFailed has an empty default body, so implementers need only override onSucceed.
     */
    interface OnFileUploadListener {
        fun onSucceed(downloadUrl: String?)
        fun onFailed(message: String?) {}
    }

}
