/*
 * Plays remote Agora streams for a viewer through a single shared instance, with local video kept
 * off. Call initContext first to store the channel token and listener and build currRtcConnection,
 * then initPlayer to create and configure the engine and prepare the render surfaces. Engine
 * callbacks arrive through mRtcHandler, which updates the remote uid list and video size and
 * forwards join, offline and first-frame events to the listener. Rendering has two modes that hide
 * each other: one SurfaceView in a single container (updateRemoteView) or one SurfaceView per
 * container for several anchors (updateRemoteViewList). clearPreviewData, leaveChannelEx and
 * destroyAgora undo this state at increasing depth.
 */
package os.imlive.main.pusher.agora;

import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.agora.rtc2.Constants;
import io.agora.rtc2.IRtcEngineEventHandler.AudioVolumeInfo;
import io.agora.rtc2.IRtcEngineEventHandler.LocalAudioStats;
import io.agora.rtc2.IRtcEngineEventHandler.LocalVideoStats;
import io.agora.rtc2.IRtcEngineEventHandler.RemoteVideoStats;
import io.agora.rtc2.IRtcEngineEventHandler.RtcStats;
import io.agora.rtc2.RtcConnection;
import io.agora.rtc2.RtcEngineEx;
import io.agora.rtc2.video.ChannelMediaInfo;
import io.agora.rtc2.video.ChannelMediaRelayConfiguration;
import io.agora.rtc2.video.VideoCanvas;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

import os.imlive.framework.utils.LogUtil;
import os.imlive.main.FloatingApplication;
import os.imlive.main.data.http.param.CrossFightToken;
import os.imlive.main.data.model.AgoraChannelToken;
import os.imlive.main.data.model.event.VoiceSpeakingEvent;
import os.imlive.main.ui.live.manager.LiveUnionLinkerManager;
import os.imlive.main.ui.live.widget.union.UnionRoomMode;

public class AgoraPreviewAgent extends BaseAgoraAgent {

    private static final String TAG = "AgoraPreviewAgent";
    /**
     * 声网房间参数
     */
    public AgoraChannelToken mAgoraChannelToken;
    private RtcEngineEx mRtcEngine;
    /**
     * Uids reported by onUserJoined and removed by onUserOffline; cleared on each initPlayer,
     * exitVoice and exitPkVoice.
     */
    private final ArrayList<Integer> mRemoteUidList = new ArrayList<>();
    public boolean isInit = false;
    private FrameLayout mFlLiveUnionParent = null;
    /**
     * Containers for multi-anchor mode, index-matched with mRemoteViewList; both are set together
     * by initLayout.
     */
    private List<? extends FrameLayout> mFlLiveUnionParentList = null;
    private SurfaceView mRemoteView = null;
    private List<SurfaceView> mRemoteViewList = null;

    /**
     * 观众状态监听
     */
    private PlayerListener mAgoraStatusListener = null;
    public boolean isMultiAnchor = false;
    /**
     * Size of the first decoded remote frame; stays 0 until onFirstRemoteVideoDecoded and is reset
     * to 0 by leaveChannelEx and destroyVariables.
     */
    private int mVideoWidth = 0;
    private int mVideoHeight = 0;
    /**
     * Uids last bound in multi-anchor mode; exitPkVoice uses it to unbind each of them.
     */
    private final List<Integer> mRemoteAnchorUidList = new ArrayList<>();
    /**
     * Canvases that setupRemoteVideoEx accepted; it grows with every updateRemoteViewList call
     * until leaveChannelEx or destroyVariables clears it.
     */
    private final List<VideoCanvas> mVideoCanvasList = new ArrayList<>();

    public void removePushUrl() {}

    public void setPushUrl() {}

    private AgoraPreviewAgent() {}

    /**
     * Always returns the same instance held by Holder, so all callers share one engine, listener
     * and view state.
     */
    public static AgoraPreviewAgent getInstance() {
        return AgoraPreviewAgent.Holder.getInstance();
    }

    @Override
    public void initContext(AgoraChannelToken agoraChannelToken, PlayerListener statusListener) {
        this.mAgoraChannelToken = agoraChannelToken;
        this.mAgoraStatusListener = statusListener;

        // The connection is built only when the username is all digits, because it is parsed as
        // the int uid; otherwise currRtcConnection keeps its earlier value. A digit string beyond
        // the int range is passed on as its unsigned 32-bit value.
        if (agoraChannelToken != null && !TextUtils.isEmpty(agoraChannelToken.getUsername()) && TextUtils.isDigitsOnly(agoraChannelToken.getUsername())) {
            currRtcConnection = new RtcConnection(agoraChannelToken.getChannel(), (int) Long.parseLong(agoraChannelToken.getUsername()));
        }
    }

    @Override
    public void initPlayer(@Nullable FrameLayout mFlRemoteView, @Nullable FrameLayout flLiveNewBlind, @Nullable FrameLayout flLiveSideLinkLayout, @Nullable List<? extends FrameLayout> mFlLiveUnionParentList) {
    }

    @Override
    public void initPlayer(@Nullable FrameLayout flLiveUnionParent, List<? extends FrameLayout> mFlLiveUnionParentList) {
        // The single container is stored before the multi-anchor setup, and mRemoteView is created
        // afterwards, so both modes are ready once this returns.
        this.mFlLiveUnionParent = flLiveUnionParent;
        initPlayer(mFlLiveUnionParentList);
        mRemoteView = new SurfaceView(FloatingApplication.getInstance());
    }

    @Override
    public void initPlayer(@Nullable List<? extends FrameLayout> mFlLiveUnionParentList) {
        // The handler is registered on every call, but the engine is created and configured only
        // while isInit is false.
        mRemoteUidList.clear();
        addRtcHandler(mRtcHandler);

        if (!isInit) {
            LogUtil.logDebugTagged(TAG, "initPlayer");
            // initRtcEngine does nothing without a token, so the engine setup below is skipped.
            // isInit still becomes true, so initContext must supply the token before the first
            // initPlayer, or destroyAgora must reset the flag.
            initRtcEngine();
            if (rtcEngine() != null) {
                rtcEngine().enableVideo();
                rtcEngine().setDefaultAudioRoutetoSpeakerphone(true);
                // The viewer only receives, so video is enabled for remote streams while local
                // capture stays off.
                rtcEngine().enableLocalVideo(false);
                rtcEngine().setLogFilter(15);
                rtcEngine().adjustPlaybackSignalVolume(300);
                rtcEngine().setAudioProfile(4, 3);
                rtcEngine().setParameters("{\"che.audio.max_mixed_participants\":8}");
            }
        }
        // Runs on every call, so passing a new container list rebuilds the multi-anchor surfaces
        // even when the engine already exists.
        initLayout(mFlLiveUnionParentList);

        isInit = true;
    }

    @Override
    public void initRtcEngine() {
        if (mAgoraChannelToken == null) {
            return;
        }
        try {
            // Any creation failure is logged and rethrown as a RuntimeException carrying the stack
            // trace, so a missing engine does not pass silently.
            mRtcEngine = RtcExtKt.createEx(FloatingApplication.getInstance(), mAgoraChannelToken.getAppid());
        } catch (Exception e) {
            Log.d(TAG, Log.getStackTraceString(e));
            throw new RuntimeException("NEED TO check rtc sdk init fatal error\n" + Log.getStackTraceString(e));
        }

    }

    /**
     * 添加RTC事件监听
     */
    private void addRtcHandler(RtcEngineEventHandler handler) {
        FloatingApplication.getInstance().rtcEventHandler.addEventHandler(handler);
    }

    /**
     * 移除RTC事件时间监听
     *
     * @param handler
     */
    private void removeRtcHandler(RtcEngineEventHandler handler) {
        FloatingApplication.getInstance().rtcEventHandler.removeEventHandler(handler);
    }

    /**
     * 加入Rtc频道成功后动作
     *
     * @param uid
     */
    private void joinChannelSuccess(int uid) {
        setPushUrl();
        if (mAgoraStatusListener != null) {
            mAgoraStatusListener.onJoinChannelSuccess(uid);
        }
    }

    /**
     * Registered with the application-wide event handler by initPlayer and removed by
     * leaveChannelEx or clearPreviewData; most callbacks only log.
     */
    private final RtcEngineEventHandler mRtcHandler = new RtcEngineEventHandler() {
        @Override
        public void onAudioPublishStateChanged(String channel, int oldState, int newState, int elapseSinceLastState) {
            Log.d(TAG, "onAudioPublishStateChanged:channel:" + channel + " oldState:" + oldState + " newState:" + newState + " elapseSinceLastState:" + elapseSinceLastState);
        }

        @Override
        public void onLocalAudioStateChanged(int state, int error) {
            Log.d(TAG, "onLocalAudioStateChanged:state:" + state + " reason" + error);
        }

        @Override
        public void onError(int err) {
            Log.d(TAG, "onError: " + err);
        }

        @Override
        public void onJoinChannelSuccess(String channel, final int uid, int elapsed) {
            // Masking with 0xFFFFFFFFL logs the uid as unsigned, so a uid whose high bit is set
            // prints as a large positive number, not a negative one.
            LogUtil.logInfoTagged(TAG, "onJoinChannelSuccess_onJoinChannelSuccess channel," + channel + "  uid," + (uid & 0xFFFFFFFFL));
            joinChannelSuccess(uid);
        }

        @Override
        public void onLeaveChannel(RtcStats stats) {
            LogUtil.logInfoTagged(TAG, "onLeaveChannel: ");
        }

        @Override
        public void onRejoinChannelSuccess(String channel, int uid, int elapsed) {
            LogUtil.logInfoTagged(TAG, "onReJoinChannelSuccess_channel," + channel + "  uid," + (uid & 0xFFFFFFFFL));
        }

        @Override
        public void onUserOffline(int uid, int reason) {
            Log.d(TAG, "onUserOffline uid=" + uid + ", reason=" + reason + ", mRemoteUidList" + mRemoteUidList);
            if (mRemoteUidList.contains(uid)) {
                // Integer.valueOf makes this remove(Object), which drops the first element equal
                // to uid; remove(int) would treat uid as a list index.
                mRemoteUidList.remove(Integer.valueOf(uid));
            }
            if (mAgoraStatusListener != null) {
                // Uses currRtcConnection.channelId, so it depends on initContext having built the
                // connection.
                mAgoraStatusListener.onUserOffline(currRtcConnection.channelId, uid);
            }
        }

        @Override
        public void onConnectionStateChanged(int state, int reason) {
        }

        @Override
        public void onUserJoined(int uid, int elapsed) {
            Log.d(TAG, "onUserJoined_uid: " + (uid & 0xFFFFFFFFL));
            // Adds without a duplicate check, so a uid that joins twice appears twice, and one
            // onUserOffline removes only one copy.
            mRemoteUidList.add(uid);
            setPushUrl();
        }

        @Override
        public void onLocalVideoStats(Constants.VideoSourceType source, LocalVideoStats stats) {
        }

        @Override
        public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
            Log.d(TAG, "onFirstRemoteVideoDecoded_uid: " + (uid & 0xFFFFFFFFL) + " width=" + width + " height=" + height);
            // The size is stored before setRemoteViewParams runs, because that method reports the
            // stored fields, not these arguments.
            mVideoWidth = width;
            mVideoHeight = height;
            setRemoteViewParams(uid);
            updateSingleRenderMode(uid, width, height);
            if (mAgoraStatusListener != null) {
                // The listener may also get onRealFirstFrameRender from onRemoteVideoStateChanged
                // for the same stream, so it must handle repeated calls.
                mAgoraStatusListener.onRealFirstFrameRender(currRtcConnection.channelId);
            }
        }

        @Override
        public void onAudioRouteChanged(int routing) {
            // Only a routing value of 1 turns the speakerphone back on; all other routes are left
            // as they are.
            if (routing == 1 && rtcEngine() != null) {
                rtcEngine().setEnableSpeakerphone(true);
            }
        }

        @Override
        public void onLocalVideoStateChanged(Constants.VideoSourceType source, int state, int errorReason) {
            Log.d(TAG, "onLocalVideoStateChanged_state:" + state + " errCode" + errorReason + " source" + source);
        }

        @Override
        public void onVideoSizeChanged(Constants.VideoSourceType sourceType, int uid, int width, int height, int rotation) {
            Log.d(TAG, "onVideoSizeChanged: uid" + uid + " width" + width + " height" + height + " rotation" + rotation + "--source" + sourceType);
        }

        @Override
        public void onRemoteVideoStateChanged(int uid, int state, int reason, int elapsed) {
            Log.d(TAG, "onRemoteVideoStateChanged_uid: " + (uid & 0xFFFFFFFFL) + ", state = " + state + ", reason = " + reason + ", elapsed = " + elapsed);
            // 视频首帧渲染
            if (state == 2 && mAgoraStatusListener != null) {
                mAgoraStatusListener.onRealFirstFrameRender(currRtcConnection.channelId);
            }
        }

        @Override
        public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) {
            // Each volume report is posted on the default EventBus as a fixed-size list view over
            // the speakers array.
            EventBus.getDefault().post(new VoiceSpeakingEvent(Arrays.asList(speakers)));
        }

        @Override
        public void onRemoteVideoStats(RemoteVideoStats stats) {

        }

        @Override
        public void onRemoteAudioStateChanged(int uid, int state, int reason, int elapsed) {

        }

        @Override
        public void onLocalAudioStats(LocalAudioStats stats) {
            Log.d(TAG, "onLocalAudioStats:sentSampleRate:" + stats.sentSampleRate + ", sentBitrate=" + stats.sentBitrate + ", txPacketLossRate=" + stats.txPacketLossRate);
        }

        @Override
        public void onRtmpStreamingStateChanged(String url, int state, int errCode) {
            Log.d(TAG, "onRtmpStreamingStateChanged_url:" + url + " state:" + state + " errCode" + errCode);
        }

        @Override
        public void onChannelMediaRelayStateChanged(int state, int code) {
            Log.d(TAG, "onChannelMediaRelayStateChanged: state" + state + " code" + code);
        }
    };

    /**
     * 设置拉流时视频窗口大小
     */
    private void setRemoteViewParams(long uid) {
        // Reports the stored width and height to the listener, which are 0 if no remote frame has
        // been decoded since the last reset.
        Log.d(TAG, "setRemoteViewParams currentUid=" + mCurrentRemoteAnchorUid + " width=" + mVideoWidth + " height=" + mVideoHeight);
        if (mAgoraStatusListener != null) {
            mAgoraStatusListener.onVideoRenderStart(currRtcConnection.channelId, uid, mVideoWidth, mVideoHeight);
        }
    }

    @Override
    public void startChannelMediaRelayEx() {
        // The relay runs only with a cross-fight token from LiveUnionLinkerManager; without one,
        // nothing happens.
        CrossFightToken token = LiveUnionLinkerManager.Companion.getInstance().getCrossFightToken();

        LogUtil.logInfoTagged(TAG, "startChannelMediaRelay_Real, crossFightToken=" + token);
        if (token != null) {
            AgoraChannelToken agoraChannelTokenSrc = token.getSrcAgoraToken();
            AgoraChannelToken agoraChannelTokenDest = token.getDescAgoraToken();
            if (agoraChannelTokenSrc == null || agoraChannelTokenDest == null) {
                LogUtil.logErrorTagged(TAG, "startChannelMediaRelay: agoraChannelToken illegal");
                return;
            }

            String usernameSrc = agoraChannelTokenSrc.getUsername();
            String usernameDest = agoraChannelTokenDest.getUsername();
            // Both usernames must be non-empty digit strings because they become the int uids of
            // the source and destination ChannelMediaInfo.
            if (TextUtils.isEmpty(usernameSrc) || !TextUtils.isDigitsOnly(usernameSrc)) {
                LogUtil.logErrorTagged(TAG, "startChannelMediaRelay: agoraChannelToken usernameSrc illegal");
                return;
            }

            if (TextUtils.isEmpty(usernameDest) || !TextUtils.isDigitsOnly(usernameDest)) {
                LogUtil.logErrorTagged(TAG, "startChannelMediaRelay: agoraChannelToken usernameDest illegal");
                return;
            }

            ChannelMediaInfo srcChannelInfo = new ChannelMediaInfo(agoraChannelTokenSrc.getChannel(), agoraChannelTokenSrc.getToken(), (int) Long.parseLong(usernameSrc));
            ChannelMediaRelayConfiguration channelMediaRelayConfiguration = new ChannelMediaRelayConfiguration();
            channelMediaRelayConfiguration.setSrcChannelInfo(srcChannelInfo);
            ChannelMediaInfo destChannelInfo = new ChannelMediaInfo(
                    agoraChannelTokenDest.getChannel(),
                    agoraChannelTokenDest.getToken(),
                    (int) Long.parseLong(usernameDest));

            // The destination is registered under its channel name, and the relay is started or
            // updated on the current connection.
            channelMediaRelayConfiguration.setDestChannelInfo(agoraChannelTokenDest.getChannel(), destChannelInfo);
            if (rtcEngine() != null)
                rtcEngine().startOrUpdateChannelMediaRelayEx(channelMediaRelayConfiguration, currRtcConnection);
        }
    }

    @Override
    public void leaveChannelEx() {
        // The size and canvas list are reset before leaving, so size reports after a later rejoin
        // start from 0 until a new first frame is decoded.
        mVideoWidth = 0;
        mVideoHeight = 0;
        mVideoCanvasList.clear();
        if (rtcEngine() != null) {
            rtcEngine().leaveChannelEx(currRtcConnection);
            LogUtil.logInfoTagged(TAG, "destroyAgora:preview" + currRtcConnection);
        }

        // The handler is removed and the listener dropped, so callbacks that arrive after leaving
        // reach nobody.
        removeRtcHandler(mRtcHandler);
        mAgoraStatusListener = null;
        mFlLiveUnionParent = null;
        mRemoteView = null;
        mRemoteAnchorUidList.clear();

        // Containers are emptied, and each surface is detached by clearing its current parent,
        // before the lists are dropped.
        if (mFlLiveUnionParentList != null) {
            for (FrameLayout flLiveUnionParent : mFlLiveUnionParentList) {
                if (flLiveUnionParent != null && flLiveUnionParent.getChildCount() > 0) {
                    flLiveUnionParent.removeAllViews();
                }
            }
            mFlLiveUnionParentList = null;
        }
        if (mRemoteViewList != null) {
            for (SurfaceView surfaceView : mRemoteViewList) {
                if (surfaceView != null && surfaceView.getParent() != null) {
                    ((ViewGroup) surfaceView.getParent()).removeAllViews();
                }
            }
            mRemoteViewList.clear();
            mRemoteViewList = null;
        }
    }

    @Override
    public RtcEngineEx rtcEngine() {
        return mRtcEngine;
    }

    private long mCurrentRemoteAnchorUid = 0;
    private void updateSingleRenderMode(int uid, int videoWidth, int videoHeight) {
    }

    @Override
    public void updateRemoteView(int uid, int videoWidth, int videoHeight, boolean isMultiAnchor, @NotNull VideoCanvas canvas) {
    }

    /**
     * 多人连麦
     *
     * @param uidList
     */
    @Override
    public void updateRemoteViewList(List<Integer> uidList) {
        // Works only after initLayout received a non-empty container list, because that is what
        // creates mRemoteViewList.
        if (mRemoteViewList != null) {
            Log.d(TAG, "updateRemoteViewList uids=" + uidList + ", mRemoteViewList=" + mRemoteViewList + ", mFlLiveUnionParentList=" + mFlLiveUnionParentList + ", width=" + mVideoWidth + ", height=" + mVideoHeight);
            mRemoteAnchorUidList.clear();
            mRemoteAnchorUidList.addAll(uidList);
            // Type 1 hides the single-anchor container and lowers mRemoteView, so only the
            // multi-anchor containers show.
            hideOther(1);
            if (mFlLiveUnionParentList != null) {
                for (FrameLayout flLiveUnionParent : mFlLiveUnionParentList) {
                    if (flLiveUnionParent != null) {
                        flLiveUnionParent.setVisibility(View.VISIBLE);
                    }
                }
            }

            // Every container is emptied before rebinding, so surfaces from an earlier uid set do
            // not stay visible.
            for (FrameLayout flLiveUnionParent : mFlLiveUnionParentList) {
                if (flLiveUnionParent != null && flLiveUnionParent.getChildCount() > 0) {
                    flLiveUnionParent.removeAllViews();
                }
            }
            // Surfaces are bound only when the uid count equals the surface count. For example,
            // with four containers and three uids, the containers are cleared and shown but none
            // receive video.
            if (mRemoteViewList.size() == uidList.size()) {
                for (int i = 0; i < mRemoteViewList.size(); i++) {
                    SurfaceView surfaceView = mRemoteViewList.get(i);
                    if (surfaceView.getParent() != null) {
                        ((ViewGroup) surfaceView.getParent()).removeAllViews();
                    }
                    surfaceView.setZOrderOnTop(false);
                    // Media-overlay z-order puts the SurfaceView above other video surfaces but
                    // below the window, so UI drawn over the containers stays visible.
                    surfaceView.setZOrderMediaOverlay(true);
                    FrameLayout flLiveUnionParent = mFlLiveUnionParentList.get(i);
                    if (flLiveUnionParent != null) {
                        // The two -1 values are MATCH_PARENT, so the surface fills its container;
                        // container i receives the video of uidList.get(i).
                        flLiveUnionParent.addView(surfaceView, -1, -1);
                    }
                    VideoCanvas canvas = new VideoCanvas(surfaceView, Constants.RENDER_MODE_HIDDEN, uidList.get(i));
                    RtcEngineEx engine = rtcEngine();
                    if (engine != null) {
                        int result = engine.setupRemoteVideoEx(canvas, currRtcConnection);
                        Log.d(TAG, "updateRemoteViewList setupRemoteVideo result:" + result);
                        // Only canvases the engine accepted are recorded.
                        if (result == Constants.ERR_OK) {
                            mVideoCanvasList.add(canvas);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void updateRemoteView(int uid) {
        // Requires the initPlayer overload that creates mRemoteView; without it, the call returns
        // at once.
        if (mRemoteView == null) return;
        Log.d(TAG, "updateRemoteView uid=" + uid + " width=" + mVideoWidth + " height=" + mVideoHeight);
        mCurrentRemoteAnchorUid = uid;
        // Type 0 hides the multi-anchor containers and lowers their surfaces before the single
        // view is attached.
        hideOther(0);
        if (mFlLiveUnionParent != null && mFlLiveUnionParent.getChildCount() > 0) {
            mFlLiveUnionParent.removeAllViews();
        }
        // The surface is detached from its previous parent first, because addView would throw if
        // it still had one.
        if (mRemoteView.getParent() != null) {
            ((ViewGroup) mRemoteView.getParent()).removeAllViews();
        }
        mRemoteView.setZOrderOnTop(false);
        mRemoteView.setZOrderMediaOverlay(true);
        if (mFlLiveUnionParent != null) {
            mFlLiveUnionParent.setVisibility(View.VISIBLE);
            mFlLiveUnionParent.addView(mRemoteView, -1, -1);
        }
        // The view is bound with hidden render mode, which fills the surface and crops any
        // overflow, then the stored size is reported for this uid.
        rtcEngine().setupRemoteVideoEx(new VideoCanvas(mRemoteView, Constants.RENDER_MODE_HIDDEN, uid), currRtcConnection);
        setRemoteViewParams(mCurrentRemoteAnchorUid);
    }

    public int getmVideoWidth() {
        return mVideoWidth;
    }

    public int getmVideoHeight() {
        return mVideoHeight;
    }

    /**
     * Returns the live list, not a copy, so callers see and can change the agent's state.
     */
    public List<Integer> getRemoteAnchorUidList() {
        return mRemoteAnchorUidList;
    }

    public ArrayList<Integer> getRemoteUidList() {
        return mRemoteUidList;
    }

    public List<VideoCanvas> getVideoCanvasList() {
        return mVideoCanvasList;
    }

    /**
     * 下麦，本地清掉多数状态
     *
     */
    @Override
    public void exitVoice() {
        Log.d(TAG, "exitVoice");
        // Only mRemoteUidList is cleared here; views, bindings and the engine connection are left
        // unchanged.
        setPushUrl();

        mRemoteUidList.clear();
    }

    /**
     * 下跨队连麦，本地清掉多数状态
     *
     */
    @Override
    public void exitPkVoice() {
        Log.d(TAG, "exitPkVoice");
        // Each anchor bound in multi-anchor mode is unbound and muted; mRemoteAnchorUidList itself
        // is kept.
        for (Integer remoteAnchorUid : mRemoteAnchorUidList) {
            clearRemotePkView(remoteAnchorUid);
        }
        mRemoteUidList.clear();
    }

    @Override
    public void destroyAgora() {
        // The flag is cleared first so the next initPlayer recreates and reconfigures the engine;
        // a new initContext is needed to supply the token.
        isInit = false;
        leaveChannelEx();
        mAgoraChannelToken = null;
        mRtcEngine = null;
    }

    /**
     * Resets only size and uid bookkeeping; views, handler and connection are not touched.
     */
    public void destroyVariables() {
        mVideoWidth = 0;
        mVideoHeight = 0;
        mVideoCanvasList.clear();
        mRemoteUidList.clear();
        mRemoteAnchorUidList.clear();
    }

    /**
     * Same view and listener teardown as leaveChannelEx, but the channel is not left and the size
     * and canvas data are kept.
     */
    public void clearPreviewData() {
        if (mFlLiveUnionParentList != null) {
            for (FrameLayout flLiveUnionParent : mFlLiveUnionParentList) {
                if (flLiveUnionParent != null && flLiveUnionParent.getChildCount() > 0) {
                    flLiveUnionParent.removeAllViews();
                }
            }
            mFlLiveUnionParentList = null;
        }
        if (mRemoteViewList != null) {
            for (SurfaceView surfaceView : mRemoteViewList) {
                if (surfaceView.getParent() != null) {
                    ((ViewGroup) surfaceView.getParent()).removeAllViews();
                }
            }
            mRemoteViewList.clear();
            mRemoteViewList = null;
        }
        removeRtcHandler(mRtcHandler);
        mAgoraStatusListener = null;
        mFlLiveUnionParent = null;
        mRemoteView = null;
        mRemoteAnchorUidList.clear();
    }

    private void initLayout(@Nullable List<? extends FrameLayout> frameLayouts) {
        // A null or empty list leaves multi-anchor mode and its existing surfaces unchanged.
        int size = frameLayouts == null ? 0 : frameLayouts.size();
        LogUtil.logInfoTagged(TAG, "initLayout frameLayouts(" + size + ")=" + frameLayouts);
        if (frameLayouts == null || frameLayouts.size() == 0) {
            return;
        }
        // isMultiAnchor is only set to true here and nothing shown resets it, so it stays true
        // after the first non-empty list.
        isMultiAnchor = true;
        mRemoteViewList = new ArrayList<>();
        mFlLiveUnionParentList = frameLayouts;
        // One new SurfaceView is created per container, so indexes in the two lists match.
        for (int i = 0; i < frameLayouts.size(); i++) {
            SurfaceView remoteView = new SurfaceView(FloatingApplication.getInstance());
            mRemoteViewList.add(remoteView);
        }
    }

    @Override
    public void changeLiveUsers(@NonNull List<Integer> uidList, @Nullable List<SubscribeOption> subOptions, @NonNull UnionRoomMode unionRoomMode) {
    }

    @Override
    public void changeLiveUsers(@NonNull List<Integer> uidList, @Nullable List<SubscribeOption> subOptions) {
        Log.d(TAG, "changeLiveUsers_uidList: " + uidList + " subscribeOption: " + subOptions);
        // An empty uid list returns before any mute change or view update, so the current layout
        // stays.
        if (uidList.isEmpty()) {
            return;
        }

        if (subOptions != null) {
            // Mute flags invert the subscribe flags: subscribeVideo false mutes that uid's video.
            // The options are skipped when the engine is missing, but the views are still updated.
            if (rtcEngine() != null)
                for (SubscribeOption subOption : subOptions) {
                    muteRemoteVideoStreamEx((subOption.getUid()), !subOption.getSubscribeVideo());
                    muteRemoteAudioStreamEx((subOption.getUid()), !subOption.getSubscribeAudio());
                }
        }

        updateRemoteViewList(uidList);
    }

    /**
     * The JVM builds INSTANCE once, on first access to Holder, with thread-safe class
     * initialization, so getInstance needs no locking.
     */
    public static class Holder {
        private static final AgoraPreviewAgent INSTANCE = new AgoraPreviewAgent();

        private Holder() {
        }

        public static AgoraPreviewAgent getInstance() {
            return INSTANCE;
        }

    }

    @Override
    public void clearRemoteView(int uid) {
        Log.d(TAG, "clearRemoteView uid=" + uid + " width=" + mVideoWidth + " height=" + mVideoHeight);
        // Resetting to 0 marks that no single-anchor uid is bound.
        mCurrentRemoteAnchorUid = 0;
        if (rtcEngine() != null) {
            // A canvas with a null view unbinds rendering for this uid on the current connection.
            rtcEngine().setupRemoteVideoEx(new VideoCanvas(null, Constants.RENDER_MODE_HIDDEN, uid), currRtcConnection);
        }
        if (mFlLiveUnionParent != null && mFlLiveUnionParent.getChildCount() > 0) {
            mFlLiveUnionParent.removeAllViews();
        }
        if (mRemoteView != null && mRemoteView.getParent() != null) {
            ((ViewGroup) mRemoteView.getParent()).removeAllViews();
        }
    }

    @Override
    public void clearRemotePkView(int uid) {
        Log.d(TAG, "clearRemotePkView uid=" + uid + " width=" + mVideoWidth + " height=" + mVideoHeight);
        if (rtcEngine() != null)
            rtcEngine().setupRemoteVideoEx(new VideoCanvas(null, Constants.RENDER_MODE_HIDDEN, uid), currRtcConnection);

        // All multi-anchor containers and surfaces are cleared, not only the one showing this uid,
        // so exitPkVoice repeats this for every anchor.
        if (mFlLiveUnionParentList != null) {
            for (FrameLayout flLiveUnionParent : mFlLiveUnionParentList) {
                if (flLiveUnionParent != null && flLiveUnionParent.getChildCount() > 0) {
                    flLiveUnionParent.removeAllViews();
                }
            }
        }
        if (mRemoteViewList != null) {
            for (SurfaceView surfaceView : mRemoteViewList) {
                if (surfaceView.getParent() != null) {
                    ((ViewGroup) surfaceView.getParent()).removeAllViews();
                }
            }
        }

        long remoteUid = uid;
        // After unbinding, the uid's audio and video are muted so the stream stops playing even
        // though the connection stays open.
        muteRemoteAudioStreamEx(remoteUid, true);
        muteRemoteVideoStreamEx(remoteUid, true);
    }

    /**
     * 0 means single-anchor mode is active and multi-anchor views are hidden; 1 means the reverse;
     * any other value changes nothing.
     */
    private void hideOther(int currentType) {
        Log.d(TAG, "hideOther currentType=" + currentType);
        if (currentType == 0) {
            if (mFlLiveUnionParentList != null) {
                for (FrameLayout flLiveUnionParent : mFlLiveUnionParentList) {
                    if (flLiveUnionParent != null) {
                        flLiveUnionParent.setVisibility(View.GONE);
                    }
                }
            }
            if (mRemoteViewList != null) {
                for (SurfaceView surfaceView : mRemoteViewList) {
                    // Lowering the overlay flag keeps hidden surfaces from covering the active
                    // mode's video.
                    surfaceView.setZOrderMediaOverlay(false);
                }
            }
        } else if (currentType == 1) {
            if (mFlLiveUnionParent != null) {
                mFlLiveUnionParent.setVisibility(View.GONE);
            }
            if (mRemoteView != null) {
                mRemoteView.setZOrderMediaOverlay(false);
            }
        }
    }

    public interface OnAgoraLivePushListener {

        void onAgoraLivePushSuccess();

        void onAgoraLiveExitPK();

        void onAgoraLivePushState(int state);

    }
}
