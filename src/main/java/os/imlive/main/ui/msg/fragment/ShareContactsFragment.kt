/*
 * Shows a selectable list of contacts to share with, drawn from one of four sources set by the
 * position argument: recent chats, friends, fans or follows. loadData resets the page index and
 * calls the matching request. Each request fills the shared data list, hands it to the adapter and
 * switches between the list and the empty view. Friends, fans and follows load more pages when the
 * list stops scrolling at the bottom, gated by the loading and hasMore flags. Item clicks are
 * passed outward through ItemClickListener, and getSelectedUser reads the adapter's selection.
 */
package os.imlive.main.ui.msg.fragment

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ThreadUtils
import os.imlive.main.R
import os.imlive.main.data.model.ChatUser
import os.imlive.main.data.model.manager.UserManager
import os.imlive.main.kt.getDp
import os.imlive.main.kt.getResColor
import os.imlive.main.kt.isBottom
import os.imlive.main.kt.toast
import os.imlive.main.ui.base.BaseFragment
import os.imlive.main.ui.live.dialog.share.generateChatUser
import os.imlive.main.ui.me.info.adapter.ShareContactsAdapter
import os.imlive.main.ui.widget.LinearBottomSpaceDecoration
import os.imlive.main.vm.ChatViewModel
import os.imlive.main.vm.RelationViewModel

class ShareContactsFragment : BaseFragment() {
    private val rvList get() = view?.findViewById<RecyclerView>(R.id.rv_list)
    private val rlyEmpty get() = view?.findViewById<RelativeLayout>(R.id.rly_empty)
    /**
     * Set by the host through setItemClickListener and stays null until then; adapter clicks are
     * forwarded to it.
     */
    private var itemClickListener: ItemClickListener? = null

    private val vm by viewModels<RelationViewModel>()
    private val chatVM by viewModels<ChatViewModel>()

    /**
     * The forwarding callback reads itemClickListener when a click happens, so a listener set
     * after the adapter is built still receives clicks.
     */
    private val mAdapter by lazy {
        ShareContactsAdapter().apply {
            setItemClickListener(object : ItemClickListener {
                override fun onClick() {
                    itemClickListener?.onClick()
                }
            })
        }
    }

    /**
     * One list shared by every request path and handed to the adapter. The first page replaces its
     * contents and later pages append to it.
     */
    private val data = mutableListOf<ChatUser>()

    private val limit = 20
    private var hasMore = false
    private var loading = false
    /**
     * Zero-based page index, and the request start is offset * limit, so page 2 begins at item 40.
     */
    private var offset = 0
    private var position = RECENTLY

    companion object {
        const val FANS = 2
        const val FOLLOW = 3
        const val FRIEND = 1
        const val RECENTLY = 0
        const val POSITION = "position"
        /**
         * Stores the source constant under POSITION so initVariables can read it back.
         */
        fun newInstance(position: Int) = ShareContactsFragment().apply {
            arguments = Bundle().apply {
                putInt(POSITION, position)
            }
        }
    }

    /**
     * Serves both FANS and FOLLOW, and any position other than FANS fetches follows.
     */
    private fun requestFollowFans() {
        loading = true
        val livedata = if (position == FANS) {
            vm.fetchFans(UserManager.getInstance().myUid, offset * limit, limit)
        } else {
            vm.fetchFollows(UserManager.getInstance().myUid, offset * limit, limit)
        }
        livedata.observe(this@ShareContactsFragment) { resource ->
            loading = false
            if (resource.succeed()) {
                if (offset == 0) {
                    data.clear()
                }
                val list = resource.data
                if (list != null) {
                    // A full page means more may follow
                    hasMore = list.size > limit - 1
                    list.forEach { liveUser ->
                        // Skip hidden users and two excluded uids
                        if (liveUser.user != null && !liveUser.user.hideUser && liveUser.user.uid != 2001L && liveUser.user.uid != 90039789L) {
                            data.add(liveUser.user.generateChatUser())
                        }
                    }
                } else {
                    hasMore = false
                }
                setEmptyView()
                mAdapter.setList(data)
            } else {
                // On failure the list and hasMore stay as they were, while loading is already
                // cleared so a later scroll can request the page again.
                if (offset > 0) offset--
                toast(resource.msg)
            }
        }
    }

    private fun requestFriends() {
        loading = true
        // Arguments go as limit then start, the reverse of the fetchFans and fetchFollows order.
        val livedata = vm.getFriendList(limit, offset * limit)
        livedata.observe(this@ShareContactsFragment) { resource ->
            loading = false
            if (resource.succeed()) {
                if (offset == 0) {
                    data.clear()
                }
                val list = resource.data
                if (list != null) {
                    // A full page means more may follow
                    hasMore = list.size > limit - 1
                    list.forEach { user ->
                        // Skip hidden users and two excluded uids
                        if (!user.hideUser && user.uid != 2001L && user.uid != 90039789L) {
                            data.add(user.generateChatUser())
                        }
                    }
                } else {
                    hasMore = false
                }
                setEmptyView()
                mAdapter.setList(data)
            } else {
                if (offset > 0) offset--
                toast(resource.msg)
            }
        }
    }

    private fun requestRecently() {
        // Fetches up to 30 recent chat users in a single call. This source never pages, so the
        // scroll listener ignores it.
        chatVM.getRecentChatUsers(30, true) { messages ->
            ThreadUtils.runOnUiThread {
                // Always clears first, because each result here is the complete recent list rather
                // than a page.
                data.clear()
                messages.forEach { chatMsg ->
                    data.add(chatMsg.generateChatUser())
                }
                setEmptyView()
                mAdapter.setList(data)
            }
        }
    }

    /**
     * Null-safe calls skip the update for any view that wasn't found.
     */
    private fun setEmptyView() = if (data.size > 0) {
        rlyEmpty?.visibility = View.GONE
        rvList?.visibility = View.VISIBLE
    } else {
        rlyEmpty?.visibility = View.VISIBLE
        rvList?.visibility = View.GONE
    }

    override fun getLayoutID() = R.layout.msg_item_share_contacts

    override fun initViews(view: View) {
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        rvList?.apply {
            // Adds the divider decoration only if none exists, so running setup again on the same
            // RecyclerView doesn't stack spacing.
            if (itemDecorationCount == 0) addItemDecoration(
                LinearBottomSpaceDecoration(
                    context = requireContext(),
                    orientation = LinearLayoutManager.VERTICAL,
                    itemSpace = 20.getDp(),
                    color = R.color.colorDivider.getResColor(),
                    beginMargin = 0,
                    endMargin = 113.getDp()
                )
            )
            layoutManager = LinearLayoutManager(activity)
            adapter = mAdapter
        }
        // Binds whatever data already holds, so existing items show before a new request returns.
        mAdapter.setList(data)
        rvList?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (position == RECENTLY) return
                // Requests the next page only when scrolling has stopped at the bottom, no request
                // is in flight and the last page was full. For example, after a 20-item page
                // hasMore is true and offset moves from 0 to 1, so the next request starts at item
                // 20.
                if (RecyclerView.SCROLL_STATE_IDLE == newState && rvList.isBottom() && !loading && hasMore) {
                    offset++
                    when (position) {
                        FRIEND -> requestFriends()
                        FANS, FOLLOW -> requestFollowFans()
                    }
                }
            }
        })
    }


    fun setItemClickListener(itemClickListener: ItemClickListener?) {
        this.itemClickListener = itemClickListener
    }

    /**
     * Keeps the adapter's current items whose isSelected flag is set, and gives an empty list when
     * none are selected.
     */
    fun getSelectedUser(): List<ChatUser> = mAdapter.data.filter {
        return@filter it.isSelected
    }

    override fun initVariables(bundle: Bundle?) {
        // Falls back to RECENTLY without arguments; getInt returns 0, which is also RECENTLY, when
        // the key is absent.
        position = arguments?.getInt(POSITION) ?: RECENTLY
    }

    override fun loadData() {
        // Resetting to page 0 makes the next result clear stale entries from data.
        offset = 0
        when (position) {
            RECENTLY -> requestRecently()
            FRIEND -> requestFriends()
            FANS, FOLLOW -> requestFollowFans()
        }
    }

    /**
     * The callback carries no payload, so the host calls getSelectedUser to find out what is
     * selected.
     */
    public interface ItemClickListener {
        fun onClick()
    }

}
