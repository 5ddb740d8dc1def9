/*
 * Extension functions that send profile, gift, follow and voice-effect actions to the fragment of
 * whichever live screen the calling activity is, doing nothing for other activity types. The
 * profile paths check the hidden-user flag first: for anyone but the current user they show a
 * mystery dialog or a toast instead of real data. The UserBase and uid overloads of
 * showUserInfoDialog both end in the ModuleAnchorInfo overload. Anonymous-voice helpers turn a
 * sound key into an Agora preset value through inflateAgoraAudioEffect, then report results to web
 * pages as WebNotifyEvent posts on the default EventBus.
 */
package os.imlive.main.kt

import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import org.greenrobot.eventbus.EventBus
import os.imlive.main.R
import os.imlive.main.data.http.adapter.canToast
import os.imlive.main.data.model.GiftFunctionInfo
import os.imlive.main.data.model.LiveAgreementVerify
import os.imlive.main.data.model.ModuleAnchorInfo
import os.imlive.main.data.model.MysterySoundH5Resp
import os.imlive.main.data.model.UserBase
import os.imlive.main.data.model.event.WebNotifyEvent
import os.imlive.main.data.model.manager.UserManager
import os.imlive.main.pusher.agora.AgoraAgentDelegate
import os.imlive.main.ui.live.EnterLiveUtils
import os.imlive.main.ui.live.activity.LivePlayActivity
import os.imlive.main.ui.live.activity.LivePushActivity
import os.imlive.main.ui.live.activity.LiveUnionActivity
import os.imlive.main.ui.live.activity.LiveVoiceRoomActivity
import os.imlive.main.ui.live.dialog.LiveAgreementDialog
import os.imlive.main.ui.live.dialog.MysteryUserInfoDialog
import os.imlive.main.ui.live.manager.LiveLinkerManager
import os.imlive.main.ui.live.manager.LiveUnionManager
import os.imlive.main.ui.live.manager.LiveVoiceManager
import os.imlive.main.ui.me.info.activity.UserInfoActivity
import os.imlive.main.util.AudioPlayer
import os.imlive.main.vm.LiveViewModel
import os.imlive.main.vm.MysteryVM

fun FragmentActivity?.showUserInfoDialog(base: UserBase?) {
    if (this == null || isDestroyed || isFinishing || base == null) return
    // The hidden check uses base.uid; the delegated call then passes the default hideUser of
    // false, so the mystery dialog is not checked a second time.
    if (base.hideUser && base.uid != UserManager.getInstance().myUid) {
        MysteryUserInfoDialog.newInstance(base.avatar, base.name).show(supportFragmentManager, MysteryUserInfoDialog::class.java.simpleName)
    } else {
        showUserInfoDialog(base.uid)
    }
}

@JvmOverloads
fun FragmentActivity?.showUserInfoDialog(
    uid: Long?, hideUser: Boolean? = false, head: String? = "", name: String? = "",
    clickAnchor: Boolean = false, module: String? = "", anchorUuid: Long = 0
) {
    // A zero anchorUuid falls back to uid, so uid 5 with anchorUuid 0 builds an info whose
    // anchorUuid is 5; a null uid becomes 0, which the next overload rejects.
    showUserInfoDialog(ModuleAnchorInfo(module, if (anchorUuid == 0L) uid ?: 0L else anchorUuid, uid ?: 0L, hideUser, head, name, clickAnchor)
    )
}

/**
 * The PK card form: showBtn marks an anchor of the other room, whose module (showTipStr) and
 * unLiveId the card may jump to.
 */
@JvmName("showUserInfoDialogWithTarget")
fun FragmentActivity?.showUserInfoDialog(uid: Long?, showBtn: Boolean, showTipStr: String, targetUnLiveId: Long) =
    showUserInfoDialog(ModuleAnchorInfo(showTipStr, targetUnLiveId, uid ?: 0L, outRoom = showBtn))

/** The cross-PK card form: the anchor's module and room, and isAttack for an anchor of the other room. */
@JvmName("showUserInfoDialogWithRoom")
fun FragmentActivity?.showUserInfoDialog(uid: Long?, uniModuleId: String?, uniRoomId: Long, isAttack: Boolean) =
    showUserInfoDialog(ModuleAnchorInfo(uniModuleId, uniRoomId, uid ?: 0L, outRoom = isAttack))

fun FragmentActivity?.showUserInfoDialog(moduleInfo: ModuleAnchorInfo) {
    if (this == null || isDestroyed || isFinishing) return
    val anchorUuid = moduleInfo.anchorUuid
    if (moduleInfo.isHideUser == true && anchorUuid != UserManager.getInstance().myUid) {
        MysteryUserInfoDialog.newInstance(moduleInfo.head, moduleInfo.name).show(supportFragmentManager, MysteryUserInfoDialog::class.java.simpleName)
    } else {
        // Non-positive ids open nothing, which covers the null-uid case from the overload above.
        if (anchorUuid <= 0) return
        when (this) {
            is LivePlayActivity -> {
                if ("ULIVE" != moduleInfo.module) {
                    // This overwrites the caller's moduleInfo in place with the linker's current
                    // anchor, after the hidden and positive-id checks ran on the old value.
                    moduleInfo.anchorUuid = LiveLinkerManager.instance.anchorUid
                }
                fragment?.showProfileDialog(moduleInfo.clickAnchor, moduleInfo)
            }
            is LivePushActivity -> fragment?.showProfileDialog(false, moduleInfo)
            is LiveVoiceRoomActivity -> fragment?.showProfileDialog(anchorUuid)
            is LiveUnionActivity -> fragment?.showProfileDialog(false, moduleInfo)
        }
    }
}

fun FragmentActivity?.jumpUserInfoActivity(base: UserBase?) {
    jumpUserInfoActivity(base?.uid, base?.hideUser)
}

@JvmOverloads
fun FragmentActivity?.jumpUserInfoActivity(uid: Long?, hideUser: Boolean? = false) {
    if (this == null || isDestroyed || isFinishing) return
    val uid2 = uid ?: 0L
    // A null uid becomes 0, so the profile screen is opened with uid 0.
    if (hideUser == true && uid2 != UserManager.getInstance().myUid) {
        toast(R.string.user_not_yet_open)
    } else {
        startActivity(Intent(this, UserInfoActivity::class.java).putExtra("uid", uid2))
    }
}

/**
 * Unset arguments stay 0 in GiftFunctionInfo; activities other than the four live screens ignore
 * the request.
 */
fun FragmentActivity?.showSendGiftDialog(gid: Long = 0, type: Int = 0, uid: Long = 0) {
    if (this == null) return
    val info = GiftFunctionInfo()
    info.gid = gid
    info.type = type
    info.uid = uid
    when (this) {
        is LivePlayActivity -> fragment?.showGiftToAnchor(info)
        is LivePushActivity -> fragment?.showGiftToAnchor(info)
        is LiveVoiceRoomActivity -> fragment?.showGiftToAnchor(info)
        is LiveUnionActivity -> fragment?.showGiftToAnchor(info)
    }
}

/**
 * Play screens always get the update; voice and union screens apply it only when uid matches their
 * current room or host; the push screen ignores it.
 */
fun FragmentActivity?.followedStatus(status: Boolean, uid: Long) {
    when (this) {
        is LivePlayActivity -> fragment?.followedStatus(status, uid)
        is LiveVoiceRoomActivity -> {
            if (uid == LiveVoiceManager.instance.unRoomId) fragment?.collectedStatus(status)
        }
        is LiveUnionActivity -> {
            if (uid == LiveUnionManager.instance.liveUserId) fragment?.setFollow(status)
        }
    }
}

fun FragmentActivity?.closeGiftBoard() {
    when (this) {
        is LivePlayActivity -> fragment?.dismissSendGiftDialog()
        is LivePushActivity -> fragment?.dismissSendGiftDialog()
        is LiveVoiceRoomActivity -> fragment?.dismissSendGiftDialog()
        is LiveUnionActivity -> fragment?.dismissSendGiftDialog()
    }
}

fun FragmentActivity?.anchorUnMask(uid: Long) {
    when (this) {
        is LivePushActivity -> fragment?.anchorUnMask(uid)
    }
}

fun entryRoomModule(context: Context?, info: ModuleAnchorInfo) {
    if (context == null) return
    when (info.module) {
        "ROOM" -> {
            LiveVoiceRoomActivity.start(context, info.unModuleId)
        }
        "LIVE" -> {
            // The activity argument is null when context is not an AppCompatActivity.
            EnterLiveUtils.enterLivePlay(context, context as? AppCompatActivity, info.unModuleId)
        }
        "ULIVE" -> {
            EnterLiveUtils.enterLiveUnion(context, info.unModuleId)
        }
        else -> {
            // Any other module value, including null, opens the profile of anchorUuid instead of a
            // room.
            context.startActivity(Intent(context, UserInfoActivity::class.java).putExtra("uid", info.anchorUuid))
        }
    }
}

fun FragmentActivity?.liveAgreementVerify(agreeListener: (() -> Unit)?) {
    if (this == null) return
    val activity = this
    // The view model is scoped to this activity, and observing with the activity as owner ties the
    // callback to its lifecycle.
    viewModels<LiveViewModel>().value.liveAgreementVerify().observe(activity) { response ->
        if (response.succeed()) {
            // A successful response with no data counts as already agreed, so the listener runs at
            // once.
            if (response.data == null || (response.data as LiveAgreementVerify).agree) {
                agreeListener?.invoke()
            } else {
                val url = response.data?.agreementUrl
                val dialog = LiveAgreementDialog.newInstance(url)
                // The listener is handed to the dialog, so it runs only after the user agrees
                // there.
                dialog.setAgreeListener(agreeListener)
                dialog.show(activity.supportFragmentManager, "liveAgreementDialog")
            }
        } else {
            // Failures show the server message only when canToast allows its code.
            if (response.code.canToast()) toast(response.msg)
        }
    }
}

/**
 * 匿名用语音
 */
fun FragmentActivity?.mysterySoundRequestAndSet() {
    if (this == null || isDestroyed || isFinishing) return
    val activity = this
    viewModels<MysteryVM>().value.soundGet { response ->
        val selectSoundId = response.selectSoundId
        val list = response.soundInfos
        // The default key has no branch in inflateAgoraAudioEffect, so no match or a null soundKey
        // gives preset 0.
        var soundKey: String? = "soundtrack"
        for (data in list.orEmpty()) {
            // The first entry whose id equals selectSoundId wins; null entries never match unless
            // selectSoundId is null too.
            if (data?.soundId == selectSoundId) {
                soundKey = data?.soundKey ?: "soundtrack"
                break
            }
        }
        val agoraAudioEffect = inflateAgoraAudioEffect(soundKey)
        // The sound is fetched for any activity but applied only on the play and voice-room
        // screens.
        if (activity is LivePlayActivity) {
            AgoraAgentDelegate.setAudioEffectPreset(agoraAudioEffect)
        } else if (activity is LiveVoiceRoomActivity) {
            AgoraAgentDelegate.setAudioEffectPreset(agoraAudioEffect)
        }
    }
}
@JvmName("mysterySoundRequestAndSetOf") fun mysterySoundRequestAndSet(activity: FragmentActivity?) = activity.mysterySoundRequestAndSet()

fun FragmentActivity?.operateAgoraAudioEffect(mysterySoundH5Resp: MysterySoundH5Resp) {
    if (this == null || isDestroyed || isFinishing) return
    when (mysterySoundH5Resp.soundOpt) {
        "set" -> {
            val soundKey = mysterySoundH5Resp.soundKey
            val agoraAudioEffect = inflateAgoraAudioEffect(soundKey)
            // The code stays 0 unless one of those two screens reports a successful preset.
            var code = 0
            if (this is LivePlayActivity) {
                code = if (AgoraAgentDelegate.setAudioEffectPreset(agoraAudioEffect)) 1 else 0
            } else if (this is LiveVoiceRoomActivity) {
                code = if (AgoraAgentDelegate.setAudioEffectPreset(agoraAudioEffect)) 1 else 0
            }
            // The web page gets the sound id, or an empty string when it is null, with the result
            // code.
            EventBus.getDefault().post(WebNotifyEvent("updateMysterySound", mysterySoundH5Resp.soundId
                    ?: "", code))
        }
        "play" -> {
            if (mysterySoundH5Resp.soundUrl.isNullOrEmpty()) {
                toast("音效地址为空")
                return
            }
            // The page is told code 2 only when playback reports true; a false result sends
            // nothing.
            mysterySoundH5Resp.soundUrl.playAudioUrl(this) { b ->
                if (b) {
                    EventBus.getDefault().post(WebNotifyEvent("updateMysterySound", mysterySoundH5Resp.soundId
                            ?: "", 2))
                }
            }
        }
        "stop" -> {
            // Stop needs no sound data and runs even when no sound is playing; unknown soundOpt
            // values do nothing.
            AudioPlayer.instance.stopPlay()
        }
    }
}

private fun inflateAgoraAudioEffect(soundKey: String?): Int {
    if (soundKey.isNullOrEmpty()) return 0
    // Matching ignores case, so "OldMan" and "oldman" give the same preset; unknown keys give 0,
    // as null or empty ones do.
    return when (soundKey.lowercase()) {
        "oldman" -> 0x2020200
        "sister" -> 0x2020400
        "pigking" -> 0x2020600
        "boy" -> 0x2020300
        "girl" -> 0x2020500
        "hulk" -> 0x2020700
        "uncle" -> 0x2020100
        else -> 0
    }
}
