/*
 * Shows a paged list of fans for the room in LiveVoiceManager's unRoomId, and lets the host make
 * one of them a room admin. loadData and pull-to-refresh reset offset to page 0, while an idle
 * scroll at the bottom moves on one page. getListAnchorFans fills the shared data list that the
 * adapter displays. The loading and hasMore flags control whether another page may be requested.
 * Tapping tvApply on a fan not yet flagged calls setAdminStatus, which sets addSign on success.
 */
package os.imlive.main.ui.live.fragment

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import androidx.fragment.app.viewModels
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
 * 直播间新增管理员列表(粉丝团列表)
 */
class RoomAddFansListFragment: BaseFragment() {

    @BindView(R.id.sRefresh)
    lateinit var sRefresh: SmartRefreshLayout
    @BindView(R.id.rlyEmpty)
    lateinit var rlyEmpty: RelativeLayout
    @BindView(R.id.rvList)
    lateinit var rvList: RecyclerView

    private val roomViewModel: RoomViewModel by viewModels()

    private val mAdapter by lazy { RoomAddAdminAdapter() }
    private val data = mutableListOf<RoomFollowFansInfo>()
    /**
     * Page size; the request skips limit * offset rows, so offset 2 starts at row 40.
     */
    private val limit= 20
    /**
     * Set true only when the last response returned a full page; otherwise scrolling requests
     * nothing more.
     */
    private var hasMore = false
    /**
     * True from the start of a request until its response arrives, so repeated idle scrolls don't
     * request the same page twice.
     */
    private var loading = false
    private var offset = 0

    /**
     * Falls back to 0 when no user is held by UserManager.
     */
    val myUid: Long get() {
        return UserManager.getInstance().user?.uid?:0
    }


    override fun getLayoutID(): Int {
        return R.layout.fragment_room_search_list
    }

    override fun initVariables(bundle: Bundle?) {

    }

    override fun initViews(view: View) {
        mAdapter.run {
            addChildClickViewIds(R.id.tvApply)
            setOnItemChildClickListener { adapter, view, position ->

                val id = view.id
                // position indexes the fragment's data list, which the adapter was given via
                // setList.
                val info = this@RoomAddFansListFragment.data[position]
                // addSign 1 marks a fan already made admin, so tapping them again does nothing.
                if (id == R.id.tvApply && info.addSign != 1) {
                    setAdminStatus(info.uuid, position)
                }
            }
        }

        sRefresh.setOnRefreshListener {
            offset=0
            getListAnchorFans()
        }

        rvList.run {
            layoutManager = LinearLayoutManager(activity)
            mAdapter.setList(data)
            adapter = mAdapter
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Checked only when scrolling settles, not on every scroll frame.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && isBottom(rvList)) {
                        if (!loading && hasMore) {
                            offset++
                            getListAnchorFans()
                        }

                    }
                }
            })
        }
    }

    override fun loadData() {
        offset=0
        getListAnchorFans()
    }


    private fun getListAnchorFans() {

        // Cleared in the observer on any response, including a failed one.
        loading = true
        //获取列表-主播筛选粉丝
        val liveData = roomViewModel.listRoomFansOrFollow(LiveVoiceManager.getInstance().unRoomId, 2,limit * offset, limit)
        liveData.observe(this) {
            loading = false
            // Ends the refresh spinner for both success and failure.
            sRefresh.finishRefresh()
            if (!it.succeed()) {
                FloatingApplication.getInstance().showToast(it.msg)
                if (offset > 0) offset--
                return@observe
            }
            val rowsBean : List<RoomFollowFansInfo>? = it.data
            // Page 0 replaces the list; later pages append to it.
            if(offset == 0) {
                data.clear()
            }
            if (rowsBean != null) {
                // With limit 20, a 20-row page means more may follow; 19 rows ends paging.
                hasMore = rowsBean.size > limit - 1
                data.addAll(rowsBean)
            } else {
                hasMore = false
            }
            // Switches between the list and the empty placeholder.
            if (data.size > 0) {
                rlyEmpty.visibility = View.GONE
                rvList.visibility = View.VISIBLE
            } else {
                rvList.visibility = View.GONE
                rlyEmpty.visibility = View.VISIBLE
            }

            mAdapter.setList(data)
        }
    }


    private fun setAdminStatus(uuid: Long, position: Int) {
        // Only the host role may add admins; taps from anyone else do nothing.
        if(LiveVoiceManager.getInstance().isMasterRole) {
            //添加房间管理员接口(主播)
            roomViewModel.addRoomAdmin(uuid,LiveVoiceManager.getInstance().unRoomId).observe(this) {
                // The size check keeps position in range if the list has shrunk since the tap.
                if(it.succeed() && data.size>position) {
                    data[position].addSign = 1
                    mAdapter.notifyDataSetChanged()
                }
                // The message is shown whether or not the call succeeded.
                FloatingApplication.getInstance().showToast(it.msg)
            }
        }
    }
}
