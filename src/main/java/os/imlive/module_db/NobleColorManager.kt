/*
 * Serves gradient color settings kept in the Room database by meta key, with an in-memory map in
 * front of color lookups and built-in colors as the fallback. Color reads go through
 * getFromCacheOrDb, which returns a cached copy or blocks on the IO dispatcher to run a query,
 * then caches any non-empty result. Config, direction and existence checks always query the
 * database directly. Only a delete or refreshCacheFromDb changes a cached entry once it is filled.
 */
package os.imlive.module_db

import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import os.imlive.module_db.data.DazzlingStyle
import java.util.concurrent.ConcurrentHashMap

object NobleColorManager {

    // 默认渐变色
    private val defaultColors = intArrayOf(
        0xFFE0F7FA.toInt(),
        0xFF6DFFE8.toInt(),
        0xFFE0F7FA.toInt(),
        0xFF00CED1.toInt(),
        0xFF1CB6FF.toInt(),
        0xFF1E90FF.toInt(),
        0xFF5D8AA8.toInt()
    )

    /**
     * Keyed by meta key; entries are stored as copies and handed out as copies, so callers cannot
     * alter what is cached.
     */
    private val colorCache = ConcurrentHashMap<String, IntArray>()

    /**
     * 删除指定 key 对应的渐变色配置，并强制刷新缓存
     */
    fun deleteGradientColorsByKey(key: String) {
        // Runs in the background and returns at once, so a read right after this call can still
        // see the old cached colors; the entry is dropped only if the database delete did not
        // throw.
        GlobalScope.launch(Dispatchers.IO) {
            try {
                PoPoDB.getDatabase().getDazzlingDao().deleteByMetaKey(key)
                colorCache.remove(key) // 强制刷新缓存
                Log.d("NobleColorManager", "Deleted gradient colors for key: $key")
            } catch (e: Exception) {
                Log.e("NobleColorManager", "Failed to delete gradient colors for key: $key", e)
            }
        }
    }

    /**
     * 根据 key 获取 DazzlingStyle
     * 每次都从数据库获取最新配置
     */
    fun getConfigByKey(key: String): DazzlingStyle? {
        return try {
            // Blocks the calling thread until the IO query finishes; the color cache is not
            // consulted here.
            runBlocking(Dispatchers.IO) {
                PoPoDB.getDatabase().getDazzlingDao().queryByMetaKey(key)
            }
        } catch (e: Exception) {
            Log.e("NobleColorManager", "Failed to get config by key $key", e)
            null
        }
    }

    /**
     * 返回默认颜色数组
     * @param ignoreDefault 是否忽略默认颜色
     */
    fun getDefaultColors(ignoreDefault: Boolean = false): IntArray {
        return if (ignoreDefault) intArrayOf() else defaultColors
    }

    /**
     * 根据 key 获取渐变方向
     * 每次都从数据库获取最新配置
     * 默认为 1
     */
    fun getDirectionByKey(key: String): Int {
        return try {
            runBlocking(Dispatchers.IO) {
                val style = PoPoDB.getDatabase().getDazzlingDao().queryByMetaKey(key)
                style?.direction ?: 1 // 默认 direction = 1
            }
        } catch (e: Exception) {
            Log.e("NobleColorManager", "Failed to get direction by key $key", e)
            1 // 异常时默认方向
        }
    }

    /**
     * 强制刷新数据库到缓存
     */
    suspend fun refreshCacheFromDb(key: String) {
        // Overwrites the entry only when a row exists; if the key is gone, any old cached colors
        // stay and the log line still prints.
        PoPoDB.getDatabase().getDazzlingDao().queryByMetaKey(key)?.let { style ->
            colorCache[key] = style.gradientColorsArray
        }
        Log.d("NobleColorManager", "Updated cache from db")
    }

    /**
     * 公用的缓存/DB查询逻辑
     * @param key 渐变色配置 key
     * @param ignoreDefault 是否忽略默认颜色
     * @param dbQuery 数据库查询函数
     */
    fun getFromCacheOrDb(
        key: String,
        ignoreDefault: Boolean,
        dbQuery: suspend () -> IntArray
    ): IntArray {
        // An empty cached array counts as a miss and falls through to the query.
        colorCache[key]?.takeIf { it.isNotEmpty() }?.let { return it.clone() }

        return try {
            val colors = runBlocking(Dispatchers.IO) { dbQuery() }
            // Empty results are not cached, so the next call queries again; for example, with
            // ignoreDefault true and no row, the query yields an empty array and every call
            // repeats the lookup.
            if (colors.isEmpty()) getDefaultColors(ignoreDefault)
            else colors.also { colorCache[key] = it.clone() }
        } catch (e: Exception) {
            Log.e("NobleColorManager", "Failed to get data for key $key", e)
            getDefaultColors(ignoreDefault)
        }
    }

    /**
     * 根据 key 获取缓存/DB 中的渐变色数组
     * @param key 渐变色配置 key
     * @param ignoreDefault 是否忽略默认色
     */
    fun getGradientColorsByKey(key: String, ignoreDefault: Boolean): IntArray {
        return getFromCacheOrDb(key, ignoreDefault) {
            try {
                // With no row, an empty array comes back and is not cached; getFromCacheOrDb then
                // returns the defaults that match ignoreDefault.
                PoPoDB.getDatabase().getDazzlingDao().queryByMetaKey(key)?.gradientColorsArray
                    ?: intArrayOf()
            } catch (e: Exception) {
                Log.e("NobleColorManager", "Failed to get colors by key $key", e)
                // This fallback yields an empty array, which is not cached; getFromCacheOrDb then
                // returns the defaults that match ignoreDefault.
                intArrayOf() // DB 出错时返回空数组，由 getFromCacheOrDb 返回默认色
            }
        }
    }

    /**
     * 根据等级返回两色渐变数组
     */
    fun getTierColors(level: String?): IntArray {
        if (level.isNullOrEmpty()) {
            return intArrayOf(0xFFE0F9FF.toInt(), 0xFFE0F9FF.toInt())
        }
        // vip1 through vip7 share one pair; "none" and any other string get the same pair as null
        // or empty. Both entries of each pair are equal, so the gradient is a flat fill.
        return when (level) {
            "vip1",
            "vip2",
            "vip3",
            "vip4",
            "vip5",
            "vip6",
            "vip7" -> intArrayOf(0xFFFFF000.toInt(), 0xFFFFF000.toInt())

            "none" -> intArrayOf(0xFFE0F9FF.toInt(), 0xFFE0F9FF.toInt())
            else -> intArrayOf(0xFFE0F9FF.toInt(), 0xFFE0F9FF.toInt())
        }
    }

    /**
     * 检查指定 key 是否存在
     */
    fun hasKey(key: String): Boolean {
        return try {
            val dao = PoPoDB.getDatabase().getDazzlingDao()
            // Getting the DAO happens inside the try, so a failure there also returns false.
            runBlocking(Dispatchers.IO) {
                dao.countByMetaKey(key) > 0
            }
        } catch (e: Exception) {
            Log.e("NobleColorManager", "Failed to check key $key", e)
            false
        }
    }
}
