/*
 * Runs the anchor's side of a live broadcast. initVariables reads a LivePrepare from the launch
 * intent, and initViews hands the local and remote video frames to the AgoraLivePushAgent
 * singleton, then shows LiveSettingFragment. When LiveViewModel publishes live-on data, onLiveOn
 * subscribes to the live topic, joins the channel and swaps in LiveFragment. Ending a broadcast
 * runs liveOff(boolean, boolean, boolean), which may first call PKViewModel, then liveoffPre, and
 * finally liveOff(LiveEntryData), which opens LiveFinishActivity; a LIVE_COMPLETE bus message
 * takes the same exit. The static flags sLiveOn and sLiveCompleted are shared process-wide and
 * gate which callbacks and messages are acted on.
 */
package os.imlive.main.ui.live.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import os.imlive.framework.utils.LogUtil;
import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.im.payload.PayloadWrapper;
import os.imlive.main.data.im.payload.live.LiveComplete;
import os.imlive.main.data.im.payload.live.LiveUser;
import os.imlive.main.data.im.topic.TopicSubscriber;
import os.imlive.main.data.model.AgoraChannelToken;
import os.imlive.main.data.model.Anchor;
import os.imlive.main.data.model.InviteShareLinkInfo;
import os.imlive.main.data.model.Live;
import os.imlive.main.data.model.LiveDetail;
import os.imlive.main.data.model.LiveEntryData;
import os.imlive.main.data.model.LiveFull;
import os.imlive.main.data.model.LiveOnData;
import os.imlive.main.data.model.LivePrepare;
import os.imlive.main.data.model.LivePushState;
import os.imlive.main.data.model.ShareInfo;
import os.imlive.main.data.model.User;
import os.imlive.main.data.model.event.AgoraVoiceJoinEvent;
import os.imlive.main.data.model.event.BackSingleEvent;
import os.imlive.main.data.model.event.DismissCameraEvent;
import os.imlive.main.data.model.event.VoiceActionEvent;
import os.imlive.main.data.model.event.VoiceHeartbeatEvent;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.loader.ResourceLoader;
import os.imlive.main.loader.VideoDownLoader;
import os.imlive.main.pusher.QnLivePusher;
import os.imlive.main.pusher.agora.AgoraLivePushAgent;
import os.imlive.main.pusher.agora.Texture;
import os.imlive.main.ui.live.fragment.LiveFragment;
import os.imlive.main.ui.live.fragment.LiveSettingFragment;
import os.imlive.main.ui.live.manager.LiveLinkerManager;
import os.imlive.main.ui.widget.dialog.CommDialog;
import os.imlive.main.util.DensityUtil;
import os.imlive.main.util.OSUtil;
import os.imlive.main.util.XStatusBarHelper;
import os.imlive.main.vm.LiveViewModel;
import os.imlive.main.vm.MiscViewModel;
import os.imlive.main.vm.PKViewModel;

public class LivePushActivity extends LiveBaseActivity implements
        QnLivePusher.OnQnLivePushListener, AgoraLivePushAgent.AgoraLivePushListener {
    /**
     * Passed as the mode to pushOrCancelCDNStream when an anchor invite is retried in
     * joinAgoraVoiceChannel.
     */
    private static final int GIFT_FLOAT = 4;
    /**
     * The four frames below are passed to AgoraLivePushAgent.initLivePush as the render targets
     * for the solo and side-by-side layouts.
     */
    @BindView(R.id.fl_local_view)
    FrameLayout flLocalView;
    @BindView(R.id.fl_local_view_left)
    FrameLayout flLocalViewLeft;
    @BindView(R.id.ll_local_remote_view_left_right)
    LinearLayout llLocalRemoteViewLeftRight;
    @BindView(R.id.fl_remote_view_right)
    FrameLayout flRemoteViewRight;

    private LiveFragment liveFragment;
    /**
     * When null, getLiveId falls back to mLiveEntryData, and getAnchorUid falls back to the
     * signed-in user's uid.
     */
    private Anchor mAnchor;
    /**
     * Stays null until onLiveOn sets it; onBackPressed uses that null to close the screen without
     * the live-off dialog, and liveoffPre needs it to be set.
     */
    private LiveEntryData mLiveEntryData;
    private LiveViewModel mLiveViewModel;
    private MiscViewModel miscViewModel;
    private PKViewModel mPKViewModel;
    public static final String ANCHOR = "anchor";

    LiveOnData liveOn;
    LivePrepare livePrepare;
    /**
     * Set true only at the end of onLiveOn and false in onDestroy; passed to the agent's onResume,
     * and onLivePushStateChanged ignores states while it is false.
     */
    public static boolean sLiveOn;
    /**
     * Reset in initVariables because the static value outlives the previous session; set before
     * every live-off request or finish jump so onReceiveLiveMessage drops later messages.
     */
    public static boolean sLiveCompleted;
    @BindView(R.id.fl_pk_container)
    FrameLayout mFlPkContainer;
    @BindView(R.id.fl_pk)
    FrameLayout mFlPk;
    @BindView(R.id.live_push_fl_container)
    FrameLayout mLivePushFlContainer;

    /**
     * Mirrored into Texture.isFront by switchCamera; switchMirror reads it to choose between
     * isMirror and isMirrorBack.
     */
    public boolean isFront = true;

    public boolean isMirror = true;
    public boolean isFlash = false;
    public boolean isMirrorBack = false;

    private boolean isStop;


    /**
     * Created lazily by the first dialog helper that needs it and reused by all of them
     * afterwards.
     */
    private CommDialog commDialog;

    private boolean mPK = false;


    /**
     * Stored from AgoraVoiceJoinEvent; startAgoraVoiceChannel only sets the agent's voice flag
     * once this is non-null.
     */
    private AgoraChannelToken agoraVoiceChannelToken = null;
    /**
     * Source and destination tokens are stored by joinAgoraChannel or joinAgoraChannelRefresh just
     * before startPKOrCooperate, and liveOffHandle clears them.
     */
    private AgoraChannelToken mSrcAgoraChannelToken = null;
    private AgoraChannelToken mDestAgoraChannelToken = null;

    /**
     * Captured in initViews so that setViewRTCPlaceY can later move the PK frame; it stays null
     * before initViews, and the setter checks for that.
     */
    private FrameLayout.LayoutParams flPkLP = null;

    public InviteShareLinkInfo inviteShareLinkInfo;

    public static LiveFragment getLiveFragment(final LivePushActivity liveDisplayActivity) {
        return liveDisplayActivity.liveFragment;
    }


    /**
     * Shows the PK container and animation view and posts DismissCameraEvent(1); changeToQn hides
     * the same views and posts the same event.
     */
    private void changeToAgora() {
        mFlPkContainer.setVisibility(View.VISIBLE);
        pkAnimView.setVisibility(View.VISIBLE);
        EventBus.getDefault().post(new DismissCameraEvent(1));
    }

    private void changeToQn() {
        mFlPkContainer.setVisibility(View.GONE);
        pkAnimView.setVisibility(View.GONE);
        EventBus.getDefault().post(new DismissCameraEvent(1));
    }

    /**
     * On success the call is posted to flRemoteViewRight's queue with no delay, so setEffect runs
     * on the main thread; if the view binding is already null the result is dropped.
     */
    private void downEffect(String url, String filePath, long time) {
        VideoDownLoader.getInstance().downloadString(url, new VideoDownLoader.OnDownloadListener() {
            @Override
            public void onDownloadSuccess(String path) {
                if (null == flRemoteViewRight) {
                    return;
                }
                flRemoteViewRight.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setEffect(filePath, time);
                    }
                }, 0);
            }

            @Override
            public void onDownloading(int progress) {

            }

            @Override
            public void onDownloadFailed() {

            }
        });
    }


    /**
     * Prefers the Live from mAnchor, otherwise the one from mLiveEntryData, and returns -1 when
     * neither is available. For example, with both fields null, pkGiveup and pkQuit receive -1.
     */
    private long getLiveId() {
        Live live = null;
        if (mAnchor == null) {
            if (mLiveEntryData != null) {
                live = mLiveEntryData.getLiveFull().getLive();
            }
        } else {
            live = mAnchor.getLive();
        }

        if (live != null) {
            return live.getLiveId();
        } else {
            return -1;
        }
    }

    /**
     * Caches the share link info for jumpToLiveFinishActivity. If the request fails or has not yet
     * returned, the finish screen opens without share info.
     */
    private void getShareInfo() {
        miscViewModel.getShareInfo("LIVE", UserManager.getInstance().getMyUid()).observe(LivePushActivity.this, response -> {
            if (response.succeed()) {
                inviteShareLinkInfo = response.getData();
            }
        });
    }

    @Override
    public int getLayoutID() {
        return R.layout.live_activity_live_push;
    }

    /**
     * Receives the live-off result and always dismisses the progress dialog first. On success the
     * returned entry data builds the summary; on failure the message is shown as a toast and
     * liveOff(null) just finishes the activity.
     */
    private void handle(BaseResponse<LiveEntryData> response) {
        cancelDialog();
        if (response.succeed()) {
            liveOff(response.getData());
        } else {
            FloatingApplication.getInstance().showToast(response.getMsg());
            liveOff(null);
        }
    }

    /**
     * When liveOff is true, success continues into the full live-off through liveoffPre; otherwise
     * it only leaves PK mode. A failed response always only leaves PK mode, so the broadcast
     * itself keeps running.
     */
    private void handlePKLiveOff(BaseResponse<String> response, boolean liveOff) {
        cancelDialog();

        if (response.succeed()) {
            if (liveOff) {
                liveoffPre();
            } else {
                liveOffHandle();
            }
        } else {
            FloatingApplication.getInstance().showToast(response.getMsg());
            liveOffHandle();
        }
    }

    /**
     * Logs the camera facing, then starts PK through isPKSwitchCamera, which also reveals the PK
     * views.
     */
    private void initAgoraLivePusher() {
        Log.e("YoYo-QnLivePusher", "isFront" + isFront);
        isPKSwitchCamera();
    }

    /**
     * Restarts PK with the stored tokens without changing view visibility, unlike
     * isPKSwitchCamera.
     */
    private void initAgoraLiveRefreshPusher() {
        AgoraLivePushAgent
                .getInstance()
                .startPKOrCooperate(
                        mSrcAgoraChannelToken, mDestAgoraChannelToken, true);
    }

    private void isPKSwitchCamera() {
        changeToAgora();
        AgoraLivePushAgent
                .getInstance()
                .startPKOrCooperate(
                        mSrcAgoraChannelToken, mDestAgoraChannelToken, true);
    }

    /**
     * Appends the user's uid as both uid and anchorUid, choosing the separator by whether a query
     * string is already present. For example, "p?a=1" with uid 7 becomes
     * "p?a=1&uid=7&anchorUid=7", and a null link becomes "?uid=7&anchorUid=7". finish() runs after
     * the start so that Back does not return to the push screen.
     */
    private void jumpToLiveFinishActivity(LiveComplete liveComplete) {

        if (inviteShareLinkInfo != null) {
            ShareInfo shareInfo = new ShareInfo();
            shareInfo.setShareImage(inviteShareLinkInfo.getShareImg());
            shareInfo.setShareContent(inviteShareLinkInfo.getShareContent());

            String link = inviteShareLinkInfo.getShareLink() == null ? "" : inviteShareLinkInfo.getShareLink();
            if (link.contains("?")) {
                link = link + "&uid=" + UserManager.getInstance().getMyUid() + "&anchorUid=" + UserManager.getInstance().getMyUid();
            } else {
                link = link + "?uid=" + UserManager.getInstance().getMyUid() + "&anchorUid=" + UserManager.getInstance().getMyUid();
            }
            shareInfo.setShareLink(link);
            shareInfo.setShareTitle(inviteShareLinkInfo.getShareTitle());
            startActivity(LiveFinishActivity.newIntent(LivePushActivity.this, liveComplete, true, null, shareInfo));
        } else {
            startActivity(LiveFinishActivity.newIntent(LivePushActivity.this, liveComplete, true, null));
        }


        finish();
    }

    /**
     * Stops the CDN stream and marks the session completed before anything else. Null entry data
     * just finishes the activity; otherwise the signed-in user and the live's stats are copied
     * into a LiveComplete for the finish screen.
     */
    private void liveOff(LiveEntryData liveEntryData) {
        AgoraLivePushAgent.getInstance().cancelCDNStream();
        sLiveCompleted = true;
        if (liveEntryData == null) {
            finish();
            return;
        }
        LiveFull liveFull = liveEntryData.getLiveFull();
        Live live = liveFull.getLive();
        LiveDetail liveDetail = liveFull.getLiveDetail();
        User user = UserManager.getInstance().getUser();
        LiveUser liveUser = new LiveUser();
        liveUser.setAvatar(user.getAvatar());
        liveUser.setUid(user.getUid());
        liveUser.setName(user.getName());
        liveUser.setShortId(user.getShortId());

        LiveComplete liveComplete = new LiveComplete();
        liveComplete.setTitle(live.getTitle());
        liveComplete.setCover(live.getRectangleCoverUrl());
        liveComplete.setUser(liveUser);
        liveComplete.setAudienceCount(live.getAudienceCount());
        liveComplete.setDiamondCount(live.getCharmNumber());
        liveComplete.setFollowCount(liveDetail.getNewFansCount());
        liveComplete.setStartTime(liveDetail.getStartTime());
        liveComplete.setStopTime(liveDetail.getStopTime());
        jumpToLiveFinishActivity(liveComplete);
    }

    /**
     * Requires mLiveEntryData, so it only works after onLiveOn. sLiveCompleted is set before the
     * request, so LIVE_COMPLETE messages arriving while it is in flight are ignored.
     */
    private void liveoffPre() {
        Live live = mLiveEntryData.getLiveFull().getLive();
        sLiveCompleted = true;
        mLiveViewModel.liveOff(live.getLiveId()).observe(this, response -> handle(response));
    }

    @Override
    public void loadData() {

    }

    /**
     * The returned intent has no "livePrepare" extra; initVariables reads that extra, and without
     * it initLivePusher does nothing, so callers need to add it.
     */
    public static Intent newIntent(Context context) {
        return new Intent(context, LivePushActivity.class);
    }

    /**
     * Subscribes to the topic for the user's own uid, joins the channel, stores the entry data and
     * publishes the live id to the application. It then swaps in the room fragment and sets
     * sLiveOn last, so push-state handling starts only once the room is shown.
     */
    private void onLiveOn(LiveOnData liveOnData) {
        liveOn = liveOnData;
        TopicSubscriber.subLiveTopic(UserManager.getInstance().getUser().getUid());
        AgoraLivePushAgent.getInstance().joinChannel();
        LiveEntryData liveEntryData = liveOn.getEntryData();
        mLiveEntryData = liveEntryData;
        if (mLiveEntryData != null && liveEntryData.getLiveFull() != null) {
            if (mLiveEntryData.getLiveFull().getLive() != null) {
                FloatingApplication.getInstance().liveId = mLiveEntryData.getLiveFull().getLive().getLiveId();
            }
        }
        showLiveRoomContainer();
        sLiveOn = true;
    }

    /**
     * Only RECONNECT_FAIL is acted on, and only after live-on; every other state falls through the
     * switch.
     */
    private void onLivePushStateChanged(LivePushState livePushState) {
        if (!sLiveOn) {
            return;
        }
        switch (livePushState) {
            case RECONNECT_FAIL:
                showReconnectFailDialog();
                break;
        }
    }

    private void onResetBeauty(Boolean diamond) {
    }

    private void onUnBeauty(Boolean diamond) {
    }

    /**
     * Replaces the settings fragment in ly_container and keeps the new LiveFragment in
     * liveFragment, which the chronometer callbacks need.
     */
    private void showLiveRoomContainer() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.ly_container, liveFragment = LiveFragment.newInstance(mAnchor));
        fragmentTransaction.commit();
    }

    private void showLiveSetting() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.ly_container, LiveSettingFragment.newInstance(livePrepare));
        fragmentTransaction.commit();
    }

    /**
     * The first action only dismisses the dialog; the second dismisses it and finishes the
     * activity.
     */
    private void showReconnectFailDialog() {
        if (commDialog == null) {
            commDialog = new CommDialog(this);
        }
        commDialog.showDialogComm(view -> {
            commDialog.dismiss();
        }, R.string.live_reconnect, view -> {
            commDialog.dismiss();
            finish();
        }, R.string.live_push_reconnect_fail_dialog_3, R.string.live_push_reconnect_fail_dialog, R.string.live_push_reconnect_fail_dialog_2);
    }


    public void exitAgoraVoiceChannel() {
        AgoraLivePushAgent
                .getInstance()
                .exitVoice();
    }

    /**
     * Returns the user's own uid when there is no mAnchor, and 0 when mAnchor has no user base.
     * onDestroy uses it to unsubscribe from the topic that onLiveOn subscribed with the user's own
     * uid.
     */
    public long getAnchorUid() {
        if (mAnchor == null) {
            return UserManager.getInstance().getMyUid();
        } else {
            if (mAnchor.getUserBase() != null) {
                return mAnchor.getUserBase().getUid();
            } else {
                return 0L;
            }
        }
    }

    public LiveFragment getFragment() {
        return liveFragment;
    }

    /**
     * Shows a progress dialog, which handlePKLiveOff dismisses. It passes liveOff false, so only
     * PK mode is left and the broadcast continues.
     */
    public void giveUpPK() {
        showDialogWith(R.string.submitting);
        mPKViewModel.pkGiveup(getLiveId()).observe(this, response -> handlePKLiveOff(response, false));
    }

    @Override
    public void handleMessageInfo(Message msg) {
        super.handleMessageInfo(msg);
        switch (msg.what) {
        }
    }

    /**
     * Does nothing without a LivePrepare; the activity is passed both as the context and as the
     * push listener.
     */
    public void initLivePusher() {
        LogUtil.logInfo("initPusher");
        if (livePrepare != null) {
            AgoraLivePushAgent.getInstance().initLivePush(this,
                    flLocalView,
                    llLocalRemoteViewLeftRight,
                    flLocalViewLeft,
                    flRemoteViewRight,
                    livePrepare.getAgoraChannelToken(),
                    livePrepare.getVideoSize(),
                    this
            );

        }
    }

    /**
     * Registers with EventBus here to match the unregister in onDestroy. The view models are
     * created and the live-on observer is attached before initViews starts the push.
     */
    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        super.initVariables(savedInstanceState);
        EventBus
                .getDefault()
                .register(this);
        FloatingApplication.getInstance().isLivePush = true;
        sLiveCompleted = false;
        initHandler();
        livePrepare = getIntent().getParcelableExtra("livePrepare");
        mLiveViewModel = new ViewModelProvider(this).get(LiveViewModel.class);
        mLiveViewModel.getLiveOnLiveData().observe(this, data -> onLiveOn(data));
        miscViewModel = new ViewModelProvider(this).get(MiscViewModel.class);
        mPKViewModel = new ViewModelProvider(this).get(PKViewModel.class);
    }

    /**
     * Field initialisers run at construction. dValue adds 16 dp on devices that OSUtil.isxiaomi
     * reports; dValue2 adds 6 dp on other devices whose screen height is above 2600. For example,
     * another device with height 2800 gives dp2px(0 + 6 + 149), i.e. 155 dp.
     */
    private final int dValue =  OSUtil.isxiaomi()? 16 : 0;
    private final int dValue2 = !OSUtil.isxiaomi()&&(DensityUtil.getScreenHeight()>2600)? 6:0;

    private final int videoMarginTop = DensityUtil.dp2px(dValue +dValue2 +145+4);

    /**
     * The PK frame and animation view span the full width with a height of width * 3 / 4 (1080
     * wide gives 810) and share videoMarginTop. The push is initialised before the settings
     * fragment is shown.
     */
    @Override
    public void initViews() {

        int screenHeight = DensityUtil.getScreenHeight();
        int screenWidth = DensityUtil.getScreenWidth();

        mFlPk.getLayoutParams().width = screenWidth;
        mFlPk.getLayoutParams().height = screenWidth * 3 / 4;


        flPkLP = (FrameLayout.LayoutParams) mFlPk.getLayoutParams();
        flPkLP.topMargin = videoMarginTop;


        pkAnimView.getLayoutParams().width = screenWidth;
        pkAnimView.getLayoutParams().height = screenWidth * 3 / 4;

        FrameLayout.LayoutParams pkAnimViewLP = (FrameLayout.LayoutParams) pkAnimView.getLayoutParams();
        pkAnimViewLP.topMargin = videoMarginTop;


        initLivePusher();
        showLiveSetting();
        getShareInfo();

    }

    /**
     * Stores both tokens first because isPKSwitchCamera reads them from the fields.
     */
    public void joinAgoraChannel(AgoraChannelToken srcAgoraChannelToken, AgoraChannelToken destAgoraChannelToken) {
        mSrcAgoraChannelToken = srcAgoraChannelToken;
        mDestAgoraChannelToken = destAgoraChannelToken;
        initAgoraLivePusher();
    }

    /**
     * Same as joinAgoraChannel, but the PK views are left as they are.
     */
    public void joinAgoraChannelRefresh(AgoraChannelToken srcAgoraChannelToken, AgoraChannelToken destAgoraChannelToken) {
        mSrcAgoraChannelToken = srcAgoraChannelToken;
        mDestAgoraChannelToken = destAgoraChannelToken;
        initAgoraLiveRefreshPusher();
    }

    /**
     * Ignores a null event. Position 1 marks the agent as in voice mode; an anchor invite retry
     * also pushes the CDN stream with GIFT_FLOAT and marks voice mode.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void joinAgoraVoiceChannel(AgoraVoiceJoinEvent agoraVoiceJoinEvent) {
        if (agoraVoiceJoinEvent == null) {
            return;
        }
        agoraVoiceChannelToken = agoraVoiceJoinEvent.agoraChannelToken;
        if (agoraVoiceJoinEvent.position == 1) {
            AgoraLivePushAgent.getInstance().mIsVoiceNow = true;
        }

        if (agoraVoiceJoinEvent.anchorInviteRetry) {
            AgoraLivePushAgent.getInstance().pushOrCancelCDNStream(GIFT_FLOAT);

            AgoraLivePushAgent.getInstance().mIsVoiceNow = true;
        }
    }

    /**
     * Leaves PK, hides the PK views and drops the tokens, so a new PK needs fresh tokens through
     * joinAgoraChannel.
     */
    public void liveOffHandle() {
        AgoraLivePushAgent.getInstance().exitPKOrCooperate();
        changeToQn();

        mDestAgoraChannelToken = null;
        mSrcAgoraChannelToken = null;
    }

    /**
     * Code 2 starts the live chronometer and 3 stops it; other codes, or any code before the room
     * fragment exists, do nothing.
     */
    @Override
    public void onAgoraLivePushState(int code) {
        if (this.liveFragment != null) {
            switch (code) {
                case 2:
                    this.liveFragment.handleLiveChronometer(true);
                    break;
                case 3:
                    this.liveFragment.handleLiveChronometer(false);
                    break;
            }
        }
    }

    /**
     * The fragment is touched inside runOnUiThread, and only when it exists.
     */
    @Override
    public void onAgoraLivePushSuccess() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (LivePushActivity.getLiveFragment(LivePushActivity.this) != null) {
                    LivePushActivity.getLiveFragment(LivePushActivity.this).handleLiveChronometer(true);
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void agoraVoiceMute(VoiceActionEvent event) {
    }

    /**
     * Before live-on, Back acts normally; afterwards it asks for confirmation with quit and
     * liveOff both true.
     */
    @Override
    public void onBackPressed() {
        if (mLiveEntryData == null) {
            super.onBackPressed();
            return;
        }
        showLiveOffConfirmDialog(true, true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Posts VoiceHeartbeatEvent(2), clears the application's push flag and live id, and resets
     * sLiveOn. The unsubscribe uses getAnchorUid, so it matches the topic subscribed in onLiveOn.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().post(new VoiceHeartbeatEvent(2));
        FloatingApplication.getInstance().isLivePush = false;
        FloatingApplication.getInstance().liveId = 0;
        LiveLinkerManager.Companion.getInstance().onDestroy();
        sLiveOn = false;
        EventBus.getDefault().unregister(this);

        TopicSubscriber.unsubLiveTopic(getAnchorUid());
    }

    /**
     * Forwards pause to the push agent.
     */
    @Override
    public void onPause() {
        super.onPause();
        AgoraLivePushAgent
                .getInstance()
                .onPause();
    }

    /**
     * Dropped once the session is completed. The message's live uid is matched against mAnchor's
     * uid, or against getAnchorUid when mAnchor or its user base is missing; only LIVE_COMPLETE
     * acts, by cancelling the CDN stream, marking completion and opening the finish screen with
     * the payload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onReceiveLiveMessage(PayloadWrapper payloadWrapper) {

        if (sLiveCompleted) {
            return;
        }
        Log.e("LiveMsg_activity_push", "PayloadWrapper data" + payloadWrapper);
        if (payloadWrapper != null) {
            Log.d("LivePushActivity", "PayloadType:" + payloadWrapper.getPayloadType());
            if (mAnchor != null && mAnchor.getUserBase() != null) {
                if (mAnchor.getUserBase().getUid() == payloadWrapper.getLiveUid()) {
                    Log.e("LiveMsg_activity_pushid", "mAnchor.getUserBase().getUid()"+ mAnchor.getUserBase().getUid() + " wrapper.getAnchorUid()" + payloadWrapper.getLiveUid());
                    switch (payloadWrapper.getPayloadType()) {
                        case LIVE_COMPLETE:
                            AgoraLivePushAgent.getInstance().cancelCDNStream();
                            sLiveCompleted = true;
                            jumpToLiveFinishActivity((LiveComplete) payloadWrapper.getPayload());
                            break;
                        default:
                            break;
                    }
                }
            } else {
                if (getAnchorUid() == payloadWrapper.getLiveUid()) {
                    switch (payloadWrapper.getPayloadType()) {
                        case LIVE_COMPLETE:
                            AgoraLivePushAgent.getInstance().cancelCDNStream();
                            sLiveCompleted = true;
                            jumpToLiveFinishActivity((LiveComplete) payloadWrapper.getPayload());
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    }

    /**
     * Passes sLiveOn so the agent's resume can tell whether the broadcast has gone live.
     */
    @Override
    public void onResume() {
        super.onResume();
        AgoraLivePushAgent
                .getInstance()
                .onResume(sLiveOn);
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onBackSingle(BackSingleEvent backSingleEvent) {
    }

    /**
     * Same flow as giveUpPK, but through pkQuit.
     */
    public void quitPK() {
        showDialogWith(R.string.submitting);
        mPKViewModel.pkQuit(getLiveId()).observe(this, response -> handlePKLiveOff(response, false));
    }

    /**
     * Keeps the activity field and the static Texture flag in step; the same pairing is used by
     * setAgoraMirror, setMirror and setMirrorBack.
     */
    public void setAgoraBackMirror(boolean status) {
        isMirrorBack = status;
        Texture.isMirrorBack = status;
    }

    public void setAgoraMirror(boolean status) {
        isMirror = status;
        Texture.isMirror = status;
    }

    /**
     * Uses the cached file when ResourceLoader gives a non-empty path that exists; an empty path
     * or a missing file goes to downEffect.
     */
    public void setDownEffect(String url, long time) {
        String filePath = ResourceLoader.getVideoFilePath(url);
        if (!TextUtils.isEmpty(filePath)) {
            File file = new File(filePath);
            if (file.exists()) {
                setEffect(filePath, time);
            } else {
                downEffect(url, filePath, time);
            }
        } else {
            downEffect(url, filePath, time);
        }
    }

    /**
     * Schedules closeEffect after effectTime milliseconds; zero or a negative value schedules
     * nothing.
     */
    public void setEffect(String path, long effectTime) {
        if (effectTime > 0) {
            flRemoteViewRight.postDelayed(new Runnable() {
                @Override
                public void run() {
                    closeEffect();
                }
            }, effectTime);
        }
    }

    public void closeEffect() {
    }

    public void setFlContainerBg() {
        mFlPkContainer.setBackgroundResource(R.mipmap.ic_live_push_fl_pk_container);
    }

    public void setMirror(boolean status) {
        isMirror = status;
        Texture.isMirror = status;
    }

    public void setMirrorBack(boolean status) {
        isMirrorBack = status;
        Texture.isMirrorBack = status;
    }

    public void setNeedPushVoiceStream(boolean isNeed) {

        AgoraLivePushAgent
                .getInstance()
                .setNeedPushVoiceStream(isNeed);
    }

    /**
     * Ignores both arguments and always applies the immersive status bar.
     */
    @Override
    public void setStatusBar(int statusColor, boolean isLightStatusBar) {
        XStatusBarHelper.immersiveStatusBar(this);
    }

    /**
     * Has no effect before initViews has captured flPkLP.
     */
    public void setViewRTCPlaceY(int height) {
        if (flPkLP != null) {
            flPkLP.topMargin = height;
        }
    }

    /**
     * The confirm action calls liveOff with needForceLiveOff false and passes quit and liveOff
     * through; no second action is given.
     */
    public void showLiveOffConfirmDialog(boolean quit, boolean liveOff) {
        if (commDialog == null) {
            commDialog = new CommDialog(this);
        }
        commDialog.showDialogComm(view -> {
            commDialog.dismiss();
            liveOff(quit, liveOff, false);
        }, R.string.live_exit_prompt, null, R.string.live_push_live_off_confirm_dialog, R.string.live_push_live_off_confirm_dialog_2, R.string.live_push_reconnect_fail_dialog_2);
    }

    /**
     * The first action only dismisses; the second dismisses and calls giveUpPK.
     */
    public void showPKGiveUpDialog() {
        if (commDialog == null) {
            commDialog = new CommDialog(this);
        }
        commDialog.showDialogComm(view -> {
            commDialog.dismiss();
        }, "当前PK中，提前结束视为认输，是否结束本场PK？", view -> {
            commDialog.dismiss();
            giveUpPK();
        }, "结束PK", "取消", "提示");
    }

    /**
     * The first action only dismisses; the second dismisses and calls quitPK.
     */
    public void showPKQuitDialog() {
        if (commDialog == null) {
            commDialog = new CommDialog(this);
        }
        commDialog.showDialogComm(view -> {
            commDialog.dismiss();
        }, "当前PK惩罚/交流阶段，提前结束则退出本场PK", view -> {
            commDialog.dismiss();
            quitPK();
        }, "结束PK", "取消", "提示");
    }

    public void startAgora() {
        AgoraLivePushAgent
                .getInstance()
                .pushOrCancelCDNStream(2);
    }

    /**
     * Only flags voice mode when a token has been received through joinAgoraVoiceChannel.
     */
    public void startAgoraVoiceChannel() {
        if (agoraVoiceChannelToken != null) {
            AgoraLivePushAgent.getInstance().mIsVoiceNow = true;
        }
    }

    public void stopAgora() {
        AgoraLivePushAgent
                .getInstance()
                .cancelCDNStream();
    }

    public void stopAgoraVoice() {
        AgoraLivePushAgent
                .getInstance()
                .exitVoice();
    }

    /**
     * Toggles the facing and mirrors it into Texture before switching. Afterwards, if the camera
     * is now front-facing and isFlash is true, switchFlash(true) is called.
     */
    public void switchCamera() {
        isFront = !isFront;
        Texture.isFront = isFront;
        AgoraLivePushAgent
                .getInstance()
                .switchCamera();
        if (isFront) {
            if (isFlash) {
                switchFlash(true);
            }
        }
    }

    /**
     * Sets the torch, then stores the inverse of flag, so switchFlash(true) leaves isFlash false.
     */
    public void switchFlash(boolean flag) {
        AgoraLivePushAgent
                .getInstance()
                .setCameraTorchOn(flag);
        isFlash = !flag;
    }

    /**
     * Passes the front mirror flag when isFront, otherwise the back one.
     */
    public void switchMirror() {
        if (isFront) {
            AgoraLivePushAgent
                    .getInstance()
                    .switchMirror(isMirror);
        } else {
            AgoraLivePushAgent
                    .getInstance()
                    .switchMirror(isMirrorBack);
        }
    }

    /**
     * Shows a progress dialog, which handle or handlePKLiveOff dismisses. needForceLiveOff skips
     * PK handling. In PK mode, quit chooses pkQuit over pkGiveup and liveOff decides whether the
     * full live-off follows; otherwise it goes straight to liveoffPre.
     */
    public void liveOff(boolean quit, boolean liveOff, boolean needForceLiveOff) {
        showDialogWith(R.string.submitting);
        if (needForceLiveOff) {
            liveoffPre();
            return;
        }
        if (mPK) {
            if (quit) {
                mPKViewModel.pkQuit(getLiveId()).observe(this, response -> handlePKLiveOff(response, liveOff));
            } else {
                mPKViewModel.pkGiveup(getLiveId()).observe(this, response -> handlePKLiveOff(response, liveOff));
            }
        } else {
            liveoffPre();
        }
    }

    @Override
    public void onQnLivePushSuccess() {
    }
}
