/*
 * Runs one shared Agora RTC engine for an audio-only voice room. initContext stores the channel
 * token, builds the connection from the token's numeric username, creates and tunes the engine,
 * and registers an event handler with the application's shared dispatcher. When a join succeeds,
 * speaker volume reports are turned on; while a voice session is active they are posted through
 * EventBus as VoiceSpeakingEvent. The class can also relay media from the current channel to
 * another one and mute or unmute a stored set of remote uids. destroyAgora leaves the channel and
 * clears the state that initContext and subscribeUidList set up; the connection, uid list and
 * voice flag are shared by these methods.
 */
package os.imlive.main.pusher.agora;

import android.text.TextUtils;
import android.util.Log;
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

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

import os.imlive.framework.utils.LogUtil;
import os.imlive.main.FloatingApplication;
import os.imlive.main.data.model.AgoraChannelToken;
import os.imlive.main.data.model.event.VoiceSpeakingEvent;
import os.imlive.main.ui.live.manager.LiveVoiceLinkerManager;
import os.imlive.main.ui.live.widget.union.UnionRoomMode;

public class AgoraVoiceRoomAgent extends BaseAgoraAgent {

    private static final String TAG = "AgoraVoiceRoomAgent";

    /**
     * Returns the one instance; the nested Holder class is loaded, and the instance built, on the
     * first call.
     */
    public static AgoraVoiceRoomAgent getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Null until initRtcEngine succeeds; every engine call in this class reaches it through
     * rtcEngine().
     */
    private RtcEngineEx mRtcEngine;

    /**
     * Set by initContext and cleared by destroyAgora; joinChannelSuccess checks it for null, so a
     * join callback arriving after destroy notifies no one.
     */
    private PlayerListener mListener;

    /**
     * initRtcEngine reads the app id from this token and creates no engine while it is null.
     */
    private AgoraChannelToken mAgoraChannelToken;

    /**
     * Gates speaking events: onAudioVolumeIndication posts only while this is true. initContext
     * sets it true, exitVoice and destroyAgora set it false, and changeVoiceNow sets it directly.
     */
    public boolean mIsVoiceNow = false;

    /**
     * Becomes true only at the end of initContext, after the engine is configured; destroyAgora
     * checks it, so a second call does nothing.
     */
    public boolean isInit = false;

    /**
     * Registered in initContext and removed in destroyAgora; most callbacks only log, while join
     * success, audio route and volume callbacks act on the engine or post events.
     */
    private RtcEngineEventHandler mRtcHandler = new RtcEngineEventHandler() {


        @Override
        public void onLocalVideoStateChanged(Constants.VideoSourceType source, int localVideoState, int error) {
            Log.d(TAG, "onLocalVideoStateChanged_state:" + localVideoState + " errCode" + error + " source" + source);
        }

        @Override
        public void onLocalVideoStats(Constants.VideoSourceType sourceType, IRtcEngineEventHandler.LocalVideoStats stats) {
            if (stats == null) {
                return;
            }
            Log.d(TAG, "onLocalVideoStats:encodedBitrate:" + stats.encodedBitrate
                    + "--sentBitrate:" + stats.sentBitrate
                    + "--sentFrameRate:" + stats.sentFrameRate
                    + "--targetBitrate:" + stats.targetBitrate
                    + "--targetFrameRate:" + stats.targetFrameRate
                    + "--captureFrameRate:" + stats.captureFrameRate
                    + "--source" + sourceType);
        }

        @Override
        public void onLocalAudioStateChanged(int state, int error) {
            Log.d(TAG, "onLocalAudioStateChanged:" + "state:" + state
                    + " reason"+ error);
        }

        @Override
        public void onAudioPublishStateChanged(String channel, int oldState, int newState, int elapseSinceLastState){
            Log.d(TAG, "onAudioPublishStateChanged:" + "channel:" + channel
                    + " oldState:" + oldState
                    + " newState:" + newState
                    + " elapseSinceLastState:" + elapseSinceLastState);
        }


        @Override
        public void onLocalAudioStats(IRtcEngineEventHandler.LocalAudioStats localAudioStats) {
            Log.d(TAG, "onLocalAudioStats:" + "sentSampleRate:" + localAudioStats.sentSampleRate
                    + ", sentBitrate=" + localAudioStats.sentBitrate
                    + ", txPacketLossRate=" + localAudioStats.txPacketLossRate);
        }


        @Override
        public void onChannelMediaRelayStateChanged(int state, int code) {
            Log.d(TAG, "onChannelMediaRelayStateChanged: state" + state + " code" + code);
        }

        @Override
        public void onVideoSizeChanged(Constants.VideoSourceType sourceType, int uid, int width, int height, int rotation) {
            Log.d(TAG, "onVideoSizeChanged: " + "uid" + uid + " width" + width + " height" + height + " rotation" + rotation + "--source" + sourceType);
        }

        @Override
        public void onError(int err) {
            Log.d(TAG, "onError: " + err);
        }

        // Masking widens the int to a long, so a uid that arrives negative, for example -1, prints
        // as 4294967295; the join is then handed to joinChannelSuccess.
        @Override
        public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
            // uid is logged as an unsigned value
            LogUtil.logInfoTagged(TAG, "onJoinChannelSuccess_onJoinChannelSuccess channel," + channel + "  uid," + (uid & 0xFFFFFFFFL));
            joinChannelSuccess(uid);
        }

        @Override
        public void onRejoinChannelSuccess(String channel, int uid, int elapsed) {
            // uid is logged as an unsigned value
            LogUtil.logInfoTagged(TAG, "onReJoinChannelSuccess_channel," + channel + "  uid," + (uid & 0xFFFFFFFFL));
        }

        @Override
        public void onLeaveChannel(IRtcEngineEventHandler.RtcStats stats) {
            LogUtil.logInfoTagged(TAG, "onLeaveChannel: ");
        }

        @Override
        public void onUserOffline(int uid, int reason) {
            // uid is logged as an unsigned value
            Log.d(TAG, "onUserOffline_uid: " + (uid & 0xFFFFFFFFL) + " reason: " + reason);
        }

        /**
         * 远端视频状态回调
         */
        @Override
        public void onRemoteVideoStateChanged(int uid, int state, int reason, int elapsed) {
            // uid is logged as an unsigned value
            Log.d(TAG, "onRemoteVideoStateChanged_uid: " + (uid & 0xFFFFFFFFL)
                    + "state" + state + "reason" + reason + "elapsed" + elapsed);
        }

        @Override
        public void onAudioRouteChanged(int routing) {
            // Only a routing value of 1 is acted on; every other route is ignored, and
            // speakerphone is switched on again only when the engine exists.
            if (1 == routing) {
                //切换成了扬声器
                if (rtcEngine() != null) {
                    rtcEngine().setEnableSpeakerphone(true);
                }
            }
        }

        @Override
        public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
            // 远端首帧视频解码后回调
            // uid is logged as an unsigned value
            Log.d(TAG, "onFirstRemoteVideoDecoded_uid: " + (uid & 0xFFFFFFFFL));
        }

        @Override
        public void onRemoteVideoStats(IRtcEngineEventHandler.RemoteVideoStats stats) {
        }

        @Override
        public void onUserJoined(int uid, int elapsed) {
            // uid is logged as an unsigned value
            Log.d(TAG, "onUserJoined_uid: " + (uid & 0xFFFFFFFFL) + mIsVoiceNow);
        }

         /**
         * 音量变化
         */
        @Override
        public void onAudioVolumeIndication(IRtcEngineEventHandler.AudioVolumeInfo[] infos, int totalVolume) {
            Log.d(TAG, "totalVolume:" + totalVolume + ",mIsVoiceNow:" + mIsVoiceNow+",audioVolumeInfos.size[]:"+infos.length);
            // Empty arrays, and reports arriving while no voice session is active, are dropped;
            // otherwise the array is wrapped as a list and posted to EventBus subscribers.
            if (mIsVoiceNow && infos.length != 0) {
                EventBus.getDefault().post(new VoiceSpeakingEvent(Arrays.asList(infos)));
            }
        }

        /**
         * rtc 流连接状态
         */
        @Override
        public void onConnectionStateChanged(int state, int reason) {
        }

        @Override
        public void onRtmpStreamingStateChanged(String url, int state, int errCode) {
            Log.d(TAG, "onRtmpStreamingStateChanged_url:" + url + " state:" + state + " errCode" + errCode);
        }

        @Override
        public void onRemoteAudioStateChanged(int uid, int state, int reason, int elapsed) {

        }
    };

    private AgoraVoiceRoomAgent() {
    }

    /**
     * The three initPlayer overloads, updateRemoteView and changeLiveUsers are empty: this agent
     * keeps no video views, so these base-type calls have no effect here.
     */
    @Override
    public void initPlayer(@Nullable List<? extends FrameLayout> linkFrames) {

    }

    @Override
    public void initPlayer(@Nullable FrameLayout frameLayout, @Nullable List<? extends FrameLayout> linkFrames) {

    }

    @Override
    public void initPlayer(@Nullable FrameLayout playContainer, @Nullable FrameLayout leftContainer, @Nullable FrameLayout rightContainer, @Nullable List<? extends FrameLayout> linkFrames) {

    }

    @Override
    public void updateRemoteView(int uid, int layoutIndex, int controlIndex, boolean isClassView, @NotNull VideoCanvas vc) {

    }

    @Override
    public void changeLiveUsers(@NonNull List<Integer> layoutUsers, @Nullable List<SubscribeOption> subscribeOptions, @NonNull UnionRoomMode unionRoomMode) {

    }


    @Override
    public void linkVoiceUpdateOptions(boolean isJoinChannel) {
        // 麦克风被强制关闭时不再重新发布
        if (isJoinChannel && LiveVoiceLinkerManager.Companion.getInstance().isCloseMicroForce()) {
            return;
        }
        // Leaving (false) always reaches the base method; joining reaches it only while the
        // microphone is not force-closed.
        super.linkVoiceUpdateOptions(isJoinChannel);
    }

    @Override
    public void changeVoiceNow(boolean voiceNow) {
        mIsVoiceNow = voiceNow;
    }

    @Override
    public void exitVoice() {
        mIsVoiceNow = false;
    }

    //重置
    @Override
    public void exitPK() {
        LogUtil.logInfoTagged(TAG, "exitPK:");
        // Passes the stored list itself, so subscribeUidList mutes every stored uid and then
        // clears and drops that same list.
        subscribeUidList(uidList, false);
        // Stops the relay on the same connection that startChannelMediaRelayEx started it on.
        rtcEngine().stopChannelMediaRelayEx(currRtcConnection);
    }

    @Override
    public RtcEngineEx rtcEngine() {
        return mRtcEngine;
    }

    @Override
    public void initContext(AgoraChannelToken channelToken, PlayerListener listener) {
        // The token must be stored before initRtcEngine runs, because that method reads its app
        // id.
        mAgoraChannelToken = channelToken;
        mListener = listener;
        // The connection is rebuilt only when the token exists and its username is all digits;
        // otherwise currRtcConnection keeps whatever it already held. For example, username
        // "12345" on channel "room" gives a connection for uid 12345 in "room".
        if (mAgoraChannelToken != null && !TextUtils.isEmpty(channelToken.getUsername())
                && TextUtils.isDigitsOnly(channelToken.getUsername())) {
            currRtcConnection = new RtcConnection(mAgoraChannelToken.getChannel(), (int) Long.parseLong(mAgoraChannelToken.getUsername()));
        }
        mIsVoiceNow = true;
        // The engine has to exist before the handler and the configuration calls below use
        // rtcEngine().
        initRtcEngine();
        if (rtcEngine() == null) {
            return;
        }

        addRtcHandler(mRtcHandler);

        //默认音频路由为扬声器
        rtcEngine().setDefaultAudioRoutetoSpeakerphone(true);
        //设置SDK LOG 打印输出等级
        //Error：0x0001；Warning：0x0002；Info：0x0004；Debug：0x0008。
        //0x000f 保留 Error, Warning, Info 和 Debug 级别的 LOG
        rtcEngine().setLogFilter(15);
        //调整SDK在设备上的输出音量 范围:[0，400] 默认值为 100。
        rtcEngine().adjustPlaybackSignalVolume(300);
        //设置音频配置
        rtcEngine().setAudioProfile(4, 3);
        //设置混音发言人最大数量
        rtcEngine().setParameters("{\"che.audio.max_mixed_participants\":8}");
        // Set last, so destroyAgora tears down only after a full setup.
        isInit = true;
    }

    @Override
    public void destroyAgora() {
        if (!isInit) {
            return;
        }
        isInit = false;
        if (rtcEngine() != null) {
            // Leaves through the stored connection; the result code is only logged.
            int resultCode = rtcEngine().leaveChannelEx(currRtcConnection);
            LogUtil.logInfoTagged(TAG, "leaveChannelEx,resultCode: " + resultCode + ",room" + currRtcConnection);
        }
        removeRtcHandler(mRtcHandler);
        mListener = null;
        mAgoraChannelToken = null;
        // Emptying and dropping the stored uids means a later exitPK finds nothing to mute.
        if (uidList != null) {
            uidList.clear();
        }
        uidList = null;
        mRemoteUidRight = 0;
        mIsVoiceNow = false;
    }

    @Override
    public void initRtcEngine() {
        if (mAgoraChannelToken == null) {
            return;
        }
        try {
            //创建 RtcEngine 对象
            mRtcEngine = RtcExtKt.createEx(FloatingApplication.getInstance(), mAgoraChannelToken.getAppid());

        } catch (Exception e) {
            Log.d(TAG, Log.getStackTraceString(e));
            // A creation failure is logged and rethrown unchecked, so no caller carries on as if
            // an engine existed after an exception.
            throw new RuntimeException("NEED TO check rtc sdk init fatal error\n" + Log.getStackTraceString(e));
        }
    }

    @Override
    public void startChannelMediaRelayEx(AgoraChannelToken srcAgoraChannelToken, AgoraChannelToken destAgoraChannelToken) {
        if (srcAgoraChannelToken == null || destAgoraChannelToken == null) {
            return;
        }
        LogUtil.logInfoTagged(TAG, "joinTargetChannel: srcAgoraChannelToken=" + srcAgoraChannelToken);
        LogUtil.logInfoTagged(TAG, "joinTargetChannel: destAgoraChannelToken=" + destAgoraChannelToken);
        String usernameSrc = srcAgoraChannelToken.getUsername();
        String usernameDest = destAgoraChannelToken.getUsername();
        // Empty usernames and those with any non-digit character are rejected with an error log
        // before they are parsed, for both source and destination.
        if (TextUtils.isEmpty(usernameSrc) || !TextUtils.isDigitsOnly(usernameSrc)) {
            LogUtil.logErrorTagged(TAG, "joinTargetChannel: agoraChannelToken usernameSrc illegal");
            return;
        }
        if (TextUtils.isEmpty(usernameDest) || !TextUtils.isDigitsOnly(usernameDest)) {
            LogUtil.logErrorTagged(TAG, "joinTargetChannel: agoraChannelToken usernameDest illegal");
            return;
        }

        ChannelMediaInfo sourceInfo = new ChannelMediaInfo(
                srcAgoraChannelToken.getChannel(),
                srcAgoraChannelToken.getToken(),
                (int) Long.parseLong(usernameSrc));
        ChannelMediaRelayConfiguration configuration = new ChannelMediaRelayConfiguration();
        configuration.setSrcChannelInfo(sourceInfo);
        ChannelMediaInfo destInfo = new ChannelMediaInfo(
                destAgoraChannelToken.getChannel(),
                destAgoraChannelToken.getToken(),
                (int) Long.parseLong(usernameDest));
        // The destination entry is keyed by its channel name; startOrUpdate starts a relay on the
        // current connection or changes the one already running.
        configuration.setDestChannelInfo(destAgoraChannelToken.getChannel(), destInfo);
        int result = rtcEngine().startOrUpdateChannelMediaRelayEx(configuration, currRtcConnection);
        LogUtil.logInfoTagged(TAG, "joinTargetChannel: result=" + result);
    }

    /**
     * Remote uids last unmuted through subscribeUidList; exitPK and destroyAgora read and clear
     * it.
     */
    List<Integer> uidList;

    int mRemoteUidRight = 0;

    // 订阅(取消静音)或退订(静音)给定 uid 的远端音频
    public void subscribeUidList(List<Integer> uidList, boolean isAdd) {
        // A null or empty list changes nothing, including the stored list.
        if (uidList == null || uidList.isEmpty()) {
            return;
        }
        if (isAdd) {
            // The caller's list object itself is kept, not a copy, so later changes the caller
            // makes to it show here.
            this.uidList = uidList;
            for (Integer uid : uidList) {
                muteRemoteAudioStreamEx(uid, false);
            }
        } else {
            // With [11, 22], both uids are muted, then the stored list, whichever list it is, is
            // emptied and set to null.
            for (Integer uid : uidList) {
                muteRemoteAudioStreamEx(uid, true);
            }
            if (this.uidList != null) {
                this.uidList.clear();
                this.uidList = null;
            }
        }
    }

    public interface OnAgoraEventListener {
        void onJoinChannelSuccess(int uid);
    }

    private void joinChannelSuccess(int uid) {
        // 启用说话者声音音量提示。这里设置时间间隔是 1000ms
        //启用说话者音量提示  有效回调OnAudioVolumeIndication
        if (rtcEngine() != null) {
            // Reports are scoped to currRtcConnection and start only once a join succeeds; the
            // listener is told the uid afterwards.
            rtcEngine().enableAudioVolumeIndicationEx(1000, 3, true, currRtcConnection);
        }
        if (mListener != null) {
            mListener.onJoinChannelSuccess(uid);
        }
    }

    /**
     * Handlers go on the application's shared dispatcher, so engine events reach this handler
     * alongside any others registered there.
     */
    private void addRtcHandler(RtcEngineEventHandler rtcHandler) {
        (FloatingApplication.getInstance()).rtcEventHandler.addEventHandler(rtcHandler);
    }

    private void removeRtcHandler(RtcEngineEventHandler rtcHandler) {
        (FloatingApplication.getInstance()).rtcEventHandler.removeEventHandler(rtcHandler);
    }

    public static class Holder {
        /**
         * Built once when Holder is first loaded; the private constructor leaves getInstance as
         * the only way to reach it.
         */
        private static final AgoraVoiceRoomAgent INSTANCE = new AgoraVoiceRoomAgent();

        private Holder() {
        }
    }
}
