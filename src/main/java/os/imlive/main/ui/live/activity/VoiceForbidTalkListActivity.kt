/*
 * Shows a paged list of members of the current voice room under the "SHUTUP" forbid type, fetched
 * through RoomViewModel with the room id from LiveVoiceManager. loadData and the refresh handler
 * reset the page index and fetch the list. The scroll listener fetches the next page when
 * scrolling stops at the bottom. Results go to setListData, which replaces or extends the shared
 * data list and switches between the list and the empty view. Removing a user calls
 * deleteRoomForbidUser and, on success, reloads from the first page.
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

class VoiceForbidTalkListActivity : BaseActivity() {
    val titleTv: AppCompatTextView? by lazy { findViewById(R.id.tv_title) }
    val rvList: RecyclerView? by lazy { findViewById(R.id.rv_list) }
    val rlyEmpty: RelativeLayout? by lazy { findViewById(R.id.rly_empty) }
    val sRefresh: SmartRefreshLayout? by lazy { findViewById(R.id.s_refresh) }

    private val roomViewModel by viewModels<RoomViewModel>()

    private val mAdapter by lazy { RoomAdminListAdapter() }
    /**
     * Backing list handed to the adapter; it is cleared only when page 0 arrives, otherwise new
     * pages are appended.
     */
    private val data = ArrayList<RoomMemberInfo>()

    private var hasMore = false
    private var loading = false
    /**
     * Page index, not an item count; it is multiplied by limit to build the request offset.
     */
    private var offset = 0
    private val limit = 20
    override fun getLayoutID(): Int = R.layout.activity_voice_forbid_talk_list
    override fun initVariables(savedInstanceState: Bundle?) {

    }

    private fun getListKick() {
        loading = true
        val requestOffset = offset
        // Example: with offset 2 and limit 20, the request asks for 20 entries starting at entry
        // 40.
        val data = roomViewModel.listForbidByType(
            "SHUTUP",
            LiveVoiceManager.getInstance().unRoomId, limit, offset * limit
        )
        // loading stays true until this observer fires, which stops the scroll listener from
        // requesting another page meanwhile.
        data.observe(this@VoiceForbidTalkListActivity) {
            // A response for a page other than the current one was superseded by a later request.
            if (requestOffset != offset) return@observe
            loading = false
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

    private fun setForbidStatus(userId: Long) {
        val data =
            roomViewModel.deleteRoomForbidUser(userId, LiveVoiceManager.getInstance().unRoomId)
        data.observe(this@VoiceForbidTalkListActivity) {
            if (it.succeed()) {
                // Reload from the first page so the removed user disappears and the page offsets
                // stay aligned with the server list.
                offset = 0
                getListKick()
            }
            // The message is shown whether or not the removal succeeded.
            FloatingApplication.getInstance().showToast(it.msg)
        }
    }

    private fun setListData(it: List<RoomMemberInfo>?) {
        if (offset == 0) {
            data.clear()
        }
        it?.apply {
            // A full page of 20 means more entries may follow; a shorter page ends paging, and so
            // does a null list.
            hasMore = size > 19
            data.addAll(this)
        } ?: run {
            hasMore = false
        }
        rlyEmpty?.visibility = if (data.isEmpty()) View.VISIBLE else View.GONE
        rvList?.visibility = if (data.isEmpty()) View.GONE else View.VISIBLE
        mAdapter.setList(data)
    }

    private fun setTitle(title: String) {
        titleTv?.text = title
    }

    override fun initViews() {
        mAdapter.addChildClickViewIds(R.id.tv_forbid_talk)
        sRefresh?.setOnRefreshListener {
            offset = 0
            getListKick()
        }
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            val item = data[position]
            if (view.id == R.id.tv_forbid_talk) {
                CommDialog(this).run {
                    setForbidStatus(item.uid)
                }
            }
        }
        rvList?.layoutManager = LinearLayoutManager(this)
        rvList?.adapter = mAdapter
        mAdapter.setList(data)
        rvList?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    rvList?.run {
                        // Fetch only when scrolling has settled at the bottom, no request is
                        // pending and the last page was full.
                        if (isBottom() && !loading) {
                            if (hasMore) {
                                offset++
                                getListKick()
                            }
                        }
                    }
                }
            }
        })
    }

    override fun loadData() {
        val title = resources.getString(R.string.forbid_talk)
        setTitle(title)
        offset = 0
        getListKick()
    }

    @OnClick(R.id.base_head_back)
    fun onViewClick(view: View) {
        when (view.id) {
            R.id.base_head_back -> finish()
        }
    }
}
