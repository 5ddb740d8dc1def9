/*
 * Decides what to do when the user, who may already be in a voice room, pushing a stream, or
 * watching a single-anchor or union live room, tries to move elsewhere. Every function checks the
 * same global flags in the same order: LiveVoiceManager.inRoom, then isLivePush, then anchorUid,
 * then unLiveId. exitRoom leaves the current room without asking, while isInTheRoom only reports
 * whether the user is in one. checkRoomState asks the user first with a CommDialog, then leaves
 * the room and reports back through onStart. The three "prepare" helpers keep a per-user
 * MyRoomBasic JSON snapshot in AppConfigSharedPreferences, under keys suffixed with
 * UserManager.myUid.
 */
package os.imlive.main.ui.live.util

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import java.lang.ref.WeakReference
import org.greenrobot.eventbus.EventBus
import os.imlive.framework.manager.ActivityManager
import os.imlive.framework.utils.ToastUtils
import os.imlive.main.FloatingApplication
import os.imlive.main.R
import os.imlive.main.data.model.MyRoomBasic
import os.imlive.main.data.model.RoomInfo
import os.imlive.main.data.model.event.DialogDismissEvent
import os.imlive.main.data.model.manager.UserManager
import os.imlive.main.data.repository.AppConfigSharedPreferences
import os.imlive.main.kt.toast
import os.imlive.main.ui.MainActivity
import os.imlive.main.ui.WebViewActivity
import os.imlive.main.ui.live.activity.LivePlayActivity
import os.imlive.main.ui.live.activity.LiveUnionActivity
import os.imlive.main.ui.live.activity.LiveVoiceRoomActivity
import os.imlive.main.ui.live.manager.LiveLinkerManager
import os.imlive.main.ui.live.manager.LiveUnionLinkerManager
import os.imlive.main.ui.live.manager.LiveVoiceLinkerManager
import os.imlive.main.ui.live.manager.LiveVoiceManager
import os.imlive.main.ui.me.info.activity.UserInfoActivity
import os.imlive.main.ui.voice1v1.manage.BelovedVoiceManager
import os.imlive.main.ui.widget.dialog.CommDialog
import os.imlive.main.util.GsonTools

/**
 * 退出房间
 */
@JvmOverloads
fun Context.exitRoom(finishRoom: Boolean = true, onStart: (Boolean) -> Unit = {}) {
    // The branch order decides which room wins when several flags are set; a voice room is handled
    // before live pushing, single-anchor play and union play. onStart(true) tells the caller it
    // may go on, and onStart(false) is only sent while pushing.
    if (LiveVoiceManager.getInstance().inRoom) {
        val voiceRoomActivity =
            FloatingApplication.getInstance().getActivity(LiveVoiceRoomActivity::class.java)
        /**
         * 音频是否开着
         */
        val isVoiceRoomOpen =
            voiceRoomActivity != null && !voiceRoomActivity.isFinishing
        // The user counts as really in a voice room when LiveVoiceManager holds a room id other
        // than -1, or when the application holds a non-zero unRoomId and the voice activity is
        // still open. For example, a manager id of -1 with an application id of 88 and a finishing
        // activity falls through to the else branch.
        if (LiveVoiceManager.getInstance().unRoomId != -1L ||
            (FloatingApplication.getInstance().unRoomId != 0L && isVoiceRoomOpen)
        ) {
            if (finishRoom) {
                if (isVoiceRoomOpen) {
                    // An open voice activity leaves through its own exit(); otherwise the manager
                    // tears the voice session down, receiving this context only when it is a
                    // ComponentActivity and null otherwise.
                    voiceRoomActivity?.exit()
                } else {
                    LiveVoiceManager.getInstance()
                        .onDestroyLiveVoice(this as? ComponentActivity)
                }
                // A UserInfoActivity caller also closes itself after the room is left.
                if (this is UserInfoActivity) {
                    finish()
                }
            }
            onStart.invoke(true)
        } else {
            // The voice flag is set but no room id qualifies, so there is nothing to leave and the
            // caller may still go on.
            onStart.invoke(true)
        }
    } else if (FloatingApplication.getInstance().isLivePush) {
        // While pushing, nothing is finished and the caller is told not to go on.
        onStart.invoke(false)
    } else if (FloatingApplication.getInstance().anchorUid != 0L) {
        val livePlayActivity =
            FloatingApplication.getInstance().getActivity(LivePlayActivity::class.java)
        // apply only runs when a LivePlayActivity is registered, so onStart is called only in that
        // case.
        livePlayActivity?.apply {
            if (finishRoom) {
                finish()
            }
            onStart.invoke(true)
        }
    } else if (FloatingApplication.getInstance().unLiveId != 0L) {
        val livePlayActivity =
            FloatingApplication.getInstance().getActivity(LiveUnionActivity::class.java)
        // This is the same handling as the single-anchor branch, but for the union room's
        // activity.
        livePlayActivity?.apply {
            if (finishRoom) {
                finish()
            }
            onStart.invoke(true)
        }
    } else {
        // Not in any room, so the caller goes on at once.
        onStart.invoke(true)
    }
}

/**
 * 检测Context是否有效
 */
private fun isContextValid(context: Context): Boolean {
    // Contexts that are not an Activity, such as the Application, are always treated as valid.
    return when (context) {
        is Activity -> !context.isFinishing && !context.isDestroyed
        else -> true
    }
}

/**
 * Follows the same branch order as exitRoom but only reports, changing no state. For example, with
 * inRoom false, isLivePush false and anchorUid 5, it returns whether a LivePlayActivity is
 * registered.
 */
fun Context.isInTheRoom(): Boolean {
    /**
     * 音频是否开着
     */
    if (LiveVoiceManager.getInstance().inRoom) {
        val voiceRoomActivity =
            FloatingApplication.getInstance().getActivity(LiveVoiceRoomActivity::class.java)
        val isVoiceRoomOpen = voiceRoomActivity != null && !voiceRoomActivity.isFinishing
        // A manager room id of -1 marks no joined voice room, so any other value means the user is
        // in one.
        return if (LiveVoiceManager.getInstance().unRoomId != -1L) {
            true
        } else {
            FloatingApplication.getInstance().unRoomId != 0L && isVoiceRoomOpen
        }
    } else if (FloatingApplication.getInstance().isLivePush) {
        // Pushing a stream always counts as being in a room.
        return true
    } else if (FloatingApplication.getInstance().anchorUid != 0L) {
        //视频单主播直播间
        return null != FloatingApplication.getInstance()
            .getActivity(LivePlayActivity::class.java)
    } else if (FloatingApplication.getInstance().unLiveId != 0L) {
        val livePlayActivity =
            FloatingApplication.getInstance().getActivity(LiveUnionActivity::class.java)
        //视频连麦直播间
        return livePlayActivity != null
    }
    // None of the four room flags is set.
    return false
}

/**
 * 重置房间准备标识
 */
fun resetRoomPrepare(context: Context?, clearRoomInfo: Boolean = false) {
    // A null context makes this a no-op. The flag key carries myUid, so each account keeps its own
    // flag.
    context ?: return
    AppConfigSharedPreferences.setAppInfoBoolean(
        context,
        AppConfigSharedPreferences.ROOM_PREPARE_START + UserManager.getInstance().myUid,
        false
    )
    // Writing "" clears the snapshot in the form updateRoomPrepareInfo treats as no saved info.
    if (clearRoomInfo) {
        AppConfigSharedPreferences.setAppInfoString(
            context,
            AppConfigSharedPreferences.ROOM_PREPARE_ROOM_INFO + UserManager.getInstance().myUid,
            ""
        )
    }
}

/**
 * 保存房间信息
 */
fun saveRoomPrepareInfo(context: Context?) {
    context ?: return
    // A snapshot is written only while the start flag set for this uid is true; otherwise the
    // stored info is left untouched.
    val isStart = AppConfigSharedPreferences.getAppInfoBoolean(
        context,
        AppConfigSharedPreferences.ROOM_PREPARE_START + UserManager.getInstance().myUid,
        false
    )
    if (isStart) {
        // The fields are taken from LiveVoiceManager's current state in the same positional order
        // that updateRoomPrepareInfo uses: name, cover, tag name, room id, background.
        val myRoomBasic = MyRoomBasic(
            LiveVoiceManager.getInstance().getName(),
            LiveVoiceManager.getInstance().getCoverUrl(),
            LiveVoiceManager.getInstance().getTagName(),
            LiveVoiceManager.getInstance().unRoomId,
            LiveVoiceManager.getInstance().getBgUrl()
        )
        AppConfigSharedPreferences.setAppInfoString(
            context,
            AppConfigSharedPreferences.ROOM_PREPARE_ROOM_INFO + UserManager.getInstance().myUid,
            GsonTools.toJson(myRoomBasic)
        )
    }
}

/**
 * 更新房间信息
 */
fun updateRoomPrepareInfo(context: Context?, roomInfo: RoomInfo?) {
    roomInfo ?: return
    context ?: return
    val roomConfig = AppConfigSharedPreferences.getAppInfoString(
        context,
        AppConfigSharedPreferences.ROOM_PREPARE_ROOM_INFO + UserManager.getInstance().myUid,
        ""
    )
    // This only refreshes an existing snapshot and never creates one; a missing or empty value
    // ends here.
    if (roomConfig == null || roomConfig.isEmpty()) {
        return
    }
    try {
        val myRoomBasic: MyRoomBasic? =
            GsonTools.fromJson(roomConfig, MyRoomBasic::class.java)
        //判断是否存在配置文件
        myRoomBasic?.apply {
            // The snapshot is overwritten only when it refers to the same room. For example, a
            // saved unRoomId of 1001 and a roomInfo.unRoomId of 1002 leave it unchanged.
            if (unRoomId == roomInfo.unRoomId) {
                // Null fields from roomInfo become "", so the stored JSON always holds strings.
                val newRoomInfo = MyRoomBasic(
                    roomInfo.name ?: "",
                    roomInfo.coverUrl ?: "",
                    roomInfo.tag?.name ?: "",
                    roomInfo.unRoomId,
                    roomInfo.bgUrl ?: ""
                )
                AppConfigSharedPreferences.setAppInfoString(
                    context,
                    AppConfigSharedPreferences.ROOM_PREPARE_ROOM_INFO + UserManager.getInstance().myUid,
                    GsonTools.toJson(newRoomInfo)
                )
            }
        }
    } catch (e: Exception) {
        // Parse or write failures are only printed, and the stored value stays as it was.
        e.printStackTrace()
    }
}

/**
 * 判断自己是否在房间的检测方法
 * */
@JvmOverloads
fun Context.checkRoomState(
    room: Long = -1L,
    finishRoom: Boolean = true,
    exitLive: Boolean = true,
    exitDirectly: Boolean = false,
    contentParam: String,
    onStart: (Boolean) -> Unit = {}
) {
    // Picks the dialog text: a LiveVoiceLinkerManager currUserState of 2 always uses the _three
    // text and ignores contentParam. Otherwise an empty contentParam falls back to the default
    // text, and any other value is used as given. The title, confirm and cancel labels always come
    // from resources.
    checkRoomState(
        room,
        finishRoom, exitLive, exitDirectly,
        if (LiveVoiceLinkerManager.getInstance().currUserState == 2) {
            getString(R.string.confirm_exit_mine_usn_des_three)
        } else if (contentParam.isEmpty()) {
            getString(R.string.confirm_exit_mine_usn_des)
        } else {
            contentParam
        },
        getString(R.string.confirm_exit_mine_usn),
        getString(R.string.ensure),
        getString(R.string.cancel_great),
        onStart
    )
}

/**
 * 判断自己是否在房间的检测方法，弹窗文案由调用方传入
 * */
@JvmOverloads
fun Context.checkRoomState(
    room: Long = -1L,
    finishRoom: Boolean = true,
    exitLive: Boolean = true,
    exitDirectly: Boolean = false,
    content: String,
    title: String,
    confirmText: String,
    cancelText: String,
    onStart: (Boolean) -> Unit = {}
) {
    // 先检测Context有效性
    if (!isContextValid(this)) return
    // 使用弱引用持有Context
    val contextRef = WeakReference(this)
    // The whole check runs as the callback handed to checkAndGoRoom, and return@call abandons it
    // without calling onStart. The caller is held only weakly, so the callback does not keep a
    // closed activity alive and re-checks it before use.
    BelovedVoiceManager.getInstance().checkAndGoRoom call@{
        if (LiveVoiceManager.getInstance().inRoom) {
            val voiceRoomActivity =
                FloatingApplication.getInstance().getActivity(LiveVoiceRoomActivity::class.java)
            val isVoiceRoomOpen =
                voiceRoomActivity != null && !voiceRoomActivity.isFinishing
            //检测是否是当前的直播间
            if (LiveVoiceManager.getInstance().unRoomId == room) {
                // The target is the voice room already joined. If its activity is open, the user
                // is told they have joined and nothing else happens; if it is not open, the caller
                // proceeds with false.
                if (FloatingApplication.getInstance().unRoomId != 0L && isVoiceRoomOpen) {
                    ToastUtils.showToast(R.string.joined)
                    return@call
                }
                onStart.invoke(false)
            } else {
                // 使用弱引用获取Context
                val targetContext = contextRef.get() ?: return@call
                if (!isContextValid(targetContext)) return@call
                // A WebViewActivity caller is finished before the dialog, so it cannot host the
                // dialog after this point.
                val webViewActivity = targetContext as? WebViewActivity
                webViewActivity?.finish()
                val isNextVoiceRoom =
                    ActivityManager.getInstance().topActivity is LiveVoiceRoomActivity
                // Chooses the dialog host. The caller is used when it is not a web page and the
                // top activity is not a voice room; otherwise the voice room activity is used,
                // then MainActivity. A null result aborts. For example, a web page caller has just
                // been finished, so the first arm fails and the voice room hosts the dialog.
                val topContext: Context = when {
                    (webViewActivity != null && !webViewActivity.isFinishing) ||
                            (!isNextVoiceRoom && webViewActivity == null) -> {
                        targetContext
                    }

                    voiceRoomActivity != null -> {
                        voiceRoomActivity
                    }

                    else -> {
                        FloatingApplication.getInstance()
                            .getActivity(MainActivity::class.java)
                    }
                } ?: return@call

                // 再次检查Context是否有效
                if (!isContextValid(topContext)) return@call
                val dialog = CommDialog(topContext)
                // 页面销毁时关闭弹窗
                if (topContext is LifecycleOwner) {
                    // Dismisses the dialog when its host is destroyed, so its window does not
                    // outlive the activity, then unregisters itself.
                    topContext.lifecycle.addObserver(object : LifecycleEventObserver {
                        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                            if (event == Lifecycle.Event.ON_DESTROY) {
                                dialog.dismiss()
                                topContext.lifecycle.removeObserver(this)
                            }
                        }
                    })
                }
                // The arguments are positional: confirm listener, content, cancel listener, then
                // cancelText, confirmText and title in that order.
                dialog.showDialogComm(
                    View.OnClickListener {
                        dialog.dismiss()
                        // With finishRoom set and the activity open, the voice room exits itself;
                        // in every other case the manager tears the voice session down using the
                        // original caller.
                        if (finishRoom && isVoiceRoomOpen) {
                            voiceRoomActivity?.exit()
                        } else {
                            LiveVoiceManager.getInstance()
                                .onDestroyLiveVoice(targetContext as? ComponentActivity)
                        }
                        // A UserInfoActivity caller closes itself once the voice room is left.
                        if (targetContext is UserInfoActivity) {
                            targetContext.finish()
                        }
                        // The caller is told to go on only after confirming; cancelling just
                        // dismisses the dialog and onStart is never called.
                        onStart.invoke(false)
                    }, content, View.OnClickListener {
                        dialog.dismiss()
                    }, cancelText, confirmText, title
                )
            }
        } else if (FloatingApplication.getInstance().isLivePush) {
            //说明正在直播
            toast("您当前正在直播")
        } else if (FloatingApplication.getInstance().anchorUid != 0L) {
            val livePlayActivity =
                FloatingApplication.getInstance().getActivity(LivePlayActivity::class.java)
            //视频单主播直播间
            if (livePlayActivity != null) {
                // 根据直播间状态处理
                if (FloatingApplication.getInstance().isLiveVoice) {
                    // In isLiveVoice mode the fragment's hand-up dialog handles the mic seat
                    // first, and onStart follows from its callback. Without a fragment, the caller
                    // goes on directly.
                    val fragment = livePlayActivity.fragment
                    if (fragment != null) {
                        fragment.showLiveHandUpLianMaiDialog {
                            // 连麦处理完成后的回调
                            onStart.invoke(false)
                        }
                    } else {
                        onStart.invoke(false)
                    }
                } else {
                    // 非语音直播
                    if (exitDirectly) {
                        // A concrete room id removes registered LivePlayActivity entries and exits
                        // the stream only when exitLive is set. A room of -1 exits only if the
                        // activity is not already destroyed.
                        if (-1L != room) {
                            FloatingApplication.getInstance()
                                .removeWhile(LivePlayActivity::class.java)
                            if (exitLive) {
                                livePlayActivity.exitLiveReal()
                            }
                        } else if (!livePlayActivity.isDestroyed) {
                            livePlayActivity.exitLiveReal()
                        }
                        // Zero animations make the exit happen without a visible transition.
                        livePlayActivity.overridePendingTransition(0, 0)
                        onStart.invoke(false)
                    } else {
                        val targetContext = contextRef.get() ?: return@call
                        if (!isContextValid(targetContext)) return@call
                        val webViewActivity = targetContext as? WebViewActivity
                        // When a web page caller is not sitting above the live page, registered
                        // LivePlayActivity entries are removed first.
                        if (webViewActivity != null && ActivityManager.getInstance().topActivity !is LivePlayActivity) {
                            FloatingApplication.getInstance()
                                .removeWhile(LivePlayActivity::class.java)
                        }
                        val isNextLivePlay =
                            ActivityManager.getInstance().topActivity is LivePlayActivity
                        // Chooses the dialog host. With no web page caller, or a finishing one,
                        // the live page hosts the dialog if it is on top or the caller was a web
                        // page; otherwise the caller hosts it. A live web page caller hosts the
                        // dialog itself.
                        val topContext: Context = when {
                            webViewActivity == null || webViewActivity.isFinishing ->
                                if (isNextLivePlay || (webViewActivity != null)) livePlayActivity else targetContext

                            else -> targetContext
                        }
                        if (!isContextValid(topContext)) return@call
                        val dialog = CommDialog(topContext)
                        // 页面销毁时关闭弹窗
                        if (topContext is LifecycleOwner) {
                            // Dismisses the dialog when its host is destroyed, then unregisters
                            // itself.
                            topContext.lifecycle.addObserver(object : LifecycleEventObserver {
                                override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                                    if (event == Lifecycle.Event.ON_DESTROY) {
                                        dialog.dismiss()
                                        topContext.lifecycle.removeObserver(this)
                                    }
                                }
                            })
                        }
                        // Uses the same positional argument order as the voice room dialog.
                        dialog.showDialogComm(
                            View.OnClickListener {
                                dialog.dismiss()
                                // In mini mode, a dismiss event for the mic-link invite dialog is
                                // posted and the activity is unregistered before the stream exits.
                                if (LiveLinkerManager.getInstance().mini) {
                                    EventBus.getDefault()
                                        .post(DialogDismissEvent(DialogDismissEvent.DialogType.LIVE_LIAN_MAIN_INVITE))
                                    FloatingApplication.getInstance()
                                        .removeActivity(livePlayActivity)
                                    livePlayActivity.exitLiveReal()
                                } else {
                                    // Outside mini mode, the room and exitLive rules are the same
                                    // as in the direct-exit path above.
                                    if (-1L != room) {
                                        FloatingApplication.getInstance()
                                            .removeWhile(LivePlayActivity::class.java)
                                        if (exitLive) {
                                            livePlayActivity.exitLiveReal()
                                        }
                                    } else if (!livePlayActivity.isDestroyed) {
                                        livePlayActivity.exitLiveReal()
                                    }
                                }
                                // The caller goes on only after confirming; cancelling never calls
                                // onStart.
                                onStart.invoke(false)
                            }, content, View.OnClickListener {
                                dialog.dismiss()
                            }, cancelText, confirmText, title
                        )
                    }
                }
            } else {
                // anchorUid is set but no LivePlayActivity is registered, so the caller goes on
                // with false.
                onStart.invoke(false)
            }
        } else if (FloatingApplication.getInstance().unLiveId != 0L) {
            val livePlayActivity =
                FloatingApplication.getInstance().getActivity(LiveUnionActivity::class.java)
            //视频连麦直播间
            if (livePlayActivity != null) {
                // A union activity that is already finishing needs no exit, so the caller goes on.
                if (livePlayActivity.isFinishing) {
                    onStart.invoke(false)
                } else if (FloatingApplication.getInstance().isLiveVoice) {
                    // As in the single-anchor branch, the fragment's hand-up dialog runs first,
                    // and onStart follows from its callback. Without a fragment, the caller goes on
                    // directly.
                    val fragment = livePlayActivity.fragment
                    if (fragment != null) {
                        fragment.showLiveHandUpLianMaiDialog {
                            // 连麦处理完成后的回调
                            onStart.invoke(false)
                        }
                    } else {
                        onStart.invoke(false)
                    }
                } else {
                    // 非连麦状态
                    if (exitDirectly) {
                        // Direct exit always removes registered LiveUnionActivity entries and
                        // exits the stream; room and exitLive are not consulted here.
                        FloatingApplication.getInstance()
                            .removeWhile(LiveUnionActivity::class.java)
                        livePlayActivity.exitLiveReal()
                        livePlayActivity.overridePendingTransition(0, 0)
                        onStart.invoke(false)
                    } else {
                        // Dialog-host selection follows the single-anchor branch, with
                        // LiveUnionActivity in place of LivePlayActivity.
                        val targetContext = contextRef.get() ?: return@call
                        if (!isContextValid(targetContext)) return@call
                        val webViewActivity = targetContext as? WebViewActivity
                        if (webViewActivity != null && ActivityManager.getInstance().topActivity !is LiveUnionActivity) {
                            FloatingApplication.getInstance()
                                .removeWhile(LiveUnionActivity::class.java)
                        }
                        val isNextLiveUnion =
                            ActivityManager.getInstance().topActivity is LiveUnionActivity
                        val topContext: Context = when {
                            webViewActivity == null || webViewActivity.isFinishing ->
                                if (isNextLiveUnion || (webViewActivity != null)) livePlayActivity else targetContext

                            else -> targetContext
                        }
                        if (!isContextValid(topContext)) return@call
                        val dialog = CommDialog(topContext)
                        // 页面销毁时关闭弹窗
                        if (topContext is LifecycleOwner) {
                            // Dismisses the dialog when its host is destroyed, then unregisters
                            // itself.
                            topContext.lifecycle.addObserver(object : LifecycleEventObserver {
                                override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                                    if (event == Lifecycle.Event.ON_DESTROY) {
                                        dialog.dismiss()
                                        topContext.lifecycle.removeObserver(this)
                                    }
                                }
                            })
                        }
                        // Uses the same positional argument order as the other dialogs.
                        dialog.showDialogComm(
                            View.OnClickListener {
                                dialog.dismiss()
                                // In mini mode, LiveUnionLinkerManager decides whether the
                                // invite-dismiss event is posted and the activity unregistered
                                // before the exit.
                                if (LiveUnionLinkerManager.getInstance().mini) {
                                    EventBus.getDefault()
                                        .post(DialogDismissEvent(DialogDismissEvent.DialogType.LIVE_LIAN_MAIN_INVITE))
                                    FloatingApplication.getInstance()
                                        .removeActivity(livePlayActivity)
                                    livePlayActivity.exitLiveReal()
                                } else {
                                    // A concrete room id removes registered union entries and
                                    // always exits. A room of -1 exits only if the activity is not
                                    // destroyed.
                                    if (-1L != room) {
                                        FloatingApplication.getInstance()
                                            .removeWhile(LiveUnionActivity::class.java)
                                        livePlayActivity.exitLiveReal()
                                    } else if (!livePlayActivity.isDestroyed) {
                                        livePlayActivity.exitLiveReal()
                                    }
                                }
                                // The caller goes on only after confirming.
                                onStart.invoke(false)
                            }, content, View.OnClickListener {
                                dialog.dismiss()
                            }, cancelText, confirmText, title
                        )
                    }
                }
            } else {
                // unLiveId is set but no LiveUnionActivity is registered, so the caller goes on
                // with false.
                onStart.invoke(false)
            }
        } else {
            // This is the only branch in this function that passes true, meaning the user was in
            // no room at all.
            onStart.invoke(true)
        }
    }
}
