package os.imlive.main.ui.live.fragment;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.Px;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import os.imlive.framework.utils.LogUtil;
import os.imlive.main.R;
import os.imlive.main.data.im.payload.PayloadType;
import os.imlive.main.data.im.payload.PayloadWrapper;
import os.imlive.main.data.im.payload.live.LivePKInvite;
import os.imlive.main.data.model.Anchor;
import os.imlive.main.data.model.event.CommonEvent;
import os.imlive.main.data.model.event.EventType;
import os.imlive.main.data.model.event.MoreWebLayoutJSInvokeEvent;
import os.imlive.main.data.model.manager.IMStateLiveData;
import os.imlive.main.data.model.manager.LivePlayerStateLiveData;
import os.imlive.main.data.model.manager.LivePushStateLiveData;
import os.imlive.main.data.model.manager.UnreadCountLiveData;
import os.imlive.main.kt.ExtKt;
import os.imlive.main.ui.PageRouter;
import os.imlive.main.ui.base.BaseFragment;
import os.imlive.main.ui.live.adapter.RoomSimpleAudienceAdapter;
import os.imlive.main.ui.live.dialog.AnchorUserMoreWebLayout;
import os.imlive.main.ui.live.manager.LiveVoiceManager;
import os.imlive.main.ui.live.widget.GlobalBarrage;
import os.imlive.main.ui.live.widget.LiveRedPacketRainView;
import os.imlive.main.ui.live.widget.LiveRedPacketStateView;
import os.imlive.main.ui.live.widget.RankBannerView;
import os.imlive.main.ui.live.widget.RedPacketFloatView;
import os.imlive.main.ui.live.widget.RoomGiftAnimationItemView;
import os.imlive.main.ui.live.widget.RoomGiftAnimationOperation;
import os.imlive.main.ui.live.widget.RoomGiftFloatLayout;
import os.imlive.main.ui.live.widget.voice.LiveVoiceLinkerBottomMenuView;
import os.imlive.main.ui.me.info.activity.VipActivity;
import os.imlive.main.ui.pub.PubAdapter;
import os.imlive.main.ui.widget.LinearItemDecoration;
import os.imlive.main.util.DateUtil;
import os.imlive.main.util.DensityUtil;
import os.imlive.main.util.HawkListUtil;
import os.imlive.main.util.MobAgent;
import os.imlive.main.vm.GiftViewModel;
import os.imlive.main.vm.LiveViewModel;
import os.imlive.main.vm.MiscViewModel;
import os.imlive.main.vm.RelaxGameVM;
import os.imlive.main.vm.RoomCrossFightVM;
import os.imlive.main.vm.RoomViewModel;
import os.imlive.main.vm.UserViewModel;

public class LiveVoiceRoomFragment extends BaseFragment {

    @BindView
    RecyclerView livePubRv;
    @BindView
    RecyclerView liveAudienceRv;
    @BindView
    TextView liveAudienceTv;
    @BindView
    GlobalBarrage globalBarrage;
    @BindView
    TextView pubUnreadTv;
    @BindView
    LiveVoiceLinkerBottomMenuView linkerButtonMenuView;
    @BindView
    AppCompatImageView acivTrueLove;
    @BindView
    LiveRedPacketStateView redPacketState;
    @BindView
    LiveRedPacketRainView redPacketRain;
    @BindView
    RoomGiftAnimationItemView roomGiftAnimationItemView1;
    @BindView
    RoomGiftAnimationItemView roomGiftAnimationItemView2;
    @BindView
    RankBannerView mRankBannerView;
    @BindView
    ImageView tvVoiceRoomSetting;
    private AppCompatActivity mHost;
    private Anchor mAnchor;
    private boolean isAnchor;
    private LinearLayoutManager mPubLayoutManager;

    private PubAdapter mPubAdapter;
    private RoomSimpleAudienceAdapter mAudienceAdapter;

    private int function;
    private RedPacketFloatView redPacketFloatView = null;
    @BindView
    AppCompatTextView liveReconnectTv;
    @BindView
    FrameLayout giftRewardWebpRl;
    @BindView
    TextView tvChatUnreadCount;
    @BindView
    RoomGiftFloatLayout giftFloatLayout;
    private AnchorUserMoreWebLayout mAnchorUserMoreWebLayout;
    private boolean honourViewShow = false;
    private androidx.constraintlayout.widget.ConstraintLayout.LayoutParams giftAnimationItemView1LP = null;
    private androidx.constraintlayout.widget.ConstraintLayout.LayoutParams giftAnimationItemView2LP = null;
    private RoomGiftAnimationOperation giftAnimationOperation;
    private int mScreenHeight = 0;
    private int mScreenWidth = 0;
    private RoomViewModel mRoomViewModel = null;
    private RoomCrossFightVM mRoomCrossFightVM = null;
    private LiveViewModel mLiveViewModel;
    private int height1;
    private MiscViewModel mMiscViewModel = null;
    private RelaxGameVM relaxGameVM = null;
    private UserViewModel mUserViewModel;
    private Handler sampleHandler;
    private Runnable sampleRunnable;

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        Log.e("stepTag", "LiveVoiceRoomFragment initVariables " + DateUtil.getCurrentDate());
        EventBus.c().p(this);
        setupSampleProcessor();
        mHost = (AppCompatActivity) getActivity();
        Bundle bundle = getArguments();
        if (bundle != null) {
            mAnchor = bundle.getParcelable("anchor");
            function = bundle.getInt("function", 0);
        }

        initHandler();

        isAnchor = mAnchor == null;

        mAudienceAdapter = new RoomSimpleAudienceAdapter(mHost);
        mAudienceAdapter.setOnItemClickListener((adapter, view, position) -> onAudienceItemClick(adapter, view, position));

        mRoomViewModel = new ViewModelProvider(mHost).get(RoomViewModel.class);
        mRoomCrossFightVM = new ViewModelProvider(mHost).get(RoomCrossFightVM.class);

        mLiveViewModel = new ViewModelProvider(mHost).get(LiveViewModel.class);
        mLiveViewModel.getStringListData().observe(this, new Observer<List<String>>() {
            @Override
            public void onChanged(List<String> list) {
                if (!list.isEmpty()) {
                    HawkListUtil.getInstance().jump();
                }
            }
        });

        mPubAdapter = new PubAdapter(mHost);
        mPubAdapter.setAnchor(isAnchor);
        mPubAdapter.setListOperationListener(new PubAdapter.ListOperationListener() {

            @Override
            public void addMsgSuccess() {
                invokeGoBottom(LiveVoiceRoomFragment.this);
            }

            @Override
            public void follow(PayloadWrapper payloadWrapper) {
                if (!isFollowed(LiveVoiceRoomFragment.this))
                    invokeCollect(LiveVoiceRoomFragment.this, true, true, payloadWrapper);
            }

            @Override
            public void guideClick(PayloadType payloadType) {
                switch (payloadType) {
                    case LIVE_USER_ACTIVATION_LOVE: //真爱
                        getTrueLoveUrl();
                        break;
                    case LIVE_USER_ACTIVATION_GUARD://守护
                        invokeShowGuardListDialog(LiveVoiceRoomFragment.this);
                        MobAgent.pushClickProfileGuardEntrance(getHost(LiveVoiceRoomFragment.this));
                        break;
                    case LIVE_USER_ACTIVATION_VIP://vip
                        getHost(LiveVoiceRoomFragment.this).startActivity(new Intent(getActivity(), VipActivity.class));
                        break;
                    case LIVE_USER_ACTIVATION_GREET://打招呼
                        // 直播间打招呼
                        invokeShowLiveMsgDialog(LiveVoiceRoomFragment.this);
                        break;
                }
            }

            @Override
            public void showGift() {
                invokeSendGiftToAnchor(LiveVoiceRoomFragment.this);
            }

            @Override
            public void showPKDialog(LivePKInvite livePKInvite) {
            }
        });
        mPubAdapter.setListener(id -> onPubItemId(id));
        mPubAdapter.setOnTextClickListener(new PubAdapter.OnTextClickListener() {
            @Override
            public void onTextClick(String url, PayloadType type) {
                if (type == PayloadType.LIVE_LUCK_GIFT_BULLETIN) {
                    invokeIsToLiveGift(LiveVoiceRoomFragment.this, url, false);
                } else if (type == PayloadType.LIVE_GUARD_BUY_BULLETIN && isAnchor(LiveVoiceRoomFragment.this)) {
                    //主播不跳转
                } else {
                    PageRouter.jump(getActivity(), url);

                    if (type == PayloadType.ROOM_WINNING_BULLETIN) {
                        MobAgent.pushRoomWinningNotice(getHost(LiveVoiceRoomFragment.this));
                    } else if (type == PayloadType.LIVE_LUCK_STAR_BULLETIN) {//幸运星公屏消息点击量
                        MobAgent.pushClickRoomLuckyStarNotice(getHost(LiveVoiceRoomFragment.this));
                    } else if (type == PayloadType.LIVE_ANCHOR_TASK_BLIND_BOX_BULLETIN) {//公屏消息盲盒
                        if (!TextUtils.isEmpty(url)) {
                            MobAgent.pushClickPublicScreenBlindBoxJoin(getHost(LiveVoiceRoomFragment.this));
                        }
                    }
                }
            }

            @Override
            public void onSeeRedPacketReward(long redpackId) {
                invokeShowRedPacketResultListDialog(LiveVoiceRoomFragment.this, redpackId, false);
                MobAgent.pushClickScreenRoomRedPacketList(getHost(LiveVoiceRoomFragment.this));
            }
        });

        UnreadCountLiveData.getInstance().observe(this, count -> onUnreadCountChanged(count));

        if (mAnchor == null)
            LivePushStateLiveData.getInstance().observe(this, state -> onPushStateChanged(state));
        else
            LivePlayerStateLiveData.getInstance().observe(this, state -> onPlayerStateChanged(state));

        IMStateLiveData.getInstance().observe(this, s -> onImStateChanged(s));
        mUserViewModel = new ViewModelProvider(this).get(UserViewModel.class);

        HawkListUtil.getInstance().setContext(this);
        mLiveViewModel.setStringListData(HawkListUtil.getInstance().getList());

        mMiscViewModel = new ViewModelProvider(mHost).get(MiscViewModel.class);
        relaxGameVM = new ViewModelProvider(mHost).get(RelaxGameVM.class);
        GiftViewModel giftViewModel = new ViewModelProvider(mHost).get(GiftViewModel.class);
        giftViewModel.bag(it -> null);
    }

    @Override
    public void initViews(View view) {
        initLinkerViewLayoutParams();
        redPacketFloatView = new RedPacketFloatView(mHost);
        mScreenHeight = DensityUtil.getScreenHeight();
        mScreenWidth = DensityUtil.getScreenWidth();
        honourViewShow = true;
        initHonourRankView();
        mRankBannerView.updateView();
        giftFloatLayout.setOnUserClickTypeListener(new RoomGiftFloatLayout.OnUserClickTypeListener() {
            @Override
            public void onUserClickType(String url) {
                invokeIsToLiveGift(LiveVoiceRoomFragment.this, url, true);
            }

            @Override
            public void onUserClickType() {
                MobAgent.pushRoomWinningBubble(getHost(LiveVoiceRoomFragment.this));
            }

            @Override
            public void onUserClickPoPoUrl(String poPoUrl) {
                if (!isAnchor(LiveVoiceRoomFragment.this))
                    PageRouter.jump(getHost(LiveVoiceRoomFragment.this), poPoUrl);
            }

            @Override
            public void onClickPayloadType(PayloadType payloadType) {
                if (PayloadType.LIVE_LUCK_STAR_SLIDE == payloadType) {//上报幸运星漂浮点击量
                    MobAgent.pushClickRoomLuckyStarBubble(getActivity());
                }
            }
        });
        giftFloatLayout.setOnGiftFloatClickListener(url -> onGiftFloatClick(url));
        giftAnimationItemView1LP = (androidx.constraintlayout.widget.ConstraintLayout.LayoutParams) roomGiftAnimationItemView1.getLayoutParams();
        giftAnimationItemView2LP = (androidx.constraintlayout.widget.ConstraintLayout.LayoutParams) roomGiftAnimationItemView2.getLayoutParams();
        setGiftLayoutParams();
        giftAnimationOperation = new RoomGiftAnimationOperation(roomGiftAnimationItemView1, roomGiftAnimationItemView2, mHost, giftRewardWebpRl, height1);
        liveReconnectTv.setSelected(true);
        globalBarrage.setEnterAnimActionListener(height -> onBarrageEnterAnim(height));
        globalBarrage.setOnBarrageClickListener(barrage -> onBarrageClick(barrage));

        @ColorInt int color = getResources().getColor(R.color.color_f7f7f7);
        @Px int space = DensityUtil.dp2px(2);
        mPubLayoutManager = new LinearLayoutManager(mHost);
        mPubLayoutManager.setStackFromEnd(true);
        livePubRv.setLayoutManager(mPubLayoutManager);
        LinearItemDecoration decoration = new LinearItemDecoration(mHost, RecyclerView.VERTICAL, space, color);
        livePubRv.addItemDecoration(decoration);
        livePubRv.setItemAnimator(null);
        livePubRv.setAdapter(mPubAdapter);
        livePubRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    setIsBottom(LiveVoiceRoomFragment.this, invokeIsBottom(LiveVoiceRoomFragment.this, livePubRv));
                    if (isBottom2(LiveVoiceRoomFragment.this) && pubUnreadTv.getVisibility() == View.VISIBLE)
                        invokeScrollToBottom(LiveVoiceRoomFragment.this, true);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy < 0) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    if (layoutManager != null) {
                        int topPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
                        if (topPosition == 0) {
                            LiveVoiceRoomMessageFragment.Companion.get().loadMoreHistoryMessages();
                        }
                    }
                }
            }
        });

        liveAudienceRv.setLayoutManager(new LinearLayoutManager(mHost, RecyclerView.HORIZONTAL, false));
        liveAudienceRv.setAdapter(mAudienceAdapter);
        initLiveResourceAdapter();
        initSVGAParser();
        initKnock();
        redPacketState.setOnClick(vo -> onRedPacketStateClick(vo));
        redPacketFloatView.setOnClick(vo -> onRedPacketFloatClick(vo));
        if (redPacketRain != null) {
            redPacketState.setOnChange(vo -> onRedPacketStateChange(vo));
            redPacketRain.setOnClick(vo -> onRedPacketRainClick(vo));
        }
        ExtKt.setTypefaceDIN(tvChatUnreadCount);
        ExtKt.setTypefaceDIN(liveAudienceTv);

        linkerButtonMenuView.setVisibility(View.VISIBLE);
        acivTrueLove.setVisibility(View.VISIBLE);
        acivTrueLove.setImageResource(R.mipmap.bg_true_your_live);
        initFloatGroup();
        initFloatWeb();
    }

    @Override
    public void loadData() {
        showUnreadCount(UnreadCountLiveData.getInstance().getValue());
        initPlumFlowerRank();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void moreWebLayoutJSInvoke(MoreWebLayoutJSInvokeEvent event) {
        if (event == null) {
            return;
        }
        if (mAnchorUserMoreWebLayout == null) {
            return;
        }
        if (mHost == null) {
            return;
        }
        if (mHost.isFinishing() || mHost.isDestroyed()) {
            return;
        }

        mAnchorUserMoreWebLayout.getToolState(event.getType(), event.getState());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        initLinkerViewLayoutParams();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCrossFightPermissionEvent(CommonEvent<Long> event) {
        if (event.getType() == EventType.RoomCrossFightPermission) {
            if (tvVoiceRoomSetting != null) {
                tvVoiceRoomSetting.setVisibility(LiveVoiceManager.Companion.getInstance().isAdmin() ? View.VISIBLE : View.GONE);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCrossFightUpMicEvent(CommonEvent<Long> event) {
        if (event.getType() == EventType.RoomCrossFightUpMic) {
            LogUtil.logErrorTagged("channelMediaRelay", "receive EventType.RoomCrossFightUpMic");
            startChannelMediaRelay();
        }
    }

    @Override
    public void onDestroy() {
        destroy();
        HawkListUtil.getInstance().destroy();
        if (sampleHandler != null && sampleRunnable != null) {
            sampleHandler.removeCallbacks(sampleRunnable);
        }
        super.onDestroy();
    }

}
