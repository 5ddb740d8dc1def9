/*
 * Shows a paged list of incoming cross-fight invitations, where each row can be accepted or
 * rejected. The first load, pull-to-refresh, refresh() and every accept or reject reset page to 0
 * and call request. request asks the view model for the slice starting at page * limit. A response
 * for page 0 replaces the adapter's models and picks the empty or content state, while later pages
 * are appended. The loading and hasMore flags are shared between request and the scroll listener,
 * so only one request runs at a time and paging stops after a short page. Each response's invite
 * count goes to the callback passed to setIUIRefresh, and counts that arrive before it is set are
 * dropped.
 */
package os.imlive.main.ui.live.fragment

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import os.imlive.framework.utils.GlideLoader
import os.imlive.main.R
import os.imlive.main.data.model.InviteDetails
import os.imlive.main.data.model.LabelInfo
import os.imlive.main.databinding.FragmentRoomCrossFightHappyInvitedBinding
import os.imlive.main.kt.dp
import os.imlive.main.kt.isBottom
import os.imlive.main.kt.loadLabel
import os.imlive.main.kt.getResColor
import os.imlive.main.mvvm.app.base.BaseFragment1
import os.imlive.main.mvvm.app.ext.fontDIN
import os.imlive.main.ui.live.dialog.RoomCrossFightHappyDialog
import os.imlive.main.vm.RoomCrossFightVM

class RoomCrossFightHappyInvitedFragment : BaseFragment1<RoomCrossFightVM, FragmentRoomCrossFightHappyInvitedBinding>() {

    /**
     * Assigned in initView; request reaches it through safe calls, so a response handled while it
     * is null changes no list.
     */
    private var bindingAdapter: BindingAdapter? = null
    private var iUIRefresh: RoomCrossFightHappyDialog.IUIRefresh? = null
    /**
     * Set from every response and read by the scroll listener to decide whether another page may
     * be requested.
     */
    private var hasMore = false
    /**
     * Set before each request goes out and cleared only inside its response or error callback.
     */
    private var loading = false
    /**
     * Set when a first-page reload is asked for while another request is loading; that request's
     * response is then dropped and the first page is requested again.
     */
    private var reloadPending = false
    private val limit = 20
    /**
     * Zero-based page index; the offset sent is page * limit, so page 2 asks for items from offset
     * 40.
     */
    private var page = 0

    companion object {
        fun newInstance(): RoomCrossFightHappyInvitedFragment {
            val args = Bundle()
            val fragment = RoomCrossFightHappyInvitedFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun initData() {
        page = 0
        request()
    }


    override fun initView(savedInstanceState: Bundle?) {
        bindingAdapter = mViewBind.rvRoomCrossFightHappyAnchor.linear().divider {
            setDivider(24, true)
            j(R.color.colorF9F9F9)
        }.setup {
            addType<InviteDetails> { R.layout.item_room_cross_fight_happy_anchor }
            onBind {
                val data = getModel<InviteDetails>()
                GlideLoader.loadLiveImage(context, data.userInfo?.avatar, findView(R.id.ivRoomCrossFightAnchorAvatar))
                findView<AppCompatTextView>(R.id.tvRoomCrossFightAnchorName).text = data.userInfo?.name
                findView<AppCompatImageView>(R.id.ivRoomCrossFightAnchorGender).apply {
                    // Any gender other than "female", null included, gets the boy icon, but the
                    // icon is then hidden unless the gender is exactly "female" or "male".
                    setImageResource(
                        if ("female" == data.userInfo?.gender) R.drawable.ic_live_room_cross_fight_gender_girl else R.drawable.ic_live_room_cross_fight_gender_boy
                    )
                    visibility = if ("female" == data.userInfo?.gender || "male" == data.userInfo?.gender) View.VISIBLE else View.GONE
                }
                // The label list holds at most one entry, the glamour label, and is empty when
                // userInfo or that label is null.
                findView<RecyclerView>(R.id.rvRoomCrossFightAnchorLabel).loadLabel(
                    mutableListOf<LabelInfo>().apply { data.userInfo?.glamourLabel?.let { add(it) } }
                )
                findView<AppCompatTextView>(R.id.tvRoomCrossFightAnchorWinValue).apply {
                    text = data.grade?.win.toString()
                    fontDIN()
                }
                findView<AppCompatTextView>(R.id.tvRoomCrossFightAnchorLossValue).apply {
                    text = data.grade?.lose.toString()
                    fontDIN()
                }
                findView<AppCompatTextView>(R.id.tvRoomCrossFightAnchorDrawValue).apply {
                    text = data.grade?.tie.toString()
                    fontDIN()
                }
            }
            onClick(R.id.tvRoomCrossFightAnchorReject) {
                val data = getModel<InviteDetails>()
                // A missing pkId is sent as an empty string; once the view model calls back, the
                // list reloads from the first page.
                mViewModel.inviteReject(data.pkId ?: "") {
                    page = 0
                    request()
                }
            }
            onClick(R.id.tvRoomCrossFightAnchorAccept) {
                val data = getModel<InviteDetails>()
                mViewModel.inviteAccept(data.pkId ?: "") {
                    page = 0
                    request()
                }
            }
        }

        mViewBind.stateLayout.emptyLayout = R.layout.state_custom_empty

        mViewBind.smartRefreshLayout.setOnRefreshListener {
            page = 0
            request()
        }

        mViewBind.rvRoomCrossFightHappyAnchor.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // The next page loads only when scrolling has stopped at the bottom, no request is
                // pending and the last page was full; page is incremented before request reads it.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && mViewBind.rvRoomCrossFightHappyAnchor.isBottom() && !loading && hasMore) {
                    page++
                    request()
                }
            }
        })

        mViewBind.stateLayout.onEmpty {
            // Every lookup here is null-safe, so a custom empty layout lacking one of these views
            // only skips that view's styling.
            findViewById<View>(R.id.viewCustomEmptyAction)?.visibility = View.GONE
            findViewById<View>(R.id.flCustomEmpty)?.setBackgroundColor(getResColor(R.color.colorF9F9F9))
            findViewById<TextView>(R.id.tvCustomEmpty)?.apply {
                text = "这里什么都没有～"
                setTextColor(getResColor(R.color.color666666))
                (layoutParams as? ConstraintLayout.LayoutParams)?.topMargin = 0.dp()
            }
            findViewById<ImageView>(R.id.ivCustomEmpty)?.apply {
                setImageResource(R.drawable.img_live_room_cross_fight_empty_angel)
                (layoutParams as? ConstraintLayout.LayoutParams)?.topMargin = 40.dp()
            }
        }
    }

    /**
     * Reloads from the first page for the owning dialog; while a request is still loading, the
     * reload goes out once its response arrives.
     */
    fun refresh() {
        page = 0
        request()
    }

    fun request() {
        if (loading) {
            if (page == 0) reloadPending = true
            return
        }
        loading = true

        mViewModel.inviteBoard(page * limit, limit, error = {
            // A failed call clears loading too; a reload asked for meanwhile goes out now, else a
            // failed page is given back, so the next scroll to the bottom asks for it again.
            loading = false
            if (reloadPending) {
                reloadPending = false
                page = 0
                request()
            } else {
                if (page > 0) page--
                mViewBind.smartRefreshLayout.finishRefresh()
            }
        }) {
            // Exceptions thrown while applying the response are discarded; loading is cleared
            // first, so later requests still go out.
            runCatching {
                loading = false
                if (reloadPending) {
                    reloadPending = false
                    page = 0
                    request()
                    return@runCatching
                }
                iUIRefresh?.onInvitedCountChanged(it.inviteNum ?: 0)

                val data = it.inviteDetails ?: emptyList()
                // A page counts as full when it has at least limit items: 20 items sets hasMore,
                // 19 clears it.
                hasMore = data.size > (limit - 1)
                // Only the first page decides between the empty and content states; an empty later
                // page appends nothing and leaves the state unchanged.
                if (page == 0) {
                    bindingAdapter?.models = data
                    if (data.isEmpty()) {
                        mViewBind.stateLayout.showEmpty()
                    } else {
                        mViewBind.stateLayout.showContent()
                    }
                } else {
                    bindingAdapter?.addModels(data)
                }
                mViewBind.smartRefreshLayout.finishRefresh()
            }
        }
    }

    fun setIUIRefresh(iUIRefresh: RoomCrossFightHappyDialog.IUIRefresh) {
        this.iUIRefresh = iUIRefresh
    }
}
