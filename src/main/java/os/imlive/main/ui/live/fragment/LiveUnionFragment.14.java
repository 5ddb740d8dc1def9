/*
 * Drives a union live room's screen: it shows the current linked user from the entry data, places
 * two gift animation rows, queues gift chat messages, opens profile dialogs, preloads pooled web
 * views and sends voice heartbeats over IM. The entry data, the gift message list, the burst
 * refresh timer, the heartbeat counter and the set of pending preload URLs are fields that several
 * methods share. Both gift layout methods do nothing until the two row views and their cached
 * layout params are all set. Burst gifts wait for the refresh timer, while other gifts refresh the
 * message list at once.
 */
package os.imlive.main.ui.live.fragment;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import com.lorbevia.im.mqtt.protocol.topic.Topic;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import os.imlive.main.data.im.IMClient;
import os.imlive.main.data.im.payload.PayloadWrapper;
import os.imlive.main.data.im.payload.live.HtmlContentUtils;
import os.imlive.main.data.im.payload.live.UnionGift;
import os.imlive.main.data.im.topic.ulive.ULiveVoiceHeartbeatTopic;
import os.imlive.main.data.model.Anchor;
import os.imlive.main.data.model.AnchorSlide;
import os.imlive.main.data.model.LiveUnionEntryData;
import os.imlive.main.data.model.ModuleAnchorInfo;
import os.imlive.main.data.model.UnionLiveUser;
import os.imlive.main.data.model.UserBase;
import os.imlive.main.data.model.event.PKInviteEvent;
import os.imlive.main.data.model.event.UnionLiveUserEvent;
import os.imlive.main.data.model.event.VoiceEntranceRefreshEvent;
import os.imlive.main.kt.ModuleExtKt;
import os.imlive.main.kt.WebExtKt;
import os.imlive.main.pusher.agora.AgoraAgentDelegate;
import os.imlive.main.ui.WebViewPools;
import os.imlive.main.ui.base.BaseFragment;
import os.imlive.main.ui.live.dialog.GuideTrueLoveWindow;
import os.imlive.main.ui.live.dialog.RoomModule;
import os.imlive.main.ui.live.dialog.UnionProfileDialog;
import os.imlive.main.ui.live.manager.LiveUnionManager;
import os.imlive.main.ui.live.widget.AnchorLevelProgressView;
import os.imlive.main.ui.live.widget.UnionCardView;
import os.imlive.main.ui.live.widget.UnionGiftAnimationItemView;
import os.imlive.main.ui.live.widget.UnionGiftAnimationOperation;
import os.imlive.main.ui.live.widget.UnionWebpAnimationView;
import os.imlive.main.ui.widget.RoundWebView;
import os.imlive.main.util.DensityUtil;
import os.imlive.main.util.MobAgent;
import os.imlive.main.vm.LiveViewModel;

public class LiveUnionFragment extends BaseFragment {

    @BindView
    UnionWebpAnimationView webpView;
    @BindView
    UnionCardView mUnionCardView;
    @BindView
    AppCompatImageView mIvMikeControl;

    @BindView
    AnchorLevelProgressView mAnchorLevelProgressView;

    @BindView
    UnionGiftAnimationItemView giftAnimationItemView1;
    @BindView
    UnionGiftAnimationItemView giftAnimationItemView2;

    /**
     * Cached layout params of the two gift rows; both gift layout methods write bottomMargin on
     * these, and both return early while either is null.
     */
    private ConstraintLayout.LayoutParams giftAnimationItemView1LP;
    private ConstraintLayout.LayoutParams giftAnimationItemView2LP;

    /**
     * Created lazily for the first burst gift; while it is non-null, later burst gifts add their
     * messages without starting another timer.
     */
    private CountDownTimer mGiftRefreshTimer;

    /**
     * The source of the linked user; while it is null, updateUnionLive returns without changing
     * any view.
     */
    private LiveUnionEntryData mLiveUnionEntryData = null;

    private FragmentActivity mHost;

    private boolean isAnchor;

    @BindView
    ConstraintLayout mLiveLlUser;

    /**
     * Gates only the large webp effect in onReceiveGift; the row animation still plays when this
     * is false.
     */
    private boolean mShowGiftEffect;

    private LiveViewModel mLiveViewModel;

    /**
     * Together with viewRTCPlaceHeight and viewRTCPlaceY, gives the bottom offset that gift-car
     * animations use in portrait.
     */
    private int sendGiftDialogOutHeight;

    private int landscape;

    private int viewRTCPlaceHeight;
    private int viewRTCPlaceY;
    /**
     * Created on the first gift message and then filled through addGiftWrapper.
     */
    private List<PayloadWrapper> giftWrapper;

    /**
     * Counts heartbeats that were actually sent; the increment follows the send, so a skipped
     * heartbeat never counts.
     */
    private int mVoiceHeartbeatCounts;

    private GuideTrueLoveWindow guideTrueLoveWindow;

    private UnionGiftAnimationOperation giftAnimationOperation;

    /**
     * Query-stripped URLs that a preload should hand back to the pool; a finished page is recycled
     * only when its URL is removed from here.
     */
    Set<String> usedUrl;


    public static LiveUnionFragment newInstance() {
        return new LiveUnionFragment();
    }

    /**
     * Stores the anchor, its position and the slide list under the keys "anchor", "position" and
     * "anchorList" for the fragment to read back later.
     */
    public static LiveUnionFragment newInstance(Anchor anchor, ArrayList<AnchorSlide> anchorList, int position) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("anchor", anchor);
        bundle.putInt("position", position);
        bundle.putParcelableArrayList("anchorList", anchorList);
        LiveUnionFragment fragment = new LiveUnionFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void updateUnionLive(boolean isLifting) {
        if (mLiveUnionEntryData == null) {
            return;
        }
        // A null live user means nobody is linked, so the else branch clears the user views
        // instead of filling them.
        UnionLiveUser unionLiveUser = mLiveUnionEntryData.getLiveUser();
        if (unionLiveUser != null) {
            mLiveLlUser.setVisibility(View.VISIBLE);
            setActvAnchorEmptyVisible(false);
            // The mic control is shown only when the user holds mic control (controlMic == 1) and
            // the room mode is a queue; in every other case it is GONE.
            mIvMikeControl.setVisibility(unionLiveUser.getControlMic() == 1 && LiveUnionManager.Companion.getInstance().getUnionRoomMode().isQueue() ? View.VISIBLE : View.GONE);
            if (unionLiveUser.getUser() != null) {
                // Sets this user's playback volume on the Agora side by uid, which is cast to int
                // here.
                AgoraAgentDelegate.INSTANCE.adjustUserPlaybackSignalVolumeEx((int) unionLiveUser.getUser().getUid(), unionLiveUser.getVolume());

                // Tells other subscribers which uid is now the linked user before the anchor info
                // is drawn.
                EventBus.c().l(new UnionLiveUserEvent(unionLiveUser.getUser().getUid()));
                setOnlineAnchorInfo(unionLiveUser.getUser().getName(), unionLiveUser.getUser().getAvatar(), unionLiveUser.getLiveFollow(), unionLiveUser.getHotValueSum());
                mAnchorLevelProgressView.setVisibility(View.VISIBLE);
                if (mAnchorLevelProgressView != null && getAnchorUid() > 0) {
                    mAnchorLevelProgressView.updateUI(getAnchorUid(), isLifting);
                }
            }
            // Passes the mic-control flag and the remaining live time, so the card can show when
            // the user leaves the mic.
            if (mUnionCardView != null) {
                mUnionCardView.updateMikeLeaveTime(unionLiveUser.getControlMic() == 1, unionLiveUser.getRemainLiveTime());
            }
            // Called after the views are filled, on every path that has a live user, even when the
            // inner user is null.
            waitForRender();
        } else {
            clearLiveUser();
        }
    }

    /**
     * 设置动画布局
     */
    private void setGiftLayoutParams(boolean isGiftCar) {
        // The gift-car margins depend on the video area's bottom edge compared with the send-gift
        // dialog's top. For example, a height of 600 plus a Y of 200, minus a dialog height of
        // 500, gives an offset of 300 px.
        if (giftAnimationItemView1 == null || giftAnimationItemView2 == null
                || giftAnimationItemView1LP == null || giftAnimationItemView2LP == null) {
            return;
        }
        int bottomMarginOffset = viewRTCPlaceHeight + viewRTCPlaceY - sendGiftDialogOutHeight;
        // Only a gift-car animation in portrait (landscape == 0) with a positive offset is lifted;
        // a zero or negative offset falls back to the default margins.
        if (isGiftCar && landscape == 0
                && bottomMarginOffset > 0) {
            // The offset is reduced by 22 dp, and row 1 stays 43 dp above row 2, as in the default
            // layout.
            bottomMarginOffset -= DensityUtil.dp2px(22);
            giftAnimationItemView1LP.bottomMargin = bottomMarginOffset + DensityUtil.dp2px(43) + getGiftLayoutParamsModeDValue();
            giftAnimationItemView2LP.bottomMargin = bottomMarginOffset + getGiftLayoutParamsModeDValue();
        } else {
            setGiftLayoutParams();
        }
    }

    private void setGiftLayoutParams() {
        if (giftAnimationItemView1 == null || giftAnimationItemView2 == null
                || giftAnimationItemView1LP == null || giftAnimationItemView2LP == null) {
            return;
        }
        // Default placement: row 2 sits at the mode offset, and row 1 is stacked 43 dp above it.
        giftAnimationItemView1LP.bottomMargin = DensityUtil.dp2px(43) + getGiftLayoutParamsModeDValue();
        giftAnimationItemView2LP.bottomMargin = getGiftLayoutParamsModeDValue();
    }


    private void onReceiveGift(UnionGift gift) {
        if (giftAnimationOperation != null) {
            giftAnimationOperation.showGiftAnimation(gift);
        }
        // The webp effect needs both a non-empty webp URL and mShowGiftEffect; the row animation
        // above runs whenever the operation exists.
        if (!TextUtils.isEmpty(gift.getWebpUrl()) && mShowGiftEffect) {
            webpView.judgeShow(gift, getActivity());
        }
    }

    private void addLiveGliftMsg(UnionGift gift, PayloadWrapper wrapper) {
        // For a burst gift, the count shown is replaced by its loop count before the HTML text is
        // built, so the message matches the animation.
        if (gift.getBursts() > 0) {
            gift.setCount(gift.getLoopCount());
        }
        wrapper.setContentShow(HtmlContentUtils.getGiftHtml(gift));
        if (giftWrapper == null) {
            giftWrapper = new ArrayList<>();
        }
        addGiftWrapper(wrapper);
        // A burst gift leaves the refresh to the timer. Any other gift refreshes the message list
        // at once.
        if (gift.getBursts() > 0) {
            // burst gifts are refreshed by the timer
            if (mGiftRefreshTimer == null) {
                createGiftRefreshTime();
            }
        } else {
            refreshGiftMsg();
        }
    }


    /**
     * 真爱团信息
     */
    public void getTrueLoveUrl(String groupUrl, long onUid) {
        // Any guide window that is still open is closed first, so a new true-love request never
        // stacks on an old one.
        if (guideTrueLoveWindow != null && guideTrueLoveWindow.isShowing()) {
            guideTrueLoveWindow.dismiss();
        }
        if (TextUtils.isEmpty(groupUrl)) {
            // With no group URL given, the URL is fetched through the view model and handled once
            // the response arrives, bound to the host's lifecycle.
            mLiveViewModel.getTrueLoveUrl().observe(mHost, response -> onTrueLoveUrlResponse(onUid, response));
        } else {
            trueLoveUrlParam(groupUrl, onUid);
        }
    }

    public void showProfileDialog(
            long uid,
            boolean hideUser,
            String avatar,
            String name,
            boolean fromRight) {
        ModuleAnchorInfo anchorInfo = new ModuleAnchorInfo();
        // Uses the current live id and marks the profile as a union-room one that was not opened
        // by clicking the anchor.
        anchorInfo.setUnModuleId(getLiveId());
        anchorInfo.setAnchorUuid(uid);
        anchorInfo.setHideUser(hideUser);
        anchorInfo.setHead(avatar);
        anchorInfo.setName(name);
        anchorInfo.setModule(RoomModule.ULIVE.name());
        anchorInfo.setFromRight(fromRight);
        anchorInfo.setClickAnchor(false);
        ModuleExtKt.showUserInfoDialog(mHost, anchorInfo);
    }

    public void showProfileDialog(long uid, boolean fromRight) {
        // Convenience form: the user is not hidden, and the avatar and name are left empty for the
        // dialog to fill.
        showProfileDialog(uid, false, "", "", fromRight);
    }

    private void showProfileDialog(long liveId, boolean clickAnchor, long anchorUid) {
        ModuleAnchorInfo anchorInfo = new ModuleAnchorInfo();
        // Unlike the public overloads, this one takes the live id from the caller and sets the
        // click-anchor flag as given.
        anchorInfo.setUnModuleId(liveId);
        anchorInfo.setAnchorUuid(anchorUid);
        anchorInfo.setModule(RoomModule.ULIVE.name());
        anchorInfo.setClickAnchor(clickAnchor);
        ModuleExtKt.showUserInfoDialog(mHost, anchorInfo);
    }

    public void showProfileDialog(boolean showOperation, ModuleAnchorInfo anchorInfo) {
        if (anchorInfo == null) {
            return;
        }
        // a profile opened from the right side of a union room belongs to the target room
        if (anchorInfo.getFromRight() && Objects.equals(anchorInfo.getModule(), RoomModule.ULIVE.name())) {
            // The target room's id replaces the module id only when it is positive; otherwise the
            // id already in anchorInfo is kept.
            long targetUnLiveId = LiveUnionManager.Companion.getInstance().getTargetUnLiveId();
            if (targetUnLiveId > 0) {
                anchorInfo.setUnModuleId(targetUnLiveId);
            }
        }
        UnionProfileDialog profileDialog = UnionProfileDialog.newInstance(anchorInfo, isAnchor, showOperation);
        profileDialog.setProfileOperationClickListener(new UnionProfileDialog.ProfileOperationClickListener() {
            @Override
            public void isFollow(long uid, boolean follow) {
                MobAgent.pushClickRoomFollow(LiveUnionFragment.this.getContext());
                // A follow change updates the local anchor only when the profile is that anchor's,
                // and it is then pushed back into the view model's live data.
                if (LiveUnionFragment.anchorOf(LiveUnionFragment.this) != null
                        && LiveUnionFragment.anchorOf(LiveUnionFragment.this).getUserBase() != null
                        && LiveUnionFragment.anchorOf(LiveUnionFragment.this).getUserBase().getUid()
                        == anchorInfo.getAnchorUuid()) {
                    if (LiveUnionFragment.anchorOf(LiveUnionFragment.this).getRelation() != null) {
                        LiveUnionFragment.anchorOf(LiveUnionFragment.this).getRelation().setFollow(follow);
                    }
                    LiveUnionFragment.liveViewModelOf(LiveUnionFragment.this)
                            .setAnchorLiveData(LiveUnionFragment.anchorOf(LiveUnionFragment.this));
                }
            }

            @Override
            public void addContact(String content, long uid) {
                // The dialog is dismissed with state loss allowed, so the chat input can open even
                // after state is saved.
                profileDialog.dismissAllowingStateLoss();
                LiveUnionFragment.setChatContent(LiveUnionFragment.this, content);
                LiveUnionFragment.setAtContent(LiveUnionFragment.this, content);
                LiveUnionFragment.setAtUid(LiveUnionFragment.this, uid);
                LiveUnionFragment.showAtInput(LiveUnionFragment.this);
            }

            @Override
            public void onMemberManageClick() {
                LiveUnionFragment.openMemberManage(LiveUnionFragment.this);
            }

            @Override
            public void openGuard() {
                LiveUnionFragment.openGuardPage(LiveUnionFragment.this);
                MobAgent.pushClickProfileGuardEntrance(LiveUnionFragment.hostOf(LiveUnionFragment.this));
            }

            @Override
            public void openTrueLoveGroup(String groupUrl, long uid) {
                LiveUnionFragment.this.getTrueLoveUrl(groupUrl, uid);
            }

            @Override
            public void sendGift(UserBase base) {
                // The dialog closes before the gift dialog opens for the chosen user.
                profileDialog.dismissAllowingStateLoss();
                LiveUnionFragment.showSendGiftDialog(LiveUnionFragment.this, base, 2);
            }
        });
        profileDialog.show(getChildFragmentManager(), "profileDialog");
        // The PROFILE interaction is reported only when the profile opened belongs to this room's
        // anchor.
        if (anchorInfo.getAnchorUuid() == getAnchorUid()) {
            mLiveViewModel.interaction("PROFILE", anchorInfo.getAnchorUuid());
        }
    }

    private void getShareInfo(Long liveId) {
    }

    private void showBeautySettingDialog() {

    }

    @Override
    public int getLayoutID() {
        return 2131493299;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void matchStatus(VoiceEntranceRefreshEvent event) {
    }

    public void preloadUrl(String url) {
        // The pool may give no web view, and then nothing is preloaded.
        RoundWebView webView = WebViewPools.getInstance().acquireWebView(getActivity(), url);
        if (webView == null) {
            return;
        }
        config(webView.getSettings());
        // The URL is loaded with room info appended by WebExtKt, while the pool keeps the URL
        // passed in.
        webView.loadUrl(WebExtKt.appendRoomInfo(mHost, url));
        webView.setWebViewClient(new WebViewClient() {
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // At full progress, the page URL without its query string is checked against
                // usedUrl. Only a successful removal recycles this view under the original URL and
                // starts the next preload from getUrl(), so preloads run one after another until
                // getUrl() returns null.
                if (newProgress == 100) {
                    if (view != null && !TextUtils.isEmpty(view.getUrl())) {
                        if (usedUrl.remove(view.getUrl().split("\\?")[0])) {
                            WebViewPools.getInstance().recycle(webView, url);
                            // This local shadows the method's url parameter; the recycle call
                            // above still uses the parameter.
                            String url = getUrl();
                            if (url != null) {
                                preloadUrl(url);
                            }
                        }
                    }

                }
            }
        });
    }

    public void voiceHeartbeat() {
        // When the limit check is true, nothing is sent and the counter stays the same.
        if (voiceHeartbeatLimit()) {
            return;
        }
        // The topic carries the union manager's lid and this user's uid, and it is sent with its
        // own literal as the payload.
        Topic voiceHeartbeat = new ULiveVoiceHeartbeatTopic(LiveUnionManager.Companion.getInstance().getLid(), getMyUid());
        IMClient.send(voiceHeartbeat, voiceHeartbeat.getLiteral());
        this.mVoiceHeartbeatCounts++;
    }


    public interface OnLiveHandUpLianMaiListener {
        void onLiveHandUpLianMai();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPKInvite(PKInviteEvent event) {
    }


}
