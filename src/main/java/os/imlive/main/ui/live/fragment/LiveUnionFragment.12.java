/*
 * Drives the overlay of a multi-anchor live room: it binds header, chat, gift-animation and entry
 * widgets, routes their clicks, and resets per-room state when the user moves to another anchor.
 * onViewCreated measures layout gaps with global-layout listeners, derives the PK area height from
 * the screen width, and initialises the slide view with the anchor list and start position.
 * Room-wide flags such as follow state, lid and forbidden status live in the LiveUnionManager
 * singleton. One-shot flags such as free barrage counts and blind box results are kept in
 * AppConfigSharedPreferences so they outlive a single room. reLoad tears down the previous room's
 * topic, voice session, pending handler work and adapters so nothing from the old room leaks into
 * the new one.
 */
package os.imlive.main.ui.live.fragment;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import os.imlive.framework.utils.LogUtil;
import os.imlive.framework.utils.MeasureUtil;
import os.imlive.framework.view.shape.widget.HTextView;
import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.http.UrlConfig;
import os.imlive.main.data.im.payload.live.LiveBlindBoxResult;
import os.imlive.main.data.im.topic.TopicSubscriber;
import os.imlive.main.data.model.Anchor;
import os.imlive.main.data.model.AnchorSlide;
import os.imlive.main.data.model.ExpandJsonInfo;
import os.imlive.main.data.model.UserBase;
import os.imlive.main.data.model.event.CommonEvent;
import os.imlive.main.data.model.event.DialogDismissEvent;
import os.imlive.main.data.model.event.EventType;
import os.imlive.main.data.repository.AppConfigSharedPreferences;
import os.imlive.main.ui.PageRouter;
import os.imlive.main.ui.base.BaseFragment;
import os.imlive.main.ui.live.activity.LiveUnionActivity;
import os.imlive.main.ui.live.adapter.UnionSimpleAudienceAdapter;
import os.imlive.main.ui.live.dialog.AnchorUserMoreWebLayout;
import os.imlive.main.ui.live.dialog.QueueMICSendGiftDialog;
import os.imlive.main.ui.live.dialog.SendExpressionDialog;
import os.imlive.main.ui.live.dialog.UnionContributionRankDialog;
import os.imlive.main.ui.live.dialog.UserOpenBlindBoxDialog;
import os.imlive.main.ui.live.manager.LiveUnionManager;
import os.imlive.main.ui.live.view.EntryCarView;
import os.imlive.main.ui.live.view.EntrySlideView;
import os.imlive.main.ui.live.widget.ActivityCountdownView;
import os.imlive.main.ui.live.widget.ActivityRankEntryGroupView;
import os.imlive.main.ui.live.widget.EnterLiveAnimationView;
import os.imlive.main.ui.live.widget.FloatGroupView;
import os.imlive.main.ui.live.widget.LiveActivityBannerView;
import os.imlive.main.ui.live.widget.LiveSlideView;
import os.imlive.main.ui.live.widget.RedPacketFloatView;
import os.imlive.main.ui.live.widget.SendGiftProgressView;
import os.imlive.main.ui.live.widget.UnionCardView;
import os.imlive.main.ui.live.widget.UnionGiftAnimationItemView;
import os.imlive.main.ui.pub.PubAdapter;
import os.imlive.main.ui.widget.dialog.LianMaiInviteDialog;
import os.imlive.main.ui.widget.view.notice.WorldNoticeView;
import os.imlive.main.util.DensityUtil;
import os.imlive.main.util.GsonTools;
import os.imlive.main.util.NumberFormater;
import os.imlive.main.vm.UnionLiveViewModel;
import os.imlive.main.vm.UserViewModel;

/**
 * A fragment hosted by LiveUnionActivity; onViewCreated casts mHost to LiveUnionActivity when
 * initialising the slide view, so that host type is required.
 */
public class LiveUnionFragment extends BaseFragment {

    //Host
    private FragmentActivity mHost;
    @BindView(R.id.cl_content)
    ConstraintLayout clContent;

    @BindView(R.id.fl_parent)
    ConstraintLayout mFlParent;
    /**
     * Replaced on every reLoad; when it carries a live, its live id is pushed to LiveUnionManager
     * as the new lid.
     */
    private Anchor mAnchor;

    /**
     * Start index into anchorList, handed to the slide view only when a list is present.
     */
    private int position;
    //主播列表
    private ArrayList<AnchorSlide> anchorList;

    private UserViewModel mUserViewModel;
    /**
     * Read by playMsgLimit; while it is still null, every message with expand info is treated as
     * limited.
     */
    private UserBase userBase;

    @BindView(R.id.activityRankEntryView)
    ActivityRankEntryGroupView activityRankEntryView;
    //是否关注主播
    private boolean mFollowed;
    @BindView(R.id.tvLiveFollow)
    HTextView tvLiveFollow;

    @BindView(R.id.liveContributionRankTv)
    AppCompatTextView liveContributionRankTv;

    @BindView(R.id.liveAudienceTv)
    TextView liveAudienceTv;

    @BindView(R.id.group_Right_of_pub)
    Group groupRightOfPub;
    WorldNoticeView worldNoticeView;

    @BindView(R.id.entrySlideView)
    EntrySlideView entrySlideView;
    @BindView(R.id.entryCarView)
    EntryCarView entryCarView;

    @BindView(R.id.unionCardView)
    UnionCardView mUnionCardView;

    @BindView(R.id.liveActivityBanner)
    LiveActivityBannerView liveActivityBanner;

    /**
     * Created lazily elsewhere; show() null-checks this and the two views below before calling
     * liveFull().
     */
    private RedPacketFloatView redPacketFloatView = null;
    private ActivityCountdownView mActivityCountdownView;
    private FloatGroupView floatGroupView;

    /**
     * Whether the chat list is scrolled to the end; the unread badge is only hidden on tap while
     * this is true.
     */
    private boolean isBottom = true;//是否拉到底部
    private long lastAddLikeTime = 0L;

    @BindView(R.id.clBottomTab)
    ConstraintLayout clBottomTab;

    @BindView(R.id.tvCloseFont)
    AppCompatTextView tvCloseFont;//关闭放大字体

    @BindView(R.id.linkVoiceSelf)
    RecyclerView rvLinkVoiceSelfPK;

   //聊天列表未读msg数
    @BindView(R.id.pubUnreadTv)
    TextView pubUnreadTv;

    @BindView(R.id.acivSendGiftClear)
    AppCompatImageView acivSendGiftClear;
    @BindView(R.id.sendGiftProgress)
    SendGiftProgressView sendGiftProgress;
    /**
     * Used directly by the clear-gift button, which skips the fast-click check.
     */
    private QueueMICSendGiftDialog sendGiftDialog;

    private UnionSimpleAudienceAdapter mAudienceAdapter;

    private LianMaiInviteDialog mLianMaiInviteDialog;

    private PubAdapter mPubAdapter;
    private LinearLayoutManager mPubLayoutManager;

    private UnionLiveViewModel mUnionLiveViewModel;

    /**
     * Chat index to jump to from the unread badge; the jump happens only when 0 <= index < message
     * count.
     */
    private int skipChatPosition;

    @BindView(R.id.enterAnimation)
    EnterLiveAnimationView enterAnimation;

    //顶部位移高度值
    int distanceTopForMoveUp;

    @BindView(R.id.giftAnimationItemView1)
    UnionGiftAnimationItemView giftAnimationItemView1;
    /**
     * Layout params are cached once in onViewCreated so later layout passes can change margins
     * without recasting the views' params.
     */
    private ConstraintLayout.LayoutParams giftAnimationItemView1LP;
    @BindView(R.id.giftAnimationItemView2)
    UnionGiftAnimationItemView giftAnimationItemView2;
    private ConstraintLayout.LayoutParams giftAnimationItemView2LP;

    private ConstraintLayout.LayoutParams enterAnimLP;

    private boolean mHideHotKeyInput;

    private int mScreenHeight;
    private int mScreenWidth;

    @BindView(R.id.viewRTCPlace)
    View viewRTCPlace;

    /**
     * Set to -1 on reLoad so the next room starts without a pending guide gift.
     */
    private long giftCodeGuideSendGift;


    @Override
    public void onResume() {
        super.onResume();

    }


    @Override
    public void onStop() {
        super.onStop();

    }


    /**
     * Stores the new count and raises the show flag only on a transition from zero to a positive
     * count. Example: old 0, new 3 sets the flag; old 2, new 5 leaves it as it was; new 0 stores 0
     * without clearing the flag. The pub text is refreshed either way.
     */
    public void setFreeBarrageNum(int freeBarrageNum) {

        int oldNum = AppConfigSharedPreferences.getAppInfoInt(mHost,AppConfigSharedPreferences.FREE_BARRAGE_NUM_UNION,0);


        AppConfigSharedPreferences.setAppInfoInt(mHost,AppConfigSharedPreferences.FREE_BARRAGE_NUM_UNION,freeBarrageNum);

        if(oldNum == 0 && freeBarrageNum > 0){
            AppConfigSharedPreferences.setAppInfoBoolean(mHost,AppConfigSharedPreferences.SHOW_FREE_BARRAGE_NUM_UNION,true);

        }

        showPubTvText();

    }


    /**
     * Captured in onViewCreated from the self link-voice list.
     */
    private ConstraintLayout.LayoutParams rvLinkVoiceSelfPKLP;

    /**
     * Stored first so the no-argument setGiftLayoutParams reads the new orientation value.
     */
    private int landscape;


    public void setGiftLayoutParams(int landscape) {
        this.landscape = landscape;
        setGiftLayoutParams();
    }


    /**
     * Bottom edge of the PK area in parent coordinates: PK height plus viewRTCPlaceY.
     * onViewCreated seeds it with width*3/4, so a 1080 px wide screen gives 810 + viewRTCPlaceY.
     */
    private int pkRightY;


    /**
     * No-op until a slide view exists; otherwise recomputes pkRightY with the latest viewRTCPlaceY
     * and forwards it.
     */
    public void setPkHeight(int heightPKobs) {
        if(getSlideView() == null){
            return;
        }
        pkRightY = heightPKobs + viewRTCPlaceY;
        getSlideView().setPkRightY(pkRightY);
    }


    /**
     * Cleared on reLoad so speaking state from the previous room is dropped.
     */
    private HashMap<Long,Integer> linkVoiceSpeakingMap;
    private UserOpenBlindBoxDialog blindBoxDialog;
    /**
     * The stored blind box result is tied to one anchor and one user. If the current anchor
     * differs, all four stored keys are wiped and nothing shows. Otherwise the dialog shows only
     * when the show flag is set, the stored user is the current user and the result is non-empty.
     * After it shows, the keys are wiped, so each stored result appears at most once.
     */
    public void showBlindBoxResultDialog(){
        long anchorId = getAnchorUid();
        long ownAnchorId = AppConfigSharedPreferences.getAppInfoLong(FloatingApplication.getInstance(),AppConfigSharedPreferences.BLIND_BOX_ANCHOR_ID, 0);
        if(anchorId != ownAnchorId){
            AppConfigSharedPreferences.setAppInfoLong(FloatingApplication.getInstance(), AppConfigSharedPreferences.BLIND_BOX_ANCHOR_ID,0);
            AppConfigSharedPreferences.setAppInfoLong(FloatingApplication.getInstance(), AppConfigSharedPreferences.BLIND_BOX_USER_ID, 0);
            AppConfigSharedPreferences.setAppInfoBoolean(FloatingApplication.getInstance(), AppConfigSharedPreferences.SHOW_BLIND_BOX_RESULT,false);
            AppConfigSharedPreferences.setAppInfoString(FloatingApplication.getInstance(), AppConfigSharedPreferences.BLIND_BOX_RESULT,"");
            return;
        }

        long ownUserId = AppConfigSharedPreferences.getAppInfoLong(FloatingApplication.getInstance(),AppConfigSharedPreferences.BLIND_BOX_USER_ID, 0);
        boolean showResult = AppConfigSharedPreferences.getAppInfoBoolean(FloatingApplication.getInstance(),AppConfigSharedPreferences.SHOW_BLIND_BOX_RESULT, false);
        String result = AppConfigSharedPreferences.getAppInfoString(FloatingApplication.getInstance(),AppConfigSharedPreferences.BLIND_BOX_RESULT,"");

        // This early return leaves the stored keys untouched, so a result for this anchor is still
        // there on a later call.
        if(!showResult || getMyUid() != ownUserId || TextUtils.isEmpty(result)){
            return;
        }
        // If parsing yields null no dialog appears, but the keys below are still wiped.
        LiveBlindBoxResult liveBlindBoxResult = GsonTools.fromJson(result, LiveBlindBoxResult.class);

        // Any earlier dialog is dismissed first so two result dialogs never stack.
        if (blindBoxDialog != null) {
            blindBoxDialog.dismiss();
        }
        if (liveBlindBoxResult != null) {
            blindBoxDialog = new UserOpenBlindBoxDialog(getActivity(), liveBlindBoxResult);
            blindBoxDialog.judgeShow();
        }
        AppConfigSharedPreferences.setAppInfoLong(FloatingApplication.getInstance(), AppConfigSharedPreferences.BLIND_BOX_USER_ID, 0);
        AppConfigSharedPreferences.setAppInfoLong(FloatingApplication.getInstance(), AppConfigSharedPreferences.BLIND_BOX_ANCHOR_ID, 0);
        AppConfigSharedPreferences.setAppInfoBoolean(FloatingApplication.getInstance(), AppConfigSharedPreferences.SHOW_BLIND_BOX_RESULT, false);
        AppConfigSharedPreferences.setAppInfoString(FloatingApplication.getInstance(), AppConfigSharedPreferences.BLIND_BOX_RESULT, "");

    }

    /**
     * Shown through the child fragment manager for the current live and anchor.
     */
    public void showContributionRankDiaolog() {
        UnionContributionRankDialog.newInstance(UrlConfig.getUnionContribution(), getLiveId(), getAnchorUid())
                .show(getChildFragmentManager(), "unionContributionRankDialog");
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mScreenHeight = DensityUtil.getScreenHeight();
        mScreenWidth = DensityUtil.getScreenWidth();



        // The listener fires on every layout pass until the gap between the card view and the rank
        // entry is positive. A zero or negative value means the views are not laid out yet, so it
        // stays registered.
        mUnionCardView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                distanceTopForMoveUp = MeasureUtil.getVerticalGap(mUnionCardView, activityRankEntryView);
                LogUtil.logInfoWithTag(getLogTag(), "顶部位移高度测量值：" + distanceTopForMoveUp);

                if (distanceTopForMoveUp > 0) {//只需要测量一次就可以了
                    mUnionCardView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }

            }
        });

        // Kept in a field rather than inline so the same listener instance is available for
        // removal from the observer.
        viewRTCPlaceLayoutListener = this::handleViewRtcPlaceLayout;
        viewRTCPlace.getViewTreeObserver().addOnGlobalLayoutListener(viewRTCPlaceLayoutListener);

        rvLinkVoiceSelfPKLP = (ConstraintLayout.LayoutParams) rvLinkVoiceSelfPK.getLayoutParams();

        // The PK area is taken as a 4:3 box spanning the full screen width.
        float heightPk = mScreenWidth*3f/4;


        initLiveResourceAdapter();

        // viewRTCPlaceY holds whatever the layout listener last stored, 0 before its first pass,
        // so setPkHeight can correct this value later.
        pkRightY = (int)(heightPk + viewRTCPlaceY);
        if(getSlideView() != null) {
            getSlideView().setVisibility(View.VISIBLE);
            // With an anchor list the slide view can page between anchors from position; without
            // one it is initialised for a single room.
            if (anchorList != null) {
                getSlideView().init(getSlideViewGroup(), (LiveUnionActivity) mHost, slideListener, anchorList, position, pkRightY, viewRTCPlaceY);
            } else {
                getSlideView().init(getSlideViewGroup(), (LiveUnionActivity) mHost, slideListener,  pkRightY, viewRTCPlaceY);
            }
        }

        giftAnimationItemView1LP = (ConstraintLayout.LayoutParams) giftAnimationItemView1.getLayoutParams();
        giftAnimationItemView2LP = (ConstraintLayout.LayoutParams)giftAnimationItemView2.getLayoutParams();

        enterAnimLP = (ConstraintLayout.LayoutParams)enterAnimation.getLayoutParams();

        // Must run after the three layout param fields above are cached.
        setDefaultLayoutParams();

    }


    /**
     * Returns true when the message should be held back. A stored setting other than 1 disables
     * the check, and a missing setting defaults to 1, so the check is on by default. A null expand
     * info is never limited. With a user loaded, the message is limited only when the user's rich
     * level is below the message's: user 10 vs message 15 gives true, user 20 gives false.
     */
    public boolean playMsgLimit(ExpandJsonInfo expandJsonInfo) {

        int isLimit = AppConfigSharedPreferences.getAppInfoInt(mHost, AppConfigSharedPreferences.PLAY_MSG_LEVEL_LIMIT,1);
        if (isLimit != 1) {
            return false;
        }
        if (expandJsonInfo == null) {
            return false;
        }
        if (userBase == null) {//userBase 还没有获取到
            return true;
        }
        if (userBase.getRichLevel() < expandJsonInfo.getRichLevel()) {
            return true;
        }
        return false;
    }


    /**
     * The three teardown calls run first, while mAnchor still refers to the room being left.
     */
    public void reLoad(Anchor anchor) {
        TopicSubscriber.unsubULiveTopic(getLiveId());
        EventBus.getDefault().post(new DialogDismissEvent(DialogDismissEvent.DialogType.PROFILE));
        LiveUnionManager.Companion.getInstance().onDestroyLiveVoice(true);

        this.mAnchor = anchor;

        //更新下lid
        if (mAnchor != null && mAnchor.getLive() != null) {
            LiveUnionManager.Companion.getInstance().setLid(mAnchor.getLive().getLiveId());

        }
        // A null token removes every pending callback and message posted by the previous room.
        if (commHandler != null) {
            commHandler.removeCallbacksAndMessages(null);
        }
        if (linkVoiceSpeakingMap != null) {
            linkVoiceSpeakingMap.clear();
        }


        // Header counters drop to zero until the new room's data arrives.
        NumberFormater.formatLiveHonour(0.0, liveContributionRankTv);
        if (liveAudienceTv != null) {
            liveAudienceTv.setText(NumberFormater.format(0L));
        }
        if(mPubAdapter != null) {
            mPubAdapter.setWrappers( new ArrayList<>());
        }

        if(mAudienceAdapter != null) {
            mAudienceAdapter.setList(null);
        }
        setLinkVoiceSelf(null);
        // These flags are cleared so the new room evaluates hot-key input and the car and
        // gift-effect tool calls afresh.
        mHideHotKeyInput = false;
        mCallToolsCarJsMethod = false;
        mCallToolsGiftEffectJsMethod = false;

        if(sendGiftProgress != null && sendGiftProgress.getVisibility() == View.VISIBLE) {
            sendGiftProgress.setVisibility(View.GONE);
        }

        resetView();

        if(acivSendGiftClear != null) acivSendGiftClear.setVisibility(View.GONE);

        lastAddLikeTime = 0;

        giftCodeGuideSendGift = -1;

        if(liveActivityBanner != null)  liveActivityBanner.reset();

    }


    /**
     * MAIN_ORDERED delivery puts observe() on the main thread, which LiveData requires. Only
     * APP_BACKGROUND_RECONNECT triggers a refetch for the current live.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void reconnectFetchData(CommonEvent commonEvent) {
        if (commonEvent != null) {
            if (EventType.APP_BACKGROUND_RECONNECT.equals(commonEvent.getType())) {
                mUnionLiveViewModel.reconnectFetchData(getLiveId()).observe(this, baseResponse -> handleReconnectResult(baseResponse));
            }
        }
    }



    /**
     * Restores the full-size state of the overlay widgets. The float group and the float web are
     * only restored when the content layer is visible.
     */
    public void show() {
        if (mFlParent != null) {
            mFlParent.setVisibility(View.VISIBLE);
        }
        if (mActivityCountdownView != null) mActivityCountdownView.liveFull();
        if( floatGroupView != null && clContent != null && clContent.getVisibility() == View.VISIBLE ) floatGroupView.liveFull();
        if (clContent != null && clContent.getVisibility() == View.VISIBLE) {
            changeFloatWebVisible(true);
        }
        if(redPacketFloatView != null)redPacketFloatView.liveFull();
        if(worldNoticeView != null) worldNoticeView.changeMini(false);
        if(entrySlideView != null) entrySlideView.setMini(false);
        if(entryCarView != null) entryCarView.setMini(false);

    }


    /**
     * Both are reset to false in reLoad.
     */
    private boolean mCallToolsCarJsMethod, mCallToolsGiftEffectJsMethod;


    /**
     * Pushes the union-room follow state to the manager, the chat adapter and the card view so all
     * three agree.
     */
    public void setULiveFollowed(boolean followed) {
        LiveUnionManager.Companion.getInstance().setULiveFollowed(followed);
        mFollowed = followed;
        if (mPubAdapter != null) {
            mPubAdapter.setFollow(mFollowed);
        }

        if (mUnionCardView != null) mUnionCardView.setULiveFollow(followed);
    }

    /**
     * The follow button is hidden once followed; tvLiveFollow must already be bound.
     */
    public void setFollow(boolean followed) {
        LiveUnionManager.Companion.getInstance().setLiveFollowed(followed);

       tvLiveFollow.setVisibility(followed ? View.GONE: View.VISIBLE);
    }


    /**
     * Fetches the receiver's profile; the result is observed on the host activity's lifecycle, not
     * the fragment's.
     */
    public void sendGiftToUser(long giftReceiverUserId){
                mUserViewModel.fetchUserBaseInfo(giftReceiverUserId).observe(mHost, baseResponse ->
                        handleSendGiftUserResult(baseResponse)
                );
    }


    public void setIntoLive() {
        if (mLianMaiInviteDialog != null) {
            mLianMaiInviteDialog.dismiss();
        }
    }



    public void setAnchorUserMoreVisiable() {
        if (mAnchorUserMoreWebLayout != null) {
            mAnchorUserMoreWebLayout.setVisibility(View.GONE);
        }
    }

    LiveSlideView.SlideListener slideListener;

    /**
     * The clear-gift button is handled before the fast-click guard so every tap reaches sendMore.
     * All other ids are debounced by isFastClick.
     */
    @OnClick({R.id.acivSendGiftClear, R.id.tv_pub_msg, R.id.liveSendMsg, R.id.iv_gift, R.id.giftAnimationPosition,
            2131296516, 2131296838, 2131298131, R.id.iv_audience, R.id.tvLiveFollow, R.id.tvFollow, R.id.ivLiveBack,
            R.id.clAnchorHeader, R.id.tv_bottom, R.id.liveContributionRankTv, 2131299189, R.id.pubUnreadTv, R.id.tvCloseFont})
    public void onViewClicked(View view) {

        if((R.id.acivSendGiftClear) == view.getId()){
            sendGiftDialog.sendMore(false);
            return;
        }

        if (isFastClick()) {
            return;
        }


        switch (view.getId()) {
            case R.id.tv_pub_msg:
            case R.id.liveSendMsg:
                showChatMsgDialog();
                break;
            case R.id.iv_gift:
            case R.id.giftAnimationPosition:
                sendGiftWithGuide();
                break;
            case 2131296516:
                getTrueLoveUrl();
                break;
            case 2131296838:
                PageRouter.jump(this, "popolive://floatview?url=" + UrlConfig.getAnchorLevelDetail());
                break;
            case 2131298131:
                // 禁言状态下不能发送表情
                if (LiveUnionManager.Companion.getInstance().isForbidden()) {
                    FloatingApplication.getInstance().showToast(2131820638);
                    break;
                }
                new SendExpressionDialog(mHost, "ULIVE", mHost.getSupportFragmentManager()).show();
                break;
            case R.id.iv_audience:
                showAudienceDialog();
                break;
            case R.id.tvLiveFollow:
            case R.id.tvFollow:
                // Toggles against the manager's live follow flag, not mFollowed.
                if(LiveUnionManager.Companion.getInstance().getLiveFollowed()){
                    followAnchor(false);
                } else {
                    followAnchor(true);
                }

                break;
            case R.id.ivLiveBack:

                leaveLive();
                break;
            case R.id.clAnchorHeader:

                showProfileDialog(getLiveId(), true, getAnchorUid());
                break;
            case R.id.tv_bottom:
                scrollToBottom(true);
                break;
            case R.id.liveContributionRankTv:
                showContributionRankDiaolog();
                break;
            case 2131299189:
                if (getActivity() != null) {
                    AppConfigSharedPreferences.setAppInfoBoolean(getActivity(),
                            AppConfigSharedPreferences.CLICK_PUB_TV_UNION, true);
                }
                showPubTvText();
                showLiveMsgDialog();
                break;
            case R.id.pubUnreadTv:
                // Jumps to the stored chat position only when it lies inside the current data. The
                // badge is hidden only when the list is already at the bottom.
                int msgCount = mPubAdapter.getDatas().size();

                if (msgCount > skipChatPosition && skipChatPosition > -1) {
                    mPubLayoutManager.scrollToPositionWithOffset(skipChatPosition, 0);
                }
                tvAt.setVisibility(View.GONE);
                if (isBottom && pubUnreadTv.getVisibility() == View.VISIBLE) {
                    pubUnreadTv.setVisibility(View.GONE);
                }

                break;

            // Leaving the enlarged-font mode brings back the banner, the right-side group and the
            // bottom tab that it hid.
            case R.id.tvCloseFont:
                liveActivityBanner.checkVisible(true);

                groupRightOfPub.setVisibility(View.VISIBLE);
                clBottomTab.setVisibility(View.VISIBLE);
                setFontIsMax(false);
                tvCloseFont.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }


    @BindView(R.id.tvAt)
    AppCompatTextView tvAt;


    private ViewTreeObserver.OnGlobalLayoutListener viewRTCPlaceLayoutListener;
    /**
     * Top offset used in every pkRightY calculation.
     */
    private int viewRTCPlaceY;//RTC视图Y轴位置


    private AnchorUserMoreWebLayout mAnchorUserMoreWebLayout;
}
