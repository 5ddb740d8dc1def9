/*
 * Adapter from raw ResHub callbacks to two abstract hooks: completion with the index.html content
 * URI string, and progress already reshaped by mapProgress.
 */
package os.imlive.framework.manager.reshub

import android.content.Context
import com.tencent.rdelivery.reshub.api.IRes
import com.tencent.rdelivery.reshub.api.IResLoadError
import os.imlive.framework.utils.LogUtil

abstract class LoadingResHubCallback(
    private val context: Context,
    private val appId: String,
    private var enterFileName: String = "index.html"
) : IResHubCallback {

    /**
     * Success requires both isSuccess and a non-null res; every other case calls complete with
     * false and an empty string.
     */
    override fun onComplete(isSuccess: Boolean, res: IRes?, error: IResLoadError?) {
        LogUtil.logI("ResHub", "onComplete: $isSuccess $res $error")
        if (isSuccess && res != null) {
            complete(true, context.getIndexFileUri(res, appId).toString())
        } else {
            complete(false, "")
        }
    }

    override fun onProgress(progress: Float) {
        LogUtil.logI("ResHub", "onProgress: $progress")
        // Subclasses receive the mapped value; for example, a raw 0.3 arrives as 0.1.
        val mappedProgress = mapProgress(progress)
        LogUtil.logI("ResHub", "mappedProgress: $mappedProgress (from original: $progress)")
        progress(mappedProgress)
    }

    abstract fun complete(isSuccess: Boolean, result: String)

    abstract fun progress(progress: Float)
}
