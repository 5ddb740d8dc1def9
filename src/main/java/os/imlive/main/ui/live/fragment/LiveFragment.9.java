/*
 * Runs the live-room overlay for both the anchor and the audience. It refreshes the voice-link
 * user lists, the weekly activity entrance, the wish-list strip, the reconnect banner and the
 * activity countdown float from data passed in, and it opens the room's dialogs. Methods share
 * fragment state such as mAnchor, mLiveEntryData, mLiveResourceData, isAnchor and mHost. Bound
 * views and the link-voice adapters are checked for null in several places, so an update that
 * arrives before they exist does nothing. Dialog fragments go on the child fragment manager, and
 * plain dialogs are built with mHost as their context.
 */
package os.imlive.main.ui.live.fragment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;
import android.widget.ViewFlipper;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.blankj.utilcode.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import os.imlive.framework.utils.GlideLoader;
import os.imlive.framework.utils.LogUtil;
import os.imlive.main.R;
import os.imlive.main.data.http.UrlConfig;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.im.payload.live.AppCountdown;
import os.imlive.main.data.im.payload.live.LiveOnoff;
import os.imlive.main.data.im.payload.live.LiveText;
import os.imlive.main.data.im.payload.live.LiveWishGiftComplete;
import os.imlive.main.data.im.payload.live.LiveWishWindow;
import os.imlive.main.data.model.Anchor;
import os.imlive.main.data.model.FaceEffectListInfo;
import os.imlive.main.data.model.LinkVoiceWindow;
import os.imlive.main.data.model.LiveEntryData;
import os.imlive.main.data.model.LiveResourceInfo;
import os.imlive.main.data.model.User;
import os.imlive.main.data.model.UserBase;
import os.imlive.main.data.model.WeekEntranceList;
import os.imlive.main.data.model.WishListInfo;
import os.imlive.main.data.model.manager.UnreadCountLiveData;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.pusher.agora.AgoraAgentDelegate;
import os.imlive.main.ui.PageRouter;
import os.imlive.main.ui.base.BaseFragment;
import os.imlive.main.ui.live.activity.LivePushActivity;
import os.imlive.main.ui.live.adapter.LiveLinkVoiceAdapter;
import os.imlive.main.ui.live.adapter.LiveResourceAdapter;
import os.imlive.main.ui.live.adapter.ULiveLinkVoiceAdapter;
import os.imlive.main.ui.live.dialog.AnchorLevelDialog;
import os.imlive.main.ui.live.dialog.AnchorWishGiftCompleteDialog;
import os.imlive.main.ui.live.dialog.AudienceListDialog;
import os.imlive.main.ui.live.dialog.BecomeAdminHintDialog;
import os.imlive.main.ui.live.dialog.CompleteAnchorWishGiftDialog;
import os.imlive.main.ui.live.dialog.FaceEffectDialog;
import os.imlive.main.ui.live.dialog.GuardListDialog;
import os.imlive.main.ui.live.dialog.HostToChallengeDialog;
import os.imlive.main.ui.live.dialog.LianMaiListDialog;
import os.imlive.main.ui.live.dialog.LianMaiRankDialog;
import os.imlive.main.ui.live.dialog.LiveFollowGuideDialog;
import os.imlive.main.ui.live.manager.LiveLinkerManager;
import os.imlive.main.ui.live.widget.ActivityCountdownView;
import os.imlive.main.ui.msg.fragment.MsgFragmentHalf;
import os.imlive.main.ui.pub.PubAdapter;
import os.imlive.main.ui.widget.RoundTextView;
import os.imlive.main.ui.widget.dialog.LianMaiInviteDialog;
import os.imlive.main.util.EmptyUtil;
import os.imlive.main.util.ImageGetterUtils;
import os.imlive.main.util.MobAgent;
import os.imlive.main.vm.LiveViewModel;
import os.imlive.main.vm.UserViewModel;

public class LiveFragment extends BaseFragment {

    /**
     * Container for the normal voice-link user list; setLianMaiUserList hides it in PK
     * mixed-scuffle mode and shows rvLinkVoiceSelfScuffle instead.
     */
    @BindView
    FrameLayout mLlLianMaiUser;

    @BindView
    RecyclerView rvLinkVoiceTargetManager;

    @BindView
    RecyclerView rvLinkVoiceTarget;

    @BindView
    Space spaceLinkVoiceTarget;

    @BindView
    ConstraintLayout clLinkVoiceTarget;

    @BindView
    RecyclerView rvLinkVoiceSelfScuffle;

    /**
     * Rotates the weekly entrance items when there are two or more; a single item uses
     * tvActivityContent instead.
     */
    @BindView
    ViewFlipper vfView;

    @BindView
    LinearLayout llyWeekEntrance;

    @BindView
    RoundTextView tvActivityContent;

    /**
     * 心愿单View
     */
    @BindView
    LinearLayout llyWishList;

    @BindView
    AppCompatTextView tvWishList;

    @BindView
    AppCompatTextView actvWishListTips;

    @BindView
    AppCompatImageView ivWishView;

    /**
     * Rotates the wish texts when the wish window holds more than one entry; a single entry goes
     * to tvWishList.
     */
    @BindView
    ViewFlipper vfWishListView;

    @BindView
    TextView tvFollow;

    /**
     * Reconnect banner, visible only while mIMConnectSucceed is false.
     */
    @BindView
    AppCompatTextView liveReconnectTv;

    /**
     * "@" notice shown by showAtTextView and hidden about five seconds after the latest call.
     */
    @BindView
    AppCompatTextView tvAt;

  /**
   * Current half-screen chat dialog; showChatMsgDialog replaces it on every call.
   */
  private MsgFragmentHalf msgFragmentHalf;

  /**
   * Room anchor; when null, showAnchorInfo treats the logged-in user as the anchor.
   */
  private Anchor mAnchor;

  private LiveEntryData mLiveEntryData;

  /**
   * Follow state of the viewer toward the anchor; forced true when there is no anchor object.
   */
  private boolean mFollowed;

  /**
   * Selected face effect path, set to an empty string when the effect is closed; passed into
   * FaceEffectDialog on each open.
   */
  private String effectPath;

  /**
   * Activity used as context for inflation, image loading, dialogs and the support fragment
   * manager.
   */
  private FragmentActivity mHost;

  /**
   * Set from the URL of the most recent non-empty wish window.
   */
  private String mHostToChallengeUrl;

  private LiveResourceAdapter mLiveResourceAdapter;

  private LiveViewModel mLiveViewModel;

  private PubAdapter mPubAdapter;

  private UserViewModel mUserViewModel;

  /**
   * Starts true so no reconnect banner appears before any connection state is known.
   */
  private boolean mIMConnectSucceed = true;

  private ActivityCountdownView mActivityCountdownView;

  private LianMaiInviteDialog mLianMaiInviteDialog;
  private LianMaiRankDialog mLianMaiRankDialog;
  private BecomeAdminHintDialog becomeAdminHintDialog;

  /**
   * Time in milliseconds of the latest showAtTextView call; delayed hide checks compare against
   * it.
   */
  private long atTime;

  /**
   * Bottom resource entries, matched by their url field: "news" receives unread counts, and "gift"
   * makes showGiftPop return true.
   */
  private List<LiveResourceInfo> mLiveResourceData;

    /**
     * Sets each linker's playback volume, picks the container by link mode and gives the same list
     * to both adapters and LiveLinkerManager. Returns without any change if the container or
     * either adapter is still null. A null or empty list clears both adapters, hides both
     * containers and clears the manager's list.
     */
    private void setLianMaiUserList(List<LinkVoiceWindow> list) {
        if (mLlLianMaiUser == null || linkVoiceSelfAdapter == null
                || linkVoiceSelfScuffleAdapter == null) {
            return;
        }

        if (list != null && !EmptyUtil.isEmpty(list)) {
            for (LinkVoiceWindow linkVoiceWindow : list) {
                if (linkVoiceWindow != null) {
                    // Null entries are skipped. The uid is narrowed to int for the Agora call.
                    AgoraAgentDelegate.INSTANCE
                            .adjustUserPlaybackSignalVolumeEx((int) linkVoiceWindow.getUid(),
                                    linkVoiceWindow.getVolume());
                }
            }

            // 混排模式下显示混排的连麦列表
            if (LiveLinkerManager.Companion.getInstance().getMode().isPKMixScuffle()) {
                rvLinkVoiceSelfScuffle.setVisibility(View.VISIBLE);
                mLlLianMaiUser.setVisibility(View.GONE);
            } else {
                mLlLianMaiUser.setVisibility(View.VISIBLE);
                rvLinkVoiceSelfScuffle.setVisibility(View.GONE);
            }
            // Both adapters get the list whichever container is visible, so each one matches what
            // the manager holds.
            linkVoiceSelfAdapter.setList(list);
            linkVoiceSelfAdapter.initStatus();
            linkVoiceSelfScuffleAdapter.setList(list);
            linkVoiceSelfScuffleAdapter.initStatus();
            LiveLinkerManager.Companion.getInstance().updateVoiceLinkerList(list);
        } else {
            linkVoiceSelfAdapter.setList(null);
            linkVoiceSelfAdapter.initStatus();
            mLlLianMaiUser.setVisibility(View.GONE);
            linkVoiceSelfScuffleAdapter.setList(null);
            linkVoiceSelfScuffleAdapter.initStatus();
            rvLinkVoiceSelfScuffle.setVisibility(View.GONE);
            LiveLinkerManager.Companion.getInstance().updateVoiceLinkerList(null);
        }
    }

    /**
     * setLianMaiUserList does nothing while either adapter is null.
     */
    private LiveLinkVoiceAdapter linkVoiceSelfAdapter;
    private ULiveLinkVoiceAdapter linkVoiceSelfScuffleAdapter;

    /**
     * Anchor mode flag; it gates shareLiveSuccess and the chronometer flag in showConnectTips, and
     * it chooses the uid passed to HostToChallengeDialog.
     */
    private boolean isAnchor;

    /**
     * Derives the container's visibility from its two lists. The container shows if either list is
     * visible, and the spacer shows only when the manager list is visible. Example: manager GONE
     * and target VISIBLE gives a visible container with the spacer GONE. Returns early if any view
     * is null.
     */
    private void setLinkVoiceTargetVisible(){
        if (clLinkVoiceTarget == null) {
            return;
        }
        if (rvLinkVoiceTargetManager == null || rvLinkVoiceTarget == null || spaceLinkVoiceTarget == null) {
            return;
        }

        if (rvLinkVoiceTargetManager.getVisibility() == View.VISIBLE || rvLinkVoiceTarget.getVisibility() == View.VISIBLE) {
            clLinkVoiceTarget.setVisibility(View.VISIBLE);
        } else {
            clLinkVoiceTarget.setVisibility(View.GONE);
        }
        if (rvLinkVoiceTargetManager.getVisibility() == View.VISIBLE) {
            spaceLinkVoiceTarget.setVisibility(View.VISIBLE);
        } else {
            spaceLinkVoiceTarget.setVisibility(View.GONE);
        }
    }

    /**
     * Subscribes to unread counts only when isSetNews accepts the list. The new Handler posts to
     * the current thread's Looper, so the observe call runs on a later message. Using the fragment
     * as lifecycle owner ties the subscription to the fragment's lifecycle.
     */
    private void setLiveChatFlStatus(List<LiveResourceInfo> list){
        if(isSetNews(list)){
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    UnreadCountLiveData.getInstance().observe(LiveFragment.this, unReadCount -> {
                        LiveFragment.callSetNewsUnNum(LiveFragment.this, unReadCount);
                    });
                }
            });
        }
    }

    /**
     * Writes the count onto every entry whose url is "news", then resubmits the whole list so the
     * badge redraws. Example: unNum 3 sets 3 on the news entry. Does nothing while
     * mLiveResourceData is null.
     */
    private void setNewsUnNum(int unNum){
        if(mLiveResourceData != null){
            for (LiveResourceInfo liveResourceInfo : mLiveResourceData) {
                if("news".equals(liveResourceInfo.getUrl())){
                    liveResourceInfo.setUnreadCount(unNum);
                }
            }
            if(mLiveResourceAdapter != null){
                mLiveResourceAdapter.setList(mLiveResourceData);
            }
        }
    }

    /**
     * Image getters from the previous entrance render; setWeekEntrance deinitializes and clears
     * them on every call.
     */
    private List<ImageGetterUtils.MyImageGetter> myImageGetterList;
    private Map<Integer, RoundTextView> roundTextViews;

    /**
     * A null or empty list hides the row, stops the flipper and empties it. Exactly one entry is
     * shown in the static tvActivityContent. Two or more entries each get an inflated
     * RoundTextView in the auto-flipping vfView. Example: three entries give three flipper
     * children and a hidden tvActivityContent.
     */
    private void setWeekEntrance(List<WeekEntranceList.WeekEntranceInfo> entranceList) {
        if (null == myImageGetterList) {
            myImageGetterList = new ArrayList<>();
        }
        // Deinit runs before clear, so getters from the last render are released before any new
        // ones are created.
        for (ImageGetterUtils.MyImageGetter myImageGetter : myImageGetterList) {
            myImageGetter.deinit();
        }
        myImageGetterList.clear();

        if (null == entranceList || 0 == entranceList.size()) {
            vfView.stopFlipping();
            vfView.removeAllViews();
            llyWeekEntrance.setVisibility(View.GONE);
            return;
        }

        // Both targets are hidden first so only the branch chosen below becomes visible.
        llyWeekEntrance.setVisibility(View.VISIBLE);
        tvActivityContent.setVisibility(View.GONE);
        vfView.setVisibility(View.GONE);
        if(entranceList.size() == 1){
            if(null == roundTextViews) {
                roundTextViews = new ArrayMap<>();
            }
            initIndicator(entranceList.get(0), tvActivityContent);
            tvActivityContent.setVisibility(View.VISIBLE);
        }else {
            // Stopping and removing first keeps repeated calls from stacking children on top of
            // the old ones.
            vfView.stopFlipping();
            vfView.removeAllViews();
            if(null == roundTextViews) {
                roundTextViews = new ArrayMap<>();
            }
            for (WeekEntranceList.WeekEntranceInfo entranceInfo:entranceList) {
                RoundTextView tv = (RoundTextView) LayoutInflater.from(mHost)
                        .inflate(R.layout.live_activity_content, null);
                initIndicator(entranceInfo, tv);
                vfView.addView(tv);
            }
            vfView.startFlipping();
            vfView.setVisibility(View.VISIBLE);
         }
    }

    /**
     * A null window or an empty list hides the strip and its tip. More than one text rebuilds and
     * flips vfWishListView. One text goes to tvWishList and empties the flipper. In both non-empty
     * cases the icon is loaded and the challenge URL is stored.
     */
    private void setWishList(LiveWishWindow liveWishWindow) {
        if (liveWishWindow == null || liveWishWindow.getList() == null || liveWishWindow.getList().isEmpty()) {
            llyWishList.setVisibility(View.GONE);
            if (actvWishListTips != null) {
                actvWishListTips.setVisibility(View.GONE);
            }
            return;
        }
        llyWishList.setVisibility(View.VISIBLE);
        // Example: two wishes take this branch and give two flipper children; one wish takes the
        // else branch.
        if (liveWishWindow.getList().size() > 1) {
            tvWishList.setVisibility(View.GONE);
            vfWishListView.setVisibility(View.VISIBLE);
            vfWishListView.stopFlipping();
            vfWishListView.removeAllViews();
            for (String content : liveWishWindow.getList()) {
                AppCompatTextView tv = (AppCompatTextView) LayoutInflater.from(mHost).inflate(R.layout.live_gift_wish_show_tv, null);
                tv.setText(content);
                vfWishListView.addView(tv);
            }
            vfWishListView.startFlipping();
        } else {
            tvWishList.setVisibility(View.VISIBLE);
            tvWishList.setText(liveWishWindow.getList().get(0));
            vfWishListView.setVisibility(View.GONE);
            vfWishListView.stopFlipping();
            vfWishListView.removeAllViews();
        }
        GlideLoader.loadLiveImage(mHost, liveWishWindow.getIco(), ivWishView);
        mHostToChallengeUrl = liveWishWindow.getUrl();
    }

    /**
     * 设置心愿单提示弹窗，3秒后关闭
     */
    private void setWishListHintPopupWindow(LiveText text) {
        // Show and dismiss are posted separately, so each call schedules its own dismiss 3000 ms
        // later whatever happens in between.
        ViewUtils.runOnUiThread(() -> showWishListHintPopup(text));
        ViewUtils.runOnUiThreadDelayed(() -> dismissWishListHintPopup(), 3000L);
    }

    /**
     * A value of -1 means no target position; showAtTextView then leaves the notice hidden.
     */
    private int skipChatPosition;

    /**
     * Only changed in anchor mode: true while the IM connection is lost, false once it returns.
     */
    private boolean mNotNeedSetChronometerStop;

  /**
   * Only the anchor reports a share. The response is observed with the fragment as owner and not
   * acted on.
   */
  private void shareLiveSuccess() {
        if (!isAnchor) {
            return;
        }
        mLiveViewModel.shareLive().observe(this, response -> {

        });
    }

    /**
     * Convenience overload that passes -1 and false for the two trailing parameters.
     */
    private void showGiftDialog(long dialogUid, String name,
                                boolean multi, int tabIndex, long giftId) {
        showGiftDialog(dialogUid, name, multi, tabIndex, giftId, -1, false);
    }

    /**
     *  活动倒计时悬浮窗展示
     */
  private void showActivityCountdownView(boolean show, AppCountdown countdown) {
        // countdown is dereferenced only when show is true; a false show short-circuits before
        // that. Example: show true with remainTime 0 takes the teardown branch.
        if (show && countdown.getRemainTime() > 0) {
            // Created once and reused; later calls only update it.
            if (mActivityCountdownView == null) {
                mActivityCountdownView = new ActivityCountdownView(mHost);
                // Registered as an ignored view on the slide view, and unregistered again in the
                // teardown branch.
                if (getSlideView() != null) {
                    getSlideView().addIgnoredView(mActivityCountdownView);
                }
                mActivityCountdownView.setFloatViewClickListener(new ActivityCountdownView.FloatViewClickListener() {
                    @Override
                    public void onClick() {
                        String activityUrl = countdown.getPopUrl();
                        LogUtil.logInfoTagged("ActivityCountdownView", "activityUrl=" + activityUrl);
                        if (!TextUtils.isEmpty(activityUrl)) {
                            // Opens the popup URL only when it is not empty; the URL is logged
                            // either way.
                            PageRouter.jump(LiveFragment.getHost(LiveFragment.this), activityUrl);
                        }
                    }

                    @Override
                    public void countDownFinish() {

                    }
                });
            }
            mActivityCountdownView.update(countdown);

            // In mini mode the view is still updated but not shown.
            if (!LiveLinkerManager.Companion.getInstance().getMini()) {
                mActivityCountdownView.show();
            }
        } else {
            if (mActivityCountdownView != null) {
                if (getSlideView() != null) {
                    getSlideView().removeIgnoredView(mActivityCountdownView);
                }
                mActivityCountdownView.destory();
                // Cleared so the next visible countdown builds a fresh view and listener.
                mActivityCountdownView = null;
            }
        }
    }

  /**
   * With no anchor, the logged-in user fills the header, the follow button is hidden and the state
   * counts as followed; mPubAdapter is not told in that case. Otherwise the header comes from the
   * anchor's UserBase, and the follow button shows only when not followed.
   */
  private void showAnchorInfo() {
        if (tvFollow == null) return;

        if (mAnchor == null) {

            User user = UserManager.getInstance().getUser();
            if (user != null) {
                setAnchor(user.getShortId(), user.getLiangNum(), user.getName(), user.getAvatar());
            }
            mFollowed = true;
            tvFollow.setVisibility(View.GONE);
            return;
        }

        UserBase userBase = mAnchor.getUserBase();
        if (userBase != null) {
            setAnchor(userBase.getShortId(), userBase.getLiangNum(), userBase.getName(), userBase.getAvatar());
        }

        // A missing relation counts as not followed.
        mFollowed = mAnchor.getRelation() != null && mAnchor.getRelation().follow();
        tvFollow.setVisibility(mFollowed ? View.GONE : View.VISIBLE);


        mPubAdapter.setFollow(mFollowed);
    }

    /**
     * Sending a gift from the level dialog goes to the anchor gift flow; tapping a user opens that
     * user's profile dialog.
     */
    private void showAnchorLevelDialog(long liveId) {
        AnchorLevelDialog anchorLevelDialog = AnchorLevelDialog.Companion.newInstance(liveId);
        anchorLevelDialog.setAnchorLevelClickListener(new AnchorLevelDialog.AnchorLevelClickListener() {
            @Override
            public void onSendGift(long id) {
                LiveFragment.callSendGiftToAnchor(LiveFragment.this);
            }

            @Override
            public void onUserClick(long id) {
                showProfileDialog(id);
            }
        });
        anchorLevelDialog.show(mHost.getSupportFragmentManager(), "anchorLevelDialog");
    }

    private void showAnchorWishGiftCompleteDialog(LiveWishGiftComplete wishGiftComplete) {
        AnchorWishGiftCompleteDialog dialog = new AnchorWishGiftCompleteDialog(mHost, wishGiftComplete);
        // judgeShow lets the dialog decide whether to appear; the same holds for the complete-wish
        // dialog below.
        dialog.judgeShow();
    }

    private void showAnchorWishListDialog(WishListInfo.WishListSetList prize) {

        // The anchor passes 0 as the uid, and an audience member passes the anchor's uid.
        HostToChallengeDialog dialog = HostToChallengeDialog.newInstance(UrlConfig.getHostToChallenge(),
                isAnchor ? 0 : getAnchorUid());
        dialog.show(getChildFragmentManager(), "settingHostToChallengeDialog");

    }

    /**
     * True when some resource entry has url "gift"; false when the list is null or nothing
     * matches.
     */
    private boolean showGiftPop(){
        if(mLiveResourceData == null){
            return  false;
        }
        for (LiveResourceInfo liveResourceInfo : mLiveResourceData) {
            if("gift".equals(liveResourceInfo.getUrl())){
                return  true;
            }
        }
        return false;
    }

    /**
     * Every call refreshes atTime and posts a check 5000 ms later, which hides the notice only if
     * at least 4800 ms have passed since the latest call. Example: calls at 0 and 3000 ms; the
     * first check at 5000 sees 2000 ms and keeps it, and the second at 8000 sees 5000 ms and hides
     * it. atTime is refreshed even when the notice is not shown.
     */
    private void showAtTextView(){
        atTime = System.currentTimeMillis();
        if(tvAt != null && skipChatPosition != -1){
            tvAt.setVisibility(View.VISIBLE);
            tvAt.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(System.currentTimeMillis() - LiveFragment.getAtTime(LiveFragment.this) >= 4800){
                        if(tvAt != null){
                            tvAt.setVisibility(View.GONE);
                        }
                    }
                }
            },5000);
        }
    }

    private void showAudienceDialog() {
        // Returns early without entry data; otherwise the live id is read through
        // getLiveFull().getLive().
        if (mLiveEntryData == null) return;
        long liveId = mLiveEntryData.getLiveFull().getLive().getLiveId();
        AudienceListDialog audienceList = AudienceListDialog.newInstance(getAnchorUid(), liveId, 0);
        audienceList.show(getChildFragmentManager(), "liveAudienceListDialog");
    }

    private void showChatMsgDialog(){
        // Any attached instance is dismissed first, so only one chat dialog is open at a time.
        if (null != msgFragmentHalf && msgFragmentHalf.isAdded()) {
            msgFragmentHalf.dismiss();
        }
        msgFragmentHalf = MsgFragmentHalf.newInstance(true);
        msgFragmentHalf.setOnDismissListener(dialog -> onChatMsgDialogDismiss(dialog));
        msgFragmentHalf.show(getChildFragmentManager(), "msgFragmentHalf");
    }

  /**
   * One dialog instance is reused; if it is showing it is dismissed first so judgeShow starts from
   * a closed state.
   */
  private void showBecomeAdminHIntDialog(LiveOnoff liveOnoff) {
        if (becomeAdminHintDialog == null) {
            becomeAdminHintDialog = new BecomeAdminHintDialog(mHost);
        } else {
            if (becomeAdminHintDialog.isShowing()) {
                becomeAdminHintDialog.dismiss();
            }
        }
        becomeAdminHintDialog.judgeShow(liveOnoff);
    }

  private void showCarSwitch(int on){
        // The click event is logged before the request; the result handler gets the requested on
        // value with the response.
        MobAgent.pushClickRoomCarSwitch(mHost);
        mUserViewModel.showCarSwitch(on).observe(this, baseResponse -> onCarSwitchResult(on, baseResponse));
    }

    private void showCompleteAnchorWishGiftDialog(LiveWishGiftComplete wishGiftComplete) {
        CompleteAnchorWishGiftDialog dialog = new CompleteAnchorWishGiftDialog(mHost, wishGiftComplete);
        dialog.judgeShow();
    }

    /**
     * Disconnected shows the banner with fixed text and background resources; connected hides it.
     * In anchor mode the chronometer flag is set while disconnected and cleared after reconnect.
     */
    private void showConnectTips() {
        if (!mIMConnectSucceed) {
            liveReconnectTv.setVisibility(View.VISIBLE);
            liveReconnectTv.setText(2131821221);
            liveReconnectTv.setBackgroundResource(2131231124);
            if (isAnchor && !mNotNeedSetChronometerStop) {
                mNotNeedSetChronometerStop = true;
            }
        } else {
            liveReconnectTv.setVisibility(View.GONE);
            if (isAnchor && mNotNeedSetChronometerStop) {
                mNotNeedSetChronometerStop = false;
            }
        }
    }

  private void showFaceEffectDialog(List<FaceEffectListInfo.FaceEffectInfo> list) {
        FaceEffectDialog faceEffectDialog = new FaceEffectDialog(mHost, list, effectPath);
        faceEffectDialog.setOnSelectEffectListener(new FaceEffectDialog.OnSelectEffectListener() {
            @Override
            public void addEffect(String path) {
                // A chosen effect is stored and applied with 0L; closing stores an empty path and
                // calls closeEffect only when the host is a LivePushActivity.
                LiveFragment.setEffectPath(LiveFragment.this, path);
                LiveFragment.callSetEffect(LiveFragment.this, path, 0L);
            }

            @Override
            public void closeEffect() {
                LiveFragment.setEffectPath(LiveFragment.this, "");
                if(getActivity() != null && getActivity() instanceof LivePushActivity){
                    ((LivePushActivity) getActivity()).closeEffect();
                }
            }
        });
        faceEffectDialog.judgeShow();
    }

    private void showGuardListDialog() {
        GuardListDialog taskDialog = GuardListDialog.newInstance(getAnchorUid(), isAnchor);
        taskDialog.show(getChildFragmentManager(), "liveTaskDialog");

        // Besides the dialog, a "Guard" interaction is reported; the call may return null, and the
        // result is observed with mHost as owner and ignored.
        LiveData<BaseResponse> result = mLiveViewModel.interaction("Guard");
        if (result != null) {
            result.observe(mHost, response -> {
            });
        }
    }

    private void showFollowGuidDialog() {
        // Skipped when the fragment is not added, when the parent manager has saved its state (a
        // show then would try to commit after state save), or in mini mode.
        if (!isAdded() || getParentFragmentManager().isStateSaved() ||
                LiveLinkerManager.Companion.getInstance().getMini()) return;
        // Shown only when the anchor, its UserBase and relation are all present and the relation
        // says not followed.
        if (mAnchor != null && mAnchor.getUserBase() != null && mAnchor.getRelation() != null && !mAnchor.getRelation().follow()) {
            LiveFollowGuideDialog dialog = LiveFollowGuideDialog.newInstance(mAnchor.getUserBase().getAvatar()
                    , mAnchor.getUserBase().getName());
            dialog.setFollowListener(() -> onFollowGuideFollow(dialog));
            dialog.show(getChildFragmentManager(), "liveFollowGuideDialog");
        }
    }

  private void showLianMaiInviteDialog() {
        // The instance is kept in a field; an accepted invite's token goes to
        // lianMaiInviteAcceptAfter.
        mLianMaiInviteDialog = LianMaiInviteDialog.newInstance(getAnchorUid(), getLiveId());
        mLianMaiInviteDialog.setIInviteListener(token -> {
            lianMaiInviteAcceptAfter(token);
        });
        mLianMaiInviteDialog.show(getChildFragmentManager(), "lianMaiInviteDialog");
    }

  private void showLianMaiListDialog(int showType) {
        // showType is passed through to the list dialog, which is shown under an empty tag.
        LianMaiListDialog.newInstance(getAnchorUid(), getLiveId(), showType)
                .show(getChildFragmentManager(), "");
    }

    private void showLianMaiRankDialog() {
        // The instance is kept in a field; dismissal and rank clicks, with the selected uid and
        // tab count, go to the fragment's handlers.
        mLianMaiRankDialog = LianMaiRankDialog.newInstance(getAnchorUid(),getLiveId());
        mLianMaiRankDialog.setOnDismissListener(dialog -> onLianMaiRankDialogDismiss(dialog));
        mLianMaiRankDialog.setOnLianMaiRankClickListener((selectUid, mTabsSize) -> onLianMaiRankClick(selectUid, mTabsSize));
        mLianMaiRankDialog.show(getChildFragmentManager(), "lianMaiRankDialog");
    }

}
