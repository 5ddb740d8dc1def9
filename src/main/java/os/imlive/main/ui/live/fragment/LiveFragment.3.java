/*
 * Drives the overlay of a live room. It binds the banner, quick-phrase list, function bar, public
 * chat list and audience views, and fetches room data through LiveViewModel, MiscViewModel,
 * UserViewModel and RelationViewModel, each request observed with a handler named on...Response.
 * Incoming room payloads for audience, voice-mic and gifts update fields and views, and several
 * also post a LianMaiListRefreshEvent through EventBus. Gift popup sizes and positions come from
 * mLiveResourceData, the function-bar entries, so the width helpers return fixed dp fallbacks
 * until that list is loaded. A CountDownTimer schedules gift message refreshes, and the public
 * static helpers at the end let code outside the class read private fields and open the private
 * dialogs.
 */
package os.imlive.main.ui.live.fragment;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SizeUtils;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import os.imlive.framework.utils.GlideLoader;
import os.imlive.main.FloatingApplication;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.http.response.ResponseCode;
import os.imlive.main.data.im.payload.PayloadWrapper;
import os.imlive.main.data.im.payload.live.FramePopIM;
import os.imlive.main.data.im.payload.live.LiveAudience;
import os.imlive.main.data.im.payload.live.LiveGift;
import os.imlive.main.data.im.payload.live.LiveVoiceMike;
import os.imlive.main.data.model.Anchor;
import os.imlive.main.data.model.GiftSend;
import os.imlive.main.data.model.LiveEntryData;
import os.imlive.main.data.model.LiveResourceInfo;
import os.imlive.main.data.model.User;
import os.imlive.main.data.model.UserBase;
import os.imlive.main.data.model.VoiceEntrance;
import os.imlive.main.data.model.event.LianMaiListRefreshEvent;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.ui.base.BaseFragment;
import os.imlive.main.ui.live.activity.LivePlayActivity;
import os.imlive.main.ui.live.activity.LivePushActivity;
import os.imlive.main.ui.live.adapter.LiveHotKeyAdapter;
import os.imlive.main.ui.live.adapter.SimpleAudienceAdapter;
import os.imlive.main.ui.live.dialog.RoomModule;
import os.imlive.main.ui.live.manager.LiveLinkerManager;
import os.imlive.main.ui.live.widget.FloatWebView;
import os.imlive.main.ui.live.widget.GiftAnimationItemView;
import os.imlive.main.ui.live.widget.LiveActivityBannerView;
import os.imlive.main.ui.live.widget.LiveSlideView;
import os.imlive.main.ui.live.widget.union.UnionRoomMode;
import os.imlive.main.ui.pub.PubAdapter;
import os.imlive.main.ui.widget.dialog.BaseDialog;
import os.imlive.main.ui.widget.dialog.CommDialog;
import os.imlive.main.util.CommonUtils;
import os.imlive.main.util.DateUtil;
import os.imlive.main.util.DensityUtil;
import os.imlive.main.util.NumberFormater;
import os.imlive.main.vm.CooperationViewModel;
import os.imlive.main.vm.LiveViewModel;
import os.imlive.main.vm.MiscViewModel;
import os.imlive.main.vm.PKViewModel;
import os.imlive.main.vm.RelationViewModel;
import os.imlive.main.vm.UserViewModel;

public class LiveFragment extends BaseFragment {

    @BindView
    LiveActivityBannerView liveActivityBanner;
    @BindView
    RecyclerView rvHotKey;
    @BindView
    RecyclerView rvFunctionList;
    @BindView
    TextView tvIM;
    @BindView
    AppCompatImageView acivSendGiftClear;


    //region 公屏 & 未读消息
    @BindView
    RecyclerView livePubRv;
    //公屏未读消息条数
    @BindView
    TextView pubUnreadTv;
    //未读消息条数
    private int pubUnreadCount;
    /**
     * Starts true so that messages arriving before any scroll keep the chat pinned to the bottom
     * instead of counting as unread.
     */
    private boolean isBottom = true;

    //endregion

    @BindView
    TextView liveAudienceTv;
    //观众列表
    private SimpleAudienceAdapter mAudienceAdapter;
    /**
     * Holds the payload's hot value, not the number of audience entries, and is what
     * liveAudienceTv displays.
     */
    private long mAudienceCount;
    private LiveHotKeyAdapter mLiveHotKeyAdapter;

    private FragmentActivity mHost;
    /**
     * Selects anchor behaviour: resource list type 1 instead of 0, and no toast on voice-mic
     * changes.
     */
    private boolean isAnchor;

    private boolean mShowMobileInWatch;

    private VoiceEntrance mVoiceEntrance;
    private PubAdapter mPubAdapter;

    private LiveViewModel mLiveViewModel;
    private PKViewModel mPKViewModel;
    private LiveEntryData mLiveEntryData;
    private MiscViewModel mMiscViewModel;
    private RelationViewModel mRelationViewModel;
    private CooperationViewModel mCooperationViewModel;

    private UserViewModel mUserViewModel;
    private Anchor mAnchor;
    private boolean isShowVoice;
    private UserBase userBase;
    /**
     * Latest popup frame message; while it is null changeFloatWebVisible does nothing.
     */
    FramePopIM framePopIM;
    private FloatWebView floatWebView;
    /**
     * Kept so createGiftRefreshTime can cancel a running timer before starting a new one, leaving
     * at most one pending refresh.
     */
    private CountDownTimer mGiftRefreshTimer;
    /**
     * Only a positive value allows canMoveUp to return true.
     */
    int distanceTopForMoveUp;

    /**
     * Cached by fetchProfile whenever a user base is present.
     */
    String title;

    /**
     * A null wrapper is ignored. The payload's hot value becomes the count shown in
     * liveAudienceTv, formatted by NumberFormater with the "E" and "W" units. The audience list
     * replaces the adapter's contents, and a LianMaiListRefreshEvent(true, false, false) is handed
     * to EventBus.
     */
    private void audienceChanged(PayloadWrapper<LiveAudience> payloadWrapper) {
        if (payloadWrapper == null) {
            return;
        }

        final LiveAudience liveAudience = payloadWrapper.getPayload();

        this.mAudienceCount = liveAudience.getHotValue();

        // The bound view can be null when the view is not inflated, so only the text update is
        // guarded.
        if (this.liveAudienceTv != null) {
            this.liveAudienceTv.setText(NumberFormater.format(this.mAudienceCount, "E", "W"));
        }

        this.mAudienceAdapter.setList(liveAudience.getAudiences());
        EventBus.getDefault().l(new LianMaiListRefreshEvent(true, false, false));
    }

    /**
     * The template holds the placeholder word "content", which String.replace swaps for the name,
     * two spaces and the ID. For example, name "A" with uid 7 gives "A  ID：7" in place of the
     * placeholder; a null name leaves only "  ID：7".
     */
    private String buildShareContent(String name, long uid) {
        String shareTitle = "【content】性感主播在等你，一起来Lumo偶遇吧>";
        String content = "";
        if (name != null) {
            content += name;
        }
        content += "  ID：" + uid;
        return shareTitle.replace("content", content);
    }

    /**
     * Observes with the host activity as lifecycle owner. On success the server message is shown
     * as a long toast and the dialog, if one was passed, is dismissed. On failure the message is
     * shown as a short toast and the dialog stays open so the user can try again.
     */
    private void buyWishList(final CommDialog dialog) {
        mLiveViewModel.buyWishList().observe(mHost, stringBaseResponse -> {
            if (stringBaseResponse.succeed()) {
                FloatingApplication.getInstance().showLongToast(stringBaseResponse.getMsg());
                if (dialog != null) {
                    dialog.dismiss();
                }
            } else {
                FloatingApplication.getInstance().showToast(stringBaseResponse.getMsg());
            }
        });
    }

    /**
     * Switches LiveLinkerManager into LIVE_COOPERATE and records the partner when it is in any
     * other mode. When it is already cooperating, the partner uid is rewritten only if it differs,
     * so a repeated call with the same uid changes nothing.
     */
    private void cooperateJoinAgoraChannelPre(long cooperationUid) {
        if (LiveLinkerManager.Companion.getInstance().getMode().isNotLiveCooperate()) {
            LiveLinkerManager.Companion.getInstance().setMode(UnionRoomMode.LIVE_COOPERATE);
            LiveLinkerManager.Companion.getInstance().setPartnerUid(cooperationUid);
        } else {
            if (cooperationUid != LiveLinkerManager.Companion.getInstance().getPartnerUid()) {
                LiveLinkerManager.Companion.getInstance().setPartnerUid(cooperationUid);

            }
        }
    }

    /**
     * Enables script, DOM storage and database support and disables every zoom control. Wide
     * viewport, single-column layout and overview mode fit the page to the view width.
     */
    private void config(WebSettings webSettings) {
        webSettings.setJavaScriptEnabled(true);
        // 关闭缩放
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSupportZoom(false);
        webSettings.setDisplayZoomControls(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDatabaseEnabled(true);
        // Cache mode and content access are set only while the host activity exists and is not
        // finishing. NetworkUtils.j() picks between LOAD_DEFAULT and LOAD_CACHE_ELSE_NETWORK.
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

    /**
     * Returns a y coordinate rather than a height: the window top of tvIM raised by 20dp. For
     * example, tvIM at y 1500 with 20dp equal to 60px gives 1440.
     */
    private int getGiftHeight() {
        int[] giftItemLocation = new int[2];
        tvIM.getLocationInWindow(giftItemLocation);
        int startY = giftItemLocation[1] - DensityUtil.dp2px2(20);
        return startY;
    }

    /**
     * 获取礼物弹窗宽度
     */
    private int getGiftWidth() {
        // Subtracts 42dp of padding and the width of the function-bar slots from the gift entry to
        // the right edge from the screen width, giving the space left of the gift entry.
        int padding = DensityUtil.dp2px2(42);
        int screenWidth = DensityUtil.getScreenWidth();
        return screenWidth - padding - getWidth(giftPopPosition());
    }

    /**
     * Each function-bar slot is the bar width divided by the entry count, and 13/21 of a slot is
     * added as the base offset. For example, a 700px bar with 7 entries gives slots of 100 and a
     * base of 61, so num 2 returns 261. A num of 0 or -1 (no gift entry) returns only 61, and 35dp
     * is returned before the list is loaded.
     */
    private int getWidth(int num) {
        if (mLiveResourceData != null && mLiveResourceData.size() != 0) {
            int padding = rvFunctionList.getWidth() / mLiveResourceData.size();
            int itemPadding = padding * 13 / 21;
            if (num > 0) {
                itemPadding = padding * num + itemPadding;
            }
            return itemPadding;
        }
        ;
        return DensityUtil.dp2px2(35);
    }

    /**
     * Width of one gift item, the base 13/21 of a slot with no extra slots added.
     */
    private int getGiftItemWidth() {
        return getItemWidth(0);
    }

    /**
     * Same slot arithmetic as getWidth, but the fallback before the list loads is 42dp instead of
     * 35dp.
     */
    private int getItemWidth(int num) {
        if (mLiveResourceData == null || mLiveResourceData.size() == 0) {
            return DensityUtil.dp2px2(42);
        }
        int padding = rvFunctionList.getWidth() / mLiveResourceData.size();

        int itemPadding = padding * 13 / 21;
        if (num > 0) {
            itemPadding = padding * num + itemPadding;
        }

        return itemPadding;
    }

    /**
     * 礼物入口的位置（从末尾数第几个）
     */
    private int giftPopPosition() {
        // Counts from the end of the list. With 5 entries and the "gift" entry at index 3, it
        // returns 5 - 1 - 3 = 1. It returns -1 when no entry has the url "gift".
        for (LiveResourceInfo liveResourcesInfo : mLiveResourceData
        ) {
            if ("gift".equals(liveResourcesInfo.getUrl())) {
                return mLiveResourceData.size() - 1 - mLiveResourceData.indexOf(liveResourcesInfo);
            }
        }
        return -1;
    }

    /**
     * Sends the PK touch request only when LiveLinkerManager reports the anchor role. The response
     * is observed without a lifecycle owner, and the result is not used.
     */
    private void checkOnlineTouch() {
        if (LiveLinkerManager.Companion.getInstance().isAnchor()
        ) {
            mPKViewModel.pkTouch(getLiveId()).observeForever(stringBaseResponse -> {
            });
        }
    }

    /**
     * Returns an empty string rather than null when no user is signed in.
     */
    private String getMyToken() {
        User user = UserManager.getInstance().getUser();
        return user != null ? user.getToken() : "";
    }

    /**
     * Function-bar entries from the resource list. Every width helper and the gift icon lookup
     * read this list, and none of them look past the first entry whose url is "gift".
     */
    private List<LiveResourceInfo> mLiveResourceData;

    /**
     * When pinned to the bottom the chat simply scrolls. Otherwise each call adds one to the
     * unread count and rewrites the badge as the count, the literal "条" and a string resource.
     */
    private void goBottom() {
        if (isBottom) {
            scrollToBottom(false);
        } else {
            pubUnreadCount++;
            if (pubUnreadTv != null) {
                pubUnreadTv.setVisibility(View.VISIBLE);
                pubUnreadTv.setText(pubUnreadCount + "条" + getString(2131821894));
            }
        }
    }

    /**
     * A gift without a positive loop id is given one from DateUtil.getTimeDate() and set back on
     * the GiftSend, so the receive handler and the self-gift list both see the same id. A positive
     * lucky gold amount then also opens the red packet dialog and starts the SVGA animation.
     */
    private void handleH5SendGiftMsgNext(GiftSend giftSend, LiveGift liveGift) {
        if (liveGift.getLoopId() <= 0) {
            liveGift.setLoopId(DateUtil.getTimeDate());
            giftSend.setLiveGift(liveGift);
        }
        onReceiveGift(liveGift);
        addSelfGift(liveGift);
        if (liveGift.getLuckGoldNum() > 0) {
            showSuperRedDialog(liveGift.getLuckGoldNum());
            startSVGAAnimation();
        }
    }

    /**
     * Returns the view's window y, or 0 when no view is passed.
     */
    private int getGiftAnimationItemY(GiftAnimationItemView giftAnimationItemView) {
        if (giftAnimationItemView != null) {
            int[] giftItemLocation = new int[2];
            giftAnimationItemView.getLocationInWindow(giftItemLocation);
            return giftItemLocation[1];
        }
        return 0;
    }

    /**
     * An entrance with an empty title counts as hidden and leaves mVoiceEntrance as it was. Types
     * 1 to 4 each post LianMaiListRefreshEvent(false, true, true). Type 1 also clears the stored
     * entrance, and type 3 also marks voice messages as unread. Other types only store the
     * entrance.
     */
    private void handleVoiceEntrance(VoiceEntrance voiceEntrance, boolean isAnchor) {
        if (voiceEntrance != null && !TextUtils.isEmpty(voiceEntrance.getTitle())) {
            isShowVoice = true;
            mVoiceEntrance = voiceEntrance;
            switch (mVoiceEntrance.getType()) {
                case 1:
                    if (mVoiceEntrance != null) {
                        mVoiceEntrance = null;
                    }
                    EventBus.getDefault().l(new LianMaiListRefreshEvent(false, true, true));
                    break;
                case 2:
                    EventBus.getDefault().l(new LianMaiListRefreshEvent(false, true, true));
                    break;
                case 3:
                    updateVoiceUnreadStatus(true);
                    EventBus.getDefault().l(new LianMaiListRefreshEvent(false, true, true));
                    break;
                case 4:
                    EventBus.getDefault().l(new LianMaiListRefreshEvent(false, true, true));
                    break;
                default:
            }
        } else {
            isShowVoice = false;
        }
    }

    /**
     * Acts only on messages about the current user. Types 1 and 2 mute the local audio stream and
     * type 0 unmutes it, and both happen only inside LivePlayActivity. Any other type leaves audio
     * untouched, but its text can still be shown.
     */
    private void agoraMuteLocalVoice(LiveVoiceMike liveVoiceMike) {
        if (liveVoiceMike.getUuid() == UserManager.getInstance().getMyUid()) {
            switch (liveVoiceMike.getType()) {
                case 1:
                case 2:
                    if (this.getActivity() instanceof LivePlayActivity) {
                        LiveLinkerManager.Companion.getInstance().muteLocalAudioStream(true);
                    }
                    break;
                case 0:
                    if (this.getActivity() instanceof LivePlayActivity) {
                        LiveLinkerManager.Companion.getInstance().muteLocalAudioStream(false);
                    }
                    break;
                default:
                    break;
            }
            if (!TextUtils.isEmpty(liveVoiceMike.getText())) {
                // The message text is shown only to viewers, never to the anchor.
                if (!isAnchor) {
                    FloatingApplication.getInstance().showToast(liveVoiceMike.getText());
                }
            }
        }
    }

    /**
     * Without an anchor, the signed-in user's name is used, or an empty string when there is no
     * user.
     */
    private String getAnchorName() {
        if (this.mAnchor == null) {
            final User user = UserManager.getInstance().getUser();
            return user != null ? user.getName() : "";
        }
        return this.mAnchor.getUserBase().getName();
    }

    /**
     * Same fallback as getAnchorName, applied to the avatar.
     */
    private String getAnchorHead() {
        if (this.mAnchor == null) {
            final User user = UserManager.getInstance().getUser();
            return user != null ? user.getAvatar() : "";
        }
        return this.mAnchor.getUserBase().getAvatar();
    }

    private void getLiveAdvertisement() {
        mLiveViewModel.liveAdvertisement().observe(this, this::onLiveAdvertisementResponse);
    }

    /**
     * 获取直播推荐状态
     */
    private void getLiveCommendStatus() {
        mLiveViewModel.getLiveCommendStatus(getAnchorUid()).observe(this, this::onLiveCommendStatusResponse);
    }

    private void getLiveResourceList() {
        // The server gets type 1 for the anchor and 0 for a viewer, so the function bar differs by
        // role.
        int liveType = 0;
        if (isAnchor) {
            liveType = 1;
        }
        mLiveViewModel.getLiveResourceListV2(liveType).observe(this, this::onLiveResourceListResponse);
    }

    /**
     * Only LivePlayActivity provides a slide view; any other host, or a detached fragment, yields
     * null.
     */
    private LiveSlideView getSlideView() {
        if (getActivity() != null) {
            if (getActivity() instanceof LivePlayActivity) {
                return ((LivePlayActivity) getActivity()).getSlideView();
            }
        }
        return null;
    }

    private ViewGroup getSlideViewGroup() {
        if (getActivity() instanceof LivePlayActivity) {
            return ((LivePlayActivity) getActivity()).getLivePlayParent();
        }
        return null;
    }

    /**
     * Adds the heights of the banner and the quick-phrase list, counting each only while it is
     * visible, then adds SizeUtils.a(10). For example, a 120px banner with a hidden quick-phrase
     * list gives 120 plus that amount.
     */
    private float calculateRedPacketY() {
        float y = 0;
        if (liveActivityBanner != null && liveActivityBanner.getVisibility() == View.VISIBLE) {
            y = liveActivityBanner.getHeight();
        }
        if (rvHotKey != null && rvHotKey.getVisibility() == View.VISIBLE) {
            y += rvHotKey.getHeight();
        }
        y += SizeUtils.a(10);
        return y;
    }

    private void getLiveCommendList() {
        // Asks for the list with the arguments 0 and 100.
        mLiveViewModel.getLiveCommendList(getAnchorUid(), 0, 100).observe(this, this::onLiveCommendListResponse);
    }

    private void getActivityNormalLuckBag() {
        mMiscViewModel.getActivityNormalLuckBag().observe(this, this::onActivityNormalLuckBagResponse);
    }

    private void getShareInfo() {
        mMiscViewModel.getShareInfo("LIVE", UserManager.getInstance().getMyUid()).observe(this, this::onShareInfoResponse);
    }

    private void dismissLiveFrameDialog() {
        // Finds the frames dialog by the tag "liveFramesDialog" in the child fragment manager, so
        // it must be shown with that tag for this to dismiss it.
        final Fragment target = getChildFragmentManager().findFragmentByTag("liveFramesDialog");
        if (target != null && target instanceof BaseDialog) {
            ((BaseDialog) target).dismiss();
        }
    }

    /**
     * Losing focus resets the floating web view. Gaining focus creates it on first use with the
     * host activity and then updates it with the stored popup frame.
     */
    private void changeFloatWebVisible(boolean isFocus) {
        if (framePopIM == null) {
            return;
        }
        if (!isFocus) {
            resetFloatWebView();
            return;
        }
        if (floatWebView == null) {
            floatWebView = new FloatWebView(mHost, RoomModule.LIVE);
        }
        floatWebView.update(framePopIM);
    }

    private void followAnchor() {
        mRelationViewModel.follow(true, getAnchorUid(), getLiveId()).observe(this, this::onFollowAnchorResponse);
    }

    private void getEntrance() {
        mLiveViewModel.entrance(getAnchorUid()).observe(this, this::onEntranceResponse);
    }

    private void getWishEntrance() {
        mLiveViewModel.getWishEntrance(getAnchorUid()).observe(this, this::onWishEntranceResponse);

    }

    /**
     * Cancelling the previous timer first keeps two refresh chains from running at once. The timer
     * finishes after 500ms, so its tick callback never does any work.
     */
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
                // A null chat list means the views are gone, so the chain stops here and no
                // further refresh is requested.
                if (livePubRv == null) {
                    return;
                }
                callRefreshGiftMsg(LiveFragment.this);
                invokeCreateGiftRefreshTime(LiveFragment.this);
            }
        };
        mGiftRefreshTimer.start();
    }

    private void getHotKey() {
        mLiveViewModel.getQuickPhrase().observe(this, this::onHotKeyResponse);
    }

    private void entryNewLiveRoom() {
        // The effect configuration is requested before the user's base info is fetched.
        dealEffectConfig();
        mUserViewModel.fetchUserBaseInfo(getMyUid()).observe(this, this::onEntryNewLiveRoomResponse);
    }

    /**
     * A successful entry stores the entry data. A not-found code stores the returned data through
     * the black-list setter instead. Any other failure kicks the viewer from the room with the
     * server message.
     */
    private void handleEntryLiveResponse(BaseResponse<LiveEntryData> response) {
        if (response.succeed()) {
            final LiveEntryData data = response.getData();
            mLiveViewModel.setLiveEntryData(data);
        } else {
            if (ResponseCode.F_NOT_FOUND == response.getCode()) {
                final LiveEntryData data = response.getData();
                mLiveViewModel.setBlackLiveEntryLiveData(data);
            } else {
                mLiveViewModel.kickRoom(response.getMsg());
            }
        }
    }

    private void dealEffectConfig() {
        // Creates the view model on demand, because this can run before it has been assigned
        // elsewhere.
        if (mUserViewModel == null) {
            mUserViewModel = new ViewModelProvider(this).get(UserViewModel.class);
        }
        mUserViewModel.effectConfig().observe(this, this::onEffectConfigResponse);
    }


    private void dealSendGiftClearIcon() {
        // Uses the image of the first "gift" entry. When the list is empty, has no gift entry or
        // that entry has no image, a local drawable resource is loaded instead.
        String urlPic = "";
        if (mLiveResourceData != null && mLiveResourceData.size() > 0) {
            for (int i = 0; i < mLiveResourceData.size(); i++) {
                LiveResourceInfo resourceInfo = mLiveResourceData.get(i);
                if (resourceInfo != null && "gift".equals(resourceInfo.getUrl())) {
                    urlPic = resourceInfo.getImgUrl();
                    break;
                }
            }
        }
        // 没有图片地址时使用本地默认图标
        GlideLoader.loadWithCrossFade(mHost, TextUtils.isEmpty(urlPic) ? Integer.valueOf(2131231395) : urlPic, acivSendGiftClear);
    }

    /**
     * 销毁声网的方法
     */
    private void destoryAgoraVoice() {
        // Only the push activity leaves the voice channel; on any other host this does nothing.
        if (getActivity() instanceof LivePushActivity) {
            ((LivePushActivity) getActivity()).exitAgoraVoiceChannel();
        }
    }

    /**
     * Prefers the anchor's live cover, then a non-empty cover from the entry data, then a fixed
     * default image address.
     */
    private String getCover() {
        if (mAnchor != null && mAnchor.getLive() != null) {
            return mAnchor.getLive().getRectangleCoverUrl();
        } else {
            if (this.mLiveEntryData != null && this.mLiveEntryData.getLiveFull() != null && this.mLiveEntryData.getLiveFull().getLive() != null && !TextUtils.isEmpty(this.mLiveEntryData.getLiveFull().getLive().getRectangleCoverUrl())) {
                return this.mLiveEntryData.getLiveFull().getLive().getRectangleCoverUrl();
            } else {
                return "https://img.lumo.example/logo/40.png";
            }
        }
    }

    private boolean canMoveUp() {
        // Requires both a positive distance and LiveLinkerManager in normal live mode; any link or
        // cooperate mode blocks the move.
        return distanceTopForMoveUp > 0 && LiveLinkerManager.Companion.getInstance().getMode().isLiveNormal();
    }

    /**
     * Writes the vip title into the title field as a side effect and returns it, or returns an
     * empty string without touching the field when there is no user base.
     */
    private String fetchProfile() {
        if (userBase != null) {
            title = CommonUtils.getTitle(userBase.getVipLevel());
            return title;
        }
        return "";
    }

    /**
     * These public static helpers let code outside the class read private fields and call private
     * methods by passing the fragment explicitly.
     */
    public static LiveViewModel getLiveViewModel(LiveFragment fragment) {
        return fragment.mLiveViewModel;
    }

    public static boolean isShowMobileInWatch(LiveFragment fragment) {
        return fragment.mShowMobileInWatch;
    }

    public static LiveHotKeyAdapter getLiveHotKeyAdapter(LiveFragment fragment) {
        return fragment.mLiveHotKeyAdapter;
    }

    public static FragmentActivity getHost(LiveFragment fragment) {
        return fragment.mHost;
    }

    /**
     * Each invoke helper only forwards to the matching private show method of the given fragment.
     */
    public static void invokeShowFaceEffectDialog(LiveFragment fragment, List info) {
        fragment.showFaceEffectDialog(info);
    }

    public static PubAdapter getPubAdapter(LiveFragment fragment) {
        return fragment.mPubAdapter;
    }

    public static CooperationViewModel getCooperationViewModel(LiveFragment fragment) {
        return fragment.mCooperationViewModel;
    }

    public static void invokeShowMemberManageDialog(LiveFragment fragment) {
        fragment.showMemberManageDialog();
    }

    public static void invokeShowGuardListDialog(LiveFragment fragment) {
        fragment.showGuardListDialog();
    }

    public static void invokeShowNewUserGiftDialog(LiveFragment fragment, boolean show) {
        fragment.showNewUserGiftDialog(show);
    }

    public static void invokeShowLiveMsgDialog(LiveFragment fragment) {
        fragment.showLiveMsgDialog();
    }

    public static void invokeShowLiveFramesDialog(LiveFragment fragment, List resourceLists) {
        fragment.showLiveFramesDialog(resourceLists);
    }

    public static void invokeShowLiveTaskDialog(LiveFragment fragment) {
        fragment.showLiveTaskDialog();
    }

    public static VoiceEntrance getVoiceEntrance(LiveFragment fragment) {
        return fragment.mVoiceEntrance;
    }


}
