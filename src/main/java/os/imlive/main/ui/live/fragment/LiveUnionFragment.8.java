/*
 * Drives the overlay layer of a union live room: voice-link seat lists, gift animation lanes,
 * entry effects, barrage and floating widgets drawn over the video. Work arrives three ways:
 * EventBus events handled on the main thread, messages that the base class's commHandler passes to
 * handleMessageInfo, and direct calls from the host activity. Two message cases reschedule
 * themselves (107 every 9 seconds, 112 every 500 ms), so they keep running until their messages
 * are removed. Room state is read from mLiveUnionEntryData and from the LiveUnionManager and
 * LiveUnionLinkerManager singletons. The static getters hand private fields to any caller that
 * holds an instance.
 */
package os.imlive.main.ui.live.fragment;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import os.imlive.framework.utils.LogUtil;
import os.imlive.main.FloatingApplication;
import os.imlive.main.data.im.payload.PayloadWrapper;
import os.imlive.main.data.im.payload.live.EntrySlideIM;
import os.imlive.main.data.im.payload.live.UnionGift;
import os.imlive.main.data.model.Anchor;
import os.imlive.main.data.model.LinkVoiceWindow;
import os.imlive.main.data.model.LiveUnionEntryData;
import os.imlive.main.data.model.UnionGiftSend;
import os.imlive.main.data.model.UnionManagerUser;
import os.imlive.main.data.model.User;
import os.imlive.main.data.model.event.AgoraCDNEvent;
import os.imlive.main.data.model.event.DismissCameraEvent;
import os.imlive.main.data.model.event.VoiceRefreshEvent;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.ui.PageRouter;
import os.imlive.main.ui.base.BaseFragment;
import os.imlive.main.ui.live.activity.LiveUnionActivity;
import os.imlive.main.ui.live.adapter.ULiveLinkVoiceAdapter;
import os.imlive.main.ui.live.dialog.AnchorUserMoreWebLayout;
import os.imlive.main.ui.live.dialog.QueueMICSendGiftDialog;
import os.imlive.main.ui.live.manager.LiveUnionLinkerManager;
import os.imlive.main.ui.live.manager.LiveUnionManager;
import os.imlive.main.ui.live.view.EntryCarView;
import os.imlive.main.ui.live.view.EntrySlideView;
import os.imlive.main.ui.live.widget.ActivityCountdownView;
import os.imlive.main.ui.live.widget.EnterLiveAnimationView;
import os.imlive.main.ui.live.widget.FloatGroupView;
import os.imlive.main.ui.live.widget.GlobalBarrage;
import os.imlive.main.ui.live.widget.RedPacketFloatView;
import os.imlive.main.ui.live.widget.UnionGiftAnimationItemView;
import os.imlive.main.ui.live.widget.union.UnionRoomMode;
import os.imlive.main.ui.widget.view.notice.WorldNoticeView;
import os.imlive.main.util.DensityUtil;
import os.imlive.main.util.EmptyUtil;
import os.imlive.main.util.MobAgent;
import os.imlive.main.vm.LiveViewModel;
import os.imlive.main.vm.UnionLiveViewModel;

public class LiveUnionFragment extends BaseFragment {


    @BindView
    GlobalBarrage globalBarrage;

    /**
     * Timestamp in milliseconds. Message 113 resets it to 0 once more than 200 ms have passed
     * since it was set.
     */
    private long lastAddLikeTime = 0;

    @BindView
    ConstraintLayout mFlParent;
    private LiveViewModel mLiveViewModel;
    private UnionLiveViewModel mUnionLiveViewModel;
    private Anchor mAnchor;
    private AnchorUserMoreWebLayout mAnchorUserMoreWebLayout;

    private FragmentActivity mHost;

    /**
     * voiceHeartbeatLimit ends the voice session once this count reaches 3.
     */
    private int mVoiceHeartbeatCounts;


    /**
     * Copied into FloatingApplication.isLiveVoice whenever the voice session is ended here.
     */
    private boolean isVoice;

    @BindView
    EnterLiveAnimationView enterAnimation;

    @BindView
    EntryCarView entryCarView;

    @BindView
    EntrySlideView entrySlideView;

    @BindView
    UnionGiftAnimationItemView giftAnimationItemView1;

    @BindView
    UnionGiftAnimationItemView giftAnimationItemView2;

    @BindView
    View viewRTCPlace;

    private QueueMICSendGiftDialog sendGiftDialog;

    private ActivityCountdownView mActivityCountdownView;


    private RedPacketFloatView redPacketFloatView = null;

    @BindView
    SVGAImageView svgView;

    private SVGAParser mSVGAParser;


    /**
     * Queue consumed by getUrl. Each entry taken is also recorded in usedUrl.
     */
    LinkedList<String> urls;
    Set<String> usedUrl;
    /**
     * Appended to the true-love jump URL as needGuide, then cleared after each jump, so a true
     * value applies to one jump only.
     */
    private boolean trueloveNeedGuide = false;

    /**
     * Loads the red-packet asset asynchronously. A parse error is ignored and nothing is shown.
     */
    private void startSVGAAnimation() {
        if (svgView == null) {
            return;
        }

        mSVGAParser.y("svga/red_packet_land.svga", new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(@NotNull final SVGAVideoEntity videoItem) {
                // Checked again because the view can be unbound between starting the parse and
                // this callback.
                if (svgView != null) {
                    SVGADrawable drawable = new SVGADrawable(videoItem);
                    svgView.setImageDrawable(drawable);
                    svgView.s();
                }
            }

            @Override
            public void onError() {
            }
        });
    }

    private LiveUnionEntryData mLiveUnionEntryData = null;

    /**
     * These static accessors expose private fields of a given fragment and return them as they
     * are, including null.
     */
    public static Anchor getAnchor(LiveUnionFragment fragment) {
        return fragment.mAnchor;
    }

    private FloatGroupView floatGroupView;

    //跳转真爱
    private void trueLoveUrlParam(String url, long userId) {
        // Builds the target URL by adding a query parameter. For "page" the result is
        // "page?needGuide=false", and for "page?a=1" it is "page?a=1&needGuide=false". URLs
        // starting with "popolive" always get "&". A positive userId such as 42 then adds
        // "&tid=42".
        MobAgent.pushTrueLoveClick(mHost, "room_love_entrance");
        String newUrl;

        if (url.startsWith("popolive")) {
            newUrl = url + "&needGuide=" + trueloveNeedGuide;
        } else if (url.contains("?")) {
            newUrl = url + "&needGuide=" + trueloveNeedGuide;
        } else {
            newUrl = url + "?needGuide=" + trueloveNeedGuide;
        }

        if (userId > 0) {
            newUrl += "&tid=" + userId;
        }

        PageRouter.jump(getActivity(), newUrl);

        trueloveNeedGuide = false;
    }

    public static AnchorUserMoreWebLayout getAnchorUserMoreWebLayout(LiveUnionFragment fragment) {
        return fragment.mAnchorUserMoreWebLayout;
    }

    public static boolean isBannerEmpty(LiveUnionFragment fragment) {
        return fragment.mBannerEmpty;
    }

    public static boolean isBannerWebViewEmpty(LiveUnionFragment fragment) {
        return fragment.mBannerWebViewEmpty;
    }

    public static FragmentActivity getHostActivity(LiveUnionFragment fragment) {
        return fragment.mHost;
    }

    public static List<LinkVoiceWindow> getLinkVoiceManagerSelfUsers(LiveUnionFragment fragment) {
        return fragment.mLinkVoiceManagerSelfUsers;
    }

    public static LiveViewModel getLiveViewModel(LiveUnionFragment fragment) {
        return fragment.mLiveViewModel;
    }

    /**
     * 更新连麦语音目标用户列表
     */
    private void updateLinkVoiceTargetList(List<LinkVoiceWindow> linkVoiceWindows) {
        // Does nothing until the recycler view and its adapter both exist.
        if (rvLinkVoiceTargetPK == null || linkVoiceTargetPKAdapter == null) {
            return;
        }
        // An empty or null list still goes to the adapter and resets its status, so stale seats
        // are cleared. The list is then hidden and the linker manager receives null.
        if (EmptyUtil.isEmpty(linkVoiceWindows)) {
            linkVoiceTargetPKAdapter.setList(linkVoiceWindows);
            linkVoiceTargetPKAdapter.initStatus();
            rvLinkVoiceTargetPK.setVisibility(View.GONE);
            LiveUnionLinkerManager.Companion.getInstance().updateVoiceLinkerList(null, true);
            return;
        }
        rvLinkVoiceTargetPK.setVisibility(View.VISIBLE);
        linkVoiceTargetPKAdapter.setList(linkVoiceWindows);
        linkVoiceTargetPKAdapter.initStatus();
        LiveUnionLinkerManager.Companion.getInstance().updateVoiceLinkerList(linkVoiceWindows, true);
    }


    /**
     * 更新管理员语音连麦
     */
    private void updateSelfLinkVoice(long myUid) {
        // Rebuilds the single-entry list of self-side manager voice windows from the entry data.
        // It then hands the list to the linker manager, rebuilds the voice windows and requests
        // the self link-voice data, in that order.
        if (mLiveUnionEntryData == null) return;

        if (mLinkVoiceManagerSelfUsers == null)
            mLinkVoiceManagerSelfUsers = new ArrayList<>();

        // The same list instance is reused and cleared, so the reference given to the linker
        // manager stays the same across calls.
        mLinkVoiceManagerSelfUsers.clear();

        UnionManagerUser managerUser = mLiveUnionEntryData.getManagerUser();
        if (managerUser != null) {
            // A micSwitch of 1 unmutes the manager's remote audio. The window's fifth argument is
            // the inverse: micSwitch 1 gives 0, and any other value gives 1.
            if (managerUser.getUser() != null
                    && managerUser.getMicSwitch() == 1) {
                LiveUnionLinkerManager.Companion.getInstance().muteRemoteAudioStream(managerUser.getUser().getUid(), false);
            }
            mLinkVoiceManagerSelfUsers.add(new LinkVoiceWindow(
                    managerUser.getUser().getUid(),
                    managerUser.getUser().getName(),
                    managerUser.getUser().getAvatar(),
                    managerUser.getUser().getHideUser(),
                    managerUser.getMicSwitch() == 1 ? 0 : 1,
                    -1,
                    0,
                    true, 0L,
                    false,
                    managerUser.getAnimation()));
        } else {
            // With no manager user, the audio stream for the current user's uid is muted instead.
            LiveUnionLinkerManager.Companion.getInstance().muteRemoteAudioStream(myUid, true);
        }

        LiveUnionLinkerManager.Companion.getInstance().setLinkVoiceSelfManagerList(mLinkVoiceManagerSelfUsers);

        initVoiceWindowData();

        requestLinkVoiceSelf();
    }


    /**
     * top is a pixel height. It sizes the RTC placeholder, and it sets the self PK seat list
     * margin and the barrage margin according to the room mode. In the default mode the list
     * margin is top minus 14dp. In PK mix mode the offset is -5dp, so the margin becomes top plus
     * 5dp.
     */
    public void adjustViewRTCPlace(int top) {

        UnionRoomMode unionRoomMode = LiveUnionManager.Companion.getInstance().getUnionRoomMode();
        if (viewRTCPlace != null) {
            ViewGroup.LayoutParams params = viewRTCPlace.getLayoutParams();
            params.height = top;
            viewRTCPlace.setLayoutParams(params);
        }
        int yOffset1 = DensityUtil.dp2px(14);
        int yOffset2 = DensityUtil.dp2px(1.5f);
        if (unionRoomMode.isPkMix()) {
            yOffset1 = DensityUtil.dp2px(-5);
            yOffset2 = DensityUtil.dp2px(11.0f);
        } else if (unionRoomMode.isPKMixScuffle() || unionRoomMode.isPkScuffle()) {
            yOffset1 = DensityUtil.dp2px(18);
            yOffset2 = DensityUtil.dp2px(10.0f);
        } else if (unionRoomMode.isOldPKMode()) {
            yOffset2 = DensityUtil.dp2px(10.0f);
        }


        // Stored in the field even when the list or its layout params are not available yet.
        rvLinkVoiceSelfPKTopMargin = top - yOffset1;
        if (rvLinkVoiceSelfPK != null && rvLinkVoiceSelfPKLP != null) {
            rvLinkVoiceSelfPKLP.topMargin = rvLinkVoiceSelfPKTopMargin;
            rvLinkVoiceSelfPK.setLayoutParams(rvLinkVoiceSelfPKLP);
        }

        // The cast assumes the barrage sits inside a ConstraintLayout. Only the existing params
        // object's margin is changed.
        if (globalBarrage != null && globalBarrage.getLayoutParams() != null) {
            ((ConstraintLayout.LayoutParams) globalBarrage.getLayoutParams()).topMargin = yOffset2;
        }

        LogUtil.logInfoTagged("AgoraLiveUnionPlayerVideoView", "adjustViewRTCPlace: " + top);

    }

    //超过3次未上报才结束通话
    private boolean voiceHeartbeatLimit() {
        // Once 3 or more heartbeats have been counted, this ends the voice session. It sets the
        // linker state to 0, clears the voice flags, posts VoiceRefreshEvent(3), lets the slide
        // view move again and stops the heartbeat loop. It returns true only in that case.
        boolean limit = false;
        if (mVoiceHeartbeatCounts >= 3) {
            liveVoiceEnd(null);
            LiveUnionLinkerManager.Companion.getInstance().setCurrUserState(0);
            isVoice = false;
            FloatingApplication.getInstance().isLiveVoice = isVoice;
            EventBus.c().l(new VoiceRefreshEvent(3));
            if (getSlideView() != null) {
                getSlideView().isMove(true);
            }
            // Removing pending 107 messages breaks the loop that handleMessageInfo keeps
            // rescheduling.
            commHandler.removeMessages(107);
            limit = true;
        }
        return limit;
    }


    WorldNoticeView worldNoticeView;

    /**
     * Only a LiveUnionActivity host is notified. Any other host is ignored.
     */
    private void waitForRender() {
        if (getActivity() instanceof LiveUnionActivity) {
            ((LiveUnionActivity) getActivity()).waitForRender();
        }
    }


    /**
     * Hides the anchor "more" web layout whenever any non-null event arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dismissCamera(DismissCameraEvent event) {
        if (event != null) {
            if (mAnchorUserMoreWebLayout != null) {
                mAnchorUserMoreWebLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Types 0 and 1 are accepted but do nothing. Type 2 adds a single CDN, type 3 removes it, and
     * type 4 adds the voice CDN with argument 2. Responses are observed for the host's lifecycle
     * and then discarded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void agoraCDN(AgoraCDNEvent event) {
        if (event == null) return;
        switch (event.type) {
            case 0:
            case 1:
                break;
            case 2:
                mLiveViewModel.singleCDNAdd().observe(mHost, rsp -> {

                });
                break;

            case 3:
                mLiveViewModel.singleCDNDelete().observe(mHost, rsp -> {

                });
                break;
            case 4:
                mLiveViewModel.agoraVoiceCDNAdd(2).observe(mHost, rsp -> {
                });
                break;
        }
    }

    /**
     * Returns 0 when no user is logged in.
     */
    public long getMyUid() {
        User user = UserManager.getInstance().getUser();
        return user != null ? user.getUid() : 0;
    }

    /**
     * Uses an empty URL and user id 0, so no tid parameter would be added by the URL builder.
     */
    public void getTrueLoveUrl() {
        getTrueLoveUrl("", 0L);
    }

    /**
     * Takes the head of urls and records it in usedUrl.
     */
    public String getUrl() {
        String url = urls.poll();
        usedUrl.add(url);
        return url;
    }

    /**
     * All five adapters are refreshed together by message 112.
     */
    private ULiveLinkVoiceAdapter linkVoiceSelfAdapter;

    private ULiveLinkVoiceAdapter linkVoiceSelfPKAdapter;
    private ULiveLinkVoiceAdapter linkVoiceSelfManagerAdapter;
    private ULiveLinkVoiceAdapter linkVoiceTargetManagerAdapter;
    private ULiveLinkVoiceAdapter linkVoiceTargetPKAdapter;

    private List<LinkVoiceWindow> mLinkVoiceManagerSelfUsers;

    private ConstraintLayout.LayoutParams rvLinkVoiceSelfPKLP;

    public void dismissSendGiftDialog() {
        if (sendGiftDialog != null) {
            sendGiftDialog.dismiss();
        }
    }

    @BindView
    RecyclerView rvLinkVoiceTargetPK;
    @BindView
    RecyclerView rvLinkVoiceSelfPK;

    private int rvLinkVoiceSelfPKTopMargin;

    private boolean mBannerEmpty, mBannerWebViewEmpty;

    /**
     * The live id comes from getLiveId, so it is -1 when no entry data is loaded. The result is
     * handled for this fragment's lifecycle.
     */
    public void followULive(boolean followed) {
        mUnionLiveViewModel.follow(followed, getLiveId()).observe(LiveUnionFragment.this,
                result -> handleFollowULiveResult(followed, result));
    }

    public long getAnchorUid() {
        return LiveUnionManager.Companion.getInstance().getLiveUserId();
    }

    //房主为未开播以及被关播时，当前用户为房主
    public long getAnchorUidElseSelf() {
        LiveUnionEntryData liveUnionEntryData = LiveUnionManager.Companion.getInstance().getLiveUnionEntryData();

        if (liveUnionEntryData != null && liveUnionEntryData.getLiveUser() != null
                && liveUnionEntryData.getLiveUser().getUser() != null) {

            return liveUnionEntryData.getLiveUser().getUser().getUid();

        }

        return getMyUid();
    }


    /**
     * Returns -1 when the fragment has no entry data or that data has no union live.
     */
    public long getLiveId() {
        LiveUnionEntryData liveUnionEntryData = mLiveUnionEntryData;
        if (liveUnionEntryData != null && liveUnionEntryData.getUnionLive() != null) {
            return liveUnionEntryData.getUnionLive().getLid();
        }
        return -1;
    }

    private int height1;
    private int height2;

    /**
     * Keeps the last positive y of the gift lane. If the view has no position yet (0 or less), the
     * previous value is returned, which starts at 0. getHeight2 does the same for the second lane.
     */
    public int getHeight1() {
        int height = getGiftAnimationItemY(giftAnimationItemView1);
        if (height > 0) height1 = height;
        return height1;
    }

    public int getHeight2() {
        int height = getGiftAnimationItemY(giftAnimationItemView2);
        if (height > 0) height2 = height;
        return height2;
    }


    /**
     * Dispatches commHandler messages: 107 heartbeat, 108 live message, 110 entry effects, 111
     * preload, 112 seat refresh, 113 like-time reset. Any other code is ignored after the base
     * class handles it.
     */
    @Override
    public void handleMessageInfo(Message msg) {
        super.handleMessageInfo(msg);
        switch (msg.what) {
            case 107:
                //语音心跳
                voiceHeartbeat();
                // Rescheduled after every heartbeat, so the 9-second loop runs until
                // voiceHeartbeatLimit removes message 107.
                commHandler.sendEmptyMessageDelayed(107, 9 * 1000);
                break;
            case 108:
                addLiveMsg((PayloadWrapper) msg.obj);
                break;
            case 110:
                // Slide-entry messages go to entrySlideView. Any other obj is cast to
                // PayloadWrapper for the enter animation.
                if (msg.obj instanceof EntrySlideIM) {
                    if (entrySlideView != null) {
                        entrySlideView.update((EntrySlideIM) msg.obj);
                    }
                } else {
                    PayloadWrapper payloadWrapper = ((PayloadWrapper) msg.obj);
                    if (enterAnimation != null) {
                        enterAnimation.addEnterAnimation(payloadWrapper);
                    }
                }
                break;
            case 111:
                startPreload();
                break;

            case 112:
                if (linkVoiceSelfManagerAdapter != null) {
                    linkVoiceSelfManagerAdapter.notifyDataSetChanged();
                }

                if (linkVoiceTargetManagerAdapter != null) {
                    linkVoiceTargetManagerAdapter.notifyDataSetChanged();
                }

                if (linkVoiceSelfAdapter != null) {
                    linkVoiceSelfAdapter.notifyDataSetChanged();
                }

                if (linkVoiceSelfPKAdapter != null) {
                    linkVoiceSelfPKAdapter.notifyDataSetChanged();
                }

                if (linkVoiceTargetPKAdapter != null) {
                    linkVoiceTargetPKAdapter.notifyDataSetChanged();
                }

                // Reposts itself every 500 ms, so the seat lists keep redrawing while the handler
                // exists.
                if (commHandler != null) {
                    commHandler.sendEmptyMessageDelayed(112, 500);
                }

                break;

            case 113:
                // Clears the like timestamp only after more than 200 ms have passed. Otherwise the
                // value is kept.
                if (System.currentTimeMillis() - lastAddLikeTime > 200) {
                    lastAddLikeTime = 0;
                }
                break;

            default:
                break;

        }
    }

    /**
     * A non-empty payload list takes precedence, and each of its gifts is handled with the same
     * wrapper. The single live gift is used only when the list is null or empty. A null wrapper is
     * ignored.
     */
    public void handleH5SendGiftMsg(UnionGiftSend payloadWrapper) {

        if (payloadWrapper != null) {
            if (payloadWrapper.getPayloadList() != null && payloadWrapper.getPayloadList().size() > 0) {
                for (UnionGift gift : payloadWrapper.getPayloadList()) {
                    handleH5SendGiftMsgNext(payloadWrapper, gift);
                }
            } else if (payloadWrapper.getLiveGift() != null) {
                handleH5SendGiftMsgNext(payloadWrapper, payloadWrapper.getLiveGift());
            }
        }
    }

    /**
     * Shorthand for updateUnionLive(true).
     */
    private void updateUnionLive() {
        updateUnionLive(true);
    }


    /**
     * Forwarded only when the "more" web layout exists. Otherwise the click is dropped.
     */
    public void handlePageRouterClick(String url, int requestCode) {
        if (mAnchorUserMoreWebLayout != null) {
            mAnchorUserMoreWebLayout.handlePageRouterClick(url, requestCode);
        }
    }


    /**
     * 隐藏逻辑
     */
    public void hide() {
        if (null != mFlParent) {
            mFlParent.setVisibility(View.GONE);
        }
        if (null != mActivityCountdownView) {
            mActivityCountdownView.liveMini();
        }

        // The float group is removed from the slide view's ignored views before it is minimized.
        if (floatGroupView != null) {
            if (getSlideView() != null) {
                getSlideView().removeIgnoredView(floatGroupView);
            }
            floatGroupView.liveMini();
        }


        changeFloatWebVisible(false);

        if (redPacketFloatView != null) {
            redPacketFloatView.liveMini();
        }
        if (worldNoticeView != null) {
            worldNoticeView.changeMini(true);
        }

        if (entrySlideView != null) {
            entrySlideView.setMini(true);
        }

        if (entryCarView != null) {
            entryCarView.setMini(true);
        }
    }

}
