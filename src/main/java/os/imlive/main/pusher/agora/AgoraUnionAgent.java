/*
 * Runs a single RTC engine session for watching remote anchors in co-hosting and cross-room PK,
 * and relays media between channels. initContext stores the channel token and listener and builds
 * currRtcConnection. initPlayer then registers mRtcHandler, creates and configures the engine
 * once, and prepares SurfaceViews for the given containers. changeLiveUsers applies per-uid mute
 * options and sends one uid to the single-view path (mRemoteView in mFlLiveUnionParent) or several
 * to the list path (mRemoteViewList in mFlLiveUnionParentList); hideOther hides whichever path is
 * inactive. Size changes flow through onVideoSizeChanged into setRemoteViewParams and the
 * listener, and exitPkVoice or destroyAgora undo this state.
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
import io.agora.rtc2.IRtcEngineEventHandler;
import io.agora.rtc2.RtcConnection;
import io.agora.rtc2.RtcEngineEx;
import io.agora.rtc2.video.ChannelMediaInfo;
import io.agora.rtc2.video.ChannelMediaRelayConfiguration;
import io.agora.rtc2.video.VideoCanvas;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

import os.imlive.framework.utils.LogUtil;
import os.imlive.main.FloatingApplication;
import os.imlive.main.data.http.param.CrossFightToken;
import os.imlive.main.data.model.AgoraChannelToken;
import os.imlive.main.data.model.event.VoiceSpeakingEvent;
import os.imlive.main.ui.live.manager.LiveUnionLinkerManager;
import os.imlive.main.ui.live.manager.LiveUnionManager;
import os.imlive.main.ui.live.widget.union.UnionRoomMode;

/**
 * 连麦功能 管理类
 *
 * 1. 管理远端画面的拉流播放
 * 2. 跨房pk
 */
public class AgoraUnionAgent extends BaseAgoraAgent {

    private static final String TAG = "AgoraUnionAgent";

    /**
     * Holder-class singleton: INSTANCE is built when Holder is first initialized, on the first
     * getInstance call. The JVM initializes a class once, so every caller gets the same agent
     * without explicit locking.
     */
    public static class Holder {

        private static final AgoraUnionAgent INSTANCE = new AgoraUnionAgent();

        private Holder() {}

        public static AgoraUnionAgent getInstance() {
            return INSTANCE;
        }
    }

    /**
     * Delegates to Holder, so the shared instance is created lazily on the first call to either
     * getInstance.
     */
    public static AgoraUnionAgent getInstance() {

        return Holder.getInstance();
    }

    /**
     * Set after the first initPlayer(List) and reset by destroyAgora; while true, later initPlayer
     * calls skip engine creation and configuration and only rebuild the layouts.
     */
    public boolean isInit = false;
    private AgoraChannelToken mAgoraChannelToken;
    /**
     * Assigned only by initRtcEngine and nulled by destroyAgora; rtcEngine() returns it as is, so
     * it is null before init and after destroy.
     */
    private RtcEngineEx mRtcEngine;
    @Override
    public RtcEngineEx rtcEngine() {
        return mRtcEngine;
    }
    /**
     * Registers on the application's shared rtcEventHandler; mRtcHandler is added in initPlayer
     * and removed in destroyAgora, which keeps the two calls paired.
     */
    private void addRtcHandler(RtcEngineEventHandler handler) {
        FloatingApplication.getInstance().rtcEventHandler.addEventHandler(handler);
    }

    private void removeRtcHandler(RtcEngineEventHandler handler) {
        FloatingApplication.getInstance().rtcEventHandler.removeEventHandler(handler);
    }

    @Override
    public void initRtcEngine() {
        // With no token stored by initContext, no engine is created and mRtcEngine keeps its
        // current value, which is null after destroyAgora.
        if (mAgoraChannelToken == null) {
            return;
        }
        try {
            //初始化引擎
            mRtcEngine = RtcExtKt.createEx(
                    FloatingApplication.getInstance(),
                    mAgoraChannelToken.getAppid());
        } catch (Exception e) {
            Log.d(TAG, Log.getStackTraceString(e));
            // A creation failure is logged and rethrown unchecked, so the caller crashes instead
            // of continuing with a null engine; the stack trace is embedded in the message.
            throw new RuntimeException(
                    "NEED TO check rtc sdk init fatal error\n" + Log.getStackTraceString(e));
        }
    }

    /**
     * Container for the single-anchor view; set by initPlayer(FrameLayout, List), filled by
     * updateRemoteView, nulled by destroyAgora.
     */
    private FrameLayout mFlLiveUnionParent = null;
    /**
     * Multi-anchor containers, index-aligned with mRemoteViewList: container i always receives
     * SurfaceView i.
     */
    private List<? extends FrameLayout> mFlLiveUnionParentList = null;
    /**
     * Single-anchor surface; the five-argument updateRemoteView replaces it with the canvas view
     * passed in.
     */
    private SurfaceView mRemoteView = null;
    private List<SurfaceView> mRemoteViewList = null;

    private PlayerListener mPlayerListener = null;

    // 是否是多人pk
    public boolean isMultiAnchor = false;

    /**
     * Overall remote picture size reported to the listener; taken from updateRemoteView arguments
     * or computed in onVideoSizeChanged, and reset to 0 by destroyAgora.
     */
    private int mVideoWidth = 0;
    private int mVideoHeight = 0;

    // 当前连麦的远端主播Uid
    private long mCurrentRemoteAnchorUid = 0L;

    /**
     * Detaches every child of every multi container and every SurfaceView from its parent, then
     * drops both lists and clears isMultiAnchor. The next initLayout or PK update therefore starts
     * from empty containers.
     */
    private void clearFrameLayoutList() {
        if (mFlLiveUnionParentList != null) {
            for (FrameLayout parent : mFlLiveUnionParentList) {
                if (parent != null && parent.getChildCount() > 0) {
                    parent.removeAllViews();
                }
            }
            // The caller-supplied container list is only dereferenced here, not cleared, so the
            // caller's list object is left intact.
            mFlLiveUnionParentList = null;
        }
        if (mRemoteViewList != null) {
            for (SurfaceView view : mRemoteViewList) {
                if (view != null && view.getParent() != null) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
            }
            // This list was created in initLayout and belongs to this agent, so clearing it before
            // dropping the reference affects no one else.
            mRemoteViewList.clear();
            mRemoteViewList = null;
        }
        isMultiAnchor = false;
        Log.d(TAG, "clearFrameLayoutList: mFlLiveUnionParentList and mRemoteViewList cleared");
    }

    /**
     * 用来存储当前连麦的远端主播uid列表的顺序。
     */
    private final List<Integer> mRemoteAnchorUidList = new ArrayList<>();

    // region anchor cross fight
    /**
     * 保存频道信息和监听，并创建当前的 RtcConnection
     */
    @Override
    public void initContext(
            AgoraChannelToken agoraChannelToken,
            PlayerListener listener) {
        // Both values are stored even when the token is null; a null token makes initRtcEngine
        // skip engine creation later.
        mAgoraChannelToken = agoraChannelToken;
        mPlayerListener = listener;
        
        if ( mAgoraChannelToken != null) {
            // 保持每个模块的通道ID
            LiveUnionLinkerManager.Companion.getInstance().setChannelId(mAgoraChannelToken.getChannel());
            // create RtcConnection instance
            String username = mAgoraChannelToken.getUsername();
            // The username becomes the RTC uid only when it is all digits; otherwise
            // currRtcConnection keeps its previous value. A digit string beyond int range, such as
            // "3000000000", is passed on as its unsigned 32-bit value.
            if (!TextUtils.isEmpty(username) && TextUtils.isDigitsOnly(username)) {
                currRtcConnection = new RtcConnection(
                        mAgoraChannelToken.getChannel(),
                        (int) Long.parseLong(username));
            }
        }
    }

    /**
     * Ignores all its arguments; remote rendering for this agent is set up through
     * initPlayer(List) or initPlayer(FrameLayout, List).
     */
    @Override
    public void initPlayer(@Nullable FrameLayout remoteMainView,
                           @Nullable FrameLayout localMainView,
                           @Nullable FrameLayout localSmallView,
                           @Nullable List<? extends FrameLayout> frameLayouts) {

    }

    @Override
    public void initPlayer(@Nullable List<? extends FrameLayout> layouts) {
        // One-time setup. The handler is registered, then the engine is created and configured;
        // each configuration call relies on initRtcEngine having produced an engine. Local video
        // capture is turned off and the local stream is muted on currRtcConnection, so this
        // session only receives video.
        if (!isInit) {
            //初始化监听
            addRtcHandler(mRtcHandler);
            //初始化引擎
            initRtcEngine();
            if (rtcEngine() == null) {
                return;
            }
            //可选项，启用视频模块
            rtcEngine().enableVideo();
            // 设置音频外放播放
            rtcEngine().setDefaultAudioRoutetoSpeakerphone(true);
            // disable local video capture
            rtcEngine().enableLocalVideo(false);
            // do not publish local video
            rtcEngine().muteLocalVideoStreamEx(true, currRtcConnection);
            // log filter
            rtcEngine().setLogFilter(15);
            // set the playback volume
            rtcEngine().adjustPlaybackSignalVolume(300);
            // set audio profile and scenario
            rtcEngine().setAudioProfile(4 , 3);

            String parameters = "{\"che.audio.max_mixed_participants\":8}";
            // 设置最大混音人数
            rtcEngine().setParameters(parameters);
        }
        // Runs on every call, even after init, so callers can swap containers without recreating
        // the engine; isInit is set only afterwards.
        initLayout(layouts);
        isInit = true;
    }

    @Override
    public void initPlayer(@Nullable FrameLayout frameLayout, List<? extends FrameLayout> frameLayouts) {
        // The single container is stored before delegating. A fresh SurfaceView is then created
        // for mRemoteView, and the one-argument updateRemoteView needs it to be non-null.
        mFlLiveUnionParent = frameLayout;
        initPlayer(frameLayouts);
        mRemoteView = new SurfaceView(FloatingApplication.getInstance());
    }

    /**
     * Drops the old lists first. A non-empty list then switches to multi-anchor mode with one new
     * SurfaceView per container; three containers give three surfaces, paired by index. A null or
     * empty list leaves both lists null, so updateRemoteViewList does nothing.
     */
    private void initLayout(@Nullable List<? extends FrameLayout> frameLayout) {
        int size = frameLayout == null ? 0 : frameLayout.size();
        LogUtil.logInfoTagged(TAG, "initLayout frameLayouts("+size+")=" + frameLayout);
        clearFrameLayoutList();
        if (frameLayout != null && !frameLayout.isEmpty()) {
            isMultiAnchor = true;
            mRemoteViewList = new ArrayList<>();
            mFlLiveUnionParentList = frameLayout;
            for (int i = 0; i < frameLayout.size(); i++) {
                SurfaceView s = new SurfaceView(FloatingApplication.getInstance());
                mRemoteViewList.add(s);
            }
        }
    }

    @Override
    public void joinChannelEx(@Nullable AgoraChannelToken channelToken) {
        // No behavior of its own; joining is done by the base class, and success arrives through
        // mRtcHandler.onJoinChannelSuccess.
        super.joinChannelEx(channelToken);
    }

    /**
     * Enables volume reports on currRtcConnection every 1000 ms, which drives
     * onAudioVolumeIndication, then forwards the uid to the listener. It always returns true, and
     * the shown caller ignores the result.
     */
    private Boolean joinChannelSuccess(int uid) {
        // enable volume indication
        if (rtcEngine() != null) {
            rtcEngine().enableAudioVolumeIndicationEx(
                    1000, 3, true, currRtcConnection);
        }
        if (mPlayerListener != null) {
            mPlayerListener.onJoinChannelSuccess(uid);
        }
        return true;
    }

    // endregion anchor cross fight

    // region rtc callback
    private final RtcEngineEventHandler mRtcHandler = new RtcEngineEventHandler() {

        /**
         * 本地音频状态改变回调
         * @param state 本地音频当前状态
         * @param reason 本地音频状态改变的原因
         */
        @Override
        public void onLocalAudioStateChanged(int state, int reason) {
            // Most callbacks in this handler only log; the ones that change state are
            // onJoinChannelSuccess, onAudioRouteChanged, onFirstRemoteVideoDecoded,
            // onVideoSizeChanged and onAudioVolumeIndication.
            Log.d(TAG, "onLocalAudioStateChanged:state:" + state + " reason" + reason);
        }

        @Override
        public void onLocalAudioStats(IRtcEngineEventHandler.LocalAudioStats stats) {
            Log.d(TAG, "onLocalAudioStats:sentSampleRate:" + stats.sentSampleRate + ", sentBitrate=" + stats.sentBitrate
                    + ", txPacketLossRate=" + stats.txPacketLossRate);
        }

        /**
         * 音频发布状态变化回调
         * @param oldState 旧的发布状态
         * @param newState 新的发布状态
         * @param elapseSinceLastState 距离上次状态更改的时间
         */
        @Override
        public void onAudioPublishStateChanged(
                String channel,
                int oldState, int newState, int elapseSinceLastState)
        {
            Log.d(TAG, "onAudioPublishStateChanged:channel:"+channel+" oldState:" + oldState + " newState:" + newState+ " elapseSinceLastState:" + elapseSinceLastState);
        }

        @Override
        public void onAudioRouteChanged(int routing) {
            // 路由切到 1（听筒）时改回扬声器
            if (routing == 1 && AgoraUnionAgent.this.rtcEngine() != null) {
                // AgoraUnionAgent.this is used to reach the outer agent's engine from inside the
                // anonymous handler.
                AgoraUnionAgent.this.rtcEngine().setEnableSpeakerphone(true);
            }
        }

        /**
         * 推流状态变化回调
         * @param url 推流地址
         * @param state 地址当前状态
         * @param errCode 错误码
         */
        @Override
        public void onRtmpStreamingStateChanged(
                String url, int state, int errCode){
            Log.d(TAG, "onRtmpStreamingStateChanged_url:" + url + " state:" + state + " errCode" + errCode);
        }

        /**
         * 本地视频状态回调
         * @param state 本地视频当前状态
         */
        @Override
        public void onLocalVideoStateChanged(
                Constants.VideoSourceType source,
                int state, int errCode
        ){
            Log.d(TAG, "onLocalVideoStateChanged_state:" + state + " errCode" + errCode + " source" + source);

        }

        @Override
        public void onLocalVideoStats(Constants.VideoSourceType source, IRtcEngineEventHandler.LocalVideoStats stats) {
            if (stats == null) {
                return;
            }
            Log.d(TAG, "onLocalVideoStats:encodedBitrate:" + stats.encodedBitrate + "--sentBitrate:" + stats.sentBitrate
                    + "--sentFrameRate:" + stats.sentFrameRate + "--targetBitrate:" + stats.targetBitrate
                    + "--targetFrameRate:" + stats.targetFrameRate + "--captureFrameRate:" + stats.captureFrameRate
                    + "--source" + source);
        }

        @Override
        public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
            // The mask prints the int uid as an unsigned 32-bit value: an int of -1 logs as
            // 4294967295.
            LogUtil.logInfoTagged(TAG, "onJoinChannelSuccess_onJoinChannelSuccess channel," + channel + "  uid," + (uid & 0xFFFFFFFFL));
            // Starts volume indication and notifies the listener; this is the path by which the
            // listener learns the join succeeded.
            joinChannelSuccess(uid);
        }

        @Override
        public void onRejoinChannelSuccess(String channel, int uid, int elapsed) {
            LogUtil.logInfoTagged(TAG, "onReJoinChannelSuccess_channel," + channel + "  uid," + (uid & 0xFFFFFFFFL));
        }

        /** 用户加入回调
         *
         * @param uid 远端用户/主播的 ID
         * @param elapsed 延迟（毫秒）
         */
        @Override
        public void onUserJoined(int uid, int elapsed){
            Log.d(TAG , "onUserJoined_uid: " + (uid & 0xFFFFFFFFL));
        }

        /**
         * 远端音频状态改变回调
         * @param uid           远端用户的 ID
         * @param state         当前的远端音频状态
         * @param reason        远端音频状态改变的原因
         * @param elapsed       延迟（毫秒）
         */
        @Override
        public void onRemoteAudioStateChanged(int uid, int state, int reason, int elapsed){}

        /**
         * Occurs when the remote video state changes.
         *
         * @param uid the Uid of the remote user
         * @param state The remote video state
         * @param reason The reason of the remote video state change
         * @param elapsed Time elapsed (ms)
         */
        @Override
        public void onRemoteVideoStateChanged(int uid, int state, int reason, int elapsed) {
            Log.d(TAG , "onRemoteVideoStateChanged_uid: " + (uid & 0xFFFFFFFFL) + ", state = " + state
                    + ", reason = " + reason + ", elapsed = " + elapsed);
        }

        @Override
        public void onRemoteVideoStats(IRtcEngineEventHandler.RemoteVideoStats stats) {}

        /**
         * Occurs when a remote user leaves the current channel.
         *
         * @param uid the Uid of the remote user
         * @param reason The reason why the remote user goes offline
         */
        @Override
        public void onUserOffline(int uid, int reason) {
            // This log prints the signed uid, so a uid above Integer.MAX_VALUE appears negative
            // here, unlike the masked logs elsewhere.
            Log.d(TAG, "onUserOffline uid=" + uid + ", reason=" + reason);
        }

        @Override
        public void onError(int err) {
            Log.d(TAG, "onError: " + err);
        }

        @Override
        public void onFirstRemoteVideoDecoded(
                int uid,
                int width, int height,
                int elapsed) {

            Log.d(TAG, "onFirstRemoteVideoDecoded_uid: " + (uid & 0xFFFFFFFFL) );
            // Reports the channel of currRtcConnection rather than the decoded uid, so the
            // listener learns only that some remote frame arrived on this connection.
            if (mPlayerListener != null) {
                mPlayerListener.onRealFirstFrameRender(currRtcConnection.channelId);
            }
        }

        // Connection state changes are ignored.
        @Override
        public void onConnectionStateChanged(
                int state, int reason)
        {
        }

        @Override
        public void onLeaveChannel(IRtcEngineEventHandler.RtcStats stats) {
            LogUtil.logInfoTagged(TAG, "onLeaveChannel: ");
        }

        /**
         * 远端主播画面尺寸变化时，按连麦模式和pk人数计算整体画面尺寸
         */
        @Override
        public void onVideoSizeChanged(Constants.VideoSourceType source, int uid, int width, int height, int rotation) {
            // Only the uid recorded by updateRemoteView counts; clearRemoteView resets it to 0,
            // and updateRemoteViewList never changes it.
            Log.d(TAG, "onVideoSizeChanged: "  + "uid"+uid+" width"+width+" height"+height+" rotation"+rotation+"--source"+ source);
            long currentUid = mCurrentRemoteAnchorUid;
            if (currentUid == uid) {
                LiveUnionManager.Companion companion = LiveUnionManager.Companion;
                UnionRoomMode roomMode = companion.getInstance().getUnionRoomMode();
                // Queue mode reports the single feed's size as is.
                boolean queue = roomMode.isQueue();
                if (queue) {
                    mVideoWidth = width;
                    mVideoHeight = height;
                }
                else {
                    // Otherwise anchors are assumed to sit side by side: 360x640 becomes 720x640
                    // by default, 720x1280 for four anchors (2x2) and 1080x1280 for six (3x2). Any
                    // other PK size keeps the doubled width.
                    mVideoWidth = width * 2;
                    mVideoHeight = height;
                    switch (companion.getInstance().getPkAnchorSize()) {
                        case 4:
                            mVideoWidth = width * 2;
                            mVideoHeight = height * 2;
                            break;
                        case 6:
                            mVideoWidth = width * 3;
                            mVideoHeight = height * 2;
                            break;
                        default:
                            break;
                    }
                }

                // Pushes the recomputed size to the listener through onVideoRenderStart.
                setRemoteViewParams();
            }

        }

        /** 音量反馈 定时返回 */
        @Override
        public void onAudioVolumeIndication(
                IRtcEngineEventHandler.AudioVolumeInfo[] speakers,
                int totalVolume)
        {

            // Wraps the speaker array in a list and posts it on the default EventBus at the
            // interval set in joinChannelSuccess.
            EventBus.getDefault().post(new VoiceSpeakingEvent(Arrays.asList(speakers)));
        }

        @Override
        public void onChannelMediaRelayStateChanged(
                int state,
                int code)
        {
            Log.d(TAG, "onChannelMediaRelayStateChanged: state" + state + " code" + code);
        }

    };
    // endregion rtc callback

    // region rtc 实现跨频道转发
    @Override
    public void startChannelMediaRelayEx() {

        // Reads the cross-fight tokens from LiveUnionLinkerManager. Each check below logs and
        // returns without touching the engine, so a missing token, missing side or non-numeric
        // username starts no relay.
        CrossFightToken crossFightToken =
                LiveUnionLinkerManager.Companion.getInstance().getCrossFightToken();

        LogUtil.logInfoTagged(TAG, "startChannelMediaRelay_Real, crossFightToken=" + crossFightToken);
        if (crossFightToken == null) {
            return;
        }

        AgoraChannelToken src = crossFightToken.getSrcAgoraToken();
        AgoraChannelToken dst = crossFightToken.getDescAgoraToken();

        if (src == null || dst == null) {
            LogUtil.logErrorTagged(TAG, "startChannelMediaRelay: agoraChannelToken illegal");
            return;
        }

        String usernameSrc = src.getUsername();
        String usernameDest = dst.getUsername();

        // Empty usernames are rejected before the digit check. A digit string beyond int range
        // is passed on below as its unsigned 32-bit value.
        if (TextUtils.isEmpty(usernameSrc) || !TextUtils.isDigitsOnly(usernameSrc)) {
            LogUtil.logErrorTagged(TAG, "startChannelMediaRelay: agoraChannelToken usernameSrc illegal");
            return;
        }

        if (TextUtils.isEmpty(usernameDest) || !TextUtils.isDigitsOnly(usernameDest)) {
            LogUtil.logErrorTagged(TAG, "startChannelMediaRelay: agoraChannelToken usernameDest illegal");
            return;
        }

        // SRC_TOKEN
        ChannelMediaInfo channelMediaInfo =
                new ChannelMediaInfo(
                        src.getChannel(),
                        src.getToken(),
                        (int) Long.parseLong(usernameSrc));

        // 实例化
        ChannelMediaRelayConfiguration ChannelMediaRelayConfiguration =
                new ChannelMediaRelayConfiguration();

        // 设置源频道信息
        ChannelMediaRelayConfiguration.setSrcChannelInfo(channelMediaInfo);

        // 设置目标频道信息
        ChannelMediaRelayConfiguration.setDestChannelInfo(
                dst.getChannel(),
                new ChannelMediaInfo(
                        dst.getChannel(),
                        dst.getToken(),
                        (int) Long.parseLong(usernameDest)));

        // startOrUpdate means a second call with new channels changes the running relay on
        // currRtcConnection instead of starting another.
        if (rtcEngine() != null) {
            rtcEngine()
                    .startOrUpdateChannelMediaRelayEx(ChannelMediaRelayConfiguration, currRtcConnection);
        }

    }
    // endregion rtc 实现跨频道转发

    // region rtc 实现 混流 小流

    @Override
    public void updateRemoteView(int uid, int width, int height, boolean canOpen, @NotNull VideoCanvas videoCanvas) {
        // Unlike the one-argument variant, size comes from the caller and the surface comes from
        // the canvas. The cast throws ClassCastException if the canvas holds any view other than a
        // SurfaceView.
        mVideoWidth = width;
        mVideoHeight = height;
        Log.d(TAG, "updateRemoteView uid=" + uid + " width=" + mVideoWidth + " height=" + mVideoHeight);
        mRemoteView = (SurfaceView) videoCanvas.view;
        mCurrentRemoteAnchorUid = uid;
        // Type 0 hides the multi-anchor containers before the single view is shown.
        hideOther(0);
        if (mFlLiveUnionParent != null && mFlLiveUnionParent.getChildCount() > 0) {
            mFlLiveUnionParent.removeAllViews();
        }
        // Empties the surface's old parent entirely, not just this view, so any sibling views
        // there are removed too.
        if (mRemoteView.getParent() != null) {
            ((ViewGroup) mRemoteView.getParent()).removeAllViews();
        }
        // The media-overlay Z-order keeps this surface above other video surfaces while staying
        // below the window itself.
        mRemoteView.setZOrderOnTop(false);
        mRemoteView.setZOrderMediaOverlay(true);
        if (mFlLiveUnionParent != null) {
            mFlLiveUnionParent.setVisibility(View.VISIBLE);
            // -1 is MATCH_PARENT for both width and height, so the surface fills the container.
            mFlLiveUnionParent.addView(mRemoteView, -1, -1);
        }
        // A new canvas is built here, so the render mode (hidden, which fills and crops) and the
        // uid come from this call, not from the canvas passed in. The result code is only logged.
        int result = rtcEngine().setupRemoteVideoEx(new VideoCanvas(mRemoteView, VideoCanvas.RENDER_MODE_HIDDEN, uid), currRtcConnection);
        Log.d(TAG, "updateRemoteView setupRemoteVideoEx result=" + result);
        setRemoteViewParams();
    }


    /**
     * 单个远端主播画面
     */
    @Override
    public void updateRemoteView(int remoteUidList) {
        // Needs the surface made by initPlayer(FrameLayout, List); after destroyAgora or without
        // that call, nothing happens.
        if (mRemoteView == null)
            return;

        // Unlike the five-argument variant, this keeps the last width and height, from
        // updateRemoteView or onVideoSizeChanged.
        Log.d(TAG, "updateRemoteView uid=" + remoteUidList + " width=" + mVideoWidth + " height=" + mVideoHeight);

        // 设置当前连麦主播uid
        mCurrentRemoteAnchorUid = remoteUidList;
        hideOther(0);
        if (mFlLiveUnionParent != null && mFlLiveUnionParent.getChildCount() > 0) {
            mFlLiveUnionParent.removeAllViews();
        }
        if (mRemoteView.getParent() != null) {
            ((ViewGroup) mRemoteView.getParent()).removeAllViews();
        }
        mRemoteView.setZOrderOnTop(false);
        mRemoteView.setZOrderMediaOverlay(true);

        if (mFlLiveUnionParent != null) {
            mFlLiveUnionParent.setVisibility(View.VISIBLE);
            mFlLiveUnionParent.addView(mRemoteView, -1, -1);
        }
        rtcEngine().setupRemoteVideoEx(
                new VideoCanvas(
                        mRemoteView,
                        Constants.RENDER_MODE_HIDDEN,
                        remoteUidList),
                currRtcConnection);
        setRemoteViewParams();
    }

    /**
     * 多个远端主播画面，每个uid绑定一个渲染容器
     */
    @Override
    public void updateRemoteViewList(List<Integer> remoteUidList) {
        // Runs only when initLayout created surfaces. The uid order is recorded first, so
        // exitPkVoice can later unbind these uids even if the count check below returns early.
        if (mRemoteViewList != null) {
            Log.d(TAG, "updateRemoteViewList uids=" + remoteUidList + ", mRemoteViewList=" + mRemoteViewList + ", mFlLiveUnionParentList=" + mFlLiveUnionParentList +
                    ", width=" + mVideoWidth + ", height=" + mVideoHeight);
            // 方法：
            //   1 绑定不同的渲染容器。
            //   2 设置预览视图 Canvas
            mRemoteAnchorUidList.clear();
            mRemoteAnchorUidList.addAll(remoteUidList);
            // Type 1 hides the single-anchor container before the grid is shown.
            hideOther(1);
            if (mFlLiveUnionParentList != null) {
                for (FrameLayout parent : mFlLiveUnionParentList) {
                    if (parent != null) {
                        parent.setVisibility(View.VISIBLE);
                    }
                }
            }

            // 先确保这是空的
            for (FrameLayout parent : mFlLiveUnionParentList) {
                if (parent != null && parent.getChildCount() > 0) {
                    parent.removeAllViews();
                }
            }

            // 再确保渲染组件的数量是一致的
            if (mRemoteViewList.size() != remoteUidList.size()) {
                // If the counts differ, the containers stay visible but empty and no uid is bound;
                // for example four containers and three uids show four blank slots.
                return;
            }

            for (int i = 0; i < mRemoteViewList.size(); i++) {
                SurfaceView remoteView = mRemoteViewList.get(i);
                // Removes every child of the old parent before reattaching, so a surface never
                // ends up with two parents.
                if (remoteView.getParent() != null) {
                    ((ViewGroup) remoteView.getParent()).removeAllViews();
                }
                remoteView.setZOrderOnTop(false);
                remoteView.setZOrderMediaOverlay(true);
                FrameLayout frameLayout = mFlLiveUnionParentList.get(i);
                if (frameLayout != null) {
                    frameLayout.addView(remoteView, -1, -1);
                }
                // Pairs uid i with surface i and container i, so the order of remoteUidList
                // decides the on-screen position.
                rtcEngine().setupRemoteVideoEx(
                        new VideoCanvas(
                                remoteView,
                                Constants.RENDER_MODE_HIDDEN,
                                remoteUidList.get(i)),
                        currRtcConnection);
            }
            // 设置surfaceView尺寸参数
            setRemoteViewParams();
        }
    }

    // 取消远端画面的渲染
    @Override
    public void clearRemoteView(int uid) {
        Log.d(TAG, "clearRemoteView uid=" + uid + " width=" + mVideoWidth + " height=" + mVideoHeight);
        // Resetting the uid to 0 makes later onVideoSizeChanged events for it ignored.
        mCurrentRemoteAnchorUid = 0L;
        if (rtcEngine() != null) {
            // Binding a null view unbinds rendering for this uid. Its streams stay subscribed,
            // unlike in clearRemotePkView.
            rtcEngine().setupRemoteVideoEx(
                    new VideoCanvas(
                            null,
                            Constants.RENDER_MODE_HIDDEN,
                            uid),
                    currRtcConnection);
        }
        if (mFlLiveUnionParent != null && mFlLiveUnionParent.getChildCount() > 0) {
            mFlLiveUnionParent.removeAllViews();
        }
        if (mRemoteView != null && mRemoteView.getParent() != null) {
            ((ViewGroup) mRemoteView.getParent()).removeAllViews();
        }
    }

    /**
     * 移除pk主播的画面并停止接收其音视频
     *
     * @param uid
     */
    @Override
    public void clearRemotePkView(int uid) {
        // Unbinds this uid, then empties every PK container and detaches every surface, not only
        // this uid's. The surfaces stay in mRemoteViewList for reuse.
        Log.d(TAG, "clearRemotePkView uid=" + uid + " width=" + mVideoWidth + " height=" + mVideoHeight);
        if (rtcEngine() != null) {
            rtcEngine().setupRemoteVideoEx(
                    new VideoCanvas(
                            null,
                            Constants.RENDER_MODE_HIDDEN,
                            uid),
                    currRtcConnection);
        }
        if (mFlLiveUnionParentList != null) {
            for (FrameLayout parent : mFlLiveUnionParentList) {
                if (parent != null && parent.getChildCount() > 0) {
                    parent.removeAllViews();
                }
            }
        }

        if (mRemoteViewList != null) {
            for (SurfaceView view : mRemoteViewList) {
                if (view.getParent() != null) {
                    ((ViewGroup) view.getParent()).removeAllViews();
                }
            }
        }

        // Muting both streams stops receiving this anchor's audio and video, on top of removing
        // its picture.
        muteRemoteAudioStreamEx((long) uid, true);
        muteRemoteVideoStreamEx((long) uid, true);
    }

    /**
     * 更新连麦主播的订阅状态并刷新画面
     * @param liveUidList
     * @param subscribeOption
     */
    @Override
    public void changeLiveUsers(@NonNull List<Integer> liveUidList,
                                @Nullable List<SubscribeOption> subscribeOption)
    {
        // An empty list returns before any mute option is applied.
        Log.d(TAG, "changeLiveUsers_uidList: " + liveUidList + " subscribeOption: " + subscribeOption);
        if (liveUidList.size() == 0) {
            return;
        }

        // The flags are inverted: subscribeVideo false means mute video true. Options apply only
        // while an engine exists.
        if (subscribeOption != null && rtcEngine() != null) {
            for (SubscribeOption option : subscribeOption) {
                // 这里是分别是关闭音频和视频的
                muteRemoteVideoStreamEx(option.getUid(), !option.getSubscribeVideo());
                muteRemoteAudioStreamEx(option.getUid(), !option.getSubscribeAudio());
            }
        }

        // One uid takes the single-view path and several take the grid: [1001] calls
        // updateRemoteView(1001), while [1001, 1002] calls updateRemoteViewList.
        if (liveUidList.size() == 1) {
            updateRemoteView(liveUidList.get(0));
            return;
        }
        updateRemoteViewList(liveUidList);
    }

    /**
     * This overload ignores its arguments, including the room mode.
     */
    @Override
    public void changeLiveUsers(@NonNull List<Integer> liveUidList,
                           @Nullable List<SubscribeOption> subscribeOption,
                           @NonNull UnionRoomMode roomInfoBean) {

    }

    @Override
    public void exitVoice() {
        // Only logs; no engine or view state changes.
        Log.d(TAG, "exitVoice");
    }

    @Override
    public void exitPkVoice() {
        Log.d(TAG, "exitPkVoice");
        // Unbinds and mutes every uid recorded by updateRemoteViewList, then drops the PK views
        // and leaves multi mode. The uid list itself is cleared only by destroyAgora.
        for (Integer remoteUid : mRemoteAnchorUidList) {
            clearRemotePkView(remoteUid);
        }
        clearFrameLayoutList();
    }

    @Override
    public void destroyAgora() {
        // Resetting isInit makes the next initPlayer recreate and reconfigure the engine.
        isInit = false;
        mVideoWidth = 0;
        mVideoHeight = 0;
        if (rtcEngine() != null) {
            // Remote audio is muted before leaving so playback stops at once; both calls use
            // currRtcConnection and need a live engine.
            rtcEngine().muteAllRemoteAudioStreamsEx(true, currRtcConnection);
            rtcEngine().leaveChannelEx(currRtcConnection);
            LogUtil.logInfoTagged(TAG, "destroyAgora:ulive"+ currRtcConnection);
        }
        // The handler is unregistered even when no engine exists, matching the addRtcHandler call
        // in initPlayer.
        removeRtcHandler(mRtcHandler);

        // Dropping the listener before teardown means none of the following steps reports to it.
        mPlayerListener = null;
        if (mFlLiveUnionParent != null && mFlLiveUnionParent.getChildCount() > 0) {
            mFlLiveUnionParent.removeAllViews();
        }

        if (mRemoteView != null && mRemoteView.getParent() != null) {
            ((ViewGroup) mRemoteView.getParent()).removeView(mRemoteView);
        }
        mFlLiveUnionParent = null;
        mRemoteView = null;

        clearFrameLayoutList();
        mRemoteAnchorUidList.clear();
        // With the engine and token both null, initContext must run again before initRtcEngine can
        // create a new engine.
        mRtcEngine = null;
        mAgoraChannelToken = null;
    }

    /**
     * Callbacks for push success, a push state code and leaving PK.
     */
    public interface OnAgoraLivePushListener {
        void onAgoraLivePushSuccess();
        void onAgoraLivePushState(int state);
        void onAgoraLiveExitPK();
    }

    /**
     * 通知监听器当前远端主播及画面尺寸
     */
    private void setRemoteViewParams() {
        // Sends the channel of currRtcConnection, the current uid and the overall size to the
        // listener. currRtcConnection must be set whenever a listener is present.
        Log.d(TAG, "setRemoteViewParams currentUid=" + mCurrentRemoteAnchorUid + " width=" + mVideoWidth + " height=" + mVideoHeight);
        if (mPlayerListener != null) {
            mPlayerListener.onVideoRenderStart(currRtcConnection.channelId, mCurrentRemoteAnchorUid, mVideoWidth, mVideoHeight);
        }
    }

    /**
     * Type 0 means single-anchor mode: it hides the grid containers and lowers their surfaces'
     * overlay Z-order. Type 1 means grid mode and hides the single container. Other values do
     * nothing. Lowering the flag on hidden surfaces leaves the overlay Z-order only on the active
     * set.
     */
    private void hideOther(int i) {
        Log.d(TAG, "hideOther currentType=" + i);
        switch (i) {
            case 0:
                if (mRemoteViewList != null) {
                    for (SurfaceView view : mRemoteViewList) {
                        view.setZOrderMediaOverlay(false);
                    }
                }
                if (mFlLiveUnionParentList != null) {
                    for (FrameLayout parent : mFlLiveUnionParentList) {
                        if (parent != null) {
                            parent.setVisibility(View.GONE);
                        }
                    }
                }
                break;
            case 1:
                if (mRemoteView != null) {
                    mRemoteView.setZOrderMediaOverlay(false);
                }
                if (mFlLiveUnionParent != null) {
                    mFlLiveUnionParent.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }


}
