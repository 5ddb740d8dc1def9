/*
 * Runs the live-room overlay for one anchor: it opens profile and gift dialogs, feeds gift results
 * into the on-screen animations, the progress bar and the banners, and sends heartbeats and gift
 * prompts through IMClient. The gift dialog is built once and then reused, and its callbacks write
 * back into shared fields such as sendGiftDialogOutHeight and the banner flags.
 * setGiftLayoutParams(boolean) then reads those fields together with the video-area position to
 * move the two gift animation rows. Incoming gift messages are collected in giftWrapper; burst
 * gifts wait for a refresh timer, while other gifts refresh the message list at once. Web pages
 * are preloaded into pooled WebViews, and each finished page triggers the next preload.
 */
package os.imlive.main.ui.live.fragment;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import butterknife.BindView;
import com.lorbevia.im.mqtt.protocol.topic.Topic;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import os.imlive.framework.utils.ToastUtils;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.im.IMClient;
import os.imlive.main.data.im.payload.PayloadType;
import os.imlive.main.data.im.payload.PayloadWrapper;
import os.imlive.main.data.im.payload.live.HtmlContentUtils;
import os.imlive.main.data.im.payload.live.LiveGift;
import os.imlive.main.data.im.payload.live.RoomGift;
import os.imlive.main.data.im.topic.live.LiveAckTopic;
import os.imlive.main.data.im.topic.live.LiveVoiceHeartbeatTopic;
import os.imlive.main.data.model.Account;
import os.imlive.main.data.model.Anchor;
import os.imlive.main.data.model.AnchorSlide;
import os.imlive.main.data.model.GiftSend;
import os.imlive.main.data.model.ModuleAnchorInfo;
import os.imlive.main.data.model.RoomGiftSend;
import os.imlive.main.data.model.User;
import os.imlive.main.data.model.UserBase;
import os.imlive.main.data.model.event.VoiceEntranceRefreshEvent;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.kt.ModuleExtKt;
import os.imlive.main.kt.WebExtKt;
import os.imlive.main.ui.WebViewPools;
import os.imlive.main.ui.base.BaseFragment;
import os.imlive.main.ui.callback.SendGiftDialogCallBack;
import os.imlive.main.ui.live.dialog.GuideTrueLoveWindow;
import os.imlive.main.ui.live.dialog.ProfileDialog;
import os.imlive.main.ui.live.dialog.RoomModule;
import os.imlive.main.ui.live.dialog.SendGiftDialog;
import os.imlive.main.ui.live.manager.LiveLinkerManager;
import os.imlive.main.ui.live.widget.GiftAnimationItemView;
import os.imlive.main.ui.live.widget.GiftAnimationOperation;
import os.imlive.main.ui.live.widget.SendGiftProgressView;
import os.imlive.main.ui.live.widget.WebpAnimationView;
import os.imlive.main.ui.widget.RoundWebView;
import os.imlive.main.ui.widget.banner.LiveBanner;
import os.imlive.main.ui.widget.banner.LiveBannerWebView;
import os.imlive.main.util.DensityUtil;
import os.imlive.main.util.GsonTools;
import os.imlive.main.util.MobAgent;
import os.imlive.main.vm.LiveViewModel;

public class LiveFragment extends BaseFragment {

    /**
     * Host activity. It serves as the context for dialogs and room-info URLs and as the lifecycle
     * owner for LiveData observers.
     */
    private FragmentActivity mHost;
    @BindView
    TextView tvFollow;
    /**
     * When true, heartbeats are not counted, and clicking the anchor's own uid is not flagged as
     * clicking the anchor.
     */
    private boolean isAnchor;

    @BindView
    LiveBanner liveBanner;

    @BindView
    GiftAnimationItemView giftAnimationItemView1;
    @BindView
    GiftAnimationItemView giftAnimationItemView2;
    @BindView
    WebpAnimationView webpView;

    /**
     * Passed to the SendGiftDialog constructor, so only its value when the dialog is first built
     * takes effect.
     */
    private boolean isBlack = false;
    private GiftAnimationOperation giftAnimationOperation;

    @BindView
    LiveBannerWebView liveBannerWebView;

    private CountDownTimer mGiftRefreshTimer;
    private LiveViewModel mLiveViewModel;

    /**
     * Created lazily by addLiveGliftMsg the first time a gift message arrives.
     */
    private List<PayloadWrapper> giftWrapper;
    /**
     * Increased by one for each heartbeat that a non-anchor actually sends.
     */
    private int mVoiceHeartbeatCounts;
    private boolean isShowBanner;

    @BindView
    SendGiftProgressView sendGiftProgress;
    /**
     * Chooses the gift-row margin table: 1 uses the link mode, and any other value uses the fixed
     * 43dp/0 layout.
     */
    private int videoType;
    private SendGiftDialog sendGiftDialog;

    /**
     * Base URLs, without their query part, whose preloaded page should go back to the pool once it
     * finishes loading.
     */
    Set<String> usedUrl;
    /**
     * Last positive height reported by the gift dialog; zero or negative reports never overwrite
     * it.
     */
    private int sendGiftDialogOutHeight;
    /**
     * The two layout params are changed in place by both setGiftLayoutParams overloads, which skip
     * all work while either is null.
     */
    private ConstraintLayout.LayoutParams giftAnimationItemView1LP;
    private ConstraintLayout.LayoutParams giftAnimationItemView2LP;
    /**
     * Marks the image banner as having no content, so it stays hidden when banners are restored.
     */
    private boolean mBannerEmpty;
    /**
     * Same rule as mBannerEmpty, but for the web banner.
     */
    private boolean mBannerWebViewEmpty;
    private boolean isNewUser;
    /**
     * Handed to the gift dialog when it is built and cleared at the end of showGiftDialog, so the
     * hint applies to the first opening only.
     */
    private boolean isNewUserHint;
    private GuideTrueLoveWindow guideTrueLoveWindow;
    /**
     * Together with viewRTCPlaceHeight, this gives the bottom edge of the video area used when
     * placing gift rows.
     */
    private int viewRTCPlaceY;
    /**
     * When false, the full-screen webp effect is skipped, but the row animation still plays.
     */
    private boolean mShowGiftEffect;
    private int viewRTCPlaceHeight;

    public void showProfileDialog(boolean isCall, long uid) {
        // Opens the profile with isFromRight set to false.
        showProfileDialog(isCall, uid, false);
    }


    /**
     * 设置礼物效果布局参数
     *
     * @param isGift 是否为礼物弹出框
     */
    private void setGiftLayoutParams(boolean isGift) {
        // Margins change only after both views and their layout params exist; before that, the
        // call has no effect.
        if (giftAnimationItemView1 != null && giftAnimationItemView2 != null && giftAnimationItemView1LP != null && giftAnimationItemView2LP != null) {
            int viewRTCPlaceBottom = viewRTCPlaceY + viewRTCPlaceHeight;
            // Measures how far the video bottom sits above the dialog height. Example: Y 200 plus
            // height 900 gives a bottom of 1100; with a dialog height of 800, remain is 300, so
            // the open-dialog branch runs. With a dialog height of 1200, remain is -100, so the
            // mode-based layout is used.
            int remain = viewRTCPlaceBottom - sendGiftDialogOutHeight;
            if (isGift && videoType == 0 && remain > 0) {
                giftAnimationItemView1LP.bottomMargin = DensityUtil.dp2px(43);
                giftAnimationItemView2LP.bottomMargin = 0;
            } else {
                // Dialog closed, another video type, or not enough room: fall back to the margins
                // chosen by the current link mode.
                setGiftLayoutParams();
            }
        }
    }

    /**
     * 显示个人信息弹框
     *
     * @param id     个人信息  audienceId
     */
    public void showProfileDialog(boolean isCall, long id, boolean isFromRight) {
        // Opens the profile without hiding the user and with an empty portrait and nickname.
        showProfileDialog(isCall, id, false, "", "", isFromRight);
    }

    /**
     * 显示个人信息弹框
     *
     * @param id     个人信息  audienceId
     * @param isRank 是否隐藏用户
     */
    public void showProfileDialog(boolean isCall, long id, boolean isRank, String portrait, String nickName, boolean isFromRight) {
        ModuleAnchorInfo info = new ModuleAnchorInfo();
        info.setModule(RoomModule.LIVE.name());
        info.setUnModuleId(id);
        info.setAnchorUuid(LiveLinkerManager.Companion.getInstance().getAnchorUid());
        info.setHideUser(isRank);
        info.setHead(portrait);
        info.setName(nickName);
        info.setFromRight(isFromRight);
        // Marked as an anchor click only when the clicked id is this room's anchor and the viewer
        // is not that anchor.
        info.setClickAnchor(id == getAnchorUid() && !isAnchor);

        ModuleExtKt.showUserInfoDialog(mHost, info);
    }

    /**
     * Stores the anchor under "anchor" and the type under "function" so they survive fragment
     * re-creation.
     */
    public static LiveFragment newInstance(Anchor anchor, int type) {
        Bundle args = new Bundle();
        args.putParcelable("anchor", anchor);
        args.putInt("function", type);
        LiveFragment live = new LiveFragment();
        live.setArguments(args);
        return live;
    }

    public void preloadUrl(String url) {
        RoundWebView roundWebView = WebViewPools.getInstance().acquireWebView(getActivity(), url);
        // The pool may have no WebView for this URL; then nothing is preloaded.
        if (roundWebView == null) return;

        WebSettings settings = roundWebView.getSettings();
        config(settings);

        // Room info is added only to the URL that is loaded, while the pool and recycle calls keep
        // using the plain url.
        String appUrl = WebExtKt.appendRoomInfo(mHost, url);
        roundWebView.loadUrl(appUrl);
        // An empty WebViewClient makes the WebView handle page navigation itself instead of
        // passing it to another app.
        roundWebView.setWebViewClient(new WebViewClient() {
        });
        roundWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Runs only at 100% progress. The URL is cut at "?", so "page?a=1" is looked up as
                // "page". Because remove succeeds only once per entry, the WebView is recycled and
                // the next preload starts only once, even if 100% is reported again.
                if (newProgress == 100) {
                    if (view != null && !TextUtils.isEmpty(view.getUrl())) {
                        if (usedUrl.remove(view.getUrl().split("\\?")[0])) {
                            WebViewPools.getInstance().recycle(roundWebView, url);
                            String pre_url = getUrl();
                            // Preloads chain one after another: each finished page pulls the next
                            // URL from getUrl(), and the chain stops when that returns null.
                            if (pre_url != null) {
                                preloadUrl(pre_url);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Stores the anchor, the start position and the slide list under "anchor", "position" and
     * "anchorList".
     */
    public static LiveFragment newInstance(Anchor anchor, ArrayList<AnchorSlide> item, int position) {
        Bundle args = new Bundle();
        args.putParcelable("anchor", anchor);
        args.putInt("position", position);
        args.putParcelableArrayList("anchorList", item);
        LiveFragment live = new LiveFragment();
        live.setArguments(args);
        return live;
    }

    /**
     * 设置礼物效果布局属性
     */
    public void setGiftLayoutParams() {
        if (giftAnimationItemView1 != null && giftAnimationItemView2 != null && giftAnimationItemView1LP != null && giftAnimationItemView2LP != null) {
            // Margin table: video type 1 in single-anchor mode uses 43dp/0, video type 1 in any
            // link mode uses 95dp/52dp to clear the extra seats, and every other video type uses
            // 43dp/0.
            if (videoType == 1) {
                //是否为单人模式
                if (LiveLinkerManager.Companion.getInstance().getMode().isLiveNormal()) {
                    giftAnimationItemView1LP.bottomMargin = DensityUtil.dp2px(43);
                    giftAnimationItemView2LP.bottomMargin = 0;
                } else {
                    giftAnimationItemView1LP.bottomMargin = DensityUtil.dp2px(95);
                    giftAnimationItemView2LP.bottomMargin = DensityUtil.dp2px(52);
                }
            } else {
                giftAnimationItemView1LP.bottomMargin = DensityUtil.dp2px(43);
                giftAnimationItemView2LP.bottomMargin = 0;
            }
        }

    }

    public void voiceHeartbeat() {
        Log.e("stepTag", "voiceHeartbeat");
        // Nothing is sent while voiceHeartbeatLimit() returns true; only a sent heartbeat counts.
        if (!voiceHeartbeatLimit()) {
            Topic topic = new LiveVoiceHeartbeatTopic(getLiveId(), getMyUid());
            // The topic's own literal is used as the message body.
            IMClient.send(topic, topic.getLiteral());
            if (!isAnchor) {
                mVoiceHeartbeatCounts += 1;
            }
        }
    }

    private void addLiveGliftMsg(LiveGift liveGift, PayloadWrapper wrapper) {

        // For burst gifts the shown count becomes the loop count before the HTML is built.
        // Example: bursts 3 with loopCount 10 displays 10.
        if (liveGift.getBursts() > 0) {
            liveGift.setGiftCount(liveGift.getLoopCount());
        }
        wrapper.setContentShow(HtmlContentUtils.getGiftHtml(liveGift));

        if (giftWrapper == null) giftWrapper = new ArrayList<>();

        addGiftWrapper(wrapper);

        // Burst gifts wait for one shared refresh timer, created only if none exists, so many
        // bursts cause one batched refresh; a single gift refreshes at once.
        if (liveGift.getBursts() > 0) {
            if (mGiftRefreshTimer == null) createGiftRefreshTime();
        } else {
            refreshGiftMsg();
        }
    }

    private void onReceiveGift(LiveGift gift) {
        // The row animation runs whenever the operation exists; the webp effect also needs a URL
        // and mShowGiftEffect.
        if (giftAnimationOperation != null) {
            giftAnimationOperation.showGiftAnimation(gift);
        }
        if (!TextUtils.isEmpty(gift.getWebpUrl()) && mShowGiftEffect) {
            webpView.judgeShow(gift, getActivity());
        }
    }

    public void showProfileDialog(boolean isCall, ModuleAnchorInfo info) {
        if (info == null) return;
        long liveUid = getLiveId();
        // A ULIVE module opens the profile for the info's own module id; any other module uses the
        // current live id.
        boolean isULive = info.getModule() != null && info.getModule().equals(RoomModule.ULIVE.name());
        ProfileDialog profileDialog = ProfileDialog.newInstance(isULive ? info.getUnModuleId() : liveUid, info, isAnchor, isCall);
        profileDialog.setProfileOperationClickListener(new ProfileDialog.ProfileOperationClickListener() {
            @Override
            public void onMemberManageClick() {
                invokeShowMemberManageDialog(LiveFragment.this);
            }

            @Override
            public void sendGift(UserBase base) {
                // The profile is closed first so the gift dialog opens without it underneath,
                // aimed at this user with dialog type 2.
                profileDialog.dismissAllowingStateLoss();
                callSendGiftToUser(LiveFragment.this, base, 2);
            }

            @Override
            public void openGuard() {
                invokeShowGuardListDialog(LiveFragment.this);
                MobAgent.pushClickProfileGuardEntrance(getHost(LiveFragment.this));
            }

            @Override
            public void isFollow(long audienceId, boolean isFollow) {
                MobAgent.pushClickRoomFollow(getHost(LiveFragment.this));
                // Room-anchor follow state, the follow button, the public adapter and the anchor
                // LiveData change only when the followed uid is this room's anchor. The button is
                // hidden while following.
                if (getAnchor(LiveFragment.this) != null && getAnchor(LiveFragment.this).getUserBase().getUid() == info.getAnchorUuid()) {
                    getAnchor(LiveFragment.this).getRelation().setFollow(isFollow);
                    if (isFollow) {
                        tvFollow.setVisibility(View.GONE);
                    } else {
                        tvFollow.setVisibility(View.VISIBLE);
                    }
                    setFollowed(LiveFragment.this, isFollow);
                    getPubAdapter(LiveFragment.this).setFollow(isFollow);
                    getLiveViewModel(LiveFragment.this).setAnchorLiveData(getAnchor(LiveFragment.this));

                }
                LiveLinkerManager.Companion companion = LiveLinkerManager.Companion;
                // In a cooperation link, the partner's follow state is updated separately; in PK
                // mode, the opponent's follow flag is stored on the link manager.
                if (companion.getInstance().getMode().isLiveCooperate() && info.getAnchorUuid() == companion.getInstance().getPartnerUid()) {
                    getCooperationViewModel(LiveFragment.this).updateFollowState(isFollow);
                }

                if (companion.getInstance().getMode().isLivePK() && info.getAnchorUuid() == companion.getInstance().getPkMatchUid()) {
                    companion.getInstance().setPkMatchFollowed(isFollow);
                }
            }

            @Override
            public void addContact(String chatContent, long audienceId) {
                // Closes the profile, puts the @-mention text and uid into the chat input, then
                // opens the message dialog.
                profileDialog.dismissAllowingStateLoss();
                setChatContent(LiveFragment.this, chatContent);
                setAtContent(LiveFragment.this, chatContent);
                setAtUid(LiveFragment.this, audienceId);
                invokeShowLiveMsgDialog(LiveFragment.this);
            }

            @Override
            public void openTrueLoveGroup(String link) {
                getTrueLoveUrl(link);
            }
        });
        profileDialog.show(getChildFragmentManager(), "profileDialog");
        // The PROFILE interaction is reported only when the current user is not the anchor.
        if (!LiveLinkerManager.Companion.getInstance().isAnchor()) {
            mLiveViewModel.interaction("PROFILE", info.getAnchorUuid());
        }
    }

    private void showGiftDialog(long anchorId, String anchorName, boolean isShowCheck, int dialogType, long giftId, long sign_gid, boolean isShowSign) {
        MobAgent.pushOpenRoomGift(mHost);
        // The dialog is built once and then reused. Its anchor id, new-user hint, blacklist flag
        // and sign gid stay at their first-call values, while later calls only pass new values to
        // judgeShow.
        if (sendGiftDialog == null) {
            User user = UserManager.getInstance().getUser();
            sendGiftDialog = new SendGiftDialog(mHost, anchorId, true, user == null ? 0 : user.getUid(), getLiveId(), 0,
                    1, true, isNewUserHint, isBlack);
            sendGiftDialog.setSignGid(sign_gid);
            sendGiftDialog.setLiveSendGiftSuccessToListener(new SendGiftDialog.LiveSendGiftSuccessToListener() {
                @Override
                public void sendSuccess(GiftSend giftSend) {
                    // A single gift plays its animation and is added to the room's own gift list;
                    // null results are ignored.
                    if (giftSend == null || giftSend.getLiveGift() == null) return;
                    callOnReceiveGift(LiveFragment.this, giftSend.getLiveGift());
                    invokeAddSelfGift(LiveFragment.this, giftSend.getLiveGift());
                }

                @Override
                public void sendSuitSuccess(RoomGiftSend sendGift) {
                    if (sendGift == null) return;
                    List<RoomGift> roomGifts = sendGift.getPayloadList();
                    if (roomGifts == null || roomGifts.isEmpty()) return;
                    // Each gift in a suit is handled like a single gift, and null entries are
                    // skipped.
                    for (RoomGift roomGift : roomGifts) {
                        if (roomGift == null) continue;
                        callOnReceiveGift(LiveFragment.this, roomGift.toLiveGift());
                        invokeAddSelfGift(LiveFragment.this, roomGift.toLiveGift());
                    }
                }

                @Override
                public void activityGiftSendSuccess(GiftSend giftSend) {
                    if (giftSend == null) return;
                    callSendActivityGiftSuccess(LiveFragment.this, giftSend.getGiftActivityInfo());
                }

                @Override
                public void activityGiftSuitSendSuccess(RoomGiftSend roomGiftSend) {
                    if (roomGiftSend == null) return;
                    callSendActivityGiftSuccess(LiveFragment.this, roomGiftSend.getActivityInfo());
                }

                @Override
                public void openingGuard() {
                    triggerOpeningGuardDialog(LiveFragment.this);
                }

                @Override
                public void openTrueLove() {
                    getTrueLoveUrl();
                }

                @Override
                public void luckGiftSuccess(GiftSend giftSend) {
                    if (giftSend == null || giftSend.getLiveGift() == null) return;
                    // Each lucky gift opens the red-packet dialog with its gold amount and starts
                    // the SVGA animation.
                    openSuperRedDialog(LiveFragment.this, giftSend.getLiveGift().getLuckGoldNum());
                    invokeStartSVGAAnimation(LiveFragment.this);
                }

                @Override
                public void luckGiftSuitSuccess(RoomGiftSend sendGift) {
                    if (sendGift == null) return;
                    List<RoomGift> roomGifts = sendGift.getPayloadList();
                    if (roomGifts == null || roomGifts.size() <= 0) return;
                    for (RoomGift roomGift : roomGifts) {
                        if (roomGift == null) continue;
                        LiveGift liveGift = roomGift.toLiveGift();
                        if (liveGift == null) continue;
                        openSuperRedDialog(LiveFragment.this, liveGift.getLuckGoldNum());
                        invokeStartSVGAAnimation(LiveFragment.this);
                    }

                }

            });
            sendGiftDialog.setSendProgressListener(new SendGiftDialog.SendProgressListener() {
                @Override
                public void show(boolean isShow) {
                    // Callbacks can arrive after the progress view is gone, so they stop early
                    // then.
                    if (sendGiftProgress == null) return;
                    if (isShow) {
                        //礼物选择面板显示
                        sendGiftProgress.setVisibility(View.VISIBLE);
                        // While the gift panel is open, the progress bar replaces both banners and
                        // is filled from the dialog's current gift, account and amount index.
                        liveBanner.setVisibility(View.GONE);
                        liveBannerWebView.setVisibility(View.GONE);
                        if (getSendGiftDialog(LiveFragment.this) != null)
                            sendGiftProgress.show(getSendGiftDialog(LiveFragment.this).currentGift, getSendGiftDialog(LiveFragment.this).account, getSendGiftDialog(LiveFragment.this).giftNumIndex);
                    } else {
                        //礼物选择面板隐藏
                        if (getIsShowBanner(LiveFragment.this)) {
                            if (!getBannerEmpty(LiveFragment.this)) {
                                liveBanner.setVisibility(View.VISIBLE);
                            }
                            if (!getBannerWebViewEmpty(LiveFragment.this)) {
                                liveBannerWebView.setVisibility(View.VISIBLE);
                            }
                        } else {
                            liveBanner.setVisibility(View.GONE);
                            liveBannerWebView.setVisibility(View.GONE);
                        }
                        sendGiftProgress.setVisibility(View.GONE);

                    }
                }

                @Override
                public void onProgress(int sendTotal, int giftProgress) {
                    if (sendGiftProgress == null) return;
                    sendGiftProgress.setMaxProgress(sendTotal);
                    sendGiftProgress.changeProgress(giftProgress);
                }

                @Override
                public void accountChange(Account account) {
                    if (sendGiftProgress == null) return;
                    sendGiftProgress.changeAccount(account);
                }
            });

            sendGiftDialog.setSendGiftDialogCallBack(new SendGiftDialogCallBack() {
                @Override
                public void onDialogShow(boolean isShow) {
                    // Gift rows move whenever the panel opens or closes; on close, the code-guide
                    // gift resets to -1.
                    callSetGiftLayoutParams(LiveFragment.this, isShow);
                    if (!isShow) {
                        setGiftCodeGuideSendGift(LiveFragment.this, -1L);
                    }
                }

                @Override
                public void onHeightChanged(int outHeight) {
                    // Only positive heights are stored, and rows are moved again only if the panel
                    // is visible at that moment.
                    if (outHeight > 0) {
                        setSendGiftDialogOutHeight(LiveFragment.this, outHeight);
                        if (null != getSendGiftDialog(LiveFragment.this) && getSendGiftDialog(LiveFragment.this).isShowing()) {
                            callSetGiftLayoutParams(LiveFragment.this, true);
                        }
                    }
                }
            });
        }

        // Before each opening, the progress bar is hidden and the banners are put back according
        // to the same flags used on close.
        sendGiftProgress.setVisibility(View.GONE);

        if (isShowBanner) {
            if (!mBannerEmpty) liveBanner.setVisibility(View.VISIBLE);
            if (!mBannerWebViewEmpty) liveBannerWebView.setVisibility(View.VISIBLE);

        } else {
            liveBanner.setVisibility(View.GONE);
            liveBannerWebView.setVisibility(View.GONE);
        }

        User user = UserManager.getInstance().getUser();
        sendGiftDialog.isOwner(giftId, new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean isOwner) {
                // If the user already owns the gift, the dialog opens with type 3. If not, dialog
                // type -1 with no code-guide gift shows a toast and no dialog; any other case
                // opens with the given dialog type.
                if (isOwner) {
                    if (getSendGiftDialog(LiveFragment.this) != null) {
                        getSendGiftDialog(LiveFragment.this).judgeShow(anchorId, anchorName, getLiveId(), isShowCheck, 3, giftId, isShowSign);
                    }
                } else {
                    if (dialogType == -1 && getGiftCodeGuideSendGift(LiveFragment.this) == -1L) {
                        ToastUtils.l("您暂无该礼物，请参与相关活动获得");
                    } else {
                        if (getSendGiftDialog(LiveFragment.this) != null) {
                            getSendGiftDialog(LiveFragment.this).judgeShow(anchorId, anchorName, getLiveId(), isShowCheck, dialogType, giftId, isShowSign);
                        }
                    }
                }
                return null;

            }
        });


        LiveData liveData = mLiveViewModel.interaction("GIFT");
        if (liveData != null) {
            liveData.observe(mHost, (Observer<BaseResponse>) baseResponse -> {

            });
        }

        //发送送礼提示通知
        PayloadWrapper wrapper = new PayloadWrapper();
        // Builds a send-gift prompt that carries the anchor uid and sends it on an ack topic keyed
        // by the user's own uid and the live id.
        wrapper.setPayloadType(PayloadType.LIVE_SEND_GIFT_PROMPT);
        wrapper.setLiveUid(getAnchorUid());
        String literal = GsonTools.toJson(wrapper);
        IMClient.send(new LiveAckTopic(user.getUid(), getLiveId()), literal);
        isNewUser = false;
        isNewUserHint = false;
    }

    public void getTrueLoveUrl(String link) {
        // An open true-love guide window is closed before the link is handled.
        if (guideTrueLoveWindow != null && guideTrueLoveWindow.isShowing()) {
            guideTrueLoveWindow.dismiss();
        }

        // Without a link, the URL is fetched through the view model and passed to the response
        // handler; a given link is used directly.
        if (TextUtils.isEmpty(link)) {
            mLiveViewModel.getTrueLoveUrl().observe(mHost, baseJsonResponse -> handleTrueLoveUrlResponse(baseJsonResponse));
        } else {
            trueLoveUrlParam(link);
        }
    }

    /**
     * Runs on the main thread for each voice-entrance refresh event and rebuilds the link-mic
     * entrance.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void matchStatus(VoiceEntranceRefreshEvent voiceEntranceRefreshEvent) {
        setLianMaiEntrance();
    }

}
