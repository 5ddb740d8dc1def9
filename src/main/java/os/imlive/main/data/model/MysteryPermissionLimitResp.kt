/*
 * Holds the VIP limit strings for each mystery-person permission and persists them in KV under the
 * key "mysterySwitch", with save() writing the object and the companion get() reading it back
 * through Gson.
 */
package os.imlive.main.data.model

import com.google.gson.Gson
import me.hgj.jetpackmvvm.ext.util.a
import os.imlive.main.data.repository.KV

/**
 * 神秘人权限的 VIP 限制参数
 * */
data class MysteryPermissionLimitResp(
    var areaChatVipLimit: String? = "",
    var mysteryCodeVipLimit: String? = "",
    var mysteryHeadVipLimit: String? = "",
    var noticeText: String? = "",
    var roomEntryVipLimit: String? = "",
    var roomRankVipLimit: String? = "",
    var roomStayVipLimit: String? = "",
    var screenChatVipLimit: String? = "",
    var sendGiftVipLimit: String? = "",
    var stationMsgVipLimit: String? = "",
    var upMicVipLimit: String? = "",
    var visitRecordVipLimit: String? = "",
){
    /**
     * Stores the result of a(this) under "mysterySwitch", the same key that get() parses.
     */
    fun save() = KV.setString("mysterySwitch",a(this))

    companion object{
        fun get(): MysteryPermissionLimitResp {
            // If Gson returns null, the elvis gives a new instance whose limits all default to
            // empty strings.
            return Gson().fromJson(KV.getString("mysterySwitch"),MysteryPermissionLimitResp::class.java)?:MysteryPermissionLimitResp()
        }
    }
}
