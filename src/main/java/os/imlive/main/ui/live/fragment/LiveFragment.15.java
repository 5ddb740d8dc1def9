/*
 * Runs the live-room overlay for a viewer or the anchor: it binds the on-screen controls, sends
 * each click to a dialog, gift sending, following or a chat scroll, and places the slide and
 * animation views relative to the video area. onViewCreated works out pixel offsets from the
 * device and screen size, waits for layout passes to measure view gaps, and gives the results to
 * the slide view; setPkHeight later moves its lower edge when the video height changes. reLoad
 * ends the previous room's link-mic session, pending handler work and list contents before showing
 * a new anchor, and setIntoLive clears per-room entrance state. After a background reconnect,
 * reconnectFetchData asks the view model for the live status again.
 */
package os.imlive.main.ui.live.fragment;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import os.imlive.framework.utils.LogUtil;
import os.imlive.framework.utils.MeasureUtil;
import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.http.UrlConfig;
import os.imlive.main.data.im.topic.TopicSubscriber;
import os.imlive.main.data.model.Anchor;
import os.imlive.main.data.model.AnchorSlide;
import os.imlive.main.data.model.ExpandJsonInfo;
import os.imlive.main.data.model.UserBase;
import os.imlive.main.data.model.VoiceEntrance;
import os.imlive.main.data.model.event.CommonEvent;
import os.imlive.main.data.model.event.DialogDismissEvent;
import os.imlive.main.data.model.event.EventType;
import os.imlive.main.data.repository.AppConfigSharedPreferences;
import os.imlive.main.pusher.agora.AgoraDataManager;
import os.imlive.main.ui.PageRouter;
import os.imlive.main.ui.base.BaseFragment;
import os.imlive.main.ui.live.activity.LivePlayActivity;
import os.imlive.main.ui.live.adapter.LiveLinkVoiceAdapter;
import os.imlive.main.ui.live.adapter.SimpleAudienceAdapter;
import os.imlive.main.ui.live.dialog.AnchorUserMoreWebLayout;
import os.imlive.main.ui.live.dialog.SendExpressionDialog;
import os.imlive.main.ui.live.dialog.SendGiftDialog;
import os.imlive.main.ui.live.manager.LiveLinkerManager;
import os.imlive.main.ui.live.view.EntryCarView;
import os.imlive.main.ui.live.view.EntrySlideView;
import os.imlive.main.ui.live.widget.ActivityCountdownView;
import os.imlive.main.ui.live.widget.ActivityRankEntryGroupView;
import os.imlive.main.ui.live.widget.EnterLiveAnimationView;
import os.imlive.main.ui.live.widget.FloatGroupView;
import os.imlive.main.ui.live.widget.GiftAnimationItemView;
import os.imlive.main.ui.live.widget.LiveActivityBannerView;
import os.imlive.main.ui.live.widget.LiveSlideView;
import os.imlive.main.ui.live.widget.RedPacketFloatView;
import os.imlive.main.ui.live.widget.SendGiftProgressView;
import os.imlive.main.ui.live.widget.VotingFloatView;
import os.imlive.main.ui.pub.PubAdapter;
import os.imlive.main.ui.widget.dialog.LianMaiInviteDialog;
import os.imlive.main.ui.widget.view.notice.WorldNoticeView;
import os.imlive.main.util.DensityUtil;
import os.imlive.main.util.MobAgent;
import os.imlive.main.util.NumberFormater;
import os.imlive.main.util.OSUtil;
import os.imlive.main.vm.LiveViewModel;

/**
 * 直播间
 */
public class LiveFragment extends BaseFragment {

    private static final String TAG = LiveFragment.class.getSimpleName();
    @BindView(R.id.mFlParent)
    ConstraintLayout mFlParent;

    @BindView(R.id.viewRTCPlace)
    View viewRTCPlace;
    @BindView(R.id.clContent)
    ConstraintLayout clContent;

    @BindView(R.id.llyWishList)
    LinearLayout llyWishList;
    @BindView(R.id.actvWishListTips)
    AppCompatTextView actvWishListTips;

    @BindView(R.id.groupRightOfPub)
    Group groupRightOfPub;
    @BindView(R.id.clBottomTab)
    ConstraintLayout clBottomTab;
    @BindView(R.id.llcUserInfo)
    View llcUserInfo;
    @BindView(R.id.entrySlideView)
    EntrySlideView entrySlideView;
    @BindView(R.id.entryCarView)
    EntryCarView entryCarView;
    @BindView(R.id.enterAnimation)
    EnterLiveAnimationView enterAnimation;
    @BindView(R.id.activityRankEntryView)
    ActivityRankEntryGroupView activityRankEntryView;
    @BindView(R.id.llyRecommend)
    AppCompatTextView llyRecommend;
    @BindView(R.id.tvAt)
    AppCompatTextView tvAt;
    @BindView(R.id.llyWeekEntrance)
    LinearLayout llyWeekEntrance;
    @BindView(R.id.viewTrueLove)
    View viewTrueLove;

    @BindView(R.id.acivSendGiftClear)
    AppCompatImageView acivSendGiftClear;
    @BindView(R.id.giftAnimationItemView1)
    GiftAnimationItemView giftAnimationItemView1;
    @BindView(R.id.giftAnimationItemView2)
    GiftAnimationItemView giftAnimationItemView2;
    @BindView(R.id.liveAudienceTv)
    TextView liveAudienceTv;
    @BindView(R.id.liveContributionRankTv)
    AppCompatTextView liveContributionRankTv;
    @BindView(R.id.pubUnreadTv)
    TextView pubUnreadTv;
    @BindView(R.id.sendGiftProgress)
    SendGiftProgressView sendGiftProgress;
    @BindView(R.id.tvCloseFont)
    AppCompatTextView tvCloseFont;

    /**
     * Vertical gap between llcUserInfo and activityRankEntryView in pixels, set by the global
     * layout listener in onViewCreated; it stays 0 until a pass measures a positive gap.
     */
    int distanceTopForMoveUp;
    private int function;
    private boolean isAnchor;
    private boolean isShowVoice;
    private boolean isVoice;
    private Anchor mAnchor;
    private AnchorUserMoreWebLayout mAnchorUserMoreWebLayout;
    private SimpleAudienceAdapter mAudienceAdapter;
    private boolean mFollowed;
    private FragmentActivity mHost;
    private LianMaiInviteDialog mLianMaiInviteDialog;
    private LiveViewModel mLiveViewModel;
    private PubAdapter mPubAdapter;
    private LinearLayoutManager mPubLayoutManager;
    private VoiceEntrance mVoiceEntrance;
    /**
     * Saved in onSaveInstanceState and passed as the start index when the slide view is
     * initialised with anchorList.
     */
    private int position;
    private SendGiftDialog sendGiftDialog;
    private UserBase userBase;
    WorldNoticeView worldNoticeView;
    private RedPacketFloatView redPacketFloatView = null;
    /**
     * Starts true; a click on pubUnreadTv hides the unread badge only while this is true.
     */
    private boolean isBottom = true;
    private LiveLinkVoiceAdapter linkVoiceSelfAdapter;
    LiveSlideView.SlideListener slideListener;
    private boolean mHideHotKeyInput;
    private int mScreenHeight;
    private int mScreenWidth;
    /**
     * Cleared in reLoad so state from the previous room does not carry over to the next anchor.
     */
    private HashMap<Long, Integer> linkVoiceSpeakingMap;

    /**
     * Null until setSlideViewData stores a copy; in onViewCreated, null or not decides which init
     * overload of the slide view runs.
     */
    private ArrayList<AnchorSlide> anchorList;
    /**
     * Hold the views' own layout params objects, taken once in onViewCreated, so later edits
     * through these fields act directly on the views.
     */
    private ConstraintLayout.LayoutParams giftAnimationItemView1LP;
    private ConstraintLayout.LayoutParams giftAnimationItemView2LP;
    private ConstraintLayout.LayoutParams enterAnimLP;


    /**
     * Reset to false in reLoad together with mCallToolsGiftEffectJsMethod and mHideHotKeyInput, so
     * each new room starts with these flags cleared.
     */
    private boolean mCallToolsCarJsMethod;
    /**
     * 打开官方送礼特效
     */
    private boolean mCallToolsGiftEffectJsMethod;
    /**
     * Index of the chat item to jump to on an unread-badge click; a value below 0 or not less than
     * the list size causes no scroll.
     */
    private int skipChatPosition;
    private ActivityCountdownView mActivityCountdownView;
    private VotingFloatView mVotingFloatView;
    private FloatGroupView floatGroupView;
    /**
     * Top offset of the video area in pixels, computed in onViewCreated and added to video heights
     * to get pkRightY.
     */
    private int viewRTCPlaceY;

    @BindView(R.id.liveActivityBannerView)
    LiveActivityBannerView liveActivityBanner;
    /**
     * 点亮粉丝团是立即送礼跳转的礼物id
     */
    private long giftCodeGuideSendGift;

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Writes the anchor, the function and the position into the saved-state bundle under the keys
     * "anchor", "function" and "position" before calling the superclass.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        LogUtil.logVerboseTagged(TAG, ">>> " + this.getClass().getName() + " Lifecycle : onSaveInstanceState");
        outState.putParcelable("anchor", mAnchor);
        outState.putInt("function", function);
        outState.putInt("position", position);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStop() {
        super.onStop();
    }


    /**
     * One handler for all bound controls; the view id picks the action, and a few cases fall
     * through so two ids share one action.
     */
    @OnClick({R.id.liveContributionRankTv, R.id.viewTrueLove, R.id.tvCloseFont, R.id.pubUnreadTv, R.id.llcUserInfo,
            R.id.clSoundTab, R.id.clChatTab, R.id.clMoreTab, R.id.clGiftTab, R.id.acivSendGiftClear, R.id.llyPlumFlower,
            R.id.liveAudienceTv, R.id.llyRecommend, R.id.llyWishList, R.id.llyGuard})
    public void onViewClicked(View view) {
        // Handled before the isFastClick check, so clearing repeat-gift sending is never dropped
        // as a fast click; it needs sendGiftDialog to be non-null.
        if (R.id.acivSendGiftClear == view.getId()) {
            sendGiftDialog.sendMore(false);
            return;
        }
        // For every other id, a click that isFastClick reports as too quick is ignored.
        if (isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.clMoreTab:
                // The preference is written only while the fragment is attached to an activity;
                // the text update and the dialog run either way.
                if (getActivity() != null) {
                    AppConfigSharedPreferences.setAppInfoBoolean(getActivity(),
                            AppConfigSharedPreferences.CLICK_PUB_TV, true);
                }
                showPubTvText();
                showLiveMsgDialog();
                break;
            case R.id.llcUserInfo:
                showProfileDialog(true, getAnchorUid());
                break;
            case R.id.clChatTab:
            // This literal numeric id takes the same path as the chat tab.
            case 2131299862:
                showChatMsgDialog();
                break;
            case R.id.clSoundTab:
                // A viewer who is muted by the host activity's forbidden flag gets a toast and no
                // dialog; the anchor is never checked, and the cast assumes the host is
                // LivePlayActivity.
                if (!isAnchor) {
                    if (((LivePlayActivity) mHost).forbidden) {//禁言
                        FloatingApplication.getInstance().showToast(R.string.pub_you_were_forbidded);
                        return;
                    }
                }

                new SendExpressionDialog(mHost, "LIVE", mHost.getSupportFragmentManager()).show();
                break;
            // Leaves large-font mode: it shows the banner, the right-side group and the bottom tab
            // again, clears the font flag and hides this close button.
            case R.id.tvCloseFont:
                liveActivityBanner.checkVisible(true);
                groupRightOfPub.setVisibility(View.VISIBLE);
                clBottomTab.setVisibility(View.VISIBLE);
                setFontIsMax(false);
                tvCloseFont.setVisibility(View.GONE);
                break;
            case R.id.clGiftTab:
            case R.id.llyGift:
                sendGiftWithGuide();
                break;
            case R.id.llyPlumFlower:
                showPlumFlowerRankDiaolog();
                break;
            case R.id.liveContributionRankTv:
                showContributionRankDiaolog();
                break;
            case R.id.viewTrueLove:
            case R.id.tvBlessing:
                getTrueLoveUrl();
                break;
            // If the anchor is already followed, this opens the same page as viewTrueLove;
            // otherwise it follows the anchor.
            case 2131299891:
                // 已关注则打开真爱团，否则关注主播
                if (mFollowed) {
                    getTrueLoveUrl();
                    break;
                }
                followAnchor();
                break;
            case 2131298463:
                leaveLive();
                break;
            case 2131299036:
                scrollToBottom(true);
                break;
            case R.id.liveAudienceTv:
                showAudienceDialog();
                break;
            case R.id.pubUnreadTv: {
                // Scrolls only when skipChatPosition lies in [0, count). Example: count 10 and
                // position 3 puts item 3 at the top, while -1 or 10 leaves the list where it is;
                // the @ hint is hidden in every case.
                int count = mPubAdapter.getDatas().size();
                if (count > skipChatPosition && skipChatPosition > -1) {
                    mPubLayoutManager.scrollToPositionWithOffset(skipChatPosition, 0);
                }
                tvAt.setVisibility(View.GONE);
                // The badge hides only when the list is at the bottom, so unread messages below
                // the view keep it showing.
                if (isBottom && pubUnreadTv.getVisibility() == View.VISIBLE) {
                    pubUnreadTv.setVisibility(View.GONE);
                }
                break;
            }
            case R.id.llyRecommend:
                showRecommendLiveDialog();
                break;
            case R.id.actvWishListTips:
                if (actvWishListTips != null) {
                    actvWishListTips.setVisibility(View.GONE);
                }
                break;
            case R.id.llyWishList:
                /**
                 * 点击心愿单埋点
                 */
                MobAgent.pushTrickClick(mHost);
                showWishListDialog();
                MobAgent.pushClickRoomWishListEntrance(mHost);
                break;
            case R.id.llyGuard:
                /**
                 * 点击守护埋点
                 */
                showGuardListDialog();
                MobAgent.pushGuardClick(mHost);
                MobAgent.pushClickRoomGuardEntrance(mHost);
                break;
            case R.id.clLianmaiTab:
                // Nothing happens until the link-voice adapter exists.
                if (linkVoiceSelfAdapter == null) {
                    break;
                }
                // With more than one linked entry, the anchor opens the list with argument 2, a
                // voice user opens the first entry's dialog and other viewers open the user list.
                // With exactly one entry, the anchor also opens the first entry's dialog. An empty
                // list does nothing.
                if (linkVoiceSelfAdapter.getData().size() > 1) {
                    if (isAnchor) {
                        showLianMaiListDialog(2);
                    } else {
                        if (isVoice) {
                            showVoiceLianMaiDialog(linkVoiceSelfAdapter.getData().get(0).getUid(), getLiveId());
                        } else {
                            showUserLianMaiListDialog();
                        }
                    }
                } else if (linkVoiceSelfAdapter.getData().size() == 1) {
                    if (isAnchor) {
                        showVoiceLianMaiDialog(linkVoiceSelfAdapter.getData().get(0).getUid(), getLiveId());
                    } else {
                        if (isVoice) {
                            showVoiceLianMaiDialog(linkVoiceSelfAdapter.getData().get(0).getUid(), getLiveId());
                        } else {
                            showUserLianMaiListDialog();
                        }
                    }

                }

                break;
            case R.id.homeLiveActivityBanner:
                // Appends the anchor-level detail URL as the url query value of the floatview
                // route.
                PageRouter.jump(this, "popolive://floatview?url=" + UrlConfig.getAnchorLevelDetail());
                break;
            default:
                break;

        }
    }

    private int pkRightY;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mScreenHeight = DensityUtil.getScreenHeight();
        mScreenWidth = DensityUtil.getScreenWidth();
        // On Xiaomi devices hd is 16 and fix is 0; on other devices taller than 2600 px fix is 6.
        // Example: other 2400 px device gives dp2px(149), Xiaomi gives dp2px(165), other 2700 px
        // device gives dp2px(155).
        int hd = OSUtil.isxiaomi() ? 16 : 0;
        int fix = (!OSUtil.isxiaomi() && DensityUtil.getScreenHeight() > 2600) ? 6 : 0;
        viewRTCPlaceY = DensityUtil.dp2px(145 + hd + fix + 4);
        //以下的位移都是根据视频高度的位置移动的

        llcUserInfo.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener stays attached until the gap is positive, because early layout
                // passes can measure 0 before the views are placed.
                distanceTopForMoveUp = MeasureUtil.getVerticalGap(llcUserInfo, activityRankEntryView);//算出距离顶部的距离
                LogUtil.logInfoWithTag(getLogTag(), "顶部位移高度测量值：" + distanceTopForMoveUp);
                // 移除监听
                if (distanceTopForMoveUp > 0) {
                    llcUserInfo.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });

        // This listener is never removed, so onRTCPlaceGlobalLayout runs on every layout pass of
        // the video area.
        viewRTCPlace.getViewTreeObserver().addOnGlobalLayoutListener(() -> onRTCPlaceGlobalLayout());
        // Default lower edge assumes a video height of three quarters of the screen width.
        // Example: width 1080 gives 810 plus viewRTCPlaceY.
        pkRightY = mScreenWidth * 3 / 4 + viewRTCPlaceY;

        // Only viewers get the slide view; with anchorList set it also receives the list and the
        // saved position.
        if (!isAnchor) {
            if (getSlideView() != null) {
                getSlideView().setVisibility(View.VISIBLE);
                if (anchorList != null) {
                    getSlideView().init(getSlideViewGroup(), (LivePlayActivity) mHost, slideListener, anchorList, position, pkRightY, viewRTCPlaceY);
                } else {
                    getSlideView().init(getSlideViewGroup(), (LivePlayActivity) mHost, slideListener, pkRightY, viewRTCPlaceY);
                }
            }
        }
        // The casts hold because these views sit in a ConstraintLayout; the params are cached
        // before setGiftLayoutParams(0) sets videoType to 0 and applies the layout.
        giftAnimationItemView1LP = (ConstraintLayout.LayoutParams) giftAnimationItemView1.getLayoutParams();
        giftAnimationItemView2LP = (ConstraintLayout.LayoutParams) giftAnimationItemView2.getLayoutParams();
        enterAnimLP = (ConstraintLayout.LayoutParams) enterAnimation.getLayoutParams();
        setGiftLayoutParams(0);

        viewTrueLove.setVisibility(View.VISIBLE);
    }

    /**
     * 开启等级限制时，仅当用户财富等级低于消息等级时返回 true
     *
     * @param expandInfo
     */
    public boolean playMsgLimit(ExpandJsonInfo expandInfo) {
        // The level limit counts as on when the preference is unset (default 1). A null expandInfo
        // never limits, and a null userBase always does. Example: rich level 5 against message
        // level 8 returns true.
        if (AppConfigSharedPreferences.getAppInfoInt(mHost, AppConfigSharedPreferences.PLAY_MSG_LEVEL_LIMIT, 1) == 1) {
            if (expandInfo == null) return false;
            if (userBase == null || userBase.getRichLevel() < expandInfo.getRichLevel()) {
                return true;
            } else
                return false;
        }

        return false;
    }

    /**
     * Public entry point that only delegates to step3.
     */
    public void playStep3() {
        step3();
    }

    /**
     * Order matters: it drops the old topic and profile dialog and destroys the previous link-mic
     * session before the manager receives the new anchor, so the new session is not torn down.
     */
    public void reLoad(Anchor anchor) {
        TopicSubscriber.unsubLiveTopic();
        EventBus.getDefault().post(new DialogDismissEvent(DialogDismissEvent.DialogType.PROFILE));
        /*先关闭前一个连麦*/
        LiveLinkerManager.Companion.getInstance().onDestroy(true);
        mAnchor = anchor;
        LiveLinkerManager.Companion.getInstance().setAnchor(mAnchor);
        //重新加载前，一些数据清空
        if (commHandler != null) {
            commHandler.removeCallbacksAndMessages(null);
        }
        if (linkVoiceSpeakingMap != null) {
            linkVoiceSpeakingMap.clear();
        }
        showAnchorInfo();
        // Contribution, plum-flower rank and audience count all restart from zero for the new
        // anchor.
        NumberFormater.formatLiveHonour(0.0, liveContributionRankTv);
        initPlumFlowerRank();
        if (liveAudienceTv != null) {
            liveAudienceTv.setText(NumberFormater.format(0L));
        }
        if (mPubAdapter != null) {
            mPubAdapter.setWrappers(new ArrayList<>());
        }
        if (mAudienceAdapter != null) {
            mAudienceAdapter.setList(null);
        }
        // Passing null clears the link-mic user list in the same way the chat and audience
        // adapters are emptied above.
        setLianMaiUserList(null);
        mHideHotKeyInput = false;
        mCallToolsCarJsMethod = false;
        mCallToolsGiftEffectJsMethod = false;
        if (sendGiftProgress != null && sendGiftProgress.getVisibility() == View.VISIBLE) {
            sendGiftProgress.setVisibility(View.GONE);
        }
        resetView();
        if (acivSendGiftClear != null)
            acivSendGiftClear.setVisibility(View.GONE);
        lastAddLikeTime = 0;
        // Reset to -1 so no fan-group guide gift from the previous room stays pending.
        giftCodeGuideSendGift = -1;
        if (liveActivityBanner != null) {
            liveActivityBanner.reset();
        }
        AgoraDataManager.INSTANCE.clear();
    }

    private long lastAddLikeTime = 0L;

    /**
     * Delivered on the main thread in post order; every event type except APP_BACKGROUND_RECONNECT
     * is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void reconnectFetchData(CommonEvent event) {
        if (event == null) {
            return;
        }

        if (EventType.APP_BACKGROUND_RECONNECT.equals(event.getType())) {
            //重连后重新获取直播状态
            if (mLiveViewModel != null) {
                // The status request uses the anchor uid held by LiveLinkerManager, and the result
                // is observed with the host activity as lifecycle owner.
                mLiveViewModel.liveGetStatus(LiveLinkerManager.Companion.getInstance().getAnchorUid()).observe(mHost, response -> onReconnectStatus(response));
            }
        }

    }

    public void setAnchorUserMoreVisiable() {
        if (mAnchorUserMoreWebLayout != null) {
            mAnchorUserMoreWebLayout.setVisibility(View.GONE);
        }
    }


    /**
     * With RIGHT_LEFT orientation the first color sits at the right edge, so l is drawn on the
     * right and r on the left; the radius of 40 is in pixels.
     */
    public void setBackgroungColor(@ColorInt int l, @ColorInt int m, @ColorInt int r) {
        int colors[] = {l, m, r};//分别为开始颜色，中间颜色，结束颜色
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.RIGHT_LEFT, colors);

        //圆角半径
        gradientDrawable.setCornerRadius(40);
        llyWeekEntrance.setBackground(gradientDrawable);
    }



    private int videoType;

    /**
     * Stores the type first, because the no-argument overload applies the layout for the current
     * videoType.
     */
    public void setGiftLayoutParams(int videoType) {
        this.videoType = videoType;
        setGiftLayoutParams();
    }

    /**
     * 进入直播间时清空数据
     */
    public void setIntoLive() {
        setEmptyGuardData();
        mVoiceEntrance = null;
        if (llyWishList != null) {
            llyWishList.setVisibility(View.GONE);
        }
        isShowVoice = false;
        if (mLianMaiInviteDialog != null) {
            mLianMaiInviteDialog.dismiss();
        }
        if (llyRecommend != null) {
            llyRecommend.setVisibility(View.GONE);
        }
    }

    /**
     * pk 变化时更新滑动视图的右侧位置
     *
     * @param height 视频高度
     */
    public void setPkHeight(int height) {
        // Without a slide view, pkRightY is left unchanged.
        if (getSlideView() == null) {
            return;
        }

        // Example: viewRTCPlaceY 450 and height 600 give a lower edge of 1050.
        pkRightY = viewRTCPlaceY + height;
        getSlideView().setPkRightY(pkRightY);
    }

    public void setSlideViewData(List<AnchorSlide> list) {
        // Copies the list so later changes by the caller don't reach the slide view; an empty list
        // is stored but not pushed to the view.
        anchorList = new ArrayList<>(list);
        if (!anchorList.isEmpty() && getSlideView() != null)
            getSlideView().setImgData(anchorList, 0);
    }

    /**
     * Returns floating views to full size and normal mode; the float group and float web views
     * come back only while clContent is visible.
     */
    public void show() {
        if (mFlParent != null)
            mFlParent.setVisibility(View.VISIBLE);
        if (mActivityCountdownView != null)
            mActivityCountdownView.liveFull();
        if (mVotingFloatView != null)
            mVotingFloatView.liveFull();
        if (floatGroupView != null && clContent != null && clContent.getVisibility() == View.VISIBLE)
            floatGroupView.liveFull();

        if (clContent != null && clContent.getVisibility() == View.VISIBLE)
            changeFloatWebVisible(true);

        if (redPacketFloatView != null) {
            redPacketFloatView.liveFull();
        }
        if (worldNoticeView != null)
            worldNoticeView.changeMini(false);
        if (entrySlideView != null)
            entrySlideView.setMini(false);
        if (entryCarView != null)
            entryCarView.setMini(false);
    }
}
