/*
 * Handles a tap on a notification by reading the "popoUrl" extra, routing the user onward and then
 * closing itself. onCreate and onNewIntent both pass their intent to dealCustomMsg, which calls
 * goNext. goNext looks at the application's current foreground activity and picks one target: the
 * splash screen, login, the main screen, or an in-place PageRouter jump.
 */
package os.imlive.main.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.FragmentActivity

import os.imlive.framework.utils.LogUtil
import os.imlive.main.FloatingApplication
import os.imlive.main.data.repository.UserRepo
import os.imlive.main.ui.live.util.isInTheRoom
import os.imlive.main.ui.login.activity.LoginActivity

/**
 * 点击通知栏的activity
 */
class NotifyClickActivity : Activity() {
    companion object {
        const val TAG = "NotifyClickActivity"
    }


    /**
     * An exception from reading the extra or routing is logged, and the activity closes, so a bad
     * payload does not leave this screen open.
     */
    private fun dealCustomMsg(intent: Intent?) {
        try {
            val popoUrl = intent?.getStringExtra("popoUrl") ?: ""
            goNext(popoUrl)
        } catch (e: Exception) {
            LogUtil.logErrorTagged(TAG, e.toString())
            finish()
        }
    }

    /**
     * Checks run in order: no foreground activity goes to splash, no stored user goes to login,
     * and a foreground that is neither MainActivity nor in a room goes to MainActivity. Otherwise
     * the URL is routed directly, and the branch yields null so no activity is started.
     */
    fun goNext(popoUrl: String) {
        val ctx = FloatingApplication.getInstance().activity
        val intent = if (null == ctx) {
            Intent(FloatingApplication.getInstance(), SplashActivity::class.java)
        } else if (null == UserRepo().load()) {
            Intent(ctx, LoginActivity::class.java)
        } else if (ctx !is MainActivity && !ctx.isInTheRoom()) {
            Intent(ctx, MainActivity::class.java)
        } else {
            LogUtil.logVerboseTagged(
                "Push",
                "${TAG}->goNext->PageRouter.jump: popoUrl = $popoUrl"
            )
            PageRouter.jump(ctx as FragmentActivity, popoUrl)
            null
        }

        // Launched screens get the URL as "popoUrl" to route later, and the previous foreground
        // activity is finished after the launch.
        intent?.let {
            intent.putExtra("popoUrl", popoUrl)
            // NEW_TASK is set on every launched intent, including the splash one started from the
            // application context.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            if (ctx == null) {
                FloatingApplication.getInstance().startActivity(intent)
            } else {
                ctx.startActivity(intent)
                ctx.finish()
            }
        }
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LogUtil.logInfoWithCaller(">>>>>>>>>>>>> NotifyClickActivity onCreate")
        dealCustomMsg(intent)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        LogUtil.logInfoWithCaller(">>>>>>>>>>>>> NotifyClickActivity onNewIntent")
        dealCustomMsg(intent!!)
    }


}
