/*
 * Caches two device identifiers from the Main SDK in KV storage. run calls the SDK with the
 * application context and APIKEY. It always starts the device-label fetch, and starts the query-id
 * fetch only when no id is stored yet. Each fetch's callback calls its own method again on an
 * empty result and counts these retries in its own field. The counters are never reset.
 */
package os.imlive.main.task

import android.content.Context
import android.text.TextUtils
import android.util.Log
import cn.shuzilm.core.Main
import com.tamic.statinterface.stats.core.TcStatInterface
import com.umin.start.dispatcher.Task
import os.imlive.main.FloatingApplication
import os.imlive.main.config.AppConfig
import os.imlive.main.data.repository.AppConfigSharedPreferences
import os.imlive.main.data.repository.KV
import os.imlive.main.util.WalleUtil

class DigitalUnionTask : Task() {
    private var count = 0
    private var countLabel = 0

    private val APIKEY =
        "YOUR_DIGITAL_UNION_API_KEY"

    /**
     * Empty codes are retried until countLabel reaches 3, so at most four requests are made: three
     * empty replies raise countLabel to 3, and a fourth reply is ignored even if it is non-empty.
     */
    private fun getDeviceLabel() {
        Main.a(1) { code ->
            if (countLabel < 3) {
                if (code.isEmpty()) {
                    countLabel += 1
                    getDeviceLabel()
                } else {
                    KV.setString(AppConfigSharedPreferences.APP_DEVICE_LABEL,
                        when (TextUtils.isEmpty(code)) {
                            true -> ""
                            else -> code
                        }
                    )
                }
            }
        }
    }

    private fun getQueryID() {
        Main.b(FloatingApplication.getInstance().applicationContext,
            WalleUtil.get(FloatingApplication.getInstance().applicationContext, AppConfig.UMENG_CHANNEL),
            "get_query_id", true) {
            // Same limit as the label fetch: after three empty ids, any later reply is dropped and
            // nothing is stored.
            if (count < 3) {
                if (it.isEmpty()) {
                    count += 1
                    getQueryID()
                } else {
                    Log.i("MEID", "getQueryID meid:$it")
                    KV.setString(AppConfigSharedPreferences.APP_MEID, it)
                    // The stored id also becomes the device id of the TcStatInterface stats
                    // library.
                    notifyFetchSuccess(it)
                }
            }
        }
    }

    private fun notifyFetchSuccess(meid: String) {
        TcStatInterface.setDeviceId(meid)
    }

    override fun run() {
        Main.c(FloatingApplication.getInstance().applicationContext, APIKEY, false)
        Main.d("pkglist", "1")
        getDeviceLabel()
        // A stored id skips the query on later starts, while the label is fetched on every run.
        if (KV.getString(AppConfigSharedPreferences.APP_MEID).isEmpty()) {
            getQueryID()
        }
    }
}
