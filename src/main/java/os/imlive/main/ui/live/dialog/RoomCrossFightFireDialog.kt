/*
 * Shows a full-width bottom dialog with two tabs, each a RoomCrossFightFireFragment inside a
 * ViewPager2, listing the own side's and the opposing side's rank members. One sendRank call on
 * the view model fills both fragments at once. Either fragment can ask for a reload through
 * IUIRefresh, which re-runs that same call, so both tabs refresh together. The tab labels and the
 * pager stay in sync: clicking a label moves the pager, and each page change reselects the
 * matching label. The starting page comes from the "position" argument that show puts into the
 * Bundle.
 */
package os.imlive.main.ui.live.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import os.imlive.main.R
import os.imlive.main.databinding.DialogRoomCrossFightFireBinding
import os.imlive.main.kt.getDp
import os.imlive.main.ui.live.adapter.ViewPager2CommonAdapter
import os.imlive.main.ui.live.fragment.RoomCrossFightFireFragment
import os.imlive.main.ui.widget.dialog.BaseDialog2
import os.imlive.main.vm.RoomCrossFightVM

class RoomCrossFightFireDialog : BaseDialog2<RoomCrossFightVM, DialogRoomCrossFightFireBinding>() {

    /**
     * Set in onCreate through requireActivity, which throws if the fragment is not attached.
     */
    private lateinit var fragmentActivity: FragmentActivity

    private val roomCrossFightFireOurFragment: RoomCrossFightFireFragment by lazy {
        RoomCrossFightFireFragment.newInstance()
    }

    private val roomCrossFightFireCounterFragment: RoomCrossFightFireFragment by lazy {
        RoomCrossFightFireFragment.newInstance()
    }

    /**
     * Defaults to 0, the own-side tab, when the argument is absent.
     */
    private val position by lazy {
        arguments?.getInt("position", 0) ?: 0
    }

    override fun getHeight(): Int =
        getDp(523)

    /**
     * -1 is the value of ViewGroup.LayoutParams.MATCH_PARENT, so the dialog spans the full width.
     */
    override fun getWidth(): Int =
        -1

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_room_cross_fight_fire
    }

    override fun initGravity(): Int {
        return Gravity.BOTTOM
    }

    private fun request() {
        // A single response carries both sides: selfRankMembers go to the first tab and
        // targetRankMembers to the second.
        // A failed call ends the pull-to-refresh of each tab whose view is made, as setData does
        // for a served one.
        mViewModel.sendRank(error = {
            listOf(roomCrossFightFireOurFragment, roomCrossFightFireCounterFragment).forEach {
                if (it.view != null) it.mViewBind.smartRefreshLayout.finishRefresh()
            }
        }) { rank ->
            roomCrossFightFireOurFragment.setData(rank.selfRankMembers)
            roomCrossFightFireCounterFragment.setData(rank.targetRankMembers)
        }
    }

    /**
     * Clears both labels before selecting one, so exactly one label ends up selected.
     */
    private fun selected(view: AppCompatTextView) {
        mViewBind.actvOur.isSelected = false
        mViewBind.actvCounter.isSelected = false
        view.isSelected = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fragmentActivity = requireActivity()
    }

    override fun initView() {

        roomCrossFightFireOurFragment.setIUIRefresh(object :
            IUIRefresh {
            override fun onRequest() {
                request()
            }
        })

        roomCrossFightFireCounterFragment.setIUIRefresh(object :
            IUIRefresh {
            override fun onRequest() {
                request()
            }
        })

        // The adapter gets this dialog's child fragment manager and lifecycle, so the pages are
        // hosted under this dialog and go away with it.
        mViewBind.viewPager2.adapter = ViewPager2CommonAdapter(
            childFragmentManager, lifecycle,
            listOf(roomCrossFightFireOurFragment, roomCrossFightFireCounterFragment),
        )

        mViewBind.viewPager2.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            // Only positions 0 and 1 exist, and any other value leaves the labels unchanged.
            override fun onPageSelected(position: Int) {
                when (position) {
                    0 -> {
                        selected(mViewBind.actvOur)
                    }
                    1 -> {
                        selected(mViewBind.actvCounter)
                    }
                }
            }
        })

        // With just two pages, a limit of 1 keeps the page that is not visible alive too, so both
        // fragments can take data from the same request.
        mViewBind.viewPager2.offscreenPageLimit = 1

        mViewBind.actvOur.setOnClickListener {
            mViewBind.viewPager2.currentItem = 0
        }

        mViewBind.actvCounter.setOnClickListener {
            mViewBind.viewPager2.currentItem = 1
        }

        // The callback is registered before this line, so a page change here goes through the same
        // label selection.
        mViewBind.viewPager2.currentItem = position
        // The first fetch fills both tabs, whatever page the dialog opens on.
        request()
    }

    /**
     * Each fragment calls this to ask the dialog for a reload, and both implementations call
     * request.
     */
    interface IUIRefresh {
        fun onRequest()
    }

    companion object {
        /**
         * Uses the class's simple name as the show tag.
         */
        fun show(context: Context, position: Int) {
            RoomCrossFightFireDialog().apply {
                arguments = Bundle().apply { putInt("position", position) }
            }.show(context, RoomCrossFightFireDialog::class.java.simpleName)
        }
    }

}
