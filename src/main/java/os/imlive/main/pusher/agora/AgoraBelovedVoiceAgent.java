/*
 * Runs a single live-broadcast voice session on the RTC engine and turns its callbacks into
 * app-level state and events. initLivePusher must run first: it stores the activity and channel
 * token, builds the engine, registers this object through an event-handler proxy and applies the
 * audio settings; joinChannel then joins with the token's credentials. Engine callbacks are mostly
 * logged, while join, user joined and user offline are moved onto the UI thread to update the uid
 * list, and volume reports are posted on EventBus during voice mode. destoryAgora tears it all
 * down and clears the activity, so later callbacks are dropped.
 */
package os.imlive.main.pusher.agora;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import io.agora.rtc2.ChannelMediaOptions;
import io.agora.rtc2.Constants;
import io.agora.rtc2.IRtcEngineEventHandler;
import io.agora.rtc2.RtcEngineEx;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

import os.imlive.framework.utils.LogUtil;
import os.imlive.main.FloatingApplication;
import os.imlive.main.data.model.AgoraChannelToken;
import os.imlive.main.data.model.event.VoiceSpeakingEvent;

public class AgoraBelovedVoiceAgent implements RtcEngineEventHandler {
    private static final String TAG = AgoraBelovedVoiceAgent.class.getSimpleName();
    /**
     * Set by initLivePusher and cleared by destoryAgora; callbacks that need the UI thread do
     * nothing while it is null.
     */
    private FragmentActivity mContext;

    /**
     * Reset to false by initLivePusher and read only by onResume.
     */
    private boolean mIsPKNow = false;
    /**
     * True from initLivePusher until exitVoice; while false, volume reports are not posted to
     * EventBus.
     */
    public boolean mIsVoiceNow = false;

    private int mLocalUid = 0;

    private RtcEngineEx mRtcEngine;
    private RtcEngineEventHandlerProxy mRtcEventHandler;
    /**
     * Holds the local uid mapped to itself, written on join success and cleared on each
     * initLivePusher.
     */
    private HashMap<Integer, Integer> mUserList = new HashMap<>();

    /**
     * Remote uids currently in the channel. It is only changed on the UI thread, and it is cleared
     * by initLivePusher and exitVoice.
     */
    private ArrayList<Integer> mRemoteUidList = new ArrayList<>();

    private OnNetworkListener listener;

    private AgoraChannelToken mAgoraChannelToken;

    private AgoraBelovedVoiceAgent() {
    }

    public static AgoraBelovedVoiceAgent getInstance() {
        return Holder.getSingleton();
    }

    /**
     * Registers the handler with the proxy and hooks the network listener bridge onto the engine.
     * It needs initRtcEngine to have run first; otherwise both null checks skip silently.
     */
    private void addRtcHandler(RtcEngineEventHandler handler) {
        if (mRtcEventHandler != null) {
            mRtcEventHandler.addEventHandler(handler);
        }
        if (rtcEngine() != null) {
            rtcEngine().addHandler(rtcHandler);
        }
    }

    /**
     * Besides unregistering, this drops the proxy, so the next initLivePusher builds a fresh one
     * instead of reusing old registrations.
     */
    private void removeRtcHandler(RtcEngineEventHandler handler) {
        if (mRtcEventHandler != null) {
            mRtcEventHandler.removeEventHandler(handler);
            mRtcEventHandler = null;
        }
    }

    /**
     * 初始化SDK
     */
    private void initRtcEngine(Context context) {
        // With no token the engine is not created, and initLivePusher would then fail when it
        // calls mRtcEngine.
        if (mAgoraChannelToken == null) return;
        mRtcEventHandler = new RtcEngineEventHandlerProxy();
        try {
            mRtcEngine = RtcExtKt.createEx(FloatingApplication.getInstance(), mAgoraChannelToken.getAppid());
            mRtcEngine.addHandler(mRtcEventHandler);
        } catch (Exception e) {
            LogUtil.logErrorTagged(TAG, Log.getStackTraceString(e));
            // Any creation failure is logged and rethrown unchecked, so initLivePusher stops
            // before any setting is applied and isInit stays false.
            throw new RuntimeException("NEED TO check rtc sdk init fatal error\n" + Log.getStackTraceString(e));
        }
    }

    private void setChannelProfile() {
        if (rtcEngine() != null) {
            rtcEngine().setChannelProfile(Constants.CHANNEL_PROFILE_LIVE_BROADCASTING);
        }
    }


    /**
     * Forwards only the two network callbacks to the OnNetworkListener. It is attached directly to
     * the engine, apart from the proxy, and the listener may be null.
     */
    IRtcEngineEventHandler rtcHandler = new IRtcEngineEventHandler() {
        @Override
        public void onNetworkQuality(int uid, int txQuality, int rxQuality) {
            super.onNetworkQuality(uid, txQuality, rxQuality);
            if (listener != null) {
                listener.onNetworkQuality(uid, txQuality, rxQuality);
            }
        }

        @Override
        public void onNetworkTypeChanged(int type) {
            super.onNetworkTypeChanged(type);
            if (listener != null) {
                listener.onNetworkTypeChanged(type);
            }
        }
    };

    public void destoryAgora() {
        // The flag is cleared before teardown, so the object counts as uninitialised even if a
        // later step throws.
        isInit = false;
        if (rtcEngine() != null) {
            rtcEngine().stopPreview();
            // Detaches the network bridge before leaving and destroying the engine, so no network
            // callback reaches the listener during teardown.
            rtcEngine().removeHandler(rtcHandler);
            rtcEngine().leaveChannel();
            RtcExtKt.destroy();
            mRtcEngine = null;
        }
        // Runs even when the engine is already null, so the proxy is always dropped here.
        removeRtcHandler(this);
        mContext = null;
    }

    public void exitVoice() {
        setPushUrl();
        mRemoteUidList.clear();
        mIsVoiceNow = false;
    }


    @Override
    public void onUserJoined(int uid, int elapsed) {
        // Masking with 0xFFFFFFFFL prints the uid as unsigned; for example, uid -1 logs as
        // 4294967295.
        LogUtil.logInfoTagged(TAG, "onUserJoined_uid: " + (uid & 0XFFFFFFFFL) + mIsVoiceNow);
        if (mContext != null) {
            mContext.runOnUiThread(() -> {
                // add keeps duplicates, so a uid reported twice appears twice in the list.
                mRemoteUidList.add(uid);
                setPushUrl();
            });

        }
    }

    @Override
    public void onUserOffline(int uid, int reason) {
        if (mContext != null) {
            mContext.runOnUiThread(() -> {
                LogUtil.logInfoTagged(TAG, "onUserOffline_uid: " + (uid & 0XFFFFFFFFL) + " reason: " + reason);
                LogUtil.logInfoTagged(TAG, "onUserOffline_uidRemote: " + mRemoteUidList.toString());
                if (mRemoteUidList.contains(uid)) {
                    // Integer.valueOf makes this remove by value. The int overload would treat uid
                    // as an index and could throw or remove the wrong entry. Only the first match
                    // is removed.
                    mRemoteUidList.remove(Integer.valueOf(uid));
                }
            });

        }
    }

    @Override
    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
        if (mContext != null) {
            mContext.runOnUiThread(() -> {
                LogUtil.logInfoTagged(TAG, "onJoinChannelSuccess_onJoinChannelSuccess channel," + channel + "  uid," + (uid & 0XFFFFFFFFL));
                joinChannelSuccess(uid);
            });
        }
    }


    @Override
    public void onRemoteVideoStats(IRtcEngineEventHandler.RemoteVideoStats removeVideoStats) {

    }

    @Override
    public void onError(int err) {
        LogUtil.logInfoTagged(TAG, "onError: " + err);
    }

    @Override
    public void onAudioRouteChanged(int routing) {

    }

    /**
     * Records the uid the engine assigned and refreshes the push setup. It always returns true.
     */
    private Boolean joinChannelSuccess(int uid) {
        mLocalUid = uid;
        mUserList.put(mLocalUid, mLocalUid);
        setPushUrl();
        return true;
    }

    @Override
    public void onLeaveChannel(IRtcEngineEventHandler.RtcStats stats) {
        LogUtil.logInfoTagged(TAG, "onLeaveChannel: ");

    }

    @Override
    public void onRejoinChannelSuccess(String channel, int uid, int elapsed) {
        LogUtil.logInfoTagged(TAG, "onReJoinChannelSuccess_channel," + channel + "  uid," + (uid & 0XFFFFFFFFL));
    }


    @Override
    public void onVideoSizeChanged(Constants.VideoSourceType sourceType, int uid, int width, int height, int rotation) {
        LogUtil.logInfoTagged(TAG, "onVideoSizeChanged: uid" + uid + " width" + width + " height" + height + " rotation" + rotation + "--source" + sourceType);
    }

    @Override
    public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
        LogUtil.logInfoTagged(TAG, "onFirstRemoteVideoDecoded_uid: " + (uid & 0XFFFFFFFFL));
    }

    @Override
    public void onLocalVideoStats(Constants.VideoSourceType sourceType, IRtcEngineEventHandler.LocalVideoStats stats) {
        if (stats == null) {
            return;
        }
        LogUtil.logInfoTagged(TAG, "onLocalVideoStats:encodedBitrate:" + stats.encodedBitrate + "--sentBitrate:" + stats.sentBitrate + "--sentFrameRate:" + stats.sentFrameRate + "--targetBitrate:" + stats.targetBitrate + "--targetFrameRate:" + stats.targetFrameRate + "--captureFrameRate:" + stats.captureFrameRate + "--source" + sourceType);
    }

    @Override
    public void onConnectionStateChanged(int state, int reason) {

    }

    @Override
    public void onChannelMediaRelayStateChanged(int state, int code) {
        LogUtil.logInfoTagged(TAG, "onChannelMediaRelayStateChanged: state" + state + " code" + code);
    }

    @Override
    public void onRtmpStreamingStateChanged(String url, int state, int errCode) {
        LogUtil.logInfoTagged(TAG, "onRtmpStreamingStateChanged_url:" + url + " state:" + state + " errCode" + errCode);
    }

    @Override
    public void onRemoteAudioStateChanged(int uid, int state, int reason, int elapsed) {

    }

    @Override
    public void onRemoteVideoStateChanged(int uid, int state, int reason, int elapsed) {
        LogUtil.logInfoTagged(TAG, "onRemoteVideoStateChanged_uid: " + (uid & 0XFFFFFFFFL) + "state" + state + "reason" + reason + "elapsed" + elapsed);
    }

    @Override
    public void onLocalAudioStateChanged(int state, int error) {
        Log.d(TAG, "onLocalAudioStateChanged:" + "state:" + state + " reason" + error);
    }

    @Override
    public void onLocalAudioStats(IRtcEngineEventHandler.LocalAudioStats stats) {
        Log.d(TAG, "onLocalAudioStats:" + "sentSampleRate:" + stats.sentSampleRate
                + ", sentBitrate=" + stats.sentBitrate
                + ", txPacketLossRate=" + stats.txPacketLossRate);
    }

    @Override
    public void onAudioPublishStateChanged(String channel, int oldState, int newState, int elapseSinceLastState) {
        Log.d(TAG, "onAudioPublishStateChanged:" + "channel:" + channel + " oldState:" + oldState + " newState:" + newState + " elapseSinceLastState:" + elapseSinceLastState);
    }

    @Override
    public void onLocalVideoStateChanged(Constants.VideoSourceType sourceType, int state, int error) {
        LogUtil.logInfoTagged(TAG, "onLocalVideoStateChanged_state:" + state + " errCode" + error + " source" + sourceType);
    }

    @Override
    public void onAudioVolumeIndication(IRtcEngineEventHandler.AudioVolumeInfo[] speakers, int totalVolume) {
        // Speaker volumes are wrapped with Arrays.asList as a fixed-size view over the engine's
        // array and posted to whatever EventBus subscribers exist.
        if (mIsVoiceNow) {
            EventBus.getDefault().post(new VoiceSpeakingEvent(Arrays.asList(speakers)));
        }
    }

    @Nullable
    public RtcEngineEx rtcEngine() {
        return mRtcEngine;
    }

    /**
     * Everything after initRtcEngine dereferences mRtcEngine directly, so agoraChannelToken must
     * be non-null and engine creation must succeed, or this throws.
     */
    public void initLivePusher(FragmentActivity context, AgoraChannelToken agoraChannelToken) {
        mContext = context;
        mAgoraChannelToken=agoraChannelToken;
        //清空数据
        mUserList.clear();
        mRemoteUidList.clear();
        mIsVoiceNow = true;
        mIsPKNow = false;
        initRtcEngine(context);
        // Must follow initRtcEngine, because the proxy and engine it registers with are created
        // there.
        addRtcHandler(this);
        setChannelProfile();
        mRtcEngine.setClientRole(Constants.CLIENT_ROLE_BROADCASTER);
        // 配置引擎
        mRtcEngine.setChannelProfile(Constants.CHANNEL_PROFILE_LIVE_BROADCASTING);

        // 开启说话者音量提示
        mRtcEngine.enableAudioVolumeIndication(1000, 3, true);

        // 设置默认音频路由为扬声器
        mRtcEngine.setDefaultAudioRoutetoSpeakerphone(true);
        mRtcEngine.setLogFilter(15);

        // The same 300 is restored by setLocalVolumeMute(false).
        mRtcEngine.adjustPlaybackSignalVolume(300);

        mRtcEngine.setAudioProfile(4, 3);

        // 混音人数上限
        mRtcEngine.setParameters("{\"che.audio.max_mixed_participants\":8}");

        mRtcEngine.setDefaultAudioRoutetoSpeakerphone(true);

        // Set last, so it is true only when every configuration call above returned without
        // throwing.
        isInit = true;
    }

    public boolean isInit = false;

    /**
     * Both arguments go unused; the token, channel name and uid all come from the token stored by
     * initLivePusher, so that must run first.
     */
    public void joinChannel(String channel, String extra) {
        String uid = mAgoraChannelToken.getUsername();
        if (!TextUtils.isEmpty(uid)) {
            ChannelMediaOptions option = new ChannelMediaOptions();
            option.autoSubscribeAudio = true;
            option.autoSubscribeVideo = false;
            option.publishMicrophoneTrack = true;
            option.publishCameraTrack = false;
            // The username must be a decimal number. For example, "12345" joins as uid 12345 and
            // "3000000000" as its unsigned 32-bit value, while "abc" throws NumberFormatException.
            int user = (int) Long.parseLong(uid);
            mRtcEngine.joinChannel(mAgoraChannelToken.getToken(), mAgoraChannelToken.getChannel(), user, option);
        }
    }

    /**
     * The flag passes straight through, so true stops sending local video.
     */
    public void muteLocalVideoStream(boolean isSpeaker) {
        if (rtcEngine() != null) {
            rtcEngine().muteLocalVideoStream(isSpeaker);
        }
    }

    public void setEnableSpeakerphone(boolean isSpeaker) {
        if (rtcEngine() != null) {
            int ret=rtcEngine().setEnableSpeakerphone(isSpeaker);
            LogUtil.logErrorTagged(TAG, "setEnableSpeakerphone result = " + ret);
        }
    }

    public void setLocalMike(boolean isLocalMike) {
        if (rtcEngine() != null) {
            // True mutes the local microphone stream. The engine's return code is logged at error
            // level whatever its value.
            int ret = rtcEngine().muteLocalAudioStream(isLocalMike);
            LogUtil.logErrorTagged(TAG, "setLocalMike result = " + ret);
        }
    }

    public void muteRemoteAudioStream(long uid, boolean mute) {
        if (rtcEngine() != null) {
            // The narrowing cast keeps the low 32 bits, so 4294967295L becomes -1, the signed form
            // that engine callbacks report for that uid.
            int id = (int) uid;
            int result = rtcEngine().muteRemoteAudioStream(id, mute);
            LogUtil.logInfoTagged("AgoraVoiceRoomAgent", "muteRemoteAudioStream uid:" + uid + " mute:" + mute + " code:" + result);
        }
    }

    public void removePushUrl() {
    }

    public void setPushUrl() {

    }

    public void removePushUrl(String pushUrl) {
        if (rtcEngine() != null) {
            rtcEngine().stopRtmpStream(pushUrl);
        }
    }

    public void onResume(boolean isSpeaker) {
        if (isSpeaker) {
            if (mIsPKNow) {
                setPushUrl();
            } else if(mIsVoiceNow){
                setPushUrl();
            }else{
                setPushUrl();
            }
        }
    }

    public void onPause(boolean isBackground) {
    }

    public void setLocalVolumeMute(boolean isMute) {
        if (rtcEngine() != null) {
            // Muting sets both remote playback and mixing playout to 0, and unmuting sets remote
            // playback back to 300 and mixing playout to 100, so any other level set in between
            // is not kept.
            if (isMute) {
                rtcEngine().adjustPlaybackSignalVolume(0);
                rtcEngine().adjustAudioMixingPlayoutVolume(0);
            } else {
                rtcEngine().adjustPlaybackSignalVolume(300);
                rtcEngine().adjustAudioMixingPlayoutVolume(100);
            }
        }
    }

    public void setListener(OnNetworkListener listener) {
        this.listener = listener;
    }

    /**
     * The nested holder creates INSTANCE when getSingleton first loads it. The JVM runs class
     * initialization once, so every caller shares one agent.
     */
    public static class Holder {
        private static final AgoraBelovedVoiceAgent INSTANCE = new AgoraBelovedVoiceAgent();

        public static AgoraBelovedVoiceAgent getSingleton() {
            return INSTANCE;
        }

        private Holder() {
        }

    }
}
