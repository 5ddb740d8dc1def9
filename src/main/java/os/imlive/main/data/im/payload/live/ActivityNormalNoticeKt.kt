/*
 * Private test-only helper that picks a Gson target class from a numeric type: type 1 parses into
 * ActivityNormalNotice, and any other value parses into ActivityNormalNoticeDel. A null JsonObject
 * skips parsing entirely.
 */
@file:JvmName("ActivityNormalNoticeKt")

package os.imlive.main.data.im.payload.live

import com.google.gson.Gson
import com.google.gson.JsonObject
import org.jetbrains.annotations.TestOnly

@TestOnly
private fun test(type: Int, jsonObject: JsonObject?) {
    when (type) {
        1 -> {
            jsonObject?.let {
                // runCatching with getOrNull makes malformed JSON yield null instead of throwing.
                runCatching { Gson().fromJson(it, ActivityNormalNotice::class.java) }
                    .getOrNull()
            }
        }
        else -> {
            jsonObject?.let {
                runCatching { Gson().fromJson(it, ActivityNormalNoticeDel::class.java) }
                    .getOrNull()
            }
        }
    }
}
