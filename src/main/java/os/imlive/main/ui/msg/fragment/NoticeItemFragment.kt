/*
 * Shows system chat messages as a paged list, fetching 20 at a time from
 * ChatViewModel.getSystemChatList. refresh resets paging and is called from lazyLoadData, the
 * pull-to-refresh callback and a REFRESH_NOTICE CommonEvent. loadMore fetches the next page once
 * scrolling stops at the bottom. The loading, hasMore and lastTime fields are shared between the
 * scroll listener and the request callback. Each fetched page may get a time-only row inserted at
 * its start, which the row binder shows as a bare timestamp.
 */
package os.imlive.main.ui.msg.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.i
import com.drake.brv.utils.k
import java.lang.reflect.Modifier
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import os.imlive.framework.utils.TimeUtils
import os.imlive.main.FloatingApplication
import os.imlive.main.R
import os.imlive.main.data.model.NoticeTabEntity
import os.imlive.main.data.model.YoYoChatMsg
import os.imlive.main.data.model.event.CommonEvent
import os.imlive.main.data.model.event.EventType
import os.imlive.main.databinding.FragmentNoticeItemBinding
import os.imlive.main.databinding.ListItemNoticeBinding
import os.imlive.main.kt.dp
import os.imlive.main.kt.isBottom
import os.imlive.main.loader.ImageLoader
import os.imlive.main.mvvm.app.base.BaseFragment1
import os.imlive.main.util.DateUtil
import os.imlive.main.util.FaceUtil
import os.imlive.main.vm.ChatViewModel

class NoticeItemFragment : BaseFragment1<ChatViewModel, FragmentNoticeItemBinding>() {

    /**
     * Page index, not an item count: the request skips offset * limit items, so page 2 starts at
     * item 40.
     */
    private var offset: Int = 0
    private val limit: Int = 20
    private var mAdapter: BindingAdapter? = null
    private val faceUtil by lazy { FaceUtil(context) }

    /**
     * Set true when a request starts and false in its callback, so the scroll listener cannot
     * start a second request while one is pending.
     */
    private var loading = false
    private var requestId = 0
    private var hasMore = false
    /**
     * Time of the last row shown, compared with the first row of the next page to decide whether
     * that page gets a time row; 0 means there is no earlier page, so a time row is always added.
     */
    var lastTime = 0L

    companion object {

        /**
         * Puts the entity into the arguments under the key "entity".
         */
        fun newInstance(entity: NoticeTabEntity) = NoticeItemFragment().apply {
            val bundle = Bundle()
            bundle.putParcelable("entity", entity)
            arguments = bundle
        }

    }

    override fun initView(bundle: Bundle?) {
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        mViewBind.state.onEmpty {
            findViewById<TextView>(R.id.message_tv)?.text = context.getString(R.string.in_said_hi_empty)
            // 空状态内容下移 200dp
            val emptyContent = findViewById<View>(R.id.empty_content)
            if (emptyContent != null) {
                (emptyContent.layoutParams as? ConstraintLayout.LayoutParams)?.topMargin = 200.dp()
            }
        }
        mViewBind.sRefresh.setOnRefreshListener {
            refresh()
        }
        mAdapter = mViewBind.rvList.i().k {
            // Every YoYoChatMsg row, including the synthetic time rows, uses list_item_notice, and
            // the binder below chooses which part of it to show.
            val itemType: YoYoChatMsg.(Int) -> Int = { R.layout.list_item_notice }
            if (Modifier.isInterface(YoYoChatMsg::class.java.modifiers)) {
                n(YoYoChatMsg::class.java, itemType as Any.(Int) -> Int)
            } else {
                L()[YoYoChatMsg::class.java] = itemType as Any.(Int) -> Int
            }
            S {
                val dataBinding = getBinding<ListItemNoticeBinding>()
                val model = g<YoYoChatMsg>()
                // Only a row with non-blank content and a positive uid counts as a message; time
                // rows built in getListFriends have neither, so they show only timeTv.
                val hasMessage = !model.content.isNullOrBlank() && model.uid > 0
                dataBinding.llCommMessage.visibility = if(hasMessage) View.VISIBLE else View.GONE
                dataBinding.timeTv.visibility = if(hasMessage) View.GONE else View.VISIBLE
                ImageLoader.loadCircle(
                    FloatingApplication.getInstance(),
                    model.head,
                    dataBinding.headImage,
                    R.mipmap.icon_user_logo
                )
                // Null content becomes an empty string, so addSmileySpans never receives null.
                dataBinding.msgTextTv.text = faceUtil.addSmileySpans(model.content ?: "")
                dataBinding.timeTv.text = TimeUtils.formatMessageTime(model.time)
            }
        }
        mViewBind.rvList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // A new page is requested only when scrolling has settled at the bottom, no
                // request is pending, and the last page was full.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && mViewBind.rvList.isBottom() && !loading && hasMore) {
                    loadMore()
                }
            }
        })
    }

    override fun lazyLoadData() {
        refresh()
    }

    fun loadMore() {
        // The page index advances before the request, so the request for page 1 starts at item 20.
        offset++
        getListFriends()
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    @Subscribe
    fun onRefresh(event: CommonEvent<String>) {
        if (event.type == EventType.REFRESH_NOTICE) {
            refresh()
        }
    }

    fun refresh() {
        // Resetting lastTime to 0 guarantees that a non-empty first page begins with a time row.
        offset = 0
        lastTime = 0
        getListFriends()
    }

    private fun getListFriends() {
        loading = true
        val id = ++requestId
        mViewModel.getSystemChatList(limit, offset * limit) { list ->
            if (id != requestId) return@getSystemChatList
            loading = false
            mViewBind.sRefresh.finishRefresh()
            // A full page (20 or more items, which is more than 19) suggests more may exist. This
            // is checked before the time row is inserted, so that row is not counted.
            hasMore = list.size > limit - 1
            // 添加时间显示item
            if (list.isNotEmpty()) {
                val time = list.first().time
                // Example: with lastTime 0, needTime is true; otherwise it depends on what
                // DateUtil.checkChatTime returns for the two times.
                val needTime = if (lastTime <= 0) true else DateUtil.checkChatTime(lastTime, time)
                if (needTime) {
                    val timeMsg = YoYoChatMsg().apply { this.time = time }
                    list.add(0, timeMsg)
                }
            }
            // The first page goes to mAdapter.j0 and picks the state view's s or u by emptiness,
            // while later pages go to mAdapter.p.
            if (offset == 0) {
                mAdapter?.j0(list)
                if(list.isNotEmpty()) {
                    mViewBind.state.showContent()
                } else {
                    mViewBind.state.showEmpty()
                }
            } else {
                mAdapter?.p(list)
            }
            // An empty page sets lastTime to 0, so the next non-empty page always gets a time row.
            lastTime = list.lastOrNull()?.time ?: 0L
        }
    }

}
