package os.imlive.main.ui.live.fragment;
import android.net.Uri;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SizeUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import os.imlive.framework.utils.ImageUtils;
import os.imlive.framework.utils.ToastUtils;
import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.im.payload.PayloadWrapper;
import os.imlive.main.data.im.payload.live.LiveAudience;
import os.imlive.main.data.im.payload.live.LiveVoiceMike;
import os.imlive.main.data.im.payload.live.RoomGift;
import os.imlive.main.data.im.payload.live.TargetRoomSeatList;
import os.imlive.main.data.model.Anchor;
import os.imlive.main.data.model.LinkerMikeListChangeIM;
import os.imlive.main.data.model.LiveResourceInfo;
import os.imlive.main.data.model.LiveVoiceEntryData;
import os.imlive.main.data.model.RoomGiftSend;
import os.imlive.main.data.model.User;
import os.imlive.main.data.model.UserBase;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.ui.base.BaseFragment;
import os.imlive.main.ui.live.activity.LivePlayActivity;
import os.imlive.main.ui.live.adapter.RoomSimpleAudienceAdapter;
import os.imlive.main.ui.live.dialog.RoomSendGiftDialog;
import os.imlive.main.ui.live.manager.LiveVoiceLinkerManager;
import os.imlive.main.ui.live.manager.LiveVoiceManager;
import os.imlive.main.ui.live.widget.LiveActivityBannerView;
import os.imlive.main.ui.live.widget.LiveActivityNormalWishTaskView;
import os.imlive.main.ui.live.widget.RankBannerView;
import os.imlive.main.ui.live.widget.voice.VoiceLinkerItemBean;
import os.imlive.main.ui.live.widget.voice.WholeWheatExpressionAnim;
import os.imlive.main.ui.widget.dialog.CommDialog;
import os.imlive.main.util.CommonUtils;
import os.imlive.main.util.DateUtil;
import os.imlive.main.util.DensityUtil;
import os.imlive.main.util.HideConfigUtil;
import os.imlive.main.util.NumberFormater;
import os.imlive.main.vm.LiveViewModel;
import os.imlive.main.vm.MiscViewModel;
import os.imlive.main.vm.RoomCrossFightVM;
import os.imlive.main.vm.RoomViewModel;
import os.imlive.main.vm.UserViewModel;

import per.goweii.anylayer.overlay.OverlayLayer;

public class LiveVoiceRoomFragment extends BaseFragment {

    private long atTime;

    @BindView
    TextView pubUnreadTv;

    @BindView
    LiveActivityBannerView liveActivityBanner;

    @BindView
    TextView liveAudienceTv;
    @BindView
    RecyclerView rvFunctionList;

    @BindView
    RankBannerView mRankBannerView;

    View honourView;
    String title;
    private boolean isFirstCrossFightRank = true;
    private boolean honourViewShow = false;

    private boolean mIMConnectSucceed = true;

    //是否评论列表底部
    private boolean isBottom = true;
    //未读消息数
    private int pubUnreadCount;
    private boolean isAnchor;
    private OverlayLayer overlayLayer;
    private AppCompatActivity mHost;
    private long mAudienceCount;
    private LiveViewModel mLiveViewModel;
    private RoomViewModel mRoomViewModel = null;
    private RoomCrossFightVM mRoomCrossFightVM = null;
    private Anchor mAnchor;
    private LiveVoiceEntryData mLiveVoiceEntryData = null;
    private MiscViewModel mMiscViewModel = null;
    @BindView
    RecyclerView livePubRv;
    private UserBase userBase;
    private RoomSimpleAudienceAdapter mAudienceAdapter;
    private RoomSendGiftDialog sendGiftDialog;
    private CountDownTimer mExitLiveCountDownTimer;
    private CountDownTimer mGiftRefreshTimer;

    private List<LiveResourceInfo> mLiveResourceData;
    private boolean isNetControlOpen = false;

    private boolean isShowBanner = false;
    public LiveActivityNormalWishTaskView wishTaskView;
    private UserViewModel mUserViewModel;
    private final AtomicReference<LinkerMikeListChangeIM> dataForSample;
    private volatile boolean hasNewDataForSample;

    private void agoraMuteLocalVoice(LiveVoiceMike liveVoicePNMike) {
        if (liveVoicePNMike.getUuid() == UserManager.getInstance().getMyUid()) {
            switch (liveVoicePNMike.getType()) {
                case 1:
                case 2:
                    if (getActivity() instanceof LivePlayActivity) {
                    }
                    break;
                case 0:
                    if (getActivity() instanceof LivePlayActivity) {
                    }
                    break;
            }
            if (!TextUtils.isEmpty(liveVoicePNMike.getText()) && !isAnchor) {
                FloatingApplication.getInstance().showToast(liveVoicePNMike.getText());
            }
        }
    }

    private void audienceChanged(PayloadWrapper<LiveAudience> liveAudiencePN) {
        if (liveAudiencePN == null) {
            return;
        }
        LiveAudience bean = liveAudiencePN.getPayload();
        mAudienceCount = bean.getHotValue();
        if (liveAudienceTv != null) {
            liveAudienceTv.setText(NumberFormater.format(mAudienceCount, "E", "W"));
        }
        List audiences = bean.getAudiences();
        if (audiences != null) {
            if (audiences.size() > 3) {
                audiences = audiences.subList(0, 3);
            }
            Collections.reverse(audiences);
        }
        mAudienceAdapter.setList(audiences);
    }

    public static void accessShowGuardListDialog(LiveVoiceRoomFragment fragment) {
        fragment.showGuardListDialog();
    }

    private String buildShareContent(String anchorName, long anchorShortUid) {
        return "【content】性感主播在等你，一起来Lumo偶遇吧>"
                .replace("content", new StringBuffer().append(anchorName == null ? "" : anchorName).append("  ID：").append(anchorShortUid));
    }

    private void buyWishList(CommDialog dialog) {
        this.mLiveViewModel.buyWishList().observe(mHost, response -> {
            if (response.succeed()) {
                FloatingApplication.getInstance().showLongToast(response.getMsg());
                if (dialog != null) {
                    dialog.dismiss();
                }
            } else {
                FloatingApplication.getInstance().showToast(response.getMsg());
            }

        });
    }

    public static long accessAtTime(LiveVoiceRoomFragment fragment) {
        return fragment.atTime;
    }

    public static void accessShowLiveMsgDialog(LiveVoiceRoomFragment fragment) {
        fragment.showLiveMsgDialog();
    }

    private float calculateRedPacketY() {
        float y = 0;
        if (liveActivityBanner != null && liveActivityBanner.getVisibility() == View.VISIBLE) {
            y = liveActivityBanner.getHeight();
        }
        return y + SizeUtils.a(10);
    }

    private void cancelLineUp() {
        mRoomViewModel.linkerCancelSortMike(getUnRoomId(), 0)
                .observe(this, response -> {
                    if (response.succeed()) {
                        LiveVoiceLinkerManager.Companion.getInstance().setUserCurrState(0);
                    } else {
                        ToastUtils.showToast(response.getMsg());
                    }
                });
    }

    private void checkAndCreateWishTaskView() {
        if (wishTaskView == null) {
            wishTaskView = new LiveActivityNormalWishTaskView(mHost);
            createOverLayer();
        }
    }

    private void collect(boolean isCollect) {
        collect(isCollect, false, null);
    }

    private void config(WebSettings webSettings) {
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSupportZoom(false);
        webSettings.setDisplayZoomControls(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDatabaseEnabled(true);
        if (getActivity() != null && !getActivity().isFinishing()) {
            if (NetworkUtils.j()) {
                webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
            } else {
                webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            }
            webSettings.setAllowContentAccess(true);
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
    }

    private void configureCrossFightRankView() {
        // 关注点:判断当前是否初始化过跨房PK榜，如果没初始化就初始化，已经初始化就不用重复初始化
        if (isFirstCrossFightRank) {
            initCrossFightRankView();
            mRankBannerView.updateView();
            isFirstCrossFightRank = false;
        }
    }

    private void configureHonourView(LiveVoiceEntryData liveVoiceEntryData) {
        mRankBannerView.update(0, view -> {
            AppCompatTextView textView = view.findViewById(R.id.tv_honour);
            NumberFormater.formatLiveHonour(liveVoiceEntryData.getHotValueSum(), textView);
            return null;
        });
        //按隐藏配置处理榜单入口和荣誉值
        HideConfigUtil instance = HideConfigUtil.Companion.getInstance();
        if (instance.getRoomPopListEntrance()) {
            mRankBannerView.removeChildView(0);
            honourViewShow = false;
        }
        if (instance.getRoomContributeVal()) {
            honourView.findViewById(R.id.tv_honour).setVisibility(View.GONE);
        }
    }

    private void createGiftRefreshTime() {
        if (mGiftRefreshTimer != null) {
            mGiftRefreshTimer.cancel();
        }
        mGiftRefreshTimer = new CountDownTimer(500, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                if (livePubRv == null) {
                    return;
                }
                LiveVoiceRoomFragment.accessRefreshGiftMsg(LiveVoiceRoomFragment.this);
                LiveVoiceRoomFragment.accessCreateGiftRefreshTime(LiveVoiceRoomFragment.this);
            }
        };
        mGiftRefreshTimer.start();
    }

    private void createOverLayer() {
        if (overlayLayer == null) {
            overlayLayer = wishTaskView.createFloatView();
        }
    }

    public static AtomicReference accessDataForSample(LiveVoiceRoomFragment fragment) {
        return fragment.dataForSample;
    }

    public static void accessShowLiveTaskDialog(LiveVoiceRoomFragment fragment) {
        fragment.showLiveTaskDialog();
    }

    private void dealEffectConfig(boolean isInit) {
        if (mUserViewModel == null) {
            mUserViewModel = new ViewModelProvider(this).get(UserViewModel.class);
        }
        mUserViewModel.effectConfig().observe(this, response -> onEffectConfigLoaded(isInit, response));
    }

    public static boolean accessHasNewDataForSample(LiveVoiceRoomFragment fragment) {
        return fragment.hasNewDataForSample;
    }

    public static void accessShowMemberManageDialog(LiveVoiceRoomFragment fragment) {
        fragment.showMemberManageDialog();
    }

    private void entryNewLiveRoom(boolean isRun) {
        dealEffectConfig(isRun);
        mUserViewModel.fetchUserBaseInfo(getMyUid()).observe(this, response -> onUserBaseInfoLoaded(response));
    }

    public static boolean accessIsAnchor(LiveVoiceRoomFragment fragment) {
        return fragment.isAnchor;
    }

    public static void accessShowOpeningGuardDialog(LiveVoiceRoomFragment fragment) {
        fragment.showOpeningGuardDialog();
    }

    private void fetchCrossFightAgoraToken(@Nullable ArrayList<TargetRoomSeatList> targetRoomSeatList) {
        // 关注点: 记录当前的连麦状态
        LiveVoiceManager.Companion.getInstance().setCrossFightState(CrossFightState.BEGIN);
        LiveVoiceLinkerManager.Companion.getInstance().replaceTargetLinkerList(targetRoomSeatList);
        // 关注点: 开启跨房连麦
        startChannelMediaRelay();
    }

    private void fetchCrossFightBoard() {
        mRoomCrossFightVM.board(getUnRoomId(), crossFightBoardRsp -> onCrossFightBoardLoaded(crossFightBoardRsp));
    }

    private String fetchProfile() {
        if (userBase != null) {
            title = CommonUtils.getTitle(userBase.getVipLevel());
            return title;
        } else {
            return "";
        }
    }

    public static boolean accessIsBottom(LiveVoiceRoomFragment fragment) {
        return fragment.isBottom;
    }

    public static void accessShowRedPacketResultListDialog(LiveVoiceRoomFragment fragment, long id, boolean flag) {
        fragment.showRedPacketResultListDialog(id, flag);
    }

    private void getActivityNormalLuckBag() {
        mMiscViewModel.getActivityNormalLuckBag().observe(this, response -> onActivityNormalLuckBagLoaded(response));
    }

    private String getAnchorName() {
        String name = "";
        if (mAnchor == null) {
            User user = UserManager.getInstance().getUser();
            if (user != null) {
                name = user.getName();
            }
        } else {
            name = mAnchor.getUserBase().getName();
        }
        return name;
    }

    private long getAnchorShortUid() {
        long shortId = 0L;
        if (mAnchor == null) {
            User user = UserManager.getInstance().getUser();
            if (user != null) {
                shortId = user.getShortId();
            }
        } else {
            shortId = mAnchor.getUserBase().getShortId();
        }
        return shortId;
    }

    private String getCover() {
        String cover = "https://img.app.example/logo/40.png";
        if (mLiveVoiceEntryData != null && mLiveVoiceEntryData.getRoom() != null) {
            cover = mLiveVoiceEntryData.getRoom().getCoverUrl();
        }
        return cover;
    }

    @NonNull
    private WholeWheatExpressionAnim.ItemView getItemView(int[] drawableId, float elementSizeDp, String url, long time) {
        return new WholeWheatExpressionAnim.ItemView(
                ImageUtils.dpToPx(elementSizeDp),
                ImageUtils.dpToPx(elementSizeDp), url, drawableId, time == 0 ? 2000 : time);
    }

    private int getItemWidth(int position) {
        if (mLiveResourceData == null || mLiveResourceData.size() == 0) {
            return DensityUtil.dp2px2(42);
        }
        int width = rvFunctionList.getWidth();
        width = width / mLiveResourceData.size();
        int itemWidth = width * 13 / 21;
        if (position > 0) {
            return width * position + itemWidth;
        }
        return itemWidth;
    }

    private void getLinkerListInfo(long localSeatUserUid) {
        mRoomViewModel.getSeatUserInfo(localSeatUserUid).observe(mHost, response -> onLinkerListInfoLoaded(response));
    }

    private void getLiveAdvertisement() {
        mLiveViewModel.liveAdvertisement().observe(this, response -> onLiveAdvertisementLoaded(response));
    }

    private long getLiveId() {
        return getUnRoomId();
    }

    private void getLiveResourceList() {
        mRoomViewModel.getRoomResourceList(0).observe(this, response -> onLiveResourceListLoaded(response));
    }

    private void getShareInfo(Long unRoomId) {
        mRoomViewModel.fetchRoomShareInfo(unRoomId).observe(mHost, response -> onShareInfoLoaded(response));
    }

    private int getWidth(int clickType) {
        if (mLiveResourceData == null || mLiveResourceData.size() == 0) {
            return DensityUtil.dp2px2(35);
        }
        int width = rvFunctionList.getWidth();
        width = width / mLiveResourceData.size();
        int itemWidth = width * 13 / 21;

        if (clickType > 0) {
            return width * clickType + itemWidth;
        }
        return itemWidth;
    }

    private int giftPopPosition() {
        int position = -1;
        for (LiveResourceInfo mLiveResourceDatum : mLiveResourceData) {
            if ("gift".equals(mLiveResourceDatum.getUrl())) {
                position = mLiveResourceData.size() - 1 - mLiveResourceData.indexOf(mLiveResourceDatum);
                break;
            }
        }
        return position;
    }

    private void goBottom() {
        if (isBottom) {
            //滑动到底部
            scrollToBottom(false);
        } else {
            //更新未读消息数量
            pubUnreadCount++;
            if (pubUnreadTv != null) {
                pubUnreadTv.setVisibility(View.VISIBLE);
                pubUnreadTv.setText(pubUnreadCount + "条" + getString(R.string.new_text));
            }
        }
    }

    public static boolean accessIsNetControlOpen(LiveVoiceRoomFragment fragment) {
        return fragment.isNetControlOpen;
    }

    public static void accessShowSuperRedDialog(LiveVoiceRoomFragment fragment, long luckGoldNum) {
        fragment.showSuperRedDialog(luckGoldNum);
    }

    private void handleH5SendGiftMsgNext(RoomGiftSend value, RoomGift acquired) {
        RoomGift.Gift gift = acquired.getGift();
        if (gift.getLoopId() <= 0) {
            gift.setLoopId(DateUtil.getTimeDate());
            acquired.setGift(gift);
            value.setPayload(acquired);
        }
        onReceiveGiftRoom(acquired);
        addSelfGiftRoom(acquired);
        // 有中奖金币时弹窗并播放动画
        if (acquired.getGift().getLuckGoldNum() > 0) {
            showSuperRedDialog(acquired.getGift().getLuckGoldNum());
            startSVGAAnimation();
        }
    }

    /**
     * 连麦用户状态变更处理
     */
    private void handleThrottledMicListChange(LinkerMikeListChangeIM value) {
        List<VoiceLinkerItemBean> userList = value.getSeatList();
        for (VoiceLinkerItemBean voiceLinkerItemBean : userList) {
            if (voiceLinkerItemBean.getUser() != null) {
                if (voiceLinkerItemBean.getHeartbeatCrown()) {
                    String crownUrl = voiceLinkerItemBean.getHeartbeatCrownUrl();
                    if (crownUrl != null) {
                        voiceLinkerItemBean.getUser().setHeadwearUrl(crownUrl);
                    } else {
                        Uri uri = Uri.parse("android.resource://" + getResources().getResourcePackageName(R.mipmap.bg_linker_pk_wait) + "/"
                                + getResources().getResourceTypeName(R.mipmap.bg_linker_pk_wait) + "/"
                                + getResources().getResourceEntryName(R.mipmap.bg_linker_pk_wait));
                        voiceLinkerItemBean.getUser().setHeadwearUrl(uri.toString());
                    }
                }
                String systemHeadUrl = voiceLinkerItemBean.getSystemHeadUrl();
                if (!TextUtils.isEmpty(systemHeadUrl)) {
                    voiceLinkerItemBean.getUser().setHeadwearUrl(systemHeadUrl);
                }
            }
        }

        showMikeSeatLinkerView();
        LiveVoiceLinkerManager.Companion.getInstance().replaceLinkerList(userList);
        if (LiveVoiceLinkerManager.Companion.getInstance().getCurrUserState() == 2
                && LiveVoiceLinkerManager.Companion.getInstance().getMySeatIndex(UserManager.getInstance().getMyUid()) == -1) {
            LiveVoiceLinkerManager.Companion.getInstance().linkerDownAgoraHandle();
        }
        if (sendGiftDialog != null) {
            sendGiftDialog.updateSendUsers(3);
        }
        if (LiveVoiceManager.Companion.getInstance().getRoomMode().isNotFight()) {
            LiveVoiceLinkerManager.Companion.getInstance().setSeatValueHideClear(value.getShowMikeCnt() == 1);
        }
        showWishTask();
    }

    public static boolean accessIsShowBanner(LiveVoiceRoomFragment fragment) {
        return fragment.isShowBanner;
    }

    public static void accessStartSVGAAnimation(LiveVoiceRoomFragment fragment) {
        fragment.startSVGAAnimation();
    }

    private void imConnectSuccess() {
        mIMConnectSucceed = true;
        if (mExitLiveCountDownTimer != null) {
            mExitLiveCountDownTimer.cancel();
            mExitLiveCountDownTimer = null;
        }
    }


}
