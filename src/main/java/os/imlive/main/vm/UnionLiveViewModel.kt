/*
 * Backs a union live room, where several anchors share one room, and is the single place its
 * screens go to for server calls. It holds two LiveData values that screens share: the room entry
 * data and a rendering flag. Every other method creates a UnionLiveService through ServiceFactory,
 * wraps its arguments in a BaseParam and hands back that service's LiveData unchanged. Callers
 * must observe that LiveData to get the result, and nothing is cached or retried here. Many board,
 * gift-suit and voice calls read the room id from LiveUnionManager.instance.lid instead of taking
 * it as a parameter, so that id must be set before they are used.
 */
package os.imlive.main.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import os.imlive.main.data.http.ServiceFactory
import os.imlive.main.data.http.param.AudiencesParam
import os.imlive.main.data.http.param.BaseParam
import os.imlive.main.data.http.param.EnterLidParam
import os.imlive.main.data.http.param.ExitLiveParam
import os.imlive.main.data.http.param.GiftNewUserParam
import os.imlive.main.data.http.param.GiftSendSuitParam
import os.imlive.main.data.http.param.GlobalBarrageParam
import os.imlive.main.data.http.param.LidPageParam
import os.imlive.main.data.http.param.LidParam
import os.imlive.main.data.http.param.LidTidParam
import os.imlive.main.data.http.param.LiveAnchorInfoList
import os.imlive.main.data.http.param.LiveResourceParam
import os.imlive.main.data.http.param.ModuleParam
import os.imlive.main.data.http.param.OnlineAnchors
import os.imlive.main.data.http.param.SearchUserRoomParam
import os.imlive.main.data.http.param.ULiveLinkVoiceSilenceParam
import os.imlive.main.data.http.param.UnionAdminParam
import os.imlive.main.data.http.param.UnionAnchorParam
import os.imlive.main.data.http.param.UnionFollowParam
import os.imlive.main.data.http.param.UnionForbidParam
import os.imlive.main.data.http.param.UnionSendGiftBagParam
import os.imlive.main.data.http.param.UnionSendGiftParam
import os.imlive.main.data.http.param.UnionUserParam
import os.imlive.main.data.http.param.UnionUsersParam
import os.imlive.main.data.http.response.BaseResponse
import os.imlive.main.data.http.service.UnionLiveService
import os.imlive.main.data.model.AgoraChannelToken
import os.imlive.main.data.model.ChatWorldModel
import os.imlive.main.data.model.GiftList
import os.imlive.main.data.model.LiveResourceInfo
import os.imlive.main.data.model.LiveUnionEntryData
import os.imlive.main.data.model.LiveUnionInfoData
import os.imlive.main.data.model.LiveUserInfo
import os.imlive.main.data.model.MixScuffleBoard
import os.imlive.main.data.model.NewAudiencesInfo
import os.imlive.main.data.model.RoomGiftSend
import os.imlive.main.data.model.SearchUserRoom
import os.imlive.main.data.model.ULiveVoiceApplyUserList
import os.imlive.main.data.model.ULiveVoiceCallInfo
import os.imlive.main.data.model.ULiveVoiceCallUserList
import os.imlive.main.data.model.UnionAnchorFollowBean
import os.imlive.main.data.model.UnionAnchorInfo
import os.imlive.main.data.model.UnionFightCrossWheelBean
import os.imlive.main.data.model.UnionFightPersonalBean
import os.imlive.main.data.model.UnionFightTeamBean
import os.imlive.main.data.model.UnionGiftSend
import os.imlive.main.data.model.UnionLiveUser
import os.imlive.main.ui.live.currOriginInfo
import os.imlive.main.ui.live.dialog.RoomModule
import os.imlive.main.ui.live.manager.LiveUnionManager

/**
 * Holds no request state of its own: each call builds its own parameters, so calls may run in any
 * order and overlap.
 */
class UnionLiveViewModel : ViewModel() {

    /**
     * Entry data shared between observers; it starts with no value, so observers receive nothing
     * until setLiveUnionEntryLiveData is called.
     */
    private val mLiveUnionEntryLiveData = MutableLiveData<LiveUnionEntryData>()

    /**
     * postValue lets any thread publish the data; delivery happens later on the main thread, and
     * if several posts arrive before then, only the last is delivered.
     */
    fun setLiveUnionEntryLiveData(liveEntryData: LiveUnionEntryData) {
        mLiveUnionEntryLiveData.postValue(liveEntryData)
    }

    /**
     * Returns the mutable holder itself, so a caller can also write to it directly, bypassing
     * postValue.
     */
    fun getLiveUnionEntryLiveData(): MutableLiveData<LiveUnionEntryData> {
        return mLiveUnionEntryLiveData
    }

    /**
     * Rendering flag with no initial value; observers see nothing until setRendering is first
     * called.
     */
    private val mRenderingLiveData = MutableLiveData<Boolean>()

    fun setRendering(rendering: Boolean) {
        mRenderingLiveData.postValue(rendering)
    }

    fun getRenderingLiveData(): MutableLiveData<Boolean> {
        return mRenderingLiveData
    }

    /**
     * Origin info is optional: when currOriginInfo or its fields are null, the request carries ""
     * as the origin and 0L as the follow id instead of failing.
     */
    fun enterUnionLive(lid: Long): LiveData<BaseResponse<LiveUnionEntryData>> =
        ServiceFactory.create(UnionLiveService::class.java).enterUnionLive(
            BaseParam(EnterLidParam(lid, currOriginInfo?.origin?.toString() ?: "", currOriginInfo?.followId ?: 0L))
        )

    /**
     * The constants 1000 and 0 are always sent in front of lid; the caller supplies only the room
     * id.
     */
    fun fetchGifts(lid: Long): LiveData<BaseResponse<GiftList>> =
        ServiceFactory.create(UnionLiveService::class.java).fetchGifts(BaseParam(GiftNewUserParam(1000, 0, lid)))

    fun getRoomResourceList(type: Int): LiveData<BaseResponse<List<LiveResourceInfo>>> =
        ServiceFactory.create(UnionLiveService::class.java).getRoomResourceList(BaseParam(LiveResourceParam(type)))

    /**
     * By default this asks for page 0 with a page size of 100. The admin and noble lookups below
     * use the same AudiencesParam shape and differ only in the endpoint.
     */
    fun fetchAudiencesInfo(liveId: Long, pageSize: Int = 100, page: Int = 0): LiveData<BaseResponse<NewAudiencesInfo>> =
        ServiceFactory.create(UnionLiveService::class.java).fetchAudiencesInfo(BaseParam(AudiencesParam(liveId, pageSize, page)))

    fun fetchAdminInfo(liveId: Long, pageSize: Int = 100, page: Int = 0): LiveData<BaseResponse<NewAudiencesInfo>> =
        ServiceFactory.create(UnionLiveService::class.java).fetchAdminInfo(BaseParam(AudiencesParam(liveId, pageSize, page)))

    fun fetchNobleInfo(liveId: Long, pageSize: Int = 100, page: Int = 0): LiveData<BaseResponse<NewAudiencesInfo>> =
        ServiceFactory.create(UnionLiveService::class.java).fetchNobleInfo(BaseParam(AudiencesParam(liveId, pageSize, page)))

    fun sendGlobalBarrage(body: String, roomId: Long, type: String): LiveData<BaseResponse<ChatWorldModel>> =
        ServiceFactory.create(UnionLiveService::class.java).sendGlobalBarrage(BaseParam(GlobalBarrageParam(body, roomId, type)))

    /**
     * Takes no input, so the request body is an empty object wrapped in BaseParam.
     */
    fun getChatWorldNum(): LiveData<BaseResponse<ChatWorldModel>> =
        ServiceFactory.create(UnionLiveService::class.java).getChatWorldNum(BaseParam(Any()))

    /**
     * ExitLiveParam is reused here only to carry the room id.
     */
    fun likeOperation(lid: Long): LiveData<BaseResponse<Any>> =
        ServiceFactory.create(UnionLiveService::class.java).like(BaseParam(ExitLiveParam(lid)))

    /**
     * The page size is fixed at 100, so the caller chooses only which page to load;
     * getGiftUserList follows the same rule.
     */
    fun getGiftAnchorList(lid: Long, page: Int): LiveData<BaseResponse<List<LiveAnchorInfoList>>> =
        ServiceFactory.create(UnionLiveService::class.java).getGiftAnchorList(BaseParam(UnionUsersParam(lid, 100, page)))

    fun getGiftUserList(lid: Long, page: Int): LiveData<BaseResponse<List<LiveAnchorInfoList>>> =
        ServiceFactory.create(UnionLiveService::class.java).getGiftUserList(BaseParam(UnionUsersParam(lid, 100, page)))

    /**
     * Sends the same body as enterUnionLive, but takes the room id from LiveUnionManager, so it
     * reflects whichever room the manager currently holds.
     */
    fun getAnchorFollow(): LiveData<BaseResponse<List<UnionAnchorFollowBean>>> =
        ServiceFactory.create(UnionLiveService::class.java).getAnchorFollow(
            BaseParam(EnterLidParam(LiveUnionManager.instance.lid, currOriginInfo?.origin?.toString() ?: "", currOriginInfo?.followId ?: 0L))
        )

    /**
     * The order is swapped when the parameter is built: anchorId comes first and isFollow second.
     * The response type is a star projection, so callers can check only the common BaseResponse
     * fields.
     */
    fun follow(isFollow: Boolean, anchorId: Long): LiveData<BaseResponse<*>> =
        ServiceFactory.create(UnionLiveService::class.java).follow(BaseParam(UnionFollowParam(anchorId, isFollow)))

    fun onlineData(lid: Long): LiveData<BaseResponse<UnionLiveUser>> =
        ServiceFactory.create(UnionLiveService::class.java).onlineData(BaseParam(LidParam(lid)))

    fun fetchAnchorInfo(liveId: Long, anchorId: Long, index: Int): LiveData<BaseResponse<UnionAnchorInfo>> =
        ServiceFactory.create(UnionLiveService::class.java).fetchAnchorInfo(BaseParam(UnionAnchorParam(liveId, anchorId, index)))

    /**
     * Always requests the first page (0) with a size of 10; there is no paging beyond that.
     */
    fun getOnLineAnchorList(lid: Long): LiveData<BaseResponse<OnlineAnchors>> =
        ServiceFactory.create(UnionLiveService::class.java).getOnLineAnchorList(BaseParam(UnionUsersParam(lid, 10, 0)))

    fun setForbidStatus(lid: Long, uid: Long, isForbid: Boolean): LiveData<BaseResponse<Any>> =
        ServiceFactory.create(UnionLiveService::class.java).setForbidStatus(BaseParam(UnionForbidParam(lid, uid, isForbid)))

    fun fightTeamBoard(lid: Long): LiveData<BaseResponse<UnionFightTeamBean>> =
        ServiceFactory.create(UnionLiveService::class.java).fightTeamBoard(
            BaseParam(EnterLidParam(lid, currOriginInfo?.origin?.toString() ?: "", currOriginInfo?.followId ?: 0L))
        )

    /**
     * The cross-wheel and cross-team boards both return UnionFightCrossWheelBean and send the
     * manager's room id with the origin info.
     */
    fun fightCrossWheelBoard(): LiveData<BaseResponse<UnionFightCrossWheelBean>> =
        ServiceFactory.create(UnionLiveService::class.java).fightCrossWheelBoard(
            BaseParam(EnterLidParam(LiveUnionManager.instance.lid, currOriginInfo?.origin?.toString() ?: "", currOriginInfo?.followId ?: 0L))
        )

    fun fightCrossTeamBoard(): LiveData<BaseResponse<UnionFightCrossWheelBean>> =
        ServiceFactory.create(UnionLiveService::class.java).fightCrossTeamBoard(
            BaseParam(EnterLidParam(LiveUnionManager.instance.lid, currOriginInfo?.origin?.toString() ?: "", currOriginInfo?.followId ?: 0L))
        )

    fun fightPersonalBoard(lid: Long): LiveData<BaseResponse<UnionFightPersonalBean>> =
        ServiceFactory.create(UnionLiveService::class.java).fightPersonalBoard(
            BaseParam(EnterLidParam(lid, currOriginInfo?.origin?.toString() ?: "", currOriginInfo?.followId ?: 0L))
        )

    /**
     * roomModule.name fills both name slots of ModuleParam, so the two always match.
     */
    fun mixScuffleBoard(lid: Long, roomModule: RoomModule): LiveData<BaseResponse<MixScuffleBoard>> =
        ServiceFactory.create(UnionLiveService::class.java).mixScuffleBoard(BaseParam(ModuleParam(lid, roomModule.name, roomModule.name)))

    /**
     * Picks the endpoint from the flag: true calls addAdminStatus and false calls
     * deleteAdminStatus, with the same lid and uid in both cases.
     */
    fun setAdminStatus(lid: Long, uid: Long, isAdmin: Boolean): LiveData<BaseResponse<Any>> =
        if (isAdmin) ServiceFactory.create(UnionLiveService::class.java).addAdminStatus(BaseParam(UnionAdminParam(lid, uid)))
        else ServiceFactory.create(UnionLiveService::class.java).deleteAdminStatus(BaseParam(UnionAdminParam(lid, uid)))

    /**
     * Reuses UnionForbidParam, with isKick placed where the forbid flag would go.
     */
    fun setKickStatus(lid: Long, uid: Long, isKick: Boolean): LiveData<BaseResponse<Any>> =
        ServiceFactory.create(UnionLiveService::class.java).setKickStatus(BaseParam(UnionForbidParam(lid, uid, isKick)))

    fun unionInfo(lid: Long): LiveData<BaseResponse<LiveUnionInfoData>> =
        ServiceFactory.create(UnionLiveService::class.java).unionInfo(
            BaseParam(EnterLidParam(lid, currOriginInfo?.origin?.toString() ?: "", currOriginInfo?.followId ?: 0L))
        )

    fun searchUnionLiveRoom(keyword: String): LiveData<BaseResponse<SearchUserRoom>> =
        ServiceFactory.create(UnionLiveService::class.java).searchUnionLiveRoom(BaseParam(SearchUserRoomParam(keyword)))

    fun fetchNewUserInfo(lid: Long, uid: Long): LiveData<BaseResponse<LiveUserInfo>> =
        ServiceFactory.create(UnionLiveService::class.java).fetchNewUserInfo(BaseParam(UnionUserParam(lid, uid)))

    /**
     * Returns the same LiveUnionEntryData type as enterUnionLive, but the request carries only the
     * room id and no origin info.
     */
    fun reconnectFetchData(lid: Long): LiveData<BaseResponse<LiveUnionEntryData>> =
        ServiceFactory.create(UnionLiveService::class.java).reconnectFetchData(BaseParam(LidParam(lid)))

    //GIFT
    fun sendGift(
        lid: Long,
        giftType: Int,
        count: Int,
        toUid: Long,
        giftId: Long,
        bagId: Long,
        roomId: Long,
        activityFlag: Int
    ): LiveData<BaseResponse<UnionGiftSend>> {
        // The parameter is built once and sent by whichever endpoint is chosen. An activityFlag of
        // 1 goes to sendGiftActivity, while 0 or any negative value goes to sendGift.
        val giftSend = UnionSendGiftParam(lid, giftType, count, toUid, giftId, bagId, roomId)
        return if (activityFlag > 0) {//活动礼物
            ServiceFactory.create(UnionLiveService::class.java).sendGiftActivity(BaseParam(giftSend))
        } else {//普通礼物
            ServiceFactory.create(UnionLiveService::class.java).sendGift(BaseParam(giftSend))
        }
    }

    /**
     * The argument order differs from sendGift: bagId comes second and extra comes last. Arguments
     * are passed to UnionSendGiftBagParam in exactly the order they are received.
     */
    fun sendGiftBag(
        lid: Long,
        bagId: Long,
        giftType: Int,
        count: Int,
        toUid: Long,
        giftId: Long,
        roomId: Long,
        extra: Long
    ): LiveData<BaseResponse<UnionGiftSend>> = ServiceFactory.create(UnionLiveService::class.java).sendGiftBag(
        BaseParam(
            UnionSendGiftBagParam(
                lid, bagId, giftType, count, toUid, giftId, roomId, extra
            )
        )
    )

    /**
     * Builds GiftSendSuitParam from the fixed "ULIVE" string, a one-element mutable list holding
     * giftId, and the manager's room id as the last field. It returns RoomGiftSend rather than
     * UnionGiftSend.
     */
    fun sendGiftSuit(lid: Long, giftType: Int, count: Int, toUid: Long, suitId: Long, giftId: Long, roomId: Long): LiveData<BaseResponse<RoomGiftSend>> =
        ServiceFactory.create(UnionLiveService::class.java).sendGiftSuit(
            BaseParam(
                GiftSendSuitParam(
                    lid,
                    giftType,
                    count,
                    suitId,
                    "ULIVE",
                    mutableListOf((giftId)),
                    LiveUnionManager.instance.lid
                )
            )
        )

    /**
     * Returns an AgoraChannelToken, as acceptVoiceCallInvite does too. All voice methods read the
     * room id from LiveUnionManager at the moment they are called.
     */
    fun voiceCall(): LiveData<BaseResponse<AgoraChannelToken>> =
        ServiceFactory.create(UnionLiveService::class.java).voiceCall(BaseParam(LidParam(LiveUnionManager.instance.lid)))

    fun voiceCallCancel(): LiveData<BaseResponse<Boolean>> =
        ServiceFactory.create(UnionLiveService::class.java).voiceCallCancel(BaseParam(LidParam(LiveUnionManager.instance.lid)))

    /**
     * Adds the caller's tid next to the manager's room id, in LidTidParam.
     */
    fun voiceCallInfo(tid: Long): LiveData<BaseResponse<ULiveVoiceCallInfo>> =
        ServiceFactory.create(UnionLiveService::class.java).voiceCallInfo(BaseParam(LidTidParam(LiveUnionManager.instance.lid, tid)))

    /**
     * LidPageParam takes page before pageSize, the reverse of the order used by the audience
     * lookups.
     */
    fun voiceApplyUserList(page: Int, pageSize: Int): LiveData<BaseResponse<ULiveVoiceApplyUserList>> =
        ServiceFactory.create(UnionLiveService::class.java).voiceApplyUserList(BaseParam(LidPageParam(LiveUnionManager.instance.lid, page, pageSize)))

    fun voiceCallUserList(): LiveData<BaseResponse<ULiveVoiceCallUserList>> =
        ServiceFactory.create(UnionLiveService::class.java).voiceCallUserList(BaseParam(LidParam(LiveUnionManager.instance.lid)))

    fun voiceUserCloseCall(): LiveData<BaseResponse<Boolean>> =
        ServiceFactory.create(UnionLiveService::class.java).voiceUserCloseCall(BaseParam(LidParam(LiveUnionManager.instance.lid)))

    /**
     * The silence value is forwarded as given, together with the target uid and the manager's room
     * id.
     */
    fun voiceUserSilence(uid: Long, silence: Int): LiveData<BaseResponse<Boolean>> =
        ServiceFactory.create(UnionLiveService::class.java).voiceUserSilence(BaseParam(ULiveLinkVoiceSilenceParam(LiveUnionManager.instance.lid, uid, silence)))

    fun acceptVoiceCallInvite(): LiveData<BaseResponse<AgoraChannelToken>> =
        ServiceFactory.create(UnionLiveService::class.java).acceptVoiceCallInvite(BaseParam(LidParam(LiveUnionManager.instance.lid)))

    fun rejectVoiceCallInvite(): LiveData<BaseResponse<Boolean>> =
        ServiceFactory.create(UnionLiveService::class.java).rejectVoiceCallInvite(BaseParam(LidParam(LiveUnionManager.instance.lid)))
}
