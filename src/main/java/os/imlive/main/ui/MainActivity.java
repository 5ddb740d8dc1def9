/*
 * Hosts the app's five-tab home screen. It swaps tagged fragments in one container, restyles the
 * bottom bar from a server skin config, and runs start-up work such as IM setup, config fetches
 * and link routing. initVariables runs first: it checks login, registers with EventBus, creates
 * the view models and starts IM. initViews then picks the starting tab and schedules the launch
 * jump, and loadData fetches icons and unread counts. Shared fields (currentTab, currentFragment,
 * mIconInfo and the select* flags) tie switchToFragment to setSelectTabStatus, while EventBus
 * subscribers and onResume drive the dialogs, the pop-up window chain and the minimised-room float
 * view.
 */
package os.imlive.main.ui;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.misalia.gamelibrary.CFGameSDK;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.tamic.statinterface.stats.core.TcStatInterface;
import com.tencent.mmkv.MMKV;
import com.umeng.message.PushAgent;

import java.io.Serializable;
import java.util.List;
import java.util.Random;

import kotlin.Triple;

import me.hgj.jetpackmvvm.ext.util.StringExtKt;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.libpag.PAGView;

import os.imlive.framework.utils.GlideLoader;
import os.imlive.framework.utils.LogUtil;
import os.imlive.framework.view.RoundImageView;
import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.http.UrlConfig;
import os.imlive.main.data.im.IMClient;
import os.imlive.main.data.im.payload.PayloadType;
import os.imlive.main.data.im.payload.PayloadWrapper;
import os.imlive.main.data.im.payload.chat.ChatRecommendAnchor;
import os.imlive.main.data.im.payload.chat.ChatReturnPackage;
import os.imlive.main.data.im.payload.live.LiveVipDailyNotice;
import os.imlive.main.data.im.payload.live.ULiveVoiceInvite;
import os.imlive.main.data.im.topic.TopicSubscriber;
import os.imlive.main.data.model.ActRankNoticeUrl;
import os.imlive.main.data.model.AgoraUserInit;
import os.imlive.main.data.model.ConfigUrl;
import os.imlive.main.data.model.CuteFaceResourceList;
import os.imlive.main.data.model.EventTrigger;
import os.imlive.main.data.model.LinkerRoomInfoChangeIM;
import os.imlive.main.data.model.LiveAdvertisementInfo;
import os.imlive.main.data.model.LivePrepare;
import os.imlive.main.data.model.LiveVoiceEntryData;
import os.imlive.main.data.model.LogoutInfo;
import os.imlive.main.data.model.MiscInfoKt;
import os.imlive.main.data.model.PreloadResource;
import os.imlive.main.data.model.RankConfigBean;
import os.imlive.main.data.model.RoomInfo;
import os.imlive.main.data.model.SkinConfigBean;
import os.imlive.main.data.model.SwitchConfig;
import os.imlive.main.data.model.User;
import os.imlive.main.data.model.UserRedPacketInfo;
import os.imlive.main.data.model.VersionInfo;
import os.imlive.main.data.model.WindowInfo;
import os.imlive.main.data.model.YoYoChatMsg;
import os.imlive.main.data.model.event.ChatMessageEvent;
import os.imlive.main.data.model.event.CommonEvent;
import os.imlive.main.data.model.event.EventType;
import os.imlive.main.data.model.event.KickEvent;
import os.imlive.main.data.model.event.MobileControlEvent;
import os.imlive.main.data.model.event.OrientationChangedRefreshEvent;
import os.imlive.main.data.model.event.SkinModuleBgEvent;
import os.imlive.main.data.model.event.SkinUsingEvent;
import os.imlive.main.data.model.event.SystemNotifyEvent;
import os.imlive.main.data.model.manager.UnreadCountLiveData;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.data.repository.AppConfigSharedPreferences;
import os.imlive.main.data.repository.IMSettingsRepo;
import os.imlive.main.data.repository.KV;
import os.imlive.main.data.repository.UserInfoSharedPreferences;
import os.imlive.main.data.repository.UserRepo;
import os.imlive.main.kt.AnimExtKt;
import os.imlive.main.kt.ExtKt;
import os.imlive.main.kt.ResourceExtKt;
import os.imlive.main.loader.WebpDownLoader;
import os.imlive.main.pusher.agora.AgoraAgentDelegate;
import os.imlive.main.pusher.agora.AgoraPreviewAgent;
import os.imlive.main.pusher.agora.ImageUtils;
import os.imlive.main.pusher.agora.RtcExtKt;
import os.imlive.main.task.CFGameTaskKt;
import os.imlive.main.ui.act.skin.SkinUsingUtil;
import os.imlive.main.ui.base.BaseActivity;
import os.imlive.main.ui.dynamic.fragment.DynamicSquareFragment;
import os.imlive.main.ui.home.fragment.EntertainMainFragment;
import os.imlive.main.ui.live.EnterInfo;
import os.imlive.main.ui.live.EnterInfoCollectKt;
import os.imlive.main.ui.live.EnterOriginType;
import os.imlive.main.ui.live.activity.LiveBaseActivity;
import os.imlive.main.ui.live.activity.LivePushActivity;
import os.imlive.main.ui.live.activity.LiveVoiceRoomActivity;
import os.imlive.main.ui.live.dialog.VipRewardDialog;
import os.imlive.main.ui.live.fragment.LiveVoiceRoomMessageFragment;
import os.imlive.main.ui.live.manager.LiveLinkerManager;
import os.imlive.main.ui.live.manager.LiveUnionLinkerManager;
import os.imlive.main.ui.live.manager.LiveVoiceManager;
import os.imlive.main.ui.live.widget.FloatGroupView;
import os.imlive.main.ui.live.widget.LiveRedPacketEntranceView;
import os.imlive.main.ui.live.widget.dynamiccover.VideoPreviewControllerKt;
import os.imlive.main.ui.login.activity.LoginActivity;
import os.imlive.main.ui.msg.fragment.MsgFragmentFull;
import os.imlive.main.ui.my.fragment.MyFragment;
import os.imlive.main.ui.show.fragment.LiveListFragment;
import os.imlive.main.ui.voice1v1.activity.BelovedCallingActivity;
import os.imlive.main.ui.voice1v1.manage.BelovedVoiceManager;
import os.imlive.main.ui.voice1v1.widget.BelovedEntertainFloatView;
import os.imlive.main.ui.widget.YouthView;
import os.imlive.main.ui.widget.dialog.LianMaiInviteDialog;
import os.imlive.main.ui.widget.dialog.LivePermissionDialog;
import os.imlive.main.ui.widget.dialog.RecommendAnchorDialog;
import os.imlive.main.ui.widget.dialog.RedPacketWebViewDialog;
import os.imlive.main.ui.widget.dialog.ReturnPackageShowDialog;
import os.imlive.main.ui.widget.view.notice.WorldNoticeViewFactory;
import os.imlive.main.ui.widget.window.BoxWindow;
import os.imlive.main.ui.widget.window.DefaultChain;
import os.imlive.main.ui.widget.window.GuideWindow;
import os.imlive.main.ui.widget.window.IChain;
import os.imlive.main.ui.widget.window.NoticeWindow;
import os.imlive.main.ui.widget.window.RankPopWindow;
import os.imlive.main.ui.widget.window.SignWindow;
import os.imlive.main.ui.widget.window.VersionWindow;
import os.imlive.main.ui.widget.window.WebpPreloadWindow;
import os.imlive.main.ui.widget.window.YouthModeWindow;
import os.imlive.main.util.AppUtil;
import os.imlive.main.util.CommonUtils;
import os.imlive.main.util.DensityUtil;
import os.imlive.main.util.GrayManager;
import os.imlive.main.util.HideConfigUtil;
import os.imlive.main.util.MobAgent;
import os.imlive.main.util.PushNotifyUtil;
import os.imlive.main.util.SizeUtil;
import os.imlive.main.util.SkinUtils;
import os.imlive.main.util.StatusBarExtKt;
import os.imlive.main.util.SystemUtils;
import os.imlive.main.vm.ChatViewModel;
import os.imlive.main.vm.LiveViewModel;
import os.imlive.main.vm.MiscViewModel;
import os.imlive.main.vm.MysteryVM;
import os.imlive.main.vm.RedPacketViewModel;
import os.imlive.main.vm.UserViewModel;

import per.goweii.anylayer.overlay.OverlayLayer;

public class MainActivity extends BaseActivity {
    public static final String TAG = "IMService";

    /**
     * Tab indexes stored in currentTab, saved in the instance bundle and carried by
     * TAB_DOUBLE_CLICK events. Their order matters: setRedPacketViewVisible treats indexes below
     * TAB_DYNAMIC as home and live, and switchToFragment compares currentTab <= 2.
     */
    public static final int TAB_HOME = 0;
    public static final int TAB_LIVE = 1;
    public static final int TAB_DYNAMIC = 2;
    public static final int TAB_MSG = 3;
    public static final int TAB_MY = 4;

    /**
     * Index of the visible tab, -1 until the first switchToFragment. It is restored from the saved
     * bundle in initVariables, and onViewClick compares it to tell a tab change from a repeat tap.
     */
    public int currentTab = -1;

    /**
     * Fragment currently shown in fl_activity_container. switchToFragment hides it before showing
     * another, so it must always be a fragment the manager holds.
     */
    public Fragment currentFragment;

    /**
     * FragmentManager tags. switchToFragment looks each tab's fragment up by tag, so a tab's
     * fragment is created once and then reused, including the ones the manager restores after
     * recreation.
     */
    private static final String fragmentHome = "home";
    private static final String fragmentLive = "live";
    private static final String fragmentDynamic = "dynamic";
    private static final String fragmentMsg = "msg";
    private static final String fragmentPersonal = "personal";
    /**
     * Time of the last back press that only showed the exit toast. A second press within 2000 ms
     * of it finishes the activity; the initial 0 makes the first press always show the toast.
     */
    private long mExitTime;

    @BindView(R.id.iv_red_packet)
    ImageView ivRedPacket;
    /**
     * Root container that setSelectTabByRequest makes visible once the starting tab is known.
     */
    @BindView(R.id.fl_root_view)
    FrameLayout rlParent;

    /**
     * Red-packet entrance widget. Its visibility follows the selected tab through
     * setRedPacketViewVisible, and it receives the onResume and onStop calls forwarded from this
     * activity.
     */
    @BindView(R.id.live_red_packet_entrance_view)
    LiveRedPacketEntranceView mLiveRedPacketEntranceView;

    @BindView(R.id.tvTabHome)
    AppCompatTextView tvTabHome;
    @BindView(R.id.tvTabLive)
    AppCompatTextView tvTabLive;
    @BindView(R.id.tvTabDynamic)
    AppCompatTextView tvTabDynamic;
    @BindView(R.id.tvTabMsg)
    AppCompatTextView tvTabMsg;
    @BindView(R.id.tvTabMy)
    AppCompatTextView tvTabMy;

    /**
     * Tab icons, one per TAB_* index. getGroupByType pairs each with its label and guideline, and
     * setSelectTabStatus loads either skin URLs or bundled drawables into them.
     */
    @BindView(R.id.mainSvHome)
    SimpleDraweeView mainSvHome;
    @BindView(R.id.mainSvLive)
    SimpleDraweeView mainSvLive;
    @BindView(R.id.mainSvDynamic)
    SimpleDraweeView mainSvDynamic;
    @BindView(R.id.mainSvMsg)
    SimpleDraweeView mainSvMsg;
    @BindView(R.id.mainSvMy)
    SimpleDraweeView mainSvMy;
    /**
     * Unread badges for the dynamic and message tabs. setSelectTabStatus hides each badge while
     * its tab is selected and shows it again otherwise.
     */
    @BindView(R.id.unread_count_fl_dynamic)
    FrameLayout mUnreadCountFlDynamic;
    @BindView(R.id.unread_count_fl)
    FrameLayout mUnreadCountFl;
    /**
     * Two alternative tab-bar backgrounds. getBottomIcon shows the PAG view for skin URLs
     * containing ".pag" and the drawee view for any other URL or the bundled default, so exactly
     * one is visible.
     */
    @BindView(R.id.sdv_tab_bg)
    SimpleDraweeView sdvTabBg;
    @BindView(R.id.pagViewTabBg)
    PAGView pagViewTabBg;
    @BindView(R.id.unread_count_dy)
    AppCompatTextView mUnreadCountIvDynamic;
    @BindView(R.id.unread_count_iv)
    AppCompatTextView mUnreadCountIv;

    private LiveViewModel mLiveViewModel;

    private MiscViewModel mMiscViewModel;
    private RedPacketViewModel mRedPacketViewModel;
    private LivePermissionDialog livePermissionDialog;
    private UserViewModel userViewModel;

    private ChatViewModel chatViewModel;
    private Handler mMainHandler;
    /**
     * Set while a live-prepare request is pending so that loadLivePrepareConfig ignores repeat
     * calls; the response handler clears it.
     */
    private boolean loading;
    /**
     * dialog, isShowRecommendAnchor and data form a handshake between onSystemNotifyMessage and
     * showVip. Whichever of the two runs first only sets the flag, and the second one shows the
     * recommend dialog.
     */
    private RecommendAnchorDialog dialog;
    private boolean isShowRecommendAnchor;
    private ChatRecommendAnchor data;
    /**
     * Kept so that a newer return-package notice can dismiss the dialog already on screen before
     * showing its own.
     */
    private ReturnPackageShowDialog returnPackageShowDialog;

    /**
     * 连麦邀请弹框
     */
    private LianMaiInviteDialog mLianMaiInviteDialog;

    FloatGroupView floatGroupView;
    BelovedEntertainFloatView entertainFloatView;

    /**
     * Set in onStop. onResume clears it only when the live tab is checked.
     */
    private boolean mOnStop;
    /**
     * Target of the red-packet button, taken from the last type-1 advert. When it is empty, the
     * button opens the fixed red-packet page instead.
     */
    private String url;

    /**
     * True while the live tab is selected. switchToFragment keeps it in step with the tab, and
     * loadLivePrepareConfig clears it before starting a push.
     */
    private boolean mLiveTabChecked = true;

    /**
     * Last non-null page skin received from getAppSkin. While it is null, setSelectTabStatus falls
     * back to the bundled colours and drawables.
     */
    private SkinConfigBean.PageSkinConfig mIconInfo;
    private WebpDownLoader webpDownLoader;

    /**
     * Looked up in initViews and told about each onResume.
     */
    YouthView youthView;

    /**
     * Parts of the float overlay built in showFloatView. coverView shows the room cover and the
     * animator spins it. overlayLayer is null whenever no overlay is shown, because hideFloatView
     * clears it.
     */
    RoundImageView coverView;
    ObjectAnimator coverViewRotationAnimator;
    OverlayLayer overlayLayer;
    OverlayLayer layerRedPacket;

    private MysteryVM mysteryVM = null;
    private VersionInfo mVersionInfo;
    /**
     * True when the skin response is not the default skin. It is passed to setTabOn and setTabOff
     * whenever a skin icon URL is used.
     */
    private boolean hadSkinConfig = false;
    private VipRewardDialog mVipRewardDialog = null;
    private VipRewardDialog mVipRewardTurntableDialog = null;
    /**
     * Same handshake as the recommend-anchor flags, but between the VIP daily notice event and
     * showVip. mLiveVipDailyNotice holds the notice until both sides have run.
     */
    private boolean isShowVipReward = false;
    private LiveVipDailyNotice mLiveVipDailyNotice = null;

    /**
     * For a tab button, tapping a different tab switches to it, refreshes the system UI flags and
     * zeroes CommonUtils.doubleClickTime, so the first tap on the new tab cannot count as half of
     * a double click. Tapping the current tab posts TAB_DOUBLE_CLICK with that tab's index, but
     * only when CommonUtils.isDoubleClick reports a quick repeat.
     */
    @OnClick({R.id.iv_switch_icon, R.id.tvTabHome, R.id.tvTabLive, R.id.tvTabMsg, R.id.tvTabDynamic, R.id.tvTabMy, R.id.iv_red_packet})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.iv_switch_icon:
                Random random = new Random();
                String[] launchers = {"os.imlive.main.ui.SplashActivity", "os.imlive.main.ui.act.skin.Launcher10011",
                        "os.imlive.main.ui.act.skin.Launcher10012", "os.imlive.main.ui.act.skin.Launcher10013",
                        "os.imlive.main.ui.act.skin.Launcher25829", "os.imlive.main.ui.act.skin.Launcher25101"};
                // nextInt(3) returns 0, 1 or 2, so only the first three names in the array can be
                // picked. For example, 2 selects the third entry.
                SkinUsingUtil.Companion.launcherUsing(this, launchers[random.nextInt(3)]);
                break;
            case R.id.iv_red_packet:
                // Uses the URL stored by the indexAdvertisement observer for a type-1 advert.
                // Without one it opens the fixed red-packet web page.
                if (!TextUtils.isEmpty(url)) {
                    PageRouter.jump(this, url);
                } else {
                    startActivity(WebViewActivity.newIntent(this, UrlConfig.REDPACK_URL));
                }
                break;
            case R.id.tvTabHome:
                if (currentTab != TAB_HOME) {
                    switchToFragment(fragmentHome);
                    SystemUtils.setSystemUIFlag(getWindow());
                    CommonUtils.doubleClickTime = 0L;
                } else {
                    if (CommonUtils.isDoubleClick()) {
                        EventBus.getDefault().post(new CommonEvent<>(EventType.TAB_DOUBLE_CLICK, TAB_HOME));
                    }
                }
                break;
            case R.id.tvTabLive:
                if (currentTab != TAB_LIVE) {
                    switchToFragment(fragmentLive);
                    SystemUtils.setSystemUIFlag(getWindow());
                    CommonUtils.doubleClickTime = 0L;
                } else {
                    if (CommonUtils.isDoubleClick()) {
                        EventBus.getDefault().post(new CommonEvent<>(EventType.TAB_DOUBLE_CLICK, TAB_LIVE));
                    }
                }
                break;
            case R.id.tvTabDynamic:
                if (currentTab != TAB_DYNAMIC) {
                    switchToFragment(fragmentDynamic);
                    SystemUtils.setSystemUIFlag(getWindow());
                    CommonUtils.doubleClickTime = 0L;
                } else {
                    if (CommonUtils.isDoubleClick()) {
                        EventBus.getDefault().post(new CommonEvent<>(EventType.TAB_DOUBLE_CLICK, TAB_DYNAMIC));
                    }
                }
                break;
            case R.id.tvTabMsg:
                if (currentTab != TAB_MSG) {
                    switchToFragment(fragmentMsg);
                    SystemUtils.setSystemUIFlag(getWindow());
                    CommonUtils.doubleClickTime = 0L;
                } else {
                    if (CommonUtils.isDoubleClick()) {
                        EventBus.getDefault().post(new CommonEvent<>(EventType.TAB_DOUBLE_CLICK, TAB_MSG));
                    }
                }
                break;
            case R.id.tvTabMy:
                if (currentTab != TAB_MY) {
                    switchToFragment(fragmentPersonal);
                    SystemUtils.setSystemUIFlag(getWindow());
                    CommonUtils.doubleClickTime = 0L;
                } else {
                    if (CommonUtils.isDoubleClick()) {
                        EventBus.getDefault().post(new CommonEvent<>(EventType.TAB_DOUBLE_CLICK, TAB_MY));
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 新建意图
     */
    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        // NEW_TASK combined with CLEAR_TASK makes this activity the only one in a fresh task, so
        // any screens beneath it, such as login, are removed.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return intent;
    }

    @Override
    public int getLayoutID() {
        return R.layout.ac_viewpager;
    }

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        // Greys out the whole window by applying the gray layer to the decor view when the
        // index-gray switch equals 1.
        if (SwitchConfig.Companion.get().getIndexGray() == 1) {
            GrayManager.getInstance().setLayerGrayType(getWindow().getDecorView());
        }

        if (UserManager.getInstance().getUser() == null) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            return;
        }

        // Restores the tab saved in onSaveInstanceState, with -1 when the key is missing.
        if (savedInstanceState != null) {
            currentTab = savedInstanceState.getInt("currentTab", -1);
        }

        // The check keeps this activity from being registered with EventBus twice, for example
        // when setup runs again; onDestroy unregisters it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        HideConfigUtil.Companion.getInstance().init(this, () -> null);
        SkinUtils.Companion.getInstance().init();

        mMiscViewModel = new ViewModelProvider(this).get(MiscViewModel.class);
        mLiveViewModel = new ViewModelProvider(this).get(LiveViewModel.class);
        userViewModel = new ViewModelProvider(this).get(UserViewModel.class);
        chatViewModel = new ViewModelProvider(this).get(ChatViewModel.class);
        mysteryVM = new ViewModelProvider(this).get(MysteryVM.class);
        // A successful non-empty advert list first hides the button, then shows it again for each
        // type-1 item. With several type-1 items the last item's URL wins. An empty or failed
        // response leaves the button as it was.
        userViewModel.indexAdvertisement().observe(this, resp -> {
            if (resp.succeed()){
                List<LiveAdvertisementInfo> infoList = resp.getData();
                if (infoList!=null && infoList.size() > 0){
                    ivRedPacket.setVisibility(View.GONE);
                    for (LiveAdvertisementInfo item :infoList){
                        if (item.getType()==1){
                            ivRedPacket.setVisibility(View.VISIBLE);
                            url=item.getUrl();
                        }
                    }

                }
            }
        });

        // The IM client starts here and is quit in onDestroy, so its lifetime follows this
        // activity.
        IMClient.init(this);
        LogUtil.d("mainAc", "initVariables--IMClient.init");
        mRedPacketViewModel = new ViewModelProvider(this).get(RedPacketViewModel.class);
        // Drives the message-tab badge. Each new unread total is formatted by showUnreadCount.
        UnreadCountLiveData.getInstance().observe(this, count -> showUnreadCount(mUnreadCountIv, count));
        FloatingApplication.getInstance().setUid(UserManager.getInstance().getMyShortUid());
        getLiveFrames();

        bindVoiceMsgFragment();
        // Consumes a link saved under SplashLinkUrl: it is routed now and then cleared, so it is
        // not opened twice. By the time splashJump runs after its one-second delay, this code has
        // already cleared the key.
        String popoUrl = AppConfigSharedPreferences.getAppInfoString(this, "SplashLinkUrl", "");
        LogUtil.i("Push", "Main->initVariables->jumpWith:  getAppInfoString popoUrl = " + popoUrl);
        jumpWith(popoUrl);
        AppConfigSharedPreferences.setAppInfoString(this, "SplashLinkUrl", "");
        eventTrigger();
        getMysterySwitch();
        getAgoraGeneralToken();
        CFGameTaskKt.initCFGameSDK(MainActivity.this);
    }

    /**
     * On success with data, stores the play-message level limit. When the Agora user-init object
     * is present, it is serialised by StringExtKt.a and stored in KV under the agoraUserInit key.
     * A failed response or null data changes nothing.
     */
    private void eventTrigger() {
        mMiscViewModel.eventTrigger().observe(this, resp -> {
            EventTrigger data = resp.getData();
            if (resp.succeed() && data != null) {
                AppConfigSharedPreferences.setAppInfoInt(this, AppConfigSharedPreferences.PLAY_MSG_LEVEL_LIMIT, data.getPlayMsgLevelLimit());
                AgoraUserInit agoraUserInit = data.getAgoraUserInit();
                if (agoraUserInit != null) {
                    String agoraUserInitString = StringExtKt.a(agoraUserInit);
                    KV.setString(RankConfigBean.ConfigKeys.agoraUserInit.name(), agoraUserInitString);
                }
            }
        });
    }

    /**
     * Creates mMiscViewModel if initVariables has not, then saves the VIP page URL from a
     * successful, non-null response.
     */
    private void fetchConfigUrl() {
        if (mMiscViewModel == null) {
            mMiscViewModel = new ViewModelProvider(this).get(MiscViewModel.class);
        }
        mMiscViewModel.fetchConfigUrl().observe(this, resp -> {
            if (resp.succeed()) {
                ConfigUrl data = resp.getData();
                if (data != null) {
                    AppConfigSharedPreferences.setAppInfoString(this, AppConfigSharedPreferences.VIP_URL, data.getVip());
                }
            }
        });
    }

    /**
     * Opens the rank notice page only when the response succeeded and carries a non-empty URL.
     */
    private void getActRankNoticeUrl() {
        mMiscViewModel.getActRankNoticeUrl().observe(this, resp -> {
            ActRankNoticeUrl data = resp.getData();
            if (resp.succeed() && data != null && !TextUtils.isEmpty(data.getUrl())) {
                PageRouter.jump(this, data.getUrl());
            }
        });
    }

    /**
     * Caches a non-empty token in KV under agoraGeneralToken. Failures and empty strings leave any
     * earlier value in place.
     */
    private void getAgoraGeneralToken() {
        mLiveViewModel.getAgoraGeneralToken().observe(this, resp -> {
            String data = resp.getData();
            if (resp.succeed() && !TextUtils.isEmpty(data)) {
                KV.setString("agoraGeneralToken", data);
            }
        });
    }

    /**
     * Adds the shared voice-room message fragment with container id 0, which attaches it to the
     * activity without placing it in the layout. commitAllowingStateLoss avoids the exception that
     * a commit after state saving would throw.
     */
    private void bindVoiceMsgFragment() {
        LiveVoiceRoomMessageFragment mBottomDrawerFragment = LiveVoiceRoomMessageFragment.Companion.get();
        if (mBottomDrawerFragment != null) {
            getSupportFragmentManager().beginTransaction().add(0, mBottomDrawerFragment, "RoomMsgFragment").commitAllowingStateLoss();
        }
    }

    /**
     * Stores the preload data on the application even when it is null, then warms the image cache
     * for each background resource. A non-empty split list preloads every URL in it; otherwise the
     * single resource URL is preloaded.
     */
    private void getLiveFrames() {
        mLiveViewModel.getLiveFrames().observe(this, resp -> {
            if (resp.succeed()) {
                PreloadResource data = resp.getData();
                FloatingApplication.getInstance().preloadResource = data;

                if (data != null) {
                    List<CuteFaceResourceList> liveResourceList = data.getLiveBackgroundResourceList();
                    if (liveResourceList != null) {
                        for (CuteFaceResourceList item : liveResourceList) {
                            // 多个url
                            List<String> urls = item.getSplitUrlList();
                            if (urls != null && urls.size() > 0) {
                                for (String url : urls) {
                                    ImageUtils.preload(this, url);
                                }
                            } else {
                                // 单个url
                                ImageUtils.preload(this, item.getLiveResourceUrl());
                            }
                        }
                    }
                }
            }
        });
    }

    private void getMysterySwitch() {
        if (mysteryVM != null) {
            // The callback saves non-null permission data. It returns null because it implements a
            // Kotlin function whose result is Unit.
            mysteryVM.permissionLimit(data -> {
                if (data != null) {
                    data.save();
                }
                return null;
            });
        }
    }

    @Override
    public void initViews() {
        // Created first because the delayed launch jump and checkGoRoom both post to this handler.
        mMainHandler = new Handler(Looper.getMainLooper());

        //隐藏之前保存的 fragment
        FragmentManager fragmentManager = getSupportFragmentManager();
        // After recreation the manager restores every tab fragment. Hiding them all first lets
        // switchToFragment show only the selected one.
        List<Fragment> fragments = fragmentManager.getFragments();
        if (fragments != null && !fragments.isEmpty()) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            for (Fragment fragment : fragments) {
                if(fragment != null)transaction.hide(fragment);
            }

            transaction.commitAllowingStateLoss();
        }
        floatGroupView = new FloatGroupView(this);
        // 82 dp square; for example, at density 3 that is 246 px.
        int size = SizeUtil.dp2px(82);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(size, size);
        floatGroupView.setLayoutParams(lp);

        // Picks the starting tab from the cached value or from the server.
        selectTabByRequest();


        GlideLoader.loadResource(this, R.drawable.bg_red_packet_enter, ivRedPacket);
        // Routes the launch intent's links one second later, after checking that the activity is
        // still alive. onDestroy also removes pending callbacks, so this cannot run after
        // teardown.
        mMainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing() && !isDestroyed()) {
                    splashJump(getIntent());
                }
            }
        }, 1000);

        ExtKt.setTypefaceDIN(mUnreadCountIv);
        // Looked up by the rootView id.
        youthView = (YouthView) findViewById(R.id.rootView);

        showRedPacketFloatView();
        showFloatGroupView();
    }

    @Override
    public void loadData() {
        // Passes false so this first skin load does not broadcast SKIN_MODULE_BG.
        getBottomIcon(false);
        //获取首页消息未读数
        if (chatViewModel != null) {
            chatViewModel.fetchUnreadCount();
        }

        if (UserManager.getInstance().getUser() != null) {
            showNewUserRedPacket();
        }

        //  获取URL地址
        fetchConfigUrl();

        // Starts push statistics only when the agreement flag is stored as false. An absent key
        // defaults to true, so nothing starts in that case.
        if (!AppConfigSharedPreferences.getAppInfoBoolean(this, AppConfigSharedPreferences.SHOW_AGREEMENT, true)) {
            PushAgent.getInstance(this).onAppStart();
        }
        // Posts any pending push notification, then releases the helper.
        PushNotifyUtil.Companion.getInstance(this).post();
        PushNotifyUtil.Companion.getInstance(this).destroy();
    }

    /**
     * Reads link_unRoomId and resets it to 0, so a pending room id is used only once. A positive
     * id opens that voice room 500 ms later if the activity is still alive. onResume calls this
     * each time.
     */
    private void checkGoRoom() {
        long roomId = MMKV.defaultMMKV().getLong("link_unRoomId", 0L);
        if (roomId > 0L) {
            MMKV.defaultMMKV().putLong("link_unRoomId", 0L);
            if (mMainHandler != null) {
                mMainHandler.postDelayed(() -> {
                    if (!isFinishing() && !isDestroyed()) {
                        LiveVoiceRoomActivity.start(this, roomId);
                    }
                }, 500);
            }
        }
    }

    /**
     * observeForever delivers results even while the activity is stopped. On success it records
     * whether a custom skin is active and keeps the last non-null page skin. It then picks the bar
     * background: PAG for .pag URLs, an image for other URLs, and a bundled drawable when there is
     * no URL. Finally it re-styles the tabs and copies the module background URL into all five
     * per-page keys.
     */
    private void getBottomIcon(boolean fromSkinEvent) {
        if (mMiscViewModel == null) {
            return;
        }

        mMiscViewModel.getAppSkin().observeForever(resp -> {
            if (resp.succeed() && resp.getData() != null) {
                SkinConfigBean.PageSkinConfig pageSkinConfig = resp.getData().getPageSkinConfig();
                hadSkinConfig = !resp.getData().getDefaultSkin();

                if (pageSkinConfig != null) {
                    this.mIconInfo = pageSkinConfig;
                }

                if (sdvTabBg != null && pagViewTabBg != null) {
                    if (mIconInfo != null && !TextUtils.isEmpty(mIconInfo.getBgUrl())) {
                        if (mIconInfo.getBgUrl().contains(".pag")) {
                            sdvTabBg.setVisibility(View.GONE);
                            pagViewTabBg.setVisibility(View.VISIBLE);
                            ResourceExtKt.loadUrl(pagViewTabBg, this, mIconInfo.getBgUrl());
                        } else {
                            pagViewTabBg.setVisibility(View.GONE);
                            sdvTabBg.setVisibility(View.VISIBLE);
                            ExtKt.loadNoHolder(sdvTabBg, mIconInfo.getBgUrl());
                        }
                    } else {
                        pagViewTabBg.setVisibility(View.GONE);
                        sdvTabBg.setVisibility(View.VISIBLE);
                        ExtKt.loadRes(sdvTabBg, R.drawable.bg_layer_home_tab_default);
                    }
                }


                if (mainSvHome != null) {
                    // Replays the last selection from the select* fields so the new icons and
                    // colours appear at once.
                    setSelectTabStatus(selectHome, selectLive, selectDynamic, selectMsg, selectMy);
                }

                String url = resp.getData().getModuleBgUrl();
                AppConfigSharedPreferences.setAppInfoString(this, AppConfigSharedPreferences.SP_HOME_BG, url);
                AppConfigSharedPreferences.setAppInfoString(this, AppConfigSharedPreferences.SP_LIVE_BG, url);
                AppConfigSharedPreferences.setAppInfoString(this, AppConfigSharedPreferences.SP_SQUARE_BG, url);
                AppConfigSharedPreferences.setAppInfoString(this, AppConfigSharedPreferences.SP_MESSAGE_BG, url);
                AppConfigSharedPreferences.setAppInfoString(this, AppConfigSharedPreferences.SP_MINE_BG, url);
                // Only a skin change notifies the pages to reload their backgrounds from the keys
                // written above.
                if (fromSkinEvent) {
                    EventBus.getDefault().post(new CommonEvent<>(EventType.SKIN_MODULE_BG, new SkinModuleBgEvent()));
                }
            }
        });
    }

    private void selectTabByRequest() {
        // A DEFAULT_MAIN_TAB cached in KV takes priority. Otherwise requestDefaultMainTab asks the
        // server, and its callback applies the answer.
        int defaultTab = KV.getInt(AppConfigSharedPreferences.DEFAULT_MAIN_TAB, -1);
        if (defaultTab != -1) {
            setSelectTabByRequest(defaultTab);
            return;
        }
        MiscInfoKt.requestDefaultMainTab(this, tab -> {
            setSelectTabByRequest(tab);
            return null;
        });
    }

    /**
     * Switches through runOnUiThread because the request callback may arrive on another thread. A
     * value outside 0–4, such as -1 or 7, falls back to home.
     */
    private void setSelectTabByRequest(int tab) {
        rlParentVisible();
        runOnUiThread(() -> {
            if (tab == TAB_HOME) {
                switchToFragment(fragmentHome);
            } else if (tab == TAB_LIVE) {
                switchToFragment(fragmentLive);
            } else if (tab == TAB_DYNAMIC) {
                switchToFragment(fragmentDynamic);
            } else if (tab == TAB_MSG) {
                switchToFragment(fragmentMsg);
            } else if (tab == TAB_MY) {
                switchToFragment(fragmentPersonal);
            } else {
                switchToFragment(fragmentHome);
            }
        });
    }

    private void rlParentVisible() {
        if (rlParent != null) {
            rlParent.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A running instance receives new intents here instead of through initViews, so it uses
        // the jump path rather than splashJump.
        jump(intent);
    }

    /**
     * 检测跳转到聊天tab页面
     */
    private void checkChatTab() {
        switchToFragment(fragmentMsg);
    }

    /**
     * onNewIntent 时跳转
     */
    private void jump(Intent mIntent) {
        try {
            if (mIntent.getExtras() != null) {

                final String message = mIntent.getExtras().getString("messageInfo", "");
                final String popoUrl = mIntent.getExtras().getString("popoUrl", "");
                LogUtil.i("Push", "jump from MainActivity.newIntent -> popoUrl = " + popoUrl);
                final String recallId = mIntent.getExtras().getString("recallId", "");

                //先跳聊天页面, 再跳其他页面
                if (!TextUtils.isEmpty(message)) {
                    checkChatTab();
                }
                //跳其他页面
                jumpWith(popoUrl);
                if (!TextUtils.isEmpty(recallId)) {
                    recallTrack(recallId);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 开屏启动 跳转路由
     */
    private void splashJump(Intent mIntent) {
        try {
            if (mIntent.getExtras() != null) {
                final String popoUrl = mIntent.getExtras().getString("popoUrl", "");
                LogUtil.i("Push", "Main->initViews->splashJump: getIntent popoUrl = " + popoUrl);
                String linkUrl = mIntent.getExtras().getString("LinkUrl", "");
                LogUtil.i("Push", "Main->initViews->splashJump: getIntent linkUrl = " + linkUrl);
                if (linkUrl.isEmpty()) {
                    linkUrl = AppConfigSharedPreferences.getAppInfoString(this, "SplashLinkUrl", "");
                    LogUtil.i("Push", "Main->initViews->splashJump: linkUrl.isEmpty() -> reset getAppInfoString.SplashLinkUrl = " + linkUrl);
                }
                final String recallId = mIntent.getExtras().getString("recallId", "");

                //跳其他页面
                jumpWith(popoUrl);
                jumpWith(linkUrl);
                AppConfigSharedPreferences.setAppInfoString(this, "SplashLinkUrl", "");
                //消息召回数据追踪
                if (!TextUtils.isEmpty(recallId)) {
                    recallTrack(recallId);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An empty URL does nothing. In youth mode the route is blocked and a toast is shown.
     * Otherwise the entry origin is set to SPLASH before PageRouter opens the URL.
     */
    private void jumpWith(String popoUrl) {
        if (!TextUtils.isEmpty(popoUrl)) {
            if (!UserInfoSharedPreferences.getAppInfoBoolean(this, UserInfoSharedPreferences.IS_YOUTH, false)) {
                EnterInfoCollectKt.setCurrOriginInfo(new EnterInfo(EnterOriginType.SPLASH, 0L, ""));
                PageRouter.jump(this, popoUrl);
            } else {
                ExtKt.toast(getString(R.string.youth_model_tip_2));
            }

        }
    }

    /**
     * 消息路由数据追踪
     */
    private void recallTrack(String recallId) {
        if (TextUtils.isEmpty(recallId)) {
            return;
        }
        if (null == mMiscViewModel) {
            mMiscViewModel = new ViewModelProvider(this).get(MiscViewModel.class);
        }
        mMiscViewModel.recallEventCollect(recallId).observe(this, resp -> {
        });
    }

    /**
     * Last state applied by setSelectTabStatus, one flag per tab. getBottomIcon replays them when
     * a new skin arrives.
     */
    private boolean selectHome;
    private boolean selectLive;
    private boolean selectDynamic;
    private boolean selectMsg;
    private boolean selectMy;

    /**
     * 选中状态
     */
    private void setSelectTabStatus(boolean selectHome, boolean selectLive, boolean selectDynamic, boolean selectMsg, boolean selectMy) {
        if (selectHome) {
            if (mIconInfo != null && mIconInfo.getHome() != null && !TextUtils.isEmpty(mIconInfo.getHome().getSelectedUrl())) {
                if (TextUtils.isEmpty(mIconInfo.getTextColour())) {
                    tvTabHome.setTextColor(ContextCompat.getColor(this, R.color.color_e5297f));
                } else {
                    // parseColor gets the bundled colour as its fallback argument.
                    tvTabHome.setTextColor(ExtKt.parseColor(mIconInfo.getTextColour(), R.color.color_e5297f));
                }
                setTabOn(0, hadSkinConfig);
                AnimExtKt.startAnimOnceUrl(mainSvHome, mIconInfo.getHome().getSelectedUrl());
            } else {
                tvTabHome.setTextColor(ContextCompat.getColor(this, R.color.color_e5297f));
                setTabOn(0);
                AnimExtKt.startAnimOnceUri(mainSvHome, ResourceExtKt.getResourceToUri2(this, R.drawable.home_anim_checked));
            }


            this.selectHome = true;
            setRedPacketViewVisible(TAB_HOME);
            setEntertainFloatViewVisible(true);
        } else {
            if (mIconInfo != null && mIconInfo.getHome() != null && !TextUtils.isEmpty(mIconInfo.getHome().getUnSelectedUrl())) {
                if (TextUtils.isEmpty(mIconInfo.getUnSelectTextColour())) {
                    tvTabHome.setTextColor(ContextCompat.getColor(this, R.color.text_99));
                } else {
                    tvTabHome.setTextColor(ExtKt.parseColor(mIconInfo.getUnSelectTextColour(), R.color.text_99));
                }
                setTabOff(0, hadSkinConfig);
                AnimExtKt.startAnimOnceUrl(mainSvHome, mIconInfo.getHome().getUnSelectedUrl());
            } else {
                tvTabHome.setTextColor(ContextCompat.getColor(this, R.color.text_99));
                setTabOff(0);
                mainSvHome.setImageResource(R.drawable.main_ic_home);
            }
            this.selectHome = false;
        }
        if (selectLive) {
            if (mIconInfo != null && mIconInfo.getLive() != null && !TextUtils.isEmpty(mIconInfo.getLive().getSelectedUrl())) {
                if (TextUtils.isEmpty(mIconInfo.getTextColour())) {
                    tvTabLive.setTextColor(ContextCompat.getColor(this, R.color.color_e5297f));
                } else {
                    tvTabLive.setTextColor(ExtKt.parseColor(mIconInfo.getTextColour(), R.color.color_e5297f));
                }
                setTabOn(1, hadSkinConfig);
                AnimExtKt.startAnimOnceUrl(mainSvLive, mIconInfo.getLive().getSelectedUrl());
            } else {
                tvTabLive.setTextColor(ContextCompat.getColor(this, R.color.color_e5297f));
                setTabOn(1);
                AnimExtKt.startAnimOnceUri(mainSvLive, ResourceExtKt.getResourceToUri2(this, R.drawable.live_anim_checked));
            }
            this.selectLive = true;
            setRedPacketViewVisible(TAB_LIVE);
            setEntertainFloatViewVisible(false);
        } else {
            if (mIconInfo != null && mIconInfo.getLive() != null && !TextUtils.isEmpty(mIconInfo.getLive().getUnSelectedUrl())) {
                if (TextUtils.isEmpty(mIconInfo.getUnSelectTextColour())) {
                    tvTabLive.setTextColor(ContextCompat.getColor(this, R.color.text_99));
                } else {
                    tvTabLive.setTextColor(ExtKt.parseColor(mIconInfo.getUnSelectTextColour(), R.color.text_99));
                }
                setTabOff(1, hadSkinConfig);
                AnimExtKt.startAnimOnceUrl(mainSvLive, mIconInfo.getLive().getUnSelectedUrl());
            } else {
                tvTabLive.setTextColor(ContextCompat.getColor(this, R.color.text_99));
                setTabOff(1);
                mainSvLive.setImageResource(R.drawable.main_ic_live);
            }
            this.selectLive = false;
        }
        if (selectDynamic) {
            if (mIconInfo != null && mIconInfo.getSquare() != null && !TextUtils.isEmpty(mIconInfo.getSquare().getSelectedUrl())) {
                if (TextUtils.isEmpty(mIconInfo.getTextColour())) {
                    tvTabDynamic.setTextColor(ContextCompat.getColor(this, R.color.color_e5297f));
                } else {
                    tvTabDynamic.setTextColor(ExtKt.parseColor(mIconInfo.getTextColour(), R.color.color_e5297f));
                }
                setTabOn(2, hadSkinConfig);
                AnimExtKt.startAnimOnceUrl(mainSvDynamic, mIconInfo.getSquare().getSelectedUrl());
                // Hides the dynamic badge while its tab is selected; the unselected branch below
                // shows it again.
                mUnreadCountFlDynamic.setVisibility(View.GONE);
            } else {
                tvTabDynamic.setTextColor(ContextCompat.getColor(this, R.color.color_e5297f));
                setTabOn(2);
                AnimExtKt.startAnimOnceUri(mainSvDynamic, ResourceExtKt.getResourceToUri2(this, R.drawable.dynamic_anim_checked));
                mUnreadCountFlDynamic.setVisibility(View.GONE);
            }
            this.selectDynamic = true;
            setRedPacketViewVisible(TAB_DYNAMIC);
            setEntertainFloatViewVisible(false);
        } else {
            if (mIconInfo != null && mIconInfo.getSquare() != null && !TextUtils.isEmpty(mIconInfo.getSquare().getUnSelectedUrl())) {
                if (TextUtils.isEmpty(mIconInfo.getUnSelectTextColour())) {
                    tvTabDynamic.setTextColor(ContextCompat.getColor(this, R.color.text_99));
                } else {
                    tvTabDynamic.setTextColor(ExtKt.parseColor(mIconInfo.getUnSelectTextColour(), R.color.text_99));
                }
                setTabOff(2, hadSkinConfig);
                AnimExtKt.startAnimOnceUrl(mainSvDynamic, mIconInfo.getSquare().getUnSelectedUrl());
                mUnreadCountFlDynamic.setVisibility(View.VISIBLE);
            } else {
                tvTabDynamic.setTextColor(ContextCompat.getColor(this, R.color.text_99));
                setTabOff(2);
                mainSvDynamic.setImageResource(R.drawable.main_ic_dynamic);
                mUnreadCountFlDynamic.setVisibility(View.VISIBLE);
            }
            this.selectDynamic = false;
        }
        if (selectMsg) {
            if (mIconInfo != null && mIconInfo.getMessage() != null && !TextUtils.isEmpty(mIconInfo.getMessage().getSelectedUrl())) {
                if (TextUtils.isEmpty(mIconInfo.getTextColour())) {
                    tvTabMsg.setTextColor(ContextCompat.getColor(this, R.color.color_e5297f));
                } else {
                    tvTabMsg.setTextColor(ExtKt.parseColor(mIconInfo.getTextColour(), R.color.color_e5297f));
                }
                setTabOn(3, hadSkinConfig);
                AnimExtKt.startAnimOnceUrl(mainSvMsg, mIconInfo.getMessage().getSelectedUrl());
                mUnreadCountFl.setVisibility(View.GONE);
            } else {
                tvTabMsg.setTextColor(ContextCompat.getColor(this, R.color.color_e5297f));
                setTabOn(3);
                AnimExtKt.startAnimOnceUri(mainSvMsg, ResourceExtKt.getResourceToUri2(this, R.drawable.message_anim_checked));
                mUnreadCountFl.setVisibility(View.GONE);
            }
            this.selectMsg = true;
            setRedPacketViewVisible(TAB_MSG);
            setEntertainFloatViewVisible(false);
        } else {
            if (mIconInfo != null && mIconInfo.getMessage() != null && !TextUtils.isEmpty(mIconInfo.getMessage().getUnSelectedUrl())) {
                if (TextUtils.isEmpty(mIconInfo.getUnSelectTextColour())) {
                    tvTabMsg.setTextColor(ContextCompat.getColor(this, R.color.text_99));
                } else {
                    tvTabMsg.setTextColor(ExtKt.parseColor(mIconInfo.getUnSelectTextColour(), R.color.text_99));
                }
                setTabOff(3, hadSkinConfig);
                AnimExtKt.startAnimOnceUrl(mainSvMsg, mIconInfo.getMessage().getUnSelectedUrl());
                mUnreadCountFl.setVisibility(View.VISIBLE);
            } else {
                tvTabMsg.setTextColor(ContextCompat.getColor(this, R.color.text_99));
                setTabOff(3);
                mainSvMsg.setImageResource(R.drawable.main_ic_msg);
                mUnreadCountFl.setVisibility(View.VISIBLE);
            }
            this.selectMsg = false;
        }
        if (selectMy) {
            if (mIconInfo != null && mIconInfo.getMine() != null && !TextUtils.isEmpty(mIconInfo.getMine().getSelectedUrl())) {
                if (TextUtils.isEmpty(mIconInfo.getTextColour())) {
                    tvTabMy.setTextColor(ContextCompat.getColor(this, R.color.color_e5297f));
                } else {
                    tvTabMy.setTextColor(ExtKt.parseColor(mIconInfo.getTextColour(), R.color.color_e5297f));
                }
                setTabOn(4, hadSkinConfig);
                AnimExtKt.startAnimOnceUrl(mainSvMy, mIconInfo.getMine().getSelectedUrl());
            } else {
                tvTabMy.setTextColor(ContextCompat.getColor(this, R.color.color_e5297f));
                setTabOn(4);
                AnimExtKt.startAnimOnceUri(mainSvMy, ResourceExtKt.getResourceToUri2(this, R.drawable.my_anim_checked));
            }
            this.selectMy = true;
            setRedPacketViewVisible(TAB_MY);
            setEntertainFloatViewVisible(false);
        } else {
            if (mIconInfo != null && mIconInfo.getMine() != null && !TextUtils.isEmpty(mIconInfo.getMine().getUnSelectedUrl())) {
                if (TextUtils.isEmpty(mIconInfo.getUnSelectTextColour())) {
                    tvTabMy.setTextColor(ContextCompat.getColor(this, R.color.text_99));
                } else {
                    tvTabMy.setTextColor(ExtKt.parseColor(mIconInfo.getUnSelectTextColour(), R.color.text_99));
                }
                setTabOff(4, hadSkinConfig);
                AnimExtKt.startAnimOnceUrl(mainSvMy, mIconInfo.getMine().getUnSelectedUrl());
            } else {
                tvTabMy.setTextColor(ContextCompat.getColor(this, R.color.text_99));
                setTabOff(4);
                mainSvMy.setImageResource(R.drawable.main_ic_my);
            }
            this.selectMy = false;
        }

    }

    private void setTabOff(int index) {
        setTabOff(index, false);
    }

    /**
     * Looks up the tab's group and sets its icon to 35×35 dp. An index outside 0–4 has no group
     * and is ignored.
     */
    private void setTabOff(int index, boolean hadSkinConfig) {
        Triple<ImageView, TextView, Guideline> group = getGroupByType(index);
        if (group == null) {
            return;
        }
        setTabSize(group.getFirst(), DensityUtil.dp2px(35), DensityUtil.dp2px(35));
    }

    private void setTabOn(int index) {
        setTabOn(index, false);
    }

    /**
     * Uses the same 35 dp size as setTabOff, so selection changes the icon image and colour but
     * not the icon size.
     */
    private void setTabOn(int index, boolean hadSkinConfig) {
        Triple<ImageView, TextView, Guideline> group = getGroupByType(index);
        if (group == null) {
            return;
        }
        setTabSize(group.getFirst(), DensityUtil.dp2px(35), DensityUtil.dp2px(35));
    }

    /**
     * Writes both dimensions into the existing layout params and sets them again so the view
     * re-lays itself out.
     */
    private void setTabSize(ImageView view, int width, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = height;
        params.width = width;
        view.setLayoutParams(params);
    }

    /**
     * Returns the icon, label and guideline for a tab index. Indexes 0 to 4 match the TAB_*
     * constants, so 2 gives the dynamic tab. Any other index returns null.
     */
    private Triple<ImageView, TextView, Guideline> getGroupByType(int index) {
        if (index == 0) {
            return new Triple(mainSvHome, tvTabHome, findViewById(R.id.guideHome));
        } else if (index == 1) {
            return new Triple(mainSvLive, tvTabLive, findViewById(R.id.guideLive));
        } else if (index == 2) {
            return new Triple(mainSvDynamic, tvTabDynamic, findViewById(R.id.guideDynamic));
        } else if (index == 3) {
            return new Triple(mainSvMsg, tvTabMsg, findViewById(R.id.guideMsg));
        } else if (index == 4) {
            return new Triple(mainSvMy, tvTabMy, findViewById(R.id.guideMy));
        }
        return null;
    }

    /**
     * Clones the constraints of the icon's parent, which must be a ConstraintLayout or the cast
     * throws. It adds the given connection, centres the icon horizontally with a bottom margin,
     * pins the label's bottom to the group's guideline, and applies the set back to the parent.
     */
    private void applyTabConstraints(Triple<ImageView, TextView, Guideline> group, int iconBottomMargin, int startId, int startSide, int endId, int endSide) {

        ConstraintLayout parent = (ConstraintLayout) group.getFirst().getParent();
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(parent);

        constraintSet.connect(startId, startSide, endId, endSide);

        // 设置图标约束 - 水平居中，底部间距
        constraintSet.connect(group.getFirst().getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
        constraintSet.connect(group.getFirst().getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);
        constraintSet.setMargin(group.getFirst().getId(), ConstraintSet.BOTTOM, iconBottomMargin);

        // 设置文字约束 - 底部贴辅助线
        constraintSet.connect(group.getSecond().getId(), ConstraintSet.BOTTOM, group.getThird().getId(), ConstraintSet.BOTTOM);
        constraintSet.connect(group.getSecond().getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
        constraintSet.connect(group.getSecond().getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);

        // 应用约束
        constraintSet.applyTo(parent);
    }

    /**
     * 切换fragment
     */
    private void switchToFragment(String tag) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment == null) {
            //否则就是要重新创建
            if (tag.equals(fragmentHome)) {
                fragment = EntertainMainFragment.Companion.newInstance();
            } else if (tag.equals(fragmentLive)) {
                fragment = LiveListFragment.newInstance();
            } else if (tag.equals(fragmentDynamic)) {
                fragment = DynamicSquareFragment.Companion.newInstance();
            } else if (tag.equals(fragmentMsg)) {
                fragment = MsgFragmentFull.Companion.newInstance(false);
            } else if (tag.equals(fragmentPersonal)) {
                fragment = MyFragment.newInstance();
            }
            try {
                // Exceptions from either commit are swallowed. commitAllowingStateLoss lets a
                // switch run even after onSaveInstanceState, though such a change may not survive
                // a restore.
                fragmentManager.beginTransaction().add(R.id.fl_activity_container, fragment, tag).hide(fragment).commitAllowingStateLoss();
            } catch (Exception e) {

            }
        }
        try {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            if (fragment != null && fragment != currentFragment) {
                if (currentFragment != null) {
                    ft.hide(currentFragment);
                }
                ft.show(fragment).commitAllowingStateLoss();
            }
        } catch (Exception e) {

        }

        currentFragment = fragment;

        if (tag.equals(fragmentHome)) {
            currentTab = TAB_HOME;
            mLiveTabChecked = false;
            setSelectTabStatus(true, false, false, false, false);
        } else if (tag.equals(fragmentLive)) {
            currentTab = TAB_LIVE;
            mLiveTabChecked = true;
            setSelectTabStatus(false, true, false, false, false);
        } else if (tag.equals(fragmentDynamic)) {
            currentTab = TAB_DYNAMIC;
            mLiveTabChecked = false;
            setSelectTabStatus(false, false, true, false, false);
        } else if (tag.equals(fragmentMsg)) {
            currentTab = TAB_MSG;
            mLiveTabChecked = false;
            setSelectTabStatus(false, false, false, true, false);
        } else if (tag.equals(fragmentPersonal)) {
            currentTab = TAB_MY;
            mLiveTabChecked = false;
            setSelectTabStatus(false, false, false, false, true);
        }

        if (currentTab == TAB_DYNAMIC) {
            // On the dynamic tab, hideNoticesInContainer gets true only when the square's inner
            // tab is above 0; getDynamicSquareTab returns -1 when the fragment is missing. On
            // other tabs it gets true for home (0) and live (1). For example, TAB_MSG (3) passes
            // false.
            WorldNoticeViewFactory.INSTANCE.hideNoticesInContainer((ViewGroup) findViewById(android.R.id.content), getDynamicSquareTab() > 0);
        } else {
            WorldNoticeViewFactory.INSTANCE.hideNoticesInContainer((ViewGroup) findViewById(android.R.id.content), currentTab <= 2);
        }
    }

    /**
     * 未选中所有的底部bar
     */
    private void unselectTabs() {
        setSelectTabStatus(false, false, false, false, false);
    }

    @Override
    public void onStop() {
        super.onStop();

        // Read in onResume.
        this.mOnStop = true;

        if (mLiveRedPacketEntranceView != null) {
            mLiveRedPacketEntranceView.onStop();
        }
    }

    /**
     * 返回键
     */
    @Override
    public void onBackPressed() {
        if (System.currentTimeMillis() - mExitTime > 2000) {
            FloatingApplication.getInstance().showToast(R.string.double_click_exit);
            mExitTime = System.currentTimeMillis();
        } else {
            //埋点上报
            TcStatInterface.recordAppEnd();
            finish();
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        EventBus.getDefault().post(new OrientationChangedRefreshEvent());
        EventBus.getDefault().post(new CommonEvent<>(EventType.SKIN_MODULE_BG, new SkinModuleBgEvent()));
    }

    /**
     * A positive id shows a draggable overlay with a spinning cover for a minimised room; zero or
     * less hides it. The overlay and animator are built once and reused while overlayLayer is
     * non-null, and only the cover image is reloaded on each call. A click runs the given listener
     * and then dismisses the overlay.
     */
    private void showFloatView(long unReadCount, String coverUrl, View.OnClickListener onClickListener) {
        if (unReadCount > 0) {
            if (overlayLayer == null) {
                View floatView = LayoutInflater.from(this).inflate(R.layout.gx_layout_float_anchor, null);
                coverView = (RoundImageView) floatView.findViewById(R.id.iv_anchor_cover);

                ExtKt.loadPlay((SimpleDraweeView) floatView.findViewById(R.id.iv_anchor_play));

                // One full turn every 5000 ms at constant speed is about 72 degrees per second,
                // repeated without end until the overlay is rebuilt or onDestroy cancels it.
                if (coverViewRotationAnimator != null) {
                    coverViewRotationAnimator.cancel();
                }
                coverViewRotationAnimator = ObjectAnimator.ofFloat(coverView, "rotation", 0F, 359.0F); // 参数：控件、旋转属性、起始角度、结束角度
                coverViewRotationAnimator.setRepeatCount(ObjectAnimator.INFINITE); // 无限次数
                coverViewRotationAnimator.setDuration(5000); // 5秒一圈
                coverViewRotationAnimator.setInterpolator(new LinearInterpolator()); // 线性匀速
                coverViewRotationAnimator.start();

                // The overlay starts at 90% of the width and 85% of the height and grows from zero
                // alpha and scale to 0.9 alpha and full size. After 3000 ms idle it drops to 0.6
                // alpha and 0.9 scale.
                overlayLayer = new OverlayLayer(this)
                        .setOverlayView(floatView)
                        .setSnapEdge(15)
                        .setOutside(true)
                        .setDefPercentX(0.9f)
                        .setDefPercentY(0.85f)
                        .setDefAlpha(0f)
                        .setDefScale(0f)
                        .setNormalAlpha(0.9f)
                        .setNormalScale(1f)
                        .setLowProfileDelay(3000)
                        .setLowProfileAlpha(0.6f)
                        .setLowProfileScale(0.9f)
                        .setLowProfileIndent(0.5f)
                        .setPaddingLeft(45).setPaddingTop(45)
                        .setPaddingRight(45).setPaddingBottom(75)
                        .setMarginLeft(0).setMarginTop(0)
                        .setMarginRight(0).setMarginBottom(0)
                        .addOnOverlayClickListener((overlay, v) -> {
                            if (onClickListener != null) {
                                onClickListener.onClick(v);
                            }
                            hideFloatView();
                        });
            }

            overlayLayer.show();

            if (coverView != null) {
                GlideLoader.loadImage(this, coverUrl, coverView);
            }
        } else {
            hideFloatView();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        loadWindowList();
        youthView.onResume();
        if (webpDownLoader != null) {
            webpDownLoader.judgeSize();
        }

        if (!UserInfoSharedPreferences.getAppInfoBoolean(this, UserInfoSharedPreferences.IS_YOUTH, false)) {
            if (mOnStop && mLiveTabChecked) {
                mOnStop = false;
            }
            long unReadCount = LiveVoiceManager.Companion.getInstance().getUnRoomId();
            long unReadCountBelovedCalling = BelovedVoiceManager.Companion.getInstance().getRecordId();
            // A minimised voice room takes priority over a beloved call, so only one float view is
            // shown.
            if (unReadCount > 0) {
                showFloatView(unReadCount, LiveVoiceManager.Companion.getInstance().getCoverUrl(), v -> {
                    LiveVoiceEntryData entryData = LiveVoiceManager.Companion.getInstance().getLiveVoiceEntryData();
                    // The room id is read again at click time rather than captured here, so the
                    // room that is minimised when the user taps is the one opened.
                    LiveVoiceRoomActivity.start(this,
                            LiveVoiceManager.Companion.getInstance().getUnRoomId(),
                            false,
                            null,
                            null,
                            entryData != null ? entryData.getRoom() : null);
                });
            } else if (unReadCountBelovedCalling > 0) {
                showFloatView(unReadCountBelovedCalling, BelovedVoiceManager.Companion.getInstance().getCoverUrl(), v -> {
                    // 进入亲密呼叫界面
                    BelovedCallingActivity.Companion.startFromMain(MainActivity.this, 1, BelovedVoiceManager.Companion.getInstance().getCallAccept());
                });
            }
        }
        checkGoRoom();
        if (mLiveRedPacketEntranceView != null) {
            mLiveRedPacketEntranceView.onResume();
        }
        VideoPreviewControllerKt.resume();
    }

    /**
     * Dismisses the overlay and forgets it, so the next showFloatView builds a fresh one. onPause
     * calls this, so the overlay exists only between onResume and onPause.
     */
    public void hideFloatView() {
        if (overlayLayer != null) {
            overlayLayer.dismiss();
            overlayLayer = null;
        }
    }

    public void hideBelovedVoiceMinimizeView() {

    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in initVariables when the activity is recreated.
        outState.putInt("currentTab", currentTab);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1303) {
            boolean isAllGranted = true;

            // 判断是否所有的权限都已经授予了
            for (int i = 0; i < grantResults.length; i++) {
                // -1 is PackageManager.PERMISSION_DENIED, so a single denied entry is enough to
                // show the dialog.
                if (grantResults[i] == -1) {
                    isAllGranted = false;
                }
            }
            if (!isAllGranted) {
                showPermissionDialog();
            }
        }
    }

    // 显示缺失权限提示
    public void showPermissionDialog() {
        // Built once and reused. Its button dismisses the dialog and opens the app's system
        // settings page.
        if (livePermissionDialog == null) {
            livePermissionDialog = new LivePermissionDialog(this, v -> {
                livePermissionDialog.dismiss();
                AppUtil.goSettingPage(this);
            });
        }

        livePermissionDialog.showDialogComm();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Keeps the overlay from staying on screen while another activity is in front.
        hideFloatView();
    }

    @Override
    public void onDestroy() {
        // Stops the handler first so delayed jumps cannot run on a dead activity, then tears down
        // the overlay and its animator. Agora channels, the voice room, RTC and the game SDK are
        // released before super.onDestroy. The float group view, the 1v1 float, EventBus registration, IM topics,
        // IM client and window chain are released after it.
        if (mMainHandler != null) {
            mMainHandler.removeCallbacksAndMessages(null);
            mMainHandler = null;
        }

        if (coverView != null) {
            coverView.clearAnimation();
        }
        coverView = null;
        if (coverViewRotationAnimator != null && coverViewRotationAnimator.isRunning()) {
            coverViewRotationAnimator.removeAllListeners();
            coverViewRotationAnimator.cancel();
        }
        coverViewRotationAnimator = null;
        hideFloatView();

        AgoraAgentDelegate.INSTANCE.leaveChannelEx();

        AgoraPreviewAgent.getInstance().destroyAgora();
        LiveVoiceManager.Companion.getInstance().onDestroyLiveVoice(this);

        RtcExtKt.destroy();

        CFGameSDK.releaseSDK();
        LogUtil.d("agoraCFGameSDK", "releaseSDK-mainActivity:onDestroy");
        super.onDestroy();

        if (floatGroupView != null) {
            floatGroupView.destroy();
        }
        if (entertainFloatView != null) {
            entertainFloatView.destroy();
        }

        EventBus.getDefault().unregister(this);

        TopicSubscriber.unsubChatTopic();
        TopicSubscriber.unsubAppTopic();

        IMClient.quit();
        LogUtil.d("mainAc", "onDestroy--unsubChat-unsubApp");

        if (chain != null) {
            chain.reset();
            chain = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMobileControlEvent(MobileControlEvent event) {
        if (floatGroupView != null) {
            floatGroupView.updateRichRatio(event.getMobileControl());
        }
    }

    /**
     * Pop-up window chain built by loadWindowList from the first response with a list. Later
     * onResume calls resume it instead of fetching again, and onDestroy resets it.
     */
    IChain<WindowInfo> chain;

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void skinUsing(CommonEvent<SkinUsingEvent> event) {
        if (event != null && EventType.SKIN_USING == event.getType()) {
            getBottomIcon(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onKickMessage(KickEvent event) {
        if (new IMSettingsRepo().load().getClientId().equals(event.getClientId())) {
            onKick();
        }
    }

    /**
     * Opens login with a KICK logout reason and finishes this activity.
     */
    private void onKick() {
        LogoutInfo info = new LogoutInfo();
        info.setType(LogoutInfo.Type.KICK.name());
        info.setContent(getString(R.string.error_code_kick_output));
        startActivity(LoginActivity.newIntent(this, info));
        finish();
    }

    /**
     * The loading flag blocks duplicate requests while a progress dialog is shown. On S_OK with
     * data, mLiveTabChecked is cleared and the push activity starts with the LivePrepare extra.
     * Any other code shows the server's message.
     */
    private void loadLivePrepareConfig() {
        if (loading) {
            return;
        }
        loading = true;
        showDialog();
        mLiveViewModel.prepare().observe(this, resp -> {
            loading = false;
            cancelDialog();
            switch (resp.getCode()) {
                case S_OK: {
                    LivePrepare data = resp.getData();
                    if (data != null) {
                        mLiveTabChecked = false;
                        startActivity(new Intent(this, LivePushActivity.class).putExtra("livePrepare", data));
                    }
                    break;
                }
                default:
                    FloatingApplication.getInstance().showToast(resp.getMsg());
                    break;
            }
        });
    }

    /**
     * Appends three local entries (NOTICE, WEBP and RANK_POP) after the server's items, registers
     * the window handlers, then calls next to start the chain. A null list leaves chain null, so
     * the next onResume asks again.
     */
    private void loadWindowList() {
        if (chain != null) {
            chain.resume();
            return;
        }

        mMiscViewModel.getWindowList().observe(this, resp -> {
            List<WindowInfo> data = resp.getData();
            if (data != null) {
                data.add(new WindowInfo("", "NOTICE"));
                data.add(new WindowInfo("", "WEBP"));
                data.add(new WindowInfo("", "RANK_POP"));

                chain = new DefaultChain(data, this);
                chain.register(new GuideWindow())
                        .register(new VersionWindow())
                        .register(new YouthModeWindow(() -> {
                            showVip();
                        }))
                        .register(new SignWindow())
                        .register(new NoticeWindow())
                        .register(new BoxWindow())
                        .register(new WebpPreloadWindow())
                        .register(new RankPopWindow())
                        .next();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveChatMessage(ChatMessageEvent event) {
        if (event.getType() == ChatMessageEvent.EVENT_TYPE_RECEIVE_MSG_OUT_CHAT) {
            chatViewModel.fetchUnreadCount();
        } else if (event.getType() == ChatMessageEvent.EVENT_TYPE_UNREAD_COUNT_LOCAL) {
            chatViewModel.fetchUnreadCount();
        } else if (event.getType() == ChatMessageEvent.EVENT_TYPE_LIST_LOCAL || event.getType() == ChatMessageEvent.EVENT_TYPE_LIST_LOCAL_DESTROY_VIEW) {
            chatViewModel.fetchUnreadCount();
        }

        YoYoChatMsg chatMsg = event.getYoYoChatMsg();
        if (chatMsg != null) {
            PayloadType.USER_TEXT_LINK.name().equals(chatMsg.getPayLoadType());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onReceiveLiveMessage(PayloadWrapper wrapper) {
        switch (wrapper.getPayloadType()) {
            case ROOM_INFO_CHANGE: {
                // 房间封面变化时刷新悬浮窗封面
                RoomInfo roomInfo = ((LinkerRoomInfoChangeIM) wrapper.getPayload()).getRoomInfo();
                // Reloads the overlay cover only when the room's new cover differs from the one
                // LiveVoiceManager holds and the overlay's cover view exists.
                if (!LiveVoiceManager.Companion.getInstance().getCoverUrl().equals(roomInfo.getCoverUrl()) && coverView != null) {
                    GlideLoader.loadImage(this, roomInfo.getCoverUrl(), coverView);
                }
                break;
            }
            case LIVE_VOICE_INVITE:
                // The invite dialog appears only while the linker room is minimised.
                if (LiveLinkerManager.Companion.getInstance().getMini()) {
                    showLianMaiInviteDialog();
                }
                break;
            case ULIVE_VOICE_INVITE:
                // For union invites, both the minimised state and payload type 1 are required.
                if (LiveUnionLinkerManager.Companion.getInstance().getMini()
                        && ((ULiveVoiceInvite) wrapper.getPayload()).getType() == 1) {
                    showLianMaiInviteDialog();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 系统推送消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onSystemNotifyMessage(SystemNotifyEvent event) {
        if (event.getType() == SystemNotifyEvent.SYSTEM_RECOMMEND_ANCHOR) {
            //推荐主播
            this.data = event.getData();
            // When showVip has already run, the dialog is shown now; otherwise only the flag is
            // set. Since dialog is never cleared after being shown, this path shows at most one
            // recommend dialog per activity instance.
            if (isShowRecommendAnchor) {
                if (data != null) {
                    if (dialog == null) {
                        showRecommendAnchorDialog(data);
                    }
                }
            } else {
                if (data != null) {
                    if (dialog == null) {
                        isShowRecommendAnchor = true;
                    }
                }
            }
        } else if (event.getType() == SystemNotifyEvent.SYSTEM_SAY_HELLO) {
            final Activity current = FloatingApplication.getInstance().getActivity();
            final YoYoChatMsg chatMsg = event.getMsg();
            //推荐消息
            if (current != null && chatMsg != null && !(current instanceof LiveBaseActivity)) {
                BaseActivity activity = (BaseActivity) current;
                activity.showNoticeSayHelloDialog(chatMsg);
            }
        } else if (event.getType() == SystemNotifyEvent.SYSTEM_RETURN_PACKAGE) {
            //回流包
            showReturnPackageDialog(event.getReturnPackage());
        } else if (SystemNotifyEvent.SYSTEM_VIP_DAILY_NOTICE == event.getType()) {
            mLiveVipDailyNotice = event.getLiveVipDailyNotice();
            // The notice is stored first so that showVip can use it if it runs later.
            if (isShowVipReward) {
                showVipRewardDialog(mLiveVipDailyNotice);
            } else {
                isShowVipReward = true;
            }
        }
    }

    /**
     * Returns early if the previous dialog is still added. Otherwise it builds a new one with the
     * data, clears the handshake flag and shows it. Choosing an anchor opens its URL and dismisses
     * the dialog.
     */
    private void showRecommendAnchorDialog(ChatRecommendAnchor chatRecommendAnchor) {
        RecommendAnchorDialog fragment = this.dialog;
        if (fragment != null && fragment.isAdded()) {
            return;
        }
        dialog = new RecommendAnchorDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", chatRecommendAnchor);
        dialog.setArguments(bundle);
        dialog.setOnRecommendAnchorListener(url -> {
            PageRouter.jump(MainActivity.this, url);
            dialog.dismiss();
        });
        isShowRecommendAnchor = false;
        dialog.show(getSupportFragmentManager(), "anchorMoreDialog");
    }

    /**
     * 回流包
     */
    public void showReturnPackageDialog(ChatReturnPackage chatReturnPackage) {
        if (chatReturnPackage == null) {
            return;
        }
        if (chatReturnPackage.isSignStatus()) {
            if (this.returnPackageShowDialog != null) {
                this.returnPackageShowDialog.dismiss();
            }
            returnPackageShowDialog = new ReturnPackageShowDialog();
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", chatReturnPackage);
            returnPackageShowDialog.setArguments(bundle);
            returnPackageShowDialog.setOnEnterDialogListener(new ReturnPackageShowDialog.OnEnterDialogListener() {
                @Override
                public void clickEnterLive(String url) {
                    PageRouter.jump(MainActivity.this, url);
                    MobAgent.pushClickHomeReturnGiftLive(MainActivity.this);
                }
            });
            returnPackageShowDialog.show(getSupportFragmentManager(), "anchorMoreDialog");
        }
        User user = UserManager.getInstance().getUser();
        if (null == user) {
            user = new UserRepo().load();
        }

        if (null != user) {
            UserManager.getInstance().setUser(user);
            AppConfigSharedPreferences.setAppInfoLong(MainActivity.this, AppConfigSharedPreferences.USER_ID, user.getUid());
        }
        AppConfigSharedPreferences.setAppInfoBoolean(MainActivity.this, AppConfigSharedPreferences.IS_RETURN_PACKAGE, true);
        AppConfigSharedPreferences.setAppInfoString(MainActivity.this, AppConfigSharedPreferences.RETURN_PACKAGE_DATA, new Gson().toJson(chatReturnPackage));
        // Stores an empty string rather than null when the package has no photo URL.
        AppConfigSharedPreferences.setAppInfoString(MainActivity.this, AppConfigSharedPreferences.RETURN_PACKAGE_URL, TextUtils.isEmpty(chatReturnPackage.getPhotoUrl()) ? "" : chatReturnPackage.getPhotoUrl());
        AppConfigSharedPreferences.setAppInfoLong(MainActivity.this, AppConfigSharedPreferences.RETURN_PACKAGE_TIME, System.currentTimeMillis());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Shows the new-user red-packet web dialog only when the response succeeds with status 1,
     * passing the user's name and head image.
     */
    private void getUserReceiveRedpack() {
        mRedPacketViewModel.isReceive().observe(this, response -> {
            if (response.succeed()) {
                UserRedPacketInfo data = response.getData();
                if (data != null) {
                    int status = data.getStatus();
                    if (status == 1) {
                        // 新人红包，弹框
                        RedPacketWebViewDialog.newInstance(UrlConfig.REDPACK_URL + "register-drp.html", data.getName(), data.getHead()).
                                show(getSupportFragmentManager(), "redPacketWebViewDialog");
                    }
                }
            }
        });
    }

    /**
     * 显示新人红包
     */
    private void showNewUserRedPacket() {
        getUserReceiveRedpack();
    }

    /**
     * 显示未读数
     */
    private void showUnreadCount(AppCompatTextView unreadCountTv, int count) {
        if (count > 0) {
            unreadCountTv.setVisibility(View.VISIBLE);
            if (count > 99) {
                unreadCountTv.setText("99+");
            } else {
                unreadCountTv.setText(count + "");
            }

        } else {
            unreadCountTv.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the inner tab index of the dynamic square fragment, or -1 when it has not been
     * created.
     */
    public int getDynamicSquareTab() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(fragmentDynamic);
        if (fragment instanceof DynamicSquareFragment) {
            return ((DynamicSquareFragment) fragment).getCurrentTab();
        }

        return -1;
    }

    /**
     * 60 × 1000 = 60 000 ms, one minute.
     */
    public int getInterval() {
        return 60 * 1000;
    }

    /**
     * 连麦请求
     */
    private void showLianMaiInviteDialog() {
        mLianMaiInviteDialog = LianMaiInviteDialog.newInstance(FloatingApplication.getInstance().anchorUid, FloatingApplication.getInstance().liveId);
        mLianMaiInviteDialog.setIInviteListener(token -> {
            EventBus.getDefault().post(new CommonEvent<>(EventType.LiveLianMaiInviteAccept, token));
        });
        mLianMaiInviteDialog.show(getSupportFragmentManager(), "LianMaiInviteMainDialog");
    }

    /**
     * The entrance view is shown only on home and live (indexes below 2) and outside youth mode;
     * for example, TAB_MSG (3) hides it. The float group view depends only on youth mode.
     */
    private void setRedPacketViewVisible(int currentTab) {
        int vis = (currentTab < TAB_DYNAMIC) ? View.VISIBLE : View.GONE;
        if (mLiveRedPacketEntranceView != null) {
            mLiveRedPacketEntranceView.setNeedVisible(vis == View.VISIBLE && !UserInfoSharedPreferences.getAppInfoBoolean(this, UserInfoSharedPreferences.IS_YOUTH, false));
        }
        if (floatGroupView != null) {
            floatGroupView.setNeedVisible(!UserInfoSharedPreferences.getAppInfoBoolean(this, UserInfoSharedPreferences.IS_YOUTH, false));
        }
    }

    private void setEntertainFloatViewVisible(boolean isShow) {
        if (entertainFloatView == null) {
            entertainFloatView = new BelovedEntertainFloatView(this);
            entertainFloatView.refreshData();
        }
        entertainFloatView.setNeedVisible(isShow && !UserInfoSharedPreferences.getAppInfoBoolean(this, UserInfoSharedPreferences.IS_YOUTH, false));
    }

    /**
     * Asks the entrance view to refresh its list of red packets.
     */
    private void showRedPacketFloatView() {
        if (mLiveRedPacketEntranceView != null) {
            mLiveRedPacketEntranceView.updateRedPacketTurningList();
        }
    }

    /**
     * Asks the float group view to load its content.
     */
    private void showFloatGroupView() {
        if (floatGroupView != null) {
            floatGroupView.request();
        }
    }

    @Override
    public void setStatusBar(int color, boolean isDark) {
        // The status bar is set up through StatusBarExtKt.immersionBar.
        StatusBarExtKt.immersionBar(this);
    }

    /**
     * The youth-mode side of the two handshakes. If the VIP notice already arrived its dialog is
     * shown, otherwise the flag is set for onSystemNotifyMessage. A recommend dialog is shown only
     * if data is waiting and none has been shown yet; without data the flag is set instead.
     */
    private void showVip() {
        if (isShowVipReward) {
            showVipRewardDialog(mLiveVipDailyNotice);
        } else {
            isShowVipReward = true;
        }
        if (data != null && isShowRecommendAnchor) {
            if (dialog == null) {
                showRecommendAnchorDialog(data);
            }
        } else {
            isShowRecommendAnchor = true;
        }
    }

    /**
     * A null notice or an empty level list shows nothing. The first level item is shown as type 1,
     * and dismissing it shows the second item as type 2 when there is one. Both aim their
     * animation at the centre of the My icon on screen; for example, an icon at (900, 2200) sized
     * 100×100 gives (950, 2250).
     */
    private void showVipRewardDialog(LiveVipDailyNotice notice) {
        if (notice != null) {
            List list = notice.getVipLevelList();
            if (list == null || list.size() == 0) {
                return;
            }
            mVipRewardDialog = new VipRewardDialog();
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", (Serializable) list.get(0));
            bundle.putString("title", notice.getTitle());
            bundle.putInt("type", 1);
            int[] location = {0, 0};
            if (mainSvMy != null) {
                mainSvMy.getLocationOnScreen(location);
                bundle.putInt("animEndX", location[0] + (mainSvMy.getWidth() / 2));
                bundle.putInt("animEndY", location[1] + (mainSvMy.getHeight() / 2));
            }

            mVipRewardDialog.setArguments(bundle);
            // The dismiss listener is attached after show; the second dialog appears only when
            // that listener fires.
            mVipRewardDialog.show(getSupportFragmentManager(), "vipRewardDialog");
            mVipRewardDialog.setVipRewardDismissListener(new VipRewardDialog.VipRewardDismissListener() {

                @Override
                public void onDismiss() {
                    if (list.size() > 1) {
                        mVipRewardTurntableDialog = new VipRewardDialog();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("data", (Serializable) list.get(1));
                        bundle.putString("title", notice.getTitle());
                        bundle.putInt("type", 2);
                        int[] location = {0, 0};
                        if (mainSvMy != null) {
                            mainSvMy.getLocationOnScreen(location);
                            bundle.putInt("animEndX", location[0] + (mainSvMy.getWidth() / 2));
                            bundle.putInt("animEndY", location[1] + (mainSvMy.getHeight() / 2));
                        }
                        mVipRewardTurntableDialog.setArguments(bundle);
                        mVipRewardTurntableDialog.show(getSupportFragmentManager(), "vipRewardTurntableDialog");
                    }
                }
            });
        }
    }
}
