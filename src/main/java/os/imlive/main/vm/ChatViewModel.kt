/*
 * The private-message data of the message tab, the say-hi folders, the notice lists and the chat
 * screen. Messages live in the account's local "messages" table (MessageDao, RemoteMessageDao);
 * this view model reads and changes them on a background thread and hands results to its
 * LiveData (or a callback) on the main thread.
 *
 * A conversation is one user's chat messages. fetchAllChatList shows each one as its newest
 * message carrying the conversation's unread total, and sorts it into a group by the
 * conversation's flags: automatic greetings nobody answered (auto say-hi), strangers' greetings or
 * unfollowed users nobody answered (say-hi folder), and everyone else (friends). The notice kinds
 * (official, secretary, visitors, activity and prop notices, interactions, friend news) show as
 * one row each. Contacts and older chat history also come from the server (ChatService).
 */
package os.imlive.main.vm

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import org.json.JSONObject
import os.imlive.framework.utils.LogUtil
import os.imlive.main.FloatingApplication
import os.imlive.main.data.db.message.MessageDao
import os.imlive.main.data.db.message.RemoteMessageDao
import os.imlive.main.data.http.ServiceFactory
import os.imlive.main.data.http.param.BaseParam
import os.imlive.main.data.http.param.ChatContactFetchParam
import os.imlive.main.data.http.param.ChatContactRemoveParam
import os.imlive.main.data.http.param.ChatHistoryFetchParam
import os.imlive.main.data.http.service.ChatService
import os.imlive.main.data.im.parser.ChatMessageParserTool
import os.imlive.main.data.im.payload.PayloadType
import os.imlive.main.data.model.ChatRemoteList
import os.imlive.main.data.model.ChatUser
import os.imlive.main.data.model.YoYoChatMsg
import os.imlive.main.data.model.event.MsgTypeEvent
import os.imlive.main.data.model.event.MsgUnReadEvent
import os.imlive.main.data.model.manager.UnreadCountLiveData
import os.imlive.main.data.repository.KV
import os.imlive.main.task.HistoryMsgTask

class ChatViewModel : BaseViewModel() {

    private val chatRemoteListLiveData = MutableLiveData<ChatRemoteList>()
    private val unreadLiveData = MutableLiveData<MsgUnReadEvent>()
    private val secretaryLiveData = MutableLiveData<MutableList<YoYoChatMsg>>()
    private val unFollowAndSayHiLiveData = MutableLiveData<MutableList<YoYoChatMsg>>()
    private val autoSayHiLiveData = MutableLiveData<MutableList<YoYoChatMsg>>()
    private val systemLiveData = MutableLiveData<List<YoYoChatMsg>>()
    private val systemActLiveData = MutableLiveData<List<YoYoChatMsg>>()
    private val systemPropLiveData = MutableLiveData<List<YoYoChatMsg>>()
    private val chatInfos = MutableLiveData<MutableList<YoYoChatMsg>>()
    private val chatHistoryListLiveData = MutableLiveData<MutableList<YoYoChatMsg>>()

    fun getChatRemoteListLiveData(): LiveData<ChatRemoteList> = chatRemoteListLiveData
    fun getUnreadLiveData(): LiveData<MsgUnReadEvent> = unreadLiveData
    fun getSecretaryLiveData(): LiveData<MutableList<YoYoChatMsg>> = secretaryLiveData
    fun getUnFollowAndSayHiLiveData(): LiveData<MutableList<YoYoChatMsg>> = unFollowAndSayHiLiveData
    fun getAutoSayHiLiveData(): LiveData<MutableList<YoYoChatMsg>> = autoSayHiLiveData
    fun getSystemLiveData(): LiveData<List<YoYoChatMsg>> = systemLiveData
    fun getSystemActLiveData(): LiveData<List<YoYoChatMsg>> = systemActLiveData
    fun getSystemPropLiveData(): LiveData<List<YoYoChatMsg>> = systemPropLiveData
    fun getChatInfos(): LiveData<MutableList<YoYoChatMsg>> = chatInfos
    fun getChatHistoryListLiveData(): LiveData<MutableList<YoYoChatMsg>> = chatHistoryListLiveData

    private val chatService: ChatService
        get() = ServiceFactory.create(ChatService::class.java)

    private fun db(): SQLiteDatabase = FloatingApplication.getInstance().sqliteInstance

    /** Runs block on the IO dispatcher; failures are logged and dropped. */
    private fun io(name: String, block: suspend () -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                block()
            } catch (e: Exception) {
                LogUtil.e(TAG, "$name failed: $e")
            }
        }
    }

    private suspend fun onMain(block: () -> Unit) = withContext(Dispatchers.Main) { block() }

    // ---- message tab ------------------------------------------------------------------------

    private class Conversation(
        val uid: Long,
        val unread: Int,
        val supported: Boolean,
        val userSupported: Boolean,
        val sayHi: Boolean,
        val autoSayHi: Boolean,
        val follow: Boolean
    ) {
        val group: Int
            get() = when {
                autoSayHi && !supported -> GROUP_AUTO_SAY_HI
                (!follow || sayHi) && !autoSayHi && !supported && !userSupported -> GROUP_SAY_HI
                else -> GROUP_FRIEND
            }
    }

    private fun loadConversations(): Map<Long, Conversation> {
        val result = LinkedHashMap<Long, Conversation>()
        val sql = "select uid, sum(unreadCount), max(beSupported), max(beUserSupported), max(isSayHiMsg)," +
                " max(isAutoSayHiMsg), max(isFollow) from messages where payLoadType in(${marks(USER_TYPES.size)}) group by uid"
        db().rawQuery(sql, USER_TYPES).use { c ->
            while (c.moveToNext()) {
                val uid = c.getLong(0)
                result[uid] = Conversation(uid, c.getInt(1), c.getInt(2) > 0, c.getInt(3) > 0,
                    c.getInt(4) > 0, c.getInt(5) > 0, c.getInt(6) > 0)
            }
        }
        return result
    }

    /** The newest message of every conversation, newest conversation first. */
    private fun latestUserMessages(): List<YoYoChatMsg> {
        val sql = "select * from messages where k_id in (select k_id from (select k_id, max(time) from messages" +
                " where payLoadType in(${marks(USER_TYPES.size)}) group by uid)) order by time desc"
        return query(sql, USER_TYPES)
    }

    private fun query(sql: String, args: Array<String>): MutableList<YoYoChatMsg> =
        db().rawQuery(sql, args).use { c: Cursor ->
            if (c.count == 0) ArrayList() else ArrayList(MessageDao.cursorToMessage(c))
        }

    private fun unreadOf(vararg types: PayloadType): Int {
        val args = types.map { it.name }.toTypedArray()
        db().rawQuery("select sum(unreadCount) from messages where payLoadType in(${marks(args.size)})", args).use { c ->
            return if (c.moveToFirst() && !c.isNull(0)) c.getInt(0) else 0
        }
    }

    private fun latestOf(type: PayloadType): YoYoChatMsg? =
        query("select * from messages where payLoadType=? order by time desc limit 1", arrayOf(type.name)).firstOrNull()

    /** Rebuilds the message tab: friends' conversations, the two say-hi groups and the notice rows. */
    fun fetchAllChatList() = io("fetchAllChatList") {
        val conversations = loadConversations()
        val list = ChatRemoteList()
        var total = 0
        for (msg in latestUserMessages()) {
            val conv = conversations[msg.uid] ?: continue
            msg.unreadCount = conv.unread
            total++
            when (conv.group) {
                GROUP_AUTO_SAY_HI -> {
                    list.messagesAutoSayHiList.add(msg)
                    list.countAutoSayHiUnRead += conv.unread
                }
                GROUP_SAY_HI -> {
                    list.messagesUnFollowAndSayHiList.add(msg)
                    list.countUnFollowAndSayHiUnRead += conv.unread
                }
                else -> list.messages_friend.add(msg)
            }
        }
        for (type in NOTICE_TYPES) {
            val latest = latestOf(type) ?: continue
            latest.unreadCount = unreadOf(type)
            list.messages_friend.add(latest)
            total++
        }
        list.count_total = total
        chatRemoteListLiveData.postValue(list)
    }

    /** Unread totals of the message-centre tabs, one MsgUnReadEvent per tab. */
    fun getUnreadCount() = io("getUnreadCount") {
        val events = listOf(
            MsgUnReadEvent(MsgTypeEvent.ALL_NOTICE, unreadOf(PayloadType.OFFICIAL, PayloadType.ACT_NOTICE_MSG, PayloadType.PROP_NOTICE_MSG)),
            MsgUnReadEvent(MsgTypeEvent.WATCHING_YOU, unreadOf(PayloadType.WATCHING_YOU)),
            MsgUnReadEvent(MsgTypeEvent.INTERACTION, unreadOf(PayloadType.INTERACTION)),
            MsgUnReadEvent(MsgTypeEvent.FRIEND_NOTICE, unreadOf(PayloadType.FRIEND_NOTICE))
        )
        // setValue delivers each event to the observers; postValue would keep only the last.
        onMain { events.forEach { unreadLiveData.value = it } }
    }

    /** Total of unread messages for the message tab's badge (UnreadCountLiveData). */
    fun fetchUnreadCount() = io("fetchUnreadCount") {
        val all = (USER_TYPES.map { PayloadType.valueOf(it) } + NOTICE_TYPES).toTypedArray()
        UnreadCountLiveData.getInstance().setUnreadCount(unreadOf(*all))
    }

    /** Marks every message read. */
    fun ignoreUnreadCount() = io("ignoreUnreadCount") {
        db().execSQL("update messages set unreadCount=? where unreadCount<>?", arrayOf<Any>(0, 0))
        refreshCounts()
    }

    fun ignoreUnreadCountAutoSayHi() = io("ignoreUnreadCountAutoSayHi") {
        markGroupRead(GROUP_AUTO_SAY_HI)
        refreshCounts()
    }

    fun ignoreUnreadCountUnFollowAndSayHi() = io("ignoreUnreadCountUnFollowAndSayHi") {
        markGroupRead(GROUP_SAY_HI)
        refreshCounts()
    }

    private fun markGroupRead(group: Int) {
        val uids = loadConversations().values.filter { it.group == group }.map { it.uid }
        for (uid in uids) {
            RemoteMessageDao.UpdateMessageByUid(uid)
        }
    }

    /**
     * Marks the message-tab row with this local id read: a user's whole conversation, or all
     * messages of a notice kind.
     */
    fun updateMsgRead(localMsgId: String?) = io("updateMsgRead") {
        if (localMsgId.isNullOrEmpty()) return@io
        val msg = query("select * from messages where localMsgId=? limit 1", arrayOf(localMsgId)).firstOrNull() ?: return@io
        if (msg.payLoadType in USER_TYPES) {
            RemoteMessageDao.UpdateMessageByUid(msg.uid)
        } else {
            MessageDao.setPayloadTypeMsgAllRead(msg.payLoadType)
        }
        refreshCounts()
    }

    fun setPayloadTypeMsgAllRead(payloadType: String?) = io("setPayloadTypeMsgAllRead") {
        if (payloadType.isNullOrEmpty()) return@io
        MessageDao.setPayloadTypeMsgAllRead(payloadType)
        refreshCounts()
    }

    /** Marks the conversation with uid read. */
    fun UpdateMessageByUid(uid: Long) = io("UpdateMessageByUid") {
        RemoteMessageDao.UpdateMessageByUid(uid)
        refreshCounts()
    }

    private suspend fun refreshCounts() {
        onMain { fetchUnreadCount() }
    }

    // ---- deleting ---------------------------------------------------------------------------

    /** Deletes the conversation with msg's user here and in the server's contact list. */
    fun deleteUserMessage(msg: YoYoChatMsg?) = io("deleteUserMessage") {
        val uid = msg?.uid ?: return@io
        MessageDao.DeleteMessageByUid(uid)
        refreshCounts()
        try {
            chatService.removeContact(BaseParam(ChatContactRemoveParam(uid)))
        } catch (e: Exception) {
            LogUtil.e(TAG, "removeContact $uid failed: $e")
        }
    }

    fun deleteSystemMessage() = deleteAndRefresh("deleteSystemMessage") { MessageDao.DeletefSystemMessage() }
    fun deletesSecretaryMessage() = deleteAndRefresh("deletesSecretaryMessage") { MessageDao.DeleteSecretaryMessage() }
    fun deleteWatchingYouMessage() = deleteAndRefresh("deleteWatchingYouMessage") { MessageDao.deleteWatchingYouMessage() }
    fun deleteActNoticeMessage() = deleteAndRefresh("deleteActNoticeMessage") { MessageDao.deleteActNoticeMessage() }
    fun deletePropNoticeMessage() = deleteAndRefresh("deletePropNoticeMessage") { MessageDao.deletePropNoticeMessage() }
    fun deleteInteractionMessage() = deleteAndRefresh("deleteInteractionMessage") { MessageDao.deleteInteractionMessage() }
    fun deleteFriendNoticeMessage() = deleteAndRefresh("deleteFriendNoticeMessage") { MessageDao.deleteFriendNoticeMessage() }

    fun deleteAutoSayHiMessage() = deleteAndRefresh("deleteAutoSayHiMessage") {
        MessageDao.deleteAutoSayHiMessage()
        autoSayHiLiveData.postValue(ArrayList())
    }

    fun deleteUnFollowAndSayHiMessage() = deleteAndRefresh("deleteUnFollowAndSayHiMessage") {
        MessageDao.deleteUnFollowAndSayHiMessage()
        unFollowAndSayHiLiveData.postValue(ArrayList())
    }

    private fun deleteAndRefresh(name: String, delete: () -> Unit) = io(name) {
        delete()
        refreshCounts()
    }

    // ---- flags of a conversation -------------------------------------------------------------

    /** supported 1: the conversation is a real chat (the user answered); 0: it is not (any more). */
    fun setMessageBeSupportedByViewModel(uid: Long, supported: Int) = io("setMessageBeSupported") {
        db().execSQL("update messages set beSupported=? where uid=?", arrayOf<Any>(supported, uid))
    }

    fun setAutoSayHiMsgReadedByViewModel(uid: Long) = io("setAutoSayHiMsgReaded") {
        MessageDao.setAutoSayHiMsgReadedByViewModel(uid)
        refreshCounts()
    }

    // ---- folders and notice lists ------------------------------------------------------------

    fun fetchSecretaryList() = io("fetchSecretaryList") {
        secretaryLiveData.postValue(ArrayList(MessageDao.getSecretaryMessage()))
    }

    fun fetchUnFollowAndSayHiList() = io("fetchUnFollowAndSayHiList") {
        unFollowAndSayHiLiveData.postValue(latestOfGroup(GROUP_SAY_HI))
    }

    fun fetchAutoSayHiList() = io("fetchAutoSayHiList") {
        autoSayHiLiveData.postValue(latestOfGroup(GROUP_AUTO_SAY_HI))
    }

    private fun latestOfGroup(group: Int): MutableList<YoYoChatMsg> {
        val conversations = loadConversations()
        val result = ArrayList<YoYoChatMsg>()
        for (msg in latestUserMessages()) {
            val conv = conversations[msg.uid] ?: continue
            if (conv.group == group) {
                msg.unreadCount = conv.unread
                result.add(msg)
            }
        }
        return result
    }

    /** Official notices, 20 a page from row offset start. */
    fun getSystemChatList(start: Int) = io("getSystemChatList") {
        systemLiveData.postValue(MessageDao.getSystemMessagePageByUid(start))
    }

    fun getSystemActChatList(start: Int) = io("getSystemActChatList") {
        systemActLiveData.postValue(MessageDao.getSystemActMessagePageByUid(start))
    }

    fun getSystemPropChatList(start: Int) = io("getSystemPropChatList") {
        systemPropLiveData.postValue(MessageDao.getSystemPropMessagePageByUid(start))
    }

    /** Messages of the system accounts, limit rows after offset, newest first, to onResult on the main thread. */
    fun getSystemChatList(limit: Int, offset: Int, onResult: (MutableList<YoYoChatMsg>) -> Unit) = io("getSystemChatList") {
        val list = ArrayList(MessageDao.getSystemChatList(limit, offset))
        onMain { onResult(list) }
    }

    /**
     * Recent conversations (newest first, at most limit) for picking a user to share with;
     * excludeSayHi leaves out strangers' and automatic greetings nobody answered.
     */
    fun getRecentChatUsers(limit: Int, excludeSayHi: Boolean, onSuccess: (List<YoYoChatMsg>) -> Unit) = io("getRecentChatUsers") {
        val conversations = loadConversations()
        val list = latestUserMessages()
            .filter { msg -> !excludeSayHi || conversations[msg.uid]?.group == GROUP_FRIEND }
            .take(limit)
        onMain { onSuccess(list) }
    }

    // ---- one chat ----------------------------------------------------------------------------

    /** A page of the local conversation with uid (20 messages from offset), oldest first, to getChatInfos. */
    fun getPersonalChatList(uid: Long, offset: Int) = io("getPersonalChatList") {
        chatInfos.postValue(ArrayList(MessageDao.getMessagePageByUid(uid, offset)))
    }

    /**
     * Older messages of the conversation with uid from the server: fetchNum messages before
     * lastMsgId (0 for the newest), to getChatHistoryListLiveData. A failed request delivers an
     * empty list so the screen can end its refresh.
     */
    fun getChatHistoryList(fetchNum: Int, lastMsgId: Long, uid: Long, activity: AppCompatActivity?, chatUser: ChatUser?) {
        viewModelScope.launch {
            val list = withContext(Dispatchers.IO) {
                try {
                    val response = chatService.historyFetch(BaseParam(ChatHistoryFetchParam(fetchNum, lastMsgId, uid)))
                    if (response != null && response.succeed()) {
                        response.data.orEmpty().mapNotNull { parseHistory(it.chatContent) }.toMutableList()
                    } else {
                        ArrayList()
                    }
                } catch (e: Exception) {
                    LogUtil.e(TAG, "historyFetch failed: $e")
                    ArrayList<YoYoChatMsg>()
                }
            }
            chatHistoryListLiveData.value = list
        }
    }

    /** A history entry carries the IM message as JSON, either whole ({"data":{...}}) or only its data part. */
    private fun parseHistory(content: String?): YoYoChatMsg? {
        if (content.isNullOrEmpty()) return null
        return try {
            val root = JSONObject(content)
            val data = root.optJSONObject("data") ?: root
            val name = data.optString("payloadType")
            val type = PayloadType.valueOf(name)
            ChatMessageParserTool.parseChatMessage(data, type, name)?.also {
                it.state = 1
                it.unreadCount = 0
            }
        } catch (e: Exception) {
            LogUtil.e(TAG, "unreadable history entry: $e")
            null
        }
    }

    /** Stores a message the user sent (or a local one) in the conversation. */
    fun saveMsgTo(msg: YoYoChatMsg?) = io("saveMsgTo") {
        val message = msg ?: return@io
        MessageDao.insertMessage(message)
    }

    /** After the server confirmed a sent message, gives the stored copy its server id. */
    fun updateMessageMsgIdByLocalId(msgId: Long, localMsgId: String?) = io("updateMessageMsgIdByLocalId") {
        if (localMsgId.isNullOrEmpty()) return@io
        MessageDao.UpdateMsgIdByLocalMsdId(msgId, localMsgId)
    }

    /** Stores the send state of msg: 0 sending, 1 sent, 2 failed. */
    fun updateMsgStateLocalList(msg: YoYoChatMsg?, state: Int) = io("updateMsgStateLocalList") {
        val localMsgId = msg?.localMsgId ?: return@io
        MessageDao.UpdateMessageStateByLocalId(state, localMsgId)
    }

    fun updateMsgStateLocal(msg: YoYoChatMsg?, state: Int) = updateMsgStateLocalList(msg, state)

    // ---- contacts from the server -------------------------------------------------------------

    /**
     * Fills the local store with the server's contact list (each contact's last message), page by
     * page, once per app version; then refreshes the message tab and the unread badge.
     */
    fun fetchAllContacts() = io("fetchAllContacts") {
        var lastId = 0L
        var pages = 0
        while (pages < MAX_CONTACT_PAGES) {
            val response = chatService.fetchContacts(BaseParam(ChatContactFetchParam(CONTACT_PAGE, lastId)))
            if (response == null || !response.succeed()) return@io
            val contacts = response.data.orEmpty()
            for (contact in contacts) {
                if (contact.lastMsgId != 0L && MessageDao.isExistMessage(contact.lastMsgId)) continue
                MessageDao.insertMessage(contact.toYoYoChatMsg())
            }
            pages++
            if (contacts.size < CONTACT_PAGE) break
            val next = contacts.last().id
            if (next == lastId) break
            lastId = next
        }
        KV.setBoolean(HistoryMsgTask.getHistoryMsgKEY(), true)
        onMain {
            fetchAllChatList()
            fetchUnreadCount()
        }
    }

    companion object {
        private const val TAG = "ChatViewModel"
        private const val GROUP_FRIEND = 0
        private const val GROUP_SAY_HI = 1
        private const val GROUP_AUTO_SAY_HI = 2
        private const val CONTACT_PAGE = 50
        private const val MAX_CONTACT_PAGES = 40

        /** Payload types of the messages between two users. */
        private val USER_TYPES: Array<String> = arrayOf(
            PayloadType.USER_TEXT_LINK, PayloadType.USER_TEXT, PayloadType.USER_GIFT, PayloadType.USER_IMG,
            PayloadType.USER_EXPRESSION, PayloadType.USER_AUDIO, PayloadType.USER_KNOCK, PayloadType.RELATION_GREET,
            PayloadType.HEARTBEAT_LINE_MSG, PayloadType.USER_LIVE_SHARE, PayloadType.USER_MOMENT_SHARE
        ).map { it.name }.toTypedArray()

        /** Notice kinds, each shown as one row on the message tab. */
        private val NOTICE_TYPES = listOf(
            PayloadType.OFFICIAL, PayloadType.SECRETARY, PayloadType.WATCHING_YOU, PayloadType.ACT_NOTICE_MSG,
            PayloadType.PROP_NOTICE_MSG, PayloadType.INTERACTION, PayloadType.FRIEND_NOTICE
        )

        private fun marks(n: Int) = List(n) { "?" }.joinToString(",")
    }
}
