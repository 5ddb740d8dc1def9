/*
 * Turns in-app route links into app actions. A link with the popolive scheme (or http) names its
 * action in the host position and carries its arguments as query parameters. The private jump
 * method rewrites the scheme to http, may re-encode the nested url= value, and parses the link
 * with OkHttp's HttpUrl. It then decodes the nested target and switches on the host to open
 * activities, show dialogs, post EventBus events, call live-room fragments, or run view-model
 * requests whose results go through jump again. Static state shared across calls holds one weakly
 * referenced challenge dialog, a promo flag, reusable invite and red-packet dialogs, and a
 * MediaPlayer. Web targets first pass through checkResUpdate, and their page opens only in its
 * callback.
 */
package os.imlive.main.ui;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.liulishuo.okdownload.DownloadTask;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.net.URLDecoder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import okhttp3.HttpUrl;

import org.greenrobot.eventbus.EventBus;

import os.imlive.framework.utils.DeviceUtil;
import os.imlive.framework.utils.LogUtil;
import os.imlive.framework.utils.URLEncodeUtils;
import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.http.CustomerExtKt;
import os.imlive.main.data.http.UrlConfig;
import os.imlive.main.data.model.GiftFunctionInfo;
import os.imlive.main.data.model.GiftSend;
import os.imlive.main.data.model.MysterySoundH5Resp;
import os.imlive.main.data.model.RoomGiftSend;
import os.imlive.main.data.model.ShareInfo;
import os.imlive.main.data.model.UnionGiftSend;
import os.imlive.main.data.model.event.FullToFloatWebEvent;
import os.imlive.main.data.model.event.WebSwishActionEvent;
import os.imlive.main.data.repository.AppConfigSharedPreferences;
import os.imlive.main.data.repository.ClearCacheSharedPreferences;
import os.imlive.main.kt.DownloadExtKt;
import os.imlive.main.kt.ModuleExtKt;
import os.imlive.main.kt.OnDownloadListener;
import os.imlive.main.ui.act.skin.SkinUsingUtil;
import os.imlive.main.ui.base.BaseActivity;
import os.imlive.main.ui.dynamic.activity.DynamicDetailActivity;
import os.imlive.main.ui.js.JsAndroid;
import os.imlive.main.ui.live.EnterLiveUtils;
import os.imlive.main.ui.live.activity.LivePlayActivity;
import os.imlive.main.ui.live.activity.LivePushActivity;
import os.imlive.main.ui.live.activity.LiveUnionActivity;
import os.imlive.main.ui.live.activity.LiveVoiceRoomActivity;
import os.imlive.main.ui.live.dialog.CommonNoCloseWebViewDialog;
import os.imlive.main.ui.live.dialog.CommonWebViewDialog;
import os.imlive.main.ui.live.dialog.DialogExtKt;
import os.imlive.main.ui.live.dialog.GuardListDialog;
import os.imlive.main.ui.live.dialog.LiveAlphaWebViewDialog;
import os.imlive.main.ui.live.dialog.LiveHalfWebViewDialog;
import os.imlive.main.ui.live.dialog.PromoviewDialog;
import os.imlive.main.ui.live.dialog.PromoviewDialogQueue;
import os.imlive.main.ui.live.dialog.SendHostToChallengeDialog;
import os.imlive.main.ui.live.dialog.ShareLiveDialog;
import os.imlive.main.ui.live.dialog.ShareRedPacketDialog;
import os.imlive.main.ui.live.manager.LiveVoiceManager;
import os.imlive.main.ui.me.info.activity.UserInfoActivity;
import os.imlive.main.ui.me.info.activity.VipActivity;
import os.imlive.main.ui.me.wallet.activity.MyPcoinActivity;
import os.imlive.main.ui.me.wallet.activity.WalletActivity;
import os.imlive.main.ui.msg.activity.ChatNewActivity;
import os.imlive.main.ui.rank.activity.RankActivity;
import os.imlive.main.ui.widget.dialog.InviteShareDialog;
import os.imlive.main.util.AudioPlayer;
import os.imlive.main.util.CommonUtils;
import os.imlive.main.util.HawkListUtil;
import os.imlive.main.util.MobAgent;
import os.imlive.main.util.NumberFormater;
import os.imlive.main.vm.LiveViewModel;
import os.imlive.main.vm.MiscViewModel;

public class PageRouter {
    private static final String TAG = "PageRouter";
    //-------------------------------------------二级协议------------------------------------------
    public static final String USER = "user";
    public static final String PROMOVIEW = "promoview";
    public static final String REFUSEPROMOVIEW = "refusepromoview";
    public static final String MESSAGE = "message";
    public static final String MIKE = "mike";
    public static final String NEWS = "news";
    public static final String INVITE = "invite";
    public static final String CHARGE = "charge";
    public static final String TASK = "task";
    public static final String RENEW_GUARD = "renewguard";
    public static final String GIFT = "gift";
    public static final String SHARE = "share";
    public static final String OPEN_FUNCTION = "openfunction";
    public static final String LIVE_OPEN_FUNCTION = "liveopenfunction";
    public static final String EXTERNAL = "external";
    public static final String WEBVIEW = "webview";
    public static final String WEBVIEW_LOGIN = "webview_login";
    public static final String WISH = "wish";
    public static final String FLASH_LAMP = "flashlamp";
    public static final String USER_CAR = "usercar";
    public static final String HALF_CHARGE = "halfcharge";
    public static final String HALF_WEB = "halfview";//半屏WebView
    public static final String INVITE_FRIENDS = "invitefriends";
    public static final String HALF_USER = "halfuser";
    public static final String PK = "pk";
    public static final String FLOAT_VIEW = "floatview";
    public static final String TRICKERY = "trickery";
    public static final String WISH_LIST = "wish_list";
    public static final String GIFT_EFFECT = "gifteffect";
    public static final String VIP_MALL = "vipmall";
    public static final String VIP = "vip";
    public static final String VIP_CHARGE = "chargevip";
    public static final String BEAUTY = "beauty";
    public static final String FLIP = "flip";
    public static final String CAR_CONFIG = "carconfig";
    public static final String RANK = "rank";
    public static final String LIVE = "live";
    public static final String ROOM = "room";
    public static final String ULIVE = "ulive";
    public static final String ALL_SERVICE = "allservice";
    public static final String CARNIVAL = "carnival";
    public static final String SHARE_JOY = "sharejoy";
    public static final String NEW_USER_GIFT = "new_user_gift";
    public static final String RELOAD = "reload";
    public static final String TOAST = "toast";
    public static final String IMAGE = "image";
    public static final String SERVICE = "service";
    public static final String CHANGE = "change";
    public static final String GO_PAY = "gopay";
    public static final String COOPERATE = "cooperate";
    public static final String BACKPAGE = "backpage";
    public static final String LARGE_FONT = "largefont";
    public static final String DYNAMIC = "dynamic";
    public static final String MY_OTEE = "myotee";
    public static final String DYNAMIC_NOTIFY = "dynamicNotify";
    public static final String COIN_CHARGE = "coincharge";
    public static final String PAYLOAD = "payload";
    public static final String NET = "net";
    public static final String CLEAR_CACHE = "clearcache";
    public static final String NOTICE_REFRESH_DATA = "noticerefreshdata";
    public static final String BLOCKPAYLOADTYPE = "blockpayloadtype";
    public static final String ALPHA_WEB = "alphaview";
    public static final String SHARE_ACTIVITY = "shareactivity";
    public static final String ASSIST = "assist";//助力
    public static final String REDPACK_SHARE = "redpackshare";//红包分享
    public static final String FORWARD_DATA = "forwarddata";
    public static final String LIVE_PICTURE = "livepicture";
    public static final String LIVE_SHARE = "live_share";


    /**
     * Route names for closing views, toggling live-room tools and feedback effects; like the group
     * above they are compared with the link host in jump's switch.
     */
    public static final String CLOSE_PROMOVIEW = "closepromoview";
    public static final String CLOSE_VIEW = "closeview";
    public static final String CLOSE_TOOL = "closetool";
    public static final String REQUEST_PERMISSION = "requestpermission";
    public static final String CONSUMPTION_LIMIT = "consumption_limit";
    public static final String CLOSE = "close";
    public static final String CLOSE_GIFT_BOARD = "closegiftboard";
    public static final String LIVE_TOOL = "livetool";
    public static final String LIVE_ROOM_LINK = "liveroomlink";
    public static final String LIVE_GUARD = "live_guard";
    public static final String BLIND_BOX_LINK = "blindboxlink";
    public static final String SPEED_MODE = "speed_mode";
    public static final String LUCKY_STAR = "luckyStar";
    public static final String MORE = "more";
    public static final String LIVE_BROADCAST_TOOL = "liveBroadcastTool";
    public static final String COPY_TO_WX_LINK = "copytowxlink";
    public static final String SOUND_VIBRATION = "soundvibration";
    public static final String GAME_PRELOAD_RES = "gamepreloadres";
    public static final String MYSTERY_SOUND = "mysterysound";
    public static final String ROOM_FIGHT = "roomfight";
    /**
     * The one shared challenge dialog, held weakly so this static field does not keep the dialog
     * or its activity alive; read and replaced only through getSendHostToChallengeDialog and
     * setSendHostToChallengeDialog.
     */
    private static WeakReference<SendHostToChallengeDialog> mSendHostToChallengeDialogRef;
    /**
     * Set to true whenever a PROMOVIEW link is handled. CLOSE_PROMOVIEW sets it back to false, but
     * only when a challenge dialog is still held at that moment.
     */
    private static boolean mIsSendSendDialog;
    public static final String JUMP_PRE = "popolive";//popolive协议
    public static final String ROOM_MUTE = "room_mute";
    public static final String SKIN_USING = "skinusing";

    /**
     * Static so that repeated INVITE links reuse one dialog object rather than building a new one
     * each time.
     */
    private static InviteShareDialog inviteShareDialog;
    /**
     * Created on the first red-packet share and reused afterwards, with its arguments replaced on
     * each later call.
     */
    private static ShareRedPacketDialog shareRedPacketDialog;

    public static String getMessageUrl(long tid) {
        return JUMP_PRE + "://" + PageRouter.MESSAGE + "?tid=" + tid;
    }

    /**
     * Carried inside RouterParam and handed to the promo and challenge dialogs built for
     * PROMOVIEW; nothing in this class calls onFinish itself.
     */
    public interface RouterCallback {
        void onFinish(String url);
    }

    /**
     * Decodes a percent-encoded string as UTF-8. Null gives an empty string, and the input comes
     * back unchanged when UTF-8 is reported unsupported.
     */
    private static String getUrl(Context context, String url) {
        if (url == null)
            return "";
        try {
            return URLDecoder.decode(url, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return url;
    }

    /**
     * Returns null both when nothing was stored and when the stored dialog has already been
     * garbage-collected.
     */
    private static SendHostToChallengeDialog getSendHostToChallengeDialog() {
        return mSendHostToChallengeDialogRef != null ? mSendHostToChallengeDialogRef.get() : null;
    }

    /**
     * Null clears the reference; any other dialog is wrapped in a new WeakReference, which
     * replaces the previous one without dismissing it.
     */
    private static void setSendHostToChallengeDialog(SendHostToChallengeDialog challengeDialog) {
        mSendHostToChallengeDialogRef = challengeDialog != null ? new WeakReference(challengeDialog) : null;
    }

    /**
     * Shows a promo page outside the shared challenge dialog, queued by default; the isolate flag
     * only changes how the PROMOVIEW case handles the link.
     */
    public static void jumpIsolatePromoview(FragmentActivity activity, String url) {
        jumpIsolatePromoview(activity, url, true);
    }

    /**
     * With addQueue true the resulting PromoviewDialog is added to PromoviewDialogQueue; with
     * false it is shown at once through judgeShow.
     */
    public static void jumpIsolatePromoview(FragmentActivity activity, String url, boolean addQueue) {
        jump(activity, activity, null, RouterParam.builder(url).setIsIsolatePromoView(true).setAddQueue(addQueue).build());
    }

    /**
     * Passing the dialog fragment lets a CLOSE link dismiss that fragment instead of finishing the
     * activity.
     */
    public static void jump(FragmentActivity activity, AppCompatDialogFragment fragment, String url) {
        jump(activity, activity, fragment, RouterParam.builder(url).build());
    }

    /**
     * The activity serves both as the host for dialogs and screens and as the lifecycle owner
     * handed to EnterLiveUtils.
     */
    public static void jump(FragmentActivity activity, String url) {
        jump(activity, activity, null, RouterParam.builder(url).build());
    }

    /**
     * The fragment becomes the lifecycle owner for room entry, while its activity hosts dialogs
     * and starts screens.
     */
    public static void jump(Fragment fragment, String url) {
        jump(fragment.getActivity(), fragment, null, RouterParam.builder(url).build());
    }

    public static void jump(FragmentActivity activity, RouterParam routerParam) {
        jump(activity, activity, null, routerParam);
    }

    public static void jump(Fragment fragment, RouterParam routerParam) {
        jump(fragment.getActivity(), fragment, null, routerParam);
    }

    /**
     * Any link that contains gopay anywhere keeps its nested url= value untouched, so the payment
     * URL reaches JsAndroid.gopay as sent. All other links are re-encoded by urlSplit.
     */
    private static boolean needSplit(String url) {
        if (url.contains(GO_PAY)) {
            return false;
        }
        return true;
    }

    private static String urlSplit(String url) {
        try {
            String[] urlGroup = url.split("url=");
            if (urlGroup == null) {
                return url;
            }
            String urlGroupIndex0Original = "";
            String urlGroupIndex0 = "";
            LogUtil.logErrorTagged(TAG, "urlSplit.size=" + urlGroup.length);
            // Only the first two pieces are rejoined, so with several url= occurrences any text
            // after the second stays as it was. With no url= both strings stay empty, and the
            // replace below leaves url unchanged.
            if (urlGroup.length > 1) {
                urlGroupIndex0Original = urlGroup[0] + "url=" + urlGroup[1];
                LogUtil.logInfoTagged(TAG, "urlSplit--urlGroupIndex0Original=" + urlGroupIndex0Original);
            }
            if (urlGroup.length > 1) {
                String urlGroupIndex1 = urlGroup[1];
                LogUtil.logInfoTagged(TAG, "urlSplit--hasUrlEncoded=" + URLEncodeUtils.isUrlEncoded(urlGroupIndex1));
                urlGroupIndex0 = urlGroup[0] + "url=";
                urlGroupIndex0 += !URLEncodeUtils.isUrlEncoded(urlGroupIndex1) ? URLEncodeUtils.encode(urlGroupIndex1) : urlGroupIndex1;
                LogUtil.logInfoTagged(TAG, "urlSplit--urlGroupIndex0=" + urlGroupIndex0);
            }
            // Swaps the original prefix-plus-tail for its encoded form inside the full link,
            // keeping everything around it.
            url = url.replace(urlGroupIndex0Original, urlGroupIndex0);
            LogUtil.logInfoTagged(TAG, "urlSplit--url=" + url);
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtil.logInfoTagged(TAG, "urlSplit--finalUrl=" + url);
        return url;
    }

    /**
     * Central dispatcher behind every public jump overload. fragment is non-null only when it
     * comes from jump(activity, fragment, url), and lifecycleOwner is the caller's activity or
     * fragment.
     */
    private static void jump(FragmentActivity activity, LifecycleOwner lifecycleOwner, AppCompatDialogFragment fragment, RouterParam routerParam) {
        String url = routerParam.getUrl();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Log.d(TAG, "url=" + url);
        // replaceAll treats JUMP_PRE as a regular expression and replaces each occurrence,
        // including one inside a nested url= value.
        url = url.replaceAll(JUMP_PRE, "http");
        Log.e(TAG, "url" + url);
        // Re-encoding runs before parsing so the nested URL's own query parameters are not read as
        // parameters of the outer link.
        if (needSplit(url)) {
            url = urlSplit(url);
        }
        HttpUrl httpUrl = HttpUrl.parse(url);
        // A link that HttpUrl rejects, for instance one still fully percent-encoded, is decoded
        // once and parsed again. If that also fails, the link is dropped silently.
        if (httpUrl == null || httpUrl.host() == null) {
            url = getUrl(activity, url);
            httpUrl = HttpUrl.parse(url);
            if (httpUrl == null || httpUrl.host() == null)
                return;
        }
        // HttpUrl.queryParameter already undoes one level of percent-encoding, and getUrl then
        // decodes a second level, kept only when non-empty. A missing url parameter leaves realUrl
        // null, because getUrl(null) returns an empty string.
        String realUrl = httpUrl.queryParameter("url");
        if (!TextUtils.isEmpty(getUrl(activity, realUrl))) {
            realUrl = getUrl(activity, realUrl);
        }
        //挑战dialog只保留一个
        if (getSendHostToChallengeDialog() == null) {
            setSendHostToChallengeDialog(new SendHostToChallengeDialog(activity, "", routerParam.getCallback()));
            if (activity instanceof AppCompatActivity) {
                activity.getLifecycle().addObserver(new DefaultLifecycleObserver() {
                    @Override
                    public void onDestroy(@NonNull LifecycleOwner owner) {
                        SendHostToChallengeDialog sendDialog = PageRouter.getChallengeDialog();
                        if (sendDialog != null) {
                            sendDialog.dismiss();
                            PageRouter.setChallengeDialog(null);
                        }
                    }
                });
            }
        }
        if(httpUrl.host() == PROMOVIEW && mIsSendSendDialog && !routerParam.isIsolatePromoView()){
            return;
        }

        Log.d(TAG, "mIsSendSendDialog : " + mIsSendSendDialog);
        // packageKey names the resource package passed to checkResUpdate; an absent value becomes
        // an empty string.
        String pkgKey = httpUrl.queryParameter("packageKey");
        pkgKey = pkgKey == null ? "" : pkgKey;
        // A switch on String uses equals, so only an exact, case-sensitive host selects a case;
        // unknown hosts reach default and nothing happens.
        switch (httpUrl.host()) {
            case GIFT://礼物
                String type = httpUrl.queryParameter("type");
                String uid = httpUrl.queryParameter("uid");
                String gid = httpUrl.queryParameter("gid");
                // Missing type, gid or uid default to 0, and any value that is not all digits also
                // becomes 0. The gift board opens only when the host is one of the three live
                // activities, and a null fragment skips the call.
                GiftFunctionInfo giftFunctionInfo = new GiftFunctionInfo();
                type = TextUtils.isEmpty(type) ? "0" : type;
                gid = TextUtils.isEmpty(gid) ? "0" : gid;
                uid = TextUtils.isEmpty(uid) ? "0" : uid;
                giftFunctionInfo.setGid(TextUtils.isDigitsOnly(gid) ? Long.parseLong(gid) : 0);
                giftFunctionInfo.setType(TextUtils.isDigitsOnly(type) ? Integer.parseInt(type) : 0);
                giftFunctionInfo.setUid(TextUtils.isDigitsOnly(uid) ? Long.parseLong(uid) : 0);
                if (activity instanceof LivePlayActivity) {
                    LivePlayActivity livePlayActivity = (LivePlayActivity) activity;
                    if (livePlayActivity.getFragment() != null) {
                        livePlayActivity.getFragment().showGiftToAnchor(giftFunctionInfo);
                    }
                } else if (activity instanceof LiveVoiceRoomActivity) {
                    LiveVoiceRoomActivity activity1 = (LiveVoiceRoomActivity) activity;
                    if (activity1.getFragment() != null) {
                        activity1.getFragment().showGiftToAnchor(giftFunctionInfo);
                    }
                } else if (activity instanceof LiveUnionActivity) {
                    LiveUnionActivity unionActivity = (LiveUnionActivity) activity;
                    if (unionActivity.getFragment() != null) {
                        unionActivity.getFragment().showGiftToAnchor(giftFunctionInfo);
                    }
                }
                break;
            // WEBVIEW_LOGIN falls through to WEBVIEW and is handled the same way.
            case WEBVIEW_LOGIN://登录后的webview
            case WEBVIEW://webview
                String webNav = httpUrl.queryParameter("navbar");
                String webViewType = httpUrl.queryParameter("listtype");
                String taskId = httpUrl.queryParameter("taskId");
                String promotype = httpUrl.queryParameter("promotype");
                String mTitle = httpUrl.queryParameter("title");
                if (!TextUtils.isEmpty(realUrl)) {
                    String replace = realUrl.replace("#", "%23");
                    HttpUrl hrealUrl = HttpUrl.parse(replace);
                    if (hrealUrl != null) {
                        webNav = TextUtils.isEmpty(webNav) ? hrealUrl.queryParameter("navbar") : webNav;
                        webViewType = TextUtils.isEmpty(webViewType) ? hrealUrl.queryParameter("listtype") : webViewType;
                        taskId = TextUtils.isEmpty(taskId) ? hrealUrl.queryParameter("taskId") : taskId;
                        promotype = TextUtils.isEmpty(promotype) ? hrealUrl.queryParameter("promotype") : promotype;
                        mTitle = TextUtils.isEmpty(mTitle) ? hrealUrl.queryParameter("title") : mTitle;
                    }
                }
                if (!TextUtils.isEmpty(realUrl)) {
                    if (!TextUtils.isEmpty(taskId)) {
                        if (realUrl.contains("?")) {
                            realUrl += "&taskId=" + taskId;
                        } else {
                            realUrl += "?taskId=" + taskId;
                        }
                    }
                    if (!TextUtils.isEmpty(promotype)) {
                        if (realUrl.contains("?")) {
                            realUrl += "&promotype=" + promotype;
                        } else {
                            realUrl += "?promotype=" + promotype;
                        }
                    }
                    // Tablets always get a PromoviewDialog for the page, whatever navbar and
                    // listtype say.
                    if (DeviceUtil.isTablet(activity)) {
                        PromoviewDialog dialog = PromoviewDialog.Companion.newInstance(activity, realUrl, false, null);
                        dialog.judgeShow();
                    } else {
                        // On phones navbar picks the screen. When it is absent, WebViewActivity
                        // opens with the title. An empty value opens nothing. Any other value
                        // opens RankViewActivity with navbar and listtype, or with an empty
                        // listtype when none was given.
                        if (webNav != null) {
                            // 导航参数为空字符串时不跳转
                            if (!webNav.isEmpty()) {
                                if (webViewType != null && !webViewType.isEmpty()) {
                                    if (!TextUtils.isEmpty(realUrl)) {
                                        jumpToWebViewActivity(activity, webNav, webViewType, realUrl, mTitle, pkgKey);
                                    }
                                } else {
                                    if (!TextUtils.isEmpty(realUrl)) {
                                        jumpToWebViewActivity(activity, webNav, "", realUrl, mTitle, pkgKey);
                                    }
                                }
                            }
                        } else {
                            if (!TextUtils.isEmpty(realUrl)) {
                                jumpToWebViewActivity(activity, realUrl, mTitle, pkgKey);
                            }
                        }
                    }
                }
                break;
            case TOAST://toast
                String text = httpUrl.queryParameter("text");
                if (!TextUtils.isEmpty(text)) {
                    FloatingApplication.getInstance().showToast(text);
                }
                break;
            // tooltype and state go to the current live fragment through handleLiveTools, which
            // turns a missing or non-numeric state into 0.
            case LIVE_TOOL:
                String toolType = httpUrl.queryParameter("tooltype");
                String state = httpUrl.queryParameter("state");
                handleLiveTools(activity, toolType, state);
                break;
            case PROMOVIEW:
                // The flag is set before any other check, so it becomes true even when the promo
                // is then suppressed or no dialog is shown.
                mIsSendSendDialog = true;
                taskId = httpUrl.queryParameter("taskId");
                promotype = httpUrl.queryParameter("promotype");
                if (!TextUtils.isEmpty(realUrl)) {
                    String replace = realUrl.replace("#", "%23");
                    HttpUrl hrealUrl = HttpUrl.parse(replace);
                    if (hrealUrl != null) {
                        taskId = TextUtils.isEmpty(taskId) ? hrealUrl.queryParameter("taskId") : taskId;
                        promotype = TextUtils.isEmpty(promotype) ? hrealUrl.queryParameter("promotype") : promotype;
                    }
                }
                // A non-empty stored value under the promotype key suppresses the promo.
                // REFUSEPROMOVIEW stores true under a key taken from its own type parameter, so
                // refusing type X hides later promos whose promotype is X.
                String celueString = ClearCacheSharedPreferences.getAppInfoString(activity, promotype, "");
                if (celueString.equals("")) {
                    String[] arr = url.split("\\?url=");
                    // Isolated promos bypass the shared challenge dialog. The URL gets taskId and
                    // promotype and passes checkResUpdate. The resulting PromoviewDialog is then
                    // either created with true and queued, or created with false and shown at
                    // once, following addQueue.
                    if (routerParam.isIsolatePromoView()) {
                        String isolateChallengeUrl = getChallengeUrl(taskId, promotype, realUrl);
                        LogUtil.logInfoTagged(TAG, "isolateChallengeUrl=" + isolateChallengeUrl);
                        checkResUpdate(activity, isolateChallengeUrl, pkgKey, checkedUrl -> {
                            if (routerParam.getAddQueue()) {
                                PromoviewDialogQueue.Companion.getInstance().add(activity, PromoviewDialog.Companion.newInstance(activity, checkedUrl, true, routerParam.getCallback()));
                            } else {
                                PromoviewDialog.Companion.newInstance(activity, checkedUrl, false, routerParam.getCallback()).judgeShow();
                            }
                            return null;
                        });
                    } else {
                        // The shared path runs only when a challenge dialog is held and it is
                        // hidden or belongs to another context, so a dialog already showing in
                        // this activity is left alone. The placeholder stored at the top of jump
                        // normally satisfies the first condition.
                        Dialog dialog = getSendHostToChallengeDialog();
                        if (dialog != null && (!dialog.isShowing()
                                || dialog.getContext() != activity)) {
                            String challengeUrl = getChallengeUrl(taskId, promotype, realUrl);
                            LogUtil.logInfoTagged(TAG, "challengeUrl=" + challengeUrl);
                            checkResUpdate(activity, challengeUrl, pkgKey, checkedUrl -> {
                                LogUtil.logInfoTagged("JsPreloadManager", "checkUpdate end: " + System.currentTimeMillis());
                                // The held dialog is read again inside the callback because the
                                // resource check finishes later. The old one is dismissed and
                                // replaced by a dialog built with the checked URL, so at most one
                                // stays stored. Each shown challenge also adds another onDestroy
                                // observer that clears whatever is stored then.
                                SendHostToChallengeDialog sendHostToChallengeDialog = getSendHostToChallengeDialog();
                                if (sendHostToChallengeDialog != null) {
                                    sendHostToChallengeDialog.dismiss();
                                }
                                sendHostToChallengeDialog = new SendHostToChallengeDialog(activity, checkedUrl, routerParam.getCallback());
                                setSendHostToChallengeDialog(sendHostToChallengeDialog);
                                sendHostToChallengeDialog.judgeShow(checkedUrl);
                                //挑战dialog只保留一个
                                if (activity instanceof AppCompatActivity) {
                                    ((AppCompatActivity) activity).getLifecycle().addObserver(new DefaultLifecycleObserver() {
                                        @Override
                                        public void onDestroy(@NonNull LifecycleOwner owner) {
                                            SendHostToChallengeDialog sendDialog = PageRouter.getChallengeDialog();
                                            if (sendDialog != null) {
                                                sendDialog.dismiss();
                                                PageRouter.setChallengeDialog(null);
                                            }
                                        }
                                    });
                                }
                                return null;
                            });
                        }
                    }
                }
                break;
            case ALPHA_WEB://webview
                // ALPHA_WEB and HALF_WEB read the url parameter directly, decoded once by HttpUrl
                // rather than the twice-decoded realUrl. They show their dialogs without a
                // resource check.
                String alphaWebUrl = httpUrl.queryParameter("url");
                LiveAlphaWebViewDialog mLiveWebViewDialog = LiveAlphaWebViewDialog.newInstance(alphaWebUrl);
                mLiveWebViewDialog.show(activity.getSupportFragmentManager(), "liveAlphaWebViewDialog");
                break;
            case HALF_WEB://webview
                String halfWebUrl = httpUrl.queryParameter("url");
                LiveHalfWebViewDialog mLiveHalfWebViewDialog = LiveHalfWebViewDialog.newInstance(halfWebUrl);
                mLiveHalfWebViewDialog.show(activity.getSupportFragmentManager(), "liveHalfWebViewDialog");
                break;
            case USER_CAR:
                // position becomes uCar only when all digits, otherwise -1. The page always comes
                // from UrlConfig.getMypRop(), as a dialog on tablets or a NoTitleWebViewActivity
                // with that position on phones.
                String position = httpUrl.queryParameter("position");
                int uCar = -1;
                if (position != null && TextUtils.isDigitsOnly(position)) {
                    uCar = Integer.parseInt(position);
                }
                if (DeviceUtil.isTablet(activity)) {
                    PromoviewDialog dialog = PromoviewDialog.Companion.newInstance(activity, UrlConfig.getMypRop(), false, null);
                    dialog.judgeShow();
                } else {
                    activity.startActivity(NoTitleWebViewActivity.newIntent(activity, UrlConfig.getMypRop(), uCar));
                }
                break;
            case ULIVE:
                // unliveid must be all digits, so a negative number never gets through. A value
                // such as 0 or 000 parses to 0 and shows the invalid-room toast instead of
                // entering.
                String unliveid = httpUrl.queryParameter("unliveid");
                if (TextUtils.isEmpty(unliveid) || !TextUtils.isDigitsOnly(unliveid)) {
                    return;
                }
                long ulid = Long.parseLong(unliveid);
                if (ulid <= 0) {
                    FloatingApplication.getInstance().showToast("非法房间号:" + ulid);
                    return;
                }
                EnterLiveUtils.enterLiveUnion(activity, ulid);
                break;
            case OPEN_FUNCTION:
                String clid = httpUrl.queryParameter("tid");
                String function = httpUrl.queryParameter("function");
                String openType = httpUrl.queryParameter("type");
                String openGid = httpUrl.queryParameter("gid");
                String msg = httpUrl.queryParameter("msg");
                String roomType = httpUrl.queryParameter("roomType");
                String fuid = httpUrl.queryParameter("uid");
                // tid becomes cid only when all digits, otherwise 0. A missing function ends this
                // case with nothing done.
                long cid = 0;
                if (!TextUtils.isEmpty(clid) && TextUtils.isDigitsOnly(clid)) {
                    cid = Long.parseLong(clid);
                }
                if (!TextUtils.isEmpty(function)) {
                    String mUrl = "";
                    // Only floatview and renewguard carry the nested page URL forward. For other
                    // functions mUrl stays empty, and a jump with an empty link returns at once.
                    if (FLOAT_VIEW.equals(function) || RENEW_GUARD.equals(function)) {
                        mUrl = realUrl;
                    }
                    // Missing or non-numeric type, gid and uid become 0, and a missing msg becomes
                    // an empty string.
                    GiftFunctionInfo functionInfo = new GiftFunctionInfo();
                    functionInfo.setFunction(function);
                    functionInfo.setMsg(TextUtils.isEmpty(msg) ? "" : msg);
                    functionInfo.setType(!TextUtils.isEmpty(openType) && TextUtils.isDigitsOnly(openType) ? Integer.parseInt(openType) : 0);
                    functionInfo.setGid(!TextUtils.isEmpty(openGid) && TextUtils.isDigitsOnly(openGid) ? Long.parseLong(openGid) : 0);
                    functionInfo.setUid(!TextUtils.isEmpty(fuid) && TextUtils.isDigitsOnly(fuid) ? Long.parseLong(fuid) : 0);


                    // A positive cid makes roomType pick the room kind: live or empty for live
                    // play, room for a voice room, ulive for a union room; any other value does
                    // nothing. If the current screen is that kind and cid equals the id it tracks
                    // (anchorUid, LiveVoiceManager's room id or unLiveId), gift or 1 opens the
                    // board and floatview or renewguard routes the page. Otherwise the room is
                    // entered with functionInfo and mUrl.
                    if (cid > 0) {//这是其他直播间的礼物
                        if (LIVE.equals(roomType) || TextUtils.isEmpty(roomType)) {
                            if (activity instanceof LivePlayActivity) {
                                if (cid == FloatingApplication.getInstance().anchorUid) {//如果本直播间有该主播，跳本直播间
                                    if (GIFT.equals(function) || "1".equals(function)) {
                                        LivePlayActivity livePlayActivity = (LivePlayActivity) activity;
                                        if (livePlayActivity.getFragment() != null) {
                                            livePlayActivity.getFragment().showGiftToAnchor(functionInfo);
                                        }
                                    } else if (FLOAT_VIEW.equals(function) || RENEW_GUARD.equals(function)) {
                                        jump(activity, mUrl);
                                    }
                                } else {
                                    EnterLiveUtils.enterLivePlay(activity, lifecycleOwner, cid, functionInfo, mUrl);
                                }
                            } else {
                                EnterLiveUtils.enterLivePlay(activity, lifecycleOwner, cid, functionInfo, mUrl);
                            }
                        } else if (ROOM.equals(roomType)) {
                            if (activity instanceof LiveVoiceRoomActivity) {
                                if (cid == LiveVoiceManager.Companion.getInstance().getUnRoomId()) {
                                    if (GIFT.equals(function) || "1".equals(function)) {
                                        LiveVoiceRoomActivity voiceRoomActivity = (LiveVoiceRoomActivity) activity;
                                        if (voiceRoomActivity.getFragment() != null) {
                                            voiceRoomActivity.getFragment().showGiftToAnchor(functionInfo);
                                        }
                                    } else if (FLOAT_VIEW.equals(function) || RENEW_GUARD.equals(function)) {
                                        jump(activity, mUrl);
                                    }
                                } else {
                                    LiveVoiceRoomActivity.start(activity, cid, functionInfo, mUrl);
                                }
                            } else {
                                LiveVoiceRoomActivity.start(activity, cid, functionInfo, mUrl);
                            }
                        } else if (ULIVE.equals(roomType)) {
                            if (activity instanceof LiveUnionActivity) {
                                if (cid == FloatingApplication.getInstance().unLiveId) {
                                    if (GIFT.equals(function) || "1".equals(function)) {
                                        LiveUnionActivity unionActivity = (LiveUnionActivity) activity;
                                        if (unionActivity.getFragment() != null) {
                                            unionActivity.getFragment().showGiftToAnchor(functionInfo);
                                        }
                                    } else if (FLOAT_VIEW.equals(function) || RENEW_GUARD.equals(function)) {
                                        jump(activity, mUrl);
                                    }
                                } else {
                                    EnterLiveUtils.enterLiveUnion(activity, cid, functionInfo, mUrl);
                                }
                            } else {
                                EnterLiveUtils.enterLiveUnion(activity, cid, functionInfo, mUrl);
                            }
                        }
                    } else {//这是本直播间的礼物
                        if (GIFT.equals(function) || "1".equals(function)) {
                            if (LIVE.equals(roomType) || TextUtils.isEmpty(roomType)) {
                                if (activity instanceof LivePlayActivity) {
                                    LivePlayActivity livePlayActivity = (LivePlayActivity) activity;
                                    if (livePlayActivity.getFragment() != null) {
                                        livePlayActivity.getFragment().showGiftToAnchor(functionInfo);
                                    }
                                }
                            } else if (ROOM.equals(roomType)) {
                                if (activity instanceof LiveVoiceRoomActivity) {
                                    LiveVoiceRoomActivity voiceRoomActivity = (LiveVoiceRoomActivity) activity;
                                    if (voiceRoomActivity.getFragment() != null) {
                                        voiceRoomActivity.getFragment().showGiftToAnchor(functionInfo);
                                    }
                                }
                            } else if (ULIVE.equals(roomType)) {
                                if (activity instanceof LiveUnionActivity) {
                                    LiveUnionActivity unionActivity = (LiveUnionActivity) activity;
                                    if (unionActivity.getFragment() != null) {
                                        unionActivity.getFragment().showGiftToAnchor(functionInfo);
                                    }
                                }
                            }
                        } else if (FLOAT_VIEW.equals(function) || RENEW_GUARD.equals(function)) {
                            jump(activity, mUrl);
                        }
                    }
                }
                break;
            case LIVE_OPEN_FUNCTION:
                String liveTid = httpUrl.queryParameter("tid");
                String liveFunction = httpUrl.queryParameter("function");
                String liveOpenType = httpUrl.queryParameter("type");
                String liveOpenGid = httpUrl.queryParameter("gid");
                String liveMsg = httpUrl.queryParameter("msg");
                String liveFuid = httpUrl.queryParameter("uid");
                // A live-play-only variant of OPEN_FUNCTION without roomType. The room branch
                // below is taken whenever tid is non-empty. liveCid stays 0 when tid is not all
                // digits, and that 0 is what gets compared and passed on.
                long liveCid = 0;
                if (!TextUtils.isEmpty(liveTid) && TextUtils.isDigitsOnly(liveTid)) {
                    liveCid = Long.parseLong(liveTid);
                }
                if (!TextUtils.isEmpty(liveFunction)) {
                    String liveUrl = "";
                    if (FLOAT_VIEW.equals(liveFunction) || RENEW_GUARD.equals(liveFunction)) {
                        liveUrl = realUrl;
                    }
                    GiftFunctionInfo liveFunctionInfo = new GiftFunctionInfo();
                    liveFunctionInfo.setFunction(liveFunction);
                    liveFunctionInfo.setMsg(TextUtils.isEmpty(liveMsg) ? "" : liveMsg);
                    liveFunctionInfo.setType(!TextUtils.isEmpty(liveOpenType) && TextUtils.isDigitsOnly(liveOpenType) ? Integer.parseInt(liveOpenType) : 0);
                    liveFunctionInfo.setGid(!TextUtils.isEmpty(liveOpenGid) && TextUtils.isDigitsOnly(liveOpenGid) ? Long.parseLong(liveOpenGid) : 0);
                    liveFunctionInfo.setUid(!TextUtils.isEmpty(liveFuid) && TextUtils.isDigitsOnly(liveFuid) ? Long.parseLong(liveFuid) : 0);

                    if (!TextUtils.isEmpty(liveTid)) {
                        if (activity instanceof LivePlayActivity) {
                            if (liveCid == FloatingApplication.getInstance().anchorUid) {//如果本直播间有该主播，跳本直播间
                                if (GIFT.equals(liveFunction) || "1".equals(liveFunction)) {
                                    LivePlayActivity livePlayActivity = (LivePlayActivity) activity;
                                    if (livePlayActivity.getFragment() != null) {
                                        livePlayActivity.getFragment().showGiftToAnchor(liveFunctionInfo);
                                    }
                                } else if (FLOAT_VIEW.equals(liveFunction) || RENEW_GUARD.equals(liveFunction)) {
                                    jump(activity, liveUrl);
                                }
                            } else {
                                EnterLiveUtils.enterLivePlay(activity, lifecycleOwner, liveCid, liveFunctionInfo, liveUrl);
                            }
                        } else {
                            EnterLiveUtils.enterLivePlay(activity, lifecycleOwner, liveCid, liveFunctionInfo, liveUrl);
                        }
                    } else if (GIFT.equals(liveFunction) || "1".equals(liveFunction)) {
                        if (activity instanceof LivePlayActivity) {
                            LivePlayActivity livePlayActivity = (LivePlayActivity) activity;
                            if (livePlayActivity.getFragment() != null) {
                                livePlayActivity.getFragment().showGiftToAnchor(liveFunctionInfo);
                            }
                        }
                    } else if (FLOAT_VIEW.equals(liveFunction) || RENEW_GUARD.equals(liveFunction)) {
                        jump(activity, liveUrl);
                    }
                }
                break;
            case INVITE:
                if (activity instanceof BaseActivity)
                    showInviteDialog((BaseActivity) activity);
                break;
            case CHARGE:
                jumpToWalletActivity(activity);
                break;
            case REQUEST_PERMISSION:
                // open is optional. When it is present, Boolean.parseBoolean gives true only for
                // the text true, in any case, and false for anything else.
                String permission = httpUrl.queryParameter("permission");
                String openPermission = httpUrl.queryParameter("open");
                JsAndroid jch = new JsAndroid(activity);
                if (TextUtils.isEmpty(openPermission)) {
                    jch.requestPermission(permission);
                } else {
                    jch.requestPermission(permission, Boolean.parseBoolean(openPermission));
                }
                break;
            case HALF_CHARGE:
                DialogExtKt.showRechargeDialog((AppCompatActivity) activity);
                break;
            case INVITE_FRIENDS:
                MobAgent.pushClickMessageAnchorShareRewards(activity);
                activity.startActivity(WebViewActivity.newIntent(activity, UrlConfig.getINVITE()));
                break;
            case CLOSE_PROMOVIEW:
                // The challenge dialog is dismissed and forgotten, and the promo flag cleared,
                // only if one is still held. The queue removal and the HawkListUtil popup reset
                // and jump run either way.
                SendHostToChallengeDialog sendHostToChallengeDialog = getSendHostToChallengeDialog();
                if (sendHostToChallengeDialog != null) {
                    sendHostToChallengeDialog.dismiss();
                    mIsSendSendDialog = false;
                    setSendHostToChallengeDialog(null);
                }
                PromoviewDialogQueue.Companion.getInstance().remove();
                HawkListUtil.getInstance().setHavePopup(false);
                HawkListUtil.getInstance().jump();
                break;
            case REFUSEPROMOVIEW:
                String[] arr = url.split("type=");
                if (arr.length >= 2) {
                    ClearCacheSharedPreferences.setAppInfoString(activity, arr[1], "true");
                    Log.d(TAG, "REFUSEPROMOVIEW " + arr[1]);
                }
                Log.d(TAG, "REFUSEPROMOVIEW ");
                break;
            case RANK:
                RankActivity.start(activity);
                break;
            case HALF_USER:
                String huid = httpUrl.queryParameter("uid");
                String isHideUser = httpUrl.queryParameter("isHideUser");
                String head = httpUrl.queryParameter("head");
                String name = httpUrl.queryParameter("name");
                // A missing or non-numeric uid becomes 0, and only isHideUser equal to 1 counts as
                // true; head and name may be null.
                long starHid = !TextUtils.isEmpty(huid) && TextUtils.isDigitsOnly(huid) ? Long.parseLong(huid) : 0;
                boolean ishow = "1".equals(isHideUser);
                ModuleExtKt.showUserInfoDialog(activity, starHid, ishow, head, name);
                break;
            case VIP_MALL:
                // sceneCode is put into the intent even when the link has none, in which case the
                // extra is null.
                String source = httpUrl.queryParameter("sceneCode");
                Intent intent = new Intent(activity, VipActivity.class);
                intent.putExtra("sceneCode", source);
                activity.startActivity(intent);
                break;
            case VIP:
                activity.startActivity(new Intent(activity, VipActivity.class));
                break;
            case ALL_SERVICE:
                // sectionIndex 1 to 4 opens RankActivity at tab 0 to 3. No value opens it with its
                // default start, and any other value opens nothing.
                String sectionIndexAllServiceStr = httpUrl.queryParameter("sectionIndex");
                if (TextUtils.isEmpty(sectionIndexAllServiceStr)) {
                    RankActivity.start(activity);
                    return;
                }
                if ("1".equals(sectionIndexAllServiceStr)) {
                    RankActivity.start(activity, 0);
                } else if ("2".equals(sectionIndexAllServiceStr)) {
                    RankActivity.start(activity, 1);
                } else if ("3".equals(sectionIndexAllServiceStr)) {
                    RankActivity.start(activity, 2);
                } else if ("4".equals(sectionIndexAllServiceStr)) {
                    RankActivity.start(activity, 3);
                }
                break;
            case ROOM:
                // Same checks as ULIVE: the room id must be all digits and above zero.
                String unroomid = httpUrl.queryParameter("unroomid");
                if (TextUtils.isEmpty(unroomid) || !TextUtils.isDigitsOnly(unroomid)) {
                    return;
                }
                long room = Long.parseLong(unroomid);
                if (room <= 0) {
                    FloatingApplication.getInstance().showToast("非法房间号:" + room);
                    return;
                }
                LiveVoiceRoomActivity.start(activity, room);
                break;
            case SHARE_ACTIVITY:
                // The share dialog is filled straight from the link's shareImage, shareContent,
                // shareLink and shareTitle, any of which may be null. Hosts that are not
                // BaseActivity ignore the link.
                if (activity instanceof BaseActivity) {
                    BaseActivity mActivity = (BaseActivity) activity;
                    ShareInfo mShareBean = new ShareInfo();
                    mShareBean.setShareImage(httpUrl.queryParameter("shareImage"));
                    mShareBean.setShareContent(httpUrl.queryParameter("shareContent"));
                    mShareBean.setShareLink(httpUrl.queryParameter("shareLink"));
                    mShareBean.setShareTitle(httpUrl.queryParameter("shareTitle"));
                    ShareLiveDialog dialog = ShareLiveDialog.newInstance(mShareBean, 0);
                    dialog.show(mActivity.getSupportFragmentManager(), "shareActivityDialog");
                }
                break;
            case LIVE:
                // Same checks as ULIVE; the lifecycle owner from the public overload goes on to
                // EnterLiveUtils.enterLivePlay.
                String tid = httpUrl.queryParameter("tid");
                if (TextUtils.isEmpty(tid) || !TextUtils.isDigitsOnly(tid)) {
                    return;
                }
                long id = Long.parseLong(tid);
                if (id <= 0) {
                    FloatingApplication.getInstance().showToast("非法房间号:" + id);
                    return;
                }
                EnterLiveUtils.enterLivePlay(activity, lifecycleOwner, id);
                break;
            case USER:
                String userTid = httpUrl.queryParameter("tid");
                Intent userIntent = new Intent(activity, UserInfoActivity.class);
                // uid is added only when NumberFormater.isNumeric accepts tid; otherwise
                // UserInfoActivity starts without it.
                if (!TextUtils.isEmpty(userTid) && NumberFormater.isNumeric(userTid)) {
                    userIntent.putExtra("uid", Long.parseLong(userTid));
                }
                activity.startActivity(userIntent);
                break;
            case MESSAGE:
                String msgId = httpUrl.queryParameter("tid");
                if (TextUtils.isEmpty(msgId) || !TextUtils.isDigitsOnly(msgId)) {
                    return;
                }
                activity.startActivity(ChatNewActivity.newIntent(activity, Long.valueOf(Long.parseLong(msgId)), false));
                break;
            case FLOAT_VIEW:
                // Each option below is read from the outer link first and from the nested URL
                // second, with # escaped as %23 before the nested URL is parsed.
                String furl = realUrl;
                HttpUrl httpUrl1 = HttpUrl.parse(furl.replace("#", "%23"));
                String forcemsg = httpUrl.queryParameter("forcemsg");
                String alpha = httpUrl.queryParameter("background");
                String taskId2 = httpUrl.queryParameter("taskId");
                String promotype2 = httpUrl.queryParameter("promotype");
                String needGuide = httpUrl.queryParameter("needGuide");
                String tidGuild = httpUrl.queryParameter("tid");
                if (httpUrl1 != null) {
                    forcemsg = TextUtils.isEmpty(forcemsg) ? httpUrl1.queryParameter("forcemsg") : forcemsg;
                    alpha = TextUtils.isEmpty(alpha) ? httpUrl1.queryParameter("background") : alpha;
                    taskId2 = TextUtils.isEmpty(taskId2) ? httpUrl1.queryParameter("taskId") : taskId2;
                    promotype2 = TextUtils.isEmpty(promotype2) ? httpUrl1.queryParameter("promotype") : promotype2;
                    needGuide = TextUtils.isEmpty(needGuide) ? httpUrl1.queryParameter("needGuide") : needGuide;
                    tidGuild = TextUtils.isEmpty(tidGuild) ? httpUrl1.queryParameter("tid") : tidGuild;
                }
                String floatviewType = httpUrl.queryParameter("floatviewType");
                if (floatviewType == null && httpUrl1 != null) {
                    floatviewType = httpUrl1.queryParameter("floatviewType");
                }
                // floatviewType tricky, wish or guard sets alpha to alpha, which forces the alpha
                // dialog variant whatever background said.
                if (floatviewType != null) {
                    switch (floatviewType) {
                        case "tricky":
                        case "wish":
                        case "guard":
                            alpha = "alpha";
                            break;
                        default:
                            break;
                    }
                }
                if (!TextUtils.isEmpty(taskId2)) {
                    if (furl.contains("?")) {
                        furl += "&taskId=" + taskId2;
                    } else {
                        furl += "?taskId=" + taskId2;
                    }
                }
                if (!TextUtils.isEmpty(promotype2)) {
                    if (furl.contains("?")) {
                        furl += "&promotype=" + promotype2;
                    } else {
                        furl += "?promotype=" + promotype2;
                    }
                }
                if (!TextUtils.isEmpty(needGuide)) {
                    if (furl.contains("?")) {
                        furl += "&needGuide=" + needGuide;
                    } else {
                        furl += "?needGuide=" + needGuide;
                    }
                }

                if (!TextUtils.isEmpty(tidGuild)) {
                    if (furl.contains("?")) {
                        furl += "&tid=" + tidGuild;
                    } else {
                        furl += "?tid=" + tidGuild;
                    }
                }

                // The copies exist because the lambda may capture only effectively final locals,
                // and forcemsg and alpha were reassigned above.
                String finalForcemsg = forcemsg;
                String finalAlpha = alpha;
                checkResUpdate(activity, furl, pkgKey, (checkedUrl) -> {
                    // A non-empty forcemsg picks CommonNoCloseWebViewDialog with that message.
                    // Otherwise a CommonWebViewDialog is shown, the alpha variant when asked for,
                    // and it is dismissed when the activity is destroyed.
                    if (!TextUtils.isEmpty(finalForcemsg)) {
                        CommonNoCloseWebViewDialog dialog = new CommonNoCloseWebViewDialog(activity, checkedUrl, finalForcemsg);
                        dialog.judgeShow(checkedUrl);
                    } else {
                        final CommonWebViewDialog dialog;
                        if ("alpha".equals(finalAlpha)) {
                            dialog = new CommonWebViewDialog(activity, checkedUrl, true);
                        } else {
                            dialog = new CommonWebViewDialog(activity, checkedUrl);
                        }
                        dialog.judgeShow(checkedUrl);
                        activity.getLifecycle().addObserver(new DefaultLifecycleObserver() {
                            @Override
                            public void onDestroy(@NonNull LifecycleOwner owner) {
                                if (dialog != null && dialog.isShowing()) {
                                    dialog.dismiss();
                                }
                            }
                        });
                    }
                    return null;
                });
                break;
            case BACKPAGE:
                if (activity instanceof BaseActivity) {
                    BaseActivity mActivity = (BaseActivity) activity;
                    mActivity.onBackPressed();
                }
                break;
            case DYNAMIC_NOTIFY:
                activity.startActivity(new Intent(activity, DynamicDetailActivity.class));
                break;
            case COIN_CHARGE:
                jumpToCoinChargeActivity(activity);
                break;
            case NOTICE_REFRESH_DATA:
                // Subscribers to WebSwishActionEvent receive the text refresh; the link carries no
                // arguments.
                EventBus.getDefault().post(new WebSwishActionEvent("refresh"));
                break;
            case BLOCKPAYLOADTYPE:
                // Like REFUSEPROMOVIEW, the key is the text after the first payloadType= in the
                // whole link. It is stored as true in AppConfigSharedPreferences instead of the
                // promo cache.
                String[] arr5 = url.split("payloadType=");
                if (arr5.length >= 2) {
                    AppConfigSharedPreferences.setAppInfoString(activity, arr5[1], "true");
                    Log.d(TAG, "payloadType存为 " + arr5[1]);
                }
                Log.d(TAG, "payloadType存为 ");
                break;
            case PAYLOAD:
                // data is JSON whose shape depends on type. Type 1 becomes RoomGiftSend for a
                // voice room, 2 becomes UnionGiftSend for a union room, and any other or missing
                // type becomes GiftSend for live play. The parsed object is dropped when the host
                // is not the matching activity.
                String data = httpUrl.queryParameter("data");
                String payloadType = httpUrl.queryParameter("type");//1 语音直播间、2 商会直播间
                if ("1".equals(payloadType)) {
                    Type giftSendType = new TypeToken<RoomGiftSend>() {
                    }.getType();
                    RoomGiftSend giftSend = new Gson().fromJson(data, giftSendType);
                    if (activity instanceof LiveVoiceRoomActivity) {
                        LiveVoiceRoomActivity voiceRoomActivity = (LiveVoiceRoomActivity) activity;
                        if (voiceRoomActivity.getFragment() != null) {
                            voiceRoomActivity.getFragment().handleH5SendGiftMsg(giftSend);
                        }
                    }
                } else if ("2".equals(payloadType)) {
                    Type giftSendType = new TypeToken<UnionGiftSend>() {
                    }.getType();
                    UnionGiftSend giftSend = new Gson().fromJson(data, giftSendType);
                    if (activity instanceof LiveUnionActivity) {
                        LiveUnionActivity liveUnionActivity = (LiveUnionActivity) activity;
                        if (liveUnionActivity.getFragment() != null) {
                            liveUnionActivity.getFragment().handleH5SendGiftMsg(giftSend);
                        }
                    }
                } else {
                    Type giftSendType = new TypeToken<GiftSend>() {
                    }.getType();
                    GiftSend giftSend = new Gson().fromJson(data, giftSendType);
                    if (activity instanceof LivePlayActivity) {
                        LivePlayActivity livePlayActivity = (LivePlayActivity) activity;
                        if (livePlayActivity.getFragment() != null) {
                            livePlayActivity.getFragment().handleH5SendGiftMsg(giftSend);
                        }
                    }
                }
                break;
            case GO_PAY:
                // For the wx channel the route stops with a toast when
                // CommonUtils.isWeixinAvilible reports false.
                String payChannel = httpUrl.queryParameter("type");
                String skipWayStr = httpUrl.queryParameter("skipWay");
                if ("wx".equals(payChannel)) {
                    if (!CommonUtils.isWeixinAvilible(activity)) {
                        FloatingApplication.getInstance().showToast(R.string.live_no_wechat);
                        return;
                    }
                }
                String referer = httpUrl.queryParameter("referer");
                // payUrl is the url parameter as sent, because needSplit returns false for gopay
                // links and urlSplit never re-encoded it.
                String payUrl = httpUrl.queryParameter("url");
                int skipWay = 0;
                // skipWay falls back to 0 when it is missing or not all digits, so
                // Integer.parseInt below is handed a digit string.
                skipWayStr = !TextUtils.isEmpty(skipWayStr) && TextUtils.isDigitsOnly(skipWayStr) ? skipWayStr : skipWay + "";
                JsAndroid jsAndroid = new JsAndroid(activity);
                jsAndroid.gopay(payUrl, referer, payChannel, Integer.parseInt(skipWayStr));
                break;
            case CARNIVAL:
                activity.startActivity(WebViewActivity.newIntent(activity, UrlConfig.REDPACK_URL));
                break;
            case SHARE_JOY:
                // SHARE_JOY passes type 2 and REDPACK_SHARE passes type 0 to the same reused
                // red-packet dialog.
                if (activity instanceof BaseActivity)
                    showShareRedPacketDialog((BaseActivity) activity, 2);
                break;
            case ASSIST:
                String inputS = httpUrl.queryParameter("tid");
                if (!TextUtils.isEmpty(inputS) && TextUtils.isDigitsOnly(inputS)) {
                    // A numeric tid makes the activity-scoped LiveViewModel call box. A failed
                    // response shows its message, and a successful one with data routes its
                    // returned url through jump again.
                    LiveViewModel mLiveViewModel = new ViewModelProvider(activity).get(LiveViewModel.class);
                    mLiveViewModel.box(Long.parseLong(inputS)).observe(activity, response -> {
                        if (!response.succeed()) {
                            FloatingApplication.getInstance().showToast(response.getMsg());
                        } else {
                            if (response.getData() != null) {
                                PageRouter.jump(activity, response.getData().getUrl());
                            }
                        }
                    });
                }
                break;
            case CHANGE:
                String inputType = httpUrl.queryParameter("type");
                String states = httpUrl.queryParameter("state");
                String guildId = httpUrl.queryParameter("guildid");
                String followId = httpUrl.queryParameter("tid");
                long lid = 0;
                // The inner switch key is inputType only when the host is a LiveUnionActivity and
                // inputType is set. In every other case it is empty and nothing changes, which
                // also guards the casts below.
                switch (activity instanceof LiveUnionActivity && inputType != null ? inputType : "") {
                    case "guild"://商会
                    case "uliveFollow":
                        // guild and uliveFollow both set the union room's followed state to
                        // whether state equals 1.
                        LiveUnionActivity liveUnionActivity = (LiveUnionActivity) activity;
                        liveUnionActivity.getFragment().setULiveFollowed("1".equals(states));
                        break;
                    case "anchor"://关注主播
                        // anchor changes the follow button only when tid parses to the anchor uid
                        // the union fragment shows; a missing or non-numeric tid leaves lid at 0.
                        if (!TextUtils.isEmpty(followId) && TextUtils.isDigitsOnly(followId)) {
                            lid = Long.parseLong(followId);
                        }
                        switch (inputType) {
                            case "anchor"://关注主播

                                liveUnionActivity = (LiveUnionActivity) activity;
                                if (lid == liveUnionActivity.getFragment().getAnchorUid()) {
                                    if (states != null && states.equals("1")) {
                                        liveUnionActivity.getFragment().setFollow(true);
                                    } else {
                                        liveUnionActivity.getFragment().setFollow(false);
                                    }
                                }
                                break;
                            default:
                                break;
                        }
                        break;
                    default:
                        break;
                }
                break;
            case CLOSE_VIEW:
                activity.finish();
                break;
            case CLOSE_TOOL:
                // setAnchorUserMoreVisiable is called on whichever of the four live activity types
                // hosts the link; any other host ignores it.
                if (activity instanceof LivePushActivity) {
                    ((LivePushActivity) activity).getFragment().setAnchorUserMoreVisiable();
                } else if (activity instanceof LivePlayActivity) {
                    ((LivePlayActivity) activity).getFragment().setAnchorUserMoreVisiable();
                } else if (activity instanceof LiveVoiceRoomActivity) {
                    ((LiveVoiceRoomActivity) activity).getFragment().setAnchorUserMoreVisiable();
                } else if (activity instanceof LiveUnionActivity) {
                    ((LiveUnionActivity) activity).getFragment().setAnchorUserMoreVisiable();
                }
                break;
            case SERVICE:
                CustomerExtKt.goCustomer(activity);
                break;
            case CLOSE:
                // fragment is non-null only through jump(activity, fragment, url), so a page
                // inside a dialog fragment closes that dialog instead of its activity.
                // dismissAllowingStateLoss also works after state has been saved.
                if (fragment != null) {
                    fragment.dismissAllowingStateLoss();
                } else {
                    activity.finish();
                }
                break;
            case CLOSE_GIFT_BOARD:
                ModuleExtKt.closeGiftBoard(activity);
                break;
            case LIVE_ROOM_LINK:
                String redEvenvliveid = httpUrl.queryParameter("tid");
                if (TextUtils.isEmpty(redEvenvliveid) || !TextUtils.isDigitsOnly(redEvenvliveid)) {
                    return;
                }
                // Asks the activity-scoped LiveViewModel for the room behind tid and realUrl.
                // Success routes the returned url through jump, and failure toasts the message.
                LiveViewModel mLiveViewModel = new ViewModelProvider(activity).get(LiveViewModel.class);
                mLiveViewModel.getRedEnvelopeLiveRoom(Long.parseLong(redEvenvliveid), realUrl).observe(activity, response -> {
                    if (!response.succeed()) {
                        FloatingApplication.getInstance().showToast(response.getMsg());
                    } else {
                        PageRouter.jump(activity, response.getData().getUrl());
                    }
                });
                break;
            case BLIND_BOX_LINK:
                String liveuuid = httpUrl.queryParameter("liveUuid");
                String joinId = httpUrl.queryParameter("joinId");
                // Both liveUuid and joinId must be present and all digits. They are passed to
                // userOpenBlindBox with joinId first, then liveUuid.
                if (TextUtils.isEmpty(liveuuid) || TextUtils.isEmpty(joinId) || !TextUtils.isDigitsOnly(liveuuid) || !TextUtils.isDigitsOnly(joinId)) {
                    return;
                }
                mLiveViewModel = new ViewModelProvider(activity).get(LiveViewModel.class);
                mLiveViewModel.userOpenBlindBox(Long.parseLong(joinId), Long.parseLong(liveuuid)).observe(activity, response -> {
                    if (!response.succeed()) {
                        FloatingApplication.getInstance().showToast(response.getMsg());
                    } else {
                        if (response.getData() != null) {
                            PageRouter.jump(activity, response.getData().getUrl());
                        }
                    }
                });
                break;
            case SOUND_VIBRATION:
                // buyNobleSucceed vibrates and plays the bundled raw sound through the shared
                // MediaPlayer. rechargeSuccess vibrates and plays the downloaded resUrl through
                // AudioPlayer. Other scenes do nothing.
                String scene = httpUrl.queryParameter("scene");
                if (scene != null) {
                    switch (scene) {
                        case "buyNobleSucceed":
                            startVibrator(activity);
                            startVoice(activity, R.raw.bgm01);
                            break;
                        case "rechargeSuccess":
                            String resUrl = httpUrl.queryParameter("resUrl");
                            startVibrator(activity);
                            startVoice(activity, resUrl);
                            break;
                        default:
                            break;
                    }
                }
                break;
            case LIVE_GUARD:
                String guardLivId = httpUrl.queryParameter("tid");
                // A missing or non-numeric tid ends the route before the guard list dialog is
                // created.
                if (TextUtils.isEmpty(guardLivId) || !TextUtils.isDigitsOnly(guardLivId)) return;
                GuardListDialog mLiveTaskDialog = GuardListDialog.newInstance(Long.parseLong(guardLivId), false);
                mLiveTaskDialog.show(activity.getSupportFragmentManager(), "liveTaskDialog");
                break;
            case GAME_PRELOAD_RES:
                // Unlike the web cases, this checks the whole rewritten link rather than realUrl.
                // It opens a CommonWebViewDialog with the URL checkResUpdate hands back, dismissed
                // when the activity is destroyed.
                checkResUpdate(activity, url, pkgKey, (resurl) -> {
                    CommonWebViewDialog dialog = new CommonWebViewDialog(activity, resurl);
                    dialog.judgeShow(resurl);
                    activity.getLifecycle().addObserver(new DefaultLifecycleObserver() {
                        @Override
                        public void onDestroy(@NonNull LifecycleOwner owner) {
                            if (dialog != null && dialog.isShowing()) {
                                dialog.dismiss();
                            }
                        }
                    });
                    return null;
                });
                break;
            case COPY_TO_WX_LINK:
                String content = httpUrl.queryParameter("content");
                // An empty content copies the fixed fallback text instead. The copy, the click
                // event and the app launch happen in that order.
                if (TextUtils.isEmpty(content)) {
                    copy("exampleservice01", activity);
                } else {
                    copy(content, activity);
                }
                MobAgent.pushClickMessageAddWechat(activity);
                toToWx(activity);
                break;
            case MYSTERY_SOUND:
                // soundId, soundKey, soundUrl and soundOpt may each be null; they are passed
                // unchecked to the audio-effect handler in ModuleExtKt.
                MysterySoundH5Resp mysterySoundBean = new MysterySoundH5Resp(
                        httpUrl.queryParameter("soundId"),
                        httpUrl.queryParameter("soundKey"),
                        httpUrl.queryParameter("soundUrl"),
                        httpUrl.queryParameter("soundOpt"));
                ModuleExtKt.operateAgoraAudioEffect(activity, mysterySoundBean);
                break;
            case REDPACK_SHARE:
                //领取分享红包
                if (activity instanceof BaseActivity)
                    showShareRedPacketDialog((BaseActivity) activity, 0);
                break;
            case FORWARD_DATA:
                String forwardData = httpUrl.queryParameter("data");
                // Non-empty data is forwarded as is to FullToFloatWebEvent subscribers.
                if (!TextUtils.isEmpty(forwardData)) {
                    EventBus.getDefault().post(new FullToFloatWebEvent(forwardData));
                }
                break;
            case SKIN_USING:
                String iconKey = httpUrl.queryParameter("iconKey");
                SkinUsingUtil.Companion.skinUsing(activity, iconKey);
                break;
            case EXTERNAL:
                // realUrl is the twice-decoded nested target; openBrowser offers a chooser for it,
                // or shows a toast when nothing can open it.
                openBrowser(activity, realUrl);
                break;
            default:
                break;
        }
    }

    /**
     * Forwards a tool name and numeric state to handlePageRouterClick on the fragment of the
     * hosting live activity. An empty or non-digit state becomes 0 and an unknown host does
     * nothing. Any exception, such as from a null fragment or a number too big for int, is caught
     * and dropped.
     */
    private static void handleLiveTools(FragmentActivity activity, String liveViewType, String state) {
        if (TextUtils.isEmpty(liveViewType) || activity == null) {
            return;
        }
        try {
            if (activity instanceof LivePushActivity) {
                if (TextUtils.isEmpty(state))
                    ((LivePushActivity) activity).getFragment().handlePageRouterClick(liveViewType, 0);
                else
                    ((LivePushActivity) activity).getFragment().handlePageRouterClick(liveViewType, TextUtils.isDigitsOnly(state) ? Integer.parseInt(state) : 0);

            } else if (activity instanceof LivePlayActivity) {
                if (TextUtils.isEmpty(state))
                    ((LivePlayActivity) activity).getFragment().handlePageRouterClick(liveViewType, 0);
                else
                    ((LivePlayActivity) activity).getFragment().handlePageRouterClick(liveViewType, TextUtils.isDigitsOnly(state) ? Integer.parseInt(state) : 0);

            } else if (activity instanceof LiveVoiceRoomActivity) {
                if (TextUtils.isEmpty(state))
                    ((LiveVoiceRoomActivity) activity).getFragment().handlePageRouterClick(liveViewType, 0);
                else
                    ((LiveVoiceRoomActivity) activity).getFragment().handlePageRouterClick(liveViewType, TextUtils.isDigitsOnly(state) ? Integer.parseInt(state) : 0);

            } else if (activity instanceof LiveUnionActivity) {
                if (TextUtils.isEmpty(state))
                    ((LiveUnionActivity) activity).getFragment().handlePageRouterClick(liveViewType, 0);
                else
                    ((LiveUnionActivity) activity).getFragment().handlePageRouterClick(liveViewType, TextUtils.isDigitsOnly(state) ? Integer.parseInt(state) : 0);

            }
        } catch (Exception e) {

        }

    }

    /**
     * @Description 获取挑战dialog
     */
    public static SendHostToChallengeDialog getChallengeDialog() {
        // Public access for the lifecycle observers registered in jump, with the same null results
        // as the private getter.
        return getSendHostToChallengeDialog();
    }

    /**
     * @Description 设置挑战dialog
     */
    public static void setChallengeDialog(SendHostToChallengeDialog dialog) {
        // Storing null is how the observers clear the shared dialog after dismissing it.
        setSendHostToChallengeDialog(dialog);
    }

    private static String getChallengeUrl(String taskId, String promotype, String realUrl) {
        String challengeUrl = realUrl;
        if (!TextUtils.isEmpty(realUrl) && !TextUtils.isEmpty(taskId)) {
            if (realUrl.contains("?")) {
                challengeUrl = realUrl + "&taskId=" + taskId;
            } else {
                challengeUrl = realUrl + "?taskId=" + taskId;
            }
        }
        if (!TextUtils.isEmpty(realUrl) && !TextUtils.isEmpty(promotype)) {
            if (challengeUrl.contains("?")) {
                challengeUrl = challengeUrl + "&promotype=" + promotype;
            } else {
                challengeUrl = challengeUrl + "?promotype=" + promotype;
            }
        }
        return challengeUrl;
    }

    /**
     * Each web destination goes through here. The activity-scoped MiscViewModel gets the url,
     * pkgKey and onFinish, and every caller in this class opens its page only inside onFinish,
     * using the String it is given.
     */
    private static void checkResUpdate(FragmentActivity activity, String url, String pkgKey, Function1<String, Unit> onFinish) {
        MiscViewModel mMiscViewModel = new ViewModelProvider(activity).get(MiscViewModel.class);
        mMiscViewModel.checkUpdate(activity, url, pkgKey, onFinish);
    }

    /**
     * Applies one more UTF-8 decode before the resource check, then opens WebViewActivity with the
     * checked URL and title. An unsupported-encoding error opens nothing.
     */
    private static void jumpToWebViewActivity(FragmentActivity activity, String url, String title, String pkgKey) {
        try {
            String mUrl = URLDecoder.decode(url, "UTF-8");
            checkResUpdate(activity, mUrl, pkgKey, (causeUrl) -> {
                activity.startActivity(WebViewActivity.newIntent(activity, causeUrl, title));
                return null;
            });
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same decoding and resource check as the four-argument overload, but the page opens in
     * RankViewActivity with the navbar and listtype values from the WEBVIEW case.
     */
    private static void jumpToWebViewActivity(FragmentActivity activity, String webNav, String webViewType, String url, String title, String pkgKey) {
        try {
            String mUrl = URLDecoder.decode(url, "UTF-8");
            checkResUpdate(activity, mUrl, pkgKey, (noCauseUrl) -> {
                activity.startActivity(RankViewActivity.newIntent(activity, webNav, webViewType, noCauseUrl, title));
                return null;
            });
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * The ACTION_VIEW intent is wrapped in a chooser only when some activity resolves it;
     * otherwise a toast reports a bad link or no browser.
     */
    public static void openBrowser(Context context, String url) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(Intent.createChooser(intent, "请选择浏览器"));
            return;
        }
        FloatingApplication.getInstance().showToast("链接错误或无浏览器");
    }

    /**
     * Releases any earlier player before creating one for the raw resource. MediaPlayer.create
     * returns null when it fails, and startVoice() then does nothing.
     */
    private static void startVoice(Context context, int resources) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = MediaPlayer.create(context, resources);
        startVoice();
    }

    /**
     * Shared by both private startVoice methods; it holds the player for the bundled sound, and
     * the completion listener sets it back to null.
     */
    static MediaPlayer mediaPlayer;

    /**
     * Downloads resUrl through DownloadExtKt and, when the finished task reports a file, plays its
     * absolute path with AudioPlayer; this path never touches mediaPlayer.
     */
    public static void startVoice(ComponentActivity activity, String resUrl) {
        DownloadExtKt.download(activity, resUrl, new OnDownloadListener() {
            @Override
            public void completed(@NonNull DownloadTask task) {
                super.completed(task);
                if (task.getFile() != null) {
                    AudioPlayer.Companion.getInstance()
                            .startPlay(task.getFile().getAbsolutePath(), null);
                }
            }
        });
    }

    /**
     * The completion listener releases the finished player but clears the field only if it still
     * points to that player, since a later startVoice(int) may already have replaced it.
     */
    private static void startVoice() {
        if (mediaPlayer != null) {
            mediaPlayer.setOnCompletionListener(player -> {
                player.release();
                if (mediaPlayer == player) {
                    mediaPlayer = null;
                }
            });
            mediaPlayer.start();
        }
    }

    /**
     * Vibrates for 1000 milliseconds when the device has a vibrator; a missing service just
     * returns.
     */
    private static void startVibrator(Context context) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator == null) {
            return;
        }
        if (vibrator.hasVibrator()) {
            vibrator.vibrate(1000);
        }
    }

    /**
     * Parses a route link the way jump does, but without the url= re-encoding. It returns null for
     * empty input and when HttpUrl.parse rejects the link or throws.
     */
    public static HttpUrl parseHttp(String url) {
        try {
            if (TextUtils.isEmpty(url)) {
                return null;
            }
            return HttpUrl.parse(url.replaceAll(JUMP_PRE, "http"));
        } catch (Exception e) {

        }
        return null;
    }

    public static String parseType(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        HttpUrl httpUrl = parseHttp(url.replaceAll(JUMP_PRE, "http"));
        if (httpUrl == null || httpUrl.host() == null) {
            return null;
        }
        return httpUrl.host();
    }

    //复制到剪切板
    public static void copy(String content, Context context) {
        try {
            // 得到剪贴板管理器
            ClipboardManager cmb = (ClipboardManager) context
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("Label", content);
            if (cmb != null) {
                cmb.setPrimaryClip(clip);
            }
        } catch (Exception e) {
        }
    }

    private static void jumpToCoinChargeActivity(Context context) {
        context.startActivity(new Intent(context, MyPcoinActivity.class));
    }

    private static void jumpToWalletActivity(Context context) {
        context.startActivity(new Intent(context, WalletActivity.class));
    }


    /**
     * Calls judgeShow on the single cached dialog. The observer on the creating activity clears
     * the field at onDestroy, so the next call after that builds a new dialog.
     */
    public static void showInviteDialog(BaseActivity activity) {
        if (inviteShareDialog == null) {
            inviteShareDialog = new InviteShareDialog(activity);
            activity.getLifecycle().addObserver(new DefaultLifecycleObserver() {
                @Override
                public void onDestroy(@NonNull LifecycleOwner owner) {
                    inviteShareDialog = null;
                }
            });
        }
        inviteShareDialog.judgeShow();
    }

    /**
     * The first call builds the dialog with an empty ShareInfo and the given type. Later calls
     * give the existing one a fresh Bundle holding only type before showing it again under the tag
     * shareLiveDialog.
     */
    public static void showShareRedPacketDialog(BaseActivity activity, int type) {
        if (shareRedPacketDialog == null) {
            shareRedPacketDialog = ShareRedPacketDialog.newInstance(new ShareInfo(), 0, type);
        } else {
            Bundle bundle = new Bundle();
            bundle.putInt("type", type);
            shareRedPacketDialog.setArguments(bundle);
        }
        shareRedPacketDialog.show(activity.getSupportFragmentManager(), "shareLiveDialog");
    }

    /**
     * Starts the launcher activity of the external app named in the ComponentName in a new task.
     * When that activity cannot be found, the same no-app toast as the wx pay check is shown.
     */
    private static void toToWx(Context context) {
        try {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cmp);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            FloatingApplication.getInstance().showToast(R.string.live_no_wechat);
        }
    }
}
