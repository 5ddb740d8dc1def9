/*
 * Wraps the relation and chat endpoints of RelationService: each public call packs its arguments
 * into a BaseParam and returns the service's LiveData unchanged, so callers observe the response
 * themselves. Share messages take a longer path. sendChatMsg goes through sendMsgCommon, which
 * checks for a bound phone, runs preCheck and may show a paid-chat tip. realSendMsg then posts the
 * payload while a local YoYoChatMsg is built, stored in the application's msgTraceIdMap under the
 * returned trace id, and notified. When the send response arrives, realSendMsg finds that message
 * by trace id, swaps its local id for the server chatMsgId and publishes the result, while follow
 * calls observe on the application's current activity.
 */
package os.imlive.main.vm

import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.drake.softinput.hideSoftInput
import com.lorbevia.im.api.events.BaseOpEvent
import com.lorbevia.im.util.EventBusUtils

import org.apache.commons.lang3.RandomStringUtils
import org.greenrobot.eventbus.EventBus

import os.imlive.framework.utils.LogUtil
import os.imlive.main.FloatingApplication
import os.imlive.main.R
import os.imlive.main.data.db.message.RemoteMessageDao
import os.imlive.main.data.http.ServiceFactory
import os.imlive.main.data.http.param.BaseParam
import os.imlive.main.data.http.param.CommonLastRecordIdParam
import os.imlive.main.data.http.param.CommonPageParam
import os.imlive.main.data.http.param.ContactPageParam
import os.imlive.main.data.http.param.FriendApplyOptParam
import os.imlive.main.data.http.param.FriendParam
import os.imlive.main.data.http.param.LiveFollowParam
import os.imlive.main.data.http.param.MultiFollowParam
import os.imlive.main.data.http.param.OnoffParam
import os.imlive.main.data.http.param.PageParam
import os.imlive.main.data.http.param.QuitContent
import os.imlive.main.data.http.param.RecomFriendsParam
import os.imlive.main.data.http.param.SearchFriendsParam
import os.imlive.main.data.http.param.SendMsgParam
import os.imlive.main.data.http.param.UserInfoParam
import os.imlive.main.data.http.param.VerifyOnlineParam
import os.imlive.main.data.http.param.VerifyUserOnlineParam
import os.imlive.main.data.http.response.BaseResponse
import os.imlive.main.data.http.service.RelationService
import os.imlive.main.data.im.NotifierLocal
import os.imlive.main.data.im.payload.chat.ChatShareInfo
import os.imlive.main.data.model.AddFriendBean
import os.imlive.main.data.model.ChatCardData
import os.imlive.main.data.model.ChatUser
import os.imlive.main.data.model.CommonInfo
import os.imlive.main.data.model.FriendApplyListBean
import os.imlive.main.data.model.FriendRecommendUser
import os.imlive.main.data.model.LiveUser
import os.imlive.main.data.model.RelationCount
import os.imlive.main.data.model.SendMsgResp
import os.imlive.main.data.model.SendType
import os.imlive.main.data.model.UserBase
import os.imlive.main.data.model.UserChatCheckInfo
import os.imlive.main.data.model.UserChatInfo
import os.imlive.main.data.model.UserInChatPayInfo
import os.imlive.main.data.model.UserInfo
import os.imlive.main.data.model.UserOnline
import os.imlive.main.data.model.YoYoChatMsg
import os.imlive.main.data.model.event.CommonEvent
import os.imlive.main.data.model.event.EventType
import os.imlive.main.data.model.event.FollowEvent
import os.imlive.main.data.repository.AppConfigSharedPreferences
import os.imlive.main.data.repository.UserInfoSharedPreferences
import os.imlive.main.kt.toast
import os.imlive.main.ui.live.widget.voice.showAuthDialog
import os.imlive.main.ui.widget.dialog.CommDialog
import os.imlive.main.util.MobAgent

class RelationViewModel : ViewModel() {
    /**
     * Created on first use under a lock, so every call made through this view model shares one
     * service instance.
     */
    private val apiService: RelationService by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ServiceFactory.create(RelationService::class.java)
    }

    /**
     * Member extension, so it can only be called where this view model is in scope, as sendChatMsg
     * does. Builds an outgoing message with direction 1, state 0, beSupported 1, the current time
     * and a fresh local id. Through the activity's ChatViewModel it also marks the conversation as
     * supported and, for the auto-message entrance, marks the auto say-hi message as read.
     */
    fun AppCompatActivity.buildBaseChatMsg(chatUser: ChatUser, fromAutoMsgEntrance: Boolean = false): YoYoChatMsg {
        // viewModels is lazy and scoped to the activity, so the ChatViewModel is fetched only if a
        // branch below uses it, and it is the activity's own instance.
        val chatVM by viewModels<ChatViewModel>()
        val yoyoMsg = YoYoChatMsg().apply {
            setChatUser(chatUser)
            direction = 1
            time = System.currentTimeMillis()
            state = 0
            // 本地消息id
            setLocalMsgId()
            beSupported = 1
        }

        // The update is skipped when the stored flag already equals 1, so repeated sends to the
        // same user don't rewrite it.
        if (RemoteMessageDao.getMessageBeSupported(chatUser.id) != 1) {
            chatVM.setMessageBeSupportedByViewModel(chatUser.id, 1)
        }

        if (fromAutoMsgEntrance) {
            chatVM.setAutoSayHiMsgReadedByViewModel(chatUser.id)
        }

        return yoyoMsg
    }

    fun addFriend(tid: Long): LiveData<BaseResponse<AddFriendBean>> {
        return apiService.addFriend(BaseParam(FriendParam(tid)))
    }

    fun black(isOn: Boolean, tid: Long): LiveData<BaseResponse<Any>> {
        return apiService.black(BaseParam(OnoffParam(isOn, tid)))
    }

    fun count(): LiveData<BaseResponse<RelationCount>> {
        return apiService.count(BaseParam<Any>())
    }

    fun delFriend(tid: Long): LiveData<BaseResponse<AddFriendBean>> {
        return apiService.delFriend(BaseParam(FriendParam(tid)))
    }

    fun fetchBlacklist(page: Int, pageSize: Int): LiveData<BaseResponse<List<LiveUser>>> {
        return apiService.fetchBlacklist(BaseParam(PageParam(page, pageSize)))
    }

    fun fetchFans(fetchTid: Long, page: Int, pageSize: Int): LiveData<BaseResponse<List<LiveUser>>> {
        return apiService.fetchFans(
                BaseParam(
                        ContactPageParam(
                                fetchTid,
                                page,
                                pageSize
                        )
                )
        )
    }

    fun fetchFollows(fetchTid: Long, page: Int, pageSize: Int): LiveData<BaseResponse<List<LiveUser>>> {
        return apiService.fetchFollows(
                BaseParam(
                        ContactPageParam(
                                fetchTid,
                                page,
                                pageSize
                        )
                )
        )
    }

    fun fetchUserInChat(friendTid: Long): LiveData<BaseResponse<UserChatInfo>> {
        return apiService.fetchUserInChat(BaseParam(UserInfoParam(friendTid)))
    }

    fun fetchUserInChatPay(anchorTid: Long): LiveData<BaseResponse<UserInChatPayInfo>> {
        return apiService.fetchUserInChatPay(BaseParam(UserInfoParam(anchorTid)))
    }

    /**
     * roomId 0 is passed to followForLive when no room is involved.
     */
    fun follow(isFollow: Boolean, fetchTid: Long): LiveData<BaseResponse<Any>> {
        return realFollow(isFollow, fetchTid, 0, MutableLiveData())
    }

    /**
     * Same follow path, but records the room where the follow happened.
     */
    fun follow(isFollow: Boolean, fetchTid: Long, roomId: Long): LiveData<BaseResponse<Any>> {
        return realFollow(isFollow, fetchTid, roomId, MutableLiveData())
    }

    /**
     * The list and its entries may be null; they are passed to the request as given.
     */
    fun followMulti(followIds: List<Long?>?): LiveData<BaseResponse<Any>> {
        return apiService.multiFollow(
                BaseParam(
                        MultiFollowParam(
                                followIds
                        )
                )
        )
    }

    fun friendApplyList(page: Int, pageSize: Int): LiveData<BaseResponse<List<FriendApplyListBean>>> {
        return apiService.friendApplyList(BaseParam(CommonPageParam(page, pageSize)))
    }

    fun friendApplyListClear(lastRecordId: Long): LiveData<BaseResponse<Any>> {
        return apiService.friendApplyListClear(BaseParam(CommonLastRecordIdParam(lastRecordId)))
    }

    fun friendApplyOpt(isAgree: Boolean, tid: Long): LiveData<BaseResponse<Any>> {
        return apiService.friendApplyOpt(BaseParam(FriendApplyOptParam(isAgree, tid)))
    }

    fun getCardInfo(friendTid: Long): LiveData<BaseResponse<ChatCardData>> {
        return apiService.getCardInfo(BaseParam(UserInfoParam(friendTid)))
    }

    fun getFriendList(page: Int, pageSize: Int): LiveData<BaseResponse<List<UserBase>>> {
        // Reuses RecomFriendsParam with no keyword; callers pass the limit as page and the offset
        // as pageSize, so pageSize goes by name to offset, the slot recomFriends fills positionally.
        return apiService.getFriendList(BaseParam(RecomFriendsParam(page, offset = pageSize)))
    }

    fun getQuitExpression(anchorTid: Long): LiveData<BaseResponse<QuitContent>> {
        // Sends the same VerifyUserOnlineParam as verifyUserOnline, carrying only the anchor id.
        return apiService.getQuitExpression(BaseParam(VerifyUserOnlineParam(anchorTid)))
    }

    fun preCheck(friendTid: Long): LiveData<BaseResponse<UserChatCheckInfo>> {
        return apiService.preCheck(BaseParam(UserInfoParam(friendTid)))
    }

    fun recomFriends(page: Int, keyword: String?, pageSize: Int): LiveData<BaseResponse<List<FriendRecommendUser>>> {
        return apiService.recomFriends(BaseParam(RecomFriendsParam(page, keyword, pageSize)))
    }

    fun registerJump(): LiveData<BaseResponse<CommonInfo>> {
        return apiService.registerJump(BaseParam<Any>())
    }

    fun searchUser(keyword: String): LiveData<BaseResponse<List<UserInfo>>> {
        // Only keyword is set; the other SearchFriendsParam fields keep their defaults.
        return apiService.searchUser(BaseParam(SearchFriendsParam(keyword = keyword)))
    }

    /**
     * Sends a live or moment share card to chatUser. sendMsgCommon runs the preCheck callback
     * before doSend, so chatId already holds the server's msgChatId when the payload goes out.
     * sendFinish receives the locally built message, not the server response.
     */
    fun sendChatMsg(
        context: AppCompatActivity,
        chatUser: ChatUser,
        shareInfo: ChatShareInfo?,
        sendFinish: (YoYoChatMsg) -> Unit
    ) {
        // Stays empty until the preCheck response supplies msgChatId.
        var chatId: String = ""

        sendMsgCommon(
            context,
            chatUser.id,
            SendType.SHARE,
            { chatId = it.msgChatId },
            {
                // A null share is only logged, after the phone and pre-check steps have already
                // run; nothing is sent or shown.
                if (shareInfo == null) {
                    LogUtil.logError("ChatFragmentBase", "shareInfo is null")
                    return@sendMsgCommon
                }

                // The trace id ties this request to the local message built below; the completion
                // callback is a no-op here.
                val traceId =
                    realSendMsg(context, shareInfo.toJson(), chatId, chatUser.id, {})
                // Built through the member extension with fromAutoMsgEntrance false, so only the
                // supported-flag side effect can apply.
                with(context.buildBaseChatMsg(chatUser)) {
                    // shareType 0 means a live share; any other value is treated as a moment
                    // share, both here and for the default text.
                    payLoadType =
                        if (shareInfo.shareType == 0) "USER_LIVE_SHARE" else "USER_MOMENT_SHARE"
                    headwear = chatUser.headwearUrl
                    val defaultMsg = context.getString(
                        if (shareInfo.shareType == 0) {
                            R.string.chat_sharing_live
                        } else {
                            R.string.chat_sharing_moment
                        }
                    )
                    // Remote, displayed and notice content all come from one localized
                    // placeholder; the share JSON travels only in the request body.
                    remoteContent = defaultMsg
                    noticeShowContent = this.name + ":" + defaultMsg

                    content = remoteContent

                    coverUrl = shareInfo.coverUrl
                    hotValue = shareInfo.hotValue
                    moduleType = shareInfo.moduleType
                    shareUnModuleId = shareInfo.shareUnModuleId
                    momentId = shareInfo.momentId
                    momentVideoCover = shareInfo.momentVideoCover
                    shareType = shareInfo.shareType

                    // The entry is stored after realSendMsg has returned. The response observer
                    // reads this map by trace id and skips the local-id update if the entry is not
                    // there yet.
                    FloatingApplication.getInstance().msgTraceIdMap[traceId] = this
                    NotifierLocal.notify(this)

                    sendFinish(this)
                }
            }
        )
    }

    /**
     * Shared gate for sends. It stops with an auth dialog when the phone-binding flag is false or
     * unset; otherwise it runs preCheck and passes its data to usePreCheck before any send. doSend
     * runs at once for free chats or when the tip is suppressed, and otherwise only from the tip's
     * confirm button. A failed preCheck only shows its message.
     */
    private fun sendMsgCommon(
        activity: AppCompatActivity,
        chatTid: Long,
        sendType: SendType,
        usePreCheck: (UserChatCheckInfo) -> Unit,
        doSend: (SendType) -> Unit,
    ) {
        if (!UserInfoSharedPreferences.getAppInfoBoolean(
                FloatingApplication.getInstance(),
                UserInfoSharedPreferences.BIND_PHONE,
                false
            )
        ) {
            activity.hideSoftInput()
            activity.showAuthDialog(null)
            return
        }
        // Observed with the activity as lifecycle owner, so the callback stops once the activity
        // is destroyed.
        preCheck(chatTid).observe(activity) {
            if (!it.succeed()) {
                toast(it.msg)
                return@observe
            }
            usePreCheck(it.data!!)

            // An unset preference reads as -1, so the tip always appears for paid chats until the
            // stored value becomes 1.
            if (!it.data!!.free) {
                // 1 means the user chose not to see the paid-chat tip again
                if (AppConfigSharedPreferences.getAppInfoInt(
                        activity, AppConfigSharedPreferences.IS_CHAT_TIP_SHOW, -1
                    ) != 1
                ) {
                    // Single-button tip tied to IS_CHAT_TIP_SHOW through setNotShowId; in this
                    // path doSend runs only from the confirm click.
                    CommDialog.Builder(activity)
                        .setShowMultiButton(false)
                        .setTitle(activity.getString(R.string.common_app_tip))
                        .setContent(it.data!!.content)
                        .setConfirmBtnText(activity.getString(R.string.common_ok))
                        .setConfirmClickListener {
                            MobAgent.pushClickRoomMessageSendPay(activity)
                            doSend(sendType)
                        }
                        .setNotShowId(AppConfigSharedPreferences.IS_CHAT_TIP_SHOW)
                        .build()
                } else {
                    doSend(sendType)
                }
            } else {
                doSend(sendType)
            }
        }
    }

    /**
     * A null id or null content becomes an empty string, so the request never carries nulls in
     * these fields.
     */
    fun sendMsg(chatMsgId: String?, content: String?, chatTid: Long): LiveData<BaseResponse<SendMsgResp>> {
        return apiService.sendMsg(BaseParam(SendMsgParam(content ?: "", chatMsgId ?: "", chatTid)))
    }

    fun verifyOnline(tids: List<Long>): LiveData<BaseResponse<List<Boolean>>> {
        return apiService.verifyOnline(BaseParam(VerifyOnlineParam(tids)))
    }

    fun verifyUserOnline(anchorTid: Long): LiveData<BaseResponse<UserOnline>> {
        return apiService.verifyUserOnline(BaseParam(VerifyUserOnlineParam(anchorTid)))
    }

    /**
     * Returns followStatus, which is filled by postValue when followForLive answers. If the
     * application's current activity is not an AppCompatActivity, no request is made and this
     * method gives followStatus no value. Every response, success or failure, is also passed to
     * EventBus.c().l as a CommonFollow event carrying fetchTid and isFollow.
     */
    private fun realFollow(
        isFollow: Boolean,
        fetchTid: Long,
        roomId: Long,
        followStatus: MutableLiveData<BaseResponse<Any>>
    ): LiveData<BaseResponse<Any>> {
        val activity = FloatingApplication.getInstance().activity as? AppCompatActivity
        if (activity != null) {
            apiService.followForLive(BaseParam(LiveFollowParam(isFollow, fetchTid, roomId)))
                    .observe(
                            activity,
                            {
                                followStatus.postValue(it)
                                EventBus.getDefault()
                                        .post(
                                                CommonEvent(
                                                        EventType.CommonFollow,
                                                        FollowEvent(fetchTid, isFollow)
                                                )
                                        )
                            })
        }
        return followStatus
    }

    /**
     * Returns the trace id at once, before any response, so the caller can store its local message
     * under that id first. The outcome arrives later through the observer.
     */
    private fun realSendMsg(
        activity: AppCompatActivity, content: String, chatMsgId: String, chatTid: Long, sendFinish: () -> Unit
    ): String {
        val chatVM by activity.viewModels<ChatViewModel>()
        val traceId = RandomStringUtils.randomAlphanumeric(15)
        sendMsg(chatMsgId, content, chatTid).observe(activity) {
            // A failed send shows the server message as a toast, but the steps below still run.
            if (!it.isSucces()) {
                FloatingApplication.getInstance().showToast(it.msg)
            }
            // Both outcomes are published under the trace id, so listeners hear about failures as
            // well as successes.
            val result = if (it.isSucces()) BaseOpEvent.Result.SUCCESS else BaseOpEvent.Result.FAIL

            sendFinish()

            // A missing entry yields null, and the id update below is skipped.
            val msg = FloatingApplication.getInstance().msgTraceIdMap[traceId]
            if (it.data != null && msg != null) {
                // Replaces the message's local id with the server chatMsgId through the activity's
                // ChatViewModel.
                chatVM.updateMessageMsgIdByLocalId(it.data!!.chatMsgId, msg.localMsgId)
            }

            EventBusUtils.postPublishMessageEvent(traceId, result)
        }

        return traceId
    }
}
