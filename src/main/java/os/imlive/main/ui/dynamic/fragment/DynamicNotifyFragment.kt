/*
 * Shows a paged list of interaction notices in a RecyclerView, with pull-to-refresh and load-more
 * at the bottom. initView sets up the adapter and a footer row, then calls refresh, which resets
 * the cursor and calls request to fetch from DynamicVM. The noticeResp observer either replaces or
 * appends rows, then stores the returned lastId as the next cursor. The loading flag is set in
 * request and cleared in the observer, so only one fetch runs at a time, and hasMore stops
 * load-more once a page comes back empty.
 */
package os.imlive.main.ui.dynamic.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.drake.statelayout.StateConfig
import com.flyco.tablayout.utils.FragmentChangeManager
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import os.imlive.framework.utils.TimeUtils
import os.imlive.main.FloatingApplication
import os.imlive.main.R
import os.imlive.main.data.model.event.ChatMessageEvent
import os.imlive.main.data.model.event.CommonEvent
import os.imlive.main.data.model.event.EventType
import os.imlive.main.databinding.FragmentDynamicNotifyBinding
import os.imlive.main.kt.buildSpannableString
import os.imlive.main.kt.color
import os.imlive.main.kt.dp
import os.imlive.main.kt.isBottom
import os.imlive.main.kt.jumpUserInfoActivity
import os.imlive.main.kt.text
import os.imlive.main.mvvm.app.base.BaseFragment1
import os.imlive.main.ui.dynamic.activity.goDynamicDetail
import os.imlive.main.ui.dynamic.entity.Notice
import os.imlive.main.ui.dynamic.vm.DynamicVM
import os.imlive.main.ui.dynamic.widget.Footer
import os.imlive.main.ui.dynamic.widget.setVipColor
import os.imlive.main.util.FaceUtil

class DynamicNotifyFragment : BaseFragment1<DynamicVM, FragmentDynamicNotifyBinding>(),
    FragmentChangeManager.OnVisibleChangeListener {

    companion object {
        fun newInstance() = DynamicNotifyFragment()
        val TAG = "DynamicNotifyActivity"
    }

    private val faceUtil by lazy { FaceUtil(activity) }
    var loading = false
    var hasMore = false
    private var pendingRefresh = false
    /**
     * Paging cursor: null or 0 means the next response replaces the list; any other value means it
     * is appended.
     */
    var lastId: Long? = null

    //清空通知消息
    fun clearNotice() {
        mViewModel.clearNotice()
    }

    override fun createObserver() {
        super.createObserver()
        mViewModel.noticeResp.observe(this) {
            loading = false
            val data = it.notices
            // Elvis binds tighter than the comparison, so a null or empty page gives 0 > 0, which
            // is false and ends load-more.
            hasMore = data?.size ?: 0 > 0
            // Only a first-page response can switch the state layout to empty, so an empty later
            // page leaves the rows already shown.
            if (lastId == null || lastId == 0L) {
                mViewBind.rvNotice.bindingAdapter.models = data
                if (data.isNullOrEmpty()) {
                    mViewBind.state.showEmpty()
                } else mViewBind.state.showContent()
            } else mViewBind.rvNotice.bindingAdapter.addModels(data)

            mViewBind.refresh.finishRefresh()
            // Stored only after the replace-or-append choice, so that choice uses the cursor the
            // request was sent with.
            lastId = it.lastId
            if (pendingRefresh) {
                pendingRefresh = false
                refresh()
            }
        }
        // When the empty state is shown, its text is set and its top margin becomes 200dp, but
        // only if the layout params are ConstraintLayout params.
        mViewBind.state.onEmpty {
            findViewById<TextView>(R.id.emptyText)?.text =
                context.getString(R.string.app_no_data)

            findViewById<View>(R.id.emptyLayout)?.layoutParams?.let { l ->
                (l as? ConstraintLayout.LayoutParams)?.topMargin = 200.dp()
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // EventBus throws when the same subscriber registers twice, so registration is guarded;
        // onDestroyView unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        StateConfig.loadingLayout = R.layout.app_layout_loading

        mViewBind.rvNotice.linear().setup {
            addType<Footer>(R.layout.app_footer)
            addType<Notice>(R.layout.item_notice)
            onBind {
                // The footer row carries a Footer model, not a Notice, so getModel<Notice> would
                // fail for it.
                if (itemViewType == R.layout.app_footer) return@onBind
                val notic = getModel<Notice>()
                findView<TextView>(R.id.notice).text = getContent(notic)
                findView<TextView>(R.id.time).text = TimeUtils.formatTime(notic.createTime)
                // A notice without user info falls back to the "none" level and the default text
                // colour.
                findView<TextView>(R.id.nickname).setVipColor(
                    notic.userInfo?.vipLevel ?: "none",
                    defaultColorRes = R.color.textTwoColor
                )
            }

            R.id.image onClick {
                goDynamicDetail(
                    "momentId" to getModel<Notice>().momentId, "position" to -1
                )
            }

            R.id.nickname onClick { goUserInfo(this) }
            R.id.avatar onClick { goUserInfo(this) }
        }
        mViewBind.rvNotice.bindingAdapter.addFooter(Footer())

        mViewBind.refresh.setOnRefreshListener {
            refresh()
        }
        mViewBind.rvNotice.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Loads more only when scrolling stops at the bottom, no fetch is running and the
                // last page was not empty.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && mViewBind.rvNotice.isBottom()) {
                    //可以加载
                    if (loading || !hasMore) {
                        return
                    }
                    request()
                }
            }
        })

        //刷新
        refresh()
    }

    override fun onChange(isInteraction: Boolean, position: Int) {
        // Stores the interaction-visible flag on the application; onDestroyView resets it to
        // false.
        FloatingApplication.getInstance().isInteraction = isInteraction
    }

    override fun onDestroyView() {
        FloatingApplication.getInstance().isInteraction = false
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveChatMessage(evt: ChatMessageEvent) {
        if (evt.type == ChatMessageEvent.EVENT_TYPE_RECEIVE_MSG_IN_CHAT) {
            // Only received chat messages whose payload type is INTERACTION reload the list.
            if ("INTERACTION" == evt.yoYoChatMsg.payLoadType) {
                refresh()
            }
        }
    }

    /**
     * With no thread mode given, this runs on the thread that posted the event.
     */
    @Subscribe
    fun onRefresh(event: CommonEvent<String>) {
        // Blank data or "INTERACTION" both reload, so a bare REFRESH_NOTICE event refreshes too.
        if (event.type == EventType.REFRESH_NOTICE
            && (event.data.isNullOrBlank() || event.data == "INTERACTION")
        ) refresh()
    }

    fun refresh() {
        if (loading) {
            pendingRefresh = true
            return
        }
        // Setting 0 makes the observer replace the list rather than append to it.
        lastId = 0L
        request()
    }

    fun request() {
        if (loading) return
        loading = true
        mViewModel.fetchNoticeList(lastId, 0) {
            // Looks up the refresh layout through view?, so nothing happens once the fragment's
            // view is gone.
            view?.findViewById<SmartRefreshLayout>(R.id.refresh)?.finishRefresh()
        }
    }

    private fun getContent(notice: Notice): CharSequence {
        // Types 1 and 2 are likes, 3 and 4 show the notice content after smiley conversion, and
        // any other type shows raw content or a placeholder.
        val opText = when (notice.type) {
            1 -> "点赞你回复" to " 点赞+1"
            2 -> "点赞你动态" to " 点赞+1"
            3 -> {
                //回复评论
                "回复你评论" to TextUtils.concat(" :", faceUtil.addSmileySpans(notice.content))
            }
            4 -> "评论了你动态" to TextUtils.concat(" :", faceUtil.addSmileySpans(notice.content))

            else -> "发布了" to "：${notice.content ?: "未知内容..."}"
        }
        return TextUtils.concat(buildSpannableString {
            // Only the action phrase gets the textOneColor colour; the trailing part keeps the
            // view's own colour.
            addText(opText.first) { color(color = R.color.textOneColor) }
        }, opText.second)
    }

    private fun goUserInfo(holder: BindingAdapter.BindingViewHolder) {
        val notice = holder.getModel<Notice>()
        // Without user info, uid 0 and hideUser false are passed.
        activity.jumpUserInfoActivity(notice.userInfo?.uid ?: 0L, notice.userInfo?.hideUser ?: false)
    }
}
