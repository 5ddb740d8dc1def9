/*
 * Declares the union live room HTTP calls as a Retrofit interface: each method posts its single
 * @Body argument, a BaseParam wrapping a call-specific payload, to a fixed path and returns a
 * LiveData carrying a BaseResponse whose type argument is the shape the reply is parsed into. The
 * calls cover entering and re-fetching a room, follow and like, moderation, audience and anchor
 * lists, gifts, world chat, voice-link requests and fight boards. The interface holds no state, so
 * the order of calls, such as entering a room before the voice-link calls, is up to the callers.
 * Retrofit can only return LiveData here when a call adapter for that type is registered with it.
 */
package os.imlive.main.data.http.service;

import androidx.lifecycle.LiveData;

import java.util.List;

import os.imlive.main.data.http.param.AudiencesParam;
import os.imlive.main.data.http.param.BaseParam;
import os.imlive.main.data.http.param.EnterLidParam;
import os.imlive.main.data.http.param.ExitLiveParam;
import os.imlive.main.data.http.param.GiftNewUserParam;
import os.imlive.main.data.http.param.GiftSendSuitParam;
import os.imlive.main.data.http.param.GlobalBarrageParam;
import os.imlive.main.data.http.param.LidPageParam;
import os.imlive.main.data.http.param.LidParam;
import os.imlive.main.data.http.param.LidTidParam;
import os.imlive.main.data.http.param.LiveAnchorInfoList;
import os.imlive.main.data.http.param.LiveResourceParam;
import os.imlive.main.data.http.param.ModuleParam;
import os.imlive.main.data.http.param.OnlineAnchors;
import os.imlive.main.data.http.param.SearchUserRoomParam;
import os.imlive.main.data.http.param.ULiveLinkVoiceSilenceParam;
import os.imlive.main.data.http.param.UnionAdminParam;
import os.imlive.main.data.http.param.UnionAnchorParam;
import os.imlive.main.data.http.param.UnionFollowParam;
import os.imlive.main.data.http.param.UnionForbidParam;
import os.imlive.main.data.http.param.UnionSendGiftBagParam;
import os.imlive.main.data.http.param.UnionSendGiftParam;
import os.imlive.main.data.http.param.UnionUserParam;
import os.imlive.main.data.http.param.UnionUsersParam;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.model.AgoraChannelToken;
import os.imlive.main.data.model.ChatWorldModel;
import os.imlive.main.data.model.GiftList;
import os.imlive.main.data.model.LiveResourceInfo;
import os.imlive.main.data.model.LiveUnionEntryData;
import os.imlive.main.data.model.LiveUnionInfoData;
import os.imlive.main.data.model.LiveUserInfo;
import os.imlive.main.data.model.MixScuffleBoard;
import os.imlive.main.data.model.NewAudiencesInfo;
import os.imlive.main.data.model.RoomGiftSend;
import os.imlive.main.data.model.SearchUserRoom;
import os.imlive.main.data.model.ULiveVoiceApplyUserList;
import os.imlive.main.data.model.ULiveVoiceCallInfo;
import os.imlive.main.data.model.ULiveVoiceCallUserList;
import os.imlive.main.data.model.UnionAnchorFollowBean;
import os.imlive.main.data.model.UnionAnchorInfo;
import os.imlive.main.data.model.UnionFightCrossWheelBean;
import os.imlive.main.data.model.UnionFightPersonalBean;
import os.imlive.main.data.model.UnionFightTeamBean;
import os.imlive.main.data.model.UnionGiftSend;
import os.imlive.main.data.model.UnionLiveUser;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Every path starts with a slash, which Retrofit resolves against the host of the base URL and not
 * its path; the /g/, /gift/, /pms/, /live/ and /module/ calls sit beside the /unionlive/ ones on
 * the same host.
 */
public interface UnionLiveService {

    /**
     * 进入Union直播间
     */
    @POST("/unionlive/entry")
    LiveData<BaseResponse<LiveUnionEntryData>> enterUnionLive(@Body BaseParam<EnterLidParam> baseParams);

    /**
     * 获取联盟直播间详情信息
     */
    @POST("/unionlive/info")
    LiveData<BaseResponse<LiveUnionInfoData>> unionInfo(@Body BaseParam<EnterLidParam> baseParams);

    /**
     * 关注
     */
    @POST("/unionlive/follow")
    LiveData<BaseResponse> follow(@Body BaseParam<UnionFollowParam> baseParam);

    /**
     * Takes ExitLiveParam as its payload and returns a BaseResponse with no type argument, so the
     * result carries no typed data.
     */
    @POST("/unionlive/like/click")
    LiveData<BaseResponse> like(@Body BaseParam<ExitLiveParam> baseParams);

    /**
     * 添加/移除管理员
     */
    @POST("/unionlive/config/admin/add")
    LiveData<BaseResponse> addAdminStatus(@Body BaseParam<UnionAdminParam> baseParam);

    /**
     * Takes the same UnionAdminParam as addAdminStatus; only the path chosen decides between
     * adding and removing.
     */
    @POST("/unionlive/config/admin/delete")
    LiveData<BaseResponse> deleteAdminStatus(@Body BaseParam<UnionAdminParam> baseParam);

    /**
     * 设置禁言、踢出房间
     */
    @POST("/unionlive/shutUpOrUnShutUp")
    LiveData<BaseResponse> setForbidStatus(@Body BaseParam<UnionForbidParam> baseParam);

    /**
     * Uses the same UnionForbidParam body as setForbidStatus and differs from it only in the path
     * posted to.
     */
    @POST("/unionlive/kickOrUnkick")
    LiveData<BaseResponse> setKickStatus(@Body BaseParam<UnionForbidParam> baseParam);


    /**
     * 获取联盟直播间直播信息
     */
    @POST("/unionlive/onlineData")
    LiveData<BaseResponse<UnionLiveUser>> onlineData(@Body BaseParam<LidParam> baseParam);

    /**
     * 获取在线主播列表
     */
    @POST("/unionlive/listLiveAnchor")
    LiveData<BaseResponse<OnlineAnchors>> getOnLineAnchorList(@Body BaseParam<UnionUsersParam> param);

    //获取主播频道内主播信息接口
    @POST("/unionlive/anchor/cardInfo")
    LiveData<BaseResponse<UnionAnchorInfo>> fetchAnchorInfo(@Body BaseParam<UnionAnchorParam> param);

    // 获取管理员列表 观众列表 贵族列表 主播列表
    @POST("/unionlive/listAudiences")
    LiveData<BaseResponse<NewAudiencesInfo>> fetchAudiencesInfo(@Body BaseParam<AudiencesParam> param);

    /**
     * Shares AudiencesParam and NewAudiencesInfo with fetchAudiencesInfo, so one model type serves
     * the audience, noble and admin lists.
     */
    @POST("/unionlive/listNobleInfo")
    LiveData<BaseResponse<NewAudiencesInfo>> fetchNobleInfo(@Body BaseParam<AudiencesParam> param);

    /**
     * Same request and response types as the two list calls above; only the path selects the admin
     * list.
     */
    @POST("/unionlive/listAdminInfo")
    LiveData<BaseResponse<NewAudiencesInfo>> fetchAdminInfo(@Body BaseParam<AudiencesParam> param);

    /**
     * The user card parses into LiveUserInfo, while fetchAnchorInfo parses the anchor card into
     * UnionAnchorInfo.
     */
    @POST("/unionlive/user/cardInfo")
    LiveData<BaseResponse<LiveUserInfo>> fetchNewUserInfo(@Body BaseParam<UnionUserParam> param);

    //发送礼物
    @POST("/g/unionlive/send")
    LiveData<BaseResponse<UnionGiftSend>> sendGift(@Body BaseParam<UnionSendGiftParam> param);

    //发送礼物 活动接口
    @POST("/g/unionlive/send/activity")
    LiveData<BaseResponse<UnionGiftSend>> sendGiftActivity(@Body BaseParam<UnionSendGiftParam> param);

    //发送百宝箱礼物
    @POST("/g/unionlive/send/bag")
    LiveData<BaseResponse<UnionGiftSend>> sendGiftBag(@Body BaseParam<UnionSendGiftBagParam> param);

    /**
     * The gift list comes from a /gift/ path outside the room prefix and takes GiftNewUserParam as
     * its body.
     */
    @POST("/gift/list/unionlive/v2")
    LiveData<BaseResponse<GiftList>> fetchGifts(@Body BaseParam<GiftNewUserParam> param);

    /**
     * Parses into RoomGiftSend, not the UnionGiftSend returned by the three /g/unionlive send
     * calls, so its result is handled as a different type.
     */
    @POST("/gift/giftSuit/send")
    LiveData<BaseResponse<RoomGiftSend>> sendGiftSuit(@Body BaseParam<GiftSendSuitParam> param);

    /**
     * 搜索联盟直播间
     */
    @POST("/pms/search/user/v2")
    LiveData<BaseResponse<SearchUserRoom>> searchUnionLiveRoom(@Body BaseParam<SearchUserRoomParam> baseParam);


    /**
     * Takes a raw BaseParam with no payload type, so any BaseParam compiles as the body; its path
     * is under /live/ and not /unionlive/.
     */
    @POST("/live/chat/getChatWorldNum")
    LiveData<BaseResponse<ChatWorldModel>> getChatWorldNum(@Body BaseParam baseParam);

    /**
     * Parses into the same ChatWorldModel as getChatWorldNum.
     */
    @POST("/unionlive/msg/chat/world")
    LiveData<BaseResponse<ChatWorldModel>> sendGlobalBarrage(@Body BaseParam<GlobalBarrageParam> baseParam);

    /**
     * The data is a List inside the BaseResponse; Retrofit reads this full generic type from the
     * method's return type to build the converter.
     */
    @POST("/unionlive/resource/list/resource")
    LiveData<BaseResponse<List<LiveResourceInfo>>> getRoomResourceList(@Body BaseParam<LiveResourceParam> baseParam);

    //礼物栏目主播列表
    @POST("/unionlive/gift/anchor/list")
    LiveData<BaseResponse<List<LiveAnchorInfoList>>> getGiftAnchorList(@Body BaseParam<UnionUsersParam> param);

    //礼物栏目用户列表
    @POST("/unionlive/gift/user/list")
    LiveData<BaseResponse<List<LiveAnchorInfoList>>> getGiftUserList(@Body BaseParam<UnionUsersParam> param);

    /**
     * 切入Union直播间
     */
    @POST("/unionlive/getUnionLiveData")
    LiveData<BaseResponse<LiveUnionEntryData>> reconnectFetchData(@Body BaseParam<LidParam> baseParams);

    /**
     * 同意连线邀请
     */
    @POST("/unionlive/voice/accept/voice/call/invite")
    LiveData<BaseResponse<AgoraChannelToken>> acceptVoiceCallInvite(@Body BaseParam<LidParam> baseParams);

    /**
     * 拒绝连线邀请
     */
    @POST("/unionlive/voice/reject/voice/call/invite")
    LiveData<BaseResponse<Boolean>> rejectVoiceCallInvite(@Body BaseParam<LidParam> baseParams);

    /**
     * 申请连线
     */
    @POST("/unionlive/voice/apply/voice/call")
    LiveData<BaseResponse<AgoraChannelToken>> voiceCall(@Body BaseParam<LidParam> baseParams);

    /**
     * 取消申请连线
     */
    @POST("/unionlive/voice/cancel/voice/call/apply")
    LiveData<BaseResponse<Boolean>> voiceCallCancel(@Body BaseParam<LidParam> baseParams);

    /**
     * 获取主播连麦信息
     */
    @POST("/unionlive/voice/call/info/get")
    LiveData<BaseResponse<ULiveVoiceCallInfo>> voiceCallInfo(@Body BaseParam<LidTidParam> baseParams);

    /**
     * 连麦禁言操作
     */
    @POST("/unionlive/voice/user/silence")
    LiveData<BaseResponse<Boolean>> voiceUserSilence(@Body BaseParam<ULiveLinkVoiceSilenceParam> baseParams);

    /**
     * 正在申请连麦列表
     */
    @POST("/unionlive/voice/apply/user/list")
    LiveData<BaseResponse<ULiveVoiceApplyUserList>> voiceApplyUserList(@Body BaseParam<LidPageParam> baseParams);

    /**
     * 关闭麦克风
     */
    @POST("/unionlive/voice/user/close/call")
    LiveData<BaseResponse<Boolean>> voiceUserCloseCall(@Body BaseParam<LidParam> baseParams);

    /**
     * 获取主播连麦列表
     */
    @POST("/unionlive/voice/call/user/list")
    LiveData<BaseResponse<ULiveVoiceCallUserList>> voiceCallUserList(@Body BaseParam<LidParam> baseParams);

    /**
     * The fight board calls from here down all take EnterLidParam, the same payload as
     * enterUnionLive and unionInfo.
     */
    @POST("/unionlive/fight/team/board")
    LiveData<BaseResponse<UnionFightTeamBean>> fightTeamBoard(@Body BaseParam<EnterLidParam> baseParams);

    /**
     * Parses into UnionFightCrossWheelBean, the same type fightCrossWheelBoard returns, so both
     * boards share one model.
     */
    @POST("/unionlive/fight/cross/team/board")
    LiveData<BaseResponse<UnionFightCrossWheelBean>> fightCrossTeamBoard(@Body BaseParam<EnterLidParam> baseParams);

    /**
     * The personal board parses into its own UnionFightPersonalBean.
     */
    @POST("/unionlive/fight/personal/board")
    LiveData<BaseResponse<UnionFightPersonalBean>> fightPersonalBoard(@Body BaseParam<EnterLidParam> baseParams);

    /**
     * Same body and response type as fightCrossTeamBoard; only the path differs.
     */
    @POST("/unionlive/fight/cross/wheel/board")
    LiveData<BaseResponse<UnionFightCrossWheelBean>> fightCrossWheelBoard(@Body BaseParam<EnterLidParam> baseParams);

    /**
     * Returns a list of UnionAnchorFollowBean, which can be empty, taken from the fight anchor
     * status path.
     */
    @POST("/unionlive/fight/anchor/status/list")
    LiveData<BaseResponse<List<UnionAnchorFollowBean>>> getAnchorFollow(@Body BaseParam<EnterLidParam> baseParams);



    /**
     * Posts ModuleParam to a /module/ path outside the union prefix and parses into
     * MixScuffleBoard.
     */
    @POST("/module/scuffle/board")
    LiveData<BaseResponse<MixScuffleBoard>> mixScuffleBoard(@Body BaseParam<ModuleParam> baseParams);
}
