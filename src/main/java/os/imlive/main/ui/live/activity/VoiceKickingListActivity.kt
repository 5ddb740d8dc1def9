/*
 * Shows the paginated list of members kicked from the current voice room and lets each one be
 * taken off that list. loadData and pull-to-refresh set offset to zero and call getListKick, which
 * asks RoomViewModel for one page of "KICK" entries and passes the result to setListData. A scroll
 * listener fetches the next page when the list comes to rest at the bottom. The offset, hasMore
 * and loading fields are shared by all these paths and decide when another page may be requested.
 */
package os.imlive.main.ui.live.activity

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.OnClick
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import os.imlive.main.FloatingApplication
import os.imlive.main.R
import os.imlive.main.data.model.RoomMemberInfo
import os.imlive.main.kt.isBottom
import os.imlive.main.ui.base.BaseActivity
import os.imlive.main.ui.live.manager.LiveVoiceManager
import os.imlive.main.ui.me.info.adapter.RoomAdminListAdapter
import os.imlive.main.ui.widget.dialog.CommDialog
import os.imlive.main.vm.RoomViewModel

class VoiceKickingListActivity : BaseActivity() {

    /**
     * Counts pages, not rows: the request skips limit * offset rows, so offset 2 starts at row 40.
     */
    private var offset = 0
    val titleTv: AppCompatTextView? by lazy { findViewById<AppCompatTextView?>(R.id.tv_title) }
    val rvList: RecyclerView? by lazy { findViewById<RecyclerView?>(R.id.rv_list) }
    val rlyEmpty: RelativeLayout? by lazy { findViewById<RelativeLayout?>(R.id.rly_empty) }
    val sRefresh: SmartRefreshLayout? by lazy { findViewById<SmartRefreshLayout?>(R.id.sr_refresh) }

    private val roomViewModel: RoomViewModel by viewModels()
    private val mAdapter: RoomAdminListAdapter by lazy {
        RoomAdminListAdapter()
    }

    /**
     * Holds every page loaded so far and is the list that both the adapter and the row click
     * handler index into.
     */
    private val data: MutableList<RoomMemberInfo> = mutableListOf()

    private val limit = 20

    private var hasMore = false

    private var loading = false

    @OnClick(R.id.rly_back)
    fun onViewClick(view: View) {
        when (view.id) {
            // 返回
            R.id.rly_back -> finish()
        }
    }

    private fun getListKick() {
        // Stays true until the observer runs, so the scroll listener cannot start a second page
        // request in the meantime.
        loading = true
        val requestOffset = offset
        roomViewModel.listForbidByType("KICK", LiveVoiceManager.getInstance().unRoomId, limit, limit * offset).observe(this){
            // A response for a page other than the current one was superseded by a later request.
            if (requestOffset != offset) return@observe
            loading = false
            // Runs on both success and failure, so the refresh spinner always stops.
            sRefresh?.finishRefresh()
            if (it.succeed()) {
                setListData(it.data)
            } else {
                // A failed next page is requested again on the following scroll to the bottom.
                if (offset > 0) offset--
                FloatingApplication.getInstance().showToast(it.msg)
            }

        }
    }

    private fun setKickStatus(uid:Long) {
        roomViewModel.deleteRoomKick(uid, LiveVoiceManager.getInstance().unRoomId).observe(this) {
            if (it.succeed()) {
                // Removing an entry shifts the rows after it, so the list is reloaded from the
                // first page instead of being patched in place.
                offset = 0
                getListKick()
            }
            // The message toast is shown whether or not the removal succeeded.
            FloatingApplication.getInstance().showToast(it.msg)
        }
    }

    private fun setListData(list: List<RoomMemberInfo>?) {
        // Only the first page replaces the contents; later pages are appended.
        if(offset == 0){
            data.clear()
        }
        if(null != list){
            // A full page of 20 rows sets hasMore, while 19 or fewer marks the last page.
            hasMore = list.size > limit - 1
            data.addAll(list)
        } else
            hasMore = false
        // Visibility depends on all accumulated rows, so an empty later page still leaves the list
        // showing.
        rlyEmpty?.visibility = if (data.size > 0) View.GONE else View.VISIBLE
        rvList?.visibility = if (data.size > 0) View.VISIBLE else View.GONE
        mAdapter.setList(data)
    }

    private fun setTitle(title: String) {
        titleTv?.text = title
    }

    override fun initVariables(savedInstanceState: Bundle?) {
    }

    override fun initViews() {

        mAdapter.addChildClickViewIds(R.id.tv_remove)

        sRefresh?.setOnRefreshListener {
            offset = 0
            getListKick()
        }
        mAdapter.run {
            setOnItemChildClickListener { _, view, position ->

                val info = this@VoiceKickingListActivity.data[position]

                when(view.id){
                    R.id.tv_remove -> {
                        CommDialog(this@VoiceKickingListActivity).run {
                            // The removal request for the row's uid is sent as soon as tv_remove
                            // is tapped.
                            setKickStatus(info.uid)
                        }
                    }
                }

            }
        }
        rvList?.run {
            layoutManager = LinearLayoutManager(this@VoiceKickingListActivity)
            adapter = mAdapter
        }
        mAdapter.setList(data)

        rvList?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) { // 拖动停止
                    val list = rvList
                    if (list != null && isBottom(list)) {
                        // Both checks are needed: loading prevents a duplicate request, and
                        // hasMore stops paging once the last page is reached.
                        if(!loading && hasMore) {
                            offset++
                            getListKick()
                        }
                    }
                }
            }
        })
    }

    override fun loadData() {
        setTitle(resources.getString(R.string.room_33))
        offset = 0
        getListKick()

    }

    override fun getLayoutID(): Int {
        return R.layout.promotion_list_layout
    }
}
