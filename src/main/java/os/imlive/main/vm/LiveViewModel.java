/*
 * Calls and shared state of the live rooms (video, voice and union) and of the screens around
 * them. The request methods wrap their arguments in the LiveService (or, for the lucky red packet,
 * RedPacketService) request of the same name and return that call's LiveData. The state part is a
 * set of MutableLiveData the room's activity and fragments share: the entry result, a kick-out
 * message, the current anchor, whether video is rendering, the live-on result and the quick-phrase
 * list. Calls that act on "the current room" take its module and id from createModuleInfo().
 */
package os.imlive.main.vm;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel;
import os.imlive.main.data.http.ServiceFactory;
import os.imlive.main.data.http.param.AddWishListParam;
import os.imlive.main.data.http.param.AnchorParam;
import os.imlive.main.data.http.param.AnchorSilenceParam;
import os.imlive.main.data.http.param.ApplyUserParam;
import os.imlive.main.data.http.param.BaseParam;
import os.imlive.main.data.http.param.ChangeBgParam;
import os.imlive.main.data.http.param.CommonUrlParam;
import os.imlive.main.data.http.param.EntryBlackLiveParam;
import os.imlive.main.data.http.param.EntryLiveInfoParam;
import os.imlive.main.data.http.param.EntryLiveParam;
import os.imlive.main.data.http.param.ExitLiveParam;
import os.imlive.main.data.http.param.HelpBlindBoxParam;
import os.imlive.main.data.http.param.InteractiveGiftListParam;
import os.imlive.main.data.http.param.LiveInteractionParam;
import os.imlive.main.data.http.param.LiveOffParam;
import os.imlive.main.data.http.param.LiveOnParam;
import os.imlive.main.data.http.param.LivePageParam;
import os.imlive.main.data.http.param.LiveRedPacketListParam;
import os.imlive.main.data.http.param.LiveRedPacketParam;
import os.imlive.main.data.http.param.LiveResourceParam;
import os.imlive.main.data.http.param.LiveRoomLinkParam;
import os.imlive.main.data.http.param.LiveState;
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
import os.imlive.main.data.http.param.UserAgreeInviteParam;
import os.imlive.main.data.http.param.UserCloseCallParam;
import os.imlive.main.data.http.param.UserInfoParam;
import os.imlive.main.data.http.param.UserRefuseInviteParam;
import os.imlive.main.data.http.param.UserSilenceParam;
import os.imlive.main.data.http.param.VoiceAgreeInviteParam;
import os.imlive.main.data.http.param.VoiceCDNParam;
import os.imlive.main.data.http.param.VoiceCallAnchorParam;
import os.imlive.main.data.http.param.VoiceCallParam;
import os.imlive.main.data.http.param.VoiceEntranceParam;
import os.imlive.main.data.http.param.VoiceInviteParam;
import os.imlive.main.data.http.param.VoiceRecentActiveUserParam;
import os.imlive.main.data.http.param.WishListParam;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.http.service.LiveService;
import os.imlive.main.data.http.service.RedPacketService;
import os.imlive.main.data.im.payload.chat.ChatSayHelloText;
import os.imlive.main.data.im.payload.live.LiveBlindBoxResult;
import os.imlive.main.data.im.payload.live.LiveWishWindow;
import os.imlive.main.data.model.AgoraChannelToken;
import os.imlive.main.data.model.Anchor;
import os.imlive.main.data.model.AnchorLevel;
import os.imlive.main.data.model.ApplyUser;
import os.imlive.main.data.model.AudiencesInfo;
import os.imlive.main.data.model.BeautyListInfo;
import os.imlive.main.data.model.CallingUser;
import os.imlive.main.data.model.ChatWorldModel;
import os.imlive.main.data.model.CommonInfo;
import os.imlive.main.data.model.DayTaskInfo;
import os.imlive.main.data.model.FaceEffectListInfo;
import os.imlive.main.data.model.FansListInfo;
import os.imlive.main.data.model.Gift;
import os.imlive.main.data.model.GiftAmountInfo;
import os.imlive.main.data.model.GuardUserMessage;
import os.imlive.main.data.model.HideConfigInfo;
import os.imlive.main.data.model.InteractiveGiftBean;
import os.imlive.main.data.model.LinkVoiceWindow;
import os.imlive.main.data.model.LiveAdvertisementInfo;
import os.imlive.main.data.model.LiveAgreementVerify;
import os.imlive.main.data.model.LiveCoverAuditInfo;
import os.imlive.main.data.model.LiveEntryData;
import os.imlive.main.data.model.LiveGuardList;
import os.imlive.main.data.model.LiveHotData;
import os.imlive.main.data.model.LiveInfoData;
import os.imlive.main.data.model.LiveOnData;
import os.imlive.main.data.model.LivePrepare;
import os.imlive.main.data.model.LiveRecommendInfo;
import os.imlive.main.data.model.LiveRedPacketInfo;
import os.imlive.main.data.model.LiveRedPacketResultInfo;
import os.imlive.main.data.model.LiveRedPacketRewardInfo;
import os.imlive.main.data.model.LiveResourceInfo;
import os.imlive.main.data.model.LiveRollingSwitch;
import os.imlive.main.data.model.LiveStatusResp;
import os.imlive.main.data.model.ModuleInfo;
import os.imlive.main.data.model.ModuleInfoKt;
import os.imlive.main.data.model.PlumFlowerRankModel;
import os.imlive.main.data.model.PreloadResource;
import os.imlive.main.data.model.PreloadUrlInfo;
import os.imlive.main.data.model.RepayInfo;
import os.imlive.main.data.model.SilenceStatus;
import os.imlive.main.data.model.SwitchInfo;
import os.imlive.main.data.model.UserCloseCallStatus;
import os.imlive.main.data.model.UserInviteStatus;
import os.imlive.main.data.model.VoiceConnectorListInfo;
import os.imlive.main.data.model.VoiceEntrance;
import os.imlive.main.data.model.VoiceListAmount;
import os.imlive.main.data.model.VoiceRecentActiveList;
import os.imlive.main.data.model.VoiceWaitUser;
import os.imlive.main.data.model.WeekEntranceList;
import os.imlive.main.data.model.WishListInfo;

/**
 * Holds two kinds of member that share no data. The first is a group of final MutableLiveData
 * fields, made once per view model, so every fragment that gets the same instance reads and posts
 * through the same objects. Their setters use setValue, and LiveData replays the latest value to
 * each new observer. The second is a long run of request methods. Each one creates its service
 * through ServiceFactory at call time, builds a param object, wraps it in BaseParam and returns
 * the service's LiveData untouched. None of the request methods writes its result into the shared
 * fields; the screens decide what to post there.
 */
public class LiveViewModel extends BaseViewModel {

    /**
     * Starts empty, so getValue returns null until someone calls setLiveEntryData; observers added
     * later still get the last entry result, because LiveData replays it.
     */
    private final MutableLiveData<LiveEntryData> liveEntryLiveData = new MutableLiveData<>();
    private final MutableLiveData<LiveEntryData> blackLiveEntryLiveData = new MutableLiveData<>();
    /**
     * A String holder: posting the same message text twice still notifies observers, since
     * setValue does not compare values.
     */
    private final MutableLiveData<String> liveEntryKickRoomLiveData = new MutableLiveData<>();
    private final MutableLiveData<Anchor> anchorLiveData = new MutableLiveData<>();
    /**
     * The Boolean is null before the first setRendering call, so code reading getValue directly
     * must treat null as "not known yet".
     */
    private final MutableLiveData<Boolean> renderingLiveData = new MutableLiveData<>();
    private final MutableLiveData<LiveOnData> liveOnLiveData = new MutableLiveData<>();
    /**
     * Filled by the screens from the getQuickPhrase response; getQuickPhrase itself never writes
     * here.
     */
    private final MutableLiveData<List<String>> stringListData = new MutableLiveData<>();

    /**
     * A new service object is requested on every call and no field keeps it, so nothing carries
     * over from one request to the next.
     */
    private LiveService service() {
        return ServiceFactory.create(LiveService.class);
    }

    /**
     * Used only by the lucky red packet calls (live, get, grab, getRedPacketRewardList); every
     * other request goes through service().
     */
    private RedPacketService redPacketService() {
        return ServiceFactory.create(RedPacketService.class);
    }

    // ---- shared room state ----------------------------------------------------------------

    /** Result of entering a room, posted by whoever entered it. */
    public MutableLiveData<LiveEntryData> getLiveEntryLiveData() {
        // Returns the mutable object itself, so callers can also post to it directly without going
        // through setLiveEntryData.
        return liveEntryLiveData;
    }

    public void setLiveEntryData(LiveEntryData data) {
        // setValue must run on the main thread, because LiveData rejects it from any other thread;
        // a background caller would need postValue instead.
        liveEntryLiveData.setValue(data);
    }

    /** Set when the entered room turned out to be the anchor's "black" (private) room. */
    public MutableLiveData<LiveEntryData> getBlackLiveEntryLiveData() {
        return blackLiveEntryLiveData;
    }

    public void setBlackLiveEntryLiveData(LiveEntryData data) {
        // Kept apart from liveEntryLiveData, so observing one never fires for the other.
        blackLiveEntryLiveData.setValue(data);
    }

    /** The message of a kick out of the room. */
    public MutableLiveData<String> getLiveEntryKickRoomLiveData() {
        return liveEntryKickRoomLiveData;
    }

    public void kickRoom(String msg) {
        // Same main-thread rule as the other setters; the string is delivered as is, with no check
        // for null or empty.
        liveEntryKickRoomLiveData.setValue(msg);
    }

    public MutableLiveData<Anchor> getAnchorLiveData() {
        return anchorLiveData;
    }

    public void setAnchorLiveData(Anchor anchor) {
        // Posts the Anchor object itself, so later changes made through that reference are seen by
        // anyone holding it, but they do not notify observers.
        anchorLiveData.setValue(anchor);
    }

    /** Whether the anchor's video is drawing frames (the cover hides while it is). */
    public MutableLiveData<Boolean> getRenderingLiveData() {
        return renderingLiveData;
    }

    public void setRendering(boolean rendering) {
        // The primitive is boxed on posting, so once this has been called the holder is never null
        // again.
        renderingLiveData.setValue(rendering);
    }

    /** Result of starting a live, from the set-up screen to the push screen. */
    public MutableLiveData<LiveOnData> getLiveOnLiveData() {
        return liveOnLiveData;
    }

    public void setLiveOnResponse(LiveOnData data) {
        // This is the only writer of liveOnLiveData in this class; liveOn returns a LiveEntryData,
        // not a LiveOnData, so its response is not the type stored here.
        liveOnLiveData.setValue(data);
    }

    /** Quick phrases offered in the room's chat input. */
    public MutableLiveData<List<String>> getStringListData() {
        return stringListData;
    }

    public void setStringListData(List<String> list) {
        // The list reference is stored unchanged; changing it afterwards does not notify
        // observers.
        stringListData.setValue(list);
    }

    // ---- live set-up, entry and exit -----------------------------------------------------

    public LiveData<BaseResponse<LivePrepare>> prepare() {
        // An empty BaseParam: the request carries only what BaseParam adds by itself.
        return service().prepare(new BaseParam<>());
    }

    public LiveData<BaseResponse<LiveEntryData>> liveOn(String coverUrl, String streamName, String title) {
        // Only these three fields are set; every other LiveOnParam field keeps its default.
        LiveOnParam param = new LiveOnParam();
        param.setCoverUrl(coverUrl);
        param.setStreamName(streamName);
        param.setTitle(title);
        return service().liveOn(new BaseParam<>(param));
    }

    public LiveData<BaseResponse<os.imlive.main.data.model.LiveWebCheckResp>> liveWebCheck(long lid) {
        // The request and response types are written with their full package names because neither
        // is imported.
        return service().liveWebCheck(new BaseParam<>(new os.imlive.main.data.http.param.LiveWebCheckReq(lid)));
    }

    public LiveData<BaseResponse<LiveEntryData>> liveOff(long liveId) {
        // Returns LiveEntryData, the same type as entryLive, rather than a plain status.
        return service().liveOff(new BaseParam<>(new LiveOffParam(liveId)));
    }

    public LiveData<BaseResponse<LiveEntryData>> entryLive(long liveId) {
        // The caller decides whether to hand the result to setLiveEntryData; nothing is posted
        // here.
        return service().entryLive(new BaseParam<>(new EntryLiveParam(liveId)));
    }

    public LiveData<BaseResponse<LiveEntryData>> entryBlackLive(long blackLiveUid) {
        // Keyed by the black-live user id rather than a live id; the result is not posted to
        // blackLiveEntryLiveData here.
        return service().entryBlackLive(new BaseParam<>(new EntryBlackLiveParam(blackLiveUid)));
    }

    public LiveData<BaseResponse> exitLive(long liveId) {
        // ExitLiveParam is the plain live-id wrapper; likeOperation and the red packet call live
        // reuse it for their ids.
        return service().exitLive(new BaseParam<>(new ExitLiveParam(liveId)));
    }

    public LiveData<BaseResponse<LiveInfoData>> liveInfo(long liveId) {
        // Only liveId varies; the other two constructor arguments are always passed as an empty
        // string and 0L.
        return service().liveInfo(new BaseParam<>(new EntryLiveInfoParam(liveId, "", 0L)));
    }

    /** Level card of anchor tid (level, progress and privileges). */
    public LiveData<BaseResponse<AnchorLevel>> liveLevelGetCardInfo(long tid) {
        return service().liveLevelGetCardInfo(new BaseParam<>(new AnchorParam(tid)));
    }

    public LiveData<BaseResponse<AnchorLevel>> liveLevelGetDetail(long tid) {
        // Sends the same AnchorParam as liveLevelGetCardInfo; the two differ only in the endpoint
        // they call.
        return service().liveLevelGetDetail(new BaseParam<>(new AnchorParam(tid)));
    }

    public LiveData<BaseResponse<LiveState>> getLiveState(long anchorUid) {
        // Looks up by anchor uid through AnchorParam, while liveGetStatus below wraps its id in
        // TidParam; the two are separate endpoints with different response types.
        return service().getLiveState(new BaseParam<>(new AnchorParam(anchorUid)));
    }

    public LiveData<BaseResponse<LiveStatusResp>> liveGetStatus(long tid) {
        return service().liveGetStatus(new BaseParam<>(new TidParam(tid)));
    }

    public LiveData<BaseResponse<String>> getAgoraGeneralToken() {
        // The token comes back as a bare String inside BaseResponse, with no wrapper model.
        return service().getAgoraGeneralToken(new BaseParam<>());
    }

    public LiveData<BaseResponse<PreloadResource>> getLiveFrames() {
        return service().getLiveFrames(new BaseParam<>());
    }

    public LiveData<BaseResponse<PreloadUrlInfo>> fetchPreloadUrlInfo(long anchorUid) {
        // anchorUid is the only input; the response type is PreloadUrlInfo.
        return service().fetchPreloadUrlInfo(new BaseParam<>(new PreloadUrlParam(anchorUid)));
    }

    /** Adds the single-anchor live's stream to the Agora CDN. */
    public LiveData<BaseResponse> singleCDNAdd() {
        return service().singleCDNAdd(new BaseParam<>());
    }

    public LiveData<BaseResponse> singleCDNDelete() {
        // The counterpart of singleCDNAdd, also sent with an empty BaseParam.
        return service().singleCDNDelete(new BaseParam<>());
    }

    /** Adds the voice room's mixed stream to the Agora CDN (flag picks the stream). */
    public LiveData<BaseResponse> agoraVoiceCDNAdd(int flag) {
        // flag is passed through unchecked; its allowed values are not limited here.
        return service().agoraVoiceCDNAdd(new BaseParam<>(new VoiceCDNParam(flag)));
    }

    public LiveData<BaseResponse<LiveCoverAuditInfo>> liveCoverAuditInfo() {
        // Reads the review state of the cover; liveCoverAudit below submits a new one.
        return service().liveCoverAuditInfo(new BaseParam<>());
    }

    /** Submits a new live cover (with its size in px) for review. */
    public LiveData<BaseResponse<Object>> liveCoverAudit(String coverUrl, int height, int width) {
        // Uses a plain map instead of a param class, so these key strings are the field names the
        // request sends; renaming a key changes the request body.
        Map<String, Object> cover = new HashMap<>();
        cover.put("coverUrl", coverUrl);
        // height and width are autoboxed into the map as Integer values.
        cover.put("height", height);
        cover.put("width", width);
        // The response is typed Object, so callers can rely only on the BaseResponse status.
        return service().liveCoverAudit(new BaseParam<>(cover));
    }

    public LiveData<BaseResponse<List<LiveResourceInfo>>> getLiveResourceListV2(int userType) {
        // userType is the only input and is passed through unchecked.
        return service().getLiveResourceListV2(new BaseParam<>(new LiveResourceParam(userType)));
    }

    public LiveData<BaseResponse<List<LiveAdvertisementInfo>>> liveAdvertisement() {
        return service().liveAdvertisement(new BaseParam<>());
    }

    public LiveData<BaseResponse<LiveRollingSwitch>> liveRollingSwitch() {
        // Sends a bare new Object() as payload, unlike the empty BaseParam() calls; each endpoint
        // here keeps the form it already uses.
        return service().liveRollingSwitch(new BaseParam<>(new Object()));
    }

    public LiveData<BaseResponse<List<WeekEntranceList.WeekEntranceInfo>>> entrance(long anchorUid) {
        // Returns a list of the nested WeekEntranceInfo type for anchorUid.
        return service().entrance(new BaseParam<>(new AnchorParam(anchorUid)));
    }

    public LiveData<BaseResponse<HideConfigInfo>> getHideConfig() {
        return service().getHideConfig(new BaseParam<>());
    }

    public LiveData<BaseResponse<LiveAgreementVerify>> liveAgreementVerify() {
        // Same bare-Object payload as liveRollingSwitch; liveAgreementAgree below uses the same
        // form for the agreeing step.
        return service().liveAgreementVerify(new BaseParam<>(new Object()));
    }

    public LiveData<BaseResponse<Object>> liveAgreementAgree() {
        return service().liveAgreementAgree(new BaseParam<>(new Object()));
    }

    public LiveData<BaseResponse<FansListInfo>> getFansList() {
        // No uid is sent, so which user's fans are returned is not chosen by the caller.
        return service().getFansList(new BaseParam<>(new Object()));
    }

    // ---- in-room actions ------------------------------------------------------------------

    /** A like in live liveId (LiveService.like). */
    public LiveData<BaseResponse> likeOperation(long liveId) {
        // The like reuses ExitLiveParam only as the carrier for liveId.
        return service().like(new BaseParam<>(new ExitLiveParam(liveId)));
    }

    /** Reports an interaction of the given type (e.g. "GIFT", "Guard", "IME") in the current room. */
    public LiveData<BaseResponse> interaction(String type) {
        // A tid of 0L stands for "no target user".
        return interaction(type, 0L);
    }

    /** Same, aimed at user tid (e.g. "PROFILE"). */
    public LiveData<BaseResponse> interaction(String type, long tid) {
        // createModuleInfo is read on each call, so the module and id always belong to whichever
        // room is current at that moment, not when the view model was made.
        ModuleInfo info = ModuleInfoKt.createModuleInfo();
        // A null module is replaced by an empty string, so the param never carries null for it;
        // getUnModuleId is passed through as is.
        String module = info.getModule() == null ? "" : info.getModule();
        return service().interaction(new BaseParam<>(new LiveInteractionParam(module, type, info.getUnModuleId(), tid)));
    }

    public LiveData<BaseResponse> shareLive() {
        // Carries no live or anchor id; shareSuccess reports the finished share with both ids.
        return service().shareLive(new BaseParam<>());
    }

    /** Reports a finished share of anchorUid's live to the given channel. */
    public LiveData<BaseResponse> shareSuccess(int channel, long anchorUid) {
        // The constructor takes anchorUid first, the reverse of this method's order:
        // shareSuccess(3, 1001) builds ShareSuccessParam(1001, 3).
        return service().shareSuccess(new BaseParam<>(new ShareSuccessParam(anchorUid, channel)));
    }

    public LiveData<BaseResponse> getQuickPhrase() {
        // Returns an untyped BaseResponse; screens have to pull the phrase list out of it
        // themselves before calling setStringListData.
        return service().getQuickPhrase(new BaseParam<>());
    }

    /** Sends a world/global barrage from live lid (LiveService.sendGlobalBarrage). */
    public LiveData<BaseResponse<ChatWorldModel>> sendBarrage(long lid, String body, String type) {
        // The arguments are reordered for the param: sendBarrage(5, "hi", t) builds
        // SendBarrageParam("hi", 5, t).
        return service().sendGlobalBarrage(new BaseParam<>(new SendBarrageParam(body, lid, type)));
    }

    public LiveData<BaseResponse<ChatWorldModel>> getChatWorldNum(long uid) {
        // Sends the uid through UserInfoParam and gets back the same ChatWorldModel type that
        // sendBarrage returns.
        return service().getChatWorldNum(new BaseParam<>(new UserInfoParam(uid)));
    }

    public LiveData<BaseResponse> canSetBackground() {
        // Checks permission only; setBackground below makes the change and does not call this
        // first.
        return service().canSetBackground(new BaseParam<>());
    }

    public LiveData<BaseResponse> setBackground(long lid, String url) {
        return service().setBackground(new BaseParam<>(new ChangeBgParam(lid, url)));
    }

    public LiveData<BaseResponse<FaceEffectListInfo>> getFaceEffect() {
        // getFaceEffect and buyFaceEffect both send an empty param and return the same
        // FaceEffectListInfo type.
        return service().getFaceEffect(new BaseParam<>());
    }

    public LiveData<BaseResponse<FaceEffectListInfo>> buyFaceEffect() {
        return service().buyFaceEffect(new BaseParam<>());
    }

    public LiveData<BaseResponse<List<BeautyListInfo>>> listBeauty() {
        return service().listBeauty(new BaseParam<>());
    }

    public LiveData<BaseResponse<List<DayTaskInfo>>> fetchTaskList() {
        return service().fetchTaskList(new BaseParam<>());
    }

    public LiveData<BaseResponse> getTaskReward(long assignmentId) {
        // assignmentId is the task's id as returned by fetchTaskList.
        return service().getTaskReward(new BaseParam<>(new TaskParam(assignmentId)));
    }

    public LiveData<BaseResponse<PlumFlowerRankModel>> getPlumFlowerRankData(long anchorUid) {
        // The method name has a Data suffix, but it calls the service's getPlumFlowerRank.
        return service().getPlumFlowerRank(new BaseParam<>(new PlumFlowerRankParam(anchorUid)));
    }

    /** Address of the "true love" (fan club) page. */
    public LiveData<BaseResponse<CommonInfo>> getTrueLoveUrl() {
        // Refers to the constant declared just below; being a compile-time constant, its place in
        // the class does not matter.
        return service().getTrueLoveUrl(new BaseParam<>(new CommonUrlParam(TRUE_LOVE_H5_KEY)));
    }

    /** Key of the fan-club page among the server's H5 addresses. */
    public static final String TRUE_LOVE_H5_KEY = "trueLove";

    // ---- audience, recommendations, guards ---------------------------------------------------

    /** Audience of live lid of anchor anchorUid, a page at offset. */
    public LiveData<BaseResponse<AudiencesInfo>> fetchAudiencesInfo(long anchorUid, long lid, int offset, int limit) {
        // LivePageParam takes its arguments in the same order as this method, offset before limit.
        return service().fetchAudiencesInfo(new BaseParam<>(new LivePageParam(anchorUid, lid, offset, limit)));
    }

    public LiveData<BaseResponse<LiveHotData>> getLiveCommendList(long anchorId, int offset, int limit) {
        // RecommendCommParam takes limit before offset, so the order is swapped here:
        // getLiveCommendList(7, 20, 10) sends limit 10 and offset 20.
        return service().getLiveCommendList(new BaseParam<>(new RecommendCommParam(anchorId, limit, offset)));
    }

    public LiveData<BaseResponse<LiveHotData>> getLiveFamilyList(long anchorId, int offset, int limit) {
        // Same swapped order as getLiveCommendList; only the endpoint differs.
        return service().getLiveFamilyList(new BaseParam<>(new RecommendCommParam(anchorId, limit, offset)));
    }

    public LiveData<BaseResponse<LiveRecommendInfo>> getLiveCommendStatus(long anchorId) {
        // The single-argument RecommendCommParam carries no paging.
        return service().getLiveCommendStatus(new BaseParam<>(new RecommendCommParam(anchorId)));
    }

    public LiveData<BaseResponse<LiveGuardList>> getGuardUsers(long anchorUid) {
        // getGuardUsers and getGuardUserMessage send the same AnchorParam but return different
        // types.
        return service().getGuardUsers(new BaseParam<>(new AnchorParam(anchorUid)));
    }

    public LiveData<BaseResponse<GuardUserMessage>> getGuardUserMessage(long anchorUid) {
        return service().getGuardUserMessage(new BaseParam<>(new AnchorParam(anchorUid)));
    }

    public LiveData<BaseResponse<CommonInfo>> guardUrl() {
        // Sends an empty param, so the address returned does not depend on an anchor.
        return service().guardUrl(new BaseParam<>());
    }

    // ---- wish list -------------------------------------------------------------------------

    public LiveData<BaseResponse<LiveWishWindow>> getWishEntrance(long anchorUid) {
        // Returns the wish window payload type that is also used for live messages, so both
        // sources share one model.
        return service().getWishEntrance(new BaseParam<>(new AnchorParam(anchorUid)));
    }

    public LiveData<BaseResponse<WishListInfo.WishListSetList>> buyWishList() {
        return service().buyWishList(new BaseParam<>());
    }

    public LiveData<BaseResponse<WishListInfo.WishListSetList>> listAnchorWish() {
        // Sends an empty param: the list belongs to the signed-in anchor, not to an id passed in.
        return service().listAnchorWish(new BaseParam<>());
    }

    public LiveData<BaseResponse> openWishList(boolean enable) {
        // The same call both turns the wish list on and off, depending on enable.
        return service().openWishList(new BaseParam<>(new SwitchEnableParam(enable)));
    }

    public LiveData<BaseResponse<List<GiftAmountInfo>>> getGiftAmount() {
        return service().getGiftAmount(new BaseParam<>());
    }

    public LiveData<BaseResponse<List<Gift>>> getWishGift(List<Long> giftIds) {
        // Gift ids are Long values, while getRepay below takes Integer ids.
        return service().getWishGift(new BaseParam<>(new WishListParam.WishListGiftParam(giftIds)));
    }

    public LiveData<BaseResponse<List<RepayInfo>>> getRepay(List<Integer> repayIds) {
        return service().getRepay(new BaseParam<>(new WishListParam.WishListRepayParam(repayIds)));
    }

    public LiveData<BaseResponse> addWishList(List<AddWishListParam.WishListItemParam> items) {
        // The whole item list goes in a single request.
        return service().addWishList(new BaseParam<>(new AddWishListParam(items)));
    }

    // ---- interactive gifts of a voice room ---------------------------------------------------

    public LiveData<BaseResponse<InteractiveGiftBean>> getInteractList(long unRoomId) {
        return service().getInteractList(new BaseParam<>(new InteractiveGiftListParam(unRoomId)));
    }

    public LiveData<BaseResponse<Object>> updateInteractGiftList(long unRoomId, List<Long> selected, List<Long> unselected) {
        // Both lists go in one request; the response is typed Object, so only its status is
        // meaningful.
        return service().updateInteractGiftList(new BaseParam<>(new UpdateInteractiveGiftParam(unRoomId, selected, unselected)));
    }

    // ---- blind boxes and red envelopes ------------------------------------------------------

    /** Helps open the blind box of live liveUuid. */
    public LiveData<BaseResponse<ChatSayHelloText>> box(long liveUuid) {
        // Returns a ChatSayHelloText payload, the same type as userOpenBlindBox and
        // getRedEnvelopeLiveRoom.
        return service().box(new BaseParam<>(new HelpBlindBoxParam(liveUuid)));
    }

    /** Opens a blind box received in a private message. */
    public LiveData<BaseResponse<ChatSayHelloText>> userOpenBlindBox(long joinId, long liveUuid) {
        // userOpenBlindBox and openBlindBox send the same OpenBlindBoxParam; they differ in
        // endpoint and in response type.
        return service().userOpenBlindBox(new BaseParam<>(new OpenBlindBoxParam(joinId, liveUuid)));
    }

    /** Opens a blind box won in a live. */
    public LiveData<BaseResponse<LiveBlindBoxResult>> openBlindBox(long joinId, long liveUuid) {
        return service().openBlindBox(new BaseParam<>(new OpenBlindBoxParam(joinId, liveUuid)));
    }

    public LiveData<BaseResponse<ChatSayHelloText>> getRedEnvelopeLiveRoom(long tid, String url) {
        // Wraps the target tid and a link url in LiveRoomLinkParam.
        return service().getRedEnvelopeLiveRoom(new BaseParam<>(new LiveRoomLinkParam(tid, url)));
    }

    /** The lucky red packet running in live lid (RedPacketService.live). */
    public LiveData<BaseResponse<LiveRedPacketInfo>> live(long lid) {
        // Reuses ExitLiveParam only to carry the live id lid.
        return redPacketService().live(new BaseParam<>(new ExitLiveParam(lid)));
    }

    public LiveData<BaseResponse<LiveRedPacketInfo>> get(long lid, long lrpId) {
        // get and grab send the same LiveRedPacketParam; get returns the packet info, grab returns
        // a result type.
        return redPacketService().get(new BaseParam<>(new LiveRedPacketParam(lid, lrpId)));
    }

    public LiveData<BaseResponse<LiveRedPacketResultInfo>> grab(long lid, long lrpId) {
        return redPacketService().grab(new BaseParam<>(new LiveRedPacketParam(lid, lrpId)));
    }

    public LiveData<BaseResponse<List<LiveRedPacketRewardInfo>>> getRedPacketRewardList(long lrpId) {
        // Needs only the packet id, not the live id.
        return redPacketService().getRedPacketRewardList(new BaseParam<>(new LiveRedPacketListParam(lrpId)));
    }

    // ---- voice link (lian mai) ---------------------------------------------------------------

    public LiveData<BaseResponse<VoiceEntrance>> voiceEntrance(long anchorUuid, long lid) {
        return service().voiceEntrance(new BaseParam<>(new VoiceEntranceParam(anchorUuid, lid)));
    }

    public LiveData<BaseResponse<List<LinkVoiceWindow>>> voiceListWindow(long anchorUuid, long lid) {
        // voiceListWindow, voiceListAmount, voiceApplyCall, voiceCancelApplyCall and getCallInfo
        // all send the same VoiceCallParam(anchorUuid, lid).
        return service().voiceListWindow(new BaseParam<>(new VoiceCallParam(anchorUuid, lid)));
    }

    public LiveData<BaseResponse<VoiceListAmount>> voiceListAmount(long anchorUuid, long lid) {
        return service().voiceListAmount(new BaseParam<>(new VoiceCallParam(anchorUuid, lid)));
    }

    public LiveData<BaseResponse<SwitchInfo>> getSwitch() {
        return service().getSwitch(new BaseParam<>());
    }

    public LiveData<BaseResponse> updateSwitch(int type) {
        // type is passed through unchecked; getSwitch above reads the current switch state.
        return service().updateSwitch(new BaseParam<>(new SwitchParam(type)));
    }

    public LiveData<BaseResponse<AgoraChannelToken>> voiceApplyCall(long anchorUuid, long lid) {
        // Returns an AgoraChannelToken, as do the agree and invite calls below.
        return service().voiceApplyCall(new BaseParam<>(new VoiceCallParam(anchorUuid, lid)));
    }

    public LiveData<BaseResponse> voiceCancelApplyCall(long anchorUuid, long lid) {
        return service().voiceCancelApplyCall(new BaseParam<>(new VoiceCallParam(anchorUuid, lid)));
    }

    /** Users waiting to link with anchorUuid, a page at offset. */
    public LiveData<BaseResponse<VoiceWaitUser>> voiceUserWaitUser(long anchorUuid, int offset, int limit) {
        // ApplyUserParam takes limit before offset, so voiceUserWaitUser(9, 0, 20) sends limit 20
        // and offset 0.
        return service().voiceUserWaitUser(new BaseParam<>(new ApplyUserParam(anchorUuid, limit, offset)));
    }

    /** Link applications to anchorUuid (LiveService.getApplyUser), a page at offset. */
    public LiveData<BaseResponse<ApplyUser>> applyUser(long anchorUuid, int offset, int limit) {
        // Same ApplyUserParam and swapped order as voiceUserWaitUser; only the service method
        // differs.
        return service().getApplyUser(new BaseParam<>(new ApplyUserParam(anchorUuid, limit, offset)));
    }

    public LiveData<BaseResponse<AgoraChannelToken>> voiceAnchorAgreeInvite(long userUuid, long lid) {
        // Keyed by the applying user's uuid, not the anchor's.
        return service().voiceAnchorAgreeInvite(new BaseParam<>(new VoiceAgreeInviteParam(userUuid, lid)));
    }

    public LiveData<BaseResponse<AgoraChannelToken>> voiceInvite(long userUuid, long lid) {
        return service().voiceInvite(new BaseParam<>(new VoiceInviteParam(userUuid, lid)));
    }

    public LiveData<BaseResponse<AgoraChannelToken>> userAgreeInvite(long anchorUuid, long lid) {
        // The user-side counterpart of voiceInvite, keyed by the anchor uuid and the live id.
        return service().userAgreeInvite(new BaseParam<>(new UserAgreeInviteParam(anchorUuid, lid)));
    }

    public LiveData<BaseResponse<UserInviteStatus>> userRefuseInvite(long anchorUuid) {
        // Takes only the anchor uuid; no live id is sent.
        return service().userRefuseInvite(new BaseParam<>(new UserRefuseInviteParam(anchorUuid)));
    }

    /** The user leaves the link with anchorUuid. */
    public LiveData<BaseResponse<UserCloseCallStatus>> userCloseCall(long anchorUuid, long lid) {
        return service().userCloseCall(new BaseParam<>(new UserCloseCallParam(anchorUuid, lid)));
    }

    /** The anchor ends the link with user userUuid. */
    public LiveData<BaseResponse<UserCloseCallStatus>> anchorCloseCall(long userUuid, long lid) {
        return service().anchorCloseCall(new BaseParam<>(new VoiceCallAnchorParam(userUuid, lid)));
    }

    /** The linked user mutes (type 1) or unmutes (type 2) himself. */
    public LiveData<BaseResponse<SilenceStatus>> userSilence(long anchorUuid, int type) {
        return service().userSilence(new BaseParam<>(new UserSilenceParam(anchorUuid, type)));
    }

    /** The anchor mutes (type 1) or unmutes (type 2) a linked user. */
    public LiveData<BaseResponse<SilenceStatus>> anchorSilence(long userUuid, int type) {
        return service().anchorSilence(new BaseParam<>(new AnchorSilenceParam(userUuid, type)));
    }

    public LiveData<BaseResponse<CallingUser>> getCallInfo(long anchorUuid, long lid) {
        // getCallInfo is keyed by the anchor, getAnchorCallInfo below by the user, and both return
        // CallingUser.
        return service().getCallInfo(new BaseParam<>(new VoiceCallParam(anchorUuid, lid)));
    }

    public LiveData<BaseResponse<CallingUser>> getAnchorCallInfo(long userUuid, long lid) {
        return service().getAnchorCallInfo(new BaseParam<>(new VoiceCallAnchorParam(userUuid, lid)));
    }

    public LiveData<BaseResponse<List<CallingUser>>> callingUser(long anchorUuid) {
        // The single-argument VoiceCallParam sends no live id; the result is a list of
        // CallingUser.
        return service().callingUser(new BaseParam<>(new VoiceCallParam(anchorUuid)));
    }

    public LiveData<BaseResponse<VoiceConnectorListInfo>> voiceConnector(long anchorUuid) {
        return service().voiceConnector(new BaseParam<>(new VoiceCallParam(anchorUuid)));
    }

    public LiveData<BaseResponse<VoiceRecentActiveList>> voiceRecentActiveUser(long anchorUuid, long lid, int offset, int limit) {
        // VoiceRecentActiveUserParam keeps this method's order, offset before limit, unlike the
        // swapped ApplyUserParam and RecommendCommParam above.
        return service().voiceRecentActiveUser(new BaseParam<>(new VoiceRecentActiveUserParam(anchorUuid, lid, offset, limit)));
    }
}
