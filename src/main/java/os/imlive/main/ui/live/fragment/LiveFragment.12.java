/*
 * Builds the overlay layer of a live room: the public chat list, the audience strip, gift
 * animations, red packet widgets, link-voice windows and the world notice view. initVariables
 * reads the anchor from saved state or arguments and decides the role: a missing anchor means this
 * side is broadcasting. It also gets the view models, creates the chat and audience adapters and
 * observes the shared state LiveData. initViews then attaches those adapters to the bound views
 * and registers listeners in the LiveLinkerManager lists, so it depends on initVariables having
 * run first. hide() later shrinks the floating widgets into their mini form.
 */
package os.imlive.main.ui.live.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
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

import os.imlive.framework.utils.GlideLoader;
import os.imlive.framework.utils.LogUtil;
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
import os.imlive.main.data.model.event.CommonEvent;
import os.imlive.main.data.model.event.EventType;
import os.imlive.main.data.model.manager.IMStateLiveData;
import os.imlive.main.data.model.manager.LivePlayerStateLiveData;
import os.imlive.main.data.model.manager.LivePushStateLiveData;
import os.imlive.main.data.model.manager.UnreadCountLiveData;
import os.imlive.main.kt.ExtKt;
import os.imlive.main.ui.PageRouter;
import os.imlive.main.ui.base.BaseFragment;
import os.imlive.main.ui.dynamic.vm.MixFightVM;
import os.imlive.main.ui.live.adapter.LiveLinkVoiceAdapter;
import os.imlive.main.ui.live.adapter.SimpleAudienceAdapter;
import os.imlive.main.ui.live.adapter.ULiveLinkVoiceAdapter;
import os.imlive.main.ui.live.manager.LiveLinkerManager;
import os.imlive.main.ui.live.view.EntryCarView;
import os.imlive.main.ui.live.view.EntrySlideView;
import os.imlive.main.ui.live.widget.ActivityCountdownView;
import os.imlive.main.ui.live.widget.FloatGroupView;
import os.imlive.main.ui.live.widget.GiftAnimationItemView;
import os.imlive.main.ui.live.widget.GiftAnimationOperation;
import os.imlive.main.ui.live.widget.GiftFloatLayout;
import os.imlive.main.ui.live.widget.GlobalBarrage;
import os.imlive.main.ui.live.widget.LiveActivityBannerView;
import os.imlive.main.ui.live.widget.LiveRedPacketRainView;
import os.imlive.main.ui.live.widget.LiveRedPacketStateView;
import os.imlive.main.ui.live.widget.RedPacketFloatView;
import os.imlive.main.ui.live.widget.VotingFloatView;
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
import os.imlive.main.vm.CooperationViewModel;
import os.imlive.main.vm.GiftViewModel;
import os.imlive.main.vm.LiveViewModel;
import os.imlive.main.vm.MiscViewModel;
import os.imlive.main.vm.PKViewModel;
import os.imlive.main.vm.RelationViewModel;
import os.imlive.main.vm.SharedLiveViewModel;
import os.imlive.main.vm.UserViewModel;

/**
 * Fields marked with BindView are filled from the inflated layout; the plain fields are set in
 * initVariables or initViews, or stay null, which is why hide() null-checks them.
 */
public class LiveFragment extends BaseFragment {

    private static final String TAG = LiveFragment.class.getSimpleName();

    /**
     * This view and giftAnimationItemView2 are passed together to GiftAnimationOperation, along
     * with the two reward containers.
     */
    @BindView
    GiftAnimationItemView giftAnimationItemView1;

    @BindView
    GiftAnimationItemView giftAnimationItemView2;

    @BindView
    TextView liveAudienceTv;

    @BindView
    RecyclerView liveAudienceRv;

    @BindView
    androidx.appcompat.widget.AppCompatTextView liveReconnectTv;

    /**
     * Public chat list; its layout manager stacks from the end, so the newest messages sit at the
     * bottom.
     */
    @BindView
    RecyclerView livePubRv;

    /**
     * Unread badge for the chat list; the scroll listener checks whether it is visible to decide
     * if it should jump back to the bottom.
     */
    @BindView
    TextView pubUnreadTv;

    /**
     * Not bound from the layout: WorldNoticeDispatcher assigns it at the end of initViews, so it
     * is null before that.
     */
    WorldNoticeView worldNoticeView;

    @BindView
    GlobalBarrage globalBarrage;

    @BindView
    TextView tvChatUnreadCount;

    @BindView
    LiveRedPacketRainView redPacketRain;

    @BindView
    LiveRedPacketStateView redPacketState;

    @BindView
    FrameLayout giftRewardAnimationRl;

    @BindView
    FrameLayout giftRewardWebpRl;

    @BindView
    GiftFloatLayout giftFloatLayout;

    @BindView
    LoveLikeLayout loveLikeLayoutReal;

    /**
     * The four link-voice lists each get their own adapter in initViews through initLinkVoiceRV.
     */
    @BindView
    RecyclerView rvLinkVoiceSelfScuffle;

    @BindView
    RecyclerView rvLinkVoiceSelf;

    @BindView
    RecyclerView rvLinkVoiceTarget;

    @BindView
    RecyclerView rvLinkVoiceTargetManager;

    /**
     * Set INVISIBLE rather than GONE when the guard entrance is hidden, so it still takes up its
     * layout space.
     */
    @BindView
    FrameLayout rlyGuard;

    /**
     * Hidden with GONE when the contribution entrance config flag is set.
     */
    @BindView
    ConstraintLayout LlContributionRank;

    @BindView
    AppCompatTextView liveContributionRankTv; // 是否屏蔽 人气值

    @BindView
    EntrySlideView entrySlideView;

    @BindView
    EntryCarView entryCarView;

    @BindView
    AppCompatImageView sdvTrueLove;

    @BindView
    LiveActivityBannerView liveActivityBanner;

    /**
     * Root overlay container; hide() removes it from layout with GONE.
     */
    @BindView
    ConstraintLayout mFlParent;

    private SimpleAudienceAdapter mAudienceAdapter;
    private PubAdapter mPubAdapter;
    private FragmentActivity mHost;
    /**
     * Null when no "anchor" parcelable arrived; the fragment then treats the current user as the
     * broadcaster.
     */
    private Anchor mAnchor;
    private LinearLayoutManager mPubLayoutManager;

    private UserViewModel mUserViewModel;
    private RelationViewModel mRelationViewModel;
    private PKViewModel mPKViewModel;
    private SharedLiveViewModel sharedLiveViewModel;
    private LiveViewModel mLiveViewModel;
    private MiscViewModel mMiscViewModel;
    private CooperationViewModel mCooperationViewModel;

    /**
     * Derived only from mAnchor == null, and must be set before the adapters that receive it are
     * built.
     */
    private boolean isAnchor;
    /**
     * Read only when the bundle contains "anchorList"; position is read in the same step and
     * defaults to 0.
     */
    private ArrayList<AnchorSlide> anchorList;
    private int position;

    /**
     * Comes from the "function" bundle key, with 0 when the key is absent.
     */
    private int function;
    private boolean isVoice;
    /**
     * Changed only through isBlack(boolean).
     */
    private boolean isBlack = false;

    private GiftAnimationOperation giftAnimationOperation;


    //hot value
    long hotValue;

    /**
     * Created in initViews; hide() tolerates the null that it holds before then.
     */
    private RedPacketFloatView redPacketFloatView = null;


    //PK
    private MixFightVM mMixFightVM = null;


    /**
     * Puts the room overlay into mini mode. The root is hidden and each floating widget gets its
     * mini call. Every reference is null-checked because these fields stay null until their views
     * exist. changeFloatWebVisible(false) is the only unconditional step.
     */
    public void hide() {
        if (mFlParent != null) {
            mFlParent.setVisibility(View.GONE);
        }
        if (mActivityCountdownView != null) {
            mActivityCountdownView.liveMini();
        }

        if (mVotingFloatView != null) {
            mVotingFloatView.liveMini();
        }

        if (floatGroupView != null) {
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


    // event

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void lianMaiInviteAcceptEvent(CommonEvent<AgoraChannelToken> event) {
        if (EventType.LiveLianMaiInviteAccept == event.getType()) {
            lianMaiInviteAcceptAfter(event.getData());
        }
    }

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        Bundle arg = getArguments();
        LogUtil.logVerboseTagged(TAG, ">>> " + this.getClass().getName() + " Lifecycle : " + "initVariables" + ", savedInstanceState = " + savedInstanceState + ", arguments = " + arg);

        EventBus.getDefault().p(this);
        // The host activity is used as the ViewModelProvider owner below, so those view models are
        // shared across the activity.
        mHost = getActivity();
        // Saved state takes priority over arguments. After recreation, the anchor, function and
        // list values come only from the saved bundle, and arguments are ignored even if they hold
        // other values.
        Bundle bundle = savedInstanceState == null ? arg : savedInstanceState;
        if (bundle != null) {
            Anchor anchor = bundle.getParcelable("anchor");
            if (anchor != null) {
                mAnchor = anchor;
                if (anchor.getLive() != null) {
                    hotValue = anchor.getLive().getHotValue();
                }
            }

            function = bundle.getInt("function", 0);

            // With an anchor that has live info, only the PK and cooperation flags are logged;
            // otherwise the shared link manager is reset to LIVE_NORMAL.
            if (mAnchor != null && mAnchor.getLive() != null) {
                LogUtil.logErrorTagged(TAG, "mAnchor.getLive().isPk() = " + mAnchor.getLive().isPk() + ", mAnchor.getLive().isCooperate() = " + mAnchor.getLive().isCooperate() + ", mAnchor.getLive().isDuringModuleFight() = " + mAnchor.getLive().isDuringModuleFight() + ", mAnchor.getLive().isDuringModuleScuffle() = " + mAnchor.getLive().isDuringModuleScuffle());
            } else {
                LiveLinkerManager.Companion.getInstance().setMode(UnionRoomMode.LIVE_NORMAL);
            }

            if (bundle.get("anchorList") != null) {
                anchorList = bundle.getParcelableArrayList("anchorList");
                position = bundle.getInt("position", 0);
            }
        }

        initHandler();

        // Example: an audience fragment opened with an anchor gets false; a broadcaster fragment
        // without one gets true.
        isAnchor = ((mAnchor == null) ? true : false);
        // The shared manager receives the same anchor, possibly null, so its state follows this
        // fragment's role.
        LiveLinkerManager.Companion.getInstance().setAnchor(mAnchor);

        mAudienceAdapter = new SimpleAudienceAdapter(mHost);
        mAudienceAdapter.setOnItemClickListener((adapter, view, i) -> onAudienceItemClick(adapter, view, i));

        //联麦
        linkVoiceSpeakingMap = new HashMap<>();

        sharedLiveViewModel = new ViewModelProvider(mHost).get(SharedLiveViewModel.class);

        mLiveViewModel = new ViewModelProvider(mHost).get(LiveViewModel.class);
        // Observed with this fragment as lifecycle owner, so updates stop when the fragment is
        // destroyed.
        mLiveViewModel.getLiveOnLiveData().observe(this, this::onLiveOnDataChanged);
        mLiveViewModel.getStringListData().observe(this, new Observer<List<String>>() {
            @Override
            public void onChanged(List<String> strings) {
                // 判断list是否有数据
                if (strings != null && !strings.isEmpty()) {
                    HawkListUtil.getInstance().jump();
                }
            }
        });

        // Relation, PK and user view models are fragment-scoped, unlike the activity-scoped ones
        // around them.
        mRelationViewModel = new ViewModelProvider(this).get(RelationViewModel.class);

        mPubAdapter = new PubAdapter(mHost);
        // Depends on isAnchor having been computed above.
        mPubAdapter.setAnchor(isAnchor);
        mPubAdapter.setListOperationListener(new PubAdapter.ListOperationListener() {
            @Override
            public void addMsgSuccess() {
                LiveFragment.callGoBottom(LiveFragment.this);
            }

            @Override
            public void follow(PayloadWrapper payloadWrapper) {
                LiveFragment.callFollowAnchor(LiveFragment.this);
            }

            @Override
            public void guideClick(PayloadType type) {
                // Only the four activation guide types are handled; any other type is ignored.
                switch (type) {
                    case LIVE_USER_ACTIVATION_GREET:
                        //打招呼
                        LiveFragment.invokeShowLiveMsgDialog(LiveFragment.this);
                        break;
                    case LIVE_USER_ACTIVATION_VIP:
                        //vip
                        LiveFragment.getHost(LiveFragment.this).startActivity(new Intent(getActivity(), VipActivity.class));
                        break;
                    case LIVE_USER_ACTIVATION_GUARD:
                        //守护
                        LiveFragment.invokeShowGuardListDialog(LiveFragment.this);
                        MobAgent.pushClickProfileGuardEntrance(LiveFragment.getHost(LiveFragment.this));
                        break;
                    case LIVE_USER_ACTIVATION_LOVE:
                        getTrueLoveUrl();
                        break;
                }
            }

            @Override
            public void showGift() {
                LiveFragment.callSendGiftToAnchor(LiveFragment.this);
            }

            @Override
            public void showPKDialog(LivePKInvite invite) {

            }
        });

        mPubAdapter.setListener(this::onPubUserClick);
        mPubAdapter.setOnTextClickListener(new PubAdapter.OnTextClickListener() {
            @Override
            public void onTextClick(String str, PayloadType payloadType) {
                // Routing by type: luck gift bulletins go to the gift path with false. Guard
                // purchase bulletins do nothing for the broadcaster. Every other case jumps to str
                // through PageRouter and then logs stats for a few types. Example:
                // LIVE_ANCHOR_TASK_BLIND_BOX_BULLETIN with an empty str still jumps but logs
                // nothing.
                if (payloadType == PayloadType.LIVE_LUCK_GIFT_BULLETIN) {
                    LiveFragment.callIsToLiveGift(LiveFragment.this, str, false);
                } else if (payloadType != PayloadType.LIVE_GUARD_BUY_BULLETIN || !LiveFragment.getIsAnchor(LiveFragment.this)) {
                    PageRouter.jump(getActivity(), str);
                    if (payloadType == PayloadType.LIVE_WINNING_BULLETIN) {
                        MobAgent.pushRoomWinningNotice(LiveFragment.getHost(LiveFragment.this));
                    } else if (payloadType == PayloadType.LIVE_LUCK_STAR_BULLETIN) {
                        MobAgent.pushClickRoomLuckyStarNotice(LiveFragment.getHost(LiveFragment.this));
                    } else if (payloadType == PayloadType.LIVE_ANCHOR_TASK_BLIND_BOX_BULLETIN && !TextUtils.isEmpty(str)) {
                        MobAgent.pushClickPublicScreenBlindBoxJoin(LiveFragment.getHost(LiveFragment.this));
                    }
                }
            }

            @Override
            public void onSeeRedPacketReward(long packetId) {
                //查看领取
                LiveFragment.openRedPacketResultListDialog(LiveFragment.this, packetId, false);

                MobAgent.pushClickScreenRoomRedPacketList(LiveFragment.getHost(LiveFragment.this));
            }
        });

        // The observed count is cast to int before display.
        UnreadCountLiveData.getInstance().observe(this, unreadCount -> {
            showUnreadCount((int) unreadCount);
        });

        // Only one role-specific stream is observed: the push state for the broadcaster, the
        // player state for the audience.
        if (mAnchor == null) {
            LivePushStateLiveData.getInstance().observe(this, livePushState -> {
                onLivePushStateChanged(livePushState);
            });
        } else {
            LivePlayerStateLiveData.getInstance().observe(this, livePlayerState -> {
                onLivePlayerStateChanged(livePlayerState);
            });
        }

        // IM connection state is observed for both roles.
        IMStateLiveData.getInstance().observe(this, imState -> {
            onIMStateChanged(imState);
        });

        mPKViewModel = new ViewModelProvider(this).get(PKViewModel.class);
        mUserViewModel = new ViewModelProvider(this).get(UserViewModel.class);

        // The context must be set before getList() is read on the next line.
        HawkListUtil.getInstance().setContext(this);
        mLiveViewModel.setStringListData(HawkListUtil.getInstance().getList());
        mMiscViewModel = new ViewModelProvider(mHost).get(MiscViewModel.class);
        mCooperationViewModel = new ViewModelProvider(mHost).get(CooperationViewModel.class);
        mMixFightVM = new ViewModelProvider(mHost).get(MixFightVM.class);

        GiftViewModel vm = new ViewModelProvider(mHost).get(GiftViewModel.class);
        vm.bag(money -> {
            return null;
        });
    }


    @Override
    public void initViews(View view) {
        // The first setup step in the view phase; it needs the mHost and adapters prepared in
        // initVariables.
        getShareInfo();

        // Created in code, not bound. Along with the activity banner it joins the slide view's
        // ignored views when a slide view exists.
        redPacketFloatView = new RedPacketFloatView(mHost);
        if (getSlideView() != null) {
            getSlideView().addIgnoredView(redPacketFloatView);
            getSlideView().addIgnoredView(liveActivityBanner);
        }

        giftFloatLayout.setOnUserClickTypeListener(new GiftFloatLayout.OnUserClickTypeListener() {
            @Override
            public void onUserClickType() {
                MobAgent.pushRoomWinningBubble(LiveFragment.getHost(LiveFragment.this));
            }

            @Override
            public void onUserClickType(String payloadType) {
                LiveFragment.callIsToLiveGift(LiveFragment.this, payloadType, true);
            }

            @Override
            public void onUserClickPoPoUrl(String url) {
                // URL bubbles open a page only for the audience side.
                if (!LiveFragment.getIsAnchor(LiveFragment.this)) {
                    PageRouter.jump(LiveFragment.getHost(LiveFragment.this), url);
                }
            }

            @Override
            public void onClickPayloadType(PayloadType payloadType) {
                if (PayloadType.LIVE_LUCK_STAR_SLIDE == payloadType) {
                    MobAgent.pushClickRoomLuckyStarBubble(getActivity());
                }
            }
        });

        giftFloatLayout.setOnGiftFloatClickListener(s -> onGiftFloatClick(s));

        // Needs both item views and both reward containers bound, so it must run after view
        // binding.
        giftAnimationOperation = new GiftAnimationOperation(giftAnimationItemView1, giftAnimationItemView2, mHost, giftRewardAnimationRl, giftRewardWebpRl);

        liveReconnectTv.setSelected(true);

        globalBarrage.setEnterAnimActionListener(i -> onBarrageEnterAnim(i));

        globalBarrage.setOnBarrageClickListener(barrage -> onBarrageClick(barrage));

        // Chat divider: the line color with 2dp of vertical spacing, converted to pixels.
        int secondColor = getResources().getColor(R.color.line);
        int verticalSpace = DensityUtil.dp2px(2);
        mPubLayoutManager = new LinearLayoutManager(mHost);
        mPubLayoutManager.setStackFromEnd(true);
        livePubRv.setLayoutManager(mPubLayoutManager);

        // Item animations are turned off for the chat list.
        livePubRv.setItemAnimator(null);
        LinearItemDecoration decoration = new LinearItemDecoration(mHost, LinearLayoutManager.VERTICAL, verticalSpace, secondColor);
        livePubRv.addItemDecoration(decoration);
        livePubRv.setAdapter(mPubAdapter);
        livePubRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // When scrolling stops, the bottom flag is recomputed. If the user landed at the
                // bottom while the unread badge shows, the list is scrolled to the bottom with
                // true so the pending messages are shown.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    LiveFragment.setBottom(LiveFragment.this, LiveFragment.callIsBottom(LiveFragment.this, livePubRv));
                    if (LiveFragment.getIsBottom(LiveFragment.this) && pubUnreadTv.getVisibility() == View.VISIBLE) {
                        LiveFragment.callScrollToBottom(LiveFragment.this, true);
                    }
                }
            }
        });


        // The audience strip scrolls horizontally and uses the adapter created in initVariables.
        liveAudienceRv.setLayoutManager(new LinearLayoutManager(mHost, LinearLayoutManager.HORIZONTAL, false));
        liveAudienceRv.setAdapter(mAudienceAdapter);

        loveLikeLayoutReal.init();

        initLiveResourceAdapter();

        initHotKeyAdapter();

        initSVGAParser();

        // Each config flag hides one entrance independently; with no flags set, all three stay
        // visible.
        if (HideConfigUtil.Companion.getInstance().getLiveContributeEntrance()) {
            LlContributionRank.setVisibility(View.GONE);
        }
        if (HideConfigUtil.Companion.getInstance().getLiveGuardEntrance()) {
            rlyGuard.setVisibility(View.INVISIBLE);
        }
        if (HideConfigUtil.Companion.getInstance().getLiveContributeVal()) {
            liveContributionRankTv.setVisibility(View.GONE);
        }

        redPacketState.setOnClick(vo -> onRedPacketStateClick(vo));

        redPacketState.setOnChange(vo -> onRedPacketStateChange(vo));

        redPacketFloatView.setOnClick(vo -> onRedPacketFloatClick(vo));

        // Unlike the other red packet views, the rain view is null-checked before its click
        // handler is set.
        if (redPacketRain != null) {
            redPacketRain.setOnClick(vo -> onRedPacketRainClick(vo));
        }

        ExtKt.setTypefaceDIN(tvChatUnreadCount);
        ExtKt.setTypefaceDIN(liveAudienceTv);

        GlideLoader.loadWebpFrames(getContext(), "file:///android_asset/true_love_live_bottom.webp", sdvTrueLove);

        // The self and target adapters take the role from isAnchor, and the target one gets an
        // extra true; the two U-variant adapters take their own arguments.
        linkVoiceSelfAdapter = new LiveLinkVoiceAdapter(isAnchor);
        linkVoiceSelfScuffleAdapter = new ULiveLinkVoiceAdapter(false, 2131493502, 1);
        linkVoiceTargetAdapter = new LiveLinkVoiceAdapter(isAnchor,true);
        linkVoiceTargetManagerAdapter = new ULiveLinkVoiceAdapter(true);

        initLinkVoiceRV(linkVoiceSelfAdapter, rvLinkVoiceSelf);
        initLinkVoiceRV(linkVoiceSelfScuffleAdapter, rvLinkVoiceSelfScuffle);
        initLinkVoiceRV(linkVoiceTargetAdapter, rvLinkVoiceTarget);
        initLinkVoiceRV(linkVoiceTargetManagerAdapter, rvLinkVoiceTargetManager);

        // Held in a field so the same function object that goes into the manager's list can be
        // referred to again. While registered, the singleton keeps this fragment reachable through
        // the lambda.
        targetLinkVoiceListener = list -> onTargetLinkVoiceChanged(list);

        LiveLinkerManager.HolderInstance.INSTANCE.getLinkVoiceTargetListenerList().add(targetLinkVoiceListener);

        // Sets unionRoomModeListener; without this call, a null would be added to the manager's
        // list on the next line.
        initLiveRoomModeListener();

        LiveLinkerManager.HolderInstance.INSTANCE.getUnionRoomModeListener().add(unionRoomModeListener);

        // Likewise fills targetManagerListener before it is registered.
        initTargetManagerListener();

        LiveLinkerManager.HolderInstance.INSTANCE.getTargetManagerListenerList().add(targetManagerListener);

        // Fills crossFightModuleListener before it is registered.
        initCrossFightModuleListener();

        LiveLinkerManager.HolderInstance.INSTANCE.getCrossFightModuleListenerList().add(crossFightModuleListener);

        // Describes this page as IN_ROOM with the live id and anchor uid, and zero for the other
        // numeric slots. The dispatcher returns the notice view, which needs the host to be an
        // AppCompatActivity for the cast.
        PageState pageState = new PageState(PageType.IN_ROOM, getLiveId(), getAnchorUid(), 0L, 0L, 0, mHost, null);
        worldNoticeView = WorldNoticeDispatcher.INSTANCE.bindView((AppCompatActivity) mHost, pageState);
    }

    /**
     * Only stores the flag; nothing else in this class reacts to the change here.
     */
    public void isBlack(boolean isBlack) {
        this.isBlack = isBlack;
    }

    public boolean isVoice() {
        return isVoice;
    }

    //联麦逻辑
    private LiveLinkVoiceAdapter linkVoiceSelfAdapter;
    private ULiveLinkVoiceAdapter linkVoiceSelfScuffleAdapter;
    private LiveLinkVoiceAdapter linkVoiceTargetAdapter;
    private ULiveLinkVoiceAdapter linkVoiceTargetManagerAdapter;
    /**
     * Each listener is built by its init method and added to a LiveLinkerManager list in
     * initViews.
     */
    private Function1<UnionRoomMode, Unit> unionRoomModeListener;
    private Function1<List<LinkVoiceWindow>, Unit> targetLinkVoiceListener;
    private Function1<CrossFightModule, Unit> crossFightModuleListener;
    private Function1<LinkVoiceWindow, Unit> targetManagerListener;

    /**
     * Created in initVariables, so it is non-null by the time any view setup runs.
     */
    private HashMap<Long, Integer> linkVoiceSpeakingMap;


    /**
     * These floating views are null-checked in hide() and stay null until assigned.
     */
    private ActivityCountdownView mActivityCountdownView;
    private VotingFloatView mVotingFloatView;
    private FloatGroupView floatGroupView;

}
