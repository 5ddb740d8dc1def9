/*
 * Exposes the room screen's server calls as one method per endpoint. Each method packs its
 * arguments into a request param object, wraps that in BaseParam and hands it to one lazily
 * created RoomService, returning whatever the service returns; the methods that state a type
 * declare LiveData of BaseResponse. Many calls take the room id as an argument. The dating, fight,
 * gift-list, bomb and wish-task calls instead read unRoomId from the LiveVoiceManager singleton,
 * so that manager must hold the current room before they run. Two MutableLiveData fields carry
 * room-entry data and mic-queue changes to observers, fed by posting setters.
 */
package os.imlive.main.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

import os.imlive.main.data.http.ServiceFactory
import os.imlive.main.data.http.param.BaseParam
import os.imlive.main.data.http.param.CollectRoomInfo
import os.imlive.main.data.http.param.CommonModuleParam
import os.imlive.main.data.http.param.DatingAddTime
import os.imlive.main.data.http.param.DatingRelationFilterListParam
import os.imlive.main.data.http.param.DatingRelationSelectParam
import os.imlive.main.data.http.param.DatingSkipStep
import os.imlive.main.data.http.param.DatingUpdateAssistance
import os.imlive.main.data.http.param.EntryRoomParam
import os.imlive.main.data.http.param.FightAddTime
import os.imlive.main.data.http.param.FightStartChildParam
import os.imlive.main.data.http.param.FightStartParam
import os.imlive.main.data.http.param.GiftNewUserParam
import os.imlive.main.data.http.param.GiftSendSuitParam
import os.imlive.main.data.http.param.GiftUser
import os.imlive.main.data.http.param.HandleKnockParam
import os.imlive.main.data.http.param.KnockApplyParam
import os.imlive.main.data.http.param.ListKnockParam
import os.imlive.main.data.http.param.LiveResourceParam
import os.imlive.main.data.http.param.LockStatusParam
import os.imlive.main.data.http.param.PageParam
import os.imlive.main.data.http.param.PageSizeParam
import os.imlive.main.data.http.param.RoomAddAdminParam
import os.imlive.main.data.http.param.RoomBagGiftParam
import os.imlive.main.data.http.param.RoomBgParam
import os.imlive.main.data.http.param.RoomBlackParam
import os.imlive.main.data.http.param.RoomConfigParam
import os.imlive.main.data.http.param.RoomCoverParam
import os.imlive.main.data.http.param.RoomFansParam
import os.imlive.main.data.http.param.RoomFightPrepareParam
import os.imlive.main.data.http.param.RoomGiftParam
import os.imlive.main.data.http.param.RoomGiftSearchParam
import os.imlive.main.data.http.param.RoomIdParam
import os.imlive.main.data.http.param.RoomLinkerDownSeatParam
import os.imlive.main.data.http.param.RoomLinkerInviteDownSeatParam
import os.imlive.main.data.http.param.RoomLinkerJumpSeatParam
import os.imlive.main.data.http.param.RoomLockParam
import os.imlive.main.data.http.param.RoomLockPasswordParam
import os.imlive.main.data.http.param.RoomLockStatusParam
import os.imlive.main.data.http.param.RoomMainListParam
import os.imlive.main.data.http.param.RoomPageParam
import os.imlive.main.data.http.param.RoomSendBarrageParam
import os.imlive.main.data.http.param.RoomTemplateChangeParam
import os.imlive.main.data.http.param.RoomTemplateListParam
import os.imlive.main.data.http.param.RoomThrowBombParam
import os.imlive.main.data.http.param.RoomUpdateParam
import os.imlive.main.data.http.param.SearchUserRoomParam
import os.imlive.main.data.http.response.BaseResponse
import os.imlive.main.data.http.service.RoomService
import os.imlive.main.data.im.payload.live.ActivityNormalBomb
import os.imlive.main.data.model.ActivityNormalWishTask
import os.imlive.main.data.model.BombGameDetail
import os.imlive.main.data.model.ChatWorldModel
import os.imlive.main.data.model.GiftList
import os.imlive.main.data.model.InviteShareLinkInfo
import os.imlive.main.data.model.LiveResourceInfo
import os.imlive.main.data.model.LiveUserInfo
import os.imlive.main.data.model.LiveVoiceEntryData
import os.imlive.main.data.model.MyRoomInfo
import os.imlive.main.data.model.Room
import os.imlive.main.data.model.RoomBackground
import os.imlive.main.data.model.RoomBg
import os.imlive.main.data.model.RoomFrameInfo
import os.imlive.main.data.model.RoomGiftSend
import os.imlive.main.data.model.RoomKnockListInfo
import os.imlive.main.data.model.RoomStyle
import os.imlive.main.data.model.UserBase
import os.imlive.main.data.model.createModuleInfo
import os.imlive.main.ui.live.getCurrOriginInfo
import os.imlive.main.ui.live.manager.LiveVoiceManager
import os.imlive.main.ui.live.widget.voice.VoiceLinkerItemBean

/**
 * Keeps no request state besides the service and the two LiveData fields; every method builds a
 * fresh param object on each call, so nothing is cached or reused between calls.
 */
class RoomViewModel : BaseViewModel(){
    /**
     * Created on first use under a lock (SYNCHRONIZED), so concurrent first calls from different
     * threads share one service instance; every method below goes through it.
     */
    private val apiService by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ServiceFactory.create(RoomService::class.java)
    }

/**
 * Filled through setRoomEntryLiveData; because it is declared var, assigning a new instance would
 * leave observers attached to the old one and they would stop receiving updates.
 */
var roomEntryLiveData: MutableLiveData<LiveVoiceEntryData> = MutableLiveData()
    /**
     * Holds the last int passed to setSortMikeChange; this class gives the value no meaning and
     * leaves it to observers.
     */
    var sortMikeChange: MutableLiveData<Int> = MutableLiveData()

    /**
     * 约会挑战续时
     */
    fun addFightTime(addTime: Int)=
        apiService.addFightTime(BaseParam(FightAddTime(addTime, LiveVoiceManager.instance.unRoomId)))

    /**
     * 添加房管理员
     */
    fun addRoomAdmin(roomId: Long, userId: Long) =
        apiService.addRoomAdmin(BaseParam(RoomAddAdminParam(roomId, userId)))

    /**
     * 申请认证
     */
    fun applyAuth(roomId: Long) =
        apiService.applyAuth(BaseParam(RoomIdParam(roomId)))

    /**
     * 黑名单
     */
    fun blackRoomUser(roomId: Long, userId: Long, isBlack: Boolean) =
        apiService.blackRoomUser(BaseParam(RoomBlackParam(isBlack, roomId, userId)))

    /**
     * Sends the caller's MyRoomInfo as the request body unchanged, with no extra fields added
     * here.
     */
    fun buildRoom(info: MyRoomInfo) =
        apiService.buildRoom(BaseParam(info))

    /**
     * Builds CollectRoomInfo with its no-argument constructor and fills it inside apply, so the
     * object handed to BaseParam is complete before the call.
     */
    fun collect(onRoom: Boolean, collectFlag: Boolean, unRoomId: Long) =
        apiService.collect(BaseParam(CollectRoomInfo().apply {
            // Inside apply, this refers to the new CollectRoomInfo, so the parameters with the
            // same names are copied onto it rather than assigned to themselves.
            this.isOnRoom = onRoom
            this.isCollectFlag = collectFlag
            this.unRoomId = unRoomId
        }))

    /**
     * 约会加时
     */
    fun datingAddTime(addTime: Int)=
        apiService.datingAddTime(BaseParam(DatingAddTime(addTime, LiveVoiceManager.instance.unRoomId)))

    /**
     * 约会加时列表
     */
    fun datingAddTimeList()=
        apiService.datingAddTimeList(BaseParam(Any()))

    /**
     * Sends only the friend's user id; no room id is attached to this request.
     */
    fun datingRelationFilterList(friendUserId: Long)=
        apiService.datingRelationFilterList(BaseParam(DatingRelationFilterListParam(friendUserId)))

    /**
     * Uses the same DatingRelationSelectParam as datingRelationUserSelect; the two differ only in
     * which service endpoint receives it.
     */
    fun datingRelationMasterSelect(friendUserId: Long, status: Long)=
        apiService.datingRelationMasterSelect(BaseParam(DatingRelationSelectParam(friendUserId, status)))

    fun datingRelationUserSelect(friendUserId: Long, status: Long)=
        apiService.datingRelationUserSelect(BaseParam(DatingRelationSelectParam(friendUserId, status)))

    /**
     * 约会跳题
     */
    fun datingSkipStep(skipCount: Int) =
        apiService.datingSkipStep(BaseParam(DatingSkipStep(skipCount, LiveVoiceManager.instance.unRoomId)))

    /**
     * 约会挑战升级
     */
    fun datingUpdateAssistance(upgradeType: Int) =
        apiService.datingUpdateAssistance(BaseParam(DatingUpdateAssistance(upgradeType, LiveVoiceManager.instance.unRoomId)))

    /**
     * Uses RoomIdParam, the same single-id wrapper used by the other one-room calls.
     */
    fun delete(room: Long) =
        apiService.delete(BaseParam(RoomIdParam(room)))

    /**
     * RoomAddAdminParam is filled with the room id first and the user id second, the same layout
     * used by addRoomAdmin, deleteRoomForbidUser, deleteRoomKick and shutUpRoomUser.
     */
    fun deleteRoomAdmin(room: Long, userId: Long) =
        apiService.deleteRoomAdmin(BaseParam(RoomAddAdminParam(room, userId)))

    fun deleteRoomForbidUser(room: Long, userId: Long) =
        apiService.deleteRoomForbidUser(BaseParam(RoomAddAdminParam(room, userId)))

    fun deleteRoomKick(room: Long, userId: Long) =
        apiService.deleteRoomKick(BaseParam(RoomAddAdminParam(room, userId)))

    /**
     * 进入房间
     */
    fun entryRoom(
        roomId: Long,
        isMine: Boolean = true,
        autoJoin: Boolean = false,
        password: String = ""
    ) = run {
        // Read at call time, so the origin sent is whatever getCurrOriginInfo reports when entry
        // is requested (as type, with its followId as withUuid). If it returns null, type falls
        // back to an empty string and withUuid to 0.
        val currOriginInfo = getCurrOriginInfo()
        // Named arguments keep this EntryRoomParam identical in shape to the one roomInfo builds.
        // With the defaults, entryRoom(id) sends maximize (isMine) true, fromKnock (autoJoin)
        // false and the default password.
        apiService.enterRoom(
            BaseParam(
                EntryRoomParam(
                    fromKnock = autoJoin,
                    maximize = isMine,
                    type = currOriginInfo?.origin?.toString() ?: "",
                    withUuid = currOriginInfo?.followId ?: 0,
                    unRoomId = roomId,
                    password = password
                )
            )
        )
    }

    /**
     * 获取观众列表
     */
    fun fetchAudiencesInfo(roomId: Long, page: Int, size: Int) =
        apiService.fetchAudiencesInfo(BaseParam(RoomTemplateListParam(size, page, unRoomId = roomId)))

    /**
     * 获取礼物列表
     */
    fun fetchGifts(): LiveData<BaseResponse<GiftList>> {
        // Sends the fixed values 1000 and 0 as they are, plus the manager's current roomMode value
        // and unRoomId. Both are read once per call, so a later mode change takes effect only on
        // the next fetch.
        return apiService.fetchGifts(
            BaseParam(
                GiftNewUserParam(
                    1000,
                    0,
                    LiveVoiceManager.instance.roomMode.value,
                    LiveVoiceManager.instance.unRoomId
                )
            )
        )
    }

	/**
	 * Sends the room id to the service's fetchRoomConfigInfo endpoint and returns that endpoint's
	 * Room response.
	 */
	fun fetchNewUserInfo(roomId: Long): LiveData<BaseResponse<Room>> {
		return apiService.fetchRoomConfigInfo(BaseParam(RoomIdParam(roomId)))
	}

    /**
     * Single room id in, share-link info out.
     */
    fun fetchRoomShareInfo(roomId: Long): LiveData<BaseResponse<InviteShareLinkInfo>> {
        return apiService.fetchRoomShareInfo(BaseParam(RoomIdParam(roomId)))
    }

    /**
     * Reuses RoomAddAdminParam to carry the two ids, with userId first and targetId second.
     */
    fun fetchUserInfo(userId: Long, targetId: Long): LiveData<BaseResponse<LiveUserInfo>> {
        return apiService.fetchUserInfo(BaseParam(RoomAddAdminParam(userId, targetId)))
    }

    /**
     * 挑战加时列表
     */
    fun fightAddTimeList()=
        apiService.fightAddTimeList(BaseParam(Any()))

    /**
     * 取消房间封面使用
     */
    fun frameCancel(roomId: Long): LiveData<BaseResponse<Boolean>> {
        // createModuleInfo is destructured into module and moduleId, which are sent with the room
        // id. frameList and frameSelect obtain the pair the same way, freshly on each call.
        val (module, moduleId) = createModuleInfo()
        return apiService.frameCancel(BaseParam(RoomCoverParam(roomId, module, moduleId)))
    }

    /**
     *房间边框列表
     */
    fun frameList(): LiveData<BaseResponse<List<RoomFrameInfo>>> {
        // No room id here: the list request carries only the module pair.
        val (module, moduleId) = createModuleInfo()
        return apiService.frameList(BaseParam(CommonModuleParam(module, moduleId)))
    }

    /**
     * Same payload as frameCancel, sent to the select endpoint instead.
     */
    fun frameSelect(roomId: Long): LiveData<BaseResponse<Boolean>> {
        val (module, moduleId) = createModuleInfo()
        return apiService.frameSelect(BaseParam(RoomCoverParam(roomId, module, moduleId)))
    }

    /**
     * Takes no argument and uses LiveVoiceManager's unRoomId, so it queries whichever room the
     * manager holds at call time.
     */
    fun getBombRecordList(): LiveData<BaseResponse<BombGameDetail>> {
        return apiService.getBombRecordList(BaseParam(RoomIdParam(LiveVoiceManager.instance.unRoomId)))
    }

    /**
     * Sends an empty Any() body, like datingAddTimeList, fightAddTimeList and getMyRoom, for
     * endpoints that need no fields.
     */
    fun getChatWorldNum(): LiveData<BaseResponse<ChatWorldModel>> {
        return apiService.getChatWorldNum(BaseParam(Any()))
    }


	/**
     * @param type 是否显示麦位
     */
    fun getConfigWithShowMic(type: Boolean): LiveData<BaseResponse<Any>> {
        // The flag and the manager's unRoomId go into RoomConfigParam. The response type is Any,
        // so callers get no typed payload to read.
        return apiService.getConfigWithShowMic(
            BaseParam(
                RoomConfigParam(
                    type,
                    LiveVoiceManager.instance.unRoomId
                )
            )
        )
    }

    /**
     * Like getBombRecordList, this depends on the manager's current unRoomId rather than a
     * caller-supplied room.
     */
    fun getGameInfo(): LiveData<BaseResponse<ActivityNormalBomb>> {
        return apiService.getGameInfo(BaseParam(RoomIdParam(LiveVoiceManager.instance.unRoomId)))
    }

    /**
     * Arguments go into RoomGiftSearchParam in the order keyword, page, size, roomId; nothing here
     * checks the keyword or the paging values.
     */
    fun getGiftMoreUserList(keyword: String, page: Int, size: Int, roomId: Long): LiveData<BaseResponse<List<UserBase>>> {
        return apiService.getGiftMoreUserList(BaseParam(RoomGiftSearchParam(keyword, page, size, roomId)))
    }

    /**
     * 礼物赠送对象列表
     */
    fun getGiftUserList(roomId: Long): LiveData<BaseResponse<List<GiftUser>>> {
        return apiService.getGiftUserList(BaseParam(RoomIdParam(roomId)))
    }

    /**
     * 获取用户统计信息
     */
    fun getHeartbeatData(setId: Int) = apiService.getHeartbeatData(BaseParam(PageSizeParam(setId)))

    /**
     * 获取房间是否锁定状态
     */
    fun getLockStatus(roomId: Long): LiveData<BaseResponse<Boolean>> {
        return apiService.getLockStatus(BaseParam(LockStatusParam(roomId)))
    }

    /**
     * 获取我的房间
     */
    fun getMyRoom() = apiService.getMyRoom(BaseParam(Any()))

    /**
     *房间背景列表
     */
    fun getRoomBackgroundList(roomId: Long): LiveData<BaseResponse<List<RoomBackground>>> {
        return apiService.getRoomBackgroundList(BaseParam(RoomIdParam(roomId)))
    }

    /**
     * 房间收藏搜索
     */
    fun getRoomConfigCollectList(pageNum: Int, pageSize: Int) =
        apiService.getRoomConfigCollectList(BaseParam(PageParam(pageNum, pageSize)))

    /**
     * 房间分类搜索
     */
    fun getRoomMainConfig(pageNum: Int, pageSize: Int) =
        apiService.getRoomMainConfig2(BaseParam(PageParam(pageNum, pageSize)))

    /**
     * Passes category, pageNum and pageSize positionally to RoomMainListParam.
     */
    fun getRoomMainListByCat(category: Long, pageNum: Int, pageSize: Int) =
        apiService.getRoomMainListByCat(BaseParam(RoomMainListParam(category, pageNum, pageSize)))


    /**
     * status is forwarded as-is in LiveResourceParam; this method gives it no meaning.
     */
    fun getRoomResourceList(status: Int): LiveData<BaseResponse<List<LiveResourceInfo>>> {
        return apiService.getRoomResourceList(BaseParam(LiveResourceParam(status)))
    }


    /**
     *房间样式列表
     */
    fun getRoomStyleList(roomId: Long): LiveData<BaseResponse<List<RoomStyle>>> {
        return apiService.getRoomStyleList(BaseParam(RoomIdParam(roomId)))
    }

    /**
     * Reads unRoomId the same way as getGameInfo and getBombRecordList.
     */
    fun getRoomWishTaskProgress(): LiveData<BaseResponse<ActivityNormalWishTask>> {
        return apiService.getRoomWishTaskProgress(BaseParam(RoomIdParam(LiveVoiceManager.instance.unRoomId)))
    }

    /**
     * Returns the room's seat occupants as a list of VoiceLinkerItemBean.
     */
    fun getSeatUserInfo(roomId: Long): LiveData<BaseResponse<List<VoiceLinkerItemBean>>> {
        return apiService.getSeatUserInfo(BaseParam(RoomIdParam(roomId)))
    }


    /**
     * The status value is forwarded unchanged with the room and user ids; this method does not
     * check it.
     */
    fun handleKnockApply(roomId: Long, status: Int, userId: Long): LiveData<BaseResponse<Boolean>> {
        return apiService.handleKnockApply(
            BaseParam(
                HandleKnockParam(
                    roomId,
                    status,
                    userId
                )
            )
        )
    }

    /**
     * 用户申请敲门
     */
    fun knockApply(roomId: Long): LiveData<BaseResponse<Boolean>> {
        return apiService.knockApply(BaseParam(KnockApplyParam(roomId)))
    }

    /**
     * 麦序申请上麦
     */
    fun linkerApplySortMike(roomId: Long, seat: Int = 0) =
        apiService.linkerApplySortMike(BaseParam(RoomIdParam(unRoomId = roomId, type = seat)))

    /**
     * 麦序申请取消
     */
    fun linkerCancelSortMike(roomId: Long, seat: Int = 0) =
        apiService.linkerCancelSortMike(BaseParam(RoomIdParam(unRoomId = roomId, type = seat)))

    /**
     * 下麦 self:从麦位上下麦（流程：上麦下麦自己）
     */
    fun linkerDownSeat(self: Boolean, userId: Long, seat: Int, roomId: Long) =
        apiService.linkerDownSeat(
            BaseParam(
                RoomLinkerDownSeatParam(
                    isActive = self,
                    unRoomId = roomId,
                    seatIndex = seat,
                    operatorUid = userId
                )
            )
        )

    /**
     * 邀请下麦
     */
    fun linkerInviteDownSeat(userId: Long, seat: Int, roomId: Long) =
        apiService.linkerInviteDownSeat(BaseParam(RoomLinkerInviteDownSeatParam(unRoomId = roomId, seatIndex = seat, tid = userId)))

    /**
     * 邀请跳麦
     */
    fun linkerInviteJumpSeat(userId: Long, seat: Int, roomId: Long) =
        apiService.linkerInviteJumpSeat(BaseParam(RoomLinkerInviteDownSeatParam(unRoomId = roomId, seatIndex = seat, tid = userId)))

    /**
     * 邀请上麦
     */
    fun linkerInviteUpSeat(userId: Long, seat: Int, roomId: Long) =
        apiService.linkerInviteUpSeat(BaseParam(RoomLinkerInviteDownSeatParam(unRoomId = roomId, seatIndex = seat, tid = userId)))

    /**
     * 跳麦 self:从麦位上下麦（流程：上麦下麦自己）
     */
    fun linkerJumpSeat(self: Boolean, userId: Long, targetSeat: Int, seat: Int, roomId: Long) =
        apiService.linkerJumpSeat(BaseParam(RoomLinkerJumpSeatParam(isActive = self, unRoomId = roomId, seatIndexBefore = seat, seatIndexAfter = targetSeat, operatorUid = userId)))

    /**
     * 上麦 self:从麦位上下麦（流程：上麦下麦自己）
     */
    fun linkerUpSeat(self: Boolean, userId: Long, seat: Int, roomId: Long) =
        apiService.linkerUpSeat(BaseParam(RoomLinkerDownSeatParam(isActive = self, unRoomId = roomId, seatIndex = seat, operatorUid = userId)))


    /**
     * 获取禁言/禁麦列表
     * @param roomId Long
     * @param size Int
     * @param page Int
     */
    fun listForbidByType(
        forbidType: String,
        roomId: Long,
        size: Int = 20,
        page: Int = 0
    ) = apiService.listForbidByType(BaseParam(RoomPageParam(forbidType = forbidType, unRoomId = roomId, limit = size, offset = page)))

    /**
     * 房间列表
     * @param page Int
     * @param size Int
     */
    fun listHotRecommend(page: Int, size: Int) =
        apiService.listHotRecommend(BaseParam(PageParam(page, size)))

    /**
     * 申请用户列表
     */
    fun listKnockApply(roomId: Long, pageIndex: Int, pageSize: Int): LiveData<BaseResponse<RoomKnockListInfo>> {
        // pageIndex and pageSize are passed through without checks, in that order after the room
        // id.
        return apiService.listKnockApply(
            BaseParam(
                ListKnockParam(
                    roomId,
                    pageIndex,
                    pageSize
                )
            )
        )
    }

    /**
     * 新秀房间推荐列表
     */
    fun listRookieRecommend() = apiService.listRookieRecommend(BaseParam(PageParam(0, 20)))

    /**
     * 房间管理员列表
     */
    fun listRoomAdmin(roomId: Long) =
        apiService.listRoomAdmin(BaseParam(RoomIdParam(roomId)))


		/**
		 * 获取粉丝列表
		 */
		fun listRoomFansOrFollow(roomId:Long, type:Int=1,page:Int=0, pageSize:Int=20, lastId:Long=0) = apiService.listRoomFansOrFollow(BaseParam(RoomFansParam(roomId, type, page, pageSize, lastId)))


		/**
     * 房间用户列表
     */
    fun onLineUserList(roomId: Long) =
        apiService.onLineUserList(BaseParam(RoomPageParam(unRoomId = roomId)))


	/**
     * 是否 锁定 麦位
     * @param seat Int 麦位索引
     * @param isLock Boolean 是否锁定
     */
    fun onOffLockSeat(seat: Int, isLock: Boolean, roomId: Long) =
        apiService.onOffLockSeat(BaseParam(RoomLockParam(seat, isLock, roomId)))

    /**
     * 是否 禁麦
     */
    fun onOffMuteSeat(seat: Int, isMute: Boolean, roomId: Long) =
        apiService.onOffMuteSeat(BaseParam(RoomLockParam(seat, isMute, roomId)))

    /**
     * 房间开始挑战之前的检测
     */
    fun roomFightPrepare() =
        apiService.roomFightPrepare(BaseParam(RoomFightPrepareParam(LiveVoiceManager.instance.unRoomId)))

    /**
     * 获取 最新房间配置相关信息
     */
    fun roomInfo(
        roomId: Long,
        isMine: Boolean = true,
        autoJoin: Boolean = false,
        password: String = ""
    )= run {
        // Same origin lookup and fallbacks as entryRoom; the two differ only in the endpoint, so a
        // change to the entry payload must be made in both places.
        val currOriginInfo = getCurrOriginInfo()
        apiService.roomInfo(
            BaseParam(
                EntryRoomParam(
                    fromKnock = autoJoin,
                    maximize = isMine,
                    type = currOriginInfo?.origin?.toString() ?: "",
                    withUuid = currOriginInfo?.followId ?: 0,
                    unRoomId = roomId,
                    password = password
                )
            )
        )
    }
    /**
     * 逐出房间
     */
    fun roomKick(status: Long, userId: Long) =
        apiService.roomKick(BaseParam(RoomAddAdminParam(status, userId)))

    /**
     * roomId is a nullable String here, unlike the Long ids elsewhere, and is passed to
     * SearchUserRoomParam as given, including null.
     */
    fun searchUserRoom(roomId: String?) =
        apiService.searchUserRoom(BaseParam(SearchUserRoomParam(roomId)))

	/**
	 * Chooses one of three endpoints. suitFlag equal to 1 is checked first, then activityType
	 * above 0, otherwise the plain send. For example, suitFlag 1 with activityType 2 goes to
	 * sendGiftSuit, suitFlag 0 with activityType 2 goes to sendGiftActivity, and suitFlag 0 with
	 * activityType 0 goes to sendGift.
	 */
	fun sendGift(
		id: Int, roomId: Long, num: Int, sendType: Int,
		sysUserId: Long, tids: List<Long>, batchId: Long, comboId: Long,
		activityType:Int,suitFlag:Int
	): LiveData<BaseResponse<RoomGiftSend>> {
		// The suit request leaves out id and batchId and adds the fixed string ROOM. Only roomId,
		// num, sendType, sysUserId, tids and comboId are sent.
		if(suitFlag==1){
			return apiService.sendGiftSuit(BaseParam(GiftSendSuitParam( roomId,num,sendType,sysUserId,"ROOM",tids,comboId)))
		}
		// Both remaining branches build the same RoomGiftParam, so only the endpoint depends on
		// activityType; zero and negative values both take the plain send.
		return if (activityType > 0) {
            apiService.sendGiftActivity(
                BaseParam(
                    RoomGiftParam(
                        id, roomId, num, sendType, sysUserId,
                        tids,
                        batchId,
                        comboId,
                    )
                )
            )
        } else {
            apiService.sendGift(
                BaseParam(
                    RoomGiftParam(
                        id, roomId, num, sendType, sysUserId,
                        tids,
                        batchId,
                        comboId,
                    )
                )
            )
        }
    }

    /**
     * Bag sends put bagId where the gift id would go and have no suit or activity branching; the
     * other fields match sendGift.
     */
    fun sendGiftBag(
        bagId: Long, roomId: Long, num: Int, sendType: Int,
        sysUserId: Long, tids: List<Long>, batchId: Long, comboId: Long
    ): LiveData<BaseResponse<RoomGiftSend>> {
        return apiService.sendBagGift(
            BaseParam(
                RoomBagGiftParam(
                    bagId, roomId, num, sendType, sysUserId,
                    tids, batchId,
                    comboId
                )
            )
        )
    }

    /**
     * 发送全球弹幕
     * @param body String 聊天内容
     * @param roomId Long 房间id
     * @param type String 消息类型
     */
    fun sendGlobalBarrage(body: String, roomId: Long, type: String) =
        apiService.sendGlobalBarrage(BaseParam(RoomSendBarrageParam(body, roomId, type)))

    /**
     * postValue can be called from any thread. The value reaches observers later on the main
     * thread, and if several posts happen before that, only the last one is delivered.
     */
    fun setRoomEntryLiveData(liveVoiceEntryData: LiveVoiceEntryData) {
        roomEntryLiveData.postValue(liveVoiceEntryData)
    }

    /**
     * Same posting rules as setRoomEntryLiveData: quick successive posts can collapse, so
     * observers may see only the latest type.
     */
    fun setSortMikeChange(type: Int) {
        sortMikeChange.postValue(type)
    }

    /**
     * 玩法分享回调
     */
    fun shareSuccess(roomId: Long) =
        apiService.shareSuccess(BaseParam(RoomIdParam(roomId)))

    /**
     * Same RoomAddAdminParam layout as the admin calls, room first and user second.
     */
    fun shutUpRoomUser(room: Long, userId: Long) =
        apiService.shutUpRoomUser(BaseParam(RoomAddAdminParam(room, userId)))

    /**
     * 麦位申请管理列表
     */
    fun sortMikeList(roomId: Long, page: Int = 0) =
        apiService.sortMikeList(BaseParam(RoomPageParam(unRoomId = roomId, limit = 100, offset = page)))

    /**
     * Sends both team lists together with two room ids: the roomId argument and the manager's
     * unRoomId, in that order.
     */
    fun startFight(blueTeamMembers: List<FightStartChildParam>, redTeamMembers: List<FightStartChildParam>, roomId: Long): LiveData<BaseResponse<Boolean>> {
        return apiService.startFight(
            BaseParam(
                FightStartParam(
                    blueTeamMembers,
                    redTeamMembers,
                    roomId,
                    LiveVoiceManager.instance.unRoomId
                )
            )
        )
    }

    /**
     * Reuses the prepare param, so stopping needs only the manager's current unRoomId.
     */
    fun stopFight() =
        apiService.stopFight(BaseParam(RoomFightPrepareParam(LiveVoiceManager.instance.unRoomId)))

    /**
     * 房间切换样式
     */
    fun templateChange(templateId: Int, roomId: Long) =
        apiService.templateChange(BaseParam(RoomTemplateChangeParam(templateId, roomId)))

    /**
     * 房间样式列表
     */
    fun templateList(roomId: Long) =
        apiService.templateList(BaseParam(RoomTemplateListParam(unRoomId = roomId)))

    /**
     * Arguments are reordered into RoomThrowBombParam: unRoomId first, then id, num, userId and
     * targetUser. userId comes before targetUser there, although the signature lists them the
     * other way round.
     */
    fun throwBomb(id: Int, num: Int, targetUser: Long, userId: Long) =
        apiService.throwBomb(
            BaseParam(
                RoomThrowBombParam(
                    LiveVoiceManager.instance.unRoomId,
                    id,
                    num,
                    userId,
                    targetUser
                )
            )
        )

	/**
	 * bgId and roomId go into RoomBgParam, and the response carries a RoomBg.
	 */
	fun updateRoomBackground(bgId: Int, roomId: Long): LiveData<BaseResponse<RoomBg>> {
		return apiService.updateRoomBackground(BaseParam(RoomBgParam(bgId, roomId)))
	}

	/**
     * 修改房间相关信息
     */
    fun updateRoomConfigInfo(type: String, `val`: String, roomId: Long): LiveData<BaseResponse<Room>> {
        // type and val are both sent as strings. val is quoted in backticks because val is a
        // Kotlin keyword.
        return apiService.updateRoomConfigInfo(BaseParam(RoomUpdateParam(type, `val`, roomId)))
    }
	/**
     * 改变房间是否于用户锁定状态
     */
    fun updateRoomLock(status: Int, roomId: Long): LiveData<BaseResponse<Boolean>> {
        // status is an Int sent as-is in RoomLockStatusParam.
        return apiService.updateRoomLock(BaseParam(RoomLockStatusParam(status, roomId)))
    }


	/**
	 * 修改房间密码
	 */
	fun updateRoomPassword(password: String, roomId: Long): LiveData<BaseResponse<Boolean>> {
		// The password string goes into the request unchanged, with no length or format check
		// here.
		return apiService.updateRoomPassword(BaseParam(RoomLockPasswordParam(password, roomId)))
	}

    /**
     * Reuses RoomLockParam, the same seat, flag and room layout as onOffLockSeat and
     * onOffMuteSeat, with isOpen in the flag position.
     */
    fun userOnOffVoiceClose(seat: Int, isOpen: Boolean, roomId: Long) =
        apiService.userOnOffVoiceClose(BaseParam(RoomLockParam(seat, isOpen, roomId)))
}
