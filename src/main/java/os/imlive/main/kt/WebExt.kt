/*
 * Builds the query string appended to web page URLs: the user's ids and login token, client
 * version, network type and, for live screens, room details taken from the receiver activity.
 * appendRoomInfoOutside runs the same builder on the activity that
 * FloatingApplication.findPreviousActivity returns for the receiver's class, falling back to the
 * receiver itself. isSameHost compares the hosts of two links.
 */
package os.imlive.main.kt

import android.app.Activity
import android.net.Uri
import android.util.Log
import os.imlive.framework.utils.normalizeHost
import os.imlive.main.FloatingApplication
import os.imlive.main.data.http.param.BaseParam
import os.imlive.main.data.model.manager.UserManager
import os.imlive.main.data.repository.AppConfigSharedPreferences
import os.imlive.main.ui.live.activity.LivePlayActivity
import os.imlive.main.ui.live.activity.LivePushActivity
import os.imlive.main.ui.live.activity.LiveUnionActivity
import os.imlive.main.ui.live.activity.LiveVoiceRoomActivity
import os.imlive.main.ui.live.manager.LiveUnionManager
import os.imlive.main.util.AppUtil

@JvmOverloads
fun Activity.appendRoomInfo(url: String?, extra: String? = "", uid: Long = 0L, shortUid: Long = 0L): String {//拼接系统参数
    Log.e("ChangeHost", "before change web host : $url")
    var finalUrl = StringBuilder(url.normalizeHost())
    Log.e("ChangeHost", "after change web host : $finalUrl")

    // A zero or negative uid means no override, so the logged-in user's uid is sent.
    val uidValue = if (uid <= 0L) {
        UserManager.getInstance().myUid
    } else {
        uid
    }
    // The separator depends on whether the normalized URL already has a query, so "a.com/p"
    // becomes "a.com/p?uid=5" and "a.com/p?x=1" becomes "a.com/p?x=1&uid=5"; every later parameter
    // relies on uid having opened or extended the query.
    finalUrl.append(if (finalUrl.contains("?")) "&" else "?")
    finalUrl.append("uid=$uidValue")

    val shortId = if (shortUid <= 0L) {
        UserManager.getInstance().myShortUid
    } else {
        shortUid
    }
    finalUrl.append("&shortId=$shortId")

    // The same short id is sent under both shortId and shortUid.
    finalUrl.append("&shortUid=$shortId")
    finalUrl.append("&token=${UserManager.getInstance().myToken}")//登录态
    finalUrl.append("&version=${AppUtil.getVersionName(this)}")//客户端版本号
    finalUrl.append("&app=miyu")//客户端标识
    finalUrl.append("&net=${if (AppUtil.isWifiNetWork(this)) "WIFI" else "MOBILE"}")
    // meid is added only when SHOW_AGREEMENT is stored as false; an unset value defaults to true
    // and omits it.
    if (!AppConfigSharedPreferences.getAppInfoBoolean(this, AppConfigSharedPreferences.SHOW_AGREEMENT, true)) {
        finalUrl.append("&meid=${BaseParam.ParamHolder.HOLDER.meid}")
    }


    // Stays empty when the receiver is none of the four live activities, which yields "&roomType="
    // with no value.
    var roomType = ""
    when {
        this is LiveVoiceRoomActivity -> {
            // 无fragment时两个参数值为"null"
            finalUrl.append("&unRoomId=${this.fragment?.unRoomId}")
            finalUrl.append("&shortRoomId=${this.fragment?.shortRoomId}")
            roomType = "ROOM"
        }
        // Without a fragment only roomType is set and no anchor or live ids are appended.
        this is LivePlayActivity -> {
            roomType = "LIVE"
            this.fragment?.let {
                finalUrl.append("&tid=${it.anchorUid}")
                finalUrl.append("&shortTid=${it.anchorShortUid}")
                finalUrl.append("&lid=${it.liveId}")
            }
        }
        this is LivePushActivity -> {
            roomType = "LIVE_PUSH"
            this.fragment?.let {
                finalUrl.append("&lid=${it.liveId}")
            }
        }
        // Anchor ids come from LiveUnionManager and are added only for a positive id, while
        // unLiveId is always appended.
        this is LiveUnionActivity -> {
            roomType = "ULIVE"
            val tid = LiveUnionManager.getInstance().liveUserId
            if (tid > 0) {
                finalUrl.append("&tid=$tid")
                finalUrl.append("&shortTid=${LiveUnionManager.getInstance().liveShortUserId}")
            }
            finalUrl.append("&unLiveId=${LiveUnionManager.getInstance().lid}")
        }
    }
    finalUrl.append("&roomType=$roomType")
    // extra is appended verbatim with no separator, so it needs its own leading "&" to become a
    // separate parameter.
    if (!extra.isNullOrEmpty()) {
        finalUrl.append(extra)
    }

    return finalUrl.toString()
}

/**
 * Room details follow the earlier activity when one is found, so a page opened over a live room
 * still describes that room.
 */
@JvmOverloads
fun Activity.appendRoomInfoOutside(url: String?, extra: String? = "", uid: Long = 0L, shortUid: Long = 0L): String =
    FloatingApplication.getInstance().findPreviousActivity(javaClass)?.appendRoomInfo(url, extra, uid, shortUid) ?: appendRoomInfo(url, extra, uid, shortUid)

/** True when link's host is that of the page the app opened (opened): only such links load in a view that exposes JsAndroid. */
fun isSameHost(link: String, opened: String?): Boolean {
    val host = Uri.parse(link).host
    return host != null && !opened.isNullOrEmpty() && host.equals(Uri.parse(opened).host, ignoreCase = true)
}
