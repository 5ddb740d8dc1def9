/*
 * Lists the admins of the current voice room, loaded through RoomViewModel with the room id from
 * LiveVoiceManager. From here the user can remove an admin, open VoiceAddAdminActivity to add
 * more, refresh, or scroll to the end for more entries. Every load goes through
 * getListAdminByPage, which writes the admin count and its maximum into the title and hands the
 * entries to setListData. The refresh, scroll and removal paths share offset, hasMore and loading,
 * and these decide whether a result replaces or extends the list.
 */
package os.imlive.main.ui.live.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import butterknife.OnClick
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import os.imlive.main.FloatingApplication
import os.imlive.main.R
import os.imlive.main.data.http.response.BaseResponse
import os.imlive.main.data.model.RoomMemberInfo
import os.imlive.main.data.model.RoomMemberList
import os.imlive.main.kt.isBottom
import os.imlive.main.ui.base.BaseActivity
import os.imlive.main.ui.live.manager.LiveVoiceManager
import os.imlive.main.ui.me.info.adapter.RoomAdminListAdapter
import os.imlive.main.vm.RoomViewModel

class VoiceAdminListActivity : BaseActivity() {

    val titleTv: AppCompatTextView? by lazy { findViewById<AppCompatTextView>(R.id.titleTv) }
    val rvList: RecyclerView? by lazy { findViewById<RecyclerView>(R.id.rvList) }
    val rlyEmpty: RelativeLayout? by lazy { findViewById<RelativeLayout>(R.id.rlyEmpty) }
    val sRefresh: SmartRefreshLayout? by lazy { findViewById<SmartRefreshLayout>(R.id.sRefresh) }

    private val roomViewModel by viewModels<RoomViewModel>()
    /**
     * Set by setListData. It stays false until a full page arrives, which blocks loading on
     * scroll.
     */
    private var hasMore = false
    /**
     * True while a request is running, so the scroll listener does not start a second one.
     */
    private var loading = false
    /**
     * At 0, the next result replaces the list; any higher value makes setListData append instead.
     */
    private var offset = 0
    private val mAdapter by lazy { RoomAdminListAdapter() }
    private val data = mutableListOf<RoomMemberInfo>()
    /**
     * Used only to judge whether a page was full and more entries may exist.
     */
    private val limit = 100
    override fun getLayoutID(): Int {
        return R.layout.activity_voice_admin_list
    }

    override fun initVariables(bundle: Bundle?) {

    }

    override fun initViews() {
        mAdapter.addChildClickViewIds(R.id.tvAction)
        // Resets to the first page so the refreshed result replaces what is shown.
        sRefresh?.setOnRefreshListener { refreshLayout: RefreshLayout ->
            offset = 0
            getListAdminByPage()
        }
        mAdapter.setOnItemChildClickListener { adapter: BaseQuickAdapter<*, *>?, view: View, position: Int ->
            val item = data[position]
            when (view.id) {
                R.id.tvAction -> {
                    setAdminStatus(item.uid)
                }
            }
        }

        rvList?.adapter = mAdapter
        rvList?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    rvList?.let {
                        // The next page loads only when scrolling has stopped at the end of the
                        // list, no request is running, and the last page was full.
                        if (isBottom(it)) {
                            if (!loading && hasMore) {
                                ++offset
                                getListAdminByPage()
                            }
                        }
                    }
                }
            }
        })
        // Binds the still-empty list; rows appear once a response fills data.
        mAdapter.setList(data)
    }

    override fun loadData() {
        val title = resources.getString(R.string.voice_admin_list)
        setTitle(title)
    }

    override fun onResume() {
        super.onResume()
        // Starting again from offset 0 on every resume rebuilds the list, so admins added on the
        // other screen show up on return.
        offset = 0
        getListAdminByPage()
    }


    private fun getListAdminByPage() {
        loading = true
        roomViewModel.listRoomAdmin(LiveVoiceManager.getInstance().unRoomId).observe(this) {
            loading = false
            sRefresh?.finishRefresh()
            if (it.succeed()) {
                it.data?.let { it ->
                    var admin = resources.getString(R.string.voice_admin_list)
                    // For example, a currentAmount of 3 and a maxAmount of 10 give a title ending
                    // in (3/10).
                    admin += "(" + it.currentAmount + "/" + it.maxAmount + ")"
                    setTitle(admin)

                    setListData(it.roomUserList)
                }
            } else {
                // On failure, the list is left as it was and only the message is shown.
                FloatingApplication.getInstance().showToast(it.msg)
            }
        }

    }

    /**
     * Removes the admin with this uid from the current room. On success, the list reloads from the
     * first page; the response message is shown either way.
     */
    private fun setAdminStatus(uid: Long) {
        roomViewModel.deleteRoomAdmin(uid, LiveVoiceManager.getInstance().unRoomId)
            .observe(this) {
                if (it.succeed()) {
                    offset = 0
                    getListAdminByPage()
                }
                FloatingApplication.getInstance().showToast(it.msg)
            }
    }


    @OnClick(R.id.ivBack, R.id.tvAdd)
    fun onViewClick(view: View) {
        when (view.id) {
            R.id.tvAdd -> {
                startActivity(Intent(this, VoiceAddAdminActivity::class.java))
            }
            R.id.ivBack -> finish()
        }
    }


    private fun setListData(targetList: List<RoomMemberInfo>?) {
        // A first-page load replaces all entries, while later pages add to them.
        if (offset == 0) {
            data.clear()
        }
        // With a limit of 100, a page of 100 sets hasMore to true and a page of 40 sets it to
        // false. A null list also ends paging.
        if (targetList != null) {
            // A full page means more entries may follow.
            hasMore = targetList.size > limit - 1
            data.addAll(targetList)
        } else {
            hasMore = false
        }
        // The empty view shows only when no entries remain, for example after the last admin is
        // removed.
        rlyEmpty?.visibility = if (data.size > 0) View.GONE else View.VISIBLE
        rvList?.visibility = if (data.size > 0) View.VISIBLE else View.GONE
        mAdapter.setList(data)
    }

    private fun setTitle(title: String?) {
        titleTv?.text = title
    }


}
