/*
 * Shows one tab's list of the user's rooms and lets the user pick a room to prepare a voice live
 * session. createObserver sets up the adapter, the paging scroll listener, pull-to-refresh and the
 * empty-state reload button, then calls request(0). request uses the loading flag to allow only
 * one load at a time and picks the call by tabPosition. Tab 0 loads the whole room list at once,
 * while tabs 1 and 2 load pages of limit items. Each response updates page, loading, hasMore and
 * the state layout.
 */
package os.imlive.main.ui.live.fragment

import android.os.Bundle
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.utils.*
import com.drake.statelayout.StateConfig
import os.imlive.main.R
import os.imlive.main.data.http.adapter.canToast
import os.imlive.main.data.model.MyRoom
import os.imlive.main.data.model.MyRoomList
import os.imlive.main.data.model.RoomListModel
import os.imlive.main.databinding.LiveVoicePrepareChooseSubFragmentBinding
import os.imlive.main.kt.activityValid
import os.imlive.main.kt.isBottom
import os.imlive.main.kt.toast
import os.imlive.main.mvvm.app.base.BaseFragment1
import os.imlive.main.ui.dynamic.widget.Footer
import os.imlive.main.ui.live.activity.LiveVoicePrepareActivity
import os.imlive.main.ui.live.vm.LiveVoicePrepareVM

class LiveVoicePrepareChooseSubFragment : BaseFragment1<LiveVoicePrepareVM, LiveVoicePrepareChooseSubFragmentBinding>() {
    /**
     * Scoped to the host activity, so the room posted into roomCurrent is visible to the activity
     * and its other fragments.
     */
    private val activityViewModel by activityViewModels<LiveVoicePrepareVM>()
    /**
     * Set in request and cleared when a response arrives, so scroll, refresh and reload cannot
     * start overlapping loads.
     */
    private var loading = false
    /**
     * Index of the last page whose successful response arrived, not the last one requested; the scroll
     * listener asks for page + 1.
     */
    private var page = 0
    /**
     * Only the paged admin and collect path sets this, to true when the last page had at least one
     * item.
     */
    private var hasMore = false
    private val limit = 20
    /**
     * Read once from the arguments written by newInstance; defaults to 0 when no arguments are
     * set.
     */
    private val tabPosition by lazy { arguments?.getInt("tabPosition") ?: 0 }

    companion object {
        fun newInstance(tabPosition: Int = 0): LiveVoicePrepareChooseSubFragment {
            val args = Bundle()
            args.putInt("tabPosition", tabPosition)
            val fragment = LiveVoicePrepareChooseSubFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
    }


    /**
     * The offset is page * limit, so page 2 asks from index 40. Any mode other than 1 or 2 gives
     * null, and nothing is observed.
     */
    private fun requestRoomConfigAdminAndCollectList(
        roomAdminAndCollect: Int = 0,// 0表示什么都没有 1表示管理 2表示收藏
        page: Int
    ) {
        val roomData = when (roomAdminAndCollect) {
            1 -> {
                mViewModel.roomConfigAdminList(
                    limit = limit,
                    offset = page * limit,
                )
            }
            2 -> {
                mViewModel.roomConfigCollectList(
                    limit = limit,
                    offset = page * limit,
                )
            }
            else -> {
                null
            }
        }

        // The activity is the lifecycle owner, and each call attaches a new observer to the
        // LiveData just returned.
        roomData?.observe(mActivity) {
            roomData?.removeObservers(mActivity)
            mViewBind.swipeRefreshLayout.finishRefresh()
            this.loading = false
            if (it.succeed()) {
                // Stored only when a successful response arrives, so the next scroll-triggered page
                // follows the page actually loaded.
                this.page = page
                val list = it.data
                val size = list?.list?.size ?: 0
                hasMore = size > 0
                // Page 0 replaces the adapter models or shows the empty state. Later pages only
                // append, so an empty later page keeps the list and stops paging through hasMore.
                if (page == 0) {
                    if (list?.list.isNullOrEmpty()) {
                        mViewBind.stateLayout.showEmpty()
                    } else {
                        mViewBind.stateLayout.showContent()
                        mViewBind.rbMyRoom.bindingAdapter.models = list?.list
                    }
                } else {
                    if (!list?.list.isNullOrEmpty()) {
                        mViewBind.rbMyRoom.bindingAdapter.addModels(list?.list)
                    }
                }
            } else {
                if (it.code.canToast()) {
                    it.msg.toast()
                }
            }
        }
    }

    /**
     * Tab 0 fetches all rooms in one call with no offset, so page and hasMore stay unchanged.
     */
    private fun requestRoomConfigList() {
        val roomData = mViewModel.roomConfigList()
        roomData.observe(mActivity) {
            roomData.removeObservers(mActivity)
            mViewBind.swipeRefreshLayout.finishRefresh()
            loading = false
            if (it.succeed()) {
                val list = it.data
                if (list?.list.isNullOrEmpty()) {
                    mViewBind.stateLayout.showEmpty()
                } else {
                    mViewBind.stateLayout.showContent()
                    mViewBind.rbMyRoom.bindingAdapter.models = list!!.list
                }
            } else {
                if (it.code.canToast()) {
                    it.msg.toast()
                }
            }
        }
    }

    private fun request(page: Int) {
        if (!loading) {
            loading = true
            when (tabPosition) {
                0 -> {
                    // 全部
                    requestRoomConfigList()
                }
                1 -> {
                    // 管理
                    requestRoomConfigAdminAndCollectList(1, page)
                }
                2 -> {
                    // 收藏
                    requestRoomConfigAdminAndCollectList(2, page)
                }
            }
        }
    }


    override fun createObserver() {
        super.createObserver()
        // Set before any state is shown, so this fragment's empty view inflates this layout, which
        // holds tvReLoad.
        StateConfig.emptyLayout = R.layout.activity_state_empty_room_choose_list
        mViewBind.rbMyRoom.linear().setup {
            addType<MyRoom>(R.layout.adapter_rcm_room)
            addType<Footer>(R.layout.adapter_footer)
            onBind {
                if (itemViewType == R.layout.adapter_rcm_room) {
                    val m = getModel<MyRoom>()
                    findView<ConstraintLayout>(R.id.clBg).setOnClickListener {
                        // The chosen room is posted to the shared model before the activity
                        // switches to the prepare fragment, which can then read it.
                        activityViewModel.roomCurrent.postValue(m)
                        mActivity.activityValid {
                            (mActivity as? LiveVoicePrepareActivity)?.showPrepareFragment()
                        }
                    }
                }
            }
        }
        // One footer is added at setup. Loaded rooms fill the models list while the footer stays
        // in the adapter's footer list.
        mViewBind.rbMyRoom.bindingAdapter.addFooter(Footer())
        mViewBind.rbMyRoom.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Loads the next page only after scrolling stops at the bottom, no load is
                // running, and the last page returned items.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && mViewBind.rbMyRoom.isBottom()
                    && !loading && hasMore
                ) {
                    request(page + 1)
                }
            }
        })
        mViewBind.swipeRefreshLayout.setOnRefreshListener { request(0) }
        // Reload from the empty view starts again at page 0, like pull-to-refresh.
        mViewBind.stateLayout.onEmpty {
            findViewById<TextView>(R.id.tvReLoad).setOnClickListener {
                request(0)
            }
        }
        // First load when the view is ready.
        request(0)
    }

}
