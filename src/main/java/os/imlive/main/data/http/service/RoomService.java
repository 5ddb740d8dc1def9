/*
 * Declares the room HTTP API as a Retrofit interface. Each method sends a POST to a fixed path,
 * with its BaseParam argument as the request body, and returns a LiveData holding a BaseResponse;
 * the type argument of that BaseResponse names the model the reply is decoded into. The methods
 * keep no state and never call one another. Nothing here enforces an order between related calls,
 * such as the knock, seat, fight or dating calls, so sequencing is left to callers and the server.
 * An implementation exists only once a Retrofit instance is built with a converter for these param
 * and model classes and a call adapter that produces LiveData.
 */
package os.imlive.main.data.http.service;

import androidx.lifecycle.LiveData;

import java.util.List;

import os.imlive.main.data.http.param.BaseParam;
import os.imlive.main.data.http.param.CollectRoomInfo;
import os.imlive.main.data.http.param.CommonModuleParam;
import os.imlive.main.data.http.param.DatingAddTime;
import os.imlive.main.data.http.param.DatingRelationFilterListParam;
import os.imlive.main.data.http.param.DatingRelationSelectParam;
import os.imlive.main.data.http.param.DatingSkipStep;
import os.imlive.main.data.http.param.DatingUpdateAssistance;
import os.imlive.main.data.http.param.EntryRoomParam;
import os.imlive.main.data.http.param.FightAddTime;
import os.imlive.main.data.http.param.FightStartParam;
import os.imlive.main.data.http.param.GiftNewUserParam;
import os.imlive.main.data.http.param.GiftSendSuitParam;
import os.imlive.main.data.http.param.GiftUser;
import os.imlive.main.data.http.param.HandleKnockParam;
import os.imlive.main.data.http.param.KnockApplyParam;
import os.imlive.main.data.http.param.LimitOffsetTimestampParam;
import os.imlive.main.data.http.param.ListKnockParam;
import os.imlive.main.data.http.param.LiveResourceParam;
import os.imlive.main.data.http.param.LockStatusParam;
import os.imlive.main.data.http.param.PageParam;
import os.imlive.main.data.http.param.PageSizeParam;
import os.imlive.main.data.http.param.RoomAddAdminParam;
import os.imlive.main.data.http.param.RoomBagGiftParam;
import os.imlive.main.data.http.param.RoomBgParam;
import os.imlive.main.data.http.param.RoomBlackParam;
import os.imlive.main.data.http.param.RoomConfigParam;
import os.imlive.main.data.http.param.RoomCoverParam;
import os.imlive.main.data.http.param.RoomFansParam;
import os.imlive.main.data.http.param.RoomFightPrepareParam;
import os.imlive.main.data.http.param.RoomGiftParam;
import os.imlive.main.data.http.param.RoomGiftSearchParam;
import os.imlive.main.data.http.param.RoomIdParam;
import os.imlive.main.data.http.param.RoomLinkerDownSeatParam;
import os.imlive.main.data.http.param.RoomLinkerInviteDownSeatParam;
import os.imlive.main.data.http.param.RoomLinkerJumpSeatParam;
import os.imlive.main.data.http.param.RoomLockParam;
import os.imlive.main.data.http.param.RoomLockPasswordParam;
import os.imlive.main.data.http.param.RoomLockStatusParam;
import os.imlive.main.data.http.param.RoomMainListParam;
import os.imlive.main.data.http.param.RoomPageParam;
import os.imlive.main.data.http.param.RoomSendBarrageParam;
import os.imlive.main.data.http.param.RoomTemplateChangeParam;
import os.imlive.main.data.http.param.RoomTemplateListParam;
import os.imlive.main.data.http.param.RoomThrowBombParam;
import os.imlive.main.data.http.param.RoomUpdateParam;
import os.imlive.main.data.http.param.SearchUserRoomParam;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.im.payload.live.ActivityNormalBomb;
import os.imlive.main.data.model.ActivityNormalWishTask;
import os.imlive.main.data.model.AudiencesInfo;
import os.imlive.main.data.model.BombGameDetail;
import os.imlive.main.data.model.ChatWorldModel;
import os.imlive.main.data.model.DatingRelationList;
import os.imlive.main.data.model.GiftList;
import os.imlive.main.data.model.HeartbeatDataBean;
import os.imlive.main.data.model.InviteShareLinkInfo;
import os.imlive.main.data.model.LiveResourceInfo;
import os.imlive.main.data.model.LiveUserInfo;
import os.imlive.main.data.model.LiveVoiceEntryData;
import os.imlive.main.data.model.LiveVoiceInfoData;
import os.imlive.main.data.model.MyRoomInfo;
import os.imlive.main.data.model.MyRoomList;
import os.imlive.main.data.model.Room;
import os.imlive.main.data.model.RoomBackground;
import os.imlive.main.data.model.RoomBg;
import os.imlive.main.data.model.RoomConfigCollectList;
import os.imlive.main.data.model.RoomFollowFansInfo;
import os.imlive.main.data.model.RoomFrameInfo;
import os.imlive.main.data.model.RoomGiftSend;
import os.imlive.main.data.model.RoomKnockListInfo;
import os.imlive.main.data.model.RoomListModel;
import os.imlive.main.data.model.RoomMainConfig;
import os.imlive.main.data.model.RoomMemberInfo;
import os.imlive.main.data.model.RoomMemberList;
import os.imlive.main.data.model.RoomStyle;
import os.imlive.main.data.model.RoomTemplate;
import os.imlive.main.data.model.SearchUserRoom;
import os.imlive.main.data.model.SortMike;
import os.imlive.main.data.model.UserBase;
import os.imlive.main.ui.live.widget.voice.VoiceLinkerItemBean;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit builds the implementation from each method's annotations and types, so the path
 * strings, payload types and response types are the whole wire contract. Parameter names such as
 * createRoomParam do not reach the request. Every path starts with a slash, so Retrofit resolves
 * it against the host of the base URL and drops any path segment the base URL carries.
 */
public interface RoomService {

    /**
     * The body is a BaseParam wrapping a RoomIdParam, and the reply is decoded as a list of
     * RoomBackground. The same wrapper-plus-payload shape is used by every method below.
     */
    @POST("/room/config/listRoomBackground")
    LiveData<BaseResponse<List<RoomBackground>>> getRoomBackgroundList(@Body BaseParam<RoomIdParam> createRoomParam);

    @POST("/room/config/listRoomTheme")
    LiveData<BaseResponse<List<RoomStyle>>> getRoomStyleList(@Body BaseParam<RoomIdParam> param);

    /**
     * The payload is a whole MyRoomInfo rather than a dedicated param class, so every field of
     * that model is serialized into the request. Because BaseResponse is raw, the data part of the
     * reply has no declared type and callers should rely only on the wrapper.
     */
    @POST("/room/config/build")
    LiveData<BaseResponse> buildRoom(@Body BaseParam<MyRoomInfo> param);

    @POST("/room/config/delete")
    LiveData<BaseResponse> delete(@Body BaseParam<RoomIdParam> roomIdParamBaseParam);

    /**
     * BaseParam<Object> accepts any payload type at compile time, so the compiler does not check
     * what gets sent here.
     */
    @POST("/room/config/list")
    LiveData<BaseResponse<MyRoomList>> getMyRoom(@Body BaseParam<Object> param);

    /**
     * Shares its path with roomConfigCollectList below, but sends a PageParam and decodes into
     * RoomConfigCollectList. A change to this endpoint's reply therefore has to suit both models.
     */
    @POST("/room/config/collect/list")
    LiveData<BaseResponse<RoomConfigCollectList>> getRoomConfigCollectList(@Body BaseParam<PageParam> pageParamBaseParam);

    @POST("/room/config/un/collect")
    LiveData<BaseResponse> unCollect(@Body BaseParam<RoomIdParam> roomIdParamBaseParam);

    @POST("/room/config/collect")
    LiveData<BaseResponse> collect(@Body BaseParam<CollectRoomInfo> roomIdParamBaseParam);

    /**
     * RoomAddAdminParam is the payload here and for deleteRoomForbidUser, shutUpRoomUser,
     * roomKick, fetchUserInfo and deleteRoomKick. Changing its fields changes the body of all six
     * requests.
     */
    @POST("/room/config/deleteRoomAdmin")
    LiveData<BaseResponse<Object>> deleteRoomAdmin(@Body BaseParam<RoomAddAdminParam> param);

    @POST("/room/config/addRoomAdmin")
    LiveData<BaseResponse<Object>> addRoomAdmin(@Body BaseParam<RoomAddAdminParam> param);

    @POST("/room/config/deleteRoomForbidUser")
    LiveData<BaseResponse<Object>> deleteRoomForbidUser(@Body BaseParam<RoomAddAdminParam> param);

    /**
     * Unlike the neighbouring moderation calls, blacklisting uses its own RoomBlackParam payload.
     */
    @POST("/room/blackRoomUser")
    LiveData<BaseResponse<Object>> blackRoomUser(@Body BaseParam<RoomBlackParam> param);

    @POST("/room/shutUpRoomUser")
    LiveData<BaseResponse> shutUpRoomUser(@Body BaseParam<RoomAddAdminParam> param);

    @POST("/room/roomKick")
    LiveData<BaseResponse> roomKick(@Body BaseParam<RoomAddAdminParam> param);

    /**
     * RoomTemplateListParam is also the payload of fetchAudiencesInfo, so one param instance shape
     * drives both the template list and the audience request.
     */
    @POST("/room/config/template/list")
    LiveData<BaseResponse<List<RoomTemplate>>> templateList(@Body BaseParam<RoomTemplateListParam> param);

    @POST("/room/config/template/change")
    LiveData<BaseResponse<Object>> templateChange(@Body BaseParam<RoomTemplateChangeParam> param);

    @POST("/room/audiencesInfo")
    LiveData<BaseResponse<AudiencesInfo>> fetchAudiencesInfo(@Body BaseParam<RoomTemplateListParam> param);

    /**
     * The v1 path takes only a room id and yields GiftUser entries. The v2 path below takes a
     * RoomGiftSearchParam and yields UserBase, so the two lists are not interchangeable.
     */
    @POST("/room/gift/user/list")
    LiveData<BaseResponse<List<GiftUser>>> getGiftUserList(@Body BaseParam<RoomIdParam> param);

    @POST("/room/gift/user/list/v2")
    LiveData<BaseResponse<List<UserBase>>> getGiftMoreUserList(@Body BaseParam<RoomGiftSearchParam> param);

    @POST("/gift/list/room/v2")
    LiveData<BaseResponse<GiftList>> fetchGifts(@Body BaseParam<GiftNewUserParam> param);

    @POST("/room/msg/chat/world")
    LiveData<BaseResponse<ChatWorldModel>> sendGlobalBarrage(@Body BaseParam<RoomSendBarrageParam> param);

    /**
     * The raw BaseParam lets any payload type through, and the reply uses the same ChatWorldModel
     * as sendGlobalBarrage.
     */
    @POST("/live/chat/getChatWorldNum")
    LiveData<BaseResponse<ChatWorldModel>> getChatWorldNum(@Body BaseParam param);

    /**
     * The lock calls return a boxed Boolean, so a reply without data leaves it null. Callers that
     * unbox it must check for null first.
     */
    @POST("/room/config/getLockStatus")
    LiveData<BaseResponse<Boolean>> getLockStatus(@Body BaseParam<LockStatusParam> param);

    @POST("/room/config/updateRoomPassword")
    LiveData<BaseResponse<Boolean>> updateRoomPassword(@Body BaseParam<RoomLockPasswordParam> param);

    @POST("/room/config/updateRoomLock")
    LiveData<BaseResponse<Boolean>> updateRoomLock(@Body BaseParam<RoomLockStatusParam> param);

    /**
     * The updated background comes back as RoomBg, a different model from the RoomBackground items
     * in getRoomBackgroundList.
     */
    @POST("/room/config/updateRoomBackground")
    LiveData<BaseResponse<RoomBg>> updateRoomBackground(@Body BaseParam<RoomBgParam> param);

    @POST("/room/config/listForbidByType")
    LiveData<BaseResponse<List<RoomMemberInfo>>> listForbidByType(@Body BaseParam<RoomPageParam> pageSizeParamBaseParam);

    /**
     * Returns the same Room model as fetchRoomConfigInfo, so a caller can refresh its room state
     * from either reply.
     */
    @POST("/room/config/updateRoomConfigInfo")
    LiveData<BaseResponse<Room>> updateRoomConfigInfo(@Body BaseParam<RoomUpdateParam> roomUpdateParamBaseParam);

    /**
     * All four gift-send calls decode into RoomGiftSend but hit different paths. sendGift and
     * sendGiftActivity share RoomGiftParam, so the choice of method alone decides which endpoint
     * receives an identical payload.
     */
    @POST("/gift/giftSuit/send")
    LiveData<BaseResponse<RoomGiftSend>> sendGiftSuit(@Body BaseParam<GiftSendSuitParam> roomGiftParam);

    @POST("/g/module/send")
    LiveData<BaseResponse<RoomGiftSend>> sendGift(@Body BaseParam<RoomGiftParam> roomGiftParam);

    @POST("/gift/module/send/activity")
    LiveData<BaseResponse<RoomGiftSend>> sendGiftActivity(@Body BaseParam<RoomGiftParam> roomGiftParam);

    /**
     * Bag gifts use their own RoomBagGiftParam payload on a path that shares the prefix of
     * sendGift.
     */
    @POST("/g/module/send/bag")
    LiveData<BaseResponse<RoomGiftSend>> sendBagGift(@Body BaseParam<RoomBagGiftParam> roomGiftParam);

    /**
     * frameSelect and frameCancel both take a RoomCoverParam and return a boxed Boolean, which may
     * be null.
     */
    @POST("/module/frame/list")
    LiveData<BaseResponse<List<RoomFrameInfo>>> frameList(@Body BaseParam<CommonModuleParam> roomFrameParamBaseParam);

    @POST("/module/frame/select")
    LiveData<BaseResponse<Boolean>> frameSelect(@Body BaseParam<RoomCoverParam> roomCoverParamBaseParam);

    @POST("/module/frame/cancel")
    LiveData<BaseResponse<Boolean>> frameCancel(@Body BaseParam<RoomCoverParam> roomCoverParamBaseParam);

    @POST("/room/config/listRoomAdmin")
    LiveData<BaseResponse<RoomMemberList>> listRoomAdmin(@Body BaseParam<RoomIdParam> roomIdParamBaseParam);

    @POST("/room/config/listRoomFansOrFollow")
    LiveData<BaseResponse<List<RoomFollowFansInfo>>> listRoomFansOrFollow(@Body BaseParam<RoomFansParam> roomFansParamBaseParam);

    /**
     * Both list calls here page with a LimitOffsetTimestampParam and decode into RoomListModel.
     * The collect variant reuses the path of getRoomConfigCollectList.
     */
    @POST("/room/config/admin/list")
    LiveData<BaseResponse<RoomListModel>> roomConfigAdminList(@Body BaseParam<LimitOffsetTimestampParam> roomListParamBaseParam);

    @POST("/room/config/collect/list")
    LiveData<BaseResponse<RoomListModel>> roomConfigCollectList(@Body BaseParam<LimitOffsetTimestampParam> roomListParamBaseParam);

    @POST("/room/wish/task/process")
    LiveData<BaseResponse<ActivityNormalWishTask>> getRoomWishTaskProgress(@Body BaseParam<RoomIdParam> roomIdParamBaseParam);

    /**
     * handleKnockApply, listKnockApply and knockApply (further down) each take their own param
     * class. The interface does not tie them together.
     */
    @POST("/room/handleKnockApply")
    LiveData<BaseResponse<Boolean>> handleKnockApply(@Body BaseParam<HandleKnockParam> createRoomParam);

    @POST("/room/listKnockApply")
    LiveData<BaseResponse<RoomKnockListInfo>> listKnockApply(@Body BaseParam<ListKnockParam> createRoomParam);

    @POST("/room/main/listByCat")
    LiveData<BaseResponse<List<Room>>> getRoomMainListByCat(@Body BaseParam<RoomMainListParam> roomMainListParamBaseParam);

    @POST("/room/main/search/user")
    LiveData<BaseResponse<SearchUserRoom>> searchUserRoom(@Body BaseParam<SearchUserRoomParam> searchParam);

    /**
     * The config and config/v2 paths take the same PageParam and decode into the same
     * RoomMainConfig, so any difference between them lies only on the server.
     */
    @POST("/room/main/config")
    LiveData<BaseResponse<RoomMainConfig>> getRoomMainConfig(@Body BaseParam<PageParam> roomMainListParamBaseParam);

    @POST("/room/main/config/v2")
    LiveData<BaseResponse<RoomMainConfig>> getRoomMainConfig2(@Body BaseParam<PageParam> roomMainListParamBaseParam);

    @POST("/room/main/listHotRecommend")
    LiveData<BaseResponse<List<Room>>> listHotRecommend(@Body BaseParam<PageParam> roomMainListParamBaseParam);

    @POST("/room/main/listRookieRecommend")
    LiveData<BaseResponse<List<Room>>> listRookieRecommend(@Body BaseParam<PageParam> roomMainListParamBaseParam);

    /**
     * The reply is decoded straight into VoiceLinkerItemBean, a UI widget class. That class's
     * field layout is therefore part of the wire format.
     */
    @POST("/room/getSeatUserInfo")
    LiveData<BaseResponse<List<VoiceLinkerItemBean>>> getSeatUserInfo(@Body BaseParam<RoomIdParam> roomIdParamBaseParam);

    @POST("/room/knockApply")
    LiveData<BaseResponse<Boolean>> knockApply(@Body BaseParam<KnockApplyParam> knockApplyParamBaseParam);

    @POST("/room/onLineUserList")
    LiveData<BaseResponse<List<UserBase>>> onLineUserList(@Body BaseParam<RoomPageParam> roomMainListParamBaseParam);

    @POST("/room/share/getShareInfo")
    LiveData<BaseResponse<InviteShareLinkInfo>> fetchRoomShareInfo(@Body BaseParam<RoomIdParam> roomIdParamBaseParam);

    @POST("/room/roomCardInfo")
    LiveData<BaseResponse<LiveUserInfo>> fetchUserInfo(@Body BaseParam<RoomAddAdminParam> createRoomParam);

    @POST("/room/resource/listRoomResourceMenu")
    LiveData<BaseResponse<List<LiveResourceInfo>>> getRoomResourceList(@Body BaseParam<LiveResourceParam> liveResourceParamBaseParam);

    /**
     * The raw BaseResponse leaves the throw result without a typed data part. Round details come
     * from getBombRecordList and getGameInfo instead.
     */
    @POST("/room/throw/bomb/throw")
    LiveData<BaseResponse> throwBomb(@Body BaseParam<RoomThrowBombParam> roomThrowBombParamBaseParam);

    @POST("/room/throw/bomb/record/list")
    LiveData<BaseResponse<BombGameDetail>> getBombRecordList(@Body BaseParam<RoomIdParam> roomThrowBombParamBaseParam);

    /**
     * RoomLockParam is the payload for muting a seat, closing a user's voice and locking a seat.
     * Only the path tells the three actions apart.
     */
    @POST("/room/onOffMuteSeat")
    LiveData<BaseResponse> onOffMuteSeat(@Body BaseParam<RoomLockParam> createRoomParam);

    @POST("/room/userOnOffVoiceClose")
    LiveData<BaseResponse> userOnOffVoiceClose(@Body BaseParam<RoomLockParam> createRoomParam);

    @POST("/room/onOffLockSeat")
    LiveData<BaseResponse> onOffLockSeat(@Body BaseParam<RoomLockParam> createRoomParam);

    @POST("/room/applySortMike")
    LiveData<BaseResponse<Object>> linkerApplySortMike(@Body BaseParam<RoomIdParam> createRoomParam);

    @POST("/room/cancelSortMike")
    LiveData<BaseResponse<Object>> linkerCancelSortMike(@Body BaseParam<RoomIdParam> createRoomParam);

    @POST("/room/sortMikeList")
    LiveData<BaseResponse<SortMike>> sortMikeList(@Body BaseParam<RoomPageParam> createRoomParam);

    /**
     * upSeat and downSeat share RoomLinkerDownSeatParam. The three invite calls share
     * RoomLinkerInviteDownSeatParam, so the same fields describe an invitation to go up, down or
     * to jump seats.
     */
    @POST("/room/upSeat")
    LiveData<BaseResponse<Object>> linkerUpSeat(@Body BaseParam<RoomLinkerDownSeatParam> createRoomParam);

    @POST("/room/downSeat")
    LiveData<BaseResponse<Object>> linkerDownSeat(@Body BaseParam<RoomLinkerDownSeatParam> createRoomParam);

    @POST("/room/inviteUpSeat")
    LiveData<BaseResponse<Object>> linkerInviteUpSeat(@Body BaseParam<RoomLinkerInviteDownSeatParam> createRoomParam);

    @POST("/room/inviteDownSeat")
    LiveData<BaseResponse<Object>> linkerInviteDownSeat(@Body BaseParam<RoomLinkerInviteDownSeatParam> createRoomParam);

    @POST("/room/jumpSeat")
    LiveData<BaseResponse<Object>> linkerJumpSeat(@Body BaseParam<RoomLinkerJumpSeatParam> createRoomParam);

    @POST("/room/inviteJumpSeat")
    LiveData<BaseResponse<Object>> linkerInviteJumpSeat(@Body BaseParam<RoomLinkerInviteDownSeatParam> createRoomParam);

    @POST("/room/share/sendShareMessage")
    LiveData<BaseResponse> shareSuccess(@Body BaseParam<RoomIdParam> roomIdParamBaseParam);

    /**
     * prepare and stop share RoomFightPrepareParam, while start uses FightStartParam. All three
     * return a boxed Boolean that may be null.
     */
    @POST("/room/fight/prepare")
    LiveData<BaseResponse<Boolean>> roomFightPrepare(@Body BaseParam<RoomFightPrepareParam> createRoomParam);

    @POST("/room/fight/start")
    LiveData<BaseResponse<Boolean>> startFight(@Body BaseParam<FightStartParam> createRoomParam);

    @POST("/room/fight/stop")
    LiveData<BaseResponse<Boolean>> stopFight(@Body BaseParam<RoomFightPrepareParam> createRoomParam);

    @POST("/room/fight/addTime")
    LiveData<BaseResponse<Boolean>> addFightTime(@Body BaseParam<FightAddTime> createRoomParam);

    /**
     * The raw BaseParam lets any payload through, and the reply is a plain list of Integer.
     * datingAddTimeList below has the same shape.
     */
    @POST("/room/fight/addTime/list")
    LiveData<BaseResponse<List<Integer>>> fightAddTimeList(@Body BaseParam createRoomParam);

    @POST("/room/dating/addTime")
    LiveData<BaseResponse<Boolean>> datingAddTime(@Body BaseParam<DatingAddTime> createRoomParam);

    @POST("/room/dating/addTime/list")
    LiveData<BaseResponse<List<Integer>>> datingAddTimeList(@Body BaseParam createRoomParam);

    /**
     * Despite its name, this method posts a PageSizeParam to the dating rank path and decodes into
     * HeartbeatDataBean.
     */
    @POST("/room/dating/rank/get")
    LiveData<BaseResponse<HeartbeatDataBean>> getHeartbeatData(@Body BaseParam<PageSizeParam> createRoomParam);

    /**
     * The user and master selection calls share DatingRelationSelectParam and differ only by path.
     */
    @POST("/room/dating/relation/user/select")
    LiveData<BaseResponse<Object>> datingRelationUserSelect(@Body BaseParam<DatingRelationSelectParam> createRoomParam);

    @POST("/room/dating/relation/master/select")
    LiveData<BaseResponse<Object>> datingRelationMasterSelect(@Body BaseParam<DatingRelationSelectParam> createRoomParam);

    @POST("/room/dating/relation/filter/list")
    LiveData<BaseResponse<DatingRelationList>> datingRelationFilterList(@Body BaseParam<DatingRelationFilterListParam> createRoomParam);

    /**
     * roomInfo and enterRoom send the same EntryRoomParam but decode into different models:
     * LiveVoiceInfoData and LiveVoiceEntryData.
     */
    @POST("/room/info")
    LiveData<BaseResponse<LiveVoiceInfoData>> roomInfo(@Body BaseParam<EntryRoomParam> createRoomParam);

    @POST("/room/entry")
    LiveData<BaseResponse<LiveVoiceEntryData>> enterRoom(@Body BaseParam<EntryRoomParam> createRoomParam);

    /**
     * Posts a RoomConfigParam to the mic show update path. Its raw BaseResponse carries no typed
     * data.
     */
    @POST("/room/config/mic/show/update")
    LiveData<BaseResponse> getConfigWithShowMic(@Body BaseParam<RoomConfigParam> createRoomParam);

    @POST("/room/throw/bomb/gameInfo/get")
    LiveData<BaseResponse<ActivityNormalBomb>> getGameInfo(@Body BaseParam<RoomIdParam> roomIdParamBaseParam);

    /**
     * Sends only a room id, and the raw BaseResponse carries no typed result.
     */
    @POST("/room/config/authentication")
    LiveData<BaseResponse> applyAuth(@Body BaseParam<RoomIdParam> createRoomParam);

    @POST("/room/config/fetchRoomConfigInfo")
    LiveData<BaseResponse<Room>> fetchRoomConfigInfo(@Body BaseParam<RoomIdParam> createRoomParam);

    @POST("/room/dating/updateAssistance")
    LiveData<BaseResponse<Boolean>> datingUpdateAssistance(@Body BaseParam<DatingUpdateAssistance> createRoomParam);

    @POST("/room/dating/skipStep")
    LiveData<BaseResponse<Boolean>> datingSkipStep(@Body BaseParam<DatingSkipStep> createRoomParam);

    /**
     * Uses the same RoomAddAdminParam payload as roomKick, but a config path under delete.
     */
    @POST("/room/config/delete/kickRoom")
    LiveData<BaseResponse> deleteRoomKick(@Body BaseParam<RoomAddAdminParam> createRoomParam);

}
