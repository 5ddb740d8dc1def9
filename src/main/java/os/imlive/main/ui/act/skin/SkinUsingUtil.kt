/*
 * Switches which of several activity components is enabled, keyed by an icon string. skinUsing
 * maps the key to a class name and passes it to launcherUsing. Empty or unknown keys skip that
 * step and hand a SKIN_USING CommonEvent to EventBus.c().l. launcherUsing asks the user to confirm
 * in a dialog. On confirm it disables every known component through PackageManager and then
 * enables the chosen one.
 */
package os.imlive.main.ui.act.skin

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager

import org.greenrobot.eventbus.EventBus

import os.imlive.main.data.model.event.CommonEvent
import os.imlive.main.data.model.event.EventType
import os.imlive.main.data.model.event.SkinUsingEvent
import os.imlive.main.ui.widget.dialog.CommDialog

class SkinUsingUtil {
    companion object {
        const val APP = "os.imlive.main.ui.SplashActivity"
        const val APP_10011 = "os.imlive.main.ui.act.skin.Launcher10011"
        const val APP_10012 = "os.imlive.main.ui.act.skin.Launcher10012"
        const val APP_10013 = "os.imlive.main.ui.act.skin.Launcher10013"
        const val APP_25829 = "os.imlive.main.ui.act.skin.Launcher25829"
        const val APP_25101 = "os.imlive.main.ui.act.skin.Launcher25101"
        const val APP_25121 = "os.imlive.main.ui.act.skin.Launcher25121"

        /**
         * Must match the branches of the when in skinUsing. A key listed here without its own
         * branch falls through to APP, as "101" does.
         */
        private val iconKeys = arrayOf("101","10011", "10012", "10013","25829", "25101", "25121")

        fun skinUsing(context: Context, icon: String?) {
            // A null or empty icon sends the same SKIN_USING event as an unknown key, and
            // launcherUsing is never called.
            if (icon.isNullOrEmpty()) {
                EventBus.getDefault().post(CommonEvent(EventType.SKIN_USING, SkinUsingEvent()))
                return
            }
            if (icon in iconKeys) {
                // "101" reaches the else branch and so re-enables SplashActivity, the component
                // named by APP.
                launcherUsing(
                    context,
                    when (icon) {
                        "10011" -> APP_10011
                        "10012" -> APP_10012
                        "10013" -> APP_10013
                        "25829" -> APP_25829
                        "25101" -> APP_25101
                        "25121" -> APP_25121
                        else -> APP
                    }
                )
            }else{
                // A key not in iconKeys changes no component and only sends the event.
                EventBus.getDefault().post(CommonEvent(EventType.SKIN_USING, SkinUsingEvent()))
            }
        }

        fun launcherUsing(context: Context, activityAlias: String) {
            // The dialog is built with cancellable set to false, so the cancel and confirm buttons
            // are its only two outcomes.
            CommDialog.Builder(context)
                .setTitle("重启APP替换图标")
                .setContent("应手机系统要求，您需要重新启动APP才能成功替换哦~")
                .setCancellable(false)
                .setCancelBtnText("取消")
                .setCancelClickListener {
                    // Cancelling changes no component and sends the same SKIN_USING event as
                    // skinUsing's early exits. Confirming sends none.
                    EventBus.getDefault().post(CommonEvent(EventType.SKIN_USING, SkinUsingEvent()))
                }
                .setConfirmBtnText("重启APP")
                .setConfirmClickListener {
                    val packageManager = context.packageManager
                    // Every known component is disabled first, each with DONT_KILL_APP. This
                    // clears whichever one was enabled before, whatever it was.
                    packageManager.setComponentEnabledSetting(
                        ComponentName(context, APP),
                        PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                        PackageManager.DONT_KILL_APP
                    )
                    packageManager.setComponentEnabledSetting(
                        ComponentName(context, APP_10011),
                        PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                        PackageManager.DONT_KILL_APP
                    )
                    packageManager.setComponentEnabledSetting(
                        ComponentName(context, APP_10012),
                        PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                        PackageManager.DONT_KILL_APP
                    )
                    packageManager.setComponentEnabledSetting(
                        ComponentName(context, APP_10013),
                        PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                        PackageManager.DONT_KILL_APP
                    )
                    packageManager.setComponentEnabledSetting(
                        ComponentName(context, APP_25829),
                        PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                        PackageManager.DONT_KILL_APP
                    )
                    packageManager.setComponentEnabledSetting(
                        ComponentName(context, APP_25101),
                        PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                        PackageManager.DONT_KILL_APP
                    )
                    packageManager.setComponentEnabledSetting(
                        ComponentName(context, APP_25121),
                        PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                        PackageManager.DONT_KILL_APP
                    )
                    // The target is always one of the seven just disabled. Enabling it last leaves
                    // it as the one enabled component, while the reverse order would leave none
                    // enabled.
                    packageManager.setComponentEnabledSetting(
                        ComponentName(context, activityAlias),
                        PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                        PackageManager.DONT_KILL_APP
                    )
                }
                .build()
        }
    }
}
