/*
 * Keeps a persisted map of named on/off switches, keyed by ConfigName text plus the SpeedMode
 * flag, stored as one string in KV under FileName. Every read reparses that string through
 * getConfigList, and every write goes read, modify, store through doWithConfigList, so there is no
 * in-memory cache. The init block seeds defaults on first use of the object, and invoke and
 * invokeAsync answer whether a feature should run. speedMode and the dialog flip a fixed subset of
 * switches together and announce the change on EventBus. showFloatingWindow opens the overlay that
 * edits the map directly.
 */
package os.imlive.main.ui.live.util

import android.Manifest
import android.content.ComponentName
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.greenrobot.eventbus.EventBus
import os.imlive.main.data.model.event.CommonEvent
import os.imlive.main.data.model.event.EventType
import os.imlive.main.data.repository.KV
import os.imlive.main.kt.requestPermissionWithTips
import os.imlive.main.mvvm.app.ext.showCommDialog

/**
 * 进程控制
 */
object ProcessControl {
    const val TAG = "ProcessControl"
    const val FileName = "ProcessControl"
    const val SpeedMode = "SpeedMode"

    enum class ConfigName {
        MicHeadwear,//头饰
        MicSeatValue,//心动值
        MicVoiceAnim,//声波动画
        GiftAnim,
        ROOM_SEAT_CROWN,//皇冠状态改变
        CarAnim,
        BubbleAnim,
        EmotionAnim,
        SelectAnim,
        ROOM_MIC_LIST_CHANGE,
        ROOM_SEAT_VALUE,//麦位心动值
        ROOM_UP_SEAT_ANIM,//上下麦动效
    }

    /**
     * Seeds every ConfigName as enabled with overwrite false, so only missing keys are added and
     * values the user already changed survive.
     */
    init {
        changeConfig(ConfigName.MicSeatValue.toString(), true, false)
        changeConfig(ConfigName.MicHeadwear.toString(), true, false)
        changeConfig(ConfigName.MicVoiceAnim.toString(), true, false)

        changeConfig(ConfigName.GiftAnim.toString(), true, false)
        changeConfig(ConfigName.CarAnim.toString(), true, false)
        changeConfig(ConfigName.BubbleAnim.toString(), true, false)
        changeConfig(ConfigName.EmotionAnim.toString(), true, false)
        changeConfig(ConfigName.ROOM_MIC_LIST_CHANGE.toString(), true, false)

        changeConfig(ConfigName.ROOM_SEAT_VALUE.toString(), true, false)
        changeConfig(ConfigName.SelectAnim.toString(), true, false)
        changeConfig(ConfigName.ROOM_SEAT_CROWN.toString(), true, false)
        changeConfig(ConfigName.ROOM_UP_SEAT_ANIM.toString(), true, false)
    }

    /**
     * Gate for both lookups and the overlay; while it returns false every invoke answers true and
     * the overlay is never started.
     */
    private fun controller() = true


    /**
     * A missing key falls back to defaultValue; the dialog uses this with SpeedMode and false, so
     * an unset flag counts as off.
     */
    private operator fun invoke(processName: String, defaultValue: Boolean = true): Boolean {
        return if (controller()) {
            getConfigList()[processName] ?: defaultValue
        } else {
            true
        }
    }

    /**
     * JvmOverloads gives Java callers a one-argument form that defaults to enabled.
     */
    @JvmOverloads
    operator fun invoke(processName: ConfigName, defaultValue: Boolean = true): Boolean =
        invoke(processName.toString(), defaultValue)


    /**
     * Runs block synchronously on the caller's thread, and only when the switch reads as on.
     */
    fun invokeAsync(processName: ConfigName, block: () -> Unit) {
        if (invoke(processName)) {
            block()
        }
    }

    /**
     * Each call rereads and rewrites the whole map, so separate calls never share a copy. The
     * stored text is the map's toString form.
     */
    private fun doWithConfigList(function: (MutableMap<String, Boolean>) -> Unit) {
        val configList = getConfigList()
        function.invoke(configList)
        KV.setString(FileName, configList.toString())
    }

    /**
     * With overwrite false a value is written only when the key is absent; for example, an
     * existing MicHeadwear=false stays false.
     */
    fun changeConfig(processName: String, enable: Boolean = true, overwrite: Boolean = true) {
        doWithConfigList {
            if (overwrite) {
                it[processName] = enable
            } else if (!it.containsKey(processName)) {
                it[processName] = enable
            }
        }
    }

    /**
     * Inverts the argument for seven display switches: speedMode(true) turns them off and
     * speedMode(false) turns them back on. GiftAnim, CarAnim, BubbleAnim, SelectAnim and
     * ROOM_MIC_LIST_CHANGE are left untouched.
     */
    fun speedMode(boolean: Boolean) {
        changeConfig(ConfigName.MicSeatValue.toString(), !boolean)
        changeConfig(ConfigName.MicHeadwear.toString(), !boolean)
        changeConfig(ConfigName.MicVoiceAnim.toString(), !boolean)
        changeConfig(ConfigName.EmotionAnim.toString(), !boolean)

        changeConfig(ConfigName.ROOM_SEAT_VALUE.toString(), !boolean)
        changeConfig(ConfigName.ROOM_SEAT_CROWN.toString(), !boolean)
        changeConfig(ConfigName.ROOM_UP_SEAT_ANIM.toString(), !boolean)
    }


    /**
     * Reads the current SpeedMode flag and builds a dialog whose title, content, button labels and
     * text sizes all depend on it.
     */
    fun changeSpeedModeDialog(context: FragmentActivity) {
        val speedMode = invoke(SpeedMode, false)
        val string = when {
            speedMode -> {
                "确认关闭"
            }

            else -> "暂时不用"
        }
        context.showCommDialog(
            when {
                speedMode -> "您要关闭简洁模式吗"
                else -> "开启后将关闭：麦位心动值、麦位头像框、麦位声波动画、麦位皇冠头饰、上麦动效"
            },
            when {
                speedMode -> ""
                else -> "如您在房间中感觉到卡顿，可开启简洁模式，将大大提高您的体验"
            },
            when {
                speedMode -> "暂时不用"
                else -> "确认开启"
            }, {
                // The first callback acts only when speed mode is off: it disables the seven
                // switches, stores SpeedMode, then posts the event so listeners see the stored
                // state.
                when {
                    !speedMode -> {
                        speedMode(true)
                        changeConfig(SpeedMode, true)
                        EventBus.getDefault().post(CommonEvent(EventType.SpeedMode, true))
                    }
                    else -> {}
                }
            }, string, {
                // The second callback does the reverse, and only when speed mode is already on.
                when {
                    speedMode -> {
                        speedMode(false)
                        changeConfig(SpeedMode, false)
                        EventBus.getDefault().post(CommonEvent(EventType.SpeedMode, false))
                    }
                    else -> {}
                }
            }) {
                // When turning speed mode off, the title is hidden and the content text is
                // enlarged to match it.
                tvTitle.textSize = 16f
                tvTitle.isVisible = !speedMode
                tvContent.textSize = when {
                    !speedMode -> {
                        12f
                    }

                    else -> {
                        16f
                    }
                }
            }
    }

    /**
     * A parse failure or a null result yields a fresh empty map, so callers never receive null.
     */
    fun getConfigList(): MutableMap<String, Boolean> {
        return kotlin.runCatching {
            Gson().fromJson<MutableMap<String, Boolean>>(
                KV.getString(FileName), object : TypeToken<MutableMap<String, Boolean>>() {}.type
            )
        }.getOrNull() ?: mutableMapOf()
    }

    /**
     * Copies entries into row models in map iteration order; editing these models does not touch
     * storage.
     */
    fun getConfigToRv(): List<ProcessControlConfig> {
        return getConfigList().map { ProcessControlConfig(it.key, it.value) }.toMutableList()
    }

    /**
     * Starts the service by explicit component only after the permission callback reports true; a
     * false result does nothing.
     */
    fun showFloatingWindow(context: AppCompatActivity) {
        if (controller()) {
            context.requestPermissionWithTips(
                arrayOf(Manifest.permission.SYSTEM_ALERT_WINDOW)
            ) { boolean ->
                when {
                    boolean -> {
                        val intent = Intent().apply {
                            setComponent(
                                ComponentName("os.imlive.main",
                                    "os.imlive.main.ui.live.util.FloatingWindowService")
                            )
                        }
                        context.startService(intent)
                    }
                    else -> {}
                }
            }
        }
    }
}
