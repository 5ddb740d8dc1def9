/*
 * Shows a list of greeting conversations in a dialog: either the auto-greeting list or the
 * unfollowed-and-greeting list, chosen by the autoSayHi argument. onCreate reads the arguments and
 * observes the matching ChatViewModel live data, and onResume asks the view model to fetch that
 * list, so the observers fill the SayHiMsgAdapter. Tapping a row marks it read and opens a chat. A
 * popup on the clear icon marks every row read or deletes them all, and swipe actions arrive as
 * MsgSlideEvent on the EventBus. Changes that touch stored messages post a local-list
 * ChatMessageEvent so other listeners reload, and the bus registration lasts from onCreateView to
 * onDestroyView.
 */
package os.imlive.main.ui.msg.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.widget.PopupWindowCompat
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import os.imlive.main.R
import os.imlive.main.data.model.ChatUser
import os.imlive.main.data.model.YoYoChatMsg
import os.imlive.main.data.model.event.ChatMessageEvent
import os.imlive.main.data.model.event.MsgEventType
import os.imlive.main.data.model.event.MsgSlideEvent
import os.imlive.main.kt.activityValid
import os.imlive.main.kt.getString
import os.imlive.main.ui.live.dialog.MsgAllReadClearPopupWindow
import os.imlive.main.ui.msg.activity.ChatNewActivity
import os.imlive.main.ui.msg.adapter.SayHiMsgAdapter
import os.imlive.main.ui.widget.EmptyView
import os.imlive.main.ui.widget.SlideRecyclerView
import os.imlive.main.ui.widget.dialog.BaseDialog
import os.imlive.main.util.DensityUtil
import os.imlive.main.vm.ChatViewModel

abstract class SayHiFragmentBase : BaseDialog() {

    /**
     * Captured in onCreate; the empty view and root view below build from it, so none of the lazy
     * views may be touched before onCreate runs.
     */
    private var fragmentActivity: FragmentActivity? = null
    private var msgAllReadClearPopupWindow: MsgAllReadClearPopupWindow? = null
    /**
     * Set from the fromLive argument. When true, back dismisses the dialog, chats open as a
     * half-screen fragment and the empty view sits higher.
     */
    private var fromLive = false
    /**
     * Set from the autoSayHi argument; it picks which list every observe, fetch, ignore and delete
     * call targets.
     */
    private var autoSayHi = false
    private val mEmptyView by lazy {
        EmptyView(fragmentActivity)
    }
    /**
     * Inflated once from the subclass's getLayoutID and returned by onCreateView; the view lookups
     * below search inside it.
     */
    private val rootView by lazy {
        View.inflate(fragmentActivity, getLayoutID(), null)
    }
    private val slideRecyclerView by lazy {
        rootView.findViewById<SlideRecyclerView>(R.id.slide_rv)
    }
    private val acivBack by lazy {
        rootView.findViewById<AppCompatImageView>(R.id.aciv_back)
    }
    private val acivClear by lazy {
        rootView.findViewById<AppCompatImageView>(R.id.aciv_clear)
    }

    private val chatViewModel by viewModels<ChatViewModel>()
    private val remoteMsgAdapter by lazy {
        SayHiMsgAdapter()
    }

    private fun initEmptyView() {
        val params = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
        )
        mEmptyView.layoutParams = params
        mEmptyView.setIcon(R.drawable.vector_icon_empty)
        // Example: the margin is 60 dp over a live screen and 140 dp otherwise, converted to
        // pixels by DensityUtil.
        val top = if (fromLive) 60 else 140
        mEmptyView.setTopMartin(DensityUtil.dp2px(top))
        mEmptyView.setRefreshVisible(false)
        mEmptyView.reSetBg()
        mEmptyView.setTips(R.string.sys_empty)
    }

    private fun initView() {
        initEmptyView()
        acivBack.setOnClickListener {
            // Over a live screen only the dialog closes; otherwise the whole host activity
            // finishes.
            if (fromLive) {
                dismissAllowingStateLoss()
            } else {
                activityValid(fragmentActivity) {
                    fragmentActivity!!.finish()
                }
            }
        }
        acivClear.setOnClickListener {
            fragmentActivity?.apply {
                // The popup is built on the first tap and reused afterwards, so its two callbacks
                // act on this instance's adapter and view model.
                if (msgAllReadClearPopupWindow == null) {
                    msgAllReadClearPopupWindow = MsgAllReadClearPopupWindow(
                        this,
                        R.string.msg_clear.getString(),
                        {
                            //mark all as read
                            for (msg in remoteMsgAdapter.data) {
                                // Only rows with a nonzero unread count are written; see
                                // updateMsgReadState.
                                updateMsgReadState(msg)
                            }
                            // The view model resets the unread total of the list in use, then the
                            // adapter redraws and other lists are told to reload.
                            if (autoSayHi) {
                                chatViewModel.ignoreUnreadCountAutoSayHi()
                            } else {
                                chatViewModel.ignoreUnreadCountUnFollowAndSayHi()
                            }
                            updateMsgReadUI()
                        },
                        {
                            //clear messages
                            for (msg in remoteMsgAdapter.data) {
                                // Each sender's supported flag is set to 0 before the whole list
                                // is deleted, and the adapter is emptied at once rather than
                                // waiting for the observer.
                                chatViewModel.setMessageBeSupportedByViewModel(msg.uid, 0)
                            }
                            remoteMsgAdapter.setList(ArrayList())
                            if (autoSayHi) {
                                chatViewModel.deleteAutoSayHiMessage()
                            } else {
                                chatViewModel.deleteUnFollowAndSayHiMessage()
                            }
                            val chatMessageEvent =
                                ChatMessageEvent(
                                    null,
                                    ChatMessageEvent.EVENT_TYPE_LIST_LOCAL
                                )
                            EventBus.getDefault().post(chatMessageEvent)
                        })
                }
                // Shown below the clear icon, aligned to its end edge and shifted 5 dp back and 10
                // dp up.
                PopupWindowCompat.showAsDropDown(
                    msgAllReadClearPopupWindow!!,
                    acivClear, -DensityUtil.dp2px(5), -DensityUtil.dp2px(
                        10
                    ), Gravity.END
                )
            }
        }

        remoteMsgAdapter.setEmptyView(mEmptyView)
        remoteMsgAdapter.addChildLongClickViewIds(R.id.ll_container)
        remoteMsgAdapter.addChildClickViewIds(2131299187)
        // Child taps registered above are delivered here with the row position.
        remoteMsgAdapter.setOnItemChildClickListener { _, _, position ->
            val yoYoChatMsg = remoteMsgAdapter.getItem(position)
            // Only the listed chat payload types open a chat; any other type ends the tap with no
            // read update.
            when (yoYoChatMsg.payLoadType) {
                "USER_TEXT",
                "USER_AUDIO",
                "USER_IMG",
                "USER_KNOCK",
                "USER_EXPRESSION",
                "USER_TEXT_LINK",
                "HEARTBEAT_LINE_MSG",
                "USER_GIFT" -> {
                }
                else -> {
                    return@setOnItemChildClickListener
                }
            }
            updateMsgReadState(yoYoChatMsg)
            updateMsgReadUI()
            //open chat
            jumpToChatActivity(yoYoChatMsg)
        }
        slideRecyclerView.layoutManager = LinearLayoutManager(fragmentActivity)
        slideRecyclerView.adapter = remoteMsgAdapter
    }

    /**
     * Copies the sender fields of the row into a ChatUser; headwear is copied only when present,
     * so otherwise the ChatUser keeps its own value.
     */
    private fun jumpToChatActivity(yoYoChatMsg: YoYoChatMsg) {
        val chatUser = ChatUser()
        chatUser.id = yoYoChatMsg.uid
        chatUser.name = yoYoChatMsg.name
        chatUser.avatar = yoYoChatMsg.head
        chatUser.gender = yoYoChatMsg.gender
        chatUser.vipLevel = yoYoChatMsg.vipLevel
        if (yoYoChatMsg.headwear != null) {
            chatUser.headwearUrl = yoYoChatMsg.headwear
        }
        chatUser.age = yoYoChatMsg.age
        chatUser.isFollow = yoYoChatMsg.isFollow
        chatUser.labels = yoYoChatMsg.labelList
        // Over a live screen the chat opens as a child fragment of this dialog; otherwise a new
        // chat activity starts.
        if (fromLive) {
            val fragment =
                ChatFragmentHalf.newInstance(true, chatUser)
            fragment.show(childFragmentManager, "ChatFragmentHalf")
        } else {
            startActivity(
                ChatNewActivity.newIntent(
                    fragmentActivity, chatUser, false
                )
            )
        }
    }

    /**
     * Used only for the unfollowed list. It keeps items that are not USER_TEXT_LINK, not flagged
     * isBeUserSupported and whose beSupported is not 1, and a null list gives an empty adapter.
     * Example: rows of type USER_TEXT, USER_TEXT_LINK and USER_IMG, where the image has
     * beSupported 1, leave only the text row.
     */
    private fun setMsgList(list: List<YoYoChatMsg>?) {
        val processList: MutableList<YoYoChatMsg> = ArrayList()
        if (list != null) {
            for (item in list) {
                if ("USER_TEXT_LINK" != item.payLoadType &&
                    (!item.isBeUserSupported) && (item.beSupported != 1)
                ) {
                    processList.add(item)
                }
            }
        }
        remoteMsgAdapter.setList(processList)
    }

    /**
     * Clears the count on the in-memory item and persists it by localMsgId. Items already at zero
     * cause no write, so repeated calls change nothing.
     */
    private fun updateMsgReadState(yoYoChatMsg: YoYoChatMsg) {
        if (yoYoChatMsg.unreadCount > 0) {
            //update db and ui
            yoYoChatMsg.unreadCount = 0
            chatViewModel.updateMsgRead(yoYoChatMsg.localMsgId)
        }
    }

    /**
     * A full redraw is used because marking read can touch any number of rows.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun updateMsgReadUI() {
        //update ui
        remoteMsgAdapter.notifyDataSetChanged()
        //refresh local message list
        val chatMessageEvent = ChatMessageEvent(null, ChatMessageEvent.EVENT_TYPE_LIST_LOCAL)
        EventBus.getDefault().post(chatMessageEvent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Stored before any lazy view is built, since initView in onCreateView depends on it.
        fragmentActivity = activity
        arguments?.apply {
            fromLive = getBoolean("fromLive")
            autoSayHi = getBoolean("autoSayHi")
        }
        // The auto list is shown as delivered, without the filtering setMsgList applies, and a
        // null value clears the adapter.
        val autoObserver = Observer { t: MutableList<YoYoChatMsg>? ->
            remoteMsgAdapter.setList(t ?: ArrayList())
        }
        val nonAutoObserver = Observer { t: MutableList<YoYoChatMsg>? ->
            setMsgList(t)
        }

        val iTime = ArrayList<String>()
        iTime.add(getString(R.string.ignore))

        // Only one live data is observed, tied to this fragment's lifecycle; a null live data
        // means no observer is attached.
        if (autoSayHi) {
            chatViewModel.getAutoSayHiLiveData()?.observe(this, autoObserver)
        } else {
            chatViewModel.getUnFollowAndSayHiLiveData()?.observe(this, nonAutoObserver)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // initView wires listeners on views inside rootView, so it runs before the view is
        // returned. Registering here pairs with the unregister in onDestroyView.
        initView()
        EventBus.getDefault().register(this)
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveChatMessage(chatMessageEvent: ChatMessageEvent) {
        // A message arriving outside an open chat triggers a refetch of the current list, and the
        // observer then redraws.
        if (chatMessageEvent.type == ChatMessageEvent.EVENT_TYPE_RECEIVE_MSG_OUT_CHAT) {
            if (autoSayHi) {
                chatViewModel.fetchAutoSayHiList()
            } else {
                chatViewModel.fetchUnFollowAndSayHiList()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveSlideAct(event: MsgSlideEvent?) {
        // Only UNFOLLOW swipe events are handled; events aimed at other lists are ignored.
        if (event == null || event.eventType != MsgEventType.UNFOLLOW) {
            return
        }
        val yoYoChatMsg = remoteMsgAdapter.getItem(event.position)
        if (yoYoChatMsg != null) {
            when (event.type) {
                // Type 1 deletes the row. It is removed from the adapter first, and only for the
                // listed payload types are the sender's supported flag and stored messages cleared
                // and a local refresh posted.
                1 -> {
                    val payLoadType = yoYoChatMsg.payLoadType
                    remoteMsgAdapter.removeAt(event.position)
                    when (payLoadType) {
                        "USER_TEXT",
                        "USER_AUDIO",
                        "USER_IMG",
                        "USER_KNOCK",
                        "USER_EXPRESSION",
                        "USER_TEXT_LINK",
                        "HEARTBEAT_LINE_MSG",
                        "USER_GIFT" -> {
                        }
                        else -> {
                            return
                        }
                    }
                    //update db and ui
                    chatViewModel.setMessageBeSupportedByViewModel(yoYoChatMsg.uid, 0)
                    chatViewModel.deleteUserMessage(yoYoChatMsg)
                    val chatMessageEvent =
                        ChatMessageEvent(
                            null,
                            ChatMessageEvent.EVENT_TYPE_LIST_LOCAL
                        )
                    EventBus.getDefault().post(chatMessageEvent)
                }
                // Type 0 marks the row read and redraws.
                0 -> {
                    updateMsgReadState(yoYoChatMsg)
                    updateMsgReadUI()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Refetches on every resume, so returning from a chat shows current unread counts.
        if (autoSayHi) {
            chatViewModel.fetchAutoSayHiList()
        } else {
            chatViewModel.fetchUnFollowAndSayHiList()
        }
    }

    /**
     * Supplies the layout, which must contain slide_rv, aciv_back and aciv_clear for the lookups
     * above.
     */
    abstract fun getLayoutID(): Int

}
