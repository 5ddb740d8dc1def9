/*
 * Reads the packaging channel that the Walle tool writes into the APK, falling back to "miyu_gw"
 * whenever the reader returns null.
 */
package os.imlive.main.util

import android.content.Context

import com.meituan.android.walle.WalleChannelReader

import os.imlive.main.FloatingApplication
import os.imlive.main.config.AppConfig

/**
 * ------------------------------------------------------------------------------
 *  美团多渠道打包 Walle
 * -----------------------------------------------------------------------------
 */
class WalleUtil {
    companion object {

        /**
         * Fallback for both readers; inside getDefault the call defaultChannel() resolves to this
         * function, not to the String parameter of the same name, so the fallback there is still
         * "miyu_gw".
         */
        fun defaultChannel(): String = "miyu_gw"

        ///用于获取应用默认渠道号
        @JvmOverloads
        fun get(
            context: Context = FloatingApplication.getInstance(),
            key: String = AppConfig.UMENG_CHANNEL
        ): String =
            WalleChannelReader.a(context, key) ?: defaultChannel()

        ///用于获取默认渠道对应的渠道号
        @JvmOverloads
        fun getDefault(
            defaultChannel: String = "",
            context: Context = FloatingApplication.getInstance()
        ): String =
            WalleChannelReader.c(context, defaultChannel) ?: defaultChannel()
    }
}
