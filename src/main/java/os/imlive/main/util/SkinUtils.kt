/*
 * Keeps the skin configuration parsed from SwitchConfig in a shared companion field, and checks
 * whether the current time falls inside a fixed GMT+8 window. getInstance creates the shared
 * instance lazily and without locking. init must run before skinConfig is read, or the field stays
 * null.
 */
package os.imlive.main.util

import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone
import os.imlive.framework.utils.LogUtil
import os.imlive.framework.utils.TimeUtils
import os.imlive.main.data.model.SignSkin
import os.imlive.main.data.model.SwitchConfig

class SkinUtils {

    companion object{
        private var instance :SkinUtils? = null

        fun getInstance():SkinUtils{
            if (instance == null){
                instance =SkinUtils()
            }
            return instance!!
        }

        var skinConfig: SignSkin? = null
    }
    fun init() {
        skinConfig = SwitchConfig.get().parseSkinConfig()
    }


    /**
     * 是否逾期
     */
    private fun isOverdue(): Boolean{
        val format: DateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        format.timeZone = TimeZone.getTimeZone("GMT+8")
        val now = System.currentTimeMillis()
        val nowDate  = Date(now)
        var overdue = false
        try {
            val before = format.parse("2022-12-21 00:00:00").time
            val after = format.parse("2022-12-1 00:00:00").time
            val now = nowDate.time
            LogUtil.logInfoTagged("SkinUtils","before $before + after $after + now $now")
            // The check is true from one millisecond after the window start up to, but not
            // including, its end. Exactly midnight GMT+8 at the start therefore gives false.
            overdue = (after + 1)<= now && now < before
          LogUtil.logInfoTagged("SkinUtils","$overdue + nowDate: ${TimeUtils.formatTime(now)}" )
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        return overdue
    }
}
