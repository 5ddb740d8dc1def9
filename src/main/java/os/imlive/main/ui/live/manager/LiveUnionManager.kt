/*
 * Process-wide singleton holding the current union live room's state, most of it read from the
 * entry data loaded for that room. While no entry data is held, getters return 0, false or an
 * empty string, and setters do nothing. Room-mode changes fan out to registered listeners, and
 * period changes go to EventBus as a CommonEvent. onDestroyLiveVoice tears the room down, shutting
 * the related managers before clearing this object's own fields.
 */
package os.imlive.main.ui.live.manager

import androidx.annotation.IntDef
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention
import kotlin.jvm.JvmOverloads

import org.greenrobot.eventbus.EventBus

import os.imlive.main.data.im.payload.live.UnionPKFightAnchor
import os.imlive.main.data.im.topic.TopicSubscriber
import os.imlive.main.data.model.LiveUnionEntryData
import os.imlive.main.data.model.MixScuffleUser
import os.imlive.main.data.model.UnionLiveUser
import os.imlive.main.data.model.event.CommonEvent
import os.imlive.main.data.model.event.EventType
import os.imlive.main.pusher.agora.AgoraAgentDelegate
import os.imlive.main.ui.live.dialog.PromoviewDialogQueue
import os.imlive.main.ui.live.widget.union.UnionRoomMode
import os.imlive.main.util.PingBadToastManager

class LiveUnionManager private constructor() {
    /**
     * Initialized on first access, so the instance and the shared listener list are created lazily
     * and exactly once.
     */
    object HolderInstance {
        val instance = LiveUnionManager()
        val unionRoomModeListener = CopyOnWriteArrayList<((UnionRoomMode) -> Unit)>()
    }

    companion object {
        const val TYPE_FIGHT = 2   //开始匹配
        const val TYPE_FAREWELL = 3  //告别时刻
        const val TYPE_INTERACTION = 4   //互动时刻
        const val TYPE_END = 5    //结束
        const val TYPE_CRITICAL_START = 6
        const val TYPE_CRITICAL_END = 7

        /**
         * Lint checks Int values marked UnionPkRoundType against these six constants; SOURCE
         * retention keeps the annotation out of compiled code.
         */
        @IntDef(TYPE_FIGHT, TYPE_FAREWELL, TYPE_INTERACTION, TYPE_END, TYPE_CRITICAL_START, TYPE_CRITICAL_END)
        @Retention(AnnotationRetention.SOURCE)
        annotation class UnionPkRoundType

        val instance: LiveUnionManager
            get() = HolderInstance.instance
        @JvmName("instance") fun getInstance() = instance
    }

    var liveUnionEntryData: LiveUnionEntryData? = null

    var isMuteVolume = false

    /**
     * Each non-null assignment here or to pkAnchorList overwrites pkAnchorSize, so the last list
     * set wins; assigning null leaves the size unchanged.
     */
    var mixScuffleList: List<MixScuffleUser>? = null
        set(value) {
            field = value
            if (value != null) {
                pkAnchorSize = value.size
            }
        }

    @JvmName("setUnionRoomModeTo") fun setUnionRoomMode(mode: UnionRoomMode) { unionRoomMode = mode }
    /**
     * Every assignment notifies all listeners, even when the mode is unchanged; the copy-on-write
     * list lets listeners be added or removed during notification.
     */
    var unionRoomMode: UnionRoomMode  = UnionRoomMode.QUEUE
    set(value) {
        field = value
        HolderInstance.unionRoomModeListener.forEach { it.invoke(value) }
    }

    var pkAnchorList: List<UnionPKFightAnchor>? = null
        set(value) {
            field = value
            if (value != null) {
                pkAnchorSize = value.size
            }
        }

    var pkAnchorSize: Int = 0

    /**
     * Each assignment, even one repeating the current value, passes a UnionPkPeriodChange
     * CommonEvent carrying the new value to EventBus.c().l.
     */
    var period: Int = 2
    set(value) {
        field = value
        EventBus.getDefault().post(CommonEvent(EventType.UnionPkPeriodChange, value))
    }

    var targetUnLiveId = 0L

    var liveTime: Long? = null
        get() = field ?: liveUnionEntryData?.liveUser?.remainLiveTime

    var micCloseMap = mutableMapOf<Long, Boolean>()

    var anchorQueueNum: Int
    get() = liveUnionEntryData?.anchorQueueNum ?: 0
    set(value){
        liveUnionEntryData?.anchorQueueNum = value
    }

    /**
     * True only when the live user's controlMic equals 1; any other value or missing entry data
     * reads false.
     */
    val controlMic: Boolean
        get() = liveUnionEntryData?.liveUser?.controlMic == 1

    fun setControlMic(controlMic: Int) {
        liveUnionEntryData?.liveUser?.controlMic = controlMic
    }

    val coverUrl: String
        get() = liveUnionEntryData?.unionLive?.coverUrl ?: ""

    /**
     * A nonzero stored value overrides the room's lid; once reset to 0, reads fall back to the
     * entry data's lid, or 0 if there is none.
     */
    var lid: Long = 0
        get() {
            return if (field == 0L) {
                liveUnionEntryData?.unionLive?.lid ?: 0
            } else field
        }

    //用户是否加入直播房间
    val inRoom: Boolean
        get() = liveUnionEntryData != null

    var liveFollowed: Boolean
        get() = liveUnionEntryData?.liveUser?.liveFollow ?: false
        set(liveFollow) {
            liveUnionEntryData?.liveUser?.liveFollow = liveFollow
        }

    val liveShortUserId: Long
        get() {
            return liveUnionEntryData?.liveUser?.user?.shortId ?: 0
        }

    val liveUserId: Long
        get() {
            return liveUnionEntryData?.liveUser?.user?.uid ?: 0
        }
    var uLiveFollowed: Boolean
        get() = liveUnionEntryData?.isFollow ?: false
        set(liveFollow) {
            liveUnionEntryData?.isFollow = liveFollow
        }



    var unionLiveUser: UnionLiveUser?
        get() = liveUnionEntryData?.liveUser
        set(liveUser) {
            liveUnionEntryData?.liveUser = liveUser
        }

    //聊天室是否禁言
    var isForbidden: Boolean
        get() = liveUnionEntryData?.isForbidden ?: false
        set(forbidden) {
            liveUnionEntryData?.isForbidden = forbidden
        }




    /**
     * pkAnchorSize is reset explicitly because setting pkAnchorList to null keeps the old size.
     * When isUnionPK is false, every room-mode listener is removed through a snapshot copy; when
     * true, they stay registered.
     */
    fun onDestroy(isUnionPK : Boolean) {
        isMuteVolume = false
        liveUnionEntryData = null
        pkAnchorList = null
        pkAnchorSize = 0
        micCloseMap.clear()
        lid = 0
        liveTime = null
        if (!isUnionPK) {
            val listener = ArrayList<((UnionRoomMode) -> Unit)>(HolderInstance.unionRoomModeListener)
            listener.forEach {
                HolderInstance.unionRoomModeListener.remove(it)
            }
        }
    }

    /**
     * The topic unsubscribe must run before onDestroy, which zeroes lid and drops the entry data,
     * after which lid would read 0. Java callers also get a no-argument form that passes false.
     */
    @JvmOverloads
    fun onDestroyLiveVoice(isUnionPK : Boolean = false) {
        TopicSubscriber.unsubULiveTopic(lid)
        AgoraAgentDelegate.destroyAgora()
        LiveUnionLinkerManager.getInstance().onDestroy()
        PromoviewDialogQueue.getInstance().onDestroy()
        LiveUnionUserManager.instance.onDestroy()
        PingBadToastManager.getInstance().onDestroy()
        onDestroy(isUnionPK)
    }

    fun onBackgroundLiveVoice() {
    }

}
