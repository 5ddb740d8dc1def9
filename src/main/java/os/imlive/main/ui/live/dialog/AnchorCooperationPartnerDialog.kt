/*
 * Shows a bottom sheet listing cooperation partners that the anchor can page through and invite.
 * showDialog runs initView, sizes the window and shows it. initView wires the list, the listeners
 * and pull-to-refresh, then starts the first page. Pages come from CooperationViewModel's LiveData
 * into mList, with offset, loading and hasMore deciding when the next page is fetched. An invite
 * posts two AgoraChannelTokenEvent values and marks the row as waiting, and a later PartnerEvent
 * clears that row's flag through invitePosition.
 */
package os.imlive.main.ui.live.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import os.imlive.framework.utils.LogUtil
import os.imlive.main.R
import os.imlive.main.data.model.CooperationInviteInfo
import os.imlive.main.data.model.CooperationPartnerItem
import os.imlive.main.data.model.event.AgoraChannelTokenEvent
import os.imlive.main.data.model.event.PartnerEvent
import os.imlive.main.kt.toast
import os.imlive.main.ui.live.adapter.AnchorCooperationPartnerAdapter
import os.imlive.main.ui.widget.MyItemDecoration
import os.imlive.main.util.DensityUtil
import os.imlive.main.vm.CooperationViewModel

/**
 * The context must be an Activity that is also a ViewModelStoreOwner and LifecycleOwner, because
 * the view model lookup, the observers and the finishing check all cast it. taskLevel is passed
 * unchanged to every invite request.
 */
class AnchorCooperationPartnerDialog constructor(context: Context, taskLevel: Int) : Dialog(context, R.style.AppTheme_Dialog) {
    /**
     * Views are looked up lazily, so they resolve against the layout set in init on first access.
     */
    private val llTitle: LinearLayout by lazy { findViewById(R.id.llTitle) }
    private val imvBack: ImageView by lazy { findViewById(R.id.imvBack) }
    private val slRefresh: SmartRefreshLayout by lazy { findViewById(R.id.slRefresh) }
    private val rvContent: RecyclerView by lazy { findViewById(R.id.rvContent) }
    private var mTaskLevel: Int = taskLevel
    /**
     * Holds the row of the most recent successful invite, with -1 meaning none. onHandleEvent
     * checks both -1 and the list size before using it.
     */
    private var invitePosition: Int = -1
    /**
     * Being lazy, the cast of mContext runs on first use, after mContext (declared below) has been
     * assigned. The provider returns the instance scoped to that Activity.
     */
    private val cooperationViewModel: CooperationViewModel by lazy {
        ViewModelProvider(mContext as ViewModelStoreOwner).get(
            CooperationViewModel::class.java
        )
    }
    /**
     * offset is the start index of the next page and grows by limit after each non-empty page. For
     * example, pages of 20 then 7 leave offset at 40 and hasMore false.
     */
    private var offset: Int = 0
    private var limit: Int = 20
    private val adapter: AnchorCooperationPartnerAdapter by lazy { AnchorCooperationPartnerAdapter() }
    private val mList = arrayListOf<CooperationPartnerItem>()
    private var mContext: Context = context
    /**
     * loading stops a second scroll-triggered request while one is pending. hasMore turns false
     * once a page returns empty or shorter than limit.
     */
    private var loading: Boolean = false
    private var hasMore: Boolean = true

    init {
        setContentView(LayoutInflater.from(context).inflate(R.layout.dialog_anchor_cooperation_partner, null))
        EventBus.getDefault().register(this)
    }

    private fun initView() {
        // Back reopens the words dialog on the same context before closing this one.
        imvBack.setOnClickListener {
            mContext.showAnchorCooperationWordsDialog()
            dismiss()
        }
        val layoutManager = LinearLayoutManager(mContext)
        layoutManager.orientation = RecyclerView.VERTICAL
        rvContent.layoutManager = layoutManager
        val divider = MyItemDecoration(mContext, RecyclerView.VERTICAL)
        ContextCompat.getDrawable(mContext, R.drawable.shape_line_1_fafafa)?.let {
            divider.setDrawable(it)
        }
        rvContent.addItemDecoration(divider)
        adapter.setList(mList)
        rvContent.adapter = adapter
        rvContent.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // A fetch happens only after scrolling rests at the bottom, no request is pending,
                // and the last page was full.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (isBottom(rvContent)) {
                        if(!loading && hasMore){
                            LogUtil.d("PartnerDialogOnScrollStateChanged", hasMore.toString())
                            loadData()
                        }
                    }
                }
            }
        })

        adapter.listener = object : AnchorCooperationPartnerAdapter.onClickListener {
            override fun onInvite(partnerId: Long, position: Int, view: TextView, item: CooperationPartnerItem) {
                // Each tap observes a new LiveData from inviter with the Activity as owner, so the
                // observer lives as long as the Activity rather than this dialog.
                cooperationViewModel.inviter(mTaskLevel, partnerId).observe(mContext as LifecycleOwner, Observer {
                    if (!it.succeed()) {
                        toast(it.msg)
                    } else {
                        // The destination token is posted tagged 0, then the source token tagged
                        // 1.
                        EventBus.getDefault().post(AgoraChannelTokenEvent
                                (
                                    (it.data as CooperationInviteInfo).destAgoraChannelToken,
                                    0
                                )
                        )
                        EventBus.getDefault().post(AgoraChannelTokenEvent
                                (
                                    (it.data as CooperationInviteInfo).srcAgoraChannelToken,
                                    1
                                )
                        )
                        // The row position is remembered, and the item and button are changed
                        // directly so the waiting state shows without a rebind. onHandleEvent
                        // later clears isInvite on this row.
                        invitePosition = position
                        item.isInvite = true
                        view.run {
                            setEnabled(false)
                            text = "等待中"
                        }
                    }
                })
            }
        }
        val emptyView = LayoutInflater.from(mContext).inflate(R.layout.empty, null)
        adapter.setEmptyView(emptyView)
        // Pull-to-refresh resets offset to 0, so loadData's result replaces the list instead of
        // appending to it.
        slRefresh.setOnRefreshListener {
            offset = 0
            loadData()
        }
        loadData()
    }

    private fun loadData() {
        // The flag is set before the request and cleared in the current request's observer whatever
        // the outcome, so a failed response also releases it. On failure only a pending refresh is
        // finished. A response for an offset that is no longer current is ignored.
        loading = true
        val requestOffset = offset
        cooperationViewModel.getPartnerList(limit, requestOffset).observe(mContext as LifecycleOwner, Observer {
            if (requestOffset != offset) return@Observer
            if(it.succeed()){
                val mListInfo = it.data as List<CooperationPartnerItem>
                // offset 0 marks a first page or a refresh: the list is cleared and hasMore reset
                // before the new page size is checked. An empty first page leaves the empty view
                // showing with hasMore false.
                if(offset == 0){
                    slRefresh.finishRefresh()
                    mList.clear()
                    hasMore = true
                    if(mListInfo.size <= 0){
                        hasMore = false
                        adapter.setList(mList)
                    }else{
                        if(mListInfo.size < limit)
                            hasMore = false
                        mList.addAll(mListInfo)
                        adapter.setList(mList)
                        offset += limit
                        adapter.notifyDataSetChanged()
                    }
                }else{
                    // An empty later page stops paging and shows a toast. A short page, such as 5
                    // items with limit 20, is appended and then ends further loads.
                    if(mListInfo.size <= 0){
                        hasMore = false
                        toast("暂无更多数据")
                    }else{
                        if(mListInfo.size < limit)
                            hasMore = false
                        adapter.addData(mListInfo)
                        mList.addAll(mListInfo)
                        offset += limit
                        adapter.notifyDataSetChanged()
                    }
                }
            } else if (offset == 0) {
                slRefresh.finishRefresh()
            }
            loading = false
        })
    }

    override fun dismiss() {
        // r is called only when j returns true, matching the p call made in init.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.dismiss()
    }

    /**
     * Returns true when the visible extent reaches the end of the content. For example, offset
     * 1200 plus extent 800 against range 2000 counts as bottom, and so does content shorter than
     * the view.
     */
    fun isBottom(recyclerView: RecyclerView?): Boolean {
        if (null == recyclerView)
            return false
        val scrollOffset = recyclerView.computeVerticalScrollOffset()
        val scrollExtent = recyclerView.computeVerticalScrollExtent()
        val scrollRange = recyclerView.computeVerticalScrollRange()
        return scrollOffset + scrollExtent >= scrollRange
    }

    /**
     * MAIN_ORDERED delivers on the main thread, so the adapter is touched on the UI thread. Only
     * the last invited row is reset, and the size check covers a list that a refresh has
     * shortened.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onHandleEvent(event: PartnerEvent) {
        if (invitePosition != -1 && invitePosition < mList.size) {
            mList[invitePosition].isInvite = false
            adapter.setList(mList)
            adapter.notifyItemChanged(invitePosition)
        }
    }

    /**
     * initView must run first, since it wires the listeners and starts the first load. Window
     * attributes are set before show, and show is skipped if the Activity is finishing.
     */
    fun showDialog() {
        initView()
        setCanceledOnTouchOutside(true)
        val lp = window?.attributes
        lp?.width = WindowManager.LayoutParams.MATCH_PARENT
        lp?.height = DensityUtil.dp2px(467)
        lp?.gravity = Gravity.BOTTOM
        lp?.windowAnimations = R.style.AppTheme_PopAnim
        window?.attributes = lp
        if ((mContext as Activity).isFinishing) {
            dismiss()
            return
        }
        show()
    }
}
