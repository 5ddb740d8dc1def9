/*
 * Holds app feature switches stored as JSON under the single "SwitchConfig" key-value entry. get
 * reads the stored JSON back, save writes it and then starts a preload, and parseSkinConfig turns
 * the embedded skin JSON into a SignSkin.
 */
package os.imlive.main.data.model

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import os.imlive.main.data.repository.KV
import os.imlive.main.task.PreloadTask

data class SwitchConfig(
    val annualSkinShow: Int, // 是否显示换肤入口
    val dynamicLikeHide: Int, // 是否隐藏动态点赞数
    val indexGray: Int, // 启动页灰度开关
    val iosStyleOpen: Int, // 是否开启ios样式
    val specialSkinShow: Int,
    val yearSkinShow: Int, // 是否展示跨年皮肤
    val weakNetCue: Int, // 弱网提示配置
    val skinShowType: Int = 0,
    val newYearSkinShowType: Int = 0, // 新春皮肤
    private val skinConfig: String? = null, //小猴皮肤配置，json格式 null：没有皮肤配置
    val offlineOpen: Int? = 0,//  小猴是否引诱下线
) {

    companion object {

        fun get(): SwitchConfig {
            // A missing or empty stored string makes Gson return null, so the fixed fallback is
            // used; its unlisted fields take their declared defaults.
            return Gson()
                .fromJson(KV.getString("SwitchConfig"), SwitchConfig::class.java)
                ?: SwitchConfig(1, 0, 0, 1, 0, 0, 0)
        }

    }

    /**
     * Malformed skin JSON is swallowed, so callers always get a SignSkin, falling back to
     * SignSkin.default().
     */
    fun parseSkinConfig(): SignSkin {
        val jsonStr: String? = skinConfig
        if (jsonStr != null) {
            val res: SignSkin? = try {
                val type = object :
                    TypeToken<SignSkin>() {}.type
                Gson().fromJson(jsonStr, type)
            } catch (e: Throwable) {
                null
            }
            if (res != null) {
                return res
            }
        }
        return SignSkin.default()
    }

    fun save() {
        KV.setString("SwitchConfig", Gson().toJson(this))
        // The preload starts only after the new config is stored.
        PreloadTask().preloadShiply()
    }


}
