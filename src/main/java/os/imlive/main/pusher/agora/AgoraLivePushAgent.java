/*
 * Runs one Agora RTC engine for a host's live broadcast. It builds the engine and a FaceUnity
 * beauty pipeline, places the local camera preview (and, in PK or cooperate mode, a remote view)
 * into the host's layouts, joins the channel and relays media to a second channel. Callers share
 * one instance, and initLivePush must run first because most public methods return early until
 * mIsInit is set. destroyAgora tears everything down and clears mIsInit so init can run again.
 * Engine callbacks come in through an event-handler proxy, are mostly moved onto the activity's UI
 * thread, and update the PK and voice flags and the remote uid list. Integer CDN action codes are
 * not acted on here; they are wrapped in AgoraCDNEvent objects and handed to EventBus, with code 4
 * gated by needPushVoiceStream.
 */
package os.imlive.main.pusher.agora;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.faceunity.core.faceunity.FURenderKit;

import io.agora.base.VideoFrame;
import io.agora.rtc2.ChannelMediaOptions;
import io.agora.rtc2.Constants;
import io.agora.rtc2.IRtcEngineEventHandler;
import io.agora.rtc2.RtcEngineEx;
import io.agora.rtc2.video.ChannelMediaInfo;
import io.agora.rtc2.video.ChannelMediaRelayConfiguration;
import io.agora.rtc2.video.IVideoFrameObserver;
import io.agora.rtc2.video.VideoCanvas;
import io.agora.rtc2.video.VideoEncoderConfiguration;

import java.util.ArrayList;
import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;

import os.imlive.framework.utils.LogUtil;
import os.imlive.main.FloatingApplication;
import os.imlive.main.data.model.AgoraChannelToken;
import os.imlive.main.data.model.event.AgoraCDNEvent;
import os.imlive.main.data.model.event.BackSingleEvent;
import os.imlive.main.data.model.event.VoiceSpeakingEvent;
import os.imlive.main.data.repository.AppConfigSharedPreferences;
import os.imlive.main.pusher.agora.capture.video.camera.CameraVideoManager;
import os.imlive.main.pusher.agoracapture.FaceUnityBeautySDK;
import os.imlive.main.pusher.agoracapture.faceunity.BeautyStats;
import os.imlive.main.pusher.agoracapture.faceunity.CameraConfig;
import os.imlive.main.pusher.agoracapture.faceunity.CaptureMode;
import os.imlive.main.pusher.agoracapture.faceunity.Config;
import os.imlive.main.pusher.agoracapture.faceunity.ErrorCode;
import os.imlive.main.pusher.agoracapture.faceunity.FaceUnityBeautyAPI;
import os.imlive.main.pusher.agoracapture.faceunity.FaceUnityBeautyAPIKt;
import os.imlive.main.pusher.agoracapture.faceunity.IEventCallback;
import os.imlive.main.pusher.agoracapture.faceunity.MirrorMode;
import os.imlive.main.ui.live.activity.LivePushActivity;
import os.imlive.main.ui.live.manager.LiveLinkerManager;

//声网推流
public class AgoraLivePushAgent implements RtcEngineEventHandler {

    private final String TAG = AgoraLivePushAgent.class.getSimpleName();
    /**
     * Holder idiom: INSTANCE is created once, when getInstance first touches Holder, and the
     * private constructors keep any other instance from being made.
     */
    public static class Holder {
        private static final AgoraLivePushAgent INSTANCE = new AgoraLivePushAgent();

        private Holder() {
        }
    }
    private AgoraLivePushAgent() {
    }

    public static AgoraLivePushAgent getInstance() {
        return Holder.INSTANCE;
    }


    /**
     * Adds a callback target to the proxy, but does nothing if initRtcEngine has not created the
     * proxy yet, so it must follow initRtcEngine as it does in initLivePush.
     */
    private void addRtcHandler(RtcEngineEventHandler handler) {
        if (mRtcEventHandler != null) {
            mRtcEventHandler.addEventHandler(handler);
        }
    }

    /**
     * Unregisters the handler and also drops the proxy reference, so after destroyAgora any
     * addRtcHandler call is a no-op until initRtcEngine builds a new proxy.
     */
    private void removeRtcHandler(RtcEngineEventHandler handler) {
        if (mRtcEventHandler != null) {
            mRtcEventHandler.removeEventHandler(handler);
            mRtcEventHandler = null;
        }
    }

    /**
     * Held from initLivePush until destroyAgora; onRtmpStreamingStateChanged records
     * hasPushSuccess only while a listener is set.
     */
    public interface AgoraLivePushListener {
        void onAgoraLivePushSuccess();
        void onAgoraLivePushState(int state);
    }

    // ui
    private LivePushActivity mContext = null;
    private FrameLayout mFlLocalView = null;
    private LinearLayout mLlLocalRemoteViewLeftRight = null;
    private FrameLayout mFlLocalViewLeft = null;
    private FrameLayout mFlRemoteViewRight = null;

    //FACE
    private CameraVideoManager mVideoManager = null;
    private FaceUnityBeautyAPI mFaceUnityApi = null;
    private CameraConfig cameraConfig = null;
    //美颜
    private boolean beautyEnable = true;
    //true前置
    private boolean mFront = true;
    //镜像
    private boolean mMirror = true;
    // state
    private boolean hasPushSuccess = false;
    /**
     * Gate for action code 4 in pushOrCancelCDNStream; set true on join success and in exitVoice,
     * and otherwise changed only through setNeedPushVoiceStream.
     */
    private boolean needPushVoiceStream = false;
    /**
     * True from startPKOrCooperate until exitPKOrCooperate; onResume checks it before the voice
     * and single cases when choosing which action to resend.
     */
    private boolean mIsPKNow = false;
    /**
     * Public and only ever cleared inside this class; while it is true, volume reports are
     * forwarded and user joins and leaves maintain mVoiceRemoteUidList.
     */
    public boolean mIsVoiceNow = false;
    /**
     * Guards the public methods and makes initLivePush run only once per destroyAgora cycle.
     */
    private boolean mIsInit = false;
    /**
     * A single preview surface reused for both the full-screen and split layouts; updateLocalView
     * and updateLocalViewLeft move it between parents instead of creating new surfaces.
     */
    private SurfaceView mLocalView;
    // rtc
    private RtcEngineEx mRtcEngine = null;
    private RtcEngineEventHandlerProxy mRtcEventHandler = null;
    // listener
    private AgoraLivePushListener mAgoraLivePushListener = null;
    // data
    private AgoraChannelToken mAgoraChannelToken = null;
    //右侧远端用户uid
    private int mRemoteUidRight = 0;
    /**
     * Remote surface created once in initLivePush and re-parented into the right-hand frame on
     * every PK start.
     */
    private SurfaceView mRemoteViewRight;
    /**
     * Uids of users who joined while in voice mode, kept free of duplicates; emptied by exitVoice
     * and destroyAgora.
     */
    private final ArrayList<Integer> mVoiceRemoteUidList = new ArrayList<>();

    /**
     * 初始化视频模块
     */
    private void initVideoModule() {
    }

    //初始化美颜
    private void initBeautyApi()
    {
        // Needs the engine from initRtcEngine and mLocalView from initLivePush; without an engine
        // neither the beauty pipeline nor the preview is set up.
        if (rtcEngine() == null)
        {
            return;
        }
        // The beauty config is reset and the render kit configured before the API is created, so
        // each init starts from default beauty settings.
        FaceUnityBeautySDK.INSTANCE.getBeautyConfig().reset();
        FaceUnityBeautySDK.INSTANCE.configureFURenderKit();
        mFaceUnityApi =  FaceUnityBeautyAPIKt.createFaceUnityBeautyAPI();
        cameraConfig = new CameraConfig();
        // Custom capture mode: frames reach FaceUnity through the video frame observer registered
        // below, and cameraConfig is kept so switchMirror can later replace it.
        mFaceUnityApi.initialize(new Config(FloatingApplication.getInstance(), rtcEngine(), FURenderKit.getInstance(),
                new IEventCallback() {
                    @Override
                    public void onBeautyStats(@NonNull BeautyStats beautyStats) {
                        Log.d(TAG, "BeautyStats stats =" + beautyStats);
                    }
                }, CaptureMode.Custom, 0L, true,cameraConfig));
        // Published on the shared FaceUnityBeautySDK object; destroyAgora sets it back to null.
        FaceUnityBeautySDK.INSTANCE.setBeautyAPI(mFaceUnityApi);
        mFaceUnityApi.setParameters("beauty_mode","0");
        // The observer sits right after capture (POSITION_POST_CAPTURER) in read-write mode, so
        // each camera frame passes through FaceUnity before it is previewed or encoded.
        rtcEngine().registerVideoFrameObserver(new IVideoFrameObserver() {
            @Override
            public boolean onCaptureVideoFrame(int sourceType,VideoFrame videoFrame) {
                if (videoFrame == null)
                {
                    return false;
                }
                 // A null frame is rejected; otherwise the frame is kept unless FaceUnity returns
                 // ERROR_FRAME_SKIPPED, and any other result code, errors included, still keeps
                 // it.
                 return  mFaceUnityApi.onFrame(videoFrame) != ErrorCode.ERROR_FRAME_SKIPPED.getValue();

            }

            @Override
            public boolean onPreEncodeVideoFrame(int i, VideoFrame videoFrame) {
                return true;
            }

            @Override
            public boolean onMediaPlayerVideoFrame(VideoFrame videoFrame, int i) {
                return true;
            }

            @Override
            public boolean onRenderVideoFrame(String s, int i, VideoFrame videoFrame) {
                return  true;
            }

            @Override
            public int getVideoFrameProcessMode() {
                return IVideoFrameObserver.PROCESS_MODE_READ_WRITE;
            }

            @Override
            public int getVideoFormatPreference() {
                return 0;
            }

            @Override
            public boolean getRotationApplied() {
                return false;
            }

            @Override
            public boolean getMirrorApplied() {
                // Defers to FaceUnity, so the reported mirror state follows the updateCameraConfig
                // calls made in switchMirror.
                return mFaceUnityApi.getMirrorApplied();
            }

            @Override
            public int getObservedFramePosition() {
                return IVideoFrameObserver.POSITION_POST_CAPTURER;
            }
        });
        // Beauty is enabled per beautyEnable, mLocalView is bound as the render target through the
        // beauty API, and the preview starts before any channel is joined.
        mFaceUnityApi.enable(beautyEnable);
        mFaceUnityApi.setupLocalVideo(mLocalView, Constants.RENDER_MODE_HIDDEN);
        rtcEngine().startPreview();
    }

    /**
     * 初始化声网
     */
    private void initRtcEngine(Context context) {
        // Without a token there is no app id, so the method returns and leaves mRtcEngine null.
        if (mAgoraChannelToken == null) {
            return;
        }

        // The proxy is created before the engine so it can be attached right after creation;
        // initLivePush then adds this agent to it through addRtcHandler.
        mRtcEventHandler = new RtcEngineEventHandlerProxy();
        try {
            mRtcEngine = RtcExtKt.createEx(FloatingApplication.getInstance(), mAgoraChannelToken.getAppid());
            if (rtcEngine() != null) {
                rtcEngine().addHandler(mRtcEventHandler);
            }
        } catch (Exception e) {
            LogUtil.logInfoTagged(TAG, Log.getStackTraceString(e));
            // A failure to create the engine is logged and rethrown unchecked, which aborts
            // initLivePush before any state is marked initialized.
            throw new RuntimeException("Check the error.\n" + Log.getStackTraceString(e));
        }
    }

    private RtcEngineEx rtcEngine() {
        return mRtcEngine;
    }

    /**
     * 初始化直播推流
     * @param context 上下文
     * @param flLocalView 本地视图
     * @param llLocalRemoteViewLeftRight 左右分屏的主布局
     * @param flLocalViewLeft 分屏时候的左边窗口
     * @param flRemoteViewRight 分屏时候的右边窗口
     * @param agoraChannelToken token
     * @param definition 分辨率
     * @param listener 监听
     */
    public void initLivePush(LivePushActivity context, FrameLayout flLocalView,
                             LinearLayout llLocalRemoteViewLeftRight,
                             FrameLayout flLocalViewLeft, FrameLayout flRemoteViewRight,
                             AgoraChannelToken agoraChannelToken, final String definition,
                             AgoraLivePushListener listener) {
        // A second call is ignored until destroyAgora resets mIsInit, so views, tokens or a
        // definition passed in the meantime are not applied.
        if (mIsInit) {
            return;
        }
        LogUtil.logInfoTagged(TAG, "initLivePush:");

        // ui
        mContext = context;
        mFlLocalView = flLocalView;
        mLlLocalRemoteViewLeftRight = llLocalRemoteViewLeftRight;
        mFlLocalViewLeft = flLocalViewLeft;
        mFlRemoteViewRight = flRemoteViewRight;

        // data
        mAgoraChannelToken = agoraChannelToken;

        // listener
        mAgoraLivePushListener = listener;

        // state
        mIsVoiceNow = false;
        mIsPKNow = false;

        // rtc
        initRtcEngine(context);
        // Engine setup runs in a fixed order: log filter, this agent added to the proxy,
        // broadcaster role in the live profile, video on, audio profile and parameters, volume
        // reports every 1000 ms, speakerphone as the default route, and finally the encoder
        // preset.
        rtcEngine().setLogFilter(15);
        addRtcHandler(this);
        rtcEngine().setChannelProfile(Constants.CHANNEL_PROFILE_LIVE_BROADCASTING);
        rtcEngine().setClientRole(Constants.CLIENT_ROLE_BROADCASTER);
        rtcEngine().enableVideo();
        rtcEngine().setAudioProfile(4, 3);
        rtcEngine().setParameters("{\"che.audio.max_mixed_participants\":8}");
        rtcEngine().adjustPlaybackSignalVolume(300);
        rtcEngine().enableAudioVolumeIndication(1000,3,true);
        rtcEngine().setDefaultAudioRoutetoSpeakerphone(true);
        // definition selects one of three presets in switchVideoEncoderConfiguration, and an
        // unknown or null value falls back to the lowest one.
        VideoEncoderConfiguration videoEncoderConfiguration = switchVideoEncoderConfiguration(definition);
        int result = rtcEngine().setVideoEncoderConfiguration(videoEncoderConfiguration);
        LogUtil.logInfoTagged(TAG, "setVideoEncoderConfiguration: result=" + result);

        // 开启视频(本地预览)
        mLocalView = new SurfaceView(mContext);
        // mLocalView must exist before initBeautyApi runs, because that method binds it as the
        // preview target.
        initBeautyApi();
        // Starts in single layout: the split container is hidden and the full-screen frame is
        // shown and filled with the preview.
        mLlLocalRemoteViewLeftRight.setVisibility(View.GONE);
        mFlLocalView.setVisibility(View.VISIBLE);
        updateLocalView();
        mRemoteViewRight = new SurfaceView(mContext);
        // Set last, so an exception earlier in the method leaves the agent uninitialized.
        mIsInit = true;
    }


    /**
     * 闪光灯
     */
    public void setCameraTorchOn(boolean isFlash) {
        if (mVideoManager == null) {
            return;
        }
        LogUtil.logInfoTagged(TAG, "setCameraTorchOn: isFlash=" + isFlash);
        mVideoManager.setCameraTorchOn(!isFlash);
    }

    /**
     * 销毁
     */
    public void destroyAgora() {
        // Does nothing unless initLivePush completed; the teardown below resets mIsInit.
        if (!mIsInit) {
            return;
        }

        LogUtil.logInfoTagged(TAG, "destroyAgora:");

        // stop cdn stream
        if (rtcEngine() != null) {
            // Clears the stored push URL and issues the stop action codes while the engine still
            // exists.
            AppConfigSharedPreferences.setAppInfoString(mContext, AppConfigSharedPreferences.AGORA_PUSH_URL, "");
            cancelCDNStream();
        }

        // close video module
        if (mVideoManager != null) {
            mVideoManager.stopCapture();
            mVideoManager = null;
        }

        FaceUnityBeautySDK.INSTANCE.setBeautyAPI(null);

        // RTC
        if (rtcEngine() != null) {
            // Leaving the channel and stopping the preview come first, then the frame observer is
            // detached before FaceUnity is released so frames stop going to it; the engine is
            // destroyed and cleared last.
            rtcEngine().leaveChannel();
            rtcEngine().stopPreview();
            rtcEngine().registerVideoFrameObserver(null);
            FaceUnityBeautySDK.INSTANCE.setBeautyAPI(null);
            rtcEngine().removeHandler(mRtcEventHandler);
            mFaceUnityApi.release();
            RtcExtKt.destroy();
            mRtcEngine = null;
        }

        // Per-session state is reset; with mIsInit false, initLivePush can run again with new
        // views and token.
        mRemoteUidRight = 0;
        mVoiceRemoteUidList.clear();
        hasPushSuccess = false;
        mIsInit = false;

        // Runs after mRtcEngine is cleared, and also drops the proxy reference.
        removeRtcHandler(this);
        mAgoraLivePushListener = null;
        mContext = null;
    }

    /**
     * 加入频道
     */
    public void joinChannel() {
        if (!mIsInit) {
            return;
        }

        if (mAgoraChannelToken == null || rtcEngine() == null) {
            LogUtil.logErrorTagged(TAG, "joinChannel: agoraChannelToken=null");
            return;
        }
        String username = mAgoraChannelToken.getUsername();
        // The username becomes the int uid, so it must be non-empty and all digits: "10023" joins
        // as uid 10023, while "" or "abc" is logged and the join is skipped. A digits-only string
        // beyond the int range, such as "3000000000", is passed on as its unsigned 32-bit value.
        if (TextUtils.isEmpty(username) || !TextUtils.isDigitsOnly(username)) {
            LogUtil.logErrorTagged(TAG, "joinChannel: agoraChannelToken username illegal");
            return;
        }
        ChannelMediaOptions channelMediaOptions = new ChannelMediaOptions();
        // Automatic subscription to remote audio and video is off, and remote streams are unmuted
        // per uid in startPKOrCooperate; the microphone and camera tracks are published.
        channelMediaOptions.autoSubscribeAudio = channelMediaOptions.autoSubscribeVideo = false;
        channelMediaOptions.publishMicrophoneTrack = channelMediaOptions.publishCameraTrack = true;
        rtcEngine().joinChannel(mAgoraChannelToken.getToken(), mAgoraChannelToken.getChannel(), (int) Long.parseLong(username), channelMediaOptions);
    }

    /**
     * Runs on the UI thread from onJoinChannelSuccess; it re-opens the code-4 gate and announces
     * action 2.
     */
    private void joinChannelSuccess() {
        needPushVoiceStream = true;
        pushOrCancelCDNStream(2);
    }


    /**
     * 停止推流
     */
    public void cancelCDNStream() {

        // Issues codes 1, 6 and 3 in that order, each forwarded unconditionally by
        // pushOrCancelCDNStream.
        pushOrCancelCDNStream(1);
        pushOrCancelCDNStream(6);
        pushOrCancelCDNStream(3);
    }

    /**
     * 远端音频静音
     * @param uid channel
     * @param mute 是否静音
     */
    public void muteRemoteAudioStream(long uid, boolean mute) {
        if (!mIsInit) {
            return;
        }
        LogUtil.logInfoTagged(TAG, "muteRemoteAudioStream: uid=" + uid + " mute=" + mute);
        // A uid of 0 or less is ignored, so calls made while mRemoteUidRight is still 0 do
        // nothing; the long uid is narrowed to int.
        if (rtcEngine() != null && uid > 0) {
            rtcEngine().muteRemoteAudioStream((int) uid, mute);
        }
    }

    /**
     * 远端静画
     * @param uid channel
     * @param mute 是否静音
     */
    public void muteRemoteVideoStream(int uid, boolean mute) {
        if (!mIsInit) {
            return;
        }
        LogUtil.logInfoTagged(TAG, "muteRemoteVideoStream uid=" + uid + " mute=" + mute);
        // Same rule as for audio: a uid of 0 or less, including an unset mRemoteUidRight, is
        // skipped.
        if (rtcEngine() != null && uid > 0) {
            rtcEngine().muteRemoteVideoStream(uid, mute);
        }
    }

    /**
     * 退出PK
     */
    public void exitPKOrCooperate() {
        if (!mIsInit) {
            return;
        }

        LogUtil.logInfoTagged(TAG, "exitPKOrCooperate:");
        // Restores the single layout and puts the shared preview surface back into the full-screen
        // frame.
        mLlLocalRemoteViewLeftRight.setVisibility(View.GONE);
        mFlLocalView.setVisibility(View.VISIBLE);
        updateLocalView();
        // Mutes the PK partner's streams but leaves mRemoteUidRight set until destroyAgora or the
        // next PK start.
        muteRemoteVideoStream(mRemoteUidRight, true);
        muteRemoteAudioStream(mRemoteUidRight, true);
        pushOrCancelCDNStream(2);
        // Action 2 is followed by an AgoraCDNEvent built directly, not through
        // pushOrCancelCDNStream: code 6 in cooperate mode and code 1 otherwise.
        if (LiveLinkerManager.Companion.getInstance().getMode().isLiveCooperate()) {
            EventBus.getDefault().post(new AgoraCDNEvent(6));
        } else {
            EventBus.getDefault().post(new AgoraCDNEvent(1));
        }
        // Ends the relay started by startPKOrCooperate; rtcEngine() is not null-checked here, so
        // the engine must still exist.
        rtcEngine().stopChannelMediaRelay();
        mIsPKNow = false;
        EventBus.getDefault().post(new BackSingleEvent());
    }

    /**
     * 切换摄像头
     *
     */
    public void switchCamera() {
        // Example: from the front camera, mFront becomes false and switchMirror(false) runs on the
        // back-camera branch, disabling render mirroring. From the back camera, mFront becomes
        // true and switchMirror(false) runs only if mMirror is already false.
        if (rtcEngine() != null) {
            rtcEngine().switchCamera();
            LogUtil.logInfoTagged(TAG, "switchCamera: mFront=" + mFront + " mMirror=" + mMirror);
            // 按切换前的摄像头方向决定是否重置镜像
            boolean wasFront = mFront;
            mFront = !mFront;
            if (wasFront){
                switchMirror(false);
            } else {
                if (!mMirror){
                    switchMirror(false);
                }
            }
        }
    }

    /**
     * 镜像
     * @param mirror 是否要镜像
     */
    public void switchMirror(boolean mirror) {
        if (rtcEngine() == null) {
            return;
        }

        LogUtil.logInfoTagged(TAG, "switchMirror: mirror=" + mirror);

        // Front camera: mirror=true maps to VIDEO_MIRROR_MODE_DISABLED with FaceUnity MIRROR_NONE
        // for the first mirror argument, and mirror=false maps to VIDEO_MIRROR_MODE_ENABLED with
        // MIRROR_LOCAL_ONLY. The activity receives the negated flag.
        if (mFront) {
            rtcEngine().setLocalRenderMode(Constants.RENDER_MODE_HIDDEN, mirror ? Constants.VIDEO_MIRROR_MODE_DISABLED : Constants.VIDEO_MIRROR_MODE_ENABLED);
            if (mFaceUnityApi != null) {
                CameraConfig cameraConfig = new CameraConfig(mirror? MirrorMode.MIRROR_NONE:MirrorMode.MIRROR_LOCAL_ONLY ,MirrorMode.MIRROR_LOCAL_ONLY);
                mFaceUnityApi.updateCameraConfig(cameraConfig);
            }
            if (mContext != null) {
                mContext.setAgoraMirror(!mirror);
            }

        } else {
            // Back camera: the mapping is reversed, so mirror=true enables render mirroring and
            // sets FaceUnity's second mode to MIRROR_LOCAL_ONLY, and false gives
            // VIDEO_MIRROR_MODE_DISABLED with MIRROR_NONE for both modes.
            rtcEngine().setLocalRenderMode(Constants.RENDER_MODE_HIDDEN, mirror ? Constants.VIDEO_MIRROR_MODE_ENABLED : Constants.VIDEO_MIRROR_MODE_DISABLED);
            if (mFaceUnityApi != null) {
                CameraConfig cameraConfig = new CameraConfig(MirrorMode.MIRROR_NONE ,mirror? MirrorMode.MIRROR_LOCAL_ONLY:MirrorMode.MIRROR_NONE);
                mFaceUnityApi.updateCameraConfig(cameraConfig);
            }
            if (mContext != null) {
                mContext.setAgoraBackMirror(!mirror);
            }
        }

        // Recorded after the engine and FaceUnity are updated; switchCamera reads it to decide
        // whether to reset mirroring.
        mMirror = mirror;
    }

    /**
     * 切换视频编码
     * @param definition 视频大小
     * @return 视频编码类
     */
    private VideoEncoderConfiguration switchVideoEncoderConfiguration(String definition) {
        VideoEncoderConfiguration videoEncoderConfiguration;
        // "HIGH" gives 720x1280 at 30 fps and bitrate 3420; "MIDDLE" gives 480x848 at 15 fps and
        // 1220; anything else, including null, gives 360x640 at 15 fps and 800, all fixed
        // portrait.
        if ("HIGH".equals(definition)) {
            VideoEncoderConfiguration.VideoDimensions VD1280x720 = new VideoEncoderConfiguration.VideoDimensions(720, 1280);
            videoEncoderConfiguration = new VideoEncoderConfiguration(VD1280x720,
                    VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_30,
                    3420,
                    VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT);
        } else if ("MIDDLE".equals(definition)) {
            VideoEncoderConfiguration.VideoDimensions VD640x480 = new VideoEncoderConfiguration.VideoDimensions(480, 848);
            videoEncoderConfiguration = new VideoEncoderConfiguration(VD640x480,
                    VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15,
                    1220,
                    VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT);
        } else {
            VideoEncoderConfiguration.VideoDimensions VD320x240 = new VideoEncoderConfiguration.VideoDimensions(360, 640);
            videoEncoderConfiguration = new VideoEncoderConfiguration(VD320x240,
                    VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15,
                    800,
                    VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT);
        }

        LogUtil.logInfoTagged(TAG, "VideoEncoderConfiguration bitrate="
                + videoEncoderConfiguration.bitrate + " width=" + videoEncoderConfiguration.dimensions.width
                + " height=" + videoEncoderConfiguration.dimensions.height);
        return videoEncoderConfiguration;
    }

    /**
     * 设置局部视图
     */
    private void updateLocalView() {
        // A View can have only one parent, so the surface is first detached from whatever holds
        // it, such as the left split frame after PK. removeAllViews clears every child of that
        // parent, not just the surface.
        if (mFlLocalView.getChildCount() > 0) {
            mFlLocalView.removeAllViews();
        }
        if (mLocalView.getParent() != null) {
            ((ViewGroup)mLocalView.getParent()).removeAllViews();
        }
        if (mVideoManager != null) {
            mVideoManager.setLocalPreview(mLocalView);
        }
        LogUtil.logInfoTagged(TAG, "updateLocalView:");
        mFlLocalView.addView(mLocalView);
    }

    /**
     * 设置局部视图-左
     */
    private void updateLocalViewLeft() {
        // Same detach-then-add sequence as updateLocalView, targeting the left half of the split
        // layout.
        if (mFlLocalViewLeft.getChildCount() > 0) {
            mFlLocalViewLeft.removeAllViews();
        }
        if (mLocalView.getParent() != null) {
            ((ViewGroup) mLocalView.getParent()).removeAllViews();
        }
        if (mVideoManager != null) {
            mVideoManager.setLocalPreview(mLocalView);
        }
        LogUtil.logInfoTagged(TAG, "updateLocalViewLeft:");
        mFlLocalViewLeft.addView(mLocalView);
    }


    /**
     * 设置远端视图-右
     * @param uid channel
     */
    private void updateRemoteViewRight(int uid) {
        // Clears the right frame and detaches the shared remote surface before it is added again.
        if (mFlRemoteViewRight.getChildCount() > 0) {
            mFlRemoteViewRight.removeAllViews();
        }
        if (mRemoteViewRight.getParent() != null) {
            ((ViewGroup) mRemoteViewRight.getParent()).removeAllViews();
        }
        LogUtil.logInfoTagged(TAG, "updateRemoteViewRight:");
        // Both z-order flags are cleared so this surface is not placed above the window or above
        // other media surfaces.
        mRemoteViewRight.setZOrderOnTop(false);
        mRemoteViewRight.setZOrderMediaOverlay(false);
        mFlRemoteViewRight.addView(mRemoteViewRight);
        // Binds the surface to the given uid in hidden (crop-to-fill) mode; rtcEngine() is assumed
        // to be non-null here.
        rtcEngine().setupRemoteVideo(new VideoCanvas(mRemoteViewRight, VideoCanvas.RENDER_MODE_HIDDEN, uid));
    }

    /**
     * 响应 RTC 回调
     */

    //本地voice音量
    @Override
    public void onAudioVolumeIndication(IRtcEngineEventHandler.AudioVolumeInfo[] speakers, int totalVolume) {
        // Volume reports, scheduled by enableAudioVolumeIndication in initLivePush, are forwarded
        // on the UI thread only in voice mode and only when speakers is non-null.
        mContext.runOnUiThread(() -> {
            if (mIsVoiceNow) {
                if (speakers != null) {
                    EventBus.getDefault().post(new VoiceSpeakingEvent(Arrays.asList(speakers)));
                }
            }

        });
    }

    @Override
    public void onAudioPublishStateChanged(String channel, int oldState, int newState, int elapseSinceLastState) {
        Log.d(TAG, "onAudioPublishStateChanged:channel:" + channel + " oldState:" + oldState
                + " newState:" + newState + " elapseSinceLastState:" + elapseSinceLastState);
    }

    @Override
    public void onConnectionStateChanged(int state, int reason) {

    }

    @Override
    public void onError(int err) {
        LogUtil.logInfoTagged(TAG, "onError: err=" + err);
    }

    @Override
    public void onJoinChannelSuccess(final String channel, final int uid, final int elapsed) {
        // Moved to the UI thread before touching the gate flag and issuing action 2 through
        // joinChannelSuccess.
        mContext.runOnUiThread(() -> {
            LogUtil.logInfoTagged(TAG, "onJoinChannelSuccess: channel=" + channel + " uid=" + uid + " elapsed=" + elapsed);
            joinChannelSuccess();
        });
    }

    @Override
    public void onRejoinChannelSuccess(String channel, int uid, int elapsed) {
        LogUtil.logInfoTagged(TAG, "onReJoinChannelSuccess: channel=" + channel + " uid=" + uid + " elapsed=" + elapsed);
    }


    @Override
    public void onRemoteVideoStateChanged(int uid, int state, int reason, int elapsed) {
        LogUtil.logInfoTagged(TAG, "onRemoteVideoStateChanged: uid=" + uid + " state=" + state + " reason=" + reason + " elapsed=" + elapsed);
    }


    @Override
    public void onLocalVideoStateChanged(Constants.VideoSourceType source, int state, int errCode) {
        LogUtil.logInfoTagged(TAG, "onLocalVideoStateChanged_state:" + state + " errCode" + errCode+ " source" + source);
    }

    @Override
    public void onRemoteAudioStateChanged(int uid, int state, int reason, int elapsed) {

    }

    @Override
    public void onLocalAudioStateChanged(int state, int error) {
        Log.d(TAG, "onLocalAudioStateChanged:state:" + state + " reason" + error);

    }

    @Override
    public void onAudioRouteChanged(final int routing) {
        mContext.runOnUiThread(() -> {
            LogUtil.logInfoTagged(TAG, "onAudioRouteChanged: state=" + routing);
            // Only routing value 1 forces the speakerphone back on, and only while the engine
            // exists.
            if (routing == 1 && rtcEngine() != null) {
                rtcEngine().setEnableSpeakerphone(true);
            }
        });
    }

    @Override
    public void onChannelMediaRelayStateChanged(int state, int code) {
        LogUtil.logInfoTagged(TAG, "onChannelMediaRelayStateChanged: state=" + state + " code=" + code);
    }


    @Override
    public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {

        LogUtil.logInfoTagged(TAG, "onFirstRemoteVideoDecoded: uid=" + uid + " width=" + width + " height=" + height + " elapsed=" + elapsed + " mRemoteUidRight=" + mRemoteUidRight);
    }

    @Override
    public void onLocalVideoStats(Constants.VideoSourceType source, IRtcEngineEventHandler.LocalVideoStats stats) {

    }

    @Override
    public void onRemoteVideoStats(IRtcEngineEventHandler.RemoteVideoStats stats) {
    }


    @Override
    public void onLeaveChannel(IRtcEngineEventHandler.RtcStats stats) {
        LogUtil.logInfoTagged(TAG, "onLeaveChannel:");
    }

    @Override
    public void onLocalAudioStats(IRtcEngineEventHandler.LocalAudioStats stats) {
        Log.d(TAG, "onLocalAudioStats:sentSampleRate:"+stats.sentSampleRate+", sentBitrate="+stats.sentBitrate+", txPacketLossRate="+stats.txPacketLossRate);
    }

    @Override
    public void onRtmpStreamingStateChanged(final String url, final int state, final int errCode) {

        // Sets hasPushSuccess the first time a RUNNING state arrives while a listener is set;
        // later reports leave it true until destroyAgora.
        mContext.runOnUiThread(() -> {
            LogUtil.logInfoTagged(TAG, "onRtmpStreamingStateChanged: url=" + url + " state=" + state + " errCode=" + errCode);
            if (mAgoraLivePushListener != null) {
                if (state == Constants.RTMP_STREAM_PUBLISH_STATE_RUNNING && !hasPushSuccess ) {
                    hasPushSuccess = true;
                }
            }
        });

    }

    @Override
    public void onUserJoined(final int uid, final int elapsed) {
        // In voice mode each new uid is added once and action 4 is requested, which is sent only
        // if needPushVoiceStream is true.
        mContext.runOnUiThread(() -> {
            LogUtil.logInfoTagged(TAG, "onUserJoined uid=" + uid + " elapsed=" + elapsed
                    + " mIsVoiceNow=" + mIsVoiceNow + " mRemoteUidList=" + mVoiceRemoteUidList);
            if (mIsVoiceNow) {
                if (!mVoiceRemoteUidList.contains(uid)) {
                    mVoiceRemoteUidList.add(uid);
                }
                pushOrCancelCDNStream(4);
            }
        });
    }

    @Override
    public void onUserOffline(final int uid, final int reason) {
        mContext.runOnUiThread(() -> {
            LogUtil.logInfoTagged(TAG, "onUserOffline uid=" + uid + " reason=" + reason
                    + " mIsVoiceNow=" + mIsVoiceNow + mVoiceRemoteUidList.toString());
            if (mIsVoiceNow) {
                if (mVoiceRemoteUidList.contains(uid)) {
                    // Integer.valueOf makes this remove by value; remove(uid) with a plain int
                    // would treat the uid as a list index.
                    mVoiceRemoteUidList.remove(Integer.valueOf(uid));
                }
            }
        });
    }

    @Override
    public void onVideoSizeChanged(Constants.VideoSourceType source, final int uid, final int width, final int height, final int rotation) {
        LogUtil.logInfoTagged(TAG, "onVideoSizeChanged uid=" + uid + " width=" + width + " height=" + height + " rotation=" + rotation + "--source" + source);
    }

    /**
     * 回到前台时按当前状态重新推流
     */
    public void onResume(boolean sLiveOn) {
        LogUtil.logInfoTagged(TAG, "onResume: sLiveOn=" + sLiveOn + " mIsPKNow=" + mIsPKNow +
                " mIsVoiceNow=" + mIsVoiceNow + " mode=" + LiveLinkerManager.Companion.getInstance().getMode());
        // When sLiveOn is true, one action is chosen: 5 for PK in cooperate mode, 0 for other PK,
        // 4 in voice mode (still gated), otherwise 2. Nothing is sent when sLiveOn is false.
        if (sLiveOn) {
            if (mIsPKNow) {
                if (LiveLinkerManager.Companion.getInstance().getMode().isLiveCooperate()) {
                    pushOrCancelCDNStream(5);
                } else {
                    pushOrCancelCDNStream(0);
                }
            } else if (mIsVoiceNow) {
                pushOrCancelCDNStream(4);
            } else {
                pushOrCancelCDNStream(2);
            }
        }
    }

    public void onPause() {
        LogUtil.logInfoTagged(TAG, "onPause:");
    }

    public void startPKOrCooperate(AgoraChannelToken srcAgoraChannelToken, AgoraChannelToken destAgoraChannelToken,
                                   boolean needPushCDNStream) {
        // Both usernames must be non-empty digit strings because they become the int uids in the
        // relay configuration.
        if (!mIsInit || srcAgoraChannelToken == null || destAgoraChannelToken == null) {
            return;
        }

        LogUtil.logInfoTagged(TAG, "startPKOrCooperate: srcAgoraChannelToken= " + srcAgoraChannelToken
                + " destAgoraChannelToken=" + destAgoraChannelToken
                + " needPushCDNStream=" + needPushCDNStream);

        String usernameSrc = srcAgoraChannelToken.getUsername();
        String usernameDest = destAgoraChannelToken.getUsername();
        if (TextUtils.isEmpty(usernameSrc) || !TextUtils.isDigitsOnly(usernameSrc)) {
            LogUtil.logErrorTagged(TAG, "startPKOrCooperate: agoraChannelToken usernameSrc illegal");
            return;
        }
        if (TextUtils.isEmpty(usernameDest) || !TextUtils.isDigitsOnly(usernameDest)) {
            LogUtil.logErrorTagged(TAG, "startPKOrCooperate: agoraChannelToken usernameDest illegal");
            return;
        }
        mFlLocalView.setVisibility(View.GONE);
        mLlLocalRemoteViewLeftRight.setVisibility(View.VISIBLE);
        updateLocalViewLeft();
        String channelDest = destAgoraChannelToken.getChannel();
        // The remote uid is parsed from the destination channel name, not its username. If that
        // name is not digits, the previous mRemoteUidRight is kept, and if it is 0 the mute calls
        // below are skipped.
        if (!TextUtils.isEmpty(channelDest) && TextUtils.isDigitsOnly(channelDest)) {
            mRemoteUidRight = (int) Long.parseLong(channelDest);
        } else {
            LogUtil.logErrorTagged(TAG, "startPKOrCooperate: agoraChannelToken channelDest illegal");
        }
        // Unmutes the partner's streams, which are not auto-subscribed by joinChannel, then binds
        // the right-hand surface to that uid.
        muteRemoteVideoStream(mRemoteUidRight, false);
        muteRemoteAudioStream(mRemoteUidRight, false);
        updateRemoteViewRight(mRemoteUidRight);

        //创建频道媒体传输配置
        ChannelMediaRelayConfiguration channelMediaRelayConfiguration = new ChannelMediaRelayConfiguration();

        // 发送进行跨频道传输的源频道的信息。
        ChannelMediaInfo channelMediaInfoSrc = new ChannelMediaInfo(
                srcAgoraChannelToken.getChannel(), srcAgoraChannelToken.getToken(), (int) Long.parseLong(usernameSrc));
        // Source entry: the source token's channel, token and numeric username.
        channelMediaRelayConfiguration.setSrcChannelInfo(channelMediaInfoSrc);

        ChannelMediaInfo channelMediaInfoDest = new ChannelMediaInfo(
                destAgoraChannelToken.getChannel(), destAgoraChannelToken.getToken(), (int) Long.parseLong(usernameDest));
        // The destination entry is keyed by its channel name, so a later call for the same channel
        // updates that entry through startOrUpdateChannelMediaRelay.
        channelMediaRelayConfiguration.setDestChannelInfo(destAgoraChannelToken.getChannel(), channelMediaInfoDest);

        rtcEngine().startOrUpdateChannelMediaRelay(channelMediaRelayConfiguration);
        // When requested, code 5 is sent in cooperate mode and code 0 otherwise, matching the
        // choice made in onResume.
        if (needPushCDNStream) {
            if (LiveLinkerManager.Companion.getInstance().getMode().isLiveCooperate()) {
                pushOrCancelCDNStream(5);
            } else {
                pushOrCancelCDNStream(0);
            }
        }
        // Set even when needPushCDNStream is false, so onResume will later resend the PK action.
        mIsPKNow = true;
    }


    public void pushOrCancelCDNStream(int cdnStreamAction) {
        LogUtil.logInfoTagged(TAG, "pushOrCancelCDNStream: type=" + cdnStreamAction);
        // Codes 0, 1, 2, 3, 5 and 6 are always passed on as AgoraCDNEvent; 4 is passed on only
        // while needPushVoiceStream is true; any other value is only logged.
        switch (cdnStreamAction) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 5:
            case 6:
                EventBus.getDefault().post(new AgoraCDNEvent(cdnStreamAction));
                break;
            case 4:
                // 仅在需要推语音流时才发送
                if (needPushVoiceStream) {
                    EventBus.getDefault().post(new AgoraCDNEvent(4));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Lets callers close or reopen the code-4 gate without changing mIsVoiceNow or the uid list.
     */
    public void setNeedPushVoiceStream(boolean needPushVoiceStream) {
        LogUtil.logInfoTagged(TAG, "setNeedPushVoiceStream: needPushVoiceStream=" + needPushVoiceStream);
        this.needPushVoiceStream = needPushVoiceStream;
    }

    /**
     * Reopens the code-4 gate, announces action 2 and then leaves voice mode, so later joins and
     * leaves no longer touch the cleared list.
     */
    public void exitVoice() {
        LogUtil.logInfoTagged(TAG, "exitVoice:");
        needPushVoiceStream = true;
        pushOrCancelCDNStream(2);
        mVoiceRemoteUidList.clear();
        mIsVoiceNow = false;
    }


}
