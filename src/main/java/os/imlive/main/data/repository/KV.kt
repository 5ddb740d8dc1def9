/*
 * Wraps MMKV key-value storage in static helpers of two kinds. The String extension functions
 * treat the receiver as an MMKV store ID and open that named store on every call with mmkvWithID.
 * The plain functions read and write the default MMKV store instead. @JvmStatic and @JvmOverloads
 * let Java call these as KV methods, with or without a default value. Getters return the default
 * when the key is absent.
 */
package os.imlive.main.data.repository

import com.tencent.mmkv.MMKV

object KV {

    // Forms for Kotlin callers that pass the store name as the first argument.
    @JvmName("getAppInfoStringOf") fun getAppInfoString(file: String, key: String?, defValue: String = "") = file.getAppInfoString(key, defValue)
    @JvmName("setAppInfoStringOf") fun setAppInfoString(file: String, key: String?, value: String?) = file.setAppInfoString(key, value)
    @JvmName("getAppInfoIntOf") fun getAppInfoInt(file: String, key: String?, defaultValue: Int = 0) = file.getAppInfoInt(key, defaultValue)
    @JvmName("setAppInfoIntOf") fun setAppInfoInt(file: String, key: String?, value: Int) = file.setAppInfoInt(key, value)
    @JvmName("clearOf") fun clear(file: String) = file.clear()

    @JvmStatic
    fun String.getEditor(): MMKV {
        // Returns the named store itself, so a caller can make several reads or writes through one
        // instance instead of looking it up on each call.
        return MMKV.mmkvWithID(this)
    }

    //====================app全局信息==============================================
    @JvmStatic
    @JvmOverloads
    fun String.getAppInfoBoolean(key: String?, defaultValue: Boolean = false): Boolean {
        // For example, "user".getAppInfoBoolean("k") reads key "k" from the store with ID "user"
        // and gives false if that key is absent.
        return MMKV.mmkvWithID(this).getBoolean(key, defaultValue)
    }

    @JvmStatic
    fun String.setAppInfoBoolean(key: String?, value: Boolean) {
        MMKV.mmkvWithID(this).putBoolean(key, value)
    }

    @JvmStatic
    @JvmOverloads
    fun String.getAppInfoInt(key: String?, defaultValue: Int = 0): Int {
        return MMKV.mmkvWithID(this).getInt(key, defaultValue)
    }

    @JvmStatic
    fun String.setAppInfoInt(key: String?, value: Int) {
        MMKV.mmkvWithID(this).putInt(key, value)
    }

    @JvmStatic
    @JvmOverloads
    fun String.getAppInfoLong(key: String?, defaultValue: Long = 0): Long {
        return MMKV.mmkvWithID(this).getLong(key, defaultValue)
    }

    @JvmStatic
    fun String.setAppInfoLong(key: String?, value: Long) {
        MMKV.mmkvWithID(this).putLong(key, value)
    }

    @JvmStatic
    @JvmOverloads
    fun String.getAppInfoString(key: String?, defValue: String = ""): String {
        // A null result becomes an empty string rather than defValue, so callers never receive
        // null.
        return MMKV.mmkvWithID(this).getString(key, defValue) ?: ""
    }

    @JvmStatic
    fun String.setAppInfoString(key: String?, value: String?) {
        MMKV.mmkvWithID(this).putString(key, value)
    }

    @JvmStatic
    fun String.clear() {
        // clearAll removes every key in the store named by the receiver, not only keys written
        // through these helpers.
        MMKV.mmkvWithID(this).clearAll()
    }

    @JvmStatic
    fun String.containsKey(key: String?): Boolean {
        return MMKV.mmkvWithID(this).containsKey(key)
    }




    //====================default信息==============================================
    @JvmStatic
    fun setBoolean(key: String?, value: Boolean) {
        // The default store is separate from any ID-named store, so a key set here is not seen by
        // the String extension getters.
        MMKV.defaultMMKV().putBoolean(key, value)
    }

    @JvmStatic
    @JvmOverloads
    fun getBoolean(key: String?, defaultValue: Boolean = false): Boolean {
        return MMKV.defaultMMKV().getBoolean(key, defaultValue)
    }

    @JvmStatic
    fun setInt(key: String?, value: Int) {
        MMKV.defaultMMKV().putInt(key, value)
    }

    @JvmStatic
    @JvmOverloads
    fun getInt(key: String?, defaultValue: Int = 0): Int {
        return MMKV.defaultMMKV().getInt(key, defaultValue)
    }

    @JvmStatic
    fun setLong(key: String?, value: Long) {
        MMKV.defaultMMKV().putLong(key, value)
    }

    @JvmStatic
    @JvmOverloads
    fun getLong(key: String?, defaultValue: Long = 0): Long {
        return MMKV.defaultMMKV().getLong(key, defaultValue)
    }

    @JvmStatic
    fun setString(key: String?, value: String?) {
        MMKV.defaultMMKV().putString(key, value)
    }

    @JvmStatic
    @JvmOverloads
    fun getString(key: String?, defValue: String = ""): String {
        // As with getAppInfoString, a null result is turned into an empty string.
        return MMKV.defaultMMKV().getString(key, defValue) ?: ""
    }

}
