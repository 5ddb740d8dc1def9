/*
 * Routes each live-room IM payload delivered over EventBus to the part of the voice room that must
 * react, such as the float and barrage layers, seat and mic handling, dialogs, animations, red
 * packets and room-mode switches. A message is dropped early if the host activity is gone, if a
 * per-type switch in the app preferences is set, or if it is marked invalid. Every message that
 * passes is first shown to indicatorView and then handled by one switch case. Cases share fragment
 * fields (mRoom, mKnocknum, mHeartTime, floatWebView, showMount and the bound views) and the
 * singleton managers that hold room mode, seats and relax-game state. Some work runs later,
 * through commHandler, a CountDownTimer, an async seat-list replace, a LiveData observer or a
 * delayed Handler post.
 */
package os.imlive.main.ui.live.fragment;

import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import com.misalia.gamelibrary.CFGameSDK;
import com.misalia.gamelibrary.view.webview.CFGWebView;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import os.imlive.framework.utils.ImageUtils;
import os.imlive.framework.utils.LogUtil;
import os.imlive.framework.utils.ToastUtils;
import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.im.parser.ActionType;
import os.imlive.main.data.im.payload.PayloadWrapper;
import os.imlive.main.data.im.payload.live.ActivityBannerInfo;
import os.imlive.main.data.im.payload.live.ActivityModulePush;
import os.imlive.main.data.im.payload.live.ActivityNormalBase;
import os.imlive.main.data.im.payload.live.ActivityTaskFinishNotice;
import os.imlive.main.data.im.payload.live.AppAnimation;
import os.imlive.main.data.im.payload.live.AppCountdown;
import os.imlive.main.data.im.payload.live.AppRedpackRainIM;
import os.imlive.main.data.im.payload.live.EntryCarIM;
import os.imlive.main.data.im.payload.live.EntrySlideIM;
import os.imlive.main.data.im.payload.live.FramePopIM;
import os.imlive.main.data.im.payload.live.GuideSendGiftIM;
import os.imlive.main.data.im.payload.live.GuideUpMicIM;
import os.imlive.main.data.im.payload.live.HtmlContentUtils;
import os.imlive.main.data.im.payload.live.LiveChatBarrage;
import os.imlive.main.data.im.payload.live.LiveMount;
import os.imlive.main.data.im.payload.live.LiveOnoff;
import os.imlive.main.data.im.payload.live.LiveSlide;
import os.imlive.main.data.im.payload.live.LiveText;
import os.imlive.main.data.im.payload.live.LiveWishGiftWorld;
import os.imlive.main.data.im.payload.live.PayloadMerge;
import os.imlive.main.data.im.payload.live.RoomCrossFightResultIM;
import os.imlive.main.data.im.payload.live.RoomCrossFightSilenceIM;
import os.imlive.main.data.im.payload.live.RoomCrossFightStartIM;
import os.imlive.main.data.im.payload.live.RoomDatingRelationSelect;
import os.imlive.main.data.im.payload.live.RoomDatingResult;
import os.imlive.main.data.im.payload.live.RoomExpression;
import os.imlive.main.data.im.payload.live.RoomExpressionNew;
import os.imlive.main.data.im.payload.live.RoomFightAddTimeIM;
import os.imlive.main.data.im.payload.live.RoomFightEndIM;
import os.imlive.main.data.im.payload.live.RoomFightScoreChangeIM;
import os.imlive.main.data.im.payload.live.RoomFightStartIM;
import os.imlive.main.data.im.payload.live.RoomKSeatCrown;
import os.imlive.main.data.im.payload.live.RoomKnockApply;
import os.imlive.main.data.im.payload.live.RoomKnockAudit;
import os.imlive.main.data.im.payload.live.RoomPushReplace;
import os.imlive.main.data.im.payload.live.RoomSeatValueList;
import os.imlive.main.data.model.DatingHeartbeatBean;
import os.imlive.main.data.model.DatingInfo;
import os.imlive.main.data.model.LinkerIndexIM;
import os.imlive.main.data.model.LinkerMikeListChangeIM;
import os.imlive.main.data.model.LinkerRoomInfoChangeIM;
import os.imlive.main.data.model.LinkerSoreNumIM;
import os.imlive.main.data.model.LinkerSwitchIM;
import os.imlive.main.data.model.Room;
import os.imlive.main.data.model.RoomInfo;
import os.imlive.main.data.model.RoomTag;
import os.imlive.main.data.model.VoiceOnManagerSwitchIM;
import os.imlive.main.data.model.event.CommonEvent;
import os.imlive.main.data.model.event.DialogDismissEvent;
import os.imlive.main.data.model.event.EventType;
import os.imlive.main.data.model.event.ExpressionEvent;
import os.imlive.main.data.model.event.FightAddTimeEvent;
import os.imlive.main.data.model.event.FightScoreChangeEvent;
import os.imlive.main.data.model.event.MyRoomBasicUpdateEvent;
import os.imlive.main.data.model.event.WebSwishActionEvent;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.data.repository.AppConfigSharedPreferences;
import os.imlive.main.pusher.agora.AgoraAgentDelegate;
import os.imlive.main.ui.PageRouter;
import os.imlive.main.ui.base.BaseFragment;
import os.imlive.main.ui.live.activity.LiveVoiceRoomActivity;
import os.imlive.main.ui.live.dialog.DialogExtKt;
import os.imlive.main.ui.live.dialog.KnockDialog;
import os.imlive.main.ui.live.dialog.RoomFightResultDialog;
import os.imlive.main.ui.live.dialog.RoomModule;
import os.imlive.main.ui.live.dialog.RoomSendGiftDialog;
import os.imlive.main.ui.live.manager.LiveVoiceIndicatorManager;
import os.imlive.main.ui.live.manager.LiveVoiceLinkerManager;
import os.imlive.main.ui.live.manager.LiveVoiceManager;
import os.imlive.main.ui.live.util.ProcessControl;
import os.imlive.main.ui.live.util.RoomExtKt;
import os.imlive.main.ui.live.view.EntryCarView;
import os.imlive.main.ui.live.widget.ActivityCountdownView;
import os.imlive.main.ui.live.widget.ActivityRankEntryGroupView;
import os.imlive.main.ui.live.widget.FloatWebView;
import os.imlive.main.ui.live.widget.GlobalBarrage;
import os.imlive.main.ui.live.widget.LiveActivityBannerView;
import os.imlive.main.ui.live.widget.LiveActivityNormalBombRecordView;
import os.imlive.main.ui.live.widget.LiveActivityNormalWishTaskView;
import os.imlive.main.ui.live.widget.LiveRedPacketRainView;
import os.imlive.main.ui.live.widget.LiveRedPacketStateView;
import os.imlive.main.ui.live.widget.RankBannerView;
import os.imlive.main.ui.live.widget.RedPacketFloatView;
import os.imlive.main.ui.live.widget.RoomGiftFloatLayout;
import os.imlive.main.ui.live.widget.RoomWebpAnimationView;
import os.imlive.main.ui.live.widget.voice.BlindDateResultView;
import os.imlive.main.ui.live.widget.voice.LiveVoiceIndicatorView;
import os.imlive.main.ui.live.widget.voice.LiveVoiceLinkerBottomMenuView;
import os.imlive.main.ui.live.widget.voice.LiveVoiceLinkerButtonView;
import os.imlive.main.ui.live.widget.voice.LiveVoiceLinkerHandlerControl;
import os.imlive.main.ui.live.widget.voice.LiveVoiceLinkerView;
import os.imlive.main.ui.live.widget.voice.LiveVoiceRoomTemplateView;
import os.imlive.main.ui.live.widget.voice.RoomMode;
import os.imlive.main.ui.live.widget.voice.VoiceLinkerItemBean;
import os.imlive.main.ui.live.widget.voice.WholeWheatExpressionAnim;
import os.imlive.main.ui.widget.banner.LiveBanner;
import os.imlive.main.ui.widget.banner.LiveBannerWebView;
import os.imlive.main.ui.widget.dialog.CommDialog;
import os.imlive.main.util.DensityUtil;
import os.imlive.main.util.MergeHandleUtil;
import os.imlive.main.vm.RoomViewModel;

public class LiveVoiceRoomFragment extends BaseFragment {

    /**
     * Log tag used when knock apply and audit messages refresh an open KnockDialog.
     */
    private static final String TAG = LiveVoiceRoomFragment.class.getSimpleName();

    @BindView
    RankBannerView mRankBannerView;
    @BindView
    EntryCarView entryCarView;
    @BindView
    ActivityRankEntryGroupView activityRankEntryView;
    /**
     * Container for the relax-game web view; it is set to GONE when the room leaves relax-game
     * mode.
     */
    @BindView
    public FrameLayout flCFGWebView;
    /**
     * Game web view; on leaving relax-game mode it is destroyed and reset to null, so any later
     * use must check for null.
     */
    CFGWebView cfgWebView = null;
    @BindView
    RoomGiftFloatLayout giftFloatLayout;
    @BindView
    LiveVoiceIndicatorView indicatorView;
    @BindView
    LiveVoiceLinkerButtonView linkerButtonView;
    @BindView
    LiveVoiceLinkerBottomMenuView linkerButtonMenuView;
    @BindView
    AppCompatTextView liveNameTv;
    @BindView
    ImageView tvVoiceRoomSetting;
    @BindView
    TextView tvTag;
    @BindView
    GlobalBarrage globalBarrage;
    @BindView
    LiveBanner liveBanner;
    @BindView
    LiveBannerWebView liveBannerWebView;
    @BindView
    TextView mTvKnock;
    @BindView
    RelativeLayout mRlKnock;
    @BindView
    TextView mTvPlayWay;
    @Nullable
    @BindView
    public LiveVoiceLinkerView linkerView;
    @BindView
    RoomWebpAnimationView webpView;
    /**
     * Not injected; it is created on demand by checkAndCreateWishTaskView, which runs right before
     * setBase for activity type 4.
     */
    public LiveActivityNormalWishTaskView wishTaskView;
    @BindView
    LiveActivityBannerView liveActivityBanner;
    /**
     * Receives activity type 3 payloads only when the layout provides it; otherwise those payloads
     * are ignored.
     */
    @Nullable
    @BindView
    public LiveActivityNormalBombRecordView bombRecordView;
    @BindView
    BlindDateResultView mBlindDateResultView;
    @BindView
    LiveVoiceRoomTemplateView mLiveVoiceRoomTemplateView;

    @BindView
    LiveRedPacketRainView redPacketRain;
    @BindView
    LiveRedPacketStateView redPacketState;
    /**
     * Optional floating red-packet view; red-packet IM updates and the full-layout call skip it
     * while it is null.
     */
    private RedPacketFloatView redPacketFloatView = null;
    /**
     * Gift code taken from the latest guide-to-send-gift message; the event posted for that
     * message carries only a placeholder object, so the code is kept only in this field.
     */
    private long giftCodeGuideSendGift;

    /**
     * When non-null, an open knock dialog that is given every new apply count from knock apply and
     * audit messages.
     */
    private KnockDialog mKnockDialog;
    /**
     * Latest knock apply count, overwritten by both ROOM_KNOCK_APPLY and ROOM_KNOCK_AUDIT.
     */
    private int mKnocknum;

    /**
     * Set back to true whenever the room switches to a template that is not cross-fight.
     */
    private boolean isFirstCrossFightRank = true;
    /**
     * Chooses which child of mRankBannerView is removed (index 1 when true, 0 when false) and
     * whether the banner animates up afterwards.
     */
    private boolean honourViewShow = false;

    /**
     * Host activity used as dialog owner, router context and LiveData lifecycle owner.
     */
    private AppCompatActivity mHost;

    /**
     * When present, its gift list is refreshed after a template change so the gifts fit the new
     * room mode.
     */
    private RoomSendGiftDialog sendGiftDialog;

    /**
     * Together with mBannerWebViewEmpty and isShowBanner, decides which banners are shown again
     * when relax-game mode ends; a banner marked empty stays hidden.
     */
    private boolean mBannerEmpty = true;
    private boolean mBannerWebViewEmpty = true;

    /**
     * Single heartbeat timer; each heartbeat ack cancels the running one and starts a new one.
     */
    private CountDownTimer mHeartTime;
    /**
     * Read without a null check by the queue-change and seat-crown cases, so it must be set before
     * those messages arrive.
     */
    private RoomViewModel mRoomViewModel = null;
    /**
     * Read without a null check by the knock cases and the gameDesc change, so it must be set
     * before those messages arrive.
     */
    private Room mRoom = null;
    private ActivityCountdownView mActivityCountdownView = null;
    private boolean isShowBanner;
    /**
     * Created the first time a frame pop asks to be shown, then reused for later pops.
     */
    private FloatWebView floatWebView = null;
    /**
     * When false, special-mount and entry-car animations are skipped even though they passed the
     * other checks.
     */
    private boolean showMount;

    @Override
    public int getLayoutID() {
        return R.layout.fragment_room_voice;
    }

    /**
     * Main dispatcher for room IM. MAIN_ORDERED queues delivery on the main thread, so every view
     * call below runs there and the poster never waits for the handling. A return inside a case
     * ends the method just as break does, because no code follows the switch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onReceiveLiveMessage(PayloadWrapper message) {
        // A message that arrives after the activity is destroyed would touch dead views, so it is
        // dropped along with null messages.
        if (getActivity() == null || getActivity().isDestroyed() || message == null) {
            return;
        }
        // The payload type's name is used as a preference key; any stored value other than the
        // default empty string turns that type off and the message is dropped.
        if (!AppConfigSharedPreferences.getAppInfoString(getContext(), message.getPayloadType().toString(), "").equals("")) {
            return;
        }
        // A valid flag of 0 drops the message before even the indicator view sees it.
        if (message.getValid() == 0) {
            return;
        }
        // The indicator view gets every message that passed the filters, whatever its type, before
        // the type-specific handling below.
        if (indicatorView != null) {
            indicatorView.onReceiveLiveMessage(message);
        }

        // Each case casts getPayload to the class expected for its type, so a payload of another
        // class would throw ClassCastException.
        switch (message.getPayloadType()) {
            case APP_CHAT_WORLD:
                globalBarrage.addItem((LiveChatBarrage) message.getPayload());
                break;
            case ROOM_SLIDE:
                LiveSlide liveSlide = (LiveSlide) message.getPayload();
                if (liveSlide != null) {
                    if (liveSlide.getText() != null) {
                        // Slides whose text contains this fixed phrase are never added to the
                        // float layout; slides with null text are added.
                        if (liveSlide.getText().contains("我也要开")) {
                            return;
                        }
                    }
                    giftFloatLayout.addItem(message);
                }
                break;
            case ROOM_GIFT_WORLD:
            case APP_GIFT_WORLD:
                giftFloatLayout.addItem(message);
                break;
            case APP_ACTIVITY_SLIDE:
                LiveWishGiftWorld liveWishGiftWorld = (LiveWishGiftWorld) message.getPayload();
                // When playMsgLimit reports true for the payload's expand info, the activity slide
                // is suppressed.
                if (playMsgLimit(liveWishGiftWorld.getExpandJsonInfo())) {
                    return;
                }
                giftFloatLayout.addItem(message);
                break;
            case ROOM_WARN:
                LiveText liveText = (LiveText) message.getPayload();
                showWarnDialog(liveText.getText());
                break;
            case ROOM_CAR:
                // Entry-car animations as a group can be turned off through ProcessControl; the
                // same gate guards the special-mount and module-entry cases.
                if (!ProcessControl.INSTANCE.invoke(ProcessControl.ConfigName.CarAnim)) {
                    return;
                }
                // The whole wrapper is queued on commHandler with what 110 and shown 2000 ms later
                // rather than at once.
                Message mess = new Message();
                mess.what = 110;
                mess.obj = message;
                commHandler.sendMessageDelayed(mess, 2000);
                break;
            case ROOM_DIAMOND:
                onDiamondChanged(message);
                break;
            case ROOM_AUDIENCE:
                audienceChanged(message);
                break;
            case ROOM_CAR_SPECIAL:
                if (!ProcessControl.INSTANCE.invoke(ProcessControl.ConfigName.CarAnim)) {
                    return;
                }
                LiveMount liveMount = (LiveMount) message.getPayload();

                if (liveMount == null) {
                    return;
                }

                // A mount that belongs to the current user is not replayed to that user.
                if (getMyUid() == liveMount.getUser().getUid()) {
                    return;
                }

                if (TextUtils.isEmpty(liveMount.getCarAnimationUrl())) {
                    return;
                }

                // The mount plays only if the animation view exists and showMount is true; a mount
                // with an empty animation URL has already been dropped.
                if (webpView != null && showMount) {
                    webpView.judgeMountShow(liveMount, getActivity());
                }
                break;
            case MODULE_CAR_ENTRY: {
                if (!ProcessControl.INSTANCE.invoke(ProcessControl.ConfigName.CarAnim)) {
                    return;
                }
                EntryCarIM entryCarIM = (EntryCarIM) message.getPayload();

                // A null payload or an empty URL ends the method, so entryCarView only ever gets a
                // playable entry.
                if (entryCarIM == null || TextUtils.isEmpty(entryCarIM.getUrl())) {
                    return;
                }

                if (entryCarView != null && showMount) {
                    entryCarView.update(entryCarIM);
                }
                break;
            }
            case MODULE_POP_FRAME: {
                FramePopIM framePopIM = (FramePopIM) message.getPayload();
                if (framePopIM != null) {
                    // Only an explicit FALSE closes the float web view; a null show flag is
                    // treated as show, so for example show=null goes on to update().
                    if (Boolean.FALSE.equals(framePopIM.getShow())) {
                        resetFloatWebView();
                        return;
                    }

                    if (floatWebView == null) {
                        floatWebView = new FloatWebView(mHost, RoomModule.ROOM);
                    }

                    floatWebView.update(framePopIM);
                }
                break;
            }
            case ROOM_KICK:
                LiveOnoff liveOnoff = (LiveOnoff) message.getPayload();
                // A kick that is not "on" does nothing; an "on" kick shows its text and exits only
                // when the host is a LiveVoiceRoomActivity.
                if (liveOnoff != null && liveOnoff.isOn()) {
                    ToastUtils.showMessage(liveOnoff.getText());
                    FragmentActivity activity = getActivity();
                    if (activity instanceof LiveVoiceRoomActivity) {
                        ((LiveVoiceRoomActivity) activity).exit();
                    }
                }
                break;
            case ROOM_INFO_CHANGE:
                // A room-info change may change several things at once, so each setting is
                // compared with the value held by LiveVoiceManager and only changed parts are
                // applied; the change type then selects the extra UI work.
                LinkerRoomInfoChangeIM event = (LinkerRoomInfoChangeIM) message.getPayload();
                if (event != null) {
                    RoomInfo info = event.getRoomInfo();
                    int onMikeType = info.getOnMikeType();
                    RoomTag roomTag = info.getTag();
                    int templateType = info.getTemplateType();
                    // On a mike-type change the waiting count shown on the linker button is reset
                    // to 0, because the queue from the old mode no longer applies.
                    if (LiveVoiceManager.Companion.getInstance().getMikeType() != onMikeType) {
                        LiveVoiceManager.Companion.getInstance().updateMikeType(info.getOnMikeType());
                        if (linkerButtonView != null) {
                            linkerButtonView.updateLinkerWaitNum(0);
                        }
                        if (onMikeType == 1) {
                            //如果是排麦状态 便取消排麦
                            if (LiveVoiceLinkerManager.Companion.getInstance().getUserCurrState() == 1) {
                                cancelLineUp();
                            }
                        }
                    }
                    // view tag
                    if (LiveVoiceManager.Companion.getInstance().getTap().getTagId() != roomTag.getTagId()) {
                        // Tags are compared by id, so a rename that keeps the id does not update
                        // the label.
                        LiveVoiceManager.Companion.getInstance().updateTag(info.getTag());
                        tvTag.setText(roomTag.getName());
                    }

                    // The name label is rewritten only when the stored name differs, and the
                    // stored name is updated first so both stay in step.
                    if (!LiveVoiceManager.Companion.getInstance().getName().equals(info.getName())) {
                        LiveVoiceManager.Companion.getInstance().updateName(info.getName());
                        liveNameTv.setText(info.getName());
                    }

                    // For gameDesc changes an empty description hides the play-way label; a
                    // non-empty one is saved on mRoom and makes the label visible.
                    if (event.getChangeType().equals("gameDesc")) {
                        if (event.getTextOrigin().isEmpty()) {
                            mTvPlayWay.setVisibility(View.GONE);
                        } else if (event.getTextOrigin() != null && !event.getTextOrigin().equals("")) {
                            mRoom.setGameDesc(event.getTextOrigin());
                            mTvPlayWay.setVisibility(View.VISIBLE);
                        }
                    }

                    // Maps the numeric template type to a RoomMode; this value drives all the mode
                    // switching below.
                    RoomMode roomMode = RoomMode.Companion.find(templateType);

                    // Mode switching runs only when the change is about the template and the mode
                    // really differs, so a repeated push of the same template does nothing here.
                    if ("templateType".equals(event.getChangeType()) && roomMode != LiveVoiceManager.Companion.getInstance().getRoomMode()) {
                        LiveVoiceManager.Companion.getInstance().setRoomMode(roomMode);
                        if (roomMode.isDating()) {
                            // Entering a dating mode closes any fight result dialog still on
                            // screen.
                            EventBus.getDefault().post(new DialogDismissEvent(DialogDismissEvent.DialogType.ROOM_FIGHT_RESULT));
                        }
                        if (roomMode.isCrossFight()) {
                            configureCrossFightRankView();
                        } else {
                            // Leaving cross-fight removes its rank view and resets
                            // isFirstCrossFightRank so the next cross-fight configures the view
                            // again.
                            mRankBannerView.removeChildView(honourViewShow ? 1 : 0);
                            isFirstCrossFightRank = true;
                            if (honourViewShow) {
                                mRankBannerView.animationUp();
                            }
                        }

                        // Any mode other than relax game tears the game down: the SDK game is
                        // quit, its window closed and the web view destroyed.
                        if (roomMode.isRelaxGame()) {
                            relaxGameStart();
                        } else {
                            CFGameSDK.GameLifecycleApi.quitGame();
                            CFGameSDK.finishGameWindow();
                            if (cfgWebView != null) {
                                cfgWebView.destroy();
                                cfgWebView = null;
                            }
                            // Audio after the game: a user on a seat with the mic closed gets the
                            // local stream muted again, and a user off the seats stops publishing
                            // voice.
                            if (LiveVoiceLinkerManager.Companion.getInstance().isOnMic()) {
                                if (!LiveVoiceLinkerManager.Companion.getInstance().isMicroOpen()) {
                                    AgoraAgentDelegate.INSTANCE.outMuteLocalAudioStreamEx(true);
                                }
                            } else {
                                AgoraAgentDelegate.INSTANCE.publishVoiceUpdateOptions(false);
                            }
                            // Clears relax-game model, player list, pushing flag and the
                            // simplified-seat flag so seat expressions and layouts go back to
                            // normal.
                            LiveVoiceManager.Companion.getInstance().setRelaxGameModel(null);
                            LiveVoiceManager.Companion.getInstance().getRelaxGameUserList().clear();
                            LiveVoiceManager.Companion.getInstance().setRelaxGamePushing(false);
                            LiveVoiceManager.Companion.getInstance().setSeatSimple(false);
                            flCFGWebView.setVisibility(View.GONE);
                            linkerView.relaxGameCloseVisible(false, false);
                            // Banners come back only if banners are enabled for this room and each
                            // one has content; empty banners stay hidden.
                            if (isShowBanner) {
                                if (!mBannerEmpty) {
                                    liveBanner.setVisibility(View.VISIBLE);
                                }
                                if (!mBannerWebViewEmpty) {
                                    liveBannerWebView.setVisibility(View.VISIBLE);
                                }
                            }
                            // The countdown view, activity banner and red-packet float view are
                            // told to use the full layout again now that no game covers the
                            // screen.
                            if (mActivityCountdownView != null) {
                                mActivityCountdownView.liveFull();
                            }
                            if (liveActivityBanner != null) {
                                liveActivityBanner.checkVisible(true);
                            }
                            if (redPacketFloatView != null) {
                                redPacketFloatView.liveFull();
                            }
                        }
                        // After any real mode switch the heartbeat is set up again and an open
                        // gift dialog reloads gifts for the new mode.
                        initHeartbeat();
                        if (sendGiftDialog != null) {
                            sendGiftDialog.refreshGifts();
                        }
                    }
                    // In modes that are not fight modes, mikeCntSwitch == 1 turns on hiding and
                    // clearing of seat values; any other value turns it off.
                    if (LiveVoiceManager.Companion.getInstance().getRoomMode().isNotFight()) {
                        LiveVoiceLinkerManager.Companion.getInstance().setSeatValueHideClear(info.getMikeCntSwitch() == 1);
                    }

                    // Passes the new room info to the host for its prepare data.
                    RoomExtKt.updateRoomPrepareInfo(mHost, info);

                    // The tag name falls back to "" when the room has no tag, so the update event
                    // never carries a null tag name.
                    String tagName = info.getTag() != null ? info.getTag().getName() : "";
                    // The room id comes from the wrapper, not the payload, and is copied into info
                    // before the basic-update event is built from it.
                    info.setUnRoomId(message.getUnRoomId());
                    EventBus.getDefault().post(
                            new MyRoomBasicUpdateEvent(info.getName(), info.getCoverUrl(),
                                    tagName, info.getUnRoomId(), info.getBgUrl())
                    );

                    // Only a micShow change redraws seat visibility; the true argument is passed
                    // for every such change.
                    if (event.getChangeType().equals("micShow")) {
                        if (linkerView != null) {
                            linkerView.micShow(event.getRoomInfo().getMicShow(), true);
                        }
                    }
                    // The mic style is stored for every room-info change, whatever the change
                    // type.
                    LiveVoiceManager.Companion.getInstance().setMicStyle(event.getRoomInfo().getMicStyle());
                    if (event.getChangeType() != null) {
                        String changeType = event.getChangeType();
                        // The three cases fall through to a single addLiveMsg, so only mike-type,
                        // template and tag changes add a chat line; any other change type adds
                        // none.
                        switch (changeType) {
                            case "mikeType":
                                //上麦模式变更通知
                            case "templateType":
                                //房间模式变更通知用户 例如寻找真心 相亲等
                            case "tag":
                                //房间标签变更通知
                                addLiveMsg(message);
                                break;
                        }
                    }
                }
                break;
            case ROOM_MIC_LIST_CHANGE: {
                // The seat list is replaced asynchronously and onTargetLinkerListReplaced gets the
                // original IM, the list and the result once done; headwear plays right away
                // without waiting for that result.
                LinkerMikeListChangeIM eventLinkerMikeListChangeIM = (LinkerMikeListChangeIM) message.getPayload();
                List list = eventLinkerMikeListChangeIM.getSeatList();
                LiveVoiceLinkerManager.Companion.getInstance().replaceTargetLinkerListAsync(list,
                        result -> onTargetLinkerListReplaced(eventLinkerMikeListChangeIM, list, result));
                if (linkerView != null) {
                    linkerView.playInteractiveHeadwear(eventLinkerMikeListChangeIM.getInteractWearList());
                }
            }
            break;
            case ROOM_MIC_OUT: {
                LinkerIndexIM roomMikeOut = (LinkerIndexIM) message.getPayload();
                // Passes false, the operator uid and the seat index to downMickHandler; the
                // builder is given the context and no second argument.
                new LiveVoiceLinkerHandlerControl.Builder()
                        .builder(getContext(), null)
                        .downMickHandler(false, roomMikeOut.getOperatorUid(), roomMikeOut.getIndex());
            }
            break;
            case ROOM_MIC_IN: {
                LinkerIndexIM roomMicIn = (LinkerIndexIM) message.getPayload();
                new LiveVoiceLinkerHandlerControl.Builder()
                        .builder(getContext(), null)
                        .lianLinkerHandler(false, roomMicIn.getOperatorUid(), roomMicIn.getIndex());
                // After being put on a mic, the user sees a dialog whose confirm action runs the
                // bottom menu's mike handler and then closes it; returning null satisfies Kotlin's
                // Function1 returning Unit.
                DialogExtKt.showMICInDialog(mHost, new Function1<CommDialog, Unit>() {
                    @Override
                    public Unit invoke(CommDialog commDialog) {
                        linkerButtonMenuView.mikeHandler();
                        commDialog.dismiss();
                        return null;
                    }
                });
            }
            break;
            case ROOM_MIC_JUMP: {
                LinkerIndexIM linkerJumpSeatiInfo = (LinkerIndexIM) message.getPayload();
                // The current user's seat index is needed for the jump; -1 means the user holds no
                // seat, so the jump is ignored.
                int indexHash = LiveVoiceLinkerManager.Companion.getInstance().getMySeatIndex(UserManager.getInstance().getMyUid());
                if (indexHash == -1) {
                    return;
                }
                new LiveVoiceLinkerHandlerControl.Builder()
                        .builder(getContext(), null)
                        .linkerJumpSeat(false, linkerJumpSeatiInfo.getOperatorUid(), linkerJumpSeatiInfo.getIndex(), indexHash);
            }
            break;
            case ROOM_MIC_MUTE:
                // Mute messages are ignored while voice push is on, and also when the switch is
                // on.
                if (LiveVoiceLinkerManager.Companion.getInstance().getVoicePush()) {
                    return;
                }
                LinkerSwitchIM muteP = (LinkerSwitchIM) message.getPayload();
                if (muteP.isOnoff()) {
                    return;
                }

                for (VoiceLinkerItemBean user : LiveVoiceLinkerManager.Companion.getInstance().getLinkerList()) {
                    if (user.getUser() != null &&
                            user.getUser().getUid() == UserManager.getInstance().getMyUid() &&
                            !user.isCloseMike() && user.isCloseMikeSeat()) {
                    }
                }
                break;
            case ROOM_ADMIN:
                // Admin grant or removal updates the stored role, shows a notice and shows or
                // hides the room settings button to match.
                VoiceOnManagerSwitchIM onManagerSwitchIM = (VoiceOnManagerSwitchIM) message.getPayload();
                LiveVoiceManager.Companion.getInstance().updateAdminRole(onManagerSwitchIM.isOnoff());
                if (onManagerSwitchIM.isOnoff()) {
                    ToastUtils.showNotice("您已被房主设置为管理员");
                    tvVoiceRoomSetting.setVisibility(View.VISIBLE);
                } else {
                    ToastUtils.showNotice("房主取消了您的管理员资格");
                    tvVoiceRoomSetting.setVisibility(View.GONE);
                }
                if (linkerView != null) {
                    // In relax-game mode the new admin state also sets the game close button, the
                    // game model's owner flag and the SDK player role (1 for admin, 0 otherwise).
                    linkerView.relaxGameCloseVisible(LiveVoiceManager.Companion.getInstance().getRoomMode().isRelaxGame(), onManagerSwitchIM.isOnoff());
                }

                if (LiveVoiceManager.Companion.getInstance().getRelaxGameModel() != null) {
                    LiveVoiceManager.Companion.getInstance().getRelaxGameModel().setOwner(onManagerSwitchIM.isOnoff());
                }

                if (LiveVoiceManager.Companion.getInstance().getRoomMode().isRelaxGame()) {
                    CFGameSDK.GameLifecycleApi.setPlayerRole(onManagerSwitchIM.isOnoff() ? 1 : 0);
                }
                // Linker button, template view and wish task are refreshed so controls that depend
                // on the admin role are shown or hidden.
                if (linkerButtonView != null) {
                    linkerButtonView.updateUI();
                }
                if (mLiveVoiceRoomTemplateView != null) {
                    mLiveVoiceRoomTemplateView.updateUI();
                }
                showWishTask();
                break;
            case ROOM_QUEUE_CHANGE:
                // The waiting count from the message is shown as is, and the view model is flagged
                // with 1 so observers of the sort-mike change react.
                LinkerSoreNumIM linkerSoreNumIM = (LinkerSoreNumIM) message.getPayload();
                if (linkerButtonView != null) {
                    linkerButtonView.updateLinkerWaitNum(linkerSoreNumIM.getCount());
                }
                mRoomViewModel.setSortMikeChange(1);
                break;
            case ROOM_FORBID:
                LiveOnoff liveOnoff1 = (LiveOnoff) message.getPayload();
                // The forbidden flag is stored from isOn and the server text is shown as a toast
                // in both directions.
                LiveVoiceManager.Companion.getInstance().setForbidden(liveOnoff1.isOn());
                FloatingApplication.getInstance().showToast(liveOnoff1.getText());
                break;
            case ROOM_SEAT_VALUE:
                // Seat values are applied only when both the payload and its list are non-null.
                RoomSeatValueList valueList = (RoomSeatValueList) message.getPayload();
                if (valueList != null && valueList.getSeatValueList() != null) {
                    LiveVoiceLinkerManager.Companion.getInstance().updateLinkerList(valueList.getSeatValueList());
                }
                break;
            case ROOM_CLEAR:
                // A room clear only turns hide-clear off in modes that are not fight modes.
                if (LiveVoiceManager.Companion.getInstance().getRoomMode().isNotFight()) {
                    LiveVoiceLinkerManager.Companion.getInstance().setSeatValueHideClear(false);
                }
                break;
            case ROOM_SEAT_HEARTBEAT_ACK:
                // Each heartbeat ack cancels the running timer and starts a fresh 30 s one whose
                // ticks do nothing; if no ack comes in 30 s, the seat list is fetched again.
                // Example: acks at 0 s and 20 s lead to a fetch at 50 s unless another ack arrives
                // first.
                if (mHeartTime != null) {
                    mHeartTime.cancel();
                }
                mHeartTime = new CountDownTimer(30 * 1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                    }

                    @Override
                    public void onFinish() {
                        invokeGetLinkerListInfo(LiveVoiceRoomFragment.this, getUnRoomId());
                    }
                };
                mHeartTime.start();
                break;
            case ROOM_GUIDE_FOLLOW:
                // Follow-guide prompts only become chat lines.
                addLiveMsg(message);
                break;
            case ROOM_PUSH_REPLACE:
                RoomPushReplace replace = (RoomPushReplace) message.getPayload();
                // The linker manager applies the push replacement from the payload.
                LiveVoiceLinkerManager.Companion.getInstance().roomPushReplace(replace);
                break;
            case ROOM_MIC_NUM_CHANGE: {
                // A mic-count change only posts a swish action event for web content.
                EventBus.getDefault().post(new WebSwishActionEvent("swish"));
                break;
            }
            case APP_ANIMATION: {
                AppAnimation appAnimation = (AppAnimation) message.getPayload();

                // An animation without a URL is dropped; otherwise the animation view decides
                // whether to show it.
                if (appAnimation == null || TextUtils.isEmpty(appAnimation.getAnimationUrl())) {
                    return;
                }

                if (webpView != null) {
                    webpView.judgeAppAnimationShow(appAnimation, getActivity());
                }

                break;
            }
            case APP_COUNT_DOWN: {
                // A countdown payload shows the activity countdown view with that data.
                AppCountdown appCountdown = (AppCountdown) message.getPayload();
                if (appCountdown != null) {
                    showActivityCountdownView(true, appCountdown);
                }
                break;
            }
            case ACTIVITY_TASK_FINISH_NOTICE: {
                ActivityTaskFinishNotice activityTaskFinishNotice = (ActivityTaskFinishNotice) message.getPayload();
                if (activityTaskFinishNotice != null) {
                    // A finished task opens its pop-up URL in a separate promo view.
                    String taskFinishPopUrl = activityTaskFinishNotice.getTaskFinishPopUrl();
                    PageRouter.jumpIsolatePromoview(mHost, taskFinishPopUrl);
                }
                break;
            }
            // 申请敲门
            case ROOM_KNOCK_APPLY: {
                // Knock requests are handled only for ADMIN and MASTER roles; other roles leave
                // the switch without changing anything.
                if (!(mRoom.getRole().equals("ADMIN") || mRoom.getRole().equals("MASTER"))) {
                    break;
                }
                RoomKnockApply appLy = (RoomKnockApply) message.getPayload();
                // The count is stored and shown capped: 150 shows "99+", 7 shows "7", and 0 or
                // less hides the knock badge.
                int nums = mKnocknum = appLy.getApplyNum();
                if (nums > 0) {
                    if (nums > 99) {
                        // 如果大于99，显示99+
                        mTvKnock.setText("99+");
                    } else {
                        mTvKnock.setText(nums + "");
                    }
                    mRlKnock.setVisibility(View.VISIBLE);
                } else {
                    mRlKnock.setVisibility(View.GONE);
                }
                // An open knock dialog gets the new count and reloads its data.
                if (mKnockDialog != null) {
                    LogUtil.logInfoTagged(TAG, "KnockDialog 敲门申请");
                    mKnockDialog.setKnockNum(mKnocknum);
                    mKnockDialog.notifyDate();
                }
            }
            break;
            // 敲门审核
            case ROOM_KNOCK_AUDIT: {
                if (!(mRoom.getRole().equals("ADMIN") || mRoom.getRole().equals("MASTER"))) {
                    break;
                }
                RoomKnockAudit msg = (RoomKnockAudit) message.getPayload();
                // Same counting as an apply, but at zero the badge text is set to the count before
                // hiding, and the dialog is refreshed for the audited request's tid.
                int nums = mKnocknum = msg.getApplyNum();
                if (nums > 0) {
                    if (nums > 99) {
                        // 如果大于99，显示99+
                        mTvKnock.setText("99+");
                    } else {
                        mTvKnock.setText(nums + "");
                    }
                    mRlKnock.setVisibility(View.VISIBLE);
                } else {
                    mTvKnock.setText(mKnocknum + "");
                    mRlKnock.setVisibility(View.GONE);
                }
                if (mKnockDialog != null) {
                    LogUtil.logInfoTagged(TAG, "KnockDialog 敲门审核");
                    mKnockDialog.setKnockNum(mKnocknum);
                    mKnockDialog.notifyDate(msg.getTid());
                }
            }
            break;
            case ROOM_SEAT_CROWN:
                // Crown updates can be turned off through ProcessControl; otherwise seat user info
                // is loaded and handled in onSeatUserInfoLoaded.
                if (!ProcessControl.INSTANCE.invoke(ProcessControl.ConfigName.ROOM_SEAT_CROWN)) {
                    return;
                }
                RoomKSeatCrown mRoomKSeatCrown = (RoomKSeatCrown) message.getPayload();
                // The LiveData is observed with the host activity as lifecycle owner, so a new
                // observer is added for each crown message.
                mRoomViewModel.getSeatUserInfo(getUnRoomId()).observe(mHost,
                        listResponse -> onSeatUserInfoLoaded(mRoomKSeatCrown, listResponse));
                break;
            //IM表情
            case ROOM_IM_HMOJI:
                RoomExpression roomExpression = (RoomExpression) message.getPayload();
                List<Long> micPositionName;
                // The chat line is added first, so it appears even when the sender has no seat
                // index and no animation runs.
                addLiveMsg(message);
                if (roomExpression.getIndex() != -1) {
                    // The animation area is the screen less 36 dp in each direction; for example a
                    // 1080 px wide screen at density 3 gives 1080 - 108 = 972 px.
                    int[] screenSize = new int[]{DensityUtil.getScreenWidth() - ImageUtils.dpToPx(36.0F), DensityUtil.getScreenHeight() - ImageUtils.dpToPx(36.0F)};
                    WholeWheatExpressionAnim.ItemView dynamicImage;
                    // Seat index 0 uses a 58 size and every other seat 54, matching the larger
                    // first seat.
                    if (roomExpression.getIndex() == 0) {
                        dynamicImage = getItemView(screenSize, 58f, roomExpression.getHmojiPlay().getGifUrl(), roomExpression.getHmojiPlay().getGifTime());
                    } else {
                        dynamicImage = getItemView(screenSize, 54f, roomExpression.getHmojiPlay().getGifUrl(), roomExpression.getHmojiPlay().getGifTime());
                    }
                    micPositionName = new ArrayList<>();
                    // Collects the sender's uid once for every seat the sender occupies, so the
                    // list is empty when the sender is not seated.
                    for (VoiceLinkerItemBean roomMessage : LiveVoiceLinkerManager.Companion.getInstance().getLinkerList()) {
                        if (roomMessage.getUser() != null && roomMessage.getUser().getUid() == roomExpression.getUser().getUid())
                            micPositionName.add(roomMessage.getUser().getUid());
                    }
                    WholeWheatExpressionAnim.ItemObject item = new WholeWheatExpressionAnim.ItemObject(dynamicImage, roomExpression.getUser().getUid(), 1.0f, micPositionName);

                    // When the sender is the current user, an ExpressionEvent(false) is posted.
                    if (roomExpression.getUser().getUid() == getMyUid() && roomExpression.getIndex() != -1) {
                        EventBus.getDefault().post(new ExpressionEvent(false));
                    }
                    WholeWheatExpressionAnim.Companion.getInstance().start(item);
                }
                break;
            case ROOM_EXPRESSION:
                // The chat line is added before the gates, so it shows even when the emotion
                // animation is off, the seats are simplified or the seat index is -1.
                addLiveMsg(message);
                if (!ProcessControl.INSTANCE.invoke(ProcessControl.ConfigName.EmotionAnim)) {
                    break;
                }

                // With the simplified seat layout there are no seat positions to animate over, so
                // only the chat line remains.
                if (LiveVoiceManager.Companion.getInstance().getSeatSimple()) {
                    break;
                }
                RoomExpressionNew roomExpressionNew = (RoomExpressionNew) message.getPayload();
                if (roomExpressionNew.getSeatIndex() == -1) {
                    break;
                }
                {
                    int[] screenSize = new int[]{DensityUtil.getScreenWidth() - ImageUtils.dpToPx(36.0F), DensityUtil.getScreenHeight() - ImageUtils.dpToPx(36.0F)};
                    WholeWheatExpressionAnim.ItemView staticImage, dynamicImage;
                    if (roomExpressionNew.getSeatIndex() == 0) {
                        // Type 2 expressions also get a static result image shown for 1000 ms;
                        // other types have no static image. Null images become empty strings
                        // before reaching getItemView.
                        staticImage = roomExpressionNew.getType() == 2 ? getItemView(screenSize, 58f, roomExpressionNew.getRandomResult() == null ? "" : roomExpressionNew.getRandomResult(), 1000) : null;
                        dynamicImage = getItemView(screenSize, 58f, roomExpressionNew.getDynamicImage() != null ? roomExpressionNew.getDynamicImage() : "", roomExpressionNew.getDynamicTime());
                    } else {
                        staticImage = roomExpressionNew.getType() == 2 ? getItemView(screenSize, 54f, roomExpressionNew.getRandomResult() == null ? "" : roomExpressionNew.getRandomResult(), 1000) : null;
                        dynamicImage = getItemView(screenSize, 54f, roomExpressionNew.getDynamicImage() != null ? roomExpressionNew.getDynamicImage() : "", roomExpressionNew.getDynamicTime());
                    }

                    // Same seat lookup as for hmoji: one entry per seat held by the sender.
                    List<Long> micPositionRandom = new ArrayList<>();
                    for (VoiceLinkerItemBean roomMessage : LiveVoiceLinkerManager.Companion.getInstance().getLinkerList()) {
                        if (roomMessage.getUser() != null && roomMessage.getUser().getUid() == roomExpressionNew.getUser().getUid()) {
                            micPositionRandom.add(roomMessage.getUser().getUid());
                        }
                    }

                    WholeWheatExpressionAnim.ItemObject itemObjectDynamic = new WholeWheatExpressionAnim.ItemObject(dynamicImage, roomExpressionNew.getUser().getUid(), 1.0f, micPositionRandom);
                    WholeWheatExpressionAnim.ItemObject itemObjectRandom = null;
                    if (staticImage != null)
                        itemObjectRandom = new WholeWheatExpressionAnim.ItemObject(staticImage, roomExpressionNew.getUser().getUid(), 1.0f, micPositionRandom);

                    // An ExpressionEvent(false) is posted when the current user sent this
                    // expression.
                    if (roomExpressionNew.getUser().getUid() == getMyUid() && roomExpressionNew.getSeatIndex() != -1) {
                        EventBus.getDefault().post(new ExpressionEvent(false));
                    }

                    // The dynamic image starts now; the static result starts dynamicTime ms later
                    // on a Handler bound to the main looper, for example 1500 ms later, then shows
                    // for 1000 ms.
                    WholeWheatExpressionAnim.Companion.getInstance().start(itemObjectDynamic);
                    if (itemObjectRandom != null) {
                        WholeWheatExpressionAnim.ItemObject finalItemObjectRandom = itemObjectRandom;
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                WholeWheatExpressionAnim.Companion.getInstance().start(finalItemObjectRandom);
                            }
                        }, roomExpressionNew.getDynamicTime());
                    }
                }
                break;
            case ROOM_GIFT_LIGHT_UP:
                // 亮灯礼物
                giftFloatLayout.addItem(message);
                break;
            case ROOM_BUY_NOBLE_BULLETIN: {
                addLiveMsg(message);
            }
            break;
            case ROOM_BUY_NOBLE_SLIDE:
                giftFloatLayout.addItem(message);
                break;
            case ROOM_MERGE:
                // Merged payloads are unpacked and handled as ROOM actions by MergeHandleUtil.
                PayloadMerge merge = (PayloadMerge) message.getPayload();
                MergeHandleUtil.Companion.handle(ActionType.ROOM, merge.getList());
                break;
            case ROOM_DATING_RESULT:
                // A dating result updates the result view; type 1 also resets the stored dating
                // step to 0. In every case relation selection is turned off and the relation
                // dialog is closed.
                RoomDatingResult datingResult = (RoomDatingResult) message.getPayload();
                if (datingResult != null) {
                    mBlindDateResultView.updateUI(datingResult);
                    if (datingResult.getType() == 1) {
                        DatingInfo datingInfo = LiveVoiceIndicatorManager.Companion.getInstance().getStepInfo();
                        if (datingInfo != null) {
                            datingInfo.setDatingStep(0);
                            LiveVoiceIndicatorManager.Companion.getInstance().setStepInfo(datingInfo);
                        }
                    }
                    LiveVoiceIndicatorManager.Companion.getInstance().notifyListenerRelationSelected(false, null);
                    EventBus.getDefault().post(new DialogDismissEvent(DialogDismissEvent.DialogType.BLIND_DATE_RELATION));
                }
                break;
            case ROOM_DATING_STEP:
                // Only step 2 opens the relation select dialog and tells listeners that selection
                // is active with no choice yet.
                DatingInfo datingInfo = (DatingInfo) message.getPayload();
                if (datingInfo != null) {
                    if (datingInfo.getDatingStep() == 2) {
                        showRelationSelectDialog();
                        LiveVoiceIndicatorManager.Companion.getInstance().notifyListenerRelationSelected(true, null);
                    }
                }
                break;
            case ROOM_DATING_RELATION_SELECT:
                // A relation selected by someone is passed to the indicator listeners with
                // selection still active.
                RoomDatingRelationSelect relationSelect = (RoomDatingRelationSelect) message.getPayload();
                if (relationSelect != null) {
                    LiveVoiceIndicatorManager.Companion.getInstance().notifyListenerRelationSelected(true, relationSelect);
                }
                break;
            case ROOM_DATING_ADD_TIME:
                addLiveMsg(message);
                break;
            case ROOM_DATING_RANK_TOP:
                // Shows the two heartbeat head images on the indicator when it exists.
                DatingHeartbeatBean heartbeatBean = (DatingHeartbeatBean) message.getPayload();
                if (indicatorView != null) indicatorView.initHeartBeatHead(heartbeatBean.getLeftHeadUrl(), heartbeatBean.getRightHeadUrl());
                break;
            case ROOM_FIGHT_START:
                // Fight start adds the chat line, switches the stored mode to FIGHT and sends the
                // remaining time to the fight timer listeners.
                RoomFightStartIM roomFightStartIM = (RoomFightStartIM) message.getPayload();
                addLiveMsg(message);
                LiveVoiceManager.Companion.getInstance().setRoomMode(RoomMode.FIGHT);
                EventBus.getDefault().post(new FightAddTimeEvent(roomFightStartIM.getRemainTime()));
                break;
            case ROOM_FIGHT_ADD_TIME:
                RoomFightAddTimeIM roomFightAddTimeIM = (RoomFightAddTimeIM) message.getPayload();
                EventBus.getDefault().post(new FightAddTimeEvent(roomFightAddTimeIM.getRemainTime()));
                addLiveMsg(message);
                break;
            case ROOM_FIGHT_END:
                // Any older result dialog is closed before the new one is shown, and the chat line
                // uses text built from the result instead of the raw content.
                RoomFightEndIM roomFightEndIM = (RoomFightEndIM) message.getPayload();
                if (roomFightEndIM != null) {
                    EventBus.getDefault().post(new DialogDismissEvent(DialogDismissEvent.DialogType.ROOM_FIGHT_RESULT));
                    RoomFightResultDialog.Companion.newInstance(roomFightEndIM).show(mHost.getSupportFragmentManager(), "roomFightResultDialog");
                    message.setContentShow(HtmlContentUtils.buildRoomFightEndResultPubText(roomFightEndIM));
                    addLiveMsg(message);
                }
                // The mode goes back to VOICE even when the end payload is null.
                LiveVoiceManager.Companion.getInstance().setRoomMode(RoomMode.VOICE);
                break;
            case ROOM_FIGHT_SCORE_CHANGE:
                // Score changes are passed on whole to listeners of the fight score event.
                RoomFightScoreChangeIM scoreChangeIM = (RoomFightScoreChangeIM) message.getPayload();
                EventBus.getDefault().post(new FightScoreChangeEvent(scoreChangeIM));
                break;
            case APP_REDPACK_SLIDE:
            case APP_BUSINESS_SLIDE:
                giftFloatLayout.addItem(message);
                break;
            case APP_REDPACK_PROCESS:
            case APP_REDPACK_TRIGGER:
            case APP_REDPACK_NUM:
            case APP_REDPACK_SWITCH:
                // Red-packet process, trigger, count and switch updates go to both the state view
                // and the float view whenever each one exists.
                if (redPacketState != null)
                    redPacketState.updateFromIM(message);
                if (redPacketFloatView != null)
                    redPacketFloatView.updateFromIM(message);
                break;
            case APP_REDPACK_RAIN:
                AppRedpackRainIM appRedpackRain = (AppRedpackRainIM) message.getPayload();
                // A rain with a pop URL opens that page instead of the in-room rain; only without
                // a URL does the rain view play.
                if (!TextUtils.isEmpty(appRedpackRain.getPopoUrl())) {
                    PageRouter.jump(mHost, appRedpackRain.getPopoUrl());
                } else if (redPacketRain != null) {
                    redPacketRain.updateFromIM(appRedpackRain);
                }
                break;

            case ROOM_CROSS_FIGHT_BEGIN:
                // The state is set to BEGIN even without a linker view, but the seat transform and
                // the token fetch for the target room's seats need one.
                LiveVoiceManager.Companion.getInstance().setCrossFightState(CrossFightState.BEGIN);
                if (linkerView != null) {
                    RoomCrossFightStartIM eventIM = (RoomCrossFightStartIM) message.getPayload();
                    linkerView.changeCrossFightState(eventIM.transformTo());
                    fetchCrossFightAgoraToken(eventIM.getTargetRoomSeatList());
                }
                break;
            case ROOM_CROSS_FIGHT_END:
                // Cross-fight end leaves the PK audio, lifts the forced mic close and goes back to
                // this room's own seat list.
                LiveVoiceManager.Companion.getInstance().setCrossFightState(CrossFightState.END);
                //关闭音频流
                AgoraAgentDelegate.INSTANCE.exitPK();
                LiveVoiceLinkerManager.Companion.getInstance().setCloseMicroForce(false);
                //按主房间处理
                LiveVoiceLinkerManager.Companion.getInstance().replaceLinkerList();
                break;
            case ROOM_CROSS_FIGHT_RESULT:
                // The result is shown only when the linker view exists.
                RoomCrossFightResultIM eventIM = (RoomCrossFightResultIM) message.getPayload();
                if (linkerView != null)
                    linkerView.bindResult(eventIM.getResult());

                break;
            case ROOM_CROSS_FIGHT_SILENCE:
                RoomCrossFightSilenceIM silenceIM = (RoomCrossFightSilenceIM) message.getPayload();
                // For this room, the mute is applied to the user's own mic unless the user holds
                // the master seat; for the other room it is forwarded as a target mute event.
                if (silenceIM.getUnRoomId() == getUnRoomId()) {
                    if (!LiveVoiceLinkerManager.Companion.getInstance().isMasterSeatIndex()) {
                        linkerButtonMenuView.mute(silenceIM.getOpen());
                    }
                } else {
                    EventBus.getDefault().post(new CommonEvent<>(EventType.RoomMuteForceTarget, silenceIM.getOpen()));
                }
                break;

            case APP_GUIDE_SEND_GIFT:
                GuideSendGiftIM guideSendGiftIM = (GuideSendGiftIM) message.getPayload();
                // The gift code is kept in a field because the posted event only carries a
                // placeholder object.
                giftCodeGuideSendGift = guideSendGiftIM.getGiftCode();
                EventBus.getDefault().post(new CommonEvent<>(EventType.RoomGuideSendGift, new Object()));
                break;

            case ROOM_GUIDE_UP_MIC:
                // The suggested seat index is posted for listeners of the up-mic guide.
                GuideUpMicIM guideUpMicIM = (GuideUpMicIM) message.getPayload();
                EventBus.getDefault().post(new CommonEvent<>(EventType.RoomGuideUpMic, guideUpMicIM.getSeatIndex()));
                break;
            case ACTIVITY_NORMAL:
                LogUtil.logInfoTagged("BOMB", "ACTIVITY_NORMAL");

                ActivityNormalBase normalBase = (ActivityNormalBase) message.getPayload();
                // Type 3 goes to the bomb record view when present; type 4 creates the wish task
                // view if needed and then fills it.
                if (normalBase.getType() == 3 && bombRecordView != null) {
                    bombRecordView.setBase(normalBase);
                }

                if (normalBase.getType() == 4) {
                    checkAndCreateWishTaskView();
                    wishTaskView.setBase(normalBase);
                }
                break;
            case MODULE_BANNER_PUSH: {
                ActivityModulePush modulePush = (ActivityModulePush) message.getPayload();
                // Updates the activity rank entry with the module push.
                activityRankEntryView.update(modulePush);
                break;
            }
            case ACTIVITY_BANNER_POP_UP: {
                if (liveActivityBanner != null) {
                    // The banner is told whether the room is outside relax-game mode along with
                    // the new banner info.
                    liveActivityBanner.changeOne((ActivityBannerInfo) message.getPayload(), LiveVoiceManager.Companion.getInstance().getRoomMode().isNotRelaxGame());
                }
                break;
            }
            case APP_COUPLE_GIFT_NOTICE:
                onReceiveCoupleGift(message);
                break;
            case APP_USE_PROP_NOTICE:
                onReceivePropNoticeAnimation(message);
                break;
            case ROOM_ENTRY_SLIDE:
                EntrySlideIM entrySlideIM = (EntrySlideIM) message.getPayload();
                // Posted with the same what code and 2 s delay as ROOM_CAR, but obj holds the
                // EntrySlideIM rather than the wrapper, so only the obj type tells the two apart.
                Message poltCar = Message.obtain();
                poltCar.what = 110;
                poltCar.obj = entrySlideIM;
                commHandler.sendMessageDelayed(poltCar, 2 * 1000);
                break;

        }
    }

    /**
     * Body is empty, so calls have no effect.
     */
    private void setEffect(String url, long time) {

    }

    /**
     * Always returns false.
     */
    private boolean canMoveUp() {

        return false;
    }

}
