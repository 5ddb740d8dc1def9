/*
 * Shows the incoming friend requests in a paged list, where each request can be approved or
 * rejected and the whole list can be cleared. Pull-to-refresh, the first load and each approve or
 * reject all reset page to 0 and call friendApplyList. Scrolling to the bottom asks for the next
 * page. The shared page, loading and hasMore fields decide which offset is requested and whether a
 * response replaces the list or is appended to it. The first record of page 0 is kept in
 * lastRecordId, which is the only input the clear request sends.
 */
package os.imlive.main.ui.msg.activity

import android.os.Bundle
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.greenrobot.eventbus.EventBus
import os.imlive.main.R
import os.imlive.main.data.http.adapter.canToast
import os.imlive.main.data.model.event.MsgAllDeleteEvent
import os.imlive.main.data.model.event.MsgTypeEvent
import os.imlive.main.kt.getResColor
import os.imlive.main.kt.isBottom
import os.imlive.main.kt.jumpUserInfoActivity
import os.imlive.main.kt.toast
import os.imlive.main.ui.base.BaseActivity
import os.imlive.main.ui.msg.adapter.FriendApplyListAdapter
import os.imlive.main.ui.widget.EmptyView
import os.imlive.main.ui.widget.LinearItemDecoration
import os.imlive.main.ui.widget.dialog.CommDialog
import os.imlive.main.util.DensityUtil
import os.imlive.main.vm.RelationViewModel

class FriendApplyListActivity : BaseActivity() {

    private val acivBack by lazy<AppCompatImageView?> { findViewById(R.id.aciv_back) }
    private val acivClear by lazy<AppCompatImageView?> { findViewById(R.id.aciv_clear) }
    private val srl by lazy<SmartRefreshLayout?> { findViewById(R.id.srl) }
    private val rvFriendApplyList by lazy<RecyclerView?> { findViewById(R.id.rv_friend_apply_list) }

    private val emptyView by lazy { EmptyView(this) }
    private val friendApplyListAdapter by lazy { FriendApplyListAdapter() }

    private val limit = 20
    /**
     * Zero-based page index; the request offset is page * limit, and the response handler reads it
     * when the result arrives.
     */
    private var page = 0
    private var loading = false
    private var requestSeq = 0
    /**
     * Stays false until a response comes back, so scrolling cannot load more before the first page
     * is in.
     */
    private var hasMore = false
    /**
     * Taken from the first item of a non-empty page 0 and stays 0 until then; friendApplyListClear
     * does nothing while it is 0.
     */
    private var lastRecordId = 0L
    private val relationViewModel by viewModels<RelationViewModel>()

    override fun getLayoutID(): Int = R.layout.activity_friend_apply_list

    override fun initVariables(savedInstanceState: Bundle?) {
    }

    override fun initViews() {
        initEmptyView()
        initRvFriendApplyList()

        // Refreshing starts again from page 0, so the result replaces the adapter list instead of
        // being added to it.
        srl?.setOnRefreshListener {
            page = 0
            friendApplyList()
        }

        acivBack?.setOnClickListener {
            onBackPressed()
        }
        // The clear request is sent only when the dialog is confirmed.
        acivClear?.setOnClickListener {
            CommDialog.Builder(this)
                .setTitle("提示")
                .setContent("清除所有好友申请消息将不可恢复")
                .setCancelBtnText("取消")
                .setConfirmBtnText("确认清除")
                .setConfirmClickListener {
                    friendApplyListClear()
                }.build()
        }
    }

    override fun loadData() {
        page = 0
        friendApplyList()
    }

    private fun initEmptyView() {
        emptyView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        emptyView.setIcon(R.drawable.ic_empty_message)
        emptyView.setTopMartin(DensityUtil.dp2px(140))
        emptyView.setRefreshVisible(false)
        emptyView.reSetBg()
        emptyView.setTips(R.string.no_voucher)
    }

    private fun initRvFriendApplyList() {
        friendApplyListAdapter.setEmptyView(emptyView)
        rvFriendApplyList?.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        friendApplyListAdapter.addChildClickViewIds(
            R.id.iv_avatar,
            R.id.title_right_layout,
            R.id.title_left_layout
        )
        // Every child click looks up the item again with getItemOrNull, so a position that is gone
        // after a reload is ignored. A missing user sends uid 0 to the approve or reject call.
        friendApplyListAdapter.setOnItemChildClickListener { _, view, position ->
            friendApplyListAdapter.getItemOrNull(position)?.let {
                when (view.id) {
                    R.id.iv_avatar -> {
                        jumpUserInfoActivity(it.user)
                    }
                    R.id.title_left_layout -> {
                        // 同意
                        friendApplyOpt(true, it.user?.uid ?: 0)
                    }
                    R.id.title_right_layout -> {
                        // 拒绝
                        friendApplyOpt(false, it.user?.uid ?: 0)
                    }
                }
            }
        }
        rvFriendApplyList?.adapter = friendApplyListAdapter
        rvFriendApplyList?.addItemDecoration(
            LinearItemDecoration(
                context = this,
                orientation = RecyclerView.VERTICAL,
                dividerWidth = DensityUtil.dp2px(20),
                dividerColor = getResColor(R.color.color_E5EFFF)
            )
        )

        rvFriendApplyList?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // The next page loads only when scrolling has stopped at the bottom, no request is
                // running and the last response was a full page.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && rvFriendApplyList.isBottom() && !loading && hasMore) {
                    page++
                    friendApplyList()
                }
            }
        })
    }

    // 获取 好友申请列表
    private fun friendApplyList() {
        // A next-page call made while a request is running is dropped and never queued; a reload
        // from page 0 goes ahead, and the response of the older request is then ignored.
        if (loading && page != 0) return
        loading = true
        val requestPage = page
        val requestId = ++requestSeq
        // For example, page 2 with limit 20 asks for records starting at offset 40.
        relationViewModel.friendApplyList(limit, page * limit)
            .observe(this) { resp ->
                if (requestId != requestSeq) return@observe
                srl?.finishRefresh()
                // loading is cleared before the success check, so a failed request can be tried
                // again by refreshing or scrolling.
                loading = false
                if (!resp.succeed() && requestPage > 0) page = requestPage - 1
                if (resp.succeed()) {
                    resp.data?.let { friendBeans ->
                        hasMore = friendBeans.size > limit - 1
                        if (page == 0) {
                            if (friendBeans.isEmpty()) {
                                // An empty page 0 clears the list, so the empty view shows, but
                                // lastRecordId keeps its earlier value.
                                friendApplyListAdapter.setList(listOf())
                            } else {
                                lastRecordId = friendBeans[0].recordId
                                friendApplyListAdapter.setList(friendBeans)
                            }
                        } else {
                            // An empty later page changes nothing, and hasMore is already false,
                            // so scrolling stops asking for more.
                            if (friendBeans.isNotEmpty()) {
                                friendApplyListAdapter.addData(friendBeans)
                                friendApplyListAdapter.notifyDataSetChanged()
                            }
                        }
                    }
                }
            }
    }

    // 清除 好友申请列表
    private fun friendApplyListClear() {
        if (lastRecordId <= 0) {
            return
        }
        relationViewModel.friendApplyListClear(lastRecordId = lastRecordId)
            .observe(this) { resp ->
                if (resp.succeed()) {
                    // The list is emptied only after the server confirms. The posted event tells
                    // other screens that the friend notices were all deleted.
                    friendApplyListAdapter.setList(mutableListOf())
                    EventBus.getDefault().post(MsgAllDeleteEvent(MsgTypeEvent.FRIEND_NOTICE))
                } else if (canToast(resp.code)) {
                    toast(resp.msg)
                }
            }
    }

    // 好友申请处理
    private fun friendApplyOpt(approval: Boolean, targetUid: Long) {
        relationViewModel.friendApplyOpt(isAgree = approval, tid = targetUid)
            .observe(this) { resp ->
                if (resp.succeed()) {
                    // After approving or rejecting, the list is reloaded from the first page so
                    // the request just handled no longer shows.
                    page = 0
                    friendApplyList()
                } else if (canToast(resp.code)) {
                    toast(resp.msg)
                }
            }
    }
}
