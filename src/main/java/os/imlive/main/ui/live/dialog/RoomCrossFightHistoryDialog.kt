/*
 * Bottom-anchored dialog that shows a paged list of cross-room fight records, plus today's and
 * this week's win, lose and tie totals. initView sets up row binding, the empty-state look,
 * pull-to-refresh and a scroll listener, and initData then loads page 0. Every load goes through
 * request, which asks the view model for one page of limit rows at offset page * limit and, in its
 * callback, replaces or appends rows and refreshes the totals. Refresh, scroll and callback all
 * share the page, loading and hasMore fields, so only one request runs at a time and paging stops
 * once a short page arrives.
 */
package os.imlive.main.ui.live.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import os.imlive.framework.utils.GlideLoader
import os.imlive.main.R
import os.imlive.main.data.model.LabelInfo
import os.imlive.main.data.model.RoomCrossFightGrade
import os.imlive.main.data.model.RoomCrossFightRecord
import os.imlive.main.databinding.DialogRoomCrossFightHistoryBinding
import os.imlive.main.kt.dp
import os.imlive.main.kt.getResColor
import os.imlive.main.kt.isBottom
import os.imlive.main.kt.loadLabel
import os.imlive.main.ui.widget.dialog.BaseDialog2
import os.imlive.main.util.DateUtil
import os.imlive.main.vm.RoomCrossFightVM

class RoomCrossFightHistoryDialog : BaseDialog2<RoomCrossFightVM, DialogRoomCrossFightHistoryBinding>() {
    companion object{
        /**
         * Each call creates a fresh instance and tags it with the class's simple name.
         */
        fun show(context: Context) {
            RoomCrossFightHistoryDialog().show(context, RoomCrossFightHistoryDialog::class.java.simpleName)
        }
    }
    private lateinit var fragmentActivity: FragmentActivity
    /**
     * Page size, and also the row count that decides hasMore.
     */
    private val limit = 20
    /**
     * Zero-based page index; the offset sent is page * limit, so page 2 asks for rows starting at
     * 40.
     */
    private var page = 0
    /**
     * True while a request is pending; it blocks both request and the scroll trigger.
     */
    private var loading = false
    /**
     * True only when the last page came back full, which allows another load on scroll.
     */
    private var hasMore = false
    private var bindingAdapter: BindingAdapter? = null

    override fun getImplLayoutId() = R.layout.dialog_room_cross_fight_history

    override fun getHeight() = 523.dp

    override fun getWidth() = WindowManager.LayoutParams.MATCH_PARENT

    override fun initGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fragmentActivity = requireActivity()
    }

    override fun initData() {
        page = 0
        request()
    }

    override fun initView() {
        bindingAdapter = mViewBind.rvRoomCrossFightHistory.linear().divider {
            setDivider(24, true)
            j(R.color.global_bg_color)
        }.setup {
            addType<RoomCrossFightRecord> { R.layout.adapter_room_cross_fight_history }
            // Runs for each row; a null userInfo leaves the avatar, name and label views without
            // values.
            onBind {
                val data = getModel<RoomCrossFightRecord>()
                GlideLoader.loadLiveImage(
                    context,
                    data.userInfo?.avatar,
                    findView(R.id.livingIvHead)
                )
                findView<AppCompatTextView>(R.id.tvName)?.text = data.userInfo?.name
                findView<AppCompatImageView>(R.id.ivSex)?.apply {
                    // Any gender other than female gets the male icon, but the icon is hidden
                    // unless the value is exactly female or male.
                    setImageResource(if ("female" == data.userInfo?.gender) R.drawable.ic_female else R.drawable.ic_male)
                    visibility = if ("female" == data.userInfo?.gender ||"male" == data.userInfo?.gender ) View.VISIBLE  else View.GONE
                }
                // The label list holds at most the one glamour label; it is passed empty when that
                // label is null.
                val labels = arrayListOf<LabelInfo>()
                data.userInfo?.glamourLabel?.let { labels.add(it) }
                findView<RecyclerView>(R.id.labelRecyclerView)?.loadLabel(labels)
                findView<AppCompatImageView>(R.id.ivResult)?.setImageResource(
                    when(data.fightResult){
                        1 ->R.drawable.ic_battle_win
                        2->R.drawable.ic_battle_defeat
                        3->R.drawable.ic_mine_fans
                        else->R.drawable.ic_battle_win
                    }
                )
                // A missing start time is formatted as epoch 0.
                findView<AppCompatTextView>(R.id.tvTime)?.text = DateUtil.getFormatDate(data.fightStartTime?:0L,"yyyy-MM-dd HH:mm:ss")
            }
        }

        mViewBind.stateLayout.emptyLayout = R.layout.empty_live_widget
        // Pull-to-refresh resets to page 0 so the callback replaces the list instead of appending.
        mViewBind.smartRefreshLayout.setOnRefreshListener {
            if (loading) {
                mViewBind.smartRefreshLayout.finishRefresh()
            } else {
                page = 0
                request()
            }
        }
        mViewBind.rvRoomCrossFightHistory.addOnScrollListener(object :RecyclerView.OnScrollListener(){
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // The next page loads only when scrolling has stopped at the bottom, no request is
                // pending and the last page was full.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && mViewBind.rvRoomCrossFightHistory.isBottom() && !loading && hasMore) {
                    page++
                    request()
                }
            }
        })
        // Restyles the empty layout for this dialog: it hides reload and sets the background, hint
        // text and colour, image and margins.
        mViewBind.stateLayout.onEmpty {
            findViewById<View>(R.id.reload)?.visibility = View.GONE
            findViewById<View>(R.id.error)?.setBackgroundColor(getResColor(R.color.global_bg_color))
            findViewById<TextView>(R.id.hint)?.apply {
                text = "这里什么都没有～"
                setTextColor(getResColor(R.color.color_777777))
                (layoutParams as? ConstraintLayout.LayoutParams)?.topMargin = dp(0)
            }
            findViewById<ImageView>(R.id.image)?.apply {
                setImageResource(R.drawable.iv_empty_follow)
                (layoutParams as? ConstraintLayout.LayoutParams)?.topMargin = dp(40)
            }
        }
        mViewBind.acivBack.setOnClickListener {
            dismiss()
        }
    }


    /**
     * A null grade leaves that row's previous numbers on screen.
     */
    private fun setData(dayGrade: RoomCrossFightGrade?, weekGrade: RoomCrossFightGrade?) {
        if (dayGrade!=null){
            mViewBind.actvWinToday.text = dayGrade.win.toString()
            mViewBind.actvLoseToday.text = dayGrade.lose.toString()
            mViewBind.actvTieToday.text = dayGrade.tie.toString()
        }

        if (weekGrade!=null){
            mViewBind.actvWinThisWeek.text = weekGrade.win.toString()
            mViewBind.actvLoseThisWeek.text = weekGrade.lose.toString()
            mViewBind.actvTieThisWeek.text = weekGrade.tie.toString()
        }

    }

    fun request() {
        // Drops the call while another is pending, so a refresh during a load does nothing.
        if (loading) return
        loading = true
        mViewModel.history(page * limit, limit, error = {
            // A failed call clears loading too, and a failed page is given back, so the next
            // scroll to the bottom asks for it again.
            loading = false
            if (page > 0) page--
            mViewBind.smartRefreshLayout.finishRefresh()
        }){
            // runCatching keeps an exception thrown while updating views from escaping the
            // callback.
            runCatching {
                loading = false
                val records = it.fightRecordList ?: emptyList()
                // A full page of 20 rows means more may exist; 19 or fewer ends paging.
                hasMore = records.size > (limit - 1)

                // Page 0 replaces the rows and sets the state layout by emptiness; later pages
                // only append.
                if (page == 0) {
                    bindingAdapter?.j0(records)
                    if (records.isEmpty()) mViewBind.stateLayout.showEmpty() else mViewBind.stateLayout.showContent()
                } else {
                    bindingAdapter?.addModels(records)
                }
                setData(it.dayGrade, it.weekGrade)
                mViewBind.smartRefreshLayout.finishRefresh()
            }
        }
    }
}
