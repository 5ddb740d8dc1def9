/*
 * Converts a JSON message plus its PayloadType into a PayloadWrapper whose payload class is picked
 * by that type, and for many types also fills the wrapper's contentShow string from the payload.
 * The public JSONObject entry turns the object back into a string, runs the private dispatcher and
 * passes any non-null result to l on the default EventBus; preParseLiveMessage first builds that
 * JSONObject from raw text. The dispatcher works in two stages: its switch either parses at once
 * and sets contentShow, or only picks a Gson Type, and a shared tail parses the deferred cases
 * inside a try block. parsePayload skips the switch, because the caller supplies the Gson Type and
 * receives the wrapper directly. No state is kept between calls, since each parse builds its own
 * Gson instance.
 */
package os.imlive.main.data.im.parser;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.bugly.crashreport.CrashReport;

import java.lang.reflect.Type;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import os.imlive.framework.utils.LogUtil;
import os.imlive.main.data.im.payload.AppCoupleGiftIM;
import os.imlive.main.data.im.payload.AppUsePropNotice;
import os.imlive.main.data.im.payload.PayloadType;
import os.imlive.main.data.im.payload.PayloadWrapper;
import os.imlive.main.data.im.payload.beloved.HeartbeatLineBuildIM;
import os.imlive.main.data.im.payload.beloved.HeartbeatLineCancelIM;
import os.imlive.main.data.im.payload.beloved.HeartbeatLineEndIM;
import os.imlive.main.data.im.payload.beloved.HeartbeatLineInviteIM;
import os.imlive.main.data.im.payload.beloved.HeartbeatLineRefuseIM;
import os.imlive.main.data.im.payload.beloved.HeartbeatLineTimeIM;
import os.imlive.main.data.im.payload.live.ActivityBannerInfo;
import os.imlive.main.data.im.payload.live.ActivityModulePush;
import os.imlive.main.data.im.payload.live.ActivityNormalBase;
import os.imlive.main.data.im.payload.live.ActivityTaskFinishNotice;
import os.imlive.main.data.im.payload.live.AnchorLevelUpgradeIM;
import os.imlive.main.data.im.payload.live.AppAnimation;
import os.imlive.main.data.im.payload.live.AppCountdown;
import os.imlive.main.data.im.payload.live.AppGiftWorld;
import os.imlive.main.data.im.payload.live.AppRedpackNumIM;
import os.imlive.main.data.im.payload.live.AppRedpackProcessIM;
import os.imlive.main.data.im.payload.live.AppRedpackRainIM;
import os.imlive.main.data.im.payload.live.AppRedpackSwitchIM;
import os.imlive.main.data.im.payload.live.AppRedpackTriggerIM;
import os.imlive.main.data.im.payload.live.BgChangeIM;
import os.imlive.main.data.im.payload.live.CommonToastIM;
import os.imlive.main.data.im.payload.live.DazzlingChange;
import os.imlive.main.data.im.payload.live.EntryCarIM;
import os.imlive.main.data.im.payload.live.EntrySlideIM;
import os.imlive.main.data.im.payload.live.FramePopIM;
import os.imlive.main.data.im.payload.live.GiftLightUp;
import os.imlive.main.data.im.payload.live.GuideSendGiftIM;
import os.imlive.main.data.im.payload.live.GuideUpMicIM;
import os.imlive.main.data.im.payload.live.HtmlContentUtils;
import os.imlive.main.data.im.payload.live.LikeCountIM;
import os.imlive.main.data.im.payload.live.LinkVoiceMikeIM;
import os.imlive.main.data.im.payload.live.LinkVoiceTargetWindowIM;
import os.imlive.main.data.im.payload.live.LinkVoiceWindowIM;
import os.imlive.main.data.im.payload.live.LiveAudience;
import os.imlive.main.data.im.payload.live.LiveBackground;
import os.imlive.main.data.im.payload.live.LiveBlindBoxLogo;
import os.imlive.main.data.im.payload.live.LiveCar;
import os.imlive.main.data.im.payload.live.LiveChat;
import os.imlive.main.data.im.payload.live.LiveChatBarrage;
import os.imlive.main.data.im.payload.live.LiveComplete;
import os.imlive.main.data.im.payload.live.LiveDiamond;
import os.imlive.main.data.im.payload.live.LiveGift;
import os.imlive.main.data.im.payload.live.LiveGiftList;
import os.imlive.main.data.im.payload.live.LiveGiftWorld;
import os.imlive.main.data.im.payload.live.LiveGuardSeat;
import os.imlive.main.data.im.payload.live.LiveHistoryChat;
import os.imlive.main.data.im.payload.live.LiveHostText;
import os.imlive.main.data.im.payload.live.LiveMount;
import os.imlive.main.data.im.payload.live.LiveOnoff;
import os.imlive.main.data.im.payload.live.LivePKBoard;
import os.imlive.main.data.im.payload.live.LivePKInvite;
import os.imlive.main.data.im.payload.live.LivePKMVP;
import os.imlive.main.data.im.payload.live.LivePKMVPReal;
import os.imlive.main.data.im.payload.live.LiveRedPacketReward;
import os.imlive.main.data.im.payload.live.LiveSilenceIM;
import os.imlive.main.data.im.payload.live.LiveSlide;
import os.imlive.main.data.im.payload.live.LiveSuperLuckyStar;
import os.imlive.main.data.im.payload.live.LiveTaskGift;
import os.imlive.main.data.im.payload.live.LiveTaskStatus;
import os.imlive.main.data.im.payload.live.LiveText;
import os.imlive.main.data.im.payload.live.LiveVoiceInvite;
import os.imlive.main.data.im.payload.live.LiveVoiceMike;
import os.imlive.main.data.im.payload.live.LiveVoiceNotice;
import os.imlive.main.data.im.payload.live.LiveWishGiftComplete;
import os.imlive.main.data.im.payload.live.LiveWishGiftWorld;
import os.imlive.main.data.im.payload.live.LiveWishText;
import os.imlive.main.data.im.payload.live.LiveWishWindow;
import os.imlive.main.data.im.payload.live.MaskIM;
import os.imlive.main.data.im.payload.live.PayloadMerge;
import os.imlive.main.data.im.payload.live.RoomComplete;
import os.imlive.main.data.im.payload.live.RoomCrossFightAddTimeIM;
import os.imlive.main.data.im.payload.live.RoomCrossFightBoardIM;
import os.imlive.main.data.im.payload.live.RoomCrossFightEndIM;
import os.imlive.main.data.im.payload.live.RoomCrossFightInviteAcceptIM;
import os.imlive.main.data.im.payload.live.RoomCrossFightInviteIM;
import os.imlive.main.data.im.payload.live.RoomCrossFightInviteRejectIM;
import os.imlive.main.data.im.payload.live.RoomCrossFightResultIM;
import os.imlive.main.data.im.payload.live.RoomCrossFightSilenceIM;
import os.imlive.main.data.im.payload.live.RoomCrossFightStartIM;
import os.imlive.main.data.im.payload.live.RoomCrossFightTargetSeatIM;
import os.imlive.main.data.im.payload.live.RoomDatingRelationSelect;
import os.imlive.main.data.im.payload.live.RoomDatingResult;
import os.imlive.main.data.im.payload.live.RoomExpression;
import os.imlive.main.data.im.payload.live.RoomExpressionNew;
import os.imlive.main.data.im.payload.live.RoomFightAddTimeIM;
import os.imlive.main.data.im.payload.live.RoomFightEndIM;
import os.imlive.main.data.im.payload.live.RoomFightScoreChangeIM;
import os.imlive.main.data.im.payload.live.RoomFightStartIM;
import os.imlive.main.data.im.payload.live.RoomGift;
import os.imlive.main.data.im.payload.live.RoomGuideFollow;
import os.imlive.main.data.im.payload.live.RoomInteractInvite;
import os.imlive.main.data.im.payload.live.RoomKSeatCrown;
import os.imlive.main.data.im.payload.live.RoomKnockApply;
import os.imlive.main.data.im.payload.live.RoomKnockAudit;
import os.imlive.main.data.im.payload.live.RoomPushReplace;
import os.imlive.main.data.im.payload.live.RoomSeatValueList;
import os.imlive.main.data.im.payload.live.RoomWelcome;
import os.imlive.main.data.im.payload.live.ULiveAnchorAddtime;
import os.imlive.main.data.im.payload.live.ULiveBan;
import os.imlive.main.data.im.payload.live.ULiveCardNotice;
import os.imlive.main.data.im.payload.live.ULiveFightEnd;
import os.imlive.main.data.im.payload.live.ULiveFightPersonalScore;
import os.imlive.main.data.im.payload.live.ULiveFightTeamScore;
import os.imlive.main.data.im.payload.live.ULiveManagerChange;
import os.imlive.main.data.im.payload.live.ULiveManagerMicSwitch;
import os.imlive.main.data.im.payload.live.ULiveMicControl;
import os.imlive.main.data.im.payload.live.ULiveOff;
import os.imlive.main.data.im.payload.live.ULiveOnLive;
import os.imlive.main.data.im.payload.live.ULiveQueueChange;
import os.imlive.main.data.im.payload.live.ULiveVoiceInvite;
import os.imlive.main.data.im.payload.live.ULiveVoiceStartEnd;
import os.imlive.main.data.im.payload.live.UnMaskIM;
import os.imlive.main.data.im.payload.live.UnionAnchorStateIM;
import os.imlive.main.data.im.payload.live.UnionFightCrossRound;
import os.imlive.main.data.im.payload.live.UnionFightCrossRoundResult;
import os.imlive.main.data.im.payload.live.UnionFightCrossScore;
import os.imlive.main.data.im.payload.live.UnionFightCrossStart;
import os.imlive.main.data.im.payload.live.UnionFightManagerState;
import os.imlive.main.data.im.payload.live.UnionGift;
import os.imlive.main.data.im.payload.live.UnionPKFirstSendIM;
import os.imlive.main.data.im.payload.live.UnionPKMuteIM;
import os.imlive.main.data.im.payload.live.UnionPKRoundIM;
import os.imlive.main.data.im.payload.live.UnionPKScuffleResultIM;
import os.imlive.main.data.im.payload.live.UnionPKScuffleResultRoundIM;
import os.imlive.main.data.im.payload.live.UnionPKScuffleTime;
import os.imlive.main.data.im.payload.live.UnionPKTeamOutResultIM;
import os.imlive.main.data.im.payload.live.UnionPKTeamResultIM;
import os.imlive.main.data.im.payload.live.VipBuySuccess;
import os.imlive.main.data.im.payload.live.VotingActingIM;
import os.imlive.main.data.im.payload.live.VotingDelayIM;
import os.imlive.main.data.model.AnchorLevel;
import os.imlive.main.data.model.BeautyListInfo;
import os.imlive.main.data.model.CooperateResultIM;
import os.imlive.main.data.model.CooperateScoreIM;
import os.imlive.main.data.model.CooperateStartIM;
import os.imlive.main.data.model.CooperationRankIM;
import os.imlive.main.data.model.CooperationTextIM;
import os.imlive.main.data.model.DatingAddTimeResp;
import os.imlive.main.data.model.DatingAssistanceResp;
import os.imlive.main.data.model.DatingHeartbeatBean;
import os.imlive.main.data.model.DatingInfo;
import os.imlive.main.data.model.HeartbeatIM;
import os.imlive.main.data.model.InviteIM;
import os.imlive.main.data.model.InviteText;
import os.imlive.main.data.model.LinkerIndexIM;
import os.imlive.main.data.model.LinkerMikeListChangeIM;
import os.imlive.main.data.model.LinkerRoomInfoChangeIM;
import os.imlive.main.data.model.LinkerSoreNumIM;
import os.imlive.main.data.model.LinkerSwitchIM;
import os.imlive.main.data.model.LiveGuard;
import os.imlive.main.data.model.LiveGuideGuard;
import os.imlive.main.data.model.LiveGuideSayHello;
import os.imlive.main.data.model.LiveGuideTrueLove;
import os.imlive.main.data.model.LiveGuideVip;
import os.imlive.main.data.model.LiveVoiceEnd;
import os.imlive.main.data.model.LiveVoiceStart;
import os.imlive.main.data.model.LuckyRedpackInfo;
import os.imlive.main.data.model.MixCriticalMomentIM;
import os.imlive.main.data.model.MixFightBeginIM;
import os.imlive.main.data.model.MixFightEndIM;
import os.imlive.main.data.model.MixFightFirstSendIM;
import os.imlive.main.data.model.MixFightMvpIM;
import os.imlive.main.data.model.MixFightResultIM;
import os.imlive.main.data.model.MixFightTargetManagerIM;
import os.imlive.main.data.model.MixFightTargetVoiceCallIM;
import os.imlive.main.data.model.MixFightVolumeNoticeIM;
import os.imlive.main.data.model.MixPKKillStartIM;
import os.imlive.main.data.model.MixScuffleBoard;
import os.imlive.main.data.model.MixScuffleOffline;
import os.imlive.main.data.model.MixScuffleReady;
import os.imlive.main.data.model.MixScuffleResult;
import os.imlive.main.data.model.MixScuffleScoreChange;
import os.imlive.main.data.model.MixScuffleTeamProcess;
import os.imlive.main.data.model.PKKillStartIM;
import os.imlive.main.data.model.PKRankIM;
import os.imlive.main.data.model.PKRushIM;
import os.imlive.main.data.model.UnionFightPersonalBean;
import os.imlive.main.data.model.UnionFightTeamBean;
import os.imlive.main.data.model.VoiceEntrance;
import os.imlive.main.data.model.VoiceOnManagerSwitchIM;
import os.imlive.main.data.model.WeekEntranceList;

/**
 * Every member is static and the only field is a constant, so concurrent calls share nothing but
 * TAG; each call builds its own Gson and TypeToken objects.
 */
public class LiveMessageParserTool {

    /**
     * Tag for the error lines this class writes through LogUtil.logErrorTagged, both for empty
     * pre-parse input and for Gson failures in the deferred and parsePayload paths.
     */
    public static final String TAG = "LiveMessageParserTool";

    /**
     * Takes an already parsed JSONObject and the type the caller has already determined; the type
     * alone chooses the payload class, and nothing inside the JSON is read to pick it. A null
     * jsonObject fails on toString before any parsing, and exceptions from the dispatcher's first
     * stage are not caught here.
     */
    public static void parseLiveMessage(final JSONObject jsonObject, PayloadType type) {
        // The private overload works on text, so the object is serialized back to JSON; the round
        // trip keeps the structure Gson needs, but key order follows JSONObject rather than the
        // source text.
        PayloadWrapper pw = parseLiveMessage(jsonObject.toString(), type);
        // A null result means the type had no mapping (the default branch or ROOM_MIC_FORBID) or
        // the deferred parse failed and was logged, so in those cases nothing reaches l.
        if (pw != null) {
            // Only non-null wrappers go to l; this is the one place in this class that uses
            // EventBus, unlike parsePayload, which returns its result to the caller.
            EventBus.getDefault().post(pw);
        }
    }

    /**
     * 直接返回消息体，不经过EventBus转发
     */
    public static <T> PayloadWrapper<T> parsePayload(String json, Type type) {
        // Passes null for the payload type; the three-argument overload never reads that argument,
        // so both overloads behave the same.
        return parsePayload(json, type, null);
    }

    /**
     * 用于预解析
     */
    public static void preParseLiveMessage(String jsonStr) {
        // TextUtils.isEmpty is true for both null and "", so either input is logged and dropped
        // before JSONObject can throw on it.
        if (TextUtils.isEmpty(jsonStr)) {
            LogUtil.logErrorTagged(TAG, "message data is empty");
            return;
        }
        try {
            // JSONObject throws JSONException on malformed text; the catch below handles it, so a
            // bad string never leaves this method.
            JSONObject jsonObject = new JSONObject(jsonStr);
            // The type is fixed to LIVE_GIFT whatever the JSON holds, so the eager LIVE_GIFT
            // branch runs: the payload is read as LiveGift, contentShow comes from
            // HtmlContentUtils.getGiftHtml, and the wrapper then goes to l like any other message.
            parseLiveMessage(jsonObject, PayloadType.LIVE_GIFT);
        } catch (Exception e) {
            // This catch also covers exceptions from that eager branch, such as a missing payload
            // when getGiftHtml is called, because the JSONObject entry itself does not catch them.
            e.printStackTrace();
        }
    }

    /**
     * Each case either assigns pw right away, with contentShow filled from a payload getter, or
     * only assigns gsonType and leaves parsing to the tail. The first group runs outside any try
     * block and the second inside one. Example: LIVE_CHAT returns from the pw check with
     * contentShow set to the chat text, while LIVE_AUDIENCE reaches the try block and returns a
     * LiveAudience wrapper with contentShow left unset.
     */
    private static PayloadWrapper parseLiveMessage(String json, PayloadType type) {
        // Both locals start null, and the tail tells the three outcomes apart by them: pw set
        // means an eager parse, only gsonType set means a deferred parse, and neither set means
        // the type is unmapped.
        Type gsonType = null;
        PayloadWrapper pw = null;
        // Switching on an enum needs a non-null value; a null type throws NullPointerException
        // before any case is matched.
        switch (type) {
            //直播间系统消息
            case LIVE_SYS://普通句式
            case ROOM_SYS:
            case ULIVE_SYS:
            case LIVE_TITLE://标题消息
            case ROOM_TITLE:
            case ULIVE_TITLE:
            case LIVE_TIPS://提示消息
            case ROOM_TIPS:
            case ULIVE_TIPS:
            case LIVE_WARN://警告消息
            case ROOM_WARN:
            case ULIVE_WARN:
            // The PK, notice, bulletin and voting types listed here and the click and link cases
            // below have no statements between them, so they all fall through into the LiveText
            // block that ends this group.
            case LIVE_PK_END:
            case LIVE_PK_PROCESS_COMING_TO_END:
            case LIVE_USER_LIVE_NOTICE:
            case LIVE_PK_KILL_MOMENT_END:
            case LIVE_TRUE_LOVE_UPGRADE_BULLETIN:
            case LIVE_FANS_GROUP_BULLETIN:
            case APP_VOTING_RESULT:
                //点击直播间系统消息
            case LIVE_CLICK_SYS:
            case ULIVE_CLICK_SYS:
                //幸运红包点击链接系统消息
            case LIVE_LUCKY_REDPACK_SYS:
            case ULIVE_WINNING_BULLETIN:
                //幸运礼物点击链接系统消息
            case LIVE_LUCK_GIFT_BULLETIN:
                //明星幸运星点击链接系统消息
            case LIVE_LUCK_STAR_BULLETIN:
                //盲盒任务点击链接系统消息
            case LIVE_ANCHOR_TASK_BLIND_BOX_BULLETIN:
                //明星幸运星五连点击链接系统消息
            case LIVE_LUCK_STAR_FIVE_BULLETIN:
                //公告2 明星希望值
            case LIVE_WISH_REACH_THE_STANDARD_BULLETIN1:
                // The anonymous TypeToken subclass keeps the generic argument at runtime, so Gson
                // can build the payload as LiveText instead of a generic map; without the braces
                // the type argument would be erased.
                gsonType = new TypeToken<PayloadWrapper<LiveText>>() {
                }.getType();
                // This parse is not wrapped in try, so a Gson exception goes to the caller. The
                // cast on the next line also assumes the JSON holds a payload object, since a
                // missing payload leaves getPayload null and getText then throws.
                pw = new Gson().fromJson(json, gsonType);
                // The cast cannot fail for a parse that succeeded, because the TypeToken above
                // made Gson build LiveText; contentShow then holds the payload's own text
                // unchanged.
                pw.setContentShow(((LiveText) pw.getPayload()).getText());
                break;
            case LIVE_PK_INVITED://PK邀请
                // LIVE_PK_INVITED, LIVE_PK_INVITE_REJECT and LIVE_PK_BEGIN all parse LivePKInvite
                // and set contentShow from its text, in three separate blocks with the same body.
                gsonType = new TypeToken<PayloadWrapper<LivePKInvite>>() {
                }.getType();
                pw = new Gson().fromJson(json, gsonType);
                pw.setContentShow(((LivePKInvite) pw.getPayload()).getText());
                break;
            case LIVE_PK_INVITE_REJECT:
                gsonType = new TypeToken<PayloadWrapper<LivePKInvite>>() {
                }.getType();
                pw = new Gson().fromJson(json, gsonType);
                pw.setContentShow(((LivePKInvite) pw.getPayload()).getText());
                break;
            // Success and accept use the same payload class as the invite cases but leave
            // contentShow unset, so only the parsed fields are available to whoever receives the
            // wrapper.
            case LIVE_PK_INVITE_SUCCESS:
            case LIVE_PK_INVITE_AND_ACCEPT:
                gsonType = new TypeToken<PayloadWrapper<LivePKInvite>>() {
                }.getType();
                pw = new Gson().fromJson(json, gsonType);
                break;
            case LIVE_PK_BEGIN:
                gsonType = new TypeToken<PayloadWrapper<LivePKInvite>>() {
                }.getType();
                pw = new Gson().fromJson(json, gsonType);
                pw.setContentShow(((LivePKInvite) pw.getPayload()).getText());
                break;
            // A PK win is read as LivePKMVP, while LIVE_PK_MVP below uses the separate
            // LivePKMVPReal class; both give their text to contentShow.
            case LIVE_PK_WIN:
                gsonType = new TypeToken<PayloadWrapper<LivePKMVP>>() {
                }.getType();
                pw = new Gson().fromJson(json, gsonType);
                pw.setContentShow(((LivePKMVP) pw.getPayload()).getText());
                break;
            case LIVE_PK_BOARD://PK计分板
                // The scoreboard is parsed eagerly without setting contentShow, so a malformed
                // board throws to the caller instead of being logged by the tail.
                gsonType = new TypeToken<PayloadWrapper<LivePKBoard>>() {
                }.getType();
                pw = new Gson().fromJson(json, gsonType);
                break;
            case LIVE_PK_MVP:
                gsonType = new TypeToken<PayloadWrapper<LivePKMVPReal>>() {
                }.getType();
                pw = new Gson().fromJson(json, gsonType);
                pw.setContentShow(((LivePKMVPReal) pw.getPayload()).getText());
                break;
            // Only the type is chosen here, so this message is parsed later inside the try block
            // and any failure is logged and reported instead of thrown.
            case LIVE_PK_KILL_MOMENT_START:
                gsonType = new TypeToken<PayloadWrapper<PKKillStartIM>>() {
                }.getType();
                break;
            //场控
            case LIVE_KICK://踢出
            case ROOM_KICK:
            case ULIVE_KICK:
            case LIVE_FORBID://禁言
            case ROOM_FORBID:
            case ULIVE_FORBID:
            case LIVE_ADMIN://管理员
                // Kick, forbid and admin notices from the three room families all share LiveOnoff
                // and the deferred parse; which action it was survives only as the caller's
                // PayloadType.
                gsonType = new TypeToken<PayloadWrapper<LiveOnoff>>() {
                }.getType();
                break;
            case LIVE_SLIDE://横幅消息
            case ROOM_SLIDE:
            case ULIVE_SLIDE:
                // The slide banners of all three families are deferred LiveSlide parses with no
                // contentShow.
                gsonType = new TypeToken<PayloadWrapper<LiveSlide>>() {
                }.getType();
                break;
            case LIVE_GIFT://礼物
                // Gift messages are parsed eagerly so that contentShow can be built from the whole
                // payload by HtmlContentUtils.getGiftHtml instead of a single text field.
                gsonType = new TypeToken<PayloadWrapper<LiveGift>>() {
                }.getType();
                pw = new Gson().fromJson(json, gsonType);
                pw.setContentShow(HtmlContentUtils.getGiftHtml((LiveGift) pw.getPayload()));
                break;
            // CROSS_PK_GIFT is handled exactly like ROOM_GIFT, reading a RoomGift payload and
            // using the RoomGift overload of getGiftHtml.
            case CROSS_PK_GIFT:
            case ROOM_GIFT: // 优享礼物
                gsonType = new TypeToken<PayloadWrapper<RoomGift>>() {
                }.getType();
                pw = new Gson().fromJson(json, gsonType);
                pw.setContentShow(HtmlContentUtils.getGiftHtml((RoomGift) pw.getPayload()));
                break;
            case ULIVE_GIFT: // 厅播礼物
                // ULIVE_GIFT uses its own UnionGift class and the matching getGiftHtml overload,
                // while ULIVE_GIFT_500B and ULIVE_GIFT_VIP500B further down read UnionGift through
                // the deferred path with no contentShow.
                gsonType = new TypeToken<PayloadWrapper<UnionGift>>() {
                }.getType();
                pw = new Gson().fromJson(json, gsonType);
                pw.setContentShow(HtmlContentUtils.getGiftHtml((UnionGift) pw.getPayload()));
                break;
            case LIVE_GIFT_500B:
            case ULIVE_WINNING_SLIDE: //厅播中奖消息
                //幸运连击（五连、二连）礼物
            case LIVE_LUCK_GIFT_SLIDE:
                //明星幸运星五连赠送
            case LIVE_LUCK_STAR_SLIDE:
                // This group and LIVE_GIFT_VIP500B below both read LiveGiftWorld, but
                // APP_GIFT_WORLD uses the separate AppGiftWorld class; none of them sets
                // contentShow.
                gsonType = new TypeToken<PayloadWrapper<LiveGiftWorld>>() {
                }.getType();
                break;
            case APP_GIFT_WORLD://礼物全服飘屏
                gsonType = new TypeToken<PayloadWrapper<AppGiftWorld>>() {
                }.getType();
                break;
            case LIVE_GIFT_VIP500B:
                gsonType = new TypeToken<PayloadWrapper<LiveGiftWorld>>() {
                }.getType();
                break;
            case LIVE_DIAMOND://直播钻石
            case ROOM_DIAMOND:
            case ULIVE_DIAMOND:
            case LIVE_SELF_DIAMOND:
                // LIVE_SELF_DIAMOND shares LiveDiamond with the room-wide diamond updates of the
                // three families.
                gsonType = new TypeToken<PayloadWrapper<LiveDiamond>>() {
                }.getType();
                break;
            case LIVE_AUDIENCE: //观众数量
            case ROOM_AUDIENCE:
            case ULIVE_AUDIENCE:
                gsonType = new TypeToken<PayloadWrapper<LiveAudience>>() {
                }.getType();
                break;
            case LIVE_CHAT://弹幕
            case ROOM_CHAT:
            case ULIVE_CHAT:
                // Chat text becomes contentShow as is; the action, follow and like group below
                // uses the same class and also appends an icon for likes.
                gsonType = new TypeToken<PayloadWrapper<LiveChat>>() {
                }.getType();
                pw = new Gson().fromJson(json, gsonType);
                pw.setContentShow(((LiveChat) pw.getPayload()).getText());
                break;
            case LIVE_ACTION: //动作消息
            case ROOM_ACTION:
            case ULIVE_ACTION:
            case LIVE_FOLLOW: //关注消息
            case ROOM_FOLLOW:
            case ULIVE_FOLLOW:
            case LIVE_LIKE: //点赞消息
            case ROOM_LIKE:
            case ULIVE_LIKE:
                // Action, follow and like messages of all three families are read as LiveChat, and
                // the case labels differ only in what is appended afterwards.
                gsonType = new TypeToken<PayloadWrapper<LiveChat>>() {
                }.getType();
                pw = new Gson().fromJson(json, gsonType);
                pw.setContentShow(((LiveChat) pw.getPayload()).getText());

                // Only the three like types get the icon, so for action or follow messages
                // contentShow stays exactly the payload text.
                if (PayloadType.LIVE_LIKE == type || PayloadType.ROOM_LIKE == type || PayloadType.ULIVE_LIKE == type) {
                    // The payload text must not be null here, because the StringBuffer(String)
                    // constructor throws NullPointerException for a null argument.
                    StringBuffer sb = new StringBuffer(pw.getContentShow());
                    // A non-breaking-space entity and an img tag are added after the text.
                    // Example: a like whose text is "A liked" ends with contentShow "A
                    // liked&nbsp;<img src=...", so the string has to be shown by something that
                    // renders HTML.
                    sb.append("&nbsp;"+"<img src='" + "https://img.app.example/cms/live_tag/icon_room_like.png" + "'/>");

                    // contentShow is written a second time and overwrites the plain text set two
                    // lines above.
                    pw.setContentShow(sb.toString());
                }
                break;
            case LIVE_COMPLETE: // 直播结束
                // Live and room completion use different classes, LiveComplete and RoomComplete,
                // and both are deferred.
                gsonType = new TypeToken<PayloadWrapper<LiveComplete>>() {
                }.getType();
                break;
            case ROOM_COMPLETE: // 优享直播结束
                gsonType = new TypeToken<PayloadWrapper<RoomComplete>>() {
                }.getType();
                break;
            case LIVE_CAR:
            case ROOM_CAR:
            case ULIVE_CAR:
                gsonType = new TypeToken<PayloadWrapper<LiveCar>>() {
                }.getType();
                pw = new Gson().fromJson(json, gsonType);
                // Car entries of all three families show the LiveCar text, which makes them the
                // only car-related types here with a contentShow; the car special cases below do
                // not set one.
                pw.setContentShow(((LiveCar) pw.getPayload()).getText());
                break;
            case APP_CHAT_WORLD: // 弹幕全频飘屏
                gsonType = new TypeToken<PayloadWrapper<LiveChatBarrage>>() {
                }.getType();
                break;
            case LIVE_LUCKY_REDPACK://红包
                gsonType = new TypeToken<PayloadWrapper<LuckyRedpackInfo>>() {
                }.getType();
                break;
            case LIVE_CHARGE_ACTIVITY:
                // The payload is a JSON array here, so the TypeToken nests a List and Gson builds
                // a list of BeautyListInfo as the payload.
                gsonType = new TypeToken<PayloadWrapper<List<BeautyListInfo>>>() {
                }.getType();
                break;
            case LIVE_CHARGE_ACTIVITY_GUIDE:
                // With the raw PayloadWrapper type Gson has no class for the payload, so whatever
                // payload exists is built as plain JSON values (maps, lists, strings, numbers).
                // The same holds for the other raw-type cases below.
                gsonType = new TypeToken<PayloadWrapper>() {
                }.getType();
                break;
            case LIVE_REGISTER_GIFT:
                gsonType = new TypeToken<PayloadWrapper<LiveGiftList>>() {
                }.getType();
                break;
            case ULIVE_SEND_GIFT_PROMPT:
            case LIVE_SEND_GIFT_PROMPT:
                gsonType = new TypeToken<PayloadWrapper>() {
                }.getType();
                break;
            case LIVE_USER_GREET:
                // Greetings reuse LiveChat but take the deferred path, so unlike LIVE_CHAT they
                // carry no contentShow.
                gsonType = new TypeToken<PayloadWrapper<LiveChat>>() {
                }.getType();
                break;
            case LIVE_HISTORY_CHAT://直播间历史聊天
            case ROOM_HISTORY_CHAT:
            case ULIVE_HISTORY_CHAT:
                // History chat for all three families is deferred into LiveHistoryChat.
                gsonType = new TypeToken<PayloadWrapper<LiveHistoryChat>>() {
                }.getType();
                break;
            case LIVE_CAR_SPECIAL: //坐骑特效
            case ROOM_CAR_SPECIAL:
            case ULIVE_CAR_SPECIAL:
                gsonType = new TypeToken<PayloadWrapper<LiveMount>>() {
                }.getType();
                break;
            case LIVE_LUCK_STAR_PRIZE://明星幸运星开奖消息
                gsonType = new TypeToken<PayloadWrapper<LiveSuperLuckyStar>>() {
                }.getType();
                break;
            case LIVE_ANCHOR_TASK_GUIDE_ICON://主播任务礼物入口
                gsonType = new TypeToken<PayloadWrapper<LiveTaskGift>>() {
                }.getType();
                break;
            case LIVE_ANCHOR_COMPLETION_TIME_TASK: //直播任务完成
            case LIVE_TASK_STOP_NOTICE:
                gsonType = new TypeToken<PayloadWrapper<LiveTaskStatus>>() {
                }.getType();
                break;
            case LIVE_ANCHOR_TASK_BLIND_BOX_LOGO: //发送盲盒礼物
                gsonType = new TypeToken<PayloadWrapper<LiveBlindBoxLogo>>() {
                }.getType();
                break;
            case LIVE_TASK_ICON_HIDE: //在线任务下架状态下，什么参数都不带
                // This type carries no parameters, so the raw wrapper is enough; the wrapper's own
                // fields still parse, and the payload stays null when absent.
                gsonType = new TypeToken<PayloadWrapper>() {
                }.getType();
                break;
            case LIVE_TASK_DATA_PUSH: //任务触发时推送
                // The payload is the nested WeekEntranceInfo class, one entry, while
                // LIVE_TASK_LIST_UPDATE below reads the enclosing WeekEntranceList.
                gsonType = new TypeToken<PayloadWrapper<WeekEntranceList.WeekEntranceInfo>>() {
                }.getType();
                break;
            case LIVE_TASK_LIST_UPDATE://数据列表同步更新
                gsonType = new TypeToken<PayloadWrapper<WeekEntranceList>>() {
                }.getType();
                break;
            case LIVE_GUARD_SEAT:
            case LIVE_GUARD_SEAT_UPDATE:
                // The first guard-seat message and its update share one class, so the type is the
                // only way to tell them apart.
                gsonType = new TypeToken<PayloadWrapper<LiveGuardSeat>>() {
                }.getType();
                break;
            case LIVE_GUARD_BUY_SLIDE:
            case LIVE_FANS_GROUP_SLIDE:
                // The guard buy slide and fan group slide read LiveGuard without contentShow, but
                // the guard buy bulletin below reads the same class and shows its text.
                gsonType = new TypeToken<PayloadWrapper<LiveGuard>>() {
                }.getType();
                break;
            case LIVE_FANS_GROUP_EXPIRE:
                // Although this reads LiveText like the system group at the top, it is a separate
                // deferred case, so contentShow stays unset for fan group expiry.
                gsonType = new TypeToken<PayloadWrapper<LiveText>>() {
                }.getType();
                break;
            case LIVE_GUARD_BUY_BULLETIN:
                gsonType = new TypeToken<PayloadWrapper<LiveGuard>>() {
                }.getType();
                pw = new Gson().fromJson(json, gsonType);
                pw.setContentShow(((LiveGuard) pw.getPayload()).getText());
                break;
            case LIVE_ANCHOR_WISH_LIST_ENTRANCE1://公告1: 入口添加/更新
                // The wish list entrance adds or updates its entry through a LiveWishWindow
                // payload, and the two tip and expiry types below fall back to LiveText without
                // contentShow.
                gsonType = new TypeToken<PayloadWrapper<LiveWishWindow>>() {
                }.getType();
                break;
            case LIVE_ANCHOR_WISH_LIST_GUARD_TIPS1: //公告4 向粉丝集团发送心愿单礼物后更新粉丝任务通知。
            case LIVE_WISH_EXPIRE: //公告 5 明星集团任务过期提醒
                gsonType = new TypeToken<PayloadWrapper<LiveText>>() {
                }.getType();
                break;
            case LIVE_WISH_REACH_THE_STANDARD_TO_ANCHOR: //公告3 对主播推送
            case LIVE_WISH_REACH_THE_STANDARD_TO_USER: //公告3 对观众推送
                // The anchor-facing and audience-facing pushes share LiveWishGiftComplete; the
                // type is what tells the two audiences apart.
                gsonType = new TypeToken<PayloadWrapper<LiveWishGiftComplete>>() {
                }.getType();
                break;
            case LIVE_VOICE_ENTRANCE:
                gsonType = new TypeToken<PayloadWrapper<VoiceEntrance>>() {
                }.getType();
                break;
            case LIVE_VOICE_INVITE:
                gsonType = new TypeToken<PayloadWrapper<LiveVoiceInvite>>() {
                }.getType();
                break;
            case LIVE_VOICE_WINDOW:
                // LIVE_VOICE_WINDOW and LIVE_COOPERATE_TARGET_VOICE_CALL both read
                // LinkVoiceWindowIM, while UL_CROSS_FIGHT_TARGET_VOICE_CALL uses
                // LinkVoiceTargetWindowIM.
                gsonType = new TypeToken<PayloadWrapper<LinkVoiceWindowIM>>() {
                }.getType();
                break;
            case LIVE_VOICE_START:
                gsonType = new TypeToken<PayloadWrapper<LiveVoiceStart>>() {
                }.getType();
                break;
            case LIVE_VOICE_END:
                gsonType = new TypeToken<PayloadWrapper<LiveVoiceEnd>>() {
                }.getType();
                break;
            case LIVE_VOICE_NOTICE:
                gsonType = new TypeToken<PayloadWrapper<LiveVoiceNotice>>() {
                }.getType();
                break;
            case LIVE_VOICE_MIKE:
                gsonType = new TypeToken<PayloadWrapper<LiveVoiceMike>>() {
                }.getType();
                break;
            case LIVE_VOICE_REPLY:
            case ULIVE_VOICE_REPLY:
                // Voice replies and the remind-user notices below use raw wrappers, so their
                // payloads stay untyped JSON values.
                gsonType = new TypeToken<PayloadWrapper>() {
                }.getType();
                break;
            case LIVE_REMIND_USER:
            case ROOM_REMIND_USER:
            case ULIVE_REMIND_USER:
                gsonType = new TypeToken<PayloadWrapper>() {
                }.getType();
                break;
            case LIVE_LUCKY_REDPACK_REWARD:
                // Red packet rewards are parsed eagerly so their text can go into contentShow;
                // LIVE_LUCKY_REDPACK above reads LuckyRedpackInfo through the deferred path.
                gsonType = new TypeToken<PayloadWrapper<LiveRedPacketReward>>() {
                }.getType();
                pw = new Gson().fromJson(json, gsonType);
                pw.setContentShow(((LiveRedPacketReward) pw.getPayload()).getText());
                break;
            case LIVE_ANNOUNCEMENT_TITLE:
                gsonType = new TypeToken<PayloadWrapper<LiveText>>() {
                }.getType();
                break;
            case LIVE_USER_ACTIVATION_WISH: {
                /*
                公告5-1
                 */
                gsonType = new TypeToken<PayloadWrapper<LiveHostText>>() {
                }.getType();
                pw = new Gson().fromJson(json, gsonType);
                pw.setContentShow(((LiveHostText) pw.getPayload()).getText());
                break;
            }
            case ULIVE_WISH_POOL_GIFT_SLIDE:  //心愿池
            case APP_ACTIVITY_SLIDE: {
                /*
                 * 礼物横幅
                 */
                gsonType = new TypeToken<PayloadWrapper<LiveWishGiftWorld>>() {
                }.getType();
                break;
            }
            case APP_REDPACK_BULLETIN: //招财猫福袋达标引导
            case APP_ACTIVITY_BULLETIN: //心愿池超出礼物公告
            {
                /*
                 * 公告 8-1
                 */
                gsonType = new TypeToken<PayloadWrapper<LiveWishText>>() {
                }.getType();
                pw = new Gson().fromJson(json, gsonType);
                pw.setContentShow(((LiveWishText) pw.getPayload()).getContentStyle().getText());
                break;
            }
            case LIVE_BACKGROUND:
                gsonType = new TypeToken<PayloadWrapper<LiveBackground>>() {
                }.getType();
                pw = new Gson().fromJson(json, gsonType);
                // contentShow holds the background URL from the payload, not display text, so
                // readers of this field must know which type they are handling.
                pw.setContentShow(((LiveBackground) pw.getPayload()).getLiveBackgroundUrl());
                break;
            case LIVE_USER_ACTIVATION_LOVE: {
                /*
                引导1-3
                 */
                gsonType = new TypeToken<PayloadWrapper<LiveGuideTrueLove>>() {
                }.getType();
                pw = new Gson().fromJson(json, gsonType);
                pw.setContentShow(((LiveGuideTrueLove) pw.getPayload()).getText());
                break;
            }
            case LIVE_USER_ACTIVATION_GUARD: {
                /*
                引导1-2
                 */
                gsonType = new TypeToken<PayloadWrapper<LiveGuideGuard>>() {
                }.getType();
                pw = new Gson().fromJson(json, gsonType);
                pw.setContentShow(((LiveGuideGuard) pw.getPayload()).getText());
                break;
            }
            case LIVE_USER_ACTIVATION_VIP: {
                /*
                引导1-1
                 */
                gsonType = new TypeToken<PayloadWrapper<LiveGuideVip>>() {
                }.getType();
                pw = new Gson().fromJson(json, gsonType);
                pw.setContentShow(((LiveGuideVip) pw.getPayload()).getText());
                break;
            }
            case LIVE_USER_ACTIVATION_GREET:
            case ULIVE_USER_ACTIVATION_GREET:
                /*
                引导1-4
                 */
                gsonType = new TypeToken<PayloadWrapper<LiveGuideSayHello>>() {
                }.getType();
                pw = new Gson().fromJson(json, gsonType);
                pw.setContentShow(((LiveGuideSayHello) pw.getPayload()).getText());
                break;
            case ROOM_CLEAR:
                // ROOM_CLEAR names Object as the payload type, so Gson builds any payload as plain
                // JSON values, just as the raw-type cases do.
                gsonType = new TypeToken<PayloadWrapper<Object>>() {
                }.getType();
                break;
            case ROOM_IM_HMOJI: {
                gsonType = new TypeToken<PayloadWrapper<RoomExpression>>() {
                }.getType();
                pw = new Gson().fromJson(json, gsonType);

                // This is the only eager case that checks the payload for null before reading it,
                // so a missing payload or play object still yields a wrapper.
                RoomExpression hmoji = (RoomExpression) pw.getPayload();

                // When either check fails, the wrapper is returned with contentShow unset instead
                // of raising an exception.
                if (hmoji != null && hmoji.getHmojiPlay() != null) {
                    String url = hmoji.getHmojiPlay().getIconUrl();
                    // contentShow receives the icon URL of the play object, not text, in the same
                    // way LIVE_BACKGROUND stores a URL.
                    pw.setContentShow(url);
                }
                break;
            }
            case ROOM_EXPRESSION://助力表情
            case LIVE_EXPRESSION://号位表情
            case ULIVE_EXPRESSION://厅播表情
                // The three expression types parse RoomExpressionNew eagerly but set no
                // contentShow; a malformed one still throws to the caller because it is outside
                // the try block.
                gsonType = new TypeToken<PayloadWrapper<RoomExpressionNew>>() {
                }.getType();
                pw = new Gson().fromJson(json, gsonType);
                break;
            case ROOM_INFO_CHANGE:
                gsonType = new TypeToken<PayloadWrapper<LinkerRoomInfoChangeIM>>() {
                }.getType();
                pw = new Gson().fromJson(json, gsonType);
                // Room info changes show the text carried by LinkerRoomInfoChangeIM.
                pw.setContentShow(((LinkerRoomInfoChangeIM) pw.getPayload()).getText());
                break;
            case ROOM_ADMIN:
                gsonType = new TypeToken<PayloadWrapper<VoiceOnManagerSwitchIM>>() {
                }.getType();
                break;
            case ROOM_MIC_LIST_CHANGE:
                gsonType = new TypeToken<PayloadWrapper<LinkerMikeListChangeIM>>() {
                }.getType();
                break;
            case ROOM_MIC_FORBID:
                // Only a log line is written here: neither pw nor gsonType is set, so the method
                // returns null and the JSONObject entry passes nothing to l.
                LogUtil.logInfoWithTag("LinkerInfo", "麦位封解锁：" + json);
                break;
            case ROOM_MIC_MUTE://关闭麦位
                gsonType = new TypeToken<PayloadWrapper<LinkerSwitchIM>>() {
                }.getType();
                break;
            case ROOM_MIC_IN:
            case ROOM_MIC_OUT:
            case ROOM_MIC_JUMP:
                // Mic in, out and jump all read LinkerIndexIM, so the caller tells the three moves
                // apart by type.
                gsonType = new TypeToken<PayloadWrapper<LinkerIndexIM>>() {
                }.getType();
                break;
            case ROOM_QUEUE_CHANGE:
                gsonType = new TypeToken<PayloadWrapper<LinkerSoreNumIM>>() {
                }.getType();
                break;
            case ROOM_SEAT_VALUE:
                gsonType = new TypeToken<PayloadWrapper<RoomSeatValueList>>() {
                }.getType();
                break;
            case ROOM_SEAT_HEARTBEAT_ACK://麦位心跳
                gsonType = new TypeToken<PayloadWrapper<HeartbeatIM>>() {
                }.getType();
                break;
            case ROOM_GUIDE_FOLLOW:
                gsonType = new TypeToken<PayloadWrapper<RoomGuideFollow>>() {
                }.getType();
                pw = new Gson().fromJson(json, gsonType);
                pw.setContentShow(((RoomGuideFollow) pw.getPayload()).getText());
                break;
            case ROOM_PUSH_REPLACE:     //推流替换
                gsonType = new TypeToken<PayloadWrapper<RoomPushReplace>>() {
                }.getType();
                break;
            case ROOM_MIC_NUM_CHANGE:
                // The payload is read as String; Gson accepts a JSON string here and also turns a
                // plain number or boolean into its text, but an object payload makes the deferred
                // parse fail and return null.
                gsonType = new TypeToken<PayloadWrapper<String>>() {
                }.getType();
                break;
            case ROOM_KNOCK_APPLY:
                gsonType = new TypeToken<PayloadWrapper<RoomKnockApply>>() {
                }.getType();
                break;
            case ROOM_KNOCK_AUDIT:
                gsonType = new TypeToken<PayloadWrapper<RoomKnockAudit>>() {
                }.getType();
                break;
            case ROOM_SEAT_CROWN:
                gsonType = new TypeToken<PayloadWrapper<RoomKSeatCrown>>() {
                }.getType();
                break;
            case ROOM_DATING_STEP://18-推送进度及选择权限
                // The dating step, add-time, assistance and rank-top types each read their own
                // class through the deferred parse.
                gsonType = new TypeToken<PayloadWrapper<DatingInfo>>() {
                }.getType();
                break;
            case ROOM_DATING_ADD_TIME:
                gsonType = new TypeToken<PayloadWrapper<DatingAddTimeResp>>() {
                }.getType();
                break;
            case ROOM_DATING_ASSISTANCE_SWITCH:
                gsonType = new TypeToken<PayloadWrapper<DatingAssistanceResp>>() {
                }.getType();
                break;
            case ROOM_DATING_RANK_TOP:
                gsonType = new TypeToken<PayloadWrapper<DatingHeartbeatBean>>() {
                }.getType();
                break;
            case ULIVE_OFF:
                gsonType = new TypeToken<PayloadWrapper<ULiveOff>>() {
                }.getType();
                break;
            case ULIVE_ANCHOR_ADDTIME:
                gsonType = new TypeToken<PayloadWrapper<ULiveAnchorAddtime>>() {
                }.getType();
                break;
            case ULIVE_CARD_NOTICE:
                gsonType = new TypeToken<PayloadWrapper<ULiveCardNotice>>() {
                }.getType();
                break;
            case ULIVE_MIC_CONTROL:
                gsonType = new TypeToken<PayloadWrapper<ULiveMicControl>>() {
                }.getType();
                break;
            case ULIVE_MANAGER_CHANGE:
                gsonType = new TypeToken<PayloadWrapper<ULiveManagerChange>>() {
                }.getType();
                break;
            case ULIVE_MANAGER_MIC_SWITCH:
                gsonType = new TypeToken<PayloadWrapper<ULiveManagerMicSwitch>>() {
                }.getType();
                break;
            case ULIVE_QUEUE_CHANGE:
                gsonType = new TypeToken<PayloadWrapper<ULiveQueueChange>>() {
                }.getType();
                break;
            case ULIVE_ON_LIVE:
                gsonType = new TypeToken<PayloadWrapper<ULiveOnLive>>() {
                }.getType();
                break;
            case ULIVE_GIFT_500B:
                // ULIVE_GIFT_500B and ULIVE_GIFT_VIP500B share LiveGiftWorld with no contentShow; they
                // are two separate cases with identical bodies.
                gsonType = new TypeToken<PayloadWrapper<LiveGiftWorld>>() {
                }.getType();
                break;
            case ULIVE_GIFT_VIP500B:
                gsonType = new TypeToken<PayloadWrapper<LiveGiftWorld>>() {
                }.getType();
                break;
            case ULIVE_BAN:
                gsonType = new TypeToken<PayloadWrapper<ULiveBan>>() {
                }.getType();
                break;
            case UL_PERSONAL_FIGHT_START:
                // The union fight start, score, round and result types below each map to a
                // distinct class, all through the deferred path, so none of them has contentShow.
                gsonType = new TypeToken<PayloadWrapper<UnionFightPersonalBean>>() {
                }.getType();
                break;
            case UL_TEAM_FIGHT_START:
                gsonType = new TypeToken<PayloadWrapper<UnionFightTeamBean>>() {
                }.getType();
                break;
            case UL_FIGHT_END:
                gsonType = new TypeToken<PayloadWrapper<ULiveFightEnd>>() {
                }.getType();
                break;
            case UL_PERSONAL_FIGHT_SCORE:
                gsonType = new TypeToken<PayloadWrapper<ULiveFightPersonalScore>>() {
                }.getType();
                break;
            case UL_PERSONAL_FIGHT_ROUND:
                gsonType = new TypeToken<PayloadWrapper<UnionPKRoundIM>>() {
                }.getType();
                break;
            case UL_PERSONAL_FIGHT_ROUND_RESULT:
                gsonType = new TypeToken<PayloadWrapper<UnionPKScuffleResultRoundIM>>() {
                }.getType();
                break;
            case UL_TEAM_FIGHT_SCORE:
                gsonType = new TypeToken<PayloadWrapper<ULiveFightTeamScore>>() {
                }.getType();
                break;
            case UL_FIGHT_FIRST_SEND:
                gsonType = new TypeToken<PayloadWrapper<UnionPKFirstSendIM>>() {
                }.getType();
                break;
            case UL_PERSONAL_FIGHT_RESULT:
                gsonType = new TypeToken<PayloadWrapper<UnionPKScuffleResultIM>>() {
                }.getType();
                break;
            case UL_TEAM_FIGHT_RESULT:
                gsonType = new TypeToken<PayloadWrapper<UnionPKTeamResultIM>>() {
                }.getType();
                break;
            case UL_PERSONAL_FIGHT_TIME:
                gsonType = new TypeToken<PayloadWrapper<UnionPKScuffleTime>>() {
                }.getType();
                break;
            case UL_FIGHT_MUTE_ANCHOR_MIC:
                gsonType = new TypeToken<PayloadWrapper<UnionPKMuteIM>>() {
                }.getType();
                break;
            case UL_CROSS_FIGHT_START:
                gsonType = new TypeToken<PayloadWrapper<UnionFightCrossStart>>() {
                }.getType();
                break;
            case UL_CROSS_FIGHT_ROUND_RESULT:
                gsonType = new TypeToken<PayloadWrapper<UnionFightCrossRoundResult>>() {
                }.getType();
                break;
            case UL_CROSS_FIGHT_ROUND:
                gsonType = new TypeToken<PayloadWrapper<UnionFightCrossRound>>() {
                }.getType();
                break;
            case UL_CROSS_FIGHT_SCORE:
                gsonType = new TypeToken<PayloadWrapper<UnionFightCrossScore>>() {
                }.getType();
                break;
            case UL_CROSS_FIGHT_RESULT:
                gsonType = new TypeToken<PayloadWrapper<UnionPKTeamOutResultIM>>() {
                }.getType();
                break;
            case UL_FIGHT_ANCHOR_MIC_STATE:
                gsonType = new TypeToken<PayloadWrapper<UnionAnchorStateIM>>() {
                }.getType();
                break;
            case ROOM_WELCOME_WORD:
                gsonType = new TypeToken<PayloadWrapper<RoomWelcome>>() {
                }.getType();
                pw = new Gson().fromJson(json, gsonType);
                // Welcome words are parsed eagerly and show their text.
                pw.setContentShow(((RoomWelcome) pw.getPayload()).getText());
                break;
            case ROOM_INTERACT_INVITE:
                gsonType = new TypeToken<PayloadWrapper<RoomInteractInvite>>() {
                }.getType();
                pw = new Gson().fromJson(json, gsonType);
                // Interactive invites show the text carried by RoomInteractInvite.
                pw.setContentShow(((RoomInteractInvite) pw.getPayload()).getText());
                break;
            case APP_ANIMATION://动效推送
                gsonType = new TypeToken<PayloadWrapper<AppAnimation>>() {
                }.getType();
                break;
            case APP_COUNT_DOWN://跨平台倒计时
                gsonType = new TypeToken<PayloadWrapper<AppCountdown>>() {
                }.getType();
                break;
            case ACTIVITY_TASK_FINISH_NOTICE: // 活动任务完成通知
                gsonType = new TypeToken<PayloadWrapper<ActivityTaskFinishNotice>>() {
                }.getType();
                break;
            case LIVE_GIFT_LIGHT_UP: // 直播间点亮礼物
            case ROOM_GIFT_LIGHT_UP:
            case ULIVE_GIFT_LIGHT_UP:
                gsonType = new TypeToken<PayloadWrapper<GiftLightUp>>() {
                }.getType();
                break;

            case LIVE_BUY_NOBLE_BULLETIN:
            case ROOM_BUY_NOBLE_BULLETIN:
            case ULIVE_BUY_NOBLE_BULLETIN:
                // The noble bulletin and the noble slide below both read VipBuySuccess; only the
                // bulletin sets contentShow, while the slide waits for the deferred parse.
                gsonType = new TypeToken<PayloadWrapper<VipBuySuccess>>() {
                }.getType();
                pw = new Gson().fromJson(json, gsonType);
                pw.setContentShow(((VipBuySuccess) pw.getPayload()).getText());
                break;

            case LIVE_BUY_NOBLE_SLIDE:
            case ROOM_BUY_NOBLE_SLIDE:
            case ULIVE_BUY_NOBLE_SLIDE:
                gsonType = new TypeToken<PayloadWrapper<VipBuySuccess>>() {
                }.getType();
                break;
            case LIVE_MERGE:
            case ROOM_MERGE:
            case ULIVE_MERGE: // 合并消息
                // Merge messages of all three families read PayloadMerge; this method only parses
                // the outer payload, so it does not dispatch anything nested inside.
                gsonType = new TypeToken<PayloadWrapper<PayloadMerge>>() {
                }.getType();
                break;
            case ROOM_DATING_RESULT:
                gsonType = new TypeToken<PayloadWrapper<RoomDatingResult>>() {
                }.getType();
                break;
            case ROOM_DATING_RELATION_SELECT:
                gsonType = new TypeToken<PayloadWrapper<RoomDatingRelationSelect>>() {
                }.getType();
                break;
            case LIVE_ANCHOR_UPGRADE:
            case ULIVE_ANCHOR_UPGRADE:
                gsonType = new TypeToken<PayloadWrapper<AnchorLevelUpgradeIM>>() {
                }.getType();
                break;
            case LIVE_ANCHOR_PERIOD:
            case ULIVE_ANCHOR_PERIOD:
                gsonType = new TypeToken<PayloadWrapper<AnchorLevel>>() {
                }.getType();
                break;
            case ROOM_FIGHT_START:
                gsonType = new TypeToken<PayloadWrapper<RoomFightStartIM>>() {
                }.getType();
                pw = new Gson().fromJson(json, gsonType);
                // Fight starts take contentShow from getTips instead of getText, the only case
                // here that reads that getter.
                pw.setContentShow(((RoomFightStartIM) pw.getPayload()).getTips());
                break;
            case ROOM_FIGHT_SCORE_CHANGE:
                gsonType = new TypeToken<PayloadWrapper<RoomFightScoreChangeIM>>() {
                }.getType();
                break;
            case ROOM_FIGHT_ADD_TIME:
                gsonType = new TypeToken<PayloadWrapper<RoomFightAddTimeIM>>() {
                }.getType();
                pw = new Gson().fromJson(json, gsonType);
                // An added fight time shows its text, while the fight score change and fight end
                // around it are deferred without contentShow.
                pw.setContentShow(((RoomFightAddTimeIM) pw.getPayload()).getText());
                break;
            case ROOM_FIGHT_END:
                gsonType = new TypeToken<PayloadWrapper<RoomFightEndIM>>() {
                }.getType();
                break;
            case ROOM_CROSS_FIGHT_BEGIN:
                gsonType = new TypeToken<PayloadWrapper<RoomCrossFightStartIM>>() {
                }.getType();
                break;
            case ROOM_CROSS_FIGHT_END:
                gsonType = new TypeToken<PayloadWrapper<RoomCrossFightEndIM>>() {
                }.getType();
                break;
            case ROOM_CROSS_FIGHT_ADD_TIME:
                gsonType = new TypeToken<PayloadWrapper<RoomCrossFightAddTimeIM>>() {
                }.getType();
                break;
            case ROOM_CROSS_FIGHT_BOARD:
                gsonType = new TypeToken<PayloadWrapper<RoomCrossFightBoardIM>>() {
                }.getType();
                break;
            case ROOM_CROSS_FIGHT_INVITE:
                gsonType = new TypeToken<PayloadWrapper<RoomCrossFightInviteIM>>() {
                }.getType();
                break;
            case ROOM_CROSS_FIGHT_INVITE_CANCEL:
                // The cross fight invite cancel reuses the invite class, and MATCH_SUCCESS below
                // reuses the accept class, so those pairs are told apart only by type.
                gsonType = new TypeToken<PayloadWrapper<RoomCrossFightInviteIM>>() {
                }.getType();
                break;
            case ROOM_CROSS_FIGHT_INVITE_ACCEPT:
                gsonType = new TypeToken<PayloadWrapper<RoomCrossFightInviteAcceptIM>>() {
                }.getType();
                break;
            case ROOM_CROSS_FIGHT_INVITE_REJECT:
                gsonType = new TypeToken<PayloadWrapper<RoomCrossFightInviteRejectIM>>() {
                }.getType();
                break;
            case ROOM_CROSS_FIGHT_MATCH_SUCCESS:
                gsonType = new TypeToken<PayloadWrapper<RoomCrossFightInviteAcceptIM>>() {
                }.getType();
                break;
            case ROOM_CROSS_FIGHT_RESULT:
                gsonType = new TypeToken<PayloadWrapper<RoomCrossFightResultIM>>() {
                }.getType();
                break;
            case ROOM_CROSS_FIGHT_SILENCE:
                gsonType = new TypeToken<PayloadWrapper<RoomCrossFightSilenceIM>>() {
                }.getType();
                break;
            case ROOM_CROSS_FIGHT_TARGET_SEAT:
                gsonType = new TypeToken<PayloadWrapper<RoomCrossFightTargetSeatIM>>() {
                }.getType();
                break;
            case ACTIVITY_NORMAL:
                gsonType = new TypeToken<PayloadWrapper<ActivityNormalBase>>() {
                }.getType();
                break;
            case MODULE_BANNER_PUSH:
                gsonType = new TypeToken<PayloadWrapper<ActivityModulePush>>() {
                }.getType();
                break;
            case ACTIVITY_BANNER_POP_UP: {
                gsonType = new TypeToken<PayloadWrapper<ActivityBannerInfo>>() {
                }.getType();
                break;
            }
            //联合直播相关IM
            case LIVE_COOPERATE_INVITE: {//邀请合作PK
                // The cooperation cases are wrapped in braces though they declare no locals;
                // ACCEPT, REJECT and END all share InviteText, and the two animation types share
                // CooperationTextIM.
                gsonType = new TypeToken<PayloadWrapper<InviteIM>>() {
                }.getType();
                break;
            }
            case LIVE_COOPERATE_ACCEPT: {//邀请合作PK成功
                gsonType = new TypeToken<PayloadWrapper<InviteText>>() {
                }.getType();
                break;
            }
            case LIVE_COOPERATE_REJECT: {//邀请合作PK失败
                gsonType = new TypeToken<PayloadWrapper<InviteText>>() {
                }.getType();
                break;
            }
            case LIVE_COOPERATE_START: {//开播开始合作PK
                gsonType = new TypeToken<PayloadWrapper<CooperateStartIM>>() {
                }.getType();
                break;
            }
            case LIVE_COOPERATE_RESULT: {//合作PK结果
                gsonType = new TypeToken<PayloadWrapper<CooperateResultIM>>() {
                }.getType();
                break;
            }
            case LIVE_COOPERATE_END: {//合作PK结束
                gsonType = new TypeToken<PayloadWrapper<InviteText>>() {
                }.getType();
                break;
            }
            case LIVE_COOPERATE_SCORE: {//合作PK计分板
                gsonType = new TypeToken<PayloadWrapper<CooperateScoreIM>>() {
                }.getType();
                break;
            }
            case LIVE_COOPERATE_RANK: {//合作PK贡献值榜单
                gsonType = new TypeToken<PayloadWrapper<CooperationRankIM>>() {
                }.getType();
                break;
            }
            case LIVE_PK_RANK: {//PK撒币贡献榜单
                gsonType = new TypeToken<PayloadWrapper<PKRankIM>>() {
                }.getType();
                break;
            }
            case LIVE_COOPERATE_GIFT_SHAKE: {//合作PK贡献值动画
                gsonType = new TypeToken<PayloadWrapper<CooperationTextIM>>() {
                }.getType();
                break;
            }
            case LIVE_COOPERATE_PROGRESS_ZOOM: {//合作PK进度条放大动画
                gsonType = new TypeToken<PayloadWrapper<CooperationTextIM>>() {
                }.getType();
                break;
            }

            case APP_BUSINESS_SLIDE: // 品牌飘屏消息
                gsonType = new TypeToken<PayloadWrapper<LiveWishGiftWorld>>() {
                }.getType();
                break;
            case APP_REDPACK_SLIDE:  //福袋
            case LIVE_TRUE_LOVE_UPGRADE_SLIDE: // 真爱升级飘屏消息
                // Red packet and true-love upgrade slides read the same LiveWishGiftWorld class as
                // APP_BUSINESS_SLIDE just above, in a separate case with an identical body.
                gsonType = new TypeToken<PayloadWrapper<LiveWishGiftWorld>>() {
                }.getType();
                break;
            case LIVE_PK_RUSH://PK撒币
                // The PK rush start is parsed eagerly to show its text, while LIVE_PK_RUSH_END
                // reads the same PKRushIM through the deferred path with no contentShow.
                gsonType = new TypeToken<PayloadWrapper<PKRushIM>>() {
                }.getType();
                pw = new Gson().fromJson(json, gsonType);
                pw.setContentShow(((PKRushIM) pw.getPayload()).getText());
                break;
            case LIVE_PK_RUSH_END://pk撒币结束
                gsonType = new TypeToken<PayloadWrapper<PKRushIM>>() {
                }.getType();
                break;

            case APP_REDPACK_PROCESS:
                // The red packet process, rain, trigger, count and switch types each read their
                // own class through the deferred parse.
                gsonType = new TypeToken<PayloadWrapper<AppRedpackProcessIM>>() {
                }.getType();
                break;
            case APP_REDPACK_RAIN:
                gsonType = new TypeToken<PayloadWrapper<AppRedpackRainIM>>() {
                }.getType();
                break;
            case APP_REDPACK_TRIGGER:
                gsonType = new TypeToken<PayloadWrapper<AppRedpackTriggerIM>>() {
                }.getType();
                break;
            case APP_REDPACK_NUM:
                gsonType = new TypeToken<PayloadWrapper<AppRedpackNumIM>>() {
                }.getType();
                break;
            case APP_REDPACK_SWITCH:
                gsonType = new TypeToken<PayloadWrapper<AppRedpackSwitchIM>>() {
                }.getType();
                break;
            case LIVE_BG_CHANGE:
            case ULIVE_BG_CHANGE:
                // Background changes and the mask and unmask types below each cover the live and
                // union families with one shared class.
                gsonType = new TypeToken<PayloadWrapper<BgChangeIM>>() {
                }.getType();
                break;
            case LIVE_MASK://打码消息
            case ULIVE_MASK:
                gsonType = new TypeToken<PayloadWrapper<MaskIM>>() {
                }.getType();
                break;
            case LIVE_UN_MASK://解码消息
            case ULIVE_UN_MASK:
                gsonType = new TypeToken<PayloadWrapper<UnMaskIM>>() {
                }.getType();
                break;
            case HEARTBEAT_LINE_BUILD: // 通信链路建立
                // The heartbeat line build, the call invite, refuse and cancel, and the line end
                // and time types map one to one onto the classes of the beloved payload package.
                gsonType = new TypeToken<PayloadWrapper<HeartbeatLineBuildIM>>() {
                }.getType();
                break;
            case CHAT_CALL_INVITE:
                gsonType = new TypeToken<PayloadWrapper<HeartbeatLineInviteIM>>() {
                }.getType();
                break;
            case CHAT_CALL_REFUSE:
                gsonType = new TypeToken<PayloadWrapper<HeartbeatLineRefuseIM>>() {
                }.getType();
                break;
            case CHAT_CALL_CANCEL:
                gsonType = new TypeToken<PayloadWrapper<HeartbeatLineCancelIM>>() {
                }.getType();
                break;
            case HEARTBEAT_LINE_END:
                gsonType = new TypeToken<PayloadWrapper<HeartbeatLineEndIM>>() {
                }.getType();
                break;
            case HEARTBEAT_LINE_TIME:
                gsonType = new TypeToken<PayloadWrapper<HeartbeatLineTimeIM>>() {
                }.getType();
                break;
            case APP_GUIDE_SEND_GIFT:
                gsonType = new TypeToken<PayloadWrapper<GuideSendGiftIM>>() {
                }.getType();
                break;
            case ROOM_GUIDE_UP_MIC: // 引导上麦
                gsonType = new TypeToken<PayloadWrapper<GuideUpMicIM>>() {
                }.getType();
                break;
            case APP_COUPLE_GIFT_NOTICE:
                gsonType = new TypeToken<PayloadWrapper<AppCoupleGiftIM>>() {
                }.getType();
                break;
            case APP_USE_PROP_NOTICE:
                gsonType = new TypeToken<PayloadWrapper<AppUsePropNotice>>() {
                }.getType();
                break;
            case UL_FIGHT_MANAGER_STATE:
                gsonType = new TypeToken<PayloadWrapper<UnionFightManagerState>>() {
                }.getType();
                break;
            case LIVE_PK_SILENCE:
            case LIVE_COOPERATE_SILENCE:
                // PK silence and cooperation silence share LiveSilenceIM.
                gsonType = new TypeToken<PayloadWrapper<LiveSilenceIM>>() {
                }.getType();
                break;
            case LIVE_LIKE_COUNT: // 点赞数
            //厅播的点赞数
            case ULIVE_LIKE_COUNT:
                // Live and union like counts share LikeCountIM, which is separate from the
                // LiveChat used for individual like messages.
                gsonType = new TypeToken<PayloadWrapper<LikeCountIM>>() {
                }.getType();
                break;
            case ULIVE_VOICE_START: // 连麦开始
            case ULIVE_VOICE_END: // 连麦结束
                // Union voice start and end share ULiveVoiceStartEnd, so whether the call started
                // or ended is known only from the type.
                gsonType = new TypeToken<PayloadWrapper<ULiveVoiceStartEnd>>() {
                }.getType();
                break;
            case ULIVE_VOICE_INVITE: // 连麦邀请
                gsonType = new TypeToken<PayloadWrapper<ULiveVoiceInvite>>() {
                }.getType();
                break;
            case LIVE_COOPERATE_TARGET_VOICE_CALL: // 对方邀请语音窗口
                gsonType = new TypeToken<PayloadWrapper<LinkVoiceWindowIM>>() {
                }.getType();
                break;
            case UL_CROSS_FIGHT_TARGET_VOICE_CALL: // 对方邀请语音窗口
                gsonType = new TypeToken<PayloadWrapper<LinkVoiceTargetWindowIM>>() {
                }.getType();
                break;
            case ULIVE_VOICE_MIKE: // 连麦操作
                gsonType = new TypeToken<PayloadWrapper<LinkVoiceMikeIM>>() {
                }.getType();
                break;
            case MIX_MODULE_FIGHT_BEGIN:
                gsonType = new TypeToken<PayloadWrapper<MixFightBeginIM>>() {
                }.getType();
                break;
            case MIX_MODULE_FIGHT_END:
            case MIX_SCUFFLE_END:
                // MIX_SCUFFLE_END reuses the fight end class, so both kinds of ending read
                // MixFightEndIM.
                gsonType = new TypeToken<PayloadWrapper<MixFightEndIM>>() {
                }.getType();
                break;
            case MIX_MODULE_FIGHT_FIRST_SEND:
                gsonType = new TypeToken<PayloadWrapper<MixFightFirstSendIM>>() {
                }.getType();
                break;
            case MIX_MODULE_FIGHT_MVP:
                gsonType = new TypeToken<PayloadWrapper<MixFightMvpIM>>() {
                }.getType();
                break;
            case MIX_MODULE_FIGHT_RESULT:
                gsonType = new TypeToken<PayloadWrapper<MixFightResultIM>>() {
                }.getType();
                break;
            case MIX_MODULE_FIGHT_SCORE:
                // Fight score updates are read with the same MixFightResultIM class as the fight
                // result.
                gsonType = new TypeToken<PayloadWrapper<MixFightResultIM>>() {
                }.getType();
                break;
            case MIX_MODULE_FIGHT_TARGET_MANAGER:
                gsonType = new TypeToken<PayloadWrapper<MixFightTargetManagerIM>>() {
                }.getType();
                break;
            case MIX_MODULE_FIGHT_TARGET_VOICE_CALL:
                gsonType = new TypeToken<PayloadWrapper<MixFightTargetVoiceCallIM>>() {
                }.getType();
                break;
            case APP_USER_VOLUME_NOTICE:
                gsonType = new TypeToken<PayloadWrapper<MixFightVolumeNoticeIM>>() {
                }.getType();
                break;
            case MIX_MODULE_FIGHT_CRITICAL_MOMENT:
            case MIX_SCUFFLE_CRITICAL_MOMENT:
                // The module fight and scuffle critical moments share MixCriticalMomentIM.
                gsonType = new TypeToken<PayloadWrapper<MixCriticalMomentIM>>() {
                }.getType();
                break;
            case MIX_MODULE_FIGHT_KILL_MOMENT:
                gsonType = new TypeToken<PayloadWrapper<MixPKKillStartIM>>() {
                }.getType();
                break;
            case ULIVE_VOICE_NOTICE: // 厅播音频接单提示消息
                // The union voice notice reads the generic CommonToastIM class, not the
                // LiveVoiceNotice used by LIVE_VOICE_NOTICE.
                gsonType = new TypeToken<PayloadWrapper<CommonToastIM>>() {
                }.getType();
                break;
            case MIX_SCUFFLE_BEGIN:
                gsonType = new TypeToken<PayloadWrapper<MixScuffleBoard>>() {
                }.getType();
                break;
            case MIX_SCUFFLE_OFFLINE:
                gsonType = new TypeToken<PayloadWrapper<MixScuffleOffline>>() {
                }.getType();
                break;
            case MIX_SCUFFLE_RESULT:
                gsonType = new TypeToken<PayloadWrapper<MixScuffleResult>>() {
                }.getType();
                break;
            case MIX_SCUFFLE_SCORE:
                gsonType = new TypeToken<PayloadWrapper<MixScuffleScoreChange>>() {
                }.getType();
                break;
            case MIX_SCUFFLE_TEAM_PROCESS:
                gsonType = new TypeToken<PayloadWrapper<MixScuffleTeamProcess>>() {
                }.getType();
                break;
            case MIX_SCUFFLE_READY:
                gsonType = new TypeToken<PayloadWrapper<MixScuffleReady>>() {
                }.getType();
                break;
            case APP_VOTING_ACTING: // 投票飞行动画
                gsonType = new TypeToken<PayloadWrapper<VotingActingIM>>() {
                }.getType();
                break;
            case APP_VOTING_DELAY: // 投票延时
                gsonType = new TypeToken<PayloadWrapper<VotingDelayIM>>() {
                }.getType();
                break;
            case APP_DAZZLING_CHANGE:
                gsonType = new TypeToken<PayloadWrapper<DazzlingChange>>() {
                }.getType();
                break;
            case LIVE_ENTRY_SLIDE: //入场消息
            case ROOM_ENTRY_SLIDE:
            case ULIVE_ENTRY_SLIDE:
                // Entry slides of all three families share EntrySlideIM, while MODULE_CAR_ENTRY
                // uses EntryCarIM.
                gsonType = new TypeToken<PayloadWrapper<EntrySlideIM>>() {
                }.getType();
                break;
            case MODULE_CAR_ENTRY: // 载具入场横幅
                gsonType = new TypeToken<PayloadWrapper<EntryCarIM>>() {
                }.getType();
                break;
            case MODULE_POP_FRAME: // 弹窗展示
                gsonType = new TypeToken<PayloadWrapper<FramePopIM>>() {
                }.getType();
                break;
            // Any type without a case leaves both locals null, so the method returns null and the
            // JSONObject entry passes nothing on.
            default:
                break;
        }

        // Eager results return here before the try block; their parse already succeeded, because
        // an exception in that stage would have left the method.
        if (pw != null) return pw;

        // Only deferred cases reach this point with a type; for them a parse failure becomes a
        // null return instead of an exception.
        if (gsonType != null) {
            try {
                // Gson returns null for input with no JSON content, but that cannot happen on the
                // JSONObject path, where the text is always a serialized object.
                return new Gson().fromJson(json, gsonType);
            } catch (Exception e) {
                // The failure is logged with its message only, and the raw JSON is not logged.
                LogUtil.logErrorTagged(TAG, "json 解析异常： " + e.getMessage());
                // The exception is wrapped in IllegalArgumentException with its text and sent to
                // Bugly as a caught exception, so the app keeps running while the failure is still
                // recorded.
                CrashReport.postCatchedException(new IllegalArgumentException("json 解析异常： " + e));
                return null;
            }
        }
        // This point is reached only when neither local was set, meaning the type was unmapped or
        // was ROOM_MIC_FORBID.
        return null;
    }

    /**
     * The caller's Type decides the payload class, and the switch above is not used. The generic T
     * is unchecked: a Type whose payload class does not match T compiles and only fails with
     * ClassCastException where the caller reads the payload.
     */
    public static <T> PayloadWrapper<T> parsePayload(String json, Type type, PayloadType payloadType) {
        try {
            // Gson returns null for null or blank input, so such a call returns null without an
            // exception.
            PayloadWrapper pw = new Gson().fromJson(json, type);
            // contentShow is filled only when the payload actually is a LiveText, checked at
            // runtime; other payload classes come back with contentShow unset even when they have
            // text.
            if (pw != null && pw.getPayload() instanceof LiveText) {
                pw.setContentShow(((LiveText) pw.getPayload()).getText());
            }
            // Unlike the JSONObject entry, the wrapper goes straight to the caller and is not
            // passed to l.
            return pw;
        } catch (Exception e) {
            // Failures are logged and turned into a null return, but unlike the dispatcher's
            // deferred path nothing is sent to Bugly.
            LogUtil.logErrorTagged(TAG, "json 解析异常： " + e.getMessage());
            return null;
        }
    }
}
