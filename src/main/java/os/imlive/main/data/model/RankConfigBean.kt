/*
 * Holds remote configuration values and persists them to KV under keys named after the ConfigKeys
 * entries. save() writes null URL strings as empty strings, and stores the nested objects as JSON
 * only when they are non-null.
 */
package os.imlive.main.data.model

import me.hgj.jetpackmvvm.ext.util.toJson

import os.imlive.main.data.repository.KV

class RankConfigBean {

    /**
     * The entry names double as KV keys, so renaming an entry orphans any value already saved.
     */
    enum class ConfigKeys {
        liveModuleRankUrl,//直播模块-排行榜地址
        roomModuleRankUrl,//直播间模块-排行榜地址

        functionH5UrlInfo, //功能模块h5页面地址

        agoraUserInit,//声网相关配置
        officialWebsite,//官网web地址
    }


    var liveModuleRankUrl: String? = ""
    var roomModuleRankUrl: String? = ""
    var functionH5UrlInfo: FunctionH5UrlInfo? = null

    @Deprecated("")
    var agoraUserInit: AgoraUserInit? = null
    var officialWebsite: String? = null
    var h5CallbackPaths: List<String>? = null


    /**
     * h5CallbackPaths is never written here, so it lives only in memory.
     */
    fun save(){
        KV.setString(ConfigKeys.liveModuleRankUrl.name, liveModuleRankUrl ?: "")
        KV.setString(ConfigKeys.roomModuleRankUrl.name, roomModuleRankUrl ?: "")
        functionH5UrlInfo?.run { KV.setString(ConfigKeys.functionH5UrlInfo.name,this.toJson())}
        agoraUserInit?.run { KV.setString(ConfigKeys.agoraUserInit.name,this.toJson())}
        KV.setString(ConfigKeys.officialWebsite.name, officialWebsite ?: "")
    }

}
