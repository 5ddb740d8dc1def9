/*
 * Plays a live room as an audience member through the Agora RTC engine, held as one process-wide
 * instance reached through getInstance. Callers give it a channel token and listener with
 * initContext, then containers through an initPlayer overload, which creates the engine once and
 * registers mRtcHandler, and then call joinChannelEx. Engine callbacks arriving on mRtcHandler
 * report the join, first frames, video sizes and speaker volumes back through the PlayerListener
 * and the event bus. Remote video is shown in one of three exclusive layouts: one full view, a
 * left/right pair, or a list of union containers. Each update method hides the other two layouts
 * before binding uids to SurfaceViews, and destroyAgora leaves the channel and drops every view
 * and the engine reference so the cycle can start again.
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

import io.agora.rtc2.ChannelMediaOptions;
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

import os.imlive.framework.utils.LogUtil;
import os.imlive.main.FloatingApplication;
import os.imlive.main.data.http.param.CrossFightToken;
import os.imlive.main.data.model.AgoraChannelToken;
import os.imlive.main.data.model.event.VoiceSpeakingEvent;
import os.imlive.main.ui.live.manager.LiveLinkerManager;
import os.imlive.main.ui.live.widget.union.UnionRoomMode;

/**
 * Keeps one engine, one RtcConnection and every remote view in mutable fields, so all calls are
 * expected to come from the thread that owns the views.
 */
public class AgoraLivePlayerAgent extends BaseAgoraAgent {
    private static final String TAG = AgoraLivePlayerAgent.class.getSimpleName();
    private FrameLayout mFlRemoteView = null;
    private FrameLayout mFlRemoteViewLeft = null;
    private FrameLayout mFlRemoteViewRight = null;
    private SurfaceView mRemoteView = null;
    private SurfaceView mRemoteViewLeft = null;
    private SurfaceView mRemoteViewRight = null;
    /**
     * Union-mode containers given to initLayout; index i of this list pairs with index i of
     * mRemoteViewList and with uid i in updateRemoteViewList.
     */
    private List<? extends FrameLayout> mFlLiveUnionParentList = null;
    /**
     * SurfaceViews for union mode, one per container, either reused from the preview agent's
     * canvases or newly created; null until initLayout gets a non-empty list.
     */
    private List<SurfaceView> mRemoteViewList = null;
    /**
     * Becomes true only when initLayout receives at least one container, and is cleared again in
     * destroyAgora.
     */
    public boolean isMultiAnchor = false;
    /**
     * Uids last passed to updateRemoteViewList, kept so exitPkVoice can unbind and mute each of
     * them later.
     */
    private final List<Integer> mRemoteAnchorUidList = new ArrayList<>();
    /**
     * Token saved by initContext; initRtcEngine falls back to its app id when the base token has
     * none.
     */
    private AgoraChannelToken mAgoraChannelToken = null;
    /**
     * Guards the one-time engine setup in initPlayer; only destroyAgora resets it.
     */
    private boolean mIsInit = false;
    private RtcEngineEx mRtcEngineEx = null;
    private PlayerListener mPlayerListener = null;
    /**
     * Uid bound to the single full view, with 0 meaning none; the left and right uids follow the
     * same rule, and showing one layout zeroes the uids of the others.
     */
    private long mRemoteUid = 0;
    private long mRemoteUidLeft = 0;
    private long mRemoteUidRight = 0;
    private AgoraLivePlayerAgent() {
    }

    /**
     * Returns the same instance on every call, so state set by one screen stays visible to the
     * next until destroyAgora clears it.
     */
    public static AgoraLivePlayerAgent getInstance() {
        return Holder.getInstance();
    }

    /**
     * The nested holder is initialized by the JVM on first access, which makes creating INSTANCE
     * lazy and thread-safe without locking.
     */
    public static class Holder {
        private Holder() {
        }

        private static final AgoraLivePlayerAgent INSTANCE = new AgoraLivePlayerAgent();

        public static AgoraLivePlayerAgent getInstance() {
            return INSTANCE;
        }

    }

    /**
     * Adds the handler to the application-wide dispatcher, the same one joinChannelEx passes to
     * the engine, so engine callbacks reach mRtcHandler.
     */
    private void addRtcHandler(RtcEngineEventHandler eventHandler) {
        FloatingApplication.getInstance().rtcEventHandler.addEventHandler(eventHandler);
    }

    /**
     * Hides one layout by type: 0 is the union list, 1 the single view, 2 the left/right pair.
     * Turning off setZOrderMediaOverlay before hiding keeps a stale surface from still being drawn
     * above the visible one.
     */
    private void hideOther(int type) {
        switch (type) {
            case 0:
                if (mRemoteViewList != null) {
                    for (SurfaceView remoteView : mRemoteViewList) {
                        remoteView.setZOrderMediaOverlay(false);
                    }
                }
                if (mFlLiveUnionParentList != null) {
                    for (FrameLayout parentLayout : mFlLiveUnionParentList) {
                        if (parentLayout != null) {
                            parentLayout.setVisibility(View.GONE);
                        }
                    }
                }
                break;
            case 1:
                if (mRemoteView != null) {
                    mRemoteView.setZOrderMediaOverlay(false);
                }
                if (mFlRemoteView != null) mFlRemoteView.setVisibility(View.GONE);
                break;
            case 2:
                if (mRemoteViewLeft != null) {
                    mRemoteViewLeft.setZOrderMediaOverlay(false);
                }
                if (mRemoteViewRight != null) {
                    mRemoteViewRight.setZOrderMediaOverlay(false);
                }
                if (mFlRemoteViewLeft != null) mFlRemoteViewLeft.setVisibility(View.GONE);
                if (mFlRemoteViewRight != null) mFlRemoteViewRight.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Hides any SurfaceView children of the single-view container before removing them all, then
     * hides the container itself; it does nothing when the container is null or already empty.
     */
    private void hideRemoteView() {
        if (mFlRemoteView != null && mFlRemoteView.getChildCount() > 0) {
            for (int i = 0; i < mFlRemoteView.getChildCount(); i++) {
                View view = mFlRemoteView.getChildAt(i);
                if (view instanceof SurfaceView) {
                    view.setVisibility(View.GONE);
                }
            }
            mFlRemoteView.removeAllViews();
            mFlRemoteView.setVisibility(View.GONE);
        }
    }

    /**
     * Stores and hides the three containers, then runs the list overload (engine setup and union
     * layout) before it creates three fresh SurfaceViews on the application context. Any
     * SurfaceViews held from an earlier call are replaced.
     */
    @Override
    public void initPlayer(@Nullable FrameLayout frameLayoutRemote, @Nullable FrameLayout frameLayoutRemoteLeft,
                           @Nullable FrameLayout frameLayoutRemoteRight, @Nullable List<? extends FrameLayout> frameLayouts) {
        this.mFlRemoteView = frameLayoutRemote;
        this.mFlRemoteViewLeft = frameLayoutRemoteLeft;
        this.mFlRemoteViewRight = frameLayoutRemoteRight;
        if (mFlRemoteView != null) mFlRemoteView.setVisibility(View.GONE);
        if (mFlRemoteViewLeft != null) mFlRemoteViewLeft.setVisibility(View.GONE);
        if (mFlRemoteViewRight != null) mFlRemoteViewRight.setVisibility(View.GONE);
        initPlayer(frameLayouts);
        mRemoteView = new SurfaceView(FloatingApplication.getInstance());
        mRemoteViewLeft = new SurfaceView(FloatingApplication.getInstance());
        mRemoteViewRight = new SurfaceView(FloatingApplication.getInstance());
    }

    /**
     * Single-view form of the overload above; it leaves the left/right fields untouched.
     */
    @Override
    public void initPlayer(@Nullable FrameLayout frameLayoutRemote, @Nullable List<? extends FrameLayout> frameLayouts) {
        this.mFlRemoteView = frameLayoutRemote;
        if (mFlRemoteView != null) mFlRemoteView.setVisibility(View.GONE);
        initPlayer(frameLayouts);
        mRemoteView = new SurfaceView(FloatingApplication.getInstance());
    }

    /**
     * Engine setup runs only while mIsInit is false, but initLayout runs on every call so the
     * containers can be swapped. mIsInit is set even when rtcEngine() stayed null, so setup is not
     * retried until destroyAgora clears the flag.
     */
    @Override
    public void initPlayer(@Nullable List<? extends FrameLayout> frameLayouts) {
        if (!mIsInit) {
            // The handler is registered before the engine exists, so no early callback from the
            // engine is missed.
            addRtcHandler(mRtcHandler);
            initRtcEngine();
            if (rtcEngine() != null) {
                rtcEngine().adjustPlaybackSignalVolume(300);
                rtcEngine().setAudioProfile(4, 3);
                rtcEngine().setParameters("{\"che.audio.max_mixed_participants\":8}");
                LogUtil.logDebugTagged("agoraAudioInit", "start");
                // Video is enabled so remote streams can be decoded, while enableLocalVideo(false)
                // keeps this audience client's own camera capture off.
                rtcEngine().enableVideo();
                rtcEngine().setDefaultAudioRoutetoSpeakerphone(true);
                rtcEngine().enableLocalVideo(false);
                rtcEngine().setLogFilter(2063);
            }
        }
        initLayout(frameLayouts);
        mIsInit = true;
    }

    /**
     * Builds one SurfaceView per container and reuses the preview agent's canvas view at the same
     * index when it is a SurfaceView. For example, 3 containers and a canvas list of 2 whose
     * second view is null yield [canvas 0's view, new view, new view]. A null or empty list
     * returns early and leaves isMultiAnchor and the earlier view list as they were.
     */
    private void initLayout(@Nullable List<? extends FrameLayout> frameLayouts) {
        int frameLayoutsSize = frameLayouts == null ? 0 : frameLayouts.size();
        LogUtil.logInfoTagged(TAG, "initLayout frameLayouts(" + frameLayoutsSize + ")=" + frameLayouts);
        if (frameLayouts == null || frameLayouts.isEmpty()) {
            return;
        }
        isMultiAnchor = true;
        mRemoteViewList = new ArrayList<>();
        this.mFlLiveUnionParentList = frameLayouts;
        List<VideoCanvas> videoCanvasList = AgoraPreviewAgent.getInstance().getVideoCanvasList();
        int videoCanvasListSize = videoCanvasList != null ? videoCanvasList.size() : 0;
        for (int i = 0; i < frameLayouts.size(); i++) {
            SurfaceView surfaceView = null;
            if (i < videoCanvasListSize) {
                VideoCanvas videoCanvas = videoCanvasList.get(i);
                if (videoCanvas != null && videoCanvas.view instanceof SurfaceView) {
                    surfaceView = (SurfaceView) videoCanvas.view;
                }
            }
            if (surfaceView != null) {
                mRemoteViewList.add(surfaceView);
            } else {
                surfaceView = new SurfaceView(FloatingApplication.getInstance());
                mRemoteViewList.add(surfaceView);
            }
        }
    }

    /**
     * Takes the app id from the base-class token first and from mAgoraChannelToken next, so
     * initContext must run before initPlayer when the base token has no app id. With no app id, no
     * engine is created and mRtcEngineEx keeps its previous value.
     */
    @Override
    public void initRtcEngine() {
        try {
            String appId = "";
            AgoraChannelToken agoraToken = getAgoraChannelToken();
            if (agoraToken != null) {
                if (!TextUtils.isEmpty(agoraToken.getAppid())) {
                    appId = agoraToken.getAppid();
                } else {
                    if (mAgoraChannelToken != null && !TextUtils.isEmpty(mAgoraChannelToken.getAppid())) {
                        appId = mAgoraChannelToken.getAppid();
                    }
                }
            } else {
                if (mAgoraChannelToken != null && !TextUtils.isEmpty(mAgoraChannelToken.getAppid())) {
                    appId = mAgoraChannelToken.getAppid();
                }
            }
            LogUtil.logInfoTagged(TAG, "initRtcEngine: appId = " + appId);
            if (!TextUtils.isEmpty(appId)) {
                mRtcEngineEx = RtcExtKt.createEx(FloatingApplication.getInstance(), appId);
            }
        } catch (Exception e) {
            LogUtil.logErrorTagged(TAG, "initRtcEngine: " + Log.getStackTraceString(e));
            throw new RuntimeException("Check the error.\n" + Log.getStackTraceString(e));
        }
    }

    @Override
    public RtcEngineEx rtcEngine() {
        return mRtcEngineEx;
    }

    /**
     * The RtcConnection used by every *Ex call below is built here, keyed by channel and an
     * integer uid parsed from the username. When the username is not digits only,
     * currRtcConnection keeps whatever value it held before.
     */
    @Override
    public void initContext(@NonNull AgoraChannelToken agoraChannelToken, @Nullable PlayerListener playerListener) {
        this.mAgoraChannelToken = agoraChannelToken;
        this.mPlayerListener = playerListener;
        LiveLinkerManager.Companion.getInstance().setChannelId(agoraChannelToken.getChannel());
        if(!TextUtils.isEmpty(agoraChannelToken.getUsername()) && TextUtils.isDigitsOnly(agoraChannelToken.getUsername())){
            LogUtil.logInfoTagged(TAG,"initContext, new RtcConnection(), channel:" + agoraChannelToken.getChannel() + ", uid:" + (int) Long.parseLong(agoraChannelToken.getUsername()));
            this.currRtcConnection = new RtcConnection(agoraChannelToken.getChannel(), (int) Long.parseLong(agoraChannelToken.getUsername()));
        }
    }

    /**
     * Joins as an audience member on currRtcConnection, which was built in initContext. The
     * username check here only decides whether the join happens, and a fallback username from the
     * base token is written back into the caller's token object.
     */
    @Override
    public void joinChannelEx(AgoraChannelToken agoraChannelToken) {
        if (agoraChannelToken == null) {
            LogUtil.logErrorTagged(TAG, "joinChannel: agoraChannelToken=null");
            return;
        }
        String username = agoraChannelToken.getUsername();
        if (TextUtils.isEmpty(username) || !TextUtils.isDigitsOnly(username)) {
            AgoraChannelToken agoraToken = getAgoraChannelToken();
            if (agoraToken != null) {
                username = agoraToken.getUsername();
                agoraChannelToken.setUsername(username);
            }
            if (TextUtils.isEmpty(username) || !TextUtils.isDigitsOnly(username)) {
                LogUtil.logErrorTagged(TAG, "joinChannel: agoraChannelToken username illegal");
                return;
            }
        }
        LogUtil.logInfoTagged(TAG, "joinChannel: agoraChannelToken=" + agoraChannelToken);
        ChannelMediaOptions channelOptions = new ChannelMediaOptions();
        // Auto-subscribe is off, so remote audio and video stay unreceived until changeLiveUsers
        // unmutes specific uids through its SubscribeOptions.
        channelOptions.autoSubscribeAudio = false;
        channelOptions.autoSubscribeVideo = false;
        channelOptions.publishMicrophoneTrack = false;
        channelOptions.publishCameraTrack = false;
        channelOptions.enableAudioRecordingOrPlayout = true;
        channelOptions.clientRoleType = io.agora.rtc2.Constants.CLIENT_ROLE_AUDIENCE;
        channelOptions.channelProfile = io.agora.rtc2.Constants.CHANNEL_PROFILE_LIVE_BROADCASTING;
        if (rtcEngine() != null) {
            // A general token, when one exists, takes precedence over the per-channel token.
            String generalToken = getAgoraGeneralToken();
            if (TextUtils.isEmpty(generalToken)) {
                generalToken = agoraChannelToken.getToken();
            }
            int result = rtcEngine().joinChannelEx(generalToken, currRtcConnection, channelOptions, FloatingApplication.getInstance().rtcEventHandler);
            LogUtil.logInfoTagged(TAG, "joinChannel: result==>" + result + ",,agoraChannelToken=" + agoraChannelToken);
        }
    }

    /**
     * Runs from mRtcHandler.onJoinChannelSuccess. It starts volume reports every 1000 ms with
     * smoothing 3 and local voice detection on this connection, and those reports come back
     * through onAudioVolumeIndication.
     */
    private void joinChannelSuccess(int uid) {
        if (rtcEngine() != null) {
            rtcEngine().enableAudioVolumeIndicationEx(1000, 3, true, currRtcConnection);
        }
        if (mPlayerListener != null) mPlayerListener.onJoinChannelSuccess(uid);
    }

    /**
     * An empty uid list returns before any subscription is changed. Each SubscribeOption's
     * subscribe flags are inverted into mute calls, so subscribeVideo=false mutes that uid's
     * video. One uid goes to the single view; for example [101] calls updateRemoteView(101), while
     * [101, 102] uses the union list.
     */
    @Override
    public void changeLiveUsers(@NonNull List<Integer> uids, @Nullable List<SubscribeOption> subscribeOptions, UnionRoomMode mode) {
        Log.d(TAG, "changeLiveUsers_uidList: " + uids + " subscribeOption: " + subscribeOptions);
        if (uids.size() == 0) {
            return;
        }
        if (subscribeOptions != null && rtcEngine() != null) {
            for (SubscribeOption subscribeOption : subscribeOptions) {
                muteRemoteVideoStreamEx(subscribeOption.getUid(), !subscribeOption.getSubscribeVideo());
                muteRemoteAudioStreamEx(subscribeOption.getUid(), !subscribeOption.getSubscribeAudio());
            }
        }
        if (uids.size() == 1) {
            updateRemoteView(uids.get(0));
        } else {
            updateRemoteViewList(uids, mode);
        }
    }


    /**
     * A uid of 0 records that no single view is bound and returns without touching any view.
     * Otherwise the uid is stored, the other two layouts are hidden and their uids zeroed, and the
     * full view is attached and bound to the uid.
     */
    @Override
    public void updateRemoteView(int uid) {
        LogUtil.logInfoTagged(TAG, "updateRemoteView: uid=" + uid + " mRemoteUid=" + mRemoteUid + " linkerManagerUid=" + LiveLinkerManager.Companion.getInstance().getAnchorUid());
        mRemoteUid = uid;
        if (mRemoteUid == 0) {
            return;
        }
        mRemoteUidLeft = 0;
        mRemoteUidRight = 0;
        hideOther(0);
        hideOther(2);
        if (mFlRemoteView != null) {
            mFlRemoteView.setVisibility(View.VISIBLE);
            if (mFlRemoteView.getChildCount() > 0) {
                mFlRemoteView.removeAllViews();
            }
            if (mRemoteView != null) {
                // A View can have only one parent, so the SurfaceView is detached from wherever it
                // was before addView. This clears every child of that old parent, not only this
                // view.
                if (mRemoteView.getParent() != null) {
                    ((ViewGroup) mRemoteView.getParent()).removeAllViews();
                }
                mRemoteView.setZOrderOnTop(false);
                // Media-overlay Z order puts this surface above other media surfaces in the window
                // while keeping it below the window's normal views.
                mRemoteView.setZOrderMediaOverlay(true);
                mFlRemoteView.addView(mRemoteView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
        }
        if (rtcEngine() != null) {
            // Binds the uid's decoded video to mRemoteView on this agent's connection, rendering
            // in hidden mode, which fills the view and crops.
            int setupResult = rtcEngine().setupRemoteVideoEx(new VideoCanvas(mRemoteView, io.agora.rtc2.Constants.RENDER_MODE_HIDDEN, uid), currRtcConnection);
            LogUtil.logInfoTagged(TAG, "updateRemoteView setupVideoResult=" + setupResult);
        }
    }

    /**
     * Same flow as the single-argument form, but it renders into the view carried by videoCanvas,
     * which must be non-null and a SurfaceView, and afterwards reports the given size to the
     * listener. mRemoteView is replaced by that view before a uid of 0 can return.
     */
    @Override
    public void updateRemoteView(int uid, int videoWidth, int videoHeight, boolean islocalUid, VideoCanvas videoCanvas) {
        mRemoteUid = uid;
        if (mRemoteUid == 0) {
            return;
        }
        mRemoteUidLeft = 0;
        mRemoteUidRight = 0;
        mRemoteView = (SurfaceView) videoCanvas.view;
        hideOther(0);
        hideOther(2);
        if (mFlRemoteView != null) {
            mFlRemoteView.setVisibility(View.VISIBLE);
            if (mFlRemoteView.getChildCount() > 0) {
                mFlRemoteView.removeAllViews();
            }
        }
        if (mRemoteView != null) {
            if (mRemoteView.getParent() != null) {
                ((ViewGroup) mRemoteView.getParent()).removeAllViews();
            }
            mRemoteView.setZOrderOnTop(false);
            mRemoteView.setZOrderMediaOverlay(true);
            if (mFlRemoteView != null) mFlRemoteView.addView(mRemoteView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        if (rtcEngine() != null) {
            int setupResult = rtcEngine().setupRemoteVideoEx(new VideoCanvas(mRemoteView, io.agora.rtc2.Constants.RENDER_MODE_HIDDEN, uid), currRtcConnection);
            LogUtil.logInfoTagged(TAG, "updateRemoteView setupVideoResult=" + setupResult);
        }
        if (mPlayerListener != null) {
            mPlayerListener.onRemoteVideoSizeChanged(videoWidth, videoHeight);
        }
    }

    /**
     * Type 1 fills the right slot and any other type the left. A uid of 0 clears only that slot's
     * uid and returns, leaving the views as they are. Both containers are made visible on every
     * call, so the other slot keeps what it already shows. This path needs getVideoCanvasList() to
     * return a non-null list.
     */
    @Override
    public void updateRemoteViewLeftRight(int uid, int type) {
        if (mRemoteViewLeft == null) return;
        LogUtil.logInfoTagged(TAG, "updateRemoteViewLeftRight uid=" + uid + " type=" + type + " mRemoteUidLeft=" + mRemoteUidLeft + " mRemoteUidRight=" + mRemoteUidRight);
        if (type == 1) mRemoteUidRight = uid;
        else mRemoteUidLeft = uid;
        if ((type == 1 ? mRemoteUidRight : mRemoteUidLeft) == 0) {
            return;
        }
        mRemoteUid = 0;
        hideOther(0);
        hideOther(1);
        if (mFlRemoteViewLeft != null) mFlRemoteViewLeft.setVisibility(View.VISIBLE);
        if (mFlRemoteViewRight != null) mFlRemoteViewRight.setVisibility(View.VISIBLE);
        if (type == 1) {
            if (mFlRemoteViewRight != null) {
                if (mFlRemoteViewRight.getChildCount() > 0) {
                    mFlRemoteViewRight.removeAllViews();
                }
            }
            // The right slot prefers the preview agent's second canvas view, index 1, and the left
            // slot its first, index 0; when that canvas is missing or not a SurfaceView, the view
            // made in initPlayer is used.
            if (AgoraPreviewAgent.getInstance().getVideoCanvasList().size() >= 2) {
                VideoCanvas videoCanvas = AgoraPreviewAgent.getInstance().getVideoCanvasList().get(1);
                if (videoCanvas != null && videoCanvas.view instanceof SurfaceView) {
                    mRemoteViewRight = (SurfaceView) videoCanvas.view;
                }
            }
            if (mRemoteViewRight.getParent() != null) {
                ((ViewGroup) mRemoteViewRight.getParent()).removeAllViews();
            }
            mRemoteViewRight.setZOrderOnTop(false);
            mRemoteViewRight.setZOrderMediaOverlay(true);
            if (mFlRemoteViewRight != null) mFlRemoteViewRight.addView(mRemoteViewRight);
            if (rtcEngine() != null) {
                int setupResult = rtcEngine().setupRemoteVideoEx(new VideoCanvas(mRemoteViewRight, io.agora.rtc2.Constants.RENDER_MODE_HIDDEN, uid), currRtcConnection);
                LogUtil.logInfoTagged(TAG, "updateRemoteViewLeftRight setupVideoRightResult=" + setupResult);
            }
        } else {
            if (mFlRemoteViewLeft != null) {
                if (mFlRemoteViewLeft.getChildCount() > 0) {
                    mFlRemoteViewLeft.removeAllViews();
                }
            }
            if (!AgoraPreviewAgent.getInstance().getVideoCanvasList().isEmpty()) {
                VideoCanvas videoCanvas = AgoraPreviewAgent.getInstance().getVideoCanvasList().get(0);
                if (videoCanvas != null && videoCanvas.view instanceof SurfaceView) {
                    mRemoteViewLeft = (SurfaceView) videoCanvas.view;
                }
            }
            if (mRemoteViewLeft.getParent() != null) {
                ((ViewGroup) mRemoteViewLeft.getParent()).removeAllViews();
            }
            mRemoteViewLeft.setZOrderOnTop(false);
            mRemoteViewLeft.setZOrderMediaOverlay(true);
            if (mFlRemoteViewLeft != null) mFlRemoteViewLeft.addView(mRemoteViewLeft);
            if (rtcEngine() != null) {
                int setupResult = rtcEngine().setupRemoteVideoEx(new VideoCanvas(mRemoteViewLeft, io.agora.rtc2.Constants.RENDER_MODE_HIDDEN, uid), currRtcConnection);
                LogUtil.logInfoTagged(TAG, "updateRemoteViewLeftRight setupVideoLeftResult=" + setupResult);
            }
        }
        // addView without explicit params gave the view default layout params, so they are widened
        // to fill the container here.
        if ((type == 1 ? mFlRemoteViewRight : mFlRemoteViewLeft) != null) updateRemoteViewLeftRightLayout(type);
    }

    /**
     * Type 3 selects the PK mix scuffle video height, while any other type uses the normal height;
     * the type is also passed to onRemoteVideoRenderStart. For example, updateRemoteViewList sends
     * 3 in PK_MIX_SCUFFLE mode and 2 otherwise.
     */
    @Override
    public void updateRemoteViewLeftRightRenderAndChanged(int type) {
        LogUtil.logInfoTagged(TAG, "updateRemoteViewLeftRightRenderAndChanged");
        if (mPlayerListener != null) {
            mPlayerListener.onRemoteVideoRenderStart(type);
            mPlayerListener.onMultiRemoteVideoSizeChanged(RtcConfig.getVideoWidth(), type == 3 ? RtcConfig.getPKMixScuffleVideoHeight() : RtcConfig.getVideoHeight());
        }
    }

    /**
     * Changes the existing LayoutParams object of the slot just filled, which is non-null because
     * addView has already attached the view.
     */
    private void updateRemoteViewLeftRightLayout(int type) {
        if (mRemoteViewRight == null || mRemoteViewLeft == null) return;
        LogUtil.logInfoTagged(TAG, "updateRemoteViewLeftRightLayout type=" + type);
        ViewGroup.LayoutParams layoutParams;
        if (type == 1) {
            layoutParams = mRemoteViewRight.getLayoutParams();
        } else {
            layoutParams = mRemoteViewLeft.getLayoutParams();
        }
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
    }

    /**
     * Tells the listener that rendering started for the single-view layout, which uses type 0.
     */
    @Override
    public void updateRemoteViewRender() {
        LogUtil.logInfoTagged(TAG, "updateRemoteViewRender:");
        if (mPlayerListener != null) {
            mPlayerListener.onRemoteVideoRenderStart(0);
        }
    }

    /**
     * Does nothing until initLayout has built mRemoteViewList. Views are bound only when the uid
     * count equals the view count. For example, 3 containers and 2 uids leave every container
     * visible and empty, with no listener callback, but the 2 uids are still recorded for
     * exitPkVoice.
     */
    public void updateRemoteViewList(List<Integer> uids, UnionRoomMode mode) {
        if (mRemoteViewList != null) {
            Log.e(TAG, "setRemotePkViewList uids=" + uids + " mRemoteViewList=" + mRemoteViewList.size());
            mRemoteAnchorUidList.clear();
            mRemoteAnchorUidList.addAll(uids);
            hideOther(1);
            hideOther(2);
            if (mFlLiveUnionParentList != null) {
                for (FrameLayout parentLayout : mFlLiveUnionParentList) {
                    if (parentLayout != null) {
                        parentLayout.setVisibility(View.VISIBLE);
                        if (parentLayout.getChildCount() > 0) {
                            parentLayout.removeAllViews();
                        }
                    }
                }
            }
            if (mRemoteViewList.size() == uids.size()) {
                for (int i = 0; i < mRemoteViewList.size(); i++) {
                    SurfaceView remoteView = mRemoteViewList.get(i);
                    if (remoteView.getParent() != null) {
                        ((ViewGroup) remoteView.getParent()).removeAllViews();
                    }
                    remoteView.setZOrderOnTop(false);
                    remoteView.setZOrderMediaOverlay(true);
                    FrameLayout parentLayout = mFlLiveUnionParentList.get(i);
                    if (parentLayout != null) {
                        parentLayout.addView(remoteView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    }
                    if (rtcEngine() != null) {
                        // Container i shows uid i, so the caller's uid order decides which anchor
                        // lands in which container.
                        int setupResult = rtcEngine().setupRemoteVideoEx(new VideoCanvas(remoteView, io.agora.rtc2.Constants.RENDER_MODE_HIDDEN, uids.get(i)), currRtcConnection);
                        LogUtil.logInfoTagged(TAG, "updateRemoteViewList setupVideoListResult=" + setupResult);
                    }
                }
                updateRemoteViewLeftRightRenderAndChanged(mode == UnionRoomMode.PK_MIX_SCUFFLE ? 3 : 2);
            }
        }
    }

    /**
     * Unbinds the uid by giving it a null view, empties every union container and detaches every
     * union view, not only the one showing this uid, and then mutes both of that uid's streams.
     * Nothing is cleared when the engine is null.
     */
    @Override
    public void clearRemotePkView(int uid) {
        if (rtcEngine() == null) return;
        int setupResult = rtcEngine().setupRemoteVideoEx(new VideoCanvas(null, io.agora.rtc2.Constants.RENDER_MODE_HIDDEN, uid), currRtcConnection);
        LogUtil.logInfoTagged(TAG, "clearRemotePkView uid= " + uid + " setupVideoClearResult=" + setupResult);
        if (mFlLiveUnionParentList != null) {
            for (FrameLayout parentLayout : mFlLiveUnionParentList) {
                if (parentLayout != null && parentLayout.getChildCount() > 0) {
                    parentLayout.removeAllViews();
                }
            }
        }
        if (mRemoteViewList != null) {
            for (SurfaceView remoteView : mRemoteViewList) {
                if (remoteView.getParent() != null) {
                    ((ViewGroup) remoteView.getParent()).removeAllViews();
                }
            }
        }
        muteRemoteAudioStreamEx(uid, true);
        muteRemoteVideoStreamEx(uid, true);
    }

    /**
     * Clears each uid recorded by the last updateRemoteViewList. The record itself is kept, so a
     * second call repeats the same unbinding and muting.
     */
    @Override
    public void exitPkVoice() {
        for (Integer uid : mRemoteAnchorUidList) {
            clearRemotePkView(uid);
        }
    }

    @Override
    public void exitVoice() {
    }

    /**
     * Leaves the channel while the engine reference still exists, unregisters mRtcHandler, then
     * detaches and drops every view, container and uid. With mIsInit cleared, the next initPlayer
     * registers the handler again and creates a new engine. mAgoraChannelToken and
     * currRtcConnection are kept, so a new join can reuse the previous initContext.
     */
    @Override
    public void destroyAgora() {
        mIsInit = false;
        if (rtcEngine() != null) {
            // Link options are updated and remote audio muted before leaving, so playback stops
            // before the connection goes away.
            linkVoiceUpdateOptions(false);
            rtcEngine().muteAllRemoteAudioStreamsEx(true, currRtcConnection);
            rtcEngine().leaveChannelEx(currRtcConnection);
            LogUtil.logInfoTagged(TAG, "destroyAgora:live" + currRtcConnection);
        }
        removeRtcHandler(mRtcHandler);
        mRemoteUid = 0;
        mRemoteUidLeft = 0;
        mRemoteUidRight = 0;
        mPlayerListener = null;
        if (mFlRemoteView != null) {
            if (mFlRemoteView.getChildCount() > 0) {
                mFlRemoteView.removeAllViews();
            }
        }
        if (mFlRemoteViewLeft != null) {
            if (mFlRemoteViewLeft.getChildCount() > 0) {
                mFlRemoteViewLeft.removeAllViews();
            }
        }
        if (mFlRemoteViewRight != null) {
            if (mFlRemoteViewRight.getChildCount() > 0) {
                mFlRemoteViewRight.removeAllViews();
            }
        }
        if (mRemoteView != null) {
            if (mRemoteView.getParent() != null) {
                ((ViewGroup) mRemoteView.getParent()).removeView(mRemoteView);
            }
        }
        if (mRemoteViewLeft != null) {
            if (mRemoteViewLeft.getParent() != null) {
                ((ViewGroup) mRemoteViewLeft.getParent()).removeView(mRemoteViewLeft);
            }
        }
        if (mRemoteViewRight != null) {
            if (mRemoteViewRight.getParent() != null) {
                ((ViewGroup) mRemoteViewRight.getParent()).removeView(mRemoteViewRight);
            }
        }
        mRemoteView = null;
        mRemoteViewLeft = null;
        mRemoteViewRight = null;
        mFlRemoteView = null;
        mFlRemoteViewLeft = null;
        mFlRemoteViewRight = null;
        if (mFlLiveUnionParentList != null) {
            for (FrameLayout parentLayout : mFlLiveUnionParentList) {
                if (parentLayout != null && parentLayout.getChildCount() > 0) {
                    parentLayout.removeAllViews();
                }
            }
            mFlLiveUnionParentList = null;
        }
        if (mRemoteViewList != null) {
            for (SurfaceView remoteView : mRemoteViewList) {
                if (remoteView != null && remoteView.getParent() != null) {
                    ((ViewGroup) remoteView.getParent()).removeView(remoteView);
                }
            }
            mRemoteViewList.clear();
            mRemoteViewList = null;
        }
        mRemoteAnchorUidList.clear();
        isMultiAnchor = false;
        mRtcEngineEx = null;
        System.gc();
    }

    /**
     * Relays this connection's media from the source channel to the destination channel named in
     * the cross-fight token held by LiveLinkerManager. It stops quietly when that token, either
     * side's token, or a username that is empty or not digits only is missing. The destination
     * info is registered under its own channel name.
     */
    @Override
    public void startChannelMediaRelayEx() {
        CrossFightToken crossFightToken = LiveLinkerManager.Companion.getInstance().getCrossFightToken();
        LogUtil.logInfoTagged(TAG, "startChannelMediaRelay_Real, crossFightToken=" + crossFightToken);
        if (crossFightToken == null) return;
        AgoraChannelToken agoraChannelTokenSrc = crossFightToken.getSrcAgoraToken();
        AgoraChannelToken agoraChannelTokenDest = crossFightToken.getDescAgoraToken();
        if (agoraChannelTokenSrc == null || agoraChannelTokenDest == null) {
            LogUtil.logErrorTagged(TAG, "startChannelMediaRelay: agoraChannelToken illegal");
            return;
        }
        String usernameSrc = agoraChannelTokenSrc.getUsername();
        String usernameDest = agoraChannelTokenDest.getUsername();
        if (TextUtils.isEmpty(usernameSrc) || !TextUtils.isDigitsOnly(usernameSrc)) {
            LogUtil.logErrorTagged(TAG, "startChannelMediaRelay: agoraChannelToken usernameSrc illegal");
            return;
        }
        if (TextUtils.isEmpty(usernameDest) || !TextUtils.isDigitsOnly(usernameDest)) {
            LogUtil.logErrorTagged(TAG, "startChannelMediaRelay: agoraChannelToken usernameDest illegal");
            return;
        }
        ChannelMediaInfo sourceInfo = new ChannelMediaInfo(agoraChannelTokenSrc.getChannel(), agoraChannelTokenSrc.getToken(), (int) Long.parseLong(usernameSrc));
        ChannelMediaRelayConfiguration configuration = new ChannelMediaRelayConfiguration();
        configuration.setSrcChannelInfo(sourceInfo);
        ChannelMediaInfo info = new ChannelMediaInfo(agoraChannelTokenDest.getChannel(), agoraChannelTokenDest.getToken(), (int) Long.parseLong(usernameDest));
        configuration.setDestChannelInfo(agoraChannelTokenDest.getChannel(), info);
        if (rtcEngine() != null) {
            rtcEngine().startOrUpdateChannelMediaRelayEx(configuration, currRtcConnection);
        }
    }

    /**
     * Mirror of addRtcHandler; destroyAgora calls it so a destroyed agent stops receiving
     * callbacks.
     */
    private void removeRtcHandler(RtcEngineEventHandler eventHandler) {
        FloatingApplication.getInstance().rtcEventHandler.removeEventHandler(eventHandler);
    }

    /**
     * Listener added to the application-wide dispatcher; most callbacks only log, while join,
     * video size, first frame, volume and audio-route events change state or notify others.
     */
    private final RtcEngineEventHandler mRtcHandler = new RtcEngineEventHandler() {
        @Override
        public void onAudioPublishStateChanged(String channel, int oldState, int newState, int elapseSinceLastState) {
            Log.d(TAG, "onAudioPublishStateChanged:channel:" + channel + " oldState:" + oldState + " newState:" + newState + " elapseSinceLastState:" + elapseSinceLastState);
        }

        @Override
        public void onLocalVideoStats(Constants.VideoSourceType source, LocalVideoStats stats) {
        }

        @Override
        public void onLocalVideoStateChanged(Constants.VideoSourceType source, int state, int errCode) {
            LogUtil.logInfoTagged(TAG, "onLocalVideoStateChanged: state=" + state + " errCode=" + errCode + "--source" + source);
        }

        @Override
        public void onLocalAudioStats(LocalAudioStats stats) {
            Log.d(TAG, "onLocalAudioStats:sentSampleRate:" + stats.sentSampleRate + ", sentBitrate=" + stats.sentBitrate + ", txPacketLossRate=" + stats.txPacketLossRate);
        }

        @Override
        public void onError(int err) {
            LogUtil.logInfoTagged(TAG, "onError: err=" + err);
        }

        @Override
        public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
            LogUtil.logInfoTagged(TAG, "onJoinChannelSuccess: channel=" + channel + " uid=" + uid + " elapsed=" + elapsed);
            joinChannelSuccess(uid);
        }

        @Override
        public void onRejoinChannelSuccess(String channel, int uid, int elapsed) {
            LogUtil.logInfoTagged(TAG, "onReJoinChannelSuccess: channel=" + channel + " uid=" + uid + " elapsed=" + elapsed);
        }

        @Override
        public void onLeaveChannel(RtcStats stats) {
            LogUtil.logInfoTagged(TAG, "onLeaveChannel:");
        }

        @Override
        public void onUserJoined(int uid, int elapsed) {
            LogUtil.logInfoTagged(TAG, "onUserJoined uid=" + uid + " elapsed=" + elapsed);
        }

        @Override
        public void onUserOffline(int uid, int reason) {
            LogUtil.logInfoTagged(TAG, "onUserOffline uid=" + uid + " reason=" + reason + " mRemoteUid=" + mRemoteUid + " mRemoteUidLeft=" + mRemoteUidLeft + " mRemoteUidRight=" + mRemoteUidRight
                    + " mode=" + LiveLinkerManager.Companion.getInstance().getMode());
        }

        @Override
        public void onVideoSizeChanged(Constants.VideoSourceType source, int uid, int width, int height, int rotation) {
            LogUtil.logInfoTagged(TAG, "onVideoSizeChanged uid=" + uid + " width=" + width + " height=" + height + " rotation=" + rotation + " mode=" + LiveLinkerManager.Companion.getInstance().getMode()+" source"+source);
            if (uid == LiveLinkerManager.Companion.getInstance().getAnchorUid()) {
                if (mPlayerListener != null) {
                    mPlayerListener.onRemoteVideoSizeChanged(width, height);
                }
            }
        }

        @Override
        public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
            LogUtil.logInfoTagged(TAG, "onFirstRemoteVideoDecoded: uid=" + uid + " width=" + width + " height=" + height + " elapsed=" + elapsed + " mRemoteUid=" + mRemoteUid + " mRemoteUidLeft=" + mRemoteUidLeft + " mRemoteUidRight=" + mRemoteUidRight
                    + " mode=" + LiveLinkerManager.Companion.getInstance().getMode());
            if (mPlayerListener != null) {
                mPlayerListener.onRealFirstFrameRender(currRtcConnection.channelId);
            }
        }

        @Override
        public void onRemoteVideoStateChanged(int uid, int state, int reason, int elapsed) {
            LogUtil.logInfoTagged(TAG, "onRemoteVideoStateChanged: uid=" + uid + " state=" + state + " reason=" + reason + " elapsed=" + elapsed);
        }

        @Override
        public void onRemoteVideoStats(RemoteVideoStats stats) {
        }

        @Override
        public void onConnectionStateChanged(int state, int reason) {
            LogUtil.logInfoTagged(TAG, "onConnectionStateChanged: state=" + state + " reason=" + reason);
        }

        @Override
        public void onRtmpStreamingStateChanged(String url, int state, int errCode) {
            LogUtil.logInfoTagged(TAG, "onRtmpStreamingStateChanged: url=" + url + " state=" + state + " errCode=" + errCode);
        }

        @Override
        public void onRemoteAudioStateChanged(int uid, int state, int reason, int elapsed) {
            LogUtil.logInfoTagged(TAG, "onRemoteAudioStateChanged: uid=" + uid + " state=" + state + " reason=" + reason + " elapsed=" + elapsed);
        }

        @Override
        public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) {
            EventBus.getDefault().post(new VoiceSpeakingEvent(Arrays.asList(speakers)));
        }

        @Override
        public void onChannelMediaRelayStateChanged(int state, int code) {
            LogUtil.logInfoTagged(TAG, "onChannelMediaRelayStateChanged: state=" + state + " code=" + code);
        }

        @Override
        public void onAudioRouteChanged(int routing) {
            LogUtil.logInfoTagged(TAG, "onAudioRouteChanged: state=" + routing);
            if (routing == 1) {
                if (rtcEngine() == null || rtcEngine() == null) return;
                rtcEngine().setEnableSpeakerphone(true);
            }
        }

        @Override
        public void onLocalAudioStateChanged(int state, int error) {
            Log.d(TAG, "onLocalAudioStateChanged:state:" + state + " reason" + error);
        }
    };
}
