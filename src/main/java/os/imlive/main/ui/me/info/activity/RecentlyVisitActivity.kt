/*
 * Shows the user's paged history of visited modules, grouped under date headers, with filtering,
 * clearing, and follow or collect actions on each row. Data enters through getWatchList, which
 * asks the user view model for a page keyed by lastRecordId and filterType. groupingWithSameDay
 * then mixes date strings in among the records, so the list adapter renders two row types.
 * Refresh, a filter change and clearing all reset lastRecordId to 0 so the next result replaces
 * the list, while load-more keeps the cursor and appends. Follow and collect requests from the
 * relation, room and union-live view models all end in changeStateSuccess, which marks the
 * matching rows and redraws them.
 */
package os.imlive.main.ui.me.info.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.widget.PopupWindowCompat
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import os.imlive.framework.utils.GlideLoader
import os.imlive.framework.utils.LogUtil
import os.imlive.main.R
import os.imlive.main.data.http.response.BaseResponse
import os.imlive.main.data.model.ModuleAnchorInfo
import os.imlive.main.data.model.ModuleWatchDetails
import os.imlive.main.data.model.RecentlyVisitBean
import os.imlive.main.databinding.ActivityRecentlyVisitBinding
import os.imlive.main.databinding.ItemRecentlyVisitLayoutBinding
import os.imlive.main.kt.entryRoomModule
import os.imlive.main.kt.getString
import os.imlive.main.kt.toast
import os.imlive.main.mvvm.app.base.BaseActivity1
import os.imlive.main.mvvm.app.util.DatetimeUtil
import os.imlive.main.ui.live.activity.LiveVoiceRoomActivity
import os.imlive.main.ui.me.info.dialog.RecentlyVisitPopupWindow
import os.imlive.main.ui.widget.dialog.CommDialog
import os.imlive.main.util.DensityUtil
import os.imlive.main.util.HideConfigUtil
import os.imlive.main.util.immersionBar
import os.imlive.main.vm.RelationViewModel
import os.imlive.main.vm.RoomViewModel
import os.imlive.main.vm.UnionLiveViewModel
import os.imlive.main.vm.UserViewModel

class RecentlyVisitActivity :
    BaseActivity1<UserViewModel, ActivityRecentlyVisitBinding>(), View.OnClickListener {

    /** 分页加载用的最后一条记录 id，0 表示从第一页加载 */
    private var lastRecordId = 0L

    override fun setStatusBar(color: Int, dark: Boolean) {
        immersionBar()
    }


    private val mRoomViewModel: RoomViewModel by viewModels()
    private val mRelationViewModel: RelationViewModel by viewModels()
    private val unionLiveViewModel: UnionLiveViewModel by viewModels()

    /** 浏览记录筛选类型，默认 -1 */
    private var filterType = -1

    @SuppressLint("SetTextI18n")
    override fun initView(savedInstanceState: Bundle?) {
        // Only 1 and 2 change the label here; -1 or any other value leaves the label the layout
        // already shows.
        filterType = intent.getIntExtra("filterType", -1)
        when (filterType) {
            2 -> mViewBind.filterTypeTv.text = R.string.label_item_recentlyVisit_collect.getString()
            1 -> mViewBind.filterTypeTv.text = R.string.label_item_recentlyVisit_follow.getString()
        }
        mViewBind.emptyView.setRefreshVisible(false)
        mViewBind.backImg.setOnClickListener(this)
        mViewBind.filterLL.setOnClickListener(this)
        mViewBind.clearIv.setOnClickListener(this)
        // Refresh resets the cursor to 0, so getWatchList replaces the whole list. Load-more keeps
        // the cursor, so the next page is appended after the rows already shown.
        mViewBind.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                getWatchList()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                lastRecordId = 0
                getWatchList()
            }
        })

        // The list holds two model types: String rows become date dividers and ModuleWatchDetails
        // rows become records. groupingWithSameDay builds exactly this mixed list.
        mViewBind.recycleView.linear().setup {
            addType<String>(R.layout.item_date_divider_layout)
            addType<ModuleWatchDetails>(R.layout.item_recently_visit_layout)

            onBind {
                when (itemViewType) {
                    R.layout.item_date_divider_layout -> {
                        val date = g() as String
                        // The divider text is compared as a plain string with
                        // DatetimeUtil.getToday(), so both must use the same format for the "今天"
                        // label to appear.
                        findView<TextView>(R.id.tvDate).text =
                            if (DatetimeUtil.getToday() == date) "今天" else date
                    }
                    R.layout.item_recently_visit_layout -> {
                        val item = g() as ModuleWatchDetails
                        val binding = getBinding<ItemRecentlyVisitLayoutBinding>()
                        binding.userIdTv.text = "ID:${item.moduleId}"
                        binding.userNameTv.text = item.moduleName
                        // The button is hidden once item.follow is true. ROOM rows show the
                        // collect-room label, and every other module shows the follow label.
                        if (item.module == "ULIVE") {
                            binding.collectTv.visibility = if (item.follow) View.GONE
                            else View.VISIBLE
                            binding.collectTv.text = R.string.module_follow.getString()
                        } else {
                            binding.collectTv.visibility = if (item.follow) View.GONE
                            else View.VISIBLE
                            binding.collectTv.text =
                                if (item.module == "ROOM") R.string.label_collect_room.getString()
                                else R.string.module_follow.getString()
                        }
                        // ROOM and ULIVE covers go into the room cover view and all other modules
                        // use the head image view. Both visibilities are set on every bind because
                        // recycled rows keep the previous row's state.
                        if (item.module == "ROOM" || item.module == "ULIVE") {
                            binding.rivRoomCover.visibility = View.VISIBLE
                            binding.headImgIv.visibility = View.GONE
                            GlideLoader.loadLiveImage(
                                this@RecentlyVisitActivity,
                                item.moduleCover,
                                binding.rivRoomCover
                            )
                        } else {
                            binding.rivRoomCover.visibility = View.GONE
                            binding.headImgIv.visibility = View.VISIBLE
                            GlideLoader.loadLiveImage(
                                this@RecentlyVisitActivity,
                                item.moduleCover,
                                binding.headImgIv
                            )
                        }
                        // The visibility is reset on every bind for the same reason, and the
                        // playing icon is loaded only for live rows.
                        binding.llEnterRoom.visibility = if (item.living) View.VISIBLE else View.GONE
                        if (item.living) GlideLoader.loadResourceId(
                            this@RecentlyVisitActivity,
                            R.mipmap.icon_room_playing,
                            binding.ivRoomPlaying
                        )
                    }
                }
            }

            onFastClick(R.id.root) {
                val item = g() as ModuleWatchDetails
                // unModuleId is passed as both id arguments of ModuleAnchorInfo.
                entryRoomModule(
                    this@RecentlyVisitActivity, ModuleAnchorInfo(
                        item.module,
                        item.unModuleId,
                        item.unModuleId
                    )
                )
            }

            onFastClick(R.id.llEnterRoom) {
                val item = g() as ModuleWatchDetails
                // ROOM entries wait for the HideConfigUtil init callback before opening
                // LiveVoiceRoomActivity. All other modules go through entryRoomModule, the same as
                // tapping the row.
                if (item.module == "ROOM") {
                    HideConfigUtil.getInstance().init(this@RecentlyVisitActivity) {
                        LiveVoiceRoomActivity.start(
                            this@RecentlyVisitActivity,
                            item.unModuleId
                        )
                    }
                } else {
                    entryRoomModule(
                        this@RecentlyVisitActivity, ModuleAnchorInfo(
                            item.module,
                            item.unModuleId,
                            item.unModuleId
                        )
                    )
                }
            }

            onFastClick(R.id.collectTv) {
                val item = g() as ModuleWatchDetails
                // Module values other than ROOM, LIVE and ULIVE make the button do nothing.
                when (item.module) {
                    "ROOM" -> collectRoom(item.unModuleId)
                    "LIVE" -> follow(item.unModuleId)
                    "ULIVE" -> {
                        // A ULIVE follow is observed inline. Only a succeeded response marks the
                        // row followed and shows the toast.
                        unionLiveViewModel.follow(true, item.unModuleId)
                            .observe(this@RecentlyVisitActivity) {
                                if (it.succeed()) {
                                    changeStateSuccess(
                                        item.unModuleId,
                                        getString(R.string.module_follow_success)
                                    )
                                }
                            }
                    }
                }
            }
        }
        // The first load starts with cursor 0 and the filter taken from the intent.
        getWatchList()
    }

    /**
     * @desc : 获取浏览列表
     */
    private fun getWatchList() {
        // Each call observes a new LiveData from the view model with the current cursor and
        // filter.
        val data = mViewModel.getWatchList(lastRecordId,filterType)
        data.observe(this) { resp: BaseResponse<RecentlyVisitBean> ->
            mViewBind.refreshLayout.closeHeaderOrFooter()
            // A failed response leaves the list and the cursor unchanged.
            if (!resp.succeed()) return@observe
            val visitList = resp.data.moduleWatchDetails
            // A page of fewer than 10 records counts as short: a page of 7 passes false and a page
            // of 10 passes true.
            if (visitList.size < 10)
                mViewBind.refreshLayout.setEnableLoadMore(false)
            else
                mViewBind.refreshLayout.setEnableLoadMore(true)

            // A cursor of 0 means a first page, so an empty result clears the models and shows the
            // empty view instead of appending.
            if (lastRecordId == 0L) {
                if (visitList.isEmpty()) {
                    mViewBind.recycleView.models = null
                    mViewBind.emptyView.visibility = View.VISIBLE
                    return@observe
                }
                mViewBind.emptyView.visibility = View.GONE
                mViewBind.recycleView.models = groupingWithSameDay(resp)
            } else {
                // When nothing is shown yet, the page becomes the whole list. Returning here skips
                // the cursor update below, so lastRecordId keeps its value.
                if (mViewBind.recycleView.models == null) {
                    mViewBind.recycleView.models = groupingWithSameDay(resp)
                    return@observe
                }
                // The current models are passed as target so that a date already shown as a header
                // is not inserted a second time. For example, if day D is shown and the page holds
                // r1 and r2 on D and r3 on E, the appended rows are r1, r2, E, r3.
                mViewBind.recycleView.bindingAdapter.addModels(
                    groupingWithSameDay(resp, mViewBind.recycleView.models)
                )
            }
            // A lastRecordId of -1 from the response leaves the cursor as it was. Any other value
            // becomes the starting point of the next load-more.
            if (resp.data.lastRecordId != -1L) lastRecordId = resp.data.lastRecordId
        }
    }

    /**
     * @desc : 重新梳理以日期为单位的试图列表
     */
    private fun groupingWithSameDay(
        resp: BaseResponse<RecentlyVisitBean>,
        target: List<Any?>? = null,
    ): List<Any> {
        // Records keep their response order, and a date string is inserted just before the first
        // record of each date. A date is skipped if it is already in target or already added in
        // this call.
        val temp = arrayListOf<Any>()
        //已经显示在列表上的项目
        val showList = target ?: emptyList()
        // Both contains checks are linear scans over the shown list and the new list, done for
        // every record.
        resp.data.moduleWatchDetails.forEach { item ->
            if (!showList.contains(item.watchDate) && !temp.contains(item.watchDate)){//日期唯一并且显示在列表上之前没有显示
                LogUtil.logVerboseTagged(
                    "groupingWithSameDay",
                    "item.watchDate = ${item.watchDate}, itemName = ${item.guildName.ifEmpty { item.moduleName }}, target = $showList"
                )
                temp.add(item.watchDate)
            }
            temp.add(item)
        }
        return temp
    }


    /**
     * @desc : 清空浏览记录
     */
    private fun watchListClear() {
        // Local state is reset only when the clear request succeeds.
        // The cursor goes to 0, the list is emptied and the empty view is shown.
        mViewModel.watchListClear().observe(this) {
            if (it?.succeed() != true) return@observe
            lastRecordId = 0
            mViewBind.recycleView.models = null
            mViewBind.emptyView.visibility = View.VISIBLE
            mViewBind.refreshLayout.setEnableLoadMore(false)
        }
    }


    /**
     * @desc : 关注（LIVE 类型）
     */
    private fun follow(unModuleId: Long) {
        // The first argument is passed as true, the same as the ULIVE follow call.
        mRelationViewModel.follow(true, unModuleId)
            .observe(this) {
                if (it?.succeed() != true) return@observe
                changeStateSuccess(unModuleId, getString(R.string.module_follow_success))
            }
    }

    /**
     * @desc : 收藏房间
     */
    private fun collectRoom(unModuleId: Long) {
        // collect may return null, and in that case nothing is observed and the row stays
        // unchanged.
        mRoomViewModel.collect(false, true, unModuleId)
            ?.observe(this@RecentlyVisitActivity) {
                if (it?.succeed() != true) return@observe
                changeStateSuccess(
                    unModuleId,
                    getString(R.string.label_recently_visit_collect_success)
                )
            }
    }

    /**
     * @desc : 关注或者收藏成功刷新界面
     */
    private fun changeStateSuccess(unModuleId: Long, message: String) {
        // Every record with the same unModuleId is updated, because one module can appear under
        // several dates. Divider strings fail the type check and are skipped.
        mViewBind.recycleView.models?.forEachIndexed { index, any ->
            if (any is ModuleWatchDetails && any.unModuleId == unModuleId) {
                any.follow = true
                mViewBind.recycleView.bindingAdapter.notifyItemChanged(index)
            }
        }
        toast(message)
    }

    companion object {
        /**
         * filterType defaults to -1. A null context builds the intent but starts nothing.
         */
        fun startActivity(context: Context?, filterType: Int = -1) {
            val intent =
                Intent(context, RecentlyVisitActivity::class.java).apply {
                    putExtra("filterType", filterType)
                }
            context?.startActivity(intent)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.backImg -> onBackPressed()
            R.id.filterLL -> {
                PopupWindowCompat.showAsDropDown(RecentlyVisitPopupWindow(this) {
                    // Picking the filter that is already active does nothing. A new filter updates
                    // the label, resets the cursor and reloads from the first page.
                    if (filterType != it) {
                        filterType = it
                        when (it) {
                            -1 -> mViewBind.filterTypeTv.text =
                                R.string.label_item_recentlyVisit_all.getString()
                            2 -> mViewBind.filterTypeTv.text =
                                R.string.label_item_recentlyVisit_collect.getString()
                            1 -> mViewBind.filterTypeTv.text =
                                R.string.label_item_recentlyVisit_follow.getString()
                        }
                        lastRecordId = 0
                        getWatchList()
                    }
                }, mViewBind.filterLL, 0, DensityUtil.dp2px(6), Gravity.START)
            }
            // The list is cleared only from the dialog's confirm button, and cancelling leaves it
            // untouched.
            R.id.clearIv -> CommDialog.Builder(this)
                .setContent("列表清空后，内容将不会被保留")
                .setCancelBtnText(R.string.cancel.getString())
                .setConfirmBtnText(R.string.confirm.getString())
                .setConfirmClickListener {
                    watchListClear()
                }.build()
            else -> {}
        }
    }
}
