/*
 * A dialog fragment base that lists messages from unfollowed users and greetings in a
 * SlideRecyclerView. onCreate observes the view model's combined list and keeps only messages
 * flagged as supported that are not text links. onResume and out-of-chat message events refetch
 * that list. Tapping a row whose payload is one of the chat types marks it read and opens the
 * chat, either as a half dialog inside a live room or as an activity elsewhere. Slide events mark
 * a row read or delete it, and each of those posts an EVENT_TYPE_LIST_LOCAL ChatMessageEvent.
 */
package os.imlive.main.ui.msg.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import os.imlive.main.R;
import os.imlive.main.data.im.payload.PayloadType;
import os.imlive.main.data.model.ChatUser;
import os.imlive.main.data.model.YoYoChatMsg;
import os.imlive.main.data.model.event.ChatMessageEvent;
import os.imlive.main.data.model.event.MsgEventType;
import os.imlive.main.data.model.event.MsgSlideEvent;
import os.imlive.main.ui.msg.activity.ChatNewActivity;
import os.imlive.main.ui.msg.adapter.SayHiMsgAdapter;
import os.imlive.main.ui.widget.MyItemDecoration;
import os.imlive.main.ui.widget.SlideRecyclerView;
import os.imlive.main.ui.widget.dialog.BaseDialog;
import os.imlive.main.ui.widget.dialog.CommListDialog;
import os.imlive.main.vm.ChatViewModel;

public abstract class UnFollowFragmentBase extends BaseDialog {
    public View view;
    @BindView(R.id.tvTitle)
    AppCompatTextView titleTv;
    @BindView(R.id.rv)
    SlideRecyclerView rv;
    private ChatViewModel chatViewModel;
    private SayHiMsgAdapter remoteMsgAdapter;
    private Unbinder mUnbinder;
    private FragmentActivity context;
    private boolean fromLive;
    private List<String> operations = new ArrayList<>();
    private CommListDialog commListDialog;

    /**
     * Subclasses return the layout inflated in onCreateView; it must contain the tvTitle, rv and
     * button views that the ViewBinding requires.
     */
    public abstract int getLayoutID();

    private void initView() {
        titleTv.setText(R.string.un_follow_fragment_base_title);
        remoteMsgAdapter = new SayHiMsgAdapter();
        // conLayout is registered for both child clicks and child long clicks, so the child-click
        // listener below fires on taps on that inner view rather than on the whole row.
        remoteMsgAdapter.addChildLongClickViewIds(R.id.conLayout);
        remoteMsgAdapter.addChildClickViewIds(R.id.conLayout);

        remoteMsgAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            YoYoChatMsg model = remoteMsgAdapter.getItem(position);
            String payLoad = model.getPayLoadType();
            // Only the ten chat payload types listed here open a chat; for any other payload the
            // tap does nothing, and the message is not even marked read.
            if (!payLoad.equals(PayloadType.USER_TEXT_LINK.name()) &&
                    !payLoad.equals(PayloadType.USER_TEXT.name()) &&
                    !payLoad.equals(PayloadType.USER_IMG.name()) &&
                    !payLoad.equals(PayloadType.USER_GIFT.name()) &&
                    !payLoad.equals(PayloadType.USER_EXPRESSION.name()) &&
                    !payLoad.equals(PayloadType.USER_AUDIO.name()) &&
                    !payLoad.equals(PayloadType.USER_KNOCK.name()) &&
                    !payLoad.equals(PayloadType.HEARTBEAT_LINE_MSG.name()) &&
                    !payLoad.equals(PayloadType.USER_LIVE_SHARE.name()) &&
                    !payLoad.equals(PayloadType.USER_MOMENT_SHARE.name())) {
                return;
            }
            /** 将当前消息标记成已读 */
            updateMsgReadState(model);
            // The read state is updated before navigating, so the row already shows no unread
            // count once the chat opens.
            jumpToChatActivity(model);
        });
        MyItemDecoration itemDecoration = new MyItemDecoration(context, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(context, R.drawable.ic_fan_follow_list_my_item_decoration));
        rv.addItemDecoration(itemDecoration);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(remoteMsgAdapter);
    }

    private void jumpToChatActivity(YoYoChatMsg msg) {
        // Copies the sender's profile fields from the message into a ChatUser for the chat screen;
        // headwear is copied only when it is non-null, otherwise the ChatUser keeps its default.
        ChatUser user = new ChatUser();
        user.setId(msg.getUid());
        user.setName(msg.getName());
        user.setAvatar(msg.getHead());
        user.setGender(msg.getGender());
        user.setVipLevel(msg.getVipLevel());
        if (msg.getHeadwear() != null) {
            user.setHeadwearUrl(msg.getHeadwear());
        }
        user.setAge(msg.getAge());
        user.setFollow(msg.isFollow());
        user.setLabels(msg.getLabelList());

        // Inside a live room the chat opens as a ChatFragmentHalf dialog on this fragment's child
        // manager; elsewhere ChatNewActivity is started.
        if (fromLive) {
            ChatFragmentHalf.newInstance(true, user).show(getChildFragmentManager(), "ChatFragmentHalf");
        } else {
            startActivity(ChatNewActivity.newIntent(getActivity(), user, false));
        }
    }

    private void updateMsgReadState(YoYoChatMsg msg) {
        // A message that is already read is left alone, so repeated taps post no events. Otherwise
        // the count is zeroed in memory, the whole list is redrawn, the view model is told to mark
        // it read by local message id, and an EVENT_TYPE_LIST_LOCAL event is handed to EventBus.
        if (msg.getUnreadCount() > 0) {
            msg.setUnreadCount(0);
            remoteMsgAdapter.notifyDataSetChanged();
            chatViewModel.updateMsgRead(msg.getLocalMsgId());
            ChatMessageEvent event = new ChatMessageEvent(null, ChatMessageEvent.EVENT_TYPE_LIST_LOCAL);
            EventBus.getDefault().post(event);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // fromLive stays false when there are no arguments.
            fromLive = bundle.getBoolean("fromLive");
        }
        operations = new ArrayList<>();
        operations.add(getString(R.string.un_follow_fragment_base_text));
        context = getActivity();
        // Scoped to this fragment, so the list LiveData is not shared with sibling fragments.
        chatViewModel = new ViewModelProvider(this).get(ChatViewModel.class);
        if (chatViewModel.getUnFollowAndSayHiLiveData() != null) {
            chatViewModel.getUnFollowAndSayHiLiveData().observe(this, msgList -> {
                // A new list is built on every delivery, so a null or empty result clears the
                // adapter. Example: given a USER_TEXT_LINK message and two USER_TEXT messages
                // flagged 1 and 0, only the USER_TEXT message flagged 1 survives.
                List<YoYoChatMsg> remoteList = new ArrayList<>();
                /** 只显示支持的消息，并过滤掉链接消息 */
                if (msgList != null && !msgList.isEmpty()) {
                    for (YoYoChatMsg msg : msgList) {
                        if (!PayloadType.USER_TEXT_LINK.name().equals(msg.getPayLoadType())) {
                            if (msg.getBeSupported() == 1) {
                                remoteList.add(msg);
                            }
                        }
                    }
                }
                remoteMsgAdapter.setList(remoteList);
            });
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        view = View.inflate(getActivity(), getLayoutID(), null);
        mUnbinder = ButterKnife.bind(this, view);
        // initView must follow binding because it uses titleTv and rv, and it creates
        // remoteMsgAdapter, which the observer and the event handlers dereference.
        initView();
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // mUnbinder is null if onCreateView never ran.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    /**
     * 接收到Chat页面的消息，这时更新SayHi列表
     *
     * @param chatMessageEvent 消息Event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveChatMessage(ChatMessageEvent chatMessageEvent) {
        // Only messages received outside the chat screen trigger a refetch; the new list reaches
        // the adapter through the observer set in onCreate.
        if (chatMessageEvent.getType() == ChatMessageEvent.EVENT_TYPE_RECEIVE_MSG_OUT_CHAT) {
            if (chatViewModel != null) {
                chatViewModel.fetchUnFollowAndSayHiList();
            }
        }
    }

    /**
     * 侧滑操作：0 标记已读，1 删除消息
     *
     * @param slideEvent 侧滑Event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveSlideAct(MsgSlideEvent slideEvent) {
        // Slide events aimed at other lists carry a different eventType and are ignored; position
        // indexes the adapter as currently shown.
        if (slideEvent != null && slideEvent.eventType == MsgEventType.UNFOLLOW) {
            YoYoChatMsg msg = remoteMsgAdapter.getItem(slideEvent.position);
            if (msg != null) {
                if (slideEvent.type == 0) {
                    /** 标记已读 */
                    updateMsgReadState(msg);
                } else if (slideEvent.type == 1) {
                    /** 删除消息 */
                    String payLoadType = msg.getPayLoadType();
                    // payLoadType is read before removal. The row leaves the adapter whatever its
                    // payload, but only the chat payload types listed also have their sender's
                    // supported flag set to 0, the message deleted through the view model and a
                    // local-list event posted.
                    remoteMsgAdapter.remove(slideEvent.position);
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
                        chatViewModel.setMessageBeSupportedByViewModel(msg.getUid(), 0);
                        chatViewModel.deleteUserMessage(msg);
                        ChatMessageEvent event = new ChatMessageEvent(null, ChatMessageEvent.EVENT_TYPE_LIST_LOCAL);
                        EventBus.getDefault().post(event);
                    }
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (chatViewModel != null) {
            // Runs on every resume, including the first one after onCreateView, and is the only
            // initial load of this list.
            chatViewModel.fetchUnFollowAndSayHiList();
        }
    }

    @OnClick(R.id.button)
    public void onViewClicked() {
        // Over a live room the dialog dismisses itself; otherwise the hosting activity is
        // finished.
        if (fromLive) {
            dismissAllowingStateLoss();
        } else {
            context.finish();
        }
    }

    /**
     * Builds a CommListDialog item listener bound to one message and its adapter position.
     * Whichever item is chosen, the listener dismisses the dialog and removes the row. Chat
     * payload types are also deleted through the view model, followed by a local-list event.
     * Unlike the slide delete, it leaves the supported flag unchanged.
     */
    private CommListDialog.OnItemClickListener getOnItemClickListener(YoYoChatMsg msg, int position) {
        return (position1, text) -> {
            commListDialog.dismiss();
            String payLoadType = msg.getPayLoadType();
            // position is captured when the listener is built, so it must still index the same row
            // when the item is chosen.
            remoteMsgAdapter.remove(position);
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
                chatViewModel.deleteUserMessage(msg);
                ChatMessageEvent event = new ChatMessageEvent(null, ChatMessageEvent.EVENT_TYPE_LIST_LOCAL);
                EventBus.getDefault().post(event);
            }
        };
    }
}
