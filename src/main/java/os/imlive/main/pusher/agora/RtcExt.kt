/*
 * Helpers that build Agora RTC engines. createEx keeps one shared RtcEngineEx in rtcEngineEx,
 * wired to the application's event handler. destroy drops that shared engine. The create overloads
 * make a new engine on every call and never touch the shared one.
 */
package os.imlive.main.pusher.agora

import android.content.Context

import io.agora.rtc2.IRtcEngineEventHandler
import io.agora.rtc2.RtcEngine
import io.agora.rtc2.RtcEngineConfig
import io.agora.rtc2.RtcEngineEx

import os.imlive.main.FloatingApplication

var rtcEngineEx: RtcEngineEx? = null

@Synchronized
@Throws(Exception::class)
fun create(context: Context?, appId: String?, handler: IRtcEngineEventHandler?): RtcEngine? {
    return RtcEngine.create(context, appId, handler)
}

@Synchronized
@Throws(Exception::class)
fun createEx(context: Context?, appId: String?): RtcEngineEx? {
    // Only the first call builds the engine; later calls return the cached one and ignore their
    // context and appId.
    if (rtcEngineEx == null) {
        val config = RtcEngineConfig()
        config.mContext = context
        config.mAppId = appId
        config.mEventHandler = FloatingApplication.getInstance().rtcEventHandler
        rtcEngineEx = RtcEngine.create(config) as RtcEngineEx?
    }
    return rtcEngineEx
}

@Synchronized
fun destroy() {
    // Clearing the cache before destroying lets the next createEx build a fresh engine instead of
    // returning a destroyed one.
    rtcEngineEx = null
    RtcEngine.destroy()
}

@Synchronized
@Throws(Exception::class)
fun create(config: RtcEngineConfig?): RtcEngine? {
    return RtcEngine.create(config)
}
