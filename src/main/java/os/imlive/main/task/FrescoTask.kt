/*
 * Initializes Fresco on the main thread with custom caches. Images are cached on disk in a "webp"
 * folder under the resource root plus AppConfig.FILE_PATH_PRE. The bitmap memory cache is capped
 * at MAX_MEM.
 */
package os.imlive.main.task

import android.content.Context
import com.facebook.cache.disk.DiskCacheConfig
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.cache.MemoryCacheParams
import com.facebook.imagepipeline.core.ImagePipelineConfig
import com.umin.start.dispatcher.Task
import java.io.File
import os.imlive.main.FloatingApplication
import os.imlive.main.config.AppConfig
import os.imlive.main.loader.ResourceLoader

class FrescoTask : Task() {
    /** 内存缓存最大容量  */
    private val MAX_MEM = 50 * 1024 * 1024
    /**
     * The memory params are, in order: total cache size 50 MiB (52,428,800 bytes), unlimited
     * entries, a 50 MiB eviction queue, unlimited queue entries and no per-entry size cap.
     */
    private fun getConfigureCaches(context: Context): ImagePipelineConfig {

        //磁盘缓存目录
        val path = ResourceLoader.getRootDir().path + File.separator + AppConfig.FILE_PATH_PRE
        //设置磁盘缓存文件
        val diskCacheConfig = DiskCacheConfig.newBuilder(FloatingApplication.getInstance())
            .setBaseDirectoryName("webp")
            .setBaseDirectoryPath(File(path))
            .build()
        //内存缓存参数
        val bitmapCacheParams = MemoryCacheParams(
            MAX_MEM,
            Int.MAX_VALUE,
            MAX_MEM,
            Int.MAX_VALUE,
            Int.MAX_VALUE
        )
        //创建配置
        return ImagePipelineConfig.newBuilder(context)
            .setBitmapMemoryCacheParamsSupplier {
                // The lambda returns the same params object every time it is invoked.
                bitmapCacheParams
            }
            .setMainDiskCacheConfig(diskCacheConfig)
            .build()
    }

    override fun run() {
        // The application instance serves as the context for this config, and the disk cache
        // builder uses it as well.
        val context = FloatingApplication.getInstance()
        Fresco.initialize(
            context, getConfigureCaches(context)
        )
    }

    override fun runOnMainThread() = true

}
