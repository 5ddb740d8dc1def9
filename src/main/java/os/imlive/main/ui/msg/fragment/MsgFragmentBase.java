/*
 * Shows the conversation list, either as an ordinary fragment or as a dialog, and sends taps,
 * swipes and bus events on to chats, notice screens, and read or delete actions. onCreate reads
 * the fromLive flag and calls initVariables, which registers with EventBus, builds the adapter and
 * its tap routing, and obtains the view models. onCreateView binds the views and calls initViews,
 * and onViewCreated attaches the LiveData observers. The chat-list observer rebuilds
 * yoyoChatMsgList from the view model's result, appends summary rows for the say-hi groups, sorts
 * the list and hands it to the adapter; verifyOnline then marks each row online by its position.
 * Resume, pause and hidden changes drive onVisible and onInvisible, and mVisibleToUser keeps each
 * visible period to a single reload; when fromLive is true, destinations open as child half-screen
 * dialogs instead of activities.
 */
package os.imlive.main.ui.msg.fragment;

import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import os.imlive.framework.utils.LogUtil;
import os.imlive.main.R;
import os.imlive.main.data.http.UrlConfig;
import os.imlive.main.data.im.WorldNoticeDispatcher;
import os.imlive.main.data.im.payload.PayloadType;
import os.imlive.main.data.im.payload.live.WorldNotice;
import os.imlive.main.data.model.ChatUser;
import os.imlive.main.data.model.IMState;
import os.imlive.main.data.model.YoYoChatMsg;
import os.imlive.main.data.model.event.ChatMessageEvent;
import os.imlive.main.data.model.event.CommonEvent;
import os.imlive.main.data.model.event.EventType;
import os.imlive.main.data.model.event.MsgActNoticeReadEvent;
import os.imlive.main.data.model.event.MsgAllDeleteEvent;
import os.imlive.main.data.model.event.MsgAllReadEvent;
import os.imlive.main.data.model.event.MsgEventType;
import os.imlive.main.data.model.event.MsgInteractionReadEvent;
import os.imlive.main.data.model.event.MsgPropNoticeReadEvent;
import os.imlive.main.data.model.event.MsgSlideEvent;
import os.imlive.main.data.model.event.MsgTypeEvent;
import os.imlive.main.data.model.event.MsgWatchingYouReadEvent;
import os.imlive.main.data.model.manager.IMStateLiveData;
import os.imlive.main.mvvm.app.ext.AdapterExtKt;
import os.imlive.main.ui.WebViewActivity;
import os.imlive.main.ui.dynamic.activity.DynamicNotifyActivity;
import os.imlive.main.ui.live.manager.LiveLinkerManager;
import os.imlive.main.ui.live.manager.LiveUnionLinkerManager;
import os.imlive.main.ui.me.info.activity.UserVisitActivity;
import os.imlive.main.ui.msg.activity.ChatNewActivity;
import os.imlive.main.ui.msg.activity.ChatSystemActivity;
import os.imlive.main.ui.msg.activity.ContactsActivity;
import os.imlive.main.ui.msg.activity.FriendApplyListActivity;
import os.imlive.main.ui.msg.activity.NoticeManagerActivity;
import os.imlive.main.ui.msg.activity.SayHiMessageActivity;
import os.imlive.main.ui.msg.activity.SecretaryMessageActivity;
import os.imlive.main.ui.msg.adapter.RemoteMsgAdapter;
import os.imlive.main.ui.msg.view.MsgRecomFriendsView;
import os.imlive.main.ui.widget.EmptyView;
import os.imlive.main.ui.widget.SlideRecyclerView;
import os.imlive.main.ui.widget.dialog.CommDialog;
import os.imlive.main.ui.widget.view.notice.WorldNoticeView;
import os.imlive.main.util.MessageSort;
import os.imlive.main.util.MobAgent;
import os.imlive.main.util.NotificationUtils;
import os.imlive.main.vm.ChatViewModel;
import os.imlive.main.vm.MiscViewModel;
import os.imlive.main.vm.RelationViewModel;

/**
 * 消息列表
 */
public abstract class MsgFragmentBase extends AppCompatDialogFragment {

    @BindView(value = R.id.mMsgRv)
    SlideRecyclerView mMsgRv;
    @BindView(value = R.id.mReconnectTv)
    AppCompatTextView mReconnectTv;
    @BindView(value = R.id.emptyViewRvMsg)
    EmptyView emptyViewRvMsg;
    @BindView(value = R.id.openNotificationLl)
    LinearLayout openNotificationLl;
    /**
     * Looked up with findViewById instead of being bound, so a layout without this id leaves it
     * null; every use checks for null first.
     */
    @Nullable
    WorldNoticeView worldNoticeView;
    /**
     * Placeholder list with a shimmer, shown from initViews until the first chat-list result
     * arrives; the chat-list observer then hides it.
     */
    @Nullable
    RecyclerView skeletonRV;

    /**
     * Unread dot for visitors, switched by the unread LiveData observer when the current count for
     * WATCHING_YOU is above zero.
     */
    @BindView(value = R.id.viewVisitorUnread)
    View viewVisitorUnread;
    /**
     * Unread dot for notices, switched by the same observer for ALL_NOTICE counts.
     */
    @BindView(value = R.id.viewactvNoticeUnread)
    View viewactvNoticeUnread;
    /**
     * Header row of the adapter, created in initViews, refreshed on every onVisible and released
     * in onDestroyView.
     */
    private MsgRecomFriendsView msgRecomFriendsView = null;


    private Unbinder mUnbinder;
    /**
     * Set to true when the user closes the notification banner; after that, onVisible no longer
     * changes the banner's visibility for this instance.
     */
    private boolean hasNotification = false;
    private RemoteMsgAdapter remoteMsgAdapter;
    /**
     * Rows currently given to the adapter. The chat-list observer replaces it with a new list,
     * while clearUnread, swipe-delete and verifyOnline change it in place, so its order is the
     * order the online flags are matched against.
     */
    private List<YoYoChatMsg> yoyoChatMsgList = new ArrayList<>();
    private final String logTagIM = "mqtt" + MsgFragmentBase.class.getSimpleName();
    private final String logTag = MsgFragmentBase.class.getSimpleName();
    private ChatViewModel mChatViewModel;
    private MiscViewModel miscViewModel;
    private RelationViewModel mRelationViewModel = null;

    /**
     * Read from the "fromLive" argument in onCreate. It stays false when there are no arguments,
     * and it picks half-screen dialogs over activities for every destination.
     */
    private boolean fromLive;
    /**
     * Set by the host and called from onDismiss after the dialog closes.
     */
    private DialogInterface.OnDismissListener onDismissListener;
    private Disposable onlineDisposable = null;
    /**
     * mVisibleToUser is true between onVisible and onInvisible and gates reloads and verifyOnline;
     * mPauseToUser records that the last change was to invisible.
     */
    protected boolean mVisibleToUser = false, mPauseToUser = false;

    public RemoteMsgAdapter getRemoteMsgAdapter() {
        return remoteMsgAdapter;
    }

    /**
     * Comparator that sortMessage uses to order the list after each fetch.
     */
    private MessageSort messageSort;

    public abstract int getLayoutID();

    /**
     * Called from onCreate, before any view exists. It sets up the adapter and view models that
     * initViews and onViewCreated depend on, and the isRegistered check keeps a repeat call from
     * registering twice.
     */
    public void initVariables(@Nullable Bundle savedInstanceState) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mRelationViewModel = new ViewModelProvider(this).get(RelationViewModel.class);

        messageSort = new MessageSort();
        remoteMsgAdapter = new RemoteMsgAdapter();
        // flMessageContainer is registered for both long clicks and clicks, but only the child
        // click listener below is set here.
        remoteMsgAdapter.addChildLongClickViewIds(R.id.flMessageContainer);
        remoteMsgAdapter.addChildClickViewIds(R.id.flMessageContainer);
        // Routes a tapped row by its payload type string; a null item is ignored, and the type is
        // expected to be non-null because equals is called on it.
        remoteMsgAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            YoYoChatMsg item = remoteMsgAdapter.getItem(position);
            if (item == null) {
                return;
            }
            String payLoadType = item.getPayLoadType();
            // These types are one-to-one user conversations, and they all open the chat screen for
            // the row's user.
            if (payLoadType.equals(PayloadType.USER_TEXT_LINK.name()) ||
                    payLoadType.equals(PayloadType.USER_TEXT.name()) ||
                    payLoadType.equals(PayloadType.USER_IMG.name()) ||
                    payLoadType.equals(PayloadType.USER_GIFT.name()) ||
                    payLoadType.equals(PayloadType.USER_EXPRESSION.name()) ||
                    payLoadType.equals(PayloadType.USER_AUDIO.name()) ||
                    payLoadType.equals(PayloadType.USER_KNOCK.name()) ||
                    payLoadType.equals(PayloadType.HEARTBEAT_LINE_MSG.name()) ||
                    payLoadType.equals(PayloadType.USER_LIVE_SHARE.name()) ||
                    payLoadType.equals(PayloadType.USER_MOMENT_SHARE.name())) {
                // Unread state is cleared before navigating so the row and its system notification
                // are already updated when the user comes back.
                updateMsgReadState(item);
                jumpToChatActivity(item);
            } else if (payLoadType.equals(PayloadType.OFFICIAL.name())) {
                updateMsgReadState(item);
                // In live mode the target is shown on the child fragment manager, so it stacks
                // above this dialog instead of leaving the live screen.
                if (fromLive) {
                    // The number passed here is the same value the activity branch passes as the
                    // msgType extra: 0 for OFFICIAL, 1 for ACT_NOTICE_MSG and 2 for
                    // PROP_NOTICE_MSG.
                    ChatSystemFragmentHalf.newInstance(true, 0).show(getChildFragmentManager(), "chatSystemFragmentHalf");
                } else {
                    startActivity(new Intent(getContext(), ChatSystemActivity.class).putExtra("msgType", 0));
                }
            } else if (payLoadType.equals("MESSAGE_LOCAL_INVITE")) {
                // Invite rows open a web page and change no unread state.
                startActivity(WebViewActivity.newIntent(requireContext(), UrlConfig.getINVITE()));
            } else if (payLoadType.equals("MESSAGE_SAY_HI")) {
                // MESSAGE_SAY_HI rows are the summary rows built by the chat-list observer. The
                // second flag is false here and true for the MESSAGE_AUTO_SAY_HI branch below.
                if (fromLive) {
                    SayHiFragmentHalf.Companion.newInstance(true, false).show(getChildFragmentManager(), "sayHiFragmentHalf");
                } else {
                    startActivity(SayHiMessageActivity.Companion.newIntent(requireContext(), false));
                }
            } else if (payLoadType.equals("MESSAGE_AUTO_SAY_HI")) {
                if (fromLive) {
                    SayHiFragmentHalf.Companion.newInstance(true, true).show(getChildFragmentManager(), "sayHiFragmentHalfAuto");
                } else {
                    startActivity(SayHiMessageActivity.Companion.newIntent(requireContext(), true));
                }
            } else if (payLoadType.equals(PayloadType.SECRETARY.name())) {
                // Secretary rows clear their unread count, then open the secretary screen or its
                // half-screen form.
                updateMsgReadState(item);
                if (fromLive) {
                    SecretaryFragmentHalf.newInstance(true).show(getChildFragmentManager(), "secretaryFragmentHalf");
                } else {
                    startActivity(new Intent(getContext(), SecretaryMessageActivity.class));
                }
            } else if (payLoadType.equals(PayloadType.WATCHING_YOU.name())) {
                // The read event is posted before the local update, so other subscribers can clear
                // their visitor badges at the same time.
                EventBus.getDefault().post(new MsgWatchingYouReadEvent(true));
                updateMsgReadState(item);
                startActivity(new Intent(getContext(), UserVisitActivity.class));
            } else if (payLoadType.equals(PayloadType.ACT_NOTICE_MSG.name())) {
                EventBus.getDefault().post(new MsgActNoticeReadEvent(true));
                updateMsgReadState(item);
                if (fromLive) {
                    ChatSystemFragmentHalf.newInstance(true, 1).show(getChildFragmentManager(), "chatSystemActFragmentHalf");
                } else {
                    startActivity(new Intent(getContext(), ChatSystemActivity.class).putExtra("msgType", 1));
                }
            } else if (payLoadType.equals(PayloadType.PROP_NOTICE_MSG.name())) {
                EventBus.getDefault().post(new MsgPropNoticeReadEvent(true));
                updateMsgReadState(item);
                if (fromLive) {
                    ChatSystemFragmentHalf.newInstance(true, 2).show(getChildFragmentManager(), "chatSystemPropFragmentHalf");
                } else {
                    startActivity(new Intent(getContext(), ChatSystemActivity.class).putExtra("msgType", 2));
                }
            } else if (payLoadType.equals(PayloadType.INTERACTION.name())) {
                // Interaction rows announce they were read on the bus, then always open the
                // dynamic-notify activity, even in live mode.
                EventBus.getDefault().post(new MsgInteractionReadEvent(true));
                updateMsgReadState(item);
                startActivity(new Intent(getContext(), DynamicNotifyActivity.class));
            } else if (payLoadType.equals(PayloadType.FRIEND_NOTICE.name())) {
                // Friend-notice rows always open the apply-list activity, whatever fromLive is.
                updateMsgReadState(item);
                startActivity(new Intent(getContext(), FriendApplyListActivity.class));
            }
            // Analytics run after routing for every tap. Any type other than these three,
            // including invite and say-hi rows, is counted as a chat browse.
            if (payLoadType.equals(PayloadType.OFFICIAL.name())) {
                MobAgent.pushBrowseMessage(getActivity(), getString(R.string.mob_event_message_officer));
            } else if (payLoadType.equals(PayloadType.ACT_NOTICE_MSG.name())) {
                MobAgent.pushBrowseMessage(getActivity(), getString(R.string.mob_event_message_act));
            } else if (payLoadType.equals(PayloadType.PROP_NOTICE_MSG.name())) {
                MobAgent.pushBrowseMessage(getActivity(), getString(R.string.mob_event_message_prop));
            } else {
                MobAgent.pushBrowseMessage(getActivity(), getString(R.string.mob_event_message_chat));
            }
        });
        // Both view models are scoped to this fragment, so the observers added in onViewCreated
        // and the calls in loadData share the same instances.
        miscViewModel = new ViewModelProvider(this).get(MiscViewModel.class);
        mChatViewModel = new ViewModelProvider(this).get(ChatViewModel.class);
    }

    /**
     * Needs remoteMsgAdapter from initVariables and the bound views from ButterKnife, which is why
     * onCreateView calls it only after binding.
     */
    public void initViews(View view) {
        worldNoticeView = view.findViewById(R.id.worldNoticeView);

        skeletonRV = view.findViewById(R.id.skeletonRV);
        // Fills the placeholder list with item_skeleton_msg rows so it has something to shimmer
        // over before data arrives.
        AdapterExtKt.bindSkeletonAdapter(skeletonRV, R.layout.item_skeleton_msg, 0, 12, 0);


        msgRecomFriendsView = new MsgRecomFriendsView(requireContext());
        // The header gets type 0 inside MsgFragmentHalf and 1 in every other subclass.
        msgRecomFriendsView.setMrfvType(this instanceof MsgFragmentHalf ? 0 : 1);
        // Clearing the headers first means the adapter ends up with exactly one recommendation
        // header.
        remoteMsgAdapter.removeAllHeaderView();
        remoteMsgAdapter.addHeaderView(msgRecomFriendsView);

        initEmptyView();
        mMsgRv.setLayoutManager(new LinearLayoutManager(requireContext()));
        mMsgRv.setAdapter(remoteMsgAdapter);
        LogUtil.logDebug("loadData--initViews");

        if (worldNoticeView != null) {
            worldNoticeView.setTag("world_notice_view_msg");
            // The handler forwards a notice click to WorldNoticeDispatcher only while an activity
            // is attached, and returns null to satisfy the listener's return type.
            worldNoticeView.setOnClickListener((notice, fragment) -> {
                if (getActivity() != null) {
                    WorldNoticeDispatcher.INSTANCE.handleNoticeClick(notice, fragment, ((AppCompatActivity) getActivity()));
                }
                return null;
            });
        }

        // The shimmer starts here and is stopped by the chat-list observer the first time a list
        // arrives.
        if (skeletonRV != null) {
            skeletonRV.setVisibility(View.VISIBLE);
            AdapterExtKt.skeletonShimmer(skeletonRV, true);
        }
    }

    /**
     * The refresh control is hidden; setEmptyViewRvMsgVisible alone decides whether this view
     * shows.
     */
    private void initEmptyView() {
        emptyViewRvMsg.setIcon(R.mipmap.ic_kong_2);
        emptyViewRvMsg.setRefreshVisible(false);
        emptyViewRvMsg.setTips(R.string.no_msg);
    }

    /**
     * Starts three fetches without waiting. Their results come back through the LiveData observers
     * attached in onViewCreated, so calling this before those observers exist only fills the
     * LiveData.
     */
    public void loadData() {
        mChatViewModel.fetchAllChatList();
        mChatViewModel.getUnreadCount();
        miscViewModel.processNotice();
    }


    /**
     * 更新信息已读状态
     *
     * @param item 选中子项
     */
    private void updateMsgReadState(YoYoChatMsg item) {
        // Only acts when the count is above zero, so tapping a row that is already read just
        // navigates. For example, a row with 3 unread is set to 0, redrawn, saved as read through
        // its localMsgId, and has its notification cancelled.
        if (item.getUnreadCount() > 0) {
            //更新未读数
            item.setUnreadCount(0);
            //notifyChanged
            remoteMsgAdapter.notifyDataSetChanged();
            setEmptyViewRvMsgVisible();

            //更新数据库状态
            mChatViewModel.updateMsgRead(item.getLocalMsgId());
            String payLoadType = item.getPayLoadType();
            if (payLoadType.equals(PayloadType.USER_TEXT_LINK.name()) ||
                    payLoadType.equals(PayloadType.USER_TEXT.name()) ||
                    payLoadType.equals(PayloadType.USER_IMG.name()) ||
                    payLoadType.equals(PayloadType.USER_GIFT.name()) ||
                    payLoadType.equals(PayloadType.USER_EXPRESSION.name()) ||
                    payLoadType.equals(PayloadType.USER_AUDIO.name()) ||
                    payLoadType.equals(PayloadType.USER_KNOCK.name()) ||
                    payLoadType.equals(PayloadType.HEARTBEAT_LINE_MSG.name()) ||
                    payLoadType.equals(PayloadType.USER_LIVE_SHARE.name()) ||
                    payLoadType.equals(PayloadType.USER_MOMENT_SHARE.name())) {
                // User conversations use the user's uid, narrowed to int, as the notification id;
                // every other category uses its PayloadType ordinal. NotificationManager.cancel
                // removes only a notification posted with the same id.
                cancelNotification((int) item.getUid());
            } else if (payLoadType.equals(PayloadType.SECRETARY.name())) {
                cancelNotification(PayloadType.SECRETARY.ordinal());
            } else if (payLoadType.equals(PayloadType.OFFICIAL.name())) {
                cancelNotification(PayloadType.OFFICIAL.ordinal());
            } else if (payLoadType.equals(PayloadType.WATCHING_YOU.name())) {
                cancelNotification(PayloadType.WATCHING_YOU.ordinal());
            } else if (payLoadType.equals(PayloadType.ACT_NOTICE_MSG.name())) {
                cancelNotification(PayloadType.ACT_NOTICE_MSG.ordinal());
            } else if (payLoadType.equals(PayloadType.PROP_NOTICE_MSG.name())) {
                cancelNotification(PayloadType.PROP_NOTICE_MSG.ordinal());
            } else if (payLoadType.equals(PayloadType.INTERACTION.name())) {
                cancelNotification(PayloadType.INTERACTION.ordinal());
            } else if (payLoadType.equals(PayloadType.FRIEND_NOTICE.name())) {
                cancelNotification(PayloadType.FRIEND_NOTICE.ordinal());
            }
        }
    }

    /**
     * Zeroes counts only in memory and resubmits the list. The confirm handler calls
     * ignoreUnreadCount first to persist the change.
     */
    private void clearUnread() {
        int size = yoyoChatMsgList.size();
        for (int i = 0; i < size; i++) {
            yoyoChatMsgList.get(i).setUnreadCount(0);
        }
        remoteMsgAdapter.setList(yoyoChatMsgList);

        setEmptyViewRvMsgVisible();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments fromLive keeps its default of false, so the fragment behaves as the
        // full-screen list.
        Bundle arguments = getArguments();
        if (arguments != null) {
            fromLive = arguments.getBoolean("fromLive");
        }
        // Runs here so the adapter and view models exist before any view is built; onCreateView
        // runs it again when an earlier view released the adapter.
        initVariables(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the container is not used; binding has to happen before
        // initViews touches mMsgRv and emptyViewRvMsg.
        if (remoteMsgAdapter == null) {
            initVariables(savedInstanceState);
        }
        View view = View.inflate(getContext(), getLayoutID(), null);
        mUnbinder = ButterKnife.bind(this, view);
        initViews(view);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering from the bus here stops events from reaching views that are about to be
        // unbound.
        verifyOnlineDisposableCancel();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // After unbind, the bound fields may no longer point at live views, which is why later
        // code checks them for null.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        // Detaching the adapter and clearing its header and listener drops the adapter's
        // references to the fragment and the header view.
        if (mMsgRv != null) {
            mMsgRv.setAdapter(null);
        }
        if (remoteMsgAdapter != null) {
            remoteMsgAdapter.removeAllHeaderView();
            remoteMsgAdapter.setOnItemChildClickListener(null);
        }
        remoteMsgAdapter = null;
        msgRecomFriendsView = null;
    }


    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Forwards the dismissal to the listener the host set, after the base class has handled
        // it.
        if (onDismissListener != null) {
            onDismissListener.onDismiss(dialog);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hide and show inside a container pass through the same visibility handlers as pause and
        // resume.
        if (!hidden) {
            onVisible();
        } else {
            onInvisible();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing counts as becoming invisible, so world notices stop and the visible flag resets
        // for the next resume.
        onInvisible();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resuming counts as becoming visible and reloads data unless the fragment is already
        // marked visible.
        onVisible();
    }

    private void onInvisible() {
        // The guard makes repeated pause or hide calls do nothing after the first.
        if (mVisibleToUser) {
            LogUtil.logDebugTagged(logTag, "onInvisible");
            mPauseToUser = true;
            mVisibleToUser = false;
            verifyOnlineDisposableCancel();

            //清除全局消息控制
            if (worldNoticeView != null) {
                // Queued world notices are dropped so they do not play while the list is not
                // shown.
                worldNoticeView.clearQueue();
            }
        }
    }

    private void onVisible() {
        // Returns early when already visible. For example, onResume followed by
        // onHiddenChanged(false) reloads only once.
        if (mVisibleToUser) {
            return;
        }

        // The banner is handled only outside live mode and before the user has closed it; it shows
        // when NotificationUtils reports notifications as disabled.
        if (!fromLive && !hasNotification) {
            if (NotificationUtils.isNotificationEnabled(getContext())) {
                if (openNotificationLl != null) {
                    openNotificationLl.setVisibility(View.GONE);
                }
            } else {
                if (openNotificationLl != null) {
                    openNotificationLl.setVisibility(View.VISIBLE);
                }
            }
        }

        if (msgRecomFriendsView != null) {
            msgRecomFriendsView.refreshData();
        }

        // The flag is set before verifyOnline runs, because verifyOnline returns early while it is
        // false.
        mVisibleToUser = true;
        mPauseToUser = false;
        LogUtil.logDebugTagged(logTag, "loadData--onVisible");
        loadData();
        verifyOnlineDisposable();
    }

    /**
     * Cancels any earlier check, then starts a new online check for the current rows.
     */
    private void verifyOnlineDisposable() {
        verifyOnlineDisposableCancel();
        verifyOnline();
    }

    /**
     * Decides from yoyoChatMsgList, not from the adapter's item count, so the header row never
     * hides the empty view. It returns early once the views are unbound.
     */
    private void setEmptyViewRvMsgVisible() {
        if (emptyViewRvMsg == null) {
            return;
        }
        if (yoyoChatMsgList != null && !yoyoChatMsgList.isEmpty()) {
            emptyViewRvMsg.setVisibility(View.GONE);
        } else {
            emptyViewRvMsg.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Any exception from the comparator is swallowed, and the list is shown in whatever order the
     * sort left it.
     */
    private void sortMessage() {
        try {
            Collections.sort(yoyoChatMsgList, messageSort);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // World notices and unread dots are wired only outside live mode; the chat list and its
        // rows are observed in both modes.
        if (!fromLive) {
            miscViewModel.initNoticeObserver();
            if (miscViewModel.getNoticeList() != null) {
                miscViewModel.getNoticeList().observe(getViewLifecycleOwner(), noticeList -> {
                    if (worldNoticeView == null || noticeList == null) {
                        return;
                    }
                    // Each emission replaces the whole queue, so notices are never shown twice
                    // when the list is emitted again.
                    worldNoticeView.clearQueue();
                    for (WorldNotice worldNotice : noticeList) {
                        worldNoticeView.showNotice(worldNotice, null, true);
                    }
                });
            }
        }
        if (!fromLive && mChatViewModel.getUnreadLiveData() != null) {
            mChatViewModel.getUnreadLiveData().observe(getViewLifecycleOwner(), msgUnReadState -> {
                // Only the visitor and notice dots react; other message types are ignored here.
                switch (msgUnReadState.getMsgType()) {
                    case WATCHING_YOU:
                        viewVisitorUnread.setVisibility(msgUnReadState.getCurrentCount() > 0 ? View.VISIBLE : View.GONE);
                        break;
                    case ALL_NOTICE:
                        viewactvNoticeUnread.setVisibility(msgUnReadState.getCurrentCount() > 0 ? View.VISIBLE : View.GONE);
                        break;
                    default:

                        break;
                }
            });
        }
        if (mChatViewModel.getChatRemoteListLiveData() != null) {
            mChatViewModel.getChatRemoteListLiveData().observe(getViewLifecycleOwner(), chatRemoteList -> {
                // messages_friend is the view model's own list object, so the summary rows below
                // are appended to it directly.
                List<YoYoChatMsg> messages_friend = chatRemoteList.getMessages_friend();
                List<YoYoChatMsg> messagesUnFollowAndSayHiList = chatRemoteList.getMessagesUnFollowAndSayHiList();
                List<YoYoChatMsg> messagesAutoSayHiList = chatRemoteList.getMessagesAutoSayHiList();
                int countUnFollowAndSayHiUnRead = chatRemoteList.getCountUnFollowAndSayHiUnRead();
                int countAutoSayHiUnRead = chatRemoteList.getCountAutoSayHiUnRead();
                // The first say-hi message is used to carry the group: its unread count is
                // replaced by the group total and its type is rewritten so tap routing opens the
                // say-hi screen. For example, 4 senders with 2 unread give one row with count 2
                // whose text holds the number 4.
                if (!messagesUnFollowAndSayHiList.isEmpty()) {
                    YoYoChatMsg sayHiMsg = messagesUnFollowAndSayHiList.get(0);
                    sayHiMsg.setUnreadCount(countUnFollowAndSayHiUnRead);
                    sayHiMsg.setPayLoadType("MESSAGE_SAY_HI");
                    sayHiMsg.setRemoteContent("有" + messagesUnFollowAndSayHiList.size() + "个人和你打招呼");
                    messages_friend.add(sayHiMsg);
                }
                if (!messagesAutoSayHiList.isEmpty()) {
                    YoYoChatMsg autoSayHiMsg = messagesAutoSayHiList.get(0);
                    autoSayHiMsg.setUnreadCount(countAutoSayHiUnRead);
                    autoSayHiMsg.setPayLoadType("MESSAGE_AUTO_SAY_HI");
                    // The auto say-hi row gets empty content and the auto group's unread total as
                    // its count.
                    autoSayHiMsg.setRemoteContent("");
                    messages_friend.add(autoSayHiMsg);
                }

                // A new list replaces the field; a pending verifyOnline response still updates the
                // list it was built from.
                yoyoChatMsgList = new ArrayList<>();
                yoyoChatMsgList.addAll(messages_friend);
                LogUtil.logInfoTagged(logTagIM, "getChatRemoteListLiveData.observe yoyoChatMsgList.size()=" + yoyoChatMsgList.size());
                // Sorting happens after the summary rows are added, so the comparator places them
                // among the conversations.
                sortMessage();
                //刷新UI
                remoteMsgAdapter.setList(yoyoChatMsgList);

                setEmptyViewRvMsgVisible();
                verifyOnlineDisposable();

                // The placeholder is hidden on the first result only; later results find it
                // already gone.
                if (skeletonRV != null && skeletonRV.getVisibility() == View.VISIBLE) {
                    AdapterExtKt.skeletonShimmer(skeletonRV, false);
                    skeletonRV.setVisibility(View.GONE);
                }
            });
        }


        if (!fromLive) {
            // The IM connection state is followed only outside live mode, and only to hide the
            // reconnect view.
            IMStateLiveData.getInstance().observe(getViewLifecycleOwner(), imState -> {
                onIMStateChanged(imState);
            });
        }
    }


    /**
     * Success states hide the reconnect view. Every other state leaves its visibility as it is,
     * and nothing in this code shows it.
     */
    private void onIMStateChanged(IMState state) {
        switch (state) {
            case CONNECT_SUCCESS:
            case RECONNECT_SUCCESS:
                mReconnectTv.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Builds the chat partner from the row's fields. The headwear is copied only when present, so
     * otherwise the ChatUser keeps its own default.
     */
    private void jumpToChatActivity(YoYoChatMsg yoYoChatMsg) {
        ChatUser chatUser = new ChatUser();
        chatUser.setId(yoYoChatMsg.getUid());
        chatUser.setName(yoYoChatMsg.getName());
        chatUser.setAvatar(yoYoChatMsg.getHead());
        chatUser.setGender(yoYoChatMsg.getGender());
        chatUser.setVipLevel(yoYoChatMsg.getVipLevel());
        chatUser.setAge(yoYoChatMsg.getAge());
        if (yoYoChatMsg.getHeadwear() != null) {
            chatUser.setHeadwearUrl(yoYoChatMsg.getHeadwear());
        }
        chatUser.setFollow(yoYoChatMsg.isFollow());
        chatUser.setAge(yoYoChatMsg.getAge());
        chatUser.setLabels(yoYoChatMsg.getLabelList());

        // Live mode opens the chat as a child half-screen dialog; otherwise it starts the chat
        // activity with the flag false.
        if (fromLive) {
            ChatFragmentHalf.newInstance(true, chatUser).show(getChildFragmentManager(), "chatFragmentHalf");
        } else {
            startActivity(ChatNewActivity.newIntent(getActivity(), chatUser, false));
        }
    }

    /**
     * Returns early while invisible, when the list is empty, or before the relation view model
     * exists, so no request is sent in those cases.
     */
    private void verifyOnline() {
        LogUtil.logDebugTagged("MsgFragmentBase", "verifyOnline: " + mVisibleToUser + " yoyoChatMsgList.size()=" + yoyoChatMsgList.size());
        if (!mVisibleToUser) {
            return;
        }
        final List<YoYoChatMsg> yoyoChatMsgList = this.yoyoChatMsgList;
        if (yoyoChatMsgList == null || yoyoChatMsgList.size() <= 0 || mRelationViewModel == null) {
            return;
        }
        // Ids are collected in row order because the response is matched back by index, not by id.
        List<Long> ids = new ArrayList<>();
        for (YoYoChatMsg YoYoChatMsg : yoyoChatMsgList) {
            ids.add(YoYoChatMsg.getUid());
        }
        // The response is applied to the list the ids were taken from
        mRelationViewModel.verifyOnline(ids).observe(getViewLifecycleOwner(), booleanListResponse -> {
            if (booleanListResponse.succeed() && booleanListResponse.getData() != null && booleanListResponse.getData().size() > 0) {
                List<Boolean> booleanList = booleanListResponse.getData();
                // Rows beyond the end of the response and null entries are marked offline. For
                // example, 3 rows with a response of [true, null] become online, offline, offline.
                for (int i = 0; i < yoyoChatMsgList.size(); i++) {
                    if (i < booleanList.size()) {
                        Boolean aBoolean = booleanList.get(i);
                        yoyoChatMsgList.get(i).setOnline(aBoolean != null && aBoolean);
                    } else {
                        yoyoChatMsgList.get(i).setOnline(false);
                    }
                }
                // The adapter is null after onDestroyView, in which case the flags are set but
                // nothing is redrawn.
                if (remoteMsgAdapter != null) {
                    remoteMsgAdapter.setList(this.yoyoChatMsgList);
                    setEmptyViewRvMsgVisible();
                }
            }
        });
    }

    /**
     * Stores the listener that onDismiss calls; it replaces any earlier one.
     */
    public void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    /**
     * 接收接服务器数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveChatMessage(ChatMessageEvent event) {
        // A refreshed local list and a message received outside the chat screen both trigger a
        // full reload and the link-message analytics check.
        if (event.getType() == ChatMessageEvent.EVENT_TYPE_LIST_LOCAL || event.getType() == ChatMessageEvent.EVENT_TYPE_RECEIVE_MSG_OUT_CHAT) {
            LogUtil.logDebug("loadData--onReceiveChatMessage");
            loadData();
            pushMessageCheckReceive(event);
        } else if (event.getType() == ChatMessageEvent.EVENT_TYPE_LIST_LOCAL_DESTROY_VIEW) {
            // The destroy-view event reloads only in the half-screen subclass or while either live
            // linker is minimized; the analytics check runs in every case.
            if (this instanceof MsgFragmentHalf || LiveLinkerManager.Companion.getInstance().getMini() || LiveUnionLinkerManager.Companion.getInstance().getMini()) {
                LogUtil.logDebug("loadData--onReceiveChatMessage_case2");
                loadData();
                verifyOnlineDisposable();
            }
            pushMessageCheckReceive(event);
        }
    }

    /**
     * Mob统计 : 推送消息接收
     */
    private void pushMessageCheckReceive(ChatMessageEvent event) {
        // Only USER_TEXT_LINK messages are counted. The constant is compared first, so a null
        // payload type simply does not match.
        final YoYoChatMsg message = event.getYoYoChatMsg();
        if (message != null) {
            if (PayloadType.USER_TEXT_LINK.name().equals(message.getPayLoadType())) {
                MobAgent.pushMessageCheckReceive(getActivity());
            }
        }
    }

    /**
     * 接收滑动控件消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveSlideAct(MsgSlideEvent msgSlideEvent) {
        // position is taken as the adapter position from the swipe; type 0 marks the row read and
        // type 1 deletes it, and any other value does nothing.
        if (msgSlideEvent != null && msgSlideEvent.eventType == MsgEventType.MSG) {
            YoYoChatMsg yoyoChatMsg = remoteMsgAdapter.getItem(msgSlideEvent.position);
            if (yoyoChatMsg != null) {
                if (msgSlideEvent.type == 0) {
                    updateMsgReadState(yoyoChatMsg);
                } else if (msgSlideEvent.type == 1) {
                    // The unread count and type are read before removal, because they decide below
                    // which store is cleared and whether a notification is cancelled.
                    int unReadCount = yoyoChatMsg.getUnreadCount();
                    String payLoadType = yoyoChatMsg.getPayLoadType();
                    //删除消息
                    remoteMsgAdapter.remove(msgSlideEvent.position);

                    // Removed from the backing list too, so that later resubmits and empty checks
                    // agree with what the adapter shows.
                    yoyoChatMsgList.remove(yoyoChatMsg);

                    setEmptyViewRvMsgVisible();

                    //删除消息
                    if (payLoadType.equals(PayloadType.USER_TEXT_LINK.name()) ||
                            payLoadType.equals(PayloadType.USER_TEXT.name()) ||
                            payLoadType.equals(PayloadType.USER_IMG.name()) ||
                            payLoadType.equals(PayloadType.USER_GIFT.name()) ||
                            payLoadType.equals(PayloadType.USER_EXPRESSION.name()) ||
                            payLoadType.equals(PayloadType.USER_AUDIO.name()) ||
                            payLoadType.equals(PayloadType.USER_KNOCK.name()) ||
                            payLoadType.equals(PayloadType.HEARTBEAT_LINE_MSG.name()) ||
                            payLoadType.equals(PayloadType.USER_LIVE_SHARE.name()) ||
                            payLoadType.equals(PayloadType.USER_MOMENT_SHARE.name())) {
                        // A user conversation is deleted for that one user, while every other
                        // category below clears its whole store.
                        mChatViewModel.setMessageBeSupportedByViewModel(yoyoChatMsg.getUid(), 0);
                        mChatViewModel.deleteUserMessage(yoyoChatMsg);
                    } else if (payLoadType.equals(PayloadType.OFFICIAL.name())) {
                        mChatViewModel.deleteSystemMessage();
                        // The notification is cancelled only when the deleted row still had unread
                        // messages.
                        if (unReadCount > 0) {
                            cancelNotification(PayloadType.OFFICIAL.ordinal());
                        }
                    } else if (payLoadType.equals(PayloadType.SECRETARY.name())) {
                        mChatViewModel.deletesSecretaryMessage();
                        if (unReadCount > 0) {
                            cancelNotification(PayloadType.SECRETARY.ordinal());
                        }
                    } else if (payLoadType.equals(PayloadType.WATCHING_YOU.name())) {
                        mChatViewModel.deleteWatchingYouMessage();
                        if (unReadCount > 0) {
                            cancelNotification(PayloadType.WATCHING_YOU.ordinal());
                        }
                    } else if (payLoadType.equals(PayloadType.ACT_NOTICE_MSG.name())) {
                        mChatViewModel.deleteActNoticeMessage();
                        if (unReadCount > 0) {
                            cancelNotification(PayloadType.ACT_NOTICE_MSG.ordinal());
                        }
                    } else if (payLoadType.equals(PayloadType.PROP_NOTICE_MSG.name())) {
                        mChatViewModel.deletePropNoticeMessage();
                        if (unReadCount > 0) {
                            cancelNotification(PayloadType.PROP_NOTICE_MSG.ordinal());
                        }
                    } else if (payLoadType.equals(PayloadType.INTERACTION.name())) {
                        mChatViewModel.deleteInteractionMessage();
                        if (unReadCount > 0) {
                            cancelNotification(PayloadType.INTERACTION.ordinal());
                        }
                    } else if (payLoadType.equals(PayloadType.FRIEND_NOTICE.name())) {
                        mChatViewModel.deleteFriendNoticeMessage();
                        if (unReadCount > 0) {
                            cancelNotification(PayloadType.FRIEND_NOTICE.ordinal());
                        }
                    }
                }
            }
        }
    }

    /**
     * Disposes the subscription and clears the field, so this can be called any number of times.
     */
    private void verifyOnlineDisposableCancel() {
        if (onlineDisposable != null) {
            onlineDisposable.dispose();
            onlineDisposable = null;
        }
    }

    @OnClick
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Asks for confirmation before marking everything read; the confirm action persists
            // the change, then clears the counts in memory.
            case R.id.iv_act_notice: {
                //活动通知一键标记已读
                new CommDialog.Builder(getContext())
                        .setTitle("此操作会将所有未读消息\n标记为已读")
                        .setGravity(Gravity.CENTER)
                        .setConfirmBtnText("确定已读")
                        .setConfirmClickListener(v -> {
                            mChatViewModel.ignoreUnreadCount();
                            clearUnread();
                        })
                        .build();
            }
            break;
            // Tapping the reconnect view opens the system notification settings while an activity
            // is attached.
            case R.id.mReconnectTv:
                if (getActivity() != null) {
                    NotificationUtils.gotoNotificationSetting(getActivity());
                }
                break;
            case R.id.iv_visitor:
                //我的访客
                mChatViewModel.setPayloadTypeMsgAllRead(PayloadType.WATCHING_YOU.name());
                startActivity(new Intent(requireContext(), UserVisitActivity.class));
                break;
            case R.id.iv_notice:
                //通知管理
                NoticeManagerActivity.start(requireContext());
                break;
            case R.id.ivPerson:
                //联系人
                startActivity(new Intent(getContext(), ContactsActivity.class));
                break;
            // Closing the banner also sets hasNotification, so later onVisible calls leave it
            // hidden.
            case R.id.close_iv:
                openNotificationLl.setVisibility(View.GONE);
                hasNotification = true;
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgAllReadEvent(MsgAllReadEvent event) {
        // Events that arrive before onCreate, when mChatViewModel is null, are ignored. Each
        // handled type is marked read, the list is fetched again, and its notification is
        // cancelled; any other type does nothing.
        if (event == null || mChatViewModel == null) {
            return;
        }
        if (MsgTypeEvent.WATCHING_YOU.equals(event.getMsgType())) {
            mChatViewModel.setPayloadTypeMsgAllRead(PayloadType.WATCHING_YOU.name());
            mChatViewModel.fetchAllChatList();
            cancelNotification(PayloadType.WATCHING_YOU.ordinal());
        } else if (MsgTypeEvent.INTERACTION.equals(event.getMsgType())) {
            mChatViewModel.setPayloadTypeMsgAllRead(PayloadType.INTERACTION.name());
            mChatViewModel.fetchAllChatList();
            cancelNotification(PayloadType.INTERACTION.ordinal());
        } else if (MsgTypeEvent.FRIEND_NOTICE.equals(event.getMsgType())) {
            mChatViewModel.setPayloadTypeMsgAllRead(PayloadType.FRIEND_NOTICE.name());
            mChatViewModel.fetchAllChatList();
            cancelNotification(PayloadType.FRIEND_NOTICE.ordinal());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgAllDeleteEvent(MsgAllDeleteEvent event) {
        // Mirrors onMsgAllReadEvent, but deletes the category instead of marking it read before
        // fetching the list again.
        if (event == null || mChatViewModel == null) {
            return;
        }
        if (MsgTypeEvent.WATCHING_YOU.equals(event.getMsgType())) {
            mChatViewModel.deleteWatchingYouMessage();
            mChatViewModel.fetchAllChatList();
            cancelNotification(PayloadType.WATCHING_YOU.ordinal());
        } else if (MsgTypeEvent.INTERACTION.equals(event.getMsgType())) {
            mChatViewModel.deleteInteractionMessage();
            mChatViewModel.fetchAllChatList();
            cancelNotification(PayloadType.INTERACTION.ordinal());
        } else if (MsgTypeEvent.FRIEND_NOTICE.equals(event.getMsgType())) {
            mChatViewModel.deleteFriendNoticeMessage();
            mChatViewModel.fetchAllChatList();
            cancelNotification(PayloadType.FRIEND_NOTICE.ordinal());
        }
    }

    /**
     * Needs an attached context, because getContext() is dereferenced directly; the id must be the
     * one the notification was posted with.
     */
    private void cancelNotification(int messageTypeOrdinal) {
        NotificationManager manager = (NotificationManager) getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancel(messageTypeOrdinal);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void tabDoubleClick(CommonEvent<Integer> event) {
        // Reacts only to tab double-click events whose data is 3, and scrolls the list back to its
        // first position.
        if (event != null && event.getType() == EventType.TAB_DOUBLE_CLICK && 3 == event.getData().intValue()) {
            // Returns early when the view is unbound, has no adapter, or the adapter has no items,
            // so no scroll is attempted.
            if (mMsgRv == null || mMsgRv.getAdapter() == null || mMsgRv.getAdapter().getItemCount() <= 0) {
                return;
            }
            mMsgRv.scrollToPosition(0);
        }
    }
}
