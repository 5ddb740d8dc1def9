/*
 * Buffers a live voice room's public-screen messages and replays them when the room screen is
 * showing. A single shared instance, reached through get() and HolderInstance, receives each
 * PayloadWrapper from EventBus on the main thread. In the in-room state it reposts messages at
 * once as VoicePubMsgEvent; in the backstage state it stores them, and gift messages that repeat a
 * combo update the stored entry instead of adding a new one. setCurrState moves between the three
 * states: entering the room posts the newest 15 messages, loadMoreHistoryMessages then pages back
 * 20 at a time, and closing clears the buffer and unsubscribes the room topic.
 */
package os.imlive.main.ui.live.fragment

import android.os.Bundle
import androidx.annotation.IntDef
import androidx.fragment.app.Fragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import os.imlive.framework.utils.LogUtil
import os.imlive.main.FloatingApplication
import os.imlive.main.data.im.payload.PayloadType
import os.imlive.main.data.im.payload.PayloadWrapper
import os.imlive.main.data.im.payload.live.HtmlContentUtils
import os.imlive.main.data.im.payload.live.RoomComplete
import os.imlive.main.data.im.payload.live.RoomGift
import os.imlive.main.data.im.topic.TopicSubscriber
import os.imlive.main.data.repository.AppConfigSharedPreferences
import os.imlive.main.ui.live.activity.LiveVoiceRoomActivity
import os.imlive.main.ui.live.manager.LiveVoiceManager

class LiveVoiceRoomMessageFragment : Fragment() {

    /**
     * Index of the oldest buffered message already posted to the screen; everything below it is
     * still available to loadMoreHistoryMessages.
     */
    private var historyLoadIndex = 0

    /**
     * Room id of the topic to unsubscribe when the state becomes close; setCurrState stores it on
     * entering the room.
     */
    var unRoomId: Long = 0L
    /**
     * One of the HolderInstance state constants; it starts as close, so messages are ignored until
     * setCurrState is called.
     */
    var msgCurrState = HolderInstance.msgStateClose
        private set
    /**
     * Pending gift combos keyed in effect by sender; addGiftWrapper keeps at most one combo per
     * sender and gift, and refreshGiftMsg publishes entries once they are 3 seconds old.
     */
    private var giftWrapper: MutableList<PayloadWrapper<Any>>? = null
    /**
     * Returns the buffer itself, not a copy, so changes made by callers show up here.
     */
    fun getWrapperList() : MutableList<PayloadWrapper<Any>>{
        return wrapperList
    }
    private val wrapperList = mutableListOf<PayloadWrapper<Any>>()


    /**
     * Either folds the gift into a matching buffered entry through isExist or stores it with count
     * set to its loopCount and freshly built HTML.
     */
    private fun addGift(wrapper: PayloadWrapper<Any>) {
        if (!isExist(wrapper)) {
            var roomGift: RoomGift = wrapper.payload as RoomGift
            val count: Int = roomGift.gift.loopCount
            roomGift.gift.count = count
            wrapper.contentShow = HtmlContentUtils.getGiftHtml(roomGift)

            if (giftWrapper == null) {
                giftWrapper = mutableListOf()
            }
            addWrapper(wrapper)
        }

        if (msgCurrState== HolderInstance.msgStateInRoom){
            EventBus.getDefault().post(VoicePubMsgEvent(wrapper, false))
        }

    }

    /**
     * For the new gift's sender, drops a pending entry of the same gift and loop, publishes and
     * drops pending entries of other gifts, keeps other senders' entries, then queues the new
     * gift.
     */
    private fun addGiftWrapper(wrapper: PayloadWrapper<Any>) {
        if (giftWrapper != null) {
            var giftWrapList: MutableList<PayloadWrapper<Any>> = mutableListOf()
            giftWrapList = giftWrapper!!.filterTo(ArrayList<PayloadWrapper<Any>>()) {
                var roomGift: RoomGift = wrapper.payload as RoomGift
                var roomGiftt: RoomGift = it.payload as RoomGift

                if (roomGift.user.uid!!.toLong() == roomGiftt.user.uid!!.toLong()) {
                    if (roomGift.gift.gid == roomGiftt.gift.gid) {
                        return@filterTo roomGift.gift.loopId == roomGiftt.gift.loopId
                    } else {
                        refreshLiveGliftMsg(it)
                        return@filterTo true
                    }
                } else {
                    return@filterTo false
                }
            }
            giftWrapper!!.removeAll(giftWrapList!!)
            giftWrapper!!.add(wrapper)
        }
    }


    /**
     * Scans from newest to oldest for a gift from the same uid with the same loopId and gid. On a
     * match it copies the new loopCount into that entry and rebuilds its HTML; e.g. user 7 sending
     * gift 3 in loop 9 with counts 1 then 2 leaves one entry showing 2. A null uid throws.
     */
    private fun isExist(wrapper: PayloadWrapper<*>): Boolean {
        var wrapper: PayloadWrapper<*> = wrapper
        var exist = false
        var roomGift: RoomGift = wrapper.payload as RoomGift
        var roomGiftt: RoomGift

        for (i in wrapperList.size downTo 1) {
            wrapper = wrapperList[i - 1]

            if (wrapper.payloadType === PayloadType.ROOM_GIFT) {
                roomGiftt = wrapper.payload as RoomGift
                if (roomGift.user.uid!!.toLong() == roomGiftt.user.uid!!.toLong()) {

                    if (roomGift.gift.loopId == roomGiftt.gift.loopId && roomGift!!.gift.gid == roomGiftt!!.gift.gid) {
                        var count: Int = roomGift!!.gift.loopCount
                        roomGiftt.gift.count = count
                        wrapper.contentShow = HtmlContentUtils.getGiftHtml(roomGiftt)
                        exist = true
                        break
                    }
                }
            }
        }
        return exist
    }

    /**
     * Example: an entry whose time is 10000 is published and removed by a call at 13000 ms, but
     * kept by a call at 12999.
     */
    private fun refreshGiftMsg() {
        if (giftWrapper == null) {
            return
        }
        if (giftWrapper!!.size > 0) {
            var giftWrapList: MutableList<PayloadWrapper<Any>> = mutableListOf()
            giftWrapList.addAll(giftWrapper!!.filterTo(ArrayList<PayloadWrapper<Any>>()) {
                if (System.currentTimeMillis() - it.time >= 3000) {
                    refreshLiveGliftMsg(it)

                    return@filterTo true
                } else {
                    return@filterTo false
                }
            })
            giftWrapper!!.removeAll(giftWrapList)
        }
    }

    /**
     * Appends without the size cap of addWrapper.
     */
    private fun refreshLive2GliftMsg(wrapper: PayloadWrapper<Any>) {
        wrapperList.add(wrapper)
        if (msgCurrState== HolderInstance.msgStateInRoom) {
            EventBus.getDefault().post(VoicePubMsgEvent(wrapper, false))
        }
    }
    /**
     * Publishes the gift only when no buffered entry of the same combo could be updated instead.
     */
    private fun refreshLiveGliftMsg(wrapper: PayloadWrapper<Any>) {
        if (!isExist(wrapper!!)) {
            refreshLive2GliftMsg(wrapper)
        }
    }

    /**
     * Drops the oldest message once 200 are held and shifts historyLoadIndex down by one, because
     * every index moves; e.g. an index of 50 becomes 49 and still names the same message.
     */
    fun addWrapper(wrapper: PayloadWrapper<Any>){
        if (wrapperList.size >= MAX_WRAPPER_SIZE) {
            wrapperList.removeAt(0)
            if (historyLoadIndex > 0) {
                historyLoadIndex--
            }
        }
        wrapperList.add(wrapper)

    }

    /**
     * Replaces the buffer contents but leaves historyLoadIndex unchanged.
     */
    fun addWrapperList(wrapperList: List<PayloadWrapper<Any>>){
        this.wrapperList.clear()
        this.wrapperList.addAll(wrapperList)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered here but unregistered in onDestroyView, so registration follows the
        // fragment's create and view-destroy calls.
        EventBus.getDefault().register(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
        // Clearing the shared instance makes the next get() create a fresh fragment.
        HolderInstance.instance = null
    }

    /*******************
    //region 接收到直播间实时消息
     *******************/
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onReceiveLiveMessage(wrapper: PayloadWrapper<Any>?) {
        // Messages arrive in posting order on the main thread; in the close state they are only
        // logged and dropped.
        if (wrapper == null || msgCurrState== HolderInstance.msgStateClose) {
            LogUtil.logVerboseTagged(
                "LiveRoomTempMsg_fragment",
                "wrapper=null or msgCurrState=$msgCurrState"
            )
            return
        }
        // Goes on only when the app config value stored under the payload type's name equals the
        // empty default passed here.
        if (AppConfigSharedPreferences.getAppInfoString(context, wrapper.payloadType.toString(), "") == "") {
            //valid 0 是不显示，1是显示
            if (wrapper.valid != 0){


                if (wrapper.payloadType == PayloadType.ROOM_FOLLOW
                    || wrapper.payloadType == PayloadType.ROOM_SYS
                    || wrapper.payloadType == PayloadType.ROOM_TIPS
                    || wrapper.payloadType == PayloadType.ROOM_TITLE
                    || wrapper.payloadType == PayloadType.ROOM_WELCOME_WORD
                    || wrapper.payloadType == PayloadType.ROOM_CHAT
                    || wrapper.payloadType == PayloadType.ROOM_ACTION
                    || wrapper.payloadType == PayloadType.ROOM_LIKE
                    || wrapper.payloadType === PayloadType.ROOM_GIFT
                    || wrapper.payloadType === PayloadType.ROOM_HISTORY_CHAT
                    || wrapper.payloadType === PayloadType.APP_ACTIVITY_BULLETIN
                    || wrapper.payloadType === PayloadType.APP_REDPACK_BULLETIN
                    || wrapper.payloadType === PayloadType.ROOM_INTERACT_INVITE) {
                    // In the room the message is only reposted, not stored; in the backstage state
                    // it is stored for the next room entry.
                    if (msgCurrState==HolderInstance.msgStateInRoom){
                        EventBus.getDefault().post(VoicePubMsgEvent(wrapper, false))
                    }else {
                        if (wrapper!!.payloadType === PayloadType.ROOM_GIFT) {
                            var mRoomGift = wrapper!!.payload as RoomGift
                            addGift(wrapper)
                        } else
                            addWrapper(wrapper)
                    }
                }
                else if (wrapper.payloadType == PayloadType.ROOM_COMPLETE) { //结束直播
                    // The room has ended: the flag is set, the server text is shown, and either
                    // the open activity exits or the voice manager tears the room down.
                    LiveVoiceRoomActivity.sLiveCompleted = true
                    val roomComplete = wrapper.payload as RoomComplete
                    FloatingApplication.getInstance().showLongToast(roomComplete.text)
                    val liveVoiceRoomActivity: LiveVoiceRoomActivity? = FloatingApplication.getInstance()
                        .getActivity(LiveVoiceRoomActivity::class.java)
                    if (liveVoiceRoomActivity != null && !liveVoiceRoomActivity.isFinishing) {
                        liveVoiceRoomActivity.exit()
                    } else {
                        LiveVoiceManager.getInstance().onDestroyLiveVoice(activity)
                    }
                }
            }
        }
    }
    /**
     * Holds the state constants and the shared fragment, created eagerly and recreated by get()
     * after onDestroyView clears it.
     */
    object HolderInstance{
        @MessageState
        const val msgStateInRoom=0
        const val msgStateBackstage=1
        const val msgStateClose=2
        var instance: LiveVoiceRoomMessageFragment? = LiveVoiceRoomMessageFragment()
    }

    /**
     * 设置fragment接收消息状态
     *
     * 0   已进入房间状态，作用是发送公屏消息，
     * 1   切后台
     * 2   退出房间状态 关闭清除消息列表
     */

    @Retention(AnnotationRetention.SOURCE)
    @IntDef(HolderInstance.msgStateInRoom, HolderInstance.msgStateBackstage, HolderInstance.msgStateClose)
    annotation class MessageState

    /**
     * Example: with 100 messages, entering the room posts 85 to 99 and sets the index to 85; this
     * call then posts 65 to 84 and sets 65. From an index of 10 it posts 0 to 9, and at 0 it does
     * nothing.
     */
    fun loadMoreHistoryMessages() {
        if (historyLoadIndex > 0 && wrapperList.isNotEmpty()) {
            val endIndex = Math.min(historyLoadIndex, wrapperList.size)
            val startIndex = if (historyLoadIndex > 20) historyLoadIndex - 20 else 0
            historyLoadIndex = startIndex
            
            if (startIndex < endIndex) {
                val historyMessages = wrapperList.subList(startIndex, endIndex)
                if (historyMessages.isNotEmpty()) {
                    EventBus.getDefault().post(
                        VoicePubHistoryMsgEvent(historyMessages.toMutableList())
                    )
                }
            }
        }
    }

    /**
     * Does nothing when the state is unchanged, so a repeated call does not update unRoomId or
     * resend messages. The backstage state is only recorded.
     */
    fun setCurrState(@MessageState msgCurrState:Int, unRoomId: Long = 0, sendInitial: Boolean = true) {
        if (this.msgCurrState != msgCurrState) {
            this.msgCurrState = msgCurrState
            when (this.msgCurrState) {
                HolderInstance.msgStateInRoom -> {
                    this.unRoomId = unRoomId
                    
                    if (sendInitial) {
                        // With 40 messages this posts 25 to 39 and sets historyLoadIndex to 25;
                        // with 15 or fewer it posts all and sets 0.
                        val startIndex = if (wrapperList.size > 15) wrapperList.size - 15 else 0
                        val subList = wrapperList.subList(startIndex, wrapperList.size)
                        EventBus.getDefault().post(VoicePubInitialMsgEvent(subList.toMutableList()))
                        historyLoadIndex = startIndex
                    }
                }
                HolderInstance.msgStateClose -> {
                    wrapperList.clear()
                    TopicSubscriber.unsubRoomTopic(this.unRoomId)
                    this.unRoomId = 0
                }
            }
        }

    }
    companion object{

        /**
         * Returns the shared fragment, creating it when onDestroyView has cleared it.
         */
        fun get():LiveVoiceRoomMessageFragment{
            if (HolderInstance.instance == null){
                HolderInstance.instance=LiveVoiceRoomMessageFragment()
            }
            return HolderInstance.instance!!
        }

        /**
         * Upper bound on buffered messages kept by addWrapper.
         */
        private const val MAX_WRAPPER_SIZE = 200
    }
}
