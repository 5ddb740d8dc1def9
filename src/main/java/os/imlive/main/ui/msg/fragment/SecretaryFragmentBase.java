/*
 * A dialog fragment base that shows the secretary message list and opens the sender's profile when
 * a row is tapped. onCreate reads the arguments, creates a ChatViewModel scoped to this fragment
 * and observes its secretary list. onCreateView then inflates the subclass layout, binds the views
 * and runs initView, which builds the adapter and asks the view model for the list. Each list that
 * arrives replaces the adapter contents and switches the StateLayout according to whether the list
 * is empty. EventBus events either insert incoming secretary messages or trigger a refetch, and
 * the application's isSecretary flag follows tab selection until the view is destroyed.
 */
package os.imlive.main.ui.msg.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.SizeUtils;
import com.drake.statelayout.StateLayout;
import com.flyco.tablayout.utils.FragmentChangeManager;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.im.payload.PayloadType;
import os.imlive.main.data.model.YoYoChatMsg;
import os.imlive.main.data.model.event.ChatMessageEvent;
import os.imlive.main.data.model.event.CommonEvent;
import os.imlive.main.data.model.event.EventType;
import os.imlive.main.ui.me.info.activity.UserInfoActivity;
import os.imlive.main.ui.msg.adapter.SecretaryMsgAdapter;
import os.imlive.main.ui.widget.MyItemDecoration;
import os.imlive.main.ui.widget.dialog.BaseDialog;
import os.imlive.main.vm.ChatViewModel;

public abstract class SecretaryFragmentBase extends BaseDialog implements FragmentChangeManager.OnVisibleChangeListener {
    public View view;
    @BindView(R.id.tvTitle)
    AppCompatTextView titleTv;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.state)
    StateLayout state;
    @BindView(R.id.rlTitle)
    RelativeLayout rlTitle;
    private SecretaryMsgAdapter secretaryMsgAdapter;
    private Unbinder mUnbinder;
    private FragmentActivity context;
    private boolean hideTitle;
    private ChatViewModel chatViewModel;
    private boolean fromLive;

    /**
     * Subclasses return the layout inflated in onCreateView; it must contain the views that
     * SecretaryFragmentBase_ViewBinding looks up by id.
     */
    public abstract int getLayoutID();

    private void initView() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The title bar is hidden only when the caller passed hideTitle;
        // SecretaryFragmentHalf.newInstance never sets it, so in that variant it stays visible.
        if (hideTitle) {
            if (rlTitle != null) {
                rlTitle.setVisibility(View.GONE);
            }
        }
        titleTv.setText(R.string.secretary_fragment_base_title);
        secretaryMsgAdapter = new SecretaryMsgAdapter();
        // A tap opens UserInfoActivity for the tapped message's uid, using the activity captured
        // in onCreate as the context.
        secretaryMsgAdapter.setOnItemClickListener((adapter, view, position) -> {
            YoYoChatMsg msg = secretaryMsgAdapter.getItem(position);
            Intent intent = new Intent(context, UserInfoActivity.class);
            intent.putExtra("uid", msg.getUid());
            context.startActivity(intent);
        });
        MyItemDecoration itemDecoration = new MyItemDecoration(context, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(context, R.drawable.ic_fan_follow_list_my_item_decoration));
        rv.addItemDecoration(itemDecoration);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(secretaryMsgAdapter);
        // The fetch comes after the adapter is created because updateData writes into
        // secretaryMsgAdapter; the result arrives through the observer registered in onCreate.
        chatViewModel.fetchSecretaryList();
        state.onEmpty((view, data) -> {
            ((TextView)view.findViewById(R.id.tvEmpty)).setText(context.getString(R.string.secretary_fragment_base_text));
            ((ConstraintLayout.LayoutParams)view.findViewById(R.id.rl).getLayoutParams()).topMargin = SizeUtils.dp2px(200);
            return null;
        });
    }

    @Override
    public void onChange(boolean select, int position) {
        // Copies the tab selection into the application-wide isSecretary flag; position is
        // ignored.
        FloatingApplication.getInstance().isSecretary = select;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Both flags stay false when the bundle lacks them or when there are no arguments.
            fromLive = bundle.getBoolean("fromLive");
            hideTitle = bundle.getBoolean("hideTitle");
        }
        context = getActivity();
        // ViewModelProvider(this) scopes the view model to this fragment, so it is not shared with
        // other fragments of the activity.
        chatViewModel = new ViewModelProvider(this).get(ChatViewModel.class);
        if (chatViewModel.getSecretaryLiveData() != null) {
            // Every list the view model posts goes to updateData while this fragment's lifecycle
            // is at least started.
            chatViewModel.getSecretaryLiveData().observe(this, this::updateData);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflater and container passed in go unused; the subclass layout is inflated with no
        // parent.
        view = View.inflate(getActivity(), getLayoutID(), null);
        // Binding must come before initView, which dereferences titleTv, rv, rlTitle and state.
        mUnbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void updateData(List<YoYoChatMsg> msgList) {
        // The adapter contents are replaced wholesale, then the StateLayout gets t for an empty
        // list and r for a non-empty one.
        secretaryMsgAdapter.setList(msgList);
        if (msgList.isEmpty()) {
            state.showEmpty(null);
        } else {
            state.showContent(null);
        }
    }

    @Override
    public void onDestroyView() {
        // Clearing the flag here keeps isSecretary from staying true after this view is gone,
        // whatever the last tab selection was.
        FloatingApplication.getInstance().isSecretary = false;
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // mUnbinder is null if onCreateView never ran; unbinding sets the bound view fields back
        // to null.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    /**
     * 接收到Chat页面的消息，小秘书消息插入列表顶部
     *
     * @param event 消息Event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveChatMessage(ChatMessageEvent event) {
        // Only EVENT_TYPE_RECEIVE_MSG_IN_CHAT events are handled, and only messages whose payload
        // type string equals the SECRETARY enum name; everything else is ignored.
        if (event.getType() == ChatMessageEvent.EVENT_TYPE_RECEIVE_MSG_IN_CHAT) {
            YoYoChatMsg yoYoChatMsg = event.getYoYoChatMsg();
            if (PayloadType.SECRETARY.name().equals(yoYoChatMsg.getPayLoadType())) {
                secretaryMsgAdapter.addData(0, yoYoChatMsg);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(CommonEvent event) {
        // A REFRESH_NOTICE refetches when its data is null, empty or equal to the SECRETARY name;
        // for example, data "SECRETARY" or null refetches, while any other payload name does not.
        if (event.getType() == EventType.REFRESH_NOTICE) {
            if (TextUtils.isEmpty((String) event.getData()) ||
                    TextUtils.equals(PayloadType.SECRETARY.name(), (String) event.getData())) {
                chatViewModel.fetchSecretaryList();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @OnClick(R.id.button)
    public void onViewClicked() {
        // Shown over a live room, the dialog dismisses itself, and dismissAllowingStateLoss also
        // works after state has been saved; otherwise the hosting activity is finished.
        if (fromLive) {
            dismissAllowingStateLoss();
        } else {
            context.finish();
        }
    }
}
