/*
 * Runs the gift and prompt side of a multi-host live room screen. It opens the gift dialog, shows
 * one-time pop-ups driven by stored preferences, and handles bus events for voice heartbeats,
 * active speakers and red-packet rewards. showGiftDialog builds one QueueMICSendGiftDialog and
 * wires its success, progress and visibility callbacks back into this fragment's banners and
 * progress bar. On every call it then asks the dialog whether the user owns the gift before
 * deciding how to show it. Pending pop-ups are kept in app preferences and cleared once shown,
 * while voice heartbeats re-arm a delayed handler message until a stop event arrives.
 */
package os.imlive.main.ui.live.fragment;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import butterknife.BindView;
import com.lorbevia.im.mqtt.protocol.topic.Topic;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import os.imlive.framework.utils.ToastUtils;
import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.im.IMClient;
import os.imlive.main.data.im.payload.PayloadType;
import os.imlive.main.data.im.payload.PayloadWrapper;
import os.imlive.main.data.im.payload.live.LiveSuperLuckyStar;
import os.imlive.main.data.im.payload.live.RoomGift;
import os.imlive.main.data.im.payload.live.UnionGift;
import os.imlive.main.data.im.topic.live.LiveAckTopic;
import os.imlive.main.data.im.topic.ulive.ULiveVoiceHeartbeatTopic;
import os.imlive.main.data.model.Account;
import os.imlive.main.data.model.GiftFunctionInfo;
import os.imlive.main.data.model.RoomGiftSend;
import os.imlive.main.data.model.SignListInfo;
import os.imlive.main.data.model.UnionGiftSend;
import os.imlive.main.data.model.User;
import os.imlive.main.data.model.UserBase;
import os.imlive.main.data.model.event.AnchorInviteVocieEvent;
import os.imlive.main.data.model.event.RedPacketSendGiftEvent;
import os.imlive.main.data.model.event.VoiceHeartbeatEvent;
import os.imlive.main.data.model.event.VoiceSpeakingEvent;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.data.repository.AppConfigSharedPreferences;
import os.imlive.main.ui.base.BaseFragment;
import os.imlive.main.ui.callback.SendGiftDialogCallBack;
import os.imlive.main.ui.live.dialog.LuckyStarDialog;
import os.imlive.main.ui.live.dialog.QueueMICSendGiftDialog;
import os.imlive.main.ui.live.manager.LiveUnionManager;
import os.imlive.main.ui.live.widget.SendGiftProgressView;
import os.imlive.main.ui.msg.fragment.MsgFragmentHalf;
import os.imlive.main.ui.widget.banner.LiveBanner;
import os.imlive.main.ui.widget.banner.LiveBannerWebView;
import os.imlive.main.ui.widget.dialog.CommDialog;
import os.imlive.main.ui.widget.dialog.ReturnPackagePagDialog;
import os.imlive.main.util.AppUtil;
import os.imlive.main.util.GsonTools;
import os.imlive.main.util.MobAgent;
import os.imlive.main.vm.LiveViewModel;

public class LiveUnionFragment extends BaseFragment {

    /**
     * Created lazily on the first showGiftDialog call and then reused, so its listeners and
     * constructor arguments come only from that first call.
     */
    private QueueMICSendGiftDialog sendGiftDialog;
    private MsgFragmentHalf msgFragmentHalf;
    /**
     * Built on first use by showLiveHandUpLianMaiDialog and kept for later requests.
     */
    private CommDialog commDialog;
    /**
     * Each new pop-up dismisses the previous instance before replacing it, so at most one of these
     * is held.
     */
    private ReturnPackagePagDialog returnPackageDialog;
    /**
     * Replaced the same way as returnPackageDialog: the old dialog is dismissed before a new one
     * is shown.
     */
    private LuckyStarDialog luckyStarDialog;

    @BindView(R.id.tv_IM)
    TextView tvIM;
    @BindView(R.id.live_banner)
    LiveBanner liveBanner;
    @BindView(R.id.live_banner_web_view)
    LiveBannerWebView liveBannerWebView;
    @BindView(R.id.send_gift_progress)
    SendGiftProgressView sendGiftProgress;

    private FragmentActivity mHost;
    private LiveViewModel mLiveViewModel;
    private boolean isNewUser;
    private boolean isNewUserHint;
    private UserBase userBase;
    private boolean isBlack = false;
    //已发送的语音心跳次数
    private int mVoiceHeartbeatCounts;
    /**
     * Read together with the two empty flags below whenever the send progress bar hides, to decide
     * which banners come back.
     */
    private boolean isShowBanner;
    private boolean mBannerEmpty;
    private boolean mBannerWebViewEmpty;
    /**
     * Set to 1 when an anchor voice invite event arrives.
     */
    private int voiceUserNetStatus;
    /**
     * Stamped just before preloadUrl in startPreload.
     */
    long startTime;

    public interface OnLiveHandUpLianMaiListener {

        void onLiveHandUpLianMai();

    }

    /**
     * Routes by gift type: a type above zero or exactly -1 goes to the appointed-gift path, while
     * 0 and any other negative goes to the lucky path. For example, type 3 and type -1 both
     * appoint, but type -2 goes to the lucky path. A null info opens the lucky gift flow with no
     * gift, and the half-height message panel is dismissed in every case.
     */
    public void showGiftToAnchor(GiftFunctionInfo functionInfo) {
        if (functionInfo != null) {
            if (functionInfo.getType() > 0) {
                sendAppointGiftToAnchorPre(functionInfo);
            } else if (functionInfo.getType() == -1) {
                sendAppointGiftToAnchorPre(functionInfo);
            } else {
                sendLuckGiftToAnchorPre(functionInfo);
            }
        } else {
            sendLuckyGiftToAnchor(null);
        }
        if (msgFragmentHalf != null) {
            msgFragmentHalf.dismiss();
        }
    }

    /**
     * The confirm click is forwarded with the caller's listener to handleLiveHandUpLianMaiClick.
     */
    public void showLiveHandUpLianMaiDialog(OnLiveHandUpLianMaiListener listener) {

        if (commDialog == null) {
            commDialog = new CommDialog(mHost);
        }
        String content = getString(R.string.live_lian_mai_request);
        commDialog.showDialogComm(view -> handleLiveHandUpLianMaiClick(listener, view),
                getString(R.string.live_apply), null, content, getString(R.string.mic_confirm),
                getString(R.string.cancel));

    }

    /**
     * 返厂回包
     */
    public void showLiveReturnPackageDialog() {
        // The four preference values together describe one pending pop-up: its owner, an enabled
        // flag, the page URL and when it was stored.
        long userid = AppConfigSharedPreferences.getAppInfoLong(FloatingApplication.getInstance(),
                AppConfigSharedPreferences.USER_ID, 0);
        boolean isShowReturnPackage = AppConfigSharedPreferences.getAppInfoBoolean(FloatingApplication.getInstance(),
                AppConfigSharedPreferences.IS_RETURN_PACKAGE, false);
        String url = AppConfigSharedPreferences.getAppInfoString(FloatingApplication.getInstance(),
                AppConfigSharedPreferences.RETURN_PACKAGE_URL, "");
        long time = AppConfigSharedPreferences.getAppInfoLong(FloatingApplication.getInstance(),
                AppConfigSharedPreferences.RETURN_PACKAGE_TIME, 0L);
        long now = System.currentTimeMillis();
        // Shows only when enabled, stored less than 24 hours ago (86,400,000 ms), stored for the
        // current uid, and the URL is non-empty. An entry stored 23 hours ago shows, while one
        // stored 25 hours ago is skipped and left in preferences untouched.
        if (isShowReturnPackage && now - time < 24 * 60 * 60 * 1000 &&
                getMyUid() == userid && !TextUtils.isEmpty(url)) {
            if (null != returnPackageDialog) {
                returnPackageDialog.dismiss();
            }
            returnPackageDialog = new ReturnPackagePagDialog();
            Bundle bundle = new Bundle();
            bundle.putString("data", url);
            returnPackageDialog.setArguments(bundle);
            returnPackageDialog.show(getChildFragmentManager(), "anchorMoreDialog");
            // All four keys are reset only after showing, which makes the pop-up one-shot per
            // stored entry.
            AppConfigSharedPreferences.setAppInfoLong(FloatingApplication.getInstance(),
                    AppConfigSharedPreferences.USER_ID, 0L);
            AppConfigSharedPreferences.setAppInfoBoolean(FloatingApplication.getInstance(),
                    AppConfigSharedPreferences.IS_RETURN_PACKAGE, false);
            AppConfigSharedPreferences.setAppInfoString(FloatingApplication.getInstance(),
                    AppConfigSharedPreferences.RETURN_PACKAGE_URL, "");
            AppConfigSharedPreferences.setAppInfoLong(FloatingApplication.getInstance(),
                    AppConfigSharedPreferences.RETURN_PACKAGE_TIME, 0L);
        }
    }

    public void showProfileDialog(long uid) {
        showProfileDialog(uid, false);
    }

    /**
     * 设置底部输入框提示
     */
    public void showPubTvText() {
        // Returns early when the fragment is detached or the view is not bound, since both the
        // preferences read and setText need them.
        if (getActivity() == null || tvIM == null) {
            return;
        }
        boolean isClick = AppConfigSharedPreferences.getAppInfoBoolean(getActivity(),
                AppConfigSharedPreferences.CLICK_PUB_TV_UNION, false);
        // The free-barrage text is only possible when the installed version code equals 147
        // exactly.
        boolean isShowTitle = AppUtil.getVersionCode(getActivity()) == 147;
        boolean isFirstEntryRoomAfterBeenVip = AppConfigSharedPreferences.getAppInfoBoolean(getActivity(),
                AppConfigSharedPreferences.FIRST_ENTRY_LIVE_ROOM_AFTER_BEEN_VIP_UNION, true);
        int freeNum = AppConfigSharedPreferences.getAppInfoInt(mHost,
                AppConfigSharedPreferences.FREE_BARRAGE_NUM_UNION, 0);
        // The plain prompt wins if any single condition fails. The formatted text with
        // fetchProfile() and the free count needs no prior click, version 147, the first-entry
        // flag still true and freeNum of at least 1.
        if (isClick
                || !isShowTitle || !isFirstEntryRoomAfterBeenVip || freeNum <= 0) {
            tvIM.setText(getString(R.string.pub));
        } else {
            tvIM.setText(String.format(getString(R.string.free_barrage_desc), fetchProfile(), freeNum));
        }

        // The flag is cleared on the first call, so later calls fall back to the plain prompt
        // unless the flag is set true again.
        if (isFirstEntryRoomAfterBeenVip) {
            AppConfigSharedPreferences.setAppInfoBoolean(getActivity(),
                    AppConfigSharedPreferences.FIRST_ENTRY_LIVE_ROOM_AFTER_BEEN_VIP_UNION, false);
        }
    }


    /**
     * 签到回包
     */
    public void showSignInResultDialog() {
        // The pending sign-in result is matched against the uid stored under YOUTH_MODE_USER_ID,
        // not the return-package USER_ID key.
        long userid = AppConfigSharedPreferences.getAppInfoLong(FloatingApplication.getInstance(),
                AppConfigSharedPreferences.YOUTH_MODE_USER_ID, 0);
        boolean isShow = AppConfigSharedPreferences.getAppInfoBoolean(FloatingApplication.getInstance(),
                AppConfigSharedPreferences.IS_SIGN_SHOW, false);
        String json = AppConfigSharedPreferences.getAppInfoString(FloatingApplication.getInstance(),
                AppConfigSharedPreferences.SIGN_GIFT_DATA, "");
        // Parses the stored JSON only when a result is pending for this user and the JSON is
        // non-empty.
        if (isShow && getMyUid() == userid && !TextUtils.isEmpty(json)) {
            SignListInfo.SignResultInfo signResultInfo = GsonTools.fromJson(json,
                    SignListInfo.SignResultInfo.class);
            // A result of type 8 passes -1 as the sign gift id, and any other type passes its
            // award id. For example, type 8 gives -1L and type 2 with award 55 gives 55L. The gift
            // dialog opens for the current userBase with type 0 and gid 0.
            showGiftDialog(userBase, false, 0, 0L,
                    signResultInfo.getType() == 8 ? -1L : signResultInfo.getAwardId(), false);
            // The three keys are cleared after showing so the result pops up once.
            AppConfigSharedPreferences.setAppInfoLong(FloatingApplication.getInstance(),
                    AppConfigSharedPreferences.YOUTH_MODE_USER_ID, 0L);
            AppConfigSharedPreferences.setAppInfoBoolean(FloatingApplication.getInstance(),
                    AppConfigSharedPreferences.IS_SIGN_SHOW, false);
            AppConfigSharedPreferences.setAppInfoString(FloatingApplication.getInstance(),
                    AppConfigSharedPreferences.SIGN_GIFT_DATA, "");
        }
    }

    /**
     * Any earlier lucky star dialog is dismissed first so two never stack under the same tag.
     */
    public void showSuperLuckyStarDialog(LiveSuperLuckyStar superLuckyStar) {
        if (luckyStarDialog != null) luckyStarDialog.dismiss();
        luckyStarDialog = new LuckyStarDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", superLuckyStar);
        luckyStarDialog.setArguments(bundle);
        luckyStarDialog.show(getChildFragmentManager(), "anchorMoreDialog");
    }


    public void startPreload() {
        // With no anchor uid yet, message 111 is posted one second later and preloading is skipped
        // for now.
        if (getAnchorUid() == 0) {
            commHandler.sendEmptyMessageDelayed(111, 1000);
            return;
        }
        startTime = System.currentTimeMillis();
        preloadUrl(getUrl());
    }

    /**
     * 获取预加载地址
     */
    public void step3() {
        // Observed with this fragment as lifecycle owner, so the callback stops when the fragment
        // is destroyed; each call registers another observer.
        mLiveViewModel.fetchPreloadUrlInfo(getAnchorUid()).observe(this, this::onPreloadUrlFetched);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void voiceAnchorinvite(AnchorInviteVocieEvent event) {
        if (event == null) {
            return;
        }
        voiceUserNetStatus = 1;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void voiceHeartbeat(VoiceHeartbeatEvent event) {
        if (event == null) {
            return;
        }
        // Type 1 sends one heartbeat unless voiceHeartbeatLimit() refuses, counts it, and
        // schedules message 107 nine seconds later. Any other type removes a pending 107, so no
        // further scheduled step fires.
        if (event.type == 1) {
            if (voiceHeartbeatLimit()) return;
            // The topic carries the current union live id and this user's uid, and its literal is
            // sent as the body.
            Topic topic = new ULiveVoiceHeartbeatTopic(LiveUnionManager.Companion.getInstance().getLid(), getMyUid());
            IMClient.send(topic, topic.getLiteral());
            mVoiceHeartbeatCounts++;
            commHandler.sendEmptyMessageDelayed(107, 9 * 1000);
        } else {
            commHandler.removeMessages(107);
        }
    }

    /**
     * 监听说话的人
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void voiceSpeaking(VoiceSpeakingEvent event) {
        if (event == null) {
            return;
        }
        handleVoiceSpeaking(event.audioVolumeInfoList);
    }

    /**
     * 抢到红包弹出发送礼物到主播弹窗
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void workRedPacketGiftEvent(RedPacketSendGiftEvent event) {
        // Passes no target user, only the event's type and gift id, to the appointed-gift path.
        sendAppointGiftToAnchor(null, event.getType(), event.getGid());
    }


    /**
     * 送礼物给用户
     */
    private void sendGiftToUser(UserBase userBase, int isLucky) {
        getAnchorUid();
        // Delegates with the lucky flag as the type argument and gid 0.
        showGiftDialog(userBase, false, isLucky, 0L);
    }

    /**
     * 打开送礼弹窗，首次调用时创建弹窗并注册回调
     */
    private void showGiftDialog(UserBase userBase, boolean isLucky, int type, long gid, long signGid,
                                boolean showGuide) {
        // Called on every open, not just when the dialog is first built.
        MobAgent.pushOpenRoomGift(mHost);
        if (sendGiftDialog == null) {
            User user = UserManager.getInstance().getUser();
            // A missing user yields uid 0. isNewUserHint and isBlack are captured here only, so
            // later changes do not reach an existing dialog.
            sendGiftDialog = new QueueMICSendGiftDialog(mHost, true, user != null ? user.getUid() : 0L,
                    getLiveId(), 0, true, isNewUserHint, isBlack);
            // The sign gift id is applied only at creation, so a signGid passed on a later call
            // does not reach an already built dialog.
            sendGiftDialog.setSignGid(signGid);
            sendGiftDialog.setLiveSendGiftSuccessToListener(new QueueMICSendGiftDialog.LiveSendGiftSuccessToListener() {
                @Override
                public void activityGiftSendSuccess(UnionGiftSend send) {
                    if (send == null) {
                        return;
                    }
                    LiveUnionFragment.callSendActivityGiftSuccess(LiveUnionFragment.this, send.getGiftActivityInfo());
                }

                @Override
                public void activityGiftSuitSendSuccess(RoomGiftSend send) {
                    if (send == null) {
                        return;
                    }
                    LiveUnionFragment.callSendActivityGiftSuccess(LiveUnionFragment.this, send.getActivityInfo());
                }

                @Override
                public void luckGiftSuccess(UnionGiftSend send) {
                    // A lucky hit shows the super red dialog with the gold amount, then starts the
                    // SVGA animation.
                    if (send != null && send.getLiveGift() != null) {
                        LiveUnionFragment.showSuperRedDialogFor(LiveUnionFragment.this,
                                send.getLiveGift().getLuckGoldNum());
                        LiveUnionFragment.startSVGAAnimationFor(LiveUnionFragment.this);
                    }
                }

                @Override
                public void luckGiftSuitSuccess(RoomGiftSend send) {
                    if (send != null) {
                        List<RoomGift> payloadList = send.getPayloadList();
                        // Each non-null item of a suit is converted and gets its own dialog and
                        // animation, so a three-item suit triggers three of each.
                        if (payloadList != null && payloadList.size() > 0) {
                            for (RoomGift roomGift : payloadList) {
                                if (roomGift != null) {
                                    UnionGift unionGift = roomGift.toUnionGift();
                                    if (unionGift != null) {
                                        LiveUnionFragment.showSuperRedDialogFor(LiveUnionFragment.this,
                                                unionGift.getLuckGoldNum());
                                        LiveUnionFragment.startSVGAAnimationFor(LiveUnionFragment.this);
                                    }
                                }
                            }
                        }
                    }
                }

                @Override
                public void openTrueLove() {
                    LiveUnionFragment.this.getTrueLoveUrl();
                }

                @Override
                public void openingGuard() {
                    LiveUnionFragment.invokeShowOpeningGuardDialog(LiveUnionFragment.this);
                }

                @Override
                public void sendSuccess(UnionGiftSend send) {
                    // A sent gift is fed first to the receive handler and then to the self-gift
                    // list.
                    if (send != null && send.getLiveGift() != null) {
                        LiveUnionFragment.callOnReceiveGift(LiveUnionFragment.this, send.getLiveGift());
                        LiveUnionFragment.callAddSelfGift(LiveUnionFragment.this, send.getLiveGift());
                    }
                }

                @Override
                public void sendSuitSuccess(RoomGiftSend send) {
                    if (send != null) {
                        List<RoomGift> payloadList = send.getPayloadList();
                        if (payloadList != null && payloadList.size() > 0) {
                            // Suit items are handled one by one as single gifts, and null entries
                            // are skipped.
                            for (RoomGift roomGift : payloadList) {
                                if (roomGift != null) {
                                    LiveUnionFragment.callOnReceiveGift(LiveUnionFragment.this, roomGift.toUnionGift());
                                    LiveUnionFragment.callAddSelfGift(LiveUnionFragment.this, roomGift.toUnionGift());
                                }
                            }
                        }
                    }
                }
            });
            sendGiftDialog.setSendProgressListener(new QueueMICSendGiftDialog.SendProgressListener() {
                @Override
                public void accountChange(Account account) {
                    // The bound view is re-read and null-checked in each callback, because the
                    // dialog can outlive the fragment's views.
                    SendGiftProgressView progressView = LiveUnionFragment.this.sendGiftProgress;
                    if (progressView != null) {
                        progressView.changeAccount(account);
                    }
                }

                @Override
                public void onProgress(int maxProgress, int progress) {
                    SendGiftProgressView progressView = LiveUnionFragment.this.sendGiftProgress;
                    if (progressView != null) {
                        progressView.setMaxProgress(maxProgress);
                        LiveUnionFragment.this.sendGiftProgress.changeProgress(progress);
                    }
                }

                @Override
                public void show(boolean isShow) {
                    SendGiftProgressView progressView = LiveUnionFragment.this.sendGiftProgress;
                    if (progressView != null) {
                        // While the bar shows, both banners are hidden. The bar is then filled
                        // from the dialog's current gift, account and gift count index.
                        if (isShow) {
                            progressView.setVisibility(View.VISIBLE);
                            LiveUnionFragment.this.liveBanner.setVisibility(View.GONE);
                            LiveUnionFragment.this.liveBannerWebView.setVisibility(View.GONE);
                            if (LiveUnionFragment.getSendGiftDialog(LiveUnionFragment.this) != null) {
                                LiveUnionFragment.this.sendGiftProgress.show(
                                        LiveUnionFragment.getSendGiftDialog(LiveUnionFragment.this).currentGift,
                                        LiveUnionFragment.getSendGiftDialog(LiveUnionFragment.this).account,
                                        LiveUnionFragment.getSendGiftDialog(LiveUnionFragment.this).giftNumIndex);
                                return;
                            }
                        } else {
                            // On hide, each banner returns only when banners are enabled and that
                            // banner has content; otherwise both stay gone. The bar is then
                            // hidden.
                            if (LiveUnionFragment.getShowBanner(LiveUnionFragment.this)) {
                                if (!LiveUnionFragment.isBannerEmpty(LiveUnionFragment.this)) {
                                    LiveUnionFragment.this.liveBanner.setVisibility(View.VISIBLE);
                                }
                                if (!LiveUnionFragment.isBannerWebViewEmpty(LiveUnionFragment.this)) {
                                    LiveUnionFragment.this.liveBannerWebView.setVisibility(View.VISIBLE);
                                }
                            } else {
                                LiveUnionFragment.this.liveBanner.setVisibility(View.GONE);
                                LiveUnionFragment.this.liveBannerWebView.setVisibility(View.GONE);
                            }
                            LiveUnionFragment.this.sendGiftProgress.setVisibility(View.GONE);
                        }
                    }
                }
            });
            sendGiftDialog.setSendGiftDialogCallBack(new SendGiftDialogCallBack() {
                @Override
                public void onDialogShow(boolean isShow) {
                    // Gift layout is resized on every show or hide, and hiding also resets the
                    // guided gift id to -1.
                    LiveUnionFragment.callSetGiftLayoutParams(LiveUnionFragment.this, isShow);
                    if (!isShow) {
                        LiveUnionFragment.setGiftCodeGuideSendGift(LiveUnionFragment.this, -1L);
                    }
                }

                @Override
                public void onHeightChanged(int height) {
                    // Non-positive heights are ignored. A new height is stored, and the layout is
                    // redone only while the dialog is visible.
                    if (height > 0) {
                        LiveUnionFragment.setSendGiftDialogOutHeight(LiveUnionFragment.this, height);
                        if (LiveUnionFragment.getSendGiftDialog(LiveUnionFragment.this) != null
                                && LiveUnionFragment.getSendGiftDialog(LiveUnionFragment.this).isShowing()) {
                            LiveUnionFragment.callSetGiftLayoutParams(LiveUnionFragment.this, true);
                        }
                    }
                }
            });
        }
        // Every open resets the progress bar to hidden and restores banners by the same rules as
        // the hide callback.
        sendGiftProgress.setVisibility(View.GONE);
        if (isShowBanner) {
            if (!mBannerEmpty) {
                liveBanner.setVisibility(View.VISIBLE);
            }
            if (!mBannerWebViewEmpty) {
                liveBannerWebView.setVisibility(View.VISIBLE);
            }
        } else {
            liveBanner.setVisibility(View.GONE);
            liveBannerWebView.setVisibility(View.GONE);
        }
        User user = UserManager.getInstance().getUser();
        // The ownership check answers through a callback. Owned gifts open with type 3 whatever
        // type was asked. An unowned type -1 gift with no guided gift set (-1) shows a toast and
        // no dialog. Everything else opens with the requested type.
        sendGiftDialog.isOwner(gid, new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean isOwner) {
                if (isOwner) {
                    if (LiveUnionFragment.getSendGiftDialog(LiveUnionFragment.this) != null) {
                        LiveUnionFragment.getSendGiftDialog(LiveUnionFragment.this)
                                .judgeShow(userBase, LiveUnionFragment.this.getLiveId(), isLucky, 3, gid, showGuide);
                    }
                } else if (type == -1 && LiveUnionFragment.readGiftCodeGuideSendGift(LiveUnionFragment.this) == -1L) {
                    ToastUtils.l("\u60a8\u6682\u65e0\u8be5\u793c\u7269\uff0c\u8bf7\u53c2\u4e0e\u76f8\u5173\u6d3b\u52a8\u83b7\u5f97");
                } else if (LiveUnionFragment.getSendGiftDialog(LiveUnionFragment.this) != null) {
                    LiveUnionFragment.getSendGiftDialog(LiveUnionFragment.this)
                            .judgeShow(userBase, LiveUnionFragment.this.getLiveId(), isLucky, type, gid, showGuide);
                }
                return null;
            }
        });
        //上报送礼互动，结果不处理
        LiveData data = mLiveViewModel.interaction("GIFT");
        if (data != null) {
            data.observe(mHost, (Observer<BaseResponse>) response -> {
            });
        }
        // A send-gift prompt payload carrying the anchor uid is serialized and sent on the ack
        // topic for this user and live id.
        PayloadWrapper wrapper = new PayloadWrapper<>();
        wrapper.setPayloadType(PayloadType.ULIVE_SEND_GIFT_PROMPT);
        wrapper.setLiveUid(getAnchorUid());
        String json = GsonTools.toJson(wrapper);
        IMClient.send(new LiveAckTopic(user.getUid(), getLiveId()), json);
        // Both new-user flags drop after the first open, so only the dialog's first construction
        // can see isNewUserHint as true.
        isNewUser = false;
        isNewUserHint = false;
    }

}
