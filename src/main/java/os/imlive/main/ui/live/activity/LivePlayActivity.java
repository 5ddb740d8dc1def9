/*
 * Plays a live room for a viewer and keeps the video layout, the floating mini window and the room
 * mode in step with the server. initVariables reads the anchor from saved state or the intent. If
 * AgoraPreviewAgent already holds one or two video canvases, it reuses them. Otherwise it fetches
 * live info, and requestEntryChannel either joins the Agora channel or falls back to a black-room
 * entry. The chosen mode lives in the LiveLinkerManager singleton, and video-size callbacks, the
 * RTC place Y observer and resetVideoSize read it to size the video and the LiveFragment. All
 * teardown goes through doDestroy, which runs at most once.
 */
package os.imlive.main.ui.live.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;

import com.blankj.utilcode.util.ThreadUtils;

import io.agora.rtc2.video.VideoCanvas;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.Pair;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import os.imlive.framework.utils.DeviceUtil;
import os.imlive.framework.utils.GlideLoader;
import os.imlive.framework.utils.LogUtil;
import os.imlive.framework.utils.ToastUtils;
import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.im.payload.PayloadWrapper;
import os.imlive.main.data.im.payload.live.LiveComplete;
import os.imlive.main.data.im.payload.live.LiveOnoff;
import os.imlive.main.data.im.topic.TopicSubscriber;
import os.imlive.main.data.model.AgoraChannelToken;
import os.imlive.main.data.model.Anchor;
import os.imlive.main.data.model.AnchorSlide;
import os.imlive.main.data.model.GiftFunctionInfo;
import os.imlive.main.data.model.LinkVoiceWindow;
import os.imlive.main.data.model.Live;
import os.imlive.main.data.model.LiveEntryData;
import os.imlive.main.data.model.LiveFull;
import os.imlive.main.data.model.LiveInfoData;
import os.imlive.main.data.model.SwitchConfig;
import os.imlive.main.data.model.event.CommonEvent;
import os.imlive.main.data.model.event.EventType;
import os.imlive.main.data.model.event.VoiceActionEvent;
import os.imlive.main.data.model.event.VoiceHeartbeatEvent;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.data.repository.AppConfigSharedPreferences;
import os.imlive.main.data.repository.UserInfoSharedPreferences;
import os.imlive.main.kt.ModuleExtKt;
import os.imlive.main.kt.ViewExtKt;
import os.imlive.main.pusher.agora.AgoraAgentDelegate;
import os.imlive.main.pusher.agora.AgoraAgentType;
import os.imlive.main.pusher.agora.AgoraPreviewAgent;
import os.imlive.main.pusher.agora.PlayerListener;
import os.imlive.main.pusher.agora.RtcConfig;
import os.imlive.main.task.StatisticsTask;
import os.imlive.main.ui.MainActivity;
import os.imlive.main.ui.PageRouter;
import os.imlive.main.ui.live.fragment.LiveFragment;
import os.imlive.main.ui.live.manager.LiveLinkerManager;
import os.imlive.main.ui.live.widget.LiveSlideView;
import os.imlive.main.ui.live.widget.LiveVideoView;
import os.imlive.main.ui.live.widget.dynamiccover.VideoPreviewControllerKt;
import os.imlive.main.ui.live.widget.union.UnionRoomMode;
import os.imlive.main.ui.widget.dialog.CommDialog;
import os.imlive.main.util.DensityUtil;
import os.imlive.main.util.EmptyUtil;
import os.imlive.main.util.PingBadToastManager;
import os.imlive.main.util.XStatusBarHelper;
import os.imlive.main.vm.AnchorViewModel;
import os.imlive.main.vm.LiveViewModel;
import os.imlive.main.vm.ModuleViewModel;
import os.imlive.main.vm.SharedLiveViewModel;

public class LivePlayActivity extends LiveSlideActivity implements View.OnTouchListener, PlayerListener {

    private final String TAG_RTC = "AgoraLivePlayerActivity";
    /**
     * Extra and bundle keys shared by newIntent, resetIntent, onSaveInstanceState and
     * initVariables; a key renamed in one place must be renamed in all of them.
     */
    public static final String ANCHOR = "anchor";
    public static final String FUNCTION = "function";
    public static final String URL = "url";
    public static final String POSITION = "position";
    public static final String IS_PK = "isPk";
    public static final String IS_COOPERATE = "isCooperate";
    public static final String DURING_MODULE_FIGHT = "duringModuleFight";
    public static final String DURING_MODULE_SCUFFLE = "duringModuleScuffle";

    public static final String ANCHOR_LIST = "anchorList";
    /**
     * Guards doDestroy so its teardown runs once, even though onPause (when finishing),
     * exitLiveReal and onDestroy can all call it in the same exit.
     */
    private boolean mDestroyInvoked = false;

    @BindView(R.id.live_video_view)
    LiveVideoView liveVideoView;

    @BindView(R.id.live_video_view_background)
    View liveVideoViewBackground;

    @BindView(R.id.slide_view)
    LiveSlideView slideView;

    @BindView(R.id.view_click)
    View viewClick;

    @BindView(R.id.live_cover)
    AppCompatImageView mLiveCover;

    @BindView(R.id.live_background)
    AppCompatImageView mLiveBackground;

    @BindView(R.id.live_play_fl_container)
    RelativeLayout livePlayFlContainer;
    /**
     * Current anchor. reLoadInner and the anchor LiveData replace it, and doDestroy reads it to
     * unsubscribe the live topic.
     */
    private Anchor mAnchor;

    private LiveViewModel mLiveViewModel;

    /**
     * Mode flags from the last call to an updateRemoteView variant. initVariables compares them
     * with the server's LiveInfoData to decide whether a reused preview channel must be left and
     * the room rejoined.
     */
    private boolean isPk = false;
    private boolean isCooperate = false;

    private boolean duringModuleFight = false;
    private boolean duringModuleScuffle = false;

    /**
     * The function string picks a follow-up action once video starts: "1" or "gift" opens the gift
     * panel, "floatview" jumps to url and may toast a message, and "renewguard" jumps through
     * jumpRunnable.
     */
    private GiftFunctionInfo mFunctionInfo;
    private String function;
    private String url;
    /**
     * Set once a follow-up action has run, so later onRemoteVideoRenderStart calls don't repeat
     * it.
     */
    private boolean isShowGift;
    private LiveFragment mLiveFragment;
    private AnchorViewModel mAnchorViewModel;

    /**
     * Cached screen size, refreshed in onConfigurationChanged. It is used to clamp the dragged
     * mini window, place it in toSmall and scale the video height.
     */
    private int mScreenHeight = 0;
    private int mScreenWidth = 0;

    /**
     * onPause writes the time and flag, and backgroundReconnect reads and clears them on the next
     * onResume.
     */
    private long goBackgroundTime = 0;
    private boolean paused = false;
    /**
     * Set from entry responses and from LIVE_FORBID messages.
     */
    public boolean forbidden;

    /**
     * Kept from a LIVE_COMPLETE message so that, if the room ended while mini, toResetOperation
     * can still open the finish page with it later.
     */
    private LiveComplete liveComplete = null;

    /**
     * Posted two seconds after loadData and removed in onDestroy. It checks for a destroyed or
     * finishing activity because it can fire after exit has begun, and it only acts when function
     * is "renewguard".
     */
    private Runnable jumpRunnable = () -> {
        if ("renewguard".equals(function) && !isDestroyed() && !isFinishing()) {
            isShowGift = true;
            PageRouter.jump(this, url);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // FLAG_NOT_TOUCH_MODAL sends touches outside this window to the windows behind it. This
        // matters once toSmall shrinks the window to a mini size.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        // Records statistics entries before and after super.onCreate, so the time spent inside it
        // can be read from the statistics.
        StatisticsTask.Companion.add("LivePlayActivity","onCreate start");
        super.onCreate(savedInstanceState);
        StatisticsTask.Companion.add("LivePlayActivity","onCreate end");
    }

    private ModuleViewModel moduleViewModel;

    /**
     * @return 界面布局ID
     */
    @Override
    public int getLayoutID() {
        return R.layout.fragment_live_play;
    }

    @Override
    public void setStatusBar(int statusBarDarkFormat, boolean trans) {
        // Ignores both parameters and always applies the immersive status bar.
        XStatusBarHelper.immersiveStatusBar(this);
    }

    /**
     * 初始化工作和初始化变量
     */
    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        // The handler is set up first because loadData, onDestroy and
        // onMultiRemoteVideoSizeChanged all post to or clear it.
        initHandler();
        // Registration lets agoraVoiceMute receive VoiceActionEvent; doDestroy unregisters.
        EventBus.getDefault().register(this);
        mScreenHeight = DensityUtil.getScreenHeight();
        mScreenWidth = DensityUtil.getScreenWidth();
        // Providers scoped to this activity return the same view-model instances for its whole
        // lifetime, including across configuration changes.
        mLiveViewModel = new ViewModelProvider(this).get(LiveViewModel.class);
        moduleViewModel = new ViewModelProvider(this).get(ModuleViewModel.class);
        mAnchorViewModel = new ViewModelProvider(this).get(AnchorViewModel.class);

        SharedLiveViewModel sharedLiveViewModel = new ViewModelProvider(this).get(SharedLiveViewModel.class);
        // Recomputes the video layout whenever the RTC placeholder's top Y changes. Updates that
        // arrive during a vertical slide are dropped so the layout doesn't jump while the user
        // swipes rooms.
        sharedLiveViewModel.getRtcPlaceTopY().observe(this, value -> {
            if (slideView != null && slideView.isVerticalScrolling()) {
                return;
            }
            viewRTCPlaceY = value;
            String viewRTCPlaceYStr = String.valueOf(viewRTCPlaceY);
            int videoWidth = this.videoWidth;
            int videoHeight = this.videoHeight;
            LogUtil.logInfoTagged(TAG_RTC, "viewRTCPlace.getViewTreeObserver," +
                    "viewRTCPlaceY=" + viewRTCPlaceYStr + ", videoWidth=" + videoWidth + ", videoHeight=" + videoHeight + ", mode=" + LiveLinkerManager.Companion.getInstance().getMode());
            // No stream size is known yet, so the full-screen layout is the default.
            if (videoWidth == 0 || videoHeight == 0) {
                liveVideoView.setRTCPlaceTopY(0);
                setFullLiveViewPosition();
            } else {
                if (LiveLinkerManager.Companion.getInstance().getMode().isLiveNormal()) {
                    // In normal mode, a portrait stream fills the screen. A landscape stream is
                    // boxed below the placeholder at the screen width scaled by its aspect: for
                    // example, a 1080-wide screen and a 1280x720 stream give 1080*720/1280 = 607
                    // px.
                    if (videoWidth < videoHeight) {
                        liveVideoView.setRTCPlaceTopY(0);
                        setFullLiveViewPosition();
                    } else {
                        liveVideoView.setRTCPlaceTopY(value);
                        // Tablets use the fixed pk_height dimension instead of the scaled height.
                        setNotFullLiveViewPosition(DeviceUtil.isTablet(this) ? getResources().getDimensionPixelSize(R.dimen.pk_height) : mScreenWidth * videoHeight / videoWidth, false);
                    }
                } else {

                    // In PK, cooperate and mix modes the height comes from the configured RTC
                    // width. For example, if getVideoWidth returned 720 and the video were
                    // 1440x960, that gives 720*960/1440 = 480. Scuffle mode uses videoHeight as
                    // is.
                    final int pk_height;
                    if (LiveLinkerManager.Companion.getInstance().getMode().isPKMixScuffle()) {
                        pk_height = videoHeight;
                    } else {
                        pk_height = RtcConfig.getVideoWidth() * videoHeight / videoWidth;
                    }
                    // redraw is false here. Only the fragment's RTC place and gift layout move;
                    // setPkHeight and notFullLayout are left to resetVideoSize.
                    setNotFullLiveViewPosition(pk_height, false);
                }
            }
        });
        // The module background URL drives setBackground, and keyboard open and close events shift
        // the video by the reported distance.
        sharedLiveViewModel.getModuleBackgroundUrl().observe(this, url -> setBackground(url));
        sharedLiveViewModel.getKeybordOpen().observe(this, value -> moveUp(value));
        sharedLiveViewModel.getKeybordClose().observe(this, value -> moveDown(value));

        // Saved state wins when it holds an anchor. Otherwise everything comes from the intent,
        // which resetIntent rewrites on each room switch.
        ArrayList<AnchorSlide> anchorList = null;
        if (savedInstanceState != null && savedInstanceState.getParcelable(ANCHOR) != null) {
            mAnchor = savedInstanceState.getParcelable(ANCHOR);
            mFunctionInfo = (GiftFunctionInfo) savedInstanceState.getSerializable(FUNCTION);
            url = savedInstanceState.getString(URL);
            isCooperate = savedInstanceState.getBoolean(IS_COOPERATE);
            duringModuleFight = savedInstanceState.getBoolean(DURING_MODULE_FIGHT);
            anchorList = savedInstanceState.getParcelableArrayList(ANCHOR_LIST);
            position = savedInstanceState.getInt(POSITION, 0);
        } else {
            mAnchor = getIntent().getParcelableExtra(ANCHOR);
            // A non-null bundle without an anchor means the activity was recreated from its
            // intent, so the anchor's live topic subscription is restarted.
            if (savedInstanceState != null && mAnchor != null && mAnchor.getUserBase() != null) {
                TopicSubscriber.restartSubLiveTopic(mAnchor.getUserBase().getUid());
            }
            mFunctionInfo = (GiftFunctionInfo) getIntent().getSerializableExtra(FUNCTION);
            url = getIntent().getStringExtra(URL);
            isCooperate = getIntent().getBooleanExtra(IS_COOPERATE, false);
            duringModuleFight = getIntent().getBooleanExtra(DURING_MODULE_FIGHT, false);
            anchorList = getIntent().getParcelableArrayListExtra(ANCHOR_LIST);
            position = getIntent().getIntExtra(POSITION, 0);
        }

        if (mFunctionInfo != null) {
            function = mFunctionInfo.getFunction();
        }
        // Only a non-null list replaces the inherited anchorList, so a missing extra keeps
        // whatever the field already held.
        if (anchorList != null) {
            this.anchorList = anchorList;
        }
        // The singleton and the application-wide anchorUid are set here, and doDestroy later
        // resets anchorUid and liveId to 0.
        if (mAnchor != null) {
            LiveLinkerManager.Companion.getInstance().setAnchor(mAnchor);
            if (mAnchor.getUserBase() != null) {
                FloatingApplication.getInstance().anchorUid = mAnchor.getUserBase().getUid();
            }
        }
        // The cover hides while rendering is true and shows again when it is false, for example in
        // goBlackRoom.
        mLiveViewModel.getRenderingLiveData().observe(this, aBoolean -> mLiveCover.setVisibility(aBoolean ? View.GONE : View.VISIBLE));
        mLiveViewModel.getLiveEntryLiveData().observe(this, liveEntryData -> LivePlayActivity.this.handleEntryLiveResponse(liveEntryData));
        mLiveViewModel.getBlackLiveEntryLiveData().observe(this, liveEntryData -> LivePlayActivity.this.goBlackRoom());
        mLiveViewModel.getLiveEntryKickRoomLiveData().observe(this, str -> LivePlayActivity.this.kickRoom(str));

        // One or two canvases in the preview agent mean the stream is already playing from a
        // preview, so the channel is taken over without joining again. One canvas is a single
        // anchor. Two is a fight or cooperate layout, chosen by the flags read above.
        if (AgoraPreviewAgent.getInstance().getVideoCanvasList().size() == 1 || AgoraPreviewAgent.getInstance().getVideoCanvasList().size() == 2) {
            if (AgoraPreviewAgent.getInstance().getVideoCanvasList().size() == 1) {
                AgoraChannelToken mAgoraChannelToken = AgoraPreviewAgent.getInstance().mAgoraChannelToken;
                updateSingleRemoteView(mAgoraChannelToken, AgoraPreviewAgent.getInstance().getmVideoWidth(), AgoraPreviewAgent.getInstance().getmVideoHeight(),
                        AgoraPreviewAgent.getInstance().getVideoCanvasList().get(0));
                // The preview agent's state is cleared only on the single-canvas path, after its
                // canvas and size were handed to LiveLinkerManager.
                AgoraPreviewAgent.getInstance().destroyVariables();
                // Marking the stream pulled and rendering right away hides the cover at once,
                // because no first-frame callback is awaited for a reused stream.
                liveVideoView.setStreamPulled(true);
                mLiveViewModel.setRendering(true);
            } else if (AgoraPreviewAgent.getInstance().getVideoCanvasList().size() == 2) {
                AgoraChannelToken mAgoraChannelToken = AgoraPreviewAgent.getInstance().mAgoraChannelToken;
                if (duringModuleFight) {
                    updateFightRemoteView(mAgoraChannelToken);
                } else if(isCooperate){
                    updateCooperateRemoteView(mAgoraChannelToken);
                }
                liveVideoView.setStreamPulled(true);
                mLiveViewModel.setRendering(true);
            }
            // The reused channel is still checked against the server. If the PK, cooperate or
            // fight flags differ (for example, the preview was single but the server now reports
            // isPk true), the cover is shown, the preview channel is left and the room is joined
            // again with the server's token.
            if (mAnchor != null && mAnchor.getLive() != null) {
                Live live = mAnchor.getLive();
                FloatingApplication.getInstance().liveId = live.getLiveId();
                mLiveViewModel.liveInfo(FloatingApplication.getInstance().liveId).observe(this, liveInfoDataBaseResponse -> {
                    if (liveInfoDataBaseResponse.isSucces()) {
                        LiveInfoData data = liveInfoDataBaseResponse.getData();
                        if (data != null) {
                            LogUtil.logInfoTagged(TAG_RTC, "syncLiveInfo," +
                                    "local isPK=" + isPk + ", server isPK=" + data.isPk()
                                    + ",local isCooperate=" + isCooperate + ", server isCooperate=" + data.isCooperate()
                                    + ",local duringModuleFight=" + duringModuleFight + ", server duringModuleFight=" + data.isDuringModuleFight()
                                    + ",local duringModuleScuffle=" + duringModuleScuffle + ", server duringModuleScuffle=" + data.isDuringModuleScuffle()
                            );

                            if (isPk != data.isPk() || isCooperate != data.isCooperate() || duringModuleFight != data.isDuringModuleFight()) {
                                showCover();
                                AgoraPreviewAgent.getInstance().exitPkVoice();
                                AgoraPreviewAgent.getInstance().leaveChannelEx();
                                requestEntryChannel(data.getAgoraChannelToken(), data.isPk(), data.isCooperate(),data.isDuringModuleFight(), data.isDuringModuleScuffle());
                            }
                        }
                    }
                });
            }
        } else {
            // Without a preview stream, live info is fetched and handleEntryInfoResponse joins the
            // channel. The cover stays up until onRealFirstFrameRender hides it.
            if (mAnchor != null && mAnchor.getLive() != null) {
                Live live = mAnchor.getLive();
                FloatingApplication.getInstance().liveId = live.getLiveId();
                //请求进房
                mLiveViewModel.liveInfo(FloatingApplication.getInstance().liveId).observe(this, liveInfoDataBaseResponse -> LivePlayActivity.this.handleEntryInfoResponse(liveInfoDataBaseResponse));
            }
            showCover();
        }

        mLiveViewModel.getAnchorLiveData().observe(this, anchorSlide -> {
            this.mAnchor = anchorSlide;
        });
    }

    /**
     * Shows the anchor's rectangle cover, with bg_default as both placeholder and error image. It
     * does nothing while the anchor has no live data.
     */
    private void showCover() {
        if (mAnchor != null && mAnchor.getLive() != null) {
            if (mLiveCover != null) {
                mLiveCover.setVisibility(View.VISIBLE);
                String rectangleCoverUrl = mAnchor.getLive().getRectangleCoverUrl();
                GlideLoader.loadWithPlaceholders(FloatingApplication.getInstance(),
                        rectangleCoverUrl, mLiveCover, R.drawable.bg_default, R.drawable.bg_default);
            }
        }
    }

    /**
     * Runs when the view model signals a black-room entry: it requests the black entry, shows the
     * cover and marks rendering false so the cover stays visible.
     */
    private void goBlackRoom() {
        initBlackLive();
        showCover();
        mLiveViewModel.setRendering(false);
    }

    @Override
    public void initViews() {
        // Touches on the overlay go to onTouch, which calls performClick only for short taps, and
        // the click restores full screen.
        viewClick.setOnTouchListener(this);
        viewClick.setOnClickListener((View v) -> {
            LivePlayActivity.this.toResetOperation();
        });
        liveVideoView.setLiveVideoViewListener(new LiveVideoView.LiveVideoViewListener() {
            @Override
            public void onMiniChanged(boolean mini) {
                // Only entering mini mode is handled here; leaving it goes through
                // toResetOperation.
                if (mini) {
                    LivePlayActivity.enterSmallWindow(LivePlayActivity.this);
                }
            }

            @Override
            public void onExitLive() {
                LivePlayActivity.this.exitLiveReal();
            }

            @Override
            public void onHangUpLianMai() {

                if (LivePlayActivity.getLiveFragment(LivePlayActivity.this) != null) {
                    LivePlayActivity.getLiveFragment(LivePlayActivity.this).showLiveHandUpLianMaiDialog(null);
                }
            }

        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // When finishing, teardown starts in onPause instead of waiting for onDestroy. The
        // mDestroyInvoked guard then makes the later call a no-op.
        if (isFinishing()) {
            doDestroy();
        }
        // Read by backgroundReconnect on the next onResume to measure how long the room was in the
        // background.
        paused = true;
        goBackgroundTime = System.currentTimeMillis();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Creates the LiveFragment on the first resume only, then handles a return from the
        // background.
        showLiveRoomContainer();
        backgroundReconnect();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The screen size is re-read for the new orientation. In cooperate, PK mix and scuffle
        // modes the video size is reset to configured values rather than the stream's last
        // reported size, and resetVideoSize then lays out with redraw.
        mScreenHeight = DensityUtil.getScreenHeight();
        mScreenWidth = DensityUtil.getScreenWidth();
        if (LiveLinkerManager.Companion.getInstance().getMode().isLiveCooperate() || LiveLinkerManager.Companion.getInstance().getMode().isPkMix()
                || LiveLinkerManager.Companion.getInstance().getMode().isPKMixScuffle()) {
            if (LiveLinkerManager.Companion.getInstance().getMode().isPKMixScuffle()){
                videoHeight = ViewExtKt.getDimen(R.dimen.video_height_multi_mix);
            }else{
                videoHeight = RtcConfig.getVideoHeight();
            }
            videoWidth = RtcConfig.getVideoWidth();
        }
        LogUtil.logInfoTagged(TAG_RTC, "onConfigurationChanged: " +
                "screenHeight=" + mScreenHeight + ", screenWidth=" + mScreenWidth + ", videoWidth=" + videoWidth + ", videoHeight=" + videoHeight);
        resetVideoSize(videoWidth, videoHeight);
        if (liveVideoView != null) {
            liveVideoView.onConfigurationChanged(newConfig, mScreenWidth, mScreenHeight);
        }
        if (mLiveFragment != null) {
            mLiveFragment.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState, @NonNull PersistableBundle outPersistentState) {
        // Values are written before super, and initVariables reads them back only when the ANCHOR
        // entry is present.
        outState.putParcelable(ANCHOR, mAnchor);
        outState.putSerializable(FUNCTION, mFunctionInfo);
        outState.putString(URL, url);
        outState.putInt(POSITION, position);
        outState.putBoolean(IS_PK, isPk);
        outState.putBoolean(IS_COOPERATE, isCooperate);
        outState.putBoolean(DURING_MODULE_FIGHT, duringModuleFight);
        outState.putBoolean(DURING_MODULE_SCUFFLE, duringModuleScuffle);
        super.onSaveInstanceState(outState, outPersistentState);

    }

    /**
     * 加载数据
     */
    @Override
    public void loadData() {
        // Schedules jumpRunnable for 2000 ms later. The weak-network cue starts only when the
        // WeakNetCue switch equals 1.
        handler.postDelayed(jumpRunnable, 2 * 1000);
        if (SwitchConfig.Companion.get().getWeakNetCue() == 1) {
            PingBadToastManager.Companion.getInstance().onStart();
        }
    }

    /**
     * 销毁
     */
    @Override
    public void onDestroy() {
        // doDestroy runs before super.onDestroy. removeCallbacksAndMessages(null) then drops every
        // pending post on the handler, including delayed layout updates.
        doDestroy();
        super.onDestroy();
        handler.removeCallbacks(jumpRunnable);
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Switching rooms by slide fetches the full anchor first. Only a successful result with data
     * reloads, and failures leave the current room as is.
     */
    @Override
    public void reLoad(@NonNull AnchorSlide anchorSlide, int position) {
        mAnchorViewModel.fetchCommAnchor(anchorSlide.getType(), anchorSlide.getUid(), anchorSlide.getLid()).observe(this, result -> {
            if (result.succeed() && result.getData() != null) {
                reLoadInner(result.getData(), position);
            }
        });
    }

    /**
     * Reuses the current position field rather than taking one, then runs the follow-up action
     * through dealFunction.
     */
    public void reLoad(Anchor anchor, GiftFunctionInfo functionInfo, String url) {
        reLoadInner(anchor, position);
        dealFunction(functionInfo, url);
    }

    private void reLoadInner(Anchor anchor, int position) {
        // When reEntry returns true the switch stops here and nothing below runs.
        if (reEntry(anchor)) {
            return;
        }
        if (mLiveFragment != null) {
            mLiveFragment.reLoad(anchor);
        }
        if (liveVideoView != null) {
            liveVideoView.resetTimer();
        }
        // Rewrites the intent so a later recreation from the intent opens the new anchor, with no
        // function, an empty URL, no list, position 0 and the PK and cooperate flags cleared.
        resetIntent(anchor, null, "", null, 0, false, false);
        StatisticsTask.Companion.add("enterLivePlay", "reload");
        // Subscribes to the new anchor's topic so that onReceiveLiveMessage can accept its
        // messages.
        TopicSubscriber.subLiveTopic(anchor.getUserBase().getUid());
        if (mLiveFragment != null) {
            mLiveFragment.setIntoLive();
        }
        mAnchor = anchor;
        if (mAnchor.getUserBase() != null) {
            FloatingApplication.getInstance().anchorUid = mAnchor.getUserBase().getUid();
        }
        if (mAnchor.getLive() != null) {
            FloatingApplication.getInstance().liveId = mAnchor.getLive().getLiveId();
        }
        // Falls back to liveId 0 when the anchor has no live.
        long liveId = mAnchor != null && mAnchor.getLive() != null ? mAnchor.getLive().getLiveId() : 0;
        if (liveVideoView != null) {
            // The stream stays unpulled until onRealFirstFrameRender marks it pulled for the new
            // room.
            liveVideoView.setStreamPulled(false);
        }
        mLiveViewModel.liveInfo(liveId).observe(this, liveInfoDataBaseResponse -> LivePlayActivity.this.handleEntryInfoResponse(liveInfoDataBaseResponse));
        if (mLiveFragment != null) {
            mLiveFragment.entryLive();
        }
    }

    /**
     * The fight and scuffle extras take the current field values, not parameters.
     */
    private void resetIntent(Anchor anchor, GiftFunctionInfo functionInfo, String url, ArrayList<Anchor> items, int position, boolean isPk, boolean isCooperate) {
        getIntent().putExtra(ANCHOR, anchor);
        getIntent().putExtra(FUNCTION, functionInfo);
        getIntent().putExtra(URL, url);
        getIntent().putParcelableArrayListExtra(ANCHOR_LIST, items);
        getIntent().putExtra(POSITION, position);
        getIntent().putExtra(IS_PK, isPk);
        getIntent().putExtra(IS_COOPERATE, isCooperate);
        getIntent().putExtra(DURING_MODULE_FIGHT, duringModuleFight);
        getIntent().putExtra(DURING_MODULE_SCUFFLE, duringModuleScuffle);
    }

    /**
     * Runs 300 ms later on the UI thread. "1" or "gift" opens the gift panel for the anchor, and
     * "floatview" jumps to url and toasts the message if it is non-empty. Any other value, or a
     * null fragment or info, does nothing. Unlike the render-start path, it does not set
     * isShowGift.
     */
    public void dealFunction(GiftFunctionInfo functionInfo, String url) {
        ThreadUtils.runOnUiThreadDelayed(() -> {
            if (mLiveFragment != null && functionInfo != null) {
                String function = functionInfo.getFunction();
                if ("1".equals(function) || "gift".equals(function)) {
                    mLiveFragment.showGiftToAnchor(functionInfo);
                } else if ("floatview".equals(function)) {
                    PageRouter.jump(this, url);
                    if (!TextUtils.isEmpty(functionInfo.getMsg())) {
                        FloatingApplication.getInstance().showToast(functionInfo.getMsg());
                    }

                }
            }
        }, 300);
    }

    /**
     * Restores full screen before running the follow-up action.
     */
    public void livePlayFlContainerPerformClick(GiftFunctionInfo functionInfo, String url) {
        resetToFullScreen();
        dealFunction(functionInfo, url);
    }


    /**
     * Event type 1 mutes the local audio stream and type 2 unmutes it; other types and null events
     * are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void agoraVoiceMute(VoiceActionEvent event) {
        if (event != null) {
            if (event.type == 1) {
                LiveLinkerManager.Companion.getInstance().muteLocalAudioStream(true);
            } else if (event.type == 2) {
                LiveLinkerManager.Companion.getInstance().muteLocalAudioStream(false);
            }
        }
    }

    /**
     * A token means the room can be joined normally. A null token falls back to the black-room
     * entry, which needs mAnchor with a user base.
     */
    public void requestEntryChannel(AgoraChannelToken mAgoraChannelToken, boolean isPk, boolean isCooperate, boolean duringModuleFight, boolean duringModuleScuffle) {
        if (mAgoraChannelToken != null) {
            StatisticsTask.Companion.add("entryLive", "进房info接口请求成功");
            updateRemoteView(mAgoraChannelToken, isPk, isCooperate, duringModuleFight, duringModuleScuffle);
        } else {
            //请求进房
            mLiveViewModel.entryBlackLive(mAnchor.getUserBase().getUid()).observe(this, liveEntryData -> LivePlayActivity.this.handleEntryBlackLiveResponse(liveEntryData));
        }
    }

    /**
     * Copies the server's live onto the anchor and marks the room as not black. If the live detail
     * has a stop time above 0, a black-room entry is requested as well. It then updates forbidden,
     * the fragment and the barrage prices, and hides the cover.
     */
    private void handleEntryLiveResponse(LiveEntryData data) {
        //获取进房信息
        LiveFull liveFull = data.getLiveFull();
        Live live = liveFull.getLive();
        if (live != null) {
            mAnchor.setLive(live);
            if (mLiveFragment != null) {
                mLiveFragment.isBlack(false);
            }
        }
        if (liveFull.getLiveDetail().getStopTime() > 0) {
            //请求进房
            mLiveViewModel.entryBlackLive(mAnchor.getUserBase().getUid()).observe(this, liveEntryData -> LivePlayActivity.this.handleEntryBlackLiveResponse(liveEntryData));
        }
        this.forbidden = data.isForbidden();
        if (mLiveFragment != null) {
            mLiveFragment.onEntryLive(data);
        }
        if (slideView != null) {
            slideView.showVideo();
        }
        if (mLiveCover != null) mLiveCover.setVisibility(View.GONE);
        AppConfigSharedPreferences.setAppInfoInt(this, AppConfigSharedPreferences.BARRAGE_PRICE, data.getChatWorldPrice());
        AppConfigSharedPreferences.setAppInfoInt(this, AppConfigSharedPreferences.BARRAGE_ORIGINAL_PRICE, data.getChatWorldOriginalPrice());
        // Runs last so that the fragment refresh inside setFreeBarrageNum sees the new prices.
        setFreeBarrageNum(data.getChatWorldNum());
    }

    /**
     * On success, the user is told it is a black room, the cover is loaded from the entry's live
     * and the fragment enters black mode with the entry data. On failure, the server message is
     * shown and the activity finishes.
     */
    private void handleEntryBlackLiveResponse(BaseResponse<LiveEntryData> data) {
        if (data.succeed()) {
            ToastUtils.showToast(getString(R.string.black_hint));
            LiveEntryData entryData = data.getData();
            GlideLoader.loadWithPlaceholders(this, entryData.getLiveFull().getLive().getRectangleCoverUrl(), mLiveCover, R.drawable.bg_default, R.drawable.bg_default);
            this.forbidden = entryData.isForbidden();
            if (mLiveFragment != null) {
                mLiveFragment.isBlack(true);
                mLiveFragment.onEntryLive(entryData);
            }
            AppConfigSharedPreferences.setAppInfoInt(this, AppConfigSharedPreferences.BARRAGE_PRICE, entryData.getChatWorldPrice());
            AppConfigSharedPreferences.setAppInfoInt(this, AppConfigSharedPreferences.BARRAGE_ORIGINAL_PRICE, entryData.getChatWorldOriginalPrice());
            setFreeBarrageNum(entryData.getChatWorldNum());
        } else {
            ToastUtils.showToast(data.getMsg());
            finish();
        }
    }


    private void initBlackLive() {
        if (mAnchor != null && mAnchor.getUserBase() != null) {
            //请求进房
            mLiveViewModel.entryBlackLive(mAnchor.getUserBase().getUid()).observe(this, liveEntryData -> LivePlayActivity.this.handleEntryBlackLiveResponse(liveEntryData));
        }
    }

    /**
     * Only a successful response with data goes on to requestEntryChannel; anything else is
     * dropped silently.
     */
    private void handleEntryInfoResponse(BaseResponse<LiveInfoData> data) {
        if (data.isSucces()) {
            LiveInfoData liveInfoData = data.getData();
            if (liveInfoData != null) {
                requestEntryChannel(liveInfoData.getAgoraChannelToken(), liveInfoData.isPk(), liveInfoData.isCooperate(),liveInfoData.isDuringModuleFight(), liveInfoData.isDuringModuleScuffle());
            }
        }
    }

    /**
     * Selects the live agent, binds the token and this activity as the listener, and attaches the
     * single, left and right containers. isJoin is false when a preview channel is reused, so
     * joinChannelEx is skipped.
     */
    private void joinAgoraChannel(AgoraChannelToken mAgoraChannelToken, boolean isJoin) {
        if (null == liveVideoView) {
            LogUtil.logErrorTagged(TAG_RTC, "joinAgoraChannel: liveVideoView is null");
            return;
        }

        AgoraAgentDelegate.initAgoraAgent(AgoraAgentType.AGORA_LIVE);

        AgoraAgentDelegate.INSTANCE.initContext(mAgoraChannelToken, this);
        AgoraAgentDelegate.INSTANCE.initPlayer(liveVideoView.getFlSingle(), liveVideoView.getFlLeft(), liveVideoView.getFlRight(), null);
        if (isJoin){
            AgoraAgentDelegate.INSTANCE.joinChannelEx(mAgoraChannelToken);
        }

    }

    /**
     * Returns the current user's own uid when no anchor is set.
     */
    public long getAnchorUid() {
        if (mAnchor == null) {
            return UserManager.getInstance().getMyUid();
        }
        return mAnchor.getUserBase().getUid();
    }

    @Override
    public void onVideoRenderStart(@Nullable String rtcChannel, long channelId, int uid_, int width) {
    }

    /**
     * DOWN records both the last and the start positions and returns true, so the later MOVE and
     * UP events arrive here. MOVE moves the window by the delta only in mini mode. UP counts as a
     * tap when the finger stayed within 10 dp of the start.
     */
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastTx = event.getRawX();
                mLastTy = event.getRawY();
                mLastDownTx = event.getRawX();
                mLastDownTy = event.getRawY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float x = event.getRawX() - mLastTx;
                float y = event.getRawY() - mLastTy;
                mLastTx = event.getRawX();
                mLastTy = event.getRawY();
                if (liveVideoView != null && liveVideoView.getMini()) {
                    WindowManager.LayoutParams wmParams = getWindow().getAttributes();
                    // Moves the window by the delta and clamps it to the screen. For example, on a
                    // 1080 px wide screen with a 400 px window, x = 900 is clamped to 1080 - 400 =
                    // 680.
                    wmParams.x += x;
                    wmParams.y += y;
                    if (wmParams.x < 0) {
                        wmParams.x = 0;
                    }
                    if (wmParams.x > mScreenWidth - wmParams.width) {
                        wmParams.x = mScreenWidth - wmParams.width;
                    }
                    if (wmParams.y < 0) {
                        wmParams.y = 0;
                    }

                    if (wmParams.y > mScreenHeight - wmParams.height) {
                        wmParams.y = mScreenHeight - wmParams.height;
                    }

                    getWindow().setAttributes(wmParams);
                }
                break;
            case MotionEvent.ACTION_UP:
                // At a density of 3, dp2px(10) is 30 px, so a release 12 px from the start on each
                // axis counts as a click and restores full screen.
                if (Math.abs(event.getRawX() - mLastDownTx) < DensityUtil.dp2px(10) && Math.abs(event.getRawY() - mLastDownTy) < DensityUtil.dp2px(10)) {
                    viewClick.performClick();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                return true;
        }

        return false;
    }

    private float mLastTx = 0;
    private float mLastDownTx = 0;

    private float mLastTy = 0;
    private float mLastDownTy = 0;

    /**
     * Hides the item preview for the linked anchor, leaves mini mode and restores the window. If
     * the live ended while mini, it then opens the finish page with the stored liveComplete and
     * finishes.
     */
    public void toResetOperation() {

        if (liveVideoView != null) {
            VideoPreviewControllerKt.hideItemPreview(LiveLinkerManager.Companion.getInstance().getAnchorUid());
            liveVideoView.setMini(false);
            toReset();
            if (liveVideoView.getLiveFinish()) {
                startActivity(LiveFinishActivity.newIntent(LivePlayActivity.this, liveComplete, false, mAnchor));
                LivePlayActivity.this.finish();
            }
        }

    }

    /**
     * Pins the window to the top-left and sets both layout dimensions to -1 (MATCH_PARENT), then
     * brings back the fragment and slide view and hides the tap overlay.
     */
    private void toReset() {
        WindowManager.LayoutParams wmParams = getWindow().getAttributes();
        wmParams.gravity = Gravity.START | Gravity.TOP;
        wmParams.x = 0;
        wmParams.y = 0;
        getWindow().setAttributes(wmParams);
        getWindow().setLayout(-1, -1);
        if (mLiveFragment != null) {
            mLiveFragment.show();
        }
        slideView.setVisibility(View.VISIBLE);

        viewClick.setVisibility(View.GONE);
    }

    /**
     * Starts from 40% of the display width and 35% of its height. Those sizes are replaced by the
     * pair from getWidthHeightMini whenever the video view exists.
     */
    private void toSmall() {
        Display dis = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams wmParams = getWindow().getAttributes();
        wmParams.width = (int) (dis.getWidth() * 0.40);
        wmParams.height = (int) (dis.getHeight() * 0.35);

        if (null != liveVideoView) {
            final Pair<Integer, Integer> widthHeightMini = this.liveVideoView.getWidthHeightMini();
            wmParams.width = widthHeightMini.getFirst();
            wmParams.height = widthHeightMini.getSecond();
        }
        wmParams.gravity = Gravity.START | Gravity.TOP;
        // Places the window near the bottom-right corner. For example, a 1080 px screen, a 400 px
        // wide window and dp2px(10) = 30 give x = 1080 - 400 - 30 = 650. y keeps 78 dp clear of
        // the bottom in the same way.
        wmParams.x = DensityUtil.getScreenWidth() - wmParams.width - DensityUtil.dp2px(10);
        wmParams.y = mScreenHeight - wmParams.height - DensityUtil.dp2px(78);
        // A dim amount of 0 keeps what lies behind the window undimmed, and RGBA_8888 gives the
        // window an alpha channel.
        wmParams.dimAmount = 0f;
        wmParams.format = PixelFormat.RGBA_8888;
        getWindow().setAttributes(wmParams);
        if (mLiveFragment != null) {
            mLiveFragment.hide();
        }
        slideView.setVisibility(View.GONE);
        viewClick.setVisibility(View.VISIBLE);
    }

    /**
     * The first exit shrinks the room to mini, unless the user turned off the floating window.
     * From mini, an earlier non-main activity is finished instead of this one; otherwise the room
     * is left for real. When a voice link is active and the window can't shrink, a hang-up dialog
     * is shown instead of leaving.
     */
    public void exitLive() {
        if (liveVideoView != null && !liveVideoView.getMini() && !UserInfoSharedPreferences.getAppInfoBoolean(this, UserInfoSharedPreferences.CLOSE_FLOAT_WINDOW, false)) {
            liveVideoView.setMini(true);
        } else if (liveVideoView != null && liveVideoView.getMini()) {
            Activity previousActivity = FloatingApplication.getInstance().findPreviousActivity(getClass());
            LogUtil.d("lifeexitLive", " previousActivity" + previousActivity);
            if (previousActivity != null && !(previousActivity instanceof MainActivity)) {
                previousActivity.finish();
            } else {
                exitLiveReal();
            }
        } else {
            if(FloatingApplication.getInstance().isLiveVoice){
                if(mLiveFragment !=null){
                    mLiveFragment.showLiveHandUpLianMaiDialog(null);
                }
            }else {
                exitLiveReal();
            }
        }
    }

    public void exitLiveOperation() {

        // Shows the quit recommendation flow first, and exitLive runs in its callback. The
        // callback returns null to satisfy the Kotlin function type.
        moduleViewModel.getQuitRecommendList(this, () -> {
            exitLive();
            return null;
        });


    }

    /**
     * Tells the server the user left, when a live id is known, then tears down and finishes.
     */
    public void exitLiveReal() {

        if (mAnchor != null && mAnchor.getLive() != null) mLiveViewModel.exitLive(mAnchor.getLive().getLiveId());

        doDestroy();
        finish();
    }

    /**
     * Destroys the video view, posts a heartbeat event of type 2 while still registered, then
     * unregisters and unsubscribes the anchor topic. It clears the global ids and the voice flag,
     * destroys the linker manager and drops the preview agent's state. The view listener is
     * detached last so no callback reaches a finishing activity.
     */
    private void doDestroy() {
        if (mDestroyInvoked) return;
        mDestroyInvoked = true;

        if (liveVideoView != null) {
            liveVideoView.onDestroy();
        }
        //直播clear
        EventBus.getDefault().post(new VoiceHeartbeatEvent(2));
        EventBus.getDefault().unregister(this);
        if (mAnchor != null && mAnchor.getUserBase() != null) {
            TopicSubscriber.unsubLiveTopic(mAnchor.getUserBase().getUid());
        }
        FloatingApplication.getInstance().anchorUid = 0;
        FloatingApplication.getInstance().liveId = 0;
        LiveLinkerManager.Companion.getInstance().onDestroy();
        FloatingApplication.getInstance().isLiveVoice=false;

        AgoraPreviewAgent.getInstance().destroyVariables();

        if (liveVideoView != null) {
            liveVideoView.setLiveVideoViewListener(null);
        }
    }

    /**
     * The slide view gets the first chance, so a swipe it consumes never reaches the child views.
     * Events that no child handles are offered back to the slide view as unhandled clicks.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (slideView != null && slideView.processTouchEvent(ev)) {
            return true;
        }
        if (super.dispatchTouchEvent(ev)) {
            return true;
        } else if (null != slideView) {
            return slideView.onUnhandledClick(ev);
        } else {
            return false;
        }
    }

    /**
     * After 30 s or more in the background, an app-wide reconnect event is posted. A shorter
     * absence only reconnects the video view: for example, 12,000 ms reconnects the view, while
     * 45,000 ms posts the event. The flag is cleared in every case.
     */
    private void backgroundReconnect() {
        if (paused) {
            long time = System.currentTimeMillis() - goBackgroundTime;
            goBackgroundTime = 0;
            LogUtil.logInfoTagged("agorabackground", "onAppBackground: time=" + time);
            if (time >= 30 * 1000) {
                EventBus.getDefault().post(new CommonEvent<>(EventType.APP_BACKGROUND_RECONNECT, 0));
            } else {
                if (liveVideoView != null) {
                    liveVideoView.backgroundReconnect();
                }
            }
        }
        paused = false;
    }

    /**
     * The fragment is created once and reused after that. The list-and-position form is used when
     * slide data came in. commitAllowingStateLoss avoids an exception if the state was already
     * saved.
     */
    private void showLiveRoomContainer() {

        if (mLiveFragment == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            if (anchorList == null) {
                mLiveFragment = LiveFragment.newInstance(mAnchor);
            } else {
                mLiveFragment = LiveFragment.newInstance(mAnchor, anchorList, position);
            }

            transaction.replace(R.id.fl_container_live_play, mLiveFragment);
            transaction.commitAllowingStateLoss();

        }
    }


    /**
     * super is not called for the back key, so back goes through exitLiveOperation instead of the
     * default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            exitLiveOperation();
            return false;


        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Falls back to a built-in message when the server sends none. The dialog is shown on the
     * application's last activity because this one finishes straight after, and a toast is used
     * when no activity is available.
     */
    private void kickRoom(String msg) {
        if (msg == null) {
            msg = "你被主播踢出房间，本场直播无法再进入";
        }
        Activity lastActivity = FloatingApplication.getInstance().getLastActivity();
        if (lastActivity != null) {
            new CommDialog.Builder(lastActivity)
                    .setContent(msg)
                    .setConfirmBtnText("确定")
                    .setShowMultiButton(false)
                    .setConfirmClickListener(v -> {

                    })
                    .build();
        } else {
            FloatingApplication.getInstance().showToast(msg);
        }
        finish();
    }

    public LiveFragment getFragment() {
        return mLiveFragment;
    }


    /**
     * The video moves up for the keyboard only with a portrait stream in normal mode, while
     * moveDown always passes through.
     */
    public void moveUp(int keyDis) {
        if (liveVideoView != null && this.videoWidth < this.videoHeight && LiveLinkerManager.Companion.getInstance().getMode() == UnionRoomMode.LIVE_NORMAL) {
            liveVideoView.moveUp(keyDis);
        }
    }

    public void moveDown(int keyDis) {
        if (liveVideoView != null) {
            liveVideoView.moveDown(keyDis);
        }
    }

    /**
     * An empty or null URL hides the background image, and any other URL loads it with
     * pay_guard_default as placeholder and error image.
     */
    public void setBackground(String url) {
        if (url != null && !url.isEmpty()) {
            mLiveBackground.setVisibility(View.VISIBLE);
            GlideLoader.loadWithPlaceholders(FloatingApplication.getInstance(),
                    url, mLiveBackground,  R.drawable.pay_guard_default, R.drawable.pay_guard_default);
        } else {
            mLiveBackground.setVisibility(View.GONE);
        }
    }

    /**
     * Latest placeholder Y and video size. Both the RTC place observer and resetVideoSize read
     * them, so each layout path uses the other's last values.
     */
    private int viewRTCPlaceY = 0;
    private int videoWidth = 0;
    private int videoHeight = 0;

    /**
     * Stores the size even when it is zero, but returns without any layout then. Unlike the
     * observer, it does not fall back to full screen. Other sizes follow the same branches as the
     * observer, with redraw true so the fragment's PK height and the view's not-full layout are
     * updated too.
     */
    private void resetVideoSize(int videoWidth, int videoHeight) {
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;
        if (videoWidth == 0 || videoHeight == 0) {
            return;
        }
        if (LiveLinkerManager.Companion.getInstance().getMode().isLiveNormal()) {
            if (videoWidth < videoHeight) {
                if (liveVideoView != null) {
                    liveVideoView.fullLayout(videoWidth, videoHeight);
                }
                setFullLiveViewPosition();
            } else {
                setNotFullLiveViewPosition(DeviceUtil.isTablet(this) ? getResources().getDimensionPixelSize(R.dimen.pk_height) : mScreenWidth * videoHeight / videoWidth, true);
            }
        } else {
            final int pk_height;
            if (LiveLinkerManager.Companion.getInstance().getMode().isPKMixScuffle()) {
                pk_height = videoHeight;
            } else {
                pk_height = RtcConfig.getVideoWidth() * videoHeight / videoWidth;
            }
            setNotFullLiveViewPosition(pk_height, true);
        }
    }

    private void setFullLiveViewPosition() {
        // The full-screen layout height subtracts a fixed share of the screen and the placeholder
        // Y. For example, a 1624 px screen with Y = 100 gives 1624 - 1624*712/1624 - 100 = 812.
        final int videoLayoutHeight = mScreenHeight - mScreenHeight * 712 / 1624 - viewRTCPlaceY;
        setLiveViewPosition(0, videoLayoutHeight);
        if (liveVideoViewBackground == null) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = liveVideoViewBackground.getLayoutParams();
        // The background takes MATCH_PARENT width in all cases; its height is MATCH_PARENT on
        // tablets and 0 on phones.
        layoutParams.width = -1;
        if (DeviceUtil.isTablet(this)) {
            layoutParams.height = -1;
        } else {
            layoutParams.height = 0;
        }
        ((RelativeLayout.LayoutParams) layoutParams).topMargin = 0;
        liveVideoViewBackground.setLayoutParams(layoutParams);
    }

    /**
     * Height is the boxed video height. redraw also pushes it to the fragment as the PK height and
     * to the video view. The background, on tablets only, is sized to that height and placed at
     * the placeholder Y.
     */
    private void setNotFullLiveViewPosition(final int height, boolean redraw) {
        if (redraw) {
            if (getFragment() != null) {
                getFragment().setPkHeight(height);
            }
            if (liveVideoView != null) liveVideoView.notFullLayout(height, viewRTCPlaceY, videoWidth, videoHeight);
        }
        setLiveViewPosition(1, height);
        if (liveVideoViewBackground == null) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = liveVideoViewBackground.getLayoutParams();
        layoutParams.width = -1;
        if (DeviceUtil.isTablet(this)) {
            layoutParams.height = height;
        } else {
            layoutParams.height = 0;
        }
        ((RelativeLayout.LayoutParams) layoutParams).topMargin = viewRTCPlaceY;
        liveVideoViewBackground.setLayoutParams(layoutParams);
    }

    /**
     * videoType 0 means full layout and 1 means boxed layout, and it is passed to the fragment's
     * gift layout. Nothing is applied before the fragment exists.
     */
    private void setLiveViewPosition(int videoType, int height) {
        LogUtil.logInfoTagged(TAG_RTC, "setLiveViewPosition, liveFragment=" + mLiveFragment + ", videoLayoutHeight=" + height + ", videoType=" + videoType);

        if (mLiveFragment != null) {
            mLiveFragment.adjustViewRTCPlace(height);
            mLiveFragment.setGiftLayoutParams(videoType);
        }
    }


    /**
     * Caches the new free-barrage count. The show flag is set only when the count rises from 0:
     * cached 0 and new 3 sets it, while cached 2 and new 3 does not.
     */
    public void setFreeBarrageNum(int num) {
        int cacheNum = AppConfigSharedPreferences.getAppInfoInt(this, AppConfigSharedPreferences.FREE_BARRAGE_NUM, 0);
        AppConfigSharedPreferences.setAppInfoInt(this, AppConfigSharedPreferences.FREE_BARRAGE_NUM, num);
        if (cacheNum == 0 && num > 0) {//有免费弹幕权益
            AppConfigSharedPreferences.setAppInfoBoolean(LivePlayActivity.this, AppConfigSharedPreferences.SHOW_FREE_BARRAGE_NUM, true);
        }

        if (mLiveFragment != null) {
            mLiveFragment.showPubTvText();
        }
    }

    /**
     * Called by the player after joining, so the work moves to the UI thread. It applies the
     * mystery sound and reapplies stored playback volumes for self-linked users, target users, the
     * target manager and the volume map. Uids of 0 or below are skipped, and uids are narrowed to
     * int for the agent.
     */
    @Override
    public void onJoinChannelSuccess(int uid) {

        runOnUiThread(()->{
            ModuleExtKt.mysterySoundRequestAndSet(this);
            List<LinkVoiceWindow> selfList = LiveLinkerManager.Companion.getInstance().getLinkVoiceSelfList();

            setLinkVoiceUserVolume(selfList);
            List<LinkVoiceWindow> targetList = LiveLinkerManager.Companion.getInstance().getLinkVoiceTargetList();
            setLinkVoiceUserVolume(targetList);
            LinkVoiceWindow manager = LiveLinkerManager.Companion.getInstance().getLinkVoiceTargetManager();
            if (manager != null) {
                long uid_ = manager.getUid();
                if (uid_ > 0) {
                    AgoraAgentDelegate.INSTANCE.adjustUserPlaybackSignalVolumeEx((int) uid_, manager.getVolume());
                }
            }
            for (Map.Entry<Long, Integer> entry : LiveLinkerManager.Companion.getInstance().getVolumeMap().entrySet()) {
                AgoraAgentDelegate.INSTANCE.adjustUserPlaybackSignalVolumeEx(entry.getKey().intValue(), entry.getValue());
            }
        });
    }

    @Override
    public void onUserOffline(@Nullable String rtcChannel, int uid_) {
    }

    /**
     * Posted through the handler so the layout runs on the main thread. It is skipped if the
     * activity is finishing or destroyed by then, and onDestroy drops any post still pending.
     */
    @Override
    public void onMultiRemoteVideoSizeChanged(final int videoViewWidth, final int videoViewHeight) {
        LogUtil.logInfoTagged(TAG_RTC, "onMultiRemoteVideoSizeChanged: mode=" + LiveLinkerManager.Companion.getInstance().getMode() + " videoViewWidth=" + videoViewWidth + " videoViewHeight=" + videoViewHeight);
        handler.post(() -> {
            if (!isFinishing() && !isDestroyed()) {
                resetVideoSize(videoViewWidth, videoViewHeight);
            }
        });
    }

    /**
     * Taps the overlay programmatically, which runs toResetOperation.
     */
    public void resetToFullScreen() {
        if (viewClick != null) {
            viewClick.performClick();
        }
    }

    public void mixScuffleEnd(){
        if (liveVideoView!=null) {
            liveVideoView.mixScuffleEnd();
        }
    }

    public void mixFightEnd() {
        if (liveVideoView != null) {
            liveVideoView.mixFightEnd();
        }
    }

    private void setLinkVoiceUserVolume(final List<LinkVoiceWindow> list) {
        if (EmptyUtil.isNotEmpty(list)){
            for (LinkVoiceWindow item : list){
                if (item!=null){
                    long uid_ = item.getUid();
                    if (uid_>0){
                        AgoraAgentDelegate.INSTANCE.adjustUserPlaybackSignalVolumeEx((int) uid_, item.getVolume());
                    }
                }
            }
        }
    }

    public ViewGroup getLivePlayParent() {
        return livePlayFlContainer;
    }

    /**
     * Only messages for the current anchor's uid are handled. They cover room completion, kicks,
     * forbids, and mode switches for PK and cooperate start and end. Each mode switch re-lays the
     * gift area.
     */
    public void onReceiveLiveMessage(PayloadWrapper payloadWrapper) {
        if (payloadWrapper != null&&mAnchor!=null&&mAnchor.getUserBase()!=null&&mAnchor.getUserBase().getUid()==payloadWrapper.getLiveUid()) {
            switch (payloadWrapper.getPayloadType()) {
                case LIVE_COMPLETE:
                    liveComplete = (LiveComplete) payloadWrapper.getPayload();

                    if (liveVideoView != null && liveVideoView.getMini()) {
                        // When mini, the video view shows the finished state in place, and the
                        // stored liveComplete is used later when the window is tapped.
                        liveVideoView.gpFinishedShow();
                    } else {
                        LivePlayActivity.this.startActivity(LiveFinishActivity.newIntent(LivePlayActivity.this, liveComplete, false, mAnchor));
                        LivePlayActivity.this.finish();
                    }
                    break;
                case LIVE_KICK:
                    LiveOnoff payload = (LiveOnoff) payloadWrapper.getPayload();
                    // Kicks out only when the payload is on; an off payload is ignored.
                    if (payload.isOn()) {
                        kickRoom(payload.getText());
                    }
                    break;
                case LIVE_FORBID:
                    LiveOnoff liveOnoff = (LiveOnoff) payloadWrapper.getPayload();
                    forbidden = liveOnoff.isOn();
                    FloatingApplication.getInstance().showToast(liveOnoff.getText());
                    break;
                case LIVE_PK_BEGIN:
                    LiveLinkerManager.Companion.getInstance().setMode(UnionRoomMode.LIVE_PK);
                    LogUtil.logInfoTagged(TAG_RTC, "onReceiveLiveMessage:LIVE_PK_BEGIN");
                    if (getFragment() != null) {
                        getFragment().setGiftLayoutParams();
                    }
                    break;
                case LIVE_COOPERATE_START:
                    LiveLinkerManager.Companion.getInstance().setMode(UnionRoomMode.LIVE_COOPERATE);
                    LogUtil.logInfoTagged(TAG_RTC, "onReceiveLiveMessage:LIVE_COOPERATE_START");
                    if (getFragment() != null) {
                        getFragment().setGiftLayoutParams();
                    }
                    break;
                case LIVE_PK_END:
                    LiveLinkerManager.Companion.getInstance().setMode(UnionRoomMode.LIVE_NORMAL);
                    LogUtil.logInfoTagged(TAG_RTC, "onReceiveLiveMessage:LIVE_PK_END");
                    if (getFragment() != null) {
                        getFragment().setGiftLayoutParams();
                    }
                    break;

                case LIVE_COOPERATE_END:
                    LiveLinkerManager.Companion.getInstance().setMode(UnionRoomMode.LIVE_NORMAL);
                    LogUtil.logInfoTagged(TAG_RTC, "onReceiveLiveMessage:LIVE_COOPERATE_END");
                    if (getFragment() != null) {
                        getFragment().setGiftLayoutParams();
                    }
                    break;
                default:
                    break;

            }
        }
    }

    /**
     * The first real frame hides the cover, shows the video in the slide view and marks the stream
     * pulled. Both may arrive after exit has begun, hence the state check on the UI thread.
     */
    @Override
    public void onRealFirstFrameRender(String channel) {
        StatisticsTask.Companion.add("enterLivePlay", "onRemoteVideoRenderStart, tid=" + getAnchorUid());
        runOnUiThread(() -> {
            if (!isFinishing() && !isDestroyed()) {
                if (slideView != null) slideView.showVideo();
                mLiveViewModel.setRendering(true);
                if (liveVideoView != null)
                    liveVideoView.setStreamPulled(true);
                if (mLiveCover != null) mLiveCover.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Type 0 switches the fragment to single-anchor status and types 1 and 2 to PK status; other
     * types change nothing. The follow-up action runs once, 300 ms later, guarded by isShowGift.
     */
    @Override
    public void onRemoteVideoRenderStart(final int type) {
        LogUtil.logInfoTagged(TAG_RTC, "onRemoteVideoRenderStart: mode=" + LiveLinkerManager.Companion.getInstance().getMode()+", remoteVideoType："+type);
        if(type ==0){
            changeToSingle();
        }else if(type ==1 || type ==2){
            changeToLeftRight(type);
        }

        LogUtil.logInfoTagged(TAG_RTC, "showGiftDialog: !isShowGift=" + !isShowGift + ", function=" + function);

        if (mLiveFragment != null && !isShowGift) {
            ThreadUtils.runOnUiThreadDelayed(() -> {
                if ("1".equals(function) || "gift".equals(function)) {
                    isShowGift = true;
                    mLiveFragment.showGiftToAnchor(mFunctionInfo);
                } else if ("floatview".equals(function)) {
                    isShowGift = true;
                    PageRouter.jump(this, url);
                    if (mFunctionInfo != null && !TextUtils.isEmpty(mFunctionInfo.getMsg())) {
                        FloatingApplication.getInstance().showToast(mFunctionInfo.getMsg());
                    }
                }
            }, 300);
        }
    }


    public void changeToLeftRight(int type) {
        if (getFragment() != null) {
            getFragment().livePlayPKStatus(true);
        }
        LogUtil.logInfoTagged(TAG_RTC, "changeToLeftRight:");
    }

    public void changeToSingle() {
        LogUtil.logInfoTagged(TAG_RTC, "changeToSingle:");
        if (getFragment() != null) {
            getFragment().livePlayPKStatus(false);
        }
    }

    public LiveViewModel getLiveViewModel() {
        return mLiveViewModel;
    }

    public LiveSlideView getSlideView() {
        return slideView;
    }

    /**
     * Resizes the layout only in normal mode, because other modes use configured sizes. The video
     * view always gets the new remote size.
     */
    @Override
    public void onRemoteVideoSizeChanged(final int remoteVideoWidth, final int remoteVideoHeight) {
        LogUtil.logInfoTagged(TAG_RTC, "onRemoteVideoSizeChanged: mode=" + LiveLinkerManager.Companion.getInstance().getMode() + " remoteVideoWidth=" + remoteVideoWidth + " remoteVideoHeight=" + remoteVideoHeight);
        runOnUiThread(() -> {
            if (LiveLinkerManager.Companion.getInstance().getMode().isLiveNormal()) {
                resetVideoSize(remoteVideoWidth, remoteVideoHeight);
            }
            if (liveVideoView != null) {
                liveVideoView.resizeRemoteVideoWH(remoteVideoWidth, remoteVideoHeight, mScreenWidth, mScreenHeight);
            }
        });
    }

    /**
     * Stores the server's flags, then joins with them.
     */
    public void updateRemoteView(AgoraChannelToken mAgoraChannelToken, boolean isPk, final boolean isCooperate, final boolean duringModuleFight, final boolean duringModuleScuffle) {
        this.isPk = isPk;
        this.isCooperate = isCooperate;
        this.duringModuleFight = duringModuleFight;
        this.duringModuleScuffle = duringModuleScuffle;
        updateRemoteView(mAgoraChannelToken);
    }

    /**
     * Takes over a reused preview channel in cooperate mode without joining, then fetches the two
     * anchors' info.
     */
    public void updateCooperateRemoteView(AgoraChannelToken mAgoraChannelToken) {
        isPk = false;
        isCooperate=true;
        duringModuleFight = false;
        duringModuleScuffle = false;
        StatisticsTask.Companion.add("updateRemoteView", "start");
        joinAgoraChannel(mAgoraChannelToken,false);
        LiveLinkerManager.Companion.getInstance().setMode(UnionRoomMode.LIVE_COOPERATE);
        liveVideoView.fetchPKOrCooperateAnchorsInfo(2);
        StatisticsTask.Companion.add("updateRemoteView", "end");
    }

    /**
     * Takes over a reused preview channel in PK mix mode without joining and starts the cross-PK
     * layout.
     */
    public void updateFightRemoteView(AgoraChannelToken mAgoraChannelToken) {
        isPk = false;
        isCooperate=false;
        duringModuleFight = true;
        duringModuleScuffle = false;
        StatisticsTask.Companion.add("updateRemoteView", "start");
        joinAgoraChannel(mAgoraChannelToken,false);
        LiveLinkerManager.Companion.getInstance().setMode(UnionRoomMode.PK_MIX);
        liveVideoView.crossPkBegin();
        StatisticsTask.Companion.add("updateRemoteView", "end");
    }

    /**
     * Takes over a reused single preview stream in normal mode, passing its size and canvas to the
     * linker manager without joining.
     */
    public void updateSingleRemoteView(AgoraChannelToken mAgoraChannelToken, int videoWidth, int videoHeight, VideoCanvas mVideoCanvas) {
        isPk = false;
        isCooperate=false;
        duringModuleFight = false;
        duringModuleScuffle = false;
        StatisticsTask.Companion.add("updateSingleRemoteView","start");
        joinAgoraChannel(mAgoraChannelToken,false);
        LiveLinkerManager.Companion.getInstance().setMode(UnionRoomMode.LIVE_NORMAL);
        LiveLinkerManager.Companion.getInstance().updateRemoteView(videoWidth, videoHeight, mVideoCanvas);
        StatisticsTask.Companion.add("updateSingleRemoteView", "end");
    }

    /**
     * Joins the channel, then picks one mode in fixed order: PK, cooperate, fight, scuffle,
     * normal. With isPk and isCooperate both true, only LIVE_PK applies. Scuffle sets only the
     * mode here, and normal also refreshes the remote view.
     */
    private void updateRemoteView(AgoraChannelToken mAgoraChannelToken) {
        LogUtil.logInfoTagged(TAG_RTC, "updateRemoteView," +
                "isPK=" + isPk
                + ",isCooperate=" + isCooperate
                + ",duringModuleFight=" + duringModuleFight
                + ",duringModuleScuffle=" + duringModuleScuffle
        );
        StatisticsTask.Companion.add("updateRemoteView","start");
        joinAgoraChannel(mAgoraChannelToken,true);
        if (isPk) {
            LiveLinkerManager.Companion.getInstance().setMode(UnionRoomMode.LIVE_PK);
            liveVideoView.fetchPKOrCooperateAnchorsInfo(1);
        } else if (isCooperate) {
            LiveLinkerManager.Companion.getInstance().setMode(UnionRoomMode.LIVE_COOPERATE);
            liveVideoView.fetchPKOrCooperateAnchorsInfo(2);
        } else if (duringModuleFight) {
            LiveLinkerManager.Companion.getInstance().setMode(UnionRoomMode.PK_MIX);
            liveVideoView.crossPkBegin();
        } else if (duringModuleScuffle) {
            LiveLinkerManager.Companion.getInstance().setMode(UnionRoomMode.PK_MIX_SCUFFLE);
        }else{
            LiveLinkerManager.Companion.getInstance().setMode(UnionRoomMode.LIVE_NORMAL);
            LiveLinkerManager.Companion.getInstance().updateRemoteView();
        }
        StatisticsTask.Companion.add("updateRemoteView", "end");


    }

    /**
     * Static accessors used by the anonymous video-view listener to reach the fragment and
     * toSmall.
     */
    public static LiveFragment getLiveFragment(LivePlayActivity activity) {
        return activity.mLiveFragment;
    }

    public static void enterSmallWindow(LivePlayActivity activity) {
        activity.toSmall();
    }

    /**
     * Opens a room with only the anchor, so there is no follow-up action and no slide list.
     */
    public static Intent newIntent(Context context, Anchor anchor) {
        Intent intent = new Intent(context, LivePlayActivity.class);
        intent.putExtra(ANCHOR, anchor);
        return intent;
    }

    /**
     * The function info and URL become the follow-up action that runs once video starts.
     */
    public static Intent newIntent(Context context, Anchor anchor, GiftFunctionInfo functionInfo, String url) {
        Intent intent = new Intent(context, LivePlayActivity.class);
        intent.putExtra(ANCHOR, anchor);
        intent.putExtra(FUNCTION, functionInfo);
        intent.putExtra(URL, url);
        return intent;
    }

    /**
     * The slide list and start position are passed on to the LiveFragment when
     * showLiveRoomContainer creates it.
     */
    public static Intent newIntent(Context context, Anchor anchor, ArrayList<AnchorSlide> items, int position) {
        Intent intent = new Intent(context, LivePlayActivity.class);
        intent.putExtra(ANCHOR, anchor);
        intent.putExtra(POSITION, position);
        intent.putParcelableArrayListExtra(ANCHOR_LIST, items);
        return intent;
    }

}
