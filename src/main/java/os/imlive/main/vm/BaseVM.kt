/*
 * A base ViewModel that runs suspend network calls in viewModelScope, shows and hides a loading
 * dialog through loadingChange, and turns any thrown exception into a synthetic BaseResponse that
 * goes through dealResponse. launch runs an arbitrary block without a loading dialog. request
 * passes only the payload of a successful response to its block. requestOnly passes every response
 * to its block, successful or not. All three log the failed request's URL and body, read through
 * printBody.
 */
package os.imlive.main.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import java.net.SocketTimeoutException
import java.nio.charset.Charset
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import okhttp3.MediaType
import okhttp3.RequestBody
import okio.Buffer
import os.imlive.framework.utils.LogUtil
import os.imlive.framework.utils.glide.CustomHttpLoggingInterceptor
import os.imlive.main.FloatingApplication
import os.imlive.main.R
import os.imlive.main.data.http.adapter.dealResponse
import os.imlive.main.data.http.response.BaseResponse
import os.imlive.main.data.http.response.ResponseCode
import retrofit2.HttpException

open class BaseVM : BaseViewModel() {

    /**
     * Mutable backing for msgListData; no code in this class posts to it.
     */
    val _msgListData = MutableLiveData<String>()
    /**
     * Read-only view of _msgListData; it is open, so subclasses may expose a different source.
     */
    open val msgListData: LiveData<String> = _msgListData

    /**
     * 自动捕获异常的
     * @param block (suspend () -> T?)
     */
    fun <T> launch(error: (String) -> Unit = {}, block: suspend () -> T?) {
        // There is no dispatcher switch and no loading dialog here, so block runs on the scope's
        // default dispatcher and its result is discarded.
        viewModelScope.launch {
            runCatching {
                block()
            }.onFailure { e ->
                val request = (e as? HttpException)?.response()?.raw()?.request
                val requestUrl = request?.url
                val requestBody = request?.body
                // A dismiss is posted even though launch never posts showDialog.
                loadingChange.dismissDialog.postValue(false)
                //打印请求参数
                val reqParams = printBody(requestBody)
                LogUtil.logError("请求失败 url: $requestUrl \n请求参数: $reqParams \n异常信息: $e")


                // A timeout becomes F_TIME_OUT with the key_dialog_empty_data text; every other
                // exception becomes F_UNKNOWN with key_exception.
                val errorResponse = BaseResponse<Any>()
                if (e is SocketTimeoutException) {
                    //超时
                    errorResponse.code = ResponseCode.F_TIME_OUT
                    errorResponse.msg = FloatingApplication.getInstance().getString(R.string.key_dialog_empty_data)
                } else {
                    //未知
                    errorResponse.code = ResponseCode.F_UNKNOWN
                    errorResponse.msg = FloatingApplication.getInstance().getString(R.string.key_exception)
                }
                // launch always passes true here, while request and requestOnly pass the caller's
                // showErrToast.
                dealResponse(errorResponse, true) {
                    LogUtil.logError(it.msg)
                    error.invoke(it.msg)
                }
            }
        }
    }


    /**
     * 打印请求参数
     * @param requestBody RequestBody?
     * @return String
     */
    fun printBody(requestBody: RequestBody?): String {
        // A null body, as for a non-HTTP failure, yields an empty string.
        if (requestBody == null) {
            return ""
        }
        // The body is written into an in-memory okio Buffer so it can be read back as text.
        val buffer = Buffer()
        requestBody.writeTo(buffer)
        var charset: Charset = CustomHttpLoggingInterceptor.UTF8_CHARSET
        val contentType: MediaType? = requestBody.contentType()
        if (contentType != null) {
            // Uses the content type's charset parameter, falling back to UTF8 when it has none.
            charset = contentType.charset(CustomHttpLoggingInterceptor.UTF8_CHARSET)!!
        }

        // Non-text bodies log as an empty string rather than as decoded bytes.
        return if (CustomHttpLoggingInterceptor.isPlainText(buffer)) {
            buffer.readString(charset)
        } else {
            ""
        }
    }


    /**
     * isShowLoading 是否显示loading
     * loadingMessage loading文字
     * isShowErrorToast 发生错误的时候是否吐司错误信息
     * isTimeOut 超时的时候总是吐司超时信息
     */
    fun <T> request(
        req: suspend () -> BaseResponse<T>?,
        isShowLoading: Boolean = true,
        loadingMessage: String = "请求网络中...",
        isShowErrorToast: Boolean = false,
        error: (String) -> Unit = {},
        isTimeOut: Boolean = false,
        resp: (T) -> Unit
    ): Job {
        //是否需要展示loading
        if (isShowLoading) loadingChange.showDialog.postValue(loadingMessage)
        // The dialog is posted before the coroutine starts; the success path dismisses it only
        // when showLoading is true, but the failure path always posts a dismiss.
        return viewModelScope.launch {
            runCatching {
                // Only req runs on Dispatchers.IO; onSuccess and onFailure resume on the scope's
                // dispatcher, so block and error run off the IO thread.
                withContext(Dispatchers.IO) {
                    req() ?: BaseResponse<T>().apply { code = ResponseCode.F_UNKNOWN; msg = FloatingApplication.getInstance().getString(R.string.key_exception) }
                }
            }.onSuccess {
                it.let { response ->
                    if (isShowLoading) loadingChange.dismissDialog.postValue(false)
                    // succeed() alone chooses the branch: block receives only response.data, which
                    // may be null, and a failed response goes to dealResponse with the caller's
                    // showErrToast, whose callback forwards msg to error.
                    if (response.succeed()) {
                        resp(response.data)
                    } else {
                        dealResponse(response, isShowErrorToast) {
                            error.invoke(it.msg)
                            LogUtil.logError(it.msg)
                        }
                    }
                }
            }.onFailure { e ->
                val request = (e as? HttpException)?.response()?.raw()?.request
                val requestUrl = request?.url
                val requestBody = request?.body
                loadingChange.dismissDialog.postValue(false)
                //打印请求参数
                val reqParams = printBody(requestBody)
                LogUtil.logError("请求失败 url: $requestUrl \n请求参数: $reqParams \n异常信息: $e")


                // Same exception mapping as in launch, but typed to T so it can pass through
                // dealResponse.
                val errorResponse = BaseResponse<T>()
                if (e is SocketTimeoutException) {
                    //超时
                    errorResponse.code = ResponseCode.F_TIME_OUT
                    errorResponse.msg = FloatingApplication.getInstance().getString(R.string.key_dialog_empty_data)
                } else {
                    //未知
                    errorResponse.code = ResponseCode.F_UNKNOWN
                    errorResponse.msg = FloatingApplication.getInstance().getString(R.string.key_exception)
                }
                dealResponse(errorResponse, isShowErrorToast || (isTimeOut && e is SocketTimeoutException)) {
                    LogUtil.logError(it.msg)
                    error.invoke(it.msg)
                }
            }
        }
    }


    /**
     * block 总会收到完整的响应，无论成功与否
     * isShowLoading 是否显示loading
     * loadingMessage loading文字
     * isShowErrorToast 发生错误的时候是否吐司错误信息
     * isTimeOut 超时的时候总是吐司超时信息
     */
    fun <T> requestOnly(
        req: suspend () -> BaseResponse<T>?,
        isShowLoading: Boolean = true,
        loadingMessage: String = "请求网络中...",
        isShowErrorToast: Boolean = false,
        error: (String) -> Unit = {},
        isTimeOut: Boolean = false,
        resp: (BaseResponse<T>) -> Unit
    ): Job {
        //是否需要展示loading
        if (isShowLoading) loadingChange.showDialog.postValue(loadingMessage)
        // Loading, dispatcher and exception handling are the same as in request; only the success
        // branch differs.
        return viewModelScope.launch {
            runCatching {
                withContext(Dispatchers.IO) {
                    req() ?: BaseResponse<T>().apply { code = ResponseCode.F_UNKNOWN; msg = FloatingApplication.getInstance().getString(R.string.key_exception) }
                }
            }.onSuccess {
                it.let { response ->
                    if (isShowLoading) loadingChange.dismissDialog.postValue(false)
                    // block runs first with every response that arrived, including failed ones, so
                    // the caller can inspect code and msg; when req throws, block is never called
                    // and only error fires.
                    resp(response)
                    // After block has run, a failed response also triggers error, logging and the
                    // showErrToast handling.
                    if (!response.succeed()) {
                        dealResponse(response, isShowErrorToast) {
                            error.invoke(it.msg)
                            LogUtil.logError(it.msg)
                        }
                    }
                }
            }.onFailure { e ->
                val request = (e as? HttpException)?.response()?.raw()?.request
                val requestUrl = request?.url
                val requestBody = request?.body
                loadingChange.dismissDialog.postValue(false)
                //打印请求参数
                val reqParams = printBody(requestBody)
                LogUtil.logError("请求失败 url: $requestUrl \n请求参数: $reqParams \n异常信息: $e")


                val errorResponse = BaseResponse<T>()
                if (e is SocketTimeoutException) {
                    //超时
                    errorResponse.code = ResponseCode.F_TIME_OUT
                    errorResponse.msg = FloatingApplication.getInstance().getString(R.string.key_dialog_empty_data)
                } else {
                    //未知
                    errorResponse.code = ResponseCode.F_UNKNOWN
                    errorResponse.msg = FloatingApplication.getInstance().getString(R.string.key_exception)
                }
                dealResponse(errorResponse, isShowErrorToast || (isTimeOut && e is SocketTimeoutException)) {
                    LogUtil.logError(it.msg)
                    error.invoke(it.msg)
                }
            }
        }
    }
}
