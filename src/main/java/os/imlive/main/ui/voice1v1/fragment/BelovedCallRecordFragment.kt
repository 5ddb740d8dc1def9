/*
 * Shows a paged list of call records with pull-to-refresh and load-more on scrolling to the
 * bottom. Pages come from the view model's callRecord, keyed by the recordId of the last record
 * received. request replaces the list for the first page and appends for later pages. The fields
 * loading, lastId and hasMore are shared by request, refresh and the scroll listener, so only one
 * fetch runs at a time and only while more pages remain. Row buttons follow the user, start a new
 * voice call or open the user's profile.
 */
package os.imlive.main.ui.voice1v1.fragment

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.d
import com.drake.brv.utils.k
import com.drake.statelayout.StateConfig
import os.imlive.framework.utils.TimeUtils
import os.imlive.main.R
import os.imlive.main.data.model.CallRecord
import os.imlive.main.databinding.FragmentBelovedCallRecordBinding
import os.imlive.main.kt.dp
import os.imlive.main.kt.getResColor
import os.imlive.main.kt.isBottom
import os.imlive.main.kt.jumpUserInfoActivity
import os.imlive.main.kt.toMMSS
import os.imlive.main.kt.toast
import os.imlive.main.mvvm.app.base.BaseFragment1
import os.imlive.main.ui.voice1v1.activity.BelovedVoiceActivity
import os.imlive.main.vm.BelovedVoiceVM
import os.imlive.main.vm.RelationViewModel

class BelovedCallRecordFragment :
    BaseFragment1<BelovedVoiceVM, FragmentBelovedCallRecordBinding>() {

    companion object {
        val TAG = "BelovedCallRecordFragment"
        fun newInstance(): BelovedCallRecordFragment {
            return BelovedCallRecordFragment()
        }
    }

    /**
     * True while a page request is running. request returns early while it is set, and the scroll
     * listener also checks it, so a page is never fetched twice at once.
     */
    var loading: Boolean = false
    /**
     * Paging cursor. It is null before the first load and 0 after refresh; request treats both as
     * the first page. Otherwise it holds the recordId of the last record received.
     */
    var lastId: Long? = null
    var hasMore: Boolean = false
    val relationVM:RelationViewModel by viewModels()
    /**
     * Page size sent with each request, and also the threshold that decides hasMore.
     */
    val LIMIT = 20

    override fun createObserver() {
        super.createObserver()
        // Customizes the empty-state view by setting its background, text and image and moving the
        // image 100dp down. Each lookup is null-safe, so a view that is missing is skipped. The
        // as? cast leaves the margin untouched when the image is not in a ConstraintLayout.
        mViewBind.state.onEmpty {
            findViewById<View>(R.id.iv_line_anim)?.isVisible = false

            findViewById<View>(R.id.state_empty_view)?.setBackgroundColor(getResColor(R.color.bg_page))
            findViewById<TextView>(R.id.state_tv_state)?.text = "这里空空如也"

            findViewById<ImageView>(R.id.state_iv_state)?.let {
                it.setImageResource(R.mipmap.empty_record)
                val layoutParams = it.layoutParams as? ConstraintLayout.LayoutParams
                layoutParams?.topMargin = dp(100)
            }
        }
    }

    /**
     * Fills one row from its CallRecord. The follow button shows only when the user is not yet
     * followed, and the line-again button shows only when lineAgain is true.
     */
    private fun bind(holder: BindingAdapter.BindingViewHolder) {
        holder.g<CallRecord>().apply {
            holder.findView<TextView>(R.id.tv_time).text = TimeUtils.formatDateTime(beginTime)
            holder.findView<TextView>(R.id.tv_duration).text = duration.toMMSS()
            holder.findView<View>(R.id.tv_attention).visibility = if (!follow) {
                View.VISIBLE
            } else {
                View.GONE
            }
            holder.findView<View>(R.id.tv_line_again).visibility = if (lineAgain) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        if (activity == null) return
        StateConfig.emptyLayout = R.layout.layout_empty_data
        mViewBind.rvBelovedCallRecord.k {
            addType<CallRecord>(R.layout.item_beloved_call_record)
            // The same bind runs from both of these blocks, so a row is filled the same way in
            // either case.
            S {
                bind(this)
            }
            c0 {
                bind(this)
            }
            R.id.tv_attention.W {
                g<CallRecord>().apply {
                    // The activity is the lifecycle owner. On success the record is marked
                    // followed and its row is redrawn, which hides the button, and then the list
                    // reloads from the first page. On failure the server message is shown.
                    relationVM.follow(true, userId).observe(requireActivity()) {
                        if (it.succeed()) {
                            follow = true
                            mViewBind.rvBelovedCallRecord.d().notifyItemChanged(h(), this)
                            refresh()
                        } else {
                            toast(it.msg)
                        }
                    }
                }
            }
            R.id.tv_line_again.W {
                g<CallRecord>().apply {
                    // Visibility already follows lineAgain, but this click is checked again and
                    // shows a toast instead of calling.
                    if(lineAgain) {
                        // callPrepare returns a call ID through next, which opens the voice screen
                        // for this user.
                        mViewModel.callPrepare(userId, resp = { callID ->
                            BelovedVoiceActivity.start(context, callID, userId)
                        })
                    } else{
                        toast("无法再次连线")
                    }
                }
            }
            R.id.iv_hot_avatar.W {
                g<CallRecord>().apply {
                    activity.jumpUserInfoActivity(
                        userId,
                        isHideUser
                    )
                }
            }
        }
        mViewBind.refresh.setOnRefreshListener {
            refresh()
        }
        mViewBind.rvBelovedCallRecord.addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Loads the next page only when scrolling has stopped at the bottom, no request is
                // running and the last page was full.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && mViewBind.rvBelovedCallRecord.isBottom() && !loading && hasMore) {
                    request()
                }
            }
        })
    }

    /**
     * The first load runs with lastId still null, so request treats it as the first page.
     */
    override fun lazyLoadData() = request()

    fun refresh() {
        // Setting the cursor to 0 makes request replace the list rather than append to it.
        lastId = 0
        request()
    }

    fun request() {
        if (loading) return
        loading = true
        val cursor = lastId
        mViewModel.callRecord(cursor, LIMIT){ list ->
            runCatching {
                // loading is cleared first so that a failure later inside runCatching cannot leave
                // it stuck.
                loading = false
                // The cursor was reset while this page was loading, so drop it and load again.
                if (lastId != cursor) {
                    request()
                    return@runCatching
                }
                // With LIMIT 20, a page of 20 records sets hasMore to true and a page of 19 sets
                // it to false, which stops further fetches.
                hasMore = list.size > LIMIT - 1
                // no lastId yet means first page: replace the list and update the state layout
                if (lastId == null || lastId == 0L) {
                    mViewBind.rvBelovedCallRecord.d().j0(list)
                    if (list.isNotEmpty()) {
                        mViewBind.state.showContent()
                    } else {
                        mViewBind.state.showEmpty()
                    }
                } else {
                    mViewBind.rvBelovedCallRecord.d().p(list)
                }
                mViewBind.refresh.finishRefresh()
                // The next request continues after the last record of this page.
                lastId = list.last().recordId
            }
        }
    }
}
