/*
 * Runs the room logic shared by the viewer and anchor live screens. It works out the anchor and
 * live ids from the anchor model or the entry response, keeps the follow state and the live timer,
 * and sends voice-link entrance taps to dialogs by entrance type and role. Timed work goes through
 * commHandler messages, and each one queues itself again: 100 repeats every 7 s only inside
 * LivePushActivity, 107 sends a voice heartbeat every 9 s only for non-anchors, and 112 refreshes
 * the four link adapters every 500 ms. EventBus handlers on the main thread react to
 * camera-dismiss and CDN events, turning CDN event types into view-model requests observed with
 * the host activity. Bound views may be null, so most methods check them first.
 */
package os.imlive.main.ui.live.fragment;
import android.os.Message;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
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
import os.imlive.main.data.im.payload.live.LiveGift;
import os.imlive.main.data.im.payload.live.LiveText;
import os.imlive.main.data.model.Anchor;
import os.imlive.main.data.model.GiftSend;
import os.imlive.main.data.model.LinkVoiceWindow;
import os.imlive.main.data.model.Live;
import os.imlive.main.data.model.LiveEntryData;
import os.imlive.main.data.model.LiveResourceInfo;
import os.imlive.main.data.model.User;
import os.imlive.main.data.model.VoiceEntrance;
import os.imlive.main.data.model.event.AgoraCDNEvent;
import os.imlive.main.data.model.event.CommonEvent;
import os.imlive.main.data.model.event.DialogDismissEvent;
import os.imlive.main.data.model.event.DismissCameraEvent;
import os.imlive.main.data.model.event.EventType;
import os.imlive.main.data.model.event.VoiceRefreshEvent;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.pusher.agora.Texture;
import os.imlive.main.task.StatisticsTask;
import os.imlive.main.ui.PageRouter;
import os.imlive.main.ui.base.BaseFragment;
import os.imlive.main.ui.live.activity.LivePushActivity;
import os.imlive.main.ui.live.adapter.LiveLinkVoiceAdapter;
import os.imlive.main.ui.live.adapter.LiveResourceAdapter;
import os.imlive.main.ui.live.adapter.ULiveLinkVoiceAdapter;
import os.imlive.main.ui.live.dialog.AnchorUserMoreWebLayout;
import os.imlive.main.ui.live.dialog.SendGiftDialog;
import os.imlive.main.ui.live.manager.LiveLinkerManager;
import os.imlive.main.ui.live.view.EntrySlideView;
import os.imlive.main.ui.live.widget.EnterLiveAnimationView;
import os.imlive.main.ui.live.widget.GiftAnimationItemView;
import os.imlive.main.ui.pub.PubAdapter;
import os.imlive.main.util.EmptyUtil;
import os.imlive.main.util.MobAgent;
import os.imlive.main.vm.CooperationViewModel;
import os.imlive.main.vm.LiveViewModel;
import os.imlive.main.vm.PKViewModel;

/**
 * 底层 Fragment  主直播间通用业务 Fragment
 */
public class LiveFragment extends BaseFragment {

    /**
     * Anchor of the current room; when null, the id getters fall back to the signed-in user or to
     * mLiveEntryData.
     */
    private Anchor mAnchor;
    /**
     * Changed only by followedStatus, and only when the target uid matches this anchor.
     */
    private boolean mFollowed;
    private LiveViewModel mLiveViewModel;
    private LiveEntryData mLiveEntryData;//进入直播间返回接口的数据模型
    private PKViewModel mPKViewModel;

    @BindView
    Chronometer chTime;
    @BindView
    TextView tvFollow;
    /**
     * Two gift animation rows whose Y positions getHeight1 and getHeight2 report.
     */
    @BindView
    GiftAnimationItemView giftAnimationItemView1, giftAnimationItemView2;//礼物动画icon height
    @BindView
    View viewRTCPlace;

    private boolean isAnchor;
    private PubAdapter mPubAdapter;


    /**
     * Last positive Y of each gift row, kept so a zero or negative reading still returns the
     * earlier position.
     */
    private int height1;
    private int height2;

    @BindView
    RecyclerView rvLinkVoiceTarget;
    /**
     * The four link adapters below are refreshed every 500 ms by message 112, which skips any that
     * are null.
     */
    private LiveLinkVoiceAdapter linkVoiceSelfAdapter;
    private LiveLinkVoiceAdapter linkVoiceTargetAdapter;
    private ULiveLinkVoiceAdapter linkVoiceSelfScuffleAdapter;
    private ULiveLinkVoiceAdapter linkVoiceTargetManagerAdapter;
    /**
     * Resource entries; the one whose url is "mike" is the voice entrance that
     * updateVoiceUnreadStatus marks and voicePopPosition finds.
     */
    private List<LiveResourceInfo> mLiveResourceData;
    private LiveResourceAdapter mLiveResourceAdapter;
    @BindView
    EntrySlideView entrySlideView;
    private long lastAddLikeTime = 0;//加赞的时间

    private boolean isVoice;
    /**
     * Compared against 3 in voiceHeartbeatLimit.
     */
    private int mVoiceHeartbeatCounts;       //语音心跳跳的次数，达到3次后挂断
    private CooperationViewModel mCooperationViewModel;//多人连麦的 vm
    private SendGiftDialog sendGiftDialog;
    @BindView
    EnterLiveAnimationView enterAnimation;//直播间上方飘屏动画view
    private int sendGiftDialogOutHeight;
    @BindView
    SVGAImageView svgView ;
    private SVGAParser mSVGAParser;

    private AnchorUserMoreWebLayout mAnchorUserMoreWebLayout;
    private FragmentActivity mHost;

    private boolean mHideHotKeyInput;
    /**
     * Elapsed milliseconds saved when the chronometer stops, so a later start resumes from that
     * point instead of zero.
     */
    private long mChronometerRecordTime;
    private boolean liveRecordTimeStart;

    /**
     * Sent as the needGuide query value on the next true-love jump, then cleared.
     */
    private boolean trueloveNeedGuide;//真爱牵线 是否需要引导
    private boolean mShowGiftEffect;
    /**
     * Queue handed out by getUrl; every URL taken is also recorded in usedUrl.
     */
    LinkedList<String> urls;
    Set<String> usedUrl;


    /**
     * Gives mSVGAParser the bundled red-packet asset path and a callback that wraps the resulting
     * video entity in an SVGADrawable and sets it on svgView.
     */
    private void startSVGAAnimation() {
        if (svgView == null)
            return;
        mSVGAParser.y("svga/red_packet_land.svga", new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(@NotNull SVGAVideoEntity videoItem) {
                // Checked again because the callback runs later, and the view may be gone by then.
                if (svgView == null)
                    return;
                SVGADrawable drawable = new SVGADrawable(videoItem);
                svgView.setImageDrawable(drawable);
                svgView.s();
            }

            // A parse error is ignored and nothing is shown.
            @Override
            public void onError() {
            }

        });
    }

    /**
     * Acts only on text sent by the signed-in user: a gift dialog that is no longer showing loses
     * its reference (one still showing is kept), and a LiveSendGiftDialogRefresh CommonEvent is
     * built.
     */
    private void trueLoveUpdateGiftList(PayloadWrapper<LiveText> payloadWrapper) {
        LiveText liveText = payloadWrapper.getPayload();
        if (liveText.getUser() != null && liveText.getUser().getUid() == UserManager.getInstance().getMyUid()) {
            if (sendGiftDialog != null && !sendGiftDialog.isShowing()) {
                sendGiftDialog = null;
            }
            EventBus.c().l(new CommonEvent<>(EventType.LiveSendGiftDialogRefresh, new Object()));
        }
    }

    /**
     * Adds the needGuide flag with the right separator, e.g. "page" with the flag true becomes
     * "page?needGuide=true", while "page?a=1" becomes "page?a=1&needGuide=true".
     */
    private void trueLoveUrlParam(String url) {
        MobAgent.pushTrueLoveClick(mHost, "live_love_entrance");
        // URLs starting with "popolive" are always joined with "&", whether or not they contain
        // "?".
        if (url.startsWith("popolive")) {
            url = url + "&" + "needGuide" + "=" + trueloveNeedGuide;
        } else {
            if (url.contains("?")) {
                url = url + "&" + "needGuide" + "=" + trueloveNeedGuide;
            } else {
                url = url + "?" + "needGuide" + "=" + trueloveNeedGuide;
            }
        }

        PageRouter.jump(getActivity(), url);
        // Cleared after the jump so the guide flag goes out only once until set again.
        trueloveNeedGuide = false;
    }


    public void getTrueLoveUrl() {
        getTrueLoveUrl("");
    }


    /**
     * 更新主播连麦目标列表
     *
     * @param lastMessageList
     */
    private void updateLinkVoiceTargetList(List<LinkVoiceWindow> lastMessageList) {
        // Without the list view or its adapter nothing is updated, not even LiveLinkerManager.
        if (rvLinkVoiceTarget == null || linkVoiceTargetAdapter == null)
            return;
        // An empty list hides the target list.
        rvLinkVoiceTarget.setVisibility(EmptyUtil.isEmpty(lastMessageList) ? View.GONE : View.VISIBLE);
        setLinkVoiceTargetVisible();

        // An empty list is passed on as null, so the adapter and LiveLinkerManager get the same
        // value for "no targets".
        linkVoiceTargetAdapter.setList(EmptyUtil.isEmpty(lastMessageList) ? null : lastMessageList);
        linkVoiceTargetAdapter.initStatus();
        LiveLinkerManager.Companion.getInstance().updateVoiceLinkerList(EmptyUtil.isEmpty(lastMessageList) ? null : lastMessageList, true);
    }


    /**
     * 更新当前的语音 是否有新消息
     *
     * @param hasNewMessage true 是有新消息
     */
    private void updateVoiceUnreadStatus(boolean hasNewMessage) {
        // Only the anchor's resource list carries the voice unread mark.
        if (mLiveResourceData != null && isAnchor) {
            for (LiveResourceInfo info : mLiveResourceData) {
                if ("mike".equals(info.getUrl())) {
                    if (hasNewMessage) {
                        // The unread count works as a flag: 1 for new messages, 0 for none.
                        info.setUnreadCount(1);
                    } else {
                        info.setUnreadCount(0);
                    }
                }
            }
            // The whole list is set again so the adapter shows the changed entry.
            if (mLiveResourceAdapter != null) {
                mLiveResourceAdapter.setList(mLiveResourceData);
            }
        }
    }

    /**
     * Maps the entrance type to a dialog by role: 0 opens the user link dialog and 1 opens list
     * tab 0; for 2, 3 and 4 the anchor gets list tab 2, 1 or 2, while a viewer gets the voice
     * dialog, the rank dialog, or, for 4, the voice dialog only while in voice and the user list
     * otherwise. Other types open nothing.
     */
    private void voiceEntranceClick(VoiceEntrance voiceEntrance) {
        if (voiceEntrance != null) {
            // The unread mark is cleared before dispatch, even for an unknown type.
            updateVoiceUnreadStatus(false);
            int type = voiceEntrance.getType();
            if (type == 0) {
                showUserLianMaiDialog();
            } else if (type == 1) {
                showLianMaiListDialog(0);
            } else if (type == 2) {
                if (isAnchor) {
                    showLianMaiListDialog(2);
                } else {
                    showVoiceLianMaiDialog(UserManager.getInstance().getMyUid(), getLiveId());
                }
            } else if(type == 3) {
                if (isAnchor) {
                    showLianMaiListDialog(1);
                } else {
                    showLianMaiRankDialog();
                }
            } else if (type == 4) {
                if (isAnchor) {
                    showLianMaiListDialog(2);
                } else {
                    if (isVoice) {
                        showVoiceLianMaiDialog(UserManager.getInstance().getMyUid(), getLiveId());
                    } else {
                        showUserLianMaiListDialog();
                    }
                }
            }
        }
    }

    /**
     * 语音心跳累计达到3次后，非主播端结束语音连麦
     *
     * @return 是否已达到上限
     */
    private boolean voiceHeartbeatLimit() {
        // At three or more heartbeats this returns true for both roles, but only a non-anchor is
        // torn down.
        if (mVoiceHeartbeatCounts >= 3) {
            if (!isAnchor) {
                liveVoiceEnd(null);
                isVoice = false;
                // Keeps the app-wide voice flag in step with the local one.
                FloatingApplication.getInstance().isLiveVoice = isVoice;
                EventBus.c().l(new VoiceRefreshEvent(1));
                if (getSlideView() != null) {
                    getSlideView().isMove(true);
                }
                // Removing message 107 stops the heartbeat, which otherwise queues itself again
                // every 9 s.
                commHandler.removeMessages(107);
            }
            return true;
        }
        return false;
    }

    /**
     * 语音入口在资源列表中的倒序位置，没有时返回 -1
     */
    private int voicePopPosition() {
        // mLiveResourceData must be non-null here; the position counts from the end, e.g. size 5
        // with "mike" at index 1 gives 5 - 1 - 1 = 3.
        for (LiveResourceInfo info : mLiveResourceData) {
            if ("mike".equals(info.getUrl())) {
                return mLiveResourceData.size() - 1 - mLiveResourceData.indexOf(info);
            }
        }
        return -1;
    }


    /**
     * Without an anchor model this returns getMyUid, which is 0 when no user is signed in.
     */
    public long getAnchorUid() {
        if (mAnchor == null) {
            return getMyUid();
        }
        return mAnchor.getUserBase().getUid();
    }

    /**
     * Falls back to the signed-in user's short id, or 0 without a user.
     */
    public long getAnchorShortUid() {
        if (mAnchor == null) {
            User user = UserManager.getInstance().getUser();
            if (user != null)
                return user.getShortId();
            else
                return 0;
        }
        return mAnchor.getUserBase().getShortId();
    }

    /**
     * Unlike getAnchorUid, this returns 0 when there is no anchor instead of the caller's own uid.
     */
    public long getAnchorUidOnly() {
        if (mAnchor == null) {
            return 0;
        }
        return mAnchor.getUserBase().getUid();
    }


    /**
     * Prefers the anchor's live and uses the entry response only when mAnchor is null; an anchor
     * without a live gives -1 without checking the entry data.
     */
    public long getLiveId() {
        Live live = null;
        if (mAnchor == null){
            if (mLiveEntryData != null)
                live = mLiveEntryData.getLiveFull().getLive();
        }else
            live = mAnchor.getLive();

        if (live != null) {
            return live.getLiveId();
        }
        return -1;
    }


    public long getMyUid(){
        User user = UserManager.getInstance().getUser();
        if (user != null){
            return user.getUid();
        }
        return 0;
    }

    /**
     * 礼物动画位置 定位
     *
     * @return
     */
    public int getHeight1() {
        // getGiftAnimationItemY is read each time, but only a positive value replaces the cached
        // height.
        int currentPosition = getGiftAnimationItemY(giftAnimationItemView1);
        if (currentPosition > 0) {
            height1 = currentPosition;
        }
        return height1;
    }

    public int getHeight2() {
        int currentPosition = getGiftAnimationItemY(giftAnimationItemView2);
        if (currentPosition > 0) {
            height2 = currentPosition;
        }
        return height2;
    }


    /**
     * 关注主播的状态改变 后的 的UI 配置
     *
     * @param followed
     * @param targetUid
     */
    public void followedStatus(boolean followed, long targetUid) {
        // With no anchor or user base there is nothing to compare, so the call is ignored.
        if (mAnchor == null || mAnchor.getUserBase() == null) {
            return;
        }

        // Follow results for other users leave this room's state unchanged.
        if (mAnchor.getUserBase().getUid() == targetUid) {//需要进行校验是否是同一个人的
            if (mAnchor.getRelation() != null) {
                mAnchor.getRelation().setFollow(followed);
            }

            if (tvFollow != null) {
                // The follow button is shown only while not following.
                tvFollow.setVisibility(followed ? View.GONE : View.VISIBLE);
            }

            if (mPubAdapter != null) {
                mPubAdapter.setFollow(followed);
            }

            if (mLiveViewModel != null) {
                // Publishes the changed anchor again so observers of LiveViewModel see the new
                // relation.
                mLiveViewModel.setAnchorLiveData(mAnchor);
            }

            mFollowed = followed;
        }
    }

    /**
     * 进入直播间，没有直播 id 时清空数据
     */
    public void entryLive() {
        // Only a positive live id from the anchor model starts the entry request; otherwise the
        // entry data is set to null.
        long liveId = 0;
        if (mAnchor != null && mAnchor.getLive() != null) {
            liveId = mAnchor.getLive().getLiveId();
        }
        if (liveId > 0) {
            StatisticsTask.Companion.add("entryLive", "开始请求 entryLive 接口");
            // Observed with this fragment as lifecycle owner, so the response is handled only
            // while the fragment's lifecycle is active.
            mLiveViewModel.entryLive(liveId).observe(this, response -> handleEntryLiveResponse(response));
            return;
        }
        mLiveViewModel.setBlackLiveEntryLiveData(null);
    }


    /**
     * Takes the head of urls, removing it from the queue, and records it in usedUrl.
     */
    public String getUrl() {
        String url = urls.poll();
        usedUrl.add(url);
        return url;
    }

    public void handleH5SendGiftMsg(GiftSend gift) {
        if (gift != null) {
            // A non-empty payload list comes first; the single LiveGift is used only when the list
            // is null or empty.
            if (gift.getPayloadList() != null && gift.getPayloadList().size() > 0) {
                for (LiveGift liveGift : gift.getPayloadList()) {
                    handleH5SendGiftMsgNext(gift, liveGift);
                }
            } else if (gift.getLiveGift() != null) {
                handleH5SendGiftMsgNext(gift, gift.getLiveGift());
            }
        }
    }


    /**
     * 处理直播时间
     *
     * @param show
     */
    public void handleLiveChronometer(boolean show) {
        // Stopping saves now minus base; starting sets base to now minus the saved time, e.g. a
        // saved 90000 ms shows 01:30 and keeps counting. liveRecordTimeStart keeps repeated show
        // calls from resetting a running timer.
        if (chTime != null) {
            // The timer is made visible even on the stop path.
            chTime.setVisibility(View.VISIBLE);
            if (!show) {
                chTime.stop();
                mChronometerRecordTime = SystemClock.elapsedRealtime() - chTime.getBase();
            } else {
                if (!liveRecordTimeStart) {
                    if (mChronometerRecordTime != 0) {
                        chTime.setBase(SystemClock.elapsedRealtime() - mChronometerRecordTime);
                    } else {
                        chTime.setBase(SystemClock.elapsedRealtime());
                    }
                    chTime.start();
                    liveRecordTimeStart = true;
                }
            }
        }
    }

    /**
     * 调整 RTC 占位 View 的高度
     */
    public void adjustViewRTCPlace(int height) {
        // The height is in pixels, and setLayoutParams is called again so the new height is laid
        // out.
        if (viewRTCPlace != null) {
            ViewGroup.LayoutParams layoutParams = viewRTCPlace.getLayoutParams();
            layoutParams.height = height;
            viewRTCPlace.setLayoutParams(layoutParams);
        }
    }


    /**
     * 收到关闭摄像头事件时隐藏更多面板
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dismissCamera(DismissCameraEvent event) {
        // The more panel is only hidden, not released.
        if (event == null) return;
        if (mAnchorUserMoreWebLayout != null) {
            mAnchorUserMoreWebLayout.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void agoraCDN(AgoraCDNEvent cdnEvent) {
        if (cdnEvent == null) return;
        // 0 and 1 add and delete the PK CDN using the current PK id, 2 and 3 add and delete the
        // single-anchor CDN, 4 adds the voice CDN with argument 2, and 5 and 6 add and delete the
        // cooperation CDN; other types do nothing.
        switch (cdnEvent.type) {
            case 0://通知后台 PK 添加CDN
                // Observed with the host activity; the PK add and delete results are not acted on.
                mPKViewModel.agoraCDNAdd(LiveLinkerManager.Companion.getInstance().getPkIdV1()).observe(mHost, baseResponse -> baseResponse.succeed());
                break;
            case 1://通知后台 PK 删除CDN
                mPKViewModel.agoraCDNDelete().observe(mHost, baseResponse -> baseResponse.succeed());
                break;
            case 2:
                mLiveViewModel.singleCDNAdd().observe(mHost, baseResponse -> handleSingleCdnAddResponse(baseResponse));
                break;
            case 3:
                mLiveViewModel.singleCDNDelete().observe(mHost, baseResponse -> baseResponse.succeed());
                break;

            case 4:
                mLiveViewModel.agoraVoiceCDNAdd(2).observe(mHost, baseResponse -> handleVoiceCdnAddResponse(baseResponse));
                break;
            case 5:
                mCooperationViewModel.agoraCDNAdd().observe(mHost, baseResponse -> {
                });
                break;
            case 6:
                mCooperationViewModel.agoraCDNDelete().observe(mHost, baseResponse -> {
                });
                break;
        }
    }

    /**
     * 触发者是当前主播且本端为主播时，解除遮罩
     */
    public void anchorUnMask(long uid) {
        // The mask is lifted only when the uid is LiveLinkerManager's anchor and this side is the
        // anchor.
        LiveLinkerManager manager = LiveLinkerManager.Companion.getInstance();
        LogUtil.logInfoTagged("Texture_anchorUnMask", "triggerAnchorId=" + uid + " anchorUid=" + manager.getAnchorUid() + " isAnchor=" + manager.isAnchor());
        if (uid == manager.getAnchorUid()) {
            if (manager.isAnchor()) {
                Texture.InterceptType type=Texture.InterceptType.MASK;
                updateBackgroundUrl("",type);
                // updateBackgroundUrl, the MASK-type Texture refresh and the INDISTINCT
                // DialogDismissEvent all use the same intercept type and follow in this order.
                Texture.refresh(null, null, type);
                EventBus.c().l(new DialogDismissEvent(DialogDismissEvent.DialogType.INDISTINCT));
            }
        }
    }

    public void dismissSendGiftDialog() {
        if (sendGiftDialog != null) {
            sendGiftDialog.dismiss();
        }
    }

    @Override
    public void handleMessageInfo(Message msg) {
        super.handleMessageInfo(msg);
        // The base class handles the message first, then the room-specific cases below.
        switch (msg.what) {
            case 1://关注引导弹窗
                showFollowGuidDialog();
                break;
            case 100://主播 消息检测
                // Runs and queues itself again only in LivePushActivity, so other activities never
                // start the 7 s loop.
                if ((getActivity() instanceof LivePushActivity)) {
                    checkOnlineTouch();
                    commHandler.sendEmptyMessageDelayed(100, 7 * 1000);
                }
                break;
            case 106://滚动到底部
                scrollToBottom(true);
                break;
            case 107://直播语音角色 心跳包
                // Anchors neither send a heartbeat nor queue the next one.
                if (!isAnchor) {
                    voiceHeartbeat();
                    commHandler.sendEmptyMessageDelayed(107, 9 * 1000);
                }
                break;
            case 108://添加普通http 消息
                addLiveMsg((PayloadWrapper) msg.obj);
                break;
            case 110://添加 进出场消息
                Object obj = msg.obj;
                // Slide messages go to entrySlideView, and anything else is treated as a
                // PayloadWrapper for the top enter animation.
                if (obj instanceof EntrySlideIM) {
                    if (entrySlideView != null) {
                        entrySlideView.update((EntrySlideIM) obj);
                    }
                } else {
                    PayloadWrapper payloadWrapper = (PayloadWrapper) msg.obj;
                    if (enterAnimation != null) {
                        enterAnimation.addEnterAnimation(payloadWrapper);
                    }
                }
                break;
            case 111://预加载相关Fragment
                startPreload();
                break;
            case 112://每 500ms 刷新连麦列表
                if (linkVoiceSelfAdapter != null)
                    linkVoiceSelfAdapter.notifyDataSetChanged();
                if (linkVoiceSelfScuffleAdapter != null)
                    linkVoiceSelfScuffleAdapter.notifyDataSetChanged();
                if (linkVoiceTargetAdapter != null)
                    linkVoiceTargetAdapter.notifyDataSetChanged();
                if (linkVoiceTargetManagerAdapter != null)
                    linkVoiceTargetManagerAdapter.notifyDataSetChanged();
                // Queues the next refresh in 500 ms, which keeps the loop running until the
                // handler's messages are removed.
                if (commHandler != null)
                    commHandler.sendEmptyMessageDelayed(112, 500);
                break;
            case 113:///给下面赞按钮添加限时
                // lastAddLikeTime is cleared once more than 200 ms have passed since it was set.
                if (System.currentTimeMillis() - lastAddLikeTime > 200){
                    lastAddLikeTime = 0;
                }
                break;
            default:
                break;
        }

    }

    /**
     * 透传给更多面板处理
     */
    public void handlePageRouterClick(String routerUrlType, int routerWebType) {
        // Ignored when the more panel has not been created.
        if (mAnchorUserMoreWebLayout != null)
            mAnchorUserMoreWebLayout.handlePageRouterClick(routerUrlType, routerWebType);
    }
}
