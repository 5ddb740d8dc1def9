/*
 * Handles taps on notifications from the Umeng push library: it pulls routing data out of the
 * message, records it with PushNotifyUtil and sends the user onward. Intents from onCreate,
 * onNewIntent and the deprecated onMessage(Intent) go through dealCustomMsg into onMessage1, which
 * parses a JSON "body" extra. UMessage callbacks parse the message's custom JSON directly. Each
 * parsing path finishes by calling the companion goNext, which chooses splash, login, MainActivity
 * or an in-place PageRouter jump based on the current foreground activity. The companion functions
 * keep no activity state, so onMessage(Context, UMessage) works without this screen being open.
 */
package os.imlive.main.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils

import androidx.fragment.app.FragmentActivity

import com.umeng.message.UmengNotifyClickActivity
import com.umeng.message.entity.UMessage

import org.json.JSONException
import org.json.JSONObject

import os.imlive.framework.utils.LogUtil
import os.imlive.main.FloatingApplication
import os.imlive.main.data.repository.UserRepo
import os.imlive.main.kt.loge
import os.imlive.main.ui.live.util.isInTheRoom
import os.imlive.main.ui.login.activity.LoginActivity
import os.imlive.main.util.AppUtil
import os.imlive.main.util.PushNotifyUtil

/**
 * 友盟点击通知栏的activity
 */
class PushActivity : UmengNotifyClickActivity() {
    companion object {
        const val TAG = "PushActivity"
        /**
         * Uses the same decision chain as NotifyClickActivity.goNext, but also forwards recallId.
         * NEW_TASK is set only on the splash intent, the one started from the application context.
         */
        fun goNext(popoUrl: String, recallId: String?) {
            val ctx = FloatingApplication.getInstance().activity
            val intent = if (null == ctx) {
                Intent(FloatingApplication.getInstance(), SplashActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
            } else if (null == UserRepo().load()) {
                Intent(ctx, LoginActivity::class.java)
            } else if (ctx !is MainActivity && !ctx.isInTheRoom()) {
                Intent(ctx, MainActivity::class.java)
            } else {
                LogUtil.logVerboseTagged(
                    "Push",
                    "${TAG}->goNext->PageRouter.jump: popoUrl = $popoUrl"
                )
                // The jump is posted to the foreground activity's UI thread, so goNext may be
                // called from any thread.
                ctx.runOnUiThread{
                    PageRouter.jump(ctx as FragmentActivity, popoUrl)
                }
                null
            }

            intent?.let {
                intent.putExtra("popoUrl", popoUrl)
                // A missing recallId is sent as an empty string.
                intent.putExtra("recallId", recallId ?: "")
                if (ctx == null) {
                    FloatingApplication.getInstance().startActivity(intent)
                } else {
                    ctx.startActivity(intent)
                    ctx.finish()
                }
            }
        }

        /**
         * The inner try keeps a malformed custom payload from stopping the save and the routing:
         * the fields keep their defaults of empty strings, null recallId and type -1. The outer
         * catch of Throwable logs anything thrown while saving or routing.
         */
        @Suppress("TooGenericExceptionCaught")
        fun onMessage(context: Context, uMessage: UMessage) {
            try {
                var popoUrl = ""
                var recallId: String? = null
                var msgUniqueId = ""
                var pushMsgType = -1
                try {
                    if (!TextUtils.isEmpty(uMessage.custom)) {
                        val custom = JSONObject(uMessage.custom)
                        popoUrl = custom.optString("popoUrl")
                        recallId = custom.optString("recallId")
                        msgUniqueId = custom.optString("msgUniqueId")
                        // optInt here returns 0 when the key is absent, so -1 survives only when
                        // custom is empty or fails to parse.
                        pushMsgType = custom.optInt("pushMsgType")
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
                PushNotifyUtil.save(
                    popoUrl,
                    uMessage.text,
                    uMessage.img,
                    msgUniqueId,
                    pushMsgType,
                    uMessage.title
                )
                goNext(popoUrl, recallId)
            } catch (e: Throwable) {
                e.toString().loge(TAG)
            }
        }

        /**
         * The title, text and img extras are read first. Each falls back to the same field of the
         * nested "body" object inside the "body" JSON extra only when the extra is null or empty.
         */
        fun onMessage1(intent: Intent) {
            println(">>>>>>>>>>>>> PushActivity onMessage, intent =$intent")
            val body = intent.getStringExtra("body")
            val messageInfo = intent.getStringExtra("messageInfo")
            var title = intent.getStringExtra("title")
            var content = intent.getStringExtra("text")
            var icon = intent.getStringExtra("img")
            LogUtil.logInfoWithCaller("body:$body")
            LogUtil.logInfoTagged("PushActivityBody", body)

            var recallId: String? = null
            var popoUrl: String? = ""
            var msgUniqueId: String? = ""
            var pushMsgType = -1
            try {
                if (null != body) {
                    val bodyJson = JSONObject(body).optJSONObject("body")
                    if (title.isNullOrEmpty()) {
                        title = bodyJson?.optString("title")
                    }

                    if (content.isNullOrEmpty()) {
                        content = bodyJson?.optString("text")
                    }

                    if (icon.isNullOrEmpty()) {
                        icon = bodyJson?.optString("img")
                    }
                    // A missing or empty "custom" string is treated as "{}", so lookups return
                    // defaults instead of throwing. For example, the body {"body":{"title":"Hi"}}
                    // gives popoUrl "", which then falls back to the intent's "popoUrl" extra.
                    val custom = JSONObject(bodyJson?.optString("custom")?.takeIf { it.isNotEmpty() } ?: "{}")
                    popoUrl = custom.optString("popoUrl")
                    // Each custom field falls back to the intent extra of the same name: strings
                    // when they are empty, pushMsgType when it is -1.
                    if (popoUrl == "") {
                        popoUrl = intent.getStringExtra("popoUrl")
                    }
                    recallId = custom.optString("recallId")
                    pushMsgType = custom.optInt("pushMsgType", -1)
                    if (pushMsgType == -1) {
                        pushMsgType = intent.getIntExtra("pushMsgType", -1)
                    }
                    msgUniqueId = custom.optString("msgUniqueId")
                    if (msgUniqueId == "") {
                        msgUniqueId = intent.getStringExtra("msgUniqueId")
                    }
                    LogUtil.logInfoWithCaller("urlTag:$popoUrl")
                }
            } catch (ex: Exception) {
                val stack = AppUtil.getErrorStack(ex, -1)
                println(stack)
            }

            PushNotifyUtil.save(popoUrl, content, icon, msgUniqueId, pushMsgType, title)
            // popoUrl is null when its fallback extra is absent, so it is coerced to an empty
            // string here.
            goNext(popoUrl ?: "", recallId)
        }

    }

    /**
     * The finally block closes the activity whether routing succeeded or threw.
     */
    private fun dealCustomMsg(intent: Intent) {
        try {
            onMessage1(intent)
        } catch (e: Exception) {
            LogUtil.logErrorTagged(TAG, e.toString())
        } finally {
            finish()
        }
    }

    /**
     * Logs every field of the message on one line.
     */
    private fun print(uMessage: UMessage) {
        val s = ">>>>>>>>>>>>> PushActivity uMessage: title=" + uMessage.title + ", text=" +
                uMessage.text + ", ticker=" + uMessage.ticker + ", alias=" + uMessage.alias +
                ", recall=" + uMessage.recall + ", url=" + uMessage.url + ", icon=" +
                uMessage.icon + ", largeIcon=" + uMessage.largeIcon + ", activity=" +
                uMessage.activity + ", custom=" + uMessage.custom
        LogUtil.logInfoWithCaller(s)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LogUtil.logInfoWithCaller(">>>>>>>>>>>>> PushActivity onCreate")
        val intent = getIntent()
        dealCustomMsg(intent)
    }

    @Deprecated("Deprecated in Java")
    override fun onMessage(intent: Intent) {
        super.onMessage(intent)
        dealCustomMsg(intent)
    }

    /**
     * A null custom becomes "", which JSONObject rejects, so the catch keeps all defaults. This
     * version catches only JSONException, so errors from saving or routing propagate.
     */
    @Suppress("TooGenericExceptionCaught")
    override fun onMessage(uMessage: UMessage) {
        super.onMessage(uMessage)
        print(uMessage)
        var popoUrl = ""
        var recallId: String? = null
        var msgUniqueId = ""
        var pushMsgType = -1
        try {
            val custom = JSONObject(uMessage.custom ?: "")
            popoUrl = custom.optString("popoUrl")
            recallId = custom.optString("recallId")
            pushMsgType = custom.optInt("pushMsgType")
            msgUniqueId = custom.optString("msgUniqueId")
            LogUtil.logInfoWithCaller("urlTag:$popoUrl")
        } catch (ex: JSONException) {
            val stack = AppUtil.getErrorStack(ex, -1)
            println(stack)
        }

        PushNotifyUtil.save(
            popoUrl, uMessage.text, uMessage.img, msgUniqueId,
            pushMsgType, uMessage.title
        )
        goNext(popoUrl, recallId)
        // goNext finishes only the foreground activity it found, so this screen closes itself
        // here.
        finish()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        LogUtil.logInfoWithCaller(">>>>>>>>>>>>> PushActivity onNewIntent")
        dealCustomMsg(intent!!)
    }
}
