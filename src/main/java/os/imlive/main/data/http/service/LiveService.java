/*
 * Declares the HTTP endpoints a live-streaming client calls for rooms, voice co-hosting, wish
 * lists, guard purchases, recommendations and blind boxes. Each method is a Retrofit POST whose
 * JSON body is a BaseParam, usually typed with a request model. The reply arrives as LiveData of
 * BaseResponse, typed with a payload model when one is decoded. Returning LiveData works only
 * through a call adapter registered on the Retrofit instance, since Retrofit itself only offers
 * Call. A path that begins with a slash resolves against the host root of the base URL, and a path
 * without one resolves against the base URL's own path.
 */
package os.imlive.main.data.http.service;

import androidx.lifecycle.LiveData;

import java.util.List;

import os.imlive.main.data.http.param.AddWishListParam;
import os.imlive.main.data.http.param.AnchorParam;
import os.imlive.main.data.http.param.BaseParam;
import os.imlive.main.data.http.param.ChangeBgParam;
import os.imlive.main.data.http.param.CommonUrlParam;
import os.imlive.main.data.http.param.EntryBlackLiveParam;
import os.imlive.main.data.http.param.EntryLiveInfoParam;
import os.imlive.main.data.http.param.EntryLiveParam;
import os.imlive.main.data.http.param.ExitLiveParam;
import os.imlive.main.data.http.param.FamilyMembersParam;
import os.imlive.main.data.http.param.GiftIdParam;
import os.imlive.main.data.http.param.GuardParam;
import os.imlive.main.data.http.param.HelpBlindBoxParam;
import os.imlive.main.data.http.param.InteractiveGiftListParam;
import os.imlive.main.data.http.param.LiveInteractionParam;
import os.imlive.main.data.http.param.LiveOffParam;
import os.imlive.main.data.http.param.LiveOnParam;
import os.imlive.main.data.http.param.LivePageParam;
import os.imlive.main.data.http.param.LiveResourceParam;
import os.imlive.main.data.http.param.LiveRoomLinkParam;
import os.imlive.main.data.http.param.LiveState;
import os.imlive.main.data.http.param.LiveWebCheckReq;
import os.imlive.main.data.http.param.OpenBlindBoxParam;
import os.imlive.main.data.http.param.PlumFlowerRankParam;
import os.imlive.main.data.http.param.PreloadUrlParam;
import os.imlive.main.data.http.param.RecommendCommParam;
import os.imlive.main.data.http.param.SendBarrageParam;
import os.imlive.main.data.http.param.ShareSuccessParam;
import os.imlive.main.data.http.param.SwitchEnableParam;
import os.imlive.main.data.http.param.SwitchParam;
import os.imlive.main.data.http.param.TaskParam;
import os.imlive.main.data.http.param.TidParam;
import os.imlive.main.data.http.param.UpdateInteractiveGiftParam;
import os.imlive.main.data.http.param.UserInfoParam;
import os.imlive.main.data.http.param.VoiceCDNParam;
import os.imlive.main.data.http.param.VoiceCallAnchorParam;
import os.imlive.main.data.http.param.VoiceCallParam;
import os.imlive.main.data.http.param.VoiceInviteParam;
import os.imlive.main.data.http.param.VoiceRecentActiveUserParam;
import os.imlive.main.data.http.param.WishListParam;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.im.payload.chat.ChatSayHelloText;
import os.imlive.main.data.im.payload.live.LiveBlindBoxResult;
import os.imlive.main.data.im.payload.live.LiveWishWindow;
import os.imlive.main.data.model.AgoraChannelToken;
import os.imlive.main.data.model.AnchorLevel;
import os.imlive.main.data.model.ApplyUser;
import os.imlive.main.data.model.AudiencesInfo;
import os.imlive.main.data.model.BeautyListInfo;
import os.imlive.main.data.model.CallingUser;
import os.imlive.main.data.model.ChatWorldModel;
import os.imlive.main.data.model.CheckGiftInfo;
import os.imlive.main.data.model.CommonInfo;
import os.imlive.main.data.model.DayTaskInfo;
import os.imlive.main.data.model.FaceEffectListInfo;
import os.imlive.main.data.model.FamilyMembersModel;
import os.imlive.main.data.model.FansListInfo;
import os.imlive.main.data.model.Gift;
import os.imlive.main.data.model.GiftAmountInfo;
import os.imlive.main.data.model.GuardUserMessage;
import os.imlive.main.data.model.HideConfigInfo;
import os.imlive.main.data.model.InteractiveGiftBean;
import os.imlive.main.data.model.LinkVoiceWindow;
import os.imlive.main.data.model.LiveAdvertisementInfo;
import os.imlive.main.data.model.LiveAgreementVerify;
import os.imlive.main.data.model.LiveAudienceUser;
import os.imlive.main.data.model.LiveCoverAuditInfo;
import os.imlive.main.data.model.LiveEntryData;
import os.imlive.main.data.model.LiveGuardList;
import os.imlive.main.data.model.LiveHotData;
import os.imlive.main.data.model.LiveInfoData;
import os.imlive.main.data.model.LivePrepare;
import os.imlive.main.data.model.LiveRecommendInfo;
import os.imlive.main.data.model.LiveResourceInfo;
import os.imlive.main.data.model.LiveRollingSwitch;
import os.imlive.main.data.model.LiveStatusResp;
import os.imlive.main.data.model.LiveWebCheckResp;
import os.imlive.main.data.model.PlumFlowerRankModel;
import os.imlive.main.data.model.PreloadResource;
import os.imlive.main.data.model.PreloadUrlInfo;
import os.imlive.main.data.model.RepayInfo;
import os.imlive.main.data.model.SilenceStatus;
import os.imlive.main.data.model.SwitchInfo;
import os.imlive.main.data.model.UserCloseCallStatus;
import os.imlive.main.data.model.UserInviteStatus;
import os.imlive.main.data.model.UserRelation;
import os.imlive.main.data.model.VoiceConnectorListInfo;
import os.imlive.main.data.model.VoiceEntrance;
import os.imlive.main.data.model.VoiceListAmount;
import os.imlive.main.data.model.VoiceRecentActiveList;
import os.imlive.main.data.model.VoiceWaitUser;
import os.imlive.main.data.model.WeekEntranceList;
import os.imlive.main.data.model.WishListInfo;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit generates the implementation through create, and callers bind to method names rather
 * than paths, so two methods can share one path.
 */
public interface LiveService {

    //语音连麦入口配置
    @POST("/voice/entrance")
    LiveData<BaseResponse<VoiceEntrance>> voiceEntrance(@Body BaseParam data);

    /**
     * Takes an untyped BaseParam, so no request model is fixed at compile time, and the reply
     * decodes into VoiceListAmount.
     */
    @POST("/voice/listAmount")
    LiveData<BaseResponse<VoiceListAmount>> voiceListAmount(@Body BaseParam baseParam);

    //连麦托管静音状态
    @POST("/voice/user/silence")
    LiveData<BaseResponse<SilenceStatus>> userSilence(@Body BaseParam baseParam);

    //连麦托管静音状态
    @POST("/voice/anchor/silence")
    LiveData<BaseResponse<SilenceStatus>> anchorSilence(@Body BaseParam baseParam);

    //取消用户申请上麦
    @POST("/voice/cancelApplyCall")
    LiveData<BaseResponse> voiceCancelApplyCall(@Body BaseParam data);

    //关闭连麦(用户)
    @POST("/voice/user/closeCall")
    LiveData<BaseResponse<UserCloseCallStatus>> userCloseCall(@Body BaseParam data);

    //关闭连麦(主播)
    @POST("/voice/anchor/closeCall")
    LiveData<BaseResponse<UserCloseCallStatus>> anchorCloseCall(@Body BaseParam data);

    //拒绝连麦
    @POST("/voice/refuseInvite")
    LiveData<BaseResponse<UserInviteStatus>> userRefuseInvite(@Body BaseParam param);

    //用户同意连麦邀请
    @POST("/voice/user/agreeInvite")
    LiveData<BaseResponse<AgoraChannelToken>> userAgreeInvite(@Body BaseParam param);

    //语音连麦(用户)
    @POST("/voice/applyCall")
    LiveData<BaseResponse<AgoraChannelToken>> voiceApplyCall(@Body BaseParam param);

    //语音连麦获取通道token(用户)
    @POST("/voice/getToken")
    LiveData<BaseResponse<AgoraChannelToken>> voiceGetToken(@Body BaseParam param);

    //用户等待上麦信息
    @POST("/voice/user/waitUser")
    LiveData<BaseResponse<VoiceWaitUser>> voiceUserWaitUser(@Body BaseParam param);

    //语音连麦更新开关配置
    @POST("/voice/updateSwitch")
    LiveData<BaseResponse> updateSwitch(@Body BaseParam<SwitchParam> switchParam);

    //语音连麦获取开关配置
    @POST("/voice/getSwitch")
    LiveData<BaseResponse<SwitchInfo>> getSwitch(@Body BaseParam data);

    //直播间打招呼
    @POST("/live/liveGreet")
    LiveData<BaseResponse> liveGreet(@Body BaseParam<AnchorParam> anchorParamBaseParam);

    //主播邀请连麦
    @POST("/voice/invite")
    LiveData<BaseResponse<AgoraChannelToken>> voiceInvite(@Body BaseParam<VoiceInviteParam> anchorParamBaseParam);

    //获取主播邀请连麦信息 or 主播同意连麦信息
    @POST("/voice/anchor/callInfo")
    LiveData<BaseResponse<CallingUser>> getAnchorCallInfo(@Body BaseParam<VoiceCallAnchorParam> param);

    //用户端连麦信息刷新
    @POST("/voice/user/callInfo")
    LiveData<BaseResponse<CallingUser>> getCallInfo(@Body BaseParam<VoiceCallParam> anchorParamBaseParam);

    //主播端连麦者列表
    @POST("/voice/anchor/connector")
    LiveData<BaseResponse<VoiceConnectorListInfo>> voiceConnector(@Body BaseParam<VoiceCallParam> anchorParamBaseParam);

    //主播端用户连麦信息刷新
    @POST("/voice/user/callingUser")
    LiveData<BaseResponse<List<CallingUser>>> callingUser(@Body BaseParam<VoiceCallParam> callParamBaseParam);

    //主播同意用户上麦
    @POST("voice/anchor/agreeInvite")
    LiveData<BaseResponse<AgoraChannelToken>> voiceAnchorAgreeInvite(@Body BaseParam data);

    //获取申请上麦用户资料
    @POST("/voice/anchor/applyUser")
    LiveData<BaseResponse<ApplyUser>> getApplyUser(@Body BaseParam data);

    //连麦窗口列表
    @POST("/voice/listWindow")
    LiveData<BaseResponse<List<LinkVoiceWindow>>> voiceListWindow(@Body BaseParam data);

    //语音连麦(最近活跃用户)
    @POST("/voice/anchor/activeUser")
    LiveData<BaseResponse<VoiceRecentActiveList>> voiceRecentActiveUser(@Body BaseParam<VoiceRecentActiveUserParam> anchorParamBaseParam);


    //心愿单入口
    @POST("/anchor/wish/push/entrance")
    LiveData<BaseResponse<LiveWishWindow>> getWishEntrance(@Body BaseParam<AnchorParam> anchorParamBaseParam);

    //心愿单打赏礼物
    @POST("/anchor/wish/buy/wish")
    LiveData<BaseResponse<WishListInfo.WishListSetList>> buyWishList(@Body BaseParam data);

    //真爱表单地址获取
    @POST("/live/get/h5/url")
    LiveData<BaseResponse<CommonInfo>> getTrueLoveUrl(@Body BaseParam<CommonUrlParam> urlParam);

    /**
     * Returns the same nested WishListInfo.WishListSetList type as buyWishList above, so a change
     * to that type affects both calls.
     */
    @POST("/anchor/wish/listAnchorWish")
    LiveData<BaseResponse<WishListInfo.WishListSetList>> listAnchorWish(@Body BaseParam data);

    //心愿单开关开启接口
    @POST("/anchor/wish/open/wish")
    LiveData<BaseResponse> openWishList(@Body BaseParam<SwitchEnableParam> enableParamBaseParam);

    //心愿单礼物数量
    @POST("/anchor/wish/list/giftAmount")
    LiveData<BaseResponse<List<GiftAmountInfo>>> getGiftAmount(@Body BaseParam data);

    //心愿单心愿礼物列表
    @POST("/anchor/wish/list/wishGift")
    LiveData<BaseResponse<List<Gift>>> getWishGift(@Body BaseParam<WishListParam.WishListGiftParam> anchorParamBaseParam);

    //心愿单心愿设置中心列表
    @POST("/anchor/wish/get/wish/list")
    LiveData<BaseResponse<WishListInfo.WishListList>> getWishList(@Body BaseParam<WishListParam.WishListListParam> anchorParamBaseParam);

    //新增心愿单
    @POST("/anchor/wish/add/wish/list")
    LiveData<BaseResponse> addWishList(@Body BaseParam<AddWishListParam> anchorParamBaseParam);

    //心愿单完成礼物的打赏语
    @POST("/anchor/wish/list/repay")
    LiveData<BaseResponse<List<RepayInfo>>> getRepay(@Body BaseParam<WishListParam.WishListRepayParam> anchorParamBaseParam);

    /**
     * Uses the short /l prefix and returns LiveState, a type from the param package rather than
     * the model package. liveGetStatus below posts a TidParam to /live/get/status and decodes
     * LiveStatusResp instead.
     */
    @POST("/l/get/status")
    LiveData<BaseResponse<LiveState>> getLiveState(@Body BaseParam<AnchorParam> anchorParamBaseParam);

    //直播准备
    @POST("/live/prepare")
    LiveData<BaseResponse<LivePrepare>> prepare(@Body BaseParam data);

    /**
     * Sends a PreloadUrlParam and decodes PreloadUrlInfo; the untyped getLiveFrames that follows
     * returns PreloadResource from a separate path.
     */
    @POST("/live/preloadURL")
    LiveData<BaseResponse<PreloadUrlInfo>> fetchPreloadUrlInfo(@Body BaseParam<PreloadUrlParam> baseParam);

    /**
     * Untyped body; the reply type PreloadResource differs from the PreloadUrlInfo that
     * fetchPreloadUrlInfo decodes.
     */
    @POST("/l/pre/load/live/resource")
    LiveData<BaseResponse<PreloadResource>> getLiveFrames(@Body BaseParam baseParam);

    /**
     * 主播鲜花排行榜
     */
    @POST("/beauty/getBeauty")
    LiveData<BaseResponse<PlumFlowerRankModel>> getPlumFlowerRank(@Body BaseParam<PlumFlowerRankParam> data);

    /**
     * Admins come back as a plain List of UserRelation, and the same LivePageParam body shape
     * pages the audience calls below.
     */
    @POST("/live/administers")
    LiveData<BaseResponse<List<UserRelation>>> fetchAdmins(@Body BaseParam<LivePageParam> baseParam);

    /**
     * Same LivePageParam body as fetchAdmins, but each list element decodes into LiveAudienceUser.
     */
    @POST("/live/audiences")
    LiveData<BaseResponse<List<LiveAudienceUser>>> fetchAudiences(@Body BaseParam<LivePageParam> baseParam);

    /**
     * Same request type as fetchAudiences, but the reply is a single AudiencesInfo object instead
     * of a list.
     */
    @POST("/live/audiencesInfo")
    LiveData<BaseResponse<AudiencesInfo>> fetchAudiencesInfo(@Body BaseParam<LivePageParam> baseParam);

    /**
     * The raw BaseResponse declares no payload type, so callers get no typed data from this
     * method.
     */
    @POST("/live/chat/quickPhrase")
    LiveData<BaseResponse> getQuickPhrase(@Body BaseParam data);

    /**
     * Going live returns LiveEntryData, the same type that entryLive, entryBlackLive and liveOff
     * decode.
     */
    @POST("/live/on")
    LiveData<BaseResponse<LiveEntryData>> liveOn(@Body BaseParam<LiveOnParam> baseParam);

    /**
     * Untyped body and raw response; singleCDNDelete is its counterpart on the sibling /delete
     * path.
     */
    @POST("/live/agoraCdn/add")
    LiveData<BaseResponse> singleCDNAdd(@Body BaseParam data);

    /**
     * Counterpart of singleCDNAdd, also with an untyped body and no typed payload in the reply.
     */
    @POST("/live/agoraCdn/delete")
    LiveData<BaseResponse> singleCDNDelete(@Body BaseParam data);

    /**
     * Sends a ChangeBgParam under /l/push; canSetBackground below is the untyped call on the
     * /control path.
     */
    @POST("/l/push/live/background")
    LiveData<BaseResponse> setBackground(@Body BaseParam<ChangeBgParam> baseParam);

    /**
     * The raw response carries no typed payload, so any result must be read from BaseResponse
     * itself.
     */
    @POST("/l/control/live/background")
    LiveData<BaseResponse> canSetBackground(@Body BaseParam data);

    /**
     * Sits under /charge rather than /live and decodes a list of BeautyListInfo.
     */
    @POST("/charge/activity/listBeauty")
    LiveData<BaseResponse<List<BeautyListInfo>>> listBeauty(@Body BaseParam data);

    //获取直播室图片气泡
    @POST("/live/liveresource/list")
    LiveData<BaseResponse<List<LiveResourceInfo>>> getLiveResourceList(@Body BaseParam<LiveResourceParam> baseParam);

    //获取直播室图片气泡V2
    @POST("/live/liveresource/list/v2")
    LiveData<BaseResponse<List<LiveResourceInfo>>> getLiveResourceListV2(@Body BaseParam<LiveResourceParam> baseParam);

    /**
     * The AnchorParam body selects the anchor, and the reply decodes into LiveGuardList.
     */
    @POST("/guard/info/users")
    LiveData<BaseResponse<LiveGuardList>> getGuardUsers(@Body BaseParam<AnchorParam> baseParam);

    /**
     * Returns a CommonInfo, the same type getTrueLoveUrl uses for its H5 address.
     */
    @POST(" /guard/info/buy/guardUrl")
    LiveData<BaseResponse<CommonInfo>> guardUrl(@Body BaseParam baseParam);

    /**
     * GuardParam body with a raw response, so the purchase outcome has no typed payload.
     */
    @POST("/guard/info/buy/guard")
    LiveData<BaseResponse> buyGuard(@Body BaseParam<GuardParam> baseParam);

    /**
     * Same AnchorParam body as getGuardUsers, decoding a GuardUserMessage.
     */
    @POST("/guard/info/user/message")
    LiveData<BaseResponse<GuardUserMessage>> getGuardUserMessage(@Body BaseParam<AnchorParam> baseParam);

    /**
     * Posts a LiveInteractionParam under the /user prefix, not /live.
     */
    @POST("/user/interaction")
    LiveData<BaseResponse> interaction(@Body BaseParam<LiveInteractionParam> baseParam);

    /**
     * Reuses ExitLiveParam as the body of a like, so any change to that model also changes what
     * this call sends.
     */
    @POST("/live/like")
    LiveData<BaseResponse> like(@Body BaseParam<ExitLiveParam> baseParam);

    /**
     * Same ExitLiveParam body as like, with a raw response.
     */
    @POST("/live/exit")
    LiveData<BaseResponse> exitLive(@Body BaseParam<ExitLiveParam> baseParam);

    /**
     * Shares /live/entry with entryBlackLive. Only the body type differs, EntryLiveParam here, and
     * both decode LiveEntryData.
     */
    @POST("/live/entry")
    LiveData<BaseResponse<LiveEntryData>> entryLive(@Body BaseParam<EntryLiveParam> baseParam);

    /**
     * Same path and reply as entryLive, but Retrofit serialises an EntryBlackLiveParam body, so
     * the server receives whatever fields that model holds.
     */
    @POST("/live/entry")
    LiveData<BaseResponse<LiveEntryData>> entryBlackLive(@Body BaseParam<EntryBlackLiveParam> baseParam);

    /**
     * The reply payload is a bare String, unlike the structured AgoraChannelToken the voice
     * endpoints return.
     */
    @POST("/live/agora/token")
    LiveData<BaseResponse<String>> getAgoraGeneralToken(@Body BaseParam baseParam);

    /**
     * The reply decodes into UserInfoParam, a param-package type used here as a response model.
     */
    @POST("/main/recommend/user/index")
    LiveData<BaseResponse<UserInfoParam>> recommendLive(@Body BaseParam baseParam);

    /**
     * SendBarrageParam body; the reply ChatWorldModel is the same type getChatWorldNum returns.
     */
    @POST("/live/chat/world")
    LiveData<BaseResponse<ChatWorldModel>> sendGlobalBarrage(@Body BaseParam<SendBarrageParam> baseParam);

    /**
     * An EntryLiveInfoParam body yields a LiveInfoData reply.
     */
    @POST("/live/info")
    LiveData<BaseResponse<LiveInfoData>> liveInfo(@Body BaseParam<EntryLiveInfoParam> baseParam);

    /**
     * Untyped body under the short /g prefix; the reply decodes into HideConfigInfo.
     */
    @POST("/g/hide/config/get")
    LiveData<BaseResponse<HideConfigInfo>> getHideConfig(@Body BaseParam baseParam);

    /**
     * InteractiveGiftListParam body decoding InteractiveGiftBean; the sibling update path is
     * served by updateInteractGiftList.
     */
    @POST("/room/config/interact/list")
    LiveData<BaseResponse<InteractiveGiftBean>> getInteractList(@Body BaseParam<InteractiveGiftListParam> baseParam);

    /**
     * GiftIdParam body under /g/check; the reply decodes into CheckGiftInfo.
     */
    @POST("/g/check/WishGift")
    LiveData<BaseResponse<CheckGiftInfo>> checkGift(@Body BaseParam<GiftIdParam> baseParam);

    /**
     * Takes UserInfoParam as its body, the same type recommendLive returns as its payload.
     */
    @POST("/live/chat/getChatWorldNum")
    LiveData<BaseResponse<ChatWorldModel>> getChatWorldNum(@Body BaseParam<UserInfoParam> baseParam);

    /**
     * buyFaceEffect and getFaceEffect both decode FaceEffectListInfo, so one model serves both the
     * buy path and the control path.
     */
    @POST("/live/buy/cute/face")
    LiveData<BaseResponse<FaceEffectListInfo>> buyFaceEffect(@Body BaseParam baseParam);

    /**
     * Untyped body with the same reply type as buyFaceEffect.
     */
    @POST("/live/control/cute/face")
    LiveData<BaseResponse<FaceEffectListInfo>> getFaceEffect(@Body BaseParam baseParam);

    /**
     * Untyped body; the reply is a list of LiveAdvertisementInfo.
     */
    @POST("/live/liveAdvertisement")
    LiveData<BaseResponse<List<LiveAdvertisementInfo>>> liveAdvertisement(@Body BaseParam data);

    /**
     * The body is typed BaseParam<Object>, so any payload object compiles; the reply is
     * FansListInfo.
     */
    @POST("/l/list/pushTemplate")
    LiveData<BaseResponse<FansListInfo>> getFansList(@Body BaseParam<Object> data);

    /**
     * Ending a live returns LiveEntryData, as liveOn does, and takes a LiveOffParam body.
     */
    @POST("/live/off")
    LiveData<BaseResponse<LiveEntryData>> liveOff(@Body BaseParam<LiveOffParam> baseParam);

    /**
     * Untyped body; the whole list of DayTaskInfo comes back in one response.
     */
    @POST("/live/assignment")
    LiveData<BaseResponse<List<DayTaskInfo>>> fetchTaskList(@Body BaseParam data);

    /**
     * A TaskParam body identifies the task; the raw response has no typed payload.
     */
    @POST("/live/assignment/reward")
    LiveData<BaseResponse> getTaskReward(@Body BaseParam<TaskParam> baseParam);

    /**
     * BaseParam<Object> body; the reply decodes into LiveAgreementVerify.
     */
    @POST("/live/agreement/verify")
    LiveData<BaseResponse<LiveAgreementVerify>> liveAgreementVerify(@Body BaseParam<Object> baseParam);

    /**
     * The reply is typed BaseResponse<Object>, so a data field, if present, is not bound to a
     * model class.
     */
    @POST("/live/agreement/agree")
    LiveData<BaseResponse<Object>> liveAgreementAgree(@Body BaseParam<Object> baseParam);

    /**
     * UpdateInteractiveGiftParam body, with a reply typed Object.
     */
    @POST("/room/config/interact/update")
    LiveData<BaseResponse<Object>> updateInteractGiftList(@Body BaseParam<UpdateInteractiveGiftParam> baseParam);


    /**
     * Decodes LiveHotData, the same type getLiveFamilyList returns, so both lists share one model.
     */
    @POST("/main/recommend/living/anchors ")
    LiveData<BaseResponse<LiveHotData>> getLiveCommendList(@Body BaseParam<RecommendCommParam> baseParam);

    /**
     * Same RecommendCommParam body as the list call, but decodes LiveRecommendInfo.
     */
    @POST("/main/recommend/living/anchors/state")
    LiveData<BaseResponse<LiveRecommendInfo>> getLiveCommendStatus(@Body BaseParam<RecommendCommParam> baseParam);

    /**
     * Same body and reply types as getLiveCommendList, on the guildAnchors path.
     */
    @POST("/main/recommend/living/guildAnchors")
    LiveData<BaseResponse<LiveHotData>> getLiveFamilyList(@Body BaseParam<RecommendCommParam> baseParam);

    /**
     * The reply is a list of the nested WeekEntranceList.WeekEntranceInfo, not of WeekEntranceList
     * itself.
     */
    @POST("/week/entrance")
    LiveData<BaseResponse<List<WeekEntranceList.WeekEntranceInfo>>> entrance(@Body BaseParam<AnchorParam> baseParam);

    /**
     * BaseParam<Object> body; the reply decodes into LiveRollingSwitch.
     */
    @POST("/live/rolling/switch")
    LiveData<BaseResponse<LiveRollingSwitch>> liveRollingSwitch(@Body BaseParam<Object> data);

    /**
     * Unlike singleCDNAdd, this call takes a typed VoiceCDNParam and sits under /live/voice.
     */
    @POST("/live/voice/agoraCdn/add")
    LiveData<BaseResponse> agoraVoiceCDNAdd(@Body BaseParam<VoiceCDNParam> baseParam);

    /**
     * HelpBlindBoxParam body under /tasks. The reply is ChatSayHelloText, the same type
     * userOpenBlindBox and getRedEnvelopeLiveRoom return.
     */
    @POST("/tasks/assist/grab/box")
    LiveData<BaseResponse<ChatSayHelloText>> box(@Body BaseParam<HelpBlindBoxParam> baseParam);

    /**
     * Shares OpenBlindBoxParam with openBlindBox but posts to the /mail path and decodes
     * ChatSayHelloText.
     */
    @POST("/audience/mail/opend/blind/box")
    LiveData<BaseResponse<ChatSayHelloText>> userOpenBlindBox(@Body BaseParam<OpenBlindBoxParam> baseParam);

    /**
     * Same OpenBlindBoxParam as userOpenBlindBox, but the reply decodes into LiveBlindBoxResult.
     */
    @POST("/audience/opend/blind/box")
    LiveData<BaseResponse<LiveBlindBoxResult>> openBlindBox(@Body BaseParam<OpenBlindBoxParam> baseParam);

    /**
     * The request model is LiveWebCheckReq and the reply model is LiveWebCheckResp.
     */
    @POST("/live/web/check")
    LiveData<BaseResponse<LiveWebCheckResp>> liveWebCheck(@Body BaseParam<LiveWebCheckReq> baseParam);

    /**
     * ShareSuccessParam body with a raw response.
     */
    @POST("/live/share")
    LiveData<BaseResponse> shareSuccess(@Body BaseParam<ShareSuccessParam> baseParam);

    /**
     * Differs from getLiveState in path prefix, body type TidParam and reply type LiveStatusResp.
     */
    @POST("/live/get/status")
    LiveData<BaseResponse<LiveStatusResp>> liveGetStatus(@Body BaseParam<TidParam> param);

    /**
     * Sits under /pLive, with an untyped body and a raw response.
     */
    @POST("/pLive/shareLive")
    LiveData<BaseResponse> shareLive(@Body BaseParam objectBaseParam);

    /**
     * The reply is typed Object, so only the envelope is modelled; the /info sibling returns
     * LiveCoverAuditInfo.
     */
    @POST("/pLive/liveCoverAudit")
    LiveData<BaseResponse<Object>> liveCoverAudit(@Body BaseParam objectBaseParam);

    /**
     * Shares the /pLive/liveCoverAudit base with liveCoverAudit and decodes LiveCoverAuditInfo.
     */
    @POST("/pLive/liveCoverAudit/info")
    LiveData<BaseResponse<LiveCoverAuditInfo>> liveCoverAuditInfo(@Body BaseParam objectBaseParam);

    /**
     * Both level calls post an AnchorParam and decode AnchorLevel; this one targets getCardInfo.
     */
    @POST("/live/level/getCardInfo")
    LiveData<BaseResponse<AnchorLevel>> liveLevelGetCardInfo(@Body BaseParam<AnchorParam> anchorParam);

    /**
     * Same body and reply type as liveLevelGetCardInfo, on the getDetail path.
     */
    @POST("/live/level/getDetail")
    LiveData<BaseResponse<AnchorLevel>> liveLevelGetDetail(@Body BaseParam<AnchorParam> anchorParam);

    /**
     * Raw response, so no result is exposed through a typed payload.
     */
    @POST("/live/isPk")
    LiveData<BaseResponse> isPk(@Body BaseParam<AnchorParam> anchorParam);

    /**
     * LiveRoomLinkParam body under the /m prefix; the reply decodes into ChatSayHelloText.
     */
    @POST("/m/getRedEnvelopeLiveRoom")
    LiveData<BaseResponse<ChatSayHelloText>> getRedEnvelopeLiveRoom(@Body BaseParam<LiveRoomLinkParam> param);

    /**
     * FamilyMembersParam body decoding FamilyMembersModel, whereas getLiveFamilyList returns
     * LiveHotData from a different path.
     */
    @POST("/live/guild/livingAnchors")
    LiveData<BaseResponse<FamilyMembersModel>> getFamilyMembers(@Body BaseParam<FamilyMembersParam> param);
}
