/*
 * Shows a paged list of the current user's visit records. The records are loaded through
 * UserViewModel and shown by UserVisitAdapter in a vertical RecyclerView. requestVisitList is the
 * only loading path: loadData, pull-to-refresh and returning from another activity reset page to 0
 * before calling it, and the scroll listener advances page to fetch the next block. The fields
 * page, hasMore, loading and lastRecordId carry paging state between these calls. The clear button
 * asks for confirmation, then deletes records up to lastRecordId and posts a MsgAllDeleteEvent,
 * and htvFullInfo opens the profile editor.
 */
package os.imlive.main.ui.me.info.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.greenrobot.eventbus.EventBus
import os.imlive.framework.view.shape.widget.HTextView
import os.imlive.main.R
import os.imlive.main.data.http.adapter.canToast
import os.imlive.main.data.model.event.MsgAllDeleteEvent
import os.imlive.main.data.model.event.MsgTypeEvent
import os.imlive.main.data.model.manager.UserManager
import os.imlive.main.kt.dp
import os.imlive.main.kt.getResColor
import os.imlive.main.kt.isBottom
import os.imlive.main.kt.setTypefaceDIN
import os.imlive.main.kt.toast
import os.imlive.main.ui.base.BaseActivity
import os.imlive.main.ui.me.info.adapter.UserVisitAdapter
import os.imlive.main.ui.widget.EmptyView
import os.imlive.main.ui.widget.LinearItemDecoration
import os.imlive.main.ui.widget.dialog.CommDialog
import os.imlive.main.util.DensityUtil
import os.imlive.main.vm.UserViewModel

class UserVisitActivity : BaseActivity() {
    private val htvFullInfo by lazy { findViewById<HTextView>(R.id.htvFullInfo) }
    private val actvFullInfoPart2 by lazy { findViewById<AppCompatTextView>(R.id.actvFullInfoPart2) }
    private val gpFullInfo by lazy { findViewById<Group>(R.id.gpFullInfo) }
    private val rvVisit by lazy { findViewById<RecyclerView>(R.id.rvVisit) }
    private val acivClear by lazy { findViewById<AppCompatImageView>(R.id.acivClear) }
    private val acivBack by lazy { findViewById<AppCompatImageView>(R.id.acivBack) }
    private val srl by lazy { findViewById<SmartRefreshLayout>(R.id.srl) }
    private val emptyView by lazy { EmptyView(this) }
    private val userVisitAdapter: UserVisitAdapter by lazy { UserVisitAdapter() }
    /**
     * Zero-based page index. The request offset is page * limit, so page 2 asks for records
     * starting at offset 40.
     */
    private var page = 0
    private val limit = 20
    private var hasMore = false //是否还有下一页
    /**
     * Taken only from a non-empty first page. visitListClear does nothing while it is 0 or below.
     */
    private var lastRecordId = 0L
    private val userViewModel by viewModels<UserViewModel>()
    /**
     * True while a list request is in flight, so scroll and refresh cannot start overlapping
     * requests.
     */
    private var loading = false

    override fun initVariables(bundle: Bundle?) {
    }

    override fun getLayoutID(): Int {
        return R.layout.activity_visit
    }

    /**
     * Sets up the placeholder the adapter shows when its list is empty. It has no refresh button.
     */
    private fun initEmptyView() {
        val layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        emptyView.layoutParams = layoutParams
        emptyView.setIcon(R.drawable.bg_empty_4)
        emptyView.setTopMartin(DensityUtil.dp2px(140))
        emptyView.setRefreshVisible(false)
        emptyView.reSetBg()
        emptyView.setTips(R.string.me_visit_empty)
    }

    private fun initRvVisit() {
        userVisitAdapter.setEmptyView(emptyView)

        rvVisit?.run {
            layoutManager = LinearLayoutManager(this@UserVisitActivity, LinearLayoutManager.VERTICAL, false)
            adapter = userVisitAdapter
            addItemDecoration(
                LinearItemDecoration(this@UserVisitActivity, LinearLayoutManager.VERTICAL, 8.dp, getResColor(R.color.transparent))
            )
        }

        rvVisit?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Loads more only when scrolling has stopped at the bottom, no request is running
                // and the last page was full. page is advanced before the call so the offset
                // points at the next block.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && rvVisit.isBottom() && !loading && hasMore) {
                    page++
                    requestVisitList()
                }
            }
        })
    }

    private fun jumpToUserInfoEdit() {
        // Falls back to uid 0 when UserManager holds no user.
        val uid = UserManager.getInstance()?.user?.uid ?: 0L
        userViewModel.fetchUserInfo(uid).observe(this@UserVisitActivity) { result ->
            if (result.succeed()) {
                // Opens the editor with request code 101. Whatever the editor returns,
                // onActivityResult reloads the first page.
                result.data?.let { userInfo ->
                    startActivityForResult(
                        Intent(this@UserVisitActivity, UserInfoEditActivity::class.java)
                            .putExtra("userInfo", userInfo),
                        101
                    )
                }
            } else {
                val msg = result.msg
                // The server message is shown only when canToast allows it for this result code.
                if (canToast(result.code))
                    toast(msg)
            }
        }
    }

    private fun requestVisitList() {
        if (loading) return
        loading = true
        // Each call observes a fresh result tied to this activity's lifecycle. With limit 20 and
        // page 1, this asks for 20 records at offset 20.
        val requestPage = page
        userViewModel.visitRecordList(limit, page * limit).observe(this) { result ->
            srl?.finishRefresh()
            // Cleared on every response, success or failure, so one failed page does not block
            // later loads.
            loading = false
            if (requestPage != page) {
                requestVisitList()
                return@observe
            }
            if (result.succeed()) {
                result.data?.let { visitRecordList ->
                    val checkLimit = visitRecordList.checkLimit
                    // checkLimit drives both this group's visibility and the needFullInfo flag set
                    // on every record below.
                    gpFullInfo?.visibility = if (checkLimit) View.VISIBLE else View.GONE
                    val visitList = visitRecordList.recordList
                    actvFullInfoPart2?.let {
                        it.text = "${visitRecordList.infoLimitPercent}%"
                        it.setTypefaceDIN()
                    }

                    // A full page means more may follow. With limit 20, a page of 20 records sets
                    // hasMore to true, while a page of 19 sets it to false and stops scroll
                    // loading.
                    hasMore = (visitList?.size ?: 0) > limit - 1

                    // Page 0 replaces the whole list and the clear anchor. Later pages only append
                    // and leave lastRecordId unchanged.
                    if (page == 0) {
                        if (visitList.isNullOrEmpty()) {
                            userVisitAdapter.setList(emptyList())
                        } else {
                            lastRecordId = visitRecordList.lastRecordId
                            visitList.forEach { it.needFullInfo = checkLimit }
                            userVisitAdapter.setList(visitList)
                        }
                    } else {
                        // An empty later page changes nothing except hasMore, which is now false.
                        if (!visitList.isNullOrEmpty()) {
                            visitList.forEach { it.needFullInfo = checkLimit }
                            userVisitAdapter.addData(visitList)
                            userVisitAdapter.notifyDataSetChanged()
                        }
                    }
                }
            } else if (page > 0) {
                page--
            }
        }
    }

    private fun visitListClear() {
        // No request is sent until a first page with records has supplied lastRecordId.
        if (lastRecordId <= 0L) return
        userViewModel.visitRecordListClear(lastRecordId).observe(this) { result ->
            if (result.succeed()) {
                // On success the list is emptied locally, and an event for the WATCHING_YOU
                // message type is posted on the default EventBus so subscribers can react.
                userVisitAdapter.setList(arrayListOf())
                val event = MsgAllDeleteEvent(MsgTypeEvent.WATCHING_YOU)
                EventBus.getDefault().post(event)
            } else {
                val msg = result.msg
                if (canToast(result.code))
                    toast(msg)
            }
        }
    }

    override fun initViews() {
        initEmptyView()
        initRvVisit()

        // Refresh restarts paging from the first page.
        srl?.setOnRefreshListener {
            page = 0
            requestVisitList()
        }

        acivBack?.setOnClickListener {
            onBackPressed()
        }

        acivClear?.setOnClickListener {
            // Clearing runs only from this dialog's confirm button.
            CommDialog.Builder(this)
                .setTitle("提示")
                .setContent("列表清空后，内容将不会被保留")
                .setCancelBtnText("取消")
                .setConfirmBtnText("确认")
                .setConfirmClickListener { _ ->
                    visitListClear()
                }
                .build()
        }

        htvFullInfo?.setOnClickListener {
            jumpToUserInfoEdit()
        }
    }


    override fun loadData() {
        page = 0
        requestVisitList()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Reloads for any request code or result code, including a cancelled edit.
        page = 0
        requestVisitList()
    }
}
