/*
 * Builds the absolute URLs of the app's web pages by joining the static BASE_URL to a path
 * constant. Every getter reads BASE_URL at call time, so reassigning it changes every URL produced
 * afterwards. The path fields are mostly non-final, so any of them can be replaced at runtime
 * before the matching getter is called. A few getters also append query parameters, such as the
 * current user's uid, a tab number or a moment id.
 */
package os.imlive.main.data.http;

import os.imlive.main.data.model.manager.UserManager;

public class UrlConfig {

    /**
     * The bare domain is kept apart from the full URL so that the host alone can be used where no
     * scheme is wanted.
     */
    public static final String DEBUG_BASE_URL_DOMAIN = "debug.web.example";
    /**
     * The debug base URL uses plain http and has no trailing slash, the same as the other base
     * URLs, so joining it to a path that starts with "/" gives exactly one slash.
     */
    public static final String DEBUG_BASE_URL = "http://" + DEBUG_BASE_URL_DOMAIN;
    //灰度环境
    public static final String PRE_RELEASE_BASE_URL_DOMAIN = "pre.web.example";
    /**
     * The pre-release base URL also uses http, while only the release base URL below uses https.
     */
    public static final String PRE_RELEASE_BASE_URL = "http://" + PRE_RELEASE_BASE_URL_DOMAIN;
    public static final String RELEASE_BASE_URL_DOMAIN = "m.web.example";
    public static final String RELEASE_BASE_URL = "https://" + RELEASE_BASE_URL_DOMAIN;
    /**
     * Unlike the base URLs, this one is a complete address that ends with a slash, so it is not in
     * the form the getters below expect for BASE_URL.
     */
    public static final String OFFICIAL = "http://official.web.example/";

    public static String BASE_URL = RELEASE_BASE_URL;

    public static String USER_AGREEMENT = "/protocol.html";//用户协议
    /**
     * The Huawei variant currently has the same path as USER_AGREEMENT, so both getters return
     * identical URLs unless one of the fields is reassigned.
     */
    public static String USER_AGREEMENT_HW = "/protocol.html";//用户协议(华为)
    public static String PRIVACY_POLICY = "/privacy_ssb.html";//隐私协议
    /**
     * This has the same path as PRIVACY_POLICY for now, and the two stay separate fields so that
     * each one can be changed on its own.
     */
    public static String PRIVACY_POLICY_HW = "/privacy_ssb.html";//隐私协议(华为)
    public static String PRIVACY_POLICY_3rd = "/thirdInfoCollect.html";//第三方信息收集清单
    public static String PRIVACY_POLICY_SELF = "/selfInfoCollect.html";//个人信息收集清单
    /**
     * Paths such as this one carry a "#/..." fragment that picks a route inside a single page.
     * Anything appended after them therefore lands inside the fragment, not in the server query.
     */
    public static String RED_PACKET_RULE = "/pages/rule.html#/redPackRule";//红包规则
    public static String WITHDRAW_FOLLOW = "/follow.html";//提现跟进
    public static String WITHDRAW_EXPLAIN = "/withdrawExplain.html";//提现说明
    public static String LUCKY_RULE = "/pages/luckRule.html";//幸运值规则说明
    /**
     * Only the one-argument getShareLinkLive adds query parameters to this path. The no-argument
     * getter returns it bare.
     */
    public static String SHARE_LINK_LIVE = "/live/preview.html";//直播间分享链接
    public static String RANK_RULE = "/rankRule.html";//贡献日/周/月榜规则 (主播日/周/月榜规则)
    public static String COVER_RULE = "/coverRule.html";//推荐首页说明
    public static String LIVE_RULE = "/liveNorm.html";//直播守则
    public static String PK_RULE = "/pkRule.html";//pk规则
    public static String HELP = "/pages/channel.html#/help";// 帮助
    public static String FAMILY_GUILD_RULE = "/pages/guildRule.html";// 家族指南
    public static String INVITE = "/invite/index.html";// 家族成员 邀请
    public static String CONSORTIA = "/guild/index.html";// 家族界面 H5
    public static String USER_RECHARGE_AGREEMENT = "/chargeProtocol.html";//用户充值协议
    public static String CHARGE_BANNER = "/activity/bannerRoom.html#/recharge";//充值之顶部banner
    public static String MY_LIVE = "/pages/myLive.html#/index";//我的直播
    public static String CONTACT_US = "/contact.html";//联系我们
    public static String LOTTERY_STANDARD = "/lottery_specification.html";//抽奖规则

    public static String VOTING = "/pages/vote.html#/vote";//投票
    public static String VIP = "/pages/vip.html#/index";//vip介绍
    /**
     * The path ends with "tabChose=" so that getLevel can append the tab number straight after it.
     * Because it follows "#/index?", that parameter belongs to the fragment route.
     */
    public static String LEVEL = "/pages/level.html#/index?tabChose=";//等级介绍
    public static String PRIVACY_SETTING = "/pages/privacySetting.html#/index";//隐私权限管理
    public static String ROOM_CONTRIBUTION = "/pages/contribution.html#/voice";//直播间礼物贡献
    public static String LIVE_COOPERATE_RANK = "/pages/contribution.html#/emigrated";//跨直播间礼物榜
    public static String ROOM_FIGHT_RULE = "/pages/rule.html#/pkRule";//直播间大乱斗规则
    public static String LIVE_PK_RANK = "/pages/contribution.html#/pk";//跨房pk贡献榜
    public static String LIVE_COOPERATE_RULE = "/pages/contribution.html#/emigratedRule";//跨直播间礼物说明
    public static String ROOM_CROSS_FIGHT_RULE_HAPPY = "/pages/rule.html#/pkSingle";//跨房连赢pk规则说明
    public static String HEART_BEAT_VOICE_RULE_INTRO = "/pages/rule.html#/heartbeatLine";//心动连麦介绍
    public static String PK_SINGLE_RULE = "/pages/rule.html#/pkSingleRule";//跨房单赢说明
    /**
     * Unlike the others, this path has no ".html" page and no fragment. It is joined to BASE_URL
     * the same way.
     */
    public static String MY_PROP = "/pc-webview/prop";//我的道具
    /**
     * These three tool paths are final and cannot be redirected at runtime, unlike the non-final
     * paths around them.
     */
    public static final String LIVE_TOOLS = "/pages/tool.html#/index";//直播工具
    public static final String LIVE_TOOLS_VOICE = "/pages/tool.html#/toolVoice";//语音直播工具箱
    public static final String LIVE_TOOLS_UNION = "/pages/tool.html#/toolMicLine";//连麦直播工具箱
    public static String ANCHOR_LEVEL_DETAIL = "/pages/contribution.html#/monthAct";//主播等级详情
    public static String UNION_CONTRIBUTION = "/pages/contribution.html#/mic";//连麦直播间礼物贡献
    /**
     * getShareLinkDynamic adds "?momentId=" after this fragment route, so the id is read by the
     * page's router.
     */
    public static String SHARE_LINK_DYNAMIC = "/pages/tool.html#/previewMoment";//动态分享链接
    public static String CLEARING_AGREEMENT = "/clearing_agreement.html";//结算协议
    public static String ROOM_HEARTBEAT = "/pages/cpRoom.html#/heartWall";//心动值
    public static String ROOM_CROSS_FIGHT_RANK = "/pages/contribution.html#/pkRank";//跨房PK贡献榜
    public static String PLUM_FLOWER_RANK = "/pages/star.html";//梅花榜
    public static String ROOM_RELATION_RULE = "/pages/cpRoom.html#/rule";//CP规则
    public static String ROOM_RELATION_DETAIL = "/pages/cpRoom.html#/relation";//CP详情
    public static String HOST_TO_CHALLENGE = "/trick/anchor";//主播挑战

    public static void changeUrl(UrlType type) {

    }

    /**
     * Like every getter below, this concatenates on each call and caches nothing, so it reflects
     * BASE_URL and the path field as they are at that moment.
     */
    public static String getUserAgreement() {
        return BASE_URL + USER_AGREEMENT;
    }

    public static String getUserAgreementHW() {
        return BASE_URL + USER_AGREEMENT_HW;
    }

    public static String getPrivacyPolicy() {
        return BASE_URL + PRIVACY_POLICY;
    }

    public static String getPrivacyPolicyHw() {
        return BASE_URL + PRIVACY_POLICY_HW;
    }

    public static String getPrivacyPolicy3rd() {
        return BASE_URL + PRIVACY_POLICY_3rd;
    }

    public static String getPrivacyPolicySelf() {
        return BASE_URL + PRIVACY_POLICY_SELF;
    }

    public static String getRedPacketRule() {
        return BASE_URL + RED_PACKET_RULE;
    }

    public static String getWithdrawFollow() {
        return BASE_URL + WITHDRAW_FOLLOW;
    }

    public static String getWithdrawExplain() {
        return BASE_URL + WITHDRAW_EXPLAIN;
    }

    public static String getLuckyRule() {
        return BASE_URL + LUCKY_RULE;
    }

    public static String getShareLinkLive(long anchorUid) {
        return BASE_URL + SHARE_LINK_LIVE + "?uid=" + UserManager.getInstance().getMyUid() + "&anchorUid=" + anchorUid;
    }

    /**
     * This overload returns the preview page without any uid parameters.
     */
    public static String getShareLinkLive() {
        return BASE_URL + SHARE_LINK_LIVE;
    }

    public static String getRankRule() {
        return BASE_URL + RANK_RULE;
    }

    public static String getCoverRule() {
        return BASE_URL + COVER_RULE;
    }

    public static String getLiveRule() {
        return BASE_URL + LIVE_RULE;
    }

    public static String getPkRule() {
        return BASE_URL + PK_RULE;
    }

    public static String getHELP() {
        return BASE_URL + HELP;
    }

    public static String getFamilyGuildRule() {
        return BASE_URL + FAMILY_GUILD_RULE;
    }

    public static String getINVITE() {
        return BASE_URL + INVITE;
    }

    public static String getCONSORTIA() {
        return BASE_URL + CONSORTIA;
    }

    public static String getUserRechargeAgreement() {
        return BASE_URL + USER_RECHARGE_AGREEMENT;
    }

    public static String getChargeBanner() {
        return BASE_URL + CHARGE_BANNER;
    }

    public static String getMyLive() {
        return BASE_URL + MY_LIVE;
    }

    public static String getContactUs() {
        return BASE_URL + CONTACT_US;
    }

    public static String getLotteryStandard() {
        return BASE_URL + LOTTERY_STANDARD;
    }

    public static String getVoting() {
        return BASE_URL + VOTING;
    }

    public static String getVIP() {
        return BASE_URL + VIP;
    }

    public static String getLevel(int tab) {
        return BASE_URL + LEVEL + tab;
    }

    public static String getPrivacySetting() {
        return BASE_URL + PRIVACY_SETTING;
    }

    public static String getRoomContribution() {
        return BASE_URL + ROOM_CONTRIBUTION;
    }

    public static String getLiveCooperateRank() {
        return BASE_URL + LIVE_COOPERATE_RANK;
    }

    public static String getRoomFightRule() {
        return BASE_URL + ROOM_FIGHT_RULE;
    }

    public static String getLivePKRank() {
        return BASE_URL + LIVE_PK_RANK;
    }

    public static String getLiveCooperateRule() {
        return BASE_URL + LIVE_COOPERATE_RULE;
    }

    public static String getRoomCrossFightRuleHappy() {
        return BASE_URL + ROOM_CROSS_FIGHT_RULE_HAPPY;
    }

    public static String getHeartBeatVoiceRuleIntro() {
        return BASE_URL + HEART_BEAT_VOICE_RULE_INTRO;
    }

    public static String getPkSingleRule() {
        return BASE_URL + PK_SINGLE_RULE;
    }

    public static String getMypRop() {
        return BASE_URL + MY_PROP;
    }

    public static String getLiveTools() {
        return BASE_URL + LIVE_TOOLS;
    }

    public static String getLiveToolsVoice() {
        return BASE_URL + LIVE_TOOLS_VOICE;
    }


    public static String getAnchorLevelDetail() {
        return BASE_URL + ANCHOR_LEVEL_DETAIL;
    }

    public static String getUnionContribution() {
        return BASE_URL + UNION_CONTRIBUTION;
    }

    public static String getShareLinkDynamic(long momentId) {
        return BASE_URL + SHARE_LINK_DYNAMIC + "?momentId=" + momentId;
    }

    public static String getClearingAgreement() {
        return BASE_URL + CLEARING_AGREEMENT;
    }


    public static String getLiveToolsUnion() {
        return BASE_URL + LIVE_TOOLS_UNION;
    }

    public static String getRoomHeartbeat() {
        return BASE_URL + ROOM_HEARTBEAT;
    }

    public static String getRoomCrossFightRank() {
        return BASE_URL + ROOM_CROSS_FIGHT_RANK;
    }

    public static String getPlumFlowerRank() {
        return BASE_URL + PLUM_FLOWER_RANK;
    }

    public static String getRoomRelationRule() {
        return BASE_URL + ROOM_RELATION_RULE;
    }

    public static String getRoomRelationDetail() {
        return BASE_URL + ROOM_RELATION_DETAIL;
    }

    public static String getRedpackUrl() {
        return REDPACK_URL;
    }

    public static String getHostToChallenge() {
        return BASE_URL + HOST_TO_CHALLENGE;
    }

    public static String REDPACK_URL = "http://redpack.web.example/";
}
