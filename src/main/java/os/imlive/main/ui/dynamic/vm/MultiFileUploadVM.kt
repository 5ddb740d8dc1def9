/*
 * Resolves a picked LocalMedia to one path, preferring the cut path, then compressed, then
 * the sandbox copy (sandboxPath), then path.
 */
package os.imlive.main.ui.dynamic.vm

import com.luck.picture.lib.entity.LocalMedia
import java.io.File
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import os.imlive.framework.utils.LogUtil
import os.imlive.main.data.http.RequestConfig
import os.imlive.main.data.http.param.BaseParam
import os.imlive.main.data.http.param.FileUploadTokenParam
import os.imlive.main.data.http.service.KtUploadService
import os.imlive.main.kt.fileType
import os.imlive.main.mvvm.app.network.NetworkApi
import os.imlive.main.vm.BaseVM

val LocalMedia.file: File
  get() = File(finalPath)


val LocalMedia.finalPath: String
  get() = when {
    isCut -> cutPath!!
    isCompressed -> compressPath!!
    else -> (if (sandboxPath == null) path else sandboxPath)!!
  }

/*
 * Uploads picked media files. For each file it fetches an upload token from the upload service,
 * then passes the token and the file to MultiFileUploader. It collects one result string per file,
 * using an empty string when no token or no result comes back. Results go to the caller's
 * callback, or to uploadState when no callback is given. uploadFile skips missing files and
 * uploads them concurrently, while uploadFileStrict rejects the whole batch if any file is missing
 * and uploads them one at a time.
 */
class MultiFileUploadVM : BaseVM() {
    companion object {
        const val TAG = "MultiFileUploadVM"
    }

    /**
     * Built once on first use; synchronized so coroutines on IO threads share a single instance.
     */
    private val apiService by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        NetworkApi.INSTANCE.getApi(KtUploadService::class.java, RequestConfig.BASE_URL)
    }
    /**
     * Only receives results when no callback is passed; postValue is needed because results are
     * produced off the main thread.
     */
    val uploadState = MutableLiveData<List<String>>()

    /**
     * 多文件上传
     *
     * @param path  文件上传路径
     * @param files 待上传文件列表
     * @return void 无返回值
     */
    fun upload(path: String, files: List<LocalMedia>) {
        // Passes no callback, so the result arrives through uploadState.
        uploadFile(path, files)
    }

    /**
     * 上传所有待上传的文件
     */
    fun uploadFile(
        path: String,
        files: List<LocalMedia>,
        onResult: ((result: List<String>) -> Unit)? = null
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            val start = System.currentTimeMillis()
            // Missing files are dropped first, so the result can be shorter than the input: three
            // files with the second missing give two entries.
            val result = files.filter {
                it.file.exists()
            }.map {
                // One async child per file runs token fetches and uploads concurrently; awaiting
                // in map order keeps results in input order.
                async {
                    val file = it.file
                    // A failed token request becomes null and yields an empty string instead of
                    // failing the other uploads.
                    val uploadToken = runCatching {
                        apiService.fetchUploadToken(BaseParam(FileUploadTokenParam(file.name, path, fileType(it)))).data
                    }.getOrNull()
                    val downloadUrl = uploadToken?.downloadUrl ?: ""
                    LogUtil.logInfoTagged(TAG, "token=$uploadToken, path=$path, downloadUrl=$downloadUrl.")
                    if (uploadToken == null) {
                        return@async ""
                    }
                    return@async MultiFileUploader.upload(uploadToken, file) ?: ""
                }
            }.map {
                it.await()
            }
            if (onResult == null) {
                uploadState.postValue(result)
            } else {
                // The callback runs on the IO dispatcher here, not on Main.
                onResult.invoke(result)
            }
            LogUtil.logInfoTagged(TAG, "file upload time=${System.currentTimeMillis() - start}")
        }
    }

    /**
     * 多文件上传，逐个指定上传路径
     *
     * @param files 文件列表，path=>文件路径，任意一个文件不存在则全部失败
     */
    fun uploadFileStrict(
        files: List<Pair<String, LocalMedia>>,
        onResult: ((result: List<String>) -> Unit)? = null
    ) {
        // Checked before launching, so the empty list reaches the callback on the caller's thread;
        // without a callback, uploadState is not updated.
        if (files.any { !it.second.file.exists() }) {
            onResult?.invoke(listOf())
            return
        }
        viewModelScope.launch(Dispatchers.IO) {
            val start = System.currentTimeMillis()
            val result = files.map {
                // withContext suspends until each block finishes, so files upload strictly one
                // after another.
                withContext(Dispatchers.Default) {
                    val uploadToken = runCatching {
                        apiService.fetchUploadToken(BaseParam(FileUploadTokenParam(it.second.file.name ?: "", it.first, fileType(it.second)))).data
                    }.getOrNull()
                    val downloadUrl = uploadToken?.downloadUrl ?: ""
                    LogUtil.logInfoTagged(TAG, "${it.first} download  url : ${downloadUrl}.")
                    if (uploadToken == null) {
                        return@withContext ""
                    }
                    return@withContext MultiFileUploader.upload(uploadToken, it.second.file) ?: ""
                }
            }
            if (onResult == null) {
                uploadState.postValue(result)
            } else {
                // The callback is delivered on the main dispatcher.
                withContext(Dispatchers.Main) {
                    onResult.invoke(result)
                }
            }
            LogUtil.logInfoTagged(TAG, "file upload time=${System.currentTimeMillis() - start}")
        }
    }
}
