/*
 * Shows a paged list of friends. loadData and pull-to-refresh both reset the page to zero, and
 * scrolling to the bottom while idle asks for the next page. Every request goes through
 * getListFriends, which passes limit and offset*limit to RelationViewModel and merges the result
 * into the data list that backs FriendAdapter. The loading and hasMore flags decide whether
 * another page may be requested. The empty view and the list swap visibility depending on whether
 * data holds anything.
 */
package os.imlive.main.ui.msg.fragment

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import os.imlive.main.R
import os.imlive.main.data.model.UserBase
import os.imlive.main.kt.isBottom
import os.imlive.main.kt.jumpUserInfoActivity
import os.imlive.main.kt.toast
import os.imlive.main.ui.base.BaseFragment
import os.imlive.main.ui.me.info.adapter.FriendAdapter
import os.imlive.main.vm.RelationViewModel

class FriendListFragment: BaseFragment() {
    /**
     * Views are looked up on each access, so they read the current view and give null while there
     * is none.
     */
    val rvList: RecyclerView? get() = view?.findViewById(R.id.rv_list)
    val rlyEmpty: RelativeLayout? get() = view?.findViewById(R.id.rly_empty)
    val sRefresh: SmartRefreshLayout? get() = view?.findViewById(R.id.s_refresh)
    val tvContent: AppCompatTextView? get() = view?.findViewById(R.id.tv_content)

    private val vm: RelationViewModel by viewModels()
    private val mAdapter: FriendAdapter by lazy {
        FriendAdapter()
    }
    /**
     * The adapter gets this list through setList, and the avatar click handler indexes it by
     * adapter position.
     */
    private val data = mutableListOf<UserBase>()
    /**
     * A page index, not an item count: getListFriends multiplies it by limit, so page 2 asks for
     * items starting at 40.
     */
    private var offset = 0
    private val limit = 20
    private var hasMore = false
    private var loading = false

    override fun initVariables(savedInstanceState: Bundle?) {}
    override fun initViews(view: View) {}

    override fun getLayoutID(): Int {
        return R.layout.fragment_list_attention
    }

    override fun loadData() {
        offset = 0
        getListFriends()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        tvContent?.setText(R.string.empty_fan)
        mAdapter.addChildClickViewIds(R.id.imv_avatar)
        sRefresh?.setOnRefreshListener {
            offset = 0
            getListFriends()
        }
        mAdapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.imv_avatar) {
                activity.jumpUserInfoActivity(data[position])
            }
        }
        rvList?.layoutManager = LinearLayoutManager(activity)
        rvList?.adapter = mAdapter
        mAdapter.setList(data)


        rvList?.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // 判断是否到底部
                if (newState == 0 && rvList.isBottom() && !loading && hasMore) {
                    offset++
                    getListFriends()
                }
            }
        })
    }

    private fun getListFriends() {
        loading = true
        vm.getFriendList(limit, offset * limit).observe(this) { response ->
            loading = false
            // Returns before any UI update when the refresh layout lookup found nothing.
            if (sRefresh == null) {
                return@observe
            }
            sRefresh?.finishRefresh()
            when (response.succeed()) {
                true -> {
                    // The first page replaces the list, and later pages are appended.
                    if (offset == 0) {
                        data.clear()
                    }
                    response.data?.let {
                        // A full page is taken to mean more may follow: 20 items sets hasMore to
                        // true, while 19 sets it to false.
                        hasMore = it.size > limit - 1
                        data.addAll(it)
                    } ?: let {
                        hasMore = false
                    }
                    if (data.size > 0) {
                        rlyEmpty?.visibility = View.GONE
                        rvList?.visibility = View.VISIBLE
                    } else {
                        rlyEmpty?.visibility = View.VISIBLE
                        rvList?.visibility = View.GONE
                    }
                    mAdapter.setList(data)
                }
                false -> {
                    // The failed page is taken back, so the next scroll asks for it again.
                    if (offset > 0) offset--
                    toast(response.msg)
                }
            }
        }
    }
}
