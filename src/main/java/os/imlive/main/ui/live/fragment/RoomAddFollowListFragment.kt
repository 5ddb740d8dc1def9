/*
 * Shows a paged list of users for the current voice room and lets the room master make one of them
 * a room admin. loadData and the lambda passed to sRefresh.R reset offset to zero and call
 * getListAnchorFans, while the scroll listener advances offset when the list rests at its bottom.
 * Each response goes into the shared data list, which the adapter shows and the click handler
 * indexes by position. The loading and hasMore flags gate the scroll listener, so only one request
 * runs at a time and paging stops after a short page.
 */
package os.imlive.main.ui.live.fragment

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import os.imlive.main.FloatingApplication
import os.imlive.main.R
import os.imlive.main.data.model.RoomFollowFansInfo
import os.imlive.main.data.model.manager.UserManager
import os.imlive.main.kt.isBottom
import os.imlive.main.ui.base.BaseFragment
import os.imlive.main.ui.live.manager.LiveVoiceManager
import os.imlive.main.ui.me.info.adapter.RoomAddAdminAdapter
import os.imlive.main.vm.RoomViewModel

/**
 * 从关注列表中添加房间管理员
 */
class RoomAddFollowListFragment : BaseFragment() {

    @BindView(R.id.rly_empty)
    lateinit var rlyEmpty: RelativeLayout

    @BindView(R.id.rv_list)
    lateinit var rvList: RecyclerView

    @BindView(R.id.srl_refresh_layout)
    lateinit var sRefresh: SmartRefreshLayout

    @BindView(R.id.tv_content)
    lateinit var tvContent: AppCompatTextView
    private var hasMore = false
    private var loading = false
    /**
     * This is a page index, not an item count: getListAnchorFans multiplies it by limit, so offset
     * 2 requests items starting at 40.
     */
    private var offset = 0
    private val viewModel by viewModels<RoomViewModel>()
    private val mAdapter by lazy { RoomAddAdminAdapter() }
    private val data = arrayListOf<RoomFollowFansInfo>()

    private fun getListAnchorFans() {
        // Set before the request and cleared in the observer, so the scroll listener cannot start
        // a second page in the meantime.
        loading = true
        viewModel.listRoomFansOrFollow(LiveVoiceManager.getInstance().unRoomId, 1, offset * limit, limit)
                .observe(this, Observer {
                    loading = false
                    sRefresh.finishRefresh()
                    if (it.succeed()) {
                        val list = it.data
                        // A first-page load replaces the list, and later pages append to it.
                        if (offset == 0) {
                            data.clear()
                        }
                        if (list != null) {
                            // A full page of 20 items means another page may exist. A page of 19
                            // or fewer, or a null list, ends paging.
                            hasMore = list.size > limit - 1
                            data.addAll(list)
                        } else {
                            hasMore = false
                        }
                        // The empty view depends on the whole accumulated list, not on this page,
                        // so an empty later page keeps the earlier rows visible.
                        if (data.size > 0) {
                            rlyEmpty.visibility = View.GONE
                            rvList.visibility = View.VISIBLE
                        } else {
                            rlyEmpty.visibility = View.VISIBLE
                            rvList.visibility = View.GONE
                        }
                        mAdapter.setList(data)
                    } else {
                        if (offset > 0) {
                            offset--
                        }
                        FloatingApplication.getInstance().showToast(it.msg)
                    }
                })
    }

    private val limit = 20

    /**
     * Only the room master role sends the request, and for other roles a tap does nothing. On
     * success the row gets addSign 1, so later taps on it are ignored.
     */
    private fun setAdminStatus(currentUid: Long, position: Int) {
        if (LiveVoiceManager.getInstance().isMasterRole) {
            viewModel.addRoomAdmin(currentUid, LiveVoiceManager.getInstance().unRoomId).observe(this, Observer {
                if (it.succeed()) {
                    // A reload may have cleared or shortened the list while the request ran, so
                    // the index is checked before the row is marked.
                    if (data.size > position) {
                        data[position].addSign = 1
                        mAdapter.notifyDataSetChanged()
                    }
                }
                // The server message is shown on both success and failure.
                FloatingApplication.getInstance().showToast(it.msg)
            })
        }
    }

    val myUid: Long
        get() {
            val userInfo = UserManager.getInstance().user
            // Falls back to 0 when UserManager holds no user.
            return userInfo?.uid ?: 0
        }

    override fun getLayoutID() = R.layout.fragment_room_add

    override fun initVariables(args: Bundle?) {}

    override fun initViews(view: View) {
        tvContent.setText(R.string.str_room_follow_list)
        mAdapter.addChildClickViewIds(R.id.tv_btn)
        sRefresh.setOnRefreshListener {
            offset = 0
            getListAnchorFans()
        }
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.tv_btn -> {
                    val roomFollowFansInfo = data[position]
                    // Rows already marked with addSign 1 send no further request.
                    if (roomFollowFansInfo.addSign != 1) {
                        setAdminStatus(roomFollowFansInfo.uuid, position)
                    }
                }
            }
        }
        rvList.layoutManager = LinearLayoutManager(activity)
        rvList.adapter = mAdapter
        mAdapter.setList(data)
        rvList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // All four conditions must hold: scrolling has stopped, the list is at its bottom,
                // no request is running, and the last page was full.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && rvList.isBottom && !loading && hasMore) {
                    offset++
                    getListAnchorFans()
                }
            }
        })
    }

    override fun loadData() {
        // Starting from the first page makes the response clear the old rows.
        offset = 0
        getListAnchorFans()
    }
}
