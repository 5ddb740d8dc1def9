/*
 * Builds the overlay for a union live room around the video stream. initVariables reads the anchor
 * and slide list from the arguments and treats the user as the broadcaster when no anchor was
 * passed. It then gets the view models, sets up the public chat adapter and observes the unread
 * count, stream state and IM state. initViews binds the widgets: gift float and barrage clicks,
 * the bottom-anchored chat list, the horizontal audience list, the red packet views and five
 * link-voice lists. It also registers four callbacks with the LiveUnionLinkerManager and
 * LiveUnionManager singletons, which onDestroy removes again along with the handler, timer, card
 * view and countdown jobs.
 */
package os.imlive.main.ui.live.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import os.imlive.main.R;
import os.imlive.main.data.http.param.CrossFightModule;
import os.imlive.main.data.im.PageState;
import os.imlive.main.data.im.PageType;
import os.imlive.main.data.im.WorldNoticeDispatcher;
import os.imlive.main.data.im.payload.PayloadType;
import os.imlive.main.data.im.payload.PayloadWrapper;
import os.imlive.main.data.im.payload.live.LivePKInvite;
import os.imlive.main.data.model.AgoraChannelToken;
import os.imlive.main.data.model.Anchor;
import os.imlive.main.data.model.AnchorSlide;
import os.imlive.main.data.model.LinkVoiceWindow;
import os.imlive.main.data.model.event.AnchorVoiceListEvent;
import os.imlive.main.data.model.event.CommonEvent;
import os.imlive.main.data.model.event.EventType;
import os.imlive.main.data.model.event.SystemMatchEvent;
import os.imlive.main.data.model.manager.IMStateLiveData;
import os.imlive.main.data.model.manager.LivePlayerStateLiveData;
import os.imlive.main.data.model.manager.LivePushStateLiveData;
import os.imlive.main.data.model.manager.UnreadCountLiveData;
import os.imlive.main.kt.ExtKt;
import os.imlive.main.ui.PageRouter;
import os.imlive.main.ui.base.BaseFragment;
import os.imlive.main.ui.dynamic.vm.MixFightVM;
import os.imlive.main.ui.live.adapter.ULiveLinkVoiceAdapter;
import os.imlive.main.ui.live.adapter.UnionSimpleAudienceAdapter;
import os.imlive.main.ui.live.manager.LiveUnionLinkerManager;
import os.imlive.main.ui.live.manager.LiveUnionManager;
import os.imlive.main.ui.live.widget.GlobalBarrage;
import os.imlive.main.ui.live.widget.LiveRedPacketRainView;
import os.imlive.main.ui.live.widget.LiveRedPacketStateView;
import os.imlive.main.ui.live.widget.LoveLikeView;
import os.imlive.main.ui.live.widget.RedPacketFloatView;
import os.imlive.main.ui.live.widget.UnionCardView;
import os.imlive.main.ui.live.widget.UnionGiftAnimationItemView;
import os.imlive.main.ui.live.widget.UnionGiftAnimationOperation;
import os.imlive.main.ui.live.widget.UnionGiftFloatLayout;
import os.imlive.main.ui.live.widget.loveview.LoveLikeLayout;
import os.imlive.main.ui.live.widget.union.UnionRoomMode;
import os.imlive.main.ui.me.info.activity.VipActivity;
import os.imlive.main.ui.pub.PubAdapter;
import os.imlive.main.ui.widget.LinearItemDecoration;
import os.imlive.main.ui.widget.view.notice.WorldNoticeView;
import os.imlive.main.util.DensityUtil;
import os.imlive.main.util.HawkListUtil;
import os.imlive.main.util.HideConfigUtil;
import os.imlive.main.util.MobAgent;
import os.imlive.main.vm.GiftViewModel;
import os.imlive.main.vm.LiveViewModel;
import os.imlive.main.vm.MiscViewModel;
import os.imlive.main.vm.RelationViewModel;
import os.imlive.main.vm.SharedLiveViewModel;
import os.imlive.main.vm.UnionLiveViewModel;
import os.imlive.main.vm.UserViewModel;

public class LiveUnionFragment extends BaseFragment {

    @BindView
    RecyclerView liveAudienceRv; //观众页面 - RV
    @BindView
    RecyclerView livePubRv;
    @BindView
    LoveLikeView loveLikeView;//点赞布局
    @BindView
    TextView liveAudienceTv;
    // 礼物相关
    @BindView
    GlobalBarrage globalBarrage; // 弹幕
    @BindView
    FrameLayout giftRewardAnimationRl;// 礼物动画容器
    @BindView
    FrameLayout giftRewardWebpRl; //礼物Webp容器

    @BindView
    AppCompatTextView liveContributionRankTv;

    @BindView
    TextView tvChatUnreadCount;
    @BindView
    TextView pubUnreadTv;
    @BindView
    LoveLikeLayout loveLikeLayoutReal; //点赞树动画的容器
    @BindView
    UnionCardView mUnionCardView;//用户个人信息的卡片view
    // 悬浮view
    @BindView
    UnionGiftFloatLayout unionGiftFloatLayout;
    @BindView
    AppCompatTextView liveReconnectTv;

    /**
     * Not bound from the layout; initViews assigns it from WorldNoticeDispatcher.bindView using a
     * PageState built for this room.
     */
    WorldNoticeView worldNoticeView;
    @BindView
    LiveRedPacketRainView redPacketRain;
    @BindView
    LiveRedPacketStateView redPacketState;
    /**
     * Created in code in initViews rather than inflated, so it is registered as an ignored view
     * with the slide view by hand.
     */
    private RedPacketFloatView redPacketFloatView = null;
    private MixFightVM mMixFightVM = null;
    /**
     * Written only through isBlack(boolean).
     */
    private boolean isBlack = false;
    @BindView
    UnionGiftAnimationItemView giftAnimationItemView1, giftAnimationItemView2;// 礼物动画显示的item
    @BindView
    AppCompatImageView acivTrueLove;

    @BindView
    RecyclerView rvLinkVoiceSelf;
    @BindView
    RecyclerView rvLinkVoiceSelfManager;
    @BindView
    RecyclerView rvLinkVoiceSelfPK;
    @BindView
    RecyclerView rvLinkVoiceTargetManager;
    @BindView
    RecyclerView rvLinkVoiceTargetPK;

    /**
     * Captured in initVariables; the shared view models use it as their owner, so every fragment
     * of the same activity gets the same instances.
     */
    private FragmentActivity mHost;
    /**
     * True exactly when the "anchor" argument is missing or null, meaning this user is pushing the
     * stream; it chooses push-state over player-state observation and is passed to the chat
     * adapter.
     */
    private boolean isAnchor;
    private UserViewModel mUserViewModel;
    /**
     * Filled only when the arguments contain an "anchorList" entry; otherwise it stays null and
     * position stays 0.
     */
    private ArrayList<AnchorSlide> anchorList;
    private int position;
    private RelationViewModel mRelationViewModel;

    private boolean isVoice; //是否为语音
    /**
     * Copied once from the anchor's live info at creation; it stays false when the anchor or its
     * live object is null.
     */
    private boolean mPk = false; // 是否是pk状态
    private Anchor mAnchor;
    // 连彩礼物刷新相关
    private CountDownTimer mGiftRefreshTimer;
    // 公屏adapter
    private PubAdapter mPubAdapter;
    private LinearLayoutManager mPubLayoutManager;
    private LiveViewModel mLiveViewModel;
    private UnionSimpleAudienceAdapter mAudienceAdapter;
    private UnionGiftAnimationOperation giftAnimationOperation;

    private ULiveLinkVoiceAdapter linkVoiceSelfManagerAdapter;
    private ULiveLinkVoiceAdapter linkVoiceTargetManagerAdapter;
    private ULiveLinkVoiceAdapter linkVoiceSelfAdapter;
    private ULiveLinkVoiceAdapter linkVoiceSelfPKAdapter;
    private ULiveLinkVoiceAdapter linkVoiceTargetPKAdapter;
    /**
     * Created empty in initVariables, keyed by a Long id.
     */
    private HashMap<Long, Integer> linkVoiceSpeakingMap;

    private List<LinkVoiceWindow> mLinkVoiceManagerSelfUsers;
    private MiscViewModel mMiscViewModel;
    private UnionLiveViewModel mUnionLiveViewModel;
    private SharedLiveViewModel sharedLiveViewModel;

    /**
     * The four listener fields keep the exact lambda instances handed to the singleton managers,
     * because onDestroy must remove those same objects; a new lambda would not match, and the old
     * one would stay registered.
     */
    private Function1<UnionRoomMode, Unit> unionRoomModeListener;
    private Function1<List<LinkVoiceWindow>, Unit> targetLinkVoiceListener;
    private Function1<CrossFightModule, Unit> crossFightModuleListener;
    private Function1<LinkVoiceWindow, Unit> targetManagerListener;

    /**
     * Reset to false in onDestroy.
     */
    private boolean mNotNeedSetChronometerStop;

    @Override
    public void initVariables(@Nullable Bundle bundle) {
        // Registered first, so the @Subscribe methods below can receive events from the start on
        // the main thread.
        EventBus.getDefault().register(this);
        mHost = getActivity();

        // With no arguments mAnchor stays null, which later makes isAnchor true.
        Bundle arguments = getArguments();
        if (arguments != null) {
            mAnchor = arguments.getParcelable("anchor");
            if (mAnchor != null && mAnchor.getLive() != null) {
                mPk = mAnchor.getLive().isPk();
            }
            // Checks for the key before reading the typed list, so position is only read alongside
            // an actual list.
            if (arguments.get("anchorList") != null) {
                this.anchorList = arguments.getParcelableArrayList("anchorList");
                this.position = arguments.getInt("position", 0);
            }
        }

        initHandler();

        // Must run after the arguments are read, since the chat adapter setup and the push/player
        // branch below depend on it.
        isAnchor = mAnchor == null;

        mAudienceAdapter = new UnionSimpleAudienceAdapter(mHost);
        mAudienceAdapter.setOnItemClickListener((adapter, view, position) ->
                handleAudienceItemClick(adapter, view, position)
        );

        linkVoiceSpeakingMap = new HashMap<>();
        mLinkVoiceManagerSelfUsers = new ArrayList<>();

        // Activity-scoped, so state is shared with other fragments of the host, unlike
        // RelationViewModel and UserViewModel, which are scoped to this fragment.
        mUnionLiveViewModel = new ViewModelProvider(mHost).get(UnionLiveViewModel.class);
        sharedLiveViewModel = new ViewModelProvider(mHost).get(SharedLiveViewModel.class);

        mLiveViewModel = new ViewModelProvider(mHost).get(LiveViewModel.class);
        mLiveViewModel.getStringListData().observe(this, new Observer<List<String>>() {
            @Override
            public void onChanged(List<String> strings) {
                // Only a non-empty list triggers the jump; an emitted empty list does nothing.
                if (!strings.isEmpty()) {
                    HawkListUtil.getInstance().jump();
                }
            }
        });

        mRelationViewModel = new ViewModelProvider(this).get(RelationViewModel.class);
        mPubAdapter = new PubAdapter(mHost);
        mPubAdapter.setAnchor(isAnchor);

        mPubAdapter.setListOperationListener(new PubAdapter.ListOperationListener() {
            @Override
            public void guideClick(PayloadType type) {
                // Only the four activation guide types act; other payload types fall through to
                // the default and are ignored.
                switch (type) {
                    case ULIVE_USER_ACTIVATION_VIP:
                        getHost(LiveUnionFragment.this).startActivity(new Intent(getActivity(), VipActivity.class));
                        break;
                    case ULIVE_USER_ACTIVATION_GUARD:
                        callShowGuard(LiveUnionFragment.this);
                        MobAgent.pushClickProfileGuardEntrance(getHost(LiveUnionFragment.this));
                        break;
                    case ULIVE_USER_ACTIVATION_LOVE:
                        getTrueLoveUrl();
                        break;
                    case ULIVE_USER_ACTIVATION_GREET:
                        callGreet(LiveUnionFragment.this);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void follow(PayloadWrapper wrapper) {
                // The wrapper argument is ignored; every follow tap calls followULive(true).
                followULive(true);
            }

            @Override
            public void showGift() {
                callSendGiftToAnchor(LiveUnionFragment.this);
            }

            @Override
            public void addMsgSuccess() {
                callGoBottom(LiveUnionFragment.this);
            }

            @Override
            public void showPKDialog(LivePKInvite invite) {
            }
        });
        mPubAdapter.setListener(s -> {
            handlePubListener(s);
        });
        mPubAdapter.setOnTextClickListener(new PubAdapter.OnTextClickListener() {
            /**
             * 文本点击事件
             *
             * @param msg         消息
             * @param payloadType 消息类型
             */
            @Override
            public void onTextClick(String msg, PayloadType payloadType) {

                // The lucky gift bulletin has its own handler and returns before the generic
                // router jump below.
                if (payloadType == PayloadType.ULIVE_LUCK_GIFT_BULLETIN) {
                    callIsToLiveGift(LiveUnionFragment.this, msg, false);
                    return;
                }

                // Guard purchase bulletins do nothing for the broadcaster; for viewers they fall
                // through to the jump.
                if (payloadType == PayloadType.ULIVE_GUARD_BUY_BULLETIN) {
                    if (readIsAnchor(LiveUnionFragment.this)) {//主播 不跳转
                        return;
                    }
                }

                // Every other type jumps to msg first, then records analytics by type; for
                // example, a ULIVE_WINNING_BULLETIN tap jumps and then calls
                // pushRoomWinningNotice.
                PageRouter.jump(getActivity(), msg);

                if (payloadType == PayloadType.ULIVE_WINNING_BULLETIN) {
                    MobAgent.pushRoomWinningNotice(getHost(LiveUnionFragment.this));
                }

                if (payloadType == PayloadType.ULIVE_LUCK_STAR_BULLETIN) {
                    MobAgent.pushClickRoomLuckyStarNotice(getHost(LiveUnionFragment.this));
                }

                // The blind box event is counted only when msg is non-empty, even though the jump
                // above has already been attempted.
                if (payloadType == PayloadType.ULIVE_ANCHOR_TASK_BLIND_BOX_BULLETIN) {
                    if (!TextUtils.isEmpty(msg)) {
                        MobAgent.pushClickPublicScreenBlindBoxJoin(getHost(LiveUnionFragment.this));
                    }
                }
            }

            /**
             * 红包点击
             *
             * @param redPacketId id
             */
            @Override
            public void onSeeRedPacketReward(long redPacketId) {
                // 红包奖励列表
                showRedPacketResultListDialogFor(LiveUnionFragment.this, redPacketId, false);
                MobAgent.pushClickScreenRoomRedPacketList(getHost(LiveUnionFragment.this));
            }
        });
        // 消息
        UnreadCountLiveData.getInstance().observe(this, count -> {
            handleUnreadCount(count);
        });

        // A broadcaster watches its own push state; a viewer watches the player state of the
        // anchor's stream.
        if (mAnchor == null) {
            LivePushStateLiveData.getInstance().observe(this, state -> handlePushState(state));
        } else {
            LivePlayerStateLiveData.getInstance().observe(this, state -> handlePlayerState(state));
        }

        IMStateLiveData.getInstance().observe(this, state -> {
            handleImState(state);
        });

        mUserViewModel = new ViewModelProvider(this)
                .get(UserViewModel.class);

        // The context is set before getList, and the list is then posted into the LiveData
        // observed above, which jumps when it is non-empty.
        HawkListUtil.getInstance().setContext(this);
        mLiveViewModel.setStringListData(HawkListUtil.getInstance().getList());

        mMiscViewModel = new ViewModelProvider(mHost).get(MiscViewModel.class);
        mMixFightVM = new ViewModelProvider(mHost).get(MixFightVM.class);

        // Requests the bag through the shared GiftViewModel; the callback returns null and ignores
        // its argument.
        new ViewModelProvider(mHost).get(GiftViewModel.class).bag(t -> null);
    }

    @Override
    public void initViews(View view) {
        // Must exist before the slide view registers it, or the null-checked call would have no
        // view to ignore.
        redPacketFloatView = new RedPacketFloatView(mHost);

        if (getSlideView() != null) {
            getSlideView().addIgnoredView(redPacketFloatView);
        }

        unionGiftFloatLayout.setOnGiftFloatClickListener(s -> handleGiftFloatClick(s));
        unionGiftFloatLayout.setOnUserClickTypeListener(new UnionGiftFloatLayout.OnUserClickTypeListener() {
            @Override
            public void onClickPayloadType(PayloadType payloadType) {
                if (PayloadType.ULIVE_LUCK_STAR_SLIDE == payloadType) {
                    MobAgent.pushClickRoomLuckyStarBubble(getActivity());
                }
            }

            @Override
            public void onUserClickPoPoUrl(String poPoUrl) {
                // Bubble links open only for viewers; the broadcaster's taps are dropped.
                if (!readIsAnchor(LiveUnionFragment.this)) {//主播不跳转
                    PageRouter.jump(getHost(LiveUnionFragment.this), poPoUrl);
                }
            }

            @Override
            public void onUserClickType() {

                MobAgent.pushRoomWinningBubble(getHost(LiveUnionFragment.this));
            }

            @Override
            public void onUserClickType(String msg) {

                callIsToLiveGift(LiveUnionFragment.this, msg, true);
            }
        });

        DensityUtil.dp2px(88);

        // Drives gift animations through the two item views and the two containers, one for
        // regular animations and one for Webp.
        giftAnimationOperation = new UnionGiftAnimationOperation(giftAnimationItemView1, giftAnimationItemView2, mHost, giftRewardAnimationRl, giftRewardWebpRl);

        liveReconnectTv.setSelected(true);

        globalBarrage.setEnterAnimActionListener(offset -> handleBarrageEnterAnim(offset));
        globalBarrage.setOnBarrageClickListener(barrage -> handleBarrageClick(barrage));


        // Divider color and 2dp thickness for the chat list decoration.
        int color = getResources().getColor(R.color.color_666666);
        int width = DensityUtil.dp2px(2);

        mPubLayoutManager = new LinearLayoutManager(mHost);
        // Stacking from the end keeps the newest message at the bottom edge even when the list is
        // short; the item animator is removed so frequent inserts don't animate.
        mPubLayoutManager.setStackFromEnd(true);
        livePubRv.setLayoutManager(mPubLayoutManager);
        livePubRv.setItemAnimator(null);

        LinearItemDecoration mPubDecoration = new LinearItemDecoration(mHost, 1, width, color);
        livePubRv.addItemDecoration(mPubDecoration);
        livePubRv.setAdapter(mPubAdapter);
        livePubRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Only when scrolling stops is the at-bottom flag recomputed; if the user has
                // reached the last message while the unread badge shows, the call scrolls to the
                // bottom so that state can be cleared.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    setIsBottom(LiveUnionFragment.this, callIsBottom(LiveUnionFragment.this, livePubRv));
                    if (readIsBottom(LiveUnionFragment.this) && pubUnreadTv.getVisibility() == View.VISIBLE) {//说明移动到最后一条了
                        callScrollToBottom(LiveUnionFragment.this, true);
                    }
                }
            }
        });


        // 观众列表
        liveAudienceRv.setLayoutManager(new LinearLayoutManager(mHost, LinearLayoutManager.HORIZONTAL, false));

        liveAudienceRv.setAdapter(mAudienceAdapter);

        loveLikeLayoutReal.init();

        // 初始化动画的资源加载器
        initLiveResourceAdapter();
        //初始化svgaPlayer
        initSVGAParser();


        // The contribution rank entry is hidden when the remote config flag is set.
        if (HideConfigUtil.Companion.getInstance().getUnionContributeInfoVal()) {
            liveContributionRankTv.setVisibility(View.GONE);
        }

        redPacketState.setOnClick(vo -> handleRedPacketStateClick(vo));
        redPacketFloatView.setOnClick(vo -> handleRedPacketFloatClick(vo));
        // The state view's change callback and the rain click are only wired when the rain view
        // exists.
        if (redPacketRain != null) {
            redPacketState.setOnChange(vo -> handleRedPacketStateChange(vo));
            redPacketRain.setOnClick(vo -> handleRedPacketRainClick(vo));
        }
        ExtKt.setTypefaceDIN(tvChatUnreadCount);
        ExtKt.setTypefaceDIN(liveAudienceTv);

        acivTrueLove.setVisibility(View.VISIBLE);
        acivTrueLove.setImageResource(R.mipmap.ic_status_true_love_show);
        //link voice manager
        linkVoiceSelfManagerAdapter = new ULiveLinkVoiceAdapter();
        linkVoiceTargetManagerAdapter = new ULiveLinkVoiceAdapter(true);
        linkVoiceSelfAdapter = new ULiveLinkVoiceAdapter(false, R.layout.live_item_link_voice_selfuser_wrapper, 1);
        linkVoiceSelfPKAdapter = new ULiveLinkVoiceAdapter(false, R.layout.live_item_link_voice_selfuser_wrapper, 1);
        linkVoiceTargetPKAdapter = new ULiveLinkVoiceAdapter(false, R.layout.live_item_link_voice_selfuser_wrapper, 2);

        initLinkVoiceRV(linkVoiceSelfManagerAdapter, rvLinkVoiceSelfManager);
        initLinkVoiceRV(linkVoiceTargetManagerAdapter, rvLinkVoiceTargetManager);
        initLinkVoiceRV(linkVoiceSelfAdapter, rvLinkVoiceSelf);
        initLinkVoiceRV(linkVoiceSelfPKAdapter, rvLinkVoiceSelfPK);
        initLinkVoiceRV(linkVoiceTargetPKAdapter, rvLinkVoiceTargetPK);

        // Stored in a field before being added, so onDestroy can remove the same instance.
        targetLinkVoiceListener = (lightLinkVoiceWindows) -> handleTargetLinkVoice(lightLinkVoiceWindows);

        LiveUnionLinkerManager.HolderInstance.INSTANCE.getLinkVoiceTargetListenerList().add(targetLinkVoiceListener);

        // Assigns unionRoomModeListener; it must run before the add below, or null would be
        // registered. The same holds for initTargetManagerListener and
        // initCrossFightModuleListener.
        initUnionModeListener();

        LiveUnionManager.HolderInstance.INSTANCE.getUnionRoomModeListener().add(unionRoomModeListener);

        initTargetManagerListener();
        LiveUnionLinkerManager.HolderInstance.INSTANCE.getTargetManagerListenerList().add(targetManagerListener);

        initCrossFightModuleListener();
        LiveUnionLinkerManager.HolderInstance.INSTANCE.getCrossFightModuleListenerList().add(crossFightModuleListener);

        // A room page state carrying only the live id, with zero for the other numeric fields and
        // no extra data.
        PageState pageState = new PageState(PageType.IN_ROOM,
                0L,
                0L,
                getLiveId(),
                0L,
                0,
                mHost,
                null);
        // The host is cast to AppCompatActivity, so this fragment must be hosted by one or a
        // ClassCastException follows.
        worldNoticeView = WorldNoticeDispatcher.INSTANCE.bindView((AppCompatActivity) mHost, pageState);

    }

    public void isBlack(boolean isBlack) {
        this.isBlack = isBlack;
    }

    public boolean isVoice() {
        return this.isVoice;
    }

    /**
     * Shows the current unread value at once instead of waiting for the observer's next change.
     */
    @Override
    public void loadData() {
        showUnreadCount(UnreadCountLiveData.getInstance().getValue());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAnchorVoiceListEvent(AnchorVoiceListEvent voiceListEvent) {
        // A voice-list user takes priority over the calling user; if both are null no dialog
        // opens.
        if (voiceListEvent.getVoiceUserList() != null) {
            showProfileDialog(voiceListEvent.getVoiceUserList().getUuid());
            return;
        }

        if (voiceListEvent.getCallingUser() != null) {
            showProfileDialog(voiceListEvent.getCallingUser().getUuid());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void lianMaiInviteAcceptEvent(CommonEvent<AgoraChannelToken> event) {
        // EventBus matches on the erased CommonEvent type, so every CommonEvent arrives here and
        // the type check filters out the other events.
        if (EventType.LiveLianMaiInviteAccept == event.getType()) {
            lianMaiInviteAcceptAfter(event.getData());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void matchStatus(SystemMatchEvent event) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

    }

    @Override
    public void onDestroy() {
        // Passing null removes every pending callback and message, so no queued work runs against
        // the destroyed fragment.
        if (commHandler != null) {
            commHandler.removeCallbacksAndMessages(null);
        }
        if (mGiftRefreshTimer != null) {
            mGiftRefreshTimer.cancel();
        }
        mGiftRefreshTimer = null;
        mNotNeedSetChronometerStop = false;
        // The card view is released once and set to null so that a second destroy skips it.
        if (mUnionCardView != null) {
            mUnionCardView.destory();
            mUnionCardView = null;
        }

        if (linkVoiceSelfManagerAdapter != null) {
            linkVoiceSelfManagerAdapter.destroyCountDownJob();
        }

        if (linkVoiceTargetManagerAdapter != null) {
            linkVoiceTargetManagerAdapter.destroyCountDownJob();
        }

        if (linkVoiceSelfAdapter != null) {
            linkVoiceSelfAdapter.destroyCountDownJob();
        }

        if (loveLikeView != null) {
            loveLikeView.clear();
        }

        // Removes the same listener instances added in initViews; without this, the singleton
        // managers would keep calling into the destroyed fragment.
        LiveUnionLinkerManager.HolderInstance.INSTANCE.getLinkVoiceTargetListenerList().remove(targetLinkVoiceListener);
        LiveUnionManager.HolderInstance.INSTANCE.getUnionRoomModeListener().remove(unionRoomModeListener);
        LiveUnionLinkerManager.HolderInstance.INSTANCE.getCrossFightModuleListenerList().remove(crossFightModuleListener);
        LiveUnionLinkerManager.HolderInstance.INSTANCE.getTargetManagerListenerList().remove(targetManagerListener);

        super.onDestroy();
    }
}
