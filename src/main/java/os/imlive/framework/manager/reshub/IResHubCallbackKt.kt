/*
 * Helpers for consuming a downloaded resource package: building a readable content URI for its
 * unzipped index.html, and remapping raw download progress onto the curve LoadingResHubCallback
 * reports.
 */
@file:JvmName("IResHubCallbackKt")

package os.imlive.framework.manager.reshub

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import com.tencent.rdelivery.reshub.api.IRes
import java.io.File

fun Context.getIndexFileUri(result: IRes, appId: String): Uri {
    // getUnzipDir always returns a path ending in a slash, so the file name is appended directly.
    val indexFile = File("${JsPreloadManager.getOrCreate().getUnzipDir(result)}index.html")
    val indexUri =
        FileProvider.getUriForFile(this, "${appId}.fileprovider", indexFile)
    // Read access on the returned URI is granted to this app's own package name.
    grantUriPermission(packageName, indexUri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
    return indexUri
}

/**
 * 进度映射函数
 * - 原始 0-10%   -> 0-10%
 * - 原始 10-50%  -> 10%
 * - 原始 50-80%  -> 10-99%
 * - 原始 80-100% -> 99-100%
 */
fun mapProgress(originalProgress: Float): Float {
    return when {
        originalProgress <= 0.1f -> {
            // 0-10% 正常增长
            originalProgress / 0.1f * 0.1f
        }
        originalProgress <= 0.5f -> {
            // 10-50% 保持 10%
            0.1f
        }
        originalProgress <= 0.8f -> {
            // 50-80% 映射到 10-99%
            val range = 0.8f - 0.5f
            // Example: 0.65 gives 0.1 + 0.89 × (0.15 / 0.3) = 0.545.
            0.1f + (0.99f - 0.1f) * ((originalProgress - 0.5f) / range )
        }
        else -> {
            // 80-100% 映射到 99-100%
            val range = 0.2f
            // Example: 0.9 gives 0.99 + 0.01 × (0.1 / 0.2) = 0.995.
            0.99f + 0.01f * ((originalProgress - 0.8f) / range)
        }
    }
}
