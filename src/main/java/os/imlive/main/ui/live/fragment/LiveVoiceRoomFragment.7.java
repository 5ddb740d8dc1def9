/*
 * Runs the voice live room screen: it holds the room entry data and the anchor, and answers room
 * and user id queries with 0 fallbacks. A message handler routes numbered codes to the public chat
 * list, entry animations, preloading and a linker-list refresh that re-posts itself every 2
 * seconds. Gift sends from H5 pages fan out over a payload list or a single payload. destroy() is
 * a one-shot teardown, guarded by isDestroy, that quits the game SDK, leaves EventBus, cancels the
 * timers and clears views, dialogs and pooled web views. Static setters let outside code write the
 * private chat and at fields.
 */
package os.imlive.main.ui.live.fragment;
import android.os.CountDownTimer;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.misalia.gamelibrary.CFGameSDK;
import com.misalia.gamelibrary.view.webview.CFGWebView;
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
import os.imlive.main.R;
import os.imlive.main.data.im.payload.PayloadWrapper;
import os.imlive.main.data.im.payload.live.EntrySlideIM;
import os.imlive.main.data.im.payload.live.RoomGift;
import os.imlive.main.data.model.Anchor;
import os.imlive.main.data.model.LiveVoiceEntryData;
import os.imlive.main.data.model.RoomGiftSend;
import os.imlive.main.data.model.User;
import os.imlive.main.data.model.event.DismissCameraEvent;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.data.repository.AppConfigSharedPreferences;
import os.imlive.main.ui.PageRouter;
import os.imlive.main.ui.WebViewPools;
import os.imlive.main.ui.base.BaseFragment;
import os.imlive.main.ui.live.activity.LiveVoiceRoomActivity;
import os.imlive.main.ui.live.dialog.AnchorUserMoreWebLayout;
import os.imlive.main.ui.live.dialog.RoomSendGiftDialog;
import os.imlive.main.ui.live.manager.LiveVoiceManager;
import os.imlive.main.ui.live.manager.LiveVoiceUserManager;
import os.imlive.main.ui.live.view.EntryCarView;
import os.imlive.main.ui.live.view.EntrySlideView;
import os.imlive.main.ui.live.widget.ActivityCountdownView;
import os.imlive.main.ui.live.widget.EnterLiveAnimationView;
import os.imlive.main.ui.live.widget.GlobalBarrage;
import os.imlive.main.ui.live.widget.LiveActivityNormalWishTaskView;
import os.imlive.main.ui.live.widget.RankBannerView;
import os.imlive.main.ui.live.widget.RedPacketFloatView;
import os.imlive.main.ui.live.widget.RoomGiftAnimationOperation;
import os.imlive.main.ui.live.widget.RoomGiftFloatLayout;
import os.imlive.main.ui.live.widget.RoomWebpAnimationView;
import os.imlive.main.ui.live.widget.voice.BlindDateResultView;
import os.imlive.main.ui.live.widget.voice.LiveVoiceLinkerButtonView;
import os.imlive.main.ui.live.widget.voice.LiveVoiceLinkerView;
import os.imlive.main.ui.msg.fragment.MsgFragmentHalf;
import os.imlive.main.ui.pub.PubAdapter;
import os.imlive.main.ui.widget.banner.LiveBanner;
import os.imlive.main.ui.widget.banner.LiveBannerWebView;
import os.imlive.main.util.MobAgent;

import per.goweii.anylayer.overlay.OverlayLayer;

/**
 * 语音直播Fragment
 */
public class LiveVoiceRoomFragment extends BaseFragment {

    /**
     * Only read back through getHeight1 and getHeight2 in this class.
     */
    private int height1 = 0;
    private int height2 = 0;
    /**
     * Destroyed and set to null in destroy(), so any later use must check for null.
     */
    CFGWebView cfgWebView = null;//游戏webview

    @BindView(R.id.globalBarrage)
    GlobalBarrage globalBarrage;
    @BindView(R.id.enter_animation)
    EnterLiveAnimationView enterAnimation;
    @BindView(R.id.live_rankBanner)
    RankBannerView mRankBannerView;
    @BindView(R.id.webp_view)
    RoomWebpAnimationView webpView;
    @BindView(R.id.entryCarView)
    EntryCarView entryCarView;
    @BindView(R.id.svgView)
    SVGAImageView svgView;
    @BindView(R.id.giftFloatLayout)
    RoomGiftFloatLayout giftFloatLayout;
    /**
     * Marked nullable because the layout may not contain this view; destroy() checks it before
     * use.
     */
    @BindView(R.id.linkerView)
    @Nullable
    public LiveVoiceLinkerView linkerView;


    @BindView(R.id.rv_pub)
    RecyclerView livePubRv;
    @BindView(R.id.liveFollowImg)
    TextView liveFollowImg;

    @BindView(R.id.entry_slide_View)
    EntrySlideView entrySlideView;
    @BindView(R.id.live_banner)
    LiveBanner liveBanner;
    @BindView(R.id.live_banner_web)
    LiveBannerWebView liveBannerWebView;

    /**
     * 盲恋
     */
    @BindView(R.id.blindDateResultView)
    BlindDateResultView mBlindDateResultView;


    @BindView(R.id.linker_button_view)
    LiveVoiceLinkerButtonView linkerButtonView;
    //设置按钮
    @BindView(R.id.tvVoiceRoomSetting)
    ImageView tvVoiceRoomSetting;
    @BindView(R.id.imvRelationRule)
    ImageView mImvRelationRule;


    /**
     * destroy() empties the adapter, detaches it from livePubRv and then drops both references.
     */
    private PubAdapter mPubAdapter;
    private LinearLayoutManager mPubLayoutManager;
    /**
     * When this is null, getAnchorUid falls back to the current user's uid, while getAnchorUidOnly
     * returns 0.
     */
    private Anchor mAnchor;//主播
    private AppCompatActivity mHost;
    private SVGAParser mSVGAParser;
    /**
     * chatType, chatContent, atContent and atUid are written from outside through the static
     * setters below.
     */
    private int chatType;
    private String chatContent = "";
    private String atContent = "";
    private long atUid;

    /**
     * destroy() cancels each of these three timers and sets it to null, so none can fire after
     * teardown.
     */
    private CountDownTimer mGiftRefreshTimer;
    private CountDownTimer mHeartTime;//心跳
    private CountDownTimer mExitLiveCountDownTimer;//退出直播间倒计时

    /**
     * Kept in step with the visibility of liveFollowImg by collectedStatus.
     */
    private boolean mFollowed = false;//是否已经关注主播
    /**
     * Reset to false in destroy().
     */
    private boolean mNotNeedSetChronometerStop = false;

    /**
     * Source of both room ids; while it or its room is null, both id getters return 0.
     */
    private LiveVoiceEntryData mLiveVoiceEntryData = null;
    private RedPacketFloatView redPacketFloatView = null;

    private ActivityCountdownView mActivityCountdownView = null;

    public LiveActivityNormalWishTaskView wishTaskView;
    private OverlayLayer overlayLayer;
    private AnchorUserMoreWebLayout mAnchorUserMoreWebLayout;

    /**
     * Returns 0 and logs an error when the entry data has not arrived; the 112 message case treats
     * 0 as no room yet and skips the fetch.
     */
    public long getUnRoomId() {
        if (mLiveVoiceEntryData != null && mLiveVoiceEntryData.getRoom() != null) {
            return mLiveVoiceEntryData.getRoom().getUnRoomId();
        } else {
            LogUtil.logErrorTagged("getUnRoomId", "unRoomId is null");
        }
        return 0;
    }

    /**
     * Same fallback as getUnRoomId, but reads the short room id.
     */
    public long getShortRoomId() {
        if (mLiveVoiceEntryData != null && mLiveVoiceEntryData.getRoom() != null) {
            return mLiveVoiceEntryData.getRoom().getRoomId();
        } else {
            LogUtil.logErrorTagged("getShortRoomId", "shortRoomId is null");
        }
        return 0;
    }

    /**
     * Returns 0 when no user is logged in.
     */
    public long getMyUid() {
        User user = UserManager.getInstance().getUser();
        if (user != null) {
            return user.getUid();
        } else {
            return 0;
        }
    }

    /**
     * With no anchor set, this answers with the viewer's own uid, so a user with uid 42 gets 42;
     * use getAnchorUidOnly to tell that case apart by its 0.
     */
    public long getAnchorUid() {
        if (mAnchor == null) {
            return getMyUid();
        } else {
            return mAnchor.getUserBase().getUid();
        }
    }

    public long getAnchorUidOnly() {
        if (mAnchor == null) {
            return 0;
        } else {
            return mAnchor.getUserBase().getUid();
        }
    }


    public int getHeight1() {
        return height1;
    }

    public int getHeight2() {
        return height2;
    }

    /**
     * 设置关注
     */
    public void collectedStatus(boolean show) {
        if (liveFollowImg != null) {
            liveFollowImg.setVisibility(show ? View.GONE : View.VISIBLE);
        }
        mFollowed = show;
    }

    /**
     * The settings icon shows only for admins and the relation-rule icon only in dating mode. Both
     * ImageViews are used without a null check, so call this only after view binding.
     */
    private void updateView() {
        if (linkerButtonView != null) {
            linkerButtonView.updateUI();
        }
        tvVoiceRoomSetting.setVisibility(LiveVoiceManager.Companion.getInstance().isAdmin() ? View.VISIBLE : View.GONE);
        mImvRelationRule.setVisibility(LiveVoiceManager.Companion.getInstance().getRoomMode().isDating() ? View.VISIBLE : View.GONE);
    }

    /**
     * 点击用户
     */
    public void clickUser() {
        // Passes whatever user LiveVoiceUserManager currently holds to sendToUser.
        sendToUser(LiveVoiceUserManager.Companion.getInstance().getUser());
    }

    /**
     * 销毁
     */
    public void destroy() {
        // Makes teardown idempotent: a second call returns at once.
        if (isDestroy) {
            return;
        }
        isDestroy = true;
        CFGameSDK.GameLifecycleApi.quitGame();
        CFGameSDK.finishGameWindow();

        if (cfgWebView != null) {
            cfgWebView.destroy();
            cfgWebView = null;
        }

        // After unregistering, dismissCamera no longer receives DismissCameraEvent.
        EventBus.c().r(this);
        if (mPubAdapter != null) {
            // The list is emptied before the adapter is detached and released.
            mPubAdapter.setWrappers(new ArrayList<>());
        }
        if (livePubRv != null) {
            livePubRv.setAdapter(null);
        }
        mPubAdapter = null;
        mPubLayoutManager = null;

        if (mGiftRefreshTimer != null) {
            mGiftRefreshTimer.cancel();
        }
        mGiftRefreshTimer = null;

        if (mHeartTime != null) {
            mHeartTime.cancel();
        }

        mHeartTime = null;

        if (mExitLiveCountDownTimer != null) {
            mExitLiveCountDownTimer.cancel();
        }
        mExitLiveCountDownTimer = null;
        mNotNeedSetChronometerStop = false;

        if (mSVGAParser != null) {
            mSVGAParser = null;
        }

        if (liveBanner != null) {
            liveBanner.stopCount();
        }

        if (liveBannerWebView != null) {
            liveBannerWebView.stopCount();
            liveBannerWebView.destroyBanner();
        }

        if (giftFloatLayout != null) {
            giftFloatLayout.clearAnimation();
        }
        if (globalBarrage != null) {
            globalBarrage.clear(true);
            globalBarrage.setEnterAnimActionListener(null);
            globalBarrage.setOnBarrageClickListener(null);
        }
        if (enterAnimation != null) {
            enterAnimation.clearView();
        }

        if (giftAnimationOperation != null) {
            giftAnimationOperation.clearAnimation();
        }
        giftAnimationOperation = null;

        if (webpView != null) {
            webpView.clear();
        }

        if (entryCarView != null) {
            entryCarView.clear();
        }

        if (linkerView != null) {
            linkerView.destroy();
        }
        // Blanks the stored background url under the key "liveBackgroundUrl" plus the current uid,
        // for example "liveBackgroundUrl42" for uid 42.
        AppConfigSharedPreferences.setAppInfoString(mHost, "liveBackgroundUrl" + getMyUid(), "");

        // WebViewPools is a shared singleton, so this destroys the pooled web views for every user
        // of the pool.
        WebViewPools.getInstance().destroy();
        if (mActivityCountdownView != null) {
            mActivityCountdownView.destory();
        }
        mActivityCountdownView = null;

        resetRichRatioView();
        resetFloatWebView();

        if (mBlindDateResultView != null) {
            mBlindDateResultView.clearAnim();
        }

        // The dialog is dismissed and then dropped, so a later dismissSendGiftDialog does nothing.
        if (null != sendGiftDialog) {
            sendGiftDialog.dismiss();
        }
        sendGiftDialog = null;

        if (null != mRankBannerView) {
            mRankBannerView.destory();
        }

        if (wishTaskView != null) {
            wishTaskView = null;
        }

        if (overlayLayer != null) {
            overlayLayer = null;
        }

        if (redPacketFloatView != null) {
            redPacketFloatView.destroy();
            redPacketFloatView = null;
        }

        // The half-screen message fragment is dismissed only while it is added, and with state
        // loss allowed, so dismissing after the state has been saved does not throw.
        if (msgFragmentHalf != null) {
            if (msgFragmentHalf.isAdded()) {
                msgFragmentHalf.dismissAllowingStateLoss();
            }
            msgFragmentHalf = null;
        }

    }

    /**
     * Unlike destroy(), keeps the dialog reference so it can be shown again.
     */
    public void dismissSendGiftDialog() {
        if (null != sendGiftDialog) {
            sendGiftDialog.dismiss();
        }
    }

    @Override
    public void handleMessageInfo(Message msg) {
        // Lets the base class handle the message first, then acts on the codes below; unknown
        // codes are ignored.
        super.handleMessageInfo(msg);
        switch (msg.what) {
            case 106:
                scrollToBottom(true);
                break;
            case 108:
                PayloadWrapper wrapper = (PayloadWrapper) msg.obj;
                addLiveMsg(wrapper);
                break;
            // Code 110 carries either an EntrySlideIM for the slide banner or, otherwise, a
            // PayloadWrapper for the entry animation; any other object type fails the cast.
            case 110: {
                if (msg.obj instanceof EntrySlideIM) {
                    EntrySlideIM entry = (EntrySlideIM) msg.obj;
                    if (entrySlideView != null) {
                        entrySlideView.update(entry);
                    }
                } else {
                    PayloadWrapper wrapper1 = (PayloadWrapper) msg.obj;
                    if (enterAnimation != null) {
                        enterAnimation.addEnterAnimation(wrapper1);
                    }
                }
                break;
            }
            case 111:
                startPreload();
                break;
            // The message re-posts itself after 2000 ms whether or not the room id is known yet,
            // so the refresh loop keeps running until the handler's pending 112 messages are
            // removed.
            case 112: //刷新连麦列表
                if (getUnRoomId() != 0) {
                    getLinkerListInfo(getUnRoomId());
                }
                commHandler.sendEmptyMessageDelayed(112, 2000);
                break;
            default:
                break;
        }

    }

    /**
     * 处理H5发送礼物消息
     */
    public void handleH5SendGiftMsg(RoomGiftSend bag) {
        if (bag != null) {
            List<RoomGift> giftSends = bag.getPayloadList();
            if (giftSends != null && giftSends.size() > 0) {
                for (RoomGift giftSend : giftSends) {
                    if (giftSend != null && giftSend.getGift() != null) {
                        handleH5SendGiftMsgNext(bag, giftSend);
                    }
                }
            } else {
                if (bag.getPayload() != null && bag.getPayload().getGift() != null) {
                    RoomGift giftSend = bag.getPayload();
                    handleH5SendGiftMsgNext(bag, giftSend);
                }
            }
        }
    }

    /**
     * Cancels any running timer first, so only one countdown is ever active. It runs 20000 ms with
     * 1000 ms ticks that do nothing. When it finishes, it closes the room with liveOff(true) only
     * if the fragment is still attached to a LiveVoiceRoomActivity and the IM connection has not
     * succeeded.
     */
    private void startExitLiveCountDown() {
        if (mExitLiveCountDownTimer != null) {
            mExitLiveCountDownTimer.cancel();
        }
        //20秒后关闭
        mExitLiveCountDownTimer = new CountDownTimer(1000 * 20, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // getActivity is null once the fragment is detached, in which case nothing
                // happens.
                if (getActivity() != null) {
                    FragmentActivity currentActivity = getActivity();
                    if (currentActivity instanceof LiveVoiceRoomActivity) {
                        LiveVoiceRoomActivity liveRoomActivity = (LiveVoiceRoomActivity) currentActivity;
                        if (!LiveVoiceRoomFragment.getIMConnectSucceed(LiveVoiceRoomFragment.this)) {
                            liveRoomActivity.liveOff(true);
                        }
                    }
                }
            }
        }.start();
    }

    /**
     * Delivered on the main thread, so hiding the layout here is a direct view change.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dismissCamera(DismissCameraEvent event) {
        if (event != null && mAnchorUserMoreWebLayout != null) {
            mAnchorUserMoreWebLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 开始播放SVGA动画
     */
    private void startSVGAAnimation() {
        // Returns early without a view. mSVGAParser is used without a null check, so it must be
        // set before this is called. The view is checked again in the callback because parsing
        // completes later, possibly after destroy() has released views. Parse errors are ignored.
        if (svgView == null) {
            return;
        }
        mSVGAParser.y("svga/red_packet_land.svga", new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(@NotNull SVGAVideoEntity svgaVideoEntity) {
                //加载完成
                if (svgView != null) {
                    SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                    svgView.setImageDrawable(drawable);
                    svgView.s();
                }
            }

            @Override
            public void onError() {

            }
        });
    }

    private RoomGiftAnimationOperation giftAnimationOperation;
    private RoomSendGiftDialog sendGiftDialog;

    /**
     * Static accessors and setters that give outside callers access to private fields of a given
     * fragment instance.
     */
    public static RoomSendGiftDialog getSendGiftDialog(LiveVoiceRoomFragment fragment) {
        return fragment.sendGiftDialog;
    }

    public static void setAtContent(LiveVoiceRoomFragment fragment, String str) {
        fragment.atContent = str;
    }

    public static void setAtUid(LiveVoiceRoomFragment fragment, long atUid) {
        fragment.atUid = atUid;
    }

    public static void setChatContent(LiveVoiceRoomFragment fragment, String str) {
        fragment.chatContent = str;
    }

    public static void setChatType(LiveVoiceRoomFragment fragment, int i) {
        fragment.chatType = i;
    }

    public static void setGiftCodeGuideSendGift(LiveVoiceRoomFragment fragment, long j) {
        fragment.giftCodeGuideSendGift = j;
    }

    /**
     * 打开连接跳转
     */
    public void getTrueLoveUrl() {
        // Delegates with an empty url and a tid of 0, so no tid parameter is appended.
        getTrueLoveUrl("", 0L);
    }

    public static void setHasNewDataForSample(LiveVoiceRoomFragment fragment, boolean z) {
        fragment.hasNewDataForSample = z;
    }

    /**
     * 跳转真爱url webview
     *
     * @param url
     * @param tid
     */
    private void trueLoveUrlParam(String url, long tid) {
        MobAgent.pushTrueLoveClick(mHost, "room_love_entrance");
        String urlTemp = url;
        if (url.startsWith("popolive")) {
            urlTemp = urlTemp + "&needGuide=false";
        } else {
            if (url.contains("?")) {
                urlTemp = urlTemp + "&needGuide=false";
            } else {
                urlTemp = urlTemp + "?needGuide=false";
            }
        }
        if (tid > 0) {
            urlTemp = urlTemp + "&tid=" + tid;
        }
        PageRouter.jump(getActivity(), urlTemp);
    }

    /**
     * @return 获取H5url
     */
    public String getUrl() {
        // Takes the head of the urls queue and records it in usedUrl. LinkedList.poll gives null
        // when the queue is empty.
        String url = urls.poll();
        usedUrl.add(url);
        return url;
    }

    LinkedList<String> urls;
    Set<String> usedUrl;
    private boolean isDestroy;
    private long giftCodeGuideSendGift;
    /**
     * Volatile so a write from one thread is seen by reads on other threads.
     */
    private volatile boolean hasNewDataForSample;

    /**
     * Forwards to the more-actions web layout, and does nothing when that layout is not set.
     */
    public void handlePageRouterClick(String url, int mFrom) {
        if (mAnchorUserMoreWebLayout != null) {
            mAnchorUserMoreWebLayout.handlePageRouterClick(url, mFrom);
        }
    }

    /**
     * Dismissed, if added, and then set to null in destroy().
     */
    private MsgFragmentHalf msgFragmentHalf;

}
