/*
 * Drives the on-screen layer of a live room: ButterKnife-bound views are shown, hidden or re-laid
 * out as LiveViewModel results arrive. Each network result comes in as a BaseResponse to an
 * on...Response handler, which checks succeed() before touching any view. Flags set by one handler
 * are read by others, such as isAnchor, showMount, mShowGiftEffect, isShowBanner and
 * isShowRedPacket. Static helpers let outside code write the pending chat and @-mention state, or
 * open dialogs, on a given fragment instance. The link-voice layout follows the current
 * UnionRoomMode through a listener that reads the LiveLinkerManager singleton's lists.
 */
package os.imlive.main.ui.live.fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import okhttp3.HttpUrl;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.im.payload.PayloadType;
import os.imlive.main.data.im.payload.PayloadWrapper;
import os.imlive.main.data.im.payload.live.AppCountdown;
import os.imlive.main.data.im.payload.live.HtmlContentUtils;
import os.imlive.main.data.im.payload.live.LiveGift;
import os.imlive.main.data.im.payload.live.LiveMount;
import os.imlive.main.data.model.Anchor;
import os.imlive.main.data.model.AnchorSlide;
import os.imlive.main.data.model.EffectConfig;
import os.imlive.main.data.model.LinkVoiceWindow;
import os.imlive.main.data.model.LiveAdvertisementInfo;
import os.imlive.main.data.model.LiveHotData;
import os.imlive.main.data.model.LiveRecommendInfo;
import os.imlive.main.data.model.LiveResourceInfo;
import os.imlive.main.data.model.UserBase;
import os.imlive.main.data.model.UserBaseInfo;
import os.imlive.main.data.model.UserCarEntity;
import os.imlive.main.data.repository.AppConfigSharedPreferences;
import os.imlive.main.ui.PageRouter;
import os.imlive.main.ui.base.BaseFragment;
import os.imlive.main.ui.live.activity.LivePlayActivity;
import os.imlive.main.ui.live.activity.LivePushActivity;
import os.imlive.main.ui.live.adapter.LiveHotKeyAdapter;
import os.imlive.main.ui.live.dialog.FollowSuccessDialog;
import os.imlive.main.ui.live.dialog.LiveGuideDialog;
import os.imlive.main.ui.live.manager.LiveLinkerManager;
import os.imlive.main.ui.live.widget.LoveLikeView;
import os.imlive.main.ui.live.widget.RankBannerView;
import os.imlive.main.ui.live.widget.SendGiftProgressView;
import os.imlive.main.ui.live.widget.WebpAnimationView;
import os.imlive.main.ui.live.widget.union.UnionRoomMode;
import os.imlive.main.ui.pub.PubAdapter;
import os.imlive.main.ui.show.fragment.BaseLiveFragment;
import os.imlive.main.ui.widget.banner.LiveBanner;
import os.imlive.main.ui.widget.banner.LiveBannerWebView;
import os.imlive.main.util.CommonUtils;
import os.imlive.main.util.DateUtil;
import os.imlive.main.util.DensityUtil;
import os.imlive.main.util.EmptyUtil;
import os.imlive.main.util.MobAgent;
import os.imlive.main.util.NotificationUtils;
import os.imlive.main.vm.LiveViewModel;

/**
 * 直播间
 */
public class LiveFragment extends BaseFragment  {

    /**
     * Carousel banner, shown only when a type-3 advertisement arrives, mBannerEmpty is false and
     * sendGiftProgress is not visible.
     */
    @BindView(R.id.liveBanner)
    LiveBanner liveBanner;
    @BindView(R.id.liveBannerWebView)
    LiveBannerWebView liveBannerWebView;

    /**
     * Made visible only when the advertisement list contains an item of type 4.
     */
    @BindView(R.id.ply_rank_plum_flower)
    LinearLayout plumFlowerRankLayout;


    /**
     * While this is VISIBLE, onLiveAdvertisementResponse keeps both banners hidden even when a
     * banner advertisement is present.
     */
    @BindView(R.id.sendGiftProgress)
    SendGiftProgressView sendGiftProgress;
    /**
     * Plays the viewer's mount animation built from the effect config. It is null-checked again
     * when the posted task runs.
     */
    @BindView(R.id.webpView)
    WebpAnimationView webpView;

    /**
     * Container for the self link-voice users. unionRoomModeListener flips its constraint side and
     * background by mode.
     */
    @BindView(R.id.ll_lianmai_user)
    FrameLayout mLlLianMaiUser;

    /**
     * Quick-phrase list, made visible only when phrases were loaded and the current user is not
     * the anchor.
     */
    @BindView(R.id.rv_hot_key)
    RecyclerView rvHotKey;



    /**
     * initSVGAParser sizes it to a 9:16 box matching the screen height and sets it to play a
     * single loop.
     */
    @BindView(R.id.svgView)
    SVGAImageView svgView;
    /**
     * Shown only in PK mix mode while LiveLinkerManager holds a target manager.
     */
    @BindView(R.id.rv_linkvoice_target_manager)
    RecyclerView rvLinkVoiceTargetManager;
    /**
     * Shown in cooperate or PK mix mode, and only when the target list is not empty.
     */
    @BindView(R.id.rv_linkvoice_target)
    RecyclerView rvLinkVoiceTarget;
    /**
     * Shown only in PK mix scuffle mode when the self list is not empty; it then replaces
     * mLlLianMaiUser.
     */
    @BindView(R.id.rv_linkvoice_self_scuffle)
    RecyclerView rvLinkVoiceSelfScuffle;

    /**
     * Built in initTargetManagerListener; it forwards each LinkVoiceWindow to
     * onTargetManagerChanged.
     */
    private Function1<LinkVoiceWindow, Unit> targetManagerListener;

    /**
     * Chat message adapter. isExist scans its data to merge combo gifts, and a successful follow
     * pushes the follow state into it.
     */
    private PubAdapter mPubAdapter;


    private FragmentActivity mHost;

    private LiveViewModel mLiveViewModel;

    /**
     * Created once and then cleared on each hot-key response, so the adapter is always handed the
     * same list instance.
     */
    private List<String> mLiveQuickPhrases;

    /**
     * When true, liveBanner stays hidden even if a type-3 advertisement is present.
     */
    private boolean mBannerEmpty;
    /**
     * When true, liveBannerWebView stays hidden even if a type-3 advertisement is present.
     */
    private boolean mBannerWebViewEmpty;
    /**
     * Set from the effect config, where only the value 1 turns it on.
     */
    private boolean mShowMobileInWatch;
    /**
     * Set to true once a follow request succeeds.
     */
    private boolean mFollowed;


    /**
     * Reset to 0 after every praise response.
     */
    private long lastAddLikeTime = 0L;

    private UserBase userBase;
    private Anchor mAnchor;
    /**
     * Pending system gift. judgeTip shows it once for a new user and clears isNewUser, so it is
     * not offered twice.
     */
    private LiveGift mLiveGift;


    private LiveHotKeyAdapter mLiveHotKeyAdapter;

    /**
     * Set only from the effect config, where 1 means on and any other value means off; showMount
     * follows the same rule.
     */
    private boolean mShowGiftEffect;
    private boolean showMount;

    /**
     * Height in pixels used by initSVGAParser. That method enlarges it in place when above 1920,
     * so a second call would add the extra height again.
     */
    private int mScreenHeight;
    private SVGAParser mSVGAParser;

    /**
     * @-mention target uid, written from outside through setAtUid.
     */
    private long atUid;
    private boolean isAnchor;
    /**
     * Read by judgeTip and cleared only after the system gift dialog has been shown.
     */
    private boolean isNewUser;
    /**
     * Starts as an empty string rather than null. setChatContent and setAtContent overwrite these
     * fields directly.
     */
    private String chatContent = "";
    private String atContent = "";
    /**
     * Starts as true, so the chat list is treated as scrolled to its end until this flag is
     * updated.
     */
    private boolean isBottom = true;



    @BindView(R.id.tv_follow)
    TextView tvFollow;
    @BindView(R.id.loveLikeView)
    LoveLikeView loveLikeView;


    @BindView(R.id.mRankBannerView)
    RankBannerView mRankBannerView;

    /**
     * Inflated in initPKRankView and added to mRankBannerView at position 1.
     */
    View pkRankView;



    @BindView(R.id.lly_recommend)
    AppCompatTextView llyRecommend;

    /**
     * Last recommend status. Every successful response replaces it, even with null.
     */
    protected LiveRecommendInfo recommendInfo;
    private Function1<UnionRoomMode, Unit> unionRoomModeListener;

    /*********************************************************/

    public static void setAtContent(LiveFragment fragment,String content){
        // Writes the private field directly, so code outside the class can set the pending @ text
        // on a given instance.
        fragment.atContent = content;
    }


    public static void openRedPacketResultListDialog(LiveFragment fragment, long packetId,boolean isOpen){
        fragment.showRedPacketResultListDialog(packetId,isOpen);
    }

    public static void setAtUid(LiveFragment fragment,long uid){
        fragment.atUid = uid;
    }

    public static void openShareDialog(LiveFragment fragment){
        fragment.showShareDialog();
    }
    public static void setChatContent(LiveFragment fragment,String content){
        fragment.chatContent = content;
    }

    public static void openSuperRedDialog(LiveFragment fragment,long conditionCount){
        fragment.showSuperRedDialog(conditionCount);
    }

    private void initPlumFlowerRank() {
        // Does nothing until mLiveViewModel is assigned. The LiveData is observed with the
        // fragment as lifecycle owner.
        if (mLiveViewModel == null) return;

        mLiveViewModel.getPlumFlowerRankData(getAnchorUid()).observe(this,baseResponse -> onPlumFlowerRankResponse(baseResponse));
    }

    private void initPKRankView() {
        // Passing false for attachToRoot leaves placement to addChildView. The click callback
        // returns null because it implements a Kotlin Unit-returning function.
        pkRankView = LayoutInflater.from(mHost).inflate(R.layout.layout_pk_rank_info, mRankBannerView, false);
        mRankBannerView.addChildView(1, pkRankView, () -> {
            showPKRankDiaolog();
            return null;
        });

    }

    private void initVoiceWindow() {
        // mLiveViewModel is dereferenced without a check here, so it must be assigned before this
        // method runs.
        mLiveViewModel.voiceListWindow(getAnchorUid() , getLiveId()).observe(this, response -> onVoiceWindowResponse(response));
    }

    private void initTargetManagerListener() {
        targetManagerListener = linkVoiceWindow -> onTargetManagerChanged(linkVoiceWindow);
    }

    private void isPkEnd() {
        // Puts the shared LiveLinkerManager singleton back into LIVE_NORMAL mode.
        LiveLinkerManager.Companion.getInstance().setMode(UnionRoomMode.LIVE_NORMAL);

    }

    /**
     * Runs at most one onboarding step per call. The first time, the stored flag defaults to true
     * and shows the guide dialog; after that it shows the pending system gift to a new user, and
     * otherwise the true-love guide.
     */
    private void judgeTip() {
        if (AppConfigSharedPreferences.getAppInfoBoolean(FloatingApplication.getInstance(), AppConfigSharedPreferences.LIVE_NEW_GUIDE_TIP,true)){
            // The flag is cleared before the dialog is shown, so the guide appears only on the
            // first call that reaches this point.
            AppConfigSharedPreferences.setAppInfoBoolean(FloatingApplication.getInstance(), AppConfigSharedPreferences.LIVE_NEW_GUIDE_TIP,false);

            LiveGuideDialog liveGuideDialog = new LiveGuideDialog();
            liveGuideDialog.setOnLiveGuideListener(() -> onLiveGuideClosed());
            liveGuideDialog.show(getChildFragmentManager(),"liveGuideDialog");
            return;
        }
        // If isNewUser is set but mLiveGift is still null, this falls through to
        // showTrueLoveGuide, and isNewUser stays true for a later call.
        if (isNewUser){
            if (mLiveGift!=null){
                isNewUser = false;
                showLiveSystemGiftDialog(mLiveGift);
                return;
            }
        }

        showTrueLoveGuide();


    }

    private void initLiveRoomModeListener() {
        unionRoomModeListener = new Function1<UnionRoomMode, Unit>() {
            @Override
            public Unit invoke(UnionRoomMode unionRoomMode) {
                // A Kotlin Unit function returns null from Java, so the early exits return null.
                if (isDetached()){
                    return null;
                }

                // Any bound view may still be null here; the whole relayout is then skipped.
                if (mLlLianMaiUser == null || rvLinkVoiceTargetManager == null
                        || rvLinkVoiceTarget == null || rvLinkVoiceSelfScuffle == null){
                    return null;
                }
                // A value of 0 is ConstraintLayout's PARENT_ID. In normal and PK modes the
                // container is anchored to the parent's end with the "up" background; in cooperate
                // and PK mix modes it is anchored to the start with the "down" background. Other
                // modes leave the constraints unchanged.
                if (unionRoomMode.isLiveNormal() || unionRoomMode.isLivePK()){
                    ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mLlLianMaiUser.getLayoutParams();
                    params.startToStart = ConstraintLayout.LayoutParams.UNSET;
                    params.endToEnd = 0;
                    mLlLianMaiUser.setLayoutParams(params);
                    mLlLianMaiUser.setBackground(ContextCompat.getDrawable(getHost(LiveFragment.this),R.drawable.bg_shape_real_name_up));

                }else if (unionRoomMode.isLiveCooperate() || unionRoomMode.isPkMix()){
                    ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mLlLianMaiUser.getLayoutParams();
                    params.startToStart = 0;
                    params.endToEnd = ConstraintLayout.LayoutParams.UNSET;
                    mLlLianMaiUser.setLayoutParams(params);
                    mLlLianMaiUser.setBackground(ContextCompat.getDrawable(getHost(LiveFragment.this),R.drawable.bg_shape_real_name_down));

                }


                // The target-manager list needs both the PK mix mode and a manager set in
                // LiveLinkerManager; otherwise it is GONE.
                if (unionRoomMode.isPkMix() && LiveLinkerManager.Companion.getInstance().getLinkVoiceTargetManager()!=null){
                    rvLinkVoiceTargetManager.setVisibility(View.VISIBLE);
                }else {
                    rvLinkVoiceTargetManager.setVisibility(View.GONE);
                }


                if ((unionRoomMode.isLiveCooperate() || unionRoomMode.isPkMix())
                        && !EmptyUtil.isEmpty( LiveLinkerManager.Companion.getInstance().getLinkVoiceTargetList())){
                    rvLinkVoiceTarget.setVisibility(View.VISIBLE);
                }else {
                    rvLinkVoiceTarget.setVisibility(View.GONE);
                }

                // The target-list visibility is recomputed through this helper after the lists
                // above are updated.
                callSetLinkVoiceTargetVisible(LiveFragment.this);


                // With no self users, both self views are hidden whatever the mode. Otherwise
                // exactly one of them shows: the scuffle list in PK mix scuffle mode, and the
                // container in every other mode.
                if (LiveLinkerManager.Companion.getInstance().getLinkVoiceSelfList().isEmpty()){
                    rvLinkVoiceSelfScuffle.setVisibility(View.GONE);
                    mLlLianMaiUser.setVisibility(View.GONE);
                }else {
                    if (unionRoomMode.isPKMixScuffle()){
                        rvLinkVoiceSelfScuffle.setVisibility(View.VISIBLE);
                        mLlLianMaiUser.setVisibility(View.GONE);
                    }else {
                        mLlLianMaiUser.setVisibility(View.VISIBLE);
                        rvLinkVoiceSelfScuffle.setVisibility(View.GONE);
                    }
                }




                return null;
            }
        };
    }

    private boolean isShowActivity;
    private boolean isShowRedPacket;
    private boolean isShowBanner;

    private void initSVGAParser() {
        // Only heights above 1920 grow. For example, 2340 becomes 2340 + dp2px2(70), while 1920
        // stays unchanged.
        if (mScreenHeight > 1920) {
            mScreenHeight = mScreenHeight + DensityUtil.dp2px2(70);
        }
        // 9:16 area matching the screen height
        int width = mScreenHeight * 9 >> 4;
        // For a height of 1920, the shift gives 1920 * 9 / 16 = 1080, so the view becomes 1080 by
        // 1920 pixels.
        ViewGroup.LayoutParams layoutParams = svgView.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = mScreenHeight;
        svgView.setLayoutParams(layoutParams);
        mSVGAParser = new SVGAParser(getActivity());
        svgView.setLoops(1);
    }

    private boolean isBottom(RecyclerView view) {
        // A null view counts as not at the bottom.
        if (view == null) {
            return false;
        }
        // True when the visible extent plus the scroll offset reaches the full range. A list too
        // short to scroll (extent equals range, offset 0) therefore counts as at the bottom.
        return view.computeVerticalScrollExtent() + view.computeVerticalScrollOffset()
                >= view.computeVerticalScrollRange();
    }

    /**
     * Updates the count of a combo gift already shown in the chat list instead of adding a new message.
     */
    private boolean isExist(PayloadWrapper wrapper) {
        // Payloads that are not gifts always return false, so they are never merged.
        if (wrapper.getPayload() instanceof LiveGift) {
            LiveGift gift = (LiveGift) wrapper.getPayload();
            // A loop id of 0 or less is replaced with DateUtil.getTimeDate(), so the gift can
            // match only a shown gift that carries that same value.
            if (gift.getLoopId() <= 0L) {
                gift.setLoopId(DateUtil.getTimeDate());
            }
            if (mPubAdapter.getDatas() != null) {
                for (PayloadWrapper<Object> item : mPubAdapter.getDatas()) {
                    if (item.getPayloadType() == PayloadType.LIVE_GIFT) {
                        LiveGift shownGift = (LiveGift) item.getPayload();
                        // A match needs the same sender uid, loop id and gift id, with bursts
                        // above 0 on both. The first match gets the new loop count and rebuilt
                        // HTML, and the scan stops there.
                        if (gift.getUser().getUid() == shownGift.getUser().getUid()
                                && gift.getLoopId() == shownGift.getLoopId() && gift.getGid() == shownGift.getGid()
                                && gift.getBursts() > 0 && shownGift.getBursts() > 0) {
                            shownGift.setGiftCount(gift.getLoopCount());
                            item.setContentShow(HtmlContentUtils.getGiftHtml(shownGift));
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

    private boolean isLivePlay() {
        return getActivity() != null && getActivity() instanceof LivePlayActivity;
    }

    private boolean isSetNews(List<LiveResourceInfo> list) {
        // Returns true if any resource url equals "news" exactly; an empty list gives false.
        for (LiveResourceInfo info : list) {
            if ("news".equals(info.getUrl())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Handles a super red packet link: opens the page, or sends the gift when it targets this anchor.
     */
    private void isToLiveGift(String link, boolean fromBubble) {
        // The analytics event is chosen by source and recorded before any other check, so it is
        // logged even when an anchor returns early.
        if (fromBubble) {
            MobAgent.pushRoomSuperPacketBubble(mHost);
        } else {
            MobAgent.pushRoomSuperPacketNotice(mHost);
        }
        // Anchors only get a toast; the link is never followed for them.
        if (isAnchor) {
            FloatingApplication.getInstance().showToast("");
            return;
        }
        if (!TextUtils.isEmpty(link)) {
            String httpLink = link.replaceAll("popolive", "http");
            HttpUrl httpUrl = HttpUrl.s(httpLink);
            // If parsing fails or n() is empty, the method does nothing.
            if (httpUrl != null && !TextUtils.isEmpty(httpUrl.n())) {
                // Any other n() value is treated as a normal page and opened through PageRouter.
                if (!"liveopenfunction".equals(httpUrl.n()) && !"openfunction".equals(httpUrl.n())) {
                    PageRouter.jump(getActivity(), httpLink);
                    return;
                }
                // The "tid" query value is compared as text with the anchor uid. For example, with
                // anchor 100, a tid of "100" sends the gift here; a tid of "200" opens the link
                // when it comes from a bubble, and otherwise still calls sendGiftToAnchor.
                String targetUid = httpUrl.D("tid");
                if (("" + getAnchorUid()).equals(targetUid)) {
                    sendGiftToAnchor();
                    return;
                }
                if (fromBubble) {
                    PageRouter.jump(getActivity(), httpLink);
                    return;
                }
                sendGiftToAnchor();
            }
        }
    }

    private void onAddPraiseResponse(float x, float y, BaseResponse response) {
        // Runs whatever succeed() returns: it adds a heart at the tap point, raises the praise
        // count by one and resets lastAddLikeTime.
        loveLikeView.addView(x, y, loveLikeView.getHeight(), loveLikeView.getWidth());
        addPraise(1);
        lastAddLikeTime = 0L;
    }

    private void onAgoraCdnResponse(BaseResponse response) {
        if (response.succeed()) {
            // The live chronometer is started only when the CDN request succeeds.
            handleLiveChronometer(true);
        }
    }

    private void onAgoraCdnVoiceResponse(BaseResponse response) {
        // Only a LivePushActivity host is told it no longer needs to push the voice stream.
        if (response.succeed() && getActivity() != null && getActivity() instanceof LivePushActivity) {
            ((LivePushActivity) getActivity()).setNeedPushVoiceStream(false);
        }
    }

    private void onEffectConfigResponse(BaseResponse response) {
        // The data is cast before succeed() is checked. A null config makes the handler do
        // nothing, which leaves the three flags unchanged.
        EffectConfig config = (EffectConfig) response.getData();
        if (response.succeed() && config != null) {
            showMount = config.getShowCar() == 1;
            mShowGiftEffect = config.getShowGiftEffect() == 1;
            mShowMobileInWatch = config.getShowMobileInWatch() == 1;
            UserCarEntity userCar = config.getUserCar();
            if (!isAnchor) {
                View mountView = webpView;
                if (mountView != null && showMount && userCar != null) {
                    // Only viewers get their own mount. postDelayed with 0 defers showUserCarMount
                    // until after the current message, with userCar captured.
                    mountView.postDelayed(() -> showUserCarMount(userCar), 0L);
                }
            }
        }
    }

    private void showUserCarMount(UserCarEntity entity) {
        if (webpView == null) {
            return;
        }
        // Copies the car's animation type, URL, size and duration into a LiveMount;
        // webpView.judgeMountShow then decides how to play it.
        LiveMount mount = new LiveMount();
        mount.setCarAnimationType(entity.getCarAnimationType());
        mount.setCarAnimationUrl(entity.getCarAnimationUrl());
        mount.setWebpHeight(entity.getWebpHeight());
        mount.setWebpWidth(entity.getWebpWidth());
        mount.setWebpMillisecond(entity.getWebpMillis());
        webpView.judgeMountShow(mount, getActivity());
    }

    private void onEntryUserBaseResponse(BaseResponse response) {
        if (response.succeed() && response.getData() != null) {
            // On failure or missing data the previous userBase is kept.
            userBase = ((UserBaseInfo) response.getData()).getUserBase();
        }
    }

    private void onFollowAnchorResponse(BaseResponse response) {
        // On success the follow button is hidden and the whole chat list is redrawn with the
        // follow state. The dialog appears only when app notifications are disabled; a failure
        // shows the server message instead.
        if (response.succeed()) {
            tvFollow.setVisibility(View.GONE);
            mFollowed = true;
            mPubAdapter.setFollow(true);
            mPubAdapter.notifyDataSetChanged();
            if (!NotificationManagerCompat.from(mHost).areNotificationsEnabled()) {
                FollowSuccessDialog dialog = new FollowSuccessDialog(getActivity(), getAnchorHead());
                dialog.setOnFollowOkListener(new FollowSuccessDialog.OnFollowOkListener() {
                    @Override
                    public void onClose() {
                        // Both buttons mark the anchor's relation as followed and publish the
                        // anchor again to the view model. onOk also opens the notification
                        // settings between those two steps.
                        if (getAnchor(LiveFragment.this) != null) {
                            getAnchor(LiveFragment.this).getRelation().setFollow(true);
                            getLiveViewModel(LiveFragment.this).setAnchorLiveData(getAnchor(LiveFragment.this));
                        }
                    }

                    @Override
                    public void onOk() {
                        if (getAnchor(LiveFragment.this) != null) {
                            getAnchor(LiveFragment.this).getRelation().setFollow(true);
                            NotificationUtils.gotoNotificationSetting(getHost(LiveFragment.this));
                            getLiveViewModel(LiveFragment.this).setAnchorLiveData(getAnchor(LiveFragment.this));
                        }
                    }
                });
                dialog.judgeShow();
            }
            return;
        }
        FloatingApplication.getInstance().showToast(response.getMsg());
    }

    private void onActivityNormalLuckBagResponse(BaseResponse response) {
        // The countdown view is shown only when the call succeeds and returns a countdown.
        if (response.succeed()) {
            AppCountdown countdown = (AppCountdown) response.getData();
            if (countdown != null) {
                showActivityCountdownView(true, countdown);
            }
        }
    }

    private void onEntranceResponse(BaseResponse response) {
        if (response.succeed()) {
            // The data is passed on as a raw List without checking its element type.
            setWeekEntrance((List) response.getData());
        }
    }

    private void onHotKeyResponse(BaseResponse response) {
        // A successful response resets the phrases before parsing. For example,
        // {"list":[{"content":"hi"}]} yields ["hi"], while a body without "list" leaves the list
        // empty and the adapter untouched.
        if (response.succeed()) {
            if (mLiveQuickPhrases == null) {
                mLiveQuickPhrases = new ArrayList<>();
            } else {
                mLiveQuickPhrases.clear();
            }
            Object data = response.getData();
            if (data != null) {
                try {
                    JSONArray array = new JSONObject(data.toString()).optJSONArray("list");
                    if (array != null) {
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject object = (JSONObject) array.get(i);
                            // optString gives an empty string when an item has no "content".
                            mLiveQuickPhrases.add(object.optString("content"));
                        }
                        BaseQuickAdapter hotKeyAdapter = mLiveHotKeyAdapter;
                        if (hotKeyAdapter != null) {
                            hotKeyAdapter.setList(mLiveQuickPhrases);
                            // This handler only ever shows the list; it never hides it when the
                            // phrases come back empty.
                            if (!mLiveQuickPhrases.isEmpty() && !isAnchor) {
                                rvHotKey.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void onLiveAdvertisementResponse(BaseResponse response) {
        // Every advertisement view and flag is reset first, then re-enabled by item type: 4 shows
        // the rank layout, 2 sets isShowRedPacket and 3 sets isShowBanner and the banners. A
        // failed response leaves the previous state.
        if (response.succeed()) {
            List data = (List) response.getData();
            isShowActivity = false;
            liveBanner.setVisibility(View.GONE);
            liveBannerWebView.setVisibility(View.GONE);
            plumFlowerRankLayout.setVisibility(View.GONE);
            isShowBanner = false;
            isShowRedPacket = false;
            if (data != null && data.size() > 0) {
                for (LiveAdvertisementInfo info : (List<LiveAdvertisementInfo>) data) {
                    if (info.getType() == 4) {
                        plumFlowerRankLayout.setVisibility(View.VISIBLE);
                        continue;
                    }
                    if (info.getType() == 2) {
                        isShowRedPacket = true;
                        continue;
                    }
                    if (info.getType() == 3) {
                        isShowBanner = true;
                        // The progress bar takes priority: the banners stay hidden, but
                        // isShowBanner is still true.
                        if (sendGiftProgress.getVisibility() == View.VISIBLE) {
                            liveBanner.setVisibility(View.GONE);
                            liveBannerWebView.setVisibility(View.GONE);
                            continue;
                        }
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

    private void onLiveCommendListResponse(BaseResponse response) {
        if (response.succeed()) {
            LiveHotData data = (LiveHotData) response.getData();
            if (data != null && data.getAnchors() != null) {
                List<AnchorSlide> list = new ArrayList<>();
                // The current anchor goes first, followed by the recommended anchors. Entries
                // missing live or user data are skipped.
                if (mAnchor != null && mAnchor.getLive() != null && mAnchor.getUserBase() != null) {
                    list.add(0, BaseLiveFragment.getAnchorSlide(mAnchor.getLive(), mAnchor.getUserBase()));
                }
                for (Anchor anchor : data.getAnchors()) {
                    if (anchor != null && anchor.getLive() != null && anchor.getUserBase() != null) {
                        list.add(BaseLiveFragment.getAnchorSlide(anchor.getLive(), anchor.getUserBase()));
                    }
                }
                setSlideViewData(list);
            }
        }
    }

    private void onLiveCommendStatusResponse(BaseResponse response) {
        if (response.succeed()) {
            LiveRecommendInfo data = (LiveRecommendInfo) response.getData();
            recommendInfo = data;
            if (data != null) {
                // The label is hidden when the data is null or both the recommend and guild states
                // are 0. Otherwise it is shown only to viewers; for an anchor its visibility is
                // left as it was.
                if (data.getRecommendState() == 0 && recommendInfo.getGuildState() == 0) {
                    llyRecommend.setVisibility(View.GONE);
                    return;
                }
                if (!isAnchor) {
                    llyRecommend.setVisibility(View.VISIBLE);
                }
            } else {
                llyRecommend.setVisibility(View.GONE);
            }
        }
    }


}
