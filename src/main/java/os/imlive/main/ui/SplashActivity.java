/*
 * Drives the launch screen from first open to the next page. It finishes duplicate launcher
 * entries, asks for agreement consent while SHOW_AGREEMENT is still set, and runs a signature
 * check before any request starts. After consent, alreadyHasPermissionSoGoNextPage fires config
 * requests that write into AppConfigSharedPreferences and KV, and schedules getLaunchPage so the
 * launch page only appears once the splash animation window has passed. getLaunchPage picks a
 * layout (full-screen image, gif or video, notice, or activity card) and arms a CountDownTimer, an
 * Rx countdown or the video listeners to end it. Every exit (timer, skip button, page click, video
 * end or error) funnels into goActivity, which checks login, starts MainActivity or LoginActivity,
 * then finishes this screen.
 */
package os.imlive.main.ui;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewStub;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.cause.ResumeFailedCause;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import os.imlive.framework.utils.CommonUtil;
import os.imlive.framework.utils.GlideLoader;
import os.imlive.framework.utils.LogUtil;
import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.model.AuthConfigInfo;
import os.imlive.main.data.model.AuthConfigListInfo;
import os.imlive.main.data.model.LaunchPageInfo;
import os.imlive.main.data.model.MiscInfoKt;
import os.imlive.main.data.model.RankConfigBean;
import os.imlive.main.data.model.SkinConfigBean;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.data.repository.AppConfigSharedPreferences;
import os.imlive.main.data.repository.CustomerInfoSharedPreferences;
import os.imlive.main.data.repository.KV;
import os.imlive.main.kt.DownloadExtKt;
import os.imlive.main.kt.OnDownloadListener;
import os.imlive.main.kt.WebErrorAgent;
import os.imlive.main.loader.ResourceLoader;
import os.imlive.main.loader.WebpDownLoader;
import os.imlive.main.secure.SignCheck;
import os.imlive.main.task.DigitalUnionTask;
import os.imlive.main.task.HistoryMsgTask;
import os.imlive.main.task.StatisticsTask;
import os.imlive.main.ui.base.BaseActivity;
import os.imlive.main.ui.login.activity.LoginActivity;
import os.imlive.main.ui.widget.CommonProgressView;
import os.imlive.main.ui.widget.FixedTextureVideoView;
import os.imlive.main.ui.widget.dialog.AgreementDialog;
import os.imlive.main.ui.widget.dialog.AgreementExtDialog;
import os.imlive.main.util.ClipboardUtil;
import os.imlive.main.util.DensityUtil;
import os.imlive.main.util.MobAgent;
import os.imlive.main.util.PushNotifyUtil;
import os.imlive.main.vm.AppTopicVM;
import os.imlive.main.vm.AppVM;
import os.imlive.main.vm.AuthViewModel;
import os.imlive.main.vm.BarrageStyleViewModel;
import os.imlive.main.vm.LoginViewModel;
import os.imlive.main.vm.MiscViewModel;

public class SplashActivity extends BaseActivity {
    private AgreementDialog agreementDialog;

    private AgreementExtDialog agreementExtDialog;

    /**
     * Set by any click on a launch-page layout; goActivity forwards linkUrl to MainActivity only
     * when this is true, so a page that times out or is skipped never opens its link.
     */
    private boolean goLinkUrl;

    /**
     * Optional extra from the starting intent; initVariables turns a missing value into an empty
     * string, and goActivity passes it on, to either MainActivity or LoginActivity, only when it
     * is non-empty.
     */
    String popoUrl = "";

    private long svgaBgAnimStartTime = 0;//动画开始播放时间，用来计算最后延迟跳转时间
    private final long svgaBaAnimTotalTime = 650 * 5;//动画总时长

    private CommonProgressView commonProgress;

    /**
     * Guards init() alone; grantSuccess has its own init parameter that shadows this field and
     * controls a different step.
     */
    private boolean init;//防止重复初始化

    /**
     * Becomes true on the first launch-page click; after that, further page clicks and the skip
     * button are ignored, so they cannot start goActivity again.
     */
    private boolean isClick;

    /**
     * These views stay null until the matching ViewStub is inflated by initAnchorLayout, the
     * notice branch or setActivityBg.
     */
    private LinearLayout llyAnchor;
    private View layoutAnchor;
    private View layoutRecommend;
    private ViewStub stubRecommend;
    private ViewStub stubAnchor;

    private ViewStub stubActivity;
    private View layoutActivity;

    private CircleImageView ivHead;
    private AppCompatImageView ivRecommendBg;
    private FixedTextureVideoView videoPlayView;
    private AppCompatImageView tvAnchorTitle;
    private AppCompatTextView tvAnchorMsg;
    private AppCompatTextView tvRecommendMsg;

    /**
     * Link of the shown launch page; the click listener writes it under "SplashLinkUrl", and a
     * successful login check clears that key again.
     */
    private String linkUrl;
    /**
     * Kept so the video error listener can find, delete and re-download the cached copy of the
     * same URL that failed.
     */
    private String videoUrl;
    /**
     * Read by the click listener to pick which MobAgent click event to report, and by the video
     * info listener to show or hide llyAnchor.
     */
    private int showType;//1:左右全屏 2:公告  3:上下全屏
    /**
     * The one active CountDownTimer from createTime; the skip button and onDestroy cancel it and
     * set it to null.
     */
    private CountDownTimer mTimer;

    private LoginViewModel mLoginViewModel;
    private MiscViewModel mMiscViewModel;

    private BarrageStyleViewModel barrageStyleViewModel;

    /**
     * Subscription from startCountDown, kept so onDestroy can dispose it.
     */
    private Disposable disposable;

    /**
     * Constructed directly instead of through ViewModelProvider, so it is not held in this
     * activity's ViewModelStore like the other three.
     */
    private AuthViewModel mAuthViewModel;

    private AppCompatImageView ivActivityBg;
    private CircleImageView ivActivityHead;
    private AppCompatImageView ivActivityHeadBg;
    private TextView tvActivityContent;
    private AppCompatImageView ivActivityContentBg;
    /**
     * Filled by invite() from preferences; goActivity sends it to checkLogin, or an empty string
     * when it is unset.
     */
    private String inviteRedpackCode;
    /**
     * Filled by invite() whenever GET_DATA is set in preferences, including a value stored by an
     * earlier launch.
     */
    private String inviteCode;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Lets the layout extend under a transparent status bar, applied before super.onCreate so
        // the window is set up before the base class builds the screen. initViews moves
        // commonProgress down by the status-bar height to make up for the overlap.
        Window window = getWindow();
        View decorView = window.getDecorView();
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutID() {
        return R.layout.main_activity_start_page;
    }

    /**
     * Left empty so no status-bar color is applied here, keeping the transparent bar set in
     * onCreate.
     */
    @Override
    public void setStatusBar(int color, boolean dark){

    }

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        Intent intent = getIntent();
        /*
         * 如果当前的activity不是栈底，且当前的intent是"android.intent.action.MAIN"，就关闭当前的activity。
         */
        if (!isTaskRoot()) {
            String action = intent.getAction();
            // Because && binds tighter than ||, this finishes for a launcher MAIN intent or for
            // any intent flagged FLAG_ACTIVITY_BROUGHT_TO_FRONT. The early return leaves popoUrl
            // and the view models unset, a case the null checks in the request helpers tolerate.
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)
                    || (intent.getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
                finish();
                return;
            }
        }
        popoUrl = intent.getStringExtra("popoUrl");
        if(null == popoUrl){
            popoUrl = "";
        }
        // Three view models scoped to this activity; mAuthViewModel below is built separately.
        mLoginViewModel = new ViewModelProvider(this).get(LoginViewModel.class);
        mMiscViewModel = new ViewModelProvider(this).get(MiscViewModel.class);
        barrageStyleViewModel = new ViewModelProvider(this).get(BarrageStyleViewModel.class);
        mAuthViewModel = new AuthViewModel();
    }


    @Override
    public void initViews() {
        // Brings up the app-wide AppVM and AppTopicVM from the application's provider before any
        // splash work starts.
        FloatingApplication.getInstance().getAppViewModelProvider().get(AppVM.class).initVM();
        FloatingApplication.getInstance().getAppViewModelProvider().get(AppTopicVM.class).initVM();
        commonProgress = findViewById(R.id.commonProgress);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) commonProgress.getLayoutParams();
        //下移状态栏高度
        int statusBarId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the dimension is missing, and the margin is then left as it
        // is; with a 24 px status bar the progress view moves 24 px down.
        layoutParams.topMargin += statusBarId > 0 ? getResources().getDimensionPixelSize(statusBarId) : 0;
        commonProgress.setLayoutParams(layoutParams);
        // Skip button: ignored once a launch-page click has navigated; otherwise it counts as that
        // click and the timer is cancelled and cleared first, so neither its onFinish nor the
        // countdown or the video end can call goActivity a second time.
        commonProgress.setOnClickListener(v -> {
            if (isClick) {
                return;
            }
            isClick = true;
            if (mTimer != null) {
                mTimer.cancel();
                mTimer = null;
            }
            goActivity();
        });

        stubRecommend = findViewById(R.id.stubRecommend);
        stubAnchor = findViewById(R.id.stubAnchor);

        stubActivity = findViewById(R.id.stubActivity);


        // Taken before the agreement dialog appears, so time spent reading the dialog counts
        // toward the animation wait in alreadyHasPermissionSoGoNextPage.
        svgaBgAnimStartTime = System.currentTimeMillis();

        // Consent gate that defaults to showing the dialog. Until a button is tapped nothing else
        // loads: accepting calls grantSuccess(true), declining opens the second dialog. When
        // consent was stored earlier, grantSuccess(false) runs at once.
        if (AppConfigSharedPreferences.getAppInfoBoolean(this, AppConfigSharedPreferences.SHOW_AGREEMENT, true)){
            agreementDialog = new AgreementDialog(this,v -> {
                agreementDialog.dismiss();
                grantSuccess(true);
            },v -> {
                agreementDialog.dismiss();
                showExtAgreementDialog();
            });
            agreementDialog.showDialogComm();
        }else {
            grantSuccess(false);
        }

        // Clears a link stored by an earlier launch-page click; the click listener writes a fresh
        // one if the user taps this time.
        AppConfigSharedPreferences.setAppInfoString(this, "SplashLinkUrl", "");
    }
    /**
     * Second dialog shown after a decline: accepting behaves like the first dialog's accept,
     * declining finishes the activity and the app goes no further.
     */
    private void showExtAgreementDialog(){

        agreementExtDialog = new AgreementExtDialog(this,v -> {
            agreementExtDialog.dismiss();
            grantSuccess(true);
        },v -> {
            agreementExtDialog.dismiss();
            finish();
        });
        agreementExtDialog.showDialogComm();
    }

    /**
     * Consent is stored first, so the dialog stays hidden on the next launch even if the signature
     * check below fails. A failing check shows SignCheck's tips and returns before any request or
     * navigation. The init argument is true only when a dialog was just accepted, and only then is
     * FloatingApplication.init() called, after the page requests have already been started.
     */
    private void grantSuccess(boolean init){
        AppConfigSharedPreferences.setAppInfoBoolean(this, AppConfigSharedPreferences.SHOW_AGREEMENT, false);

        SignCheck signCheck = new SignCheck(this,"78:D4:16:F5:16:BF:31:F6:71:C3:52:18:69:0C:E1:31:1D:8A:79:26");
        if (!signCheck.check()) {
            signCheck.showCheckErrorTips();
            return;
        }
        alreadyHasPermissionSoGoNextPage();

        if (init) {
            FloatingApplication.getInstance().init();
        }
    }

    @Override
    public void loadData() {
        // Posts through the PushNotifyUtil instance and then destroys it straight away.
        PushNotifyUtil.Companion.getInstance(this).post();
        PushNotifyUtil.Companion.getInstance(this).destroy();
    }



    /**
     * Starts every startup request without waiting on any of them; only getLaunchPage is held
     * back, and navigation depends on its result, not on the config responses.
     */
    private void alreadyHasPermissionSoGoNextPage() {
        //获取开关配置
        getSwitchConfig();
        //获取主页Bottom的ICON
        getBottomIcon();
        getDefaultMainTab();
        //初始化配置
        getInitConfig();
        //获取梦幻弹幕配置数据的配置数据
        if(null != barrageStyleViewModel){
            barrageStyleViewModel.getDazzlingConfig();
        }
        //等待闪屏动画播放完后再获取启动页
        long usedTime = System.currentTimeMillis() - svgaBgAnimStartTime;
        // With svgaBaAnimTotalTime at 650 * 5 = 3250 ms, consent 1000 ms after svgaBgAnimStartTime
        // gives usedTime 1000 and a 2250 ms delay; if 4000 ms have passed, getLaunchPage runs at
        // once.
        if (usedTime < svgaBaAnimTotalTime) {
            new Handler().postDelayed(this::getLaunchPage,
                    svgaBaAnimTotalTime - usedTime);
        } else {
            getLaunchPage();
        }
        //初始化数据
        init();
        //获取离线消息
        getHistoryMsg();
    }



    /**
     * Saves the switch config only on success; on failure nothing is written.
     */
    private void getSwitchConfig() {
        if (mMiscViewModel != null) {
            mMiscViewModel.getSwitchConfig().observe(this, response -> {
                if (response.isSucces()) {
                    response.getData().save();
                }
            });
        }
    }

    /**
     * Gathers icon and background URLs for the bottom tabs so they can be fetched ahead of time,
     * then stores the module background URL.
     */
    private void getBottomIcon() {
        if (mMiscViewModel != null) {
            mMiscViewModel.getAppSkin().observe(this, response -> {
                if (response.succeed()) {
                    SkinConfigBean.PageSkinConfig pageSkinConfig = response.getData().getPageSkinConfig();
                    if (pageSkinConfig != null) {
                        // Collects the selected, unselected and background URL of the play, home,
                        // live, message, mine and square tabs plus the page background; null
                        // sections and empty URLs are skipped, so the list can be empty.
                        List<String> cacheList = new ArrayList<>();
                        if (pageSkinConfig.getPlay() != null) {
                            if (!TextUtils.isEmpty(pageSkinConfig.getPlay().getSelectedUrl())) {
                                cacheList.add(pageSkinConfig.getPlay().getSelectedUrl());
                            }
                            if (!TextUtils.isEmpty(pageSkinConfig.getPlay().getUnSelectedUrl())) {
                                cacheList.add(pageSkinConfig.getPlay().getUnSelectedUrl());
                            }
                            if (!TextUtils.isEmpty(pageSkinConfig.getPlay().getBgUrl())) {
                                cacheList.add(pageSkinConfig.getPlay().getBgUrl());
                            }
                        }
                        if (pageSkinConfig.getHome() != null) {
                            if (!TextUtils.isEmpty(pageSkinConfig.getHome().getSelectedUrl())) {
                                cacheList.add(pageSkinConfig.getHome().getSelectedUrl());
                            }
                            if (!TextUtils.isEmpty(pageSkinConfig.getHome().getUnSelectedUrl())) {
                                cacheList.add(pageSkinConfig.getHome().getUnSelectedUrl());
                            }
                            if (!TextUtils.isEmpty(pageSkinConfig.getHome().getBgUrl())) {
                                cacheList.add(pageSkinConfig.getHome().getBgUrl());
                            }
                        }
                        if (pageSkinConfig.getLive() != null) {
                            if (!TextUtils.isEmpty(pageSkinConfig.getLive().getSelectedUrl())) {
                                cacheList.add(pageSkinConfig.getLive().getSelectedUrl());
                            }
                            if (!TextUtils.isEmpty(pageSkinConfig.getLive().getUnSelectedUrl())) {
                                cacheList.add(pageSkinConfig.getLive().getUnSelectedUrl());
                            }
                            if (!TextUtils.isEmpty(pageSkinConfig.getLive().getBgUrl())) {
                                cacheList.add(pageSkinConfig.getLive().getBgUrl());
                            }
                        }

                        if (pageSkinConfig.getMessage() != null) {
                            if (!TextUtils.isEmpty(pageSkinConfig.getMessage().getSelectedUrl())) {
                                cacheList.add(pageSkinConfig.getMessage().getSelectedUrl());
                            }
                            if (!TextUtils.isEmpty(pageSkinConfig.getMessage().getUnSelectedUrl())) {
                                cacheList.add(pageSkinConfig.getMessage().getUnSelectedUrl());
                            }
                            if (!TextUtils.isEmpty(pageSkinConfig.getMessage().getBgUrl())) {
                                cacheList.add(pageSkinConfig.getMessage().getBgUrl());
                            }
                        }

                        if (pageSkinConfig.getMine() != null) {
                            if (!TextUtils.isEmpty(pageSkinConfig.getMine().getSelectedUrl())) {
                                cacheList.add(pageSkinConfig.getMine().getSelectedUrl());
                            }
                            if (!TextUtils.isEmpty(pageSkinConfig.getMine().getUnSelectedUrl())) {
                                cacheList.add(pageSkinConfig.getMine().getUnSelectedUrl());
                            }
                            if (!TextUtils.isEmpty(pageSkinConfig.getMine().getBgUrl())) {
                                cacheList.add(pageSkinConfig.getMine().getBgUrl());
                            }
                        }

                        if (pageSkinConfig.getSquare() != null) {
                            if (!TextUtils.isEmpty(pageSkinConfig.getSquare().getSelectedUrl())) {
                                cacheList.add(pageSkinConfig.getSquare().getSelectedUrl());
                            }
                            if (!TextUtils.isEmpty(pageSkinConfig.getSquare().getUnSelectedUrl())) {
                                cacheList.add(pageSkinConfig.getSquare().getUnSelectedUrl());
                            }
                            if (!TextUtils.isEmpty(pageSkinConfig.getSquare().getBgUrl())) {
                                cacheList.add(pageSkinConfig.getSquare().getBgUrl());
                            }
                        }

                        if (!TextUtils.isEmpty(pageSkinConfig.getBgUrl())) {
                            cacheList.add(pageSkinConfig.getBgUrl());
                        }
                        // The whole list goes to WebpDownLoader in one call.
                        WebpDownLoader.getInstance().download(cacheList);

                        //设置模块背景
                        String moduleBgUrl = response.getData().getModuleBgUrl();
                        // The same moduleBgUrl is stored under all five module background keys.
                        AppConfigSharedPreferences.setAppInfoString(this, AppConfigSharedPreferences.SP_HOME_BG, moduleBgUrl);
                        AppConfigSharedPreferences.setAppInfoString(this, AppConfigSharedPreferences.SP_LIVE_BG, moduleBgUrl);
                        AppConfigSharedPreferences.setAppInfoString(this, AppConfigSharedPreferences.SP_SQUARE_BG, moduleBgUrl);
                        AppConfigSharedPreferences.setAppInfoString(this, AppConfigSharedPreferences.SP_MESSAGE_BG, moduleBgUrl);
                        AppConfigSharedPreferences.setAppInfoString(this, AppConfigSharedPreferences.SP_MINE_BG, moduleBgUrl);
                    }

                }
            });
        }
    }

    private void getDefaultMainTab() {
        // Written as -1 before the request, so until the callback stores the server's tab index,
        // readers see -1 and not a value from an earlier launch.
        KV.setInt(AppConfigSharedPreferences.DEFAULT_MAIN_TAB, -1);
        MiscInfoKt.requestDefaultMainTab(this, integer -> {
            KV.setInt(AppConfigSharedPreferences.DEFAULT_MAIN_TAB, integer);
            // Returning null satisfies the Kotlin function type that the callback is passed as.
            return null;
        });
    }

    /**
     * Runs once per activity instance because of the init flag. invite() comes first so
     * inviteRedpackCode is set before any goActivity call can read it.
     */
    private void init() {
        if (init){
            return;
        }
        init = true;
        invite();
        String contentClip = ClipboardUtil.getClipContent(this);
        // Clipboard text such as "prettyInviteCode=AB12" stores "AB12" as INVITE_CODE; replace
        // drops every occurrence of the prefix, not only the leading one. Other clipboard text is
        // ignored.
        if(contentClip.startsWith("prettyInviteCode=")){
            String content = contentClip.replace("prettyInviteCode=","");
            AppConfigSharedPreferences.setAppInfoString(this, AppConfigSharedPreferences.INVITE_CODE,content);
        }
        if (mLoginViewModel != null) {
            mLoginViewModel.customer().observe(this, response -> {
                if (response.succeed()) {
                    // Customer info is saved only when the request succeeds.
                    CustomerInfoSharedPreferences.setCustomerInfo(response.getData());
                }
            });

            // Made only when mLoginViewModel exists. Each entry is stored as an int keyed by its
            // scene string, so a later entry with the same scene overwrites an earlier one.
            mAuthViewModel.getAuthConfig().observe(this,response -> {
                if (response.succeed()) {
                    AuthConfigListInfo authConfigBeans = response.getData();
                    for (AuthConfigInfo authConfigInfo : authConfigBeans.getList()) {
                        AppConfigSharedPreferences.setAppInfoInt(this,authConfigInfo.getScene(), authConfigInfo.getCount());
                        Log.d("SceneCount", authConfigInfo.getScene()+" "+authConfigInfo.getCount()+"");
                    }
                }
            });
        }
    }

    private void getHistoryMsg() {

        // run() is called directly, so the task starts on the current thread as part of this call.
        HistoryMsgTask task = new HistoryMsgTask();
        task.run();
    }

    private void getInitConfig() {
        if (mMiscViewModel != null) {
            // The data is read before the success check; the steps run only for a successful
            // response with a config, with save() first and StatisticsTask initialized after it.
            mMiscViewModel.getRankConfig().observe(this, response -> {
                RankConfigBean configBean = response.getData();

                if (response.succeed() && configBean != null) {
                    configBean.save();

                    StatisticsTask.Companion.init();

                    WebErrorAgent.saveH5CallbackPath(configBean.getH5CallbackPaths());

                }
            });
        }
    }

    /**
     * Only the first list entry is used. A failed or empty response, a missing image URL or an
     * unknown imgType goes straight to goActivity. imgType 1 and 3 share the anchor layout, 2
     * inflates the notice layout and 4 uses setActivityBg.
     */
    private void getLaunchPage() {
        if (null == mMiscViewModel) {
            return;
        }
        mMiscViewModel.getLaunchPage().observe(this, response -> {
            if (response.succeed()) {
                List<LaunchPageInfo> launchPageInfoList = response.getData();
                if (launchPageInfoList != null && launchPageInfoList.size() > 0) {
                    LaunchPageInfo launchPageInfo = launchPageInfoList.get(0);
                    if (TextUtils.isEmpty(launchPageInfo.getImgUrl())) {
                        goActivity();
                    } else {
                        linkUrl = launchPageInfo.getLinkUrl();
                        showType = launchPageInfo.getImgType();
                        if (launchPageInfo.getImgType() == 1) {
                            initAnchorLayout();

                            if (launchPageInfo.getResourceType() == 3) {//视频
                                videoUrl = launchPageInfo.getImgUrl();

                                // Plays the cached file when a finished download exists; otherwise
                                // starts a download for later launches and streams the URL now. No
                                // timer is armed for video, so the page ends through the
                                // completion or error listener, or the skip button.
                                videoPlayView.setVisibility(View.VISIBLE);
                                if (urlStoreExists(videoUrl)) {
                                    //本地存储文件
                                    videoPlayView.setVideoPath(getUrlStorePath(videoUrl));
                                } else {
                                    //1.下载到本地
                                    downloadVideo(launchPageInfo.getImgUrl());
                                    //2.改用线上视频
                                    videoPlayView.setVideoPath(videoUrl);
                                }
                                videoPlayView.start();
                                commonProgress.setVisibility(View.GONE);

                            } else if (launchPageInfo.getResourceType() == 2) {//gif
                                // A gif hides the progress view and ends through startCountDown
                                // using playDuration in seconds.
                                commonProgress.setVisibility(View.GONE);
                                GlideLoader.loadOrDefault(FloatingApplication.getInstance(), launchPageInfo.getImgUrl(), ivRecommendBg);
                                llyAnchor.setVisibility(View.VISIBLE);
                            } else {
                                // Any resourceType other than video or gif shows a static image
                                // with llyAnchor visible.
                                GlideLoader.loadOrDefault(FloatingApplication.getInstance(), launchPageInfo.getImgUrl(), ivRecommendBg);
                                llyAnchor.setVisibility(View.VISIBLE);
                            }
                            GlideLoader.loadLiveImage(FloatingApplication.getInstance(), launchPageInfo.getCoverUrl(), tvAnchorTitle);
                            tvAnchorMsg.setText(launchPageInfo.getContentText());
                            commonProgress.show(R.drawable.svg_splash_progress_skip, getResources().getColor(R.color.white_main));
                            // Only resourceType 1 gets the 5000 ms progress timer and 2 the
                            // countdown; video relies on its listeners, and any other type arms
                            // nothing here.
                            if (launchPageInfo.getResourceType() == 1) {
                                createTime(5000);
                            } else if (launchPageInfo.getResourceType() == 2) {
                                startCountDown(launchPageInfo.getPlayDuration());
                            }

                        } else if (launchPageInfo.getImgType() == 2) { //公告
                            // A ViewStub can be inflated only once because inflate replaces it in
                            // the hierarchy, so the inflated view is kept and reused.
                            if (layoutRecommend == null) {
                               layoutRecommend = stubRecommend.inflate();
                            }
                            layoutRecommend.setOnClickListener(onClickListener);
                            ivHead = layoutRecommend.findViewById(R.id.ivHead);

                            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) ivHead.getLayoutParams();
                            // The top margin scales with screen height by 208/814; multiplying
                            // first keeps integer division from rounding to zero, e.g. a 1628 px
                            // screen gives 416 px.
                            params.setMargins(0, DensityUtil.getScreenHeight() * 208 / 814, 0, 0);
                            ivHead.setLayoutParams(params);

                            tvRecommendMsg = layoutRecommend.findViewById(R.id.tvRecommendMsg);
                            GlideLoader.loadCircleAvatar(FloatingApplication.getInstance(), launchPageInfo.getImgUrl(), ivHead);
                            tvRecommendMsg.setText(launchPageInfo.getContentText());
                            commonProgress.show(R.drawable.svg_splash_progress, getResources().getColor(R.color.yellow_a05C00));
                            createTime(5000);

                        } else if (launchPageInfo.getImgType() == 3) {
                            // Full-screen variant that keeps llyAnchor hidden and gives a static
                            // image 4000 ms instead of 5000 ms; the video and gif handling match
                            // imgType 1.
                            initAnchorLayout();

                            if (launchPageInfo.getResourceType() == 3) {//视频
                                videoUrl = launchPageInfo.getImgUrl();
                                videoPlayView.setVisibility(View.VISIBLE);
                                if (urlStoreExists(videoUrl)) {
                                    //本地存储文件
                                    videoPlayView.setVideoPath(getUrlStorePath(videoUrl));
                                } else {
                                    //1.下载到本地
                                    downloadVideo(launchPageInfo.getImgUrl());
                                    //2.改用线上视频
                                    videoPlayView.setVideoPath(videoUrl);
                                }
                                videoPlayView.start();
                                commonProgress.setVisibility(View.GONE);
                            } else if (launchPageInfo.getResourceType() == 2) {//gif
                                commonProgress.setVisibility(View.GONE);
                                GlideLoader.loadOrDefault(FloatingApplication.getInstance(), launchPageInfo.getImgUrl(), ivRecommendBg);
                                llyAnchor.setVisibility(View.GONE);
                            } else {
                                GlideLoader.loadOrDefault(FloatingApplication.getInstance(), launchPageInfo.getImgUrl(), ivRecommendBg);
                                llyAnchor.setVisibility(View.GONE);
                            }
                            GlideLoader.loadLiveImage(FloatingApplication.getInstance(), launchPageInfo.getCoverUrl(), tvAnchorTitle);
                            tvAnchorMsg.setText(launchPageInfo.getContentText());
                            commonProgress.show(R.drawable.svg_splash_progress_skip, getResources().getColor(R.color.white_main));
                            if (launchPageInfo.getResourceType() == 1) {
                                createTime(4000);
                            } else if (launchPageInfo.getResourceType() == 2) {
                                startCountDown(launchPageInfo.getPlayDuration());
                            }

                        } else if (launchPageInfo.getImgType() == 4) {
                            setActivityBg(launchPageInfo);
                        } else {
                            goActivity();
                        }
                    }
                } else {
                    goActivity();
                }
            } else {
                goActivity();
            }
        });
    }

    /**
     * Activity card: each image falls back to a bundled drawable when its URL is empty, and the
     * same drawable is the error placeholder when loading fails. The content text is parsed as
     * HTML, and the card always ends with a 5000 ms timer.
     */
    private void setActivityBg(LaunchPageInfo launchPageInfo) {

        if (layoutActivity == null) {
            layoutActivity = stubActivity.inflate();
        }
        layoutActivity.setOnClickListener(onClickListener);

        ivActivityBg = layoutActivity.findViewById(R.id.ivActivityBg);
        ivActivityHeadBg = layoutActivity.findViewById(R.id.ivActivityHeadBg);
        ivActivityHead = layoutActivity.findViewById(R.id.ivActivityHead);
        ivActivityContentBg = layoutActivity.findViewById(R.id.ivActivityContentBg);
        tvActivityContent = layoutActivity.findViewById(R.id.tvActivityContent);

        if (TextUtils.isEmpty(launchPageInfo.getCoverUrl())) {
            ivActivityHeadBg.setImageResource(R.drawable.svg_ad_head_bg);
        } else {
            GlideLoader.loadWithErrorPlaceholder(FloatingApplication.getInstance(), launchPageInfo.getCoverUrl(), ivActivityHeadBg, R.drawable.svg_ad_head_bg);
        }

        if (TextUtils.isEmpty(launchPageInfo.getRichTextUrl())) {
            ivActivityContentBg.setImageResource(R.drawable.svg_ad_content_bg);
        } else {
            GlideLoader.loadWithErrorPlaceholder(FloatingApplication.getInstance(), launchPageInfo.getRichTextUrl(), ivActivityContentBg, R.drawable.svg_ad_content_bg);
        }

        if (TextUtils.isEmpty(launchPageInfo.getBackgroundUrl())) {
            ivActivityBg.setImageResource(R.drawable.svg_ad_bg);
        } else {
            GlideLoader.loadWithErrorPlaceholder(FloatingApplication.getInstance(), launchPageInfo.getBackgroundUrl(), ivActivityBg, R.drawable.svg_ad_bg);
        }

        if (TextUtils.isEmpty(launchPageInfo.getImgUrl())) {
            ivActivityHead.setImageResource(R.mipmap.man_default);
        } else {
            GlideLoader.loadCircleAvatar(FloatingApplication.getInstance(), launchPageInfo.getImgUrl(), ivActivityHead);
        }

        tvActivityContent.setText(Html.fromHtml(launchPageInfo.getContentText()));
        commonProgress.show(R.drawable.svg_splash_progress_skip, getResources().getColor(R.color.white_main));
        createTime(5000);
    }

    /**
     * Shared by every launch-page layout. goLinkUrl is set on each click, but only the first click
     * stores linkUrl, navigates and reports an event: showType 3 reports a banner click, 1 and 2
     * an anchor recommendation click, other values nothing.
     */
    private final View.OnClickListener onClickListener = v -> {
        goLinkUrl = true;
        if (!isClick) {
            isClick = true;
            AppConfigSharedPreferences.setAppInfoString(SplashActivity.this, "SplashLinkUrl", linkUrl);
            goActivity();

            if (showType == 3) {
                MobAgent.pushClickStartupBanner(SplashActivity.this);
            } else if (showType == 1 || showType == 2){
                MobAgent.pushClickStartupAnchorRecommendation(SplashActivity.this);
            }

        }
    };

    /**
     * Binds the anchor views from the activity's hierarchy once the stub is inflated, and wires
     * the video listeners that decide when the page ends.
     */
    private void initAnchorLayout() {
        if (layoutAnchor == null) {
            layoutAnchor = stubAnchor.inflate();
        }
        layoutAnchor.setOnClickListener(onClickListener);
        ivRecommendBg = findViewById(R.id.ivRecommendBg);
        videoPlayView = findViewById(R.id.videoPlayView);
        // Shows llyAnchor for showType 1 and hides it for 3 on each info event; llyAnchor is
        // looked up at the end of this method, before playback can start.
        videoPlayView.setOnInfoListener((mp, what, extra) -> {
            if (showType == 1) {
                llyAnchor.setVisibility(View.VISIBLE);
            } else if (showType == 3) {
                llyAnchor.setVisibility(View.GONE);
            }
            return false;
        });

        // On a playback error with a cached file, that file is deleted and downloaded again while
        // the online URL plays. A second error while streaming finds no cached file and leaves the
        // page, unless the new download has finished in between. Returning true reports the error
        // as handled.
        videoPlayView.setOnErrorListener((mp, what, extra) -> {

            LogUtil.logInfoTagged("SplashActivity_Play","播放失败");
            if (urlStoreExists(videoUrl)) {
                //删除文件，设置播放线上视频
                File file = new File(getUrlStorePath(videoUrl));
                file.delete();
                //直接播放线上视频
                downloadVideo(videoUrl);
                videoPlayView.setVideoPath(videoUrl);
                videoPlayView.start();
            } else if (!isClick) {
                goActivity();
            }
            return true;
        });

        // The end of the video leaves the splash screen.
        videoPlayView.setOnCompletionListener(mp -> {
            if (!isClick) {
                goActivity();
            }
        });

        llyAnchor = findViewById(R.id.llyAnchor);
        tvAnchorTitle = findViewById(R.id.tvAnchorTitle);
        tvAnchorMsg = findViewById(R.id.tvAnchorMsg);
    }

    private void startCountDown(int time) {
        // The chain is built from time and TimeUnit.SECONDS and its callback calls goActivity; the
        // Disposable is kept so onDestroy can stop it.
        disposable = Flowable.timer(time, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .subscribe(t -> {
                    if (!isClick) {
                        goActivity();
                    }
                });
    }

    /**
     * Drives commonProgress on a 0 to 100 scale, ticking every 50 ms. A running timer is cancelled
     * first so only one drives the view; onFinish hides the view and navigates.
     */
    private void createTime(long time) {
        if (mTimer != null) {
            mTimer.cancel();
        }
        commonProgress.setMaxProgress(100);
        mTimer = new CountDownTimer(time, 50) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (commonProgress == null){
                    return;
                }
                // Remaining ms divided by 50, plus 1: with 2500 ms left the progress is 51, and
                // near the end it falls to 1.
                int progress = (int) (millisUntilFinished / 50) + 1;
                commonProgress.changeProgress(progress);
            }

            @Override
            public void onFinish() {
                if (commonProgress == null || isClick){
                    return;
                }

                commonProgress.setVisibility(View.GONE);

                goActivity();
                mTimer.cancel();
            }
        }.start();
    }

    /**
     * downloadVideo writes under a temp_ name and renames to this path on completion, so a partial
     * download is not found here.
     */
    private boolean urlStoreExists(String url) {

        File file = new File(getUrlStorePath(url));
        return file.exists();
    }

    private String getUrlStorePath(String url) {
        // The same URL always maps to the same path: the download directory plus the md5-based
        // file name from CommonUtil.
        return ResourceLoader.getDownloadPath() + CommonUtil.INSTANCE.md5FileNameWithExtension(url);
    }

    /**
     * Downloads into the download directory under "temp_" plus the final name. On completion, if
     * the object task.p() returns exists, it is renamed to destPath. Cancel and failure only log,
     * leaving destPath absent, so the next launch streams again and retries the download.
     */
    private void downloadVideo(String url) {
        String downloadPath = ResourceLoader.getDownloadPath();
        String tempFileName = "temp_" + CommonUtil.INSTANCE.md5FileNameWithExtension(url);
        String destPath = getUrlStorePath(url);
        DownloadExtKt.download(this, url, tempFileName,downloadPath, new OnDownloadListener() {
            @Override
            public void canceled(@NonNull DownloadTask task) {
                super.canceled(task);
                LogUtil.logInfoTagged("SplashActivity_Download","下载取消");
            }

            @Override
            public void error(@NonNull DownloadTask task, @NonNull Exception e) {
                super.error(task, e);
                LogUtil.logInfoTagged("SplashActivity_Download","下载失败");
            }

            @Override
            public void retry(@NonNull DownloadTask task, @NonNull ResumeFailedCause cause) {
                super.retry(task, cause);
            }

            @Override
            public void warn(@NonNull DownloadTask task) {
                super.warn(task);
            }

            @Override
            public void completed(@NonNull DownloadTask task) {
                super.completed(task);
                LogUtil.logInfoTagged("SplashActivity_Download","下载完成："+task.getFile().getAbsolutePath() + "    是否存在："+task.getFile().exists());
                if (task.getFile().exists()){
                    ResourceLoader.renameFile(task.getFile().getAbsolutePath(), destPath);
                }

            }

            @Override
            public void started(@NonNull DownloadTask task) {
                super.started(task);
                LogUtil.logInfoTagged("SplashActivity_Download","开始下载");
            }

            @Override
            public void progress(@NonNull DownloadTask task, long currentOffset, long totalLength) {
                super.progress(task, currentOffset, totalLength);
            }

            @Override
            public void connected(@NonNull DownloadTask task, int blockCount, long currentOffset, long totalLength) {
                super.connected(task, blockCount, currentOffset, totalLength);
            }
        });
    }


    /**
     * Reached from the skip button, timers, the countdown, video completion or error, page clicks
     * and empty launch responses. checkLogin receives the invite red-pack code, or "", and the
     * stored device label.
     */
    private void goActivity() {
        //跳转到主页
        mLoginViewModel.checkLogin(TextUtils.isEmpty(inviteRedpackCode) ? "" : inviteRedpackCode,KV.getString(AppConfigSharedPreferences.APP_DEVICE_LABEL,"")).observe(
                SplashActivity.this, response -> {
                    Intent intent;
                    // On failure a toast appears only when a cached user exists, then the session
                    // is logged out and LoginActivity is opened.
                    if (!response.succeed()) {
                        if (UserManager.getInstance().getUser() != null) {
                            FloatingApplication.getInstance().showToast(response.getMsg());
                        }
                        mLoginViewModel.logout();
                        intent = LoginActivity.newIntent(SplashActivity.this);
                    } else {
                        // On success the stored link is cleared and MainActivity is started, with
                        // LinkUrl added only after a launch-page click with a non-empty link.
                        AppConfigSharedPreferences.setAppInfoString(this, "SplashLinkUrl", "");
                        intent = new Intent(SplashActivity.this, MainActivity.class);
                        if (goLinkUrl && !TextUtils.isEmpty(linkUrl)) {
                            intent.putExtra("LinkUrl", TextUtils.isEmpty(linkUrl) ? "" : linkUrl);
                        }
                        new DigitalUnionTask().run();
                    }

                    // popoUrl is forwarded whichever activity is started, and this screen finishes
                    // right after.
                    if (null != popoUrl && !TextUtils.isEmpty(popoUrl)) {
                        intent.putExtra("popoUrl", popoUrl);
                    }
                    startActivity(intent);
                    finish();
                }
        );
    }

    @Override
    public void onDestroy() {
        // Stops the CountDownTimer and the countdown subscription so neither calls goActivity
        // after the screen is gone.
        super.onDestroy();
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (disposable != null) {
            disposable.dispose();
        }
    }

    @Override
    public boolean needChangeGray(){
        return false;
    }


    /**
     * IS_WEB_OPEN is cleared each time, so inviteRedpackCode comes only from this launch's VIEW
     * intent; GET_DATA is never cleared here, so inviteCode is read whenever an earlier link set
     * it. A VIEW intent whose URI has inviteRedpackCode=R1 and no inviteCode stores R1 under
     * IS_WEB_OPEN_MSG, sets IS_WEB_OPEN, and the field becomes R1.
     */
    private void invite() {
        AppConfigSharedPreferences.setAppInfoBoolean(this,AppConfigSharedPreferences.IS_WEB_OPEN,false);
        Intent intent = getIntent();
        if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            Uri uri = intent.getData();
            if (uri != null) {
                // These locals shadow the fields; the fields are filled from preferences below,
                // not from these values.
                String inviteRedpackCode = uri.getQueryParameter("inviteRedpackCode");
                String inviteCode = uri.getQueryParameter("inviteCode");
                if (!TextUtils.isEmpty(inviteRedpackCode)) {
                    AppConfigSharedPreferences.setAppInfoString(this, AppConfigSharedPreferences.IS_WEB_OPEN_MSG, inviteRedpackCode);
                    AppConfigSharedPreferences.setAppInfoBoolean(this, AppConfigSharedPreferences.IS_WEB_OPEN, true);
                }
                if (!TextUtils.isEmpty(inviteCode)) {
                    AppConfigSharedPreferences.setAppInfoString(this, AppConfigSharedPreferences.IS_WEB_OPEN_INVITE_CODE, inviteCode);
                    AppConfigSharedPreferences.setAppInfoBoolean(this, AppConfigSharedPreferences.GET_DATA, true);
                }
            }
        }
        if (AppConfigSharedPreferences.getAppInfoBoolean(this, AppConfigSharedPreferences.IS_WEB_OPEN, false)) {
            inviteRedpackCode = AppConfigSharedPreferences.getAppInfoString(this, AppConfigSharedPreferences.IS_WEB_OPEN_MSG, "");
        }

        if (AppConfigSharedPreferences.getAppInfoBoolean(this, AppConfigSharedPreferences.GET_DATA, false)) {
            inviteCode = AppConfigSharedPreferences.getAppInfoString(this, AppConfigSharedPreferences.IS_WEB_OPEN_INVITE_CODE, "");
        }
    }
}
