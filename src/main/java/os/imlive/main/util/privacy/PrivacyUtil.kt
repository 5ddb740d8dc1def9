/*
 * Wraps platform reads of device identifiers, Wi-Fi and cell data, settings, the clipboard, recent
 * tasks and sensors so each one goes through a shared gate and an in-memory cache. Each Proxy
 * function passes a key, a log description, a default and a lambda holding the real call to check
 * or checkList. Those helpers may answer from anyCache first, then consult PrivacySentry, log
 * through PrivacyProxyUtil, run the lambda and store any non-null result under the key. All
 * proxies share one cache, and setUseCache turns off cache reads but not writes.
 */
package os.imlive.main.util.privacy

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.content.ClipboardManager
import android.content.ContentResolver
import android.hardware.Sensor
import android.hardware.SensorManager
import android.net.DhcpInfo
import android.net.wifi.ScanResult
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.os.Build
import android.provider.Settings
import android.telephony.CellInfo
import android.telephony.TelephonyManager

import androidx.annotation.Keep
import androidx.annotation.RequiresApi

import com.yl.lib.privacy_annotation.PrivacyClassProxy
import com.yl.lib.privacy_annotation.PrivacyMethodProxy
import com.yl.lib.sentry.hook.PrivacySentry
import com.yl.lib.sentry.hook.PrivacySentryBuilder
import com.yl.lib.sentry.hook.util.PrivacyProxyUtil

import os.imlive.framework.utils.LogUtil
import os.imlive.main.data.http.param.BaseParam

@Keep
object PrivacyUtil {

    /**
     * Each function takes the receiver of the wrapped platform call as its first parameter,
     * followed by that call's own arguments, and returns the same type as a nullable.
     */
    @Keep
    @PrivacyClassProxy
    object Proxy{
        @JvmStatic
        @SuppressLint("HardwareIds")
        @PrivacyMethodProxy
        fun getDeviceId(manager: TelephonyManager): String? {
            var result = ""
            // A non-empty imei already held in BaseParam is returned as is, so check, its logging
            // and the cache are skipped entirely.
            val imeiId = BaseParam.ParamHolder.HOLDER.imei
            if (imeiId.isNullOrEmpty()) {
                result =
                    check("getDeviceId", "获取设备id-getDeviceId()", result, true) {
                        // A null deviceId becomes an empty string, and because an empty string is
                        // non-null, putCache stores it and later cached reads return it.
                        var value: String? = manager.deviceId
                        if (value == null) {
                            value = ""
                        }
                        value
                    } ?: ""
            } else result = imeiId
            return result
        }

        @RequiresApi(Build.VERSION_CODES.O)
        @SuppressLint("HardwareIds")
        @JvmStatic
        @PrivacyMethodProxy
        fun getImei(manager: TelephonyManager): String? {
            var result = ""
            // readCache is true, so once a non-null value is stored, later calls return it without
            // touching the TelephonyManager again.
            result =
                check("getImei", "获取设备id-getImei()", result, true) {
                    var value: String? = manager.imei
                    if (value == null) {
                        value = ""
                    }
                    value
                } ?: ""
            return result
        }

        @RequiresApi(Build.VERSION_CODES.O)
        @SuppressLint("HardwareIds")
        @JvmStatic
        @PrivacyMethodProxy
        fun getMeid(manager: TelephonyManager): String? {
            var result = ""
            result =
                check("getMeid", "获取设备id-getMeid()", result, true) {
                    var value: String? = manager.meid
                    if (value == null) {
                        value = ""
                    }
                    value
                } ?: ""
            return result
        }

        @SuppressLint("HardwareIds")
        @JvmStatic
        @PrivacyMethodProxy
        fun getSubscriberId(manager: TelephonyManager): String? {
            var result = ""
            result =
                check("SubscriberId", "获取设备id-getSubscriberId()", result, true) {
                    var value: String? = manager.subscriberId
                    if (value == null) {
                        value = ""
                    }
                    value
                } ?: ""
            return result
        }

        @JvmStatic
        @SuppressLint("MissingPermission")
        @PrivacyMethodProxy
        fun getAllCellInfo(manager: TelephonyManager): List<CellInfo>? {
            // The default is null and readCache is false, so every call goes to the gate, yet each
            // non-null list is still written to anyCache.
            return checkList(
                "getAllCellInfo",
                "读取基站信息",
                null,
                false
            ) { manager.allCellInfo }
        }

        @JvmStatic
        @PrivacyMethodProxy
        fun getDhcpInfo(manager: WifiManager): DhcpInfo? {
            return check(
                "getDhcpInfo",
                "读取 DHCP 分配地址",
                null,
                false
            ) { manager.dhcpInfo }
        }

        @JvmStatic
        @PrivacyMethodProxy
        fun getBSSID(manager: WifiInfo): String? {
            // The result stays nullable here, so a null bssid is passed back as is and, being
            // null, is not cached.
            var result: String? = ""
            result =
                check("getBSSID", "读取当前接入点的基本服务集标识符", result, false) {
                    val value: String? = manager.bssid
                    value
                }
            return result
        }

        @JvmStatic
        @PrivacyMethodProxy
        fun getSSID(manager: WifiInfo): String? {
            var result: String? = ""
            result =
                check("getSSID", "读取 802.11 网络的服务集标识符", result, false) {
                    val value: String? = manager.ssid
                    value
                }
            return result
        }

        @JvmStatic
        @SuppressLint("HardwareIds")
        @PrivacyMethodProxy
        fun getMacAddress(manager: WifiInfo): String? {
            var result: String? = ""
            result =
                check("getMacAddress", "读取当前接入点的MAC地址", result, false) {
                    val value: String? = manager.macAddress
                    value
                }
            return result
        }

        @JvmStatic
        @SuppressLint("MissingPermission")
        @PrivacyMethodProxy
        fun getConfiguredNetworks(manager: WifiManager): List<WifiConfiguration>? {
            return checkList(
                "getConfiguredNetworks",
                "读取所有网络的列表",
                null,
                false
            ) { manager.configuredNetworks }
        }

        @JvmStatic
        @PrivacyMethodProxy
        fun getScanResults(manager: WifiManager): List<ScanResult>? {
            return checkList(
                "getScanResults",
                "读取最新接入点扫描的结果",
                null,
                false
            ) { manager.scanResults }
        }

        @JvmStatic
        @PrivacyMethodProxy
        fun getRecentTasks(
            manager: ActivityManager,
            maxNum: Int,
            flags: Int
        ): List<ActivityManager.RecentTaskInfo>? {
            var result: List<ActivityManager.RecentTaskInfo>? = null
            // The cache key does not include maxNum or flags, so each call overwrites the single
            // getRecentTasks entry.
            result = checkList("getRecentTasks", "读取最近启动的任务列表", result, false) {
                manager.getRecentTasks(maxNum, flags)
            }
            return result
        }

        @JvmStatic
        @PrivacyMethodProxy
        fun hasPrimaryClip(manager: ClipboardManager): Boolean? {
            // When the gate blocks, the default false is returned as if the clipboard were empty.
            var result = false
            result = check("hasPrimaryClip", "读取剪贴板是否有值", result, false) {
                manager.hasPrimaryClip()
            }
            return result
        }

        @RequiresApi(Build.VERSION_CODES.O)
        @SuppressLint("HardwareIds")
        @JvmStatic
        @PrivacyMethodProxy
        fun getSerial(): String? {
            var result = ""
            result = check("getSerial", "读取Serial", result, true) {
                // Build.getSerial() is used from API 26 on and the Build.SERIAL field below that
                // level.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    Build.getSerial()
                } else {
                    Build.SERIAL
                }
            } ?: ""
            return result
        }

        @JvmStatic
        @PrivacyMethodProxy
        fun getString(resolver: ContentResolver, name: String): String? {
            var result = ""
            // The setting name with a "System-" prefix is the cache key, so each setting gets its
            // own entry apart from secure ones; the cache is not read, as the value can change.
            result = check("System-$name", "读取:System-${name}", result, false) {
                val value = Settings.System.getString(resolver, name);
                // check is inline, so this labelled return leaves only the lambda and hands the
                // empty-string fallback to check.
                return@check value ?: ""
            } ?: ""
            return result
        }

        @JvmStatic
        @PrivacyMethodProxy
        fun getSecureString(resolver: ContentResolver, name: String): String? {
            // Only for ANDROID_ID, the imei held in BaseParam is tried first; any other name, or
            // an empty imei, falls through to the cached secure read.
            var result = if(Settings.Secure.ANDROID_ID== name) BaseParam.ParamHolder.HOLDER.imei?:"" else ""
            if (result.isNullOrEmpty()) {
                result = check(name, "读取:Secure-${name}", result, true) {
                    val value = Settings.Secure.getString(resolver, name)
                    return@check value ?: ""
                } ?: ""
            }
            return result
        }

        @JvmStatic
        @PrivacyMethodProxy
        fun getSensorList(manager: SensorManager, type: Int): List<Sensor>? {
            // The key includes type, and readCache is true, so once a non-null sensor list is
            // stored for a type, later calls for that type return that entry without calling
            // getSensorList.
            return checkList(
                "getSensorList-$type",
                "读取可用传感器列表",
                null,
                true
            ) { manager.getSensorList(type) }
        }


    }

    const val TAG = "PrivacyUtil"
    /**
     * Defaults to true; only getCache and getListCache read it.
     */
    private var isUseCache: Boolean = true


    /**
     * Steps in order: an optional cache hit returned before any gate, an early default when
     * privacy.b() is false, then the default again when the builder's m() is true, otherwise
     * getReal with its result passed through putCache. Being inline lets lambdas use return@check.
     */
    inline fun <T> check(
        key: String,
        desc: String,
        defaultValue: T,
        readCache: Boolean = false,
        getReal: () -> T
    ): T {
        //读取缓存
        if (readCache) {
            // Reading with T? lets a missing entry come back as null rather than forcing a
            // non-null T.
            val cache = getCache<T?>(key)
            if (cache != null) {
                PrivacyProxyUtil.Util.b(key, "$desc, 读取缓存：$cache")
                return cache
            }
        }
        //是否支持读取
        val privacy = PrivacySentry.Privacy
        // This return happens before logging through PrivacyProxyUtil and before getReal, so a
        // blocked call never touches the platform API.
        if (!privacy.b()) {
            LogUtil.logError(TAG, "check: 用户未授权隐私协议, 不能$desc, 返回默认值$defaultValue")
            return defaultValue
        }
        PrivacyProxyUtil.Util.b(key, desc)
        // Starting from the default means that if getReal or putCache throws, the caught exception
        // leaves the default as the result.
        var result: T = defaultValue
        try {
            val builder: PrivacySentryBuilder? = privacy.c()
            // A null builder counts as not blocked, because null == true is false.
            result = if (builder?.m() == true) {
                defaultValue
            } else {
                putCache(key, getReal())
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }

    /**
     * Same flow as check, for nullable lists.
     */
    inline fun <T> checkList(
        key: String,
        desc: String,
        defaultValue: List<T>?,
        readCache: Boolean = false,
        getReal: () -> List<T>?
    ): List<T>? {
        //读取缓存
        if (readCache) {
            val cache = getListCache<T>(key)
            if (cache != null) {
                PrivacyProxyUtil.Util.b(key, "$desc, 读取缓存：$cache")
                return cache
            }
        }
        // The default stays in place when the builder blocks the call or when getReal throws.
        var result: List<T>? = defaultValue
        val privacy = PrivacySentry.Privacy
        if (!privacy.b()) {
            LogUtil.logError(TAG, "checkList: 用户未授权隐私协议, 不能$desc, 返回默认值$defaultValue")
            return defaultValue
        }
        PrivacyProxyUtil.Util.b(key, desc)
        try {
            val builder: PrivacySentryBuilder? = privacy.c()
            result = if (builder?.m() == true) {
                defaultValue
            } else {
                putCache(key, getReal())
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }

    /**
     * Holds values of every type under the proxies' keys; nothing in this object ever removes an
     * entry, and only non-null values are put in.
     */
    var anyCache: HashMap<String, Any?> = HashMap()

    fun <T> getCache(key: String): T? {
        // With caching off this always yields null, so check and checkList fall through to the
        // gate and the real call.
        if (!isUseCache) {
            return null
        }
        val value = anyCache[key]
        if (null != value) {
            try {
                LogUtil.logDebug(TAG, "getCache: key=$key,value=$value")
                return value as T
            } catch (e: Exception) {
                LogUtil.logWarning(TAG, "getListCache: key=$key,e=${e.message}")
            }
        }
        LogUtil.logInfo("getCache key=$key,return null")
        return null
    }

    /**
     * Returns the value unchanged so callers can store and return in one expression; a null value
     * is not stored and leaves any earlier entry in place.
     */
    fun <T> putCache(key: String, value: T): T {
        LogUtil.logInfoWithCaller("putCache key=$key,value=$value")
        if (null != value) {
            anyCache[key] = value
        }
        return value
    }

    fun <T> getListCache(key: String): List<T>? {
        if (!isUseCache) {
            return null
        }
        val list = anyCache[key]
        // Only entries that are Lists count as hits; a non-list stored under the same key is
        // reported as a miss.
        if (list != null && list is List<*>) {
            try {
                return list as List<T>
            } catch (e: Exception) {
                LogUtil.logWarning(TAG, "getListCache: key=$key,e=${e.message}")
            }
        }
        LogUtil.logInfo("getListCache key=$key,return null")
        return null
    }

    /**
     * Turning the cache off stops reads only: putCache still stores values, and they are served
     * again once it is turned back on.
     */
    fun setUseCache(useCache: Boolean) {
        isUseCache = useCache
    }

    fun isUseCache(): Boolean {
        return isUseCache
    }
}
