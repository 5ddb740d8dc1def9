/*
 * Drives the viewer-side controls of a union live room: it turns server responses (effect config,
 * advertisements, resource list, anchor info, follow results) into view visibility and list
 * contents, and routes clicks on function items, chat links and voice-link windows to dialogs,
 * gift sending or page jumps. Shared room state lives in the LiveUnionManager and
 * LiveUnionLinkerManager singletons; this class reads mode, period and anchor data from them and
 * keeps the voice-link windows and their Agora playback volumes in step. Flags set by
 * onEffectConfigResponse (showMount, mShowGiftEffect) are read later by the "more" click, so the
 * tool states it pushes depend on that response having arrived first.
 */
package os.imlive.main.ui.live.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import okhttp3.HttpUrl;
import os.imlive.main.FloatingApplication;
import os.imlive.main.data.http.param.CrossFightModule;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.im.payload.PayloadType;
import os.imlive.main.data.im.payload.PayloadWrapper;
import os.imlive.main.data.im.payload.live.AppCountdown;
import os.imlive.main.data.im.payload.live.HtmlContentUtils;
import os.imlive.main.data.im.payload.live.LiveMount;
import os.imlive.main.data.im.payload.live.UnionGift;
import os.imlive.main.data.im.payload.live.UnionPKFightAnchor;
import os.imlive.main.data.model.CommonInfo;
import os.imlive.main.data.model.EffectConfig;
import os.imlive.main.data.model.LinkVoiceWindow;
import os.imlive.main.data.model.LiveAdvertisementInfo;
import os.imlive.main.data.model.LiveResourceInfo;
import os.imlive.main.data.model.LiveUnionEntryData;
import os.imlive.main.data.model.ModuleAnchorInfo;
import os.imlive.main.data.model.UnionLiveUser;
import os.imlive.main.data.model.UserBase;
import os.imlive.main.data.model.UserBaseInfo;
import os.imlive.main.data.model.UserCarEntity;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.data.repository.AppConfigSharedPreferences;
import os.imlive.main.kt.ModuleExtKt;
import os.imlive.main.pusher.agora.AgoraAgentDelegate;
import os.imlive.main.ui.PageRouter;
import os.imlive.main.ui.base.BaseFragment;
import os.imlive.main.ui.dynamic.vm.MixFightVM;
import os.imlive.main.ui.live.adapter.LiveResourceAdapter;
import os.imlive.main.ui.live.adapter.ULiveLinkVoiceAdapter;
import os.imlive.main.ui.live.dialog.AnchorUserMoreWebLayout;
import os.imlive.main.ui.live.dialog.RoomModule;
import os.imlive.main.ui.live.manager.LiveUnionLinkerManager;
import os.imlive.main.ui.live.manager.LiveUnionManager;
import os.imlive.main.ui.live.widget.FloatGroupView;
import os.imlive.main.ui.live.widget.LoveLikeView;
import os.imlive.main.ui.live.widget.SendGiftProgressView;
import os.imlive.main.ui.live.widget.UnionWebpAnimationView;
import os.imlive.main.ui.live.widget.union.UnionRoomMode;
import os.imlive.main.ui.pub.PubAdapter;
import os.imlive.main.ui.widget.banner.LiveBanner;
import os.imlive.main.ui.widget.banner.LiveBannerWebView;
import os.imlive.main.util.CommonUtils;
import os.imlive.main.util.DateUtil;
import os.imlive.main.util.EmptyUtil;
import os.imlive.main.util.MobAgent;
import os.imlive.main.vm.UserViewModel;

public class LiveUnionFragment extends BaseFragment {

    /**
     * Chat message list; isExist scans its rows to merge repeated gifts and onFollowULiveResponse
     * redraws it.
     */
    private PubAdapter mPubAdapter;


    @BindView
    LiveBannerWebView liveBannerWebView;

    @BindView
    LiveBanner liveBanner;


    /**
     * Replaced only by a successful onEntryNewLiveRoomResponse that carries data; otherwise the
     * previous value stays.
     */
    private UserBase userBase;
    private FragmentActivity mHost;

    @BindView
    RecyclerView rvFunctionList;
    private LiveResourceAdapter mLiveResourceAdapter;
    /**
     * Filtered copy of the server resource list; onLiveResourceItemClick indexes it with the
     * adapter position, so it relies on the adapter showing this list in the same order.
     */
    private List<LiveResourceInfo> mLiveResourceData;

    @BindView
    AppCompatImageView liveGiftImg;

    @BindView
    LoveLikeView loveLikeView;

    private UserViewModel mUserViewModel;

    /**
     * Refreshed from LiveUnionManager each time onFetchOnLiveAnchorResponse stores a new union
     * live user.
     */
    private LiveUnionEntryData mLiveUnionEntryData = null;

    private MixFightVM mMixFightVM = null;

    @BindView
    SendGiftProgressView sendGiftProgress;

    private boolean isBottom = true;

    /**
     * Cleared to 0 in onPraiseResponse after each praise result.
     */
    private long lastAddLikeTime = 0;

    private long atTime;

    /**
     * All four are cleared on every successful advertisement response; in the code shown only
     * isShowBanner can be set back to true there.
     */
    private boolean isShowActivity, isShowRedPacket, isShowBanner, isNewUser;

    private AnchorUserMoreWebLayout mAnchorUserMoreWebLayout;

    /**
     * Set from EffectConfig, where only the value 1 counts as enabled.
     */
    private boolean mShowGiftEffect;

    private boolean mShowMobileInWatch;

    /**
     * One-shot guards so each tool state is pushed to the more-layout only on the first "more"
     * click of this fragment instance.
     */
    private boolean mCallToolsCarJsMethod;
    private boolean mCallToolsGiftEffectJsMethod;


    private boolean showMount;

    @BindView
    UnionWebpAnimationView webpView;

    private FloatGroupView floatGroupView;

    @BindView
    LinearLayout llLianMaiUser;

    @BindView
    RecyclerView rvLinkVoiceTargetManager;

    @BindView
    RecyclerView rvLinkVoiceTargetPK;

    private ULiveLinkVoiceAdapter linkVoiceTargetManagerAdapter;
    private ULiveLinkVoiceAdapter linkVoiceSelfManagerAdapter;

    /**
     * Self-side voice-link windows; when empty, a placeholder from getLinkVoiceManagerTemp is
     * added so the adapter always receives at least one item.
     */
    private List<LinkVoiceWindow> mLinkVoiceManagerSelfUsers;


    /**
     * Empty list: the row is shown only in out-room mode (INVISIBLE otherwise, keeping its layout
     * space) and a placeholder window is added. Non-empty list: each window's stored volume is
     * re-applied through Agora and the row is always shown.
     */
    private void initVoiceWindowData() {
        if (mLinkVoiceManagerSelfUsers == null) {
            mLinkVoiceManagerSelfUsers = new ArrayList<>();
        }
        if (EmptyUtil.isEmpty(mLinkVoiceManagerSelfUsers)) {
            if (LiveUnionManager.Companion.getInstance().getUnionRoomMode().isOutRoom()) {
                llLianMaiUser.setVisibility(View.VISIBLE);
            } else {
                llLianMaiUser.setVisibility(View.INVISIBLE);
            }
            mLinkVoiceManagerSelfUsers.add(getLinkVoiceManagerTemp());
        } else {
            for (LinkVoiceWindow linkVoiceManagerSelfUser : mLinkVoiceManagerSelfUsers) {
                if (linkVoiceManagerSelfUser!=null){
                    // The uid is narrowed to int for the Agora volume call; null entries are
                    // skipped.
                    AgoraAgentDelegate.INSTANCE.adjustUserPlaybackSignalVolumeEx((int) linkVoiceManagerSelfUser.getUid(),
                            linkVoiceManagerSelfUser.getVolume());
                }

            }
            llLianMaiUser.setVisibility(View.VISIBLE);
        }

        // Runs after the placeholder step, so the adapter never gets an empty list; initStatus
        // follows setList so it acts on the new items.
        linkVoiceSelfManagerAdapter.setList(mLinkVoiceManagerSelfUsers);
        linkVoiceSelfManagerAdapter.initStatus();
    }

    private boolean mBannerEmpty;
    private boolean mBannerWebViewEmpty;


    /**
     * True when the visible extent plus scroll offset reaches the total range. Example: range
     * 1000, extent 400, offset 600 gives 1000 >= 1000, true; offset 590 gives 990, false. A null
     * view counts as not at the bottom.
     */
    private boolean isBottom(RecyclerView recyclerView) {
        if (recyclerView == null) return false;
        int scrollLength = recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset();
        int range = recyclerView.computeVerticalScrollRange();
        return scrollLength >= range;
    }

    /**
     * Merges a repeated burst gift into an existing chat row instead of a new one. A match needs
     * the same sender uid, loop id and gift id, with both bursts above 0; the first match gets the
     * incoming loop count and rebuilt HTML, and true is returned. Non-gift payloads and lists with
     * no match return false.
     */
    private boolean isExist(PayloadWrapper wrapper) {
        if (wrapper.getPayload() instanceof UnionGift) {
            UnionGift gift = (UnionGift) wrapper.getPayload();
            // A missing loop id (0 or less) is replaced with a value from DateUtil.getTimeDate();
            // this changes the incoming gift even when no row matches.
            if (gift.getLoopId() <= 0) {
                gift.setLoopId(DateUtil.getTimeDate());
            }
            if (mPubAdapter.getDatas() != null) {
                for (PayloadWrapper<Object> data : mPubAdapter.getDatas()) {
                    // The payload type check guards the cast to UnionGift below.
                    if (data.getPayloadType() == PayloadType.ULIVE_GIFT) {
                        UnionGift url = (UnionGift) data.getPayload();
                        if (gift.getUser().getUid() == url.getUser().getUid() && gift.getLoopId() == url.getLoopId()
                                && gift.getGid() == url.getGid() && gift.getBursts() > 0 && url.getBursts() > 0) {
                            url.setCount(gift.getLoopCount());
                            data.setContentShow(HtmlContentUtils.getGiftHtml(url));
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    private boolean isFastClick() {
        return CommonUtils.isMultipleClicks();
    }


    private void isToLiveGift(String jumpString, boolean bubble) {
        if (bubble) {
            MobAgent.pushRoomSuperPacketBubble(mHost);
        } else {
            MobAgent.pushRoomSuperPacketNotice(mHost);
        }
        if (!TextUtils.isEmpty(jumpString)) {
            String temp = jumpString.replaceAll("popolive", "http");
            HttpUrl url = HttpUrl.parse(temp);
            // HttpUrl.parse returns null for text it cannot read as an http or https URL, so such
            // links do nothing beyond the analytics call.
            if (url != null && url.host() != null) {
                String path = url.host();
                if ("openfunction".equals(path)) {
                    String tid = url.queryParameter("tid");
                    // A missing tid parameter is null and never equals the live id text, so it
                    // falls to the bubble/notice branch.
                    if (("" + getLiveId()).equals(tid)) {
                        //直接去送礼
                        sendGiftToAnchor();
                    } else {
                        if (bubble) {
                            PageRouter.jump(getActivity(), temp);
                        } else {
                            //直接去送礼
                            sendGiftToAnchor();
                        }
                    }
                } else {
                    PageRouter.jump(getActivity(), temp);
                }
            }
        }
    }

    /**
     * The guide flag defaults to true; the first call stores false and clears isNewUser, later
     * calls change nothing. showTrueLoveGuide runs on every call either way.
     */
    private void judgeTip() {
        boolean appInfo = AppConfigSharedPreferences.getAppInfoBoolean(FloatingApplication.getInstance(),
                AppConfigSharedPreferences.LIVE_NEW_GUIDE_TIP, true);
        if (appInfo) {
            AppConfigSharedPreferences.setAppInfoBoolean(FloatingApplication.getInstance(),
                    AppConfigSharedPreferences.LIVE_NEW_GUIDE_TIP, false);
            isNewUser = false;
        }
        showTrueLoveGuide();
    }


    private void scrollHistoryToBottom() {
        scrollToBottom(true);
    }

    /**
     * The response is not inspected: a heart is drawn at the touch point and the praise count
     * grows by 1 regardless of result.
     */
    private void onPraiseResponse(float rawX, float rawY, BaseResponse response) {
        loveLikeView.addView(rawX, rawY, loveLikeView.getHeight(), loveLikeView.getWidth());
        addPraise(1);
        lastAddLikeTime = 0;
    }

    /**
     * Copies the car's animation type, URL, size and duration into a LiveMount; whether it
     * actually plays is left to judgeMountShow.
     */
    private void showUserCarMount(UserCarEntity userCarEntity) {
        if (webpView == null) return;
        LiveMount mount = new LiveMount();
        mount.setCarAnimationType(userCarEntity.getCarAnimationType());
        mount.setCarAnimationUrl(userCarEntity.getCarAnimationUrl());
        mount.setWebpHeight(userCarEntity.getWebpHeight());
        mount.setWebpWidth(userCarEntity.getWebpWidth());
        mount.setWebpMillisecond(userCarEntity.getWebpMillis());
        webpView.judgeMountShow(mount, getActivity());
    }

    /**
     * Flags change only on a successful response with data. The car mount is posted with a 0
     * delay, so it runs from the view's message queue after the current work rather than inline.
     */
    private void onEffectConfigResponse(BaseResponse<EffectConfig> response) {

        EffectConfig config = response.getData();
        if (response.succeed()) {
            if (config != null) {
                showMount = config.getShowCar() == 1;
                mShowGiftEffect = config.getShowGiftEffect() == 1;
                mShowMobileInWatch = config.getShowMobileInWatch() == 1;

                UserCarEntity userCarEntity = config.getUserCar();

                if (webpView != null && showMount && userCarEntity != null) {
                    webpView.postDelayed(() -> showUserCarMount(userCarEntity), 0);
                }
            }
        }


    }

    private void onEntryNewLiveRoomResponse(BaseResponse<UserBaseInfo> response) {
        if (response.succeed() && response.getData() != null) {
            userBase = response.getData().getUserBase();
        }
    }

    /**
     * When isNewLayoutData is false the room switches anchors: the previous live user's linker
     * state is cleared (if its id is above 0), layout params are reset and the linker moves to the
     * new uid. getLiveUserId is read before setUnionLiveUser stores the new user. In both cases
     * the user is stored, the entry data refreshed and the view updated.
     */
    private void onFetchOnLiveAnchorResponse(boolean isNewLayoutData, BaseResponse<UnionLiveUser> response) {
        if (response.succeed()) {
            UnionLiveUser user = response.getData();
            if (user == null || user.getUser() == null) return;
            LiveUnionLinkerManager.Companion linkerManager = LiveUnionLinkerManager.Companion;
            if (!isNewLayoutData) {
                if (LiveUnionManager.Companion.getInstance().getLiveUserId() > 0) {
                    linkerManager.getInstance().clearUnionLiveUser(LiveUnionManager.Companion.getInstance().getLiveUserId());
                }
                setDefaultLayoutParams();
                linkerManager.getInstance().changeUnionLiveUser(user.getUser().getUid());
            }
            LiveUnionManager.Companion.getInstance().setUnionLiveUser(user);
            mLiveUnionEntryData = LiveUnionManager.Companion.getInstance().getLiveUnionEntryData();
            updateUnionLive();
        }
    }

    /**
     * On failure the server message is shown as a toast and the follow state is left as it was.
     */
    private void onFollowAnchorResponse(boolean isFollow, BaseResponse response) {
        if (response.succeed()) {
            setFollow(isFollow);
        } else {
            FloatingApplication.getInstance().showToast(response.getMsg());
        }
    }

    /**
     * Success updates the follow state and redraws the whole chat list; failure only shows the
     * server message.
     */
    private void onFollowULiveResponse(boolean isFollow, BaseResponse response) {
        if (response.succeed()) {
            setULiveFollowed(isFollow);
            mPubAdapter.notifyDataSetChanged();
            NotificationManagerCompat.from(mHost).areNotificationsEnabled();
        } else {
            FloatingApplication.getInstance().showToast(response.getMsg());
        }
    }


    private void onActivityNormalLuckBagResponse(BaseResponse<AppCountdown> response) {
        if (response.succeed()) {
            AppCountdown countdown = response.getData();
            if (countdown != null) {
                showActivityCountdownView(true, countdown);
            }
        }
    }


    /**
     * On success both banners are hidden and the flags reset before the loop, so an empty or null
     * list leaves everything hidden. A type 3 entry sets isShowBanner; banners stay hidden while
     * the gift progress view is visible, and otherwise each is shown only if its own empty flag is
     * false. A failed response changes nothing.
     */
    private void onLiveAdvertisementResponse(BaseResponse<List<LiveAdvertisementInfo>> response) {
        if (response.succeed()) {
            List<LiveAdvertisementInfo> data = response.getData();
            isShowActivity = false;
            liveBanner.setVisibility(View.GONE);
            liveBannerWebView.setVisibility(View.GONE);
            isShowBanner = isShowActivity = isShowRedPacket = false;
            if (data != null && data.size() > 0) {
                for (LiveAdvertisementInfo info : data) {
                    // only type 3 entries affect the banners
                    if (info.getType() == 3) {
                        isShowBanner = true;
                        if (sendGiftProgress.getVisibility() == View.VISIBLE) {
                            liveBanner.setVisibility(View.GONE);
                            liveBannerWebView.setVisibility(View.GONE);
                        } else {
                            if (!mBannerEmpty) {
                                liveBanner.setVisibility(View.VISIBLE);
                            }
                            if (!mBannerWebViewEmpty) {
                                liveBannerWebView.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
            }

        }
    }


    /**
     * On success with data the list instance is reused and rebuilt, skipping entries whose url is
     * "pk" or "news". Example: [task, pk, gift] becomes [task, gift] and the function list is
     * shown.
     */
    private void onLiveResourceListResponse(BaseResponse<List<LiveResourceInfo>> response) {
        if (response.succeed()) {
            List<LiveResourceInfo> data = response.getData();
            if (data != null) {
                //挑选逻辑
                if (mLiveResourceData == null) {
                    mLiveResourceData = new ArrayList<>();
                } else {
                    mLiveResourceData.clear();
                }
                for (LiveResourceInfo info : data) {
                    String url = info.getUrl();
                    if ("pk".equals(url) || "news".equals(url)) {
                        continue;
                    }
                    mLiveResourceData.add(info);
                }
                if (mLiveResourceAdapter != null) {
                    mLiveResourceAdapter.setList(mLiveResourceData);
                }
            }
        }
        // Runs even on failure: with no usable items the single gift image replaces the function
        // list.
        if (mLiveResourceData == null || mLiveResourceData.isEmpty()) {
            liveGiftImg.setVisibility(View.VISIBLE);
            rvFunctionList.setVisibility(View.GONE);
        } else {
            liveGiftImg.setVisibility(View.GONE);
            rvFunctionList.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only a non-empty URL is passed on, together with the anchor uid.
     */
    private void onTrueLoveUrlResponse(long anchorUid, BaseResponse<CommonInfo> response) {
        if (response.succeed() && response.getData() != null && !TextUtils.isEmpty(response.getData().getUrl())) {
            trueLoveUrlParam(response.getData().getUrl(), anchorUid);
        }
    }

    /**
     * Returns Kotlin Unit (null here) so it can serve as a Kotlin callback. It does nothing once
     * the fragment is detached or the host is gone; a token error is ignored and a received token
     * is stored in the linker manager.
     */
    private Unit onCrossFightModuleChanged(CrossFightModule module) {
        if (isDetached() || mHost == null || mHost.isDestroyed() || mHost.isFinishing()) {
            return null;
        }

        mMixFightVM.getCrossFightToken(module, error -> null, rtcToken -> {
            LiveUnionLinkerManager.Companion.getInstance().setCrossFightToken(rtcToken);
            return null;
        });
        return null;
    }

    /**
     * Checks run in order: items with no uid above 0 are ignored; your own window opens the
     * voice-link dialog for your uid and the current lid; a target-side window, when the
     * cross-fight module names a target module and a positive target id, opens the cross-room user
     * dialog; anything else opens the local profile dialog.
     */
    private void onLinkVoiceItemClick(RecyclerView rv, BaseQuickAdapter adapter, View view, int position) {

        // Assumes every adapter item is a LinkVoiceWindow.
        LinkVoiceWindow data = (LinkVoiceWindow) adapter.getData().get(position);
        if (data == null || data.getUid() <= 0) return;
        if (data.getUid() == UserManager.getInstance().getMyUid()) {
            showVoiceLianMaiDialog(UserManager.getInstance().getMyUid(), LiveUnionManager.Companion.getInstance().getLid());
            return;
        }

        if (rv.equals(rvLinkVoiceTargetManager) || rv.equals(rvLinkVoiceTargetPK)) {
            CrossFightModule module = LiveUnionLinkerManager.Companion.getInstance().getCrossFightModule();
            if (module != null
                    && !TextUtils.isEmpty(module.getTargetModule())
                    && module.getTargetUnModuleId() > 0) {

                ModuleExtKt.showUserInfoDialog(mHost, new ModuleAnchorInfo(module.getTargetModule(),
                        module.getTargetUnModuleId(),
                        data.getUid(),
                        data.getHideUser(), data.getAvatarUrl(), data.getNickname(), true, false));
                return;
            }

        }
        showProfileDialog(data.getUid(), data.getHideUser(), data.getAvatarUrl(), data.getNickname(), false);

    }

    /**
     * Gifts go to the fetched PK anchor only when the lookup succeeds with a user; otherwise
     * nothing happens.
     */
    private void onPkAnchorInfoResponse(BaseResponse<UserBaseInfo> response) {
        if (response.succeed() && response.getData() != null) {
            UserBase userBase = response.getData().getUserBase();
            if (userBase != null) {
                sendGiftToUser(userBase, 0);
            }
        }
    }

    /**
     * Debounced clicks are dropped. The item's url string picks the action; "floatview" does
     * nothing and unknown values are opened as routes through PageRouter.
     */
    private void onLiveResourceItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (isFastClick()) {
            return;
        }
        LiveResourceInfo info = mLiveResourceData.get(position);
        String url = info.getUrl();
        switch (url) {
            case "task":
                showLiveTaskDialog();
                break;
            case "floatview":
                break;
            case "gift": {

                // During a PK round, unless the period is 4, the gift goes to the first anchor in
                // the PK list after its base info is fetched; with no list it falls back to the
                // guided gift flow.
                if (LiveUnionManager.Companion.getInstance().getUnionRoomMode().isPkRound()
                        && LiveUnionManager.Companion.getInstance().getPeriod() != 4) {
                    List<UnionPKFightAnchor> anchorList = LiveUnionManager.Companion.getInstance().getPkAnchorList();
                    if (anchorList != null) {
                        long anchorId = anchorList.get(0).getUid();
                        mUserViewModel.fetchUserBaseInfo(anchorId).observe(getViewLifecycleOwner(),
                                response -> onPkAnchorInfoResponse(response));
                    } else {
                        sendGiftWithGuide();
                    }
                } else {
                    sendGiftWithGuide();
                }

            }
            break;
            case "new_user_gift":

                showNewUserGiftDialog(true);
                break;
            case "mike":
                linkVoiceClick();
                break;
            case "more": {
                // The layout is created lazily; the null check covers the case where creation did
                // not produce one.
                initAnchorUserMoreWebLayout();
                if (mAnchorUserMoreWebLayout != null) {
                    if (!mCallToolsCarJsMethod) {
                        // The web layout uses the reverse code: 0 when the effect is enabled, 1
                        // when disabled.
                        mAnchorUserMoreWebLayout.getToolState("carconfig", showMount ? 0 : 1);
                        mCallToolsCarJsMethod = true;
                    }

                    if (!mCallToolsGiftEffectJsMethod) {
                        mAnchorUserMoreWebLayout.getToolState("gifteffect", mShowGiftEffect ? 0 : 1);
                        mCallToolsGiftEffectJsMethod = true;
                    }
                    mAnchorUserMoreWebLayout.setCover(getCover());
                    mAnchorUserMoreWebLayout.setVisibility(View.VISIBLE);
                }

            }
            break;

            default:
                PageRouter.jump(getActivity(), info.getUrl());
        }


    }


    /**
     * A null window is replaced with the placeholder so the adapter and audio logic always have an
     * item. The target list is hidden in PK-mix mode when there is no target user and the target
     * module is LIVE; otherwise it is visible only in out-room mode. Returns Unit (null) for its
     * Kotlin caller.
     */
    private Unit onTargetManagerWindowChanged(LinkVoiceWindow targetLinkVoiceWindow) {
        if (linkVoiceTargetManagerAdapter == null) return null;
        if (targetLinkVoiceWindow == null) {
            targetLinkVoiceWindow = getLinkVoiceManagerTemp();
        }


        final LiveUnionLinkerManager.Companion linkerManager = LiveUnionLinkerManager.Companion;
        CrossFightModule module = linkerManager.getInstance().getCrossFightModule();
        UnionRoomMode mode = LiveUnionManager.Companion.getInstance().getUnionRoomMode();
        if (mode.isPkMix() && targetLinkVoiceWindow.getUid() <= 0 && module != null
                && RoomModule.LIVE.name().equals(module.getTargetModule())
        ) {
            rvLinkVoiceTargetManager.setVisibility(View.GONE);
        } else {

            if (mode.isOutRoom()) {
                rvLinkVoiceTargetManager.setVisibility(View.VISIBLE);
            } else {
                rvLinkVoiceTargetManager.setVisibility(View.GONE);
            }
        }


        List<LinkVoiceWindow> observerData = new ArrayList<>();
        observerData.add(targetLinkVoiceWindow);

        linkVoiceTargetManagerAdapter.setList(observerData);
        linkVoiceTargetManagerAdapter.initStatus();

        // A real target with mike status 0 is unmuted and gets its stored volume; otherwise the
        // window the linker manager currently holds as target is muted if it has a uid above 0.
        if (targetLinkVoiceWindow.getUid() > 0 && targetLinkVoiceWindow.getMikeStatus() == 0) {
            linkerManager.getInstance().muteRemoteAudioStream(targetLinkVoiceWindow.getUid(), false);
            AgoraAgentDelegate.INSTANCE.adjustUserPlaybackSignalVolumeEx((int) targetLinkVoiceWindow.getUid(),
                    targetLinkVoiceWindow.getVolume());
        } else {
            LinkVoiceWindow old = linkerManager.getInstance().getLinkVoiceTargetManager();
            if (old != null) {
                if (old.getUid() > 0) {
                    linkerManager.getInstance().muteRemoteAudioStream(old.getUid(), true);
                }
            }
        }
        return null;
    }

    private void onAudienceListItemClick(BaseQuickAdapter adapter, View view, int position) {
        onAudienceItemClick(position);
    }

    /**
     * Debounced; opens the profile of the clicked uid within the current live.
     */
    private void onUserAvatarClick(long uid) {
        if (isFastClick()) return;
        showProfileDialog(getLiveId(), false, uid);
    }

    private void onUnreadCountChanged(Integer count) {
        showUnreadCount(count);
    }
}
