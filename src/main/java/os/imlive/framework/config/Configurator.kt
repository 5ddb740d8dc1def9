/*
 * Fluent writer for the framework configuration table; every setter stores one entry and returns
 * the same configurator, and markReady flags the table complete.
 */
package os.imlive.framework.config

import os.imlive.framework.utils.log.LogEntity

class Configurator internal constructor(private val configs: MutableMap<ConfigKeys, Any>) {

    fun setTencentClsInfo(info: LogEntity): Configurator = apply {
        configs[ConfigKeys.TENCENT_CLS_INFO] = info
    }

    /** Name kept as the callers spell it; stores the app type. */
    fun setAppype(appType: String): Configurator = apply {
        configs[ConfigKeys.APP_TYPE] = appType
    }

    fun setTencentClsInfoUid(uid: String): Configurator = apply {
        configs[ConfigKeys.TENCENT_CLS_INFO_UID] = uid
    }

    fun markReady(): Configurator = apply {
        configs[ConfigKeys.CONFIG_READY] = true
    }

    val isReady: Boolean
        get() = configs[ConfigKeys.CONFIG_READY] == true
}
