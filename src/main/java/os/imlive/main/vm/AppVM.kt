/*
 * Handles app-wide IM payloads from the EventType.globalIM LiveEventBus channel, picking a handler
 * by payloadType and decoding the JSON payload with Gson into that type's model. Dazzling-style
 * changes are written to PoPoDB and refresh the NobleColorManager cache. World notices go to
 * WorldNoticeDispatcher, blind-box rewards open a dialog, and rank pop-ups open a promo page
 * unless youth mode is on. Database and dispatch work runs in viewModelScope and is cancelled with
 * the ViewModel, while dialogs and navigation run directly on the current activity. initVM
 * attaches the observer and onCleared detaches it.
 */
package os.imlive.main.vm

import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.coroutines.launch
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import os.imlive.main.FloatingApplication
import os.imlive.main.data.im.WorldNoticeDispatcher
import os.imlive.main.data.im.payload.PayloadType
import os.imlive.main.data.im.payload.PayloadWrapper
import os.imlive.main.data.im.payload.live.DazzlingChange
import os.imlive.main.data.im.payload.live.LiveBlindBox
import os.imlive.main.data.im.payload.live.WorldNotice
import os.imlive.main.data.model.ActRankNoticeUrl
import os.imlive.main.data.model.event.EventType
import os.imlive.main.data.repository.UserInfoSharedPreferences
import os.imlive.main.ui.PageRouter
import os.imlive.main.ui.live.dialog.UserObtainBlindBoxDialog
import os.imlive.module_db.NobleColorManager
import os.imlive.module_db.PoPoDB
import os.imlive.module_db.data.DazzlingStyle

/**
 * 全局ViewModel
 */
class AppVM : BaseViewModel(){

    private fun processIMNotice(wsEvent: PayloadWrapper<JsonElement>) {
        // Every payload type, including ones that do no UI work, is dropped when the current
        // activity is missing or is not an AppCompatActivity.
        val activityCompat = FloatingApplication.getInstance().activity as? AppCompatActivity
        activityCompat ?: return

        when (wsEvent.payloadType) {
            PayloadType.APP_DAZZLING_CHANGE -> {
                // Each branch has its own try/catch, so a payload Gson cannot parse is discarded
                // without affecting later events; a JSON null payload yields null, which the let
                // skips.
                try {
                    val dazzlingChange = Gson().fromJson(wsEvent.payload, DazzlingChange::class.java)
                    dazzlingChange?.let { change ->
                        viewModelScope.launch {
                            // Update then insert: updateByMetaKey returns the number of changed
                            // rows, and only a result of 0 creates a new row, so each metaKey is
                            // inserted once and later changes overwrite it.
                            val updatedRows = PoPoDB.getDatabase().getDazzlingDao()
                                .updateByMetaKey(change.metaKey, change.colorArr, change.direction, change.type)
                            if (updatedRows == 0) {
                                // Fields other than metaKey, colors, direction and type are set to
                                // fixed values here rather than taken from the payload.
                                val newDazzling = DazzlingStyle(
                                    change.metaKey,
                                    0,
                                    change.colorArr,
                                    change.direction,
                                    "消息下发创建的",
                                    "",
                                    change.type
                                )
                                PoPoDB.getDatabase().getDazzlingDao().insert(newDazzling)
                            }
                            // 刷新缓存
                            NobleColorManager.refreshCacheFromDb(change.metaKey)
                        }
                    }
                } catch (throwable: Throwable) {
                    // 异常忽略
                }
            }
            PayloadType.APP_WORLD_NOTICE -> {
                try {
                    val worldNotice = Gson().fromJson(wsEvent.payload, WorldNotice::class.java)
                    worldNotice?.let { notice ->
                        viewModelScope.launch { WorldNoticeDispatcher.dispatch(notice) }
                    }
                } catch (throwable: Throwable) {
                    // 异常忽略
                }
            }
            PayloadType.LIVE_ANCHOR_TASK_BLIND_BOX -> {
                try {
                    // The dialog is built on the activity captured at the top, so it appears on
                    // whichever screen is in front when the event arrives.
                    val ktxBlindBox = Gson().fromJson(wsEvent.payload, LiveBlindBox::class.java)
                    ktxBlindBox?.let { box ->
                        UserObtainBlindBoxDialog(activityCompat, box).judgeShow()
                    }
                } catch (throwable: Throwable) {
                    // 异常忽略
                }
            }
            PayloadType.ACTIVITY_RANK_POP_UP -> {
                try {
                    val actoRankNoticeU = Gson().fromJson(wsEvent.payload, ActRankNoticeUrl::class.java)
                    // The youth flag is read on every pop-up and defaults to false when unset, so
                    // pop-ups show unless youth mode has been stored as true.
                    val isYouth = UserInfoSharedPreferences.getAppInfoBoolean(
                        null,
                        UserInfoSharedPreferences.IS_YOUTH,
                        false
                    )
                    // A null model or an empty url also skips the jump.
                    if (actoRankNoticeU != null && !TextUtils.isEmpty(actoRankNoticeU.url) && !isYouth) {
                        PageRouter.jumpIsolatePromoview(activityCompat, actoRankNoticeU.url, false)
                    }
                } catch (throwable: Throwable) {
                    // 异常忽略
                }
            }
            else -> {
                // 其他情况忽略
            }
        }
    }

    /**
     * IM消息
     */
    private var observersIM: Observer<PayloadWrapper<JsonElement>>? = null

    /**
     * 初始化监听
     */
    fun initVM() {
        // 仅在首次初始化时注册（防止重复注册）
        if (observersIM == null) {
            // The observer is stored so that onCleared can pass this exact instance to `b`.
            val observer = Observer<PayloadWrapper<JsonElement>> { wsEvent ->
                processIMNotice(wsEvent)
            }
            LiveEventBus.get<PayloadWrapper<JsonElement>>(EventType.globalIM.toString()).observeForever(observer)
            observersIM = observer
        }
    }

    /**
     * ViewModel 销毁时移除监听
     */
    override fun onCleared() {
        observersIM?.let {
            // This is the same instance that initVM passed to `a`; clearing the field afterwards
            // makes a repeated onCleared a no-op.
            LiveEventBus.get<PayloadWrapper<JsonElement>>(EventType.globalIM.toString()).removeObserver(it)
            observersIM = null
        }
        super.onCleared()
    }
}
