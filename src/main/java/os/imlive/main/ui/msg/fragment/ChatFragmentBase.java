/*
 * Runs a one-to-one chat screen as a dialog fragment whose layout a subclass supplies: it reads
 * the peer from the arguments, lists stored messages, then older server history, and sends text,
 * image, voice, expression, poke, share and gift records. An outgoing message normally goes
 * through one gate: a bound-phone check, a paid pre-check that fills msgChatId, an optional charge
 * prompt, then sendMsg. Each sender builds a local YoYoChatMsg, appends it to the shared list and
 * passes the payload to realSendMsg, whose trace id maps to that message in the application-wide
 * map. Local pages load through getDataTask and onChatInfoChanged, which chains into
 * fetchChatHistory and onChatHistoryChanged. A weak-reference Handler delays panels until the
 * keyboard has gone, and onDestroyView undoes listeners, subscriptions and the global chat flags.
 */
package os.imlive.main.ui.msg.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.lorbevia.im.api.events.BaseOpEvent;
import com.lorbevia.im.util.EventBusUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import okhttp3.HttpUrl;

import org.apache.commons.lang3.RandomStringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import os.imlive.framework.utils.GlideLoader;
import os.imlive.framework.utils.LogUtil;
import os.imlive.framework.utils.ToastUtils;
import os.imlive.framework.view.shape.widget.HLinearLayout;
import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.db.message.RemoteMessageDao;
import os.imlive.main.data.http.param.ExpressionNew;
import os.imlive.main.data.http.param.FileUploadType;
import os.imlive.main.data.http.param.Type;
import os.imlive.main.data.im.NotifierLocal;
import os.imlive.main.data.im.payload.PayloadType;
import os.imlive.main.data.im.payload.chat.ChatAudio;
import os.imlive.main.data.im.payload.chat.ChatExpression;
import os.imlive.main.data.im.payload.chat.ChatSayHelloText;
import os.imlive.main.data.im.payload.chat.ChatSendBody;
import os.imlive.main.data.im.payload.chat.ChatShareInfo;
import os.imlive.main.data.im.payload.chat.ChatUserKnock;
import os.imlive.main.data.im.payload.live.LiveBlindBoxResult;
import os.imlive.main.data.model.AddFriendBean;
import os.imlive.main.data.model.Anchor;
import os.imlive.main.data.model.ChatUser;
import os.imlive.main.data.model.Gift;
import os.imlive.main.data.model.Live;
import os.imlive.main.data.model.LiveHotData;
import os.imlive.main.data.model.MessageEvent;
import os.imlive.main.data.model.Room;
import os.imlive.main.data.model.SendType;
import os.imlive.main.data.model.UserBase;
import os.imlive.main.data.model.UserChatCheckInfo;
import os.imlive.main.data.model.UserChatInfo;
import os.imlive.main.data.model.UserInChatPayInfo;
import os.imlive.main.data.model.UserInfo;
import os.imlive.main.data.model.UserOnline;
import os.imlive.main.data.model.YoYoChatMsg;
import os.imlive.main.data.model.event.ChatMessageEvent;
import os.imlive.main.data.model.manager.MsgStateLiveData;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.data.repository.AppConfigSharedPreferences;
import os.imlive.main.data.repository.KV;
import os.imlive.main.data.repository.UserInfoSharedPreferences;
import os.imlive.main.kt.ExtKt;
import os.imlive.main.kt.ImageExtKt;
import os.imlive.main.kt.PermissionExtKt;
import os.imlive.main.loader.ImageLoader;
import os.imlive.main.ui.PageRouter;
import os.imlive.main.ui.live.EnterInfo;
import os.imlive.main.ui.live.EnterInfoCollectKt;
import os.imlive.main.ui.live.EnterLiveUtils;
import os.imlive.main.ui.live.EnterOriginType;
import os.imlive.main.ui.live.activity.LivePlayActivity;
import os.imlive.main.ui.live.activity.LiveVoiceRoomActivity;
import os.imlive.main.ui.live.adapter.ExpressionItemAdapter;
import os.imlive.main.ui.live.dialog.SendExpressionView;
import os.imlive.main.ui.live.dialog.SendGiftDialog;
import os.imlive.main.ui.live.dialog.UserOpenBlindBoxDialog;
import os.imlive.main.ui.live.manager.LiveVoiceLinkerManager;
import os.imlive.main.ui.live.manager.LiveVoiceManager;
import os.imlive.main.ui.live.manager.VoiceController;
import os.imlive.main.ui.live.widget.voice.AuthDialogKt;
import os.imlive.main.ui.me.info.activity.UserInfoActivity;
import os.imlive.main.ui.me.info.activity.VipActivity;
import os.imlive.main.ui.msg.adapter.ChatPersonalAdapter;
import os.imlive.main.ui.msg.view.ChatExpressionView;
import os.imlive.main.ui.msg.view.VoiceNewRecordDialog;
import os.imlive.main.ui.msg.view.VoiceRecordButton;
import os.imlive.main.ui.msg.viewInterface.ButtonTouchCallback;
import os.imlive.main.ui.msg.widget.ChatCardInfoView;
import os.imlive.main.ui.msg.widget.ChatListView;
import os.imlive.main.ui.widget.LoadingDialog;
import os.imlive.main.ui.widget.NobleColorTextView;
import os.imlive.main.ui.widget.dialog.CommDialog;
import os.imlive.main.ui.widget.dialog.CommListDialog;
import os.imlive.main.util.AudioPlayer;
import os.imlive.main.util.ChatMessageSort;
import os.imlive.main.util.CommonUtils;
import os.imlive.main.util.DensityUtil;
import os.imlive.main.util.FaceUtil;
import os.imlive.main.util.MobAgent;
import os.imlive.main.util.PermissionUtils;
import os.imlive.main.util.PhotoSelector;
import os.imlive.main.util.SoftInputUtil;
import os.imlive.main.vm.AnchorViewModel;
import os.imlive.main.vm.BelovedVoiceVM;
import os.imlive.main.ui.voice1v1.widget.BelovedChatEntryView;
import os.imlive.main.vm.ChatViewModel;
import os.imlive.main.vm.ExpressionViewModel;
import os.imlive.main.vm.FileUploadViewModel;
import os.imlive.main.vm.LiveViewModel;
import os.imlive.main.vm.RelationViewModel;
import os.imlive.main.vm.UserViewModel;

/**
 * Subclasses only supply the layout through getLayoutID. All list state, send gating and view
 * wiring live here, so any subclass layout must contain every view id bound below or ButterKnife
 * binding fails.
 */
public abstract class ChatFragmentBase extends AppCompatDialogFragment {
    private static final String TAG = "ChatFragmentBase";
    /**
     * Root view inflated in onCreateView and handed to ButterKnife. It stays set after
     * onDestroyView unbinds the fields.
     */
    public View view;
    @BindView(R.id.messageEt)
    EditText messageEt;
    @BindView(R.id.chattingLv)
    ChatListView chattingLv;
    @BindView(R.id.userHeadIv)
    AppCompatImageView userHeadIv;

    @BindView(R.id.chatTvUsername)
    NobleColorTextView chatTvUsername;

    @BindView(R.id.effectIv)
    AppCompatImageView effectIv;

    @BindView(R.id.tvOnLine)
    AppCompatTextView tvOnLine;

    @BindView(R.id.chatIvMore)
    AppCompatImageView chatIvMore;
    @BindView(R.id.btnSendMsg)
    AppCompatImageView btnSendMsg;
    @BindView(R.id.faceBtn)
    AppCompatImageView faceBtn;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * The peer this chat is with, read from the "chatUser" argument. Without it onCreate stops
     * before any setup and initView closes the screen. Its follow, fan, friend, name and avatar
     * fields are later overwritten from server replies.
     */
    public ChatUser chatUser;
    private ChatPersonalAdapter chatPersonalAdapter;
    /**
     * The single list behind the adapter. Local pages are inserted at index 0, sent and received
     * messages are appended, and server history is appended and then sorted. After the first local
     * load index 0 holds the anti-fraud placeholder, which getYoYoChatMsgListRealSize leaves out
     * when selectType is 1.
     */
    private final List<YoYoChatMsg> yoyoChatMsgList = new ArrayList<>();
    /**
     * Page size for server history. A reply shorter than 30 is taken as the end of history, so
     * onChatHistoryChanged adds the card header.
     */
    private static final int FETCH_NUM = 30;
    private PhotoSelector mPhotoSelector;
    private boolean fromLive;
    private ChatViewModel mChatViewModel;
    private UserViewModel mUserViewModel;
    private ExpressionViewModel mExpressionViewModel;
    /**
     * Throttle for expression sending. The EXPRESSION branch of sendMsg clears it and restores it
     * after the expression's dynamic time in milliseconds; ExpressionItemAdapterListenerImpl
     * checks it before sending.
     */
    private boolean canClick = true;
    /**
     * True when the last local page had at least limit (20) items. Pull-to-refresh then loads
     * another local page instead of server history.
     */
    private boolean hasMore;
    /**
     * Null until fetchUserInChat succeeds. While it is null, the send actions only refetch it with
     * a loading dialog, and the user has to tap again.
     */
    private UserChatInfo userChatInfo;
    /**
     * Chat id for paid sending. preCheck, uploadPhoto and OneButtonClick reset it to empty before
     * their request and fill it from the reply; realSendMsg passes whatever value it holds.
     */
    String msgChatId;
    private boolean sendPoke = false;
    private boolean fromUser;
    private ChatShareInfo chatShareInfo;
    /**
     * Length in seconds of the latest recording. onFinish sets it after sendAudioMsg has started
     * the upload, and the upload observer reads it when the reply arrives.
     */
    private int mTime = 0;
    @BindView(R.id.iv_expression)
    SendExpressionView mExpressionView;
    @BindView(R.id.tv_vedio)
    VoiceRecordButton mTvVoice;
    @BindView(R.id.btn_bottom_tools)
    AppCompatImageView btnBottomTools;
    @BindView(R.id.cl_bottom_tools)
    ConstraintLayout clBottomTools;
    @BindView(R.id.chat_ev_anti_fraud)
    AppCompatTextView actvAntiFraud;
    /**
     * Subscription targets from the last fetchUserInfo reply. goRoom enters whichever of the two
     * is non-null.
     */
    private Live subScribeLiveInfo = null;
    private Room subScribeRoomInfo = null;
    /**
     * 0 for the first local load and 1 for later pages. It decides whether onChatInfoChanged adds
     * the placeholder or removes duplicates and sorts, and whether the real size leaves index 0
     * out.
     */
    private int selectType = 0;
    private Unbinder mUnbinder;
    private FileUploadViewModel mFileUploadViewModel;
    private ChatAudio mChatAudio;
    /**
     * Threshold for hasMore on local pages. It is separate from FETCH_NUM, which applies to server
     * history.
     */
    private final int limit = 20;
    private ExpressionNew mExpressionNew;
    private RelationViewModel relationViewModel;
    /**
     * Uid from the last fetched user info, passed as the target when a voice clip is audited.
     */
    private long mTid = 0;
    @BindView(R.id.fl_follow_into)
    HLinearLayout llFollowInto;
    @BindView(R.id.sdv_follow_into)
    SimpleDraweeView sdvFollowInto;
    @BindView(R.id.iv_audio_record)
    ImageView mImvVoice;
    @BindView(R.id.cl_bottom_input)
    LinearLayout llBottomInput;
    @BindView(R.id.ib_chat_into)
    BelovedChatEntryView belovedChatEntryView;
    private LoadingDialog mDialog;
    private AnchorViewModel mAnchorViewModel;
    private LiveViewModel mLiveViewModel;
    private Disposable onlineDisposable = null;
    /**
     * Set when a quick-reply expression or text from chatExpressionView is sent.
     * dealAfterSendSuccess clears the expression flag before the text flag, one per reply.
     */
    private boolean sendQuitExpression = false;
    private boolean sendQuitText = false;

    protected boolean fromMessage = true;
    protected boolean isHalf = false;
    protected boolean isFollow = false;
    @BindView(R.id.chat_expression_view)
    ChatExpressionView chatExpressionView;
    private CommListDialog moreListDialog = null;
    /**
     * Cursor for the server history request: 0 on the first fetch, then the msgId at index 1 of
     * the list.
     */
    private long lastMsgId = 0;
    /**
     * Becomes true after the first history request. After that, a cursor of 0 means nothing more
     * is requested.
     */
    private boolean historyFetched = false;

    /**
     * The card header needs both showCardView (history is exhausted) and cardViewResp (the card
     * loaded). Whichever of addCardViewHeader or the card load listener finishes second adds the
     * header.
     */
    private boolean showCardView = false;
    private boolean cardViewResp = false;
    /**
     * msgId of the last item of the previous history page. onChatHistoryChanged uses it to keep
     * the scroll near where the user was.
     */
    private long oldLastMsgId = 0;

    private ChatCardInfoView cardInfoView;
    private VoiceNewRecordDialog mVoiceRecordDialog;


    /**
     * Layout resource inflated by onCreateView. It must contain every view bound in this class.
     */
    public abstract int getLayoutID();

    /**
     * Reads the arguments and sets up the handler, face helper, event bus, global chat flags,
     * photo selector and view models. An argument bundle without a chatUser returns at once, so
     * none of this setup happens.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            fromLive = bundle.getBoolean("fromLive");
            chatUser = bundle.getParcelable("chatUser");
            fromUser = bundle.getBoolean("fromUser", false);
            sendPoke = bundle.getBoolean("sendPoke", false);
            chatShareInfo = bundle.getParcelable("shareInfo");
        }
        if (chatUser == null) {
            return;
        }

        commHandler = new MyHandler(this);
        faceUtil = new FaceUtil(requireContext());
        EventBus.getDefault().register(this);
        // Global flags mark this peer's chat as open. onDestroyView resets them to false and 0.
        FloatingApplication.getInstance().isChat = true;
        FloatingApplication.getInstance().chatUid = chatUser.getId();
        mPhotoSelector = new PhotoSelector(this);
        // Selected or captured photos are passed to uploadPhoto, which fetches the paid chat id
        // and then uploads.
        mPhotoSelector.setListener(this::uploadPhoto);

        mFileUploadViewModel = new ViewModelProvider(this).get(FileUploadViewModel.class);
        relationViewModel = new ViewModelProvider(this).get(RelationViewModel.class);
        mChatViewModel = new ViewModelProvider(this).get(ChatViewModel.class);
        mLiveViewModel = new ViewModelProvider(this).get(LiveViewModel.class);
        mAnchorViewModel = new ViewModelProvider(this).get(AnchorViewModel.class);

        // Two fixed peer ids mark a system notice conversation. That hides the more button and the
        // input bar in initView and blocks the profile taps.
        isSystemNotice = chatUser.getId() == 2001 || chatUser.getId() == 90039789;
    }

    /**
     * 根据输入内容切换发送按钮与工具按钮
     */
    private TextWatcher messageTextWatcher;

    /**
     * Dispatches taps on the bound views. The send actions first need userChatInfo and otherwise
     * only refetch it. The face, tools and gift actions hide the soft keyboard and post handler
     * messages 1, 2 or 30 after 100 or 300 ms, so the panel appears after the keyboard has gone.
     */
    @OnClick({R.id.iv_back, R.id.chatTvUsername, R.id.photoSelectIv, R.id.btnSendMsg, R.id.cameraIv, R.id.chatIvMore, R.id.userHeadIv, R.id.followIv, R.id.fl_follow_into,
            R.id.effectIv, R.id.iv_audio_record, R.id.faceBtn, R.id.btn_bottom_tools, R.id.im_gift})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.chatTvUsername:
                if (isSystemNotice) {
                    return;
                }
                // Inside a live room this chat is a dialog over the room, so it opens the profile
                // and dismisses itself. Elsewhere toUserInfo may finish the activity instead of
                // stacking another profile.
                if (fromLive) {
                    Intent intent = new Intent(requireContext(), UserInfoActivity.class);
                    intent.putExtra("fromMessage", fromMessage);
                    intent.putExtra("uid", chatUser.getId());
                    requireContext().startActivity(intent);
                    dismissAllowingStateLoss();
                } else {
                    toUserInfo();
                }
                break;
            // Back dismisses the dialog when shown over a live room, and otherwise finishes the
            // host activity.
            case R.id.iv_back:
                if (fromLive) {
                    dismissAllowingStateLoss();
                } else {
                    requireActivity().finish();
                }
                break;
            case R.id.chatIvMore:
                showMoreDialog();
                break;
            case R.id.followIv:
                follow();
                break;
            // Refetches user info with isFollow true. The reply then calls goRoom, which enters
            // the peer's subscribed live or voice room.
            case R.id.effectIv:
            case R.id.fl_follow_into:
                fetchUserInfo(true);
                break;
            case R.id.photoSelectIv:
                if (userChatInfo == null) {
                    getUserInfoInChat(true);
                    return;
                }
                showBindPhoneDialog(SendType.GALLERY);
                break;
            case R.id.cameraIv:
                if (userChatInfo == null) {
                    getUserInfoInChat(true);
                    return;
                }
                showBindPhoneDialog(SendType.TAKE);
                break;
            case R.id.btnSendMsg:
                // Whitespace-only input is ignored before any tracking or network call.
                if (TextUtils.isEmpty(messageEt.getText().toString().trim())) {
                    return;
                }
                MobAgent.pushClickRoomMessageSend(requireContext());
                if (userChatInfo == null) {
                    getUserInfoInChat(true);
                    return;
                }
                showBindPhoneDialog(SendType.TEXT);
                break;
            case R.id.userHeadIv:
                if (isSystemNotice) {
                    return;
                }
                Intent intent = new Intent(requireContext(), UserInfoActivity.class);
                intent.putExtra("uid", chatUser.getId());
                startActivity(intent);
                break;
            // A selected voice toggle means voice mode is on, so a tap goes back to text input.
            // Otherwise RECORD_AUDIO is requested; on grant the keyboard, emoji panel and tools
            // panel close and the record button replaces the text field.
            case R.id.iv_audio_record:
                if (mImvVoice.isSelected()) {
                    showKeyboard();
                    SoftInputUtil.show(requireContext(), messageEt);
                } else {
                    PermissionExtKt.requestPermission((AppCompatActivity) requireActivity(),
                            new String[]{Manifest.permission.RECORD_AUDIO}, new Function1<Boolean, Unit>() {
                                @Override
                                public Unit invoke(Boolean aBoolean) {
                                    if (aBoolean) {
                                        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                                        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);

                                        hideEmojiView();
                                        changeBottomToolsStatus(false);

                                        mImvVoice.setSelected(true);
                                        messageEt.setVisibility(View.GONE);
                                        mTvVoice.setVisibility(View.VISIBLE);
                                    }
                                    return null;
                                }
                            });
                }

                break;

            // Toggles the expression panel. Opening hides the keyboard and posts message 1 so the
            // panel is shown 100 ms later; closing hides it at once. showKeyboard first puts the
            // bar back into text mode.
            case R.id.faceBtn:
                showKeyboard();
                changeBottomToolsStatus(false);
                if (null != mExpressionView) {
                    if (mExpressionView.getVisibility() == View.GONE) {
                        faceBtn.setSelected(true);
                        SoftInputUtil.hide(requireContext(), messageEt);
                        commHandler.sendEmptyMessageDelayed(1, 100);
                    } else {
                        faceBtn.setSelected(false);
                        mExpressionView.setVisibility(View.GONE);
                    }
                }
                break;
            // Closes the tools panel when it is open. Otherwise it leaves voice and emoji mode,
            // hides the keyboard and posts message 2 so changeBottomToolsStatus(true) runs 100 ms
            // later.
            case R.id.btn_bottom_tools:
                if (clBottomTools.getVisibility() == View.VISIBLE) {
                    changeBottomToolsStatus(false);
                } else {
                    showKeyboard();
                    hideEmojiView();
                    SoftInputUtil.hide(requireContext(), messageEt);
                    commHandler.sendEmptyMessageDelayed(2, 100);
                }
                break;
            // Hides the keyboard and posts message 30 so the gift dialog opens after 300 ms.
            case R.id.im_gift:
                if (userChatInfo == null) {
                    getUserInfoInChat(true);
                    return;
                }
                SoftInputUtil.hide(requireContext(), messageEt);
                commHandler.sendEmptyMessageDelayed(30, 300);
                break;
        }
    }

    /**
     * Registers the LiveData observers once per view. The guard flag is reset in onDestroyView,
     * so a view created again registers them again.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle saveInstanceState) {
        super.onViewCreated(view, saveInstanceState);
        if (!observersRegistered) {
            registerObservers();
        }
        // Starts send gating for a share as soon as the view is created. sendShare clears
        // chatShareInfo afterwards, so the share is sent once.
        if (chatShareInfo != null) { // 如果是分享消息
            showBindPhoneDialog(SendType.SHARE);
        }
    }


    /**
     * Observers tie to the view lifecycle owner, so they stop when the view is destroyed. An image
     * upload result goes to sendImgMsg. A chat upload with type 0 becomes a ChatAudio with mTime
     * seconds, the local recording is deleted, and the clip is audited before it enters send
     * gating as AUDIO. Upload failures show the server message or a default text.
     */
    private void registerObservers() {

        mFileUploadViewModel.getUploadState().observe(getViewLifecycleOwner(), response -> {
            cancelDialog();
            if (response.succeed()) {
                sendImgMsg(response.getData());
            } else {
                ExtKt.toast(TextUtils.isEmpty(response.getMsg()) ? getString(R.string.net_error_upload_file) : response.getMsg());
            }
        });
        mFileUploadViewModel.getUploadChatData().observe(getViewLifecycleOwner(), response -> {
            cancelDialog();
            if (response.succeed()) {
                // Only type 0 upload replies are handled, as voice clips; other types are ignored.
                if (response.getData().getType() == 0) {
                    mChatAudio = new ChatAudio();
                    mChatAudio.setAudioUrl(response.getData().getUrl());
                    mChatAudio.setSeconds(mTime);
                    mChatAudio.setTextInList("[语音]");
                    AudioPlayer.Companion.getInstance().deleteFile();
                    mFileUploadViewModel.auditResource(mChatAudio.getAudioUrl(), mTid, Type.AUDIO.name()).observe(getViewLifecycleOwner(), audit -> {
                        if (audit.succeed()) {
                            showBindPhoneDialog(SendType.AUDIO);
                        } else {
                            FloatingApplication.getInstance().showToast(audit.getMsg());
                        }
                    });
                }
            } else {
                ExtKt.toast(TextUtils.isEmpty(response.getMsg()) ? getString(R.string.net_error_upload_file) : response.getMsg());
            }
        });

        if (mChatViewModel.getChatInfos() != null) {
            mChatViewModel.getChatInfos().observe(getViewLifecycleOwner(), this::onChatInfoChanged);
        }
        // Send-state updates arrive here and changeNotificationState matches them to list entries
        // by localMsgId.
        MsgStateLiveData.getInstance().observe(getViewLifecycleOwner(), this::changeNotificationState);

        if (mChatViewModel.getChatHistoryListLiveData() != null) {
            mChatViewModel.getChatHistoryListLiveData().observe(getViewLifecycleOwner(), this::onChatHistoryChanged);
        }
        observersRegistered = true;
    }


    /**
     * Builds the screen for chatUser, or closes it when chatUser is missing. It creates the
     * adapter and listeners, requests the card, the peer chat info and user info, starts the first
     * local load, wires expressions, voice recording and online polling, and sets up refresh.
     */
    private void initView() {
        if (chatUser == null) {
            if (fromLive)
                this.dismissAllowingStateLoss();
            else
                requireActivity().finish();
            return;
        }
        if (isSystemNotice) {
            chatIvMore.setVisibility(View.GONE);
            llBottomInput.setVisibility(View.GONE);
        }

        isFollow = chatUser.isFollow();
        ImageLoader.loadCircle(FloatingApplication.getInstance(), chatUser.getAvatar(), userHeadIv, R.drawable.default_avatar);
        MobAgent.pushClickRoomMessage(requireContext());
        chatTvUsername.setText(chatUser.getName());

        // The adapter shares yoyoChatMsgList, so every change to the list here must be followed by
        // notifyDataSetChanged.
        chatPersonalAdapter = new ChatPersonalAdapter(requireContext(), yoyoChatMsgList,
                chatUser.getAvatar(), chatUser.getHeadwearUrl(), new ChatPersonalAdapter.ChatOperationListener() {
            // Marks the failed message pending in the list and the store, then sends the same
            // content again under a new trace id mapped to the existing message object. Voice
            // resends use the message's own length. Payload types other than image, text
            // and voice only have their state reset.
            @Override
            public void resendMessage(int position, YoYoChatMsg yoYoChatMsg) {
                yoyoChatMsgList.get(position).setState(0);
                chatPersonalAdapter.notifyDataSetChanged();
                mChatViewModel.updateMsgStateLocalList(yoYoChatMsg, 0);

                if (yoYoChatMsg.getPayLoadType().equals(PayloadType.USER_IMG.name())) {
                    String traceId = sendImgMsgIm(yoYoChatMsg.getImage());
                    yoYoChatMsg.setState(0);
                    FloatingApplication.getInstance().getMsgTraceIdMap().put(traceId, yoYoChatMsg);
                } else if (yoYoChatMsg.getPayLoadType().equals(PayloadType.USER_TEXT.name())) {
                    String traceId = sendTextMsg(yoYoChatMsg.getContent());
                    FloatingApplication.getInstance().getMsgTraceIdMap().put(traceId, yoYoChatMsg);
                } else if (yoYoChatMsg.getPayLoadType().equals(PayloadType.USER_AUDIO.name())) {
                    ChatAudio chatAudio = new ChatAudio();
                    chatAudio.setAudioUrl(yoYoChatMsg.getAudioUrl());
                    chatAudio.setSeconds(yoYoChatMsg.getSeconds());
                    chatAudio.setTextInList("[语音]");
                    String traceId = sendAudioIMMsg(chatAudio);
                    FloatingApplication.getInstance().getMsgTraceIdMap().put(traceId, yoYoChatMsg);
                }
            }

            @Override
            public void onItemLongClick(int position, YoYoChatMsg yoYoChatMsg) {

            }

            @Override
            public void goToUserInfo(long uid) {
                if (isSystemNotice) {
                    return;
                }
                Intent intent = new Intent(requireContext(), UserInfoActivity.class);
                intent.putExtra("uid", uid == 0 ? chatUser.getId() : uid);
                startActivity(intent);
            }

            // Uses the URL-decoded text when decoding gives a non-empty result, and turns the
            // custom scheme prefix into http so it parses as a URL. "assist" and any value other
            // than "blindboxlink" are routed by PageRouter. "blindboxlink" outside a live room is
            // also routed; inside a live room its joinId and liveUuid values open the blind box in
            // place.
            @Override
            public void initUrl(String html) {
                String contentNew = TextUtils.isEmpty(getUrl(requireContext(), html)) ? html : getUrl(requireContext(), html);
                String content = contentNew.replaceAll("popolive","http");
                HttpUrl urlTag = HttpUrl.parse(content);
                if (urlTag == null || TextUtils.isEmpty(urlTag.host())) {
                    return;
                }
                String fun = urlTag.host();
                if ("assist".equals(fun)) {
                    MobAgent.pushClickMessageBlindBoxJoin(getActivity());
                    PageRouter.jump(getActivity(), content);
                    return;
                } else if (!"blindboxlink".equals(fun)) {
                    MobAgent.pushMessageCheck(getActivity());
                    PageRouter.jump(getActivity(), content);
                    return;
                }
                MobAgent.pushClickMessageBlindBoxOpen(getActivity());
                if (!fromLive) {
                    // 非直播间
                    PageRouter.jump(getActivity(), content);
                    return;
                }

                String joinId = urlTag.queryParameter("joinId");
                String uuid = urlTag.queryParameter("liveUuid");
                if (TextUtils.isEmpty(uuid) || TextUtils.isEmpty(joinId)) {
                    return;
                }
                openBlindBox(Long.parseLong(joinId), Long.parseLong(uuid));
            }

            // Ignores rapid repeat taps. A link whose function is not "wish", or that has no
            // dynamictid, jumps to its url value. A wish link picks one of the first three hot
            // anchors at random. Inside a live room it jumps only when the anchor state check
            // passes and the host is LivePlayActivity; elsewhere it asks for a red envelope room
            // with the anchor uid appended as tid.
            @Override
            public void goLive(String html) {
                if (CommonUtils.isMultipleClicks()) {
                    return;
                }
                String content = html.replaceAll("popolive","http");
                HttpUrl urlTag = HttpUrl.parse(content);
                if (urlTag == null || TextUtils.isEmpty(urlTag.host())) {
                    return;
                }
                String function = urlTag.queryParameter("function");
                String dynamicTid = urlTag.queryParameter("dynamictid");
                String url = urlTag.queryParameter("url");
                if (!"wish".equals(function) || dynamicTid == null) {
                    // 其余消息的跳转
                    MobAgent.pushMessageCheck(getActivity());
                    PageRouter.jump(getActivity(), url);
                    return;
                }
                mAnchorViewModel.fetchHotAnchorsV3(0, 3).observe(getViewLifecycleOwner(), liveHotDataResponse -> {
                    LiveHotData liveHotData = liveHotDataResponse.getData();
                    if (liveHotData == null) {
                        return;
                    }
                    List<Anchor> anchorList = liveHotData.getAnchors();
                    // The random index is 0 to 2, so fewer than three anchors would be out of
                    // range; the request is dropped instead.
                    if (anchorList == null || anchorList.size() < 3) {
                        return;
                    }
                    Random random = new Random();
                    int index = random.nextInt(3);
                    Anchor anchor = anchorList.get(index);
                    if (fromLive) {
                        if (EnterLiveUtils.anchorState(anchor.getUserBase().getUid()) && requireActivity() instanceof LivePlayActivity) {
                            dismissAllowingStateLoss();
                            PageRouter.jump(requireActivity(), url);
                        }
                    } else {
                        getRedEnvelopeLiveRoom(anchor.getUserBase().getUid(), url + "&tid=" + anchor.getUserBase().getUid());
                    }
                });
            }

            // Each supported room type records this chat as the entry origin before entering.
            // Unknown types only show a toast.
            @Override
            public void goRoom(String type, long uid) {
                if (CommonUtils.isMultipleClicks()) {
                    return;
                }
                switch (type) {
                    case "LIVE":
                        EnterInfoCollectKt.setCurrOriginInfo(new EnterInfo(EnterOriginType.CHAT, chatUser.getId(), ""));
                        EnterLiveUtils.enterLivePlay(requireContext(), getViewLifecycleOwner(), uid);
                        break;
                    case "ROOM":
                        //语音房
                        EnterInfoCollectKt.setCurrOriginInfo(new EnterInfo(EnterOriginType.CHAT, chatUser.getId(), ""));
                        LiveVoiceRoomActivity.start(requireContext(), uid);
                        break;
                    case "UNION":
                        //多人连麦房
                        EnterInfoCollectKt.setCurrOriginInfo(new EnterInfo(EnterOriginType.CHAT, chatUser.getId(), ""));
                        EnterLiveUtils.enterLiveUnion(requireContext(), uid);
                        break;
                    default:
                        Toast.makeText(requireContext(), "暂未支持进入该类型房间", Toast.LENGTH_SHORT).show();
                        break;
                }
            }

            // Ignores rapid repeat taps, then previews the moment video for the given id, with the
            // peer uid as owner.
            @Override
            public void goDynamic(long levelId) {
                if (CommonUtils.isMultipleClicks()) {
                    return;
                }
                ImageExtKt.previewMomentVideo(requireActivity(), levelId,false, chatUser.getId());
            }
        });

        chattingLv.setAdapter(chatPersonalAdapter);
        btnSendMsg.setEnabled(true);
        // Non-empty trimmed text shows the send button in place of the tools button, and empty
        // text shows the tools button again. Any edit collapses the tools panel, including the
        // clearing done after a send.
        messageTextWatcher = new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                if (null != btnSendMsg && null != messageEt) {
                    if (messageEt.getText().toString().trim().length() != 0) {
                        btnSendMsg.setVisibility(View.VISIBLE);
                        btnBottomTools.setVisibility(View.GONE);
                    } else {
                        btnSendMsg.setVisibility(View.GONE);
                        btnBottomTools.setVisibility(View.VISIBLE);
                    }
                    changeBottomToolsStatus(false);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }
        };
        messageEt.addTextChangedListener(messageTextWatcher);
        // Touching the message list closes the keyboard and all panels. Returning false keeps the
        // list's own scrolling and clicks working.
        chattingLv.setOnTouchListener((v, event) -> {
            changeBottomToolsStatus(false);
            SoftInputUtil.hide(requireContext(), messageEt);
            if (null != mExpressionView) {
                mExpressionView.setVisibility(View.GONE);
            }
            faceBtn.setSelected(false);
            return false;
        });
        // On ACTION_DOWN the panels close so the keyboard can take their place. Returning false
        // keeps the normal caret and keyboard handling.
        messageEt.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                changeBottomToolsStatus(false);
                if (null != mExpressionView) {
                    mExpressionView.setVisibility(View.GONE);
                }
                faceBtn.setSelected(false);

            }
            return false;
        });
        chattingLv.setRefreshable(false);

        // The card header exists only in full-screen mode. A failed card load removes the header.
        // A successful one adds it only if addCardViewHeader already asked for it, and a header
        // count of at most one stops a second copy.
        if (!this.isHalf) {
            cardInfoView = new ChatCardInfoView(requireContext());
            cardInfoView.setOnLoadResultListener((success, v) -> {
                if (chattingLv != null) {
                    cardViewResp = success;
                    if (!success) {
                        chattingLv.removeHeaderView(v);
                        return;
                    }
                    if (showCardView && chattingLv.getHeaderViewsCount() <= 1) {
                        chattingLv.addHeaderView(v);
                    }
                }
            });
            cardInfoView.req(chatUser.getId());

        }

        // Passing sendPoke makes a successful reply send a poke at once through sendMsg(POKE),
        // skipping the bound-phone and pre-check gate.
        getUserInfoInChat(false, this.sendPoke);
        getDataTask(0);

        // The user view model must exist before fetchUserInfo, and also before the effect icon or
        // follow bubble can be tapped.
        mUserViewModel = new ViewModelProvider(this).get(UserViewModel.class);
        fetchUserInfo(false);


        mExpressionViewModel = new ViewModelProvider(this).get(ExpressionViewModel.class);
        mExpressionView.initList(mExpressionViewModel, getViewLifecycleOwner(), getChildFragmentManager());
        mExpressionView.setListener(new ExpressionItemAdapterListenerImpl(this));


        //语音录制按钮
        mVoiceRecordDialog = new VoiceNewRecordDialog(getContext());
        mTvVoice.setButtonTouchCallback(new ButtonTouchCallback() {
            // Called before recording starts. It stops any clip being played and clears the
            // adapter's play position, then returns what muteAllRoom returns when asked to mute
            // room audio.
            @Override
            public boolean isIntercept() {
                MobAgent.pushVoiceMessageSend(requireContext());
                if (AudioPlayer.Companion.getInstance().isPlaying()) {
                    AudioPlayer.Companion.getInstance().stopPlay();
                    chatPersonalAdapter.setNowPlayPositionNull();
                    chatPersonalAdapter.notifyDataSetChanged();
                }

                return VoiceController.INSTANCE.muteAllRoom(requireContext(), true);
            }

            // Shows the record dialog and starts recording. If the recorder reports that it
            // completed successfully, the finish callback runs with 60 seconds, so a recording
            // that stops by itself is sent as 60 seconds long.
            @Override
            public void onStart() {
                mVoiceRecordDialog.show();
                mVoiceRecordDialog.setRecord();
                AudioPlayer.Companion.getInstance().startRecord(new AudioPlayer.Callback() {
                    @Override
                    public void onCompletion(boolean success) {
                        if (success && mTvVoice != null && mTvVoice.getCallback() != null) {
                            mTvVoice.getCallback().onFinish(60);
                        }
                    }
                });
            }

            @Override
            public void onTouchIntervalTimeSmall() {
                mVoiceRecordDialog.dismiss();
                ExtKt.toast("间隔时间太短了");
            }

            // The upload starts before mTime is updated; the upload observer reads mTime only when
            // the reply arrives.
            @Override
            public void onFinish(int seconds) {
                AudioPlayer.Companion.getInstance().setCallbackNULL();
                sendAudioMsg();
                mTime = seconds;
            }

            @Override
            public void onTerminate() {
            }

            @Override
            public void onTouchCancelArea() {
                mVoiceRecordDialog.setCancel();
            }

            // Cancelling stops recording, deletes the file and unmutes room audio, so nothing is
            // uploaded.
            @Override
            public void onCancel() {
                mVoiceRecordDialog.dismiss();
                AudioPlayer.Companion.getInstance().stopRecord();
                AudioPlayer.Companion.getInstance().deleteFile();
                VoiceController.INSTANCE.muteAllRoom(requireContext(), false);
            }

            @Override
            public void onRestoreNormalTouchArea() {
                mVoiceRecordDialog.setRecord();
            }
        });

        // Starts polling the peer's online state. onDestroyView disposes the poll.
        verifyOnlineDisposable();
        if (!isSystemNotice) {
            chatExpressionView.setTid(chatUser.getId(), this, relationViewModel);
            // Quick-reply text is placed in the input and sent by clicking the send button, so it
            // goes through the same gate as typed text. Expressions go through sendExpression.
            chatExpressionView.setListener((text, newExpression) -> {
                if (text != null && !text.isEmpty()) {
                    sendQuitText = true;
                    messageEt.setText(text);
                    btnSendMsg.performClick();
                } else if (newExpression != null) {
                    sendQuitExpression = true;
                    sendExpression(newExpression);
                }

            });
        }

        // The 1v1 call entry asks whether it may show for this peer and then calls this peer.
        belovedChatEntryView.refreshData(chatUser.getId(), 2);
        // While hasMore is true, a pull loads the next local page and ends the refresh at once.
        // Otherwise it requests server history, and onChatHistoryChanged ends the refresh when the
        // reply arrives.
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            LogUtil.logVerboseTagged("history/fetch", "hasMore=" + hasMore);
            if (hasMore) {
                getDataTask(1);
                smartRefreshLayout.finishRefresh();
            } else {
                fetchChatHistory();
            }
        });
        chatExpressionView.requestData(relationViewModel, this);
    }

    /**
     * Runs after every local page and after pulls without hasMore. The first request uses cursor
     * 0. Later requests use the msgId at index 1, skipping index 0: with entries [placeholder,
     * A(msgId 500), ...] the cursor is 500. An empty list never requests history, and a fetched
     * history with cursor 0 only ends the refresh.
     */
    private void fetchChatHistory() {
        if (getYoYoChatMsgListRealSize() > 0) {
            if (!historyFetched) {
                lastMsgId = 0;
            } else {
                if (yoyoChatMsgList.size() > 1) {
                    lastMsgId = yoyoChatMsgList.get(1).getMsgId();
                }
            }
            LogUtil.logVerboseTagged("history/fetch", "fetchChatHistory: lastMsgId" + lastMsgId);
            if (historyFetched && lastMsgId == 0) {
                smartRefreshLayout.finishRefresh();
            } else {

                if (chatUser != null) {
                    mChatViewModel.getChatHistoryList(FETCH_NUM, lastMsgId, chatUser.getId(), (AppCompatActivity) requireActivity(), chatUser);
                    historyFetched = true;
                }
            }
        }
    }


    /**
     * Leaves out the placeholder at index 0 when selectType is 1. For example, 31 entries with
     * selectType 1 count as 30.
     */
    private int getYoYoChatMsgListRealSize() {
        int size = yoyoChatMsgList.size();
        return selectType == 1 ? size - 1 : size;
    }

    /**
     * Type 0 loads the newest local page from offset 0. Other types use the current real size as
     * the offset: 21 entries including the placeholder give offset 20. The result arrives in
     * onChatInfoChanged.
     */
    public void getDataTask(int type) {
        this.selectType = type;
        int size = getYoYoChatMsgListRealSize();
        if (type == 0) {
            mChatViewModel.getPersonalChatList(chatUser.getId(), 0);
        } else {
            mChatViewModel.getPersonalChatList(chatUser.getId(), size);
        }
    }

    /**
     * Follow-change events use code 4, with the peer uid as the object and index 1 meaning
     * followed. The new relation is stored as 1 or 0. A cast failure, for example an object that
     * is not a Long, is swallowed and the event ignored.
     */
    @Subscribe
    public void onEvent(MessageEvent event) {
        if (event.getMessageEventCode() == 4) {
            try {
                if (event.getMessageEventObject() != null && (long) event.getMessageEventObject() == chatUser.getId()) {

                    if (event.getIndex() == 1) {
                        chatUser.setFollow(true);
                        RemoteMessageDao.updateMessageRelation(chatUser.getId(), chatUser.isFollow() ? 1 : 0);

                    } else {
                        chatUser.setFollow(false);
                        RemoteMessageDao.updateMessageRelation(chatUser.getId(), chatUser.isFollow() ? 1 : 0);
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Saves the conversation as read, clears the global chat flags and posts the destroy-view
     * event before leaving the event bus. It then unbinds the views, destroys the audio player and
     * disposes the online poll. Pending handler messages and all listeners are dropped so that no
     * delayed panel, gift or callback runs against views that are gone.
     */
    @Override
    public void onDestroyView() {
        if (mExpressionView != null) {
            mExpressionView.release();
        }
        super.onDestroyView();
        if (null != chatUser) {
            mChatViewModel.UpdateMessageByUid(chatUser.getId());
        }
        FloatingApplication.getInstance().isChat = false;
        FloatingApplication.getInstance().chatUid = 0;
        // Posted before this fragment unregisters, so other subscribers learn that the chat view
        // is gone.
        ChatMessageEvent chatMessageEvent = new ChatMessageEvent(null, ChatMessageEvent.EVENT_TYPE_LIST_LOCAL_DESTROY_VIEW);
        EventBus.getDefault().post(chatMessageEvent);
        EventBus.getDefault().unregister(this);
        if (mUnbinder != null)
            mUnbinder.unbind();
        mUnbinder = null;
        observersRegistered = false;
        AudioPlayer.Companion.getInstance().destroy();
        if (null != onlineDisposable) {
            onlineDisposable.dispose();
            onlineDisposable = null;
        }
        if (mExpressionView != null) {
            mExpressionView.release();
            mExpressionView = null;
        }
        if (chatExpressionView != null) {
            chatExpressionView.setListener(null);
        }
        chatExpressionView = null;
        if (chatPersonalAdapter != null) {
            chatPersonalAdapter = null;
        }
        if (mTvVoice != null) {
            mTvVoice.setButtonTouchCallback(null);
        }
        if (messageEt != null) {
            messageEt.setOnTouchListener(null);
            if (messageTextWatcher != null) {
                messageEt.removeTextChangedListener(messageTextWatcher);
                messageTextWatcher = null;
            }
        }
        if (chattingLv != null) {
            chattingLv.setOnTouchListener(null);
        }
        if (smartRefreshLayout != null) {
            smartRefreshLayout.setOnRefreshListener(null);
        }
        if (moreListDialog != null) {
            moreListDialog = null;
        }
        if (commDialog != null) {
            commDialog = null;
        }
        // Removing queued messages cancels pending panel and gift posts, which would otherwise
        // reach a fragment whose views are unbound.
        if (commHandler != null) {
            commHandler.removeCallbacksAndMessages(null);
            commHandler = null;
        }
        faceUtil = null;

        if (cardInfoView != null) {
            cardInfoView.setOnLoadResultListener(null);
        }
        cardInfoView = null;
        if (mPhotoSelector != null) {
            mPhotoSelector.setListener(null);
        }
        mPhotoSelector = null;
    }

    /**
     * Views are bound before initView because initView uses them straight away. onViewCreated
     * registers the observers afterwards; LiveData gives an observer its latest value when it
     * becomes active, so replies that arrived in between are still delivered.
     */
    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = View.inflate(getActivity(), getLayoutID(), null);
        mUnbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }


    /**
     * 更新列表中消息的发送状态
     *
     * @param chatMsg
     */
    private void changeNotificationState(YoYoChatMsg chatMsg) {
        // Finds the first entry whose localMsgId matches the update and copies its state, then
        // stops. An update for a message not in the list is ignored.
        if (null != chatMsg) {
            for (int i = 0; i < yoyoChatMsgList.size(); i++) {
                if (yoyoChatMsgList.get(i).getLocalMsgId().equals(chatMsg.getLocalMsgId())) {
                    yoyoChatMsgList.get(i).setState(chatMsg.getState());
                    chatPersonalAdapter.notifyDataSetChanged();
                    return;
                }
            }

        }
    }

    /**
     * Set once registerObservers has run, so the observers are never added twice.
     */
    private boolean observersRegistered = false;

    /**
     * 打开相册
     */
    private void openGallery() {
        // Does nothing if the host activity is gone. With storage permission it still requests
        // WRITE_EXTERNAL_STORAGE through requestPermission and opens the single-pick gallery only
        // on grant. Without permission it only runs the permission check.
        if (getActivity() == null || getActivity().isDestroyed()) {
            LogUtil.logError("Activity 已被销毁");
            return;
        }
        if (PermissionUtils.hasStoragePermission(requireActivity())) {
            hideEmojiView();
            SoftInputUtil.hide(requireContext(), messageEt);
            PermissionExtKt.requestPermission((AppCompatActivity) requireActivity(),
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, aBoolean -> {
                        if (aBoolean) {
                            mPhotoSelector.openGallery(false);
                        }
                        return null;
                    });
        } else {
            PermissionUtils.checkStoragePermission(requireActivity());
        }
    }

    /**
     * 拍照
     */
    private void takePhoto() {
        // Refused with a toast while the live push is running. Otherwise it needs both storage and
        // camera permission before opening the camera.
        if (getActivity() == null || getActivity().isDestroyed()) {
            LogUtil.logError("Activity 已被销毁");
            return;
        }
        if (FloatingApplication.getInstance().isLivePush) {
            FloatingApplication.getInstance().showToast(R.string.live_push_running);
            return;
        }
        if (PermissionUtils.hasStorageCameraPermission(requireActivity())) {
            hideEmojiView();
            SoftInputUtil.hide(requireContext(), messageEt);
            mPhotoSelector.takePhoto(false);
        } else {
            PermissionUtils.checkStorageCameraPermission(requireActivity());
        }
    }

    /**
     * fromUser means the chat was opened from the peer's profile, so finishing returns there
     * instead of opening a second profile.
     */
    private void toUserInfo() {
        if (fromUser) {
            requireActivity().finish();
        } else {
            Intent intent = new Intent(requireContext(), UserInfoActivity.class);
            intent.putExtra("fromMessage", fromMessage);
            intent.putExtra("uid", chatUser.getId());
            requireContext().startActivity(intent);
        }
    }


    /**
     * Wraps the image url in a ChatSendBody and sends its toString form. The returned trace id
     * lets the caller map it to a local message.
     */
    private String sendImgMsgIm(String url) {
        ChatSendBody body = new ChatSendBody();
        body.setImageUrl(url);
        return realSendMsg(body.toString());
    }

    /**
     * 发送到服务器
     */
    private void sendImgMsg(String url) {
        // Sends first, then builds the local record with "[图片]" as its text, maps the trace id to
        // it and appends it to the list.
        String traceId = sendImgMsgIm(url);

        YoYoChatMsg baseMsg = buildBaseChatMsg();
        baseMsg.setPayLoadType(PayloadType.USER_IMG.name());
        baseMsg.setImage(url);
        baseMsg.setHeadwear(chatUser.getHeadwearUrl());
        baseMsg.setRemoteContent("[图片]");
        baseMsg.setNoticeShowContent(baseMsg.getName() + ":[图片]");
        baseMsg.setContent(baseMsg.getRemoteContent());

        FloatingApplication.getInstance().getMsgTraceIdMap().put(traceId, baseMsg);
        updateListView(baseMsg);
    }


    /**
     * Fetches peer chat info without sending a poke afterwards.
     */
    @SuppressLint("FragmentLiveDataObserve")
    private void getUserInfoInChat(boolean isSend) {
        getUserInfoInChat(isSend, false);
    }

    /**
     * Requests the opposite of the current follow state, and flips isFollow only when the request
     * succeeds.
     */
    private void follow() {
        relationViewModel.follow(!isFollow, chatUser.getId()).observe(getViewLifecycleOwner(), resp -> {
            if (resp.succeed()) {
                isFollow = !isFollow;
            }
        });
    }

    /**
     * The parameter shadows the isFollow field. The field is updated from the reply's relation,
     * while the parameter only decides whether goRoom runs. The reply also sets mTid, the
     * subscription targets and the effect icon, and refreshes the name effect. If the chat peer is
     * the current user, the app-level user info is replaced as well.
     */
    private void fetchUserInfo(boolean isFollow) {
        mUserViewModel.fetchUserInfo(chatUser.getId()).observe(getViewLifecycleOwner(), resp -> {
            if (resp.succeed()) {
                UserInfo userInfo = resp.getData();
                if (userInfo == null) {
                    return;
                }
                if (userInfo.getRelation() != null) {
                    this.isFollow = userInfo.getRelation().follow();
                    chatUser.setFan(userInfo.getRelation().fan());
                }
                if (chatUser.getId() == UserManager.getInstance().getMyUid()) {
                    FloatingApplication.getInstance().setUserInfo(userInfo);
                }
                mTid = userInfo.getUserBase().getUid();

                subScribeLiveInfo = userInfo.getSubScribeLiveInfo();
                subScribeRoomInfo = userInfo.getSubScribeRoomInfo();
                updateScribe(subScribeLiveInfo != null || subScribeRoomInfo != null);

                chatUser.setNameEffectKey(userInfo.getUserBase().getNameEffectKey());
                showNameEffect();
                if (isFollow) {
                    goRoom();
                }
            }
        });
    }

    /**
     * On success it routes to the url from the reply; on failure it shows the server message.
     */
    private void getRedEnvelopeLiveRoom(long tid, String url) {
        mLiveViewModel.getRedEnvelopeLiveRoom(tid, url).observe(getViewLifecycleOwner(), resp -> {
            if (resp.succeed()) {
                ChatSayHelloText sayHelloText = resp.getData();
                PageRouter.jump(requireActivity(), sayHelloText.getUrl());
            } else {
                FloatingApplication.getInstance().showToast(resp.getMsg());
            }
        });
    }

    /**
     * A live subscription of type 2 enters a union room by liveId, and any other type enters live
     * play by uuid. A room subscription opens the voice room. When both are set, both entries are
     * started.
     */
    private void goRoom() {
        if (subScribeLiveInfo != null) {
            EnterInfoCollectKt.setCurrOriginInfo(new EnterInfo(EnterOriginType.CHAT, chatUser.getId(), ""));
            if (subScribeLiveInfo.getType() == 2) {
                EnterLiveUtils.enterLiveUnion(requireContext(), subScribeLiveInfo.getLiveId());
            } else {
                EnterLiveUtils.enterLivePlay(requireContext(), this, subScribeLiveInfo.getUuid());
            }
        }
        if (subScribeRoomInfo != null) {
            EnterInfoCollectKt.setCurrOriginInfo(new EnterInfo(EnterOriginType.CHAT, chatUser.getId(), ""));
            LiveVoiceRoomActivity.start(requireContext(),subScribeRoomInfo.getUnRoomId());
        }
    }

    /**
     * Shows the online label only while online is true. The selected state drives its look.
     */
    private void updateOnLine(boolean online) {
        tvOnLine.setVisibility(online ? View.VISIBLE : View.GONE);
        tvOnLine.setText("在线");
        tvOnLine.setSelected(online);
    }

    /**
     * Shows or hides the subscription bubble. The image is loaded in both cases.
     */
    private void updateScribe(boolean b) {
        effectIv.setVisibility(b ? View.VISIBLE : View.GONE);
        GlideLoader.loadResourceWebpCenterCropById(requireContext(), effectIv, R.drawable.ic_live_subscribed_bubble);
    }

    /**
     * With isSend a loading dialog covers the request. On success the peer fields in chatUser are
     * replaced, and a follow change is also stored. needCallback sends a poke through
     * sendMsg(POKE) directly. A failed reply only closes the dialog.
     */
    @SuppressLint("FragmentLiveDataObserve")
    private void getUserInfoInChat(boolean isSend, boolean needCallback) {
        if (isSend)
            showDialogWith(R.string.loading);
        relationViewModel.fetchUserInChat(chatUser.getId()).observe(getViewLifecycleOwner(), resp -> {
            if (isSend)
                cancelDialog();
            if (resp.succeed()) {
                userChatInfo = resp.getData();
                if (chatUser.isFollow() != userChatInfo.isFollow()) {
                    chatUser.setFollow(userChatInfo.isFollow());
                    RemoteMessageDao.updateMessageRelation(chatUser.getId(), chatUser.isFollow() ? 1 : 0);
                }

                chatUser.setLabels(userChatInfo.getLabelUrlList());
                chatUser.setVipLevel(userChatInfo.getVipLevel());
                chatUser.setAge(userChatInfo.getAge());
                chatUser.setAvatar(userChatInfo.getHead());
                chatUser.setName(userChatInfo.getName());
                chatUser.setFriend(userChatInfo.isFriend());
                chatUser.setFan(userChatInfo.isFan());
                chatUser.setLevelRelation(userChatInfo.isLevelRelation());
                chatUser.setLevelRelationTag(userChatInfo.getLevelRelationTag());
                if (needCallback) {
                    sendMsg(SendType.POKE);
                }
            }
        });
    }

    /**
     * The label shows online only when the peer is online and not subscribed; a subscription shows
     * the effect icon instead. For example, subscribe true and online true give a hidden label and
     * a visible bubble.
     */
    private void verifyOnline() {
        if (relationViewModel == null) {
            return;
        }
        relationViewModel.verifyUserOnline(chatUser.getId()).observe(getViewLifecycleOwner(), resp -> {
            UserOnline userOnline = resp.getData();
            if (resp.succeed() && userOnline != null) {
                updateOnLine(!userOnline.getSubscribe() && userOnline.getOnline());
                updateScribe(userOnline.getSubscribe());
            }
        });
    }

    /**
     * 定时查询对方在线状态
     */
    private void verifyOnlineDisposable() {
        // Any earlier subscription is disposed first, so repeated calls keep a single polling
        // chain. Each emission calls verifyOnline.
        if (null != onlineDisposable) {
            onlineDisposable.dispose();
            onlineDisposable = null;
        }
        onlineDisposable = Observable.interval(2L, 5L, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> verifyOnline());
    }


    /**
     * Final step after gating. It closes the charge dialog and dispatches on the content type.
     * TEXT, EXPRESSION, POKE, AUDIO and SHARE build and send messages. TAKE and GALLERY only start
     * capture or picking; the upload observer sends the image later.
     */
    private void sendMsg(SendType contentType) {
        if (null != commDialog && commDialog.isShowing()) {
            commDialog.dismiss();
        }
        switch (contentType) {
            case TEXT:
                sendTextMsg();
                return;
            case TAKE:
                PermissionExtKt.requestPermission((AppCompatActivity) requireActivity(),
                        new String[]{Manifest.permission.CAMERA}, aBoolean -> {
                            if (aBoolean) {
                                takePhoto();
                            }
                            return null;
                        });
                return;
            case GALLERY:
                openGallery();
                return;
            // The expression is first sent through the expression API, with the user's seat index
            // and room id. limitType 0 sends the chat message and locks canClick for the
            // expression's dynamic time. Any other limitType shows the noble prompt and sends
            // nothing.
            case EXPRESSION:
                ViewModelProvider provider = new ViewModelProvider(this);
                ExpressionViewModel expressionViewModel = provider.get(ExpressionViewModel.class);
                expressionViewModel.sendExpressionChat(mExpressionNew.getExpressionId(), LiveVoiceLinkerManager.Companion.getInstance().getMySeatIndex(UserManager.getInstance().getMyUid()), LiveVoiceManager.Companion.getInstance().getUnRoomId()).observe(getViewLifecycleOwner(), response -> {
                    if (!response.succeed()) {
                        ToastUtils.showToast(response.getMsg());
                        return;
                    }
                    if (mExpressionNew != null) {
                        ChatExpression chatExpression = new ChatExpression(mExpressionNew.getDynamicImage(),
                                mExpressionNew.getName(), mExpressionNew.getDynamicTime(), response.getData().getRandomResult(),
                                mExpressionNew.getStaticImage(), mExpressionNew.getType());
                        if (response.getData().getLimitType() == 0) {
                            sendExpression(chatExpression);
                            changeBottomToolsStatus(false);
                            hideEmojiView();
                            //发送表情防止疯狂点击
                            canClick = false;
                            // canClick becomes true again after mExpressionNew's dynamic time in
                            // milliseconds, so one expression plays before the next can be sent.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    canClick = true;
                                }
                            }, mExpressionNew.getDynamicTime());
                        } else {
                            new CommDialog.Builder(getContext())
                                    .setShowMultiButton(false)
                                    .setTitle("提示")
                                    .setContent("您目前还不是贵族身份")
                                    .setConfirmBtnText("了解贵族")
                                    .setConfirmClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent intent = new Intent(getContext(), VipActivity.class);
                                            getContext().startActivity(intent);
                                        }
                                    })
                                    .build();
                        }
                    }
                });
                return;
            // The poke is shown to the sender as "你戳了一下" followed by the peer's name in quotes.
            case POKE:
                if (chatUser != null) {
                    sendPoke(new ChatUserKnock(true, "你戳了一下\"" + chatUser.getName() + "\""));
                }
                break;
            // Voice sending needs mChatAudio, which only the upload observer creates.
            case AUDIO:
                if (null != mChatAudio) {
                    sendAudio(mChatAudio);
                }
                break;
            case SHARE:
                sendShare(chatShareInfo);
                break;

        }

    }

    /**
     * Always sets the panel's visibility. The plus button animates only while it is visible:
     * opening rotates it 0 to 90 degrees and closing 90 to 0, over 100 ms around its centre. Its
     * selected state is set when the animation ends.
     */
    private void changeBottomToolsStatus(boolean isOpen) {
        if (null != clBottomTools) {
            clBottomTools.setVisibility(isOpen ? View.VISIBLE : View.GONE);
            if (null == btnBottomTools || btnBottomTools.getVisibility() == View.GONE) {
                return;
            }
            float from = isOpen ? 0 : 90;
            float to = isOpen ? 90 : 0;
            //点击加号后，面板显示在改变图标
            RotateAnimation animation = new RotateAnimation(from, to, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
            animation.setInterpolator(new LinearInterpolator());
            animation.setDuration(100);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    btnBottomTools.setSelected(isOpen);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            btnBottomTools.startAnimation(animation);
        }
    }


    /**
     * buildBaseChatMsg(true) also marks the auto greeting read. Here the local record is built
     * before sending, then the trace id is mapped and the record appended.
     */
    private void sendPoke(ChatUserKnock content) {
        YoYoChatMsg baseMsg = buildBaseChatMsg(true);
        baseMsg.setPayLoadType(PayloadType.USER_KNOCK.name());
        baseMsg.setTextInList(content.getTextInList());
        baseMsg.setRemoteContent(content.getTextInList());
        baseMsg.setNoticeShowContent(content.getTextInList());
        baseMsg.setHeadwear(chatUser.getHeadwearUrl());
        baseMsg.setContent(content.getTextInList());
        String traceId = sendPokeMsg(content);

        FloatingApplication.getInstance().getMsgTraceIdMap().put(traceId, baseMsg);
        updateListView(baseMsg);
    }

    private String sendPokeMsg(ChatUserKnock chatUserKnock) {
        return realSendMsg(chatUserKnock.toJson());
    }

    /**
     * 分享消息在这里发送
     */
    private void sendShare(ChatShareInfo shareInfo) {
        // A null share is only logged. The payload type is the live share for share type 0 and the
        // moment share otherwise. The card fields are copied from the chatShareInfo field, which
        // is then cleared so the share cannot be sent twice.
        if (null == shareInfo) {
            LogUtil.logErrorTagged(TAG, "shareInfo is null");
            return;
        }
        String traceId = sendShareMsg(shareInfo);

        YoYoChatMsg msg = buildBaseChatMsg();
        msg.setPayLoadType(shareInfo.getShareType() == 0 ? PayloadType.USER_LIVE_SHARE.name() : PayloadType.USER_MOMENT_SHARE.name());
        msg.setHeadwear(chatUser.getHeadwearUrl());
        String content = getString(chatShareInfo.getShareType() == 0 ? R.string.share_content_live : R.string.share_content_moment);
        msg.setRemoteContent(content);
        msg.setNoticeShowContent(msg.getName() + ":" + content);
        msg.setContent(msg.getRemoteContent());
        //分享的信息
        msg.setCoverUrl(chatShareInfo.getCoverUrl());
        msg.setHotValue(chatShareInfo.getHotValue());
        msg.setModuleType(chatShareInfo.getModuleType());
        msg.setShareUnModuleId(chatShareInfo.getShareUnModuleId());
        msg.setMomentId(chatShareInfo.getMomentId());
        msg.setMomentVideoCover(chatShareInfo.getMomentVideoCover());
        msg.setShareType(chatShareInfo.getShareType());

        FloatingApplication.getInstance().getMsgTraceIdMap().put(traceId, msg);
        updateListView(msg);
        chatShareInfo = null;
    }

    /**
     * The local record is appended before the network send. The trace id is mapped to it
     * afterwards, and clearing the input brings back the tools button through the watcher.
     */
    private void sendTextMsg() {
        String content = messageEt.getText().toString().trim();

        YoYoChatMsg msg = buildBaseChatMsg();
        msg.setPayLoadType(PayloadType.USER_TEXT.name());
        msg.setContent(content);
        msg.setRemoteContent(content);
        msg.setHeadwear(chatUser.getHeadwearUrl());
        updateListView(msg);

        String traceId = sendTextMsg(content);
        FloatingApplication.getInstance().getMsgTraceIdMap().put(traceId, msg);
        messageEt.setText("");
    }

    /**
     * Keeps the picked expression in mExpressionNew for the EXPRESSION branch of sendMsg, then
     * enters send gating. Without userChatInfo it only refetches it.
     */
    private void sendExpression(ExpressionNew expressionNew) {
        if (userChatInfo == null) {
            getUserInfoInChat(true);
            return;
        }
        mExpressionNew = expressionNew;
        showBindPhoneDialog(SendType.EXPRESSION);
    }

    /**
     * Sends the expression payload, then records it locally with "[name]" as its list text and
     * notice text. finishExpression starts as false.
     */
    private void sendExpression(ChatExpression chatExpression) {
        String traceId = sendExpressionMsg(chatExpression);

        YoYoChatMsg msg = buildBaseChatMsg();
        msg.setPayLoadType(PayloadType.USER_EXPRESSION.name());
        msg.setDynamicImage(chatExpression.getDynamicImage());
        msg.setDynamicName(chatExpression.getDynamicName());
        msg.setDynamicTime(chatExpression.getDynamicTime());
        msg.setRandomResult(chatExpression.getRandomResult());
        msg.setStaticImage(chatExpression.getStaticImage());
        msg.setHeadwear(chatUser.getHeadwearUrl());
        msg.setType(chatExpression.getType());
        msg.setFinishExpression(false);
        msg.setRemoteContent("[" + chatExpression.getDynamicName() + "]");
        msg.setNoticeShowContent(msg.getName() + "[" + chatExpression.getDynamicName() + "]");
        msg.setContent(msg.getRemoteContent());


        FloatingApplication.getInstance().getMsgTraceIdMap().put(traceId, msg);
        updateListView(msg);
    }

    /**
     * The local voice record takes its url and seconds from chatAudio and the fixed text "[语音]".
     * It is mapped to the trace id and appended.
     */
    private void sendAudio(ChatAudio chatAudio) {
        YoYoChatMsg baseMsg = buildBaseChatMsg();
        baseMsg.setPayLoadType(PayloadType.USER_AUDIO.name());
        baseMsg.setAudioUrl(chatAudio.getAudioUrl());
        baseMsg.setTextInList("[语音]");
        baseMsg.setSeconds(chatAudio.getSeconds());
        baseMsg.setRemoteContent("[语音]");
        baseMsg.setHeadwear(chatUser.getHeadwearUrl());
        baseMsg.setNoticeShowContent(baseMsg.getName() + ":[语音]");

        String traceId = sendAudioIMMsg(chatAudio);
        FloatingApplication.getInstance().getMsgTraceIdMap().put(traceId, baseMsg);
        updateListView(baseMsg);

    }

    /**
     * Local record only: the gift dialog already sent the gift, so this message never goes through
     * realSendMsg and starts in state 1. The second listener value is shown as experience, for
     * example "经验+10".
     */
    private void onSendGiftSucceed(Gift gift, long exp) {
        YoYoChatMsg baseMsg = buildBaseChatMsg();
        baseMsg.setGiftTitle("你送出一个[" + gift.getName() + "]");
        baseMsg.setGiftContent("经验+" + exp);
        baseMsg.setRemoteContent("你送出一个[" + gift.getName() + "]");
        baseMsg.setContent(baseMsg.getRemoteContent());
        baseMsg.setGiftIcon(gift.getIconUrl());
        baseMsg.setState(1);
        baseMsg.setPayLoadType(PayloadType.USER_GIFT.name());
        updateListView(baseMsg);
    }

    /**
     * Orders the list with ChatMessageSort. An exception is printed and the list keeps whatever
     * order it has.
     */
    private void sortMessage(List<YoYoChatMsg> yoYoChatMsgList) {
        try {
            Collections.sort(yoYoChatMsgList, new ChatMessageSort());
        } catch (Exception exception) {
            exception.printStackTrace();
        }

    }

    /**
     * Ignored when the fragment is not added. It fetches the paid chat id first and uploads only
     * on success; the upload observer then calls sendImgMsg.
     */
    private void uploadPhoto(LocalMedia media) {
        if (!isAdded()) {
            return;
        }
        showDialogWith(R.string.feedback_file_loading);
        if (null != commDialog && commDialog.isShowing()) {
            commDialog.dismiss();
        }
        msgChatId = "";
        relationViewModel.fetchUserInChatPay(chatUser.getId()).observe(getViewLifecycleOwner(), resp -> {
            if (resp.succeed()) {
                UserInChatPayInfo userInChatPayInfo = resp.getData();
                msgChatId = userInChatPayInfo.getMsgChatId();
                mFileUploadViewModel.upload(this, mPhotoSelector.getFile(media), "chat", FileUploadType.IMG);
            } else {
                cancelDialog();
                FloatingApplication.getInstance().showToast(resp.getMsg());
            }
        });
    }

    /**
     * Ignores rapid repeat taps. A successful reply shows the blind box result dialog.
     */
    private void openBlindBox(long joinId, long liveUuid) {
        if (CommonUtils.isMultipleClicks()) {
            return;
        }
        mLiveViewModel.openBlindBox(joinId, liveUuid).observe(getViewLifecycleOwner(), resp -> {
            if (resp.succeed()) {
                LiveBlindBoxResult blindBoxResult = resp.getData();
                new UserOpenBlindBoxDialog(requireActivity(), blindBoxResult).judgeShow();
            } else {
                FloatingApplication.getInstance().showToast(resp.getMsg());
            }
        });
    }


    /**
     * Created on first use and reused. Its success listener adds a local gift record.
     */
    private SendGiftDialog sendGiftDialog;

    /**
     * Disables the recipient picker (the value 8 passed to setSelectUserClickEnable), then shows
     * the dialog for the peer.
     */
    private void showGiftDialog() {
        if (null == chatUser) {
            return;
        }
        if (sendGiftDialog == null) {
            sendGiftDialog = new SendGiftDialog(requireActivity(), chatUser.getId(), false, UserManager.getInstance().getMyUid(), 0, 0, 2, true, false, false);
            sendGiftDialog.setSendGiftSuccessToListener((gift, num) -> onSendGiftSucceed(gift, num));
        }
        sendGiftDialog.setSelectUserClickEnable(8);
        sendGiftDialog.judgeShow(chatUser.getId(), chatUser.getName());
    }

    /**
     * Appends the message, scrolls to it and saves it to the store. Every outgoing send uses this
     * path, so saving happens even before the server replies.
     */
    private void updateListView(YoYoChatMsg msg) {
        yoyoChatMsgList.add(msg);
        chatPersonalAdapter.notifyDataSetChanged();
        chattingLv.setSelection(yoyoChatMsgList.size() - 1);
        mChatViewModel.saveMsgTo(msg);
    }

    /**
     * 隐藏表情View方法
     */
    private void hideEmojiView() {
        // Closes the expression panel only when it is visible, and deselects the face button with
        // it.
        if (null != mExpressionView) {
            if (mExpressionView.getVisibility() == View.VISIBLE) {
                mExpressionView.setVisibility(View.GONE);
                faceBtn.setSelected(false);
            }
        }
    }

    /**
     * Dismisses with state loss allowed, so it can run from an observer after the state has been
     * saved.
     */
    public void cancelDialog() {
        if (checkNormally())
            this.mDialog.dismissAllowingStateLoss();
    }

    private boolean checkNormally() {
        // True only when the loading dialog exists, is not detached, and both it and this fragment
        // still have a fragment manager.
        return mDialog != null && !mDialog.isDetached() && getFragmentManager() != null && mDialog.getFragmentManager() != null;
    }

    public void showDialogWith(int resId) {
        showDialogWith(getString(resId), true);
    }

    /**
     * The dialog is created once, so the cancelable value from the first call stays fixed. Later
     * calls only change the text and show the dialog when it is not already added.
     */
    public void showDialogWith(String res, boolean isCancelable) {
        if (null == this.mDialog) {
            this.mDialog = new LoadingDialog();
            this.mDialog.setCancelable(isCancelable);
            this.mDialog.enableCancelable(isCancelable);
        }
        if (!this.mDialog.isAdded()) {
            this.mDialog.setArguments(LoadingDialog.newArgs(res));
            this.mDialog.show(getChildFragmentManager(), "loadingDialog");
        }
    }

    /**
     * A reply of type greater than 0 stores 1 under a key built from the own uid and the peer uid,
     * which hides the add-friend entry for good, and it flips the friend flag.
     */
    private void addFriend() {
        relationViewModel.addFriend(chatUser.getId()).observe(getViewLifecycleOwner(), resp -> {
            if (resp.succeed() && resp.getData().getType() > 0) {
                AddFriendBean addFriendBean = resp.getData();
                KV.setInt(AppConfigSharedPreferences.CHAT_NOT_SHOW_ADD_FRIEND + UserManager.getInstance().getMyUid() + "_" + chatUser.getId(), 1);
                FloatingApplication.getInstance().showToast(addFriendBean.getTips());
                chatUser.setFriend(!chatUser.isFriend());
            } else {
                FloatingApplication.getInstance().showToast(resp.getMsg());
            }
        });
    }

    /**
     * The dialog is built once, and its list is rebuilt on every open. The first entry is the
     * follow or unfollow label, in its noble form when the peer is a fan: isFollow false and fan
     * true give follow_noble. Add friend appears only for non-friends whose hide flag is 0. The
     * profile entry is always last.
     */
    private void showMoreDialog() {
        if (null == moreListDialog) {
            moreListDialog = new CommListDialog(requireContext(), new CommListDialog.OnItemClickListener() {
                @Override
                public void onItemClick(int index, String type) {
                    moreListDialog.dismiss();

                    // Clicks are matched by comparing the label strings, so the labels here must
                    // match those in the list.
                    if (type.equals(getString(R.string.cancel_follow)) || type.equals(getString(R.string.follow))) {
                        //关注或取消关注
                        follow();
                    } else if (type.equals(getString(R.string.cancel_follow_noble)) || type.equals(getString(R.string.follow_noble))) {
                        follow();
                    } else if (type.equals(getString(R.string.add_friend))) {
                        addFriend();
                    } else if (type.equals(getString(R.string.chat_person_main_page))) {
                        if (fromLive) {
                            Intent intent = new Intent(requireContext(), UserInfoActivity.class);
                            intent.putExtra("fromMessage", fromMessage);
                            intent.putExtra("uid", chatUser.getId());
                            requireContext().startActivity(intent);
                            dismissAllowingStateLoss();
                        } else {
                            toUserInfo();
                        }
                    }
                }
            }, 1);
            ViewGroup.LayoutParams params = moreListDialog.bottomLineView.getLayoutParams();
            params.height = DensityUtil.dp2px(2);
            moreListDialog.bottomLineView.setLayoutParams(params);
            moreListDialog.setShowLine(true);

        }
        ArrayList<String> nameList = new ArrayList<String>();
        nameList.add(isFollow ? (chatUser.isFan() ? getString(R.string.cancel_follow_noble) : getString(R.string.cancel_follow))
                : (chatUser.isFan() ? getString(R.string.follow_noble) : getString(R.string.follow)));
        String sharedKey = AppConfigSharedPreferences.CHAT_NOT_SHOW_ADD_FRIEND + UserManager.getInstance().getMyUid() + "_" + chatUser.getId();
        if (!chatUser.isFriend() && KV.getInt(sharedKey) == 0) {
            nameList.add(getString(R.string.add_friend));
        }
        nameList.add(getString(R.string.chat_person_main_page));

        moreListDialog.showDialogList(nameList);
    }

    private MyHandler commHandler;

    /**
     * Holds the fragment weakly so queued messages keep no destroyed fragment alive. A message is
     * dropped when the fragment is gone or its activity is finishing or destroyed.
     */
    public static class MyHandler extends Handler {
        private WeakReference<ChatFragmentBase> baseChatFragmentWeakReference;

        private MyHandler(ChatFragmentBase base) {
            this.baseChatFragmentWeakReference = new WeakReference<ChatFragmentBase>(base);
        }

        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            ChatFragmentBase base = baseChatFragmentWeakReference.get();
            if (base == null || base.requireActivity().isFinishing() || base.requireActivity().isDestroyed()) {
                return;
            }
            base.handleMessageInfo(message);
        }

    }

    /**
     * 1 shows the expression panel, 2 opens the tools panel and 30 opens the gift dialog. These
     * codes must match those posted from onViewClicked.
     */
    private void handleMessageInfo(Message message) {
        switch (message.what) {
            case 1:
                if (null != mExpressionView) {
                    mExpressionView.setVisibility(View.VISIBLE);
                }
                break;
            case 2:
                changeBottomToolsStatus(true);
                break;
            case 30:
                showGiftDialog();
                break;
        }
    }

    private FaceUtil faceUtil;

    /**
     * Empty input is replaced with the emoji as spans, with the caret at the end. A caret inside
     * the text inserts the emoji there, re-applies the spans and puts the caret after it: "ab"
     * with the caret at 1 and a 3-character emoji leaves the caret at 4. A caret at the very end,
     * or a negative one, appends the emoji instead.
     */
    private void setFaceContent(String emotion) {
        if (messageEt.getText().toString().trim().equals("")) {
            messageEt.setText(faceUtil.addSmileySpans(emotion));
            Editable etext = messageEt.getText();
            Selection.setSelection(etext, etext.length());
        } else {
            int index = messageEt.getSelectionStart(); // 获取Edittext光标所在位置
            Editable edit = messageEt.getEditableText();// 以快速插入的方式插入表情
            if (index < 0 || index >= edit.length()) {
                messageEt.setText(faceUtil.addSmileySpans(messageEt.getText().toString() + emotion));
                Editable etext = messageEt.getText();
                Selection.setSelection(etext, etext.length());
            } else {
                edit.insert(index, emotion);
                messageEt.setText(faceUtil.addSmileySpans(messageEt.getText()));
                index += emotion.length();
                Selection.setSelection(messageEt.getText(), index);
            }
        }

    }

    /**
     * Set once in onCreate from the peer id.
     */
    private boolean isSystemNotice = false;

    /**
     * A non-empty effect key sets the gradient colours and starts the rainbow animation; otherwise
     * any running animation stops.
     */
    private void showNameEffect() {
        Log.d("RainbowEffectTextView", "showNameEffectByKey:"+chatUser.getNameEffectKey());
        if (!TextUtils.isEmpty(chatUser.getNameEffectKey())) {
            chatTvUsername.setGradientColorsByKey(chatUser.getNameEffectKey());
            chatTvUsername.startRainbowAnimation();
        } else {
            chatTvUsername.stopRainbowAnimation();
        }
    }

    /**
     * A list with fewer than two entries gives -1. Otherwise it returns the index of the first
     * msgId match minus one, so a match at index 7 gives 6, and no match gives -1.
     */
    private int getPositionByMsgId(long msgId) {
        if (null == yoyoChatMsgList || yoyoChatMsgList.size() <= 1) {
            return -1;
        }
        for (int i = 0; i < yoyoChatMsgList.size(); i++) {
            YoYoChatMsg msg = yoyoChatMsgList.get(i);
            if (msg != null && msg.getMsgId() == msgId) {
                return i - 1;
            }
        }
        return -1;
    }

    /**
     * Charge prompt, created once and reused. sendMsg and the upload paths dismiss it when it is
     * showing.
     */
    private CommDialog commDialog;

    /**
     * 弹出提示
     */
    private void showBindPhoneDialog(SendType contentType) {
        // Without a bound phone it hides the keyboard, shows the auth dialog and stops. Otherwise
        // a pre-check decides the path. Free messages go to sendMsg. Paid ones show the charge
        // dialog unless the tip flag is 1, with -1 meaning never set. Confirming, or the flag
        // being 1, continues through checkTypeBySend.
        if (!UserInfoSharedPreferences.getAppInfoBoolean(FloatingApplication.getInstance(), UserInfoSharedPreferences.BIND_PHONE, false)) {
            SoftInputUtil.hide(requireActivity(), btnSendMsg);
            AuthDialogKt.showAuthDialog(requireActivity(), null);
            return;
        }
        preCheck(info -> {
            if (info.getFree()) {
                sendMsg(contentType);
            } else if (AppConfigSharedPreferences.getAppInfoInt(requireContext(), AppConfigSharedPreferences.IS_CHAT_TIP_SHOW, -1) != 1) {
                if (commDialog == null) {
                    commDialog = new CommDialog(requireContext());
                }

                commDialog.showOneButtonDialog(info.getContent(), getString(R.string.chat_switch), getString(R.string.charge_consts), view -> {
                    MobAgent.pushClickRoomMessageSendPay(requireContext());
                    checkTypeBySend(contentType);
                }, AppConfigSharedPreferences.IS_CHAT_TIP_SHOW);
            } else {
                checkTypeBySend(contentType);
            }
            return null;
        });

    }

    /**
     * 预先检查消息是否收费
     */
    private void preCheck(Function1<UserChatCheckInfo, Object> consumer) {
        // Resets msgChatId, then fills it from a successful reply before calling the consumer. A
        // failed reply only shows a toast, so the send stops there.
        msgChatId = "";
        relationViewModel.preCheck(chatUser.getId()).observe(getViewLifecycleOwner(), resp -> {
            if (resp.succeed()) {
                msgChatId = resp.getData().getMsgChatId();
                if (consumer != null) {
                    consumer.invoke(resp.getData());
                }
            } else {
                ExtKt.toast(resp.getMsg());
            }
        });
    }

    /**
     * Fetches the paid chat id, then sends. This observer uses the fragment itself as lifecycle
     * owner, while most others here use the view's.
     */
    private void OneButtonClick(SendType contentType) {
        if (null != commDialog && commDialog.isShowing()) {
            commDialog.dismiss();
        }
        msgChatId = "";
        relationViewModel.fetchUserInChatPay(chatUser.getId()).observe(this, resp -> {
            if (resp.succeed()) {
                UserInChatPayInfo userInChatPayInfo = resp.getData();
                msgChatId = userInChatPayInfo.getMsgChatId();
                sendMsg(contentType);
            } else {
                FloatingApplication.getInstance().showToast(resp.getMsg());
            }
        });

    }

    /**
     * Photo types skip the paid-id fetch here, because uploadPhoto fetches it just before
     * uploading. Every other type goes through OneButtonClick.
     */
    private void checkTypeBySend(SendType contentType) {
        if (contentType == SendType.GALLERY || contentType == SendType.TAKE) {
            if (contentType == SendType.TAKE) {
                PermissionExtKt.requestPermission((AppCompatActivity) requireActivity(), new String[]{Manifest.permission.CAMERA}, aBoolean -> {
                    if (aBoolean) {
                        takePhoto();
                    }
                    return null;
                });
            } else {
                openGallery();
            }
        } else {
            OneButtonClick(contentType);
        }
    }

    /**
     * 显示Keyboard
     */
    private void showKeyboard() {
        // Switches the bottom bar back to text mode. It does not open the soft keyboard; callers
        // that want it call SoftInputUtil.show.
        messageEt.setVisibility(View.VISIBLE);
        mTvVoice.setVisibility(View.GONE);
        mImvVoice.setSelected(false);
    }

    /**
     * Runs on the main thread. Only messages from this peer are appended, and the conversation is
     * then marked read in the store.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveChatMessage(ChatMessageEvent event) {
        if (event.getType() == ChatMessageEvent.EVENT_TYPE_RECEIVE_MSG_IN_CHAT) {
            YoYoChatMsg msg = event.getYoYoChatMsg();
            if (msg.getUid() == chatUser.getId()) {
                yoyoChatMsgList.add(msg);
                chatPersonalAdapter.notifyDataSetChanged();
                chattingLv.setSelection(yoyoChatMsgList.size() - 1);
                RemoteMessageDao.UpdateMessageByUid(msg.getUid());
            }
        }
    }

    /**
     * Wraps the text in a ChatSendBody and sends its toString form.
     */
    private String sendTextMsg(String content) {
        ChatSendBody body = new ChatSendBody();
        body.setBody(content);
        return realSendMsg(body.toString());
    }

    private String sendExpressionMsg(ChatExpression chatExpression) {
        return realSendMsg(chatExpression.toJson());
    }


    private String sendShareMsg(ChatShareInfo chatShareInfo) {
        return realSendMsg(chatShareInfo.toJson());
    }

    /**
     * Makes a 15-character local id and returns it at once as the trace id. Callers put it in the
     * map themselves. On reply, failures show a toast, and dealAfterSendSuccess runs whether the
     * send failed or not. When the reply carries data and the map has the message, the server chat
     * id is stored against that message's localMsgId. The result is then published under the trace
     * id.
     */
    private String realSendMsg(String content) {
        String localMsgId = RandomStringUtils.randomAlphanumeric(15);
        relationViewModel.sendMsg(msgChatId, content, chatUser.getId()).observe(getViewLifecycleOwner(), socketMsg -> {
            if (!socketMsg.isSucces()) {
                FloatingApplication.getInstance().showToast(socketMsg.getMsg());
            }
            BaseOpEvent.Result result = socketMsg.isSucces() ? BaseOpEvent.Result.SUCCESS : BaseOpEvent.Result.FAIL;
            dealAfterSendSuccess();
            YoYoChatMsg msg = FloatingApplication.getInstance().getMsgTraceIdMap().get(localMsgId);
            if (socketMsg.getData() != null && msg != null) {
                mChatViewModel.updateMessageMsgIdByLocalId(socketMsg.getData().getChatMsgId(), msg.getLocalMsgId());
            }
            EventBusUtils.postPublishMessageEvent(localMsgId, result);
        });
        return localMsgId;
    }

    private String sendAudioIMMsg(ChatAudio chatAudio) {
        return realSendMsg(chatAudio.toJson());
    }


    /**
     * Tells the quick-reply view that a message went out, and clears at most one pending
     * quick-reply flag.
     */
    private void dealAfterSendSuccess() {
        if (null != chatExpressionView) {
            chatExpressionView.sendAnyMsgSuccess();
            if (sendQuitExpression) {
                sendQuitExpression = false;
            } else if (sendQuitText) {
                sendQuitText = false;
            }
        }
    }

    /**
     * hasMore is worked out before the placeholder is added: 20 local messages give true. The
     * first load puts the anti-fraud placeholder first. Later pages drop entries already listed by
     * msgId, are prepended and are sorted. The first load scrolls to its end. It always ends by
     * trying server history.
     */
    private void onChatInfoChanged(List<YoYoChatMsg> chatMsgList) {
        if (chatMsgList == null) {
            return;
        }
        hasMore = chatMsgList.size() >= limit;
        if (selectType == 0) {
            chatMsgList.add(0, setAntiFraud());
        } else {
            removeDupMsg(chatMsgList);
        }
        yoyoChatMsgList.addAll(0, chatMsgList);
        if (selectType != 0) {
            sortMessage(yoyoChatMsgList);
        }
        chatPersonalAdapter.notifyDataSetChanged();
        if (!chatMsgList.isEmpty() && selectType == 0) {
            chattingLv.setSelection(chatMsgList.size());
        }
        fetchChatHistory();
    }

    private YoYoChatMsg buildBaseChatMsg() {
        return buildBaseChatMsg(false);
    }

    /**
     * Common fields of an outgoing record: direction 1, state 0 (pending), the current time and a
     * fresh local id. The conversation is marked supported in the store if it was not already.
     * resetAutoSayHi also marks the auto greeting read.
     */
    private YoYoChatMsg buildBaseChatMsg(boolean resetAutoSayHi) {
        YoYoChatMsg baseMsg = new YoYoChatMsg();
        baseMsg.setChatUser(chatUser);
        baseMsg.setDirection(1);
        baseMsg.setTime(System.currentTimeMillis());
        baseMsg.setState(0);
        baseMsg.setLocalMsgId();
        baseMsg.setBeSupported(1);
        if (RemoteMessageDao.getMessageBeSupported(chatUser.getId()) != 1)
            mChatViewModel.setMessageBeSupportedByViewModel(chatUser.getId(), 1);
        if (resetAutoSayHi)
            mChatViewModel.setAutoSayHiMsgReadedByViewModel(chatUser.getId());
        return baseMsg;
    }

    /**
     * Placeholder row with empty text, time 0 and state 1; its payload type decides how it is
     * shown. The chatUser checks let it be built without a peer.
     */
    private YoYoChatMsg setAntiFraud() {
        YoYoChatMsg baseMsg = new YoYoChatMsg();
        if (chatUser != null) {
            baseMsg.setChatUser(chatUser);
        }
        baseMsg.setDirection(1);
        baseMsg.setTime(0);
        baseMsg.setState(1);
        baseMsg.setLocalMsgId();
        baseMsg.setPayLoadType(PayloadType.USER_ANTI_FRAUD.name());
        baseMsg.setTextInList("");
        baseMsg.setRemoteContent("");
        baseMsg.setNoticeShowContent("");
        if (chatUser != null) {
            baseMsg.setHeadwear(chatUser.getHeadwearUrl());
        }
        baseMsg.setContent("");
        return baseMsg;
    }

    /**
     * A null reply, or one with fewer than 30 items, means history is exhausted and the card
     * header is asked for. A reply whose first msgId differs from the cursor is deduplicated,
     * passed to NotifierLocal from last to first, appended and sorted, and the conversation is
     * marked read. The view then scrolls to the previous page's last message, or to the end.
     */
    private void onChatHistoryChanged(List<YoYoChatMsg> historyList) {
        smartRefreshLayout.finishRefresh();
        if (historyList == null || historyList.size() < FETCH_NUM) {
            addCardViewHeader();
        }
        if (historyList == null || historyList.isEmpty()) {
            return;
        }
        long firstMsgId = historyList.get(0).getMsgId();
        if (lastMsgId != firstMsgId) {
            removeDupMsg(historyList);
            if (!historyList.isEmpty()) {
                for (int i = historyList.size() - 1; i >= 0; i--) {
                    NotifierLocal.notify(historyList.get(i), true);
                }
            }
            yoyoChatMsgList.addAll(historyList);
            sortMessage(yoyoChatMsgList);
            chatPersonalAdapter.notifyDataSetChanged();
            RemoteMessageDao.UpdateMessageByUid(chatUser.getId());
            int position = getPositionByMsgId(oldLastMsgId);
            if (position > -1) {
                chattingLv.setSelection(position);
            } else if (yoyoChatMsgList.size() > 0) {
                chattingLv.setSelection(yoyoChatMsgList.size() - 1);
            }
        }
        // Remembers the last msgId of this page for the next scroll restore. If deduplication
        // emptied the page, it asks for the card header instead.
        if (!historyList.isEmpty()) {
            oldLastMsgId = historyList.get(historyList.size() - 1).getMsgId();
        } else {
            addCardViewHeader();
        }
    }

    /**
     * Removes from the incoming list each entry whose msgId already appears in yoyoChatMsgList. It
     * compares every pair, so the cost grows with both list sizes.
     */
    private void removeDupMsg(List<YoYoChatMsg> data) {
        Iterator<YoYoChatMsg> iterator = data.iterator();
        while (iterator.hasNext()) {
            YoYoChatMsg msg = iterator.next();
            for (int i = 0; i < yoyoChatMsgList.size(); i++) {
                YoYoChatMsg msg1 = yoyoChatMsgList.get(i);
                if (msg1 != null && msg != null && msg1.getMsgId() == msg.getMsgId()) {
                    iterator.remove();
                    break;
                }
            }
        }
    }

    /**
     * Returns the UTF-8 URL-decoded text. If that encoding is unsupported it prints the error and
     * returns the input unchanged.
     */
    private static String getUrl(Context context, String url) {
        try {
            return URLDecoder.decode(url, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return url;
    }

    /**
     * Works only while the record dialog is showing. It closes the dialog, stops recording, shows
     * the loading dialog, uploads the recorded file and unmutes room audio; the upload observer
     * continues the send.
     */
    private void sendAudioMsg() {
        if (null != mVoiceRecordDialog && mVoiceRecordDialog.isShowing()) {
            //停止录音
            mVoiceRecordDialog.dismiss();
            AudioPlayer.Companion.getInstance().stopRecord();
            showDialogWith(R.string.feedback_file_loading);
            File file = new File(AudioPlayer.Companion.getInstance().getPath());
            mFileUploadViewModel.uploadChat(this, file, "/chat/audio");
            VoiceController.INSTANCE.muteAllRoom(requireContext(), false);
        }
    }

    /**
     * Holds the fragment weakly so the expression list does not keep it alive. Clicks are ignored
     * once the fragment is collected or no longer added.
     */
    public static class ExpressionItemAdapterListenerImpl implements ExpressionItemAdapter.OnClickListener {
        private final WeakReference<ChatFragmentBase> fragmentRef;

        public ExpressionItemAdapterListenerImpl(ChatFragmentBase fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        /**
         * Noble-only expressions are blocked with a prompt when the user's VIP level is "none" or
         * empty. Without user info, that check is skipped. Otherwise canClick decides between
         * sending and a too-fast toast.
         */
        @Override
        public void onClickExpression(ExpressionNew expressionNew, int position, long expressionId) {
            ChatFragmentBase fragment = fragmentRef.get();
            if (fragment != null && fragment.isAdded()) {
                UserBase userBase = null;
                if (FloatingApplication.getInstance().getUserInfo() != null) {
                    userBase = FloatingApplication.getInstance().getUserInfo().getUserBase();
                }

                if (expressionNew.getNobleLimit() && userBase != null && (Objects.equals(userBase.getVipLevel(), "none") || Objects.equals(userBase.getVipLevel(), ""))) {
                    new CommDialog.Builder(fragment.getContext())
                            .setShowMultiButton(false)
                            .setTitle("提示")
                            .setContent("您目前还不是贵族身份")
                            .setConfirmBtnText("了解贵族")
                            .setConfirmClickListener(v -> {
                                Intent intent = new Intent(fragment.getContext(), VipActivity.class);
                                fragment.getContext().startActivity(intent);
                            })
                            .build();
                    return;
                }

                if (fragment.canClick) {
                    fragment.sendExpression(expressionNew);
                } else {
                    ToastUtils.showShortToast("别发送太快啦");
                }
            }
        }
    }

    /**
     * Records that the header is wanted, and adds it now only if the card has already loaded. A
     * header count of at most one stops a second copy.
     */
    private void addCardViewHeader() {
        showCardView = true;
        if (cardViewResp) {
            if (chattingLv.getHeaderViewsCount() <= 1) {
                chattingLv.addHeaderView(cardInfoView);
            }
        }

    }
}
