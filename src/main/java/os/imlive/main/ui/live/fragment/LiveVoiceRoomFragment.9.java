/*
 * Runs the voice-room screen. Main-thread EventBus subscribers feed the public chat list: history
 * is inserted while the viewport is held in place, the initial set replaces the list, and live
 * payloads are routed by type. onEntryRoom rebuilds all room state from the entry data and sets
 * the shared LiveVoiceManager room mode in a fixed order, so later matches override earlier ones.
 * The lifecycle hooks start and stop the periodic runnables on sampleHandler, and one click
 * handler dispatches every bottom-bar and panel tap, using fields that onEntryRoom has set, such
 * as mRoom.
 */
package os.imlive.main.ui.live.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.PopupWindowCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import os.imlive.framework.utils.LogUtil;
import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.http.UrlConfig;
import os.imlive.main.data.im.payload.PayloadType;
import os.imlive.main.data.im.payload.PayloadWrapper;
import os.imlive.main.data.im.payload.live.LiveChat;
import os.imlive.main.data.im.payload.live.LiveHistoryChat;
import os.imlive.main.data.im.payload.live.LiveWishText;
import os.imlive.main.data.im.payload.live.RoomGift;
import os.imlive.main.data.model.DatingInfo;
import os.imlive.main.data.model.Gift;
import os.imlive.main.data.model.LiveVoiceEntryData;
import os.imlive.main.data.model.RelaxGameRoomModel;
import os.imlive.main.data.model.Room;
import os.imlive.main.data.model.RoomFightInfo;
import os.imlive.main.data.model.UserBase;
import os.imlive.main.data.model.event.FightScoreChangeEvent;
import os.imlive.main.data.model.event.MobileControlEvent;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.data.repository.AppConfigSharedPreferences;
import os.imlive.main.kt.ExtKt;
import os.imlive.main.mvvm.app.util.DatetimeUtil;
import os.imlive.main.ui.NoTitleWebViewActivity;
import os.imlive.main.ui.base.BaseFragment;
import os.imlive.main.ui.live.activity.LiveVoicePrepareActivity;
import os.imlive.main.ui.live.activity.LiveVoiceRoomActivity;
import os.imlive.main.ui.live.activity.VoiceSettingActivity;
import os.imlive.main.ui.live.dialog.GuideTrueLoveWindow;
import os.imlive.main.ui.live.dialog.KnockDialog;
import os.imlive.main.ui.live.dialog.NewUserGiftDialog;
import os.imlive.main.ui.live.dialog.PlayWayPopupWindow;
import os.imlive.main.ui.live.dialog.RoomSendGiftDialog;
import os.imlive.main.ui.live.dialog.RoomSendLiveMsgDialog;
import os.imlive.main.ui.live.dialog.SendExpressionDialog;
import os.imlive.main.ui.live.manager.LiveVoiceIndicatorManager;
import os.imlive.main.ui.live.manager.LiveVoiceManager;
import os.imlive.main.ui.live.util.ProcessControl;
import os.imlive.main.ui.live.widget.FloatGroupView;
import os.imlive.main.ui.live.widget.LiveActivityNormalBombRecordView;
import os.imlive.main.ui.live.widget.LiveRedPacketStateView;
import os.imlive.main.ui.live.widget.RedPacketFloatView;
import os.imlive.main.ui.live.widget.voice.LiveVoiceLinkerView;
import os.imlive.main.ui.live.widget.voice.LiveVoiceRoomTemplateView;
import os.imlive.main.ui.live.widget.voice.RoomMode;
import os.imlive.main.ui.msg.fragment.MsgFragmentHalf;
import os.imlive.main.ui.pub.PubAdapter;
import os.imlive.main.util.DateUtil;
import os.imlive.main.util.DensityUtil;
import os.imlive.main.util.MobAgent;

public class LiveVoiceRoomFragment extends BaseFragment {

    /**
     * Log tag used for the knock-button log line.
     */
    private static final String TAG = LiveVoiceRoomFragment.class.getSimpleName();

    /**
     * Room template view; it is asked to refresh its UI near the end of every room entry.
     */
    @BindView
    LiveVoiceRoomTemplateView mLiveVoiceRoomTemplateView;

    /**
     * Nullable, so it is null-checked before it is told that the player entered a room where the
     * bomb game is already running.
     */
    @BindView
    public @Nullable LiveActivityNormalBombRecordView bombRecordView;

    /**
     * Nullable linker view that receives the mic-show state when the room template is a cross
     * fight.
     */
    @BindView
    public @Nullable LiveVoiceLinkerView linkerView;

    /**
     * Shows the pending knock count and is updated by the knock dialog's listener.
     */
    @BindView
    TextView mTvKnock;
    /**
     * Knock button container; it is hidden once the knock dialog reports a count of zero or less.
     */
    @BindView
    RelativeLayout mRlKnock;


    /**
     * Bottom tab bar; closing large-font mode shows it again.
     */
    @BindView
    ConstraintLayout clBottomTab;
    /**
     * Activity strip, restored together with the bottom tab when large-font mode is closed.
     */
    @BindView
    LinearLayout flActivity;

    /**
     * Red-packet state view; it is asked to reload its info on each room entry.
     */
    @BindView
    LiveRedPacketStateView redPacketState;

    /**
     * Chat dialog that, while open, also receives minimized public messages, but only when
     * canMoveUp() allows it.
     */
    RoomSendLiveMsgDialog msgDialog;
    /**
     * Half-screen message panel; it is dismissed on every room entry.
     */
    private MsgFragmentHalf msgFragmentHalf;
    /**
     * Created lazily on the first knock tap, then reused, so its listener is only attached once.
     */
    private KnockDialog mKnockDialog;
    /**
     * Knock count that is pushed into the dialog each time the dialog is opened.
     */
    private int mKnocknum;

    /**
     * Play-rules entry; it is visible only when the room has a non-empty game description.
     */
    @BindView
    TextView mTvPlayWay;


    /**
     * Follow button; it is visible only while the room owner is not followed.
     */
    @BindView
    TextView liveFollowImg;

    /**
     * Public chat list that the message subscribers fill.
     */
    @BindView
    RecyclerView livePubRv;
    private PubAdapter mPubAdapter;
    /**
     * Layout manager used by the @ jump to scroll to the remembered chat row.
     */
    private LinearLayoutManager mPubLayoutManager;

    @BindView
    AppCompatTextView tvCloseFont;
    @BindView
    AppCompatTextView tvAt;
    /**
     * Unread badge; the @ tap hides it only while the list sits at the bottom.
     */
    @BindView
    TextView pubUnreadTv;
    @BindView
    View viewMorePlace;

    private RedPacketFloatView redPacketFloatView = null;
    private FloatGroupView floatGroupView = null;

    /**
     * True while the chat list is scrolled to the bottom; it starts true because an empty list
     * counts as the bottom.
     */
    private boolean isBottom = true;
    /**
     * Follow state copied from the room on entry and pushed to the adapter.
     */
    private boolean mFollowed = false;

    /**
     * The gift dialogs are set to null on every room entry, so each room starts without one.
     */
    private RoomSendGiftDialog sendGiftDialog;
    private NewUserGiftDialog newUserGiftDialog;
    /**
     * Relax-game guide popup; it is dismissed on entry if it is showing.
     */
    private GuideTrueLoveWindow guideRelaxGameWindow = null;
    private LiveVoiceEntryData mLiveVoiceEntryData = null;
    /**
     * Current room; it is set first in onEntryRoom and later read by the play-rules popup.
     */
    private Room mRoom = null;
    private AppCompatActivity mHost;
    /**
     * Index of the latest chat row that @-mentions me, or -1 when there is none. If the list holds
     * 10 items after the add, this becomes 9.
     */
    private int skipChatPosition = -1;

    /**
     * Handler that runs the two runnables below only between onResume and onPause.
     */
    private Handler sampleHandler;
    private Runnable sampleRunnable;
    private Runnable getUsrLocalRunable;


    /**
     * Inserts older messages without moving what the user sees. If the first visible row is index
     * 3 with top -20 and 5 messages arrive, the list scrolls to index 8 at offset -20, so the same
     * row stays in the same place.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHistoryMessages(VoicePubHistoryMsgEvent messageEvent) {
        // Defaults of index 0 and top 0 are used when no row is laid out yet.
        int top = 0;
        int index = 0;
        if (livePubRv.getLayoutManager() != null) {
            index = ((LinearLayoutManager) livePubRv.getLayoutManager()).findFirstVisibleItemPosition();
        }
        View firstChildView = livePubRv.getLayoutManager().findViewByPosition(index);
        if (firstChildView != null) {
            top = firstChildView.getTop();
        }

        // The offset arithmetic below assumes the history is inserted ahead of the existing rows.
        mPubAdapter.insertAll(messageEvent.getHistoryMessages());
        if (livePubRv.getLayoutManager() != null) {
            ((LinearLayoutManager) livePubRv.getLayoutManager()).scrollToPositionWithOffset(index + messageEvent.getHistoryMessages().size(), top);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMobileControlEvent(MobileControlEvent event) {
        if (floatGroupView != null) {
            floatGroupView.updateRichRatio(event.getMobileControl());
        }
    }

    /**
     * Replaces the whole list with the initial batch; it does nothing while the adapter is not yet
     * created.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInitialMessages(VoicePubInitialMsgEvent messageEvent) {
        if (null != mPubAdapter) {
            mPubAdapter.clear();
            mPubAdapter.addAll(messageEvent.getInitialMessages());
        }
    }

    /**
     * MAIN_ORDERED queues each event on the main thread in posting order, even when it is posted
     * from the main thread, so messages keep their arrival order.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onReceiveLiveMessage(VoicePubMsgEvent messageEvent) {
        PayloadWrapper payloadWrapper = messageEvent.getWrapper();

        // Drops the message when the wrapper is null or when my uid is in its exclude list.
        if (payloadWrapper == null || (payloadWrapper.getExcludes() != null && payloadWrapper.getExcludes().contains(getMyUid()))) {
            // 无效数据
            return;
        }

        // In minimized mode the payload is appended as-is, with no type routing, gift effects or @
        // tracking.
        boolean minimize = messageEvent.getMinimize();
        if (minimize) {
            mPubAdapter.addData(payloadWrapper);
            if (msgDialog != null && canMoveUp()) {
                msgDialog.addLivePub(payloadWrapper);
            }
            scrollToBottom(true);
            return;
        }
        // Each payload type decides whether to append a row, delay it, play effects or expand
        // history; unlisted types are dropped.
        switch (payloadWrapper.getPayloadType()) {
            case APP_ACTIVITY_BULLETIN:
                // A rate-limited bulletin returns here. Otherwise there is no break, so control
                // falls through to the shared append path of the cases below.
                if (playMsgLimit(((LiveWishText) payloadWrapper.getPayload()).getExpandJsonInfo())) {
                    return;
                }

            case ROOM_FOLLOW:
            case ROOM_TITLE:
            case ROOM_SYS:
            case ROOM_TIPS:
            case ROOM_CHAT:
                /*
                 * 申请上麦、下麦、管理员变更
                 * 用户进入房间、关注主播
                 * 房间标题改变
                 * 房间消息
                 */
            case APP_REDPACK_BULLETIN: {
                addLiveMsg(payloadWrapper);


                // An @ in a chat row addressed to me records that row's index, which is the last
                // one just added, and shows the @ shortcut.
                if (PayloadType.ROOM_CHAT.equals(payloadWrapper.getPayloadType())) {
                    if (((LiveChat) payloadWrapper.getPayload()).getRemindUid() == UserManager.getInstance().getMyUid()) {
                        skipChatPosition = mPubAdapter.getDatas().size() - 1;
                        showAtTextView();
                    }
                }
                break;
            }
            // My own room action is posted to commHandler as message 108 after 3000 ms instead of
            // being appended now. Other users' actions are appended at once.
            case ROOM_ACTION: {
                LiveChat liveChat = (LiveChat) payloadWrapper.getPayload();
                // minimize is always false here, because the minimized path has already returned.
                if (!minimize && liveChat != null && liveChat.getUser() != null && liveChat.getUser().getUid() == getMyUid()) {
                    Message msg = new Message();
                    msg.what = 108;
                    msg.obj = payloadWrapper;
                    commHandler.sendMessageDelayed(msg, 3000);
                    break;
                }
                addLiveMsg(payloadWrapper);
                break;
            }
            case ROOM_LIKE: {//点赞
                addLiveMsg(payloadWrapper);
                break;
            }
            // When the GiftAnim process gate is closed, the gift is neither animated nor added to
            // the chat.
            case ROOM_GIFT: {
                if(ProcessControl.INSTANCE.invoke(ProcessControl.ConfigName.GiftAnim)) {
                    // This check is always true at this point for the same reason as above, so
                    // effects always run when the gate is open.
                    if (!minimize) {
                        //礼物特效处理
                        onReceiveGiftRoom(payloadWrapper);
                        RoomGift roomGift = (RoomGift) payloadWrapper.getPayload();
                        if (roomGift == null) {
                            break;
                        }
                        // A Gift is built only to carry the icon URL to the send-all animation
                        // from the sender to each recipient.
                        Gift gift = new Gift();
                        gift.setIconUrl(roomGift.getGift().getIconUrl());
                        List<RoomGift.User> users = roomGift.getToUsers();

                        RoomSendGiftDialog.sendAllGiftAnim(gift.getIconUrl(), roomGift.getUser().getUid(), users);
                    }

                    // 插入聊天条目
                    addLiveMsg(payloadWrapper, true);
                }
                break;
            }

            // Expands a history batch into separate rows, converting each chat with this wrapper's
            // live short uid and live uid.
            case ROOM_HISTORY_CHAT:
                // 解析历史记录消息
                LiveHistoryChat livePayload = (LiveHistoryChat) payloadWrapper.getPayload();
                // A missing or empty history list adds nothing.
                if (livePayload == null || livePayload.getHistoryList() == null || livePayload.getHistoryList().isEmpty()) {
                    break;
                }
                for (LiveChat chat : livePayload.getHistoryList()) {
                    addLiveMsg(chat.toRoomPayload(payloadWrapper.getLiveShortUid(), payloadWrapper.getLiveUid()));
                }
                break;
            case ROOM_WELCOME_WORD: {
                addLiveMsg(payloadWrapper);
            }
            break;

            case ROOM_INTERACT_INVITE:
                // 您的主播向您发出了互动邀请
                addLiveMsg(payloadWrapper);
                break;
            default:
                break;
        }

    }

    /**
     * Reset to false on every room entry.
     */
    private boolean isShowBanner = false;

    /**
     * Rebuilds every part of the screen for a newly entered room, including on reconnect, which is
     * forwarded to entryNewLiveRoom.
     */
    public void onEntryRoom(LiveVoiceEntryData liveVoiceEntryData, boolean toReconnect) {
        Log.e("stepTag", "LiveVoiceRoomFragment onEntryRoom " + DateUtil.getCurrentDate());

        // Closes the prepare screen if it is still alive, so it does not stay under the room.
        Activity liveVoicePrepareActivity = FloatingApplication.getInstance().getActivity(LiveVoicePrepareActivity.class);
        if (liveVoicePrepareActivity != null
                && !liveVoicePrepareActivity.isDestroyed()
                && !liveVoicePrepareActivity.isFinishing()) {
            liveVoicePrepareActivity.finish();
        }

        // mRoom is set before configureHonourView, but mLiveVoiceEntryData is only assigned after
        // it, so that call sees the new data only through its parameter.
        mRoom = liveVoiceEntryData.getRoom();

        configureHonourView(liveVoiceEntryData);

        mLiveVoiceEntryData = liveVoiceEntryData;
        UserBase master = mRoom.getMasterUser();

        // The room mode comes from the template first. Bomb, fight and relax game then overwrite
        // it in that order, so the last match wins. With throwBomb true and fight info present,
        // but no relax game, the mode ends up as FIGHT.
        LiveVoiceManager.Companion.getInstance().setRoomMode(RoomMode.Companion.find(mRoom.getTemplateType()));

        setAnchor(master.getShortId(), master.getLiangNum(), master.getName(), master.getAvatar());

        //这里查询杯赛分数板
        if (LiveVoiceManager.Companion.getInstance().getRoomMode().isCrossFight()) {
            //查询杯赛信息
            if (mRoom.isInCrossFight()) {
                fetchCrossFightBoard();
            } else {
                // Outside an active cup fight, the state is forced to END instead of fetching the
                // board.
                LiveVoiceManager.Companion.getInstance().setCrossFightState(CrossFightState.END);
            }
            configureCrossFightRankView();
            if (linkerView != null) {
                linkerView.micShow(LiveVoiceManager.Companion.getInstance().getMicShow(), false);
            }
        }
        if (mRoom.getThrowBomb()) {
            LiveVoiceManager.Companion.getInstance().setRoomMode(RoomMode.BOMB);
            if (bombRecordView != null) {
                bombRecordView.entryRoomAfterStartGame();
            }
        }

        // Dating info seeds the indicator step and the assistance switch; a null Boolean switch
        // counts as false.
        DatingInfo datingInfo = mRoom.getDatingInfo();
        if (datingInfo != null) {
            LiveVoiceIndicatorManager.Companion.getInstance().setStepInfo(datingInfo);
            LiveVoiceIndicatorManager.Companion.getInstance().setSwitchState(Boolean.TRUE.equals(datingInfo.getAssistanceSwitch()));
            showRelationSelectDialog(datingInfo);
        }

        RoomFightInfo roomFightInfo = mRoom.getRoomFightInfo();
        if (roomFightInfo != null) {
            LiveVoiceManager.Companion.getInstance().setRoomMode(RoomMode.FIGHT);
            // Posts the current fight score so that subscribers show it at once.
            EventBus.getDefault().post(FightScoreChangeEvent.obtain(roomFightInfo));
        }

        RelaxGameRoomModel relaxGameInfo = mRoom.getRelaxGameInfo();
        if (relaxGameInfo != null && relaxGameInfo.getInGame()) {
            LiveVoiceManager.Companion.getInstance().setRoomMode(RoomMode.RELAX_GAME);
            relaxGameStart();
        }

        getShareInfo(mRoom.getUnRoomId());

        showWishTask();

        //是否展示banner
        isShowBanner = false;

        //设置房主关注状态
        mFollowed = mRoom.getFollow();
        // The follow button is hidden when already following, and the adapter gets the same state.
        liveFollowImg.setVisibility(mFollowed ? View.GONE : View.VISIBLE);

        if(mPubAdapter != null) {
            mPubAdapter.setFollow(mFollowed);
        }

        setFreeBarrageNum(liveVoiceEntryData.getChatWorldNum());
        // Stores the room barrage original price in app preferences under the room key.
        AppConfigSharedPreferences.setAppInfoInt(mHost, AppConfigSharedPreferences.BARRAGE_ORIGINAL_PRICE_ROOM, mLiveVoiceEntryData.getChatWorldOriginalPrice());
        // 设置banner
        setBanner(liveVoiceEntryData.getBannerList(), liveVoiceEntryData.getBannerCycleSecs());
        setBannerWebView(liveVoiceEntryData.getWebViewBannerList(), liveVoiceEntryData.getWebBannerUrl());

        initPlumFlowerRank();

        //判断入场特效
        judgeTip();
        getLiveResourceList();
        // 获取直播广告列表
        getLiveAdvertisement();
        // 进入直播间
        entryNewLiveRoom(toReconnect);
        // The room-entry analytics push is sent only when the live id is positive.
        if (this.getLiveId() > 0)
            MobAgent.pushIntoLiveRoom(mHost);

        if (newUserGiftDialog != null) {
            newUserGiftDialog = null;
        }

        if (sendGiftDialog != null) sendGiftDialog = null;

        if (guideRelaxGameWindow != null && guideRelaxGameWindow.isShowing()) {
            guideRelaxGameWindow.dismiss();
        }

        showLiveReturnPackageDialog();

        showBlindBoxResultDialog();

        // The sign-in result dialog waits 500 ms, so it comes after the dialogs shown above.
        ExtKt.runDelay(500, (Function0<Unit>) () -> {
            showSignInResultDialog();
            return null;
        });

        updateView();
        if (msgFragmentHalf != null) {
            msgFragmentHalf.dismiss();
        }

        // Opens the play rules automatically at most once per user per day. The stored value is my
        // uid, a space and today's value; while it equals today's string, the popup is not opened
        // again.
        if (mRoom.getGameDesc() != null && !mRoom.getGameDesc().equals("")) {
            mTvPlayWay.setVisibility(View.VISIBLE);
            String s1 = UserManager.getInstance().getMyUid() + " " + DatetimeUtil.INSTANCE.getToday();
            String s2 = AppConfigSharedPreferences.getAppInfoString(requireContext(), AppConfigSharedPreferences.TODAY_NOT_SHOW_ROOM_PLAY_TIME, "");
            if (!s1.equals(s2)) {
                // performClick goes through onViewClicked to the mTvPlayWay case, which shows the
                // popup.
                mTvPlayWay.performClick();
            }
        } else {
            mTvPlayWay.setVisibility(View.GONE);
        }
        if (mLiveVoiceRoomTemplateView != null) {
            mLiveVoiceRoomTemplateView.updateUI();
        }
        if (redPacketState != null) {
            redPacketState.requestRedPacketInfo();
        }
        if (redPacketFloatView != null) {
            redPacketFloatView.requestRedPacketInfo();
        }
        viewMorePlace.setVisibility(View.VISIBLE);
    }


    /**
     * sampleRunnable runs at once and getUsrLocalRunable after 2500 ms, and only when the handler
     * and that runnable exist.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (null != sampleHandler) {
            if (null != sampleRunnable)
                sampleHandler.post(sampleRunnable);
            if (null != getUsrLocalRunable)
                sampleHandler.postDelayed(getUsrLocalRunable, 2500);
        }


    }

    /**
     * Removes both runnables so that neither one runs while the fragment is paused.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (null != sampleHandler) {
            if (null != sampleRunnable)
                sampleHandler.removeCallbacks(sampleRunnable);
            if (null != getUsrLocalRunable)
                sampleHandler.removeCallbacks(getUsrLocalRunable);
        }
    }



    @Override
    public void onStop() {
        super.onStop();
    }


    /**
     * Dispatches every bound tap. Everything except send_more goes through the fast-click guard
     * first.
     */
    @OnClick
    public void onViewClicked(View view) {
        // send_more is handled before the fast-click guard, so rapid repeated taps all reach the
        // gift dialog.
        if (R.id.send_more == view.getId()) {
            sendGiftDialog.sendMore(false);
            return;

        }
        if (isFastClick()) return;
        switch (view.getId()) {
            case R.id.liveExpressionBtn://点击表情按钮，显示表情弹窗
                // A forbidden user only gets a toast and no expression dialog.
                if (LiveVoiceManager.Companion.getInstance().isForbidden()) {
                    FloatingApplication.getInstance().showToast(R.string.forbidden_prompt);
                    break;
                }
                new SendExpressionDialog(mHost, "ROOM", mHost.getSupportFragmentManager()).show();
                break;
            // There is no break, so the text and expression input buttons share the same chat
            // dialog.
            case R.id.live_room_chat_input_btn://点击聊天输入框->文字处理

            case R.id.live_room_chat_expression_input_btn://点击聊天输入框->表情处理
                showChatMsgDialog();
                break;
            case R.id.liveFollowImg://点击关注
                collect(true);
                break;
            case R.id.liveGiftWithGuide: {
                sendGiftWithGuide();
                break;
            }
            case R.id.live_root: {
                if (getActivity() != null) {
                    FragmentActivity mActivity = getActivity();
                    if (mActivity instanceof LiveVoiceRoomActivity) {
                        ((LiveVoiceRoomActivity) mActivity).showTopView();
                    }
                }
                break;
            }
            case R.id.live_game_guide: {
                getTrueLoveUrl();
                break;
            }
            case R.id.livePubTvLiveRoom: {
                if (getActivity() != null) {
                    // Records that the public TV entry was clicked before the text and dialog are
                    // shown.
                    AppConfigSharedPreferences.setAppInfoBoolean(getActivity(), AppConfigSharedPreferences.CLICK_PUB_TV_ROOM, true);
                }
                showPubTvText();
                showLiveMsgDialog();
                break;
            }
            case R.id.liveAudienceContainer: {
                showAudienceDialog();
                break;
            }
            case R.id.liveTvRelationRule: {
                Context context = mHost;
                context.startActivity(NoTitleWebViewActivity.newIntent(context, UrlConfig.getRoomRelationRule()));

                break;
            }
            // Leaves large-font mode by showing the activity strip and bottom tab again and hiding
            // this close button.
            case R.id.tvCloseFont: {
                flActivity.setVisibility(View.VISIBLE);
                clBottomTab.setVisibility(View.VISIBLE);
                setFontIsMax(false);
                tvCloseFont.setVisibility(View.GONE);
                break;
            }
            case R.id.mTvPlayWay: {
                PlayWayPopupWindow playWayPopupWindow = new PlayWayPopupWindow(mHost, mRoom.getGameDesc());
                // The popup is anchored 6 dp below the play-rules text, aligned to its end edge.
                PopupWindowCompat.showAsDropDown(playWayPopupWindow, mTvPlayWay, 0, DensityUtil.dp2px(6), Gravity.END);
                break;
            }
            case R.id.setting:{
                startActivity(new Intent(requireActivity(), VoiceSettingActivity.class));
                break;
            }
            case R.id.mTvPlumFlowerRank: {
                //梅花桩排行榜
                showPlumFlowerRankDiaolog();
                break;
            }
            case R.id.tv_at: {
                // Jumps only to a valid index. With 10 rows, index 9 scrolls there, while -1 or an
                // index that is no longer in range (10 or more) does not scroll, yet the @ view is
                // still hidden.
                if (mPubAdapter.getDatas().size() > skipChatPosition && skipChatPosition > -1) {
                    mPubLayoutManager.scrollToPositionWithOffset(skipChatPosition, 0);
                }
                tvAt.setVisibility(View.GONE);
                if (isBottom && pubUnreadTv.getVisibility() == View.VISIBLE) {
                    pubUnreadTv.setVisibility(View.GONE);
                }
                break;


            }
            case R.id.pubUnreadTv: {
                scrollToBottom(true);
                break;
            }
            case R.id.mRlKnock: {
                // The listener updates the count text while knocks remain and hides the whole
                // knock entry once the count reaches zero.
                if (null == mKnockDialog) {
                    mKnockDialog = new KnockDialog(mHost);
                    mKnockDialog.setOnChangeListener(new KnockDialog.onChangeListener() {
                        @Override
                        public void onChange(int knockNum) {
                            if (knockNum > 0) {
                                mTvKnock.setText(String.valueOf(knockNum));
                            } else {
                                mRlKnock.setVisibility(View.GONE);
                            }
                        }
                    });
                }
                LogUtil.logInfoTagged(TAG, "KnockDialog 点击敲门按钮");
                // The count is set and the dialog refreshed before show, so it opens with current
                // data.
                mKnockDialog.setKnockNum(mKnocknum);
                mKnockDialog.notifyDate();
                mKnockDialog.show();
                break;
            }
        }
    }
}
