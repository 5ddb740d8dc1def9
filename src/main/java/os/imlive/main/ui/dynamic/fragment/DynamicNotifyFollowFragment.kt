/*
 * Shows the user's follow notifications in a list backed by ChatViewModel's secretary data. The
 * fragment observes the view model's LiveData, swaps the whole list into the adapter and switches
 * between the content and empty views. It registers itself on EventBus in initView and unregisters
 * in onDestroyView. While it is registered, incoming SECRETARY chat messages and REFRESH_NOTICE
 * events trigger a fresh fetch, whose result flows back through the same observer. It also mirrors
 * a visibility flag into the application's global isSecretary field.
 */
package os.imlive.main.ui.dynamic.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.drake.statelayout.StateConfig
import com.flyco.tablayout.utils.FragmentChangeManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import os.imlive.framework.utils.GlideLoader
import os.imlive.framework.utils.TimeUtils
import os.imlive.main.FloatingApplication
import os.imlive.main.R
import os.imlive.main.data.model.YoYoChatMsg
import os.imlive.main.data.model.event.ChatMessageEvent
import os.imlive.main.data.model.event.CommonEvent
import os.imlive.main.data.model.event.EventType
import os.imlive.main.databinding.FragmentDynamicNotifySubBinding
import os.imlive.main.databinding.ItemDynamicNotifySubBinding
import os.imlive.main.kt.dp
import os.imlive.main.kt.jumpUserInfoActivity
import os.imlive.main.mvvm.app.base.BaseFragment1
import os.imlive.main.ui.dynamic.widget.Footer
import os.imlive.main.ui.dynamic.widget.setVipColor
import os.imlive.main.vm.ChatViewModel

class DynamicNotifyFollowFragment : BaseFragment1<ChatViewModel, FragmentDynamicNotifySubBinding>(),
    FragmentChangeManager.OnVisibleChangeListener {


    companion object {
        fun newInstance(): DynamicNotifyFollowFragment {
            return DynamicNotifyFollowFragment()
        }
    }


    /**
     * Reads the YoYoChatMsg bound to the clicked row and opens that user's profile by uid, passing
     * false as the third argument.
     */
    private fun BindingAdapter.BindingViewHolder.goUserInfo() {
        val yoYoChatMsg: YoYoChatMsg = getModel();
        activity.jumpUserInfoActivity(
            yoYoChatMsg.uid,
            false
        )
    }

    override fun createObserver() {
        super.createObserver()
        // The whole adapter list is replaced on each emission; a null list and an empty list both
        // lead to the empty view.
        mViewModel.getSecretaryLiveData()?.observe(this) { list: List<YoYoChatMsg>? ->
            mViewBind.rvNotice.bindingAdapter.models = list
            if (list != null && list.isNotEmpty()) {
                mViewBind.state.showContent()
            } else {
                mViewBind.state.showEmpty()
            }
        }
        // The fetch runs after the observer is attached, so the first result reaches the adapter.
        mViewModel.fetchSecretaryList()
    }

    override fun initView(savedInstanceState: Bundle?) {
        // 接收 EventBus 接收私信消息SECRETARY
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        // StateConfig holds library-wide defaults, so this empty layout also applies to state
        // layouts outside this fragment that set none of their own.
        StateConfig.emptyLayout = R.layout.layout_data_empty_body_transparent
        // Runs each time the empty view shows; the safe calls skip any view id the layout lacks,
        // and the head icon is pushed 200 dp down.
        mViewBind.state.onEmpty {
            findViewById<TextView>(R.id.actv_content)?.setText("这里什么都没有呢～")
            val layoutParams =
                findViewById<View>(R.id.acciv_head)?.layoutParams as? ConstraintLayout.LayoutParams
            layoutParams?.topMargin = dp(200)
        }

        // 禁用下拉刷新
        mViewBind.refresh.isEnabled = false

        // Adds 12 dp of transparent spacing between rows, since the second argument marks the size
        // as dp.
        mViewBind.rvNotice.linear().divider {
            setDivider(12, true)
            setColorRes(R.color.color_transparent)
        }.setup {
            addType<Footer> {
                R.layout.item_dynamic_notify_sub_footer
            }

            addType<YoYoChatMsg> {
                R.layout.item_dynamic_notify_sub
            }

            onBind {
                when (itemViewType) {
                    // The footer row has no data to bind.
                    R.layout.item_dynamic_notify_sub_footer -> {}
                    else -> {
                        getBinding<ItemDynamicNotifySubBinding>().run {
                            var msg: YoYoChatMsg = getModel()
                            // A missing VIP level is passed as "none", so the name should get the
                            // default name colour.
                            actvName.setVipColor(msg.vipLevel ?: "none", defaultColorRes = R.color.color_dynamic_name)
                            GlideLoader.loadLiveImage(context, msg.head, civHead)
                            GlideLoader.loadLiveImage(context, msg.headwear, acivHeadwear)
                            actvName.text = msg.name ?: ""
                            // An empty or null content falls back to the fixed follow text,
                            // followed by two spaces and the formatted time.
                            actvTitle.text = "${
                                if (msg.content != null && msg.content!!.isNotEmpty()) msg.content else "关注了你"
                            }  ${TimeUtils.formatTime(msg.time)}"

                            // These views in the item layout are hidden on every bind, so a follow
                            // row shows only the avatar, headwear, name and title.
                            actvContent.visibility = View.GONE
                            actvCommentText.visibility = View.GONE
                            rivCommentPicture.visibility = View.GONE
                            acivVideoPlaying.visibility = View.GONE
                        }
                    }
                }
            }

            onClick(R.id.liv_avatar) {
                goUserInfo()
            }

            onClick(R.id.tv_user_name) {
                goUserInfo()
            }


        }
        // The footer is added once after setup; replacing the models in the observer leaves it in
        // place.
        mViewBind.rvNotice.bindingAdapter.addFooter(Footer())
    }


    override fun onChange(isSecretary: Boolean, index: Int) {
        // The index argument is ignored; only the flag is stored application-wide.
        FloatingApplication.getInstance().isSecretary = isSecretary
    }

    /**
     * 视图销毁时取消注册 EventBus
     */
    override fun onDestroyView() {
        // Clears the global flag so it does not stay true once this view is gone.
        FloatingApplication.getInstance().isSecretary = false
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }


    /**
     * MAIN delivery lets the fetch be started from the UI thread whatever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveChatMessage(chatMessageEvent: ChatMessageEvent) {
        if (chatMessageEvent.type == ChatMessageEvent.EVENT_TYPE_RECEIVE_MSG_IN_CHAT) {
            val yoYoChatMsg = chatMessageEvent.yoYoChatMsg
            // A null message or any other payload type is ignored.
            if ("SECRETARY" == yoYoChatMsg?.payLoadType) {
                mViewModel.fetchSecretaryList()
            }
        }
    }

    /**
     * With the default thread mode, this runs on whichever thread posted the event.
     */
    @Subscribe
    fun onRefresh(event: CommonEvent<String?>) {

        if (event.type == EventType.REFRESH_NOTICE) {
            // Empty data is treated as a request to refresh every notice type, so it also
            // refetches.
            if (TextUtils.isEmpty(event.data) || "SECRETARY" == event.data) {
                mViewModel.fetchSecretaryList()
            }
        }
    }

}
