/*
 * Fragment logic behind the live room overlay: it turns server responses into screen state and
 * sends taps on the function list, hot keys, voice-link seats and barrages to dialogs, pages or
 * live-room actions. Responses and taps arrive through the private handlers below, and several of
 * them return Kotlin Unit so they can be passed where Kotlin function values are expected. State
 * is shared through fields: mLiveResourceData must hold the filtered list before a function-list
 * tap is resolved by position. The LiveLinkerManager singleton holds the current room mode, the
 * cross-fight module and its token. mHost, mMixFightVM and enterAnimLP must be assigned before the
 * handlers that use them run.
 */
package os.imlive.main.ui.live.fragment;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.http.param.CrossFightModule;
import os.imlive.main.data.http.param.LiveState;
import os.imlive.main.data.http.param.RedpackVerifyVo;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.im.payload.PayloadWrapper;
import os.imlive.main.data.im.payload.live.LiveChatBarrage;
import os.imlive.main.data.im.payload.live.LiveGift;
import os.imlive.main.data.im.payload.live.LiveWishWindow;
import os.imlive.main.data.model.CommonInfo;
import os.imlive.main.data.model.CuteFaceResourceList;
import os.imlive.main.data.model.InviteShareLinkInfo;
import os.imlive.main.data.model.LinkVoiceWindow;
import os.imlive.main.data.model.LiveOnData;
import os.imlive.main.data.model.LiveResourceInfo;
import os.imlive.main.data.model.LiveRollingSwitch;
import os.imlive.main.data.model.LiveStatusResp;
import os.imlive.main.data.model.ModuleAnchorInfo;
import os.imlive.main.data.model.VoiceEntrance;
import os.imlive.main.data.model.event.CommonEvent;
import os.imlive.main.data.model.event.EventType;
import os.imlive.main.data.model.event.RedPacketFloatVisibleEvent;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.kt.ExtKt;
import os.imlive.main.kt.ModuleExtKt;
import os.imlive.main.pusher.agora.AgoraAgentDelegate;
import os.imlive.main.pusher.agora.Texture;
import os.imlive.main.ui.PageRouter;
import os.imlive.main.ui.base.BaseFragment;
import os.imlive.main.ui.dynamic.vm.MixFightVM;
import os.imlive.main.ui.live.EnterInfo;
import os.imlive.main.ui.live.EnterInfoCollectKt;
import os.imlive.main.ui.live.EnterOriginType;
import os.imlive.main.ui.live.activity.LivePlayActivity;
import os.imlive.main.ui.live.activity.LivePushActivity;
import os.imlive.main.ui.live.adapter.LiveHotKeyAdapter;
import os.imlive.main.ui.live.adapter.LiveResourceAdapter;
import os.imlive.main.ui.live.adapter.ULiveLinkVoiceAdapter;
import os.imlive.main.ui.live.dialog.AnchorUserMoreWebLayout;
import os.imlive.main.ui.live.dialog.DialogExtKt;
import os.imlive.main.ui.live.manager.LiveLinkerManager;
import os.imlive.main.ui.live.widget.EnterLiveAnimationView;
import os.imlive.main.ui.live.widget.GiftFloatLayout;
import os.imlive.main.ui.live.widget.LiveActivityBannerView;
import os.imlive.main.ui.live.widget.LiveRedPacketRainView;
import os.imlive.main.ui.live.widget.union.UnionRoomMode;
import os.imlive.main.ui.widget.dialog.CommDialog;
import os.imlive.main.util.DensityUtil;
import os.imlive.main.util.EmptyUtil;
import os.imlive.main.vm.CooperationViewModel;
import os.imlive.main.vm.LiveViewModel;
import os.imlive.main.vm.SharedLiveViewModel;

public class LiveFragment extends BaseFragment {

    /**
     * Log tag taken from the class's simple name.
     */
    private static final String TAG = LiveFragment.class.getSimpleName();

    @BindView
    EnterLiveAnimationView enterAnimation;
    @BindView
    View viewRTCPlace;
    @BindView
    GiftFloatLayout giftFloatLayout;
    @BindView
    LiveActivityBannerView liveActivityBanner;
    @BindView
    AppCompatImageView liveGiftImg;
    @BindView
    LiveRedPacketRainView redPacketRain;
    @BindView
    RecyclerView rvFunctionList;
    @BindView
    RecyclerView rvHotKey;
    @BindView
    RecyclerView rvLinkVoiceTarget;
    @BindView
    RecyclerView rvLinkVoiceTargetManager;

    /**
     * Public and overwritten only by a successful share-info response, so it keeps its previous
     * value, or null, when a request fails.
     */
    public InviteShareLinkInfo inviteShareLinkInfo;
    private CommDialog commDialog;

    /**
     * Filtered copy of the resource list; taps on rvFunctionList are resolved by position against
     * this list, so it must match the adapter's data.
     */
    private List<LiveResourceInfo> mLiveResourceData;
    private LiveHotKeyAdapter mLiveHotKeyAdapter;
    private LiveResourceAdapter mLiveResourceAdapter;
    private LiveGift mLiveGift;
    private FragmentActivity mHost;

    /**
     * Chooses between the anchor and audience branches in the resource and voice-link click
     * handlers.
     */
    private boolean isAnchor;
    private boolean isNewUser;
    private boolean isShowVoice;
    private AnchorUserMoreWebLayout mAnchorUserMoreWebLayout;
    private CooperationViewModel mCooperationViewModel;
    private LiveViewModel mLiveViewModel;
    private VoiceEntrance mVoiceEntrance;
    private SharedLiveViewModel sharedLiveViewModel;
    /**
     * Last window Y of the RTC placeholder that was sent to sharedLiveViewModel; 0 until a
     * positive position has been measured.
     */
    private int viewRTCPlaceY;
    private int viewRTCPlaceHeight;


    /**
     * 道具-资源列表
     */
    private void onLiveResourceListResponse(BaseResponse<List<LiveResourceInfo>> response) {
        // On failure or null data the previous mLiveResourceData is kept, but the visibility
        // switch at the end still runs.
        if (response.succeed()) {
            List<LiveResourceInfo> newUserSwitch = response.getData();

            if (newUserSwitch != null) {
                // The list is created once and then cleared and refilled, so the adapter keeps
                // getting the same list instance.
                if (mLiveResourceData == null) {
                    mLiveResourceData = new ArrayList<>();
                } else {
                    mLiveResourceData.clear();
                }

                for (LiveResourceInfo configData : newUserSwitch) {
                    // Entries whose url is "pk" or "news" never reach the function list; for
                    // example [task, pk, gift] becomes [task, gift].
                    if ("pk".equals(configData.getUrl()) || "news".equals(configData.getUrl())) {
                        continue;
                    }
                    mLiveResourceData.add(configData);
                }

                if (mLiveResourceAdapter != null) {
                    mLiveResourceAdapter.setList(mLiveResourceData);
                }
            }
        }

        // A non-empty list shows the function row and hides the single gift icon; an empty or
        // missing list does the opposite.
        if (mLiveResourceData != null && !mLiveResourceData.isEmpty()) {
            rvFunctionList.setVisibility(View.VISIBLE);
            liveGiftImg.setVisibility(View.GONE);
        } else {
            liveGiftImg.setVisibility(View.VISIBLE);
            rvFunctionList.setVisibility(View.GONE);
        }
    }

    /**
     * 邀请链接
     */
    private void onShareInfoResponse(BaseResponse<InviteShareLinkInfo> response) {
        // Only a successful response replaces the stored link.
        if (response.succeed()) {
            inviteShareLinkInfo = response.getData();
        }
    }

    /**
     * 真爱 获取URL
     */
    private void onTrueLoveUrlResponse(BaseResponse<CommonInfo> response) {
        // The URL is forwarded only when the response succeeded and carries a non-empty url.
        if (response.succeed() && response.getData() != null && !TextUtils.isEmpty(response.getData().getUrl())) {
            trueLoveUrlParam(response.getData().getUrl());
        }
    }

    /**
     * 当前是否有愿望单窗口
     */
    private void onWishEntranceResponse(BaseResponse<LiveWishWindow> response) {
        if (response.succeed()) {
            // The data is passed on even when it is null, so setWishList has to handle a missing
            // window.
            setWishList(response.getData());
        }
    }

    private void onLiveResourceItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Taps that isFastClick reports as too quick are dropped before any lookup.
        if (isFastClick()) {
            return;
        }

        LiveResourceInfo item = mLiveResourceData.get(position);
        // Switching on a String throws NullPointerException when getUrl() returns null, so every
        // resource item needs a url.
        switch (item.getUrl()) {
            case "task":
                showLiveTaskDialog();
                break;
            case "floatview":
                showWishListDialog();
                break;
            case "gift":
                sendGiftWithGuide();
                break;
            case "more":
                // The web layout is set up before use; the three tool-state queries below each run
                // once, guarded by their mCallTools flags.
                initAnchorUserMoreWebLayout();
                mAnchorUserMoreWebLayout.roomMuteClick();
                // Only the anchor sends the "flip" state, and only with value 1 when the push
                // activity reports isFront as false.
                if (isAnchor && !mCallToolsJsMethod) {
                    LivePushActivity activity = (LivePushActivity) getActivity();
                    if (activity != null && !activity.isFront) {
                        mAnchorUserMoreWebLayout.getToolState("flip", 1);
                    }
                    mCallToolsJsMethod = true;
                }
                Log.d(TAG, "showMountPageRouter" + showMount + mShowGiftEffect);
                if (!mCallToolsCarJsMethod) {
                    // Sends 1 when showMount is false and 0 when it is true.
                    mAnchorUserMoreWebLayout.getToolState("carconfig", !showMount ? 1 : 0);
                    mCallToolsCarJsMethod = true;
                }
                if (!mCallToolsGiftEffectJsMethod) {
                    // Same inversion as carconfig: mShowGiftEffect false sends 1, true sends 0.
                    mAnchorUserMoreWebLayout.getToolState("gifteffect", !mShowGiftEffect ? 1 : 0);
                    mCallToolsGiftEffectJsMethod = true;
                }
                // The layout gets the cover and becomes visible only after its tool states have
                // been queried.
                mAnchorUserMoreWebLayout.setCover(getCover());
                mAnchorUserMoreWebLayout.setVisibility(View.VISIBLE);
                mAnchorUserMoreWebLayout.roomMuteClick();
                if (isAnchor && !mCallToolsJsMethod) {
                    LivePushActivity activity = (LivePushActivity) getActivity();
                    if (activity != null && !activity.isFront) {
                        mAnchorUserMoreWebLayout.getToolState("flip", 1);
                    }
                    mCallToolsJsMethod = true;
                }
                Log.d(TAG, "showMountPageRouter" + showMount + mShowGiftEffect);
                if (!mCallToolsCarJsMethod) {
                    mAnchorUserMoreWebLayout.getToolState("carconfig", !showMount ? 1 : 0);
                    mCallToolsCarJsMethod = true;
                }
                if (!mCallToolsGiftEffectJsMethod) {
                    mAnchorUserMoreWebLayout.getToolState("gifteffect", !mShowGiftEffect ? 1 : 0);
                    mCallToolsGiftEffectJsMethod = true;
                }
                mAnchorUserMoreWebLayout.setCover(getCover());
                mAnchorUserMoreWebLayout.setVisibility(View.VISIBLE);
                break;
            case "mike":
                // Without voice mode a toast is shown and the method returns, so
                // voiceEntranceClick is skipped.
                if (!isShowVoice) {
                    FloatingApplication.getInstance().showToast(getString(R.string.voice_mode_mike));
                    return;
                }

                voiceEntranceClick(mVoiceEntrance);
                break;
            case "cooperate":
                // Already in a cooperation: offers to end it. Otherwise the anchor's live state is
                // fetched first, because a running voice link or PK blocks starting a new one.
                if (LiveLinkerManager.Companion.getInstance().getMode().isLiveCooperate()) {//连麦状态下
                    DialogExtKt.showBottomEndDialog(mHost, this::onEndCooperateClick);
                } else {
                    mLiveViewModel.getLiveState(getAnchorUid()).observe(mHost, this::onLiveStateResponse);
                }
                break;
            case "new_user_gift":
                showNewUserGiftDialog(true);
                break;
            default:
                PageRouter.jump(getActivity(), item.getUrl());
                break;
        }
    }

    /**
     * 确认结束连麦
     */
    private Unit onEndCooperateClick() {
        // Ends the cooperation and ignores the result; returning null satisfies the Kotlin
        // callback type.
        mCooperationViewModel.endCooperate().observe(mHost, response -> {
        });
        return null;
    }

    /**
     * 连麦或PK中不能发起闯关
     */
    private void onLiveStateResponse(BaseResponse<LiveState> response) {
        if (response.succeed()) {
            LiveState data = response.getData();
            // Voice-link mode is checked before PK, so when both are set only the voice-link toast
            // appears and the words dialog is not opened.
            if (data.getVoice()) {
                ExtKt.toast("\u8fde\u9ea6\u6a21\u5f0f\uff0c\u65e0\u6cd5\u95ef\u5173");
                return;
            }
            if (data.getPk()) {
                ExtKt.toast("PK\u4e2d\uff0c\u65e0\u6cd5\u95ef\u5173");
                return;
            }
            DialogExtKt.showAnchorCooperationWordsDialog(mHost);
        }
    }


    /**
     * 排行榜数据
     */
    private void onPlumFlowerRankResponse(BaseResponse response) {
        // The raw response is forwarded whether or not it succeeded; the parser decides what to do
        // with failures.
        parserPlumFlowerRank(response);
    }

    private void judgeTipAction() {
        // A new user with a pending system gift sees the gift dialog once, because isNewUser is
        // cleared first; every later call falls through to the true-love guide.
        if (isNewUser && mLiveGift != null) {
            isNewUser = false;
            //新用户必显示礼物弹窗
            showLiveSystemGiftDialog(mLiveGift);
            return;
        }

        showTrueLoveGuide();
    }


    private void onLiveOnBackground(String url, BaseResponse response) {
        if (response.succeed()) {
            // The full url and its split list are both passed so the background can use every
            // entry; nothing changes when the request failed.
            setBackgroundUrl(url, CuteFaceResourceList.splitUrlList(url), Texture.InterceptType.LIVE_BG);
        }
    }


    private void updateRTCPlacePosition() {
        if (viewRTCPlace != null) {
            int[] location = new int[2];
            // getLocationInWindow writes x and y into the array; y is 0 before the view has been
            // laid out.
            viewRTCPlace.getLocationInWindow(location);
            // Only a positive Y that differs from the last one is published, which skips
            // unlaid-out passes and repeated values. The height is cached here but is not sent.
            if (location[1] > 0 && location[1] != viewRTCPlaceY) {
                viewRTCPlaceY = location[1];
                viewRTCPlaceHeight = viewRTCPlace.getHeight();

                sharedLiveViewModel.setRTCPlaceTopY(viewRTCPlaceY);
            }
        }
    }

    /**
     * Brings the room back in line after a reconnect by priority: PK, then cooperation, then
     * module fight, then module scuffle, then none. Each branch ends the modes the server no
     * longer reports.
     */
    private void onReconnectStatusResponse(BaseResponse<LiveStatusResp> response) {
        if (response.succeed() && response.getData() != null) {
            LiveStatusResp data = response.getData();
            if (data.getPk()) {
                // In the audience activity, PK ends both mix-fight and mix-scuffle before the
                // local cooperation and PK state is cleared.
                if (getActivity() instanceof LivePlayActivity) {
                    ((LivePlayActivity) getActivity()).mixFightEnd();
                    ((LivePlayActivity) getActivity()).mixScuffleEnd();
                }
                CooperateEnd();
                pkEnd();
                return;
            }

            if (data.getCooperate()) {
                //如果连麦
                if (getActivity() instanceof LivePlayActivity) {
                    ((LivePlayActivity) getActivity()).mixFightEnd();
                    ((LivePlayActivity) getActivity()).mixScuffleEnd();
                }
                pkEnd();
                CooperateEnd();
                return;
            }

            // A module fight keeps the mix fight running, ends only the scuffle, switches
            // LiveLinkerManager to PK_MIX and announces the fight start with a CommonEvent.
            if (data.getModuleFight()) {
                if (getActivity() instanceof LivePlayActivity) {
                    ((LivePlayActivity) getActivity()).mixScuffleEnd();
                }

                CooperateEnd();
                pkEnd();
                LiveLinkerManager.Companion.getInstance().setMode(UnionRoomMode.PK_MIX);

                EventBus.c().l(new CommonEvent<>(EventType.MIX_MODULE_FIGHT_BEGIN, Boolean.TRUE));
                return;
            }

            // A module scuffle is the mirror case: it ends the mix fight and switches the mode to
            // PK_MIX_SCUFFLE without raising an event.
            if (data.getModuleScuffle()) {
                if (getActivity() instanceof LivePlayActivity) {
                    ((LivePlayActivity) getActivity()).mixFightEnd();
                }

                CooperateEnd();
                pkEnd();
                LiveLinkerManager.Companion.getInstance().setMode(UnionRoomMode.PK_MIX_SCUFFLE);
                return;
            }

            // When none of the flags is set, the mix fight, cooperation and PK are all ended.
            if (getActivity() instanceof LivePlayActivity) {
                ((LivePlayActivity) getActivity()).mixFightEnd();
            }
            CooperateEnd();
            pkEnd();
        }
    }

    /**
     * Rank switches default to false and are only replaced by a successful response with data.
     */
    private boolean cooperateRankSwitch;
    private boolean pkRankSwitch;

    private void onRollingSwitchResponse(BaseResponse<LiveRollingSwitch> response) {
        if (response.succeed() && response.getData() != null) {
            cooperateRankSwitch = response.getData().getCooperateRank();
            pkRankSwitch = response.getData().getPkRank();
        }
    }

    /**
     * Starts null and must be assigned before onCrossFightModule runs, since that method calls it
     * without a null check.
     */
    private MixFightVM mMixFightVM = null;

    private Unit onCrossFightModule(CrossFightModule crossFightModule) {
        // A detached fragment ignores the module; a destroyed or finishing host skips the token
        // request as well.
        if (isDetached()) {
            return null;
        }

        if (mHost != null && !mHost.isDestroyed() && !mHost.isFinishing()) {
            // Failures are ignored; a returned token is stored on LiveLinkerManager, where other
            // code reads it.
            mMixFightVM.getCrossFightToken(crossFightModule, (s) -> null, (s) -> {
                LiveLinkerManager.Companion.getInstance().setCrossFightToken(s);
                return null;
            });
        }
        return null;
    }

    /**
     * 热词点击
     */
    private void onHotKeyItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (isFastClick()) {
            return;
        }
        // Sends the tapped hot key as a chat message, then hides the row and records that the
        // input was hidden.
        sendLiveMsg(mLiveHotKeyAdapter.getItem(position));
        rvHotKey.setVisibility(View.GONE);
        mHideHotKeyInput = true;
    }

    private void onLinkVoiceItemClick(RecyclerView view, BaseQuickAdapter adapter, View view1, int position) {
        // Reads from the adapter that was tapped, because this handler serves several voice-link
        // lists.
        LinkVoiceWindow linkVoiceWindow = (LinkVoiceWindow) adapter.getData().get(position);

        if (linkVoiceWindow == null) {
            return;
        }

        // Empty seats (uid 0 or less) do nothing. The anchor always gets the link list dialog with
        // argument 2; an audience member tapping their own seat gets the voice-link dialog for
        // their uid and the live id.
        if (linkVoiceWindow.getUid() > 0) {
            if (isAnchor) {
                showLianMaiListDialog(2);
            } else {
                if (linkVoiceWindow.getUid() == UserManager.getInstance().getMyUid()) {
                    showVoiceLianMaiDialog(UserManager.getInstance().getMyUid(), getLiveId());
                } else if (view.equals(rvLinkVoiceTarget) || view.equals(rvLinkVoiceTargetManager)) {
                    // In the target lists, a cross-fight module with a non-empty target module and
                    // a positive id opens the module user dialog. Any other case falls back to the
                    // normal profile dialog.
                    if (LiveLinkerManager.Companion.getInstance().getCrossFightModule() != null && !TextUtils.isEmpty(LiveLinkerManager.Companion.getInstance().getCrossFightModule().getTargetModule()) && LiveLinkerManager.Companion.getInstance().getCrossFightModule().getTargetUnModuleId() > 0) {
                        ModuleAnchorInfo anchorInfo = new ModuleAnchorInfo(LiveLinkerManager.Companion.getInstance().getCrossFightModule().getTargetModule(), LiveLinkerManager.Companion.getInstance().getCrossFightModule().getTargetUnModuleId(), linkVoiceWindow.getUid(), linkVoiceWindow.getHideUser(), linkVoiceWindow.getAvatarUrl(), linkVoiceWindow.getNickname(), true, false);
                        ModuleExtKt.showUserInfoDialog(mHost, anchorInfo);
                    } else {
                        showProfileDialog(false, linkVoiceWindow.getUid(), linkVoiceWindow.getHideUser(), linkVoiceWindow.getAvatarUrl(), linkVoiceWindow.getNickname(), false);
                    }
                } else {
                    showProfileDialog(false, linkVoiceWindow.getUid(), linkVoiceWindow.getHideUser(), linkVoiceWindow.getAvatarUrl(), linkVoiceWindow.getNickname(), false);
                }
            }
        }
    }


    /**
     * 房管切换
     */
    private Unit onTargetManagerChanged(LinkVoiceWindow linkVoiceWindow) {
        // The list holds at most one entry: the room manager when seated, or nothing.
        List<LinkVoiceWindow> linkVoiceWindowList = new ArrayList<>();
        if (linkVoiceWindow != null) {
            if (linkVoiceWindow.getUid() > 0) { // 房管在场
                linkVoiceWindowList.add(linkVoiceWindow);
                // mikeStatus 0 unmutes the manager's remote audio and applies their volume; any
                // other value mutes them.
                if (linkVoiceWindow.getMikeStatus() == 0) {
                    AgoraAgentDelegate.INSTANCE.muteRemoteAudioStreamEx(linkVoiceWindow.getUid(), false);
                    AgoraAgentDelegate.INSTANCE.adjustUserPlaybackSignalVolumeEx((int) linkVoiceWindow.getUid(), linkVoiceWindow.getVolume());
                } else {
                    AgoraAgentDelegate.INSTANCE.muteRemoteAudioStreamEx(linkVoiceWindow.getUid(), true);
                }
            } else { // 房管下麦
                // A null window or a uid of 0 or less means the manager has left, so the previous
                // manager's audio is muted.
                muteLastManagerAudio();
            }
        } else { // 房管下麦
            muteLastManagerAudio();
        }

        if (rvLinkVoiceTargetManager != null) {
            // The manager row hides when the list is empty; the shared target visibility is then
            // recomputed.
            rvLinkVoiceTargetManager.setVisibility(EmptyUtil.isEmpty(linkVoiceWindowList) ? View.GONE : View.VISIBLE);

        }
        setLinkVoiceTargetVisible();

        if (linkVoiceTargetManagerAdapter != null) {
            linkVoiceTargetManagerAdapter.setList(linkVoiceWindowList);
            // The adapter gets the new list first and then re-initialises its status.
            linkVoiceTargetManagerAdapter.initStatus();
        }
        return null;
    }

    private void onLianMaiUserResponse(BaseResponse<List<LinkVoiceWindow>> response) {
        if (response.succeed()) {
            List<LinkVoiceWindow> data = response.getData();
            setLianMaiUserList(data);
            return;
        }

        // A failed response clears the list by passing null.
        setLianMaiUserList(null);
    }

    private Unit onLinkVoiceTargetList(List<LinkVoiceWindow> linkVoiceWindows) {
        updateLinkVoiceTargetList(linkVoiceWindows);
        return null;
    }

    private void onAudienceClick(BaseQuickAdapter adapter, View view, int position) {
        onAudienceItemClick(position);
    }

    private void onJumpUrl(String url) {
        // Opens the url only while the fragment is attached, the activity is alive and the url is
        // non-empty.
        if (!isAdded()) {
            return;
        }
        FragmentActivity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        PageRouter.jump(activity, url);
    }

    private void onLongClickProfile(long uid) {
        if (isFastClick()) {
            return;
        }
        showProfileDialog(false, uid);
    }

    private void onEnterAnimAction(int action) {
        if (enterAnimation != null) {
            // Does nothing when enterAnimLP has not been assigned yet.
            if (enterAnimLP != null) {
                // Action 1 pins the entry animation 31dp below guide_vertical_0_4 and clears the
                // other two constraints with -1 (unset). Any other action places it between
                // iv_audience_first and guide_horizontal with no margin.
                if (action == 1) {
                    enterAnimLP.bottomToTop = -1;
                    enterAnimLP.topToBottom = -1;
                    enterAnimLP.topToTop = R.id.guide_vertical_0_4;
                    enterAnimLP.topMargin = DensityUtil.dp2px(31);
                } else {
                    enterAnimLP.bottomToTop = R.id.guide_horizontal;
                    enterAnimLP.topToBottom = R.id.iv_audience_first;
                    enterAnimLP.topToTop = -1;
                    enterAnimLP.topMargin = 0;
                }
                Log.e("changeEnterAnim_update", "action=" + action);
                enterAnimation.setLayoutParams(enterAnimLP);
            }
        }
    }

    private ConstraintLayout.LayoutParams enterAnimLP;

    private void onLiveOnData(LiveOnData liveOnData) {
        onLiveOn(liveOnData);
    }

    private void onBarrageClick(LiveChatBarrage data) {
        if (!isAdded()) {
            return;
        }
        FragmentActivity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (data == null) {
            return;
        }
        // Barrages without a popo url do nothing; when the barrage has no user, the uid stays 0.
        if (TextUtils.isEmpty(data.getContentStyle().getPopoUrl())) {
            return;
        }
        long uid = 0;
        if (data.getUser() != null) {
            uid = data.getUser().getUid();
        }
        EnterInfo info = new EnterInfo(EnterOriginType.BARRAGE, uid, "");
        // The barrage origin is recorded before the jump, so it is already set when the page
        // opens.
        EnterInfoCollectKt.setCurrOriginInfo(info);

        PageRouter.jump(activity, data.getContentStyle().getPopoUrl());

    }

    private Unit onRedpackVerifiedFloat(RedpackVerifyVo verifyVo) {
        float liveActivityHeight = 0;
        // The banner height counts only while it is visible; otherwise 0 is sent with the event.
        if (liveActivityBanner != null && liveActivityBanner.getVisibility() == View.VISIBLE) {
            liveActivityHeight = liveActivityBanner.getHeight();
        }

        showRedPacketDialog();
        // 发通知 隐藏红包windows
        EventBus.c().l(new RedPacketFloatVisibleEvent(false, liveActivityHeight));
        return null;
    }

    private Unit onRedpackVerifyForRain(RedpackVerifyVo verifyVo) {
        // The verify data goes to the rain view, which may not exist yet.
        if (redPacketRain != null) {
            redPacketRain.setVerifyVo(verifyVo);
        }
        return null;
    }

    private Unit onRedpackVerifiedDialog(RedpackVerifyVo verifyVo) {
        // Both dialog variants ignore the verify data and open the same red packet dialog.
        showRedPacketDialog();
        return null;
    }

    private Unit onRedpackVerifiedDialog2(RedpackVerifyVo verifyVo) {
        showRedPacketDialog();
        return null;
    }

    /**
     * 礼物飘屏
     */
    private void onGiftFloatItem(PayloadWrapper wrapper) {
        if (giftFloatLayout != null) {
            // Gift floats are dropped when the layout is not bound.
            giftFloatLayout.addItem(wrapper);
        }
    }

    /**
     * 愿望单弹窗购买点击
     */
    private void onWishListBuyClick(View view) {
        // The buy action works on the wish-list dialog held in commDialog.
        buyWishList(commDialog);
    }

    private boolean mShowGiftEffect;
    private boolean showMount;
    private boolean mHideHotKeyInput;
    private ULiveLinkVoiceAdapter linkVoiceTargetManagerAdapter;

    /**
     * Set after the first "flip" query in the "more" handler, so later taps skip it.
     */
    private boolean mCallToolsJsMethod;
    private boolean mCallToolsCarJsMethod;
    private boolean mCallToolsGiftEffectJsMethod;
}
