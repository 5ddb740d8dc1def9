/*
 * Drives the player-facing overlay of a multi-host live room: it binds the view fields, fills five
 * voice-seat lists and a horizontal bottom function bar, and lays out a full-screen SVGA view for
 * combo-gift animations. Agora volume reports flow into handleVoiceSpeaking, which marks each seat
 * adapter as speaking or silent. Room-mode changes flow into the listener built by
 * initUnionModeListener, which decides which seat rows are shown. State shared across these paths
 * includes the adapters, mLiveResourceData, linkVoiceSpeakingMap and mScreenHeight. The init
 * methods touch bound views, so they must run after binding, and mScreenHeight must be set before
 * initSVGAParser.
 */
package os.imlive.main.ui.live.fragment;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;

import io.agora.rtc2.IRtcEngineEventHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import os.imlive.main.R;
import os.imlive.main.R2;
import os.imlive.main.data.http.UrlConfig;
import os.imlive.main.data.http.param.CrossFightModule;
import os.imlive.main.data.im.payload.live.UnionGift;
import os.imlive.main.data.model.CuteFaceResourceList;
import os.imlive.main.data.model.FaceEffectListInfo;
import os.imlive.main.data.model.LinkVoiceWindow;
import os.imlive.main.data.model.LiveResourceInfo;
import os.imlive.main.data.model.UnionGiftSend;
import os.imlive.main.data.model.User;
import os.imlive.main.data.model.WishListInfo;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.kt.EffectExtKt;
import os.imlive.main.ui.base.BaseFragment;
import os.imlive.main.ui.live.activity.LiveUnionActivity;
import os.imlive.main.ui.live.adapter.LiveResourceAdapter;
import os.imlive.main.ui.live.adapter.ULiveLinkVoiceAdapter;
import os.imlive.main.ui.live.dialog.AnchorUserMoreWebLayout;
import os.imlive.main.ui.live.dialog.RoomModule;
import os.imlive.main.ui.live.manager.LiveUnionLinkerManager;
import os.imlive.main.ui.live.manager.LiveUnionManager;
import os.imlive.main.ui.live.widget.FloatGroupView;
import os.imlive.main.ui.live.widget.FloatWebView;
import os.imlive.main.ui.live.widget.LiveActivityBannerView;
import os.imlive.main.ui.live.widget.LiveSlideView;
import os.imlive.main.ui.live.widget.union.UnionRoomMode;
import os.imlive.main.ui.widget.LinearItemDecoration;
import os.imlive.main.util.DateUtil;
import os.imlive.main.util.DensityUtil;
import os.imlive.main.util.EmptyUtil;
import os.imlive.main.util.MobAgent;
import os.imlive.main.util.SizeUtil;
import os.imlive.main.vm.LiveViewModel;
import os.imlive.main.vm.UnionLiveViewModel;

/**
 * The adapter and listener fields below are plain fields, and the callbacks read them directly.
 * Each callback either null-checks them or assumes that the matching init method has already run.
 */
public class LiveUnionFragment extends BaseFragment {

    //音浪相关
    @BindView(R2.id.rv_link_voice_target_manager)
    RecyclerView rvLinkVoiceTargetManager;
    @BindView(R2.id.rv_link_voice_self_pk)
    RecyclerView rvLinkVoiceSelfPK;
    @BindView(R2.id.rv_link_voice_target_pk)
    RecyclerView rvLinkVoiceTargetPK;
    @BindView(R2.id.rv_link_voice_self)
    RecyclerView rvLinkVoiceSelf;
    @BindView(R2.id.ll_lian_mai_user)
    LinearLayout llLianMaiUser;
    @BindView(R2.id.iv_mike_control)
    AppCompatImageView mIvMikeControl;
    /**
     * Five seat adapters. handleVoiceSpeaking does nothing until every one of them has been
     * created.
     */
    private ULiveLinkVoiceAdapter linkVoiceSelfManagerAdapter;
    private ULiveLinkVoiceAdapter linkVoiceTargetManagerAdapter;
    private ULiveLinkVoiceAdapter linkVoiceSelfAdapter;
    private ULiveLinkVoiceAdapter linkVoiceSelfPKAdapter;
    private ULiveLinkVoiceAdapter linkVoiceTargetPKAdapter;
    private LiveResourceAdapter mLiveResourceAdapter;
    private SVGAParser mSVGAParser;
    /**
     * Read by goBottom: when true, a new public message scrolls the list; when false, the message
     * is counted as unread instead.
     */
    private boolean isBottom = true;
    private FragmentActivity mHost;
    private LiveViewModel mLiveViewModel;

    /**
     * Incremented only by goBottom while isBottom is false, and shown in pubUnreadTv.
     */
    private int pubUnreadCount;//离开底部消息数量
    private AnchorUserMoreWebLayout mAnchorUserMoreWebLayout;

    @BindView(R2.id.rv_function_list)
    RecyclerView rvFunctionList;
    @BindView(R2.id.tv_close_font)
    AppCompatTextView tvCloseFont;
    @BindView(R2.id.liveActivityBanner)
    LiveActivityBannerView liveActivityBanner;
    @BindView(R2.id.clBottomTab)
    ConstraintLayout clBottomTab;
    @BindView(R2.id.fl_parent)
    ConstraintLayout mFlParent;
    /**
     * Created empty by initLiveResourceAdapter and handed to the bottom bar adapter. getWidth
     * tolerates null or empty, but giftPopPosition iterates it directly, so it must exist first.
     */
    private List<LiveResourceInfo> mLiveResourceData;
    @BindView(R2.id.pub_unread_tv)
    TextView pubUnreadTv;
    @BindView(R2.id.group_right_of_pub)
    Group groupRightOfPub;
    private FloatGroupView floatGroupView;
    private FloatWebView floatWebView;
    /**
     * Kotlin Function1 built in initUnionModeListener. Because the return type is Unit, the Java
     * body returns null.
     */
    private Function1<UnionRoomMode, Unit> unionRoomModeListener;

    private Function1<CrossFightModule, Unit> crossFightModuleListener;
    private Function1<LinkVoiceWindow, Unit> targetManagerListener;
    /**
     * Created lazily on the first non-empty volume report and cleared on every report. It maps a
     * remote uid to 1 for speaking and 0 for silent.
     */
    private HashMap<Long, Integer> linkVoiceSpeakingMap;
    @BindView(R2.id.svgView)
    SVGAImageView svgView;
    //采用屏幕高度,适配全面屏
    private int mScreenHeight;

    private UnionLiveViewModel mUnionLiveViewModel;

    /**
     * Returns an extra pixel offset chosen by the current union room mode: 68dp for the scuffle,
     * team, round, team-out and mixed-scuffle PK modes, 50dp for PK_MIX, and 0 for every other
     * mode.
     */
    private int getGiftLayoutParamsModeDValue() {
        int dValue = 0;
        switch (LiveUnionManager.Companion.getInstance().getUnionRoomMode()) {
            case PK_SCUFFLE:
            case PK_TEAM:
            case PK_ROUND:
            case PK_TEAM_OUT:
            case PK_MIX_SCUFFLE:
                dValue = DensityUtil.dp2px(68);
                break;
            case PK_MIX:
                dValue = DensityUtil.dp2px(50);
                break;
        }

        return dValue;
    }

    /**
     * Builds a placeholder host seat with uid -1. The mode listener treats a self host list
     * holding only one entry with uid -1 as empty.
     */
    private LinkVoiceWindow getLinkVoiceManagerTemp() {
        return new LinkVoiceWindow(
                -1,
                "暂无主持",
                "",
                false,
                0,
                -1,
                0,
                true,
                0,
                false,
                null
        );
    }

    private void getLiveAdvertisement() {
        // Observes with this fragment as lifecycle owner. Each call registers another observer on
        // the returned LiveData.
        mLiveViewModel.liveAdvertisement().observe(this, this::onLiveAdvertisement);
    }

    private void getLiveResourceList() {
        // Silently does nothing until mUnionLiveViewModel is assigned.
        if (mUnionLiveViewModel != null) {
            mUnionLiveViewModel.getRoomResourceList(0).observe(this, this::onLiveResourceList);
        }
    }

    /**
     * Returns an empty string when no user is logged in, so callers never receive null.
     */
    private String getMyToken() {
        User user = UserManager.getInstance().getUser();
        if (user != null) {
            return user.getToken();
        }
        return "";
    }

    /**
     * Returns null when the fragment is not hosted by LiveUnionActivity, so every caller must
     * null-check.
     */
    private LiveSlideView getSlideView() {
        if (getActivity() instanceof LiveUnionActivity) {
            return ((LiveUnionActivity) getActivity()).getSlideView();
        }
        return null;
    }

    /**
     * Same rule as getSlideView: null unless the host is LiveUnionActivity.
     */
    private ViewGroup getSlideViewGroup() {
        if (getActivity() instanceof LiveUnionActivity) {
            return ((LiveUnionActivity) getActivity()).getRlLiveUnionParent();
        }
        return null;
    }

    /**
     * 获取itemDes的宽度
     */
    private int getWidth(int number) {
        // Falls back to a fixed 35dp when there are no bar items, which also avoids dividing by a
        // size of zero.
        if (mLiveResourceData == null || mLiveResourceData.size() == 0)
            return DensityUtil.dp2px2(35);
        int mGiftWidth = 0;
        int rvWidth = rvFunctionList.getWidth();
        int size = mLiveResourceData.size();
        // Width of one slot, found by integer division. For example, a 1080px bar with 6 items
        // gives 180, then 180*13/21 = 111. With number 2, the result is 111 + 2*180 = 471.
        int width = rvWidth / size;
        mGiftWidth = (width * 13) / 21;
        if (number > 0) {
            mGiftWidth += number * width;
        }
        return mGiftWidth;
    }

    /**
     * Finds the first item whose url is "gift" and counts its position from the end of the list.
     * For example, 5 items with the gift at index 1 give 5-1-1 = 3. It returns -1 when no such
     * item exists.
     */
    private int giftPopPosition() {
        int index = -1;
        for (LiveResourceInfo liveResourceInfo : mLiveResourceData) {
            String url = liveResourceInfo.getUrl();
            if ("gift".equals(url)) {
                index = mLiveResourceData.size() - 1 - mLiveResourceData.indexOf(liveResourceInfo);
                break;
            }
        }
        return index;
    }


    /**
     * When the user is at the bottom, it scrolls; otherwise it only bumps the unread badge. The
     * badge is updated only if the view is still bound.
     */
    private void goBottom() {
        if (isBottom) {
            scrollToBottom(false);
        } else {
            pubUnreadCount++;
            if (pubUnreadTv != null) {
                pubUnreadTv.setVisibility(View.VISIBLE);
                // The badge text is the count, the literal "条", then the localized new-message
                // string.
                pubUnreadTv.setText(pubUnreadCount + "条" + getString(R.string.live_new_msg));
            }
        }
    }




    /**
     * Static bridge that lets callers outside the instance, such as the more-panel callbacks, open
     * the wish list dialog.
     */
    public static void invokeShowAnchorWishListDialog(LiveUnionFragment liveUnionFragment, WishListInfo.WishListSetList wishListSetList) {
        liveUnionFragment.showAnchorWishListDialog(wishListSetList);
    }



    /**
     * A gift with loopId <= 0 starts a new combo. It gets the current time from DateUtil as its
     * id, and the gift is then stored back on the send object so both carry the same id.
     */
    private void handleH5SendGiftMsgNext(UnionGiftSend liveGiftSend, UnionGift liveGift) {
        long loopId = liveGift.getLoopId();
        if (loopId <= 0) {
            //没有连击ID是代表第一次连击
            loopId = DateUtil.getTimeDate();
            liveGift.setLoopId(loopId);
            liveGiftSend.setLiveGift(liveGift);
        }

        // The order is fixed: the gift is shown first, then recorded as the user's own gift. The
        // lucky-gift reward is handled only after both.
        onReceiveGift(liveGift);

        //接收我的赠送礼物信息
        addSelfGift(liveGift);

        //判断幸运礼物是否中奖
        if (liveGift.getLuckGoldNum() > 0) {
            //弹出幸运礼物的中奖得金币弹窗
            showSuperRedDialog(liveGift.getLuckGoldNum());
            // The reward dialog and the SVGA combo animation both start only when getLuckGoldNum
            // is positive.
            startSVGAAnimation();
        }
    }

    /**
     * Converts one Agora volume report into speaking flags; a volume above 20 counts as speaking
     * (1), otherwise 0. The local user arrives as uid 0 and is updated by the logged-in uid in
     * each adapter individually. Remote users are collected into the map and pushed to all
     * adapters at once. An empty or null list clears every speaking flag.
     */
    private void handleVoiceSpeaking(
            List<IRtcEngineEventHandler.AudioVolumeInfo> speakers) {
        if (linkVoiceSelfManagerAdapter == null
                || linkVoiceTargetManagerAdapter == null
                || linkVoiceSelfAdapter == null
                || linkVoiceSelfPKAdapter == null
                || linkVoiceTargetPKAdapter == null
        ) {
            // Returns silently while any adapter is missing, for example before the seat lists are
            // initialized.
            return;
        }

        //整理说话者信息
        if (EmptyUtil.isNotEmpty(speakers)) {
            if (linkVoiceSpeakingMap == null) {
                linkVoiceSpeakingMap = new HashMap<>();
            }
            // Cleared on every report, so the map holds only the speakers of the current report.
            linkVoiceSpeakingMap.clear();
            for (int i = 0; i < speakers.size(); i++) {
                IRtcEngineEventHandler.AudioVolumeInfo speaker = speakers.get(i);
                if (speaker.uid == 0) {//自己说话时 uid==0
                    linkVoiceSelfManagerAdapter.speakingChange(
                            UserManager.getInstance().getMyUid(),
                            speaker.volume > 20 ? 1 : 0);

                    linkVoiceTargetManagerAdapter.speakingChange(
                            UserManager.getInstance().getMyUid(),
                            speaker.volume > 20 ? 1 : 0);

                    linkVoiceSelfAdapter.speakingChange(
                            UserManager.getInstance().getMyUid(),
                            speaker.volume > 20 ? 1 : 0);

                    linkVoiceSelfPKAdapter.speakingChange(
                            UserManager.getInstance().getMyUid(),
                            speaker.volume > 20 ? 1 : 0);

                    linkVoiceTargetPKAdapter.speakingChange(
                            UserManager.getInstance().getMyUid(),
                            speaker.volume > 20 ? 1 : 0);
                } else {
                    // Remote uids are widened to long to match the map key type.
                    linkVoiceSpeakingMap.put((long) speaker.uid, speaker.volume > 20 ? 1 : 0);
                }
            }
            // Applied after the loop so that every adapter sees the complete map of this report.
            linkVoiceSelfManagerAdapter.speakingChangeAll(linkVoiceSpeakingMap);
            linkVoiceTargetManagerAdapter.speakingChangeAll(linkVoiceSpeakingMap);
            linkVoiceSelfAdapter.speakingChangeAll(linkVoiceSpeakingMap);
            linkVoiceSelfPKAdapter.speakingChangeAll(linkVoiceSpeakingMap);
            linkVoiceTargetPKAdapter.speakingChangeAll(linkVoiceSpeakingMap);

        } else {
            linkVoiceSelfManagerAdapter.unSpeakingAll();
            linkVoiceTargetManagerAdapter.unSpeakingAll();
            linkVoiceSelfAdapter.unSpeakingAll();
            linkVoiceSelfPKAdapter.unSpeakingAll();
            linkVoiceTargetPKAdapter.unSpeakingAll();
        }
    }

    /**
     * Static bridge used by beautyClick to open the beauty dialog.
     */
    public static void invokeShowBeautySettingDialog(LiveUnionFragment liveUnionFragment) {
        liveUnionFragment.showBeautySettingDialog();
    }


    /**
     * 创建右侧"更多"网页面板，设置点击回调并加入父布局
     */
    private void initAnchorUserMoreWebLayout() {
        // Creates the slide-in web panel for the union room, wires its callbacks and adds it to
        // mFlParent. It needs mHost and the bound views to be set.
        String LIVE_TOOLS = UrlConfig.getLiveToolsUnion();
        mAnchorUserMoreWebLayout = new AnchorUserMoreWebLayout(mHost, LIVE_TOOLS,
                0, 0,
                getLiveId(),
                AnchorUserMoreWebLayout.Type.UNION, false, false, false);
        mAnchorUserMoreWebLayout.setMoreOnClickListener(new AnchorUserMoreWebLayout.MoreOnClickListener() {
            @Override
            public void mountClick(int what) {
                invokeShowLiveMountDialog(LiveUnionFragment.this, what);
            }

            @Override
            public void cameraClick() {
            }

            @Override
            public void flashClick(boolean mIsFlashOpen) {
            }

            @Override
            public void shareClick() {
                // Sharing only hides the panel here.
                getAnchorUserMoreWebLayout(LiveUnionFragment.this).setVisibility(View.GONE);
            }

            @Override
            public void mirrorClick() {
            }

            @Override
            public void lianMaiClick() {
            }

            @Override
            public void beautyClick() {
                // The panel is hidden before the beauty dialog opens.
                getAnchorUserMoreWebLayout(LiveUnionFragment.this).setVisibility(View.GONE);
                invokeShowBeautySettingDialog(LiveUnionFragment.this);
            }

            @Override
            public void netControlClick() {//右侧弹窗点击网络状态条
                // Flips the network status flag each time the status bar item is clicked.
                setNetControlOpen(LiveUnionFragment.this, !getNetControlOpen(LiveUnionFragment.this));
            }

            @Override
            public void closeEffectClick() {

            }

            @Override
            public void faceEffectClick(@Nullable List<? extends FaceEffectListInfo.FaceEffectInfo> faceEffectInfos) {
            }

            @Override
            public void liveFramesClick(@Nullable List<? extends CuteFaceResourceList> mLiveFramesInfos) {
                // Only an analytics event is sent; the passed list is not used.
                MobAgent.pushLiveSettingScreen(getContext());
            }

            @Override
            public void wishListClick(WishListInfo.WishListSetList wishListInfo) {//愿望设置
                invokeShowAnchorWishListDialog(LiveUnionFragment.this, wishListInfo);
                MobAgent.pushClickRoomWishListSettingEntrance(getHost(LiveUnionFragment.this));
            }

            @Override
            public void taskClick() {
                invokeShowLiveTaskDialog(LiveUnionFragment.this);
            }

            @Override
            public void giftEffectClick(int currentState) {
                // The Kotlin callback returns null, which stands for Unit, after saving the chosen
                // gift effect state.
                EffectExtKt.showGiftEffectSwitch(getHost(LiveUnionFragment.this), currentState, open -> {
                    setShowGiftEffect(LiveUnionFragment.this, open);
                    return null;
                });
            }

            @Override
            public void fontClick() {
                // Large-font mode hides the banner, the group right of the public chat and the
                // bottom tab. It then shows tvCloseFont before switching the font on and logging
                // the event.
                liveActivityBanner.checkVisible(false);
                groupRightOfPub.setVisibility(View.GONE);
                clBottomTab.setVisibility(View.GONE);
                tvCloseFont.setVisibility(View.VISIBLE);
                invokeSetLiveFontBig(LiveUnionFragment.this, true);
                MobAgent.pushRoomBigSubtitleOpen(getHost(LiveUnionFragment.this));
            }
        });
        // The panel fills its parent and is anchored to the bottom.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        layoutParams.gravity = Gravity.BOTTOM;
        mAnchorUserMoreWebLayout.setLayoutParams(layoutParams);
        mFlParent.addView(mAnchorUserMoreWebLayout);
    }

    private void initCrossFightModuleListener() {
        // Forwards each CrossFightModule update to onCrossFightModule.
        crossFightModuleListener = crossFightModule -> onCrossFightModule(crossFightModule);
    }

    private void initFloatGroup() {
        // resetRichRatioView runs before a new FloatGroupView replaces the field.
        resetRichRatioView();
        floatGroupView = new FloatGroupView(mHost, null, 0, "richRatioLive");
        // The view is registered with the slide view only when the host activity provides one.
        if (getSlideView() != null) {
            getSlideView().addIgnoredView(floatGroupView);
        }
        floatGroupView.setInRoom(true);
        floatGroupView.setRoomType(RoomModule.ULIVE);
        // An 82dp square, configured before request() is called.
        int px = SizeUtil.dp2px(82f);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(px, px);
        floatGroupView.setLayoutParams(layoutParams);
        floatGroupView.setNeedVisible(true);
        floatGroupView.request();
    }

    private void initFloatWeb() {
        // resetFloatWebView runs before the field is replaced with a new FloatWebView.
        resetFloatWebView();
        floatWebView = new FloatWebView(mHost, RoomModule.ULIVE);
    }

    private void initLinkVoiceRV(
            ULiveLinkVoiceAdapter linkVoiceAdapter,
            RecyclerView recyclerView) {
        // Lists start vertical. The self PK, target PK and self rows become horizontal with an 8dp
        // transparent gap. The target PK row is also reversed, so its first item sits at the far
        // edge.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mHost);
        if (recyclerView.equals(rvLinkVoiceSelfPK) ||
                recyclerView.equals(rvLinkVoiceTargetPK) ||
                recyclerView.equals(rvLinkVoiceSelf)) {
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.addItemDecoration(
                    new LinearItemDecoration(mHost,
                            LinearLayoutManager.HORIZONTAL,
                            DensityUtil.dp2px(8),
                            getResources().getColor(R.color.transparent)));
            if (recyclerView.equals(rvLinkVoiceTargetPK)) {
                linearLayoutManager.setReverseLayout(true);
            }
        }
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(linkVoiceAdapter);
        // The RecyclerView is passed to the click handler so it can tell which of the five lists
        // was tapped.
        linkVoiceAdapter.setOnItemClickListener(
                (adapter, view, position) ->
                        onLinkVoiceItemClick(recyclerView, adapter, view, position));
    }

    private void initLiveResourceAdapter() {
        // The list is reused if it already exists, so data loaded earlier survives a rebuild of
        // the adapter.
        if (mLiveResourceData == null) {
            mLiveResourceData = new ArrayList<>();
        }
        mLiveResourceAdapter = new LiveResourceAdapter(getActivity());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvFunctionList.setLayoutManager(layoutManager);
        rvFunctionList.setAdapter(mLiveResourceAdapter);
        mLiveResourceAdapter.setList(mLiveResourceData);
        mLiveResourceAdapter.setOnItemClickListener(
                (adapter, view, position) -> onLiveResourceItemClick(adapter, view, position));
    }

    private void initSVGAParser() {
        // Tall screens above 1920px get an extra 70dp. This changes the field itself, so calling
        // the method twice adds the extra height twice.
        if (mScreenHeight > 1920) {
            mScreenHeight += DensityUtil.dp2px2(70);
        }
        // Width is height*9/16 using a shift by 4. For example, 1920 gives 17280 >> 4 = 1080.
        int width = (mScreenHeight * 9 >> 4);
        //采用屏幕高度设置连击动画View,适配全面屏
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) svgView.getLayoutParams();
        params.width = width;
        params.height = mScreenHeight;
        svgView.setLayoutParams(params);

        mSVGAParser = new SVGAParser(getActivity());
        // Each animation plays once.
        svgView.setLoops(1);
    }

    private void initTargetManagerListener() {
        // Forwards each LinkVoiceWindow update to onTargetManagerWindow.
        targetManagerListener = linkVoiceWindow -> onTargetManagerWindow(linkVoiceWindow);
    }

    private void initUnionModeListener() {
        // The listener exits without changes when the fragment is detached or any seat view is
        // unbound. It always returns null, which stands for Unit.
        unionRoomModeListener = new Function1<UnionRoomMode, Unit>() {

            //当前房间模式
            @Override
            public Unit invoke(UnionRoomMode mode) {
                if (!isDetached()
                        && mIvMikeControl != null
                        && llLianMaiUser != null
                        && rvLinkVoiceTargetManager != null
                        && rvLinkVoiceSelfPK != null
                        && rvLinkVoiceTargetPK != null
                        && rvLinkVoiceSelf != null

                ) {
                    //语音聊天显示，声音控制
                    if (mode.isQueue()) {//排队模式，右上角显示 mic开关
                        // In queue mode the mic toggle follows getControlMic; in every other mode
                        // it is hidden.
                        mIvMikeControl.setVisibility(LiveUnionManager
                                .Companion
                                .getInstance()
                                .getControlMic() ? View.VISIBLE : View.GONE);
                    } else {
                        mIvMikeControl.setVisibility(View.GONE);
                    }
                    //PK && 轮次房间显示，控制麦位列表用户显示
                    if (mode.isPkRound()
                            || mode.isPkTeamOut()
                            || mode.isPkMix()) {
                        llLianMaiUser.setVisibility(View.VISIBLE);
                        //更新对方主持麦位容器的显示与隐藏
                        CrossFightModule crossFightModule = LiveUnionLinkerManager.Companion.getInstance().getCrossFightModule();
                        //判断是否跨人才秀房间
                        if (mode.isPkMix() && crossFightModule != null && RoomModule.LIVE.name().equals(crossFightModule.getTargetModule())) {
                            rvLinkVoiceTargetManager.setVisibility(View.GONE);
                        } else {
                            rvLinkVoiceTargetManager.setVisibility(View.VISIBLE);
                        }

                        rvLinkVoiceSelfPK.setVisibility(View.VISIBLE);
                        rvLinkVoiceTargetPK.setVisibility(View.VISIBLE);
                        rvLinkVoiceSelf.setVisibility(View.GONE);
                        //调整横向麦位列表的上边距
                        if (getRvLinkVoiceSelfPKLP(LiveUnionFragment.this) != null) {
                            getRvLinkVoiceSelfPKLP(LiveUnionFragment.this).topMargin = getRvLinkVoiceSelfPKTopMargin(LiveUnionFragment.this);
                            rvLinkVoiceSelfPK.setLayoutParams(getRvLinkVoiceSelfPKLP(LiveUnionFragment.this));
                        }
                    } else {
                        // In non-PK modes, the user container becomes INVISIBLE rather than GONE
                        // when the self host list is empty or holds only the uid -1 placeholder,
                        // which keeps its layout space.
                        rvLinkVoiceTargetManager.setVisibility(View.GONE);
                        //本方副主持有用户即显示，无用户是隐藏
                        if (!EmptyUtil.isEmpty(getLinkVoiceManagerSelfUsers(LiveUnionFragment.this))
                                && (getLinkVoiceManagerSelfUsers(LiveUnionFragment.this).size() != 1
                                || ((LinkVoiceWindow) getLinkVoiceManagerSelfUsers(LiveUnionFragment.this).get(0)).getUid() != -1)
                        ) {
                            llLianMaiUser.setVisibility(View.VISIBLE);
                        } else {
                            llLianMaiUser.setVisibility(View.INVISIBLE);
                        }
                        if (mode.isQueue()) {
                            // The queue row is shown only when the linker manager has queued
                            // users. The self PK row is set INVISIBLE to keep its space, and the
                            // target PK row is removed.
                            if (EmptyUtil.isEmpty(LiveUnionLinkerManager.Companion.getInstance().getLinkVoiceSelfList())) {
                                rvLinkVoiceSelf.setVisibility(View.GONE);
                            } else {
                                rvLinkVoiceSelf.setVisibility(View.VISIBLE);
                            }

                            rvLinkVoiceSelfPK.setVisibility(View.INVISIBLE);
                            rvLinkVoiceTargetPK.setVisibility(View.GONE);
                        } else {//单人 && 人才秀
                            // Solo and talent modes use only the self PK row, with its margin
                            // re-applied.
                            rvLinkVoiceSelfPK.setVisibility(View.VISIBLE);
                            rvLinkVoiceSelf.setVisibility(View.GONE);
                            rvLinkVoiceTargetPK.setVisibility(View.GONE);
                            //调整横向麦位列表的上边距
                            if (getRvLinkVoiceSelfPKLP(LiveUnionFragment.this) != null) {
                                getRvLinkVoiceSelfPKLP(LiveUnionFragment.this).topMargin = getRvLinkVoiceSelfPKTopMargin(LiveUnionFragment.this);
                                rvLinkVoiceSelfPK.setLayoutParams(getRvLinkVoiceSelfPKLP(LiveUnionFragment.this));
                            }
                        }
                    }
                    // The self host adapter is refreshed after every mode change, because its
                    // placeholder state feeds the visibility checks above.
                    if (getLinkVoiceSelfManagerAdapter(LiveUnionFragment.this) != null) {
                        getLinkVoiceSelfManagerAdapter(LiveUnionFragment.this).notifyDataSetChanged();
                    }
                }
                return null;
            }
        };
    }

}
