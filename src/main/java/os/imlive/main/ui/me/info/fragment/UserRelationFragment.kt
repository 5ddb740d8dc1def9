/*
 * Shows a user's relation entries in a paged three-column grid. Pages of `limit` items are loaded
 * through UserViewModel and appended to the list the adapter reads. The viewed user comes from the
 * hosting UserInfoActivity, or else the signed-in user. parentType 1 selects the all-relations
 * request and centres the empty view vertically. An idle scroll at the bottom fetches the next
 * page while hasMore is true and no page is on its way, reLoadDate restarts from offset zero, and
 * every response ends with the optional ActionListener's dataLoadFinished.
 */
package os.imlive.main.ui.me.info.fragment

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import os.imlive.main.FloatingApplication
import os.imlive.main.R
import os.imlive.main.data.model.UserRelationBean
import os.imlive.main.data.model.manager.UserManager
import os.imlive.main.ui.base.BaseFragment
import os.imlive.main.ui.me.info.activity.UserInfoActivity
import os.imlive.main.ui.me.info.adapter.UserRelationAdapter
import os.imlive.main.ui.widget.GridItemDecoration
import os.imlive.main.ui.widget.ViewPagerForScrollView
import os.imlive.main.util.DensityUtil
import os.imlive.main.vm.UserViewModel

class UserRelationFragment() : BaseFragment() {
    /**
     * Kept in the arguments, so a fragment the system rebuilds with no arguments to its
     * constructor asks for the same relations.
     */
    constructor(parentType: Int) : this() {
        arguments = Bundle().apply { putInt(PARENT_TYPE, parentType) }
    }

    private val parentType: Int
        get() = arguments?.getInt(PARENT_TYPE) ?: 0

    private val recyclerView: RecyclerView?
        get() = view?.findViewById(R.id.recycler_view)

    private val emptyLl: LinearLayoutCompat?
        get() = view?.findViewById(R.id.empty_ll)

    private val emptyIvTips: ImageView?
        get() = view?.findViewById(R.id.empty_status_image)

    private val emptyTvTips: AppCompatTextView?
        get() = view?.findViewById(R.id.empty_status_text)

    private var adapter: UserRelationAdapter? = null

    private val userViewModel by viewModels<UserViewModel>()
    /**
     * Start index of the next page to request; it grows by `limit` after each non-empty page.
     */
    private var offset = 0
    /**
     * The adapter holds this same list, so changes here followed by notifyDataSetChanged update
     * the grid.
     */
    val list = ArrayList<UserRelationBean>()
    private var limit: Int = 18
    /**
     * Gates scroll-triggered loading; false once a page comes back shorter than `limit`.
     */
    private var hasMore: Boolean = true
    /**
     * Set while a page request is on its way, so a scroll settling again meanwhile asks for no
     * page twice.
     */
    private var loading = false

    private val viewPagerForScrollView: ViewPagerForScrollView? by lazy {
        (activity as? UserInfoActivity)?.getViewPagerForScrollView()
    }

    /**
     * True when the visible extent plus the scroll offset reaches the total range, e.g. 800 + 1200
     * >= 2000. A null view gives false.
     */
    fun isBottom(recyclerView: RecyclerView?): Boolean {
        recyclerView?.run {
            return computeVerticalScrollExtent() + computeVerticalScrollOffset() >= computeVerticalScrollRange()
        }
        return false
    }

    override fun getLayoutID(): Int {
        return R.layout.fragment_relation_list
    }

    override fun initVariables(savedInstanceState: Bundle?) {

    }

    override fun initViews(root: View?) {
    }

    override fun loadData() {
        val user = (activity as? UserInfoActivity)
        // Uses the host activity's uid when hosted by UserInfoActivity; otherwise falls back to
        // the current user's uid.
        val targetUid = if (user != null) {
            user.uid
        } else UserManager.getInstance().myUid


        val loadDataApi = if(parentType == 1){userViewModel.fetchRelationListAll(offset, limit, targetUid)}else{
            userViewModel.fetchRelationList(offset, limit,targetUid)
        }
        loading = true
        // Results are observed against the activity's lifecycle rather than the fragment's.
        loadDataApi.observe(activity as LifecycleOwner) {
                loading = false
                if (it.succeed()) {
                    if (it.data.size > 0) {
                        emptyLl?.visibility = View.GONE
                        // With limit 18, a page of 18 keeps hasMore true and moves offset to 18. A
                        // following page of 5 sets it false, and offset becomes 36.
                        hasMore = it.data.size >= limit
                        // Offset zero means a fresh load, so old entries are replaced instead of
                        // appended to.
                        if (offset == 0) {
                            list.clear()
                        }
                        list.addAll(it.data)
                        offset += limit
                    } else if (offset == 0) {
                        list.clear()
                        emptyLl?.visibility = View.VISIBLE
                    }
                    adapter?.notifyDataSetChanged()
                } else {
                    FloatingApplication.getInstance().showToast(it.msg)
                }

            // Called after both success and failure, so the listener always learns the request
            // finished.
            actionListener?.dataLoadFinished()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registers this view with the host activity's pager at position 2.
        viewPagerForScrollView?.setObjectForPosition(view, 2)

        val layoutManager = GridLayoutManager(context, 3)

        // The adapter stays null without a context, and the later notify calls then do nothing.
        adapter = context?.let { UserRelationAdapter(it, list, parentType) }
        recyclerView?.run {
            this.layoutManager = layoutManager
            adapter = this@UserRelationFragment.adapter
            // The 16dp spacing uses a column count of 3, matching the grid's span count.
            addItemDecoration(GridItemDecoration(DensityUtil.dp2px(16), 3))
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    val bottom = isBottom(recyclerView)
                    // Loads only after scrolling settles at the bottom, and only while more pages
                    // may exist and no page is on its way.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && bottom && this@UserRelationFragment.hasMore && !this@UserRelationFragment.loading) {
                        loadData()
                    }
                }
            })
        }
        emptyLl?.setGravity(if(parentType == 1){Gravity.CENTER_VERTICAL}else{ Gravity.NO_GRAVITY})
    }

    private var actionListener: ActionListener? = null

    interface ActionListener {
        fun dataLoadFinished()
    }

    fun setOffset(offsetNum: Int){
        offset = offsetNum
    }

    /**
     * Resetting the offset first makes loadData clear the list and request the first page again.
     */
    fun reLoadDate() {
        setOffset(0)
        loadData()
    }

    companion object {
        private const val PARENT_TYPE = "parentType"

        fun newInstance(): UserRelationFragment {
            val args = Bundle()
            val fragment = UserRelationFragment()
            fragment.arguments = args
            return fragment
        }
    }

    fun setActionListener(actionListener: ActionListener) {
        this.actionListener = actionListener
    }
}
