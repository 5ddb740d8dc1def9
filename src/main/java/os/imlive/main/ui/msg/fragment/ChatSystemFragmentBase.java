/*
 * Shows one of three notice lists (system, activity or prop, picked by the msgType argument) in a
 * dialog fragment. onCreate chooses the matching ChatViewModel LiveData and sets the matching
 * FloatingApplication flag. onCreateView binds the views, and initView wires the adapter,
 * pull-to-refresh and bottom-scroll paging. All three of those call getDataTask, whose results
 * come back through the LiveData into onChatInfoChanged. EventBus adds incoming notices and
 * triggers reloads, all on the shared yoyoChatMsgList that the adapter displays. onDestroyView
 * clears the flags, posts a destroy event and unbinds.
 */
package os.imlive.main.ui.msg.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.SizeUtils;
import com.drake.statelayout.StateLayout;
import com.flyco.tablayout.utils.FragmentChangeManager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.im.payload.PayloadType;
import os.imlive.main.data.im.payload.chat.ChatSayHelloText;
import os.imlive.main.data.model.YoYoChatMsg;
import os.imlive.main.data.model.event.ChatMessageEvent;
import os.imlive.main.data.model.event.CommonEvent;
import os.imlive.main.data.model.event.EventType;
import os.imlive.main.kt.ExtKt;
import os.imlive.main.ui.PageRouter;
import os.imlive.main.ui.live.EnterLiveUtils;
import os.imlive.main.ui.live.activity.LivePlayActivity;
import os.imlive.main.ui.msg.adapter.ChatSystemAdapter;
import os.imlive.main.ui.widget.dialog.BaseDialog;
import os.imlive.main.util.MobAgent;
import os.imlive.main.vm.ChatViewModel;
import os.imlive.main.vm.LiveViewModel;

/**
 * 通知列表：系统、活动、道具
 */
public abstract class ChatSystemFragmentBase extends BaseDialog implements FragmentChangeManager.OnVisibleChangeListener {

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.freshView)
    SmartRefreshLayout freshView;
    @BindView(R.id.rlTitle)
    RelativeLayout rlTitle;
    @BindView(R.id.state)
    StateLayout state;
    @BindView(R.id.actv_title)
    AppCompatTextView actvTitle;
    /**
     * Set by getDataTask when the request starts at offset 0; tells onChatInfoChanged to drop the
     * old items before inserting the page.
     */
    private boolean isRefresh;
    private ChatViewModel mChatViewModel;
    private LiveViewModel mLiveViewModel;
    private ChatSystemAdapter chatSystemAdapter;
    private boolean hideTitle;
    private boolean fromLive;
    private Unbinder mUnbinder;
    public View view;
    private FragmentActivity context;
    /**
     * True from getDataTask until onChatInfoChanged runs, so the scroll listener cannot fire a
     * second page request meanwhile.
     */
    boolean loading;
    /**
     * True when the last returned page had at least 20 items; a page of 12 stops further
     * bottom-scroll loads.
     */
    private boolean hasMore;
    /**
     * 数据
     */
    private List<YoYoChatMsg> yoyoChatMsgList = new ArrayList<>();

    // 0：系统，1：活动，2：道具
    protected int msgType = 0;


    /**
     * Puts a live message at index 0 so the newest is on top, then redraws the whole adapter and
     * scrolls up; needs chatSystemAdapter, which initView creates.
     */
    private void addMsgInChat(final YoYoChatMsg yoYoChatMsg) {
        yoyoChatMsgList.add(0, yoYoChatMsg);
        chatSystemAdapter.notifyDataSetChanged();

        scrollToNew();
    }

    private String getCurrentTitle() {
        // Any msgType other than 1 or 2 gets the system title, the same default every msgType
        // switch here uses.
        switch (msgType) {
            case 1:
                return "活动通知";
            case 2:
                return "道具通知";
            default:
                return "系统通知";
        }
    }

    private void getRedEnvelopeLiveRoom(long hostId, String h5_url) {
        // On success opens the URL carried by the returned ChatSayHelloText; on failure shows the
        // server message as a toast. The observer follows this fragment's lifecycle.
        mLiveViewModel.getRedEnvelopeLiveRoom(hostId, h5_url).observe(this, response -> {
            if (response.succeed()) {
                ChatSayHelloText chatSayHelloText = response.getData();
                PageRouter.jump(context, chatSayHelloText.getUrl());
            } else {
                FloatingApplication.getInstance().showToast(response.getMsg());
            }
        });
    }

    /**
     * The layout must contain every view ChatSystemFragmentBase_ViewBinding looks up, including
     * rv, freshView, rlTitle, state, actv_title and iv_back.
     */
    public abstract int getLayoutID();

    @Override
    public void onChange(boolean visible, int type) {
        // The type argument is ignored; msgType alone decides which application flag mirrors the
        // visibility.
        switch (msgType) {
            case 1:
                FloatingApplication.getInstance().isChatSystemAct = visible;
                break;
            case 2:
                FloatingApplication.getInstance().isChatSystemProp = visible;
                break;
            default:
                FloatingApplication.getInstance().isChatSystem = visible;
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments hideTitle and fromLive stay false and msgType stays 0, the system
        // list.
        if (bundle != null) {
            hideTitle = bundle.getBoolean("hideTitle");
            fromLive = bundle.getBoolean("fromLive");
            msgType = bundle.getInt("msgType");
        }
        context = getActivity();
        // Registered here and unregistered in onDestroyView, so both @Subscribe handlers only run
        // between these points.
        EventBus.getDefault().register(this);
        mChatViewModel = new ViewModelProvider(this).get(ChatViewModel.class);
        mLiveViewModel = new ViewModelProvider(this).get(LiveViewModel.class);
        LiveData<List<YoYoChatMsg>> liveData = null;
        // This switch and the one in getDataTask must stay in step: the request fired there is
        // answered only through the LiveData chosen here.
        switch (msgType) {
            case 1:
                liveData = mChatViewModel.getSystemActLiveData();
                FloatingApplication.getInstance().isChatSystemAct = true;
                break;
            case 2:
                liveData = mChatViewModel.getSystemPropLiveData();
                FloatingApplication.getInstance().isChatSystemProp = true;
                break;
            default:
                liveData = mChatViewModel.getSystemLiveData();
                FloatingApplication.getInstance().isChatSystem = true;
                break;
        }
        if (liveData != null) {
            // Every page, first or later, arrives here; with the fragment as owner it is delivered
            // only while the fragment is at least started.
            liveData.observe(this, list -> {
                onChatInfoChanged(list);
            });
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = View.inflate(getActivity(), getLayoutID(), null);
        // Binding must come before initView, which uses rv, freshView, state and actvTitle
        // directly; the Unbinder is kept for onDestroyView.
        mUnbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        // rlTitle is null-checked but actvTitle is not, so every layout must provide actv_title.
        if (hideTitle && rlTitle != null) {
            rlTitle.setVisibility(View.GONE);
        }
        actvTitle.setText(getCurrentTitle());

        // The adapter shares the yoyoChatMsgList object, so each add or clear on it must be
        // followed by a notify call.
        chatSystemAdapter = new ChatSystemAdapter(context, yoyoChatMsgList, msgType);
        chatSystemAdapter.setOnSystemUrlClickListener(new ChatSystemAdapter.OnSystemUrlClickListener() {
            @Override
            public void iniTid(String anchorId, String url, String link_type) {
                // Navigation needs a non-empty anchorId; Long.parseLong throws on a non-numeric
                // one.
                if (!TextUtils.isEmpty(anchorId)) {
                    long hostId = Long.parseLong(anchorId);

                    // Inside a live room the URL opens only when anchorState is true and the host
                    // is LivePlayActivity, after this dialog is dismissed; outside, the server
                    // lookup decides.
                    if (fromLive) {
                        if (EnterLiveUtils.anchorState(hostId)) {
                            if (getActivity() instanceof LivePlayActivity) {
                                dismiss();
                                PageRouter.jump(context, url);
                            }
                        }
                    } else {
                        getRedEnvelopeLiveRoom(hostId, url);
                    }
                }
                // Analytics is sent on every click, even with an empty anchorId: luckyStar links
                // report one event, every other link type the other.
                if ("luckyStar".equals(link_type)) {
                    MobAgent.pushClickMessageLuckyStarNotice(getActivity());
                } else {
                    MobAgent.pushMessageSuperPacketNotice(getActivity());
                }
            }
        });
        rv.setLayoutManager(new LinearLayoutManager(context));
        rv.setAdapter(chatSystemAdapter);
        // Pull-to-refresh reloads from offset 0, which replaces the list rather than appending.
        freshView.setOnRefreshListener(refreshLayout -> {
            Log.d("ChatSystemFragmentBase", "freshView.setOnRefreshListener: title: " + getCurrentTitle());
            getDataTask(0);
        });
        getDataTask(0);
        // Sets up the empty state: the no-notice text and the icon's top margin from
        // SizeUtils.a(200f).
        state.onEmpty((view, loadState) -> {
            TextView textView = view.findViewById(R.id.tv_desc);
            textView.setText(context.getString(R.string.text_no_chat_system));
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) view.findViewById(R.id.iv_icon).getLayoutParams();
            layoutParams.topMargin = SizeUtils.dp2px(200f);
            return null;
        });
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                Log.d("ChatSystemFragmentBase",
                        "onScrollStateChanged: title: " + getCurrentTitle()
                                + ", newState: " + newState + ", isBottom: " + ExtKt.isBottom(rv)
                                + ", loading: " + loading + ", hasMore: " + hasMore);
                // Loads the next page only after scrolling stops at the bottom, with no request
                // pending and the last page full.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && ExtKt.isBottom(rv) && !loading && hasMore) {
                    getDataTask(1);
                }
            }
        });
    }

    private void scrollToNew() {
        rv.scrollToPosition(0);
    }

    private void onChatInfoChanged(List<YoYoChatMsg> list) {
        Log.d("ChatSystemFragmentBase", "onChatInfoChanged: title: " + getCurrentTitle()
                + ", isRefresh: " + isRefresh + ", list.size(): " + list.size()
                + ", currentSize: " + yoyoChatMsgList.size() + ", hasMore: " + hasMore);
        // Clears the pending flag and ends the refresh indicator first, so the next bottom scroll
        // can request again.
        loading = false;
        freshView.finishRefresh();
        // Judged on this page alone: 20 items keeps paging on, 19 ends it, whatever the total
        // loaded.
        hasMore = list.size() >= 20;
        // On a refresh the old items are dropped first; a later page is appended at the end.
        if (isRefresh) {
            yoyoChatMsgList.clear();
        }
        yoyoChatMsgList.addAll(list);
        chatSystemAdapter.notifyDataSetChanged();
        // Scrolls to the top only on a refresh when there is something to show.
        if (isRefresh && yoyoChatMsgList.size() != 0) scrollToNew();
        // An empty list and a non-empty list drive the StateLayout through t and r respectively.
        if (yoyoChatMsgList.isEmpty()) {
            state.showEmpty(null);
        } else {
            state.showContent(null);
        }
    }

    public void getDataTask(int select_type) {
        Log.d("ChatSystemFragmentBase", "getDataTask: title: " + getCurrentTitle()
                + ", select_type: " + select_type + ", loading: " + loading + ", hasMore: " + hasMore
                + ", yoyoChatMsgList.size(): " + yoyoChatMsgList.size());
        loading = true;
        // select_type 0 starts at offset 0; any other value uses the current size, so 20 loaded
        // items give start 20.
        int start = 0;
        if (select_type == 0) {
            start = 0;
        } else {
            start = yoyoChatMsgList.size();
        }
        // Derived from start, not select_type, so paging from an empty list also counts as a
        // refresh.
        isRefresh = start == 0;
        // Only the request is fired here; the page is handled later by onChatInfoChanged.
        switch (msgType) {
            case 1:
                mChatViewModel.getSystemActChatList(start);
                break;
            case 2:
                mChatViewModel.getSystemPropChatList(start);
                break;
            default:
                mChatViewModel.getSystemChatList(start);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveChatMessage(ChatMessageEvent event) {
        // Only received-message events matter here; other ChatMessageEvent types are ignored.
        if (event.getType() == ChatMessageEvent.EVENT_TYPE_RECEIVE_MSG_IN_CHAT) {
            YoYoChatMsg yoYoChatMsg = event.getYoYoChatMsg();
            // Each payload type reaches only its own list: OFFICIAL to 0, ACT_NOTICE_MSG to 1,
            // PROP_NOTICE_MSG to 2.
            if (PayloadType.OFFICIAL.name().equals(yoYoChatMsg.getPayLoadType()) && msgType == 0) {
                addMsgInChat(yoYoChatMsg);
            }
            if (PayloadType.ACT_NOTICE_MSG.name().equals(yoYoChatMsg.getPayLoadType())
                    && msgType == 1) {
                addMsgInChat(yoYoChatMsg);
            }
            if (PayloadType.PROP_NOTICE_MSG.name().equals(yoYoChatMsg.getPayLoadType())
                    && msgType == 2) {
                addMsgInChat(yoYoChatMsg);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(CommonEvent event) {
        if (event.getType() == EventType.REFRESH_NOTICE) {
            // Empty data or any of the three notice names reloads this list whatever its msgType;
            // the data is cast to String.
            if (TextUtils.isEmpty((String) event.getData())
                    || PayloadType.OFFICIAL.name().equals(event.getData())
                    || PayloadType.ACT_NOTICE_MSG.name().equals(event.getData())
                    || PayloadType.PROP_NOTICE_MSG.name().equals(event.getData())) {
                // Clearing before the request leaves the list empty until the new page arrives.
                yoyoChatMsgList.clear();
                chatSystemAdapter.notifyDataSetChanged();
                getDataTask(0);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // All three flags are reset, not just this fragment's own.
        FloatingApplication.getInstance().isChatSystem = false;
        FloatingApplication.getInstance().isChatSystemAct = false;
        FloatingApplication.getInstance().isChatSystemProp = false;
        // Carries a null message; it only tells other listeners this list view is gone.
        ChatMessageEvent event = new ChatMessageEvent(null, ChatMessageEvent.EVENT_TYPE_LIST_LOCAL_DESTROY_VIEW);
        EventBus.getDefault().post(event);
        EventBus.getDefault().unregister(this);
        // The Unbinder is null if onCreateView never ran.
        if (mUnbinder != null) mUnbinder.unbind();
    }

    @OnClick({
            R.id.back_img
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                // From a live room only this dialog closes; otherwise the whole host activity
                // finishes.
                if (fromLive) {
                    dismissAllowingStateLoss();
                } else {
                    context.finish();
                }
                break;
            default:
                break;
        }
    }
}
